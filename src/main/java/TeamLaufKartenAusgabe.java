/*
 * Builds a preview of team running cards ("Laufkarten") for the current class and round, and
 * prints them four to an A4 sheet through the Printable interface. The constructor filters the
 * cards of durch.laufkarten by card number range and block, groups them four per page, and fills a
 * CardLayout of Swing pages. It also renders one Code 128 barcode per card into barcodevec, whose
 * nesting matches durch.laufkarten. drucke copies the caller's header flags into status and starts
 * a PrinterJob. The job then calls print once per page, which uses status and the startnr/endnr
 * page ranges set up in the constructor.
 */
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.krysalis.barcode4j.impl.code128.Code128Bean;
import org.krysalis.barcode4j.output.bitmap.BitmapCanvasProvider;
import org.krysalis.barcode4j.tools.UnitConv;

class TeamLaufKartenAusgabe extends JInternalFrame implements Printable
{
/**
 * anzk is the number of cards that pass the filter; anzseiten is that count divided by four,
 * rounded up.
 */
int anzk,anzseiten;
JPanel seite[];
/**
 * Index of the page the CardLayout currently shows; the next and previous buttons keep it between
 * 0 and anzseiten-1.
 */
int aktseite;
Container contentpane;
TeamDurchgangNeu6 durch;	
TurnierFenster parent;
int von,bis;
/**
 * Per page, startnr and endnr hold the Paarnr of the first and last card placed on it, and
 * startnr2 and endnr2 hold their card numbers; print selects a page's cards by the startnr/endnr
 * Paarnr range.
 */
int startnr[],endnr[],startnr2[],endnr2[];
KlasseNeu klasse;
Image logoimage=null;
ImageIcon logoicon;
/**
 * Header options used by print, indexed 0 to 6: organizer, tournament name, class name, round,
 * player names, logo, and (when set) hide the exchange column.
 */
boolean status[]=new boolean[7];
Vector lknr;
int stat;
Vector teamnamen;
/**
 * One Vector per entry of durch.laufkarten, each holding one barcode image or null per card, so
 * print can look a card's image up by the same i and j.
 */
Vector barcodevec;
boolean prtbarcode;

TeamLaufKartenAusgabe(TurnierFenster frame, int start, int last,int stats)
	{
		super("Laufkarten",true,true,true,true);
		parent=frame;
		stat=stats;
		prtbarcode=false;
		// The class list is stored from turnier.minKlasse onward, so the current class number is
		// shifted to a zero-based index.
		klasse=(KlasseNeu)parent.klasse.elementAt(parent.aktKlasse-parent.turnier.minKlasse);
		durch=(TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(parent.aktDurchgang);
		teamnamen=(Vector)klasse.namen.elementAt(0);
		anzk=0;
		von=start;
		bis=last;
	        lknr=new Vector();
		ImageIcon nordicon=new ImageIcon("images/logo.gif");
		logoimage=nordicon.getImage();
		logoicon=new ImageIcon(logoimage);
		Code128Bean bean=new Code128Bean();

		// At 300 dpi the module width below converts one pixel (1/300 inch) to millimetres, so the
		// narrowest bar is exactly one pixel wide.
		final int dpi=300;

    			//Configure the barcode generator
			bean.setModuleWidth(UnitConv.in2mm(1.0f/dpi)); //makes the narrow bar 
    			//width exactly one pixel
	                bean.setBarHeight(2);
	                bean.setFontSize(0.9);
	                bean.doQuietZone(true);

		// Generate the symbol vectors for alle Teams
		barcodevec=new Vector();
		// Walks every card of every group, so barcodevec gets exactly one slot per card, in the
		// same order the later loops use.
		for(int i=0;i<durch.laufkarten.size();i++)
		{
			Vector v=(Vector)durch.laufkarten.elementAt(i);
			Vector hv=new Vector();
			barcodevec.add(hv);
			for(int j=0;j<v.size();j++)
			{
				Vector vv=(Vector)v.elementAt(j);
				Object pnrob[]=(Object [])vv.elementAt(0);
				int nr=((Integer)pnrob[0]).intValue(); // Nr.Laufkarte

				// If generation fails, the catch adds null only when this card has no slot yet,
				// which keeps hv's indices aligned with j.
				try {
    					//Set up the canvas provider for monochrome PNG output 
    					File outputFile = new File("out.png");
	    				// Every card is written to the same out.png in the working directory; only
	    				// the in-memory image taken from the canvas is kept.
	    				OutputStream out = new FileOutputStream(outputFile);
	   				 try {

	        				// The barcode encodes 10000 plus the card number, so card 7 becomes
	        				// "10007".
	        				BitmapCanvasProvider canvas = new BitmapCanvasProvider(
        	    					out, "image/x-png", dpi, BufferedImage.TYPE_BYTE_BINARY, false, 0);

        					//Generate the barcode
        					bean.generateBarcode(canvas, ""+(10000+nr));

        				//Signal end of generation
        					canvas.finish();

					BufferedImage symbol=canvas.getBufferedImage();
		  		        hv.add(symbol);
		    			} finally {
    		    			out.close();
		    			}
    				} catch (Exception e1) {if (hv.size()<=j) hv.add(null);}
			}
		}
		// Anzahl der Karten ermitteln
		for(int i=0;i<durch.laufkarten.size();i++)
		{
			System.out.print("I:"+i);
			Vector v=(Vector)durch.laufkarten.elementAt(i);
			for(int j=0;j<v.size();j++)
			{
				Vector vv=(Vector)v.elementAt(j);
				int nr=((Integer)((Object [])vv.elementAt(0))[0]).intValue(); // Nr.Laufkarte
				int pnr=((Integer)((Object [])vv.elementAt(0))[4]).intValue(); // Paarnr
				int pnr2=((Integer)((Object [])vv.elementAt(0))[5]).intValue(); // Paarnr2
System.out.println("J:"+j+"Teamnr.: "+nr+" Paarnr2:"+pnr2);
			        // A card counts when its number lies in von..bis and either stat is 0 (all
			        // blocks) or stat equals its Paarnr modulo klasse.block.
			        if(nr>=von && nr<=bis && (stat==0 || stat==pnr%klasse.block)) anzk++;
			}
		}
		// Rounds up to whole pages of four cards; for example 9 cards give (9+3)/4 = 3 pages and 8
		// give 2.
		anzseiten=(anzk+3)/4;
		seite=new JPanel[anzseiten];
		startnr=new int[anzseiten];
		endnr=new int[anzseiten];
		startnr2=new int[anzseiten];
		endnr2=new int[anzseiten];
		int index=0;
                // Fixed page size for the preview, matching two 222-pixel card columns plus the
                // 10-pixel gap.
                Dimension dim = new Dimension();
                dim.height=700;
                dim.width=454;
		for(int i=0;i<durch.laufkarten.size();i++)
		{
			Vector v=(Vector)durch.laufkarten.elementAt(i);
			for(int j=0;j<v.size();j++)
			{
				Vector vv=(Vector)v.elementAt(j);
				int nr=((Integer)((Object [])vv.elementAt(0))[0]).intValue(); // Nr.Laufkarte
				int pnr=((Integer)((Object [])vv.elementAt(0))[4]).intValue(); // Paarnr
			        // Same filter as the counting loop, so index never exceeds anzk-1 and index/4
			        // stays inside the page arrays.
			        if(nr>=von && nr<=bis && (stat==0 || stat==pnr%klasse.block))
			        {
					// Every fourth accepted card starts a new page and records its first Paarnr
					// and card number; endnr and endnr2 are then overwritten by each card until
					// the page fills. print relies on Paarnr rising along this iteration order for
					// startnr..endnr to pick exactly these cards.
					if(index%4==0)
					{
						startnr[index/4]=pnr; 
						startnr2[index/4]=nr;
						seite[index/4]=new JPanel();
						seite[index/4].setOpaque(false);
						// A two-column grid with any number of rows lays out the four cards as two
						// rows of two.
						seite[index/4].setLayout(new GridLayout(0,2));
                				((GridLayout)(seite[index/4].getLayout())).setHgap(10);
						seite[index/4].setPreferredSize(dim);
					}
					int si=index/4;
System.out.println("Karte Nr: "+index+" Seite: "+si+" Teamnr:"+nr+" Paarnr.:"+pnr);
					endnr[si]=pnr;
					endnr2[si]=nr;
					JPanel karte=new JPanel();
					karte.setBackground(Color.white);
					karte.setPreferredSize(new Dimension(222,350));
		                    	GridBagLayout gridbag = new GridBagLayout();
		                    	GridBagConstraints c = new GridBagConstraints();
					karte.setLayout(gridbag);

		                    	c.gridx = 0;
		                    	c.gridy = 0;
					c.fill=GridBagConstraints.HORIZONTAL;
		                    	c.weightx = 1.0;
		                    	c.gridwidth =5;
        	   			// Element 0 of a card is an Object array: [0] card number, [4] Paarnr, [5]
        	   			// pair letter index, and [1] to [3] text that print shows.
        	   			Object lk0[]=(Object [])vv.elementAt(0);
                            		String pnstr="Laufkarte für Teamnr: "+nr+" ";
					byte pnb[]=new byte[1];
                            		// Adding 96 turns the pair index into a lowercase ASCII
                            		// letter: 1 becomes 'a', 2 becomes 'b'.
                            		pnb[0]=(byte)(96+((Integer)lk0[5]).intValue());
                            		pnstr+=new String(pnb);
			                    	JLabel nrlabel=new JLabel(pnstr);
        		            		gridbag.setConstraints(nrlabel, c);
        			            	karte.add(nrlabel);
					// Set once any round of this card has an exchange entry, so the extra exchange
					// header column is added only then.
					boolean aust=false;
					// Elements 1 and up are one Laufkarteanschrift per round; round k goes to grid
					// row k+3, under the title in row 0 and the headers in rows 1 to 3.
					for(int k=1;k<vv.size();k++)
					{
						Laufkarteanschrift lk=(Laufkarteanschrift)vv.elementAt(k);

	                    				JLabel rdlabel=new JLabel(""+(k), JLabel.RIGHT);
		                    			c.gridx = 0;
        		            			c.gridy = k+3;
						c.weightx=0.0;
						c.gridwidth=1;
						c.fill=GridBagConstraints.NONE;
                    				gridbag.setConstraints(rdlabel, c);
                    				karte.add(rdlabel);
	                    			    	JLabel lktischlabel=new JLabel(""+lk.tischnr+" "+lk.tischfarbe,JLabel.CENTER);
		                    			c.gridx = 1;
        		            			c.gridy = k+3;
						c.weightx=0.2;
						c.gridwidth=1;
						c.fill=GridBagConstraints.HORIZONTAL;
                    				gridbag.setConstraints(lktischlabel, c);
                    				karte.add(lktischlabel);
							// A positive gegner1 means the team plays: show the direction and the
							// opponent with the partner letter. Otherwise this is a sitting-out
							// round, and one label spans both columns.
							if(lk.gegner1>0)
							{
	                    					JLabel lkhimmellabel=new JLabel(lk.richtung,JLabel.CENTER);
		                    				c.gridx = 2;
        		            				c.gridy = k+3;
								c.weightx=0.2;
								c.gridwidth=1;
				                    		gridbag.setConstraints(lkhimmellabel, c);
				                    		karte.add(lkhimmellabel);
									byte bg[]=new byte[1];
									bg[0]=(byte)(96+lk.partner);
		                    				JLabel lkgegenlabel=new JLabel(""+lk.gegner1+" "+new String(bg),JLabel.RIGHT);
        			            			c.gridx = 3;
        				            		c.gridy = k+3;
									c.weightx=0.1;
									c.gridwidth=1;
                    						gridbag.setConstraints(lkgegenlabel, c);
			                    			karte.add(lkgegenlabel);
							}
							else
							{
	                    					JLabel sitzl=new JLabel("Sitzrunde");
		                    				c.gridx = 2;
        		            				c.gridy = k+3;
								c.weightx=0.3;
								c.gridwidth=2;
			                    			gridbag.setConstraints(sitzl, c);
                    						karte.add(sitzl);
							}
                    					JLabel lkboardslabel=new JLabel(lk.boards,JLabel.RIGHT);
	                    				c.gridx = 4;
        		            			c.gridy = k+3;
						c.weightx=0.2;
						c.gridwidth=1;
						c.fill=GridBagConstraints.NONE;
                    				gridbag.setConstraints(lkboardslabel, c);
                    				karte.add(lkboardslabel);
        	            				if(lk.austausch.size()>0) 
        	            				{
	                            				// Joins the exchange table numbers with dashes, for
	                            				// example 3, 7 and 9 give "3-7-9".
	                            				String t=""+(Integer)lk.austausch.elementAt(0);
                        				        for(int m=1;m<lk.austausch.size();m++) 
							        	t+="-"+(Integer)lk.austausch.elementAt(m);
                    						JLabel lktauschlabel=new JLabel(t);
				                    		c.gridx = 5;
        		            				c.gridy = k+3;
								c.weightx=0.2;
								c.gridwidth=1;
                				    		gridbag.setConstraints(lktauschlabel, c);
                    				            	karte.add(lktauschlabel);
							aust=true;
        	            				}
					}
	                    			// Column headers go in row 2, between the title row and the
	                    			// first round row (row 4).
	                    			JLabel rdklabel=new JLabel(" Runde ");
		             		  	c.gridx = 0;
				            	c.gridy = 2;
						c.fill=GridBagConstraints.NONE;
						c.weightx=0.0;
						c.gridwidth=1;
                	    			gridbag.setConstraints(rdklabel, c);
	    	                		karte.add(rdklabel);
                				JLabel lktischklabel   =new JLabel(" Tisch ");
			             		c.gridx = 1;
				            	c.gridy = 2;
						c.weightx=0.0;
						c.gridwidth=1;
                	    			gridbag.setConstraints(lktischklabel, c);
	    	                		karte.add(lktischklabel);
                				JLabel lkhimmelklabel  =new JLabel(" Als ");
			             		c.gridx = 2;
				            	c.gridy = 2;
						c.weightx=0.0;
						c.gridwidth=1;
                	    			gridbag.setConstraints(lkhimmelklabel, c);
	    	                		karte.add(lkhimmelklabel);
                				JLabel lkgegenklabel  =new JLabel(" Gegen ");
			             		c.gridx = 3;
				            	c.gridy = 2;
						c.weightx=0.0;
						c.gridwidth=1;
                	    			gridbag.setConstraints(lkgegenklabel, c);
	    	                		karte.add(lkgegenklabel);
                				JLabel lkboardsklabel =new JLabel(" Boards ");
			             		c.gridx = 4;
				            	c.gridy = 2;
						c.weightx=0.0;
						c.gridwidth=1;
                	    			gridbag.setConstraints(lkboardsklabel, c);
	    	                		karte.add(lkboardsklabel);
					// The exchange header is split over rows 1 to 3 in column 5 so that the column
					// stays narrow.
					if(aust) 
					{
                				JLabel lktauschk1label=new JLabel(" im ");
				             		c.gridx = 5;
					            	c.gridy = 1;
							c.weightx=0.0;
							c.gridwidth=1;
	                	    			gridbag.setConstraints(lktauschk1label, c);
		    	                		karte.add(lktauschk1label);
                					JLabel lktauschk2label=new JLabel(" Austausch ");
				             		c.gridx = 5;
					            	c.gridy = 2;
							c.weightx=0.0;
							c.gridwidth=1;
	                	    			gridbag.setConstraints(lktauschk2label, c);
		    	                		karte.add(lktauschk2label);
                					JLabel lktauschk3label=new JLabel(" mit Tisch ");
				             		c.gridx = 5;
					            	c.gridy = 3;
							c.weightx=0.0;
							c.gridwidth=1;
                	    				gridbag.setConstraints(lktauschk3label, c);
	    	                			karte.add(lktauschk3label);
					}
					seite[index/4].add(karte);
					index++;
			        }
			}
		}
		// Pads the last page with blank white panels up to four cells, so its cards keep the same
		// size as on full pages; with 9 cards, three blanks follow the ninth.
		if(index%4!=0)
		{
			for(int k=index%4;k<4;k++)
			{
			 	JPanel emptypane=new JPanel();
				emptypane.setBackground(Color.white);
				seite[index/4].add(emptypane);
			}
		}
	
		// Each page sits in its own scroll pane, registered as "Seite" plus its index; the
		// navigation listeners show pages by that name.
		JPanel cards=new JPanel();
		cards.setLayout(new CardLayout());
		for(int i=0;i<anzseiten;i++)
		{
			JScrollPane scr=new JScrollPane(seite[i]);
			scr.setPreferredSize(new Dimension(454,400));
			cards.add(scr,"Seite"+i);
		}
        	contentpane=getContentPane();
		parent.mer.mainHB.enableHelpKey(contentpane,"team.laufaus",null);
		contentpane.setLayout(new BoxLayout(contentpane,BoxLayout.Y_AXIS));
		Button bu=new Button();
		CardLayout cl=(CardLayout)cards.getLayout();
		// cl and cards are captured by the anonymous listeners, which change aktseite and show the
		// matching named page.
		bu.nextbutton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if(aktseite<anzseiten-1)
				{
					aktseite++;
	    				cl.show(cards,"Seite"+aktseite);
				}
			}
		});
		bu.prevbutton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if(aktseite>0)
				{
					aktseite--;
	    				cl.show(cards,"Seite"+aktseite);
				}
			}
		});
		bu.exitbutton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				dispose();
			}
		});
		JPanel bupane=new JPanel();
		bupane.add(bu.prevbutton);	
		bupane.add(bu.nextbutton);	
		bupane.add(bu.exitbutton);
		contentpane.add(bupane);
		contentpane.add(cards);
	    	aktseite=0;
	    	cl.show(cards,"Seite"+aktseite);
	}

