import java.util.Vector;

import javax.swing.JInternalFrame;

/** <pre>
 * Wertung nach IMPs
 * </pre>
 * */

class ScoreIMPsAroundGesamt extends JInternalFrame
{

int aktDurchgang;

TurnierFenster parent;

Vector paarnamen; //=> Gesamt

int[] imptab;


private void setrunden(int paarnr,Tischbelegung4 t,int j) //setzt die Rundennummer j+1 in die Boarddaten des Paares
{
int anzbd=t.anzboards; //Anzahl Boards
if( gkon(paarnr)<paarnamen.size() )
 {
 Vector h=(Vector)paarnamen.elementAt(gkon(paarnr)); //Mannsch.liste
 if( pkon(paarnr)<h.size() )
  {
  NameListeNeu2 pl=(NameListeNeu2)h.elementAt(pkon(paarnr));
  if( pl.nummer>0 )
   {
   Vector h2=(Vector)pl.einzel.elementAt(aktDurchgang-1);
   for( int k=0;k<t.anzboards;k++ ) //alle Boards
     { int k2;if( t.boardsatz>=0 ) k2=t.boardsatz*anzbd+k+1;
                                else k2=(t.boardsatz*-1-1)*anzbd+k+1;
     Object[] bl1=(Object[])h2.elementAt(k2); //Boarddat.
     bl1[2]=new Integer(j+1);
     }
   if( !t.bnrzusatz.isEmpty() )
     {
     for( int k=0;k<t.bnrzusatz.size();k++ ) //alle Boards zus.
      {
      int k2=(Integer)t.bnrzusatz.elementAt(k);
      Object[] bl1=(Object[])h2.elementAt( k2); //Boarddat.
      bl1[2]=new Integer(j+1);
      }
     }
   if( t.zusatz>0 )
     {
     Object[] bl1=(Object[])h2.elementAt(t.zusatz); //Boarddat.
     bl1[2]=new Integer(j+1);
     }
   }
  }
 }
}


public int getimps(int dif)
 { int j=0;while( dif>imptab[j] ) j++;
   return j;}


public void getmaxns(Boardzettelanschrift4 an,int maxmp,int ds,Object[] bl)
 {
  System.out.println("IMPS: "+maxmp+" DS "+ds);
  if( ds>maxmp )
  {if( an.consecutive==1 ) bl[0]=new Integer(ds-maxmp+an.impsnord);
    else bl[0]=new Integer( ds );
  }else bl[0]=new Integer( an.impsnord);
  System.out.println("  ==> "+bl[0]);
 }


public void setergns(Boardzettelanschrift4 an,Object[] bl)
 {
 if( an.consecutive==1 ) { bl[3]=new Integer(12);Vector vh=new Vector();
                           if( an.gewichtet )
                                { bl[3]=new Integer(13);
                                  for( int i=0;i<an.erg0.size();i++ )
                        	           { Object[] ob=(Object[])an.erg0.elementAt(i);
                        	              Object[] obn=new Object[2];obn[0]=ob[0];obn[1]=ob[1];
                        	              vh.add(obn);
                        		           }
                                }
                           Object[] obn=new Object[2];obn[0]=new Integer(an.erg1);obn[1]=
                                        		         new Integer(an.mpplus-an.mpminus);
                           vh.add(obn);bl[5]=vh;}
  else if( an.gewichtet ) { bl[3]=new Integer(11);Vector vh=new Vector();bl[5]=vh;
                             for( int i=0;i<an.erg0.size();i++ )
                        	   { Object[] ob=(Object[])an.erg0.elementAt(i);
                        	     Object[] obn=new Object[2];obn[0]=ob[0];obn[1]=ob[1];
                        	     vh.add(obn);
                        		}
                        	 }
       else {bl[5]=new Integer(an.erg1);}
 }//setergns


public void getmaxow(Boardzettelanschrift4 an,int maxmp,int ds,Object[] bl)
 {
 if( ds>maxmp )
  {
  if( an.consecutive==2 ) bl[0]=new Integer( ds-maxmp+an.impsost);
   else bl[0]=new Integer( ds );
  }
  else bl[0]=new Integer(an.impsost);
 }


public void setergow(Boardzettelanschrift4 an,Object[] bl)
 {
 if( an.consecutive==2 ) { bl[3]=new Integer(12);Vector vh=new Vector();
                            if( an.gewichtet )
                          { bl[3]=new Integer(13);
                    	    for( int i=0;i<an.erg0.size();i++ )
                        	{Object[] ob=(Object[])an.erg0.elementAt(i);
                        	 // East-West takes entry 2 of each erg0 row where North-South takes
                        	 // entry 0.
                        	 Object[] obn=new Object[2];obn[0]=ob[2];obn[1]=ob[1];
                        	 vh.add(obn);
                        	}
                          }
                            Object[] obn=new Object[2];obn[0]=new Integer(an.erg2);
                                       obn[1]=new Integer(an.mpplus-an.mpminus);
                                       vh.add(obn);
                                       bl[5]=vh;
                         }
  else if( an.gewichtet )
       { bl[3]=new Integer(11);Vector vh=new Vector();bl[5]=vh;
         for( int i=0;i<an.erg0.size();i++ )
           {Object[] ob=(Object[])an.erg0.elementAt(i);
            Object[] obn=new Object[2];obn[0]=ob[2];obn[1]=ob[1];
            vh.add(obn);
            }
         }
        else { bl[5]=new Integer(an.erg2);}
 }//setergow


/**
 * The pair number packs group and pair as group*100+pair, with the sign ignored: -1203 gives pair
 * 3 here and group 12 in gkon.
 */
public int pkon(int i) {int help=Math.abs(i);help%=100;return help;}
public int gkon(int i) {int help=Math.abs(i);help/=100;return help;}


public int getSP(int anzbd,int imps) //alte Tabelle
    {int[] sptab=new int[15];
    new Siegpunkttabelle(anzbd,sptab,false,parent.mer);
    int j=0;
    // imps are held in tenths and rounded to whole IMPs: -47 gives 5.
    int dif=Math.round(Math.abs(imps)/10.0f);
    dif=Math.abs(dif);
    while( dif>sptab[j] && j<14 ) j++;
    // j stops at 14 in the loop, and a difference beyond the last entry counts as 15. The winner's
    // score is capped at 25 while the loser's goes down to 0.
    if(dif>sptab[14] ) j=15;
    int sperg1=15+j;if( sperg1>25) sperg1=25;
    int sperg2=15-j;
    // The result is scaled by 10. With j=3 the winner gets 180 and the loser 120.
    if( imps>=0 ) return sperg1*10; else return sperg2*10;
    }

public int getSPNeu(int anzbd,int imps) //neue Tabelle
	{int[] VPtab=new VP_Neu().getVP(anzbd);
    int dif=Math.round(Math.abs(imps)/10.0f);
    int vp=2000;
 	// A difference past the end of the table gives the winner the full 2000. The loser always gets
 	// the rest, so both sides sum to 2000.
 	if( dif<VPtab.length ) vp=VPtab[dif];
 	System.out.println(imps+" -> "+vp);

 	if( imps>=0 ) return vp; else return 2000-vp;
	}


public Boardzettelanschrift4 clone(Boardzettelanschrift4 an)
 { Boardzettelanschrift4 an2=new Boardzettelanschrift4();
   an2.nord=an.nord; an2.ost=an.ost; an2.erg1=an.erg1; an2.erg2=an.erg2;
   an2.sued=an.sued; an2.west=an.west;
   an2.mpnord=an.mpnord; an2.mpost=an.mpost;
   an2.anzbdnord=an.anzbdnord; an2.anzbdost=an.anzbdost;
   an2.impsnord=an.impsnord; an2.impsost=an.impsost;
   an2.tischreihe=an.tischreihe;
   an2.scoregruppe=an.scoregruppe;
   an2.zettelfarbe=an.zettelfarbe;
   an2.eingabeflag=an.eingabeflag;
   an2.prozentflagnord=an.prozentflagnord; an2.prozentflagost=an.prozentflagost;
   an2.splitflag=an.splitflag;
   an2.gewichtet=an.gewichtet;
   an2.kontrakt=an.kontrakt;
   an2.anzgewichtet=an.anzgewichtet;
   // erg0 is shared with the original. normal is a new Vector holding the same elements.
   an2.erg0=an.erg0;
   an2.ausspiel=an.ausspiel;
   an2.normal=(Vector)an.normal.clone();
   an2.consecutive=an.consecutive;
   an2.tischscore=an.tischscore;
   an2.mpplus=an.mpplus;an2.mpminus=an.mpminus;
   an2.kontrakttisch=an.kontrakttisch;

   return an2;
 }


}
