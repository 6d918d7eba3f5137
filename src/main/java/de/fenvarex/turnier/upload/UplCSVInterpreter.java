/*
 * Reads a tournament export file into a UplTurnier. The whole file is first read into memory, and
 * each line is then handled according to the most recent "#Name" section header. A Klassen row
 * starts a new UplKlasse. Later Durchgang, Spieler, Ergebnisse, Boards, Verteilungen, Kaempfe and
 * Segmente rows are attached to that current class through addToUPL, so a Klassen row must come
 * before them. A class is handed to the tournament only when the next Klassen row starts or the
 * input ends. Fields are split on commas, quoted text fields are unwrapped by parseline, and every
 * failure surfaces as a DBVException with CSVERROR.
 */
package de.fenvarex.turnier.upload;

import de.fenvarex.common.DBVException;
import de.fenvarex.common.DBVLogable;
import de.fenvarex.common.MinTur;
import de.fenvarex.common.ScoringType;
import de.fenvarex.turnier.upload.implementation.UplBoard;
import de.fenvarex.turnier.upload.implementation.UplBoardergebnis;
import de.fenvarex.turnier.upload.implementation.UplDurchgang;
import de.fenvarex.turnier.upload.implementation.UplKlasse;
import de.fenvarex.turnier.upload.implementation.UplMatch;
import de.fenvarex.turnier.upload.implementation.UplSegment;
import de.fenvarex.turnier.upload.implementation.UplStrafpunkte;
import de.fenvarex.turnier.upload.implementation.UplTeilnehmerUnit;
import de.fenvarex.turnier.upload.implementation.UplTurnierergebnis;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Scanner;

