import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Properties;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Bearbeitung der Einstellungen fuer das BridgeMate-System
 *
 */

public class BridgeMate{
 
    /**
     * mer must be set before geteinstellungen runs. Its lizenz field is compared with equals, so
     * it must not be null.
     */
    Merlin mer;
    boolean team;
    boolean individual;
    Font f5 = new Font("Arial",Font.PLAIN,11);

    /**
     * This must be non-null before geteinstellungen. Only its size is read: exactly one entry
     * makes "alle Tischreihen" the default.
     */
    Vector zulesendeklassen;

    /**
     * The caller sets the sizes. bmeincb needs at least 20 slots (highest index 19); bmeincbr and
     * bmein2cb need at least 21 (highest index 20). geteinstellungen only fills slots and never
     * creates these arrays.
     */
    JCheckBox[] bmeincb;
    JCheckBox[] bmein2cb;
    JRadioButton[] bmeincbr;
    JRadioButton plnamerb3a;

    /**
     * This needs at least two slots: [0] holds the Ausschaltzeit, [1] the Kontrollaufforderung.
     */
    WholeNumberField[] bmeintf;

    /**
     * This needs at least one slot, for the TL-Pin.
     */
    JTextField[] bmein2tf;

    /**
     * This needs at least four slots, [0] to [3].
     */
    JComboBox[] bmein2combo;

    /**
     * This is the base directory for saving; the preset file is written to direct + "/ini/".
     */
    String direct;

    /**
     * This must be set before geteinstellungen runs. At the default 0, both version checks below
     * disable hand-record entry.
     */
    int bcsversion = 0;

