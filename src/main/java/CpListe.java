/*
 * Keeps a club's points (CP) per member and tournament for one settlement period and stores them
 * as serialized objects in a file under namen/. A constructor picks the file name from a counter
 * kept in parent.lastturniernr; ladedatei (or ladedateialt for a settled archive) loads the data;
 * showcp then builds nliste and pliste and shows them through TabModel, TableSorter and a JTable.
 * setzecp, getneu and getneu2 add or overwrite tournament columns in turlist, turnamen and every
 * row of liste, and speicherdatei writes them back. From the table, the code prints through the
 * Printable callback, exports HTML, CSV and .xls files to export/, and mails them with JavaMail.
 * neueliste settles the period: it archives the list as .cpalt, writes new MP and rest CP into the
 * member list and starts the next numbered file. Export, print and settlement read tabelle,
 * tabsorter, nliste and pliste, so showcp must have run first.
 */
import java.awt.Container;
import java.awt.print.Printable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;
import java.awt.Color;
import java.util.Properties;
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
import javax.swing.JTextArea;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterJob;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;
import javax.swing.table.AbstractTableModel;
import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PrinterException;
import java.awt.Component;
import java.io.DataOutputStream;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.table.DefaultTableCellRenderer;
import jxl.format.VerticalAlignment;
import jxl.write.Border;
import jxl.write.BorderLineStyle;
import jxl.write.Label;
import jxl.write.Number;
import jxl.write.WritableCellFeatures;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Internal frame for the club points list; modus 0 is opened from a tournament window, any other
 * value from the club points page.
 *
 * Internal frame for the club point list. Mode 0 rebuilds the rows from the name list; any other
 * mode reuses the existing nliste and pliste.
 *
 * Internal frame for the CP list. It writes changed external CP back to the members, exports and
 * prints the list, and sends the settlement by mail.
 *
 * Internal frame for the club points list. Row j of liste belongs to the player whose DBV number
 * is at j in dbv_liste. Each row holds one Object[2] {Integer points, String placement} per
 * tournament, in the same order as turnamen and turlist.
 *
 * Internal frame for club CP per member that can print and export to Excel.
 */
class CpListe extends JInternalFrame 
      implements  Printable {

   /**
    * Main application window; it supplies the names file, the counter list lastturniernr, the
    * printer services, the mail settings and the help broker used throughout.
    */
   Merlin parent;
   /**
    * cpdateiname is the file under namen/ that speicherdatei writes; cpdateinamealt is an
    * older-format file that ladedatei converts from when only it exists.
    */
   String cpdateiname,
          cpdateinamealt;
   /**
    * Points matrix read from and written to the CP file; setzecp and getneu2 append a new row here
    * together with the new player's number in dbv_liste, so the two vectors share the row index.
    */
   Vector liste;
   /**
    * Points rows of the shown members, in the same order as nliste; showcp adds the very Vector
    * objects held in liste, so edits made through the table also change liste.
    */
   Vector pliste;
   /**
    * One Vector per shown member, built in showcp: 0 salutation, 1 title, 2 first name, 3 name, 4
    * MP, 5 CP, 6 rest CP, 7 external CP, 8 index into namen, 9 member number.
    */
   Vector nliste;
   /**
    * Member numbers matching the rows of liste; showcp looks members up here with indexOf.
    */
   Vector dbv_liste;
   /**
    * turlist holds one Object[] per tournament with [0] the date, [1] factor text and [2] kind
    * text; a fourth element marks a manually entered tournament that TabModel lets the user edit.
    * turnamen holds the tournament's file name at the same index.
    */
   Vector punkte, turlist,
          turnamen,
          namen;
   ClubDatenNeu4 club;
   Turnier  turnier;
   KlasseNeu  klasse;
   Vector klassen;	
   Container contentpane;
   /**
    * Sort wrapper around tabModel; the code reads member row i of the view through
    * tabsorter.indexes[i+2], because view rows 0 and 1 are the two tournament info rows.
    */
   TableSorter tabsorter;
   TurnierFenster tf;
   JTable tabelle;
   Date datum1,	datum2;
   SimpleDateFormat datformat;
   /**
    * Page count for the print job; drucke sets it to 1 so the first print call gets past the page
    * check, and print then sets the real count.
    */
   int maxseiten;
   /**
    * CP sum of each member per printed sheet, filled while tournament sheets are drawn and read on
    * the sum sheet of the same member block.
    */
   int cpsumme[][];
   int anzseiteny,         // anzahl Seiten für Namen
       anzseitenysumme;    // anzahl Seiten für Summen
   /**
    * Print layout widths: x0 name column, x1 label column, xe sum column, xn width of each
    * tournament column and xns its x offset on its sheet.
    */
   int x0 = 0, x1 = 0, xe = 0, 
       xn[], xns[];

   /**
    * Toggled on each print call; column widths are computed only when it becomes true.
    */
   boolean rechne;
   /**
    * Characters read interleaved from the names file by ladenamen and written back in the same
    * positions by speichernamen.
    */
   String pw;
   /**
    * 0 when built from a tournament window, 1 otherwise; ladedatei creates an empty file for a
    * missing one only when mod is 0.
    */
   int mod;
   String infostring;
   /**
    * dirty marks edits in the external CP column, which the exit button writes into the members;
    * dirty2 marks point edits, which it saves to the CP file.
    */
   boolean dirty, dirty2;
   JScrollPane scrollPane;
   /**
    * Button bar built by getbuttonpane; the popup menu items click its buttons.
    */
   Button b;
   TabModel tabModel;
   int modus;
   /**
    * Formats dates as "dd.MM.yy"; the "01.01.00" test for an external list depends on this
    * two-digit year pattern.
    */
   SimpleDateFormat datformater;

   /**
    * Set by the export methods when writing fails; errorstring gathers the messages shown
    * afterwards.
    */
   boolean exporterror = false;
   String errorstring = "";
   String lf = "";
   String username, password;
   /**
    * Paths of the files written by the current export; the send code attaches each of them to the
    * mail.
    */
   Vector<String> filevector;
   /**
    * Field descriptors of the names file, each an Object[5]; ladenamen reads them or builds five
    * defaults, and speichernamen writes them back.
    */
   Vector zusatzfelder;
   /**
    * True when the sixth field descriptor's key is "kürzel".
    */
   boolean bmkurz=false;
   int helpindex[];

   /**
    * Frame for one tournament: the base name is turnier.datumstring up to its last dot, and the
    * list number is the counter stored for that base in the first vector of parent.lastturniernr.
    */
   CpListe (TurnierFenster frame) {
      super ("Clubpunkt-Verwaltung", true, true, true, true);
      tf = frame;
      modus = 0;  //Frame von Turnieranmeldungen aus
      parent = frame.mer;
      turnier = frame.turnier;
      klassen = frame.klasse;
      cpdateiname = parent.cpdatei;
      lf = System.getProperty("line.separator");
      dirty = false;
      dirty2 = false;
      liste = new Vector();
      turlist = new Vector();
      turnamen = new Vector();
      String str="";
      Vector tlv = new Vector();
      // With an empty date string, or one whose last dot is at index 0 or missing, str stays
      // empty, cpdateiname becomes "" below and ladedatei then stops with "Kein Dateiname
      // angegeben".
      if (!turnier.datumstring.equals("")) {
         int iext = turnier.datumstring.lastIndexOf(".");
         if (iext > 0) {
            str = turnier.datumstring.substring(0,iext);
         }

         // Without an entry in lastturniernr, tlv stays a new vector that parent does not hold, so
         // what is added to it below is not kept.
         if (parent.lastturniernr.size() > 0) {
            tlv = (Vector) parent.lastturniernr.elementAt(0);
         }
      }

      int cpdateinr = 1;
     if (tlv.size() > 0) {
          System.out.println("str: " + str + " tlv.size:" + tlv.size());
          boolean datfl = true;
          // Each entry is an Object[]{String base name, Integer number}; a matching base gives the
          // list number, and an entry of any other shape is removed.
          for (int i=0; i < tlv.size(); i++) {
             try {
               Object[] ob = (Object[]) tlv.elementAt(i);
               System.out.println("Object[0]: " + ob[0] + " Object[1]: " + ob[1]);
               if (( (String) ob[0]).equals(str)) {
                  try {
                     cpdateinr = (Integer) ob[1];
                     datfl = false;
                  }
                  catch (ClassCastException cfe) {
                     tlv.remove(i);
                  }
               }
             }
             catch (ClassCastException cf) {
                   tlv.remove(i);
             }
          }
          // No entry for this base yet: it is registered with number 1 and the user data file is
          // written.
          if (datfl) {
             Object[] ob = new Object[2];
             ob[0] = str;
             ob[1] = new Integer(1);
             tlv.add(ob);
             cpdateinr = 1;
             datum1 = new Date();
             datum2 = new Date();
             parent.writeuserdat(new File("ini/user.dat"));
              
          }
       }
       else  {
             // Empty counter vector: the base starts at number 1, as in the branch above.
             Object[] ob = new Object[2];
             ob[0] = str;
             ob[1] = new Integer(1);
             cpdateinr = 1;
             tlv.add(ob);
             datum1 = new Date();
             datum2 = new Date();
             parent.writeuserdat(new File("ini/user.dat"));
       }

      if (str.equals("")) {
         cpdateiname = "";
      }
      else if (modus == 0) {
         // For base "abc" and number 2 the names are "abc_2.cpdat" for the older format and
         // "abc_2_neu.cpdat" for the current one.
         cpdateinamealt = str + "_" + cpdateinr + ".cpdat";
         cpdateiname =  str + "_" + cpdateinr + "_neu.cpdat";
      }
      contentpane = getContentPane();
      setTitle ("Clubpunkt-Liste " + str);
       parent.mainHB.enableHelpKey(contentpane, "tur.cp.ueber", null);

      datformat = new SimpleDateFormat("dd.MM.yy");
      mod = 0;
   }

   /**
    * Frame opened from the club points page; the base name is the names file without its extension
    * and the counter entry is looked up as in the other constructor.
    */
   CpListe (Merlin frame, int mod) {
      super ("Clubpunkt-Verwaltung", true, true, true, true);
      parent = frame;
      modus = mod;  // Frame von Seite Clubpunkte aus
      tf = null;
      dirty = false;
      dirty2 = false;
      datformater = new SimpleDateFormat("dd.MM.yy");
      cpdateiname = parent.cpdatei;
      lf = System.getProperty("line.separator");
      liste = new Vector();
      turlist = new Vector();
      turnamen = new Vector();
      // A names file "verein.dat" gives the base "verein"; a name without a dot, or with its only
      // dot at index 0, is used whole.
      int iext = parent.namendatei.lastIndexOf(".");
      String str;
      if (iext > 0) {
         str = parent.namendatei.substring(0,iext);
      }
      else {
          str = parent.namendatei;
      }
      Vector tlv;
      // Unlike the tournament constructor, a missing counter vector is created and added to parent
      // here, so new entries persist.
      if (parent.lastturniernr.size() > 0) {
          tlv = (Vector) parent.lastturniernr.elementAt(0);
      }
      else {
          tlv = new Vector();
          parent.lastturniernr.add(tlv);
      }
      int cpdateinr = 1;
      boolean datneu = true;
      boolean errorfl=false;
     if (tlv.size() > 0) {
          // A matching entry gives the number and clears datneu; entries that are not
          // Object[]{String, Integer} are removed.
          for (int i=0; i < tlv.size(); i++) {
             try {
               Object[] ob = (Object[]) tlv.elementAt(i);
               System.out.println("Object[0]: " + ob[0] + " Object[1]: " + ob[1]);
               if (( (String) ob[0]).equals(str)) {
                  try {
                     cpdateinr = (Integer) ob[1];
                     datneu = false;
                  }
                  catch (ClassCastException cf) {
                     tlv.remove(i);
                     errorfl = true;
                  }
               }
             }
             catch (ClassCastException cf) {
                 System.out.println(i + ": " + tlv.elementAt(i).getClass().getName());
                 tlv.remove(i);
                 errorfl = true;
             }
          }
       }
          // A base seen for the first time is registered with number 1, since cpdateinr is still 1
          // here.
          if (datneu) {
             Object[] ob = new Object[2];
             ob[0] = str;
             ob[1] = new Integer(cpdateinr);
             tlv.add(ob);
          }

      // mod comes from the caller; 0 yields the same names as the tournament constructor.
      if (modus == 0) {
          cpdateinamealt = str + "_" + cpdateinr + ".cpdat";
          cpdateiname =  str + "_" + cpdateinr + "_neu.cpdat";
      }
      else {
            // For modus other than 0 the name refers to the number before the current one, the
            // list neueliste archived last, e.g. number 3 gives "x_2_neu.cpalt".
            cpdateiname =  str + "_" + (cpdateinr-1) + "_neu.cpalt";
      }
      contentpane = getContentPane();
      parent.mainHB.enableHelpKey(contentpane, "club.cpliste", null);
      setTitle("Clubpunkt-Verwaltung  " + parent.club);
      // Both period dates start as now; ladedatei or ladedateialt replaces them.
      datum1 = new Date();
      datum2 = new Date();

      datformat = new SimpleDateFormat("dd.MM.yy");
      // With mod 1 ladedatei reports a missing file as an error instead of creating it.
      mod = 1;
   }

   /**
    * Settles the list: optional print, archive to namen/<base>_<n>_neu.cpalt, new MP and rest CP
    * into the members, then an empty list under the next number and the frame closes.
    */
   public void neueliste(int mod) {
     boolean datfl = true;
     // mod 1 skips the question and the print; otherwise the dialog answers 0 for yes, 1 for no
     // and 2 for cancel.
     int ret = mod;
     if (ret != 1)
        ret = JOptionPane.showInternalConfirmDialog(parent.desktop,
                "Liste vorher ausdrucken",
                "Clubpunktliste abrechnen",
                JOptionPane.YES_NO_CANCEL_OPTION);
     // Yes prints first; drucke returns 1 after printing and 2 when its dialog is cancelled, and 2
     // stops the settlement at the next check.
     if (ret == 0)
        ret = drucke();

     if (ret == 2 || ret == JOptionPane.CLOSED_OPTION)
         return;
     int iext = parent.namendatei.lastIndexOf(".");
     // The names file name is expected to contain a dot here; lastIndexOf returning -1 would make
     // substring throw.
     String str = parent.namendatei.substring (0,iext);
     Vector tlv;
     if (parent.lastturniernr.size() > 0) {
         tlv = (Vector) parent.lastturniernr.elementAt(0);
     }
     else {
         tlv = new Vector();
      }

     int cpdateinr = 1;
     // The matching counter entry is raised by one in place; datfl stays true when the base has no
     // entry.
     if (tlv.size() > 0) {
          for (int i=0; i < tlv.size(); i++) {
             Object[] ob = (Object[]) tlv.elementAt(i);
             if (( (String) ob[0]).equals(str)) {
                 cpdateinr = (Integer) ob[1];
                 ob[1] = new Integer(cpdateinr+1);
                 datfl = false;
             }
          }
       }
       // The archive is written before any member data changes, so a failed write leaves the
       // members as they were.
       try {
           String cpdateinamealtneu = str + "_" + cpdateinr + "_neu.cpalt";
           FileOutputStream cpfile = new FileOutputStream ("namen/"+ cpdateinamealtneu);
           ObjectOutputStream out = new ObjectOutputStream (cpfile);
           out.writeObject (club);
           out.writeObject (nliste);
           out.writeObject (pliste);
           out.writeObject (turnamen);
           out.writeObject (turlist);
           out.writeObject (datum1); // Datum der letzten Abrechnung
           out.writeObject (datum2); // Datum der aktuellen Abrechnung
           out.writeObject (dbv_liste);
           out.close();
        }
        catch (Exception e) {
            // The archive could not be written, so the counter entry is set back to the old number
            // before returning.
            for (int i=0; i < tlv.size(); i++) {
                Object[] ob = (Object[]) tlv.elementAt(i);
                if (( (String) ob[0]).equals(str))
                    ob[1] = new Integer(cpdateinr);
            }
            JOptionPane.showMessageDialog(null, "Die abgerechnete Liste konnte nicht gespeichert werden:\n" + e.getMessage(),
                    "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
            return;
        }

        // Member rows start at view row 2; convertColumnIndexToView is needed because showcp moved
        // columns. Model column n+10 is "MP gesamt (neu)" and n+11 "Rest CP (neu)"; e.g. CP Gesamt
        // 345 with MP 7 gives MP 10 and rest 45.
        for (int i=2; i < tabelle.getRowCount(); i++) {
            Vector pv = (Vector) nliste.elementAt(tabsorter.indexes[i]);
            int mpn = (Integer) tabelle.getValueAt(i,tabelle.convertColumnIndexToView(turlist.size() + 10));
            int cpr = (Integer) tabelle.getValueAt(i,tabelle.convertColumnIndexToView(turlist.size() + 11));
            int nampos = (Integer) pv.elementAt(8);
            Adressenneu adr = (Adressenneu) namen.elementAt(nampos);
            adr.mp = mpn;
            adr.restcp = cpr;
            // External CP were counted in this settlement, so they are cleared for the next one.
            adr.externcp = 0;
         }
         speichernamen();
         cpdateinr++;
      
     // When the base had no counter entry, it is registered with 1 and the new file also gets
     // number 1.
     if (datfl) {
        Object[] ob = new Object[2];
        ob[0] = str;
        ob[1] = new Integer(1);
        tlv.add(ob);
        cpdateinr = 1;
     }
     // After archiving number 3 of "verein", the next list is "verein_4_neu.cpdat".
     cpdateiname =  str + "_" + cpdateinr + "_neu.cpdat";
     liste = new Vector();
     turlist = new Vector();
     turnamen = new Vector();
     // The new period starts where the settled one ended.
     datum1     = (Date) datum2.clone(); // Datum der letzten Abrechnung
     datum2  = new Date(); // Datum der aktuellen Abrechnung
     dbv_liste = new Vector();
     parent.writeuserdat(new File("ini/user.dat"));
     // Writes the empty list under the new name, so the next opening finds that file.
     speicherdatei();
     dispose();
  }

   /**
    * Writes the members back to the names file after recounting the club's member statistics.
    */
   private void speichernamen() {
    try {
      FileOutputStream fileout = new FileOutputStream ("namen/"+ parent.namendatei);
      ObjectOutputStream output = new ObjectOutputStream (fileout);
      // All counters restart at zero and are counted again: status 1 and 2 members, point
      // collectors and members under 27.
      club.anznamen = namen.size();
      club.anzerst = 0;
      club.anzzweit = 0;
      club.anzmit = 0;
      club.anzjugend = 0;
      club.anzjugenderst = 0;
      club.anzjugendzweit = 0;
      club.anzcp = 0;

      GregorianCalendar heute = new GregorianCalendar();
      int hy  = heute.get(Calendar.YEAR);
      for (int i=0; i < namen.size(); i++) {
         Adressenneu a = (Adressenneu) namen.elementAt(i);
         if (a.status == 1) {
            club.anzmit++;
            club.anzerst++;
         }
         if (a.status == 2) {
            club.anzmit++;
            club.anzzweit++;
         }
         if (a.cpsammler) {
            club.anzcp++;
         }
         // Age goes by calendar year only: a member born in year Y counts while the current year
         // minus Y is below 27, e.g. 26.
         if (hy - a.geb.get(Calendar.YEAR) < 27) {
           if (a.status == 1) {
              club.anzjugend++;
              club.anzjugenderst++;
           }
           if (a.status == 2) {
              club.anzjugend++;
              club.anzjugendzweit++;
           }
        }
      }

      // Layout: pw length, first third of pw, club, second third, namen, last third, zusatzfelder,
      // the same order ladenamen reads. For length 10 the slices are chars 0-2, 3-5 and 6-9.
      output.writeInt(pw.length());
      for (int i = 0; i < pw.length()/3; i++)
          output.writeChar(pw.charAt(i));
      output.writeObject (club);
      for (int i = pw.length()/3; i < pw.length()*2/3; i++)
          output.writeChar(pw.charAt(i));
      output.writeObject (namen);
      for (int i = pw.length()*2/3; i < pw.length(); i++)
          output.writeChar(pw.charAt(i));
      output.writeObject(zusatzfelder);
      output.close();
      } catch(FileNotFoundException e) {
          JOptionPane.showMessageDialog(null, "Die Namensliste konnte nicht gespeichert werden:\n" + e.getMessage(),
                  "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
      } catch(IOException e) {
          JOptionPane.showMessageDialog(null, "Die Namensliste konnte nicht gespeichert werden:\n" + e.getMessage(),
                  "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
      }
    }

   /**
    * Reads the names file written by speichernamen, brings older club data classes up to
    * ClubDatenNeu4, sets the title and returns namen, or null when reading fails.
    */
   private Vector ladenamen() {
      Object ob=null;
     try (FileInputStream filein = new FileInputStream ("namen/"+ parent.namendatei)) {
        ObjectInputStream input = new ObjectInputStream (filein);

        int l = input.readInt();
        // d collects the characters spread between the objects; they become pw at the end.
        char[] d = new char[l];
        for (int i = 0; i < l/3; i++)
          d[i] = input.readChar();
        ob = input.readObject();
        // Older club data is converted by class name; ClubDatenNeu and ClubDaten go through
        // ClubDatenNeu2 first.
        if (ob.getClass().getName().equals("ClubDatenNeu4")) {
            club = (ClubDatenNeu4) ob;
        }
        else if (ob.getClass().getName().equals("ClubDatenNeu3")) {
            club = new ClubDatenNeu4().konvertiere((ClubDatenNeu3) ob);
        }
        else if (ob.getClass().getName().equals("ClubDatenNeu2")) {
             club = new ClubDatenNeu4().konvertiere((ClubDatenNeu2) ob);
        }
        else if (ob.getClass().getName().equals("ClubDatenNeu")) {
             club = new ClubDatenNeu4().konvertiere((new ClubDatenNeu2()).konvertiere((ClubDatenNeu) ob));
        }
        else if (ob.getClass().getName().equals("ClubDaten")) {
            club = new ClubDatenNeu4().konvertiere(new ClubDatenNeu2().konvertiere((ClubDaten) ob));
        }
        else {
            // An unknown club class returns null, which callers such as showcp treat as failure.
            input.close();
            return null;
        }

        for (int i = l/3; i < l*2/3; i++)
          d[i] = input.readChar();
        namen = (Vector) input.readObject();
        namen.size();
        for (int i = l*2/3; i < l; i++)
          d[i] = input.readChar();
           try {
                zusatzfelder = (Vector) input.readObject();
                // Reads the key at [3] of the sixth descriptor.
                if(zusatzfelder != null && zusatzfelder.size()>5){
                    bmkurz = ((String) ((Object[]) zusatzfelder.elementAt(5))[3]).equals("k\u00fcrzel");
                }
                // Without stored descriptors, five defaults are created, and every member's extra
                // vector gets a leading Boolean false.
                if (zusatzfelder == null) {
                    zusatzfelder = new Vector();
                    Object[] obh = new Object[5];
                    obh[0] = (Boolean) false;
                    obh[1] = "Flag 1";
                    obh[2] = "Boolean";
                    obh[3] = "flag1";
                    obh[4] = -1;
                    zusatzfelder.add(obh);
                    obh = new Object[5];
                    obh[0] = false;
                    obh[1] = "Bemerkungen";
                    obh[2] = "String";
                    obh[3] = "sonstiges1";
                    obh[4] = -1;
                    zusatzfelder.add(obh);
                    obh = new Object[5];
                    obh[0] = false;
                    obh[1] = "Flag 2";
                    obh[2] = "Boolean";
                    obh[3] = "flag2";
                    obh[4] = -1;
                    zusatzfelder.add(obh);
                    obh = new Object[5];
                    obh[0] = false;
                    obh[1] = "Bemerkungen (2)";
                    obh[2] = "String";
                    obh[3] = "sonstiges2";
                    obh[4] = -1;
                    zusatzfelder.add(obh);
                    obh = new Object[5];
                    obh[0] = true;
                    obh[1] = "Namen \"sperren\"";
                    obh[2] = "Boolean";
                    obh[3] = "sperren";
                    obh[4] = 0;
                    zusatzfelder.add(obh);
                    for (int j = 0; j < namen.size(); j++) {
                        Adressenneu2 adr = (Adressenneu2) namen.elementAt(j);
                        adr.extra.insertElementAt(new Boolean(false), 0);
                    }
                   ob = null;
                }
              helpindex = new int[zusatzfelder.size()];
            }
           catch (Exception ioe) {
               zusatzfelder = new Vector();
                Object[] obh = new Object[5];
                obh[0] = new Boolean(false);
                obh[1] = "Flag 1";
                obh[2] = "Boolean";
                obh[3] = "flag1";
                obh[4] = -1;
                zusatzfelder.add(obh);
                obh = new Object[5];
                obh[0] = false;
                obh[1] = "Bemerkungen";
                obh[2] = "String";
                obh[3] = "sonstiges1";
                obh[4] = -1;
                zusatzfelder.add(obh);
                obh = new Object[5];
                obh[0] = false;
                obh[1] = "Flag 2";
                obh[2] = "Boolean";
                obh[3] = "flag2";
                obh[4] = -1;
                zusatzfelder.add(obh);
                obh = new Object[5];
                obh[0] = false;
                obh[1] = "Bemerkungen (2)";
                obh[2] = "String";
                obh[3] = "sonstiges2";
                obh[4] = -1;
                zusatzfelder.add(obh);
                obh = new Object[5];
                obh[0] = true;
                obh[1] = "Namen \"sperren\"";
                obh[2] = "Boolean";
                obh[3] = "sperren";
                obh[4] = 0;
                zusatzfelder.add(obh);
                helpindex = new int[zusatzfelder.size()];
                for (int j = 0; j < namen.size(); j++) {
                    Adressenneu2 adr = (Adressenneu2) namen.elementAt(j);
                    adr.extra.insertElementAt(new Boolean(false), 0);
                }
                ob = null;
            }
        input.close();
        // pw is rebuilt from the collected characters so speichernamen can write them back
        // unchanged.
        pw = new String(d);
      } catch(FileNotFoundException eout) {
           return null;
      } catch (ClassCastException cce) {
          return null;
      }
      catch (ClassNotFoundException cfe) {
          return null;
      }
      
      catch(IOException ioe) {
          return null;
      }
  String str = "Clubpunktverwaltung ";

  // For club number "3.123" the title gets " Bezirk Nr. 3   Club-Nr. 123:  "; for "0.123" only
  // "Club-Nr. 123:  "; parseInt throws on a non-numeric part before the dot.
  if (club.clubnummer.length() > 0) {
        int indd = club.clubnummer.indexOf(".");
        if (indd > 0) {
           if (Integer.parseInt(club.clubnummer.substring(0,indd)) > 0) {
                str = str + " Bezirk Nr. " + club.clubnummer.substring(0,indd) + "   ";
           }
           str = str + "Club-Nr. " + club.clubnummer.substring(indd+1) + ":  ";

        }
        else {
            str = str + "Club-Nr. " + club.clubnummer + ":  ";
        }
    }
  str = str + club.name;
  setTitle (str);
  return namen;
  }
	
//Method to show the Clubpunktliste

	public boolean showcp() {

      Vector hiv;
      boolean exmodus;
      int index,sammler;
		
	// showcp builds the table model, the popup menu, the column order and the frame content; it
	// returns false with errorstring set when there is nothing to show.
	datformater = new SimpleDateFormat("dd.MM.yy");
  JPanel hp = new JPanel();
  sammler=0;

//Build the table model
  	if (modus==0) {
			// In modus 0 both row lists are rebuilt on every call, so a rebuild after a menu
			// action shows the current liste.
			pliste=new Vector();
		nliste=new Vector();
	
//Get the namenslist if not already done
      if (namen==null) {
			namen=ladenamen();
		}
		if (namen==null) {
			errorstring="";
			return false;
		}
 
// Get the DBV numbers of the "Clubpunktsammler" for lookup;
//if there is no entry in dbv_liste, create it

      for (int i=0;i<namen.size();i++) {
			Adressenneu adr = (Adressenneu)namen.elementAt(i);
			// Only members marked as point collectors with status 1 become rows.
			if (adr.cpsammler && adr.status==1) {
				sammler++;
				hiv=new Vector();
          hiv.add(adr.anrede);
					hiv.add(adr.titel);
					hiv.add(adr.vorname);
					hiv.add(adr.name);
          hiv.add(new Integer(adr.mp));
					hiv.add(new Integer(adr.cp));
					hiv.add(new Integer(adr.restcp));
					hiv.add(new Integer(adr.externcp));
					hiv.add(new Integer(i));
					hiv.add(adr.mitgliedsnummer);
          System.out.println(adr.mitgliedsnummer+": MP "+adr.mp+" REST "+adr.restcp+" CP "+adr.cp+" Extern "+adr.externcp);
          // A member already in dbv_liste reuses that row of liste; liste.size() is checked
          // because dbv_liste may be longer.
          index=dbv_liste.indexOf(adr.mitgliedsnummer);
				if (index>=0&&index<liste.size()) {
					nliste.add(hiv);
					punkte=(Vector)liste.elementAt(index);
					pliste.add(punkte);
          }
				else {
					// New collector: a row of zero entries, one per tournament, is added to liste
					// and pliste; dbv_liste is not extended here.
					punkte = new Vector();
					for (int j=0;j<turlist.size();j++) {
					Object[] ob = new Object[2];
						ob[0] = new Integer(0);
						ob[1] = new String("");
						punkte.add(ob);
					}
					liste.add(punkte);
					pliste.add(punkte);
              nliste.add(hiv);
				}
			}
		}
		// Null points become 0 and null placements "" so the model's casts and comparisons work.
		for (int pi=0;pi<pliste.size();pi++) {
			Vector pv = (Vector)pliste.elementAt(pi);
				for (int j=0;j<pv.size();j++) {
				Object[] ob = (Object[])pv.elementAt(j);
					if (ob[1]==null) ob[1]=new String("");
					if (ob[0]==null) ob[0]=new Integer(0);
				}
		}

		if (nliste.size()==0) {
			errorstring="Keine Clubpunktsammler markiert";
			return false;
		}
	
		} else {
			// Other modes show the rows loaded by ladedateialt without rebuilding them.
			if (nliste!=null) sammler=nliste.size();
		}
		
		// Columns: 0-3 names, 4 to n+3 tournaments, then nine computed ones; with n = 3 there are
		// 16 columns, "Summe CP (Club)" at 7 and "DBV-Nr" at 15.
		String tabellekopf[]=new String[13+turlist.size()];
		Vector tabk = new Vector();
		tabellekopf[0]="Anrede";
		tabellekopf[1]="Titel";
		tabellekopf[2]="Vorame";
		tabellekopf[3]="Name";		
		exmodus=false;
		for (int i=0;i<turlist.size();i++) {
			// A tournament dated 01.01.00 is the external list inserted by getneu2.
			if (datformater.format(((Date)((Object[])turlist.elementAt(i))[0])).equals("01.01.00")) {
				tabellekopf[i+4]="CP-Liste (Extern)";
				exmodus=true;;
			}	else {
				tabellekopf[i+4]=datformater.format(((Date)((Object[])turlist.elementAt(i))[0]));
			}
		}
		tabellekopf[turlist.size()+4]="Summe CP (Club)";
		tabellekopf[turlist.size()+5]="Externe CP";
		tabellekopf[turlist.size()+6]="Rest CP (alt)";
		tabellekopf[turlist.size()+7]="CP Gesamt";
		tabellekopf[turlist.size()+8]="Reg. MP (alt)";
		tabellekopf[turlist.size()+9]="Zu reg. MP";
		tabellekopf[turlist.size()+10]="MP gesamt (neu)";
		tabellekopf[turlist.size()+11]="Rest CP (neu)";
		tabellekopf[turlist.size()+12]="DBV-Nr";
	
		for (int i=0;i<turlist.size()+13;i++) {
			tabk.add(tabellekopf[i]);
		}

//Create the table

		tabModel = new TabModel(tabk);
		tabsorter = new TableSorter(tabModel);
		// startindex stays 0 while the table is built and becomes 2 after the first sort below;
		// setValueAt uses the same 0-then-2 pattern around its sorts.
		tabsorter.startindex=0;
		
		tabelle = new JTable(tabsorter);
		tabelle.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		tabsorter.addMouseListenerToHeaderInTable(tabelle);
		

//Add the cell editors to the tournament columns

	for (int i=0;i<turlist.size();i++) {
			// Each tournament column gets the button editor and renderer from setUpCPEditor.
			setUpCPEditor(tabelle,i+4);
		}

//Create the popup menu for the table
		JPopupMenu popup = new JPopupMenu();
		JMenuItem mi= new JMenuItem("Turniereintrag l\u00f6schen");
		popup.add(mi);
		mi.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
						// Only a tournament column (index 4 to n+3) can be deleted; that position
						// is removed from every row of liste, from turnamen, turlist and the
						// header, then the file is saved and the table rebuilt.
						if (tabsorter.tindex<4 || tabsorter.tindex-4>=turlist.size()) return;
						for (int i=0;i<liste.size();i++) {
							punkte = (Vector)liste.elementAt(i);					
							if (tabsorter.tindex-4<punkte.size()) punkte.removeElementAt(tabsorter.tindex-4);
						}
						turnamen.removeElementAt(tabsorter.tindex-4);
						turlist.removeElementAt(tabsorter.tindex-4);
						tabk.removeElementAt(tabsorter.tindex);
						speicherdatei();
					contentpane.removeAll();
					showcp();
					contentpane.validate();
					contentpane.repaint();
				}
			});
		popup.addSeparator();
		mi= new JMenuItem("Tabelle aufsteigend sortieren");
		popup.add(mi);
		mi.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// On a name column the sorts run by first name, salutation and last name, so
					// the last sort by name decides the order.
					if (tabsorter.tindex<4) {
					tabsorter.sortByColumn(2,true);
					tabsorter.sortByColumn(0,true);
					tabsorter.sortByColumn(3,true);
					} else {
						tabsorter.sortByColumn(tabsorter.tindex,true);
					}
				}
			});
		mi= new JMenuItem("Tabelle absteigend sortieren");
		popup.add(mi);
		mi.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (tabsorter.tindex<4) {
					tabsorter.sortByColumn(2,false);
					tabsorter.sortByColumn(0,false);
					tabsorter.sortByColumn(3,false);
					} else {
						tabsorter.sortByColumn(tabsorter.tindex,false);
					}
				}
			});
		popup.addSeparator();
		mi= new JMenuItem("\"externes\" Turnier einf\u00fcgen");
		popup.add(mi);
		mi.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
				JMenuItem mii = (JMenuItem)e.getSource();
				// The item text decides between the manual dialog getneu and getneu2; afterwards
				// the content is rebuilt.
				if (mii.getText().equals("\"externes\" Turnier einf\u00fcgen")) {getneu();}
				else {getneu2();}
					contentpane.removeAll();
					showcp();
				}
			});
		popup.addSeparator();
		mi= new JMenuItem("Tabelle schlie\u00dfen");
		popup.add(mi);
		mi.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
						// Delegates to the button bar; b exists because getbuttonpane runs further
						// down in showcp, before the menu can be used.
						b.exitbutton.doClick();
				}
			});
		mi= new JMenuItem("Tabelle drucken");
		popup.add(mi);
		mi.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
						b.printbutton.doClick();
				}
			});
		mi= new JMenuItem("Tabelle abrechnen");
		popup.add(mi);
		mi.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
						b.neubutton.doClick();
				}
			});
	
