import java.util.Vector;

class PlatzierungNeu1 extends PlatzierungNeu
{
  //Spaltenzuordnung
  int spzuordnung;

  //Spaltenzuordnungsmodus
  int spzuordnungmodus;
	
  //Boardnummer ab wann Normal ermittelt wird
  Vector<Integer> bdnrab;
	
  //zurück zu eigenem Boardsatz
  boolean backtowiss;
  
  //gibt je Halbzeit an, ob ein eigener Boardsatz gespielt wird
  Vector<Boolean> eigenerboardsatz;
  
  PlatzierungNeu1()
  {
    super();
    spzuordnung=1200;
    spzuordnungmodus=1;
    bdnrab=new Vector<Integer>();
    backtowiss=false;
    eigenerboardsatz=new Vector<Boolean>();
  }
	
	/**
	 * The copied Vectors are shallow clones of the originals.
	 */
	public static PlatzierungNeu1 convert(PlatzierungNeu pla)
	{
		PlatzierungNeu1 pl=new PlatzierungNeu1();
		pl.anzteams=pla.anzteams;
  	pl.anzhalbzeiten=(Vector)pla.anzhalbzeiten.clone();
  	pl.abrunde=pla.abrunde;
  	pl.anzbdjehalb=(Vector)pla.anzbdjehalb.clone();
		pl.anzdurchgaenge=(Vector)pla.anzdurchgaenge.clone();
  	pl.anzrunden=pla.anzrunden;
    // One entry per half; anzbdjehalb needs at least as many entries as anzhalbzeiten, or
    // elementAt throws.
    for (int i=0;i<pl.anzhalbzeiten.size();i++)
		{
          //kein eigener Boardsatz
          pl.eigenerboardsatz.add(false);
          //Boardnummer aus der Boardanzahl je Halbzeit
          pl.bdnrab.add(((Integer)pl.anzbdjehalb.elementAt(i)).intValue()%100+1);
		}
		return pl;
	}
}
