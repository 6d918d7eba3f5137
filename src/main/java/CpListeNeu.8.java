import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;

class CpListeNeu extends JInternalFrame implements Printable {

    String cpdateiname;  // Dateiname
    Vector pliste;//Extrapunkte
    Vector nliste;// Club-Liste
    Vector turlist; // Turniere-Infos
    Vector namen;
    ClubDatenNeu4 club;
    TableSorter tabsorter;
    JTable tabelle;
    Date datum1; // erstes Datum
    Date datum2; // letztes Datum
    SimpleDateFormat datformat;
    Button b;
    SimpleDateFormat datformater;
    boolean exporterror = false;
    String errorstring = "";
    String lf = "";

    class DefRenderer extends DefaultTableCellRenderer {

        public DefRenderer() {
        }

        /**
         * Inactive players (element 11 not 0) are grey. Players with club points (element 12 not
         * empty) get a yellow background. When their CP sum is positive, the text is red without a
         * DBV number, with one above 10000000, or with no first name. It is orange for numbers
         * 99001 to 99999 and dark green otherwise.
         */
        @Override
        public Component getTableCellRendererComponent(JTable table, Object obj,
                boolean isSelected, boolean hasFocus, int row, int column) {
            int hint = 0;// ungleich 0 wenn spieler inaktiv
            int hint2 = 0;
            int cpp = 0;
            int dbvnr = 0;
            String vorname = "";
            // Rows whose model index is past nliste keep the default colours and a CP sum of 0.
            if (tabsorter.indexes[row] < nliste.size()) {
                Vector nv = (Vector) nliste.elementAt(tabsorter.indexes[row]);
                hint = (Integer) nv.elementAt(11);
                hint2 = ((Vector) nv.elementAt(12)).size();// clubpunkte 
                if (!((String) nv.elementAt(9)).isEmpty()) {
                    // Element 9 must be empty or numeric, or parseInt throws while the table
                    // paints.
                    dbvnr = Integer.parseInt(((String) nv.elementAt(9)));
                }
                vorname = ((String) nv.elementAt(2));
                // Extrapunkte hinzufügen
                if (tabsorter.indexes[row] < pliste.size()) {
                    Vector pv = (Vector) pliste.elementAt(tabsorter.indexes[row]);
                    for (int i = 0; i < pv.size(); i++) {
                        if (!((String) ((Object[]) pv.elementAt(i))[1]).equals("")) {
                            cpp += (((Integer) ((Object[]) pv.elementAt(i))[0]));
                        }
                    }
                }
                // External CP (element 7) always count, even without extra points.
                cpp += (Integer) nv.elementAt(7);
            }

            if (isSelected) {
                setBackground(table.getSelectionBackground());
                setForeground(table.getSelectionForeground());
            } else {
                if (hint == 0) {
                    setForeground(Color.black);

                    if (hint2 > 0) {
                        if (cpp > 0) {
                            if (dbvnr == 0 || dbvnr > 10000000 || (vorname.isEmpty())) {
                                setForeground(Color.red.darker());
                            } else if (dbvnr > 99000 && dbvnr < 100000) {
                                setForeground(Color.orange.darker());
                            } else {
                                setForeground(Color.green.darker().darker());
                            }
                        }
                        setBackground(Color.yellow.brighter().brighter().brighter());  // clubpunkte

                    } else {
                        if (cpp > 0) {
                            if (dbvnr == 0 || dbvnr > 10000000 || (vorname.isEmpty())) {
                                setForeground(Color.red.darker());
                            } else if (dbvnr > 99000 && dbvnr < 100000) {
                                setForeground(Color.orange.darker());
                            } else {
                                setForeground(Color.green.darker().darker());
                            }
                        }
                        setBackground(Color.white);
                    }
                } else {
                    setForeground(Color.darkGray);
                    setBackground(Color.lightGray); // inaktiv
                }
            }

            if (table.getColumnClass(column).equals(Integer.class)) {
                setHorizontalAlignment(JLabel.RIGHT);
            } else {
                setHorizontalAlignment(JLabel.LEFT);
            }

            return super.getTableCellRendererComponent(table,
                    obj,
                    isSelected,
                    hasFocus,
                    row,
                    column);
        }
    }

