/*
 * Holds a bundle of output settings whose constructor fills in defaults for fonts, margins,
 * spacing, colours, text-export separators, HTML styling strings, directory names, three LiveEin
 * objects and three image slots. It has no other methods. Other code reads and writes the
 * package-private fields directly, so these values are only starting points. Many settings are
 * parallel arrays whose indexes must line up, such as the three font arrays or the AWT and HTML
 * colour arrays.
 */
import java.awt.Color;
import java.awt.Font;

public class DruckEin
{
  String[] fontname;
  int[] fontstil;
  int[] fontgroesse;
  
  int randoben, randlinks, randunten, randrechts;
  int[] zeilenabstand;
  int[] spaltenabstand;
  int ausgabe;
  Color[] fontcol;
  int[] markierung;
  String[] farbname;
  boolean farbesymbole;
  boolean farbesymbole2;
  String bemerktext;
  String texttrenner;
  int textmodus;
  boolean[] textaus;
  String texttrennert;
  int textmodust;
  boolean[] textaust;

  boolean vugraphteam, vugraphspieler;
  
  int ftpmodus;
  String ftpverzeichnis;
  String[] vugraphverzeichnis;
  Color[] symbolfarbe;
  String[] symbolfarbehtml;
  int livemodus;
  /**
   * Only the array is created here. The constructor loop fills its three slots, so each entry
   * exists once construction finishes.
   */
  LiveEin[] liveein = new LiveEin[3];
  int livealleklassen;
  int liverefrashtime;
  /**
   * Set only by this initializer; the constructor leaves it true.
   */
  boolean printdirect = true;

  int butleranzscores, butleranzboards;
  boolean butler, screenein;
  boolean[] flagspaar, flagsteam;
  String homepageordner;
  String hintergrundbild;
  String hintergrundfarbe;
  String hintergrundtabelle;
  String rahmentabelle;
  int tabellerahmen;
  String kopftabelle;
  String schriftkopftabelle;
  String schrifttabelle;
  String schriftlinkstabelle;
  boolean flaglinks, flaglinks2, flaglinks3;
  String javascript;
  String textformate;
  String datan2, datan3, datan4, datan5;
  String charset;
  int inhseite;
  boolean[] dateianzeige;
  boolean flagenglisch;
  boolean flagwbfneu;
  /**
   * The constructor overwrites all three entries with 1, 1 and 2.
   */
  int[] doubledummy = new int[3];
  int ausblendplatz, ausblendpro, ausblendfirst;

  String img1datei;
  boolean img1print;
  int img1hoch;
  String img2datei;
  boolean img2print;
  int img2hoch;
  String img3datei;
  boolean img3print;
  int img3hoch;

