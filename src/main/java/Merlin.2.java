import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.print.PrinterJob;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.print.PrintService;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

public class Merlin extends JPanel implements Serializable {
    boolean debug = false;
    boolean debug2 = false;
    int versiona = 5;
    int versionb = 7;
    String versionc = ".3";
    int prgversion;
    int seriennr;
    int build = 11373522;
    JDesktopPane desktop;
    String pcname = "";
    int anzfilter;
    boolean s64bit = true;
    public String turnierdatei;
    String homepageordner = "/homepage";
    String lizenz = "";
    Vector lastturniernr;
    int anzopenturniere;
    String windefaultpr = "";
    Dimension screenSize;
    Vector<String> lastturniere;

    boolean warnmeld1ein = true;
    boolean moveeinfl = true;
    boolean getupdate = true;
    boolean getupdate2 = true;
    int getupdatemin = 15;
    String currentLookAndFeel = "";

    ReadProperties rprop;
    ReinProperties stprop;
    JInternalFrame loadScreen = null;

    Object[] antwort;
    Object[] mantwort;
    String[][] menuitemstring;
    String menustring[];
    int sprachmodus;

    Properties systemprop;
    String[] fontnames;
    String[] fname;
    int[] abstaende;
    int[] fstil;
    int[] fgros;
    Color[] fontcol;

    MerlinEin mein = null;
    FileFilter lastfilter;
    String infostring;
    String helpsetName = "merlin.hs";
    HelpSet mainHS;
    HelpBroker mainHB;
    boolean rundmodus;
    int firstbuild;
    boolean readfirst;
    boolean saveein = false;
    String home = "";
    Timer uptimer;
    Action updateAction;
    PrintService[] printerservices;
    int printer;
    String country;
    File errorfile;
    PrintStream errorstream;
    JMenuItem updateload;
    String eventordner = "";
    boolean bsaktiv = false;
    int lastinfo = -1;
    int aktinfo = 0;
    Date stichtag1;
    SimpleDateFormat datumformatter = new SimpleDateFormat("yyyy-MM-dd");
    String aktbm;
    String bmdatabase;
    boolean jvm32bit;

