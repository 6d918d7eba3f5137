import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.Serializable;
import java.util.Vector;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Internal frame for generating, analysing and printing bridge hands. Menu items without their own
 * listener are routed to actionPerformed by their action command string.
 */
class HandGenerator extends JInternalFrame implements Serializable, ActionListener, Printable, PropertyChangeListener {
JProgressBar pbar;
JTextArea ta;
boolean ende;
JInternalFrame mischeframe;
boolean team;
Vector haende=new Vector();
int kennung;
public int maxbd;
Merlin frame;

PaarDurchgangNeu5 pdhelp;
TeamDurchgangNeu6 tdhelp;

JDesktopPane desk;
JInternalFrame statistikframe2, ddframe;
JPanel statistikpane2;
    
String hgversion="2.0";

int firstbnr=0, showfirstbnr=0;
Vector stiche=new Vector();
boolean boleandd, boleandd2;
JMenuItem ddmenu, zurdnenmenu;

String dddatei;
boolean neumodus, boardmodus;
int bdshift=0;
String aktdatei;

int autodd;  // 0 = keine dd, 1 = alle dd, 2 = dd nur fuer benoetigte Verteilungen
int aktDurchgang;
boolean notautodd=false;

/**
 * The menu builders read team, neumodus, autodd and aktDurchgang only once, so those fields must
 * be set before this runs. Later changes do not update the menus.
 */
private void buildMenus(){
      JMenuBar menuBar = new JMenuBar();
      menuBar.setOpaque(true);
      JMenu datei = buildTurnierMenu();
      JMenu arbeiten = buildArbeitenMenu();
      JMenu ausgaben = buildAusgabenMenu();  
      JMenu optionen = buildOptionenMenu();
      JMenu hilfe = buildHilfeMenu();
      menuBar.add(datei);
      menuBar.add(arbeiten);
      menuBar.add(ausgaben);
      menuBar.add(optionen);
      menuBar.add(hilfe);
      setJMenuBar(menuBar);
  }

protected JMenu buildTurnierMenu(){
  JMenu optionen = new JMenu("Generator");
  JMenuItem exitmenu = new JMenuItem("Handgenerator schliessen");
  exitmenu.addActionListener(this);
  exitmenu.setActionCommand("exit");
  optionen.add(exitmenu);
  return optionen;     
}

protected JMenu buildHilfeMenu(){
  JMenu hilfe = new JMenu("Hilfe");
  //öffnet das Hilfefenster
  JMenuItem openHelp =new JMenuItem("Öffne Hilfefenster zum Handgenerator");
  // Needs frame and its help broker set before the item is used.
  openHelp.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e){frame.mainHB.setCurrentID("extras.hand"); frame.mainHB.setDisplayed(true);}});
  hilfe.add(openHelp);
  JMenuItem aboutmenu = new JMenuItem("Infos zum Handgenerator");
  aboutmenu.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e){showAboutBox();}});
  hilfe.add(aboutmenu);
  return hilfe;
}

public void showAboutBox(){
  String ABOUTMSG = "Merlin Handgenerator\nVersion: "+hgversion+" \n \nProgrammmodul zum Erzeugen und Ausdrucken \nvon zufällig erzeugten Bridge-Händen \n";
  JOptionPane.showMessageDialog(frame, ABOUTMSG, "Merlin-Handgenerator",JOptionPane.INFORMATION_MESSAGE);
} 

