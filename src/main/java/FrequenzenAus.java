/*
 * Shows one durchgang of a class board by board: how often each score was reached, by which pairs,
 * and with which matchpoint or IMP values, in a table beside an optional hand diagram and
 * double-dummy trick grid. It can also print these boards page by page or write them as HTML. bdas
 * runs once from either constructor and turns durchgang.boards into the frequenzen structure. The
 * inner FrequenzModel copies one board's rows into anzv, which the table, IntegerRenderer and
 * print all read. The field bnr names the shown board, and showboard must run before the table and
 * labels follow it; print relies on this through showboardedt. The print dialog fills seiten,
 * vertmodus and firstboard before the print job starts.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Vector;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Acts as its own Printable: the print button hands this frame to the PrinterJob, and print()
 * draws pages from the same model rows the on-screen table shows.
 */
public class FrequenzenAus extends JInternalFrame implements Printable {
	Container contentPane;
	TurnierFenster parent;
	Klasse klasse;
	PaarDurchgangNeu5 durchgang;
	/**
	 * Index into klasse.paardurchgang; it also appears as the Durchgang number in printed and HTML
	 * titles.
	 */
	int aktdurchgang;
	/**
	 * Largest row count of any board's frequency table. bdas later raises it by the number of
	 * extra groups so that the table's preferred height fits the longest board.
	 */
	int maxanschriften;
	/**
	 * Zero-based position in durchgang.boards of the board on screen; the buttons, FrequenzModel
	 * and the print worker all read or write it.
	 */
	int bnr;
	JLabel[][] pnrl, ergl, mpl;
	JLabel bnrl, teill, gefl, bnrtopl,bnrtop;
	DecimalFormat f,f2;
	/**
	 * Indexed by the header entry's ost field to name the dealer.
	 */
	String[] teiler = {"Nord","Ost","Süd","West"};
	/**
	 * Indexed by the header entry's sued field to name the vulnerability.
	 */
	String[] gefahr = {"Keiner","Nord/Süd","Ost/West","Alle"};
	JScrollPane scrollp;
	/**
	 * Print range: [0] and [1] are the first and last board positions, counted from 1 inside the
	 * durchgang, and [3] is the number of board columns per page (1 or 2). speicherbd reads the
	 * same range.
	 */
	int[] seiten = new int[4];
	/**
	 * Column widths in points for the printed table: [0] pair numbers, [1] MP or IMPs, [2] half
	 * the score column, [3] frequency. They are measured once, on the first print call, while
	 * breite[1] is still zero.
	 */
	int[] breite = new int[4];
        /**
         * Width of two board blocks side by side, used to decide whether two columns fit on a
         * page.
         */
        int boardbreite=0;
	/**
	 * Set by the print dialog; it is true only when the dialog's print button closed it.
	 */
	boolean diaret;
	JLabel mpnskl,mpowkl,pnrnskl,pnrowkl,blabel1,blabel2,blabel3;
    JPanel bupane;
    JPanel[] brpane;
	boolean first;
	String lf;
	String tab;
	/**
	 * Taken from the dialog's checkbox for deleted entries.
	 */
	boolean dmod;
        int tart=0;
	/**
	 * Bit 1 asks for hand diagrams and bit 2 for double-dummy trick counts, both in print and in
	 * its height estimates.
	 */
	int vertmodus=0;
	HandGenerator generator;
	DoubleDummy doubledummy;
	JLabel[] pikl,coeurl,karol,treffl;
	JLabel[][] trickl;
	String links = "";
	boolean art;
	Merlin mer;
	/**
	 * When the dialog box is ticked, printed headings carry the correction marker.
	 */
	boolean korrect;
	/**
	 * One entry per board. Each entry is a Vector of score groups, and each group is a Vector of
	 * Object[10] rows kept in descending score order; a board with any weighted rows gets one more
	 * group with those rows at the end.
	 */
	Vector frequenzen;
	JTable freqtab;
	FrequenzModel fmod;
	TableSorter freqsort;
	Font f6;
	/**
	 * Rows of the board currently loaded into FrequenzModel, with a one-element Object[] as a
	 * separator between groups.
	 */
	Vector anzv;
	/**
	 * firstboard is the 1-based board that starts the page print() draws next. firstdurchlauf
	 * changes sign on each print call. aktboard is the board already loaded into the model during
	 * printing, so it is not loaded again.
	 */
	int firstboard, firstdurchlauf, aktboard;
	/**
	 * scorezeit comes from the first board's header when present and is printed in the footer as
	 * the data time; druckzeit is taken when a print job starts.
	 */
	Date druckzeit,scorezeit;
	SimpleDateFormat zeitformat;
	/**
	 * Weighted-score rows per board; when not empty, the same Vector is appended to that board's
	 * groups in frequenzen.
	 */
	Vector gewichte;
	int klnr;
	/**
	 * Lowest board number of the durchgang, taken from the team durchgang in team windows;
	 * showboard uses it to decide whether hands can be shown.
	 */
	int minbdnr;
	
	/**
	 * Opens the window for an explicit class number and durchgang index. The class index is offset
	 * by the tournament's minKlasse, so kl must be at least minKlasse.
	 */
	FrequenzenAus(TurnierFenster frame, int dg, int kl) {
		super(" Boards ", true, true, true, true);
		parent = frame;
		klnr=kl;
		klasse = parent.klasse.elementAt(klnr-parent.turnier.minKlasse);
		aktdurchgang = dg;
		// The cast needs a PaarDurchgangNeu5 at this index; any other type throws
		// ClassCastException.
		durchgang = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(aktdurchgang);
		bdas();
	}

	/**
	 * Uses the class and durchgang currently selected in the parent window.
	 */
	FrequenzenAus(TurnierFenster frame) {
		super(" Boards ", true, true, true, true);
		parent = frame;
		klnr = parent.aktKlasse;
		klasse = parent.klasse.elementAt(parent.aktKlasse-parent.turnier.minKlasse);
		aktdurchgang = parent.aktDurchgang;
		durchgang = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(aktdurchgang);
		bdas();
	}

