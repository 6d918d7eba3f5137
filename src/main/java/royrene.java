/*
 * Exports the results of the current pair session for one class to a text file made of bracketed
 * tags, then submits that file. It runs as an internal frame with a tournament number field, a
 * club number field and save, send and cancel buttons. Saving writes royrene/<club number in seven
 * digits>.pbn, and the send button is enabled only while that file exists. Sending first uploads
 * the file as an HTTP multipart POST and, if that throws, offers to mail the file as an
 * attachment. A successful send renames the export file to a marker file per year, tournament and
 * club, and that marker later marks a resend as a correction.
 */
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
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
import javax.swing.BoxLayout;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

class royrene extends JInternalFrame {

/**
 * Context taken from the parent frame in the constructor: the tournament, the chosen class and the
 * current pair session supply all the data that speicherdatei writes.
 */
Turnier turnier;
KlasseNeu3 klasse;
Merlin mer;
/**
 * Export file name: the club number padded to seven digits plus ".pbn", e.g. club 1234 gives
 * 0001234.pbn. It is always resolved inside the relative royrene directory and does not contain
 * the tournament number.
 */
String dateiname;
/**
 * The tournament number must lie in 1..99 to pass the focus check. The club number stays 0 when
 * the stored value is missing or not an integer.
 */
int clubnummer=0, turniernummer;
/**
 * nf0 pads to two digits (3 gives 03) and nf1 to seven (1234 gives 0001234). df0 writes the event
 * date as year.month.day with dots.
 */
java.text.DecimalFormat nf0, nf1;
java.text.SimpleDateFormat df0;
PaarDurchgangNeu5 durchgang;
/**
 * Line separator of the running platform. It ends every line of the export file, so the file's
 * line endings depend on the operating system.
 */
String lf;
AdressListe adrlst;
/**
 * Words accepted as an academic title when one of them is the first word of a free-text player
 * name in speicherdatei.
 */
Vector titelliste;
/**
 * Mail login, assigned in sendedatei just before the session is built and read back by
 * PopupAuthenticator.
 */
String username, password;
TurnierFenster tf;

royrene(PaarTurnierFenster ptf) {
// Title, then resizable, closable, maximizable and iconifiable, all enabled.
super("Simultanturnier Masters Roy René", true, true, true, true);
   mer=ptf.mer;
   turnier = ptf.turnier;
   // The parent's class vector starts at the tournament's lowest class, so class aktKlasse sits at
   // position aktKlasse - minKlasse.
   klasse = ptf.klasse.elementAt(ptf.aktKlasse-turnier.minKlasse);
   tf = ptf;
   durchgang=ptf.aktpaardurchgang;
   titelliste=new Vector();
   titelliste.add("Dr.");
   titelliste.add("Prof.");
   titelliste.add("Dr");
   titelliste.add("Prof");
   // Address list for the tournament date. Its club record holds the stored club number, and its
   // name table supplies player details for the pairs section.
   adrlst=new AdressListe(mer, turnier.datumstring);
   nf0=new java.text.DecimalFormat("00");
   nf1=new java.text.DecimalFormat("0000000");
   df0=new java.text.SimpleDateFormat("yyyy.MM.dd");
   lf=System.getProperty("line.separator");

   // The default tournament number is the month of the event date. Date.getMonth is zero-based, so
   // a March date gives 2 + 1 = 3.
   turniernummer=turnier.datum.getMonth()+1;
   // An empty or non-numeric stored club number throws here and leaves clubnummer at 0, so the
   // club field starts at 0.
   try { clubnummer=Integer.parseInt(adrlst.club.royrene); } catch (Exception ex) {}

   JLabel tml = new JLabel("Turniernummer: ");
   JLabel cml = new JLabel("Clubnummer: ");
   cml.setToolTipText("<html>Die ihnen bei der Anmeldung mitgeteilte Clubnummer (ClubID)<br>"
       +"Die Länderkennung wird von Merlin entsprechend der "
       +"Programm-Ländereinstellung automatisch vorgeschaltet</html>"); 
   WholeNumberField tmf = new WholeNumberField(turniernummer,2);
   WholeNumberField cmf = new WholeNumberField(clubnummer,4);
   // Supplies the save, send and cancel buttons used below.
   Button b = new Button();

   // On leaving the tournament field, the value is accepted only in 1..99; otherwise focus is
   // pulled back and nothing else changes. With a positive club number, the file name is rebuilt
   // and the send button follows the file's existence.
   tmf.addFocusListener(new FocusAdapter() {
        public void focusLost(FocusEvent f) {
            turniernummer=tmf.getValue();
            if (turniernummer<=0 || turniernummer>=100) {tmf.requestFocus(); return; }
            if (clubnummer>0) {
                dateiname=nf1.format(clubnummer)+".pbn";
                b.sendbutton.setEnabled(new File("royrene/"+dateiname).exists());
                }
            }
   });
   // The value is stored before it is checked, so even a rejected club number stays in clubnummer.
   // The file name and send button are refreshed only when both numbers are valid.
   cmf.addFocusListener(new FocusAdapter() {
        public void focusLost(FocusEvent f) {
            clubnummer=cmf.getValue();
            if (clubnummer<=0 || turniernummer<=0 || turniernummer>=100) { return; }
            dateiname=nf1.format(clubnummer)+".pbn";
            b.sendbutton.setEnabled(new File("royrene/"+dateiname).exists());
            }
   });

   // A vertical box stacks the two-by-two grid of labels and fields above the row of buttons.
   JPanel c0 = new JPanel(); c0.setLayout(new BoxLayout(c0, BoxLayout.Y_AXIS));
   JPanel cp = new JPanel();
   GridBagLayout gb = new GridBagLayout();
   GridBagConstraints c = new GridBagConstraints();
   cp.setLayout(gb);
   c.gridx = 0; c.gridy = 0; c.fill=GridBagConstraints.HORIZONTAL;
   gb.setConstraints(tml, c); cp.add(tml);
   c.gridx = 1; c.gridy = 0;
   gb.setConstraints(tmf, c); cp.add(tmf);
   c.gridx = 0; c.gridy = 1;
   gb.setConstraints(cml, c); cp.add(cml);
   c.gridx = 1; c.gridy = 1;
   gb.setConstraints(cmf, c); cp.add(cmf);

   c0.add(cp);

   JPanel cb = new JPanel();
   cb.add(b.savebutton); cb.add(b.sendbutton); cb.add(b.cancelbutton);
   c0.add(cb);
   getContentPane().add(c0);

   b.savebutton.setToolTipText("Exportdatei für Masters Roy René erzeugen");
   b.savebutton.addActionListener(new ActionListener() {
       public void actionPerformed(ActionEvent e) {
            // Writes the export file with the current numbers. On an I/O failure speicherfehler
            // deletes the partial file, so the button state below reflects the result.
            speicherdatei();
            // The button is enabled only if the export file exists.
            b.sendbutton.setEnabled(new File("royrene/"+dateiname).exists());
            return;
            }
        });
   b.sendbutton.setToolTipText("<html>Exportdatei für Masters Roy René versenden<br><font color=red>Eine "
                              +"Verbindung zum Internet ist erforderlich</html>");
   b.sendbutton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
                // The frame is hidden while the dialogs run and shown again unless the data
                // were sent.
                setVisible(false);
                // The confirmation shows the numbers exactly as they are sent, with the club
                // number prefixed by the country code. For example, tournament 3 and club 1234
                // appear as 03 and the country code followed by 0001234.
                int rate = JOptionPane.showConfirmDialog(royrene.this,
                    "Sind Turniernummer und die ClubID korrekt?."+
                    "\n\n\nTurniernummer: "+nf0.format(turniernummer)+
                    "\n\nClubnummer: "+mer.country+nf1.format(clubnummer),
                    "Merlin-Datenübertragung - Masters Roy René",
                    JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                if (rate!=JOptionPane.YES_OPTION) { setVisible(true); return; }

                boolean korrekt=false;
                // The marker name combines year, tournament and club. A 2024 event, tournament 3
                // and club 1234 give royrene/M0002024.03_0001234.gesendet, because nf1 pads the
                // year to seven digits.
                File helpf=new File("royrene/M"+nf1.format(turnier.datum.getYear()+1900)+"."+
                                    nf0.format(turniernummer)+"_"+nf1.format(clubnummer)+".gesendet");
                // An existing marker means this tournament was already sent. Continuing sets
                // korrekt, which is passed to both send methods; the mail path turns it into a
                // correction subject and body.
                if (helpf.exists()) {
                    int ret = JOptionPane.showConfirmDialog(royrene.this,
                            "Turnierdaten für dieses Turnier wurden schon versendet.\n"+
                            "Daten erneut versenden (Korrektur)? ",
                            "Merlin-Datenübertragung - Masters Roy René",
                            JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                    if (ret != JOptionPane.YES_OPTION) { setVisible(true); return; }
                    korrekt = true;
                    // The marker is removed only after a successful send, so a failed send
                    // leaves it in place.
                    }
                // Result codes from sendedateihttp: 0 means accepted, 1 and 2 are server-reported
                // errors whose dialog was already shown there, and 3 means any exception, such as
                // a failed connection. Only 3 offers the mail fallback.
                int sendresult=sendedateihttp(korrekt);
                if (sendresult==0) {
                    // After success the old marker is removed and the export file itself is
                    // renamed to the marker name. The .pbn file then no longer exists, so a new
                    // save is needed before another send.
                    helpf.delete();
                    new File("royrene/"+dateiname).renameTo(new File("royrene/M"+nf1.format(turnier.datum.getYear()+1900)+"."+nf0.format(turniernummer)+"_"+nf1.format(clubnummer)+".gesendet"));
                    JOptionPane.showMessageDialog(royrene.this,
                            "Die Turnierdaten wurden erfolgreich übertragen\n",
                            "Merlin-Datenübertragung - Masters Roy René",
                            JOptionPane.INFORMATION_MESSAGE);
                    // Closing goes through the cancel handler, so a changed club number is still
                    // offered for storing before the frame is disposed.
                    b.cancelbutton.doClick();
                    }
                else if (sendresult==3) {
                    int rete = JOptionPane.showConfirmDialog(royrene.this,
                                "Beim Verbindungsaufbau zum \"BridgePlus-Server\" ist ein Fehler aufgetreten."+
                                "\nSoll versucht werden die Turnierdaten als E-Mail zu versenden? ",
                                "Merlin-Datenübertragung - Masters Roy René",
                                JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                    // When sendedatei reports true, the mail fallback repeats the same marker
                    // handling as the HTTP success path. Any other outcome brings the frame back.
                    if (rete==JOptionPane.YES_OPTION) {
                        if (sendedatei(korrekt)) {
                            helpf.delete();
                            new File("royrene/"+dateiname).renameTo(new File("royrene/M"+nf1.format(turnier.datum.getYear()+1900)+"."+nf0.format(turniernummer)+"_"+nf1.format(clubnummer)+".gesendet"));
                            JOptionPane.showMessageDialog(royrene.this,
                                "Turnierdaten wurden erfolgreich als E-Mail versendet\n",
                                "Merlin-Datenübertragung - Masters Roy René",
                                JOptionPane.INFORMATION_MESSAGE);
                            b.cancelbutton.doClick();
                            }
                        else setVisible(true);
                        }
                    else setVisible(true);
                    }
                else setVisible(true);
        }   });
   b.cancelbutton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            // The stored value is parsed the same way as in the constructor, so a missing stored
            // number counts as 0 and an unchanged 0 causes no prompt.
            int savecubnr=0;
            try { savecubnr=Integer.parseInt(adrlst.club.royrene); } catch (Exception ex) {}
            if (clubnummer!=savecubnr) {
                int ret = JOptionPane.showConfirmDialog(royrene.this,
                                "Soll die geänderte Clubnummer (Club-ID) speichert werden? ",
                                "Merlin - Masters Roy René",
                                JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                if (ret==JOptionPane.YES_OPTION) {
                    // Stored as unpadded decimal text, e.g. 1234, and written out through the
                    // address list.
                    adrlst.club.royrene=clubnummer+"";
                    adrlst.speicheradressen();
                    }
                }
            dispose();
            }
   });
