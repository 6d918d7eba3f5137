/*
 * Adds minboard to TeamDurchgang. The no-argument constructor starts counts at 0, flags false and
 * Vectors empty. The copy constructor takes over an older TeamDurchgang's fields, sharing its
 * Vectors by reference, and sets minboard to 0.
 */
import java.util.Vector;

class TeamDurchgangNeu extends TeamDurchgang {
   int minboard;

   TeamDurchgangNeu() {
      anzboards=0;
      modus=0;
      boardnr=0;
      laufkarten=new Vector();
      movements=new Vector();
      tische=new Vector();
      kaempfe=new Vector();
      minboard=0;
      anztische=0;
      movestat=false;
      scoreeinstat=false;
      listestat=false;
      }

   TeamDurchgangNeu(TeamDurchgang td) {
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
      }
   }
