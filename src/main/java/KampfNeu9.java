/*
 * Builds the current match record from any of its older stored forms, with one convert overload
 * per source type: Kampf and KampfNeu through KampfNeu8. Each overload copies the fields the
 * source has into this object and gives fixed starting values to the fields it lacks. All
 * overloads run the same sequence of assignments, so a field that only later forms carry appears
 * as a default in the earlier overloads and as a copy in the later ones. Imps values from Kampf
 * through KampfNeu4 are multiplied by ten on the way in, while those from KampfNeu5 onward pass
 * through unchanged. Many fields end up referring to the same arrays and vectors as the source
 * object.
 */
import java.util.Vector;

class KampfNeu9 extends KampfNeu8 {
    // neu nachgefuehrt
    int aggregathome=0;
    int aggregatgast=0;
    int impsaggregathome=0;
    int impsaggregatgast=0;
    // neu nachgefuehrt Ende

    @Override
    public void convert(Kampf k) {
        // The oldest form carries no player assignment and no second half, so most of the newer
        // fields get fixed starting values instead of copies.
        home        =k.home;
        gast        =k.gast;
        // Only a positive source value is taken, and it is scaled by ten, so 23 becomes 230; a
        // zero or negative source value leaves the field as it was before the call.
        if (k.impshome1>0) impshome1=k.impshome1*10;
        if (k.impshome2>0) impshome2=k.impshome2*10;
        if (k.impsgast1>0) impsgast1=k.impsgast1*10;
        if (k.impsgast2>0) impsgast2=k.impsgast2*10;
        sphome      =k.sphome;
        spgast      =k.spgast;
        anzboards   =k.anzboards;
        tischreihe  =k.tischreihe;
        tischfarbe  =k.tischfarbe;
	zettelfarbe	= k.zettelfarbe;
        flag        =k.flag;
        spielerh    =new int[6];
        // Players default to positions 0 to 3, with slots 4 and 5 marked -1, which gives
        // [0,1,2,3,-1,-1] for both teams.
        for (int i=0;i<4;i++) spielerh[i]=i;
        spielerh[4]=-1;spielerh[5]=-1;
        spielerg    =new int[6];
        for (int i=0;i<4;i++) spielerg[i]=i;
        spielerg[4]=-1;spielerg[5]=-1;
        spielersegment=new Vector<Integer>(); // leerer Vektor
        // noch neue Felder besetzen
        for (int i=0;i<6;i++) {spielerh2[i]=-1;spielerg2[i]=-1;}
        halbzeitnr=0;
        butler=false;
        // With no second half in the source, both board counters equal anzboards, and the single
        // segment covers all of those boards.
        anzbdgescort=k.anzboards;
        anzergein=k.anzboards;
        // The source holds no per-board imps, so each of the three vectors starts empty.
        impsjeboardhome=new Vector<Integer>();
        impsjeboardgast=new Vector<Integer>();
        impsjeboardko=new Vector<Integer>();
        anzsegmente=1;
        anzbdsegment=k.anzboards;
    }

    @Override
    public void convert(KampfNeu k){
        // This works like the Kampf case, except that the player arrays come from the source.
        home        =k.home;
        gast        =k.gast;
        if (k.impshome1>0) impshome1=k.impshome1*10;
        if (k.impshome2>0) impshome2=k.impshome2*10;
        if (k.impsgast1>0) impsgast1=k.impsgast1*10;
        if (k.impsgast2>0) impsgast2=k.impsgast2*10;
        sphome      =k.sphome;
        spgast      =k.spgast;
        anzboards   =k.anzboards;
        tischreihe  =k.tischreihe;
        tischfarbe  =k.tischfarbe;
	zettelfarbe	= k.zettelfarbe;
        flag        =k.flag;
        // The assignment shares the source's arrays, so a later change made through either object
        // shows in both.
        spielerh    =k.spielerh;
        spielerg    =k.spielerg;
        spielersegment=new Vector<Integer>(); // leerer Vektor
        // noch neue Felder besetzen
        for (int i=0;i<6;i++) {spielerh2[i]=-1;spielerg2[i]=-1;}
        halbzeitnr=0;
        butler=false;
        anzbdgescort=k.anzboards;
        anzergein=k.anzboards;
        impsjeboardhome=new Vector<Integer>();
        impsjeboardgast=new Vector<Integer>();
        impsjeboardko=new Vector<Integer>();
        anzsegmente=1;
        anzbdsegment=k.anzboards;
    } 
    
