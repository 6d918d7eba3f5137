import java.util.Date;
import java.util.Random;
import java.util.Vector;

import javax.swing.JInternalFrame;

class ScoreIMPsAroundGesamt  extends JInternalFrame{
     KlasseNeu2 klasse;
    PaarDurchgangNeu5 durchgang;
    int aktDurchgang;
    int aktklasse;
    int wie;
    int bisbd;
    int vonbd;
    //wenn art ==true wird nach Paaren ausgewertet
    boolean art=true;
    TurnierFenster parent;
    // immer derselbe Zufall für ein Turnier
    Random zufall;
    Vector paarnamen;
    int turmod=0;
    int[] imptab;
    int scoremodus;
    int[][][] gegarray;
 Vector <Integer> pindex;
  Vector <String> gindex;
  int anzbdrd;
  int imps10prozent;
  Date turda;
  Date stichtag1;
int maxanz;
int anzhalb;
int anzbdhalb;
 public ScoreIMPsAroundGesamt(TurnierFenster frame,int klassenr,int durch,int lastbd,int art1,int art2)
{
    parent=frame;
    aktklasse=klassenr;
    if(parent.turnier.art.equals("Individual"))art=false;
    // Classes are numbered from minKlasse, but the vector starts at 0.
    klasse=parent.klasse.elementAt(aktklasse-parent.turnier.minKlasse);
    // Only these exact class names match, so a subclass matches neither and paarnamen stays null.
    if(frame.getClass().getName().equals("PaarTurnierFenster"))
{
paarnamen=klasse.namen;
}
if(frame.getClass().getName().equals("TeamTurnierFenster"))
{
paarnamen=(Vector)klasse.namen.elementAt(1);
turmod=1;
}
    aktDurchgang=durch;
        
    durchgang=(PaarDurchgangNeu5)klasse.paardurchgang.elementAt(aktDurchgang);
     // A zero turniernr2 means no seed has been set yet, so one is taken from the clock and kept
     // in the tournament; later scorings reuse it and get the same random draws.
     if(parent.turnier.turniernr2==0)parent.turnier.turniernr2=(int)System.currentTimeMillis();
    // The int cast of the clock can come out 0, which would look unset and be replaced on the next
    // run, so it becomes 1.
    if( parent.turnier.turniernr2==0)parent.turnier.turniernr2+=1;
    // Adding the class number gives each class its own random sequence from the shared tournament
    // seed.
    zufall= new Random(parent.turnier.turniernr2+aktklasse);
    wie=art1;
    scoremodus=art2;
    bisbd=lastbd;
    vonbd=0;
     imptab=new Tabellen(parent.mer.merlinVor.teamspmod).gettab();
}
  public ScoreIMPsAroundGesamt(TurnierFenster frame,int firstbd,int lastbd, int art1,int art2)
{
    parent=frame;
    aktklasse=parent.aktKlasse;
   if(parent.turnier.art.equals("Individual"))art=false;
   klasse=parent.klasse.elementAt(aktklasse-parent.turnier.minKlasse);
    aktDurchgang=parent.aktDurchgang;
        
    durchgang=(PaarDurchgangNeu5)klasse.paardurchgang.elementAt(aktDurchgang);
  if(frame.getClass().getName().equals("TeamTurnierFenster"))
{
paarnamen=(Vector)klasse.namen.elementAt(1);
turmod=1;
    anzhalb=((TeamMovegrunddaten)((TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(aktDurchgang)).movements.elementAt(0)).plusrunden;
    anzbdhalb=((TeamMovegrunddaten)((TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(aktDurchgang)).movements.elementAt(0)).boards;
}
else
{
paarnamen=klasse.namen;
turmod=0;
anzhalb=1;
    anzbdhalb=durchgang.boards.size();
}
   
    
     if(parent.turnier.turniernr2==0)parent.turnier.turniernr2=(int)System.currentTimeMillis();
    if( parent.turnier.turniernr2==0)parent.turnier.turniernr2+=1;
    zufall= new Random(parent.turnier.turniernr2+aktklasse);
    wie=art1;
    scoremodus=art2;
    bisbd=lastbd;
    vonbd=firstbd;
    imptab=new Tabellen(parent.mer.merlinVor.teamspmod).gettab();
}

   
}
