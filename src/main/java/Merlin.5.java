import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Locale;
import java.util.Vector;
import javax.print.PrintService;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * The main panel holds the program settings as fields and the desktop that hosts the internal
 * frames opened from this menu.
 */
public class Merlin extends JPanel implements Serializable {

    int prgversion, seriennr;
    JDesktopPane desktop;
    String startinf = "merlin.ein";
    String turnierordner = "/turniere";
    boolean jahresordner = true;
    String ergebnisordner = "/ergebnislisten"; 
    String homepageordner = "/homepage"; 
    String seedingordner = "/seeding"; 
    String namendatei = "merlin.namen"; 
    String turniernamen = "merlin.turniere";
    String club = "";
    String hintergrundbild = "";
    String hintergrundfarbe = "ccffcc"; // hellgrün 
    String hintergrundtabelle = "ffffbb"; 
    String javascript = "";
    String textformate = "";
    String vorein = "merlinvor.ein";
    
    String[] datanh = new String[5];
    Vector openturnierfenster;
    JMenu themeMenu;
    JMenuItem mifpls, mifmin, mifdef;
    JMenu lafMenu;
    JMenuItem optimenu, tvor, tfilter;
    
    JMenu turmenu;
    JMenuItem turnmenue, turdatmenue;
    JMenu anhang;
    JMenuItem anhangmenu1,anhangmenu2,anhangmenu3,anhangmenu4, anhangmenu5;
    JMenu scoremenu;
    JRadioButtonMenuItem score1menue,score2menue,score3menue,score4menue;
    JMenu sprachmenu;
    
    JMenu druckermenue;
    String windefaultpr = "";
    
    JMenuItem cptab;
    
    String mac = "com.sun.java.swing.plaf.mac.MacLookAndFeel";
    String motif = "com.sun.java.swing.plaf.motif.MotifLookAndFeel";
    String windows = "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";
  
    String startLookAndFeel = "";
    String currentLookAndFeel = "";
    
    MerlinMetalTheme[] themes;
    DefaultMetalTheme themes0;
    int seltheme = 0;
    MerlinProperties mprop;
    
    String startdruck = "";
    static JFrame frame;
    
    int einmodus;
    /**
     * The order matters. The index is stored in sprachmodus, and the language listener maps 0, 1
     * and 2 to the de-DE, en-GB and fr-FR locales.
     */
    String[] sprache = {
        "Deutsch", "Englisch", "Französisch" 
    };
    int sprachmodus;
    MerlinEin mein = null;
    
     boolean namenmodus0, namenmodus1, namenmodus2, namenmodus3, namenmodus4;
     boolean rundmodus;
    int firstbuild;
    
    String home = "";
   
    PrintService[] printerservices;
    int printer;
    boolean[] printfarbe;
   
    String country;
    String turniervorgaben = "";
    String aktinf = "";
    int namueber = 0;
 