    @Override
    public void convert(KampfNeu2 k){
        // This is the first form with a second half; its s imps are scaled by ten like the
        // first-half ones, and halbzeit and anzboardss are copied.
        home        =k.home;
        gast        =k.gast;
        if (k.impshome1>0) impshome1=k.impshome1*10;
        if (k.impshome2>0) impshome2=k.impshome2*10;
        if (k.impsgast1>0) impsgast1=k.impsgast1*10;
        if (k.impsgast2>0) impsgast2=k.impsgast2*10;
        sphome      =k.sphome;
        spgast      =k.spgast;
        anzboards   =k.anzboards;
        tischreihe  =k.tischreihe;
        tischfarbe  =k.tischfarbe;
	zettelfarbe	= k.zettelfarbe;
        flag        =k.flag;
        spielerh    =k.spielerh;
        spielerg    =k.spielerg;
        if (k.impshome1s>0) impshome1s=k.impshome1s*10;
        if (k.impshome2s>0) impshome2s=k.impshome2s*10;
        if (k.impsgast1s>0) impsgast1s=k.impsgast1s*10;
        if (k.impsgast2s>0) impsgast2s=k.impsgast2s*10;
        halbzeit    =k.halbzeit;
        anzboardss  =k.anzboardss;
        spielersegment=new Vector<Integer>(); // leerer Vektor
        // noch neue Felder besetzen
        for (int i=0;i<6;i++) {spielerh2[i]=-1;spielerg2[i]=-1;}
        halbzeitnr=0;
        butler=false;
        // This adds this object's anzboardss, which the assignment from k.anzboardss above has
        // just set, so that assignment must stay before this line; 12 and 12 boards give 24.
        anzbdgescort=k.anzboards+anzboardss;
        anzergein=k.anzboards+anzboardss;
        impsjeboardhome=new Vector<Integer>();
        impsjeboardgast=new Vector<Integer>();
        impsjeboardko=new Vector<Integer>();
        anzsegmente=1;
        // Unlike the two totals above, anzbdsegment still counts only the first-half boards.
        anzbdsegment=k.anzboards;
    }
    
    @Override
    public void convert(KampfNeu3 k){
        // Adds the player segment vector and the second player arrays to what the KampfNeu2 case
        // supplies.
        home        =k.home;
        gast        =k.gast;
        if (k.impshome1>0) impshome1=k.impshome1*10;
        if (k.impshome2>0) impshome2=k.impshome2*10;
        if (k.impsgast1>0) impsgast1=k.impsgast1*10;
        if (k.impsgast2>0) impsgast2=k.impsgast2*10;
        sphome      =k.sphome;
        spgast      =k.spgast;
        anzboards   =k.anzboards;
        tischreihe  =k.tischreihe;
        tischfarbe  =k.tischfarbe;
	zettelfarbe	=k.zettelfarbe;
        flag        =k.flag;
        spielerh    =k.spielerh;
        spielerg    =k.spielerg;
        if (k.impshome1s>0) impshome1s=k.impshome1s*10;
        if (k.impshome2s>0) impshome2s=k.impshome2s*10;
        if (k.impsgast1s>0) impsgast1s=k.impsgast1s*10;
        if (k.impsgast2s>0) impsgast2s=k.impsgast2s*10;
        halbzeit    =k.halbzeit;
        anzboardss  =k.anzboardss;
        // The segment vector is shared with the source rather than created empty.
        spielersegment=k.spielersegment;
        // This copies element by element into this object's own arrays, so, unlike spielerh, these
        // stay separate from the source; both source arrays need at least six elements.
        for (int i=0;i<6;i++) {spielerh2[i]=k.spielerh2[i];spielerg2[i]=k.spielerg2[i];}
        halbzeitnr=0;
        butler=false;
        anzbdgescort=k.anzboards+anzboardss;
        anzergein=k.anzboards+anzboardss;
        impsjeboardhome=new Vector<Integer>();
        impsjeboardgast=new Vector<Integer>();
        impsjeboardko=new Vector<Integer>();
        anzsegmente=1;
        anzbdsegment=k.anzboards;
    }
    
