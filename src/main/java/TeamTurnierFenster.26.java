import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class TeamTurnierFenster extends TurnierFenster implements ActionListener,PropertyChangeListener, Printable {

    //--------------------------------------------------------------------------------------------------
    public void getrund (int modus){
        // Rundschreiben

        JDialog dia = new JDialog();
        dia.setModal(true);
        dia.setTitle ("Rundschreiben speichern");

        // Mode 2 saves straight to the preselected file without showing the chooser; every other
        // mode asks for a file first.
        boolean notsavedirekt = modus != 2;
        JPanel pane1;

        pane1 = new JPanel();
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(turnier.datum);
        int monat = cal.get(Calendar.MONTH);
        int woche = cal.get(Calendar.WEEK_OF_MONTH);
        int jahr = cal.get(Calendar.YEAR);
        String rundText;
        // There are two circular letters per month, and MONTH is 0-based. Weeks 1–2 give the odd
        // number and later weeks the even one. For example, a date in week 4 of March (monat 2)
        // gives 2*2+2 = 6. WEEK_OF_MONTH depends on the locale's first day of the week.
        if (woche < 3){
            rundText = "" + (monat *2 + 1) + "/" + jahr;
        } else {
            rundText = "" + (monat *2 + 2) + "/" + jahr;
        }
        
        // The checkbox is preset from the serie flag of class number 1, which sits at index 1 -
        // minKlasse.
        boolean sj = ((Klasse) klasse.elementAt(1 - turnier.minKlasse)).serie;
        rundja = new JCheckBox("Rundschreiben Nr.:", sj);
        rundnr = new JTextField(rundText);

        JPanel rpane = new JPanel();
        rpane.add(rundja);
        rpane.add(rundnr);

        termin = new JCheckBox[anztermine];

        datum = new JTextField[anztermine];
        turtext = new JTextField[anztermine];
        GregorianCalendar te = new GregorianCalendar();
        te.setTime(turnier.datum);
        SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");
        JPanel[] termpane = new JPanel[3];
        // Turnierdaten einlesen
        TurnierDaten turdat = new TurnierDaten();
        FileInputStream filein;
        ObjectInputStream input;
        try{
            // If the file cannot be read or holds no TurnierDaten, the failure is ignored and the
            // freshly constructed defaults are used.
            filein = new FileInputStream("ini/" + mer.turniernamen);
            input = new ObjectInputStream(filein);
            Object obj = input.readObject();
            // This compares the unqualified class name, so only a TurnierDaten in the default
            // package is accepted.
            if (obj.getClass().getName().equals("TurnierDaten")){
                turdat = (TurnierDaten) obj;
            }
            input.close();
        } catch (ClassCastException | ClassNotFoundException | IOException e) {     }
        for (int i=0;i<3;i++){
            termpane[i] = new JPanel();
            termpane[i].setLayout(new GridLayout(0,1));
        }
        GregorianCalendar tehelp = new GregorianCalendar();
        tehelp.setTime(turnier.datum);
        for (int i=0;i<anztermine;i++){
            termin[i] = new JCheckBox("");
            termpane[0].add(termin[i]);
            datum[i] = new JTextField(7);
            turtext[i] = new JTextField(20);
            int helpi = 0;
            String tstr = "";
            // te is shared by all rows, so each row continues after the previous row's date,
            // stepping wieoft days at a time. It stops at the first date with a tournament name,
            // or after 7 tries. In that case the last tried date stays in the row with an empty
            // text.
            do {
                te.add(Calendar.DAY_OF_MONTH, turdat.wieoft);
                helpi ++;
                datum[i].setText(df.format(te.getTime()));
                // This is the week-of-month slot from the day number. For example, the 15th gives
                // 14/7 = 2.
                int tag = (te.get(Calendar.DAY_OF_MONTH)-1) / 7;  // 0..4
                // Calendar counts Sunday as 1, so wt runs from 0 (Sunday) to 6 (Saturday).
                int wt = te.get(Calendar.DAY_OF_WEEK) - 1;
                if (! turdat.turniernamen[wt][tag].equals("-")){
                    // Only the part before the first ';' is shown as the tournament name.
                    String[] hspli = turdat.turniernamen[wt][tag].split(";");
                    tstr = hspli[0];
                }
                // Restmonat?
                tehelp.setTime(te.getTime());
                tehelp.add(Calendar.DAY_OF_MONTH, 7);
                // If the date 7 days later falls on days 1–7, this is the last such weekday of the
                // month. An entry in column 5 then replaces the weekly slot name.
                if ((tehelp.get(Calendar.DAY_OF_MONTH)-1) / 7 == 0 && ! turdat.turniernamen[wt][5].equals("-")){
                    String[] hspli = turdat.turniernamen[wt][5].split(";");
                    tstr = hspli[0];
                }
                turtext[i].setText(tstr);
                // Ist evtl. nicht moeglich bei unguenstigem wachentag im Monat
            } while (tstr.equals("") && helpi <7) ;
            termpane[1].add(datum[i]);
            termpane[2].add(turtext[i]);
        }
        pane1.add(termpane[0]);
        pane1.add(termpane[1]);
        pane1.add(termpane[2]);
        
        // Anhangcheckbox "Anhang ausgeben" (default=true) fuer Rundschreiben
        JPanel anpane = new JPanel();
        anhcb = new JCheckBox ("Anhang ausgeben",true);
        anpane.add(anhcb);

        fustext = new JTextArea();
        fustext.setEditable(true);
        fustext.setFont(new Font("Arial",Font.PLAIN,12));
        fustext.setLineWrap(true);
        fustext.setWrapStyleWord(true);
        JScrollPane fuspane = new JScrollPane(fustext);
        fuspane.setPreferredSize(new Dimension(350,200));
        // Footer lines are joined with lf here, and the text is split on lf again when saving.
        if (turnier.fuszeilen.size() > 0){
            String zeile = (String) turnier.fuszeilen.elementAt(0);
            fustext.setText(zeile);
        }
        for (int i=1;i<turnier.fuszeilen.size();i++){
            String zeile = (String) turnier.fuszeilen.elementAt(i);
            fustext.append(lf + zeile);
        }
        fuspane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Fu\u00dfzeilen")
                ,fuspane.getBorder()));


        JPanel bupane = new JPanel();
        Button bu = new Button();
        bupane.add(bu.savebutton);
        bupane.add(bu.exitbutton);

        bu.savebutton.addActionListener( new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                JFileChooser fc = new JFileChooser();
                int returnVal = 0;
                String[] htmstr = {"HTML","HTM"};
                fc.addChoosableFileFilter(new TurnierFilter (htmstr,"HTML-Dateien"));
                fc.setAcceptAllFileFilterUsed(false);
                String direct = System.getProperty("user.dir");
                fc.setCurrentDirectory(new File(direct + mer.ergebnisordner));
                Dimension d = fc.getPreferredSize();
                d.width += 50;
                fc.setPreferredSize(d);
                SimpleDateFormat formatter = new SimpleDateFormat ("yy_MM_dd");
                String dateistr = formatter.format(turnier.datum);
                dateistr += "_" +  extension;
                // The default file name is yy_MM_dd_<extension>.html inside the result folder
                // under the working directory.
                fc.setSelectedFile(new File(direct + mer.ergebnisordner
                        + "/" + dateistr + ".html"));
                // When the chooser is skipped, returnVal stays 0, which equals
                // JFileChooser.APPROVE_OPTION, so the default file below is written.
                if (notsavedirekt)returnVal = fc.showDialog(null, "Speichern");
                if (returnVal == JFileChooser.APPROVE_OPTION) {
                    File file = fc.getSelectedFile();
                    OutputStreamWriter outstream;
                    FileOutputStream fileout;
                    BufferedWriter out = null;
                    try {
                        fileout = new FileOutputStream(file);
                        outstream = new OutputStreamWriter(fileout,mer.dein.charset);
                        out = new BufferedWriter(outstream);
                    } catch (IOException e2) {
                    }

                    TeamErgebnisListe ergli = new TeamErgebnisListe(TeamTurnierFenster.this, 2,aktKlasse);
                    ergli.charset = mer.dein.charset;
                    ergli.writeheader(out,0,0);
                    ergli.writekopf(out);
                    // Rundschreiben und Termine
                    int term = 0;
                    // term becomes 1 if at least one date row is ticked. Only then is the dates
                    // block written.
                    for (int i=0;i<anztermine;i++){
                        if (termin[i].isSelected()){
                            term = 1; break;
                        }
                    }
                    if (rundja.isSelected() || term==1){
                        try{
                            out.write("<tr><td><table align=center>"+lf);
                            if (rundja.isSelected()){
                                String rundNr = rundnr.getText();
                                out.write("<tr><th colspan=2 align=center><h3>Rundschreiben "+rundNr+"</th></tr>"+lf);
                            }
                            if (term==1){
                                out.write("<tr><th colspan=2>Termine</th></tr>"+lf);
                                for (int i=0;i<anztermine;i++){
                                    if (termin[i].isSelected()){
                                        out.write("<tr><td align=right>"+datum[i].getText()+"</td>");
                                        out.write("<td>"+turtext[i].getText()+"</td></tr>"+lf);
                                    }
                                }
                            }
                            out.write("</table></td></tr>"+lf);
                        } catch (IOException e2){
                        }
                    }

                    ergli.writetabkopf(out,0);

                    // Classes are numbered from 1 to maxKlasse and stored at i - minKlasse. A
                    // class is listed only if its round at index durchgaenge has listestat set.
                    for (int i=1;i<=turnier.maxKlasse;i++){
                        if (((TeamDurchgang) ((Klasse) klasse.elementAt(i - turnier.minKlasse))
                                .teamdurchgang.elementAt(
                                        ((Klasse) klasse.elementAt(i - turnier.minKlasse)).durchgaenge
                                )).listestat){
                            TeamErgebnisListe ergliste = new TeamErgebnisListe
                                    (TeamTurnierFenster.this, 2,
                                            i,((Klasse) klasse.elementAt(i-turnier.minKlasse)).durchgaenge);
                            ergliste.writetabelle1(out);
                            ergliste.dispose();
                        }
                    }

                    ergli.writetabfus(out);

                    // Fuszeilen

                    try{
                        // The footer lines are rebuilt from the text area and stored back into the
                        // tournament, which is why dirtyturnier is set. StringTokenizer skips
                        // empty lines, so blank lines are dropped.
                        turnier.fuszeilen.clear();
                        String fusText = fustext.getText();
                        if(fusText.length()>0){
                            // anztab is the largest number of tab-separated fields in any line. It
                            // sets the width of the footer table.
                            int anztab = 0;
                            StringTokenizer tok = new StringTokenizer(fusText,lf);
                            while (tok.hasMoreTokens()){
                                StringTokenizer tak
                                        = new StringTokenizer (tok.nextToken(),"\t");
                                anztab = Math.max(anztab,tak.countTokens());
                            }
                            out.write("<tr><td><table width=90% align=center>"+lf);
                            tok = new StringTokenizer(fusText,lf);
                            while (tok.hasMoreTokens()){
                                out.write("<tr>");
                                String helpstr = tok.nextToken();
                                turnier.fuszeilen.add(helpstr);
                                StringTokenizer tak
                                        = new StringTokenizer (helpstr,"\t");
                                int ztab = tak.countTokens();
                                while (tak.hasMoreTokens()){
                                    String helpstr1 = tak.nextToken();
                                    // In a line with fewer fields, each cell spans anztab-ztab+1
                                    // columns. For example, with anztab 3 a single-field line gets
                                    // colspan=3.
                                    if (ztab < anztab){
                                        out.write("<td colspan="+(anztab-ztab +1)+">"+helpstr1+"</td>");
                                    } else {
                                        out.write("<td>"+helpstr1+"</td>");
                                    }
                                }
                                out.write("</tr>"+lf);
                            }
                            out.write("</table></td></tr>"+lf);
                        }
                    } catch (IOException e2){
                    }
                    boolean boolhelp = anhcb.isSelected();

                    ergli.writefus (out, 0, boolhelp);

                    ergli.dispose();

                }
                dia.dispose();

                // These flags are set whenever the save handler runs, even if the chooser was
                // cancelled.
                saverund = true;
                dirtyturnier = true;
            }
        } );

        bu.exitbutton.addActionListener( new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                dia.dispose();
            }
        } );


        Container cont = dia.getContentPane();
        cont.setLayout(new BoxLayout(cont,BoxLayout.Y_AXIS));
        cont.add(rpane);
        cont.add(pane1);
        cont.add(anpane);
        cont.add(fuspane);
        cont.add(bupane);
        dia.pack();
        dia.setLocationRelativeTo(null);
        dia.setVisible(true);
    }

    JCheckBox[] termin;
    JTextField[] datum, turtext;
    JCheckBox rundja;
    JTextField rundnr;
    /**
     * This is the number of date rows offered in the dialog.
     */
    int anztermine = 5;
    File file;
}
