/*
 * Holds the data of one match and adds per-board score lists for home, guest and knockout play, a
 * knockout flag and a score timestamp to the inherited fields. The constructor adds one default
 * entry to the inherited player-segment list. Each convert overload then overwrites this object's
 * fields from an object of an older match class. Positive older score fields are multiplied by
 * ten, fields the older class lacks get defaults, and the per-board lists always start empty, so
 * any per-board data already here is dropped.
 */
import java.util.Date;
import java.util.Vector;

/** Klasse für Kampfdaten
 */
class KampfNeu5 extends KampfNeu4 {

    /**
     * Per-board scores of the home side, kept in a raw Vector; it starts empty in the constructor
     * and every convert overload replaces it with a new empty one.
     */
    Vector impsjeboardhome;
    Vector impsjeboardgast;
    Vector impsjeboardko;
    /**
     * Set to false here; none of the convert overloads in this class changes it.
     */
    boolean iskokampf;
    /**
     * Holds the time the object was created; no method here updates it.
     */
    Date lastscoretime = new Date();

    KampfNeu5() {
	impsjeboardhome=new Vector();
	impsjeboardgast=new Vector();
	impsjeboardko=new Vector();
	iskokampf=false;
	// Default segment entry: slots 0 and 1 hold -1, and slots 2 to 9 hold (kk - 2) % 4, which
	// gives 0,1,2,3,0,1,2,3; for kk = 7 the value is 5 % 4 = 1.
	Object[] ob = new Object[10];
	ob[0] = new Integer(-1);
	ob[1] = new Integer(-1);
	for (int kk = 2; kk < 10; kk++) {
	    ob[kk] = new Integer((kk - 2) % 4);
	}
	// The implicit KampfNeu4 constructor runs before this body, so spielersegment must already
	// exist at that point or this add throws a NullPointerException.
	spielersegment.add(ob);

    }

    /**
     * Converts from the oldest match class. The four score fields are taken times ten, so 23
     * becomes 230, but zero or negative values are skipped and keep whatever this object already
     * holds.
     */
    public void convert(Kampf k) {
	this.home = k.home;
	this.gast = k.gast;
	if (k.impshome1 > 0) {
	    this.impshome1 = k.impshome1 * 10;
	}
	if (k.impshome2 > 0) {
	    this.impshome2 = k.impshome2 * 10;
	}
	if (k.impsgast1 > 0) {
	    this.impsgast1 = k.impsgast1 * 10;
	}
	if (k.impsgast2 > 0) {
	    this.impsgast2 = k.impsgast2 * 10;
	}
	this.sphome = k.sphome;
	this.spgast = k.spgast;
	this.anzboards = k.anzboards;
	this.tischreihe = k.tischreihe;
	this.tischfarbe = k.tischfarbe;
	this.zettelfarbe = k.zettelfarbe;
	this.flag = k.flag;

	// Kampf gives no player lineup, so a six-slot default is built: 0,1,2,3 followed by -1,-1.
	this.spielerh = new int[6];
	for (int i = 0; i < 4; i++) {
	    this.spielerh[i] = i;
	}
	this.spielerh[4] = -1;
	this.spielerh[5] = -1;

	this.spielerg = new int[6];
	for (int i = 0; i < 4; i++) {
	    this.spielerg[i] = i;
	}
	this.spielerg[4] = -1;
	this.spielerg[5] = -1;

	// This drops the segment entry added by the constructor. The loop writes only slots 0 to 5, so
	// spielerh2 and spielerg2 must already hold at least six entries.
	this.spielersegment = new Vector();
	for (int i = 0; i < 6; i++) {
	    this.spielerh2[i] = -1;
	    this.spielerg2[i] = -1;
	}

	this.halbzeitnr = 0;
	this.butler = false;
	// Without a half-time split, the board count serves for both counters.
	this.anzbdgescort = k.anzboards;
	this.anzergein = k.anzboards;

	this.impsjeboardhome = new Vector();
	this.impsjeboardgast = new Vector();
	this.impsjeboardko = new Vector();
	
    }

