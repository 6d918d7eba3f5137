/*
 * Extends the match data with four integer fields that start at zero and widens both lineups and
 * both second lineups to eight slots. The constructor runs after the KampfNeu5 constructor, so the
 * default segment entry already exists, and then replaces the player arrays. For the older
 * classes, the convert overloads mirror those of KampfNeu5 and scale positive score fields by ten.
 * An extra overload for KampfNeu5 copies the scores unscaled and shares its per-board lists. No
 * overload touches the four new fields, so they stay zero after any conversion.
 */
import java.util.Vector;

/** Klasse für Kampfdaten
 */
class KampfNeu6 extends KampfNeu5 {
  /**
   * Starts at zero; no method in this class assigns it again, and the same holds for the three
   * fields below.
   */
  int strafimpshome = 0;
  int strafimpsgast = 0;


  int strafimpshomes = 0;
  int strafimpsgasts = 0;



  KampfNeu6(){
    // Eight lineup slots: positions 0 to 3 hold 0,1,2,3, and positions 4 to 7 hold -1.
    spielerh = new int[8];
    for (int i = 0; i < 4; i++) {
        spielerh[i] = i;
    }
    spielerh[4] = -1;
    spielerh[5] = -1;
    spielerh[6] = -1;
    spielerh[7] = -1;

    spielerg = new int[8];
    for (int i = 0; i < 4; i++) {
        spielerg[i] = i;
    }
    spielerg[4] = -1;
    spielerg[5] = -1;
    spielerg[6] = -1;
    spielerg[7] = -1;
    // The second lineups are reallocated with eight slots, all -1. The convert overloads write
    // only slots 0 to 5, so slots 6 and 7 stay -1 afterwards.
    spielerh2 = new int[8];
    spielerg2 = new int[8];
    for (int i = 0; i < 8; i++) {
        spielerh2[i] = -1;
        spielerg2[i] = -1;
    }

  }



    /**
     * Same conversion as in KampfNeu5 for the oldest class: positive scores are multiplied by ten,
     * so 7 becomes 70, and zero or negative values leave this object's value unchanged.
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

        // These six-slot arrays replace the eight-slot ones made by the constructor. After this
        // call spielerh and spielerg have length 6, while spielerh2 and spielerg2 keep length 8.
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

        // Drops the default segment entry added by the KampfNeu5 constructor.
        this.spielersegment = new Vector();
        for (int i = 0; i < 6; i++) {
            this.spielerh2[i] = -1;
            this.spielerg2[i] = -1;
        }

        this.halbzeitnr = 0;
        this.butler = false;
        this.anzbdgescort = k.anzboards;
        this.anzergein = k.anzboards;

	this.impsjeboardhome=new java.util.Vector();
	this.impsjeboardgast=new java.util.Vector();
	this.impsjeboardko=new java.util.Vector();
    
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
        // The source arrays are shared, so this object then holds arrays of the source's length,
        // not necessarily eight.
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

	this.impsjeboardhome=new java.util.Vector();
	this.impsjeboardgast=new java.util.Vector();
	this.impsjeboardko=new java.util.Vector();

    }

    /**
     * Adds the second-half fields of KampfNeu2 under the same multiply-by-ten rule for positive
     * values.
     */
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
        // The sum uses this.anzboardss, assigned from the source above; moving that assignment
        // below this line would sum with the previous value. For example, 20 boards plus 10 gives
        // 30.
        this.anzbdgescort = k.anzboards + anzboardss;
        this.anzergein = k.anzboards + anzboardss;

	this.impsjeboardhome=new java.util.Vector();
	this.impsjeboardgast=new java.util.Vector();
	this.impsjeboardko=new java.util.Vector();
    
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

        // The segment list is shared by reference. The first six slots of each second lineup are
        // copied, so the source arrays need at least six entries or an
        // ArrayIndexOutOfBoundsException follows.
        this.spielersegment = k.spielersegment;
        for (int i = 0; i < 6; i++) {
            this.spielerh2[i] = k.spielerh2[i];
            this.spielerg2[i] = k.spielerg2[i];
        }

        this.halbzeitnr = 0;
        this.butler = false;
        this.anzbdgescort = k.anzboards + anzboardss;
        this.anzergein = k.anzboards + anzboardss;

	this.impsjeboardhome=new java.util.Vector();
	this.impsjeboardgast=new java.util.Vector();
	this.impsjeboardko=new java.util.Vector();
    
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

        // KampfNeu4 already holds these counters, so they are copied rather than derived from the
        // board counts.
        this.halbzeitnr = k.halbzeitnr;
        this.butler = k.butler;
        this.anzbdgescort = k.anzbdgescort;
        this.anzergein = k.anzergein;
        this.sandkasten = k.sandkasten;

	// KampfNeu4 has no per-board lists, so the conversion starts with empty ones.
	this.impsjeboardhome=new java.util.Vector();
	this.impsjeboardgast=new java.util.Vector();
	this.impsjeboardko=new java.util.Vector();
    
    }

    /**
     * KampfNeu5 conversions already multiply the scores by ten, so here positive values are copied
     * as they are; multiplying again would scale them a second time. Zero or negative values still
     * leave this object's fields unchanged.
     */
    public void convert(KampfNeu5 k) {
        this.home = k.home;
        this.gast = k.gast;
        if (k.impshome1 > 0) {
            this.impshome1 = k.impshome1;
        }
        if (k.impshome2 > 0) {
            this.impshome2 = k.impshome2;
        }
        if (k.impsgast1 > 0) {
            this.impsgast1 = k.impsgast1;
        }
        if (k.impsgast2 > 0) {
            this.impsgast2 = k.impsgast2;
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
            this.impshome1s = k.impshome1s;
        }
        if (k.impshome2s > 0) {
            this.impshome2s = k.impshome2s;
        }
        if (k.impsgast1s > 0) {
            this.impsgast1s = k.impsgast1s;
        }
        if (k.impsgast2s > 0) {
            this.impsgast2s = k.impsgast2s;
        }
        this.halbzeit = k.halbzeit;
        this.anzboardss = k.anzboardss;

        // Shared by reference, like the lineup arrays above.
        this.spielersegment = k.spielersegment;
        for (int i = 0; i < 6; i++) {
            this.spielerh2[i] = k.spielerh2[i];
            this.spielerg2[i] = k.spielerg2[i];
        }

        this.halbzeitnr = k.halbzeitnr;
        this.butler = k.butler;
        this.anzbdgescort = k.anzbdgescort;
        this.anzergein = k.anzergein;
        this.sandkasten = k.sandkasten;
	// The per-board lists are shared with the source, so adding a board score through either
	// object changes both. lastscoretime is not taken over and keeps this object's creation time.
	this.impsjeboardhome=k.impsjeboardhome;
	this.impsjeboardgast=k.impsjeboardgast;
	this.impsjeboardko=k.impsjeboardko;
	// Only this overload takes over the knockout flag; the others leave it at the false set by the
	// KampfNeu5 constructor.
	this.iskokampf=k.iskokampf;
    
    }

}