    /**
     * Builds the settings menu from the current field values. printerservices, country, cptab,
     * openturnierfenster, themes, mprop and home must already be set. Every listener writes back
     * into fields of this panel.
     */
    protected JMenu buildEinstellungenMenu() {
        
        JMenu einmenu = new JMenu("Einstellungen");
        einmenu.setMnemonic(KeyEvent.VK_E);
        lafMenu = new JMenu("Oberfläche");
        optimenu = new JMenuItem("Ordner und Dateien");
        optimenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.ALT_MASK));
        tvor = new JMenuItem("Turniervorgaben");
        tfilter = new JMenuItem("Dateifilter");
        turmenu = new JMenu("Turnierliste");
        turnmenue = new JMenuItem("neu");       
        turdatmenue = new JMenuItem("ändern");
        anhang = new JMenu("Dateianhänge");
        anhangmenu1 = new JMenuItem("Rundschreiben"); 
        anhangmenu2 = new JMenuItem("Homepage");
        anhangmenu3 = new JMenuItem("Frame");
        anhangmenu4 = new JMenuItem("Homepage2 (Frame)");
        anhangmenu5 = new JMenuItem("Homepage3 (Boardzettel)");
        scoremenu = new JMenu("Ergebniseingabe");
        // The preselection reads einmodus, which must hold 0 to 3 for exactly one item to start
        // selected.
        score1menue  = new JRadioButtonMenuItem("Scores (alle Ziffern)",einmodus==0);
        score2menue  = new JRadioButtonMenuItem("Scores (ohne letzte \"0\")",einmodus==1);
        score3menue  = new JRadioButtonMenuItem("Kontrakte",einmodus==2);
        score4menue  = new JRadioButtonMenuItem("Kontrakte + Ausspiel",einmodus==3);
        sprachmenu = new JMenu("Sprache");
        
        JMenuItem seitenmenue = new JMenuItem("Ausgabeeinstellungen");
        JMenu eingabenmenue = new JMenu("Eingabeeinstellungen");
        JMenuItem vormenue = new JMenuItem("weitere Voreinstellungen");
        
        JMenu namenmodusmenu = new JMenu("Namenübernahme / Namenanzeige");
        JCheckBoxMenuItem namenmenueitem3= new JCheckBoxMenuItem("Bemerkungen anzeigen",namenmodus2);
        JCheckBoxMenuItem namenmenueitem5= new JCheckBoxMenuItem("DBV-Nr. anzeigen",namenmodus4);
        // namueber packs the two display flags into bits: namenmodus1 sets bit 1 and namenmodus0
        // sets bit 2, so both flags give 3. namenmodus3 overrides the result with exactly 4. For
        // example, flags 1 and 0 true with 3 false give 3, and adding namenmodus3 gives 4.
        namueber=0;
        if (namenmodus1) namueber |= 1;
        if (namenmodus0) namueber |= 2;
        if (namenmodus3) namueber = 4;
          
        JRadioButtonMenuItem darstellung1 = new JRadioButtonMenuItem("[Titel] Vorname Nachname",namueber==1);
        JRadioButtonMenuItem darstellung2 = new JRadioButtonMenuItem("Anrede [Titel] Nachname",namueber==2);
        JRadioButtonMenuItem darstellung3 = new JRadioButtonMenuItem("Anrede [Titel] Vorname Nachname",namueber==3);
        // namueber is exactly 4 whenever namenmodus3 is set, so testing bit 4 selects this item in
        // that case only.
        JRadioButtonMenuItem darstellung4 = new JRadioButtonMenuItem("Vorname NACHNAME",(((namueber&4)==4)));
        final ButtonGroup namueberbg= new ButtonGroup();
          
        namueberbg.add(darstellung1);
        namueberbg.add(darstellung2);
        namueberbg.add(darstellung3);
        namueberbg.add(darstellung4);
   
        // Each display listener writes all three flags and namueber together, so rebuilding the
        // menu recomputes the same namueber and selects the same item.
        darstellung1.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e){
            namenmodus1=true;
            namenmodus0=false;
            namenmodus3=false;
            namueber=1;
        }});
        
        darstellung2.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e){
            namenmodus1=false;
            namenmodus0=true;
            namenmodus3=false;
            namueber=2;
        }});
 
        darstellung3.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e){
            namenmodus1=true;
            namenmodus0=true;
            namenmodus3=false;
            namueber=3;
        }});
        
        darstellung4.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e){
            namenmodus1=true;
            namenmodus0=true;
            namenmodus3=true;
            namueber=4;
        }});
        
               
        JCheckBoxMenuItem rundschreibenmenueitem3= new JCheckBoxMenuItem("Tabellen umbrechen",rundmodus);
        namenmodusmenu.add(darstellung1);
        namenmodusmenu.add(darstellung2);
        namenmodusmenu.add(darstellung3);
        namenmodusmenu.add(darstellung4);
        namenmodusmenu.addSeparator();
        namenmodusmenu.add(namenmenueitem5);
        namenmodusmenu.add(namenmenueitem3);
        JMenu rundmodusmenu = new JMenu("Einstellungen für Rundschreiben");
        rundmodusmenu.add(rundschreibenmenueitem3);
        
        druckermenue = new JMenu("Drucker auswählen");
        druckermenue.setIcon(new Button().printbutton2.getIcon()); 
        ButtonGroup rbprint = new ButtonGroup();
        // printfarbe always has at least one slot, even when no print service was found.
        if (printerservices.length>0) printfarbe = new boolean[printerservices.length];
        else printfarbe = new boolean[1];
       
        // The printer named in the loaded profile takes precedence over the system default unless
        // it is "auto". If no service name matches, printer stays -1 and no radio item starts
        // selected. If names repeat, the last match wins.
        String testdr = windefaultpr;
        if ((mein != null) && (!mein.drucker.equals("auto"))) testdr = mein.drucker;
        printer = -1;
        for (int i=0;i<printerservices.length;i++) {
            if (printerservices[i].getName().equals(testdr))
                printer=i;
        }
        
        for (int i = 0; i< printerservices.length; i++) {
            JRadioButtonMenuItem di = new JRadioButtonMenuItem(printerservices[i].getName(),i==printer);
            rbprint.add(di);
            druckermenue.add(di);
            // A final copy of i is captured so that each listener stores its own index.
            final int j=i;
            di.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    printer=j;
                }
            });
            // Every listed printer starts with printfarbe set to true.
            printfarbe[i]= true;
        }
        
        JMenu profilmenue = new JMenu("neues \"Profil\" laden"); 
        profilmenue.setToolTipText("Auswahl der aktuellen Programmeinstellungen");
        JMenu startmenue = new JMenu("\"Start-Profil\" auswählen"); 
        startmenue.setToolTipText("Auswahl der beim Starten zu ladenden Programmeinstellungen");
        
        TurnierFilter filter = new TurnierFilter("ein","Programmeinstellungen");
        
        File namedir = new File(home+"/namen");
        // listFiles returns null when home+"/namen" is not a readable directory, so that directory
        // must exist before this menu is built.
        final File[] startfiles = namedir.listFiles(); 
        int anzein=0;
        ButtonGroup groupstart = new ButtonGroup();
        ButtonGroup groupstart2 = new ButtonGroup(); 
        for(int i=0;i<startfiles.length;i++){
            if ((startfiles[i].isFile())
                &&(filter.accept(startfiles[i]))) {
                // A profile that cannot be read is skipped silently. It gets no menu entries and
                // is not counted in anzein.
                try {
                    MerlinEin meinh = mprop.loadProperties(new FileInputStream(startfiles[i]));
                    // The start menu marks the file named by startinf, and the profile menu marks
                    // the file named by aktinf.
                    JRadioButtonMenuItem stm= new JRadioButtonMenuItem(startfiles[i].getName()+" ("+meinh.club+")",(startfiles[i].getName().equals(startinf)));
                    startmenue.add(stm);
                    groupstart.add(stm);
                    JRadioButtonMenuItem stm2 = new JRadioButtonMenuItem(startfiles[i].getName()+" ("+meinh.club+")",(startfiles[i].getName().equals(aktinf)));
                    profilmenue.add(stm2);
                    groupstart2.add(stm2);
                    anzein++;
                    final int j=i;
                    stm.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
                        startinf=startfiles[j].getName();
                        // The choice of start profile is written at once to ini/user.dat, relative
                        // to the working directory.
                        writeuserdat(new File("ini/user.dat"));
                    }});
                    
                    stm2.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
                        // mein is replaced first, and the fields are copied only if loading
                        // succeeded. An IOException leaves every field, including aktinf,
                        // unchanged.
                        try {
                            File aktf = startfiles[j];
                            mein = mprop.loadProperties(new FileInputStream(aktf));
                            club = mein.club;
                            turnierordner = mein.turnierordner;
                            jahresordner = mein.jahresordner;
                            ergebnisordner = mein.ergebnisordner; 
                            seedingordner = mein.seedingordner;
                            homepageordner = mein.homepageordner;
                            namendatei = mein.namendatei;
                            hintergrundbild  = mein.hintergrundbild;
                            hintergrundfarbe = mein.hintergrundfarbe;
                            hintergrundtabelle = mein.hintergrundtabelle;
                            javascript = mein.javascript;
                            textformate = mein.textformate;
                            datanh[0] = mein.datan1;
                            datanh[1] = mein.datan2;
                            datanh[2] = mein.datan3;
                            datanh[3] = mein.datan4;
                            datanh[4] = mein.datan5;
                            turniernamen = mein.turniernamen;
                            turniervorgaben = mein.turniervorgaben;
                            startdruck = mein.druckpro;
                            firstbuild = mein.firstbuild;
                            vorein = mein.vorein;
                            // aktinf is set last, so it names the file whose values were actually
                            // copied. The profile menu uses it to mark the active entry the next
                            // time it is built.
                            aktinf = aktf.getName();
                        }
                        catch (IOException fe){ 
                        }
                    }});
                                        
                } catch (Exception e) {}
            }
        } 
        
        // The entry for choosing a file at startup exists only when there is more than one
        // profile. It goes first in the menu. An empty startinf and "auswahl" both mean this mode.
        if (anzein>1) {
            JRadioButtonMenuItem stm= new JRadioButtonMenuItem("Dateiauswahl beim Programmstart",((startinf.equals(""))||(startinf.equals("auswahl"))));
            startmenue.add(stm,0);
            groupstart.add(stm);
            stm.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
                startinf="auswahl";
                writeuserdat(new File("ini/user.dat"));
            }});
        }
       
        rundschreibenmenueitem3.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e){
            rundmodus=!rundmodus;
        }});
        
        namenmenueitem3.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e){
            namenmodus2=!namenmodus2;
        }});
              
        namenmenueitem5.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e){
            namenmodus4=!namenmodus4;
        }});
                
        ButtonGroup group = new ButtonGroup();
        // The same group is then used for the Mac, Motif and Windows items, so the look-and-feel
        // choices share one group with whatever the theme menu adds to it.
        themeMenu = new MetalThemeMenu("Metal", themes, themes0, this, group);
        lafMenu.add(themeMenu);
        
        JRadioButtonMenuItem rmi = new JRadioButtonMenuItem("Mac");
        rmi.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
            currentLookAndFeel = mac;
            try {
                UIManager.setLookAndFeel(mac);
                // mifpls, mifmin and mifdef are created further down in this method. The listener
                // reads the fields at click time, after they are set. The font size items act on
                // the Metal theme, so they are disabled once another look and feel is active.
                mifpls.setEnabled(false);
                mifmin.setEnabled(false);
                mifdef.setEnabled(false);
            } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException iae) {}
        }});
        // Each look and feel can be chosen only when its class is available in this runtime.
        rmi.setEnabled(isAvailableLookAndFeel(mac));
        if (currentLookAndFeel.equals(mac)==true)
            rmi.setSelected(true);
        group.add(rmi);
        lafMenu.add(rmi);
        
        rmi = new JRadioButtonMenuItem("Motif");
        rmi.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
            currentLookAndFeel = motif;
            try {
                UIManager.setLookAndFeel(motif);
                mifpls.setEnabled(false);
                mifmin.setEnabled(false);
                mifdef.setEnabled(false);
            } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException iae) {}
        }});
        rmi.setEnabled(isAvailableLookAndFeel(motif));
        if (currentLookAndFeel.equals(motif)==true)
            rmi.setSelected(true);
        group.add(rmi);
        lafMenu.add(rmi);
        
        rmi = new JRadioButtonMenuItem("Windows");
        rmi.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
            currentLookAndFeel = windows;
            try {
                UIManager.setLookAndFeel(windows);
                mifpls.setEnabled(false);
                mifmin.setEnabled(false);
                mifdef.setEnabled(false);
            } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException iae) {}
        }});
        
        rmi.setEnabled(isAvailableLookAndFeel(windows));
        group.add(rmi);
        lafMenu.add(rmi);
        // The Windows item is preselected from startLookAndFeel, while Mac and Motif use
        // currentLookAndFeel.
        if (startLookAndFeel.equals(windows)==true)
            rmi.setSelected(true);
    
        themeMenu.addSeparator();
      
        // These items must exist before any look-and-feel listener can fire, because those
        // listeners disable them.
        mifpls = new JMenuItem("Schriftgrösse +1");  
        themeMenu.add(mifpls);
        mifmin = new JMenuItem("Schriftgrösse -1");
        themeMenu.add(mifmin);
        mifdef = new JMenuItem("default Schriftgrösse");
        themeMenu.add(mifdef);
        mifdef.addActionListener(new ActionListener() { 
            @Override
            public void actionPerformed(ActionEvent ae) {
                // Restores the sizes 12 and 10. All four fonts are rebuilt because each
                // FontUIResource carries its own size.
                themes[seltheme].fontsize1 = 12;
                themes[seltheme].fontsize2=10;                  
                ((MerlinMetalTheme)themes[seltheme]).controlFont = new FontUIResource("Dialog", Font.BOLD, themes[seltheme].fontsize1);  
                ((MerlinMetalTheme)themes[seltheme]).systemFont = new FontUIResource("Dialog", Font.BOLD, themes[seltheme].fontsize1);  
                ((MerlinMetalTheme)themes[seltheme]).userFont = new FontUIResource("SansSerif", Font.PLAIN, themes[seltheme].fontsize1);  
                ((MerlinMetalTheme)themes[seltheme]).smallFont = new FontUIResource("Dialog", Font.PLAIN, themes[seltheme].fontsize2);  
                try {
                    // The theme must be installed before the look and feel is reset, so the newly
                    // created Metal look and feel picks it up. The sizes are saved only when the
                    // switch succeeds.
                    MetalLookAndFeel.setCurrentTheme(themes[seltheme]);
                    UIManager.setLookAndFeel(currentLookAndFeel);
                    themes[seltheme].saveproperties();
                } 
                catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException e) {}
            }
        }); 
        mifpls.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                // Both sizes move together, so their difference stays constant. For example, 12/10
                // becomes 13/11.
                themes[seltheme].fontsize1++;
                themes[seltheme].fontsize2++;                  
                ((MerlinMetalTheme)themes[seltheme]).controlFont = new FontUIResource("Dialog", Font.BOLD, themes[seltheme].fontsize1);  
                ((MerlinMetalTheme)themes[seltheme]).systemFont = new FontUIResource("Dialog", Font.BOLD, themes[seltheme].fontsize1);  
                ((MerlinMetalTheme)themes[seltheme]).userFont = new FontUIResource("SansSerif", Font.PLAIN, themes[seltheme].fontsize1);  
                ((MerlinMetalTheme)themes[seltheme]).smallFont = new FontUIResource("Dialog", Font.PLAIN, themes[seltheme].fontsize2);  
                try {
                    MetalLookAndFeel.setCurrentTheme(themes[seltheme]);
                    UIManager.setLookAndFeel(currentLookAndFeel);
                    themes[seltheme].saveproperties();
                }
                catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException e) {}
            }
        });
        mifmin.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                // Both sizes move together. For example, 12/10 becomes 11/9.
                themes[seltheme].fontsize1--;
                themes[seltheme].fontsize2--;                  
                ((MerlinMetalTheme)themes[seltheme]).controlFont = new FontUIResource("Dialog", Font.BOLD, themes[seltheme].fontsize1);  
                ((MerlinMetalTheme)themes[seltheme]).systemFont = new FontUIResource("Dialog", Font.BOLD, themes[seltheme].fontsize1);  
                ((MerlinMetalTheme)themes[seltheme]).userFont = new FontUIResource("SansSerif", Font.PLAIN, themes[seltheme].fontsize1);  
                ((MerlinMetalTheme)themes[seltheme]).smallFont = new FontUIResource("Dialog", Font.PLAIN, themes[seltheme].fontsize2);  
                try {
                    MetalLookAndFeel.setCurrentTheme(themes[seltheme]);
                    UIManager.setLookAndFeel(currentLookAndFeel);
                    themes[seltheme].saveproperties();
                }
                catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException e) {}
            }
        });
        einmenu.add(lafMenu);
        einmenu.addSeparator(); 
  
        optimenu.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
                MerlinEinstellungen me = new MerlinEinstellungen(Merlin.this);
                Merlin.this.desktop.add(me,6);
                try {
                    me.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
                    Dimension dt = new Dimension();
                    Dimension d2 = new Dimension();
                    d2 = me.getPreferredSize();
                    dt = Merlin.this.desktop.getSize();
                    // The frame is fitted into the desktop with a 20 pixel margin, and it gets 20
                    // extra pixels of width when its preferred height is clipped. For example, a
                    // desktop of 800x600 and a preferred size of 500x700 give 780x580 available, a
                    // width of 520, and a result of 520x580.
                    dt.width -=20;
                    dt.height -= 20; 
                    if (d2.height > dt.height) d2.width +=20;
                    dt.height = Math.min(dt.height,d2.height);
                    dt.width = Math.min(dt.width,d2.width);   
                    me.setPreferredSize(dt);
                    me.pack();             
                    me.setVisible(true);
                    me.setSelected(true);
                }
                catch (java.beans.PropertyVetoException e1) {}
        }});
        tvor.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
            getVor();
        }});
        tfilter.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
            setextension(null, null);
        }});
        seitenmenue.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
            getraender(0);
        }});
        vormenue.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
            getvor();
        }});

        // The "neu" entry is offered only when prgversion is not 0. "ändern" is always added.
        if (prgversion!=0) turmenu.add(turnmenue); 
        turmenu.add(turdatmenue);
        turnmenue.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
                JInternalFrame adl = new TurnierListe(Merlin.this);
                Merlin.this.desktop.add(adl,6);
                try {
                    Dimension dt = new Dimension();
                    Dimension d2 = new Dimension();
                    d2 = adl.getPreferredSize();
                    dt = Merlin.this.desktop.getSize();
                    dt.width -=20;
                    dt.height -= 20; 
                    if (d2.height > dt.height) d2.width +=20;
                    dt.height = Math.min(dt.height,d2.height);
                    dt.width = Math.min(dt.width,d2.width);   
                    adl.setPreferredSize(dt);
                    adl.pack();             
                    adl.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
                    adl.setVisible(true);
                    adl.setSelected(true);
                }
                catch (java.beans.PropertyVetoException e1) {}
        }});
        turdatmenue.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
            try {
                // Errors raised while opening the named list are shown in a dialog instead of
                // being swallowed.
                JInternalFrame adl = new TurnierListe(Merlin.this,Merlin.this.turniernamen);
                Merlin.this.desktop.add(adl,6);
                Dimension dt = new Dimension();
                Dimension d2 = new Dimension();
                d2 = adl.getPreferredSize();
                dt = Merlin.this.desktop.getSize();
                dt.width -=20;
                dt.height -= 20; 
                if (d2.height > dt.height) d2.width +=20;
                dt.height = Math.min(dt.height,d2.height);
                dt.width = Math.min(dt.width,d2.width);   
                adl.setPreferredSize(dt);
                adl.pack();             
                adl.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
                adl.setVisible(true);
                adl.setSelected(true);
            }
            catch (java.beans.PropertyVetoException e1){}
            catch (Exception pe) {
                  JOptionPane.showMessageDialog(null,
                pe.getMessage(),"MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
            }
        }});
        anhangmenu1.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
            // The index passed to the constructor and to geteingabframe must match, 0 to 4 in menu
            // order. The frame takes the full desktop size.
            Dateianhang dah = new Dateianhang(Merlin.this,0);
            Merlin.this.desktop.add(dah,6);
            try {
                dah.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
                Dimension d1 = Merlin.this.desktop.getSize();
                dah.setPreferredSize(d1);
                dah.pack();
                dah.setVisible(true);
                dah.setSelected(true);
                dah.geteingabframe(0);
            }
            catch (java.beans.PropertyVetoException e1){}
        }});
        anhangmenu2.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
            Dateianhang dah = new Dateianhang(Merlin.this,1);
            Merlin.this.desktop.add(dah,6);
            try {
                dah.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
                Dimension d1 = Merlin.this.desktop.getSize();
                dah.setPreferredSize(d1);
                dah.pack();
                dah.setVisible(true);
                dah.setSelected(true);
                dah.geteingabframe(1);
            }
            catch (java.beans.PropertyVetoException e1){}
        }});
        anhangmenu3.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
            Dateianhang dah = new Dateianhang(Merlin.this,2);
            Merlin.this.desktop.add(dah,6);
            try {
                dah.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
                Dimension d1 = Merlin.this.desktop.getSize();
                dah.setPreferredSize(d1);
                dah.pack();
                dah.setVisible(true);
                dah.setSelected(true);
                dah.geteingabframe(2);
            }
            catch (java.beans.PropertyVetoException e1){}
        }});
        anhangmenu4.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
            Dateianhang dah = new Dateianhang(Merlin.this,3);
            Merlin.this.desktop.add(dah,6);
            try {
                dah.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
                Dimension d1 = Merlin.this.desktop.getSize();
                dah.setPreferredSize(d1);
                dah.pack();
                dah.setVisible(true);
                dah.setSelected(true);
                dah.geteingabframe(3);
            }
            catch (java.beans.PropertyVetoException e1){}
        }});
        anhangmenu5.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
            Dateianhang dah = new Dateianhang(Merlin.this,4);
            Merlin.this.desktop.add(dah,6);
            try {
                dah.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
                Dimension d1 = Merlin.this.desktop.getSize();
                dah.setPreferredSize(d1);
                dah.pack();
                dah.setVisible(true);
                dah.setSelected(true);
                dah.geteingabframe(4);
            }
            catch (java.beans.PropertyVetoException e1){}
        }});
        
        anhang.add(anhangmenu1);
        anhang.add(anhangmenu2);
        anhang.add(anhangmenu3);
        anhang.add(anhangmenu4);
        anhang.add(anhangmenu5);
        ButtonGroup rbg= new ButtonGroup();
        rbg.add(score1menue);
        rbg.add(score2menue);
        rbg.add(score3menue);
        rbg.add(score4menue);
        
        scoremenu.add(score1menue);
        scoremenu.add(score2menue);
        scoremenu.add(score3menue);
        scoremenu.add(score4menue);
        // einmodus runs from 0 to 3 in the order of the score items, matching the preselection
        // above.
        score1menue.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
            einmodus=0;
        }});
        score2menue.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
            einmodus=1;
        }});
        score3menue.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
            einmodus=2;
        }});
        score4menue.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
            einmodus=3;
        }});
        // prgversion 0 hides folders and profiles entirely. Version 3 shows them but omits the
        // tournament defaults, file filter, attachments and tournament list.
        if (prgversion != 0) {
            einmenu.add(optimenu);
            if (anzein>1) einmenu.add(profilmenue);
            einmenu.addSeparator();
            if (prgversion!=3) {
                einmenu.add(tvor);
                einmenu.add(tfilter);
                einmenu.addSeparator();
                einmenu.add(anhang);
                einmenu.addSeparator();
                einmenu.add(turmenu);
                einmenu.addSeparator();
            }
        }
        eingabenmenue.add(scoremenu);
        eingabenmenue.add(namenmodusmenu);
        einmenu.add(eingabenmenue);
        einmenu.addSeparator();
        einmenu.add(seitenmenue);
        einmenu.addSeparator();
        einmenu.add(rundmodusmenu);
        einmenu.addSeparator();
        einmenu.add(vormenue);
        einmenu.addSeparator();
        einmenu.add(druckermenue);
        int anzsprachen=0;
        ButtonGroup rbgs= new ButtonGroup();
        for (int i=0;i<sprache.length;i++){
            // The settings file name comes from the first two letters of the language name,
            // lowercased: "Deutsch" gives "ini/de.ein" and "Französisch" gives "ini/fr.ein". A
            // language with no file gets no menu item.
            File speinst = new File("ini/"+sprache[i].substring(0,2).toLowerCase()+".ein");
            if (speinst.exists() == true){
                final int j=i; 
                anzsprachen++;
                JRadioButtonMenuItem spmenue = new JRadioButtonMenuItem(sprache[i],sprachmodus==i);
                rbgs.add(spmenue);
                sprachmenu.add(spmenue);
                spmenue.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
                    SpracheProperties sp = new SpracheProperties(Merlin.this);
                    try {
                        InputStream stream = new FileInputStream("ini/"+sprache[j].substring(0,2)+".ein");
                        sp.loadProperties(stream);
                        // sprachmodus and the menu names change only after the language file has
                        // loaded. A missing file leaves everything as it was.
                        sprachmodus=j;
                        setMenuName();
                        // Changes the frame locale and the JVM default locale. For German and
                        // English, the user.language and user.country properties are also set.
                        if (j==0){ 
                            frame.setLocale(new Locale("de","DE"));
                            Locale.setDefault(new Locale("de","DE"));
                            System.setProperty("user.language","de");
                            System.setProperty("user.country","DE");
                        }
                        if (j==1) {
                            frame.setLocale(new Locale("en","GB"));
                            Locale.setDefault(new Locale("en", "GB"));
                            System.setProperty("user.language","en");
                            System.setProperty("user.country","GB");
                        }
                        if (j==2){
                            frame.setLocale(new Locale("fr","FR"));
                            Locale.setDefault(new Locale("fr", "FR"));
                        }     
                    }  
                    catch (java.io.FileNotFoundException e2) {}
                }});
            }
        }  
        JMenu landmenu = new JMenu("Ländereinstellungen");
        ButtonGroup lg=new ButtonGroup();
        rmi = new JRadioButtonMenuItem("Deutschland",country.equals("DE"));  
        // The label text is adjusted only for AT and CH. For DE, cptab keeps the text it already
        // has.
        switch (country) {
            case "AT":
                cptab.setText("Meisterpunktetabellen");
                break;
            case "CH":
                cptab.setText("Tabellen Points Verts");
                break;
        }      
        lg.add(rmi);
        rmi.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
            country = "DE";
            cptab.setText("Clubpunkttabellen");
            // Only Germany enables datenbankitem1 in the open tournament windows, and the other
            // two countries disable it. Every element of openturnierfenster must be a
            // TurnierFenster.
            for (int i=0;i<openturnierfenster.size();i++)
              ((TurnierFenster)openturnierfenster.elementAt(i)).datenbankitem1.setEnabled(true);
        }});
        landmenu.add(rmi);
        rmi = new JRadioButtonMenuItem("Österreich",country.equals("AT"));
        lg.add(rmi);
        rmi.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
            country = "AT";
            cptab.setText("Meisterpunktetabellen");
            for (int i=0;i<openturnierfenster.size();i++)
                ((TurnierFenster)openturnierfenster.elementAt(i)).datenbankitem1.setEnabled(false);
        }});
        landmenu.add(rmi);
        rmi = new JRadioButtonMenuItem("Schweiz",country.equals("CH"));
        lg.add(rmi);
        rmi.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
            country = "CH";
            cptab.setText("Tabellen Points Verts");
            for (int i=0;i<openturnierfenster.size();i++)
                ((TurnierFenster)openturnierfenster.elementAt(i)).datenbankitem1.setEnabled(false);
        }});
        landmenu.add(rmi);
        JMenuItem BMein = new JMenuItem("BridgeMate-Einstellungen");
        BMein.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
            getBMDefault();
        }});
                
        // This item appears only when the serial number ends in 03. For example, 12303 % 100 gives
        // 3.
        if ((seriennr % 100)==3) {
            einmenu.addSeparator();
            einmenu.add(BMein);
        }
        // The language menu appears only when prgversion is 2 and at least one language file
        // exists.
        if ((prgversion==2) && (anzsprachen>0)) {
            einmenu.addSeparator();
            einmenu.add(sprachmenu);
        }
        einmenu.addSeparator();
        einmenu.add(landmenu);
        // The start profile menu appears only when there is more than one profile.
        if (anzein>1) {
            einmenu.addSeparator();
            einmenu.add(startmenue);
        }
        return einmenu;
    }

    }
