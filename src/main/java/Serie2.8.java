import java.awt.print.Printable;
import java.util.Vector;
import javax.swing.JInternalFrame;

/**
 * Only entries from index 1 of liste are processed, and row 0 of each daten vector serves as the
 * zero base for the running totals.
 */
class Serie2 extends JInternalFrame implements Printable {
	Vector liste;
	int mindest, streich, bonus;

	/**
	 * Recomputes running totals for rows 1..anz of every entry. The first mindest+streich games
	 * are summed, and up to streich of the weakest are struck once. In the next bonus games a
	 * result is kept only if it beats the running ratio. After that every result is added.
	 */
	public void sortiere(int anz) {
		int anzt = anz;
		for (int ii = 1; ii < liste.size(); ii++) {
			SerieNeu2 sn = (SerieNeu2) liste.elementAt(ii);
			for (int j = 0;j < sn.daten.size();j++)	{
				// The two checks run one after the other, so a Serie1 is upgraded to Serie1a and
				// then to Serie1b in the same pass. Every row can then be cast to Serie1b.
				if ("Serie1".equals(sn.daten.elementAt(j).getClass().getName())) {
					sn.daten.setElementAt(Serie1a.konvert((Serie1)sn.daten.elementAt(j)),j);
				}
				
				if ("Serie1a".equals(sn.daten.elementAt(j).getClass().getName())) {
					sn.daten.setElementAt(Serie1b.konvert((Serie1a)sn.daten.elementAt(j)),j);
				}
			}
			
			Serie1b s = ((Serie1b)sn.daten.elementAt(0));
			s.summemp = 0;
			s.summevon = 0;
			s.summegespielt = 0;
			boolean streiche= false;
			// When streich is 0 this one-row array is only a placeholder; streiche stays false, so
			// it is never read.
			float suche[][];
			if (streich > 0) {
				suche = new float[streich][2];
				for (int k = 0; k < streich; k++) {
					// An empty slot has a ratio above any real one and index 0, which no candidate
					// can have because the search starts at row 1.
					suche[k][0] = 1000f;
					suche[k][1] = 0f;
				}
				streiche=true;
			} else
				suche = new float[1][2];
			// Missing rows up to anz are padded here, so the next loop may index up to anz.
			// Math.abs turns rows struck on an earlier call (-1) back into played ones, so each
			// call starts fresh.
			for (int j = 1; j < anzt + 1; j++) {
				//falls ergebnisse fehlen erzeuge Dummyeinträge
				if (j >= sn.daten.size()) {
					sn.daten.add(new Serie1b());
				}
				Serie1b sh = (Serie1b) (sn.daten.elementAt(j));
				Serie1b sh2 = (Serie1b) (sn.daten.elementAt(j - 1));
				sh.gespielt = Math.abs(sh.gespielt);
				sh.summegespielt = sh2.summegespielt + sh.gespielt;
				}
				for (int j = 1; j < anzt + 1; j++) {
					Serie1b sh = (Serie1b) (sn.daten.elementAt(j));
					Serie1b sh2 = (Serie1b) (sn.daten.elementAt(j - 1));
					//Hauptroutine Summe bilden
					if (sh.summegespielt <= mindest + streich) {
						sh.summemp = sh2.summemp + sh.mp;
						sh.summevon = sh2.summevon + sh.von;

					}
					//haben wir mindestanzahl erreicht muss gestrichen werden
					if ( ((sh.summegespielt == mindest + streich) || (j==anzt)) && streiche) {
						streiche=false;//gestrichen wird nur einmal
						int help=sh.summegespielt - mindest;
						help=Math.min(help,streich);
						if (help > 0) {
							for (int k = 1; k <= j;k++) {
								Serie1b sh3 = (Serie1b) (sn.daten.elementAt(k));
								if ((sh3.gespielt==1) && (sh3.mp > 0)) {
									// suche keeps the streich lowest ratios seen, in ascending
									// order. A new candidate replaces the last, largest slot, and
									// the swap pass restores the order.
									if ((sh3.mp / (float) sh3.von) < suche[streich-1][0]) {
										suche[streich-1][0]=sh3.mp / (float) sh3.von ;
										suche[streich-1][1]=k;
										//sortiere so dass niedrigstes erstes
										for (int l = 0; l < streich;l++)
											for (int l2 = l + 1; l2 < streich;l2++)
												if (suche[l][0] > suche[l2][0]) {
													float tmp=suche[l][0];
													suche[l][0]=suche[l2][0];
													suche[l2][0]=tmp;
													tmp=suche[l][1];
													suche[l][1]=suche[l2][1];
													suche[l2][1]=tmp;
												}
										
									}
								}
							}
							//gestrichene Ergebnisse abziehen
							for (int k=0;k < help;k++) {
								// Only the lowest help slots are removed, and only from this row's
								// totals, since later rows build on it; -1 marks a struck result.
								if (suche[k][1]>0) {
									Serie1b sh3 = (Serie1b) (sn.daten.elementAt((int)suche[k][1]));
									sh.summemp -= sh3.mp;
									sh.summevon -= sh3.von;
									sh3.gespielt	=	-1;
								}
							}
						}
					}
					//über Mindest+Streichanzahl wird ausgewertet ob bessere Ergebnisse erzielt wurde
					//mit dem Rest wird weitergerechnet
					if (sh.summegespielt > mindest + streich) {
						if (sh.summegespielt <= mindest + streich + bonus) {
							//es wird gezaehlt solange bis Bonus Anzahl erreicht
							if (sh.gespielt==1 && sh.mp>0) { 
								// A bonus game counts only if its ratio beats the average so far.
								// Otherwise the previous totals carry over and the game is marked
								// struck.
								if ((sh.mp / (float) sh.von)>(sh2.summemp / (float) sh2.summevon)) {
									//nimm mp
									sh.summemp = sh2.summemp + sh.mp;
									sh.summevon = sh2.summevon + sh.von;
								} else {
									//nimm mp von voriger Zeile
									sh.summemp = sh2.summemp;
									sh.summevon = sh2.summevon;
									sh.gespielt = -1;
								}
							} else { 
								sh.summemp = sh2.summemp;
								sh.summevon = sh2.summevon;
							}
						} else {
							
							// Past the bonus range every result is added unconditionally.
							sh.summemp = sh2.summemp + sh.mp;
							sh.summevon = sh2.summevon + sh.von;
						}
					}
				}
			}
	}

