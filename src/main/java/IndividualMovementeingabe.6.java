import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Vector;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

/**
 * Builds the run cards for individual movements of a durchgang and can read Howell data from
 * ini/ind.move.
 */
class IndividualMovementeingabe extends JInternalFrame  {
   
   PaarDurchgangNeu5 durchgang;
   boolean loadok = false;
   boolean howload;                         // es wird eine Howelldaten-Datei eingelesen

   Vector howdaten;
   Vector tische = new Vector();
   
   // Die Daten einer Howelldatei einlesen
   
   private void ladehowdaten() {
      try {
         FileInputStream filein = new FileInputStream("ini/ind.move");
      
         ObjectInputStream in = new ObjectInputStream(filein);
         
         // The leading int is read only to advance the stream, and its value is not used.
         in.readInt();
         
         howdaten = (Vector)in.readObject();
         in.close();
      }
      catch (IOException eo) {
         JOptionPane.showMessageDialog(null,eo.getMessage(),"Fehler beim Howelldaten einlesen",JOptionPane.ERROR_MESSAGE);
      }
      catch (ClassNotFoundException cf) {
           JOptionPane.showMessageDialog(null,cf.getMessage(),"Fehler beim Howelldaten einlesen",JOptionPane.ERROR_MESSAGE);
      }
      
      // Both flags are set whether or not the read succeeded. After an error, howdaten keeps its
      // previous value, which is null on the first call.
      howload = false;
      loadok = true;
   }
   
