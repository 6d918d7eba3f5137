import java.util.Collections;
import java.util.Vector;

import javax.swing.JInternalFrame;

/**
 * Keeps the settings shared by the score routines below: the row multiplier, the step table for
 * getimps and the trimming divisor for getdatum.
 */
class ScoreButler extends JInternalFrame
{
   /**
    * Both sides of the row comparison are multiplied by this, so with 0 every table row counts as
    * matching.
    */
   int wie;
   int imptab[];
   /**
    * Divisor for trimming in getdatum; 0 turns trimming off.
    */
   int anzstreich;

  
   /**
    * Lower two decimal digits of the magnitude, e.g. -1234 gives 34.
    */
   public int pkon(int i)
   {
      int help=Math.abs(i);
      help%=100;
      return help;
   }
   /**
    * Magnitude without its lower two decimal digits, e.g. -1234 gives 12.
    */
   public int gkon(int i)
   {
      int help=Math.abs(i);
      help /=100;
      return help;
   }
   /**
    * Scans until dif is no longer above imptab[j], so the table must hold an entry at least as
    * large as any dif passed in, or the index runs past its end. E.g. {10, 40, ...} with dif 25
    * stops at j=1 and returns 10.
    */
   public int getimps(int dif)
   {
      int j;
      for (j=0;dif > imptab[j];j++)
        ;
      return j*10;
   }

