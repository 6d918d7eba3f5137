import java.awt.Color;
import java.io.Serializable;
import java.util.Vector;

/**
 * Klasse für Daten zum individuellen Movement
 */
class IndividualMovegrunddaten implements Serializable {
/**
 * Art des mov. 2=Individual
 */
int art=2,variante=0;

/**Anzahl der Tische*/
int tische;
/**Anzahl der Paare (für Barometer)*/
int anzpaare;
/**zusätzliche Tische (1. und 2. Tischgruppe)*/
int plustische;
/**Anzahl der Runden */
int runden;
/**mit wievielen Runden müssen die plus-Tische spielen */
int plusrunden;
/**Anzahl der Boards in der Runde **/
int boards;
/**Maximal moegliche Anzahl von Boards**/
int maxboards;
/**ab welcher Runde wird das Turnier gespielt */
int start;
/** in welcher Runde endet das Turnier*/
int ende;

/**Anzahl der Direktpassagen*/
int sitz[];
/**Paarnr der 1. plus-Tischgruppe*/
int plus[];
/**Paarnr der 1. Tischgruppe*/
int nr[];

/** zusätzliche Boards, wenn an einem Tisch mehrere Boards gespielt werden */
int appendixnr[];

/**für manuellen Tausch-Betrieb**/
int ersetze[],durch[];
boolean ersetzeflag[];

/**für Hammelbetrieb
 * ==0, wenn kein H.
 */
int hammel;

/**
 * Springer-Definition
 */
Springerdaten springer[];

/**Anzahl der Springer in den ersten n Springer-Daten */
int anzspringer;

/**Anzahl der Rundensitzer in den ersten n Sitz-Daten */
int anzsitz;

/**Anzahl der Runden für Luftangriff*/
int luftmodus;

/**Ob die luftangriff-daten analysiert wurden */
boolean sitzflag,springerflag,luftflag,arrowflag,kopfflag;

/**Colour of table sign */
String tischfarbe="";

Color zettelfarbe=new Color(255,255,255);
/** Round number for doubling */
int doublizierrunden;
/** Scramble board data for scored round */
int scramblerunde[];
Vector arrowswitch;
IndividualMovegrunddaten() {
	tischfarbe="";
	sitz=new int[5];
	plus=new int[6];
	nr=new int[6];
	appendixnr = new int[4];
	// Ten entries, indices 0 to 9; of the flags only the last starts as true.
	ersetze=new int[1+9];
	durch=new int[1+9];
	ersetzeflag=new boolean[1+9];
	scramblerunde=new int[4];
	scramblerunde[0]=0;
	scramblerunde[1]=0;
	scramblerunde[2]=0;
	scramblerunde[3]=0;
	doublizierrunden=0;
	// arrowswitch starts with a single entry 1.
	arrowswitch = new Vector();
	arrowswitch.add(new Integer(1));
	springer=new Springerdaten[2];
	springer[0]=new Springerdaten();
	springer[1]=new Springerdaten();
   tische=0;
   plustische=0;
   runden=0;
   plusrunden=0;
   boards=2;
   maxboards=0;
   start=1;
   ende=0;

	// Fills indices 0 to 4: plus becomes 201, 301, 401, 501, 601 and nr becomes 1, 101, 201, 301,
	// 401. plus[5] stays 0; nr[5] is set below.
	for (int i=0; i<5; i++) {
		sitz[i]=0;
		plus[i]=(i+2)*100+1;
		nr[i]=i*100+1;
	}
	nr[5]=501;

	appendixnr[0] = 401;
	appendixnr[1] = 501;
	appendixnr[2] = 601;
	appendixnr[3] = 701;

	for (int i=0; i<10; i++) {
		ersetze[i] = 0;
		durch[i] = 0;
		ersetzeflag[i] = false;
	} /* for */
	ersetzeflag[9]=true;

	hammel=0;
	anzspringer=0;
	anzsitz=0;
	luftmodus=0;
	sitzflag=false;
	springerflag=false;
	luftflag=false;
	arrowflag=false;
	kopfflag=false;
}
}
