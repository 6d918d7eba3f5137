/*
 * Serializable settings holder like Platzierung, with an extra anzdurchgaenge vector; defaults are
 * four teams, two rounds, abrunde 0 and empty vectors.
 */
import java.io.Serializable;
import java.util.Vector;

class PlatzierungNeu implements Serializable
{
  int anzteams;
  Vector anzhalbzeiten;
  int abrunde;
  Vector anzbdjehalb;
	Vector anzdurchgaenge;
  int anzrunden;

  PlatzierungNeu()
  {
    //Default Wert
    anzteams=4;
    anzrunden=2;
    abrunde=0;
    anzhalbzeiten=new Vector();
    anzbdjehalb=new Vector();
		anzdurchgaenge = new Vector();
  }
}
