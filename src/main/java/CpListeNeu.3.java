import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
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
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

class CpListeNeu extends JInternalFrame implements Printable
{
  Merlin parent;
  String cpdateiname;
  Vector liste,punkte,turlist,turnamen;  /* Zwischenspeicher fuer CP-Liste */
  ClubDatenNeu4 club;
  Container contentpane;
  Date datum1,datum2;
  SimpleDateFormat datformat;
  boolean dirty,dirty2;
  Button b;
  int modus;
  boolean exporterror=false;
  String errorstring="";
  String lf="";
  String username,password;
  Vector<String> filevector;
  boolean eingabemodus;
  int neucol;
  String mail;   /* Mailadresse des Clubs fuer Rueckfragen */

    /**
     * Reads username and password when the mail library asks. Both are set before the session is
     * created.
     */
    public class PopupAuthenticator extends Authenticator
    {
        public PasswordAuthentication getPasswordAuthentication() 
        {
            return new PasswordAuthentication(username, password);
        }
    }


    /* Dialog zur Eingabe von externen Turnieren in die CP-Liste */
    public void getneu() 
    {
     // -1 means nothing was inserted. OK sets it to the insertion column, and cancel resets it.
     neucol=-1;
     Font fh=new Font("Arial",Font.BOLD,11);
     JPanel p=new JPanel();
     GridBagLayout gridbag = new GridBagLayout();
     GridBagConstraints c = new GridBagConstraints();
     p.setLayout(gridbag);
     JLabel l0=new JLabel("Externes Turnier einfügen");
     l0.setFont(fh);
     c.gridx = 0; c.gridy=0; c.gridwidth = 3;
     gridbag.setConstraints(l0,c);
     p.add(l0);
     JLabel l1=new JLabel("Turnierdatum"); 
     JLabel l2=new JLabel("Turnierkennung");
     JLabel l3=new JLabel("Clubpunkt-Faktor");
     JLabel l4=new JLabel("Turnierart und Anzahl Tische");
     
     SimpleDateFormat df0=new SimpleDateFormat("dd.MM.yy");
     JTextField t1=new JTextField(df0.format(new Date()),8);
     JTextField t2=new JTextField("extern",8);
     JTextField t3=new JTextField("",8);
     JTextField t4=new JTextField("",8);

     c.gridx = 0; c.gridy=1; c.gridwidth = 1;
     gridbag.setConstraints(l1,c);
     p.add(l1);
     c.gridx = 1; c.gridy=1; c.gridwidth = 1;
     gridbag.setConstraints(t1,c);
     p.add(t1);
     c.gridx = 0; c.gridy=2; c.gridwidth = 1;
     gridbag.setConstraints(l2,c);
     p.add(l2);
     c.gridx = 1; c.gridy=2; c.gridwidth = 1;
     gridbag.setConstraints(t2,c);
     p.add(t2);
     c.gridx = 0; c.gridy=3; c.gridwidth = 1;
     gridbag.setConstraints(l3,c);
     p.add(l3);
     c.gridx = 1; c.gridy=3; c.gridwidth = 1;
     gridbag.setConstraints(t3,c);
     p.add(t3);
     c.gridx = 0; c.gridy=4; c.gridwidth = 1;
     gridbag.setConstraints(l4,c);
     p.add(l4);
     c.gridx = 1; c.gridy=4; c.gridwidth = 1;
     gridbag.setConstraints(t4,c);
     p.add(t4);
  
     Merlin parent2=parent;
     final JDialog d = new JDialog(parent2.frame);
     // Modal, so getneu returns only after the dialog closes, and neucol is final by then.
     d.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
     
     Container co=d.getContentPane();
     co.setLayout(new BoxLayout(co,BoxLayout.Y_AXIS));
     co.add(p);
     Button bb=new Button();
     bb.cancelbutton.addActionListener
                     (new ActionListener()
                      {public void actionPerformed(ActionEvent e){neucol=-1;d.dispose();}});
     bb.okbutton.addActionListener
             (new ActionListener()
               {public void actionPerformed(ActionEvent e)
                   {
                    // Layout of a tournament entry: [0] date, [1] factor text, [2] type and table
                    // count, [3] the marker "Extern".
                    Object turob[]=new Object[4];
                 
                    GregorianCalendar datum=new GregorianCalendar();
                    Date datuma=new Date();
                    SimpleDateFormat df2=new SimpleDateFormat("dd.MM.yy");
                    // If the date text does not parse, the calendar keeps the current time, so the
                    // tournament is dated now.
                    try{datum.setTime(df2.parse(t1.getText()));}
                    catch (Exception e1){}
                    datuma=datum.getTime();
                    turob[0]=datuma;
                    SimpleDateFormat df3=new SimpleDateFormat("yyyy_MM_dd");
                    // The name starts with the date as yyyy_MM_dd, so string order matches date
                    // order, followed by a dot and the identifier text.
                    String turstr=df3.format(datuma)+"."+t2.getText();
                    // Factor text is split at "/" and each part gets a trailing "-". For example
                    // "2/3" becomes "2- / 3--fach" and "2" becomes "2--fach"; an empty field
                    // yields "--fach".
                    String fstrh[]=t3.getText().split("/");
                    for (int i=0;i<fstrh.length;++i){fstrh[i]=fstrh[i]+"-";}
                    String fstr=fstrh[0];
                    for (int i=1;i<fstrh.length;++i){fstr=fstr+" / "+fstrh[i];}
                    fstr=fstr+"-fach";
                    String tstr=t4.getText();
                    turob[1]=fstr;
                    turob[2]=tstr;
                    turob[3]="Extern";
                    int i=0;
                    // Insertion index is the first tournament not dated before the new one, so the
                    // date order of turlist is kept and the new entry goes ahead of existing
                    // tournaments on the same day.
                    while (i<turlist.size() && ((Date)((Object[]) turlist.elementAt(i))[0]).before(datuma))
                         {++i;}
                    neucol=i;
                    // Every player's punkte vector is first padded with empty entries up to the
                    // current turlist size, then gets an empty entry at index i. This must run
                    // before turlist grows at 181 so that both end up the same length and columns
                    // stay aligned.
                    for (int j=0;j<liste.size();++j)
                    {
                      punkte=(Vector) liste.elementAt(j);
                      for (int k=punkte.size();k<turlist.size();++k)
                         {
                          Object ob[]=new Object[2];
                          // An empty score cell is an Object[2] of Integer 0 and an empty string.
                          ob[0]=new Integer(0);ob[1]="";
                          punkte.insertElementAt(ob,k);
                         }
                      Object ob[]=new Object[2];
                      ob[0]=new Integer(0);ob[1]="";
                      punkte.insertElementAt(ob,i);
                    }
                    turnamen.insertElementAt(turstr,i);
                    turlist.insertElementAt(turob,i);
                    // Saved before the view is rebuilt. removeAll followed by showcp redraws the
                    // list with the new column.
                    speicherdatei();   
                    contentpane.removeAll();   
                    showcp();
                    contentpane.validate();
                    contentpane.repaint();
                    d.dispose();
                    }});
     JPanel p2=new JPanel();
     p2.add(bb.okbutton);
     p2.add(bb.cancelbutton);
     co.add(p2);
     d.setTitle("Zusätzliches Turnier einfügen");
     d.pack();
     d.setVisible(true);
    }

