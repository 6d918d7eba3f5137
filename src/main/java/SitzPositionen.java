/*
 * Shows, prints and exports, for one class and one round, the table and seat line each team takes
 * and whom it plays. The constructor counts the teams that play in the class in that round and
 * sizes the parallel per-team arrays. It then scans the round's tables to fill those arrays,
 * adding one label row per team to a grid. speichercsv and printpos read only these arrays, so
 * they rely on the constructor having run. printdialog resets the paging fields and starts a print
 * job whose calls to print draw bands of one tall list through printpos and raise maxseiten page
 * by page.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.BufferedWriter;
import java.util.Vector;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.RepaintManager;

/**
 * An internal frame that is also its own Printable, so the print job calls back into print on this
 * object.
 */
public class SitzPositionen extends JInternalFrame implements Printable {

	
	
	/**
	 * Outer vector of team blocks, each a Vector of TeamListeNeu2; opponent number n is looked up
	 * at block n / klasse.block, position n % klasse.block.
	 */
	Vector teamnamen;
	KlasseNeu klasse;
	int durchgang;

	/**
	 * f1 is used for headings and the title, f2 for table rows; f3 is not used by the code shown.
	 */
	Font f1 = new Font("Arial", Font.BOLD,16);
	Font f2 = new Font("Arial", Font.PLAIN,13);
	Font f3 = new Font("Arial", Font.PLAIN,12);

	int anzteams;
	int[] teamno; // Array fuer Teamnummern
	String[] home; // Liste der Teamnamen
	String[] nsfa; // Fuer Tischfarbe
	int[] nsnr; // Fuer Tischnummer
	String[] owfa; // Fuer Tischfarbe
	int[] ownr; // Fuer Tischnummer
	String[] geg; // gegner, Team oder "Bye"
	int[] gegnr; // Nummer des Gegnerteams
	boolean[] homeb; //Team startet als Heimteam (Blau)
	TeamTurnierFenster parent;
	
	int posydif = 0; // Differenz falls Liste abgeschnitten
	
