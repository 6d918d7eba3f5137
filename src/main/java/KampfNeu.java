/**
 * Extends the match record with six-slot player arrays for home and guest, initialised to 0, 1, 2,
 * 3, -1, -1. convert copies every base field from a plain Kampf, with zettelfarbe taken by
 * reference, but leaves both player arrays as they are.
 */
class KampfNeu extends Kampf
{


    int[] spielerh;
    int[] spielerg;
    
    
    KampfNeu()
    {
      super();
      
      spielerh = new int [6];  				//SpielernummerFeld von home mit longmatch
      for (int i=0;i<4;i++) spielerh[i]=i;
      spielerh[4]=-1;spielerh[5]=-1;
                
      spielerg = new int [6];				//SpielernummerFeld von gast mit longmatch
      for (int i=0; i<4; i++) spielerg[i]=i;
      spielerg[4]=-1;spielerg[5]=-1;

    
    }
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
    }


}// class KampfNeu
