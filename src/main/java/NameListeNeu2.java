/*
 * Adds an array of three dbvnr strings, all starting empty, to the name record, and konvertNamen
 * turns a NameListeNeu into a new NameListeNeu2.
 */
import java.util.Vector;

class NameListeNeu2 extends NameListeNeu{
    String[] dbvnr;
    NameListeNeu2(int anzspiel){
        super(anzspiel);
        dbvnr=new String[3];
        dbvnr[0]="";dbvnr[1]="";dbvnr[2]="";
    }
    
    /**
     * Builds a fresh record the same way the parent's konvertNamen does, with the same cast rules
     * for the punkte and einzel entries, and also carries over mnr and bemerkungen. dummy is
     * shared with the source rather than cloned. dbvnr keeps its three empty strings.
     */
    public NameListeNeu2 konvertNamen(NameListeNeu nl){
        NameListeNeu2 nln=new NameListeNeu2 (nl.anzspieler);
        nln.spielername[0]=nl.spielername[0];
        nln.spielername[1]=nl.spielername[1];
        nln.spielername[2]=nl.spielername[2];
        nln.index[0]=nl.index[0];
        nln.index[1]=nl.index[1];
        nln.index[2]=nl.index[2];
        nln.cp=nl.cp;
        nln.nummer=nl.nummer;
        nln.nralt=nl.nralt;
        nln.wertung=nl.wertung;
        nln.ehepaar=nl.ehepaar;
        nln.anzspieler=nl.anzspieler;
        nln.bonus=nl.bonus;
        Vector hv=new Vector();
        for (int i=0;i<nl.punkte.size();i++){
            hv.add(((Object[])nl.punkte.elementAt(i)).clone());
        }
        nln.punkte=hv;
        Vector hv1=new Vector();
         for (int i=0;i<nl.einzel.size();i++){
            hv1.add(((Vector)nl.einzel.elementAt(i)).clone());
        }
        nln.einzel=hv1;
        nln.mnr=nl.mnr;
        nln.bemerkungen=nl.bemerkungen;
        nln.dummy=nl.dummy;
        return nln;
    }
}
