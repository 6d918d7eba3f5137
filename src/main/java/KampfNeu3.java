/*
 * Adds a player segment vector and a second pair of six-slot player arrays to the match record.
 * Each convert overload copies what its source type defines and resets the rest: the segment
 * becomes a new empty Vector and spielerh2/spielerg2 are filled with -1. Only convert(KampfNeu2)
 * also carries over the second-set imps, halbzeit and anzboardss.
 */
import java.util.Vector;

class KampfNeu3 extends KampfNeu2
{

    Vector spielersegment;
    int[] spielerh2;
    int[] spielerg2;
    
    KampfNeu3()
    {
      super();
      
 
      spielersegment=new Vector();
      
      // All six slots here start at -1, whereas spielerh/spielerg hold 0..3 in their first four
      // slots.
      spielerh2 = new int [6];			//SpielernummerFeld von home mit longmatch
      spielerg2 = new int [6];
      
      for (int i=0; i<6; i++)
      {
        spielerh2[i]=-1;
        spielerg2[i]=-1;
      }
      
        
      
    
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

      // A plain Kampf has no player arrays, so default ones are built instead of copied.
      spielerh = new int [6];  				//SpielernummerFeld von home mit longmatch
      for (int i=0;i<4;i++) spielerh[i]=i;
      spielerh[4]=-1;spielerh[5]=-1;
                
      spielerg = new int [6];				//SpielernummerFeld von gast mit longmatch
      for (int i=0; i<4; i++) spielerg[i]=i;
      spielerg[4]=-1;spielerg[5]=-1;


      spielersegment=new Vector();
      
      // Refilled in place, not reallocated, so this relies on the six-slot arrays created by the
      // constructor.
      for (int i=0; i<6; i++)
      {
        spielerh2[i]=-1;
        spielerg2[i]=-1;
      }
      
    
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
      // Taken by reference: this object and k share the same player arrays afterwards.
      spielerh=k.spielerh;
      spielerg=k.spielerg;
      
      spielersegment=new Vector();
      
      for (int i=0; i<6; i++)
      {
        spielerh2[i]=-1;
        spielerg2[i]=-1;
      }
    
    
    }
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
      // The segment vector and second player arrays are reset even here, since KampfNeu2 has
      // neither.
      spielersegment=new Vector();
      
      for (int i=0; i<6; i++)
      {
        spielerh2[i]=-1;
        spielerg2[i]=-1;
      }
      
      
    }


}// class kampf3
