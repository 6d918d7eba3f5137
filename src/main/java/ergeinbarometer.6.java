import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

class ergeinbarometer extends JInternalFrame {
	PaarTurnierFenster parent;
	boolean dirty = false;
	PaarDurchgangNeu5 paardurchgang;
	PaarField p[][];
	ErgebnisField e[][];
	JComboBox cb[];
	JScrollPane scrollpane;
	Font f3 = new Font("Arial", Font.PLAIN, 16);
	Font f4 = new Font("Arial", Font.PLAIN, 13);
	Font f5 = new Font("Arial", Font.BOLD, 13);

	/**
	 * Dialog for splitting one board result into a table score, a normal score and a regular
	 * score, assigned to the side given by ri (1 = N/S, 2 = O/W). OK writes all three back into
	 * the slip; the kill button drops the split.
	 */
	public class consecutiveScore extends JInternalFrame {
		Button bb;
		String kontrakt1, kontrakt2, kontrakt3;
		/**
		 * eingabeok is a bit mask of rows that hold a value: 1 = table score, 2 = normal score, 4
		 * = regular score. OK only accepts the value 7, i.e. all three rows filled.
		 */
		int erg1, erg2, erg3, eingabeok;
		boolean gewichtneu;

		consecutiveScore(int jj, Boardzettelanschrift4 ba, int ri) {
			super(" Eingabe teilweise selbstverschuldeter Score", false, false,
					false, true);
			// Copies into finals so the anonymous listeners below can capture them.
			final int j = jj, richtung = ri;
			final Boardzettelanschrift4 ban2 = ba;
			bb = new Button();
			eingabeok = 0;
			// Fallback when the slip has no normal entry: empty contract, score -1 (unset), weight
			// 100.
			Object normalscore[] = new Object[3];
			normalscore[0] = "";
			normalscore[1] = new Integer(-1);
			normalscore[2] = new Integer(100);

			if (ban2.normal.size() > 0)
				normalscore = (Object[]) ban2.normal.elementAt(0);
			// With consecutive == 0 no split was stored yet, so the slip's current result becomes
			// the table score and the other two rows start unset.
			if (ban2.consecutive == 0) {
				kontrakt1 = ban2.kontrakt;
				erg1 = ban2.erg1;
				erg3 = -1;
				kontrakt3 = "";
				erg2 = -1;
				kontrakt2 = "";
				if (erg1 != -1)
					eingabeok = 1;
			} else {
				kontrakt3 = ban2.kontrakt;
				erg1 = ban2.tischscore;
				erg3 = ban2.erg1;
				kontrakt2 = (String) normalscore[0];
				erg2 = ((Integer) normalscore[1]).intValue();
				kontrakt1 = ban2.kontrakttisch;
				if (erg1 != -1)
					eingabeok |= 1;
				if (erg2 != -1)
					eingabeok |= 2;
				if (erg3 != -1)
					eingabeok |= 4;
			}
			gewichtneu = false;
			JPanel p0, p1, p00;
			p00 = new JPanel();
			p00.setLayout(new BoxLayout(p00, BoxLayout.Y_AXIS));
			p0 = new JPanel();
			GridBagLayout gb = new GridBagLayout();
			GridBagConstraints c = new GridBagConstraints();
			p0.setLayout(gb);

			JLabel l001, l000;

			l000 = new JLabel("Teilweise selbstverschuldeter Score für N/S");
			if (ri == 2)
				l000.setText("Teilweise selbstverschuldeter Score für O/W");
			l000.setFont(f3);
			l001 = new JLabel(" Tischreihe " + ban2.tischreihe + " ");
			l001.setBackground(ban2.zettelfarbe);
			l001.setFont(f3);
			l001.setOpaque(true);
			l001.setBorder(BorderFactory.createCompoundBorder(BorderFactory
					.createLineBorder(Color.black), l001.getBorder()));

			JLabel l002, l003;
			l002 = new JLabel(" PaarNr N/S ");
			l003 = new JLabel(" PaarNr O/W ");
			// The bold header marks the side the self-inflicted part is entered for.
			if (ri == 1) {
				l002.setFont(f5);
				l003.setFont(f4);
			} else {
				l002.setFont(f4);
				l003.setFont(f5);
			}
			// label positioning
			c.fill = GridBagConstraints.HORIZONTAL;
			c.gridx = 0;
			c.gridy = 0;
			c.gridwidth = 6;
			c.insets = new Insets(10, 8, 10, 0);
			gb.setConstraints(l000, c);
			p0.add(l000);
			c.gridx = 6;
			c.gridy = 0;
			c.gridwidth = 2;
			c.insets = new Insets(3, 13, 3, 8);
			c.anchor = GridBagConstraints.EAST;
			gb.setConstraints(l001, c);
			p0.add(l001);
			c.gridx = 3;
			c.gridy = 1;
			c.anchor = GridBagConstraints.CENTER;
			c.gridwidth = 1;
			c.fill = GridBagConstraints.NONE;
			c.insets = new Insets(0, 0, 0, 0);
			gb.setConstraints(l002, c);
			p0.add(l002);
			c.gridx = 5;
			c.gridy = 1;
			c.gridwidth = 1;
			gb.setConstraints(l003, c);
			p0.add(l003);

			JLabel pf1, pf2;
			pf1 = new JLabel(ban2.nord + "", JLabel.RIGHT);
			pf2 = new JLabel(ban2.ost + "", JLabel.RIGHT);
			c.gridwidth = 1;
			c.anchor = GridBagConstraints.CENTER;
			c.fill = GridBagConstraints.NONE;
			c.insets = new Insets(0, 0, 0, 0);
			c.gridx = 3;
			c.gridy = 2;
			gb.setConstraints(pf1, c);
			p0.add(pf1);
			c.gridx = 5;
			c.gridy = 2;
			gb.setConstraints(pf2, c);
			p0.add(pf2);

			JLabel empty2 = new JLabel("    ");
			// top line
			empty2.setBorder(BorderFactory.createCompoundBorder(BorderFactory
					.createMatteBorder(1, 0, 0, 0, Color.black), empty2
					.getBorder()));
			empty2.setBorder(BorderFactory.createCompoundBorder(BorderFactory
					.createEmptyBorder(5, 0, 5, 0), empty2.getBorder()));
			c.gridx = 0;
			c.gridy = 3;
			c.gridwidth = 8;
			c.fill = GridBagConstraints.HORIZONTAL;
			gb.setConstraints(empty2, c);
			p0.add(empty2);

			JLabel tischl, norml, regl;
			tischl = new JLabel(" \"Tischscore\"");
			tischl.setToolTipText("am Tisch erzielter Score");
			c.gridx = 1;
			c.gridy = 5;
			c.gridwidth = 1;
			c.fill = GridBagConstraints.NONE;
			c.anchor = GridBagConstraints.EAST;
			c.insets = new Insets(0, 5, 0, 5);
			gb.setConstraints(tischl, c);
			p0.add(tischl);
			norml = new JLabel(" \"normaler Score\"");
			norml.setToolTipText("zu erwartender Score nach der Regelwidrigkeit");
			c.gridx = 1;
			c.gridy = 6;
			c.gridwidth = 1;
			gb.setConstraints(norml, c);
			p0.add(norml);
			regl = new JLabel(" \"regul\u00E4rer Score\"");
			regl.setToolTipText("zu erwartender Score ohne Regelwidrigkeit");
			c.gridx = 1;
			c.gridy = 7;
			c.gridwidth = 1;
			gb.setConstraints(regl, c);
			p0.add(regl);

			final ErgebnisField ergcon1 = new ErgebnisField(erg1, 6, 0);
			final ErgebnisField ergcon2 = new ErgebnisField(erg2, 6, 0);
			final ErgebnisField ergcon3 = new ErgebnisField(erg3, 6, 0);
			final KontraktField koncon1 = new KontraktField("", 8, parent);
			final KontraktField koncon2 = new KontraktField("", 8, parent);
			final KontraktField koncon3 = new KontraktField("", 8, parent);
			koncon1.geteintext(kontrakt1);
			koncon2.geteintext(kontrakt2);
			koncon3.geteintext(kontrakt3);

			// For a weighted slip the regular row shows only a marker and is not edited here.
			if (ban2.gewichtet) {
				koncon3.setText("   gewichteter ");
				ergcon3.setValue(-1, 25);
			}

			// While focused the field shows its entry text (eintext); on leaving it shows the
			// display text (austext).
			koncon1.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent key) {
					KontraktField kf = (KontraktField) (key.getSource());
					kf.setText(kf.eintext);
				}

