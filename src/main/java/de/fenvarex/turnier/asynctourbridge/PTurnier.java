/*
 * Builds a tournament either from downloaded text lines or by merging classes, rounds and teams
 * into existing classes, and then uploads it. Initialize reads keyed lines into per-kind lists and
 * then hands each record to the class and round whose ID and number it names. The merge methods
 * look a class up by its number, change it and write it back into Klassen under the same number.
 * newtur decides whether Upload sends a new tournament or an update; the ID constructor clears it.
 */
package de.fenvarex.turnier.asynctourbridge;

import de.fenvarex.common.DBVLogable;
import de.fenvarex.common.MinTur;
import de.fenvarex.turnier.upload.DBVUploadClient;
import de.fenvarex.turnier.upload.IDurchgang;
import de.fenvarex.turnier.upload.IKlasse;
import de.fenvarex.turnier.upload.UplTurnier;

import java.util.ArrayList;
import java.util.List;

public class PTurnier extends UplTurnier {

	private static final long serialVersionUID = 1L;
	private boolean newtur = true;
	/**
	 * Source of temporary negative class IDs, counted down from 0.
	 */
	private int cnt = 0;
	
	public PTurnier(long id) {
		super();
		this.setID(id);
		this.newtur = false;
	}

	public PTurnier() {
		super();
	}

	public void setNewTur(boolean nt) {
		this.newtur = nt;
		
	}

	/**
	 * Maps source round numbers to target round numbers as two parallel lists. getTargRnd returns
	 * the first target for a number, or -1 when that number was never added.
	 */
	public class RndAddInfo {
		private List<Integer> rndnr = new ArrayList<Integer>();
		private List<Integer> targetrnd = new ArrayList<Integer>();
		
		public RndAddInfo() {}
		public RndAddInfo(int rnd, int targ) {
			this.addRnd(rnd, targ);
		}
		public void addRnd(int rnd, int targ) {
			this.rndnr.add(rnd);
			this.targetrnd.add(targ);
		}
		int getTargRnd(int nr) {
			for(int i = 0; i < this.rndnr.size(); i++)
				if(this.rndnr.get(i) == nr)
					return this.targetrnd.get(i);
			return -1;
		}
	}

