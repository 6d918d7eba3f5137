import java.awt.Container;
import java.awt.Font;
import java.awt.Image;
import java.awt.print.Printable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;

class PaarErgebnisListe extends JInternalFrame
    implements Printable {
  KlasseNeu3 klasse; // Verknuepfte Klasse
  int aktdurch;
  int anzdurch;
  TurnierFenster parent;
  int aktklasse;
  int ergmodus;
  Vector tabzeile = new Vector();

  Font f1; // normaler Ausdruck
  Font f2; // Ueberschriften
  Font f3; // Uebr Zeilen
  Font f3a; // Uebr Zeilen eng
  Font f4; // Ergebniszeilen
  Font f5; // Zusatzzeilen
  Font f6; // Mittelteil buchen
  Font f7; // Ueberschriften beim Drucken
  Font f8; // Zusatzzeilen

  // Faktor Bildschirm
  double scfac;

  int helpan;

  Container contentpane;

  String titel = "";
  String turt = "";
  /**
   * Platform line separator, for example "\n" or "\r\n", instead of a fixed line ending.
   */
  String lf = System.getProperty("line.separator");

  Turnier turnier;
  Vector indexvector;

  boolean individual;

  int posy = 0;

  // x-Koordinaten
  int posx[];
  int posx1[]; // Zusatz
  int posz[]; // gespiegelte posx
  boolean ohnewertung; // Ausdruck ohne Wertungseinteilung

  int maxseiten;
  Vector namen;
  int starty;
  Vector transstartv;
  boolean team;
  boolean liga;
  int namenindex;
  boolean neueseite;
  JScrollPane ergscroll[];
  String ergart;
  int anzspalten;
  int anzgruppe;
  int maxgruppe;
  int nextindex;
  int awd;
  int anzow; // Ausgewaehltes ow
  int einzel;

  int gruppenindex[];
  DecimalFormat pktformater;
  DecimalFormat pkt2formater;
  DecimalFormat prozentformater;
  DecimalFormat impformater;

  Vector<Integer> owv;

  String klb[] = { "- ", "T ", "A " };

  JTable tabe[];
  /**
   * Both start as empty arrays rather than null, so their length is 0 until they are assigned.
   */
  int spalten[] = new int[0];
  int breite[] = new int[0];
  int posi[];
  int invers[];
  int posb[];
  int breitecp, cpposalt, poscp;

  Vector kopf;
  String turart;
  Properties prop;

  JButton nbut; // Button fuer naechsten Wochentag bzw Runde
  int anzb; // Anzahl Buttons

  Date scorezeit; // Ab wann Ergebnis gescort
  Date druckzeit;
  SimpleDateFormat zeitformat;
  int tabmodus;
  /**
   * Defaults to a single half.
   */
  int anzhalb = 1; // Anzahl der Haelften
  boolean carryover = false;
  String privatlink = "";
  boolean prveinzel = false; // PRV Einzel ?
  boolean dret;
  int anzlisten = 1;
  boolean diagram = false;
  int maxpkt = 0;
  String charset;
  boolean showpos;

  /**
   * Index 0 is N/S and index 1 is O/W.
   */
  String ri[] = { "N/S", "O/W" };
  String tf[] = { "Rot", "Gelb", "Blau", "Orange", "Grün", "Lila" };

  // Kopfgrafiken beim Drucken
  boolean printkopf;
  Image kopfimage1;
  Image kopfimage2;
  Image kopfimage3;

  Merlin mer;
  boolean to2016;

  PaarErgebnisListe(TurnierFenster frame, int was, int kl) {
    // JInternalFrame arguments in order: title, resizable, closable, not maximizable, iconifiable.
    super("Ergebnisausgabe", true, true, false, true); // Internalframe mit Ueberschrift
    parent = frame;
    // Takes the round from the parent window's current round; the other constructors receive it as
    // du.
    aktdurch = parent.aktDurchgang;
    aktklasse = kl;
    ergmodus = was; // Stufe anzeigen
    showpos = false; // Positionen ohne Punktvergabe anzeigen ?
    // Called last, so aktdurch, aktklasse, ergmodus and showpos are already set when setanz runs.
    setanz();
  }

  PaarErgebnisListe(TurnierFenster frame, int was, int kl, int du) {
    super("Ergebnisausgabe", true, true, false, true); // Internalframe mit Ueberschrift
    parent = frame;
    aktdurch = du;
    aktklasse = kl;
    ergmodus = was; // Stufe anzeigen
    showpos = false; // Positionen ohne Punktvergabe anzeigen ?
    setanz();
  }

  /**
   * Same as the four-argument constructor except that showpos is set to true.
   */
  PaarErgebnisListe(TurnierFenster frame, int was, int kl, int du, boolean mo) {
    super("Ergebnisausgabe", true, true, false, true); // Internalframe mit Ueberschrift
    parent = frame;
    aktdurch = du;
    aktklasse = kl;
    ergmodus = was; // Stufe anzeigen
    showpos = true; // Positionen ohne Punktvergabe anzeigen ?
    setanz();
  }

}
