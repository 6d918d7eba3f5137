import java.awt.Color;
import java.awt.print.Printable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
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
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;

/**
 * Internal frame for the CP list. It writes changed external CP back to the members, exports and
 * prints the list, and sends the settlement by mail.
 */
class CpListe extends JInternalFrame implements Printable {

    Merlin parent;
    String cpdateiname;
    Vector nliste, turlist;
    Vector namen;
    ClubDatenNeu4 club;
    TableSorter tabsorter;
    JTable tabelle;
    Date datum1, datum2;
    SimpleDateFormat datformat;
    boolean exporterror = false, dirty, dirty2;
    Button b;
    String errorstring = "";
    String lf = "";
    String username;
    String password;

    /// Pfadnamen der im Mailversand mitgesendeten Dateien
    Vector<String> filevector;
    /**
     * Mode 0 enables direct sending and the settle button; in any other mode an export only
     * reports success.
     */
    int modus;

    /**
     * Builds the button row and wires all actions. parent and modus must be set first, because the
     * help binding and the neubutton check read them during the build.
     */
    public JPanel getbuttonpane() {

        JPanel bup = new JPanel();
        b = new Button();

        Button b2 = new Button();
        b.exitbutton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent e) {
                if (dirty) {
                    // Rows 0 and 1 are never written back. i is a view row; tabsorter.indexes maps
                    // it to the row in nliste, so sorting the table does not mix up members.
                    for (int i = 2; i < tabelle.getRowCount(); i++) {
                        Vector pv = (Vector) nliste.elementAt(tabsorter.indexes[i]);
                        // turlist.size() + 5 is a model column. Converting it to the view index
                        // keeps this correct after the user moves columns. The cell must hold an
                        // Integer.
                        int mpn = (Integer) tabelle.getValueAt(i, tabelle.convertColumnIndexToView(turlist.size() + 5));
                        // Element 8 of a list row is the member's position in namen. An
                        // out-of-range position skips only this row and shows one dialog per such
                        // row; the other rows are still saved.
                        int nampos = (Integer) pv.elementAt(8);
                        if (nampos < namen.size()) {
                            Adressenneu adr = (Adressenneu) namen.elementAt(nampos);
                            adr.externcp = mpn;
                        } else {
                            JOptionPane.showMessageDialog(null, "Für Index " + nampos + " ist kein EIntrag in der Namensliste vorhanden\n" +
                                    "Externe CP werden nicht gespeichert", "Merlin-Fehlermeldung", JOptionPane.ERROR_MESSAGE);
                        }
                    }
                    // dirty covers external CP values stored in namen, and dirty2 covers the list
                    // file. Each is saved on its own before the frame closes.
                    speichernamen();
                }
                if (dirty2) {
                    speicherdatei();
                }
                dispose();
            }
        });

        b.neubutton.setText("Abrechnen");
        b.neubutton.setToolTipText("Liste abrechnen und neue CP-Liste beginnen");
        b.exportbutton.setToolTipText("<html>CP-Abrechnung für E-Mail-Versand<br> als HTML- und CSV-Datei exportieren</html>");

        b2.exportbutton.setText("Reiseveranstaltung");
        b2.exportbutton.setToolTipText("<html>CP-Abrechnung einer <b color=red>Reiseveranstaltung</b><br> für E-Mail-Versand als HTML- und CSV-Datei exportieren</html>");

        b.neubutton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                neueliste(0);

            }
        });

        b.printbutton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                drucke();
            }
        });

        b.exportbutton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                int clnr = 0;
                int beznr = 0;
                // The club number has the form district.club. "12.345" gives beznr 12 and clnr
                // 345. "345" without a dot gives clnr 345 and beznr 0. "12." gives clnr 0 and
                // beznr 12. Non-numeric parts make parseInt throw.
                if (club.clubnummer.length() > 0) {
                    int indh = club.clubnummer.indexOf(".");
                    String helpstr = club.clubnummer;
                    String helpstr2 = "0";
                    if (indh > 0) {
                        helpstr = club.clubnummer.substring(indh + 1);
                        helpstr2 = club.clubnummer.substring(0, indh);
                    }
                    if (helpstr.length() > 0) clnr = Integer.parseInt(helpstr);
                    if (helpstr2.length() > 0) beznr = Integer.parseInt(helpstr2);
                }
                // A district number with club number 0 is accepted only as a state association
                // settlement. Answering No shows the hint, while closing the question disposes
                // silently; neither exports.
                if (clnr == 0 && beznr > 0) {
                    int reti = JOptionPane.showConfirmDialog(null, "Handelt es sich bei der CP-Liste um die Abrechnung eines Landesverbandes?", "Merlin - Sicherheits-Abfrage",
                            JOptionPane.YES_NO_OPTION);
                    if (reti != JOptionPane.YES_OPTION) {
                        if (reti == JOptionPane.NO_OPTION) {
                            JOptionPane.showMessageDialog(null, "<html>Bitte geben sie vor der Abrechnung ihre <b color=red>Clubnummer</b> ein<br>" +
                                    "(Clubdaten->Mitgliederliste->Clubdaten anzeigen/ändern)<br><br>" +
                                    "<b color=red>Ohne Clubnummer ist keine Verarbeitung der Daten möglich!</b></html>");
                        }
                        dispose();
                        return;
                    }
                }
                errorstring = "";
                exporterror = false;
                // filevector is rebuilt for each export. The save methods add the paths that are
                // then checked and attached.
                filevector = new Vector<String>();

                // speicherexcel returning 0 marks the export as failed, and speichercsv2 still
                // runs afterwards. Only a return of -1 triggers the attachment check below.
                int reti = speicherexcel();

                if (reti == 0) {
                    exporterror = true;
                }
                speichercsv2();

                if (reti == -1) {
                    boolean datok = true;
                    for (int i = 0; i < filevector.size(); i++) {
                        // Paths containing "CP_" plus the list file name without its extension are
                        // this list's own exports, and every other collected file must exist. For
                        // example, cpdateiname "herbst.cpl" gives "CP_herbst". cpdateiname must
                        // contain a dot.
                        int dtindex = filevector.elementAt(i).indexOf("CP_" + cpdateiname.substring(0, cpdateiname.lastIndexOf(".")));
                        if (dtindex < 0 && (!new File(filevector.elementAt(i)).exists())) {
                            datok = false;
                        }
                    }
                    if (!datok) {
                        JOptionPane.showMessageDialog(null, "Die Datei mit der Aufstellung der als externe CP-Liste eingegebenen CP wurde nicht gefunden.\n\n" +
                                "Die Zusammenstellung dieser CP bitte als Ausdruck einreichen", "Merlin - Info", JOptionPane.INFORMATION_MESSAGE);
                    }

                }


                if (exporterror) {
                    JOptionPane.showMessageDialog(null, "Beim Exportieren der Daten ist ein Fehler aufgetreten, \n" + errorstring + "\n\nbitte erneut versuchen",
                            "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
                } else {
                    if (modus == 0) {
                        int retant = 0;
                        Object[] ant = new Object[3];
                        ant[1] = "Senden";
                        ant[2] = "Mit zusätzlichen Infos senden";
                        ant[0] = "Nicht senden";
                        // showOptionDialog returns the index into ant: 0 "Nicht senden", 1
                        // "Senden", 2 with extra info, and -1 when closed. Only values above 0
                        // lead to sending.
                        retant = JOptionPane.showOptionDialog(null, "<html>Die Daten für die CP-Abrechnung wurden erfolgreich exportiert." +
                                "<br><br>Die CP-Abrechnung direkt an das Masterpunktsekretariat des DBV senden?" +
                                "<br>(Nur bei vorhandenen Internetanschluß möglich)" +
                                "<br><br><font color=red>Bitte keine Testdateien versenden!</font>" +
                                "<br><br>!!! Nach einem erfolgreichen Versand wird diese Liste automatisch als abgerechnet markiert" +
                                " und eine neue Liste angefangen !!!</html>",
                                "Merlin - INFO",
                                JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE,
                                null, ant, ant[0]);
                        if (retant > 0) {
                            // A one-element array lets the anonymous listeners of the extra-info
                            // dialog change the flag, since captured locals must be effectively
                            // final.
                            int send[] = new int[1];
                            send[0] = 1;
                            String info = "Anbei die CP-Abrechnung für den Bridgeclub " + club.name + " vom " + datformat.format(datum1) +
                                    " bis " + datformat.format(datum2) + lf;
                            if (retant == 2 || retant == 3) { // zusätzliche Infos abfragen
                                // On the extra-info path send[0] starts at 0. Closing or
                                // cancelling the dialog therefore cancels the whole send, not just
                                // the extra text.
                                send[0] = 0;
                                JDialog dia = new JOptionPane().createDialog(null, "Merlin - Eingabeformular");
                                JPanel p0 = new JPanel();
                                JPanel p2 = new JPanel();
                                JLabel l0 = new JLabel("Bitte geben sie die zusätzlichen Informationen für das Masterpunktsekretariat ein");
                                JTextArea ta = new JTextArea(7, 30);
                                ta.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.black), ta.getBorder()));
                                JPanel p1 = new JPanel();
                                // This local Button shadows the field b, so the dialog's buttons
                                // are separate from the frame's buttons.
                                Button b = new Button();
                                p1.add(b.sendbutton);
                                p1.add(b.cancelbutton);
                                p0.setLayout(new BoxLayout(p0, BoxLayout.Y_AXIS));
                                p2.add(l0);
                                p0.add(p2);
                                p0.add(new JScrollPane(ta));
                                p0.add(p1);
                                dia.setContentPane(p0);
                                b.sendbutton.addActionListener(new java.awt.event.ActionListener() {
                                    public void actionPerformed(java.awt.event.ActionEvent e) {
                                        send[0] = 1;
                                        dia.setVisible(false);
                                    }
                                });
                                b.cancelbutton.addActionListener(new java.awt.event.ActionListener() {
                                    public void actionPerformed(java.awt.event.ActionEvent e) {
                                        dia.setVisible(false);
                                    }
                                });
                                dia.pack();
                                // The dialog from JOptionPane.createDialog is modal, so this call
                                // blocks until a button hides it. send[0] is read only afterwards.
                                dia.setVisible(true);
                                if (send[0] == 1)
                                    info = info + lf + ta.getText() + lf;
                            }
                            info = info + lf + lf + "Die in der Abrechnung berücksichtigten externen CP-Zertifikate werden auf dem Postweg nachgereicht.";
                            info = info + lf + lf + "Mit besten Grüßen" + lf + parent.merlinVor.cpunter + lf + "-Clubpunktsekretär "
                                    + club.name + "-" + lf;
                            info = info + lf + lf + "Die Abrechnung wurde erstellt und versendet mit Merlin-Version " +
                                    parent.versiona + "." + parent.versionb + parent.versionc + lf;
                            info = info + lf + "Dateianlagen:" + lf;
                            for (int i = 0; i < filevector.size(); i++) {
                                info = info + filevector.elementAt(i) + lf;
                            }
                            info = info + lf + "Rückfragen bezgl. der CP-Abrechnung bitte direkt an den " + club.name + "." + lf +
                                    "Die als Absender angegebene Mail-Adresse \"mailservice@clubsoftware.example\" bitte nur für Programmfehler bzw. Änderungswünsche in den Dateien nutzen.";
                            if (send[0] > 0) { // Versenden der Abrechnung an MP-Sekretriat
                                String betreff = "CP-Abrechnung " + club.name;
                                String host = parent.host2;
                                String from = club.name + " <mailservice@clubsoftware.example>";
                                username = parent.user2;
                                password = parent.password2;
                                boolean spaaus1 = parent.spaaus1;
                                // The value read from parent.spaaus1 is overwritten, so
                                // mail.smtp.auth is always "true" for this send.
                                spaaus1 = true;
                                Vector gesendet = new Vector();
                                // Previously sent mails are kept as a Vector of Object[] records.
                                // If the file is missing or unreadable, an empty log is used
                                // instead.
                                try {
                                    FileInputStream iofile = new FileInputStream(parent.home + "/email/send.mail");
                                    ObjectInputStream in = new ObjectInputStream(iofile);
                                    gesendet = (Vector) in.readObject();
                                    in.close();
                                } catch (Exception e1) {
                                }
                                // Record layout: 0 date, 1 title, 2 recipient names, 3 and 4 empty
                                // arrays, 5 subject, 6 body, 7 attachment paths, 8 sender.
                                Object[] mailob = new Object[9];

                                try {
                                    // Get system properties
                                    Properties props = System.getProperties();

                                    // Setup mail server
                                    props.put("mail.smtp.host", host);
                                    props.put("mail.smtp.auth", spaaus1 + "");
                                    props.put("mail.smtp.port", "587");
                                    props.put("mail.smtp.starttls.enable", "true");

                                    // Get session
                                    Authenticator auth = new PopupAuthenticator();
                                    // getDefaultInstance returns one JVM-wide session, created on
                                    // the first call. props is the System properties object
                                    // itself, so these puts change JVM-wide system properties and
                                    // stay in effect for later sends.
                                    Session session = Session.getDefaultInstance(props, auth);

                                    MimeMessage message = new MimeMessage(session);

                                    String[] sta = new String[1];
                                    sta[0] = "de";
                                    message.setContentLanguage(sta);

                                    // Set the from address
                                    message.setFrom(new InternetAddress(from));

                                    // Set the to address
                                    message.addRecipient(Message.RecipientType.TO,
                                            new InternetAddress("mp-sekretariat@sportorg.example"));
                                    String[] to = new String[1];
                                    to[0] = "DBV MP-Sekretariat";

                                    mailob[0] = new Date();
                                    mailob[1] = "CP-Abrechnung " + club.name;

                                    mailob[8] = from;

                                    mailob[2] = to;
                                    to = new String[0];
                                    mailob[3] = to;
                                    mailob[4] = to;
                                    mailob[5] = betreff;
                                    mailob[6] = info;
                                    mailob[7] = filevector;

                                    // Set the subject
                                    message.setSubject(betreff);

                                    // Create a multi-part message
                                    MimeBodyPart mesbody = new MimeBodyPart();
                                    MimeMultipart multi = new MimeMultipart();

                                    // ISO-8859-1 keeps the German umlauts of the body text intact.
                                    mesbody.setText(info, "iso-8859-1");
                                    multi.addBodyPart(mesbody);
                                    for (int i = 0; i < filevector.size(); i++) {
                                        String filename = filevector.elementAt(i);
                                        mesbody = new MimeBodyPart();
                                        DataSource source = new FileDataSource(filename);
                                        mesbody.setDataHandler(new DataHandler(source));
                                        mesbody.setFileName(new File(filename).getName()); // --ohne Pfadangabe
                                        multi.addBodyPart(mesbody);
                                    }
                                    // Associate multi-part with message
                                    message.setContent(multi);

                                    Transport transport = session.getTransport("smtp");
                                    // Credentials are passed here explicitly, and
                                    // PopupAuthenticator returns the same fields. Both must
                                    // therefore be set before connecting.
                                    transport.connect(host, username, password);
                                    transport.sendMessage(message, message.getAllRecipients());
                                    transport.close();
                                    JOptionPane.showMessageDialog(null, "Die CP-Abrechnung wurde versendet.\n\n" +
                                            "Die externen CP-Zertifikate bitte per Post an das MP-Sekretariat des DBV senden:" +
                                            "\n\nDBV-Geschäftsstelle\n -MP-Sekretariat-\nMusterstraße 1\n12345 Musterstadt",
                                            "Merlin - INFO", JOptionPane.INFORMATION_MESSAGE);
                                    // A failure to update the send log is ignored, and the list is
                                    // still settled by neueliste(1).
                                    try {
                                        gesendet.add(mailob);
                                        FileOutputStream iofile =
                                                new FileOutputStream("email/send.mail");
                                        ObjectOutputStream out =
                                                new ObjectOutputStream(iofile);
                                        out.writeObject(gesendet);
                                        out.close();
                                    } catch (Exception e1) {
                                    }
                                    // Reached only after sendMessage succeeded; a failed send
                                    // leaves the list unsettled and unlogged.
                                    neueliste(1);
                                } catch (Exception maile) {
                                    maile.printStackTrace();
                                    JOptionPane.showMessageDialog(null, "Die CP-Abrechnung konnte nicht versendet werden:\n " +
                                            maile.getMessage(), "Merlin - Fehler", JOptionPane.ERROR_MESSAGE);
                                }
                            }
                        }
                    } else
                        JOptionPane.showMessageDialog(null, "Die Daten für die CP-Abrechnung wurden erfolgreich exportiert.",
                                "Merlin - INFO", JOptionPane.INFORMATION_MESSAGE);
                }
            }
        });

        b2.exportbutton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                errorstring = "";
                exporterror = false;
                filevector = new Vector<String>();
                String clubprt = JOptionPane.showInputDialog(CpListe.this, "Reiseveranstalter");
                String reisename = JOptionPane.showInputDialog(CpListe.this, "Bezeichnung der \"Bridgereise\"");
                // Cancel or non-numeric input makes parseInt throw NumberFormatException, which
                // ends the action before any file is written.
                int anzteilnehmer = Integer.parseInt(JOptionPane.showInputDialog(CpListe.this, "Anzahl der Reiseteilnehmer"));

                // This export has no club-number check and no speicherexcel; only speichercsv3 and
                // speichercsv4 fill filevector.
                speichercsv3(clubprt, reisename, anzteilnehmer);
                speichercsv4(clubprt, reisename, anzteilnehmer);

                if (exporterror) {
                    JOptionPane.showMessageDialog(null, "Beim Exportieren der Daten ist ein Fehler aufgetreten, \n" + errorstring + "\n\nbitte erneut versuchen",
                            "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
                } else {
                    if (modus == 0) {
                        int retant = 0;
                        Object[] ant = new Object[3];
                        ant[1] = "Senden";
                        ant[2] = "Mit zusätzlichen Infos senden";
                        ant[0] = "Nicht senden";
                        retant = JOptionPane.showOptionDialog(null, "<html>Die Daten für die CP-Abrechnung wurden erfolgreich exportiert." +
                                "<br><br>Die CP-Abrechnung direkt an das Masterpunktsekretariat des DBV senden?" +
                                "<br>(Nur bei vorhandenen Internetanschluß möglich)" +
                                "<br><br><font color=red>Bitte keine Testdateien versenden!</font>" +
                                "<br><br>!!! Nach einem erfolgreichen Versand wird diese Liste automatisch als abgerechnet markiert" +
                                " und eine neue Liste angefangen !!!</html>",
                                "Merlin - INFO",
                                JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE,
                                null, ant, ant[0]);
                        if (retant > 0) {
                            int send[] = new int[1];
                            send[0] = 1;
                            String info = "Anbei die CP-Abrechnung für den Bridgeclub " + club.name + " vom " + datformat.format(datum1) +
                                    " bis " + datformat.format(datum2) + lf;
                            // Only option 2 asks for extra info here.
                            if (retant == 2) { // zusätzliche Infos abfragen
                                send[0] = 0;
                                JDialog dia = new JOptionPane().createDialog(null, "Merlin - Eingabeformular");
                                JPanel p0 = new JPanel();
                                JPanel p2 = new JPanel();
                                JLabel l0 = new JLabel("Bitte geben sie die zusätzlichen Informationen für das Masterpunktsekretariat ein");
                                JTextArea ta = new JTextArea(7, 30);
                                ta.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.black), ta.getBorder()));
                                JPanel p1 = new JPanel();
                                Button b = new Button();
                                p1.add(b.sendbutton);
                                p1.add(b.cancelbutton);
                                p0.setLayout(new BoxLayout(p0, BoxLayout.Y_AXIS));
                                p2.add(l0);
                                p0.add(p2);
                                p0.add(new JScrollPane(ta));
                                p0.add(p1);
                                dia.setContentPane(p0);
                                b.sendbutton.addActionListener(new java.awt.event.ActionListener() {
                                    public void actionPerformed(java.awt.event.ActionEvent e) {
                                        send[0] = 1;
                                        dia.setVisible(false);
                                    }
                                });
                                b.cancelbutton.addActionListener(new java.awt.event.ActionListener() {
                                    public void actionPerformed(java.awt.event.ActionEvent e) {
                                        dia.setVisible(false);
                                    }
                                });
                                dia.pack();
                                dia.setVisible(true);
                                if (send[0] == 1)
                                    info = info + lf + ta.getText() + lf;
                            }
                            info = info + lf + lf + "Die in der Abrechnung berücksichtigten externen CP-Zertifikate werden auf dem Postweg nachgereicht.";
                            info = info + lf + lf + "Mit besten Grüßen" + lf + parent.merlinVor.cpunter + lf + "-Clubpunktsekretär "
                                    + club.name + "-" + lf;
                            info = info + lf + lf + "Die Abrechnung wurde erstellt und versendet mit Merlin-Version " +
                                    parent.versiona + "." + parent.versionb + parent.versionc + lf;
                            // Unlike the club export, this body does not list the attachments.
                            info = info + "Rückfragen bezgl. der CP-Abrechnung bitte direkt an den " + club.name + "." + lf +
                                    "Die als Absender angegebene Mail-Adresse \"mailservice@clubsoftware.example\" bitte nur für Programmfehler bzw. Änderungswünsche in den Dateien nutzen.";
                            if (send[0] > 0) { // Versenden der Abrechnung an die Geschäftsstelle
                                String betreff = "CP-Abrechnung " + club.name;
                                String host = parent.host2;
                                String from = club.name + " <mailservice@clubsoftware.example>";
                                username = parent.username2;
                                password = parent.password2;
                                boolean spaaus1 = parent.spaaus1;
                                spaaus1 = true;
                                Vector gesendet = new Vector();
                                try {
                                    FileInputStream iofile = new FileInputStream(parent.home + "/email/send.mail");
                                    ObjectInputStream in = new ObjectInputStream(iofile);
                                    gesendet = (Vector) in.readObject();
                                    in.close();
                                } catch (Exception e1) {
                                }
                                Object[] mailob = new Object[9];

                                try {
                                    // Get system properties
                                    Properties props = System.getProperties();

                                    // Setup mail server
                                    props.put("mail.smtp.host", host);
                                    // Port 587 and STARTTLS are not set here. Whatever the other
                                    // export put into the System properties earlier in this run
                                    // still applies.
                                    props.put("mail.smtp.auth", spaaus1 + "");

                                    // Get session
                                    Authenticator auth = new PopupAuthenticator();
                                    Session session = Session.getDefaultInstance(props, auth);

                                    MimeMessage message = new MimeMessage(session);

                                    String[] sta = new String[1];
                                    sta[0] = "de";
                                    message.setContentLanguage(sta);

                                    // Set the from address
                                    message.setFrom(new InternetAddress(from));

                                    // Set the to address
                                    message.addRecipient(Message.RecipientType.TO,
                                            new InternetAddress("geschaeftsstelle@sportorg.example"));
                                    String[] to = new String[1];
                                    to[0] = "DBV Geschäftsstelle";

                                    mailob[0] = new Date();
                                    mailob[1] = "CP-Abrechnung " + club.name;

                                    mailob[8] = from;

                                    mailob[2] = to;
                                    to = new String[0];
                                    mailob[3] = to;
                                    mailob[4] = to;
                                    mailob[5] = betreff;
                                    mailob[6] = info;
                                    mailob[7] = filevector;

                                    // Set the subject
                                    message.setSubject(betreff);

                                    // Create a multi-part message
                                    MimeBodyPart mesbody = new MimeBodyPart();
                                    MimeMultipart multi = new MimeMultipart();

                                    mesbody.setText(info, "iso-8859-1");
                                    multi.addBodyPart(mesbody);
                                    for (int i = 0; i < filevector.size(); i++) {
                                        String filename = filevector.elementAt(i);
                                        mesbody = new MimeBodyPart();
                                        DataSource source = new FileDataSource(filename);
                                        mesbody.setDataHandler(new DataHandler(source));
                                        mesbody.setFileName(new File(filename).getName()); // --ohne Pfadangabe
                                        multi.addBodyPart(mesbody);
                                    }
                                    // Associate multi-part with message
                                    message.setContent(multi);

                                    Transport transport = session.getTransport("smtp");
                                    transport.connect(host, username, password);
                                    transport.sendMessage(message, message.getAllRecipients());
                                    transport.close();
                                    JOptionPane.showMessageDialog(null, "Die CP-Abrechnung wurde versendet.\n\n" +
                                            "Die externen CP-Zertifikate bitte per Post an das MP-Sekretariat des DBV senden:" +
                                            "\n\nDBV-Geschäftsstelle\n -MP-Sekretariat-\nMusterstraße 1\n12345 Musterstadt",
                                            "Merlin - INFO", JOptionPane.INFORMATION_MESSAGE);
                                    try {
                                        gesendet.add(mailob);
                                        FileOutputStream iofile =
                                                new FileOutputStream("email/send.mail");
                                        ObjectOutputStream out =
                                                new ObjectOutputStream(iofile);
                                        out.writeObject(gesendet);
                                        out.close();
                                    } catch (Exception e1) {
                                    }
                                    neueliste(1);
                                } catch (Exception maile) {
                                    JOptionPane.showMessageDialog(null, "Die CP-Abrechnung konnte nicht versendet werden:\n " +
                                            maile.getMessage(), "Merlin - Fehler", JOptionPane.ERROR_MESSAGE);
                                }
                            }
                        }
                    } else
                        JOptionPane.showMessageDialog(null, "Die Daten für die CP-Abrechnung wurden erfolgreich exportiert.",
                                "Merlin - INFO", JOptionPane.INFORMATION_MESSAGE);
                }
            }
        });

        parent.mainHB.enableHelpOnButton(b.helpbutton, "club.cpliste", null);


        bup.add(b.exitbutton);
        bup.add(b.exportbutton);
        bup.add(b2.exportbutton);
        bup.add(b.printbutton);
        // The settle button is shown only in mode 0, the same mode that offers direct sending.
        if (modus == 0) bup.add(b.neubutton);
        bup.add(b.helpbutton);


        return bup;
    }

    /**
     * Supplies the username and password fields as they are when the mail session asks for them,
     * which are the values copied from parent just before sending.
     */
    public class PopupAuthenticator extends Authenticator {

        public PasswordAuthentication getPasswordAuthentication() {
            return new PasswordAuthentication(username, password);
        }
    }
}
