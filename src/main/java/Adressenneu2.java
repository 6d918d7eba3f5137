/*
 * Extends the record with two flags, two free-text fields and a Vector of extras. A record can be
 * built fresh or upgraded from either older record type. Each upgrade constructor first runs the
 * default chain through the index, then overwrites the inherited fields from the source. Strings
 * and calendar objects are shared with the source, not copied.
 */
import java.util.Vector;

class Adressenneu2 extends Adressenneu {
	boolean flag1,flag2;
	String sonstiges1, sonstiges2;
	Vector extra;
	
  Adressenneu2 (int ii) {
  	super (ii);
  	flag1=false; flag2=false; sonstiges1=""; sonstiges2=""; 
  	// extra always starts with exactly two entries: Boolean false at position 0 and an empty
  	// string at position 1.
  	extra=new Vector(); extra.add(new Boolean(false)); extra.add("");
  }
  
  Adressenneu2(Adressenneu n) {
		super (n.index);
  	flag1=false; flag2=false; sonstiges1=""; sonstiges2=""; 
  	extra=new Vector(); extra.add(new Boolean(false)); extra.add("");
  	index=n.index; aufstieg=n.aufstieg; mitgliedsnummer=n.mitgliedsnummer;
  	anrede=n.anrede; name=n.name; vorname=n.vorname; titel=n.titel;
    plz=n.plz; ort=n.ort; strasse=n.strasse;
    tel[0]=n.tel[0]; tel[1]=n.tel[1]; fax[0]=n.fax[0]; fax[1]=n.fax[1];
    email[0]=n.email[0]; email[1]=n.email[1];
  	geb=n.geb; club=n.club; eintritt=n.eintritt;
  	status=n.status; gruppe=n.gruppe; cpsammler=n.cpsammler;
  	mp=n.mp; cp=n.cp; restcp=n.restcp; externcp=n.externcp; lastcp=n.lastcp;
  	function=n.function;
  }
  
 /**
  * A plain Adressen has no advancement flag or member number, so those two keep their defaults
  * here.
  */
 Adressenneu2(Adressen n) {
  	super (n.index);
  	index=n.index; aufstieg=false; mitgliedsnummer="";
  	flag1=false; flag2=false; sonstiges1=""; sonstiges2=""; 
  	extra=new Vector(); extra.add(new Boolean(false)); extra.add("");
  	anrede=n.anrede; name=n.name; vorname=n.vorname; titel=n.titel;
    plz=n.plz; ort=n.ort; strasse=n.strasse;
    tel[0]=n.tel[0]; tel[1]=n.tel[1]; fax[0]=n.fax[0]; fax[1]=n.fax[1];
    email[0]=n.email[0]; email[1]=n.email[1];
  	geb=n.geb; club=n.club; eintritt=n.eintritt;
  	status=n.status; gruppe=n.gruppe; cpsammler=n.cpsammler;
  	mp=n.mp; cp=n.cp; restcp=n.restcp; externcp=n.externcp; lastcp=n.lastcp;
  	function=n.function;
  }

}