   /**
    * Builds every combination of scores the matching entries can produce. The result is [score
    * lists, weights]; both vectors are parallel, and the weights start at 100 for a single empty
    * list.
    */
   public Vector getdatumnsneu(Vector board,int i)
   {
      Vector scoresv=new Vector();
      Vector scoregev=new Vector();
      scoresv.add(new Vector());
      scoregev.add(new Float(100.F));
      
      Vector[] hv;
      Vector hv2h=new Vector();
      int anzgralt;
      Object[] obnorm;
      Object[] obge;
      
      int pos0;
      float helpint;

      Boardzettelanschrift4 an0=(Boardzettelanschrift4) board.elementAt(i);
      // The scan starts at index 1, so entry 0 never adds a score, even when it matches.
      for (int j=1;j<board.size();j++) {
         Boardzettelanschrift4 an=(Boardzettelanschrift4) board.elementAt(j);
		   // Only entries in the same score group and row, with bit 0 of eingabeflag set and
		   // prozentflagnord a multiple of 20, take part.
		   if ( (i!= j) &&( an0.scoregruppe == an.scoregruppe) && (an0.tischreihe*wie == an.tischreihe*wie) &&
              ((an.eingabeflag&1) == 1 )&& (an.prozentflagnord%20==0) ) {  /*geichwertige Paarung */ 
            // After this block the same entry also reaches the normal step below, so each
            // combination gets a second score from it.
            if (an.consecutive == 1) {  /* Boardscore einsetzen */
               if (an.gewichtet) {
                  hv=new Vector[scoresv.size()*an.erg0.size()];
                  anzgralt=scoresv.size();
                  // Each old list is shallow-cloned per branch so the branches can grow apart. The
                  // Integer elements are never changed, so sharing them is enough.
                  for (int k0=0;k0<an.normal.size()*an.erg0.size();k0++) {
                     for (int k=0;k<anzgralt;k++) {
                        hv[k0*anzgralt+k]=(Vector) ((Vector) scoresv.elementAt(k)).clone();
                     }
                     // Snapshot of the old weights, needed because scoregev is cleared before they
                     // are read.
                     hv2h=(Vector) scoregev.clone();
                  }
                  scoresv.clear();
                  scoregev.clear();
                  for (int n0=0;n0<an.normal.size();n0++) {
                     obnorm=(Object[]) an.normal.elementAt(n0);
                     for (int k0=0;k0<an.erg0.size();k0++) {
                        obge=(Object[]) an.erg0.elementAt(k0);
                        for (int k=0;k<anzgralt;k++) {
                           pos0=n0*an.normal.size()+k0;
                           if ( ((Integer) obnorm[1]).intValue() > ((Integer) obge[1]).intValue()) {
                               hv[pos0*anzgralt+k].add(new Integer(an.tischscore));
                           } else {
                               hv[pos0 * anzgralt + k].add(obge[1]);
                           }
                           scoresv.add(hv[pos0*anzgralt+k]);
                           helpint=((Number) hv2h.elementAt(k)).floatValue();
                           scoregev.add(new Float(helpint * ((Integer) obge[0]).intValue() *((Integer) obnorm[2]).intValue()/ 10000.F));
                        }
                     }                      
                  }
               } else {
                  hv=new Vector[scoresv.size()*an.erg0.size()];
                  anzgralt=scoresv.size();
                  for (int k0=0;k0<an.normal.size();k0++) {
                     for (int k=0;k<anzgralt;k++) {
                        hv[k0*anzgralt+k]=(Vector) ((Vector) scoresv.elementAt(k)).clone();
                     }
                     hv2h=(Vector) scoregev.clone();
                  }
                  scoresv.clear();
                  scoregev.clear();
                  for (int k0=0;k0<an.normal.size();k0++) {
                     obge=(Object[]) an.normal.elementAt(k0);
                     for (int k=0;k<anzgralt;k++) {
                        // The table score replaces erg1 whenever the entry in normal is higher.
                        if ( ((Integer) obge[1]).intValue() > an.erg1) {
                            hv[k0*anzgralt+k].add(new Integer(an.tischscore));
                        } else {
                            hv[k0*anzgralt+k].add(new Integer(an.erg1));
                        }
                        scoresv.add(hv[k0*anzgralt+k]);
                        helpint=((Number) hv2h.elementAt(k)).floatValue();
                        // The branch weight is the old weight times a percentage, e.g. 100 * 60 /
                        // 100 = 60.
                        scoregev.add(new Float(helpint * ((Integer) obge[2]).intValue()/ 100.F));
                     }
                  }                   
               }
            }
            /* normale Board */
            if (an.gewichtet) {
               hv=new Vector[scoresv.size()*an.erg0.size()];
               anzgralt=scoresv.size();
               for (int k0=0;k0<an.erg0.size();k0++) {
                  for (int k=0;k<anzgralt;k++) {
                     hv[k0*anzgralt+k]=(Vector) ((Vector) scoresv.elementAt(k)).clone();
                  }
                  hv2h=(Vector) scoregev.clone();
               }
               scoresv.clear();
               scoregev.clear();
               for (int k0=0;k0<an.erg0.size();k0++) {
                  obge=(Object[]) an.erg0.elementAt(k0);
                  for (int k=0;k<anzgralt;k++) {
                     hv[k0*anzgralt+k].add(obge[1]);
                     scoresv.add(hv[k0*anzgralt+k]);
                     helpint=((Number) hv2h.elementAt(k)).floatValue();
                     // Index 0 of an erg0 entry is the percentage here, while getdatumowneu reads
                     // index 2.
                     scoregev.add(new Float(helpint * ((Integer) obge[0]).intValue()/ 100.F));
                  }
               }
            } else {
               // An unweighted entry does not branch; it appends erg1 to every existing list.
               for (int k=0;k<scoresv.size();k++) {
                  ( (Vector) scoresv.elementAt((k))).add(new Integer(an.erg1));
               }                
            }
         }
      }

      Vector hvret=new Vector();
      hvret.add(scoresv);
      hvret.add(scoregev);
      return hvret;
   }

