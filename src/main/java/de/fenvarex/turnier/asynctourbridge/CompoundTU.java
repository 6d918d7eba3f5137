/*
 * Merges several PokalTU units into one combined unit that holds at most eight players. Each
 * merged unit records the combined unit's start number in newstnr, and for each of its players the
 * 1-based slot that player now has in newplindexes. matches decides whether a unit belongs here:
 * either the start numbers are equal or the two share a player number. GetByDownload builds an
 * instance from a quote-delimited text line.
 */
package de.fenvarex.turnier.asynctourbridge;

import de.fenvarex.common.Teilnehmer;
import de.fenvarex.turnier.upload.implementation.UplTeilnehmerUnit;

import java.util.ArrayList;
import java.util.List;

public class CompoundTU extends UplTeilnehmerUnit {
  public PokalTU[] subunits = new PokalTU[0];

  /**
   * Takes its data from the first unit and maps each non-empty player to its own slot, so slot 0
   * maps to 1. Unlike addSubunit, it does not set newstnr.
   */
  public CompoundTU(PokalTU tu) {
    CP = tu.getCP();
    Flag = tu.getFlag();
    Land = tu.getLand();
    Spieler = tu.getSpieler();
    Teamname = tu.getTeamname();
    for (int i = 0; i < Spieler.length; i++)
      if (!Spieler[i].isEmpty())
        tu.newplindexes[i] = i + 1;
    subunits = new PokalTU[] { tu };
  }

  public CompoundTU() {
  }

  public boolean matches(PokalTU tu) {
    if (tu.getStartnr() == Startnr)
      return true;
    for (Teilnehmer t : tu.getSpieler())
      if (contains(t))
        return true;
    return false;
  }

  private boolean contains(Teilnehmer te) {
    // Blank or "0" numbers never match, so players without a number can never merge two units.
    if (te.isEmpty() || te.DBV_Nr.equals("") || te.DBV_Nr.equals("0"))
      return false;
    for (Teilnehmer t : Spieler)
      if (t.DBV_Nr.equals(te.DBV_Nr))
        return true;
    return false;
  }

  public void setSpieler(Teilnehmer[] t) {
    Spieler = t;
  }

  /**
   * Drops null entries and keeps the order of the rest.
   */
  public void tidy() {
    List<PokalTU> temp = new ArrayList<PokalTU>();
    for (int su = 0; su < subunits.length; su++)
      if (subunits[su] != null)
        temp.add(subunits[su]);
    subunits = temp.toArray(new PokalTU[0]);
  }

  // Index of the player with this number; otherwise -(index + 1) of the first free slot, or 8 if full
  private int getIndex(String dbvnr) {
    for (int i = 0; i < Spieler.length; i++)
      if (!Spieler[i].isEmpty() && Spieler[i].DBV_Nr.equals(dbvnr))
        return i;
    // The offset lets a first free slot 0 return -1, which keeps it distinct from a found index 0.
    for (int i = 0; i < Spieler.length; i++) {
      if (Spieler[i].isEmpty())
        return -i - 1;
    }
    return 8;
  }

  public void addSubunit(PokalTU toAdd) {
    toAdd.newstnr = Startnr;
    PokalTU[] temp = new PokalTU[subunits.length + 1];
    for (int i = 0; i < subunits.length; i++)
      temp[i] = subunits[i];
    temp[subunits.length] = toAdd;
    subunits = temp;

    // Assumes the added unit has at least eight player slots.
    for (int i = 0; i < 8; i++) {
      Teilnehmer t = toAdd.getSpieler()[i];
      if (!t.isEmpty() && !t.DBV_Nr.equals("") && !t.DBV_Nr.equals("0")) {
        int ni = getIndex(t.DBV_Nr);
        // If the first free slot is 2, getIndex returns -3, so the player is stored at slot 2 and
        // newplindexes gets 3. A player found at index 4 gets 5. When all slots are full (8), the
        // index is left unchanged.
        if (ni < 0) {
          Spieler[-ni - 1] = t;
          toAdd.newplindexes[i] = -ni;
        } else if (ni < 8)
          toAdd.newplindexes[i] = ni + 1;
      }
    }
  }

  @Override
  public void setStartnr(int nr) {
    Startnr = nr;
    for (PokalTU t : subunits)
      t.newstnr = nr;
  }

  /**
   * Whitespace fields 1–4 before the first quote give the class, start number, country and flag;
   * field 0 is ignored. Quoted pieces 3 and 4, 5 and 6, and so on up to 17 give at most eight
   * players. Slots without a player stay null.
   */
  public static CompoundTU GetByDownload(String cur) {
    CompoundTU tres = new CompoundTU();
    String[] tarr = cur.split("\"");
    String[] bef = tarr[0].split("\\s+");

    tres.setKlasse(Integer.parseInt(bef[1]));
    tres.setStartnr(Integer.parseInt(bef[2]));
    tres.setLand(Integer.parseInt(bef[3]));
    tres.setFlag(bef[4]);
    String CP = tarr[1];
    if (CP.contains(":"))
      CP = CP.substring(CP.indexOf(':') + 1);
    tres.setCP(CP);
    String[] cp = CP.split(";");
    Teilnehmer[] spieler = new Teilnehmer[8];
    for (int i = 3; i < (tarr.length > 18 ? 18 : tarr.length - 1); i += 2)
      spieler[(i - 3) / 2] = new Teilnehmer(tarr[i], tarr[i + 1],
          cp.length > 1 ? (cp.length > (i - 3) / 2 ? cp[(i - 3) / 2] : "0") : cp[0]);
    tres.setSpieler(spieler);
    // A line ending in two quotes has an empty team name, so the team name is left unset.
    if (!cur.endsWith("\"\""))
      tres.setTeamname(tarr[tarr.length - 1]);
    return tres;
  }

}
