import java.awt.print.Printable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

// Loads the CP list file from disk, repairs zero or empty DBV numbers, merges duplicate entries,
// and saves the list again.
class CpListeNeu extends JInternalFrame implements Printable {

    String cpdateiname;
   
    /**
     * liste, dbv_liste and namenliste are parallel: index i in each describes the same entry, so
     * every removal below touches all three at the same index.
     */
    Vector liste;
    Vector dbv_liste;
    Vector <String> dbv_namenliste;
    /**
     * Positions here match positions in namen, because an index found in this list is used to read
     * namen.
     */
    Vector <Integer> dbv_indexliste;
    Vector namenliste;
    Vector turlist;
    Vector turnamen;
    Vector namen;
    Date datum1,datum2;
    int mod;
    String infostring;
    SimpleDateFormat datformater;
    String errorstring="";
    /**
     * reads the CP list file.
     * @return true if the file was loaded
     */
    
    public boolean ladedatei() {
        // Aktuelle Namensliste und Formatter anlegen.
        datformater=new SimpleDateFormat("dd.MM.yy");
        // namen is loaded before anything else because the anzz==6 rebuild and the 1xxxxxxx lookup
        // both read it.
        namen = ladenamen();
        if (cpdateiname.equals("") ) {
            errorstring="Kein Dateiname angegeben";
            return false;
        }  
        int anzz=0;
        try {
            System.out.println("Lade CP-Liste " + cpdateiname);
            File infile = new File("namen/"+cpdateiname);
            if(!infile.exists()){
                // A missing file is not an error here: empty lists are created and written, and
                // the result of that save is returned.
                liste=new Vector(); turlist=new Vector(); turnamen=new Vector();
                datum1=new Date();datum2=new Date();dbv_liste=new Vector();
                namenliste=new Vector();
                return speicherdatei();}

            FileInputStream cpfile = new FileInputStream(infile);
          
            // The read order must match the write order in speicherdatei. anzz counts the objects
            // read, so the IOException handler can tell how far reading got.
            try(ObjectInputStream in = new ObjectInputStream(cpfile)){
                turnamen = (Vector)in.readObject();
                anzz++;
                turlist = (Vector)in.readObject();
                anzz++;
                liste =(Vector) in.readObject();
                anzz++;
                datum1 = (Date)in.readObject();
                anzz++;
                datum2 = (Date)in.readObject();
                anzz++;
                dbv_liste = (Vector)in.readObject();
                anzz++;
                namenliste= (Vector) in.readObject();
                anzz++;
                if(dbv_liste==null)dbv_liste= new Vector();
                if(namenliste==null)namenliste=new Vector();
            }
            System.out.println("SIZE: DBV_Liste: " + dbv_liste.size());
            System.out.println("SIZE: Liste: " + liste.size());
            System.out.println("SIZE: namenListe: " + namenliste.size());
            //DBV_nummern auf korrektheit prüfen und ggf ändern!!!
            //Vernichte _alle_ Einträge, wo die Dbv_nummer leer ist
             //Finde höchste Nullnummer
            int nullcounter=0;
            // This finds the highest generated number already in use. For 99012 the value 12 is
            // kept, so the next number handed out is 99013. 99000 itself is never counted.
            for(int i=0;i<dbv_liste.size();i++){
                try {
                    
                    int dbvnr =Integer.parseInt((String)dbv_liste.elementAt(i));
                    if(dbvnr>99000&&dbvnr<100000)
                        nullcounter=Math.max(nullcounter, dbvnr%1000);
              }catch(NumberFormatException e){};
           }
            // Numbers already used in dbv_namenliste are reserved too, so new numbers do not clash
            // with them.
            for(int i=0;i<dbv_namenliste.size();i++){
                int dbvnr =Integer.parseInt((String)dbv_namenliste.elementAt(i));
                System.out.println("NL DBV: " + dbvnr);
                if(dbvnr>99000&&dbvnr<100000)
                    nullcounter=Math.max(nullcounter, dbvnr%1000);
            }    
            nullcounter++;
            int countalt=nullcounter;
            // Empty numbers are dropped from all three lists. A zero number is replaced by the
            // next free 99xxx number. Text that is not a number becomes "0" and is not renumbered
            // in this pass.
            for(int i=0;i<dbv_liste.size();i++){
                
              if(((String)dbv_liste.elementAt(i)).isEmpty()){
                    dbv_liste.remove(i);
                    if(i<liste.size()) {
                        liste.remove(i);

                    }
                    if(i<namenliste.size())
                        namenliste.remove(i);
                    // nachgerückten Eintrag an derselben Stelle erneut prüfen
                    i--;
                    continue;
            }
                try{
                    int dbvnr =Integer.parseInt((String)dbv_liste.elementAt(i));
                    if(dbvnr==0){
                        dbv_liste.setElementAt(""+(99000+nullcounter), i );
                        nullcounter++;
                    }
                }catch(NumberFormatException e){dbv_liste.setElementAt("0",i);}            
            }        
            
            // The numbers given out run from 99000+countalt to 99000+nullcounter-1. For example,
            // countalt 13 and nullcounter 16 gives 99013 to 99015. The list is saved at once.
            if(nullcounter!=countalt){
                JOptionPane.showMessageDialog(null,"Für "+ (nullcounter-countalt)+" Einträge wurde die DBV-Nummer 0 geändert. "
                        + "\n(Auf "+(99000+countalt) + " bis " + ( 99000+nullcounter-1)+ "\n"
                        + "Für diese Einträge wird bei der Einreichung \"DBV-Nr. nicht bekannt\" ausgegeben.\n\n"
                        + "Um für diese Einträge die richtige DBV-Nummer einzugeben, bitte in der Mitgliederliste "
                        + "zuerst die künstlich erzeugte Nummer eingeben, \ndie Mitgliederliste speichern und dann die "
                        + "richtige DBV-Nummer zuordnen." , "Merlin - Info", JOptionPane.INFORMATION_MESSAGE);
                speicherdatei();
            }
        }        
        catch(FileNotFoundException fnfe){ 
            // When mod is not 0, a missing file is reported as an error. When mod is 0, an empty
            // list is created and saved.
            if (mod!=0){
		errorstring="Datei " + cpdateiname + " nicht gefunden\n" + fnfe.getMessage(); 
		return false;
            }
            else
            { 
                liste=new Vector(); turlist=new Vector(); turnamen=new Vector();
                datum1=new Date();datum2=new Date();dbv_liste=new Vector();
                namenliste=new Vector();
                return speicherdatei();
            }

        }
        catch(IOException eout){
            boolean trw=false;
          //Füge neues feld hinzu dbv->Namen    
           errorstring="Lesefehler in Datei " + cpdateiname + "\n" + eout.getMessage()+"\nAnzz: " + anzz; 
           // anzz==6 means dbv_liste was read but namenliste was not. namenliste is then rebuilt
           // from namen by matching mitgliedsnummer.
           if(anzz==6){
               namenliste=new Vector();
               for(int i=0;i<dbv_liste.size();i++){
                  
                   String dbvnr=(String) dbv_liste.elementAt(i);
                    boolean gefunden=false;
                    for(int j=0;j<namen.size();j++){
                        Adressenneu adr=(Adressenneu) namen.elementAt(j);
                        if(adr.mitgliedsnummer.equals(dbvnr)){
                             Object[] ob=new Object[3];
                            ob[0]=adr.titel;
                            ob[1]=adr.vorname;
                            ob[2]=adr.name;  
                            namenliste.add(ob);
                             gefunden=true;
                        }
                        }
                    
                    // An entry with no matching member gets three empty strings, so its index
                    // still lines up with dbv_liste.
                    if(!gefunden){
                          Object[] ob=new Object[3];
                            ob[0]="";
                            ob[1]="";
                            ob[2]="";
                    namenliste.add(ob);
                    }
                    errorstring="6";
                    trw=true;
                  
            }
               // This returns true only if dbv_liste has at least one entry. The merge steps below
               // do not run on this path.
               return trw ;
            }
        }
        catch(ClassNotFoundException cfe){
           errorstring="Unbekannte Java-Klasse \n" + cfe.getMessage();
           return false; }  
        //Hier noch korrektur falls Datum1 auf 1.1.0 gesetzt aber dennoch Turniere vorhanden
        if(datformater.format(datum1).equals("01.01.00"))
            if(turlist.size()>1) datum1=(Date)((Object[])turlist.elementAt(1))[0];
        //Füge alle einträge zusammen, die doppelt vorkommen
        //kopiere dazu alle Anmeldung der alten -> neuen DBV in den Datensatz der neuen DBV
        //lösche dann den alten Datensatz
        boolean doppelt=false;
        // The loop runs backwards, so removing entry i does not shift the lower entries still to
        // be visited.
        for(int i=dbv_liste.size()-1;i>=0;i--){ //für alle dbv-nummern
            System.out.println(i +": Suche DBV-Nr "+  ((String)dbv_liste.elementAt(i)) );
            //für jede neue DBV-Nr:
            int dbvnr=Integer.parseInt((String)dbv_liste.elementAt(i));
            
            // For example, 10000042 gives index 42. If that member has a positive mitgliedsnummer,
            // the entry is merged into an existing entry with that number or renumbered to it.
            if(dbvnr/10000000==1){ //Nummer 1xxxxxxx: Rest ist ein Index in dbv_indexliste
                int indexh3=dbvnr % 10000000;
                Object[] obh=(Object[])namenliste.elementAt(i);
                int indexh4=dbv_indexliste.indexOf(indexh3);
                if(indexh4>=0){
                    Adressenneu adr=(Adressenneu)namen.elementAt(indexh4);
                    String helpstr=adr.mitgliedsnummer.trim();
                    if(!helpstr.isEmpty()&&!"0".equals(helpstr)&&Integer.parseInt(helpstr)>0) //hat eine alte DBV-Nr
                    {
                        System.out.println(i +": Suche DBV-Nr " + helpstr);
                        if(dbv_liste.contains(helpstr)){	//Alte DBV-Nr ist schon vorhanden
                            int indexh2=dbv_liste.indexOf(helpstr);
                            Vector dat1 = (Vector) liste.elementAt(i);
                            Vector dat2 = (Vector) liste.elementAt(indexh2);
                            // A slot is copied only when the target's [1] is empty and the
                            // source's [1] is not, so registrations already in the target are
                            // kept. dat2 must have at least as many slots as dat1.
                            for(int j=0;j<dat1.size();j++){
                               Object[] ob1=(Object[])dat1.elementAt(j);
                               Object[] ob2=(Object[])dat2.elementAt(j);
                               if(ob1[0]!=null&&ob1[1]!=null && ob2[0]!=null&&ob2[1]!=null&&"".equals((String)ob2[1]) &&!"".equals((String)ob1[1]))
                               {
                                   ob2[0]=ob1[0];
                                   ob2[1]=ob1[1];
                               }
                            }
                            dbv_liste.remove(i);
                            namenliste.remove(i);
                            liste.remove(i);
                            doppelt=true;
                        }
                        else{
                            dbv_liste.setElementAt(helpstr,i);
                        }
                    }
                }                
            }
            else if (dbvnr/10000000==0){ //doppelte DBV-Nummern zusammenführen
                // Only lower indexes are searched, so the entry merged into is always the earlier
                // one and entry i is the one removed.
                for(int k=i-1;k>=0;k--){
                    int dbvnr2=Integer.parseInt((String)dbv_liste.elementAt(k));
                    //für jede Dbv numer suche weitere:
                    if(dbvnr==dbvnr2){
                        Vector dat1 = (Vector) liste.elementAt(i);
                        Vector dat2 = (Vector) liste.elementAt(k);
                        for(int j=0;j<dat1.size();j++){
                           Object[] ob1=(Object[])dat1.elementAt(j);
                           Object[] ob2=(Object[])dat2.elementAt(j);
                           if(ob1[0]!=null&&ob1[1]!=null && ob2[0]!=null&&ob2[1]!=null&&"".equals((String)ob2[1]) &&!"".equals((String)ob1[1]))
                           {
                               ob2[0]=ob1[0];
                               ob2[1]=ob1[1];
                           }
                        }
                        dbv_liste.remove(i);
                        namenliste.remove(i);
                        liste.remove(i);
                        doppelt=true;
                        // Eintrag i ist entfernt, nicht weiter mit ihm vergleichen
                        break;
                      }
                 }
            }
          
        }
        // The file is written again only if entries were merged.
        if(doppelt){
            speicherdatei();
        }
        return true;
    }   

    /**
     * writes the CP list to disk.
     * @return true if the file was written
     */
    public boolean speicherdatei(){
	try {
	    FileOutputStream cpfile = new FileOutputStream("namen/"+cpdateiname);
	    ObjectOutputStream out = new ObjectOutputStream(cpfile);
                      
	  // The write order must match the read order in ladedatei.
	  out.writeObject(turnamen);
          out.writeObject(turlist);
          out.writeObject(liste);
	  out.writeObject(datum1);
	  out.writeObject(datum2);
          out.writeObject(dbv_liste);
          out.writeObject(namenliste);
	  out.close();
    }
	    /* Fehlerbehandlung an der aufrufenden Komponente! */
	    catch(FileNotFoundException fnfe){ 
	    errorstring="Datei " + cpdateiname + "nicht gefunden\n" + fnfe.getMessage(); 
	    return false;
	    }
	    catch(IOException eout){ 
	    errorstring="Schreibfehler in Datei " + cpdateiname + "\n" + eout.getMessage();
	    return false; }      	
    infostring=infostring + "\nDatei neu gespeichert";
    return true;		
    }
    
}
