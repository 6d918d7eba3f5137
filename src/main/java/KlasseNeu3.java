/*
 * Extends KlasseNeu2 with two int fields, bonusspjekampf and kampfgewichtung, and builds an
 * instance either from an index or by copying an existing Klasse, KlasseNeu or KlasseNeu2. Each
 * copying constructor first runs the superclass index constructor, then overwrites the inherited
 * fields from the source one by one. Every constructor leaves the two new fields at 0 and 100,
 * whatever the source held.
 */
import java.util.Vector;

public class KlasseNeu3 extends KlasseNeu2
{
	int bonusspjekampf;
	int kampfgewichtung;
	
	/**
	 * Leaves all inherited state to the superclass index constructor and sets only the two fields
	 * added here.
	 */
	public KlasseNeu3(int in)
	{
		super(in);
		bonusspjekampf=0;
		kampfgewichtung=100;
	}
	public KlasseNeu3(Klasse kl)
	{
		super(kl.index);
        bezeichnung=kl.bezeichnung;
        durchgaenge=kl.durchgaenge;
        sortierung=kl.sortierung;
        serie=kl.serie;
        gesamt=kl.gesamt;
        serienr=kl.serienr;
        last=kl.last;
        mindest=kl.mindest;
        streich=kl.streich;
        bonus=kl.bonus;
        addition=kl.addition;
        index=kl.index;
        block=kl.block;
        anztische=kl.anztische;
        anztischecp=kl.anztischecp;
        cpfactor=kl.cpfactor;
        top=kl.top;
        namenstat=kl.namenstat;
        cpstat=kl.cpstat;
        // Vector.clone is shallow, so the copy has its own list and adding or removing entries
        // leaves the source alone, but the elements themselves, such as inner Vectors of namen,
        // stay shared.
        namen=(Vector)kl.namen.clone();
        linie=(Vector)kl.linie.clone();
        einteilung=(Vector)kl.einteilung.clone();
        paardurchgang=(Vector)kl.paardurchgang.clone();
        teamdurchgang=(Vector)kl.teamdurchgang.clone();
        aufsteiger=(Vector)kl.aufsteiger.clone();
        absteiger=(Vector)kl.absteiger.clone();
        handnr=kl.handnr;
        handanz=kl.handanz;
        // These are not taken from the Klasse source but set to fixed defaults, with a fresh empty
        // dummyvector.
        scoreart=0;
        serieueberstat=false;
        cpausstat=false;
        cpueberstat=false;
        dummystat=false;
        dummyvector=new Vector();
        bonusspjekampf=0;
        kampfgewichtung=100;
	}
	public KlasseNeu3(KlasseNeu kl)
	{
		super(kl.index);
		bezeichnung=kl.bezeichnung;
		durchgaenge=kl.durchgaenge;
		sortierung=kl.sortierung;
		serie=kl.serie;
		gesamt=kl.gesamt;
		serienr=kl.serienr;
		last=kl.last;
		mindest=kl.mindest;
		streich=kl.streich;
		bonus=kl.bonus;
		addition=kl.addition;
		index=kl.index;
		block=kl.block;
		anztische=kl.anztische;
		anztischecp=kl.anztischecp;
		cpfactor=kl.cpfactor;
		top=kl.top;
		namenstat=kl.namenstat;
		cpstat=kl.cpstat;
		namen=(Vector)kl.namen.clone();
		linie=(Vector)kl.linie.clone();
		einteilung=(Vector)kl.einteilung.clone();
		paardurchgang=(Vector)kl.paardurchgang.clone();
		teamdurchgang=(Vector)kl.teamdurchgang.clone();
		aufsteiger=(Vector)kl.aufsteiger.clone();
		absteiger=(Vector)kl.absteiger.clone();
		handnr=kl.handnr;
		handanz=kl.handanz;
		serieueberstat=kl.serieueberstat;
		cpausstat=kl.cpausstat;
		cpueberstat=kl.cpueberstat;
		dummystat=kl.dummystat;
		// Unlike the cloned Vectors above, dummyvector is the same object as in the source, so
		// changes through either show in both; scoreart is reset rather than copied.
		dummyvector=kl.dummyvector;
		scoreart=0;
        bonusspjekampf=0;
        kampfgewichtung=100;
	}
	public KlasseNeu3(KlasseNeu2 kl)
	{
		super(kl.index);
		bezeichnung=kl.bezeichnung;
		durchgaenge=kl.durchgaenge;
		sortierung=kl.sortierung;
		serie=kl.serie;
		gesamt=kl.gesamt;
		serienr=kl.serienr;
		last=kl.last;
		mindest=kl.mindest;
		streich=kl.streich;
		bonus=kl.bonus;
		addition=kl.addition;
		index=kl.index;
		block=kl.block;
		anztische=kl.anztische;
		anztischecp=kl.anztischecp;
		cpfactor=kl.cpfactor;
		top=kl.top;
		namenstat=kl.namenstat;
		cpstat=kl.cpstat;
		namen=(Vector)kl.namen.clone();
		linie=(Vector)kl.linie.clone();
		einteilung=(Vector)kl.einteilung.clone();
		paardurchgang=(Vector)kl.paardurchgang.clone();
		teamdurchgang=(Vector)kl.teamdurchgang.clone();
		aufsteiger=(Vector)kl.aufsteiger.clone();
		absteiger=(Vector)kl.absteiger.clone();
		handnr=kl.handnr;
		handanz=kl.handanz;
		serieueberstat=kl.serieueberstat;
		cpausstat=kl.cpausstat;
		cpueberstat=kl.cpueberstat;
		dummystat=kl.dummystat;
		dummyvector=kl.dummyvector;
		// Only this constructor keeps the source's scoreart.
		scoreart=kl.scoreart;
		bonusspjekampf=0;
        kampfgewichtung=100;
	}
	
}
