import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.print.Printable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.help.CSH;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.event.InternalFrameEvent;

public class TurnierFenster extends JInternalFrame implements ActionListener,
    Printable{
  Turnier turnier;
  PaarDurchgangNeu6 aktpaardurchgang;
  TeamDurchgangNeu6 aktteamdurchgang;
  Merlin mer;
  int aktKlasse;
  KlasseNeu3 aktklasse;
  int aktDurchgang;
  JDialog dialo;
  ImageIcon rot=new ImageIcon("images/buttonrot.gif");
  ImageIcon gruen=new ImageIcon("images/buttongruen.gif");
  JLabel moveicon=new JLabel(rot);
  JLabel kaempfeicon=new JLabel(rot);
  JLabel ergicon=new JLabel(rot);
  JLabel ergeinzelicon=new JLabel(rot);
  JLabel namenteamicon=new JLabel(rot);
  JLabel namenspielericon=new JLabel(rot);
  JLabel mpicon=new JLabel(rot);
  JLabel spicon=new JLabel(rot);
  JLabel listeicon=new JLabel(rot);
  JLabel cpicon=new JLabel(rot);
  JLabel cpausicon=new JLabel(rot);
  JLabel cpuebericon=new JLabel(rot);
  JLabel serieuebericon=new JLabel(rot);
  JLabel movetext=new JLabel("Movement eingegeben");
  JLabel kaempfetext=new JLabel("Rundeneinteilung berechnet");
  JLabel ergtext=new JLabel("Kampfergebnisse eingegeben");
  JLabel ergeinzeltext=new JLabel("Boardergebnisse eingegeben");
  JLabel namenteamtext=new JLabel("Teamnamen eingegeben");
  String mpstring="Matchpunkte berechnet";
  String impsstring="IMPs berechnet";
  JLabel mptext=new JLabel(mpstring);
  JLabel sptext=new JLabel("Siegpunkte berechnet");
  JLabel cpuebertext=new JLabel("Clubpunkte in Liste übernommern");
  JLabel serieuebertext=new JLabel("Ergebnis in Seriendatei übernommen");
  JLabel klassenbezeichnung=new JLabel("",0);
  JLabel durchganganzeige=new JLabel("",0);
  JLabel turname;
  JLabel turnierid;
  JLabel turnierkat;
  Font f3=new Font("Arial", Font.PLAIN,18);
  JButton durchplus,durchminus,klasseplus,klasseminus,moveeingabe,ergebniseingabe,
      ausgleicheingabe,nameneingabe,ergebnisberechnen,
      cpberechnen,ergebnisausgeben,statistikausgeben,exitbutton,hilfe;
  int art;
  String datumstring;
  SimpleDateFormat formatjahr;
  boolean readbridgemate;
  BridgeMate bm;
  JButton nbut0;
  String turnierkategorie="Clubturnier";

  public String getdat(Date datum, int tage){
    SimpleDateFormat formatter=new SimpleDateFormat("d. MMMM yyyy",
                                                    Locale.GERMANY);
    SimpleDateFormat formattag=new SimpleDateFormat("d",
                                                    Locale.GERMANY);
    SimpleDateFormat formatmonat=new SimpleDateFormat("MMMM",
                                                      Locale.GERMANY);
    String datstr=formatter.format(datum);
    // The turnier's day count decides whether a range is shown, but the range length comes from
    // the tage argument.
    if(turnier.tage > 1){
      Date bistag = null;
      GregorianCalendar calend=new GregorianCalendar();
      calend.setTime(datum);
      // The end day is written as start day plus tage minus 1 and parsed back, so a lenient parse
      // rolls overflow into the next month or year. For example, start day 30 in a 30-day month
      // with tage 3 gives "32. <month> <year>", which parses to day 2 of the following month.
      String lastday = "" + (calend.get(Calendar.DAY_OF_MONTH)+tage-1) +
          ". " +
          formatmonat.format(datum)+" " +
          formatjahr.format(datum);
      try{
        bistag = formatter.parse(lastday);
      }catch(ParseException e){
      }
      GregorianCalendar calend2=new GregorianCalendar();
      calend2.setTime(bistag);
      // Same month gives "d. bis d. MMMM yyyy", same year gives "d. MMMM bis d. MMMM yyyy",
      // otherwise both full dates are joined.
      if(calend.get(Calendar.MONTH)==calend2.get(Calendar.MONTH))
        datstr = formattag.format(datum) + ". bis " +
            formatter.format(bistag);
      else{
        if(calend.get(Calendar.YEAR)==calend2.get(Calendar.YEAR)){
          datstr = formattag.format(datum) + ". " +
              formatmonat.format(datum) + " bis " +
              formatter.format(bistag);
        }
        else
          datstr = datstr + " bis " +
              formatter.format(bistag);
      }
    }
    // Liga events show only the year, which replaces any range built above.
    if(turnier.art.equals("Liga"))
      datstr = formatjahr.format(datum);
    return datstr;
  }


  public void buttonstatus(){// Buttons enabled/disabled setzen
    System.out.println("Buttonstatus");
    // Durchgaenge are numbered from 1, so there is no step back from the first.
    if(aktDurchgang < 2 )
      durchminus.setEnabled(false);
    else
      durchminus.setEnabled(true);
    // At or past the last durchgang the output is the final result, so the tooltip changes to
    // match.
    if(aktDurchgang>=aktklasse.durchgaenge){
      durchplus.setEnabled(false);
      ergebnisausgeben.setToolTipText("Endergebnis ausgeben");
    } else{
      durchplus.setEnabled(true);
      if(art==2||art==3 )
        ergebnisausgeben.setToolTipText("Zwischenstand ausgeben");
      else
        ergebnisausgeben.setToolTipText("Durchgangsergebnis ausgeben");
    }
    if(aktKlasse==turnier.minKlasse)
      klasseminus.setEnabled(false);
    else
      klasseminus.setEnabled(true);
    if(aktKlasse==turnier.maxKlasse)
      klasseplus.setEnabled(false);
    else
      klasseplus.setEnabled(true);

    if(aktpaardurchgang!=null){
      moveeingabe.setEnabled(mer.moveeinfl);
      ergebniseingabe.setEnabled(aktpaardurchgang.movestat);
      ausgleicheingabe.setEnabled(aktpaardurchgang.movestat);
      ergebnisberechnen.setEnabled(aktpaardurchgang.scoreeinstat);
      ergebnisausgeben.setEnabled(aktpaardurchgang.listestat);
      // Club points depend on the last pair durchgang of the class, not the current one, and are
      // never offered for class 0.
      cpberechnen.setEnabled(aktklasse.paardurchgang.lastElement()!=null &&
                             ((PaarDurchgangNeu3)aktklasse.paardurchgang.
                             lastElement()).listestat &&
                             aktKlasse!=0);
      statistikausgeben.setEnabled(aktpaardurchgang.listestat);
      // When both a pair and a team durchgang exist, inputs and scoring are enabled if either is
      // ready, but output and statistics follow only the team list.
      if(aktteamdurchgang!=null){
        ergebniseingabe.setEnabled(
            aktteamdurchgang.movestat||aktpaardurchgang.movestat);
        ausgleicheingabe.setEnabled(
            aktteamdurchgang.movestat||aktpaardurchgang.movestat);
        ergebnisberechnen.setEnabled(
            aktteamdurchgang.scoreeinstat||aktpaardurchgang.scoreeinstat);
        ergebnisausgeben.setEnabled(aktteamdurchgang.listestat);
        cpberechnen.setEnabled(aktklasse.teamdurchgang.lastElement()!=
                               null && ((TeamDurchgangNeu)aktklasse.teamdurchgang.lastElement()).listestat) ;
        statistikausgeben.setEnabled(aktteamdurchgang.listestat);
      }
    } else{
      if(aktteamdurchgang!=null){
        ergebniseingabe.setEnabled(aktteamdurchgang.movestat);
        ausgleicheingabe.setEnabled(aktteamdurchgang.movestat);
        ergebnisberechnen.setEnabled(aktteamdurchgang.scoreeinstat);
        ergebnisausgeben.setEnabled(aktteamdurchgang.listestat);
        // && binds tighter than ||, so this reads (Liga and no durchgaenge) or (last team
        // durchgang exists and its list is done).
        cpberechnen.setEnabled(turnier.art.equals("Liga") &&
                               aktklasse.durchgaenge==0 ||
                               aktklasse.teamdurchgang.lastElement()!= null &&
                               ((TeamDurchgangNeu)aktklasse.teamdurchgang.lastElement()).listestat) ;
        statistikausgeben.setEnabled(aktteamdurchgang.listestat);
      }
    }

    menustatus();

  }

  public void textstatus(){// Fensterinfo (Status) aktualisieren
    // Reset first so the list icon is green only if a pair or team list is finished. The team
    // block runs after the pair block, so the team status overrides the list, club point and
    // series icons when both exist.
    listeicon.setIcon(rot);
    if(aktpaardurchgang!=null){
      moveicon.setEnabled(true);
      movetext.setEnabled(true);
      ergeinzelicon.setEnabled(true);
      ergeinzeltext.setEnabled(true);
      mpicon.setEnabled(true);
      mptext.setEnabled(true);
      System.err.println("CP: "+turnier.cpListe+" :: "+aktklasse.cpueberstat);
      if(turnier.cpListe){
        cpuebericon.setEnabled(true);
        cpuebertext.setEnabled(true);
        if(aktklasse.cpueberstat)
          cpuebericon.setIcon(gruen);
        else
          cpuebericon.setIcon(rot);
      } else{
        cpuebericon.setIcon(rot);
        cpuebericon.setEnabled(false);
        cpuebertext.setEnabled(false);
      }
      if(aktklasse.cpausstat)
        cpausicon.setIcon(gruen);
      else
        cpausicon.setIcon(rot);
      if(aktklasse.serie){
        serieuebericon.setEnabled(true);
        serieuebertext.setEnabled(true);
        if(aktklasse.serieueberstat)
          serieuebericon.setIcon(gruen);
        else
          serieuebericon.setIcon(rot);
      } else{
        serieuebericon.setEnabled(false);
        serieuebertext.setEnabled(false);
      }
      if(aktpaardurchgang.movestat)
        moveicon.setIcon(gruen);
      else
        moveicon.setIcon(rot);
      if(aktpaardurchgang.scoreeinstat)
        ergeinzelicon.setIcon(gruen);
      else
        ergeinzelicon.setIcon(rot);
      if(aktpaardurchgang.listestat){
        // A positive top means matchpoint scoring, otherwise the label reports IMPs.
        if(aktklasse.top>0)
          mptext.setText(mpstring);
        else
          mptext.setText(impsstring);
        mpicon.setIcon(gruen);
        listeicon.setIcon(gruen);
      } else{
        mpicon.setIcon(rot);
        listeicon.setIcon(rot);
      }
    } else{
      moveicon.setEnabled(false);
      movetext.setEnabled(false);
      mpicon.setEnabled(false);
      mptext.setEnabled(false);
      ergeinzelicon.setEnabled(false);
      ergeinzeltext.setEnabled(false);
    }
    if(aktklasse.namenstat)
      namenspielericon.setIcon(gruen);
    else
      namenspielericon.setIcon(rot);
    // Class 0 has no club point status, matching the disabled club point button.
    if(aktKlasse==0){
      cpicon.setEnabled(false);
    } else{
      cpicon.setEnabled(true);
      if(aktklasse.cpstat)
        cpicon.setIcon(gruen);
      else
        cpicon.setIcon(rot);
    }
    if(aktteamdurchgang!=null){
      kaempfeicon.setEnabled(true);
      kaempfetext.setEnabled(true);
      spicon.setEnabled(true);
      sptext.setEnabled(true);
      namenteamicon.setEnabled(true);
      namenteamtext.setEnabled(true);
      ergicon.setEnabled(true);
      ergtext.setEnabled(true);
      if(aktteamdurchgang.movestat)
        kaempfeicon.setIcon(gruen);
      else
        kaempfeicon.setIcon(rot);
      if(aktklasse.dummystat)
        namenteamicon.setIcon(gruen);
      else
        namenteamicon.setIcon(rot);
      if(aktteamdurchgang.scoreeinstat)
        ergicon.setIcon(gruen);
      else
        ergicon.setIcon(rot);
      if(aktteamdurchgang.listestat){
        spicon.setIcon(gruen);
        listeicon.setIcon(gruen);
      } else{
        spicon.setIcon(rot);
        listeicon.setIcon(rot);
      }
      if(turnier.cpListe){
        cpuebericon.setEnabled(true);
        cpuebertext.setEnabled(true);
        if(aktklasse.cpueberstat)
          cpuebericon.setIcon(gruen);
        else
          cpuebericon.setIcon(rot);
      } else{
        cpuebericon.setIcon(rot);
        cpuebericon.setEnabled(false);
        cpuebertext.setEnabled(false);
      }
      if(aktklasse.cpausstat)
        cpausicon.setIcon(gruen);
      else
        cpausicon.setIcon(rot);

      if(aktklasse.serie){
        serieuebericon.setEnabled(true);
        serieuebertext.setEnabled(true);
        if(aktklasse.serieueberstat)
          serieuebericon.setIcon(gruen);
        else
          serieuebericon.setIcon(rot);
      } else{
        serieuebericon.setEnabled(false);
        serieuebertext.setEnabled(false);
      }
    } else{
      kaempfeicon.setEnabled(false);
      kaempfetext.setEnabled(false);
      spicon.setEnabled(false);
      sptext.setEnabled(false);
      namenteamicon.setEnabled(false);
      namenteamtext.setEnabled(false);
      ergicon.setEnabled(false);
      ergtext.setEnabled(false);
    }
  }

  private JPanel getbuttonpane(){
    JPanel butpan=new JPanel();
    butpan.setLayout(new BoxLayout(butpan,BoxLayout.Y_AXIS));
    // Buttons stack top to bottom in the order they are added, and each action command must match
    // a branch in actionPerformed.
    klasseminus=addbut("Kminus", "Eine Klasse \"hoch\"", "klasseminus",
                        butpan);
    klasseplus=addbut("Kplus","Eine Klasse \"runter\"", "klasseplus", butpan);
    butpan.add(Box.createRigidArea(new Dimension(0, 5)));
    durchplus=addbut("Dplus","Durchgang +1", "durchgangplus" , butpan);
    durchminus=addbut("Dminus", "Durchgang -1", "durchgangminus" , butpan);
    butpan.add(Box.createRigidArea(new Dimension(0, 5)));
    moveeingabe=addbut("Wechsel","Movement eingeben", "movement" , butpan);
    nameneingabe=addbut("Kopf","Namen eingeben", "namenein" , butpan);
    // Program version 3 disables movement and name entry here, before any status update runs.
    if(mer.prgversion==3){
      moveeingabe.setEnabled(false);
      nameneingabe.setEnabled(false);
    }
    butpan.add(Box.createRigidArea(new Dimension(0, 3)));
    ergebniseingabe=addbut("Bvor", "Ergebnisse eingeben", "scoresein" , butpan);
    butpan.add(Box.createRigidArea(new Dimension(0, 3)));
    ausgleicheingabe=addbut("Grkarte", "Straf- und Bonuspunkte eingeben",
                             "ausgleichein" , butpan);
    butpan.add(Box.createRigidArea(new Dimension(0, 5)));
    ergebnisberechnen=addbut("Abacus", "Matchpunkte berechnen", "score" ,butpan);
    butpan.add(Box.createRigidArea(new Dimension(0, 5)));
    cpberechnen=addbut("cp", "Clubpunkte berechnen", "getcp" , butpan);
    butpan.add(Box.createRigidArea(new Dimension(0, 5)));
    ergebnisausgeben=addbut("Sieger", "Ergebnisliste ausgeben", "ergebnis",
            butpan);
    butpan.add(Box.createRigidArea(new Dimension(0, 1)));
    statistikausgeben=addbut("Charts", "Privatscores ausgeben", "statistik",
                              butpan);
    butpan.add(Box.createRigidArea(new Dimension(0, 5)));
    exitbutton=addbut("Exit","Turnier speichern und Fenster schließen",
                              "exit", butpan);
    butpan.add(Box.createRigidArea(new Dimension(0,10)));

    hilfe = addbut("help", "Kontext-Sensitive Hilfe aktivieren", "hilfe",
                   butpan);
    hilfe.setMnemonic(KeyEvent.VK_H);
	  CSH.setHelpIDString(hilfe, "aufbau.turnier");
	  hilfe.addActionListener(new CSH.DisplayHelpAfterTracking(
        mer.mainHS, "javax.help.Popup", ""));
    // Each compound border wraps the existing one, so the etched line ends up inside the 5-pixel
    // empty margin.
    butpan.setBorder(BorderFactory.createCompoundBorder(
	      BorderFactory.createEtchedBorder(),
	      butpan.getBorder()));
  	butpan.setBorder(BorderFactory.createCompoundBorder(
	      BorderFactory.createEmptyBorder(5,5,5,5),
	      butpan.getBorder()));

    JPanel butpan2=new JPanel();
    butpan2.setLayout(new BoxLayout(butpan2,BoxLayout.Y_AXIS));
    butpan2.add(Box.createRigidArea(new Dimension(0, 5)));
    butpan2.add(butpan);
    // The glue takes up spare height so the buttons stay at the top.
    butpan2.add(Box.createVerticalGlue());

    return butpan2;
  }

  private JButton addbut(String name, String ttext, String bcommand,
                          JPanel toolBar){//zum Buttons erstellen
    Insets insets0 = new Insets(0, 0, 0, 0);
    // Icons are loaded from images/<name>.gif relative to the working directory.
    JButton b1 = (JButton) toolBar.add(new JButton(
        new ImageIcon("images/"+name+".gif")));
    b1.setToolTipText(ttext);
    b1.setMargin(insets0);
    b1.addActionListener(this);
    b1.setActionCommand(bcommand);
    b1.setFocusPainted(false);
    return b1;
  }

  public void closedialog(){
    dialo.setVisible(false);
    dialo.dispose();
  }

  public void closewindow(){
    // Firing the closing event sends the exit button through the same listeners as closing the
    // frame itself.
    fireInternalFrameEvent(InternalFrameEvent.INTERNAL_FRAME_CLOSING);
  }

    public void actionPerformed(ActionEvent e){
      JButton rb=(JButton)e.getSource();
	// These are separate ifs rather than else-ifs, and each action command matches exactly one
	// branch.
	if(e.getActionCommand().equals("durchgangplus"))
	  dplus();
	if(e.getActionCommand().equals("durchgangminus"))
	  dminus();
	if(e.getActionCommand().equals("klasseplus"))
	  kplus();
	if(e.getActionCommand().equals("klasseminus"))
	  kminus();
	if(e.getActionCommand().equals("movement"))
	  moveein();
  if(e.getActionCommand().equals("exit"))
	  closewindow();
  if(e.getActionCommand().equals("scoresein"))
	  ergein(3);
  if(e.getActionCommand().equals("ausgleichein"))
	  strafein();
  if(e.getActionCommand().equals("namenein"))
	  namenein();
  if(e.getActionCommand().equals("score")){
    // With the BridgeMate link, timermodus 1 clicks the start button before the calculation and
    // timermodus 0 clicks it after.
    if(readbridgemate){
      if(bm.timermodus==1)
        bm.startbutton.doClick();
      rechne(0,aktDurchgang,aktKlasse,0);
      if(bm.timermodus==0)
        bm.startbutton.doClick();
    }
    else
      rechne(0,aktDurchgang,aktKlasse,0);

  }
  if( e.getActionCommand().equals("statistik"))
      statistik();
  if( e.getActionCommand().equals("getcp")){
    // Club points are calculated by a country-specific rule for AT and CH, with the general rule
    // for every other country code.
    switch(mer.country){
      case "AT":
	getcpat();break;
      case "CH":
	getcpch();break;
      default:
	getcp();break;
    }
  }
  if( e.getActionCommand().equals("ergebnis"))
    if((aktDurchgang==aktklasse.durchgaenge)&&
        (art>1||(aktpaardurchgang!=null &&
	   aktpaardurchgang.anzrundengescortmin==
	   aktpaardurchgang.anzrundenmax)))
	    ergebnisaus(2);
    else
     if(art==2||art==3)
      ergebnisaus(1);
    else
      ergebnisaus(0);
    }

    class TurnierFensterFrame extends JInternalFrame{

	TurnierFensterFrame(){
	    // The arguments are title, not resizable, not closable, maximizable and not iconifiable.
	    super ("Turnierstatus",false, false,true,false);

	    Container content = getContentPane();
	    content.setLayout(new BoxLayout(content,BoxLayout.Y_AXIS));
	    setFrameIcon(new ImageIcon("images/status.gif"));

	    content.add(getturniername());
	    content.add(getstatusfenster());
	    // The status methods run only after the content panels have been added.
	    buttonstatus();
	    textstatus();
	}
    }

  public void refreshtitel(){
    if(turnier.art.equals("Liga"))
      setTitle(turnier.name);
    else
      setTitle(turnier.name + " vom " + datumstring);
    // The header is refreshed before the icons and buttons, and Liga titles leave out the date.
    setstatusfensterkopf();
    textstatus();
    buttonstatus();
  }

  public JPanel getturniername(){
    JPanel tnam=new JPanel();
    tnam.setLayout(new BoxLayout(tnam,BoxLayout.Y_AXIS));
    turname=new JLabel(turnier.name + " vom " + datumstring,JLabel.CENTER);
    if(turnier.art.equals("Liga"))
      turname.setText(turnier.name);
    turname.setFont(f3);
    turname.setAlignmentX(Component.CENTER_ALIGNMENT);
    tnam.add(turname);
    turnierkat=new JLabel("("+turnierkategorie+")");
    turnierkat.setAlignmentX(Component.CENTER_ALIGNMENT);
    tnam.add(turnierkat);
    turnierid=new JLabel("");
    if(turnier.turniernr1>0)
      turnierid.setText("TurnierID: "+turnier.turniernr1);
    tnam.add(turnierid);
    turnierid.setFont(f3);
    turnierid.setHorizontalAlignment(SwingConstants.CENTER);
    turnierid.setAlignmentX(Component.CENTER_ALIGNMENT);
    // The class name is shown only when there is more than one class, and the durchgang number
    // only when there is more than one durchgang.
    if(turnier.maxKlasse>turnier.minKlasse)
      klassenbezeichnung.setText(aktklasse.bezeichnung);
    else
      klassenbezeichnung.setText("");
    klassenbezeichnung.setFont(f3);
    klassenbezeichnung.setHorizontalAlignment(SwingConstants.CENTER);
    klassenbezeichnung.setAlignmentX(Component.CENTER_ALIGNMENT);
    tnam.add(klassenbezeichnung);
    if(aktklasse.durchgaenge>1)
      durchganganzeige.setText("Durchgang: "+aktDurchgang);
    else
      durchganganzeige.setText("");
    durchganganzeige.setFont(f3);
    durchganganzeige.setHorizontalAlignment(SwingConstants.CENTER);
    durchganganzeige.setAlignmentX(Component.CENTER_ALIGNMENT);
    tnam.add(durchganganzeige);
    // Three wraps give, from inside out, a 10-pixel margin, a lowered bevel and another 10-pixel
    // margin.
    tnam.setBorder(BorderFactory.createCompoundBorder(
	    BorderFactory.createEmptyBorder(10, 10, 10, 10),
	    tnam.getBorder()));
    tnam.setBorder(BorderFactory.createCompoundBorder(
	   BorderFactory.createBevelBorder(BevelBorder.LOWERED),
	    tnam.getBorder()));
    tnam.setBorder(BorderFactory.createCompoundBorder(
	    BorderFactory.createEmptyBorder(10, 10, 10, 10),
	    tnam.getBorder()));
    tnam.setAlignmentX(Component.CENTER_ALIGNMENT);
    return tnam;
  }

  /**
   * This relabels the header created in getturniername, so it must not run before that method.
   */
  public void setstatusfensterkopf(){
    if(turnier.art.equals("Liga"))
      turname.setText(turnier.name);
    else
      turname.setText(turnier.name + " vom " + datumstring);
    turnierkat.setText("("+turnierkategorie+")");
    if(turnier.maxKlasse>turnier.minKlasse)
      klassenbezeichnung.setText(aktklasse.bezeichnung);
    else
      klassenbezeichnung.setText("");
    if(aktklasse.durchgaenge>1)
      durchganganzeige.setText("Durchgang: "+aktDurchgang);
    else
      durchganganzeige.setText("");
    if(turnier.turniernr1>0)
      turnierid.setText("TurnierID: " +turnier.turniernr1);
    else
      turnierid.setText("");
      nbut0.setText(aktklasse.bezeichnung+"  Dg. "+aktDurchgang);

  }
}// TurnierFenster
