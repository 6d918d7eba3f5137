/*
 * Serializable settings holder whose constructor sets four teams, two rounds, abrunde 0 and two
 * empty vectors.
 */
import java.io.Serializable;
import java.util.Vector;

class Platzierung implements Serializable
{
  int anzteams;
  Vector anzhalbzeiten;
  int abrunde;
  Vector anzbdjehalb;
  int anzrunden;

  Platzierung()
  {
    //Default Wert
    anzteams=4;
    anzrunden=2;
    abrunde=0;
    anzhalbzeiten=new Vector();
    anzbdjehalb=new Vector();
  }
}
