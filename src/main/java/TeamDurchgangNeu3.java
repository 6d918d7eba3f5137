/*
 * Extends TeamDurchgangNeu2 with haende and rundeninfo, and turns an existing TeamDurchgang,
 * TeamDurchgangNeu or TeamDurchgangNeu2 into this class. Each constructor copies the fields it
 * reads from its source and sets every other field to a fixed default: an empty Vector, 0, false,
 * an empty string, or 1 for anzsegmente. Vectors are copied by reference, so the new object and
 * its source share the same lists.
 */
import java.util.Vector;

class TeamDurchgangNeu3 extends TeamDurchgangNeu2 {

	TeamDurchgangNeu3()
		{	super();
			anzboards=0;
			modus=0;
			boardnr=0;
			laufkarten=new Vector();
			movements=new Vector();
			tische=new Vector();
			kaempfe=new Vector();
			minboard=0;
			anztische=0;
			movestat=false;
			scoreeinstat=false;
			listestat=false;
			handnr= new Vector();
			anzsegmente=1;
			ishalbzeit1=false;
			ishalbzeit2=false;
			anzbdjekampf=0;
			haende= new Vector();
			rundeninfo="";
		}
	TeamDurchgangNeu3(TeamDurchgang td)
		{	super();
			anzboards=td.anzboards;
			modus=td.modus;
			boardnr=td.boardnr;
			laufkarten=td.laufkarten;
			movements=td.movements;
			tische=td.tische;
			kaempfe=td.kaempfe;
			// minboard is not read from a TeamDurchgang and starts at 0.
			minboard=0;
			anztische=td.anztische;
			movestat=td.movestat;
			scoreeinstat=td.scoreeinstat;
			listestat=td.listestat;
			handnr= new Vector();
			anzsegmente=1;
			ishalbzeit1=false;
			ishalbzeit2=false;
			anzbdjekampf=0;
			haende= new Vector();
			rundeninfo="";
		}
	TeamDurchgangNeu3(TeamDurchgangNeu td)
		{	super();
			anzboards=td.anzboards;
			modus=td.modus;
			boardnr=td.boardnr;
			laufkarten=td.laufkarten;
			movements=td.movements;
			tische=td.tische;
			kaempfe=td.kaempfe;
			minboard=td.minboard;
			anztische=td.anztische;
			movestat=td.movestat;
			scoreeinstat=td.scoreeinstat;
			listestat=td.listestat;
			handnr= new Vector();
			anzsegmente=1;
			ishalbzeit1=false;
			ishalbzeit2=false;
			anzbdjekampf=0;
			haende=new Vector();
			rundeninfo="";
		}
	TeamDurchgangNeu3(TeamDurchgangNeu2 td)
		{	super();
			anzboards=td.anzboards;
			modus=td.modus;
			boardnr=td.boardnr;
			laufkarten=td.laufkarten;
			movements=td.movements;
			tische=td.tische;
			kaempfe=td.kaempfe;
			minboard=td.minboard;
			anztische=td.anztische;
			movestat=td.movestat;
			scoreeinstat=td.scoreeinstat;
			listestat=td.listestat;
			handnr=td.handnr;
			anzsegmente=td.anzsegmente;
			ishalbzeit1=td.ishalbzeit1;
			ishalbzeit2=td.ishalbzeit2;
			anzbdjekampf=td.anzbdjekampf;
			haende=new Vector();
			rundeninfo="";
		}

	Vector haende;

	String rundeninfo;
	};
