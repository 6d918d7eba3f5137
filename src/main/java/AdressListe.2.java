import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.print.Printable;
import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

/**
 * Internal frame for the name list: namen holds Adressenneu2 entries, mnummer is kept parallel to
 * namen, and zusatzfelder defines the extra fields. dirty marks unsaved changes.
 */
class AdressListe extends JInternalFrame implements Serializable,Printable{
    Vector namen;
    Merlin mer;
    
    Font f3,f4;
    
    boolean dirty=false;
    boolean dirty1=false;
    Button bu;
    String clubnamstr;
    int[] posi;
    Vector zusatzfelder;
    String trenner=";";
    String charset="UTF-8";
    Vector mnummer;
    boolean showmeldung=true;
    int umod=0;
    
    Workbook workbook;
    
    /**
     * Builds the "Datei" menu. The listeners only set trenner, charset, showmeldung and umod,
     * which the import and export methods read later.
     */
    protected JMenu buildTurnierMenu() {
        
        JMenu dateiteam = new JMenu("Datei");
        JMenu cvstt=new JMenu("Namen importieren/exportieren");
        JMenu imexport0tt=new JMenu("Feldtrenner (für CSV-Dateien)");
        JMenu imexport1tt=new JMenu("Zeichensatz-Kodierung (CSV-Dateien)");
        JMenuItem exporttt=new JMenuItem("Namen exportieren (CSV-Datei)");
        JMenuItem importtt=new JMenuItem("Namen importieren (CSV-Datei)");
        JMenuItem importtt2=new JMenuItem("Namen importieren (CSV-Datei) (nur Erstmitglieder)");
        JMenuItem importtt3=new JMenuItem("Namen importieren (Excel-Datei)");
        JMenuItem importtt4=new JMenuItem("Namen importieren (Excel-Datei) (nur Erstmitglieder)");
        JMenuItem importit2= new JMenuItem("Club der Erstmitgliedschaft importieren (aus komplettliste_turniere.xls)");
        JCheckBoxMenuItem meldit = new JCheckBoxMenuItem("Warnmeldungen beim importieren anzeigen",showmeldung);
        JMenuItem export3tt=new JMenuItem("Namen für Anmeldeformular exportieren (JS-Datei)");
        exporttt.setToolTipText("<html> Namen als kommaseparierte Textdatei speichern. <br> incl. Namen und Feldauswahl </html>");
        importtt.setToolTipText("<html> Namen aus kommaseparierte Textdatei an Liste anhängen. <br> die Einträge der ersten Zeile werden als Feldnamen behandelt. </html>");
        importtt3.setToolTipText("<html> Namen aus einer Excel-Datei in die Mitgliederliste einfügen. <br> die Einträge der ersten Zeile werden als Feldnamen behandelt. </html>");
        
        JMenuItem neutt=new JMenuItem("zusätzliche Felder einfügen");
        neutt.setToolTipText("<html> Zu den vorhandenen Feldern der einzelnen Namen weitere Datenfelder hinzufügen, bzw. aktivieren </html>");
        
        // The initial radio selection mirrors the current trenner, which defaults to ";".
        JRadioButtonMenuItem feldtr1=new JRadioButtonMenuItem("Komma",trenner.equals(","));
        JRadioButtonMenuItem feldtr2=new JRadioButtonMenuItem("Semikolon",trenner.equals(";"));
        
        ButtonGroup bg = new ButtonGroup();
        bg.add(feldtr1);bg.add(feldtr2);
        
        // The selected state is true only if charset holds exactly this name; the default "UTF-8"
        // selects the other item.
        JRadioButtonMenuItem zkodtr1=new JRadioButtonMenuItem("ISO-588-1",charset.equals("ISO-588-1"));
        JRadioButtonMenuItem zkodtr2=new JRadioButtonMenuItem("UTF-8",charset.equals("UTF-8"));

        
        ButtonGroup bg2 = new ButtonGroup();
        bg2.add(zkodtr1);bg2.add(zkodtr2);

        JMenuItem importtt6=new JMenuItem("Flag \"Wochemkarte\" importieren (Excel-Datei)");

        importtt6.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    JFileChooser fc = new JFileChooser();
		    String[] htmstr={"xls"};
		    TurnierFilter tf = new TurnierFilter(htmstr,"Excel-Dateien");
		    fc.addChoosableFileFilter(tf);
		    fc.setAcceptAllFileFilterUsed(true);
		    fc.setFileFilter(tf);
		    String direct = System.getProperty("user.dir");
		    fc.setCurrentDirectory(new File(direct+"/export"));
		    Dimension d = fc.getPreferredSize();
		    d.width+=50;
		    fc.setPreferredSize(d);
		    new SimpleDateFormat ("yy_MM_dd");
		    // Proposes the club name as the file name inside the export folder under the working
		    // directory.
		    fc.setSelectedFile(new File(clubnamstr+".xls"));
		    int returnVal = fc.showDialog(null,"Öffnen");
		    if(returnVal == JFileChooser.APPROVE_OPTION){
			File file=fc.getSelectedFile();
				try{
				    // This local variable hides the workbook field, so the field is not set by
				    // this import.
				    Workbook workbook = Workbook.getWorkbook(file);
				    int anzsheet=workbook.getNumberOfSheets();
				    for(int i=0;i<anzsheet;i++){
					    Sheet sheet=workbook.getSheet(i);
					    int anzrows=sheet.getRows();
					    // Rows 0 to 6 and the last four rows are skipped as non-data rows; with 20
					    // rows on a sheet, j runs from 7 to 15.
					    for(int j=7;j<anzrows-4;j++){
						Cell[] cell=sheet.getRow(j);
						// More than 13 cells guarantees that both cell[4] and cell[13] exist;
						// shorter rows are ignored.
						if(cell.length>13){
						    String dbv=cell[4].getContents();
						    String flag=cell[13].getContents();
						    // The index found in mnummer is used as the index into namen, so the
						    // two vectors must stay parallel, entry for entry. Only the value "1"
						    // sets the flag; no row ever clears it.
						    if("1".equals(flag) && mnummer.indexOf(dbv)>=0){
							System.out.println("Setzte Flag1 ");
							Adressenneu2 adrn=(Adressenneu2)namen.elementAt(mnummer.indexOf(dbv));
							    System.out.println("Setzte Flag1 "+adrn.name);
							    adrn.flag1=true;
							    dirty=true;
						    }
						}
					    }
				    }
				}
				catch(Exception exex){
				    exex.printStackTrace();
				}
		    }
		}});

        zkodtr1.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if(((JRadioButtonMenuItem)e.getSource()).isSelected()){
                        charset="ISO-588-1";
                    }
                }});
        zkodtr2.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if(((JRadioButtonMenuItem)e.getSource()).isSelected()){
                        charset="UTF-8";
                    }
                }});
        imexport1tt.add(zkodtr1);imexport1tt.add(zkodtr2);

        imexport0tt.add(feldtr1);imexport0tt.add(feldtr2);
        
        meldit.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    showmeldung=((JCheckBoxMenuItem)e.getSource()).isSelected();
                }});

        feldtr1.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if(((JRadioButtonMenuItem)e.getSource()).isSelected()){
                        trenner=",";
                    }
                }});
        feldtr2.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if(((JRadioButtonMenuItem)e.getSource()).isSelected()){
                        trenner=";";
                    }
                }});

        neutt.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    getneu();
                }});

        exporttt.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    exportiere();
                }});
        importtt.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // umod is set before the call because the import reads it: 0 for a normal
                    // import, 1 for the "nur Erstmitglieder" entries.
                    umod=0;
                    importiere();
                }});
        importtt2.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    umod=1;
                    importiere();
                }});
        importtt3.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    umod=0;
                    importiere2();
                }});
        importtt4.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    umod=1;
                    importiere2();
                }});
        
        export3tt.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    exportiere2();
                }});

        JMenuItem trimtt=new JMenuItem("Namen \"trimmen\"");
        
        trimtt.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    trimmen();
                }});

        importit2.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    geterstclub();
                }});
        
        cvstt.add(imexport0tt);cvstt.add(imexport1tt);cvstt.addSeparator();
        cvstt.add(meldit);
        cvstt.addSeparator();
        cvstt.add(exporttt);
        // These entries are added only when mer.lizenz equals this exact string; mer must be set
        // before the menu is built.
        if(mer.lizenz.equals("Max Beispiel")){
            cvstt.add(export3tt);}
        cvstt.addSeparator();
        cvstt.add(importtt);
        if(mer.lizenz.equals("Max Beispiel")){
            cvstt.add(importtt2);}
         cvstt.addSeparator();
         cvstt.add(importtt3);
         if(mer.lizenz.equals("Max Beispiel")){
             cvstt.add(importtt4);}
         dateiteam.add(cvstt);
         dateiteam.addSeparator();
         dateiteam.add(importtt6);
         dateiteam.addSeparator();
         dateiteam.add(neutt);
         dateiteam.addSeparator();
         dateiteam.add(trimtt);
         dateiteam.addSeparator();
         dateiteam.add(importit2);
         dateiteam.addSeparator();
         // The relative path resolves against the working directory and is checked only once, when
         // the menu is built.
         if(new File("namen/komplettliste_turniere.xls").exists()){
             importit2.setEnabled(true);
         }
         else{
             importit2.setEnabled(false);
         }
         return dateiteam;
    
    }
    private void getneu(){
        Button b = new Button();
        // dirty1 tracks changes made in this dialog only.
        dirty1=false;
        JOptionPane op=new JOptionPane();
        JDialog dia = op.createDialog(this,"zusätzliche Felder einfügen");
        // Non-modal, so setVisible below returns at once and all handling happens in the
        // listeners.
        dia.setModal(false);
        
        JPanel lpane= new JPanel();
        GridBagLayout gridbag=new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints(); 
        lpane.setLayout(gridbag);

        JLabel fl=new JLabel("interne Feldkennung");
        fl.setFont(f3);
        c.gridx=0;c.gridy=0;
        gridbag.setConstraints(fl, c);
        lpane.add(fl);
        JLabel fl1=new JLabel("Feld anzeigen");
        fl1.setFont(f3);
        c.gridx=1;c.gridy=0;c.insets= new Insets(0,10,0,10);
        gridbag.setConstraints(fl1, c);
        lpane.add(fl1);
        JLabel fl2=new JLabel("Bezeichnung (Spaltenüberschrift)");
        fl2.setFont(f3);
        c.gridx=2;c.gridy=0;c.insets= new Insets(0,0,0,0);
        gridbag.setConstraints(fl2, c);
        lpane.add(fl2);
        JLabel fl3=new JLabel("Feld-Typ");
        fl3.setFont(f3);
        c.gridx=3;c.gridy=0;
        gridbag.setConstraints(fl3, c);
        lpane.add(fl3);
        // Entries 4 and 5 of zusatzfelder are never shown, so they cannot be edited here. Each
        // entry is Object[] {show flag, heading, type name, internal id, ...}.
        for(int i=0;i<this.zusatzfelder.size();i++){
            if(i<4||i>5){
                Object[] ob=(Object[])this.zusatzfelder.elementAt(i);
                JLabel fb0=new JLabel((String)ob[3],SwingConstants.LEFT);
                fb0.setFont(f4);
                // Row 0 holds the headings, so field i goes in row 1+i. The skipped entries leave
                // unused row numbers.
                c.gridx=0;c.gridy=1+i;
                c.anchor=GridBagConstraints.WEST;
                gridbag.setConstraints(fb0, c);
                lpane.add(fb0);
                
                JCheckBox fb1=new JCheckBox("",((Boolean)ob[0]).booleanValue());
                fb1.addChangeListener(new ChangeListener() {
                        public void stateChanged(ChangeEvent e) {
                            // ob is the entry stored in zusatzfelder, so edits take effect at
                            // once; there is no cancel.
                            ob[0]=Boolean.valueOf(fb1.isSelected());
                            // Because of the dirty1 check, the warning tooltip is set only on the
                            // first change.
                            if(!dirty1)b.okbutton.setToolTipText("<html>Eingabefenster schließen<br><font color=red>Änderungen werden erst beim nächsten Öffnen der Namensliste angezeigt</font></html>");
                            dirty1=true;
                        }});
                c.gridx=1;c.gridy=1+i;
                c.anchor=GridBagConstraints.CENTER;
                gridbag.setConstraints(fb1, c);
                lpane.add(fb1);
                JTextField fb2=new JTextField((String)ob[1],20);
                fb2.setFont(f4);
                // Heading text is stored only when the field loses focus, and only if it differs
                // from the stored heading.
                fb2.addFocusListener(new FocusAdapter() {
                        public void focusLost(FocusEvent e) {
                        String str = fb2.getText();
                        if(!str.equals((String)ob[1])){
                            dirty1=true;
                            ob[1]=str;
                        }}});
                c.gridx=2;c.gridy=1+i;
                gridbag.setConstraints(fb2, c);
                lpane.add(fb2);
                JTextField fb3=new JTextField((String)ob[2],16);
                fb3.setFont(f4);
                // The type of an existing field is shown but cannot be changed.
                fb3.setFocusable(false);
                c.gridx=3;c.gridy=1+i;
                gridbag.setConstraints(fb3, c);
                lpane.add(fb3);
            }
        }
        JPanel bupane=new JPanel();
        bupane.add(b.okbutton);
        bupane.add(b.neubutton);
        b.okbutton.setToolTipText("Eingabefenster schließen");
        b.neubutton.setToolTipText("<html>Zusätzliches Feld für die Nameneinträge einfügen<br><font color=red>Das Feld kann anschließend nicht wieder gelöscht werden</font></html>");
        b.okbutton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    dia.dispose();
                    bu.loadbutton.setEnabled(true);
                    bu.neubutton.setEnabled(true);
                    bu.killbutton.setEnabled(true);
                    // Changes reach the frame's dirty flag only through OK.
                    if(dirty1){
                        dirty=true;   
                    }
                }});
        b.neubutton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    dirty1=true;
                    b.okbutton.setToolTipText("<html>Eingabefenster schließen<br><font color=red>Der Typ der neuen Felder kann nach dem Beenden der Eingabe nicht mehr geändert werden!<br>Änderungen werden erst beim nächsten Öffnen der Namensliste angezeigt</font></html>");
                    // This is the slot in each name's extra vector for the new field, taken before
                    // the add. With 6 entries it is 2, and the new entry becomes index 6. This
                    // local hides the posi field.
                    int posi=zusatzfelder.size()-4;
                    Object[] ob=new Object[6];
                    ob[0]=Boolean.valueOf(true);ob[1]="";ob[2]="String";ob[3]="vector";ob[4]=new Integer(zusatzfelder.size()-4);ob[5]=new Integer(0);
                    zusatzfelder.add(ob);
                    JLabel fb0=new JLabel((String)ob[3],SwingConstants.LEFT);
                    fb0.setFont(f4);
                    // The new entry is already added, so its row 1+size lies one past 1+index.
                    c.gridx=0;c.gridy=1+zusatzfelder.size();
                    c.anchor=GridBagConstraints.WEST;
                    gridbag.setConstraints(fb0, c);
                    lpane.add(fb0);
                    JCheckBox fb1=new JCheckBox("",((Boolean)ob[0]).booleanValue());
                    fb1.addChangeListener(new ChangeListener() {
                            public void stateChanged(ChangeEvent e) {
                                ob[0]=Boolean.valueOf(fb1.isSelected());
                            }});
                    c.gridx=1;c.gridy=1+zusatzfelder.size();
                    c.anchor=GridBagConstraints.CENTER;
                    gridbag.setConstraints(fb1, c);
                    lpane.add(fb1);
                    JTextField fb2=new JTextField((String)ob[1],20);
                    fb2.setFont(f4);
                    fb2.addFocusListener(new FocusAdapter() {
                            public void focusLost(FocusEvent e) {
                                ob[1]=fb2.getText();
                            }});
                    c.gridx=2;c.gridy=1+zusatzfelder.size();
                    gridbag.setConstraints(fb2, c);
                    lpane.add(fb2);
                    JComboBox fb3=new JComboBox();
                    fb3.setFont(f4);
                    fb3.addItem("Boolean");
                    fb3.addItem("Integer");
                    fb3.addItem("String");
                    fb3.addItem("Date");
                    fb3.setSelectedItem((String)ob[2]);
                    fb3.addActionListener(new ActionListener() {
                         public void actionPerformed(ActionEvent e) {
                             ob[2]=(String)fb3.getSelectedItem();
                             // Changing the type overwrites this slot for every name with that
                             // type's default, and Date uses the current time. This relies on the
                             // padding below, which runs when the field is added and before the
                             // combo box can fire.
                             for(int j=0;j<namen.size();j++){
                                 Adressenneu2 adr=(Adressenneu2)namen.elementAt(j);
                                 if(((String)ob[2]).equals("String"))adr.extra.setElementAt("",posi);
                                 if(((String)ob[2]).equals("Boolean"))adr.extra.setElementAt(Boolean.valueOf(false),posi);
                                 if(((String)ob[2]).equals("Integer"))adr.extra.setElementAt(new Integer(0),posi);
                                 if(((String)ob[2]).equals("Date"))adr.extra.setElementAt(new Date(),posi);
                             }
                         }});
                    c.gridx=3;c.gridy=1+zusatzfelder.size();
                    gridbag.setConstraints(fb3, c);
                    lpane.add(fb3);
                    // Repacks so that the non-modal dialog grows to show the new row.
                    dia.pack();
                    dia.validate();
                    // Pads every name's extra vector so that it has a slot for each field from
                    // index 4 on. Field i needs at least i-3 slots; with 7 fields and 2 slots,
                    // only i=6 adds one. Every padded slot gets the default of the new field's
                    // type.
                    for(int j=0;j<namen.size();j++){
                        for(int i=4;i<zusatzfelder.size();i++){
                            Adressenneu2 adr=(Adressenneu2)namen.elementAt(j);
                            if(adr.extra.size()<i-3){
                                if(((String)ob[2]).equals("String"))adr.extra.add("");
                                if(((String)ob[2]).equals("Boolean"))adr.extra.add(Boolean.valueOf(false));
                                if(((String)ob[2]).equals("Integer"))adr.extra.add(new Integer(0));
                                if(((String)ob[2]).equals("Date"))adr.extra.add(new Date());
                            }
                        }
                    }
                }});

        JPanel cont= new JPanel();
        cont.setLayout(new BoxLayout(cont, BoxLayout.Y_AXIS));
        cont.add(lpane);
        cont.add(bupane);
        dia.setContentPane(cont);
        dia.pack();
        dia.setLocationRelativeTo(this);
        // The main buttons stay disabled while the non-modal dialog is open; only OK enables them
        // again.
        bu.loadbutton.setEnabled(false);
        bu.neubutton.setEnabled(false);
        bu.killbutton.setEnabled(false);
        dia.setVisible(true);
    }
    
    /**
     * Adds a left-aligned label using the caller's current constraints.
     */
    private void makelabel(JPanel pane,String name,GridBagLayout gridbag,GridBagConstraints c){
        JLabel label=new JLabel(name,SwingConstants.LEFT);
        gridbag.setConstraints(label, c);
        pane.add(label);
    }
    
}
