/*
 * Scores one round of a team tournament for one class. score() pairs each board result with the
 * mirror table of the same two teams and adds per-board points to the matches and their segments.
 * berechnesp() turns those match totals into victory points sphome and spgast, and scorePatton()
 * sums them into per-round team rows, then ranks and tie-breaks the teams. Each team keeps three
 * parallel vectors indexed by round: imps rows of 27 slots, platz rows with place values and
 * ranking marks, and next rows whose three slots link teams into ranking chains. berechnesp reads
 * the impsaggregat values that score writes, and scorePatton reads the sphome and spgast that
 * berechnesp writes. The field an holds the match in progress for the helper methods, which read
 * it instead of taking it as a parameter.
 */
import java.sql.Connection;
import java.sql.Statement;
import java.util.GregorianCalendar;
import java.util.Random;
import java.util.Vector;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

// Frame that works out the score points of the matches of one team tournament round.
/**
 * Internal frame that computes the score table of one class (klasse) for round aktDurchgang,
 * including fights its teams play in other classes.
 *
 *  Patton-System
 *
 * Internal frame that breaks ties in the standings. Teams form a chain per round: slot 1 (or slot
 * mod) of next.elementAt(aktDurchgang) holds the following team's number, and a value of 0 or less
 * ends the chain.
 */
class ScorePatton extends JInternalFrame {
    /**
     * Parent window. It supplies the tournament settings, the class list, the current class and
     * round, the private database connection and the sandbox points.
     */
    TeamTurnierFenster turnierfenster;
    KlasseNeu3 klasse = null;
    /**
     * Round index for every per-team vector (imps, platz, next) and for klasse.teamdurchgang. Row
     * 0 of the team vectors holds carry-over values, so scoring starts at round 1, and several
     * methods read round aktDurchgang-1.
     */
    int aktDurchgang = 0;
    /**
     * Class number as the tournament counts it. The class vector is indexed by this value minus
     * turnier.minKlasse. Imps slot 26 of a team row stores a class number to record where the team
     * plays in that round.
     */
    int aktklasse;
    /**
     * Team view of the round. Its kaempfe list holds the matches whose results are computed and
     * written here.
     */
    TeamDurchgangNeu6 durchgang = null;
    /**
     * Pair view of the same round. Its boards vector holds the board rows that score() walks.
     */
    PaarDurchgangNeu5 pdurchgang;
    Siegpunkttabelle sp;
    int[] sptab;
    /**
     * Controls the do-while in scorePatton. It is set true before the loop and false inside the
     * body and is not set back there, so the body runs once per call.
     */
    boolean scoreneu;
    /**
     * Largest cumulative match count (imps slot 15) among the teams summed in the latest pass. It
     * is reset to 0 before each summing pass.
     */
    int maxk;
    /**
     * Scoring helper built from the window's mer setting. getimpstwsPatton compares two tables of
     * one board, and getaggregat turns a summed score difference into points.
     */
    berechneIMPs rechnePatton;
    /**
     * Source for drawn tie-breaks. It is seeded with turniernr2 plus the class number, so repeated
     * runs for the same tournament and class draw the same sequence.
     */
    Random zufall;
    int turmod = 0;
    Vector teamnamen = null;
    /**
     * Passed to sortiereteams as durchmodus. With 0 every team is chained from group 0's head;
     * with 1 each group gets its own chain.
     */
    int smod;
    /**
     * Team numbers from this round's matches with sandkasten 1 or 2. Each listed team gets
     * sandkpkt added to its totals. The list is rebuilt at the start of each pass.
     */
    Vector sandteam;
    /**
     * This round's matches with sandkasten above 0. A sandkasten-3 match is combined with the
     * match in this list where its home team plays as guest.
     */
    Vector sand;
    /**
     * Extra points for each team in sandteam, read from the window at construction.
     */
    int sandkpkt;
    /**
     * Match being processed. scorePatton and getkampfergandereklasse assign it;
     * resetausserwertung, getkampferghome and getkampferggast read it.
     */
    KampfNeu9 an;
    /**
     * When true, a team whose platz slot 2 is nonzero (marked out of the ranking) is left out of
     * the totals. Results against such a team are also skipped unless the match has every bit of
     * 126 set.
     */
    boolean killausserwertung;
    /**
     * Private database used for the optional write-back of scores and victory points.
     */
    Connection conprivat;
    /**
     * berechnesp writes victory points only when the window's privausaktiv and spsaktiv are both
     * true. savepriv alone enables the per-board score writes in score().
     */
    boolean savepriv, spsaktiv = false;
    /**
     * Board row being scored in score(). Element 0 is a vector whose first entry is the board
     * header; the table results follow from index 1.
     */
    Vector board;