protected JMenu buildArbeitenMenu(){
  JMenu optionen = new JMenu("Arbeiten");
  JMenuItem kartenmenu = new JMenuItem("Neu mischen");
  JMenuItem importmenu = new JMenuItem("Verteilungen laden");
  importmenu.addActionListener(this);
  importmenu.setActionCommand("import");

  // The round number is fixed into the label text when the menu is built.
  zurdnenmenu = new JMenuItem("Durchgang "+(aktDurchgang)+": aktuelle Verteilungen zuordnen");
  JMenuItem zuloeschenmenu = new JMenuItem("Durchgang "+(aktDurchgang)+": zugeordnete Verteilungen löschen");
  zurdnenmenu.addActionListener(this);
  zurdnenmenu.setActionCommand("zuordnen");
  zuloeschenmenu.addActionListener(this);
  zuloeschenmenu.setActionCommand("zuordnenl"); 
  JMenuItem ddneumenu = new JMenuItem("Double Dummy Analyse (neu) berechnen");

  kartenmenu.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e){mischeneu();}});
  
  ddneumenu.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e){
      // Earlier trick results are discarded before the new calculation starts.
      stiche.clear();
      mischeframe = new JInternalFrame("Doubel Dummy Berechnung",true, true, true, true);
      JPanel p = new JPanel();
      p.setLayout(new BoxLayout(p,BoxLayout.Y_AXIS));
      JLabel l0 = new JLabel("Double Dummy Analyse berechnen",JLabel.CENTER);
      JPanel p1 = new JPanel();
      p1.add(l0);
      p.add(p1);
      ta = new JTextArea(4,30);
      JScrollPane sc = new JScrollPane(ta);
      sc.setMaximumSize(new Dimension(500,200));
      sc.setSize(700,200);
      p.add(sc);
      
      // The bar runs from 0 to 99, so progress values should stay in that range.
      pbar = new JProgressBar(0, 99);
      pbar.setMaximumSize(new Dimension(500,120));
      pbar.setMinimumSize(new Dimension(400,80));
      pbar.setStringPainted(true);
      pbar.setIndeterminate(false);
      // Reset before the task starts so the new run is not seen as already finished.
      ende = false;
      p.add(pbar);
      mischeframe.setContentPane(p);     
      mischeframe.pack();
      desk.add(mischeframe);
      mischeframe.setVisible(true);
      // Set before execute() so the background task sees the manual trigger from its start.
      notautodd=true;
      Task task = new Task();
      // The listener is registered before execute() so no change event from the task is missed.
      task.addPropertyChangeListener(HandGenerator.this);
      task.execute();
    }});
    // Reshuffling and loading distributions are available only in neumodus.
    if(!neumodus)kartenmenu.setEnabled(false);
    if(!neumodus)importmenu.setEnabled(false); 
    optionen.add(kartenmenu);
    optionen.addSeparator();
    optionen.add(importmenu);
    optionen.addSeparator();
    optionen.add(ddneumenu);
    optionen.addSeparator();
    optionen.add(zurdnenmenu);
    optionen.add(zuloeschenmenu);
    return optionen;     
}


protected JMenu buildAusgabenMenu(){
  JMenu optionen = new JMenu("Ausgaben");
  JMenuItem vertmenu = new JMenuItem("Verteilungen einzeln anzeigen");
  vertmenu.addActionListener(this);
  vertmenu.setActionCommand("boards");
  optionen.add(vertmenu);
  JMenuItem vert2menu = new JMenuItem("alle Verteilungen anzeigen");
  vert2menu.addActionListener(this);
  vert2menu.setActionCommand("allboards");
  optionen.add(vert2menu);
  JMenuItem statmenu = new JMenuItem("Statistik anzeigen");
  statmenu.addActionListener(this);
  statmenu.setActionCommand("statistik");
  JMenuItem statmenu2 = new JMenuItem("Gesamt-Statistik anzeigen"); 
  statmenu2.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e){
    statistikpane2=getstatistikpanel2();
    statistikpane2.setBackground(Color.white);
    statistikpane2.setOpaque(true);
      JScrollPane statistikscroll2 = new JScrollPane();
      statistikscroll2.setViewportView(statistikpane2);
      statistikscroll2.setPreferredSize(new Dimension(600,400));
      statistikframe2 = new JInternalFrame("Statistik",true, true, true, true);
      statistikframe2.getContentPane().add(statistikscroll2);
      statistikframe2.pack();
      // Each click creates a new frame, and closing disposes it.
      statistikframe2.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
      // The int overload takes a position index within the layer, not a layer number.
      desk.add(statistikframe2, 2);
      statistikframe2.setVisible(true);
      }});  
  optionen.add(statmenu); 
  optionen.addSeparator();
  optionen.add(statmenu2);
  optionen.addSeparator(); 
  JMenuItem druckmenu = new JMenuItem("Drucken");
  druckmenu.addActionListener(this);
  druckmenu.setActionCommand("drucke");
  optionen.add(druckmenu); 

  optionen.addSeparator(); 

  JMenuItem exportmenu = new JMenuItem("Verteilungen speichern");
  exportmenu.addActionListener(this);
  exportmenu.setActionCommand("export");
  optionen.add(exportmenu); 
  // The vugraph export item exists only in team mode.
  if (team) {JMenuItem exportlinmenu = new JMenuItem("vugraph.lin erzeugen");
  exportlinmenu.addActionListener(this);
  exportlinmenu.setActionCommand("exportlin");
  optionen.addSeparator();
  optionen.add(exportlinmenu);  }     
  return optionen;     
}


