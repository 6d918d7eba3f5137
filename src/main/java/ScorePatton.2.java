import java.sql.Connection;
import java.sql.Statement;
import java.util.Vector;
import javax.swing.JInternalFrame;

class ScorePatton extends JInternalFrame {

    KlasseNeu3 klasse;
    TeamDurchgangNeu6 durchgang;
    PaarDurchgangNeu5 pdurchgang;
    int aktDurchgang;
    int aktklasse;
    TeamTurnierFenster turnierfenster;
    Vector teamnamen;
    KampfNeu9 an;
    Vector sand;
    Connection conprivat;
    Vector board;
    boolean savepriv;
    berechneIMPs rechnePatton;

    /**
     * Rescores the current round from the entered boards, then applies aggregate, penalties and
     * bonus. Database errors are printed and scoring continues. The method always returns true.
     */
    public boolean score() {
        for (int i = 0; i < durchgang.kaempfe.size(); i++) {
            KampfNeu9 ergt = (KampfNeu9) durchgang.kaempfe.elementAt(i);
            if (ergt.sandkasten > 0) {
                sand.add(ergt);
            }
            for (int seg = 0; seg < ergt.spielersegment.size(); seg++) {
                Object[] obn = (Object[]) ergt.spielersegment.elementAt(seg);
                // Older segment arrays have 10 slots. They are widened to 12, and the new slots 10
                // and 11 start at -1. The old array must hold at least 10 entries.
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
            // Pads missing segments. Slots 0, 1, 10 and 11 are -1 ("not played"). Slots 2 to 9 get
            // the repeating values 0, 1, 2, 3, 0, 1, 2, 3 from (kk - 2) % 4.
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
            // Removes surplus segments from the end so that the remaining indexes stay valid.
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
                // Resets all segment totals to -1. They turn into 0 only when a board of that
                // segment gets scored.
                Object[] ob = (Object[]) kan.spielersegment.elementAt(l);
                ob[0] = new Integer(-1);
                ob[1] = new Integer(-1);
                ob[10] = new Integer(-1);
                ob[11] = new Integer(-1);
            }
            if (kan.flag == -1) {
                kan.anzbdgescort = -1;
            }
            // Unless flag has bit 0x80 or 0x100, the scored count starts at -anzboards. When flag
            // is -1, both bits are set, so the count stays -1. Any negative value means no board
            // has been scored yet.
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
            // Derived from the board count. For example, 12 + 4 boards give 960.
            kan.maximpscanceld = (kan.anzboards + kan.anzboardss) * 60;
            // One slot per board, so that setElementAt(bnr) can be used during scoring.
            for (int i = 0; i < pdurchgang.boards.size(); i++) {
                kan.impsjeboardhome.add(new Integer(0));
                kan.impsjeboardgast.add(new Integer(0));
                kan.impsjeboardko.add(new Integer(0));
            }
        }

        // Liga: Werte aus dem vorigen Durchgang uebernehmen
        if (turnierfenster.turnier.art.equals("Liga")) {
            // League only: this needs aktDurchgang >= 1. Matches are paired by position k in both
            // rounds. Results are copied only if flag is -1 or has bit 0x400, and only if home and
            // guest are the same teams.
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
                        Object[] ob = (Object[]) kan.spielersegment.elementAt(kan.halbzeitnr - 1);
                        ob[0] = new Integer(ka.impshome1);
                        ob[1] = new Integer(ka.impsgast1);
                        ob[10] = new Integer(ka.impshome2);
                        ob[11] = new Integer(ka.impsgast2);

                    }
                }
            }
        }

        gethalbzeiterg(aktDurchgang);
        // Boards per segment come from the first movement. With a single segment, all boards
        // belong to it.
        int anzbdhalb = ((TeamMovegrunddaten) ((TeamDurchgangNeu3) klasse.teamdurchgang
                .elementAt(aktDurchgang)).movements.elementAt(0)).boards;
        if (((TeamDurchgangNeu3) klasse.teamdurchgang.elementAt(aktDurchgang)).anzsegmente == 1) {
            anzbdhalb = pdurchgang.boards.size();
        }
        for (int bnr=0;bnr<pdurchgang.boards.size();bnr++) {
            board=(Vector)pdurchgang.boards.elementAt(bnr);
            Vector anv=(Vector)board.elementAt(0);
            Boardzettelanschrift an0=(Boardzettelanschrift)anv.elementAt(0);
            // Table entries start at index 2. Entry 0 holds the board header.
            for (int i=2;i<board.size();i++){
                Boardzettelanschrift4 an=(Boardzettelanschrift4)board.elementAt(i);
                // Seat numbers carry the team number in their hundreds. For example, 1203 gives
                // team 12.
                int teamnr1 = an.nord / 100;
                int teamnr2 = an.ost / 100;
                // Entries are skipped unless both low bits of eingabeflag are set, scoregruppe is
                // positive, and the two direction flags are not both 3.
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
                if (aktsegment > ((TeamDurchgangNeu3) klasse.teamdurchgang
                            .elementAt(aktDurchgang)).anzsegmente) {
                    aktsegment = ((TeamDurchgangNeu3) klasse.teamdurchgang.elementAt(aktDurchgang)).anzsegmente;
                }
                boolean split = false;
                // As soon as any board of this segment is scored, every match's segment totals
                // switch from -1 ("not played") to 0. This includes matches that have no result on
                // this board.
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

                if (teamnr1 > 0 && teamnr2 > 0) {
                    // teamnamen is grouped in blocks. With block 10, team 23 is found at
                    // teamnamen[2][3].
                    TeamListeNeu tl1 = (TeamListeNeu) ((Vector) teamnamen.elementAt(teamnr1 / klasse.block))
                            .elementAt(teamnr1 % klasse.block);
                    TeamListeNeu tl2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(teamnr2 / klasse.block))
                            .elementAt(teamnr2 % klasse.block);
                    KampfNeu9 kanh = null;
                    int aktkanr = -1;
                    // Looks for the other table of the same board, where the two teams sit with
                    // directions swapped. Only earlier entries are searched, so each pair is
                    // scored once, when its second entry is reached.
                    for (int j = 1; j < i; j++) {
                        Boardzettelanschrift4 an1 = (Boardzettelanschrift4) board.elementAt(j);
                        // Gegenseite desselben Boards mit vertauschten Teams
                        if (teamnr1 == (an1.ost / 100) && teamnr2 == an1.nord / 100) {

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
                            if (kanh == null) {
                                continue;
                            }

                            Object[] ob = (Object[]) kanh.spielersegment.elementAt(aktsegment - 1);
                            // When sandkasten is 4, points go to the half given by halbzeitnr
                            // instead of the board's own segment.
                            if (kanh.sandkasten == 4) {
                                ob = (Object[]) kanh.spielersegment.elementAt(kanh.halbzeitnr - 1);
                            }
                            // A cancelled marker (21) on either table counts the board as
                            // cancelled. This happens before the completeness checks below, so it
                            // counts even if the other table is incomplete.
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

                            boolean boardok = true;
                            // maxm[0] serves as both input and output. It is set to anzboards * 20
                            // only before the first call, and after each call it is read back as
                            // that table's score difference. The second call therefore receives
                            // whatever the first call left in maxm[0].
                            int[] maxm = new int[2];
                            maxm[0] = kanh.anzboards * 20;
                            int impshome = rechnePatton.getimpstwsPatton(an, an1, maxm);
                            int scoredifhome = maxm[0];
                            int impsgast = rechnePatton.getimpstwsPatton(an1, an, maxm);
                            int scoredifgast = maxm[0];
                            // "an" is the home team's North-South table and "an1" is the other
                            // table. The per-board lists are indexed by bnr, which is why they
                            // were sized to the board count above.
                            if (kanh.home==teamnr1 && (kanh.gast==teamnr2 || kanh.gast==0) && boardok) {
                                kanh.anzergein++;
                                kanh.anzbdgescort++;
                                kanh.impsjeboardko.setElementAt(new Integer(0), bnr);
                                kanh.impsjeboardgast.setElementAt(new Integer(impsgast), bnr);
                                kanh.impsjeboardhome.setElementAt(new Integer(impshome), bnr);
                                // Writes one row per table. The second table seats the other team
                                // North-South, so its two point columns are swapped. an0.nord is
                                // used as the board number.
                                if (savepriv) {
                                    try {
                                        Statement stmt = conprivat.createStatement();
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

                                // Knockout match: both home totals get the averaged share. For
                                // example, impshome 14 and impsgast 8 give (14 + 20 - 8) / 2 = 13.
                                // Integer division truncates odd sums.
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
                                    // Each table awards 20 points in total. With impshome 14, the
                                    // home side gets 14 at this table and the guests get 6. The
                                    // second total uses the other table the same way.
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
                            // Same scoring for a match stored with teamnr2 as home. Every value is
                            // mirrored, because "an" is then the guest team's table.
                            if (kanh.home==teamnr2 && (kanh.gast==teamnr1 || kanh.gast==0) && boardok) {
                                kanh.anzergein++;
                                kanh.anzbdgescort++;
                                kanh.impsjeboardko.setElementAt(new Integer(0), bnr);
                                kanh.impsjeboardgast.setElementAt(new Integer(impshome), bnr);
                                kanh.impsjeboardhome.setElementAt(new Integer(impsgast), bnr);
                                if (savepriv) {
                                    try {
                                        Statement stmt = conprivat.createStatement();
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
                // Appends entries up to aktDurchgang, so that platz.elementAt(aktDurchgang) below
                // always exists.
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
            KampfNeu9 ka=(KampfNeu9)durchgang.kaempfe.elementAt(k);
            // The aggregate result is scaled by 10.
            ka.impsaggregathome=rechnePatton.getaggregat(
                ka.anzboards+ka.anzboardss,ka.aggregathome)*10;
            ka.impsaggregatgast=rechnePatton.getaggregat(
                ka.anzboards+ka.anzboardss,ka.aggregatgast)*10;
            if (ka.home>0) {
                TeamListeNeu2 tlh=(TeamListeNeu2)((Vector)teamnamen.
                    elementAt(ka.home/klasse.block)).elementAt(
                    ka.home%klasse.block);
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
            // Guest penalty and bonus are applied divided by 10 with truncation, so 35 becomes 3.
            // The home side above uses the full value.
            if (ka.gast>0) {
                TeamListeNeu tlg=(TeamListeNeu)((Vector)teamnamen.
                    elementAt(ka.gast/klasse.block)).elementAt(
                    ka.gast%klasse.block);
                Object[] obg=(Object[])tlg.platz.elementAt(aktDurchgang);
                if (obg.length>10 && obg[10]!=null && ((Vector)obg[10]).size()>0) {
                    ka.impsgast1-=((Integer)((Vector)obg[10]).elementAt(0)).intValue()/10;
                    ka.impsgast2-=((Integer)((Vector)obg[10]).elementAt(0)).intValue()/10;
                }
                if (obg.length>12 && obg[12]!=null) {
                    ka.impsgast1+=((Integer)obg[12]).intValue()/10;
                    ka.impsgast2+=((Integer)obg[12]).intValue()/10;
                }
            }
        }
        // Kaempfe ohne gewertete Boards markieren
        for (int k=0;k<durchgang.kaempfe.size();k++) {
            KampfNeu9 kan=(KampfNeu9)durchgang.kaempfe.elementAt(k);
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
}