   /**
    * Mirrors getdatumnsneu with consecutive value 2, erg2, index 2 as the weight and the
    * comparison reversed.
    */
   public Vector getdatumowneu(Vector board,int i)
   {
      Vector scoresv=new Vector();
      Vector scoregev=new Vector();
      scoresv.add(new Vector());
      scoregev.add(new Float(100.F));
      
      Vector[] hv;
      Vector hv2h=new Vector();
      int anzgralt;
      Object[] obnorm;
      Object[] obge;
      
      int pos0;
      float helpint;

      Boardzettelanschrift4 an0=(Boardzettelanschrift4) board.elementAt(i);
      for (int j=1;j<board.size();j++) {
         Boardzettelanschrift4 an=(Boardzettelanschrift4) board.elementAt(j);
		   if ( (i!= j) &&( an0.scoregruppe == an.scoregruppe) && (an0.tischreihe*wie == an.tischreihe*wie) &&
              ((an.eingabeflag&1) == 1 )  && (an.prozentflagnord%20==0) ) {  /*geichwertige Paarung */ 
            if (an.consecutive == 2) {  /* Boardscore einsetzen */
               if (an.gewichtet) {
                  hv=new Vector[scoresv.size()*an.erg0.size()];
                  anzgralt=scoresv.size();
                  for (int k0=0;k0<an.normal.size()*an.erg0.size();k0++) {
                     for (int k=0;k<anzgralt;k++) {
                        hv[k0*anzgralt+k]=(Vector) ((Vector) scoresv.elementAt(k)).clone();
                     }
                     hv2h=(Vector) scoregev.clone();
                  }
                  scoresv.clear();
                  scoregev.clear();
                  for (int n0=0;n0<an.normal.size();n0++) {
                     obnorm=(Object[]) an.normal.elementAt(n0);
                     for (int k0=0;k0<an.erg0.size();k0++) {
                        obge=(Object[]) an.erg0.elementAt(k0);
                        for (int k=0;k<anzgralt;k++) {
                           pos0=n0*an.normal.size()+k0;
                           if ( ((Integer) obnorm[1]).intValue() < ((Integer) obge[1]).intValue()) {
                               hv[pos0*anzgralt+k].add(new Integer(an.tischscore));
                           } else {
                               hv[pos0 * anzgralt + k].add(obge[1]);
                           }
                           scoresv.add(hv[pos0*anzgralt+k]);
                           helpint=((Number) hv2h.elementAt(k)).floatValue();
                           scoregev.add(new Float(helpint * ((Integer) obge[2]).intValue() *((Integer) obnorm[2]).intValue()/ 10000.F));
                        }
                     }                      
                  }
               } else {
                  hv=new Vector[scoresv.size()*an.erg0.size()];
                  anzgralt=scoresv.size();
                  for (int k0=0;k0<an.normal.size();k0++) {
                     for (int k=0;k<anzgralt;k++) {
                        hv[k0*anzgralt+k]=(Vector) ((Vector) scoresv.elementAt(k)).clone();
                     }
                     hv2h=(Vector) scoregev.clone();
                  }
                  scoresv.clear();
                  scoregev.clear();
                  for (int k0=0;k0<an.normal.size();k0++) {
                     obge=(Object[]) an.normal.elementAt(k0);
                     for (int k=0;k<anzgralt;k++) {
                        if ( ((Integer) obge[1]).intValue() < an.erg2) {
                            hv[k0*anzgralt+k].add(new Integer(an.tischscore));
                        } else {
                            hv[k0*anzgralt+k].add(new Integer(an.erg2));
                        }
                        scoresv.add(hv[k0*anzgralt+k]);
                        helpint=((Number) hv2h.elementAt(k)).floatValue();
                        scoregev.add(new Float(helpint * ((Integer) obge[2]).intValue()/ 100.F));
                     }
                  }                   
               }
            }
            /* normale Board */
            if (an.gewichtet) {
               hv=new Vector[scoresv.size()*an.erg0.size()];
               anzgralt=scoresv.size();
               for (int k0=0;k0<an.erg0.size();k0++) {
                  for (int k=0;k<anzgralt;k++) {
                     hv[k0*anzgralt+k]=(Vector) ((Vector) scoresv.elementAt(k)).clone();
                  }
                  hv2h=(Vector) scoregev.clone();
               }
               scoresv.clear();
               scoregev.clear();
               for (int k0=0;k0<an.erg0.size();k0++) {
                  obge=(Object[]) an.erg0.elementAt(k0);
                  for (int k=0;k<anzgralt;k++) {
                     hv[k0*anzgralt+k].add(obge[1]);
                     scoresv.add(hv[k0*anzgralt+k]);
                     helpint=((Number) hv2h.elementAt(k)).floatValue();
                     scoregev.add(new Float(helpint * ((Integer) obge[2]).intValue()/ 100.F));
                  }
               }
            } else {
               for (int k=0;k<scoresv.size();k++) {
                  ( (Vector) scoresv.elementAt((k))).add(new Integer(an.erg2));
               }                
            }
         }
      }

      Vector hvret=new Vector();
      hvret.add(scoresv);
      hvret.add(scoregev);
      return hvret;
   }



