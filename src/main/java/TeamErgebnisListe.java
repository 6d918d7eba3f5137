import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.print.Printable;
import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JTable;

/**
 * Internal frame that shows one class's team results for one round and can also be printed.
 */
class TeamErgebnisListe extends JInternalFrame implements Printable {

	KlasseNeu3		klasse;

	int				aktdurch;
	int				anzdurch;						
	TurnierFenster	parent;
	int				aktklasse;
	int				ergmodus;
	
	Vector			tabzeile;

	Font			f1, f2, f3, f4, f5, f6, f7, f8, f9, f10, f11;

	Container		contentpane;
	Dimension		helpdim;
	String			titel;
	JTable[]		ergtab;
	JTable			owtab;
	int				spalte[];
	String			lf;
	String			ergart;
	Turnier			turnier;
	Vector			indexvector;
	boolean			individual;
	boolean			liga;
	int				posy, posx[] = new int[11], posx1[] = new int[11], posz[] = new int[11];

	File			klassenfile1, klassenfile2;
	Vector			klasseliste1, klasseliste2;
	boolean			ohnewertung;
	Vector			teamnamen;

	String[][]		platz, teamnr;
	int				siegpkt[][], imppkt[][][], strafpkt[][], bonuspkt[][];
	String[][]		impdif, teamname, namen[], namenIN[], epkt[];
	int				cp[][], cpspieler[][][];
	Object			kampfobj[][];
	int				maxteams, anzgruppe;
	DecimalFormat	punkteFormatter;
	float			randlinks, randoben;
	int				maxseiten;
	int				druckmodus;
	Vector			transstartv;
	int				starty;
	boolean			druckeeinzel = true;
	int				printfirst;
	JButton			nbut;
	int				maxkaempfe, minkaempfe;
	boolean			enderg;
	int				mingruppe;
	Rectangle		re;
	String			turt;

	AdressListe		adrlist;
	boolean			cpeinzel;
	boolean			live;

	int				drbreite, dr2breite, dr3breite;
	int				anzsp;

	Date			scorezeit;
	SimpleDateFormat zeitformat;
	boolean			dret;
	Merlin 			mer;
	boolean 		liveticker;
	int				showtool = 0;

	boolean			ausblendenok;

	boolean			umbruch;
	boolean			showklname;

	String			charset;

	DecimalFormat	impsformater;
	boolean			prbemerk;				
	Date 			druckzeit;
	TeamDurchgangNeu6	td;
	PaarDurchgangNeu	pd;
	boolean			kkomplett;
	Image 			kopfimage1, kopfimage2,kopfimage3;
	boolean			printkopf;
	boolean			carryoverb;
	boolean			strafpktb;
	boolean			bonuspktb;
	

