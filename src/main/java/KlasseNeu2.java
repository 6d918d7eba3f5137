/*
 * Adds scoreart to KlasseNeu. Its constructors take a bare index, a Klasse or a KlasseNeu; the
 * last two copy all inherited fields from the source.
 */
import java.util.Vector;

public class KlasseNeu2 extends KlasseNeu{
  int scoreart;

  /**
   * A newly created class starts with scoreart 2.
   */
  public KlasseNeu2(int index){
    super(index);
    scoreart=2;
  }

  /**
   * Converts an older Klasse. The vectors are shallow clones, the KlasseNeu flags are reset to
   * false, and scoreart is set to 0 rather than the 2 a new class gets.
   */
  public KlasseNeu2(Klasse s){
    super(s.index);
    bezeichnung=s.bezeichnung;
    durchgaenge=s.durchgaenge;
    sortierung=s.sortierung;
    serie=s.serie;
    gesamt=s.gesamt;
    serienr=s.serienr;
    last=s.last;
    mindest=s.mindest;
    streich=s.streich;
    bonus=s.bonus;
    addition=s.addition;
    index=s.index;
    block=s.block;
    anztische=s.anztische;
    anztischecp=s.anztischecp;
    cpfactor=s.cpfactor;
    top=s.top;
    namenstat=s.namenstat;
    cpstat=s.cpstat;
    namen=(Vector)s.namen.clone();
    linie=(Vector)s.linie.clone();
    einteilung=(Vector)s.einteilung.clone();
    paardurchgang=(Vector)s.paardurchgang.clone();
    teamdurchgang=(Vector)s.teamdurchgang.clone();
    aufsteiger=(Vector)s.aufsteiger.clone();
    absteiger=(Vector)s.absteiger.clone();
    handnr=s.handnr;
    handanz=s.handanz;
    serieueberstat=false;
    cpausstat=false;
    cpueberstat=false;
    dummystat=false;
    dummyvector=new Vector();
    scoreart=0;
  }

  /**
   * Converts a KlasseNeu. It works as the Klasse version, except that the four flags are taken
   * over from s. dummyvector is the same object as s.dummyvector, not a copy, so changes made
   * through either object show in both. scoreart becomes 0.
   */
  public KlasseNeu2(KlasseNeu s){
    super(s.index);
    bezeichnung=s.bezeichnung;
    durchgaenge=s.durchgaenge;
    sortierung=s.sortierung;
    serie=s.serie;
    gesamt=s.gesamt;
    serienr=s.serienr;
    last=s.last;
    mindest=s.mindest;
    streich=s.streich;
    bonus=s.bonus;
    addition=s.addition;
    index=s.index;
    block=s.block;
    anztische=s.anztische;
    anztischecp=s.anztischecp;
    cpfactor=s.cpfactor;
    top=s.top;
    namenstat=s.namenstat;
    cpstat=s.cpstat;
    namen=(Vector)s.namen.clone();
    linie=(Vector)s.linie.clone();
    einteilung=(Vector)s.einteilung.clone();
    paardurchgang=(Vector)s.paardurchgang.clone();
    teamdurchgang=(Vector)s.teamdurchgang.clone();
    aufsteiger=(Vector)s.aufsteiger.clone();
    absteiger=(Vector)s.absteiger.clone();
    handnr=s.handnr;
    handanz=s.handanz;
    serieueberstat=s.serieueberstat;
    cpausstat=s.cpausstat;
    cpueberstat=s.cpueberstat;
    dummystat=s.dummystat;
    dummyvector=s.dummyvector;
    scoreart=0;
  }
}