	/**
	 * Builds every board's frequency rows before building the table, because FrequenzModel's
	 * constructor, run from createboardpane, reads frequenzen and bnr.
	 */
	public void bdas() {
		
		mer = parent.mer;
		f6 = new Font(mer.fname[10], mer.fstil[10], mer.fgros[10]);
		int anzgruppen = 0;
		lf = System.getProperty("line.separator");
		tab = "\t";
		first = true;
		// art is true for individual events. Each side then has two player numbers, so south and
		// west are added to the pair lists and the HTML gets extra columns.
		art = parent.turnier.art.equals("Individual");
		frequenzen = new Vector();
		gewichte = new Vector();
		// Timestamp pattern used in the print footer.
		zeitformat = new SimpleDateFormat("d.MM.yy  HH:mm 'Uhr'");
		// Element 0 of every board Vector is a header Vector. If the first entry of the first
		// board's header has a second element, that element is taken as the scores' time.
		Vector v = (Vector) durchgang.boards.elementAt(0);
		Vector vv = (Vector) v.elementAt(0);
		if (vv.size()>1) {
			scorezeit = (Date)vv.lastElement();
		}
		else {
			scorezeit = null;
			}
		// Score entries start at index 1 of each board; index 0, the header, is skipped in both
		// passes below.
		for (int i = 0; i < durchgang.boards.size(); i++) { // Board für Board
			Vector freqb = new Vector();
			// freqbh mirrors freqb but holds only the score Integers, so indexOf can find an
			// existing row for a score. Both receive every insertion at the same index, which
			// keeps them aligned.
			Vector freqbh = new Vector();		
			frequenzen.add(freqb);
			Vector gewichtb = new Vector();
			gewichte.add(gewichtb);
			Vector board = (Vector) durchgang.boards.elementAt(i);
			int anzgruppe = 0;
			int anzf = 0;
			// This first pass only finds the highest score group on this board and overall, so one
			// row Vector per group can be created before any rows are filled.
			for (int j = 1; j < board.size(); j++) {
				Boardzettelanschrift an = (Boardzettelanschrift) board.elementAt(j);
				anzgruppen=Math.max(anzgruppen,an.scoregruppe);
				anzgruppe = Math.max(anzgruppe, an.scoregruppe);
			}
			// Group numbers start at 1, so group g uses index g - 1 in freqb and freqbh.
			for (int j = 0; j < anzgruppe; j++) {
				freqb.add(new Vector());
				freqbh.add(new Vector());
			}
			// Counts weighted entries on this board only, which gives each one its own letter.
			int gezaehler = 0;
			for (int j = 1; j < board.size(); j++) {
				Boardzettelanschrift2 an = (Boardzettelanschrift2) board.elementAt(j);
				// Entries with a score group of 0 or less appear in no table.
				if (an.scoregruppe>0) {	
			    	Vector hv = (Vector) freqb.elementAt(an.scoregruppe-1);
			    	Vector hv2 = (Vector) freqbh.elementAt(an.scoregruppe-1);
			    	// A weighted entry yields a label row in gewichtb, and its detail results are
			    	// merged into the group's score rows.
			    	if (an.gewichtet) {
			    		gezaehler++;
						Object [] obge = new Object[10];
						// 0: Ergebnis, 1: Anzahl bei Nord/Süd, 2: Anzahl bei Ost/West,
						//  3: Paarnr Nord/Süd, 4: Paarnr Ost/West, 5: MP Nordsüd, 6: MP Ostwest, 7: Scoregruppe, anzbd Nord, anzbd Ost
						obge[0]="gewichteter Score "+(char)(64+gezaehler);
						// Stores -100 times the entry index in both count slots. Negative counts
						// mark weighted rows, and readers recover the entry as -(count/100); for
						// example, entry 3 gives -300 and then 3 again.
						obge[1]=new Integer(j*-100);
						obge[2]=new Integer(j*-100);
						obge[3]=new Vector();
						obge[4]=new Vector();
						// A positive top or -1 takes matchpoints; every other top value takes
						// IMPs.
						if (klasse.top > 0 || klasse.top == -1) {
							obge[5]=new Integer(an.mpnord);
							obge[6]=new Integer(an.mpost);}
						else {
							obge[5]=new Integer(an.impsnord);
							obge[6]=new Integer(an.impsost);}
                                                ((Vector)obge[3]).add(new Integer(an.nord));
                                                if (art) {
                                                    ((Vector)obge[3]).add(new Integer(an.sued));
                                                }
						obge[7]=new Integer(an.scoregruppe);
						((Vector)obge[4]).add(new Integer(an.ost));
						if (art) {
							((Vector)obge[4]).add(new Integer(an.west));
						}
						obge[8]=new Integer(an.anzbdnord);
						obge[9]=new Integer(an.anzbdost);
						anzf++;
                        gewichtb.add(obge);
                        // Each erg0 element is an Object[]: [1] is the score, [0] and [2] are the
                        // north/south and east/west shares added to the counts, and [3] and [4]
                        // are copied into the MP slots when top is below 2.
                        for (int k=0; k<an.erg0.size(); k++) {
                        	Object[] anerg = (Object[])an.erg0.elementAt(k);
                    		int ergeb = ((Integer)anerg[1]).intValue();
                        	int scorepos = hv2.indexOf(new Integer(ergeb));
							Object[] ob00 = new Object[10];
							ob00[0] = new Integer(ergeb);
							ob00[1] = new Integer(((Integer)anerg[0]).intValue());
							ob00[2] = new Integer(((Integer)anerg[2]).intValue());
							ob00[3] = new Vector();
							ob00[4] = new Vector();
							((Vector) ob00[3]).add(new Integer(0));
							if (klasse.top <= 1 && klasse.top != 0) {
								ob00[5] = new Integer(-1);
								ob00[6] = new Integer(-1);
							}
							else {
								ob00[5] = new Integer(((Integer)anerg[3]).intValue());
								ob00[6] =  new Integer(((Integer)anerg[4]).intValue());
							}
							ob00[7] = new Integer(an.scoregruppe);
							ob00[8] = new Integer(an.anzbdnord);
							ob00[9] = new Integer(an.anzbdost);
                        	// A score not yet in this group gets a new row. With top 2 or more,
                        	// its MP values are set to -1 and worked out after all entries have
                        	// been read.
                        	if (scorepos == -1) {
								Object[] ob = new Object[10];
								ob[0] = new Integer(ergeb);
								ob[1] = new Integer(((Integer)anerg[0]).intValue());
								ob[2] = new Integer(((Integer)anerg[2]).intValue());
								ob[3] = new Vector();
								ob[4] = new Vector();
								if (klasse.top < 2) {
									ob[5]= new Integer(((Integer)anerg[3]).intValue());
									ob[6]= new Integer(((Integer)anerg[4]).intValue());
								}
								else {
									ob[5]= new Integer(-1);
									ob[6]= new Integer(-1);
									System.out.println("Setze mp für "+ergeb+" auf -1");
								}
								ob[7] = new Integer(an.scoregruppe);
								ob[8] = new Integer(an.anzbdnord);
								ob[9] = new Integer(an.anzbdost);
								// Finds the insertion point that keeps the group in descending
								// score order: the loop stops on the first row whose score is not
								// higher, and helpi - 1 is that row's index. With scores 420, 170,
								// -50 and a new 140, it stops at -50 and inserts at index 2; if
								// every score is higher, test stays above ergeb and the row is
								// appended.
								int helpi = 0;
								int test = ergeb +1;
								System.out.println("Gewicht Neu");
								if (hv.size() > 0) {
									while (helpi < hv.size() && test > ergeb) {
										Object[] obt = (Object[]) hv.elementAt(helpi);
										test = ((Integer)obt[0]).intValue();
										helpi++;
									}
								}
								if (test > ergeb) {
									hv.add(ob);
									hv2.add(new Integer(ergeb));
								} else {
									hv2.insertElementAt(new Integer(ergeb), helpi - 1);
									hv.insertElementAt(ob, helpi - 1);
								}
								anzf++;
                        	}
                        	else {
                        		System.out.println("Addiere Gewicht");
                        		Object[] ob = (Object[]) hv.elementAt(scorepos);
								ob[1] = new Integer(((Integer) ob[1]).intValue() + ((Integer)anerg[0]).intValue());
								ob[2] = new Integer(((Integer) ob[2]).intValue() + ((Integer)anerg[2]).intValue());
                          	}
                        }
                          		
			    	}
					else {

						// -1 marks a missing north/south result.
						if (an.erg1 != -1) {
		                    int ergeb = an.erg1;
		                    // Flag 1 multiplies a percentage by 1000 and flag 2 multiplies an MP
		                    // score by 100000. So 40 becomes 40000, shown as 40 %, and 55 becomes
		                    // 5500000, shown as 5,5 MP; this keeps them apart from plain scores
		                    // with the same digits.
		                    if (an.prozentflagnord==1) {
		                    	ergeb= an.erg1*1000;}
                                    if (an.prozentflagnord==2) {ergeb= an.erg1*100000;}
		                    int scorepos = hv2.indexOf(new Integer(ergeb));
		                    if (scorepos == -1) {
		                    	Object [] ob = new Object[10];
		                		// 0: Ergebnis, 1: Anzahl bei Nord/Süd, 2: Anzahl bei Ost/West,
		                		//  3: Paarnr Nord/Süd, 4: Paarnr Ost/West, 5: MP Nordsüd, 6: MP Ostwest, 7: Scoregruppe, anzbd Nord, anzbd Ost
		                    	ob[0] = new Integer(ergeb);
		                    	// Counts are in hundredths of an occurrence: 100 is one
		                    	// north/south occurrence, and the east/west count starts at 0.
		                    	ob[1] = new Integer(100);
		                    	ob[2] = new Integer(0);
		                    	ob[3] = new Vector();
		                    	ob[4] = new Vector();
		    					if (klasse.top > 0 || klasse.top == -1) {
		    						ob[5]=new Integer(an.mpnord);
		    						// With percentage flag 1, both MP slots take the north value.
		    						if (an.prozentflagnord==1) {
		    							ob[6]=new Integer(an.mpnord);
		    						}
		    						else {
		    							ob[6]=new Integer(an.mpost);
		    						}
		    					}
		    					else {
		    						ob[5]=new Integer(an.impsnord);
		    						if (an.prozentflagnord==1) {
		    	    					ob[6]=new Integer(an.impsnord);
		    						}
		    						else {
                                                                        ob[6]=new Integer(an.impsost);
		    						}
		    					}

		                    	((Vector)ob[3]).add(new Integer(an.nord));
		                    	if (art) {
                                            ((Vector)ob[3]).add(new Integer(an.sued));}
		    					ob[7]=new Integer(an.scoregruppe);
		                		ob[8]=new Integer(an.anzbdnord);
		                		ob[9]=new Integer(an.anzbdost);
								int helpi = 0;
								int test = ergeb +1;
								if (hv.size() > 0) {
									while (helpi < hv.size() && test > ergeb) {
										Object[] obt = (Object[]) hv.elementAt(helpi);
										test = ((Integer)obt[0]).intValue();
										helpi++;
									}
								}
			                    if (test > ergeb) {
									hv2.add(new Integer(ergeb));
			                        hv.add(ob);
				 				} 
			                    else {
				                	hv.insertElementAt(ob,helpi - 1);
				                	hv2.insertElementAt(new Integer(ergeb), helpi - 1);
				                }
								anzf++;
		                    }
		                    else {
		                    	// A repeated score adds one occurrence and the pair, and
		                    	// overwrites the north MP value with this entry's value.
		                    	Object [] ob = (Object[]) hv.elementAt(scorepos);
		                    	ob[1] = new Integer(((Integer)ob[1]).intValue()+100);
		    					if (klasse.top > 0 || klasse.top == -1) {
		    						ob[5] = new Integer(an.mpnord);}
		    					else {
		    						ob[5] = new Integer(an.impsnord);}
		                    	((Vector)ob[3]).add(new Integer(an.nord));
		                    	if (art) {
                                            ((Vector)ob[3]).add(new Integer(an.sued));
		                    	}
		                    }
						}
						// The east/west result follows the same steps into count slot 2 and pair
						// list 4, and only flag 1 scales it, by 1000. When erg2 scales to the same
						// value as erg1 of the same entry, it lands on the row just created,
						// giving both counts 100.
						if (an.erg2 != -1) {
							int ergeb = an.erg2;
		                    if (an.prozentflagost==1) {
		                    	ergeb= an.erg2*1000;}
		                    int scorepos = hv2.indexOf(new Integer(ergeb));
		                    if (scorepos == -1) {
		                    	Object [] ob = new Object[10];
		                		// 0: Ergebnis, 1: Anzahl bei Nord/Süd, 2: Anzahl bei Ost/West,
		                		//  3: Paarnr Nord/Süd, 4: Paarnr Ost/West, 5: MP Nordsüd, 6: MP Ostwest, 7: Scoregruppe, anzbd Nord, anzbd Ost
		                    	ob[0] = new Integer(ergeb);
		                    	ob[1] = new Integer(0);
		                    	ob[2] = new Integer(100);
		                    	ob[3] = new Vector();
		                    	ob[4] = new Vector();
		    					if (klasse.top > 0 || klasse.top == -1) {                                                        
									if (an.prozentflagost==1) {
										ob[5] = new Integer(an.mpost);}
									else {
										ob[5] = new Integer(an.mpnord);}
		    						ob[6] = new Integer(an.mpost);
		    					}
		    					else {
									if (an.prozentflagost==1) {
										ob[5] = new Integer(an.impsost);}
									else {
										ob[5] = new Integer(an.impsnord);}
		    						ob[6] = new Integer(an.impsost);
		    					}
		                    	((Vector)ob[4]).add(new Integer(an.ost));
		                    	if (art) {
                                            ((Vector)ob[4]).add(new Integer(an.west));
		                    	}
                                                ob[7]=new Integer(an.scoregruppe);
		                		ob[8]=new Integer(an.anzbdnord);
		                		ob[9]=new Integer(an.anzbdost);
								int helpi = 0;
								int test = ergeb +1;
								if (hv.size() > 0) {
									while (helpi < hv.size() && test > ergeb) {
										Object[] obt = (Object[]) hv.elementAt(helpi);
										test = ((Integer)obt[0]).intValue();
										helpi++;
									}
								}
		                    	if (test > ergeb) {
									hv2.add(new Integer(ergeb));
		                        	hv.add(ob);
								} else {
			                    	hv2.insertElementAt(new Integer(ergeb), helpi - 1);
			                    	hv.insertElementAt(ob,helpi - 1);
		                    	}
							anzf++;
		                    }
		                    else {
		                    	Object [] ob = (Object[]) hv.elementAt(scorepos);
		                    	ob[2] = new Integer(((Integer)ob[2]).intValue()+100);
		                    	((Vector)ob[4]).add(new Integer(an.ost));
		                    	if (art) {
                                            ((Vector)ob[4]).add(new Integer(an.west));
		                    	}
						  		if (klasse.top > 0 || klasse.top == -1) {
						  			ob[6] = new Integer(an.mpost);
						  		}
						  		else {
						  			ob[6] = new Integer(an.impsost);
								}
		                    }
						}
					}
				}
				}
			// maxanschriften keeps the largest row count over all boards so far.
			maxanschriften=Math.max(maxanschriften, anzf);
			int maxanschriftenneuberg = maxanschriften;
			// For matchpoint classes the base becomes top/2 + 1; for example, top 12 gives 7.
			if (klasse.top > 1) {
				maxanschriftenneuberg=klasse.top/2+1;
			}
			for (int k = 0; k < freqb.size(); k++) {
				Vector hv = (Vector) freqb.elementAt(k);
				if (klasse.top > 1) {
					// Fills the -1 north/south values from the lowest score upward, in tenths.
					// Each row gets its own share plus the share of the row below, added to that
					// row's value. With base 7, count 100 and anzbdnord 7, the bottom row gets
					// round(100*7/7/10) - 10 = 0, and the row above with the same figures gets 10
					// + 10 + 0 = 20, shown as 2,0.
					for (int j = hv.size(); j > 0; j--) {
						Object[]ob = (Object[])hv.elementAt(j-1);
						if (((Integer)ob[5]).intValue()==-1) {
							if (j<hv.size()) {
								Object[] ob2 = (Object[])hv.elementAt(j);
								ob[5] = new Integer((Math.round((float)((Integer)ob[1]).intValue()*maxanschriftenneuberg/((Integer)ob[8]).intValue()/10f+(float)((Integer)ob2[1]).intValue()*maxanschriftenneuberg/((Integer)ob2[8]).intValue()/10f))+((Integer)ob2[5]).intValue());
							}
							else {
								ob[5] = new Integer((Math.round((float)((Integer)ob[1]).intValue()*maxanschriftenneuberg/((Integer)ob[8]).intValue()/10f))-10);
							}
						}
					}
					// East/west values fill the other way, from the top score down, using count
					// slot 2, anzbdost and the row above.
					for (int j=0; j<hv.size();j++) {
						Object[] ob = (Object[])hv.elementAt(j);
						if (((Integer)ob[6]).intValue()==-1) {
							if (j>0) {
								Object[] ob2 = (Object[])hv.elementAt(j-1);
								ob[6] = new Integer((Math.round((float)((Integer)ob[2]).intValue()*maxanschriftenneuberg/((Integer)ob[9]).intValue()/10f+(float)((Integer)ob2[2]).intValue()*maxanschriftenneuberg/((Integer)ob2[9]).intValue()/10f))+((Integer)ob2[6]).intValue());
							}
							else {
								ob[6] = new Integer((Math.round(((Integer)ob[2]).intValue()/10f*maxanschriftenneuberg/((Integer)ob[9]).intValue()))-10);
							}
						}
					}
				}
				else {
				// Other scoring methods drop rows with no pair numbers on either side, which only
				// rows made from weighted detail results can have. maxanschriften shrinks by one
				// for each dropped row.
				for(int j=hv.size();j>0;j--) {
					Object [] ob = (Object[])hv.elementAt(j-1);
					if (((Vector) ob[3]).size()==0 && ((Vector) ob[4]).size()==0) {
						hv.remove(ob);
						maxanschriften--;
					}
				}
				}
				// Sorting the pair numbers makes the lists print and display in ascending order.
				for (int j=0;j<hv.size();j++) {
                    Object[] ob = (Object[]) hv.elementAt(j);
                    Collections.sort((Vector) ob[3]);
                    Collections.sort((Vector) ob[4]);
				}
			}
			// Weighted rows become an extra group after the normal groups, and each board that has
			// them adds one to anzgruppen.
			if (gewichtb.size()>0) {
				freqb.add(gewichtb);
				anzgruppen++;
			}
		}
		// All three formats use a comma as decimal separator and a space for grouping; f shows
		// tenths, so 55/10f prints as 5,5.
		f = new DecimalFormat("#0.0");
		DecimalFormatSymbols fs = f.getDecimalFormatSymbols();
		fs.setGroupingSeparator(' ');
		fs.setDecimalSeparator(',');
		f.setDecimalFormatSymbols(fs);
		f2 = new DecimalFormat("#0");
		f2.setDecimalFormatSymbols(fs);
		DecimalFormat f3= new DecimalFormat("#0.00");
		f3.setDecimalFormatSymbols(fs);
		// Adds room for one separator row per group beyond the first when the table is sized.
		maxanschriften+=anzgruppen-1;
		contentPane = getContentPane();
		mer.mainHB.enableHelpKey(contentPane,"paar.boardsaus", null);
        JPanel hp = new JPanel();
        // The content box lays panels left to right, while hp stacks the heading, table, filler
        // and buttons top to bottom.
        contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.X_AXIS));
        hp.setLayout(new BoxLayout(hp, BoxLayout.Y_AXIS));
		// createboardpane returns the table, the heading panel and a remarks panel in slots 0, 1
		// and 2.
		Object[] brpane2 = createboardpane();
		int maxbr = (int)((JTable)brpane2[0]).getPreferredSize().getWidth()+40;
		scrollp = new JScrollPane(((JTable)brpane2[0]));
		((JTable)brpane2[0]).setPreferredSize( new Dimension(maxbr,maxanschriften*((JTable)brpane2[0]).getRowHeight()));
		// The table and its viewport are given a height of maxanschriften rows, so the longest
		// board shows without scrolling.
		scrollp.getViewport().setPreferredSize( new Dimension(maxbr,maxanschriften*((JTable)brpane2[0]).getRowHeight()));
		bupane = getbutton();
        hp.add((JPanel) brpane2[1]);
        minbdnr = durchgang.minboard;
        int handnr = durchgang.boardnr;
        // Team windows are recognised by class name; their hand file number and lowest board come
        // from the matching team durchgang.
        if (parent.getClass().getName().equals("TeamTurnierFenster")) {
				handnr = ((TeamDurchgangNeu5)klasse.teamdurchgang.elementAt(aktdurchgang)).boardnr;
                minbdnr =  ((TeamDurchgangNeu5)klasse.teamdurchgang.elementAt(aktdurchgang)).minboard;
		}
		// A hand file number of 0 means no hands: neither diagram nor trick grid is built and
		// generator stays null, which also turns off hand updates in showboard.
		if (handnr!= 0) {
            generator = new HandGenerator(parent, 0, 0, durchgang.minboard, false, aktdurchgang,klnr);
            JPanel hp2 = new JPanel();
            GridBagLayout gb = new GridBagLayout();
            GridBagConstraints c = new GridBagConstraints();
            hp2.setLayout(gb);
			JPanel vp = getvertpane();
			c.gridx = 0;
			c.gridy = 0;
			c.fill = GridBagConstraints.NONE;
			c.insets = new Insets(5,5,5,5);
			gb.setConstraints(vp,c);
			hp2.add(vp);
            // The trick grid appears only when the durchgang has double-dummy data; doubledummy is
            // then the generator's result, which settricks reads.
            if (durchgang.doubledummy>0) {
   			 doubledummy = generator.dd;
			JPanel tp = gettrickpane();
			c.gridx = 0;
			c.gridy = 2;
			c.fill = GridBagConstraints.VERTICAL;
			c.weighty = 1;
			gb.setConstraints(tp,c);
			hp2.add(tp);
            } else {
                doubledummy = null;
            }
            JPanel ep = new JPanel();
			c.gridx = 0;
			c.gridy = 2;
			c.fill = GridBagConstraints.VERTICAL;
			c.weighty = 1;
			gb.setConstraints(ep,c);
			hp2.add(ep);
			// Added before hp, so the hand panel sits to the left of the table.
			contentPane.add(hp2);
        }
        else {
           generator = null;
        }
		hp.add(scrollp);
        hp.add(new JPanel());
        hp.add(bupane);
        contentPane.add(hp);
        bnr = 0;
    }

	
	/**
	 * Builds a 4 by 5 grid of labels in trickl under two heading rows: one row per declarer (Nord,
	 * Süd, Ost, West) and one column each for no-trump and the four suits. settricks fills in the
	 * numbers later.
	 */
	private JPanel gettrickpane() {
    	JPanel p = new JPanel(); 
    	JLabel stl1 = new JLabel("Allein-");
		JLabel stl2 = new JLabel("spieler");
		JLabel stl3 = new JLabel("Anzahl Stiche bei Kontrakt in");
		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
	   	p.setLayout(gb);
		c.gridx = 0;
		c.gridy = 0;		
		c.insets = new Insets(0,5,0,5);
		gb.setConstraints(stl1, c);
		p.add(stl1);
		c.gridx = 0;
		c.gridy = 1;		
		c.insets = new Insets(0,5,5,5);
		gb.setConstraints(stl2, c);
		p.add(stl2);
	   	c.gridx = 1;
		c.gridy = 0;
		c.gridwidth = 5;	
		c.insets = new Insets(0,5,0,5);
		gb.setConstraints(stl3, c);
		p.add(stl3);
        Font f5 =new Font("Arial",Font.PLAIN,14);
        JLabel kl1 = new JLabel("SA");
		c.gridx = 1;
		c.gridy = 1;
		c.gridwidth = 1;
		c.weightx = 0.5;
		c.insets = new Insets(0,5,5,5);
		gb.setConstraints(kl1, c);
		p.add(kl1);
        JLabel kl2 = new JLabel("\u2660");
        kl2.setFont(f5);
		c.gridx = 2;
		c.gridy = 1;
		gb.setConstraints(kl2, c);
		p.add(kl2);
        JLabel kl3 = new JLabel("\u2665");
        kl3.setFont(f5);
        kl3.setForeground(Color.red);
		c.gridx = 3;
		c.gridy = 1;
		gb.setConstraints(kl3, c);
		p.add(kl3);
        JLabel kl4 = new JLabel("\u2666");
        kl4.setFont(f5);
        kl4.setForeground(Color.red);
		c.gridx = 4;
		c.gridy = 1;
		gb.setConstraints(kl4, c);
		p.add(kl4);
        JLabel kl5 = new JLabel("\u2663");
        kl5.setFont(f5);
		c.gridx = 5;
		c.gridy = 1;		
		gb.setConstraints(kl5, c);
		p.add(kl5);
		JLabel al1 = new JLabel("Nord");
		c.insets = new Insets(0,5,0,5);
		c.gridx = 0;
		c.gridy = 2;		
		gb.setConstraints(al1, c);
		p.add(al1);
		JLabel al2 = new JLabel("Süd");
		c.gridx = 0;
		c.gridy = 3;		
		gb.setConstraints(al2, c);
		p.add(al2);
		JLabel al3 = new JLabel("Ost");
		c.insets = new Insets(5,5,0,5);
		c.gridx = 0;
		c.gridy = 4;		
		gb.setConstraints(al3, c);
		p.add(al3);
		JLabel al4 = new JLabel("West");
		c.insets = new Insets(0,5,0,5);
		c.gridx = 0;
		c.gridy = 5;		
		gb.setConstraints(al4, c);
		p.add(al4);
		trickl = new JLabel [4][5];
		for (int j=0;j<4;j++) {						
			c.insets = new Insets(0,5,0,5);
		    // The third row, Ost, gets a top inset that separates the east/west rows from
		    // north/south.
		    if (j==2) 		  {
			c.insets = new Insets(5,5,0,5);
		    }
			for (int i=0; i<5; i++) {	
                // Placeholder text sizes the cells before real counts are set.
                trickl[j][i] = new JLabel("10");
				c.gridx = 1+i;
				c.gridy = 2+j;		
				gb.setConstraints(trickl[j][i], c);
				p.add(trickl[j][i]);
			}  
		}
		return p;
	}




	 	/**
	 	 * Copies the 20 trick counts for the given board index into the grid row by row: i/5 picks
	 	 * the declarer row and i%5 the denomination. For example, index 7 lands in row 1 (Süd),
	 	 * column 2 (hearts).
	 	 */
	 	private void settricks(int bnr) { 
                int[] anzk = (int[]) doubledummy.stiche.elementAt(bnr);
	    for (int i=0; i<20; i++) {	
            trickl[i/5][i%5].setText(anzk[i]+"");
		}
		} 

		 	/**
		 	 * Fills the diagram from the generator's board Vector of 16 strings, four per hand in
		 	 * spade, heart, diamond, club order, so hand ii uses indexes ii*4 to ii*4+3. An empty
		 	 * string, a void suit, shows as a dash.
		 	 */
		 	private void setkarten(int bnr) { 
		 Vector genboard = (Vector) generator.boards.elementAt(bnr);
		 String str="";
		 for (int ii=0;ii<4;ii++) {	
				if (((String)genboard.elementAt(ii*4)).equals("")) {
					str = " -";}
				else {
				str = " "+((String)genboard.elementAt(ii*4));}
		 	pikl[ii].setText(str);
				if (((String)genboard.elementAt(ii*4+1)).equals("")) {
					str = " -";}
				else {
				str =  " "+((String)genboard.elementAt(ii*4+1));}
		 	coeurl[ii].setText(str);
				if (((String)genboard.elementAt(ii*4+2)).equals("")) {
					str = " -";}
				else {
				str = " "+((String)genboard.elementAt(ii*4+2));}
		 	karol[ii].setText(str);
				if (((String)genboard.elementAt(ii*4+3)).equals("")) {
					str = " -";}
				else {
				str = " "+((String)genboard.elementAt(ii*4+3));}
		 	treffl[ii].setText(str);
		 }
		} 








		/**
		 * Lays out a three-column GridLayout. After one row of blanks, hand 0's four suit lines
		 * sit in the middle column; hand 3 (left) and hand 1 (right) then share four rows, and
		 * hand 2 fills the middle of the last four. This gives the top, right, bottom, left
		 * arrangement that setkarten fills by index.
		 */
		private JPanel getvertpane() {

    	JPanel p = new JPanel(); // Hauptpanel
    	p.setLayout(new GridLayout(0,3));
    	pikl = new JLabel[4];
    	coeurl = new JLabel[4];
    	karol = new JLabel[4];
    	treffl = new JLabel[4];
  	  	JPanel[] p1=new JPanel[4];
    	JPanel[] p2=new JPanel[4];
    	JPanel[] p3=new JPanel[4];
    	JPanel[] p4=new JPanel[4];
        Font f5 =new Font("Arial",Font.PLAIN,14);
    	// Each hand has one panel per suit, holding a symbol label and a card label whose
    	// placeholder text sets the width.
    	for (int i=0;i<4;i++) {
    		p1[i]=new JPanel(); // Panel für jede Kartenfarbe
    	    p2[i]=new JPanel();
    	    p3[i]=new JPanel(); 
    	    p4[i]=new JPanel();
    	    p1[i].setLayout(new BoxLayout(p1[i],BoxLayout.X_AXIS));
    	    p2[i].setLayout(new BoxLayout(p2[i],BoxLayout.X_AXIS));  	    
	    	p3[i].setLayout(new BoxLayout(p3[i],BoxLayout.X_AXIS));  	    
	    	p4[i].setLayout(new BoxLayout(p4[i],BoxLayout.X_AXIS));
	        JLabel pl1 = new JLabel("\u2660");
	        pl1.setFont(f5);
		    p1[i].add(pl1);
	    	pikl[i]= new JLabel("AKDB109876");
	    	p1[i].add(pikl[i]);
	        JLabel pl2 = new JLabel("\u2665");
	        pl2.setFont(f5);
	        pl2.setForeground(Color.red);
		    p2[i].add(pl2);
	    	coeurl[i]= new JLabel("AKDB109876");
	        p2[i].add(coeurl[i]);
	        JLabel pl3 = new JLabel("\u2666");
	        pl3.setFont(f5);
	        pl3.setForeground(Color.red);
		    p3[i].add(pl3);
	    	karol[i]= new JLabel("AKDB109876");
	        p3[i].add(karol[i]);
	        JLabel pl4 = new JLabel("\u2663");
	        pl4.setFont(f5);
		    p4[i].add(pl4);
	    	treffl[i]= new JLabel("AKDB109876");
	        p4[i].add(treffl[i]);
    	}
    	JPanel emp = new JPanel();
    	JPanel emp1 = new JPanel();
    	JPanel emp2 = new JPanel();
    	JPanel emp3 = new JPanel();
    	JPanel emp4 = new JPanel();
    	JPanel emp5 = new JPanel();
    	JPanel emp6 = new JPanel();
    	JPanel emp7 = new JPanel();
    	JPanel emp8 = new JPanel();
    	JPanel emp9 = new JPanel();
    	JPanel emp10 = new JPanel();
    	JPanel emp11 = new JPanel();
    	JPanel emp12 = new JPanel();
    	JPanel emp13 = new JPanel();
    	JPanel emp14 = new JPanel();
    	JPanel emp15 = new JPanel();
    	JPanel emp16 = new JPanel();
    	JPanel emp17 = new JPanel();
    	JPanel emp18 = new JPanel();
    	JPanel emp19 = new JPanel();
    	JPanel emp20 = new JPanel();
    	JPanel emp21 = new JPanel();
    	JPanel emp22 = new JPanel();
        // These three blank cells push the diagram down one row.
        p.add(emp20);
        p.add(emp21);
        p.add(emp22);
        // erste Zeile
    	p.add(emp);p.add(p1[0]);p.add(emp1); // Pik frontal
    	p.add(emp2);p.add(p2[0]);p.add(emp3); // Coeur frontal
    	// zweite Zeile
    	p.add(emp4);p.add(p3[0]);p.add(emp5); // Pk frontal
    	p.add(emp6);p.add(p4[0]);p.add(emp7); // Kreuz frontal
    	// dritte Zeile
    	p.add(p1[3]);p.add(emp8);p.add(p1[1]); // Pik seitlich
    	p.add(p2[3]);p.add(emp9);p.add(p2[1]); // Coeur seitl
    	// vierte Zeile
    	p.add(p3[3]);p.add(emp10);p.add(p3[1]); // P seitl
    	p.add(p4[3]);p.add(emp11);p.add(p4[1]); // K seitl
    	// fuenfte Zeile
    	p.add(emp12);p.add(p1[2]);p.add(emp13); // Pik rs
    	p.add(emp14);p.add(p2[2]);p.add(emp15); // Coeur rs
    	// sechste Zeile
    	p.add(emp16);p.add(p3[2]);p.add(emp17); // P rs
    	p.add(emp18);p.add(p4[2]);p.add(emp19); // K rs

	    return p;
	}



		/**
		 * Holds the three footnotes for the star marks; showboard hides them each time a board is
		 * shown.
		 */
		private JPanel getbemerkung() {
		 JPanel bp=new JPanel();
		 bp.setLayout(new BoxLayout(bp,BoxLayout.Y_AXIS));
		 blabel3 = new JLabel("***  oder schlechteren Minusschnitt");
		 blabel2 = new JLabel("**  oder schlechteren Durchgangsschnitt");
		 blabel1 = new JLabel("* oder besseren Durchgangsschnitt");
		 JPanel bp1 = new JPanel();
		 JPanel bp2 = new JPanel();
		 JPanel bp3 = new JPanel();
		 bp1.add(blabel1);bp2.add(blabel2);bp3.add(blabel3);
		 bp.add(bp1); bp.add(bp2); bp.add(bp3);
		 return bp;
		}

   /**
    * Builds the navigation and action buttons. Every board move goes through bnr and showboard,
    * which keeps the index between 0 and the last board.
    */
   private JPanel getbutton() {
		JPanel bup = new JPanel();
		JButton boardminus = new JButton("Boardnr -",new ImageIcon("images/Minus.gif"));
		boardminus.setVerticalTextPosition(SwingConstants.BOTTOM);
		boardminus.setHorizontalTextPosition(SwingConstants.CENTER);
		ImageIcon plusicon = new ImageIcon("images/Plus.gif");
		JButton boardplus = new JButton("Boardnr +",plusicon);
		boardplus.setVerticalTextPosition(SwingConstants.BOTTOM);
		boardplus.setHorizontalTextPosition(SwingConstants.CENTER);
		ImageIcon frageicon = new ImageIcon("images/help.gif");
		JButton boardfrage = new JButton("Boardnr ?",frageicon);
		boardfrage.setVerticalTextPosition(SwingConstants.BOTTOM);
		boardfrage.setHorizontalTextPosition(SwingConstants.CENTER);
		boardminus.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (bnr>0) {bnr--; showboard(bnr); };
			}
		});
		boardfrage.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
				// Accepts a board number as displayed: above minboard and at most minboard plus
				// the board count. It converts that number to an index, so with minboard 0 and 10
				// boards, input 7 gives bnr 6. A cancelled or non-numeric entry makes parseInt
				// throw, and the catch ignores it.
				int ret = Integer.parseInt(JOptionPane.showInputDialog("Boardnummer?"));
				if (ret>durchgang.minboard && ret<=durchgang.minboard+durchgang.boards.size()) { bnr=ret-1-durchgang.minboard; showboard(bnr); }
				}
				catch (Exception e1) {}
			}
		});
		boardplus.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (bnr<durchgang.boards.size()-1) {bnr++; showboard(bnr); };
			}
		});
		// Button supplies the exit, print and save buttons placed in the last row.
		Button bu = new Button();
		bu.exitbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		bu.printbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Sets the range to all boards and two columns before the dialog can narrow it.
				seiten[0]=1;
				seiten[1]=durchgang.boards.size();
				seiten[2]=2;seiten[3]=2;
			    // The dialog is modal, so diaret and the other options are already set when this
			    // call returns.
			    getprintdialog(1);
				if (diaret) {
				    // Recreating the generator gives print() hand data for this durchgang.
				    if ((vertmodus &1)==1) {
					generator=new HandGenerator(parent, 0, 0, durchgang.minboard, false, aktdurchgang,klnr);
				    }
				    // Trick counts are loaded from a hand file. A non-negative boardnr names
				    // haende/hand<nr> directly; a negative one takes entry |boardnr| - 1 of the
				    // File list stored in haende/import.dat, minus its extension. For example, -2
				    // takes the second entry.
				    if ((vertmodus &2)==2) {
					String ddatei ="";
                    			if (durchgang.boardnr >= 0) {
                    				ddatei = "haende/hand"+durchgang.boardnr;
                    				} 
                    				else {
                    					Vector loadlist=null;
                    					try {
										ObjectInputStream	in = new ObjectInputStream(new FileInputStream("haende/import.dat"));
										loadlist = (Vector)in.readObject();
										in.close();
                    					}
										catch (FileNotFoundException fnfe) {
										loadlist=new Vector();
										}
										catch (ClassNotFoundException e1) {}
										catch (IOException ioe ) {
											System.err.println("Lesefehler: "+ioe.getMessage());
										}
                    					String bdat = ((File) loadlist.elementAt(Math.abs(durchgang.boardnr) - 1)).getName();
										int exti = bdat.lastIndexOf(".");
										ddatei = "haende/"+bdat.substring(0,exti);
                    				}
					    doubledummy=new DoubleDummy(durchgang.boardnr, parent.mer,ddatei);
				    }


					// The job runs inside the worker's construct. The shown board index is saved
					// first, because print() loads each printed board into the model; afterwards
					// it is restored and shown again.
					new SwingWorker() {
						public Object construct() {
							PrinterJob pj = PrinterJob.getPrinterJob();
							pj.setJobName("Frequenzenausgabe");
							int aktbdn=bnr;
							PageFormat pfd = new PageFormat();
                                                        Paper pa = pfd.getPaper();
                                                        // Paper is 595 by 845 points, with a printable strip
                                                        // starting 7 points from the left. The attribute set
                                                        // asks for one portrait A4 copy with the whole sheet
                                                        // printable.
                                                        pa.setSize(595,845);
                                                        pa.setImageableArea(7,0,589,845);
                                                        pfd.setPaper(pa);
							pj.setPrintable(FrequenzenAus.this,pfd);
                                                        PrintRequestAttributeSet aset = new HashPrintRequestAttributeSet();
                                                        aset.clear();
                                                        	aset.add(OrientationRequested.PORTRAIT);
                                                             aset.add(new JobName("Merlin: Frequenzen", null));
                                                        	aset.add(new Copies(1));
                                                        	aset.add(MediaSizeName.ISO_A4);
                                                        	aset.add(new MediaPrintableArea(0,0,210,297,MediaPrintableArea.MM));
                                                                                                 	
							try {
								// Setting firstdurchlauf to 1 before each job means the first
								// print() call flips it to -1, so a page's start board only moves
								// on the second call for that page.
								firstdurchlauf=1;
								druckzeit = new Date();
								pj.setPrintService(mer.printerservices[mer.printer]);
								pj.print(aset);
							}
							catch (Exception ex) {
								ex.printStackTrace();
								JOptionPane.showMessageDialog(FrequenzenAus.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"Frequenzenausgabe",JOptionPane.ERROR_MESSAGE);
							}
							bnr=aktbdn;
							showboardedt(bnr);
							parent.mer.frame.toFront();
							return " ";
						}
						public void finished() { }
						};
				}
			}
		});

		bu.savebutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			}
		});

		bu.savebutton.setEnabled(false);
		boardminus.setToolTipText("Anzeige Boardnummer -1");
		boardfrage.setToolTipText("Eingabe der anzuzeigenden Boardnummer");
		boardplus.setToolTipText("Anzeige Boardnummer +1");
		bu.savebutton.setToolTipText("<html>Frequenzen als HTML-Datei speichern<br><font color=red>Zur Zeit noch nicht implementiert</font></html>");
		bu.printbutton.setToolTipText("Frequenzen ausdrucken");
		bup.setLayout(new GridLayout(0,3));
		bup.add(boardminus);bup.add(boardfrage);bup.add(boardplus); 
		bup.add(bu.savebutton);bup.add(bu.printbutton);bup.add(bu.exitbutton);
		return bup;
	}




	/**
	 * Asks for an HTML target and suggests the configured homepage folder with a name built from
	 * the tournament date as yy_MM_dd plus _bdz.html. It then writes the boards with modus 0 and
	 * closes the document; an IOException ends the export without a message.
	 */
	public void speicherhtm()