   /**
    * hvh must hold only Integers, because they are sorted and cast.
    */
   public int getdatum(Vector hvh,int score)
   {
      int k1;
      int datumgesamt=0;
      int datum;
      int datumge;
      int scorer;
      int streich=0;
      Vector hv=(Vector) hvh.clone();
      hv.add(new Integer(score));
      if ( (hv.size()>4) && (anzstreich>0))
         streich=Math.round( (float) hv.size()/anzstreich);
      Collections.sort(hv);
      datum=0;
      for(k1=streich;k1<hv.size()-streich;k1++) {
         datum+=((Integer) hv.elementAt(k1)).intValue();
      }
      scorer=1;
      // The sign is split off so the rounding below works on the magnitude, e.g. sum -125 over 3
      // gives 42, then 40, then -40.
      if (datum <0) 
         scorer=-1;
      datum=Math.round( (float) Math.abs(datum)/( hv.size()-streich*2));
      datumge=Math.round(datum/10.F)*10*scorer;
      return datumge;
   }
   /**
    * Writes a kind code into bl[3] and the matching data into bl[5]. A weighted entry gives a list
    * of [percentage, score] pairs. The consecutive case appends the pair [erg1, mpplus - mpminus]
    * and sets mpnord to 4.
    */
   public void setergns(Boardzettelanschrift4 an,Object[] bl)
   {
      if (an.consecutive == 1) {
         bl[3]=new Integer(12);
         an.mpnord=4;
         Vector vh=new Vector();
         if (an.gewichtet) {
            bl[3]=new Integer(13);
            for(int index1=0;index1<an.erg0.size();index1++) {
               Object[] ob=(Object[]) an.erg0.elementAt(index1);
               Object[] obn=new Object[2];
               obn[0]=ob[0];
               obn[1]=ob[1];
               vh.add(obn);
            }
         }
         Object[] obn=new Object[2];                     
         obn[0]=new Integer(an.erg1);
         obn[1]=new Integer(an.mpplus-an.mpminus);
         vh.add(obn);
         bl[5]=vh;
      } else {
         if (an.gewichtet) {
            bl[3]=new Integer(11);
            Vector vh=new Vector();
            bl[5]=vh;
            for(int index1=0;index1<an.erg0.size();index1++) {
               Object[] ob=(Object[]) an.erg0.elementAt(index1);
               Object[] obn=new Object[2];
               obn[0]=ob[0];
               obn[1]=ob[1];
               vh.add(obn);
            }
         } else {
            bl[5]=new Integer(an.erg1);
         }
      }     
   }

   /**
    * Same as setergns, but it uses index 2 for the percentage, erg2, consecutive value 2 and
    * mpost.
    */
   public void setergow(Boardzettelanschrift4 an,Object[] bl)
   {
      if (an.consecutive == 2) {
         bl[3]=new Integer(12);
         an.mpost=4;
         Vector vh=new Vector();
         if (an.gewichtet) {
            bl[3]=new Integer(13);
            for(int index1=0;index1<an.erg0.size();index1++) {
               Object[] ob=(Object[]) an.erg0.elementAt(index1);
               Object[] obn=new Object[2];
               obn[0]=ob[2];
               obn[1]=ob[1];
               vh.add(obn);
            }
         }
         Object[] obn=new Object[2];                     
         obn[0]=new Integer(an.erg2);
         obn[1]=new Integer(an.mpplus-an.mpminus);
         vh.add(obn);
         bl[5]=vh;
      } else {
         if (an.gewichtet) {
            bl[3]=new Integer(11);
            Vector vh=new Vector();
            bl[5]=vh;
            for(int index1=0;index1<an.erg0.size();index1++) {
               Object[] ob=(Object[]) an.erg0.elementAt(index1);
               Object[] obn=new Object[2];
               obn[0]=ob[2];
               obn[1]=ob[1];
               vh.add(obn);
            }
         } else {
            bl[5]=new Integer(an.erg2);
           
         }
      }     
   }
 /**
  * Starts from the larger of help1 and ds, e.g. help1 3, ds 5, mpplus 2, mpminus 1, ti1 0, ti2 1
  * with consecutive equal to mod gives 5 + 1 + 5 = 11.
  */
 public int getpluscon(int help1,int ds,Boardzettelanschrift4 an,int ti1,int ti2,int mod)
   {
      int help=help1;
      if (ds > help)
         help=ds;
      if (an.consecutive==mod){
           help+=(an.mpplus-an.mpminus);
           if ((ds>(an.mpplus)) && (ti1==0))
              help +=ds;
           if ((ds>(an.mpminus)) && (ti2==0))
              help -=ds;
      }
      return help;
   }
 

}