	TeamErgebnisListe(TurnierFenster frame, int was, int kl, int dur) {
		super("Ergebnisausgabe", true, true, false, true);
		lf = System.getProperty("line.separator");
		tabzeile = new Vector();
		parent = frame;
		druckmodus = 7;
		live = false;
		ausblendenok = false;
		umbruch = false;
		showklname = false;
		titel = "";
		turt = "";
		
		mer = parent.mer;
		aktdurch = dur;
		aktklasse = kl;
		ergmodus = was;
		druckzeit = new Date();
		// The class list starts at turnier.minKlasse, so class numbers are shifted by that offset
		// to get a list index.
		klasse = parent.klasse.elementAt(aktklasse - parent.turnier.minKlasse);

		td = (TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(aktdurch);
		pd = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(aktdurch);

		setanz();
	}

	TeamErgebnisListe(TurnierFenster frame, int was, int kl, int dur, boolean li) {
		super("Ergebnisausgabe", true, true, false, true);
		lf = System.getProperty("line.separator");
		tabzeile = new Vector();
		parent = frame;
		druckmodus = 7;
		ausblendenok = false;
		umbruch = false;
		showklname = false;
		titel = "";
		turt = "";
		mer = parent.mer;
		aktdurch = dur;
		aktklasse = kl;
		ergmodus = was;
		live = li;
		druckzeit = new Date();
		klasse = parent.klasse.elementAt(aktklasse - parent.turnier.minKlasse);

		td = (TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(aktdurch);
		pd = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(aktdurch);

		setanz();
	}

	TeamErgebnisListe(TurnierFenster frame, int was, int kl) {
		super("Ergebnisausgabe", true, true, true, true);
		lf = System.getProperty("line.separator");	
		tabzeile = new Vector();
		parent = frame;
		druckmodus = 7;
		ausblendenok = false;
		umbruch = false;
		showklname = false;
		titel = "";
		turt = "";
		mer = parent.mer;
		aktdurch = parent.aktDurchgang;
		aktklasse = kl;
		ergmodus = was;
		druckzeit = new Date();
		klasse = parent.klasse.elementAt(aktklasse - parent.turnier.minKlasse);
		// Caps the window's current round at the class's round count, so the elementAt calls below
		// stay in range for classes with fewer rounds.
		if (aktdurch > klasse.durchgaenge)
			aktdurch = klasse.durchgaenge;

		td = (TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(aktdurch);
		pd = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(aktdurch);

		setanz();
	}

	/**
	 * Clears the per-player counts, then recounts from every scored match who played. It also
	 * resets cp unless klasse.cpstat is set. Slots 0 to 7 are reset, so each gespielt and cp array
	 * needs at least 8 entries.
	 */
	public void geteingesetztespieler() {
		// Spieler auf nicht gespielt setzen
		for (int j = 0; j < teamnamen.size(); j++) {
			Vector hv = (Vector) teamnamen.elementAt(j);
			for (int i = 0; i < hv.size(); i++) {
				Object ob = hv.elementAt(i);
				TeamListeNeu tl = (TeamListeNeu) hv.elementAt(i);
				for (int ii = 0; ii < 8; ii++) {
					tl.gespielt[ii] = 0;
					if (!klasse.cpstat)
						tl.cp[ii] = 0;
				}
			}
		}
		// When a class 0 exists, its counts are rebuilt first. The block at the end adds them to
		// the current class's teams, so this block must run before it.
		if (turnier.minKlasse == 0) {
			KlasseNeu2 klasseh = parent.klasse.elementAt(0);
			Vector teamnamenh = (Vector) klasseh.namen.elementAt(0);
			// Despite the name, this is a round index, capped at the class's round count.
			int aktklasseh = Math.min(klasseh.durchgaenge, aktdurch);
			for (int j = 0; j < teamnamenh.size(); j++) {
				Vector hv = (Vector) teamnamenh.elementAt(j);
				for (int i = 0; i < hv.size(); i++) {
					Object ob = hv.elementAt(i);
					TeamListeNeu tl = (TeamListeNeu) hv.elementAt(i);
					for (int ii = 0; ii < 8; ii++) {
						tl.gespielt[ii] = 0;
						if (!klasse.cpstat)
							tl.cp[ii] = 0;
					}
				}
			}
			for (int j = 1; j <= klasseh.durchgaenge; j++) {
				if (klasseh.teamdurchgang.size() > j) {
					TeamDurchgangNeu6 td = (TeamDurchgangNeu6) klasseh.teamdurchgang
							.elementAt(j);
					if (td.kaempfe != null)
						for (int i = 0; i < td.kaempfe.size(); i++) {
							KampfNeu4 k = (KampfNeu4) td.kaempfe.elementAt(i);
							// A match counts only with bits 0x1e all set and both 0x80 and 0x100
							// clear. Because 0x1e is required, the 0x9e test fails exactly when
							// 0x80 is set.
							if ((k.flag & 0x100) != 256
									&& (k.flag & 0x9e) != 158
									&& (k.flag & 0x1e) == 30) {

								// A team number maps to a group and a slot by block. For example,
								// with block 8, team 19 is group 2, slot 3.
								TeamListeNeu tl = (TeamListeNeu) ((Vector) teamnamenh.elementAt(k.home / klasseh.block))
										.elementAt(k.home% klasseh.block);
								Object[] obh = (Object[]) tl.imps.elementAt(aktklasseh);
								Object[] bl =  (Object[]) tl.platz.elementAt(aktklasseh);

								TeamListeNeu tl2 = (TeamListeNeu) ((Vector) teamnamenh.elementAt(k.gast / klasseh.block))
										.elementAt(k.gast% klasseh.block);
								Object[] bl2 = (Object[]) tl2.platz.elementAt(aktklasseh);
								Object[] obh2 = (Object[]) tl2.imps.elementAt(aktklasseh);
								// Players are counted only when entry 2 of both teams' platz data
								// for the round is 0.
								if (((Integer) bl[2]).intValue() + ((Integer) bl2[2]).intValue() == 0) {
									for (int jj = 0; jj < k.spielerh.length; jj++)
										if (k.spielerh[jj] >= 0)
											tl.gespielt[k.spielerh[jj]]++;
									tl.anzkaempfe++;
									for (int jj = 0; jj < k.spielerg.length; jj++)
										if (k.spielerg[jj] >= 0)
											tl2.gespielt[k.spielerg[jj]]++;
									tl2.anzkaempfe++;
								}
							}
						}
				}
			}
		}

		if (aktklasse > 0) {
			for (int j = 1; j <= aktdurch; j++) {
				// Matches from every class are scanned, because a team of this class can appear in
				// another class's rounds.
				for (int kl = 1; kl <= turnier.maxKlasse; kl++) {
					KlasseNeu2 klasseh = parent.klasse.elementAt(kl - parent.turnier.minKlasse);
					if (klasseh.teamdurchgang.size() > j) {
						TeamDurchgangNeu6 td = (TeamDurchgangNeu6) klasseh.teamdurchgang.elementAt(j);
						if (td.kaempfe != null)
							for (int i = 0; i < td.kaempfe.size(); i++) {
								KampfNeu4 k = (KampfNeu4) td.kaempfe.elementAt(i);
								if ((k.flag & 0x100) != 256
										&& (k.flag & 0x9e) != 158
										&& (k.flag & 0x1e) == 30) {
									TeamListeNeu tl = null;
									TeamListeNeu tl2 = null;
									Object[] obh = null;
									Object[] obhr = null;
									Object[] bl = null;
									Object[] obh2 = null;
									Object[] bl2 = null;
									Object[] obhr2 = null;
									
									// The match may come from another class, so its team numbers
									// are bounds-checked against this class's list. A team outside
									// the list stays null and is not counted.
									if (teamnamen.size() > (k.home / klasseh.block) && ((Vector) teamnamen.elementAt(k.home
											/ klasseh.block)).size() > (k.home % klasseh.block)) {
										tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(k.home
												/ klasseh.block))
												.elementAt(k.home% klasseh.block);
										obh = (Object[]) tl.imps.elementAt(aktdurch);
										obhr = (Object[]) tl.imps.elementAt(j);
										bl = (Object[]) tl.platz.elementAt(aktdurch);
									}
									
									if (teamnamen.size() > (k.gast / klasseh.block) && ((Vector) teamnamen.elementAt(k.gast
											/ klasseh.block)).size() > (k.gast % klasseh.block)) {
										tl2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(k.gast
												/ klasseh.block)).elementAt(k.gast
												% klasseh.block);
										obh2 = (Object[]) tl2.imps.elementAt(aktdurch);
										obhr2 = (Object[]) tl2.imps.elementAt(j);
										bl2 = (Object[]) tl2.platz.elementAt(aktdurch);
									}
									int helpi = 0;
									if (bl != null)
										helpi += ((Integer) bl[2]).intValue();
									if (bl2 != null)
										helpi += ((Integer) bl2[2]).intValue();
									if (helpi == 0) {
										// Entries shorter than 27 carry no class tag and always
										// count. Tagged entries count only if the current round is
										// tagged with this class and round j with the scanned
										// class.
										if ((obh != null) && (obh.length < 27
												|| (obh.length > 26 && (((Integer) obh[26]).intValue() == aktklasse 
												&& (((Integer) obhr[26]).intValue() == kl))))) {
											for (int jj = 0; jj < k.spielerh.length; jj++)
												if (k.spielerh[jj] >= 0)
													tl.gespielt[k.spielerh[jj]]++;
											tl.anzkaempfe++;
										}
										if ((obh2 != null) && (obh2.length < 27
												|| (obh2.length > 26 && (((Integer) obh2[26]).intValue() == aktklasse
														&& (((Integer) obhr2[26])
																.intValue() == kl))))) {
											for (int jj = 0; jj < k.spielerg.length; jj++)
												if (k.spielerg[jj] >= 0)
													tl2.gespielt[k.spielerg[jj]]++;
											tl2.anzkaempfe++;
										}
									}
								}
							}
					}
				}
			}
			if (turnier.minKlasse == 0) {
				// Einsätze des zugehörigen Teams aus Klasse 0 hinzuzählen
				KlasseNeu2 klasseh = parent.klasse.elementAt(0);
				Vector teamnamenh = (Vector) klasseh.namen.elementAt(0);
				for (int j = 0; j < teamnamen.size(); j++) {
					Vector hv = (Vector) teamnamen.elementAt(j);
					for (int i = 0; i < hv.size(); i++) {
						Object ob = hv.elementAt(i);
						TeamListeNeu tl = (TeamListeNeu) hv.elementAt(i);
						// nralt locates the team's counterpart in class 0, using class 0's block
						// size.
						TeamListeNeu tlh = (TeamListeNeu) ((Vector) teamnamenh.elementAt(tl.nralt / klasseh.block)).elementAt(tl.nralt % klasseh.block);
						for (int ii = 0; ii < 8; ii++) {
							tl.gespielt[ii] += tlh.gespielt[ii];
						}
					}
				}
			}
		}
	}

}
