import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

/**
 * Internal frame holding generated or imported hands and their statistics. The per-run counters
 * are reset on each call; the "gesamt" counters keep accumulating across calls.
 */
@SuppressWarnings("serial")
class HandGenerator extends JInternalFrame implements Serializable,ActionListener,Printable,PropertyChangeListener{   
    
	JButton tbut;
	/**
	 * Rank order within a suit. Positions 0..3 are the honours scored 4, 3, 2 and 1, and positions
	 * 0..4 are the cards counted in pkt columns 1..5.
	 */
	String[] kartensymbol={"A","K","D","B","10","9","8","7","6","5","4","3","2"};
	//----für Statistikanzeigen-----------
	int[]      handvert=new int[24];       // Anzahl aktuelle Verteilung horizontal
	int[]      farbvert=new int[24];       // Anzahl aktuelle Verteilung vertikal
	/**
	 * After getstatistik folds it, the row is the number of cards one pair holds in a suit. Column
	 * i counts the split i against 13-row-i of the rest, and column 13 holds the row total.
	 */
	int[][]    restk   =new int[14][14];   // Restkarten in den Farben [anz. Kartenf1][anz. Kartenf2] 
	int[][]    pkt     =new int[4][6];     // je Spieler: Figurenpunkte, Anzahl A, K, D, B, 10
	int[]      anzsingle=new int[5];       // Anzahl der Boards nach Zahl der Hände mit Singleton/Chicane
	JLabel[][] pktl    =new JLabel[6][6];
	// gesamt
	int[][]    pktgesamt=new int[4][6];
	int[]      anzsinglegesamt=new int[5];
	int    []handvertgesamt=new int [24];     // Anzahl Verteilung horizontal gesamt
	int    []farbvertgesamt=new int [24];     // Anzahl Verteilung vertikal gesamt
	int      boardsgesamt     =0;                               
	int[][] scoregesamt      =new int[22][4];    // gespielte Kontrakte gesamt
	Vector handnrgesamt     =new Vector();
	Vector handanzgesamt    =new Vector();
	Vector handnrscoregesamt=new Vector();
	Vector handanzscoregesamt=new Vector();
		
