/*
 * Extends the player name record with remarks, an mnr string and a helper vector, and konvertNamen
 * builds a new NameListeNeu from a NameListe.
 */
import java.util.Vector;

class NameListeNeu extends NameListe{
    String bemerkungen;
    String mnr;
    Vector dummy;
    NameListeNeu(int anzspiel){
        super(anzspiel);
        bemerkungen="";
        mnr="";
        dummy=new Vector();
    }

    
    /**
     * Ignores this object and returns a fresh record with the names, indices and counters copied.
     * next stays 0 and the new strings stay empty. Each punkte element must be an Object[] and
     * each einzel element a Vector, or the cast throws ClassCastException. Both kinds of element
     * are cloned shallowly, so the outer lists are not shared.
     */
    public NameListeNeu konvertNamen(NameListe nl){
        NameListeNeu nln=new NameListeNeu (nl.anzspieler);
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
        return nln;
    }
}