// Initial file name and button state come from the starting club number, before any focus event
// has run.
dateiname=nf1.format(clubnummer)+".pbn";
b.sendbutton.setEnabled(new File("royrene/"+dateiname).exists());
} // Ende init

/**
 * Uploads the export file as multipart/form-data and reads the server's reply line by line. It
 * returns 0 when no error is left, 1 for a transfer error, 2 for a file content error and 3 when
 * anything throws.
 */
public int sendedateihttp(boolean mod) {
        boolean error=false; String errorstring=""; int errortyp=0;
	String charset = java.nio.charset.StandardCharsets.ISO_8859_1.name();
	// The query names the report as RRN plus the two-digit tournament number and the club by its
	// seven-digit number. For example, tournament 3 and club 1234 give rep=RRN03 and cl=0001234.
	String url = "http://trf.bridgeplus.com/validation_post.php?rep=RRN"+nf0.format(turniernummer)+"&w=M&cl="+nf1.format(clubnummer);
	File textFile = new File("royrene/"+dateiname);
	String boundary = Long.toHexString(System.currentTimeMillis()); // Just generate some unique random value.
	String CRLF = "\r\n"; // Line separator required by multipart/form-data.
        try {
	// setDoOutput makes the connection send a request body, which an HTTP connection sends as a
	// POST.
	URLConnection connection = new URL(url).openConnection();
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		// Both streams close at the end of this block, which completes the request body before the
		// response is read.
		try (
			OutputStream output = connection.getOutputStream();
			PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, charset), true); // true = autoFlush, important!
		) {
			// Send text file.
			writer.append("--" + boundary).append(CRLF);
			// The part header carries the form field name and the file's own name, e.g.
			// 0001234.pbn.
			writer.append("Content-Disposition: form-data; name=\"fichier\"; filename=\"" + textFile.getName() + "\"").append(CRLF);
			writer.append("Content-Type: text/plain; charset=" + charset).append(CRLF); // Text file itself must be saved in this charset!
			writer.append(CRLF).flush();
			// The raw file bytes go straight to the underlying stream, bypassing the writer. The
			// writer was flushed just before, so the part header comes ahead of the data. The
			// stream is flushed afterwards, so the closing CRLF from the writer follows the data.
			Files.copy(textFile.toPath(), output);
			output.flush(); // Important before continuing with writer!
			writer.append(CRLF).flush(); // CRLF is important! It indicates end of boundary.

			// End of multipart/form-data.
			writer.append("--" + boundary + "--").append(CRLF).flush();
		}