	/**
	 * Same scheme as sortiere, but each game counts as its own share: mp/von is scaled to per
	 * mille and rounded, with von fixed at 1000. Example: 45 of 60 adds 750 to summemp and 1000 to
	 * summevon.
	 */
	public void sortiereprozent(int anz) {
		int anzt = anz;
		 for (int ii = 1; ii < liste.size(); ii++) {
		      SerieNeu2 sn = (SerieNeu2)liste.elementAt(ii);
		     for (int j = 0;j < sn.daten.size();j++) {
		      if ("Serie1".equals(sn.daten.elementAt(j).getClass().getName()))
		       sn.daten.setElementAt(Serie1a.konvert((Serie1)sn.daten.elementAt(j)),j);
		      if ("Serie1a".equals(sn.daten.elementAt(j).getClass().getName()))
		       sn.daten.setElementAt(Serie1b.konvert((Serie1a)sn.daten.elementAt(j)),j);
		     }

		        Serie1b shn = (Serie1b)(sn.daten.elementAt(0));
		     shn.summemp = 0;
		     shn.summevon = 0;
		     shn.summegespielt = 0;
		     boolean streiche= false;
		     float suche[][];
		     if (streich > 0) {
		      suche = new float[streich][2];
		      for (int k = 0; k < streich;k++) {
		          suche[k][0] = 1000000f;
		          suche[k][1] = 0;
		          }
		          streiche=true;
		     } else
		      suche = new float[1][2];
		     for (int j = 1; j < anzt+1; j++) {
		      //falls ergebnisse fehlen erzeuge Dummyeinträge
		      if (j >= sn.daten.size()) sn.daten.add(new Serie1b());
		      Serie1b sh = (Serie1b)(sn.daten.elementAt(j));
		      Serie1b  sh2 = (Serie1b)(sn.daten.elementAt(j-1));
		      sh.gespielt=Math.abs(sh.gespielt);
		        	                sh.summegespielt = sh2.summegespielt + sh.gespielt;
		    }
		    for (int j = 1;j < anzt+1;j++) {
		        	              Serie1b  sh = (Serie1b)(sn.daten.elementAt(j));
		        	            	//Hauptroutine Summe bilden
		          Serie1b  sh2 = (Serie1b)(sn.daten.elementAt(j-1));
		        	           	 if (sh.summegespielt <= mindest + streich) {
		            // Unlike sortiere, unplayed rows or rows with von 0 add nothing here, which
		            // also avoids dividing by zero.
		            if (sh.gespielt==1 && sh.mp>0 && sh.von>0) {
		        	                  sh.summemp = sh2.summemp + Math.round((float)sh.mp*1000.0f/(float)sh.von);
		        		         sh.summevon = sh2.summevon + 1000;
		            } else {
		        	              sh.summemp = sh2.summemp;
		        	              sh.summevon = sh2.summevon;
		            }
		          }
		         	           	 //haben wir mindestanzahl erreicht muss gestrichen werden
		          if ( ((sh.summegespielt == mindest + streich) || (j==anzt)) && streiche) {
		        	            streiche=false;//gestrichen wird nur einmal
		        	            int help=sh.summegespielt - mindest;
		        	            help=Math.min(help,streich);
		        	            if (help > 0) {
		        	            	for (int k = 1; k <= j;k++) {
		                Serie1b sh3 = (Serie1b)(sn.daten.elementAt(k));
		                if ((sh3.gespielt==1) && (sh3.mp > 0) && (sh3.von>0)) {
		                  if ((sh3.mp / (float) sh3.von) < suche[streich-1][0]) {
		                	                suche[streich-1][0]=sh3.mp / (float) sh3.von ;
		                	                suche[streich-1][1]=k;
		                	                //sortiere so dass niedrigstes erstes
		                	                for (int l = 0; l < streich;l++)
		                	                  for (int l2 = l + 1; l2 < streich;l2++)
		                	                    if (suche[l][0] > suche[l2][0]) {
		                	                      float tmp=suche[l][0];
		                                      suche[l][0]=suche[l2][0];
		                                      suche[l2][0]=tmp;
		                                      tmp=suche[l][1];
		                                      suche[l][1]=suche[l2][1];
		                                      suche[l2][1]=tmp;
		                	                    }
		                	      
		                	              }
		                	           }
		                	          }
		                	          //gestrichene Ergebnisse abziehen
		                	          for (int k=0;k < help;k++) {
		                	          	if (suche[k][1]>0) {
		                	             Serie1b sh3 = (Serie1b)(sn.daten.elementAt((int)suche[k][1]));
		              	                if (sh3.von>0) {
		                	              // Subtracts the same rounded per-mille value that was
		                	              // added, keeping the totals consistent.
		                	              sh.summemp -=Math.round((float)sh3.mp*1000.0f/(float)sh3.von);
		                	              sh.summevon -= 1000;
		                	              sh3.gespielt = -1;
		              	                }
		                	              }
		                	          }
		                	        }
		          }
		        	          //über Mindest+Streichanzahl wird ausgewertet ob bessere Ergebnisse erzielt wurde
		        	          //mit dem Rest wird weitergerechnet
		        	          if (sh.summegespielt > mindest + streich) {
		            if (sh.summegespielt <= mindest + streich + bonus) {
		                	            //es wird gezaehlt solange bis Bonus Anzahl erreicht
		                	            if (sh.gespielt==1 && sh.mp>0 && sh.von>0) { 
		                	              if ((sh.mp / (float) sh.von)>(sh2.summemp / (float) sh2.summevon)) {
		                	                //nimm mp
		                	                sh.summemp = sh2.summemp + Math.round((float)sh.mp*1000.0f/(float)sh.von);
		                	                sh.summevon = sh2.summevon + 1000;
		                	              } else {
		                	                //nimm mp von voriger Zeile
		                	                sh.summemp = sh2.summemp;
		                	                sh.summevon = sh2.summevon;
		                	                sh.gespielt = -1;
		                	              }
		                	            } else { 
		                	              sh.summemp = sh2.summemp;
		                	              sh.summevon = sh2.summevon;
		                	            }
		                	          } else {
		                	        	          //rest wird aufsummiert
		                	        	            if (sh.mp>0 && sh.von>0) {
		            	                sh.summemp = sh2.summemp + Math.round((float)sh.mp*1000.0f/(float)sh.von);
		            	                sh.summevon = sh2.summevon + 1000;
		            	              } else {
		            	                sh.summemp = sh2.summemp;
		            	                sh.summevon = sh2.summevon;
		            	              }
		                	          }
		                	        }
		        	        }
		        	      }
		        	  	}

	public void sortiereplatz(int anz) {
	}

}
