/*
 * Extends TeamDurchgangNeu4 with handdatei, doubledummy, grundnrverteilung and statistik, and
 * converts an object of any of five earlier classes into this class. Each constructor starts from
 * the parent no-argument chain, copies what it reads from its source and resets the rest.
 * handdatei, doubledummy, grundnrverteilung and statistik are reset on every path, because none of
 * these constructors reads them from the source. Copied Vectors are shared with the source, so
 * changing a list through either object shows in both.
 */
import java.util.Vector;

class TeamDurchgangNeu5 extends TeamDurchgangNeu4 {

	TeamDurchgangNeu5()
		{	super();
		handdatei="";
		doubledummy=0;
		grundnrverteilung=0;
		statistik=new Vector();
		}
	/**
	 * These fields are not read from a TeamDurchgang: minboard 0, handnr empty, anzsegmente 1,
	 * both ishalbzeit flags false, anzbdjekampf 0.
	 */
	TeamDurchgangNeu5(TeamDurchgang td)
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
			handdatei="";
			doubledummy=0;
			grundnrverteilung=0;
			statistik=new Vector();
			}
	/**
	 * Differs from the TeamDurchgang path only in copying minboard.
	 */
	TeamDurchgangNeu5(TeamDurchgangNeu td)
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
			haende= new Vector();
			rundeninfo="";
			sand=new Vector();
			handdatei="";
			doubledummy=0;
			grundnrverteilung=0;
			statistik=new Vector();
			}
	TeamDurchgangNeu5(TeamDurchgangNeu2 td)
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
			handdatei="";
			doubledummy=0;
			grundnrverteilung=0;
			statistik=new Vector();
			}
	TeamDurchgangNeu5(TeamDurchgangNeu3 td)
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
			haende=td.haende;
			rundeninfo=td.rundeninfo;
			sand=new Vector();
			handdatei="";
			doubledummy=0;
			grundnrverteilung=0;
			statistik=new Vector();
			}
	/**
	 * Only path that keeps sand from the source; it is picked when the argument's static type is
	 * TeamDurchgangNeu4 or a subclass of it.
	 */
	TeamDurchgangNeu5(TeamDurchgangNeu4 td)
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
			haende=td.haende;
			rundeninfo=td.rundeninfo;
			sand=td.sand;
			handdatei="";
			doubledummy=0;
			grundnrverteilung=0;
			statistik=new Vector();
			}

	/**
	 * handdatei starts as an empty string, doubledummy and grundnrverteilung at 0, and statistik
	 * as an empty Vector on every constructor path.
	 */
	String handdatei;
	int doubledummy;
	int grundnrverteilung;
	Vector statistik;
	};
