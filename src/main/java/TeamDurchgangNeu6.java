/*
 * Extends TeamDurchgangNeu5 with a shownamenlive flag and a Vector named dummy, and converts an
 * object of any of six earlier classes into this class. Every constructor chains through the
 * parent no-argument constructors. It then overwrites fields with values copied by reference from
 * the source or with defaults, and only afterwards derives shownamenlive. On each conversion path
 * that flag mirrors scoreeinstat, while the no-argument constructor sets it false. dummy starts as
 * a new empty Vector everywhere.
 */
import java.util.Vector;

class TeamDurchgangNeu6 extends TeamDurchgangNeu5 {

	TeamDurchgangNeu6()
		{	super();
		shownamenlive=false;
		dummy=new Vector();
		}
	/**
	 * As in the parent's TeamDurchgang conversion, minboard is not read and starts at 0.
	 */
	TeamDurchgangNeu6(TeamDurchgang td)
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
			// This test must stay after the scoreeinstat assignment above. Moved earlier, it would
			// read the false left by TeamDurchgangNeu3's no-argument constructor instead of the
			// source's value. Example: a source with scoreeinstat true yields shownamenlive true.
			if(scoreeinstat) shownamenlive=true;
		   else shownamenlive=false;
			dummy=new Vector();
			}
	TeamDurchgangNeu6(TeamDurchgangNeu td)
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
			if(scoreeinstat) shownamenlive=true;
		   else shownamenlive=false;
			dummy=new Vector();
			}
	/**
	 * From a TeamDurchgangNeu2, handnr, anzsegmente, the ishalbzeit flags and anzbdjekampf are
	 * copied, but haende, rundeninfo and every field added later start empty.
	 */
	TeamDurchgangNeu6(TeamDurchgangNeu2 td)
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
			if(scoreeinstat) shownamenlive=true;
		   else shownamenlive=false;
			dummy=new Vector();
			}
	TeamDurchgangNeu6(TeamDurchgangNeu3 td)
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
			if(scoreeinstat) shownamenlive=true;
		   else shownamenlive=false;
			dummy=new Vector();
			}
	/**
	 * sand is copied here, while handdatei, doubledummy, grundnrverteilung and statistik are still
	 * reset.
	 */
	TeamDurchgangNeu6(TeamDurchgangNeu4 td)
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
			if(scoreeinstat) shownamenlive=true;
		   else shownamenlive=false;
			dummy=new Vector();
			}
	/**
	 * Fullest conversion: every field that the other paths assign is copied from the source, and
	 * only shownamenlive and dummy are set here.
	 */
	TeamDurchgangNeu6(TeamDurchgangNeu5 td)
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
			handdatei=td.handdatei;
			doubledummy=td.doubledummy;
			grundnrverteilung=td.grundnrverteilung;
			// statistik is shared with the source, so entries added through either object appear
			// in both.
			statistik=td.statistik;
			if(scoreeinstat) shownamenlive=true;
		   else shownamenlive=false;
			// dummy is never taken from the source, not even on this path.
			dummy=new Vector();
			}

	boolean shownamenlive;
	Vector dummy;
	};
