// Klasse fuer die Tischbelegungsdatei
class Tischbelegung3 extends Tischbelegung2
{
  /**
   * Number of positions the boards are shifted; the convert overloads here do not touch it, so
   * earlier values stay.
   */
  int boardshift = 0; // 0 keine Boardverschiebung

  /**
   * Takes the table fields from a basic Tischbelegung and resets zusatz to 0, because that type
   * has no zusatz.
   */
  @Override
  public void convert(Tischbelegung tb)
  {
    nord = tb.nord;
    sued = tb.sued;
    ost = tb.ost;
    west = tb.west;
    boardsatz = tb.boardsatz;
    zusatz = 0;
    anzboards = tb.anzboards;
    tischreihe = tb.tischreihe;
    nummer = tb.nummer;
    tischfarbe = tb.tischfarbe;
    zettelfarbe = tb.zettelfarbe;

  // boardshift wird nicht zurueckgesetzt, da sonst vorher eingetragene verloren gehen
  }

  /**
   * zusatz is cleared first and then set to the source's value at the end, so the result carries
   * tb.zusatz.
   */
  public void convert(Tischbelegung2 tb)
  {
    nord = tb.nord;
    sued = tb.sued;
    ost = tb.ost;
    west = tb.west;
    boardsatz = tb.boardsatz;
    zusatz = 0;
    anzboards = tb.anzboards;
    tischreihe = tb.tischreihe;
    nummer = tb.nummer;
    tischfarbe = tb.tischfarbe;
    zettelfarbe = tb.zettelfarbe;

    zusatz = tb.zusatz;
  }
}
