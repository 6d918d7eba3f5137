import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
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
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JOptionPane;

public class PaarTurnierFenster extends TurnierFenster implements ActionListener, PropertyChangeListener, Printable
  {
    int[] anznamenneu;
    JLabel anzeige;

    // Variablen für E-Mail-Bestätigung
    String username = "", password = "";

    /**
     * doInBackground does no work, so done() runs right after execute() on the event dispatch
     * thread and only updates the label.
     */
    class Task extends javax.swing.SwingWorker<Void, Void>
    {
      /*
       * Main task. Executed in background thread.
       */
      @Override
      public Void doInBackground()
      {
        return null;
      }

      /*
       * Executed in event dispatching thread
       */
      @Override
      public void done()
      {
        String meldung = "";
        Date jetzt = new Date();
        // Produces for example "7.3.  9:05", with day and month unpadded.
        SimpleDateFormat df = new SimpleDateFormat("d.M.  H:mm");
        if (anznamenneu[0] == 0)
          meldung = "<html>" + df.format(jetzt) + " Uhr: <br>Keine E-Mail An- oder Abmeldungen</html>";
        else
          {
            // anznamenneu[0] counts all changes and anznamenneu[1] the withdrawals, so
            // registrations are the difference. For example, 5 and 2 give "3 Anmeldungen und 2
            // Abmeldungen".
            meldung = "<html>" + df.format(jetzt) + " Uhr: <br>" + (anznamenneu[0] - anznamenneu[1]) + " Anmeldungen ";
            if (anznamenneu[1] > 0)
              {
                meldung += ("<br>und " + anznamenneu[1] + " Abmeldungen ");
                namenmodust[2] = true; // Namenmodus "neu" für diese Runde hinzufügen
                // namenmodust[3] makes this reset happen once. Later passes with further
                // withdrawals keep whatever name modes are set by then and do not reload the
                // defaults from mer.
                if (!namenmodust[3])
                  {
                    setinternational = false;
                    namenmodust[1] = mer.namenmodus1;
                    namenmodust[0] = mer.namenmodus0;
                    namenmodust[4] = false;
                    namenmodust[5] = false;
                    namenmodust[3] = true; // Namenmodus für diese Runde hinzufügen
                  }
              }
            meldung += "</html>";
          }
        anzeige.setText(meldung);
      }
    }

    public boolean sendbestaetigung(String em, Vector namvec, boolean test)
      {
        Vector<String> filevector = new Vector<>();
        String betreff = "Anmeldebestätigung: "+turnier.name, host = mer.host2, from = mer.user0 + " <" + mer.user2 + ">";
        // PopupAuthenticator reads these fields, so they must be set before the session is
        // created.
        username = mer.username2;
        password = mer.password2;
        boolean spaaus1 = mer.spaaus1;
        // The value read from mer is overridden, so SMTP authentication is always requested.
        spaaus1 = true;
        Vector gesendet = new Vector();
        // Gesendete Mails lesen
        try
          {
            FileInputStream iofile = new FileInputStream(mer.home + "/email/send.mail");
            ObjectInputStream in = new ObjectInputStream(iofile);
            gesendet = (Vector) in.readObject();
            in.close();
          }
        catch (Exception e)
          {
          }
        Object mailob[] = new Object[9];
        // mailob[0]: Datum als Objekt Date
        // mailob[1]: Betreff
        // mailob[2]: Array von Strings mit den Adressen
        // mailob[3]: Array von Strings mit den CC-Adressen (leer)
        // mailob[4]: Array von Strings mit den BCC-Adressen (leer)
        // mailob[5]: Zweiter Betreff
        // mailob[6]: E-Mail-Text
        // mailob[7]: Vector filevector mit den Anhängen (filenames)
        // mailob[8]: Absender (from)
        try
          {
            // These settings go into the JVM-wide system properties. getDefaultInstance creates
            // the shared session only once, so later calls reuse the first session's settings. The
            // host is still passed explicitly to connect().
            Properties props = System.getProperties();
            props.put("mail.smtp.host", host);
            props.put("mail.smtp.auth", spaaus1 + "");
            Authenticator auth = new PopupAuthenticator();
            Session session = Session.getDefaultInstance(props, auth);
            MimeMessage message = new MimeMessage(session);
            String[] sta = new String[1];
            sta[0] = "de";
            message.setContentLanguage(sta);
            message.setFrom(new InternetAddress(from));

            message.addRecipient(Message.RecipientType.TO, new InternetAddress(em));
            message.addRecipient(Message.RecipientType.BCC, new InternetAddress("kopie@veranstalter.example"));
            String to[] = new String[1];
            to[0] = em;
            mailob[0] = new Date();
            mailob[1] = "Anmeldebestätigung";
            mailob[8] = from;
            mailob[2] = to;
            // The CC and BCC slots share one empty array.
            to = new String[0];
            mailob[3] = to;
            mailob[4] = to;

            message.setSubject(betreff);
            MimeBodyPart mesbody = new MimeBodyPart();
            MimeMultipart multi = new MimeMultipart();

            String bodytext = "Hiermit bestätige ich ihre Anmeldung \n\nTurnier: " + turnier.name + " am " + datumstring + "\n ";
            if(turnier.art.equals("Individual"))
              if(namvec.size()>1)
                bodytext +="\n für die folgenden SpielerInnen:\n \n";
              else
                bodytext +="\n für den/die folgende SpielerIn:\n \n";
            else
              if(namvec.size()>1)
                bodytext +="\n für die folgenden Paare:\n \n";
              else
                bodytext +="\n für das folgende Paar:\n \n";
            // Index 0 is the qualification. Class i maps to klasse position i - minKlasse; with
            // minKlasse 1, class 3 is klasse.elementAt(2).
            String klnam[] = new String[turnier.maxKlasse + 1];
            klnam[0] = "Qualifikation";
            for (int i = 1; i <= turnier.maxKlasse; i++)
              klnam[i] = klasse.elementAt(i - turnier.minKlasse).bezeichnung;
            Object ob[];
            // Each entry is an Object[] holding the class number (Integer) at 0, the first name at
            // 1 and, for pair events, the partner at 2.
            for (int i = 0; i < namvec.size(); i++)
              {
                ob = (Object[]) namvec.elementAt(i);
                // A class heading is written only when there is no qualification class and more
                // than one class.
                if (turnier.minKlasse > 0 && turnier.maxKlasse > 1)
                  bodytext += ("Klasse " + klnam[(Integer) ob[0]] + " \n");
                bodytext += ("    " + ob[1]);
                if(!turnier.art.equals("Individual"))
                  bodytext += " - " + ob[2];
                bodytext += "\n";
              }
            bodytext += "\n\n";
            if (turnier.maxKlasse > 1)
              {
                bodytext += ("\n Diese Mail wurde automatisch erzeugt, der Veranstalter behält sich die endgültige Klasseneinteilung vor.\n");
                bodytext += (" Bei Umsetzungen werden Sie jedoch auf jeden Fall rechtzeitig vor dem Turnier benachrichtigt.\n");
              }
            bodytext += "\n\n Anmeldebestätigung Merlin Version " + mer.versiona + "." + mer.versionb + mer.versionc + "\n";
            bodytext += "\n Mit freundlichen Grüßen\n " + mer.lizenz + "\n (" + turnier.veranstalter + ")\n";
            mesbody.setText(bodytext, "iso-8859-1");
            multi.addBodyPart(mesbody);
            mailob[5] = betreff;
            mailob[6] = bodytext;
            mailob[7] = filevector;
            // filevector is never filled here, so the mail carries only the text part.
            for (int i = 0; i < filevector.size(); i++)
              {
                String filename = filevector.elementAt(i);
                mesbody = new MimeBodyPart();
                DataSource source = new FileDataSource(filename);
                mesbody.setDataHandler(new DataHandler(source));
                mesbody.setFileName(new File(filename).getName());
                multi.addBodyPart(mesbody);
              }
            message.setContent(multi);
            Transport transport = session.getTransport("smtp");
            System.out.println("Host: " + host + " user: " + username + " request: " + spaaus1);
            transport.connect(host, username, password);
            transport.sendMessage(message, message.getAllRecipients());
            transport.close();
          }
        catch (Exception e)
          {
            JOptionPane.showInternalMessageDialog(this, "E-Mail konnte nicht versendet werden:\n " + e.getMessage(), "Merlin - Fehler", JOptionPane.ERROR_MESSAGE);
            return false;
          }
        // In test mode the mail is sent but not added to the history in send.mail.
        if (!test)
        try
          {
            gesendet.add(mailob);
            FileOutputStream iofile = new FileOutputStream(mer.home + "/email/send.mail");
            ObjectOutputStream out = new ObjectOutputStream(iofile);
            out.writeObject(gesendet);
            out.close();
          }
        catch (Exception e)
          {
          }

        return true;
      }

    public class PopupAuthenticator extends javax.mail.Authenticator
    {

        public PasswordAuthentication getPasswordAuthentication()
          {
            return new PasswordAuthentication(username, password);
          }
    }
    JMenu ergebnismenu;

    @Override
    public void dplus()
      {
        if (aktDurchgang < aktklasse.durchgaenge)
          {
            // An open warning window belongs to the current round, so it is closed before
            // switching.
            if(bm!=null && bm.warnfr != null)
                bm.warnfr.doDefaultCloseAction();
            aktDurchgang++;
            aktpaardurchgang = (PaarDurchgangNeu6) aktklasse.paardurchgang.elementAt(aktDurchgang);
            bisboard = 0;
            buttonstatus();
            textstatus();
            setstatusfensterkopf();
            System.out.println("BridgeScorer aktiv: " + bsactiv);
            if (bsactiv)
              {
                String saveevent = "";
                // The folder name carries the round as a "_Dg_<n>" suffix. "Event_Dg_2" becomes
                // "Event_Dg_3", and "Event" becomes "Event_Dg_3".
                if(mer.eventordner.indexOf("_Dg_")>0)
                  mer.eventordner = mer.eventordner.substring(0,mer.eventordner.indexOf("_Dg_"))+"_Dg_"+aktDurchgang;
                else
                  mer.eventordner += "_Dg_"+aktDurchgang;
                if (!new File(mer.eventordner).exists())
                  {
                    new File(mer.eventordner).mkdir();
                    new File(mer.eventordner+"/DATA").mkdir();
                    new File(mer.eventordner+"/DUMP").mkdir();
                  }
                try
                  {
                    // merlin.info stores the tournament file name written with writeUTF, tying the
                    // event folder to one tournament file. A new folder gets the current name, and
                    // a different name is replaced only if the user agrees.
                    File bosf = new File(mer.eventordner+"/DATA/merlin.info");
                    if (bosf.exists())
                      {
                        FileInputStream filein = new FileInputStream(bosf);
                        DataInputStream in = new DataInputStream(filein);
                        saveevent = in.readUTF();
                        filein.close();
                        System.out.println("Soll: " + saveevent + " IST: " + dateiname);
                        if(!saveevent.equals(dateiname))
                          {
                            int reti = JOptionPane.showConfirmDialog(null, "Diesem Event ist schon eine andere Turnierdatei (" + saveevent + ") zugeordnet!\n\nSoll diese Zuordnung auf die aktuelle Datei geändert werden?", "Merlin - Warnung", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
                            if (reti == JOptionPane.YES_OPTION)
                              {
                                FileOutputStream fileout = new FileOutputStream(bosf);
                                DataOutputStream out = new DataOutputStream(fileout);
                                out.writeUTF(dateiname);
                                fileout.close();
                                saveevent = dateiname;
                                // Prüfen, ob die gespeicherten Verteilungen gelöscht werden sollen
                                if (new File(mer.eventordner + "/DATA/" + new File(mer.eventordner).getName() + "#1.dlm").exists())
                                  {
                                    int reti2 = JOptionPane.showConfirmDialog(null, "Die im Eventordner gespeicherten Verteilungen löschen?\n\nDie Datei nur dann bestehen lassen,\n wenn sie sicher sind, dass dort die richtigen Hände gespeichert sind!\n(zB da sie die Turnierdatei nur umbenannt haben)", "Merlin - Frage", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                                    if (reti2 == JOptionPane.YES_OPTION)
                                      {
                                        new File(mer.eventordner + "/DATA/" + new File(mer.eventordner).getName() + "#1.dlm").delete();
                                        if (new File(mer.eventordner + "/DATA/" + new File(mer.eventordner).getName() + "#1.kbl").exists())
                                          new File(mer.eventordner + "/DATA/" + new File(mer.eventordner).getName() + "#1.kbl").delete();
                                      }
                                  }
                              }

                          }
                      }
                    else
                      {
                        FileOutputStream fileout = new FileOutputStream(bosf);
                        DataOutputStream out = new DataOutputStream(fileout);
                        out.writeUTF(dateiname);
                        fileout.close();
                        saveevent = dateiname;
                      }

                  }
                catch (IOException e)
                  {
                  }
                // Hands are generated only when the folder is bound to this file, the round has a
                // hand file and no #1.dlm exists yet, so existing deals are never overwritten.
                if (saveevent.equals(dateiname) && !aktpaardurchgang.handdatei.isEmpty()
                        && !(new File(mer.eventordner + "/DATA/" + new File(mer.eventordner).getName() + "#1.dlm")).exists())
                  {
                    HandGenerator hg = new HandGenerator(this, aktpaardurchgang.boardnr, aktpaardurchgang.boards.size(), aktpaardurchgang.minboard, false, aktDurchgang, aktKlasse);
                    hg.handordner = mer.eventordner + "/DATA/";
                    hg.printdlm(new File(mer.eventordner).getName() + "#1");
                  }
                // Remembers the event folder used for this round.
                eventordner[aktDurchgang] = mer.eventordner;
              }
          }
      }

    @Override
    public void dminus()
      {
        // Rounds start at 1, so there is no step below round 1.
        if (aktDurchgang > 1)
          {
            if(bm!=null && bm.warnfr != null)
                bm.warnfr.doDefaultCloseAction();
            aktDurchgang--;
            aktpaardurchgang = (PaarDurchgangNeu6) aktklasse.paardurchgang.elementAt(aktDurchgang);
            bisboard = 0;
            buttonstatus();
            textstatus();
            setstatusfensterkopf();
            if (bsactiv)
              {
                if(mer.eventordner.indexOf("_Dg_")>0)
                  mer.eventordner = mer.eventordner.substring(0,mer.eventordner.indexOf("_Dg_"))+"_Dg_"+aktDurchgang;
                else
                  mer.eventordner += "_Dg_"+aktDurchgang;
                // Falls die Hände nicht gespeichert sind, jetzt automatisch neu basteln
                if (!aktpaardurchgang.handdatei.isEmpty()
                        && !(new File(mer.eventordner + "/DATA/" + new File(mer.eventordner).getName() + "#1.dlm")).exists())
                  {
                    HandGenerator hg = new HandGenerator(this, aktpaardurchgang.boardnr, aktpaardurchgang.boards.size(), aktpaardurchgang.minboard, false, aktDurchgang, aktKlasse);
                    hg.handordner = mer.eventordner + "/DATA/";
                    hg.printdlm(new File(mer.eventordner).getName() + "#1");
                  }
              }
          }
      }

    @Override
    public void kplus()
      {
        String saveevent = "";
        if (aktKlasse < turnier.maxKlasse)
          {
            // The warning window is closed here only when leaving the qualification. Below, it is
            // closed again if the round has to be capped.
            if(aktKlasse==0 && bm!=null && bm.warnfr != null)
                bm.warnfr.doDefaultCloseAction();
            aktKlasse++;
            aktklasse = klasse.elementAt(aktKlasse - turnier.minKlasse);
            // ggf. fehlende Einträge im dummyvector ergänzen
            for (int i = aktklasse.dummyvector.size(); i < 2; i++)
              {
                aktklasse.dummyvector.add(new Integer(0));
                dirty[i] = true;
              }
            for (int i = aktklasse.dummyvector.size(); i < 3; i++)
              {
                aktklasse.dummyvector.add(new Boolean(false));
                dirty[i] = true;
              }
            for (int i = aktklasse.dummyvector.size(); i < 4; i++)
              {
                aktklasse.dummyvector.add(new Vector());
                dirty[i] = true;
              }
            // A class may have fewer rounds than the one being shown, so the round is capped at
            // this class's last round. Any open warning for the old round is closed first.
            if (aktDurchgang > aktklasse.durchgaenge)
              {
                if(bm!=null && bm.warnfr != null)
                    bm.warnfr.doDefaultCloseAction();
                aktDurchgang = aktklasse.durchgaenge;
              }
            aktpaardurchgang = (PaarDurchgangNeu6) aktklasse.paardurchgang.elementAt(aktDurchgang);
            if (bsactiv && aktKlasse == 1) // Bei Übergang von der Qualifikation: Eventordner aktualisieren
              {
                // Entering class 1 leaves the qualification, so every "_Q" in the folder name is
                // removed. With several rounds the name gets "_Dg_<round>"; with a single round
                // any existing "_Dg_" suffix is cut off.
                mer.eventordner = mer.eventordner.replaceAll("_Q","");
                if (aktklasse.durchgaenge > 1)
                  {
                    if(mer.eventordner.indexOf("_Dg_")>0)
                        mer.eventordner = mer.eventordner.substring(0,mer.eventordner.indexOf("_Dg_"))+"_Dg_"+aktDurchgang;
                    else
                        mer.eventordner += "_Dg_"+aktDurchgang;
                  }
                else if (mer.eventordner.indexOf("_Dg_") > 0)
                  {
                    mer.eventordner = mer.eventordner.substring(0,mer.eventordner.indexOf("_Dg_"));
                  }
                  // The folder for the new name is created together with its DATA and DUMP
                  // subfolders if it does not exist.
                  if (!new File(mer.eventordner).exists())
                    {
                      new File(mer.eventordner).mkdir();
                      new File(mer.eventordner+"/DATA").mkdir();
                      new File(mer.eventordner+"/DUMP").mkdir();
                    }
                try
                  {
                    File bosf = new File(mer.eventordner+"/DATA/merlin.info");
                    if (bosf.exists())
                      {
                        FileInputStream filein = new FileInputStream(bosf);
                        DataInputStream in = new DataInputStream(filein);
                        saveevent = in.readUTF();
                        filein.close();
                        System.out.println("Soll: " + saveevent + " IST: " + dateiname);
                        if(!saveevent.equals(dateiname))
                          {
                            int reti = JOptionPane.showConfirmDialog(null, "Diesem Event ist schon eine andere Turnierdatei (" + saveevent + ") zugeordnet!\n\nSoll diese Zuordnung auf die aktuelle Datei geändert werden?", "Merlin - Warnung", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
                            if (reti == JOptionPane.YES_OPTION)
                              {
                                FileOutputStream fileout = new FileOutputStream(bosf);
                                DataOutputStream out = new DataOutputStream(fileout);
                                out.writeUTF(dateiname);
                                fileout.close();
                                saveevent = dateiname;
                                // Prüfen, ob die gespeicherten Verteilungen gelöscht werden sollen
                                if (new File(mer.eventordner + "/DATA/" + new File(mer.eventordner).getName() + "#1.dlm").exists())
                                  {
                                    int reti2 = JOptionPane.showConfirmDialog(null, "Die im Eventordner gespeicherten Verteilungen löschen?\n\nDie Datei nur dann bestehen lassen,\n wenn sie sicher sind, dass dort die richtigen Hände gespeichert sind!\n(zB da sie die Turnierdatei nur umbenannt haben)", "Merlin - Frage", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                                    if (reti2 == JOptionPane.YES_OPTION)
                                      {
                                        new File(mer.eventordner + "/DATA/" + new File(mer.eventordner).getName() + "#1.dlm").delete();
                                        if (new File(mer.eventordner + "/DATA/" + new File(mer.eventordner).getName() + "#1.kbl").exists())
                                          new File(mer.eventordner + "/DATA/" + new File(mer.eventordner).getName() + "#1.kbl").delete();
                                      }
                                  }
                              }

                          }
                      }
                    else
                      {
                        FileOutputStream fileout = new FileOutputStream(bosf);
                        DataOutputStream out = new DataOutputStream(fileout);
                        out.writeUTF(dateiname);
                        fileout.close();
                        saveevent = dateiname;
                      }

                  }
                catch (IOException e)
                  {
                  }

                // Falls die Hände nicht gespeichert sind, jetzt automatisch neu basteln
                if (!aktpaardurchgang.handdatei.isEmpty()
                        && !(new File(mer.eventordner + "/DATA/" + new File(mer.eventordner).getName() + "#1.dlm")).exists())
                  {
                    HandGenerator hg = new HandGenerator(this, aktpaardurchgang.boardnr, aktpaardurchgang.boards.size(),
                            aktpaardurchgang.minboard, false, aktDurchgang, aktKlasse);
                    hg.handordner = mer.eventordner + "/DATA/";
                    hg.printdlm(new File(mer.eventordner).getName() + "#1");
                  }
                eventordner[aktDurchgang] = mer.eventordner;

              }
            // The menu shows the class name only when there is more than one class.
            if (turnier.maxKlasse>1) ergebnismenu.setText("Ergebnislisten (" + aktklasse.bezeichnung + ")");
            bisboard = 0;
            // The padding loops above fill dummyvector only up to four entries, so this cast
            // relies on index 4 already holding a String for the class being entered.
            bmordner = (String) aktklasse.dummyvector.elementAt(4);
            if(vk != null) vk.changeklasse();
            buttonstatus();
            textstatus();
            setstatusfensterkopf();
            if (spsok)
              {
                getsdsstatus();
              }
          }
        System.out.println("DummySize: " + aktklasse.dummyvector.size());
      }

  }
