import java.util.Vector;
import javax.swing.JInternalFrame;

/**
 * Internal frame holding round data; setlaufkarten builds teamdurch.laufkarten from the table
 * assignments in teamdurch.tische.
 */
public class KampfEingabe extends JInternalFrame {
    public ErgebnisField[][] k;
    
    TeamDurchgangNeu6 teamdurch;         // Turnierdaten
    PaarDurchgangNeu5 paardurch;
    Button h;
    Vector teamnamen;
    
    KlasseNeu3 klasse;

    int aktDurch;               // Bearbeiteter Durchgang
    
    /**
     * Rebuilds every entry in teamdurch.laufkarten and stores per-team round figures in each
     * team's dummy vector. Returns the number of board sets times the largest board count per
     * table, for example highest set index 3 and 4 boards gives 4 * 4 = 16. Throws if
     * teamdurch.tische or its first entry is empty.
     */
    public int setlaufkarten() {
        // Vorberechnung der Laufkarten
        
        teamdurch.laufkarten.clear();

        teamnamen = (Vector)klasse.namen.elementAt(0);
        
        int maxbdsatz = 0;
        int anzbds = 0;
        Boardzettelanschrift an;
        an = null;
        Object[] dath;
        dath = (Object[]) ((Vector) teamdurch.tische.elementAt(0)).elementAt(0);
        // Round count of the very first table; a table in the exchange search below is only
        // considered when its round list is no longer than this.
        int anzbdnormal = ((Vector) dath[1]).size();
        
        for (int l = 0; l < teamdurch.tische.size(); l++) {
            Vector tischehelp = (Vector) teamdurch.tische.elementAt(l);
            int maxboards = 0;
            
            for (int i = 0; i < tischehelp.size(); i++) {
                Object[] dat = (Object[]) tischehelp.elementAt(i);
                Vector tisch = (Vector) dat[1];
                Tischdaten tdat2 = (Tischdaten) dat[0];
                if (dat.length > 3) {
                    maxboards = ((Integer) dat[3]).intValue();
                } else maxboards = tdat2.anzboards;
                // Keeps the largest board count per table over all tables, taking dat[3] when the
                // entry carries it.
                anzbds = Math.max(anzbds,maxboards);
                for (int j = 0; j < tisch.size(); j++) {
                    Tischbelegung4 tdat = (Tischbelegung4) tisch.elementAt(j);


                    // A seat code h maps to laufkarten[h / 100][h % 100], for example 305 to
                    // [3][5]. The absolute value reserves the slot even for a negative code, which
                    // is not filled below.
                    int h = Math.abs(tdat.nord);
                    for (int k = teamdurch.laufkarten.size(); k <= h / 100; k++) {
                        Vector v = new Vector();
                        teamdurch.laufkarten.addElement(v);
                    }
                    Vector v = (Vector) teamdurch.laufkarten.elementAt(h / 100);
                    // Each slot is a vector whose element 0 is a header Object[6] and whose
                    // elements 1..n hold one Laufkarteanschrift per round. Header values 0 and -1
                    // mark a slot no seat has filled yet.
                    for (int k = v.size(); k <= h % 100; k++) {
                        Vector vv = new Vector();
                        Object[] ob = new Object[6];
                        ob[0] = new Integer(0);
                        ob[1] = "";
                        ob[2] = "";
                        ob[3] = "";
                        ob[4] = new Integer(0);
                        ob[5] = new Integer(-1);
                        vv.addElement(ob);
                        v.addElement(vv);
                    }

                    // Reset for every seating so a board note from the previous seating is never
                    // reused.
                    an = null;
                    
                    if (paardurch != null) {
                        Vector vhelp = null;
                        int bonr = -1;
                        // A negative boardsatz b stands for set -b - 1, so -3 and 2 both give bonr
                        // = 2 * anzboards.
                        if (tdat.boardsatz < 0) {
                            bonr = ((tdat.boardsatz * (-1) - 1) * tdat.anzboards);
                        } else {
                            bonr = (tdat.boardsatz * tdat.anzboards);
                        }                            
                        if (bonr < paardurch.boards.size()) {
                            vhelp = (Vector) paardurch.boards.elementAt(bonr);
                            Vector vvhelp = (Vector) vhelp.elementAt(0);
                            an = (Boardzettelanschrift) vvhelp.elementAt(0);
                        } else   an = null;
                    }
                    // Only a positive north code gets a card; the slot created above stays at its
                    // default header otherwise.
                    if (tdat.nord > 0) {
                        Vector vv = (Vector) v.elementAt(h % 100);
                        Object[] ob = (Object[]) vv.elementAt(0);
                        ob[0] = new Integer(h / 100);
                        ob[5] = new Integer(h % 100);
                        ob[1] = "" + tischehelp.size() + " Teams";
                        ob[2] = "" + tisch.size() + " Runden";
                        // The first table fills in the movement name; any later table with a
                        // different name turns it into "Sondermovement".
                        if (((String) ob[3]).equals("")) {
                            ob[3] = (String) dat[2];
                        } else if (!((String) ob[3]).equals((String) (dat[2]))) {
                            ob[3] = "Sondermovement";
                        }
                        ob[4] = new Integer(tdat.nord);
                        // Pads the slot so index j + 1 exists; index 0 is the header, so round j
                        // sits at j + 1.
                        for (int k = vv.size(); k <= tisch.size(); k++) {
                            Laufkarteanschrift lkn = new Laufkarteanschrift();
                            vv.addElement(lkn);
                        }
                        Laufkarteanschrift lk = (Laufkarteanschrift) vv.elementAt(j + 1);
                        lk.tischnr = tdat2.nummer;
                        lk.tischfarbe = tdat2.tischfarbe;
                        lk.richtung = "Nord/S\u00fcd";
                        lk.partner = (-1);
                        // The opponent's full code is kept together with its / 100 and % 100
                        // parts.
                        lk.gegner2 = tdat.ost;
                        lk.gegner1 = tdat.ost / 100;
                        lk.partner = tdat.ost % 100;
                        // Negative board sets also make the printed table number negative.
                        if (tdat.boardsatz < 0) {
                            lk.tischnr *= -1;
                            // With a board note whose start lies below the computed first board,
                            // the note's numbers are printed with a star. Example: set 2, 4
                            // boards, minboard 0 gives a limit of 9.
                            if (an != null && (an.nord < (tdat.boardsatz * (-1) - 1) * tdat.anzboards + teamdurch.minboard + 1)) {
                                lk.boards = "" + an.nord + "*.." + (an.nord + tdat.anzboards - 1) + "*";
                            } else if (an == null && paardurch != null && paardurch.boards != null) {
                                // Without a note, the range is shifted down by the number of
                                // entries in paardurch.boards and starred.
                                lk.boards = "" + ((tdat.boardsatz * (-1) - 1) * tdat.anzboards + 1 - paardurch.boards.size()) + "*.." + ((tdat.boardsatz * (-1) - 1) * tdat.anzboards + tdat.anzboards - paardurch.boards.size()) + "*";
                            } else {
                                // Plain range, for example set 2, 4 boards, shift 0 gives "9..12".
                                lk.boards = "" + ((tdat.boardsatz * (-1) - 1) * tdat.anzboards + tdat.boardshift + 1) + ".." + ((tdat.boardsatz * (-1) - 1) * tdat.anzboards + tdat.anzboards + tdat.boardshift);
                            }
                            // Only north seatings feed the board set count used in the return
                            // value.
                            maxbdsatz = Math.max(maxbdsatz, tdat.boardsatz * (-1) - 1);
                        } else {
                            if (an != null && (an.nord < (tdat.boardsatz * tdat.anzboards + teamdurch.minboard + 1))) {
                                lk.boards = "" + an.nord + "*.." + (an.nord + tdat.anzboards - 1) + "*";
                            } else if (an == null && paardurch != null && paardurch.boards != null) {
                                lk.boards = "" + (tdat.boardsatz * tdat.anzboards + 1 - paardurch.boards.size()) + "*.." + (tdat.boardsatz * tdat.anzboards + tdat.anzboards - paardurch.boards.size()) + "*";                            
                            } else {
                                lk.boards = "" + (tdat.boardsatz * tdat.anzboards + tdat.boardshift + 1) + ".." + (tdat.boardsatz * tdat.anzboards + tdat.anzboards + tdat.boardshift);
                            }
                            maxbdsatz = Math.max(maxbdsatz, tdat.boardsatz);
                        }
                        // Lists other tables in this group that play the same board set in the
                        // same round with both sides seated. It stays empty when this table's east
                        // code is not positive.
                        lk.austausch.clear();
                        if (tdat.ost > 0) {
                            for (int k = 0; k < tischehelp.size(); k++) {
                                if (k != i) {
                                    Object[] helpdat = (Object[]) tischehelp.elementAt(k);
                                    Vector helptisch = (Vector) helpdat[1];
                                    if ((j < helptisch.size() && helptisch.size() <= anzbdnormal)) {
                                        Tischbelegung2 tdathelp = (Tischbelegung2) helptisch.elementAt(j);
                                        Tischdaten tdat2help = (Tischdaten) helpdat[0];
                                        if (tdat.boardsatz == tdathelp.boardsatz) {
                                            if ((tdathelp.nord > 0) && (tdathelp.ost > 0)) {
                                                lk.austausch.addElement(new Integer(tdat2help.nummer));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Same layout as the north side; the card's opponent is the north code.
                    h = Math.abs(tdat.ost);
                    Vector v2,vv2;
                    Laufkarteanschrift lk2;
                    for (int k = teamdurch.laufkarten.size(); k <= h / 100; k++) {
                        v2 = new Vector();
                        teamdurch.laufkarten.addElement(v2);
                    }
                    v2 = (Vector) teamdurch.laufkarten.elementAt(h / 100);
                    for (int k = v2.size(); k <= h % 100; k++) {
                        Vector vv = new Vector();
                        Object[] ob = new Object[6];
                        ob[0] = new Integer(0);
                        ob[1] = "";
                        ob[2] = "";
                        ob[3] = "";
                        ob[4] = new Integer(0);
                        ob[5] = new Integer(-1);
                        vv.addElement(ob);
                        v2.addElement(vv);
                    }
                    if (tdat.ost > 0) {
                        // Because ost is positive here, ost % 100 equals h % 100.
                        vv2 = (Vector) v2.elementAt(tdat.ost % 100);
                        Object[] ob = (Object[]) vv2.elementAt(0);
                        ob[0] = new Integer(h / 100);
                        ob[5] = new Integer(h % 100);
                        ob[1] = "" + tischehelp.size() + " Teams";
                        ob[2] = "" + tisch.size() + " Runden";
                        if (((String) ob[3]).equals("")) {
                            ob[3] = (String) dat[2];
                        } else if (!((String) ob[3]).equals((String) (dat[2]))) {
                            ob[3] = "Sondermovement";
                        }
                        ob[4] = new Integer(tdat.ost);
                        for (int k = vv2.size(); k <= tisch.size(); k++) {
                            Laufkarteanschrift lkn = new Laufkarteanschrift();
                            vv2.addElement(lkn);
                        }
                        lk2 = (Laufkarteanschrift) vv2.elementAt(j + 1);
                        lk2.tischnr = tdat2.nummer;
                        lk2.tischfarbe = tdat2.tischfarbe;
                        lk2.richtung = "Ost/West";
                        lk2.partner = 0;
                        lk2.gegner2 = tdat.nord;
                        lk2.gegner1 = tdat.nord / 100;
                        lk2.partner = tdat.nord % 100;
                        if (tdat.boardsatz < 0) {
                            lk2.tischnr *= -1;
                            if (an != null && (an.nord < (tdat.boardsatz * (-1) - 1) * tdat.anzboards + teamdurch.minboard + 1)) {
                                lk2.boards = "" + an.nord + "*.." + (an.nord + tdat.anzboards - 1) + "*";
                            } else if (an == null && paardurch != null && paardurch.boards != null) {
                                lk2.boards = "" + ((tdat.boardsatz * (-1) - 1) * tdat.anzboards - paardurch.boards.size() + 1) + "*.." + ((tdat.boardsatz * (-1) - 1) * tdat.anzboards + tdat.anzboards - paardurch.boards.size()) + "*";
                            } else {
                                lk2.boards = "" + ((tdat.boardsatz * (-1) - 1) * tdat.anzboards + tdat.boardshift + 1) + ".." + ((tdat.boardsatz * (-1) - 1) * tdat.anzboards + tdat.anzboards + tdat.boardshift);
                            }
                        } else {
                            if (an != null && (an.nord < (tdat.boardsatz * tdat.anzboards + teamdurch.minboard + 1))) {
                                lk2.boards = "" + an.nord + "*.." + (an.nord + tdat.anzboards - 1) + "*";
                            } else if (an == null && paardurch != null && paardurch.boards != null) {
                                lk2.boards = "" + (tdat.boardsatz * tdat.anzboards + 1 - paardurch.boards.size()) + "*.." + (tdat.boardsatz * tdat.anzboards + tdat.anzboards - paardurch.boards.size()) + "*";
                            } else {
                                lk2.boards = "" + (tdat.boardsatz * tdat.anzboards + tdat.boardshift + 1) + ".." + (tdat.boardsatz * tdat.anzboards + tdat.anzboards + tdat.boardshift);
                            }
                        }
                        lk2.austausch.clear();
                        if (tdat.nord > 0) {
                            for (int k = 0; k < tischehelp.size(); k++) {
                                if (k != i) {
                                    Object[] helpdat = (Object[]) tischehelp.elementAt(k);
                                    Vector helptisch = (Vector) helpdat[1];
                                
                                    if ((j < helptisch.size() && helptisch.size() <= anzbdnormal)) {
                                        Tischbelegung2 tdathelp = (Tischbelegung2) helptisch.elementAt(j);
                                        if (tdat.boardsatz == tdathelp.boardsatz) {
                                            Tischdaten tdat2help = (Tischdaten) helpdat[0];                                            
                                            if ((tdathelp.nord > 0) && (tdathelp.ost > 0)) {
                                                lk2.austausch.addElement(new Integer(tdat2help.nummer));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Je Team Anzahl Gegner, Runden und Paare je Gegner fuer den aktuellen Durchgang ablegen
        
        int anzseg,jj,inthelp,ii;
        int anzgegner, anzpaare, anzrd, anzpaaregegner;
        Vector vhelp1,vhelp2,vhelp3,vhelp4;
        TeamListeNeu3 tl;
        // Turns the highest set index into a count of sets.
        maxbdsatz++;
        for (ii = 0; ii < teamnamen.size(); ii++) {
            Vector vh = (Vector) teamnamen.elementAt(ii);
            for (int j = 0; j < vh.size(); j++) {
                tl = (TeamListeNeu3) vh.elementAt(j);
                inthelp = tl.teamnummer;
                // Only team numbers that have a laufkarten row are used. The row's element 1 is
                // the slot for code teamnummer * 100 + 1.
                if (inthelp > 0 && inthelp < teamdurch.laufkarten.size()) {
                    vhelp1 = (Vector) teamdurch.laufkarten.elementAt(inthelp);
                    if (vhelp1.size() > 1) {
                        vhelp2 = (Vector) vhelp1.elementAt(1);
                        vhelp3 = new Vector();
                        vhelp4 = new Vector();
                        anzseg = 1;
                        // anzseg starts at 1 and grows by one for each round whose opponent team
                        // was already seen. Example: opponents 3,3,4,4 give anzgegner 2, anzseg 3
                        // and anzpaaregegner 3 / 2 = 1 in integer division.
                        for (jj = 1; jj < vhelp2.size(); jj++) {
                            Laufkarteanschrift lk = (Laufkarteanschrift) vhelp2.elementAt(jj);
                            if (!vhelp3.contains(new Integer(lk.gegner1))) vhelp3.addElement(new Integer(lk.gegner1));
                            else anzseg++;
                            if (!vhelp4.contains(new Integer(lk.gegner2))) vhelp4.addElement(new Integer(lk.gegner2));
                        }
                        anzgegner = vhelp3.size();
                        anzpaare = (vhelp2.size()-1)/anzseg;
                        // One round per card after the header.
                        anzrd = vhelp2.size()-1;
                        anzpaaregegner = 1;
                        if (anzgegner > 0) anzpaaregegner = anzseg/anzgegner;
                        // Element 0 of dummy holds a vector indexed by aktDurch - 1 of int[3]
                        // {opponents, rounds, pairs per opponent}. aktDurch is 1-based; a value
                        // below 1 makes setElementAt throw.
                        if (tl.dummy != null &&  tl.dummy.size() > 0) {
                            if (tl.dummy.elementAt(0).getClass().getName().equals("java.util.Vector")) {
                               Vector vech = (Vector) tl.dummy.elementAt(0);
                              // An existing entry for this round is overwritten.
                              if (vech.size() >= aktDurch) {
                                 int [] ob = new int[3];
                                     ob[0] = anzgegner;
                                     ob[1] = anzrd;
                                     ob[2] = anzpaaregegner;
                                 vech.setElementAt(ob,aktDurch-1);
                              }
                              else {
                                  // Pads with zero-filled arrays so index aktDurch - 1 exists.
                                  for (int i = vech.size(); i < aktDurch; i++) {
                                      int [] obh = new int[3];
                                      vech.add(obh);

                                  }
                                 int [] ob = new int[3];
                                 ob[0] = anzgegner;
                                 ob[1] = anzrd;
                                 ob[2] = anzpaaregegner;
                                 vech.setElementAt(ob,aktDurch-1);
                               }
                            }
                            else {
                              // A non-vector element 0 is replaced, and its previous content is
                              // dropped.
                              Vector vech = new Vector();
                              for (int i = 0; i < aktDurch; i++) {
                                 int [] obh = new int[3];
                                 vech.add(obh);
                              }
                              int [] ob = new int[3];
                              ob[0] = anzgegner;
                              ob[1] = anzrd;
                              ob[2] = anzpaaregegner;
                              vech.setElementAt(ob,aktDurch-1);
                              tl.dummy.setElementAt(vech,0);
                            }
                          }
                        else {
                            // A null or empty dummy gets a placeholder at index 0 so
                            // setElementAt(vech, 0) has a slot.
                            if (tl.dummy == null) tl.dummy = new Vector();
                            tl.dummy.addElement(new Vector());
                            Vector vech = new Vector();
                            for (int i = 0; i < aktDurch; i++) {
                               int [] obh = new int[3];
                               vech.add(obh);
                            }
                            int [] ob = new int[3];
                            ob[0] = anzgegner;
                            ob[1] = anzrd;
                            ob[2] = anzpaaregegner;
                            vech.setElementAt(ob,aktDurch-1);
                            tl.dummy.setElementAt(vech,0);
                        }
                    }                                
                }
            }
        }
        return maxbdsatz*anzbds;
    }
    

}