// Reading the response sends the request if that has not happened yet. An I/O failure here or
// above, including a missing export file, ends in the catch with type 3.
try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), charset))) {
            String returnString;
            while ((returnString = in.readLine()) != null) {
                // Any line with "!" marks an error. Known messages set type 1 (transfer) or 2
                // (file content); an unrecognized "!" line is shown as the server sent it, as type 1.
                if (returnString.contains("!")) {
                    error=true;
                    // Each recognized message appends a German line to errorstring, and errortyp
                    // takes the type of the last message that matched.
                    if (returnString.contains("!Le répertoire de destination sur le serveur n'existe pas")) {errorstring += "\nDas (Speicher-)Verzeichnis auf dem Server existiert nicht"; errortyp=1;}
                    if (returnString.contains("!Le fichier n'a pas été remonté sur le serveur")) {errorstring += "\nDie PBN-Datei wurde nicht auf den Server hochgeladen"; errortyp=1;}
                    if (returnString.contains("!Le fichier n'a pu être placé dans le répertoire de destination")) {errorstring += "\nDie PBN-Datei kann nicht im Zielverzeichnsi gespeichert werden"; errortyp=1;}
                    if (returnString.contains("!Le fichier n'a pas été trouvé sur le serveur")) {errorstring += "\nDie PBN-Datei wurde nicht auf dem Server gefunden"; errortyp=1;}
                    if (returnString.contains("!Le fichier est vide")) {errorstring += "\nDie PBN-Datei enthält keine Daten"; errortyp=1;}

                    if (returnString.contains("!Fichier vide ou tronqué")) {errorstring += "\nDie PBN-Datei enthält keine oder unvollständige Daten"; errortyp=1;}
                    if (returnString.contains("!Première ligne du fichier incorrecte")) {errorstring += "\nDie PBN-Datei enthält keine Angabe des Scoreprogramms"; errortyp=2;}
                    if (returnString.contains("!Nom du tournoi non-trouvé")) {errorstring += "\nDie PBN-Datei enthält keine Angabe des Turniernamen"; errortyp=2;}
                    if (returnString.contains("!Type de tournoi incorrect :")) {errorstring += "\nDie PBN-Datei enthält eine fehlerhafte Angabe des Turniernamen"; errortyp=2; }
                    if (returnString.contains("!Identifiant club non-indiqué")) {errorstring += "\nDie Clubnummer wurde nicht gefunden"; errortyp=2; }
                    // The board number is the text from six characters after "donne" up to
                    // "ligne", and the score detail is everything from six characters after
                    // "score". If those words are missing or out of order, substring throws and
                    // the whole call returns 3.
                    if (returnString.contains("!Score invalide : donne")) {String helpstr=returnString.substring(returnString.indexOf("donne")+6,returnString.indexOf("ligne"));  errorstring += "\nDie Datei enthält eine fehlerhafte Scoreangabe in Board-Nr. "+helpstr+" ("+returnString.substring(returnString.indexOf("score")+6)+")"; errortyp=2;}
                    if (returnString.contains("!Ligne de score incorrecte : ligne")) {errorstring += "\nDie Datei enthält eine fehlerhafte Scorezeile (Zeile: "+returnString.substring(returnString.indexOf(": ligne")+7).trim()+")"; errortyp=2;}
                    if (returnString.contains("!Les paires sont manquantes")) {errorstring += "\nDie Spielernamen wurden nicht gefunden"; errortyp=2;}
                    // The raw line is added only while errortyp is still 0. After a recognized
                    // message, any later unknown "!" line therefore adds nothing to the dialog
                    // text.
                    if (errortyp==0) {errorstring += "\n"+returnString.trim(); errortyp=1;}
                }
                // A completion line clears the type. If it comes after error lines, no dialog is
                // shown and 0 is returned, although errorstring keeps its text.
                if (returnString.contains("Fichier complet")) {error=false; errortyp=0;}
            }
        }
        // The dialogs have no parent component. Their title depends on the final type, so mixed
        // messages appear under the title of the last recognized one.
        if (errortyp==1) JOptionPane.showMessageDialog(null, errorstring, "Übertragungsfehler", JOptionPane.ERROR_MESSAGE);
        if (errortyp==2) JOptionPane.showMessageDialog(null, errorstring, "Dateifehler", JOptionPane.ERROR_MESSAGE);
        connection=null;
        } catch (Exception ee) {errortyp=3; }
        return errortyp;
} // Ende sendedateihttp