				public void focusLost(FocusEvent key) {
					KontraktField kf = (KontraktField) (key.getSource());
					kf.setText(kf.austext);
				}
			});
			koncon2.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent key) {
					KontraktField kf = (KontraktField) (key.getSource());
					kf.setText(kf.eintext);
				}

				public void focusLost(FocusEvent key) {
					KontraktField kf = (KontraktField) (key.getSource());
					kf.setText(kf.austext);
				}
			});
			koncon3.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent key) {
					// A weighted regular row is skipped, and focus moves straight on to OK.
					if (ban2.gewichtet) {
						bb.okbutton.requestFocus();
						return;
					}
					KontraktField kf = (KontraktField) (key.getSource());
					kf.setText(kf.eintext);
				}

				public void focusLost(FocusEvent key) {
					KontraktField kf = (KontraktField) (key.getSource());
					if (!ban2.gewichtet)
						kf.setText(kf.austext);
				}
			});
			koncon1.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent key) {
					KontraktField kf = (KontraktField) (key.getSource());
					if (key.getKeyCode() == KeyEvent.VK_DOWN) {
						key.consume();
						koncon2.requestFocus();
					}
					if (key.getKeyCode() == KeyEvent.VK_UP) {
						key.consume();
					}
					if (key.getKeyCode() == KeyEvent.VK_ENTER) {
						key.consume();
						// Only negative first elements are taken over. -2 and -3 carry no score,
						// and any other negative value supplies the score in ha[2]. A non-negative
						// result leaves focus in the field.
						int[] ha = kf.getValue(cb[j].getSelectedIndex());
						if (ha[0] < 0) {
							if (ha[0] == -3 || ha[0] == -2) {
								// no score to take over
							} else {
								erg1 = ha[2];
								ergcon1.setValue(erg1, 0);
								kontrakt1 = kf.austext;
								eingabeok |= 1;
							}
							koncon2.requestFocus();
						}
					}
				}
			});
			koncon2.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent key) {
					KontraktField kf = (KontraktField) (key.getSource());
					if (key.getKeyCode() == KeyEvent.VK_DOWN) {
						key.consume();
						koncon3.requestFocus();
					}
					if (key.getKeyCode() == KeyEvent.VK_UP) {
						key.consume();
						koncon1.requestFocus();
					}
					if (key.getKeyCode() == KeyEvent.VK_ENTER) {
						key.consume();
						int[] ha = kf.getValue(cb[j].getSelectedIndex());

						if (ha[0] < 0) {
							if (ha[0] == -3 || ha[0] == -2) {
								// no score to take over
							} else {
								erg2 = ha[2];
								ergcon2.setValue(erg2, 0);
								kontrakt2 = kf.austext;
								eingabeok |= 2;
							}
							// For a weighted slip the regular row is skipped.
							if (ban2.gewichtet)
								bb.okbutton.requestFocus();
							else
								koncon3.requestFocus();
						}
					}
				}
			});
			koncon3.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent key) {
					KontraktField kf = (KontraktField) (key.getSource());
					if (key.getKeyCode() == KeyEvent.VK_DOWN) {
						key.consume();
					}
					if (key.getKeyCode() == KeyEvent.VK_UP) {
						key.consume();
					}
					if (key.getKeyCode() == KeyEvent.VK_ENTER) {
						key.consume();
						int[] ha = kf.getValue(cb[j].getSelectedIndex());

						if (ha[0] < 0) {
							// -3 in the regular row opens the weighted score dialog instead of
							// taking over a score.
							if (ha[0] == -3) {
								gewichteterScore gs = new gewichteterScore(j,
										ban2);
								gs.pack();
								parent.desk.add(gs, 0);
								gs.setVisible(true);
							} else {
								if (ha[0] == -2) {
									// no score to take over
								} else {
									erg3 = ha[2];
									ergcon3.setValue(erg3, 0);
									kontrakt3 = kf.austext;
									eingabeok |= 4;
								}
							}
							bb.okbutton.requestFocus();
						}
					}
				}
			});
			ergcon1.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent key) {
					ErgebnisField ef = (ErgebnisField) (key.getSource());
					if (key.getKeyCode() == KeyEvent.VK_DOWN) {
						key.consume();
						ergcon2.requestFocus();
					}
					if (key.getKeyCode() == KeyEvent.VK_UP) {
						key.consume();
					}
					if (key.getKeyCode() == KeyEvent.VK_ENTER) {
						key.consume();
						int terg = ef.getValue();
						// A value rejected by testerg keeps focus in the field and leaves the
						// row's bit unset.
						if (testerg(terg, j)) {
							erg1 = terg;
							eingabeok |= 1;
							ergcon2.requestFocus();
						} else
							ergcon1.requestFocusInWindow();
					}
				}
			});
			ergcon2.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent key) {
					ErgebnisField ef = (ErgebnisField) (key.getSource());
					if (key.getKeyCode() == KeyEvent.VK_DOWN) {
						key.consume();
						ergcon3.requestFocus();
					}
					if (key.getKeyCode() == KeyEvent.VK_UP) {
						key.consume();
						ergcon1.requestFocus();
					}
					if (key.getKeyCode() == KeyEvent.VK_ENTER) {
						key.consume();
						int terg = ef.getValue();
						if (testerg(terg, j)) {
							erg2 = terg;
							eingabeok |= 2;
							ergcon3.requestFocus();
						} else
							ergcon2.requestFocusInWindow();
					}
				}
			});
			ergcon3.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent key) {
					ErgebnisField ef = (ErgebnisField) (key.getSource());
					if (key.getKeyCode() == KeyEvent.VK_DOWN) {
						key.consume();
					}
					if (key.getKeyCode() == KeyEvent.VK_UP) {
						key.consume();
						ergcon2.requestFocus();
					}
					if (key.getKeyCode() == KeyEvent.VK_ENTER) {
						key.consume();
						int terg = ef.getValue();
						if (testerg(terg, j)) {
							erg3 = terg;
							eingabeok |= 4;
							// Typing a plain regular score cancels a pending Alt+W weighting.
							gewichtneu = false;
							bb.okbutton.requestFocus();
						} else
							ergcon3.requestFocusInWindow();
					}
					// Alt+W toggles weighting of the regular row. The bit for this row is set even
					// without a score, and the weighted dialog opens only after OK. Switching
					// weighting off shows the last regular score again.
					if ((key.getKeyCode() == KeyEvent.VK_W)
							&& key.isAltDown()) {
						key.consume();
						gewichtneu = !gewichtneu;
						eingabeok |= 4;
						if (gewichtneu) {
							koncon3.setText("   gewichteter ");
							ergcon3.setValue(-1, 25);
						} else {
							koncon3.requestFocus();
							ergcon3.setValue(erg3, 0);
						}
						bb.okbutton.requestFocus();
					}
				}
			});
			ergcon1.setBackground(new Color(255, 214, 214));
			ergcon2.setBackground(new Color(255, 255, 214));
			ergcon3.setBackground(new Color(214, 255, 214));
			koncon1.setBackground(new Color(255, 214, 214));
			koncon2.setBackground(new Color(255, 255, 214));
			koncon3.setBackground(new Color(214, 255, 214));

			JLabel lu1 = new JLabel(" Kontrakt ");
			JLabel lu2 = new JLabel(" Score (+/-) ");
			// labels on columns
			c.insets = new Insets(0, 0, 0, 0);
			c.gridx = 2;
			c.gridy = 4;
			c.gridwidth = 2;
			c.anchor = GridBagConstraints.CENTER;
			c.fill = GridBagConstraints.NONE;
			gb.setConstraints(lu1, c);
			p0.add(lu1);
			c.gridx = 4;
			c.gridy = 4;
			c.gridwidth = 2;
			c.anchor = GridBagConstraints.CENTER;
			c.fill = GridBagConstraints.NONE;
			gb.setConstraints(lu2, c);
			p0.add(lu2);
			// score entry column
			c.gridx = 4;
			c.gridy = 5;
			c.gridwidth = 2;
			c.anchor = GridBagConstraints.CENTER;
			c.fill = GridBagConstraints.NONE;
			gb.setConstraints(ergcon1, c);
			p0.add(ergcon1);
			c.gridx = 4;
			c.gridy = 6;
			c.gridwidth = 2;
			gb.setConstraints(ergcon2, c);
			p0.add(ergcon2);
			c.gridx = 4;
			c.gridy = 7;
			c.gridwidth = 2;
			gb.setConstraints(ergcon3, c);
			p0.add(ergcon3);
			// contract entry column
			c.gridx = 2;
			c.gridy = 5;
			c.gridwidth = 2;
			gb.setConstraints(koncon1, c);
			p0.add(koncon1);
			c.gridx = 2;
			c.gridy = 6;
			c.gridwidth = 2;
			gb.setConstraints(koncon2, c);
			p0.add(koncon2);
			c.gridx = 2;
			c.gridy = 7;
			c.gridwidth = 2;
			gb.setConstraints(koncon3, c);
			p0.add(koncon3);

			// Matchpoints are kept in tenths and shown with a decimal comma, e.g. 123 -> "12,3".
			if (paardurchgang.listestat) {
				JLabel mp1l = new JLabel(+ban2.mpplus / 10 + "," + ban2.mpplus
						% 10 + "");
				c.gridx = 6;
				c.gridy = 5;
				c.gridwidth = 1;
				gb.setConstraints(mp1l, c);
				p0.add(mp1l);
				JLabel mp2l = new JLabel(+ban2.mpminus / 10 + ","
						+ ban2.mpminus % 10 + "");
				c.gridx = 6;
				c.gridy = 6;
				gb.setConstraints(mp2l, c);
				p0.add(mp2l);
				// Third row: the side's matchpoints plus mpminus minus mpplus. The arrow label
				// shows the side's current matchpoints.
				JLabel mp3l = new JLabel(+(ban2.mpnord + ban2.mpminus - ban2.mpplus)
						/ 10
						+ ","
						+ (ban2.mpnord + ban2.mpminus - ban2.mpplus) % 10 + "");
				if (ri == 2)
					mp3l.setText((+ban2.mpost + ban2.mpminus - ban2.mpplus)
							/ 10
							+ ","
							+ (ban2.mpost + ban2.mpminus - ban2.mpplus) % 10
							+ "");
				c.gridx = 6;
				c.gridy = 7;
				gb.setConstraints(mp3l, c);
				p0.add(mp3l);
				JLabel mp4l = new JLabel(" -> " + ban2.mpnord / 10 + ","
						+ ban2.mpnord % 10 + "");
				if (ri == 2)
					mp4l.setText(" -> " + ban2.mpost / 10 + "," + ban2.mpost
							% 10 + "");
				c.gridx = 7;
				c.gridy = 7;
				gb.setConstraints(mp4l, c);
				p0.add(mp4l);
			}
			p1 = new JPanel();
			p1.add(bb.okbutton);
			p1.add(bb.killbutton);
			p1.add(bb.cancelbutton);
			bb.okbutton.setToolTipText("Eingaben übernehmen");
			bb.killbutton.setToolTipText("<html>kein selbstverschuldeter Anteil<br>Ergebniseingabe auf Tischscore zurücksetzen</html>");
			bb.cancelbutton.setToolTipText("Eingaben ignorieren");

			p00.add(p0);
			p00.add(p1);

			bb.okbutton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					// Incomplete input: focus jumps to the first row still missing, and nothing is
					// stored.
					if (eingabeok != 7) {
						if ((eingabeok & 1) == 0)
							ergcon1.requestFocusInWindow();
						else if ((eingabeok & 2) == 0)
							ergcon2.requestFocusInWindow();
						else if ((eingabeok & 4) == 0)
							ergcon3.requestFocusInWindow();
						return;
					}
					// The side is stored in consecutive, and a nonzero value there reopens this
					// dialog in split mode. Both stored results take the regular score, while the
					// table result is kept separately.
					ban2.consecutive = richtung;
					ban2.kontrakt = kontrakt3;
					ban2.erg1 = erg3;
					ban2.erg2 = erg3;
					ban2.kontrakttisch = kontrakt1;
					ban2.tischscore = erg1;
					Object[] ob = new Object[3];
					ob[0] = kontrakt2;
					ob[1] = new Integer(erg2);
					ob[2] = new Integer(100);
					// normal always holds exactly one entry after OK, with weight 100.
					ban2.normal.clear();
					ban2.normal.add(ob);
					dirty = true;
					ban2.eingabeflag = 3;

					// mark the side that carries the self-inflicted part
					if (richtung == 1) { // according to N/S side (northplotting)
						ban2.prozentflagnord = 20;
						e[j][0].ergmodus = 20;
						p[j][0].setmodus(1);
						ban2.prozentflagost = 0;
						e[j][1].ergmodus = 20;
						p[j][1].setmodus(0);
					} else if (richtung == 2) { // according to E/W side
												// (eastplotting)
						ban2.prozentflagost = 20;
						ban2.prozentflagnord = 0;
						e[j][0].ergmodus = 20;
						p[j][0].setmodus(0);
						e[j][1].ergmodus = 20;
						p[j][1].setmodus(1);
					}
					// jInternalFrame focus on ergebniseingabe-Field
					setVisible(false);
					dispose();
					// setSelected can throw PropertyVetoException. Any exception in this block
					// ends it, and the later steps are skipped.
					try {
						ergeinbarometer.this.moveToFront();
						ergeinbarometer.this.setSelected(true);
						scrollpane.requestFocus();

						// lighten the slip colour
						int rhelp = ban2.zettelfarbe.getRed();
						int ghelp = ban2.zettelfarbe.getGreen();
						int bhelp = ban2.zettelfarbe.getBlue();
						rhelp = Math.min(255, rhelp + 32);
						ghelp = Math.min(255, ghelp + 32);
						bhelp = Math.min(255, bhelp + 32);
						e[j][0].setBackground(new Color(rhelp, ghelp,
								bhelp));
						e[j][1].setBackground(new Color(rhelp, ghelp,
								bhelp));
						// Moves on to the next board's result field.
						e[j + 1][0].requestFocusInWindow();
					} catch (Exception exp) {
					}
					// The weighted dialog opens only after this frame has been disposed, so it
					// replaces the frame on the desk.
					if (gewichtneu) {
						gewichteterScore gs = new gewichteterScore(j, ban2);
						gs.pack();
						parent.desk.add(gs, 0);
						gs.setVisible(true);

					}
				}
			});
			// Restores the plain table result: both results take the table score, both sides'
			// flags and modes are reset, and the slip colour comes back.
			bb.killbutton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					ban2.consecutive = 0;
					ban2.kontrakt = kontrakt1;
					ban2.erg1 = erg1;
					ban2.erg2 = erg1;
					ban2.prozentflagnord = 0;
					ban2.prozentflagost = 0;
					e[j][0].ergmodus = 0;
					p[j][0].setmodus(0);
					e[j][1].ergmodus = 0;
					p[j][1].setmodus(0);
					e[j][0].setBackground(ban2.zettelfarbe);
					e[j][1].setBackground(ban2.zettelfarbe);
					setVisible(false);
					dispose();
					try {
						ergeinbarometer.this.moveToFront();
						ergeinbarometer.this.setSelected(true);
						scrollpane.requestFocus();
					} catch (Exception cee) {
					}
				}
			});
			// Closes without writing anything to the slip.
			bb.cancelbutton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					setVisible(false);
					dispose();
					try {
						ergeinbarometer.this.moveToFront();
						ergeinbarometer.this.setSelected(true);
						scrollpane.requestFocus();
					} catch (Exception cee) {
					}
				}
			});

			setContentPane(p00);
		}
	}
}
