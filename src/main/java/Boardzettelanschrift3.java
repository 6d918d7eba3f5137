/*
 * Adds an ausspiel string to the record, plus two clone overloads that fill this object from an
 * older record type.
 */
import java.util.Vector;

class Boardzettelanschrift3 extends Boardzettelanschrift2{
    String ausspiel="";
    /**
     * For a base-type source, copies the shared fields and resets the fields added by
     * Boardzettelanschrift2 to their defaults with a fresh empty erg0; ausspiel is left unchanged.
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
	gewichtet=false;
	kontrakt="";
	anzgewichtet=1;
	erg0=new Vector();
    }
    /**
     * Java picks this overload when the argument's static type is Boardzettelanschrift2 or
     * Boardzettelanschrift3. It also copies the weighting fields and shares bz2's erg0 Vector, so
     * changes made through either object show in both; ausspiel is not copied.
     */
    public void clone(Boardzettelanschrift2 bz2){ 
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
	gewichtet=bz2.gewichtet;
	kontrakt=bz2.kontrakt;
	anzgewichtet=bz2.anzgewichtet;
	erg0=bz2.erg0;

    }
}