   /**
    * Es werden die Laufkartendaten für alle Tische und Richtungen ermittelt und in durchgang.laufkarten
    * abgespeichert
    */
   public void setlaufkarten() {

      // The cards are rebuilt from scratch on every call. Nothing from an earlier run is kept.
      durchgang.laufkarten.clear();
      
      // Board numbers printed on the cards start one above durchgang.minboard.
      int firstbnr = durchgang.minboard+1;
      int boardsaetze = 1;
      
      int anzrd = 0;
      // Hauptschleife über alle Movements des Durchgangs
      for (int l = 0; l < durchgang.tische.size(); l++) {
         
         // durchgang.tische and durchgang.movements run in parallel, so entry l of each belongs to
         // the same movement. Each table entry holds Tischdaten at [0], the round Vector at [1]
         // and the movement name at [2].
         Vector tische = (Vector)durchgang.tische.elementAt(l);
         
         IndividualMovegrunddaten moved = (IndividualMovegrunddaten)durchgang.movements.elementAt(l);
         
         int maxboards = moved.boards;
         // A positive maxboards overrides moved.boards as the block size per board set.
         if (moved.maxboards > 0) maxboards = moved.maxboards;
         
         // Stride between the boards of one set in the numbering used without Howell data.
         boardsaetze = moved.ersetze[9];
         
         // Schleife über alle Tische, um die Laufkartendaten dort festzustellen
         for (int i = 0; i < tische.size(); i++) {

            Object [] dat = (Object[])tische.elementAt(i);
            
            Vector tisch = (Vector)dat[1];
            // Tracks the largest round count over all tables of all movements. It is stored as
            // durchgang.anzrundenmax at the end.
            if (tisch.size() > anzrd) anzrd = tisch.size();
            
            Tischdaten tdat2 = (Tischdaten)dat[0];
            
            for (int j = 0; j < tisch.size(); j++) {
               Tischbelegung3 tdat = (Tischbelegung3)tisch.elementAt(j);
               // Writes the board count back into the round data, so every call changes the table
               // assignments it reads.
               tdat.anzboards = maxboards;
               Vector v;
               Object [] ob;                 
               
               // Nord
               
               int h = Math.abs(tdat.nord);
               
               // A player number h is split into h/100, which picks the entry of
               // durchgang.laufkarten, and h%100, which picks the slot inside it. So 205 lands in
               // laufkarten[2], slot 5. Any missing entries up to that index are created empty
               // first.
               for (int k = durchgang.laufkarten.size(); k <= h/100; k++) {                    
                  v = new Vector();
                  durchgang.laufkarten.add(v);                 
               }
               v = (Vector)durchgang.laufkarten.elementAt(h/100);
               
               Vector vv;
               // Headers stored with only four fields are widened to five so that ob[4] can be
               // written below. This runs only for the group reached by the North player number.
               for (int k = 0; k < v.size(); k++) {
                  vv = (Vector)v.elementAt(k);
                  if (((Object [])vv.elementAt(0)).length == 4) {
                     Object [] obalt = (Object [])vv.elementAt(0);
                     ob = new Object[5];
                     ob[0] = obalt[0];
                     ob[1] = obalt[1];
                     ob[2] = obalt[2];
                     ob[3] = obalt[3];
                     ob[4] = "";
                     vv.setElementAt(ob,0);
                  }
               }                 
               // Pads the group with placeholder cards up to slot h%100. Each card is a Vector
               // whose element 0 is a five-field header (number, players, rounds, movement name,
               // swap note) and whose elements 1..n hold one Laufkarteanschrift per round.
               for (int k = v.size(); k <= h % 100; k++) {                    
                  vv = new Vector();
                  ob = new Object[5];
                  ob[0] = new Integer(0);
                  ob[1] = "";
                  ob[2] = "";
                  ob[3] = "";
                  ob[4] = "";
                  vv.add(ob);
                  v.add(vv);
               }

               
               // Only a positive player number gets its card filled in. A negative number still
               // reserves its slot through Math.abs but leaves header and rounds untouched.
               if (tdat.nord > 0) {                 
                  vv = (Vector)v.elementAt(h%100);
                  ob = (Object[])vv.elementAt(0);                              
                  
                  ob[0] = new Integer(tdat.nord); 
                  ob[1] = ""+moved.anzpaare + " Spieler";                
                  ob[2] = ""+tisch.size() + " Runden";
                  // The first movement that writes this player stores its name. If a later
                  // movement writes a different name, the entry becomes "Sondermovement".
                  if (ob[3].equals("")) ob[3] = (String)dat[2];
                  else if (!ob[3].equals((String)dat[2]))
                     ob[3] = "Sondermovement";
                  ob[4] = "";
                  // Seat-swap notes exist only when dat has more than four fields. dat[3] and
                  // dat[4] are board counts, and 0 means no swap.
                  if (dat.length > 4) {
                     if (((Integer)dat[3]).intValue() > 0) {
                        ob[4] = "Süd und West tauschen nach "+dat[3]+" Boards die Plätze";
                     }
                     if (((Integer)dat[4]).intValue() > 0) {
                        ob[4] = (String)ob[4] + "\nSüd und Ost tauschen nach "+dat[4]+" Boards die Plätze";
                     }
                  }                  
                                   
                  // Grows the card to one header plus tisch.size() round entries, so round j is
                  // always found at index j+1.
                  for (int k = vv.size(); k <= tisch.size(); k++) {
                     Laufkarteanschrift lkn = new Laufkarteanschrift();
                     vv.add(lkn); 
                  }                  
                  
                  // Round j of table i. Table numbers on the card are 1-based and turn negative
                  // below when boardsatz is negative.
                  Laufkarteanschrift lk = (Laufkarteanschrift)vv.elementAt(j+1);                  
                  lk.tischnr = i+1;
                  lk.tischfarbe = tdat2.tischfarbe;
                  lk.richtung = "Nord";
                  // The partner is the opposite seat, and gegner1 and gegner2 are the two side
                  // seats. Each direction block below rotates this same mapping.
                  lk.partner = tdat.sued;
                  lk.gegner2 = tdat.ost;
                  lk.gegner1 = tdat.west;
                  
                  if (moved.ersetzeflag[9]) {
                     // howelldaten
                     if (tdat.boardsatz < 0) {
                        lk.tischnr *= -1;
                        // Howell numbering: set s covers a block of maxboards boards starting at
                        // s*maxboards+firstbnr. With maxboards 3 and minboard 0, set 2 gives
                        // "7..9" when the table plays three boards. A boardsatz of -3 also means
                        // set 2, and it makes the table number negative.
                        if (tdat2.anzboards > 1) lk.boards = ""+((tdat.boardsatz*-1-1)*maxboards+firstbnr)+".."+((tdat.boardsatz*-1-1)*maxboards+tdat2.anzboards+firstbnr-1);
                        else lk.boards = ""+((tdat.boardsatz*-1-1)*maxboards+firstbnr);
                     }
                     else {
                        if (tdat2.anzboards > 1) lk.boards = ""+(tdat.boardsatz*maxboards+firstbnr)+".."+(tdat.boardsatz*maxboards+tdat2.anzboards+firstbnr-1);                           
                        else lk.boards = ""+(tdat.boardsatz*maxboards+firstbnr);
                     }
                     if (tdat.zusatz > 0)
                        lk.boards = lk.boards + " + "+tdat.zusatz;                        
                  }
                  else {
                     if (tdat.boardsatz < 0) {
                        lk.tischnr *= -1;
                        // Without Howell data, the first board is boardsatz+firstbnr and each
                        // further board lies boardsaetze higher. With boardsatz 2, firstbnr 1,
                        // boardsaetze 9 and three boards this gives "3, 12, 21". A boardsatz of -3
                        // starts from index 2 the same way and negates the table number.
                        lk.boards = ""+(tdat.boardsatz*-1-1+firstbnr);                                     
                        for (int ii = 1; ii < tdat2.anzboards; ii++)
                           lk.boards=lk.boards+", "+(tdat.boardsatz*-1-1+boardsaetze*ii+firstbnr); 
                     }
                     else {
                        lk.boards = ""+(tdat.boardsatz+firstbnr);                                       
                        for (int ii = 1; ii < tdat2.anzboards; ii++)
                           lk.boards=lk.boards+", "+(tdat.boardsatz+boardsaetze*ii+firstbnr);                                      
                     }
                  }
 
                  lk.austausch.clear();                  
                  // Collects the other tables (1-based) that play the same board set in round j.
                  // Every table of the movement must have at least j+1 rounds, or elementAt(j)
                  // throws.
                  for (int k = 0; k < tische.size(); k++) {
                     if (k != i) {
                        Object [] helpdat = (Object[])tische.elementAt(k);
                        Vector helptisch = (Vector)helpdat[1];
                        if (tdat.boardsatz == ((Tischbelegung3)helptisch.elementAt(j)).boardsatz) 
                           lk.austausch.add(new Integer(k+1));                           
                     }
                  }                  

               }
               
               // Ost
               
               h = Math.abs(tdat.ost);
               
               for (int k = durchgang.laufkarten.size(); k <= h/100; k++) {                    
                  Vector v2 = new Vector();
                  durchgang.laufkarten.add(v2);                 
               }
               Vector v2 = (Vector)durchgang.laufkarten.elementAt(h/100);
               for (int k = v2.size(); k <= h % 100; k++) {                    
                  vv = new Vector();
                  ob = new Object[5];
                  ob[0] = new Integer(0);
                  ob[1] = "";
                  ob[2] = "";
                  ob[3] = "";                  
                  ob[4] = "";
                  vv.add(ob);
                  v2.add(vv);
               }

               
               if (tdat.ost > 0) {                 
                  Vector vv2 = (Vector)v2.elementAt(tdat.ost%100);
                  ob = (Object[])vv2.elementAt(0);                              
                  
                  ob[0] = new Integer(tdat.ost); 
                  ob[1] = ""+moved.anzpaare + " Spieler";            
                  ob[2] = ""+tisch.size() + " Runden";
                  if (ob[3].equals("")) ob[3] = (String)dat[2];
                  else if (!ob[3].equals((String)dat[2]))
                     ob[3] = "Sondermovement";
                  if (dat.length > 4) {
                     if (((Integer)dat[3]).intValue() > 0) {
                        ob[4] = "Süd und West tauschen nach "+dat[3]+" Boards die Plätze";
                     }
                     if (((Integer)dat[4]).intValue() > 0) {
                        ob[4] = (String)ob[4] + "\nnach "+dat[4]+" Boards den Platz mit Süd tauschen.";
                     }
                  }                  

                  
                  for (int k = vv2.size(); k <= tisch.size(); k++) {
                     Laufkarteanschrift lkn = new Laufkarteanschrift();
                     vv2.add(lkn); 
                  }                  
                  
                  Laufkarteanschrift lk = (Laufkarteanschrift)vv2.elementAt(j+1);                  
                  lk.tischnr = i+1;
                  lk.richtung = "Ost";
                  lk.tischfarbe = tdat2.tischfarbe;
                  lk.partner = tdat.west;
                  lk.gegner2 = tdat.sued;
                  lk.gegner1 = tdat.nord;
                  
                  
                  if (moved.ersetzeflag[9]) {
                     // howelldaten
                     if (tdat.boardsatz < 0) {
                        lk.tischnr *= -1;
                        if (tdat2.anzboards > 1) lk.boards = ""+((tdat.boardsatz*-1-1)*maxboards+firstbnr)+".."+((tdat.boardsatz*-1-1)*maxboards+tdat2.anzboards+firstbnr-1);
                        else lk.boards = ""+((tdat.boardsatz*-1-1)*maxboards+firstbnr);
                     }
                     else {
                        if (tdat2.anzboards > 1) lk.boards = ""+(tdat.boardsatz*maxboards+firstbnr)+".."+(tdat.boardsatz*maxboards+tdat2.anzboards+firstbnr-1);                           
                        else lk.boards = ""+(tdat.boardsatz*maxboards+firstbnr);
                     }
                     if (tdat.zusatz > 0)
                        lk.boards = lk.boards + " + "+tdat.zusatz;                        
                  }
                  else {
                     if (tdat.boardsatz < 0) {
                        lk.tischnr *= -1;
                        lk.boards = ""+(tdat.boardsatz*-1-1+firstbnr);                                     
                        for (int ii = 1; ii < tdat2.anzboards; ii++)
                           lk.boards=lk.boards+", "+(tdat.boardsatz*-1-1+boardsaetze*ii+firstbnr); 
                     }
                     else {
                        lk.boards = ""+(tdat.boardsatz+firstbnr);                                         
                        for (int ii = 1; ii < tdat2.anzboards; ii++)
                           lk.boards=lk.boards+", "+(tdat.boardsatz+boardsaetze*ii+firstbnr);                                         
                     }
                  }

                  lk.austausch.clear();
                  for (int k = 0; k < tische.size(); k++) {
                     if (k != i) {
                        Object [] helpdat = (Object[])tische.elementAt(k);
                        Vector helptisch = (Vector)helpdat[1];                        
                        if (tdat.boardsatz == ((Tischbelegung3)helptisch.elementAt(j)).boardsatz)
                           lk.austausch.add(new Integer(k+1));
                     }
                  }                  
                  
               }
               
               
               // Süd
               
               h = Math.abs(tdat.sued);
               
               for (int k = durchgang.laufkarten.size(); k <= h/100; k++) {                    
                  Vector v3 = new Vector();
                  durchgang.laufkarten.add(v3);                 
               }
               Vector v3 = (Vector)durchgang.laufkarten.elementAt(h/100);
               for (int k = v3.size(); k <= h % 100; k++) {                    
                  vv = new Vector();
                  ob = new Object[5];
                  ob[0] = new Integer(0);
                  ob[1] = "";
                  ob[2] = "";
                  ob[3] = "";
                  ob[4] = "";
                  vv.add(ob);
                  v3.add(vv);
               }
                  
               
               if (tdat.sued > 0) {                 
                  Vector vv3 = (Vector)v3.elementAt(h%100);
                  ob = (Object[])vv3.elementAt(0);                              
                  
                  ob[0] = new Integer(tdat.sued); 
                  ob[1] = ""+moved.anzpaare + " Spieler";              
                  ob[2] = ""+tisch.size() + " Runden";
                  if (ob[3].equals("")) ob[3] = (String)dat[2];
                  else if (!ob[3].equals((String)dat[2]))
                     ob[3] = "Sondermovement";
                  if (dat.length > 4) {
                     if (((Integer)dat[3]).intValue() > 0) {
                        ob[4] = "Nach "+dat[3]+" Boards den Platz mit West tauschen";
                     }
                     if (((Integer)dat[4]).intValue() > 0) {
                        ob[4] = (String)ob[4] + "\nSüd und Ost tauschen nach "+dat[4]+" Boards die Plätze";
                     }
                  }                                                    
                  
                  
                  for (int k = vv3.size(); k <= tisch.size(); k++) {
                     Laufkarteanschrift lkn = new Laufkarteanschrift();
                     vv3.add(lkn); 
                  }                  
                  
                  Laufkarteanschrift lk = (Laufkarteanschrift)vv3.elementAt(j+1);                  
                  lk.tischnr = i+1;
                  lk.richtung = "Süd";
                  lk.tischfarbe = tdat2.tischfarbe;
                  lk.partner = tdat.nord;
                  lk.gegner2 = tdat.west;
                  lk.gegner1 = tdat.ost;

                  
                  if (moved.ersetzeflag[9]) {
                     // howelldaten
                     if (tdat.boardsatz < 0) {
                        lk.tischnr *= -1;
                        if (tdat2.anzboards > 1) lk.boards = ""+((tdat.boardsatz*-1-1)*maxboards+firstbnr)+".."+((tdat.boardsatz*-1-1)*maxboards+tdat2.anzboards+firstbnr-1);
                        else lk.boards = ""+((tdat.boardsatz*-1-1)*maxboards+firstbnr);
                     }
                     else {
                        if (tdat2.anzboards > 1) lk.boards = ""+(tdat.boardsatz*maxboards+firstbnr)+".."+(tdat.boardsatz*maxboards+tdat2.anzboards+firstbnr-1);                           
                        else lk.boards = ""+(tdat.boardsatz*maxboards+firstbnr);
                     }
                     if (tdat.zusatz > 0)
                        lk.boards = lk.boards + " + "+tdat.zusatz;                        
                  }
                  else {
                     if (tdat.boardsatz < 0) {
                        lk.tischnr *= -1;
                        lk.boards = ""+(tdat.boardsatz*-1-1+firstbnr);                                        
                        for (int ii = 1; ii < tdat2.anzboards; ii++)
                           lk.boards=lk.boards+", "+(tdat.boardsatz*-1-1+boardsaetze*ii+firstbnr); 
                     }
                     else {
                        lk.boards = ""+(tdat.boardsatz+firstbnr);                                        
                        for (int ii = 1; ii < tdat2.anzboards; ii++)
                           lk.boards=lk.boards+", "+(tdat.boardsatz+boardsaetze*ii+firstbnr);                                      
                     }
                  }      

                  lk.austausch.clear();
                  for (int k = 0; k < tische.size(); k++) {
                     if (k != i) {
                        Object [] helpdat = (Object[])tische.elementAt(k);
                        Vector helptisch = (Vector)helpdat[1];                        
                        if (tdat.boardsatz == ((Tischbelegung3)helptisch.elementAt(j)).boardsatz)
                           lk.austausch.add(new Integer(k+1));
                     }
                  }                  
                  

               }
               
               // West
               
               h = Math.abs(tdat.west);
               
               for (int k = durchgang.laufkarten.size(); k <= h/100; k++) {                    
                  Vector v4 = new Vector();
                  durchgang.laufkarten.add(v4);                 
               }
               Vector v4 = (Vector)durchgang.laufkarten.elementAt(h/100);
               for (int k = v4.size(); k <= h % 100; k++) {                    
                  vv = new Vector();
                  ob = new Object[5];
                  ob[0] = new Integer(0);
                  ob[1] = "";
                  ob[2] = "";
                  ob[3] = "";
                  ob[4] = "";
                  vv.add(ob);
                  v4.add(vv);
               }
                  
               
               if (tdat.west > 0) {                 
                  Vector vv4 = (Vector)v4.elementAt(tdat.west%100);
                  ob = (Object[])vv4.elementAt(0);                              
                  
                  ob[0] = new Integer(tdat.west); 
                  ob[1] = ""+moved.anzpaare + " Spieler";             
                  ob[2] = ""+tisch.size() + " Runden";
                  if (ob[3].equals("")) ob[3] = (String)dat[2];
                  else if (!ob[3].equals((String)dat[2]))
                     ob[3] = "Sondermovement";
                  if (dat.length > 4) {
                     if (((Integer)dat[3]).intValue() > 0) {
                        ob[4] = "Nach "+dat[3]+" Boards den Platz mit Süd tauschen";
                     }
                     if (((Integer)dat[4]).intValue() > 0) {
                        ob[4] = (String)ob[4] + "\nNach "+dat[4]+" Boards den Platz mit Ost tauschen";
                     }
                  }                                                      
                  
                  
                  for (int k = vv4.size(); k <= tisch.size(); k++) {
                     Laufkarteanschrift lkn = new Laufkarteanschrift();
                     vv4.add(lkn); 
                  }                  
                  
                  Laufkarteanschrift lk = (Laufkarteanschrift)vv4.elementAt(j+1);                  
                  lk.tischnr = i+1;
                  lk.tischfarbe = tdat2.tischfarbe;
                  lk.richtung = "West";
                  lk.partner = tdat.ost;
                  lk.gegner2 = tdat.nord;
                  lk.gegner1 = tdat.sued;
                  
                  if (moved.ersetzeflag[9]) {
                     // howelldaten
                     if (tdat.boardsatz < 0) {
                        lk.tischnr *= -1;
                        if (tdat2.anzboards > 1) lk.boards = ""+((tdat.boardsatz*-1-1)*maxboards+firstbnr)+".."+((tdat.boardsatz*-1-1)*maxboards+tdat2.anzboards+firstbnr-1);
                        else lk.boards = ""+((tdat.boardsatz*-1-1)*maxboards+firstbnr);
                     }
                     else {
                        if (tdat2.anzboards > 1) lk.boards = ""+(tdat.boardsatz*maxboards+firstbnr)+".."+(tdat.boardsatz*maxboards+tdat2.anzboards+firstbnr-1);                           
                        else lk.boards = ""+(tdat.boardsatz*maxboards+firstbnr);
                     }
                     if (tdat.zusatz > 0)
                        lk.boards = lk.boards + " + "+tdat.zusatz;                        
                  }
                  else {
                     if (tdat.boardsatz < 0) {
                        lk.tischnr *= -1;
                        lk.boards = ""+(tdat.boardsatz*-1-1+firstbnr);                                           
                        for (int ii = 1; ii < tdat2.anzboards; ii++)
                           lk.boards=lk.boards+", "+(tdat.boardsatz*-1-1+boardsaetze*ii+firstbnr); 
                     }
                     else {
                        lk.boards = ""+(tdat.boardsatz+firstbnr);                                           
                        for (int ii = 1; ii < tdat2.anzboards; ii++)
                           lk.boards=lk.boards+", "+(tdat.boardsatz+boardsaetze*ii+firstbnr);                                         
                     }
                  }         

                  lk.austausch.clear();
                  for (int k = 0; k < tische.size(); k++) {
                     if (k != i) {
                        Object [] helpdat = (Object[])tische.elementAt(k);
                        Vector helptisch = (Vector)helpdat[1];                        
                        if (tdat.boardsatz == ((Tischbelegung3)helptisch.elementAt(j)).boardsatz)
                           lk.austausch.add(new Integer(k+1));
                     }
                  }                                    
                  
               }  
                              
            }            
         }
      }
      durchgang.anzrundenmax = anzrd;
   }
}
