import java.io.Serializable;
import java.util.Date;
import java.util.Vector;

// Klasse fuer die Turnierdatei
class Turnier implements Serializable
{
  String name;      // Turniername
  String veranstalter;
  String ort;
  /**
   * maxKlasse and minKlasse use the same scale, 1 or 2.
   */
  int maxKlasse;    // 1 = 1. Klasse MANE, 2 = 2. Klasse MANE
  int minKlasse;    // 1 = 1. Klasse MANE, 2 = 2. Klasse MANE
  String kennung;
  Date datum;
  int tage;       // 1 = eintaegig, 2 = 2tage
  String datumstring;       // String fuer Datum
  boolean qualifikation; // true = Qualifikation zur TTVL, false = sonst
  boolean cpListe; // true = cp liste, false = IMP Zuordnung
  int turniernr1;
  int turniernr2;
  String art;

  Vector leitung;
  Vector schiedsgericht; // Schiedsgericht (Vector aus Vectoren, 2 Dimensionen)
  Vector fuszeilen; // Stringvektor der Fuszeilen

  Turnier()
  {
    name = "";
    veranstalter = "";
    ort = "";
    maxKlasse = 1;
    minKlasse = 1;
    kennung = "";
    // Defaults to the moment of construction; datumstring stays null until set elsewhere.
    datum = new Date();
    tage = 1;
    qualifikation = false;
    cpListe = true;
    art = "";
    leitung = new Vector();
    // Two-dimensional, and starts with one row holding one empty string, so row 0 always exists.
    schiedsgericht = new Vector();
    Vector v = new Vector();
    v.add("");
    schiedsgericht.add(v);
    fuszeilen = new Vector();
    turniernr1 = 0;
    turniernr2 = 0;
  }
}
