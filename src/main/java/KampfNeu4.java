/*
 * Adds a half-time number, a butler flag, sandkasten and two board counts to the match record.
 * Each convert overload reads one older match type, copies the fields that type defines, resets
 * the player segment data it lacks, and sets halbzeitnr to 0 and butler to false. anzbdgescort and
 * anzergein are both derived from the source's board totals; sandkasten is not written by any
 * convert and keeps its current value.
 */
import java.util.Vector;

class KampfNeu4 extends KampfNeu3
{

    int halbzeitnr;
    boolean butler;
    int sandkasten;
    int anzbdgescort;
    int anzergein;
    
    
    /**
     * All new fields start at zero or false; the super chain has already built the default player
     * arrays and the empty segment.
     */
    KampfNeu4()
    {
      super();
      
      halbzeitnr=0;
      butler=false;
      sandkasten=0;
      anzbdgescort=0;
      anzergein=0;
      
    
    }

    @Override
    public void convert(Kampf k)
    {
      home=k.home;
      gast=k.gast;
      impshome1=k.impshome1;
      impshome2=k.impshome2;
      impsgast1=k.impsgast1;
      impsgast2=k.impsgast2;
      sphome=k.sphome;
      spgast=k.spgast;
      anzboards=k.anzboards;
      tischreihe=k.tischreihe;
      tischfarbe=k.tischfarbe;
      zettelfarbe=k.zettelfarbe;
      flag=k.flag;

      spielerh = new int [6];  				//SpielernummerFeld von home mit longmatch
      for (int i=0;i<4;i++) spielerh[i]=i;
      spielerh[4]=-1;spielerh[5]=-1;
                
      spielerg = new int [6];				//SpielernummerFeld von gast mit longmatch
      for (int i=0; i<4; i++) spielerg[i]=i;
      spielerg[4]=-1;spielerg[5]=-1;


      spielersegment=new Vector();
      
      for (int i=0; i<6; i++)
      {
        spielerh2[i]=-1;
        spielerg2[i]=-1;
      }
      
      halbzeitnr=0;
      butler=false;
      // A plain Kampf has no second-set board count, so both counts equal anzboards alone.
      anzbdgescort=k.anzboards;
      anzergein=k.anzboards;
    
    }
    @Override
    public void convert(KampfNeu k)
    {
      home=k.home;
      gast=k.gast;
      impshome1=k.impshome1;
      impshome2=k.impshome2;
      impsgast1=k.impsgast1;
      impsgast2=k.impsgast2;
      sphome=k.sphome;
      spgast=k.spgast;
      anzboards=k.anzboards;
      tischreihe=k.tischreihe;
      tischfarbe=k.tischfarbe;
      zettelfarbe=k.zettelfarbe;
      flag=k.flag;
      spielerh=k.spielerh;
      spielerg=k.spielerg;
      
      spielersegment=new Vector();
      
      for (int i=0; i<6; i++)
      {
        spielerh2[i]=-1;
        spielerg2[i]=-1;
      }
      
      halbzeitnr=0;
      butler=false;
      anzbdgescort=k.anzboards;
      anzergein=k.anzboards;
    
    
    }

    @Override
    public void convert(KampfNeu2 k)
    {
      home=k.home;
      gast=k.gast;
      impshome1=k.impshome1;
      impshome2=k.impshome2;
      impsgast1=k.impsgast1;
      impsgast2=k.impsgast2;
      sphome=k.sphome;
      spgast=k.spgast;
      anzboards=k.anzboards;
      tischreihe=k.tischreihe;
      tischfarbe=k.tischfarbe;
      zettelfarbe=k.zettelfarbe;
      flag=k.flag;
      spielerh=k.spielerh;
      spielerg=k.spielerg;
      
      impshome1s=k.impshome1s;
      impshome2s=k.impshome2s;
      impsgast1s=k.impsgast1s;
      impsgast2s=k.impsgast2s;
      halbzeit=k.halbzeit;
      anzboardss=k.anzboardss;
      spielersegment=new Vector();
      
      for (int i=0; i<6; i++)
      {
        spielerh2[i]=-1;
        spielerg2[i]=-1;
      }
      
      halbzeitnr=0;
      butler=false;
      // anzboardss was copied from k just above and is read here from this object, so that
      // assignment must come first; for example anzboards 12 and anzboardss 8 give 20 for both
      // counts.
      anzbdgescort=k.anzboards+anzboardss;
      anzergein=k.anzboards+anzboardss;
    
    
    }
    public void convert(KampfNeu3 k)
    {
      home=k.home;
      gast=k.gast;
      impshome1=k.impshome1;
      impshome2=k.impshome2;
      impsgast1=k.impsgast1;
      impsgast2=k.impsgast2;
      sphome=k.sphome;
      spgast=k.spgast;
      anzboards=k.anzboards;
      tischreihe=k.tischreihe;
      tischfarbe=k.tischfarbe;
      zettelfarbe=k.zettelfarbe;
      flag=k.flag;
      spielerh=k.spielerh;
      spielerg=k.spielerg;
      
      impshome1s=k.impshome1s;
      impshome2s=k.impshome2s;
      impsgast1s=k.impsgast1s;
      impsgast2s=k.impsgast2s;
      halbzeit=k.halbzeit;
      anzboardss=k.anzboardss;
      // The segment vector is shared with k by reference, while the loop below copies spielerh2
      // and spielerg2 element by element into this object's own arrays.
      spielersegment=k.spielersegment;
      
      for (int i=0; i<6; i++)
      {
        spielerh2[i]=k.spielerh2[i];;
        spielerg2[i]=k.spielerg2[i];;
      }
      
      // KampfNeu3 has no half-time number or butler flag, so these are reset rather than copied.
      halbzeitnr=0;
      butler=false;
      anzbdgescort=k.anzboards+anzboardss;
      anzergein=k.anzboards+anzboardss;
    
    }


}// class kampf4
