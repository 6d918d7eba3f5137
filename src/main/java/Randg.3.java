import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;


/**
 * Holds the live ticker settings. The tab built by geteinliveticker edits these fields directly.
 */
class Randg extends JInternalFrame {
    int ftpm;              //gewählter FTP-Zugang
    String ftpordner;      //Verzeichnis für FTP-Zugang 4
    int aktc;              //aktuell gewählter Modus
    boolean alleklassen;   //Klassen auf eine Seite oder nicht

//----- LIVETICKER ---------------------

    LiveEin[] live =  new LiveEin[3];  //je Modus ein Objekt
    /**
     * Refresh interval in seconds. After an edit in this tab it is never below 30.
     */
    int liverefrashtimeh;
    boolean liveneu=false;
    //für Butler
    int butleranzboards;
    int butleranzscores;
    boolean butler;
    boolean screenein;     //Screens
    boolean flagenglisch;
    boolean flagwbfneu;

    /**
     * Builds the live ticker tab from the current field values. Its listeners write user edits
     * straight back into those fields. Requires aktc in 0..2 and live[0..2] non-null, or the array
     * accesses below throw.
     */
    public JScrollPane geteinliveticker()  //erzeugt den View für ein Tab
    {
        JPanel p0 = new JPanel();      //der Tab selber
        JPanel p = new JPanel();  //auf p wird der andere View aufgebaut
        GridBagLayout gb = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        p.setLayout(gb);

        //FTP-Zugang
        JPanel e2p = new JPanel();
        GridBagLayout gridbag2p3 = new GridBagLayout();
        GridBagConstraints c2p = new GridBagConstraints();
        e2p.setLayout(gridbag2p3);

        // ftpm selects one of these four buttons. A value outside 0..3 leaves none of them
        // selected.
        JRadioButton rbftp1=new JRadioButton("Zugang: laut Einstellungen FTP-Konto \"liveticker\" ",ftpm==0);
        JRadioButton rbftp2=new JRadioButton("Zugang: \"www.ticker-host.example\" Verzeichnis: /test ",ftpm==1);
        JRadioButton rbftp3=new JRadioButton("Zugang: \"www.ticker-host.example\" Verzeichnis: /\"Turnierdateiname\" ",ftpm==2);
        JRadioButton rbftp4=new JRadioButton("Zugang: \"www.ticker-host.example\" Verzeichnis: / ",ftpm==3);
        // ftpordner is only updated when this field loses focus. Pressing Enter alone does not
        // store the text.
        JTextField ftpord=new JTextField(ftpordner,15);
        ftpord.addFocusListener(new FocusAdapter()
            {
              @Override
              public void focusLost(FocusEvent e)
              {  JTextField tf=(JTextField)e.getSource();
                 ftpordner=tf.getText();
              }
            }
        );
        ButtonGroup ftpbg=new ButtonGroup();
        ftpbg.add(rbftp1);ftpbg.add(rbftp2);ftpbg.add(rbftp3);ftpbg.add(rbftp4);
        rbftp1.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {  JRadioButton rb=(JRadioButton)e.getSource();
               if (rb.isSelected()) ftpm=0;
            }
        }
        );
        rbftp2.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {  JRadioButton rb=(JRadioButton)e.getSource();
               if (rb.isSelected()) ftpm=1;
            }
        }
        );
        rbftp3.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {  JRadioButton rb=(JRadioButton)e.getSource();
               if (rb.isSelected()) ftpm=2;
            }
        }
        );
        rbftp4.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {  JRadioButton rb=(JRadioButton)e.getSource();
               if (rb.isSelected()) ftpm=3;
            }
        }
        );
        c2p.gridx = 0; c2p.gridy = 0; c2p.gridwidth = 2;
        c2p.anchor = GridBagConstraints.WEST; c2p.fill = GridBagConstraints.HORIZONTAL;
        gridbag2p3.setConstraints(rbftp1, c2p);
        e2p.add(rbftp1);
        c2p.gridx = 0; c2p.gridy = 1;
        gridbag2p3.setConstraints(rbftp2,c2p);
        e2p.add(rbftp2);
        c2p.gridx = 0; c2p.gridy = 2;
        gridbag2p3.setConstraints(rbftp3,c2p);
        e2p.add(rbftp3);
        // gridwidth drops to 1 so the fourth button and the folder field share row 3.
        c2p.gridx = 0; c2p.gridy = 3;c2p.gridwidth = 1;
        gridbag2p3.setConstraints(rbftp4,c2p);
        e2p.add(rbftp4);
        c2p.gridx = 1; c2p.gridy = 3;
        gridbag2p3.setConstraints(ftpord,c2p);
        e2p.add(ftpord);
        // The titled border wraps the panel's existing border instead of replacing it.
        e2p.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(
            BorderFactory.createEtchedBorder(),
            "FTP-Zugang für Liveticker", TitledBorder.LEADING, TitledBorder.TOP,
            new Font("Arial", Font.BOLD ,12)),e2p.getBorder()));

        JPanel[] p0v=new JPanel[3];
        JRadioButton[] rb=new JRadioButton[3];
        JLabel[] sl=new JLabel[3];
        ButtonGroup bgruppe=new ButtonGroup();
        sl[0]=new JLabel("<html>Kampfergebnisse \"oben\"<br>Tabelle \"unten\"</html>");
        sl[1]=new JLabel("<html>Kampfergebnisse \"rechts\"<br>Tabelle \"links\"</html>");
        sl[2]=new JLabel("\"nur\" Kampfergebnisse");
        c.anchor = GridBagConstraints.WEST;
        for (int i=0;i<3;i++)
        {
            sl[i].setFont(new Font("Arial", Font.PLAIN,11));
            rb[i]=new JRadioButton("Modus "+(i+1),aktc==i);
            bgruppe.add(rb[i]);
            c.gridx = 0; c.gridy = i*2;
            // Insets are reset on every pass because the label below sets a 20-pixel left indent.
            // The last indent also stays in c for the divider line and the previews.
            c.insets=new Insets(0, 0, 0, 0);
            gb.setConstraints(rb[i], c);
            p.add(rb[i]);
            c.gridx = 0; c.gridy = i*2+1;
            c.insets=new Insets(0, 20, 0, 0);
            gb.setConstraints(sl[i], c);
            p.add(sl[i]);
        }
        //Hilfslinie
        Box b = Box.createVerticalBox();
        b.add(Box.createVerticalGlue());
        b.setBorder(BorderFactory.createMatteBorder(0, 1, 0, 0, Color.gray));
        // Spans rows 0..5, the three radio-button/label pairs. gridheight, fill and weighty stay
        // set on c and are reused by the preview loop.
        c.gridx = 1; c.gridy = 0;  c.gridheight = 6;
        c.fill = GridBagConstraints.VERTICAL;  c.weighty = 0.1;
        gb.setConstraints(b, c);
        p.add(b);

        //Modus 1
        p0v[0] = new JPanel();
        p0v[0].setBackground(Color.WHITE);
        GridBagLayout gbp0v = new GridBagLayout();
        GridBagConstraints c0pv = new GridBagConstraints();
        p0v[0].setLayout(gbp0v);
        JLabel erg1l;
        for (int j=0;j<5;j++)
        {
            erg1l = new JLabel("kkkk - kkkkk  xx : xx  xx : xx");
            // Font size 5 shrinks the placeholder text so the whole layout fits as a miniature.
            erg1l.setFont(new Font("Arial", Font.PLAIN, 5)); //Dummytext
            c0pv.gridx = 0; c0pv.gridy = j;
            gbp0v.setConstraints(erg1l, c0pv);
            p0v[0].add(erg1l);
        }
        JLabel erg0l = new JLabel("  ");//Abstand zwischen den Spalten
        c0pv.gridx=1; c0pv.gridy = 0;
        // The spacer spans all 5 result rows of both columns. gridheight is reset right after,
        // otherwise the following labels would span 5 rows too.
        c0pv.gridheight=5;
        gbp0v.setConstraints(erg0l, c0pv);
        p0v[0].add(erg0l);
        c0pv.gridheight=1;

        for (int j=0;j<5;j++)
        {
            erg1l = new JLabel("kkkk - kkkkk  xx : xx  xx : xx");
            erg1l.setFont(new Font("Arial", Font.PLAIN, 5)); //Dummytext
            c0pv.gridx = 2; c0pv.gridy = j;
            gbp0v.setConstraints(erg1l, c0pv);
            p0v[0].add(erg1l);
        }
        JLabel erg01l = new JLabel("  ");//Abstand zwischen Kampfergebnissen und Tabelle
        // Row 5 separates the results (rows 0..4) from the table, which starts at row 6.
        c0pv.gridx=0; c0pv.gridy = 5;
        gbp0v.setConstraints(erg01l, c0pv);
        p0v[0].add(erg01l);

        for (int j=0;j<10;j++)
        {
            erg1l = new JLabel("xx kkkk x xx : xx  xx : xx");
            erg1l.setFont(new Font("Arial", Font.PLAIN, 5)); //Dummytext
            // Table rows follow the spacer row: j=0..9 gives rows 6..15.
            c0pv.gridx = 0; c0pv.gridy = 6+j;
            // The left table column is right-aligned. The anchor stays on c0pv until the next loop
            // sets WEST.
            c0pv.anchor = GridBagConstraints.EAST;
            gbp0v.setConstraints(erg1l, c0pv);
            p0v[0].add(erg1l);
        }

        for (int j=0;j<8;j++)
        {
            erg1l = new JLabel("xx kkkk x xx : xx  xx : xx");
            erg1l.setFont(new Font("Arial", Font.PLAIN, 5)); //Dummytext
            c0pv.gridx = 2; c0pv.gridy = 6+j;
            c0pv.anchor = GridBagConstraints.WEST;
            gbp0v.setConstraints(erg1l, c0pv);
            p0v[0].add(erg1l);
        }

        p0v[0].setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(
                     BorderFactory.createEtchedBorder(),
                     "Vorschau", TitledBorder.LEADING, TitledBorder.TOP,
                     new Font("Arial", Font.PLAIN ,11)),p0v[0].getBorder()));

        //Modus 2
        p0v[1] = new JPanel();
        p0v[1].setBackground(Color.WHITE);
        GridBagLayout gbp1v = new GridBagLayout();
        GridBagConstraints c1pv = new GridBagConstraints();
        p0v[1].setLayout(gbp1v);
        for (int j=0;j<10;j++)
        {
            erg1l = new JLabel("kkkk - kkkkk  xx : xx  xx : xx");
            erg1l.setFont(new Font("Arial", Font.PLAIN, 5)); //Dummytext
            c1pv.gridx = 0; c1pv.gridy = j;
            gbp1v.setConstraints(erg1l, c1pv);
            p0v[1].add(erg1l);
        }
        JLabel erg02l = new JLabel("  ");//Abstand zwischen den Spalten
        c1pv.gridx=1; c1pv.gridy = 0;
        // Spans the 15 rows of the table column so results and table stay apart.
        c1pv.gridheight=15;
        gbp1v.setConstraints(erg02l, c1pv);
        p0v[1].add(erg02l);
        c1pv.gridheight=1;
        for (int j=0;j<15;j++)
        {
            erg1l = new JLabel("xx kkkk x xx : xx  xx : xx");
            erg1l.setFont(new Font("Arial", Font.PLAIN, 5)); //Dummytext
            c1pv.gridx = 2; c1pv.gridy = j;
            gbp1v.setConstraints(erg1l, c1pv);
            p0v[1].add(erg1l);
        }
        for (int j=0;j<5;j++)
        {
            erg1l = new JLabel("xx kkkk x xx : xx  xx : xx");
            erg1l.setFont(new Font("Arial", Font.PLAIN, 5)); //Dummytext
            c1pv.gridx = 3; c1pv.gridy = j;
            gbp1v.setConstraints(erg1l, c1pv);
            p0v[1].add(erg1l);
        }
        p0v[1].setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(
                     BorderFactory.createEtchedBorder(),
                     "Vorschau", TitledBorder.LEADING, TitledBorder.TOP,
                     new Font("Arial", Font.PLAIN ,11)),p0v[1].getBorder()));

        //Modus 3
        p0v[2] = new JPanel();
        p0v[2].setBackground(Color.WHITE);
        GridBagLayout gbp2v = new GridBagLayout();
        GridBagConstraints c2pv = new GridBagConstraints();
        p0v[2].setLayout(gbp2v);
        JLabel erg3l;
        for (int j=0;j<4;j++)
        {
            erg1l = new JLabel(" kkkk  xx  xx  xx  xxx  ");
            erg1l.setFont(new Font("Arial", Font.PLAIN, 5)); //Dummytext
            // Each team block takes three rows, two lines and a blank one. For example, j=3 uses
            // rows 9, 10 and 11.
            c2pv.gridx = 0; c2pv.gridy = j*3;
            gbp2v.setConstraints(erg1l, c2pv);
            p0v[2].add(erg1l);
            JLabel erg2l = new JLabel(" kkkk  xx  xx  xx  xxx  ");
            erg2l.setFont(new Font("Arial", Font.PLAIN, 5)); //Dummytext
            c2pv.gridx = 0; c2pv.gridy = j*3+1;
            gbp2v.setConstraints(erg2l, c2pv);
            p0v[2].add(erg2l);
            erg3l = new JLabel(" ");
            erg3l.setFont(new Font("Arial", Font.PLAIN, 5)); //Leerzeile
            c2pv.gridx = 0; c2pv.gridy = j*3+2;
            gbp2v.setConstraints(erg3l, c2pv);
            p0v[2].add(erg3l);
        }
        p0v[2].setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(
                     BorderFactory.createEtchedBorder(),
                     "Vorschau", TitledBorder.LEADING, TitledBorder.TOP,
                     new Font("Arial", Font.PLAIN ,11)),p0v[2].getBorder()));

        for (int i=0;i<3;i++)
        {
           // Each preview gets its own column (2, 3, 4) next to the divider, spanning the same 6
           // rows.
           c.gridx = 2+i; c.gridy = 0; c.gridheight = 6;
           c.fill = GridBagConstraints.BOTH; c.weighty = 1.0;
           gb.setConstraints(p0v[i], c);
           p.add(p0v[i]);
           // Only the preview of the current mode stays visible. GridBagLayout skips invisible
           // components, so the hidden previews take no space.
           if (i!=aktc) p0v[i].setVisible(false);
        }
        p.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder(),
                "Layout", TitledBorder.LEADING, TitledBorder.TOP,
                new Font("Arial", Font.BOLD ,12)),p.getBorder()));


        GridBagLayout gb0 = new GridBagLayout();
        GridBagConstraints c0 = new GridBagConstraints();
        p0.setLayout(gb0);

        JPanel p1g = new JPanel();
        GridBagLayout gb1g = new GridBagLayout();
        GridBagConstraints c1g = new GridBagConstraints();
        p1g.setLayout(gb1g);
        JRadioButton rb11=new JRadioButton("je Klasse eine Spalte ",alleklassen);
        JRadioButton rb12=new JRadioButton("je Klasse eigene Seite ",!alleklassen);
        ButtonGroup bgruppe2=new ButtonGroup();
        bgruppe2.add(rb11);
        bgruppe2.add(rb12);
        rb11.addActionListener(new ActionListener()
        {   @Override
            public void actionPerformed(ActionEvent e)
            {
                alleklassen=rb11.isSelected();
            }
        });
        rb12.addActionListener(new ActionListener()
        {   @Override
            public void actionPerformed(ActionEvent e)
            {
                // Both buttons store rb11's state, so alleklassen is true exactly when "je Klasse
                // eine Spalte" is selected, whichever button fired.
                alleklassen=rb11.isSelected();
            }
        });
        JPanel p1u=new JPanel();
        p1u.add(rb11); p1u.add(new JLabel("  "));p1u.add(rb12);
        c1g.gridx = 0; c1g.gridy = 0;c1g.gridwidth=4;
        c1g.anchor=GridBagConstraints.CENTER;
        c1g.fill=GridBagConstraints.HORIZONTAL;
        gb1g.setConstraints(p1u,c1g);
        p1g.add(p1u);

        //Aktualisierungsintervall, mindestens 30 Sekunden
        WholeNumberField reff=new WholeNumberField(liverefrashtimeh,4);
        reff.addFocusListener(new FocusAdapter()
            {
                @Override
                public void focusLost(FocusEvent fe)
                {  WholeNumberField hf=(WholeNumberField)fe.getSource();
                   liverefrashtimeh=hf.getValue();
                   // Values below 30 are raised to 30 and written back into the field, e.g. an
                   // entry of 10 becomes 30. Larger values are kept as entered.
                   if (liverefrashtimeh<30) {liverefrashtimeh=30;hf.setValue(liverefrashtimeh);}
                }
            }
        );
        JLabel refl=new JLabel("Aktualisierung alle ");
        JLabel refl2=new JLabel(" Sekunden");
        JPanel pref=new JPanel();
        pref.add(refl); pref.add(reff); pref.add(refl2);
        c1g.gridx = 0; c1g.gridy = 1; c1g.gridwidth=4;
        c1g.anchor=GridBagConstraints.CENTER;
        c1g.fill=GridBagConstraints.HORIZONTAL;
        gb1g.setConstraints(pref,c1g);
        p1g.add(pref);




        //WBF 20:0 Modus?
        JCheckBox WBFneu=new JCheckBox("Scoren laut WBF 20:0 SP-Tabelle",flagwbfneu);
        // The field is forced to true right after the checkbox was built from its old value, so
        // the hidden checkbox can show false while flagwbfneu is already true.
        flagwbfneu=true;
        JCheckBox engcb=new JCheckBox("Ausgaben in englisch",flagenglisch);
        WBFneu.addActionListener(new ActionListener()
        {   @Override
            public void actionPerformed(ActionEvent e)
            {
                flagwbfneu=((JCheckBox)e.getSource()).isSelected();
            }
        });
        engcb.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                flagenglisch=((JCheckBox)e.getSource()).isSelected();
            }
        });
        JPanel peng=new JPanel();peng.add(WBFneu); WBFneu.setVisible(false); peng.add(engcb);
        c1g.gridx = 0; c1g.gridy = 2; c1g.gridwidth=4;
        c1g.anchor=GridBagConstraints.CENTER;
        c1g.fill=GridBagConstraints.HORIZONTAL;
        JPanel p1=new JPanel();
        GridBagLayout gb1 = new GridBagLayout();
        GridBagConstraints c1 = new GridBagConstraints();
        p1.setLayout(gb1);

        JLabel l11=new JLabel("\"Spaltenumbruch\" nach ");
        JLabel l12=new JLabel(" Kämpfen");
        // All per-mode controls read and write live[aktc] at event time. Edits therefore always go
        // to the mode selected at that moment.
        WholeNumberField nf11 = new WholeNumberField(live[aktc].anzkampfjespalte,4);  //läuft mit aktc
        JCheckBox cb11=new JCheckBox("je Gruppe eine neue Spalte ",live[aktc].spaltejegruppe);
        cb11.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {  live[aktc].spaltejegruppe=cb11.isSelected();      //läuft mit aktc
            }
        });
        c1.gridx = 0; c1.gridy = 0; c1.gridwidth=2;
        gb1.setConstraints(cb11, c1);
        p1.add(cb11);
        c1.gridx = 0; c1.gridy = 1; c1.gridwidth=1;
        gb1.setConstraints(l11, c1);
        p1.add(l11);
        c1.gridx = 1; c1.gridy = 1;
        gb1.setConstraints(nf11, c1);
        p1.add(nf11);
        c1.gridx = 2; c1.gridy = 1;
        gb1.setConstraints(l12, c1);
        p1.add(l12);
        p1.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(
                     BorderFactory.createEtchedBorder(),
                     "Kampfergebnisse", TitledBorder.LEADING, TitledBorder.TOP,
                     new Font("Arial", Font.PLAIN ,12)),p1.getBorder()));
        c1g.gridx=0;
        // p1 takes columns 0..1 so the ToolTips panel can sit at column 2.
        c1g.gridy = 3; c1g.gridwidth=2;
        gb1g.setConstraints(p1, c1g);
        p1g.add(p1);


        JPanel p12 = new JPanel();
        GridBagLayout gb12 = new GridBagLayout();
        GridBagConstraints c12 = new GridBagConstraints();
        p12.setLayout(gb12);
        JLabel l21 = new JLabel("\"Spaltenumbruch\" nach ");
        JLabel l22 = new JLabel(" Teams");
        WholeNumberField nf21 = new WholeNumberField(live[aktc].anzteamsjespalte,4);
        nf21.addFocusListener(new FocusAdapter()
            {
                @Override
                public void focusLost(FocusEvent e)
                {
                  // Stored only when the field loses focus, into the mode that is current then.
                  live[aktc].anzteamsjespalte=nf21.getValue();
                }
            }
        );
        nf11.addFocusListener(new FocusAdapter()
            {
                @Override
                public void focusLost(FocusEvent e)
                {
                  live[aktc].anzkampfjespalte=nf11.getValue();
                }
            }
        );
        c12.gridx = 0; c12.gridy = 0;
        gb12.setConstraints(l21, c12);
        p12.add(l21);
        c12.gridx = 1; c12.gridy = 0;
        gb12.setConstraints(nf21, c12);
        p12.add(nf21);
        c12.gridx = 2; c12.gridy = 0;
        gb12.setConstraints(l22, c12);
        p12.add(l22);
        p12.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(
                     BorderFactory.createEtchedBorder(),
                     "Ergebnistabelle", TitledBorder.LEADING, TitledBorder.TOP,
                     new Font("Arial", Font.PLAIN ,12)),p12.getBorder()));
        // p12 inherits gridwidth 2 from above and lines up under p1.
        c1g.gridx=0;
        c1g.gridy = 4;
        gb1g.setConstraints(p12, c1g);
        p1g.add(p12);


        //"ToolTips": 4 JCheckBoxen
        JPanel p13 = new JPanel();
        GridBagLayout gb13 = new GridBagLayout();
        GridBagConstraints c13 = new GridBagConstraints();
        p13.setLayout(gb13);
        final JCheckBox  cb131=new JCheckBox("<html>Teamnamen (Kampfergebnisse) <font size=2>(Spielernamen)</font></html> ",live[aktc].tooltip[0]>0);
        final JCheckBox cb132=new JCheckBox("<html>Teamnamen (Tabelle) <font size=2>(Spielernamen)</font></html> ",live[aktc].tooltip[1]>0);
        final JCheckBox cb133=new JCheckBox("<html>Teamnamen (Teamhistory) <font size=2>(Spielernamen)</font></html> ",live[aktc].tooltip[2]>0);
        final JCheckBox  cb134=new JCheckBox("<html>Paarnummern (Boardzettel) <font size=2>(Team- + Spielernamen)</font></html> ",live[aktc].tooltip[3]>0);
        cb131.addActionListener(new ActionListener()
            {
              @Override
              public void actionPerformed(ActionEvent e)
              {  if (cb131.isSelected()) live[aktc].tooltip[0]=1;else live[aktc].tooltip[0]=0;
              }
            }
        );
        cb132.addActionListener(new ActionListener()
            {
              @Override
              public void actionPerformed(ActionEvent e)
              {  if (cb132.isSelected()) live[aktc].tooltip[1]=1;else live[aktc].tooltip[1]=0;
              }
            }
        );
        cb133.addActionListener(new ActionListener()
            {
              @Override
              public void actionPerformed(ActionEvent e)
              {  if (cb133.isSelected()) live[aktc].tooltip[2]=1;else live[aktc].tooltip[2]=0;
              }
            }
        );
        cb134.addActionListener(new ActionListener()
            {
              // This box stores 3 rather than 1. All reads only test tooltip[3]>0, so any positive
              // value counts as checked.
              @Override
              public void actionPerformed(ActionEvent e)
              {  if (cb134.isSelected()) live[aktc].tooltip[3]=3;else live[aktc].tooltip[3]=0;
              }
            }
        );
        c13.gridx = 0; c13.gridy = 0;
        c13.anchor=GridBagConstraints.WEST;
        gb13.setConstraints(cb131, c13);
        p13.add(cb131);
        c13.gridx = 0; c13.gridy = 1;
        gb13.setConstraints(cb132, c13);
        p13.add(cb132);
        c13.gridx = 0; c13.gridy = 2;
        gb13.setConstraints(cb133, c13);
        p13.add(cb133);
        c13.gridx = 0; c13.gridy = 3;
        gb13.setConstraints(cb134, c13);
        p13.add(cb134);

        p13.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(
                     BorderFactory.createEtchedBorder(),
                     "\"ToolTips\" anzeigen", TitledBorder.LEADING, TitledBorder.TOP,
                     new Font("Arial", Font.PLAIN ,12)),p13.getBorder()));
        c1g.gridx=2;
        // gridheight 2 lets the ToolTips panel span rows 3 and 4, beside both p1 and p12. It is
        // reset to 1 before the next panel.
        c1g.gridy = 3;c1g.gridheight=2;
        gb1g.setConstraints(p13, c1g);
        p1g.add(p13);
        for (int i=0;i<3;i++)
        {
            // i is copied into a final local so each listener keeps its own mode index.
            final int ii=i;
            rb[i].addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                  if (((JRadioButton)(e.getSource())).isSelected())
                  {   //bisheriges Vorschau-Panel abschalten, gewähltes einschalten
                      // Order matters: the old preview is hidden via aktc before aktc is moved to
                      // the new mode. Swapping these lines would hide the newly chosen preview
                      // instead.
                      p0v[aktc].setVisible(false);
                      p0v[ii].setVisible(true);
                      aktc=ii;
                      //Einstellungen des gewählten Modus anzeigen
                      cb131.setSelected(live[aktc].tooltip[0]>0);
                      cb132.setSelected(live[aktc].tooltip[1]>0);
                      cb133.setSelected(live[aktc].tooltip[2]>0);
                      cb134.setSelected(live[aktc].tooltip[3]>0);
                      nf21.setValue(live[aktc].anzteamsjespalte);
                      nf11.setValue(live[aktc].anzkampfjespalte);
                      cb11.setSelected(live[aktc].spaltejegruppe);
                  }
                }
            });
        }
        p1g.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(
                     BorderFactory.createEtchedBorder(),
                     "weitere Einstellungen", TitledBorder.LEADING, TitledBorder.TOP,
                     new Font("Arial", Font.BOLD ,12)),p1g.getBorder()));




        //Teile zusammensetzen
        c0.gridx=0;
        c0.gridy = 0;
        gb0.setConstraints(e2p, c0);
        p0.add(e2p);

        c0.gridx=0;
        c0.gridy = 1;
        gb0.setConstraints(p, c0);
        p0.add(p);

        c0.gridx=0;
        c0.gridy = 2;
        gb0.setConstraints(p1g, c0);
        p0.add(p1g);


        JPanel paneu = new JPanel();
        GridBagLayout gbneu = new GridBagLayout();
        GridBagConstraints cneu = new GridBagConstraints();
        paneu.setLayout(gbneu);

        JCheckBox paneucb=new JCheckBox("Ausgabe mittels JavaScript",liveneu);
        // Disabled, so the user cannot change it and liveneu keeps the value it had when the tab
        // was built.
        paneucb.setEnabled(false);
        paneucb.addActionListener(new ActionListener()
            {
              @Override
              public void actionPerformed(ActionEvent e)
              {  liveneu=paneucb.isSelected();
              }
            }
        );
        cneu.gridx=0;cneu.gridy=0;
        cneu.anchor=GridBagConstraints.WEST;



        JCheckBox butlercb = new JCheckBox("Butlerwertung anzeigen",butler);
        butlercb.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
              butler=butlercb.isSelected();
            }
        });

        JCheckBox screeneincb= new JCheckBox("\"Screens anzeigen\"",screenein);
        screeneincb.setToolTipText("Bei der Ausgabe der Verteilungen eine Trennlinie einzeichnen");
        screeneincb.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
            screenein=screeneincb.isSelected();
            }
        });
        cneu.gridx=0;cneu.gridy=0;
        cneu.gridwidth=1;
        gbneu.setConstraints(screeneincb,cneu);
        paneu.add(screeneincb);

        cneu.gridx=0;cneu.gridy=1;

        gbneu.setConstraints(engcb,cneu);
        // A Swing component has only one parent, so this add removes engcb from peng again.
        paneu.add(engcb);

        JLabel bdfl3=new JLabel("Boards ab ");
        WholeNumberField bdfl1=new WholeNumberField(butleranzscores,3);
        bdfl1.addFocusListener(new FocusAdapter()
            {
                @Override
                public void focusLost(FocusEvent e)
                {
                  butleranzscores=bdfl1.getValue();
                }
            }
        );
        JLabel bdfl2=new JLabel(" Scores berücksichtigen");
        JLabel bdfl4=new JLabel("Paare ab ");
        WholeNumberField bdfl3a=new WholeNumberField(butleranzboards,3);
        bdfl3a.addFocusListener(new FocusAdapter()
            {
                @Override
                public void focusLost(FocusEvent e)
                {
                  butleranzboards=bdfl3a.getValue();
                }
            }
        );
        JLabel bdfl5=new JLabel(" Boards berücksichtigen");

        paneu.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(
                     BorderFactory.createEtchedBorder(),
                     "sonstiges", TitledBorder.LEADING, TitledBorder.TOP,
                     new Font("Arial", Font.BOLD ,12)),paneu.getBorder()));
        c1g.gridx=0;
        c1g.gridy = 5;c1g.gridheight=1;
        c1g.gridwidth=4;
        c1g.anchor=GridBagConstraints.WEST;
        c1g.fill=GridBagConstraints.HORIZONTAL;
        gb1g.setConstraints(paneu, c1g);
        p1g.add(paneu);


        // The tab is taller than typical windows, so it is returned inside a scroll pane.
        JScrollPane sp=new JScrollPane(p0);
        return sp;
    }
}
