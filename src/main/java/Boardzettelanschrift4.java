/*
 * Extends the Boardzettelanschrift3 record with table-level fields and a list called normal, and
 * lets an instance be filled from any of the three earlier record types. Each clone overload
 * copies the fields its source type has, resets the fields that type lacks to fixed defaults, and
 * always rebuilds normal with a single default entry; the other fields declared here are left
 * untouched by all three.
 */
import java.util.Vector;

//=========================================Boardzettel=================================================================================
	class Boardzettelanschrift4 extends Boardzettelanschrift3
	{
	    int consecutive = 0;
	    int tischscore = -1;
		int mpplus = 0;
		int mpminus = 0;
		String kontrakttisch = "";

	    /**
	     * Holds Object[3] entries; every clone call replaces it with one entry of an empty String,
	     * Integer -1 and Integer 100, so after cloning it is never empty.
	     */
	    Vector normal = new Vector();
		
		@Override
		public void clone(Boardzettelanschrift bz2)
		{
		    nord = bz2.nord;
		    ost = bz2.ost;
		    erg1 = bz2.erg1;
		    erg2 = bz2.erg2;
		    sued = bz2.sued;
		    west = bz2.west;
		    mpnord = bz2.mpnord;
		    mpost = bz2.mpost;
		    anzbdnord = bz2.anzbdnord;
		    anzbdost = bz2.anzbdost;
		    impsnord = bz2.impsnord;
		    impsost = bz2.impsost;
		    tischreihe = bz2.tischreihe;
		    scoregruppe = bz2.scoregruppe;
		    zettelfarbe = bz2.zettelfarbe;
		    eingabeflag = bz2.eingabeflag;
		    prozentflagnord = bz2.prozentflagnord;
		    prozentflagost = bz2.prozentflagost;
		    splitflag = bz2.splitflag;
		    // A Boardzettelanschrift source carries no weighting, contract, lead or erg0 data, so
		    // these start unweighted with a count of 1, empty strings and a fresh empty Vector.
		    gewichtet = false;
		    kontrakt = "";
			anzgewichtet = 1;
			erg0 = new Vector();
			ausspiel = "";


		    normal = new Vector();
			Object ob[] = new Object[3];
			ob[0] = "";
			ob[1] = new Integer(-1);
			ob[2] = new Integer(100);
			normal.add(ob);

		}
		@Override
		public void clone(Boardzettelanschrift2 bz2)
		{
		    nord = bz2.nord;
		    ost = bz2.ost;
		    erg1 = bz2.erg1;
		    erg2 = bz2.erg2;
		    sued = bz2.sued;
		    west = bz2.west;
		    mpnord = bz2.mpnord;
		    mpost = bz2.mpost;
		    anzbdnord = bz2.anzbdnord;
		    anzbdost = bz2.anzbdost;
		    impsnord = bz2.impsnord;
		    impsost = bz2.impsost;
		    tischreihe = bz2.tischreihe;
		    scoregruppe = bz2.scoregruppe;
		    zettelfarbe = bz2.zettelfarbe;
		    eingabeflag = bz2.eingabeflag;
		    prozentflagnord = bz2.prozentflagnord;
		    prozentflagost = bz2.prozentflagost;
		    splitflag = bz2.splitflag;
		    gewichtet = bz2.gewichtet;
		    kontrakt = bz2.kontrakt;
			anzgewichtet = bz2.anzgewichtet;
			erg0 = bz2.erg0;
			// Boardzettelanschrift2 has no lead field, so ausspiel is cleared; erg0 above is
			// assigned by reference, so both records share the same Vector.
			ausspiel = "";

		    normal = new Vector();
			Object ob[] = new Object[3];
			ob[0] = "";
			ob[1] = new Integer(-1);
			ob[2] = new Integer(100);
			normal.add(ob);

		}
	    
	    public void clone(Boardzettelanschrift3 bz2)
		{
		    nord = bz2.nord;
		    ost = bz2.ost;
		    erg1 = bz2.erg1;
		    erg2 = bz2.erg2;
		    sued = bz2.sued;
		    west = bz2.west;
		    mpnord = bz2.mpnord;
		    mpost = bz2.mpost;
		    anzbdnord = bz2.anzbdnord;
		    anzbdost = bz2.anzbdost;
		    impsnord = bz2.impsnord;
		    impsost = bz2.impsost;
		    tischreihe = bz2.tischreihe;
		    scoregruppe = bz2.scoregruppe;
		    zettelfarbe = bz2.zettelfarbe;
		    eingabeflag = bz2.eingabeflag;
		    prozentflagnord = bz2.prozentflagnord;
		    prozentflagost = bz2.prozentflagost;
		    splitflag = bz2.splitflag;
		    gewichtet = bz2.gewichtet;
		    kontrakt = bz2.kontrakt;
			anzgewichtet = bz2.anzgewichtet;
			erg0 = bz2.erg0;
			ausspiel = bz2.ausspiel;

		    normal = new Vector();
			Object ob[] = new Object[3];
			ob[0] = "";
			ob[1] = new Integer(-1);
			ob[2] = new Integer(100);
			normal.add(ob);

		}
	    
	    
	    }
