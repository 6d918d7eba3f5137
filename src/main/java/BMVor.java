/**
 * Holds default settings: a version number, three directory paths and boolean switches; the
 * constructor sets clearscore, aktualisieredatabase and readnummern true and aktualisierescores
 * false.
 */
class BMVor {

  int version = 1;
  String verzeichnis = "C:\\Programme (x86)/Bridgemate Pro";
  String verzeichnis2 = "C:\\Programme/Bridgemate Pro";
  boolean umlaut = true;
  boolean usb = true;
  boolean mini = true;
  boolean kombi = false;
  boolean ersetzen = true;
  boolean loadverteil = true;
  String verzeichnis3 = "C:\\BOS/BridgeScorer";

  boolean testeausspiel = false;

  boolean clearscore;

  boolean npgleichpass;

  boolean aktualisieredatabase;
  boolean aktualisierescores;

  boolean readnummern;

  BMVor() {
    clearscore = true;
    aktualisieredatabase = true;
    readnummern = true;
    aktualisierescores = false;
  }
}
