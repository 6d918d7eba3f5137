import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.Timer;

import org.apache.derby.drda.NetworkServerControl;

public class Merlin extends JPanel implements Serializable
{

    int versiona = 5, versionb = 7;
    String versionc=".3";
    int regnr = 0,build=11373522;
    boolean spds = false;
    String lizenz = "";

    int anzopenturniere;
    Properties systemprop;
    String javaversion = "";

        // Zugangsdaten fuer den Versand von Fehlermeldungen
        String host2 = "auth.mail.onlinehome.de";
        String username2 = "USERNAME_PLACEHOLDER";
        String password2 = "PASSWORD_PLACEHOLDER";
        String user2 = "sender@app.example";
        boolean spaaus1;

        Timer uptimer;
        File errorfile;
        PrintStream errorstream;
        boolean ignorerror = false;
        boolean exitdirekt = false;
        NetworkServerControl spsserver;
        
        private void geactversion()
        {
                uptimer.start();
        }
        
        

        class ExitAction extends AbstractAction {

        Merlin merlin; int mod;

        protected ExitAction(Merlin merlin, int modus)
        {
                super("ExitAction");
                this.merlin = merlin;
                mod = modus;
                if (exitdirekt) mod = 0;
        }

        public void actionPerformed(ActionEvent e)
        {
                if (exitdirekt) System.exit(-1);
                int retin = speicherlast(mod);
                switch (retin) {
                case -2:
                        break;
                case 0:
                        if (errorfile.length() > 0 && !ignorerror)
                        {
                                try {
                                System.err.println("Merlin Version " + versiona + "." + versionb + versionc+ " build: " + build + " Speicherverzeichnis "
                                                + systemprop.getProperty("user.dir"));
                                System.err.println("Java Version: " + javaversion);
                                System.err.println("System: " + systemprop.getProperty("os.name") + " Version "
                                                + systemprop.getProperty("os.version"));
                                System.err.println("Datum: " + new java.util.Date().toString());
                                errorstream.flush();
                                errorstream.close();
                              } catch (Exception e1)
                                {
                                }
                                Object[] op = new Object[2];
                                op[0] = "senden";
                                op[1] = "nicht senden";
                                int reti = JOptionPane.showOptionDialog(null,
                                                "Während des Programmlaufs sind Fehler aufgetreten!\n Bitte senden Sie mir die Datei \"error.log\" zur Erleichterung der Fehlersuche.\n\nE-Mail: errors@app.example\n\nFAX: 0000-000000000 \n\n\nBei vorhandenem Internetzugang können Sie mir die Datei auch direkt zusenden.",
                                                "Merlin - Meldung",
                                                JOptionPane.YES_NO_OPTION,
                                                JOptionPane.INFORMATION_MESSAGE, null, op, op[0]);
                                if (reti == JOptionPane.YES_OPTION)
                                {
                                        Vector filevector = new Vector();
                                        filevector.add("error.log");
                                        String betreff="Merlin Fehlermeldung: Version:" + versiona + "." + versionb + versionc +" build: "+ build;
                                        String host=host2;
                                        String from = "\"" + lizenz + " Merlin S "+ regnr + "\" <"+ user2 + ">";
                                        spaaus1=true;


                                        try {
                    Object[] mailob = new Object[9];

                    Properties props = System.getProperties();
                                        props.put("mail.smtps.host", host);
                                        props.put("mail.smtps.auth", spaaus1 + "");
                                        props.put("mail.smtps.ssl.enable", "true");
                                        props.put("mail.smtps.ssl.port", "587");

                                        Authenticator auth = new PopupAuthenticator();

                                        Session session = Session.getDefaultInstance(props, auth);
                                        MimeMessage message = new MimeMessage(session);

                                        String[] sta = new String[1];
                                        sta[0] = "de";
                                        message.setContentLanguage(sta);

                                        // From
                                        message.setFrom(new InternetAddress(from));

                                        // To
                                        message.addRecipient(Message.RecipientType.TO,
                                                        new InternetAddress("errors@app.example"));

                                        String to[]=new String[1];
                                        to[0]="errors@app.example";
                                        mailob[0] = new Date();
                                        mailob[1] = "Fehlermeldung";
                                        mailob[8] = from;
                                        mailob[2] = to;
                                        to = new String[0];
                                        mailob[3] = to;
                                        mailob[4] = to;

                                        // Subjekt
                                        message.setSubject(betreff);

                                        // Nachricht
                                        MimeBodyPart mesbody = new MimeBodyPart();
                                        MimeMultipart multi = new MimeMultipart();
                                        String bodytext = "Fehlermeldung als Anhang";
                                        mesbody.setText(bodytext, "iso-8859-1");
                                        multi.addBodyPart(mesbody);
                                        mailob[5] = betreff;
                                        mailob[6] = bodytext;
                                        mailob[7] = filevector;

                                        // Attachments
                                        for (int i = 0; i < filevector.size(); i++)
                                        {
                                                    String filename = ((String) filevector.elementAt(i));
                                                    mesbody = new MimeBodyPart();
                                                    DataSource source = new FileDataSource(filename);
                                                    mesbody.setDataHandler(new DataHandler(source));

                                                    mesbody.setFileName(new File(filename).getName());
                                                    multi.addBodyPart(mesbody);



                                                }

                                        // NachrichtZusammenbau
                                        message.setContent(multi);

                                        // Senden
                                        // Send the message.

                                                    Transport transport = session.getTransport("smtps");
                                                    transport.connect(host, username2, password2);
                                                    transport.sendMessage(message, message.getAllRecipients());
                                                    transport.close();

                                        // success
                                        JOptionPane.showMessageDialog(Merlin.this, "Fehlermeldung wurde versendet", "Merlin - INFO",
                                        JOptionPane.INFORMATION_MESSAGE);
                                        errorfile.deleteOnExit();


                }
                                        catch (MessagingException | HeadlessException maile)
                {
                        JOptionPane.showMessageDialog(null,
                        "Fehlermeldung konnte nicht versendet werden:\n " + maile.getMessage(),
                        "Merlin - Fehler", JOptionPane.ERROR_MESSAGE);

                }
            }
        } else
                {
                                try {
                                        errorfile.deleteOnExit();
                                        } catch (Exception e1)
                                {
                                }
                                ;
            }
            if (anzopenturniere == 0)
                {
                    try {
                        errorstream.close();
                    } catch (Exception e1)
                    {
                    }
                    ;
                    if (spds)
                        try {
                            spsserver.shutdown();
                        } catch (Exception e1)
                        {
                        }
                        ;
                    System.exit(0);

                } else
                {
                    if (JOptionPane
                       .showConfirmDialog(Merlin.this,
                                "Es konnten nicht alle Turnierfenster geschlossen werden!\n\nSoll Merlin dennoch beendet werden?",
                                "Merlin - Fehler", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE) == JOptionPane.YES_OPTION)
                    {
                        if (spds)
                                try {
                                    spsserver.shutdown();
                                } catch (Exception e1)
                                {
                                };
                    } else
                        return;
                }
                ;
                System.exit(0);
                break;
            default:
                return;
            }
                ;
                if (JOptionPane.showConfirmDialog(Merlin.this,
                                        "Es ist ein Fehler beim Speichern von Systemeinstellungen aufgetreten!\n\nSoll Merlin dennoch beendet werden?",
                                                "Merlin - Fehler", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE) == JOptionPane.YES_OPTION)
                {
                        if (spds)
                                try {
                                        spsserver.shutdown();
                                } catch (Exception e1)
                        {
                        }
                        ;
                        System.exit(0);
                }
        }
    }