  DruckEin()
  {
    doubledummy[0] = 1;
    doubledummy[1] = 1;
    doubledummy[2] = 2;

    butleranzscores = 3;
    butleranzboards = 2;
    butler = true;
    screenein = false;
    liverefrashtime = 60000;
    livemodus = 0;
    livealleklassen = 0;

    for (int i = 0; i < 3; i++)
      liveein[i] = new LiveEin();
    vugraphteam = false;
    vugraphspieler = true;
    
    // The three font arrays are parallel, with 33 slots in all: slot i of name, style and size
    // together describe one font.
    fontname = new String[33];
    fontstil = new int[33];
    fontgroesse = new int[33];
    zeilenabstand = new int[4];
    spaltenabstand = new int[2];
    fontcol = new Color[4];
    markierung = new int[2];
    farbname = new String[2];
    textaus = new boolean[7];
    textaust = new boolean[7];
    ftpverzeichnis="test";
    vugraphverzeichnis = new String[10];
    vugraphverzeichnis[0] = "Einteilung";
    vugraphverzeichnis[1] = "Durchgang";
    vugraphverzeichnis[2] = "Zwischenstand";
    vugraphverzeichnis[3] = "Ergebnis";
    vugraphverzeichnis[4] = "Boardzettel";
    vugraphverzeichnis[5] = "Kampfeinteilung";
    vugraphverzeichnis[6] = "Sitzpositionen";
    vugraphverzeichnis[7] = "Kampfergebnisse";
    vugraphverzeichnis[8] = "Liveergebnisse";
    vugraphverzeichnis[9] = "Ergebnisdiagram";
    symbolfarbe = new Color[4];
    symbolfarbehtml = new String[4];
    // Every slot starts as Arial, plain, size 12, and the assignments below override only selected
    // slots. For example, slot 9 ends as Arial, bold, 18.
    for (int i=0;i<33;i++)
    {
      fontname[i] = "Arial";
      fontstil[i] = Font.PLAIN;
      fontgroesse[i] = 12;
    }
    fontstil[0] = Font.BOLD;
    fontstil[1] = Font.BOLD;
    fontstil[5] = Font.BOLD;
    fontstil[6] = Font.BOLD;
    fontstil[9] = Font.BOLD;
    fontstil[11] = Font.BOLD;
    fontstil[12] = Font.BOLD;
    fontstil[16] = Font.BOLD;
    fontstil[17] = Font.BOLD;
    fontstil[20] = Font.ITALIC;
    fontstil[21] = Font.BOLD;
    fontstil[22] = Font.BOLD;
    fontstil[25] = Font.ITALIC;
    fontstil[26] = Font.ITALIC;
    // These two slots take raw numbers instead of the Font constants PLAIN (0), BOLD (1) or ITALIC
    // (2) used for the other slots.
    fontstil[28] = 6;
    fontstil[29] = 5;
    fontgroesse[0] = 14;
    fontgroesse[5] = 14;
    fontgroesse[9] = 18;
    fontgroesse[10] = 15;
    fontgroesse[11] = 14;
    fontgroesse[16] = 14;
    fontgroesse[20] = 11;
    fontgroesse[21] = 18;
    fontgroesse[22] = 15;
    fontgroesse[23] = 15;
    fontgroesse[24] = 15;
    fontgroesse[25] = 13;
    fontgroesse[26] = 9;
    fontgroesse[27] = 11;
    fontgroesse[30] = 10;
    fontgroesse[31] = 14;
    fontgroesse[32] = 10;
    randoben = 43;
    randunten = 28;
    randlinks = 71;
    randrechts = 28;
    zeilenabstand[0] = -1;
    zeilenabstand[1] = 2;
    zeilenabstand[2] = 0;
    zeilenabstand[3] = -1;
    ausgabe = 7;
    spaltenabstand[0] = 6;
    spaltenabstand[1] = 6;
    // Slots 0 and 2 are green, and slots 1 and 3 are red. The farbname array below names the same
    // two colours in its slots 0 and 1.
    fontcol[0] = Color.green;
    fontcol[1] = Color.red;
    fontcol[2] = Color.green;
    fontcol[3] = Color.red;
    markierung[0] = 5;
    markierung[1] = 6;
    farbname[0] = "gr\u00fcn";
    farbname[1] = "rot";
    farbesymbole = true;
    farbesymbole2 = true;
    bemerktext = "Bemerkungen";
    texttrenner = ";";
    textmodus = 0;
    texttrennert = ";";
    textmodust=0;
    // Both text-output flag arrays get the same pattern: slots 0 to 3 are on and slots 4 to 6 are
    // off.
    for (int i=0;i<4;i++)
    {
      textaus[i] = true;
      textaust[i] = true;
    }
    for (int i=4;i<7;i++)
    {
      textaus[i] = false;
      textaust[i] = false;
    }
    ftpmodus = 0;
    // symbolfarbe and symbolfarbehtml are parallel, so slot i holds both an AWT colour and an HTML
    // hex string for the same symbol slot.
    symbolfarbe[0] = Color.black;
    symbolfarbe[1] = Color.red;
    symbolfarbe[2] = new Color(255, 96, 0);
    symbolfarbe[3] = new Color(100,100,100);
    symbolfarbehtml[0] = "#000000";
    symbolfarbehtml[1] = "#ff0000";
    symbolfarbehtml[2] = "#ff4500";
    symbolfarbehtml[3] = "#494949";
    
    // flagsteam is two slots longer than flagspaar. Slot 0 is off in both and slots 1 to 10 are on
    // in both. The team array then turns slots 11 to 14 on, while the pair array keeps 11 and 12
    // off. That leaves 10 of 13 flags on for pairs and 14 of 15 for teams.
    flagspaar = new boolean[13];
    flagsteam = new boolean[15];
    flagspaar[0] = false;
    flagsteam[0] = false;
    for (int j=1; j<11; j++)
    {
      flagspaar[j] = true;
      flagsteam[j] = true;
    }
    flagsteam[11] = true;
    flagsteam[12] = true;
    flagsteam[13] = true;
    flagsteam[14] = true;
    
    flagspaar[11] = false;
    flagspaar[12] = false;
    ausblendplatz = 3;
    ausblendfirst = 3;
    ausblendpro = 40;

    
    homepageordner = "";
    hintergrundbild = "";
    hintergrundfarbe = "";
    hintergrundtabelle = "";
    rahmentabelle = "";
    tabellerahmen = 1;
    kopftabelle = "";
    // These colours are six hex digits with no leading '#', unlike the symbolfarbehtml entries.
    schriftkopftabelle = "000000";
    schrifttabelle = "000000";
    schriftlinkstabelle = "0000ff";
    // flaglinks3 is never assigned in the constructor, so it keeps the Java default of false.
    flaglinks = true;
    flaglinks2 = false;
    flaglinks = true;
    javascript = "";
    textformate = "";
    datan2 = "?";
    datan3 = "?";
    datan4 = "?";
    datan5 = "?";
    charset = "utf-8";
    inhseite = 0;
    // All five display flags start on.
    dateianzeige = new boolean[5];
    dateianzeige[0] = true;
    dateianzeige[1] = true;
    dateianzeige[2] = true;
    dateianzeige[3] = true;
    dateianzeige[4] = true;
    flagenglisch = false;
    flagwbfneu = false;

    // Each of the three image slots starts with an empty file name, printing off and a height of
    // 50.
    img1datei = "";
    img1print = false;
    img1hoch = 50;
    img2datei = "";
    img2print = false;
    img2hoch = 50;
    img3datei = "";
    img3print = false;
    img3hoch = 50;
  }
}