//	Erstellt ein File aufgrund der gegebenen Daten, darin ist ein Anruf des DataOutputStreams
	{
		DataOutputStream out;
		JFileChooser fc = new JFileChooser();
		String[] htmstr = {"HTML","HTM"};
		fc.setAcceptAllFileFilterUsed(true);
		fc.addChoosableFileFilter(new TurnierFilter(htmstr,"HTML-Dateien"));
		String direct="export";
		direct=parent.mer.homepageordner;
		fc.setCurrentDirectory(new File(direct));
		Dimension d = fc.getPreferredSize();
		d.width=d.width+50;
		fc.setPreferredSize(d);
		SimpleDateFormat formatter = new SimpleDateFormat ("yy_MM_dd");
		String dateistr = formatter.format(parent.turnier.datum)+"_bdz";
    	fc.setSelectedFile(new File(direct+"/"+dateistr+".html"));
		int returnVal = fc.showDialog(null,"Speichern");
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File file = fc.getSelectedFile();
			try {
				  out=null;
				  FileOutputStream fileout = new FileOutputStream(file);
				  out = new DataOutputStream(fileout);

				  speicherbd(out,0,file.getName());
				  out.writeBytes("</body></html>");
				  out.close();
			}
			catch (IOException e) {}
		}
	}

	/**
	 * Writes the head and one bordered table per board in the seiten range. Modus bit 256 switches
	 * the title from a tournament-name prefix to a class and Durchgang suffix, and bit 1 appends a
	 * script that assigns the collected anchor links.
	 */
	public void speicherbd(DataOutputStream out,int modus, String datnam)
