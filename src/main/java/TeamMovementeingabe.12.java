import java.util.Vector;
import javax.swing.JInternalFrame;

// Internal frame for team movement input.
// getligatischbelegung builds the table layout and pairing data for a movement, fills in the seating and
// opponent bookkeeping, and returns the board-count figures for the movement.
class TeamMovementeingabe extends JInternalFrame
 {TeamDurchgangNeu6 durchgang;
  TeamTurnierFenster parent;
  Vector<Integer> sitzListe;
  TeamMovegrunddatenNeu movedaten;
  int aktTischreihe;
  Vector howtische;
  int aktDurchgang;
  /**
   * getligatischbelegung only appends to this vector.
   */
  Vector tische=new Vector();
  KlasseNeu3 klasse;
  String movename="";
  int anzthelp;
  boolean bdnrfortlaufend=false;
  Sandkasten5 sandmod;
  /**
   * Appends pair numbers to the teams in klasse, and entries to eint, tische and durchgang.tische.
   * With an odd table count, sandmod must be set and at least three tables must exist.
   */
  public int[] getligatischbelegung()
         {int teamnr;
	 int maxgruppe=0,maxpaare=0;
	 // in nl werden alle paare gespeichert, die nicht in der sitzliste stehen
	  // werden in der sitzliste nicht anzugebende resultate mit minus gespeichert
	 Vector nl=new Vector();
	 int lasttisch=movedaten.tische;
	 int maxb=0;
	 Vector eint=klasse.einteilung;

	 // gegner: bisherige gegner je team, anzbd: anzahl der begegnungen
	 Vector gegner[]=new Vector[movedaten.tische];
	 int anzbd[][]=new int[movedaten.tische][movedaten.tische+Math.abs(movedaten.nr[0])];
	 for (int i=0;i<movedaten.tische;i++)
	   {gegner[i]=new Vector();
	    // Every meeting count starts at 1, and only the first tische columns are preset.
	    for(int j=0;j<movedaten.tische;j++) anzbd[i][j]=1;
	   }
	 /*paarnr int[][][]. [tisch][nord-ost/0-1][runde] */
	 int paarnr[][][]=new int[movedaten.tische][2][movedaten.plusrunden*2];
	 movedaten.ende=movedaten.plusrunden;

	   {anzthelp=movedaten.tische/2;
	    // With an odd table count, three tables are set aside as sandbox tables and handled
	    // separately. For example, 7 tables give 2 regular tables plus 3 sandbox tables, while 8
	    // tables give 4 regular ones.
	    if (movedaten.tische%2==1) anzthelp=(movedaten.tische-3)/2;
	    for (int i=0;i<movedaten.tische;i++)
	       {int pnr1,pnr2,pindex;
	    	pnr1=1;
	    	pnr2=23;
	       for (int rd=0;rd<movedaten.plusrunden;rd++)
	       {
	            {Tischbelegung tib;
	        	 // Every round reads the same entry, start-1, of the table's list. start is
	        	 // 1-based.
	        	 tib=(Tischbelegung)((Vector)howtische.elementAt(i)).elementAt(movedaten.start-1);
	        	 // The table's seat number is shifted by |nr[0]|-1 to give a team index. For
	        	 // example, seat 2 with nr[0] = -5 gives 2+5-1 = 6.
	        	 teamnr=(tib.nord%100+Math.abs(movedaten.nr[0])-1);
	        	 // namen[0] is split into blocks of klasse.block teams. With block 10, team index
	        	 // 23 is block 2, position 3.
	        	 TeamListeNeu3 tl1=(TeamListeNeu3)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(teamnr/klasse.block)).elementAt(teamnr%klasse.block);
				 // The pair number is looked up in the team's paarnr list and appended only if
				 // absent. Each value therefore appears at most once, and later rounds reuse its
				 // index.
				 pindex=tl1.paarnr.indexOf(new Integer(pnr1));
	        	 if (pindex>=0) paarnr[i][0][rd]=pindex;
				 else
				   {paarnr[i][0][rd]=tl1.paarnr.size();
				    tl1.paarnr.add(new Integer(pnr1));
				    }
				 teamnr=(tib.ost%100+Math.abs(movedaten.nr[0])-1);
				 tl1=(TeamListeNeu3)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(teamnr/klasse.block)).elementAt(teamnr%klasse.block);
				  pindex=tl1.paarnr.indexOf(new Integer(pnr2));
	        	  if (pindex>=0) paarnr[i][1][rd]=pindex;
				  else
				   {paarnr[i][1][rd]=tl1.paarnr.size();
				    tl1.paarnr.add(new Integer(pnr2));
				    }

	              }
	            } // end runden
				} // end i (tische)
		  /*  Paarnummern bestimmt */
     }
	 Tischbelegung4[][] tischdat;
     Tischbelegung4[][] tischdat3;
     Tischdaten[] tischdat2, tischdat4;
     int lastrd;
     lastrd=movedaten.ende*2;

       if (movedaten.tische%2==0)
          {tischdat=new Tischbelegung4[movedaten.tische/2][movedaten.ende];
	       tischdat3=new Tischbelegung4[movedaten.tische/2][movedaten.ende];
     	  tischdat2=new Tischdaten[movedaten.tische/2];
	       tischdat4=new Tischdaten[movedaten.tische/2];
     	  for (int i=0;i<movedaten.tische/2;i++)
     	      {tischdat2[i]=new Tischdaten();
     	       tischdat2[i].anzboards=movedaten.boards;
     	       tischdat2[i].tischreihe=movedaten.tischreihe;
     	       tischdat2[i].tischfarbe=movedaten.tischfarbe;
     	       tischdat2[i].zettelfarbe=movedaten.zettelfarbe;
     	       tischdat2[i].nummer=movedaten.hammel+i;
     	       for (int j=0;j<movedaten.ende;j++) tischdat[i][j]=new Tischbelegung4();
     	       tischdat4[i]=new Tischdaten();
     	       tischdat4[i].anzboards=movedaten.boards;
     	       tischdat4[i].tischreihe=movedaten.tischreihe;
     	       tischdat4[i].tischfarbe=movedaten.tischfarbe2;
     	       tischdat4[i].nummer=movedaten.tischnr2+i;
     	       tischdat4[i].zettelfarbe=movedaten.zettelfarbe2;
     	       for (int j=0;j<movedaten.ende;j++) tischdat3[i][j]=new Tischbelegung4();
     	       }
     	} // end tische%2==0
     else /* ungerade tischzahl */
          {if (movedaten.ersetzeflag[2])
             {lastrd=2; tischdat=new Tischbelegung4[(movedaten.tische-3)/2+3][lastrd];}
            else
     	      {tischdat=new Tischbelegung4[(movedaten.tische-3)/2+3][lastrd];
     	       }
         tischdat2=new Tischdaten[(movedaten.tische-3)/2+3];
         tischdat3=new Tischbelegung4[(movedaten.tische-3)/2][movedaten.ende];
     	  tischdat4=new Tischdaten[(movedaten.tische-3)/2];
          for (int i=0;i<(movedaten.tische-3)/2;i++)
     	   {tischdat2[i]=new Tischdaten();
     	    tischdat2[i].anzboards=movedaten.boards;
     	    tischdat2[i].tischreihe=movedaten.tischreihe;
     	    tischdat2[i].tischfarbe=movedaten.tischfarbe;
     	    tischdat2[i].zettelfarbe=movedaten.zettelfarbe;
     	    tischdat2[i].nummer=movedaten.hammel+i;
     	    for (int j=0;j<movedaten.ende;j++) tischdat[i][j]=new Tischbelegung4();
     	    tischdat4[i]=new Tischdaten();
     	    tischdat4[i].anzboards=movedaten.boards;
     	    tischdat4[i].tischreihe=movedaten.tischreihe;
     	    tischdat4[i].tischfarbe=movedaten.tischfarbe2;
     	    tischdat4[i].nummer=movedaten.tischnr2+i;
     	    tischdat4[i].zettelfarbe=movedaten.zettelfarbe2;
     	    for (int j=0;j<movedaten.ende;j++) tischdat3[i][j]=new Tischbelegung4();
     	    }
     	/* die drei sandkastentische */
     	 for (int i=(movedaten.tische-3)/2;i<(movedaten.tische-3)/2+3;i++)
     	   {tischdat2[i]=new Tischdaten();
     	    // Sandbox tables play half the boards.
     	    tischdat2[i].anzboards=movedaten.boards/2;
     	    tischdat2[i].tischreihe=movedaten.tischreihe;
     	    tischdat2[i].tischfarbe=movedaten.tischfarbe;
     	    tischdat2[i].zettelfarbe=movedaten.zettelfarbe;
     	    tischdat2[i].nummer=movedaten.hammel+i;
     	    // The sandbox colour, slip colour and number replace the row defaults set just above.
     	    tischdat2[i].tischfarbe=sandmod.tischfarbe;
     	    tischdat2[i].zettelfarbe=sandmod.tischcolor;
     	    tischdat2[i].nummer=sandmod.tischnr[i-(movedaten.tische-3)/2];
     	    for (int j=0;j<lastrd;j++) tischdat[i][j]=new Tischbelegung4();
     	   }
      }

    // sitzliste ermitteln

     sitzListe.clear();
     // Only used when sitzflag is set and sitz[0] is positive. Each of that team's pairs gets the
     // code team*100 + j + 1.
     if (movedaten.sitzflag && movedaten.sitz[0]>0)
         {TeamListeNeu3 tl=(TeamListeNeu3)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(movedaten.sitz[0]/klasse.block)).elementAt(movedaten.sitz[0]%klasse.block);
          for (int j=0;j<tl.paarnr.size();j++)
             sitzListe.addElement(new Integer(Math.abs(tl.teamnummer)*100+j+1));
          } // end sitzflag


  int maxbshelp=0;
  for (int i=0;i<anzthelp;i++)
          {System.out.println("Tisch "+i);
           for (int j=0;j<movedaten.plusrunden;j++)
               {Tischbelegung tib;
           	   tib=(Tischbelegung)((Vector)howtische.elementAt(i)).elementAt(movedaten.start-1);
           	   int tnnord=(tib.nord%100+Math.abs(movedaten.nr[0])-1);
				   int paarnord=-1;
				   {if (tnnord>0) paarnord=paarnr[i][0][j];
				    }
				   System.out.println("Nord:"+tnnord+"<->"+paarnord);
				   // Seat code is team*100 + pair index + 1. For example, team 3 with pair index 1
				   // gives 302, and /100 and %100 take it apart again. An absent team (tnnord 0)
				   // gives 0*100 + (-1) + 1 = 0, an empty seat that every later >0 check skips.
				   tischdat[i][j].nord=tnnord*100+paarnord+1;
				   int tnost=(tib.ost%100+Math.abs(movedaten.nr[0])-1);
				   int paarost=-1;
				   {if (tnost>0) paarost=paarnr[i][1][j];
				    }
           	   tischdat[i][j].ost=tnost*100+paarost+1;
				   tischdat[i][j].sued=0;
				   tischdat[i][j].west=0;
				   // Board set alternates in pairs. A start set of 1 gives 1,0,3,2 over rounds
				   // 0..3, and a start set of 0 gives 0,1,2,3.
				   tischdat[i][j].boardsatz=(j+tib.boardsatz)%2+(j/2)*2;
				   // unterschiedliche boardsaetze nehmen auch unterschiedliche boardzahlen!
				   if (tib.boardsatz>1) {tischdat[i][j].boardsatz=j+tib.boardsatz+movedaten.plusrunden-2;}
				   maxbshelp=Math.max(maxbshelp,tischdat[i][j].boardsatz);
				   tischdat[i][j].anzboards=movedaten.boards;
				   tischdat[i][j].boardshift=movedaten.abboardnr;
      		   }
           }
    // Turns the highest set index into a count of sets. Sandbox sets above 1 are numbered from
    // this count upward.
    maxbshelp++;
  System.out.println("MAxbdsätze:"+maxbshelp);
  if (maxbshelp==0) maxbshelp=1;
      // sandkasten
      if (movedaten.tische%2==1)
	    {
	     int maxbds2=0;
	     for (int ii=(movedaten.tische-3);ii<movedaten.tische;ii++)
	         {Tischbelegung tib3;
	          tib3=(Tischbelegung)((Vector)howtische.elementAt(ii)).elementAt(movedaten.start-1);
	          System.out.println("bdsatz sandkasten: Tisch "+(ii+1)+" : "+tib3.boardsatz);
	          maxbds2=Math.max(maxbds2,tib3.boardsatz-1);
				}
			if (maxbds2==0) maxbds2=1;
			System.out.println("MAxbdsätze sandkasten:"+maxbds2+movedaten.ersetzeflag[1]+movedaten.ersetzeflag[2]);

         if (movedaten.ersetzeflag[1]) // halbe boardzahl je runde
     	      {for (int ii=(movedaten.tische-3);ii<movedaten.tische;ii++)
                 {int i=anzthelp+ii-movedaten.tische+3;
               int indexh=(ii-movedaten.tische+3);
 	            // Each pass fills two slots, 2j and 2j+1, so lastrd slots are filled in all.
 	            for (int j=0;j<lastrd/2;j++)
	               {Tischbelegung tib;
	                   // (ii-movedaten.tische+3); 1,2,0 sind die tische
	                int tnnord;
	                int paarnord;
	                Tischbelegung tib2;
	                // First half round: North comes from sandbox table (indexh+2)%3 and East from
	                // (indexh+1)%3. For indexh 0 that is tables 2 and 1. The second half round
	                // below swaps them. Pair indices always come from round 0.
	                tib=(Tischbelegung)((Vector)howtische.elementAt(
					          ((indexh+2)%3)+movedaten.tische-3)).elementAt(movedaten.start-1);
			          tnnord=(tib.nord%100+Math.abs(movedaten.nr[0])-1);
			          paarnord=paarnr[((indexh+2)%3)+movedaten.tische-3][0][0];

	                tib2=(Tischbelegung)((Vector)howtische.elementAt(((indexh+1)%3)+movedaten.tische-3)).elementAt(movedaten.start-1);
                   int tnost=(tib2.ost%100+Math.abs(movedaten.nr[0])-1);
                   int paarost=paarnr[((indexh+1)%3)+movedaten.tische-3][1][0];
	                Tischbelegung tib3;
	    			    tib3=(Tischbelegung)((Vector)howtische.elementAt(ii)).elementAt(movedaten.start-1);
					      tischdat[i][j*2].nord=tnnord*100+paarnord+1;
					      tischdat[i][j*2].ost=tnost*100+paarost+1;
					      tischdat[i][j*2].sued=0;
					      tischdat[i][j*2].west=0;
					      tischdat[i][j*2].boardsatz=(j*2+tib3.boardsatz)%2+j*2;
					      // unterschiedliche boardsaetze nehmen auch unterschiedliche boardzahlen!
					      if (tib3.boardsatz>1) {tischdat[i][j*2].boardsatz=maxbshelp*2+j;}
					      System.out.println(sandmod.bs3+" Runde "+j+" Boardsatz "+tib3.boardsatz+" -> "+tischdat[i][j*2].boardsatz);
					      tischdat[i][j*2].anzboards=movedaten.boards/2;
	                tischdat[i][j*2].boardshift=movedaten.abboardnr;
 					      if (tib3.boardsatz>1) {
	                  // Chosen so that boardshift + anzboards*boardsatz equals bs3-1. For example,
	                  // bs3 25, 4 boards and set 6 give 25-1-24 = 0. This uses the set of slot 0
	                  // for every even slot of the row.
	                  tischdat[i][j*2].boardshift=sandmod.bs3-1-tischdat[i][j*2].anzboards*tischdat[i][0].boardsatz;
						    }
					      // 2. runde
	                tib=(Tischbelegung)((Vector)howtische.elementAt(
			              ((indexh+1)%3)+movedaten.tische-3)).elementAt(movedaten.start-1);
				           tnnord=(tib.nord%100+Math.abs(movedaten.nr[0])-1);
				           paarnord=paarnr[((indexh+1)%3)+movedaten.tische-3][0][0];

	                tib2=(Tischbelegung)((Vector)howtische.elementAt(((indexh+2)%3)+movedaten.tische-3)).elementAt(movedaten.start-1);

                   tnost=(tib2.ost%100+Math.abs(movedaten.nr[0])-1);
                   paarost=paarnr[((indexh+2)%3)+movedaten.tische-3][1][0];
					         tischdat[i][2*j+1].nord=tnnord*100+paarnord+1;
					         tischdat[i][2*j+1].ost=tnost*100+paarost+1;
					         tischdat[i][2*j+1].sued=0;
					         tischdat[i][2*j+1].west=0;
					         tischdat[i][2*j+1].anzboards=movedaten.boards/2;
					         tischdat[i][2*j+1].boardsatz=(j*2+tib3.boardsatz)%2+j*2;
					         // unterschiedliche boardsaetze nehmen auch unterschiedliche boardzahlen!
					         if (tib3.boardsatz>1) {tischdat[i][2*j+1].boardsatz=maxbshelp*2+j;}
	                 tischdat[i][2*j+1].boardshift=movedaten.abboardnr;
					         if (tib3.boardsatz>1) {
	                  // Same rule, using the set of slot 1 for every odd slot of the row.
	                  tischdat[i][2*j+1].boardshift=sandmod.bs3-1-
	                  tischdat[i][2*j+1].anzboards*tischdat[i][1].boardsatz;
						         }
					         } // runden
					   } // ii
			  }
		  else // volle boardzahl je runde
                  {  for (int ii=(movedaten.tische-3);ii<movedaten.tische;ii++)
                 {int i=anzthelp+ii-movedaten.tische+3;
                  int indexh=(ii-movedaten.tische+3);
 	            for (int j=0;j<lastrd/2;j++)
	               {Tischbelegung tib;
	                   // (ii-movedaten.tische+3); 1,2,0 sind die tische
	                int tnnord;
	                int paarnord;
	                Tischbelegung tib2;
	                tib=(Tischbelegung)((Vector)howtische.elementAt(
					          ((indexh+2)%3)+movedaten.tische-3)).elementAt(movedaten.start-1);
			          tnnord=(tib.nord%100+Math.abs(movedaten.nr[0])-1);
			          paarnord=paarnr[((indexh+2)%3)+movedaten.tische-3][0][0];

	                tib2=(Tischbelegung)((Vector)howtische.elementAt(((indexh+1)%3)+movedaten.tische-3)).elementAt(movedaten.start-1);
                   int tnost=(tib2.ost%100+Math.abs(movedaten.nr[0])-1);
                   int paarost=paarnr[((indexh+1)%3)+movedaten.tische-3][1][0];
	                Tischbelegung tib3;
	    			    tib3=(Tischbelegung)((Vector)howtische.elementAt(ii)).elementAt(movedaten.start-1);
					      tischdat[i][j*2].nord=tnnord*100+paarnord+1;
						     tischdat[i][j*2].ost=tnost*100+paarost+1;
						     tischdat[i][j*2].sued=0;
						     tischdat[i][j*2].west=0;
					        tischdat[i][j*2].boardsatz=(j*2+tib3.boardsatz)%2+j*2;
					        tischdat[i][j*2].anzboards=movedaten.boards;
	                   tischdat[i][j*2].boardshift=movedaten.abboardnr;
 					        // In full-board mode, sets above 1 continue directly after maxbshelp.
 					        // The shift keeps boardshift + anzboards*boardsatz at bs3-1 for the
 					        // slot's own set.
 					        if (tib3.boardsatz>1) {tischdat[i][j*2].boardsatz=(maxbshelp)+j;
	                      tischdat[i][j*2].boardshift=sandmod.bs3-1-
	                  	          tischdat[i][j*2].anzboards*tischdat[i][j*2].boardsatz;}
						     System.out.println("XX Runde "+j+" Boardsatz "+tib3.boardsatz+" -> "+tischdat[i][j*2].boardsatz);
					        // 2. runde
	                tib=(Tischbelegung)((Vector)howtische.elementAt(((indexh+1)%3)
				                 +movedaten.tische-3)).elementAt(movedaten.start-1);
				           tnnord=(tib.nord%100+Math.abs(movedaten.nr[0])-1);
				           paarnord=paarnr[((indexh+1)%3)+movedaten.tische-3][0][0];

	                tib2=(Tischbelegung)((Vector)howtische.elementAt(((indexh+2)%3)+movedaten.tische-3)).elementAt(movedaten.start-1);

                   tnost=(tib2.ost%100+Math.abs(movedaten.nr[0])-1);
                   paarost=paarnr[((indexh+2)%3)+movedaten.tische-3][1][0];
						   tischdat[i][2*j+1].nord=tnnord*100+paarnord+1;
						     tischdat[i][2*j+1].ost=tnost*100+paarost+1;
						     tischdat[i][2*j+1].sued=0;
						     tischdat[i][2*j+1].west=0;
						     tischdat[i][2*j+1].anzboards=movedaten.boards;
						     tischdat[i][2*j+1].boardsatz=(j*2+tib3.boardsatz)%2+j*2;
						     tischdat[i][2*j+1].boardshift=movedaten.abboardnr;
					        if (tib3.boardsatz>1) {tischdat[i][2*j+1].boardsatz=maxbshelp+j;
	                   tischdat[i][2*j+1].boardshift=sandmod.bs3-1-
	                       tischdat[i][2*j+1].anzboards*tischdat[i][2*j+1].boardsatz;}

						     } // runden
					   } // ii
	          }
	      } // end sandkasten

  // The second table row takes its data from howtische entries anzthelp and up. It follows the
  // same code and board-set rules as the first row.
  for (int i=0;i<anzthelp;i++)
     {for (int j=0;j<movedaten.plusrunden;j++)
        {Tischbelegung tib;
	     tib=(Tischbelegung)((Vector)howtische.elementAt(i+anzthelp)).elementAt(movedaten.start-1);
	     int tnnord=(tib.nord%100+Math.abs(movedaten.nr[0])-1);
	     int paarnord=-1;
	     if (tnnord>0) paarnord=paarnr[(i+anzthelp)][0][j];
	     tischdat3[i][j].nord=tnnord*100+paarnord+1;
          int  tnost=(tib.ost%100+Math.abs(movedaten.nr[0])-1);
	       int paarost=-1;
		    if (tnost>0) paarost=paarnr[(i+anzthelp)][1][j];
	       tischdat3[i][j].ost=tnost*100+paarost+1;
	       tischdat3[i][j].sued=0;
		    tischdat3[i][j].west=0;
		    tischdat3[i][j].boardsatz=(j+tib.boardsatz)%2+(j/2)*2;
		    tischdat3[i][j].anzboards=movedaten.boards;
			 if (tib.boardsatz>1) tischdat3[i][j].boardsatz=j+tib.boardsatz+movedaten.plusrunden-2;
          tischdat3[i][j].boardshift=movedaten.abboardnr;
	       }
       }
 // Opponent slot is team%block minus |nr[0]|%block. For block 10, nr[0] = -5 and team 7, that is
 // 2. A first meeting is recorded in gegner, and each repeat raises anzbd.
 for (int i=0;i<anzthelp;i++)
{for (int j=0;j<movedaten.ende;j++)
   {if (tischdat[i][j].nord>0)
     {if (gegner[(tischdat[i][j].nord/100)%klasse.block-Math.abs(movedaten.nr[0])%klasse.block].contains(new Integer((tischdat[i][j].ost/100)%klasse.block)))
       {anzbd[(tischdat[i][j].nord/100)%klasse.block-Math.abs(movedaten.nr[0])%klasse.block][(tischdat[i][j].ost/100)%klasse.block-Math.abs(movedaten.nr[0])%klasse.block]++;}
        else
          {gegner[(tischdat[i][j].nord/100)%klasse.block-Math.abs(movedaten.nr[0])%klasse.block].add(new Integer((tischdat[i][j].ost/100)%klasse.block));}
      }
     int he;
     he=Math.max(tischdat[i][j].nord/100,tischdat[i][j].ost/100);
     // eint is grown until index he exists. Each new entry holds one [colour, direction] array per
     // durchgang, preset to empty strings. aktDurchgang is 1-based.
     for (int l=eint.size();l<=he;l++)
         {Vector kv=new Vector();
    			  for (int kk=0;kk<klasse.durchgaenge;kk++)
    				{Object[] dat=new Object[2];
        			    dat[0]=""; dat[1]="";
        			    kv.add(dat);
   			  }
    		   eint.add(kv);
             }
         // This runs before the seat-list codes are negated further down, so nord/100 and ost/100
         // are still non-negative indices into eint. An empty seat has code 0 and so writes into
         // entry 0.
         Vector kv=(Vector)eint.elementAt(tischdat[i][j].nord/100);
	     Object[] dat=(Object[])kv.elementAt(aktDurchgang-1);
         dat[0]=movedaten.tischfarbe;
         dat[1]="Nord/Süd";
         kv=(Vector)eint.elementAt(tischdat[i][j].ost/100);
	     dat=(Object[])kv.elementAt(aktDurchgang-1);
         dat[0]=movedaten.tischfarbe;
         dat[1]="Ost/West";
    }
   }
 if (movedaten.tische%2==1)
{for (int i=anzthelp;i<anzthelp+3;i++)
{for (int j=0;j<movedaten.ende;j++)
   {if (tischdat[i][j].nord>0)
     {if (gegner[(tischdat[i][j].nord/100)%klasse.block-Math.abs(movedaten.nr[0])%klasse.block].contains(new Integer((tischdat[i][j].ost/100)%klasse.block)))
       {anzbd[(tischdat[i][j].nord/100)%klasse.block-Math.abs(movedaten.nr[0])%klasse.block][(tischdat[i][j].ost/100)%klasse.block-1]++;}
        else
          {gegner[(tischdat[i][j].nord/100)%klasse.block-Math.abs(movedaten.nr[0])%klasse.block].add(new Integer((tischdat[i][j].ost/100)%klasse.block));}
      }
     int he;
     he=Math.max(tischdat[i][j].nord/100,tischdat[i][j].ost/100);
     for (int l=eint.size();l<=he;l++)
         {Vector kv=new Vector();
    			  for (int kk=0;kk<klasse.durchgaenge;kk++)
    				{Object[] dat=new Object[2];
        			    dat[0]=""; dat[1]="";
        			    kv.add(dat);
   			  }
    		   eint.add(kv);
             }
         Vector kv=(Vector)eint.elementAt(tischdat[i][j].nord/100);
	     Object[] dat=(Object[])kv.elementAt(aktDurchgang-1);
         dat[0]=movedaten.tischfarbe;
         dat[1]="Nord/Süd";
         kv=(Vector)eint.elementAt(tischdat[i][j].ost/100);
	     dat=(Object[])kv.elementAt(aktDurchgang-1);
         dat[0]=movedaten.tischfarbe;
         dat[1]="Ost/West";
    }
   }
 }

 for (int i=0;i<anzthelp;i++)
{for (int j=0;j<movedaten.ende;j++)
   {if (tischdat[i][j].nord>0)
     {if (gegner[(tischdat3[i][j].nord/100)%klasse.block-Math.abs(movedaten.nr[0])%klasse.block].contains(new Integer((tischdat3[i][j].ost/100)%klasse.block)))
       {anzbd[(tischdat3[i][j].nord/100)%klasse.block-Math.abs(movedaten.nr[0])%klasse.block][(tischdat3[i][j].ost/100)%klasse.block-Math.abs(movedaten.nr[0])%klasse.block]++;}
        else
          {gegner[(tischdat3[i][j].nord/100)%klasse.block-Math.abs(movedaten.nr[0])%klasse.block].add(new Integer((tischdat3[i][j].ost/100)%klasse.block));}
      }
     int he;
     he=Math.max(tischdat3[i][j].nord/100,tischdat3[i][j].ost/100);
     for (int l=eint.size();l<=he;l++)
         {Vector kv=new Vector();
    			  for (int kk=0;kk<klasse.durchgaenge;kk++)
    				{Object[] dat=new Object[2];
        			    dat[0]=""; dat[1]="";
        			    kv.add(dat);
   			  }
    		   eint.add(kv);
             }
     Vector kv=(Vector)eint.elementAt(tischdat3[i][j].nord/100);
	     Object[] dat=(Object[])kv.elementAt(aktDurchgang-1);
       // Second-row seats carry the second row's table colour.
       dat[0]=tischdat4[i].tischfarbe;
       dat[1]="Nord/Süd";
       kv=(Vector)eint.elementAt(tischdat3[i][j].ost/100);
	     dat=(Object[])kv.elementAt(aktDurchgang-1);
       dat[0]=tischdat4[i].tischfarbe;
       dat[1]="Ost/West";
    }
   }
 for(int i=0;i<anzthelp;i++)
   {Vector tisch=new Vector();
    for (int j=0;j<movedaten.ende;j++)
        {maxb=Math.max(maxb,tischdat[i][j].boardsatz);
         // Codes in sitzListe turn negative here. The >0 checks below then keep them out of nl,
         // maxgruppe and maxpaare, so the negation has to come before those checks.
         if (sitzListe.contains(new Integer(tischdat[i][j].nord)))
            tischdat[i][j].nord*=-1;
         if (sitzListe.contains(new Integer(tischdat[i][j].ost)))
            tischdat[i][j].ost*=-1;
         tisch.add(tischdat[i][j]);
         if (tischdat[i][j].nord>0) {
        	 maxgruppe=Math.max(maxgruppe, tischdat[i][j].nord/100);
        	 maxpaare=Math.max(maxpaare, tischdat[i][j].nord%100);
        	 nl.add(new Integer(tischdat[i][j].nord));
         }
         if (tischdat[i][j].ost>0) {
        	 maxgruppe=Math.max(maxgruppe, tischdat[i][j].ost/100);
        	 maxpaare=Math.max(maxpaare, tischdat[i][j].ost%100);
        	 nl.add(new Integer(tischdat[i][j].ost));
         }
             }
         // Row entry layout is [Tischdaten, round entries, movename, boards, 1]. The second-row
         // entries at 505 omit the trailing 1.
         Object[] dat=new Object[5];
         dat[0]=tischdat2[i];
         dat[1]=tisch;
         dat[2]=movename;
         dat[3]=new Integer(movedaten.boards);
         dat[4]=new Integer(1);
         tische.add(dat);
       }
  if (movedaten.tische%2==1)
    {for (int i=anzthelp;i<anzthelp+3;i++)
         {Vector tisch=new Vector();
         // Sandbox rows hand on lastrd slots, while regular rows hand on ende slots.
         for (int j=0;j<lastrd;j++)
             {System.out.println("Tisch "+i+" Boardsatz "+tischdat[i][j].boardsatz);
              maxb=Math.max(maxb,tischdat[i][j].boardsatz);
              if (sitzListe.contains(new Integer(tischdat[i][j].nord)))
                    tischdat[i][j].nord*=-1;
               if (sitzListe.contains(new Integer(tischdat[i][j].ost)))
                    tischdat[i][j].ost*=-1;
               tisch.add(tischdat[i][j]);
               if (tischdat[i][j].nord>0) {
            	  maxgruppe=Math.max(maxgruppe, tischdat[i][j].nord/100);
              	 maxpaare=Math.max(maxpaare, tischdat[i][j].nord%100);
               nl.add(new Integer(tischdat[i][j].nord));
               }
               if (tischdat[i][j].ost>0) {
                maxgruppe=Math.max(maxgruppe, tischdat[i][j].ost/100);
               	 maxpaare=Math.max(maxpaare, tischdat[i][j].ost%100);
                nl.add(new Integer(tischdat[i][j].ost));
               }
               }
         Object[] dat=new Object[5];
         dat[0]=tischdat2[i];
         dat[1]=tisch;
         dat[2]=movename;
         dat[3]=new Integer(movedaten.boards);
         dat[4]=new Integer(1);
         tische.add(dat);

         }
     }
	Vector tische2=new Vector();

     for(int i=0;i<anzthelp;i++)
        {Vector tisch=new Vector();
         for (int j=0;j<movedaten.ende;j++)
             {
              maxb=Math.max(maxb,tischdat3[i][j].boardsatz);
              if (sitzListe.contains(new Integer(tischdat3[i][j].nord)))
                    tischdat3[i][j].nord*=-1;
               if (sitzListe.contains(new Integer(tischdat3[i][j].ost)))
                    tischdat3[i][j].ost*=-1;
               tisch.add(tischdat3[i][j]);
               if (tischdat3[i][j].nord>0) {
            	   maxgruppe=Math.max(maxgruppe, tischdat3[i][j].nord/100);
              	 maxpaare=Math.max(maxpaare, tischdat3[i][j].nord%100);
               	nl.add(new Integer(tischdat3[i][j].nord));
               }
               if (tischdat3[i][j].ost>0) {
            	   maxgruppe=Math.max(maxgruppe, tischdat3[i][j].ost/100);
              	 maxpaare=Math.max(maxpaare, tischdat3[i][j].ost%100);
              	nl.add(new Integer(tischdat3[i][j].ost));
               }
            }
         Object[] dat=new Object[4];
         dat[0]=tischdat4[i];
         dat[1]=tisch;
         dat[2]=movename;
         dat[3]=new Integer(movedaten.boards);
         tische2.add(dat);
         }



   // Vector.add(index, element) throws if index exceeds the current size. Enough rows must already
   // exist in durchgang.tische. For aktTischreihe 1, the second row goes in at index 1.
   durchgang.tische.add(aktTischreihe*2-1,tische2);
  int maxbd=0;
  for (int i=0;i<gegner.length;i++) for (int j=0;j<gegner.length;j++) maxbd=Math.max(maxbd,anzbd[i][j]);
  // In a Liga, the figure comes from the round count instead of repeated meetings. For example,
  // plusrunden 3 and boards 8 give reti[0] = 24.
  if (parent.turnier.art.equals("Liga"))
	 {maxbd=movedaten.plusrunden;
	  maxbd--;
	  System.out.println(movedaten.ersetzeflag[2]+" "+movedaten.plusrunden+" Liga: Maxb "+maxb+" *boards "+movedaten.boards);
	 }
  movedaten.maxboards=movedaten.boards*(maxbd+1);
  // reti[0] is (maxbd+1)*boards, reti[1] is (highest board set + 1)*boards, and reti[2] is 0
  // unless board numbers run on. With maxb 3 and 8 boards, reti[1] is 32.
  int[] reti=new int[3];
  reti[0]=(maxbd+1)*movedaten.boards;
  reti[1]=(maxb+1)*movedaten.boards;
  if (!bdnrfortlaufend) reti[2]=0;
  else reti[2]=(maxbd+1)*movedaten.boards;
  // sandkastenhack
  if ((movedaten.ersetzeflag[1]|| movedaten.ersetzeflag[2]) && movedaten.plusrunden==1) {reti[0]=(maxbd+1)*movedaten.boards;reti[1]=(maxb+1)*movedaten.boards/2;}
  return reti;
}
}
