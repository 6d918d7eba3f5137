/**
 * Adds an advancement flag and a member number to the record, both defaulting to false and empty.
 * The copying constructor moves every inherited field across, sharing strings and calendars while
 * copying tel, fax and email element by element into fresh arrays.
 */
class Adressenneu extends Adressen {
	boolean aufstieg;
	String mitgliedsnummer;

  Adressenneu (int ii) {
  	super (ii);
  	aufstieg=false; mitgliedsnummer="";
  }
  
  Adressenneu(Adressen n) {
		super (n.index);
  	index=n.index; aufstieg=false; mitgliedsnummer="";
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
