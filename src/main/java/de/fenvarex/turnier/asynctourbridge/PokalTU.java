/*
 * Wraps a participant unit with its tournament and class IDs, a new start number and a map from
 * player slots to new one-based player positions. The constructor gives each non-empty player slot
 * i the position i+1. Empty slots keep -1, which the two lookups use to find positions or names.
 */
package de.fenvarex.turnier.asynctourbridge;

import de.fenvarex.common.ITeilnehmerUnit;
import de.fenvarex.turnier.upload.implementation.UplTeilnehmerUnit;

public class PokalTU extends UplTeilnehmerUnit {

    public long TurID, KlID;

    public int newstnr = 0;

    /**
     * Fixed at eight slots, so the constructor needs Spieler to have at most eight entries.
     */
    public int[] newplindexes = { -1, -1, -1, -1, -1, -1, -1, -1 };

    public PokalTU(ITeilnehmerUnit tu, long tID, long kID) {
        CP = tu.getCP();
        Flag = tu.getFlag();
        Land = tu.getLand();
        Spieler = tu.getSpieler();
        Teamname = tu.getTeamname();
        Startnr = tu.getStartnr();
        TurID = tID;
        KlID = kID;
        for (int i = 0; i < Spieler.length; i++) {
            if (!Spieler[i].isEmpty()) {
                newplindexes[i] = i + 1;
            }
        }
    }

    public int getIndexOfName(String n) {
        for (int i = 0; i < Spieler.length; i++) {
            // Exact name match. The first matching slot wins, and -1 means no match.
            if (Spieler[i].Name.equals(n)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Reverse lookup: with players in slots 0 and 2, target 3 returns slot 2.
     */
    public int getIndexOfTargetSP(int tspindx) {
        for (int i = 0; i < newplindexes.length; i++) {
            if (newplindexes[i] == tspindx) {
                return i;
            }
        }
        return -1;
    }
}
