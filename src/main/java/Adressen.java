/*
 * Holds one member's address and account data as serializable package-visible fields. The
 * constructor gives every string and array a non-null default, so callers can read any field of a
 * fresh record without null checks.
 */
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

class Adressen implements Serializable {
	int index;
	String name,vorname,anrede,titel,plz,ort,strasse;
	String [] tel,fax,email;
	GregorianCalendar geb;
	String club;
	int eintritt;
	int status,function;
	
	int gruppe;
	boolean cpsammler;
	int mp;
	int cp;
	int restcp;
	int externcp;
	GregorianCalendar  lastcp;
	
	Adressen(int ix) {
		SimpleDateFormat df2=new SimpleDateFormat("dd.MM.yy");
		index=ix;
		anrede="Frau";
		name="";
		vorname="";
		titel="";
		plz="";
		ort="";strasse="";
		tel=new String[2]; tel[0]=""; tel[1]="";
		fax=new String[2]; fax[0]=""; fax[1]="";
		email=new String[2];  email[0]=""; email[1]="";
		geb=new GregorianCalendar();
		club="";
		// Eintritt als Jahr + Monat*10000
		eintritt=geb.get(Calendar.YEAR)+(geb.get(Calendar.MONTH)+1)*10000;
		try {
		  // If parsing fails, only the message goes to stderr, and geb keeps the current time.
		  geb.setTime(df2.parse("01.01.0001"));
		}
		catch (Exception ee) { System.err.println(""+ee.getMessage()); }
		status=1;
		gruppe=0;
		cpsammler=false;
		mp=0;
		cp=0; 
		restcp=0;
		externcp=0;
		lastcp=new GregorianCalendar();
	}

}