// create the scollpane
	scrollPane = new JScrollPane();
	scrollPane.setViewportView(tabelle);

// and finally the table
	if (tabModel.getRowCount()>2){
		// Attach the popup menu to the table
		if (modus==0) {
				tabsorter.addMouseListenerToTable(tabelle,popup,this);
		}
	tabsorter.sortByColumn(2,true);
	tabsorter.sortByColumn(0,true);
	tabsorter.sortByColumn(3,true);
	tabsorter.startindex=2;
	}
	
// move some columns and the table is finished
	tabelle.moveColumn(turlist.size()+7,4);
	tabelle.moveColumn(turlist.size()+5,4);
	tabelle.moveColumn(turlist.size()+7,4);
	tabelle.moveColumn(turlist.size()+7,4);
	
	// View column 8 holds the first tournament, where getneu2 inserts the external list; it moves
	// next to Externe CP.
	if (exmodus) tabelle.moveColumn(8,5);

//create the frame

		contentpane.setLayout(new BoxLayout(contentpane,BoxLayout.Y_AXIS)); 

		hp.setLayout(new BoxLayout(hp,BoxLayout.Y_AXIS));
      Font fh = new Font("Arial",java.awt.Font.BOLD,13);
      // Shows the names file, the collector count, the CP file and the period.
      JLabel hl = new JLabel("Namenliste: \""+parent.namendatei+"\"  Anzahl Clubpunktsammler: "+sammler);
        hl.setFont(fh);
	hp.add(hl);
      JLabel hl2 = new JLabel("Clubpunkt-Datei: \""+cpdateiname+"\"    Abbrechnungszeitraum: "+datformater.format(datum1)+" bis "+datformater.format(datum2));
	  hl2.setFont(fh);
	hp.add(hl2);
	hp.setBorder(BorderFactory.createEmptyBorder(10, 2, 10, 2));
	contentpane.add(hp);
		contentpane.add(scrollPane);
		contentpane.add(getbuttonpane());

		return true;	
	}

//Insert a column for an external CP list, optionally read from an Excel file

	public void getneu2() {

	Object[] ob,turob;
	String turstr;
	SimpleDateFormat df2;
	String cpi,mnr;
	Date datuma;
	int i,j,jh,k,indexa,hi;

	turob = new Object[3];
	df2 = new SimpleDateFormat("dd.MM.yy");
	datuma=new Date();
	// The date 01.01.2000 formats to "01.01.00", which the table, print and exports read as the
	// external list.
	try {datuma=df2.parse("01.01.2000");}
	catch (Exception e) {}
	turob[0] = datuma;	
	new SimpleDateFormat("yyyy_MM_dd");
	turstr = "CP-Liste extern";
	turob[1] = "Externe";
	turob[2] = "CP-Liste";

	boolean direkt=false;
	Workbook workbook=null;
	Sheet sheet=null;
	
	if (JOptionPane.YES_OPTION==JOptionPane.showConfirmDialog(null,"CP direkt aus Excel-Datei einlesen?\n\nDie Datei muss hierf\u00fcr im Verzeichnis Merlin/export gespeichert sein!",
											"Merlin - Frage",JOptionPane.YES_NO_OPTION)) {
	direkt=true;
	
			JFileChooser fc = null;
		
		fc=new JFileChooser();
		TurnierFilter filter = new TurnierFilter("xls","Excel-Dateien");
		fc.addChoosableFileFilter(filter);
		fc.setAcceptAllFileFilterUsed(false);
		String direct = System.getProperty("user.dir");
		File dirf= new File(direct+"/export");
		fc.setCurrentDirectory(dirf);
		Dimension d = fc.getPreferredSize();
		d.width += 50;
		fc.setPreferredSize(d);
        int returnVal = fc.showDialog(null,"Laden");
		File infile=null;
		// On cancel infile stays null; getWorkbook then fails, the exception is swallowed and
		// sheet stays null, so only the empty column is added.
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			infile = fc.getSelectedFile();
			turob[1] = "Externe CP-Liste";
			turob[2] = infile.getName();			
		}

		try {workbook=Workbook.getWorkbook(infile);				
		sheet=workbook.getSheet(0);}
		catch (Exception e) {}
	}
	
 // Each row is padded to the current tournament count, then a zero entry goes in at 0, shifting
 // all existing columns right by one.
 for (j=0;j<liste.size();j++) {
			punkte = (Vector)liste.elementAt(j);
		for (k=punkte.size();k<turlist.size();k++) {
			ob = new Object[2];
				ob[0] = new Integer(0);
				ob[1] = new String("");
				punkte.insertElementAt(ob,k);
		}
		Object[] obh=punkte.size()>1?(Object [])punkte.elementAt(1):null;
		ob = new Object[2];
				ob[0] = new Integer(0);
				ob[1] = new String("");
				punkte.insertElementAt(ob,0);
}

 					// turnamen and turlist get the new entry at 0, matching the shift in the rows.
 					turnamen.insertElementAt(turstr,0);
					turlist.insertElementAt(turob,0);

					
if (direkt && sheet!=null) {
// Members are taken in view order; each member number is looked up from row 8 of the sheet on, and
// the last matching row wins.
for (j=0;j<nliste.size();j++) {
		Vector vh = (Vector)nliste.elementAt(tabsorter.indexes[j+2]);
		indexa=((Integer)vh.elementAt(8)).intValue();
		mnr=((Adressenneu)namen.elementAt(indexa)).mitgliedsnummer.trim();
		for (jh=8;jh<sheet.getRows();jh++) {
			String test=sheet.getCell(0,jh).getContents().trim();
			if (test==null?mnr==null:test.equals(mnr)) {
			hi = dbv_liste.indexOf(mnr);
			// A member not yet in dbv_liste gets a new zero row in liste and its number in
			// dbv_liste, keeping both aligned.
			if (hi<0) {
					Vector vec = new Vector();
						for (int ll=0;ll<=turlist.size();ll++) {
							ob = new Object[2];
							ob[0] = new Integer(0);
							ob[1] = new String("");
							vec.add(ob);
						}
						liste.add(vec);
						hi = dbv_liste.size();
						dbv_liste.add(mnr);
				}
          if (hi>=0) {
    			Vector punkteh=(Vector)liste.elementAt(hi);
    			ob=(Object[])punkteh.elementAt(0);
    			Cell a1=sheet.getCell(3,jh);
    			cpi=a1.getContents();				
    			// A non-numeric cell leaves the points at 0.
    			try {ob[0]=new Integer(cpi);} catch (NumberFormatException nfe) {}
          }
				}
			}
		}
}
					// Saves, then rebuilds the content while hidden so the new column appears.
					speicherdatei();
      setVisible(false);
			contentpane.removeAll();
			showcp();
    setVisible(true);
 }

