import java.awt.Color;
import java.awt.Container;
import java.awt.print.Printable;
import java.text.DecimalFormat;
import java.util.Vector;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Internal frame listing every recorded result of one board, ordered by score group and followed
 * by any weighted-score blocks. Each row uses the same index in pnrl, ergl, mpl, kontraktl and
 * ausspiell.
 */
public class BoardsAus extends JInternalFrame implements Printable {
	Container contentPane;
	
	KlasseNeu klasse;
	PaarDurchgangNeu5 durchgang;
	
	int maxanschriften;

	JLabel[][] pnrl;
	JLabel[][] ergl;
	JLabel[][] mpl;
	JLabel bnrl, teill, gefl, bnrtopl, bnrtop;
	JLabel[] kontraktl, ausspiell;
	DecimalFormat f;
	String[] teiler = {"Nord","Ost","Süd","West"};
	String[] gefahr = {"Keiner","Nord/Süd","Ost/West","Alle"};
	
	JLabel mpnskl, mpowkl;
	JLabel blabel1, blabel2, blabel3, blabel4, blabel5, blabel6;
	
	HandGenerator generator;
	DoubleDummy doubledummy;
	
	boolean art;
	int minbdnr;
	
	JPanel vp, tp;
	JPanel ep = new JPanel();
	
	int anzgewichtet;

	JPanel kontraktp;
	JPanel ausspielp = new JPanel();
	