	int[][] restkgesamt=new int[14][14];
	int[][] anzstichegesamt=new int[5][4];
	//============================================================================================
	Vector  boards     =new Vector();
	Vector  haende     =new Vector();     //==> alle Hände in Kartenreihenfolge in einem Vektor als intarray 
	JLabel[] nord;
	JLabel[] handv =new JLabel[24];  // anzeigen der jeweiligen horizontalen Verteilung
	JLabel[] handf =new JLabel[24];  // absolute Anzahl der horizontalen Verteilung
	JLabel[] farbv =new JLabel[24];  // anzeigen der jeweiligen vertikalen Verteilung
	JLabel[] farbf =new JLabel[24];
	JLabel  [][]vertprorest=new JLabel[14][14];   // Restkarten Verteilung -Anteile
	JLabel  [][]vertfrrest =new JLabel[14][14];   // Restkarten Verteilung -absolut   
	JLabel []singleprolabel=new JLabel[5];        // JL Singleton-Verteilung -Anteile
	JLabel []singlelabel   =new JLabel[5];        // JL Singleton-Verteilung -absolut
	JLabel merkl;
	JLabel merl;
	TitledBorder vertbt;
	int kennung  ;    // >0 Kennung des Generators anzeigen, sonst unbekannt, 0 keine Verteilung gefunden
	public int maxbd     ;    // Anzahl der Boards
	//for session-------------------
	TurnierFenster turnierfenster;             // gesetzt, wenn der Generator aus einem Turnierfenster aufgerufen wird
	PaarDurchgangNeu5 pdhelp       ;
	TeamDurchgangNeu6 tdhelp       ;
	Merlin frame;
	JButton  vertzuordnen;
	String hgversion="2.0";
	JScrollPane allscroll;
	int firstbnr=0;
	Vector stiche=new Vector();
	int[][] anzstiche=new int[5][4];
	JLabel[][] anstichl;
	JPanel kontraktpane;
	boolean boleandd;
	JMenuItem ddmenu;
	JMenuItem zurdnenmenu;
	String dddatei;
	DoubleDummy dd;
	DecimalFormat pktformater=new DecimalFormat("#.00");
	JLabel tborder;
	boolean liveticker;
	String aktdatei;           // aktuelle Dateiname
	//=============================================================================================
	/**
	 * ermittelt alle Statistiken für die Kartenverteilungen 
	 */
	public void getstatistik (){
	   	// prüfe, wieviele Hände in der aktuellen Verteilung sind
		int   abbd;       // Hand, ab der in die Gesamtstatistik gezählt wird
		// Hands with index >= abbd feed the gesamt totals. Starting at size() means none do,
		// unless kennung>0 resets it to 0 or an earlier count for the same kennung raises it, so
		// hands counted before are skipped.
		abbd=haende.size ();
		boards.clear();   // neu ermitteln
		int j,i,k,l,ii,help,help2,v,posi;
		int   sing;    // anzahl singletons
		int   anzbdstatistik=0;  // Anzahl der berücksichtigten Boards für die Statistik
		int[][] punktebd=new int[haende.size()][2];
		int helpi=-1;
		if (kennung ==0){  
			aktdatei="";
			tborder.setText("  keine Verteilungen generiert / importiert");
			tbut.setText("Handgenerator (?)");			
		}
		else{
			tborder.setText("  aktuelle Verteilung:  "+aktdatei+"  ("+maxbd+" Hände von "+haende.size ()+")");
			tbut.setText("Handgenerator ("+kennung+")");
			if (kennung>0){
				abbd=0;
			}
			// The lookup also runs for kennung<0, but only positive kennung are ever added below,
			// so it stays -1 there.
			helpi=handnrgesamt.indexOf(new Integer(kennung));
			if (helpi>=0){
				abbd=((Integer) handanzgesamt.elementAt (helpi)).intValue();
			}
			if (turnierfenster!=null){
				vertzuordnen.setEnabled(true);
				zurdnenmenu.setEnabled(true);
			}
		}
		for (i=0;i<24;i++){           // Aktuelle Verteilungen
			handvert[i]=0;
			farbvert[i]=0;
		}
		int[][] restkh=new int[14][14];
		for (i=0;i<14;i++){      // Restkarten  
			for (j=0;j<14;j++){
				restk[i][j]=0;
				restkh[i][j]=0;
			}
		}
		for (j=0;j<4;j++){         // Punktzahlen   
			for (i=0;i<6;i++){
				pkt[j][i]=0;
			}
		}
    	
		for (i=0;i<5;i++){    // Singletons-Felder
			anzsingle[i]=0;
		}
		for (ii=0;ii<haende.size ();ii++){
			int[] kn=(int[]) haende.elementAt (ii);
			// A null entry adds nothing to boards, so boards can be shorter than haende and its
			// later indices shift down.
			if (kn!=null){   // es gibt Handgenerator-Hände
				Vector[][]b=new Vector[4][4];
				String[] lang=new String[4];  // sortierte Längen je Hand bzw. je Farbe
				for (j=0;j<4;j++){
					for (k=0;k<4;k++){
						b[j][k]=new Vector();
					}
				}
				for (k=0;k<4;k++){
					for (j=0;j<13;j++){
						// kn has 52 entries: suit k occupies k*13..k*13+12 in kartensymbol order,
						// and each value is the holding hand 0..3. kn[13]==2 puts the ace of suit
						// 1 into b[2][1]. Each b vector keeps rank order.
						b[kn[k*13+j]][k].add(kartensymbol[j]);
					}
				}
    			
				// Nordhand in String wandeln
				String[] nord=new String[4];
				nord[0]="";
				nord[1]="";
				nord[2]="";
				nord[3]="";
				for (k=0;k<4;k++){
					for (j=0;j<b[0][k].size();j++){
						nord[0]=nord[0]+b[0][k].elementAt (j);
					}
				}
    			
				//------Alle Hande sollen abgespeichert werden...    h[4][4]
				String[][] h=new String[4][4];
				for (l=0;l<4;l++){
					h[l][0]="";
					h[l][1]="";
					h[l][2]="";
					h[l][3]="";
					for (k=0;k<4;k++){
						for (j=0;j<b[l][k].size();j++){
							h[l][k]=h[l][k]+b[l][k].elementAt (j);
						}
					}				
				}
				Vector hand=new Vector();
				 hand.add(h[0][0]);
				 hand.add(h[0][1]);
				 hand.add(h[0][2]);
				 hand.add(h[0][3]);
				 hand.add(h[1][0]);
				 hand.add(h[1][1]);
				 hand.add(h[1][2]);
				 hand.add(h[1][3]);
				 hand.add(h[2][0]);
				 hand.add(h[2][1]);
				 hand.add(h[2][2]);
				 hand.add(h[2][3]);
				 hand.add(h[3][0]);
				 hand.add(h[3][1]);
				 hand.add(h[3][2]);
				 hand.add(h[3][3]);
				 boards.add(hand);    //-->ganze Hand
				// Only boards firstbnr..firstbnr+maxbd-1 enter the statistics, but every hand
				// still goes into boards.
				if (ii>=firstbnr&&ii<firstbnr+maxbd){
					anzbdstatistik++;
					if (ii>=abbd){
						boardsgesamt++;
					}
					//---Punkte ermitteln-------------------------
					for (k=0;k<4;k++){
						pkt[kn[k*13]][0]+=4;
						// kn%2 maps hands 0,2 to side 0 and hands 1,3 to side 1; punktebd later
						// decides which side holds 20+ points.
						punktebd[ii][kn[k*13]%2]+=4;
						pkt[kn[k*13+1]][0]+=3;
						punktebd[ii][kn[k*13+1]%2]+=3;
						pkt[kn[k*13+2]][0]+=2;
						punktebd[ii][kn[k*13+2]%2]+=2;
						pkt[kn[k*13+3]][0]+=1;
						punktebd[ii][kn[k*13+3]%2]+=1;
						if (ii>=abbd){
							pktgesamt[kn[k*13]][0]+=4;
							pktgesamt[kn[k*13+1]][0]+=3;
							pktgesamt[kn[k*13+2]][0]+=2;
							pktgesamt[kn[k*13+3]][0]+=1;
						}
						for (j=0;j<5;j++){
							pkt[kn[k*13+j]][j+1]+=1;
							if (ii>=abbd){
								pktgesamt[kn[k*13+j]][j+1]+=1;
							}
						}
					}
    				//---Rest-Kartenmit NS W E zusammenzählen----------------
					for (k=0;k<4;k++){   // Farben durchlaufen
						int anzkartns=b[0][k].size()+b[2][k].size();    //NS
						int anzkartow=b[1][k].size()+b[3][k].size();    //EW
						// Each suit is counted twice: once by the NS length with East's holding,
						// and once by the EW length with North's holding.
						restk[anzkartns][b[1][k].size()]++;
						restk[anzkartow][b[0][k].size()]++;
						if (ii>=abbd){
							restkh[anzkartns][b[1][k].size()]++;
							restkh[anzkartow][b[0][k].size()]++;
						}
					}
					//---horizontale Verteilung und Singletons ermitteln ************************
					sing=0;            // erstmal kein  Singleton
					for (k=0;k<4;k++){          // Hand durchlaufen
						Vector laenge=new Vector();
						laenge.add(new Integer(b[k][0].size ()));
						for (j=1;j<4;j++){
							posi=0;
							int test=b[k][j].size ();
							help=0;
							// Insertion keeps laenge descending by skipping longer entries and
							// inserting before the first one that is not longer. Lengths 3,5,1,4
							// give "5-4-3-1".
							while (true){
								help=((Integer) laenge.elementAt (posi)).intValue ();
								if (help>test) posi++;   // nächste Farbe durchlaufen
								if(!(posi<laenge.size()&&help>test)){
									break;
								}
							}
							laenge.add(posi,new Integer(b[k][j].size ()));
						}                                    // Sortierte Verteilung in lang
						lang[k]=""+laenge.elementAt (0)+"-"+laenge.elementAt (1)+"-"+laenge.elementAt (2)+"-"+laenge.elementAt (3);
						// The shortest suit below 2 means a singleton or void, so sing runs 0..4
						// and indexes anzsingle.
						if (((Integer) laenge.elementAt (3)).intValue ()<2) sing++;
						// The scan stops at 23, so any shape not among the first 23 entries lands
						// in slot 23.
						for (v=0;(v<23&&!lang[k].equals(verteilung[v]));v++){}
						handvert[v]++;
						if (ii>=abbd){
							handvertgesamt[v]++;
						}
					}
					anzsingle[sing]++;
					if (ii>=abbd){
						anzsinglegesamt[sing]++;
					}
					//---vertikale Verteilung ermitteln
					for (k=0;k<4;k++){          // Farbe durchlaufen
						Vector laenge2=new Vector();
						laenge2.add(new Integer(b[0][k].size ()));
						for (j=1;j<4;j++){
							posi=0;
							int test=b[j][k].size ();
							help=0;
							while (true){
								help=((Integer) laenge2.elementAt (posi)).intValue ();
								if (help>test) posi++;   // nächste Hand durchlaufen
								if(!(posi<laenge2.size()&&help>test)){
									break;
								}
							}
							laenge2.add(posi,new Integer(b[j][k].size ()));
						}                                       // Sortierte Verteilung in lang
						lang[k]=""+laenge2.elementAt (0)+"-"+laenge2.elementAt (1)+"-"+laenge2.elementAt (2)+"-"+laenge2.elementAt (3);
						for (v=0;(v<23&&!lang[k].equals(verteilung[v]));v++){}
						farbvert[v]++;
						if (ii>=abbd){
							farbvertgesamt[v]++;
						}
					}
				}
			}
		}		
    	//---Infos zur hergeladenen Statistik-Datei-------
		if (kennung>0){
			if(helpi>=0){
				if (abbd<haende.size ()){
					// The mark is only raised, never lowered by a shorter set.
					handanzgesamt.setElementAt(new Integer(haende.size ()),helpi);
				}
			}else{
				handnrgesamt.add(new Integer(kennung));
				handanzgesamt.add(new Integer(haende.size ()));  
			}
		}
		//--- 4 freie Restkartenfelder zusammenzählen   restkh
		for (k=0;k<14;k++){
			// Folds each split onto its mirror. Row 8 (5 cards left) adds columns 5, 4 and 3 onto
			// 0, 1 and 2.
			for (i=0;i<(14-k)/2;i++){
				restk[k][i]=restk[k][i]+restk[k][13-k-i];
				restk[k][13-k-i]=0;
				restkh[k][i]=restkh[k][i]+restkh[k][13-k-i];
				restkh[k][13-k-i]=0;
			}
			// (15-k)/2 includes the middle column when an even number of cards is left: row 9 (4
			// left) sums columns 0, 1 and 2.
			for (i=0;i<(15-k)/2;i++){    // Summe in Spalte 13
				restk[k][13]+=restk[k][i];
				restkh[k][13]+=restkh[k][i];
			}
		}
		for (k=0;k<14;k++){
			for (i=0;i<14;i++){
				restkgesamt[k][i]+=restkh[k][i];  
			}
		}
		//---Array Rest-Kartenverteilung ausgeben  absolut vertfrrest und Anteile vertprorest
		for (i=2;i<10;i++){      // Anz Karten übrig 
			for (k=0;k<=i/2;k++){    //  symmetrisch ausgeben
				vertfrrest[i][k].setText(""+restk[13-i][k]);
				if (restk[13-i][13]>0){
					// Tenths of a percent, truncated by integer division: 31 of 120 gives 258,
					// shown as "25,8".
					help=Math.round(restk[13-i][k]*1000/restk[13-i][13]);
					vertprorest[i][k].setText(""+(help/10)+","+(help%10)); 
				}
				else{
					vertprorest[i][k].setText("-");
				}
			}
		}
		//---Infos zur  Verteilung und Singleton-Verteilung ausgeben
		for (i=0;i<24;i++){          // horizontal-vertikal-Verteilung 
			if (anzbdstatistik>0){
				// Four hands (or suits) per board, so count*1000/(4*boards) equals
				// count*250/boards. With 40 boards and 16 hands, 100 is shown as "10,0".
				help=Math.round(handvert[i]*250/anzbdstatistik);
				handv[i].setText(""+(help/10)+","+(help%10));  // hor-pro
				help2=Math.round(farbvert[i]*250/anzbdstatistik);
				farbv[i].setText(""+(help2/10)+","+(help2%10));   
			}
			else{
				handv[i].setText("-");  // hor-pro
				farbv[i].setText("-");   
			}
			handf[i].setText(""+handvert[i]);   // hor-frq
			farbf[i].setText(""+farbvert[i]);
		}
		for (j=0;j<6;j++){   // Figurenpunkte, A, K, D, B, 10
			for (i=0;i<4;i++){  // pro Spieler
				pktl[j][i].setText(""+pkt[i][j]);   // absolute Punkte
			}
			//---Punkteanteil Figurenpunkte
			if (anzbdstatistik>0){
				if (j==0){
					// Share of the 40 points per board. With 40 boards and an NS sum of 840,
					// 840*250/40=5250 is shown as 52.50 in the locale's format.
					help=Math.round(( pkt[0][j]+pkt[2][j])*250.0F/anzbdstatistik);
					help2=Math.round(( pkt[1][j]+pkt[3][j])*250.0F/anzbdstatistik);
					pktl[j][4].setText(pktformater.format((help/100.0F)));
					pktl[j][5].setText(pktformater.format((help2/100.0F)));
				}
				//---Anteil der einzelnen Karten
				else{
					// Share of the four cards of that rank. With 40 boards and 90 NS aces,
					// 90*2500/40=5625 is shown as 56.25.
					help=Math.round(( pkt[0][j]+pkt[2][j])*2500.0F/anzbdstatistik);
					help2=Math.round(( pkt[1][j]+pkt[3][j])*2500.0F/anzbdstatistik);
					pktl[j][4].setText(pktformater.format((help/100.0F)));
					pktl[j][5].setText(pktformater.format((help2/100.0F)));
				}						
			}
			else{
				pktl[j][4].setText("-"); 
				pktl[j][5].setText("-");
			}
		}
		//---Singletons-Verteilung ausgeben alle spieler 
		for (i=0;i<5;i++){
			singlelabel[i].setText(""+anzsingle[i]+"   ");
			if (anzbdstatistik>0){
				help=Math.round(anzsingle[i]*1000.0F/anzbdstatistik);
				singleprolabel[i].setText(""+(help/10)+","+(help%10)+"   "); 
			}
			else{
				singleprolabel[i].setText("-");
			}
		}
		kontraktpane.setVisible(false);
		boleandd=false;
		// Two columns, one per half of each 20-value trick record, displayed as NS and OW.
		anzstiche=new int[5][2];
		for (j=0;j<2;j++){
			for (i=0;i<5;i++){
				anzstiche[i][j]=0;
			}
		}
		 System.out.println(maxbd+" Anz st "+stiche.size()+" HD: "+haende.size());
		// && binds tighter: the rebuild runs when the count matches neither haende nor maxbd, or
		// when stiche is empty.
		if (stiche.size()!=haende.size()&&stiche.size()!=maxbd||stiche.size()<=0){
			// Stiche passen nicht zu den Händen: vorhandene Ergebnisse nutzen oder DD-Datei laden
			Vector stvh=new Vector();
			if (stiche.size()>0){
				stvh.add(stiche);  
			}
			 System.out.println("DD gefunden:"+stvh.size()+" benötigt "+(firstbnr+maxbd));
			// Existing results are reused only if they reach the last board of the window.
			if (stvh.size()>0&&(firstbnr+maxbd<=((Vector)stvh.elementAt(0)).size())){
				dd=new DoubleDummy(kennung,frame, stvh,firstbnr, firstbnr+maxbd,0,aktdatei);
				 for (i=firstbnr;i<Math.min(maxbd+firstbnr,dd.stiche.size());i++){
					int[] anzk=(int[])dd.stiche.elementAt(i);
					// Records that do not hold exactly 20 values are skipped.
					if (anzk.length==20){
						for (j=0;j<2;j++){
							boolean ja=true;
							// Class 0 means no entry reaches 7; class 4 means any entry is 13;
							// class 3 means any entry is 12 when not already 0 or 4. Class 1 means
							// every entry is below the per-slot limits 9,10,10,11,11 (repeated for
							// the second five), and class 2 is everything else.
							if (anzk[j*10]<7&&anzk[j*10+1]<7&&anzk[j*10+2]<7&&anzk[j*10+3]<7
									&&anzk[j*10+4]<7&&anzk[j*10+5]<7&&anzk[j*10+6]<7&&anzk[j*10+7]<7
									&&anzk[j*10+8]<7&&anzk[j*10+9]<7){
								if (i>=firstbnr&&i<firstbnr+maxbd){
									anzstiche[0][j]++;
								}
								ja=false;
								if (i>=abbd){
									anzstichegesamt[0][j]++;   // GEsamtliste mit Handgen. 
								}
							}
							if (anzk[j*10]==13||anzk[j*10+1]==13||anzk[j*10+2]==13||anzk[j*10+3]==13
									||anzk[j*10+4]==13||anzk[j*10+5]==13||anzk[j*10+6]==13||anzk[j*10+7]==13
									||anzk[j*10+8]==13||anzk[j*10+9]==13){
								if (i>=firstbnr&&i<firstbnr+maxbd){
									anzstiche[4][j]++;
								}
								ja=false;
								if (i>=abbd){
									anzstichegesamt[4][j]++;   // GEsamtliste mit Handgen. 
								}
							}
							if (ja&&(anzk[j*10]==12||anzk[j*10+1]==12||anzk[j*10+2]==12||anzk[j*10+3]==12
									||anzk[j*10+4]==12||anzk[j*10+5]==12||anzk[j*10+6]==12||anzk[j*10+7]==12
									||anzk[j*10+8]==12||anzk[j*10+9]==12)){
								if (i>=firstbnr&&i<firstbnr+maxbd){
									anzstiche[3][j]++;
								}
								ja=false;
								if (i>=abbd){
									anzstichegesamt[3][j]++;   // GEsamtliste mit Handgen. 
								}
							}
							if (ja){
								if (anzk[j*10]<9&&anzk[j*10+1]<10&&anzk[j*10+2]<10&&anzk[j*10+3]<11
										&&anzk[j*10+4]<11&&anzk[j*10+5]<9&&anzk[j*10+6]<10&&anzk[j*10+7]<10
										&&anzk[j*10+8]<11&&anzk[j*10+9]<11){
									if (i>=firstbnr&&i<firstbnr+maxbd){
										anzstiche[1][j]++;
									}
									if (i>=abbd){
										anzstichegesamt[1][j]++;   // GEsamtliste mit Handgen. 
									}
								}
								else{
									if (i>=firstbnr&&i<firstbnr+maxbd){
										anzstiche[2][j]++;
									}
									if (i>=abbd){
										anzstichegesamt[2][j]++;   // GEsamtliste mit Handgen. 
									}
								}
							}
						}
					}
				} 
				//  Stichverteilung NS und OW ausgeben
				for (i=0;i<5;i++){
					for (j=0;j<2;j++){
						anstichl[i][j].setText(""+anzstiche[i][j]+"");
					}
				}
				kontraktpane.setVisible(true);
				boleandd=true;
			}
			else{   // DD noch nicht vorhanden: Datei suchen
				anzstiche=null;
				File ddfile=null;
				dddatei="";
				dddatei=aktdatei;
				// Strips the extension and the path up to the last '/': "haende/abc.txt" becomes
				// "abc".
				int exti=dddatei.lastIndexOf(".");
				if (exti>0){
					dddatei=dddatei.substring(0, exti);
				}
				exti=dddatei.lastIndexOf("/");
				if (exti>=0){
					dddatei=dddatei.substring(exti+1);
				}
				String dddateihelp="";
				// The first existing candidate wins. Only dddateihelp is opened; dddatei keeps the
				// chosen name.
				if (new File("haende/"+dddatei+"_result.csv").exists()){
					dddateihelp="haende/"+dddatei+"_result.csv";
					dddatei="haende/"+dddatei+"_result.csv";
				}else if (new File("haende/"+dddatei+"#1.kbl").exists()){
					dddateihelp="haende/"+dddatei+"#1.kbl";
					dddatei="haende/"+dddatei+"#1.kbl";
				}else	if (new File("haende/"+dddatei+"/DATA/"+dddatei+"#1.kbl" ).exists()){
					String hstr=frame.eventordner;
					dddateihelp="haende/"+dddatei+"/DATA/"+dddatei+"#1.kbl" ;
					dddatei="haende/"+dddatei+"/DATA/"+dddatei+"#1.kbl" ;
				}else if (frame.eventordner.isEmpty() ==false){
					String hstr=frame.eventordner;
					dddateihelp=hstr+"/DATA/"+new File(frame.eventordner).getName()+"#1.kbl";
					dddatei=hstr+"/DATA/"+new File(frame.eventordner).getName()+"#1.kbl";
				}
				ddfile=new File(dddateihelp);
				kontraktpane.setVisible(false);
				boleandd=false;
				if (ddfile.exists () ){   // ist vorhanden und kann geladen werden
					// Score totals keep their own mark per kennung in handnrscoregesamt, separate
					// from the hand totals.
					abbd=haende.size ();     // dort noch nichts gespeichert
					helpi=-1;
					if (kennung>0){
						abbd=0;
						helpi=handnrscoregesamt.indexOf(new Integer(kennung));
						if (helpi>=0){
							abbd=((Integer) handanzscoregesamt.elementAt (helpi)).intValue();
						}
					}
					dd=new DoubleDummy(kennung,frame, dddateihelp);
					stiche=dd.stiche;
					// The loaded file must cover the whole window, otherwise kontraktpane stays
					// hidden.
					if (stiche.size()>=maxbd+firstbnr){
						anzstiche=new int[5][4];
						for (i=firstbnr;i<maxbd+firstbnr;i++){
							//---------------------------Infos zu allen Spielen aus alten Files
							if (i>=abbd&&dd.optkon.size ()>i){
								int[] helpi1=(int[]) dd.optkon.elementAt (i);
								int helpi2=0;
								// punktebd comes from this call's hand loop and is filled only for
								// boards in the window. The side with 20+ points holds the
								// contract, NS taking precedence, and row = points - 20.
								if (punktebd[i][0]>19){  // NS hat Kontrakt
									// For board i+1, (i+i/4)%4 follows the 16-board vulnerability
									// cycle: bit 1 means NS vulnerable, bit 2 means EW vulnerable.
									// Vulnerable boards go to columns 2/3 (score sum, count), the
									// others to 0/1.
									if (((i+i/4)%4&1)==1){
										helpi2=2;
									}
									scoregesamt[punktebd[i][0]-20][helpi2]+=helpi1[4];
									scoregesamt[punktebd[i][0]-20][helpi2+1]++;
								}else if(punktebd[i][1]>19){   // EW Kontrakt
									if (((i+i/4)%4&2)==2){
										helpi2=2;
									}
									// For EW contracts the value is subtracted instead of added.
									scoregesamt[punktebd[i][1]-20][helpi2]-=helpi1[4]; 
									scoregesamt[punktebd[i][1]-20][helpi2+1]++;
								}
							}
						} 
						for (i=firstbnr;i<maxbd+firstbnr;i++){
							// Daten abarbeiten
							int[] anzk=(int[])dd.stiche.elementAt(i);
							for (j=0;j<2;j++){
								boolean ja=true;
								if (anzk[j*10]<7&&anzk[j*10+1]<7&&anzk[j*10+2]<7&&anzk[j*10+3]<7
										&&anzk[j*10+4]<7&&anzk[j*10+5]<7&&anzk[j*10+6]<7&&anzk[j*10+7]<7
										&&anzk[j*10+8]<7&&anzk[j*10+9]<7){
									anzstiche[0][j]++;
									ja=false;
									if (i>=abbd){
										anzstichegesamt[0][j]++;   // GEsamtliste mit Handgen. 
									}
								}
								if (anzk[j*10]==13||anzk[j*10+1]==13||anzk[j*10+2]==13||anzk[j*10+3]==13
										||anzk[j*10+4]==13||anzk[j*10+5]==13||anzk[j*10+6]==13||anzk[j*10+7]==13
										||anzk[j*10+8]==13||anzk[j*10+9]==13){
									anzstiche[4][j]++;
									ja=false;
									if (i>=abbd){
										anzstichegesamt[4][j]++;   // GEsamtliste mit Handgen. 
									}
								}
								if (ja&&(anzk[j*10]==12||anzk[j*10+1]==12||anzk[j*10+2]==12||anzk[j*10+3]==12
										||anzk[j*10+4]==12||anzk[j*10+5]==12||anzk[j*10+6]==12||anzk[j*10+7]==12
										||anzk[j*10+8]==12||anzk[j*10+9]==12)){
									anzstiche[3][j]++;
									ja=false;
									if (i>=abbd){
										anzstichegesamt[3][j]++;   // GEsamtliste mit Handgen. 
									}
								}
								if (ja){
									if (anzk[j*10]<9&&anzk[j*10+1]<10&&anzk[j*10+2]<10&&anzk[j*10+3]<11
											&&anzk[j*10+4]<11&&anzk[j*10+5]<9&&anzk[j*10+6]<10&&anzk[j*10+7]<10
											&&anzk[j*10+8]<11&&anzk[j*10+9]<11){
										anzstiche[1][j]++;
										if (i>=abbd){
											anzstichegesamt[1][j]++;   // GEsamtliste mit Handgen. 
										}
									}
									else{
										anzstiche[2][j]++;
										if (i>=abbd){
											anzstichegesamt[2][j]++;   // GEsamtliste mit Handgen. 
										}
									}
								}
							}
						}
						if (kennung>0){   // Direktspiel
							if(helpi>=0){  // es gibt schon Hände
								// The mark is only raised, as for the hand totals.
								if (abbd<maxbd+firstbnr){
									handanzscoregesamt.setElementAt(new Integer(maxbd+firstbnr),helpi);
								}
							}
							else{
								handnrscoregesamt.add(new Integer(kennung));
								handanzscoregesamt.add(new Integer(maxbd+firstbnr));
							}
						}
						for (i=0;i<5;i++){
							for (j=0;j<2;j++){
								anstichl[i][j].setText(""+anzstiche[i][j]+"");
							}
						}
						kontraktpane.setVisible(true);
						boleandd=true;
					}}
			}
		}
		else{     // StatistikDaten bereits abgespeichert
			Vector stvh=new Vector();
			// Element 0 is the current stiche, unless pdhelp/tdhelp supply their own vector; that
			// vector's element 0 is overwritten with stiche only when doubledummy==0.
			stvh.add(stiche);
			if (pdhelp!=null){
				stvh=pdhelp.statistik;
				if (stvh!=null&&stvh.size()>0&&pdhelp.doubledummy==0){
					stvh.setElementAt(stiche, 0);
				} 	}
			if (tdhelp!=null){
				stvh= tdhelp.statistik;
				if (stvh!=null&&stvh.size()>0&&tdhelp.doubledummy==0){
					stvh.setElementAt(stiche, 0);
				}	
			}
			// Covers all hands. The counting below uses abbd from the hand section, so trick
			// totals start where the hand totals started.
			dd=new DoubleDummy(kennung,frame, stvh,0, haende.size(),0,aktdatei);
			// anzstiche is the [5][2] array from line 387 here.
			for (i=0;i<stiche.size();i++){
				int[] anzk=(int[])stiche.elementAt(i);
				if (anzk.length==20){
					for (j=0;j<2;j++){
						boolean ja=true;
				    	if (anzk[j*10]<7&&anzk[j*10+1]<7&&anzk[j*10+2]<7&&anzk[j*10+3]<7
				    			&&anzk[j*10+4]<7&&anzk[j*10+5]<7&&anzk[j*10+6]<7&&anzk[j*10+7]<7
				    			&&anzk[j*10+8]<7&&anzk[j*10+9]<7){
				    		if (i>=firstbnr&&i<firstbnr+maxbd){
				    			anzstiche[0][j]++;
				    		}
				    		ja=false;
				    		if (i>=abbd){
				    			anzstichegesamt[0][j]++;   // GEsamtliste mit Handgen. 
				    		}
				    	}
				    	if (anzk[j*10]==13||anzk[j*10+1]==13||anzk[j*10+2]==13||anzk[j*10+3]==13
				    			||anzk[j*10+4]==13||anzk[j*10+5]==13||anzk[j*10+6]==13||anzk[j*10+7]==13
				    			||anzk[j*10+8]==13||anzk[j*10+9]==13){
				    		if (i>=firstbnr&&i<firstbnr+maxbd){
				    			anzstiche[4][j]++;
				    		}
				    		ja=false;
				    		if (i>=abbd){
				    			anzstichegesamt[4][j]++;   // GEsamtliste mit Handgen. 
				    		}
				    	}
				    	if (ja&&(anzk[j*10]==12||anzk[j*10+1]==12||anzk[j*10+2]==12||anzk[j*10+3]==12
				    			||anzk[j*10+4]==12||anzk[j*10+5]==12||anzk[j*10+6]==12||anzk[j*10+7]==12
				    			||anzk[j*10+8]==12||anzk[j*10+9]==12)){
				    		if (i>=firstbnr&&i<firstbnr+maxbd){
				    			anzstiche[3][j]++;
				    		}
				    		ja=false;
				    		if (i>=abbd){
				    			anzstichegesamt[3][j]++;   // GEsamtliste mit Handgen. 
				    		}
				    	}
				    	if (ja){
				    		if (anzk[j*10]<9&&anzk[j*10+1]<10&&anzk[j*10+2]<10&&anzk[j*10+3]<11
				    				&&anzk[j*10+4]<11&&anzk[j*10+5]<9&&anzk[j*10+6]<10&&anzk[j*10+7]<10
				    				&&anzk[j*10+8]<11&&anzk[j*10+9]<11){
				    			if (i>=firstbnr&&i<firstbnr+maxbd){
				    				anzstiche[1][j]++;
				    			}
				    			if (i>=abbd){
				    				anzstichegesamt[1][j]++;   // GEsamtliste mit Handgen. 
				    			}
				    		}else	{
				    			if (i>=firstbnr&&i<firstbnr+maxbd){
				    				anzstiche[2][j]++;
				    			}
				    			if (i>=abbd){
				    				anzstichegesamt[2][j]++;   // GEsamtliste mit Handgen. 
				    			}
				    		}
				    	}
					}
				}
			} 
      			//  Stichverteilung NS und OW ausgeben
			for (i=0;i<5;i++){
				for (j=0;j<2;j++){
					anstichl[i][j].setText(""+anzstiche[i][j]+"");
				}
			}
			kontraktpane.setVisible(true);
			boleandd=true;
		}
		if (kennung>0){
			merl.setText("Merlin - Handgenerator: Version "+hgversion);
			merkl.setText("Verteilung Datei: "+aktdatei);
			vertbt.setTitle("Statistik für Boards "+(1+firstbnr)+" bis "+(anzbdstatistik+firstbnr));
		}
		else{
			merl.setText("Generator: unbekannt");
			merkl.setText("Verteilungen: Datei: "+aktdatei);
			vertbt.setTitle("Statistik für Boards "+(1+firstbnr)+" bis "+(anzbdstatistik+firstbnr));
		}
		JPanel  allbpane=getboardanzeige ();
		allscroll.setViewportView(allbpane);
		if (boleandd){
			ddmenu.setEnabled(true);
		}
		else{
			
			ddmenu.setEnabled(false);
		}
		// No warning in liveticker mode.
		if (anzbdstatistik+firstbnr<maxbd&&liveticker==false){
			JOptionPane.showMessageDialog(null, "Für die Boards "+(anzbdstatistik+firstbnr+1)+" bis "+(maxbd+firstbnr)+" sind keine Verteilungen zugeordnet", "Merlin - Warnung", JOptionPane.WARNING_MESSAGE);
		}
	}   // ends get statistics

}