//	Schreibt die Boards als HTML in den gegebenen DataOutputStream
	{
		SimpleDateFormat formatter = new SimpleDateFormat ("yy_MM_dd");
		try {
		String tstr="";
		String tstr2="";
 		links = "";  // links sammelt für jedes Board einen Anker-Link
 		if ((modus &256)==0) 
 		{tstr = parent.turnier.name+" - ";
 		} else
 		{if (parent.turnier.maxKlasse>1) 
 			{tstr2 = " "+klasse.bezeichnung;
 			 if (klasse.durchgaenge>1) {
 			 	tstr2=tstr2+" -";}
 			}
 			if (klasse.durchgaenge>1) 
 			{tstr2=tstr2+" Durchgang "+aktdurchgang;
 			 }
          }
		// The head takes licence, version and the optional stylesheet, script, background colour
		// and image from parent.mer; an empty string leaves out the matching tag or attribute.
		out.writeBytes("<htm><head><title>"+tstr+"Boardzettel"+tstr2+"</title>"+lf);
		out.writeBytes("<meta name=\"descriptipon\" content=\"Boards "+parent.turnier.name+"\">"+lf);
		out.writeBytes("<meta name=\"author\" content=\""+parent.mer.lizenz+"\">"+lf);
		out.writeBytes("<meta name=\"date\" content=\""+formatter.format(parent.turnier.datum)+"\">"+lf);
		out.writeBytes("<meta name=\"robots\" content=\"noindex\">"+lf);
		out.writeBytes("<meta http-equiv=\"content-type\" content=\"text/html; charset=iso-8859-1\">"+lf);
		out.writeBytes("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">"+lf);
		out.writeBytes("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">"+lf);
		out.writeBytes("<meta http-equiv=\"content-language\" content=\"de\">"+lf);
		out.writeBytes("<meta name=\"generator\" content=\"Merlin V"+parent.mer.versiona+"."+parent.mer.versionb+"\">"+lf);
		if (!parent.mer.textformate.equals("")) {
			out.writeBytes("<link rel=\"stylesheet\" type=\"text/css\" href=\""+parent.mer.textformate+"\">"+lf);
		}
		if (!parent.mer.javascript.equals("")) { 		
			out.writeBytes("<script language=\"JavaScript\" src=\""+parent.mer.javascript+"\" type=\"text/javascript\"></script>"+lf);
		}
		out.writeBytes("</head><body");
		if (!parent.mer.hintergrundfarbe.equals("")) {
			out.writeBytes(" bgcolor=\"#"+parent.mer.hintergrundfarbe+"\"");
		}
		if (!parent.mer.hintergrundbild.equals("")) {
			out.writeBytes(" background=\""+parent.mer.hintergrundbild+"\" bgproperties=\"fixed\"");
		}
		out.writeBytes(">"+lf);

	   // Uses the same seiten range as printing, converted from 1-based positions to indexes.
	   for (int i=seiten[0]-1;i<seiten[1];i++) { // Board für Board
			int stafl=0;  // statistikflag
		    Vector board = (Vector) durchgang.boards.elementAt(i);
            Vector v = (Vector)board.elementAt(0);
				// The first element of the header Vector carries the board number in nord, the
				// dealer index in ost and the vulnerability index in sued.
				Boardzettelanschrift boardan= (Boardzettelanschrift)v.elementAt(0);

				// Each board gets an anchor named bd<number> and a matching link in links.
				links=links+"<a href=\""+datnam+"#bd"+boardan.nord+"\">"+boardan.nord+"</a> ";
				out.writeBytes("<p><center><a name=\"bd"+boardan.nord+"\"><table border=1 bgcolor=#ffffbb></a>"+lf);
				out.writeBytes("<tr><td><table cellpadding=4 border=0>"+lf);
				if (art) {
					out.writeBytes("<tr><td colspan=8><table width=100%><tr><td><b>Boardnummer: "+boardan.nord+"</b></td><td>Teiler: "+teiler[(boardan.ost)]+"</td><td>Gefahr: "+gefahr[(boardan.sued)]+"</td></tr></table></td></tr>"+lf);
				out.writeBytes("<tr><th>MP</th><th colspan=2>Start-Nr.</th><th colspan=2>Score</th><th align=center colspan=2>Start-Nr.</th><th>MP</th></tr>"+lf);
				out.writeBytes("<tr><th>N/S</th><th width=40>Nord</td><th width=40>Süd</th><th width=65>+</th><th width=65>-</th><th width=40>Ost<th width=40>West</th><th>O/W</th></tr>"+lf);
				}
				else {
					out.writeBytes("<tr><td colspan=6><table width=100%><tr><td><b>Boardnummer: "+boardan.nord+"</b></td><td>Teiler: "+teiler[(boardan.ost)]+"</td><td>Gefahr: "+gefahr[(boardan.sued)]+"</td></tr></table></td></tr>"+lf);
					out.writeBytes("<tr><th colspan=2 width=100>Nord/Süd</th><th colspan=2>Score</th><th colspan=2 width=100>Ost/West</th></tr>"+lf);
					out.writeBytes("<tr><td align=center>MP</td><td align=center>PNr</th><th width=65>+</th><th width=65>-</th><td align=center>PNr</td><td align=center>MP</td></tr>"+lf);
				}
				// Entries are written group by group, from 1 to the highest group number, with a
				// rule between groups; entries in group 0 match no group and are left out.
				int anzgruppen=0;
	    		for (int j=1;j<board.size();j++) {
	    		    Boardzettelanschrift an = (Boardzettelanschrift)board.elementAt(j);
	    		    anzgruppen=Math.max(anzgruppen,an.scoregruppe);
	    		}
	    		for (int k=1;k<=anzgruppen;k++) {
				for (int j=1;j<board.size();j++) {
				    Boardzettelanschrift2 bdan = (Boardzettelanschrift2)board.elementAt(j);
				    if (bdan.scoregruppe==k) {
					String mpnord="";String mpost="";
					// For a positive top, the imps fields hold a star code from 0 to 3 and the mp
					// fields hold the value in tenths; otherwise the two swap roles. Code 2 with a
					// value of 55 writes ** 5,5 and sets bit 2 of stafl, so the matching footnote
					// follows the table.
					if (klasse.top > 0) {
					  switch (bdan.impsnord) {
						case 0: mpnord=f.format(bdan.mpnord/10f);break;
						case 1: mpnord="* "+f.format(bdan.mpnord/10f); stafl |= 1; break;
						case 2: mpnord="** "+f.format(bdan.mpnord/10f); stafl |= 2; break;
						case 3: mpnord="*** "+f.format(bdan.mpnord/10f); stafl |= 4; break;
					  }
					  switch (bdan.impsost) {
						case 0: mpost=f.format(bdan.mpost/10f);break;
						case 1: mpost="* "+f.format(bdan.mpost/10f); stafl |= 1; break;
						case 2: mpost="** "+f.format(bdan.mpost/10f); stafl |= 2; break;
						case 3: mpost="*** "+f.format(bdan.mpost/10f); stafl |= 4; break;
					  }
					}
					else {  
					  switch (bdan.mpnord) {
						case 0: mpnord=f.format(bdan.impsnord/10f);break;
						case 1: mpnord="* "+f.format(bdan.impsnord/10f); stafl |= 1; break;
						case 2: mpnord="** "+f.format(bdan.impsnord/10f); stafl |= 2; break;
						case 3: mpnord="*** "+f.format(bdan.impsnord/10f); stafl |= 4; break;
					  }
					  switch (bdan.mpost) {
						case 0: mpost=f.format(bdan.impsost/10f);break;
						case 1: mpost="* "+f.format(bdan.impsost/10f); stafl |= 1; break;
						case 2: mpost="** "+f.format(bdan.impsost/10f); stafl |= 2; break;
						case 3: mpost="*** "+f.format(bdan.impsost/10f); stafl |= 4; break;
					  }
					}					
					out.writeBytes("<tr align=right><td>"+mpnord+" &nbsp;</td>");
					if (art) {
						out.writeBytes("<td>"+bdan.nord+"</td>");
						out.writeBytes("<td>"+bdan.sued+" &nbsp;</td>");
					}
					else {
						out.writeBytes("<td>"+bdan.nord+" &nbsp;</td>");
					}
					// Without a split, the special cases write one cell spanning both score
					// columns. Flags 3, 5 and 11 leave a non-zero remainder modulo 20, so no
					// second score cell follows them. A plain score goes in the plus column when
					// non-negative and otherwise as its absolute value in the minus column, so
					// -100 writes 100 under minus.
					if (bdan.splitflag==0) {
						if (bdan.prozentflagnord==3) {
							out.writeBytes("<td colspan=2 align=center>Sitztisch</td>");	
						}
						if (bdan.prozentflagnord==11) {
							out.writeBytes("<td colspan=2 align=center>Durchgangsschnitt</td>");	
						}
						if (bdan.prozentflagnord==5) {
							out.writeBytes("<td colspan=2 align=center>Duplizierrunde</td>");	
						}
						if (bdan.gewichtet) {
							out.writeBytes("<td colspan=2>gewichteter Score</td>");}
							else {
								if (bdan.prozentflagnord%20==0) {
									if (bdan.erg1>=0) {
										out.writeBytes("<td>"+bdan.erg1+" &nbsp;</td><td></td>");
									}
									else {out.writeBytes("<td></td><td>"+Math.abs(bdan.erg1)+" &nbsp;</td>");}
								}
							}
					}
					else {	
						// Split scores show each side's own result, followed by % for flag
						// remainder 1 and MP for remainder 2.
						switch (bdan.prozentflagnord%20) {
							case 0: out.writeBytes("<td>"+bdan.erg1+" &nbsp;</td>");break;
							case 1: out.writeBytes("<td>"+bdan.erg1+" % &nbsp;</td>");break;
							case 2: out.writeBytes("<td>"+bdan.erg1+" MP &nbsp;</td>");break;
							default: out.writeBytes("<td></td>");
						}
						switch (bdan.prozentflagost%20) {
							case 0: out.writeBytes("<td>"+bdan.erg2+" &nbsp;</td>");break;
							case 1: out.writeBytes("<td>"+bdan.erg2+" % &nbsp;</td>");break;
							case 2: out.writeBytes("<td>"+bdan.erg2+" MP &nbsp;</td>");break;
							default: out.writeBytes("<td></td>");
						}
						
					}					
					if (art) {
						out.writeBytes("<td>"+bdan.ost+"</td>");
						out.writeBytes("<td>"+bdan.west+" &nbsp;</td>");
					}
					else {
						out.writeBytes("<td>"+bdan.ost+" &nbsp;</td>");
					}
					out.writeBytes("<td>"+mpost+" &nbsp;</td></tr>"+lf);
				    }
				 }
				if (k<anzgruppen) {
					out.writeBytes("<tr><td></td><td colspan=4><hr></td></tr>"+lf);
				}
				}
				// Footnote rows appear only for star codes that occurred on this board.
				if (stafl>0) {
					out.writeBytes("<tr><td></td><td colspan=4><hr></td></tr>"+lf);
				}
				if ((stafl & 1)==1) {
					out.writeBytes("<tr><td colspan=8>* oder besseren Durchgangsdurchschnitt</td></tr>"+lf);
					}
				if ((stafl & 2)==2) {
					out.writeBytes("<tr><td colspan=8>** oder schlechteren Durchgangsdurchschnitt</td></tr>"+lf);
					}
				if ((stafl & 4)==4) {
					out.writeBytes("<tr><td colspan=8>*** oder schlechteren Minusdurchschnitt</td></tr>"+lf);
				}
				out.writeBytes("</table></td></tr>"+lf);
				out.writeBytes("</table></td></tr>"+lf);
			}

		 	if ((modus &1)==1) {
		 		out.writeBytes("<script>link='"+links+"';</script>"+lf) ;
		 	}
		} catch (IOException e) {}
	}






	/**
	 * Creates the model for board bnr, wraps it in the sorter that the table shows, and puts
	 * IntegerRenderer on the four middle columns: MP, score, frequency, MP. The labels bnrl,
	 * bnrtop, teill and gefl are kept in fields so showboard can update them.
	 */
	private Object[] createboardpane() {
		JPanel bpane=new JPanel();
		bnr=0;
		fmod = new FrequenzModel();
		freqsort=new TableSorter(fmod);
		freqtab = new JTable(freqsort);
		IntegerRenderer tr =new IntegerRenderer();
		for (int i=1;i<5;i++) {
		TableColumn column = freqtab.getColumnModel().getColumn(i);
		column.setCellRenderer(tr);
		}
		// The table starts sorted on the score column; print() follows the same order through
		// freqsort.indexes.
		freqsort.sortByColumn(2,false);
		bpane.add(new JScrollPane(freqtab));
		JLabel bnrkl = new JLabel("Boardnummer: ",SwingConstants.RIGHT);
		JPanel kp1l = new JPanel();
		kp1l.add(bnrkl);
		bnrl = new JLabel(" ",SwingConstants.LEFT);
		kp1l.add(bnrl);
		bnrtopl = new JLabel("Top=",SwingConstants.RIGHT);
		bnrtop = new JLabel(" ",SwingConstants.LEFT);
		kp1l.add(bnrtopl); kp1l.add(bnrtop);
		JLabel teilkl = new JLabel("Teiler: ",SwingConstants.RIGHT);
		JPanel kp2l = new JPanel();
		kp2l.setLayout(new GridLayout(0,4));
		kp2l.add(teilkl);
		teill = new JLabel(" ",SwingConstants.LEFT);
		kp2l.add(teill);
		JLabel gefkl = new JLabel("Gefahr: ",SwingConstants.RIGHT);
		kp2l.add(gefkl);
		gefl = new JLabel(" ",SwingConstants.LEFT);
		kp2l.add(gefl);
		
		JPanel tpane = new JPanel();
		
		tpane.setLayout(new BoxLayout(tpane,BoxLayout.Y_AXIS));
		tpane.add(kp1l);tpane.add(kp2l);


		Object[] rpane = new Object[3];
		rpane[0]=freqtab;
		rpane[2]=getbemerkung();
		rpane[1]=tpane;
		return rpane;
	}

    
	

	
	
    /**
     * Moves the labels, model and hand panels to board index bnr. The parameter shadows the field,
     * so a caller that wants the field to follow must set it as well.
     */
    public void showboard(int bnr) {
        Vector board = (Vector) durchgang.boards.elementAt(bnr);
		Vector v = (Vector)board.elementAt(0);

		Boardzettelanschrift boardan= (Boardzettelanschrift)v.elementAt(0);
        bnrl.setText(boardan.nord+"");
        teill.setText(teiler[(boardan.ost)]);
        gefl.setText(gefahr[(boardan.sued)]);
        blabel1.setVisible(false);
        blabel2.setVisible(false);
        blabel3.setVisible(false);
        // The label depends on the scoring method. Top above 1 shows the top value. Top 0 or -1
        // shows the header's Datumsscore pair: one value when both agree, a/b otherwise, and a
        // dash when it is absent. Top 1 shows the total-points method, and top below -1 shows IMPs
        // across the field.
        if (klasse.top > 1) {
            bnrtopl.setText("Top: ");
            bnrtop.setText(klasse.top+"");}
        else {
        	if (klasse.top==0 || klasse.top==-1) {
        		bnrtopl.setText("Datumsscore: ");
        		if (v.size()>1)	{
        			Object am[] = (Object[])v.elementAt(1);
        			if (((Integer)am[0]).intValue() == ((Integer)am[1]).intValue())
        			bnrtop.setText(am[0]+""); 
        			else {bnrtop.setText(am[0]+"/"+am[1]); }
        		}	else {
        			Object[] dst= new Object[2];
        			dst[0]="-";
        			bnrtop.setText(dst[0]+"");
        	    }
        	}
        	else {
           			if (klasse.top==1) {
           				bnrtopl.setText("Gesamtpunktverfahren");
                		bnrtop.setText("");
           			}
           			else {
           				bnrtopl.setText("IMPs across");
                		bnrtop.setText("the field");
           			}
        	}
        }
		// Rebuilds anzv and fires a table change, so the table redraws with the new board's rows.
		fmod.boardchange(bnr);
		// Hands are indexed by board number minus 1, not by bnr. They are shown only when a
		// generator exists and the board number exceeds bnr + minbdnr; for example, board 1 at
		// index 0 with minbdnr 0 qualifies.
		if (generator != null && boardan.nord>bnr+minbdnr) {
            setkarten(boardan.nord-1);
			if (doubledummy != null) {
            	settricks(boardan.nord-1);
            }
        }
		
    }


    /**
     * showboard on the event thread, waiting for it to finish: print() and the print worker call
     * this off the event thread while the window shows the table.
     */
    private void showboardedt(final int bnr) {
        if (SwingUtilities.isEventDispatchThread()) {
            showboard(bnr);
            return;
        }
        try {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() { showboard(bnr); }
            });
        }
        catch (Exception e) {
            // Checked exceptions from invokeAndWait are rethrown unchecked, so a failure inside
            // showboard aborts the print that called it.
            throw new RuntimeException(e);
        }
    }
	
