import java.io.Serializable;

/**
 * Serialized settings base; Sandkasten2 to Sandkasten5 each add fields and can be built from older
 * classes.
 */
class Sandkasten implements Serializable {

	int modus;

	int bs1,bs2,bs3;// anzahl DWZ Brett 1,2,3

	int[] bdshift=new int[3]; // Brett Anzahldifferenz

	int tischreihe;     // Versetzung der Tische zum DGT pro Runde

	Sandkasten(){

		modus=3;
		bs1=0;
		bs2=0;
		bs3=1;

		bdshift[0]=0;
		bdshift[1]=0;
		bdshift[2]=32;

	}

}