/**
 * Mails the export file as an attachment through an authenticated SMTP session with STARTTLS on
 * port 587. It returns true after sending and false after showing the exception's message; mod
 * adds "Corrected" to the subject and "Correction of the" to the body.
 */
public boolean sendedatei(boolean mod) {
try {
String host="smtp.1und1.de";
// The sender's display name is the tournament organizer, shown beside the fixed sending address.
String from=turnier.veranstalter+" <mailservice@scoresender.example>";
password="PASSWORD_PLACEHOLDER";
username="merlin@scoresender.example";
boolean spaaus1=true;
// These settings go into the JVM-wide system properties, so they stay in effect for the rest of
// the process, not just for this session.
Properties props=System.getProperties();
props.put("mail.smtp.host", host);
props.put("mail.smtp.auth", "true");
props.put("mail.smtp.port", "587");
props.put("mail.smtp.starttls.enable","true");
// The session asks PopupAuthenticator for credentials, which returns the username and password
// fields assigned just above.
Authenticator auth = new PopupAuthenticator();
Session session = Session.getInstance(props,auth);
MimeMessage message=new MimeMessage(session);
String[] sta=new String[1]; sta[0]="de";
message.setContentLanguage(sta);
message.setFrom(new InternetAddress(from));
message.addRecipient(Message.RecipientType.TO, new InternetAddress("\"masters roy rené\" <results@tournament-office.example>"));
// The subject carries the two-digit tournament number, the country-prefixed seven-digit club
// number and the club name.
if (mod) message.setSubject("Corrected Datafile Masters Roy René Tournament Nr. "+nf0.format(turniernummer)+" from club: "+mer.country+nf1.format(clubnummer)+" ("+adrlst.club.name+")");
else message.setSubject("Datafile Masters Roy René Tournament Nr. "+nf0.format(turniernummer)+" from club: "+mer.country+nf1.format(clubnummer)+" ("+adrlst.club.name+")");
MimeBodyPart mesbody = new MimeBodyPart();
MimeMultipart multi=new MimeMultipart();
String bodytext="The ";
if (mod) bodytext="Correction of the ";
// The body names the club with the country prefix but with the number unpadded. Club 1234 shows as
// 0001234 in the subject and as 1234 here.
bodytext+="Datafile from "+adrlst.club.name+" (ID: "+mer.country+clubnummer+") for Tournament Number "+turniernummer+" as Appendix\n\nbest regards\n"+adrlst.club.name;
bodytext+="\n\n---------------------------------------------\n"+
        "This Mail is send by the Scoreprogram Merlin, please use the sending E-Mail-Address "+
        "only for questions to the Scoreprogram (Merlin-Hotline-address)\n"+
        "I can´t give you information about the tournament";
// The body text is encoded in ISO-8859-1.
mesbody.setText(bodytext,"iso-8859-1");
multi.addBodyPart(mesbody);
mesbody = new MimeBodyPart();
// The attachment is read from the export file when the message is written out. If the file is
// missing, sending throws and false is returned.
DataSource source=new FileDataSource("royrene/"+dateiname);
mesbody.setDataHandler(new DataHandler(source));
mesbody.setFileName(new File("royrene/"+dateiname).getName());
multi.addBodyPart(mesbody);
message.setContent(multi);
Transport transport = session.getTransport("smtp");
// The transport is closed even when connecting or sending throws, and the exception still reaches
// the outer catch.
try {
transport.connect(host,username, password);
transport.sendMessage(message,message.getAllRecipients());
} finally {
transport.close();
}
JOptionPane.showInternalMessageDialog(this, "Die Ergebnisdatei wurde als E-Mail-Anhang "+
     "versendet\n ", "Merlin - Infomeldung", JOptionPane.INFORMATION_MESSAGE);
   return true;
} catch (Exception e) {
    JOptionPane.showInternalMessageDialog(this, "E-Mail konnte nicht versendet werden:\n "+e.getMessage(), "Merlin - Fehler", JOptionPane.ERROR_MESSAGE);
    return false;
}
} // Ende sendedatei

