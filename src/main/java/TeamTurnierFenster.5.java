import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.Vector;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

@SuppressWarnings("serial")
public class TeamTurnierFenster extends TurnierFenster implements ActionListener, PropertyChangeListener, Printable {

	JMenuBar menuBar;

	JMenuItem boards3tt;

	JMenu handgeneratormenutt;

	JMenu sonstigesmenu;
	
	Font f2aa;

	Vector nameneinframe;
	Vector moveeingabeframe;

	/**
	 * Opens a choice dialog when the current round already has tables, otherwise opens the entry
	 * frame for table row 1 directly.
	 */
	public void moveein() {
		// Movement entry is refused while this class still holds an open name entry frame.
		if (nameneinframe.size() > aktKlasse) {
			if (nameneinframe.elementAt(aktKlasse) != null) {
					JOptionPane.showMessageDialog(desk,
							"Vor der Movementeingabe / Movementänderung bitte erst die Namenseingabe schliessen",
							"Merlin - Fehlermeldung",
							JOptionPane.ERROR_MESSAGE);
				return;
			}
		}
		// Pads the vector with nulls up to aktKlasse, so the later setElementAt calls for this
		// class cannot go out of range.
		if (aktKlasse >= moveeingabeframe.size()) {
			for (int i = moveeingabeframe.size(); i <= aktKlasse; i++) {
				moveeingabeframe.add(null);
			}
		}

		int ret2 = 2;
		int tr = aktteamdurchgang.movements.size() + 1;
		TeamMovementeingabe moveeinfr = null;
		if (aktteamdurchgang.tische.size() > 0) {
			JPanel titelpane = new JPanel();
			String meld;
			if (aktteamdurchgang.movements.size() > 1) {
				meld = "Es sind schon " + aktteamdurchgang.movements.size()
						+ " Tischreihen eingegeben!";
			}
			else {
				meld = "Es ist schon " + aktteamdurchgang.movements.size()
						+ " Tischreihe eingegeben!";
			}
			JLabel til = new JLabel(meld);
			til.setFont(f2aa);

			titelpane.add(til);

			JPanel fragepane1 = new JPanel();
			fragepane1.setLayout(new GridLayout(0, 1));

			JPanel fragepane2 = new JPanel();
			fragepane2.setLayout(new GridLayout(0, 1));

			final JRadioButton killall = new JRadioButton(
					"Alle Tischreihen löschen");
			fragepane1.add(killall);
			JLabel empty1 = new JLabel();
			fragepane2.add(empty1);

			final JRadioButton aendern = new JRadioButton("Ändere Tischreihe:",
					true);
			fragepane1.add(aendern);
			final WholeNumberField aendernnr = new WholeNumberField(
					aktteamdurchgang.movements.size(), 2);
			aendernnr.addFocusListener(new FocusListener() {
				public void focusGained(FocusEvent e) {
				}

				// Keeps the row number within 1..movements.size(); anything outside resets to the
				// last row, so with 3 rows both 7 and 0 become 3.
				public void focusLost(FocusEvent e) {
					if (aendernnr.getValue() > aktteamdurchgang.movements
							.size())
						aendernnr.setValue(aktteamdurchgang.movements.size());
					if (aendernnr.getValue() <= 0)
						aendernnr.setValue(aktteamdurchgang.movements.size());
				}

			});

			fragepane2.add(aendernnr);

			final JRadioButton kill = new JRadioButton("Lösche Tischreihe:");
			fragepane1.add(kill);
			final WholeNumberField killnr = new WholeNumberField(
					aktteamdurchgang.movements.size(), 2);
			// The field cannot be edited, so deleting always targets row movements.size(), its
			// initial value.
			killnr.setEditable(false);
			killnr.setOpaque(false);
			killnr.addFocusListener(new FocusListener() {
				public void focusGained(FocusEvent e) {
				}

				public void focusLost(FocusEvent e) {
					if (killnr.getValue() > aktteamdurchgang.movements.size())
						killnr.setValue(aktteamdurchgang.movements.size());
					if (killnr.getValue() <= 0)
						killnr.setValue(aktteamdurchgang.movements.size());
				}

			});

			fragepane2.add(killnr);

			final ButtonGroup fgr = new ButtonGroup();
			fgr.add(killall);
			fgr.add(aendern);
			fgr.add(kill);
			JRadioButton anfuegen = new JRadioButton(
					"Neue Tischreihen anfügen", false);
			aendern.setSelected(true);

			// The append option is offered only when prgversion is not 0; otherwise anfuegen is
			// never selected.
			if (mer.prgversion != 0) {
				fragepane1.add(anfuegen);
				fgr.add(anfuegen);
				JLabel empty2 = new JLabel();
				fragepane2.add(empty2);
			}

			JPanel fragepane = new JPanel();
			fragepane.add(fragepane1);
			fragepane.add(fragepane2);

			final JDialog movedialog = new JOptionPane()
					.createDialog(this, "Movement ändern");
			JPanel bupane = new JPanel();
			Button bu = new Button();
			bu.cancelbutton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					moveeingabeframe.setElementAt(null, aktKlasse);
					movedialog.dispose();
				}
			});

			bu.okbutton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// aktualisiere Movementeingabemaske bzw Menu
					int testret = -1;
					TeamMovementeingabe moveeinfr = null;
					if (killall.isSelected()) {
						if (aktteamdurchgang.scoreeinstat) {
							testret = JOptionPane
									.showConfirmDialog(
											desk,
											"\nFür diesen Durchgang sind schon Ergebnisse"
													+ " eingegeben !!!\n\n"
												+ "Das Movement dennoch löschen?\n\n",
											"Merlin - WARNUNG",
											JOptionPane.YES_NO_OPTION,
											JOptionPane.WARNING_MESSAGE);
							// Declining returns before dispose, so the dialog stays open for
							// another choice.
							if (testret != JOptionPane.YES_OPTION) {
								return;
							}
						}

						// Resets the round to its empty state, including the pair round slot and
						// the segment count of 1.
						aktteamdurchgang.kaempfe.clear();
						aktteamdurchgang.movements.clear();
						aktteamdurchgang.dummy.clear();
						aktteamdurchgang.tische.clear();
						aktteamdurchgang.movestat = false;
						aktteamdurchgang.scoreeinstat = false;
						aktteamdurchgang.listestat = false;
						aktteamdurchgang.anzsegmente = 1;
						aktklasse.cpueberstat = false;
						aktklasse.cpausstat = false;
						aktklasse.paardurchgang.setElementAt(null, aktDurchgang);
						aktpaardurchgang = null;
						// The hand generator menu is removed and reinserted at position 0 so it
						// stays first after the distribution menu is rebuilt.
						sonstigesmenu.remove(handgeneratormenutt);
						buildVerteilungenMenu();
						sonstigesmenu.insert(handgeneratormenutt, 0);
						dirty[aktKlasse] = true;
						menustatus();
						textstatus();
						buttonstatus();
						moveeingabeframe.setElementAt(null, aktKlasse);
					}
					if (aendern.isSelected()) {
						if (aktteamdurchgang.scoreeinstat) {
							testret = JOptionPane
									.showConfirmDialog(
											desk,
											"\nFür diesen Durchgang sind schon Ergebnisse"
													+ " eingegeben !!!\n\n"
													+ " Ändern des Movements löscht diese Scores.\n\n"
													+ "Das Movement dennoch ändern?\n",
											"Merlin - WARNUNG",
											JOptionPane.YES_NO_OPTION,
											JOptionPane.WARNING_MESSAGE);
							if (testret != JOptionPane.YES_OPTION) {
								return;
							}
						}
						int tr = aendernnr.getValue();
						moveeinfr = new TeamMovementeingabe(
								TeamTurnierFenster.this, tr);
						moveeingabeframe.setElementAt(moveeinfr, aktKlasse);
					}
					if (kill.isSelected()) {
						if (aktteamdurchgang.scoreeinstat) {
							testret = JOptionPane
									.showConfirmDialog(
											desk,
											"\nFür diesen Durchgang sind schon Ergebnisse"
													+ " eingegeben\nund berechnet !!!\n\n"
													+ "Die Tischreihe wirklich löschen?\n\n",
											"Merlin - WARNUNG",
											JOptionPane.YES_NO_OPTION,
											JOptionPane.WARNING_MESSAGE);
							if (testret != JOptionPane.YES_OPTION) {
								return;
							}
						}
						int tr = killnr.getValue();
						// Rows are held at index row number minus one.
						aktteamdurchgang.movements.remove(tr - 1);
						// Walks backwards so removals do not shift indices still to be visited;
						// empty table lists are dropped as well.
						for (int l = aktteamdurchgang.tische.size() - 1; l >= 0; l--) {
							Vector testtische = (Vector) aktteamdurchgang.tische
									.elementAt(l);
							if (testtische.size() > 0) {
								Object[] testdat = (Object[]) testtische
										.elementAt(0);
								Tischdaten testtischdat = (Tischdaten) testdat[0];
								if (testtischdat.tischreihe == tr)
									aktteamdurchgang.tische.remove(l);
							}
							else
								aktteamdurchgang.tische.remove(l);
						}
						Vector teamnrv = new Vector();

						// Matches of other rows are kept, and both their team numbers are
						// collected to decide which teams still play.
						for (int i = aktteamdurchgang.kaempfe.size() - 1; i >= 0; i--) {
							Kampf an = (Kampf) aktteamdurchgang.kaempfe
									.elementAt(i);
							if (an.tischreihe == tr) {
								aktteamdurchgang.kaempfe.remove(i);
							}
							else {
								teamnrv.add(new Integer(an.home));
								teamnrv.add(new Integer(an.gast));
							}
						}
						Vector hvv, hv;
						hv = (Vector) aktklasse.namen.elementAt(0);

						Vector bd;
						Boardzettelanschrift an;
						TeamListeNeu3 nh;
						//
						// Melde das Team ab, aus dem/den ein Kampf gelöscht
						// wurde
						//

						if (aktDurchgang == 1) {
							// Only in round 1, team entries from index 1 on are dropped if the
							// team no longer plays; element 0 of each group is kept.
							for (int i = hv.size() - 1; i >= 0; i--) {
								hvv = (Vector) hv.elementAt(i);
								for (int j = hvv.size() - 1; j > 0; j--) {
									nh = (TeamListeNeu3) hvv.elementAt(j);
									if (!teamnrv.contains(new Integer(
											nh.teamnummer)))
										hvv.remove(j);
								}
								// A group left with only element 0 is removed only while it is the
								// last one, so only trailing groups disappear.
								if (hvv.size() == 1 && i == hv.size() - 1)
									hv.remove(i);
							}
						}

						//
						// lösche ggf. die Boardliste
						//
						if (aktpaardurchgang != null) {
							boolean killpd = true;
							for (int i = 0; i < aktpaardurchgang.boards.size(); i++) {
								bd = (Vector) aktpaardurchgang.boards
										.elementAt(i);
								// Element 0 of each board list is skipped; the pair round is
								// dropped when no board keeps an entry beyond it.
								for (int j = bd.size() - 1; j > 0; j--) {
									an = (Boardzettelanschrift) bd
											.elementAt(j);
									if (an.tischreihe == tr) {
										bd.remove(j);
									}
								}
								if (bd.size() > 1)
									killpd = false;
							}
							if (killpd)
								aktpaardurchgang = null;
						}

						//
						// wenn alle Tischreihen gelöscht wurden darf ich aber
						// alles weg
						//

						if (aktteamdurchgang.movements.isEmpty()) {
							aktteamdurchgang.anzsegmente = 1;
							sonstigesmenu.remove(handgeneratormenutt);
							buildVerteilungenMenu();
							sonstigesmenu.insert(handgeneratormenutt, 0);
							aktteamdurchgang.movestat = false;
							aktteamdurchgang.scoreeinstat = false;
							aktteamdurchgang.listestat = false;
							menustatus();
							textstatus();
							buttonstatus();
							moveeingabeframe.setElementAt(null, aktKlasse);
						}

					}
					if (anfuegen.isSelected()) {
						// Picks the lowest row number not in use, else size+1; with rows 1 and 3
						// present, the result is 2.
						int tr = aktteamdurchgang.movements.size() + 1;
						Vector hv = new Vector();
						for (int i=0;i<aktteamdurchgang.movements.size();i++)
							hv.add(new Integer(((TeamMovegrunddaten)aktteamdurchgang.movements.elementAt(i)).tischreihe));
						int maxtr = tr;
						// finde erste tischreihe die noch frei ist
						for (int i=1;i<maxtr;i++)
						{
							if (!hv.contains(new Integer(i)))
							{
								// Setting i to maxtr ends the loop at the first gap.
								tr=i;i=maxtr;
							}
						}
						moveeinfr = new TeamMovementeingabe(
								TeamTurnierFenster.this, tr);
						moveeingabeframe.setElementAt(moveeinfr, aktKlasse);
					}
					movedialog.dispose();
					if (moveeinfr != null) {
						desk.add(moveeinfr, 2);
						try {
							// Keeps a 20 px margin inside the desktop and caps the frame at its
							// preferred size plus 20 px width; a 1000x700 desktop and a 900x800
							// preference give 920x680.
							Dimension dt = new Dimension();
							Dimension d2 = new Dimension();
							d2 = moveeinfr.getPreferredSize();
							dt = desk.getSize();
							dt.width -= 20;
							dt.height -= 20;
							dt.height = Math.min(dt.height, d2.height);
							dt.width = Math.min(dt.width, d2.width + 20);
							moveeinfr.setPreferredSize(dt);
							moveeinfr.pack();
							moveeinfr.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
							moveeinfr.setVisible(true);
							// A vetoed selection is ignored, and the frame stays visible but
							// unselected.
							moveeinfr.setSelected(true);
						} catch (PropertyVetoException e2) {
						}
					}
				}
			});
			bupane.setLayout(new GridLayout(0, 2));
			bupane.add(bu.okbutton);
			bupane.add(bu.cancelbutton);
			JPanel movepane2 = new JPanel();
			movepane2.setLayout(new BoxLayout(movepane2, BoxLayout.Y_AXIS));
			movepane2.add(titelpane);
			movepane2.add(fragepane);
			movepane2.add(bupane);
			// While the dialog is shown it occupies this class's slot; OK or Cancel replaces it
			// with the entry frame or null.
			moveeingabeframe.setElementAt(movedialog, aktKlasse);
			movedialog.setContentPane(movepane2);
			movedialog.pack();
			movedialog.setLocationRelativeTo(null);
			movedialog.setVisible(true);
		}
		else {
			// erstelle ersten Movementeingabemaske
			moveeinfr = new TeamMovementeingabe(this, 1);
			if (moveeinfr != null) {
				Dimension dt = new Dimension();
				Dimension d2 = new Dimension();
				d2 = moveeinfr.getPreferredSize();
				dt = desk.getSize();
				dt.width -= 20;
				dt.height -= 20;
				dt.height = Math.min(dt.height, d2.height);
				dt.width = Math.min(dt.width, d2.width + 20);
				moveeinfr.setPreferredSize(dt);
				desk.add(moveeinfr, 2);
				try {
					moveeinfr.pack();
					moveeinfr.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
					moveeinfr.setVisible(true);
					moveeinfr.setSelected(true);
				} catch (PropertyVetoException e1) {
				}
			}
		}
	}
	
	/////////////////////////////////////////////////////////
	/////
	///// Menüleiste
	/////
	/////////////////////////////////////////////////////////

	private void buildMenus() {
		menuBar = new JMenuBar();
		menuBar.setOpaque(true);

		// Build the menu bar
		// Hauptmenu
		JMenu datei = buildTurnierMenu();

		// Eingabenmenu
		JMenu eingaben = buildEingabenMenu();

		// Arbeitenmenu
		JMenu arbeiten = buildArbeitenMenu();

		// Ausgabenmenu
		JMenu ausgaben = buildAusgabenMenu();

		// Sonstigesmenu
		buildOptionenMenu();

		// Importmenu
		JMenu einaus = buildEinAusMenu();

		JMenu bridgemate = buildBMMenu();

		menuBar.add(datei);
		menuBar.add(eingaben);
		menuBar.add(arbeiten);
		menuBar.add(ausgaben);
		menuBar.add(sonstigesmenu);
		menuBar.add(einaus);
		// The bridgemate menu is added only when the serial number ends in 03.
		if (mer.seriennr % 100 == 3) {
			menuBar.add(bridgemate);
		}

		setJMenuBar(menuBar);

		//Disable boards item first time through.
		if (aktDurchgang == 1) {
			// The boards3tt item is hidden while the first round is current.
			boards3tt.setVisible(false);
		}
	}

}
