// Klasse fuer die Tischbelegungsdatei
class Tischbelegung2 extends Tischbelegung
{
  int zusatz; // 0 wenn nicht doppelt, 1 = gleiches Board, 2 = 2 Bretter an einem Tisch

  /**
   * Upgrades from the older form. zusatz becomes 0 because Tischbelegung has no such field.
   */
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
  }
}
