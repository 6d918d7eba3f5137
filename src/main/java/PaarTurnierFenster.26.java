import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.GregorianCalendar;
import java.util.Random;
import java.util.Vector;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

@SuppressWarnings("unchecked")
public class PaarTurnierFenster extends TurnierFenster
    implements ActionListener, PropertyChangeListener, Printable

{

  // kodierung: 1 = Meldeliste als UTF-8 lesen, sonst Standardkodierung
  int kodierung = 0;

  // namueber:  Bit 1 gesetzt: Vor- und Nachname, sonst nur Nachname
  //            > 1: mit Anrede
  //            4: Vorname + NACHNAME

  int namueber;


  /**
   * Namen aus einer CSV-Meldeliste einlesen.
   * modus Bit 2: Namensdatei abgleichen, Bit 1: Namen der Klasse zuordnen
   */
  public void getteilnehmer(int modus) {

    JFileChooser fc1 = new JFileChooser();

    TurnierFilter filter = new TurnierFilter("csv","\"Meldelisten\"");

    fc1.addChoosableFileFilter(filter);

    fc1.setAcceptAllFileFilterUsed(false);

    String direct = System.getProperty("user.dir");
    // The chooser opens in the "export" folder below the working directory.
    fc1.setCurrentDirectory(new File(direct + "/export"));

    Dimension d = fc1.getPreferredSize();
    d.width = d.width+50;
    fc1.setPreferredSize(d);
    int returnVal = fc1.showDialog(desk, "Namen einlesen");

    boolean readok=false;
    if (returnVal == JFileChooser.APPROVE_OPTION) {
      File file2 = fc1.getSelectedFile();

      // Any exception ends the import here without a message; changes made before it stay in
      // place.
      try {
        String namdat="";

        // Bit 2 of modus syncs the name file with the list; bit 1 places the names into the
        // classes.
        boolean einmodus = ((modus&2)==2);
        boolean einmodus2 = ((modus&1)==1);

        // datumstring holds the tournament's name file. When it is empty, the default file is
        // bound to the tournament if it exists.
        if (turnier.datumstring.equals("")) {
          if (new File("namen/"+mer.namendatei).exists()) {
            turnier.datumstring = mer.namendatei;
            namdat = mer.namendatei;
          }
          else {
            turnier.datumstring = "";
            namdat = "";
          }
        }
        else {
          namdat = turnier.datumstring;
          File nfile = new File("namen/"+namdat);
          if (! nfile.exists()) {
            JOptionPane.showInternalMessageDialog(desk, 
              "Dem Turnier ist die nicht vorhandenen Datei "+namdat+
              "zugeordnet.\n\nDie neu eingelesenen Namen werden als Gäste markiert",
              "MERLIN Warnung", JOptionPane.WARNING_MESSAGE);
            namdat = mer.namendatei;
            // Without the assigned file there is no sync, so DBV numbers not found in the default
            // file make their players guests.
            einmodus = false;
          }
        }

        AdressListe adr = new AdressListe(mer, namdat);

        Vector vhzu = new Vector();
        Vector pnrv = new Vector();
        Vector pnrv2 = new Vector();
        Vector dbvnrv = new Vector();
        Vector dbvdoppelt = new Vector();

        // Slot 0 of every group is a placeholder, so real entries start at slot 1. Numbers like
        // 100 or 200 are never handed out.
        vhzu.add(new NameListeNeu2(2));
        Random zufall = new Random();


        GregorianCalendar heute = new GregorianCalendar();

        int i,j;
        int anzspein=0;

        // The file is read twice. Pass 0 handles the title prompt, clears old names and updates
        // the name file. It also writes every row that has a usable start number and removes that
        // number from the free pool pnrv. Pass 1 rewrites those rows and only then draws free
        // numbers for rows without one. A drawn number can therefore never collide with an
        // explicit start number anywhere in the file.
        for (int durchlauf=0;durchlauf<2;durchlauf++) {

          // The file is reopened for each pass to read it again from the start.
          FileInputStream filein = new
            FileInputStream(file2);

          InputStreamReader instream;
          // kodierung 1 reads UTF-8; any other value uses the platform default charset.
          if (kodierung==1) {
            instream = new InputStreamReader(filein,"utf-8");
          } else {
          instream = new InputStreamReader(filein);
          }
          BufferedReader in = new BufferedReader(instream);


          // Einlesen erste Zeile: Turniername
          String instr = in.readLine();
          // All quotes are removed before splitting, so no field may contain a semicolon of its
          // own.
          instr = instr.replaceAll("\"","");



          // The limit -1 keeps trailing empty fields, so column positions from the header stay
          // valid for rows ending in empty cells.
          String[]eingelesen = instr.split(";",-1);

          // If the first line is not already the header, its second field is taken as the
          // tournament name.
          if ((durchlauf==0) && (instr.indexOf("DBV-Nr.")<0) ) {
            if ( (eingelesen[1].trim().length()>0) && 
                (!turnier.name.equals(eingelesen[1].trim())) ){
              Object[]ob = new Object[3];
              ob[0] = "übernehmen";
              ob[1] = "ignorieren";
              ob[2] = "Das Einlesen abbrechen";
              int dairet = JOptionPane.showOptionDialog(null,  
                  "Den eingelesenen Turniernamen\n\n"+eingelesen[1]+"\n ",
                  "Merlin- Abfrage", JOptionPane.YES_NO_OPTION,
                  JOptionPane.QUESTION_MESSAGE,
                  null, ob, ob[0]);
              // 0 takes the name over, 1 ignores it, and 2 or a closed dialog ends the import.
              if (dairet==0) {
                turnier.name=eingelesen[1].trim();
                turname.setText(turnier.name+" vom "+datumstring);
                if (turnier.art.equals("Liga")) {
                  turname.setText(turnier.name);
                }
                turnierFensterframe.pack();
                turnierFensterframe.revalidate();
              }
              else if (dairet!=1) {
                durchlauf=2;
                return;
              }
            } 
          }

          // beim ersten Durchlauf: alte Namen löschen
          if (durchlauf==0 && einmodus2) {
            //Kontrolle, ob die aktuellen Namen leer sind, sonst
            // nachfragen
            int nja=0;

            // nja stays 0 when no existing entry has a name; in that case everything is cleared
            // without asking. Otherwise the dialog overwrites nja: 0 clears, 1 keeps, 2 or -1
            // (closed) aborts.
            for (i=0;i<aktklasse.namen.size();i++) {

            Vector vh = (Vector)aktklasse.namen.elementAt(i);
              for (j=0;j<vh.size();j++) {

              NameListeNeu2 nlh = (NameListeNeu2)vh.elementAt(j);
              if (nlh.nummer>0) {
                if (nlh.spielername[0].length()>0 || nlh.spielername[1].length()>0) nja=1;
              }
              }
            }

            if (nja==1) {
              Object[]ob = new Object[3];
              ob[0] = "löschen";
              ob[1] = "beibehalten";
              ob[2] = "Abbruch";
              nja = JOptionPane.showOptionDialog(desk,
                  "Es sind schon Namen eingegeben!\n\n  Die vorhandenen Namen",
                  "Namen einlesen", JOptionPane.YES_NO_OPTION,
                  JOptionPane.WARNING_MESSAGE,
                  null, ob, ob[0]);
            }
            if (nja==-1 || nja==2) {
              return;
            }

            for (i=0;i<aktklasse.namen.size();i++) {

            Vector vh = (Vector)aktklasse.namen.elementAt(i);
            for (j=0;j<vh.size();j++) {

              NameListeNeu2 nlh = (NameListeNeu2)vh.elementAt(j);
              if (nlh.nummer>0) {
                // Kept entries reserve their number in pnrv2 and their DBV numbers in dbvnrv. A
                // file row reusing one of those numbers is then reported as a duplicate, and a row
                // with a known first (or, for pairs, second) DBV number is skipped.
                if (nja!=0 && (nlh.spielername[0].length()!=0 || nlh.spielername[1].length()!=0) ) {
                  pnrv2.add(new Integer(nlh.nummer));
                  dbvnrv.add(nlh.dbvnr[0]);
                  dbvnrv.add(nlh.dbvnr[1]);
                }
                else {
                  // Cleared numbers form the pool that pass 1 draws free numbers from.
                  pnrv.add(new Integer(nlh.nummer));
                  nlh.index[0] = 0;
                  nlh.index[1] = 0;
                  nlh.spielername[0]="";
                  nlh.spielername[1]="";
                  if (!nlh.dbvnr[0].isEmpty() && aktKlasse>0)
                    try {Integer dbvnrh = Integer.parseInt(nlh.dbvnr[0]);
                    dbvnrliste.remove(dbvnrh);
                    } catch (Exception x) {}
                  if (!nlh.dbvnr[1].isEmpty() && aktKlasse>0) 
                    try {Integer dbvnrh = Integer.parseInt(nlh.dbvnr[1]);
                    dbvnrliste.remove(dbvnrh);
                    } catch (Exception x) {}
                  nlh.dbvnr[0] = "";    
                  nlh.dbvnr[1] = ""; 
                }
              }

            }
            }
          } //durchlauf==0

          // Einlesen Überschriften

          while (instr.indexOf("DBV-Nr.")<0) {
            // Lines are skipped up to the header containing "DBV-Nr.". Without such a line,
            // readLine returns null and the import ends in the outer catch.
            instr = in.readLine();
          }

          //Trennen wg Leerfelder

          instr = instr.replaceAll("\"","");

          eingelesen = instr.split(";",-1);

          // Spaltenpositionen aus der Überschriftenzeile

          int [] feldindex;
          // Column table filled from the header row; -1 means the column is absent. 0 is Nr., 1 is
          // Start-Nr., 38 Klasse, 39 Bemerkung(en), 40 Info, 41 Power. Player j (0..5) uses 6j+2
          // Teilnehmer, 6j+3 DBV-Nr., 6j+4 Name, 6j+5 Vorname, 6j+6 Titel, 6j+7 Anrede. Player 1
          // uses 2..7, player 2 uses 8..13 and player 6 uses 32..37.
          feldindex = new int[48];
          int zeile = 0;

          for (i=0;i<48;i++) {
            feldindex[i] = -1;
          }

          for (i=0;i<eingelesen.length;i++) {
            if (eingelesen[i].equals("Nr.")) feldindex[0] = i;
            if (eingelesen[i].equals("Start-Nr.")) feldindex[1] = i;
            for (j=1;j<7;j++) {
              // Header j counts from 1, so 6*j-4 here equals 6*(j-1)+2 in the reading loops below.
              // For example, "Name 2" goes to index 10 = 6*1+4.
              if (eingelesen[i].equals("Teilnehmer "+j)) feldindex[6*j-4] = i;
              if (eingelesen[i].equals("DBV-Nr. "+j)) feldindex[6*j-3] = i;
              if (eingelesen[i].equals("Name "+j)) feldindex[6*j-2] = i;
              if (eingelesen[i].equals("Vorname "+j)) feldindex[6*j-1] = i;
              if (eingelesen[i].equals("Titel "+j)) feldindex[6*j] = i;
              if (eingelesen[i].equals("Anrede "+j)) feldindex[6*j+1] = i;
            }
            if (eingelesen[i].equals("Klasse")) feldindex[38] = i;
            
            if ("Bemerkung".equals(eingelesen[i]) || "Bemerkungen".equals(eingelesen[i]) ) feldindex[39] = i;
            if (eingelesen[i].equals("Info")) feldindex[40] = i;
            if (eingelesen[i].equals("Power")) feldindex[41] = i;
          }

          do {

            instr = in.readLine();
            zeile=zeile+1;

            if (instr!=null) {
              instr = instr.replaceAll("\"","");
              eingelesen = instr.split(";",-1);

              int pindex[];
              pindex = new int[6];

              //  Überprüfen, ob schon bekannt, ggf. updaten, ansonsten neu einfügen

              if ( einmodus && durchlauf==0 ) 
              for (j=0;j<6;j++) {



                // parseInt throws on a non-numeric DBV number, ending the whole import in the
                // outer catch. The name file is only synced in pass 0, so each mismatch dialog
                // appears once.
                if (feldindex[6*j+3]>=0 && eingelesen[feldindex[6*j+3]].length()>0) {
                  // wirft bei ungültiger DBV-Nr. eine Exception
                  Integer.parseInt(eingelesen[feldindex[6*j+3]]);

                  // adr.mnummer and adr.namen are parallel: the position found here indexes the
                  // matching address in adr.namen.
                  int dbvnrindex = adr.mnummer.indexOf(eingelesen[feldindex[6*j+3]].trim());

                  if (dbvnrindex>=0) {
                    //vorhanden

                    Adressenneu2 adn = (Adressenneu2)adr.namen.elementAt(dbvnrindex);

                    pindex[j] = adn.index;

                    // The trimmed values are written back into the row so the comparison, the
                    // dialog and later name building all see the same text.
                    eingelesen[feldindex[6*j+4]]=eingelesen[feldindex[6*j+4]].trim();
                    eingelesen[feldindex[6*j+5]]=eingelesen[feldindex[6*j+5]].trim();
                    eingelesen[feldindex[6*j+6]]=eingelesen[feldindex[6*j+6]].trim();
                    eingelesen[feldindex[6*j+7]]=eingelesen[feldindex[6*j+7]].trim();


                    if (adn.name.equals(eingelesen[feldindex[6*j+4]]) &&
                        adn.vorname.equals(eingelesen[feldindex[6*j+5]]) &&
                        adn.titel.equals(eingelesen[feldindex[6*j+6]]) &&
                        adn.anrede.equals(eingelesen[feldindex[6*j+7]]) ) {
                      // Alles OK
                      System.out.println("Vorhanden + OK");
                    }
                    else {
                      // Infofenster mit möglichen Änderungen ausgeben

                      JPanel p1 = new JPanel();
                      GridBagLayout gb = new GridBagLayout();
                      GridBagConstraints c = new GridBagConstraints();
                      p1.setLayout(gb);


                      JLabel l1 = new JLabel("Der eingelesene Name stimmt nicht mit dem gespeicherten überein!");
                      c.gridx = 0;  c.gridy = 0; c.gridwidth=5;           
                      c.insets = new Insets(5,0,5,0);
                      gb.setConstraints(l1, c);
                      p1.add(l1);
                      JLabel l2 = new JLabel("Bitte die in der Namensdatei zu ändernden Felder markieren.");
                      c.gridx = 0;  c.gridy = 1; c.gridwidth=5;           
                      c.insets = new Insets(5,5,5,5);
                      gb.setConstraints(l2, c);
                      p1.add(l2);

                      JLabel l3 = new JLabel("Feld");
                      c.gridx = 0;  c.gridy = 2; c.gridwidth=1;           
                      c.insets = new Insets(10,5,5,5);
                      gb.setConstraints(l3, c);
                      p1.add(l3);
                      JLabel l4 = new JLabel("vorhandener Eintrag");
                      c.gridx = 1;  c.gridy = 2;             
                      gb.setConstraints(l4, c);
                      p1.add(l4);
                      JLabel l5 = new JLabel("eingelesener Eintrag");
                      c.gridx = 2;  c.gridy = 2;             
                      gb.setConstraints(l5, c);
                      p1.add(l5);
                      JLabel l5z = new JLabel("Feld aktualisieren");
                      c.gridx = 3;  c.gridy = 2;             
                      gb.setConstraints(l5z, c);
                      p1.add(l5z);

                      // Name
                      JLabel l5n = new JLabel("Name: ");
                      c.gridx = 0;  c.gridy = 3; c.gridwidth=1;           
                      c.insets = new Insets(0,0,0,0);
                      gb.setConstraints(l5n, c);
                      p1.add(l5n);
                      JTextField nf1 = new JTextField(eingelesen[feldindex[6*j+4]],10);
                      JTextField af1 = new JTextField(adn.name,10);
                      JCheckBox rbn1 = new JCheckBox("",!adn.name.equals(eingelesen[feldindex[6*j+4]]));
                      c.gridx = 1;  c.gridy = 3;             
                      gb.setConstraints(af1, c);
                      p1.add(af1);
                      c.gridx = 3;  c.gridy = 3;             
                      gb.setConstraints(rbn1, c);
                      p1.add(rbn1);
                      c.gridx = 2;  c.gridy = 3;             
                      gb.setConstraints(nf1, c);
                      p1.add(nf1);

                      // Vorname
                      JLabel l6 = new JLabel("Vorname: ");
                      c.gridx = 0;  c.gridy = 4; c.gridwidth=1;           
                      gb.setConstraints(l6, c);
                      p1.add(l6);
                      JTextField nf2 = new JTextField(eingelesen[feldindex[6*j+5]],10);
                      JTextField af2 = new JTextField(adn.vorname,10);
                      JCheckBox rbn2 = new JCheckBox("",!adn.vorname.equals(eingelesen[feldindex[6*j+5]]));
                      c.gridx = 1;  c.gridy = 4;             
                      gb.setConstraints(af2, c);
                      p1.add(af2);
                      c.gridx = 3;  c.gridy = 4;             
                      gb.setConstraints(rbn2, c);
                      p1.add(rbn2);
                      c.gridx = 2;  c.gridy = 4;             
                      gb.setConstraints(nf2, c);
                      p1.add(nf2);

                      // Titel
                      JLabel l7 = new JLabel("Titel: ");
                      c.gridx = 0;  c.gridy = 5; c.gridwidth=1;           
                      gb.setConstraints(l7, c);
                      p1.add(l7);
                      JTextField nf3 = new JTextField(eingelesen[feldindex[6*j+6]],10);
                      JTextField af3 = new JTextField(adn.titel,10);
                      JCheckBox rbn3 = new JCheckBox("",!adn.titel.equals(eingelesen[feldindex[6*j+6]]));
                      c.gridx = 1;  c.gridy = 5;             
                      gb.setConstraints(af3, c);
                      p1.add(af3);
                      c.gridx = 3;  c.gridy = 5;             
                      gb.setConstraints(rbn3, c);
                      p1.add(rbn3);
                      c.gridx = 2;  c.gridy = 5;             
                      gb.setConstraints(nf3, c);
                      p1.add(nf3);

                      // Anrede
                      JLabel l8 = new JLabel("Anrede: ");
                      c.gridx = 0;  c.gridy = 6; 
                      gb.setConstraints(l8, c);
                      p1.add(l8);
                      JTextField nf4 = new JTextField(eingelesen[feldindex[6*j+7]],10);
                      JTextField af4 = new JTextField(adn.anrede,10);
                      JCheckBox rbn4 = new JCheckBox("",!adn.anrede.equals(eingelesen[feldindex[6*j+7]]));
                      c.gridx = 1;  c.gridy = 6;             
                      gb.setConstraints(af4, c);
                      p1.add(af4);
                      c.gridx = 3;  c.gridy = 6;             
                      gb.setConstraints(rbn4, c);
                      p1.add(rbn4);
                      c.gridx = 2;  c.gridy = 6;             
                      gb.setConstraints(nf4, c);
                      p1.add(nf4);



                      // Only the checkbox states are read after this dialog closes. Each box
                      // starts checked where stored and imported values differ.
                      JOptionPane.showInternalMessageDialog(desk, p1,
                          "Aktualisierung Namensdatei", JOptionPane.QUESTION_MESSAGE);

                      // Änderungshistorie im Speicher

                      Vector changen = new Vector();
                      // Each change record is the import time, then the address index, then the
                      // names of the changed fields.
                      changen.add(heute.getTime());
                      changen.add(new Integer(adn.index));
                      boolean changeb = false;


                      // Änderungen übernehmen

                      if (rbn1.isSelected()) {
                        // The new value comes from the file row, not from the text fields in the
                        // dialog.
                        adn.name = eingelesen[feldindex[6*j+4]];
                        adr.dirty=true;
                        changeb=true;
                        changen.add("Name");
                      }
                      if (rbn2.isSelected()) {
                        adn.vorname = eingelesen[feldindex[6*j+5]];
                        adr.dirty=true;
                        changeb=true;
                        changen.add("Vorname");
                      }
                      if (rbn3.isSelected()) {
                        adn.titel = eingelesen[feldindex[6*j+6]];
                        adr.dirty=true;
                        changeb=true;
                        changen.add("Titel");
                      }
                      if (rbn4.isSelected()) {
                        adn.anrede = eingelesen[feldindex[6*j+7]];
                        adr.dirty=true;
                        changeb=true;
                        changen.add("Anrede");
                      }

                      // Änderungshistorie im Speicher ergänzen

                      if (changeb) {

                        // adr.change holds two parallel vectors: element 0 lists address indices
                        // and element 1 holds one list of changes per index.
                        Vector hv = (Vector)adr.change.elementAt(0);
                        Vector hv2 = (Vector)adr.change.elementAt(1);
                        int hi = hv.indexOf(new Integer(adn.index));

                        if (hi>=0) {
                          // Index existiert schon: Änderung anhängen
                          Vector hv3 = (Vector)hv2.elementAt(hi);
                          hv3.add(changen);
                        }
                        else {
                          // neuen Vector
                          hv.add(new Integer(adn.index));
                          Vector hh = new Vector();
                          hv2.add(hh);

                          hh.add(changen);
                        }

                      }

                    }
                  }
                  else {
                    // neue Adresse
                    System.out.println("Neu");

                    Adressenneu2 adn;
                    if (adr.namen.size()>0) {
                      // The new index is one above the last entry's index, or 1 for an empty file.
                      adn = new Adressenneu2((((Adressenneu2)adr.namen.lastElement()).index)+1);
                    }
                    else {
                      adn = new Adressenneu2(1);
                    }
                    adn.name = eingelesen[feldindex[6*j+4]].trim();
                    adn.vorname = eingelesen[feldindex[6*j+5]].trim();
                    adn.titel = eingelesen[feldindex[6*j+6]].trim();
                    adn.anrede = eingelesen[feldindex[6*j+7]].trim();
                    adn.mitgliedsnummer = eingelesen[feldindex[6*j+3]].trim();

                    // Both lists grow together to keep the positions in adr.mnummer and adr.namen
                    // aligned.
                    adr.namen.add(adn);
                    adr.mnummer.add(eingelesen[feldindex[6*j+3]].trim());

                    pindex[j] = adn.index;
                    adr.dirty = true;
                  }

                }
              }

              // Rows are placed only when names go to classes and the row has a non-empty Nr.
              // field.
              if (einmodus2 && feldindex[0]>=0
                  && eingelesen[feldindex[0]].trim().length()>0) {


                int klnr = aktKlasse;
                KlasseNeu3 kl;
                if (feldindex[38]>=0) {
                  System.out.println("Klasse:"+eingelesen[feldindex[38]]+":");
                  try {
                    klnr = Integer.parseInt(eingelesen[feldindex[38]].trim());
                  }
                  catch (NumberFormatException nfe) {
                    klnr = aktKlasse;
                  }
                  // A missing, non-numeric or out-of-range class number falls back to the current
                  // class. klasse is indexed from minKlasse.
                  if (klnr>0 && klnr<=turnier.maxKlasse) {
                    kl = (KlasseNeu3)klasse.elementAt(klnr-turnier.minKlasse);
                  }
                  else {
                    kl = aktklasse;
                    klnr = aktKlasse;
                  }
                }
                else {
                  kl = aktklasse;
                }
                System.out.println("Zu Klasse:"+klnr+" akt "+aktKlasse);

                // Rows of other classes are skipped; only the current class is filled.
                if (klnr==aktKlasse) {

                  int pnr = zeile;

                  // pnr ends as 0 when the row's DBV number already belongs to a kept entry; those
                  // rows are only counted. It ends as -1 when a free number is still needed or the
                  // Start-Nr. column is missing, and as >0 for the target slot. The DBV checks use
                  // player 1 and, except for Individual, player 2.
                  if (feldindex[1]>=0) {

                    // nicht einlesen, falls schon DBVNr bekannt

                    if (dbvnrv.indexOf(eingelesen[feldindex[3]].trim())<0 &&
                        (turnier.art.equals("Individual") ||
                        dbvnrv.indexOf(eingelesen[feldindex[9]].trim())<0) ) {


                      if (eingelesen[feldindex[1]].trim().length()>0) {


                        // A non-numeric Start-Nr. throws here and ends the whole import in the
                        // outer catch.
                        pnr = Integer.parseInt(eingelesen[feldindex[1]].trim());
                        // pnrv2 holds kept numbers, plus numbers already placed in pass 1. The
                        // second row with the same start number in pass 1 therefore gets a random
                        // free number. In pass 0 pnrv2 does not grow, so such rows are not
                        // separated there.
                        if (pnrv2.contains(new Integer(pnr))) {
                          // 2 mal vergeben
                          String pna = eingelesen[feldindex[2]];
                          if (turnier.art.equals("Individual")) {
                            pna = "Teilnehmer "+pna;
                          }
                          else {
                            pna = "Paar "+pna+" - "+eingelesen[feldindex[8]] ;
                          }
                          if (turnier.maxKlasse>1) {
                            JOptionPane.showInternalMessageDialog(desk,
                                "Klasse "+kl.bezeichnung+": Die Paarnummer "+pnr+
                                " wurde 2 mal vergeben!\nDem "+pna+
                                " wird eine freie Nummer zugewiesen.", 
                                "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
                          }
                          else {
                            JOptionPane.showInternalMessageDialog(desk,
                                "Die Paarnummer "+pnr+
                                " wurde 2 mal vergeben!\nDem "+pna+
                                " wird eine freie Nummer zugewiesen.", 
                                "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
                          }

                          //PairNr für dieses Paar suchen

                          int anzfrei = pnrv.size();
                          // Free numbers are drawn only in pass 1, after pass 0 has removed every
                          // explicit start number from pnrv. An empty pool leaves -1, and the row
                          // becomes a new unnumbered entry.
                          if (anzfrei>0 && durchlauf==1) {
                            pnr = ((Integer)pnrv.elementAt(zufall.nextInt(anzfrei))).intValue();
                          }
                          else {
                            pnr=-1;
                          }
                        }
                        if (durchlauf==1 && pnr>0) pnrv2.add(new Integer(pnr));
                      }
                      else {

                        // Neues Paar ohne NR
                        if (durchlauf==1) {
                          int anzfrei = pnrv.size();
                          if (anzfrei>0) {
                            pnr = ((Integer)pnrv.elementAt(zufall.nextInt(anzfrei))).intValue();
                          }
                          else {
                            pnr=-1;
                          }
                        }
                        else {
                          pnr = -1;
                        }

                      }
                    }
                    else {
                      pnr = 0;
                    }

                  }
                  else {
                    // keine Spalte Start-Nr.
                    pnr = -1;
                  }

                  if (pnr>0) {
                    //nachträgliches Einlesen

                    for (i=kl.namen.size();i<=(pnr/100);i++) {
                      Vector vh1 = new Vector();
                      vh1.add(new NameListeNeu2(2));
                      kl.namen.add(vh1);
                    }
                    // A pair number is split into group and slot: pnr/100 selects the vector in
                    // kl.namen and pnr%100 the entry inside it. For example, 215 lands in group 2,
                    // slot 15.
                    Vector vh = (Vector)kl.namen.elementAt(pnr/100);
                    for (i=vh.size();i<=(pnr%100);i++) {
                      vh.add(new NameListeNeu2(2));
                    }

                    NameListeNeu2 nl = (NameListeNeu2)vh.elementAt(pnr%100);

                    // Remarks are rebuilt from scratch because pass 1 writes the same slot again.
                    // Without this reset every remark and [BM] tag would appear twice.
                    nl.bemerkungen = "";

                    // Known DBV numbers take their name from the name file; otherwise the player
                    // is a guest named from the file columns.
                    for (j=0;j<nl.anzspieler;j++) {
                      if (feldindex[6*j+2]>0) {

                        // Suchen, ob schon vorhanden
                        int dbvnrindex = adr.mnummer.indexOf(eingelesen[feldindex[6*j+3]].trim());

                        if (eingelesen[feldindex[6*j+3]].trim().length()>0 && dbvnrindex>=0) {
                          Adressenneu2 adn = (Adressenneu2)adr.namen.elementAt(dbvnrindex);

                          //name mit Anrede

                          if (namueber>1) nl.spielername[j] = adn.anrede+" ";
                          else nl.spielername[j] = "";
                          nl.spielername[j] += adn.titel;

                          if (adn.titel.length()>0) nl.spielername[j] += " ";

                          if (  (namueber&1)==1 && adn.vorname.length()>0) {
                            nl.spielername[j] += adn.vorname + " " + adn.name;
                          }
                          else {
                            nl.spielername[j] += adn.name;
                          }

                          //  Sonderfall namueber 4: Vorname + NACHNAME
                          if (namueber==4) {
                            // namueber 4 replaces the whole composed name with "Vorname NACHNAME",
                            // dropping Anrede and Titel.
                            nl.spielername[j] = adn.vorname + " " + ((adn.name.toUpperCase()));
                          }

                          int testi = 0;
                          if (adn.cpsammler) testi = 1;
                          if (adn.aufstieg) testi |= 2;

                          pindex[j] = adn.index ;
                          // Packs address index, status and flags into one int as
                          // (index*10+status)*10+testi. testi bit 1 is cpsammler and bit 2 is
                          // aufstieg. For example, index 57, status 3 and both flags give
                          // (570+3)*10+3 = 5733. The digits only decode back while status stays
                          // below 10.
                          pindex[j] = (adn.index*10+adn.status)*10+testi;
                          nl.index[j] = pindex[j];

                          boolean bmkuerzel = false;

                          // str is the short name for the [BM] tag; nl.spielername keeps the full
                          // form.
                          String str = nl.spielername[j];
                          // Umlaute ändern?!
                          if (mer.BMdefault.umlaut) {
                            str = str.replaceAll("ä", "ae");
                            str = str.replaceAll("ü", "ue");
                            str = str.replaceAll("ö", "oe");
                            str = str.replaceAll("Ä", "Ae");
                            str = str.replaceAll("Ü", "Ue");
                            str = str.replaceAll("Ö", "Oe");
                            str = str.replaceAll("ß", "ss");
                          }

                          // Names over 18 characters are shortened to the first name's initial
                          // when first names are shown. For example, a 24-character "Vorname Name"
                          // becomes "V. Name". First names of one character are not shortened.
                          if (str.length()>18 && (namueber&1)==1 && adn.vorname.length()>1) {

                            //kuerzen

                            if (namueber>1) str = adn.anrede+" ";
                            else str = "";

                            str+=adn.titel;                            
                            // Leerzeichen nur einfügen, wenn Titel enthalten
                            if (adn.titel.length()>0) str+=" ";

                            str += adn.vorname.substring(0,1) + ". " + adn.name;
                            bmkuerzel = true;
                          }
                          else {
                            str = nl.spielername[j];
                          }

                          //  Sonderfall namueber 4: NACHNAME Vorname
                          if (namueber==4) {
                            // After the umlaut conversion the name is uppercased, so this mapping
                            // uses the uppercase forms.
                            str = adn.name;
                            // Umlaute ändern?!
                            if (mer.BMdefault.umlaut) {
                              str = str.replaceAll("ä", "ae");
                              str = str.replaceAll("ü", "ue");
                              str = str.replaceAll("ö", "oe");
                              str = str.replaceAll("Ä", "AE");
                              str = str.replaceAll("Ü", "UE");
                              str = str.replaceAll("Ö", "OE");
                              str = str.replaceAll("ß", "SS");
                            }

                            str = ((str.toUpperCase()))+" "+adn.vorname;
                          }
                          else if (adr.bmkurz && adn.extra.size()>1 &&
                                   ((String)adn.extra.elementAt(1)).length()>0) {
                            // A stored short name from the name file replaces the computed one
                            // when the file enables it.
                            str = ((String)adn.extra.elementAt(1));
                            bmkuerzel = true;
                          }

                          str = str.trim();
                          // Any umlaut still present forces a tag, so a converted name always
                          // reaches the remarks.
                          if (mer.BMdefault.umlaut && (str.contains("ä") ||
                              str.contains("ü") || str.contains("ö") ||
                              str.contains("Ä") || str.contains("Ü") ||
                              str.contains("Ö") || str.contains("ß") )) {
                            str = str.replaceAll("ä", "ae");
                            str = str.replaceAll("ü", "ue");
                            str = str.replaceAll("ö", "oe");
                            str = str.replaceAll("Ä", "Ae");
                            str = str.replaceAll("Ü", "Ue");
                            str = str.replaceAll("Ö", "Oe");
                            str = str.replaceAll("ß", "ss");
                            bmkuerzel = true;
                          }

                          if (bmkuerzel || str.length()>18 || namueber==4) {
                            // The tag holds at most 18 characters, for example "[BM2:" plus 18
                            // characters plus "]".
                            nl.bemerkungen = nl.bemerkungen + "[BM"+(j+1)+":"+str.substring(0,Math.min(18,str.length()))+"]";
                          }
                        }
                        else {
                          // Gast

                          nl.spielername[j] = eingelesen[feldindex[6*j+2]].trim();
                          String str = nl.spielername[j];
                          boolean bmkuerzel = false;

                          // The name is rebuilt from the single columns only if Name is filled and
                          // the other parts the format needs are present. These are Vorname when
                          // first names are shown, a Titel column or format 4, and Anrede when
                          // namueber > 1. Otherwise the Teilnehmer text stays.
                          if (feldindex[6*j+4]>0 && eingelesen[feldindex[6*j+4]].trim().length()>0 &&
                              ((feldindex[6*j+5]>0 && eingelesen[feldindex[6*j+5]].trim().length()>0) || ((namueber&1)==0) )  &&
                              (feldindex[6*j+6]>0 || namueber==4) &&
                              ((feldindex[6*j+7]>0 && eingelesen[feldindex[6*j+7]].trim().length()>0) || (namueber<2)) )  {

                            if (namueber>1) nl.spielername[j] = eingelesen[feldindex[6*j+7]].trim()+" ";
                            else nl.spielername[j] = "";

                            // Anrede, Titel, Vor- und Nachname zusammensetzen
                            if (namueber!=4) {
                              nl.spielername[j] += eingelesen[feldindex[6*j+6]].trim();
                              if (eingelesen[feldindex[6*j+6]].trim().length()>0) nl.spielername[j] += " ";
                            }
                            if (  (namueber&1)==1 && eingelesen[feldindex[6*j+5]].trim().length()>0) {
                              nl.spielername[j] += eingelesen[feldindex[6*j+5]].trim()+" "+eingelesen[feldindex[6*j+4]].trim();
                            }
                            else {
                              nl.spielername[j] += eingelesen[feldindex[6*j+4]].trim();
                            }

                            str = nl.spielername[j];


                            //kuerzen mit Vornameninitial

                            if ((namueber&1)==1) {

                              if (mer.BMdefault.umlaut && (str.contains("ä") ||
                                  str.contains("ü") || str.contains("ö") ||
                                  str.contains("Ä") || str.contains("Ü") ||
                                  str.contains("Ö") || str.contains("ß") )) {
                                str = str.replaceAll("ä", "ae");
                                str = str.replaceAll("ü", "ue");
                                str = str.replaceAll("ö", "oe");
                                str = str.replaceAll("Ä", "Ae");
                                str = str.replaceAll("Ü", "Ue");
                                str = str.replaceAll("Ö", "Oe");
                                str = str.replaceAll("ß", "ss");
                              }

                              if (str.length()>18) {

                                //kuerzen

                                if (namueber>1) str = eingelesen[feldindex[6*j+7]].trim()+" ";
                                else str = "";
                                if (namueber!=4) {
                                  str += eingelesen[feldindex[6*j+6]].trim();
                                  // Leerzeichen nur einfügen, wenn Titel enthalten
                                  if (eingelesen[feldindex[6*j+6]].trim().length()>0) str+= " ";
                                }

                                if (eingelesen[feldindex[6*j+5]].trim().length()>1) {
                                  str += eingelesen[feldindex[6*j+5]].trim().substring(0, 1) + ". "+eingelesen[feldindex[6*j+4]].trim();
                                }
                                else {
                                  str += eingelesen[feldindex[6*j+4]].trim();
                                } 

                                bmkuerzel = true;
                              }
                              else {
                                str = nl.spielername[j];
                              }

                            }

                            //  Sonderfall namueber 4: Vorname + NACHNAME
                            if (namueber==4) {
                              nl.spielername[j] =  eingelesen[feldindex[6*j+5]].trim()+" "+eingelesen[feldindex[6*j+4]].trim().toUpperCase();
                              str = eingelesen[feldindex[6*j+4]].trim();
                              if (mer.BMdefault.umlaut && (str.contains("ä") ||
                                  str.contains("ü") || str.contains("ö") ||
                                  str.contains("Ä") || str.contains("Ü") ||
                                  str.contains("Ö") || str.contains("ß") )) {
                                str = str.replaceAll("ä", "ae");
                                str = str.replaceAll("ü", "ue");
                                str = str.replaceAll("ö", "oe");
                                str = str.replaceAll("Ä", "Ae");
                                str = str.replaceAll("Ü", "Ue");
                                str = str.replaceAll("Ö", "Oe");
                                str = str.replaceAll("ß", "ss");
                              }

                              str =  str.toUpperCase()+" "+eingelesen[feldindex[6*j+5]].trim();
                            }

                          }   

                          // Guests carry index 0, so they are not linked to any address.
                          pindex[j] = 0;
                          nl.index[j] = pindex[j];

                          if (mer.BMdefault.umlaut && (str.contains("ä") ||
                              str.contains("ü") || str.contains("ö") ||
                              str.contains("Ä") || str.contains("Ü") ||
                              str.contains("Ö") || str.contains("ß") )) {
                            str = str.replaceAll("ä", "ae");
                            str = str.replaceAll("ü", "ue");
                            str = str.replaceAll("ö", "oe");
                            str = str.replaceAll("Ä", "Ae");
                            str = str.replaceAll("Ü", "Ue");
                            str = str.replaceAll("Ö", "Oe");
                            str = str.replaceAll("ß", "ss");
                            bmkuerzel = true;
                          }




                          if ((bmkuerzel || str.length()>18)||namueber==4) {
                            nl.bemerkungen = nl.bemerkungen + "[BM"+(j+1)+":"+str.substring(0,Math.min(18,str.length()))+"]";
                          } 

                        }

                        nl.dbvnr[j] = eingelesen[feldindex[6*j+3]].trim();
                        // DBV numbers are collected only in pass 1; otherwise rows written in both
                        // passes would be added twice.
                        if (!nl.dbvnr[j].isEmpty() && aktKlasse>0 && durchlauf==1) 
                          try {Integer dbvnrh = Integer.parseInt(nl.dbvnr[j]);
                            if (dbvnrh>0) dbvnrliste.add(dbvnrh);
                          } catch (Exception x) {}
                        // Counts names placed into numbered slots, once per row via pass 1.
                        if (durchlauf==1 && nl.spielername[j].length()>0) anzspein++;
                      }
                    }

                    nl.nummer = pnr;
                    if (feldindex[39]>0 && eingelesen[feldindex[39]].trim().length()>0)  {
                      // Remarks that already contain "[" are appended as they are; others are
                      // wrapped in brackets.
                      if (eingelesen[feldindex[39]].trim().indexOf("[")>=0) {
                        nl.bemerkungen = 
                          nl.bemerkungen + eingelesen[feldindex[39]].trim();
                      }
                      else {
                        nl.bemerkungen = 
                          nl.bemerkungen + "[" + eingelesen[feldindex[39]].trim() + "]";
                      }
                    }
                    if (feldindex[40]>0 && eingelesen[feldindex[40]].trim().length()>0) {
                      if (eingelesen[feldindex[40]].trim().indexOf("[")>=0) {
                        nl.bemerkungen = 
                          nl.bemerkungen + eingelesen[feldindex[40]].trim();
                      }
                      else {
                        nl.bemerkungen = 
                          nl.bemerkungen + "[" + eingelesen[feldindex[40]].trim() + "]";
                      }                    
                    }
                    
                    // Power values are stored as a [P:...] tag.
                    if (feldindex[41]>0 && eingelesen[feldindex[41]].trim().length()>0) {
                        nl.bemerkungen = 
                          nl.bemerkungen + "[P:" + eingelesen[feldindex[41]].trim() + "]";
                    }

                    // The Integer object makes this Vector.remove(Object), which drops the number
                    // from the free pool. An int would remove by position instead.
                    pnrv.remove(new Integer(pnr));

                  }   // pnr > 0

                  else if (pnr<0 && durchlauf==1) {

                    //ohne Zuordnung

                    NameListeNeu2 nl = new NameListeNeu2(2);

                    if (turnier.art.equals("Individual")) {
                      // Individual entries hold one player; the loop then reads only the first
                      // player's columns.
                      nl.anzspieler=1;
                    }
                    int anznh = 0;
                    nl.bemerkungen = "";


                    for (j=0;j<nl.anzspieler;j++) {
                      if (feldindex[6*j+2]>0) {

                        // Suchen, ob schon vorhanden
                        int dbvnrindex = adr.mnummer.indexOf(eingelesen[feldindex[6*j+3]].trim());

                        nl.dbvnr[j] = eingelesen[feldindex[6*j+3]];
                        if (!nl.dbvnr[j].isEmpty() && aktKlasse>0) 
                          try {Integer dbvnrh = Integer.parseInt(nl.dbvnr[j]);
                            if (dbvnrh>0) dbvnrliste.add(dbvnrh);
                          } catch (Exception x) {}

                        if (eingelesen[feldindex[6*j+3]].trim().length()>0 && dbvnrindex>=0) {
                          Adressenneu2 adn = (Adressenneu2)adr.namen.elementAt(dbvnrindex);

                          //name mit Anrede

                          if (namueber>1) nl.spielername[j] = adn.anrede+" ";
                          else nl.spielername[j] = "";
                          nl.spielername[j] += adn.titel;
                          if (adn.titel.length()>0) nl.spielername[j] += " ";

                          if (  (namueber&1)==1 && adn.vorname.length()>0) {
                            nl.spielername[j] += adn.vorname + " " + adn.name;
                          }
                          else {
                            nl.spielername[j] += adn.name;
                          }

                          //  Sonderfall namueber 4: Vorname + NACHNAME
                          if (namueber==4) {
                            nl.spielername[j] = adn.vorname + " " + ((adn.name.toUpperCase()));
                          }

                          int testi = 0;
                          if (adn.cpsammler) testi = 1;
                          if (adn.aufstieg) testi |= 2;

                          pindex[j] = adn.index ;
                          pindex[j] = (adn.index*10+adn.status)*10+testi;
                          nl.index[j] = pindex[j];

                          boolean bmkuerzel = false;

                          String str = nl.spielername[j];
                          // Umlaute ändern?!
                          if (mer.BMdefault.umlaut) {
                            str = str.replaceAll("ä", "ae");
                            str = str.replaceAll("ü", "ue");
                            str = str.replaceAll("ö", "oe");
                            str = str.replaceAll("Ä", "Ae");
                            str = str.replaceAll("Ü", "Ue");
                            str = str.replaceAll("Ö", "Oe");
                            str = str.replaceAll("ß", "ss");
                          }

                          if (str.length()>18 && (namueber&1)==1 && adn.vorname.length()>1) {

                            //kuerzen

                            if (namueber>1) str = adn.anrede+" ";
                            else str = "";

                            str+=adn.titel;
                            if (adn.titel.length()>0)str+=" ";

                            str += adn.vorname.substring(0,1) + ". " + adn.name;
                            bmkuerzel = true;
                          }
                          else {
                            str = nl.spielername[j];
                          }

                          //  Sonderfall namueber 4: NACHNAME Vorname
                          if (namueber==4) {
                            str = adn.name;
                            // Umlaute ändern?!
                            if (mer.BMdefault.umlaut) {
                              str = str.replaceAll("ä", "ae");
                              str = str.replaceAll("ü", "ue");
                              str = str.replaceAll("ö", "oe");
                              str = str.replaceAll("Ä", "AE");
                              str = str.replaceAll("Ü", "UE");
                              str = str.replaceAll("Ö", "OE");
                              str = str.replaceAll("ß", "SS");
                            }

                            str = ((str.toUpperCase()))+" "+adn.vorname;
                          }
                          else if (adr.bmkurz && adn.extra.size()>1 &&
                                   ((String)adn.extra.elementAt(1)).length()>0) {
                            str = ((String)adn.extra.elementAt(1));
                            bmkuerzel = true;
                          }

                          str = str.trim();
                          if (mer.BMdefault.umlaut && (str.contains("ä") ||
                              str.contains("ü") || str.contains("ö") ||
                              str.contains("Ä") || str.contains("Ü") ||
                              str.contains("Ö") || str.contains("ß") )) {
                            str = str.replaceAll("ä", "ae");
                            str = str.replaceAll("ü", "ue");
                            str = str.replaceAll("ö", "oe");
                            str = str.replaceAll("Ä", "Ae");
                            str = str.replaceAll("Ü", "Ue");
                            str = str.replaceAll("Ö", "Oe");
                            str = str.replaceAll("ß", "ss");
                            bmkuerzel = true;
                          }
                          if (bmkuerzel || str.length()>18 || namueber==4) {
                            nl.bemerkungen = nl.bemerkungen + "[BM"+(j+1)+":"+str.substring(0,Math.min(18,str.length()))+"]";
                          }
                          anznh++;
                        }
                        else {
                          // Gast
                          nl.spielername[j] = eingelesen[feldindex[6*j+2]].trim();
                          String str = nl.spielername[j];
                          boolean bmkuerzel = false;

                          if (feldindex[6*j+4]>0 && eingelesen[feldindex[6*j+4]].trim().length()>0 &&
                              ((feldindex[6*j+5]>0 && eingelesen[feldindex[6*j+5]].trim().length()>0) || ((namueber&1)==0) )     &&
                              (feldindex[6*j+6]>0 || namueber==4) && 
                              ((feldindex[6*j+7]>0 && eingelesen[feldindex[6*j+7]].trim().length()>0) || (namueber<2)) )  {

                            if (namueber>1) nl.spielername[j] = eingelesen[feldindex[6*j+7]].trim()+" ";
                            else nl.spielername[j] = "";

                            // Anrede, Titel, Vor- und Nachname zusammensetzen
                            if (namueber!=4) {
                              nl.spielername[j] += eingelesen[feldindex[6*j+6]].trim();
                              if (eingelesen[feldindex[6*j+6]].trim().length()>0) nl.spielername[j] += " ";
                            }
                            if ( (namueber&1)==1 && eingelesen[feldindex[6*j+5]].trim().length()>0) {
                              nl.spielername[j] += eingelesen[feldindex[6*j+5]].trim()+" "+eingelesen[feldindex[6*j+4]].trim();
                            }
                            else {
                              nl.spielername[j] += eingelesen[feldindex[6*j+4]].trim();
                            }

                            str = nl.spielername[j];


                            //kuerzen mit Vornameninitial

                            if ((namueber&1)==1) {


                              if (mer.BMdefault.umlaut && (str.contains("ä") ||
                                  str.contains("ü") || str.contains("ö") ||
                                  str.contains("Ä") || str.contains("Ü") ||
                                  str.contains("Ö") || str.contains("ß") )) {
                                str = str.replaceAll("ä", "ae");
                                str = str.replaceAll("ü", "ue");
                                str = str.replaceAll("ö", "oe");
                                str = str.replaceAll("Ä", "Ae");
                                str = str.replaceAll("Ü", "Ue");
                                str = str.replaceAll("Ö", "Oe");
                                str = str.replaceAll("ß", "ss");
                              }

                              if (str.length()>18) {
                                if (namueber>1) str = eingelesen[feldindex[6*j+7]].trim()+" ";
                                else str = "";
                                if (namueber!=4) {
                                  str += eingelesen[feldindex[6*j+6]].trim();
                                  if (eingelesen[feldindex[6*j+6]].trim().length()>0)str+=" ";
                                }

                                if (eingelesen[feldindex[6*j+5]].trim().length()>1) {
                                  str += eingelesen[feldindex[6*j+5]].trim().substring(0, 1) + ". "+eingelesen[feldindex[6*j+4]].trim();
                                }
                                else {
                                  str += eingelesen[feldindex[6*j+4]].trim();
                                } 
                                bmkuerzel = true;
                              }
                              else {
                                str = nl.spielername[j];
                              }

                            }
                            //  Sonderfall namueber 4: Vorname + NACHNAME
                            if (namueber==4) {
                              nl.spielername[j] = eingelesen[feldindex[6*j+5]].trim()+" "+eingelesen[feldindex[6*j+4]].trim().toUpperCase();
                              str = eingelesen[feldindex[6*j+4]].trim();
                              if (mer.BMdefault.umlaut && (str.contains("ä") ||
                                  str.contains("ü") || str.contains("ö") ||
                                  str.contains("Ä") || str.contains("Ü") ||
                                  str.contains("Ö") || str.contains("ß") )) {
                                str = str.replaceAll("ä", "ae");
                                str = str.replaceAll("ü", "ue");
                                str = str.replaceAll("ö", "oe");
                                str = str.replaceAll("Ä", "Ae");
                                str = str.replaceAll("Ü", "Ue");
                                str = str.replaceAll("Ö", "Oe");
                                str = str.replaceAll("ß", "ss");
                              }

                              str =  str.toUpperCase()+" "+eingelesen[feldindex[6*j+5]].trim();
                            }
                          } 

                          nl.index[j] = 0;

                          if (mer.BMdefault.umlaut && (str.contains("ä") ||
                              str.contains("ü") || str.contains("ö") ||
                              str.contains("Ä") || str.contains("Ü") ||
                              str.contains("Ö") || str.contains("ß") )) {
                            str = str.replaceAll("ä", "ae");
                            str = str.replaceAll("ü", "ue");
                            str = str.replaceAll("ö", "oe");
                            str = str.replaceAll("Ä", "Ae");
                            str = str.replaceAll("Ü", "Ue");
                            str = str.replaceAll("Ö", "Oe");
                            str = str.replaceAll("ß", "ss");
                            bmkuerzel = true;
                          }

                          if ((bmkuerzel || str.length()>18)||namueber==4) {
                            nl.bemerkungen = nl.bemerkungen + "[BM"+(j+1)+":"+str.substring(0,Math.min(18,str.length()))+"]";
                          }                        
                          if (eingelesen[feldindex[6*j+2]].trim().length()>0) {
                            anznh++;
                          }
                        }
                      }
                    }

                    // The number is the position this entry will take in vhzu, counted from 1
                    // behind the placeholder. An entry not added below leaves the next one the
                    // same number, so there are no gaps.
                    nl.nummer = vhzu.size();

                    if (feldindex[39]>0 && eingelesen[feldindex[39]].trim().length()>0)  {
                      if (eingelesen[feldindex[39]].trim().indexOf("[")>=0) {
                        nl.bemerkungen = 
                          nl.bemerkungen + eingelesen[feldindex[39]].trim();
                      }
                      else {
                        nl.bemerkungen = 
                          nl.bemerkungen + "[" + eingelesen[feldindex[39]].trim() + "]";
                      }
                    }
                    if (feldindex[40]>0 && eingelesen[feldindex[40]].trim().length()>0)  {
                      if (eingelesen[feldindex[40]].trim().indexOf("[")>=0) {
                        nl.bemerkungen = 
                          nl.bemerkungen + eingelesen[feldindex[40]].trim();
                      }
                      else {
                        nl.bemerkungen = 
                          nl.bemerkungen + "[" + eingelesen[feldindex[40]].trim() + "]";
                      }
                    }
                    if (feldindex[41]>0 && eingelesen[feldindex[41]].trim().length()>0) {
                        nl.bemerkungen = 
                          nl.bemerkungen + "[P:" + eingelesen[feldindex[41]].trim() + "]";
                    }                    
                    // Entries without any name are dropped; this keeps the numbering from 1160
                    // gapless.
                    if (anznh>0) {
                      vhzu.add(nl);
                    }
                  }
                  else if (pnr==0 && durchlauf==1) {
                    // Durch DBV-Nr bekannt
                    dbvdoppelt.add(eingelesen[feldindex[3]]);

                  }

                }
              }
            }
          } while (instr!=null);

          // Each pass opens its own reader, so this close runs once per pass.
          in.close();

        }

        // The summary, the new group and the backup all refer to the current class only.
        KlasseNeu3 klhelp = (KlasseNeu3)klasse.elementAt(aktKlasse-turnier.minKlasse);

        String dop = "";
        if (dbvdoppelt.size()>0) {
          dop = "\nEs wurden "+dbvdoppelt.size()+
              "Paare ignoriert, da mindestens ein Name schon vorhanden war";
        }

        // Size 1 means only the placeholder, so no new group is added.
        if (vhzu.size()>1) {
          // The collected unnumbered entries become a new group after the existing ones. With 3
          // groups, grup is 300 and the entries get 301, 302 and so on, matching the pnr/100
          // split.
          int grup = klhelp.namen.size()*100;
          for (j=1;j<vhzu.size();j++) {      
            NameListeNeu2 nlh = (NameListeNeu2)vhzu.elementAt(j); 
            nlh.nummer = nlh.nummer+grup;
          }
          klhelp.namen.add(vhzu);
          if (turnier.maxKlasse>1) {
            JOptionPane.showInternalMessageDialog(desk, 
                "Klasse "+klhelp.bezeichnung+
                ": Es wurden "+anzspein+
                " Namen zu bestehenden Paarnummern zugeordnet \nund "+
                (vhzu.size()-1)+
                " neue Namensfelder mit Paarnummern ab "+(grup+1)+" eingefügt."+dop,
                "Merlin - Info", JOptionPane.INFORMATION_MESSAGE);
          }
          else {
            JOptionPane.showInternalMessageDialog(desk, 
                "Es wurden "+anzspein+
                " Namen zu bestehenden Paarnummern zugeordnet \nund "+
                (vhzu.size()-1)+
                " neue Namensfelder mit Paarnummern ab "+(grup+1)+" eingefügt."+dop,
                "Merlin - Info", JOptionPane.INFORMATION_MESSAGE);
          }

        }
        else {
          if (turnier.maxKlasse>1) {
            JOptionPane.showInternalMessageDialog(desk, 
                "Klasse "+klhelp.bezeichnung+
                ": Es wurden "+anzspein+
                " Namen eingelesen und zugeordnet."+dop,
                "Merlin - Info", JOptionPane.INFORMATION_MESSAGE);
          }
          else {
            JOptionPane.showInternalMessageDialog(desk, 
                "Es wurden "+anzspein+
                " Namen eingelesen und zugeordnet."+dop,
                "Merlin - Info", JOptionPane.INFORMATION_MESSAGE);
          }
        }

        // Backup mit den eingelesenen Namen

        int indexl = 0;

        try {

          String datname = new File(dateiname).getName();
          // For example, data file "t1.dat" in class 2 gives "save/t1_dat_k2_namen.save".
          datname = datname.replace('.', '_');
          // The backup is appended, so every import adds its list to the same file.
          DataOutputStream saveout = new DataOutputStream
              (new FileOutputStream
                (new File("save/"+datname+"_k"+aktKlasse+"_namen.save"),true));

          for(int i1=0;i1<klhelp.namen.size();i1++) {
            Vector hv = (Vector)klhelp.namen.elementAt(i1);

            for(int j1=0;j1<hv.size();j1++) {
              NameListeNeu2 nl = (NameListeNeu2)hv.elementAt(j1);

              if (nl.nummer>0 && (nl.spielername[0].length()>0 ||
                  nl.spielername[1].length()>0)) {
                indexl++;
                // One line per named entry: number, then name, DBV number and index for each
                // player, then ehepaar, remarks and bonus. writeBytes keeps only the low byte of
                // each char.
                saveout.writeBytes(nl.nummer+";"+nl.spielername[0]+";"+nl.dbvnr[0]+";"+nl.index[0]+";");
                saveout.writeBytes(nl.spielername[1]+";"+nl.dbvnr[1]+";"+nl.index[1]+";"+nl.ehepaar+";"+nl.bemerkungen+";"+nl.bonus+lf);
              }
            }
          }
          saveout.close();
        }
        catch(IOException e) {
        }

        //Abspeichern der Namensdatei
        if (adr.dirty) adr.speicheradressen();

        // Every class from minKlasse to maxKlasse is marked changed, so dirty needs room up to
        // maxKlasse.
        for (i=turnier.minKlasse;i<=turnier.maxKlasse;i++) {
          dirty[i]=true;
        }



      } catch (Exception e) {e.getStackTrace();}
    }

  }

}