    @Override
    public void convert(KampfNeu4 k){
        // Half number, butler flag, both board counters and sandkasten are now copied rather than
        // defaulted, while the imps are still scaled by ten.
        home        =k.home;
        gast        =k.gast;
        if (k.impshome1>0) impshome1=k.impshome1*10;
        if (k.impshome2>0) impshome2=k.impshome2*10;
        if (k.impsgast1>0) impsgast1=k.impsgast1*10;
        if (k.impsgast2>0) impsgast2=k.impsgast2*10;
        sphome      =k.sphome;
        spgast      =k.spgast;
        anzboards   =k.anzboards;
        tischreihe  =k.tischreihe;
        tischfarbe  =k.tischfarbe;
	zettelfarbe =k.zettelfarbe;
        flag        =k.flag;
        spielerh    =k.spielerh;
        spielerg    =k.spielerg;
        if (k.impshome1s>0) impshome1s=k.impshome1s*10;
        if (k.impshome2s>0) impshome2s=k.impshome2s*10;
        if (k.impsgast1s>0) impsgast1s=k.impsgast1s*10;
        if (k.impsgast2s>0) impsgast2s=k.impsgast2s*10;
        halbzeit    =k.halbzeit;
        anzboardss  =k.anzboardss;
        spielersegment=k.spielersegment;
        for (int i=0;i<6;i++) {spielerh2[i]=k.spielerh2[i];spielerg2[i]=k.spielerg2[i];}
        halbzeitnr=k.halbzeitnr;
        butler=k.butler;
        anzbdgescort=k.anzbdgescort;
        anzergein=k.anzergein;
        sandkasten=k.sandkasten;
        // Per-board imps still start as new empty vectors, since this source has none to copy.
        impsjeboardhome=new Vector<Integer>();
        impsjeboardgast=new Vector<Integer>();
        impsjeboardko=new Vector<Integer>();
        anzsegmente=1;
        anzbdsegment=k.anzboards;
    }
    
    @Override
    public void convert(KampfNeu5 k){
        // From this form on, imps pass through unscaled, though still only when the source value
        // is positive.
        home        =k.home;
        gast        =k.gast;
        if (k.impshome1>0) impshome1=k.impshome1;
        if (k.impshome2>0) impshome2=k.impshome2;
        if (k.impsgast1>0) impsgast1=k.impsgast1;
        if (k.impsgast2>0) impsgast2=k.impsgast2;
        sphome      =k.sphome;
        spgast      =k.spgast;
        anzboards   =k.anzboards;
        tischreihe  =k.tischreihe;
        tischfarbe  =k.tischfarbe;
	zettelfarbe =k.zettelfarbe;
        flag        =k.flag;
        spielerh    =k.spielerh;
        spielerg    =k.spielerg;
        if (k.impshome1s>0) impshome1s=k.impshome1s;
        if (k.impshome2s>0) impshome2s=k.impshome2s;
        if (k.impsgast1s>0) impsgast1s=k.impsgast1s;
        if (k.impsgast2s>0) impsgast2s=k.impsgast2s;
        halbzeit    =k.halbzeit;
        anzboardss  =k.anzboardss;
        spielersegment=k.spielersegment;
        for (int i=0;i<6;i++) {spielerh2[i]=k.spielerh2[i];spielerg2[i]=k.spielerg2[i];}
        halbzeitnr=k.halbzeitnr;
        butler=k.butler;
        anzbdgescort=k.anzbdgescort;
        anzergein=k.anzergein;
        sandkasten=k.sandkasten;
        // The three per-board vectors are shared with the source, not copied.
        impsjeboardhome=k.impsjeboardhome;
        impsjeboardgast=k.impsjeboardgast;
        impsjeboardko=k.impsjeboardko;
        iskokampf=k.iskokampf;
        // The segment layout is still fixed at one segment covering anzboards.
        anzsegmente=1;
        anzbdsegment=k.anzboards;
    }
    
