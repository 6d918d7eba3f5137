import java.awt.Color;
import java.awt.print.Printable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;
import java.util.Vector;
import javax.swing.JInternalFrame;

class AdressListe extends JInternalFrame implements Serializable,Printable{
    
    Merlin mer;
    String namdat;
    Vector<dbvch> dbvnrchange;
    Vector<mstatus> statuschange;
    Vector<cpsammler> namenchange;
    
    /**
     * Applies the pending DBV number, status and name changes to the file
     * namen/<base>_neu_<nr>.cpdatneu and rewrites it only if an entry changed. If the file is
     * missing, the pending lists are kept.
     */
    private void testverwaltung(){
        int iext = namdat.lastIndexOf(".");
        String str;
        // A dot at position 0 is not treated as an extension separator.
        if (iext > 0){
            str = namdat.substring(0, iext)+"_neu";
        }else str = namdat+"_neu";
        Vector tlv;
        if (mer.lastturniernr.size() > 0){
            tlv = (Vector)mer.lastturniernr.elementAt(0);
        }else{
            // This ensures element 0 of lastturniernr exists for later calls.
            tlv = new Vector();
            mer.lastturniernr.add(tlv);
        }
        int i, cpdateinr=1;
        boolean datneu = true;
        boolean errorfl = false;
        
        if (tlv.size() > 0){
            for (i=0;i<tlv.size();i++){
                try{
                    Object ob[] = (Object[])tlv.elementAt(i);
                    System.out.println("Object[0]: "+ob[0]+" Object[1]: "+ob[1]);
                    if (((String)ob[0]).equals(str)){
                        try{
                            // Each entry is {name, Integer nr}. If several names match, the last
                            // one wins, and without a match the number stays 1.
                            cpdateinr = (int)ob[1]; datneu = false;
                        }catch(ClassCastException cf){
                            tlv.remove(i);
                            errorfl = true;
                        }
                    }
                }catch (ClassCastException cf){
                    System.out.println(i+": "+tlv.elementAt(i).getClass().getName());
                    tlv.remove(i);
                    errorfl = true;
                }
            }
        }
        // For example, namdat "turnier.dat" with no stored entry gives "turnier_neu_1.cpdatneu".
        String cpdateiname = str+"_"+cpdateinr+".cpdatneu";
        File infile = new File("namen/"+cpdateiname);
        if (infile.exists()){
            try {
                FileInputStream cpfile = new FileInputStream(infile);
                Vector turnamen;
                Vector turlist;
                Vector liste;
                Date datum1;
                Date datum2;
                Vector dbv_liste;
                Vector namenliste;
                // The seven objects must be read in the same order they are written when saving.
                try (ObjectInputStream in = new ObjectInputStream(cpfile)) {
                    turnamen = (Vector)in.readObject();
                    turlist = (Vector)in.readObject();
                    liste = (Vector)in.readObject();
                    datum1 = (Date)in.readObject();
                    datum2 = (Date)in.readObject();
                    dbv_liste = (Vector)in.readObject();
                    namenliste = (Vector)in.readObject();
                    // Null lists become empty so indexOf works, and they are saved back as empty
                    // lists.
                    if (dbv_liste == null) dbv_liste = new Vector();
                    if (namenliste == null) namenliste = new Vector();
                }
                /** Änderungen ermitteln */
                boolean datchange= false;
                for (i=0;i<dbvnrchange.size();i++){
                    dbvch dc = (dbvch)dbvnrchange.elementAt(i);
                    if (dc.dbvalt == 0){
                        // A zero dbvalt means the entry is looked up by the string 10000000+index,
                        // e.g. index 5 gives "10000005".
                        int index = dbv_liste.indexOf(""+(10000000+dc.index));
                        System.out.println("DBVNR NEu: Pos "+index);
                        if (index >= 0){
                            dbv_liste.setElementAt(""+dc.dbvneu, index);
                            datchange = true;
                        }
                    }else{                    
                        int index = dbv_liste.indexOf(""+dc.dbvalt);
                        System.out.println("DBVNR geändert Pos "+index);
                        if (index >= 0){
                            dbv_liste.setElementAt(""+dc.dbvneu, index);
                            datchange = true;
                        }
                    }
                }
                // The pending lists are cleared once the file has been read, even if nothing
                // matched or the later write fails.
                dbvnrchange.clear();
                /** Status ändern */
                for (i=0;i<statuschange.size();i++){
                    mstatus dc = (mstatus)statuschange.elementAt(i);
                    System.out.println("Suche "+dc.index);
                    // dbv_liste and namenliste must stay position-aligned, because a match in one
                    // is used as the position in the other.
                    int index = dbv_liste.indexOf(""+dc.dbv);
                    if (dc.dbv > 0 && index >= 0){
                        Object help[] = (Object[])namenliste.elementAt(index);
                        // help[4] packs index*100+status, e.g. index 12 and status 3 give 1203.
                        // Reading it back with /100 and %100 only works for status values 0 to 99.
                        help[4] = Integer.valueOf(dc.index*100+dc.statusneu);
                        datchange = true;
                    }else{
                        for (int j=0;j<namenliste.size();j++){
                            Object help[] = (Object[])namenliste.elementAt(j);
                            System.out.println("Teste "+help[4]);
                            // A help[4] that is not an Integer throws out of the method, since
                            // only IOException and ClassNotFoundException are caught.
                            int stalt = (int)help[4];
                            if (stalt/100 == dc.index){
                                int test = stalt%100;
                                System.out.println("gefunden Statalt "+stalt+" NEU "+dc.statusneu);
                                if (test != dc.statusneu){
                                    help[4] = Integer.valueOf(dc.index*100+dc.statusneu);
                                    datchange = true;
                                    System.out.println("Status geändert: "+((Object[])namenliste.elementAt(j))[4]);
                                }
                            }
                            
                        }                            
                    }
                }
                statuschange.clear();
                /** Namen ändern */
                for (i=0;i<namenchange.size();i++){
                    cpsammler dc = (cpsammler)namenchange.elementAt(i);
                    System.out.println("Suche "+dc.index);
                    // The lookup uses the untrimmed dbv string, while the number check uses the
                    // trimmed one.
                    int index = dbv_liste.indexOf(""+dc.dbv);
                    int dbv = 0;
                    // A blank dbv counts as 0 and falls through to the index scan. A non-numeric
                    // value throws NumberFormatException out of the method.
                    if (!dc.dbv.trim().isEmpty()) dbv=Integer.parseInt(dc.dbv.trim());
                    if (dbv > 0 && index >= 0){
                        Object help[] = (Object[])namenliste.elementAt(index);
                        System.out.println("       Teste "+help[4]+" :: "+help[3]);                   
                        System.out.println("Ändern");
                        help[0] = dc.anrede;
                        help[1] = dc.titel;
                        help[2] = dc.vorname;
                        help[3] = dc.name;
                        datchange = true;
                    }else{
                        for (int j=0;j<namenliste.size();j++){
                            Object help[] = (Object[])namenliste.elementAt(j);
                            System.out.println("       Teste "+help[4]+" :: "+help[3]);
                            int stalt = (int)help[4];
                            if (stalt/100 == dc.index){
                                System.out.println("Ändern");
                                help[0] = dc.anrede;
                                help[1] = dc.titel;
                                help[2] = dc.vorname;
                                help[3] = dc.name;
                                datchange = true;
                            }
                        }
                    }
                }
                namenchange.clear();
                /** Ergebnisse abspeichern */
                if (datchange){
                    FileOutputStream cpfileout = new FileOutputStream("namen/"+cpdateiname);
                    try (ObjectOutputStream out = new ObjectOutputStream(cpfileout)) {
                        out.writeObject(turnamen);
                        out.writeObject(turlist);
                        out.writeObject(liste);
                        out.writeObject(datum1);
                        out.writeObject(datum2);
                        out.writeObject(dbv_liste);
                        out.writeObject(namenliste);
                    }
                }
            } catch (IOException ex) {
            } catch (ClassNotFoundException ex) {
                
            }
        }
    }

    String visitenkartezeile1 = "4. Deutsche Meisterschaftswoche";
    String visitenkartezeile2 = "Berlin, 20. - 28. August 2016";
    Color visitenkartenhintergrund = new Color(255, 204, 51);    
    Color visitenkartenfarbe = new Color(0, 0, 0);
    String visitenkarteimage1 = "images/dbv_logo.png";
    String visitenkarteimage2 = "images/berlin_2016.jpeg";
    int vkbreit = 850;
    int vkhoch = 550;
    int vkrando=100;
    int vkrandl=150;
    int vkabho=100;
    int vkabver=0;
    boolean vkclub=true;
    boolean vkbarcode=true;
}
