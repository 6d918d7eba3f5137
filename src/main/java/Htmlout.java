import java.awt.Color;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

public class Htmlout {
	KlasseNeu3 klasse;
	int klnr;
	int durchgang;
	TurnierFenster parent;
	PaarDurchgangNeu5 paardurchgang;
	TeamDurchgangNeu6 teamdurchgang;
	Merlin mer;
	boolean art;
	boolean team;
	boolean pokal;
	boolean liga=false;
	boolean ddaus;
	String lf;
	int[] imptab;
	String[] kartensymbol={"A","K","D","B","10","9","8","7","6","5","4","3","2"};
	// suit symbols as HTML entities: spades, hearts, diamonds, clubs
	String[] farbe2={"&#9824","&#9829","&#9830","&#9827"};
	DecimalFormat f;
	DecimalFormat dezf=new DecimalFormat("#0.#");
	NameListeNeu2 pl;
	TeamListeNeu2 tl,tl2;
	KampfNeu9 k;
	String str;
	int showtool=2;
	boolean showverteilung;
	boolean bdeinzel=false;
	boolean tooltipsgewicht=false;
	boolean split2zeilen=false;
	SimpleDateFormat zeitformat=new SimpleDateFormat("d.MM.yy  HH:mm 'Uhr'",new Locale("de","DE"));
	String scorezeit="";
	DecimalFormat dform;
	String javascript;
	String textformat;
	boolean printkontrakt;
	boolean printopt;
	boolean showhistory=true;
	boolean showsandkasten=true;
	int toolversion = 0;
	boolean showscreen=false;
	boolean kampfkomplettgesamt=true;
	boolean bdnotkomplett=true;
	String charset;
	Color col3,col4;
	Htmlout(TurnierFenster pa, KlasseNeu3 kl, int dg){
		dezf.setDecimalSeparatorAlwaysShown(false);
		parent=pa;

		pokal=parent.turnier.art.equals("Pokal");
		liga=parent.turnier.art.equals("Liga");
		mer=pa.mer;
		klasse=kl;
		durchgang=dg;
		charset="utf-8";
		this.lf=System.getProperty("line.separator");
		art=pa.turnier.art.equals("Individual");
		// Compares the runtime class name, so a subclass of TeamTurnierFenster or a class in a
		// package leaves team false.
		team=(pa.getClass().getName().equals("TeamTurnierFenster"));
		f=new DecimalFormat("#0.0");
		// getDecimalFormatSymbols returns a copy, so the changed symbols take effect only through
		// the setters that follow.
		DecimalFormatSymbols fs=f.getDecimalFormatSymbols();
		fs.setGroupingSeparator(' ');
		fs.setDecimalSeparator(',');
		f.setDecimalFormatSymbols(fs);
		col3=new Color(255,255,204);
		col4=new Color(233,255,255);
		imptab=new Tabellen(mer.merlinVor.teamspmod).gettab();
		// elementAt throws if durchgang is outside either vector; the stored entry may be null.
		paardurchgang=(PaarDurchgangNeu5)klasse.paardurchgang.elementAt(durchgang);
		showverteilung=false;
		teamdurchgang=(TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(durchgang);
		dform=new DecimalFormat("#0.0");
		// Score type 2 gets two decimals, e.g. 12.5 prints as "12,50" instead of "12,5".
		if (klasse.scoreart==2) dform=new DecimalFormat("#0.00");
		// Reuses the comma symbols from f, so both formats print a comma separator.
		dform.setDecimalFormatSymbols(fs);
		if (paardurchgang!=null && paardurchgang.boards.size()>0){
			SimpleDateFormat zeitformat2= new SimpleDateFormat("d.MM.yy  HH:mm 'Uhr'",new Locale("de","DE"));
			Vector vv=(Vector)((Vector)paardurchgang.boards.elementAt(0)).elementAt(0);
			// A time is shown only when the first board entry holds more than one element; its
			// last element must be a Date.
			if (vv.size()>1) {
				scorezeit=zeitformat2.format((Date)vv.lastElement());
			}
		}else  scorezeit="";
	}

}
