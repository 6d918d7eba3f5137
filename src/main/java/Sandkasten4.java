import java.awt.Color;

@SuppressWarnings("serial")
class Sandkasten4 extends Sandkasten3 {

	boolean rematchflag; // Warnung wenn spaetere Runden uebersprungen werden
	int maxrematches; // max. Paarungsdifferenz wenn flag true ist
	boolean maxrematchflag;



	/**
	 * Runs after Sandkasten3() and its chain, so inherited fields keep their defaults, e.g. modus
	 * 3 and bdshift {0, 0, 32}.
	 */
	Sandkasten4(){

	    this.rematchflag=false;
	    this.maxrematches=0;
	    this.maxrematchflag=false;

	}

	// konversionskonstruktor von alteren Sandkasten 
	Sandkasten4(Sandkasten sa){
	    // Java picks the overload by the argument's declared type. A newer object held in a
	    // Sandkasten variable therefore comes here and loses its table and rematch settings.
	    this.modus=sa.modus;
	    this.bs1=sa.bs1;
	    this.bs2=sa.bs2;
	    this.bs3=sa.bs3;
	    this.bdshift[0]=sa.bdshift[0];
	    this.bdshift[1]=sa.bdshift[1];
	    this.bdshift[2]=sa.bdshift[2];

	    this.tischnr[0]=111;
	    this.tischnr[1]=222;
	    this.tischnr[2]=333;

	    this.tischfarbe="Rot";
	    this.tischcolor=Color.red;

	    this.rematches=0;

	    this.rematchflag=false;	// warnung wenn spaetere Runden uebersprungen werden
	    this.maxrematches=0; // max. paarungsdifferenz wenn rematchflag true ist
	    this.maxrematchflag=false;


	}

	// Konstruktor für Konvertierung
	Sandkasten4(Sandkasten2 sa){
	    // From Sandkasten2, table settings are copied and all rematch fields start at their
	    // defaults.
	    this.modus=sa.modus;
	    this.bs1=sa.bs1;
	    this.bs2=sa.bs2;
	    this.bs3=sa.bs3;
	    this.bdshift[0]=sa.bdshift[0];
	    this.bdshift[1]=sa.bdshift[1];
	    this.bdshift[2]=sa.bdshift[2];

	    this.tischnr[0]=sa.tischnr[0];
	    this.tischnr[1]=sa.tischnr[1];
	    this.tischnr[2]=sa.tischnr[2];

	    this.tischfarbe=sa.tischfarbe;
	    this.tischcolor=sa.tischcolor;

	    this.rematches=0;

	    this.rematchflag=false; // warnung wenn spaetere Runden uebersprungen werden
	    this.maxrematches=0; // max. paarungsdifferenz wenn rematchflag true ist
	    this.maxrematchflag=false;

	}

	// Konstruktor für Konvertierung
	Sandkasten4(Sandkasten3 sa){
	    // From Sandkasten3, rematches is copied, rematchflag is set when it is positive, and the
	    // other two rematch fields take their defaults.
	    this.modus=sa.modus;
	    this.bs1=sa.bs1;
	    this.bs2=sa.bs2;
	    this.bs3=sa.bs3;
	    this.bdshift[0]=sa.bdshift[0];
	    this.bdshift[1]=sa.bdshift[1];
	    this.bdshift[2]=sa.bdshift[2];

	    this.tischnr[0]=sa.tischnr[0];
	    this.tischnr[1]=sa.tischnr[1];
	    this.tischnr[2]=sa.tischnr[2];

	    this.tischfarbe=sa.tischfarbe;
	    this.tischcolor=sa.tischcolor;

	    this.rematches=sa.rematches;

	    if (this.rematches>0) this.rematchflag=true;
	    else this.rematchflag=false;
	    this.maxrematchflag=false;
	    this.maxrematches=0;
	}

}
