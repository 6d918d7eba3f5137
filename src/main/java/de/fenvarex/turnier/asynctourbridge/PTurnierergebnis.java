/*
 * Builds upload result records from one of two sources: a result object read for a single scoring
 * type, or one downloaded text line. After it is built, setTeamIfNec can move the start number to
 * a team unit's new number, and setRnd can rewrite the round part of the identifier.
 */
package de.fenvarex.turnier.asynctourbridge;

import de.fenvarex.common.ScoringType;
import de.fenvarex.turnier.upload.ITurnierRes;
import de.fenvarex.turnier.upload.implementation.UplTurnierergebnis;

class PTurnierergebnis extends UplTurnierergebnis {

    PTurnierergebnis(ITurnierRes t, ScoringType.Scoreart sc){
        Rang = t.getRang();
        Bezeichnung = t.getBezeichnung();
        // Expects the up/down text in the form "up;down", so "3;5" gives Up "3" and Down "5".
        Up = t.getUpDown().split(";")[0];
        Down = t.getUpDown().split(";")[1];
        Spieler = t.getSpieler();
        Kennung = t.getKennung();
        defMP = t.getPunkte(sc);
        defProzent = t.getProzent(sc);
        // The cast to int is applied before the concatenation turns the value into text.
        defIMPAway = (int)t.getIMPAwayBoards() + "";
        StartNr = t.getStNr();
        Gruppe = t.getGruppe();
        GegnGruppe = t.getGegnGruppe();
        Klasse = t.getKlasse();
    }

    /**
     * Used only by GetByDownload, which fills every field itself.
     */
    private PTurnierergebnis(){}

    void setTeamIfNec(PokalTU t){
        // The start number changes only when it equals the unit's current start number. It then
        // takes that unit's newstnr.
        if (StartNr == t.getStartnr()) {
            StartNr = t.newstnr;
        }
    }

    void setRnd(int rnd){
        // Keeps the first character and appends the round, so "A3" with rnd 5 becomes "A5".
        // Identifiers of one character are left as they are.
        if (Kennung.length() > 1){
            Kennung = Kennung.substring(0, 1) + rnd;
        }
    }

    // Parses a downloaded line: whitespace-separated fields, the quoted designation, then further fields.
    static PTurnierergebnis GetByDownload(String cur){
        PTurnierergebnis tret = new PTurnierergebnis();
        String helpstr = cur.substring(cur.indexOf("\"") + 1);
        // bef holds the tokens before the opening quote, and bef[0] is never read. aft begins at
        // the closing quote, so aft[0] is that quote and the numeric fields start at aft[1].
        String[] bef = cur.substring(0, cur.indexOf("\"")).split("\\s+");
        String[] aft = helpstr.substring(helpstr.indexOf("\"")).split("\\s+");
        tret.Bezeichnung = helpstr.substring(0, helpstr.indexOf("\"")).replaceAll("\"$", "");
        tret.Klasse = Integer.parseInt(bef[1]);
        tret.StartNr = Integer.parseInt(bef[2]);
        tret.Spieler = bef[3];
        tret.Rang = bef[4];
        tret.Kennung = bef[5];
        tret.Gruppe = Integer.parseInt(bef[6]);
        tret.GegnGruppe = Integer.parseInt(bef[7]);
        tret.Punkte = Integer.parseInt(aft[1]);
        tret.Prozent = Integer.parseInt(aft[2]);
        tret.IMPAway = Integer.parseInt(aft[3]);
        tret.Up = aft[4];
        tret.Down = aft[5];
        return tret;
    }

}