/**
 * Writes the export file: header tags, one score table for all boards, then a pairs table with
 * both players of each numbered pair. DataOutputStream.writeBytes keeps only the low byte of each
 * character, so characters in the ISO-8859-1 range come out as single bytes in that encoding.
 */
public void speicherdatei() {
int i,j,k;
try (FileOutputStream fileout=new FileOutputStream("royrene/"+dateiname)) {
      DataOutputStream output=new DataOutputStream(fileout);
      output.writeBytes("[Program "+'"'+"Merlin"+'"'+"]"+lf);
      output.writeBytes("[ProgramVersion "+'"'+mer.versiona+"."+mer.versionb+mer.versionc+'"'+"]"+lf);
      output.writeBytes("[Event "+'"'+"Simultanés Roy René"+'"'+"]"+lf);
      output.writeBytes("[EventDate "+'"'+df0.format(turnier.datum)+'"'+"]"+lf);
      output.writeBytes("[Sender "+'"'+mer.country+nf1.format(clubnummer)+'"'+"]"+lf);
      output.writeBytes("[Seance "+'"'+turniernummer+'"'+"]"+lf);
      // First pass: the extended table, with contract, declarer, lead and result, is chosen when
      // at least one written entry has a non-empty contract. Otherwise the short table with scores
      // only is used.
      boolean bm2=false;
      for (i=0; i<durchgang.boards.size(); i++) {
       Vector board=(Vector)durchgang.boards.elementAt(i);
       // Element 0 of each board vector is skipped here and in both tables; entries start at index
       // 1.
       for (j=1; j<board.size(); j++) {
           Boardzettelanschrift4 an=(Boardzettelanschrift4)board.elementAt(j);
           // An entry counts when prozentflagnord is a multiple of 20 (0, 20, 40, ...) or equals
           // 1, and its score group is positive. The same filter decides which entries are written
           // below.
           if ((an.prozentflagnord % 20)==0 || an.prozentflagnord==1) if (an.scoregruppe >0 &&  !"".equals(an.kontrakt) ) {bm2=true; }
       }}
      if (bm2) {
          output.writeBytes("[Bridgemate "+'"'+"BM2"+'"'+"]"+lf);
          output.writeBytes("[ScoreTable "+'"'+"Group;Pair_NS;Pair_EW;Score_NS;Score_EW;Contract;Declarer;Lead;Result"+'"'+"]"+lf);
          output.writeBytes("[Section "+'"'+"1"+'"'+"]"+lf);

          for (i=0; i<durchgang.boards.size(); i++) {
              output.writeBytes("[Board "+'"'+(i+1)+'"'+"]"+lf);
              Vector board=(Vector)durchgang.boards.elementAt(i);
              for (j=1; j<board.size(); j++) {
                  Boardzettelanschrift4 an=(Boardzettelanschrift4)board.elementAt(j);
                  if ((an.prozentflagnord % 20)==0 || an.prozentflagnord==1) if (an.scoregruppe >0) {
                      // Groups are written zero-based, so score group 1 becomes 0. The NS and EW
                      // pair numbers follow.
                      String str=(an.scoregruppe-1)+" ";
                      str+=an.nord+" ";
                      str+=an.ost+" ";
                      // A plain score is written only when the result is not split and the NS flag
                      // is 0. Every other entry gets a separate score for each side.
                      if (an.splitflag ==0 && an.prozentflagnord==0) {
                          // erg1 is the score in points. A positive value goes to NS and a negative
                          // one to EW, e.g. 420 gives "420 -" and -450 gives "- 450".
                          if (an.erg1>=0) str+=an.erg1+" -";
                          else str+="- "+(an.erg1*-1)+"";
                          // An entry without a contract gets a single dash where contract,
                          // declarer, lead and result would go.
                          if ("".equals(an.kontrakt)) str+="-";
                          else {
                              // Only the part before the first slash is used, suit symbols become
                              // letters, and the words are reordered. A hypothetical "N: 4 ♠ +1"
                              // becomes the tokens N:, 4, S and +1 and is written as 4S, N, then
                              // the lead, then +1.
                              String[] helpstr0=an.kontrakt.split("/"); String helpstr=helpstr0[0].trim();
                              // Joining " X" to the word before it keeps a doubled contract as one
                              // token, so the token positions used below stay the same.
                              helpstr=helpstr.replaceAll(" X", "X");
                              helpstr=helpstr.replaceAll("\u2660", "S");
                              helpstr=helpstr.replaceAll("\u2665", "H");
                              helpstr=helpstr.replaceAll("\u2666", "D");
                              helpstr=helpstr.replaceAll("\u2663", "C");
                              String[] helpstr3=helpstr.split(" ");
                              // Words 1 and 2 form the contract, word 0 without its colon is the
                              // declarer, and word 3 is the result written after the lead.
                              str=str+" "+helpstr3[1]+helpstr3[2]+" "+helpstr3[0].replaceAll(":","")+" ";
                              // A missing lead is written as a dash; otherwise the suit symbols in
                              // the lead card are replaced by letters in the same way.
                              if ("".equals(an.ausspiel)) str+="- ";
                              else { String helpstr2=an.ausspiel.trim();
                                  helpstr2=helpstr2.replaceAll("\u2660", "S");
                                  helpstr2=helpstr2.replaceAll("\u2665", "H");
                                  helpstr2=helpstr2.replaceAll("\u2666", "D");
                                  helpstr2=helpstr2.replaceAll("\u2663", "C");
                                  str+=helpstr2+" ";
                                  }
                              str+=helpstr3[3]+" ";
                              }
                          }
                      else {
                          // Flag 0 writes "S" with the score in points, flag 1
                          // writes "A" with the raw value, and flag 20 writes "A-". The EW value
                          // is negated.
                          if (an.prozentflagnord==0) str+="S"+an.erg1+" ";
                          if (an.prozentflagnord==1) str+="A"+(an.erg1)+" ";
                          if (an.prozentflagnord==20) str+="A- ";
                          // The EW flags mirror the NS ones. After the EW value, the extended
                          // table fills the four contract columns with dashes.
                          if (an.prozentflagost==0) str+="S"+(an.erg2*-1)+" - - - -";
                          if (an.prozentflagost==1) str+="A"+(an.erg2)+" - - - -";
                          if (an.prozentflagost==20) str+="A- - - - -";
                          }
                      output.writeBytes(str+lf);                     
          }}}}
      else {
          // The short table has only the five score columns. It uses the same filter, group
          // numbering and score rules as the extended table.
          output.writeBytes("[ScoreTable "+'"'+"Group;Pair_NS;Pair_EW;Score_NS;Score_EW"+'"'+"]"+lf);
          output.writeBytes("[Section "+'"'+"1"+'"'+"]"+lf);
          for (i=0; i<durchgang.boards.size(); i++) {
              output.writeBytes("[Board "+'"'+(i+1)+'"'+"]"+lf);
              Vector board=(Vector)durchgang.boards.elementAt(i);
              for (j=1; j<board.size(); j++) {
                  Boardzettelanschrift an=(Boardzettelanschrift)board.elementAt(j);
                  if ((an.prozentflagnord % 20)==0 || an.prozentflagnord==1) if (an.scoregruppe >0) {
                      String str=(an.scoregruppe-1)+" ";
                      str+=an.nord+" ";
                      str+=an.ost+" ";
                      if (an.splitflag ==0 && an.prozentflagnord==0) {
                          if (an.erg1>=0) str+=an.erg1+" -";
                          else str+="- "+(an.erg1*-1)+"";
                          }
                      else {
                          if (an.prozentflagnord==0) str+="S"+an.erg1+" ";
                          if (an.prozentflagnord==1) str+="A"+(an.erg1)+" ";
                          if (an.prozentflagnord==20) str+="A- ";
                          if (an.prozentflagost==0) str+="S"+(an.erg2*-1)+"";
                          if (an.prozentflagost==1) str+="A"+(an.erg2)+"";
                          if (an.prozentflagost==20) str+="A-";
                          }
                      output.writeBytes(str+lf);
          }}}}
      // Pairs table: one line for each pair numbered above 0, with number and penalty, then for
      // each player sex, title, surname, first name and a fixed licence value.
      output.writeBytes("[Pairs "+'"'+"Pair_Number;Penalty;Sex1;Title1;Name1;First_Name1;License1;Sex2;Title2;Name2;First_Name2;License2"+'"'+"]"+lf);
      // As with the boards, element 0 of each class name vector is skipped.
      for (k=0; k<klasse.namen.size(); k++) {
          Vector nav=(Vector)klasse.namen.elementAt(k);
          for (j=1; j<nav.size(); j++) {
              NameListeNeu n=(NameListeNeu)nav.elementAt(j);
              if (n.nummer>0) {
                  String str=n.nummer+" ";
                  // The penalty is the third value of the first entry in the pair's first einzel
                  // element, divided by 10 with integer division, so 25 gives 2.
                  str+=((Integer)(((Object[])((Vector)n.einzel.elementAt(0)).elementAt(0))[2])).intValue()/10+" ";
                  // Address data is used when the player's index has a non-zero tens digit and its
                  // hundreds part maps to a valid address entry. For example, index 1234 has tens
                  // digit 3 and uses slot indexes[12]; otherwise the typed player name is parsed.
                  if (n.index[0] % 100 / 10>0 && (n.index[0] / 100) < adrlst.indexes.length &&
                                    adrlst.indexes[n.index[0] / 100] < adrlst.namen.size()) {
                      Adressenneu adrn=(Adressenneu)adrlst.namen.elementAt(adrlst.indexes[n.index[0] / 100]);
                      // Only the salutation Herr gives Mr; any other value gives Mrs. A missing
                      // title is written as a dash, and the surname is upper-cased.
                      if (adrn.anrede.equals("Herr")) str+="Mr ";
                      else str+="Mrs ";
                      if (adrn.titel.length()>0) str+=adrn.titel.trim()+" "+'"';
                      else str+="- "+'"';
                      str+=adrn.name.trim().toUpperCase()+'"'+" "+'"';
                      str+=adrn.vorname.trim()+'"'+" "+"00000000";
                      }
                  else {
                      // For free-text names, a leading Frau or Herr sets Mrs or Mr and is removed
                      // only when more text follows. A name with neither is written as Mr.
                      String helpstr=n.spielername[0].trim();
                      if (helpstr.indexOf("Frau")==0 && helpstr.length()>4) {
                        str+="Mrs ";
                        helpstr=helpstr.substring(4).trim();
                        }
                      else if (helpstr.indexOf("Herr")==0 && helpstr.length()>4) {
                        str+="Mr ";
                        helpstr=helpstr.substring(4).trim();
                        }
                      else str+="Mr ";
                      // A first word found in titelliste becomes the title; otherwise a dash is
                      // written.
                      int hi; String titelstr="- "+'"';
                      if ((hi=helpstr.indexOf(" "))>0) { String titelstrh=helpstr.substring(0,hi);
                      if (titelliste.contains(titelstrh)) {
                        titelstr=titelstrh+" "+'"'; helpstr=helpstr.substring(hi+1);
                        }}
                      str+=titelstr;
                      // Remaining text with a space is read as first name then surname, or as
                      // surname, comma, first name when the first word holds a comma. "Herr Dr. Ab
                      // Cd" gives Mr Dr. "CD" "Ab", and "Cd, Ab" gives Mr - "CD" "Ab". A single
                      // word becomes the surname with an empty first name.
                      if ((hi=helpstr.indexOf(" "))>0) {
                        if (helpstr.substring(0,hi).indexOf(",")<0) { str+=helpstr.substring(hi+1).toUpperCase()+'"'+" "+'"'+helpstr.substring(0,hi)+'"'+" "+"00000000"; }
                        else str+=helpstr.substring(0,hi-1).toUpperCase()+'"'+" "+'"'+helpstr.substring(hi+1)+'"'+" "+"00000000";
                        }
                      else str+=helpstr.toUpperCase()+'"'+" "+'"'+'"'+" "+"00000000";
                      }              
                  // A space separates the two players on the same line.
                  str+=" ";
                  // The second player follows the same rules, and each of its branches ends the
                  // line with the line separator.
                  if (n.index[1] % 100 / 10>0 && (n.index[1] / 100) < adrlst.indexes.length &&
                                    adrlst.indexes[n.index[1] / 100] < adrlst.namen.size()) {
                      Adressenneu adrn=(Adressenneu)adrlst.namen.elementAt(adrlst.indexes[n.index[1] / 100]);
                      if (adrn.anrede.equals("Herr")) str+="Mr ";
                      else str+="Mrs ";
                      if (adrn.titel.length()>0) str+=adrn.titel.trim()+" "+'"';
                      else str+="- "+'"';
                      str+=adrn.name.trim().toUpperCase()+'"'+" "+'"';
                      str+=adrn.vorname.trim()+'"'+" "+"00000000"+lf;
                      }
                  else {
                      String helpstr=n.spielername[1].trim();
                      if (helpstr.indexOf("Frau")==0 && helpstr.length()>4) {
                        str+="Mrs ";
                        helpstr=helpstr.substring(4).trim(); }
                      else if (helpstr.indexOf("Herr")==0 && helpstr.length()>4) {
                        str+="Mr ";
                        helpstr=helpstr.substring(4).trim(); }
                      else str+="Mr ";
                      int hi; String titelstr="- "+'"';
                      if ((hi=helpstr.indexOf(" "))>0) { String titelstrh=helpstr.substring(0,hi);
                      if (titelliste.contains(titelstrh)) {
                        titelstr=titelstrh+" "+'"';
                        helpstr=helpstr.substring(hi+1); }}
                      str+=titelstr;
                      if ((hi=helpstr.indexOf(" "))>0) {
                        if (helpstr.substring(0,hi).indexOf(",")<0) 
                            { str+=helpstr.substring(hi+1).toUpperCase()+'"'+" "+'"'+helpstr.substring(0,hi)+'"'+" "+"00000000"; }
                        else 
                            str+=helpstr.substring(0,hi-1).toUpperCase()+'"'+" "+'"'+helpstr.substring(hi+1)+'"'+" "+"00000000"; }
                      else 
                            str+=helpstr.toUpperCase()+'"'+" "+'"'+'"'+" "+"00000000";
                  str+=lf;
                  }
              // The line is written only for pairs with a number above 0.
              output.writeBytes(str);
          }}}
      // The stream is closed on every exit. An I/O error removes the incomplete file and is reported.
      output.close(); }
      catch (java.io.FileNotFoundException f) { speicherfehler(f); }
      catch (java.io.IOException f) { speicherfehler(f); }
} // Ende speicherdatei

/**
 * Deletes the partially written export file, so the send button refreshed by the save handler goes
 * off, then reports the I/O message.
 */
private void speicherfehler(java.io.IOException f) {
    new File("royrene/"+dateiname).delete();
    JOptionPane.showInternalMessageDialog(this, "Die Exportdatei konnte nicht gespeichert werden:\n "+f.getMessage(), "Merlin - Fehler", JOptionPane.ERROR_MESSAGE);
}

/**
 * Gives the mail session the outer frame's username and password fields, so these must be set
 * before the session asks for authentication.
 */
public class PopupAuthenticator extends Authenticator {
public PasswordAuthentication getPasswordAuthentication() {
    return new PasswordAuthentication(username,password);
}
} // ende decl class 

} // Ende decl class
