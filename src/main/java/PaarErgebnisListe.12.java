import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.print.Printable;
import java.text.DecimalFormat;
import java.util.Vector;
import javax.swing.JInternalFrame;
import javax.swing.JTable;

/**
 * Internal frame that prints a pair result list via Printable. The print methods move the shared
 * cursor posy down the page and return it, so each call continues where the last one stopped.
 */
class PaarErgebnisListe extends JInternalFrame implements Printable {
	int awd, einzel, starty, anzgruppe;
	JTable[] tabe;
	Font f1, f2, f3, f3a, f4, f7, f8;
	DecimalFormat pktformater, prozentformater;
	KlasseNeu3 klasse;
	int posx[], posx1[], posz[], posi[], // posx: Weite einer Spalte // posx1:
											// Startposition // posz:
											// Justierungsparznet // posi:
											// Indexes
			posy = 0; // Postionmarke
	Turnier turnier;
	TurnierFenster parent;
	int ergmodus, aktdurch;
	Vector namen;
	Vector<Integer> owv; // owv = Paare ohne Wertung

	/**
	 * Prints one subgroup table and returns the new posy. With modus 0, hoch is 0 and the clip
	 * tests check posy alone, so nothing extra is reserved. With modus 1, one f1 line height is
	 * added to every drawing y.
	 */
	public int printgruppeneu(Graphics2D g2,
			int gruppe,
			int modus) // 0 is limit,
															// 1 is draw; gruppe
															// stellt Untergruppe
															// dar...
	{
		int hoch = g2.getFontMetrics(f1).getHeight() * modus; // Damit man
																// wirklich den
																// Seitenrand
																// berechnet,
																// muss auch
																// noch die Höhe
																// der Über- und
																// Unterschriften
																// addiert,
																// rausgezogen
																// werden
		NameListeNeu pl;
		int xx = 0;
		String str = "";
		g2.setFont(f2);
		// Test Gruppenueberschrift
		if (anzgruppe > 1
				&& gruppe < klasse.linie.size()
				&& ((String) klasse.linie.elementAt(gruppe)).length() > 0)// Gruppenueberschrift
		{
			str = (String) klasse.linie.elementAt(gruppe);
			posy += g2.getFontMetrics().getHeight();
			// A line is drawn only when it falls inside the clip. Otherwise starty keeps the first
			// y position below the clip top that could not be drawn.
			if (g2.getClipBounds().contains(100, posy + hoch)) {
				g2.drawString(str, posx1[0], posy + hoch);
			} else {
				if (g2.getClipBounds().y < posy
						+ g2.getFontMetrics().getHeight() && starty == 0) {
					starty = posy;
				}
			}
		}
		// A group index equal to anzgruppe is the extra group for pairs without a ranking, so it
		// gets a fixed heading.
		if (anzgruppe == gruppe) {
			str = "Paare ohne Wertung";
			posy += g2.getFontMetrics().getHeight();
			if (g2.getClipBounds().contains(100, posy + hoch)) {
				g2.drawString(str, posx1[0], posy + hoch);
			} else {
				if (g2.getClipBounds().y < posy
						+ g2.getFontMetrics().getHeight() && starty == 0) {
					starty = posy;
				}
			}
		}
		posy += g2.getFontMetrics().getHeight();
		// TAbellenkopf
		int nrspalte = -1, naspalte = -1;
		if (g2.getClipBounds().contains(100, posy) && g2.getClipBounds().contains(100, posy + hoch)) {
			for (int i = 0; i < tabe[gruppe].getColumnCount(); i++) {
				// nrspalte and naspalte are only set while the header lies in the clip. If it does
				// not, naspalte stays -1 and names print as plain cell text.
				if (tabe[gruppe].getColumnName(i).equals("Nr."))
					nrspalte = i;
				if (tabe[gruppe].getColumnName(i).equals("Namen"))
					naspalte = i;
				// A column width of 0 marks a column that is not printed.
				if (posx[i] > 0) // Test für Leerabstand
				{
					str = tabe[gruppe].getColumnName(i);
					if (str.indexOf("Halbzeit") < 0)
						g2.drawString(str, posx1[i]
								+ (posx[i] - g2.getFontMetrics().stringWidth(
										str)) * posz[i] / 10,
								posy + hoch);
					else {
						int ind = str.lastIndexOf(" ");
						// "Halbzeit 2" becomes "H. 2"; only the text after the last space is kept.
						str = "H. " + str.substring(ind + 1);
						g2.drawString(str, posx1[i]
								+ (posx[i] - g2.getFontMetrics().stringWidth(
										str)) * posz[i] / 10,
								posy + hoch);
					}
				}
			}
		} else {
			if (g2.getClipBounds().y < posy && starty == 0) {
				starty = posy;
			}
		}
		// Vordefinitionen
		int gh = Math.abs(einzel);
		int[] platzextra = new int[3];
		GetZu klzu = null;
		if (ergmodus == 5) {
			klzu = new GetZu(parent.mer, turnier.datum);
		}
		// DATENFELD Ergebnis
		boolean abbruch = false;
		for (int j = 0; j < tabe[gruppe].getRowCount(); j++) {
			g2.setFont(f3);
			// Zeilenhöhe....
			posy += g2.getFontMetrics().getHeight() + parent.mer.abstaende[0];
			// A row outside the clip that lies above the clip top resets starty to 0, so only rows
			// past the visible area are recorded.
			if (g2.getClipBounds().contains(100, posy) && g2.getClipBounds().contains(100, posy+hoch)) {
				for (int i = 0; i < tabe[gruppe].getColumnCount(); i++) {
					if (posx[i] > 0) // Test für Leerabstand
					{
						if (i == naspalte) {
							int hi = ((Integer) tabe[gruppe].getValueAt(j, nrspalte))
									.intValue();
							// The number packs two indexes: 305 selects namen[3], entry 5.
							pl = (NameListeNeu) ((Vector) namen.elementAt(hi / 100))
									.elementAt(hi % 100);
							g2.setFont(f4);
							str = pl.spielername[0];
							String sth1 = "";
							String sth2 = "";
							String sth3 = "";
							String sth4 = "";
							String sth = "";
							if (pl.anzspieler > 1) {
								if (pl.ehepaar
										&& (!klasse.aufsteiger
												.contains(new Integer(
														pl.index[0] / 100))
												|| klasse.absteiger
														.contains(new Integer(
																pl.index[0] / 100))
												|| klasse.aufsteiger
														.contains(new Integer(
																pl.index[1] / 100))
												|| klasse.aufsteiger
														.contains(new Integer(
																pl.index[1] / 100))
												|| klasse.absteiger.contains(new Integer(
														pl.nummer * -1)) || klasse.aufsteiger
													.contains(new Integer(
															pl.nummer * -1)))) {
									// Drops a leading "Herr" or "Frau" (4 characters), so "Herr
									// Name" becomes "Ehepaar Name". A "[E:...]" note in
									// bemerkungen replaces this name.
									if (pl.spielername[0].indexOf("Herr") == 0
											|| pl.spielername[0]
													.indexOf("Frau") == 0)
										str = "Ehepaar "
												+ pl.spielername[0]
														.substring(4).trim();
									else
										str = "Ehepaar "
												+ pl.spielername[0];
									int indh = pl.bemerkungen.indexOf("[E:");
									if (indh >= 0) {
										String hstrh = pl.bemerkungen
												.substring(indh + 3);
										indh = hstrh.indexOf("]");
										str = "Ehepaar "
												+ hstrh.substring(0, indh);
									}
								} else {
									// A partner found in aufsteiger or absteiger (by index/100 or
									// by -nummer) moves from str into sth1..sth4, to be drawn in
									// f7 or f8. ergmodus 6 turns this highlighting off. At most
									// one of sth1/sth2 and one of sth3/sth4 is set.
									if (ergmodus != 6
											&& (klasse.aufsteiger
													.contains(new Integer(
															pl.index[0] / 100)) || klasse.aufsteiger
													.contains(new Integer(
															pl.nummer * -1)))) {
										sth1 = str;
										str = "";
									} else if (ergmodus != 6
											&& (klasse.absteiger
													.contains(new Integer(
															pl.index[0] / 100)) || klasse.absteiger
													.contains(new Integer(
															pl.nummer * -1)))) {
										sth2 = str;
										str = "";
									}
									str = str + " - ";
									sth = pl.spielername[1];
									if (ergmodus != 6
											&& (klasse.aufsteiger
													.contains(new Integer(
															pl.index[1] / 100)) || klasse.aufsteiger
													.contains(new Integer(
															pl.nummer * -1)))) {
										sth3 = pl.spielername[1];
										sth = "";
									} else if (ergmodus != 6
											&& (klasse.absteiger
													.contains(new Integer(
															pl.index[1] / 100)) || klasse.absteiger
													.contains(new Integer(
															pl.nummer * -1)))) {
										sth4 = pl.spielername[1];
										sth = "";
									}
									str = str + sth;
									// If a name is missing, the highlighting is dropped and the
									// "PARTNER" placeholder is used. If both names are missing,
									// "?" is printed.
									if (pl.spielername[0].length() == 0
											|| pl.spielername[1].length() == 0) {
										sth1 = "";
										sth2 = "";
										sth3 = "";
										sth4 = "";
										if (pl.spielername[0].length() == 0
												&& pl.spielername[1].length() == 0)
											str = "?";
										else if (pl.spielername[1].length() == 0)
											str = pl.spielername[0]
													+ " - PARTNER";
										else
											str = pl.spielername[1]
													+ " - PARTNER";
									}
								}
								if (pl.anzspieler > 2) {
									str = str + " - " + pl.spielername[2];
								}
							}
							// Alignment uses the width of all parts together, then the parts are
							// drawn one after another from stpos.
							int stpos = posx1[i]
									+ (posx[i] - g2.getFontMetrics()
											.stringWidth(sth1 + sth2 + str
													+ sth3 + sth4))
									* posz[i] / 10;
							int helpi = 0;
							int helpi1 = g2.getFontMetrics().stringWidth(sth1);
							int helpi2 = g2.getFontMetrics().stringWidth(sth2);
							g2.setStroke(new BasicStroke(0.5f));
							if (helpi1 > 0) {
								g2.setFont(f7);
								// In fstil, bit 4 adds colour (only if the current printer prints
								// in colour) and bit 8 underlines the highlighted name.
								if ((parent.mer.fstil[28] & 4) == 4
										&& parent.mer.printfarbe[parent.mer.printer]) {
									g2.setColor(parent.mer.fontcol[0]);
								}
								g2.drawString(sth1, stpos, posy + hoch);
								helpi = g2.getFontMetrics().stringWidth(sth1);
								if ((parent.mer.fstil[28] & 8) == 8) {
									g2.drawLine(stpos, posy + 2 + hoch,
											stpos + helpi, posy + 2 + hoch);
								}
							}
							if (helpi2 > 0) {
								g2.setFont(f8);
								if ((parent.mer.fstil[29] & 4) == 4
										&& parent.mer.printfarbe[parent.mer.printer]) {
									g2.setColor(parent.mer.fontcol[1]);
								}
								g2.drawString(sth2, stpos, posy + hoch);
								helpi = g2.getFontMetrics().stringWidth(sth2);
								if ((parent.mer.fstil[29] & 8) == 8) {
									g2.drawLine(stpos, posy + 2 + hoch,
											stpos + helpi, posy + 2 + hoch);
								}
							}
							// helpi holds the width of whichever prefix was drawn, so str starts
							// right after it.
							if (helpi > 0) {
								stpos += helpi;
							}
							g2.setFont(f4);
							// The colour is reset so highlight colours do not carry over into
							// later text.
							g2.setColor(Color.black);
							g2.drawString(str, stpos, posy + hoch);
							stpos += g2.getFontMetrics().stringWidth(str);
							helpi1 = g2.getFontMetrics().stringWidth(sth3);
							helpi2 = g2.getFontMetrics().stringWidth(sth4);
							helpi = 0;
							if (helpi1 > 0) {
								g2.setFont(f7);
								if ((parent.mer.fstil[28] & 4) == 4
										&& parent.mer.printfarbe[parent.mer.printer]) {
									g2.setColor(parent.mer.fontcol[0]);
								}
								g2.drawString(sth3, stpos, posy + hoch);
								helpi = g2.getFontMetrics().stringWidth(sth3);
								if ((parent.mer.fstil[28] & 8) == 8) {
									g2.drawLine(stpos, posy + 2 + hoch,
											stpos + helpi, posy + 2 + hoch);
								}
							}
							if (helpi2 > 0) {
								g2.setFont(f8);
								if ((parent.mer.fstil[29] & 4) == 4
										&& parent.mer.printfarbe[parent.mer.printer]) {
									g2.setColor(parent.mer.fontcol[1]);
								}
								g2.drawString(sth4, stpos, posy + hoch);
								helpi = g2.getFontMetrics().stringWidth(sth4);
								if ((parent.mer.fstil[29] & 8) == 8) {
									g2.drawLine(stpos, posy + 2 + hoch,
											stpos + helpi, posy + 2 + hoch);
								}
							}
							g2.setFont(f4);
							if (helpi > 0)
								stpos += helpi;
							g2.setColor(Color.black);
						} else {
							g2.setFont(f3);
							str = tabe[gruppe].getValueAt(j, i).toString();
							// Struck-through cells arrive as "<html><s>text</s></html>".
							// indexOf("<html>")+9 skips both tags, and the text is printed smaller
							// and in red.
							if (str.indexOf("<html><s>") >= 0) // kleine
											// Schriftart für gesetzte...
							{
								str = str.substring(str.indexOf("<html>") + 9,
										str.indexOf("</s></html>"));
								g2.setFont(f3a);
								g2.setColor(Color.red);
							}
							g2.drawString(
									str,
									posx1[i] + (posx[i] - g2.getFontMetrics().stringWidth(str))
															* posz[i] / 10,
									posy + hoch);
							g2.setColor(Color.BLACK);
						}
					}
				}
			} else {
				if (g2.getClipBounds().y > posy) {
					starty = 0;
				}
				if (g2.getClipBounds().y + hoch < posy && starty == 0)
					starty = posy;
			}
		}
		return posy;
	}

	
	/**
	 * Prints the pairs in owv below a heading and returns posy. Unlike printgruppeneu, this draws
	 * without clip tests and without the hoch offset.
	 */
	public int printohnewertungneu(Graphics2D g2) { // Retourniert Pos y
		 NameListeNeu pl; 
		 Object[] pkt, pkt2; 
		 int ein=Math.abs(einzel); 
		 int anzo=0; 
		 for ( int ii=0; ii<owv.size(); ii++) 
			{ 
			int j=owv.elementAt(ii).intValue(); 
			pl=(NameListeNeu)((Vector)namen.elementAt(j/100)).elementAt(j%100);
			pkt=(Object[])pl.punkte.elementAt(awd);
			// With ein 1 every pair is counted. Otherwise only pairs with games played
			// (pkt[3*ein+1]) greater than 0 are counted.
			if ( ein==1||((Integer)pkt[3*ein+1]).intValue()>0
					)
			{ 
				anzo++;
			} 
		}
		// ueberschrift 
		String str=""; 
		// The heading is printed only if at least one pair qualifies.
		if ( anzo>0) 
		{ 
			g2.setFont(f2); 
			str="Paare ohne Wertung"; 
			posy+= g2.getFontMetrics().getHeight(); 
			g2.drawString( str, posx1[0],posy); 
			// Zeilen 
			for ( int ii=0; ii<owv.size(); ii++) 
			{ 
				g2.setFont(f3); 
				posy+=g2.getFontMetrics().getHeight()+parent.mer.abstaende[0]; 
				int j=owv.elementAt(ii).intValue();
				pl = (NameListeNeu) ((Vector) namen.elementAt(j / 100))
						.elementAt(j % 100);
				pkt = (Object[]) pl.punkte.elementAt(awd);
				if (ein == 1	|| ((Integer) pkt[3 * ein + 1]).intValue() > 0) {
					str = pl.nummer + "";
					g2.drawString(
							str,
							posx1[posi[1] + 1]
									+ (posx[posi[1] + 1] - g2.getFontMetrics()
											.stringWidth(str))
									* posz[posi[1] + 1] / 10, posy);
					// Prozent
					str = prozentformater
							.format(((Integer) pkt[3 * ein]).intValue()
									/ (float) ((Integer) pkt[3 * ein + 1])
											.intValue() * 10f);
					g2.drawString(str,
							posx1[posi[2] + 1]
									+ (posx[posi[2] + 1] - g2
											.getFontMetrics().stringWidth(str))
									* posz[posi[2] + 1] / 10, posy);
					// Pkt
					str = pktformater
							.format(((Integer) pkt[3 * ein]).intValue()
									/ (float) 10);
					g2.drawString(str,
							posx1[posi[3] + 1]
									+ (posx[posi[3] + 1] - g2
											.getFontMetrics().stringWidth(str))
									* posz[posi[3] + 1] / 10, posy);
					// Gespielte Partien
					str = pktformater
							.format((float) ((Integer) pkt[3 * ein + 1])
									.intValue());
					g2.drawString(str,
							posx1[posi[4] + 1]
									+ (posx[posi[4] + 1] - g2
											.getFontMetrics().stringWidth(str))
									* posz[posi[4] + 1] / 10, posy);
					// Spielername
					g2.setFont(f4);
					str = pl.spielername[0];
					if (pl.anzspieler > 1) { // Möglicherweise leere Anzeige
												// von Spielern...
						str = str + " - " + pl.spielername[1];
					}
					g2.drawString(str, posx1[posi[5] + 1]
							+ (posx[posi[5] + 1] - g2.getFontMetrics()
									.stringWidth(str)) * posz[posi[5] + 1] / 10,
							posy);
					g2.setFont(f3); // = normale Schriftart
					// Punkte je Durchgang
					if (ergmodus == 1) {
						// Element 0 of punkte is printed only when minKlasse is 0. Elements
						// 1..aktdurch go to the columns posi[8]..posi[7+aktdurch].
						pkt2 = (Object[]) pl.punkte.elementAt(0);
						if (turnier.minKlasse == 0) {
							str = pktformater
									.format(((Integer) pkt2[0]).intValue()
											/ (float) 10);
							g2.drawString(
									str,
									posx1[posi[7] + 1]
											+ (posx[posi[7] + 1] - g2
													.getFontMetrics()
													.stringWidth(str))
											* posz[posi[7] + 1] / 10, posy);
						}
						for (int i1 = 0; i1 < aktdurch; i1++) {
							pkt2 = (Object[]) pl.punkte.elementAt(i1 + 1);
							str = pktformater
									.format(((Integer) pkt2[0]).intValue()
											/ (float) 10);
							g2.drawString(
									str,
									posx1[posi[8 + i1] + 1]
											+ (posx[posi[8 + i1] + 1] - g2
													.getFontMetrics()
													.stringWidth(str))
											* posz[posi[8 + i1] + 1] / 10,
									posy);
						}
					}
				}
			}
		}
		return posy;
	}


}
