/*
 * Extends the individual movement data with a Vector for manual definition, a board sequence
 * Vector and barometer settings, which start empty, 0 or false. The second constructor builds such
 * an object from an existing IndividualMovegrunddaten.
 */
import java.util.Vector;

/**
 * Klasse für Daten zum individuellen Movement für Barometer
 */
class IndividualMovegrunddatenNeu extends IndividualMovegrunddaten {
/**Vector für manuelle Definition*/
Vector dummy;
/**
 * Vector mit Daten für die Board-Anzahl z.B. (2,2,1,2),(3,6)
 */
Vector boardfolge;
int barometermodus;
boolean barometerflag;
IndividualMovegrunddatenNeu() {
	dummy=new Vector();
	boardfolge=new Vector();
	barometermodus=0;
	barometerflag=false;
}
/**
 * The implicit super() call first allocates fresh arrays, which are then replaced by md's
 * references, so the arrays, springer and arrowswitch are shared with md. art, variante and
 * anzpaare keep the values set by super().
 */
IndividualMovegrunddatenNeu(IndividualMovegrunddaten md) {
	// Übernahme der Daten
	tischfarbe=md.tischfarbe;
	sitz=md.sitz;
	plus=md.plus;
	nr=md.nr;
	appendixnr = md.appendixnr;
	ersetze=md.ersetze;
	durch=md.durch;
	ersetzeflag=md.ersetzeflag;
	scramblerunde=md.scramblerunde;
	doublizierrunden=md.doublizierrunden;
	arrowswitch = md.arrowswitch;
	springer=md.springer;
   tische=md.tische;
   plustische=md.plustische;
   runden=md.runden;
   plusrunden=md.plusrunden;
   boards=md.boards;
   maxboards=md.maxboards;
   start=md.start;
   ende=md.ende;
	hammel=md.hammel;
	anzspringer=md.anzspringer;
	anzsitz=md.anzsitz;
	luftmodus=md.luftmodus;
	sitzflag=md.sitzflag;
	springerflag=md.springerflag;
	luftflag=md.luftflag;
	arrowflag=md.arrowflag;
	kopfflag=md.kopfflag;

	dummy=new Vector();
	boardfolge=new Vector();
	barometermodus=0;
	barometerflag=false;
}
}