    @Override
    public void convert(KampfNeu6 k){
        // Adds the four strafimps fields, copied as they are.
        home        =k.home;
        gast        =k.gast;
        if (k.impshome1>0) impshome1=k.impshome1;
        if (k.impshome2>0) impshome2=k.impshome2;
        if (k.impsgast1>0) impsgast1=k.impsgast1;
        if (k.impsgast2>0) impsgast2=k.impsgast2;
        sphome      =k.sphome;
        spgast      =k.spgast;
        anzboards   =k.anzboards;
        tischreihe  =k.tischreihe;
        tischfarbe  =k.tischfarbe;
	zettelfarbe =k.zettelfarbe;
        flag        =k.flag;
        spielerh    =k.spielerh;
        spielerg    =k.spielerg;
        if (k.impshome1s>0) impshome1s=k.impshome1s;
        if (k.impshome2s>0) impshome2s=k.impshome2s;
        if (k.impsgast1s>0) impsgast1s=k.impsgast1s;
        if (k.impsgast2s>0) impsgast2s=k.impsgast2s;
        halbzeit    =k.halbzeit;
        anzboardss  =k.anzboardss;
        spielersegment=k.spielersegment;
        // Here the second player arrays are taken by reference and replace this object's own
        // arrays, instead of the element copy used for KampfNeu3 to KampfNeu5.
        spielerh2=k.spielerh2;
        spielerg2=k.spielerg2;
        halbzeitnr=k.halbzeitnr;
        butler=k.butler;
        anzbdgescort=k.anzbdgescort;
        anzergein=k.anzergein;
        sandkasten=k.sandkasten;
        impsjeboardhome=k.impsjeboardhome;
        impsjeboardgast=k.impsjeboardgast;
        impsjeboardko=k.impsjeboardko;
        iskokampf=k.iskokampf;
        anzsegmente=1;
        anzbdsegment=k.anzboards;
        strafimpshome=k.strafimpshome;
        strafimpsgast=k.strafimpsgast;
        strafimpshomes=k.strafimpshomes;
        strafimpsgasts=k.strafimpsgasts;
    }
    
