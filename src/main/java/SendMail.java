/*
 * Composes and sends an e-mail from a Swing internal frame through JavaMail, either as a general
 * mailing with no tournament (modus -1) or for one open tournament window, in results mode (modus
 * 0) or tournament-file mode. The constructors gather the default sender settings and load the
 * send history from email/send.mail. For a tournament they also build a sorted list of
 * participants who have e-mail addresses, and the get...pane builders then lay out the form.
 * Checkbox and file-chooser listeners keep filevector, the list of attachment paths, in step with
 * what is selected, while the account and recipient widgets fill the host, credential and
 * recipient fields. Pressing send turns the recipient vectors into address arrays and starts a
 * sendemail thread, which reads those shared fields, sends the message and appends a record of it
 * to the history file.
 */
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.Collator;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * FenstertSendbox zum Versenden des momentanen Turniers per EMAil.
 *
 */
public class SendMail extends JInternalFrame implements FilenameFilter {
  /**
   * SMTP host; first taken from mer's defaults, then replaced by whichever account the sender box
   * selects.
   */
  String host;
  String from;
  /**
   * Read both by the direct transport.connect call and by PopupAuthenticator, so a password typed
   * into the prompt at send time reaches both.
   */
  String username="", password="";
  Container contentpane;
  String user0="Erika", user1="Musterverein",user2="erika@maker.example",user3="erika@maker.example";
  /**
   * Whether the server wants authentication; it also decides whether send asks for a missing
   * password and whether connect gets credentials.
   */
  boolean spaaus1;
  /**
   * Connection security taken from the account: 0 is plain SMTP, 1 enables STARTTLS and 2 enables
   * SSL. Any non-zero value also pins the TLS protocol version.
   */
  int sicherheit=0;
  /**
   * SMTP port from the account; 0 or less leaves it out of the properties, so JavaMail's default
   * port applies.
   */
  int port; 
  TurnierFenster parent;
  Turnier turnier;
  Merlin mer;
  /**
   * Paths of the files to attach, in attachment order. Listeners add a path on check and remove it
   * on uncheck; Vector.remove(Object) drops only the first equal path and does nothing if the path
   * is absent.
   */
  Vector filevector;
  boolean team;
  /**
   * Address strings built by the send button from empfaengervec and read later by the sendemail
   * thread.
   */
  String to[], cc[], bcc[];
  JComboBox empfaengerbox0, empfaengerbox1, empfaengerbox2;
  /**
   * Recipient lists, index 0 for TO, 1 for CC and 2 for BCC. An entry is either a 3-element array
   * {first name, last name, address} or a 2-element array whose slot 1 holds a Vector of such
   * person arrays.
   */
  Vector empfaengervec[];
  JTextArea ta;
  /**
   * -1 for the general mailing, 0 for tournament results; any other value makes the tournament
   * file the attachment.
   */
  int modus;
  String betreff="";
  /**
   * Send history: one 9-element array per message sent successfully, stored as a serialized
   * Vector.
   */
  Vector gesendet;
  String knamen;
  /**
   * Name fragment matched by this class's own accept; the export checkbox sets it to the
   * tournament date prefix.
   */
  String auswahl;
  /**
   * Slot 0 holds a label, slot 1 a Vector of {first name, surname, address, address-list index}
   * arrays kept sorted by surname and then first name.
   */
  Object[] teilnehmer;
  /**
   * Cleared when no sending account exists, so the account-derived fields keep the defaults from
   * mer.
   */
  boolean mailanzeigeok=true;
/**
 * Konstruktor für Massenversand
 */  
  SendMail(Merlin me) {
    super("E-Mail Versand", true, true, true, true);
    modus=-1;
    parent=null;
    turnier=null;
    mer=me;
    teilnehmer=new Object[2];
    teilnehmer[1]=new Vector();
    teilnehmer[0]="Turnierteilnehmer";
    // PRIMARY strength compares base letters only, so case and accent differences do not affect
    // the ordering.
    Collator gerCollator = Collator.getInstance(Locale.GERMANY);
    gerCollator.setStrength(Collator.PRIMARY);
    AdressListe adrlst=new AdressListe(mer);
    Vector adrnamen=adrlst.namen;
    String betreffh="";
    filevector=new Vector();
    host=mer.host2;
    from=mer.user0+" <"+mer.user2+">";
    username=mer.username1;
    password=mer.password2;
    spaaus1=mer.spaaus1;
    gesendet=new Vector();
    // Any failure while reading, whether the file is missing or holds an unexpected type, leaves
    // an empty history, so the first successful send creates the file.
    try (FileInputStream iofile=new FileInputStream(mer.home+"/email/send.mail")) {
      ObjectInputStream in=new ObjectInputStream(iofile);
      gesendet=(Vector)in.readObject();
      in.close();
    }
    catch(Exception e) {
      gesendet=new Vector();
    }  
    // Only the array is created here; getAnzeigepane fills its three vectors, so the panes must be
    // built after this line.
    empfaengervec=new Vector[3];
    contentpane=getContentPane();
    mer.mainHB.enableHelpKey(contentpane, "tur.email", null);
    contentpane.setLayout(new BoxLayout(contentpane, BoxLayout.Y_AXIS));
    // The three panes stack top to bottom: title, form, buttons.
    contentpane.add(getTitelpane());
    contentpane.add(getAnzeigepane());
    contentpane.add(getButtonpane());
  }

/**
* Konstruktor für Versand zum angegebenen Turnier
*/  
  SendMail(Object parentWindow, int mode) {
    super("E-Mail Versand", true, true, true, true);
    modus=mode;
    parent=(TurnierFenster)parentWindow;
    turnier=parent.turnier;
    mer=parent.mer;
    teilnehmer=new Object[2];
    teilnehmer[1]=new Vector();
    teilnehmer[0]="Turnierteilnehmer";
    Collator gerCollator = Collator.getInstance(Locale.GERMANY);
    gerCollator.setStrength(Collator.PRIMARY);
    AdressListe adrlst=null;
    // When a names file named after the tournament's date string exists under namen/, that list is
    // used and recorded in mer.namendatei; otherwise the default address list is loaded.
    String namdat=turnier.datumstring;
    if(namdat.length()>0 && new File("namen/"+namdat).exists()) {
      mer.namendatei=namdat;
      adrlst=new AdressListe(mer, namdat);
    }
    else {
      adrlst=new AdressListe(mer);
    }
    Vector adrnamen=adrlst.namen;
    // The test compares the exact runtime class name, so a subclass of the team window takes the
    // pair branch.
    if(parent.getClass().getName().equals("TeamTurnierFenster")) {
      team=true;
      // Classes are stored from position 0 in parent.klasse, so the index runs over
      // maxKlasse-minKlasse+1 entries.
      for(int klassenIndex = 0; klassenIndex<=turnier.maxKlasse-turnier.minKlasse; klassenIndex++) {
              System.out.println("Klasse:" + klassenIndex);
              KlasseNeu3 kln = parent.klasse.elementAt(klassenIndex);
              // For team tournaments only the first group vector of a class is read.
              if (kln.namen.size() > 0) {
                  Vector k2vec = (Vector) kln.namen.elementAt(0);
                  for (int gruppenIndex = 0; gruppenIndex < k2vec.size(); gruppenIndex++) {
                      Vector k3vec = (Vector) k2vec.elementAt(gruppenIndex);
                      // Element 0 of the group vector is skipped; teams start at 1.
                      for (int teamIndex = 1; teamIndex < k3vec.size(); teamIndex++) {
                          TeamListe nl = (TeamListe) k3vec.elementAt(teamIndex);
                          // Up to eight player slots per team are scanned.
                          for (int spielerIndex = 0; spielerIndex < 8; spielerIndex++) {
                              // A player index divided by 100 picks the slot in adrlst.indexes.
                              // For example, index 1234 uses slot 12, and that slot holds the
                              // position in adrnamen. Slots outside either range are skipped.
                              if (nl.index[spielerIndex] > 0 && nl.index[spielerIndex] / 100 < adrlst.indexes.length) {
                                  if (adrlst.indexes[nl.index[spielerIndex] / 100] < adrnamen.size() && adrlst.indexes[nl.index[spielerIndex] / 100] >= 0) {
                                      Adressenneu n = (Adressenneu) adrnamen.elementAt(adrlst.indexes[nl.index[spielerIndex] / 100]);
                                      System.out.println("NAme: " + nl.spielername[spielerIndex] + " Liste: " + n.name);
                                      // Only people whose first e-mail field is non-empty enter
                                      // the participant list.
                                      if (n.email[0].length() > 0) {
                                          Object[] eintrag = new Object[4];
                                          eintrag[0] = n.vorname;
                                          eintrag[1] = n.name;
                                          eintrag[2] = n.email[0];
                                          eintrag[3] = new Integer(n.index);
                                          // Insertion sort: j walks forward while the existing
                                          // entry is smaller by surname, or has an equal surname
                                          // and a smaller first name. For example, with [Bauer
                                          // Anna, Meyer Karl], Meyer Jan stops at j=1 and is
                                          // inserted before Meyer Karl. Equal names are kept as
                                          // duplicates.
                                          int j = 0;
                                          if (j < ((Vector) teilnehmer[1]).size()) {
                                              Object[] vorhanden = (Object[]) ((Vector) teilnehmer[1]).elementAt(j);
                                              while (j < ((Vector) teilnehmer[1]).size() && (gerCollator.compare(vorhanden[1], eintrag[1]) < 0 || gerCollator.compare(vorhanden[1], eintrag[1]) == 0 && gerCollator.compare(vorhanden[0], eintrag[0]) < 0)) {
                                                  j++;
                                                  if (j < ((Vector) teilnehmer[1]).size()) {
                                                      vorhanden = (Object[]) ((Vector) teilnehmer[1]).elementAt(j);
                                                  }
                                              }
                                              if (j < ((Vector) teilnehmer[1]).size()) {
                                                  ((Vector) teilnehmer[1]).add(j, eintrag);
                                              } else {
                                                  ((Vector) teilnehmer[1]).add(eintrag);
                                              }
                                          } else {
                                              ((Vector) teilnehmer[1]).add(eintrag);
                                          }
                                      }
                                  }
                              }
                          }
                      }
                  }
              }
          }
    }
    else {
      if(turnier!=null) {
        team=false;
        // In pair tournaments every group of every class is scanned, again skipping element 0 of
        // each group vector.
        for (int klassenIndex=0; klassenIndex<=turnier.maxKlasse-turnier.minKlasse; klassenIndex++) { // Über alle Klassen
          KlasseNeu3 kln=parent.klasse.elementAt(klassenIndex);
          for( int gruppenIndex = 0; gruppenIndex < kln.namen.size(); gruppenIndex++) {  // Über alle Gruppen
            Vector k3vec=(Vector)kln.namen.elementAt(gruppenIndex); // Namen Vektor der Gruppe
            for(int teamIndex=1; teamIndex<k3vec.size(); teamIndex++) {
              NameListe nl=(NameListe)k3vec.elementAt(teamIndex);
              // Pair entries carry three player slots; the index mapping and the sorted insertion
              // match the team branch.
              for(int spielerIndex=0; spielerIndex<3; spielerIndex++) {
                if(nl.index[spielerIndex]>0 && nl.index[spielerIndex]/100<adrlst.indexes.length) { // Namenindex gefunden
                  if(adrlst.indexes[nl.index[spielerIndex]/100]>=0 && adrlst.indexes[nl.index[spielerIndex]/100]<adrnamen.size()) { // in Liste gefunden
                    Adressenneu n=(Adressenneu) adrnamen.elementAt(adrlst.indexes[nl.index[spielerIndex]/100]);
                    if(n.email[0].length()>0) {
                      Object eintrag[]=new Object[4];
                      eintrag[0]=n.vorname;
                      eintrag[1]=n.name;
                      eintrag[2]=n.email[0];
                      eintrag[3]=new Integer(n.index);
                      int j=0;
                      if(j<((Vector)teilnehmer[1]).size()) {
                        Object vorhanden[]=(Object[]) ((Vector)teilnehmer[1]).elementAt(j);
                        while(j<((Vector)teilnehmer[1]).size() && (gerCollator.compare(vorhanden[1], eintrag[1])<0 || (gerCollator.compare(vorhanden[1], eintrag[1])==0 && gerCollator.compare(vorhanden[0], eintrag[0])<0)) ) {
                          j++;
                          if(j<((Vector)teilnehmer[1]).size()) {
                            vorhanden=(Object[]) ((Vector)teilnehmer[1]).elementAt(j);
                          }
                        }
                        if(j<((Vector)teilnehmer[1]).size()) {
                          ((Vector)teilnehmer[1]).add(j,eintrag);
                        }
                        else {
                          ((Vector)teilnehmer[1]).add(eintrag);
                        }
                      }
                      else {
                        ((Vector)teilnehmer[1]).add(eintrag);
                      }
                    }
                  }
                }
              }    
            }
          }
        }
      }
    }
    // Liga and Pokal tournaments use the bare name as the subject base, with no date.
    String betreffh=turnier.name+" vom "+parent.datumstring;
    if(turnier.art.equals("Liga") || turnier.art.equals("Pokal")) betreffh=turnier.name;
    filevector=new Vector();
    // In any mode other than 0, the tournament file and one file per class are attached. For
    // example, minKlasse 1 and maxKlasse 3 give dateiname plus dateiname_k_1 to dateiname_k_3.
    if(modus==0) betreff="Ergebnisse: "+betreffh;
    else {
      betreff=betreffh+" (Turnierdatei)";
      filevector.add(parent.dateiname);
      for(int i=turnier.minKlasse; i<=turnier.maxKlasse; i++) {
        filevector.add(parent.dateiname+"_k_"+i);
      }
      // Unsaved changes are written first, so the attached files match the open tournament.
      if(parent.dirtyturnier) parent.speicherturnier();
    }
    host=mer.host2;
    from=mer.user0+" <"+mer.user2+">";
    username=mer.username1;
    password=mer.password2;
    spaaus1=mer.spaaus1;
    gesendet=new Vector();
    // The history is loaded the same way as in the general-mailing constructor.
    try (FileInputStream iofile=new FileInputStream(mer.home+"/email/send.mail")) {
      ObjectInputStream in=new ObjectInputStream(iofile);
      gesendet=(Vector)in.readObject();
      in.close();
    }
    catch(Exception e) {
      gesendet=new Vector();
    }  
    empfaengervec=new Vector[3];
    contentpane=getContentPane();
    parent.mer.mainHB.enableHelpKey(contentpane, "tur.email", null);
    // Here the three panes go into a scroll pane, unlike the general mailing, which adds them
    // directly to the content pane.
    JPanel cp=new JPanel();
    cp.setLayout(new BoxLayout(cp, BoxLayout.Y_AXIS));
    cp.add(getTitelpane());
    cp.add(getAnzeigepane());
    cp.add(getButtonpane());
    contentpane.add(new JScrollPane(cp));
  }
/**
* GridBag-Hilfsroutine
*/
  public JComponent addgrid(JComponent com, GridBagConstraints c, GridBagLayout g) {
    // setConstraints stores a copy of c, so callers can keep changing and reusing one constraints
    // object between components. The component is returned so it can be added in the same
    // expression.
    g.setConstraints(com, c);
    return com;
  }
/**
 * Panel zur Auswahl des Inhalts
 */
  public JPanel getAnzeigepane() {
    // The date part of every generated file name is a two-digit year, month and day separated by
    // underscores.
    final SimpleDateFormat formatter = new SimpleDateFormat("yy_MM_dd");
    final String direct=mer.homepageordner+"/";  // Homepage-Verzeichnis
    final String direct2=mer.home+mer.ergebnisordner+"/"; // Verzeichnis der Rundschreiben
    String linkstr2="hand_";
    
    // p is the outer form grid; p1 collects the attachment choices and sits in its column 0.
    JPanel p=new JPanel();
    GridBagLayout gridbag0=new GridBagLayout();
    GridBagConstraints c0=new GridBagConstraints();
    p.setLayout(gridbag0);

    JPanel p1=new JPanel();
    GridBagLayout gridbag=new GridBagLayout();
    GridBagConstraints c=new GridBagConstraints();
    p1.setLayout(gridbag);

    if(modus==0) {  // Ergebnisse
      // The homepage files use the lower-cased extension. For example, extension TUR gives the
      // prefix <date>_tur.
      final String tdat=formatter.format(turnier.datum)+"_"+parent.extension.toLowerCase();
      // The circulars (Rundschreiben) are saved under the extension as it stands, e.g. _TUR.html.
      final String rdat=formatter.format(turnier.datum)+"_"+parent.extension;
      // The participant list can only be ticked when its single-file version exists.
      JCheckBox tl=new JCheckBox("Teilnehmerliste", (new File(direct+tdat+"_teil.html")).exists());
      tl.setEnabled(new File(direct+tdat+"_teil.html").exists());
      // a preselected box attaches its file from the start, like the result list below
      if(tl.isSelected()) filevector.add(direct+tdat+"_teil.html");
      // With one class the listener toggles the single file. Otherwise it toggles _teil_k1 to
      // _teil_k<maxKlasse>, counting from 1 rather than from minKlasse.
      tl.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          JCheckBox cb=(JCheckBox)e.getSource();
          if(turnier.maxKlasse==1) {
            if(cb.isSelected()) filevector.add(direct+tdat+"_teil.html");
            else filevector.remove(direct+tdat+"_teil.html");
          }
          else {
            for(int i=1; i<=turnier.maxKlasse; i++) {
              if(cb.isSelected()) filevector.add(direct+tdat+"_teil_k"+i+".html");
              else filevector.remove(direct+tdat+"_teil_k"+i+".html");
            }
          }        
        }  
      });
      c.gridx=0;
      c.gridy=0;
      c.anchor=GridBagConstraints.WEST;
      c.fill=GridBagConstraints.NONE;
      p1.add(addgrid(tl, c, gridbag));
      if(team) { // Ergebnisse für Team-Turniere
        // Preselected only when parent.saverund is set and the circular already exists.
        JCheckBox el=new JCheckBox("Ergebnisliste (Rundschreiben)", parent.saverund && (new File(direct2+rdat+".html")).exists());
        el.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            JCheckBox cb=(JCheckBox)e.getSource();
            if(cb.isSelected()) {
              // When the circular is missing, the parent is asked to produce it, and the file is
              // checked again. If it still does not exist, the box is unticked, so no path is
              // recorded.
              if(!new File(direct2+rdat+".html").exists()) ((TeamTurnierFenster)parent).getrund(2);   
              if(new File(direct2+rdat+".html").exists()) filevector.add(direct2+rdat+".html");  
              else cb.setSelected(false);  
            } 
            else filevector.remove(direct2+rdat+".html");   
          }  
        });
        // With saverund set and the circular at hand, it is attached from the start, matching the
        // preset checkbox.
        if(parent.saverund && new File(direct2+rdat+".html").exists()) filevector.add(direct2+rdat+".html");
        // Preselected only when saverund is off. By default, therefore, either the circular or the
        // homepage result list is attached, not both.
        JCheckBox el2=new JCheckBox("Ergebnisliste (Homepage)", (new File(direct+tdat+"_erg.html").exists()) && !parent.saverund);
        el2.setEnabled((new File(direct+tdat+"_erg.html").exists()));
        if((new File(direct+tdat+"_erg.html").exists()) && !parent.saverund) filevector.add(direct+tdat+"_erg.html");   
        el2.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            JCheckBox cb=(JCheckBox)e.getSource();
            if(cb.isSelected()) filevector.add(direct+tdat+"_erg.html");  
            else filevector.remove(direct+tdat+"_erg.html");   
          }  
        });
        // Each existing per-run result file is attached immediately, and savedat records whether
        // any exists, which both ticks and enables the box.
        boolean savedat=false;
        for(int j=turnier.minKlasse; j<=turnier.maxKlasse; j++) {
          KlasseNeu akl=parent.klasse.elementAt(j-turnier.minKlasse);
          for(int i=0; i<akl.durchgaenge; i++) {
            // Names gain _k<class> only with more than one class and _d<run> only with more than
            // one run. For example, class 2 with three runs gives <prefix>_ein_k2_d1 to _d3.
            String filestr=tdat+"_ein";
            if(turnier.maxKlasse>1) filestr+="_k"+j;
            if(akl.durchgaenge>1) filestr+="_d"+(i+1);
            if((new File(direct+filestr+".html")).exists()) { savedat=true; filevector.add(direct+filestr+".html"); }
          }
        }
        JCheckBox kal=new JCheckBox("Kampfergebnisse", savedat);
        kal.setEnabled(savedat);
        // Unticking removes every name in the same pattern; ticking re-adds only those files that
        // exist.
        kal.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            JCheckBox cb=(JCheckBox)e.getSource();
            for(int j=turnier.minKlasse; j<=turnier.maxKlasse; j++) {
              KlasseNeu akl=parent.klasse.elementAt(j-turnier.minKlasse);
              for(int i=0; i<akl.durchgaenge; i++) {
                String filestr=tdat+"_ein";
                if(turnier.maxKlasse>1) filestr+="_k"+j;
                if(akl.durchgaenge>1) filestr+="_d"+(i+1);
                if(cb.isSelected() && (new File(direct+filestr+".html")).exists()) filevector.add(direct+filestr+".html");
                else filevector.remove(direct+filestr+".html");
              }
            }
          }  
        });
        JCheckBox butl=new JCheckBox("Butlerwertung", false);
        butl.setEnabled(parent.savehomepage[3]);
        butl.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            JCheckBox cb=(JCheckBox)e.getSource();
            String filestr=tdat+"_but";
            // With a single class, the file names have no class part, and that class is read at
            // position 1-minKlasse.
            if(turnier.maxKlasse==1) {
              KlasseNeu akl=parent.klasse.elementAt(1-turnier.minKlasse);
              if(akl.durchgaenge==1) {
                if(cb.isSelected() && (new File(direct+filestr+".html")).exists()) filevector.add(direct+filestr+".html");
                else filevector.remove(direct+filestr+".html");
              }
              else {
                for(int i=0; i<akl.durchgaenge; i++) {
                  if(cb.isSelected() && (new File(direct+filestr+"_d"+(i+1)+".html")).exists()) filevector.add(direct+filestr+"_d"+(i+1)+".html");
                  else filevector.remove(direct+filestr+"_d"+(i+1)+".html");
                }
              }
            }
            else {
              for(int j=turnier.minKlasse; j<=turnier.maxKlasse; j++) {
                KlasseNeu akl=parent.klasse.elementAt(j-turnier.minKlasse);
                // With several classes, each class gets _but_k<class>, plus _d<run> when it has
                // more than one run.
                filestr=tdat+"_but_k"+j;
                if(akl.durchgaenge==1) {
                  if(cb.isSelected() && (new File(direct+filestr+".html")).exists()) filevector.add(direct+filestr+".html");
                  else filevector.remove(direct+filestr+".html");
                }
                else {
                  for(int i=0; i<akl.durchgaenge; i++) {
                    if(cb.isSelected() && (new File(direct+filestr+"_d"+(i+1)+".html")).exists()) filevector.add(direct+filestr+"_d"+(i+1)+".html");
                    else filevector.remove(direct+filestr+"_d"+(i+1)+".html");
                  }
                }
              }
            }  
          }  
        });
        JCheckBox bdl=new JCheckBox("Teamzettel", false);
        bdl.setEnabled(parent.savehomepage[4]);
        bdl.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            JCheckBox cb=(JCheckBox)e.getSource();
            String filestr;
            for(int j=turnier.minKlasse; j<=turnier.maxKlasse; j++) { // Über alle Klassen
              KlasseNeu akl=parent.klasse.elementAt(j-turnier.minKlasse);
              for(int i=0; i<akl.durchgaenge; i++) { // Über alle Durchgänge
                // Team sheets always carry class and run parts plus the team number, for example
                // <prefix>_te_k1_d2_t7.html, one per team in the class's first group vector.
                filestr=tdat+"_te";
                filestr+="_k"+j;
                filestr+="_d"+(i+1);
                for(int tn0=0; tn0<((Vector)akl.namen.elementAt(0)).size(); tn0++) {
                  Vector hv=(Vector)((Vector)akl.namen.elementAt(0)).elementAt(tn0);
                  for(int tn=0; tn<hv.size(); tn++) {
                    TeamListeNeu2 tl=(TeamListeNeu2) hv.elementAt(tn);
                    String filestr2=filestr+"_t"+tl.teamnummer+".html";
                    if(cb.isSelected() && (new File(direct+filestr2)).exists()) filevector.add(direct+filestr2);
                    else filevector.remove(direct+filestr2);
                  }
                }
              }
            }  
          }  
        });
        c.gridy=1;
        p1.add(addgrid(el, c, gridbag));
        c.gridy=2;
        p1.add(addgrid(el2, c, gridbag));
        c.gridy=3;
        p1.add(addgrid(kal, c, gridbag));
        c.gridy=4;
        p1.add(addgrid(butl, c, gridbag));
        c.gridy=5;
        p1.add(addgrid(bdl, c, gridbag));
      }
      else { // Ergebnisse für Paar-Turniere
        // The pair branch mirrors the team one, but the circular is produced through
        // PaarTurnierFenster.getrund.
        JCheckBox el=new JCheckBox("Ergebnisliste (Rundschreiben)", parent.saverund && (new File(direct2+rdat+".html").exists()));
        el.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            JCheckBox cb=(JCheckBox)e.getSource();
            if(cb.isSelected()) {
              if(!new File(direct2+rdat+".html").exists()) ((PaarTurnierFenster)parent).getrund(2);   
              if(new File(direct2+rdat+".html").exists()) filevector.add(direct2+rdat+".html");  
              else cb.setSelected(false);  
            } 
            else filevector.remove(direct2+rdat+".html");   
          }  
        });
        if(parent.saverund && new File(direct2+rdat+".html").exists()) filevector.add(direct2+rdat+".html");
        // Unlike the team case, the homepage result list is preselected whenever it exists,
        // regardless of saverund.
        JCheckBox el2=new JCheckBox("Ergebnisliste (Homepage)", new File(direct+tdat+"_erg.html").exists());
        el2.setEnabled(new File(direct+tdat+"_erg.html").exists());
        if((new File(direct+tdat+"_erg.html").exists())) filevector.add(direct+tdat+"_erg.html");  
        el2.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            JCheckBox cb=(JCheckBox)e.getSource();
            if(cb.isSelected()) {
              filevector.add(direct+tdat+"_erg.html");  
            }
            else filevector.remove(direct+tdat+"_erg.html");   
          }  
        });
        JCheckBox bdl=new JCheckBox("Boardzettel", false);
        bdl.setEnabled(parent.savehomepage[2]);
        bdl.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            JCheckBox cb=(JCheckBox)e.getSource();
            // Board sheets follow the same naming as the Butler files under _bdz, but the listener
            // adds them without checking that the files exist.
            if(turnier.maxKlasse==1) {
              KlasseNeu akl=parent.klasse.elementAt(1-turnier.minKlasse);
              if(akl.durchgaenge==1) {
                if(cb.isSelected()) filevector.add(direct+tdat+"_bdz.html");
                else filevector.remove(direct+tdat+"_bdz.html");
              }
              else {
                for(int i=0; i<akl.durchgaenge; i++) {
                  if(cb.isSelected()) filevector.add(direct+tdat+"_bdz_d"+(i+1)+".html");
                  else filevector.remove(direct+tdat+"_bdz_d"+(i+1)+".html");
                }
              }
            }
            else {
              for(int j=turnier.minKlasse; j<=turnier.maxKlasse; j++) {
                KlasseNeu akl=parent.klasse.elementAt(j-turnier.minKlasse);
                if(akl.durchgaenge==1) {
                  if(cb.isSelected()) filevector.add(direct+tdat+"_bdz_k"+j+".html");
                  else filevector.remove(direct+tdat+"_bdz_k"+j+".html");
                }
                else {
                  for(int i=0; i<akl.durchgaenge; i++) {
                    if(cb.isSelected()) filevector.add(direct+tdat+"_bdz_k"+j+"_d"+(i+1)+".html");
                    else filevector.remove(direct+tdat+"_bdz_k"+j+"_d"+(i+1)+".html");
                  }
                }
              }
            }
          }  
        });
        JCheckBox privl=new JCheckBox("Privatscores", false);
        privl.setEnabled(parent.savehomepage[3]);
        privl.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            JCheckBox cb=(JCheckBox)e.getSource();
            // Private scores use _priv with the same class and run suffix rules; only existing
            // files are added.
            if(turnier.maxKlasse==1) {
              KlasseNeu akl=parent.klasse.elementAt(1-turnier.minKlasse);
              if(akl.durchgaenge==1) {
                if(cb.isSelected() && (new File(direct+tdat+"_priv.html")).exists()) filevector.add(direct+tdat+"_priv.html");
                else filevector.remove(direct+tdat+"_priv.html");
              }
              else {
                for(int i=0; i<akl.durchgaenge; i++) {
                  if(cb.isSelected() && (new File(direct+tdat+"_priv_d"+(i+1)+".html")).exists()) filevector.add(direct+tdat+"_priv_d"+(i+1)+".html");
                  else filevector.remove(direct+tdat+"_priv_d"+(i+1)+".html");
                }
              }
            }
            else {
              for(int j=turnier.minKlasse; j<=turnier.maxKlasse; j++) {
                KlasseNeu akl=parent.klasse.elementAt(j-turnier.minKlasse);
                if(akl.durchgaenge==1) {
                  if(cb.isSelected() && (new File(direct+tdat+"_priv_k"+j+".html")).exists()) filevector.add(direct+tdat+"_priv_k"+j+".html");
                  else filevector.remove(direct+tdat+"_priv_k"+j+".html");
                }
                else {
                  for(int i=0; i<akl.durchgaenge; i++) {
                    if(cb.isSelected() && (new File(direct+tdat+"_priv_k"+j+"_d"+(i+1)+".html")).exists()) filevector.add(direct+tdat+"_priv_k"+j+"_d"+(i+1)+".html");
                    else filevector.remove(direct+tdat+"_priv_k"+j+"_d"+(i+1)+".html");
                  }
                }
              }
            }
          }  
        });
        c.gridy=1;
        p1.add(addgrid(el, c, gridbag));
        c.gridy=2;
        p1.add(addgrid(el2, c, gridbag));
        c.gridy=3;
        p1.add(addgrid(bdl, c, gridbag));
        c.gridy=4;
        p1.add(addgrid(privl, c, gridbag));
      }
      // Distributions sit at row 6 for both tournament kinds, leaving a gap after the pair rows.
      JCheckBox vertl=new JCheckBox("Verteilungen", false);
      vertl.setEnabled(parent.savehomepage[5]);
      vertl.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          JCheckBox cb=(JCheckBox)e.getSource();
          for(int j=turnier.minKlasse; j<=turnier.maxKlasse; j++) {
            Klasse akl=parent.klasse.elementAt(j-turnier.minKlasse);
            for(int i=0; i<akl.durchgaenge; i++) {
              if(team) {
                // Team files use _verteilungen and pair files _vert, always with class and run
                // parts. The contains checks keep a path from being added twice or removed when
                // absent.
                if(cb.isSelected() && (new File(direct+tdat+"_verteilungen_k"+j+"_d"+(i+1)+".html")).exists()) { 
                  if(!filevector.contains(direct+tdat+"_verteilungen_k"+j+"_d"+(i+1)+".html"))  filevector.add(direct+tdat+"_verteilungen_k"+j+"_d"+(i+1)+".html");
                  }
                else if(filevector.contains(direct+tdat+"_verteilungen_k"+j+"_d"+(i+1)+".html")) filevector.remove(direct+tdat+"_verteilungen_k"+j+"_d"+(i+1)+".html");
              }
              else {
                if(cb.isSelected() && (new File(direct+tdat+"_vert_k"+j+"_d"+(i+1)+".html")).exists()) { 
                  if(!filevector.contains(direct+tdat+"_vert_k"+j+"_d"+(i+1)+".html"))  filevector.add(direct+tdat+"_vert_k"+j+"_d"+(i+1)+".html");
                  }
                else if(filevector.contains(direct+tdat+"_vert_k"+j+"_d"+(i+1)+".html")) filevector.remove(direct+tdat+"_vert_k"+j+"_d"+(i+1)+".html");
              }
            }
          }
        }  
      });
      c.gridy=6;
      p1.add(addgrid(vertl, c, gridbag));
      JCheckBox expl=new JCheckBox("\"Exportierte\" Dateien", false);
      expl.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          JCheckBox cb=(JCheckBox)e.getSource();
          // Every file in the home export folder whose name contains the date prefix is taken.
          // list returns null when the folder is missing or unreadable, and nothing changes then.
          String path=mer.home+"/export/";
          File pathfile=new File(path);
          NamenFilter nf=new NamenFilter(path, tdat);
          auswahl=tdat;
          String[] dats=pathfile.list(nf);
          if(dats==null) return;
          if(cb.isSelected()) for(int i=0; i<dats.length; i++) filevector.add(path+dats[i]);
          else for(int i=0; i<dats.length; i++) filevector.remove(path+dats[i]);
        }  
      });
      c.insets=new Insets(10, 0, 0, 0);
      c.gridy=7;
      p1.add(addgrid(expl, c, gridbag));
      // Ticking attaches the tournament file and saves pending changes first, so the attachment is
      // current.
      JCheckBox turl=new JCheckBox("Turnierdatei", false);
      turl.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          JCheckBox cb=(JCheckBox)e.getSource();
          if(cb.isSelected()) { 
            filevector.add(parent.dateiname);
            if(parent.dirtyturnier) parent.speicherturnier();
          }  
          else filevector.remove(parent.dateiname);
        }  
      });
      c.insets=new Insets(10, 0, 0, 0);
      c.gridy=8;
      p1.add(addgrid(turl, c, gridbag));
      // The free file chooser in results mode appears only when mer.lizenz equals one particular
      // licence string.
      if(mer.lizenz.equals("Erika Mustermann")) {
        // The combo box only lists the chosen paths for display; entries cannot be removed from
        // filevector through it.
        final JComboBox senda=new JComboBox();
        JButton externl=new JButton("weitere Datei anfügen");
        externl.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            JFileChooser fc=new JFileChooser(mer.home);
            fc.setMultiSelectionEnabled(true);
            int retval=fc.showOpenDialog(SendMail.this);
            if(retval==JFileChooser.APPROVE_OPTION) {
              File selfiles[]=fc.getSelectedFiles();
              for(int i=0; i<selfiles.length; i++) {
                filevector.add(selfiles[i].getPath());
                senda.addItem(selfiles[i].getPath());
              }
            }
          }    
        });
        c.insets=new Insets(10, 0, 0, 0);
        c.gridy=9;
        p1.add(addgrid(externl, c, gridbag));
        c.insets=new Insets(0, 0, 0, 0);
        c.gridy=10;
        c.fill=GridBagConstraints.HORIZONTAL;
        p1.add(addgrid(senda, c, gridbag));
      }  
      // The titled border is wrapped around p1's existing border rather than replacing it.
      p1.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Auswahl Attachment-Dateien"), p1.getBorder()));
      c0.gridx=0;
      c0.gridy=6;
      c0.anchor=GridBagConstraints.WEST;
      c0.fill=GridBagConstraints.HORIZONTAL;
      c0.weightx=1.0;
      p.add(addgrid(p1, c0, gridbag0));
    }
    // The general mailing offers only the free file chooser, at the same grid rows.
    if(modus==-1) {
      final JComboBox senda=new JComboBox();
      JButton externl=new JButton("weitere Datei anfügen");
      externl.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          JFileChooser fc=new JFileChooser(mer.home);
          fc.setMultiSelectionEnabled(true);
          int retval=fc.showOpenDialog(SendMail.this);
          if(retval==JFileChooser.APPROVE_OPTION) {
            File selfiles[]=fc.getSelectedFiles();
            for(int i=0; i<selfiles.length; i++) {
              filevector.add(selfiles[i].getPath());
              senda.addItem(selfiles[i].getPath());
            }
          }
        }    
      });
      c.insets=new Insets(10, 0, 0, 0);
      c.gridy=9;
      p1.add(addgrid(externl, c, gridbag));
      c.insets=new Insets(0, 0, 0, 0);
      c.gridy=10;
      c.fill=GridBagConstraints.HORIZONTAL;
      p1.add(addgrid(senda, c, gridbag));
      p1.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Auswahl Attachment-Dateien"), p1.getBorder()));
      c0.gridx=0;
      c0.gridy=6;
      c0.anchor=GridBagConstraints.WEST;
      c0.fill=GridBagConstraints.HORIZONTAL;
      c0.weightx=1.0;
      p.add(addgrid(p1, c0, gridbag0));
    }
    
    // The body text area sits beside the attachment panel in row 6. In tournament-file mode, where
    // no attachment panel exists, it starts at column 0 and spans both columns.
    ta=new JTextArea();
    JScrollPane scrolltext=new JScrollPane(ta);
    scrolltext.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Text"), scrolltext.getBorder()));
    c0.gridx=1;
    c0.gridy=6;
    c0.anchor=GridBagConstraints.WEST;
    c0.fill=GridBagConstraints.BOTH;
    c0.weightx=1.0;
    c0.weighty=1.0;
    if(modus==1) {
      c0.gridx=0;
      c0.gridwidth=2;
    }  
    p.add(addgrid(scrolltext, c0, gridbag0));

    /* Betreff */
    JLabel betrl=new JLabel("Betreff: ");
    // betreff is updated only when the field loses focus, so typed text reaches the send code
    // through that event.
    final JTextField betrtext=new JTextField(betreff, 40);
    betrtext.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent e) {
        betreff=betrtext.getText();
      }  
    });
    JPanel pp=new JPanel();
    pp.add(betrl);
    pp.add(betrtext);
    c0.gridx=0;
    c0.gridy=5;
    c0.anchor=GridBagConstraints.WEST;
    c0.fill=GridBagConstraints.HORIZONTAL;
    c0.weightx=1.0;
    c0.gridwidth=2;
    c0.insets=new Insets(5, 0, 5, 0);
    p.add(addgrid(pp, c0, gridbag0));

    /* Absender-Eintrag */
    final JComboBox absenderbox=new JComboBox();
    absenderbox.setPrototypeDisplayValue("Kartenverein Musterstadt (Sportwart)");
    // Accounts still stored as Konto are converted in place to Konto1, so the cast below and the
    // listener can assume Konto1 for every element.
    for(int i=0; i<mer.konten.size(); i++) {
      Object konto=mer.konten.elementAt(i);
      if(konto.getClass().getName().equals("Konto")) {
        Konto1 k1=new Konto1();
        k1.convertiere((Konto)konto);
        mer.konten.setElementAt(k1, i);
      }
      Konto1 k=(Konto1)mer.konten.elementAt(i);
      absenderbox.addItem(k.kontoname);
    }
    // Choosing an account copies its name, host, sender, credentials, authentication flag,
    // security mode and port into the fields that the send thread reads. The combo index equals
    // the position in mer.konten.
    absenderbox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        JComboBox cb=(JComboBox)e.getSource();
        int index=cb.getSelectedIndex();
        Konto1 k=(Konto1)mer.konten.elementAt(index);
        knamen=k.kontoname;
        host=k.host2;
        from=k.user0+" <"+k.user2+">";
        username=k.username1;
        password=k.password2;
        spaaus1=k.spaaus1;
        sicherheit=k.schluessel2;
        port=k.port2;
      }  
    });
    // Account 0 is copied explicitly as well, so the fields hold its values even if selecting
    // index 0 fires no action event.
    if(absenderbox.getItemCount()>0) {
      absenderbox.setSelectedIndex(0);
      Konto1 k=(Konto1)mer.konten.elementAt(0);
      knamen=k.kontoname;
      host=k.host2;
      from=k.user0+" <"+k.user2+">";
      username=k.username1;
      password=k.password2;
      spaaus1=k.spaaus1;
      sicherheit=k.schluessel2;
      port=k.port2;
      System.out.println("Kontodaten gelesen");
      System.out.println("Passwort gesetzt");
    }
    else mailanzeigeok=false;
    JLabel al=new JLabel("Absender: ");
    c0.gridx=0;
    c0.gridy=0;
    c0.anchor=GridBagConstraints.WEST;
    c0.fill=GridBagConstraints.HORIZONTAL;
    c0.weightx=1.0;
    c0.gridwidth=1;
    p.add(addgrid(al, c0, gridbag0));
    c0.gridx=1;
    c0.gridy=0;
    c0.anchor=GridBagConstraints.WEST;
    c0.fill=GridBagConstraints.HORIZONTAL;
    c0.weightx=1.0;
    p.add(addgrid(absenderbox, c0, gridbag0));
                   
    JButton emp1=null, emp2=null, emp3=null;
    // The recipient vectors are created fresh each time this pane is built.
    empfaengervec[0]=new Vector();
    empfaengervec[1]=new Vector();
    empfaengervec[2]=new Vector();
    empfaengerbox0=new JComboBox();
    empfaengerbox1=new JComboBox();
    empfaengerbox2=new JComboBox();
    empfaengerbox0.setPrototypeDisplayValue("Kartenverein Musterstadt (Sportwart)");
    empfaengerbox1.setPrototypeDisplayValue("Kartenverein Musterstadt (Sportwart)");
    empfaengerbox2.setPrototypeDisplayValue("Kartenverein Musterstadt (Sportwart)");
    // Only the TO box is editable, and an empty item at position 0 gives it a blank choice.
    empfaengerbox0.setEditable(true);
    
    Object[] leer=new Object[3];
    leer[0]="";
    leer[1]="";
    leer[2]="";
    empfaengerbox0.insertItemAt(leer[2], 0);
    // Text typed into the TO box that matches no item leaves the selected index at -1. It is then
    // stored as {text, "", text}, added at the front of the TO list and shown as the first item.
    empfaengerbox0.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        JComboBox cb=(JComboBox)e.getSource();
        String neu=(String)cb.getSelectedItem();
        if(neu!=null) {
          if(cb.isEditable() && neu!="") {
            cb.setSelectedItem(neu);
            if(cb.getSelectedIndex()==-1) {
              Object eintrag[]=new Object[3];
              eintrag[0]=neu;
              eintrag[1]="";
              eintrag[2]=neu;
              int ins=0;
              empfaengervec[0].insertElementAt(eintrag, 0);
              empfaengerbox0.insertItemAt(eintrag[2], ins);
            }  
          }  
        }  
      }  
    });
    
    // Each of the three recipient buttons opens a MailEmpfaenger frame on the same desktop,
    // passing this window.
    emp1=new JButton("Empfänger:");
    emp1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        MailEmpfaenger me=new MailEmpfaenger(mer, SendMail.this);
        getDesktopPane().add(me);
        me.pack();
        me.setVisible(true);
      }
    });
    c0.gridx=0;
    c0.gridy=1;
    c0.anchor=GridBagConstraints.WEST;
    c0.fill=GridBagConstraints.HORIZONTAL;
    c0.weightx=1.0;
    c0.insets=new Insets (0, 0, 0, 0);
    p.add(addgrid(emp1, c0, gridbag0));
    c0.gridx=1;
    c0.gridy=1;
    c0.anchor=GridBagConstraints.WEST;
    c0.fill=GridBagConstraints.HORIZONTAL;
    c0.weightx=1.0;
    p.add(addgrid(empfaengerbox0, c0, gridbag0));
    
    emp2=new JButton("Empfänger (CC):");
    emp2.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        MailEmpfaenger me=new MailEmpfaenger(mer, SendMail.this);
        getDesktopPane().add(me);
        me.pack();
        me.setVisible(true);
      }
    });
    c0.gridx=0;
    c0.gridy=2;
    c0.anchor=GridBagConstraints.WEST;
    c0.fill=GridBagConstraints.HORIZONTAL;
    c0.weightx=1.0;
    p.add(addgrid(emp2, c0, gridbag0));
    c0.gridx=1;
    c0.gridy=2;
    c0.anchor=GridBagConstraints.WEST;
    c0.fill=GridBagConstraints.HORIZONTAL;
    c0.weightx=1.0;
    p.add(addgrid(empfaengerbox1, c0, gridbag0));
    emp3=new JButton("Empfänger (BCC):");
    emp3.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        MailEmpfaenger me=new MailEmpfaenger(mer, SendMail.this);
        getDesktopPane().add(me);
        me.pack();
        me.setVisible(true);
      }
    });
    c0.gridx=0;
    c0.gridy=3;
    c0.anchor=GridBagConstraints.WEST;
    c0.fill=GridBagConstraints.HORIZONTAL;
    c0.weightx=1.0;
    p.add(addgrid(emp3, c0, gridbag0));
    c0.gridx=1;
    c0.gridy=3;
    c0.anchor=GridBagConstraints.WEST;
    c0.fill=GridBagConstraints.HORIZONTAL;
    c0.weightx=1.0;
    p.add(addgrid(empfaengerbox2, c0, gridbag0));
    return p;
  }