    /**
     * Binds the frame to the window's current class and round. The other constructors differ only
     * in where class and round come from and in how killausserwertung is left.
     */
    public ScorePatton(TeamTurnierFenster ttf) {
        super("Berechne Patton");
        turnierfenster = ttf;
        savepriv = turnierfenster.privausaktiv;
        sandkpkt = turnierfenster.sandkpkt;
        sand = new Vector<>();
        aktklasse = turnierfenster.aktKlasse;
        // The class vector is offset by minKlasse: with minKlasse 1, class 3 is element 2.
        klasse = turnierfenster.klasse.elementAt(aktklasse - turnierfenster.turnier.minKlasse);
        aktDurchgang = turnierfenster.aktDurchgang;
        durchgang = (TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(aktDurchgang);
        pdurchgang = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(aktDurchgang);
        smod = 0;
        // One chain per group (mode 1) for the 2-Linien sort order or for any Liga tournament.
        if (klasse.sortierung.equals("2-Linien") || turnierfenster.turnier.art.equals("Liga")) {
            smod = 1;
        }
        rechnePatton = new berechneIMPs(turnierfenster.mer);
        killausserwertung = true;
        // The out-of-ranking exclusion is turned off if any round from 1 to durchgaenge-1 has bit
        // 1 set in its modus. Liga tournaments then force it back on.
        for (int i = 1; i < klasse.durchgaenge; i++) {
            if ((TeamDurchgangNeu3) klasse.teamdurchgang.elementAt(i) != null)
                if ((((TeamDurchgangNeu3) klasse.teamdurchgang.elementAt(i)).modus & 1) == 1)
                    killausserwertung = false;
        }
        if (turnierfenster.turnier.art.equals("Liga"))
            killausserwertung = true;
        System.out.println("AW?" + killausserwertung);

        // turniernr2 seeds the random tie-breaks. A stored nonzero value is kept. Otherwise the
        // low 32 bits of the current time are stored, and a result of exactly 0 becomes 1, so the
        // next construction finds a seed and reuses it.
        if (turnierfenster.turnier.turniernr2 == 0)
            turnierfenster.turnier.turniernr2 = (int) System.currentTimeMillis();
        if (turnierfenster.turnier.turniernr2 == 0)
            turnierfenster.turnier.turniernr2++;
        zufall = new Random(turnierfenster.turnier.turniernr2 + aktklasse);
        teamnamen = (Vector) klasse.namen.elementAt(0);
        sptab = new int[15];
        // Collects the sandbox matches of the round before any scoring, because berechnesp needs
        // them to find partner matches.
        for (int i = 0; i < durchgang.kaempfe.size(); i++)
            if (((KampfNeu9) durchgang.kaempfe.elementAt(i)).sandkasten > 0)
                sand.add((KampfNeu9) durchgang.kaempfe.elementAt(i));
        conprivat = turnierfenster.conprivat;
    }

    /**
     * Same setup for a given round of the window's current class. privausaktiv is not read here,
     * so savepriv stays false and score() makes no per-board database writes.
     */
    public ScorePatton(TeamTurnierFenster ttf, int aktDurchgang) {
        super("Berechne Patton");
        turnierfenster = ttf;
        sandkpkt = turnierfenster.sandkpkt;
        aktklasse = turnierfenster.aktKlasse;
        klasse = turnierfenster.klasse.elementAt(aktklasse - turnierfenster.turnier.minKlasse);
        this.aktDurchgang = aktDurchgang;
        durchgang = (TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(aktDurchgang);
        pdurchgang = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(aktDurchgang);
        smod = 0;
        if (klasse.sortierung.equals("2-Linien") || turnierfenster.turnier.art.equals("Liga")) {
            smod = 1;
        }
        rechnePatton = new berechneIMPs(turnierfenster.mer);
        killausserwertung = true;
        for (int i = 1; i < klasse.durchgaenge; i++) {
            if ((TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(i) != null)
                if ((((TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(i)).modus & 1) == 1)
                    killausserwertung = false;
        }
        if (turnierfenster.turnier.art.equals("Liga"))
            killausserwertung = true;
        System.out.println("AW?" + killausserwertung);
        // This assignment replaces whatever the loop found, so with this constructor
        // out-of-ranking teams are excluded from the totals.
        killausserwertung = true;
        if (turnierfenster.turnier.turniernr2 == 0)
            turnierfenster.turnier.turniernr2 = (int) System.currentTimeMillis();
        if (turnierfenster.turnier.turniernr2 == 0)
            turnierfenster.turnier.turniernr2++;
        zufall = new Random(turnierfenster.turnier.turniernr2 + aktklasse);
        teamnamen = (Vector) klasse.namen.elementAt(0);
        sptab = new int[15];
        sand = new Vector<>();
        for (int i = 0; i < durchgang.kaempfe.size(); i++)
            if (((KampfNeu9) durchgang.kaempfe.elementAt(i)).sandkasten > 0)
                sand.add((KampfNeu9) durchgang.kaempfe.elementAt(i));
        conprivat = turnierfenster.conprivat;
    }

    /**
     * Setup for an explicitly given class and round. As with the round-only constructor,
     * killausserwertung is set true after the modus check.
     */
    public ScorePatton(TeamTurnierFenster ttf, int aktKlasse, int aktDurchgang) {
        super("Berechne BAM");
        turnierfenster = ttf;
        savepriv = turnierfenster.privausaktiv;
        sandkpkt = turnierfenster.sandkpkt;
        this.aktklasse = aktKlasse;
        klasse = turnierfenster.klasse.elementAt(aktklasse - turnierfenster.turnier.minKlasse);
        this.aktDurchgang = aktDurchgang;
        durchgang = (TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(aktDurchgang);
        pdurchgang = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(aktDurchgang);
        smod = 0;
        if (klasse.sortierung.equals("2-Linien") || turnierfenster.turnier.art.equals("Liga")) {
            smod = 1;
        }
        rechnePatton = new berechneIMPs(turnierfenster.mer);
        killausserwertung = true;
        for (int i = 1; i < klasse.durchgaenge; i++) {
            if ((TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(i) != null)
                if ((((TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(i)).modus & 1) == 1)
                    killausserwertung = false;
        }
        if (turnierfenster.turnier.art.equals("Liga"))
            killausserwertung = true;

        killausserwertung = true;
        if (turnierfenster.turnier.turniernr2 == 0)
            turnierfenster.turnier.turniernr2 = (int) System.currentTimeMillis();
        if (turnierfenster.turnier.turniernr2 == 0)
            turnierfenster.turnier.turniernr2++;
        zufall = new Random(turnierfenster.turnier.turniernr2 + aktklasse);
        teamnamen = (Vector) klasse.namen.elementAt(0);
        sptab = new int[15];
        sand = new Vector<>();
        for (int i = 0; i < durchgang.kaempfe.size(); i++)
            if (((KampfNeu9) durchgang.kaempfe.elementAt(i)).sandkasten > 0)
                sand.add((KampfNeu9) durchgang.kaempfe.elementAt(i));
        conprivat = turnierfenster.conprivat;
    }

    /**
     * Sets sphome and spgast for every match of the round from the accumulated points, adding the
     * aggregate points score() computed. Special cases cover too many cancelled boards, invalid or
     * unplayed matches, sandbox partners, and bonus steps for bits 0x200, 0x400 and 0x800 and for
     * final blocks. A value of -1 means no victory points yet. The method returns 0 in every case.
     */
    public int berechnesp() { // mit Backtowiss

        if (turnierfenster.privausaktiv && spsaktiv) {
        }

        // Loads the carried first-half results (the s fields and anzboardss) before they are added
        // below. It needs aktDurchgang of at least 1.
        gethalbzeiterg(aktDurchgang);
        int reti = 0;
        sptab = new int[15];
        boolean sandok;
        int anzkoblocks = 0;
        Vector<PlatzierungNeu1> kreuz = new Vector<>();
        // dummy element 0 is a list of PlatzierungNeu1; its size minus one gives the number of
        // blocks. Element 1, when present, holds one team-number vector per block, tested below
        // with contains.
        if (durchgang.dummy.size() > 0) {
            anzkoblocks = ((Vector) durchgang.dummy.elementAt(0)).size() - 1;
            kreuz = (Vector) durchgang.dummy.elementAt(0);
        }
        Vector finalehelp = new Vector<>();

        PlatzierungNeu1 platzierung = null;
        // platzierung, the first entry of that list, is used only for the backtowiss replacement
        // of a home result.
        if (durchgang.dummy.size() > 1) {
            if (kreuz.size() > 0) {
                finalehelp = (Vector) durchgang.dummy.elementAt(1);
                platzierung = kreuz.elementAt(0);
            }
        }
        // kkomplett stays true only if every match has all bits of mask 30 (2, 4, 8 and 16) set.
        // When a pair view exists, each match also needs at least anzboards scored boards.
        boolean kkomplett = true;
        for (int j = 0; j < durchgang.kaempfe.size(); j++) {

            KampfNeu9 kh = (KampfNeu9) durchgang.kaempfe.elementAt(j);
            if (pdurchgang != null) {
                if (kh.anzbdgescort < kh.anzboards) {
                    kkomplett = false;
                }
            }
            if ((kh.flag & 30) != 30)
                kkomplett = false;
        }
        for (int i = 0; i < durchgang.kaempfe.size(); i++) {
            KampfNeu9 erg = (KampfNeu9) durchgang.kaempfe.elementAt(i);
            // The first match's board count becomes the round default, which fills matches that
            // have no count of their own.
            if (durchgang.anzbdjekampf == 0)
                durchgang.anzbdjekampf = erg.anzboards;
            // More scored boards than planned plus carried means extra boards were played, so the
            // scored count becomes the board count.
            if (erg.anzbdgescort > erg.anzboards + erg.anzboardss) {
                erg.anzboards = erg.anzbdgescort;
            }
            if (erg.anzboards == 0)
                erg.anzboards = durchgang.anzbdjekampf;
            // Normal path for matches with neither bit 128 nor bit 0x100. The outer else branch
            // handles matches with either bit.
            if ((erg.flag & 128) != 128 && (erg.flag & 0x100) != 0x100) {
                // Integer quarter of all boards including carried ones. With 24 boards, 7
                // cancelled exceeds 6 and opens the dialog; 6 cancelled does not.
                if (erg.anzboardscanceld > (erg.anzboards + erg.anzboardss) / 4) {
                    Object[] antob = new Object[6];
                    antob[1] = "12,00 : 8,00 (ungültiges Match Gastteam schuldig)";
                    antob[2] = "8,00 : 12,00 (ungültiges Match Heimteam schuldig)";
                    antob[3] = "8,00 : 8,00 (ungültiges Match beide Teams schuldig)";
                    antob[0] = "12,00 : 12,00 (ungültiges Match beide Team unschuldig)";
                    antob[4] = "12,00 : 0,00 (Gastteam hat MAtch aufgegebenes";
                    antob[5] = "0,00 : 12,00 (Heimteam hat MAtch aufgegebenes";
                    // Preselected option: 0 when nobody is marked, 2 when only the home side
                    // cancelled, 1 when only the guest did, and 3 when both did.
                    int sel = 0;
                    if (erg.canceldhome > 0)
                        sel = 2;
                    if (erg.canceldgast > 0)
                        sel = 1;
                    if (erg.canceldhome > 0 && erg.canceldgast > 0)
                        sel = 3;
                    System.out
                            .println("Nicht genug boards gespielt " + erg.anzboardscanceld + " gescort " + erg.anzbdgescort);
                    // The returned index selects the option. Closing the dialog returns -1, which
                    // matches none of the checks and leaves both sides at the 12-per-board default
                    // set next.
                    int retval = JOptionPane.showOptionDialog(null,
                            "Es wurden mehr als 1/4 aller Boards annulliert.\n Bitte wählen Sie die Siegpunktzuweisung aus",
                            "Merlin - Frage", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, antob,
                            antob[sel]);
                    // The default is 12 per board for each side, so 24 boards give 288. Options 1
                    // to 3 lower one or both sides to 8 per board, which is 192.
                    erg.sphome = (erg.anzboards + erg.anzboardss) * 12;
                    erg.spgast = (erg.anzboards + erg.anzboardss) * 12;
                    if (retval == 2 || retval == 3)
                        erg.sphome = (erg.anzboards + erg.anzboardss) * 8;
                    if (retval == 1 || retval == 3)
                        erg.spgast = (erg.anzboards + erg.anzboardss) * 8;
                    // Options 4 and 5 give the named side 0 and set bit 256, which scorePatton
                    // handles as an unplayed match.
                    if (retval == 4) {
                        erg.spgast = 0;
                        erg.flag = erg.flag | 256;
                    }

                    if (retval == 5) {
                        erg.sphome = 0;
                        erg.flag = erg.flag | 256;
                    }
                } else {
                    boolean alt = false;
                    if (turnierfenster.turnier.datum.before(new GregorianCalendar(2008, 8, 1).getTime()))
                        alt = true;
                    // Cap for the bonus steps below: 20 per board, doubled for sandkasten 2 or 3.
                    // So 12 boards give 240, or 480 when doubled.
                    int maximps = (erg.anzboards + erg.anzboardss);
                    if (erg.sandkasten == 2 || erg.sandkasten == 3)
                        maximps = maximps * 2;
                    maximps = maximps * 20;
                    sandok = false;
                    // For a sandbox-3 match the home result also counts as present when the
                    // partner match (where this home team was guest) has guest bits 8 and 16 set
                    // and bit 64 clear.
                    if (erg.sandkasten == 3) {
                        for (int ii = 0; ii < sand.size(); ii++) {
                            KampfNeu9 erg2 = (KampfNeu9) sand.elementAt(ii);
                            if (erg2.gast == erg.home && (erg2.flag & 24) == 24 && (erg2.flag & 64) != 64)
                                sandok = true;
                        }
                    }
                    // The home result is complete when bits 2 and 4 are set and bit 32 is clear.
                    // Without a complete result or a usable partner, the home side gets -1. If bit
                    // 32 is set, the stored sphome is kept.
                    if (!((erg.flag & 6) == 6 && (erg.flag & 32) != 32) && !sandok) {
                        if ((erg.flag & 32) != 32) {
                            erg.sphome = -1;
                        }
                    } else {
                        // dif1 and dif2 are the home and guest first-table totals including the
                        // carried first half. With only a partner match they start at 0.
                        int dif1 = 0;
                        int dif2 = 0;
                        if ((erg.flag & 6) == 6 && (erg.flag & 32) != 32) {
                            dif1 = erg.impshome1 + erg.impshome1s;
                            dif2 = erg.impsgast1 + erg.impsgast1s;
                        }
                        // Adds the partner's second-table totals with the sides swapped, because
                        // the home team here was the guest there.
                        if (erg.sandkasten == 3) {
                            for (int ii = 0; ii < sand.size(); ii++) {
                                KampfNeu9 erg2 = (KampfNeu9) sand.elementAt(ii);
                                if (erg2.gast == erg.home && (erg2.flag & 24) == 24 && (erg2.flag & 64) != 64) {
                                    dif1 = dif1 + erg2.impsgast2 + erg2.impsgast2s;
                                    dif2 = dif2 + erg2.impshome2 + erg2.impshome2s;
                                }
                            }
                        }
                        int sperg1, sperg2;
                        sperg1 = dif1;
                        sperg2 = dif2;
                        // Bit 0x400 on a non-sandbox match replaces both totals with the cap, so
                        // the board difference no longer decides the order.
                        if ((erg.flag & 0x400) == 0x400 && erg.sandkasten == 0) {
                            sperg1 = maximps;
                            sperg2 = maximps;
                        }
                        // Bit 0x200 adds twice the cap for the home side and the cap once for the
                        // guest.
                        if ((erg.flag & 0x200) == 0x200) {
                            sperg1 += maximps * 2;
                            sperg2 += maximps;
                        }
                        // Bit 0x800 with 0x400 clear: if dif1 is at most dif2, home adds three
                        // caps and guest four; otherwise home adds four and guest three. With cap
                        // 240 and totals 100 against 120, home adds 720.
                        if ((erg.flag & 0xc00) == 0x800) {
                            if (dif1 <= dif2) { // team 1 wuerde weiterkommen
                                sperg1 += maximps * 3;
                            } else {
                                sperg1 += maximps * 4;
                            }
                            if (dif1 <= dif2) { // team 1 wuerde weiterkommen
                                sperg2 += maximps * 4;
                            } else {
                                sperg2 += maximps * 3;
                            }
                        }
                        // For the block whose team list holds the home team, each bonus bit adds a
                        // multiple of (anzkoblocks - ii) caps, so earlier blocks score higher.
                        // With 3 blocks, block 0 and bit 0x400 add 3*240*2 = 1440.
                        for (int ii = 0; ii < finalehelp.size(); ii++) {
                            Vector testfinale = (Vector) finalehelp.elementAt(ii);
                            if (testfinale.contains(new Integer(erg.home))) {
                                if ((erg.flag & 0x400) == 0x400) {
                                    sperg1 += (anzkoblocks - ii) * maximps * 2;
                                    sperg2 += (anzkoblocks - ii) * maximps * 2;
                                    // If the next match in the list has bit 0x200 or 0x800, a
                                    // 0x400 match gets three more caps per remaining block.
                                    if (i + 1 < durchgang.kaempfe.size()) {
                                        KampfNeu9 ergh = (KampfNeu9) durchgang.kaempfe.elementAt(i + 1);
                                        if ((ergh.flag & 0xa00) > 0) {
                                            sperg1 += (anzkoblocks - ii) * maximps * 3;
                                            sperg2 += (anzkoblocks - ii) * maximps * 3;
                                        }
                                    }
                                }
                                if ((erg.flag & 0x200) == 0x200) {
                                    sperg1 += (anzkoblocks - ii) * maximps * 3;
                                    sperg2 += (anzkoblocks - ii) * maximps * 3;
                                }
                                if ((erg.flag & 0xc00) == 0x800) {
                                    sperg1 += (anzkoblocks - ii) * maximps * 3;
                                    sperg2 += (anzkoblocks - ii) * maximps * 3;
                                }
                                // Without bit 0x400, a losing home team in a four-team block gets
                                // spzuordnung as its base when all of these hold: backtowiss is
                                // set, this is the last round of the first placement stage
                                // (abrunde plus the first anzdurchgaenge minus 1), and every match
                                // is complete.
                                if ((erg.flag & 0x400) == 0x0) {
                                    if (platzierung != null) {
                                        if (platzierung.backtowiss) {
                                            if (testfinale.size() == 4) {
                                                if (aktDurchgang == platzierung.abrunde
                                                        + ((Integer) platzierung.anzdurchgaenge.elementAt(0)).intValue() - 1) {
                                                    if (dif1 < dif2) {
                                                        if (kkomplett) {
                                                            sperg1 = platzierung.spzuordnung;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Sandbox 2 and 4 home results stay at -1. The other kinds add the
                        // aggregate points from score().
                        if (erg.sandkasten == 3) {
                            erg.sphome = sperg1 + erg.impsaggregathome;
                        } else if (erg.sandkasten == 2 || erg.sandkasten == 4) {
                            erg.sphome = -1;
                        } else {
                            erg.sphome = sperg1 + erg.impsaggregathome;
                        }
                    }
                    // Guest side, read from the second table. It is complete when bits 8 and 16
                    // are set and bit 64 is clear. Here dif1 is the guest's total and dif2 the
                    // home team's.
                    if ((erg.flag & 24) == 24 && (erg.flag & 64) != 64) {
                        int dif1 = erg.impsgast2 + erg.impsgast2s;
                        int dif2 = erg.impshome2 + erg.impshome2s;
                        int sperg1, sperg2;
                        sperg1 = dif1;
                        sperg2 = dif2;
                        // On this side, bit 0x400 uses twice the cap, and bit 0x200 adds twice the
                        // cap to both values, unlike the home block.
                        if ((erg.flag & 0x400) == 0x400 && erg.sandkasten == 0) {
                            sperg1 = maximps * 2;
                            sperg2 = maximps * 2;
                        }
                        if ((erg.flag & 0x200) == 0x200) {
                            sperg1 += maximps * 2;
                            sperg2 += maximps * 2;
                        }
                        // For bit 0x800 the guest adds three caps when its total is at least the
                        // home total and four otherwise. The other value takes three caps in both
                        // cases.
                        if ((erg.flag & 0xc00) == 0x800) {
                            if (dif1 >= dif2) { // home wuerde weiterkommen
                                sperg1 += maximps * 3;
                            } else {
                                sperg1 += maximps * 4;
                            }

                            sperg2 += maximps * 3;

                        }
                        for (int ii = 0; ii < finalehelp.size(); ii++) {
                            Vector testfinale = (Vector) finalehelp.elementAt(ii);
                            if (testfinale.contains(new Integer(erg.home))) {
                                if ((erg.flag & 0x400) == 0x400) {
                                    sperg1 += (anzkoblocks - ii) * maximps * 2;
                                    sperg2 += (anzkoblocks - ii) * maximps * 2;
                                    if (i + 1 < durchgang.kaempfe.size()) {
                                        KampfNeu9 ergh = (KampfNeu9) durchgang.kaempfe.elementAt(i + 1);
                                        if ((ergh.flag & 0xa00) > 0) {
                                            sperg1 += (anzkoblocks - ii) * maximps * 3;
                                            sperg2 += (anzkoblocks - ii) * maximps * 3;
                                        }
                                    }
                                }
                                if ((erg.flag & 0x200) == 0x200) {
                                    sperg1 += (anzkoblocks - ii) * maximps * 3;
                                    sperg2 += (anzkoblocks - ii) * maximps * 3;
                                }
                                if ((erg.flag & 0xc00) == 0x800) {
                                    sperg1 += (anzkoblocks - ii) * maximps * 3;
                                    sperg2 += (anzkoblocks - ii) * maximps * 3;
                                }
                                if ((erg.flag & 0x400) == 0x0) {
                                    if (platzierung != null) {
                                        if (platzierung.backtowiss) {
                                            if (testfinale.size() == 4) {
                                                if (aktDurchgang == platzierung.abrunde
                                                        + ((Integer) platzierung.anzdurchgaenge.elementAt(0)).intValue() - 1) {
                                                    if (dif1 < dif2) {
                                                        if (kkomplett) {
                                                            sperg1 = platzierung.spzuordnung;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // With bit 128 clear: a sandbox-3 guest gets 0 because its result counts
                        // in the partner's home side, sandbox 2 and 4 stay at -1, and the other
                        // kinds get their total plus aggregate points.
                        if ((erg.flag & 128) != 128) // gastteam ungültig
                        {
                            if (erg.sandkasten == 3) {
                                erg.spgast = 0;
                            } else if (erg.sandkasten == 2 || erg.sandkasten == 4) {
                                erg.spgast = -1;
                            } else {
                                erg.spgast = sperg1 + erg.impsaggregatgast;
                            }
                        }
                    } else if ((erg.flag & 64) != 64) {
                        // An incomplete guest result without bit 64 gets -1. With bit 64 set,
                        // spgast keeps its stored value.
                        erg.spgast = -1;
                    }
                }
            } else {// nicht gespielt ?
                // Bit 128 on an unplayed match. Each side gets 10 per board in points and both
                // imps fields when its opponent's list entry has a negative team number, otherwise
                // 0. With 24 boards that is 240.
                if ((erg.flag & 128) == 128) // gastteam ungültig
                {
                    erg.anzbdgescort = 0;
                    if (((TeamListeNeu) ((Vector) teamnamen.elementAt(Math.abs(erg.gast / klasse.block)))
                            .elementAt(Math.abs(erg.gast % klasse.block))).teamnummer < 0) { // Spielfrei
                        // Freilos !
                        erg.sphome = (erg.anzboards + erg.anzboardss) * 10;
                        erg.impshome1 = (erg.anzboards + erg.anzboardss) * 10;
                        erg.impshome2 = (erg.anzboards + erg.anzboardss) * 10;
                    } else {
                        erg.sphome = 0;
                        erg.impshome1 = 0;
                        erg.impshome2 = 0;
                    }
                    if (((TeamListeNeu) ((Vector) teamnamen.elementAt(Math.abs(erg.home / klasse.block)))
                            .elementAt(Math.abs(erg.home % klasse.block))).teamnummer < 0) { // Spielfrei
                        // Freilos !
                        erg.spgast = (erg.anzboards + erg.anzboardss) * 10;
                        erg.impsgast1 = (erg.anzboards + erg.anzboardss) * 10;
                        erg.impsgast2 = (erg.anzboards + erg.anzboardss) * 10;
                    } else {
                        erg.spgast = 0;
                        erg.impsgast1 = 0;
                        erg.impsgast2 = 0;
                    }
                }
                // Bit 0x100 keeps fixed scores but scales them to the board count. A stored 180 or
                // 1200 becomes 12 per board and 120 or 800 becomes 8 per board, so 20 boards turn
                // 1200 into 240. Other values stay unchanged.
                if ((erg.flag & 0x100) == 0x100)
                {
                    erg.anzbdgescort = 0;
                    if (erg.sphome == 180 || erg.sphome == 1200) {
                        erg.sphome = (erg.anzboards + erg.anzboardss) * 12;
                        erg.impshome1 = (erg.anzboards + erg.anzboardss) * 12;
                        erg.impshome2 = (erg.anzboards + erg.anzboardss) * 12;
                    } else if (erg.sphome == 120 || erg.sphome == 800) {
                        erg.sphome = (erg.anzboards + erg.anzboardss) * 8;
                        erg.impshome1 = (erg.anzboards + erg.anzboardss) * 8;
                        erg.impshome2 = (erg.anzboards + erg.anzboardss) * 8;
                    }
                    if (erg.spgast == 180 || erg.spgast == 1200) {
                        erg.spgast = (erg.anzboards + erg.anzboardss) * 12;
                        erg.impsgast1 = (erg.anzboards + erg.anzboardss) * 12;
                        erg.impsgast2 = (erg.anzboards + erg.anzboardss) * 12;
                    } else if (erg.spgast == 120 || erg.spgast == 800) {
                        erg.spgast = (erg.anzboards + erg.anzboardss) * 8;
                        erg.impsgast1 = (erg.anzboards + erg.anzboardss) * 8;
                        erg.impsgast2 = (erg.anzboards + erg.anzboardss) * 8;
                    }
                }
            }
            // Writes both directions of the match to the Paare table of the private database. A
            // failure is printed and the loop continues with the next match.
            if (turnierfenster.privausaktiv && spsaktiv) {
                try (Statement stmt = conprivat.createStatement()) {
                    String sqlstat = "UPDATE Paare Set Siegpunkte=" + erg.sphome + " where " + "(TurnierID="
                            + turnierfenster.turniernrprivprt + " and Klasse=" + aktklasse + " and Teamnummer=" + erg.home
                            + " and Gegner=" + erg.gast + ")";

                    stmt.executeUpdate(sqlstat);
                    sqlstat = "UPDATE Paare Set Siegpunkte=" + erg.spgast + " where " + "(TurnierID="
                            + turnierfenster.turniernrprivprt + " and Klasse=" + aktklasse + " and Teamnummer=" + erg.gast
                            + " and Gegner=" + erg.home + ")";
                    stmt.executeUpdate(sqlstat);
                    stmt.close();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return 0;
    }

    /**
     * Rebuilds every match's points and per-segment totals from the board results of the pair
     * round. It then adds aggregate points, penalties and bonuses, and marks matches without any
     * scored board. It returns true in every case.
     */
    public boolean score() {
        for (int i = 0; i < durchgang.kaempfe.size(); i++) {
            KampfNeu9 ergt = (KampfNeu9) durchgang.kaempfe.elementAt(i);
            // Adds sandbox matches marked since construction, so berechnesp can find them as
            // partners.
            if (ergt.sandkasten > 0 && !sand.contains(ergt)) {
                sand.add(ergt);
            }
            // Segment rows need 12 slots. Older 10-slot rows are copied into new rows with slots
            // 10 and 11 set to -1.
            for (int seg = 0; seg < ergt.spielersegment.size(); seg++) {
                Object[] obn = (Object[]) ergt.spielersegment.elementAt(seg);
                if (obn.length < 12) {
                    Object[] ob = new Object[12];
                    ob [10] = new Integer(-1);
                    ob[11] = new Integer(-1);
                    for (int kk = 0; kk < 10; kk++) {
                        ob[kk] = obn[kk];
                    }
                    ergt.spielersegment.setElementAt(ob, seg);
                }
            }
            // Missing segments up to anzsegmente get -1 totals in slots 0, 1, 10 and 11. Slots 2
            // to 9 get 0, 1, 2, 3, 0, 1, 2, 3 from (kk - 2) % 4.
            for (int seg = ergt.spielersegment.size(); seg < durchgang.anzsegmente; seg++) {
                Object[] ob = new Object[12];
                ob[0] = new Integer(-1);
                ob[1] = new Integer(-1);
                ob[10] = new Integer(-1);
                ob[11] = new Integer(-1);
                for (int kk = 2; kk < 10; kk++) {
                    ob[kk] = new Integer((kk - 2) % 4);
                }
                ergt.spielersegment.add(ob);
            }
            // Drops segments beyond anzsegmente, working from the end so the indexes stay valid.
            for (int seg = ergt.spielersegment.size() - 1; seg >= durchgang.anzsegmente; seg--) {
                ergt.spielersegment.removeElementAt(seg);
            }

                // Ggf. Spielersegmente anpassen
        }
        int aktsegment = 0;
        for (int k = 0; k < durchgang.kaempfe.size(); k++) {
            KampfNeu9 kan = (KampfNeu9) durchgang.kaempfe.elementAt(k);
            // Kampfwerte auf Anfangswerte

            for (int l = 0; l < kan.spielersegment.size(); l++) {
                // Every segment total returns to -1. The first counted board of a segment turns it
                // to 0 before anything is added.
                Object[] ob = (Object[]) kan.spielersegment.elementAt(l);
                ob[0] = new Integer(-1);
                ob[1] = new Integer(-1);
                ob[10] = new Integer(-1);
                ob[11] = new Integer(-1);
            }
            // A negative anzbdgescort marks a match whose results have not yet been reset by a
            // counted board. With neither bit 0x80 nor 0x100 it becomes minus the board count, for
            // example -24.
            if (kan.flag == -1) {
                kan.anzbdgescort = -1;
            }
            if ((kan.flag & 0x180) == 0) {
                kan.anzbdgescort = kan.anzboards * -1;
            }
            kan.anzergein = 0;
            kan.anzboardscanceld = 0;
            kan.impscanceldhome = 0;
            kan.impscanceldgast = 0;
            kan.impsjeboardhome.clear();
            kan.impsjeboardgast.clear();
            kan.impsjeboardko.clear();
            kan.aggregatgast = 0;
            kan.aggregathome = 0;
            // Cancel cap of 60 per board including carried boards, so 24 plus 12 boards give 2160.
            kan.maximpscanceld = (kan.anzboards + kan.anzboardss) * 60;
            // One zero entry per board of the round, so each board index can later be written with
            // setElementAt.
            for (int i = 0; i < pdurchgang.boards.size(); i++) {
                kan.impsjeboardhome.add(new Integer(0));
                kan.impsjeboardgast.add(new Integer(0));
                kan.impsjeboardko.add(new Integer(0));
            }
        }

        // Liga: Werte aus dem vorigen Durchgang uebernehmen
        if (turnierfenster.turnier.art.equals("Liga")) {
            // In Liga, results of previous-round matches with flag -1 or bit 0x400 are copied into
            // the match at the same index, provided home and guest are the same. This needs
            // aktDurchgang of at least 1 and a current match at every copied index.
            TeamDurchgangNeu durchgangalt = (TeamDurchgangNeu) klasse.teamdurchgang.elementAt(aktDurchgang - 1);
            for (int k = 0; k < durchgangalt.kaempfe.size(); k++) {
                KampfNeu9 kan = (KampfNeu9) durchgangalt.kaempfe.elementAt(k);
                if (kan.flag == -1 || (kan.flag & 0x400) == 1024) {
                    KampfNeu9 ka = (KampfNeu9) durchgang.kaempfe.elementAt(k);
                    if (ka.home == kan.home && kan.gast == ka.gast) {
                        ka.impshome1 = kan.impshome1;
                        ka.impshome2 = kan.impshome2;
                        ka.impsgast1 = kan.impsgast1;
                        ka.impsgast2 = kan.impsgast2;
                        ka.anzbdgescort = kan.anzbdgescort;
                        ka.anzboardscanceld = kan.anzboardscanceld;
                        // The copied totals go into segment halbzeitnr-1 of the previous round's
                        // match object.
                        Object[] ob = (Object[]) kan.spielersegment.elementAt(kan.halbzeitnr - 1);
                        ob[0] = new Integer(ka.impshome1);
                        ob[1] = new Integer(ka.impsgast1);
                        ob[10] = new Integer(ka.impshome2);
                        ob[11] = new Integer(ka.impsgast2);

                    }
                }
            }
        }

        // Carries first-half results into the s fields again, after the resets above.
        gethalbzeiterg(aktDurchgang);
        // Boards per segment come from the first movement. With a single segment, all boards of
        // the round form one segment.
        int anzbdhalb = ((TeamMovegrunddaten) ((TeamDurchgangNeu3) klasse.teamdurchgang
                .elementAt(aktDurchgang)).movements.elementAt(0)).boards;
        if (((TeamDurchgangNeu3) klasse.teamdurchgang.elementAt(aktDurchgang)).anzsegmente == 1) {
            anzbdhalb = pdurchgang.boards.size();
        }
        // In each board row, the first entry of element 0 is the header; its nord field is the
        // board number in the database writes. Each table result from index 2 is compared with the
        // earlier entries, so every pair is handled once, from its later entry.
        for (int bnr=0;bnr<pdurchgang.boards.size();bnr++) {
            board=(Vector)pdurchgang.boards.elementAt(bnr);
            Vector anv=(Vector)board.elementAt(0);
            Boardzettelanschrift an0=(Boardzettelanschrift)anv.elementAt(0);
            for (int i=2;i<board.size();i++){
                Boardzettelanschrift4 an=(Boardzettelanschrift4)board.elementAt(i);
                // Seat numbers carry the team in the hundreds, so seat 1203 belongs to team 12.
                int teamnr1 = an.nord / 100;
                int teamnr2 = an.ost / 100;
                // Skips tables without both input bits, without a positive score group, or where
                // both sides have percentage flag 3.
                if ((an.eingabeflag & 3) != 3) {
                    continue;
                }
                if (an.scoregruppe <= 0) {
                    continue;
                }
                if (an.prozentflagnord==3 && an.prozentflagost==3) {
                    continue;
                }

                // Segment, zu dem das Board gehoert
                aktsegment = bnr / anzbdhalb + 1;
                // The segment computed above is 1-based and capped at anzsegmente. With 12 boards
                // per segment, board index 13 lands in segment 2, and boards past the last segment
                // count in the last one.
                if (aktsegment > ((TeamDurchgangNeu3) klasse.teamdurchgang
                            .elementAt(aktDurchgang)).anzsegmente) {
                    aktsegment = ((TeamDurchgangNeu3) klasse.teamdurchgang.elementAt(aktDurchgang)).anzsegmente;
                }
                boolean split = false;
                // Once a usable board of a segment appears, every match's totals for that segment
                // go from -1 to 0, so the segment shows as started.
                for (int k = 0; k < durchgang.kaempfe.size(); k++) {
                    KampfNeu9 kan = (KampfNeu9) durchgang.kaempfe.elementAt(k);
                    Object[] obh = (Object[]) kan.spielersegment.elementAt(aktsegment - 1);
                    if (((Integer) obh[0]).intValue() == -1) {
                        obh[0] = new Integer(0);
                    }
                    if (((Integer) obh[1]).intValue() == -1) {
                        obh[1] = new Integer(0);
                    }
                    if (((Integer) obh[10]).intValue() == -1) {
                        obh[10] = new Integer(0);
                    }
                    if (((Integer) obh[11]).intValue() == -1) {
                        obh[11] = new Integer(0);
                    }
                }
                if (an.splitflag == 1) {
                    split = true;
                }

                // Only tables with two real teams are scored. A team number of 0 or less means an
                // empty seat.
                if (teamnr1 > 0 && teamnr2 > 0) {
                    TeamListeNeu tl1 = (TeamListeNeu) ((Vector) teamnamen.elementAt(teamnr1 / klasse.block))
                            .elementAt(teamnr1 % klasse.block);
                    TeamListeNeu tl2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(teamnr2 / klasse.block))
                            .elementAt(teamnr2 % klasse.block);
                    KampfNeu9 kanh = null;
                    int aktkanr = -1;
                    // Looks among the earlier entries of the board for the mirror table, where the
                    // same two teams sit the other way round.
                    for (int j = 1; j < i; j++) {
                        Boardzettelanschrift4 an1 = (Boardzettelanschrift4) board.elementAt(j);
                        // Gegenseite desselben Boards mit vertauschten Teams
                        if (teamnr1 == (an1.ost / 100) && teamnr2 == an1.nord / 100) {

                            // Finds the match of the two teams in either orientation, or with
                            // guest 0. The first counted board clears the match's results and sets
                            // bits 0x1e, so berechnesp sees both sides as entered. If several
                            // matches fit, the last one found is used.
                            for (int k = 0; k < durchgang.kaempfe.size(); k++) {
                                KampfNeu9 kan = (KampfNeu9) durchgang.kaempfe.elementAt(k);
                                if (kan.home == teamnr1 && (kan.gast == teamnr2 || kan.gast == 0)) {
                                    aktkanr = k;
                                    kan.anzergein++;
                                    // beim ersten gewerteten Board die Kampfergebnisse zuruecksetzen
                                    if (kan.anzbdgescort<0) {
                                        kan.impshome1=0;
                                        kan.impshome2=0;
                                        kan.impsgast1=0;
                                        kan.impsgast2=0;
                                        kan.anzbdgescort = 0;
                                        kan.anzboardscanceld = 0;
                                        kan.canceldhome = 0;
                                        kan.canceldgast = 0;
                                        kan.flag |= 0x1e;
                                    }
                                    kanh = kan;
                                }
                                if (kan.home == teamnr2 && (kan.gast == teamnr1 || kan.gast==0)) {
                                    kan.anzergein++;
                                    aktkanr = k;
                                    if (kan.anzbdgescort<0) {
                                        kan.impshome1=0;
                                        kan.impshome2=0;
                                        kan.impsgast1=0;
                                        kan.impsgast2=0;
                                        kan.anzbdgescort = 0;
                                        kan.anzboardscanceld = 0;
                                        kan.canceldhome = 0;
                                        kan.canceldgast = 0;
                                        kan.flag |= 0x1e;
                                    }
                                    kanh = kan;
                                }
                            }
                            // With no matching match, this mirror candidate is skipped.
                            if (kanh == null) {
                                continue;
                            }

                            // Sandbox-4 matches keep their totals in the segment of their half,
                            // not in the board's segment.
                            Object[] ob = (Object[]) kanh.spielersegment.elementAt(aktsegment - 1);
                            if (kanh.sandkasten == 4) {
                                ob = (Object[]) kanh.spielersegment.elementAt(kanh.halbzeitnr - 1);
                            }
                            // Percentage flag 21 on any side counts the board as cancelled. This
                            // happens before the input check, so a cancelled board counts even
                            // when the mirror table is not fully entered.
                            if (an.prozentflagnord==21 || an1.prozentflagost==21 || an1.prozentflagnord==21 || an.prozentflagost==21) {
                                kanh.anzboardscanceld++;
                            }
                            if ((an1.eingabeflag & 3) != 3) {
                                continue;
                            }
                            if (an.scoregruppe != an1.scoregruppe) {
                                continue;
                            }
                            if (an1.prozentflagnord==3 && an1.prozentflagost==3) {
                                continue;
                            }

                            // maxm[0] carries the limit of 20 per board into getimpstwsPatton and
                            // returns the score difference. It is read right after each call,
                            // because the next call overwrites it.
                            boolean boardok = true;
                            int[] maxm = new int[2];
                            maxm[0] = kanh.anzboards * 20;
                            // Home points come from comparing this table with its mirror; guest
                            // points come from the swapped comparison.
                            int impshome = rechnePatton.getimpstwsPatton(an, an1, maxm);
                            int scoredifhome = maxm[0];
                            int impsgast = rechnePatton.getimpstwsPatton(an1, an, maxm);
                            int scoredifgast = maxm[0];
                            // Orientation where the North-South team of this table is the home
                            // team of the match.
                            if (kanh.home==teamnr1 && (kanh.gast==teamnr2 || kanh.gast==0) && boardok) {
                                kanh.anzergein++;
                                kanh.anzbdgescort++;
                                kanh.impsjeboardko.setElementAt(new Integer(0), bnr);
                                kanh.impsjeboardgast.setElementAt(new Integer(impsgast), bnr);
                                kanh.impsjeboardhome.setElementAt(new Integer(impshome), bnr);
                                // Writes both tables' points to the Scores table. The mirror table
                                // gets the same values with the sides swapped.
                                if (savepriv) {
                                    try (Statement stmt = conprivat.createStatement()) {
                                        String sqlstat = "UPDATE Scores Set PunkteNS=" +
                                                impshome + ", PunkteOW=" + impsgast + " where (TurnierID="+
                                                turnierfenster.turniernrprivprt + " and Klasse=" + aktklasse +
                                                " and NordSued=" + an.nord + " and OstWest=" + an.ost +
                                                " and Durchgang=" + aktDurchgang + " and Boardnummer="+an0.nord+")";
                                        stmt.executeUpdate(sqlstat);
                                        sqlstat = "UPDATE Scores Set PunkteNS=" + impsgast +", PunkteOW="+
                                                impshome + " where (TurnierID=" + turnierfenster.turniernrprivprt +
                                                " and Klasse="+aktklasse+" and NordSued=" + an1.nord +
                                                " and OstWest=" + an1.ost + " and Durchgang=" + aktDurchgang +
                                                " and Boardnummer="+an0.nord+")";
                                        stmt.executeUpdate(sqlstat);
                                        stmt.close();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                // For iskokampf matches, both home fields move by half of home
                                // points plus 20 minus guest points. With 15 and 5 the home adds
                                // (15+20-5)/2 = 15 to both fields, and the guest fields drop by
                                // (5+20-15)/2 = 5 while the segment adds 5.
                                if (kanh.iskokampf) {
                                    int helpimps = (impshome + 20 - impsgast) / 2;
                                    kanh.impshome1 += helpimps;
                                    kanh.impshome2 += helpimps;
                                    ob[0] = new Integer(((Integer) ob[0]).intValue() +helpimps);
                                    ob[10] = new Integer(((Integer) ob[10]).intValue() +helpimps);
                                    helpimps = (impsgast + 20 - impshome) / 2;
                                    kanh.impsgast1 -= helpimps;
                                    kanh.impsgast2 -= helpimps;
                                    ob[1] = new Integer(((Integer) ob[1]).intValue() + helpimps);
                                    ob[11] = new Integer(((Integer) ob[11]).intValue() + helpimps);
                                } else {
                                    // Otherwise the two sides' points add up to 20 on each table.
                                    // With 12 and 6, home gets 12 and 14 and guest gets 8 and 6.
                                    // Fields ending in 1 hold the first table and fields ending in
                                    // 2 the second; the aggregates collect the score differences.
                                    kanh.impshome1+=impshome;
                                    kanh.impshome2+=20-impsgast;
                                    kanh.impsgast1+=20-impshome;
                                    kanh.impsgast2+=impsgast;
                                    kanh.aggregathome+=scoredifhome;
                                    kanh.aggregatgast+=scoredifgast;
                                    ob[0] = new Integer(((Integer) ob[0]).intValue()+impshome);
                                    ob[1] = new Integer(((Integer) ob[1]).intValue()+(20-impshome));
                                    ob[10] = new Integer(((Integer) ob[10]).intValue()+(20-impsgast));
                                    ob[11] = new Integer(((Integer) ob[11]).intValue()+impsgast);
                                }
                            }
                            // Reverse orientation: here the East-West team is the home team, so
                            // each value goes to the other side.
                            if (kanh.home==teamnr2 && (kanh.gast==teamnr1 || kanh.gast==0) && boardok) {
                                kanh.anzergein++;
                                kanh.anzbdgescort++;
                                kanh.impsjeboardko.setElementAt(new Integer(0), bnr);
                                kanh.impsjeboardgast.setElementAt(new Integer(impshome), bnr);
                                kanh.impsjeboardhome.setElementAt(new Integer(impsgast), bnr);
                                if (savepriv) {
                                    try (Statement stmt = conprivat.createStatement()) {
                                        String sqlstat = "UPDATE Scores Set PunkteNS=" +
                                                impsgast+", PunkteOW="+impshome+" where (TurnierID="+
                                                turnierfenster.turniernrprivprt+" and Klasse=" + aktklasse +
                                                " and NordSued="+an.nord + " and OstWest="+ an.ost +
                                                " and Durchgang=" + aktDurchgang + " and Boardnummer="+an0.nord+")";
                                        stmt.executeUpdate(sqlstat);
                                        sqlstat = "UPDATE Scores Set PunkteNS=" +
                                                impshome + ", PunkteOW="+impsgast + " where (TurnierID=" +
                                                turnierfenster.turniernrprivprt + " and Klasse=" + aktklasse +
                                                " and NordSued=" + an1.nord + " and OstWest=" + an1.ost +
                                                " and Durchgang=" + aktDurchgang + " and Boardnummer=" +an0.nord+")";
                                        stmt.executeUpdate(sqlstat);
                                        stmt.close();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                if (kanh.iskokampf) {
                                    int helpimps = (impsgast+20-impshome)/2;
                                    kanh.impshome1+=helpimps;
                                    kanh.impshome2+=helpimps;
                                    ob[0] = new Integer(((Integer) ob[0]).intValue()+helpimps);
                                    ob[10] = new Integer(((Integer) ob[10]).intValue()+helpimps);
                                    helpimps = (impshome+20-impsgast)/2;
                                    kanh.impsgast1-=helpimps;
                                    kanh.impsgast2-=helpimps;
                                    ob[1] = new Integer(((Integer) ob[1]).intValue()+helpimps);
                                    ob[11] = new Integer(((Integer) ob[11]).intValue()+helpimps);
                                } else {
                                    kanh.impshome1+=impsgast;
                                    kanh.impshome2+=20-impshome;
                                    kanh.impsgast1+=20-impsgast;
                                    kanh.impsgast2+=impshome;
                                    kanh.aggregathome+=scoredifgast;
                                    kanh.aggregatgast+=scoredifhome;
                                    ob[11] = new Integer(((Integer) ob[11]).intValue()+impshome);
                                    ob[10] = new Integer(((Integer) ob[10]).intValue()+(20-impshome));
                                    ob[1] = new Integer(((Integer) ob[1]).intValue()+(20-impsgast));
                                    ob[0] = new Integer(((Integer) ob[0]).intValue()+impsgast);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Platzeintraege der Teams auf 13 Felder erweitern bzw. ergaenzen
        for (int k = 0; k < teamnamen.size(); k++) {
            // Widens every team's place rows to 13 slots: empty text in slot 9, new vectors in 10
            // and 11, and a zero bonus in 12. Entries with team number 0 after the group's first
            // entry are left out.
            Vector h = (Vector) teamnamen.elementAt(k);
            for (int l = 0; l < h.size(); l++) {
                TeamListeNeu tl = (TeamListeNeu) h.elementAt(l);
                if (tl.teamnummer == 0 && l != 0) {
                    continue;
                }
                for (int m = 0; m < klasse.durchgaenge + 1; m++) {
                    if (m < tl.platz.size()) {
                        Object[] obj2 = (Object[]) tl.platz.elementAt(m);
                        if (obj2.length < 13) {
                            Object[] obj21 = new Object[13];
                            obj21[9] = "";
                            obj21[10] = new Vector();
                            obj21[11] = new Vector();
                            obj21[12] = new Integer(0);
                            for (int k1 = 0; k1 < obj2.length; k1++) {
                                obj21[k1] = obj2[k1];
                            }
                            for (int k1 = obj2.length; k1 < 10; k1++) {
                                if (k1 == 9) {
                                    obj21[k1] = "";
                                } else {
                                    obj21[k1] = new Integer(0);
                                }
                            }
                            tl.platz.set(m, obj21);
                        }
                    }
                }
                // Appends place rows until the current round has one.
                for (int m=tl.platz.size();m<=aktDurchgang;m++) {
                    Object[] ob = new Object[13];
                    for (int k1 = 0; k1 < 9; k1++) {
                        ob[k1] = new Integer(0);
                    }
                    ob[9] = "";
                    ob[10] = new Vector();
                    ob[11] = new Vector();
                    ob[12] = new Integer(0);
                    tl.platz.add(ob);
                }
            }
        }

        // Aggregat sowie Strafpunkte und Bonus einrechnen
        for (int k=0;k<durchgang.kaempfe.size();k++) {
            // getaggregat turns the summed score differences of home and guest into points, scaled
            // by 10.
            KampfNeu9 ka=(KampfNeu9)durchgang.kaempfe.elementAt(k);
            ka.impsaggregathome=rechnePatton.getaggregat(
                ka.anzboards+ka.anzboardss,ka.aggregathome)*10;
            ka.impsaggregatgast=rechnePatton.getaggregat(
                ka.anzboards+ka.anzboardss,ka.aggregatgast)*10;
            if (ka.home>0) {
                TeamListeNeu2 tlh=(TeamListeNeu2)((Vector)teamnamen.
                    elementAt(ka.home/klasse.block)).elementAt(
                    ka.home%klasse.block);
                // The first entry of place slot 10 is a penalty subtracted from both home fields,
                // and place slot 12 is a bonus added to both. Both come from the current round's
                // row; the guest block below does the same for the guest.
                Object[] ob=(Object[])tlh.platz.elementAt(aktDurchgang);
                if (ob.length>10 && ob[10]!=null && ((Vector)ob[10]).size()>0) {
                    System.out.println("Addiere Strafpkt: "+((Integer)((Vector)ob[10]).elementAt(0)).intValue());
                    ka.impshome1-=((Integer)((Vector)ob[10]).elementAt(0)).intValue();
                    ka.impshome2-=((Integer)((Vector)ob[10]).elementAt(0)).intValue();
                }
                if (ob.length>12 && ob[12]!=null) {
                    System.out.println("Addiere Bonus:"+((Integer)ob[12]).intValue());
                    ka.impshome1+=((Integer)ob[12]).intValue();
                    ka.impshome2+=((Integer)ob[12]).intValue();
                }
            }
            if (ka.gast>0) {
                TeamListeNeu tlg=(TeamListeNeu)((Vector)teamnamen.
                    elementAt(ka.gast/klasse.block)).elementAt(
                    ka.gast%klasse.block);
                Object[] obg=(Object[])tlg.platz.elementAt(aktDurchgang);
                if (obg.length>10 && obg[10]!=null && ((Vector)obg[10]).size()>0) {
                    ka.impsgast1-=((Integer)((Vector)obg[10]).elementAt(0)).intValue();
                    ka.impsgast2-=((Integer)((Vector)obg[10]).elementAt(0)).intValue();
                }
                if (obg.length>12 && obg[12]!=null) {
                    ka.impsgast1+=((Integer)obg[12]).intValue();
                    ka.impsgast2+=((Integer)obg[12]).intValue();
                }
            }
        }
        // Kaempfe ohne gewertete Boards markieren
        for (int k=0;k<durchgang.kaempfe.size();k++) {
            KampfNeu9 kan=(KampfNeu9)durchgang.kaempfe.elementAt(k);
            // If anzbdgescort is still negative, no board was counted. Without carried boards the
            // match gets bit 0x1000; with carried boards the count becomes 0. Any match that was
            // counted loses bit 0x1000.
            if (kan.anzbdgescort<0) {
                if (kan.anzboardss==0) {
                    kan.flag|=0x1000;
                } else {
                    kan.anzbdgescort=0;
                }
            } else kan.flag&=~0x1000;

        }
        return true;
    }

  /**
   * Builds each team's per-round imps rows from the match results of all rounds so far. It marks
   * teams with more than one no-show as out of the ranking, ranks and tie-breaks the teams in
   * linked chains, and records places. It returns 0, or a negative code for a match whose team
   * number points outside the team lists.
   */
  public int scorePatton()
  {

    Object antwort[] = new Object[2];
    int spe, stu, maxk2;

    antwort[0] = "Ja";
    antwort[1] = "Nein";

    // Score type 4 records on the class which scoring method was used.
    klasse.scoreart = 4;

    // An empty group gets a placeholder entry, so element 0, the chain head used by sortiereteams,
    // exists.
    for (int i = 0; i < teamnamen.size(); i++)
    {
      Vector h = (Vector) teamnamen.elementAt(i);
      if (h.size() == 0)
        h.add(new TeamListeNeu3());

      for (int j = 0; j < h.size(); j++)
      {
        TeamListeNeu2 tl = (TeamListeNeu2) h.elementAt(j);

        // setze0 pads the team's rows up to the current round and clears its chain links for the
        // round.
        setze0(tl);
      }
    }

    // Row 0 carry-over values are cleared only when scoring class 0.
    if (aktklasse == 0)
      this.clearcarryover();

    // Merke in jedem Team, das im aktuellen Durchgang kämpft, die aktuelle Klasse
    for (int i = 0; i < durchgang.kaempfe.size(); i++)
    {
      // Teams playing in this class this round get the class number in imps slot 26. That slot
      // later decides whose rows are reset and where cross-class results are looked up.
      KampfNeu9 kamp = (KampfNeu9) durchgang.kaempfe.elementAt(i);

      if (kamp.home > 0)
      {
        TeamListeNeu2 tlh = (TeamListeNeu2) ((Vector) ((Vector) klasse.namen.elementAt(0)).elementAt(kamp.home / klasse.block)).elementAt(kamp.home % klasse.block);
        Object obh[] = (Object[]) tlh.imps.elementAt(aktDurchgang);
        if ((Integer) obh[26] != aktklasse)
          obh[26] = new Integer(aktklasse);
      }

      if (kamp.gast > 0)
      {
        TeamListeNeu2 tlh = (TeamListeNeu2) ((Vector) ((Vector) klasse.namen.elementAt(0)).elementAt(kamp.gast / klasse.block)).elementAt(kamp.gast % klasse.block);
        Object obh[] = (Object[]) tlh.imps.elementAt(aktDurchgang);
        if ((Integer) obh[26] != aktklasse)
          obh[26] = new Integer(aktklasse);
      }
    }

    this.scoreneu = true;

    int scoredurchlauf = 0;
    do
    {
      scoredurchlauf++;
      sandteam = new Vector();

      // From round 2 on, rows of teams whose previous-round match was only a first half are reset
      // first.
      if (aktDurchgang > 1)
        clearhalbzeit();

      if (scoreneu == true)
      {

        // In a second-half round, each team's previous-round row is cleared except slots 5 and 19.
        // It keeps the current round's no-show count (14) and class (26), and the current ranking
        // mark is copied back into the previous place row.
        if (durchgang.ishalbzeit2 == true)
        {
          for (int i = 0; i < teamnamen.size(); i++)
          {
            Vector h = (Vector) teamnamen.elementAt(i);

            for (int j = 0; j < h.size(); j++)
            {

              TeamListeNeu tl = (TeamListeNeu) h.elementAt(j);

              Object obj4[] = (Object[]) tl.platz.elementAt(aktDurchgang);
              Object obj6[] = (Object[]) tl.imps.elementAt(aktDurchgang);
              int hi2 = (Integer) obj6[14];
              int hi3 = (Integer) obj6[26];
              int hi = (Integer) obj4[2];

              if (tl.teamnummer > 0 || j == 0)
              {

                for (int i2 = aktDurchgang - 1; i2 < aktDurchgang; i2++)
                {
                  Object obj[] = (Object[]) tl.imps.elementAt(i2);
                  if (obj.length < 27)
                  {
                    obj = new Object[27];

                  }
                  for (int k = 0; k < 26; k++)
                    if (k != 19 && k != 5)
                      obj[k] = new Integer(0);
                  obj[14] = new Integer(hi2);
                  obj[26] = new Integer(hi3);
                  obj[2] = new Integer(-1);

                  tl.imps.set(i2, obj);
                  Object obj5[] = (Object[]) tl.platz.elementAt(i2);
                  obj5[2] = new Integer(hi);
                }

              }

            }

          }
        }

        // Resets the rows of rounds 1 to current before the earlier rounds are rebuilt below.
        clearimps();

        Vector<KampfNeu9> sand2 = new Vector<KampfNeu9>();
        //Initialisiere alle Kämpfe
        for (int i2 = 1; i2 < this.aktDurchgang; i2++)
        {

          // Each earlier round is rebuilt in turn. Its sandbox matches are collected first,
          // because a sandbox-3 home result counts together with its partner.
          sand2.clear();

          TeamDurchgangNeu3 td = (TeamDurchgangNeu3) klasse.teamdurchgang.elementAt(i2);

          for (int i = 0; i < td.kaempfe.size(); i++)
          {
            an = (KampfNeu9) td.kaempfe.elementAt(i);
            if (an.sandkasten > 0)
            {
              sand2.add(an);
            }

          }

          // The placement list comes from the current round's dummy, not from the round being
          // rebuilt.
          Vector<PlatzierungNeu1> kreuz = new Vector<PlatzierungNeu1>();
          if (this.durchgang.dummy.size() > 0)
          {
            kreuz = (Vector) this.durchgang.dummy.elementAt(0);
          }
          PlatzierungNeu1 platzierung = null;
          if (this.durchgang.dummy.size() > 1 && kreuz.size() > 0)
            platzierung = kreuz.elementAt(0);

          for (int i = 0; i < td.kaempfe.size(); i++)
          {

            this.an = (KampfNeu9) td.kaempfe.elementAt(i);

            // Home side without entered results (flag -1, or neither bit 2 nor 4): only the point
            // marker is adjusted.
            if (an.home > 0 && (an.flag == -1 || (an.flag & 6) == 0))
            {
              // A team number outside the team lists stops scoring with -(team * 100 + match index
              // + 1). For example, team 305 at index 2 gives -30503.
              if (gkon(an.home) >= teamnamen.size())
                return (an.home * 100 + i + 1) * -1;

              Vector h = (Vector) teamnamen.elementAt(gkon(an.home));
              if (pkon(an.home) >= h.size())
                return (an.home * 100 + i + 1) * -1;
              TeamListeNeu2 pl = (TeamListeNeu2) h.elementAt(pkon(an.home));

              resetausserwertung(pl, i2);

            }
            // Bearbeite alle Gruppenkämpfe

            if (an.home > 0 && an.flag != -1 && ((an.flag & 6) == 6))
            {

              if (gkon(an.home) >= teamnamen.size())
                return (an.home * 100 + i + 1) * -1;

              Vector h = (Vector) teamnamen.elementAt(gkon(an.home));
              if (pkon(an.home) >= h.size())
                return (an.home * 100 + i + 1) * -1;
              TeamListeNeu2 pl = (TeamListeNeu2) h.elementAt(pkon(an.home));

              // Home side with bits 2 and 4 set: adds its imps, points and win, draw and loss
              // counts to round i2.
              getkampferghome(pl, i2, platzierung, sand2);

            }
            // Guest side, using bits 8 and 16 of the flag instead.
            if (an.gast > 0 && (an.flag == -1 || (an.flag & 24) == 0))
            {
              {
                if (gkon(an.gast) >= teamnamen.size())
                  return (an.gast * 100 + i + 1) * -1;

                Vector h = (Vector) teamnamen.elementAt(gkon(an.gast));
                if (pkon(an.gast) >= h.size())
                  return (an.gast * 100 + i + 1) * -1;
                TeamListeNeu2 pl = (TeamListeNeu2) h.elementAt(pkon(an.gast));

                resetausserwertung(pl, i2);

              }
            }
            if (an.gast > 0 && an.flag != -1 && ((an.flag & 24) == 24))
            {

              if (gkon(an.gast) >= teamnamen.size())
                return (an.gast * 100 + i + 1) * -1;

              Vector h = (Vector) teamnamen.elementAt(gkon(an.gast));
              if (pkon(an.gast) >= h.size())
                return (an.gast * 100 + i + 1) * -1;
              TeamListeNeu2 pl = (TeamListeNeu2) h.elementAt(pkon(an.gast));

              getkampferggast(pl, i2, platzierung, sand2);

            }

          }

          // Bearbeite alle Kämpfe gegen andere Klassen
          for (int i = 0; i < teamnamen.size(); i++)
          {
            // Adds the results of teams that played round i2 in another class.
            Vector h = (Vector) teamnamen.elementAt(i);

            for (int j = 0; j < h.size(); j++)
            {
              TeamListeNeu2 pl;
              pl = (TeamListeNeu2) h.elementAt(j);
              if (pl.teamnummer > 0)
              {

                getkampfergandereklasse(pl, i2, sand2);

              }
            }
          }

          for (int i = 0; i < teamnamen.size(); i++)
          {
            Vector h = (Vector) teamnamen.elementAt(i);

            for (int j = 0; j < h.size(); j++)
            {
              TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);
              if (pl.teamnummer > 0)
              {
                // Slot 18 keeps the round's points before the cumulative sums are built.
                Object bl[] = (Object[]) pl.imps.elementAt(i2); // Ändere vorläufigen Score
                // Kopiere 2 rein für nachherigen Vergleich
                bl[18] = new Integer((Integer) bl[2]);

              }
            }
          }
          // Cumulative totals for round i2, built for ranked teams, or for all teams when the
          // exclusion is off.
          maxk = 0;
          // Addiere alle Kämpfe bis dahin

          for (int i = 0; i < teamnamen.size(); i++)
          {
            Vector h = (Vector) teamnamen.elementAt(i);

            for (int j = 0; j < h.size(); j++)
            {
              TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);

              Object plat2[] = (Object[]) pl.platz.elementAt(i2);
              if (((Integer) plat2[2]).intValue() == 0 || killausserwertung == false)
              {
                Object bl[] = (Object[]) pl.imps.elementAt(i2); // Ändere vorläufigen Score
                bl[3] = new Integer(0);
                bl[4] = new Integer(0);
                spe = (Integer) bl[8];
                stu = (Integer) bl[9];
                maxk2 = (Integer) bl[12];
                bl[15] = new Integer(0);
                // Slot 6 is the round's imp difference. Slots 3 and 4 sum imps for and against
                // over rows 0 to i2.
                bl[6] = new Integer((Integer) bl[0] - (Integer) bl[1]);
                bl[22] = new Integer(0);
                bl[23] = new Integer(0);
                bl[24] = new Integer(0);
                for (int k = 0; k <= i2; k++)
                {
                  Object bl2[] = (Object[]) pl.imps.elementAt(k);
                  bl[3] = new Integer((Integer) bl[3] + (Integer) bl2[0]);
                  bl[4] = new Integer((Integer) bl[4] + (Integer) bl2[1]);

                  // Only rows with a nonnegative point marker add their match count (11), wins
                  // (12), draws (8) and losses (9). Slot 25 keeps the first nonzero flag it meets.
                  if ((Integer) bl2[2] >= 0)
                  {

                    bl[15] = new Integer((Integer) bl[15] + (Integer) bl2[11]);
                    bl[22] = new Integer((Integer) bl[22] + (Integer) bl2[12]);
                    bl[23] = new Integer((Integer) bl[23] + (Integer) bl2[8]);
                    bl[24] = new Integer((Integer) bl[24] + (Integer) bl2[9]);
                    if ((Integer) bl[25] == 0)
                      bl[25] = new Integer((Integer) bl2[25]);

                  }
                }
                maxk = Math.max(maxk, (Integer) bl[15]);
                // Slot 7 is the cumulative imp difference.
                bl[7] = new Integer((Integer) bl[3] - (Integer) bl[4]);
              }
            }
          }

        }

        // For the current round, a team whose slot 26 names another class takes its result from
        // that class's match list, with that class's weighting and bonus.
        for (int i = 0; i < teamnamen.size(); i++)
        {
          Vector h = (Vector) teamnamen.elementAt(i);

          for (int j = 0; j < h.size(); j++)
          {
            TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);
            if (pl.teamnummer > 0)
            {
              Object bl[] = (Object[]) pl.imps.elementAt(aktDurchgang); // Ändere vorläufigen Score

              // Teste ob das Team in diesem Durchgang in einer anderen Klasse spielt

              if ((Integer) bl[26] != aktklasse && (Integer) bl[26] > 0)
              {

                KlasseNeu3 klasseh = turnierfenster.klasse.elementAt((Integer) bl[26] - turnierfenster.turnier.minKlasse);
                TeamDurchgangNeu3 tdh = (TeamDurchgangNeu3) klasseh.teamdurchgang.elementAt(aktDurchgang);
                for (int k = 0; k < tdh.kaempfe.size(); k++)
                {
                  an = (KampfNeu9) tdh.kaempfe.elementAt(k);
                  if (an.home == pl.teamnummer)
                  {

                    Object plat[] = (Object[]) pl.platz.elementAt(aktDurchgang);
                    // The team must be ranked, or the exclusion off, and the opponent must be
                    // ranked too unless the match has every bit of 126 set.
                    if (((Integer) plat[2]).intValue() == 0 || killausserwertung == false)
                    {

                      TeamListeNeu pl2 = (TeamListeNeu) ((Vector) ((Vector) klasseh.namen.elementAt(0)).elementAt(gkon(an.gast))).elementAt(pkon(an.gast));
                      if (pl2.platz.size() > aktDurchgang)
                      {

                        Object plat2[] = (Object[]) pl2.platz.elementAt(aktDurchgang);
                        if (((Integer) plat2[2]).intValue() == 0 || killausserwertung == false || (an.flag & 126) == 126)
                        {

                          // A first-half match only marks the points as pending with -1.
                          if (an.halbzeit == true)
                          {
                            if (((Integer) bl[2]).intValue() < 0)
                              bl[2] = new Integer(-1);
                          }
                          else
                          {
                            if ((an.flag & 256) == 0)
                            {
                              if (an.sphome >= 0)
                              {
                                if (((Integer) bl[2]).intValue() >= 0)
                                {
                                  bl[2] = new Integer(((Integer) bl[2]).intValue() + (an.sphome));

                                }
                                else
                                {
                                  bl[2] = new Integer(an.sphome);

                                }

                                // The weighting scales the running round total, not only this
                                // match. For example, 300 already present plus sphome 200 gives
                                // 500; weighting 50 makes it 250, and bonus 1 adds 100 for 350.
                                bl[2] = new Integer(((Integer) bl[2]).intValue() * klasseh.kampfgewichtung / 100);
                                bl[2] = new Integer(((Integer) bl[2]).intValue() + klasseh.bonusspjekampf * 100);

                              }
                              else if (((Integer) bl[2]).intValue() < 0)
                                bl[2] = new Integer(-2);

                              // Sandbox-3 matches are left out of the match statistics here.
                              if (an.sandkasten == 3)
                              {
                              }
                              else
                              {
                                bl[11] = new Integer((Integer) bl[11] + 1);
                                if ((an.flag & 128) == 128)
                                {

                                  // Mache nicht editiert Kämpfe rosa
                                  bl[25] = new Integer(1);

                                }
                                else
                                {

                                  if (an.impshome1 >= 0)
                                  {
                                    // Win, draw or loss compares home points with 10 per counted
                                    // board. With 24 boards counted, 250 against 240 is a win and
                                    // 240 is a draw.
                                    if (an.sphome > 10 * an.anzbdgescort)
                                      bl[12] = new Integer((Integer) bl[12] + 1);
                                    else if (an.sphome < 10 * an.anzbdgescort)
                                      bl[9] = new Integer((Integer) bl[9] + 1);
                                    else
                                      bl[8] = new Integer((Integer) bl[8] + 1);
                                    bl[25] = new Integer(0);
                                  }
                                  else
                                  {
                                    if (an.sphome > 10 * an.anzbdgescort)
                                      bl[12] = new Integer((Integer) bl[12] + 1);
                                    else if (an.sphome < 10 * an.anzbdgescort)
                                      bl[9] = new Integer((Integer) bl[9] + 1);
                                    else
                                      bl[8] = new Integer((Integer) bl[8] + 1);

                                    bl[25] = new Integer(0);

                                  }

                                }

                              }
                            }
                            else if (((Integer) bl[2]).intValue() < 0)
                              bl[2] = new Integer(-2);
                          }
                        }

                      }
                    }

                  }

                  if (an.gast == pl.teamnummer)
                  {

                    Object plat[] = (Object[]) pl.platz.elementAt(aktDurchgang);
                    if (((Integer) plat[2]).intValue() == 0 || killausserwertung == false)
                    {

                      TeamListeNeu2 pl2 = (TeamListeNeu2) ((Vector) ((Vector) klasseh.namen.elementAt(0)).elementAt(gkon(an.home))).elementAt(pkon(an.home));
                      if (pl2.platz.size() > aktDurchgang)
                      {

                        Object plat2[] = (Object[]) pl2.platz.elementAt(aktDurchgang);
                        if (((Integer) plat2[2]).intValue() == 0 || killausserwertung == false || (an.flag & 126) == 126)
                        {
                          // A guest row without points is marked -2 before the result is looked
                          // at.
                          if (((Integer) bl[2]).intValue() < 0)
                            bl[2] = new Integer(-2);

                          if (an.halbzeit == true)
                          {
                            if (((Integer) bl[2]).intValue() < 0)
                              bl[2] = new Integer(-1);
                          }
                          else
                          {
                            if ((an.flag & 256) == 0)
                            {
                              if (an.spgast >= 0)
                              {
                                if (((Integer) bl[2]).intValue() >= 0)
                                {
                                  bl[2] = new Integer(((Integer) bl[2]).intValue() + (an.spgast));

                                }
                                else
                                {
                                  bl[2] = new Integer(an.spgast);

                                }

                                bl[2] = new Integer(((Integer) bl[2]).intValue() * klasseh.kampfgewichtung / 100);
                                bl[2] = new Integer(((Integer) bl[2]).intValue() + klasseh.bonusspjekampf * 100);

                              }
                              else if (((Integer) bl[2]).intValue() < 0)
                                bl[2] = new Integer(-2);

                              if (an.sandkasten == 3)
                              {
                              }
                              else
                              {
                                bl[11] = new Integer((Integer) bl[11] + 1);
                                if ((an.flag & 128) == 128)
                                {

                                  // Mache nicht editiert Kämpfe rosa
                                  bl[25] = new Integer(1);

                                }
                                else
                                {

                                  // Guest win or loss is decided on the second table's totals.
                                  // Without them, it is decided by spgast against 1000.
                                  if (an.impshome2 >= 0)
                                  {
                                    if ((an.impsgast2 + an.impsgast2s) > (an.impshome2 + an.impshome2s))
                                      bl[12] = new Integer((Integer) bl[12] + 1);
                                    else if ((an.impsgast2 + an.impsgast2s) < (an.impshome2 + an.impshome2s))
                                      bl[9] = new Integer((Integer) bl[9] + 1);
                                    else
                                      bl[8] = new Integer((Integer) bl[8] + 1);
                                    bl[25] = new Integer(0);
                                  }
                                  else
                                  {
                                    if (an.spgast > 1000)
                                      bl[12] = new Integer((Integer) bl[12] + 1);
                                    else if (an.spgast < 1000)
                                      bl[9] = new Integer((Integer) bl[9] + 1);
                                    else
                                      bl[8] = new Integer((Integer) bl[8] + 1);

                                    bl[25] = new Integer(0);

                                  }

                                }

                              }
                            }
                            else if (((Integer) bl[2]).intValue() < 0)
                              bl[2] = new Integer(-2);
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

      }

      // Setze die Punkte aller Teams zurück, die in der aktuellen Klasse spielen
      scoreneu = false;

      // Resets the current-round row of every team stamped with this class: all slots become zero
      // and the points -1. No-shows (13) and substitute points (16) of earlier rows are also
      // cleared. A short row is replaced by a new one stamped with this class.
      for (int i = 0; i < teamnamen.size(); i++)
      {
        Vector h = (Vector) teamnamen.elementAt(i);

        for (int j = 0; j < h.size(); j++)
        {

          TeamListeNeu tl = (TeamListeNeu) h.elementAt(j);

          if (tl.teamnummer > 0 || j == 0)
          {

            Object obj[] = (Object[]) tl.imps.elementAt(aktDurchgang);
            if (obj.length < 27)
            {
              obj = new Object[27];
              obj[26] = new Integer(aktklasse);
            }

            if ((Integer) obj[26] == aktklasse)
            {
              for (int k = 0; k < 26; k++)
                obj[k] = new Integer(0);

              obj[2] = new Integer(-1);
              tl.imps.set(aktDurchgang, obj);

              for (int k = 0; k < aktDurchgang; k++)
              {
                Object obj1[] = (Object[]) tl.imps.elementAt(k);
                obj1[13] = new Integer(0);
                obj1[16] = new Integer(0);

              }

            }
          }
        }

      }

      for (int i = 0; i < durchgang.kaempfe.size(); i++)
      {
        KampfNeu9 an = (KampfNeu9) durchgang.kaempfe.elementAt(i);

        // Current-round matches: teams of sandbox 1 and 2 matches join sandteam, then each side
        // adds its points.
        if ((an.sandkasten == 1 || an.sandkasten == 2) && an.home > 0 && an.gast >= 0)
        {
          sandteam.add(new Integer(an.home));
          sandteam.add(new Integer(an.gast));

        }
        if (an.home > 0 && an.flag != -1 && ((an.flag & 6) == 6))
        {

          if (gkon(an.home) >= teamnamen.size())
            return (an.home * 100 + i) * -1;

          Vector h = (Vector) teamnamen.elementAt(gkon(an.home));
          if (pkon(an.home) >= h.size())
            return (an.home * 100 + i) * -1;

          TeamListeNeu pl = (TeamListeNeu) h.elementAt(pkon(an.home));
          if (pl.teamnummer > 0)
          {
            Object plat[] = (Object[]) pl.platz.elementAt(aktDurchgang);
            // Only ranked teams score, or all teams when the exclusion is off. The opponent must
            // be ranked too unless the match has every bit of 126 set.
            if (((Integer) plat[2]).intValue() == 0 || killausserwertung == false)
            {

              TeamListeNeu pl2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(an.gast))).elementAt(pkon(an.gast));
              Object plat2[] = (Object[]) pl2.platz.elementAt(aktDurchgang);
              if (((Integer) plat2[2]).intValue() == 0 || killausserwertung == false || (an.flag & 126) == 126)
              {
                Object bl[] = (Object[]) pl.imps.elementAt(aktDurchgang); // Ändere vorläufigen Score

                // Sandbox 1, 2 and 4 home sides get half the points, weighted, plus half the
                // per-match bonus. For example, sphome 300 with weighting 100 adds 150 plus 50 per
                // bonus point; integer halving turns 301 into 150.
                if (an.sandkasten == 2 || an.sandkasten == 1 || an.sandkasten == 4)
                {
                  if (an.sphome >= 0)
                  {
                    if (((Integer) bl[2]).intValue() >= 0)
                      bl[2] = new Integer(((Integer) bl[2]).intValue() + (an.sphome / 2 * klasse.kampfgewichtung / 100));
                    else
                      bl[2] = new Integer((an.sphome / 2 * klasse.kampfgewichtung / 100));
                    bl[2] = new Integer(((Integer) bl[2]).intValue() + this.klasse.bonusspjekampf * 50);
                  }
                  else if (((Integer) bl[2]).intValue() < 0)
                    bl[2] = new Integer(-2);

                }
                else
                {
                  // Sandbox 3 gets the full weighted points. Its counts use the combined totals
                  // with each partner match where this home team was guest.
                  if (an.sandkasten == 3)
                  {
                    if (an.sphome >= 0)
                    {
                      if (((Integer) bl[2]).intValue() >= 0)
                      {
                        bl[2] = new Integer(((Integer) bl[2]).intValue() + (an.sphome * klasse.kampfgewichtung / 100));
                      }
                      else
                        bl[2] = new Integer((an.sphome * klasse.kampfgewichtung / 100));

                      bl[2] = new Integer(((Integer) bl[2]).intValue() + this.klasse.bonusspjekampf * 100);
                    }
                    else if (((Integer) bl[2]).intValue() < 0)
                      bl[2] = new Integer(-2);

                    // zähle alle Spiele, in der Vorrunde
                    for (int iii = 0; iii < sand.size(); iii++)
                    {
                      KampfNeu9 erg2 = (KampfNeu9) sand.elementAt(iii);
                      if (erg2.gast == an.home && ((((erg2.flag) & 24) == 24) && ((erg2.flag & 64)) != 64))
                      {
                        bl[11] = new Integer((Integer) bl[11] + 1);
                        if (an.impshome1 >= 0 && (an.flag & 128) != 128)
                        {

                          int summeimpsh, summeimpsg;
                          summeimpsh = an.impshome1 + an.impshome1s + erg2.impsgast2 + erg2.impsgast2s;
                          summeimpsg = an.impsgast1 + an.impsgast1s + erg2.impshome2 + erg2.impshome2s;

                          if (summeimpsh > summeimpsg)
                          {
                            bl[12] = new Integer((Integer) bl[12] + 1);

                          }
                          if (summeimpsh == summeimpsg)
                          {
                            bl[8] = new Integer((Integer) bl[8] + 1);

                          }
                          if (summeimpsh < summeimpsg)
                          {
                            bl[9] = new Integer((Integer) bl[9] + 1);

                          }

                          bl[25] = new Integer(0);
                        }
                      }
                    }

                  }
                  else if ((an.flag & 256) == 0)
                  {
                    // Plain match: adds the weighted points and the bonus. A row without points
                    // yet starts from this match's value.
                    if (an.sphome >= 0)
                    {
                      if (((Integer) bl[2]).intValue() >= 0)
                      {
                        bl[2] = new Integer(((Integer) bl[2]).intValue() + (an.sphome * klasse.kampfgewichtung / 100) + this.klasse.bonusspjekampf * 100);
                      }
                      else
                      {
                        bl[2] = new Integer(an.sphome);
                        bl[2] = new Integer(((Integer) bl[2]).intValue() * klasse.kampfgewichtung / 100);
                        bl[2] = new Integer(((Integer) bl[2]).intValue() + (this.klasse.bonusspjekampf * 100));
                      }
                    }
                    else if (((Integer) bl[2]).intValue() < 0)
                      bl[2] = new Integer(-2);

                    // Counts the match, and decides win, draw or loss on the first-table totals
                    // including carried halves. Bit 128 or a missing result sets the slot 25 flag
                    // instead.
                    bl[11] = new Integer((Integer) bl[11] + 1);
                    if (an.impshome1 >= 0 && (an.flag & 128) != 128)
                    {

                      if ((an.impshome1 + an.impshome1s) > (an.impsgast1 + an.impsgast1s))
                        bl[12] = new Integer((Integer) bl[12] + 1);
                      else if ((an.impshome1 + an.impshome1s) < (an.impsgast1 + an.impsgast1s))
                        bl[9] = new Integer((Integer) bl[9] + 1);
                      else
                        bl[8] = new Integer((Integer) bl[8] + 1);

                      bl[25] = new Integer(0);
                    }
                    else
                    {
                      bl[25] = new Integer(1);
                    }
                  }
                }

              }
            }
          }
        }

        // Guest side. A sandbox-3 guest adds nothing here, since its result counts in the
        // partner's home side; sandbox 1 and 2 get half the points.
        if (an.gast > 0 && an.flag != -1 && ((an.flag & 24) == 24))
        {

          if (gkon(an.gast) >= teamnamen.size())
            return (an.gast * 100 + i) * -1;

          Vector h = (Vector) teamnamen.elementAt(gkon(an.gast));
          if (pkon(an.gast) >= h.size())
            return (an.gast * 100 + i) * -1;

          TeamListeNeu pl = (TeamListeNeu) h.elementAt(pkon(an.gast));
          if (pl.teamnummer > 0)
          {
            Object plat[] = (Object[]) pl.platz.elementAt(aktDurchgang);
            if (((Integer) plat[2]).intValue() == 0 || killausserwertung == false)
            {

              TeamListeNeu pl2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(an.home))).elementAt(pkon(an.home));
              Object plat2[] = (Object[]) pl2.platz.elementAt(aktDurchgang);
              if (((Integer) plat2[2]).intValue() == 0 || killausserwertung == false || (an.flag & 126) == 126)
              {
                Object bl[] = (Object[]) pl.imps.elementAt(aktDurchgang); // Ändere vorläufigen Score

                if (an.sandkasten != 3)
                {
                  if (an.sandkasten == 2 || an.sandkasten == 1)
                  {
                    if (an.spgast >= 0)
                    {
                      int help = an.spgast / 2;

                      help = help * klasse.kampfgewichtung / 100;
                      help += this.klasse.bonusspjekampf * 50;
                      if (((Integer) bl[2]).intValue() >= 0)
                        bl[2] = new Integer(((Integer) bl[2]).intValue() + (help));
                      else
                        bl[2] = new Integer(help);
                    }
                    else if (((Integer) bl[2]).intValue() < 0)
                      bl[2] = new Integer(-2);

                  }
                  else
                  {

                    // With bit 256 clear, full weighted points are added and the counts come from
                    // the second table. Matches with bit 256 get their points in the substitute
                    // step further down.
                    if ((an.flag & 256) == 0)
                    {
                      if (an.spgast >= 0)
                      {
                        if (((Integer) bl[2]).intValue() >= 0)
                        {
                          bl[2] = new Integer(((Integer) bl[2]).intValue() + (an.spgast * klasse.kampfgewichtung / 100));

                        }
                        else
                          bl[2] = new Integer((an.spgast * klasse.kampfgewichtung / 100));
                        bl[2] = new Integer(((Integer) bl[2]).intValue() + this.klasse.bonusspjekampf * 100);
                      }
                      else if (((Integer) bl[2]).intValue() < 0)
                        bl[2] = new Integer(-2);

                      bl[11] = new Integer((Integer) bl[11] + 1);
                      if (an.impsgast2 >= 0 && (an.flag & 128) != 128)
                      {

                        if ((an.impshome2 + an.impshome2s) < (an.impsgast2 + an.impsgast2s))
                          bl[12] = new Integer((Integer) bl[12] + 1);
                        else if ((an.impshome2 + an.impshome2s) > (an.impsgast2 + an.impsgast2s))
                          bl[9] = new Integer((Integer) bl[9] + 1);
                        else
                          bl[8] = new Integer((Integer) bl[8] + 1);

                        bl[25] = new Integer(0);
                      }
                      else
                      {

                        bl[25] = new Integer(1);
                      }
                    }
                  }
                }

              }

            }

          }
        }

      }


      for (int i = 0; i < teamnamen.size(); i++)
      {
        Vector h = (Vector) teamnamen.elementAt(i);

        for (int j = 0; j < h.size(); j++)
        {
          {
            TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);
            if (pl.teamnummer > 0)
            {
              Object bl[] = (Object[]) pl.imps.elementAt(aktDurchgang); // Ändere vorläufigen Score

              boolean back = false;

              // Slot 18 copies the current round's points for the cumulative sum.
              bl[18] = new Integer((Integer) bl[2]);

            }
          }
        }
      }

      // Cumulative totals for the current round. Slots 5 and 19 sum slot 18 over rows with a
      // nonnegative marker, and slot 17 is cleared in every row.
      maxk = 0;

      for (int i = 0; i < teamnamen.size(); i++)
      {
        Vector h = (Vector) teamnamen.elementAt(i);

        for (int j = 0; j < h.size(); j++)
        {
          TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);

          Object plat2[] = (Object[]) pl.platz.elementAt(aktDurchgang);
          if (((Integer) plat2[2]).intValue() == 0 || killausserwertung == false)
          {
            Object bl[] = (Object[]) pl.imps.elementAt(aktDurchgang); // Ändere vorläufigen Score
            bl[3] = new Integer(0);
            bl[4] = new Integer(0);
            bl[5] = new Integer(0);
            bl[19] = new Integer(0);
            spe = (Integer) bl[8];
            stu = (Integer) bl[9];
            maxk2 = (Integer) bl[12];
            bl[15] = new Integer(0);
            bl[17] = new Integer(0);
            bl[6] = new Integer((Integer) bl[0] - (Integer) bl[1]);
            bl[22] = new Integer(0);
            bl[23] = new Integer(0);
            bl[24] = new Integer(0);

            for (int k = 0; k <= aktDurchgang; k++)
            {
              Object bl2[] = (Object[]) pl.imps.elementAt(k);
              System.out.println("Addiere  von Durchgang: " + k + ": " + (Integer) bl2[0] + " : " + (Integer) bl2[1]);
              bl[3] = new Integer((Integer) bl[3] + (Integer) bl2[0]);
              bl[4] = new Integer((Integer) bl[4] + (Integer) bl2[1]);

              if ((Integer) bl2[2] >= 0)
              {

                // addiere alles zusammen
                bl[5] = new Integer((Integer) bl[5] + (Integer) bl2[18]);

                bl[15] = new Integer((Integer) bl[15] + (Integer) bl2[11]);
                bl[22] = new Integer((Integer) bl[22] + (Integer) bl2[12]);
                bl[23] = new Integer((Integer) bl[23] + (Integer) bl2[8]);
                bl[24] = new Integer((Integer) bl[24] + (Integer) bl2[9]);
                bl[25] = new Integer((Integer) bl[25] + (Integer) bl2[25]);
                bl[19] = new Integer((Integer) bl[19] + (Integer) bl2[18]);

              }
              bl2[17] = new Integer(0);
            }

            // Teams from a sandbox 1 or 2 match of this round get sandkpkt added to slot 5.
            if (sandteam.contains(new Integer(pl.teamnummer)))
            {
              bl[5] = new Integer((Integer) bl[5] + sandkpkt);

            }

            maxk = Math.max(maxk, (Integer) bl[15]);
            bl[7] = new Integer((Integer) bl[3] - (Integer) bl[4]);

          }

        }
      }

      // Zähle nicht angetretene Kämpfe
      for (int i2 = 1; i2 <= aktDurchgang; i2++)
      {
        // Counts no-shows from matches with bit 256. When one side has positive points and the
        // other has 0, slot 13 of the zero side's row for that round goes up, provided the side
        // with points is ranked.
        TeamDurchgangNeu td = (TeamDurchgangNeu) klasse.teamdurchgang.elementAt(i2);

        for (int i = 0; i < td.kaempfe.size(); i++)
        {
          KampfNeu9 an = (KampfNeu9) td.kaempfe.elementAt(i);
          if (an.flag != -1 && (an.flag & 256) == 256)
          {
            TeamListeNeu pl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(an.home))).elementAt(pkon(an.home));
            Object plat[] = (Object[]) pl.platz.elementAt(aktDurchgang);

            TeamListeNeu pl2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(an.gast))).elementAt(pkon(an.gast));
            Object plat2[] = (Object[]) pl2.platz.elementAt(aktDurchgang);

            if (((Integer) plat[2]).intValue() == 0 && pl.teamnummer > 0)
            {
              Object bl[] = (Object[]) pl.imps.elementAt(aktDurchgang); // Ändere vorläufigen Score

              Object bl3[] = (Object[]) pl.imps.elementAt(i2);
              if (an.spgast == 0 && an.sphome > 0)
              {

                Object impob[] = (Object[]) pl2.imps.elementAt(i2);
                impob[13] = new Integer((Integer) impob[13] + 1);
                System.out.println("Teamnummer: " + pl2.teamnummer + "nicht angetreten ");

              }
            }
            if (((Integer) plat2[2]).intValue() == 0 && pl2.teamnummer > 0 && an.spgast > 0 && an.sphome == 0)
            {

              Object impob[] = (Object[]) pl.imps.elementAt(i2);
              impob[13] = new Integer((Integer) impob[13] + 1);
              System.out.println("Teamnummer: " + pl.teamnummer + "nicht angetreten ");
            }
          }
        }
      }


      for (int i = 0; i < teamnamen.size(); i++)
      {
        Vector h = (Vector) teamnamen.elementAt(i);

        for (int j = 0; j < h.size(); j++)
        {
          TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);
          Object plat2[] = (Object[]) pl.platz.elementAt(aktDurchgang);
          Object bl[] = (Object[]) pl.imps.elementAt(aktDurchgang);
          // Slot 14 sums the no-shows over rounds 1 to current.
          bl[14] = new Integer(0);
          for (int k = 1; k <= aktDurchgang; k++)
          {
            Object bl2[] = (Object[]) pl.imps.elementAt(k);

            bl[14] = new Integer((Integer) bl[14] + (Integer) bl2[13]);
          }

        }
      }

      for (int i = 0; i < teamnamen.size(); i++)
      {
        Vector h = (Vector) teamnamen.elementAt(i);

        for (int j = 0; j < h.size(); j++)
        {
          TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);
          if (pl.teamnummer > 0)
          {
            Object bl2[] = (Object[]) pl.platz.elementAt(aktDurchgang);
            Object bl[] = (Object[]) pl.imps.elementAt(aktDurchgang);
            System.out.println("teamnummer: " + pl.teamnummer + " Anz Kämpfe:" + bl[11] + " SP:" + bl[5] + "::" + bl[2]);
            // More than one no-show takes the team out of the ranking from this round on: place
            // slot 2 becomes the current round unless an earlier round is stored, and with modus 1
            // the round also goes into slot 5 of row 0. Fewer than two clears the mark. For
            // example, no-shows in rounds 2 and 4, scored in round 5, give 5.
            if ((Integer) bl[14] > 1)
            {
              if ((Integer) bl2[2] == 0 || (Integer) bl2[2] > aktDurchgang)
              {
                bl2[2] = new Integer(aktDurchgang);
                if (durchgang.modus == 1)
                {
                  Object bl2h[] = (Object[]) pl.platz.elementAt(0);
                  bl2h[5] = new Integer(aktDurchgang);
                }
              }

            }
            else if ((Integer) bl[14] < 2)
            {
              bl2[2] = new Integer(0);
            }
          }

        }
      }

      // Berechne die Punkte für nicht ausgetragene Kämpfe
      for (int i2 = 1; i2 <= aktDurchgang; i2++)
      {
        // Substitute points for matches with bit 256, side by side. They go into slot 16 of that
        // round's row and are counted in slot 17.
        TeamDurchgangNeu td = (TeamDurchgangNeu) klasse.teamdurchgang.elementAt(i2);

        for (int i = 0; i < td.kaempfe.size(); i++)
        {
          KampfNeu9 an = (KampfNeu9) td.kaempfe.elementAt(i);
          if (an.home > 0 && an.flag != -1 && (an.flag & 256) == 256)
          {

            if (gkon(an.home) >= teamnamen.size())
              return (an.home * 100 + i) * -1;

            Vector h = (Vector) teamnamen.elementAt(gkon(an.home));
            if (pkon(an.home) >= h.size())
              return (an.home * 100 + i) * -1;

            TeamListeNeu pl = (TeamListeNeu) h.elementAt(pkon(an.home));
            Object plat[] = (Object[]) pl.platz.elementAt(aktDurchgang);
            if (((Integer) plat[2]).intValue() == 0 && pl.teamnummer > 0)
            {
              Object bl[] = (Object[]) pl.imps.elementAt(aktDurchgang); // Ändere vorläufigen Score

              Object bl3[] = (Object[]) pl.imps.elementAt(i2);
              // A fixed 800 gives the team 800. The first-table fields become 0 against ten times
              // the first index whose table value reaches 1200, so index 7 gives 70.
              if (an.sphome == 800)
              {
                bl3[16] = new Integer((Integer) bl3[16] + 800);

                if ((Integer) bl3[18] < 0)
                  bl3[18] = new Integer(0);
                bl3[17] = new Integer((Integer) bl3[17] + 1);
                int di;
                int VPtab[] = (new VP_Neu()).getVP(an.anzboards + an.anzboardss);
                di = 0;

                while (VPtab[di] < 1200)
                  di++;
                di *= 10;
                an.impshome1 = 0;
                an.impsgast1 = di;
              }
              else if (an.sphome > 0)
              {

                // Positive points become the larger of two values. One is at least 1200, or the
                // team's average when it has more than two matches. The other is 2000 minus the
                // opponent's average, capped at 2000, or 1200 when the opponent has two matches or
                // fewer. With an own average of 1500 and an opponent average of 1000, the result
                // is 1500.
                TeamListeNeu pl2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(an.gast))).elementAt(pkon(an.gast));
                int helpsp = 1200;
                int help2sp = 1200;

                int anzk = (Integer) bl3[11];
                int erzsp = (Integer) bl3[18];

                // Modus 5 or 0 takes match count and points from the cumulative slots 15 and 5.
                // Other modes use the round's slots 11 and 18.
                if (durchgang.modus == 5 || durchgang.modus == 0)
                {
                  anzk = (Integer) bl[15];
                  erzsp = (Integer) bl[5];
                }

                if (anzk > 2)
                {
                  help2sp = Math.round((float) erzsp / (float) anzk);
                  help2sp = Math.max(1200, help2sp);
                }

                Object bl2[] = (Object[]) pl2.imps.elementAt(aktDurchgang);
                Object bl4[] = (Object[]) pl2.imps.elementAt(i2);
                int anzk2 = (Integer) bl4[11];
                int erzsp2 = (Integer) bl4[18];
                if (durchgang.modus == 5 || durchgang.modus == 0)
                {
                  anzk2 = (Integer) bl2[15];
                  erzsp2 = (Integer) bl2[5];

                }

                if (anzk2 > 2)
                {
                  helpsp = Math.min(2000, Math.round((float) 2000 - (float) erzsp2 / anzk2));

                }

                helpsp = Math.max(help2sp, helpsp);

                bl3[16] = new Integer((Integer) bl3[16] + helpsp);

                an.sphome = helpsp;

                int di;
                int VPtab[] = (new VP_Neu()).getVP(an.anzboards + an.anzboardss);
                di = 0;

                // The home first-table value becomes ten times the first index whose table value
                // reaches the awarded points.
                while (VPtab[di] < helpsp)
                  di++;
                di *= 10;
                an.impshome1 = di;
                an.impsgast1 = 0;
                bl[0] = new Integer((Integer) bl[0] + an.impshome2);
                bl3[17] = new Integer((Integer) bl3[17] + 1);
                if ((Integer) bl3[18] < 0)
                  bl3[18] = new Integer(0);

              }
              else
              {
                // Zero points: home gets 0 against ten times the last table index.
                if ((Integer) bl3[18] < 0)
                  bl3[18] = new Integer(0);

                bl3[17] = new Integer((Integer) bl3[17] + 1);

                int di;
                int VPtab[] = (new VP_Neu()).getVP(an.anzboards + an.anzboardss);
                di = VPtab.length - 1;

                di *= 10;
                an.impshome1 = 0;
                an.impsgast1 = di;
              }
            }
            else
            {
              // A team that is not ranked gets 0 on its first table against the maximum.
              if (pl.teamnummer > 0)
              {
                int di;
                int VPtab[] = (new VP_Neu()).getVP(an.anzboards + an.anzboardss);
                di = VPtab.length - 1;

                di *= 10;
                an.impshome1 = 0;
                an.impsgast1 = di;

              }

            }
          }

          // The guest side works the same way on the second table, but its averages come from the
          // cumulative slots 15 and 5 in every mode.
          if (an.gast > 0 && an.flag != -1 && (an.flag & 256) == 256)
          {

            if (gkon(an.gast) >= teamnamen.size())
              return (an.gast * 100 + i) * -1;

            Vector h = (Vector) teamnamen.elementAt(gkon(an.gast));
            if (pkon(an.gast) >= h.size())
              return (an.gast * 100 + i) * -1;

            TeamListeNeu pl = (TeamListeNeu) h.elementAt(pkon(an.gast));
            Object plat[] = (Object[]) pl.platz.elementAt(aktDurchgang);

            if (((Integer) plat[2]).intValue() == 0 && pl.teamnummer > 0)
            {
              Object bl[] = (Object[]) pl.imps.elementAt(aktDurchgang); // Ändere vorläufigen Score
              Object bl3[] = (Object[]) pl.imps.elementAt(i2);

              if (an.spgast == 800)
              {
                bl3[16] = new Integer((Integer) bl3[16] + 800);

                if ((Integer) bl3[18] < 0)
                  bl3[18] = new Integer(0);
                bl3[17] = new Integer((Integer) bl3[17] + 1);

                int di;
                int VPtab[] = (new VP_Neu()).getVP(an.anzboards + an.anzboardss);
                di = 0;

                while (VPtab[di] < 1200)
                  di++;
                di *= 10;
                an.impshome2 = di;
                an.impsgast2 = 0;
              }
              else if (an.spgast > 0)
              {

                TeamListeNeu pl2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(an.home))).elementAt(pkon(an.home));
                int help;
                int help2;
                help = 1200;
                help2 = 1200;

                int anzk = (Integer) bl[15];
                int erzsp = (Integer) bl[5];

                if (anzk > 2)
                {
                  help2 = Math.round((float) erzsp / (float) anzk);
                  help = Math.max(1200, help2);
                }

                Object bl2[] = (Object[]) pl2.imps.elementAt(aktDurchgang);
                anzk = (Integer) bl2[15];
                erzsp = (Integer) bl2[5];

                if (anzk > 2)
                {
                  help2 = Math.min(2000, Math.round((float) 2000 - (float) erzsp / anzk));
                  help = Math.max(help2, help);

                }

                bl3[16] = new Integer((Integer) bl3[16] + help);

                if ((Integer) bl3[18] < 0)
                  bl3[18] = new Integer(0);
                bl3[17] = new Integer((Integer) bl3[17] + 1);

                an.spgast = help;

                int di;
                int VPtab[] = (new VP_Neu()).getVP(an.anzboards + an.anzboardss);
                di = 0;

                while (VPtab[di] < help)
                  di++;
                di *= 10;
                an.impshome2 = 0;
                an.impsgast2 = di;
              }
              else
              {
                if ((Integer) bl3[18] < 0)
                  bl3[18] = new Integer(0);
                bl3[17] = new Integer((Integer) bl3[17] + 1);

                int di;
                int VPtab[] = (new VP_Neu()).getVP(an.anzboards + an.anzboardss);
                di = VPtab.length - 1;

                di *= 10;
                an.impshome2 = di;
                an.impsgast2 = 0;
              }
            }
            else
            {
              if (pl.teamnummer > 0)
              {
                int di;
                int VPtab[] = (new VP_Neu()).getVP(an.anzboards + an.anzboardss);
                di = VPtab.length - 1;

                di *= 10;
                an.impshome2 = di;
                an.impsgast2 = 0;

              }

            }
          }
        }
      }

      // Clears imps for and against in rows 1 to current before they are summed again from the
      // matches.
      for (int i = 0; i < teamnamen.size(); i++)
      {
        Vector h = (Vector) teamnamen.elementAt(i);

        for (int j = 0; j < h.size(); j++)
        {
          TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);
          for (int dg = 1; dg <= aktDurchgang; dg++)
          {
            Object bl[] = (Object[]) pl.imps.elementAt(dg);
            bl[0] = new Integer(0);
            bl[1] = new Integer(0);
          }

        }
      }

      // Summiere die Imps aller Kämpfe je Durchgang
      for (int i2 = 1; i2 <= aktDurchgang; i2++)
      {
        // Sums each side's imps per round. Home takes the first table; guest takes the second with
        // the sides swapped. Negative fields are left out.
        TeamDurchgangNeu td = (TeamDurchgangNeu) klasse.teamdurchgang.elementAt(i2);

        for (int i = 0; i < td.kaempfe.size(); i++)
        {
          KampfNeu9 an = (KampfNeu9) td.kaempfe.elementAt(i);

          if (an.home > 0 && an.flag != -1)
          {
            {
              Vector h = (Vector) teamnamen.elementAt(gkon(an.home));
              TeamListeNeu pl = (TeamListeNeu) h.elementAt(pkon(an.home));

              Object bl[] = (Object[]) pl.imps.elementAt(i2);
              if (an.impshome1 >= 0)
                bl[0] = new Integer((Integer) bl[0] + an.impshome1 + an.impshome1s);
              if (an.impsgast1 >= 0)
                bl[1] = new Integer((Integer) bl[1] + an.impsgast1 + an.impsgast1s);
            }
          }
          if (an.gast > 0 && an.flag != -1)
          {

            {
              Vector h = (Vector) teamnamen.elementAt(gkon(an.gast));
              TeamListeNeu pl = (TeamListeNeu) h.elementAt(pkon(an.gast));

              Object bl[] = (Object[]) pl.imps.elementAt(i2);

              if (an.impshome2 >= 0)
                bl[1] = new Integer((Integer) bl[1] + an.impshome2 + an.impshome2s);
              if (an.impsgast2 >= 0)
                bl[0] = new Integer((Integer) bl[0] + an.impsgast2 + an.impsgast2s);
            }
          }
        }
      }
      // Errechne Erzielte Punkte etc...

      for (int i = 0; i < teamnamen.size(); i++)
      {
        // For every round up to the current one, recomputes cumulative imps (3, 4), points (5),
        // counts and the round's point marker, including the carry-over from row 0.
        Vector h = (Vector) teamnamen.elementAt(i);

        for (int j = 0; j < h.size(); j++)
        {
          TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);

          for (int dg = 1; dg <= aktDurchgang; dg++)
          {

            Object plat2[] = (Object[]) pl.platz.elementAt(dg);
            Object plat0[] = (Object[]) pl.platz.elementAt(0);
            Object bl[] = (Object[]) pl.imps.elementAt(dg);
            Object bl0[] = (Object[]) pl.imps.elementAt(0);

            bl[3] = new Integer(0);
            bl[4] = new Integer(0);
            bl[5] = new Integer(0);

            // Place row 0 slots 6 and 7 hold a round and points carried in. The round just before
            // it adds the points to slot 18; that round and later ones start slot 5 from them. A
            // stored round of 0 makes every round start from the carried value.
            if ((Integer) plat0[6] == dg + 1)
            {
              if ((Integer) bl[18] >= 0)
                bl[18] = new Integer((Integer) bl[18] + ((Integer) plat0[7]));
              else
                bl[18] = (Integer) plat0[7];
            }
            else if ((Integer) plat0[6] <= dg)
            {
              bl[5] = (Integer) plat0[7];
            }

            spe = (Integer) bl[8];
            stu = (Integer) bl[9];
            maxk2 = (Integer) bl[12];
            bl[15] = new Integer(0);
            bl[22] = new Integer(0);
            bl[23] = new Integer(0);
            bl[24] = new Integer(0);
            bl[6] = new Integer((Integer) bl[0] - (Integer) bl[1]);

            for (int k = 0; k <= dg; k++)
            {
              Object bl2[] = (Object[]) pl.imps.elementAt(k);

              if ((Integer) bl2[18] >= 0)
              {
                // The point marker of each counted row becomes its round points plus substitute
                // points.
                bl2[2] = new Integer((Integer) bl2[18] + (Integer) bl2[16]);
                bl[3] = new Integer((Integer) bl[3] + (Integer) ((Object[]) pl.imps.elementAt(k))[0]);
                bl[4] = new Integer((Integer) bl[4] + (Integer) ((Object[]) pl.imps.elementAt(k))[1]);

                bl[15] = new Integer((Integer) bl[15] + (Integer) bl2[11]);
                bl[22] = new Integer((Integer) bl[22] + (Integer) bl2[12]);
                bl[23] = new Integer((Integer) bl[23] + (Integer) bl2[8]);
                bl[24] = new Integer((Integer) bl[24] + (Integer) bl2[9]);
                bl[25] = new Integer((Integer) bl[25] + (Integer) bl2[25]);

                // Slot 5 adds round and substitute points, and slot 15 adds the substitute matches
                // (17) to the match count.
                bl[5] = new Integer((Integer) bl[5] + (Integer) bl2[18]);
                bl[5] = new Integer((Integer) bl[5] + (Integer) bl2[16]);
                bl[15] = new Integer((Integer) bl[15] + (Integer) bl2[17]);

              }
            }
            bl[19] = new Integer((Integer) bl[5]);

            // Slot 20 holds each row's points, or 0 when it has none.
            for (int k = 0; k <= dg; k++)
            {
              Object bl2[] = (Object[]) pl.imps.elementAt(k);
              if ((Integer) bl2[2] >= 0)
                bl2[20] = new Integer((Integer) bl2[2]);
              else
                bl2[20] = new Integer(0);

            }

            // Sandbox teams get sandkpkt on slots 19 and 20 of this round, not on slot 5.
            if (sandteam.contains(new Integer(pl.teamnummer)))
            {
              bl[19] = new Integer((Integer) bl[19] + sandkpkt);
              bl[20] = new Integer((Integer) bl[20] + sandkpkt);

            }

            maxk = Math.max(maxk, (Integer) bl[15]);

            bl[7] = new Integer((Integer) bl[3] - (Integer) bl[4]);

            // Place slot 8 of each round, divided by 10, is subtracted from the cumulative points.
            for (int k = 1; k <= dg; k++)
            {
              Object bl2[] = (Object[]) pl.platz.elementAt(k);
              bl[5] = new Integer((Integer) bl[5] - (Integer) bl2[8] / 10);
            }

            // For a class other than 0 when classes start at 0, imps row 0 slot 6 divided by 10 is
            // subtracted. For every class, imps row 0 slot 7 divided by 10 is added.
            if (aktklasse != 0 && turnierfenster.turnier.minKlasse == 0)
            {
              bl[5] = new Integer((Integer) bl[5] - (Integer) ((Object[]) pl.imps.elementAt(0))[6] / 10);
            }

            Object bl2[] = (Object[]) pl.imps.elementAt(0);
            bl[5] = new Integer((Integer) bl[5] + (Integer) bl2[7] / 10);

          }
        }
      }


      for (int i = 0; i < teamnamen.size(); i++)
      {
        Vector h = (Vector) teamnamen.elementAt(i);

        for (int j = 0; j < h.size(); j++)
        {
          TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);

          Object plat2[] = (Object[]) pl.platz.elementAt(aktDurchgang);
          Object bl[] = (Object[]) pl.imps.elementAt(aktDurchgang);
          bl[14] = new Integer(0);
          for (int k = 1; k <= aktDurchgang; k++)
          {
            Object bl2[] = (Object[]) pl.imps.elementAt(k);

            bl[14] = new Integer((Integer) bl[14] + (Integer) bl2[13]);
          }

        }
      }

      for (int i = 0; i < teamnamen.size(); i++)
      {
        Vector h = (Vector) teamnamen.elementAt(i);

        for (int j = 0; j < h.size(); j++)
        {
          {
            TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);
            if (pl.teamnummer > 0)
            {
              // Points in slots 5, 2 and 19 are multiplied by 1000, so the tie-break bonuses added
              // later sit in the low digits. For example, 12 points become 12000, a bonus of 110
              // gives 12110, and the division by 1000 after sorting gives 12 again.
              Object bl2[] = (Object[]) pl.platz.elementAt(aktDurchgang);
              Object bl[] = (Object[]) pl.imps.elementAt(aktDurchgang);
              System.out.println("teamnummer: " + pl.teamnummer + " Anz Kämpfe:" + bl[11] + " SP:" + bl[5] + "::" + bl[2]);
              // Punkte für die Sortierung hochskalieren
              bl[5] = new Integer((Integer) bl[5] * 1000);
              bl[2] = new Integer((Integer) bl[2] * 1000);
              bl[19] = new Integer((Integer) bl[19] * 1000);

            }
          }
        }
      }

    }
    while (scoreneu);

    for (int gruppe = 0; gruppe < teamnamen.size(); gruppe++)
    {
      // Ermittle platzierungen für jede Gruppe
      for (int i = 1; i < ((Vector) teamnamen.elementAt(gruppe)).size(); i++)
      {
        // A team is out of the ranking for this round when place row 0 slot 5 holds a round from 1
        // to the current one. The chain head at index 0 is skipped.
        TeamListeNeu tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gruppe)).elementAt(i);
        System.out.println("Teste TEMNR:" + tl.teamnummer);
        Object obj1[] = (Object[]) tl.platz.elementAt(0);
        Object obj2[] = (Object[]) tl.platz.elementAt(aktDurchgang);
        // A row shorter than 6 slots is replaced by a 6-slot copy, and its empty slot 5 is then
        // filled with 0.
        if (obj2.length < 6)
        {
          Object obj3[] = new Object[6];
          for (int k = 0; k < 5; k++)
          {
            obj2[k] = new Integer(0);
          }
          for (int k = 0; k < obj2.length; k++)
            obj3[k] = obj2[k];
          tl.platz.setElementAt(obj3, aktDurchgang);
          obj2 = (Object[]) tl.platz.elementAt(aktDurchgang);
        }
        if (obj2[5] == null)
          obj2[5] = new Integer(0);

        if ((Integer) obj1[5] > 0 && (Integer) obj1[5] <= aktDurchgang)
        {
          obj2[2] = new Integer(aktDurchgang);
        }
      }
    }

    //Kalkuliere Oberscheidungen

    if (durchgang.modus == 2)
      smod = 1;
    // Tie-breaking runs when modus has neither bit 2 nor bit 4, or when modus is 5 or 2. Modus 2
    // also forces one chain per group.
    if ((durchgang.modus & 6) == 0 || durchgang.modus == 5 || durchgang.modus == 2)
    {
      // sortiereteams builds the chains and place values that the walks below read.
      sortiereteams(smod);
      int ii = 0;
      int gruppe = 0;
      int next = 0;

      do
      {
        // Walks chain 0 (round points) from each group's head. A place value not divisible by 10
        // carries a tie count from the placement pass, and a tie-break runs over that many teams.
        TeamListeNeu tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gruppe)).elementAt(0);
        Object pkt[] = (Object[]) tl.next.elementAt(aktDurchgang);
        Object impkt[] = (Object[]) tl.imps.elementAt(aktDurchgang);
        Object platt[] = (Object[]) tl.platz.elementAt(aktDurchgang);
        next = (Integer) pkt[0];
        if (next > 0)
          do
          {
            ii = (Integer) pkt[0];
            tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(ii))).elementAt(pkon(ii));
            pkt = (Object[]) tl.next.elementAt(aktDurchgang);

            platt = (Object[]) tl.platz.elementAt(aktDurchgang);
            impkt = (Object[]) tl.imps.elementAt(aktDurchgang);
            int pl = (Integer) platt[0];

            // Only teams with points take part. Modus bit 1 selects drawn tie-breaks (sys 3)
            // instead of head-to-head (sys 1).
            if (pl % 10 != 0 && (Integer) impkt[2] >= 0)
            {
              if ((durchgang.modus & 1) == 0)
                getgleich(tl, pl, 0, 1);
              else
                getgleich(tl, pl, 0, 3);
            }
            ii = (Integer) pkt[0];
          }
          while (ii > 0);
        gruppe++;
      }
      while (gruppe < teamnamen.size());

      ii = 0;
      gruppe = 0;
      next = 0;
      do
      {
        // Same walk on chain 1 (cumulative points), writing bonuses into slot 5.
        TeamListeNeu tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gruppe)).elementAt(0);
        Object pkt[] = (Object[]) tl.next.elementAt(aktDurchgang);
        Object platt[] = (Object[]) tl.platz.elementAt(aktDurchgang);
        next = (Integer) pkt[1];
        if (next > 0)
          do
          {
            ii = (Integer) pkt[1];
            tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(ii))).elementAt(pkon(ii));
            pkt = (Object[]) tl.next.elementAt(aktDurchgang);

            platt = (Object[]) tl.platz.elementAt(aktDurchgang);
            int pl = (Integer) platt[1];
            System.out.println(tl.teamnummer + " Test Platzierung für Finalerunde Platz Alt: " + (Integer) platt[1] + " Next " + (Integer) pkt[1]);
            if (pl % 10 != 0)
            {
              // With modus bit 1 set outside a Ko round, ties are drawn (sys 3) before the last
              // round. In the last round, sys 2 applies head-to-head only if all tied teams met
              // equally often. Otherwise tournament numbers 88 and 133 use sys 4 and all others
              // sys 1.
              if (((durchgang.modus & 1) != 0 && (aktDurchgang != klasse.durchgaenge && durchgang.rundeninfo.equals("Ko") == false || (durchgang.modus & 1) != 1)))
                getgleich(tl, pl, 1, 3);
              else if ((durchgang.modus & 1) != 0 && durchgang.rundeninfo.equals("Ko") == false)
                getgleich(tl, pl, 1, 2);
              else
              {
                if (turnierfenster.turnier.turniernr1 == 88 || turnierfenster.turnier.turniernr1 == 133)
                {
                  getgleich(tl, pl, 1, 4);

                }
                else
                  getgleich(tl, pl, 1, 1);
                System.out.println(tl.teamnummer + " Sezte Platzierung für Finalerunde Platz Neu: " + (Integer) platt[1] + " Next: " + (Integer) pkt[1]);
              }
            }
            ii = (Integer) pkt[1];
          }
          while (ii > 0);
        gruppe++;
      }
      while (gruppe < teamnamen.size());

      // Re-sorts with the bonuses, then reorders tied blocks on chain 1 with sortiere2 by results
      // against common opponents.
      sortiereteams(smod);
      ii = 0;
      gruppe = 0;
      next = 0;
      do
      {
        TeamListeNeu tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gruppe)).elementAt(0);
        TeamListeNeu tlalt = (TeamListeNeu) ((Vector) teamnamen.elementAt(gruppe)).elementAt(0);
        Object pkt[] = (Object[]) tl.next.elementAt(aktDurchgang);
        Object platt[] = (Object[]) tl.platz.elementAt(aktDurchgang);
        next = (Integer) pkt[1];
        if (next > 0)
          do
          {
            ii = (Integer) pkt[1];

            tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(ii))).elementAt(pkon(ii));
            pkt = (Object[]) tl.next.elementAt(aktDurchgang);

            platt = (Object[]) tl.platz.elementAt(aktDurchgang);
            int pl = (Integer) platt[1];
            if (pl % 10 != 0)
            {

              // sortiere2 relinks the block behind tlalt and returns the block's last team, so the
              // walk continues after the block.
              ii = sortiere2(tlalt, pl);
              tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(ii))).elementAt(pkon(ii));
              pkt = (Object[]) tl.next.elementAt(aktDurchgang);
            }
            tlalt = tl;
            ii = (Integer) pkt[1];
          }
          while (ii > 0);
        gruppe++;
      }
      while (gruppe < teamnamen.size());

      // Final sort with the reordered links and the bonus-adjusted points.
      sortiereteams(smod);
      // wieder zurücksetzen

      for (int i = 0; i < teamnamen.size(); i++)
      {
        Vector h = (Vector) teamnamen.elementAt(i);

        for (int j = 0; j < h.size(); j++)
        {
          TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);
          if (pl.teamnummer > 0)
          {
            Object bl[] = (Object[]) pl.imps.elementAt(aktDurchgang); // Ändere vorläufigen Score

            // Divides the scaled points back. The integer division drops the tie-break bonuses.
            bl[5] = new Integer((Integer) bl[5] / 1000);
            bl[2] = new Integer((Integer) bl[2] / 1000);
            bl[19] = new Integer((Integer) bl[19] / 1000);
          }
        }
      }

      // Modus 2 (modulo 100) marks teams by chain place through getsieger(1). Modus 3 marks match
      // outcomes through getsieger(0).
      if ((durchgang.modus % 100) == 2)
        getsieger(1);

    }

    if (durchgang.modus == 3)
      getsieger(0);	// 0 gruppenfall
    return 0;

  }

	/**
	 * Sets place slot 3 of each team to 0 or 1 from the round's outcome, and slot 4 to the sum of
	 * slot 3 over rounds 1 to current. With mod 0 it also offers extra boards for drawn matches.
	 */
	public void getsieger(int mod) {
		// Team pairs of drawn matches, indexed by match position.
		int[][] verlaengerung = new int[durchgang.kaempfe.size()][2];
		if (mod == 0) { // TeamPatton
			String lang = "";
			Vector kampfl = new Vector();
			for (int i = 0; i < durchgang.kaempfe.size(); i++) {
				KampfNeu9 an = (KampfNeu9) durchgang.kaempfe.elementAt(i);
				TeamListeNeu tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(Math.abs(an.home) / klasse.block)).elementAt(Math.abs(an.home) % klasse.block);
				Object[] zkt = (Object[]) (tl.platz.elementAt(aktDurchgang));
				int phk = 0;
				// Home gets 0 when bit 0x8000 is clear and either bit 0x10000 is set or its imps
				// are at least the guest's. Otherwise home gets 1.
				if (((an.flag & 0x8000) != 0x8000) && (((an.flag & 0x10000) == 0x10000) || (an.impshome1 + an.impshome2 >= an.impsgast1 + an.impsgast2))) {
					zkt[3] = new Integer(0);
				} else {
					zkt[3] = new Integer(1);
				}
				// A match between two real teams with equal imps and all boards scored counts as
				// drawn and is listed for extra boards.
				if ((an.home > 0) && (an.gast > 0) && (an.impshome1 + an.impshome2) == (an.impsgast1 + an.impsgast2) && (an.anzbdgescort >= an.anzboards)) {
					verlaengerung[i][0] = an.home;
					verlaengerung[i][1] = an.gast;
					kampfl.add(new Integer(i));
					lang = lang + Math.abs(an.home) + " - " + Math.abs(an.gast) + "\n";
				}
				for (int j = 1; j <= aktDurchgang; j++) {
					Object[] zkth = (Object[]) (tl.platz.elementAt(j));
					phk = phk + ((Integer) zkth[3]).intValue();
				}
				zkt[4] = new Integer(phk);
				// Guest gets 1 with bit 0x10000. Otherwise it gets 0 with bit 0x8000 or at least
				// equal imps, else 1. Equal imps without either bit give both sides 0.
				tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(Math.abs(an.gast) / klasse.block)).elementAt(Math.abs(an.gast) % klasse.block);
				zkt = (Object[]) (tl.platz.elementAt(aktDurchgang));
				int phk2 = 0;
				if ((an.flag & 0x10000) == 0x10000)
					zkt[3] = new Integer(1);
				else {
					boolean vorgabe = (an.flag & 0x8000) == 0x8000;
					if (vorgabe || (an.impsgast1 + an.impsgast2 >= an.impshome1 + an.impshome2))
						zkt[3] = new Integer(0);
					else
						zkt[3] = new Integer(1);
				}
				for (int j = 1; j <= aktDurchgang; j++) {
					Object[] zkth = (Object[]) (tl.platz.elementAt(j));
					phk2 = phk2 + ((Integer) zkth[3]).intValue();
				}
				zkt[4] = new Integer(phk2);
			}
			// The dialog lists the drawn matches one per line and asks for a board count.
			// createDialog makes the dialog modal, so show() returns only after a button disposes
			// it.
			if (lang.length() > 0) {
				lang = "Unentschieden nach " + pdurchgang.boards.size() + " Boards bei den Kämpfen:\n" + lang;
				JPanel p = new JPanel();
				p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
				StringTokenizer strtok = new StringTokenizer(lang, "\n");
				while (strtok.hasMoreTokens()) {
					JPanel p1a = new JPanel();
					p1a.add(new JLabel(strtok.nextToken(), SwingConstants.CENTER));
					p.add(p1a);
				}
				JPanel p1 = new JPanel();
				p1.add(new JLabel("Verlängerung über "));
				final WholeNumberField anzbf = new WholeNumberField(2, 4);
				p1.add(anzbf);
				p1.add(new JLabel(" Boards spielen"));
				p.add(p1);
				JPanel p3 = new JPanel();
				p3.add(new JLabel("Boardzettel für Verlängerung erzeugen?"));
				p.add(p3);
				JButton ja = new JButton("Ja");
				JButton nein = new JButton("Nein");
				JPanel p2 = new JPanel();
				p2.add(ja);
				p2.add(nein);
				p.add(p2);
				final JDialog dia = new JOptionPane().createDialog(turnierfenster, "Verlängerung!");
				dia.setContentPane(p);
				dia.pack();
				nein.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						dia.dispose();
					}
				});
				ja.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// On Yes, for each drawn match, every table whose last assignment seats
						// the two teams in either orientation gets a new assignment for anzb
						// boards. Its boardsatz is the old board count divided by anzb, so 24
						// boards and 4 extra boards give 6.
						int anzb = anzbf.getValue();
						dia.dispose();
						Vector board = (Vector) pdurchgang.boards.lastElement();
						int lastbdalt = pdurchgang.boards.size();
						for (int l = 0; l < kampfl.size(); l++) { //kampfe
							int ka = ((Integer) kampfl.elementAt(l)).intValue();
							System.out.println("Suche " + " Kampf " + ka + " -> " + verlaengerung[ka][0] + " - " + verlaengerung[ka][1]);
							for (int ti = 0; ti < durchgang.tische.size(); ti++) { //tische
								Vector helpvector = (Vector) durchgang.tische.elementAt(ti);
								for (int k = 0; k < helpvector.size(); k++) { //tischbelegung
									Object[] dat = (Object[]) helpvector.elementAt(k);
									Vector tisch = (Vector) dat[1];
									Tischbelegung3 ant = (Tischbelegung3) tisch.lastElement();
									// The new assignment is appended, so it becomes the table's
									// last entry.
									if (ant.nord / 100 == verlaengerung[ka][0] && ant.ost / 100 == verlaengerung[ka][1]) {
										//Board-Parameter anpassen
										//hier wird tisch verändert
										Tischbelegung3 anneu = new Tischbelegung3();
										anneu.nord = ant.nord;
										anneu.ost = ant.ost;
										anneu.boardsatz = lastbdalt / anzb;
										anneu.anzboards = anzb;
										anneu.boardshift = ant.boardshift;
										tisch.add(anneu);
									}
									if (ant.nord / 100 == verlaengerung[ka][1] && ant.ost / 100 == verlaengerung[ka][0]) {
										//Board-Parameter anpassen
										Tischbelegung3 anneu = new Tischbelegung3();
										anneu.nord = ant.nord;
										anneu.ost = ant.ost;
										anneu.boardsatz = lastbdalt / anzb;
										anneu.anzboards = anzb;
										anneu.boardshift = ant.boardshift;
										tisch.add(anneu);
									}
								}
							}
						}
						// Appends anzb board rows numbered after the last row's header. After
						// board 24 comes 25, with ost 24 % 4 = 0 and sued (24 + 6) % 4 = 2. Each
						// drawn match gains one board and two entries copying the seats of the
						// former last row.
						for (int qq = 0; qq < anzb; qq++) {
							Vector baa = new Vector();
							Vector baan = new Vector();
							Boardzettelanschrift an = new Boardzettelanschrift();
							// Reads the newest row on each pass, so the numbers continue 25, 26
							// and so on.
							Vector hv = (Vector) pdurchgang.boards.lastElement();
							Vector vv = (Vector) hv.elementAt(0);
							Boardzettelanschrift anh = (Boardzettelanschrift) vv.elementAt(0);
							int bnrneu = anh.nord;
							an.nord = bnrneu + 1;
							an.ost = bnrneu % 4;
							an.sued = (bnrneu + bnrneu / 4) % 4;
							an.west = 0;
							an.erg1 = 0;
							baan.add(an);
							baa.add(baan);
							for (int l = 0; l < kampfl.size(); l++) { //kampfe
								int k = ((Integer) kampfl.elementAt(l)).intValue();
								((KampfNeu9) durchgang.kaempfe.elementAt(k)).anzboards++;
								Boardzettelanschrift4[] bneu = new Boardzettelanschrift4[2];
								bneu[0] = new Boardzettelanschrift4();
								bneu[1] = new Boardzettelanschrift4();
								for (int i = 1; i < board.size(); i++) { // alle bd einzeln
									Boardzettelanschrift4 baalt = (Boardzettelanschrift4) board.elementAt(i);
									if (baalt.nord / 100 == verlaengerung[k][0] && baalt.ost / 100 == verlaengerung[k][1]) {
										bneu[0].nord = baalt.nord;
										bneu[0].ost = baalt.ost;
										bneu[0].tischreihe = baalt.tischreihe;
										bneu[0].zettelfarbe = baalt.zettelfarbe;
									}
									if (baalt.nord / 100 == verlaengerung[k][1] && baalt.ost / 100 == verlaengerung[k][0]) {
										bneu[1].nord = baalt.nord;
										bneu[1].ost = baalt.ost;
										bneu[1].tischreihe = baalt.tischreihe;
										bneu[1].zettelfarbe = baalt.zettelfarbe;
									}
								}
								baa.add(bneu[0]);
								baa.add(bneu[1]);
							}
							pdurchgang.boards.add(baa);
						}
					}
				});
				dia.show();
			}
		} //end TeamPatton
		// Liga variant: walks chain 1 of each group. Slot 3 becomes 1 for a place value above 10
		// and 0 otherwise, and slot 4 sums it over rounds.
		if (mod == 1) { // Liga Patton	
			int gruppe = 0;
			do {
				int plindex = 0;
				TeamListeNeu tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gruppe)).elementAt(0);
				Object[] impkt = (Object[]) (tl.imps.elementAt(aktDurchgang));
				Object[] nkt = (Object[]) (tl.next.elementAt(aktDurchgang));
				Object[] zkt = (Object[]) (tl.platz.elementAt(aktDurchgang));
				int i = ((Integer) nkt[1]).intValue();
				do {
					tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(turnierfenster.gkon(i))).elementAt(turnierfenster.pkon(i));
					impkt = (Object[]) (tl.imps.elementAt(aktDurchgang));
					nkt = (Object[]) (tl.next.elementAt(aktDurchgang));
					zkt = (Object[]) (tl.platz.elementAt(aktDurchgang));
					int ph = ((Integer) zkt[1]).intValue();
					((Integer) zkt[3]).intValue();
					// A place value of 10 or less, such as 10 for an untied first place, gives 0.
					if (ph > 10)
						zkt[3] = new Integer(1);
					else
						zkt[3] = new Integer(0);
					int phk3 = 0;
					for (int j = 1; j <= aktDurchgang; j++) {
						Object[] zkth = (Object[]) (tl.platz.elementAt(j));
						phk3 = phk3 + ((Integer) zkth[3]).intValue();
					}
					zkt[4] = new Integer(phk3);
					i = ((Integer) nkt[1]).intValue();
				} while (i > 0);
				gruppe++;
			} while (gruppe < teamnamen.size());
		} // Ende Liga Patton
	}

	/**
	 *@param  i  paarnummer
	 *@return    Position innerhalb der Gruppe
	 */
	public int pkon(int i) {
		// Position is the remainder of the absolute team number by block size. With block 100,
		// team 305 sits at position 5 of group 3.
		int help = Math.abs(i);
		help = help % klasse.block;
		return help;
	}

	/**
	 *@param  i  paarnummer
	 *@return    Gruppenindex
	 */
	public int gkon(int i) {
		// Group index is the absolute number divided by the block size, so -305 maps like 305.
		int help = Math.abs(i);
		help = help / klasse.block;
		return help;
	}

  /**
   * Links each group's teams into three descending chains through next slots 0, 1 and 2. The keys
   * are imps slot 2 (round points), slot 5 (cumulative points) and slot 19 (total, with ties
   * ordered by cumulative imp difference). It then writes place values into platz slots 0 and 1
   * and sets the table count.
   */
  public void sortiereteams(int durchmodus) {
    int max1 = 0;
    int max2 = 0;
    int max3 = 0;
    // Chain heads need values above every team, so the maximum of each key is found first.
    for (int i = 0; i < teamnamen.size(); i++) {
      Vector h = (Vector) teamnamen.elementAt(i);
      for (int j = 0; j < h.size(); j++) {
        TeamListeNeu tl = (TeamListeNeu) h.elementAt(j);
        max1 = Math.max(max1, (Integer) (((Object[]) tl.imps.elementAt(aktDurchgang))[2]));
        max2 = Math.max(max2, (Integer) (((Object[]) tl.imps.elementAt(aktDurchgang))[5]));
        max3 = Math.max(max3, (Integer) (((Object[]) tl.imps.elementAt(aktDurchgang))[19]));
      }
    }
    /* Das erste Team jeder Gruppe ist Listenkopf und erhaelt Werte ueber dem Maximum */
    for (int i = 0; i < teamnamen.size(); i++) {
      Vector h = (Vector) teamnamen.elementAt(i);
      for (int j = 0; j < h.size(); j++) {
        TeamListeNeu tl = (TeamListeNeu) h.elementAt(j);
        // The group head (element 0) starts with empty chains and gets max plus 100 in each key,
        // which keeps it first.
        if (j == 0) {
          ((Object[]) tl.next.elementAt(aktDurchgang))[0] = new Integer(0);
          ((Object[]) tl.next.elementAt(aktDurchgang))[1] = new Integer(0);
          ((Object[]) tl.next.elementAt(aktDurchgang))[2] = new Integer(0);
          ((Object[]) tl.imps.elementAt(aktDurchgang))[2] = new Integer(max1 + 100);
          ((Object[]) tl.imps.elementAt(aktDurchgang))[5] = new Integer(max2 + 100);
          ((Object[]) tl.imps.elementAt(aktDurchgang))[19] = new Integer(max3 + 100);
        }
        /* in Grp ohne Teams ist gak 0 ==> Mit ersten Team versuchen */
        int start = i * klasse.block * durchmodus;
        // The walk starts at team number group times block times durchmodus. With durchmodus 0,
        // every team goes into group 0's chain; with 1, group 2 of block 100 starts at 200. Empty
        // groups are skipped one block at a time.
        while (((Vector) teamnamen.elementAt(gkon(start))).size() == 0) {
          start += klasse.block;
        }
        Object[] pkl = (Object[]) tl.imps.elementAt(aktDurchgang), pkl2 = (Object[]) tl.imps.elementAt(aktDurchgang);
        if (tl.imps.size() > aktDurchgang + 1) {
          pkl2 = (Object[]) tl.imps.elementAt(aktDurchgang + 1);
        }
        Object[] pkn = (Object[]) tl.next.elementAt(aktDurchgang);
        Object[] pla = (Object[]) tl.platz.elementAt(aktDurchgang);
        // Chains 0 and 1 take only real teams stamped with this class whose out-of-ranking round
        // is 0 or later than now.
        if (tl.teamnummer > 0 && (Integer) (pkl[26]) == aktklasse && ((Integer) (pla[2]) == 0 || (Integer) (pla[2]) > aktDurchgang)) {
          int testpkt = (Integer) pkl[2];
          int vergleichpkt = 0;
          TeamListeNeu tltest = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
          TeamListeNeu altn = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
          Object[] pktest = (Object[]) tltest.imps.elementAt(aktDurchgang), pknext = (Object[]) tltest.next.elementAt(aktDurchgang);
          // Insertion sort: the walk continues while the chained value is greater than the team's,
          // with altn one step behind. A team equal to one already chained is placed before it.
          do {
            altn = tltest;
            start = Math.abs(start);
            tltest = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
            pktest = (Object[]) tltest.imps.elementAt(aktDurchgang);
            pknext = (Object[]) tltest.next.elementAt(aktDurchgang);
            start = (Integer) pknext[0];
            vergleichpkt = (Integer) pktest[2];
          } while (vergleichpkt > testpkt && start != 0);
          // If the walk reached the end and every value was greater, the team goes after the last
          // entry. Otherwise it goes between altn and the first entry that is not greater.
          if (vergleichpkt > testpkt && start == 0) {
            pkn[0] = ((Object[]) tltest.next.elementAt(aktDurchgang))[0];
            ((Object[]) tltest.next.elementAt(aktDurchgang))[0] = new Integer(tl.teamnummer);
          } else {
            pkn[0] = ((Object[]) altn.next.elementAt(aktDurchgang))[0];
            ((Object[]) altn.next.elementAt(aktDurchgang))[0] = new Integer(tl.teamnummer);
          }
          testpkt = (Integer) pkl[5];
          start = i * klasse.block * durchmodus;
          while (((Vector) teamnamen.elementAt(gkon(start))).size() == 0) {
            start += klasse.block;
          }
          vergleichpkt = 0;
          tltest = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
          altn = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
          pktest = (Object[]) tltest.imps.elementAt(aktDurchgang);
          pknext = (Object[]) tltest.next.elementAt(aktDurchgang);
          do {
            altn = tltest;
            start = Math.abs(start);
            tltest = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
            pktest = (Object[]) tltest.imps.elementAt(aktDurchgang);
            pknext = (Object[]) tltest.next.elementAt(aktDurchgang);
            start = (Integer) pknext[1];
            vergleichpkt = (Integer) pktest[5];
          } while (vergleichpkt > testpkt && start != 0);
          if (vergleichpkt > testpkt && start == 0) {
            pkn[1] = ((Object[]) tltest.next.elementAt(aktDurchgang))[1];
            ((Object[]) tltest.next.elementAt(aktDurchgang))[1] = new Integer(tl.teamnummer);
          } else {
            pkn[1] = ((Object[]) altn.next.elementAt(aktDurchgang))[1];
            ((Object[]) altn.next.elementAt(aktDurchgang))[1] = new Integer(tl.teamnummer);
          }
        }
        // Chain 2 uses the class stamp of the next round's row when one exists, and has no ranking
        // check. Equal totals are ordered by cumulative imp difference (slot 7).
        if (tl.teamnummer > 0 && (Integer) (pkl2[26]) == aktklasse) {
          int testpkt = (Integer) pkl[19];
          int impdiftest = (Integer) pkl[7];
          int impdif = 0;
          start = i * klasse.block * durchmodus;
          while (((Vector) teamnamen.elementAt(gkon(start))).size() == 0) {
            start += klasse.block;
          }
          int vergleichpkt = 0;
          TeamListeNeu tltest = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
          TeamListeNeu altn = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
          Object[] pktest = (Object[]) tltest.imps.elementAt(aktDurchgang), pknext = (Object[]) tltest.next.elementAt(aktDurchgang);
          do {
            altn = tltest;
            start = Math.abs(start);
            tltest = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
            pktest = (Object[]) tltest.imps.elementAt(aktDurchgang);
            pknext = (Object[]) tltest.next.elementAt(aktDurchgang);
            start = (Integer) pknext[2];
            vergleichpkt = (Integer) pktest[19];
            impdif = (Integer) pktest[7];
          } while ((vergleichpkt > testpkt || (vergleichpkt == testpkt && impdif > impdiftest)) && start != 0);
          if ((vergleichpkt > testpkt || (vergleichpkt == testpkt && impdif > impdiftest)) && start == 0) {
            pkn[2] = ((Object[]) tltest.next.elementAt(aktDurchgang))[2];
            ((Object[]) tltest.next.elementAt(aktDurchgang))[2] = new Integer(tl.teamnummer);
          } else {
            pkn[2] = ((Object[]) altn.next.elementAt(aktDurchgang))[2];
            ((Object[]) altn.next.elementAt(aktDurchgang))[2] = new Integer(tl.teamnummer);
          }
        }
        // Negative-numbered entries of this class without a ranking mark go into chain 2 with key
        // -1.
        if (tl.teamnummer < 0 && (Integer) (pkl[26]) == aktklasse) {
          pkn = (Object[]) tl.next.elementAt(aktDurchgang);
          pla = (Object[]) tl.platz.elementAt(aktDurchgang);
          if ((Integer) pla[2] == 0) {
            System.out.println("Ordne Teamnr." + tl.teamnummer + " Punkte:" + pkl[2] + " - " + pkl[5] + " - " + pkl[19]);
            int testpkt = -1;
            int impdiftest = -10000;
            start = i * klasse.block * durchmodus;
            while (((Vector) teamnamen.elementAt(gkon(start))).size() == 0) {
              start += klasse.block;
            }
            int vergleichpkt = 0;
            int impdif = 0;
            TeamListeNeu tltest = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
            TeamListeNeu altn = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
            Object[] pktest = (Object[]) tltest.imps.elementAt(aktDurchgang), pknext = (Object[]) tltest.next.elementAt(aktDurchgang);
            do {
              altn = tltest;
              start = Math.abs(start);
              tltest = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
              pktest = (Object[]) tltest.imps.elementAt(aktDurchgang);
              pknext = (Object[]) tltest.next.elementAt(aktDurchgang);
              start = (Integer) pknext[2];
              vergleichpkt = (Integer) pktest[19];
              impdif = (Integer) pktest[7];
            } while (vergleichpkt > testpkt && start != 0);
            if (vergleichpkt > testpkt && start == 0) {
              pkn[2] = ((Object[]) tltest.next.elementAt(aktDurchgang))[2];
              ((Object[]) tltest.next.elementAt(aktDurchgang))[2] = new Integer(tl.teamnummer);
            } else {
              pkn[2] = ((Object[]) altn.next.elementAt(aktDurchgang))[2];
              ((Object[]) altn.next.elementAt(aktDurchgang))[2] = new Integer(tl.teamnummer);
            }
          }
        }
      }
    }
    // With modus bit 8 before the last round, teams taken out of the ranking in this round are
    // inserted into chains 1 and 2. They go after the first entry that is not a real team of this
    // class, or at the chain end.
    if ((durchgang.modus & 8) == 8 && aktDurchgang != klasse.durchgaenge) {
      for (int i = 0; i < teamnamen.size(); i++) {
        Vector h = (Vector) teamnamen.elementAt(i);
        for (int j = 1; j < h.size(); j++) {
          /* in Grp ohne Teams ist gak 0 ==> Mit ersten Team versuchen */
          int start = i * klasse.block * durchmodus;
          while (((Vector) teamnamen.elementAt(gkon(start))).size() == 0) {
            start += klasse.block;
          }
          TeamListeNeu tl = (TeamListeNeu) h.elementAt(j);
          Object[] pla = (Object[]) tl.platz.elementAt(aktDurchgang);
          Object[] pkn = (Object[]) tl.next.elementAt(aktDurchgang), pki = (Object[]) tl.imps.elementAt(aktDurchgang);
          if ((Integer) (pki[26]) == aktklasse) {
            if ((Integer) (pla[2]) == aktDurchgang) {
              TeamListeNeu tltest = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
              Object[] pknext = (Object[]) tltest.next.elementAt(aktDurchgang);
              start = (Integer) pknext[1];
              Object[] pkinext = (Object[]) tl.imps.elementAt(aktDurchgang);
              do {
                tltest = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
                pknext = (Object[]) tltest.next.elementAt(aktDurchgang);
                start = (Integer) pknext[1];
                pkinext = (Object[]) tltest.imps.elementAt(aktDurchgang);
              } while (tltest.teamnummer > 0 && (Integer) (pkinext[26]) == aktklasse && start != 0);
              pkn[1] = ((Object[]) (tltest.next.elementAt(aktDurchgang)))[1];
              ((Object[]) (tltest.next.elementAt(aktDurchgang)))[1] = new Integer(tl.teamnummer);
            }
            int start2 = i * klasse.block * durchmodus;
            while (((Vector) teamnamen.elementAt(gkon(start2))).size() == 0) {
              start2 += klasse.block;
            }
            TeamListeNeu tl2 = (TeamListeNeu) h.elementAt(j);
            Object[] pla2 = (Object[]) tl2.platz.elementAt(aktDurchgang);
            Object[] pkn2 = (Object[]) tl2.next.elementAt(aktDurchgang);
            if ((Integer) (pla2[2]) == aktDurchgang) {
              TeamListeNeu tltest2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start2))).elementAt(pkon(start2));
              Object[] pknext2 = (Object[]) tltest2.next.elementAt(aktDurchgang);
              start2 = (Integer) pknext2[2];
              Object[] pkinext2 = (Object[]) tltest2.imps.elementAt(aktDurchgang);
              do {
                tltest2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start2))).elementAt(pkon(start2));
                pknext2 = (Object[]) tltest2.next.elementAt(aktDurchgang);
                start2 = (Integer) pknext2[2];
                pkinext2 = (Object[]) tltest2.imps.elementAt(aktDurchgang);
              } while (tltest2.teamnummer > 0 && (Integer) (pkinext2[26]) == aktklasse && start2 != 0);
              pkn[2] = ((Object[]) tltest2.next.elementAt(aktDurchgang))[2];
              ((Object[]) tltest2.next.elementAt(aktDurchgang))[2] = new Integer(tl.teamnummer);
            }
          }
        }
      }
    }
    // With modus bit 1, negative-numbered entries are appended at the ends of chains 1 and 0.
    if ((durchgang.modus & 1) == 1) {
      for (int i = 0; i < teamnamen.size(); i++) {
        Vector h = (Vector) teamnamen.elementAt(i);
        for (int j = 1; j < h.size(); j++) {
          /* in Grp ohne Teams ist gak 0 ==> Mit ersten Team versuchen */
          int start = i * klasse.block * durchmodus;
          while (((Vector) teamnamen.elementAt(gkon(start))).size() == 0) {
            start += klasse.block;
          }
          TeamListeNeu tl = (TeamListeNeu) h.elementAt(j);
          if (tl.teamnummer < 0) {
            int start2 = start;
            TeamListeNeu tltest;
            Object[] pknext;
            do {
              tltest = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start2))).elementAt(pkon(start2));
              pknext = (Object[]) tltest.next.elementAt(aktDurchgang);
              start2 = (Integer) pknext[1];
            } while (start2 > 0);
            pknext[1] = new Integer(tl.teamnummer * 1);
            Object[] pkn = (Object[]) tl.next.elementAt(aktDurchgang);
            pkn[1] = new Integer(0);
            pkn[0] = new Integer(0);
            start2 = start;
            do {
              tltest = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start2))).elementAt(pkon(start2));
              pknext = (Object[]) tltest.next.elementAt(aktDurchgang);
              start2 = (Integer) pknext[0];
            } while (start2 > 0);
            pknext[0] = new Integer(tl.teamnummer * 1);
          }
        }
      }
    }
    // Placement pass over chain 0. Distinct values step the place by 10, so three teams with 30,
    // 20 and 10 points get 10, 20 and 30. In a run of equal points, teams get the place plus the
    // number of ranked followers counted plus 1; with nine or more, they get the bare place.
    int start = 0;
    int platz = 0;
    int platzhelp = 0;
    int platzhelp2 = 0;
    int i = 0;
    // Skips leading empty groups.
    while (((Vector) teamnamen.elementAt(i)).size() == 0) {
      i++;
    }
    int next = 0;
    int tische = 0;
    System.out.println("Berechne Platzierung");
    do {
      TeamListeNeu tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(i)).elementAt(0);
      TeamListeNeu tlalt = (TeamListeNeu) ((Vector) teamnamen.elementAt(i)).elementAt(0);
      Object[] ho = (Object[]) tl.imps.elementAt(aktDurchgang);
      Object[] pkt = (Object[]) tl.next.elementAt(aktDurchgang);
      Object[] platt = (Object[]) tl.platz.elementAt(aktDurchgang);
      next = (Integer) pkt[0];
      if (next > 0) {
        int sp;
        int sp1;
        platz = 0;
        platzhelp = 0;
        platzhelp2 = 0;
        do {
          Object[] spkt = (Object[]) tl.imps.elementAt(aktDurchgang);
          sp = (Integer) spkt[2];
          start = (Integer) pkt[0];
          tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
          pkt = (Object[]) tl.next.elementAt(aktDurchgang);
          platt = (Object[]) tl.platz.elementAt(aktDurchgang);
          Object[] spkt1 = (Object[]) tl.imps.elementAt(aktDurchgang);
          sp1 = (Integer) spkt1[2];
          if (sp == sp1) {
            Object[] pkhelp = (Object[]) tl.next.elementAt(aktDurchgang);
            do {
              next = (Integer) pkhelp[0];
              tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(next))).elementAt(pkon(next));
              pkhelp = (Object[]) tl.next.elementAt(aktDurchgang);
              spkt1 = (Object[]) tl.imps.elementAt(aktDurchgang);
              Object[] platt2 = (Object[]) tl.platz.elementAt(aktDurchgang);
              sp1 = (Integer) spkt1[2];
              if (next > 0) {
                if ((Integer) (platt2[2]) == 0) {
                  platzhelp++;
                }
                platzhelp2++;
              }
            } while (sp1 == sp && next > 0);
            tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
            if ((Integer) (platt[2]) == 0) {
              if (platzhelp < 9) {
                platt[0] = new Integer(platz + platzhelp + 1);
              } else {
                platt[0] = new Integer(platz);
              }
            }
            for (int jj = 1; jj < platzhelp2; jj++) {
              start = (Integer) pkt[0];
              tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
              pkt = (Object[]) tl.next.elementAt(aktDurchgang);
              platt = (Object[]) tl.platz.elementAt(aktDurchgang);
              if ((Integer) (platt[2]) == 0) {
                if (platzhelp < 9) {
                  platt[0] = new Integer(platz + platzhelp + 1);
                } else {
                  platt[0] = new Integer(platz);
                }
              }
            }
            platz += 10 * platzhelp;
          } else {
            if ((Integer) (platt[2]) == 0) {
              platz += 10;
              platzhelp = 0;
              platzhelp2 = 0;

              platt[0] = new Integer(platz + platzhelp);
              tlalt = tl;
            }
          }
          platzhelp2 = 0;
          if (start > 0) {
            start = (Integer) pkt[0];
          }
        } while (start > 0);
      }
      // The head's imps slot 10 records the number of places in its chain, and tische keeps the
      // largest count.
      ho[10] = new Integer(platz / 10 + platzhelp);
      tische = Math.max(tische, platz / 10 + platzhelp);
      i++;
    } while (i < teamnamen.size());
    start = 0;
    i = 0;
    while (((Vector) teamnamen.elementAt(i)).size() == 0) {
      i++;
    }
    next = 0;
    // Same pass on chain 1 (cumulative points), writing place slot 1. Here the team before a tied
    // run, tracked in tlalt, also gets the tied value.
    do {
      TeamListeNeu tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(i)).elementAt(0);
      TeamListeNeu tlalt = (TeamListeNeu) ((Vector) teamnamen.elementAt(i)).elementAt(0);
      Object[] ho = (Object[]) tl.imps.elementAt(aktDurchgang);
      next = (Integer) ((Object[]) (tl.next.elementAt(aktDurchgang)))[1];
      Object[] pkt = (Object[]) tl.next.elementAt(aktDurchgang);
      Object[] platt = (Object[]) tl.platz.elementAt(aktDurchgang);
      if (next > 0) {
        int sp;
        int sp1;
        platz = 0;
        platzhelp = 0;
        platzhelp2 = 0;
        do {
          Object[] spkt = (Object[]) tl.imps.elementAt(aktDurchgang);
          sp = (Integer) spkt[5];
          start = (Integer) pkt[1];
          tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
          pkt = (Object[]) tl.next.elementAt(aktDurchgang);
          platt = (Object[]) tl.platz.elementAt(aktDurchgang);
          Object[] spkt1 = (Object[]) tl.imps.elementAt(aktDurchgang);
          sp1 = (Integer) spkt1[5];
          if (sp == sp1) {
            Object[] pkhelp = (Object[]) tl.next.elementAt(aktDurchgang);
            do {
              next = (Integer) pkhelp[1];
              tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(next))).elementAt(pkon(next));
              pkhelp = (Object[]) tl.next.elementAt(aktDurchgang);
              spkt1 = (Object[]) tl.imps.elementAt(aktDurchgang);
              sp1 = (Integer) spkt1[5];
              Object[] platt2 = (Object[]) tl.platz.elementAt(aktDurchgang);
              if ((Integer) (platt2[2]) == 0) {
                platzhelp++;
              }
              platzhelp2++;
            } while (sp1 == sp && next > 0);
            tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
            if ((Integer) (platt[2]) == 0) {
              if (platzhelp < 9) {
                platt[1] = new Integer(platz + platzhelp + 1);
              } else {
                platt[1] = new Integer(platz);
              }
            }
            platt = (Object[]) tlalt.platz.elementAt(aktDurchgang);
            if ((Integer) (platt[2]) == 0) {
              if (platzhelp < 9) {
                platt[1] = new Integer(platz + platzhelp + 1);
              } else {
                platt[1] = new Integer(platz);
              }
            }
            for (int jj = 1; jj < platzhelp2; jj++) {
              start = (Integer) pkt[1];
              tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
              pkt = (Object[]) tl.next.elementAt(aktDurchgang);
              platt = (Object[]) tl.platz.elementAt(aktDurchgang);
              if ((Integer) (platt[2]) == 0) {
                if (platzhelp < 9) {
                  platt[1] = new Integer(platz + platzhelp + 1);
                } else {
                  platt[1] = new Integer(platz);
                }
              }
            }
            platz += 10 * platzhelp;
          } else {
            if ((Integer) (platt[2]) == 0) {
              platz += 10;
              platzhelp = 0;
              platzhelp2 = 0;

              System.out.println("Teamnummer:" + tl.teamnummer + " " + start + " Platz: " + platz);
              platt[1] = new Integer(platz + platzhelp);
              tlalt = tl;
            }
          }
          start = (Integer) pkt[1];
        } while (start > 0);
      }
      i++;
      System.out.println("Platz:" + platz + " + " + platzhelp);
      // The head's slot 10 is overwritten with the chain-1 place count, while tische keeps the
      // maximum over both passes.
      ho[10] = new Integer(platz / 10);
      tische = Math.max(tische, platz / 10);
    } while (i < teamnamen.size());
    // klasse.anztische receives the largest place count of any group.
    klasse.anztische = tische;
  }

	
   /**
    * Reorders the anz % 10 teams that follow t on chain 1 by their results against opponents all
    * of them have met. It returns the team number of the block's last team.
    */
   public int sortiere2(TeamListeNeu t, int anz) {
		
		
		TeamListeNeu tl0=t;
		 
		
  		int anzg=anz%10;
  	                  		
  		System.out.println("Sortiere(2) "+anzg+" Teams hinter Teamnr."+tl0.teamnummer);
		
  		// teams holds the block in chain order and gegner[i] every opponent team i met in rounds 1
  		// to current. sp, dif and anzk are indexed by block position plus 1; index 0 stands for
  		// any team outside the block.
  		Vector teams=new Vector();
		Vector [] gegner=new Vector[anzg];
		float [] sp=new float [anzg+1];
		float [] dif=new float [anzg+1];
		int [] anzk=new int [anzg+1];
		int nextteam=0;
		int tlnr;
		int gi;
		int next;
		int nachfolger;
		int i,j,k,l;
		int index;
		
		for (i=0;i<anzg;i++){
			gegner[i]=new Vector();
		}	                	
  		
		TeamListeNeu tl=new TeamListeNeu();
  		Object [] ob=(Object []) tl0.next.elementAt(aktDurchgang);
  		tlnr= ((Integer) ob[1]).intValue();
  		tl=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(tlnr))).elementAt(pkon(tlnr));
  		
  		for (i=0;i<anzg;i++){
	  		teams.add(new Integer(tl.teamnummer));
	  		for (k=1;k<=aktDurchgang;k++){
	  			TeamDurchgangNeu durch=(TeamDurchgangNeu)klasse.teamdurchgang.elementAt(k);
	  			for (j=0;j<durch.kaempfe.size();j++){
	  				Kampf an=(Kampf)durch.kaempfe.elementAt(j);
	  				if (an.home==tl.teamnummer){
	  					gegner[i].add(new Integer(an.gast));
	  				}
	  				if (an.gast==tl.teamnummer){
	  					gegner[i].add(new Integer(an.home));
	  				}
	  			}	
	  		}
	  		ob=(Object []) tl.next.elementAt(aktDurchgang);
	  		tlnr= ((Integer) ob[1]).intValue();
	  		tl=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(tlnr))).elementAt(pkon(tlnr));
	  		
  		}
  		
		// The team after the block, which is linked back behind the block at the end.
		nextteam=((Integer) ob[1]).intValue();
  		
  		
		i=0;

		int gruppe=0;
		while (((Vector) teamnamen.elementAt(gruppe)).size()==0){
			gruppe++;
		}
		
		next=0;
		boolean suche=true;
		Vector testgegner=new Vector();
		
		// Searches chain 1 of all groups for a team outside the block that every block team has
		// met, together with its tied followers. A candidate counts only if all of them qualify.
		do {
			
			tl=(TeamListeNeu) ((Vector) teamnamen.elementAt(gruppe)).elementAt(0);
			Object [] pkt=(Object []) tl.next.elementAt(aktDurchgang);
			
			next=((Integer) pkt[1]).intValue();
		
			
			if (next>0){
				do {
					i=((Integer) pkt[1]).intValue();
					
					tl=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(i))).elementAt(pkon(i));
					
					Object [] platz=(Object []) tl.platz.elementAt(aktDurchgang);
					pkt=(Object []) tl.next.elementAt(aktDurchgang);
				
					boolean test=true;
					if (!teams.contains(new Integer(tl.teamnummer))){
						for (j=0;j<anzg;j++){
							if (gegner[j].contains(new Integer(tl.teamnummer))==false) test=false;
							sp[j+1]=0f;
							dif[j+1]=0f;
							anzk[j+1]=0;
						}
					
					
						if (test==true){
							testgegner.add(new Integer(tl.teamnummer));
						}
						// The candidate's place value holds its number of tied followers in the
						// low digit.
						int helpplatz=((Integer) platz[1]).intValue();
						nachfolger=i;
					
						for (k=0;k<helpplatz%10;k++){
							nachfolger=((Integer) pkt[1]).intValue();
							tl=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(nachfolger))).elementAt(pkon(nachfolger));
							if (nachfolger>0) pkt=(Object []) tl.next.elementAt(aktDurchgang);
						

							for (gi=0;gi<anzg;gi++){
								if (gegner[gi].contains(new Integer(nachfolger))==false){
									test=false;
			
								}
							}
							if (test==true){
								testgegner.add(new Integer(nachfolger));
							}
					
						}
					}
					else {
						test=false;
					}
					
					if (test==false) testgegner.clear();
					if (test==true){
					
						// Averages each block team's points and imp difference against the
						// qualifying opponents. If any two block teams still have equal averages,
						// the search moves on to the next candidate.
						for (k=1;k<=aktDurchgang;k++){
								
							TeamDurchgangNeu durch=(TeamDurchgangNeu)klasse.teamdurchgang.elementAt(k);
							for (j=0;j<durch.kaempfe.size();j++){
								KampfNeu9 an=(KampfNeu9)durch.kaempfe.elementAt(j);
								if (teams.contains(new Integer(an.home)) && testgegner.contains(new Integer(an.gast))){
									index=teams.indexOf(new Integer(an.home));
									sp[index+1]+=an.sphome;
									dif[index+1]+=an.impshome1;
									dif[index+1]-=an.impsgast1;
									anzk[index+1]++;
								}
								if (teams.contains(new Integer(an.gast)) && testgegner.contains(new Integer(an.home))){
									index=teams.indexOf(new Integer(an.gast));
									sp[index+1]+=an.spgast;
									dif[index+1]+=an.impsgast2;
									dif[index+1]-=an.impshome2;
									anzk[index+1]++;
								}
							}	
						}
						suche=false;
						for (j=1;j<=anzg;j++){
							sp[j]/=anzk[j];
							dif[j]/=anzk[j];
							
							for (l=1;l<j;l++){
								
								if (sp[j]==sp[l] && dif[j]==dif[l]) suche=true;
								}
						
							}
					
					}
					i=((Integer) pkt[1]).intValue();
				}while (i>0 && suche==true) ;
			}	
			gruppe++;
		} while (gruppe<teamnamen.size() && suche==true);
		
				
		// If no candidate separates the teams, each gets a distinct random value below 10 * anzg,
		// for example 0 to 29 for three teams.
		if (suche==true){
			
			Vector zufalv=new Vector();
			for (i=0;i<anzg;i++){
				int zahl=zufall.nextInt(10*anzg);
				while (zufalv.contains(new Integer(zahl))){
					zahl=zufall.nextInt(10*anzg);
				}
				sp[i+1]=zahl;
				zufalv.add(new Integer(zahl));
				
			}
		}
		
		// Sentinel values for index 0 (teams outside the block, including t) keep t ahead of every
		// block team.
		sp[0]=10000f;
		dif[0]=1000000;
		
		// Reinserts each block team behind t in descending order of average points, then imp
		// difference, walking at most anzg steps.
		for (i=0;i<anzg;i++){
	
			int tmnr=((Integer) teams.elementAt(i)).intValue();
			tl=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(tmnr))).elementAt(pkon(tmnr));
		
			int start=tl0.teamnummer;
			int teamz=0;
			
			float vergleichpkt1=0;
			float vergleichpkt2=0;
			float testpkt1=sp[i+1];
			float testpkt2=dif[i+1];
			TeamListeNeu tltest=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
			
			TeamListeNeu altn=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
			Object [] pkn=(Object []) tl.next.elementAt(aktDurchgang);
			Object [] pknext=(Object []) tltest.next.elementAt(aktDurchgang);
		
			
			do {
				altn=tltest;
				tltest=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
				
				pknext=(Object []) tltest.next.elementAt(aktDurchgang);
				start=((Integer) pknext[1]).intValue();
				vergleichpkt1=sp[teams.indexOf(new Integer(tltest.teamnummer))+1];
				vergleichpkt2=dif[teams.indexOf(new Integer(tltest.teamnummer))+1];
				teamz++;
	
			} while (((vergleichpkt1>testpkt1) || (vergleichpkt1==testpkt1 && vergleichpkt2>testpkt2)) && teamz<anzg);
			
			
			// The team goes behind altn unless the walk ended after anzg steps with every value
			// still greater; in that case it goes behind tltest.
			if (!((vergleichpkt1>testpkt1) || (vergleichpkt1==testpkt1 && vergleichpkt2>testpkt2)) || teamz!=anzg) {
				pkn[1]=((Object []) altn.next.elementAt(aktDurchgang))[1];
				((Object []) altn.next.elementAt(aktDurchgang))[1]=new Integer(tl.teamnummer);
			}
			else {
				pkn[1]=((Object []) tltest.next.elementAt(aktDurchgang))[1];
				((Object []) tltest.next.elementAt(aktDurchgang))[1]=new Integer(tl.teamnummer);
			}
	
		}
	
		// Walks anzg links from t to the block's new last team and points it at the team that
		// followed the block.
		tl=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(tl0.teamnummer))).elementAt(pkon(tl0.teamnummer));
		
		Object [] objnext=(Object []) tl.next.elementAt(aktDurchgang);
		for (i=0;i<anzg;i++){
			int tmnr=((Integer) objnext[1]).intValue();
			tl=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(tmnr))).elementAt(pkon(tmnr));
			
			objnext=(Object []) tl.next.elementAt(aktDurchgang);
		}
		objnext[1]=new Integer(nextteam);
		
		
	return tl.teamnummer;
}
	
