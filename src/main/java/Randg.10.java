import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Internal frame that holds edited print, HTML and live settings in its own fields and only copies
 * them to the parent or into a saved DruckEin when a button is pressed.
 */
class Randg extends JInternalFrame {
	Merlin parent;

	int in1, in2, in3, in4, in5;

	String fn[], fg[], fa[];
	int fs[];
	Color markcol[];
	int mark[];

	boolean alleklassen;

	Color symcol[];
	String symcolhtml[];

	String bemerktext = "Bemerkungen";

	String ttrenner;
	int tmodus;
	boolean taus[];
	String ttrennert;
	int tmodust;
	boolean taust[];

	int aktc;

	LiveEin live[] = new LiveEin[3];
	int liverefrashtimeh;

	/*
	 * Builds the button row: OK applies the values to the parent and closes,
	 * save stores them as print settings, cancel closes.
	 */
	public JPanel getbuttonpane() {
		JPanel bp = new JPanel();
		Button bu = new Button();
		bu.okbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Scales by 720/254 (= 72/25.4) and rounds; e.g. 10 becomes round(28.35) = 28.
				// Everything assigned before the checks below reaches the parent even when the
				// checks reject the input.
				parent.dein.img1hoch = Math.round(b1hoch * 720f / 254f);
				parent.dein.img2hoch = Math.round(b2hoch * 720f / 254f);
				parent.dein.img3hoch = Math.round(b3hoch * 720f / 254f);
				parent.dein.img1datei = b1datei;
				parent.dein.img2datei = b2datei;
				parent.dein.img3datei = b3datei;
				parent.dein.img1print = b1is;
				parent.dein.img2print = b2is;
				parent.dein.img3print = b3is;
				parent.randoben = Math.round(in1 * 720f / 254f);
				parent.randlinks = Math.round(in2 * 720f / 254f);
				parent.randunten = Math.round(in4 * 720f / 254f);
				parent.randrechts = Math.round(in5 * 720f / 254f);
				parent.dein.printdirect = printdirect;
				parent.dein.flagenglisch = flagenglisch;
				parent.dein.flagwbfneu = flagwbfneu;
				parent.dein.doubledummy[0] = doubledummy[0];
				parent.dein.doubledummy[1] = doubledummy[1];
				parent.dein.doubledummy[2] = doubledummy[2];
				// in3 is rebuilt on every press. Bit 1 is the team-name box and bit 2 the
				// player-name box.
				in3 = 0;
				if (tncb.isSelected())
					in3 = in3 | 1;

				if (spncb.isSelected())
					in3 = in3 | 2;

				int istvu = 0;
				// At least one vugraph name option must be set. Otherwise only a warning is shown
				// and the frame stays open.
				if (tvutnamen || tvuspnamen)
					istvu = 1;
				if (istvu == 0) {
					{
						JOptionPane
								.showMessageDialog(
										null,
										"Sie müssen für den Teamergebnis-Vugrapghexport die Ausgabe von Team- und/oder Spielernamen auswählen\n",
										"MERLIN - Fehlermeldung",
										JOptionPane.WARNING_MESSAGE);
					}

				}

				else if (in3 > 0) {
					parent.dein.vugraphteam = tvutnamen;
					parent.dein.vugraphspieler = tvuspnamen;

					parent.dein.ftpmodus = ftpm;
					parent.dein.ftpverzeichnis = ftpordner;
					for (int i = 0; i < 10; i++) {
						parent.dein.vugraphverzeichnis[i] = vugraphverzeichnis[i];
						// Each of the 10 entries may list several folder names separated by ';'.
						String helpstr[] = vugraphverzeichnis[i].split(";");
						for (int j = 0; j < helpstr.length; j++) {
							// mkdir creates a single level and its result is ignored. The entry
							// folder is made before its Klasse_0 to Klasse_4 subfolders, all
							// relative to the working directory.
							File dirfile = new File("vugraph/" + helpstr[j]);
							if (!dirfile.exists())
								dirfile.mkdir();
							for (int jj = 0; jj < 5; jj++) {
								dirfile = new File("vugraph/" + helpstr[j]
										+ "/Klasse_" + jj);
								if (!dirfile.exists())
									dirfile.mkdir();

							}
						}
					}

					if (tnncb.isSelected())
						in3 = in3 | 4;
					if (umb.isSelected())
						in3 = in3 | 8;
					parent.ausgabemodus = in3;
					// Fonts 0 to 29 go to the parent itself and 30 to 32 go to parent.dein. The
					// save path copies all 33 into the DruckEin instead.
					for (int i = 0; i < 30; i++) {
						parent.fname[i] = fn[i];
						parent.fstil[i] = fs[i];
						// A non-numeric size throws NumberFormatException here. The assignments
						// already made to the parent stay in place, and the frame is not disposed.
						parent.fgros[i] = Integer.parseInt(fg[i]);
					}
					for (int i = 30; i < 33; i++) {
						parent.dein.fontname[i] = fn[i];
						parent.dein.fontstil[i] = fs[i];
						parent.dein.fontgroesse[i] = Integer.parseInt(fg[i]);
					}
					parent.fontcol[0] = markcol[0];
					parent.fontcol[1] = markcol[1];
					parent.dein.fontcol[2] = markcol[2];
					parent.dein.fontcol[3] = markcol[3];
					parent.dein.markierung[0] = mark[0];
					parent.dein.markierung[1] = mark[1];
					parent.dein.farbname[0] = farbname[0];
					parent.dein.farbname[1] = farbname[1];
					parent.dein.farbesymbole = farbesymbole;
					parent.dein.farbesymbole2 = farbesymbole2;
					for (int i = 0; i < 4; i++) {
						parent.dein.symbolfarbe[i] = symcol[i];
						parent.dein.symbolfarbehtml[i] = symcolhtml[i];
					}
					// The six spacings go over as one block here. The save path splits them into 4
					// line spacings and 2 column spacings.
					for (int i = 0; i < 6; i++) {
						parent.abstaende[i] = Integer.parseInt(fa[i]);
					}
					parent.dein.bemerktext = bemerktext;
					parent.dein.texttrenner = ttrenner;
					parent.dein.textmodus = tmodus;
					for (int i = 0; i < 7; i++) {
						parent.dein.textaus[i] = taus[i];
					}
					parent.dein.texttrennert = ttrennert;
					parent.dein.textmodust = tmodust;
					for (int i = 0; i < 7; i++) {
						parent.dein.textaust[i] = taust[i];
					}
					// The live flag is folded into the tens digit; e.g. aktc 2 with liveneu gives
					// 12.
					parent.dein.livemodus = aktc;
					if (liveneu)
						parent.dein.livemodus += 10;
					if (alleklassen)
						parent.dein.livealleklassen = 1;
					else
						parent.dein.livealleklassen = 0;
					for (int i = 0; i < 3; i++) {
						parent.dein.liveein[i].spaltejegruppe = live[i].spaltejegruppe;
						parent.dein.liveein[i].anzkampfjespalte = live[i].anzkampfjespalte;
						parent.dein.liveein[i].anzteamsjespalte = live[i].anzteamsjespalte;
						for (int j = 0; j < 4; j++) {
							parent.dein.liveein[i].tooltip[j] = live[i].tooltip[j];
						}
					}
					// Seconds to milliseconds; e.g. 5 becomes 5000.
					parent.dein.liverefrashtime = liverefrashtimeh * 1000;

					parent.dein.butler = butler;
					parent.dein.screenein = screenein;
					parent.dein.butleranzscores = butleranzscores;
					parent.dein.butleranzboards = butleranzboards;

					parent.dein.flagspaar = flagspaar;
					parent.dein.flagsteam = flagsteam;
					parent.dein.ausblendplatz = ausblendplatz;
					parent.dein.ausblendpro = ausblendpro;
					parent.dein.ausblendfirst = ausblendfirst;
					parent.homepageordner = homepageordner;
					parent.hintergrundbild = hintergrundbild;
					parent.hintergrundfarbe = hintergrundfarbe;
					parent.hintergrundtabelle = hintergrundtabelle;
					parent.dein.rahmentabelle = rahmentabelle;
					parent.dein.tabellerahmen = tabellerahmen;
					parent.dein.kopftabelle = kopftabelle;
					parent.dein.schriftkopftabelle = schriftkopftabelle;
					parent.dein.schrifttabelle = schrifttabelle;
					parent.dein.schriftlinkstabelle = schriftlinkstabelle;
					parent.dein.flaglinks = flaglinks;
					parent.dein.flaglinks2 = flaglinks2;
					parent.dein.flaglinks3 = flaglinks3;
					parent.javascript = javascript;
					parent.textformate = textformate;
					// datan2 to datan5 land at slots 1 to 4, so slot 0 is left untouched.
					parent.datanh[1] = datan2;
					parent.datanh[2] = datan3;
					parent.datanh[3] = datan4;
					parent.datanh[4] = datan5;
					parent.dein.charset = charset;
					for (int i = 0; i < 5; i++)
						parent.dein.dateianzeige[i] = seitenanzeige[i];
					parent.dein.inhseite = inhseite;
					// The frame closes only when both checks pass.
					dispose();
				}

				else {

					JOptionPane
							.showMessageDialog(
									null,
									"Sie müssen für die Teamergebnislisten die Ausgabe von Team- und/oder Spielernamen auswählen\n",
									"MERLIN - Fehlermeldung",
									JOptionPane.WARNING_MESSAGE);

				}

			}
		});
		bu.savebutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A fresh DruckEin is filled and handed to speicherdruckeinstellungen only if
				// validation passes. The parent's live settings and this frame are left unchanged.
				DruckEin dein = new DruckEin();
				dein.img1hoch = Math.round(b1hoch * 720f / 254f);
				dein.img2hoch = Math.round(b2hoch * 720f / 254f);
				dein.img3hoch = Math.round(b3hoch * 720f / 254f);
				dein.img1datei = b1datei;
				dein.img2datei = b2datei;
				dein.img3datei = b3datei;
				dein.img1print = b1is;
				dein.img2print = b2is;
				dein.img3print = b3is;
				dein.randoben = Math.round(in1 * 720f / 254f);
				dein.randlinks = Math.round(in2 * 720f / 254f);
				dein.randunten = Math.round(in4 * 720f / 254f);
				dein.randrechts = Math.round(in5 * 720f / 254f);
				dein.printdirect = printdirect;
				dein.flagenglisch = flagenglisch;
				dein.flagwbfneu = flagwbfneu;
				dein.doubledummy[0] = doubledummy[0];
				dein.doubledummy[1] = doubledummy[1];
				dein.doubledummy[2] = doubledummy[2];
				// Same bit rules as the OK path, and this also overwrites the shared in3 field.
				in3 = 0;
				if (tncb.isSelected())
					in3 = in3 | 1;

				if (spncb.isSelected())
					in3 = in3 | 2;

				int istvu = 0;
				if (tvutnamen || tvuspnamen)
					istvu = 1;
				if (istvu == 0) {
					{
						JOptionPane
								.showMessageDialog(
										null,
										"Sie müssen für den Teamergebnis-Vugrapghexport die Ausgabe von Team- und/oder Spielernamen auswählen\n",
										"MERLIN - Fehlermeldung",
										JOptionPane.WARNING_MESSAGE);
					}

				}

				else if (in3 > 0) {
					dein.vugraphteam = tvutnamen;
					dein.vugraphspieler = tvuspnamen;
					dein.ftpmodus = ftpm;
					dein.ftpverzeichnis = ftpordner;
					for (int i = 0; i < 10; i++) {
						dein.vugraphverzeichnis[i] = vugraphverzeichnis[i];
					}

					if (tnncb.isSelected())
						in3 = in3 | 4;
					if (umb.isSelected())
						in3 = in3 | 8;
					dein.ausgabe = in3;
					for (int i = 0; i < 33; i++) {
						dein.fontname[i] = fn[i];
						dein.fontstil[i] = fs[i];
						dein.fontgroesse[i] = Integer.parseInt(fg[i]);
					}
					for (int i = 0; i < 4; i++) {
						// fa[0..3] are line spacings and fa[4..5] are column spacings.
						dein.zeilenabstand[i] = Integer.parseInt(fa[i]);
					}
					for (int i = 0; i < 2; i++) {
						dein.spaltenabstand[i] = Integer.parseInt(fa[i + 4]);
					}
					dein.fontcol[0] = markcol[0];
					dein.fontcol[1] = markcol[1];
					dein.fontcol[2] = markcol[2];
					dein.fontcol[3] = markcol[3];
					dein.markierung[0] = mark[0];
					dein.markierung[1] = mark[1];
					dein.farbname[0] = farbname[0];
					dein.farbname[1] = farbname[1];
					dein.farbesymbole = farbesymbole;
					dein.farbesymbole2 = farbesymbole2;
					dein.bemerktext = bemerktext;
					dein.bemerktext = bemerktext;
					dein.texttrenner = ttrenner;
					dein.textmodus = tmodus;
					for (int i = 0; i < 7; i++) {
						dein.textaus[i] = taus[i];
					}
					dein.texttrennert = ttrennert;
					dein.textmodust = tmodust;
					for (int i = 0; i < 4; i++) {
						dein.symbolfarbe[i] = symcol[i];
						dein.symbolfarbehtml[i] = symcolhtml[i];
					}
					for (int i = 0; i < 7; i++) {
						dein.textaust[i] = taust[i];
					}
					dein.livemodus = aktc;
					if (liveneu)
						dein.livemodus += 10;
					if (alleklassen)
						dein.livealleklassen = 1;
					else
						dein.livealleklassen = 0;
					for (int i = 0; i < 3; i++) {
						dein.liveein[i].spaltejegruppe = live[i].spaltejegruppe;
						dein.liveein[i].anzkampfjespalte = live[i].anzkampfjespalte;
						dein.liveein[i].anzteamsjespalte = live[i].anzteamsjespalte;
						for (int j = 0; j < 4; j++) {
							dein.liveein[i].tooltip[j] = live[i].tooltip[j];
						}
					}
					dein.liverefrashtime = liverefrashtimeh * 1000;

					dein.butler = butler;
					dein.screenein = screenein;
					dein.butleranzscores = butleranzscores;
					dein.butleranzboards = butleranzboards;

					dein.flagspaar = flagspaar;
					dein.flagsteam = flagsteam;
					dein.ausblendplatz = ausblendplatz;
					dein.ausblendpro = ausblendpro;
					dein.ausblendfirst = ausblendfirst;
					dein.homepageordner = homepageordner;
					dein.hintergrundbild = hintergrundbild;
					dein.hintergrundfarbe = hintergrundfarbe;
					dein.hintergrundtabelle = hintergrundtabelle;
					dein.rahmentabelle = rahmentabelle;
					dein.tabellerahmen = tabellerahmen;
					dein.kopftabelle = kopftabelle;
					dein.schriftkopftabelle = schriftkopftabelle;
					dein.schrifttabelle = schrifttabelle;
					dein.schriftlinkstabelle = schriftlinkstabelle;
					dein.flaglinks = flaglinks;
					dein.flaglinks2 = flaglinks2;
					dein.flaglinks3 = flaglinks3;
					dein.javascript = javascript;
					dein.textformate = textformate;
					dein.datan2 = datan2;
					dein.datan3 = datan3;
					dein.datan4 = datan4;
					dein.datan5 = datan5;
					dein.charset = charset;
					for (int i = 0; i < 5; i++)
						dein.dateianzeige[i] = seitenanzeige[i];
					dein.inhseite = inhseite;

					parent.speicherdruckeinstellungen(dein);
				}

				else {

					JOptionPane
							.showMessageDialog(
									null,
									"Sie müssen für die Teamergebnislisten die Ausgabe von Team- und/oder Spielernamen auswählen\n",
									"MERLIN - Fehlermeldung",
									JOptionPane.WARNING_MESSAGE);

				}

			}
		});
		bu.cancelbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		// Buttons appear left to right as save, OK, cancel.
		bp.add(bu.savebutton);
		bp.add(bu.okbutton);
		bp.add(bu.cancelbutton);

		return bp;

	}

	int butleranzboards, butleranzscores;

	boolean butler;

	boolean screenein;

	/**
	 * Icon showing a colour as a 36 by 20 rectangle inside a one-pixel black frame.
	 */
	class ColorSwatch2 implements Icon {
		public Color curr;

		public ColorSwatch2(Color farbe) {
			curr = farbe;
		}

		public int getIconWidth() {
			return 36;
		}

		public int getIconHeight() {
			return 20;
		}

		public void paintIcon(Component c, Graphics g, int x, int y) {

			g.setColor(Color.black);
			g.fillRect(x, y, getIconWidth(), getIconHeight());
			g.setColor(curr);
			// The inner fill is inset by one pixel on each side, so 34 by 18 shows the colour.
			g.fillRect(x + 1, y + 1, getIconWidth() - 2, getIconHeight() - 2);
		}
	}

	boolean liveneu = false;

	class BLabel extends JButton {
		Color farbe;
		int index1, index2;

		/**
		 * Keeps the colour and two indices with the button and removes its border.
		 */
		BLabel(Color c, int ai, int bi) {
			farbe = c;
			index1 = ai;
			index2 = bi;
			setBorder(new EmptyBorder(0, 0, 0, 0));
		}
	}

	boolean flagspaar[], flagsteam[];

	boolean printdirect;

	boolean flagenglisch;

	boolean flagwbfneu;
	int doubledummy[];

	boolean farbesymbole;
	boolean farbesymbole2;
	String farbname[];
	int ftpm;
	String ftpordner;
	String[] vugraphverzeichnis;

	int ausblendpro;
	int ausblendplatz;
	int ausblendfirst;

	boolean tvutnamen;
	boolean tvuspnamen;

	boolean b1is, b2is, b3is;
	String b1datei, b2datei, b3datei;
	int b1hoch, b2hoch, b3hoch;

	String homepageordner;
	String hintergrundbild;
	String hintergrundfarbe;
	String hintergrundtabelle;
	String rahmentabelle;
	int tabellerahmen;
	String kopftabelle;
	String schriftkopftabelle;
	String schrifttabelle;
	String schriftlinkstabelle;
	boolean flaglinks;
	boolean flaglinks2;
	boolean flaglinks3;
	String javascript;
	String textformate;
	String datan2, datan3, datan4, datan5;
	String charset;
	int inhseite;

	JCheckBox tncb, spncb, tnncb, umb;

	boolean seitenanzeige[];
}