protected JMenu buildOptionenMenu(){
  JMenu optionen = new JMenu("Optionen");
  optionen.setMnemonic(KeyEvent.VK_E);
  JMenu ddoptmenu = new JMenu("Optionen für DoubleDummyAnalyse");  

  // Initial selection follows autodd. A value outside 0–2 leaves no item selected.
  JRadioButtonMenuItem ddoptmenuitem1= new JRadioButtonMenuItem("keine DoubleDummyAnalyse", autodd==0);
  JRadioButtonMenuItem ddoptmenuitem2= new JRadioButtonMenuItem("DoubleDummyAnalyse für alle Verteilungen", autodd==1);
  JRadioButtonMenuItem ddoptmenuitem3= new JRadioButtonMenuItem("DoubleDummyAnalyse nur für \"benötigte\" Verteilungen", autodd==2);  
  ddoptmenu.add(ddoptmenuitem1);
  ddoptmenu.add(ddoptmenuitem2);
  ddoptmenu.add(ddoptmenuitem3);
  // The group keeps exactly one analysis mode selected once any item is chosen.
  ButtonGroup ddgroup=new ButtonGroup();
  ddgroup.add(ddoptmenuitem1);
  ddgroup.add(ddoptmenuitem2);
  ddgroup.add(ddoptmenuitem3);
  optionen.add(ddoptmenu); 
  ddoptmenuitem1.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e){autodd=0;}});
  ddoptmenuitem2.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e){autodd=1;}});
  ddoptmenuitem3.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e){autodd=2;}});
  
  JMenuItem kartenmenu = new JMenuItem("Kartensymbole");
  kartenmenu.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e){setkartensymbole();}});
  JMenuItem repmenu = new JMenuItem("Gesamtstatistik reparieren"); 
  repmenu.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e){repstatistik();}}); 
  JMenuItem erzeugtmenu = new JMenuItem("Erzeugte Kennungen anzeigen");
  erzeugtmenu.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e){showerzeugt();}});
  ddmenu = new JMenuItem("Double Dummy Analyse");
  JMenuItem ddplaymenu = new JMenuItem("Double Dummy Play");
  ddplaymenu.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e){
    // Trick results are passed on only when a calculation has produced some.
    if (stiche.size()>0) {DDPlay tstat = new DDPlay(haende,stiche);  tstat.pack();  desk.add(tstat);tstat.setVisible(true);}
    else {DDPlay tstat = new DDPlay(haende);  tstat.pack();  desk.add(tstat);tstat.setVisible(true);}
  }});  
  ddmenu.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e){
    // The team run is checked before the pair run. The statistics view is used only when boleandd2
    // is false and that run has doubledummy 1; otherwise it falls back to showdd.
    if ((!boleandd2)&&tdhelp!=null&&tdhelp.doubledummy==1) showdd2(tdhelp.statistik);
    else if ((!boleandd2)&&pdhelp!=null&&pdhelp.doubledummy==1) showdd2(pdhelp.statistik); 
    else showdd();  
  }}); 
  
  JMenuItem autosavemenu = new JMenuItem("Automatisches speichern");
  autosavemenu.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e){setautosave();}});    

  JMenuItem autodattypmenu = new JMenuItem("Verteilungen laden: Default Dateityp");
  autodattypmenu.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e){setdefaulttyp();}});     

  optionen.add(kartenmenu); 
  optionen.addSeparator();
  optionen.add(erzeugtmenu);
  optionen.addSeparator();
  optionen.add(ddmenu); 
  optionen.addSeparator();
  optionen.add(ddplaymenu); 
  
  optionen.addSeparator();
  optionen.add(autosavemenu);  
    
  optionen.addSeparator();
  optionen.add(autodattypmenu);  
  
  optionen.addSeparator();
  optionen.add(repmenu); 
  return optionen;     
}

    public void showdd() {
        // With boleandd set, the in-memory trick results are shown. Otherwise the results are read
        // from dddatei, which must then be non-null. If that file does not exist, nothing is
        // shown.
        if (boleandd) {
            Vector statistikv = new Vector();
            // DoubleDummy takes a vector of statistics, so the current tricks are wrapped as its
            // single element.
            statistikv.add(stiche);
            System.out.println("First " + firstbnr + " Max " + maxbd + " BDSHIFT " + bdshift + "SHOW " + showfirstbnr);
            DoubleDummy dd2;
            // The board shift applies only in board mode; otherwise numbering starts unshifted.
            if (boardmodus) dd2 = new DoubleDummy(kennung, frame, statistikv, firstbnr, firstbnr + maxbd, bdshift,  aktdatei);
            else dd2 = new DoubleDummy(kennung, frame, statistikv, firstbnr, firstbnr + maxbd, 0,  aktdatei);
            ddframe = new JInternalFrame("Double Dummy", true, true, true, true); 
            dd2.ddframe = ddframe;
            ddframe.getContentPane().add(new JScrollPane(dd2.inhaltp));
            // The frame is clipped to the desktop size. A preferred 900x700 on an 800x600 desktop
            // becomes 800x600.
            Dimension di = desk.getSize(null);
            Dimension di2 = ddframe.getPreferredSize();
            di2.width = Math.min(di2.width, di.width);
            di2.height = Math.min(di2.height, di.height);
            ddframe.setPreferredSize(di2);
            ddframe.pack();
            ddframe.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
            desk.add(ddframe, 2);
            ddframe.setVisible(true);
        } else if (new File(dddatei).exists()) {
            DoubleDummy dd2 = new DoubleDummy(kennung, frame, dddatei);
            ddframe = new JInternalFrame("Double Dummy", true, true, true, true);
            dd2.ddframe = ddframe;
            ddframe.getContentPane().add(new JScrollPane(dd2.inhaltp));
            Dimension di = desk.getSize(null);
            Dimension di2 = ddframe.getPreferredSize();
            di2.width = Math.min(di2.width, di.width);
            di2.height = Math.min(di2.height, di.height);
            ddframe.setPreferredSize(di2);
            ddframe.pack();
            ddframe.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
            desk.add(ddframe, 2);
            ddframe.setVisible(true);
        }
    }

    public void showdd2(Vector statistikv) {
          Vector bd; Vector bda; Boardzettelanschrift an0;
          System.out.println("DD2 First " + firstbnr +" showfirst "+ showfirstbnr +" MAX " + maxbd + " Shift " + bdshift);
   // In board mode the shift is derived from the first shown board's nord value. For example,
   // firstbnr 0, showfirstbnr 4 and nord 17 give bdshift 17-4-1 = 12. This overwrites the field,
   // so a later showdd in board mode uses it too. pdhelp must be non-null here.
   if (boardmodus) {bd=(Vector)pdhelp.boards.elementAt(firstbnr+showfirstbnr);bda=(Vector)bd.elementAt(0);an0=(Boardzettelanschrift)bda.elementAt(0);bdshift=an0.nord-(firstbnr+showfirstbnr)-1;}
            // The board range is offset by showfirstbnr, unlike showdd, which starts at firstbnr.
            DoubleDummy dd2 = new DoubleDummy(kennung, frame, statistikv, firstbnr+showfirstbnr, firstbnr + maxbd+showfirstbnr, bdshift,  aktdatei);
            ddframe=new JInternalFrame("Double Dummy",true, true, true, true); 
            dd2.ddframe=ddframe; 
            ddframe.getContentPane().add(new JScrollPane(dd2.inhaltp));
            Dimension di=desk.getSize(null); Dimension di2 = ddframe.getPreferredSize(); di2.width=Math.min(di2.width, di.width); di2.height=Math.min(di2.height, di.height); ddframe.setPreferredSize(di2);         
            ddframe.pack();
            ddframe.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
            desk.add(ddframe, 2); 
            ddframe.setVisible(true);        
        
    }

}
