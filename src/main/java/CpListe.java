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

/**
 * Internal frame for the club points list; modus 0 is opened from a tournament window, any other
 * value from the club points page.
 */
class CpListe extends JInternalFrame 
      implements  Printable {

   Merlin parent;
   String cpdateiname,
          cpdateinamealt;
   Vector liste;
   Vector pliste;
   Vector nliste;
   Vector dbv_liste;
   Vector punkte, turlist,
          turnamen,
          namen;
   ClubDatenNeu4 club;
   Turnier  turnier;
   KlasseNeu  klasse;
   Vector klassen;	
   Container contentpane;
   TableSorter tabsorter;
   TurnierFenster tf;
   JTable tabelle;
   Date datum1,	datum2;
   SimpleDateFormat datformat;
   int maxseiten;
   int cpsumme[][];
   int anzseiteny,         // anzahl Seiten für Namen
       anzseitenysumme;    // anzahl Seiten für Summen
   int x0 = 0, x1 = 0, xe = 0, 
       xn[], xns[];

   boolean rechne;
   String pw;
   int mod;
   String infostring;
   boolean dirty, dirty2;
   JScrollPane scrollPane;
   Button b;
   TabModel tabModel;
   int modus;
   SimpleDateFormat datformater;

   boolean exporterror = false;
   String errorstring = "";
   String lf = "";
   String username, password;
   Vector<String> filevector;
   Vector zusatzfelder;
   boolean bmkurz=false;
   int helpindex[];

   /**
    * Opens the list for a tournament; the file number comes from the entry in the first vector of
    * parent.lastturniernr whose key is the tournament date string without its last '.' part.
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
      // With an empty date string, str stays "" and cpdateiname is cleared further down.
      if (!turnier.datumstring.equals("")) {
         int iext = turnier.datumstring.lastIndexOf(".");
         if (iext > 0) {
            str = turnier.datumstring.substring(0,iext);
         }

         if (parent.lastturniernr.size() > 0) {
            tlv = (Vector) parent.lastturniernr.elementAt(0);
         }
      }

      int cpdateinr = 1;
     // Each entry is an Object[] of {key string, Integer file number}; an entry that fails either
     // cast is removed from the list.
     if (tlv.size() > 0) {
          System.out.println("str: " + str + " tlv.size:" + tlv.size());
          boolean datfl = true;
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
          // No entry matched: register this key with number 1 and save user.dat so the number is
          // kept for later sessions.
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
         // For example, key "x" with number 3 gives "x_3.cpdat" as the old name and
         // "x_3_neu.cpdat" as the current one.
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
    * Opens the list from the club points page; the key is namendatei without its extension, or the
    * whole name if it has no '.' past the first character.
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
      int iext = parent.namendatei.lastIndexOf(".");
      String str;
      if (iext > 0) {
         str = parent.namendatei.substring(0,iext);
      }
      else {
          str = parent.namendatei;
      }
      Vector tlv;
      // The vector is created and attached here when absent, so entries added below are kept in
      // parent.lastturniernr.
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
          if (datneu) {
             Object[] ob = new Object[2];
             ob[0] = str;
             ob[1] = new Integer(cpdateinr);
             tlv.add(ob);
          }

      if (modus == 0) {
          cpdateinamealt = str + "_" + cpdateinr + ".cpdat";
          cpdateiname =  str + "_" + cpdateinr + "_neu.cpdat";
      }
      else {
            // For modus other than 0 the name refers to the number before the current one, e.g.
            // number 3 gives "x_2.cpalt".
            cpdateiname =  str + "_" + (cpdateinr-1) + ".cpalt";
      }
      contentpane = getContentPane();
      parent.mainHB.enableHelpKey(contentpane, "club.cpliste", null);
      setTitle("Clubpunkt-Verwaltung  " + parent.club);
      datum1 = new Date();
      datum2 = new Date();

      datformat = new SimpleDateFormat("dd.MM.yy");
      mod = 1;
   }

   /**
    * Settles the current list: archives it, writes mp and remaining points back into the names,
    * moves the entry's number up by one and starts an empty list.
    */
   public void neueliste(int mod) {
     boolean datfl = true;
     int ret = mod;
     // mod 1 skips the question; the dialog returns 0 for yes, 1 for no and 2 for cancel.
     if (ret != 1)
        ret = JOptionPane.showInternalConfirmDialog(parent.desktop,
                "Liste vorher ausdrucken",
                "Clubpunktliste abrechnen",
                JOptionPane.YES_NO_CANCEL_OPTION);
     // A print result of 2 aborts the same way as cancel.
     if (ret == 0)
        ret = drucke();

     if (ret == 2)
         return;
     int iext = parent.namendatei.lastIndexOf(".");
     String str = parent.namendatei.substring (0,iext);
     Vector tlv;
     if (parent.lastturniernr.size() > 0) {
         tlv = (Vector) parent.lastturniernr.elementAt(0);
     }
     else {
         tlv = new Vector();
      }

     int cpdateinr = 1;
     if (tlv.size() > 0) {
          for (int i=0; i < tlv.size(); i++) {
             Object[] ob = (Object[]) tlv.elementAt(i);
             if (( (String) ob[0]).equals(str)) {
                 cpdateinr = (Integer) ob[1];
                 // The stored number is raised now, while the archive below still uses the number
                 // from before.
                 ob[1] = new Integer(cpdateinr+1);
                 datfl = false;
             }
          }
       }
       try {
           // The objects are written in a fixed order; whatever reads this file has to read them
           // back in the same order.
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
        }

        // Rows 0 and 1 are not written back. The row is mapped through tabsorter.indexes because
        // the table may be sorted, and the model columns turlist.size()+10 and +11 are converted
        // so that moved columns still give the right values.
        for (int i=2; i < tabelle.getRowCount(); i++) {
            Vector pv = (Vector) nliste.elementAt(tabsorter.indexes[i]);
            int mpn = (Integer) tabelle.getValueAt(i,tabelle.convertColumnIndexToView(turlist.size() + 10));
            int cpr = (Integer) tabelle.getValueAt(i,tabelle.convertColumnIndexToView(turlist.size() + 11));
            // Element 8 of a list row is the position of the person in namen.
            int nampos = (Integer) pv.elementAt(8);
            Adressenneu adr = (Adressenneu) namen.elementAt(nampos);
            adr.mp = mpn;
            adr.restcp = cpr;
            adr.externcp = 0;
         }
         speichernamen();
         cpdateinr++;
      
     if (datfl) {
        Object[] ob = new Object[2];
        ob[0] = str;
        ob[1] = new Integer(1);
        tlv.add(ob);
        cpdateinr = 1;
     }
     cpdateiname =  str + "_" + cpdateinr + "_neu.cpdat";
     liste = new Vector();
     turlist = new Vector();
     turnamen = new Vector();
     // The end date of this settlement becomes the start date of the next one.
     datum1     = (Date) datum2.clone(); // Datum der letzten Abrechnung
     datum2  = new Date(); // Datum der aktuellen Abrechnung
     dbv_liste = new Vector();
     parent.writeuserdat(new File("ini/user.dat"));
     speicherdatei();
     dispose();
  }

   /**
    * Saves namen after recounting the club totals. The password is written as its length followed
    * by three slices of its characters, placed before club, before namen and before zusatzfelder;
    * ladenamen reads them in the same places.
    */
   private void speichernamen() {
    try {
      FileOutputStream fileout = new FileOutputStream ("namen/"+ parent.namendatei);
      ObjectOutputStream output = new ObjectOutputStream (fileout);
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
         // Counted as youth when the current year minus the birth year is below 27, so a
         // difference of 26 counts and 27 does not; only status 1 and 2 are counted.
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

      output.writeInt(pw.length());
      // With a length of 7 the slices are characters 0–1, 2–3 and 4–6, taken from the bounds 7/3=2
      // and 14/3=4.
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
      } catch(IOException e) {
      }
    }

   /**
    * Loads club, namen and zusatzfelder in the same layout that speichernamen writes. Returns
    * null, leaving the title unchanged, when the file is missing, cannot be read or holds an
    * unknown club class.
    */
   private Vector ladenamen() {
      Object ob=null;
     try {
        FileInputStream filein = new FileInputStream ("namen/"+ parent.namendatei);
        ObjectInputStream input = new ObjectInputStream (filein);

        int l = input.readInt();
        char[] d = new char[l];
        for (int i = 0; i < l/3; i++)
          d[i] = input.readChar();
        ob = input.readObject();
        // Older club classes are converted to ClubDatenNeu4; ClubDatenNeu and ClubDaten go through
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
        else
            return null;

        for (int i = l/3; i < l*2/3; i++)
          d[i] = input.readChar();
        namen = (Vector) input.readObject();
        namen.size();
        for (int i = l*2/3; i < l; i++)
          d[i] = input.readChar();
           try {
                zusatzfelder = (Vector) input.readObject();
                // bmkurz is set only when a sixth field exists and its key (index 3) is the
                // short-name key.
                if(zusatzfelder.size()>5){
                    bmkurz = ((String) ((Object[]) zusatzfelder.elementAt(5))[3]).equals("k\u00fcrzel");
                }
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
              // helpindex always has one slot for each extra field.
              helpindex = new int[zusatzfelder.size()];
            }
           catch (Exception ioe) {
               // If the extra fields cannot be read, five default fields are created, and every
               // person gets a false inserted at position 0 of extra.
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

  // A club number "12.345" gives "Bezirk Nr. 12   Club-Nr. 345:  "; the district is shown only
  // when the part before the dot is above 0.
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
  }
