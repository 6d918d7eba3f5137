/*
 * Shows the team-match results of one round of one class in an internal frame, and turns the same
 * data into a printout, an HTML page and a CSV file. The constructors pick the class and the
 * round, then getanz loads the optional header images, sets up the number formats and builds the
 * title, the result grid, the optional penalty panel and the button bar, in that order. All
 * outputs read the same shared state: teamnamen, the round's kaempfe list, the class settings and
 * the formats dform and dezf. A team number n is found as teamnamen[n/block][n%block]. Point
 * values are integers in tenths or hundredths that are split into text by integer arithmetic.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.RepaintManager;

/**
 * Internal frame that also acts as its own Printable. The print button hands this object to the
 * PrinterJob, so print() draws from the same fields that fed the on-screen grid.
 */
public class KampfErgebnisAus extends JInternalFrame implements Printable
{
	Container contentPane;
	TurnierFenster parent;
	KlasseNeu3 klasse;
	TeamDurchgangNeu6 durchgang;
	/**
	 * Index of the shown round inside klasse.teamdurchgang. It is also used in titles, file names
	 * and link names, and as the index into each team's platz list when penalties are looked up.
	 */
	int aktdurchgang,maxanschriften,bnr;
	DecimalFormat dform;
	Vector teamnamen;
	/**
	 * Page count the printer loop checks in print(). The print button resets it to 1, and print()
	 * raises it to pi+2 whenever the content runs past the current page, so pages are discovered
	 * one at a time.
	 */
	int maxseiten;
	JPanel kampfpane;
	Font f2,f1,f,f3,f4,f6;
	String lf=System.getProperty("line.separator");
	/**
	 * When ticked, print() writes "Halbzeitergebnisse" titles and replaces the SP cells with a
	 * "Halbzeit" label. The screen grid and the file exports do not read it.
	 */
	JCheckBox halbzeit;
	Button bu;
	int aktKlasse;
	/**
	 * linkmod adds per-match links in both HTML writers; linkmod2 adds per-team links in
	 * printhtml2. This class only reads them. They start false, and linkdat is used as the link
	 * prefix only while one of them is set.
	 */
	boolean linkmod=false,linkmod2=false;
	String linkdat;
	/**
	 * Override stylesheet and script URLs for printhtml2. While they stay empty, the global
	 * textformate and javascript settings from parent.mer are used instead.
	 */
	String scriptdatei="",cssdatei="";
	DecimalFormat dezf;
	int toolversion=1;
	String charset;
	/**
	 * Live-ticker mode. It is set only by the four-argument constructor, and it changes the CSV
	 * layout: colour tokens, a Boards column, and SP written even before a match is complete.
	 */
	boolean liveticker;
	/**
	 * Whether header logos are drawn when printing. It starts true if any of the three images was
	 * loaded, and the "Kopf-Logos" checkbox can switch it afterwards.
	 */
	boolean printkopf; 

	/**
	 * Header images scaled to their configured heights in getanz. Each stays null when its print
	 * flag is off.
	 */
	Image kopfimage1,kopfimage2,kopfimage3;
	Merlin mer;