	/**
	 * Consumes the given list: each line is removed once read, up to but not including the first
	 * line starting with "END". Without such a line the list runs empty and get(0) throws.
	 */
	public void Initialize(List<String> initarr) {
		String cur = "";
		cur = initarr.get(0);
		ArrayList<CompoundTU> ply = new ArrayList<CompoundTU>();
		ArrayList<PDurchgang> rnd = new ArrayList<PDurchgang>();
		ArrayList<PBoard> dea = new ArrayList<PBoard>();
		ArrayList<PBoardRes> boa = new ArrayList<PBoardRes>();
		ArrayList<PTurnierergebnis> res = new ArrayList<PTurnierergebnis>();
		ArrayList<PStrafpunkte> pen = new ArrayList<PStrafpunkte>();
		ArrayList<PMatch> mtc = new ArrayList<PMatch>();
		ArrayList<PSegment> seg = new ArrayList<PSegment>();
		while(!cur.startsWith("END")) {
			initarr.remove(0);
			// The first whitespace-separated token is the key, and the fixed substring offsets
			// strip it off. USER and unknown keys are skipped.
			switch(cur.split("\\s")[0]) {
			case "NAME":
				this.Name = cur.substring(4).trim();
				break;
			case "CLUB":
				this.Club = Integer.parseInt(cur.substring(4).trim());
				break;
			case "DATE":
				this.setSQLDatum(cur.substring(4).trim());
				break;
			case "DAYS":
				this.Tage = Integer.parseInt(cur.substring(4).trim());
				break;
			case "ART":
				this.Typ = MinTur.Art.fromString(cur.substring(3).trim());
				break;
			case "CAT":
				this.Ebene = MinTur.Kategorie.fromString(cur.substring(3).trim());
				break;
			case "LIVE":
				this.Live = MinTur.Status.getByByte(Byte.parseByte(cur.substring(4).trim()));
				break;
			case "SEC":
				this.Seclvl = Byte.parseByte(cur.substring(4).trim());
				break;
			case "CLASS":
				this.AnzKlassen = Integer.parseInt(cur.substring(5).trim());
				break;
			case "FLAG":
				this.Flag = Integer.parseInt(cur.substring(4).trim());
				break;
			case "CLS":
				this.Klassen.add(PKlasse.GetByDownload(cur));
				break;
			case "PLY":
				ply.add(CompoundTU.GetByDownload(cur));
				break;
			case "RND":
				rnd.add(PDurchgang.GetByDownload(cur));
				break;
			case "BOA":
				boa.add(PBoardRes.GetByDownload(cur));
				break;
			case "DEA":
				dea.add(PBoard.GetByDownload(cur));
				break;
			case "MTC":
				mtc.add(PMatch.GetByDownload(cur));
				break;
			case "SEG":
				seg.add(PSegment.GetByDownload(cur));
				break;
			case "PEN":
				pen.add(PStrafpunkte.GetByDownload(cur));
				break;
			case "RES":
				res.add(PTurnierergebnis.GetByDownload(cur));
				break;
			case "USER":
			default:
				break;
			}
			cur = initarr.get(0);
		}
		// Records are attached only where class ID and round number match; anything left in the
		// local lists is dropped when the method returns. Each remove is followed by an index
		// decrement, so the element shifted into that place is not skipped.
		for(int k = 0; k < this.Klassen.size(); k++) {
			PKlasse kt = (PKlasse) this.Klassen.get(k);
			for(int p = 0; p < ply.size(); p++) {
				CompoundTU pt = ply.get(p);
				if(pt.getKlasse() == kt.getID()) {
					kt.addCTU(pt, false);
					ply.remove(p);
					p--;
				}
			}
			for(int d = 0; d < rnd.size(); d++) {
				if(rnd.get(d).getKlasse() == kt.getID()) {
					PDurchgang dt = rnd.get(d);
					for(int p = 0; p < pen.size(); p++) {
						PStrafpunkte pt = pen.get(p);
						if(pt.getKlasse() == kt.getID() && pt.getDurchgang() == dt.getNr()) {
							dt.addStrafe(pt);
							pen.remove(p);
							p--;
						}
					}
					for(int de = 0; de < dea.size(); de++) {
						PBoard det = dea.get(de);
						if(det.getKlasse() == kt.getID() && det.getRnd() == dt.getNr()) {
							dt.addBoard(det);
							dea.remove(de);
							de--;
						}
					}
					for(int b = 0; b < boa.size(); b++) {
						PBoardRes bt = boa.get(b);
						if(bt.getKlasse() == kt.getID() && bt.getRnd() == dt.getNr()) {
							dt.ergebnisse.add(bt);
							boa.remove(b);
							b--;
						}
					}
					for(int m = 0; m < mtc.size(); m++) {
						PMatch mt = mtc.get(m);
						if(mt.getKlasse() == kt.getID() && mt.getRnd() == dt.getNr()) {
							dt.addMatch(mt);
							mtc.remove(m);
							m--;
						}
					}
					for(int s = 0; s < seg.size(); s++) {
						PSegment st = seg.get(s);
						if(st.getKlasse() == kt.getID() && st.getRnd() == dt.getNr()) {
							dt.segmente.add(st);
							seg.remove(s);
							s--;
						}
					}
					// Runs only after the penalties, deals, board results, matches and segments of
					// this round are all attached.
					dt.InitBoaMtc();
					kt.addDurchgang(dt);
					rnd.remove(d);
					d--;					
				}
			}
			// Results are replaced rather than appended, then sorted once all of the class's
			// results are collected.
			kt.ergebnisse = new ArrayList<PTurnierergebnis>();
			for(int e = 0; e < res.size(); e++) {
				PTurnierergebnis tr = res.get(e);
				if(tr.getKlasse() == kt.getID()) {
					kt.ergebnisse.add(tr);
					res.remove(e);
					e--;
				}				
			}
				kt.SortResults();
			this.Klassen.set(k, kt);
		}
	}
	@Override
	public void addKlasse(IKlasse k) {
		PKlasse pk = new PKlasse(k);
		this.Klassen.add(pk);		
	}
	/**
	 * A class without a stored ID (below 1) gets the next temporary ID, e.g. -1, then -2. Each of
	 * its rounds is added to the class numbered tonr at the target round from info. An unknown
	 * tonr gives null and a NullPointerException.
	 */
	public void addKlasseToKlasse(IKlasse k, int tonr, RndAddInfo info) {
		if(k.getID() < 1)
			k.setID(--this.cnt);
		PKlasse pk = this.getByNr(tonr);
		for(IDurchgang id : k.getDurchgaenge())
			pk.addRnd(id, info.getTargRnd(id.getNr()));
		this.setKlasse(pk);		
	}
	@Override
	public PKlasse getByNr(int nr) {
		for(IKlasse p : this.Klassen) {
			if(p.getNr() == nr) {
				return (PKlasse) p;
			}
		}
		return null;
	}
	/**
	 * Replaces the first class with the same number; nothing happens if no class has it.
	 */
	private void setKlasse(PKlasse p) {
		for(int i = 0; i < this.Klassen.size(); i++)
			if(this.Klassen.get(i).getNr() == p.getNr()) {
				this.Klassen.set(i, p);
				return;
			}
	}
	public void addPTU(PokalTU tu, int klnr, int ctunr) {
		PKlasse p = this.getByNr(klnr);
		p.addPTU(tu, ctunr);
		this.setKlasse(p);		
	}
	public int canAddPTU(PokalTU tu, int klnr) {
		PKlasse p = this.getByNr(klnr);
		return p.checkForTUMatch(tu);		
	}
	public void setShouldRemove(int klnr, boolean b) {
		PKlasse pk = this.getByNr(klnr);
		pk.setShouldRemove(b);
		this.setKlasse(pk);
	}
	
	/**
	 * Classes are prepared first. Classes marked for removal are then deleted by ID through
	 * DBVUploadClient before the whole tournament is sent. Only positive IDs are deleted, so the
	 * temporary IDs from addKlasseToKlasse are never sent.
	 */
	public List<DBVLogable> Upload() {
		for(IKlasse k : this.Klassen) {
			((PKlasse)k).changeInformation(!this.newtur, this.ID);
			k.PreparetoUpload();
			this.setKlasse(k);
		}
		for(IKlasse k : this.Klassen)
			if(((PKlasse)k).shouldRemoveOld() && k.getID() > 0)
				DBVUploadClient.DeleteCls(k.getID());
		return DBVUploadClient.Upload(this, this.newtur);
	}

	public void addCTU(CompoundTU tu, int klnr, boolean adjStNr) {
		PKlasse p = this.getByNr(klnr);
		p.addCTU(tu, adjStNr);
		this.setKlasse(p);		
	}

}