	Color[] owcol; // Zettelfarben
	Color[] nscol;
	int durchlauf = -1; //gerade/ungerade Seite drucken fuer wdhlg
	int anzseite; //Anzahl der gedruckten Seiten
	int maxseiten; //maximale Anzahl an Seiten
	int verschieb; //Verschiebung wegen  mehrf. der Seite auf einer Seite
	/**
	 * Index of the first row printpos draws; print sets it from starttemp after a page overflows.
	 */
	int start=0;
	/**
	 * Index of the first row printpos found outside the clip, with 0 meaning none yet; print
	 * clears it on each call.
	 */
	int starttemp = 0;

	
	SitzPositionen(TeamTurnierFenster tf, int kl, int dg) {
		super(" Sitzpositionen", true, true, true, true);
		durchgang = dg;
		parent = tf;
		// Classes are stored from turnier.minKlasse upward, so kl is shifted to a zero-based
		// index.
		klasse = (KlasseNeu) tf.klasse.elementAt(kl - tf.turnier.minKlasse);
		teamnamen = (Vector) klasse.namen.elementAt(0);
		JPanel p0 = new JPanel();
		setContentPane(new JScrollPane(p0));
		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		p0.setLayout(gb);

		// Ueberschriften
		JLabel k0 = new JLabel("Team");
		k0.setFont(f1);
		c.gridx = 1;
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight = 3;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(0, 5, 0, 5);
		gb.setConstraints(k0, c);
		p0.add(k0);
		c.gridwidth = 2;
		c.anchor = GridBagConstraints.CENTER;
		JLabel k1b = new JLabel("Nord/Süd");
		k1b.setFont(f1);
		c.gridx = 2;
		c.gridy = 1;
		c.gridwidth = 2;
		c.gridheight = 1;
		gb.setConstraints(k1b, c);
		p0.add(k1b);
		JLabel k2b = new JLabel("Ost/West");
		k2b.setFont(f1);
		c.gridx = 4;
		c.gridy = 1;
		gb.setConstraints(k2b, c);
		p0.add(k2b);
		JLabel k3 = new JLabel("gegen Team");
		k3.setFont(f1);
		c.gridx = 6;
		c.gridy = 0;
		c.gridheight = 3;
		c.anchor = GridBagConstraints.WEST;
		gb.setConstraints(k3, c);
		p0.add(k3);
		c.gridheight = 1;
		c.gridwidth = 1;
		c.insets = new Insets(3, 3, 0, 3);
		// Header labels use grid rows 0 to 2 and the counter is raised before each team row, so
		// team rows start at grid row 4 and grid row zeile holds array index zeile - 4.
		int zeile = 3;
		
		TeamDurchgangNeu3 tdurchgang = (TeamDurchgangNeu3) klasse.teamdurchgang.elementAt(durchgang);
		Vector tische = tdurchgang.tische;
		// Mannschaften ausfindig machen
		anzteams = 0;
		// This pass only counts, so the arrays can be sized; the fill pass below must use the same
		// filter, or the indices zeile - 4 would run past anzteams or leave entries unset.
		for (int i = 0; i < teamnamen.size(); i++) {
			Vector namenhelp = (Vector) teamnamen.elementAt(i);
			for (int j = 0; j < namenhelp.size(); j++) {
				TeamListeNeu2 tl = (TeamListeNeu2) namenhelp.elementAt(j);
				int aktkl = kl;
				// A team's entry for this round may carry its class for the round at position 26;
				// without such an entry the team counts for kl.
				if (tl.imps.size()>durchgang){
					Object[] pklt = (Object[])tl.imps.elementAt(durchgang);
					if (pklt.length>26)aktkl = ((Integer)pklt[26]).intValue();
				}
				if (tl.teamnummer != 0 && aktkl==kl)
					anzteams++;
			}
		}

		teamno = new int[anzteams];
		home = new String[anzteams];
		nsfa = new String[anzteams];
		nsnr = new int[anzteams];
		owfa = new String[anzteams];
		ownr = new int[anzteams]; 
		geg = new String[anzteams];
		gegnr = new int[anzteams];
		homeb = new boolean[anzteams];
		nscol = new Color[anzteams];
		owcol = new Color[anzteams];
		
		// Liste füllen
		for (int i = 0; i < teamnamen.size(); i++) {
			Vector namenhelp = (Vector) teamnamen.elementAt(i);
			for (int j = 0; j < namenhelp.size(); j++) {
				TeamListeNeu2 tl = (TeamListeNeu2) namenhelp.elementAt(j);
				int aktkl = kl;
				if (tl.imps.size()>durchgang){
					Object[] pklt = (Object[])tl.imps.elementAt(durchgang);
					if (pklt.length>26)aktkl = ((Integer)pklt[26]).intValue();
				}
				if (tl.teamnummer != 0 && aktkl==kl) {
					zeile++;
					c.gridx = 0;
					c.gridy = zeile;
					c.anchor = GridBagConstraints.EAST;
					c.gridwidth = 1;
					teamno[zeile - 4] = tl.teamnummer;
					homeb[zeile - 4] = false;
					JLabel l0 = new JLabel("" + tl.teamnummer);
					l0.setFont(f2);
					gb.setConstraints(l0, c);
					p0.add(l0);
					c.gridx = 1;
					c.gridy = zeile;
					c.anchor = GridBagConstraints.WEST;
					JLabel l1 = new JLabel(" " + tl.teamname);
					l1.setFont(f2);
					// A blank team name is replaced by npc, or by the first player's name if npc
					// is blank too.
					if (tl.teamname.trim().length() == 0) {
						if (tl.npc.trim().length() > 0)
							l1.setText(" " + tl.npc);
						else
							l1.setText(" " + tl.spielername[0]);
					}
					home[zeile - 4] = l1.getText().trim();
					gb.setConstraints(l1, c);
					p0.add(l1);
					// Position suchen
					boolean suche1 = true;
					boolean suche2 = true;
					int tischreihe = 0;
					int tischnr = 0;
					int runde = 0;
					int gegnernr1 = 0;
					int gegnernr2 = 0;
					// Walks the tables row by row, reading only the round-0 seating of each table,
					// until the team has been found on both the N/S and the O/W side or the rows
					// run out.
					do {
						Vector helpvector = (Vector) tische.elementAt(tischreihe);
					
						Object[] dat = (Object[])helpvector.elementAt(tischnr);
						Tischdaten tischdat = (Tischdaten)dat[0];
						Vector tisch = (Vector)dat[1];
						Tischbelegung tb = (Tischbelegung)tisch.elementAt(runde);
						
						// More than three entries at a table mark the team with -2, which the else
						// branch below reads to show Round-Robin.
						if (tisch.size()>3)gegnr[zeile-4]=-2;
						int tischnrr = tischdat.nummer;
						
						// A table without its own number shows j + 1, the team's position within
						// its block.
						if (tischnrr== 0) tischnrr = j + 1;
						// A seat value divided by 100 gives the team number, e.g. 1203 gives 12;
						// abs ignores the sign.
						if (Math.abs(tb.nord / 100) == Math.abs(tl.teamnummer)) {
							c.gridx = 2;
							c.gridy = zeile;
							c.anchor = GridBagConstraints.EAST;
							JLabel lnord = new JLabel("  " + tischnrr + "");
							lnord.setFont(f2);
							gb.setConstraints(lnord, c);
							p0.add(lnord);
							c.gridx = 3;
							c.gridy = zeile;
							c.anchor = GridBagConstraints.WEST;
							JLabel lnord2 = new JLabel(tischdat.tischfarbe);
							lnord2.setFont(f2);
							gb.setConstraints(lnord2, c);
							p0.add(lnord2);
							suche1 = false;
							gegnernr1 = tb.ost / 100;
							nsnr[zeile - 4] = tischnrr;
							nsfa[zeile - 4] = tischdat.tischfarbe;
							nscol[zeile - 4] = tischdat.zettelfarbe;
							// A negative opponent here means a bye, so the table number, colour
							// and slip colour are cleared and white is used.
							if (gegnernr1 < 0) {
								nsnr[zeile - 4] = 0;
								nsfa[zeile - 4] = "";
								lnord2.setText("");
								lnord.setText("");
								nscol[zeile - 4] = Color.white;
							}
						}
						if (Math.abs(tb.ost / 100) == Math.abs(tl.teamnummer)) {
							c.gridx = 4;
							c.gridy = zeile;
							c.anchor = GridBagConstraints.EAST;
							JLabel lost = new JLabel("  " + tischnrr + "");
							lost.setFont(f2);
							gb.setConstraints(lost, c);
							p0.add(lost);
							c.gridx = 5;
							c.gridy = zeile;
							c.anchor = GridBagConstraints.WEST;
							JLabel lost2 = new JLabel(tischdat.tischfarbe);
							lost2.setFont(f2);
							gb.setConstraints(lost2, c);
							p0.add(lost2);
							suche2 = false;
							gegnernr2 = tb.nord / 100;
							ownr[zeile - 4] = tischnrr;
							owfa[zeile - 4] = tischdat.tischfarbe;
							owcol[zeile - 4] = tischdat.zettelfarbe;
							if (gegnernr2 < 0) {
								ownr[zeile - 4] = 0;
								owfa[zeile - 4] = "";
								lost2.setText("");
								lost.setText("");
								owcol[zeile - 4] = Color.white;
							}
						}
						tischnr++;
						if (tischnr >= helpvector.size()) {
							tischnr = 0;
							tischreihe++;
						}
					} while ((suche1 || suche2) && (tischreihe < tische.size()));
					// The same opponent on both sides is a regular match; different opponents go
					// to the else branch.
					if (gegnernr1 == gegnernr2){
						// With klasse.block 10, opponent 23 is read from teamnamen[2][3]; for a
						// negative opponent the lookup still happens but the row shows "Bye".
						TeamListeNeu2 tlgeg = (TeamListeNeu2)((Vector) teamnamen.elementAt(Math.abs(gegnernr1) / klasse.block)).elementAt(Math.abs(gegnernr1) % klasse.block);
					// Team 
					c.gridx = 6;
					c.gridy = zeile;
					c.anchor = GridBagConstraints.EAST;
					JLabel lgeg1 = new JLabel(""+gegnernr1);
					if (gegnernr1<0) lgeg1.setText("");
					lgeg1.setFont(f2);
					gb.setConstraints(lgeg1,c);
					p0.add(lgeg1);

					c.gridx = 7;
					c.gridy = zeile;
					c.anchor = GridBagConstraints.WEST;
					JLabel lgeg = new JLabel(tlgeg.teamname);
					if (gegnernr1<0) lgeg.setText("Bye");
					lgeg.setFont(f2);
					if (gegnernr1 >= 0 && tlgeg.teamname.trim().length() == 0) {
						if (tlgeg.npc.trim().length() > 0)
							lgeg.setText(tlgeg.npc);
						else
							lgeg.setText(tlgeg.spielername[0]);
					}
					gegnr[zeile - 4] = gegnernr1;
					geg[zeile - 4] = lgeg.getText().trim();
					gb.setConstraints(lgeg,c);
					p0.add(lgeg);
					// The team is marked as home team only if some match of this round lists it as
					// home and this opponent as guest.
					for (int k = 0;k<tdurchgang.kaempfe.size();k++){
						KampfNeu3 ka = (KampfNeu3)tdurchgang.kaempfe.elementAt(k);
						if (ka.home==tl.teamnummer && ka.gast==tlgeg.teamnummer) homeb[zeile-4] = true;
					}
					} else {
						c.gridx = 6;
						c.gridy = zeile;
						c.anchor = GridBagConstraints.WEST;
						c.gridwidth = 2;
						JLabel lgeg = new JLabel("Sandkasten ");
						if (gegnr[zeile - 4] == -2) lgeg.setText("Round-Robin ");
						lgeg.setFont(f2);
						gb.setConstraints(lgeg,c);
						p0.add(lgeg);
						// -1 leaves the number column empty in both the export and the printout.
						gegnr[zeile-4] = -1;
						geg[zeile-4] = lgeg.getText().trim();						
					}
				}
			}
		}
		JPanel bpane = new JPanel();
		Button b = new Button();
		bpane.add(b.printbutton);
		bpane.add(b.exitbutton);
		c.gridx = 0;
		c.gridy = zeile + 1;
		c.gridwidth = 8;
		c.anchor = GridBagConstraints.CENTER;
		gb.setConstraints(bpane, c);
		p0.add(bpane);
		// Closing hides and disposes the frame.
		b.exitbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setVisible(false);
				dispose();
			}
		});
		b.printbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				printdialog();
			}
		});

	}

	
	/**
	 * This writes semicolon-separated rows with bracket layout tags. Colour columns appear only if
	 * the first team has a table colour. An I/O error ends writing with a message;
	 * the rows written so far stay.
	 */
	public void speichercsv(BufferedWriter out){
		String tab = ";";
		String lf = System.getProperty("line.separator");
		try {
			out.write(parent.turnier.name);
			out.write(" vom "+parent.datumstring);
			out.write(lf);
			String klstr = "";
			// The class name is only written when the tournament has more than one class.
			if (parent.turnier.maxKlasse>1) klstr = klasse.bezeichnung + "  ";
			out.write(klstr+" Sitzpositionen"+" Durchgang "+durchgang+"  (Blau: Home-Team)");
			out.write(lf);
			out.write("Nr."+"[r]");
			out.write(tab+"Team"+"[l]");
			// Only the first team decides whether colour columns exist; the row loop uses the same
			// test, so header and rows keep the same column count.
			if (anzteams>0 && (nsfa[0].length()>0 ||owfa[0].length()>0))
				out.write(tab+"als N/S"+"[c][col2]");
			else
				out.write(tab+"N/S"+"[c]");		
			if (anzteams>0 && (nsfa[0].length()>0 ||owfa[0].length()>0))
				out.write(tab+"als O/W"+"[c][col2]");
			else
				out.write(tab+"O/W"+"[c]");
			out.write(tab+"gegen Team"+"[c][col2]");
			out.write(lf);
			
			for (int i = 0;i<anzteams;i++){
				out.write(teamno[i]+"[r]"+tab);
				out.write(home[i]+"[l]");
				// An [FC:] tag with blue's RGB value marks the home team's name in blue; when the
				// team is not home, the opponent's name gets the tag below instead.
				if (homeb[i])out.write("[FC:"+Color.blue.getRGB()+"]");
				if (nsfa[0].length()>0 ||owfa[0].length()>0){
					// When colour columns exist, each number and colour cell carries a [C:] tag
					// with that side's slip colour.
					out.write(tab+nsnr[i]+"[r]"+"[C:"+nscol[i].getRGB()+"]"+tab);
					out.write(nsfa[i]+"[l]");
					out.write("[C:"+nscol[i].getRGB()+"]"+tab);
				} else	out.write(tab+nsnr[i]+"[r]"+tab);
				if (nsfa[0].length()>0 ||owfa[0].length()>0){
					out.write(" "+ownr[i]+"[r]"+"[C:"+owcol[i].getRGB()+"]"+tab);
					out.write(owfa[i]+"[l]");
					out.write("[C:"+owcol[i].getRGB()+"]"+tab);
				} else out.write(" "+ownr[i]+"[r]"+tab);
				// Byes, Sandkasten and Round-Robin rows have gegnr 0 or below, so their number
				// cell stays empty.
				if (gegnr[i]>0) out.write(""+gegnr[i]+"[r]"+tab);
				else out.write(""+tab);
				out.write(geg[i]+"[l]");
				if (!homeb[i])out.write("[FC:"+Color.blue.getRGB()+"][l]");
				out.write(lf);
			}
		 	
		} catch (Exception ex) {JOptionPane.showMessageDialog(null,"Speichern fehlgeschlagen: "+ex,"Sitzpositionen",JOptionPane.ERROR_MESSAGE);};
	}
	
	
	
	
	/**
	 * Draws the title, column headers and the rows from start onward at vertical position posy and
	 * returns the position one line below the last row. A line is drawn only if re contains x 100
	 * at its baseline plus one line height, so rows outside the current page band just advance
	 * posy.
	 */
	public int printpos(Graphics2D g2, int posy, int drbreite, Rectangle re) {
		g2.setFont(f1);
		String tstr = "Sitzpositionen für Durchgang " + durchgang;
		posy += g2.getFontMetrics().getHeight() * 2;
		if (re.contains(100, posy + g2.getFontMetrics().getHeight()))
			g2.drawString(tstr, (drbreite - g2.getFontMetrics().stringWidth(tstr)) / 2, posy);

		// Column widths start at the header widths and widen to the widest entry of any row,
		// measured in the row font.
		int[] posx = new int[8];
		int abstand = 5;
		// Inhalte und Überschriften messen
		posx[0] = g2.getFontMetrics().stringWidth("Nr.");
		posx[1] = g2.getFontMetrics().stringWidth("Team");
		posx[2] = g2.getFontMetrics().stringWidth("als");
		posx[3] = g2.getFontMetrics().stringWidth("N/S");
		posx[4] = g2.getFontMetrics().stringWidth("als");
		posx[5] = g2.getFontMetrics().stringWidth("O/W");
		posx[6] = g2.getFontMetrics().stringWidth(" ");
		posx[7] = g2.getFontMetrics().stringWidth("gegen Team");

		g2.setFont(f2);
		for (int i = 0; i < anzteams; i++) {
			posx[0] = Math.max(posx[0], g2.getFontMetrics().stringWidth(teamno[i] + ""));
			posx[1] = Math.max(posx[1], g2.getFontMetrics().stringWidth(home[i] + ""));
			posx[2] = Math.max(posx[2], g2.getFontMetrics().stringWidth(nsnr[i] + ""));
			posx[3] = Math.max(posx[3], g2.getFontMetrics().stringWidth(nsfa[i] + ""));
			posx[4] = Math.max(posx[4], g2.getFontMetrics().stringWidth(ownr[i] + ""));
			posx[5] = Math.max(posx[5], g2.getFontMetrics().stringWidth(owfa[i] + ""));
			posx[6] = Math.max(posx[6], g2.getFontMetrics().stringWidth(gegnr[i] + ""));
			posx[7] = Math.max(posx[7], g2.getFontMetrics().stringWidth(geg[i] + ""));
		}
		// Name columns are capped at 160; longer names get a smaller font when drawn.
		posx[1] = Math.min(posx[1], 160);
		posx[7] = Math.min(posx[7], 160);
		g2.setFont(f1);
		posy += g2.getFontMetrics().getHeight() + 5;
		if (re.contains(100, posy + g2.getFontMetrics().getHeight())) {
			g2.drawString("Nr.", 0, posy);
			g2.drawString("Team", posx[0] + abstand, posy);
			// Column x positions are the sums of the widths to their left plus multiples of
			// abstand; e.g. with posx[0] 20 and posx[1] 100 the N/S block starts at 135, and its
			// header is centred over posx[2] + posx[3].
			g2.drawString("als N/S", posx[0] + posx[1] + abstand * 3 + (posx[2] + posx[3] - g2.getFontMetrics().stringWidth("als N/S")) / 2, posy);
			g2.drawString("als O/W", posx[0] + posx[1] + posx[2] + posx[3] + abstand * 6 + (posx[4] + posx[5] - g2.getFontMetrics().stringWidth("als O/W")) / 2, posy);
			g2.drawString("gegen Team", posx[0] + posx[1] + posx[2] + posx[3] + abstand * 9 + posx[4] + posx[5], posy);
		}
		g2.setFont(f2);
		posy += 2;
		for (int i = start; i < anzteams; i++) {
			// Rows whose team number is 0 or below take no space at all.
			if (teamno[i] > 0) {
				posy += g2.getFontMetrics().getHeight();
				if (re.contains(100, posy + g2.getFontMetrics().getHeight())) {
					g2.drawString("" + teamno[i], posx[0] - g2.getFontMetrics().stringWidth("" + teamno[i]), posy);
					// The font shrinks from 13 in steps of 0.1 until the name fits the capped team
					// column.
					if (g2.getFontMetrics(f2).stringWidth(home[i]) > posx[1]) {
						Font fh = f2.deriveFont(13f);
						do {
							fh = f2.deriveFont(fh.getSize2D() - .1f);
						} while (g2.getFontMetrics(fh).stringWidth(home[i]) > posx[1]);
						g2.setFont(fh);
					}
					g2.drawString("" + home[i], posx[0] + abstand, posy);
					g2.setFont(f2);
					if (nsnr[i] > 0)
						g2.drawString("" + nsnr[i], posx[0] + posx[1] + abstand * 3 + posx[2]
								- g2.getFontMetrics().stringWidth("" + nsnr[i]), posy);
					g2.drawString("" + nsfa[i], posx[0] + posx[1] + abstand * 4 + posx[2], posy);
					if (ownr[i] > 0)
						g2.drawString("" + ownr[i], posx[0] + posx[1] + posx[2] + posx[3] + abstand * 6 + posx[4]
								- g2.getFontMetrics().stringWidth("" + ownr[i]), posy);
					g2.drawString("" + owfa[i], posx[0] + posx[1] + posx[2] + posx[3] + abstand * 7 + posx[4], posy);

					if (gegnr[i] > 0)
						g2.drawString("" + gegnr[i], posx[0] + posx[1] + posx[2] + posx[3] + abstand * 9 + posx[4]
								+ posx[5] + posx[6] - g2.getFontMetrics().stringWidth("" + gegnr[i]), posy);
					// The opponent name is shrunk the same way until it ends within drbreite.
					if (g2.getFontMetrics(f2).stringWidth(geg[i]) + posx[0] + posx[1] + posx[2] + posx[3] + abstand
							* 10 + posx[4] + posx[5] + posx[6] > drbreite) {
						Font fh = f2.deriveFont(13f);
						do {
							fh = f2.deriveFont(fh.getSize2D() - .1f);
						} while (g2.getFontMetrics(fh).stringWidth(geg[i]) + posx[0] + posx[1] + posx[2] + posx[3]
								+ abstand * 10 + posx[4] + posx[5] + posx[6] > drbreite);
						g2.setFont(fh);
					}
					g2.drawString("" + geg[i], posx[0] + posx[1] + posx[2] + posx[3] + abstand * 10 + posx[4] + posx[5] + posx[6], posy);
					g2.setFont(f2);
				} else {
					// Only the first row below the clip sets posydif, to how far that row sticks
					// out past the clip's bottom.
					if (posydif == 0 && posy + g2.getFontMetrics().getHeight() > re.getY() + re.getHeight())
						posydif = (int) ((posy + g2.getFontMetrics().getHeight()) - re.getY() - re.getHeight());
					// Records the first undrawn row; since 0 means unset, index 0 cannot be
					// recorded.
					if (starttemp == 0) {
						starttemp = i;						
					}
				}
			}
			System.out.println("I:"+i+" Dif:"+posydif);
		}
		posy += g2.getFontMetrics().getHeight();
		return posy;
	}

	
	// Druckfunktion
	public int print(Graphics g, PageFormat pf, int pi) throws PrinterException {
		// maxseiten grows only when a page overflows.
		if (pi >= maxseiten) /*Abbruch, falls nicht mehr gebraucht*/return Printable.NO_SUCH_PAGE;
		// printpos collects starttemp anew on every call.
		starttemp = 0;
		Graphics2D g2 = (Graphics2D) g;
		Font f = new Font("Arial", Font.BOLD, 18);
		g2.setFont(f);
		int hoch = g2.getFontMetrics().getHeight();
		double height = pf.getImageableHeight();
		double width = pf.getImageableWidth();
		// vishoch is the usable page height below the top margin; e.g. an imageable height of 831
		// with randoben 40 gives 791.
		int vishoch = (int)(height-parent.mer.randoben);
		int drbreite = 0;
		g2.setColor(Color.black);
		g2.translate(20.0, parent.mer.randoben); // Rand oben, bei hohen Schriften anpassen
		// Page pi shows the band from vishoch*pi to vishoch*(pi+1) of one tall list; this shift
		// moves that band to the page top, and the clip set in the shifted coordinates matches it.
		g2.translate(0.0, (double) -vishoch*pi);
		g2.setClip(0, vishoch*pi, (int)width, vishoch);
		drbreite = (int)(width - 30);
		int ypos = (int)parent.mer.randoben;
		String ausg = parent.turnier.name;
		// The date is added only outside "Liga" tournaments, and only if the combined text fits
		// the print width.
		if (!parent.turnier.art.equals("Liga") && g2.getFontMetrics().stringWidth(ausg + " vom " + parent.datumstring) < drbreite)
			ausg = ausg + " vom " + parent.datumstring;
		g2.drawString(ausg, (drbreite - g2.getFontMetrics().stringWidth(ausg)) / 2, ypos);
		if (parent.turnier.maxKlasse > 1) {
			ypos += hoch;
			g2.drawString(klasse.bezeichnung, (drbreite - g2.getFontMetrics().stringWidth(klasse.bezeichnung)) / 2, ypos);
		}
		ypos -= 5;
		// durchlauf flips between 1 and -1 on each call, because the print system may render the
		// same page more than once; the first call of a job sees 1.
		durchlauf *= -1;
		if (pi>0) ypos = vishoch*anzseite+1;
		// On later pages the list is placed at the band's top, vishoch*(pi-anzseite), plus
		// verschieb, which takes posydif on calls where durchlauf is 1.
		if (pi>anzseite){			
			if (durchlauf>0)verschieb = posydif;
			ypos = vishoch*(pi-anzseite)+verschieb;
		}
		if (durchlauf<0)posydif = 0;
		ypos = printpos(g2, ypos, drbreite, g2.getClipBounds());
		// If the list ran below this band, one more page is allowed; on a -1 call, drawing then
		// resumes from the first row that was clipped.
		if (ypos>vishoch*(pi+1)) {
			maxseiten=pi+2;
			if (durchlauf<0){
				start = starttemp;				
			}
		}
		return Printable.PAGE_EXISTS;

	}

	public void printdialog() {
		PrinterJob pj = PrinterJob.getPrinterJob();
		pj.setJobName("Tischeinteilung");

		// Seite
		PageFormat pfd = new PageFormat();
		Paper pa = new Paper();
		// The page is 595.559 by 841.606 points, with the imageable area starting 10 points down.
		pa.setSize(595.559, 841.606);
		pa.setImageableArea(0, 10, 575, 841);
		pfd.setPaper(pa);
		
		RepaintManager curm = RepaintManager.currentManager(this);
 		// Double buffering is switched off while the frame prints and switched back on once the
 		// dialog or the job ends.
 		curm.setDoubleBufferingEnabled(false);
		pj.setPrintable(this, pfd);
		maxseiten = 1;
		try{
			// If the stored printer cannot be set, the error is ignored and the job keeps its
			// default service.
			pj.setPrintService(parent.mer.printerservices[parent.mer.printer]);
		} catch (Exception ex){};
		if (pj.printDialog()) {
			// Paging state is reset so each job starts at the first row and first page.
			durchlauf = -1;
			anzseite = 0;
			start = 0;
			starttemp = 0;
			try {
				pj.print();

			} catch (Exception ex) {
				ex.printStackTrace();
				JOptionPane.showMessageDialog(SitzPositionen.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"Sitzpositionen",JOptionPane.ERROR_MESSAGE);
			}
		}
		curm.setDoubleBufferingEnabled(true);

	}

}
