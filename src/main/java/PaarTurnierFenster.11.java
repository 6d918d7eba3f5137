import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.Vector;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

/**
 * Tournament window. This part builds the Eingaben menu, whose handlers change the current class
 * (aktklasse) and pass (aktpaardurchgang) directly.
 */
@SuppressWarnings("serial")
public class PaarTurnierFenster extends TurnierFenster
		implements ActionListener, PropertyChangeListener, Printable {
	Font f, f4;

	JMenuItem namentt, ergtt, erg2tt, sicher1tt, sicher2tt, sicher3tt, straftt, carrytt,
			  boardshifttt, bridgematemenuitem4;
	JRadioButtonMenuItem grund5tt, grund6tt, grund6btt;

	Vector nameneinframe; // fesgehalten wird, welche Klassen in Nameneingabe geoeffnet sind
	Vector moveeingabeframe; // fesgehalten wird, welche Klassen in Movementeingabe geoeffnet sind

	/**
	 * Builds the Eingaben menu. Which items appear depends on prgversion and the licence. Items
	 * kept in fields can still be reached after the menu is built.
	 */
	protected JMenu buildEingabenMenu() {

		JMenu dateiteam = new JMenu("Eingaben");
		dateiteam.setMnemonic(KeyEvent.VK_I);

		JMenuItem killklassett = new JMenuItem("Klasse löschen");
		JMenuItem grundtt = new JMenuItem("Grunddaten ändern");
		grundtt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, ActionEvent.ALT_MASK));

		JMenu grund2att = new JMenu("    Turnierkategorie");
		JRadioButtonMenuItem grund2a1tt = new JRadioButtonMenuItem("Clubturnier", "Clubturnier".equals(turnierkategorie));
		JRadioButtonMenuItem grund2a2tt = new JRadioButtonMenuItem("RV-Turnier", "RV-Turnier".equals(turnierkategorie));
		JRadioButtonMenuItem grund2a3tt = new JRadioButtonMenuItem("DBV-Turnier", "DBV-Turnier".equals(turnierkategorie));
		JRadioButtonMenuItem grund2a4tt = new JRadioButtonMenuItem("Deutsche Meisterschaft", "Deutsche Meisterschaft".equals(turnierkategorie));
		JRadioButtonMenuItem grund2a5tt = new JRadioButtonMenuItem("Reiseveranstaltung", "Reiseveranstaltung".equals(turnierkategorie));
		JRadioButtonMenuItem grund2a6tt = new JRadioButtonMenuItem("Privates Turnier", "Privates Turnier".equals(turnierkategorie));
		ButtonGroup katgroup = new ButtonGroup();
		katgroup.add(grund2a1tt);
		katgroup.add(grund2a2tt);
		katgroup.add(grund2a3tt);
		katgroup.add(grund2a4tt);
		katgroup.add(grund2a5tt);
		katgroup.add(grund2a6tt);
		grund2att.add(grund2a1tt);
		grund2att.add(grund2a2tt);
		grund2att.add(grund2a3tt);
		grund2att.add(grund2a4tt);
		grund2att.add(grund2a5tt);
		grund2att.add(grund2a6tt);
		grund2a1tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The label text becomes turnierkategorie, so it must match the strings used for
				// the initial selection above.
				turnierkategorie = ((JRadioButtonMenuItem)e.getSource()).getText();
				setstatusfensterkopf();
			}
		});
		grund2a2tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				turnierkategorie = ((JRadioButtonMenuItem)e.getSource()).getText();
				setstatusfensterkopf();
			}
		});
		grund2a3tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				turnierkategorie = ((JRadioButtonMenuItem)e.getSource()).getText();
				setstatusfensterkopf();
			}
		});
		grund2a4tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				turnierkategorie = ((JRadioButtonMenuItem)e.getSource()).getText();
				setstatusfensterkopf();
			}
		});
		grund2a5tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				turnierkategorie = ((JRadioButtonMenuItem)e.getSource()).getText();
				setstatusfensterkopf();
			}
		});
		grund2a6tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				turnierkategorie = ((JRadioButtonMenuItem)e.getSource()).getText();
				setstatusfensterkopf();
			}
		});

		JMenuItem grund2tt = new JMenuItem("    Turniernamen ändern");
		JMenuItem grund3tt = new JMenuItem("    Bezeichnung der aktuellen Klasse ändern");
		JMenu grund4tt = new JMenu("    Sortierung der aktuellen Klasse ändern");
		grund5tt = new JRadioButtonMenuItem("1-Linie", aktklasse.sortierung.equals("1-Linie"));
		grund6tt = new JRadioButtonMenuItem("2-Linien", aktklasse.sortierung.equals("2-Linien"));
		grund6btt = new JRadioButtonMenuItem("n-Linien", aktklasse.sortierung.equals("n-Linien"));
		JMenuItem grund7tt = new JMenuItem("    Turniernummer ändern");
		grund4tt.add(grund5tt);
		grund4tt.add(grund6tt);
		grund4tt.add(grund6btt);
		ButtonGroup sortg = new ButtonGroup();
		sortg.add(grund5tt);
		sortg.add(grund6tt);
		sortg.add(grund6btt);
		grund7tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String st = JOptionPane.showInputDialog("Turniernummer ändern",
														turnier.turniernr1);
				if (st != null) {
					turnier.turniernr1 = Integer.parseInt(st);
					setstatusfensterkopf();
				}
			}
		});

		grund5tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// These strings must match the ones compared when the radio items are built.
				aktklasse.sortierung = "1-Linie";
			}
		});
		grund6tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				aktklasse.sortierung = "2-Linien";
			}
		});
		grund6btt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				aktklasse.sortierung = "n-Linien";
			}
		});

		killklassett.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Classes are stored starting at minKlasse, so class n sits at index n -
				// minKlasse.
				int killklassenr = turnier.maxKlasse;

				// The dialog only appears when there are at least two classes.
				if (turnier.maxKlasse - turnier.minKlasse > 0) {

					String returnstr;
					returnstr = JOptionPane.showInputDialog(null,
						"Welche Klasse soll gelöscht werden?"+
						"\n\nGeben Sie die entspechende Klassennummer ein (" +
						turnier.minKlasse + " ... " + turnier.maxKlasse + ")",
                        killklassenr);
					if (returnstr == null)
						return;
					// Non-numeric input and numbers outside minKlasse..maxKlasse are ignored
					// without a message.
					try {
						killklassenr = Integer.parseInt(returnstr);
						if (killklassenr >= turnier.minKlasse && killklassenr <= turnier.maxKlasse) {

							int retint = JOptionPane.showConfirmDialog(null,
									"Soll die Klasse " + killklassenr + " ("
									+ klasse.elementAt(killklassenr-turnier.minKlasse).bezeichnung
									+ ") wirklich gelöscht werden?\n Es ist kein UNDO möglich!",
									"Klassen löschen",
									JOptionPane.YES_NO_OPTION);
							if (retint == JOptionPane.YES_OPTION) {
								// A positive class is removed only while maxKlasse > 1. Lowering
								// maxKlasse before the removal does not move the index, because
								// the index depends only on minKlasse.
								if (killklassenr > 0 && turnier.maxKlasse > 1) {
									turnier.maxKlasse --;
									klasse.removeElementAt(killklassenr - turnier.minKlasse);
									if (aktKlasse > turnier.maxKlasse)
										aktKlasse = turnier.maxKlasse;
								} else if (killklassenr == 0) {
									// Class 0 can only exist while minKlasse is 0. Removing it
									// makes class 1 the first class.
									turnier.minKlasse = 1;
									klasse.removeElementAt(0);
								}
								// The current class and pass are read again, because the removed
								// entry may have been the current one and the remaining class may
								// have fewer passes.
								aktklasse = klasse.elementAt(aktKlasse - turnier.minKlasse);
								if (aktDurchgang == 0)
									aktDurchgang = 1;
								if (aktDurchgang > aktklasse.durchgaenge)
									aktDurchgang = aktklasse.durchgaenge;
								// paardurchgang and teamdurchgang are indexed by the pass number
								// itself, not by the pass number minus one.
								aktpaardurchgang = (PaarDurchgangNeu6)(aktklasse.paardurchgang.elementAt(aktDurchgang));
								aktteamdurchgang = (TeamDurchgangNeu6)(aktklasse.teamdurchgang.elementAt(aktDurchgang));
								buttonstatus();
								textstatus();
								setstatusfensterkopf();

								// Every class from the removed number upward has moved down one
								// slot, so each is marked for saving.
								for (int i=killklassenr; i<=turnier.maxKlasse; i++)
									dirty[i] = true;
							}
						}
					} catch (NumberFormatException | HeadlessException nfe) {}
				}
			}
		});

		JMenuItem movementtt = new JMenuItem("Movement eingeben/ändern");
		movementtt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, ActionEvent.ALT_MASK));

		JMenuItem plusboardstt = new JMenuItem("Zusätzliche Boards erzeugen");
		JMenuItem minusrundentt = new JMenuItem("Movement vorzeitig abbrechen");
		minusrundentt.setToolTipText("Löscht Anschriften auf den Boardzetteln und Runden in der Tischbelegung");
		boardshifttt = new JMenuItem("Boardshift ändern");
		namentt = new JMenuItem("Namen eingeben");
		namentt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, ActionEvent.ALT_MASK));
		JMenuItem namen2tt = new JMenuItem("\"DBV-Nr\" -> \"EBL-Nr\"");
		namen2tt.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
			// DBV-Nr -> EBL-Nr
			for (int k=0; k<aktklasse.namen.size(); k++) {
			    Vector vh = (Vector)aktklasse.namen.elementAt(k);
			    for (int j=0; j<vh.size(); j++) {
				NameListeNeu2 pl = (NameListeNeu2)vh.elementAt(j);
				// Only entries with a positive number are converted.
				if (pl.nummer > 0) {
				    for (int l=0; l<pl.spielername.length; l++) {
					// alles, was an EBL-Daten bereits einmal in der Bemerkung steht, erst mal loeschen
					int index1 = pl.bemerkungen.indexOf("[EBL"+(l+1)+":");
					if (index1 >= 0) {
					    int index2 = pl.bemerkungen.indexOf("]", index1)+1;
					    // index2 steht jetzt ja hinter der ]
					    pl.bemerkungen = pl.bemerkungen.substring(0, index1) +
							     pl.bemerkungen.substring(index2);
					    pl.bemerkungen = pl.bemerkungen.trim();
					}
					if (pl.dbvnr[l].trim().length() > 0) {
					    // Example: dbvnr[0] of "12345" appends " [EBL1:12345]".
					    pl.bemerkungen += " [EBL" + (l+1) + ":" + pl.dbvnr[l].trim() + "]";
					}
				    }
				}
			    }
			}
		    }
		});
		ergtt = new JMenuItem("Ergebnisse eingeben (Anzeige: Boards)");
		ergtt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, ActionEvent.ALT_MASK));
		erg2tt = new JMenuItem("Ergebnisse eingeben (Anzeige: Paare)");
		erg2tt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.ALT_MASK));
		straftt = new JMenuItem("Straf-/Bonuspunkte eingeben");
		straftt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, ActionEvent.ALT_MASK));
		carrytt = new JMenuItem("Carry Over ändern");
		sicher1tt = new JMenuItem("Ergebnisse");
		sicher1tt.setToolTipText("Eingegebene Ergebnisse aus Sicherungsdatei einlesen");
		sicher2tt = new JMenuItem("Namen");
		sicher2tt.setToolTipText("Eingegebene Namen aus Sicherungsdatei einlesen");
		sicher3tt = new JMenuItem("Strafpunkte");
		sicher3tt.setToolTipText("Eingegebene Strafpunkte aus Sicherungsdatei einlesen");
		JMenuItem schiedtt = new JMenuItem("Schiedsgericht eingeben");
		schiedtt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.ALT_MASK));
		JMenuItem tltt = new JMenuItem("Turnierleitung eingeben");
		tltt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L, ActionEvent.ALT_MASK));
		JMenuItem starttt = new JMenuItem("Durchgangsinformationen anzeigen/eingeben");
		starttt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.ALT_MASK));
		JMenuItem liniett = new JMenuItem("Linienbezeichnungen eingeben");
		liniett.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y, ActionEvent.ALT_MASK));
		JMenuItem awtt = new JMenuItem("Paare aus der Wertung nehmen");
		awtt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W, ActionEvent.ALT_MASK));

		namentt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				namenein();
			}
		});

		carrytt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showcarryover();
			}
		});

		ergtt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ergein(0);
			}
		});

		erg2tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ergein(1);
			}
		});

		sicher1tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				getsicherung();
			}
		});
		sicher2tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				resetnamen();
			}
		});
		sicher3tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				resetstrafpunkte();
			}
		});

		straftt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				strafein();
			}
		});

		tltt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				TurnierLeitungEin tlf = new TurnierLeitungEin(PaarTurnierFenster.this);
				desk.add(tlf, 6);
				// The frame is capped at the desktop size less 20 pixels. When the content is
				// taller than that, 20 pixels are added to the width to leave room for a vertical
				// scrollbar.
				Dimension d2 = tlf.getPreferredSize();
				Dimension dt = desk.getSize();
				dt.width -= 20;
				dt.height -= 20;
				if (d2.height > dt.height)
					d2.width += 20;
				dt.height = Math.min(dt.height,d2.height);
				dt.width = Math.min(dt.width,d2.width);
				tlf.setPreferredSize(dt);
				try {
					tlf.pack();
					tlf.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
					tlf.setVisible(true);
					tlf.setSelected(true);
					tlf.tfsel.requestFocus();
				} catch (PropertyVetoException e2) {
				}
			}
		});
		awtt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				AWNamen tlf = new AWNamen(PaarTurnierFenster.this);
				desk.add(tlf, 6);
				Dimension d2 = tlf.getPreferredSize();
				Dimension dt = desk.getSize();
				dt.width -= 20;
				dt.height -= 20;
				if (d2.height > dt.height)
					d2.width += 20;
				dt.height = Math.min(dt.height,d2.height);
				dt.width = Math.min(dt.width,d2.width);
				tlf.setPreferredSize(dt);
				try {
					tlf.pack();
					tlf.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
					tlf.setVisible(true);
					tlf.setSelected(true);
				} catch (PropertyVetoException e2) {
				}
			}
		});
		liniett.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LinieEin tlf = new LinieEin(PaarTurnierFenster.this);
				desk.add(tlf, 6);
				Dimension dt = new Dimension();
				Dimension d2 = new Dimension();
				d2 = tlf.getPreferredSize();
				dt = desk.getSize();
				dt.width -= 20;
				dt.height -= 20;
				if (d2.height > dt.height)
					d2.width += 20;
				dt.height = Math.min(dt.height,d2.height);
				dt.width = Math.min(dt.width,d2.width);
				tlf.setPreferredSize(dt);
				try {
					tlf.pack();
					tlf.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
					tlf.setVisible(true);
					tlf.setSelected(true);
					tlf.tfsel.requestFocus();
				} catch (PropertyVetoException e2) {
				}
			}
		});
		starttt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				startein();
			}
		});

		grund2tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String st = JOptionPane.showInputDialog("Turniernamen ändern",
														turnier.name);
				if (st != null) {
					turnier.name = st;
					setstatusfensterkopf();
					menustatus();
					dirtyturnier = true;
				}
			}
		});

		grund3tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String st = JOptionPane.showInputDialog("Bezeichnung der aktuellen Klasse ändern",
														aktklasse.bezeichnung);
				if (st != null) {
					aktklasse.bezeichnung = st;
					setstatusfensterkopf();
					dirtyturnier = true;
				}
			}
		});

		grundtt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// anzop collects the open windows as bits: 1 is name entry, 2 is movement entry, 4
				// is BridgeMate reading and 8 is result entry.
				int anzop = 0;
				Vector klassewin = new Vector();
				klassewin.add(new Vector());
				klassewin.add(new Vector());
				klassewin.add(new Vector());
				klassewin.add(new Vector());
				KlasseNeu3 kl;
				for (int i=turnier.minKlasse; i<=turnier.maxKlasse; i++) {
					kl = klasse.elementAt(i-turnier.minKlasse);
					// nameneinframe and moveeingabeframe are indexed by class number, not by
					// offset from minKlasse. A vector that is too short counts as no open window.
					if (nameneinframe.size() > i &&
						nameneinframe.elementAt(i) != null) {
						anzop |= 1;
						((Vector)klassewin.elementAt(0)).add(kl.bezeichnung);
					}
					if (moveeingabeframe.size() > i &&
						moveeingabeframe.elementAt(i) != null) {
						anzop |= 2;
						((Vector)klassewin.elementAt(1)).add(kl.bezeichnung);
					}
					if (readbridgemate) {
						anzop |= 4;
					}
					boolean vset2 = true;
					Vector hv2 = new Vector();
					// Passes are checked from 0 through durchgaenge inclusive.
					for (int j=0; j<=kl.durchgaenge; j++) {
						if (scoreeinframe.size() > i &&
							((Vector)(scoreeinframe.elementAt(i))).elementAt(j) != null) {
							// Slot 3 holds pairs of class name and pass list. hv2 is added before
							// it is filled, so passes added later still appear. The listing loop
							// below therefore steps by 2.
							if (vset2) {
								((Vector)klassewin.elementAt(3)).add(kl.bezeichnung);
								((Vector)klassewin.elementAt(3)).add(hv2);
								hv2.add(" " + j);
								vset2 = false;
							} else {
								hv2.add(",  " + j);
							}
							anzop |= 8;
						}
					}

				}
				// Any open window blocks the change of base data. The handler shows the list and
				// returns without opening the editor.
				if (anzop > 0) {
					String openwind = "Vor der Änderung von Grunddaten bitte erst die folgenden Fenster schließen:";
					if ((anzop & 1) == 1) {
						openwind += "\nDie Nameneingabe";
						if (turnier.maxKlasse - turnier.minKlasse > 0) {
							openwind += " (Klasse ";
							openwind += " " + ((Vector)klassewin.elementAt(0)).elementAt(0);
							for (int k=1; k<((Vector)klassewin.elementAt(0)).size(); k++)
								openwind += ",  " + ((Vector)klassewin.elementAt(0)).elementAt(k);
							openwind += ") ";
						}
					}
					if ((anzop & 2) == 2) {
						openwind += "\nDie Movementeingabe";
						if (turnier.maxKlasse - turnier.minKlasse > 0) {
							openwind += " (Klasse ";
							openwind += " " + ((Vector)klassewin.elementAt(1)).elementAt(0);
							for (int k=1; k<((Vector)klassewin.elementAt(1)).size(); k++)
								openwind += ",  " + ((Vector)klassewin.elementAt(1)).elementAt(k);
							openwind += ") ";
						}
					}
					if ((anzop & 4) == 4) {
						openwind += "\nDas BridgeMate-Einlesefenster";
						if (anzopenbm > 1)
							openwind += " (" + anzopenbm + "x geöffnet)";
					}
					if ((anzop & 8) == 8) {
						openwind += "\nDie Ergebniseingabe";
						for (int k=0; k<((Vector)klassewin.elementAt(3)).size(); k+=2) {
							if (turnier.maxKlasse - turnier.minKlasse > 0) {
								openwind += " (Klasse ";
								openwind += " " + ((Vector)klassewin.elementAt(3)).elementAt(k);
								openwind += "   Durchgang";
								Vector hv = (Vector)(((Vector)klassewin.elementAt(3)).elementAt(k+1));
								for (int l=0; l<hv.size(); l++)
									openwind += hv.elementAt(l);
								openwind += ") ";
							} else {
								openwind += " (Durchgang";
								Vector hv = (Vector)(((Vector)klassewin.elementAt(3)).elementAt(k+1));
								for (int l=0; l<hv.size(); l++)
									openwind += hv.elementAt(l);
								openwind += ") ";
							}
						}
					}
					JOptionPane.showMessageDialog(desk, openwind,
							"Merlin - Warnung",
							JOptionPane.ERROR_MESSAGE);
					return;
				}

				TurnierGrunddatenA turnieraendern = new TurnierGrunddatenA(PaarTurnierFenster.this);
				desk.add(turnieraendern, 6);
				Dimension d2 = turnieraendern.getPreferredSize();
				Dimension dt = desk.getSize();
				dt.width -= 20;
				dt.height -= 20;
				if (d2.height > dt.height)
					d2.width += 20;
				dt.height = Math.min(dt.height,d2.height);
				dt.width = Math.min(dt.width,d2.width);
				turnieraendern.setPreferredSize(dt);
				try {
					turnieraendern.pack();
					turnieraendern.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
					turnieraendern.setVisible(true);
					turnieraendern.setSelected(true);
					turnieraendern.Tname.requestFocus();
				} catch (PropertyVetoException e3) {
				}
			}
		});
		schiedtt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Schiedsgericht schiedf = new Schiedsgericht(PaarTurnierFenster.this);
				desk.add(schiedf, 6);
				Dimension d2 = schiedf.getPreferredSize();
				Dimension dt = desk.getSize();
				dt.width -= 20;
				dt.height -= 20;
				if (d2.height > dt.height)
					d2.width += 20;
				dt.height = Math.min(dt.height,d2.height);
				dt.width = Math.min(dt.width,d2.width);
				schiedf.setPreferredSize(dt);
				try {
					schiedf.pack();
					schiedf.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
					schiedf.setVisible(true);
					schiedf.setSelected(true);
					schiedf.tfsel.requestFocus();
				} catch (PropertyVetoException e4) {
				}
			}
		});

		movementtt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				moveein();
			}
		});

		boardshifttt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String rstr = (String)JOptionPane.showInputDialog(
							null,
							"Neue kleinste Boardnummer?",
							"Boardshiftänderung",
							JOptionPane.QUESTION_MESSAGE,
							null, null, ""+(aktpaardurchgang.minboard+1));
				if (rstr != null) {
					try {
						// Non-numeric input fails here, before any field is changed, and the
						// exception is swallowed.
						int hi = Integer.parseInt(rstr);
						// minboard holds the first board number minus one. Example: minboard 0 and
						// input 17 give bddif 16 and minboard 16, so the boards are renumbered 17,
						// 18, ...
						int bddif = hi - aktpaardurchgang.minboard - 1;
						aktpaardurchgang.minboard = hi-1;
						for (int i=0; i<aktpaardurchgang.boards.size(); i++) {
							Vector v = (Vector)aktpaardurchgang.boards.elementAt(i);
							Vector vv = (Vector)v.elementAt(0);
							Boardzettelanschrift an = (Boardzettelanschrift)vv.elementAt(0);
							// Example for hi = 1: the board at i = 4 gets nord 5, ost 4 % 4 = 0
							// and sued (4 + 1) % 4 = 1.
							an.nord = i+hi;
							an.ost = (i+hi-1) % 4;
							an.sued = (i+hi-1 + (i+hi-1)/4) % 4;
						}
						for (int l=0; l<aktpaardurchgang.tische.size(); l++) {
							Vector tische = (Vector)(aktpaardurchgang.tische.elementAt(l));

							for (int i=0; i<tische.size(); i++) {

								Object[] dat = (Object[])tische.elementAt(i);
								Vector tisch = (Vector)dat[1];
								for (int j=0; j<tisch.size(); j++) {
									Tischbelegung3 tdat = (Tischbelegung3)tisch.elementAt(j);
									// A zusatz of 0 is left alone. Only positive extra board
									// numbers move by the shift.
									if (tdat.zusatz > 0)
										tdat.zusatz += bddif;
									tdat.boardshift = aktpaardurchgang.minboard;
								}
							}
						}
						if (turnier.art.equals("Individual")) {
							// Built with 1 and used here only to rebuild the Laufkarten from the
							// shifted data.
							IndividualMovementeingabe im = new IndividualMovementeingabe(PaarTurnierFenster.this, 1);
							im.setlaufkarten();
							for (int i=0; i<aktpaardurchgang.movements.size(); i++) {
								IndividualMovegrunddatenNeu3 moved = (IndividualMovegrunddatenNeu3)aktpaardurchgang.movements.elementAt(i);
								if (moved.dummy.size() > 0) {
									// The first dummy entry always becomes the new first board
									// number.
									moved.dummy.setElementAt(new Integer(aktpaardurchgang.minboard+1), 0);
								}
								if (moved.boardseinschub.size() > 1) {
									// Element 1 of boardseinschub holds extra board numbers, which
									// move by the same shift as the boards.
									Vector zusatzboardnr = (Vector)moved.boardseinschub.elementAt(1);
									for (int j=0; j<zusatzboardnr.size(); j++) {
										int zbd = ((Integer)zusatzboardnr.elementAt(j)).intValue() + bddif;
										zusatzboardnr.setElementAt(new Integer(zbd), j);
									}
								}
							}
						} else {
							Movementeingabe im = new Movementeingabe(PaarTurnierFenster.this, 1);
							im.setlaufkarten();
							for (int i=0; i<aktpaardurchgang.movements.size(); i++) {
								MovegrunddatenNeu3 moved = (MovegrunddatenNeu3)aktpaardurchgang.movements.elementAt(i);
								if (moved.dummy.size() > 0) {
									moved.dummy.setElementAt(new Integer(aktpaardurchgang.minboard+1), 0);
								}
								Vector zusatzboardnr = (Vector)moved.boardseinschub.elementAt(1);
								for (int j=0; j<zusatzboardnr.size(); j++) {
									int zbd = ((Integer)zusatzboardnr.elementAt(j)).intValue() + bddif;
									zusatzboardnr.setElementAt(new Integer(zbd), j);
								}
							}
						}
					} catch (Exception ex) {
					}
				}
			}
		});

		minusrundentt.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				JInternalFrame ifr = new JInternalFrame("Durchgang vorzeitig abbrechen", false, false, false, false);
				JPanel p  = new JPanel();
				GridBagLayout gb = new GridBagLayout();
				GridBagConstraints c = new GridBagConstraints();
				p.setLayout(gb);

				JLabel l00 = new JLabel(" Vorzeitiger Abbruch des Durchgangs ");
				l00.setFont(f);
				c.gridx = 0; c.gridy = 0; c.gridwidth = 4; c.anchor = GridBagConstraints.CENTER;
				c.insets = new Insets(10, 10, 10, 10);
				gb.setConstraints(l00, c); p.add(l00);
				JLabel l0 = new JLabel("Tischreihe");
				JLabel l1 = new JLabel("Abbruch nach Runde");
				c.gridx = 1; c.gridy = 3; c.gridwidth = 1; c.anchor = GridBagConstraints.CENTER;
				c.insets = new Insets(0, 0, 0, 0);
				gb.setConstraints(l0, c); p.add(l0);
				c.gridx = 2; c.gridy = 3; c.anchor = GridBagConstraints.CENTER;
				gb.setConstraints(l1, c); p.add(l1);
				JCheckBox[] cb = new JCheckBox[aktpaardurchgang.movements.size()];
				final int[] abbruchrd = new int [aktpaardurchgang.movements.size()];
				for (int i=0; i<aktpaardurchgang.movements.size(); i++) {
					// get name in linie from movements
					String tfarbe = "";
					final int j=i;
					// tischfarbe is read only when art > 0. Otherwise the row label has no colour.
					if (art > 0) {
						MovegrunddatenNeu3 md = (MovegrunddatenNeu3)aktpaardurchgang.movements.elementAt(i);
						tfarbe = md.tischfarbe;
					}
					if (tfarbe.isEmpty()) {
						cb[i] = new JCheckBox("Tischreihe " + (i+1), true);
					} else {
						cb[i] = new JCheckBox("Tischreihe " + (i+1)+" ("+tfarbe+")", true);
					}
					c.gridx = 1; c.gridy = 4+i; c.anchor = GridBagConstraints.WEST;
					gb.setConstraints(cb[i], c); p.add(cb[i]);
					WholeNumberField nf = new WholeNumberField(abbruchrd[i], 4);
					// The round is stored when the field loses focus. abbruchrd starts at 0, which
					// the OK handler treats as no cut for that row.
					nf.addFocusListener(new FocusAdapter() {
						public void focusLost(FocusEvent fe) {
							WholeNumberField wnf = (WholeNumberField)fe.getSource();
							abbruchrd[j] = wnf.getValue();
						}
					});
					c.gridx = 2; c.gridy = 4+i; c.anchor = GridBagConstraints.CENTER;
					gb.setConstraints(nf, c); p.add(nf);
				}
				Button b = new Button();
				c.gridx = 1; c.gridy = 6+aktpaardurchgang.movements.size();
				gb.setConstraints(b.okbutton, c); p.add(b.okbutton);
				c.gridx = 2; c.gridy = 6+aktpaardurchgang.movements.size();
				gb.setConstraints(b.cancelbutton, c); p.add(b.cancelbutton);
				b.cancelbutton.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						ifr.dispose();
					}
				});
				b.okbutton.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						boolean abok = true;
						// abrd stays -1 if no row was chosen and becomes 0 once one is. After a
						// failure it holds the failing row for the message.
						int abrd = -1;
						for (int i=0; i<aktpaardurchgang.movements.size(); i++) {
							if (cb[i].isSelected() && abbruchrd[i] > 0) {
								abrd = 0;
								if (art != 0) {
									boolean abokh = cutmovement(i, abbruchrd[i]);
									abok &= abokh;

									if (abokh && mer.BMdefault.aktualisieredatabase) {
										try {
											// if BridgeMate already opened to aktbm
											if (bm != null && bm.database.equals(mer.aktbm)) {
												bm.ifr.setIcon(true);
												BridgeMate2 bm2 = new BridgeMate2(mer, PaarTurnierFenster.this);
												if (bm2.cutmove(aktKlasse, i, abbruchrd[i], true)) {
													if (readbridgemate)
														bm.refreshupdate();
												}
											} else {
												// other bm db opened or not yet opened
												if (bridgematemenuitem4.isEnabled()) {
													BridgeMate2 bm2 = new BridgeMate2(mer, PaarTurnierFenster.this);
													if (bm2.cutmove(aktKlasse, i, abbruchrd[i], false)) {
														if (readbridgemate && bm != null)
															bm.refreshupdate();
													}
												}
												// Selects this window and the tournament window
												// again after the BridgeMate work.
												setSelected(true);
												turnierFensterframe.setSelected(true);
											}
										} catch (PropertyVetoException e1) {
										}
									}

									if (!abok) {
										// fehlermeldung
										abrd = i;
										// Setting i to the size ends the loop, so no later rows
										// are cut after a failure.
										i = aktpaardurchgang.movements.size();
									}
								}
							}
						}
						if (abok) {
							if (abrd == 0) {
								JOptionPane.showMessageDialog(null,
									"Bei allen Boards wurden die überzähligen Anschriften gelöscht.\n"+
									"Die Tischbelegung wurde an die neue Anzahl Runden angepasst",
									"Merlin - Info",
									JOptionPane.INFORMATION_MESSAGE);
								dirty[aktKlasse] = true;
							} else {
								JOptionPane.showMessageDialog(null,
									"Es wurde keine Tischreihe ausgewählt",
									"Merlin - Info",
									JOptionPane.INFORMATION_MESSAGE);
							}
						} else {
							JOptionPane.showMessageDialog(null,
									"beim Entfernen der sngegebenen Runden ist bei Tischreihe " + (abrd+1)+" ein Fehler aufgetreten.\n"+
									"Das Löschen der weiteren Daten wurde abgebrochen!",
									"Merlin - Fehlermeldung",
									JOptionPane.ERROR_MESSAGE);
						}
						ifr.dispose();
					}
				});
				ifr.setContentPane(p);
				ifr.pack();
				desk.add(ifr);
				ifr.setVisible(true);
			}
		});

		plusboardstt.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				JInternalFrame ifr = new JInternalFrame("Zusätzliche Boards einfügen", false, false, false, false);
				JPanel p  = new JPanel();
				JLabel l1 = new JLabel("Anzahl der einzufügenden Boards:", SwingConstants.RIGHT);
				JLabel l2 = new JLabel("Anzahl der Anschriften je Board:", SwingConstants.RIGHT);
				JLabel l4 = new JLabel("1. Paarnummer N/S:", SwingConstants.RIGHT);
				JLabel l4a = new JLabel("1. Paarnummer Süd:", SwingConstants.RIGHT);
				JLabel l5 = new JLabel("Weitere Paarnummern N/S (+/-):", SwingConstants.RIGHT);
				JLabel l5a = new JLabel("Weitere Paarnummern Süd (+/-):", SwingConstants.RIGHT);
				// This local f4 hides the Font field f4 inside this listener. The defaults 1, 101,
				// 201 and 301 put each direction in its own line.
				final WholeNumberField f4 = new WholeNumberField(1, 3);
				final WholeNumberField f4a = new WholeNumberField(201, 3);
				final WholeNumberField f5 = new WholeNumberField(-1, 3);
				final WholeNumberField f5a = new WholeNumberField(-3, 3);
				JLabel l7 = new JLabel("1. Paarnummer O/W:", SwingConstants.RIGHT);
				JLabel l7a = new JLabel("1. Paarnummer West:", SwingConstants.RIGHT);
				JLabel l8 = new JLabel("Weitere Paarnummern O/W (+/-):", SwingConstants.RIGHT);
				JLabel l8a = new JLabel("Weitere Paarnummern West (+/-):", SwingConstants.RIGHT);
				final WholeNumberField f7 = new WholeNumberField(101, 3);
				final WholeNumberField f7a = new WholeNumberField(301, 3);
				final WholeNumberField f8 = new WholeNumberField(-2, 3);
				final WholeNumberField f8a = new WholeNumberField(-4, 3);

				final WholeNumberField f1 = new WholeNumberField(1, 3);
				final WholeNumberField f2 = new WholeNumberField(1, 3);

				// With art == 0 the four seats get separate numbers. Otherwise only N/S and O/W
				// are asked for, and sued and west are not set.
				if (art == 0) {
					l4.setText("1. Paarnummer Nord:");
					l5.setText("Weitere Paarnummern Nord (+/-):");
					l7.setText("1. Paarnummer Ost:");
					l8.setText("Weitere Paarnummern Ost (+/-):");
				}
				GridBagLayout gb = new GridBagLayout();
				GridBagConstraints c = new GridBagConstraints();
				p.setLayout(gb);

				c.gridx = 1; c.gridy = 0; c.anchor = GridBagConstraints.EAST;
				gb.setConstraints(l1, c); p.add(l1);
				c.gridx = 2; c.gridy = 0;
				gb.setConstraints(f1, c); p.add(f1);
				c.gridx = 1; c.gridy = 1;
				gb.setConstraints(l2, c); p.add(l2);
				c.gridx = 2; c.gridy = 1;
				gb.setConstraints(f2, c); p.add(f2);
				c.gridx = 1; c.gridy = 4;
				gb.setConstraints(l4, c); p.add(l4);
				c.gridx = 2; c.gridy = 4;
				gb.setConstraints(f4, c); p.add(f4);
				c.gridx = 1; c.gridy = 5;
				gb.setConstraints(l5, c); p.add(l5);
				c.gridx = 2; c.gridy = 5;
				gb.setConstraints(f5, c); p.add(f5);
				if (art == 0) {
					c.gridx = 1; c.gridy = 6;
					gb.setConstraints(l4a, c); p.add(l4a);
					c.gridx = 2; c.gridy = 6;
					gb.setConstraints(f4a, c); p.add(f4a);
					c.gridx = 1; c.gridy = 7;
					gb.setConstraints(l5a, c); p.add(l5a);
					c.gridx = 2; c.gridy = 7;
					gb.setConstraints(f5a, c); p.add(f5a);
				}
				c.gridx = 1; c.gridy = 8;
				gb.setConstraints(l7, c); p.add(l7);
				c.gridx = 2; c.gridy = 8;
				gb.setConstraints(f7, c); p.add(f7);
				c.gridx = 1; c.gridy = 9;
				gb.setConstraints(l8, c); p.add(l8);
				c.gridx = 2; c.gridy = 9;
				gb.setConstraints(f8, c); p.add(f8);
				if (art == 0) {
					c.gridx = 1; c.gridy = 10;
					gb.setConstraints(l7a, c); p.add(l7a);
					c.gridx = 2; c.gridy = 10;
					gb.setConstraints(f7a, c); p.add(f7a);
					c.gridx = 1; c.gridy = 11;
					gb.setConstraints(l8a, c); p.add(l8a);
					c.gridx = 2; c.gridy = 11;
					gb.setConstraints(f8a, c); p.add(f8a);
				}

				JPanel bp = new JPanel();
				Button b = new Button();
				bp.add(b.okbutton);
				bp.add(b.cancelbutton);

				c.gridx = 0; c.gridy = 13; c.gridwidth= 5; c.anchor = GridBagConstraints.CENTER;
				gb.setConstraints(bp, c); p.add(bp);

				b.cancelbutton.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						ifr.dispose();
					}
				});
				b.okbutton.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						// gruppen und namen für Paare muss existieren ....

						Vector vh = (Vector)aktpaardurchgang.boards.lastElement();
						Vector vvh = (Vector)vh.elementAt(0);
						Boardzettelanschrift an0 = (Boardzettelanschrift)vvh.elementAt(0);
						// New boards continue after the board number held by the first entry of
						// the last board, so boards must not be empty here.
						int lastbnr = an0.nord + 1;
						int grn, gro, grs, grw;
						grn = f4.getValue()/100; // linie
						if (grn < aktklasse.namen.size()) {
							// grn becomes the number of pairs in that line, one less than the size
							// of its name vector. Zero means the line has no names; it is reported
							// by the negated line number.
							grn = ((Vector)(aktklasse.namen.elementAt(grn))).size() - 1;
							if (grn == 0) {
								showwarn(ifr, -(f4.getValue()/100));
								f4.requestFocus();
								return;
							}
							gro = f7.getValue()/100; // linie
							if (gro < aktklasse.namen.size()) {
								gro = ((Vector)(aktklasse.namen.elementAt(gro))).size() - 1;
								if (gro == 0) {
									showwarn(ifr, -(f7.getValue()/100));
									f7.requestFocus();
									return;
								}
							} else {
								showwarn(ifr, f7.getValue());
								f7.requestFocus();
								return;
							}
							grs = f4a.getValue()/100; // linie
							if (art == 0) {
								if (grs < aktklasse.namen.size()) {
									grs = ((Vector)(aktklasse.namen.elementAt(grs))).size() - 1;
									if (grs == 0) {
										showwarn(ifr, -(f4a.getValue()/100));
										f4a.requestFocus();
										return;
									}
								} else {
									showwarn(ifr, f4a.getValue());
									f4a.requestFocus();
									return;
								}
							} else {
								// Without separate Süd/West numbers the divisor is set to 1, so it
								// is never zero.
								grs = 1;
							}
							grw = f7a.getValue()/100; // linie
							if (art == 0) {
								if (grw < aktklasse.namen.size()) {
									grw = ((Vector)(aktklasse.namen.elementAt(grw))).size() - 1;
									if (grw == 0) {
										showwarn(ifr, -(f7a.getValue()/100));
										f7a.requestFocus();
										return;
									}
								} else {
									showwarn(ifr, f7a.getValue());
									f7a.requestFocus();
									return;
								}
							} else {
								grw = 1;
							}
							for (int i=0; i<f1.getValue(); i++) {
								Vector bd = new Vector();
								Boardzettelanschrift an = new Boardzettelanschrift();
								an.nord = lastbnr + i;
								// Example for board n = 5: ost = 5 % 4 = 1 and sued = (5 + 1) % 4
								// = 2.
								an.ost = (lastbnr + i) % 4;
								an.sued = (lastbnr + i + (lastbnr + i)/4) % 4;
								an.west = 0;
								an.erg1 = 0;
								bd.add(an);
								Vector v = new Vector();
								v.add(bd);
								// Each board vector holds the header vector first, then one
								// Boardzettelanschrift4 per requested entry. The boardshift
								// handler reads the header the same way.
								for (int j=0; j<f2.getValue(); j++) {
									Boardzettelanschrift4 an1 = new Boardzettelanschrift4();
									int help = f4.getValue();
									// The hundreds digit of the entered number selects the line,
									// and the rest is folded into 1..grn. Example with grn = 7: 1
									// gives 1, 9 gives 0 + 8 % 7 + 1 = 2, and 109 gives 100 + 1 +
									// 1 = 102.
									an1.nord = help/100*100 + (help % 100 -1) % grn + 1;
									// The j-th entry applies the step j times and wraps back into
									// the line after each step. Example with grn = 7, start 101
									// and step -1: 101, then 100, which ends in 00 and becomes
									// 107, then 106.
									for (int jj=0; jj<j; jj++) {
										an1.nord += f5.getValue();
										if (f5.getValue() > 0) {
											if (an1.nord % 100 > grn)
												an1.nord -= grn;
										} else {
											if (an1.nord <= 0 || an1.nord % 100 == 0 || an1.nord % 100 > grn)
												an1.nord += grn;
										}
									}
									help = f7.getValue();
									an1.ost = help/100*100 + (help % 100 -1) % gro + 1;
									for (int jj=0; jj<j; jj++) {
										an1.ost += f8.getValue();
										if (f8.getValue() > 0) {
											if (an1.ost % 100 > gro)
												an1.ost -= gro;
										} else {
											if (an1.ost <= 0 || an1.ost % 100 == 0 || an1.ost % 100 > gro)
												an1.ost += gro;
										}
									}
									if (art == 0) {
										help = f4a.getValue();
										an1.sued = help/100*100 + (help % 100 -1) % grs + 1;
										for (int jj=0; jj<j; jj++) {
											an1.sued += f5a.getValue();
											if (f5a.getValue() > 0) {
												if (an1.sued % 100 > grs)
													an1.sued -= grs;
											} else {
												if (an1.sued <= 0 || an1.sued % 100 == 0 || an1.sued % 100 > grs)
													an1.sued += grs;
											}
										}
										help = f7a.getValue();
										an1.west = help/100*100 + (help % 100 -1) % grw + 1;
										for (int jj=0; jj<j; jj++) {
											an1.west += f8a.getValue();
											if (f8a.getValue() > 0) {
												if (an1.west % 100 > grw)
													an1.west -= grw;
											} else {
												if (an1.west <= 0 || an1.west % 100 == 0 || an1.west % 100 > grw)
													an1.west += grw;
											}
										}
									}

									an1.tischreihe = 0;
									an1.scoregruppe = 1;
									v.add(an1);
								}
								aktpaardurchgang.boards.add(v);
							}
						} else {
							showwarn(ifr, f4.getValue());
							f4.requestFocus();
							return;
						}
						ifr.dispose();
					}
				});
				ifr.setContentPane(p);
				ifr.pack();
				desk.add(ifr);
				ifr.setVisible(true);
			}
		});


		// Editing items appear only when prgversion is not 3. Extra boards and boardshift appear
		// only with prgversion 2.
		if (mer.prgversion != 3) {

			dateiteam.add(grundtt);
			dateiteam.addSeparator();

			// Changing the Turniernummer is offered only for one licence string.
			if (mer.lizenz.equals("Erika Beispiel"))
				dateiteam.add(grund7tt);
			dateiteam.add(grund2att);
			dateiteam.add(grund2tt);
			dateiteam.add(grund3tt);
			dateiteam.add(grund4tt);
			dateiteam.addSeparator();
			dateiteam.add(killklassett);
			dateiteam.addSeparator();
			dateiteam.add(movementtt);
			if (mer.prgversion == 2) {
				dateiteam.addSeparator();
				dateiteam.add(plusboardstt);
				dateiteam.add(boardshifttt);
			} else {
				dateiteam.addSeparator();
			}
			dateiteam.add(minusrundentt);
			dateiteam.addSeparator();

			dateiteam.add(namentt);
			JMenuItem mailnameneintt = new JMenuItem("Online-Anmeldungen einlesen");
			mailnameneintt.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					getdat();
				}
			});
			dateiteam.add(mailnameneintt);
			// The DBV-to-EBL item appears only for that licence or for two registration numbers.
			if (mer.lizenz.equals("Erika Beispiel") ||
				mer.regnr == 100190 ||
				mer.regnr == 100001)
				{
				dateiteam.addSeparator();
				dateiteam.add(namen2tt);
			}
		}
		JMenu restorett = new JMenu("Daten-Sicherung einlesen");
		restorett.add(sicher1tt);
		restorett.add(sicher2tt);
		restorett.add(sicher3tt);
		dateiteam.addSeparator();
		dateiteam.add(ergtt);
		dateiteam.add(erg2tt);

		dateiteam.addSeparator();
		dateiteam.add(straftt);

		dateiteam.addSeparator();
		dateiteam.add(carrytt);

		dateiteam.addSeparator();
		dateiteam.add(starttt);
		dateiteam.add(liniett);
		dateiteam.addSeparator();
		dateiteam.add(schiedtt);
		dateiteam.add(tltt);
		dateiteam.addSeparator();
		dateiteam.add(awtt);
		dateiteam.addSeparator();
		dateiteam.add(restorett);
		return dateiteam;
	}
	/**
	 * A positive i is reported as a pair number without a group. Zero or negative i is shown
	 * negated as a group without names, so line 0 also ends up in the second message.
	 */
	public void showwarn(final JInternalFrame ifra, int i) {
		if (i > 0) {
			 JOptionPane.showInternalMessageDialog(ifra,
				"Für eingegebene Paarnummer: " + i + " ist keine Gruppe initialisiert",
				"Merlin - Fehlermeldung",
				JOptionPane.ERROR_MESSAGE);
		} else {
			JOptionPane.showInternalMessageDialog(ifra,
				"Für eingegebene Gruppe: " + (-i) + " sind keine Namen initialisiert",
				"Merlin - Fehlermeldung",
				JOptionPane.ERROR_MESSAGE);
		}
	}
}