/**
 * Passing -1 selects the interactive path with a print dialog.
 */
public void drucke(boolean status[])
{
	drucke(status,-1);
}

/**
 * A printer index of 0 or more prints straight to that entry of parent.mer.printerservices without
 * a dialog. Failures in either path are reported in a message dialog.
 */
public void drucke(boolean status[], int printer)
{
	// Callers pass at most seven flags. The second loop sets the rest to false, so flags from an
	// earlier call with a longer array do not carry over.
	for(int i=0;i<status.length;i++) this.status[i]=status[i];
	for(int i=status.length;i<7;i++) this.status[i]=false;
        PrinterJob pj = PrinterJob.getPrinterJob();
	pj.setJobName("Laufkarten");
	// 595 by 842 points is A4. The imageable area covers the whole sheet, so print's coordinates
	// start at the paper corner.
	PageFormat pfd=new PageFormat();
	Paper pa=pfd.getPaper();
	pa.setSize(595,842);
	pa.setImageableArea(0,0,595,842);
        pfd.setPaper(pa);
        pj.setPrintable(this,pfd);
	if(printer>=0)
	{
	try {
		pj.setPrintService(parent.mer.printerservices[printer]);
        	pj.print();
 	} catch (Exception ex) {ex.printStackTrace(); JOptionPane.showMessageDialog(TeamLaufKartenAusgabe.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"Laufkarten",JOptionPane.ERROR_MESSAGE);}
	}
	else
	{
	// Preselects the configured default printer; if that fails the dialog simply opens with the
	// system choice.
	try {
		pj.setPrintService(parent.mer.printerservices[parent.mer.printer]);
	} catch (Exception e) {}
	// A cancelled dialog returns false, and nothing is printed.
	if (pj.printDialog() == false){}
	else
	{
	     try {
        	        pj.print();
 	     } catch (Exception ex) {ex.printStackTrace(); JOptionPane.showMessageDialog(TeamLaufKartenAusgabe.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"Laufkarten",JOptionPane.ERROR_MESSAGE);}
	}
	}
}