    public JPanel getbuttonpane()
    { JPanel bup=new JPanel();
      b=new Button();
      b.exitbutton.addActionListener(new ActionListener()
                           {public void actionPerformed(ActionEvent e)
                              {if (dirty){speicherdatei();}
                               // Each flag triggers its own save, so with both set the file is
                               // written twice.
                               if (dirty2){speicherdatei();}
                              dispose();}});
        b.exportbutton.setText("CP einreichen");
        b.exportbutton.setToolTipText("<html>CP-Abrechnung für E-Mail-Versand<br> als Excel- und CSV-Datei exportieren<br>"
                + "und an das DBV-Masterpunkt-Sekretariat senden.</html>");
        b.exportbutton.addActionListener(new ActionListener()
                    {public void actionPerformed(ActionEvent e)
                       {int reti;
                        int clnr=0;
                        int beznr=0;
                        // The club number is split at the first dot: the part before it goes to
                        // beznr, the part after it to clnr. For example "12.345" gives beznr 12
                        // and clnr 345. Without a dot, the whole string goes to clnr and beznr
                        // stays 0.
                        if (club.clubnummer.length()>0)
                         { int indh=club.clubnummer.indexOf(".");
                           String helpstr=club.clubnummer;
                           String helpstr2="0";
                           if (indh>0) {helpstr=club.clubnummer.substring(indh+1);
                                        helpstr2=club.clubnummer.substring(0,indh);}
                           if (helpstr.length()>0) clnr=Integer.parseInt(helpstr);
                           if (helpstr2.length()>0) beznr=Integer.parseInt(helpstr2);
                         }
                        // A district number with club number 0 is only accepted after
                        // confirmation. Any answer other than yes closes the window without
                        // exporting.
                        if (clnr==0 && beznr>0) /* Handelt es sich um LV-Liste */
                          { int reti3=JOptionPane.showConfirmDialog(null,
                                 "Handelt es sich bei der CP-Liste um die Abrechnung eines Landesverbandes?",
                                 "Merlin - Sicherheits-Abfrage",JOptionPane.YES_NO_OPTION);
                            if (reti3!=JOptionPane.YES_OPTION)
                              {if (reti3==JOptionPane.NO_OPTION ) 
                                  JOptionPane.showMessageDialog(null,
                                   "<html>Bitte geben sie vor der Abrechnung ihre <b color=red>Clubnummer</b> ein<br>"
                                   + "(Clubdaten->Mitgliederliste->Clubdaten anzeigen/ändern)<br><br>"
                                   + "<b color=red>Ohne Clubnummer ist keine Verarbeitung der Daten möglich!</b></html>"); 
                               dispose();
                               return;}
                          }
                        
                        // An e-mail address for queries is required before any export.
                        if (mail.isEmpty())
                        {
                            JOptionPane.showMessageDialog(null, "<html>Bitte geben sie vor der Abrechnung eine <b color=red>"
                                    + "E-Mail-Adresse</b> für eventuelle Rückfragen ein<br><br></html>");
                        return;
                        }
                        
                        errorstring="";
                        exporterror=false;
                        filevector=new Vector<String>();
                        // A result of 0 marks an export error. Only -1 also runs the attachment
                        // check; other values skip both.
                        reti=speicherexcel();
                        if (reti==0) exporterror=true;
                        boolean datok=false;
                        if (reti==-1)
                            {datok=true;
                            
                             // The file name without its extension must contain a dot. Attachments
                             // whose path contains "CP_" plus that name are not checked; every
                             // other listed file must exist.
                             for (int i=0;i<filevector.size();++i)
                                 {int dtindex=filevector.elementAt(i).indexOf("CP_"+cpdateiname.substring(0,cpdateiname.lastIndexOf(".")));
                                  if (dtindex<0 && !new File(filevector.elementAt(i)).exists())
                                      {datok=false;}}
                            if (!datok) JOptionPane.showMessageDialog(null,
                            "Die Datei mit der Aufstellung der als externe CP-Liste "
                            + "eingegebenen CP wurde nicht gefunden.\n\n"
                            + "Die Zusammenstellung dieser CP bitte als Ausdruck einreichen",
                            "Merlin - Info",JOptionPane.INFORMATION_MESSAGE);}
                        
                        if (exporterror)
               			{
                            JOptionPane.showMessageDialog(null,"Beim Exportieren der Daten ist ein Fehler aufgetreten, \n"
                            +errorstring+"\n\nbitte erneut versuchen","Merlin - Fehlermeldung",
                            JOptionPane.ERROR_MESSAGE);
               			}
                        else
                        {
                        // Only modus 0 offers sending. Other modes only offer to close the list,
                        // via neueliste(2).
                        if (modus==0) 
                            {int retant=0;
                             Object ant[]=new Object[3];
                            ant[1]="Senden";
                            ant[2]="Mit zusätzlichen Infos senden";
                            ant[0]="Nicht senden";
                           retant=JOptionPane.showOptionDialog(
                                null,
                                "<html>Die Daten für die CP-Abrechnung wurden erfolgreich exportiert."
                                + "<br><br>Die CP-Abrechnung direkt an das Masterpunktsekretariat des DBV senden?<br>"
                                + "(Nur bei vorhandenen Internetanschluß möglich)<br><br>"
                                + "<font color=red>Bitte keine Testdateien versenden!</font>"
                                + "<br><br>!!! Nach einem erfolgreichen Versand wird diese Liste automatisch als abgerechnet "
                                + "markiert und eine neue Liste angefangen !!!</html>",
                                "Merlin - INFO",
                                JOptionPane.YES_NO_OPTION,
                                JOptionPane.INFORMATION_MESSAGE,
                                null,     //do not use a custom Icon
                                ant,  //the titles of buttons
                                ant[0]); //default button title
                           // Option index: 0 is do not send, 1 is send, 2 is send with extra text.
                           // Closing the dialog returns -1 and takes the do-not-send path.
                           if (retant>0)  /* Senden */
                               {int send[]=new int[1];send[0]=1;
                                String info="Anbei die CP-Abrechnung für den Bridgeclub "+club.name+" vom "+
                                             datformat.format(datum1)+" bis "+
                                             datformat.format(datum2)+lf;
                                if (retant==2 || retant==3) /* Zusatztext einlesen */
                                     {send[0]=0;
                                      // A dialog from createDialog is modal, so setVisible below
                                      // blocks until send or cancel hides it.
                                      final JDialog dia=new JOptionPane().createDialog(null,"Merlin - Eingabeformular");
                                      JPanel p0=new JPanel();
                                      JPanel p2=new JPanel();
                                      JLabel l0=new JLabel("Bitte geben sie die zusätzlichen Informationen für das Masterpunktsekretariat ein");
                                      JTextArea ta=new JTextArea(7,30);
                                      ta.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.black),ta.getBorder()));
                                      
                                      JPanel p1 = new JPanel();
                                      // This local b hides the field b, which holds the button
                                      // pane's buttons.
                                      Button b=new Button();
                                      p1.add(b.sendbutton);
                                      p1.add(b.cancelbutton);

                                      p0.setLayout(new BoxLayout(p0,BoxLayout.Y_AXIS));
                                      p2.add(l0);
                                      p0.add(p2);
                                      p0.add(new JScrollPane(ta));
                                      p0.add(p1);
                                      dia.setContentPane(p0);
                                      b.sendbutton.addActionListener(new ActionListener() 
                                                                 {public void actionPerformed(ActionEvent e) 
                                                                   {send[0]=1;dia.setVisible(false);} });
                                      b.cancelbutton.addActionListener(new ActionListener() 
                                                                  {public void actionPerformed(ActionEvent e) 
                                                                   {dia.setVisible(false);}});
                                      dia.pack();  dia.setVisible(true);
                                      if (send[0]==1) info=info+lf+ta.getText()+lf;
                                      
                                     }
                                info=info+lf+lf+"Die in der Abrechnung berücksichtigten externen CP-Zertifikate werden auf dem Postweg nachgereicht.";
                                info=info+lf+lf+"Mit besten Grüßen"+lf+parent.merlinVor.cpunter+lf+"-Clubpunktsekretär "+
                                             club.name+"-"+lf;
                                info=info+lf+lf+"Die Abrechnung wurde erstellt und versendet mit Merlin-Version "+parent.versiona+"."+parent.versionb+
                                             parent.versionc+lf;
                                info=info+lf+"Dateianlagen:"+lf;
                                for (int i=0;i<filevector.size();++i){info=info+filevector.elementAt(i)+lf;}
                                info=info+lf+"Rückfragen bezgl. der CP-Abrechnung bitte direkt an den "+club.name+": "+
                                             mail+"."+lf;
                                info=info+"Die als Absender angegebene Mail-Adresse \"mailservice@absender.example\" bitte nur für Programmfehler bzw. Änderungswünsche in den Dateien nutzen.";
                                if (send[0]>0)
                              {String betreff="CP-Abrechnung "+club.name;

                              String host=parent.host2;
                              host="smtp.1und1.de";
                              String from=club.name+" <mailservice@absender.example>";
                              username=parent.user2;
                              password=parent.password2;
                              boolean spaaus1=true;
                              Vector gesendet=new Vector();
              
                              // Earlier sent mails are loaded so the new one can be added. If the
                              // file is missing or unreadable, the empty vector stays.
                              try  (FileInputStream iofile=new FileInputStream(parent.home+"/email/send.mail");
                                    ObjectInputStream in =new ObjectInputStream(iofile))
                              {gesendet = (Vector)in.readObject();}
                              catch(IOException  | ClassNotFoundException  e1){}

                              // Log record of the mail: [0] send time, [1] title, [2] recipient
                              // names, [3] and [4] empty arrays, [5] subject, [6] body text, [7]
                              // attachment paths, [8] sender.
                              Object mailob[]=new Object[9];
                            
                              try
                               {
                                // These settings go into the JVM-wide system properties.
                                Properties props=System.getProperties();
               
                                props.put("mail.smtp.host", host);
                                props.put("mail.smtp.auth", (spaaus1)+"");
                                // Port 587 with STARTTLS and SMTP authentication.
                                props.put("mail.smtp.port", "587");
                                props.put("mail.smtp.starttls.enable", "true");
                                
                                Authenticator auth = new PopupAuthenticator();
        
                                // getDefaultInstance returns the JVM-wide default session. Later
                                // calls reuse the one created first.
                                Session session=Session.getDefaultInstance(props, auth);
               
                                MimeMessage message=new MimeMessage(session);
                                String sta[]=new String[1]; sta[0]="de";
                                message.setContentLanguage(sta);
                                message.setFrom(new InternetAddress(from));
                                InternetAddress reply[]=new InternetAddress[1];
                                reply[0]=new InternetAddress(mail);
                                message.setReplyTo(reply);
                                message.addRecipient(Message.RecipientType.TO,                   
                                     new InternetAddress("mp-sekretariat@empfaenger.example"));
                                            
                                String to[]=new String[1];
                                to[0]="DBV MP-Sekretariat";
                                mailob[0]=new Date();
                                mailob[1]="CP-Abrechnung "+club.name;
                                mailob[8]=from;
                                mailob[2]=to;
                                to=new String[0];
                                mailob[3]=to;
                                mailob[4]=to;
                                mailob[5]=betreff;
                                mailob[6]=info;
                                mailob[7]=filevector;
                                message.setSubject(betreff);
               
                                MimeBodyPart mesbody=new MimeBodyPart();
                                MimeMultipart multi=new MimeMultipart();
                                // Sent as ISO-8859-1 so the umlauts in the text survive.
                                mesbody.setText(info,"iso-8859-1");
                                multi.addBodyPart(mesbody);
                                for (int i=0;i<filevector.size();++i)
                                 {String filename=filevector.elementAt(i);
                                  mesbody=new MimeBodyPart();
                                  DataSource source=new FileDataSource(filename);
                                  mesbody.setDataHandler(new DataHandler(source));
                                  // Only the file name is used as the attachment name, without the
                                  // directory.
                                  mesbody.setFileName(new File(filename).getName());
                                  multi.addBodyPart(mesbody);
            
                                  }
               
                             message.setContent(multi);
            
                             Transport transport = session.getTransport("smtp");
                             transport.connect(host, username, password);
            
                             transport.sendMessage(message, message.getAllRecipients());
                             transport.close();
                             JOptionPane.showMessageDialog(null,"Die CP-Abrechnung wurde versendet.\n\nDie externen CP-Zertifikate bitte per Post an das MP-Sekretariat des DBV senden:\n\n"
                                + "DBV-Geschäftsstelle\n -MP-Sekretariat-\nMusterstr. 1\n12345 Musterstadt"
                           ,"Merlin - INFO",JOptionPane.INFORMATION_MESSAGE);
                            try  {
                                  // The sent mail is appended to the log only after the transport
                                  // has succeeded.
                                  gesendet.add(mailob);
                                  FileOutputStream iofile=new FileOutputStream("email/send.mail");
                                  try (
                                       ObjectOutputStream out=new ObjectOutputStream(iofile))
                                  {
                                    out.writeObject(gesendet);
                                   }
                                 }
                            catch (Exception e1){}
                           // Inside the try, so the list is closed and a new one started only
                           // after a successful send.
                           neueliste(1);
                           }

                         catch (MessagingException | HeadlessException maile1)  {maile1.printStackTrace();
                               JOptionPane.showMessageDialog(null,"Die CP-Abrechnung konnte nicht versendet werden:\n "+maile1.getMessage(),
                                           "Merlin - Fehler",JOptionPane.ERROR_MESSAGE);}


                               }  /* nicht senden */
                              else
                             {int retant1=JOptionPane.showConfirmDialog(null,"Soll die aktuelle Liste abgeschlossen und "+
                                                          "eine neue Liste begonnen werden?",
                                                          "Merlin - Frage",
                                                          JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                              if (retant1==JOptionPane.YES_OPTION) {neueliste(1);}
                             	   }
                              }
                             else
                              {int retant2=JOptionPane.showConfirmDialog(null,"Soll die aktuelle Liste abgeschlossen und "+
                                                          "eine neue Liste begonnen werden?",
                                                          "Merlin - Frage",
                                                          JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                             if (retant2==JOptionPane.YES_OPTION) {neueliste(2);}
                             	  }
                             }
                        else
                             {JOptionPane.showMessageDialog(null,
                                   "Die Daten für die CP-Abrechnung wurden erfolgreich exportiert.","Merlin - INFO",
                                   JOptionPane.INFORMATION_MESSAGE);}
                						}
               					}
                         });
        parent.mainHB.enableHelpOnButton(b.helpbutton,"club.cpliste",null);
        bup.add(b.exitbutton);
        // In eingabemodus no export button is shown.
        if (!eingabemodus) bup.add(b.exportbutton);
        bup.add(b.helpbutton);
        return bup;
    }
  
}
