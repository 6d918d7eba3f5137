import java.sql.Connection;
import java.util.Random;
import java.util.Vector;
import javax.swing.JInternalFrame;

class ScoreVP extends JInternalFrame {

	KlasseNeu3 klasse;

	TeamDurchgangNeu6 durchgang;

	PaarDurchgangNeu5 pdurchgang;

	int aktDurchgang, aktklasse, turmod = 0, maxk;

	boolean scoreneu;

	int sptab[];

	Siegpunkttabelle sp;

	TeamTurnierFenster turnierfenster;

	Random zufall;

	Vector teamnamen;

	int smod;

	Vector sandteam;

	int sandkpkt;

	KampfNeu8 an;

	boolean killausserwertung;

	Vector sand;

	Connection conprivat;

	boolean spsaktiv = false;

	public ScoreVP(TeamTurnierFenster frame) {
		super("Berechne Siegpunkte");
		turnierfenster = frame;
		sandkpkt = turnierfenster.sandkpkt;
		sand = new Vector();

		aktklasse = turnierfenster.aktKlasse;
		// The class list is indexed from minKlasse, so aktKlasse must not be below it.
		klasse = (KlasseNeu3) turnierfenster.klasse
				.elementAt(aktklasse - turnierfenster.turnier.minKlasse);
		aktDurchgang = turnierfenster.aktDurchgang;
		durchgang = (TeamDurchgangNeu6) klasse.teamdurchgang
				.elementAt(aktDurchgang);

		pdurchgang = (PaarDurchgangNeu5) klasse.paardurchgang
				.elementAt(aktDurchgang);

		smod = 0;
		if ("2-Linien".equals(klasse.sortierung) || "Liga".equals(turnierfenster.turnier.art))
			smod = 1;
		killausserwertung = true;
		// Starts at round 1, so round 0 is never checked. Any later round with bit 0 of modus set
		// clears killausserwertung, but a Liga tournament sets it back to true below.
		for (int i = 1; i < klasse.durchgaenge; i++) {

			if ((TeamDurchgangNeu3) klasse.teamdurchgang.elementAt(i) != null
					&& (((TeamDurchgangNeu3) klasse.teamdurchgang.elementAt(i)).modus & 1) == 1)
				killausserwertung = false;
		}
		if (turnierfenster.turnier.art.equals("Liga"))
			killausserwertung = true;
		System.out.println("AW?" + killausserwertung);
		// The cast keeps only the low 32 bits of the clock, so the id may be negative. If it comes
		// out as 0, the check below bumps it to 1. An id that is already nonzero is never
		// regenerated.
		if (turnierfenster.turnier.turniernr2 == 0)
			turnierfenster.turnier.turniernr2 = (int) System.currentTimeMillis(); // generiert

		// neue
		// Turnierkennung

		if (turnierfenster.turnier.turniernr2 == 0)
			turnierfenster.turnier.turniernr2 = turnierfenster.turnier.turniernr2 + 1;
		// Seeding with the tournament id plus the class number yields the same random sequence
		// every time for the same tournament and class.
		zufall = new Random(turnierfenster.turnier.turniernr2 + aktklasse);
		teamnamen = (Vector) klasse.namen.elementAt(0);
		sptab = new int[15];
		// Only fights of this round whose sandkasten is above zero are collected in sand.
		for (int i = 0; i < durchgang.kaempfe.size(); i++)
			if (((KampfNeu8) durchgang.kaempfe.elementAt(i)).sandkasten > 0)
				sand.add((KampfNeu8) durchgang.kaempfe.elementAt(i));

		this.conprivat = turnierfenster.conprivat;
	}

