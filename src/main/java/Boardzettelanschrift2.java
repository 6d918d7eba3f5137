/*
 * Adds a weighting flag and count, a kontrakt string and a Vector erg0 to the base record, each
 * starting at a fixed default.
 */
import java.util.Vector;

class Boardzettelanschrift2 extends Boardzettelanschrift{
    boolean gewichtet=false;
    String kontrakt="";
    int anzgewichtet=1;
    Vector erg0=new Vector();
    /**
     * Copies every base field from bz2 into this object; the four added fields keep their current
     * values.
     */
    public void clone(Boardzettelanschrift bz2){ 
	nord=bz2.nord;
	ost=bz2.ost;
	erg1=bz2.erg1;
	erg2=bz2.erg2;
	sued=bz2.sued;
	west=bz2.west;
	mpnord=bz2.mpnord;
	mpost=bz2.mpost;
	anzbdnord=bz2.anzbdnord;
	anzbdost=bz2.anzbdost;
	impsnord=bz2.impsnord;
	impsost=bz2.impsost;
	tischreihe=bz2.tischreihe;
	scoregruppe=bz2.scoregruppe;
	zettelfarbe=bz2.zettelfarbe;
	eingabeflag=bz2.eingabeflag;
	prozentflagnord=bz2.prozentflagnord;
	prozentflagost=bz2.prozentflagost;
	splitflag=bz2.splitflag;
    }
}
