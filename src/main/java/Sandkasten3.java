/*
 * Adds a rematch count to the second settings level and builds an object either with defaults or
 * by converting one from an earlier level. Converting from the base level sets the three table
 * numbers to fixed values and the colour to red. Converting from the second level copies the table
 * numbers, label and colour instead. Both conversions start rematches at zero.
 */
import java.awt.Color;

@SuppressWarnings("serial")
class Sandkasten3 extends Sandkasten2 {

	int rematches; // max. anz. von Mehrfachbegegnungen

	Sandkasten3(){

	    rematches=0;

	}

	//	 Konstruktor für Konvertierung
	Sandkasten3(Sandkasten sa){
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

	}

	// Konstruktor für Konvertierung
	Sandkasten3(Sandkasten2 sa){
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
	}

}