//Manual entry of an external tournament
//Prompt for its data, then insert its column in date order

	public void getneu() {
      Font fh = new Font("Arial",java.awt.Font.BOLD,11);
    JPanel p = new JPanel();
	GridBagLayout gridbag = new GridBagLayout();
	GridBagConstraints c = new GridBagConstraints();
	
	p.setLayout(gridbag);
      JLabel l0 = new JLabel("Externes Turnier einf\u00fcgen");
	l0.setFont(fh);
	c.gridx=0;
	c.gridy=0;
	c.gridwidth=3;
	gridbag.setConstraints(l0,c);
	p.add(l0);
	JLabel l1 = new JLabel("Turnierdatum");
	JLabel l2 = new JLabel("Turnierkennung");
	JLabel l3 = new JLabel("Clubpunkt-Faktor");
	JLabel l4 = new JLabel("Turnierart und Anzahl Tische");

	SimpleDateFormat df0 = new SimpleDateFormat("dd.MM.yy");
	final JTextField t1 = new JTextField(df0.format(new Date()),8);
	final JTextField t2 = new JTextField("extern",8);
	final JTextField t3 = new JTextField("",8);
	final JTextField t4 = new JTextField("",8);
	c.gridx=0;
	c.gridy=1;
	c.gridwidth=1;
	gridbag.setConstraints(l1,c);
	p.add(l1);
	c.gridx=1;
	c.gridy=1;
	c.gridwidth=1;
	gridbag.setConstraints(t1,c);
	p.add(t1);
	c.gridx=0;
	c.gridy=2;
	c.gridwidth=1;
	gridbag.setConstraints(l2,c);
	p.add(l2);
	c.gridx=1;
	c.gridy=2;
	c.gridwidth=1;
	gridbag.setConstraints(t2,c);
	p.add(t2);
	c.gridx=0;
	c.gridy=3;
	c.gridwidth=1;
	gridbag.setConstraints(l3,c);
	p.add(l3);
	c.gridx=1;
	c.gridy=3;
	c.gridwidth=1;
	gridbag.setConstraints(t3,c);
	p.add(t3);
	c.gridx=0;
	c.gridy=4;
	c.gridwidth=1;
	gridbag.setConstraints(l4,c);
	p.add(l4);
	c.gridx=1;
	c.gridy=4;
	c.gridwidth=1;
	gridbag.setConstraints(t4,c);
	p.add(t4);


	// The dialog is shown without blocking, so the caller's rebuild runs before OK; OK rebuilds
	// again.
	final JDialog d = new JDialog();
	
	Container co=d.getContentPane();
	co.setLayout(new BoxLayout(co,BoxLayout.Y_AXIS));  
   	co.add(p);

	Button bb = new Button();
	bb.cancelbutton.addActionListener(	
		new ActionListener(){
            public void actionPerformed(ActionEvent e) {
				d.dispose();
			}
	    });
	
	bb.okbutton.addActionListener(	
		new ActionListener(){
            public void actionPerformed(ActionEvent e) {
		Object[] ob,turob;
      String turstr,fstr,datdatum,tstr;
		// Four elements mark a manual entry, which TabModel makes editable and shows as text.
		turob = new Object[4];
			GregorianCalendar datum = new GregorianCalendar();
      Date datuma=new Date();
    	SimpleDateFormat df2 = new SimpleDateFormat("dd.MM.yy");
		// A date that does not parse as "dd.MM.yy" shows a message and leaves the dialog open.
		try {datum.setTime(df2.parse(t1.getText()));}
       catch (Exception e1) {
		JOptionPane.showMessageDialog(d, "Ungültiges Turnierdatum: " + t1.getText());
		return;
       }
      datuma = datum.getTime();
		
		turob[0] = datuma;
		SimpleDateFormat df3 = new SimpleDateFormat("yyyy_MM_dd");				
		datdatum=df3.format(datuma);					
		// The name becomes "<yyyy_MM_dd>.<label>", e.g. label "extern" gives "<date>.extern".
		turstr = datdatum+"."+t2.getText();
		fstr = t3.getText();
		tstr = t4.getText();
		turob[1] = fstr;
		turob[2] = tstr;
		turob[3]= "Extern";

// find the list position for the new tournament

		int i=0;
		// With tournaments dated d1 < d2 < d3 and a new date between d2 and d3, i ends at 2.
		while (i<turlist.size()&&((Date)((Object[])turlist.elementAt(i))[0]).before(datuma)) {i++;}

		// Rows are padded to the tournament count before the insert, so position i exists in each.
		for (int j=0;j<liste.size();j++) {
			punkte = (Vector)liste.elementAt(j);
		for (int k=punkte.size();k<turlist.size();k++) {
			ob = new Object[2];
				ob[0] = new Integer(0);
				ob[1] = new String("");
				punkte.insertElementAt(ob,k);
		}

		ob = new Object[2];
				ob[0] = new Integer(0);
				ob[1] = new String("");
				punkte.insertElementAt(ob,i);
			}

					turnamen.insertElementAt(turstr,i);
					turlist.insertElementAt(turob,i);
					speicherdatei();
					contentpane.removeAll();
					showcp();
					contentpane.validate();
					contentpane.repaint();
					d.dispose();
    		}
		});
		JPanel p2=new JPanel();
		
		p2.add(bb.okbutton);
		p2.add(bb.cancelbutton);
		co.add(p2);
		d.setTitle("Zus\u00e4tzliches Turnier einf\u00fcgen");
		d.pack();
		d.show();
	}

    /**
     * Builds the button bar; exit, both exports, print, help, and settle in modus 0.
     */
    public JPanel getbuttonpane() {

        JPanel bup = new JPanel();
        b = new Button();

        Button b2 = new Button();
        b.exitbutton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent e) {
                // dirty: the external CP in model column n+5 of every member row go into the
                // members and the names file is saved.
                if (dirty) {
                    for (int i = 2; i < tabelle.getRowCount(); i++) {
                        Vector pv = (Vector) nliste.elementAt(tabsorter.indexes[i]);
                        int mpn = (Integer) tabelle.getValueAt(i, tabelle.convertColumnIndexToView(turlist.size() + 5));
                        int nampos = (Integer) pv.elementAt(8);
                        // An index beyond namen shows an error and skips that member's value.
                        if (nampos < namen.size()) {
                            Adressenneu adr = (Adressenneu) namen.elementAt(nampos);
                            adr.externcp = mpn;
                        } else {
                            JOptionPane.showMessageDialog(null, "Für Index " + nampos + " ist kein EIntrag in der Namensliste vorhanden\n" +
                                    "Externe CP werden nicht gespeichert", "Merlin-Fehlermeldung", JOptionPane.ERROR_MESSAGE);
                        }
                    }
                    speichernamen();
                }
                // Saves point edits from the tournament columns.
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
                // Club number "3.123" gives beznr 3 and clnr 123; "123" gives clnr 123 and beznr
                // 0; parseInt throws on non-digits.
                int clnr = 0;
                int beznr = 0;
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
                // Only a district number without club number asks whether this is a regional list;
                // anything but yes closes the frame.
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
                filevector = new Vector<String>();

                // speicherexcel returns 1 when done, 0 without a club number and -1 when external
                // list columns added their files.
                int reti = speicherexcel();

                if (reti == 0) {
                    exporterror = true;
                }
                // The CSV is written whatever speicherexcel returned.
                speichercsv2();

                // Each attachment that is not one of this list's own exports (name contains "CP_"
                // plus the base) must exist; otherwise the user is told to hand in those points on
                // paper.
                if (reti == -1) {
                    boolean datok = true;
                    for (int i = 0; i < filevector.size(); i++) {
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
                    // Sending by mail is offered only in modus 0.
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
                        // 0 is do not send, 1 send, 2 send with extra text; closing the dialog
                        // gives -1 and sends nothing.
                        if (retant > 0) {
                            int send[] = new int[1];
                            send[0] = 1;
                            String info = "Anbei die CP-Abrechnung für den Bridgeclub " + club.name + " vom " + datformat.format(datum1) +
                                    " bis " + datformat.format(datum2) + lf;
                            if (retant == 2 || retant == 3) { // zusätzliche Infos abfragen
                                // With the extra-text dialog, only its send button sets send[0] to
                                // 1, so cancel or close skips the mail.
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
                            info = info + lf + "Dateianlagen:" + lf;
                            // The body lists each attachment path.
                            for (int i = 0; i < filevector.size(); i++) {
                                info = info + filevector.elementAt(i) + lf;
                            }
                            info = info + lf + "Rückfragen bezgl. der CP-Abrechnung bitte direkt an den " + club.name + "." + lf +
                                    "Die als Absender angegebene Mail-Adresse \"mailservice@clubsoftware.example\" bitte nur für Programmfehler bzw. Änderungswünsche in den Dateien nutzen.";
                            if (send[0] > 0) { // Versenden der Abrechnung an MP-Sekretriat
                                String betreff = "CP-Abrechnung " + club.name;
                                String host = parent.host2;
                                String from = club.name + " <mailservice@clubsoftware.example>";
                                username = parent.username2;
                                password = parent.password2;
                                boolean spaaus1 = parent.spaaus1;
                                // spaaus1 is overwritten with true, so SMTP authentication is
                                // always requested.
                                spaaus1 = true;
                                Vector gesendet = new Vector();
                                // The log of sent mails is read from the user's email folder; a
                                // missing or unreadable file leaves an empty log.
                                try (FileInputStream iofile = new FileInputStream(parent.home + "/email/send.mail")) {
                                    ObjectInputStream in = new ObjectInputStream(iofile);
                                    gesendet = (Vector) in.readObject();
                                    in.close();
                                } catch (Exception e1) {
                                }
                                // Log record: 0 date, 1 title, 2 recipient names, 3 and 4 empty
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
                                    // props is the System properties object itself, so these puts
                                    // change JVM-wide system properties and stay in effect for
                                    // later sends.
                                    Session session = Session.getInstance(props, auth);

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

                                    // The body text is encoded as ISO-8859-1.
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
                                    // Connects with the stored credentials; PopupAuthenticator
                                    // returns the same two fields if the session asks.
                                    transport.connect(host, username, password);
                                    transport.sendMessage(message, message.getAllRecipients());
                                    transport.close();
                                    JOptionPane.showMessageDialog(null, "Die CP-Abrechnung wurde versendet.\n\n" +
                                            "Die externen CP-Zertifikate bitte per Post an das MP-Sekretariat des DBV senden:" +
                                            "\n\nDBV-Geschäftsstelle\n -MP-Sekretariat-\nMusterstraße 1\n12345 Musterstadt",
                                            "Merlin - INFO", JOptionPane.INFORMATION_MESSAGE);
                                    // The log is appended only after a successful send; a failed
                                    // write is ignored.
                                    try {
                                        gesendet.add(mailob);
                                        FileOutputStream iofile =
                                                new FileOutputStream(parent.home + "/email/send.mail");
                                        ObjectOutputStream out =
                                                new ObjectOutputStream(iofile);
                                        out.writeObject(gesendet);
                                        out.close();
                                    } catch (Exception e1) {
                                    }
                                    // A sent settlement settles the list with mode 1, which skips
                                    // the print question.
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
                // A cancelled or non-numeric participant count makes parseInt throw, ending the
                // action.
                String clubprt = JOptionPane.showInputDialog(CpListe.this, "Reiseveranstalter");
                String reisename = JOptionPane.showInputDialog(CpListe.this, "Bezeichnung der \"Bridgereise\"");
                int anzteilnehmer = Integer.parseInt(JOptionPane.showInputDialog(CpListe.this, "Anzahl der Reiseteilnehmer"));

                // Writes the travel event's HTML and CSV files only; no spreadsheet and no club
                // number check.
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
                            // Only option 2 asks for extra text here.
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
                                try (FileInputStream iofile = new FileInputStream(parent.home + "/email/send.mail")) {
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
                                    // No port or TLS property is set here; values set by an
                                    // earlier send from the other button stay in the system
                                    // properties.
                                    props.put("mail.smtp.auth", spaaus1 + "");

                                    // Get session
                                    Authenticator auth = new PopupAuthenticator();
                                    Session session = Session.getInstance(props, auth);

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
                                                new FileOutputStream(parent.home + "/email/send.mail");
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


        // neubutton is added only in modus 0.
        bup.add(b.exitbutton);
        bup.add(b.exportbutton);
        bup.add(b2.exportbutton);
        bup.add(b.printbutton);
        if (modus == 0) bup.add(b.neubutton);
        bup.add(b.helpbutton);


        return bup;
    }

    /**
     * Supplies the username and password fields, which the send code sets just before connecting.
     */
    public class PopupAuthenticator extends Authenticator {

        public PasswordAuthentication getPasswordAuthentication() {
            return new PasswordAuthentication(username, password);
        }
    }

	/** Drucken der Clubpunkte-Abrechnung */
	public int drucke(){
		PrinterJob pj = PrinterJob.getPrinterJob();
		pj.setJobName("CP-Abrechnung");
		PageFormat pfd = new PageFormat();
	    Paper pa = pfd.getPaper();
	    // A4 in points at 72 per inch; the imageable area is the whole sheet.
	    pa.setSize(595.559,841.606); // A4, 72pt/inch
	    pa.setImageableArea(0,0,595,841);
	    pfd.setPaper(pa);
	    pfd.setOrientation(PageFormat.REVERSE_LANDSCAPE);
	    pj.setPrintable(this, pfd);
	    HashPrintRequestAttributeSet hset = new HashPrintRequestAttributeSet();
	    hset.add(OrientationRequested.REVERSE_LANDSCAPE);
	    hset.add(MediaSizeName.ISO_A4);
	    hset.add(new MediaPrintableArea(0,0,595/72f,841/72f,MediaPrintableArea.INCH));
	    hset.add(new Copies(1));
        // The configured printer is tried first; a failure is ignored here.
        try{
        	pj.setPrintService(parent.printerservices[parent.printer]);
        }catch(Exception e){
        }
	    // Direct printing skips the dialog but must be able to set the printer.
	    if(parent.dein.printdirect){
	    	try{
	    		pj.setPrintService(parent.printerservices[parent.printer]);
	    	}catch(Exception ex){
	    		ex.printStackTrace();
	    		return 2;
	    	}
	    }else if(!pj.printDialog(hset)){
	    	toFront();
	    	return 2;
	    }
	    try{
	    	// One page lets the first print call pass the page check; rechne false makes that call
	    	// compute the layout.
	    	maxseiten=1;
	    	rechne = false;
	    	pj.print();
	    }catch(Exception ex){
	    	ex.printStackTrace();
	    	JOptionPane.showMessageDialog(CpListe.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"Clubpunkte-Abrechnung",JOptionPane.ERROR_MESSAGE);
	    }
		toFront();
		return 1;
	}

	/** Clubpunkte setzen für Liste von Turnierteilnehmern */
	public boolean setzecp(){
		DecimalFormat sformat = new DecimalFormat("#0.0 ");
		sformat.setMaximumFractionDigits(1);
		sformat.setMinimumFractionDigits(1);
		DecimalFormatSymbols fs = sformat.getDecimalFormatSymbols();
		fs.setGroupingSeparator(' ');
		fs.setDecimalSeparator(',');
		sformat.setDecimalFormatSymbols(fs);
		String turstr = new File(tf.dateiname).getName();// Dateiname des Turniers ohne Pfad
		int turniernr1 = turnamen.indexOf(turstr);
		boolean neu = false;
		// New tournament: it goes before the first one that is not earlier; with tournaments dated
		// d1 < d2 and a date after d2, i is 2 and the column is appended.
		if(turniernr1 < 0){ // Daten für neues Turnier anlegen
			neu = true;
			int i;
			for(i = 0;i < turlist.size();i++){
				if(((Date)((Object[])turlist.elementAt(i))[0]).before(turnier.datum))
					continue;
				break;
			}
			turniernr1 = i;
			for(int j = 0;j < liste.size();j++){
				punkte = (Vector)liste.elementAt(j);
				for(int k = punkte.size();k < turlist.size();k++){ // fehlende Turniere mit 0 auffüllen
					Object[] ob = new Object[2];
					ob[0] = new Integer(0);
					ob[1] = "";
					punkte.insertElementAt(ob,k);
				}
				Object[] ob = new Object[2];
				ob[0] = new Integer(0);
				ob[1] = "";
				punkte.insertElementAt(ob,i);  // vor Turnier, das später ist
			}
			// The column's info array gets its date, factor and kind text below.
			Object[] turob = new Object[3];
			turnamen.insertElementAt(turstr,i); // Dateiname
			turlist.insertElementAt(turob,i); // Daten
		}else{ // Daten für Turnier schon vorhanden
			// evtl. Leerstellen für ergänzte Turniere einfügen und neuen Turnierteilnehmern 0 CP zuweisen
			for(int l = 0;l < liste.size();l++){
				Vector vec = (Vector)liste.elementAt(l);
				for(int k = vec.size();k < turlist.size();k++){
					Object[] ob = new Object[2];
					ob[0] = new Integer(0);
					ob[1] = "";
					vec.insertElementAt(ob,k);
				}
				Object[] ob = (Object[])vec.elementAt(turniernr1);
				ob[0] = new Integer(0); // Punkte auf 0 setzen
				ob[1] = "";
			}
		}

		Object[] turob = (Object[])turlist.elementAt(turniernr1);
		turob[0] = turnier.datum;
		String fstr = "";
		String tstr = "";
		// tf.art 3 takes the kind, or the name for "Liga", and adds table count and factor only
		// when the first team's wertung is 1.
		if(tf.art == 3){
			tstr = turnier.art;
			if(turnier.art.equals("Liga"))tstr = turnier.name;
			//Clubpunkte-Faktor wie in erster Klasse
			klasse = (KlasseNeu)klassen.elementAt(0);
			Vector teamnamen = (Vector)klasse.namen.elementAt(0);
			Vector hv = (Vector)teamnamen.elementAt(0);
			TeamListeNeu pl = (TeamListeNeu)hv.elementAt(0);
			System.out.println("Wertung:"+pl.wertung);
			if(pl.wertung==1){
				tstr += " (T "+klasse.anztischecp+")";
				// cpfactor is in tenths: 20 gives "2-fach", 15 gives "1,5-fach".
				if(klasse.cpfactor%10 == 0){
					fstr = ""+klasse.cpfactor/10+"-";
				}else{
					fstr += ""+klasse.cpfactor/10+","+klasse.cpfactor%10+"-";
				}
				fstr += "fach";
			}
		}else{
			// Clubpunkte-Faktoren und -Klassen für ganzes Turnier feststellen
			for(int ii = turnier.minKlasse;ii <= turnier.maxKlasse;ii++){
				klasse = (KlasseNeu)klassen.elementAt(ii-turnier.minKlasse);
				if(klasse.cpfactor%10 == 0){
					fstr += ""+klasse.cpfactor/10+"-";
				}else{
					fstr += ""+klasse.cpfactor/10+","+klasse.cpfactor%10+"-";
				}
				if(turnier.art.equals("Individual"))tstr += "I ";
				else if(turnier.art.equals("Team"))tstr += "T ";
				else{ // Mannschaft: hier Unterscheidung zwischen Halbe- und Mehrbesetzung
					if(klasse.sortierung.equals("1-Linie"))tstr += "H ";
					else tstr += "M ";
				}
				// Anzahl Plätze/Teams mit CP an Klassenbuchstaben anhängen
				tstr += klasse.anztischecp;
				if(ii < turnier.maxKlasse){
					fstr += "/";
					tstr += "/";
				}
			}

			fstr += "fach";
		}
		turob[1] = fstr;
		turob[2] = tstr;

		for(int ii = turnier.minKlasse;ii <= turnier.maxKlasse;ii++){
			klasse = (KlasseNeu)klassen.elementAt(ii-turnier.minKlasse); // aktuelle Klasse
			if(!turnier.art.equals("Pokal")&&!turnier.art.equals("Liga")){
				if(turnier.art.equals("Team")){
					Vector teamnamen = (Vector)klasse.namen.elementAt(0);
						for(int i = 0;i < teamnamen.size();i++){
							Vector hv = (Vector)teamnamen.elementAt(i);
							for(int j = 1;j < hv.size();j++){
								TeamListeNeu2 pl = (TeamListeNeu2)hv.elementAt(j);
								if(pl.teamnummer > 0){
									for(int kk = 0;kk < pl.anzpaare;kk++){
										for(int kkk = 0;kkk < 2;kkk++){
											int k = kk*2+kkk;
											// An index above 0 means the player exists; its tens
											// digit 1 marks an active player, e.g. 12 gives
											// 12/10%10 = 1.
											if(pl.index[k] > 0){ // existiert der Spieler?
												int indexh = pl.index[k]/10%10;
												if(indexh == 1){ // aktiver DBV-Spieler?
													int index = dbv_liste.indexOf(pl.mnr[k]);
													// A new player gets zero entries up to this column
													// and is appended to liste and dbv_liste together,
													// so the new index is the old dbv_liste size.
													if(index < 0){ //  neu anlegen
														Vector vec = new Vector();
														for(int ll=0;ll<=turniernr1;ll++){
															Object[] ob = new Object[2];
															ob[0] = new Integer(0);
															ob[1]="";
															vec.add(ob);
														}
														liste.add(vec);
														index = dbv_liste.size();
														dbv_liste.add(pl.mnr[k]);
													}

													if(index < liste.size()){ // Spieler vorhanden (zwangsweise)
														punkte = (Vector)liste.elementAt(index);
														// Pads a shorter row up to this column before set.
														for(int l=punkte.size();l<=turniernr1;l++){
															Object[] ob = new Object[2];
															ob[0] = new Integer(0);
															ob[1]="";
															punkte.add(ob);
														}
														Object[] ob = new Object[2];
														if(pl.index[k]/10%10 == 1){
															ob[0] = new Integer(pl.cp[k]);
														}
														// Platzierung
														int platzh = ((Integer)((Object[])pl.platz.elementAt(klasse.durchgaenge))[1]).intValue();
														String plstr = (platzh%10 == 0?""+(platzh/10)+" ":""+(platzh/10)+"/"+((platzh/10)+platzh%10-1)+" ");
														// With several classes the class letter comes first:
														// class 2 gives "B 3 ".
														if(turnier.maxKlasse > 1) ob[1] = (char)('A'+ii-1)+" "+plstr;
														else ob[1] = ""+plstr;
														punkte.set(turniernr1,ob);
													}
												}
											}
										}
									}
								}
							}
						}

				}else{ // Einzelspieler und Mannschaft
					for(int i = 0;i < klasse.namen.size();i++){
						Vector hv = (Vector)klasse.namen.elementAt(i);
						for(int j = 1;j < hv.size();j++){
							NameListeNeu2 pl = (NameListeNeu2)hv.elementAt(j);
							if(pl.nummer > 0){ // ok
								for(int k=0;k<pl.anzspieler;k++){
									System.out.println("CP für Spieler "+(k+1));
									if(pl.index[k] > 0){ // existiert der Spieler?
										int indexh = pl.index[k]/10%10;
										if(indexh == 1){ // aktiver DBV-Spieler?
											int index = dbv_liste.indexOf(pl.dbvnr[k]);
											if(index < 0){ //  neu anlegen
												Vector vec = new Vector();
												for(int ll=0;ll<=turniernr1;ll++){
													Object[] ob = new Object[2];
													ob[0] = new Integer(0);
													ob[1]="";
													vec.add(ob);
												}
												liste.add(vec);
												index = dbv_liste.size();
												dbv_liste.add(pl.dbvnr[k]);
											}

											if(index < liste.size()){ // Spieler vorhanden (zwangsweise)
												punkte = (Vector)liste.elementAt(index);
												for(int l=punkte.size();l<=turniernr1;l++){
													Object[] ob = new Object[2];
													ob[0] = new Integer(0);
													ob[1]="";
													punkte.add(ob);
												}
												Object[] ob = new Object[2];
												if(pl.index[k]/10%10 == 1){
													ob[0] = new Integer(pl.cp);
												}
												// Platzierung
												int platzh = ((Integer)
												((Object[])pl.punkte.elementAt(klasse.durchgaenge))[10]).intValue();
												// Unlike the team branch, no 1 is subtracted here:
												// 32 gives "3/5 ".
												String plstr = (platzh%10 == 0?""+(platzh/10)+" ":""+(platzh/10)+"/"+((platzh/10)+platzh%10)+" ");
												if(turnier.maxKlasse > 1) ob[1] = (char)('A'+ii-1)+" "+plstr;
												else ob[1] = ""+plstr;
												punkte.set(turniernr1,ob);
											}
										}
									}
								}
							}
						}
					}
				}
			}else{ // Pokal oder Liga
				Vector teamnamen = (Vector)klasse.namen.elementAt(0);
				for(int i = 0;i < teamnamen.size();i++){
					Vector hv = (Vector)teamnamen.elementAt(i);
					for(int j = 1;j < hv.size();j++){
						TeamListeNeu2 pl = (TeamListeNeu2)hv.elementAt(j);
						if(pl.teamnummer > 0){
							for(int kk = 0;kk < pl.anzpaare;kk++){
								for(int kkk = 0;kkk < 2;kkk++){
									int k = kk*2+kkk;
									if(pl.index[k] > 0){ // existiert der Spieler?
										int indexh = pl.index[k]/10%10;
										if(indexh == 1){ // aktiver DBV-Spieler?
											int index = dbv_liste.indexOf(pl.mnr[k]);
											if(index < 0){ //  neu anlegen
												Vector vec = new Vector();
												for(int ll=0;ll<=turniernr1;ll++){
													Object[] ob = new Object[2];
													ob[0] = new Integer(0);
													ob[1]="";
													vec.add(ob);
												}
												liste.add(vec);
												index = dbv_liste.size();
												dbv_liste.add(pl.mnr[k]);
											}

											if(index < liste.size()){ // Spieler vorhanden (zwangsweise)
												punkte = (Vector)liste.elementAt(index);
												for(int l=punkte.size();l<=turniernr1;l++){
													Object[] ob = new Object[2];
													ob[0] = new Integer(0);
													ob[1]="";
													punkte.add(ob);
												}
												Object[] ob = new Object[2];
												ob[0] = new Integer(0);
												ob[1] = "";
												if(pl.index[k]/10%10 == 1){
													ob[0] = new Integer(pl.cp[k]);
												}
												// Anzahl Siege/Remis, sonst Platzierung
												double anzs = (double)(pl.siege[k]/100);
												double anzu = ((double)pl.siege[k])%100;
												if(anzs>0||anzu>0){
													if(anzs==1)ob[1]=anzs+" Sieg";
													else if(anzs>1)ob[1]=anzs+" Siege";
													if(anzs>0&&anzu>0)ob[1]+="<br>";
													if(anzu>0)ob[1]+=anzu+" Remi";
													if(pl.wertung == 3)ob[1]+="<br>+ Bezirkssieger";
												}else{
													int platz = ((Integer)((Object[])pl.platz.elementAt(klasse.durchgaenge))[1]).intValue();
													if(platz%10>0)ob[1] = ""+(platz/10)+"/"+((platz/10)+platz%10-1);
													else{ob[1] = ""+(platz/10);}
												}

												punkte.set(turniernr1,ob);
											}
										}
									}
								}
							}
						}
					}
				}
			}
			// Marks the class as transferred to the CP list.
			klasse.cpueberstat = true;
		}

		if(neu)infostring = turnier.name+" (Datei "+turstr+")"+"\n Clubpunkte für neues Turnier in Datei "+cpdateiname+" an Position: "+(turniernr1+1)+" gespeichert";
		else infostring = turnier.name+" (Datei "+turstr+")"+"\n Clubpunkte für Turnier in Datei "+cpdateiname+" an Position : "+(turniernr1+1)+" überschrieben";
		// The period ends at the last tournament and starts no later than the first.
		datum2 = (Date)((Object[])turlist.lastElement())[0];
		Date datum3 = (Date)((Object[])turlist.firstElement())[0];
		if(datum3.before(datum1))datum1 = datum3;
		boolean retb = true;
		// Saves the list and refreshes the tournament window's status.
		retb = speicherdatei();
		tf.textstatus();
		return retb;

	}

	/** Clubpunktedatei laden */
	public boolean ladedatei(){
		datformater = new SimpleDateFormat("dd.MM.yy");
		namen = ladenamen(); // DBV-Spielernamen einlesen
		if(cpdateiname.equals("")){
			errorstring = "Kein Dateiname angegeben";
			return false;
		}
		FileInputStream cpfile = null;
		int anzz = 0;
		try{
			File infile = new File("namen/"+cpdateiname);
			File infilealt = new File("namen/"+cpdateinamealt);
			// Only the older-format file exists: konvertiere writes the current format first.
			if(!infile.exists()&&infilealt.exists()){ // Konvertierung notwendig?
				if(!konvertiere("namen/"+cpdateiname,"namen/"+cpdateinamealt))return false;
			}
			cpfile = new FileInputStream(infile);
			ObjectInputStream in = new ObjectInputStream(cpfile);
			turnamen = (Vector)in.readObject(); //Dateinamen der Turniere, den Zeilen der Liste zugeordnet
			anzz++;
			turlist = (Vector)in.readObject(); // Datum und Infos der Turniere
			anzz++;
			liste = (Vector)in.readObject(); // eigentliche Punkteliste
			anzz++;
			datum1 = (Date)in.readObject(); // Datum des ersten Turniers
			anzz++;
			datum2 = (Date)in.readObject(); // Datum des letzten Turniers
			anzz++;
			dbv_liste = (Vector)in.readObject(); // Liste der DBV-Nummern
			anzz++;
			if(dbv_liste==null)dbv_liste = new Vector();
		    in.close();
		}catch (FileNotFoundException fnfe){
		    // With mod other than 0 a missing file is an error; with mod 0 an empty file is
		    // created.
		    if(mod!=0){
		    	errorstring = "Datei "+cpdateiname+" nicht gefunden\n" + fnfe.getMessage();
		    	return false;
		    }
			liste = new Vector(); // eigentliche Punkteliste
			turlist = new Vector(); // Daten der Turniere
			turnamen = new Vector(); // Dateinamen der Turniere
			datum1 = new Date(); // Datum des ersten Turniers
			datum2 = new Date(); // Datum des letzten Turniers
			dbv_liste = new Vector(); // Liste der DBV-Nummern
			return speicherdatei(); // leere Datei neu anlegen
		}catch (IOException eout){
			try{ if(cpfile != null) cpfile.close(); }catch(IOException ce){}
			boolean trw = false;
		    errorstring = "Lesefehler in Datei "+cpdateiname+"\n" + eout.getMessage()+"\nAnzz: "+anzz;
		    if(anzz==3){
		    	datum1 = (Date)((Object[])turlist.elementAt(0))[0];
		    	if(datformater.format(datum1).equals("01.01.00")){
		    		if(turlist.size()>1)
		    			datum1 = (Date)((Object[])turlist.elementAt(1))[0];
		    		else datum1 = new Date();
		    	}
		    	datum2 = new Date();
			    dbv_liste = new Vector(); // Liste der DBV-Nummern
			    errorstring = "3";
			    trw = true;
		    }
		    if(anzz==4){
		    	datum2 = new Date();
			    dbv_liste = new Vector(); // Liste der DBV-Nummern
			    errorstring = "4";
			    trw = true;
		    }
		    if(anzz==5){
		    	dbv_liste = new Vector(); // Liste der DBV-Nummern
                for(int i=0;i<liste.size();i++){
                	dbv_liste.add("");
                }
                for(int i=0;i<namen.size();i++){
                	Adressenneu adr = (Adressenneu)namen.elementAt(i);
                	if(adr.index<dbv_liste.size()){
                		dbv_liste.set(adr.index,adr.mitgliedsnummer);
                	}
                }
                errorstring = "5";
			    trw = true;
		    }
		    return trw;
		}catch (ClassNotFoundException cfe){
			errorstring = "Unbekannte Java-Klasse \n" + cfe.getMessage();
			return false;
		}
		// When the first tournament is the external marker, the period starts at the second.
		if(datformater.format(datum1).equals("01.01.00")&&turlist.size()>1)
			datum1 = (Date)((Object[])turlist.elementAt(1))[0];

		return true;
	}



	
/**
 * Lets the user choose a settled .cpalt archive and loads it; modus other than 0 then shows these
 * rows.
 */
public boolean ladedateialt(){
		
		
		
		if(cpdateiname.equals(""))
		{
			errorstring = "Kein Dateiname angegeben";
			return false;
		}
		
		int anzz = 0;
		
		
		
		
		
		JFileChooser fc = new JFileChooser();
		TurnierFilter filter = new TurnierFilter("cpalt", "abgerechnete CP-Dateien");
		fc.addChoosableFileFilter(filter);
		fc.setAcceptAllFileFilterUsed(false);
		String direct = System.getProperty("user.dir");
		File dirf = new File(direct+"/namen");
		
		fc.setCurrentDirectory(dirf);
	
		Dimension d=fc.getPreferredSize();
		d.width+=50;
		fc.setPreferredSize(d);
		
		// The chooser starts with the current name selected.
		fc.setSelectedFile(new File(cpdateiname));
		
		
			// Show it.
		int returnVal = fc.showDialog(this,	"Laden");
		
		// Process the results.
		File infile = null;
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			FileInputStream cpfilein = null;
			try
			{
			infile = fc.getSelectedFile();
			cpfilein = new FileInputStream(infile);
			ObjectInputStream in = new ObjectInputStream(cpfilein);
			// Archive order as written by neueliste: club, nliste, pliste, turnamen, turlist,
			// datum1, datum2; dbv_liste is not read but rebuilt below.
			Object ob = in.readObject();
			
			if(ob.getClass().getName().equals("ClubDatenNeu4"))
				club = (ClubDatenNeu4)ob;
			else if(ob.getClass().getName().equals("ClubDatenNeu3"))
				club = new ClubDatenNeu4().konvertiere((ClubDatenNeu3)ob);
			else if(ob.getClass().getName().equals("ClubDatenNeu2"))
				club = new ClubDatenNeu4().konvertiere((ClubDatenNeu2)ob);
			else if(ob.getClass().getName().equals("ClubDatenNeu"))
				club = new ClubDatenNeu4().konvertiere(new ClubDatenNeu2().konvertiere((ClubDatenNeu)ob));
			else if(ob.getClass().getName().equals("ClubDaten"))
				club = new ClubDatenNeu4().konvertiere(new ClubDatenNeu2().konvertiere((ClubDaten)ob));
			else
			{
				errorstring = "Fehlerhafte Daten oder keine Merlin-CP-Liste, Liste kann nicht geöffnet werden: CLASS: "+ob.getClass().getName();
				return false;
			}
			
			nliste =(Vector)in.readObject();
			pliste =(Vector)in.readObject();
			turnamen =(Vector)in.readObject();
			turlist =(Vector)in.readObject();	
			datum1 =(Date)in.readObject();
			datum2 =(Date)in.readObject();
			in.close();
			// The chosen file becomes the current name and appears in the header.
			cpdateiname = infile.getName();
			
			}
			 catch(FileNotFoundException fnfe){
				// With mod 0 a missing file is ignored and processing goes on.
				if(mod != 0){
					errorstring = "Datei "+infile.getName()+" nicht gefunden\n"+fnfe.getMessage();
				return false;
				}
			} catch(java.io.IOException eout){
				try{ if(cpfilein != null) cpfilein.close(); }catch(IOException ce){}
				errorstring = "Lesefehler in Datei "+infile.getName()+"\n"+eout.getMessage();
				return false;
			} catch(ClassNotFoundException cfe){
				errorstring = "Unbekannte Java-Klasse \n"+cfe.getMessage();
				return false;
			}
			////////hier jetzt die Namen machen************
			
			ladenamen();
			System.out.println("Namen: "+namen.size() );
			
			/////////namen füllen
			
			//hier nochmal alle namen checken
			boolean changedat = false;
			for(int i = 0;i< nliste.size();i++)
			{
				Vector helpv = (Vector)nliste.elementAt(i);
				
				// A row of nine elements lacks a member number; the member is searched by first
				// name, name and title, trimmed. Found: its number is appended and [8] set to its
				// index; not found: "" and -1.
				if(helpv.size() == 9) //alte datei, f+n hinzufügen und ggf. im merlin-Stil ändern
				{
					int cp = ((Integer)helpv.elementAt(8)).intValue();
					String vorn = (String)helpv.elementAt(2);
					String nam = (String)helpv.elementAt(3);
					String tit = (String)helpv.elementAt(1);
					int suche = 0;
					Adressenneu adr = (Adressenneu)namen.elementAt(0);
					while(suche < namen.size() &&!	(vorn.trim().equals(adr.vorname.trim()) && 	nam.trim().equals(adr.name.trim()) && tit.trim().equals(adr.titel.trim())))
					{
						suche++;
						if(suche < namen.size()) adr = (Adressenneu)namen.elementAt(suche); else adr = null;
					}
					//wenn eines gefunden:
					if(adr != null) {helpv.add(adr.mitgliedsnummer);helpv.setElementAt(suche,8);};
					if(adr == null) {helpv.add("");helpv.setElementAt(-1,8);};
					changedat=true;
				};
			}
			//vector mit Mitgliedsnummern gleicher Größe wie namen erzeugen		
			dbv_liste = new Vector();
			
			// dbv_liste gets one slot per member, filled at each member's adr.index.
			for(int i = 0 ; i < namen.size();i++)
				dbv_liste.add("");
			
			
			
			
			for(int i = 0 ; i < namen.size();i++)
			{
				Adressenneu adr = (Adressenneu)namen.elementAt(i);
				if(adr.index < dbv_liste.size()) dbv_liste.set(adr.index,adr.mitgliedsnummer) ;	
				};
			// Upgraded rows are saved to "<name>_neu.cpalt", e.g. "x_2.cpalt" gives
			// "x_2_neu.cpalt"; a failure is ignored.
			if(changedat)
				{
				//und gleich zurückspeichern: 
				   //aktuelle club-daten speichern
				try{
					String innam = infile.getName();
					int index = innam.lastIndexOf(".");
					innam = (innam.substring(0,index))+"_neu.cpalt";
					System.out.println(innam);
					FileOutputStream cpfile = new FileOutputStream("namen/"+innam);
					ObjectOutputStream out = new ObjectOutputStream(cpfile);
					out.writeObject(club);
					out.writeObject(nliste);
					out.writeObject(pliste);
					out.writeObject(turnamen);
					out.writeObject(turlist);
					out.writeObject(datum1);
					out.writeObject(datum2);
					out.writeObject(dbv_liste);
					out.close();	
				}catch(Exception e)
				{};
				};//changedat
			};
			
			// a cancelled file choice loads no list
			return returnVal == JFileChooser.APPROVE_OPTION;
	};
	


/**
 * Writes the six objects in the order ladedatei reads them; on failure errorstring is set and
 * false returned.
 */
public boolean speicherdatei(){
		
		try{
			
			FileOutputStream cpfile = new FileOutputStream("namen/"+cpdateiname);
			ObjectOutputStream out = new ObjectOutputStream(cpfile);
			out.writeObject(turnamen);
			out.writeObject(turlist);
			out.writeObject(liste);
			out.writeObject(datum1);
			out.writeObject(datum2);
			out.writeObject(dbv_liste);
			out.close();
		} catch(FileNotFoundException fnfe){
			errorstring = "Datei "+cpdateiname+"nicht gefunden\n"+fnfe.getMessage();
			return false;
		} catch(java.io.IOException eout){
			errorstring = "Schreibfehler in Datei "+cpdateiname+"\n"+eout.getMessage();
			return false;
		};
		infostring = infostring +"\nDatei neu gespeichert";				
		return true;
};	
	




	
	
	
	/**
	 * Model with one row per shown member plus two info rows; value columns are derived on each
	 * call.
	 */
	class TabModel extends AbstractTableModel {
		
       String[] columnNames;	
       Vector columnNamesv;	
			
			/**
			 * The header comes either as an array or as a vector; showcp uses the vector, which
			 * the delete menu item also shortens.
			 */
			TabModel(String[] kopf){columnNames = kopf;columnNamesv = null;}
			TabModel(Vector kopf){columnNames = null;columnNamesv = kopf;}
        

        public int getColumnCount() {
            int i = 0;
						if(columnNames != null)
							i= columnNames.length;
					  if(columnNamesv != null)
							i= columnNamesv.size();
						return i;
					}		

        /**
         * Rows 0 to n-1 are members; n and n+1 show each tournament's factor [1] and kind [2].
         */
        public int getRowCount() {
	    if(pliste != null)
						return pliste.size()+2;//2 Zeilen für Turnierangaben
				else
						return 2;//2 Zeilen für Turnierangaben
			}		

        public String getColumnName(int col) {
						if(columnNames != null)
							return columnNames[col];
					  else
							return (String)columnNamesv.elementAt(col);
					}		

        public Object getValueAt(int row, int col) {
					if(row == nliste.size())
					{
						if((col > 3)&&(col <= (3+turlist.size())))
							return	(String)((Object[])turlist.elementAt(col-4))[1];
						else return null;
					}

					if(row == nliste.size()+1)
					{
						if((col > 3)&&(col <= (3+turlist.size())))
							return	(String)((Object[])turlist.elementAt(col-4))[2];
						else return null;
					}

					if((col < 4)&&(row < nliste.size()))
					{
						Vector pv = (Vector)nliste.elementAt(row);
						return (String)(pv.elementAt(col));
					}
						

						// Tournament cells return the entry Object[]; a row shorter than the
						// column gets a zero entry.
						if((col > 3)&&(col <= (3+turlist.size())))
						{
							int cpp = 0;
							if(row < nliste.size())
							{	Object[] ob = new Object[2];
								ob[0] = new Integer(0);
								ob[1] = "";
								Vector pv = (Vector)pliste.elementAt(row);
								if((col-4) < pv.size())
									ob= (Object[])(pv.elementAt(col-4));
								return ob;
							}
						};

						// "Summe CP (Club)" adds only entries with a placement, so the external
						// list (empty placement) is left out.
						if(col == (4+turlist.size()))
						{
							int cpp=0;
							if(row < pliste.size())
							{
								Vector pv = (Vector)pliste.elementAt(row);
								for(int i=0;i<pv.size();i++)
									if(!((String)((Object[])pv.elementAt(i))[1]).equals(""))
										cpp+= (((Integer)((Object[])pv.elementAt(i))[0])).intValue() ;										
								return new Integer(cpp);
							}				
						};

						// "Externe CP" and "Rest CP (alt)" come from nliste [7] and [6].
						if((col == (5+turlist.size()))&&(row < nliste.size()))
						{
								Vector pv = (Vector)nliste.elementAt(row);
								return (Integer)(pv.elementAt(7));
						}

						if((col == (6+turlist.size()))&&(row < nliste.size()))
						{
								Vector pv = (Vector)nliste.elementAt(row);
								return (Integer)(pv.elementAt(6));
						}

						// "CP Gesamt" is club sum plus external plus old rest plus placement-less
						// entries: club 120, external 30, rest 80, list 50 gives 280.
						if(col == (7+turlist.size()))
						{
							int cpp=0;
							cpp+=((Integer)getValueAt(row,4+turlist.size())).intValue();
							cpp+=((Integer)getValueAt(row,5+turlist.size())).intValue();
							cpp+=((Integer)getValueAt(row,6+turlist.size())).intValue();
							if(row < pliste.size())
							{
								Vector pv = (Vector)pliste.elementAt(row);
								for(int i=0;i<pv.size();i++)
									if(((String)((Object[])pv.elementAt(i))[1]).equals(""))
										cpp+= (((Integer)((Object[])pv.elementAt(i))[0])).intValue() ;										
							}				
								return new Integer(cpp);
						};		

						if((col == (8+turlist.size()))&&(row < nliste.size()))
						{
								Vector pv = (Vector)nliste.elementAt(row);
								return (Integer)(pv.elementAt(4));
						}
								
							// Whole hundreds become MP: 280 gives 2 MP to register, added to MP
							// alt; the rest 80 stays.
							if(col == (9+turlist.size()))
							{
								int cpp =((Integer)getValueAt(row,7+turlist.size())).intValue();
								return new Integer(cpp/100);
							};		
							if(col == (10+turlist.size()))
							{
								int cpp=0;
								cpp+=((Integer)getValueAt(row,8+turlist.size())).intValue();
								cpp+=((Integer)getValueAt(row,9+turlist.size())).intValue();
								return new Integer(cpp);
					  	};		
							if(col == (11+turlist.size()))
							{
								int cpp =((Integer)getValueAt(row,7+turlist.size())).intValue();
								return new Integer(cpp%100);
							};		

							// "DBV-Nr" is nliste [9], "" for rows without it and "-" on info rows.
							if(col == (12+turlist.size()))
							{
								if(row < nliste.size())
								{
									Vector pv = (Vector)nliste.elementAt(row);
									if(pv.size()>9) 
										return (String)(pv.elementAt(9));
									else 
										return "";
								}
								else return "-";
							};		
						return null;
				}

		/**
		 * Editable are the external CP column, the external list column and manual tournaments
		 * with a four-element info array.
		 */
		public boolean isCellEditable(int row, int col) {
							if(col == (5+turlist.size()))
								return true;
					    if(getColumnName(col).equals("CP-Liste (Extern)"))
								return true;
							if((col > 3)&&(col <= (3+turlist.size())))
							{
						  Object[] oh = (Object[])turlist.elementAt(col-4);
							if(oh.length == 4)
							  return true;	
							}				
							return false;
        }
				
       /**
        * Manual tournaments are text, other tournament columns Integer; else the class of row 0's
        * value.
        */
       public Class getColumnClass(int c) {
            
						if((c > 3)&&(c <= (3+turlist.size())))
						{
						  Object[] oh = (Object[])turlist.elementAt(c-4);
							if(oh.length == 4)
								return (new String(" ")).getClass();
							return (new Integer(0)).getClass();
						}

            if (getValueAt(0,c) != null){
            		    return getValueAt(0,c).getClass();
                }

							return (new String(" ")).getClass();
        }
				
				/**
				 * External list edits keep only the points and set the placement to "", so they
				 * count in CP Gesamt but not in the club sum.
				 */
				public void setValueAt(Object value, int row, int col){
		
					if(getColumnName(col).equals("CP-Liste (Extern)"))
					{	
						if(row < nliste.size())
						{
							Vector pv = (Vector)pliste.elementAt(row);
							if(((col-4) < pv.size())&&(value != null)) 
							{
								Object[] ob = (Object[])pv.elementAt(col-4);
								ob[0] = ((Object[])value)[0];
								ob[1] = "";
								dirty2= true;
							}
						}	


					}
					else
					{
					  // External CP edits go to nliste [7], with null stored as 0, and mark dirty
					  // for the exit button.
					  if((col == (5+turlist.size()))&&(row < nliste.size()))
						{
								Vector pv = (Vector)nliste.elementAt(row);
								if(value != null)
									pv.set(7,value);
								else
										pv.set(7, new Integer(0));

								dirty = true;
						};
						// Other tournament edits copy points and placement from the editor's
						// Object[] into the row.
						if((col > 3)&&(col <= (3+turlist.size())))
						{	
							if(row < nliste.size())
							{
								Vector pv = (Vector)pliste.elementAt(row);
								if(((col-4) < pv.size())&&(value != null)) 
								{
									Object[] ob = (Object[])pv.elementAt(col-4);
									ob[0] = ((Object[])value)[0];
									ob[1] = ((Object[])value)[1];
									dirty2= true;
								}
							}	
						};
					}
						// The table is resorted by first name, salutation and name after each
						// edit, with startindex 0 during the sort and 2 after.
						tabsorter.startindex = 0;
           fireTableCellUpdated(row, col);
						
						//nur wenn Daten da sind
					  if(getRowCount() > 2 )
						{
							tabsorter.sortByColumn(2, true);
							tabsorter.sortByColumn(0, true);
							tabsorter.sortByColumn(3, true);
				    };
						tabsorter.startindex = 2;
         }

    }



    /** Methode zum Drucken der Seiten
      @param g Grafik
      @param pF Seitenformat
      @param pageIndex Seitennummer
      */
    public int print(Graphics g, PageFormat pF, int pageIndex) throws PrinterException {

        // Grafik-Context 2 besorgen 
        if (pageIndex >= maxseiten) return NO_SUCH_PAGE;
        Graphics2D g2d = (Graphics2D)g;

        int hoch; 
        int hoch1; 

        // benutzte Schriftarten einrichten
        Font fnBold14 = new Font("Arial", Font.PLAIN, 13);
        Font fnBold10 = new Font("Arial", Font.BOLD, 9);
        Font fnBold10b = new Font("Arial", Font.PLAIN, 9);
        Font fnItal8 = new Font("Arial", Font.ITALIC, 7);
        Font fnItal8d = new Font("Arial", Font.BOLD, 7);

        g2d.setFont(fnBold14);


        // Strichstärke etwas verkleinern
        BasicStroke strich, stand;
        strich = new BasicStroke(.5f);
        g2d.setStroke(strich);

        hoch = g2d.getFontMetrics().getHeight(); 

        // Höhe und Breite des Druckbereichs
        double printablewidth, printableheight;
        printableheight = pF.getImageableHeight();                                                        
        printablewidth = pF.getImageableWidth();                                                        

        // Ursprung auf den druckbaren Bereich setzen
        g2d.translate(pF.getImageableX(), pF.getImageableY());
        // Zeichenfarbe auf schwarz setzen
        g2d.setColor(Color.black);

        // Fixed margin from the imageable origin.
        g2d.translate(20, 14);
        System.out.println("DIM" + pF.getImageableX() + "," + pF.getImageableY() + "," +
                pF.getImageableWidth() + "," + pF.getImageableHeight());
	if (datum1 == null) datum1 = new Date();
        if (datum2 == null) datum2 = new Date();
        // 21 members per page: 45 members give ceil(45/21) = 3 blocks.
        double hd = ((double)tabelle.getRowCount()-2.)/21.;
        int anzseitenx = (int) Math.ceil(hd);


        // Kopfzeile 
	String str = "Clubpunktabrechnung für ";
        if (club.clubnummer.length() > 0) {
            int indd = club.clubnummer.indexOf(".");
            if (indd > 0) {
                if (Integer.parseInt(club.clubnummer.substring(0,indd)) > 0)
                    str = str + " Bezirk Nr. " + club.clubnummer.substring(0, indd) + "   ";
                str = str + "Club-Nr. " + club.clubnummer.substring(indd+1) + ":  ";
            } else {
                str = str + "Club-Nr. " + club.clubnummer + ":  ";
            }
        }
	str = str + club.name;
        g2d.drawString(str, 0, hoch);
	str = " Abrechnungszeitraum: " + datformat.format(datum1) + " bis " + 
            datformat.format(datum2);
        g2d.drawString(str, (int)(printablewidth - 50. - g2d.getFontMetrics().stringWidth(str)), hoch);

        // zweite Zeile in kleinerer Schriftart! 
        g2d.setFont(fnBold10);
         hoch1 = g2d.getFontMetrics().getHeight(); 

        // Die Spaltenbreiten werden nur bei jedem zweiten Aufruf neu berechnet
        rechne = !rechne;
        if (rechne) {
            anzseiteny = 2;
            anzseitenysumme = 0;

            x0 = 0;
            g2d.setFont(fnItal8d);
            // x0 fits the widest "title first-name name" in the small bold font, plus 2.
            for (int i = 0; i < tabelle.getRowCount(); i++) {
                String str1 = (String) tabelle.getValueAt(i, 
                        tabelle.convertColumnIndexToView(2));
                String str2 = (String) tabelle.getValueAt(i, 
                        tabelle.convertColumnIndexToView(1));
                if (str2 == null || str2.length() <= 0) str = str1;
                else str = str2 + " " + str1;
                str = str + " " + (String) tabelle.getValueAt(i, 
                        tabelle.convertColumnIndexToView(3));
                x0 = Math.max(x0, g2d.getFontMetrics(fnItal8d).stringWidth(str));
            }
            x0 = x0 + 2;
            g2d.setFont(fnBold10);
            x1 = g2d.getFontMetrics(fnBold10).stringWidth("Platz");
            xe = g2d.getFontMetrics(fnBold10).stringWidth("Summe");
            x1 = Math.max(x1, g2d.getFontMetrics(fnBold10).stringWidth("CP"));
            xe = Math.max(xe, g2d.getFontMetrics(fnBold10).stringWidth("Blatt888"));
            xe = Math.max(xe, g2d.getFontMetrics(fnBold10).stringWidth("CP von"));
            // Each tournament column is as wide as its widest line; external list columns stay 0
            // wide.
            xn = new int[Math.max(1, turlist.size())];
            xns = new int[Math.max(1, turlist.size())];
            for (int i = 0; i < turlist.size(); i++) {
                String str0 = datformat.format((Date) ((Object[])turlist.elementAt(i))[0]);
                if (str0.equals("01.01.00")) continue;
                String str1 = (String) ((Object[])turlist.elementAt(i))[1];
                String str2 = (String) ((Object[])turlist.elementAt(i))[2];
                xn[i] = g2d.getFontMetrics(fnBold10).stringWidth(str0);
                xn[i] = Math.max(xn[i], g2d.getFontMetrics(fnBold10).stringWidth(str1));
                xn[i] = Math.max(xn[i], g2d.getFontMetrics(fnBold10).stringWidth(str2));
                if (str2.equals("Pokal"))
                    xn[i] = Math.max(xn[i], g2d.getFontMetrics(fnBold10).stringWidth(" 8,0 Siege "));
            }
            // Aufteilen auf mehrere Seiten
            int fin;
            xns[0]= 10;
            fin = 1;
            // If the first tournament's label starts with "Externe", it gets x position 0 instead of 10. It then
            // never starts a sheet and is left out of the tournament sheets and of cpsumme. On the
            // sum sheet, xns[0] == 0 is the test that adds the "CP aus externer Liste" column
            // instead.
            if (turlist.size() > 1 && ((String)((Object[])turlist.elementAt(0))[1]).startsWith("Externe")) {
                xns[0] = 0;
                xns[1] = 10;
                fin = 2;
            }
            // Columns follow at previous offset plus width plus 5; one reaching past 632 starts a
            // new sheet at 10. With widths 60 the offsets are 10, 75, ..., 530, and the tenth at
            // 595 moves on.
            int randr = 632;
            for (int i = fin; i < turlist.size(); i++) {
                xns[i] = xns[i-1]+ xn[i-1] + 5;
                if (xns[i] + xn[i] > randr) {
                    // diese Turnierspalte gehört auf einer neuen Seite gedruckt.
                    xns[i] = 10;
                    // eine Seite mehr
                    anzseiteny = anzseiteny + 1;
                }
            }

        }

        int maxanznamen = tabelle.getRowCount()-2;
        // starty and endy hold the first and last tournament of each sheet.
        int[] starty = new int[anzseiteny];
        int[] endy = new int[anzseiteny];

        // Allocated on page 0; sheets of a block fill it before its sum page reads it.
        if (pageIndex == 0) cpsumme = new int[maxanznamen][anzseiteny];

        // erste und letzte Turnierspalte je Blatt bestimmen
        int jh = 0;
        // Every offset of 10 starts a sheet; others extend the last one; an external list at
        // offset 0 before any sheet belongs to none.
        for (int i = 0; i < turlist.size(); i++) {
            if (xns[i] == 10) {
                starty[jh] = i;
                endy[jh] = i;
                jh++;
            } else {
                if (jh > 0) endy[jh-1] = i;
            }
        }
        // The last sheet entry takes the last tournament.
        endy[anzseiteny-1] = turlist.size()-1;

        // Seitenausdruck 
        maxseiten = anzseitenx * anzseiteny;
        int start = (pageIndex)/anzseiteny*21;
        // seitex: Seite der Namen (je 21 Namen), seitey: Blatt der Turniere
        int seitex = (pageIndex)/anzseiteny;
        int seitey = pageIndex % anzseiteny;
        // Members on this page: 21, fewer on the last block.
        int anznamen = Math.min(21,tabelle.getRowCount()-2-start);

        if (seitey >= anzseiteny-1) {
            // nur für die Summenseite
            str = "  Name";
            g2d.drawString(str, (x0-g2d.getFontMetrics().stringWidth(str))/2, 
                    hoch + 3*hoch1 - 2);
        }


        // Tournament sheet: header, gray placement rows, then placement and points per member.
        if (seitey < anzseiteny-1) {

            // Titelzeile 
            str = "  Name";
            g2d.drawString(str, 0, hoch+hoch1*3 - 2);
            str = "Turniere";
            g2d.drawString(str, x0+x1-g2d.getFontMetrics().stringWidth(str), hoch+hoch1 + 2);

            // Diagonale im Tabellenkopf
            g2d.drawLine(0, hoch+4, x0+x1+10, hoch+hoch1* 3);

            // a list without tournaments (a new one) still prints its one, empty sheet
            for (int i = starty[seitey]; i <= endy[seitey] && i < turlist.size(); i++) {
                String str0 = datformat.format((Date) ((Object[])turlist.elementAt(i))[0]);
                String str1 = (String) ((Object[])turlist.elementAt(i))[1];
                String str2 = (String) ((Object[])turlist.elementAt(i))[2];
                g2d.drawString(str0, x0+x1+xns[i], hoch+hoch1 + 2);
                g2d.drawString(str1, x0+x1+xns[i], hoch+2*hoch1);
                g2d.drawString(str2, x0+x1+xns[i], hoch+hoch1*3 - 2);
            }
            str = "Summe";
            g2d.drawString(str,x0+x1+xns[endy[seitey]]+xn[endy[seitey]]+5, hoch+hoch1 + 2);
            str = "CP von";
            g2d.drawString(str,x0+x1+xns[endy[seitey]]+xn[endy[seitey]]+5, hoch+hoch1*2);
            str = "Blatt " + (seitey+1);
            g2d.drawString(str,x0+x1+xns[endy[seitey]]+
                    xn[endy[seitey]]+5, hoch+hoch1*3 - 2);

            g2d.setColor(Color.lightGray);
            // Gray bars lie behind each member's placement line.
            for (int i= 0; i < anznamen; i ++) {
                g2d.fillRect(x0+x1+xns[starty[seitey]]-2, hoch+hoch1*3 + hoch1*i*2+1, xns[endy[seitey]]+xn[endy[seitey]]+4-
                        xns[starty[seitey]], hoch1-2);
            }
            g2d.setColor(Color.black); 

            // Turnierzeugs eintragen
            for (int i = start; i < anznamen+start; i ++) {
                String str1 = (String)tabelle.getValueAt(i+2, 
                        tabelle.convertColumnIndexToView(2));
                String str2 = (String)tabelle.getValueAt(i+2, 
                        tabelle.convertColumnIndexToView(1));
                if (str2 == null || str2.length() <= 0) str = str1;
                else str = str2 + " " + str1;
                str = str + " " + (String)tabelle.getValueAt(i+2,
                        tabelle.convertColumnIndexToView(3));
                g2d.setFont(fnItal8d);
                g2d.drawString(str, x0-g2d.getFontMetrics().stringWidth(str), 
                        hoch + hoch1*4+hoch1*(i-start)*2 + hoch1/2 - 2);
                g2d.setFont(fnBold10);
                g2d.drawString("Platz", x0+5, 
                        hoch + hoch1*4+hoch1*(i-start)*2  - 2);
                g2d.drawString("CP", x0 +5, 
                        hoch + hoch1*5+hoch1*(i-start)*2 - 2);
                // Points come through tabsorter.indexes[i+2], matching the name read from view row
                // i+2.
                Vector pv = (Vector) pliste.elementAt(tabsorter.indexes[i+2]);
                cpsumme[i][seitey] = 0;
                for (int j = starty[seitey]; j <= endy[seitey]; j++) {
                    int hi = 0;
                    if (j < pv.size())
                        hi = ((Integer)((Object[])pv.elementAt(j))[0]).intValue();
                    // Only positive points are printed and added to this sheet's sum.
                    if (hi > 0) {
                        str1 = "" + ((Object[])pv.elementAt(j))[1];
                        g2d.drawString(str1, x0+x1+xns[j]+xn[j]-
                                g2d.getFontMetrics().stringWidth(str1), 
                                hoch + hoch1*4+hoch1*(i-start)*2  - 2);
                        str1 = hi + " ";
                        cpsumme[i][seitey] = cpsumme[i][seitey] + hi;
                        g2d.drawString(str1, x0+x1+xns[j]+xn[j]-
                                g2d.getFontMetrics().stringWidth(str1), 
                                hoch + hoch1*5+hoch1*(i-start)*2 - 2);
                    }
                }
                str = cpsumme[i][seitey] + " ";
                g2d.drawString(str, x0+x1+xns[endy[seitey]]+xn[endy[seitey]]+5+xe-
                        g2d.getFontMetrics().stringWidth(str), 
                        hoch + hoch1*5+hoch1*(i-start)*2 - 2);

            }

            g2d.drawLine(0, hoch+4, x0+x1+xns[endy[seitey]]+xn[endy[seitey]] +xe + 9, hoch+4);

            for (int i=0; i<anznamen; i++) {
                g2d.drawLine(0, hoch+hoch1*3 + hoch1*i*2, 
                        x0+x1+xns[endy[seitey]]+xn[endy[seitey]] +xe + 9, 
                        hoch+hoch1*3+hoch1*i*2);
                g2d.drawLine(x0+3, hoch+hoch1*4+hoch1*i*2, x0+x1+xns[endy[seitey]]+xn[endy[seitey]] +2, 
                        hoch+hoch1*4+hoch1*i*2);
            }
            g2d.drawLine(0, hoch+hoch1*3 + hoch1*anznamen*2, 
                    x0+x1+xns[endy[seitey]]+xn[endy[seitey]] +xe + 9, 
                    hoch+hoch1*3+hoch1*anznamen*2);

            g2d.drawLine(0, hoch+4, 0 , hoch+hoch1*(anznamen*2+3));
            // senkrechte Trennlinien der Turnierspalten
            for (int j = starty[seitey]; j <= endy[seitey]; j++) {
                g2d.drawLine(x0+x1+xns[j]-2,hoch+4,
                        x0+x1+xns[j]-2, hoch+hoch1*(anznamen*2+3));
            }
            // A thicker line separates the tournaments from the sum column.
            int j = endy[seitey];
            g2d.setStroke(stand = new BasicStroke(1f));
            g2d.drawLine(x0+x1+xns[j]+xn[j]+2, hoch + 5,
                    x0+x1+xns[j]+xn[j]+2, hoch+hoch1*(anznamen*2+3));
            g2d.setStroke(strich);
            g2d.drawLine(x0+x1+xns[j] + xn[j]+xe+9, hoch + 4,
                    x0+x1+xns[j] + xn[j]+xe+9, hoch+hoch1*(anznamen*2+3));

        } else {


            // Summenseite

            // Spalten bestimmen
            g2d.setFont(fnItal8d);

            // Sum sheet: carry-over columns per tournament sheet, totals, external values and old
            // and new MP.
            int ii = 0;
            int xextern = g2d.getFontMetrics(fnItal8d).stringWidth("Zertifikate");
            int xinternh = g2d.getFontMetrics(fnItal8d).stringWidth("Clubpunkte");
            int xintern = x0+ xinternh + 10;
            int xlex = 0;
            // xns[0] == 0 marks the external list; its extra column takes xlex width.
            if (xns[0] == 0) {
                xlex = g2d.getFontMetrics().stringWidth("externer") + 5;
            }
            int xrest = g2d.getFontMetrics().stringWidth("Rest-CP");
            int xreg = g2d.getFontMetrics().stringWidth(" Gesamt- "); 
            xe = 0;
            // Übertragsspalten Breite
            xe = g2d.getFontMetrics().stringWidth("Überträge") + 5;
            // Carry-over columns fit only when the sum sheet stays under 632; otherwise xe is 0,
            // they are hidden and still added.
            if (xlex + xintern + xextern +
                    xreg + xrest*4 + 8 + xe*(anzseiteny-1) < 632) {

                g2d.setColor(Color.lightGray);
                g2d.fillRect(x0+3, hoch+4, xe * (anzseiteny-1)-3, 
                        hoch1*anznamen*2+hoch1*3-4);
                g2d.setColor(Color.black);
                // Übertragsspalten
                for (int i= 0; i < anzseiteny-1; i++) {
                    str = "Übertrag";
                    g2d.drawString(str, x0+xe*i + 5, hoch+hoch1 + 2);
                    str = "CP von";
                    g2d.drawString(str, x0+xe*i + 5, hoch+hoch1*2);
                    str = "Blatt " + (i+1);
                    g2d.drawString(str, x0+xe*i + 5, hoch+hoch1*3 - 2);
                }

            } else {
                xe = 0;
            }

            ii = anzseiteny - 1;

            g2d.setColor(Color.lightGray);
            g2d.fillRect(xlex+xintern+xextern+xreg+8 + xe * ii, hoch+4, (xrest+5)*4,
                    hoch1*anznamen*2+hoch1*3-4);
            g2d.setColor(Color.black);


            // Summenspalten
            str = "Summe";
            g2d.drawString(str, x0+xe * ii+5, hoch+hoch1 + 2);
            str = "\"interne\"";
            g2d.drawString(str, x0+xe * ii+5, hoch+hoch1*2);
            str = "Clubpunkte";
            g2d.drawString(str, x0+xe * ii+5, hoch+hoch1*3 - 2);
            str = "Summe";
            g2d.drawString(str, x0+xe * ii+xinternh+10, hoch+hoch1 + 2);
            str = "externe";
            g2d.drawString(str, x0+xe * ii+xinternh+10, hoch+hoch1*2);
            str = "Zertifikate";
            g2d.drawString(str, x0+xe * ii+xinternh+10, hoch+hoch1*3 - 2);
            if (xns[0] == 0) {
                str = "CP aus";
                g2d.drawString(str, 
                        x0+xe * ii+xinternh+10 + xextern + 5, hoch+hoch1 + 2);
                str = "externer";
                g2d.drawString(str, 
                        x0+xe * ii+xinternh+10 + xextern + 5, hoch+hoch1*2);
                str = "Liste";
                g2d.drawString(str, 
                        x0+xe * ii+xinternh+10 + xextern + 5, hoch+hoch1*3 - 2);
            }

            // Gesamt-Summe
            str = " Gesamt-";
            g2d.drawString(str, xlex+xintern+xextern+5 + xe * ii, hoch+hoch1 + 2);
            str = " summe";
            g2d.drawString(str, xlex+xintern+xextern+5 + xe * ii, hoch+hoch1*2);
            str = " neue CP";
            g2d.drawString(str, xlex+xintern+xextern+5 + xe * ii, hoch+hoch1*3 -2);
            // MP-Stand

            // alt
            str = "MP-Stand (alt)";
            g2d.drawString(str, xlex+xintern+xextern+xreg+10 + xe * ii + 
                    (xrest*2+5 - g2d.getFontMetrics().stringWidth(str))/2, 
                    hoch+hoch1 + 2);
            str = ""; 
            str = "MP";
            g2d.drawString(str, xlex+xintern+xextern+xreg+10  + xe * ii + 
                    (xrest - g2d.getFontMetrics().stringWidth(str))/2, hoch+hoch1*3 - 2);
            str = "Rest CP";
            g2d.drawString(str, xlex+xintern+xextern+xrest+xreg+15 + xe * ii, 
                    hoch+hoch1*3 - 2);
            // neu
            str = "MP-Stand (neu)";
            g2d.drawString(str, 
                    xlex+xintern+xextern+xrest*2+xreg+20 + xe * ii + 
                    (xrest*2+5 - g2d.getFontMetrics().stringWidth(str))/2, hoch+hoch1 + 2);
            str = "MP";
            g2d.drawString(str, xlex+xintern+xextern+xrest*2+xreg+20 + xe * ii + 
                    (xrest - g2d.getFontMetrics().stringWidth(str))/2, 
                    hoch+hoch1*3 - 2);
            str = "Rest-CP";
            g2d.drawString(str, 
                    xlex+xintern+xextern+xrest*3+xreg+25 + xe * ii, 
                    hoch+hoch1*3 - 2);

            g2d.drawLine(0, hoch + 4, 0, hoch+hoch1*3+hoch1*anznamen*2);
            for (int i= start; i < anznamen+start; i ++) {
                String str1 = (String)tabelle.getValueAt(i+2, 
                        tabelle.convertColumnIndexToView(2));
                String str2 = (String)tabelle.getValueAt(i+2, 
                        tabelle.convertColumnIndexToView(1));
                if (str2 == null || str2.length() <= 0) str = str1;
                else str = str2 + " " + str1;
                str = str + " " + (String)tabelle.getValueAt(i+2, 
                        tabelle.convertColumnIndexToView(3));
                g2d.setFont(fnItal8d);
                g2d.drawString(str, x0-g2d.getFontMetrics().stringWidth(str), 
                        hoch + hoch1*4+hoch1*(i-start)*2 + hoch1/2 - 2);
                int gesamtcp = 0;

                // Übertragsspalten
                g2d.setFont(fnBold10);
                for (int j = 0; j < anzseiteny-1; j++) {
                    str = cpsumme[i][j] + " ";
                    // The internal total is the sum of this member's sheet sums.
                    gesamtcp = gesamtcp + cpsumme[i][j];
                    if (xe > 0) {
                        g2d.drawString(str, x0 + xe * (j + 1) - 5 
                                - g2d.getFontMetrics().stringWidth(str), 
                                hoch + hoch1 * 4 + hoch1 * (i - start) * 2 
                                + hoch1 / 2 - 2);
                        if (j == ii - 1) {
                            g2d.setStroke(stand = new BasicStroke(1.2f));
                            g2d.drawLine(x0+xe * (j + 1), hoch + 4 + 1, 
                                    x0+xe * (j + 1), hoch + hoch1 * 3 + hoch1 * anznamen * 2 -1);
                            g2d.setStroke(strich);
                        } else {

                            g2d.drawLine(x0+xe * (j + 1), hoch + 4, 
                                    x0+xe*(j+1), hoch + hoch1 * 3  + hoch1*anznamen*2);
                        }
                    }
                }
                str = gesamtcp + " ";
                g2d.drawString(str, xintern-5+xe * ii - 
                        g2d.getFontMetrics().stringWidth(str),
                        hoch + hoch1 * 4 + hoch1 * (i - start) * 2 + hoch1 / 2 - 2); 
                // Model column n+5 is external CP.
                str = tabelle.getValueAt(i+2, 
                        tabelle.convertColumnIndexToView(turlist.size()+5)) + " ";
                g2d.drawString(str, xintern+xextern + xe * ii - g2d.getFontMetrics().stringWidth(str),
                        hoch + hoch1 * 4 + hoch1 * (i - start) * 2 + hoch1 / 2 - 2); 
                // Externe:
                if (xns[0] == 0) {
                    // The external list value is the member's entry at index 0.
                    Vector pv = (Vector) pliste.elementAt(tabsorter.indexes[i+2]);
                    int hi = 0;
                    if (0 < pv.size())
                        hi = ((Integer)((Object[])pv.elementAt(0))[0]).intValue();
                    if (hi >= 0) {
                        str = hi + "";
                        g2d.drawString(str, xintern+xextern + xe * ii + xlex  -
                                g2d.getFontMetrics().stringWidth(str),
                                hoch + hoch1 * 4 + hoch1 * (i - start) * 2 + hoch1 / 2 - 2); 
                    }
                }

                // Model column n+6 is the old rest CP.
                str = tabelle.getValueAt(i+2, tabelle.convertColumnIndexToView(turlist.size()+6)) + " ";
                g2d.drawString(str, xlex+xintern + xextern + xrest + xe * ii + xreg+15+xrest -
                        g2d.getFontMetrics().stringWidth(str),
                        hoch + hoch1 * 4 + hoch1 * (i - start) * 2 + hoch1 / 2 - 2); 
                // New CP are CP Gesamt minus the old rest.
                str = ((Integer)tabelle.getValueAt(i+2, tabelle.convertColumnIndexToView(turlist.size()+7))).
                    intValue() - ((Integer)tabelle.
                            getValueAt(i+2, tabelle.convertColumnIndexToView(turlist.size()+6))).intValue() + " ";
                g2d.drawString(str, xlex+xintern + xextern + 5 + xe * ii + xreg - 
                        g2d.getFontMetrics().stringWidth(str), hoch + hoch1 *4 + hoch1 * (i - start) * 2 + hoch1 / 2 - 2); 
                // Columns n+8, n+10 and n+11 give old MP, new MP and new rest.
                str = tabelle.getValueAt(i+2, tabelle.convertColumnIndexToView(turlist.size()+8)) + " ";
                g2d.drawString(str, xlex+xintern + xextern + xreg+10 + xe * ii + xrest -
                        g2d.getFontMetrics().stringWidth(str),
                        hoch + hoch1 *4 + hoch1 * (i - start) * 2 + hoch1 / 2 - 2); 
                str = tabelle.getValueAt(i+2, tabelle.convertColumnIndexToView(turlist.size()+10)) + " ";
                g2d.drawString(str, xlex+xintern + xextern + xrest*3 + xreg+xe * ii +20 -
                        g2d.getFontMetrics().stringWidth(str),
                        hoch + hoch1 *4 + hoch1 * (i - start) * 2 + hoch1 / 2 - 2); 
                str = tabelle.getValueAt(i+2, tabelle.convertColumnIndexToView(turlist.size()+11)) + " ";
                g2d.drawString(str, 
                        xlex+xintern + xextern + xrest*4 + xreg+xe * ii +25 -
                        g2d.getFontMetrics().stringWidth(str),
                        hoch + hoch1 *4 + hoch1 * (i - start) * 2 + hoch1 / 2 - 2); 

                g2d.drawLine(0, hoch + hoch1 *3 + hoch1 * (i - start) * 2,
                        xlex+xintern + xextern + xreg + xrest * 4 + 27 + xe * ii,
                        hoch + hoch1 *3  + hoch1 * (i - start) * 2);
            }
            g2d.drawLine(x0+3, hoch + 5, x0+3, hoch + hoch1*3 + hoch1*anznamen*2);

            g2d.setStroke(stand = new BasicStroke(1.2f));
            g2d.drawLine(xlex+xintern + xextern + 3 + xe * ii, hoch + 4 + 1,
                    xlex+xintern + xextern + 3 + xe * ii, hoch + hoch1 *3 + hoch1 * anznamen * 2 -1);
            g2d.drawLine(xlex+xintern + xextern + xreg + 8 + xe * ii, hoch + 4 + 1,
                    xlex+xintern + xextern + xreg + 8 + xe * ii, hoch + hoch1 *3 + hoch1 * anznamen * 2 -1);
            g2d.setStroke(strich);
          // Trennlinie nach der Spalte der internen Clubpunkte
            g2d.drawLine(xintern-2 + xe * ii, hoch + 4,
                    xintern-2 + xe * ii, hoch + hoch1 *3 + hoch1 * anznamen * 2); 
            g2d.drawLine(xlex+xintern+xextern+xrest+xreg+13 + xe * ii, hoch + hoch1*2,
                    xlex+xe*ii + xintern+xextern+xrest+xreg+13, hoch + hoch1*3 + hoch1 * anznamen * 2); 
            g2d.drawLine(xlex+xintern+xextern+xrest+xreg+xrest+18 + xe * ii, hoch + 4,
                    xlex+xintern+xe*ii+xextern+xrest+xreg+xrest+18, hoch + hoch1*3 + hoch1 * anznamen * 2); 
            g2d.drawLine(xlex+xintern+xextern+xrest+xreg+xrest*2+23 + xe * ii, hoch + hoch1*2,
                    xlex+xintern+xextern+xrest+xreg+xrest*2+23 + xe * ii, hoch + hoch1*3 + hoch1 * anznamen * 2); 
            g2d.drawLine(xlex+xintern+xextern+xrest+xreg+xrest*3+28 + xe * ii, hoch + 4,
                    xlex+xintern+xextern+xrest+xreg+xrest*3+28 + xe * ii, hoch + hoch1*3 + hoch1 * anznamen * 2); 
            if (xns[0] == 0) {
                g2d.drawLine(xextern + xintern + 3 + xe * ii, hoch + 4,
                        xextern + xintern + 3 + xe * ii, hoch + hoch1*3 + hoch1 * anznamen * 2);
            }
            // externer Rand
            g2d.drawLine(0, hoch + hoch1*3 + hoch1 * anznamen * 2,
                    xlex+xintern+xextern+xreg+xrest+xrest*3+28 + xe * ii,
                    hoch + hoch1*3 + hoch1 * anznamen * 2);
            g2d.drawLine(0, hoch + 4,
                    xlex+xintern+xextern+xreg+xrest+xrest*3+28 + xe * ii,
                    hoch + 4);
        }

        // Fußzeile 
        g2d.setFont(fnItal8);
        // The footer appears only for more than one page.
        if (maxseiten > 1)
            g2d.drawString("Seite " + (seitex+1) + " von " + anzseitenx + 
                    "  (Blatt " + (seitey+1) + " von " + anzseiteny + ")", 0, 
                    hoch +hoch1*46 - 3);


        return (Printable.PAGE_EXISTS); 
    }                                                             
  
 
 // Renderer für die x-te Spalte
 class CPRenderer extends DefaultTableCellRenderer
  {
  public CPRenderer()
    {
    }
  public Component getTableCellRendererComponent(JTable table, Object obj, 
      boolean isSelected, boolean hasFocus, int row, int column) 
    {
    String textstr = "";

	if (row < 2)
	  textstr = ""+obj;
	else if(obj!=null)
      {
      if (((Object[]) obj)[0] == null)
        textstr = "-";
      else
        {
        textstr = ""+((Object[]) obj)[0];
        if (((Integer) ((Object[]) obj)[0]).intValue()==0)
          textstr = "-";
        }
      }
 
    if (isSelected) 
      {
      super.setBackground(table.getSelectionBackground());
      super.setForeground(table.getSelectionForeground());
      }
    else
      { 
      super.setBackground(Color.white); 
      super.setForeground(Color.black); 
      }
 
    if (hasFocus) 
      { 
      setBorder(BorderFactory.createLineBorder(Color.white));     
      } 
    else 
      { 
      setBorder(noFocusBorder); 
      } 

	setText( textstr ); 
    return this;
    }
  }

 /**
  * Button editor: retobj holds the cell's Object[], and the button dialog from setUpCPEditor may
  * replace it with new values.
  */
 class CPEditor extends DefaultCellEditor
   {
   Object[] retobj = new Object[2];
   
   public CPEditor(JButton b)
      {
      super(new JCheckBox());
      editorComponent =  b;
      setClickCountToStart(1);
      b.addActionListener(new ActionListener()
        {
        public void actionPerformed(ActionEvent e)
          {
          fireEditingStopped();
          }
        });
      }

   /**
    * Made visible to setUpCPEditor, which ends the edit after its dialog.
    */
   protected void fireEditingStopped()
     {
     super.fireEditingStopped();         
     }

   public Object getCellEditorValue()
     {
     return retobj;
     }

   public Component getTableCellEditorComponent(JTable table,Object value, boolean isSelected, int row, int column)
     {
	 // The value is kept only if it is an Object[]; otherwise retobj is null and the button does
	 // nothing.
	 if (value.getClass().getName().equals("[Ljava.lang.Object;"))
	   retobj = (Object[]) value;
     else
       retobj = null;
     return editorComponent;
     }
   }


 /**
  * Puts button editor and renderer on one tournament column; the button opens a dialog for
  * placement and points.
  */
 private void setUpCPEditor(JTable table, int col)
   {
   JButton button;
  
   button = new JButton("");
   button.setBorderPainted(false);
   button.setBackground(Color.red);
   
   final CPEditor cpEditor = new CPEditor(button);
   final CPRenderer cpRenderer = new CPRenderer();
   
   table.getColumnModel().getColumn(col).setCellEditor(cpEditor);
   table.getColumnModel().getColumn(col).setCellRenderer(cpRenderer);

   int spalte = col;
   
   final JButton b1button = button;
    
   b1button.addActionListener(new ActionListener()
    {
    public void actionPerformed(ActionEvent e)
      {
      if (cpEditor.retobj != null)
        {
        final JPanel p = new JPanel();
	    GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
	    p.setLayout(gridbag);
		
        final JTextField f1 = new JTextField(""+cpEditor.retobj[1],4);
	    final WholeNumberField n1 = new WholeNumberField( ((Integer) cpEditor.retobj[0]).intValue(),4);
        JLabel fl = new JLabel("Klasse + Platz: "); 
	    JLabel nl = new JLabel("Clubpunkte: "); 

        // Model column 4, the first tournament, where getneu2 inserts the external list, shows
        // only the points field.
        if (spalte != 4) 
          {
		  c.gridx=0;c.gridy=0;
  	      gridbag.setConstraints(fl,c);
          p.add(fl);
		  c.gridx=1;c.gridy=0;
	      gridbag.setConstraints(f1,c);
          p.add(f1);
		  }
		  
		c.gridx=0;c.gridy=1;
	    gridbag.setConstraints(nl,c);
        p.add(nl);
		c.gridx=1;c.gridy=1;
	    gridbag.setConstraints(n1,c);
        p.add(n1);
		
		final int[] ret = new int[1];

        // JOptionPane.createDialog returns a modal dialog, so setVisible below waits for OK or
        // cancel.
        final JDialog dia = new JOptionPane().createDialog(b1button,"CP - Eingabe");
	    
        Button b = new Button();
        JPanel p1 = new JPanel();
        p1.add(b.okbutton);p1.add(b.cancelbutton);
        b.okbutton.addActionListener(new ActionListener()
          {
          public void actionPerformed(ActionEvent e)
            { 
            // Points above 0 require a placement except in column 4; an empty one keeps the dialog
            // open.
            if ((spalte != 4) && ((n1.getValue() > 0)))
               if (f1.getText().equals(""))
                 {
			     f1.requestFocus();
				 return;
			     }
            ret[0] = 1;dia.dispose();
			}
          });
        b.cancelbutton.addActionListener(new ActionListener()
          {
          public void actionPerformed(ActionEvent e)
            { ret[0] = 0;dia.dispose();}
          });
		    
		c.gridx=0;c.gridy=2;c.gridwidth=2;
		gridbag.setConstraints(p1,c);
        p.add(p1);
        dia.setContentPane(p);
        dia.pack();
        dia.setVisible(true);

        if (ret[0] == 1)
          {
          Object[] ob = new Object[2];
          ob[0] = new Integer(n1.getValue());
          if (spalte == 4) ob[1] = "";
          else
            ob[1] = f1.getText();
          cpEditor.retobj = ob;
          }
		  
        // Cancel also ends editing; retobj still holds the original array, so setValueAt copies
        // the old values.
        cpEditor.fireEditingStopped();
        }
      }
    });
   }

 /**
  * Writes two HTML files to export/: the settlement per member and a matrix of placement and
  * points per tournament.
  */
 public void speichercsv()
   {
   // "x_3_neu.cpdat" gives "export/CP_x_3_neu.html" and "export/CP_x_3_neu_turniere.html".
   File file = new File("export/CP_"+cpdateiname.substring(0,cpdateiname.lastIndexOf("."))+".html");
   File file2 = new File("export/CP_"+cpdateiname.substring(0,cpdateiname.lastIndexOf("."))+"_turniere.html");
   
   filevector.add("export/CP_"+cpdateiname.substring(0,cpdateiname.lastIndexOf("."))+".html");
   filevector.add("export/CP_"+cpdateiname.substring(0,cpdateiname.lastIndexOf("."))+"_turniere.html");
  
   String tab = "</td><td>";
   String tab1 = "</td><td id=r>";
   String tab2 = "</td><td id=p>";
   DataOutputStream out = null;
   String str = "";
   String cnrstr = "0";
   if (club.clubnummer.length() > 0)
     {
	 int indd = club.clubnummer.indexOf(".");
     if (indd > 0)
	   {
       if (Integer.parseInt(club.clubnummer.substring(0,indd)) > 0)
		   str = str + " Bezirk Nr. " + club.clubnummer.substring(0,indd) + "   ";
	   str = str + "Club-Nr. " + club.clubnummer.substring(indd+1) + ":  ";
       cnrstr = club.clubnummer.substring(indd+1);
	   }
	 else
       {
	   str = str + "Club-Nr. " + club.clubnummer + ":  ";
       cnrstr = club.clubnummer;
	   }
	}
   
   int maxzeilen = nliste.size();
   
   // wenn keine CP-Clubnummer ist nur eintragen, wenn CP eingetragen wurden
   int cnr=0;
   try
     {
     cnr = Integer.parseInt(cnrstr);
	 }
   catch (Exception e) {cnr = 0;}
   
   if (cnr == 0)
     {
	 maxzeilen = 0;
     for (int pi=0;pi<nliste.size();pi++)
	   {
       Vector pv = (Vector) pliste.elementAt(tabsorter.indexes[pi+2]);
       int cpp = 0;
       for (int j=0;j<pv.size();j++)
         {
         if ((((Object[]) pv.elementAt(j))[0] != null) && 
		     (((Object[]) pv.elementAt(j))[1] != null) && 
			 (!((String) ((Object[]) pv.elementAt(j))[1]).equals("")))
           cpp = cpp + ((Integer) ((Object[]) pv.elementAt(j))[0]).intValue();
         }
       if (cpp > 0)
	     maxzeilen = maxzeilen +1 ;
	   }
     }
	  
   boolean kopfja = true;
   try  
     {
     FileOutputStream fileout = new FileOutputStream(file);
	 out = new DataOutputStream(fileout);
	 	 
	 out.writeBytes(
       "<html><head><style type=text/css> td {white-space=nowrap;} #r{text-align=right;}#p{background-color:lightgrey;}</style></head>" + lf);
     out.writeBytes("<body>" + lf);
     
   	 int zeile = 0;
	 
	 for (int pi=0;pi<nliste.size();pi++)
	   {
       Vector pv = (Vector) pliste.elementAt(tabsorter.indexes[pi+2]);
       int cpp = 0;
       for (int j=0;j<pv.size();j++)
         {
         if ((((Object[]) pv.elementAt(j))[0] != null) && 
		     (((Object[]) pv.elementAt(j))[1] != null) && 
			 (!((String) ((Object[]) pv.elementAt(j))[1]).equals("")))
           cpp = cpp + ((Integer) ((Object[]) pv.elementAt(j))[0]).intValue();
         }
				
	   // Each page starts a table whose gray spacer spans up to 28 rows plus the header.
	   if (kopfja)
         {
		 if (zeile > 0)
           {
           out.writeBytes("</p><p style=\"page-break-before:always;\">" + lf);
           }
		 out.writeBytes("<table border=1 bordercolor=black cellspacing=0 cellpadding=5>" + lf);
         str = "<tr><td colspan=8>Clubpunktabrechnung für ";
		 if (cnr > 0)
		   str = str + "Club-Nr. " + cnr + ":  ";
         str = str + club.name;
         out.writeBytes(str + "</td></tr>" + lf);
         out.writeBytes("<tr><td colspan=8>Abrechnungszeitraum: " + datformat.format(datum1) + " bis " + datformat.format(datum2) + "</td></tr>" + lf);
         out.writeBytes("<tr><td>DBV-Nr</td><td>Name, Vorname</td><td>CP neu<br>gesamt</td><td>CP<br>intern</td><td>CP<br>extern</td><td rowspan=" +
                        (Math.min(maxzeilen-zeile,28)+1)+" id=p>&nbsp;</td><td>MP neu</td><td>CP Rest<br>neu</td>");
         out.writeBytes( "</tr>" + lf);
         kopfja = false;
         }
	 

	   // A member gets a row if club points are above 0 or the club number is set.
	   if ((cpp > 0) || (cnr > 0))
	     {
         Vector vh = (Vector) (nliste.elementAt(tabsorter.indexes[pi+2]));
		    
         int indexa = ((Integer) vh.elementAt(8)).intValue();
         if ((indexa>=0) && (((Adressenneu) namen.elementAt(indexa)).mitgliedsnummer.length() > 0))
           {
           out.writeBytes( "<tr><td id=r>" + ((Adressenneu) namen.elementAt(indexa)).mitgliedsnummer+" </td><td>");
           }
         else
           out.writeBytes( "<tr><td>&nbsp;</td><td>");

         out.writeBytes(vh.elementAt(3)+", ");
         if (((String) vh.elementAt(1)).length() > 0)
           out.writeBytes(vh.elementAt(1)+" ");
         out.writeBytes(vh.elementAt(2)+""+tab1+"");
         int cpp2 = 0;
		 cpp2 = cpp2 + ((Integer) vh.elementAt(7)).intValue();
		 cpp2 = cpp2+cpp;
		 out.writeBytes(cpp2+""+tab1+"");
		 out.writeBytes(cpp+""+tab1);
         out.writeBytes((((Integer) vh.elementAt(7)).toString())+""+tab1+"");
         // New MP and rest use CP plus rest plus 100 times MP: 150 CP, rest 80 and 7 MP give 930,
         // so 9 MP and rest 30.
         out.writeBytes(((cpp2+((Integer) vh.elementAt(6)).intValue()+100*((Integer) vh.elementAt(4)).intValue()))/100+""+tab1+"");
         out.writeBytes(((cpp2+((Integer) vh.elementAt(6)).intValue()+100*((Integer) vh.elementAt(4)).intValue()))%100+"");
         out.writeBytes("</td></tr>"+lf);
         zeile++;

         // nach 28 Zeilen neue Seite mit neuem Kopf
         if ((zeile % 28) == 0)
           {kopfja = true;
           // The page count is maxzeilen rounded up to 28: 57 rows give 3.
           if (((maxzeilen + 27) / 28) > 1)
             out.writeBytes("<tr><td colspan=8 align=center>- Seite "+(zeile/28)+" von "+((maxzeilen + 27) / 28)+" - </td></tr>"+lf);
           out.writeBytes("</table>"+lf);}
         }
       }
     if (!kopfja)
       {
       if (((maxzeilen + 27) / 28) > 1)
         out.writeBytes("<tr><td colspan=8 align=center>- Seite "+((zeile/28)+1)+" von "+((maxzeilen + 27) / 28)+" - </td></tr>"+lf);
       out.writeBytes("</table>" + lf);
	   }
	 out.close();
     } 
   catch (IOException ioe) {exporterror=true;errorstring = "\n"+ioe.getMessage();}
   
   
   try  
     {
     FileOutputStream fileout = new FileOutputStream(file2);
	 out = new DataOutputStream(fileout);
	 
	 
	 out.writeBytes(
       "<html><head><style type=text/css> td {white-space=nowrap;} #r{text-align=right;}#p{background-color:lightgrey;}</style></head>"+ lf);
     out.writeBytes("<body>" + lf);
     out.writeBytes("<table border=1 bordercolor=black cellspacing=0 cellpadding=5 style=\"page-break-after:always;\">" + lf);
     out.writeBytes("<tr><td rowspan=2>DBV-Nr<br>Name</td><td colspan="+(turlist.size() + 1)+">Turniere</td></tr>"+lf);
     out.writeBytes("<tr>");
     out.writeBytes("<td>Datum<br>Faktor<br>Art</td>");
     for (int i=0;i<turlist.size();i++)
       {if (datformater.format((Date) ((Object[]) turlist.elementAt(i))[0]).equals("01.01.00"))
          out.writeBytes( "<td>CP-Liste (Extern)</td>");
        else
          out.writeBytes( "<td>"+datformater.format((Date) ((Object[]) turlist.elementAt(i))[0])+
                       "<br>"+ (String) ((Object[]) turlist.elementAt(i))[1]+
                       "<br>"+ (String) ((Object[]) turlist.elementAt(i))[2]+"</td>");}
     out.writeBytes("</tr>");
	 
	 
     // Second file: a "Rang" row and a "CP" row per member, one cell per tournament, filled only
     // for entries with placement and positive points.
     for (int i=0;i<nliste.size();i++)
       {
       Vector pv = (Vector) pliste.elementAt(tabsorter.indexes[i+2]);
	   
       int cpp = 0;
       for (int j=0;j<pv.size();j++)
         {
         if ((((Object[]) pv.elementAt(j))[0] != null) && 
		     (((Object[]) pv.elementAt(j))[1] != null) && 
			 (!((String) ((Object[]) pv.elementAt(j))[1]).equals("")))
           {
           cpp = cpp + ((Integer) ((Object[]) pv.elementAt(j))[0]).intValue();
		   }
         }

  	   if ((cpp > 0) || (cnr > 0))
	     {
         Vector vh = (Vector) (nliste.elementAt(tabsorter.indexes[i+2]));
		    
         int indexa = ((Integer) vh.elementAt(8)).intValue();
         if ((indexa>=0) && (((Adressenneu) namen.elementAt(indexa)).mitgliedsnummer.length() > 0))
           {
           out.writeBytes("<tr><td rowspan=2>"+((Adressenneu) namen.elementAt(indexa)).mitgliedsnummer+"<br>");
           }
         else
           out.writeBytes("<tr><td rowspan=2>&nbsp;<br>");
         out.writeBytes( vh.elementAt(3)+", ");
	     if (((String) vh.elementAt(1)).length() > 0)
           out.writeBytes( vh.elementAt(1)+" ");
         out.writeBytes( vh.elementAt(2)+"");
		 
         out.writeBytes("</td><td id=p>Rang");
		 
		 for (int j=0;j<pv.size();j++)
		   {

           if ((((Object[]) pv.elementAt(j))[0] != null) && 
		       (((Object[]) pv.elementAt(j))[1] != null) && 
			   (!((String) ((Object[]) pv.elementAt(j))[1]).equals("")) && 
               (((Integer) ((Object[]) pv.elementAt(j))[0]).intValue() > 0))
		     out.writeBytes( ""+tab2+""+(String) ((Object[]) pv.elementAt(j))[1]);
		   else
		     out.writeBytes( ""+tab2+"&nbsp;");

		   }
         out.writeBytes( "</td></tr>"+lf);


         out.writeBytes("<tr><td>CP"+lf);
		 
		 for (int j=0;j<pv.size();j++)
		   {
           if ((((Object[]) pv.elementAt(j))[0] != null) && 
		       (((Object[]) pv.elementAt(j))[1] != null) && 
			   (!((String) ((Object[]) pv.elementAt(j))[1]).equals("")) && 
			   (((Integer) ((Object[]) pv.elementAt(j))[0]).intValue() > 0))
		     out.writeBytes( ""+tab1+""+(((Integer) ((Object[]) pv.elementAt(j))[0]).intValue()));
           else
		     out.writeBytes( ""+tab1+"&nbsp;");
		   }
         out.writeBytes( "</td></tr>"+lf);
		}
      }	  

     out.writeBytes("</table></body></html>" + lf);
     out.close();
     }
   catch (IOException ioe) {exporterror = true; errorstring = "\n"+ioe.getMessage();}
   
  }
  
 /**
  * Writes a semicolon CSV with member number, name, first name and CP, where CP includes the
  * external CP.
  */
 public void speichercsv2()
   {
   File file = new File("export/CP_"+cpdateiname.substring(0,cpdateiname.lastIndexOf("."))+".csv");
   
   filevector.add("export/CP_"+cpdateiname.substring(0,cpdateiname.lastIndexOf("."))+".csv");
  
   String tab = ";";
   DataOutputStream out = null;
   
   try  
     {
     FileOutputStream fileout = new FileOutputStream(file);
	 out = new DataOutputStream(fileout);
	 
	 String str = "Clubpunktabrechnung für ";
	 String cnrstr = "0";
	 if (club.clubnummer.length() > 0)
       {
	   int indd = club.clubnummer.indexOf(".");
       if (indd > 0)
	     {
         if (Integer.parseInt(club.clubnummer.substring(0,indd)) > 0)
		     str = str + " Bezirk Nr. " + club.clubnummer.substring(0,indd) + "   ";
         cnrstr = club.clubnummer.substring(indd+1);
	     }
	   else
         cnrstr = club.clubnummer;
	   }
     int cnr=0;
	 try
       {
	   cnr = Integer.parseInt(cnrstr);
	   }
     catch (Exception e) {cnr = 0;}
	 if (cnr > 0)
       str = str + "Club-Nr. " + cnr + ":  ";
     str = str + club.name;
	 
	 out.writeBytes(str+lf);
	 
	 str = " Abrechnungszeitraum: "+datformat.format(datum1)+" bis "+datformat.format(datum2);
	 out.writeBytes(str+lf);
	 out.writeBytes("DBV-Nr"+tab+"Name"+tab+"Vorname"+tab+"CP"+lf);
	 
	 for (int i=0;i<nliste.size();i++)
       {
       Vector vh=(Vector) (nliste.elementAt(tabsorter.indexes[i+2]));
       Vector pv = (Vector) pliste.elementAt(tabsorter.indexes[i+2]);
     
       // The sum starts at the external CP and adds entries with a placement.
       int cpp2 = (Integer) vh.elementAt(7);
       for (int j=0;j<pv.size();j++)
         {
         if ((((Object[]) pv.elementAt(j))[0] != null) && 
		     (((Object[]) pv.elementAt(j))[1] != null) && 
			 (!((String) ((Object[]) pv.elementAt(j))[1]).equals("")))
           {
		   cpp2 += ((Integer) ((Object[]) pv.elementAt(j))[0]).intValue();
		   }
         }
  	   if ((cpp2 > 0) || (cnr > 0))
	     {
           // vh.elementAt(9) must exist; otherwise the number comes from the member list.
           if (!((String) vh.elementAt(9)).isEmpty())
             {
             out.writeBytes (((String) vh.elementAt(9))+""+tab+"");
             }
           else
             {
             int indexa = ((Integer) vh.elementAt(8)).intValue();
             if ((indexa>=0) && (((Adressenneu) namen.elementAt(indexa)).mitgliedsnummer.length() > 0))
               out.writeBytes( ((Adressenneu) namen.elementAt(indexa)).mitgliedsnummer + ""+tab+"");
             else
               out.writeBytes( "DBV-Nummer nicht bekannt"+tab);
             }

           out.writeBytes( vh.elementAt(3)+tab);
           out.writeBytes( vh.elementAt(2)+""+tab+"");
           out.writeBytes(""+cpp2);
           out.writeBytes(lf);
         }
       }	  
	 
     out.close();
     }
   catch (IOException ioe) {exporterror = true; errorstring = errorstring + "\n"+ioe.getMessage();}
  }

    /**
     * Writes the .xls file: a collector list, the settlement and one sheet per ten tournaments;
     * returns 1, 0 without a club number, or -1 when external lists were found.
     */
    public int speicherexcel()
    {
        int retb=1;
        String datname="";
        // The last four characters before the extension are dropped: "x_3_neu.cpdat" gives
        // "export/CP_x_3.xls".
        if(cpdateiname.lastIndexOf(".")>0) datname="export/CP_"+cpdateiname.substring(0, cpdateiname.lastIndexOf(".")-4)+".xls";
        else datname="export/CP_"+cpdateiname.substring(0, cpdateiname.length()-4)+".xls";
        filevector.add(datname);
        System.out.println("Speicher "+datname);
        try
        {
            WritableWorkbook workbook = Workbook.createWorkbook(new File(datname));
            AdressListe adrlist=null;
            WritableSheet sheet = workbook.createSheet("Liste der Sammler", 0);
            WritableSheet sheet2 = workbook.createSheet("Abrechnung", 1);
            // Ten tournaments per list sheet: 23 give 3 sheets, 10 give 2.
            int anzlisten=(turlist.size()/10)+1;
            WritableSheet[] sheetl=new WritableSheet[anzlisten];
            for(int i=0; i<anzlisten;i++)
            {
                sheetl[i] = workbook.createSheet("Liste "+(i+1), 1+i+1);
            }
            WritableFont arial14ptFontBold = new WritableFont(WritableFont.ARIAL, 14, WritableFont.BOLD);
            WritableFont arial10ptFontBold = new WritableFont(WritableFont.ARIAL, 10, WritableFont.BOLD);
            WritableFont arial10ptFontNonBold = new WritableFont(WritableFont.ARIAL, 10);
            // now define the cell format
            WritableCellFormat wcf = new WritableCellFormat(arial14ptFontBold);
            wcf.setAlignment(jxl.format.Alignment.CENTRE);
            wcf.setBorder(Border.ALL , BorderLineStyle.THIN);
            WritableCellFormat wcfn = new WritableCellFormat(arial10ptFontNonBold);
            wcfn.setBorder(Border.ALL , BorderLineStyle.THIN);
            WritableCellFormat wcf2 = new WritableCellFormat(arial10ptFontBold);
            wcf2.setAlignment(jxl.format.Alignment.CENTRE);
            wcf2.setBorder(Border.TOP , BorderLineStyle.THIN);
            wcf2.setBorder(Border.LEFT , BorderLineStyle.THIN);
            wcf2.setBorder(Border.RIGHT , BorderLineStyle.THIN);
            WritableCellFormat wcf2n = new WritableCellFormat(arial10ptFontNonBold);
            wcf2n.setAlignment(jxl.format.Alignment.CENTRE);
            wcf2n.setBorder(Border.TOP , BorderLineStyle.THIN);
            wcf2n.setBorder(Border.LEFT , BorderLineStyle.THIN);
            wcf2n.setBorder(Border.RIGHT , BorderLineStyle.THIN);
            WritableCellFormat wcf3 = new WritableCellFormat(arial10ptFontBold);
            wcf3.setAlignment(jxl.format.Alignment.CENTRE);
            wcf3.setBorder(Border.BOTTOM , BorderLineStyle.THIN);
            wcf3.setBorder(Border.LEFT , BorderLineStyle.THIN);
            wcf3.setBorder(Border.RIGHT , BorderLineStyle.THIN);
            WritableCellFormat wcf3n = new WritableCellFormat(arial10ptFontNonBold);
            wcf3n.setAlignment(jxl.format.Alignment.CENTRE);
            wcf3n.setBorder(Border.BOTTOM , BorderLineStyle.THIN);
            wcf3n.setBorder(Border.LEFT , BorderLineStyle.THIN);
            wcf3n.setBorder(Border.RIGHT , BorderLineStyle.THIN);
            WritableCellFormat wcf4 = new WritableCellFormat(arial10ptFontBold);
            wcf4.setAlignment(jxl.format.Alignment.CENTRE);
            wcf4.setVerticalAlignment(VerticalAlignment.CENTRE);
            wcf4.setBorder(Border.ALL, BorderLineStyle.THIN);
            WritableCellFormat wcf4a = new WritableCellFormat(arial10ptFontBold);
            wcf4a.setBorder(Border.ALL, BorderLineStyle.THIN);
            WritableCellFormat wcf5 = new WritableCellFormat(arial10ptFontBold);
            wcf5.setAlignment(jxl.format.Alignment.CENTRE);
            wcf5.setBorder(Border.BOTTOM, BorderLineStyle.THIN);
            wcf5.setBorder(Border.LEFT, BorderLineStyle.THIN);
            WritableCellFormat wcf6 = new WritableCellFormat(arial10ptFontBold);
            wcf6.setAlignment(jxl.format.Alignment.CENTRE);
            wcf6.setBorder(Border.BOTTOM, BorderLineStyle.THIN);
            wcf6.setBorder(Border.RIGHT, BorderLineStyle.THIN);
            WritableCellFormat wcf7 = new WritableCellFormat(arial10ptFontBold);
            wcf7.setAlignment(jxl.format.Alignment.CENTRE);
            wcf7.setBorder(Border.BOTTOM, BorderLineStyle.THIN);
            Label label = new Label(0, 0, "Name des Clubs: ",wcf4a);
            sheet.addCell(label);
            sheet.setColumnView(0, 9);
            sheet.setColumnView(1, 14);
            sheet.setColumnView(2, 23);
            sheet.setColumnView(3, 20);
            sheet.setColumnView(4, 12);
            sheet.setColumnView(5, 12);
            sheet.mergeCells(0, 0, 1, 0);
            label = new Label(2, 0, this.club.name,wcf4a);
            sheet.addCell(label);
            sheet.mergeCells(2, 0, 5, 0);
            label = new Label(0, 1, "Club-Nr: ",wcf4a);
            sheet.addCell(label);
            sheet.mergeCells(0, 1, 1, 1);
            int indd=club.clubnummer.indexOf(".");
            String cnrstr="";
            if(indd>0) cnrstr=club.clubnummer.substring(indd+1); else cnrstr=club.clubnummer;
            // An empty club number adds a message, deletes the partial file and returns 0.
            if(cnrstr.isEmpty())
            {
                errorstring+="\nIn der Mitgliederliste ist keine Clubnummer angegeben";
                try { workbook.close(); } catch (Exception ce) {}
                new File(datname).delete();
                return 0;
            }
            // fails with an exception if the club number is not numeric
            try {
                Integer.parseInt(cnrstr);
            } catch (NumberFormatException nfe) {
                try { workbook.close(); } catch (Exception ce) {}
                new File(datname).delete();
                throw nfe;
            }
            Date heute=new Date();
            label = new Label(2, 1, cnrstr,wcf4a);
            sheet.addCell(label);
            sheet.mergeCells(2, 1, 5, 1);
            label = new Label(0, 2, "Datum der Auswertung: ",wcf4a);
            sheet.addCell(label);
            sheet.mergeCells(0, 2, 1, 2);
            label = new Label(2, 2, datformater.format(heute),wcf4a);
            sheet.addCell(label);
            sheet.mergeCells(2, 2, 5, 2);
            label = new Label(0, 3, "Zeitraum von: ",wcf4a);
            sheet.addCell(label);
            sheet.mergeCells(0, 3, 1, 3);
            label = new Label(2, 3, datformater.format(datum1),wcf4a);
            sheet.addCell(label);
            sheet.mergeCells(2, 3, 5, 3);
            label = new Label(0, 4, "Zeitraum bis: ",wcf4a);
            sheet.addCell(label);
            sheet.mergeCells(0, 4, 1, 4);
            label = new Label(2, 4, datformater.format(datum2),wcf4a);
            sheet.addCell(label);
            sheet.mergeCells(2, 4, 5, 4);
            label = new Label(0, 7, "lfd.-Nr.",wcf4);
            sheet.addCell(label);
            label = new Label(1, 7, "Mitglieds-Nr.",wcf4);
            sheet.addCell(label);
            label = new Label(2, 7, "Name",wcf4);
            sheet.addCell(label);
            label = new Label(3, 7, "Vorname",wcf4);
            sheet.addCell(label);
            label = new Label(4, 7, "MP alt",wcf4);
            sheet.addCell(label);
            label = new Label(5, 7, "CP Rest alt",wcf4);
            sheet.addCell(label);
            label = new Label(0, 0, "Name des Vereins: "+this.club.name, wcf);
            sheet2.addCell(label);
            sheet2.mergeCells(0, 0, 11, 0);
            label = new Label(0, 1, "Club-Nr.:", wcf2);
            sheet2.addCell(label);
            sheet2.setColumnView(0, 7);
            sheet2.setColumnView(1, 13);
            sheet2.mergeCells(0, 1, 1, 1);
            label = new Label(2, 1, "Datum der Auswertung:", wcf2);
            sheet2.addCell(label);
            sheet2.setColumnView(2, 25);
            sheet2.setColumnView(3, 25);
            sheet2.mergeCells(2, 1, 3, 1);
            label = new Label(4, 1, "Zeitraum:", wcf2);
            sheet2.addCell(label);
            sheet2.mergeCells(4, 1, 11, 1);
            label = new Label(4, 2, "von:", wcf5);
            sheet2.addCell(label);
            sheet2.setColumnView(4, 8);
            sheet2.setColumnView(5, 8);
            sheet2.mergeCells(4, 2, 5, 2);
            label = new Label(8, 2, "bis:", wcf7);
            sheet2.addCell(label);
            sheet2.setColumnView(6, 8);
            sheet2.setColumnView(7, 8);
            sheet2.setColumnView(8, 8);
            sheet2.setColumnView(9, 8);
            sheet2.setColumnView(10, 8);
            sheet2.setColumnView(11, 8);
            sheet2.mergeCells(8, 2, 9, 2);
            label = new Label(0, 2, cnrstr, wcf3);
            sheet2.addCell(label);
            sheet2.mergeCells(0, 2, 1, 2);
            label = new Label(2, 2, datformater.format(heute), wcf3);
            sheet2.addCell(label);
            sheet2.mergeCells(2, 2, 3, 2);
            label = new Label(6, 2, datformater.format(datum1), wcf7);
            sheet2.addCell(label);
            sheet2.mergeCells(6, 2, 7, 2);
            label = new Label(10, 2, datformater.format(datum2), wcf6);
            sheet2.addCell(label);
            sheet2.mergeCells(10, 2, 11, 2);
            sheet2.setRowView(3, 120);
            sheet2.setRowView(4, 120);
            sheet2.setRowView(5, 120);
            sheet.setRowView(5, 165);
            sheet.setRowView(6, 165);
            label = new Label(0, 6, "Lfd.-Nr.", wcf4);
            sheet2.addCell(label);
            sheet2.mergeCells(0, 6, 0, 7);
            label = new Label(1, 6, "Mitglieds-Nr.", wcf4);
            sheet2.addCell(label);
            sheet2.mergeCells(1, 6, 1, 7);
            label = new Label(2, 6, "Name", wcf4);
            sheet2.addCell(label);
            sheet2.mergeCells(2, 6, 2, 7);
            label = new Label(3, 6, "Vorname", wcf4);
            sheet2.addCell(label);
            sheet2.mergeCells(3, 6, 3, 7);
            label = new Label(4, 6, "Summe", wcf2);
            sheet2.addCell(label);
            sheet2.mergeCells(4, 6, 5, 6);
            label = new Label(4, 7, "der CP", wcf3);
            sheet2.addCell(label);
            sheet2.mergeCells(4, 7, 5, 7);
            label = new Label(6, 6, "CP", wcf2n);
            sheet2.addCell(label);
            label = new Label(7, 6, "CP", wcf2n);
            sheet2.addCell(label);
            label = new Label(6, 7, "Club", wcf3n);
            sheet2.addCell(label);
            label = new Label(7, 7, "extern", wcf3n);
            sheet2.addCell(label);
            label = new Label(8, 6, "MP alt", wcf2n);
            sheet2.addCell(label);
            sheet2.mergeCells(8, 6, 9, 6);
            label = new Label(10, 6, "MP Neu", wcf2);
            sheet2.addCell(label);
            sheet2.mergeCells(10, 6, 11, 6);
            label = new Label(8, 7, "MP", wcf3n);
            sheet2.addCell(label);
            label = new Label(9, 7, "Rest", wcf3n);
            sheet2.addCell(label);
            label = new Label(10, 7, "MP", wcf3);
            sheet2.addCell(label);
            label = new Label(11, 7, "Rest", wcf3);
            sheet2.addCell(label);
            // Members are numbered from 1 in view order; only those with points get rows.
            int zeile=1;
            for(int i=0;i<nliste.size();i++)
            {   
                Vector vh=(Vector)nliste.elementAt(tabsorter.indexes[i+2]);
                Vector pv=(Vector)pliste.elementAt(tabsorter.indexes[i+2]);
                int cpp2=0;
                for(int j=0;j<pv.size();j++)
                {   
                    // This sum counts all entries with both fields set, placement or not.
                    if(((Object[])pv.elementAt(j))[0]!=null && ((Object[])pv.elementAt(j))[1]!=null) cpp2+=(Integer)((Object[])pv.elementAt(j))[0];
                }
                if(cpp2>0)
                {
                    Number numb = new Number(0, 7+zeile, zeile, wcfn);
                    sheet.addCell(numb);
                    numb = new Number(0, 7+zeile, zeile, wcfn);
                    sheet2.addCell(numb);
                    if(vh.size()>9 && !((String)vh.elementAt(9)).isEmpty())
                    {
                        // A non-numeric member number throws here and ends the export through the
                        // catch below with exporterror set.
                        int dbvnr=Integer.parseInt((String)vh.elementAt(9));
                        numb= new Number(1, 7+zeile, dbvnr, wcfn);
                        sheet.addCell(numb);
                        numb= new Number(1, 7+zeile, dbvnr, wcfn);
                        sheet2.addCell(numb);
                    }
                    else
                    {
                        int indexa=(Integer)vh.elementAt(8);
                        if(indexa>=0 && ((Adressenneu)namen.elementAt(indexa)).mitgliedsnummer.length()>0)
                        {
                            numb= new Number(1, 7+zeile, Integer.parseInt(((Adressenneu)namen.elementAt(indexa)).mitgliedsnummer), wcfn);
                            sheet.addCell(numb);
                            numb= new Number(1, 7+zeile, Integer.parseInt(((Adressenneu)namen.elementAt(indexa)).mitgliedsnummer), wcfn);
                            sheet2.addCell(numb);
                        }
                        else
                        {
                        label = new Label(1, 7+zeile, "DBV-Nummer nicht bekannt", wcfn);
                        sheet.addCell(label);
                        }
                    }
                    label = new Label(2, 7+zeile, (String)vh.elementAt(3), wcfn);
                    sheet.addCell(label);
                    label = new Label(3, 7+zeile, (String)vh.elementAt(2), wcfn);
                    sheet.addCell(label);
                    label = new Label(2, 7+zeile, (String)vh.elementAt(3), wcfn);
                    sheet2.addCell(label);
                    label = new Label(3, 7+zeile, (String)vh.elementAt(2), wcfn);
                    sheet2.addCell(label);
                    numb = new Number(4, 7+zeile, cpp2+(Integer)vh.elementAt(7), wcfn);
                    sheet2.addCell(numb);
                    sheet2.mergeCells(4, 7+zeile, 5, 7+zeile);
                    numb = new Number(6, 7+zeile, cpp2, wcfn);
                    sheet2.addCell(numb);
                    numb = new Number(7, 7+zeile, (Integer)vh.elementAt(7), wcfn);
                    sheet2.addCell(numb);
                    // Old MP and rest are derived from rest plus MP times 100; new ones add club
                    // and external CP.
                    numb = new Number(8, 7+zeile, (((Integer)vh.elementAt(6))+((Integer)vh.elementAt(4)*100))/100, wcfn);
                    sheet2.addCell(numb);
                    numb = new Number(9, 7+zeile, (((Integer)vh.elementAt(6))+((Integer)vh.elementAt(4)*100))%100, wcfn);
                    sheet2.addCell(numb);
                    numb = new Number(10, 7+zeile, (cpp2+(Integer)vh.elementAt(7)+((Integer)vh.elementAt(6))+((Integer)vh.elementAt(4)*100))/100, wcfn);
                    sheet2.addCell(numb);
                    numb = new Number(11, 7+zeile, (cpp2+(Integer)vh.elementAt(7)+((Integer)vh.elementAt(6))+((Integer)vh.elementAt(4)*100))%100, wcfn);
                    sheet2.addCell(numb);
                    numb = new Number(4, 7+zeile, (((Integer)vh.elementAt(6))+((Integer)vh.elementAt(4)*100))/100, wcfn);
                    sheet.addCell(numb);
                    numb = new Number(5, 7+zeile, (((Integer)vh.elementAt(6))+((Integer)vh.elementAt(4)*100))%100, wcfn);
                    sheet.addCell(numb);
                    zeile++;
                }
            }
            WritableFont arial13ptFontBold = new WritableFont(WritableFont.ARIAL, 13, WritableFont.BOLD);
            WritableFont arial8ptFontBold = new WritableFont(WritableFont.ARIAL, 8, WritableFont.BOLD);
            WritableFont arial8ptFontNonBold = new WritableFont(WritableFont.ARIAL, 8);
            WritableFont arial7ptFontNonBold = new WritableFont(WritableFont.ARIAL, 7);
            // define the cell formats
            WritableCellFormat wcf13br = new WritableCellFormat(arial13ptFontBold);
            wcf13br.setAlignment(jxl.format.Alignment.RIGHT);
            wcf13br.setBorder(Border.ALL , BorderLineStyle.THIN);
            WritableCellFormat wcf13bl = new WritableCellFormat(arial13ptFontBold);
            wcf13bl.setAlignment(jxl.format.Alignment.LEFT);
            wcf13bl.setBorder(Border.ALL , BorderLineStyle.THIN);
            WritableCellFormat wcf10br = new WritableCellFormat(arial10ptFontBold);
            wcf10br.setAlignment(jxl.format.Alignment.RIGHT);
            wcf10br.setBorder(Border.ALL , BorderLineStyle.THIN);
            WritableCellFormat wcf8bc = new WritableCellFormat(arial8ptFontBold);
            wcf8bc.setAlignment(jxl.format.Alignment.CENTRE);
            wcf8bc.setVerticalAlignment(VerticalAlignment.CENTRE);
            wcf8bc.setBorder(Border.ALL , BorderLineStyle.THIN);
            WritableCellFormat wcf8b = new WritableCellFormat(arial8ptFontBold);
            wcf8b.setBorder(Border.ALL , BorderLineStyle.THIN);
            WritableCellFormat wcf8nb = new WritableCellFormat(arial8ptFontNonBold);
            wcf8nb.setBorder(Border.ALL , BorderLineStyle.THIN);
            WritableCellFormat wcf8nbc = new WritableCellFormat(arial8ptFontNonBold);
            wcf8nbc.setBorder(Border.ALL , BorderLineStyle.THIN);
            wcf8nbc.setAlignment(jxl.format.Alignment.CENTRE);
            wcf8nbc.setVerticalAlignment(VerticalAlignment.CENTRE);
            WritableCellFormat wcf7c = new WritableCellFormat(arial7ptFontNonBold);
            wcf7c.setAlignment(jxl.format.Alignment.CENTRE);
            wcf7c.setBorder(Border.ALL , BorderLineStyle.THIN);
            for(int i=0;i<anzlisten;i++)
            {
                label = new Label(0, 0, "Name des Vereins", wcf13br);
                sheetl[i].addCell(label);
                sheetl[i].mergeCells(0, 0, 3, 0);
                label = new Label(4, 0, this.club.name, wcf13bl);
                sheetl[i].addCell(label);
                sheetl[i].mergeCells(4, 0, 23, 0);
                label = new Label(0, 1, "Club-Nr.:", wcf4);
                sheetl[i].addCell(label);
                sheetl[i].mergeCells(0, 1, 1, 1);
                label = new Label(2, 1, cnrstr, wcf4);
                sheetl[i].addCell(label);
                label = new Label(3, 1, "Datum der Auswertung", wcf10br);
                sheetl[i].addCell(label);
                sheetl[i].mergeCells(3, 1, 9, 1);
                label = new Label(10, 1, datformater.format(heute), wcf4);
                sheetl[i].addCell(label);
                sheetl[i].mergeCells(10, 1, 14, 1);
                label = new Label(15, 1, "Liste-Nr.:", wcf4);
                sheetl[i].addCell(label);
                sheetl[i].mergeCells(15, 1, 20, 1);
                label = new Label(21, 1, ""+(i+1), wcf4);
                sheetl[i].addCell(label);
                sheetl[i].mergeCells(21, 1, 23, 1);
                label = new Label(0, 3, "Lfd.-Nr.", wcf8bc);
                sheetl[i].addCell(label);
                sheetl[i].mergeCells(0, 3, 0, 7);
                label = new Label(1, 3, "Name", wcf8bc);
                sheetl[i].addCell(label);
                sheetl[i].mergeCells(1, 3, 1, 7);
                label = new Label(2, 3, "Vorname", wcf8bc);
                sheetl[i].addCell(label);
                sheetl[i].mergeCells(2, 3, 2, 7);
                label = new Label(3, 3, "Datum", wcf8bc);
                sheetl[i].addCell(label);
                label = new Label(3, 4, "Turnier", wcf8bc);
                sheetl[i].addCell(label);
                label = new Label(3, 5, "Gruppen:", wcf8bc);
                sheetl[i].addCell(label);
                label = new Label(3, 6, "Wertung", wcf8bc);
                sheetl[i].addCell(label);
                label = new Label(3, 7, "Summe CP", wcf8bc);
                sheetl[i].addCell(label);
                sheetl[i].setColumnView(0, 7);
                sheetl[i].setColumnView(1, 22);
                sheetl[i].setColumnView(2, 22);
                sheetl[i].setColumnView(3, 10);
                zeile=1;
                // Each list sheet numbers members the same way as the first sheets, using the same
                // points test.
                for(int ih=0;ih<pliste.size();ih++)
                {   
                    Vector pv=(Vector)pliste.elementAt(tabsorter.indexes[ih+2]);
                    int cpp=0;
                    for(int j=0;j<pv.size();j++)
                    {   
                        if(((Object[])pv.elementAt(j))[0]!=null && ((Object[])pv.elementAt(j))[1]!=null) cpp+=(Integer)((Object[])pv.elementAt(j))[0];
                    }
                    if(cpp>0)
                    {   
                        Vector vh=(Vector)nliste.elementAt(tabsorter.indexes[ih+2]);
                        int indexa=(Integer)vh.elementAt(8);
                        Number numb = new Number(0, zeile+7, zeile, wcf8nb);
                        sheetl[i].addCell(numb);
                        label = new Label(1, 7+zeile, (String)vh.elementAt(3), wcf8nb);
                        sheetl[i].addCell(label);
                        label = new Label(2, 7+zeile, (String)vh.elementAt(2), wcf8nb);
                        sheetl[i].addCell(label);
                        zeile++;
                    }
                }
            }
            for(int i=0;i<turlist.size();i++)
            {   
                // External list columns get a merged header with a comment naming their file,
                // which is added to the attachments; the method then returns -1.
                if(datformater.format((Date)((Object[])turlist.elementAt(i))[0]).equals("01.01.00"))
                {
                    label = new Label(4+(i%10)*2, 3, "externe\nCP-Liste", wcf8nbc);
                    WritableCellFeatures cf = new WritableCellFeatures();
                    cf.setComment("genaue Auflistung der CP \nin gesonderter Datei\n"+(String)((Object[])turlist.elementAt(i))[2], 8, 4);    
                    label.setCellFeatures(cf);
                    sheetl[i/10].addCell(label);
                    sheetl[i/10].mergeCells(4+(i%10)*2, 3, 5+(i%10)*2, 6);
                    filevector.add("export/"+(String)((Object[])turlist.elementAt(i))[2]);
                    sheetl[i/10].setColumnView(4+(i%10)*2, 0);
                    sheetl[i/10].setColumnView(5+(i%10)*2, 7);
                    retb=-1;
                }
                else
                {
                    label = new Label(4+(i%10)*2, 3, datformater.format((Date)((Object[])turlist.elementAt(i))[0]), wcf8nbc);
                    sheetl[i/10].addCell(label);
                    sheetl[i/10].mergeCells(4+(i%10)*2, 3, 5+(i%10)*2, 3);
                    label = new Label(4+(i%10)*2, 4, (String)((Object[])turlist.elementAt(i))[2], wcf8nbc);
                    sheetl[i/10].addCell(label);
                    sheetl[i/10].mergeCells(4+(i%10)*2, 4, 5+(i%10)*2, 5);
                    label = new Label(4+(i%10)*2, 6, (String)((Object[])turlist.elementAt(i))[1], wcf8nbc);
                    sheetl[i/10].addCell(label);
                    sheetl[i/10].mergeCells(4+(i%10)*2, 6, 5+(i%10)*2, 6);
                }
                label = new Label(4+(i%10)*2, 7, "Platz", wcf8nbc);
                sheetl[i/10].addCell(label);
                label = new Label(5+(i%10)*2, 7, "CP", wcf8bc);
                sheetl[i/10].addCell(label);
                sheetl[i/10].setColumnView(4+(i%10)*2, 4);
                sheetl[i/10].setColumnView(5+(i%10)*2, 3);
            }
            zeile=1;
            for(int ih=0;ih<nliste.size();ih++)
            {   
                Vector pv=(Vector)pliste.elementAt(tabsorter.indexes[ih+2]);
                int cpp=0;
                int cppe[]=new int[anzlisten];
                for(int j=0;j<pv.size();j++)
                {   
                    if(((Object[])pv.elementAt(j))[0]!=null && ((Object[])pv.elementAt(j))[1]!=null) 
                    {
                        cpp+=(Integer)((Object[])pv.elementAt(j))[0];
                        // cppe sums points per list sheet, sheet j/10.
                        cppe[j/10]+=(Integer)((Object[])pv.elementAt(j))[0];
                    }
                }
                if(cpp>0)
                {
                for(int i=0; i<pv.size();i++)
                {
                    Vector vh=(Vector)nliste.elementAt(tabsorter.indexes[ih+2]);
                    if(((Object[])pv.elementAt(i))[0]!=null && ((Object[])pv.elementAt(i))[1]!=null && (Integer)((Object[])pv.elementAt(i))[0]>0)
                    {
                        label = new Label(4+(i%10)*2, 7+zeile, (String)((Object[])pv.elementAt(i))[1], wcf7c);
                        sheetl[i/10].addCell(label);
                        Number numb = new Number(5+(i%10)*2, 7+zeile, (Integer)((Object[])pv.elementAt(i))[0], wcf8b);
                        sheetl[i/10].addCell(numb);
                    }
                    else
                    {
                        label = new Label(4+(i%10)*2, 7+zeile, "", wcf7c);
                        sheetl[i/10].addCell(label);
                        label = new Label(5+(i%10)*2, 7+zeile, "", wcf8b);
                        sheetl[i/10].addCell(label);
                    }
                }
                for(int i=0; i<anzlisten; i++)
                {
                    Number numb = new Number(3, 7+zeile, cppe[i], wcf8b);
                    sheetl[i].addCell(numb);
                }
                zeile++;
                }
            }
            // Any exception before this point sets exporterror and errorstring, with retb
            // unchanged.
            workbook.write();
            workbook.close();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            exporterror=true;
            errorstring="\n"+ex.getMessage();
        }
        return retb;
    }

  /**
   * Writes the travel event's HTML files: totals per member and the tournament matrix.
   */
  public void speichercsv3(String clubprt, String reisename, int anzteilnehmer) {

    DataOutputStream out = null;
    File file = new File("export/CP_" +cpdateiname.substring(0,cpdateiname.lastIndexOf(".")) + ".html");
    File file2 = new File("export/CP_" +cpdateiname.substring(0,cpdateiname.lastIndexOf(".")) + "_turniere.html");

    filevector.add("export/CP_" +cpdateiname.substring(0,cpdateiname.lastIndexOf(".")) + ".html");
    filevector.add("export/CP_" +cpdateiname.substring(0,cpdateiname.lastIndexOf(".")) + "_turniere.html");
    String tab= "</td><td>", str="",tab1 ="</td><td id=r>", tab2 ="</td><td id=p>"   ;
    try {
      FileOutputStream fileout = new FileOutputStream(file);
      out = new DataOutputStream(fileout);

      out.writeBytes("<html><head><style type=text/css> td {white-space=nowrap;} #r{text-align=right;}#p{background-color:lightgrey;}</style></head>" + lf);

      out.writeBytes("<body>" + lf);
      // 27 members per printed page
      for (int pi=0;pi<(nliste.size() + 26) / 27;pi++) {
      if (pi>0)
         out.writeBytes("</p><p style=\"page-break-before:always;\">" + lf);
      out.writeBytes("<table border=1 bordercolor=black cellspacing=0 cellpadding=5>" + lf);
      str="<tr><th colspan=5>Clubpunktabrechnung</th></tr>" + lf;
      str+="<tr><td colspan=5><table width=100%><tr><td>"+clubprt+"</td><td align=right>"+reisename+"</td></tr></table></td></tr>";
      out.writeBytes(str+"</td></tr>" + lf);
      out.writeBytes("<tr><td colspan=5><table width=100%><tr><td>Anzahl Teilnehmer: " + anzteilnehmer + "</td><td align=right>Abrechnungszeitraum: " + datformat.format(datum1) + " bis " + datformat.format(datum2) + "</td></tr></table></td></tr>"+lf);


      out.writeBytes("<tr><td>DBV-Nr</td><td>Name, Vorname</td><td>Anzahl Turniere</td><td rowspan=" + (Math.min(nliste.size()-pi*27,27) + 1) + " id=p>&nbsp;</td><td width=80>Summe CP</td>");
      out.writeBytes("</tr>"+lf);


      for (int i=0 + pi * 27;i<Math.min(nliste.size(),(pi+1)*27);i++) {
        Vector vh=(Vector) nliste.elementAt(tabsorter.indexes[i+2]);
        int indexa=(Integer) vh.elementAt(8);
        if (indexa>=0 && ((Adressenneu)namen.elementAt(indexa)).mitgliedsnummer.length()>0)
           out.writeBytes("<tr><td id=r>" + ((Adressenneu)namen.elementAt(indexa)).mitgliedsnummer + " </td><td>");
        else
           out.writeBytes("<tr><td>&nbsp;</td><td>");
        out.writeBytes(vh.elementAt(3) + ", ");
        if (((String) vh.elementAt(1)).length()>0)
          out.writeBytes(vh.elementAt(1) + " ");
        out.writeBytes(vh.elementAt(2) + ""
          + tab1 +"");
        Vector pv=(Vector) pliste.elementAt(tabsorter.indexes[i+2]);
        int cpp2=0,cpp=0;
        // Tournaments with a placement are counted and their points added.
        for (int j=0;j<pv.size();j++) {
          if (!((String)((Object [])pv.elementAt(j))[1]).equals("")) {
            cpp+=((Integer)((Object [])pv.elementAt(j))[0]).intValue();
            cpp2++;
          }
        }
        out.writeBytes(cpp2 + "&nbsp;"
                + tab1 +"");
        out.writeBytes(cpp + "&nbsp;");
        out.writeBytes("</td></tr>"+lf);
      }
      if ((nliste.size()+26)/27 > 1)
        out.writeBytes("<tr><td colspan=5 align=center>- Seite " + (pi+1) + " von " + (nliste.size()+26)/27 + " - </td></tr>"+lf);

      out.writeBytes("</table>"+lf);
      }
      out.close();


      fileout = new FileOutputStream(file2);
      out = new DataOutputStream(fileout);

      out.writeBytes("<html><head><style type=text/css> td {white-space=nowrap;} #r{text-align=right;}#p{background-color:lightgrey;}</style></head>" + lf);

      out.writeBytes("<body>" + lf);
      out.writeBytes("<table border=1 bordercolor=black cellspacing=0 cellpadding=5 style=\"page-break-after:always;\">" + lf);
      out.writeBytes("<tr><td rowspan=2>DBV-Nr<br>Name</td><td colspan=" + (turlist.size()+1) + ">Turniere</td></tr>" + lf);


      out.writeBytes("<tr>");
      out.writeBytes("<td>Datum<br>Faktor<br>Art</td>");
      for (int i=0;i<turlist.size();i++) {
        // the date 01.01.00 marks an externally imported CP list
        if (datformat.format((java.util.Date)((Object [])turlist.elementAt(i))[0]).equals("01.01.00"))
          out.writeBytes("<td>CP-Liste (Extern)</td>");
        else
          out.writeBytes("<td>"
                         + datformat.format((java.util.Date)((Object [])turlist.elementAt(i))[0])
                         + "<br>"
                         + (String)((Object [])turlist.elementAt(i))[1]
                         + "<br>"
                         + (String)((Object [])turlist.elementAt(i))[2]
                         + "</td>");
      }
      out.writeBytes("</tr>");

      for (int i=0;i<nliste.size();i++) {
        Vector vh=(Vector) nliste.elementAt(tabsorter.indexes[i+2]);
        int indexa=(Integer) vh.elementAt(8);
        if (indexa>=0 && ((Adressenneu)namen.elementAt(indexa)).mitgliedsnummer.length()>0)
           out.writeBytes("<tr><td rowspan=2>" + ((Adressenneu)namen.elementAt(indexa)).mitgliedsnummer + "<br>");
        else
           out.writeBytes("<tr><td rowspan=2>&nbsp;<br>");
        out.writeBytes(vh.elementAt(3) + ", ");
        if (((String) vh.elementAt(1)).length()>0)
          out.writeBytes(vh.elementAt(1) + " ");
        out.writeBytes(vh.elementAt(2) + "");
        Vector pv=(Vector) pliste.elementAt(tabsorter.indexes[i+2]);
        out.writeBytes("</td><td id=p>Rang");
        for (int j=0;j<pv.size();j++) {
          if (!((String)((Object [])pv.elementAt(j))[1]).equals("") && ((Integer)((Object []) pv.elementAt(j))[0]).intValue()>=0)
            out.writeBytes("" + tab2 + "" + (String)((Object [])pv.elementAt(j))[1]);
          else
            out.writeBytes("" + tab2 + "&nbsp;");
        }
        out.writeBytes("</td></tr>"+lf);

        out.writeBytes("<tr><td>CP"+lf);
        for (int j=0;j<pv.size();j++) {
          if (!((String)((Object [])pv.elementAt(j))[1]).equals("") && ((Integer)((Object []) pv.elementAt(j))[0]).intValue()>0)
            out.writeBytes("" + tab1 + "" + ((Integer)((Object [])pv.elementAt(j))[0]).intValue());
          else
            out.writeBytes("" + tab1 + "&nbsp;");
        }
        out.writeBytes("</td></tr>"+lf);
      }
      out.writeBytes("</table></body></html>"+lf);

      out.close();
    } catch (IOException ioe) {
      exporterror=true;
      errorstring=ioe.getMessage();
    }
  }


  /**
   * Writes the travel event's CSV with organiser, name, period, participant count and each
   * member's total.
   */
  public void speichercsv4(String clubprt, String reisename, int anzteilnehmer) {

    DataOutputStream out = null;
    File file = new File("export/CP_" +cpdateiname.substring(0,cpdateiname.lastIndexOf(".")) + ".csv");

    filevector.add("export/CP_" +cpdateiname.substring(0,cpdateiname.lastIndexOf(".")) + ".csv");

    String tab=";", str="";
    try {
      FileOutputStream fileout = new FileOutputStream(file);
      out = new DataOutputStream(fileout);
      
      int cpp2;
      str = clubprt;
      out.writeBytes(str + lf);
      str = reisename;
      out.writeBytes(str + lf);
      str = "Reisezeitraum: " + datformat.format(datum1) + " bis " + datformat.format(datum2);
      out.writeBytes(str + lf);
      str = "Anzahl Teilnehmer: " + anzteilnehmer;
      out.writeBytes(str + lf);

      out.writeBytes(lf);
      
      out.writeBytes("DBV-Nummer" + tab
                    + "Name" + tab
                    + "Vorname" + tab
                    + "Gesamtpunkte"
                    + lf);

      for (int i=0;i<nliste.size();i++) {
        Vector vh=(Vector) nliste.elementAt(tabsorter.indexes[i+2]);
        int indexa=(Integer) vh.elementAt(8);
        Vector pv=(Vector) pliste.elementAt(tabsorter.indexes[i+2]);
        cpp2=0;
        for (int j=0;j<pv.size();j++) {
          if (!((String)((Object [])pv.elementAt(j))[1]).equals(""))
                  cpp2+=((Integer)((Object [])pv.elementAt(j))[0]).intValue();
        }
        if (cpp2>0) {
           if (indexa>=0 && ((Adressenneu)namen.elementAt(indexa)).mitgliedsnummer.length()>0)
              out.writeBytes(((Adressenneu)namen.elementAt(indexa)).mitgliedsnummer + tab);
           else
              out.writeBytes("DBV-Nummer nicht bekannt" + tab);
           out.writeBytes(vh.elementAt(3) + tab);
           out.writeBytes(vh.elementAt(2) + tab
                 + cpp2 + "");
           
           out.writeBytes(lf);
        }
      }


      out.close();
    } catch (IOException ioe) {
      exporterror=true;
      errorstring+="\n"+ioe.getMessage();
    }

  }
  

  /**
   * Converts an older CP file without member numbers: rows are reordered by each status-1 member's
   * adr.index and dbv_liste is added, unless any such member lacks a number.
   */
  public boolean konvertiere(String datneu, String datalt) {
    boolean konok=false;
    boolean emtymnr=false;
    Vector<String> fehlerliste=new Vector<String>();
    String errstrh="\n"; 
    
    try {
         File infile = new File(datalt);
		 FileInputStream cpfile = new FileInputStream(infile);
         ObjectInputStream in = new ObjectInputStream(cpfile);

         Vector turnamenkon=(Vector) in.readObject();
         Vector turlistkon=(Vector) in.readObject();
         Vector listealt=(Vector) in.readObject();
         Date datum1kon=(Date) in.readObject();
         Date datum2kon=(Date) in.readObject();
         Vector listeneu = new Vector();
         Vector dbvliste = new Vector();
         for (int i=0;i<namen.size();i++) {
             Adressenneu adr=(Adressenneu) namen.elementAt(i);
             if (adr.status==1) {
                // An empty number or "0" blocks the conversion; up to ten such members are listed.
                if (adr.mitgliedsnummer.trim().isEmpty() || adr.mitgliedsnummer.equals("0")) {
                   emtymnr=true;
                   fehlerliste.add(adr.vorname + " " + adr.name + " (Index: " + adr.index + ")");
                }
                // A member whose index lies beyond the old list gets an empty row.
                if (adr.index<listealt.size()) {
                   dbvliste.add(adr.mitgliedsnummer);
                   listeneu.add((Vector) listealt.elementAt((adr.index)));
                } else {
                   dbvliste.add(adr.mitgliedsnummer);
                   listeneu.add(new Vector());
                }
             }
         }
         in.close();
         if (emtymnr) {
            for (int i=0;i<(Math.min(fehlerliste.size(), 10));i++)
                errstrh+="\n" + fehlerliste.elementAt(i);
             if (fehlerliste.size() > 10)
                errstrh+="\n...";
             JOptionPane.showMessageDialog(null,"Für mindestens ein Mitglied ist keine DBV-Nummer eingetragen\n"
                                                + "Die CP-Verwaltung kann nicht auf \"DBV-Nummern\" umgestellt werden"
             							   + errstrh);
         } else {
             // Writes the converted file in speicherdatei's order so ladedatei can read it next.
             FileOutputStream cpfileneu = new FileOutputStream(datneu);
             ObjectOutputStream out = new ObjectOutputStream(cpfileneu);
             out.writeObject(turnamenkon);
             out.writeObject(turlistkon);
             out.writeObject(listeneu);
             out.writeObject(datum1kon);
             out.writeObject(datum2kon);
             out.writeObject(dbvliste);
             out.close();
             konok=true;
         }
	} catch (Exception e) {
		errorstring = "Konvertierung der Datei " + datalt + " fehlgeschlagen\n" + e.getMessage();
	}
	return konok;
  }
  }
