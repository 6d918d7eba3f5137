import java.sql.Connection;
import java.sql.Statement;
import java.util.GregorianCalendar;
import java.util.Random;
import java.util.Vector;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

// Frame that works out the score points of the matches of one team tournament round.
class ScorePatton extends JInternalFrame {
    TeamTurnierFenster turnierfenster;
    KlasseNeu3 klasse;
    int aktDurchgang;
    int aktklasse;
    TeamDurchgangNeu6 durchgang;
    PaarDurchgangNeu5 pdurchgang;
    Siegpunkttabelle sp;
    int[] sptab;
    boolean scoreneu;
    int maxk;
    berechneIMPs rechnePatton;
    Random zufall;
    int turmod = 0;
    Vector teamnamen;
    int smod;
    Vector sandteam;
    Vector sand;
    int sandkpkt;
    KampfNeu9 an;
    boolean killausserwertung;
    Connection conprivat;
    boolean savepriv, spsaktiv = false;
    Vector board;

    public ScorePatton(TeamTurnierFenster ttf) {
        super("Berechne Patton");
        turnierfenster = ttf;
        savepriv = turnierfenster.privausaktiv;
        sandkpkt = turnierfenster.sandkpkt;
        sand = new Vector<>();
        aktklasse = turnierfenster.aktKlasse;
        // The class list starts at minKlasse, so aktKlasse must be at least minKlasse or elementAt
        // throws.
        klasse = turnierfenster.klasse.elementAt(aktklasse - turnierfenster.turnier.minKlasse);
        aktDurchgang = turnierfenster.aktDurchgang;
        durchgang = (TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(aktDurchgang);
        pdurchgang = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(aktDurchgang);
        smod = 0;
        if (klasse.sortierung.equals("2-Linien") || turnierfenster.turnier.art.equals("Liga")) {
            smod = 1;
        }
        rechnePatton = new berechneIMPs(turnierfenster.mer);
        killausserwertung = true;
        // Round 0 is not scanned; any later round with bit 1 of modus set turns the flag off, and
        // a Liga turns it back on.
        for (int i = 1; i < klasse.durchgaenge; i++) {
            if ((TeamDurchgangNeu3) klasse.teamdurchgang.elementAt(i) != null)
                if ((((TeamDurchgangNeu3) klasse.teamdurchgang.elementAt(i)).modus & 1) == 1)
                    killausserwertung = false;
        }
        if (turnierfenster.turnier.art.equals("Liga"))
            killausserwertung = true;
        System.out.println("AW?" + killausserwertung);

        // The millisecond clock cast to int keeps only its low 32 bits, which can be negative or
        // zero; the second check bumps a zero to 1 so a number of 0 always means "not yet
        // assigned".
        if (turnierfenster.turnier.turniernr2 == 0)
            turnierfenster.turnier.turniernr2 = (int) System.currentTimeMillis();
        if (turnierfenster.turnier.turniernr2 == 0)
            turnierfenster.turnier.turniernr2++;
        // Seeding from the tournament number plus the class gives each class its own random
        // sequence, and the same one on every construction, since the number is stored on the
        // tournament once set.
        zufall = new Random(turnierfenster.turnier.turniernr2 + aktklasse);
        teamnamen = (Vector) klasse.namen.elementAt(0);
        sptab = new int[15];
        // sand holds every match of this round with a sandkasten value above 0; berechnesp
        // searches it to pair split matches.
        for (int i = 0; i < durchgang.kaempfe.size(); i++)
            if (((KampfNeu9) durchgang.kaempfe.elementAt(i)).sandkasten > 0)
                sand.add((KampfNeu9) durchgang.kaempfe.elementAt(i));
        conprivat = turnierfenster.conprivat;
    }

    /**
     * Same setup as above for an explicitly given round; savepriv keeps its default false here.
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
     * Variant for an explicit class and round, titled for BAM.
     */
    public ScorePatton(TeamTurnierFenster ttf, int aktKlasse, int aktDurchgang) {
        super("Berechne BAM");
        turnierfenster = ttf;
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
     * Sets sphome and spgast on every match of the current round, with -1 meaning "not computable
     * yet"; always returns 0, the results live only in the match objects.
     */
    public int berechnesp() { // mit Backtowiss

        if (turnierfenster.privausaktiv && spsaktiv) {
        }

        gethalbzeiterg(aktDurchgang);
        int reti = 0;
        sptab = new int[15];
        boolean sandok;
        int anzkoblocks = 0;
        Vector<PlatzierungNeu1> kreuz = new Vector<>();
        // dummy element 0 is the placement list, whose size minus one gives the number of KO
        // blocks; element 1 holds the final groups and is used only when both exist and the list
        // is not empty.
        if (durchgang.dummy.size() > 0) {
            anzkoblocks = ((Vector) durchgang.dummy.elementAt(0)).size() - 1;
            kreuz = (Vector) durchgang.dummy.elementAt(0);
        }
        Vector finalehelp = new Vector<>();

        PlatzierungNeu1 platzierung = null;
        if (durchgang.dummy.size() > 1) {
            if (kreuz.size() > 0) {
                finalehelp = (Vector) durchgang.dummy.elementAt(1);
                platzierung = kreuz.elementAt(0);
            }
        }
        // kkomplett stays true only if every match has all bits of mask 30 set and, when a pair
        // round exists, at least anzboards boards scored; only the backtowiss override reads it.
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
            // The first match seeds the round's board count when it is unset, and matches with 0
            // boards inherit it.
            if (durchgang.anzbdjekampf == 0)
                durchgang.anzbdjekampf = erg.anzboards;
            if (erg.anzbdgescort > erg.anzboards + erg.anzboardss) {
                erg.anzboards = erg.anzbdgescort;
            }
            if (erg.anzboards == 0)
                erg.anzboards = durchgang.anzbdjekampf;
            // Matches carrying bit 128 or 0x100 skip this branch and go to the unplayed handling.
            // The quarter test uses integer division: 14 + 2 boards give 16 / 4 = 4, so 5
            // cancelled boards are needed.
            if ((erg.flag & 128) != 128 && (erg.flag & 0x100) != 0x100) {
                if (erg.anzboardscanceld > (erg.anzboards + erg.anzboardss) / 4) {
                    Object[] antob = new Object[6];
                    antob[1] = "12,00 : 8,00 (ungültiges Match Gastteam schuldig)";
                    antob[2] = "8,00 : 12,00 (ungültiges Match Heimteam schuldig)";
                    antob[3] = "8,00 : 8,00 (ungültiges Match beide Teams schuldig)";
                    antob[0] = "12,00 : 12,00 (ungültiges Match beide Team unschuldig)";
                    antob[4] = "12,00 : 0,00 (Gastteam hat MAtch aufgegebenes";
                    antob[5] = "0,00 : 12,00 (Heimteam hat MAtch aufgegebenes";
                    // Preselect the option matching who cancelled; both sides cancelling wins over
                    // either alone.
                    int sel = 0;
                    if (erg.canceldhome > 0)
                        sel = 2;
                    if (erg.canceldgast > 0)
                        sel = 1;
                    if (erg.canceldhome > 0 && erg.canceldgast > 0)
                        sel = 3;
                    System.out
                            .println("Nicht genug boards gespielt " + erg.anzboardscanceld + " gescort " + erg.anzbdgescort);
                    // The returned index follows the antob order. Closing the dialog returns -1,
                    // which matches none of the checks below, so both teams keep 12 per board.
                    int retval = JOptionPane.showOptionDialog(null,
                            "Es wurden mehr als 1/4 aller Boards annulliert.\n Bitte wählen Sie die Siegpunktzuweisung aus",
                            "Merlin - Frage", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, antob,
                            antob[sel]);
                    // Points scale with boards played: 16 boards give 192 per side, or 128 for a
                    // side found guilty.
                    erg.sphome = (erg.anzboards + erg.anzboardss) * 12;
                    erg.spgast = (erg.anzboards + erg.anzboardss) * 12;
                    if (retval == 2 || retval == 3)
                        erg.sphome = (erg.anzboards + erg.anzboardss) * 8;
                    if (retval == 1 || retval == 3)
                        erg.spgast = (erg.anzboards + erg.anzboardss) * 8;
                    // Bit 256 routes the match into the 0x100 branch on later runs instead of
                    // asking again.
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
                    // Placing bonuses below are multiples of this value; 16 boards give 320, or
                    // 640 when sandkasten is 2 or 3.
                    int maximps = (erg.anzboards + erg.anzboardss);
                    if (erg.sandkasten == 2 || erg.sandkasten == 3)
                        maximps = maximps * 2;
                    maximps = maximps * 20;
                    sandok = false;
                    // A sandkasten 3 match also counts as scored when a sandbox match whose guest
                    // is this home team has both bits of mask 24 set and bit 64 clear.
                    if (erg.sandkasten == 3) {
                        for (int ii = 0; ii < sand.size(); ii++) {
                            KampfNeu9 erg2 = (KampfNeu9) sand.elementAt(ii);
                            if (erg2.gast == erg.home && (erg2.flag & 24) == 24 && (erg2.flag & 64) != 64)
                                sandok = true;
                        }
                    }
                    // Home points need bits of mask 6 set with bit 32 clear, or the sandbox
                    // partner; with bit 32 set an existing sphome is left untouched.
                    if (!((erg.flag & 6) == 6 && (erg.flag & 32) != 32) && !sandok) {
                        if ((erg.flag & 32) != 32) {
                            erg.sphome = -1;
                        }
                    } else {
                        int dif1 = 0;
                        int dif2 = 0;
                        if ((erg.flag & 6) == 6 && (erg.flag & 32) != 32) {
                            dif1 = erg.impshome1 + erg.impshome1s;
                            dif2 = erg.impsgast1 + erg.impsgast1s;
                        }
                        if (erg.sandkasten == 3) {
                            for (int ii = 0; ii < sand.size(); ii++) {
                                KampfNeu9 erg2 = (KampfNeu9) sand.elementAt(ii);
                                // The partner's guest IMPs count for this home side and its home
                                // IMPs for the opponent, mirroring the seating.
                                if (erg2.gast == erg.home && (erg2.flag & 24) == 24 && (erg2.flag & 64) != 64) {
                                    dif1 = dif1 + erg2.impsgast2 + erg2.impsgast2s;
                                    dif2 = dif2 + erg2.impshome2 + erg2.impshome2s;
                                }
                            }
                        }
                        int sperg1, sperg2;
                        sperg1 = dif1;
                        sperg2 = dif2;
                        // With bit 0x400 and no sandbox, both sides start from maximps rather than
                        // their IMPs, so the result depends only on the bonuses.
                        if ((erg.flag & 0x400) == 0x400 && erg.sandkasten == 0) {
                            sperg1 = maximps;
                            sperg2 = maximps;
                        }
                        if ((erg.flag & 0x200) == 0x200) {
                            sperg1 += maximps * 2;
                            sperg2 += maximps;
                        }
                        // This mask test is true only when 0x800 is set and 0x400 is clear.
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
                        // Earlier final groups earn larger bonuses: with 3 KO blocks, group 0 and
                        // maximps 320, bit 0x400 adds 3 * 320 * 2 = 1920 to each side.
                        for (int ii = 0; ii < finalehelp.size(); ii++) {
                            Vector testfinale = (Vector) finalehelp.elementAt(ii);
                            if (testfinale.contains(new Integer(erg.home))) {
                                if ((erg.flag & 0x400) == 0x400) {
                                    sperg1 += (anzkoblocks - ii) * maximps * 2;
                                    sperg2 += (anzkoblocks - ii) * maximps * 2;
                                    // Reads the next match in list order, so the order of kaempfe
                                    // affects the bonus.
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
                                // The fixed spzuordnung replaces the home value only in the last
                                // round of the first placement stage, in a group of four, when
                                // home trails and every match is complete.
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
                        // Sandkasten 2 and 4 never yield a home value here; the sandkasten 3 and
                        // default branches compute the same sum.
                        if (erg.sandkasten == 3) {
                            erg.sphome = sperg1 + erg.impsaggregathome;
                        } else if (erg.sandkasten == 2 || erg.sandkasten == 4) {
                            erg.sphome = -1;
                        } else {
                            erg.sphome = sperg1 + erg.impsaggregathome;
                        }
                    }
                    // The guest half needs both bits of mask 24 set and bit 64 clear; here dif1
                    // holds the guest IMPs.
                    if ((erg.flag & 24) == 24 && (erg.flag & 64) != 64) {
                        int dif1 = erg.impsgast2 + erg.impsgast2s;
                        int dif2 = erg.impshome2 + erg.impshome2s;
                        int sperg1, sperg2;
                        sperg1 = dif1;
                        sperg2 = dif2;
                        if ((erg.flag & 0x400) == 0x400 && erg.sandkasten == 0) {
                            sperg1 = maximps * 2;
                            sperg2 = maximps * 2;
                        }
                        if ((erg.flag & 0x200) == 0x200) {
                            sperg1 += maximps * 2;
                            sperg2 += maximps * 2;
                        }
                        if ((erg.flag & 0xc00) == 0x800) {
                            // In this half only sperg1 depends on the comparison; sperg2 always
                            // gets three times maximps.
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
                        // With bit 128 set spgast keeps its previous value; a sandkasten 3 match
                        // always gives the guest 0.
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
                        // Bit 64 set leaves spgast as it was; otherwise the guest side is marked
                        // as not computable.
                        erg.spgast = -1;
                    }
                }
            } else {// nicht gespielt ?
                // Team numbers split into block index and position within the block; Math.abs
                // keeps both indexes non-negative for negative numbers.
                if ((erg.flag & 128) == 128) // gastteam ungültig
                {
                    erg.anzbdgescort = 0;
                    // A negative teamnummer on the opponent marks a bye, worth 10 per board: 16
                    // boards give 160.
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
                if ((erg.flag & 0x100) == 0x100)
                {
                    erg.anzbdgescort = 0;
                    // Stored totals are mapped onto per-board values for the current board count;
                    // any other value stays unchanged.
                    if (erg.sphome == 180 || erg.sphome == 1200) {
                        erg.sphome = (erg.anzboards + erg.anzboardss) * 12;
                        erg.impshome1 = (erg.anzboards + erg.anzboardss) * 12;
                        erg.impshome2 = (erg.anzboards + erg.anzboardss) * 8;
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
            // Both rows of a pairing are updated, each team's own points keyed by team and
            // opponent. A failed update is printed and the loop continues with the next match.
            if (turnierfenster.privausaktiv && spsaktiv) {
                try {
                    Statement stmt = conprivat.createStatement();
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
}
