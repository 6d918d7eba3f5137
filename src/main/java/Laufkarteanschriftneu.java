/**
 * Adds boards2; convertiere copies every field from a Laufkarteanschrift, shares its austausch
 * Vector, and also fills boards2 with the source's boards text.
 */
class Laufkarteanschriftneu extends Laufkarteanschrift
{
    String boards2="";
    Laufkarteanschriftneu()
    {
    }
  public void convertiere(Laufkarteanschrift lk)
  {
    tischnr=lk.tischnr;
    tischfarbe=lk.tischfarbe;
    richtung=lk.richtung;
    boards=lk.boards;
    austausch=lk.austausch;
    partner=lk.partner;
    gegner1=lk.gegner1;
    gegner2=lk.gegner2;
    boards2=lk.boards;
  }
}
