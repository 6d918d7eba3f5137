import java.awt.Color;

@SuppressWarnings("serial")
class Sandkasten2 extends Sandkasten {
	
	int[] tischnr=new int[3];	// Brett Tischnummer für getrennte DGT (A=0,B=1,C=2)
	String tischfarbe;			// Bezeichner für Brett (A=0,B=1,C=2)

	Color tischcolor;			// Farbe für Brett (A=0,B=1,C=2)

	Sandkasten2(){

		tischnr[0]=0;
		tischnr[1]=0;
		tischnr[2]=0;

		tischfarbe="Rot";
		tischcolor=Color.red;

	}

	// Konstruktor für Konvertierung
	Sandkasten2(Sandkasten sa){
	    // The implicit Sandkasten() runs first, so bdshift already exists. tischnr gets 111, 222
	    // and 333 here, not the zeros the no-arg constructor sets.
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

	}
}