public class UplCSVInterpreter {
    /**
     * Reads a tournament from a CSV file.
     *
     * @param Filestr
     * @return
     * @throws DBVException
     */
    public static UplTurnier GetByCSV(String Filestr) {
        UplTurnier toUpload = null;

        try {
            toUpload = new UplTurnier();
            UplKlasse k = null;
            // The file is opened as ISO-8859-1 first; the first line decides whether it has to be
            // reopened as UTF-8.
            BufferedReader read = new BufferedReader(new InputStreamReader(new FileInputStream(Filestr), StandardCharsets.ISO_8859_1));
            ArrayList<String> content = new ArrayList<String>();
            String li = read.readLine();
            String curtyp = "";

            // A #CHARSET first line is followed by the encoding name. For "UTF8" the file is
            // reopened and both marker lines are skipped again, so reading resumes at line three.
            // For any other name the ISO-8859-1 reader simply continues. In both cases neither
            // marker line goes into content.
            if (li.contains("#CHARSET")) {
                li = read.readLine();
                if (li.equals("UTF8")) {
                    read.close();
                    read = new BufferedReader(new InputStreamReader(new FileInputStream(Filestr), StandardCharsets.UTF_8));
                    read.readLine(); // charset
                    read.readLine(); // utf8
                }
            } else {
                // Without a marker the first line is ordinary content, normally a section header,
                // so it is kept.
                if (li != null) {
                    content.add(li);
                }
            }

            while ((li = read.readLine()) != null) {
                content.add(li);
            }
            read.close();

            // Lines are processed only after the reader is closed. A "#" line just switches
            // curtyp, so every row uses the section named by the closest header above it.
            for (String s : content) {
                if (s.startsWith("#")) {
                    curtyp = s.substring(1);
                    continue;
                }

                // A fresh Scanner is made per line. A field of the wrong type makes nextInt and
                // the like throw, and a row with too few fields throws when next runs out; both
                // end in the last catch block.
                Scanner scan = new Scanner(s);
                scan.useDelimiter(",");

                switch (curtyp) {
                    case "Turniere":
                        // Turniere fields in order: id, club, name, SQL date, days, type, level,
                        // class count, flag.
                        toUpload.setID(scan.nextLong());
                        toUpload.setClub(scan.nextInt());
                        toUpload.setName(parseline(scan.next()));
                        toUpload.setSQLDatum(parseline(scan.next()));
                        toUpload.Tage = scan.nextInt();
                        toUpload.setTyp(MinTur.Art.fromString(parseline(scan.next())));
                        toUpload.setEbene(MinTur.Kategorie.fromString(parseline(scan.next())));
                        toUpload.AnzKlassen = scan.nextInt();
                        toUpload.Flag = scan.nextInt();
                        toUpload.Uploader = "";
                        break;
                    case "Klassen":
                        // The class built from earlier rows is complete once a new Klassen row
                        // appears.
                        if (k != null) {
                            toUpload.addKlasse(k);
                        }

                        k = new UplKlasse(0);
                        k.setNr(scan.nextInt());
                        k.setBezeichnung(parseline(scan.next()));
                        k.setAnzDurchgaenge(scan.nextInt());
                        // The scoring type consumes two consecutive fields, a quoted text and an
                        // integer.
                        k.setScoringType(new ScoringType(parseline(scan.next()), scan.nextInt()));
                        k.setCPFaktor(scan.nextInt());
                        k.setTische(scan.nextInt());
                        k.setTop(scan.nextInt());
                        k.setProgram(parseline(scan.next()));

                        DateFormat df = null;
                        String date = parseline(scan.next());

                        // The scoring time accepts a timestamp with seconds or one with minutes
                        // only. Any other text, including an empty field, leaves the time null and
                        // skips parsing.
                        if (date.matches("\\d\\d\\d\\d-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")) {
                            df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        } else if (date.matches("\\d\\d\\d\\d-\\d\\d-\\d\\d \\d\\d:\\d\\d")) {
                            df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        } else {
                            k.setScorezeit(null);
                        }

                        if (df != null) {
                            k.setScorezeit(df.parse(date));
                        }

                        // Two consecutive fields, each counted as true only when it equals exactly
                        // 1.
                        k.setGescortGeprueft(scan.nextInt() == 1, scan.nextInt() == 1);
                        k.setFlag(scan.nextInt());
                        break;
                    case "Durchgang":
                        // Durchgang fields: number, first board, total boards, boards, top, flag.
                        UplDurchgang d = new UplDurchgang(scan.nextInt());
                        d.setFirstBoard(scan.nextInt());
                        d.setAnzBoardsGes(scan.nextInt());
                        d.setAnzBoards(scan.nextInt());
                        d.setTop(scan.nextInt());
                        d.setFlag(scan.nextInt());
                        k.addToUPL(d);
                        break;
                    case "Spieler":
                        UplTeilnehmerUnit tu = new UplTeilnehmerUnit();
                        tu.setStartnr(scan.nextInt());
                        tu.setTeamname(parseline(scan.next()));

                        // Eight name pairs are read with index 0 to 7, so a Spieler row needs 2 +
                        // 16 + 3 = 21 fields.
                        for (int i = 0; i < 8; i++) {
                            tu.addSpieler(parseline(scan.next()), parseline(scan.next()), true, i);
                        }

                        // Next is CP-info
                        tu.setCP(parseline(scan.next()));
                        tu.setFlag(parseline(scan.next()));
                        tu.setLand(scan.nextInt());
                        k.addToUPL(tu);

                        break;

                    case "Ergebnisse":
                        UplTurnierergebnis et = new UplTurnierergebnis();
                        et.setStNr(scan.nextInt());
                        et.setSpieler(parseline(scan.next()));
                        et.setRang(parseline(scan.next()));
                        et.setGruppe(scan.nextInt());
                        et.setGegnGruppe(scan.nextInt());
                        et.setBezeichnung(parseline(scan.next()));
                        // These three fields skip parseline, so any quotes around them are passed
                        // on unchanged.
                        et.setDefPunkte(scan.next());
                        et.setDefProzent(scan.next());
                        et.setIMPAwayBoards(scan.next());
                        et.setKennung(parseline(scan.next()));
                        et.setUpDown(parseline(scan.next()), parseline(scan.next()));
                        k.addToUPL(et);
                        break;
                    case "Boards":
                        int durch = scan.nextInt();
                        int bid = scan.nextInt();
                        int bnr = scan.nextInt();
                        byte vul = scan.nextByte();
                        byte deal = scan.nextByte();

                        // board id and number 999 mark a penalty row
                        if ((bid == 999) && (bnr == 999)) {
                            // Penalty row: after the player number, three integers and three
                            // further fields are read only to step over them. Bye, bonus and
                            // penalty follow as doubles, then four more skipped fields, and
                            // finally the comment.
                            UplStrafpunkte b = new UplStrafpunkte(durch, true);
                            b.setPNr(scan.nextInt());

                            for (int i = 0; i < 3; i++) {
                                scan.nextInt();
                            }

                            for (int i = 0; i < 3; i++) {
                                scan.next();
                            }

                            b.setBye(scan.nextDouble());
                            b.setBonus(scan.nextDouble());
                            b.setStrafe(scan.nextDouble());

                            for (int i = 0; i < 4; i++) {
                                scan.next();
                            }

                            b.setBemerkung(parseline(scan.next()));
                            k.addToUPL(b);
                        } else {
                            // Ordinary result row: the four player numbers come as north/east,
                            // then south/west.
                            UplBoardergebnis b = new UplBoardergebnis(bid, bnr, durch, vul, deal);
                            b.setPNrNO(scan.nextInt(), scan.nextInt());
                            b.setPNrSW(scan.nextInt(), scan.nextInt());
                            b.setContract(parseline(scan.next()));
                            b.setLead(parseline(scan.next()));
                            b.setScoreNS(scan.nextInt());
                            b.setVerfBoard(scan.nextInt());
                            b.setDefMP(parseline(scan.next()), parseline(scan.next()));
                            b.setScoretype(scan.nextInt());
                            b.setDateScore(parseline(scan.next()));
                            // From here on tokens end at quote-comma, so a quoted value that
                            // contains commas stays whole. The scanner still sits before the comma
                            // after the date. So for the remaining text ",'A','B','C','x,y'" the
                            // tokens are ",'A" giving "A", "'B" giving "B", the skipped "'C", and
                            // "'x,y'" giving "x,y".
                            scan.useDelimiter("',");
                            b.setSplitScore(scan.next().substring(2));
                            b.setGewScore(scan.next().substring(1));
                            scan.next(); // verfug imp
                            // The IMP text must hold two comma-separated parts; with fewer,
                            // himp[1] throws and the row aborts the import.
                            String himp[] = parseline(scan.next()).split(",");
                            b.setDefIMP(himp[0], himp[1]);

                            k.addToUPL(b);
                        }

                        break;
                    case "Verteilungen":
                        int durch2 = scan.nextInt();
                        int bid2 = scan.nextInt();
                        int bnr2 = scan.nextInt();
                        byte vul2 = scan.nextByte();
                        byte deal2 = scan.nextByte();

                        // Verteilungen: the same five leading integers as Boards, then four hand
                        // fields and the par value.
                        UplBoard bo = new UplBoard(bid2, bnr2, durch2, vul2, deal2);
                        bo.setDist(new String[]{parseline(scan.next()),
                                    parseline(scan.next()),
                                    parseline(scan.next()),
                                    parseline(scan.next())
                                });
                        bo.setPar(parseline(scan.next()));

                        // The DD text is the rest of the raw line after the par value. It skips
                        // the comma and quote after the par field and drops the final quote, so
                        // "...'P','xyz'" gives "xyz".
                        String ddRest = scan.nextLine();
                        bo.setDD(ddRest.substring(2, ddRest.length() - 1));
                        k.addToUPL(bo);
                        break;
                    case "Kaempfe":
                        // Kaempfe: the first integer goes to the constructor, followed by home and
                        // visit team numbers.
                        UplMatch m = new UplMatch(scan.nextInt(), 0);
                        m.setTeamNr(scan.nextInt(), scan.nextInt());

                        // The two text fields that follow the team numbers are held back so they
                        // can be passed after the next two fields.
                        String hsp = parseline(scan.next());
                        String vsp = parseline(scan.next());
                        m.setDefIMPSP(parseline(scan.next()), parseline(scan.next()), hsp, vsp);

                        m.setAnzBoards(scan.nextInt());
                        m.setAnzSegmente(scan.nextInt());
                        m.setNr(scan.nextInt());

                        m.setFlag(scan.nextInt());
                        k.addToUPL(m);
                        break;
                    case "Segmente":
                        // Segmente: the first two integers go to the constructor, and the third is
                        // the segment number.
                        UplSegment se = new UplSegment(scan.nextInt(), scan.nextInt());
                        se.setNr(scan.nextInt());
                        se.setDefIMP(parseline(scan.next()), parseline(scan.next()));

                        // Four groups follow, each a text position code and then an integer player
                        // number, in the order the variable names give: home NS, home OW, visit
                        // NS, visit OW.
                        String hntemp = parseline(scan.next());
                        int h_ns = Integer.parseInt(parseline(scan.next()));
                        String hotemp = parseline(scan.next());
                        int h_ow = Integer.parseInt(parseline(scan.next()));
                        String vntemp = parseline(scan.next());
                        int v_ns = Integer.parseInt(parseline(scan.next()));
                        String votemp = parseline(scan.next());
                        int v_ow = Integer.parseInt(parseline(scan.next()));

                        // A lone "0" is widened to "00" so that each code below can be split into
                        // two single digits. For example "0" gives 0 and 0, and "31" gives 3 and
                        // 1.
                        if (votemp.equals("0")) {
                            votemp = "00";
                        }

                        if (vntemp.equals("0")) {
                            vntemp = "00";
                        }

                        if (hotemp.equals("0")) {
                            hotemp = "00";
                        }

                        if (hntemp.equals("0")) {
                            hntemp = "00";
                        }

                        // The open room pairs the home NS code with the visit OW code, and the
                        // closed room pairs visit NS with home OW. In each call the first digits
                        // fill the first two arguments and the second digits fill the last two.
                        se.setOpenPlyPos(Integer.parseInt(hntemp.substring(0, 1)), Integer.parseInt(votemp.substring(0, 1)), Integer.parseInt(hntemp.substring(1)), Integer.parseInt(votemp.substring(1)));

                        se.setClosedPlyPos(Integer.parseInt(vntemp.substring(0, 1)), Integer.parseInt(hotemp.substring(0, 1)), Integer.parseInt(
                                vntemp.substring(1)), Integer.parseInt(hotemp.substring(1)));

                        se.setPNr(h_ns, h_ow, v_ns, v_ow);
                        se.setButler(parseline(scan.next()), parseline(scan.next()),parseline(scan.next()), parseline(scan.next()));
                        se.setBoard1(scan.nextInt());
                        se.setAnzBoards(scan.nextInt());

                        k.addToUPL(se);
                        break;
                    // Reizung, Abspiel and Teams rows are accepted but ignored.
                    case "Reizung":
                        break;
                    case "Abspiel":
                        break;
                    case "Teams":
                        break;
                    // Any other section name ends the import with the offending line. This
                    // includes the empty curtyp before any header.
                    default:
                        throw new DBVException(DBVLogable.ErrorType.CSVERROR, s);
                }
            }

            // The last class has no following Klassen row to close it, so it is added here.
            if (k != null) {
                toUpload.addKlasse(k);
            }

            return toUpload;
        } catch (FileNotFoundException e) {
            throw new DBVException(DBVLogable.ErrorType.CSVERROR, e);
        } catch (IOException e) {
            throw new DBVException(DBVLogable.ErrorType.CSVERROR, e);
        } catch (Exception e) {
            throw new DBVException(DBVLogable.ErrorType.CSVERROR, e);
        }
    }

    /**
     * Removes a leading quote and a trailing quote if there is one; unquoted text is returned as
     * is. For example "'abc'" and "'abc" both give "abc".
     */
    private static String parseline(String s) {
        if (s.startsWith("'")) {
            return s.substring(1, (s.endsWith("'") ? s.length() - 1 : s.length()));
        } else {
            return s;
        }
    }
}