/**
 * Titelpanel zur Anzeige des aktuellen Turniers und Bezeichnung des Fensters
 */
  public JPanel getTitelpane() {
    JPanel p=new JPanel();
    String tstr="E-Mail Versand: ";
    // Only the tournament modes add a mode word and a second line with the tournament name; Liga
    // and Pokal omit the date there as well.
    if(modus>=0) {
      if(modus==0)tstr+="Ergebnisse";
      else tstr+="Turnierdatei";
    }
    JLabel l1=new JLabel(tstr);
    l1.setFont(l1.getFont().deriveFont(Font.BOLD, 14.0F));
    p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
    JPanel p2=new JPanel();
    p2.add(l1);
    p.add(p2);
    if(modus>=0) {
      JLabel l0=new JLabel(turnier.name+" vom "+parent.datumstring);
      if(turnier.art.equals("Liga") || turnier.art.equals("Pokal")) l0.setText(turnier.name);
      l0.setFont(l0.getFont().deriveFont(Font.BOLD, 14.0F));
      JPanel p3=new JPanel();
      p3.add(l0);
      p.add(p3);
    }  
    return p;
  }
/**
 * Button-Panel: "Senden"- und "Abbrechen"-Button
 */
  public JPanel getButtonpane() {
    // Button supplies the ready-made send and cancel buttons, and this method wires their actions.
    JPanel p=new JPanel();
    Button b=new Button();
    p.add(b.sendbutton);
    p.add(b.cancelbutton);
    b.sendbutton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // TO addresses are counted first to size the array: a 2-element group entry contributes
        // its person count, and any other entry contributes one. For example, one group of two
        // plus one typed address gives 3.
        int anzj=0;
        for(int i=0; i<empfaengervec[0].size(); i++) {
          Object eintrag[]=(Object[])empfaengervec[0].elementAt(i);
          if(eintrag.length==2) {
            Vector v=(Vector)eintrag[1];
            anzj+=v.size();
          }
          else anzj++;
        }
        to=new String[anzj];
        int j=0;
        for(int i=0; i<empfaengervec[0].size(); i++) {
          Object eintrag[]=(Object[])empfaengervec[0].elementAt(i);
          if(eintrag.length==2) {
            Vector v=(Vector)eintrag[1];
            for(int jj=0; jj<v.size(); jj++) {
              Object person[]=(Object[])v.elementAt(jj);
              // Each address becomes "first last <address>", which InternetAddress parses later.
              to[j]=person[0]+" "+person[1]+" <"+person[2]+">";
              j++;
            }
          }
          else {
            to[j]=eintrag[0]+" "+eintrag[1]+" <"+eintrag[2]+">";
            j++;
          }  
        }
        // For CC, single entries with an empty address are neither counted nor copied; group
        // entries are taken in full.
        anzj=0;
        for(int i=0; i<empfaengervec[1].size(); i++) {
          Object eintrag[]=(Object[])empfaengervec[1].elementAt(i);
          if(eintrag.length==2) {
            Vector v=(Vector)eintrag[1];
            anzj+=v.size();
          }
          else {
            if(((String)eintrag[2]).length()>0) anzj++;
          }  
        }
        cc=new String[anzj];
        j=0;
        for(int i=0; i<empfaengervec[1].size(); i++) {
          Object eintrag[]=(Object[])empfaengervec[1].elementAt(i);
          if(eintrag.length==2) {
            Vector v=(Vector)eintrag[1];
            for(int jj=0; jj<v.size(); jj++) {
              Object person[]=(Object[])v.elementAt(jj);
              cc[j]=person[0]+" "+person[1]+" <"+person[2]+">";
              j++;
            }
          }
          else {
            if(((String)eintrag[2]).length()>0) {
              cc[j]=eintrag[0]+" "+eintrag[1]+" <"+eintrag[2]+">";
              j++;
            } 
          }  
        }
        // BCC is counted and filled like TO, without the empty-address check.
        anzj=0;
        for(int i=0; i<empfaengervec[2].size(); i++) {
          Object eintrag[]=(Object[])empfaengervec[2].elementAt(i);
          if(eintrag.length==2) {
            Vector v=(Vector)eintrag[1];
            anzj+=v.size();
          }
          else anzj++;
        }
        bcc=new String[anzj];
        j=0;
        for(int i=0; i<empfaengervec[2].size(); i++) {
          Object eintrag[]=(Object[])empfaengervec[2].elementAt(i);
          if(eintrag.length==2) {
            Vector v=(Vector)eintrag[1];
            for(int jj=0; jj<v.size(); jj++) {
              Object person[]=(Object[])v.elementAt(jj);
              bcc[j]=person[0]+" "+person[1]+" <"+person[2]+">";
              j++;
            }
          }
          else {
            bcc[j]=eintrag[0]+" "+eintrag[1]+" <"+eintrag[2]+">";
            j++;
          }  
        }
      
        // When the account needs authentication and has no stored password, the user is asked for
        // one. The answer then serves both connect and the authenticator.
        if(spaaus1 && password.equals("")) {
          password=JOptionPane.showInputDialog("Bitte Password eingeben");
        }
        // The subject and recipient checks happen after the arrays are built and return without
        // sending, leaving the window open.
        if(betreff.equals("")) {
          JOptionPane.showInternalMessageDialog(SendMail.this, "Bitte einen Betreff eingeben", "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
          return;
        }
        if(to.length==0 && cc.length==0 && bcc.length==0) {
          JOptionPane.showInternalMessageDialog(SendMail.this, "Bitte mindestens einen Empfänger eingeben", "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
          return;
        }
        
        // senden returns true once the thread has started, so the window closes before the send
        // outcome is known; the thread reports the result in dialogs.
        if(senden()) dispose();
      }  
    });
    b.cancelbutton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        dispose();
      }
    });
    return p;
  } 
