import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.RepaintManager;
import javax.swing.table.TableColumn;

/**
 * Internal frame listing pair results in one JTable per group. It implements Printable so the
 * print button can pass itself to the PrinterJob.
 */
class PaarErgebnisListe extends JInternalFrame implements Printable {

    KlasseNeu3 klasse;
    int aktdurch;
    TurnierFenster parent;
    int aktklasse;
    int ergmodus;
    Font f1, f2, f3, f3a, f4, f5, f6;
    int helpan;
    String titel = "";
    String turt = "";
    String lf = System.getProperty("line.separator");
    Turnier turnier;
    int maxseiten;
    Vector transstartv;
    boolean team, liga;
    int anzspalten, anzgruppe;
    int awd;
    int[] gruppenindex;
    JTable[] tabe;
    int[] spalten = new int[0];
    int[] breite = new int[0];
    int[] invers;
    int[] posb;
    int breitecp;
    int cpposalt;
    int poscp;
    String turart;
    Properties prop;
    Date druckzeit;
    boolean dret;
    int anzlisten = 1;
    boolean printkopf;
    Merlin mer;

    /**
     * Gives one column of the table a NamenRenderer.
     */
    public void settabrenderer(int spalte, JTable table) {
        TableColumn column = table.getColumnModel().getColumn(spalte);

        NamenRenderer tr = new NamenRenderer();

        column.setCellRenderer(tr);
    }