/**
 * Draws one page starting at board firstboard and ignores the page index pi; it returns
 * NO_SUCH_PAGE once firstboard has passed seiten[1]. Each page holds a heading, then one or two
 * columns of board blocks. Every block is measured before it is drawn and moves to the next column
 * or page if it would not fit. firstdurchlauf changes sign on every call and firstboard advances
 * only when it becomes 1, so two calls in a row for the same page draw the same boards.
 */
public int print(Graphics g,PageFormat pf,int pi) throws PrinterException {
int bnr = firstboard;
if (bnr>seiten[1] || bnr< 1) {
	return NO_SUCH_PAGE;  }
else {
	int startnr = bnr;
	Graphics2D g2 = (Graphics2D)g;
	Font f1 = new Font("Arial",Font.PLAIN,11);
	Font f2 = new Font("Arial",Font.PLAIN,9);
	Font f3 = new Font("Arial",Font.BOLD,14);
	Font f4 = new Font("Arial",Font.PLAIN,9);
	Font f4a = new Font("Arial",Font.PLAIN,7);
	Font f5 = new Font("Lee4",Font.PLAIN,9);
	g2.setFont(f3);
	// hoch is the heading line height; the heading lines are drawn at multiples of it.
	int hoch = g2.getFontMetrics().getHeight();
	int randl = 5;
	int rand=0;
	firstdurchlauf = firstdurchlauf*-1;
	double height = pf.getImageableHeight();
	double width = pf.getImageableWidth();
	// Moves the origin to the printable area, so every coordinate below is relative to it.
	g2.translate (pf.getImageableX(),pf.getImageableY());
	g2.setColor(Color.black);
	String str;
	g2.translate(0,0);
	int zeile=1;
    str =  parent.turnier.name+" vom "+parent.datumstring;
	g2.drawString(str,(int)(width-g2.getFontMetrics().stringWidth(str))/2, zeile*hoch);
	zeile++;
	// Chooses the scoring name drawn at the right end of the second heading line.
	if (klasse.top > 1) {
		str = "Matchpunkte   Top = "+klasse.top;}
	if (klasse.top==1) {
		str = "Gesamtpunktverfahren";}
	if (klasse.top==0) {
		str = "Butlerwertung";}
	if (klasse.top==-1) {
			str = "normiertes Gesamtpunktverfahren";}
	if (klasse.top<-1) {
		str = "Imps across the field";}
	if (parent.turnier.maxKlasse>1) {
		if (klasse.durchgaenge>1) {
			if (korrect) {
				g2.drawString(klasse.bezeichnung+" Durchgang: "+aktdurchgang+"  K O R R E K T U R",randl,zeile*hoch);
			}
			else {
				g2.drawString(klasse.bezeichnung+" Durchgang: "+aktdurchgang,randl,zeile*hoch);
            }
            g2.drawString(str, (int) width - randl - g2.getFontMetrics().stringWidth(str), zeile * hoch);
            zeile++;
		}
        else {
			if (korrect) { g2.drawString(klasse.bezeichnung+" K O R R E K T U R",randl,zeile*hoch);}
			else {
				g2.drawString(klasse.bezeichnung,randl,zeile*hoch);}
            g2.drawString(str, (int) width - randl - g2.getFontMetrics().stringWidth(str), zeile * hoch);
            zeile++;
		}
	}
	else {
		if (klasse.durchgaenge>1) {
			if (korrect) { g2.drawString("Durchgang: "+aktdurchgang+" K O R R E K T U R",randl,zeile*hoch);}
			else  { g2.drawString("Durchgang: "+aktdurchgang,randl,zeile*hoch);}
            g2.drawString(str, (int) width - randl - g2.getFontMetrics().stringWidth(str), zeile * hoch);
            zeile++;
		}
        else {
			if (korrect) { g2.drawString(" K O R R E K T U R",randl,zeile*hoch);}
            g2.drawString(str, (int) width - randl - g2.getFontMetrics().stringWidth(str), zeile * hoch);
            zeile++;
		}
	}
	g2.setFont(f1);
	int xb = 5;
	int yb = g2.getFontMetrics().getHeight();
	double anzzeilenz=5;
	// Widths are measured only once per window, because breite keeps its values after the first
	// call and later jobs reuse them.
	if (breite[1]==0) {
		if (klasse.top > 1) {
			breite[1]=g2.getFontMetrics().stringWidth("MP");
		}
		else {
			if (klasse.top>1) {
				breite[1]=g2.getFontMetrics().stringWidth("Punkte");}
				else {
					breite[1]=g2.getFontMetrics().stringWidth("Imps");}}
		breite[0]=g2.getFontMetrics().stringWidth("O/W");
		breite[0]=Math.max(breite[0],g2.getFontMetrics().stringWidth("N/S")); 
		// The score half-column is at least as wide as -2220.
		breite[2]=g2.getFontMetrics().stringWidth("Score")/2;
		breite[3]=g2.getFontMetrics().stringWidth(" Freq. ");
		breite[2]=Math.max(breite[2],g2.getFontMetrics().stringWidth("-2220"));

 	for (int i=seiten[0]-1;i<seiten[1];i++) { // Board für Board

		    for (int j = 0; j < anzv.size(); j++) {
				Object[] freq = (Object[]) anzv.elementAt(j);
				if (freq.length>1) {
				breite[1]=Math.max(breite[1],g2.getFontMetrics().stringWidth(f.format(((Integer)freq[5]).intValue()/10f)));
				breite[1]=Math.max(breite[1],g2.getFontMetrics().stringWidth(f.format(((Integer)freq[6]).intValue()/10f)));
				// The frequency column is widened to fit values with ,00 hundredths, and to fit
				// both counts joined when they differ.
				breite[3]=Math.max(breite[3],g2.getFontMetrics().stringWidth(",00"+((Integer)freq[1]).intValue()));
				breite[3]=Math.max(breite[3],g2.getFontMetrics().stringWidth(",00"+((Integer)freq[2]).intValue()));
				if (((Integer)freq[1]).intValue()!=((Integer)freq[2]).intValue()) {
					breite[3]=Math.max(breite[3],g2.getFontMetrics().stringWidth(((Integer)freq[1]).intValue()+",000"+((Integer)freq[2]).intValue()));
				}
				}
        }
	}
	    seiten[3]=2;
		// help is the fixed part of one board block, and breite[0] takes what is left of half the
		// page, split over the two pair columns. With width 589 and help 200, breite[0] = (294.5 -
		// 200)/2 - 5 = 42 and boardbreite = (200 + 84) * 2 = 568. That is below 584, so two
		// columns are printed.
		int help= (breite[1]+breite[2])*2+breite[3]+5*xb;
		breite[0]=(int)((((width / 2d)-help)/2d)-randl);
        boardbreite=(help+breite[0]*2)*2;

        if (boardbreite>width-randl) {
           seiten[3]=1;
        }
        else {
        	seiten[3]=2;
        }
        // Header lines reserved per board: 5, or 10.5 with hand diagrams, plus 3 with trick
        // counts.
        if ((vertmodus &1)==1) {anzzeilenz = 10.5;}
        if ((vertmodus &2)==2) {anzzeilenz+=3;}
	}
    yb = zeile*hoch+10;
    int last = 0;
	int drittel=(breite[0]+breite[1]+breite[2]+4*xb)*2/3;
	int halb=breite[0]+breite[1]+breite[2]+4*xb;
	// halb is half a block width and drittel a third; they place the hand diagram and the two
	// halves of the trick table.
	halb=boardbreite/4;
	drittel=boardbreite/6;
    int yzu=0;
    int yzu1,yzu2,yzu3;
    // bnr starts one before firstboard because each drawn board increments it before use.
    bnr=startnr-1;
    boolean printboard = true;
	// l walks the columns; rand is column l's left edge, either randl or half the width further
	// right.
	for (int l=0;l<seiten[3];l++) {
	rand = (int) (randl+l*(width/2d));
	yb = zeile*hoch+10;
	do {
	// bnr only advances after a board has been drawn, so a board that did not fit stays for the
	// next column or page.
	if (printboard) {
		bnr++;
	}
	printboard=false;
    yzu1=0;
	if (bnr<=seiten[1]) {
		// Loads the board into the model unless it is already there, because anzv supplies the
		// rows measured and drawn below.
		if (aktboard!=bnr) {
		    showboardedt(bnr-1);
		}
	Vector board = (Vector) durchgang.boards.elementAt(bnr-1);
    int bh = 0;
	// Estimates the block height. Each row needs the taller of its two wrapped pair lists; a list
	// starts at one line and adds a line whenever the next number would push past breite[0].
	// Weighted rows add one small-font line per detail result.
	for (int i=0;i<anzv.size();i++) {
		Object[] ob = (Object[]) anzv.elementAt(i);
		if (ob.length == 1) {
			str = "----------";
		}
		else {
			Vector hiv = (Vector)ob[3];
			Font fh = f4;
			if (hiv.size()>6) {fh= f4a;}
			str = "-";
			yzu2=g2.getFontMetrics(f1).getHeight();
			yzu3=g2.getFontMetrics(f1).getHeight();
			if (hiv.size() > 0) {
				str = "" + hiv.elementAt(0);
			}
			for (int hi1 = 1; hi1 < hiv.size(); hi1++) {
				String str1 = ", "+hiv.elementAt(hi1);
				if (g2.getFontMetrics(fh).stringWidth(str+str1) < breite[0]) {
					str = str +str1;
				}
				else {
 					str=str+",";
 					str = "" + hiv.elementAt(hi1);	
					yzu2+=g2.getFontMetrics(fh).getHeight();
				}
			}
			hiv = (Vector)ob[4];
			fh = f4;
			if (hiv.size()>6) {fh= f4a;}
			str = "-";
			if (hiv.size() > 0) {
				str = "" + hiv.elementAt(0);
			}
			for (int hi1 = 1; hi1 < hiv.size(); hi1++) {
				String str1 = ", "+hiv.elementAt(hi1);
				if (g2.getFontMetrics(fh).stringWidth(str+str1) < breite[0]) {
					str = str +str1;
				}
				else {
 					str=str+",";
 					str = "" + hiv.elementAt(hi1);
					yzu3+=g2.getFontMetrics(fh).getHeight();
				}
			}
			bh += Math.max(yzu2,yzu3);
			if (((Integer)ob[1]).intValue() < 0) {
				int jh = -(((Integer)ob[1]).intValue() / 100);
				Boardzettelanschrift2 an = (Boardzettelanschrift2)board.elementAt(jh);
				bh+=an.erg0.size() * g2.getFontMetrics(f4a).getHeight();
			}
		}
	}
	bh= (int) (bh+anzzeilenz*g2.getFontMetrics(f1).getHeight());
	
	// A board is drawn when it fits above the footer margin, or when the column is still empty.
	// The second case lets a board taller than a page print rather than being put off forever.
	if (yb-5+yzu1+bh<(height-40) || yb==zeile*hoch+10) {
		printboard=true;
			Vector v = (Vector)board.elementAt(0);
			Boardzettelanschrift boardan= (Boardzettelanschrift)v.elementAt(0);
			g2.setFont(f1);
			g2.setColor(Color.black);
			// Hand diagram layout: hand 0 in the middle of rows 0-3, hand 1 on the right and hand
			// 3 on the left in rows 3-6, hand 2 in the middle of rows 6-9. Each suit symbol is
			// followed by that hand's cards from genboard indexes 0-3, 4-7, 8-11 and 12-15.
			if ((vertmodus &1)==1) {
				g2.setFont(f2.deriveFont(Font.BOLD));
				String[] nord = new String[4];
				Vector genboard = (Vector) generator.boards.elementAt(boardan.nord-1);
				g2.drawString("Boardnr: "+boardan.nord,rand,0*(g2.getFontMetrics().getHeight()-1)+yb-5+yzu1);
				g2.drawString("Teiler: "+teiler[(boardan.ost)],rand+drittel*2,0*(g2.getFontMetrics().getHeight()-1)+yb-5+yzu1);
				g2.drawString("Gefahr: "+gefahr[(boardan.sued)],rand+drittel*2,1*(g2.getFontMetrics().getHeight()-1)+yb-5+yzu1);
				g2.setFont(f2);
				nord[0]="\u2660";nord[1]="\u2665";nord[2]="\u2666";nord[3]="\u2663";
				int xpl=0;
							 for (int ii=0;ii<4;ii++) {	
				g2.drawString(nord[ii],rand+drittel,ii*(g2.getFontMetrics(f2).getHeight()-1)+yb-5+yzu1);
				g2.drawString(nord[ii],rand,(ii+3)*(g2.getFontMetrics(f2).getHeight()-1)+yb-5+yzu1);
				g2.drawString(nord[ii],rand+drittel*2,(ii+3)*(g2.getFontMetrics(f2).getHeight()-1)+yb-5+yzu1);
				g2.drawString(nord[ii],rand+drittel,(ii+6)*(g2.getFontMetrics(f2).getHeight()-1)+yb-5+yzu1);
				 xpl=Math.max(xpl,g2.getFontMetrics().stringWidth(nord[ii]));
							 }
							 xpl+=5;
							 g2.setFont(f2);
							 for (int ii=0;ii<4;ii++) {	
								if (((String)genboard.elementAt(ii)).equals("")) {
									nord[ii] = "-";}
								else {
									nord[ii] = (String)genboard.elementAt(ii);}
								g2.drawString(nord[ii],rand+drittel+xpl,ii*(g2.getFontMetrics().getHeight()-1)+yb-5+yzu1);
							 }
							 for (int ii=0;ii<4;ii++) {	
								if (((String)genboard.elementAt(ii+4)).equals("")) {
									nord[ii] = "-";}
								else{ 
									nord[ii] = (String)genboard.elementAt(ii+4);}
								g2.drawString(nord[ii],rand+drittel*2+xpl,(ii+3)*(g2.getFontMetrics().getHeight()-1)+yb-5+yzu1);
							 }
							 for (int ii=0;ii<4;ii++) {	
								if (((String)genboard.elementAt(ii+8)).equals("")) {
									nord[ii] = "-";}
								else {
									nord[ii] = (String)genboard.elementAt(ii+8);}
								g2.drawString(nord[ii],rand+drittel+xpl,(ii+6)*(g2.getFontMetrics().getHeight()-1)+yb-5+yzu1);
							 }
							 for (int ii=0;ii<4;ii++) {	
								if (((String)genboard.elementAt(ii+12)).equals("")) {
									nord[ii] = "-";}
								else {
								nord[ii] = (String)genboard.elementAt(ii+12);}
								g2.drawString(nord[ii],rand+xpl,(ii+3)*(g2.getFontMetrics().getHeight()-1)+yb-5+yzu1);
							 }
							 // yzu shifts everything below down by seven diagram lines.
							 yzu=7*(g2.getFontMetrics().getHeight()-1);
			}
			else {
			// Without hands, the block heading shows the board number, the Datumsscore
			// right-aligned for top 0 and -1, and then dealer and vulnerability.
			g2.drawString("Boardnummer: "+boardan.nord,rand,1*(g2.getFontMetrics().getHeight())+yb-5+yzu1);
				if ((klasse.top == 0) || (klasse.top == -1)) {
					if (v.size()>1) {
						Object[] ob2 = (Object[]) v.elementAt(1);
        			String datstr = "Datumsscore: ";
        			if (((Integer)ob2[0]).intValue() == ((Integer)ob2[1]).intValue()) {
        				datstr +=""+ob2[0];}
        			else {datstr+=""+ob2[0]+"/"+ob2[1];}
					g2.drawString(datstr,rand+(breite[0]+breite[1]+breite[2]+4*xb)*2-g2.getFontMetrics().stringWidth(datstr),1*(g2.getFontMetrics().getHeight())+yb-5+yzu1);
					}
				}
				g2.drawString("Teiler: "+teiler[(boardan.ost)]+"  Gefahr: "+gefahr[(boardan.sued)],rand,2*(g2.getFontMetrics().getHeight())+yb-5+yzu1);
				yzu=0;
			}
			
			// With trick counts, a two-half table below the heading lists north/south on the left
			// and east/west on the right, with columns at sixths of halb.
			if ((vertmodus &2)==2) {
				g2.setFont(f2);
				str = "Mögliche Stiche";
				g2.drawString(str,rand+halb-g2.getFontMetrics().stringWidth(str)/2,3*g2.getFontMetrics().getHeight()+yb+yzu+yzu1);
				str = "Nord/Süd";
				g2.drawString(str,rand+(halb-g2.getFontMetrics().stringWidth(str))/2,4*g2.getFontMetrics().getHeight()+yb+yzu-1+yzu1);
				str = "Ost/West";
				g2.drawString(str,rand+halb+(halb-g2.getFontMetrics().stringWidth(str))/2,4*g2.getFontMetrics().getHeight()+yb+yzu-1+yzu1);
				int ypl = g2.getFontMetrics(f5).getHeight()-2;
				str="SA";
				g2.drawString(str,rand+halb/12+halb/6-g2.getFontMetrics().stringWidth(str),4*g2.getFontMetrics(f2).getHeight()+yb+yzu+ypl+yzu1);
				g2.drawString(str,rand+halb+halb/12+halb/6-g2.getFontMetrics().stringWidth(str),4*g2.getFontMetrics(f2).getHeight()+yb+yzu+ypl+yzu1);
				str="\u2660";
				g2.drawString(str,rand+halb/12+halb/3-g2.getFontMetrics().stringWidth(str),4*g2.getFontMetrics(f2).getHeight()+yb+yzu+ypl+yzu1);
				g2.drawString(str,rand+halb+halb/12+halb/3-g2.getFontMetrics().stringWidth(str),4*g2.getFontMetrics(f2).getHeight()+yb+yzu+ypl+yzu1);
				str="\u2665";
				g2.drawString(str,rand+halb/12+halb/2-g2.getFontMetrics().stringWidth(str),4*g2.getFontMetrics(f2).getHeight()+yb+yzu+ypl+yzu1);
				g2.drawString(str,rand+halb+halb/12+halb/2-g2.getFontMetrics().stringWidth(str),4*g2.getFontMetrics(f2).getHeight()+yb+yzu+ypl+yzu1);
				str="\u2666";
				g2.drawString(str,rand+halb/12+halb/6*4-g2.getFontMetrics().stringWidth(str),4*g2.getFontMetrics(f2).getHeight()+yb+yzu+ypl+yzu1);
				g2.drawString(str,rand+halb/12+halb+halb/6*4-g2.getFontMetrics().stringWidth(str),4*g2.getFontMetrics(f2).getHeight()+yb+yzu+ypl+yzu1);
				str="\u2663";
				g2.drawString(str,rand+halb/12+halb/6*5-g2.getFontMetrics().stringWidth(str),4*g2.getFontMetrics(f2).getHeight()+yb+yzu+ypl+yzu1);
				g2.drawString(str,rand+halb+halb/12+halb/6*5-g2.getFontMetrics().stringWidth(str),4*g2.getFontMetrics(f2).getHeight()+yb+yzu+ypl+yzu1);

                 int[] anzk = (int[]) doubledummy.stiche.elementAt(boardan.nord-1);
                int anzst = 0;
                g2.setFont(f2);
                 // Each side's figure per denomination is the better of its two declarers. For
                 // north/south no-trump, anzk[0] and anzk[5] are compared, so 9 and 8 print 9;
                 // east/west uses anzk[10] and anzk[15].
                 for (int ii = 0; ii < 5; ii++) {
                     anzst = Math.max(anzk[ii], anzk[ii + 5]);
                     str = anzst + "";
                     g2.drawString(str, rand + halb / 12 + halb / 6 * (ii + 1) - g2.getFontMetrics().stringWidth(str), 5*g2.getFontMetrics(f2).getHeight() + yb + yzu + ypl-2+yzu1);
                     anzst = Math.max(anzk[ii+10], anzk[ii + 15]);
                     str = anzst + "";
                     g2.drawString(str, rand + halb + halb / 12 + halb / 6 * (ii + 1) - g2.getFontMetrics().stringWidth(str), 5*g2.getFontMetrics(f2).getHeight() + yb + yzu + ypl-2+yzu1);
                 }
                 yzu+=3*g2.getFontMetrics(f2).getHeight()+ypl;
			}
			
			g2.setFont(f1);
			// Column headers: the north/south side shows MP for top above 1, Punkte for top 1 or
			// -1, and Imps otherwise; the east/west side shows MP for any positive top.
			g2.drawString("Score",rand+2*xb+breite[0]+breite[1]+breite[2]-g2.getFontMetrics().stringWidth("Score")/2,3*g2.getFontMetrics().getHeight()+yb+yzu+yzu1);
			if (klasse.top >1) {
				g2.drawString("MP",rand+xb+breite[0]+breite[1]-g2.getFontMetrics().stringWidth("MP"),4*g2.getFontMetrics().getHeight()+yb+yzu+yzu1);}
			else {
				if (Math.abs(klasse.top)==1) {
					g2.drawString("Punkte",rand+xb+breite[0]+breite[1]-g2.getFontMetrics().stringWidth("Imps"),4*g2.getFontMetrics().getHeight()+yb+yzu+yzu1);
				}
				else {
				g2.drawString("Imps",rand+xb+breite[0]+breite[1]-g2.getFontMetrics().stringWidth("Imps"),4*g2.getFontMetrics().getHeight()+yb+yzu+yzu1);}}
			g2.drawString("N/S",rand,4*g2.getFontMetrics().getHeight()+yb+yzu+yzu1);
			g2.drawString("+",rand+2*xb+breite[0]+breite[1]+(breite[2]-g2.getFontMetrics().stringWidth("+")) / 2,4*g2.getFontMetrics().getHeight()+yb+yzu+yzu1);
			g2.drawString("-",rand+2*xb+breite[0]+breite[1]+breite[2]+(breite[2]-g2.getFontMetrics().stringWidth("-")) / 2,4*g2.getFontMetrics().getHeight()+yb+yzu+yzu1);
			g2.drawString("O/W",rand+5*xb+breite[0]+breite[1]+breite[2]+breite[2]+breite[3]+breite[1],4*g2.getFontMetrics().getHeight()+yb+yzu+yzu1);
   			g2.drawString("Freq",rand+3*xb+breite[0]+breite[1]+breite[2]+breite[2]+(breite[3]-g2.getFontMetrics().stringWidth("Freq"))/2,4*g2.getFontMetrics().getHeight()+yb+yzu+yzu1);
			if (klasse.top >0) {
				g2.drawString("MP",rand+4*xb+breite[0]+breite[1]+breite[2]+breite[2]+breite[3]+breite[1]-g2.getFontMetrics().stringWidth("MP"),4*g2.getFontMetrics().getHeight()+yb+yzu+yzu1);}
			else {
				g2.drawString("Imps",rand+4*xb+breite[0]+breite[1]+breite[2]+breite[2]+breite[3]+breite[1]-g2.getFontMetrics().stringWidth("Imps"),4*g2.getFontMetrics().getHeight()+yb+yzu+yzu1);}
			// The rule under the headers spans the full block width.
			g2.drawLine(rand,4*g2.getFontMetrics().getHeight()+yb+2+yzu+yzu1,rand+(breite[0]+breite[1]+breite[2])*2+xb*5+breite[3],4*g2.getFontMetrics().getHeight()+yb+2+yzu+yzu1);


        	boolean printanschrift = true;
	    	int anzzeilen=0;
	    	for (int j=0;j<anzv.size();j++) {
				// Rows follow the table's current sort through freqsort.indexes, so the printout
				// matches the screen order.
				Object[]ob = (Object[])anzv.elementAt(freqsort.indexes[j]);
				// hi holds the Integer score, or -1 for weighted label rows whose score slot is a
				// String.
				int hi=-1;
				if (ob[0].getClass().getName().equals("java.lang.Integer")) {
					hi=((Integer)ob[0]).intValue();
				}
				// Separator rows become a dashed line across the block.
				if (ob.length==1) {
					float [] dash = new float[2];
					dash[0]=2;
					dash[1]=3;
					g2.setStroke(new BasicStroke(0.5f,BasicStroke.CAP_SQUARE,BasicStroke.JOIN_MITER,10.0f,dash,0.0f));
					g2.drawLine(rand,(5+anzzeilen)*g2.getFontMetrics().getHeight()+yb+yzu-4+yzu1,rand+(breite[0]+breite[1]+breite[2])*2+xb*5+breite[3],(5+anzzeilen)*g2.getFontMetrics().getHeight()+yb+yzu-4+yzu1);
					g2.setStroke(new BasicStroke(1.0f));
					anzzeilen++;
				}
				else if (printanschrift || hi==-1) {
						if (hi==-1) {
							g2.drawString((String)ob[0],rand+2*xb+breite[0]+breite[1]+(breite[2]+breite[2]+breite[3]+xb-g2.getFontMetrics().stringWidth((String)ob[0]))/2,(5+anzzeilen)*g2.getFontMetrics().getHeight()+yb+yzu+yzu1);
							printanschrift=false;
						}
						else {
							// Negative scores go in the minus column and positive ones in the plus
							// column. The scaled percentages 40000, 50000 and 60000 print as 40 %,
							// 50 % and 60 % across both score columns.
							if (hi<0) {
								g2.drawString(hi+"",rand+2*xb+breite[0]+breite[1]+breite[2]+(breite[2]-g2.getFontMetrics().stringWidth(hi+"")),(5+anzzeilen)*g2.getFontMetrics().getHeight()+yb+yzu+yzu1);
							}
							else {
								if (hi==40000 || hi==50000 || hi==60000) {
									g2.drawString((hi/1000)+" %",rand+2*xb+breite[0]+breite[1]+(breite[2]*2-g2.getFontMetrics().stringWidth(hi/1000+" %")),(5+anzzeilen)*g2.getFontMetrics().getHeight()+yb+yzu+yzu1);
								}
								else {
									g2.drawString(hi+"",rand+2*xb+breite[0]+breite[1]+(breite[2]-g2.getFontMetrics().stringWidth(hi+"")),(5+anzzeilen)*g2.getFontMetrics().getHeight()+yb+yzu+yzu1);
								}
							}
						}
					int hi1=((Integer)ob[1]).intValue();
					int hi2=((Integer)ob[2]).intValue();
					// Höhe der Zeilen für die gewichteten Einzelergebnisse
					int yzu4=0;
					// Weighted rows list each detail result of their entry in the small font below
					// the label: the north/south share with %, the score in the plus column or
					// right-aligned to -8888 in the minus column, and the east/west share only
					// when anzgewichtet is 2.
					if (hi1<0) {
						g2.setFont(f4a);
						int jh = -(((Integer)ob[1]).intValue()/100);
						Boardzettelanschrift2 an = (Boardzettelanschrift2)board.elementAt(jh);
						for (int k=0;k<an.erg0.size();k++) {
							

							Object[] ob2 = (Object[])an.erg0.elementAt(k);
						    g2.drawString(ob2[0]+"%",rand+2*xb+breite[0]+breite[1]+(breite[2]-g2.getFontMetrics().stringWidth(ob2[0]+"%")),(5+anzzeilen)*g2.getFontMetrics(f1).getHeight()+yb+yzu+yzu1+(k+1)*g2.getFontMetrics(f4a).getHeight());
						    if (((Integer)ob2[1]).intValue()>=0) {
						    	g2.drawString(ob2[1]+"",rand+2*xb+breite[0]+breite[1]+breite[2]+(breite[2]-g2.getFontMetrics().stringWidth(ob2[1]+"")),(5+anzzeilen)*g2.getFontMetrics(f1).getHeight()+yb+yzu+yzu1+(k+1)*g2.getFontMetrics(f4a).getHeight());
						    }
						    else {
						    	
						    	g2.drawString(ob2[1]+"",rand+2*xb+breite[0]+breite[1]+breite[2]*2+(g2.getFontMetrics().stringWidth("-8888")- g2.getFontMetrics().stringWidth(ob2[1]+"")),(5+anzzeilen)*g2.getFontMetrics(f1).getHeight()+yb+yzu+yzu1+(k+1)*g2.getFontMetrics(f4a).getHeight());
						    }
						    if (an.anzgewichtet==2) {
						    	
							    g2.drawString(ob2[2]+"%",rand+3*xb+breite[0]+breite[1]+breite[2]*2+(breite[3]-g2.getFontMetrics().stringWidth(ob2[2]+"%")),(5+anzzeilen)*g2.getFontMetrics(f1).getHeight()+yb+yzu+yzu1+(k+1)*g2.getFontMetrics(f4a).getHeight());
						    }
						    yzu4+=g2.getFontMetrics(f4a).getHeight();
						}
						g2.setFont(f1);
					}
					else {
            		   // Counts are in hundredths. Equal counts print once, so 100 prints as 1,
            		   // 150 as 1,5 and 125 as 1,25. Different counts print as north / east, so
            		   // 100 and 150 print as 1 / 1,5.
            		   if (hi1==hi2) {
            			   if ((hi1%100)==0) {
            				   g2.drawString(hi1/100+"",rand+3*xb+breite[0]+breite[1]+breite[2]*2+(breite[3]-g2.getFontMetrics().stringWidth(hi1/100+"00")),(5+anzzeilen)*g2.getFontMetrics().getHeight()+yb+yzu+yzu1);
            			   }
            			   if ((hi1%100)>0) {
            				   if ((hi1%10)>0) {
            					   g2.drawString(hi1/100+","+(hi1%100),rand+3*xb+breite[0]+breite[1]+breite[2]*2+(breite[3]-g2.getFontMetrics().stringWidth(hi1/100+",00")),(5+anzzeilen)*g2.getFontMetrics().getHeight()+yb+yzu+yzu1);
            				   }
            				   else {
            					   g2.drawString(hi1/100+","+((hi1%100)/10),rand+3*xb+breite[0]+breite[1]+breite[2]*2+(breite[3]-g2.getFontMetrics().stringWidth(hi1/100+",00")),(5+anzzeilen)*g2.getFontMetrics().getHeight()+yb+yzu+yzu1);
            				   }
            			   }
            		   }
            		   else {
            			    String hstr1="";
                 			if ((hi1%100)==0) {
                 				hstr1=hi1/100+" /";
                 			}
            				if ((hi1%100)>0) {
                  				if ((hi1%10)==0) {
                  					hstr1=hi1/100+","+(hi1%100)/10+" /";
                  				}
                  				else {  
                  					hstr1=hi1/100+","+(hi1%100)+" /";
                  				}
            				}
            				String hstr2="";
                 			if ((hi2%100)==0) {
                 				hstr2=" "+hi2/100;
                 			}
            				if ((hi2%100)>0) {
                  				if ((hi2%10)==0) {
                  					hstr2=" "+hi2/100+","+(hi2%100)/10;
                  				}
                  				else {  
                  					hstr2=" "+hi2/100+","+(hi2%100);
                  				}
            				}
            			  g2.drawString(hstr1+hstr2,rand+3*xb+breite[0]+breite[1]+breite[2]*2+(breite[3]-g2.getFontMetrics().stringWidth(hstr1+hstr2)),(5+anzzeilen)*g2.getFontMetrics().getHeight()+yb+yzu+yzu1);
            		}
					}

					// MP values are stored in tenths, so 55 prints as 5,5.
					hi1=((Integer)ob[5]).intValue();
				str =  f.format(hi1/10f);
				g2.drawString(str,rand+xb+breite[0]+(breite[1]-g2.getFontMetrics().stringWidth(str)),(5+anzzeilen)*g2.getFontMetrics().getHeight()+yb+yzu+yzu1);
				hi1=((Integer)ob[6]).intValue();
				str =  f.format(hi1/10f);
				g2.drawString(str,rand+4*xb+breite[0]+breite[1]+breite[2]*2+breite[3]+(breite[1]-g2.getFontMetrics().stringWidth(str)),(5+anzzeilen)*g2.getFontMetrics().getHeight()+yb+yzu+yzu1);
    				g2.setFont(f4);
          			// Pair lists wrap as in the estimate, but yzu2 and yzu3 start at 0 here
          			// because anzzeilen already counts the row's first line; each full line is
          			// drawn before the next one starts.
          			Vector hiv = (Vector)ob[3];
              			if (hiv.size()>6) {g2.setFont(f4a);}
            			str = "-";
            			yzu2=0;
            			yzu3=0;
         			if (hiv.size() > 0) {
                 		str = "" + hiv.elementAt(0);
             		}
        			for (hi1 = 1; hi1 < hiv.size(); hi1++) {
                 		String str1 = ", "+hiv.elementAt(hi1);
				     	if (g2.getFontMetrics().stringWidth(str+str1) < breite[0]) {
					 		str = str +str1;
				     	}
				     	else {
             				str=str+",";
				 	 		g2.drawString(str,rand,(5+anzzeilen)*g2.getFontMetrics(f1).getHeight()+yb+yzu+yzu1+yzu2);
 				 	 		str = "" + hiv.elementAt(hi1);	
				 			yzu2+=g2.getFontMetrics().getHeight();
				     	}
         			}
     				g2.drawString(str,rand,(5+anzzeilen)*g2.getFontMetrics(f1).getHeight()+yb+yzu+yzu1+yzu2);
            			g2.setFont(f4);
            			hiv = (Vector)ob[4];
                		if (hiv.size()>6) {g2.setFont(f4a);}
            			str = "-";
         			if (hiv.size() > 0) {
                 		str = "" + hiv.elementAt(0);
    	        	 	}
        		     	for (hi1 = 1; hi1 < hiv.size(); hi1++) {
                 			String str1 = ", "+hiv.elementAt(hi1);
				     		if (g2.getFontMetrics().stringWidth(str+str1) < breite[0]) {
					     		str = str +str1;
				     		}
				     		else {
             					str=str+",";
				     		 	g2.drawString(str,rand+xb*5+breite[0]+breite[1]*2+breite[2]*2+breite[3],(5+anzzeilen)*g2.getFontMetrics(f1).getHeight()+yb+yzu+yzu1+yzu3);
				     		 	str = "" + hiv.elementAt(hi1);	
				     			yzu3+=g2.getFontMetrics().getHeight();
				     		}
         				}
         			 	g2.drawString(str,rand+xb*5+breite[0]+breite[1]*2+breite[2]*2+breite[3],(5+anzzeilen)*g2.getFontMetrics(f1).getHeight()+yb+yzu+yzu1+yzu3);
         			 	g2.setFont(f1); 
         			 	// The taller list and the weighted detail lines push later rows down
         			 	// through yzu1.
         			 	yzu1+=Math.max(yzu2,yzu3);
         			 	yzu1+=yzu4;
					 anzzeilen++;	    		    
	  				}
	  			}
	 // last is this block's height in regular lines, header lines included.
	 last = (anzzeilen+5)*g2.getFontMetrics(f1).getHeight();
	}
	// Records which board the model now holds, so it is not loaded again.
	aktboard=bnr;
	}
	// The next block starts below this block's rows, header offsets and wrapped lines, with one
	// extra line after a hand diagram.
	if ((vertmodus &1)==1) {
		yb = yb+last+10+yzu+yzu1+g2.getFontMetrics().getHeight();
	}
	else {
		yb = yb+last+10+yzu+yzu1;
	}
	System.out.println("Board gedruckt: "+printboard);
	} while(printboard);
	}

	System.out.println("Next seite:"+bnr);
	// Only on the second call for a page does the next page's start move to the first board not
	// yet drawn. Once every board is done it lies past seiten[1], and the next call returns
	// NO_SUCH_PAGE.
	if (firstdurchlauf==1) { firstboard = bnr;}
	g2.setFont(new Font("Arioso",Font.PLAIN,8));
	str = "Merlin V "+mer.versiona+"."+mer.versionb+" Board - Frequenzausgabe";
    g2.drawString(str,randl,(float)(height-25));
	// The footer shows the scores' time when known, then the time the job started.
	if (scorezeit!=null) {
		str = "Stand: "+zeitformat.format(scorezeit);}
		else {
			str="";
		}
    str = str+"  Ausdruck: "+zeitformat.format(druckzeit);
    g2.drawString(str,(float)(width-g2.getFontMetrics().stringWidth(str)-10),(float)(height-25));
	return PAGE_EXISTS;
    }
}