    class CPRenderer extends DefaultTableCellRenderer {

        public CPRenderer() {
        }

        /**
         * Rows 0 and 1 show their value as plain text. All other cells hold {points, placement},
         * and 0 or null points show as "-".
         */
        @Override
        public Component getTableCellRendererComponent(JTable table, Object obj,
                boolean isSelected, boolean hasFocus, int row, int column) {
            String textstr = "";
            if (row < 2) {
                textstr = "" + obj;
            } else {
                if (obj != null) {
                    if (((Object[]) obj)[0] == null) {
                        textstr = "-";
                    } else {
                        textstr = "" + ((Object[]) obj)[0];
                        if (((Integer) ((Object[]) obj)[0]) == 0) {
                            textstr = "-";
                        }
                    }
                }
            }

            int hint = 0;// ungleich 0 wenn spieler inaktiv
            int hint2 = 0;
            if (tabsorter.indexes[row] < nliste.size()) {
                Vector nv = (Vector) nliste.elementAt(tabsorter.indexes[row]);
                hint = (Integer) nv.elementAt(11);
            }

            if (isSelected) {
                setBackground(table.getSelectionBackground());
                setForeground(table.getSelectionForeground());
            } else {
                setBackground(Color.white);
                if (hint == 0) {
                    if (hint2 == 0) {
                        setForeground(Color.black);
                    } else {
                        setForeground(Color.yellow.brighter().brighter().brighter());  // clubpunkte
                    }
                } else {
                    setForeground(Color.darkGray);
                    setBackground(Color.lightGray); // inaktiv
                }
            }

            if (hasFocus) {
                setBorder(BorderFactory.createLineBorder(Color.white));
            } else {
                setBorder(noFocusBorder);
            }

            if (row > 1) {
                setHorizontalAlignment(JLabel.RIGHT);
            } else {
                setHorizontalAlignment(JLabel.LEFT);
            }

            setText(textstr);
            return this;
        }
    }

    /**
     * The editor is a button. A single click opens the CP dialog for the cell's {points,
     * placement} array.
     */
    class CPEditor extends DefaultCellEditor {

        Object[] retobj = new Object[2];