	/**
	 * Opens the results of class kl, round dg. The class is looked up by offset from
	 * turnier.minKlasse: with minKlasse 1 and kl 3, element 2 of parent.klasse is used. The round
	 * object comes from klasse.teamdurchgang at index dg.
	 */
	KampfErgebnisAus(TurnierFenster frame,int kl,int dg)
	{
		super(" Kampfergebnisse ",true,true,true,true);
		liveticker=false;
		parent=frame;
		aktKlasse=kl;
		klasse=parent.klasse.elementAt(kl-parent.turnier.minKlasse);
		aktdurchgang=dg;
		durchgang=(TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(aktdurchgang);	
		getanz();
	}
	/**
	 * Same as the two-index constructor, but it sets liveticker from live. This matters only for
	 * printcsv, because the other outputs ignore the flag.
	 */
	KampfErgebnisAus(TurnierFenster frame,int kl,int dg,boolean live)
	{
		super(" Kampfergebnisse ",true,true,true,true);
		liveticker=live;
		parent=frame;
		aktKlasse=kl;
		klasse=parent.klasse.elementAt(kl-parent.turnier.minKlasse);
		aktdurchgang=dg;
		durchgang=(TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(aktdurchgang);	
		getanz();
	}
	/**
	 * Takes the class and the round that are currently selected in the parent window, instead of
	 * explicit indexes.
	 */
	KampfErgebnisAus(TurnierFenster frame)
	{
		super(" Kampfergebnisse ",true,true,true,true);
		liveticker=false;
		parent=frame;
		aktKlasse=parent.aktKlasse;
		klasse=parent.klasse.elementAt(parent.aktKlasse-parent.turnier.minKlasse);
		aktdurchgang=parent.aktDurchgang;
		durchgang=(TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(aktdurchgang);	
		getanz();
	}

	/**
	 * Shared set-up for all constructors. It has to run after klasse and durchgang are set,
	 * because the panel builders it calls read teamnamen, dform and the round's match list. The
	 * formats are created before getkampfpane and getstrafpane use them.
	 */
	private void getanz()
	{
		mer=parent.mer;
		printkopf=false;
		kopfimage1=null;
		kopfimage2=null;
		kopfimage3=null;

		// Each enabled image is scaled to the configured height while keeping its aspect ratio. A
		// 400x200 source with img1hoch 50 becomes 100x50, because 400*50/200 is 100. The width is
		// passed as the first argument of getScaledInstance.
		if (mer.dein.img1print)
		{
			ImageIcon imageic=new ImageIcon(mer.dein.img1datei);
			if (imageic!=null)
			{
				Image imageh=imageic.getImage();
				int h=imageh.getHeight(this);
				int w=imageh.getWidth(this);
				kopfimage1=imageh.getScaledInstance(w*mer.dein.img1hoch/h,mer.dein.img1hoch,Image.SCALE_DEFAULT);
				printkopf=true;
			}
		}
		if (mer.dein.img2print)
		{
			ImageIcon imageic=new ImageIcon(mer.dein.img2datei);
			if (imageic!=null)
			{
				Image imageh=imageic.getImage();
				int h=imageh.getHeight(this);
				int w=imageh.getWidth(this);
				kopfimage2=imageh.getScaledInstance(w*mer.dein.img2hoch/h,mer.dein.img2hoch,Image.SCALE_DEFAULT); 
				printkopf=true;
			}
		}
		if (mer.dein.img3print)
		{
			ImageIcon imageic=new ImageIcon(mer.dein.img3datei);
			if (imageic!=null)
			{
				Image imageh=imageic.getImage();
				int h=imageh.getHeight(this);
				int w=imageh.getWidth(this);
				kopfimage3=imageh.getScaledInstance(w*mer.dein.img3hoch/h,mer.dein.img3hoch,Image.SCALE_DEFAULT); 
				printkopf=true;
			}
		}
		// dezf shows IMP values, stored in tenths, with at most one decimal and in the default
		// locale's symbols. dform shows SP and penalty values with a forced comma as the decimal
		// separator and a space for grouping.
		charset="utf-8";
		dezf = new DecimalFormat("#0.#");
		dezf.setDecimalSeparatorAlwaysShown(false);
		// Only the first entry of klasse.namen is used. It is a Vector of blocks, and each block
		// holds the TeamListe entries addressed by team number.
		teamnamen=(Vector)klasse.namen.elementAt(0);
		dform = new DecimalFormat("#0.0");
		// Score type 2 stores SP in hundredths, so it gets two decimals: 1550/100 shows as
		// "15,50". The other types use one decimal here.
		if (klasse.scoreart==2) dform = new DecimalFormat("#0.00");
    	DecimalFormatSymbols fs = dform.getDecimalFormatSymbols();
    	fs.setGroupingSeparator(' ');
    	fs.setDecimalSeparator(',');
    	dform.setDecimalFormatSymbols(fs);
		f1=new Font("Arial",Font.PLAIN,16);
		f=new Font("Arial",Font.BOLD,16);
		f2=new Font("Arial",Font.BOLD,14);
		f3=new Font("Arial",Font.PLAIN,14);
		f4=new Font("Arial",Font.ITALIC,12);
		f6=new Font("Arial",Font.PLAIN,12);
		contentPane=getContentPane();
    //HELP
    parent.mer.mainHB.enableHelpKey(contentPane,"team.kampferg",null);
		// The components stack vertically in this order: title, scrollable match grid, penalty
		// panel (only when getstrafpane returned a panel), and button bar.
		contentPane.setLayout(new BoxLayout(contentPane,BoxLayout.Y_AXIS));
		JPanel titelpane=gettitelpane();
		JPanel strafpane=getstrafpane();
		kampfpane=getkampfpane();
		JScrollPane scrollp=new JScrollPane(kampfpane);
		JPanel bupane=getbutton();
		contentPane.add(titelpane);
		contentPane.add(scrollp);
		if (strafpane!=null) contentPane.add(strafpane);
		contentPane.add(bupane);
	}

	/**
	 * Wires the Button helper's four buttons (print, HTML save, CSV save and close) plus the
	 * half-time and logo checkboxes. The resulting bar is returned to getanz.
	 */
	private JPanel getbutton()
	{
		JPanel bup=new JPanel();
		bu=new Button();
		bu.exitbutton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				dispose();
			}	
		});
		bu.printbutton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Builds a portrait page in points with no imageable margin. print() applies the
				// margins itself from randlinks, randoben and the other margin settings.
				PrinterJob pj=PrinterJob.getPrinterJob();
				pj.setJobName("Kampfergebnisse");
				PageFormat pfd=new PageFormat();
				Paper pa=new Paper();
				pa.setSize(595.559,841.606);
				pa.setImageableArea(0,0,595,841);
				pfd.setPaper(pa);
				// Double buffering is switched off for the whole print run and back on afterwards.
				// This holds even when printing fails, because the restore line comes after the
				// try/catch.
				RepaintManager curm=RepaintManager.currentManager(KampfErgebnisAus.this);
				curm.setDoubleBufferingEnabled(false);
				
				pj.setPrintable(KampfErgebnisAus.this,pfd);
				// Reset before every job so that print() can grow the page count again from one.
				maxseiten=1;
				try {
					// Preselects the configured printer. Any failure, such as an index out of
					// range, is swallowed, and the dialog then opens with the default service.
					pj.setPrintService(mer.printerservices[mer.printer]);
				} 
				catch(Exception e1) {}

				if(pj.printDialog())
				{
					try {
						pj.print();
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
						JOptionPane.showMessageDialog(KampfErgebnisAus.this, "Drucken fehlgeschlagen: " + ex.getMessage(),
								"Kampfergebnisse", JOptionPane.ERROR_MESSAGE);
					}
				}
				curm.setDoubleBufferingEnabled(true);
			}
		});
		bu.savebutton.setToolTipText("Ergebnisse als HTML-Datei speichern");
		bu.savebutton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				try {
		        // The suggested file name combines the tournament name, "ein_d" and the round
		        // index, in the ergebnisordner subfolder of the working directory. For round 2 it
		        // is <name>ein_d2.html.
		        String dateistr=parent.turnier.name+"ein_d"+aktdurchgang+".html";
		        JFileChooser fc=new JFileChooser();
		        String[] htmstr={"HTML","HTM"};
		        fc.addChoosableFileFilter(new TurnierFilter(htmstr, "HTML-Dateien"));
		        fc.setAcceptAllFileFilterUsed(false);
				String direct=System.getProperty("user.dir");
				fc.setCurrentDirectory(new File(direct+parent.mer.ergebnisordner));
		        Dimension d=fc.getPreferredSize();
		        d.width=d.width+50;
		        fc.setPreferredSize(d);
		        SimpleDateFormat formatter=new SimpleDateFormat ("yy_MM_dd");
		        fc.setSelectedFile(new File(direct+parent.mer.ergebnisordner+"/"+dateistr));
	       	  	int returnVal=fc.showDialog(null,"Speichern");
	       	  	if (returnVal==JFileChooser.APPROVE_OPTION)
	      		{
	      			File file=fc.getSelectedFile();
	      			FileOutputStream fileout=new FileOutputStream(file);
					DataOutputStream out=new DataOutputStream(fileout);
					try {
					// printhtml writes everything up to the end of the body content. The closing
					// tags are added here. A false return is turned into an IOException so that it
					// reaches the same message box as a real write error. The finally block closes
					// the stream in both cases.
					if (!printhtml(out)) throw new IOException();
					out.writeBytes("</body></html>");
					}
					finally {
					out.close();
					}
				}
				}
				catch (IOException e1)
				{
					JOptionPane.showMessageDialog(KampfErgebnisAus.this,"Die HTML-Datei konnte nicht gespeichert werden.");
				}
			}
		});

		bu.saveasbutton.setToolTipText("Ergebnisse für Vugraphsystem speichern");

		bu.saveasbutton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				try {
					// Entry 7 of vugraphverzeichnis is a semicolon-separated list of target names.
					// Each name gets its own directory home/vugraph/<name>/Klasse_<aktKlasse>,
					// created on demand, and an erg.csv written in UTF-8.
					String[] helpstr=parent.mer.dein.vugraphverzeichnis[7].split(";");
					boolean fehler=false;
					for (int kop=0;kop<helpstr.length;kop++)
					{
						try {
						String fidat=parent.mer.home+"/vugraph/"+helpstr[kop];
						fidat+="/Klasse_"+aktKlasse;
						File dirfile=new File(fidat);
						if (!dirfile.exists()) dirfile.mkdirs();

						File file=new File(fidat+"/erg.csv");
	      				FileOutputStream fileout=new FileOutputStream(file);
						OutputStreamWriter outstream=new OutputStreamWriter(fileout,"UTF-8");
						BufferedWriter out=new BufferedWriter(outstream);
						if (!printcsv(out)) fehler=true;
						out.close();
						}
						catch (IOException e2)
						{
							// A failure for one target is only recorded, so the remaining targets
							// are still written. A single message is shown after the loop if any
							// target failed.
							fehler=true;
						}
					}
					if (fehler) throw new IOException();
				}
				catch (IOException e1)
				{
					JOptionPane.showMessageDialog(KampfErgebnisAus.this,"Die Vugraph-Datei konnte nicht in alle Verzeichnisse geschrieben werden.");
				}
			}
		});

		halbzeit=new JCheckBox("Halbzeitstand");
		// The checkbox starts with the value getanz computed, and it updates printkopf directly on
		// every click.
		JCheckBox logob=new JCheckBox("\"Kopf-Logos\" drucken",printkopf);
		logob.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				printkopf=((JCheckBox)ae.getSource()).isSelected();
			}
		});
		bup.add(halbzeit);
		bup.add(bu.printbutton);
		bup.add(logob);
		bup.add(bu.savebutton);
		bup.add(bu.saveasbutton);
		bup.add(bu.exitbutton);
    bup.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5,5,5,5),bup.getBorder()));
		return bup;
	}
	/**
	 * Writes the round as semicolon-separated lines with cell tokens such as [r], [l], [c],
	 * [colN], [hr] and [FC:rgb]. There are two title lines, a header line, one line per match and
	 * an optional penalty block. It returns false if any write throws an IOException. The caller
	 * closes the writer.
	 */
	public boolean printcsv(BufferedWriter out)
	{
		boolean bret=true;
		String str="";
		str="Kampfergebnisse ";
		if (parent.turnier.maxKlasse>1) str+="  "+klasse.bezeichnung;
		if (klasse.durchgaenge>1) str+=" - Runde "+aktdurchgang;
		Date heute=new Date();
		// Walks back from the last round to the newest one whose scoreeinstat is set, stopping at
		// 1. With 5 rounds and only rounds 1 to 3 flagged, lastdurchgang becomes 3.
		int lastdurchgang=klasse.durchgaenge;
		while (lastdurchgang>1&&!((TeamDurchgangNeu)klasse.teamdurchgang.elementAt(lastdurchgang)).scoreeinstat)
			lastdurchgang--;
		SimpleDateFormat formatter=new SimpleDateFormat ("yy_MM_dd");
		try
		{
			out.write(parent.turnier.name+lf);
			out.write(str+lf);
			// The live-ticker header has one extra Boards column, which is matched by the
			// scored-board count appended to each match line.
			if (liveticker)
			out.write("Home[c][col2];;Visiting[c][col2];;IMPs[col3][c];;SP[col3][c];Boards[c]"+lf);
			else
			out.write("Home[c][col2];;Visiting[c][col2];;IMPs[col3][c];;SP[col3][c]"+lf);
			int lastgr=0;
			String farbstr="";
			for (int i=0;i<durchgang.kaempfe.size();i++)
			{
				KampfNeu4 k=(KampfNeu4)durchgang.kaempfe.elementAt(i);
				
				System.out.println("ANZBD: "+k.anzboardss+" "+k.anzboards +" von "+k.anzbdgescort);

				// A [hr] token is written before a match whose home number falls in a different
				// block than the previous one. With block 20, homes 18 and 21 give groups 0 and 1,
				// so a rule goes between them. This is skipped when the class sorting is
				// "1-Linie".
				if (k.home/klasse.block!=lastgr&&!"1-Linie".equals(klasse.sortierung)) out.write("[hr]");
				lastgr=k.home/klasse.block;
				
				if (liveticker)
				{
					// In live-ticker mode every cell of a line is prefixed with a colour token:
					// darker blue once all boards are scored, darker green while scoring is still
					// open. Outside live mode the prefix is empty.
					if (k.anzbdgescort==k.anzboards)
						farbstr="[FC:"+(Color.blue.darker()).getRGB()+"]";
					else
						farbstr="[FC:"+(Color.green.darker()).getRGB()+"]";
				}
				else
				{
					farbstr="";
				}
				
				// Matches whose flag is -1 are skipped entirely.
				if (k.flag!=-1)
				{
					Vector hv=(Vector)teamnamen.elementAt(Math.abs(k.home)/klasse.block);
					TeamListeNeu2 tl=(TeamListeNeu2)hv.elementAt(Math.abs(k.home)%klasse.block);
					Vector hv2=(Vector)teamnamen.elementAt(Math.abs(k.gast)/klasse.block);
					TeamListeNeu2 tl2=(TeamListeNeu2)hv2.elementAt(Math.abs(k.gast)%klasse.block);
					int wertung1=0;
					// The wertung values are read from column 2 of each team's platz entry for
					// lastdurchgang, and stay 0 when the team has no such entry.
					if (tl.platz.size()>lastdurchgang) wertung1=((Integer)(((Object[])tl.platz.elementAt(lastdurchgang))[2])).intValue();
					int wertung2=0;
					if (tl2.platz.size()>lastdurchgang) wertung2=((Integer)(((Object[])tl2.platz.elementAt(lastdurchgang))[2])).intValue();

					if (tl.teamnummer>0&&tl2.teamnummer>0)
					{
						// Display-name priority, used throughout the class: team name, else npc,
						// else the first player name.
						String tstr=tl.spielername[0];
						if (tl.npc.length()>0) tstr=tl.npc;
						if (tl.teamname.length()>0) tstr=tl.teamname;
						
						// If the first remark contains a "[F:...]" token with a closing bracket,
						// that whole token is written in place of the team number. Otherwise the
						// number is written.
						if (tl.bemerkungen[0].indexOf("[F:")>=0 && tl.bemerkungen[0].indexOf("]",tl.bemerkungen[0].indexOf("[F:"))>=0)
						{
							int findex=tl.bemerkungen[0].indexOf("[F:");
							int findex2=tl.bemerkungen[0].indexOf("]",findex);
							
							out.write(farbstr+tl.bemerkungen[0].substring(findex,findex2+1)+"[r];"+farbstr+tstr+"[l];");
						}
						else
						{
							out.write(farbstr+tl.teamnummer+"[r];"+farbstr+tstr+"[l];");
						}
						out.write(farbstr+"-;");
						String tstr2=tl2.spielername[0];
						if (tl2.npc.length()>0) tstr2=tl2.npc;
						if (tl2.teamname.length()>0) tstr2=tl2.teamname;
						if (tl2.bemerkungen[0].indexOf("[F:")>=0 && tl2.bemerkungen[0].indexOf("]",tl2.bemerkungen[0].indexOf("[F:"))>=0)
						{
							int findex=tl2.bemerkungen[0].indexOf("[F:");
							int findex2=tl2.bemerkungen[0].indexOf("]",findex);		
							out.write(farbstr+tl2.bemerkungen[0].substring(findex,findex2+1)+"[r];"+farbstr+tstr2+"[l]; ;");
						}
						else
							out.write(farbstr+tl2.teamnummer+"[r];"+farbstr+tstr2+"[l]; ;");
						// When the two IMP sums differ, both values are shown as "a (b)".
						// Otherwise one value is shown, or an empty cell when it is negative.
						// Values are in tenths: 125 gives "12.5" in the default locale.
						if (k.impshome1+k.impshome1s!=k.impshome2+k.impshome2s)
							out.write(dezf.format(k.impshome1/10.0f)+" ("+dezf.format(k.impshome2/10.0f)+")[r]; ");
						else if (k.impshome1>=0)
							out.write(farbstr+dezf.format(k.impshome1/10.0f)+"[r]; ");
						else
							out.write("; ");
						out.write(farbstr+":; ");
						if (k.impsgast1!=k.impsgast2)
							out.write(farbstr+dezf.format(k.impsgast1/10.0f)+" ("+dezf.format(k.impsgast2/10.0f)+")[r]; ");
						else if (k.impsgast1>=0)
							out.write(farbstr+dezf.format(k.impsgast1/10.0f)+"[r]; ");
						else
							out.write("; ");
						out.write(";");
						System.out.println("Anzboards "+k.anzboardss+"+"+k.anzboards + " Gescort: "+ k.anzbdgescort+" Halbzeit "+k.halbzeit);
						// SP are written when they are non-negative and either live mode is on, or
						// the match is not marked halbzeit, all boards are scored and bit 0x400 of
						// flag is clear. Otherwise the SP cells become "-" in live mode or a
						// three-column "Halbzeit" cell.
						if ((k.sphome>=0&&((!k.halbzeit&&k.anzboards<=k.anzbdgescort&&(k.flag&0x400)!=0x400)||liveticker)))
						{
							if (klasse.scoreart==2)
								out.write(farbstr+dform.format(k.sphome%10000/100.0f)+"[r];");
							else
							{
							    // For the non-hundredths score types SP are tenths, split by
							    // integer division: 175 gives "17,5" and 180 gives "18".
							    if (k.sphome%10==0)
							    	out.write(farbstr+k.sphome/10+"[r];");
							    else
									out.write(farbstr+k.sphome/10+","+(k.sphome%10)+"[r];");
							}
							out.write(farbstr+":;");
						}
						else if (liveticker)
							out.write(farbstr+"-;:;");
						else	
							out.write(farbstr+";Halbzeit[col3][c]");
						if ((k.spgast>=0&&((!k.halbzeit&&k.anzboards<=k.anzbdgescort&&(k.flag&0x400)!=0x400)||liveticker)))
						{
							if (klasse.scoreart==2)
								out.write(farbstr+dform.format(k.spgast%10000/100.0f)+"[r]");
							else
							{
							    if (k.spgast%10==0)
							    	out.write(farbstr+k.spgast/10+"[r]");
							    else
									out.write(farbstr+k.spgast/10+","+(k.spgast%10)+"[r]");
							}
						}	
						else if (liveticker)
							out.write("-");
						else
							out.write("");		

						if (liveticker)
							out.write(";"+farbstr+k.anzbdgescort);
										
						out.write(lf);
					}
					else
					{
						// Bye handling: only the side with a positive team number is printed,
						// followed by "Bye". That team's SP come first, so on a visiting-side bye
						// the spgast and sphome cells swap places.
						if (tl.teamnummer>0)
						{
							String tstr=tl.spielername[0];
							if (tl.npc.length()>0) tstr=tl.npc;
							if (tl.teamname.length()>0) tstr=tl.teamname;
							out.write(tl.teamnummer+"[r];"+tstr+"[l];;;Bye[l];;;;;;");
							if (k.sphome>=0)
							{
								if (klasse.scoreart==2)
									out.write(dform.format(k.sphome/100.0f)+"[r];");
								else	
									out.write(k.sphome/10+"[r];");
							}
							else
								out.write(";");
							out.write(":  ;");
							if (k.spgast>=0)
							{	
								if (klasse.scoreart==2)
									out.write(dform.format(k.spgast/100.0f)+"[r]");
								else	
									out.write(k.spgast/10+"[r]");
							}
							else
								out.write("");		
						}	
						else if (tl2.teamnummer>0)
						{
							String tstr2=tl2.spielername[0];
							if (tl2.npc.length()>0) tstr2=tl2.npc;
							if (tl2.teamname.length()>0) tstr2=tl2.teamname;
							out.write(tl2.teamnummer+"[r];"+tstr2+"[l];;;Bye[l];;;;;;");
							if (k.spgast>=0)
							{
								if (klasse.scoreart==2)
									out.write(dform.format(k.spgast/100.0f)+"[r];");
								else
									out.write(k.spgast/10+"[r];");
							}
							else
								out.write(";");
							out.write(":  ;");
							if (k.sphome>=0) 
							{
								if (klasse.scoreart==2)
									out.write(dform.format(k.sphome/100.0f)+"[r]");
								else	
									out.write(k.sphome/10+"[r]");
							}
							else
								out.write("");		
						}
						if (liveticker)
						out.write(";");
						out.write(lf);
					}
				}
			}
			String strafstr="";
			boolean strafflag=false;
			// Penalty lines: every team entry from index 1 of each block that has a platz entry
			// for this round and a positive value in column 8 gets one line. The value is
			// formatted like the other hundredths values (250 gives "2,5"), and column 9 is
			// printed after "SP".
			for (int i=0;i<teamnamen.size();i++)
			{
				Vector hv=(Vector)teamnamen.elementAt(i);
				for (int j=1;j<hv.size();j++)
				{
					TeamListeNeu tl=(TeamListeNeu)hv.elementAt(j);
					if (tl.platz.size()>aktdurchgang)
					{
						Object[] pla=(Object[])tl.platz.elementAt(aktdurchgang);
						if (((Integer)pla[8]).intValue()>0)
						{
							String tstr=tl.spielername[0];
							if (tl.npc.length()>0) tstr=tl.npc;
							if (tl.teamname.length()>0) tstr=tl.teamname;
							strafstr+=tl.teamnummer+"[r];"+tstr+"[l]: ;- "+dform.format(((Integer)pla[8]).intValue()/100.0f)+
										"[r];SP "+pla[9]+"[l][col8]"+lf;
							strafflag=true;
						}
					}
				}
			}
			// The penalty block with its heading is written only if at least one team has a
			// penalty.
			if (strafflag)
			{
				out.write(	";"+lf+
						"Strafpunkte[col8][l]; "+lf+
						strafstr);
			}
		}
		catch (IOException ioe)
		{
			bret=false;
		}
		return bret;
	}
	
	
	
	/**
	 * Writes an HTML head and a bordered results table for the round to out, but not the closing
	 * body and html tags; the save handler adds those. Text goes through writeBytes, so only the
	 * low byte of each character is written, which fits the declared iso-8859-1 charset. It
	 * returns false on an IOException.
	 */
	public boolean printhtml(DataOutputStream out)
	{
		boolean bret=true;
		String str="";
		str="Einzelergebnisse ";
		if (klasse.durchgaenge>1) str+=" - Runde "+aktdurchgang;
		Date heute=new Date();
		int lastdurchgang=klasse.durchgaenge;
		while (lastdurchgang>1&&!((TeamDurchgangNeu)klasse.teamdurchgang.elementAt(lastdurchgang)).scoreeinstat)
			lastdurchgang--;
		SimpleDateFormat formatter=new SimpleDateFormat ("yy_MM_dd");
		try
		{
			// Stylesheet, script, background colour and background image come from parent.mer, and
			// each one is emitted only when its setting is non-empty.
			out.writeBytes("<htm><head><title>"+str+"</title>"+lf);
			out.writeBytes("<meta name=\"descriptipon\" content=\""+str+"\">"+lf);
			out.writeBytes("<meta name=\"author\" content=\""+parent.mer.lizenz+"\">"+lf);
			out.writeBytes("<meta name=\"date\" content=\""+formatter.format(heute)+"\">"+lf);
			out.writeBytes("<meta name=\"robots\" content=\"noindex\">"+lf);
			out.writeBytes("<meta http-equiv=\"content-type\" content=\"text/html; charset=iso-8859-1\">"+lf);
			out.writeBytes("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">"+lf);
			out.writeBytes("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">"+lf);
			out.writeBytes("<meta http-equiv=\"content-language\" content=\"de\">"+lf);
			out.writeBytes("<meta name=\"generator\" content=\"Merlin V"+parent.mer.versiona+"."+parent.mer.versionb+"\">"+lf);
			if (!parent.mer.textformate.equals(""))
			{
				out.writeBytes("<link rel=\"stylesheet\" type=\"text/css\" href=\""+parent.mer.textformate+"\">"+lf);
			}
			if (!parent.mer.javascript.equals(""))
			{
				out.writeBytes("<script language=\"JavaScript\" src=\""+parent.mer.javascript+"\" type=\"text/javascript\"></script>"+lf);
			}
			out.writeBytes("</head><body");
			if (!parent.mer.hintergrundfarbe.equals(""))
				out.writeBytes(" bgcolor=\"#"+parent.mer.hintergrundfarbe+"\"");
			if (!parent.mer.hintergrundbild.equals(""))
				out.writeBytes(" background=\""+parent.mer.hintergrundbild+"\" bgproperties=\"fixed\"");
			out.writeBytes(">"+lf);
				out.writeBytes("<center><table border=1 bgcolor=#ffffbb>"+lf);
				out.writeBytes("<tr><td><table border=0 cellspacing=0 cellpadding=4 width=100%>"+lf);
				out.writeBytes("<tr bgcolor=silver><th colspan=3>Kampf</th><th width=10>&nbsp;</th>"+
					"<th colspan=3 rowspan=2>IMPs</th><th width=10>&nbsp;</th><th colspan=3 rowspan=2>SP</th></tr>"+lf);
				out.writeBytes("<tr bgcolor=silver><th>Home</th><th>&nbsp;</th><th>Visiting</th><th width=10>&nbsp;</th><th width=10>&nbsp;</th></tr>"+lf);
				out.flush();
			// One table row per match with flag other than -1, in list order. The stream is
			// flushed after each match.
			for (int i=0;i<durchgang.kaempfe.size();i++)
			{
				KampfNeu4 k=(KampfNeu4)durchgang.kaempfe.elementAt(i);
				if (k.flag!=-1)
				{
					// Unlike the CSV and screen code, this lookup uses home and gast without
					// Math.abs.
					Vector hv=(Vector)teamnamen.elementAt(k.home/klasse.block);
					TeamListeNeu tl=(TeamListeNeu)hv.elementAt(k.home%klasse.block);
					Vector hv2=(Vector)teamnamen.elementAt(k.gast/klasse.block);
					TeamListeNeu tl2=(TeamListeNeu)hv2.elementAt(k.gast%klasse.block);
					int wertung1=0;
					if (tl.platz.size()>lastdurchgang) wertung1=((Integer)(((Object[])tl.platz.elementAt(lastdurchgang))[2])).intValue();
					int wertung2=0;
					if (tl2.platz.size()>lastdurchgang) wertung2=((Integer)(((Object[])tl2.platz.elementAt(lastdurchgang))[2])).intValue();
					String streich="<s>";
					String estreich="</s>";
					// Because (modus&1) is either 0 or 1, only the two wertung values decide here.
					// The strike-through tags are dropped when both are 0 and kept otherwise.
					if (((durchgang.modus&1)==1||(durchgang.modus&1)==0)&&(wertung1==0&&wertung2==0))
					{
						streich="";
						estreich="";
					}
					
					if (tl.teamnummer>0&&tl2.teamnummer>0)
					{
						String tstr=tl.spielername[0];
						if (tl.npc.length()>0) tstr=tl.npc;
						if (tl.teamname.length()>0) tstr=tl.teamname;
						tstr=StringToHtml.konvert(tstr);
						out.writeBytes("<tr>");
						// With linkmod the anchor is folded into the same prefix and suffix as the
						// strike tags, so both team cells link to the first-segment page of match
						// i. With more than one class the link name also carries the class index.
						if (linkmod)
						{
							if (parent.turnier.maxKlasse>1)
								streich="<a href=\""+linkdat+"_ke_k"+aktKlasse+"_d"+aktdurchgang+"_s1_k"+i+".html\">"+streich;
							else
								streich="<a href=\""+linkdat+"_ke_d"+aktdurchgang+"_s1_k"+i+".html\">"+streich;
							estreich+="</a>";
						}
						out.writeBytes("<td>"+streich+tstr+estreich+"</td>");
						out.writeBytes("<td align=center>-</td>");
						String tstr2=tl2.spielername[0];
						if (tl2.npc.length()>0) tstr2=tl2.npc;
						if (tl2.teamname.length()>0) tstr2=tl2.teamname;
						tstr2=StringToHtml.konvert(tstr2);
						out.writeBytes("<td>"+streich+tstr2+estreich+"</td><td></td>");

						// The home IMP cell follows the CSV rule. In the single-value case, the
						// visiting cell below adds impsgast1s to impsgast1 before formatting.
						if (k.impshome1+k.impshome1s!=k.impshome2+k.impshome2s)	
							out.writeBytes("<td align=right>"+streich+dezf.format(k.impshome1/10.0f)+
								" ("+dezf.format(k.impshome2/10.0f)+")"+estreich+" </td>");
						else if (k.impshome1>=0)
							out.writeBytes("<td align=right>"+streich+dezf.format(k.impshome1/10.0f)+estreich+"</td>");
						else
							out.writeBytes("<td align=right>&nbsp;</td>");

						out.writeBytes("<td align=center> : </td>");
					
						if (k.impsgast1+k.impsgast1s!=k.impsgast2+k.impsgast2s)	
							out.writeBytes("<td align=right>"+streich+dezf.format(k.impsgast1/10.0f)+
								" ("+dezf.format(k.impsgast2/10.0f)+")"+estreich+" </td>");
						else if (k.impsgast1>=0)
							out.writeBytes("<td align=right>"+streich+dezf.format((k.impsgast1+k.impsgast1s)/10.0f)+estreich+"</td>");
						else
							out.writeBytes("<td align=right>&nbsp;</td>");

						// SP cells stay blank while bit 0x400 of flag is set or the value is
						// negative.
						if (k.sphome>=0&&((k.flag&0x400)!=0x400))
						{
							if (klasse.scoreart==2)
								out.writeBytes("<td></td><td align=right>"+streich+dform.format(k.sphome/100.0f)+estreich+"</td>");
							else
							{
					    	if (k.sphome%10==0)
					    		out.writeBytes("<td></td><td align=right>"+streich+k.sphome/10+estreich+"</td>");
					    	else
					    		out.writeBytes("<td></td><td align=right>"+streich+k.sphome/10+","+(k.sphome%10)+estreich+"</td>");
					    }
						}
						else
						{
							out.writeBytes("<td></td><td align=right>&nbsp;</td>");
						}
						out.writeBytes("<td align=center> : </td>");
						if (k.spgast>=0&&((k.flag&0x400)!=0x400))
						{	
							if (klasse.scoreart==2)
								out.writeBytes("<td align=right>"+streich+dform.format(k.spgast/100.0f)+estreich+"</td>");
							else
							{	
						    if (k.spgast%10==0)
						    	out.writeBytes("<td align=right>"+streich+k.spgast/10+estreich+"</td>");
						    else
						    	out.writeBytes("<td align=right>"+streich+k.spgast/10+","+(k.spgast%10)+estreich+"</td>");
						  }
						}
						else
							out.writeBytes("<td align=right>&nbsp;</td>");
						
						if (linkmod)
							out.writeBytes("</a>");
						out.writeBytes("</tr>"+lf);
					}
					else
					{
						if (tl.teamnummer>0)
						{
							String tstr=tl.spielername[0];
							if (tl.npc.length()>0) tstr=tl.npc;
							if (tl.teamname.length()>0) tstr=tl.teamname;
							tstr=StringToHtml.konvert(tstr);
							out.writeBytes("<tr><td>"+streich+tstr+estreich+"</td><td>: </td><td>Bye</td>");
							out.writeBytes("<td colspan=4>&nbsp;</td>");
							if (k.sphome>=0) 
							{
								if (klasse.scoreart==2)
									out.writeBytes("<td></td><td align=right>"+streich+dform.format(k.sphome/100.0f)+estreich+"</td>");
								else		
									out.writeBytes("<td></td><td align=right>"+streich+k.sphome/10+estreich+"</td>");
							}
							else
								out.writeBytes("<td></td><td align=right>&nbsp;</td>");
							out.writeBytes("<td align=center> : </td>");
							if (k.spgast>=0) 
							{
								if (klasse.scoreart==2)
									out.writeBytes("<td align=right>"+streich+dform.format(k.spgast/100.0f)+estreich+"</td>");
								else
									out.writeBytes("<td align=right>"+streich+k.spgast/10+estreich+"</td>");
							}
							else
								out.writeBytes("<td align=right>&nbsp;</td>");
							out.writeBytes("</tr>"+lf);
						}	
						else if (tl2.teamnummer>0)
						{
							String tstr=tl2.spielername[0];
							if (tl2.npc.length()>0) tstr=tl2.npc;
							if (tl2.teamname.length()>0) tstr=tl2.teamname;
							tstr=StringToHtml.konvert(tstr);
							out.writeBytes("<tr><td>"+streich+tstr+estreich+"</td><td>: </td><td>Bye</td>");
							out.writeBytes("<td colspan=4>&nbsp;</td>");
							if (k.spgast>=0)
							{
								if (klasse.scoreart==2)
									out.writeBytes("<td></td><td align=right>"+streich+dform.format(k.spgast/100.0f)+estreich+"</td>");
								else	
									out.writeBytes("<td></td><td align=right>"+streich+k.spgast/10+estreich+"</td>");
							}
							else
								out.writeBytes("<td></td><td align=right>&nbsp;</td>");
							out.writeBytes("<td align=center> : </td>");
							if (k.sphome>=0) 
							{
								// Here the format is chosen by durchgang.modus/100 being 1, and
								// not by scoreart as in the neighbouring cells.
								if (durchgang.modus/100==1)
									out.writeBytes("<td align=right>"+streich+dform.format(k.sphome/100.0f)+estreich+"</td>");
								else	
									out.writeBytes("<td align=right>"+streich+k.sphome/10+estreich+"</td>");
							}
							else
								out.writeBytes("<td align=right>&nbsp;</td>");
							out.writeBytes("</tr>"+lf);
						}
					}
				}
				out.flush();
			}
			out.writeBytes("</table></td></tr>"+lf);
			// A weighting note is added when kampfgewichtung is not 100, and a bonus note when
			// bonusspjekampf is positive.
			if (klasse.kampfgewichtung!=100) out.writeBytes("<tr><td><table><tr><td>Die SP werden mit einer Gewichtung von "+klasse.kampfgewichtung+" % übernommen. </td></tr></table></td></tr>"+lf);
			if (klasse.bonusspjekampf>0) out.writeBytes("<tr><td><table><tr><td>Alle Teams erhalten einen \"Klassenbonus\" von "+klasse.bonusspjekampf+" Siegpunkten </td></tr></table></td></tr>"+lf);

			String strafstr="";
			boolean strafflag=false;
			for (int i=0;i<teamnamen.size();i++)
			{
				Vector hv=(Vector)teamnamen.elementAt(i);
				for (int j=1;j<hv.size();j++)
				{
					TeamListeNeu tl=(TeamListeNeu)hv.elementAt(j);
					// Unlike printcsv and getstrafpane, this reads the platz entry for the round
					// without first checking the list size.
					Object[] pla=(Object[])tl.platz.elementAt(aktdurchgang);
					if (((Integer)pla[8]).intValue()>0)
					{
						String tstr=tl.spielername[0];
						if (tl.npc.length()>0) tstr=tl.npc;
						if (tl.teamname.length()>0) tstr=tl.teamname;
						tstr=StringToHtml.konvert(tstr);
						// pla[8] is held in hundredths: 250 gives "2,5". pla[9] is printed as the
						// reason.
						strafstr+="<tr><td>Team "+tstr+": "+dform.format(((Integer)pla[8]).intValue()/100.0f)+
							" SP Abzug wg. "+pla[9]+"</td></tr>"+lf;
						strafflag=true;
					}
				}
			}
			if (strafflag)
			{
				out.writeBytes("<tr><td><table>"+
						strafstr+
						"</table></td></tr>"+lf);
			}
			out.writeBytes("</table></center>"+lf);
			if (linkmod)
			{
				out.writeBytes("<br><center><table width=90%>");
				out.writeBytes("<tr><td colspan=2><hr></td></tr>");
				out.writeBytes("<tr><td colspan=2 align=center>Zur Anzeige der Einzelergebnisse je Kampf in die jeweilige Ergebniszeile klicken</td></tr>");
				out.writeBytes("<tr><td colspan=2><hr></td></tr>");
				out.writeBytes("<tr><td colspan=2>&nbsp;</td></tr>");
				out.writeBytes("</table></center><br>");
			}
			out.flush();
		}
		catch (IOException ioe)
		{
			bret=false;
		}	
		return bret;
	}	
	/**
	 * Live-page variant of printhtml. The matches are split into side-by-side columns, one per
	 * tischreihe value, with optional flag images, team and match links, a Boards column, and a
	 * closing script that drives reload timers in the top frame. The same stream conventions as
	 * printhtml apply.
	 */
	public boolean printhtml2(DataOutputStream out)
	{
		boolean bret=true;
		String str="";
		str="Kampfergebnisse ";
		if (klasse.durchgaenge>1) str+=" - Runde "+aktdurchgang;
		// When the tournament name contains a specific event name, the page switches to English
		// headings, "VP" instead of "SP", and different column titles for class 0 and the other
		// classes.
		if ((" "+parent.turnier.name+" ").indexOf("Bonn Nations Cup")>=0)
		{
			str="Results ";
			if (aktKlasse==0) str+=" - Qualifier - Round "+aktdurchgang;
		}
		Date heute=new Date();
		int lastdurchgang=klasse.durchgaenge;
		// Set to false if any match of the round still has fewer scored boards than anzboards. It
		// controls the link targets and which reload timer the script starts.
		boolean kampfkomplett=true;
		while (lastdurchgang>1&&!((TeamDurchgangNeu)klasse.teamdurchgang.elementAt(lastdurchgang)).scoreeinstat)
			lastdurchgang--;
		for (int i=0;i<durchgang.kaempfe.size();i++)
		{
			KampfNeu4 k=(KampfNeu4)durchgang.kaempfe.elementAt(i);
			if (k.anzbdgescort<k.anzboards) kampfkomplett=false;			
		}	
		SimpleDateFormat formatter=new SimpleDateFormat ("yy_MM_dd");
		try
		{
			out.writeBytes("<htm><head><title>"+str+"</title>"+lf);
			out.writeBytes("<meta name=\"descriptipon\" content=\""+str+"\">"+lf);
			out.writeBytes("<meta name=\"author\" content=\""+parent.mer.lizenz+"\">"+lf);
			out.writeBytes("<meta name=\"date\" content=\""+formatter.format(heute)+"\">"+lf);
			out.writeBytes("<meta name=\"robots\" content=\"noindex\">"+lf);
			out.writeBytes("<meta http-equiv=\"content-type\" content=\"text/html; charset=iso-8859-1\">"+lf);
			out.writeBytes("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">"+lf);
			out.writeBytes("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">"+lf);
			out.writeBytes("<meta http-equiv=\"content-language\" content=\"de\">"+lf);
			out.writeBytes("<meta name=\"generator\" content=\"Merlin V"+parent.mer.versiona+"."+parent.mer.versionb+"\">"+lf);
			if (cssdatei.equals(""))
			{		
				if (!parent.mer.textformate.equals(""))
				{
					out.writeBytes("<link rel=\"stylesheet\" type=\"text/css\" href=\""+parent.mer.textformate+"\">"+lf);
				}
			}
			else
			{
				out.writeBytes("<link rel=\"stylesheet\" type=\"text/css\" href=\""+cssdatei+"\">"+lf);
			}
			if (scriptdatei.equals(""))
			{		
				if (!parent.mer.javascript.equals(""))
				{
					out.writeBytes("<script language=\"JavaScript\" src=\""+parent.mer.javascript+"\" type=\"text/javascript\"></script>"+lf);
				}
			}
			else
			{	
				out.writeBytes("<script language=\"JavaScript\" src=\""+scriptdatei+"\" type=\"text/javascript\"></script>"+lf);
			}				
			out.writeBytes("<base target=anzeige2>"); //TARGET IN IFRAME
			out.writeBytes("</head><body");
			if (!parent.mer.hintergrundfarbe.equals(""))
				out.writeBytes(" bgcolor=\"#"+parent.mer.hintergrundfarbe+"\"");
			if (!parent.mer.hintergrundbild.equals(""))
				out.writeBytes(" background=\""+parent.mer.hintergrundbild+"\" bgproperties=\"fixed\"");
			out.writeBytes(">"+lf);
			// The number of columns is the highest tischreihe in the round. Column tr shows only
			// the matches with tischreihe tr+1, so matches with tischreihe 0 appear in none of
			// them.
			int anztr=0;
			for (int i=0;i<durchgang.kaempfe.size();i++)
			{
				KampfNeu4 k=(KampfNeu4)durchgang.kaempfe.elementAt(i);
				anztr=Math.max(anztr,k.tischreihe);
			}	
			out.flush();
			out.writeBytes("<center><table border=1 bgcolor=#"+parent.mer.hintergrundtabelle+" cellspacing=0 cellpadding=0>"+lf);
			if ((" "+parent.turnier.name+" ").indexOf("Bonn Nations Cup")>=0)
			{
				if (aktKlasse==0)
					out.writeBytes("<tr bgcolor=silver><th colspan=2>"+
						"<table width=100% cellspacing=0 cellpadding=0>"+
						"<tr><th>Group A</th><th>"+str+"</th><th>Group B</th>"+
						"</tr></table></th></tr>"+lf);
				else
					out.writeBytes("<tr bgcolor=silver><th colspan=2>"+
						"<table width=100% cellspacing=0 cellpadding=0>"+
						"<tr><th>Final</th><th>Results</th>"+
						"<th>Consolation Round "+aktdurchgang+"</th>"+
						"</tr></table></th></tr>"+lf);
			}
			else
				out.writeBytes("<tr bgcolor=silver><th colspan=2>"+
						"<table width=100% cellspacing=0 cellpadding=0>"+
						"<tr><th>"+str+"</th>"+
						"</tr></table></th></tr>"+lf);
			out.writeBytes("<tr>");

			// Running match index for link names. It advances for every shown match without bit
			// 0x1000, across all columns in the order they are visited. Matches with that bit keep
			// the previous number and get no match link.
			int knr=-1;
			for (int tr=0;tr<anztr;tr++)
			{
				out.writeBytes("<td><table border=0 cellspacing=0 cellpadding=3 width=100%>"+lf);
				if ((" "+parent.turnier.name+" ").indexOf("Bonn Nations Cup")>=0)
					out.writeBytes("<tr bgcolor=silver><th colspan=2>Home</th><th>&nbsp;</th>"+
						"<th colspan=2>Visiting</th><th width=10>&nbsp;</th>"+
						"<th colspan=3>IMPs</th><th width=10>&nbsp;</th>"+
						"<th colspan=3>VP</th><th>Boards</th></tr>"+lf);
				else
				out.writeBytes("<tr bgcolor=silver><th colspan=2>Home</th><th>&nbsp;</th>"+
					"<th colspan=2>Visiting</th><th width=10>&nbsp;</th>"+
					"<th colspan=3>IMPs</th><th width=10>&nbsp;</th>"+
					"<th colspan=3>SP</th><th>Boards</th></tr>"+lf);
				for (int i=0;i<durchgang.kaempfe.size();i++)
				{
					KampfNeu4 k=(KampfNeu4)durchgang.kaempfe.elementAt(i);
					if (k.tischreihe==tr+1&&k.flag!=-1)
					{
						if ((k.flag&0x1000)==0) knr++;
						Vector hv=(Vector)teamnamen.elementAt(k.home/klasse.block);
						TeamListeNeu2 tl=(TeamListeNeu2)hv.elementAt(k.home%klasse.block);
						Vector hv2=(Vector)teamnamen.elementAt(k.gast/klasse.block);
						TeamListeNeu2 tl2=(TeamListeNeu2)hv2.elementAt(k.gast%klasse.block);
						int wertung1=((Integer)(((Object[])tl.platz.elementAt(lastdurchgang))[2])).intValue();
						int wertung2=((Integer)(((Object[])tl2.platz.elementAt(lastdurchgang))[2])).intValue();
						String streich="<s>";
						String estreich="</s>";
						String fstr=" id=g";
						// Matches that are not fully scored get an id=g attribute on their links
						// and most cells, which lets the stylesheet mark them.
						if (k.anzbdgescort==k.anzboards) fstr="";
						if (((durchgang.modus&1)==1||(durchgang.modus&1)==0)&&(wertung1==0&&wertung2==0))
						{
							streich="";
							estreich="";
						}
						
						if (tl.teamnummer>0&&tl2.teamnummer>0)
						{
							String tstr=tl.spielername[0];
							if (tl.npc.length()>0) tstr=tl.npc;
							if (tl.teamname.length()>0) tstr=tl.teamname;
							tstr=StringToHtml.konvert(tstr);
							out.writeBytes("<tr>");
							if (linkmod2)
							{
								if (parent.turnier.maxKlasse>1)
									streich="<a href=\""+linkdat+"_teameinzel_k"+aktKlasse+"_t"+tl.teamnummer+".html\" "+fstr+">"+streich;
								else
									streich="<a href=\""+linkdat+"_teameinzel_t"+tl.teamnummer+".html\" "+fstr+">"+streich;
								estreich+="</a>";
							}
							if (tl.bemerkungen[0].indexOf("[F:")>=0 && tl.bemerkungen[0].indexOf("]",tl.bemerkungen[0].indexOf("[F:"))>=0)
							{
								// <img src="xyz.bmp" height=18 alt="" border=0>
								int hindex=tl.bemerkungen[0].indexOf("[F:");
								// Takes the text between "[F:" and the next "]" as an image file
								// name under images/. A "[F:" without a following "]" gives no image.
								String strh=tl.bemerkungen[0].substring(hindex+3);
								hindex=strh.indexOf("]");
								strh=strh.substring(0,hindex);
								out.writeBytes("<td><img src=\"images/"+strh+"\" height=18 alt=\"\" border=0></td>"+
									"<td>"+streich+tstr+estreich+"</td>");
							}
							else
								out.writeBytes("<td></td><td>"+streich+tstr+estreich+"</td>");

							out.writeBytes("<td align=center"+fstr+">-</td>");
							String tstr2=tl2.spielername[0];
							if (tl2.npc.length()>0) tstr2=tl2.npc;
							if (tl2.teamname.length()>0) tstr2=tl2.teamname;
							tstr2=StringToHtml.konvert(tstr2);
							// The visiting team's link is rebuilt from scratch. The "<s>" check
							// keeps the strike-through state decided earlier, before estreich gets
							// its anchor close.
							if (linkmod2)
							{
								if (parent.turnier.maxKlasse>1)
								{
									if (streich.indexOf("<s>")>=0)
										streich="<a href=\""+linkdat+"_teameinzel_k"+aktKlasse+"_t"+tl2.teamnummer+".html\" "+fstr+"><s>";
									else
										streich="<a href=\""+linkdat+"_teameinzel_k"+aktKlasse+"_t"+tl2.teamnummer+".html\" "+fstr+">";
								}
								else
								{
									if (streich.indexOf("<s>")>=0)
										streich="<a href=\""+linkdat+"_teameinzel_t"+tl2.teamnummer+".html\" "+fstr+"><s>";
									else
										streich="<a href=\""+linkdat+"_teameinzel_t"+tl2.teamnummer+".html\" "+fstr+">";
								}	
								if (estreich.indexOf("<s>")>=0)
									estreich+="<s></a>";
								else
									estreich+="</a>";
							}
							else
							{
								if (streich.indexOf("<s>")>=0)
									streich="<s>";
								else
									streich="";
								if (estreich.indexOf("<s>")>=0)
									estreich+="<s>";
								else
									estreich+="";
							}
							if (tl2.bemerkungen[0].indexOf("[F:")>=0 && tl2.bemerkungen[0].indexOf("]",tl2.bemerkungen[0].indexOf("[F:"))>=0)
							{
								// <img src="xyz.bmp" height=18 alt="" border=0>
								int hindex=tl2.bemerkungen[0].indexOf("[F:");
								String strh=tl2.bemerkungen[0].substring(hindex+3);
								hindex=strh.indexOf("]");
								strh=strh.substring(0,hindex);
								out.writeBytes("<td><img src=\"images/"+strh+"\" height=18 alt=\"\" border=0></td>"+
									"<td>"+streich+tstr2+estreich+"</td>");
							}
							else
								out.writeBytes("<td></td><td>"+streich+tstr2+estreich+"</td>");

							out.writeBytes("<td></td>");
							if (linkmod&&((k.flag&0x1000)==0))
							{
								// A complete round links to segment 1. Otherwise the segment is
								// computed from the boards played: with anzbdjekampf 24 and
								// anzsegmente 3 each segment has 8 boards, so anzboards 10 gives
								// (9/8)+1 = 2, and anzboards 0 gives 1.
								if (kampfkomplett)
								{
									if (parent.turnier.maxKlasse>1)
									{
										if (streich.indexOf("<s>")>=0)
											streich="<a href=\""+linkdat+"_ke_k"+aktKlasse+"_d"+aktdurchgang+"_s1_k"+knr+".html\" "+fstr+"><s>";
										else
											streich="<a href=\""+linkdat+"_ke_k"+aktKlasse+"_d"+aktdurchgang+"_s1_k"+knr+".html\" "+fstr+">";
									}
									else
									{
										if (streich.indexOf("<s>")>=0)
											streich="<a href=\""+linkdat+"_ke_d"+aktdurchgang+"_s1_k"+knr+".html\" "+fstr+"><s>";
										else
											streich="<a href=\""+linkdat+"_ke_d"+aktdurchgang+"_s1_k"+knr+".html\" "+fstr+">";
									}
								}
								else
								{
								if (parent.turnier.maxKlasse>1)
								{
									if (streich.indexOf("<s>")>=0)
										streich="<a href=\""+linkdat+"_ke_k"+aktKlasse+"_d"+aktdurchgang+
											"_s"+((Math.max(0,k.anzboards-1)/(durchgang.anzbdjekampf/durchgang.anzsegmente))+1)+
											"_k"+knr+".html\" "+fstr+"><s>";
									else
										streich="<a href=\""+linkdat+"_ke_k"+aktKlasse+"_d"+aktdurchgang+
											"_s"+((Math.max(0,k.anzboards-1)/(durchgang.anzbdjekampf/durchgang.anzsegmente))+1)+
											"_k"+knr+".html\" "+fstr+">";
								}
								else
								{
									if (streich.indexOf("<s>")>=0)
										streich="<a href=\""+linkdat+"_ke_d"+aktdurchgang+
											"_s"+((Math.max(0,k.anzboards-1)/(durchgang.anzbdjekampf/durchgang.anzsegmente))+1)+
											"_k"+knr+".html\" "+fstr+"><s>";
									else
										streich="<a href=\""+linkdat+"_ke_d"+aktdurchgang+
											"_s"+((Math.max(0,k.anzboards-1)/(durchgang.anzbdjekampf/durchgang.anzsegmente))+1)+
											"_k"+knr+".html\" "+fstr+">";
								}	
								}	
								if (estreich.indexOf("<s>")>=0)
									estreich+="<s></a>";
								else
									estreich+="</a>";
							}
							else
							{
								if (streich.indexOf("<s>")>=0)
									streich="<s>";
								else
									streich="";
								if (estreich.indexOf("<s>")>=0)
									estreich+="<s>";
								else
									estreich+="";
							}

							// A negative IMP value gives a blank cell only when at least one board
							// is counted. With no boards the value is clamped to 0 and shown as
							// "0".
							if (k.impshome1+k.impshome1s!=k.impshome2+k.impshome2s)	
								out.writeBytes("<td align=right>"+streich+dezf.format(k.impshome1/10.0f)+
									" ("+dezf.format(k.impshome2/10.0f)+")"+estreich+" </td>");
							else if (k.impshome1<0&&(k.anzboards+k.anzboardss)!=0)
								out.writeBytes("<td align=right>&nbsp;</td>");
							else
								out.writeBytes("<td align=right"+fstr+">"+streich+dezf.format(Math.max(0,k.impshome1)/10.0f)+estreich+"</td>");

							out.writeBytes("<td align=center"+fstr+"> : </td>");
			
							if (k.impsgast1+k.impsgast1s!=k.impsgast2+k.impsgast2s)	
								out.writeBytes("<td align=right"+fstr+">"+streich+dezf.format(k.impsgast1/10.0f)+
									" ("+dezf.format(k.impsgast2/10.0f)+")"+estreich+" </td>");
							else if (k.impsgast1<0&&(k.anzboards+k.anzboardss)!=0)
								out.writeBytes("<td align=right>&nbsp;</td>");
							else
								out.writeBytes("<td align=right"+fstr+">"+streich+dezf.format(Math.max(0,k.impsgast1)/10.0f)+estreich+"</td>");
		
							if (k.sphome>=0&&((k.flag&0x400)!=0x400))
							{
						    if (k.sphome%10==0)
						    	out.writeBytes("<td></td><td align=right"+fstr+">"+streich+k.sphome/10+estreich+"</td>");
						    else
						    	out.writeBytes("<td></td><td align=right"+fstr+">"+streich+k.sphome/10+","+(k.sphome%10)+estreich+"</td>");
							}
							else
							{
								out.writeBytes("<td></td><td align=right>&nbsp;</td>");
							}
							out.writeBytes("<td align=center"+fstr+"> : </td>");
							if (k.spgast>=0&&((k.flag&0x400)!=0x400))
							{
						    if (k.spgast%10==0)
						    	out.writeBytes("<td align=right"+fstr+">"+streich+k.spgast/10+estreich+"</td>");
						    else
						    	out.writeBytes("<td align=right"+fstr+">"+streich+k.spgast/10+","+(k.spgast%10)+estreich+"</td>");
							}
							else
								out.writeBytes("<td align=right>&nbsp;</td>");

							// The Boards cell shows anzbdgescort plus anzboardss when some result
							// was entered and the home IMPs are non-negative, or when nothing has
							// been scored yet. Otherwise it shows "-".
							if (((k.anzergein>0&&k.impshome1>=0))||k.anzbdgescort==0)
								out.writeBytes("<td align=right"+fstr+">"+(k.anzbdgescort+k.anzboardss)+"</td>");
							else
								out.writeBytes("<td align=right"+fstr+">-</td>");

							out.writeBytes("</tr>"+lf);
						}
						else
						{
							if (tl.teamnummer>0)
							{
								String tstr=tl.spielername[0];
								if (tl.npc.length()>0) tstr=tl.npc;
								if (tl.teamname.length()>0) tstr=tl.teamname;
								tstr=StringToHtml.konvert(tstr);
								out.writeBytes("<tr>");
								if (linkmod2)
								{
									if (parent.turnier.maxKlasse>1)
										streich="<a href=\""+linkdat+"_teameinzel_k"+aktKlasse+"_t"+tl.teamnummer+".html\">"+streich;
									else
										streich="<a href=\""+linkdat+"_teameinzel_t"+tl.teamnummer+".html\">"+streich;
									estreich+="</a>";
								}
								if (tl.bemerkungen[0].indexOf("[F:")>=0 && tl.bemerkungen[0].indexOf("]",tl.bemerkungen[0].indexOf("[F:"))>=0)
								{
									// <img src="xyz.bmp" height=18 alt="" border=0>
									int hindex=tl.bemerkungen[0].indexOf("[F:");
									String strh=tl.bemerkungen[0].substring(hindex+3);
									hindex=strh.indexOf("]");
									strh=strh.substring(0,hindex);
									out.writeBytes("<td><img src=\"images/"+strh+"\" height=18 alt=\"\" border=0></td>"+
										"<td>"+streich+tstr+estreich+"</td>");
								}
								else
									out.writeBytes("<td></td><td>"+streich+tstr+estreich+"</td>");
								// Bye rows follow the same column order as the match rows, but
								// with "Bye" in the visiting name cell and no IMP values.
								out.writeBytes("<td>: </td><td></td><td>Bye</td>");
								out.writeBytes("<td colspan=4>&nbsp;</td>");
								if (streich.indexOf("<s>")>=0)
									streich="<s>";
								else
									streich="";
								if (estreich.indexOf("<s>")>=0)
									estreich+="<s>";
								else
									estreich+="";
								if (k.sphome>=0) 
								{
										out.writeBytes("<td></td><td align=right>"+streich+k.sphome/10+estreich+"</td>");
								}
								else
									out.writeBytes("<td></td><td align=right>&nbsp;</td>");
								out.writeBytes("<td align=center> : </td>");
								if (k.spgast>=0) 
								{
									out.writeBytes("<td align=right>"+streich+k.spgast/10+estreich+"</td>");
								}
								else
									out.writeBytes("<td align=right>&nbsp;</td>");
								out.writeBytes("</tr>"+lf);
							}	
							else if (tl2.teamnummer>0)
							{
								String tstr=tl2.spielername[0];
								if (tl2.npc.length()>0) tstr=tl2.npc;
								if (tl2.teamname.length()>0) tstr=tl2.teamname;
								tstr=StringToHtml.konvert(tstr);
								out.writeBytes("<tr>");
								if (linkmod2)
								{
									if (parent.turnier.maxKlasse>1)
										streich="<a href=\""+linkdat+"_teameinzel_k"+aktKlasse+"_t"+tl2.teamnummer+".html\">"+streich;
									else
										streich="<a href=\""+linkdat+"_teameinzel_t"+tl2.teamnummer+".html\">"+streich;
									estreich+="</a>";
								}
								if (tl2.bemerkungen[0].indexOf("[F:")>=0 && tl2.bemerkungen[0].indexOf("]",tl2.bemerkungen[0].indexOf("[F:"))>=0)
								{
									// <img src="xyz.bmp" height=18 alt="" border=0>
									int hindex=tl2.bemerkungen[0].indexOf("[F:");
									String strh=tl2.bemerkungen[0].substring(hindex+3);
									hindex=strh.indexOf("]");
									strh=strh.substring(0,hindex);
									out.writeBytes("<td><img src=\"images/"+strh+"\" height=18 alt=\"\" border=0></td>"+
										"<td>"+streich+tstr+estreich+"</td>");
								}
								else
									out.writeBytes("<td></td><td>"+streich+tstr+estreich+"</td>");
								out.writeBytes("<td>: </td><td></td><td>Bye</td>");
								out.writeBytes("<td colspan=4>&nbsp;</td>");
								if (streich.indexOf("<s>")>=0)
									streich="<s>";
								else
									streich="";
								if (estreich.indexOf("<s>")>=0)
									estreich+="<s>";
								else
									estreich+="";
								if (k.spgast>=0)
								{
									out.writeBytes("<td></td><td align=right>"+streich+k.spgast/10+estreich+"</td>");
								}
								else
								{
									out.writeBytes("<td align=right>&nbsp;</td>");
								}
								out.writeBytes("<td align=center> : </td>");
								if (k.sphome>=0) 
								{
									out.writeBytes("<td align=right>"+streich+k.sphome/10+estreich+"</td>");
								}
								else
								{
									out.writeBytes("<td></td><td align=right>&nbsp;</td>");
								}
								out.writeBytes("</tr>"+lf);
							}
						}
					}
				}
				out.writeBytes("</table></td>");
				out.flush();	
			}
			out.writeBytes("</tr>"+lf);

			// Penalty text is collected per block index i and written as one cell per table
			// column, so block i's penalties appear under column i.
			String[] strafstr=new String[anztr];
			for (int i=0;i<anztr;i++) strafstr[i]="";
			boolean strafflag=false;
			for (int i=0;i<teamnamen.size();i++)
			{
				Vector hv=(Vector)teamnamen.elementAt(i);
				for (int j=1;j<hv.size();j++)
				{
					TeamListeNeu tl=(TeamListeNeu)hv.elementAt(j);
					Object[] pla=(Object[])tl.platz.elementAt(aktdurchgang);
					if (((Integer)pla[8]).intValue()>0)
					{
						String tstr=tl.spielername[0];
						if (tl.npc.length()>0) tstr=tl.npc;
						if (tl.teamname.length()>0) tstr=tl.teamname;
						tstr=StringToHtml.konvert(tstr);
						if ((" "+parent.turnier.name+" ").indexOf("Bonn Nations Cup")>=0)
							strafstr[i]+="<tr><td>Team "+tstr+": "+ dform.format(((Integer)pla[8]).intValue()/100.0f)+
								" VP Penalty "+pla[9]+"</td></tr>"+lf;
						else
							strafstr[i]+="<tr><td>Team "+tstr+": "+dform.format(((Integer)pla[8]).intValue()/100.0f)+
							" SP Abzug wg. "+pla[9]+"</td></tr>"+lf;
						strafflag=true;
					}
				}
			}
			if (strafflag)
			{
				out.writeBytes("<tr>");
				for (int i=0;i<anztr;i++)
				{
					out.writeBytes("<td><table>"+
						strafstr[i]+
						"</table></td>");
				}
				out.writeBytes("</tr>"+lf);
			}

			out.writeBytes("</table></center>"+lf);
			out.flush();
			// The closing script assumes the top frame defines starttimer, aktiv, neuladen and the
			// "2" variants. A complete round stops the first timer and, if later rounds exist,
			// starts the second one. An incomplete round stops the second timer and starts the
			// first one if it is not running yet.
			if (kampfkomplett)
			{
				out.writeBytes("<script>"+lf+
					"if (top.starttimer==1)"+lf+"{"+lf+"top.window.clearInterval(top.aktiv);top.starttimer=0;"+lf);
				if (aktdurchgang<klasse.durchgaenge)	
				out.writeBytes("top.aktiv2 = top.window.setInterval(\"top.neuladen2()\","+parent.mer.dein.liverefrashtime+");"+lf+"top.starttimer2=1;"+lf);
				out.writeBytes("}"+lf+"</script>"+lf);
			}
			else
			{
				out.writeBytes("<script>"+lf+
					"if (top.starttimer2==1){top.window.clearInterval(top.aktiv2);top.starttimer2=0;} if (top.starttimer==0)"+lf
					+"{"+lf+"top.aktiv = top.window.setInterval(\"top.neuladen()\","+parent.mer.dein.liverefrashtime+");"+lf+"top.starttimer=1;"+lf+"}"+lf+
					"</script>"+lf);
			}			
		}
		catch (IOException ioe)
		{
			bret=false;
		}	
		return bret;
	}	

	/**
	 * Builds the on-screen grid with eleven GridBag columns: 0 to 2 home/dash/visiting, 3 spacer,
	 * 4 to 6 IMPs, 7 spacer, 8 to 10 SP. Two header rows come first, then one row per shown match.
	 * The single constraints object c is reused, so every field a cell depends on is set again
	 * before setConstraints.
	 */
	private JPanel getkampfpane()
	{
		JPanel bpane=new JPanel();
   	bpane.setBackground(Color.white);
   	GridBagLayout gridbag=new GridBagLayout();
   	GridBagConstraints c=new GridBagConstraints();
    bpane.setLayout(gridbag);
    int zeile=0;

    JLabel k1l=new JLabel("Kampf",JLabel.CENTER);
    k1l.setFont(f2);k1l.setOpaque(true);k1l.setBorder(BorderFactory.createMatteBorder(1,1,0,0,Color.black));
    c.gridx=0;
    c.gridy=zeile;
    c.gridwidth=3;
    c.weightx=0.0;
    c.insets=new Insets(0,0,0,0);
    c.fill=GridBagConstraints.HORIZONTAL;
    gridbag.setConstraints(k1l,c);
   	bpane.add(k1l);

   	JLabel l1kkl=new JLabel(" ",JLabel.CENTER);
    l1kkl.setFont(f2);l1kkl.setOpaque(true);l1kkl.setBorder(BorderFactory.createMatteBorder(1,0,0,0,Color.black));
	c.gridx=3;
    c.gridy=zeile;
    c.gridwidth=1;
    c.weightx=1.0;
    c.insets=new Insets(0,0,0,0);
    c.fill=GridBagConstraints.HORIZONTAL;
    gridbag.setConstraints(l1kkl,c);
   	bpane.add(l1kkl);			

	JLabel k2l=new JLabel("Siegpunkte",JLabel.CENTER);
    k2l.setFont(f2);k2l.setOpaque(true);
    k2l.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(1,0,0,1,Color.black),BorderFactory.createEmptyBorder(0,10,0,0)));
    c.gridx=8;
    c.gridy=zeile;
    c.gridwidth=3;
    c.weightx=0.0;
    c.insets=new Insets(0,0,0,0);
    c.fill=GridBagConstraints.HORIZONTAL;
    gridbag.setConstraints(k2l,c);
   	bpane.add(k2l);
	
   	JLabel l2kkl=new JLabel(" ",JLabel.CENTER);
    	l2kkl.setFont(f2);l2kkl.setOpaque(true);l2kkl.setBorder(BorderFactory.createMatteBorder(1,0,0,0,Color.black));
	c.gridx=7;
    c.gridy=zeile;
    c.gridwidth=1;
    c.weightx=1.0;
    c.insets=new Insets(0,0,0,0);
    c.fill=GridBagConstraints.HORIZONTAL;
    gridbag.setConstraints(l2kkl,c);
   	bpane.add(l2kkl);

	JLabel k3l=new JLabel("IMPs",JLabel.CENTER);
    k3l.setFont(f2);k3l.setOpaque(true);k3l.setBorder(BorderFactory.createMatteBorder(1,0,0,0,Color.black));
    c.gridx=4;
    c.gridy=zeile;
    c.gridwidth=3;
    c.weightx=0.0;
    c.insets=new Insets(0,0,0,0);
    c.anchor=GridBagConstraints.CENTER;
    c.fill=GridBagConstraints.HORIZONTAL;
    gridbag.setConstraints(k3l,c);
   	bpane.add(k3l);
   	// For score types 3 and 4 the IMP header and value labels stay in the layout but are hidden,
   	// so the columns keep their positions.
   	if (klasse.scoreart==3||klasse.scoreart==4)
		k3l.setVisible(false);

   	zeile++;

	JLabel hkl=new JLabel("Home",JLabel.CENTER);
    hkl.setFont(f2);hkl.setOpaque(true);hkl.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0,1,1,0,Color.black),BorderFactory.createEmptyBorder(0,8,0,8)));
    c.gridx=0;
    c.gridy=zeile;
    c.gridwidth=1;
    c.weightx=0.3;
    c.insets=new Insets(0,0,0,0);
    c.fill=GridBagConstraints.HORIZONTAL;
    gridbag.setConstraints(hkl,c);
   	bpane.add(hkl);

	JLabel l1kl=new JLabel(" ",JLabel.CENTER);
  	l1kl.setFont(f2);l1kl.setOpaque(true);l1kl.setBorder(BorderFactory.createMatteBorder(0,0,1,0,Color.black));
	c.gridx=1;
    c.gridy=zeile;
    c.gridwidth=1;
    c.weightx=0.3;
    c.insets=new Insets(0,0,0,0);
    c.fill=GridBagConstraints.HORIZONTAL;
    gridbag.setConstraints(l1kl,c);
   	bpane.add(l1kl);

	JLabel gkl=new JLabel("Visiting",JLabel.CENTER);
    gkl.setFont(f2);gkl.setOpaque(true);gkl.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0,0,1,0,Color.black),BorderFactory.createEmptyBorder(0,8,0,8)));
    c.gridx=2;
    c.gridy=zeile;
    c.weightx=0.3;
    c.insets=new Insets(0,0,0,0);
    c.fill=GridBagConstraints.HORIZONTAL;
    gridbag.setConstraints(gkl,c);
   	bpane.add(gkl);

	JLabel l3kkl=new JLabel(" ",JLabel.CENTER);
    l3kkl.setFont(f2);l3kkl.setOpaque(true);l3kkl.setBorder(BorderFactory.createMatteBorder(0,0,1,0,Color.black));
	c.gridx=3;
    c.gridy=zeile;
    c.gridwidth=1;
    c.weightx=0.0;
    c.insets=new Insets(0,0,0,0);
    c.fill=GridBagConstraints.HORIZONTAL;
    gridbag.setConstraints(l3kkl,c);
   	bpane.add(l3kkl);			

	JLabel sp1kl=new JLabel("Home",JLabel.CENTER);
    sp1kl.setFont(f2);sp1kl.setOpaque(true);sp1kl.setBorder(BorderFactory.createCompoundBorder(
    	BorderFactory.createMatteBorder(0,0,1,0,Color.black),BorderFactory.createEmptyBorder(0,13,0,8)));
    c.gridx=4;
    c.gridy=zeile;
    c.weightx=0.3;
    c.insets=new Insets(0,0,0,0);
    c.fill=GridBagConstraints.HORIZONTAL;
    gridbag.setConstraints(sp1kl,c);
   	bpane.add(sp1kl);
   	if (klasse.scoreart==3||klasse.scoreart==4)
		sp1kl.setVisible(false);

    JLabel l2kl=new JLabel(" ",JLabel.RIGHT);
    l2kl.setFont(f2);l2kl.setOpaque(true);l2kl.setBorder(BorderFactory.createMatteBorder(0,0,1,0,Color.black));
	c.gridx=5;
    c.gridy=zeile;
    c.gridwidth=1;
    c.weightx=0.3;
    c.insets=new Insets(0,0,0,0);
    c.fill=GridBagConstraints.HORIZONTAL;
    gridbag.setConstraints(l2kl,c);
   	bpane.add(l2kl);			
   	if (klasse.scoreart==3||klasse.scoreart==4)
		l2kl.setVisible(false);

	JLabel sp2kl=new JLabel("Visiting",JLabel.CENTER);
    sp2kl.setFont(f2);sp2kl.setOpaque(true);sp2kl.setBorder(BorderFactory.createCompoundBorder(
    	BorderFactory.createMatteBorder(0,0,1,0,Color.black),BorderFactory.createEmptyBorder(0,8,0,8)));
    c.gridx=6;
    c.gridy=zeile;
    c.weightx=0.3;
    c.insets=new Insets(0,0,0,0);
    c.fill=GridBagConstraints.HORIZONTAL;
    gridbag.setConstraints(sp2kl,c);
   	bpane.add(sp2kl);
   	if (klasse.scoreart==3||klasse.scoreart==4)
		sp2kl.setVisible(false);

   	JLabel l4kkl=new JLabel(" ",JLabel.CENTER);
    l4kkl.setFont(f2);l4kkl.setOpaque(true);l4kkl.setBorder(BorderFactory.createMatteBorder(0,0,1,0,Color.black));
	c.gridx=7;
    c.gridy=zeile;
    c.gridwidth=1;
    c.weightx=0.3;
    c.insets=new Insets(0,0,0,0);
    c.fill=GridBagConstraints.HORIZONTAL;
    gridbag.setConstraints(l4kkl,c);
   	bpane.add(l4kkl);			

	JLabel imp1kl=new JLabel("Home",JLabel.CENTER);
    imp1kl.setFont(f2);imp1kl.setOpaque(true);imp1kl.setBorder(BorderFactory.createCompoundBorder(
    	BorderFactory.createMatteBorder(0,0,1,0,Color.black),BorderFactory.createEmptyBorder(0,18,0,8)));
    c.gridx=8;
    c.gridy=zeile;
    c.weightx=0.3;
    c.insets=new Insets(0,0,0,0);
    c.fill=GridBagConstraints.HORIZONTAL;
    gridbag.setConstraints(imp1kl,c);
    bpane.add(imp1kl);

	JLabel l3kl=new JLabel(" ",JLabel.RIGHT);
    l3kl.setFont(f2);l3kl.setOpaque(true);l3kl.setBorder(BorderFactory.createMatteBorder(0,0,1,0,Color.black));
	c.gridx=9;
    c.gridy=zeile;
    c.gridwidth=1;
    c.weightx=0.3;
    c.insets=new Insets(0,0,0,0);
    c.fill=GridBagConstraints.HORIZONTAL;
    gridbag.setConstraints(l3kl,c);
   	bpane.add(l3kl);

	JLabel imp2kl=new JLabel("Visiting",JLabel.CENTER);
    imp2kl.setFont(f2);imp2kl.setOpaque(true);imp2kl.setBorder(BorderFactory.createCompoundBorder(
    	BorderFactory.createMatteBorder(0,0,1,1,Color.black),BorderFactory.createEmptyBorder(0,8,0,8)));
    c.gridx=10;
    c.gridy=zeile;
    c.weightx=0.3;
    c.insets=new Insets(0,0,0,0);
    c.fill=GridBagConstraints.HORIZONTAL;
    gridbag.setConstraints(imp2kl,c);
   	bpane.add(imp2kl);

	zeile++;
	// Index of the first match with sandkasten 3. The three matches from there on are treated as
	// one group when the IMP totals below are summed.
	int firstmini=0;
	for (int i=0;i<durchgang.kaempfe.size();i++)
	{
		KampfNeu5 k=(KampfNeu5)durchgang.kaempfe.elementAt(i);
		if (k.flag!=-1)
		{
			// Math.abs lets negative team numbers still index teamnamen. The label text keeps the
			// signed number.
			Vector hv=(Vector)teamnamen.elementAt(Math.abs(k.home)/klasse.block);
			TeamListeNeu tl=(TeamListeNeu)hv.elementAt(Math.abs(k.home)%klasse.block);
			String tstr=tl.spielername[0];
			if (tl.npc.length()>0) tstr=tl.npc;
			if (tl.teamname.length()>0) tstr=tl.teamname;
			if (tstr.length()>0) tstr="("+tstr+") ";
			JLabel hl=new JLabel(tstr+k.home,JLabel.RIGHT);
			hl.setFont(f3);
			c.gridx=0;
			c.gridy=zeile;
			c.weightx=0.0;
			c.insets=new Insets(0,8,0,8);
			c.anchor=GridBagConstraints.WEST;
			c.fill=GridBagConstraints.HORIZONTAL;
			c.gridwidth=1;
			// A match with sandkasten 3 spans columns 0 to 2, centered, and its dash and visiting
			// labels are left empty or not added.
			if (k.sandkasten==3)
			{
				c.gridwidth=3;
				c.fill=GridBagConstraints.NONE;
				c.anchor=GridBagConstraints.CENTER;
			}
			gridbag.setConstraints(hl,c);
			bpane.add(hl);

			JLabel t1l=new JLabel("-",JLabel.RIGHT);
			t1l.setFont(f3);
			if (k.sandkasten!=3)
			{
				c.gridx=1;
				c.gridy=zeile;
				c.weightx=0.0;
				c.insets=new Insets(0,5,0,5);
				c.fill=GridBagConstraints.HORIZONTAL;
				gridbag.setConstraints(t1l,c);
				bpane.add(t1l);
			}
			
			// A side whose team number is negative is shown as "bye", and the dash between the
			// teams is cleared.
			if (tl.teamnummer<0)
			{
				hl.setText("bye");
				t1l.setText("");
			}	
			Vector hv2=(Vector)teamnamen.elementAt(Math.abs(k.gast)/klasse.block);
			TeamListeNeu tl2=(TeamListeNeu)hv2.elementAt(Math.abs(k.gast)%klasse.block);
			String tstr2=tl2.spielername[0];
			if (tl2.npc.length()>0) tstr2=tl2.npc;
			if (tl2.teamname.length()>0) tstr2=tl2.teamname;
			if (tstr2.length()>0) tstr2=" ("+tstr2+")";
			JLabel gl=new JLabel(k.gast+tstr2,JLabel.LEFT);
			if (tl2.teamnummer<0)
			{
				gl.setText("bye");
				t1l.setText("");
			}	
			if (k.sandkasten==3)
			{
				gl.setText("");
				t1l.setText("");
			}	
			gl.setFont(f3);
			c.gridx=2;
			c.gridy=zeile;
			c.weightx=0.0;
			c.insets=new Insets(0,8,0,8);
			c.fill=GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(gl,c);
			bpane.add(gl);

			JLabel sp1l=new JLabel("",JLabel.RIGHT);
			if (k.sandkasten==3&&firstmini==0)
				firstmini=i;

			if (klasse.scoreart==2)
			{
				if (k.sphome>=0)
					sp1l.setText(dform.format((k.sphome%3000)/100.0f)+"");
				// For score type 2, a positive multiple of 3000 (or sandkasten above 1 other than
				// 3) shows "Halb" here. The visiting cell then shows "zeit", so the pair reads
				// "Halbzeit" across the two cells.
				if ((k.sphome>0&&k.sphome%3000==0)||(k.sandkasten>1&&k.sandkasten!=3))
					sp1l.setText("Halb");
			}
			else
			{
				// Tenths are shown with a comma, keeping only the last two digits of the whole
				// part: sphome 2175 gives 217 % 100 = 17 plus ",5", so "17,5". Positive values
				// whose reduced whole part is 0, such as 1000, turn into "Halb".
				if (k.sphome>=0&&k.sphome%10==0)
					sp1l.setText(""+(k.sphome/10)%100);
				if (k.sphome>=0&&k.sphome%10>0)
					sp1l.setText(""+(k.sphome/10)%100+","+(k.sphome%10));
				if ((k.sphome>0&&(k.sphome/10)%100==0)||(k.sandkasten>1&&k.sandkasten!=3))
					sp1l.setText("Halb");
			}	
			// For a knockout match the home SP cell becomes a three-column "nach N Boards" note,
			// and no visiting SP cell is added.
			if (k.iskokampf)
			{
				if (k.anzbdgescort>=0)
					sp1l.setText("nach "+(k.anzboardss+k.anzbdgescort)+" Boards ");
				else
					sp1l.setText("nach "+k.anzboardss+" Boards ");
					
			}
			sp1l.setFont(f3);
			c.gridx=8;
			c.gridy=zeile;
			c.weightx=0.0;
			c.insets=new Insets(0,0,0,13);
			c.fill=GridBagConstraints.HORIZONTAL;
			if (k.iskokampf) c.gridwidth=3;
			if (k.sandkasten==3)
			{
				c.gridwidth=3;
				c.fill=GridBagConstraints.NONE;
				c.anchor=GridBagConstraints.CENTER;
			}
			gridbag.setConstraints(sp1l,c);
			bpane.add(sp1l);
			c.gridwidth=1;

			if (!k.iskokampf)
			{
				JLabel t2l=new JLabel("-",JLabel.RIGHT);
				if (k.gast<0||k.home<0||k.sandkasten==3) t2l.setText("");
				t2l.setFont(f3);
				c.gridx=9;
				c.gridy=zeile;
				c.weightx=0.0;
				c.insets=new Insets(0,5,0,5);
				c.fill=GridBagConstraints.HORIZONTAL;
				gridbag.setConstraints(t2l,c);
				bpane.add(t2l);

				JLabel sp2l=new JLabel("",JLabel.RIGHT);
				if (k.spgast>=0&&k.sandkasten!=3)
				{
					if (klasse.scoreart==2)
					{
						if (k.spgast>=0) sp2l.setText(dform.format((k.spgast%3000)/100.0f)+"");
					}
					else
					{	
						if (k.spgast%10==0)
							sp2l.setText(""+(k.spgast/10)%100);
						else
							sp2l.setText(""+(k.spgast/10)%100+","+(k.spgast%10));
					}
				}
				if (klasse.scoreart==2)
				{
					if ((k.spgast>0&&k.spgast%3000==0)||(k.sandkasten>1&&k.sandkasten!=3))
						sp2l.setText("zeit");
				}
				else	
					if (((k.sphome>0&&(k.sphome/10)%100==0)||(k.sandkasten>1&&k.sandkasten!=3))&&((k.spgast>0&&(k.spgast/10)%100==0)||(k.sandkasten>1&&k.sandkasten!=3)))
						sp2l.setText("zeit");
				if (k.iskokampf)
					sp2l.setText((k.anzboardss+k.anzbdgescort)+ " Boards");
				sp2l.setFont(f3);
				c.gridx=10;
				c.gridy=zeile;
				c.weightx=0.0;
				c.insets=new Insets(0,0,0,13);
				c.anchor=GridBagConstraints.WEST;
				c.fill=GridBagConstraints.HORIZONTAL;
				gridbag.setConstraints(sp2l,c);
				bpane.add(sp2l);
			}
			JLabel imp1l=new JLabel("",JLabel.RIGHT);
			if (k.impshome1>=0)
			{
				// IMP labels add the s-parts to the base values before formatting, and show the
				// second sum in brackets when the sums differ.
				if (k.impshome1+k.impshome1s!=k.impshome2+k.impshome2s)	
					imp1l.setText(dezf.format((k.impshome1+k.impshome1s)/10.0f)+"("+dezf.format((k.impshome2+k.impshome2s)/10.0f)+")");
				else
					imp1l.setText(""+dezf.format((k.impshome1+k.impshome1s)/10.0f));
					
				// For a sandkasten 3 match the home IMPs are summed with the visiting IMPs of
				// every match in the three-match group whose gast equals this home. A detail line
				// with the single results is placed in the extra row below.
				if (k.sandkasten==3)
				{
					int helpimp=k.impshome1+k.impshome1s;
					String imph="";
					for (int j=0;j<3;j++)
					{
						KampfNeu5 kh=(KampfNeu5)durchgang.kaempfe.elementAt(firstmini+j);
						if (kh.gast==k.home)
						{
							helpimp+=(kh.impsgast2+kh.impsgast2s);
							imph=""+dezf.format((kh.impsgast2+kh.impsgast2s)/10.0f)+" - "+
								dezf.format((kh.impshome2+kh.impshome2s)/10.0f)+")";
						}
					}	
					imp1l.setText(""+dezf.format(helpimp/10.0f));
					JLabel imp1lh=new JLabel("",JLabel.RIGHT);
					imp1lh.setText(" ("+dezf.format((k.impshome1+k.impshome1s)/10.0f)+" - "+dezf.format((k.impsgast1+k.impsgast1s)/10.0f)+" ; "+imph+"  ");
					imp1lh.setFont(f3);
					c.gridx=4;
					c.gridy=zeile+1;
					c.weightx=0.0;
					c.insets=new Insets(0,0,0,13);
					c.gridwidth=3;
					c.fill=GridBagConstraints.NONE;
					c.anchor=GridBagConstraints.EAST;
					gridbag.setConstraints(imp1lh,c);
					bpane.add(imp1lh);
				}
			}
			imp1l.setFont(f3);
			c.gridx=4;
			c.gridy=zeile;
			c.weightx=0.0;
			c.gridwidth=1;
			c.insets=new Insets(0,0,0,13);
			c.fill=GridBagConstraints.HORIZONTAL;
			c.anchor=GridBagConstraints.EAST;
			gridbag.setConstraints(imp1l,c);
			bpane.add(imp1l);
			if (klasse.scoreart==3||klasse.scoreart==4)
				imp1l.setVisible(false);

			JLabel t3l=new JLabel("-",JLabel.RIGHT);
			t3l.setFont(f3);
			c.gridx=5;
			c.gridy=zeile;
			c.weightx=0.0;
			c.insets=new Insets(0,5,0,5);
			c.fill=GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(t3l,c);
			bpane.add(t3l);
			if (klasse.scoreart==3||klasse.scoreart==4)
				t3l.setVisible(false);

			JLabel imp2l=new JLabel("",JLabel.RIGHT);
			if (k.impsgast1>=0)
			{
				if (k.impsgast1+k.impsgast1s!=k.impsgast2+k.impsgast2s)	
					imp2l.setText(dezf.format((k.impsgast1+k.impsgast1s)/10.0f)+"("+dezf.format((k.impsgast2+k.impsgast2s)/10.0f)+")");
				else
					imp2l.setText(""+dezf.format((k.impsgast1+k.impsgast1s)/10.0f));
				if (k.sandkasten==3)
				{
					int helpimp=k.impsgast1+k.impsgast1s;
					for (int j=0;j<3;j++)
					{
						KampfNeu5 kh=(KampfNeu5)durchgang.kaempfe.elementAt(firstmini+j);
						if (kh.gast==k.home)
						{
							helpimp+=(kh.impshome2+kh.impshome2s);
						}
					}	
					imp2l.setText(""+dezf.format(helpimp/10.0f));
				}
			}
			imp2l.setFont(f3);
			c.gridx=6;
			c.gridy=zeile;
			c.weightx=0.0;
			c.insets=new Insets(0,0,0,13);
			c.gridwidth=1;
			c.anchor=GridBagConstraints.EAST;
			c.fill=GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(imp2l,c);
			bpane.add(imp2l);
			if (klasse.scoreart==3||klasse.scoreart==4)
				imp2l.setVisible(false);

			zeile++;
			// A sandkasten 3 match takes two grid rows because of its detail line.
			if (k.sandkasten==3) zeile++;
		}
	}

    bpane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.black),bpane.getBorder()));
   	return bpane;
	}

  /**
   * Builds the penalty panel: one row per team with a platz entry for this round and a positive
   * column 8, plus optional weighting and bonus notes. It returns null when there is no row at
   * all, and getanz then leaves the panel out.
   */
  public JPanel getstrafpane()
  {
    JPanel bpane2=new JPanel();
    bpane2.setBackground(Color.white);
    GridBagLayout gridbag2=new GridBagLayout();
   	GridBagConstraints c2=new GridBagConstraints();
    bpane2.setLayout(gridbag2);
    int zeile2=0;
    for (int i=0;i<teamnamen.size();i++)
		{
			Vector hv=(Vector)teamnamen.elementAt(i);
			for (int j=0;j<hv.size();j++)
			{
				TeamListeNeu tl=(TeamListeNeu)hv.elementAt(j);
				// The size check skips teams that have no entry for this round yet. This inner
				// loop starts at index 0 of each block, while the export and print loops start at
				// 1.
				if (tl.platz.size()>aktdurchgang)
				{
					Object[] pla=(Object[])tl.platz.elementAt(aktdurchgang);
					if (((Integer)pla[8]).intValue()>0)
					{
						JLabel l1=new JLabel("Teamnr. "+tl.teamnummer+": ");
						l1.setFont(f3);
				    	c2.gridx=0;
				    	c2.gridy=zeile2;
				    	c2.weightx=0.0;
				    	c2.gridwidth=1;
				    	c2.insets=new Insets(0,0,0,10);
				    	c2.anchor=GridBagConstraints.WEST;
						c2.fill=GridBagConstraints.NONE;
				    	gridbag2.setConstraints(l1,c2);
				    	bpane2.add(l1);

						JLabel l2=new JLabel(dform.format(((Integer)pla[8]).intValue()/100.0f)+" SP Strafe ");
						l2.setFont(f3);
				    	c2.gridx=1;
				    	c2.gridy=zeile2;
				    	c2.weightx=0.0;
				    	c2.insets=new Insets(0,0,0,5);
						c2.fill=GridBagConstraints.HORIZONTAL;
				    	gridbag2.setConstraints(l2,c2);
				    	bpane2.add(l2);

						JLabel l3=new JLabel("wg. "+(String)pla[9]);
						l3.setFont(f3);
				    	c2.gridx=2;
				    	c2.gridy=zeile2;
				    	c2.weightx=0.0;
				    	c2.insets=new Insets(0,0,0,30);
						c2.fill=GridBagConstraints.HORIZONTAL;
				    	gridbag2.setConstraints(l3,c2);
				    	bpane2.add(l3);

						zeile2++;
					}
				}
			}	
		}
		if (klasse.kampfgewichtung!=100) 
		{
			JLabel bonl=new JLabel("<html>Alle Ergebnisse werden mit einer Gewichtung von "+klasse.kampfgewichtung+" % in die Ergebnisliste übernommen.</html>");
	    	c2.gridx=0;
	    	c2.gridy=zeile2;
	    	c2.weightx=0.0;
	    	c2.gridwidth=3;
	    	c2.insets=new Insets(10,0,10,30);
			c2.fill=GridBagConstraints.HORIZONTAL;
	    	gridbag2.setConstraints(bonl,c2);
	    	bpane2.add(bonl);
			zeile2++;
		}
		if (klasse.bonusspjekampf>0) 
		{
			JLabel bonl=new JLabel("Alle Teams erhalten je Kampf einen \"Klassenbonus\" von "+klasse.bonusspjekampf+" Siegpunkten");
	    	c2.gridx=0;
	    	c2.gridy=zeile2;
	    	c2.weightx=0.0;
	    	c2.gridwidth=3;
	    	c2.insets=new Insets(10,0,10,30);
			c2.fill=GridBagConstraints.HORIZONTAL;
	    	gridbag2.setConstraints(bonl,c2);
	    	bpane2.add(bonl);
			zeile2++;
		}
		bpane2.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.black),bpane2.getBorder()));
		if (zeile2>0)
	    return bpane2;
	  else
	  	return null;
	}

	/**
	 * Two centered lines: the tournament name (with the date unless art is "Liga") and
	 * "Kampfergebnisse". The line adds the class name when there are several classes, and the
	 * round when the class has several rounds.
	 */
	private JPanel gettitelpane()
	{
		JPanel tpane=new JPanel();
		tpane.setLayout(new BoxLayout(tpane,BoxLayout.Y_AXIS));
		JLabel tlb=new JLabel(parent.turnier.name+" vom "+parent.datumstring,JLabel.CENTER);
		if (parent.turnier.art.equals("Liga")) tlb.setText(parent.turnier.name);
		tlb.setFont(f);
		JPanel tpane1=new JPanel();
		tpane1.add(tlb);
		tpane.add(tpane1);
		String kstr="";
		if (parent.turnier.maxKlasse>1)
		{
			if (klasse.durchgaenge>1)
				kstr=" "+klasse.bezeichnung+": Runde "+aktdurchgang;
			else
				kstr=" "+klasse.bezeichnung;
		}
		else
		{
			if (klasse.durchgaenge>1)
				kstr=" Runde "+aktdurchgang;
		}
		kstr="Kampfergebnisse"+kstr;
		JLabel klb=new JLabel(kstr,JLabel.CENTER);
		klb.setFont(f);
		JPanel tpane2=new JPanel();
		tpane2.add(klb);
		tpane.add(tpane2);
		return tpane;
	}

	/**
	 * Draws one page of the result table. The whole table is laid out for every page, but the page
	 * is shifted up by pi page heights and only the rows inside the clip are drawn. Fonts, column
	 * widths and the centering offset are recomputed on each call.
	 */
	public int print(Graphics g,PageFormat pf,int pi) throws PrinterException
	{
		// The printer asks for pages until this returns NO_SUCH_PAGE, so maxseiten has to grow
		// before the next index is requested.
		if (pi>=maxseiten) return NO_SUCH_PAGE;
		Graphics2D g2=(Graphics2D)g;
		g2.setFont(f);
		int hoch=g2.getFontMetrics().getHeight();
		double height=pf.getImageableHeight();
		double width=pf.getImageableWidth();
		// Usable height per page, without the top and bottom margins. It is the step for the page
		// offset and for the overflow check at the end.
		int vishoch=(int)(height-parent.mer.randoben-parent.mer.randunten);
		int drbreite=0;

		g2.translate(pf.getImageableX(),pf.getImageableY());
		g2.setColor(Color.black);

		// The vertical shift moves page pi up by pi times (vishoch minus imageableY and top
		// margin). With vishoch 700, a top offset of 40 and pi 1, content at y 700 to 1400 moves
		// up by 660.
		g2.translate(parent.mer.randlinks-pf.getImageableX(),-vishoch*pi+(pf.getImageableY()+parent.mer.randoben)*pi);
		drbreite=(int)(width-parent.mer.randlinks-parent.mer.randrechts);
		
		int ypos=(int)parent.mer.randoben; 
		
		//logos aufbereiten
		int y0=0;
		// The logos are centered on the tallest enabled image height: left logo at x 10, middle
		// logo centered in drbreite, right logo 5 points from the right edge. The title then
		// starts below that height.
		if (printkopf)
		{
			System.out.println("Drucke Werbung");
			int maxhoch=0;
			if (mer.dein.img1print) maxhoch=Math.max(maxhoch,mer.dein.img1hoch);
			if (mer.dein.img2print) maxhoch=Math.max(maxhoch,mer.dein.img2hoch);
			if (mer.dein.img3print) maxhoch=Math.max(maxhoch,mer.dein.img3hoch);

			if (mer.dein.img1print&&kopfimage1!=null)
				g2.drawImage(kopfimage1,10,(maxhoch-mer.dein.img1hoch)/2+5,this);
		
			if (mer.dein.img2print&&kopfimage2!=null) 
				g2.drawImage(kopfimage2,(drbreite-kopfimage2.getWidth(this))/2,(maxhoch-mer.dein.img2hoch)/2+5,this);
			
			if (mer.dein.img3print&&kopfimage3!=null) 
				g2.drawImage(kopfimage3,drbreite-kopfimage3.getWidth(this)-5,(maxhoch-mer.dein.img3hoch)/2+5,this);

			if (mer.dein.img1print||mer.dein.img2print||mer.dein.img3print) y0=maxhoch;
		}
		ypos+=y0;

		String str=parent.turnier.name+" vom "+parent.datumstring;
		if (parent.turnier.art.equals("Liga")) str=parent.turnier.name;
		// The title font is reduced in 0.1-point steps from the base size until the title fits
		// into drbreite.
		Font f7=f.deriveFont(f.getSize2D());
		while (drbreite<g2.getFontMetrics(f7).stringWidth(str))
			f7=f.deriveFont(f7.getSize2D()-0.1f);
		g2.setFont(f7);
		g2.drawString(str,(drbreite-g2.getFontMetrics().stringWidth(str))/2,ypos);
		ypos+=hoch+5;

		if (parent.turnier.maxKlasse>1)
		{
			if (klasse.durchgaenge>1)
			{
				if (halbzeit.isSelected())
					str=klasse.bezeichnung+": Halbzeitergebnisse Runde "+aktdurchgang;
				else
					str=klasse.bezeichnung+": Ergebnisse Runde "+aktdurchgang;
			}
			else
			{	
				if (halbzeit.isSelected())
					str=klasse.bezeichnung+": Halbzeitergebnisse";
				else
					str=klasse.bezeichnung+": Ergebnisse";
			}	
		}
		else
		{
			if (klasse.durchgaenge>1)
			{
				if (halbzeit.isSelected())
					str="Halbzeitergebnisse Runde "+aktdurchgang;
				else
					str="Ergebnisse Runde "+aktdurchgang;
			}
			else
			{	
				if (halbzeit.isSelected())
					str="Halbzeitergebnisse";
				else
					str="Ergebnisse";
			}	
		}
		g2.drawString(str,(drbreite-g2.getFontMetrics().stringWidth(str))/2,ypos);
		ypos+=hoch;
		// Column widths: 0 is " - " in the header font, 1 the widest team label, 2 the widest IMP
		// text, 3 the widest SP text, 4 and 5 are " - " and " : " in the body font. The row
		// positions below are sums of these.
		int[] xpos=new int[6];
		for (int i=0;i<6;i++) xpos[i]=0;
		
		ypos+=10;

		g2.setFont(f2);
		xpos[0]=g2.getFontMetrics().stringWidth(" - ");	
		xpos[1]=g2.getFontMetrics().stringWidth("Visiting");
		xpos[3]=0;
		xpos[2]=0;

		g2.setFont(f3);
		xpos[4]=g2.getFontMetrics().stringWidth(" - ");	
		xpos[5]=g2.getFontMetrics().stringWidth(" : ");		
		g2.setFont(f4);
		// Team-name width is measured over all entries from index 1 of each block, in the italic
		// row font, including the "(number)" suffix.
		for (int i=0;i<teamnamen.size();i++)
		{
			Vector hv=(Vector)teamnamen.elementAt(i);
			for (int j=1;j<hv.size();j++)
			{
				TeamListeNeu tl=(TeamListeNeu)hv.elementAt(j);
				String tst=tl.spielername[0];
				if (tl.npc.length()>0) tst=tl.npc;
				if (tl.teamname.length()>0) tst=tl.teamname;
				xpos[1]=Math.max(xpos[1],g2.getFontMetrics().stringWidth(tst+" ("+tl.teamnummer+")"));
			}
		}

		int xma=xpos[1];
		g2.setFont(f3);
		for (int i=0;i<durchgang.kaempfe.size();i++)
		{
			KampfNeu4 k=(KampfNeu4)durchgang.kaempfe.elementAt(i);
			xpos[1]=Math.max(xpos[1],g2.getFontMetrics().stringWidth("Team-Nr.: "+k.home+" ("+k.home+")"));
			xpos[1]=Math.max(xpos[1],g2.getFontMetrics().stringWidth("Team-Nr.: "+k.gast+" ("+k.gast+")"));
			xpos[2]=Math.max(xpos[2],g2.getFontMetrics().stringWidth(dezf.format((k.impshome1+k.impshome1s)/10.0f)+")"));
			xpos[2]=Math.max(xpos[2],g2.getFontMetrics().stringWidth(dezf.format((k.impsgast1+k.impsgast1s)/10.0f)+")"));
			// For score types 3 and 4 the IMP column width is forced to 0 because those columns
			// are not drawn.
			if (klasse.scoreart==3||klasse.scoreart==4) xpos[2]=0;
			if ((k.flag&0x200)==0x200)
			{
				if (klasse.scoreart==2||klasse.scoreart==3||klasse.scoreart==4)
				{	
					xpos[3]=Math.max(xpos[3],g2.getFontMetrics().stringWidth("(,"+k.sphome%1000));
					xpos[3]=Math.max(xpos[3],g2.getFontMetrics().stringWidth((k.spgast)%1000+",)"));
				}	
				else
				{	
					xpos[3]=Math.max(xpos[3],g2.getFontMetrics().stringWidth("("+(k.sphome/10)%100));
					xpos[3]=Math.max(xpos[3],g2.getFontMetrics().stringWidth((k.spgast/10)%100+")"));
				}	

			}
			else
			{
				if (klasse.scoreart==2||klasse.scoreart==3||klasse.scoreart==4)
				{
					xpos[3]=Math.max(xpos[3],g2.getFontMetrics().stringWidth(""+k.sphome+","));
					xpos[3]=Math.max(xpos[3],g2.getFontMetrics().stringWidth(""+k.spgast+","));
				}	
				else
				{
					xpos[3]=Math.max(xpos[3],g2.getFontMetrics().stringWidth(""+k.sphome/10));
					xpos[3]=Math.max(xpos[3],g2.getFontMetrics().stringWidth(""+k.spgast/10));
				}	
			}
		}
		// xma caps the name column so that both name columns, the separators, the IMP and SP
		// columns and 20 points of gaps fit into drbreite. xpos[1] is clamped to it.
		xma=Math.min(xpos[1],(drbreite-(xpos[2]+xpos[3]+xpos[5])*2-xpos[4]-xpos[0]-20)/2);	
		if (xpos[1]>xma)
			xpos[1]=xma;	
		
		// x0 centers the whole table horizontally. The translation applies to all later drawing,
		// including the penalty lines.
		int x0=(drbreite-(xpos[1]*2+xpos[5]*2+xpos[0]+20+xpos[2]*2+xpos[3]+xpos[4]))/2;
		g2.translate(x0,0);
		g2.setFont(f2);
		str="Kampf";
		g2.drawString(str,(xpos[1]*2+xpos[0]-g2.getFontMetrics().stringWidth(str))/2,ypos);
		ypos+=g2.getFontMetrics().getHeight();
		if (klasse.scoreart!=3&&klasse.scoreart!=4)
		{		
			str="IMPs";
			g2.drawString(str,xpos[1]*2+xpos[0]+10+xpos[4]+(xpos[2]*2+xpos[5]-g2.getFontMetrics().stringWidth(str))/2,ypos);
		}
		if (!halbzeit.isSelected())
		{
			str="SP";
			g2.drawString(str,xpos[1]*2+xpos[0]+25+xpos[2]*2+xpos[4]+xpos[5]+(xpos[3]*2+xpos[5]-g2.getFontMetrics().stringWidth(str))/2,ypos);
		}	
		str="Home";
		g2.drawString(str,0,ypos);
		str="Visiting";
		g2.drawString(str,xpos[1]+xpos[0]+xpos[4],ypos);
		ypos+=g2.getFontMetrics().getHeight()+5;
		int lasttr=0;
	 	for (int i=0;i<durchgang.kaempfe.size();i++)
	 	{
			g2.setFont(f4);
			KampfNeu4 k=(KampfNeu4)durchgang.kaempfe.elementAt(i);

			// An extra 10-point gap is added each time tischreihe changes from one match to the
			// next.
			if (k.tischreihe!=lasttr)
			{
				lasttr=k.tischreihe;
				ypos+=10;
			}
				
			if (k.flag!=-1)
			{
				int zplus=1;
				// Rows are laid out on every page, but drawn only when the point (100, ypos) lies
				// in the current clip. This keeps ypos the same on every page while each page
				// draws its own slice.
				if (g2.getClipBounds().contains(100,ypos))
				{
					boolean byeflag=false;
					Vector hv=(Vector)teamnamen.elementAt(Math.abs(k.home)/klasse.block);
					TeamListeNeu tl=(TeamListeNeu)hv.elementAt(Math.abs(k.home)%klasse.block);
					String tst=tl.spielername[0];
					String st,hstrh=" ("+k.home+")";
					if (tl.teamnummer>0)
					{
						if (tl.npc.length()>0) tst=tl.npc;
						if (tl.teamname.length()>0) tst=tl.teamname;
						st=tst;
						Font f4a=f4.deriveFont(f4.getSize2D());
						// A name that is too wide is first shrunk in 0.1-point steps until name
						// plus number fits xma. It is then cut character by character with "... ".
						// If nothing is left, "Team-Nr.: " and the number are shown instead.
						while (g2.getFontMetrics(f4a).stringWidth(st+hstrh)>xma)
							f4a=f4.deriveFont(f4a.getSize2D()-0.1f);
						g2.setFont(f4a);
						int indx=tst.length();
						while (g2.getFontMetrics().stringWidth(st)>xma)
						{
							indx--;
							st=tst.substring(0,indx)+"... ";
						}
						if (indx==0) st="Team-Nr.: "+k.home;
					}
					else
					{
						st="bye";
						hstrh="";
						byeflag=true;
					}
					
					g2.drawString(st+hstrh,0,ypos);
					g2.setFont(f4);
	        		hv=(Vector)teamnamen.elementAt(Math.abs(k.gast)/klasse.block);
					tl=(TeamListeNeu)hv.elementAt(Math.abs(k.gast)%klasse.block);
					hstrh=" ("+k.gast+")";
					if (tl.teamnummer>0)
					{
						tst=tl.spielername[0];
						if (tl.npc.length()>0) tst=tl.npc;
						if (tl.teamname.length()>0) tst=tl.teamname;
						st=tst;
						Font f4a=f4.deriveFont(f4.getSize2D());
						while (g2.getFontMetrics(f4a).stringWidth(st+hstrh)>xma)
							f4a=f4.deriveFont(f4a.getSize2D()-0.1f);
						g2.setFont(f4a);
						int indx=tst.length();
						while (g2.getFontMetrics().stringWidth(st)>xma)
						{	
							indx--;
							st=tst.substring(0,indx)+"... ";
						}
						if (indx==0) st="Team-Nr.: "+k.gast;
					}
					else				
					{
						st="bye";
						hstrh="";
						byeflag=true;
					}
					g2.drawString(st+hstrh,xpos[1]+xpos[0]+xpos[4],ypos);
					g2.setFont(f3);
					if (!byeflag)
					{
						st=" - ";
						g2.drawString(st,xpos[1],ypos);
					}
					if (klasse.scoreart!=3&&klasse.scoreart!=4)
					{	
						st="";
						// When both IMP pairs match, one line is drawn. Otherwise the second home
						// value goes in brackets on the next line, and zplus doubles the row
						// height.
						if (k.impshome1+k.impshome1s==k.impshome2+k.impshome2s&&
								k.impsgast1+k.impsgast1s==k.impsgast2+k.impsgast2s)
						{
							if (k.impshome1>-1)
							{
								st=dezf.format((k.impshome1+k.impshome1s)/10.0f)+"";
								g2.drawString(st,xpos[1]*2+xpos[0]+10+xpos[4]+xpos[2]-g2.getFontMetrics().stringWidth(st),ypos);
							}
						}
						else
						{
							if (k.impshome1>-1)
							{
								st=dezf.format((k.impshome1+k.impshome1s)/10.0f)+"";
								g2.drawString(st,xpos[1]*2+xpos[0]+10+xpos[4]+xpos[2]-g2.getFontMetrics().stringWidth(st),ypos);
								st="("+dezf.format((k.impshome2+k.impshome2s)/10.0f);
								g2.drawString(st,xpos[1]*2+xpos[0]+10+xpos[4]+xpos[2]-g2.getFontMetrics().stringWidth(st),ypos+g2.getFontMetrics().getHeight());
								zplus=2;
							}	
						}

						st="";
						if (k.impshome1>-1) st=" : ";
						g2.drawString(st,xpos[1]*2+xpos[0]+10+xpos[2]+xpos[4],ypos);

						st="";
						if (k.impshome1+k.impshome1s==k.impshome2+k.impshome2s&&
								k.impsgast1+k.impsgast1s==k.impsgast2+k.impsgast2s)
						{
							if (k.impsgast1>-1)
							{
								st=dezf.format((k.impsgast1+k.impsgast1s)/10.0f)+"";
								g2.drawString(st,xpos[1]*2+xpos[0]+xpos[5]+10+xpos[2]+xpos[4]+xpos[2]-g2.getFontMetrics().stringWidth(st+")"),ypos);
							}
						}
						else
						{
							if (k.impsgast1>-1)
							{
								st=dezf.format((k.impsgast1+k.impsgast1s)/10.0f)+"";
								g2.drawString(st,xpos[1]*2+xpos[0]+xpos[5]+10+xpos[2]+xpos[4]+xpos[2]-g2.getFontMetrics().stringWidth(st+")"),ypos);
								st=dezf.format((k.impsgast2+k.impsgast2s)/10.0f)+")";
								g2.drawString(st,xpos[1]*2+xpos[0]+xpos[5]+10+xpos[2]+xpos[4]+xpos[2]-g2.getFontMetrics().stringWidth(st),ypos+g2.getFontMetrics().getHeight());
							}	
						}	
					}		
					// SP are drawn unless half-time is ticked or bit 0x400 of flag is set. In that
					// case a centered "Halbzeit" is drawn in the SP area.
					if (!halbzeit.isSelected()&&((k.flag&0x400)!=0x400))
					{
						if (k.sphome>-1)		
						{
							st=(k.sphome/10)%100+"";
							if (k.sphome%10!=0) st+=","+(k.sphome%10);
							if (klasse.scoreart==2) st= dform.format((k.sphome%10000)/100.0f);
							// Bit 0x200 of flag puts the SP pair in brackets: "(" before the home
							// value and ")" after the visiting value.
							if ((k.flag&0x200)==0x200) st="("+st;  
							g2.drawString(st,xpos[1]*2+xpos[0]+xpos[5]+25+xpos[4]+xpos[2]*2+xpos[3]-g2.getFontMetrics().stringWidth(st),ypos);
							st=" : ";
							g2.drawString(st,xpos[1]*2+xpos[0]+xpos[5]+25+xpos[4]+xpos[2]*2+xpos[3],ypos);
							st="";
						}
						if (k.spgast>-1)
						{
							st=(k.spgast/10)%100+"";
							if (k.spgast%10!=0) st+=","+(k.spgast%10);
							if (klasse.scoreart==2) st= dform.format((k.spgast%10000)/100.0f);
							if ((k.flag&0x200)==0x200) 
								g2.drawString(st+")",xpos[1]*2+xpos[0]+xpos[5]*2+25+xpos[2]*2+xpos[4]+xpos[3]+xpos[3]-g2.getFontMetrics().stringWidth(st),ypos);
							else		
								g2.drawString(st,xpos[1]*2+xpos[0]+xpos[5]*2+25+xpos[2]*2+xpos[4]+xpos[3]+xpos[3]-g2.getFontMetrics().stringWidth(st),ypos);
						}
					}
					else
					{
						g2.drawString("Halbzeit",xpos[1]*2+xpos[0]+xpos[5]+20+xpos[2]*2+xpos[3]+xpos[4]+(xpos[3]+xpos[5]-g2.getFontMetrics().stringWidth("Halbzeit"))/2,ypos);
					}	
				}
				// The row advance includes the extra line from zplus and one point of spacing. It
				// is added for every shown match, whether drawn on this page or not.
				ypos+=g2.getFontMetrics().getHeight()*zplus+1;
			}		
		}

		int anz=0;
		g2.setFont(f4);
		str="";

		if (klasse.kampfgewichtung!=100)
		{
			ypos+=g2.getFontMetrics().getHeight()+1;
			str="Die Siegpunkte werden mit einer Gewichtung von "+klasse.kampfgewichtung+" % übernommen.";
			g2.drawString(str,0,ypos);
			ypos+=g2.getFontMetrics().getHeight()+1;
		}
	
		if (klasse.bonusspjekampf>0)
		{
			ypos+=g2.getFontMetrics().getHeight()+1;
			str="Alle Teams erhalten je Kampf einen \"Klassenbonus\" von "+klasse.bonusspjekampf+" Siegpunkten";
			g2.drawString(str,0,ypos);
			ypos+=g2.getFontMetrics().getHeight()+1;
		}

		// The penalty lines go below the notes, in the same shortened-name style. Their value
		// column starts at xpos[1]. Unlike getstrafpane, this loop reads the round's platz entry
		// without a size check.
		for (int i=0;i<teamnamen.size();i++)
		{
			Vector hv=(Vector)teamnamen.elementAt(i);
			for (int j=0;j<hv.size();j++)
			{
				TeamListeNeu tl=(TeamListeNeu)hv.elementAt(j);
				Object[] pla=(Object[])tl.platz.elementAt(aktdurchgang);
				if (((Integer)pla[8]).intValue()>0)
				{
						if (anz==0) ypos+=g2.getFontMetrics(f3).getHeight()+1;
						str="";			
						String tst=tl.spielername[0];
						if (tl.npc.length()>0) tst=tl.npc;
						if (tl.teamname.length()>0) tst=tl.teamname;
						str=tst;
						Font f4a=f4.deriveFont(f4.getSize2D());
						while (g2.getFontMetrics(f4a).stringWidth(str)>xma)
							f4a=f4.deriveFont(f4a.getSize2D()-0.1f);
						g2.setFont(f4a);
						int indx=tst.length();
						while (g2.getFontMetrics().stringWidth(str)>xma)
						{
							indx--;
							str=tst.substring(0,indx)+"... ";
						}
						if (indx==0) str="Team-Nr.: "+tl.teamnummer;
						g2.drawString(str+":",0,ypos);
						g2.setFont(f4);
						str=dform.format(((Integer)pla[8]).intValue()/100.0f)+" SP Strafe wg. "+pla[9];
						g2.drawString(str,xpos[1],ypos);
						anz++;
						ypos+=g2.getFontMetrics().getHeight()+1;
				}	
			}	
		}	
		// If the content ends below this page's bottom, one more page is allowed. With vishoch 700
		// and a final ypos of 1200 on page 0, maxseiten becomes 2, and page 1 does not extend it
		// further.
		if (ypos>vishoch*(pi+1)) maxseiten=pi+2;
		return PAGE_EXISTS;
	}
}
