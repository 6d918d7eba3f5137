import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;
import java.sql.Statement;
import java.util.Vector;
import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class BridgeMate {
	
	
	Turnier turnier;
	KlasseNeu3 klasse;
	int klassenr, durch;
	Vector<Integer>[] haende, haende2;
	TurnierFenster turnierfenster;

	boolean team;

	int anzboards;

	StatusField[][] listData;
	
	Vector zulesendeklassen;
	JScrollPane scrollpane;
	ScoreEingabe sc;
	StatCanvas ca;
	Statement stat2;

	int[][] tischkomplett, tischaktiv;
	
	public void geteingabestatus(){
		
    	for(int j = 0; j < zulesendeklassen.size(); j++){// bridgemate einlesen
    		Vector vh = (Vector) zulesendeklassen.elementAt(j);
    		int klassehelp = (Integer) vh.elementAt(0);
    		TeamDurchgangNeu6 td = null;
    		if(team) td = (TeamDurchgangNeu6)turnierfenster.klasse.elementAt(klassehelp-turnier.minKlasse).teamdurchgang.elementAt(durch);

    		PaarDurchgangNeu5 pd = (PaarDurchgangNeu5)turnierfenster.klasse.elementAt(klassehelp-turnier.minKlasse).paardurchgang.elementAt(durch);
    		int lastrdp = ca.anzrunden[j]; // anzabl noch zu spielender rd
    		int firstrd = 0;					// lfd. rd
    		int anztrr = pd.tische.size();
    		if(team) anztrr = td.tische.size();

    		if(pd != null){

    			for(int k = 0; k < anztrr ; k++){
    				Vector helpvector;
    				if(team){
    					helpvector = (Vector) td.tische.elementAt(k);
    				} else {
    					helpvector = (Vector) pd.tische.elementAt(k);
    				}
    				if (helpvector.size()>0){
    					TeamMovegrunddatenNeu md=null;
    					if(team){
    						if(td.tische.size() == td.movements.size()){
    							md = (TeamMovegrunddatenNeu) td.movements.elementAt(k);
    						}else{
    							md = (TeamMovegrunddatenNeu) td.movements.elementAt(k/2);
    						}
    					}

    					for(int l = 0; l < helpvector.size(); l++){
    						Object[] dat = (Object[]) helpvector.elementAt(l);
    						Tischdaten tischdat= (Tischdaten) dat[0];
    						Vector tisch = (Vector) dat[1];
    						int tnr =tischdat.nummer;
    						if(tnr == 0) tnr = l+1;
    						for(int i = 0; i < tisch.size(); i++){
    							Tischbelegung tb = (Tischbelegung) tisch.elementAt(i);														
    	    					int bsatz = 0;
    	    					// Maps the stored set code to a 1-based set number: 0 becomes 1
    	    					// and 2 becomes 3, while a negative code is negated, so -2 becomes
    	    					// 2.
    	    					if(tb.boardsatz >= 0){
    	    						bsatz = tb.boardsatz+1;
    	    					} else { 
    	    						bsatz = tb.boardsatz*-1;
    	    					}    							

    	    					boolean rdok1 = false;
    	    					boolean rdok2 = true;

    	    					for(int m = 0; m < tb.anzboards; m++){
    	    						// Boards of one set are stored back to back. Set 3 with 4
    	    						// boards per round uses entries 8 to 11.
    	    						Vector board = (Vector) pd.boards.elementAt((bsatz-1)*tb.anzboards+m);
    	    						int banid = 1;
    	    						Boardzettelanschrift2 ban = (Boardzettelanschrift2) board.elementAt(banid);
    	    						// Entry 0 holds the board status, so the search starts at 1.
    	    						// Team mode matches on the north pair only. Pair mode also
    	    						// accepts the east pair. With no match the loop stops on the
    	    						// last entry, and that entry is the one checked.
    	    						while((Math.abs(ban.nord) != Math.abs(tb.nord) && (team || (Math.abs(ban.nord) != Math.abs(tb.ost)))) && banid<board.size()-1){
    	    							banid ++;
    	    							ban= (Boardzettelanschrift2) board.elementAt(banid);
    	    						}   	    					

    	    						if(tb.nord >= 0 && tb.ost >=0){
    	    							// Both low flag bits set means the result is fully
    	    							// entered. Anything less leaves the round open.
    	    							if((ban.eingabeflag&3)!=3){
    	    								rdok1 = true;
    	    							}
    	    						}else{
    	    							rdok2 = false;
    	    						}
    	    					}

    	    					// The earliest round with an open board limits how far results are
    	    					// complete.
    	    					if(rdok1){
    	    						lastrdp = Math.min(lastrdp, i);
    	    					}


    	    					// A round counts as complete when no board is open, and that
    	    					// includes a sitting-out pair with a negative number. firstrd ends
    	    					// one past the last such round.
    	    					if(!rdok1){
    	    						firstrd = Math.max(firstrd, i+1);
    	    					}


    	    				}
    					}
    				}								
    			}	
    			ca.lastrd[j] = lastrdp;
    		}
    	}

	}
	
	public void getStatus(int klnr, int i, int j, int jj){		
		KlasseNeu3 klasseh = turnierfenster.klasse.elementAt(klnr-turnier.minKlasse);
		PaarDurchgangNeu6 pd = (PaarDurchgangNeu6)klasseh.paardurchgang.elementAt(durch);
		TeamDurchgangNeu6 td = (TeamDurchgangNeu6)klasseh.teamdurchgang.elementAt(durch);
		Vector board = (Vector) pd.boards.elementAt(jj);
		Vector boardstatus = (Vector) board.elementAt(0);
		Boardzettelanschrift boardan = (Boardzettelanschrift)boardstatus.elementAt(0);
		boardan.erg2 = boardan.erg1;

		Color bc =  Color.red;
		if(boardan.erg1>0){
			bc = Color.yellow;
		}
		// Results expected are the board entries minus west. With size 9 and west 1 that is 8, so
		// 5 entered turns light green and 8 turns full green.
		if(boardan.erg1 > (board.size()-boardan.west)/2) {
			bc = new Color(180,255,180);
		}
		if(boardan.erg1+boardan.west == board.size()) {
			bc = Color.green;
		}

		int staus2 = 0,staus3 = 0;
		// haende holds 1-based board numbers, so jj is shifted by one. haende2 is matched against
		// the board's north value.
		if(haende[klnr].contains(jj+1)) staus2=1;
		if(haende2[klnr].contains(boardan.nord)) staus3=1;
		// The status grid may be smaller than the board range; cells outside it are not updated.
		if(i<listData.length && j<listData[i].length){
			listData[i][j].setBackground(bc);
			listData[i][j].setStatus(bc, java.lang.Math.abs(boardan.erg1),board.size()-boardan.west, staus2,staus3);
		}
		ca.repaint();


		int lastrd = pd.anzrundenmax;
		int firstrd = 0;

		for(int i3 =0;i3 <=ca.maxrunden; i3++){
			tischkomplett[klnr][i3]=0;
			tischaktiv[klnr][i3]=0;
		}

		int anztr = pd.tische.size();
		if(team) anztr = td.tische.size();

		for(int kindex = 0; kindex <anztr; kindex++){
			Vector helpvector;
			if(team){
				helpvector = (Vector) td.tische.elementAt(kindex);
			} else {
				helpvector = (Vector) pd.tische.elementAt(kindex);
			}
			if (helpvector.size()>0){
				for(int l = 0; l < helpvector.size(); l++){
					Object[] dat = (Object[]) helpvector.elementAt(l);
					Tischdaten tischdat= (Tischdaten) dat[0];
					Vector tisch = (Vector) dat[1];
					int anzbdh= tischdat.anzboards;

					for(int i2 = 0 ; i2 < tisch.size(); i2 ++ ){									
						Tischbelegung tb = (Tischbelegung) tisch.elementAt(i2);														
						int bsatz = 0;
						if(tb.boardsatz >= 0){
							bsatz = tb.boardsatz+1;
						} else { 
							bsatz = tb.boardsatz*-1;
						}

						boolean rdok1 = false;
						boolean rdok2 = true;
						boolean tischok = true;
						boolean tischok2 = false;

						for(int m = 0; m < anzbdh; m++){
							// Skips board indexes past the stored boards instead of failing.
							if((bsatz-1)*anzbdh+m < pd.boards.size()){
								Vector boardh =(Vector) pd.boards.elementAt((bsatz-1)*anzbdh+m);
								int banid = 1;										
								// A board holding only its status entry has no results yet, so its
								// round stays open.
								if(boardh.size() == 1) {
									rdok1 = true;		
								}else{
									Boardzettelanschrift4 ban= (Boardzettelanschrift4) boardh.elementAt(banid);
									while((Math.abs(ban.nord) != Math.abs(tb.nord) && (team||(Math.abs(ban.nord) != Math.abs(tb.ost)))) && banid<boardh.size()-1){
										banid ++;
										ban= (Boardzettelanschrift4) boardh.elementAt(banid);
									}									
									if(tb.nord >= 0 && tb.ost >=0){
										// tischok2 is set if any board at this table and round is
										// fully entered. tischok is cleared if any board is open.
										if((ban.eingabeflag&3)==3){												
											tischok2 = true;
										}else{
											rdok1 = true;																												
											tischok = false;
										}											
									}else{
										rdok2 = false;
									}
								}
							}
						}

						if(rdok1){
							lastrd = Math.min(lastrd, i2);										
						}

						if(!rdok1){
							firstrd = Math.max(firstrd, i2+1);									
						}
						if(tischok){
							// Rounds are counted from column 1. The reset loop clears columns 0
							// through maxrunden, so both arrays need maxrunden+1 columns.
							tischkomplett[klnr][i2+1]++;
						}
						if(tischok2){
							tischaktiv[klnr][i2+1]++;
						}
					}
				}
			}								
		}
		pd.anzrundeneinmin = lastrd;
		pd.anzrundeneinmax = firstrd;
	}
	
	
	class StatusField extends JTextField {
		Color statcol1;
		Color statcol2;
		Color statcol3;
		int anz=0, max=1;
		String bnrstr;
		int klassenr, bdid ;

		StatusField(String st) {
			super("");
			bnrstr = st;
			statcol1 = new Color(255, 255, 210);
			statcol2=Color.blue;
			statcol3=Color.blue;

			addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e){
					KlasseNeu3 klasseh = turnierfenster.klasse.elementAt(klassenr-turnier.minKlasse);
					PaarDurchgangNeu5 pd = (PaarDurchgangNeu5)klasseh.paardurchgang.elementAt(durch);
					if(pd != null){
						if(klassenr>=turnierfenster.scoreeinframe.size()){
							// Pads the frame lists with empty entries and nulls up to klassenr and
							// durch. This lets elementAt and setElementAt address those slots
							// without an index error.
							for(int i = turnierfenster.scoreeinframe.size(); i <= klassenr; i++){
								turnierfenster.scoreeinframe.add(new Vector());
							}
						}

						Vector v =  (Vector)turnierfenster.scoreeinframe.elementAt(klassenr);
						if(durch >= v.size()){
							for(int i = v.size();i <= durch; i++){
								v.add(null);
							}
						}

						Object sc = v.elementAt(durch);
						if(sc == null){
							sc = new ScoreEingabe(turnierfenster, !turnier.art.equals("Individual"), klassenr, durch);
							v.setElementAt(sc, durch);
							turnierfenster.desk.add((JInternalFrame)sc,6);
							try{										
								Dimension dt = new Dimension();
								Dimension d2=new Dimension();

								d2 = ((JInternalFrame)sc).getPreferredSize();
								dt=turnierfenster.desk.getSize();
								// Fits the frame inside the desk with a 10 pixel margin. If one
								// side overflows, 20 pixels go to the other side. Desk 800x600
								// with preferred 500x700 gives 520x590.
								dt.width=dt.width-10;
								dt.height=dt.height-10;
								if(d2.height>dt.height)d2.width=d2.width+20;
								if(d2.width>dt.width)d2.height=d2.height+20;
								dt.height=Math.min(dt.height,d2.height);
								dt.width=Math.min(dt.width,d2.width);

								((JInternalFrame)sc).setPreferredSize(dt);
								((JInternalFrame)sc).pack();

								((JInternalFrame)sc).setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
								((JInternalFrame)sc).show();
								((JInternalFrame)sc).setSelected(true);

								// Clamps the clicked board to the last board of the new frame.
								if(bdid >= ((ScoreEingabe)sc).boards.size())bdid=((ScoreEingabe)sc).boards.size()-1;

								((ScoreEingabe)sc).bnr=bdid;
								((ScoreEingabe)sc).board=(Vector) (((ScoreEingabe)sc).boards.elementAt(((ScoreEingabe)sc).bnr));
								((ScoreEingabe)sc).boardstatus=(Vector)((ScoreEingabe)sc).board.elementAt(0);
								((ScoreEingabe)sc).boardan=(Boardzettelanschrift)(((ScoreEingabe)sc).boardstatus).elementAt(0);
								((ScoreEingabe)sc).showBoard(bdid);
								((ScoreEingabe)sc).bnrl.setText((((ScoreEingabe)sc).boardan).nord+"");
								((ScoreEingabe)sc).teilerauswahl.setSelectedIndex((((ScoreEingabe)sc).boardan).ost);
								((ScoreEingabe)sc).gefahrauswahl.setSelectedIndex((((ScoreEingabe)sc).boardan).sued);

								if (((ScoreEingabe)sc).bnr==0) ((ScoreEingabe)sc).boardminus.setEnabled(false);
								else ((ScoreEingabe)sc).boardminus.setEnabled(true);

								if (((ScoreEingabe)sc).bnr<((ScoreEingabe)sc).anzboards-1)((ScoreEingabe)sc).boardplus.setEnabled(true);
								else ((ScoreEingabe)sc).boardplus.setEnabled(false);

								((ScoreEingabe)sc).scrollpane.requestFocusInWindow();

							}catch(java.beans.PropertyVetoException ee){}



						}else{
							if(((JInternalFrame)sc).isIcon()){
								try{((JInternalFrame)sc).setIcon(false);}catch(java.beans.PropertyVetoException ee){}
							}               

							((JInternalFrame)sc).toFront();
							try{
								((JInternalFrame)sc).setSelected(true);

								// A stored frame may be either class, so each gets only the focus
								// handling it supports.
								if(sc.getClass().getName().equals("ScoreEingabe")){
									((ScoreEingabe)sc).bnr=bdid;
									((ScoreEingabe)sc).board=(Vector) (((ScoreEingabe)sc).boards.elementAt(((ScoreEingabe)sc).bnr));
									((ScoreEingabe)sc).boardstatus=(Vector)((ScoreEingabe)sc).board.elementAt(0);
									((ScoreEingabe)sc).boardan=(Boardzettelanschrift)(((ScoreEingabe)sc).boardstatus).elementAt(0);
									((ScoreEingabe)sc).showBoard(bdid);
									((ScoreEingabe)sc).bnrl.setText((((ScoreEingabe)sc).boardan).nord+"");
									((ScoreEingabe)sc).teilerauswahl.setSelectedIndex((((ScoreEingabe)sc).boardan).ost);
									((ScoreEingabe)sc).gefahrauswahl.setSelectedIndex((((ScoreEingabe)sc).boardan).sued);

									if (((ScoreEingabe)sc).bnr==0) ((ScoreEingabe)sc).boardminus.setEnabled(false);
									else ((ScoreEingabe)sc).boardminus.setEnabled(true);

									if (((ScoreEingabe)sc).bnr<((ScoreEingabe)sc).anzboards-1)((ScoreEingabe)sc).boardplus.setEnabled(true);
									else ((ScoreEingabe)sc).boardplus.setEnabled(false);

									((ScoreEingabe)sc).scrollpane.requestFocusInWindow();
								}else if(sc.getClass().getName().equals("ergeinbarometer")){
									((ergeinbarometer)sc).scrollpane.requestFocusInWindow();
								}
							}catch(java.beans.PropertyVetoException ee){}
						}



					}
				}
			});

		}

		public void setStatus(Color col, int anzahl, int maximum, int stat2, int stat3){

			if(stat2==1){
				statcol2 = Color.green;
			}else{
				statcol2=Color.blue;
			}

			if(stat3==1){
				statcol3 = Color.green;
			}else{
				statcol3=Color.blue;
			}

			if(col.equals(Color.green)){
				statcol1=col;
			}else{
				statcol1= new Color(180,255,180);
				// A darker bar marks progress beyond half of the expected results.
				if(anzahl > maximum/2){
					statcol1= new Color(120,255,120);
				}
			}

			anz=anzahl;
			max=maximum;	
			setBackground(col);
			repaint();
		}
		public void paint(Graphics g){
			super.paint(g);
			g.setColor(statcol1);
			if(max>0){
				if(anz>max/2){
					// Past half, the bar restarts in the darker colour. With max 8, 6 entered
					// draws 20 of 41 pixels, and 3 entered draws 30. With max 0 the bar is drawn
					// full.
					g.fillRect(3, 1, (41*(anz*2-max))/max, 22);
				}else{
					g.fillRect(3, 1, (41*anz*2)/max, 22);
				}
			}else{
				g.fillRect(3, 1, 41, 22);
			}
			g.setColor(statcol2);
			// The top strip shows the haende state and the bottom strip the haende2 state: green
			// when set, blue otherwise.
			g.fillRect(1, 1, 3, 11);
			g.setColor(statcol3);
			g.fillRect(1, 12, 3, 22);
			g.setColor(Color.black);
			g.drawLine(3, 1,3,22);		
			// Right-aligns the board label so it ends at x 40.
			g.drawString(bnrstr, 40-g.getFontMetrics().stringWidth(bnrstr),18);
		}
	}


}
