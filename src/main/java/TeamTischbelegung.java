import java.awt.Color;
import java.io.Serializable;

// Klasse fuer die Tischbelegungsdatei
class TeamTischbelegung implements Serializable
{
  /**
   * Team numbers for each seat. boardnr0 to boardnr1 is the board range at this table.
   */
  int nord;     // Team Nord/Sued
  int sued;
  int ost;      // Team Ost/West
  int west;
  int boardnr0; // Nummer des ersten Boards
  int boardnr1; // Nummer des letzten Boards
  int anzboards; // bei Sonderverteilung, wenn nur Einbogig bzw. von Arrowswitch
  int tischreihe;
  int nummer;     // Tischnummer
  String tischfarbe;
  Color zettelfarbe;

}