    public class PopupAuthenticator extends Authenticator {
        public PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication(username2,password2);
        }
    }

    private File[] getklassenfiles()
    {
        File f = new File("namen");
        f.listFiles();

        java.io.FileFilter filter = new java.io.FileFilter() {
            @Override
            public boolean accept(File fn) {
                String exten = TurnierFilter.getExtension(fn);
                String s = fn.getName();
                int i = s.lastIndexOf('.');
                if ((i>2) && (i<(s.length() - 3))) {
                    exten = s.substring(i+1).toLowerCase();
                }

                if (exten != null)
                {
                    return exten.equals("klas");
                } else {
                    return false;
                }
            }
        };
        File[] ff = f.listFiles(filter);
        return ff;
    }

        private boolean konvertiereklasse(File f)
        {
        boolean retb=true;
        Vector klasseliste;
        Klassezu klz;
        KlassezuNeu kln;
        try {

            try (FileInputStream klassenfile = new FileInputStream(f); ObjectInputStream in2 = new ObjectInputStream(klassenfile)) {
                klasseliste = (Vector) in2.readObject();
            }

            Object kl;
            for (int i = 1; i< klasseliste.size(); i++)
            {
                kl = (Object) klasseliste.elementAt(i);
                if   ( kl.getClass().getName().equals("Klassezu")) {
                    klz = (Klassezu) kl;
                    kln = new KlassezuNeu();
                    kln.name = klz.name;
                    kln.index = klz.index;
                    kln.unten = klz.unten;
                    if (klz.unten == 13) kln.unten = 0;
                    for (int ii = 0; ii <= 13; ii++) {
                        kln.zugehoerig.add(Integer.valueOf(klz.klasse[ii]));
                    }
                    klasseliste.setElementAt(kln, i);
                }
            }
        } catch (IOException | ClassNotFoundException e)
            {
            retb=false;
        }
        return retb;
    }

    public String getcontent(File datei)
    {
        String content="";
        String str="";
        try {
            try (BufferedReader in = new BufferedReader(
                    new InputStreamReader(
                            new FileInputStream(datei)))) {
                do {
                    str = in.readLine();
                    if (str != null) content+=str+"\n\r";
                } while (str != null);
            }
        } catch (IOException eee)
        {
            return null;
        }
        return content;
    }

    public byte[] getbytecontent(File datei)
    {
    byte[] content;
    try {
        try (FileInputStream file = new FileInputStream(datei)) {
            int bytes = file.available();
            content = new byte[bytes];
            file.read(content);
        }
    } catch (IOException eee)
    {
        return null;
    }
    return content;
    }
    
}