public int print(Graphics g, PageFormat pf, int pi) throws PrinterException
{
	// The job calls print with rising page indices until it receives NO_SUCH_PAGE; page pi uses
	// the card range stored for seite[pi].
	if (pi >= anzseiten) { return Printable.NO_SUCH_PAGE; }
	Graphics2D g2 = (Graphics2D)g;
	Font f =new Font("Arial",Font.PLAIN,11);
	Font f2=new Font("Arial",Font.ITALIC,10);
	Font f3 =new Font("Arial",Font.ITALIC,9);
	Font f10 =new Font("Arioso",Font.PLAIN,9);
	g2.setFont(f);
	// Base line height for all vertical placement, taken from the 11-point font.
	int hoch=g2.getFontMetrics().getHeight()-1;
	double height=pf.getImageableHeight();
	double width=pf.getImageableWidth();
	g2.translate(pf.getImageableX(),pf.getImageableY());
	g2.setColor(Color.black);
	g2.translate(0,0);
	// In demo mode, MERLIN and DEMO are drawn as grey outlines rotated by 315 degrees, that is 45
	// degrees counter-clockwise, across the page.
	if(parent.mer.demo)
  	{
 	    Font f5 =new Font("Courier", Font.BOLD, 48);
	    double ein1=Math.cos(Math.toRadians(360-45));
	    double ein2=Math.sin(Math.toRadians(360-45));
	    AffineTransform transform =new AffineTransform(ein1,ein2,-ein2,ein1,0,0);
	    FontRenderContext frc = new FontRenderContext(null, true, true);
	    TextLayout tl = new TextLayout("MERLIN", f5, frc);
	    Shape outline = tl.getOutline(transform);
	    Rectangle r2=outline.getBounds();
	    // The four translations cancel out. x gains w/2-r2.w/2, then r2.w/2-w/2, then w/2-r3.w/3,
	    // then r3.w/3-w/2, for a total of 0. y gains r2.h+30, 0, r3.h-30, then -(r2.h+r3.h), also
	    // 0. The card layout below therefore starts at the imageable origin again.
	    g2.translate((width/2)-(r2.width/2),r2.height+30);
	    g2.setColor(new Color(192,192,192));
	    g2.fill(outline);
	    g2.draw(outline);
	    g2.translate(r2.width/2-width/2,0);
	    TextLayout tl2= new TextLayout("DEMO", f5, frc);
	    Shape outline2 = tl2.getOutline(transform);
	    Rectangle r3=outline2.getBounds();
	    g2.translate((width/2)-(r3.width/3),r3.height-30);
	    g2.fill(outline2);
	    g2.draw(outline2);
	    g2.translate(r3.width/3-width/2,-(r2.height+r3.height));
	}
	g2.setColor(Color.black);
	// Column widths are seeded with the header word widths and then widened to the widest entry on
	// this page. pos[6] and pos[8] hold the two halves of a board range, pos[7] the ".." between
	// them, and pos[9] the exchange column.
	int[] pos=new int[10];
	int pos0=g2.getFontMetrics().stringWidth("Runde");
	pos[0]=0;
	pos[1]=g2.getFontMetrics().stringWidth("Tisch");
	pos[2]=g2.getFontMetrics().stringWidth("Als");
	pos[3]=g2.getFontMetrics().stringWidth("Gegen");
	pos[4]=g2.getFontMetrics().stringWidth("Mit");
	pos[5]=g2.getFontMetrics().stringWidth("Mit");
	pos[6]=g2.getFontMetrics().stringWidth("88");
	pos[7]=g2.getFontMetrics().stringWidth("..");
	pos[8]=g2.getFontMetrics().stringWidth("88");
	// hi is the part of the "Boards" header that the two board halves must cover besides the "..".
	int hi=g2.getFontMetrics().stringWidth("Boards")-pos[7];
	g2.setFont(f3);
	pos[9]=g2.getFontMetrics().stringWidth("Austausch");
	pos[9]=Math.max(pos[9],g2.getFontMetrics().stringWidth("mit Tisch"));
	int nh=durch.laufkarten.size();
	Vector vvh=(Vector)durch.laufkarten.lastElement();
	int n2h=vvh.size();
	// Flags indexed by Paarnr telling which cards get the exchange column; the size assumes every
	// Paarnr stays below that bound.
	boolean[] aust=new boolean[(nh-1)*100+n2h];
	g2.setFont(f);
	int zeilen=0;
	for(int i=0;i<durch.laufkarten.size();i++)
	{
		Vector v=(Vector)durch.laufkarten.elementAt(i);
		for(int j=0;j<v.size();j++)
		{
			Vector vv=(Vector)v.elementAt(j);
			int nr=((Integer)((Object [])vv.elementAt(0))[0]).intValue(); // Nr.Laufkarte
			int nr2=((Integer)((Object [])vv.elementAt(0))[4]).intValue(); // Paarnr
			aust[nr2]=false;
			// This measuring pass filters by the page's Paarnr range only, so every card whose
			// Paarnr lies in that range affects the column widths.
			if(nr2>=startnr[pi] && nr2<=endnr[pi])
			{
			   zeilen=Math.max(zeilen,vv.size());
			for(int k=1;k<vv.size();k++)
			{
				Laufkarteanschrift lk=(Laufkarteanschrift)vv.elementAt(k);
	         		// A board range like "1..4" splits at ".." into "1" and "4". A string without
	         		// "..", or one starting with it, leaves both halves empty.
	         		int ppindex=lk.boards.indexOf("..");
	      			String boards1="";
           			String boards2="";
	      			if(ppindex>0)
	      			{
       	    			   boards1=lk.boards.substring(0,ppindex);
	    		           boards2=lk.boards.substring(ppindex+2);
	      			}
        			pos[0]=Math.max(pos[0],g2.getFontMetrics().stringWidth(""+k));
        			pos[1]=Math.max(pos[1],g2.getFontMetrics().stringWidth(""+lk.tischnr+" "+lk.tischfarbe));
        			pos[2]=Math.max(pos[2],g2.getFontMetrics().stringWidth(lk.richtung));
        			if (lk.tischnr <0)
            				pos[3]=Math.max(pos[3],g2.getFontMetrics().stringWidth("Stecken"));
        			else
            			{
				    	byte[] gb=new byte[1];
				    	gb[0]=(byte)(96+lk.gegner1%10);
            				pos[3]=Math.max(pos[3],g2.getFontMetrics().stringWidth(""+lk.gegner1/10+" "+new String(gb)));
            			}
        			// pos[4] and pos[5] are zeroed for any card on the page, so those columns take
        			// no width.
        			pos[4]=0;
        			pos[5]=0;
        			pos[6]=Math.max(pos[6],g2.getFontMetrics().stringWidth(""+boards1));
        			pos[6]=Math.max(pos[6],g2.getFontMetrics().stringWidth(""+boards2));
        			pos[8]=pos[6];
           			// A card gets the exchange column only if one of its rounds lists an exchange
           			// and status[6] does not suppress it.
           			if(lk.austausch.size()>0 && !status[6]) aust[nr2]=true;
			}
			}
		}
	}
	int karte=0;
	int resth=((int)height/2)-(zeilen+4)*hoch;
	int posy=0;
	int rand=10;
	int abstand=6;
	// If the "Boards" header is wider than both board halves together, each half is widened to
	// hi/2 so the header fits over them.
	if(hi>pos[6]+pos[8])
	{
		pos[6]=hi/2;
		pos[8]=hi/2;
	}
	for(int i=0;i<durch.laufkarten.size();i++)
	{
		Vector v=(Vector)durch.laufkarten.elementAt(i);
		for(int j=0;j<v.size();j++)
		{
			// Anschriften der Laufkarte n 
			Vector vv=(Vector)v.elementAt(j);
			Object pnrob[]=(Object [])vv.elementAt(0);
			int nr=((Integer)pnrob[0]).intValue();
			int nr2=((Integer)pnrob[4]).intValue();
			int nr3=((Integer)pnrob[5]).intValue();
		        if(pnrob.length<6)
		        {
		        	int l=pnrob.length;
		        	pnrob=new Object[6];
		        	pnrob[1]=v.size()+" Teams";
		        	pnrob[2]=(vv.size()-1)+" Runden";
		        	pnrob[3]="";
		        	for(int k=0;k<l;k++) pnrob[k]=((Object [])vv.elementAt(0))[k];
			}
			int breite=0;
			if(aust[nr2]) breite=pos0+pos[1]+pos[2]+pos[3]+pos[4]+pos[5]+pos[6]+pos[7]+pos[8]+5*abstand+pos[9];
			else breite=pos0+pos[1]+pos[2]+pos[3]+pos[4]+pos[5]+pos[6]+pos[7]+pos[8]+4*abstand;
			// Draws only this page's cards, again applying the von..bis range and matching stat
			// against the pair index in pnrob[5].
			if(nr2>=startnr[pi] && nr2<=endnr[pi] && nr>=von && nr<=bis && (stat==0 || stat==nr3))
			{
			int randr=28;
			int randl=0;
			// The drawn-card counter places cards in a 2 by 2 grid: odd counts go to the right
			// half. randl centres the table of width breite in its half; with width 595 and breite
			// 200, the left card gets (297.5-200)/2 = 48 and the right one 346.
			if(karte%2==1)
			{
				rand=(int)(width/2.0)+28;
				randl=(int)(((width/2.0)-breite)/2.0+width/2.0);
				randr=28;
			}
			else
			{
				rand=28;
				randl=(int)(((width/2.0)-breite)/2.0);
				randr=28;
			}
			String prstr="";
			boolean zu=false;
			int zeile=1;
			// Counts the header lines above the round table. The logo takes five lines (plus one
			// for player names); otherwise each selected header item adds its own lines.
			int maxzeilen=5;
			if(status[5])
			{
				maxzeilen+=5;
				if(status[4]) maxzeilen++;
			}
			else
			{
				if(status[0]) maxzeilen++;
				if(status[1]) maxzeilen++;
				if(status[2] || status[3]) maxzeilen+=2;
				if(status[4]) maxzeilen++;
			}
			int zeileabstand=hoch;
        		boolean austh=false;
        		// One more header line is reserved if any card in this page's Paarnr range needs
        		// the exchange column, so all cards on the sheet get the same height.
        		for(int nrh=startnr[pi];nrh<=endnr[pi];nrh++)
        		{
        	   		if(aust[nrh]) austh=true;
			}
        		if(austh) maxzeilen++;
			// If the round rows do not fit under the header in half a page, the row spacing
			// shrinks. With height 842, hoch 12 and maxzeilen 8, 421-108 = 313 points remain; 30
			// rounds need 32*12 = 384, so the spacing becomes 313/32 = 9.
			if((height/2.0-(maxzeilen+1)*hoch)<(vv.size()+2)*hoch)
			{
				zeileabstand=((int)(height/2.0-(maxzeilen+1)*hoch))/(vv.size()+2);
			}
			// hochhelp first holds the card's total height. It then becomes half of the space left
			// in its half page, which centres the card vertically.
			int hochhelp=(maxzeilen-1)*hoch+(vv.size()+1)*zeileabstand;	
			System.out.println("Hoch1:"+hochhelp+" H\u00f6hemax: "+(height/2.0-18.0));
			// The first two cards drawn on the sheet go in the top half, the next two in the
			// bottom half.
			if(karte<2) posy=0;
			else posy=(int)(height/2);
			hochhelp=(int)(height/2.0-hochhelp)/2-0;
			System.out.println("Hoch2:"+hochhelp+" Zeilenabstand:"+zeileabstand+" Zeilen:"+(vv.size()+1));
			posy+=hochhelp;
			// The barcode is looked up with the same i and j as the card and drawn 20 points above
			// the card's top; a null slot from a failed generation is skipped.
			if(prtbarcode)
			{
				Image him=(Image)((Vector)barcodevec.elementAt(i)).elementAt(j);
				AffineTransform transform=AffineTransform.getTranslateInstance(rand,posy-20);
				if (him!=null) g2.drawImage(him,transform,null);
			}
			g2.setFont(f);
			if(status[0])
			{
				zeile++;
				prstr=parent.turnier.veranstalter;
				g2.drawString(prstr, rand, posy+zeile*hoch);
			}
			if(status[1])
			{
				zeile++;
				prstr=parent.turnier.name;
				g2.drawString(prstr, rand, posy+zeile*hoch);
			}
			if(status[5])
			{
				// The logo sits at the right edge of the card's half. It is lifted 30 points when
				// the top margin exceeds 25 and the last header text is too wide to leave room for
				// its 93-point width.
				if(hochhelp>25 && g2.getFontMetrics().stringWidth(prstr)>(width/2)-randr-28-93)
				{
					g2.drawImage(logoicon.getImage(), 
		 				     (int)(rand+width/2-28-randr-93), posy-30, 93, 56, this);
				}
				else
				{
					g2.drawImage(logoicon.getImage(), 
		 				     (int)(rand+width/2-28-randr-93), posy, 93, 56, this);
				}
				zeile++;
			}
			if(status[2]) 
			{
				zeile++;
				prstr=klasse.bezeichnung;
	                	g2.drawString(prstr, rand, posy+zeile*hoch+hoch/2);
			}
			if(status[3])
			{
				prstr="Durchgang: "+parent.aktDurchgang;
	                	// The round label is right-aligned at the same right edge that the logo
	                	// uses.
	                	g2.drawString(prstr,(int)(rand+width/2-28-randr-g2.getFontMetrics().stringWidth(prstr)),posy+zeile*hoch+hoch/2);
			}	
			if((status[2] || status[3])) zeile++;	
			// With the logo, each unused header item from 0 to 3 still takes a line, so the table
			// starts below the logo.
			if(status[5])
			{
				for(int ii=0;ii<4;ii++) 
				{
				if(!status[ii]) zeile++;
				}
			}
			zeile++;
			
			// The small line joins the texts in pnrob[1] to [3] as "a b (c)".
			prstr=(String)pnrob[1]+" "+(String)pnrob[2]+" ("+(String)pnrob[3]+")";
			g2.setFont(f3);
	                g2.drawString(prstr, rand, posy+zeile*hoch);
			zeile++;
			byte pnb[]=new byte[1];
			pnb[0]=(byte)(96+((Integer)pnrob[5]).intValue());
			prstr="Laufkarte für Teamnr: "+nr+" "+new String(pnb);
			g2.setFont(f);
	                g2.drawString(prstr, rand, posy+zeile*hoch+hoch/3);
			if(status[4])
			{
				zeile++;
        			System.out.println("Team:"+nr+"Paar:"+nr3);
			        // Teams are stored in blocks of klasse.block. For example, with block 4, team
			        // 9 is entry 1 of block 2.
			        Vector hv=(Vector)teamnamen.elementAt(nr/klasse.block);
			        TeamListeNeu nl=(TeamListeNeu)hv.elementAt(nr%klasse.block);
        			// The pair entry packs two player indices as tens and units, so 13 means
        			// players 1 and 3. The " - " is added only after a non-empty first name.
        			int sp0=(Integer)nl.paarnr.elementAt(nr3-1);
        			int sp1=sp0/10;
        			int sp2=sp0%10;
				prstr=nl.spielername[sp1];
			        if(prstr.length()>0) prstr+=" - ";
				prstr+=nl.spielername[sp2];
				if(prstr.length()>0)
				{
			         	g2.setFont(f2);
	                		g2.drawString(prstr, rand, posy+zeile*hoch+hoch/3);
				}
			}
			g2.setFont(f);
			zeile++;
			// Header words are centred over their columns. Each x adds the widths of the columns
			// to the left plus one gap of abstand for each of them.
			prstr="Runde";
                	g2.drawString(prstr, randl,posy+zeile*hoch+hoch*2/3);
			prstr="Tisch";
                	g2.drawString(prstr,randl+pos0+abstand+(pos[1]/2-g2.getFontMetrics().stringWidth(prstr)/2),posy+zeile*hoch+hoch*2/3);
			prstr="Als";
                	g2.drawString(prstr, randl+pos0+pos[1]+2*abstand+(pos[2]/2-g2.getFontMetrics().stringWidth(prstr)/2),posy+zeile*hoch+hoch*2/3);
			prstr="Gegen";
                	g2.drawString(prstr, randl+pos0+pos[1]+pos[2]+3*abstand+(pos[3]/2-g2.getFontMetrics().stringWidth(prstr)/2),posy+zeile*hoch+hoch*2/3);
			prstr="Boards";
                	g2.drawString(prstr, randl+pos0+pos[1]+pos[2]+pos[3]+pos[4]+pos[5]+4*abstand+((pos[6]+pos[7]+pos[8])/2-g2.getFontMetrics().stringWidth(prstr)/2),posy+zeile*hoch+hoch*2/3);
			// The exchange header is stacked over three lines around the header baseline. posy
			// moves down by half a line so the rows clear its lower line.
			if(aust[nr2]) 
			{
			    	g2.setFont(f3);
				g2.drawString("im",randl+pos0+pos[1]+pos[2]+pos[3]+pos[4]+pos[5]+pos[6]+pos[7]+pos[8]+5*abstand+(pos[9]/2-g2.getFontMetrics().stringWidth("im")/2),posy+zeile*hoch+hoch*2/3-hoch/2-2);
				g2.drawString("Austausch",randl+pos0+pos[1]+pos[2]+pos[3]+pos[4]+pos[5]+pos[6]+pos[7]+pos[8]+5*abstand+(pos[9]/2-g2.getFontMetrics().stringWidth("Austausch")/2),posy+zeile*hoch+hoch*2/3);
				g2.drawString("mit Tisch",randl+pos0+pos[1]+pos[2]+pos[3]+pos[4]+pos[5]+pos[6]+pos[7]+pos[8]+5*abstand+(pos[9]/2-g2.getFontMetrics().stringWidth("mit Tisch")/2),posy+zeile*hoch+hoch*2/3+hoch/2+2);
				posy+=hoch/2;
			}
			zeile+=2;
			posy+=zeile*hoch;
	
			for(int k=1;k<vv.size();k++)
			{
				Laufkarteanschrift lk=(Laufkarteanschrift)vv.elementAt(k);
	         		int ppindex=lk.boards.indexOf("..");
				// A "*" after the first character of any board entry marks hand-mixed boards and
				// turns on the footnote below the table.
				if(lk.boards.indexOf("*")>0) zu=true;
	      			String boards1="";
           			String boards2="";
	      			if(ppindex>0)
	      			{
       	    			   boards1=lk.boards.substring(0,ppindex);
	    		           boards2=lk.boards.substring(ppindex+2);
	      			}
				prstr=""+k;
				g2.setFont(f);
				// Round numbers are right-aligned in a column of width pos0/2 plus the widest
				// round number.
				g2.drawString(prstr, randl+(pos[0]+pos0/2-g2.getFontMetrics().stringWidth(prstr)), posy);
				// A table number of 0 prints no table. A negative number is shown as its absolute
				// value, and the row gets its direction plus "Stecken" instead of an opponent.
				if(lk.tischnr!=0) 
				{
					prstr=""+Math.abs(lk.tischnr)+" "+lk.tischfarbe;
					g2.drawString(prstr, randl+pos0+abstand+(pos[1]-g2.getFontMetrics().stringWidth(prstr)), posy);
				}
				if(lk.tischnr < 0)
				{
					prstr=lk.richtung;
					g2.drawString(prstr, randl+pos0+pos[1]+2*abstand+(pos[2]-g2.getFontMetrics().stringWidth(prstr)), posy);
					prstr="Stecken";
					g2.drawString(prstr, randl+pos0+pos[1]+pos[2]+3*abstand, posy);
				}
				else if(lk.gegner1>0)
        			{
				    	prstr=lk.richtung;
				    	g2.drawString(prstr,randl+pos0+pos[1]+2*abstand+(pos[2]-g2.getFontMetrics().stringWidth(prstr)), posy);
                			byte[] gb=new byte[1];
                			gb[0]=(byte)(96+lk.partner);
                			prstr=""+lk.gegner1+new String(gb);
                			g2.drawString(prstr,randl+pos0+pos[1]+pos[2]+3*abstand+(pos[3]-g2.getFontMetrics().stringWidth(prstr)), posy);
        			}
        			else
        			{
                			// Neither a negative table nor a positive opponent: the row is marked
                			// as a sitting-out table.
                			prstr="Sitztisch";
                			g2.drawString(prstr, randl+pos0+pos[1]+2*abstand, posy);
				}
	      			// Boards and the exchange entry are printed only for ranges that contain ".."
	      			// after their first character; other board strings print nothing.
	      			if(ppindex>0)
	      			{
        				prstr=boards1;
					g2.drawString(prstr, randl+pos0+pos[1]+pos[2]+pos[3]+4*abstand+(pos[6]-g2.getFontMetrics().stringWidth(prstr)), posy);
					g2.drawString("..", randl+pos0+pos[1]+pos[2]+pos[3]+pos[6]+4*abstand,posy);
        				prstr=boards2;
					g2.drawString(prstr, randl+pos0+pos[1]+pos[2]+pos[3]+pos[6]+pos[7]+4*abstand+(pos[8]-g2.getFontMetrics().stringWidth(prstr)), posy);
           				if (lk.austausch.size()>0 && !status[6]) 
           				{
           					// One exchange table is printed as its number; several are shown only
           					// as "...", since the column is sized for the header words.
           					if(lk.austausch.size()==1) prstr=""+(Integer)lk.austausch.elementAt(0);
					        else prstr="...";
	   					g2.drawString(prstr, randl+pos0+pos[1]+pos[2]+pos[3]+pos[6]+pos[7]+pos[8]+5*abstand+pos[9]/2+3-g2.getFontMetrics().stringWidth(prstr), posy);
           				}
      	    			}
			posy+=zeileabstand;
        		}
			// The footnote lines are centred on the table width breite and are separated by the
			// row spacing used for the rounds.
			if(zu)
			{
                		g2.setFont(f2);
				posy+=zeileabstand/2;
				prstr="Die mit * markierten Boardnr. sind die";
		                g2.drawString(prstr, randl+(breite-g2.getFontMetrics(f2).stringWidth(prstr))/2, posy);
				posy+=zeileabstand;
				prstr="handgemischten Boards!";
        	        	g2.drawString(prstr, randl+(breite-g2.getFontMetrics(f2).stringWidth(prstr))/2, posy);
				posy+=zeileabstand;
				posy+=zeileabstand/2;
			}
		    	// The small footer line shows the program version from parent.mer under each card.
		    	g2.setFont(f10);
			posy+=zeileabstand/2;
                	g2.drawString("Mausi's Handlaufkarte Merlin V "+parent.mer.versiona+"."+parent.mer.versionb+parent.mer.versionc,randl,posy);
			posy+=zeileabstand/2;
			// Counts only cards actually drawn, so the 2 by 2 placement stays right whatever cards
			// the filter skips.
			karte++;
			}
		}
	}
	// Any pi below anzseiten is reported as an existing page, even if no card matched the filter
	// and the page stays blank.
	return Printable.PAGE_EXISTS;
}
}
