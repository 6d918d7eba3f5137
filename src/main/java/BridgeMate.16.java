import java.util.Vector;
import javax.swing.JButton;

public class BridgeMate {

   Turnier turnier;
   int durch;
   TurnierFenster turnierfenster;
   int timermodus;
   JButton startbutton;
   Vector zulesendeklassen;
   int[] anzangekl;
   boolean vugraphmodus=false;
   int livetickermodus=4;
   boolean savepriv;

   public void createka(int klassenr, int rd) {
      boolean neustart=false;
      // The start button is clicked again on every exit, so an active timer ends up in its state
      // before the call.
      if (timermodus==1) {startbutton.doClick(); neustart=true;}
      // The flag is cleared at the end only if this call set it, so a ticker already running stays
      // marked active.
      int i;boolean liveruns=turnierfenster.livetickeraktiv==false;
      if (liveruns) turnierfenster.livetickeraktiv=true;
      // If bit 2 of livetickermodus is set, nothing is recalculated. The default of 4 leaves it
      // clear.
      if ((livetickermodus&2)==0 && (vugraphmodus||savepriv)) {
      int hindex=-1;
         // If several entries match, the last one is used.
         for (i=0;i<zulesendeklassen.size();i++) if (klassenr==(Integer)((Vector)zulesendeklassen.elementAt(i)).elementAt(0)) hindex=i;
         if (hindex==-1) {
            // Liveticker-Flag und Timer wie beim normalen Ende zuruecksetzen
            if (liveruns) turnierfenster.livetickeraktiv=false;
            if (neustart) startbutton.doClick();
            return;
         }
      KlasseNeu3 aklh=(KlasseNeu3)turnierfenster.klasse.elementAt(klassenr-turnier.minKlasse);
      int anzbdgesamt[]=new int[4];
      int[] aktsegment=new int[turnier.maxKlasse+1];
      // Any scoreart other than 1 or 2 recalculates nothing.
      if (aklh.scoreart==2) {
         if (anzangekl[hindex]>0) 
            ((TeamTurnierFenster)turnierfenster).rechnekampfneu(durch,klassenr,anzbdgesamt,2,aktsegment);
         else
            ((TeamTurnierFenster)turnierfenster).rechnekampfneu(durch,klassenr,anzbdgesamt,0,aktsegment);
      }
      else if (aklh.scoreart==1) {
         if (anzangekl[hindex]>0) 
            ((TeamTurnierFenster)turnierfenster).rechnekampf(durch,klassenr,anzbdgesamt,2,aktsegment);
         else
            ((TeamTurnierFenster)turnierfenster).rechnekampf(durch,klassenr,anzbdgesamt,0,aktsegment);
      }
      // With only savepriv set, results are recalculated but no files are written.
      if (vugraphmodus) {
         KampfErgebnisAus kampferg=new KampfErgebnisAus((TeamTurnierFenster)turnierfenster,klassenr,durch,true);
         kampferg.bu.saveasbutton.doClick();
         if (((TeamDurchgangNeu6)aklh.teamdurchgang.elementAt(durch)).listestat) {
            TeamErgebnisListe ergliste=new TeamErgebnisListe((TeamTurnierFenster)turnierfenster,1,klassenr,durch,true);
            ergliste.writetabellecsv(2);
            ergliste.dispose();
         }
      }
      }
      if (liveruns) turnierfenster.livetickeraktiv=false;
      if (neustart) {
         startbutton.doClick();
      }
   }

}
