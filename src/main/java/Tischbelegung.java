// Vorversion zur Verbesserung Uebersichtlichkeit
// Klasse fuer die Tischbelegungsdatei
class Tischbelegung extends Tischdaten
{
  /**
   * Team numbers for each seat; the shared table details come from Tischdaten.
   */
  int nord;     // Team Nord/Sued
  int sued;
  int ost;      // Team Ost/West
  int west;
  int boardsatz;
}