        public CPEditor(JButton editButton) {
            // DefaultCellEditor needs a component, but editorComponent is replaced by the button
            // right away.
            super(new JCheckBox());

            editorComponent = editButton;
            setClickCountToStart(1);
            editButton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    fireEditingStopped();
                }
            });
        }

        @Override
        protected void fireEditingStopped() {
            super.fireEditingStopped();
        }

        @Override
        public Object getCellEditorValue() {
            return retobj;
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object cpvalue,
                boolean isSelected, int row, int column) {

            // Values that are not an Object[] leave retobj null, and then the dialog never opens.
            if (cpvalue.getClass().getName().equals("[Ljava.lang.Object;")) {
                retobj = (Object[]) cpvalue;
            } else {
                retobj = null;
            }
            return editorComponent;
        }
    }

    private void setUpCPEditor(JTable table, int col) {

        final JButton button = new JButton("");
        button.setBorderPainted(false);
        button.setBackground(Color.red);
        final CPEditor cpEditor = new CPEditor(button);
        CPRenderer cpRenderer = new CPRenderer();

        table.getColumnModel().getColumn(col).setCellEditor(cpEditor);
        table.getColumnModel().getColumn(col).setCellRenderer(cpRenderer);

        final int spalte = col;
        System.out.println("Spalte: " + tabelle.getColumnModel().getColumn(spalte).getHeaderValue());
        // The external CP list column hides the placement field, and its OK accepts points without
        // a placement.
        final boolean exerneliste = "CP-Liste (Extern)".equals(((String) tabelle.getColumnModel().getColumn(spalte).getHeaderValue()));

        button.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Cells without an array value open no dialog.
                if (cpEditor.retobj == null) {
                    return;
                }
                JPanel p = new JPanel();
                GridBagLayout gridbag = new GridBagLayout();
                GridBagConstraints c = new GridBagConstraints();
                p.setLayout(gridbag);
                final JTextField f1 = new JTextField(cpEditor.retobj[1] + "", 4);
                final WholeNumberField n1 = new WholeNumberField(
                        (Integer) cpEditor.retobj[0], 4);
                final JLabel fl = new JLabel("Klasse + Platz: ");
                final JLabel nl = new JLabel("Clubpunkte: ");
                if (!exerneliste) {
                    c.gridx = 0;
                    c.gridy = 0;
                    gridbag.setConstraints(fl, c);
                    p.add(fl);
                    c.gridx = 1;
                    c.gridy = 0;
                    gridbag.setConstraints(f1, c);
                    p.add(f1);
                }
                c.gridx = 0;
                c.gridy = 1;
                gridbag.setConstraints(nl, c);
                p.add(nl);
                c.gridx = 1;
                c.gridy = 1;
                gridbag.setConstraints(n1, c);
                p.add(n1);

                // The array lets the listeners report OK or Cancel back. The dialog from
                // createDialog is modal, so setVisible below blocks until dispose.
                final int[] ret = new int[1];
                final JDialog dia = new JOptionPane().createDialog(button,
                        "CP - Eingabe");

                Button okCancel = new Button();
                JPanel p1 = new JPanel();
                p1.add(okCancel.okbutton);
                p1.add(okCancel.cancelbutton);

                okCancel.okbutton.addActionListener(new ActionListener() {

                    @Override
                    public void actionPerformed(ActionEvent e) {
                        // Positive points need a placement before OK closes the dialog. Otherwise
                        // focus goes back to the placement field.
                        if (!exerneliste && n1.getValue() > 0 && f1.getText().equals("")) {
                            f1.requestFocus();
                            return;
                        }
                        ret[0] = 1;
                        dia.dispose();
                    }
                });
                okCancel.cancelbutton.addActionListener(new ActionListener() {

                    @Override
                    public void actionPerformed(ActionEvent e) {
                        ret[0] = 0;
                        dia.dispose();
                    }
                });
                c.gridx = 0;
                c.gridy = 2;
                c.gridwidth = 2;
                gridbag.setConstraints(p1, c);
                p.add(p1);
                dia.setContentPane(p);
                dia.pack();
                dia.setVisible(true);
                if (ret[0] == 1) {
                    // A new array is built so the old cell value stays untouched until the table
                    // takes the edited one.
                    Object[] ob = new Object[2];
                    ob[0] = new Integer(n1.getValue());
                    // Column 4 always stores an empty placement, whatever was typed.
                    if (spalte == 4) {
                        ob[1] = "";
                    } else {
                        ob[1] = f1.getText();
                    }
                    cpEditor.retobj = ob;
                }
                // Editing stops on Cancel as well. retobj is then still the cell's original array,
                // so the value stays as it was.
                cpEditor.fireEditingStopped();
            }
        }
        );
    }

    Vector<String> filevector;

    public void speichercsv() {
        // cpdateiname must contain a dot, or substring(0, -1) throws. "liste.cp" gives
        // export/CP_liste.html and export/CP_liste_turniere.html.
        File file = new File("export/CP_" + cpdateiname.substring(0, cpdateiname.lastIndexOf(".")) + ".html");
        File file2 = new File("export/CP_" + cpdateiname.substring(0, cpdateiname.lastIndexOf(".")) + "_turniere.html");
        // Both paths are added to filevector before writing, even if a write fails later.
        filevector.add("export/CP_" + cpdateiname.substring(0, cpdateiname.lastIndexOf(".")) + ".html");
        filevector.add("export/CP_" + cpdateiname.substring(0, cpdateiname.lastIndexOf(".")) + "_turniere.html");
        String tab = "</td><td>";
        String tab1 = "</td><td id=r>";
        String tab2 = "</td><td id=p>";
        DataOutputStream out = null;
        String str = "";
        int indd;
        String cnrstr = "0";
        // A club number in the form "Bezirk.Club" keeps only the part after the first dot as the
        // club number. Without a dot the whole string is used.
        if (club.clubnummer.length() > 0) {
            indd = club.clubnummer.indexOf(".");
            if (indd > 0) {
                if (Integer.parseInt(club.clubnummer.substring(0, indd)) > 0) {
                    str = str + " Bezirk Nr. " + club.clubnummer.substring(0, indd) + "   ";
                }
                str = str + "Club-Nr. " + club.clubnummer.substring(indd + 1) + ":  ";
                cnrstr = club.clubnummer.substring(indd + 1);
            } else {
                str = str + "Club-Nr. " + club.clubnummer + ":  ";
                cnrstr = club.clubnummer;
            }

        }

        int maxzeilen = nliste.size();
        int cnr = 0;
        // A club number that is not numeric becomes 0, which switches to the mode where only
        // players with CP are exported.
        try {
            cnr = Integer.parseInt(cnrstr);
        } catch (Exception e) {
            cnr = 0;
        }
        // ohne Club-Nr. nur Zeilen mit CP zählen
        if (cnr == 0) {
            maxzeilen = 0;
            for (int pi = 0; pi < nliste.size(); pi++) {
                // Player pi sits in sorted row pi + 2, since the first two table rows show plain
                // text (see CPRenderer). Both indexes must stay in range of pliste and nliste.
                Vector pv = (Vector) pliste.elementAt(tabsorter.indexes[pi + 2]);
                int cpp = 0;
                for (int j = 0; j < pv.size(); j++) {
                    // A tournament entry only counts when its points and placement are both set
                    // and the placement is not empty. The renderer sums entries with a placement,
                    // so points without one never reach the total.
                    if (((Object[]) pv.elementAt(j))[0] != null && ((Object[]) pv.elementAt(j))[1] != null
                            && !((String) ((Object[]) pv.elementAt(j))[1]).equals("")) {
                        cpp += (((Integer) ((Object[]) pv.elementAt(j))[0]));
                    }
                }
                if (cpp > 0) {
                    maxzeilen++;
                }
            }
        }
        boolean kopfja = true;
        try {
            FileOutputStream fileout = new FileOutputStream(file);
            out = new DataOutputStream(fileout);
            // writeBytes keeps only the low byte of each char. Text outside ISO-8859-1 in names or
            // club data comes out garbled.
            out.writeBytes("<html><head><style type=text/css> td {white-space=nowrap;} #r{text-align=right;}#p{background-color:lightgrey;}</style></head>" + lf);

            out.writeBytes("<body>" + lf);

            int indexa;
            int zeile = 0;
            for (int pi = 0; pi < nliste.size(); pi++) {

                Vector pv = (Vector) pliste.elementAt(tabsorter.indexes[pi + 2]);
                int cpp = 0;
                for (int j = 0; j < pv.size(); j++) {
                    if (((Object[]) pv.elementAt(j))[0] != null && ((Object[]) pv.elementAt(j))[1] != null
                            && !((String) ((Object[]) pv.elementAt(j))[1]).equals("")) {
                        cpp += (((Integer) ((Object[]) pv.elementAt(j))[0]));
                    }
                }

                if (kopfja) {

                    // Every table but the first starts on a new printed page.
                    if (zeile > 0) {
                        out.writeBytes("</p><p style=\"page-break-before:always;\">" + lf);
                    }
                    out.writeBytes("<table border=1 bordercolor=black cellspacing=0 cellpadding=5>" + lf);
                    str = "<tr><td colspan=8>Clubpunktabrechnung für ";
                    if (cnr > 0) {
                        str = str + "Club-Nr. " + cnr + ":  ";
                    }
                    str = str + club.name;
                    out.writeBytes(str + "</td></tr>" + lf);
                    out.writeBytes("<tr><td colspan=8>Abrechnungszeitraum: " + datformat.format(datum1) + " bis " + datformat.format(datum2) + "</td></tr>" + lf);
                    // The grey separator column spans the header row plus this page's rows, at
                    // most 28. With 60 rows, the third page starts at zeile 56 and gets rowspan
                    // min(4, 28) + 1 = 5.
                    out.writeBytes("<tr><td>DBV-Nr</td><td>Name, Vorname</td><td>CP neu<br>gesamt</td><td>CP<br>intern</td><td>CP<br>extern</td><td rowspan=" + (Math.min(maxzeilen - zeile, 28) + 1) + " id=p>&nbsp;</td>"
                            + "<td>MP neu</td><td>CP Rest<br>neu</td>");
                    out.writeBytes("</tr>" + lf);
                    kopfja = false;
                }

                // With a club number every player gets a row, even with 0 CP.
                if (cpp > 0 || cnr > 0) {
                    Vector vh = (Vector) nliste.elementAt(tabsorter.indexes[pi + 2]);
                    indexa = (Integer) vh.elementAt(8);

                    if (((Adressenneu) namen.elementAt(indexa)).mitgliedsnummer.length() > 0) {
                        out.writeBytes("<tr><td id=r>" + ((Adressenneu) namen.elementAt(indexa)).mitgliedsnummer + " </td><td>");
                    } else {
                        out.writeBytes("<tr><td>&nbsp;</td><td>");
                    }

                    out.writeBytes(vh.elementAt(3) + ", ");//vorsatzwort
                    if (((String) vh.elementAt(1)).length() > 0) {//titel
                        out.writeBytes(vh.elementAt(1) + " ");//titel
                    }
                    out.writeBytes(vh.elementAt(2) + "" + tab1 + "");  //vorname

                    int cpp2 = 0;
                    cpp2 += (((Integer) vh.elementAt(7))).intValue();
                    cpp2 += cpp;
                    out.writeBytes(cpp2 + "" + tab1 + "");  //cpneuges
                    out.writeBytes(cpp + "" + tab1 + "");  //cpneuintern
                    out.writeBytes(((Integer) vh.elementAt(7)) + "" + tab1 + "");  //cpneuextern
                    // Column 4 is the players' MP, counted in hundreds of CP, so the sum is all
                    // CP. It splits into whole MP (/100) and leftover CP (%100), e.g. 130 new CP +
                    // 45 old rest + 3 MP = 475 gives MP 4 and rest 75.
                    out.writeBytes((cpp2 + ((Integer) vh.elementAt(6)).intValue() + (int) 100 * ((Integer) vh.elementAt(4)).intValue()) / 100 + "" + tab1 + "");// mp
                    out.writeBytes((cpp2 + ((Integer) vh.elementAt(6)).intValue() + (int) 100 * ((Integer) vh.elementAt(4)).intValue()) % 100 + "");//cpneuintern+cpneuextern+cprest
                    out.writeBytes("</td></tr>" + lf);

                    zeile++;
                    // A page holds 28 player rows. (maxzeilen + 27) / 28 rounds the page count up,
                    // e.g. 60 rows give 3 pages. The "Seite x von y" footer is only written when
                    // there is more than one page.
                    if (zeile % 28 == 0) {
                        kopfja = true;
                        if ((maxzeilen + 27) / 28 > 1) {
                            out.writeBytes("<tr><td colspan=8 align=center>- Seite " + (zeile / 28) + " von " + ((maxzeilen + 27) / 28) + " - </td></tr>" + lf);
                        }
                        out.writeBytes("</table>" + lf);
                    }
                }
            }
            // A last page that didn't fill all 28 rows is still open here, so zeile / 28 + 1 is
            // its page number. With 60 rows that is 60 / 28 + 1 = 3.
            if (!kopfja) {
                if ((maxzeilen + 27) / 28 > 1) {
                    out.writeBytes("<tr><td colspan=8 align=center>- Seite " + (zeile / 28 + 1) + " von " + ((maxzeilen + 27) / 28) + " - </td></tr>" + lf);
                }
                out.writeBytes("</table>" + lf);
            }
            out.close();
        } catch (IOException ioe) {
            // An error is recorded, not thrown, so the tournament file is still attempted.
            // errorstring keeps only the latest message.
            exporterror = true;
            errorstring = "\n" + ioe.getMessage();
        }

// turnierdatei*******************************************
        try {
            FileOutputStream fileout = new FileOutputStream(file2);
            out = new DataOutputStream(fileout);
            out.writeBytes("<html><head><style type=text/css> td {white-space=nowrap;} #r{text-align=right;}#p{background-color:lightgrey;}</style></head>" + lf);
            out.writeBytes("<body>" + lf);

            out.writeBytes("<table border=1 bordercolor=black cellspacing=0 cellpadding=5 style=\"page-break-after:always;\">" + lf);
            // The span covers one "Datum/Faktor/Art" label column plus one column per tournament.
            out.writeBytes("<tr><td rowspan=2>DBV-Nr<br>Name</td><td colspan=" + (turlist.size() + 1) + ">Turniere</td></tr>" + lf);
            out.writeBytes("<tr>");
            out.writeBytes("<td>Datum<br>Faktor<br>Art</td>");

            for (int i = 0; i < turlist.size(); i++) {
                // A date that formats as "01.01.00" marks the column of the external CP list
                // instead of a real tournament.
                if (datformater.format((Date) ((Object[]) turlist.elementAt(i))[0]).equals("01.01.00")) {
                    out.writeBytes("<td>CP-Liste (Extern)</td>");
                } else {
                    out.writeBytes("<td>" + datformater.format((Date) ((Object[]) turlist.elementAt(i))[0]) + "<br>" + ((String) ((Object[]) turlist.elementAt(i))[1]) + "<br>" + ((String) ((Object[]) turlist.elementAt(i))[2]) + "</td>");
                }
            }
            out.writeBytes("</tr>");

            for (int i = 0; i < nliste.size(); i++) {
                Vector pv = (Vector) pliste.elementAt(tabsorter.indexes[i + 2]);
                int cpp = 0;
                for (int j = 0; j < pv.size(); j++) {
                    if (((Object[]) pv.elementAt(j))[0] != null && ((Object[]) pv.elementAt(j))[1] != null
                            && !((String) ((Object[]) pv.elementAt(j))[1]).equals("")) {
                        cpp += (((Integer) ((Object[]) pv.elementAt(j))[0]));
                    }
                }
                if (cpp > 0 || cnr > 0) {
                    Vector vh = (Vector) nliste.elementAt(tabsorter.indexes[i + 2]);
                    int indexa = (Integer) vh.elementAt(8);

                    if (((Adressenneu) namen.elementAt(indexa)).mitgliedsnummer.length() > 0) {
                        out.writeBytes("<tr><td rowspan=2>" + ((Adressenneu) namen.elementAt(indexa)).mitgliedsnummer + "<br>");
                    } else {
                        out.writeBytes("<tr><td rowspan=2>&nbsp;<br>");
                    }
                    out.writeBytes(vh.elementAt(3) + ", ");//vorsatzwort
                    if (((String) vh.elementAt(1)).length() > 0) {//titel
                        out.writeBytes(vh.elementAt(1) + " ");//titel
                    }
                    out.writeBytes(vh.elementAt(2) + "");//vorname

                    out.writeBytes("</td><td id=p>Rang");
                    for (int j = 0; j < pv.size(); j++) {
                        // The tournament file also leaves out entries with zero or negative
                        // points. Each entry of pv adds one cell, so the cells only line up under
                        // the header when pv has one entry per turlist entry.
                        if (((Object[]) pv.elementAt(j))[0] != null && ((Object[]) pv.elementAt(j))[1] != null
                                && !((String) ((Object[]) pv.elementAt(j))[1]).equals("")
                                && ((Integer) ((Object[]) pv.elementAt(j))[0] > 0)) {
                            out.writeBytes(tab2 + "" + (String) ((Object[]) pv.elementAt(j))[1]);

                        } else {
                            out.writeBytes(tab2 + "&nbsp;");
                        }
                    }
                    out.writeBytes("</td></tr>" + lf);

                    out.writeBytes("<tr><td>CP" + lf);
                    for (int j = 0; j < pv.size(); j++) {
                        if (((Object[]) pv.elementAt(j))[0] != null && ((Object[]) pv.elementAt(j))[1] != null
                                && !((String) ((Object[]) pv.elementAt(j))[1]).equals("")
                                && ((Integer) ((Object[]) pv.elementAt(j))[0] > 0)) {
                            out.writeBytes(tab1 + "" + ((Integer) ((Object[]) pv.elementAt(j))[0]));
                        } else {
                            out.writeBytes(tab1 + "&nbsp;");
                        }
                    }
                    out.writeBytes("</td></tr>" + lf);
                }
            }// for

            out.writeBytes("</table></body></html>" + lf);
            out.close();
        } catch (IOException ioe) {
            exporterror = true;
            errorstring = "\n" + ioe.getMessage();
        }

    }

}