    public Merlin(boolean de,boolean de2,String turnierdateih,String eventordnerh) {
        debug = de;
        debug2 = de2;
        System.out.println(debug);
        aktbm="";
        bmdatabase="";
        try {
            stichtag1 = datumformatter.parse("2015-12-24");
        } catch (Exception e) {}

        System.out.println(stichtag1.toLocaleString());
        
        try {
            if (debug2)
                System.setOut(new PrintStream(new FileOutputStream("protokoll.log"),true)); //true -> flush after write
        } catch (Exception e) {}

        eventordner=eventordnerh;

        screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        System.out.println("SceenSIZE: "+screenSize.height +" * " +screenSize.width);
        setLayout(new BorderLayout());

        infostring = "";
        systemprop = System.getProperties();

        fontnames=GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();

        home = System.getProperty("user.dir"); //programmverzeichnis
        System.out.println(System.getenv("DERBY_HOME"));
//******* 32 bit oder 64 bit architektur
        jvm32bit = systemprop.getProperty("sun.arch.data.model", "32").equals("64");

        if (home.indexOf("Programme") >= 0) {
            if ((systemprop.getProperty("os.name").indexOf("Windows 7") >= 0)
                || (systemprop.getProperty("os.name").indexOf("Windows Vista") >= 0) 
                || (systemprop.getProperty("os.name").indexOf("Windows 8") >= 0) )
            {
            JOptionPane.showMessageDialog(null,"Sie haben Merlin im Verzeichnis \"Programme\" installiert. \n Unter "
                    +systemprop.getProperty("os.name") + " führt dies i.a. zu Problemen bei der Datenspeicherug\n\n"
                    + "Installieren sie Merlin bitte im Verzeichnsi C:/Merlin neu.","Merlin - Warnung",JOptionPane.WARNING_MESSAGE);
            }
        }
        if (!(new File(home+"/lib").exists())) {
            JOptionPane.showMessageDialog(null,"Das Bibliotheks-Verzeichnis "+home+"/lib kann nicht gefunden werden.\n"
                    + "Merlin kann nicht gestartet werden.","Merlin - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
            System.exit(0);
        }

        createStartScreen();

        try {
            printerservices = PrinterJob.lookupPrintServices();
            printer=0;
            if (printerservices.length > 0) {
                PrinterJob pj = PrinterJob.getPrinterJob();
                PrintService ps=pj.getPrintService();
                windefaultpr=ps.getName();
                for (int i=0;i<printerservices.length;i++) {
                    if (printerservices[i].equals(ps)) {
                        printer=i;
                        i=printerservices.length;
                    }
                }
            }
        } catch (Exception pje) {}

        rundmodus = true;

        try {
            File f=new File(helpsetName);
            if (f.exists()) {
                String s = f.getAbsolutePath();
                s="file:" + s;
                URL url = new URL(s);
                mainHS=new HelpSet(null,url);
                mainHB=mainHS.createHelpBroker();
            }
        } catch (ExceptionInInitializerError ie) {
            // Do nothing/return to default
        } catch (Exception ee) {
            System.err.println("Help Set " + helpsetName + " not found\n" + ee.getMessage());
        }

        Enumeration spe=systemprop.propertyNames();
        while (spe.hasMoreElements()) {
            String spkey=(String) spe.nextElement();
            String spvalue=systemprop.getProperty(spkey);
            System.out.println("Key: "+spkey+" Wert: "+spvalue);
        }

        currentLookAndFeel = UIManager.getSystemLookAndFeelClassName();

        lastturniernr = new Vector<String>();

        lastfilter = null;

        sprachmodus = 0;
        country = "DE";
        menustring = new String[5];
        menuitemstring = new String[5][];
        menuitemstring[0] = new String[4];
        menuitemstring[1] = new String[14];
        menuitemstring[2] = new String[8];
        menuitemstring[3] = new String[17];
        menuitemstring[4] = new String[4];

        for (int i = 0; i < 5; i++) {
            menustring[i] = "";
            for (int j = 0; j < menuitemstring[i].length; j++)
                menuitemstring[i][j] = "";
        }
        menustring[0] = "Datei";
        menustring[1] = "Einstellungen";
        menustring[2] = "Clubdaten";
        menustring[3] = "Extras";
        menustring[4] = "Hilfe";

        menuitemstring[0][0] = "neues Turnier";
        menuitemstring[0][1] = "Turnier Laden";
        menuitemstring[0][2] = "Programm beenden";
        menuitemstring[0][3] = "Ergebnisse Serienturniere";
        menuitemstring[1][0] = "Oberfläche";
        menuitemstring[1][1] = "Ordner und Dateien";
        menuitemstring[1][2] = "Turniervorgaben";
        menuitemstring[1][3] = "Dateifilter";
        menuitemstring[1][4] = "Turnierliste";
        menuitemstring[1][5] = "neu";
        menuitemstring[1][6] = "ändern";
        menuitemstring[1][7] = "Dateianhänge";
        menuitemstring[1][8] = "Rundschreiben";
        menuitemstring[1][9] = "Homepage";
        menuitemstring[1][10] = "Ergebniseingabemodus";
        menuitemstring[1][11] = "alle Ziffern";
        menuitemstring[1][12] = "ohne letzte \"0\"";
        menuitemstring[1][13] = "Sprache";
        menuitemstring[2][0] = "Mitgliederliste";
        menuitemstring[2][1] = "neue Liste";
        menuitemstring[2][2] = "Liste anzeigen/ändern";
        menuitemstring[2][3] = "Clubdaten anzeigen/ändern";
        menuitemstring[2][4] = "Passwort eingeben/ändern";
        menuitemstring[2][5] = "Clubpunktliste";
        menuitemstring[2][6] = "Liste anzeigen";
        menuitemstring[2][7] = "Liste abrechnen";
        menuitemstring[3][0] = "Bridge-Uhr";
        menuitemstring[3][1] = "Handgenerator";
        menuitemstring[3][2] = "Movementdateien";
        menuitemstring[3][3] = "Paarturniere";
        menuitemstring[3][4] = "Individualturniere";
        menuitemstring[3][5] = "Teamturniere";
        menuitemstring[3][6] = "alle Turniere";
        menuitemstring[3][7] = "Tabellen und Formulare";
        menuitemstring[3][8] = "Anmeldeformulare";
        menuitemstring[3][9] = "Eintrittserklärung";
        menuitemstring[3][10] = "Tischnummern";
        menuitemstring[3][11] = "Privatscoreformulare";
        menuitemstring[3][12] = "Konventionskarten";
        menuitemstring[3][13] = "Schiedsgerichtsformular";
        menuitemstring[3][14] = "Bluffmeldung";
        menuitemstring[3][15] = "Siegpunkttabellen";
        menuitemstring[3][16] = "Clubpunkttabellen";
        menuitemstring[4][0] = "Über Merlin";
        menuitemstring[4][1] = "Inhaltsverzeichnis";
        menuitemstring[4][2] = "Das Hilfe-System";

        antwort = new Object[2];
        antwort[0] = "Ja";
        antwort[1] = "Nein";

        if (sprachmodus == 1) {
            antwort[0] = "Yes";
            antwort[1] = "No";
        }

        mantwort = new Object[2];
        mantwort[0] = "Ok";
        mantwort[1] = "Meldung nicht mehr anzeigen";

        anzfilter = 0;
        anzopenturniere = 0;
        fname = new String[30];
        fstil = new int[30];
        fgros = new int[30];
        fontcol = new Color[2];

        abstaende = new int[6];

        initMerlin();

        //******************** Umbau der Tischnummerierung bei den Teammovements *************
        // Alte Dateien (Dateiversion < 44): bei Nord und Ost werden Hunderter und Rest vertauscht
        // und 1 addiert, danach wird die Datei neu gespeichert (die alte bleibt als team_alt.move).
        try {
            FileInputStream filein = new FileInputStream("ini/team.move");
            int dateiversion;
            Vector help;
            try (ObjectInputStream in = new ObjectInputStream(filein)) {
                dateiversion = in.readInt();
                help = (Vector) in.readObject();
            }
            System.out.println("Datvers" + dateiversion);
            if (dateiversion < 44) {
                System.out.println("Change TEamm Tische" + help.size());
                for (int i = 0; i < help.size(); i++) {
                    Vector tv = (Vector) help.elementAt(i);
                    for (int j = 0; j < tv.size(); j++) {
                        Vector tartv = (Vector) tv.elementAt(j);
                        for (int k = 0; k < tartv.size(); k++) {
                            if (k != 1) {
                                Vector tmv = (Vector) tartv.elementAt(k);
                                for (int l = 0; l < tmv.size(); l++) {
                                    Object[] dat = (Object[]) tmv.elementAt(l);
                                    Vector howtische = (Vector) dat[1];
                                    System.out.println(k + " Movement " + dat[0]);
                                    for (int m = 0; m < howtische.size(); m++) {
                                        Vector tisch = (Vector) howtische.elementAt(m);
                                        for (int n = 0; n < tisch.size(); n++) {
                                            Tischbelegung tib = (Tischbelegung) tisch.elementAt(n);
                                            int helpi = tib.nord%100;
                                            helpi = helpi * 100 + tib.nord / 100;
                                            helpi = helpi + 1;
                                            tib.nord = helpi;
                                            tib.ost = (tib.ost%100)*100+(tib.ost/100) +1;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                new File("ini/team.move").renameTo(new File("ini/team_alt.move"));
                FileOutputStream fileout = new FileOutputStream("ini/team.move");
                try (ObjectOutputStream out = new ObjectOutputStream(fileout)) {
                    out.writeInt(versiona * 10 + versionb);
                    out.writeObject(help);
                    out.flush();
                }
                JOptionPane.showMessageDialog(null
                ,"Die Datenstruktur der einzelnen Dateien bei den Teammovemnts wurden geändert"
                +"\n\nBei der Neueingabe von eigenen Movements beachten sie bitte die neue Syntaks für die Eingaben bei Nord und Ost:"
                +"\n\nTeamnummer*100 + \"Paarnummer\""
                +"\n\nSomit entsprechen diese Eingaben nun den Ausgaben bei zB der Tischbelegung oder den Boardzetteln."
                +"\n\nDie Movements für den Ligabetrieb bleiben hiervon unberührt, hier wird weiterhin nur die Teamnummer angegeben"
                ,"Merlin - Information",JOptionPane.INFORMATION_MESSAGE);
                
            }
        } catch (IOException | ClassNotFoundException | HeadlessException eo) {
                            System.out.println(eo.getMessage());
        }

        Merlinupgrade mup = new Merlinupgrade();
        UpgradeProperties mupprop = new UpgradeProperties();
        try {
            mup = mupprop.loadProperties(new FileInputStream("ini/upgrade.ein"));
        } catch (Exception e) {}

        if (mup.klasse) {
            boolean ok = false;
            File[] klf = getklassenfiles();
            for (int i = 0; i < klf.length; i++)
                if (!konvertiereklasse(klf[i]))
                    ok = true;
            try {
                mup.klasse = ok;
                mup.klasseV = build;
                mupprop.speicherProperties(new FileOutputStream("ini/upgrade.ein"), mup);
            } catch (Exception e) {}
        }


        updateAction = new AbstractAction() {
            boolean upok = true;

            public void actionPerformed(ActionEvent e) {
                if (upok) {
                    try {
                        URL u = new URL("http://www.merlin-updates.example/merlin/updates/merlin.ver");
                        URLConnection uc = u.openConnection();

                        InputStream filein = uc.getInputStream();
                        int buildneu;
                        String versneu;
                        try (ObjectInputStream in = new ObjectInputStream(filein)) {
                            buildneu = in.readInt();
                            versneu = in.readUTF();
                        }
                        if (buildneu > build) {
                            Object ant[] = new Object[2];
                            ant[0] = "Update starten";
                            ant[1] = "später updaten";
                            int ret = JOptionPane.showOptionDialog(null, "Ein Update auf Version " + versneu + " steht zum Download bereit.", "Merlin - Update", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, ant, ant[0]);
                            if (ret == JOptionPane.YES_OPTION)
                                updateload.doClick();
                            upok = false;
                        }
                    } catch (IOException | HeadlessException eup) {}

                }
                if (!getupdate2)
                    uptimer.stop();
            }
        };
        uptimer = new Timer(getupdatemin * 600, updateAction);
        uptimer.setInitialDelay(60);
        //**************** BUILD update infos **********
        if (lizenz.equals("Max Beispiel")) {
            try {
                OutputStream fileout = new FileOutputStream(home + "/ini/merlin.ver");
                ObjectOutputStream out = new ObjectOutputStream(fileout);
                out.writeInt(build);
                out.writeUTF(versiona + "." + versionb + versionc);
                out.close();
                fileout = new FileOutputStream(home + "/ini/upgrade.dat");
                out = new ObjectOutputStream(fileout);
                out.writeInt(prgversion * 1000 + seriennr % 100);
                out.close();
            } catch (Exception e) {}
        }

        //***********************************************
        showMerlin();

        hideStartScreen();

        File fi;
        
        TurnierVoreinstellungenNeu tn;

        if (!(new File(homepageordner)).exists()) {
            JOptionPane.showMessageDialog(null, "Das angegebene Verzeichnis für die Ausgabe der Homepagedateien existiert nicht\n"
                                               +"und konnte auch nicht erzeugt werden!\n\nBitte überprüfen Sie die Angaben unter Einstellungen -> Ordner und Dateien","Merlin - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
        }

        
        //******************   TTVOREINSTELLUNGEN NEU
        if (!(new File("ini/tvorneu.dat")).exists()) {
            tn=new TurnierVoreinstellungenNeu(this);
            tn.ladedaten();
            try {
                tn.speicherturniere(new FileOutputStream("ini/tvorneu.dat"));
            } catch (Exception e) {}
            tn.dispose();
        }
       
        
        //****************** MOVEMENTS EINLESEN ****************
        new SwingWorker() {

            public Object construct() {
                try {
                    moveeinfl = false;
                    File dirf = new File("movements");
                    String[] extall={"p","i","t"};
                    TurnierFilter tfall=new TurnierFilter(extall,"Movementdateien");
                    File[] movelista=dirf.listFiles();
                    Vector movelist=new Vector();
                    JProgressBar progressBar = new JProgressBar(0, 1000);
                    progressBar.setIndeterminate(true);
                    JPanel propl = new JPanel();
                    propl.setLayout(new BoxLayout(propl, BoxLayout.Y_AXIS));
                    JLabel infolabel=new JLabel("Suche Movementdateien",JLabel.CENTER);
                    propl.add(infolabel);
                    propl.add(progressBar);
                    JInternalFrame loadScreen = new JInternalFrame("Suche zusätzliche Movements");
                    Container loadcont = loadScreen.getContentPane();
                    loadcont.add(propl, "Center");
                    loadScreen.pack();
                    desktop.add(loadScreen, 5);
                    loadScreen.setLocation(screenSize.width / 2 - loadScreen.getSize().width / 2, screenSize.height / 2 - loadScreen.getSize().height / 2);
                    loadScreen.setVisible(true);
                    
                    Vector  addmov=new Vector();
                    Vector pm=new Vector();
                    Vector im=new Vector();
                    Vector tm=new Vector();
                    int moveneu=0;
                    int moveneu1=0;
                    int moveneu2=0;
                    int moveneu3=0;

                    int progress=0;
                    MovementDateienEin mein=new MovementDateienEin(Merlin.this, 7, false);

                    for (int i=0;i<movelista.length;i++)
                        if (movelista[i].isFile() && tfall.accept(movelista[i]))
                            movelist.add(movelista[i]);
                    try {
                        FileInputStream filein=new FileInputStream( new File("ini/moveadd.dat"));
                        try (ObjectInputStream input=new ObjectInputStream(filein)) {
                            addmov=(Vector) input.readObject();
                        }
                    } catch (IOException | ClassNotFoundException ioo) {}
                    TurnierFilter tf=new TurnierFilter("p","Movementdateien - Paarturniere");
                    progressBar.setIndeterminate(false);
                    progressBar.setMaximum(movelist.size()*100);
                    progressBar.setValue(progress);
                    progressBar.setStringPainted(true);
                    movelist.clear();
                    for (int i=0;i<movelista.length;i++) {
                        if (movelista[i].isFile() && tf.accept(movelista[i]))
                            movelist.add(movelista[i]);
                        progress+=10;
                        progressBar.setValue(progress);
                    }
                    if (!movelist.isEmpty())
                        infolabel.setText("Lade zusätzliche Paarturnier-Movements");
                    for (int ij=0;ij<movelist.size();ij++) {
                        String fi = ((File) movelist.elementAt(ij)).getName();
                        if (!addmov.contains(fi) && mein.speichermovement(0, new File("movements/" + fi))) {
                            pm.add(mein.tneu);
                            pm.add(mein.rneu);
                            addmov.add(fi);
                            moveneu++;
                            moveneu1++;
                        }
                        progress+=90;
                        progressBar.setValue(progress);
                    }
                    
                    tf=new TurnierFilter("i","Movementdateien - Paarturniere");
                    movelist.clear();
                    for (int i=0;i<movelista.length;i++) {
                        if (movelista[i].isFile() && tf.accept(movelista[i]))
                            movelist.add(movelista[i]);
                        progress+=10;
                        progressBar.setValue(progress);
                    }
                    if (!movelist.isEmpty())
                        infolabel.setText("Lade zusätzliche Individualturnier-Movements");
                    for (int ij=0;ij<movelist.size();ij++) {
                        String fi=((File) movelist.elementAt(ij)).getName();
                        if (!addmov.contains(fi) && mein.speichermovement(1,new File("movements/"+fi))) {
                            im.add(mein.tneu);
                            im.add(mein.rneu);
                            addmov.add(fi);
                            moveneu++;
                            moveneu2++;
                        }
                        progress+=90;
                        progressBar.setValue(progress);
                    }

                    tf=new TurnierFilter("t","Movementdateien - Paarturniere");
                    movelist.clear();
                    for (int i=0;i<movelista.length;i++) {
                        if (movelista[i].isFile() && tf.accept(movelista[i]))
                            movelist.add(movelista[i]);
                        progress+=10;
                        progressBar.setValue(progress);
                    }
                    if (!movelist.isEmpty())
                        infolabel.setText("Lade zusätzliche Teamturnier-Movements");
                    for (int ij=0;ij<movelist.size();ij++) {
                        String fi=((File) movelist.elementAt(ij)).getName();
                        if (!addmov.contains(fi) && mein.speichermovement(2,new File("movements/"+fi))) {
                            tm.add(mein.tneu);
                            tm.add(mein.rneu);
                            addmov.add(fi);
                            moveneu++;
                            moveneu3++;
                        }
                        progress+=90;
                        progressBar.setValue(progress);
                    }
                    

                    try {
                        FileOutputStream fileout=new FileOutputStream(new File("ini/moveadd.dat"));
                        try (ObjectOutputStream output=new ObjectOutputStream(fileout)) {
                            output.writeObject(addmov);
                        }
                    } catch (IOException ios) {System.out.println("save error");}
                    loadScreen.dispose();
                    if (moveneu>0) {
                        String mestr="Es wurden neue Movements installiert:\n";
                        mestr+="\n  "+moveneu1+" Movement(s) für Paarturniere";
                        if (moveneu1>0) {
                            mestr+=":\n    "+pm.elementAt(0)+" Ti., "+pm.elementAt(1)+" Rd.";
                            for (int ii=1;ii<pm.size()/2;ii++) {
                                if (ii%5==0)
                                    mestr+="\n    ";
                                else
                                    mestr+="; ";
                                mestr+=pm.elementAt(ii*2)+" Ti., "+pm.elementAt(ii*2+1)+" Rd.";
                            }
                        }
                        mestr+="\n  "+moveneu2+" Movement(s) für Individualturniere";
                        if (moveneu2>0) {
                            mestr+=":\n    "+im.elementAt(0)+" Ti., "+im.elementAt(1)+" Rd.";
                            for (int ii=1;ii<im.size()/2;ii++) {
                                if (ii%5==0)
                                    mestr+="\n    ";
                                else
                                    mestr+="; ";
                                mestr+=im.elementAt(ii*2)+" Ti., "+im.elementAt(ii*2+1)+" Rd.";
                            }
                        }
                        mestr+="\n  "+moveneu3+" Movement(s) für Teamturniere";
                        if (moveneu3>0) {
                            mestr+=":\n    "+tm.elementAt(0)+" Ti., "+tm.elementAt(1)+" Rd.";
                            for (int ii=1;ii<tm.size()/2;ii++) {
                                if (ii%5==0)
                                    mestr+="\n    ";
                                else
                                    mestr+="; ";
                                mestr+=tm.elementAt(ii*2)+" Ti., "+tm.elementAt(ii*2+1)+" Rd.";
                            }
                        }
                        JOptionPane.showMessageDialog(null,mestr,"Merlin - Update",JOptionPane.INFORMATION_MESSAGE);
                    }
                    if (firstbuild!=build) {
                        ReinEin rein=new ReinEin();
                        firstbuild=build;
                        rein.firstbuild=firstbuild;
                        rein.rechnername=pcname;
                        try {
                            stprop=new ReinProperties();
                            stprop.speicherProperties(new FileOutputStream(home+"/ini/startfirst.ein"),rein);
                        } catch (FileNotFoundException fe) {}
                    }
                    mein.dispose();
                } catch (HeadlessException he) {}
                moveeinfl = true;
                try {
                    JInternalFrame[]intfram=desktop.getAllFrames();
                    for (int kk=0;kk<intfram.length;kk++) {
                        if (intfram[kk].getClass().getName().equals("TeamTurnierFenster"))
                            ((TurnierFenster)intfram[kk]).buttonstatus();
                        if (intfram[kk].getClass().getName().equals("PaarTurnierFenster"))
                            ((TurnierFenster)intfram[kk]).buttonstatus();
                    }
                    //********** Errorstream umleiten ************************
                    errorfile = new File("error.log");
                    errorstream = new PrintStream(new FileOutputStream(errorfile), true);
                    if (debug)
                        System.setErr(errorstream);
                    //*******************************************************
                } catch (FileNotFoundException e) {}
                
                    s64bit=systemprop.getProperty("java.library.path").contains("x86");
                return moveeinfl;
            }

            public void finished() {}
        };

        if (getupdate)
            geactversion();
//******************************* Info holen
        boolean aktualisieren=false;
        Properties prop;
        try {
            File dirfile=new File("info");
            if (!dirfile.exists())
                dirfile.mkdir();
            File inff;
            inff = new File("info/merlin.info");
            try (FileInputStream infoin = new FileInputStream(inff)) {
                prop=new Properties();
                prop.load(infoin);
            }
            lastinfo=Integer.parseInt(prop.getProperty("info", "-1"));
            aktualisieren=Boolean.parseBoolean(prop.getProperty("reload", "false"));
        } catch (IOException|NumberFormatException infoe) {}

        aktinfo=lastinfo;
        if (!aktualisieren)
            aktinfo=18;
        boolean next;
        do {
            next=false;
            try {
                HttpURLConnection uc2;
                URL u=new URL("http://www.merlin-updates.example/merlin/info/info"+(aktinfo+1)+".txt");
                uc2=(HttpURLConnection) u.openConnection();
                uc2.connect();
                int anser=uc2.getResponseCode();
                if (anser==200) {
                    if (uc2.getURL().getFile().equals("/merlin/info/info"+(aktinfo+1)+".txt")) {
                        InputStream in =uc2.getInputStream();
                        Path path=FileSystems.getDefault().getPath("info", "info"+(aktinfo+1)+".html");
                        Files.copy(in, path, StandardCopyOption.REPLACE_EXISTING);
                        path.toFile().setLastModified(uc2.getLastModified());
                        aktinfo++;
                        next=true;
                    } else
                        next=false;
                } else if (anser==404) {
                    next=false;
                }
                uc2.disconnect();
            } catch (IOException iome) {next=false;}
        } while (next);

        if (!aktualisieren) {
            if (aktinfo<=lastinfo)
                lastinfo=18;
            aktualisieren=true;
        }
        if (aktinfo>lastinfo) {
            int showinfo=lastinfo+1;
            lastinfo=aktinfo;
            try {
                File inff=new File("info/merlin.info");
                try (FileOutputStream infoout=new FileOutputStream(inff)) {
                    prop=new Properties();
                    prop.setProperty("info", ""+lastinfo);
                    prop.setProperty("reload", ""+aktualisieren);
                    prop.store(infoout, "");
                }
            } catch (IOException infoe) {}
            showinfo(showinfo);
        }

        if (saveein) {
            ReadEin rein = new ReadEin();
            rein.readfirst = readfirst;
            rein.warnmeld1 = warnmeld1ein;
            try {
                rprop.speicherProperties(new FileOutputStream(home + "/ini/readfirst.ein"), rein);
            } catch (FileNotFoundException e) {}
        }

        if (!eventordner.isEmpty()) {
            File bosf = new File(eventordner + "/DATA/merlin.info");
            if (bosf.exists()) {
                try (FileInputStream filein = new FileInputStream(bosf)) {
                    DataInputStream in = new DataInputStream(filein);
                    turnierdateih = in.readUTF();
                } catch (IOException e4) {}
            }
            bsaktiv = true;
        }

        if (!turnierdateih.isEmpty()) {
            if (turnierdateih.endsWith("last")) {
                if (!lastturniere.isEmpty()) {
                    turnierdatei = lastturniere.elementAt(0);
                    openTurnierfenster();
                }
            } else {
                turnierdatei = turnierdateih;
                openTurnierfenster();
            }
        }

        if ((new File("C:/BOS")).exists()) {
            fi = new File("C:/BOS/merlin.ini");
            if (!fi.exists()) {
                try (FileOutputStream fileout = new FileOutputStream(fi)) {
                    DataOutputStream out = new DataOutputStream(fileout);
                    out.writeBytes("merlinhome=" + home);
                } catch (IOException e2) {}
            }
        }
    }
}
