/**
 * Adds second-set imp fields, a halbzeit flag and a second board count, which start at zero and
 * false. convert(Kampf) copies the base fields and builds fresh default player arrays, 0..3 then
 * -1, -1. convert(KampfNeu) takes the source's player arrays by reference, so both objects share
 * them afterwards. Neither overload writes the fields added here, so they keep their current
 * values.
 */
class KampfNeu2 extends KampfNeu
{


    
    int impshome1s;
    int impshome2s;
    int impsgast1s;
    int impsgast2s;
    boolean halbzeit;
    int anzboardss=0;
    
    KampfNeu2()
    {
      super();
      halbzeit=false;
 
    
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


    }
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
      

    }


}// class kampf2
