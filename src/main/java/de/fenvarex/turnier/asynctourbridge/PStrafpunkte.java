/*
 * Holds a penalty, bonus or bye adjustment for one team in one round. It is either copied from an
 * IPenalty, with values read under a scoring type, or parsed from a download line. setTeamIfNec
 * moves it to a team's new start number.
 */
package de.fenvarex.turnier.asynctourbridge;

import de.fenvarex.common.ScoringType;
import de.fenvarex.turnier.upload.IPenalty;
import de.fenvarex.turnier.upload.implementation.UplStrafpunkte;

class PStrafpunkte extends UplStrafpunkte {

	PStrafpunkte(IPenalty p, ScoringType.Scoreart sc) {
		super(p.getDurchgang());
		this.formed = true;
		this.PNr = p.getPNr();
		// The scoring-type values arrive as strings and are parsed, so a non-numeric one throws
		// NumberFormatException.
		this.Byeausgleich = Double.parseDouble(p.getBye(sc));
		this.Strafpunkte = Double.parseDouble(p.getStrafe(sc));
		this.Bonuspunkte = Double.parseDouble(p.getBonus(sc));
		this.Bemerkung = p.getBemerkung();
		this.Klasse = p.getKlasse();
	}

	private PStrafpunkte(int rnd) {
		super(rnd);		
	}

	void setRnd(int rnd) {
		this.Durchgang = rnd;
		
	}

	void setTeamIfNec(PokalTU t) {
		if(this.PNr == t.getStartnr())
			this.PNr = t.newstnr;
	}

	static PStrafpunkte GetByDownload(String cur) {
		String[] stemp = cur.split("\\s+");
		PStrafpunkte bret = new PStrafpunkte(Integer.parseInt(stemp[2]));
		bret.Klasse = Integer.parseInt(stemp[1]);
		bret.PNr = Integer.parseInt(stemp[3]);
		bret.Byeausgleich = Double.parseDouble(stemp[4]);
		bret.Strafpunkte = Double.parseDouble(stemp[5]);
		bret.Bonuspunkte = Double.parseDouble(stemp[6]);
		// The remark is the text between the first and last double quote, so it may itself contain
		// quotes. A line without quotes makes substring throw.
		bret.Bemerkung = cur.substring(cur.indexOf("\"") + 1, cur.lastIndexOf("\""));
		return bret;
	}

}
