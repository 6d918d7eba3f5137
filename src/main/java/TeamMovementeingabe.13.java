import java.util.Vector;
import javax.swing.JInternalFrame;

class TeamMovementeingabe extends JInternalFrame {
    TeamMovegrunddatenNeu movedaten;

    PaarDurchgangNeu5 pdurchgang;
    
    int aktDurchgang;
    Vector howtische;
    Vector tische = new Vector();
    
    KlasseNeu3 klasse;
    Vector<Integer> teamliste;
    Vector<Integer> sitzListe;
    
    String movename = "";
    
    int maxteamnr;
    
    public int gettischbelegung() {
        // Fill teamliste first when nr[0] is negative, because positions are then mapped through
        // it.
        if (movedaten.nr[0] < 0) getteamlistemitchell();
        int maxgruppe = 0;
        int maxpaare = 0;
        Vector nl = new Vector();
        int lasttisch = movedaten.tische;
        int maxb = 0;
        Vector eint = klasse.einteilung;
        maxteamnr = movedaten.tische;
        int anzrd = movedaten.runden;
        if (movedaten.ende > 0) anzrd = movedaten.ende;
        for (int i = 0; i < movedaten.tische; i++) {
            for (int j = 0; j < anzrd; j++) {
                int k = j;
                // When start is positive, play begins at that 1-based round and wraps modulo
                // runden. For example, runden 7, start 5 and 4 rounds read the round indexes 4, 5,
                // 6 and 0.
                if (movedaten.start > 0) k += movedaten.start - 1;
                Tischbelegung tib = (Tischbelegung) ((Vector) howtische.elementAt(i)).elementAt(k % movedaten.runden);
                maxteamnr = Math.max(maxteamnr, tib.nord / 10);
                maxteamnr = Math.max(maxteamnr, tib.ost / 10);
            }
        }
        // Both arrays are indexed by team. anzbd starts at 1 so that a first meeting, which only
        // enters gegner, counts once and each repeat adds one.
        Vector gegner[] = new Vector[maxteamnr + Math.abs(movedaten.nr[0]) - 1];
        int anzbd[][] = new int[maxteamnr + Math.abs(movedaten.nr[0]) - 1][maxteamnr + Math.abs(movedaten.nr[0]) - 1];
        for (int i = 0; i < maxteamnr + Math.abs(movedaten.nr[0]) - 1; i++) {
            gegner[i] = new Vector();
            for (int j = 0; j < maxteamnr; j++) anzbd[i][j] = 1;
        }
        Tischbelegung4 tischdat[][] = new Tischbelegung4[movedaten.tische][anzrd];
        Tischdaten tischdat2[] = new Tischdaten[movedaten.tische];
        // The first half of the tables uses the first colours and is numbered from hammel. The
        // second half uses the second colours and is numbered from tischnr2. An odd table count
        // puts the extra table in the second half.
        for (int i = 0; i < movedaten.tische / 2; i++) {
            tischdat2[i] = new Tischdaten();
            tischdat2[i].anzboards = movedaten.boards;
            tischdat2[i].tischreihe = movedaten.tischreihe;
            tischdat2[i].tischfarbe = movedaten.tischfarbe;
            tischdat2[i].zettelfarbe = movedaten.zettelfarbe;
            tischdat2[i].nummer = movedaten.hammel + i;
            for (int j = 0; j < anzrd; j++) tischdat[i][j] = new Tischbelegung4();
        }
        for (int i = movedaten.tische / 2; i < movedaten.tische; i++) {
            int jj = i - movedaten.tische / 2;
            tischdat2[i] = new Tischdaten();
            tischdat2[i].anzboards = movedaten.boards;
            tischdat2[i].tischreihe = movedaten.tischreihe;
            tischdat2[i].tischfarbe = movedaten.tischfarbe2;
            tischdat2[i].zettelfarbe = movedaten.zettelfarbe2;
            tischdat2[i].nummer = jj + movedaten.tischnr2;
            for (int j = 0; j < anzrd; j++) tischdat[i][j] = new Tischbelegung4();
        }
        sitzListe.clear();
        // Build the codes team*100 + pair index (from 1) of the team named by sitz[0]. It is
        // looked up by block and by position within the block.
        if (movedaten.sitzflag && movedaten.sitz[0] > 0) {
            TeamListeNeu3 tl = (TeamListeNeu3) ((Vector) ((Vector) klasse.namen.elementAt(0)).elementAt(movedaten.sitz[0] / klasse.block)).elementAt(movedaten.sitz[0] % klasse.block);
            for (int j = 0; j < tl.paarnr.size(); j++)
                sitzListe.addElement(new Integer(Math.abs(tl.teamnummer) * 100 + j + 1));
        }
        for (int i = 0; i < movedaten.tische; i++) {
            for (int j = 0; j < anzrd; j++) {
                        int k = j;
                        if (movedaten.start > 0) k += movedaten.start - 1;
                Tischbelegung tib = (Tischbelegung) ((Vector) howtische.elementAt(i)).elementAt(k % movedaten.runden);
                // A seat code is team*100 + pair, and the team part may also carry a group in its
                // hundreds. For example, 10203 gives tnord 102, pnord 3, group 1, team 2 within
                // the group. Groups above 1 are folded into group 0.
                int tnord = tib.nord / 100;
                int pnord = tib.nord % 100;
                int tost = tib.ost / 100;
                int post = tib.ost % 100;
                int grnord = tnord/100;
                int grost = tost/100;
                if (grnord>1) grnord = 0;
                if (grost>1) grost = 0;
System.out.println("GRNord "+grnord+" ab TNR "+movedaten.nr[grnord]);
                // A positive nr for the group numbers its teams consecutively from nr. With nr 5
                // and team 2, the code 203 becomes 603.
                if (movedaten.nr[grnord] > 0)
                    tischdat[i][j].nord = (Math.abs(movedaten.nr[grnord]) + tnord % 100 - 1) * 100 + pnord;
                else if (grnord == 0) {
                    tischdat[i][j].nord = teamliste.elementAt(tnord % 100 - 1).intValue() * 100 + pnord;
                    tischdat[i][j].ost = teamliste.elementAt(tost % 100 - 1).intValue() * 100 + post;
                }
                if (movedaten.nr[grost] > 0)
                    tischdat[i][j].ost = (Math.abs(movedaten.nr[grost]) + tost % 100 - 1) * 100 + post;
                tischdat[i][j].sued = 0;
                tischdat[i][j].west = 0;
                tischdat[i][j].boardsatz = tib.boardsatz;
                tischdat[i][j].anzboards = movedaten.boards;
                // With identical board numbers every table in round j plays set j.
                if (movedaten.boardnummernidentisch) tischdat[i][j].boardsatz = j;
                tischdat[i][j].boardshift = movedaten.abboardnr;
            }
        }
        for (int i = 0; i < movedaten.tische; i++) {
            for (int j = 0; j < anzrd; j++) {
                if (movedaten.nr[0] > 0) {
                    if (gegner[tischdat[i][j].nord / 100 % klasse.block - 1].contains(new Integer(tischdat[i][j].ost / 100 % klasse.block)))
                        anzbd[tischdat[i][j].nord / 100 % klasse.block - 1][tischdat[i][j].ost / 100 % klasse.block - 1]++;
                    else gegner[tischdat[i][j].nord / 100 % klasse.block - 1].add(new Integer(tischdat[i][j].ost / 100 % klasse.block));
                }
                else {
                    if (gegner[teamliste.indexOf(new Integer(tischdat[i][j].nord / 100))].contains(new Integer(teamliste.indexOf(new Integer(tischdat[i][j].ost / 100)))))
                        anzbd[teamliste.indexOf(new Integer(tischdat[i][j].nord / 100))][teamliste.indexOf(new Integer(tischdat[i][j].ost / 100))]++;
                    else gegner[teamliste.indexOf(new Integer(tischdat[i][j].nord / 100))].add(new Integer(teamliste.indexOf(new Integer(tischdat[i][j].ost / 100))));
                }
                int he = Math.max(tischdat[i][j].nord / 100, tischdat[i][j].ost / 100);
                // Grow eint until index he exists. Each new entry holds one empty [colour, label]
                // slot per durchgang.
                for (int l = eint.size(); l <= he; l++) {
                    Vector kv = new Vector();
                    for (int kk = 0; kk < klasse.durchgaenge; kk++) {
                        Object[] dat = new Object[2];
                        dat[0] = "";
                        dat[1] = "";
                        kv.add(dat);
                    }
                    eint.add(kv);
                }
                Vector kv2 = (Vector) eint.elementAt(tischdat[i][j].nord / 100);
                // aktDurchgang is 1-based.
                Object[] dat2 = (Object[]) kv2.elementAt(aktDurchgang - 1);
                dat2[0] = movedaten.tischfarbe;
                dat2[1] = "Laufkarten";
                Vector kv3 = (Vector) eint.elementAt(tischdat[i][j].ost / 100);
                Object[] dat3 = (Object[]) kv3.elementAt(aktDurchgang - 1);
                dat3[0] = movedaten.tischfarbe;
                dat3[1] = "Laufkarten";
            }
        }
        for (int i = 0; i < movedaten.tische; i++) {
            Vector tisch = new Vector();
            for (int j = 0; j < anzrd; j++) {
                maxb = Math.max(maxb, tischdat[i][j].boardsatz);
                // Seat codes of the sitting team are negated. Negative codes are then left out of
                // nl and out of the group and pair maxima.
                if (sitzListe.contains(new Integer(tischdat[i][j].nord)))
                    tischdat[i][j].nord = tischdat[i][j].nord * -1;
                if (sitzListe.contains(new Integer(tischdat[i][j].ost)))
                    tischdat[i][j].ost = tischdat[i][j].ost * -1;
                tisch.add(tischdat[i][j]);
                if (tischdat[i][j].nord > 0) {
                    maxgruppe = Math.max(maxgruppe, tischdat[i][j].nord / 100);
                    maxpaare = Math.max(maxpaare, tischdat[i][j].nord % 100);
                    nl.add(new Integer(tischdat[i][j].nord));
                }
                if (tischdat[i][j].ost > 0) {
                    maxgruppe = Math.max(maxgruppe, tischdat[i][j].ost / 100);
                    maxpaare = Math.max(maxpaare, tischdat[i][j].ost % 100);
                    nl.add(new Integer(tischdat[i][j].ost));
                }
            }
            // Each table entry holds the table data, its per-round seatings, the movement name and
            // the board count.
            Object dat[] = new Object[4];
            dat[0] = tischdat2[i];
            dat[1] = tisch;
            dat[2] = movename;
            dat[3] = new Integer(movedaten.boards);
            tische.add(dat);
        }
        int maxbd = 0;
        for (int i = 0; i < gegner.length; i++)
            for (int j = 0; j < gegner.length; j++) {
                maxbd = Math.max(maxbd, anzbd[i][j]);
            }
        // This is the board count times the most meetings between any two teams.
        movedaten.maxboards = movedaten.boards * maxbd;
        if (movedaten.tischreihe > 1 && pdurchgang != null && pdurchgang.boards != null) {
            return Math.max(pdurchgang.boards.size(), (maxb + 1) * movedaten.boards);
        } else {
            // This is the number of boards needed. With a highest set of 6 and 3 boards per set it
            // is 21.
            return (maxb + 1) * movedaten.boards;
        }
    }
}