    public void convert(KampfNeu k) {
	this.home = k.home;
	this.gast = k.gast;
	if (k.impshome1 > 0) {
	    this.impshome1 = k.impshome1 * 10;
	}
	if (k.impshome2 > 0) {
	    this.impshome2 = k.impshome2 * 10;
	}
	if (k.impsgast1 > 0) {
	    this.impsgast1 = k.impsgast1 * 10;
	}
	if (k.impsgast2 > 0) {
	    this.impsgast2 = k.impsgast2 * 10;
	}
	this.sphome = k.sphome;
	this.spgast = k.spgast;
	this.anzboards = k.anzboards;
	this.tischreihe = k.tischreihe;
	this.tischfarbe = k.tischfarbe;
	this.zettelfarbe = k.zettelfarbe;
	this.flag = k.flag;
	// The arrays are shared with the source, not copied, so later changes through either object
	// are seen by both.
	this.spielerh = k.spielerh;
	this.spielerg = k.spielerg;

	this.spielersegment = new Vector();
	for (int i = 0; i < 6; i++) {
	    this.spielerh2[i] = -1;
	    this.spielerg2[i] = -1;
	}

	this.halbzeitnr = 0;
	this.butler = false;
	this.anzbdgescort = k.anzboards;
	this.anzergein = k.anzboards;

	this.impsjeboardhome = new Vector();
	this.impsjeboardgast = new Vector();
	this.impsjeboardko = new Vector();
    }

    public void convert(KampfNeu2 k) {
	this.home = k.home;
	this.gast = k.gast;
	if (k.impshome1 > 0) {
	    this.impshome1 = k.impshome1 * 10;
	}
	if (k.impshome2 > 0) {
	    this.impshome2 = k.impshome2 * 10;
	}
	if (k.impsgast1 > 0) {
	    this.impsgast1 = k.impsgast1 * 10;
	}
	if (k.impsgast2 > 0) {
	    this.impsgast2 = k.impsgast2 * 10;
	}
	this.sphome = k.sphome;
	this.spgast = k.spgast;
	this.anzboards = k.anzboards;
	this.tischreihe = k.tischreihe;
	this.tischfarbe = k.tischfarbe;
	this.zettelfarbe = k.zettelfarbe;
	this.flag = k.flag;

	this.spielerh = k.spielerh;
	this.spielerg = k.spielerg;
	// Second-half scores follow the first-half rule: positive values are multiplied by ten and all
	// others are left unchanged.
	if (k.impshome1s > 0) {
	    this.impshome1s = k.impshome1s * 10;
	}
	if (k.impshome2s > 0) {
	    this.impshome2s = k.impshome2s * 10;
	}
	if (k.impsgast1s > 0) {
	    this.impsgast1s = k.impsgast1s * 10;
	}
	if (k.impsgast2s > 0) {
	    this.impsgast2s = k.impsgast2s * 10;
	}
	this.halbzeit = k.halbzeit;
	this.anzboardss = k.anzboardss;

	this.spielersegment = new Vector();
	for (int i = 0; i < 6; i++) {
	    this.spielerh2[i] = -1;
	    this.spielerg2[i] = -1;
	}

	this.halbzeitnr = 0;
	this.butler = false;
	// Here anzboardss is this object's field, set from the source a few lines above, so that
	// assignment must stay before this sum; with 16 and 12 boards the result is 28.
	this.anzbdgescort = k.anzboards + anzboardss;
	this.anzergein = k.anzboards + anzboardss;

	this.impsjeboardhome = new Vector();
	this.impsjeboardgast = new Vector();
	this.impsjeboardko = new Vector();
    }

