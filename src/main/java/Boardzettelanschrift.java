/*
 * Serializable per-table record with int fields; erg1 and erg2 start at -1, scoregruppe at 1 and
 * zettelfarbe at white.
 */
import java.awt.Color;
import java.io.Serializable;

class Boardzettelanschrift implements Serializable{
  int nord,ost,erg1=-1,erg2=-1,sued,west,mpnord=0,mpost=0,
  anzbdnord=0,anzbdost=0,impsnord=0,impsost=0,tischreihe,
  scoregruppe=1;
  Color zettelfarbe=new Color(255,255,255);
  int eingabeflag=0;
  int prozentflagnord=0;
  int prozentflagost=0;
  int splitflag=0;
}