    // Paneel fuer die Einstellungen der Bridgemate Control Software
    public JPanel geteinstellungen(Properties einprop, boolean naneu, int[] namodein){

        // Paneele für Zusammenfassungen definieren
        JPanel spalte1 = new JPanel();
        // This method builds the whole settings panel p3 from einprop. Every numeric key is read
        // with Integer.parseInt, so a non-numeric stored value throws NumberFormatException and no
        // panel is returned. Boolean keys read anything other than "true" (in any case) as false.
        spalte1.setLayout(new BoxLayout(spalte1, BoxLayout.Y_AXIS));
        JPanel spalte2 = new JPanel();
        spalte2.setLayout(new BoxLayout(spalte2, BoxLayout.Y_AXIS));
        JPanel spalte3 = new JPanel();
        spalte3.setLayout(new BoxLayout(spalte3, BoxLayout.Y_AXIS));

        // Ergebnisanzeige 1
        boolean grupsec = Boolean.valueOf(einprop.getProperty("GroupSections", ""+(zulesendeklassen.size() == 1)));
        boolean grupklasse = Boolean.valueOf(einprop.getProperty("GroupKlassen","true"));
        // MerlinAuto defaults to true. In that case the stored GroupSections and GroupKlassen are
        // ignored and recomputed, so bmeincb[13] always starts checked.
        boolean grupmerlin = Boolean.valueOf(einprop.getProperty("MerlinAuto", "true"));
        if(grupmerlin){ // Falls Merlin die Einstellungen vorgibt
            grupsec = zulesendeklassen.size() == 1;
            grupklasse = true;
        }
        bmeincbr[0] = new JRadioButton("alle Tischreihen",grupsec);
        bmeincbr[1] = new JRadioButton("nur eigene Tischreihen",!grupsec);

        // Ranganzeige 1 selects this button and 2 selects bmeincbr[5]. Any other value selects
        // neither, and the save listener then writes no Ranganzeige key at all, so the next load
        // falls back to 2.
        bmeincbr[2] = new JRadioButton("nach jeder Runde",(Integer.parseInt(einprop.getProperty("Ranganzeige","2"))==1));
        bmeincbr[5] = new JRadioButton("nur zum Turnierende",(Integer.parseInt(einprop.getProperty("Ranganzeige","2"))==2));

        // Defaults depend on the event type: for team events these three start unchecked,
        // otherwise checked.
        bmeincb[0] = new JCheckBox("Ergebnisse anzeigen",Boolean.valueOf(einprop.getProperty("ShowResult",""+!team)).booleanValue());
        bmeincb[1] = new JCheckBox("eigene Ergebnisse anzeigen",Boolean.valueOf(einprop.getProperty("ShowOwnResult",""+!team)).booleanValue());
        bmeincb[2] = new JCheckBox("Ergebnisse wiederholen",Boolean.valueOf(einprop.getProperty("RepeatResult",""+!team)).booleanValue());
        
        // Gruppierung nach Klassen
        bmeincb[13] = new JCheckBox("nur Tischreihen der eigenen Klasse",grupklasse);
        bmeincb[13].setForeground(Color.blue);
        bmeincb[13].setToolTipText("<html><b>Nur</b> Bridgemate II; <br>\"\u00dcberschreibt\" die beiden vorherigen Einstellungen<br>falls ausgew\u00e4hlt</html>");

        bmeincb[3] = new JCheckBox("Ergebnis in Prozenten anzeigen",Boolean.valueOf(einprop.getProperty("ShowPercentages",""+!team)).booleanValue());

        bmeincb[5] = new JCheckBox("Paarnummern bei Rundenbeginn anzeigen",Boolean.valueOf(einprop.getProperty("ShowPairNumbers","true")).booleanValue());
        // Only the label changes for teams; the stored key stays ShowPairNumbers.
        if(team) bmeincb[5].setText("Teamnummern bei Rundenbeginn anzeigen");
        bmeincb[6] = new JCheckBox("Kontrakte vorab senden",Boolean.valueOf(einprop.getProperty("IntermediateResults","false")).booleanValue());

        // Optionale Eingaben
        bmeincb[7] = new JCheckBox("Ausspiel eingeben",Boolean.valueOf(einprop.getProperty("LeadCard","true")).booleanValue());
        bmeincb[19] = new JCheckBox("Eingabe \u00fcberpr\u00fcfen",Boolean.valueOf(einprop.getProperty("TestLeadCard","false")).booleanValue());
        
        bmeincb[8] = new JCheckBox("Warnung bei Boardnummern au\u00dfer Reihenfolge",Boolean.valueOf(einprop.getProperty("Boardorder","false")).booleanValue());
        // MemberNumbers, NoBlank and the two per-round number options default to checked only for
        // team events. bmeincb[9] is also switched by the name-mode listeners below.
        bmeincb[9] = new JCheckBox("Spielernummern eingeben",Boolean.valueOf(einprop.getProperty("MemberNumbers",""+team)).booleanValue());
        bmeincb[10] = new JCheckBox("Leerfelder nicht zul\u00e4ssig",Boolean.valueOf(einprop.getProperty("NoBlank",""+team)).booleanValue());
        
        bmeincb[17] = new JCheckBox("Nummerneingabe vor jeder Runde",Boolean.valueOf(einprop.getProperty("MemberNumbersjeRunde",""+team)).booleanValue());
        bmeincb[18] = new JCheckBox("Nummern bei n\u00e4chster Runde vorgeben",Boolean.valueOf(einprop.getProperty("MemberNumbersSetDefault",""+team)).booleanValue());
        bmeincb[17].setForeground(Color.blue);
        bmeincb[18].setForeground(Color.blue);
        bmeincb[19].setForeground(Color.blue);

        bmeincb[11] = new JCheckBox("Verteilungen testen",Boolean.valueOf(einprop.getProperty("HandRecord","false")).booleanValue());
        bmeincb[12] = new JCheckBox("BMPro nach Durchgangsende schlie\u00dfen",Boolean.valueOf(einprop.getProperty("AutoShutDown","true")).booleanValue());
        // Stored values are taken as they are. The 1..60 and 1..7 limits below apply only when the
        // field loses focus, so a stored 90 stays 90 until the user leaves the field.
        bmeintf[0] = new WholeNumberField(Integer.parseInt(einprop.getProperty("AutoPoweroffTime","15")),2);
        bmeintf[1] = new WholeNumberField(Integer.parseInt(einprop.getProperty("VerificationTime","1")),2);      
        // This clamps the value to 1..60: 0 becomes 1 and 75 becomes 60.
        bmeintf[0].addFocusListener(new FocusAdapter(){
            public void focusLost(FocusEvent fe){
                if(bmeintf[0].getValue() > 60) bmeintf[0].setValue(60);
                if(bmeintf[0].getValue() < 1) bmeintf[0].setValue(1);
            }
        });
        // This clamps the value to 1..7: 0 becomes 1 and 9 becomes 7.
        bmeintf[1].addFocusListener(new FocusAdapter(){
            public void focusLost(FocusEvent fe){
                if(bmeintf[1].getValue() > 7) bmeintf[1].setValue(7);
                if(bmeintf[1].getValue() < 1) bmeintf[1].setValue(1);
            }
        });
        // Slots 4, 14 and 16 are never filled in this method, and slot 15 is created only further
        // down, so the null check is required. bmeincb[15] gets its font where it is created.
        for(int i = 0; i < 20; i++){
            if(bmeincb[i] != null) bmeincb[i].setFont(f5);
        }
        bmeincbr[0].setFont(f5);
        bmeincbr[1].setFont(f5);
        bmeintf[0].setFont(f5);
        bmeintf[1].setFont(f5);

        ButtonGroup erganzeige = new ButtonGroup();
        erganzeige.add(bmeincbr[0]);
        erganzeige.add(bmeincbr[1]);

        // Symbolanzeige
        boolean sym_buch = (Integer.parseInt(einprop.getProperty("ShowContract","0")) == 0);

        bmeincbr[8] = new JRadioButton("Symbol",sym_buch);
        bmeincbr[9] = new JRadioButton("Buchstabe",!sym_buch);

        // Identifikation der Spieler
        bmeincbr[10] = new JRadioButton("Namen aus Database \u00fcbernehmen");
        bmeincbr[11] = new JRadioButton("Namen vorgeben");
        bmeincbr[20] = new JRadioButton("Kombinierter Modus: Namen vorgeben / Eingabe DBV-Nr.");
        bmeincbr[20].setToolTipText("<html>In Merlin vorhandene Namen werden an das Bridgemate-System \u00fcbergeben<br>" +
        "F\u00fcr noch nicht eingegebene Namen wird nach der DBV-Nummer gefragt.</html>");


        bmeincbr[12] = new JRadioButton("keine Namen \u00fcbergeben");

        bmeincbr[8].setFont(f5);
        bmeincbr[9].setFont(f5);
        // These listeners keep bmeincb[9] (Spielernummern eingeben) in step with the name mode:
        // "Namen vorgeben" clears it, while database and combined mode set it. They fire only on a
        // user click, so the setSelected calls further down that restore the saved mode do not
        // touch bmeincb[9]. plnamerb3a and bmeincbr[12] leave it as it is.
        bmeincbr[11].addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent ae){
                if(bmeincbr[11].isSelected()){ // Namen vorgeben
                    bmeincb[9].setSelected(false);
                }
            }
        });
        bmeincbr[10].addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent ae){
                if(bmeincbr[10].isSelected()){ // Namen von BridgeMate eingeben lassen
                    bmeincb[9].setSelected(true);
                }
            }
        });
        bmeincbr[20].addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent ae){
                if(bmeincbr[20].isSelected()){ // Namenvorgabe, wenn nicht vorhanden eingegeben lassen
                    bmeincb[9].setSelected(true);
                }
            }
        });
        bmeincb[9].addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent ae){
            }
        });

           
        ButtonGroup gbsynan = new ButtonGroup();
        gbsynan.add(bmeincbr[8]);
        gbsynan.add(bmeincbr[9]);

        // Maximale Anzahl angezeigter Ergebnisse
            bmein2combo[2] = new JComboBox();
            // ScorePoints 0 means the North/South view and 1 the declarer. Any other value selects
            // neither button, and saving then writes 1 because only bmeincbr[16] is tested.
            bmeincbr[16] = new JRadioButton("von Nord/S\u00fcd",(Integer.parseInt(einprop.getProperty("ScorePoints","0"))==0));
            bmeincbr[17] = new JRadioButton("des Alleinspielers",(Integer.parseInt(einprop.getProperty("ScorePoints","0"))==1));

        ButtonGroup gbasvon = new ButtonGroup();
        gbasvon.add(bmeincbr[16]);
        gbasvon.add(bmeincbr[17]);

                // Art der Ergebniseingabe
                bmein2combo[3] = new JComboBox();

        // p3 is the returned outer panel. Its grid columns are: 0 spalte1, 1 a 20-pixel strut, 2
        // spalte2, 3 another strut, and 4 pII. The save panel p8 spans all five columns in row 8.
        JPanel p3 = new JPanel();


        JPanel p2 = new JPanel(); 
        
        GridBagLayout gb3 = new GridBagLayout();
        GridBagLayout gb2 = new GridBagLayout();
        GridBagConstraints c2 = new GridBagConstraints();
        
        p2.setLayout(gb2);
        p3.setLayout(gb3);
        
        // The single GridBagConstraints c2 is reused for every component in every panel, and
        // setConstraints copies its current state. Any field not reset before a placement (insets,
        // fill, anchor, weightx, gridheight) carries over from the previous one, so reordering
        // these blocks changes the layout.
        c2.gridx = 0;
        c2.gridy = 0;
        c2.gridwidth = 2;               
        c2.fill = GridBagConstraints.NONE;
        c2.anchor = GridBagConstraints.WEST;
        gb2.setConstraints(bmeincb[0], c2);
        p2.add(bmeincb[0]);
       
        c2.gridx = 0;
        c2.gridy = 1;
        c2.insets = new Insets(0, 20, 0, 0);
        gb2.setConstraints(bmeincb[1], c2);
        p2.add(bmeincb[1]);
        
        c2.gridx = 0;
        c2.gridy = 2;
        c2.insets = new Insets(0, 20, 0, 0);
        gb2.setConstraints(bmeincb[2], c2);
        p2.add(bmeincb[2]); 
        
        JLabel la2 = new JLabel("nur die h\u00f6chsten");         
        la2.setFont(f5);
        c2.gridx = 0;
        c2.gridy = 3;
        c2.gridwidth = 1;               
        c2.insets = new Insets(0, 40, 0, 0);
        gb2.setConstraints(la2, c2);
        p2.add(la2);
                                
        bmein2combo[2].setFont(f5);
        bmein2combo[2].addItem("alle");
        // Index i shows the number i, and index 0 means "alle"; a stored 12, for example, selects
        // "12". There are 128 entries in all, so MaximumResult must be 0..127, or setSelectedIndex
        // throws IllegalArgumentException.
        for(int i=1; i<128; i++) bmein2combo[2].addItem(""+i);
            bmein2combo[2].setSelectedIndex(Integer.parseInt(einprop.getProperty("MaximumResult","0"))); 
        c2.gridx = 1;
        c2.gridy = 3;
        c2.gridwidth = 1;               
        c2.insets = new Insets(0, 10, 0, 0);
        gb2.setConstraints(bmein2combo[2], c2);
        p2.add(bmein2combo[2]);  
           
        c2.gridx = 0;
        c2.gridy = 4;
        c2.gridwidth = 2;               
        c2.insets = new Insets(0, 0, 0, 0);
        gb2.setConstraints(bmeincb[3], c2);
        p2.add(bmeincb[3]); 
        
        // Rows follow gridy, not the order of add calls: bmeincbr[0] is row 6, bmeincbr[1] row 7
        // and bmeincb[13] row 8. The empty rows 5 and 9 take no space.
        c2.gridx = 0;
        c2.gridy = 6;
        c2.insets = new Insets(0, 0, 0, 0);
        gb2.setConstraints(bmeincbr[0], c2);
        p2.add(bmeincbr[0]);
        
        c2.gridx = 0;
        c2.gridy = 8;
        c2.insets = new Insets(0, 0, 0, 0);
        gb2.setConstraints(bmeincb[13], c2);
        p2.add(bmeincb[13]);

        c2.gridx = 0;
        c2.gridy = 7;
        c2.insets = new Insets(0, 0, 0, 0);
        gb2.setConstraints(bmeincbr[1], c2);
        p2.add(bmeincbr[1]);

        JPanel p4 = new JPanel(); 
        
        GridBagLayout gb4 = new GridBagLayout();
        p4.setLayout(gb4);
        
        JLabel la4 = new JLabel("Anzeige der Punkte und Prozente aus Sicht");       
        la4.setFont(f5);
        c2.gridx = 0;
        c2.gridy = 0;
        c2.gridwidth = 2;               
        c2.insets = new Insets(0, 0, 0, 0);
        gb4.setConstraints(la4, c2);
        p4.add(la4);                        
                        
        bmeincbr[16].setFont(f5);
        c2.gridx = 0;
        c2.gridy = 1;
        c2.gridwidth = 1;               
        c2.insets = new Insets(0, 0, 0, 0);
        gb4.setConstraints(bmeincbr[16], c2);
        p4.add(bmeincbr[16]);       
                
        bmeincbr[17].setFont(f5);
        c2.gridx = 1;
        c2.gridy = 1;
        c2.gridwidth = 1;               
        c2.insets = new Insets(0, 10, 0, 0);
        gb4.setConstraints(bmeincbr[17], c2);
        p4.add(bmeincbr[17]);       
                
        JLabel la5 = new JLabel("Ergebniseingabe als");     
        la5.setFont(f5);
        c2.gridx = 0;
        c2.gridy = 2;
        c2.gridwidth = 2;               
        c2.insets = new Insets(5, 0, 0, 0);
        gb4.setConstraints(la5, c2);
        p4.add(la5);        
                        
        bmein2combo[3].setFont(f5);
        bmein2combo[3].addItem("\u00dcber-/Unterstiche");
        bmein2combo[3].addItem("Anzahl der insgesamt gewonnenen Stiche");
        bmein2combo[3].addItem("Amerikanische Methode");
        // ResultMethode must be 0..2, matching the three items in order.
        bmein2combo[3].setSelectedIndex(Integer.parseInt(einprop.getProperty("ResultMethode","0"))); 
        c2.gridx = 0;
        c2.gridy = 3;
        c2.gridwidth = 2;               
        c2.insets = new Insets(0, 0, 0, 0);
        gb4.setConstraints(bmein2combo[3], c2);
        p4.add(bmein2combo[3]); 

        c2.gridx = 0;
        c2.gridy = 4;
        c2.insets = new Insets(5, 0, 0, 0);
        gb4.setConstraints(bmeincb[5], c2);
        p4.add(bmeincb[5]); 
        
        c2.gridx = 0;
        c2.gridy = 5;
        c2.insets = new Insets(0, 0, 0, 0);
        gb4.setConstraints(bmeincb[6], c2);
        p4.add(bmeincb[6]); 
        
        c2.gridx = 0;
        c2.gridy = 6;
        c2.insets = new Insets(0, 0, 0, 0);
        gb4.setConstraints(bmeincb[8], c2);
        p4.add(bmeincb[8]); 
        
        c2.gridx = 0;
        c2.gridy = 7;
        c2.insets = new Insets(5, 0, 0, 0);
        gb4.setConstraints(bmeincb[12], c2);
        p4.add(bmeincb[12]); 

        JPanel p5 = new JPanel();        
        
        GridBagLayout gb5 = new GridBagLayout();
        p5.setLayout(gb5);
        
        JLabel la3 = new JLabel("Farbsymbole anzeigen als");        
        la3.setFont(f5);
        c2.gridx = 0;
        c2.gridy = 7;
        c2.gridwidth = 2;               
        c2.insets = new Insets(0, 0, 0, 0);
        gb5.setConstraints(la3, c2);
        p5.add(la3);        
        
        c2.gridx = 0;
        c2.gridy = 8;
        c2.insets = new Insets(0, 5, 0, 0);
        c2.gridwidth = 1;           
        gb5.setConstraints(bmeincbr[8], c2);
        p5.add(bmeincbr[8]); 
                
        c2.gridx = 1;
        c2.gridy = 8;
        c2.insets = new Insets(0, 5, 0, 0);
        c2.gridwidth = 1;           
        gb5.setConstraints(bmeincbr[9], c2);
        p5.add(bmeincbr[9]); 
        
        // Zusätzliche optionale Eingaben        
        JPanel p6 = new JPanel();        
        
        GridBagLayout gb6 = new GridBagLayout();
        p6.setLayout(gb6);
        
        c2.gridx = 0;
        c2.gridy = 0;
        c2.weightx = 0.0;
        c2.insets = new Insets(0, 0, 0, 0);
        gb6.setConstraints(bmeincb[7], c2);
        p6.add(bmeincb[7]);        
         
        c2.gridx = 0;
        c2.gridy = 1;
        c2.weightx = 0.0;
        c2.insets = new Insets(0, 20, 0, 0);
        gb6.setConstraints(bmeincb[19], c2);
        p6.add(bmeincb[19]);       
                 
        c2.gridx = 0;
        c2.gridy = 2;
        c2.insets = new Insets(0, 0, 0, 0);
        gb6.setConstraints(bmeincb[9], c2);
        p6.add(bmeincb[9]);  
        
        c2.gridx = 0;
        c2.gridy = 3;
        c2.insets = new Insets(0, 20, 0, 0);
        gb6.setConstraints(bmeincb[10], c2);
        p6.add(bmeincb[10]);  
        
        c2.gridx = 0;
        c2.gridy = 4;
        c2.insets = new Insets(0, 20, 0, 0);
        gb6.setConstraints(bmeincb[17], c2);
        p6.add(bmeincb[17]); 
        
        c2.gridx = 0;
        c2.gridy = 5;
        c2.insets = new Insets(0, 20, 0, 0);
        gb6.setConstraints(bmeincb[18], c2);
        p6.add(bmeincb[18]);
        
        JPanel p7 = new JPanel();        
        
        GridBagLayout gb7 = new GridBagLayout();
        p7.setLayout(gb7);
        
        JLabel la6 = new JLabel("Ausschaltzeit ");        
        la6.setFont(f5);
        c2.gridx = 0;
        c2.gridy = 0;
        c2.gridwidth = 1;               
        c2.insets = new Insets(0, 0, 0, 0);
        gb7.setConstraints(la6, c2);
        p7.add(la6);   
        
        JLabel la6a = new JLabel("sec");     
        la6a.setFont(f5);
        c2.gridx = 2;
        c2.gridy = 0;
        c2.gridwidth = 1;           
        c2.insets = new Insets(0, 5, 0, 0);
        gb7.setConstraints(la6a, c2);
        p7.add(la6a);
                   
        c2.gridx = 1;
        c2.gridy = 0;
        c2.gridwidth = 1;           
        c2.insets = new Insets(0, 0, 0, 0);
        gb7.setConstraints(bmeintf[0], c2);
        p7.add(bmeintf[0]); 

        JLabel la7 = new JLabel("Kontrollaufforderung ");   
        la7.setFont(f5);
        c2.gridx = 0;
        c2.gridy = 1;
        c2.gridwidth = 1;               
        c2.insets = new Insets(0, 0, 0, 0);
        gb7.setConstraints(la7, c2);
        p7.add(la7); 
        
        c2.gridx = 1;
        c2.gridy = 1;
        c2.gridwidth = 1;               
        c2.insets = new Insets(0, 0, 0, 0);
        gb7.setConstraints(bmeintf[1], c2);
        p7.add(bmeintf[1]); 

        JLabel la7a = new JLabel("sec");
        la7a.setFont(f5);
        c2.gridx = 2;
        c2.gridy = 1;
        c2.gridwidth = 1;               
        c2.insets = new Insets(0, 5, 0, 0);
        gb7.setConstraints(la7a, c2);
        p7.add(la7a);          
                
        // Each titled border wraps the panel's existing border, which stays inside it.
        p7.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Zeiteinstellungen", TitledBorder.LEADING,TitledBorder.TOP,new Font("Arial",Font.PLAIN,12)),p7.getBorder()));
        p5.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Kontraktanzeige", TitledBorder.LEADING,TitledBorder.TOP,new Font("Arial",Font.PLAIN,12)),p5.getBorder())); 
        p6.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Optionale Eingaben", TitledBorder.LEADING,TitledBorder.TOP,new Font("Arial",Font.PLAIN,12)),p6.getBorder()));  
        p2.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Ergebnisanzeige", TitledBorder.LEADING,TitledBorder.TOP,new Font("Arial",Font.PLAIN,12)),p2.getBorder()));   
        p4.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Allgemeine Eigenschaften", TitledBorder.LEADING,TitledBorder.TOP,new Font("Arial",Font.PLAIN,12)),p4.getBorder()));   
        
        JPanel pIIc2 = new JPanel();        
        
        GridBagLayout gbIIc2 = new GridBagLayout();
        pIIc2.setLayout(gbIIc2);
        
        pIIc2.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Anzeigeformat", TitledBorder.LEADING,TitledBorder.TOP,new Font("Arial",Font.PLAIN,12)),pIIc2.getBorder()));
         p3.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Einstellungen f\u00fcr Bridgemate Control Software", TitledBorder.LEADING,TitledBorder.TOP,new Font("Arial",Font.BOLD,12)),p3.getBorder()));        
          // A 2-pixel empty margin goes around the titled border set just before. The order
          // matters because each call wraps the current border.
          p3.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(2,2,2,2),p3.getBorder())); 
          
          // Voreinstellungen
        JPanel p8 = new JPanel();
        GridBagLayout gb8 = new GridBagLayout();
        p8.setLayout(gb8);
        p8.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Voreinstellungen sichern", TitledBorder.LEADING,TitledBorder.TOP,new Font("Arial",Font.BOLD,12)),p8.getBorder()));   
                
        bmein2combo[1] = new JComboBox();
        bmein2combo[1].setFont(f5);
        bmein2combo[1].setForeground(Color.blue);
        bmein2combo[1].addItem("Frequenztabelle, 6 Zeilen, 1 Spalte");
        bmein2combo[1].addItem("Frequenztabelle, 6 Zeilen, 2 Spalten");
        bmein2combo[1].addItem("Frequenztabelle, 4 Zeilen, 1 Spalte");
        bmein2combo[1].addItem("Boardzettel, 6 Zeilen, 1 Spalte");
        bmein2combo[1].addItem("Boardzettel, 6 Zeilen, 2 Spalten");
        bmein2combo[1].addItem("Boardzettel, 4 Zeilen, 1 Spalte");      

        // Ergebnisanzeige must be 0..5, one value per item above. The combo is placed in p2 at row
        // 10, below the grouping options.
        bmein2combo[1].setSelectedIndex(Integer.parseInt(einprop.getProperty("Ergebnisanzeige","0"))); 
        c2.gridx = 0;
        c2.gridy = 10;
        c2.insets = new Insets(5, 0, 0, 0);
        c2.gridwidth = 2; 
        c2.fill = GridBagConstraints.HORIZONTAL;
        gb2.setConstraints(bmein2combo[1], c2);
        p2.add(bmein2combo[1]); 
        
        JButton busave = new JButton("speichern");
        busave.setFont(f5);
        c2.gridx = 0;
        c2.gridy = 0;
        c2.gridwidth = 1;
        c2.gridheight = 1;
        c2.insets = new Insets(0, 0, 0, 10);
        c2.fill = GridBagConstraints.HORIZONTAL;
        gb8.setConstraints(busave, c2);
        p8.add(busave);

        
        // This always starts checked, whatever MerlinAuto currently holds; its state is saved as
        // MerlinAuto.
        bmeincb[15] = new JCheckBox("<html>\"Tischreihengruppierung\" <br>von Merlin vorgeben lassen</html>",true);  
        bmeincb[15].setFont(f5);
        c2.gridx = 1;
        c2.gridy = 0;
        c2.gridwidth = 1;
        c2.gridheight = 1;
        c2.insets = new Insets(0, 10, 0, 0);
        c2.fill = GridBagConstraints.WEST;
        gb8.setConstraints(bmeincb[15], c2);
        p8.add(bmeincb[15]);    

        // The listener reads the arrays when the button is clicked, not when it is registered.
        // Controls created further down in this method (bmein2combo[0], bmein2cb, bmeincbr[6],
        // [7], [13] to [15], [18]) therefore exist by then.
        busave.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    // A fresh Properties object is stored, so the file holds only the keys set
                    // here. Keys in einprop that are not listed below are not carried over.
                    Properties prop = new Properties();
                    prop.setProperty("ShowResult",""+bmeincb[0].isSelected());
                    prop.setProperty("ShowOwnResult",""+bmeincb[1].isSelected());
                    prop.setProperty("RepeatResult",""+bmeincb[2].isSelected());
                    prop.setProperty("MaximumResult",""+bmein2combo[2].getSelectedIndex());
                    prop.setProperty("ShowPercentages",""+bmeincb[3].isSelected());
                    prop.setProperty("GroupSections",""+bmeincbr[0].isSelected());
                    prop.setProperty("GroupKlassen",""+bmeincb[13].isSelected());

                    if(bmeincbr[16].isSelected()) prop.setProperty("ScorePoints","0");
                    else prop.setProperty("ScorePoints","1");
      
                    prop.setProperty("ResultMethode",""+bmein2combo[3].getSelectedIndex());
                    prop.setProperty("ShowPairNumbers",""+bmeincb[5].isSelected());
                    prop.setProperty("IntermediateResults",""+bmeincb[6].isSelected());
                    // The field text is stored as it stands; the focus listeners hold the only
                    // range check.
                    prop.setProperty("AutoPoweroffTime",""+bmeintf[0].getText());
                    prop.setProperty("VerificationTime",""+bmeintf[1].getText());                           
                    if(bmeincbr[8].isSelected()) prop.setProperty("ShowContract","0"); else prop.setProperty("ShowContract","1");
                    prop.setProperty("LeadCard",""+bmeincb[7].isSelected());
                    prop.setProperty("TestLeadCard",""+bmeincb[19].isSelected());

                    prop.setProperty("MemberNumbers",""+bmeincb[9].isSelected());
                    prop.setProperty("NoBlank",""+bmeincb[10].isSelected());
                    
                    prop.setProperty("MemberNumbersjeRunde",""+bmeincb[17].isSelected());
                    prop.setProperty("MemberNumbersSetDefault",""+bmeincb[18].isSelected());

                    prop.setProperty("Boardorder",""+bmeincb[8].isSelected());
                    prop.setProperty("HandRecord",""+bmeincb[11].isSelected());
                    prop.setProperty("AutoShutDown",""+bmeincb[12].isSelected());
                    
                    prop.setProperty("MerlinAuto",""+bmeincb[15].isSelected());

                    prop.setProperty("TDPin",""+bmein2tf[0].getText());
                    prop.setProperty("TDnp",""+bmein2cb[0].isSelected());
                    prop.setProperty("TDCall",""+bmein2cb[20].isSelected());

                    prop.setProperty("BDtogo",""+bmein2cb[1].isSelected());      // Anzahl der noch zu spielenden Boards
                    prop.setProperty("BDErgrunde",""+bmein2cb[2].isSelected());  // Ergebnisübersicht der aktuellen Runde
                    prop.setProperty("BDErgauto",""+bmein2cb[7].isSelected());   // Autoergebnisübersicht Rundenende
                    prop.setProperty("BDErgkill",""+bmein2cb[3].isSelected());      // allg. Option extra Option zum Scorelöschen
                    prop.setProperty("BDmove",""+bmein2cb[4].isSelected());
                    prop.setProperty("BDbdnr", ""+bmein2cb[5].isSelected());
                    prop.setProperty("BDbdnr0", ""+bmein2cb[19].isSelected());
                    prop.setProperty("Rang",""+bmein2cb[6].isSelected());        // Platzierung anzeigen
                    prop.setProperty("RecapEnde",""+bmein2cb[8].isSelected());   // Ergebnisübersicht nach Turnier
                                                             // Recap-Anzeige (1 = %; 2 = MP)
                    if(bmeincbr[6].isSelected()) prop.setProperty("Recapanzeige", "1");
                    else if(bmeincbr[7].isSelected()) prop.setProperty("Recapanzeige", "2");
                    prop.setProperty("Reset", ""+bmein2cb[9].isSelected());
                    prop.setProperty("Reizung", ""+bmein2cb[10].isSelected());
                    prop.setProperty("Abspiel", ""+bmein2cb[11].isSelected());
                    prop.setProperty("Abspieltesten", ""+bmein2cb[13].isSelected());

                    prop.setProperty("Verteilungen", ""+bmein2cb[12].isSelected());

                    prop.setProperty("Namenanzeige",""+bmein2combo[0].getSelectedIndex());
                    prop.setProperty("Ergebnisanzeige",""+bmein2combo[1].getSelectedIndex());                      
                    if(bmeincbr[2].isSelected()) prop.setProperty("Ranganzeige","1");
                    else if(bmeincbr[5].isSelected()) prop.setProperty("Ranganzeige","2");
                    // Only bmeincbr[10] and bmeincbr[12] get codes of their own. "Namen vorgeben",
                    // the combined mode bmeincbr[20] and plnamerb3a are all stored as 0, and 0
                    // reloads as "Namen vorgeben".
                    if(bmeincbr[10].isSelected()) prop.setProperty("BDnamenvor","1");
                    else if(bmeincbr[12].isSelected()) prop.setProperty("BDnamenvor","2"); // keine Namen
                        else prop.setProperty("BDnamenvor","0");


                    // Codes 0..2 match the offset used when loading, bmeincbr[13 + code].
                    if(bmeincbr[13].isSelected()) prop.setProperty("BDnamenvormod","0"); //   Identifikation
                    else if (bmeincbr[14].isSelected()) prop.setProperty("BDnamenvormod","1");
                    else if (bmeincbr[15].isSelected()) prop.setProperty("BDnamenvormod","2");

                    // Zusatzoptionen
                    prop.setProperty("HandRecordEin","" + bmein2cb[14].isSelected());
                    prop.setProperty("HandRecordAus","" + bmein2cb[15].isSelected());
                    
                    // This is stored as 1 for "nach jedem Board" and 0 otherwise; 0 reloads as
                    // "bei Rundenende".
                    if(bmeincbr[18].isSelected()) prop.setProperty("HandRecordEinWann","1");
                    else prop.setProperty("HandRecordEinWann","0");

                    try{
                        // individual is checked last, so it wins when both team and individual are
                        // true.
                        String datname = "bmein.ein";
                        if(team) datname = "bmtein.ein";
                        if(individual) datname = "bmiein.ein";
                        FileOutputStream out = new FileOutputStream(direct+"/ini/"+datname);
                        prop.store( out, "Merlin Bridgemateeinstellungen" );
                            out.close();
                    }catch(Exception e1){
                    }
                }});

    
        spalte1.add(p2);
        spalte1.add(p4);
        Component hg = Box.createHorizontalStrut(20);
        c2.gridx = 1;
        c2.gridy = 0;
        c2.gridwidth = 1;               
        c2.gridheight = 4;
        c2.weightx = 0.0;
        c2.insets = new Insets(0, 0, 0, 0);
        gb3.setConstraints(hg, c2);
        p3.add(hg);     
        
        spalte2.add(p7);
        spalte2.add(p5);
        
        spalte2.add(p6);
        
        JPanel pIIc = new JPanel();        
        
        GridBagLayout gbIIc = new GridBagLayout();
        pIIc.setLayout(gbIIc);
        
        pIIc.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Spielernamenanzeige", TitledBorder.LEADING,TitledBorder.TOP,new Font("Arial",Font.PLAIN,12)),pIIc.getBorder()));
        
                                // Spielernamenanzeige
        bmein2combo[0] = new JComboBox();
        bmein2combo[0].setFont(f5);
        bmein2combo[0].setForeground(Color.blue);
        bmein2combo[0].addItem("keine Namen anzeigen");
        bmein2combo[0].addItem("Namen bei jeder Runde anzeigen");
        bmein2combo[0].addItem("Namen nur bei der ersten Runde anzeigen");

        bmein2combo[0].setSelectedIndex(Integer.parseInt(einprop.getProperty("Namenanzeige","1"))); 
        c2.gridx = 1;
        c2.gridy = 0;
        c2.gridwidth = 1;   
        c2.gridheight = 1;             
        gbIIc.setConstraints(bmein2combo[0], c2);
        pIIc.add(bmein2combo[0]); 

        JPanel pIId = new JPanel();

        GridBagLayout gbIId = new GridBagLayout();
        pIId.setLayout(gbIId);          
        
        pIId.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Spielernamenerfassung", TitledBorder.LEADING,TitledBorder.TOP,new Font("Arial",Font.PLAIN,12)),pIId.getBorder()));

        bmeincbr[11].setFont(f5);
        bmeincbr[11].setForeground(Color.blue);
        c2.gridx = 0;
        c2.gridy = 0;
        c2.gridwidth = 1;               
        gbIId.setConstraints(bmeincbr[11], c2);
        pIId.add(bmeincbr[11]);     
        
        bmeincbr[10].setFont(f5);
        bmeincbr[10].setForeground(Color.blue);
        c2.gridx = 0;
        c2.gridy = 1;
        c2.gridwidth = 1;               
        gbIId.setConstraints(bmeincbr[10], c2);
        pIId.add(bmeincbr[10]); 

        bmeincbr[13] = new JRadioButton("Eingabe DBV-Nr");
        bmeincbr[13].setToolTipText("<html>Einf\u00fcgen aller Eintr\u00e4ge der Mitgliederliste (mit DBV-Nr.) in die Datenbank<br>" +
        "Eingabe der DBV-Mitgliedsnummer in die Bridgemates</html>");

        bmeincbr[13].setFont(f5);
        bmeincbr[13].setForeground(Color.blue);
        c2.gridx = 0;
        c2.gridy = 2;
        c2.gridwidth = 1; 
        c2.insets = new Insets(0, 20, 0, 0);                 
        gbIId.setConstraints(bmeincbr[13], c2);
        pIId.add(bmeincbr[13]);     
        
        bmeincbr[14] = new JRadioButton("Eingabe Dateiindex");
        bmeincbr[14].setToolTipText("<html>Einf\u00fcgen aller Eintr\u00e4ge der Mitgliederliste in die Datenbank<br>" + 
        "Eingabe des Dateiindex in die Bridgemates</html>");
        bmeincbr[14].setFont(f5);
        bmeincbr[14].setForeground(Color.blue);
        c2.gridx = 0;
        c2.gridy = 3;
        c2.gridwidth = 1;    
        c2.insets = new Insets(0, 20, 0, 0);                
        gbIId.setConstraints(bmeincbr[14], c2);
        pIId.add(bmeincbr[14]);     
        
        bmeincbr[15] = new JRadioButton("Eingabe Spieler-Nr.");
        bmeincbr[15].setToolTipText("<html>Einf\u00fcgen aller eingegebenen Namen in die Datenbank<br>" +
        "Eingabe der Spielernummern in die Bridgemates</html>");
        bmeincbr[15].setFont(f5);
        bmeincbr[15].setForeground(Color.blue);
        c2.gridx = 0;
        c2.gridy = 4;
        c2.gridwidth = 1;   
        c2.insets = new Insets(0, 20, 0, 0);                    
        gbIId.setConstraints(bmeincbr[15], c2);
        pIId.add(bmeincbr[15]);     
        
        bmeincbr[20].setFont(f5);
        bmeincbr[20].setForeground(Color.blue);
        c2.gridx = 0;
        c2.gridy = 5;
        c2.gridwidth = 1;               
        c2.insets = new Insets(0, 0, 0, 0);                 
        gbIId.setConstraints(bmeincbr[20], c2);
        pIId.add(bmeincbr[20]);   


        // This button shares the name-mode group but is never selected by the loading code.
        plnamerb3a = new JRadioButton("Namen aus externer Datenbank \u00fcbernehmen");                                           
        plnamerb3a.setFont(f5);
        plnamerb3a.setForeground(Color.blue);
        c2.gridx = 0;
        c2.gridy = 6;
        c2.gridwidth = 1;               
        c2.insets = new Insets(0, 0, 0, 0);
        gbIId.setConstraints(plnamerb3a, c2);
        pIId.add(plnamerb3a);               
               

        
        bmeincbr[12].setFont(f5);
        c2.gridx = 0;
        c2.gridy = 7;
        c2.gridwidth = 1;               
        c2.insets = new Insets(0, 0, 0, 0);                 
        gbIId.setConstraints(bmeincbr[12], c2);
        pIId.add(bmeincbr[12]);      
        
        ButtonGroup bgnamueb = new ButtonGroup();
        bgnamueb.add(bmeincbr[11]);
        bgnamueb.add(bmeincbr[10]);
        bgnamueb.add(plnamerb3a);
        bgnamueb.add(bmeincbr[12]);
        bgnamueb.add(bmeincbr[20]);
            
        // The path is relative, so it resolves against the process working directory, not against
        // direct. Without the file the option stays disabled.
        File mdb = new File("namen/BMPlayerDB.MDB");
        if(!mdb.exists())  plnamerb3a.setEnabled(false);



        ButtonGroup bgnamueb2 = new ButtonGroup();
        bgnamueb2.add(bmeincbr[13]);
        bgnamueb2.add(bmeincbr[14]);
        bgnamueb2.add(bmeincbr[15]);
        // Disabling does not clear a selection: for non-team events, a stored BDnamenvormod of 2
        // still selects bmeincbr[15] below.
        if(!team) bmeincbr[15].setEnabled(false); // "Spieler-Nr" nur bei Teamveranstaltungen

        // Vorgaben setzen
        int helpi = 0;
            // Defaults differ by event type. Teams default to BDnamenvor 1 (bmeincbr[10]) and
            // BDnamenvormod 2 (bmeincbr[15]); others default to 0 and 0.
            if(team) helpi = 1;
        // naneu picks the source. When true, the stored properties are used; otherwise the
        // caller's namodein is used. Both share one encoding: [0] 1 selects bmeincbr[10], 2
        // selects bmeincbr[12], anything else bmeincbr[11]; [1] is the offset from bmeincbr[13].
        if(naneu){ // nicht statisch auf 0 setzen!
            int helpi3 = Integer.parseInt(einprop.getProperty("BDnamenvor",""+helpi));
            if(helpi3 == 1) bmeincbr[10].setSelected(true); // Eingabe im System
            else if(helpi3 == 2) bmeincbr[12].setSelected(true); // keine Namen
            else bmeincbr[11].setSelected(true); // Default
            int helpi2 = 0;
            if(team) helpi2 = 2;
            helpi = Integer.parseInt(einprop.getProperty("BDnamenvormod",""+helpi2));
            // The stored code must be 0..2 so that the index lands on bmeincbr[13], [14] or [15].
            // The same rule holds for namodein[1] below.
            bmeincbr[13+helpi].setSelected(true);
        } else {
            if( namodein[0] == 1) bmeincbr[10].setSelected(true);
            else if( namodein[0] == 2) bmeincbr[12].setSelected(true);
                else bmeincbr[11].setSelected(true);
            bmeincbr[13+namodein[1]].setSelected(true);
        }

        spalte2.add(pIId);   
        spalte2.add(pIIc);
        
        c2.gridx = 2;
        c2.gridy = 0;
        c2.gridwidth = 1;    
        c2.gridheight = 5;           
        c2.weightx = 0.0;
        gb3.setConstraints(spalte2, c2);
        p3.add(spalte2);

        Component hg2 = Box.createHorizontalStrut(20);
        c2.gridx = 3;
        c2.gridy = 0;
        c2.gridwidth = 1;               
        c2.gridheight = 4;
        c2.weightx = 0.0;
        gb3.setConstraints(hg2, c2);
        p3.add(hg2);
        
        
        // Save 
        
        c2.gridx = 0;
        c2.gridy = 8;
        c2.gridwidth = 5;   
        c2.gridheight = 1;           
        c2.fill = GridBagConstraints.HORIZONTAL;
        c2.anchor = GridBagConstraints.SOUTH;
        gb3.setConstraints(p8, c2);
        p3.add(p8);    
       // side 3
        JPanel pII = new JPanel();

        GridBagLayout gbII = new GridBagLayout();
        pII.setLayout(gbII);


        JPanel pIIa = new JPanel();        
        
        GridBagLayout gbIIa = new GridBagLayout();
        pIIa.setLayout(gbIIa);
        
        JLabel lII1 = new JLabel("TL-Pin:");            
        lII1.setFont(f5);
        lII1.setForeground(Color.blue);
        c2.gridx = 0;
        c2.gridy = 0;
        c2.gridwidth = 1;     
        c2.gridheight = 1;          
        c2.weightx = 0.0;
        c2.fill = GridBagConstraints.NONE;
        c2.anchor = GridBagConstraints.WEST;
        c2.insets = new Insets(0, 5, 0, 0);
        gbIIa.setConstraints(lII1, c2);
        pIIa.add(lII1);
        
        // TDPin defaults to "0000" and is saved exactly as typed.
        bmein2tf[0] = new JTextField(einprop.getProperty("TDPin","0000"),4);
        bmein2tf[0].setFont(f5);
        bmein2tf[0].setForeground(Color.blue);
        c2.gridx = 1;
        c2.gridy = 0;
        c2.gridwidth = 1;
        c2.weightx = 1.0;        
        c2.insets = new Insets(0, 5, 0, 0);
        c2.fill = GridBagConstraints.HORIZONTAL;
        gbIIa.setConstraints(bmein2tf[0], c2);
        pIIa.add(bmein2tf[0]);  
        
        bmein2cb[0] = new JCheckBox("TL-Best\u00e4tigung f\u00fcr Nicht gespielt",Boolean.valueOf(einprop.getProperty("TDnp","false")).booleanValue()); 
        bmein2cb[0].setFont(f5);
        bmein2cb[0].setForeground(Color.blue);
        c2.gridx = 0;
        c2.gridy = 1;
        c2.gridwidth = 2;  
        c2.insets = new Insets(0, 0, 0, 0);      
        gbIIa.setConstraints(bmein2cb[0], c2);
        pIIa.add(bmein2cb[0]);   
        
        bmein2cb[20] = new JCheckBox("TL-Ruf aktivieren",Boolean.valueOf(einprop.getProperty("TDCall","false")).booleanValue()); 
        bmein2cb[20].setFont(f5);
        bmein2cb[20].setForeground(Color.blue);
        c2.gridx = 0;
        c2.gridy = 2;
        c2.gridwidth = 2;  
        c2.insets = new Insets(0, 0, 0, 0);      
        gbIIa.setConstraints(bmein2cb[20], c2);
        pIIa.add(bmein2cb[20]);   


        pIIa.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Optionen f\u00fcr Turnierleiter", TitledBorder.LEADING,TitledBorder.TOP,new Font("Arial",Font.PLAIN,12)),pIIa.getBorder()));        
        
        JPanel pIIb = new JPanel();        
        
        GridBagLayout gbIIb = new GridBagLayout();
        pIIb.setLayout(gbIIb); 
        
        pIIb.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Weitere Optionen", TitledBorder.LEADING,TitledBorder.TOP,new Font("Arial",Font.PLAIN,12)),pIIb.getBorder()));              
        
        bmein2cb[1] = new JCheckBox("Anzahl der noch zuspielenden Boards anzeigen",Boolean.valueOf(einprop.getProperty("BDtogo","true")).booleanValue());        
        bmein2cb[1].setFont(f5);
        bmein2cb[1].setForeground(Color.blue);
        c2.gridx = 0;
        c2.gridy = 2;
        c2.gridwidth = 2;  
        c2.gridheight = 1; 
        gbIIb.setConstraints(bmein2cb[1], c2);
        pIIb.add(bmein2cb[1]); 

        
        
        bmein2cb[2] = new JCheckBox("Ergebnis\u00fcbersicht der aktuellen Runde erm\u00f6glichen",Boolean.valueOf(einprop.getProperty("BDErgrunde","true")).booleanValue());          
        bmein2cb[2].setFont(f5);
        bmein2cb[2].setForeground(Color.blue);
        c2.gridx = 0;
        c2.gridy = 3;
        c2.gridwidth = 2;          
        gbIIb.setConstraints(bmein2cb[2], c2);
        pIIb.add(bmein2cb[2]);

        bmein2cb[7] = new JCheckBox("auto. Ergebnis\u00fcbersicht bei Rundenende",Boolean.valueOf(einprop.getProperty("BDErgauto","true")).booleanValue());          
        bmein2cb[7].setFont(f5);
        bmein2cb[7].setForeground(Color.blue);
        c2.gridx = 0;
        c2.gridy = 5;
        c2.gridwidth = 2;          
        gbIIb.setConstraints(bmein2cb[7], c2);
        pIIb.add(bmein2cb[7]);

        bmein2cb[3] = new JCheckBox("Scorel\u00f6schungen durch Spieler erm\u00f6glichen",Boolean.valueOf(einprop.getProperty("BDErgkill","true")).booleanValue());          
        bmein2cb[3].setFont(f5);
        bmein2cb[3].setForeground(Color.blue);
        c2.gridx = 0;
        c2.gridy = 4;
        c2.gridwidth = 2;
        c2.insets = new Insets(0, 20, 0, 0);         
        gbIIb.setConstraints(bmein2cb[3], c2);
        pIIb.add(bmein2cb[3]);

        // BDmove defaults to checked only for non-team events.
        bmein2cb[4] = new JCheckBox("Anzeige der Sitzposition der n\u00e4chsten Runde",Boolean.valueOf(einprop.getProperty("BDmove",""+!team)).booleanValue());          
        bmein2cb[4].setFont(f5);
        bmein2cb[4].setForeground(Color.blue);
        c2.gridx = 0;
        c2.gridy = 6;
        c2.gridwidth = 2; 
        c2.insets = new Insets(0, 0, 0, 0);          
        gbIIb.setConstraints(bmein2cb[4], c2);
        pIIb.add(bmein2cb[4]);

        bmein2cb[5] = new JCheckBox("Boardnummernvorgabe", Boolean.valueOf(einprop.getProperty("BDbdnr","false")).booleanValue());
        bmein2cb[5].setFont(f5);
        bmein2cb[5].setForeground(Color.blue);
        c2.gridx = 0;
        c2.gridy = 0;
        c2.gridwidth = 2;          
        gbIIb.setConstraints(bmein2cb[5], c2);
        pIIb.add(bmein2cb[5]);
        
        bmein2cb[19] = new JCheckBox("erste Boardnummer nicht vorgeben", Boolean.valueOf(einprop.getProperty("BDbdnr0","true")).booleanValue());
        bmein2cb[19].setFont(f5);
        bmein2cb[19].setForeground(Color.blue);
        c2.gridx = 0;
        c2.gridy = 1;
        c2.gridwidth = 2;  
        c2.insets = new Insets(0, 20, 0, 0);          
        gbIIb.setConstraints(bmein2cb[19], c2);
        pIIb.add(bmein2cb[19]);

        bmein2cb[6] = new JCheckBox("Platzierung anzeigen",Boolean.valueOf(einprop.getProperty("Rang","false")).booleanValue());
        bmein2cb[6].setFont(f5);
        bmein2cb[6].setForeground(Color.blue);  
        c2.gridx = 0;
        c2.gridy = 7;
        c2.gridwidth = 2;  
        c2.insets = new Insets(0, 0, 0, 0);            
        gbIIb.setConstraints(bmein2cb[6], c2);
        pIIb.add(bmein2cb[6]); 

        bmeincbr[2].setFont(f5);
        bmeincbr[2].setForeground(Color.blue);
        bmeincbr[5].setFont(f5);
        bmeincbr[5].setForeground(Color.blue);

        ButtonGroup anzeigegr = new ButtonGroup();
        anzeigegr.add(bmeincbr[2]);
        anzeigegr.add(bmeincbr[5]);


        c2.gridx = 0;
        c2.gridy = 8;
        c2.gridwidth = 1;  
        c2.insets = new Insets(0, 20, 0, 0);            
        gbIIb.setConstraints(bmeincbr[2], c2);
        pIIb.add(bmeincbr[2]);

        c2.gridx = 1;
        c2.gridy = 8;
        c2.gridwidth = 1;  
        c2.insets = new Insets(0, 10, 0, 0);             
        gbIIb.setConstraints(bmeincbr[5], c2);
        pIIb.add(bmeincbr[5]);

        bmein2cb[8] = new JCheckBox("Ergebnis\u00fcbersicht nach Turnierende ",Boolean.valueOf(einprop.getProperty("RecapEnde","true")).booleanValue());
        bmein2cb[8].setFont(f5);
        bmein2cb[8].setForeground(Color.blue);
        c2.gridx = 0;
        c2.gridy = 9;
        c2.gridwidth = 2;
        c2.insets = new Insets(0, 0, 0, 0);             
        gbIIb.setConstraints(bmein2cb[8], c2);
        pIIb.add(bmein2cb[8]);


        // Recapanzeige defaults to 1 (percent). A value other than 1 or 2 selects neither button,
        // and no Recapanzeige key is saved afterwards.
        bmeincbr[6] = new JRadioButton("Anzeige in %",(Integer.parseInt(einprop.getProperty("Recapanzeige","1"))==1));
        bmeincbr[7] = new JRadioButton("Anzeige in MP",(Integer.parseInt(einprop.getProperty("Recapanzeige","1"))==2));

        bmeincbr[6].setFont(f5);
        bmeincbr[6].setForeground(Color.blue);
        bmeincbr[7].setFont(f5);
        bmeincbr[7].setForeground(Color.blue);

        ButtonGroup anzeigegr2 = new ButtonGroup();
        anzeigegr2.add(bmeincbr[6]);
        anzeigegr2.add(bmeincbr[7]);

        c2.gridx = 0;
        c2.gridy = 10;
        c2.gridwidth = 1;  
        c2.insets = new Insets(0, 20, 0, 0);             
        gbIIb.setConstraints(bmeincbr[6], c2);
        pIIb.add(bmeincbr[6]);

        c2.gridx = 1;
        c2.gridy = 10;
        c2.gridwidth = 1; 
        c2.insets = new Insets(0, 10, 0, 0);              
        gbIIb.setConstraints(bmeincbr[7], c2);
        pIIb.add(bmeincbr[7]);

        bmein2cb[9] = new JCheckBox("Reset Taste aktivieren ",Boolean.valueOf(einprop.getProperty("Reset","true")).booleanValue()); 
        bmein2cb[9].setFont(f5);
        bmein2cb[9].setForeground(Color.blue); 
        c2.gridx = 0;
        c2.gridy = 11;
        c2.gridwidth = 2;  
        c2.insets = new Insets(0, 0, 0, 0);       
        gbIIb.setConstraints(bmein2cb[9], c2);
        pIIb.add(bmein2cb[9]);

        bmein2cb[10] = new JCheckBox("Eingabe der Reizung erm\u00f6glichen ",Boolean.valueOf(einprop.getProperty("Reizung","false")).booleanValue());
        bmein2cb[10].setFont(f5);
        bmein2cb[10].setForeground(Color.blue);
        c2.gridx = 0;
        c2.gridy = 12;
        c2.gridwidth = 2; 
        c2.insets = new Insets(0, 0, 0, 0);             
        gbIIb.setConstraints(bmein2cb[10], c2);
        pIIb.add(bmein2cb[10]);
        
        bmein2cb[11] = new JCheckBox("Eingabe des Abspiels erm\u00f6glichen",Boolean.valueOf(einprop.getProperty("Abspiel","false")).booleanValue());
        bmein2cb[11].setFont(f5);
        bmein2cb[11].setForeground(Color.blue);
        // Abspieleingabefunktion nur fuer bestimmte Lizenznehmer
        if(!mer.lizenz.equals("Max Mustermann") && !mer.lizenz.equals("Erika Beispiel")){
                bmein2cb[11].setSelected(false);
            bmein2cb[11].setEnabled(false);
        }
        c2.gridx = 0;
        c2.gridy = 13;
        c2.gridwidth = 2; 
        c2.insets = new Insets(0, 0, 0, 0);               
        gbIIb.setConstraints(bmein2cb[11], c2);
        pIIb.add(bmein2cb[11]);
        
        bmein2cb[13] = new JCheckBox("Eingabe \u00fcberpr\u00fcfen",Boolean.valueOf(einprop.getProperty("Abspieltesten","false")).booleanValue());
        bmein2cb[13].setFont(f5);
        bmein2cb[13].setForeground(Color.blue);
        c2.gridx = 0;
        c2.gridy = 14;
        c2.gridwidth = 2; 
        c2.insets = new Insets(0, 20, 0, 0);               
        gbIIb.setConstraints(bmein2cb[13], c2);
        pIIb.add(bmein2cb[13]);
        
        bmein2cb[12] = new JCheckBox("H\u00e4nde anzeigen",Boolean.valueOf(einprop.getProperty("Verteilungen","true")).booleanValue());
        bmein2cb[12].setFont(f5);
        bmein2cb[12].setForeground(Color.blue);
        c2.gridx = 0;
        c2.gridy = 15;
        c2.gridwidth = 2; 
        c2.insets = new Insets(0, 20, 0, 0);               
        gbIIb.setConstraints(bmein2cb[12], c2);
        pIIb.add(bmein2cb[12]);
        
        
        // HandRecord
        JPanel pIIe = new JPanel();        
        
        GridBagLayout gbIIe = new GridBagLayout();
        pIIe.setLayout(gbIIe);


        bmein2cb[14] = new JCheckBox("Verteilungen eingeben",Boolean.valueOf(einprop.getProperty("HandRecordEin","false")).booleanValue());
        bmein2cb[15] = new JCheckBox("Verteilungen anzeigen",Boolean.valueOf(einprop.getProperty("HandRecordAus","false")).booleanValue());
        
        bmein2cb[14].setFont(f5);
        bmein2cb[14].setForeground(Color.blue);
        bmein2cb[15].setFont(f5);
        bmein2cb[15].setForeground(Color.blue);
        
        // Below bcsversion 2601 both hand-record options are cleared and disabled whatever is
        // stored, so the next save writes false for both.
        if(bcsversion < 2601){ // kein HandRecord möglich
            bmein2cb[14].setSelected(false);
            bmein2cb[14].setEnabled(false);
            bmein2cb[15].setSelected(false);
            bmein2cb[15].setEnabled(false);
        }
        
        bmeincbr[19] = new JRadioButton("bei Rundenende");
        bmeincbr[18] = new JRadioButton("nach jedem Board");
        bmeincbr[18].setFont(f5);
        bmeincbr[18].setForeground(Color.blue);
        bmeincbr[19].setFont(f5);
        bmeincbr[19].setForeground(Color.blue);
        
        ButtonGroup handeinw = new ButtonGroup();
        handeinw.add(bmeincbr[18]);
        handeinw.add(bmeincbr[19]);
        
        // HandRecordEinWann defaults to 1, meaning "nach jedem Board"; any other number selects
        // "bei Rundenende".
        if(Integer.parseInt(einprop.getProperty("HandRecordEinWann","1"))==1)bmeincbr[18].setSelected(true);
        else  bmeincbr[19].setSelected(true);
        
        // This must run after the stored choice is applied so that it can override it. For
        // example, bcsversion 2650 allows hand records, but only at round end, and saving then
        // writes HandRecordEinWann 0.
        if(bcsversion < 2701){ // auch wenn neu -> nur bei Rundenende möglich
            bmeincbr[19].setSelected(true);
            bmeincbr[18].setEnabled(false);    
        }
        c2.gridx = 0;
        c2.gridy = 0;
        c2.gridwidth = 2; 
        c2.insets = new Insets(0, 0, 0, 0);               
        gbIIe.setConstraints(bmein2cb[14], c2);
        pIIe.add(bmein2cb[14]);
                
        c2.gridx = 0;
        c2.gridy = 1;
        c2.gridwidth = 1; 
        c2.insets = new Insets(0, 20, 0, 0);  
        gbIIe.setConstraints(bmeincbr[19], c2);
        pIIe.add(bmeincbr[19]);
     
        c2.gridx = 1;
        c2.gridy = 1;
        c2.gridwidth = 1; 
        c2.insets = new Insets(0, 5, 0, 0);  
        gbIIe.setConstraints(bmeincbr[18], c2);
        pIIe.add(bmeincbr[18]);
        
        c2.gridx = 0;
        c2.gridy = 2;
        c2.gridwidth = 2; 
        c2.insets = new Insets(0, 0, 0, 0);               
        gbIIe.setConstraints(bmein2cb[15], c2);
        pIIe.add(bmein2cb[15]);
        pIIe.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Verteilungen", TitledBorder.LEADING,TitledBorder.TOP,new Font("Arial",Font.PLAIN,12)),pIIe.getBorder()));
        
        spalte1.add(pIIa);
        
        // spalte1 goes into column 0 even though it is added last, because GridBagLayout places
        // components by gridx. The NORTH anchor keeps it at the top of its five-row cell.
        c2.gridx = 0;
        c2.gridy = 0;
        c2.gridwidth = 1;
        c2.gridheight = 5;
        c2.anchor = GridBagConstraints.NORTH;
        gb3.setConstraints(spalte1, c2);
        p3.add(spalte1);
        
        // pII stacks pIIb above pIIe; gridy 3 and 4 only set their order, since the empty rows
        // above take no space.
        c2.gridx = 0;
        c2.gridy = 3;
        c2.gridwidth = 1;
        c2.gridheight = 1;
        gbII.setConstraints(pIIb, c2);
        pII.add(pIIb);

    
        c2.gridx = 0;
        c2.gridy = 4;
        c2.gridwidth = 1;
        c2.gridheight = 1;
        gbII.setConstraints(pIIe, c2);
        pII.add(pIIe);
    
    
        // pII spans six rows in column 4 and keeps the NORTH anchor set earlier.
        c2.gridx = 4;
        c2.gridy = 0; 
        c2.gridwidth = 1;
        c2.gridheight = 6;
        c2.fill = GridBagConstraints.NONE;
        c2.anchor = GridBagConstraints.NORTH;
        gb3.setConstraints(pII, c2);
        p3.add(pII); 
        
    
        
        return(p3);
    } 
}
