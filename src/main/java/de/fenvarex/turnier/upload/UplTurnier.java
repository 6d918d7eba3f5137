/*
 * Holds a tournament's header values and its list of classes, and writes them as CSV text, a
 * space-delimited upload line or a compact ID string. Classes are created, replaced or removed by
 * their number. upload first calls PreparetoUpload on every class, then hands the whole object to
 * DBVUploadClient. getSaveIDString and initIDs form a pair that writes saved IDs back onto
 * existing classes.
 */
package de.fenvarex.turnier.upload;

import de.fenvarex.common.DBVLogable;
import de.fenvarex.common.MinTur;
import de.fenvarex.turnier.upload.implementation.UplKlasse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UplTurnier extends MinTur {

	private static final long serialVersionUID = 1L;

	/**
	 * Kept in insertion order; getKlassen returns a read-only view of this same list, so later
	 * changes show through it.
	 */
	protected List<IKlasse> Klassen = new ArrayList<IKlasse>();

	public int AnzKlassen;
	public int Flag = 0;
	public int Tage = 1;
	public String Uploader = "";
	public byte Seclvl = 1;
	public boolean initialized = false;
	public boolean allowed = true;

	public String getCSV() {
		String ret = "#CHARSET\nUTF8\n#Turniere\n";
		// The header sections come first, then one tournament row with text fields in single
		// quotes, then each class's own CSV lines in list order.
		ret += getID() + "," + getClub() + ",'" + getName() + "','" + getSQLDatum() + "'," + Tage + ",'" + getTyp().toString() + "','" + getEbene().getInt() + "'," + AnzKlassen + "," + Flag + "\n";
		for (IKlasse k : Klassen)
			ret += k.getCSV();
		return ret;
	}

	public String getLink() {
		// An ID of 0 counts as not yet stored, so no link is built.
		if (this.ID == 0)
			return "";
		return "http://tournament-results.example/ergebnisse/?turid=" + ID;
	}

	public IKlasse createKlasse(int nr) {
		IKlasse ret = new UplKlasse(nr);
		this.addKlasse(ret);

		return ret;
	}

	public void addKlasse(IKlasse k) {
		Klassen.add(k);
	}

	public List<IKlasse> getKlassen() {
		return Collections.unmodifiableList(this.Klassen);
	}

	public void removeKlasse(int nr) {
		for (int i = 0; i < Klassen.size(); i++) {
			if (Klassen.get(i).getNr() == nr)
				Klassen.remove(i--);
		}
	}

	public void setFlag(int f) {
		this.Flag = f;
	}

	public int getFlag() {
		return this.Flag;
	}

	public String getUploadString(boolean withid) {
		// With withid false the ID field is the literal NULL; the name is double-quoted so it
		// stays one field.
		String ret = "TUR " + (withid ? ID : "NULL") + " \"" + Name + "\" " + Club + " " + getSQLDatum() + " " + Tage + " ";
		ret += Typ.toString() + " ";
		ret += Ebene.getInt() + " " + AnzKlassen + " ";
		ret += Flag + " " + Live.getByte() + " " + Seclvl;
		return ret;
	}

	public List<DBVLogable> upload(boolean newid) {
		for (int i = 0; i < this.Klassen.size(); i++) {
			IKlasse k = this.Klassen.get(i);
			k.PreparetoUpload();
			this.Klassen.set(i, k);
		}
		return DBVUploadClient.Upload(this, newid);
	}

	public List<DBVLogable> UploadWithoutPrepare(boolean newid) {
		return DBVUploadClient.Upload(this, newid);
	}

	public IKlasse getByNr(int nr) {
		for (IKlasse k : this.getKlassen()) {
			if (k.getNr() == nr)
				return k;
		}
		return null;
	}

	public void setKlasse(IKlasse kl) {
		// Replaces the first class with the same number in place, keeping its position; if none
		// matches, the class is appended.
		for (int i = 0; i < this.Klassen.size(); i++) {
			if (this.Klassen.get(i).getNr() == kl.getNr()) {
				this.Klassen.set(i, kl);
				return;
			}
		}
		this.addKlasse(kl);
	}

	public List<DBVLogable> uploadKlasse(int Nr) {
		IKlasse k = getByNr(Nr);
		k.PreparetoUpload();

		return DBVUploadClient.UploadClass(k, this);
	}

	public void cleanUp() {
		for (int i = 0; i < this.Klassen.size(); i++) {
			IKlasse k = this.Klassen.get(i);
			k.clean();
			// Unusable classes are dropped after clean, except while Live is Status.Error, when
			// all of them are kept.
			if (!k.isUsable() && this.Live != Status.Error) {
				this.Klassen.remove(i--);
			} else
				this.Klassen.set(i, k);
		}
	}

	public void initIDs(String SavedIDs) {
		// Reads what getSaveIDString writes: "T:42;1:7;" sets ID 42, then gives class 1 ID 7 and
		// links it to tournament 42. Those classes must already exist.
		String[] spl = SavedIDs.split(";");
		ID = Long.parseLong(spl[0].split(":")[1]);
		for (int i = 1; i < spl.length; i++) {
			IKlasse k = this.getByNr(Integer.parseInt(spl[i].split(":")[0]));
			k.setTurnier(ID);
			k.setID(Long.parseLong(spl[i].split(":")[1]));
			this.setKlasse(k);
		}
	}

	public String getSaveIDString() {
		String ret = "T:" + ID + ";";
		for (IKlasse k : getKlassen())
			ret += k.getNr() + ":" + k.getID() + ";";
		return ret;
	}

	public DBVLogable[] Update() {
		ArrayList<DBVLogable> ret = new ArrayList<>();
		for (IKlasse kl : Klassen) {
			ret.addAll(kl.Update());
		}
		return ret.toArray(new DBVLogable[0]);
	}
}
