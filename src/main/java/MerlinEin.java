// Sicherungskopie der Memory-Values (MerlinEin=Merlin-Eingabe)
public class MerlinEin {
  // Pfade
  String turnierordner=""; // Standardarbeitsordner für neue Turniere
  String ergebnisordner=""; // Standardarbeitsordner für neue Handregistrierungen
  String homepageordner=""; // im Speicherdialog für Homepages wird dieser Ordner als Vorschlag
  // übernommen, falls das Turnier noch keinen Ordner hat und Turnierordner/test nicht existiert
  String namendatei=""; // Standardnamendatei
  // Hintergrundbild
  String hintergrundbild=""; // Dateiname des Hintergrundbildes oder Leerstring, falls eine Farbe für die Hintergrundgestaltung verwendet wird
  String hintergrundfarbe=""; // Hintergrundfarbe im Format #AARRGGBB (AA oder nur RRGGBB führt zu opacity 0xFF)
  String hintergrundtabelle=""; // Hintergrundfarben des HTML-Tabellenelements für Meldezeitoptimierung 
  String javascript=""; // Einfügen von Dateien
  // Textformate
  String textformate="";
  // Datenfelder für Eingabeblockieren
  String datan1=""; // Namensfelder bei der Turnierausrichterorganisation
  String datan2=""; // Vereinsnamen und PLZ und Ort bei der Turniergruppe
  String datan3=""; // Namensfelder bei der Turnierleitung und den Turniervorgaben
  String datan4=""; // Funktion und Kürzel der Schiedsrichter, dann SR-Chef (bei SR-Anzahl 0 wird der SR-Chef übersprungen, bei SR-Anzahl 2 werden die 2. und 3. Zeile übersprungen)
  String datan5=""; // Adressen der Vereine
  String club="";   // Vereinsname des Turniervereins (gesichert für den Fall einer Veränderung dieses Feldes)
  String turniernamen=""; // Name des zuletzt als Turniername gespeicherten Turniers (gesichert für den Fall einer Veränderung dieses Feldes)
  String druckpro=""; // "<" für Querdruck, ">" für Hochdruck, "+" für Ablage als PDF (Ordner pdf), " " für neutralen Druck, "" für bisherige Druckeinrichtung
  /**
   * This field is not initialised, so it stays null until assigned. All String fields start empty
   * rather than null.
   */
  boolean namenein[]; // bisherige Namenseingaben (zusaetzlich sind ggf. alte Namen verfügbar) 
  int firstbuild=0; // Gesamtaufbau Fenster bereits ausgefuehrt   
  boolean jahresordner=false; // Jahresordner sind bereits eingerichtet
  /**
   * Unlike the other paths, this default is non-empty and begins with a slash.
   */
  String seedingordner="/seeding"; // Standardordner für Seedingdateien
  String turniervorgaben="";  // die letzten eingegebenen Turniervorgabenbezeichnungen  
  String drucker="";   // der zuletzt eingetragene Drucker
  String vorein=""; // Name der Voreinstellungsdatei, wenn unmodifizierte Voreinstellung existiert

  /**
   * The constructor sets nothing, so a new instance carries exactly the defaults above.
   */
  MerlinEin() {
  }

}