/**
 * Methode zur Initiierung des Sendevorgangs.
 */
  public boolean senden() {
    // The send runs on its own thread, so a slow SMTP connection does not block the window while
    // it works.
    new Thread(new sendemail()).start();
    return true;
  }
/**
 * Thread zum Versenden des E-Mails
 * 
 */
  public class sendemail implements Runnable {
    public void run() {
      // History record layout: 0 date, 1 account name, 2 to, 3 cc, 4 bcc, 5 subject, 6 body, 7
      // attachment paths, 8 sender.
      Object[] mailob=new Object[9];
      try {
        System.out.println("Sicherheit "+sicherheit);
        // Settings of this send only, so no setting of an earlier account (port, TLS) is left over.
        Properties props = new Properties();
        // Host, authentication flag and a positive port are set in both branches. Only the
        // security flags differ: STARTTLS for 1, SSL for 2, and TLSv1.2 pinned for any non-zero
        // value.
        if(sicherheit==0) {
          props.put("mail.smtp.host", host);
          props.put("mail.smtp.auth", spaaus1+"");
          if(port>0) props.put("mail.smtp.port", port+"");
        }
        else {
          props.put("mail.smtp.host", host);
          System.out.println("AUTHENT: "+spaaus1);
          props.put("mail.smtp.auth", spaaus1+"");
          if(port>0) props.put("mail.smtp.port", port+"");
          if(sicherheit==1)  props.put("mail.smtp.starttls.enable","true");
          if(sicherheit==2)  props.put("mail.smtp.ssl.enable","true");
          props.put("mail.smtp.ssl.protocol", "TLSv1.2");
        }
        Authenticator auth = new PopupAuthenticator();
        // A new session each time: the shared default session would keep the first account's authenticator.
        Session session = Session.getInstance(props, auth);
        MimeMessage message = new MimeMessage(session);
        String sta[]=new String[1];
        // The message is marked as German-language content.
        sta[0]="de";
        message.setContentLanguage(sta);
        // mailja holds every address string already added, so a string repeated across TO, CC and
        // BCC is added once, in the first list where it appears. The match is on the whole "name
        // <address>" string.
        Vector mailja=new Vector();
        message.setFrom(new InternetAddress(from));
        for(int i=0; i<to.length; i++) {
          if(!mailja.contains(to[i])) {
            message.addRecipient(Message.RecipientType.TO, new InternetAddress(to[i]));
            mailja.add(to[i]);
          }
        }
        for(int i=0; i<cc.length; i++) {
          if(!mailja.contains(cc[i])) {
            message.addRecipient(Message.RecipientType.CC, new InternetAddress(cc[i]));
            mailja.add(cc[i]);
          }
        }
        for(int i=0; i<bcc.length; i++) {
          if(!mailja.contains(bcc[i])) {
            message.addRecipient(Message.RecipientType.BCC, new InternetAddress(bcc[i]));
            mailja.add(bcc[i]);
          }
        }
        mailob[0]=new Date();
        mailob[1]=knamen;
        mailob[8]=from;
        mailob[2]=to;
        mailob[3]=cc;
        mailob[4]=bcc;
        message.setSubject(betreff);
        MimeBodyPart mesbody=new MimeBodyPart();
        MimeMultipart multi = new MimeMultipart();
        String bodytext=ta.getText();
        // An empty body is replaced by a fixed note that result lists are attached, and that text
        // is also what the history records.
        if(bodytext.length()==0) bodytext+="Ergebnisliste(n) als Anhang";
        // The body is encoded as ISO-8859-1, which covers German umlauts.
        mesbody.setText(bodytext,"iso-8859-1");
        multi.addBodyPart(mesbody);
        mailob[5]=betreff;
        mailob[6]=bodytext;
        mailob[7]=filevector;
        // Each path becomes one MIME part backed by a FileDataSource, named after its last path
        // component. A path that cannot be read makes the send fail and ends in the error dialog.
        for(int i=0; i<filevector.size(); i++) {
          String filename=(String)filevector.elementAt(i);
          mesbody = new MimeBodyPart();
          DataSource source = new FileDataSource(filename);
          mesbody.setDataHandler(new DataHandler(source));
          mesbody.setFileName(new File(filename).getName());
          multi.addBodyPart(mesbody);
        }
        message.setContent(multi);
        Transport transport=null;
        // Connecting by host lets the port and security settings come from the session properties.
        transport = session.getTransport("smtp");
        // Credentials are passed directly here, only when the account asks for authentication. The
        // authenticator hands out the same fields, read at call time.
        if(spaaus1) transport.connect(host, username, password);
        else transport.connect(host, null, null);
        // The finally block closes the connection whether or not sendMessage throws.
        try {
          System.out.println("Verbunden");
          transport.sendMessage(message, message.getAllRecipients());
          System.out.println("gesendet");
        }
        finally {
          transport.close();
        }
      }
      catch(Exception e) {
        // Any failure ends the run here, so a message that was not sent never enters the history.
        JOptionPane.showMessageDialog(null, "E-Mail konnte nicht versendet werden:\n "+e.getMessage(), "Merlin - Fehler", JOptionPane.ERROR_MESSAGE);
        return;
      }
      try {
        // The whole history vector is rewritten after each send; a write failure is only logged,
        // and the message counts as sent.
        gesendet.add(mailob);
        FileOutputStream iofile=new FileOutputStream(mer.home+"/email/send.mail");
        try(ObjectOutputStream out=new ObjectOutputStream(iofile)) {
          out.writeObject(gesendet);
        }
      }
      catch(Exception e) {
        System.err.println("Fehler beim E-Mail Speichern: "+e.getMessage());
      }
      JOptionPane.showMessageDialog(null, "Das E-Mail wurde versendet");
    }
  }
  /**
   * Accepts any file name containing auswahl anywhere.
   */
  public boolean accept(File ordner, String name) {
    if(name.indexOf(auswahl)>=0) return true;
    return false;
  }
/**
 * Liefert Benutzername und Password für den E-Mail-Server
 */  
  public class PopupAuthenticator extends Authenticator {
        /**
         * Returns the current username and password fields at the moment the session asks, so
         * values changed by the prompt or by the account box are used.
         */
        public PasswordAuthentication getPasswordAuthentication()  {
            return new PasswordAuthentication(username, password);
        }
  }
  /**
   * Filename filter for the export folder: descript keeps the folder path it was created for, and
   * accept matches on the date prefix alone.
   */
  public class NamenFilter implements FilenameFilter {
    String auswahl;
    String descript="";
    NamenFilter(String descr, String tdat) { 
      descript=descr;
      auswahl=tdat;
    }
    /**
     * Substring match: any name containing the prefix passes, including names with other text
     * before or after it.
     */
    public boolean accept(File ordner, String name) {
      if(name.indexOf(auswahl)>=0) return true;
      return false;
    }
  }
}