    @Override
    public void convert(KampfNeu7 k){
        // The segment count and the boards per segment now come from the source instead of being
        // fixed.
        home        =k.home;
        gast        =k.gast;
        if (k.impshome1>0) impshome1=k.impshome1;
        if (k.impshome2>0) impshome2=k.impshome2;
        if (k.impsgast1>0) impsgast1=k.impsgast1;
        if (k.impsgast2>0) impsgast2=k.impsgast2;
        sphome      =k.sphome;
        spgast      =k.spgast;
        anzboards   =k.anzboards;
        tischreihe  =k.tischreihe;
        tischfarbe  =k.tischfarbe;
	zettelfarbe =k.zettelfarbe;
        flag        =k.flag;
        spielerh    =k.spielerh;
        spielerg    =k.spielerg;
        if (k.impshome1s>0) impshome1s=k.impshome1s;
        if (k.impshome2s>0) impshome2s=k.impshome2s;
        if (k.impsgast1s>0) impsgast1s=k.impsgast1s;
        if (k.impsgast2s>0) impsgast2s=k.impsgast2s;
        halbzeit    =k.halbzeit;
        anzboardss  =k.anzboardss;
        spielersegment=k.spielersegment;
        spielerh2=k.spielerh2;
        spielerg2=k.spielerg2;
        halbzeitnr=k.halbzeitnr;
        butler=k.butler;
        anzbdgescort=k.anzbdgescort;
        anzergein=k.anzergein;
        sandkasten=k.sandkasten;
        impsjeboardhome=k.impsjeboardhome;
        impsjeboardgast=k.impsjeboardgast;
        impsjeboardko=k.impsjeboardko;
        iskokampf=k.iskokampf;
        anzsegmente=k.anzsegmente;
        anzbdsegment=k.anzbdsegment;
        strafimpshome=k.strafimpshome;
        strafimpsgast=k.strafimpsgast;
        strafimpshomes=k.strafimpshomes;
        strafimpsgasts=k.strafimpsgasts;
        // The impscanceld fields and maximpscanceld are reset to zero, while anzboardscanceld,
        // canceldhome and canceldgast are not assigned here and keep their earlier values.
        impscanceldhome=0;
        impscanceldgast=0;
        maximpscanceld=0;
    }
  
    public void convert(KampfNeu8 k) {
        // Copies the full field set of the KampfNeu7 case plus anzboardscanceld, canceldhome and
        // canceldgast, with no defaults; only the imps fields still require a positive source
        // value, and the arrays and vectors are shared with the source.
        home        =k.home;
        gast        =k.gast;
        if (k.impshome1>0) impshome1=k.impshome1;
        if (k.impshome2>0) impshome2=k.impshome2;
        if (k.impsgast1>0) impsgast1=k.impsgast1;
        if (k.impsgast2>0) impsgast2=k.impsgast2;
        sphome      =k.sphome;
        spgast      =k.spgast;
        anzboards   =k.anzboards;
        tischreihe  =k.tischreihe;
        tischfarbe  =k.tischfarbe;
	zettelfarbe =k.zettelfarbe;
        flag        =k.flag;
        spielerh    =k.spielerh;
        spielerg    =k.spielerg;
        if (k.impshome1s>0) impshome1s=k.impshome1s;
        if (k.impshome2s>0) impshome2s=k.impshome2s;
        if (k.impsgast1s>0) impsgast1s=k.impsgast1s;
        if (k.impsgast2s>0) impsgast2s=k.impsgast2s;
        halbzeit    =k.halbzeit;
        anzboardss  =k.anzboardss;
        spielersegment=k.spielersegment;
        spielerh2=k.spielerh2;
        spielerg2=k.spielerg2;
        halbzeitnr=k.halbzeitnr;
        butler=k.butler;
        anzbdgescort=k.anzbdgescort;
        anzergein=k.anzergein;
        sandkasten=k.sandkasten;
        impsjeboardhome=k.impsjeboardhome;
        impsjeboardgast=k.impsjeboardgast;
        impsjeboardko=k.impsjeboardko;
        iskokampf=k.iskokampf;
        anzsegmente=k.anzsegmente;
        anzbdsegment=k.anzbdsegment;
        strafimpshome=k.strafimpshome;
        strafimpsgast=k.strafimpsgast;
        strafimpshomes=k.strafimpshomes;
        strafimpsgasts=k.strafimpsgasts;
        // neu nachgefuehrt
        impscanceldhome=k.impscanceldhome;
        impscanceldgast=k.impscanceldgast;
        maximpscanceld=k.maximpscanceld;
        anzboardscanceld=k.anzboardscanceld;
        canceldhome=k.canceldhome;
        canceldgast=k.canceldgast;
    }

}
