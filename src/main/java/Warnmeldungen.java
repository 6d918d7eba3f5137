/*
 * Serializable warning entry keyed by class number and round. Equals and hashCode use only klasse
 * and runde, so hash-based collections treat two warnings for the same class and round as one,
 * while equals2 also compares tischreihe and warnid.
 */
import java.awt.Color;
import java.io.Serializable;

public class Warnmeldungen implements Serializable
{
    int klasse;
    String klassename;
    int tischreihe;
    String tischfarbe;
    Color tischcolor;
    int runde;
    String warntext;
    int warnaktiv;
    int warnid;
    Warnmeldungen() {
        // The no-argument form starts klasse at -1 and the two-argument form at the given value;
        // every other field starts empty, null or zero.
        klasse    = -1;
        klassename = "";
        tischreihe= 0;
        tischfarbe = "";
        tischcolor = null;
        runde     = 0;
        warntext   = "";
        warnaktiv  = 0;
        warnid     = 0;
    }
    Warnmeldungen(int kl,int rd) {
        klasse = kl;
        klassename = "";
        tischreihe = 0;
        tischfarbe = "";
        tischcolor = null;
        runde = rd;
        warntext = "";
        warnaktiv = 0;
        warnid     = 0;
    }

    @Override
    public boolean equals(Object kc3) {
        if (kc3 ==null) return false;
        // Compares the exact runtime class name, so a subclass instance never equals a
        // Warnmeldungen.
        if ("Warnmeldungen".equals(kc3.getClass().getName())) {
            Warnmeldungen kc2 = (Warnmeldungen)kc3;
            if (klasse==kc2.klasse && runde==kc2.runde) return true;
            else                                        return false;
        }
        else return false;
    }
    public boolean equals2(Object kc3) {
        if (kc3 ==null) return false;
        if ("Warnmeldungen".equals(kc3.getClass().getName())) {
            Warnmeldungen kc2 = (Warnmeldungen)kc3;
            if (klasse==kc2.klasse && runde==kc2.runde && tischreihe==kc2.tischreihe && warnid==kc2.warnid) return true;
            else                                        return false;
        }
        else return false;
    }

    @Override
    public int hashCode() {
        int hash = 5;
        // Mixes the same two fields that equals compares; for example, klasse 2 and runde 3 give
        // 59*(59*5+2)+3 = 17526.
        hash = 59 * hash + this.klasse;
        hash = 59 * hash + this.runde;
        return hash;
    }

}
