/*
 * Extends TeamDurchgangNeu3 with one more Vector, sand, and converts objects of four earlier
 * classes into this class. Each constructor first runs the parent no-argument constructor. It then
 * copies the source's fields by reference and gives the remaining fields their defaults. sand
 * always starts as a new empty Vector, even when the source is a TeamDurchgangNeu3.
 */
import java.util.Vector;

class TeamDurchgangNeu4 extends TeamDurchgangNeu3 {

	TeamDurchgangNeu4()
		{	super();
		sand=new Vector();
		}
	TeamDurchgangNeu4(TeamDurchgang td)
		{	super();
			anzboards=td.anzboards;
			modus=td.modus;
			boardnr=td.boardnr;
			laufkarten=td.laufkarten;
			movements=td.movements;
			tische=td.tische;
			kaempfe=td.kaempfe;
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
			sand=new Vector();
		}
	TeamDurchgangNeu4(TeamDurchgangNeu td)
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
			sand=new Vector();
		}
	/**
	 * The overload is chosen by the argument's static type. A TeamDurchgangNeu3 held in a
	 * TeamDurchgangNeu2 variable therefore lands here, and its haende and rundeninfo are replaced
	 * by an empty Vector and an empty string.
	 */
	TeamDurchgangNeu4(TeamDurchgangNeu2 td)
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
			sand=new Vector();
		}
	TeamDurchgangNeu4(TeamDurchgangNeu3 td)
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
			// haende and rundeninfo are taken from the source only on this path.
			haende=td.haende;
			rundeninfo=td.rundeninfo;
			sand=new Vector();
		}

	Vector sand;
	};