    public void convert(KampfNeu3 k) {
        this.home = k.home;
        this.gast = k.gast;
	if (k.impshome1 > 0) {
	    this.impshome1 = k.impshome1 * 10;
	}
	if (k.impshome2 > 0) {
	    this.impshome2 = k.impshome2 * 10;
	}
	if (k.impsgast1 > 0) {
	    this.impsgast1 = k.impsgast1 * 10;
	}
	if (k.impsgast2 > 0) {
	    this.impsgast2 = k.impsgast2 * 10;
	}
        this.sphome = k.sphome;
        this.spgast = k.spgast;
        this.anzboards = k.anzboards;
        this.tischreihe = k.tischreihe;
        this.tischfarbe = k.tischfarbe;
        this.zettelfarbe = k.zettelfarbe;
        this.flag = k.flag;

        this.spielerh = k.spielerh;
        this.spielerg = k.spielerg;
        if (k.impshome1s > 0) {
	    this.impshome1s = k.impshome1s * 10;
	}
	if (k.impshome2s > 0) {
	    this.impshome2s = k.impshome2s * 10;
	}
	if (k.impsgast1s > 0) {
	    this.impsgast1s = k.impsgast1s * 10;
	}
	if (k.impsgast2s > 0) {
	    this.impsgast2s = k.impsgast2s * 10;
	}
        this.halbzeit = k.halbzeit;
        this.anzboardss = k.anzboardss;

        // From KampfNeu3 on, the source has its own segment list and second lineups. The list is
        // shared by reference, while the first six lineup slots are copied value by value.
        this.spielersegment = k.spielersegment;
	for (int i = 0; i < 6; i++) {
	    this.spielerh2[i] = k.spielerh2[i];
	    this.spielerg2[i] = k.spielerg2[i];
	}

	this.halbzeitnr = 0;
	this.butler = false;
	this.anzbdgescort = k.anzboards + anzboardss;
	this.anzergein = k.anzboards + anzboardss;

	this.impsjeboardhome = new Vector();
	this.impsjeboardgast = new Vector();
	this.impsjeboardko = new Vector();
    }

    public void convert(KampfNeu4 k) {
        this.home = k.home;
        this.gast = k.gast;
	if (k.impshome1 > 0) {
	    this.impshome1 = k.impshome1 * 10;
	}
	if (k.impshome2 > 0) {
	    this.impshome2 = k.impshome2 * 10;
	}
	if (k.impsgast1 > 0) {
	    this.impsgast1 = k.impsgast1 * 10;
	}
	if (k.impsgast2 > 0) {
	    this.impsgast2 = k.impsgast2 * 10;
	}
        this.sphome = k.sphome;
        this.spgast = k.spgast;
        this.anzboards = k.anzboards;
        this.tischreihe = k.tischreihe;
        this.tischfarbe = k.tischfarbe;
        this.zettelfarbe = k.zettelfarbe;
        this.flag = k.flag;

        this.spielerh = k.spielerh;
        this.spielerg = k.spielerg;
        if (k.impshome1s > 0) {
	    this.impshome1s = k.impshome1s * 10;
	}
	if (k.impshome2s > 0) {
	    this.impshome2s = k.impshome2s * 10;
	}
	if (k.impsgast1s > 0) {
	    this.impsgast1s = k.impsgast1s * 10;
	}
	if (k.impsgast2s > 0) {
	    this.impsgast2s = k.impsgast2s * 10;
	}
        this.halbzeit = k.halbzeit;
        this.anzboardss = k.anzboardss;

        this.spielersegment = k.spielersegment;

	for (int i = 0; i < 6; i++) {
	    this.spielerh2[i] = k.spielerh2[i];
	    this.spielerg2[i] = k.spielerg2[i];
	}

	// KampfNeu4 carries these counters itself, so they are taken over as they are instead of being
	// derived from the board counts.
	this.halbzeitnr = k.halbzeitnr;
	this.butler = k.butler;
	this.anzbdgescort = k.anzbdgescort;
	this.anzergein = k.anzergein;
	this.sandkasten = k.sandkasten;
	this.impsjeboardhome = new Vector();
	this.impsjeboardgast = new Vector();
	this.impsjeboardko = new Vector();

    }

}
