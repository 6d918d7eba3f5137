import java.awt.Color;
import java.io.DataOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Vector;

class LivetickerNeu {
    // wird zur konkatenation der Zeilen benoetigt
    String lf = System.getProperty ("line.separator");

    // Parameter des Liveticker-Objekts
    int aktklasse;
    int aktdurch;
    TurnierFenster twindow;
    Merlin mer;
	Vector teamnamen;
	Vector paarnamen;
   DecimalFormat punkteFormatter;
   DecimalFormat f;
   DecimalFormat f2;
   KlasseNeu klasse;
   Turnier turnier;
   Color col3;
   Color col4;
   TeamDurchgangNeu6 td=null;
   PaarDurchgangNeu5 pd=null;
   int anzteams;
   int[] minteam;

   int ldfseg=0;
   boolean shownamen=false;

	String[] kartensymbol={"A","K","Q","J","10","9","8","7","6","5","4","3","2"};

    LivetickerNeu (TurnierFenster twin, int durch, int klnr) {
	twindow=twin;
	aktdurch=durch;
	aktklasse=klnr;
	turnier = twindow.turnier;
	mer = twindow.mer;
	// The trailing space is part of the output. For example, 12.5 becomes "12,5 ".
	punkteFormatter = new DecimalFormat("#0.0 ");
	punkteFormatter.setMaximumFractionDigits(1);
	punkteFormatter.setMinimumFractionDigits(1);
	DecimalFormatSymbols dfS = punkteFormatter.getDecimalFormatSymbols();
	dfS.setGroupingSeparator(' ');
	dfS.setDecimalSeparator(',');
	punkteFormatter.setDecimalFormatSymbols(dfS);
	f = new DecimalFormat("#0.#");
	f.setDecimalSeparatorAlwaysShown(false);
	f.setDecimalFormatSymbols(dfS);
	f2 = new DecimalFormat("#0.0000");
	f2.setDecimalSeparatorAlwaysShown(true);
	f2.setDecimalFormatSymbols(dfS);

	col3 = new Color(255,255,204); // helle Hintergrundfarbe
	col4 = new Color(233,255,255); // helle Hintergrundfarbe

	// benutzte Namensliste und Durchgaenge
	klasse=twindow.klasse.elementAt(aktklasse-turnier.minKlasse);
	teamnamen=(Vector)klasse.namen.elementAt(0);
	paarnamen=(Vector)klasse.namen.elementAt(1);
	// td stays null when aktdurch is not below the number of team rounds.
	if (aktdurch < klasse.teamdurchgang.size()) {
	    td=(TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(aktdurch);
	}
	if (aktdurch < klasse.teamdurchgang.size()) {
	    pd=(PaarDurchgangNeu5)klasse.paardurchgang.elementAt(aktdurch);
	}
	// Anzahl Teams finden; minteam haelt je Liste die letzte Position mit Teamnummer <= 0
	anzteams=0;
	minteam=new int[teamnamen.size()];
	for (int num=0;num< teamnamen.size();num++) {
	    Vector teamtyp=(Vector)teamnamen.elementAt(num);
	    // Each list contributes its size minus one, then minus minteam[num]. Example: five entries
	    // with teamnummer <= 0 at positions 0 and 1 give 4 - 1 = 3. If no entry has teamnummer <=
	    // 0, minteam stays 0 and the first entry is still left out.
	    anzteams+=teamtyp.size()-1;
	    for (int pos=0;pos < teamtyp.size();pos++) {
		TeamListeNeu2 teaml=(TeamListeNeu2)teamtyp.elementAt(pos);
		if (teaml.teamnummer <= 0) {
		    minteam[num]=pos;
		}
	    }
	    anzteams-=minteam[num];
	}
    }


	// ----------------------------------------------------------------
	// Seiten Header

    public void writeheader2 (DataOutputStream d,String frames,int wzgraphics) {
	// This local f hides the number formatter field of the same name inside this method.
	SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d");
	try {
	    // writeBytes keeps only the low byte of each char, which matches the iso-8859-1 charset
	    // declared below.
	    d.writeBytes("<html><head><title>Liveticker Ergebnisliste</title>"+lf);

	    d.writeBytes("<meta name=\"descriptipon\" content=\"Ergebnis "+turnier.name+"\">"+lf);
	    d.writeBytes("<meta name=\"author\" content=\""+mer.lizenz+"\">"+lf);
	    d.writeBytes("<meta name=\"date\" content=\""+f.format(turnier.datum)+"\">"+lf);
	    d.writeBytes("<meta name=\"robots\" content=\"noindex\">"+lf);
	    d.writeBytes("<meta http-equiv=\"content-type\" content=\"text/html; charset=iso-8859-1\">"+lf);
	    d.writeBytes("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">"+lf);
	    d.writeBytes("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">"+lf);
	    d.writeBytes("<meta http-equiv=\"content-language\" content=\"de\">"+lf);
	    d.writeBytes("<meta name=\"generator\" content=\"Merlin V"+mer.versiona+"."+mer.versionb+"\">"+lf);

	    d.writeBytes("<link rel=\"stylesheet\" type=\"text/css\" href=\"liveticker.css\">"+lf);
	    d.writeBytes("<script language=\"JavaScript\" src=\"liveticker.js\" type=\"text/javascript\"></script>"+lf);

	    d.writeBytes("<script language=\"JavaScript\" src=\""+frames+"\" type=\"text/javascript\"></script>"+lf);

	    // wzgraphics is a bit set: bit value 2 loads wz_jsgraphics.js, and bit value 1 writes
	    // separate print and screen styles.
	    if ((wzgraphics & 2) == 2) {
		d.writeBytes("<script type=\"text/javascript\" src=\"wz_jsgraphics.js\" type=\"text/javascript\"></script>"+lf);
	    }
	    if ((wzgraphics & 1) == 1) {
		// getrennte Stile fuer Druck und Bildschirm
		d.writeBytes("<style type=\"text/css\">"+lf);
		d.writeBytes("<!--"+lf);
		d.writeBytes("@media print"+lf);
		d.writeBytes("{"+lf);
		d.writeBytes("td {font-size:11pt;}"+lf);
		d.writeBytes("#ueb {font-size: 13pt; color:black; line-height: 15pt;}"+lf);
		d.writeBytes("td {font-size: 11pt; line-height: 12pt; padding-left:3; padding-right:0;padding-top:1;padding-bottom:1;}"+lf);
		d.writeBytes("}"+lf);
		d.writeBytes("@media screen, handheld"+lf); // alle nicht print Dinge
		d.writeBytes("{"+lf);
		// On screen the #ueb heading is shrunk to zero size, so it only shows in print.
		d.writeBytes("#ueb {font-size: 0pt; color:#e5ffe5;line-height: 0pt;}"+lf);
		d.writeBytes("td {font-size: 11pt; line-height: 12pt; padding-left:3; padding-right:0;padding-top:2;padding-bottom:2;}"+lf);
		d.writeBytes("}"+lf);
		d.writeBytes("-->"+lf);
		d.writeBytes("</style>"+lf);
	    }
	    d.writeBytes("</head><body");
	    // An empty string means no body attribute is written.
	    if (!mer.hintergrundfarbe.equals("")) {
		d.writeBytes(" bgcolor=\"#"+mer.hintergrundfarbe+"\"");
	    }
	    if (!mer.hintergrundbild.equals("")) {
		d.writeBytes(" background=\""+mer.hintergrundbild+"\" bgproperties=\"fixed\"");
	    }
	    d.writeBytes(">"+lf);

	} catch (IOException e) {
	}
    }
}
