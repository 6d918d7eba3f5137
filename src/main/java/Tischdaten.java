import java.awt.Color;
import java.io.Serializable;

// Vorversion zur Verbesserung Uebersichtlichkeit
// Gemeinsame Grundklasse fuer Teambelegung und Paarzuordnung zur Tischbelegungsdatei
class Tischdaten implements Serializable
{
  /**
   * Fields shared by team and pair table assignments in the table assignment file.
   */
  int anzboards; // bei Sonderverteilung, wenn nur Einbogig bzw. von Arrowswitch
  int tischreihe; // fuer Tischreihe / Parametergruppe (TTVL 5 - 8)
  int nummer;
  String tischfarbe;
  Color zettelfarbe;
}