/**
 * Adds tie-break bonuses to imps slot 2 (mod 0) or slot 5 (mod 1) for the anz % 10 tied teams
 * starting at t on chain mod. It then clears the tie count in place slot mod. sys selects the rule
 * set; any other mod returns at once.
 */
public void getgleich(TeamListeNeu t,int anz,int mod,int sys) {

			int anzg;
			int mod1;
			int mod2;
			TeamListeNeu tl=t; 
			
			TeamListeNeu tl1;
			
			TeamListeNeu tl2;
		
			Vector teamnr=new Vector();
			
			
			int i,j;
	

			int tlnr=0;
			int teamNr1;
			int teamNr2;
			
			anzg=anz%10;

			
		
			System.out.println("");
			System.out.println("Punktgleichheit Modus:"+sys+" ab Team "+t.teamnummer+ " "+anzg+" Teams");
			
			
			
			// mod2 picks the overall imp difference to compare: slot 6 for the round ranking and
			// slot 7 for the cumulative one.
			if (mod==0) { mod1=2; mod2=6;}
			else if (mod==1){ mod1=5; mod2=7;}
			else return;
			
		
			for (i=0;i<anzg;i++){
				
				teamnr.add(new Integer(tl.teamnummer));
				

		  		Object [] ob=(Object []) tl.next.elementAt(aktDurchgang);
		  		tlnr= ((Integer) ob[mod]).intValue();
		  		tl=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(tlnr))).elementAt(pkon(tlnr));

		  		Object [] os= (Object []) tl.platz.elementAt(aktDurchgang);
			}
			
			
		
			int [] anzsieg=new int [anzg];
			int [] anzniederlage=new int [anzg];
			int [] siegpkt=new int [anzg];
			int [] impdiff=new int [anzg];
			int [] impsplus=new int [anzg];
			int [] impsminus=new int [anzg];
			int [][] anzk=new int [anzg][anzg];
			
			boolean ent=false;
			
			// Counts how often each pair of tied teams met, over rounds 1 to current and over
			// round 0 when it has matches.
			for (i=1;i<=aktDurchgang;i++){
		
			
				TeamDurchgangNeu durch=(TeamDurchgangNeu)klasse.teamdurchgang.elementAt(i);
			
				for (j=0;j<durch.kaempfe.size();j++){
					KampfNeu9 an=(KampfNeu9)durch.kaempfe.elementAt(j);
					if (teamnr.contains(new Integer(an.home)) && teamnr.contains(new Integer(an.gast))){
					
						int index1=teamnr.indexOf(new Integer(an.home));
						int index2=teamnr.indexOf(new Integer(an.gast));
						anzk[index1][index2]++;
						anzk[index2][index1]++;
					}
				}
			}
		
			// Durchgang 0 zusätzlich zählen, falls vorhanden
			
			if (klasse.teamdurchgang.elementAt(0)!=null &&  ((TeamDurchgangNeu)klasse.teamdurchgang.elementAt(0)).kaempfe!=null){
				for (j=0;j<((TeamDurchgangNeu)klasse.teamdurchgang.elementAt(0)).kaempfe.size();j++){
					KampfNeu9 an=(KampfNeu9)((TeamDurchgangNeu)klasse.teamdurchgang.elementAt(0)).kaempfe.elementAt(j);
					if (teamnr.contains(new Integer(an.home)) && teamnr.contains(new Integer(an.gast))){
					
						int index1=teamnr.indexOf(new Integer(an.home));
						int index2=teamnr.indexOf(new Integer(an.gast));
						anzk[index1][index2]++;
						anzk[index2][index1]++;
					}
				}	
			}

			

			// Head-to-head applies for sys 1 and 4 in every case. Sys 2 needs every pair to have
			// met equally often, and sys 3 never uses it.
			ent=true;

			if (sys==2) {

				int maxk=0;
				for (i=0;i<anzg;i++){
					for (j=0;j<anzg;j++){
						maxk=Math.max(maxk,anzk[i][j]);

					}

				}

				for (i=0;i<anzg;i++){
					for (j=0;j<anzg;j++){
						if (i!=j){
							if (maxk!=anzk[i][j]){
								ent=false;
							}
						}
					}
				}
			}


			if (sys==3){
				ent=false;
			}
			
			// Collects wins, losses, points and imp differences from matches among the tied teams
			// over rounds 0 to current. Imps for and against are collected too, but are replaced
			// below.
			for (i=0;i<=aktDurchgang;i++){
			
				TeamDurchgangNeu durch=(TeamDurchgangNeu)klasse.teamdurchgang.elementAt(i);
				
				for (j=0;j<durch.kaempfe.size();j++){
					KampfNeu9 an=(KampfNeu9)durch.kaempfe.elementAt(j);
					if (teamnr.contains(new Integer(an.home)) && teamnr.contains(new Integer(an.gast))){
						System.out.println("Kampf: "+an.home+" - "+an.gast);
						System.out.println("Ergebnis "+an.impshome1+"("+an.impshome2+") : "+an.impsgast1+"("+an.impsgast2+")" +  "  -> "+an.sphome+" : "+an.spgast);
						int index1=teamnr.indexOf(new Integer(an.home));
						int index2=teamnr.indexOf(new Integer(an.gast));
						
						// The opponent's value separates win from loss. Equal values count as neither.
						if (an.sphome>an.spgast) {
							anzsieg[index1]++;
							System.out.println("Sieg für "+an.home+" ("+an.sphome+")");
						}
						if (an.spgast>an.sphome) anzsieg[index2]++;
						if (an.sphome<an.spgast) anzniederlage[index1]++;
						if (an.spgast<an.sphome) {
							anzniederlage[index2]++;
							System.out.println("Niederlage für "+an.gast+" ("+an.spgast+")");

	
						}
						
						siegpkt[index1]+=an.sphome;
						siegpkt[index2]+=an.spgast;
						
						impdiff[index1]+=an.impshome1;
						impdiff[index1]-=an.impsgast1;
						impdiff[index2]+=an.impsgast2;
						impdiff[index2]-=an.impshome2;
						
						impsplus[index1]+=an.impshome1;
						impsminus[index1]+=an.impsgast1;
						impsplus[index2]+=an.impsgast2;
						impsminus[index2]+=an.impshome2;
						
						
					}
				}
				
			}
			
	
			
			// punktgleichheit auswerten
			
			int zahl;
			Vector zufallv=new Vector();

			Vector platzneu=new Vector();
			
			
			for (i=0;i<anzg;i++){
			
				teamNr1=((Integer) teamnr.elementAt(i)).intValue();

				tl1=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(teamNr1))).elementAt(pkon(teamNr1));
				
				Object [] ob1=(Object []) tl1.imps.elementAt(aktDurchgang);
			
				// The overall cumulative imps (slots 3 and 4) replace the head-to-head sums. A
				// zero denominator becomes 1 for the quotient below.
				impsplus[i]=((Integer) ob1[3]).intValue();
				impsminus[i]=((Integer) ob1[4]).intValue();
				
				if (impsminus[i]==0) impsminus[i]=1;
				
			}
			for (i=0;i<anzg;i++){
			
				teamNr1=((Integer) teamnr.elementAt(i)).intValue();

				tl1=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(teamNr1))).elementAt(pkon(teamNr1));
				
				Object [] ob1=(Object []) tl1.imps.elementAt(aktDurchgang);
				
				// Each head-to-head win adds 100.
				if (ent==true) ob1[mod1]=new Integer(((Integer) ob1[mod1]).intValue()+anzsieg[i]*100);
				
					
				for (j=0;j<i;j++){
					teamNr2=((Integer) teamnr.elementAt(j)).intValue();

					tl2=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(teamNr2))).elementAt(pkon(teamNr2));
					
					Object [] ob2=(Object []) tl2.imps.elementAt(aktDurchgang);
					
					// Sys 4 with two teams: the integer quotient of imps for and against wins 100
					// (150/100 and 190/100 both give 1, so they tie), and the larger head-to-head
					// difference wins 10. With more teams: difference 1000, wins equal to anzg
					// 100, wins one fewer with no loss 10, and 1 when the other team lost anzg
					// times.
					if (sys==4){
		
						if (anzg==2) {
							if (impsplus[i]/impsminus[i]>impsplus[j]/impsminus[j]) ob1[mod1]=new Integer(((Integer) ob1[mod1]).intValue()+ 100 );
							if (impsplus[i]/impsminus[i]<impsplus[j]/impsminus[j]) ob2[mod1]=new Integer(((Integer) ob2[mod1]).intValue()+ 100 );
							if (impdiff[i]>impdiff[j]) ob1[mod1]=new Integer(((Integer) ob1[mod1]).intValue() +10);;
							if (impdiff[j]>impdiff[i]) ob2[mod1]=new Integer(((Integer) ob2[mod1]).intValue() +10);
						}
						else {
							if (impdiff[i]>impdiff[j]) ob1[mod1]=new Integer(((Integer) ob1[mod1]).intValue() +1000);
							if (impdiff[j]>impdiff[i]) ob2[mod1]=new Integer(((Integer) ob2[mod1]).intValue() +1000);
						
							if (anzsieg[i]==anzg) ob1[mod1]=new Integer(((Integer) ob1[mod1]).intValue() +100);
							if (anzsieg[j]==anzg) ob2[mod1]=new Integer(((Integer) ob2[mod1]).intValue() +100);
							if (anzsieg[i]==anzg-1 && anzniederlage[i]==0) ob1[mod1]=new Integer(((Integer) ob1[mod1]).intValue() +10);
							if (anzsieg[j]==anzg-1 && anzniederlage[j]==0) ob2[mod1]=new Integer(((Integer) ob2[mod1]).intValue() +10);
							if (anzniederlage[j]==anzg) ob1[mod1]=new Integer(((Integer) ob1[mod1]).intValue() +1);
							if (anzniederlage[i]==anzg) ob2[mod1]=new Integer(((Integer) ob2[mod1]).intValue() +1);

						}
					}
					else {
						// alle anderen Modi wenn ent==true
						if (ent==true) {
							// In the other systems, when head-to-head applies, more points between
							// the teams add 10 and a better difference adds 1.
							if (siegpkt[i]>siegpkt[j]) ob1[mod1]=new Integer(((Integer) ob1[mod1]).intValue()+ 10 );
							if (siegpkt[j]>siegpkt[i]) ob2[mod1]=new Integer(((Integer) ob2[mod1]).intValue()+ 10 );
							if (impdiff[i]>impdiff[j]) ob1[mod1]=new Integer(((Integer) ob1[mod1]).intValue() +1);;
							if (impdiff[j]>impdiff[i]) ob2[mod1]=new Integer(((Integer) ob2[mod1]).intValue() +1);
						}
					}
					
					// Outside sys 4, the better overall difference adds 10 under sys 3 and 1
					// otherwise.
					if (sys!=4){
						// alle Modi ausser Modus 4
						if (((Integer) ob1[mod2]).intValue()>((Integer) ob2[mod2]).intValue()) { 
							if (sys==3) ob1[mod1]=new Integer(((Integer) ob1[mod1]).intValue()+ 10 );
							else ob1[mod1]=new Integer(((Integer) ob1[mod1]).intValue()+ 1 );
						}
						if (((Integer) ob2[mod2]).intValue()>((Integer) ob1[mod2]).intValue()) { 
							if (sys==3) ob2[mod1]=new Integer(((Integer) ob2[mod1]).intValue()+ 10 );
							else ob2[mod1]=new Integer(((Integer) ob2[mod1]).intValue()+ 1 );
						}
					}
				}
				
				// Sys 3 adds a distinct random value from 0 to 9 to each team.
				if (sys==3) {
					zahl=zufall.nextInt(10);
		
					while (zufallv.contains(new Integer(zahl))){
						zahl=zufall.nextInt(10);
					}
		
					ob1[mod1]=new Integer(((Integer) ob1[mod1]).intValue()+ zahl);
		
		
					zufallv.add(new Integer(zahl));
				}
	
				
			}  // for i
		
			
			for (i=0;i<anzg;i++){
			
				teamNr1=((Integer) teamnr.elementAt(i)).intValue();

				tl1=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(teamNr1))).elementAt(pkon(teamNr1));
				
				Object [] ob1=(Object []) tl1.imps.elementAt(aktDurchgang);
				Object [] ob2=(Object []) tl1.platz.elementAt(aktDurchgang);
				// Rounds the place value down to its tens, removing the tie count, so 23 becomes
				// 20.
				if (mod<2) ob2[mod]=new Integer((((Integer) ob2[mod]).intValue())/10*10);
	
			}			
		}

    // Carries the first-half results of the previous round over to the matching matches of round rd
    public void gethalbzeiterg(int rd) {   
        // Needs rd of at least 1. The previous round's matches lose their halbzeit mark before it
        // is set anew below.
        TeamDurchgangNeu4 teamdalt = (TeamDurchgangNeu4) klasse.teamdurchgang.elementAt(rd - 1);
        TeamDurchgangNeu4 team = (TeamDurchgangNeu4) klasse.teamdurchgang.elementAt(rd);
        int i = 0;
        KampfNeu9 kampalt;
        for (int j = 0; j < teamdalt.kaempfe.size(); j++) {
            KampfNeu9 erg = (KampfNeu9) teamdalt.kaempfe.elementAt(j);
            erg.halbzeit = false;
        }
        for (int j = 0; j < team.kaempfe.size(); j++) {
            KampfNeu9 erg = (KampfNeu9) team.kaempfe.elementAt(j);
            // Carried values are recomputed on every call, so repeated calls do not add up.
            erg.impshome1s = 0;
            erg.impshome2s = 0;
            erg.impsgast1s = 0;
            erg.impsgast2s = 0;
            erg.anzboardss = 0;
            // A missing second-table value (-1) takes the first-table value.
            if (erg.impshome1 >= 0 && erg.impshome2 == -1) {
                erg.impshome2 = erg.impshome1;
            }
            if (erg.impsgast1 >= 0 && erg.impsgast2 == -1) {
                erg.impsgast2 = erg.impsgast1;
            }
            // In Liga, a match of a half round that still has the full default board count is
            // halved, for example 24 to 12.
            if ((team.ishalbzeit2 || erg.halbzeitnr > 0) && turnierfenster.turnier.art.equals("Liga") && erg.anzboards == team.anzbdjekampf)
                erg.anzboards = erg.anzboards / 2;
            if (team.ishalbzeit2 || erg.halbzeitnr > 1) {
                i = 0;
                // find the previous-round match with the same two teams, in either order
                do {
                    // The loop takes at least the first match. If no match fits, kampalt ends as
                    // the last match and neither branch below applies.
                    kampalt = (KampfNeu9) teamdalt.kaempfe.elementAt(i++);
                }
                while (i < teamdalt.kaempfe.size() && ((kampalt.home != erg.home || kampalt.gast != erg.gast) && (kampalt.home != erg.gast || kampalt.gast != erg.home)));
                // Same orientation: the old match gets -1 points and the halbzeit mark, so it
                // counts only through this match.
                if (kampalt.home == erg.home && kampalt.gast == erg.gast) {
                    kampalt.sphome = -1;
                    kampalt.spgast = -1;
                    kampalt.halbzeit=true;
                    System.out.println("Sandkasten:"+kampalt.sandkasten);
                    // Sandbox 1 carries nothing. Sandbox 4 writes the old first-table totals into
                    // the segment of its half instead of into the s fields.
                    if (kampalt.sandkasten!=1) {
                        if (kampalt.sandkasten==4) {
                          Object [] ob=(Object[])erg.spielersegment.elementAt(kampalt.halbzeitnr-1);
                          ob[0]=new Integer(kampalt.impshome1s+kampalt.impshome1);
                          ob[1]=new Integer(kampalt.impsgast1s+kampalt.impsgast1);
                          System.out.println("Setze Halbzeitergebnis:"+erg.impshome1s+":"+erg.impsgast1s+"Boards:"+erg.anzboardss+"Sand:"+kampalt.sandkasten);
                        }
                        else {
                          // Other kinds carry the old totals, including their own carried values,
                          // and the aggregates. The half number goes up by one, with an unset 0
                          // treated as 1, so the follow-up becomes half 2.
                          erg.impshome1s = kampalt.impshome1s + kampalt.impshome1;
                          erg.impsgast1s = kampalt.impsgast1s + kampalt.impsgast1;
                          erg.impshome2s = kampalt.impshome2s + kampalt.impshome2;
                          erg.impsgast2s = kampalt.impsgast2s + kampalt.impsgast2;
                          erg.aggregathome = kampalt.aggregathome;
                          erg.aggregatgast = kampalt.aggregatgast;
                          if (kampalt.halbzeitnr == 0)
                            kampalt.halbzeitnr = 1;
                          erg.halbzeitnr = kampalt.halbzeitnr + 1;
                          if (kampalt.anzboards == teamdalt.anzbdjekampf && turnierfenster.turnier.art.equals("Liga"))
                            kampalt.anzboards = kampalt.anzboards / 2;
                        }
                        // The carried board count is the old carried count plus the old boards, so
                        // 0 and 12 give 12.
                        erg.anzboardss = kampalt.anzboardss + kampalt.anzboards;
                    }
                }
                else if (kampalt.home == erg.gast && kampalt.gast == erg.home) {
                    // Swapped orientation: the same carry, with home and guest exchanged.
                    kampalt.sphome = -1;
                    kampalt.spgast = -1;
                    kampalt.halbzeit=true;
                    System.out.println("Sandkasten:"+kampalt.sandkasten);
                    if (kampalt.sandkasten!=1) {
                        if (kampalt.sandkasten==4) {
                          Object [] ob=(Object[])erg.spielersegment.elementAt(kampalt.halbzeitnr-1);
                          ob[0]=new Integer(kampalt.impsgast1s+kampalt.impsgast1);
                          ob[1]=new Integer(kampalt.impshome1s+kampalt.impshome1);
                          System.out.println("Setze Halbzeitergebnis:"+erg.impshome1s+":"+erg.impsgast1s+"Boards:"+erg.anzboardss+"Sand:"+kampalt.sandkasten);
                        }
                        else {
                          erg.impshome1s = kampalt.impsgast1s + kampalt.impsgast1;
                          erg.impsgast1s = kampalt.impshome1s + kampalt.impshome1;
                          erg.impshome2s = kampalt.impsgast2s + kampalt.impsgast2;
                          erg.impsgast2s = kampalt.impshome2s + kampalt.impshome2;
                          erg.aggregathome = kampalt.aggregatgast;
                          erg.aggregatgast = kampalt.aggregathome;
                          if (kampalt.halbzeitnr == 0)
                            kampalt.halbzeitnr = 1;
                          erg.halbzeitnr = kampalt.halbzeitnr + 1;
                          if (kampalt.anzboards == teamdalt.anzbdjekampf && turnierfenster.turnier.art.equals("Liga"))
                            kampalt.anzboards = kampalt.anzboards / 2;
                        }
                        erg.anzboardss = kampalt.anzboardss + kampalt.anzboards;
                    }
                    System.out.println("get Kampf(HALB) " + (j + 1) + ": " + kampalt.home + "-" + kampalt.gast + 
                                   " Halbzeit:" + kampalt.halbzeitnr + "ANZB::" + kampalt.anzboards);
                }
            }
        } 
    }

    /**
     * Sets slots 2, 5, 6 and 18 of every team's row 0 in this class to zero. scorePatton calls it
     * only for class 0.
     */
    public void clearcarryover() {
        for(int i = 0; i < teamnamen.size(); i++) {
          Vector h=(Vector)teamnamen.elementAt(i);
          for(int j = 0; j < h.size(); j++) {
              TeamListeNeu tl = (TeamListeNeu) h.elementAt(j);
              Object [] impsobj;
              impsobj = (Object[]) tl.imps.elementAt(0);
              impsobj[2] = new Integer(0);
              impsobj[6] = new Integer(0);
              impsobj[5] = new Integer(0);
              impsobj[18] = new Integer(0);
          }
        }
    }

   // Pads the platz, next and imps rows of a team up to the current round and fills missing entries
   private void setze0(TeamListeNeu2 tl) {
      // Place rows shorter than 12 slots are copied into 12-slot rows: missing slots up to 8 get
      // 0, slot 9 gets an empty text and slots 10 and 11 get new vectors.
      for (int k = 0; k < tl.platz.size(); k++) {
        Object[] obj = (Object[]) tl.platz.elementAt(k);
        if(obj.length<12) {
            Object[] obj2 = new Object[12];
            for (int l = 0; l < obj.length; l++)
                obj2[l] = obj[l];
            for (int l = obj.length; l < 10; l++)
                if (l == 9)
                    obj2[l] = "";
                else
                    obj2[l] = new Integer(0);
            for (int l=10; l<12; l++)
                obj2[l]=new Vector();
            tl.platz.set(k, obj2);
        }
      }              
      // Adds place rows until index aktDurchgang exists.
      for(int k=tl.platz.size();k<aktDurchgang+1;k++) {
        Object [] ob=new Object[12];
        for(int k1=0;k1<9;k1++)
            ob[k1]=new Integer(0);
        ob[9]="";
        ob[10]=new Vector();
        ob[11]=new Vector();
        tl.platz.add(ob);
      }
      Object ob2[];
      ob2 = (Object[]) tl.platz.elementAt(0);
      // Clears the ranking mark of row 0.
      ob2[2] = new Integer(0);
      int hi3=0;
      ob2 = (Object[]) tl.platz.elementAt(aktDurchgang);
      // The previous round's ranking mark carries into the current row unless it equals the
      // current round. This needs aktDurchgang of at least 1.
      hi3= (Integer) ((Object[]) tl.platz.elementAt(aktDurchgang-1))[2];
      ((Integer)((Object[]) tl.platz.elementAt(aktDurchgang-1))[5]).intValue();
      // A current row shorter than 6 slots is replaced by a 6-slot row with zeros in slots 0 to 4.
      if (ob2.length < 6) {
            ob2 = new Object[6];
            for (int k = 0; k < 5; k++)
                ob2[k] = new Integer(0);
      }
      if (hi3 != aktDurchgang) {
       ob2[2] = new Integer(hi3);
      }
      tl.platz.set(aktDurchgang,ob2);
      // The current round's chain links are reset to three zeros, and sortiereteams relinks them
      // later.
      for(int k=tl.next.size();k<aktDurchgang+1;k++) {
        Object [] ob=new Object[3];
        for(int k1=0;k1<3;k1++)
            ob[k1]=new Integer(0);
        tl.next.add(ob);
      }
      ob2 = (Object[]) tl.next.elementAt(aktDurchgang);
      if (ob2.length < 3)
            ob2 = new Object[3];
      for (int k = 0; k < 3; k++)
            ob2[k] = new Integer(0);
      tl.next.set(aktDurchgang,ob2);
                          
      // imps rows are widened to 27 slots. Slot 26 copies the previous row's class and row 0 takes
      // the current class; null slots in full rows are filled.
      for (int k = 0; k < tl.imps.size(); k++) {
            Object[] obj = (Object[]) tl.imps.elementAt(k);
            if (obj.length < 27) {
                Object [] obj2=new Object[27];
                for (int l = 0; l < obj.length; l++)
                    obj2[l] = obj[l];
                for (int l = obj.length; l < 26; l++) {
                    obj2[l] = new Integer(0);
                }
                if (k>0) {
                    Object [] objh2 = (Object[]) tl.imps.elementAt(k-1);
                    obj2[26]=objh2[26];
                }
                else
                    obj2[26] = new Integer(aktklasse);
                tl.imps.set(k, obj2);
            }
            else {
                for (int l=0; l<26; l++)
                    if (obj[l]==null)
                        obj[l]=new Integer(0);
                if (obj[26]==null)
                   obj[26] = new Integer(aktklasse);
            }
      }              
      // Appends imps rows up to the current round, stamped with the class of the row before.
      for(int k=tl.imps.size();k<aktDurchgang+1;k++) {
        Object [] ob=new Object[27];
        for(int k1=0;k1<26;k1++)
            ob[k1]=new Integer(0);
        if (k>0) {
            Object [] objh2 = (Object[]) tl.imps.elementAt(k-1);
            ob[26]=objh2[26];
        }
        else
           ob[26]=new Integer(aktklasse);
        tl.imps.add(ob);
      }
    }

    // Resets the previous-round imps of both teams of every match that was only a first half
    private void clearhalbzeit() {
      // scorePatton calls this from round 2 on, so the previous round exists.
      TeamDurchgangNeu4 teamdalt = (TeamDurchgangNeu4) klasse.teamdurchgang.elementAt(aktDurchgang -1);
      for (int i = 0; i < teamdalt.kaempfe.size(); i++) {
        KampfNeu9 kampalt = (KampfNeu9) teamdalt.kaempfe.elementAt(i);
        if (kampalt.halbzeit) {
          TeamListeNeu2 tlh = (TeamListeNeu2) ((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(kampalt.home/klasse.block)).elementAt(kampalt.home%klasse.block); 
          Object[] obh = (Object[]) tlh.imps.elementAt(aktDurchgang-1);
          for (int k=0; k<26; k++) {
            if (k!=19 && k!=5 && k!=14)
                obh[k] = new Integer(0);
          }
          // Slots 5, 14 and 19 keep their values. Slot 2 becomes -2, which leaves the half out of
          // the sums that test for a nonnegative marker.
          obh[2]=new Integer(-2);
          tlh = (TeamListeNeu2) ((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(kampalt.gast/klasse.block)).elementAt(kampalt.gast%klasse.block); 
          obh = (Object[]) tlh.imps.elementAt(aktDurchgang-1);
          for (int k=0; k<26; k++) {
            if (k!=19 && k!=5 && k!=14)
                obh[k] = new Integer(0);
          }
          obh[2]=new Integer(-2);
        }      
      }
    }

   /**
    * Clears rows 1 to current for every real team and each group head before the rebuild.
    */
   private void clearimps() {
        for (int i = 0; i < teamnamen.size(); i++) {
        Vector h=(Vector)teamnamen.elementAt(i);
        for (int j = 0; j < h.size(); j++) {
          TeamListeNeu tl = (TeamListeNeu) h.elementAt(j);
          Object[] obj4 = (Object[]) tl.platz.elementAt(aktDurchgang);
          Object[] obj6 = (Object[]) tl.imps.elementAt(aktDurchgang);
          int hi2=(Integer)obj6[14];
          int hi= (Integer) obj4[2]; 
          // A ranked team (ranking mark 0) starts with no no-shows; an unranked team keeps its
          // count in every row.
          if (hi == 0)
            hi2 = 0; 
          if (tl.teamnummer > 0 || j == 0) {
            for (int ii = 1; ii <= aktDurchgang; ii++) {
                Object[] obj = (Object[]) tl.imps.elementAt(ii);
                if(obj.length<27) {
                    obj=new Object[27];
                    obj[26]=new Integer(aktklasse);
                }
                for (int k=0; k<26; k++) {
                    if (k!=19 && k!=5)
                        obj[k]=new Integer(0);
                }

                // Slots other than 5 and 19 become 0. Slot 14 takes the current count and slot 2
                // becomes -1; the place row takes the current ranking mark.
                obj[14] = new Integer(hi2);
                obj[2]=new Integer(-1);
                tl.imps.set(ii,obj);
                Object[] obj5 = (Object[]) tl.platz.elementAt(ii);
                obj5[2]=new Integer(hi);
            }
          }
        }
      }

   }

   /**
    * Reads the match from the field an. For a real team that is ranked, or when the exclusion is
    * off, a negative point marker becomes -2. The exception is an opponent out of the ranking
    * under the exclusion in a match that lacks any bit of 126.
    */
   private void resetausserwertung(TeamListeNeu2 pl,int ii) {
        Object[] bl = (Object[]) pl.imps.elementAt(ii);
        if (pl.teamnummer > 0) {
            Object[] plat = (Object[]) pl.platz.elementAt(ii);
            if ((Integer) plat[2] != 0 && killausserwertung) return;
            TeamListeNeu pl2 = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(an.gast))).elementAt(pkon(an.gast));
            Object[] plat2 = (Object[]) pl2.platz.elementAt(ii);
            if (bl.length>26 && (Integer)bl[26]==aktklasse) bl[26]=aktklasse;
            if (((Integer) plat2[2] != 0 && killausserwertung && (an.flag & 126) != 126)) {
            }
            else {
                // -2 marks a match that exists without usable points.
                if ((Integer)bl[2] < 0)
                    bl[2] = new Integer(-2);
            }
        }
    }

   /**
    * Adds a home result from the field an to round ii of the team: first-table imps with carried
    * values, weighted points plus bonus, and win, draw and loss counts.
    */
   private void getkampferghome(TeamListeNeu2 pl,int ii,PlatzierungNeu1 platzierung, Vector<KampfNeu9> sand2) {
        Object[] plat;
        Object[] bl = (Object[]) pl.imps.elementAt(ii);
        if (bl.length>26 && (Integer)bl[26]==aktklasse) bl[26]=aktklasse;
        if (pl.teamnummer > 0) {
            // A local flag set to false here shadows the field, so the skips below never apply
            // in this method.
            boolean killausserwertung = false;
            plat = (Object[]) pl.platz.elementAt(ii);
            if ((Integer) plat[2] != 0 && killausserwertung) return;
            TeamListeNeu pl2 = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(an.gast))).elementAt(pkon(an.gast));
            Object[] plat2 = (Object[]) pl2.platz.elementAt(ii);
            if (((Integer) plat2[2] != 0 && killausserwertung && (an.flag & 126) != 126)) {
            }
            else {
                // A first half only marks the points as pending with -1.
                if (an.halbzeit) {
                  if ((Integer) bl[2] < 0)
                      bl[2] = new Integer(-1);
                } else {
                  if (an.impshome1 >= 0)
                    bl[0] = new Integer(((Integer) bl[0]).intValue() + an.impshome1+an.impshome1s);
                  if (an.impsgast1 >= 0)
                    bl[1] = new Integer(((Integer) bl[1]).intValue() + an.impsgast1+an.impsgast1s);
                  if ((an.flag&0x100)==0) {
                    if (an.sphome >= 0) {
                        if ((Integer) bl[2] >= 0)
                            bl[2] = new Integer(((Integer) bl[2]).intValue() + an.sphome);
                        else
                            bl[2] = new Integer(an.sphome);
                        bl[2] = new Integer((((Integer) bl[2]).intValue() * klasse.kampfgewichtung) / 100);
                        bl[2] = new Integer(((Integer) bl[2]).intValue() + klasse.bonusspjekampf * 100);
                        // In the last round of the first placement stage, an sphome divisible by
                        // 3000 (0 included) resets the round points to 0. The round tested is
                        // aktDurchgang, not ii.
                        if (platzierung!=null && aktDurchgang==platzierung.abrunde+((Integer)platzierung.anzdurchgaenge.elementAt(0))-1 && an.sphome%3000==0)
                            bl[2]=new Integer(0);
                    }
                    else
                        if ((Integer)bl[2] < 0)
                            bl[2] = new Integer(-2);
                    // For sandbox 3, each sandbox match of the round where this team was guest
                    // adds one match and a result from the combined totals. Bit 128 on either
                    // match leaves the result out.
                    if (an.sandkasten == 3) {
                      for(int sii=0;sii<sand2.size();sii++) {
                          KampfNeu9 erg2 = sand2.elementAt(sii);
                          if (erg2.gast == an.home) {
                              bl[11] = new Integer(((Integer) bl[11]).intValue() + 1);
                              if ((an.flag & 128) == 128 || (erg2.flag & 128) == 128) {
                              }
                              else {
                                 int hs = an.impshome1 + an.impshome1s + erg2.impsgast2 + erg2.impsgast2s;
                                 int gs = an.impsgast1 + an.impsgast1s + erg2.impshome2 + erg2.impshome2s;
                                 if (hs > gs)
                                      bl[12] = new Integer(((Integer) bl[12]).intValue() + 1);
                                 if (hs == gs)
                                      bl[8] = new Integer(((Integer) bl[8]).intValue() + 1);
                                 if (hs < gs)
                                      bl[9] = new Integer(((Integer) bl[9]).intValue() + 1);
                                 bl[25] = new Integer(0);
                              }
                          }
                      }
                    } else {
                      // Other kinds count one match. The result comes from the first-table totals
                      // including carried halves.
                      bl[11] = new Integer(((Integer) bl[11]).intValue() + 1);
                      if ((an.flag & 128) == 128) {
                              bl[25] = new Integer(1);
                      } else {
                        if (an.impshome1 >= 0) {
                           if (an.impshome1+an.impshome1s > an.impsgast1+an.impsgast1s)
                             bl[12] = new Integer(((Integer) bl[12]).intValue() + 1);
                           else if (an.impshome1+an.impshome1s< an.impsgast1+an.impsgast1s)
                             bl[9] = new Integer(((Integer) bl[9]).intValue() + 1);
                           else
                             bl[8] = new Integer(((Integer) bl[8]).intValue() + 1);
                           bl[25] = new Integer(0);
                        } else {
                          // Without first-table imps, the result follows sphome against 1000.
                          if (an.sphome > 1000)
                              bl[12] = new Integer(((Integer) bl[12]).intValue() + 1);
                          else if (an.sphome < 1000)
                              bl[9] = new Integer(((Integer) bl[9]).intValue() + 1);
                          else
                              bl[8] = new Integer(((Integer) bl[8]).intValue() + 1);
                          bl[25] = new Integer(0);
                        }
                      }
                    }
                  } else {
                    if ((Integer) bl[2] < 0)
                        bl[2] = new Integer(-2);
                  }
                }
            }
        }
      }

  /**
   * Guest counterpart of getkampferghome: second-table imps with sides swapped and weighted
   * spgast. Counts are skipped for sandbox 3, which is counted on the home side.
   */
  private void getkampferggast(TeamListeNeu2 pl,int ii,PlatzierungNeu1 platzierung, Vector<KampfNeu9> sand2) {
        Object[] plat;
        Object[] bl = (Object[]) pl.imps.elementAt(ii);
        if (bl.length>26 && (Integer)bl[26]==aktklasse) bl[26]=aktklasse;
        if (pl.teamnummer > 0) {
            plat = (Object[]) pl.platz.elementAt(ii);
            // This method uses the field killausserwertung, so out-of-ranking teams are skipped
            // here when it is true.
            if ((Integer) plat[2] != 0 && killausserwertung) return;
            TeamListeNeu pl2 =(TeamListeNeu)((Vector)teamnamen.elementAt(gkon(an.home))).elementAt(pkon(an.home));
            Object[] plat2 = (Object[]) pl2.platz.elementAt(ii);
            if (((Integer) plat2[2] != 0 && killausserwertung && (an.flag & 126) != 126)) {
            }
            else {
                if (an.halbzeit) {
                    if ((Integer) bl[2] < 0)
                        bl[2] = new Integer(-1);
                } else {
                    if (an.impsgast2 >= 0)
                      bl[0] = new Integer(((Integer) bl[0]).intValue() + an.impsgast2+an.impsgast2s);
                    if (an.impshome2 >= 0)
                      bl[1] = new Integer(((Integer) bl[1]).intValue() + an.impshome2+an.impshome2s);
                    if ((an.flag&0x100)==0) {
                      if (an.spgast >= 0) {
                        if ((Integer) bl[2] >= 0)
                            bl[2] = new Integer(((Integer) bl[2]).intValue() + an.spgast);
                        else
                            bl[2] = new Integer(an.spgast);
                        bl[2] = new Integer((((Integer) bl[2]).intValue() * klasse.kampfgewichtung) / 100);
                        bl[2] = new Integer(((Integer) bl[2]).intValue() + klasse.bonusspjekampf * 100);
                      }
                      else
                        if ((Integer)bl[2] < 0)
                            bl[2] = new Integer(-2);
                      if (an.sandkasten != 3) {
                          bl[11] = new Integer(((Integer) bl[11]).intValue() + 1);
                          if ((an.flag & 128) == 128) {
                            bl[25] = new Integer(1);
                          } else {
                            if (an.impshome2 >= 0) {
                              // The guest wins when the home second-table total is lower.
                              if (an.impshome2+an.impshome2s <  an.impsgast2+an.impsgast2s)
                                bl[12] = new Integer(((Integer) bl[12]).intValue() + 1);
                              else if (an.impshome2+an.impshome2s > an.impsgast2+an.impsgast2s)
                                bl[9] = new Integer(((Integer) bl[9]).intValue() + 1);
                              else
                                bl[8] = new Integer(((Integer) bl[8]).intValue() + 1);
                              bl[25] = new Integer(0);
                            }
                            else {
                              if (an.spgast > 1000)
                                bl[12] = new Integer(((Integer) bl[12]).intValue() + 1);
                              else if (an.spgast < 1000)
                                bl[9] = new Integer(((Integer) bl[9]).intValue() + 1);
                              else
                                bl[8] = new Integer(((Integer) bl[8]).intValue() + 1);
                              bl[25] = new Integer(0);
                            }
                          }
                      }
                    } else {
                      if ((Integer) bl[2] < 0)
                          bl[2] = new Integer(-2);
                    }
                }
            }
        }
     }

	/**
	 * Returns 1 for positive n and -1 otherwise, zero included.
	 */
	public int sign(int n) {
		if (n > 0)
			return 1;
		if (n <= 0)
			return -1;
		return 0;
	}

	/**
	 * For a team whose imps slot 26 names another positive class, finds the team's matches in that
	 * class's round ii and adds them with that class's weighting and bonus. Opponents are looked
	 * up in that class's team list. This also reassigns the field an.
	 */
	private void getkampfergandereklasse(TeamListeNeu2 pl, int ii,
			Vector<KampfNeu9> sand2) {
		Object[] bl = (Object[]) pl.imps.elementAt(ii);
		int k;
		if ((((Integer) bl[26]).intValue() != aktklasse)
				&& (((Integer) bl[26]).intValue() > 0)) {
			KlasseNeu3 klasseh = turnierfenster.klasse.elementAt(((Integer) bl[26]).intValue() - turnierfenster.turnier.minKlasse);
			TeamDurchgangNeu3 tdh = (TeamDurchgangNeu3) klasseh.teamdurchgang.elementAt(ii);
			for (k = 0; k < tdh.kaempfe.size(); k++) {
				an = (KampfNeu9) tdh.kaempfe.elementAt(k);
				if (an.home == pl.teamnummer) {
					Object[] plat = (Object[]) pl.platz.elementAt(ii);
					if ((((Integer) plat[2]).intValue() == 0)
							|| (!killausserwertung)) {
						TeamListeNeu pl2 = ((Vector<Vector<TeamListeNeu>>) klasseh.namen
								.elementAt(0)).elementAt(gkon(an.gast))
								.elementAt(pkon(an.gast));
						if (pl2.platz.size() > ii) {
							Object[] plat2 = (Object[]) pl2.platz.elementAt(ii);
							// The opponent must be ranked, or the exclusion off, or the match must
							// have every bit of 126 set.
							if ((((Integer) plat2[2]).intValue() == 0)
									|| (!killausserwertung)
									|| ((an.flag & 126) == 126))
								if (an.halbzeit) {
									if (((Integer) bl[2]).intValue() < 0)
										bl[2] = new Integer(-1);
								} else {
									if (an.impshome1 >= 0) {
										bl[0] = new Integer(((Integer) bl[0])
												.intValue()
												+ an.impshome1
												+ an.impshome1s);
									}
									if (an.impsgast1 >= 0) {
										bl[1] = new Integer(((Integer) bl[1])
												.intValue()
												+ an.impsgast1
												+ an.impsgast1s);
									}
									// With bit 256 clear, points are added. With it set, only a
									// missing value is marked -2.
									if ((an.flag & 256) == 0) {
										if (an.sphome >= 0) {
											if (((Integer) bl[2]).intValue() >= 0)
												bl[2] = new Integer(
														((Integer) bl[2])
																.intValue()
																+ an.sphome);
											else
												bl[2] = new Integer(an.sphome);
											bl[2] = new Integer(
													((Integer) bl[2]).intValue()
															* klasseh.kampfgewichtung
															/ 100);
											bl[2] = new Integer(
													((Integer) bl[2]).intValue()
															+ klasseh.bonusspjekampf
															* 100);
										} else {
											if (((Integer) bl[2]).intValue() < 0)
												bl[2] = new Integer(-2);
										}
										if (an.sandkasten == 3) {
											KampfNeu9 erg2;
											for (int sii = 0; sii < sand2
													.size(); sii++) {
												erg2 = sand2.elementAt(sii);
												if (erg2.gast == an.home) {
													bl[11] = new Integer(
															((Integer) bl[11])
																	.intValue() + 1);
													if (((an.flag & 128) != 128)
															&& ((erg2.flag & 128) != 128)) {
														int hs = (an.impshome1
																+ an.impshome1s + erg2.impsgast2 + erg2.impsgast2s);
														int gs = (an.impsgast1
																+ an.impsgast1s + erg2.impshome2 + erg2.impshome2s);
														if (hs > gs)
															bl[12] = new Integer(
																	((Integer) bl[12])
																			.intValue() + 1);
														if (hs == gs)
															bl[8] = new Integer(
																	((Integer) bl[8])
																			.intValue() + 1);
														if (hs < gs)
															bl[9] = new Integer(
																	((Integer) bl[9])
																			.intValue() + 1);
														bl[25] = new Integer(0);

													}
												}
											}
										} else {
											bl[11] = new Integer(
													((Integer) bl[11])
															.intValue() + 1); // Hier
																				// wird
																				// nur
																				// der
																				// Heimkampf
																				// geprueft
											if ((an.flag & 128) != 128) {
												// Home results here are judged by sphome against
												// 1000, whether or not first-table imps exist.
												if (an.impshome1 >= 0) {
													if (an.sphome > 1000)
														bl[12] = new Integer(
																((Integer) bl[12])
																		.intValue() + 1);
													else if (an.sphome < 1000)
														bl[9] = new Integer(
																((Integer) bl[9])
																		.intValue() + 1);
													else
														bl[8] = new Integer(
																((Integer) bl[8])
																		.intValue() + 1);
													bl[25] = new Integer(0);
												} else {
													if (an.sphome > 1000)
														bl[12] = new Integer(
																((Integer) bl[12])
																		.intValue() + 1);
													else if (an.sphome < 1000)
														bl[9] = new Integer(
																((Integer) bl[9])
																		.intValue() + 1);
													else
														bl[8] = new Integer(
																((Integer) bl[8])
																		.intValue() + 1);
													bl[25] = new Integer(0);

												}
											} else
												bl[25] = new Integer(1);
										}
									} else {
										if (((Integer) bl[2]).intValue() < 0)
											bl[2] = new Integer(-2);
									}
								}
						}
					}
				}
				// The guest side in the other class uses the second table and skips counts for
				// sandbox 3.
				if (an.gast == pl.teamnummer) {
					Object[] plat = (Object[]) pl.platz.elementAt(ii);
					if ((((Integer) plat[2]).intValue() == 0)
							|| (!killausserwertung)) {
						TeamListeNeu2 pl2 = ((Vector<Vector<TeamListeNeu2>>) klasseh.namen
								.elementAt(0)).elementAt(gkon(an.home))
								.elementAt(pkon(an.home));
						if (pl2.platz.size() > ii) {
							Object[] plat2 = (Object[]) pl2.platz.elementAt(ii);
							if ((((Integer) plat2[2]).intValue() == 0)
									|| (!killausserwertung)
									|| ((an.flag & 126) == 126)) {
								// A guest row without points is marked -2 before the result is
								// added.
								if (((Integer) bl[2]).intValue() < 0)
									bl[2] = new Integer(-2);

								if (an.halbzeit) {
									if (((Integer) bl[2]).intValue() < 0)
										bl[2] = new Integer(-1);
								} else {

									// Second-table imps are added here only when greater than 0.
									if (an.impsgast2 > 0) {
										bl[0] = new Integer(((Integer) bl[0])
												.intValue()
												+ an.impsgast2
												+ an.impsgast2s);
									}
									if (an.impshome2 > 0) {
										bl[1] = new Integer(((Integer) bl[1])
												.intValue()
												+ an.impshome2
												+ an.impshome2s);
									}
									if ((an.flag & 256) == 0) {
										if (an.spgast >= 0) {
											if (((Integer) bl[2]).intValue() >= 0)
												bl[2] = new Integer(
														((Integer) bl[2])
																.intValue()
																+ an.spgast);
											else
												bl[2] = new Integer(an.spgast);
											bl[2] = new Integer(
													((Integer) bl[2]).intValue()
															* klasseh.kampfgewichtung
															/ 100);
											bl[2] = new Integer(
													((Integer) bl[2]).intValue()
															+ klasseh.bonusspjekampf
															* 100);
										} else {
											if (((Integer) bl[2]).intValue() < 0)
												bl[2] = new Integer(-2);
										}
										if (an.sandkasten != 3) {
											bl[11] = new Integer(
													((Integer) bl[11]).intValue() + 1);
											if ((an.flag & 128) != 128) {
												if (an.impshome2 >= 0) {
													if ((an.impsgast2 + an.impsgast2s) > (an.impshome2 + an.impshome2s))
														bl[12] = new Integer(
																((Integer) bl[12])
																		.intValue() + 1);
													else if ((an.impsgast2 + an.impsgast2s) < (an.impshome2 + an.impshome2s))
														bl[9] = new Integer(
																((Integer) bl[9])
																		.intValue() + 1);
													else
														bl[8] = new Integer(
																((Integer) bl[8])
																		.intValue() + 1);
													bl[25] = new Integer(0);
												} else {
													if (an.spgast > 1000)
														bl[12] = new Integer(
																((Integer) bl[12])
																		.intValue() + 1);
													else if (an.spgast < 1000)
														bl[9] = new Integer(
																((Integer) bl[9])
																		.intValue() + 1);
													else
														bl[8] = new Integer(
																((Integer) bl[8])
																		.intValue() + 1);
													bl[25] = new Integer(0);

												}
											} else
												bl[25] = new Integer(1);
										}
									} else {
										if (((Integer) bl[2]).intValue() < 0)
											bl[2] = new Integer(-2);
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
