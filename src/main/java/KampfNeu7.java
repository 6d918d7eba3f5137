/*
 * Copies a match record of type Kampf, KampfNeu, KampfNeu2, KampfNeu3, KampfNeu4, KampfNeu5 or
 * KampfNeu6 into a KampfNeu7, which extends KampfNeu6 with two segment counters; the caller builds
 * a KampfNeu7 and calls the convert overload that matches the source type. Through KampfNeu4,
 * positive imp values are multiplied by 10, while KampfNeu5 and KampfNeu6 values are taken as they
 * are. Fields the source type lacks get defaults: fresh empty Vectors, -1 player slots, halbzeitnr
 * 0 and butler false. Each overload ends with one segment that holds the source's anzboards
 * boards.
 */
import java.util.Vector;

class KampfNeu7 extends KampfNeu6 {

	/**
	 * Starts at 1, and every convert overload sets it back to 1.
	 */
	int anzsegmente = 1; 
	/**
	 * Stays 0 until a convert runs; it then equals the source's anzboards, so the boards counted
	 * in anzboardss are never included.
	 */
	int anzbdsegment = 0; 

	/**
	 * Zeroes the four inherited penalty fields. Only convert(KampfNeu6) overwrites them, so every
	 * other overload leaves them at 0.
	 */
	KampfNeu7(){
		strafimpshome=0;
		strafimpsgast=0;
		strafimpshomes=0;
		strafimpsgasts=0;
	}

