import java.util.Date;
import java.util.Random;
import java.util.Vector;

import javax.swing.JInternalFrame;

// Fenster zur IMP-Auswertung einer Klasse und eines Durchgangs (Paar oder Team)
class ScoreIMPsAround extends JInternalFrame
{
	KlasseNeu2 klasse;
	PaarDurchgangNeu5 durchgang;
	int aktDurchgang;
	int aktklasse;
	int wie; // 0=Round 1=Bezahlte IMP 2=Rotation
	int bisbd;
	int vonbd;
	boolean art=true; // true=Paarturnier false=Individual
	
	TurnierFenster parent;
	Random zufall;
	Vector paarnamen;
	int turmod=0; //;0=Paar 1=Team
	
	int imptab[];
	int scoremodus; // 0=Imps 1=Brutto
	
	int gegarray[][]; //Anzahl gegeneinander für beide Paare
	double gegarraysp[][]; //Durchschnittzahl imps gegeneinander für beide Paare(sp=static Pair)
	
	Vector<Integer> pindex;
	Vector<String> gindex;
	int anzbdrd,imps10prozent;
	Date turda,stichtag1;
	int maxanz,anzhalb,anzbdhalb; 
	
	
	/**
	 * Konstruktor für Scoring 'ONE ROUND' für einen Durchgang 
	 * @param frame Turnierfenster
	 * @param klassenr Klassennummer
	 * @param durch Durchgangsnummer
	 * @param lastbd letztes Board
	 * @param art1 0=Round 1=Bezahlte IMP 2=Rotation
	 * @param art2 0=Imps 1=Brutto
	 */
	public ScoreIMPsAround(TurnierFenster frame, int klassenr,int durch,int lastbd,int art1,int art2)
	{
		parent = frame;
		aktklasse=klassenr;
		if (parent.turnier.art.equals("Individual"))
		{
			art=false;
		}

		// The class vector starts at minKlasse, so the class number is shifted by it.
		klasse = parent.klasse.elementAt(aktklasse-parent.turnier.minKlasse);
		// The window type is chosen by class name; if it is neither name, paarnamen stays null.
		if (frame.getClass().getName().equals("PaarTurnierFenster"))
		{
			paarnamen = klasse.namen;
		}
		if (frame.getClass().getName().equals("TeamTurnierFenster"))
		{
			// In team windows the names are element 1 of klasse.namen.
			paarnamen = (Vector)klasse.namen.elementAt(1);
			turmod=1;
		}
		aktDurchgang=durch;
		durchgang = (PaarDurchgangNeu5)klasse.paardurchgang.elementAt(aktDurchgang);
		
		// The int cast can give 0, so 0 becomes 1 and 0 keeps meaning "not yet set"; the stored
		// number then seeds every later scoring of this tournament the same way.
		if (parent.turnier.turniernr2==0) parent.turnier.turniernr2=(int)System.currentTimeMillis();
		if (parent.turnier.turniernr2==0) parent.turnier.turniernr2+=1;
		// Adding the class number gives each class its own fixed random sequence.
		zufall=new Random( parent.turnier.turniernr2+aktklasse);
		
		wie=art1;
		scoremodus=art2;
		
		bisbd=lastbd; vonbd=0;
		imptab = new Tabellen(parent.mer.merlinVor.teamspmod).gettab();
		
	}
	/**
	 * Konstruktor für Scoring 'N ROUNDS'
	 * @param frame Turnierfenster
	 * @param firstbd erstes Board
	 * @param lastbd letztes Board
	 * @param art1 0=Round 1=BezahlteIMP 2=Rotation 
	 * @param art2 0=Imps 1=Brutto
	 */
	public ScoreIMPsAround(TurnierFenster frame, int firstbd, int lastbd,int art1,int art2)
	{
		parent = frame;
		aktklasse=parent.aktKlasse;
		
		if (parent.turnier.art.equals("Individual"))
		{
			art=false;
		}
			
		
		klasse = parent.klasse.elementAt(aktklasse-parent.turnier.minKlasse);
		aktDurchgang=parent.aktDurchgang;
		durchgang = (PaarDurchgangNeu5)klasse.paardurchgang.elementAt(aktDurchgang);
		
		if (frame.getClass().getName().equals("TeamTurnierFenster"))
		{
			paarnamen = (Vector)klasse.namen.elementAt(1);
			turmod=1;
			// Team scoring takes the half count and boards per half from the first movement.
			anzhalb=((TeamMovegrunddaten)
					((TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(aktDurchgang)).movements.elementAt(0)).plusrunden;
			anzbdhalb=((TeamMovegrunddaten)
					((TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(aktDurchgang)).movements.elementAt(0)).boards;
			
		}
		else
		{
			paarnamen = klasse.namen;
			turmod=0;
			// Pairs count as a single half holding all boards of the session.
			anzhalb=1;
			anzbdhalb=durchgang.boards.size();
		}
		
		
		if (parent.turnier.turniernr2==0) parent.turnier.turniernr2=(int)System.currentTimeMillis();
		if (parent.turnier.turniernr2==0) parent.turnier.turniernr2+=1;
		zufall=new Random( parent.turnier.turniernr2+aktklasse);
		
		wie=art1;
		scoremodus=art2;
		
		bisbd=lastbd; vonbd=firstbd;	
		imptab = new Tabellen(parent.mer.merlinVor.teamspmod).gettab();
		
	}
	
}