/**
 * Shows a modal dialog that writes its choices into seiten, dmod, vertmodus, korrect, firstboard
 * and aktboard, but only when its print button is pressed; diaret tells the caller which button
 * closed it. Board numbers are displayed offset by durchgang.minboard and converted back to
 * 1-based positions.
 */
private void getprintdialog(int mod) {
	JDialog dia = new JDialog();
	dia.setModal(true);
	diaret=false;
	JPanel tpane = new JPanel();
	tpane.setLayout(new GridLayout(0,1));
	JLabel vl = new JLabel("von Boardnummer:");
	JLabel bl = new JLabel("bis Boardnummer:");
	// With minboard 0, positions 1 and 10 are displayed as 1 and 10; with minboard 16, as 17 and
	// 26.
	final WholeNumberField vonf = new WholeNumberField(seiten[0]+durchgang.minboard,2);
	final WholeNumberField bisf = new WholeNumberField(seiten[1]+durchgang.minboard,2);
	JCheckBox bnrcb = new JCheckBox("nur Boardnummer "+(bnr+1+durchgang.minboard),false);
	JCheckBox tbb = new JCheckBox("+ \"Gelöschte\" Anschriften",false);
	JCheckBox vertb = new JCheckBox("+ Verteilungen",false);
	JCheckBox anztb = new JCheckBox("+ mögliche Stiche",false);
	final JCheckBox korcb = new JCheckBox("Korrekturausdruck",false);
	tpane.add(vl);tpane.add(vonf);
	tpane.add(bl);tpane.add(bisf);
	tpane.add(bnrcb); 
	tpane.add(korcb);
 	tpane.add(tbb);
    // Hands are offered only when printing and a hand file number is set; trick counts are offered
    // only when that number's result file also exists.
    if (mod==1 &&  durchgang.boardnr!=0) {
          tpane.add(vertb);
  	      if (new File("haende/hand"+durchgang.boardnr+"_result.csv").exists()) {
 	   	     tpane.add(anztb);
           }
	}

	JPanel bpane = new JPanel();
	Button bu = new Button();
	bu.printbutton2.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			diaret=true;
			// Converts displayed numbers back: with minboard 16, 17 becomes position 1.
			seiten[0]=vonf.getValue()-durchgang.minboard;
			seiten[1]=bisf.getValue()-durchgang.minboard;
			// Printing only the shown board sets both ends of the range to its position, bnr + 1.
			if (bnrcb.isSelected()) {
				seiten[0] = bnr+1;
				seiten[1] = bnr+1;
			}		
			dmod=tbb.isSelected();
			vertmodus=0;
                        if (vertb.isSelected()) {
                            vertmodus=1;
                        }
                        if (anztb.isSelected()) {
                            vertmodus=vertmodus|2;
                        }
			korrect=korcb.isSelected();
			firstboard = seiten[0];
			// Setting aktboard one below firstboard makes print() load the first board into the
			// model.
			aktboard = firstboard-1;
			dia.dispose();
		}
	});
	bu.cancelbutton.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			diaret=false;
			dia.dispose();
		}
	});
	bpane.add(bu.printbutton2);bpane.add(bu.cancelbutton);
	dia.setTitle("Boardausgabe");
	dia.setModal(true);
	JLabel tl = new JLabel("Drucke Boards");
	if (mod==0) {tl.setText("Speicher Boards");}
	JPanel apane = new JPanel();
	apane.add(tl);
	Container con = dia.getContentPane();
	con.setLayout(new BoxLayout(con,BoxLayout.Y_AXIS));
	con.add(apane); con.add(tpane); con.add(bpane);
	dia.pack();
	dia.setLocationRelativeTo(this);
	// Blocks until a button disposes the dialog, since the dialog is modal.
	dia.setVisible(true);
}



