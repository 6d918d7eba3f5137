/*
 * Prints a match report sheet for each team match in one round of one class. Each sheet carries
 * the result, any penalties or remarks, the participants, protest boxes and signature lines. The
 * constructor resolves the class, the team round and the pair round. The selection dialog in
 * drucke then stores the date, the match range and the print options in fields and starts a
 * PrinterJob with this object as its Printable. The job calls print once per page and print reads
 * those fields. The page index plus the skip counter zu gives the match index, and zu has to be
 * set back to 0 before every job.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Vector;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.PageRanges;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class Spielbericht extends javax.swing.JInternalFrame implements Printable
{
	/**
	 * Set to the size of the round's match list, and reassigned to bis minus von when a job
	 * starts.
	 */
	int anzkaempfe;
	KlasseNeu3 klasse;
	TeamDurchgangNeu6 tdurchgang;
	PaarDurchgangNeu6 pdurchgang;
	Turnier turnier;
	int durchgang;
	Merlin mer;
	/**
	 * von and bis hold a 1-based, inclusive range of match numbers. By default it covers every
	 * match, and the dialog clamps it to 1 up to the number of matches.
	 */
	int von;
	int bis;
	/**
	 * When true, the recorded IMPs, victory points, penalties and remarks are printed. When false,
	 * the sheet shows empty lines to be filled in by hand.
	 */
	boolean dru;
	/**
	 * Layout of the participant section: 0 gives six blank lines per team, 1 gives the players
	 * entered in the match and 2 gives the whole roster with tick boxes.
	 */
	int drumod;
	/**
	 * Date text copied as typed from the dialog and printed in the "vom ... lautet" line.
	 */
	String datumstr;
	/**
	 * Running count of skipped matches, added to the page index to find the match for a page.
	 * print only ever increases it, so it is set to 0 before each job.
	 */
	int zu;

	// true: Auswahldialog mit Kampfbereich und Druckoptionen anzeigen
	boolean modus;
	
	/**
	 * Both formats turn scores that are stored as integers in tenths (hundredths for victory
	 * points when scoreart is 2) into text after division.
	 */
	DecimalFormat spf;
	DecimalFormat impf;

	/**
	 * The class list is indexed from turnier.minKlasse, so minKlasse 1 and klnr 3 give element 2.
	 * dg indexes the class's team and pair round lists directly.
	 */
	Spielbericht(TeamTurnierFenster t, boolean mod,int dg,int klnr)
	{
		mer=t.mer;
		turnier=t.turnier;
		durchgang=dg;
		klasse=t.klasse.elementAt(klnr-turnier.minKlasse);
		tdurchgang=(TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(durchgang);
		// The dialog treats a null pair round as having no entered scores.
		pdurchgang=(PaarDurchgangNeu6)klasse.paardurchgang.elementAt(durchgang);
		impf=new DecimalFormat("#0.#");
		spf=new DecimalFormat("#0.#");
		// With scoreart 2, victory points always show two decimals, so 1575/100 prints "15.75".
		// "#0.#" drops a zero decimal, so 150/10 prints "15" and 155/10 prints "15.5".
		if(klasse.scoreart==2) spf=new DecimalFormat("#0.00");
		impf.setDecimalSeparatorAlwaysShown(false);
		spf.setDecimalSeparatorAlwaysShown(false);
		
		anzkaempfe=tdurchgang.kaempfe.size();
		
		von=1;
		bis=anzkaempfe;
		
		modus=mod;
		
		// The selection dialog opens straight from the constructor. Without modus, nothing prints
		// until drucke is called.
		if(modus)
		{
			drucke();
		}
	
	
	}

	
	/**
	 * Builds the options dialog. The print button copies the dialog values into the fields and
	 * starts the job. The range and option controls are added only when modus is true; otherwise
	 * only the date is asked and the earlier von, bis, dru and drumod stay in effect.
	 */
	public void drucke()
	{
				final javax.swing.JDialog dia;

				javax.swing.JPanel p = new javax.swing.JPanel();
				
				SimpleDateFormat dateformat=new SimpleDateFormat("dd.MM.yy");

				javax.swing.JLabel l1=new javax.swing.JLabel("Datum der K\u00e4mpfe: ");
				// The date field starts with mer.heute formatted as dd.MM.yy.
				javax.swing.JTextField tf1=new javax.swing.JTextField(dateformat.format(mer.heute),6);

				javax.swing.JLabel l2=new javax.swing.JLabel("Drucke Kampf Nr: ");
				javax.swing.JLabel l3=new javax.swing.JLabel("bis: ");
				
				WholeNumberField tf2=new WholeNumberField(von,3);
				WholeNumberField tf3=new WholeNumberField(bis,3);
				
				// The results box starts checked when the team round has entered scores, and it
				// can be changed only when listestat is set.
				final javax.swing.JCheckBox cb1=new javax.swing.JCheckBox("Ergebnisse ausdrucken",tdurchgang.scoreeinstat);
				cb1.setEnabled(tdurchgang.listestat);				
				final javax.swing.JCheckBox cb2=new javax.swing.JCheckBox("Teilnehmer ausdrucken",tdurchgang.scoreeinstat);
				
				// rb1 starts selected only when a pair round exists and has entered scores; rb2
				// starts selected in every other case.
				final javax.swing.JRadioButton rb1=new javax.swing.JRadioButton("nur Kampfteilnehmer",pdurchgang!=null && (pdurchgang.scoreeinstat));
				final javax.swing.JRadioButton rb2=new javax.swing.JRadioButton("alle Teammitglieder",pdurchgang==null || (pdurchgang!=null && !(pdurchgang.scoreeinstat)));
				// rb3 is never added to the panel. Selecting it is the only way to clear both
				// visible choices, because a ButtonGroup cannot deselect all of its buttons.
				final javax.swing.JRadioButton rb3=new javax.swing.JRadioButton("");
				javax.swing.ButtonGroup bg=new javax.swing.ButtonGroup();
				bg.add(rb1);
				bg.add(rb2);
				bg.add(rb3);
				
				// Without entered scores the hidden button takes the selection. cb2 starts
				// unchecked as well, so drumod ends up 0 unless the user changes it.
				if(!tdurchgang.scoreeinstat) rb3.setSelected(true);
				
				// Keeps the participant choices in step with cb2. Checking it restores the
				// defaults and allows rb1 only when the team round has entered scores. Unchecking
				// it disables both choices and moves the selection to the hidden rb3.
				cb2.addActionListener(new ActionListener() 
   				{
         				public void actionPerformed(ActionEvent e) 
						{	

						if(cb2.isSelected())
						{
							rb1.setEnabled(tdurchgang.scoreeinstat);
							rb2.setEnabled(true);
							
							if(pdurchgang==null) rb2.setSelected(true);
							else
							{
								rb1.setSelected(pdurchgang.scoreeinstat);
								rb2.setSelected(!(pdurchgang.scoreeinstat));						
							}
						}
						else
						{
							rb3.setSelected(true);
							rb1.setEnabled(false);
							rb2.setEnabled(false);
						}

         				}
				});


				// Grid rows are: 0 for the date, 1 for the range, 3 for the results box, 4 and 5
				// for the participant options, and 6 for the buttons. The same constraints object
				// c is reused, so gridwidth and gridheight carry over unless a block resets them.
				GridBagConstraints c=new GridBagConstraints();
				GridBagLayout gb=new GridBagLayout();
          			p.setLayout(gb);
				c.gridx = 0;
          			c.gridy = 0;
				c.anchor=GridBagConstraints.WEST;
          			c.fill = c.NONE;
				gb.setConstraints(l1, c);
				p.add(l1);
				c.gridx = 1;
          			c.gridy = 0;
				c.gridwidth=2;
				gb.setConstraints(tf1, c);
				p.add(tf1);
			
				if(modus)
				{
					c.gridx = 0;
						c.gridy = 1;
						c.gridwidth=1;
					gb.setConstraints(l2, c);
					p.add(l2);
					c.gridx = 1;
						c.gridy = 1;
					gb.setConstraints(tf2 , c);
					p.add(tf2);
				
					c.gridx = 2;
						c.gridy = 1;
					gb.setConstraints(l3, c);
					p.add(l3);
					c.gridx = 3;
						c.gridy = 1;
					gb.setConstraints(tf3 , c);
					p.add(tf3);
				
				
					c.gridx = 0;
					c.gridy = 3;
					c.gridwidth=2;
					gb.setConstraints(cb1, c);
					p.add(cb1);
				
					c.gridx = 0;
					c.gridy = 4;
					// The participant checkbox spans rows 4 and 5 so both radio buttons sit beside
					// it. gridheight goes back to 1 for them.
					c.gridheight=2;				
					gb.setConstraints(cb2, c);
					p.add(cb2);
									
					c.gridx = 2;
					c.gridy = 4;
					c.gridheight=1;				
					gb.setConstraints(rb1, c);
					p.add(rb1);
					
					c.gridx = 2;
					c.gridy = 5;
					gb.setConstraints(rb2, c);
					p.add(rb2);

				}
				
				// Button supplies printbutton2 and cancelbutton, which share one row panel here.
				Button b=new Button();

				JPanel p1=new JPanel();
				p1.add(b.printbutton2);
				p1.add(b.cancelbutton);
				c.gridx = 0;
				c.gridy = 6;
				c.gridwidth=4;				
				gb.setConstraints(p1, c);
				p.add(p1);
						
				// createDialog gives a modal dialog, so setVisible below blocks until one of the
				// buttons disposes it.
				dia=new javax.swing.JOptionPane().createDialog(this,"Kampfauswahl");
	

				b.printbutton2.addActionListener(new ActionListener() 
   				{
         				public void actionPerformed(ActionEvent e) 
         				{
					
						datumstr=tf1.getText();
						if(modus)
						{
							// Example: entering 0 to 50 with 12 matches gives von 1 and bis 12.
							// Entering 8 to 5 leaves von above bis, and the return keeps the
							// dialog open.
							von=Math.max(1,tf2.getValue());
							bis=Math.min(tf3.getValue(),tdurchgang.kaempfe.size());
							if(von>bis) return;

							dru=cb1.isSelected();
							drumod=0;
							// drumod stays 0 when cb2 is off or the hidden rb3 holds the
							// selection.
							if(cb2.isSelected())
							{
								if(rb1.isSelected()) drumod=1;
								if(rb2.isSelected()) drumod=2;
							}
						}
         					// The dialog closes before printing, so a printing error appears as a
         					// separate message.
         					dia.dispose();

						anzkaempfe=bis-von;
						
						PrinterJob pj = PrinterJob.getPrinterJob();
						PageFormat pfd=new PageFormat();

						 // A paper size of 595 by 845 points at 1/72 inch is roughly A4. The
						 // imageable area starts 7 points from the left edge and uses the full
						 // height.
						 Paper pa=pfd.getPaper();
						 pa.setSize(595,845);   
						 pa.setImageableArea(7,0,589,845);
						 pfd.setPaper(pa);
						
						PrintRequestAttributeSet aset = new HashPrintRequestAttributeSet();
						aset.add(new JobName("Spielbericht",null));
						aset.add(new Copies(1));
						// Requests the full 210 by 297 millimetre A4 sheet as the printable area.
						aset.add(new MediaPrintableArea(
						0,0,210,297,MediaPrintableArea.MM));
						// Limits the job to pages von through bis, with one page per match.
						aset.add(new PageRanges(von,bis));
				

						pj.setPrintable(Spielbericht.this,pfd);
						// Reset here, after setPrintable and before print, because print raises zu
						// while it skips matches.
						zu=0;
						try
						{
							// Uses the print service chosen in mer. Any exception from selecting
							// the service or printing is logged and shown in an error dialog.
							pj.setPrintService(mer.printerservices[mer.printer]);
							pj.print(aset);
						}
						catch(Exception ex){ex.printStackTrace(); JOptionPane.showMessageDialog(Spielbericht.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"Spielbericht",JOptionPane.ERROR_MESSAGE);}
 
         				}
				});
				

				b.cancelbutton.addActionListener(new ActionListener() 
   				{
         			public void actionPerformed(ActionEvent e) 
         			{
         				dia.dispose();
         			}

				});


			      dia.setContentPane(p);
			      dia.pack();
			      dia.setVisible(true);



	}
	
	/**
	 * Printable callback with a zero-based page index pi. It draws the match at index pi+zu and
	 * returns 0 (PAGE_EXISTS). Once pi+zu reaches bis it returns 1 (NO_SUCH_PAGE), which ends the
	 * job.
	 */
	public int print(Graphics g,PageFormat pf,int pi) throws PrinterException
	{

		System.out.println("Seite: "+pi);
		
		int rl;
		
		// Match indices are zero-based, so the test pi+zu<bis still admits match number bis.
		if(pi+zu<bis)
		{
			KampfNeu5 k=(KampfNeu5)tdurchgang.kaempfe.elementAt(pi+zu);

			System.out.println("Flag:"+k.flag);

			// Skips matches whose flag has bit 128 set or equals -1. Each skip raises zu for good,
			// so every later page shifts too. Example: if index 2 is flagged, page 2 prints index
			// 3 and page 3 prints index 4. A repeat call for the same page does not skip again,
			// because the match at pi+zu is then unflagged.
			while(pi+zu<bis && ((k.flag & 128)==128 || k.flag==-1))
			{
				zu++;
				if(pi+zu<bis) k=(KampfNeu5)tdurchgang.kaempfe.elementAt(pi+zu);				
			}
			System.out.println("Kampf "+(pi+zu)+"Flag:"+k.flag);
			// Draws only when an unflagged match was found inside the range; otherwise the page
			// does not exist.
			if(pi+zu<bis && k.flag!=-1)
			{	
			
			System.out.println("Drucke:"+dru);

			String str;

			Graphics2D g2=(Graphics2D)g;

			g2.setStroke(new BasicStroke((float)0.1));

			int start;

			Font f=new Font("Arial",Font.PLAIN,9);
			Font f2=new Font("Arial",Font.PLAIN,11);
			Font f3=new Font("Arial",Font.BOLD,11);
			Font f4=new Font("Arial",Font.PLAIN,13);
			Font f5=new Font("Arial",Font.BOLD,13);
			Font f6=new Font("Arial",Font.BOLD,15);

			// ww is the usable width less the 40-point shift applied below. Every later x position
			// is relative to the shifted origin.
			double wh=pf.getImageableHeight();
			double ww=pf.getImageableWidth()-40.0;

			// Moves to the imageable origin and then 40 points further right. rl then acts as an
			// extra 40-point left margin for labels.
			g2.translate(pf.getImageableX(),pf.getImageableY());
	
			rl=40;

			g2.translate(40,0);

			g2.setFont(f6);

			str="Spielbericht";

			// Every centred line uses (ww minus text width) / 2 as its x position.
			g2.drawString(str,(int)(ww-g2.getFontMetrics().stringWidth(str))/2,15);

			g2.setFont(f4);

			str=turnier.name;
			// The line name is taken from index home/100 and appended only when that index lies
			// within klasse.linie.
			if(k.home/100<klasse.linie.size())
			{
				str=str+" "+klasse.linie.elementAt(k.home/100);
			}
			g2.drawString(str,(int)(ww-g2.getFontMetrics().stringWidth(str))/2,65);

			str="(Runde "+durchgang+")";
			// The class name is shown only when the tournament has more than one class.
			if(turnier.maxKlasse-turnier.minKlasse>0) str="("+klasse.bezeichnung+" Runde "+durchgang+")";		

			g2.setColor(Color.gray);
			g2.drawString(str,(int)(ww-g2.getFontMetrics().stringWidth(str))/2,83);
			g2.setColor(Color.black);

			
			str="Das Ergebnis des Teamkampfes:";

			g2.drawString(str,rl,125);

			// namen element 0 holds blocks of klasse.block teams. A team number splits into block
			// and position, so block 10 with home 23 gives block 2, position 3.
			TeamListeNeu3 tlh=(TeamListeNeu3)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(k.home/klasse.block)).elementAt(k.home%klasse.block);
			TeamListeNeu3 tlg=(TeamListeNeu3)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(k.gast/klasse.block)).elementAt(k.gast%klasse.block);

			// Per-round team record. Below, index 8 is read as an Integer penalty, 9 as a remark
			// String, 10 as a Vector of Integer penalties and 11 as a Vector of String remarks and
			// reasons.
			Object[] objtlh=(Object[])tlh.platz.elementAt(durchgang);
			Object[] objtlg=(Object[])tlg.platz.elementAt(durchgang);

			
			int mi,mi0,mi2,mi3,mi3h;

			Font f5a;

			// mi0 is the width of each team-name box: half the width, less the width of "gegen",
			// less 70 points.
			mi0=(int)(ww/2.0-g2.getFontMetrics(f4).stringWidth("gegen")-70.0);			
			
			str=tlh.teamname;
			g2.setFont(f5);
			
			// Starts at full bold size and shrinks in steps of 0.1 point until the name fits mi0.
			// Deriving from f5 keeps the bold style.
			f5a=f5.deriveFont(f5.getSize2D());

			// Schrift verkleinern, bis der Teamname in die Breite passt
			while(g2.getFontMetrics(f5a).stringWidth(str)>mi0)
			{
				f5a=f5.deriveFont(f5a.getSize2D()-0.1f);
			}

			g2.setFont(f5a);
			// The home name is centred in a box that starts at x 60.
			g2.drawString(str,60+(mi0-g2.getFontMetrics().stringWidth(str))/2,155);			
						
			g2.setFont(f5);
			mi=(int)((ww-g2.getFontMetrics(f4).stringWidth("gegen"))/2.0-g2.getFontMetrics(f5a).stringWidth(str)/2)-30;

			str=tlg.teamname;

			f5a=f5.deriveFont(f5.getSize2D());

			while(g2.getFontMetrics(f5a).stringWidth(str)>mi0)
			{
				f5a=f5.deriveFont(f5a.getSize2D()-0.1f);
			}

			g2.setFont(f5a);
			// The guest box starts 45 points right of the page centre and has the same width, mi0.
			g2.drawString(str,(int)ww/2+45+(mi0-g2.getFontMetrics().stringWidth(str))/2,155);			

			mi2=(int)((ww+g2.getFontMetrics(f4).stringWidth("gegen"))/2.0+g2.getFontMetrics(f5a).stringWidth(str)/2)+30;
			g2.setFont(f4);	
			str="gegen";

			
			// "gegen" is centred between the two boxes at the same height as the names.
			g2.drawString(str,(int)(ww-g2.getFontMetrics(f4).stringWidth("gegen"))/2,155);	

			g2.setColor(Color.gray);
			str="(Home)";
			g2.drawString(str,60+(mi0-g2.getFontMetrics().stringWidth(str))/2,170);			
			str="(Visiting)";
			g2.drawString(str,(int)ww/2+45+(mi0-g2.getFontMetrics().stringWidth(str))/2,170);			
			g2.setColor(Color.black);

			str="vom  "+datumstr+"  lautet:";
			g2.drawString(str,(int)(ww-g2.getFontMetrics().stringWidth(str))/2,210);

			str=":";
			
			int posyn;

			int ypl=0;

			if(dru)
			{
				// When both IMP pairs match, one colon sits at the centre, the home score is
				// right-aligned to its left and the guest score left-aligned to its right. When
				// they differ, there is no centre colon: the left text is "home1 : gast1" and the
				// right text is "(home2 : gast2)". Example: 235/120 against 240/120 gives "23.5  :
				// 12" and "(24 : 12)".
				if(k.impshome1==k.impshome2 && k.impsgast1==k.impsgast2) g2.drawString(str,(int)(ww-g2.getFontMetrics().stringWidth(str))/2,240);

								
				// The victory-point line gets its colon only outside cup tournaments.
				if(!(turnier.art.equals("Pokal"))) g2.drawString(str,(int)(ww-g2.getFontMetrics().stringWidth(str))/2,270);

				g2.setFont(f5);
				str=impf.format(k.impshome1/10.0f)+" ";
				if(k.impshome1!=k.impshome2 || k.impsgast1!=k.impsgast2) str=str+" : "+impf.format(k.impsgast1/10.0f);
				g2.drawString(str,(int)(ww/2.0-g2.getFontMetrics(f4).stringWidth(" :")-g2.getFontMetrics().stringWidth(str)),240);

				str=" "+impf.format(k.impsgast1/10.0f);
				if(k.impshome1!=k.impshome2 || k.impsgast1!=k.impsgast2) str="("+impf.format(k.impshome2/10.0f);
				if(k.impshome1!=k.impshome2 || k.impsgast1!=k.impsgast2) str=str+" : "+impf.format(k.impsgast2/10.0f)+")";
				g2.drawString(str,(int)(ww/2.0+g2.getFontMetrics(f4).stringWidth(" :")),240);

				g2.setFont(f4);			
				// " IMPs" is placed right after the right-hand score, measured in the bold font it
				// was drawn with.
				g2.drawString(" IMPs",(int)(ww/2.0+g2.getFontMetrics(f4).stringWidth(" :")+g2.getFontMetrics(f5).stringWidth(str)),240);

				str="";
				// Segment scores are listed only when there is more than one segment. ob[0] and
				// ob[1] are tenths, so 120 and 85 give " (12:8.5) ".
				if(k.spielersegment.size()>1)
				{
					for(int i=0;i<k.spielersegment.size();i++)
					{
						Object[] ob=(Object[])k.spielersegment.elementAt(i);
						str=str+" ("+impf.format(((Integer)ob[0]).floatValue()/10.0f)+":"+impf.format(((Integer)ob[1]).floatValue()/10.0f)+") ";
					}
				}
				// Cup tournaments print no victory points. Flag bit 65536 marks that the guest
				// team gave up and bit 32768 marks the home team; the notice goes at 270, below
				// the segment line.
				if(turnier.art.equals("Pokal"))
				{
					g2.setFont(f2);
					if((k.flag & 65536)==65536)
					{
						g2.drawString(str,(int)((ww-g2.getFontMetrics().stringWidth(str))/2.0),252);
						g2.drawString(" Aufgabe Team: "+tlg.teamname,(int)((ww-g2.getFontMetrics().stringWidth(" Aufgabe Team: "+tlg.teamname))/2.0),270);
					}
					else if((k.flag & 32768)==32768)
					{
						g2.drawString(str,(int)((ww-g2.getFontMetrics().stringWidth(str))/2.0),252);
						g2.drawString(" Aufgabe Team: "+tlh.teamname,(int)((ww-g2.getFontMetrics().stringWidth(" Aufgabe Team: "+tlh.teamname))/2.0),270);
					}
					else
					{
						g2.drawString(str,(int)((ww-g2.getFontMetrics().stringWidth(str))/2.0),260);
					}
				}
				else
				{				
					g2.setFont(f2);
					g2.drawString(str,(int)((ww-g2.getFontMetrics().stringWidth(str))/2.0),252);
					g2.setFont(f5);
					// Victory points are in tenths, or in hundredths when scoreart is 2, so 1575
					// prints "15.75".
					str=spf.format(k.sphome/10.0f)+" ";
					if(klasse.scoreart==2)
					{
						str=spf.format(k.sphome/100.0f)+" ";
					}

					g2.drawString(str,(int)(ww/2.0-g2.getFontMetrics(f4).stringWidth(" :")-g2.getFontMetrics().stringWidth(str)),270);

					str=" "+spf.format(k.spgast/10.0f);
					if(klasse.scoreart==2)
					{
						str=" "+spf.format(k.spgast/100.0f);
					}

					g2.drawString(str,(int)(ww/2.0+g2.getFontMetrics(f4).stringWidth(" :")),270);

					g2.setFont(f4);			
					g2.drawString(" Siegpunkte",(int)(ww/2.0+g2.getFontMetrics(f4).stringWidth(" :")+g2.getFontMetrics(f5).stringWidth(str)),270);
				}
				
				int strf1,strf2;

				// In league play [8] is the penalty. The remark [9] counts as a standalone remark
				// only when there is no penalty, because otherwise it is printed as the penalty's
				// reason.
				strf1=((Integer)objtlh[8]).intValue();
				strf2=((Integer)objtlg[8]).intValue();
				
				boolean bem1=(strf1==0 && ((String)objtlh[9]).length()>0);
				boolean bem2=(strf2==0 && ((String)objtlg[9]).length()>0);
		

				// For cups and knockout matches the first element of [10] is the penalty and the
				// first element of [11] is the remark. Later elements of [11] serve as penalty
				// reasons. An empty vector counts as no penalty or no remark.
				if(turnier.art.equals("Pokal") || k.iskokampf)
				{
					if(((Vector)objtlh[10]).size()>0)
					{
						strf1=((Integer)((Vector)objtlh[10]).elementAt(0)).intValue();
					}
					else
					{
						strf1=0;
					}
					if(((Vector)objtlg[10]).size()>0)
					{
						strf2=((Integer)((Vector)objtlg[10]).elementAt(0)).intValue();
					} 
					else
					{
						strf2=0;
					}
					bem1=((((Vector)objtlh[11]).size()>0) && ((String)((Vector)objtlh[11]).elementAt(0)).length()>0);
					bem2=((((Vector)objtlg[11]).size()>0) && ((String)((Vector)objtlg[11]).elementAt(0)).length()>0);
				}


				// ypl counts the lines used below y 325. It becomes 20 after a home penalty line
				// and rises by 20 after a guest line, so both give 40 and a guest alone gives 20.
				if(strf1>0 || strf2>0)
				{
					g2.setFont(f5);
					str="Strafpunkte: ";

					g2.drawString(str,rl,305);

					// start becomes the widest label, so all penalty values line up in one column.
					start=g2.getFontMetrics().stringWidth(str);

					g2.setFont(f4);

					if(strf1>0)
					{
						str=tlh.teamname+":";

						g2.drawString(str,rl,325);
						start=Math.max(start,g2.getFontMetrics().stringWidth(str));
						ypl=20;
					}
					if(strf2>0)
					{
						str=tlg.teamname+":";

						g2.drawString(str,rl,325+ypl);

						start=Math.max(start,g2.getFontMetrics().stringWidth(str));
					}

					if(strf1>0)
					{
						// The league format is computed first and then replaced by IMPs for cups
						// and knockout matches.
						str="  "+spf.format(strf1/10.0f);
						if(klasse.scoreart==2)
						{
							str="  "+spf.format(strf1/100.0f);
						}
						if(turnier.art.equals("Pokal") || k.iskokampf)
						{
							str="  "+impf.format(strf1/10.0f);
							str+=" IMPs wg. ";
							int komma=0;
							// Reasons are taken from index 1 onward, joined with "; ", skipping
							// empty ones.
							for(int ind=1;ind<((Vector)objtlh[11]).size();ind++)
							{
								if(((String)((Vector)objtlh[11]).elementAt(ind)).length()>0)
								{
									if(komma>0) str+="; ";
									str+=(String)((Vector)objtlh[11]).elementAt(ind);
									komma++;
								}
							}
						}
						else
						{
							str+=" SP wg. "+objtlh[9];
 						}
						g2.drawString(str,rl+start,325);
					}
					if(strf2>0)
					{
						if(turnier.art.equals("Pokal") || k.iskokampf)
						{
							str="  "+impf.format(strf2/10.0f);
							str+=" IMPs wg. ";
							int komma=0;
							for(int ind=1;ind<((Vector)objtlg[11]).size();ind++)
							{
								if(((String)((Vector)objtlg[11]).elementAt(ind)).length()>0)
								{
									if(komma>0) str+="; ";
									str+=(String)((Vector)objtlg[11]).elementAt(ind);
									komma++;
								}
							}
							g2.drawString(str,rl+start,325+ypl);
						}
						else
						{
							str="  "+spf.format(strf2/10.0f);
							if(klasse.scoreart==2)
							{
								str="  "+spf.format(strf2/100.0f);
							}
							str+=" SP wg. "+objtlg[9];
							g2.drawString(str,rl+start,325+ypl);
						}
 						ypl+=20;
					}					
				}
				// The remark block starts one line below the last penalty line. ypl2 moves the
				// guest line down 20 when the home team also has a remark.
				if(bem1 || bem2)
				{
					g2.setFont(f5);
					str="Bemerkungen: ";

					g2.drawString(str,rl,325+ypl);

					start=g2.getFontMetrics().stringWidth(str);

					g2.setFont(f4);

					int ypl2=0;
					ypl=ypl+20;

					if(bem1)
					{
						str=tlh.teamname+":";

						g2.drawString(str,rl,325+ypl);
						start=Math.max(start,g2.getFontMetrics().stringWidth(str));
						ypl2=20;
					}
					if(bem2)
					{
						str=tlg.teamname+":";

						g2.drawString(str,rl,325+ypl+ypl2);

						start=Math.max(start,g2.getFontMetrics().stringWidth(str));
					}
					if(bem1)
					{
						str=" "+objtlh[9];
						g2.drawString(str,rl+start,325+ypl);
					}
					if(bem2)
					{
						str=" "+objtlg[9];
						g2.drawString(str,rl+start,325+ypl+ypl2);
						ypl2+=20;
					}					
					ypl=ypl+ypl2;
				}
			}
			else
			{
				// Blank form: the font is f4 and str is still ":", so colons go at 240 and 270
				// with short underlines for handwritten IMPs and victory points. ypl is set to 40
				// to reserve the two labelled write-in lines.
				g2.drawString(str,(int)(ww-g2.getFontMetrics().stringWidth(str))/2,240);
				g2.drawString(str,(int)(ww-g2.getFontMetrics().stringWidth(str))/2,270);
			
				str=" IMPs";
				g2.drawString(str,(int)(ww/2.0+g2.getFontMetrics().stringWidth(": .......")),240);
				str=" Siegpunkte";
				g2.drawString(str,(int)(ww/2.0+g2.getFontMetrics().stringWidth(": .......")),270);
				
				g2.drawLine((int)(ww/2.0-g2.getFontMetrics().stringWidth(": .......")),242,(int)(ww/2.0-g2.getFontMetrics().stringWidth(": ")),242);
				g2.drawLine((int)(ww/2.0+g2.getFontMetrics().stringWidth(": ")),242,(int)(ww/2.0+g2.getFontMetrics().stringWidth(": .......")),242);

				g2.drawLine((int)(ww/2.0-g2.getFontMetrics().stringWidth(": .......")),272,(int)(ww/2.0-g2.getFontMetrics().stringWidth(": ")),272);
				g2.drawLine((int)(ww/2.0+g2.getFontMetrics().stringWidth(": ")),272,(int)(ww/2.0+g2.getFontMetrics().stringWidth(": .......")),272);
						
				g2.setFont(f5);
				str="Strafpunkte/Bemerkungen: ";

				g2.drawString(str,rl,305);

				start=g2.getFontMetrics().stringWidth(str);

				g2.setFont(f4);

				str=tlh.teamname+":";

				g2.drawString(str,rl,325);
				start=Math.max(start,g2.getFontMetrics().stringWidth(str));
				str=tlg.teamname+":";

				g2.drawString(str,rl,345);
				start=Math.max(start,g2.getFontMetrics().stringWidth(str));

				g2.drawLine(rl+start+5,327,(int)ww-30,327);
				g2.drawLine(rl+start+5,347,(int)ww-30,347);
				
				ypl=40;
			}


			// A block that used exactly one 20-point step gets 10 extra points before the
			// participants.
			if(ypl==20) ypl+=10;
// 		Ausdruck der Spieler
			
			posyn=335+ypl;

			g2.setFont(f5);
			str="Teilnehmer:";

			g2.drawString(str,rl,posyn);
						
			str=tlh.teamname;
			
			// Team column headings are italic, shrunk to 200 points and set at x 100 and 320.
			f5a=f4.deriveFont(Font.ITALIC,f4.getSize2D());
			mi3h=200;
			while(g2.getFontMetrics(f5a).stringWidth(str)>mi3h)
			{
				f5a=f4.deriveFont(Font.ITALIC,f5a.getSize2D()-0.1f);
			}

			g2.setFont(f5a);
			g2.drawString(str,100,posyn+25);			
			str=tlg.teamname;
			
			f5a=f4.deriveFont(Font.ITALIC,f4.getSize2D());

			mi3h=200;
			while(g2.getFontMetrics(f5a).stringWidth(str)>mi3h)
			{
				f5a=f4.deriveFont(Font.ITALIC,f5a.getSize2D()-0.1f);
			}

			g2.setFont(f5a);
			g2.drawString(str,320,posyn+25);			

			ypl=0;

			g2.setFont(f4);
			
			int lastposy=0;
				
			// With drumod 0 each team gets six empty lines; lastposy marks the sixth.
			if(drumod==0)
			{
				for(int i=0;i<6;i++)
				{			
					g2.drawLine(100,posyn+55+i*20,260,posyn+55+i*20);
					g2.drawLine(320,posyn+55+i*20,480,posyn+55+i*20);
				}
				lastposy=posyn+55+5*20;
			}

			if(drumod==1)
			{
				mi3h=200;
			
				int helpanzsph=0,helpanzspg=0;
				
				String strh="";

				// je Segment die eingesetzten Spieler von Home [0] und Gast [1]
				Vector[][] hvh=new Vector[k.spielersegment.size()][2];
				
				for(int i=0;i<k.spielersegment.size();i++)
				{
					hvh[i][0]=new Vector();
					hvh[i][1]=new Vector();
				
					// ob[2] to ob[5] hold the home player indices and ob[6] to ob[9] the guest
					// ones, four per side.
					Object[] ob=(Object[])k.spielersegment.elementAt(i);
					for(int j=0;j<4;j++)
					{
						hvh[i][0].add(ob[2+j]);
						hvh[i][1].add(ob[6+j]);
					}
				}
				
				// Six player slots per team. A negative value marks an empty slot; any other value
				// indexes the team's spielername.
				for(int i=0;i<6;i++)
				{
					if(k.spielerh[i]>=0)
					{
						f5a=f4.deriveFont(f4.getSize2D());
						while(g2.getFontMetrics(f5a).stringWidth(tlh.spielername[k.spielerh[i]])>mi3h)
						{
							f5a=f4.deriveFont(f5a.getSize2D()-0.1f);
						}
					
						g2.setFont(f5a);

						strh="";
						
						// With more than one segment, the 1-based numbers of the segments a player
						// appears in are appended, so segments 1 and 3 give " (1,3)". contains
						// compares by equals against an Integer of the player index.
						if(k.spielersegment.size()>1) 
						{
							for(int j=0;j<k.spielersegment.size();j++)
							{
								if( hvh[j][0].contains(new Integer(k.spielerh[i])))
								{
									if(strh.length()>0) strh=strh+",";
									else strh=" (";
									strh=strh+(j+1);
								}
							}
							if(strh.length()>0) strh=strh+")";
						}
					
						g2.drawString(tlh.spielername[k.spielerh[i]]+strh,100,posyn+55+i*20);					
						lastposy=posyn+55+i*20;
						// helpanzsph is the last filled home slot plus one, so the second home
						// list starts on the row below it.
						helpanzsph=i+1;				
					}

					if(k.spielerg[i]>=0)
					{					
						f5a=f4.deriveFont(f4.getSize2D());
						while(g2.getFontMetrics(f5a).stringWidth(tlg.spielername[k.spielerg[i]])>mi3h)
						{
							f5a=f4.deriveFont(f5a.getSize2D()-0.1f);
						}
					
						g2.setFont(f5a);
						
										
						strh="";

						if(k.spielersegment.size()>1) 
						{
							for(int j=0;j<k.spielersegment.size();j++)
							{
								if( hvh[j][1].contains(new Integer(k.spielerg[i])))
								{
									if(strh.length()>0) strh=strh+",";
									else strh=" (";
									strh=strh+(j+1);
								}
							}
							if(strh.length()>0) strh=strh+")";
						}
					
						g2.drawString(tlg.spielername[k.spielerg[i]]+strh,320,posyn+55+i*20);										
						helpanzspg=i+1;
						
						lastposy=posyn+55+i*20;
					}
				}
				// The second lists spielerh2 and spielerg2 print in dark grey italics on rows
				// helpanzsph+i and helpanzspg+i. Example: with home slots 0 to 3 filled,
				// spielerh2[0] lands on row 4.
				g2.setColor(Color.darkGray);

				for(int i=0;i<6;i++)
				{			
					if(k.spielerh2[i]>=0)
					{
						f5a=f4.deriveFont(Font.ITALIC,f4.getSize2D());
						while(g2.getFontMetrics(f5a).stringWidth(tlh.spielername[k.spielerh2[i]])>mi3h)
						{
							f5a=f4.deriveFont(Font.ITALIC,f5a.getSize2D()-0.1f);
						}
					
						g2.setFont(f5a);

						strh="";
						
						if(k.spielersegment.size()>1) 
						{
							for(int j=0;j<k.spielersegment.size();j++)
							{
								if( hvh[j][0].contains(new Integer(k.spielerh2[i])))
								{
									if(strh.length()>0) strh=strh+",";
									else strh=" (";
									strh=strh+(j+1);
								}
							}
							if(strh.length()>0) strh=strh+")";
						}

						g2.drawString(tlh.spielername[k.spielerh2[i]]+strh,100,posyn+55+(helpanzsph+i)*20);					
						lastposy=posyn+55+(helpanzsph+i)*20;
					}
					if(k.spielerg2[i]>=0)
					{						
						f5a=f4.deriveFont(Font.ITALIC,f4.getSize2D());
						while(g2.getFontMetrics(f5a).stringWidth(tlg.spielername[k.spielerg2[i]])>mi3h)
						{
							f5a=f4.deriveFont(Font.ITALIC,f5a.getSize2D()-0.1f);
						}
					
						g2.setFont(f5a);

						strh="";
						
						if(k.spielersegment.size()>1) 
						{
							for(int j=0;j<k.spielersegment.size();j++)
							{
								if( hvh[j][1].contains(new Integer(k.spielerg2[i])))
								{
									if(strh.length()>0) strh=strh+",";
									else strh=" (";
									strh=strh+(j+1);
								}
							}
							if(strh.length()>0) strh=strh+")";
						}
						
						g2.drawString(tlg.spielername[k.spielerg2[i]]+strh,320,posyn+55+(helpanzspg+i)*20);
						lastposy=posyn+55+(helpanzspg+i)*20;
					
					}
				}
				g2.setColor(Color.black);
			}

			// drumod 2 shows eight roster entries per team with an 8-point tick box each, in
			// 19-point rows. An empty name gets a write-in line instead.
			if(drumod==2)
			{
				mi3h=180;
			
				for(int i=0;i<8;i++)
				{
					if(tlh.spielername[i].length()>0)
					{					
						f5a=f4.deriveFont(f4.getSize2D());
						while(g2.getFontMetrics(f5a).stringWidth(tlh.spielername[i])>mi3h)
						{
							f5a=f4.deriveFont(f5a.getSize2D()-0.1f);
						}
					
						g2.setFont(f5a);

						g2.drawString(tlh.spielername[i],120,posyn+53+i*19);
						g2.draw3DRect(100,posyn+45+i*19,8,8,true);
					}
					else
					{
						g2.drawLine(120,posyn+54+i*19,240,posyn+54+i*19);		
						g2.draw3DRect(100,posyn+45+i*19,8,8,true);

					}
	
					if(tlg.spielername[i].length()>0)
					{					
						f5a=f4.deriveFont(f4.getSize2D());
						while(g2.getFontMetrics(f5a).stringWidth(tlg.spielername[i])>mi3h)
						{
							f5a=f4.deriveFont(f5a.getSize2D()-0.1f);
						}
					
						g2.setFont(f5a);
						
						g2.drawString(tlg.spielername[i],340,posyn+53+i*19);
						g2.draw3DRect(320,posyn+45+i*19,8,8,true);
					}
					else
					{
						g2.drawLine(340,posyn+54+i*19,480,posyn+54+i*19);
						g2.draw3DRect(320,posyn+45+i*19,8,8,true);
					}
				}

				// The small-print note about ticking players ends the section; lastposy is taken
				// from it.
				g2.setFont(f);
				str="bitte eingesetzte Spieler ankreuzen, nicht aufgelistete Teilnehmer nachtragen";
				g2.drawString(str,100,posyn+203);
				g2.setFont(f4);
	
				lastposy=posyn+203;
			}
//ENDE Spielerausdruck

// 	Teil mit Protest und Unterschriften

			ypl=675-lastposy;

			System.out.println("Abstand:"+ypl);

			if(ypl>160) lastposy=lastposy+20;

//Protest		
			
			g2.setFont(f5);
			str="Wird Protest eingelegt?";
			g2.drawString(str,rl,lastposy+30);
			
			g2.setFont(f4);
			// Tick boxes for Ja and Nein, at x 100 and 200 for the home team and 320 and 420 for
			// the guest team.
			g2.draw3DRect(100,lastposy+40,10,10,true);
			g2.draw3DRect(200,lastposy+40,10,10,true);

			g2.draw3DRect(320,lastposy+40,10,10,true);

			g2.draw3DRect(420,lastposy+40,10,10,true);

			str="Ja";
			g2.drawString(str,120,lastposy+50);
			g2.drawString(str,340,lastposy+50);

			str="Nein";
			g2.drawString(str,220,lastposy+50);			
			g2.drawString(str,440,lastposy+50);			
			
			// mi3 is the width from a Ja box to the end of its "Nein" label. Each team name in
			// brackets is shrunk to that width and centred under its pair of boxes.
			mi3=120+g2.getFontMetrics().stringWidth(str);
			
			str="("+tlh.teamname+")";
			g2.setFont(f4);			
			
			g2.setColor(Color.gray);
		
			Font f4a;

			f4a=f4.deriveFont(f4.getSize2D());
			while(g2.getFontMetrics(f4a).stringWidth(str)>mi3)
			{
				f4a=f4.deriveFont(f4a.getSize2D()-0.1f);
			}			
					
			g2.setFont(f4a);
			g2.drawString(str,100+(mi3-g2.getFontMetrics().stringWidth(str))/2,lastposy+70);						

			str="("+tlg.teamname+")";
			f4a=f4.deriveFont(f4.getSize2D());
			while(g2.getFontMetrics(f4a).stringWidth(str)>mi3)
			{
				f4a=f4.deriveFont(f4a.getSize2D()-0.1f);
			}			
					
			g2.setFont(f4a);
			g2.drawString(str,320+(mi3-g2.getFontMetrics().stringWidth(str))/2,lastposy+70);						

//	Ende Protest

//Unterschriften
			if(ypl>100) ypl=0;
			else ypl=20;

			g2.setFont(f5);
			g2.setColor(Color.black);
			
			str="Unterschriften:";
			// The heading sits at 675 when more than 100 points were free, and 20 points lower
			// otherwise.
			g2.drawString(str,rl,675+ypl);
	
			g2.setFont(f4);

			str="Hometeam";
			
			// Labels are centred in 160-point slots measured in the bold font, though they are
			// drawn in f4.
			g2.drawString(str,100+(160-g2.getFontMetrics(f5).stringWidth(str))/2,740);

			// mi and mi2 are reused as the centres, 180 and 400, of the two 160-point signature
			// lines at y 725.
			mi=180;

			str="Visitingteam";
			
			g2.drawString(str,320+(160-g2.getFontMetrics(f5).stringWidth(str))/2,740);

			mi2=400;

			str="Turnierleiter";
			
			g2.drawString(str,290-g2.getFontMetrics(f5).stringWidth(str)/2,800);


			g2.drawLine(mi-80,725,mi+80,725);
			g2.drawLine(mi2-80,725,mi2+80,725);

			// The tournament director line runs from 210 to 370, centred at 290 like its label.
			g2.drawLine(210,785,370,785);

			g2.setFont(new Font("Arioso",Font.PLAIN,8));
			
			// Footer text with the version numbers from mer, right-aligned 40 points inside ww.
			g2.drawString("Spielbericht Merlin V "+mer.versiona+"."+mer.versionb,(int)ww-40-g2.getFontMetrics().stringWidth("Spielbericht Merlin V "+mer.versiona+"."+mer.versionb),815);
			
			System.out.println("BREITE: "+ww);


				
//Ende Unterschriften


			return(0);
		}
		else return(1);
	}
	else return(1);

	}

}