    /**
     * Builds the row with the print, logo, save and exit controls. The exit button saves column
     * order and widths before closing.
     */
    private JPanel getbuttonpane() {
        JPanel p = new JPanel();
        Button b = new Button();
        p.add(b.printbutton);
        JCheckBox logob = new JCheckBox("\"Kopf-Logos\" drucken", printkopf);
        logob.addActionListener(new ActionListener(
        ) {
            public void actionPerformed(ActionEvent ae) {
                // The checkbox state is kept in printkopf.
                printkopf = ((JCheckBox) ae.getSource()).isSelected();
            }
        });
        p.add(logob);
        p.add(b.savebutton);
        p.add(b.exitbutton);
        b.exitbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // With no tables there are no column settings to save, so the window closes at
                // once.
                if (tabe.length == 0) {
                    dispose();
                    return;
                }
                int i;
                int[] breit = new int[tabe[0].getColumnCount()];
                spalten = new int[tabe[0].getColumnCount()];
                // Spalteninformation zurückspeichern

                TableColumn column = null;
                int helpi;
                for (i = 0, helpi = tabe[0].getColumnCount(); i < tabe[0].getColumnCount(); i++) // Spalten in Ausgangszustand setzen
                {
                    // pos maps each model column to its saved position, so spalten[i] is the saved
                    // position of the column now shown at view index i.
                    spalten[i] = ((ErgebnisModel) tabe[0].getModel()).pos[tabe[0].convertColumnIndexToModel(i)];
                }
                for (i = 0; i < tabe[0].getColumnCount(); i++) {
                    // invers is the reverse of spalten: saved position to current view index. It
                    // must be filled before the shift below.
                    invers[spalten[i]] = i;
                }
                int spa = breit.length;
                // In mode 1 the awd columns count as one stored column, so spa drops by awd-1; for
                // example, 10 view columns with awd 4 store 7 settings.
                if (ergmodus == 1) {
                    spa -= awd - 1;
                }

                prop.setProperty("anzspalten", spa + "");
                // Stored positions before poscp whose view index lies after poscp's view index
                // move back by awd-1, matching the reduced column count in spa.
                for (i = 0; i < poscp; i++) {
                    if (invers[i] > invers[poscp]) {
                        invers[i] -= awd - 1;
                    }
                }
                Vector pbez = new Vector();
                // Spalten in richtiger Reihenfolge laden
                for (i = tabe[0].getColumnCount() - 1; i >= 0; i--) {
                    helpi = tabe[0].convertColumnIndexToModel(i);
                    spalten[i] = helpi;
                    column = tabe[0].getColumnModel().getColumn(i);

                    // A negative preferred width falls back to the width stored in breite for that
                    // slot.
                    if (column.getPreferredWidth() >= 0) {
                        // Widths are stored by posb of the model column, not by view index, so a
                        // reordered view still saves each width under its own column.
                        breit[posb[helpi]] = column.getPreferredWidth();
                    } else {
                        breit[posb[helpi]] = breite[posb[helpi]];
                    }
                }

                // Only the first spa entries are written; in mode 1 the columns folded into one
                // are dropped.
                for (i = 0; i < spa; i++) {
                    prop.setProperty("breite" + i, breit[i] + "");
                    prop.setProperty("spalte" + i, invers[i] + "");
                }
                prop.setProperty("breitecp", breitecp + "");
                // The poscp key stores cpposalt, not the current poscp.
                prop.setProperty("poscp", cpposalt + "");
                try {
                    // There is one settings file per turart and ergmodus. If writing fails,
                    // nothing is reported and the window still closes.
                    FileOutputStream stream = new FileOutputStream("ini/paarerg" + turart + ergmodus + ".ein");
                    prop.store(stream, "Tabelleneinstellungen Paarergebnisliste Modus:" + turart + " " + ergmodus + "\n# Merlin V1.65");
                    stream.close();
                } catch (IOException i3) {
                }

                dispose();
            }
        });
        b.savebutton.setToolTipText("Tabelle als HTML-Datei speichern");
        b.savebutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JFileChooser fc = new JFileChooser();
                // Ergebnislistendateifilter hinzufügen
                String[] htmstr = {"HTML", "HTM"};
                fc.addChoosableFileFilter(new TurnierFilter(htmstr,
                        "HTML-Dateien"));
                // Only HTML files can be chosen.
                fc.setAcceptAllFileFilterUsed(false);
                String direct = System.getProperty("user.dir");
                // The dialog starts in the results folder below the working directory.
                fc.setCurrentDirectory(new File(direct + parent.mer.ergebnisordner));
                // Breite Dialogfeld etwas vergrößern
                Dimension d = fc.getPreferredSize();
                // The dialog is widened by 50 pixels.
                d.width += 50;
                fc.setPreferredSize(d);
                // The two-digit year keeps file names short and lets them sort by date.
                java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat("yy_MM_dd");

                String dateistr = formatter.format(parent.turnier.datum);

                // The name is built as date, then K plus the class if there are several classes,
                // then a mode suffix: D or Z with the round, B with the barometer status while
                // boards remain, otherwise E. For example, class 2, round 3 in mode 0 gives
                // yy_MM_dd plus "K2D3.html".
                if (parent.turnier.maxKlasse > 1) {
                    dateistr = dateistr + "K" + aktklasse;
                }
                if (ergmodus == 0 || ergmodus == 6) {
                    if (klasse.durchgaenge > 1) {
                        dateistr = dateistr + "D" + aktdurch;
                    } else {
                        dateistr += "E";
                    }
                }

                if (ergmodus == 1 || ergmodus == 5) {
                    if (klasse.durchgaenge > 1) {
                        dateistr = dateistr + "Z" + aktdurch;
                    } else {
                        dateistr += "E";
                    }
                }
                if (ergmodus == 4) {

                    if (parent.barometerstatus < ((PaarDurchgangNeu) klasse.paardurchgang.elementAt(aktdurch)).boards.size()) {
                        dateistr += "B" + parent.barometerstatus;
                    } else {
                        dateistr += "E";
                    }
                }
                if (ergmodus == 2 || ergmodus == 3) {
                    dateistr += "E";
                }

                fc.setSelectedFile(new File(direct + parent.mer.ergebnisordner + "/" +
                        dateistr + ".html"));
                int returnVal = fc.showDialog(null, "Speichern");
                if (returnVal == JFileChooser.APPROVE_OPTION) // Filechooser abgeschlossen
                {
                    File file = fc.getSelectedFile();
                    FileOutputStream fileout;
                    DataOutputStream out = null;
                    // If the file cannot be opened, out stays null and the export is skipped
                    // without a message.
                    try {
                        fileout = new FileOutputStream(file);

                        out = new DataOutputStream(fileout);
                    } catch (IOException e1) {
                    }
                    if (out != null) {
                        try {
                            // Kopfteil der HTML-Datei schreiben
                            writeheader(out, 0, 0);
                            int i, j, k;
                            // writeBytes keeps only the low eight bits of each character.
                            out.writeBytes("<center><table><tr><th><h2>" + turt + "</h2></th></tr>");
                            out.writeBytes("<tr><th><h2>" + titel + "</h2></th></tr>");
                            out.writeBytes("<tr><th><table cellspacing=0 bgcolor=silver border=1>" +
                                    lf + "<tr><td class=\"anhang\"><table cellspacing=0 bgcolor=#ffff88 width=100%>");
                            // This local count hides the anzspalten field. It counts columns wider
                            // than 8 pixels, the same test that decides which columns are
                            // exported, and feeds the colspan of the heading rows.
                            int anzspalten = 0;
                            for (j = 0; j < tabe[0].getColumnCount(); j++) {
                                if (tabe[0].getColumnModel().getColumn(j).getPreferredWidth() > 8) {
                                    anzspalten++;
                                }
                            }

                            String html = "";

                            for (i = 0; i < tabe.length; i++) {
                                html = "";

                                // A group heading is written only when there are several groups,
                                // the group index lies inside linie and its text is not empty.
                                if (anzgruppe > 1 && gruppenindex[i] < klasse.linie.size() && ((String) klasse.linie.elementAt(gruppenindex[i])).length() > 0) {
                                    html += "<tr bgcolor=silver><th";
                                    html += " align=left colspan=" + anzspalten + "\">" +
                                            (String) klasse.linie.elementAt(gruppenindex[i]) + "</th></tr>" + lf;
                                    out.writeBytes(html);
                                }
                                // The table at index anzgruppe, after the group tables, holds the
                                // pairs without ranking.
                                if (anzgruppe == i) {
                                    html += "<tr bgcolor=silver><th";
                                    html += " align=left colspan=" + anzspalten + "\">Paare ohne Wertung</th></tr>" +
                                            lf;
                                    out.writeBytes(html);
                                }
                                html = "<tr bgcolor=silver>";
                                for (j = 0; j < tabe[i].getColumnCount(); j++) {
                                    if (tabe[i].getColumnModel().getColumn(j).getPreferredWidth() > 8) {
                                        // The "von" header keeps the default centring, "Namen" is
                                        // left-aligned and all other headers are right-aligned,
                                        // like the data cells below.
                                        if (tabe[i].getColumnName(j).equals("von")) {
                                            html += "<th>" + tabe[i].getColumnName(j) + "</th>";
                                        } else if (tabe[i].getColumnName(j).equals("Namen")) {
                                            html +=
                                                    "<th align=left>" + tabe[i].getColumnName(j) + "</th>";
                                        } else {
                                            html +=
                                                    "<th align=right>" + tabe[i].getColumnName(j) + "</th>";
                                        }
                                    }
                                }
                                out.writeBytes(html + "</tr>" + lf);

                                for (k = 0; k < tabe[i].getRowCount(); k++) {

                                    html = "<tr align=right>";

                                    for (j = 0; j < tabe[i].getColumnCount(); j++) {
                                        if (tabe[i].getColumnModel().getColumn(j).getPreferredWidth() > 8) {
                                            if (tabe[i].getColumnName(j).equals("Namen")) {
                                                html += "<td class=\"namen\" align=left>" + tabe[i].getValueAt(k, j).toString() + "</td>";
                                            } else {
                                                html += "<td>" + tabe[i].getValueAt(k, j).toString() + "</td>";
                                            }
                                        }
                                    }
                                    out.writeBytes(html + "</tr>" + lf);
                                }

                            }
                            // These close the inner yellow table and then the silver frame table
                            // opened above.
                            out.writeBytes("</table></td></tr>" + lf);
                            out.writeBytes("</table></td></tr>" + lf);

                            out.writeBytes(getdocend());
                            out.flush();
                            out.close();
                        } catch (IOException e1) {
                        }
                    }
                }
            }
        });

        b.printbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                PrinterJob pj = PrinterJob.getPrinterJob();
                pj.setJobName("Ergebnisausgabe");
                PageFormat pfd = new PageFormat();
                Paper pa = new Paper();
                // 595 by 842 points (1/72 inch) is A4. The imageable area covers the whole sheet,
                // so no printer margin is applied.
                pa.setSize(595.0, 842.0);
                pa.setImageableArea(0.0, 0.0, 595.0, 842.0);
                pfd.setPaper(pa);
                maxseiten = 1;
                RepaintManager curm = RepaintManager.currentManager(PaarErgebnisListe.this);
                // Double buffering is switched off so components paint straight into the printer
                // graphics. It is switched back on after the job.
                curm.setDoubleBufferingEnabled(false);

                pj.setPrintable(PaarErgebnisListe.this, pfd);
                HashPrintRequestAttributeSet hset = new HashPrintRequestAttributeSet();
                JOptionPane op = new JOptionPane();
                // dret turns true only through the Drucken button; any other way of closing the
                // dialog counts as cancel.
                dret = false;
                JDialog pdialog = op.createDialog(PaarErgebnisListe.this, "Drucken");
                pdialog.setTitle("Drucken");
                pdialog.setModal(true);
                JPanel cont = new JPanel();
                JComboBox drucker = new JComboBox();
                for (int i = 0; i < parent.mer.printerservices.length; i++) {
                    drucker.addItem(parent.mer.printerservices[i].getName());
                }
                // The stored printer index is preselected.
                drucker.setSelectedIndex(parent.mer.printer);
                GridBagLayout gb = new GridBagLayout();
                GridBagConstraints cc = new GridBagConstraints();
                cont.setLayout(gb);
                JPanel dp = new JPanel();
                dp.add(drucker);
                dp.setBorder(BorderFactory.createCompoundBorder(
                        BorderFactory.createEmptyBorder(5, 2, 3, 3),
                        BorderFactory.createTitledBorder("Druckerauswahl")));
                cc.gridx = 0;
                cc.gridy = 0;
                cc.gridwidth = 3;
                gb.setConstraints(dp, cc);
                cont.add(dp);
                JLabel listenl = new JLabel("Anzahl Listen je Seite");
                WholeNumberField listenf = new WholeNumberField(anzlisten, 3);
                JPanel lp = new JPanel();
                lp.add(listenl);
                lp.add(listenf);
                cc.gridx = 0;
                cc.gridy = 1;
                cc.gridwidth = 1;
                gb.setConstraints(lp, cc);
                cont.add(lp);
                JLabel seitenl = new JLabel("Anzahl Seiten:");
                WholeNumberField seitenf = new WholeNumberField(1, 3);
                JCheckBox sortb = new JCheckBox("Sortieren");
                JPanel sp = new JPanel();
                sp.add(seitenl);
                sp.add(seitenf);
                sp.add(sortb);
                sp.setBorder(BorderFactory.createCompoundBorder(
                        BorderFactory.createEmptyBorder(3, 3, 3, 3),
                        BorderFactory.createTitledBorder("Kopien")));
                cc.gridx = 0;
                cc.gridy = 2;
                cc.gridwidth = 1;
                gb.setConstraints(sp, cc);
                cont.add(sp);
                JCheckBox duplexb = new JCheckBox("Beidseitiger Druck");
                cc.gridx = 0;
                cc.gridy = 3;
                cc.gridwidth = 1;
                gb.setConstraints(duplexb, cc);
                cont.add(duplexb);
                JPanel bp = new JPanel();
                JButton drb = new JButton("Drucken");
                JButton abb = new JButton("Abbruch");
                drb.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        dret = true;
                        pdialog.setVisible(false);
                    }
                });
                abb.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        dret = false;
                        pdialog.setVisible(false);
                    }
                });
                bp.add(drb);
                bp.add(abb);
                bp.setBorder(BorderFactory.createCompoundBorder(
                        BorderFactory.createEmptyBorder(5, 3, 5, 3),
                        bp.getBorder()));
                cc.gridx = 0;
                cc.gridy = 4;
                cc.gridwidth = 1;
                gb.setConstraints(bp, cc);
                cont.add(bp);
                pdialog.setContentPane(cont);
                pdialog.pack();
                // The dialog is modal, so execution waits here until one of the buttons hides it.
                pdialog.setVisible(true);
                if (!dret) {
                    return;
                }
                int anzcopie = seitenf.getValue();
                anzlisten = listenf.getValue();
                // Copies and collation are requested only for more than one copy.
                if (anzcopie > 1) {
                    hset.add(new javax.print.attribute.standard.Copies(anzcopie));
                    if (sortb.isSelected()) {
                        hset.add(javax.print.attribute.standard.SheetCollate.COLLATED);
                    }
                }
                if (duplexb.isSelected()) {
                    hset.add(javax.print.attribute.standard.Sides.DUPLEX);
                }
                f1 = new Font(parent.mer.fname[5], parent.mer.fstil[5], parent.mer.fgros[5]);
                f2 = new Font(parent.mer.fname[6], parent.mer.fstil[6], parent.mer.fgros[6]);
                f3 = new Font(parent.mer.fname[7], parent.mer.fstil[7], parent.mer.fgros[7]);
                f4 = new Font(parent.mer.fname[8], parent.mer.fstil[8], parent.mer.fgros[8]);
                f5 = new Font(parent.mer.fname[9], parent.mer.fstil[9], parent.mer.fgros[9]);
                f6 = new Font(parent.mer.fname[10], parent.mer.fstil[10], parent.mer.fgros[10]);
                // Style 2 is Font.ITALIC; f3a is an italic variant of f3, one point smaller.
                f3a = new Font(parent.mer.fname[7], 2, parent.mer.fgros[7] - 1);
                boolean quer = false;

                // In mode 1, many rounds widen the table. Teams lose 2 points from three fonts
                // after round 2 (after round 1 in a league) and switch to landscape after round 5
                // (after round 3 in a league). Pairs only shrink f4 by 1 point after round 2 and
                // switch to landscape after round 5.
                if (team) {		// Schriftgröße bei Mannschaften anpassen
                    if (ergmodus == 1 && (aktdurch > 2 || (liga && aktdurch > 1))) {
                        f4 = f4.deriveFont(f4.getSize2D() - 2.0f);
                        f3 = f3.deriveFont(f3.getSize2D() - 2.0f);
                        f2 = f2.deriveFont(f2.getSize2D() - 2.0f);
                    }
                    // Querformat bei Mannschaften
                    if (ergmodus == 1 && ((aktdurch > 5) || (liga && aktdurch > 3))) {
                        quer = true;
                    }
                } else {
                    if (ergmodus == 1 && aktdurch > 2) {
                        f4 = f4.deriveFont(f4.getSize2D() - 1.0f);
                    }
                    // Querformat bei Paaren
                    if (ergmodus == 1 && aktdurch > 5) {
                        quer = true;
                    }
                }
                // The first start offset is reset to 0.0 before every print run, and the entry is
                // created if the vector is still empty.
                if (transstartv.size() > 0) {
                    transstartv.setElementAt(new Double(0.0), 0);
                } else {
                    transstartv.add(new Double(0.0));
                }
                if (quer) {
                    pfd.setOrientation(PageFormat.LANDSCAPE);
                }
                try {
                    helpan = -1;

                    // The print time is taken once, before the job starts.
                    druckzeit = new Date();
                    // The printer comes from the combo box index, which matches the order of
                    // printerservices.
                    pj.setPrintService(parent.mer.printerservices[drucker.getSelectedIndex()]);
                    pj.print(hset);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                curm.setDoubleBufferingEnabled(true);
                // The main frame comes back to the front after printing.
                Merlin.frame.toFront();
            }
        });
        return p;
    }

}