/**
 * Renders the table's numeric cells, building a new label on each call and turning the model's
 * encoded values into text: Double for frequencies, Float for MP, Integer for scores, and strings
 * aligned by column.
 */
class IntegerRenderer extends JPanel implements TableCellRenderer {
 Border unselectedBorder = null;
 Border selectedBorder = null;
 boolean isBordered = true;
 JPanel p;

 public IntegerRenderer() {
  isBordered=isBordered;
 }

 public Component getTableCellRendererComponent(
              JTable table, Object obj, boolean isSelected,
              boolean hasFocus, int row, int column) {
   p=new JPanel();
   p.setOpaque(false);
   JLabel l;
    // Separator rows return null from the model in these columns and show as a dashed label.
    if (obj==null) {
     return new JLabel("--------",SwingConstants.CENTER);
    }
    if (obj.getClass().getName()=="java.lang.Double") {
    	double dh = ((Double)obj).doubleValue();
    	// A negative Double packs two percentages as -(a*100 + b). For example, -6040 gives a = 60
    	// and b = 40 and shows 60 % / 40 %; when both agree, a single value is shown.
    	if (dh<0) {
    		dh=dh*-1;
            int hi1 = (int)(dh/100);
            int hi2 = (int)(dh%100);
            if (hi1!=hi2) {
            	l = new JLabel(" "+hi1+" % / "+hi2+" %     ",SwingConstants.RIGHT);
            	return l;
            }
            else {
            	l = new JLabel(" "+hi1+" %         ",SwingConstants.RIGHT);
            	return l;
            }
    	}
    	else {
           	// A positive Double packs two counts in hundredths as a*100000 + b. Counts 150 and 100
           	// arrive as 15000100 and show as 1,50 / 1; equal counts show once, and a zero count
           	// shows a dash.
           	int hi1 = (int)(dh/100000);
           	int hi2 = (int)(dh%100000);
           	String sth1 = (hi1/100)+"     ";
           	String sth2 = (hi2/100)+"     ";
           	if ((hi1%100)>0) {
           		sth1 = (hi1/100)+","+(hi1%100)+" ";
           	}
        	if ((hi2%100)>0) {
          		sth2 = (hi2/100)+","+(hi2%100)+" ";
        	}
           	if (hi1!=hi2) {
           		l = new JLabel(" "+sth1+"/ "+sth2+"  ",SwingConstants.RIGHT);
           		return l;
           	}
           	else {
           		l = new JLabel(" "+sth1+"    ",SwingConstants.RIGHT);
           		if (hi1==0) {
           			l.setText("-");
           		}
              	return l;
           	}
        }
    }
	if (obj.getClass().getName()=="java.lang.Float") {
		l = new JLabel(" "+f.format(((Float)obj).floatValue())+"  ",SwingConstants.RIGHT);
		return l;
	}
	// Positive Integer scores are left-aligned, with space padding for short values. The scaled
	// percentages 40000, 50000 and 60000, and MP scores above 100000, are centred; MP scores are
	// divided by 1000000, so 5500000 shows as 5,5 MP. Negative scores stay right-aligned.
	if (obj.getClass().getName()=="java.lang.Integer") {
		l = new JLabel(" "+((Integer)obj).toString()+"  ",SwingConstants.RIGHT);
		l.setOpaque(false);
		if (((Integer)obj).intValue()>=0) {
			if (((Integer)obj).intValue()<1000) {l.setText("   "+((Integer)obj).toString());}
			if (((Integer)obj).intValue()<100) {l.setText("     "+((Integer)obj).toString());}
			l.setHorizontalAlignment(SwingConstants.LEFT);
			if (((Integer)obj).intValue()==40000) {
				l.setText(" 40 % ");
				l.setHorizontalAlignment(SwingConstants.CENTER);
			}
		    if (((Integer)obj).intValue()==50000) {
		    	l.setText(" 50 % ");
		    	l.setHorizontalAlignment(SwingConstants.CENTER);
		    }
		    if (((Integer)obj).intValue()==60000) {
		    	l.setText(" 60 % ");
		    	l.setHorizontalAlignment(SwingConstants.CENTER);
		    }
		 if (((Integer)obj).intValue()>100000) {
			 l.setText("     "+f.format(((Integer)obj).intValue()/1000000f)+" MP");
			 l.setHorizontalAlignment(SwingConstants.CENTER);
		 }
		}
		else {
			l.setHorizontalAlignment(SwingConstants.RIGHT);
		}
		return l;
	}
        // In the frequency column the tail of a weighted label is left-aligned, and in the score
        // column its head is right-aligned, so the two halves meet; pair lists are centred.
        if (column==3) {
          return new JLabel(obj.toString(),SwingConstants.LEFT);
        }
        if (column==2) {
          return new JLabel(obj.toString(),SwingConstants.RIGHT);
        }
	return new JLabel(obj.toString(),SwingConstants.CENTER);
 }
}



 
    


 /**
  * Table model over anzv: each group's rows in stored order, with a one-element separator before
  * the next group. The constructor loads board bnr, and boardchange loads any other board,
  * replacing anzv and notifying the table.
  */
 class FrequenzModel extends AbstractTableModel {
		String columnNames[] = { "PaarNr (N/S)","MP (N/S)","Score","Frequenz","MP (O/W)","PaarNr (O/W)"};
		int scoregruppe=1;

		FrequenzModel() {
			anzv = new Vector();
 
			for (int i=0;i<((Vector)frequenzen.elementAt(bnr)).size();i++) {
		    	Vector hv = (Vector)((Vector)(frequenzen.elementAt(bnr))).elementAt(i);
		    	System.out.println("Scoregruppe:"+(i+1)+" Anzan: "+hv.size());
		    	for (int j=0;j<hv.size();j++) {
		    		anzv.add(hv.elementAt(j));
		    	}
		    	// No separator follows the last group.
		    	if (i<((Vector)frequenzen.elementAt(bnr)).size()-1) {
		    		Object[] ob=new Object[1];
		    		ob[0]=new Integer(1);
		    		anzv.add(ob);
		    	}
		    }
		    System.out.println("Anz zeilen: "+anzv.size());
		}
		
		public void boardchange(int bnr) {
			anzv = new Vector();

			for (int i=0;i<((Vector)frequenzen.elementAt(bnr)).size();i++) {
		    	Vector hv = (Vector)((Vector)(frequenzen.elementAt(bnr))).elementAt(i);
		    	for (int j=0;j<hv.size();j++) {
		    		anzv.add(hv.elementAt(j));
		    	}
		    	if (i<((Vector)frequenzen.elementAt(bnr)).size()-1) {
		    		Object[] ob=new Object[1];
		    		ob[0]=new Integer(i+1);
		    		anzv.add(ob);
		    	}
		    }
			fireTableChanged(new TableModelEvent(this));
		}

		public int getColumnCount() { return columnNames.length; } 
		public int getRowCount() { return anzv.size(); } 
		public String getColumnName(int col) { return columnNames[col]; }
		public Object getValueAt(int row, int col) { 
			if (row<anzv.size()) {
				Object[] ob = (Object[]) anzv.elementAt(row);	
				switch(col) {
				
				case 0:
					// Column 0 joins the north/south pair numbers; a list holding only 0 shows as
					// a dash.
					if (ob.length==1) { return "----------"; }
					Vector pnrv = (Vector)ob[3];
					String str = "-";
					if (pnrv.size()>0) {
						str = ((Integer)pnrv.elementAt(0)).toString();
					}
					for (int i=1;i<pnrv.size();i++) {
						str = str+", "+((Integer)pnrv.elementAt(i)).toString();
					}
					if (pnrv.size()==1 && ((Integer)pnrv.elementAt(0)).intValue()==0) {
						str = "-";
					}
					return str;
				case 1:
					if (ob.length==1) { return null; }
					System.out.println("IMPS:"+((Integer)ob[5]));
					return new Float(((Integer)ob[5]).intValue()/10f);
				case 2:
					if (ob.length==1) { return null; }
					// Weighted label rows hold a String score. Its first 12 characters appear
					// here, and the text from index 11 on appears in the frequency column.
					if (ob[0].getClass().getName().equals("java.lang.String")) { return ((String)ob[0]).substring(0,12); }
					return ob[0];
				case 3:
					if (ob.length==1) { return null; }
					// Weighted rows, marked by a negative count, return the rest of the label.
					// Other rows pack both counts into a Double for IntegerRenderer, negative when
					// the north/south list contains 0; for example, counts 100 and 50 give
					// 10000050.
					if (((Integer)ob[1]).intValue()<0) { return ((String)ob[0]).substring(11); }
					else {
						if (((Vector)ob[3]).contains(new Integer(0))) {
							return new Double((((Integer)ob[1]).intValue()*100+((Integer)ob[2]).intValue())*-1.0);
						}
						else {
							System.out.println(((Integer)ob[1]).intValue()+" <->\t"+((Integer)ob[2]).intValue());
							return new Double(((Integer)ob[1]).intValue()*100000+((Integer)ob[2]).intValue());
						}
					}
				case 4:
					if (ob.length==1) { return null; }
					return new Float(((Integer)ob[6]).intValue()/10f);
				case 5:
					if (ob.length==1) { return "----------"; }
					pnrv = (Vector)ob[4];
					str = "-";
					if (pnrv.size()>0) {
					    str = ((Integer)pnrv.elementAt(0)).toString();
					}
					for (int i=1;i<pnrv.size();i++) {
					    str = str+", "+((Integer)pnrv.elementAt(i)).toString();
					}
					return str;
				case 6:
					if (ob.length == 1) {return ob[0];}
					else {return ob[7];}
				}
			}
			return "";
		}
		public boolean isCellEditable(int row, int col) { return false; }
		/**
		 * The column class is taken from row 0's value, so it follows whatever type the first row
		 * holds.
		 */
		public Class getColumnClass(int c) {
			return getValueAt(0, c).getClass();
		}
		public void setValueAt(Object value, int row, int col) { }

	    }

	
	
}
