/*
 * Extends a class with four extra flags and dummyvector, which start off and empty. It can also be
 * built from an existing Klasse.
 */
import java.util.Vector;

public class KlasseNeu extends Klasse{
  boolean serieueberstat,cpausstat,cpueberstat,dummystat;
  Vector dummyvector;

  public KlasseNeu(int index){
    super(index);
    serieueberstat=false;
    cpausstat=false;
    cpueberstat=false;
    dummystat=false;
    dummyvector=new Vector();
  }

  /**
   * Copies every field of s. The vectors are shallow Vector clones, so the new object has its own
   * lists but shares their elements with s. The added flags start false.
   */
  public KlasseNeu(Klasse s){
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
  }
}
