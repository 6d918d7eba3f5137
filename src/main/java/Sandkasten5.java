import java.awt.Color;
import java.util.Vector;

@SuppressWarnings("serial")
class Sandkasten5 extends Sandkasten4 {

	/**
	 * Every constructor assigns a new empty Vector. It is not null after construction, and no
	 * conversion carries team numbers over.
	 */
	Vector<Integer> teamnummern;


	/**
	 * Sandkasten4() and its chain run first and set all inherited defaults.
	 */
	Sandkasten5(){

		teamnummern=new Vector<Integer>();

	}

	// konversionskonstruktor von alteren Sandkasten 
	Sandkasten5(Sandkasten sa){
	    // Fields a plain Sandkasten lacks get the same fixed values as in Sandkasten4(Sandkasten).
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

	    this.teamnummern=new Vector<Integer>();

	}

	// Konstruktor für Konvertierung
	Sandkasten5(Sandkasten2 sa){
	    // From Sandkasten2, table settings are copied and the rematch fields take their defaults.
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

	    this.teamnummern=new Vector<Integer>();

	}

	// Konstruktor für Konvertierung
	Sandkasten5(Sandkasten3 sa){
	    // From Sandkasten3, rematches is copied, rematchflag is set when it is positive, and the
	    // other rematch fields take their defaults.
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

	    this.teamnummern=new Vector<Integer>();

	}

	// Konstruktor für Konvertierung
	Sandkasten5(Sandkasten4 sa){
	    // From Sandkasten4 every setting is copied, including all three rematch fields; only
	    // teamnummern starts empty.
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

	    this.rematchflag=sa.rematchflag;
	    this.maxrematchflag=sa.maxrematchflag;
	    this.maxrematches=sa.maxrematches;

	    this.teamnummern=new Vector<Integer>();

	}


}