	/**
	 * Kampf has no player arrays, so this overload builds both six-slot lineups itself instead of
	 * copying them.
	 */
	public void convert(Kampf k){
		this.home = k.home;
		this.gast = k.gast;
		// A positive value is scaled, so 12 becomes 120. A source value of 0 or below skips the
		// assignment, and the field keeps the value it had in this object.
		if (k.impshome1 > 0) this.impshome1 = k.impshome1 * 10;
		if (k.impshome2 > 0) this.impshome2 = k.impshome2 * 10;
		if (k.impsgast1 > 0) this.impsgast1 = k.impsgast1 * 10;
		if (k.impsgast2 > 0) this.impsgast2 = k.impsgast2 * 10;
		this.sphome = k.sphome;
		this.spgast = k.spgast;
		this.anzboards = k.anzboards;
		this.tischreihe = k.tischreihe;
		this.tischfarbe = k.tischfarbe;
		this.zettelfarbe = k.zettelfarbe;
		this.flag = k.flag;
		this.spielerh = new int[6];
		// The first four slots get the indices 0 to 3, and slots 4 and 5 are filled with -1.
		for (int i=0;i<4;i++) this.spielerh[i] = i;
		this.spielerh[4] = -1;
		this.spielerh[5] = -1;
		this.spielerg = new int[6];
		for (int i=0;i<4;i++) this.spielerg[i] = i;
		this.spielerg[4] = -1;
		this.spielerg[5] = -1;
		// The source has no segment data, so a new empty Vector is used.
		this.spielersegment = new Vector();
		// Writes into the inherited spielerh2 and spielerg2 arrays in place, so both must already
		// exist with at least six slots; otherwise the loop throws.
		for(int i=0;i<6;i++){spielerh2[i] = -1;spielerg2[i] = -1;}
		this.halbzeitnr = 0;
		this.butler = false;
		// Both counters start at the full board count, for example 16 and 16 when anzboards is 16.
		this.anzbdgescort = k.anzboards;
		this.anzergein = k.anzboards;
		this.impsjeboardhome = new Vector();
		this.impsjeboardgast = new Vector();
		this.impsjeboardko = new Vector();
		this.anzsegmente = 1;
		this.anzbdsegment = k.anzboards;
	}
	public void convert(KampfNeu k){
		this.home = k.home;
		this.gast = k.gast;
		if (k.impshome1 > 0) this.impshome1 = k.impshome1 * 10;
		if (k.impshome2 > 0) this.impshome2 = k.impshome2 * 10;
		if (k.impsgast1 > 0) this.impsgast1 = k.impsgast1 * 10;
		if (k.impsgast2 > 0) this.impsgast2 = k.impsgast2 * 10;
		this.sphome = k.sphome;
		this.spgast = k.spgast;
		this.anzboards = k.anzboards;
		this.tischreihe = k.tischreihe;
		this.tischfarbe = k.tischfarbe;
		this.zettelfarbe = k.zettelfarbe;
		this.flag = k.flag;
		// The arrays are assigned by reference, not copied, so a later change to a slot through
		// either object shows in the other.
		this.spielerh = k.spielerh;
		this.spielerg = k.spielerg;
		this.spielersegment = new Vector();
		for(int i=0;i<6;i++){spielerh2[i] = -1;spielerg2[i] = -1;}
		this.halbzeitnr = 0;
		this.butler = false;
		this.anzbdgescort = k.anzboards;
		this.anzergein = k.anzboards;
		this.impsjeboardhome = new Vector();
		this.impsjeboardgast = new Vector();
		this.impsjeboardko = new Vector();
		this.anzsegmente = 1;
		this.anzbdsegment = k.anzboards;
	}
	public void convert(KampfNeu2 k){
		this.home = k.home;
		this.gast = k.gast;
		if (k.impshome1 > 0) this.impshome1 = k.impshome1 * 10;
		if (k.impshome2 > 0) this.impshome2 = k.impshome2 * 10;
		if (k.impsgast1 > 0) this.impsgast1 = k.impsgast1 * 10;
		if (k.impsgast2 > 0) this.impsgast2 = k.impsgast2 * 10;
		this.sphome = k.sphome;
		this.spgast = k.spgast;
		this.anzboards = k.anzboards;
		this.tischreihe = k.tischreihe;
		this.tischfarbe = k.tischfarbe;
		this.zettelfarbe = k.zettelfarbe;
		this.flag = k.flag;
		this.spielerh = k.spielerh;
		this.spielerg = k.spielerg;
		// The second set of imp fields follows the same rule: 7 becomes 70, and 0 or a negative
		// value is not copied.
		if (k.impshome1s > 0) this.impshome1s = k.impshome1s * 10;
		if (k.impshome2s > 0) this.impshome2s = k.impshome2s * 10;
		if (k.impsgast1s > 0) this.impsgast1s = k.impsgast1s * 10;
		if (k.impsgast2s > 0) this.impsgast2s = k.impsgast2s * 10;
		this.halbzeit = k.halbzeit;
		this.anzboardss = k.anzboardss;
		this.spielersegment = new Vector();
		for(int i=0;i<6;i++){spielerh2[i] = -1;spielerg2[i] = -1;}
		this.halbzeitnr = 0;
		this.butler = false;
		// This total covers both parts: anzboards 12 plus anzboardss 12 gives 24, while
		// anzbdsegment below stays at 12.
		this.anzbdgescort = k.anzboards + k.anzboardss;
		this.anzergein = k.anzboards + k.anzboardss;
		this.impsjeboardhome = new Vector();
		this.impsjeboardgast = new Vector();
		this.impsjeboardko = new Vector();
		this.anzsegmente = 1;
		this.anzbdsegment = k.anzboards;
	}
	public void convert(KampfNeu3 k){
		this.home = k.home;
		this.gast = k.gast;
		if (k.impshome1 > 0) this.impshome1 = k.impshome1 * 10;
		if (k.impshome2 > 0) this.impshome2 = k.impshome2 * 10;
		if (k.impsgast1 > 0) this.impsgast1 = k.impsgast1 * 10;
		if (k.impsgast2 > 0) this.impsgast2 = k.impsgast2 * 10;
		this.sphome = k.sphome;
		this.spgast = k.spgast;
		this.anzboards = k.anzboards;
		this.tischreihe = k.tischreihe;
		this.tischfarbe = k.tischfarbe;
		this.zettelfarbe = k.zettelfarbe;
		this.flag = k.flag;
		this.spielerh = k.spielerh;
		this.spielerg = k.spielerg;
		if (k.impshome1s > 0) this.impshome1s = k.impshome1s * 10;
		if (k.impshome2s > 0) this.impshome2s = k.impshome2s * 10;
		if (k.impsgast1s > 0) this.impsgast1s = k.impsgast1s * 10;
		if (k.impsgast2s > 0) this.impsgast2s = k.impsgast2s * 10;
		this.halbzeit = k.halbzeit;
		this.anzboardss = k.anzboardss;
		// spielersegment is shared with the source, but the next line copies spielerh2 and
		// spielerg2 slot by slot, so those two arrays stay separate from the source's.
		this.spielersegment = k.spielersegment;
		for(int i=0;i<6;i++){spielerh2[i] = k.spielerh2[i];spielerg2[i] = k.spielerg2[i];}
		// KampfNeu3 carries no halbzeitnr, butler or board counters, so these are reset or derived
		// from the two board counts.
		this.halbzeitnr = 0;
		this.butler = false;
		this.anzbdgescort = k.anzboards + k.anzboardss;
		this.anzergein = k.anzboards + k.anzboardss;
		this.impsjeboardhome = new Vector();
		this.impsjeboardgast = new Vector();
		this.impsjeboardko = new Vector();
		this.anzsegmente = 1;
		this.anzbdsegment = k.anzboards;
	}
	public void convert(KampfNeu4 k){
		this.home = k.home;
		this.gast = k.gast;
		if (k.impshome1 > 0) this.impshome1 = k.impshome1 * 10;
		if (k.impshome2 > 0) this.impshome2 = k.impshome2 * 10;
		if (k.impsgast1 > 0) this.impsgast1 = k.impsgast1 * 10;
		if (k.impsgast2 > 0) this.impsgast2 = k.impsgast2 * 10;
		this.sphome = k.sphome;
		this.spgast = k.spgast;
		this.anzboards = k.anzboards;
		this.tischreihe = k.tischreihe;
		this.tischfarbe = k.tischfarbe;
		this.zettelfarbe = k.zettelfarbe;
		this.flag = k.flag;
		this.spielerh = k.spielerh;
		this.spielerg = k.spielerg;
		if (k.impshome1s > 0) this.impshome1s = k.impshome1s * 10;
		if (k.impshome2s > 0) this.impshome2s = k.impshome2s * 10;
		if (k.impsgast1s > 0) this.impsgast1s = k.impsgast1s * 10;
		if (k.impsgast2s > 0) this.impsgast2s = k.impsgast2s * 10;
		this.halbzeit = k.halbzeit;
		this.anzboardss = k.anzboardss;
		this.spielersegment = k.spielersegment;
		for(int i=0;i<6;i++){spielerh2[i] = k.spielerh2[i];spielerg2[i] = k.spielerg2[i];}
		// From KampfNeu4 on, these values come over directly rather than being derived from
		// anzboards and anzboardss.
		this.halbzeitnr = k.halbzeitnr;
		this.butler = k.butler;
		this.anzbdgescort = k.anzbdgescort;
		this.anzergein = k.anzergein;
		this.sandkasten = k.sandkasten;
		// The per-board vectors still start empty here, so per-board results from a KampfNeu4
		// source are not carried over.
		this.impsjeboardhome = new Vector();
		this.impsjeboardgast = new Vector();
		this.impsjeboardko = new Vector();
		this.anzsegmente = 1;
		this.anzbdsegment = k.anzboards;
	}
	/**
	 * Imp values are copied without the factor of 10; the positive-only check still applies.
	 */
	public void convert(KampfNeu5 k){
		this.home = k.home;
		this.gast = k.gast;
		if (k.impshome1 > 0) this.impshome1 = k.impshome1;
		if (k.impshome2 > 0) this.impshome2 = k.impshome2;
		if (k.impsgast1 > 0) this.impsgast1 = k.impsgast1;
		if (k.impsgast2 > 0) this.impsgast2 = k.impsgast2;
		this.sphome = k.sphome;
		this.spgast = k.spgast;
		this.anzboards = k.anzboards;
		this.tischreihe = k.tischreihe;
		this.tischfarbe = k.tischfarbe;
		this.zettelfarbe = k.zettelfarbe;
		this.flag = k.flag;
		this.spielerh = k.spielerh;
		this.spielerg = k.spielerg;
		if (k.impshome1s > 0) this.impshome1s = k.impshome1s;
		if (k.impshome2s > 0) this.impshome2s = k.impshome2s;
		if (k.impsgast1s > 0) this.impsgast1s = k.impsgast1s;
		if (k.impsgast2s > 0) this.impsgast2s = k.impsgast2s;
		this.halbzeit = k.halbzeit;
		this.anzboardss = k.anzboardss;
		this.spielersegment = k.spielersegment;
		for(int i=0;i<6;i++){spielerh2[i] = k.spielerh2[i];spielerg2[i] = k.spielerg2[i];}
		this.halbzeitnr = k.halbzeitnr;
		this.butler = k.butler;
		this.anzbdgescort = k.anzbdgescort;
		this.anzergein = k.anzergein;
		this.sandkasten = k.sandkasten;
		// The three per-board vectors are shared with the source, so entries added through one
		// object appear in the other.
		this.impsjeboardhome = k.impsjeboardhome;
		this.impsjeboardgast = k.impsjeboardgast;
		this.impsjeboardko = k.impsjeboardko;
		this.iskokampf = k.iskokampf;
		this.anzsegmente = 1;
		this.anzbdsegment = k.anzboards;
	}
	public void convert(KampfNeu6 k){
		this.home = k.home;
		this.gast = k.gast;
		if (k.impshome1 > 0) this.impshome1 = k.impshome1;
		if (k.impshome2 > 0) this.impshome2 = k.impshome2;
		if (k.impsgast1 > 0) this.impsgast1 = k.impsgast1;
		if (k.impsgast2 > 0) this.impsgast2 = k.impsgast2;
		this.sphome = k.sphome;
		this.spgast = k.spgast;
		this.anzboards = k.anzboards;
		this.tischreihe = k.tischreihe;
		this.tischfarbe = k.tischfarbe;
		this.zettelfarbe = k.zettelfarbe;
		this.flag = k.flag;
		this.spielerh = k.spielerh;
		this.spielerg = k.spielerg;
		if (k.impshome1s > 0) this.impshome1s = k.impshome1s;
		if (k.impshome2s > 0) this.impshome2s = k.impshome2s;
		if (k.impsgast1s > 0) this.impsgast1s = k.impsgast1s;
		if (k.impsgast2s > 0) this.impsgast2s = k.impsgast2s;
		this.halbzeit = k.halbzeit;
		this.anzboardss = k.anzboardss;
		this.spielersegment = k.spielersegment;
		// Unlike the earlier overloads, this replaces spielerh2 and spielerg2 by reference, so the
		// source's arrays become this object's arrays.
		this.spielerh2 = k.spielerh2;
		this.spielerg2 = k.spielerg2;
		this.halbzeitnr = k.halbzeitnr;
		this.butler = k.butler;
		this.anzbdgescort = k.anzbdgescort;
		this.anzergein = k.anzergein;
		this.sandkasten = k.sandkasten;
		this.impsjeboardhome = k.impsjeboardhome;
		this.impsjeboardgast = k.impsjeboardgast;
		this.impsjeboardko = k.impsjeboardko;
		this.iskokampf = k.iskokampf;
		// anzsegmente is reset to 1 even though the source is already a KampfNeu6.
		this.anzsegmente = 1;
		this.anzbdsegment = k.anzboards;
		// This is the only overload that copies the penalty fields; every other overload keeps the
		// zeros set by the constructor.
		this.strafimpshome = k.strafimpshome;
		this.strafimpsgast = k.strafimpsgast;
		this.strafimpshomes = k.strafimpshomes;
		this.strafimpsgasts = k.strafimpsgasts;
	}
}