	/**
	 * Same setup as the first constructor, but for round dg instead of the window's current round.
	 */
	public ScoreVP(TeamTurnierFenster frame, int dg) {
		super("Berechne Siegpunkte");

		turnierfenster = frame;
		sandkpkt = turnierfenster.sandkpkt;

		aktklasse = turnierfenster.aktKlasse;
		klasse = (KlasseNeu3) turnierfenster.klasse
				.elementAt(aktklasse - turnierfenster.turnier.minKlasse);
		aktDurchgang = dg;
		durchgang = (TeamDurchgangNeu6) klasse.teamdurchgang
				.elementAt(aktDurchgang);

		pdurchgang = (PaarDurchgangNeu5) klasse.paardurchgang
				.elementAt(aktDurchgang);

		smod = 0;
		if ("2-Linien".equals(klasse.sortierung) || "Liga".equals(turnierfenster.turnier.art))
			smod = 1;
		killausserwertung = true;
		for (int i = 1; i < klasse.durchgaenge; i++) {

			if ((TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(i) != null
					&& (((TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(i)).modus & 1) == 1)
				killausserwertung = false;
		}
		if (turnierfenster.turnier.art.equals("Liga"))
			killausserwertung = true;
		System.out.println("AW?" + killausserwertung);
		killausserwertung = true;
		if (turnierfenster.turnier.turniernr2 == 0)
			turnierfenster.turnier.turniernr2 = (int) System.currentTimeMillis(); // generiert

		// neue
		// Turnierkennung

		if (turnierfenster.turnier.turniernr2 == 0)
			turnierfenster.turnier.turniernr2 = turnierfenster.turnier.turniernr2 + 1;
		zufall = new Random(turnierfenster.turnier.turniernr2 + aktklasse);
		teamnamen = (Vector) klasse.namen.elementAt(0);
		sptab = new int[15];
		sand = new Vector();
		for (int i = 0; i < durchgang.kaempfe.size(); i++)
			if (((KampfNeu8) durchgang.kaempfe.elementAt(i)).sandkasten > 0)
				sand.add((KampfNeu8) durchgang.kaempfe.elementAt(i));

		this.conprivat = turnierfenster.conprivat;
	}

	/**
	 * Takes both the class and the round explicitly instead of reading them from the window.
	 */
	public ScoreVP(TeamTurnierFenster frame, int aktkl, int dg) {
		super("Berechne Siegpunkte");
		turnierfenster = frame;
		sandkpkt = turnierfenster.sandkpkt;

		aktklasse = aktkl;
		klasse = (KlasseNeu3) turnierfenster.klasse
				.elementAt(aktklasse - turnierfenster.turnier.minKlasse);
		aktDurchgang = dg;
		durchgang = (TeamDurchgangNeu6) klasse.teamdurchgang
				.elementAt(aktDurchgang);
		pdurchgang = (PaarDurchgangNeu5) klasse.paardurchgang
				.elementAt(aktDurchgang);

		smod = 0;
		// Here sortierung must not be null, since equals is called on it directly.
		if (klasse.sortierung.equals("2-Linien")
				|| turnierfenster.turnier.art.equals("Liga"))
			smod = 1;
		killausserwertung = true;
		for (int i = 1; i < klasse.durchgaenge; i++) {

			if ((TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(i) != null
					&& (((TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(i)).modus & 1) == 1)
				killausserwertung = false;
		}
		if (turnierfenster.turnier.art.equals("Liga"))
			killausserwertung = true;
		killausserwertung = true;
		if (turnierfenster.turnier.turniernr2 == 0)
			turnierfenster.turnier.turniernr2 = (int) System.currentTimeMillis(); // generiert

		// neue
		// Turnierkennung

		if (turnierfenster.turnier.turniernr2 == 0)
			turnierfenster.turnier.turniernr2 = turnierfenster.turnier.turniernr2 + 1;
		zufall = new Random(turnierfenster.turnier.turniernr2 + aktklasse);
		teamnamen = (Vector) klasse.namen.elementAt(0);
		sptab = new int[15];
		sand = new Vector();
		for (int i = 0; i < durchgang.kaempfe.size(); i++)
			if (((KampfNeu8) durchgang.kaempfe.elementAt(i)).sandkasten > 0)
				sand.add((KampfNeu8) durchgang.kaempfe.elementAt(i));

		this.conprivat = turnierfenster.conprivat;
	}

}
