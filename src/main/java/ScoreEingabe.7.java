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
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ScoreEingabe extends JInternalFrame
{
    PaarField[][] k;
    ErgebnisField[][] e;

    Font f3 = new Font("Arial", Font.PLAIN, 16);
    Font f4 = new Font("Arial", Font.PLAIN, 13);
    Font f5 = new Font("Arial", Font.BOLD, 13);

    TurnierFenster parent;
    KlasseNeu3 klasse;

    int bnr;
    int einm = 0;
    Vector board;

    JScrollPane scrollpane;

    JComboBox gefahrauswahl;

    PaarDurchgangNeu6 paardurchgang;

    int scrollpl = 0;

    Vector gewichtnormal;
    Vector gewichtregulaer;

    /**
     * Internal dialog for one board in which a result is split into the score reached at the
     * table, the normal score and the regular score. The OK button writes the split back into the
     * board entry.
     */
    public class consecutiveScore extends JInternalFrame
    {
        Button bb;
        String kontrakt1, kontrakt2, kontrakt3;
        int erg1, erg2, erg3, eingabeok;
        boolean gewichtneu, gewichtneunormal;

        /**
         * j is the board's position in bda. ri selects the side the split applies to.
         */
        consecutiveScore(int j, Vector bda, int ri)
        {
            super(" Eingabe teilweise selbstverschuldeter Score", false, false, false, true);
            //richtung -> ri =1 Nord,  ri =2 Ost

            DecimalFormat pktformater = new DecimalFormat("#0.0");
            pktformater.setMaximumFractionDigits(1);
            pktformater.setMinimumFractionDigits(1);
            DecimalFormatSymbols fs = pktformater.getDecimalFormatSymbols();
            fs.setGroupingSeparator(' ');
            fs.setDecimalSeparator(',');
            pktformater.setDecimalFormatSymbols(fs);
            Boardzettelanschrift4 ban2 = (Boardzettelanschrift4) bda.elementAt(j);

            bb = new Button();

            // No row counts as entered at first. The branches below set bits 1, 2 and 4 for each
            // stored score that is not -1, the value used here for "not entered".
            eingabeok = 0;
            // These lists are fields of the outer frame, so every dialog built here replaces them.
            // They hold the same entry arrays as the board lists.
            gewichtnormal = new Vector();
            gewichtregulaer = new Vector();
            // This is the fallback when the board has no normal score yet: an empty contract and
            // -1, so bit 2 stays unset until a score is entered.
            Object[] normalscore = new Object[3];
            normalscore[0] = "";
            normalscore[1] = new Integer(-1);
            normalscore[2] = new Integer(100);

            if (ban2.normal.size() > 0)
            {
                // Only the first entry fills the single normal score shown. All entries go to
                // gewichtnormal for the weighted case.
                normalscore = (Object[]) ban2.normal.elementAt(0);
                for (int i = 0; i < ban2.normal.size(); i++)
                {
                    Object[] obh = (Object[]) ban2.normal.elementAt(i);
                    gewichtnormal.add(obh);
                }
            }
            if (ban2.gewichtet == true)
            {
                for (int i = 0; i < ban2.erg0.size(); i++)
                {
                    Object[] obh = (Object[]) ban2.erg0.elementAt(i);
                    gewichtregulaer.add(obh);
                }
            }
            // With consecutive 0 the board holds a plain result, so it becomes the table score and
            // the other two rows start empty. Otherwise kontrakt/erg1 carry the regular score and
            // the table result is in kontrakttisch/tischscore.
            if (ban2.consecutive == 0)
            {
                //Scores sind im Normalmodus eingetragen
                kontrakt1 = ban2.kontrakt;
                erg1 = ban2.erg1;
                erg3 = -1;
                kontrakt3 = "";
                erg2 = -1;
                kontrakt2 = "";
                if (erg1 != -1) eingabeok = 1;
            }
            else
            {
                kontrakt3 = ban2.kontrakt;
                erg1 = ban2.tischscore;
                erg3 = ban2.erg1;
                kontrakt2 = (String) normalscore[0];
                erg2 = ((Integer) normalscore[1]).intValue();
                kontrakt1 = ban2.kontrakttisch;       //der am Tisch gespielte Kontrakt
                if (erg1 != -1) eingabeok = 1;
                if (erg2 != -1) eingabeok |= 2;
                if (erg3 != -1) eingabeok |= 4;
            }
            gewichtneu = false;
            gewichtneunormal = false;
            // -1 marks a row as empty. The weighted rows use setValue(-1, 25) and are recognised
            // later by ergmodus 25.
            ErgebnisField ergcon1 = new ErgebnisField(erg1, 6, 60);
            ErgebnisField ergcon2 = new ErgebnisField(erg2, 6, 60);
            ErgebnisField ergcon3 = new ErgebnisField(erg3, 6, 60);

            KontraktField koncon1 = new KontraktField("", 8, ScoreEingabe.this.parent);
            KontraktField koncon2 = new KontraktField("", 8, ScoreEingabe.this.parent);
            KontraktField koncon3 = new KontraktField("", 8, ScoreEingabe.this.parent);

            Insets insets0 = new Insets(0, 0, 0, 0);
            JButton gewichtnormalb = new JButton(new ImageIcon("images/gewicht.gif"));
            gewichtnormalb.setMargin(insets0);
            gewichtnormalb.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    // The last argument selects the list: 1 for the normal score, 2 for the
                    // regular score.
                    gewichteterScore gs = new gewichteterScore(j + 1, board, 1);
                    gs.pack();
                    gs.setVisible(true);
                    // Zero or one entry means no weighting, and the row shows its single contract
                    // and score again. Two or more switch the row to the "gewichteter" display in
                    // mode 25, which the OK handler checks.
                    if ((gewichtnormal.isEmpty()) || (gewichtnormal.size() == 1))
                    {
                        koncon2.setText(koncon2.austext);
                        ergcon2.setValue(erg2, 0);
                    }
                    else
                    {
                        eingabeok |= 2;
                        koncon2.setText("   gewichteter ");
                        ergcon2.setValue(-1, 25);
                    }
                }
            }); //action
            JButton gewichtregulaerb = new JButton(new ImageIcon("images/gewicht.gif"));
            gewichtregulaerb.setMargin(insets0);
            gewichtregulaerb.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    gewichteterScore gs = new gewichteterScore(j + 1, board, 2);
                    gs.pack();
                    gs.setVisible(true);
                    if ((gewichtregulaer.isEmpty()) || (gewichtregulaer.size() == 1))
                    {
                        koncon3.setText(koncon3.austext);
                        ergcon3.setValue(erg3, 0);
                    }
                    else
                    {
                        eingabeok |= 4;
                        koncon3.setText("   gewichteter ");
                        ergcon3.setValue(-1, 25);
                        gewichtneu = true;
                    }
                }
            }); //action

            JPanel p00 = new JPanel();
            p00.setLayout(new BoxLayout(p00, BoxLayout.Y_AXIS));

            JPanel p0 = new JPanel();
            GridBagLayout gb = new GridBagLayout();
            GridBagConstraints c = new GridBagConstraints();
            p0.setLayout(gb);

            JLabel l000 = new JLabel("Teilweise selbstverschuldeter Score f\u00fcr N/S");
            if (ri == 2) l000.setText("Teilweise selbstverschuldeter Score f\u00fcr O/W");
            l000.setFont(f3);
            JLabel l001 = new JLabel(" Tischreihe " + ban2.tischreihe + " ");
            l001.setBackground(ban2.zettelfarbe);
            l001.setFont(f3);
            // A JLabel paints its background only when opaque, so this is needed for the
            // zettelfarbe to show.
            l001.setOpaque(true);
            l001.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.black),
                    l001.getBorder()));
            JLabel l002 = new JLabel(" PaarNr N/S ");
            JLabel l003 = new JLabel(" PaarNr O/W ");
            if (ri == 1)
            {
                l002.setFont(f5);
                l003.setFont(f4);
            }
            else
            {
                l002.setFont(f4);
                l003.setFont(f5);
            }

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
            JLabel pf1 = new JLabel(ban2.nord + "", JLabel.RIGHT);
            JLabel pf2 = new JLabel(ban2.ost + "", JLabel.RIGHT);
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
            // The first border adds a line on top. The second wraps it in 5 px of space above and
            // below, giving a separator between the header and the score rows.
            empty2.setBorder(BorderFactory.createCompoundBorder(
                    BorderFactory.createMatteBorder(1, 0, 0, 0, Color.black), empty2.getBorder()));
            empty2.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0),
                    empty2.getBorder()));
            c.gridx = 0;
            c.gridy = 3;
            c.gridwidth = 8;
            c.fill = GridBagConstraints.HORIZONTAL;
            gb.setConstraints(empty2, c);
            p0.add(empty2);
            JLabel tischl = new JLabel(" \"Tischscore\"");
            tischl.setToolTipText("der am Tisch erzielter Score");
            c.gridx = 1;
            c.gridy = 5;
            c.gridwidth = 1;
            c.fill = GridBagConstraints.NONE;
            c.anchor = GridBagConstraints.EAST;
            c.insets = new Insets(0, 5, 0, 5);
            gb.setConstraints(tischl, c);
            p0.add(tischl);
            JLabel norml = new JLabel(" \"normaler Score\"");
            norml.setToolTipText("der zu erwartende Score nach der Regelwidrigkeit");
            c.gridx = 1;
            c.gridy = 6;
            c.gridwidth = 1;
            gb.setConstraints(norml, c);
            p0.add(norml);
            JLabel regl = new JLabel(" \"regul\u00e4rer Score\"");
            regl
                    .setToolTipText("<html>der zu erwartende Score ohne Regelwidrigkeit<br>f\u00fcr einen gewichtetenScore [ALT W] im Ergebnisfeld eingeben.</html>");
            c.gridx = 1;
            c.gridy = 7;
            c.gridwidth = 1;
            gb.setConstraints(regl, c);
            p0.add(regl);

            koncon1.geteintext(kontrakt1);
            koncon2.geteintext(kontrakt2);
            koncon3.geteintext(kontrakt3);
            // Existing weighted entries override the contract text set just above, so these rows
            // open in weighted mode.
            if (ban2.normal.size() > 1)
            {
                koncon2.setText("   gewichteter ");
                ergcon2.setValue(-1, 25);
            }
            if (ban2.gewichtet == true)
            {
                koncon3.setText("   gewichteter ");
                ergcon3.setValue(-1, 25);
            }

            koncon1.addFocusListener(new FocusAdapter()
            {
                public void focusGained(FocusEvent key)
                {
                    KontraktField kf = (KontraktField) key.getSource();
                    kf.setText(kf.eintext);
                }

                public void focusLost(FocusEvent key)
                {
                    KontraktField kf = (KontraktField) key.getSource();
                    kf.setText(kf.austext);
                }
            });
            koncon2.addFocusListener(new FocusAdapter()
            {
                public void focusGained(FocusEvent key)
                {
                    KontraktField kf = (KontraktField) key.getSource();
                    kf.setText(kf.eintext);
                }

                public void focusLost(FocusEvent key)
                {
                    KontraktField kf = (KontraktField) key.getSource();
                    kf.setText(kf.austext);
                }
            });
            koncon3.addFocusListener(new FocusAdapter()
            {
                public void focusGained(FocusEvent key)
                {
                    // A weighted regular score has no single contract to edit. Focus therefore
                    // moves on to the OK button and the "gewichteter" text stays.
                    if (ban2.gewichtet == false)
                    {
                        KontraktField kf = (KontraktField) key.getSource();
                        kf.setText(kf.eintext);
                    }
                    else
                    {
                        bb.okbutton.requestFocus();
                    }

                }

                public void focusLost(FocusEvent key)
                {
                    KontraktField kf = (KontraktField) key.getSource();
                    // This uses the same condition as on focus gain, so in weighted mode the label
                    // is not overwritten.
                    if (ban2.gewichtet == false)
                    {
                        kf.setText(kf.austext);
                    }

                }
            });
            koncon1.addKeyListener(new KeyAdapter()
            {
                public void keyPressed(KeyEvent key)
                {
                    KontraktField kf = (KontraktField) key.getSource();
                    if (key.getKeyCode() == KeyEvent.VK_DOWN)
                    {
                        key.consume();
                        koncon2.requestFocus();
                    }
                    if (key.getKeyCode() == KeyEvent.VK_UP)
                    {
                        key.consume();
                    }
                    if (key.getKeyCode() == KeyEvent.VK_ENTER)
                    {
                        key.consume();
                        // The index selected in gefahrauswahl is passed along with the typed
                        // contract.
                        int[] ha = kf.getValue(gefahrauswahl.getSelectedIndex());
                        // A negative ha[0] ends the entry and moves to the next row. With -2 or -3
                        // nothing is stored. Any other negative value stores ha[2] as the score
                        // and sets the row's bit.
                        if (ha[0] < 0)
                        {
                            if ((ha[0] != -3) && (ha[0] != -2))
                            {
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
            koncon2.addKeyListener(new KeyAdapter()
            {
                public void keyPressed(KeyEvent key)
                {
                    KontraktField kf = (KontraktField) key.getSource();
                    if (key.getKeyCode() == KeyEvent.VK_DOWN)
                    {
                        key.consume();
                        koncon3.requestFocus();
                    }
                    if (key.getKeyCode() == KeyEvent.VK_UP)
                    {
                        key.consume();
                        koncon1.requestFocus();
                    }
                    if (key.getKeyCode() == KeyEvent.VK_ENTER)
                    {
                        key.consume();
                        int[] ha = kf.getValue(gefahrauswahl.getSelectedIndex());
                        if (ha[0] < 0)
                        {
                            if ((ha[0] != -3) && (ha[0] != -2))
                            {
                                erg2 = ha[2];
                                ergcon2.setValue(erg2, 0);
                                kontrakt2 = kf.austext;
                                eingabeok |= 2;

                            }
                            koncon3.requestFocus();
                        }
                    }
                }
            });
            koncon3.addKeyListener(new KeyAdapter()
            {
                public void keyPressed(KeyEvent key)
                {
                    KontraktField kf = (KontraktField) key.getSource();
                    if (key.getKeyCode() == KeyEvent.VK_DOWN)
                    {
                        key.consume();
                    }
                    if (key.getKeyCode() == KeyEvent.VK_UP)
                    {
                        key.consume();
                    }
                    if (key.getKeyCode() == KeyEvent.VK_ENTER)
                    {
                        key.consume();
                        int[] ha = kf.getValue(gefahrauswahl.getSelectedIndex());
                        if (ha[0] < 0)
                        {
                            if ((ha[0] != -3) && (ha[0] != -2))
                            {
                                erg3 = ha[2];
                                ergcon3.setValue(erg3, 0);
                                kontrakt3 = kf.austext;
                                eingabeok |= 4;
                            }
                        }
                    }
                }
            });
            ergcon1.addKeyListener(new KeyAdapter()
            {
                public void keyPressed(KeyEvent key)
                {
                    // Down and Up move between the three score fields. Consuming the key keeps the
                    // field from acting on it itself.
                    ErgebnisField ef = (ErgebnisField) key.getSource();
                    if (key.getKeyCode() == KeyEvent.VK_DOWN)
                    {
                        key.consume();
                        ergcon2.requestFocus();
                    }
                    if (key.getKeyCode() == KeyEvent.VK_UP)
                    {
                        key.consume();
                    }
                    if (key.getKeyCode() == KeyEvent.VK_ENTER)
                    {
                        key.consume();
                        int terg = ef.getValue();
                        // testerg decides whether the typed score is accepted. If it refuses,
                        // focus stays in this field and the bit stays unset.
                        if (testerg(terg, false, consecutiveScore.this))
                        {
                            erg1 = terg;
                            eingabeok |= 1;
                            ergcon2.requestFocus();
                        }
                        else
                        {
                            ergcon1.requestFocusInWindow();
                        }
                    }
                }
            });
            ergcon2.addKeyListener(new KeyAdapter()
            {
                public void keyPressed(KeyEvent key)
                {
                    ErgebnisField ef = (ErgebnisField) key.getSource();
                    if (key.getKeyCode() == KeyEvent.VK_DOWN)
                    {
                        key.consume();
                        ergcon3.requestFocus();
                    }
                    if (key.getKeyCode() == KeyEvent.VK_UP)
                    {
                        key.consume();
                        ergcon1.requestFocus();
                    }
                    if (key.getKeyCode() == KeyEvent.VK_ENTER)
                    {
                        key.consume();
                        int terg = ef.getValue();
                        if (testerg(terg, false, consecutiveScore.this))
                        {
                            erg2 = terg;
                            eingabeok |= 2;
                            ergcon3.requestFocus();
                        }
                        else
                        {
                            ergcon2.requestFocusInWindow();
                        }
                    }
                    // Alt+W opens the weighted entry for the normal score, as the button next to
                    // the row does.
                    if ((key.getKeyCode() == KeyEvent.VK_W) && (key.isAltDown()))
                    {
                        key.consume();
                        // Each Alt+W flips gewichtneunormal, so two presses restore the earlier
                        // value.
                        gewichtneunormal = !gewichtneunormal;
                        gewichteterScore gs = new gewichteterScore(j + 1, board, 1);
                        gs.pack();
                        gs.setVisible(true);
                        if ((gewichtnormal.isEmpty()) || (gewichtnormal.size() == 1))
                        {
                            koncon2.requestFocus();
                            ergcon2.setValue(erg2, 0);
                        }
                        else
                        {
                            eingabeok |= 2;
                            koncon2.setText("   gewichteter ");
                            ergcon2.setValue(-1, 25);
                        }
                    }
                }
            });
            ergcon3.addKeyListener(new KeyAdapter()
            {
                public void keyPressed(KeyEvent key)
                {
                    ErgebnisField ef = (ErgebnisField) key.getSource();
                    if (key.getKeyCode() == KeyEvent.VK_DOWN)
                    {
                        key.consume();
                    }
                    if (key.getKeyCode() == KeyEvent.VK_UP)
                    {
                        key.consume();
                        ergcon2.requestFocus();
                    }
                    if (key.getKeyCode() == KeyEvent.VK_ENTER)
                    {
                        key.consume();
                        // When the regular score is weighted (two or more entries), Enter is
                        // ignored, so the value in the field cannot replace it.
                        if (gewichtregulaer.size() < 2)
                        {
                            int terg = ef.getValue();
                            if (testerg(terg, false, consecutiveScore.this))
                            {
                                erg3 = terg;
                                eingabeok |= 4;
                                // A score typed here replaces any weighted regular score, so
                                // gewichtneu is cleared.
                                gewichtneu = false;
                                bb.okbutton.requestFocus();
                            }
                            else
                            {
                                ergcon3.requestFocusInWindow();
                            }
                        }

                    }
                    if ((key.getKeyCode() == KeyEvent.VK_W) && (key.isAltDown()))
                    {
                        key.consume();
                        // Bit 4 is set as soon as the weighted dialog is opened, whether or not it
                        // ends with more than one entry.
                        eingabeok |= 4;
                        gewichteterScore gs = new gewichteterScore(j + 1, board, 2);
                        gs.pack();
                        gs.setVisible(true);
                        if ((gewichtregulaer.isEmpty()) || (gewichtregulaer.size() == 1))
                        {
                            koncon3.requestFocus();
                            ergcon3.setValue(erg3, 0);
                        }
                        else
                        {
                            eingabeok |= 4;
                            koncon3.setText("   gewichteter ");
                            ergcon3.setValue(-1, 25);
                            gewichtneu = true;
                        }
                    }

                }
            });

            //Arbeitshilfe für die Aufklärung der Felder wer was war
            ergcon1.setBackground(new Color(255, 214, 214));
            ergcon2.setBackground(new Color(255, 255, 214));
            ergcon3.setBackground(new Color(214, 255, 214));
            koncon1.setBackground(new Color(255, 214, 214));
            koncon2.setBackground(new Color(255, 255, 214));
            koncon3.setBackground(new Color(214, 255, 214));
            JLabel lu1 = new JLabel(" Kontrakt ");
            JLabel lu2 = new JLabel(" Score (+/-) ");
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
            c.gridx = 6;
            c.gridy = 6;
            c.gridwidth = 1;
            c.anchor = GridBagConstraints.WEST;
            gb.setConstraints(gewichtnormalb, c);
            p0.add(gewichtnormalb);
            c.gridx = 6;
            c.gridy = 7;
            c.gridwidth = 1;
            gb.setConstraints(gewichtregulaerb, c);
            p0.add(gewichtregulaerb);

            if (paardurchgang.listestat)
            {
                // Values are kept in tenths: 125 shows as "12,5". A scoreart from 1 to 4 switches
                // to the formatted IMPs text.
                JLabel mp1l = new JLabel(ban2.mpplus / 10 + "," + ban2.mpplus % 10 + "");
                if ((klasse.scoreart > 0) && (klasse.scoreart < 5))
                {
                    mp1l.setText(pktformater.format(ban2.mpplus / 10f) + " IMPs");
                }
                c.gridx = 7;
                c.gridy = 5;
                c.anchor = GridBagConstraints.WEST;
                c.gridwidth = 1;
                gb.setConstraints(mp1l, c);
                p0.add(mp1l);
                JLabel mp2l = new JLabel(ban2.mpminus / 10 + "," + ban2.mpminus % 10 + "");
                if ((klasse.scoreart > 0) && (klasse.scoreart < 5))
                {
                    String helps = pktformater.format(ban2.mpminus / 10f) + " IMPs";

                    // mpminus appears on both sides, so this test is mpplus >= impsnord (or
                    // impsost). When it holds, ">= " is put in front.
                    if (((ri == 1) && (ban2.mpminus >= ban2.impsnord + ban2.mpminus - ban2.mpplus)) ||
                            ((ri == 2) && (ban2.mpminus >= ban2.impsost + ban2.mpminus - ban2.mpplus)))
                    {
                        helps = ">= " + helps;
                    }

                    mp2l.setText(helps);
                }
                c.gridx = 7;
                c.gridy = 6;
                gb.setConstraints(mp2l, c);
                p0.add(mp2l);
                int helpscore = ban2.mpnord;
                if (ri == 2) helpscore = ban2.mpost;
                if ((klasse.scoreart > 0) && (klasse.scoreart < 5))
                {
                    helpscore = ban2.impsnord;
                    if (ri == 2) helpscore = ban2.impsost;
                }
                // Worked example: impsnord 30, mpminus 50 and mpplus 20 give 60, shown as "6,0
                // IMPs".
                helpscore = helpscore + ban2.mpminus - ban2.mpplus;
                JLabel mp3l = new JLabel(pktformater.format(helpscore / 10f));
                if ((klasse.scoreart > 0) && (klasse.scoreart < 5))
                {
                    mp3l.setText(pktformater.format(helpscore / 10f) + " IMPs");
                }
                c.gridx = 7;
                c.gridy = 7;
                gb.setConstraints(mp3l, c);
                p0.add(mp3l);
                JLabel mp4l = new JLabel(" -> " + ban2.mpnord / 10 + "," + ban2.mpnord % 10 + "");
                if ((klasse.scoreart > 0) && (klasse.scoreart < 5))
                {
                    mp4l.setText(" -> " + pktformater.format(ban2.impsnord / 10f) + " IMPs");
                }
                if (ri == 2)
                {
                    mp4l.setText(" -> " + ban2.mpost / 10 + "," + ban2.mpost % 10 + "");
                    if ((klasse.scoreart > 0) && (klasse.scoreart < 5))
                    {
                        mp4l.setText(" -> " + pktformater.format(ban2.impsost / 10f) + " IMPs");
                    }
                }
                c.gridx = 7;
                c.gridy = 8;
                gb.setConstraints(mp4l, c);
                p0.add(mp4l);
            }
            JPanel p1 = new JPanel();
            p1.add(bb.okbutton);
            p1.add(bb.killbutton);
            p1.add(bb.cancelbutton);
            // The kill button resets to the table score. OK requires all three rows, and cancel
            // writes nothing.
            bb.okbutton.setToolTipText("Eingaben \u00fcbernehmen");
            bb.killbutton.setToolTipText("<html>kein selbstverschuldeter Anteil<br>Ergebniseingabe auf Tischscore zur\u00fccksetzen</html>");
            bb.cancelbutton.setToolTipText("Eingaben ignorieren");

            p00.add(p0);
            p00.add(p1);

            bb.okbutton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent ae)
                {
                    // eingabeok holds one bit per row: 1 for the table score, 2 for the normal
                    // score and 4 for the regular score. Only 7 is accepted. Otherwise focus goes
                    // to the first row still missing and nothing is written.
                    if (eingabeok != 7)
                    { // Eingabefehler
                        if ((eingabeok & 1) == 0)
                        {
                            ergcon1.requestFocusInWindow();
                        }
                        else if ((eingabeok & 2) == 0)
                        {
                            ergcon2.requestFocusInWindow();
                        }
                        else if ((eingabeok & 4) == 0)
                        {
                            ergcon3.requestFocusInWindow();
                        }
                        return;
                    }
                    //tische dort schreiben, wie es sein soll
                    ban2.consecutive = ri;
                    // The regular score becomes the board result in both erg1 and erg2. The table
                    // contract and score go to kontrakttisch/tischscore, which is how the
                    // constructor reads a board with consecutive != 0.
                    ban2.kontrakt = kontrakt3;
                    ban2.erg1 = erg3;
                    ban2.erg2 = erg3;
                    ban2.kontrakttisch = kontrakt1;
                    ban2.tischscore = erg1;
                    Object[] ob = new Object[3];
                    ob[0] = kontrakt2;
                    ob[1] = new Integer(erg2);
                    ob[2] = new Integer(100); // normaler Score

                    //normaler Score neuer Eintrag
                    ban2.normal.clear();
                    ban2.erg0.clear();
                    ban2.gewichtet = false;
                    // The weighted list is written only if it has at least two entries and the row
                    // is still in weighted mode (25). Otherwise the single normal score from
                    // kontrakt2/erg2 is stored.
                    if ((gewichtnormal.size() > 1) && (ergcon2.ergmodus == 25))
                    {
                        for (int i = 0; i < gewichtnormal.size(); i++)
                        {
                            ob = (Object[]) gewichtnormal.elementAt(i);
                            ban2.normal.add(ob);
                        }
                    }
                    else ban2.normal.add(ob);
                    //gewichteter Score neuer Eintrag
                    if ((gewichtregulaer.size() > 1) && (ergcon3.ergmodus == 25))
                    {
                        for (int i = 0; i < gewichtregulaer.size(); i++)
                        {
                            ob = (Object[]) gewichtregulaer.elementAt(i);
                            ban2.erg0.add(ob);
                        }
                        ban2.gewichtet = true;
                    }
                    ban2.eingabeflag = 2 + 1;

                    // Only side ri gets prozentflag 20 and mode 1 on both of its pair fields in
                    // row j - 1. The other side is reset to 0, so switching direction clears the
                    // earlier marking.
                    if (ri == 1)
                    {
                        ban2.prozentflagnord = 20;
                        k[j - 1][0].setmodus(1);
                        k[j - 1][1].setmodus(1);
                        ban2.prozentflagost = 0;
                        k[j - 1][2].setmodus(0);
                        k[j - 1][3].setmodus(0);
                    }
                    else if (ri == 2)
                    {
                        ban2.prozentflagost = 20;
                        ban2.prozentflagnord = 0;
                        k[j - 1][0].setmodus(0);
                        k[j - 1][1].setmodus(0);
                        k[j - 1][2].setmodus(1);
                        k[j - 1][3].setmodus(1);
                    }
                    save(ban2, 0);

                    showBoard(bnr);
                    scrollpane.requestFocus();

                    consecutiveScore.this.setVisible(false); // Fenster wird geschlossen
                    consecutiveScore.this.dispose();

                    // setSelected declares PropertyVetoException, hence the try. An exception here
                    // only loses the focus move, because the board is already written.
                    try
                    { // Fenster wird im Vordergrund und aktiv geschaltet
                        einm = 2;
                        ScoreEingabe.this.moveToFront();
                        ScoreEingabe.this.setSelected(true);
                        scrollpane.requestFocus();
                        // With scrollpl 0 focus returns to row j, otherwise to row j + scrollpl -
                        // 1. scrollpl is then reset to 0 for the next dialog.
                        if (scrollpl == 0)
                            e[j][0].requestFocusInWindow();
                        else
                        {
                            e[j + scrollpl - 1][0].requestFocusInWindow();
                        }
                        scrollpl = 0;
                    }
                    catch (Exception e1)
                    {
                    }
                }
            }); // ActionListener

            bb.killbutton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent ae)
                {
                    //tische dort schreiben, wie es sein soll
                    ban2.consecutive = 0;
                    // Drops the split. The table contract and score become the board result again,
                    // and both directions lose their marking.
                    ban2.kontrakt = kontrakt1;
                    ban2.erg1 = erg1;
                    ban2.erg2 = erg1;
                    ban2.prozentflagnord = 0;
                    ban2.prozentflagost = 0;
                    k[j - 1][0].setmodus(0);
                    k[j - 1][1].setmodus(0);
                    k[j - 1][2].setmodus(0);
                    k[j - 1][3].setmodus(0);

                    showBoard(bnr);

                    consecutiveScore.this.setVisible(false); // Fenster wird geschlossen
                    consecutiveScore.this.dispose();

                    try
                    { // Fenster wird im Vordergrund und aktiv geschaltet
                        einm = 2;
                        ScoreEingabe.this.moveToFront();
                        ScoreEingabe.this.setSelected(true);
                        scrollpane.requestFocus();
                        if (scrollpl == 0)
                            e[j][0].requestFocusInWindow();
                        else
                        {
                            e[j + scrollpl - 1][0].requestFocusInWindow();
                        }
                        scrollpl = 0;
                    }
                    catch (Exception ee)
                    {
                    }

                }
            });

            bb.cancelbutton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent ae)
                {
                    consecutiveScore.this.setVisible(false); // Fenster wird geschlossen
                    consecutiveScore.this.dispose();
                    try
                    { // Fenster wird im Vordergrund und aktiv geschaltet
                        einm = 2;
                        ScoreEingabe.this.moveToFront();
                        ScoreEingabe.this.setSelected(true);
                        scrollpane.requestFocus();
                        if (scrollpl == 0)
                            e[j][0].requestFocusInWindow();
                        else
                        {
                            e[j + scrollpl - 1][0].requestFocusInWindow();
                        }
                        scrollpl = 0;
                    }
                    catch (Exception ee)
                    {
                    }
                }
            }); // ActionListener

            setContentPane(p00);
        }
    }
}
