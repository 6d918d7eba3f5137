/*
 * Table assignment entry that can hold extra board numbers in bnrzusatz. Its convert overloads
 * lift the older entry kinds into it. Each overload takes the shared table fields, starts a fresh
 * bnrzusatz and adds the source's zusatz as its only element when that value is above 0.
 * boardshift is kept only from a Tischbelegung3 source and is otherwise reset to 0.
 */
import java.util.Vector;

// Klasse fuer die Tischbelegungsdatei
class Tischbelegung4 extends Tischbelegung3
{
  Vector<Integer> bnrzusatz = new Vector<Integer>(); // fuer bis zu 3 Bretter an einem Tisch ohne dupliziert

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

    boardshift = 0;
    bnrzusatz = new Vector<Integer>();        
  }

  @Override
  public void convert(Tischbelegung2 tb)
  {
    nord = tb.nord;
    sued = tb.sued;
    ost = tb.ost;
    west = tb.west;
    boardsatz = tb.boardsatz;
    anzboards = tb.anzboards;
    tischreihe = tb.tischreihe;
    nummer = tb.nummer;
    tischfarbe = tb.tischfarbe;
    zettelfarbe = tb.zettelfarbe;

    boardshift = 0;
    bnrzusatz = new Vector<Integer>();
    // Example: a source with zusatz 2 gives bnrzusatz [2]; with 0 the list stays empty.
    zusatz = tb.zusatz;
    // nur fuellen, wenn Zusatz vorhanden ist
    if (zusatz > 0) bnrzusatz.add(new Integer(zusatz));
  }

  /**
   * Java picks the overload by the argument's static type, so a Tischbelegung3 held in a
   * Tischbelegung variable goes through the first overload and loses boardshift and zusatz.
   */
  public void convert(Tischbelegung3 tb)
  {
    nord = tb.nord;
    sued = tb.sued;
    ost = tb.ost;
    west = tb.west;
    boardsatz = tb.boardsatz;
    anzboards = tb.anzboards;
    tischreihe = tb.tischreihe;
    nummer = tb.nummer;
    tischfarbe = tb.tischfarbe;
    zettelfarbe = tb.zettelfarbe;

    zusatz = tb.zusatz;

    boardshift = tb.boardshift;
    bnrzusatz = new Vector<Integer>();
    if (zusatz > 0) bnrzusatz.add(new Integer(zusatz));
  }
}