	/**
	 * Fills the frame for the board at position bnr in durchgang.boards. The board number shown is
	 * taken from the header (boardan.nord), not from bnr.
	 */
	public void showboard(int bnr) {
		// Element 0 of a board holds the header vector. Elements 1 onward are the
		// Boardzettelanschrift3 result rows.
		Vector board = (Vector) durchgang.boards.elementAt(bnr);
		Vector v = (Vector) board.elementAt(0);
		
		Boardzettelanschrift boardan = (Boardzettelanschrift) v.elementAt(0);
		
		bnrl.setText(""+boardan.nord);
		// ost and sued index the four-entry tables, so they must be 0 to 3 or the lookup throws.
		teill.setText(teiler[boardan.ost]);
		gefl.setText(gefahr[boardan.sued]);
		
		// Every legend label starts hidden and is shown again only when some row carries its
		// marker.
		blabel1.setVisible(false);
		blabel2.setVisible(false);
		blabel3.setVisible(false);
		blabel4.setVisible(false);
		blabel5.setVisible(false);
		blabel6.setVisible(false);
		
		System.out.println("BD= Size: "+v.size()+" :: "+boardan.splitflag);
		for (int i=0; i<v.size(); i++) {
			System.out.println("i "+i+": "+v.elementAt(i).getClass().getName());
		}
		
		// The value of top selects the scoring mode: above 1 shows the top, 0 or -1 a date score,
		// 1 Gesamtpunktverfahren, and anything else IMPs across the field.
		if (klasse.top>1) {
			bnrtopl.setText("Top: ");
			bnrtop.setText(""+klasse.top);
			mpnskl.setText("MP");
			mpowkl.setText("MP");
		} else {
        	if (klasse.top==0 || klasse.top == -1) {
        		bnrtopl.setText("Datumsscore: ");
        		if (v.size()>1) {
        			// "[I" is the runtime class name of int[]. Element 1 holds a date score only
        			// when it is an Object[] of two Integers; an int[] or a Date shows "-".
        			if (v.elementAt(1).getClass().getName().equals("[I") || v.elementAt(1).getClass().getName().equals("java.util.Date")) {
        				bnrtop.setText("-");
        			} else {
        				Object[] dst = (Object[]) v.elementAt(1);
        				if (((Integer)dst[0]).intValue() == ((Integer)dst[1]).intValue()) {
        					if (((Integer)dst[0]).intValue()==-1)
        						bnrtop.setText("---");
        					else
        						bnrtop.setText(""+dst[0]);
        				} else {
        					// A value of -1 shows as "---". For example {5,7} gives "5 / 7" and
        					// {-1,7} gives "--- / 7".
        					String hstr = ""+dst[0];
        					
        					if (((Integer)dst[0]).intValue()==-1)
        						hstr = "---";
        					
                			if (((Integer)dst[1]).intValue()==-1)
                				hstr += " / ---";
                			else
                				hstr += " / "+dst[1];
                			
                			bnrtop.setText(hstr);
        				}
        			}
        		} else {
        			Object[] dst = new Object[2];
        			dst[0] = "-";
    				bnrtop.setText(""+dst[0]);
        		}
        	} else {
        		if (klasse.top == 1) {
        			bnrtopl.setText("Gesamtpunktverfahren");
        			bnrtop.setText("");
	        	} else {
	        		bnrtopl.setText("IMPs across");
	        		bnrtop.setText("the field");
	        	}
        	}
            
            // Only top 1 or -1 reaches this line with an absolute value of 1. Every other value
            // here labels the columns as IMPs.
            if (Math.abs(klasse.top)==1) {
            	mpnskl.setText("Pkt.");
            	mpowkl.setText("Pkt.");
            } else {
            	mpnskl.setText("IMPs");
            	mpowkl.setText("IMPs");
            }
        } 
		
		int anzgruppen = 0;
		int anzbdgewichtet = 0;
		
		// anzgruppen is the largest absolute score group. A negative group draws its rows in red.
		for (int i=1; i<board.size(); i++) {
			Boardzettelanschrift3 an = (Boardzettelanschrift3) board.elementAt(i);
			anzgruppen = Math.max(anzgruppen,Math.abs(an.scoregruppe));
			if (an.gewichtet)
				anzbdgewichtet += an.erg0.size();
		}
		
		int index = 0;
		int anzgewichtsc = 0;
		
		boolean showkontrakt = false;
		boolean showausspiel = false;
		
		// The contract and lead columns appear only if at least one row has text for them.
		for (int i=1; i<board.size(); i++) {
			Boardzettelanschrift3 an = (Boardzettelanschrift3) board.elementAt(i);
			if (an.kontrakt.length()>0)
				showkontrakt = true;
			if (an.ausspiel.length()>0)
				showausspiel = true;
		}
		
		kontraktp.setVisible(showkontrakt);
		ausspielp.setVisible(showausspiel);
		
		// Rows are emitted group by group, in ascending absolute group number and in board order
		// within a group. Rows with scoregruppe 0 never match and are not listed.
		for (int j=1; j<=anzgruppen; j++) {
		   for (int i=1; i<board.size(); i++) {
		   	Boardzettelanschrift3 an = (Boardzettelanschrift3) board.elementAt(i);
		   	if (Math.abs(an.scoregruppe)==j) {
		   		
		   		pnrl[index][0].setVisible(true);
		   		pnrl[index][1].setVisible(true);
		   		mpl[index][0].setVisible(true);
		   		mpl[index][1].setVisible(true);
		   		ergl[index][0].setVisible(true);
		   		ergl[index][1].setVisible(true);
		   		kontraktl[index].setVisible(true);
		   		ausspiell[index].setVisible(true);
		   		
		   		if (an.scoregruppe>0) {
		   			pnrl[index][0].setForeground(Color.black);
		   			pnrl[index][1].setForeground(Color.black);
		   			mpl[index][0].setForeground(Color.black);
		   			mpl[index][1].setForeground(Color.black);
		   			ergl[index][0].setForeground(Color.black);
		   			ergl[index][1].setForeground(Color.black);
		   		} else {
		   			pnrl[index][0].setForeground(Color.red);
		   			pnrl[index][1].setForeground(Color.red);
		   			mpl[index][0].setForeground(Color.red);
		   			mpl[index][1].setForeground(Color.red);
		   			ergl[index][0].setForeground(Color.red);
		   			ergl[index][1].setForeground(Color.red);
		   		}
		   		
		   		if (art) {
		   			pnrl[index][2].setVisible(true);
			   		pnrl[index][3].setVisible(true);
			   		
			   		pnrl[index][2].setText(""+an.sued);
			   		pnrl[index][3].setText(""+an.west);
			   		
			   		if (an.scoregruppe>0) {
			   			pnrl[index][2].setForeground(Color.black);
			   			pnrl[index][3].setForeground(Color.black);
			   		} else {
			   			pnrl[index][2].setForeground(Color.red);
			   			pnrl[index][3].setForeground(Color.red);
			   		}
		   		}
		   		
		   		pnrl[index][0].setText(""+an.nord);
		   		pnrl[index][1].setText(""+an.ost);
		   		
		   		kontraktl[index].setText(an.kontrakt);
		   		ausspiell[index].setText("  "+an.ausspiel);
		   		
		   		// Cleared first, so a marker code not handled below leaves the cell empty.
		   		mpl[index][0].setText("");
		   		mpl[index][1].setText("");
		   		
		   		// In this mode mpnord/mpost hold the marker code and impsnord/impsost the value.
		   		// The other branch swaps the two roles. Values are stored in tenths, so 125 is
		   		// displayed through f as 12.5.
		   		if (klasse.top<=0 && klasse.top != -1) {
		   			switch (an.mpnord) {
		   			case 0:
		   				mpl[index][0].setText(f.format(an.impsnord/10.0F));
		   				break;
		   			case 1:
		   				mpl[index][0].setText("* "+f.format(an.impsnord/10.0F));
		   				blabel1.setVisible(true);
		   				break;
		   			case 2:
		   				mpl[index][0].setText("** "+f.format(an.impsnord/10.0F));
		   				blabel2.setVisible(true);
		   				break;
		   			case 3:
		   				mpl[index][0].setText("*** "+f.format(an.impsnord/10.0F));
		   				blabel3.setVisible(true);
		   				break;
		   			case 4:
		   				mpl[index][0].setText("*** "+f.format(an.impsnord/10.0F));
		   				blabel4.setVisible(true);
		   				break;
		   			case 5:
		   				mpl[index][0].setText("+++ "+f.format(an.impsnord/10.0F));
		   				blabel5.setVisible(true);
		   				break;
		   			}
		   			switch (an.mpost) {
		   			case 0:
		   				mpl[index][1].setText(f.format(an.impsost/10.0F));
		   				break;
		   			case 1:
		   				mpl[index][1].setText("* "+f.format(an.impsost/10.0F));
		   				blabel1.setVisible(true);
		   				break;
		   			case 2:
		   				mpl[index][1].setText("** "+f.format(an.impsost/10.0F));
		   				blabel2.setVisible(true);
		   				break;
		   			case 3:
		   				mpl[index][1].setText("*** "+f.format(an.impsost/10.0F));
		   				blabel3.setVisible(true);
		   				break;
		   			case 4:
		   				mpl[index][1].setText("*** "+f.format(an.impsost/10.0F));
		   				blabel4.setVisible(true);
		   				break;
		   			case 5:
		   				mpl[index][1].setText("+++ "+f.format(an.impsost/10.0F));
		   				blabel5.setVisible(true);
		   				break;
		   			}
		   		} else {
		   			switch (an.impsnord) {
		   			case 0:
		   				mpl[index][0].setText(f.format(an.mpnord/10.0F));
		   				break;
		   			case 1:
		   				mpl[index][0].setText("* "+f.format(an.mpnord/10.0F));
		   				blabel1.setVisible(true);
		   				break;
		   			case 2:
		   				mpl[index][0].setText("** "+f.format(an.mpnord/10.0F));
		   				blabel2.setVisible(true);
		   				break;
		   			case 3:
		   				mpl[index][0].setText("*** "+f.format(an.mpnord/10.0F));
		   				blabel3.setVisible(true);
		   				break;
		   			case 4:
		   				mpl[index][0].setText("*** "+f.format(an.mpnord/10.0F));
		   				blabel4.setVisible(true);
		   				break;
		   			case 5:
		   				mpl[index][0].setText("+++ "+f.format(an.mpnord/10.0F));
		   				blabel5.setVisible(true);
		   				break;
		   			case 6:
		   				mpl[index][0].setText("+ "+f.format(an.mpnord/10.0F));
		   				blabel6.setVisible(true);
		   				break;
		   			}
		   			switch (an.impsost) {
		   			case 0:
		   				mpl[index][1].setText(f.format(an.mpost/10.0F));
		   				break;
		   			case 1:
		   				mpl[index][1].setText("* "+f.format(an.mpost/10.0F));
		   				blabel1.setVisible(true);
		   				break;
		   			case 2:
		   				mpl[index][1].setText("** "+f.format(an.mpost/10.0F));
		   				blabel2.setVisible(true);
		   				break;
		   			case 3:
		   				mpl[index][1].setText("*** "+f.format(an.mpost/10.0F));
		   				blabel3.setVisible(true);
		   				break;
		   			case 4:
		   				mpl[index][1].setText("*** "+f.format(an.mpost/10.0F));
		   				blabel4.setVisible(true);
		   				break;
		   			case 5:
		   				mpl[index][1].setText("+++ "+f.format(an.mpost/10.0F));
		   				blabel5.setVisible(true);
		   				break;
		   			case 6:
		   				mpl[index][1].setText("+ "+f.format(an.mpost/10.0F));
		   				blabel6.setVisible(true);
		   				break;
		   			}
		   		}
		   		
		   		// Flag 7 overrides everything else and shows "nicht gespielt" across both result
		   		// cells.
		   		if (an.prozentflagnord==7) {
		   			ergl[index][0].setText(" nicht ");
					ergl[index][1].setText(" gespielt");
					ergl[index][1].setHorizontalAlignment(SwingConstants.LEFT);
		   		} else {
		   			// A row that is not split shows one result spread over both columns. It is
		   			// only filled when both input bits (1 and 2) are set.
		   			if (an.splitflag==0) { // kein Splitboard; normale Anzeige		
		   				
		   				if ((an.eingabeflag&3)==3) {
		   					
		   					// Special texts are split across the two cells so that they read as
		   					// one word.
		   					if (an.prozentflagnord==3) {
		   						ergl[index][0].setText(" Sit");
		   						ergl[index][1].setText("ztisch");
		   						ergl[index][1].setHorizontalAlignment(SwingConstants.LEFT);
		   					}
		   					if (an.prozentflagnord==11) {
		   						ergl[index][0].setText(" Durchga");
		   						ergl[index][1].setText("ngsschnitt");
		   						ergl[index][1].setHorizontalAlignment(SwingConstants.LEFT);
		   					}
		   					if (an.prozentflagnord==5) {
		   						ergl[index][0].setText(" Doupli");
		   						ergl[index][1].setText("zierrunde");
		   						ergl[index][1].setHorizontalAlignment(SwingConstants.LEFT);
		   					}

		   					if (an.prozentflagnord % 20 == 0) {
		   						// A positive result goes in the left column. A negative one goes
		   						// in the right column without its sign, so -420 shows "420" on the
		   						// right.
		   						if (an.erg1>=0) {
		   							ergl[index][0].setText(""+an.erg1);
		   							ergl[index][1].setText(" ");
		   							ergl[index][1].setHorizontalAlignment(SwingConstants.RIGHT);
		   						} else {
		   							ergl[index][0].setText(" ");
		   							ergl[index][1].setText(""+Math.abs(an.erg1));
		   							ergl[index][1].setHorizontalAlignment(SwingConstants.RIGHT);
		   						}
		   					}

		   					// Each weighted row gets the next letter (A, B, ...) in the order rows
		   					// are displayed here.
		   					if (an.gewichtet) {
		   						anzgewichtsc++;
		   						ergl[index][0].setText(" gewichtet");
		   						ergl[index][1].setText("er Score "+(char)('A'+anzgewichtsc-1));
		   						ergl[index][1].setHorizontalAlignment(SwingConstants.LEFT);
		   					}
		   					
		   				} else {
		    				ergl[index][0].setText(" ");
		    				ergl[index][1].setText(" ");
		    			}
		    		} else {
		    			// For a split row, bit 1 governs the north column and bit 2 the east
		    			// column. Flags 1 or 41 mean percent and flag 2 means MP.
		    			if ((an.eingabeflag&1)==1) {
		    				if (an.prozentflagnord % 20 == 0) {
		    					ergl[index][0].setText(""+an.erg1);
		    				}
		    				if (an.prozentflagnord==1 || an.prozentflagnord==41) {
		    					ergl[index][0].setText(""+an.erg1+" %");
		    				}
		    				if (an.prozentflagnord==2) {
		    					ergl[index][0].setText(""+an.erg1+" MP");
		    				}
		    			} else {
		    				ergl[index][0].setText(" ");
		    			}
		    			// These north flags are set even without input. They pair with the east
		    			// flags 4, 12 and 6 to complete the split word.
		    			if (an.prozentflagnord==3)
							ergl[index][0].setText(" Sit");
						if (an.prozentflagnord==11)
							ergl[index][0].setText(" Durchga");
						if (an.prozentflagnord==5)
							ergl[index][0].setText(" Doupli");
		    			
		    			if ((an.eingabeflag&2)==2) {
		    				if (an.prozentflagost % 20 == 0) {
		    					ergl[index][1].setText(""+an.erg2);
		    					ergl[index][1].setHorizontalAlignment(SwingConstants.RIGHT);
		    				}
		    				if (an.prozentflagost==1 || an.prozentflagost==41) {
		    					ergl[index][1].setText(""+an.erg2+" %");
		    					ergl[index][1].setHorizontalAlignment(SwingConstants.RIGHT);
		    				}
		    				if (an.prozentflagost==2) {
		    					ergl[index][1].setText(""+an.erg2+" MP");
		    					ergl[index][1].setHorizontalAlignment(SwingConstants.RIGHT);
		    				}
		    			} else {
		    				ergl[index][1].setText(" ");
		    			}
		    			if (an.prozentflagost==4) {
		    				ergl[index][1].setText("ztisch");
		    				ergl[index][1].setHorizontalAlignment(SwingConstants.LEFT);
		    			}
						if (an.prozentflagost==12) {
		    				ergl[index][1].setText("ngsschnitt");
		    				ergl[index][1].setHorizontalAlignment(SwingConstants.LEFT);
		    			}
		   				if (an.prozentflagost==6) {
		   					ergl[index][1].setText("zierrunde");
		   					ergl[index][1].setHorizontalAlignment(SwingConstants.LEFT);
		   				}
		   			}
		   		}
		   		index++;
		   	}
		 }
		// A separator row goes between groups but not after the last one.
		if (j<anzgruppen) {
			pnrl[index][0].setVisible(true);
			pnrl[index][1].setVisible(true);
			mpl[index][0].setVisible(true);
			mpl[index][1].setVisible(true);
			ergl[index][0].setVisible(true);
			ergl[index][1].setVisible(true);
			if (art) {
	   			pnrl[index][2].setVisible(true);
		   		pnrl[index][3].setVisible(true);
		   		pnrl[index][2].setText("----");
		   		pnrl[index][3].setText("----");
	   		}
			pnrl[index][0].setText("----");  // Zeile ohne Beträge
			pnrl[index][1].setText("----");
			mpl[index][0].setText("----");
			mpl[index][1].setText("----");
			ergl[index][0].setText("----");
		 	ergl[index][1].setText("----");
		 	kontraktl[index].setText("---------");
		 	kontraktl[index].setVisible(true);
		 	ausspiell[index].setText("---");
		 	ausspiell[index].setVisible(true);
		 	if (klasse.top==0 || klasse.top==-1) {
		 		// Datumsscore der Gruppe in der Trennzeile
		 		Object[] obh0 = (Object[]) v.elementAt(j+1);
		 		mpl[index][0].setText("Datums");
		 		pnrl[index][0].setText("score");
		 		if (showkontrakt)
		 			kontraktl[index].setText(""+obh0[0]);
		 		else
		 			ergl[index][0].setText(""+obh0[0]);
		 		if (((Integer)obh0[0]).intValue() != ((Integer)obh0[1]).intValue()) {
		 			if (showkontrakt)
		 				kontraktl[index].setText(obh0[0]+" / "+obh0[1]);
		 			else
		 				ergl[index][1].setText(""+obh0[1]);
		 		}
		 	}
			index++;
		}
	}
		
	int gewnr = 0;

	// Weighted blocks: one separator comes before the first block. Each weighted row then gets a
	// "Gewicht X:" header row and one row per erg0 entry.
	for (int i=1; i<board.size(); i++) {
		Boardzettelanschrift3 an = (Boardzettelanschrift3) board.elementAt(i);
		anzgruppen = Math.max(anzgruppen,Math.abs(an.scoregruppe));
		if (an.gewichtet) {
			if (gewnr==0) {
				pnrl[index][0].setText("----");  // Zeile ohne Beträge
				pnrl[index][1].setText("----");
				mpl[index][0].setText("----");
				mpl[index][1].setText("----");
				ergl[index][0].setText("----");
				ergl[index][1].setText("----");
				
				pnrl[index][0].setVisible(true);
		   		pnrl[index][1].setVisible(true);
		   		mpl[index][0].setVisible(true);
		   		mpl[index][1].setVisible(true);
		   		ergl[index][0].setVisible(true);
		   		ergl[index][1].setVisible(true);
		   		kontraktl[index].setText("---------");
		   		kontraktl[index].setVisible(true);
		   	 	ausspiell[index].setText("---");
		   	 	ausspiell[index].setVisible(true);
				if (art) {
		   			pnrl[index][2].setVisible(true);
			   		pnrl[index][3].setVisible(true);
			   		pnrl[index][2].setText("----");
			   		pnrl[index][3].setText("----");
		   		}
			}
			gewnr++;
			// index is advanced before writing, so the separator or previous row stays at the old
			// index.
			index++;
			mpl[index][0].setText("Gewicht "+(char)('A'+gewnr-1)+":");
			
			kontraktl[index].setVisible(showkontrakt);
			kontraktl[index].setText("");
			ausspiell[index].setVisible(showausspiel);
		 	ausspiell[index].setText("");
			mpl[index][0].setVisible(true);
			
			if (showkontrakt) {
				kontraktl[index].setText("Anteil");
				pnrl[index][0].setText("");
				if (art) {
					pnrl[index][2].setText("");
					pnrl[index][2].setVisible(false);
				}
				pnrl[index][0].setVisible(false);
			} else {
				if (art) {
	    			pnrl[index][2].setText("Anteil");
	    			pnrl[index][2].setVisible(true);
	    			pnrl[index][0].setVisible(false);
	    		} else {
	    			pnrl[index][0].setText("Anteil"); 
	    			pnrl[index][0].setVisible(true);
	    		}
			}
			// With two weights, separate N/S and O/W share columns are shown.
			if (an.anzgewichtet==2) {
				if (art) {
			   		pnrl[index][2].setText("Anteil N/S");
			   		pnrl[index][1].setText("Anteil O/W");
			   		pnrl[index][1].setVisible(true);
			   		pnrl[index][3].setVisible(false);
		   		} else {
		   			pnrl[index][0].setText("Anteil N/S");
		   			pnrl[index][1].setText("Anteil O/W");
		   			pnrl[index][1].setVisible(true);
			   	}
			}
			
			ergl[index][0].setText("Sc");
			ergl[index][1].setText("ore");
			ergl[index][0].setVisible(true);
			ergl[index][1].setVisible(true);
			ergl[index][1].setHorizontalAlignment(SwingConstants.LEFT);

			if (an.anzgewichtet==1)
				pnrl[index][1].setVisible(false); 

			mpl[index][1].setVisible(false);
			

			for (int j=0; j<an.erg0.size(); j++) {
				index++;
				
				kontraktl[index].setVisible(showkontrakt);
				ausspiell[index].setVisible(showausspiel);
				
				  // erg0 entry layout: [0] N/S share, [1] signed score, [2] O/W share when two
				  // weights apply, [5] optional lead text.
				  Object[] ob = (Object[]) an.erg0.elementAt(j);

				  ergl[index][0].setVisible(true);
				  ergl[index][1].setVisible(true);
				  
				  int gesc = ((Integer)ob[1]).intValue();
				  if (gesc < 0) {
					  ergl[index][1].setText(""+Math.abs(gesc));
					  ergl[index][0].setText("");
				  } else {
					  ergl[index][0].setText(""+((Integer)ob[1]).intValue());
					  ergl[index][1].setText("");
				  }
				  if (showausspiel && ob.length>5) {
					  ausspiell[index].setText((String)ob[5]);
				  }
				  if (showkontrakt) {
					  kontraktl[index].setText(ob[0].toString()+" %"); // nur wenn Kontrakte eingegeben wurden
					  
					  pnrl[index][0].setVisible(false);
					  if (art) {
						  pnrl[index][2].setVisible(false);
						  pnrl[index][3].setVisible(false);
					  }
				  } else {
					  if (art) {
						  pnrl[index][2].setText(ob[0].toString()+" %"); 
						  pnrl[index][2].setVisible(true);
						  pnrl[index][0].setVisible(false);
						  pnrl[index][3].setVisible(false);
					  } else {
						  pnrl[index][0].setText(ob[0].toString()+" %"); 
						  pnrl[index][0].setVisible(true);
					  }
				  }
				  if (an.anzgewichtet==2) {
					  if (art) {
						  pnrl[index][1].setText(ob[2].toString()+" %"); 
						  pnrl[index][1].setVisible(true);
						  pnrl[index][3].setVisible(false);
					  } else {
					  		pnrl[index][1].setText(ob[2].toString()+" %"); 
					  		pnrl[index][1].setVisible(true);
					  }
				  } else {
					  pnrl[index][1].setVisible(false);
				  }
				  
				  mpl[index][0].setVisible(false);
				  mpl[index][1].setVisible(false);
			}
		}
	}
	
	// Inside the weighted loop index points at the last row written. This step moves it past that
	// row before hiding the rest.
	if (gewnr>0) {
		index++;
	}

	// Rows left over from a previously shown board with more entries are hidden. The arrays must
	// hold at least maxanschriften+anzgewichtet+1 rows.
	for (int i=index; i<maxanschriften+anzgewichtet+1; i++) {
		pnrl[i][0].setVisible(false);
		pnrl[i][1].setVisible(false);
		mpl[i][0].setVisible(false);
		mpl[i][1].setVisible(false);
		ergl[i][0].setVisible(false);
		ergl[i][1].setVisible(false);
		kontraktl[i].setVisible(false);
		ausspiell[i].setVisible(false);
		if (art) {
	   		pnrl[i][2].setVisible(false);
	   		pnrl[i][3].setVisible(false);
	   	}
	}

	if (generator!=null) {
		// Hands are shown only when a generator exists and the header board number exceeds
		// bnr+minbdnr. The panels stay visible only if setkarten returns true for that number
		// minus one.
		if (boardan.nord>bnr+minbdnr) {
			if (setkarten(boardan.nord-1)) {
				vp.setVisible(true);
				tp.setVisible(true);
				ep.setVisible(true);
				if (doubledummy!=null)
					settricks(boardan.nord-1);
			} else {
				vp.setVisible(false);
				tp.setVisible(false);
				ep.setVisible(false);
			}
		} else {
			vp.setVisible(false);
			tp.setVisible(false);
			ep.setVisible(false);
		}
	}
  
	// Re-lays out the frame after the many visibility changes above.
	contentPane.validate();
}

}
