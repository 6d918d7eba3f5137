/*
 * Adds a segment count, two half-time flags, boards per match and a handnr Vector to
 * TeamDurchgangNeu. The three constructors build a fresh round or convert an older TeamDurchgang
 * or TeamDurchgangNeu. Converted fields are taken over with their Vectors shared by reference, and
 * the new fields always start with an empty handnr, both flags false and anzbdjekampf 0.
 */
import java.util.Vector;

class TeamDurchgangNeu2 extends TeamDurchgangNeu {
   int anzsegmente;
   boolean ishalbzeit1;
   boolean ishalbzeit2;
   int anzbdjekampf;
   Vector handnr;

   TeamDurchgangNeu2() {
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
      handnr=new Vector();
      // anzsegmente starts at 1, not 0, so loops up to anzsegmente see one segment.
      anzsegmente=1;
      ishalbzeit1=false;
      ishalbzeit2=false;
      anzbdjekampf=0;
      }

   TeamDurchgangNeu2(TeamDurchgang td) {
      anzboards=td.anzboards;
      modus=td.modus;
      boardnr=td.boardnr;
      laufkarten=td.laufkarten;
      movements=td.movements;
      tische=td.tische;
      kaempfe=td.kaempfe;
      // A plain TeamDurchgang has no minboard, so it starts at 0 here, while the TeamDurchgangNeu
      // constructor below keeps td.minboard.
      minboard=0;
      anztische=td.anztische;
      movestat=td.movestat;
      scoreeinstat=td.scoreeinstat;
      listestat=td.listestat;
      handnr=new Vector();
      anzsegmente=1;
      ishalbzeit1=false;
      ishalbzeit2=false;
      anzbdjekampf=0;
      }

   TeamDurchgangNeu2(TeamDurchgangNeu td) {
      anzboards=td.anzboards;
      modus=td.modus;
      boardnr=td.boardnr;
      laufkarten=td.laufkarten;
      movements=td.movements;
      tische=td.tische;
      kaempfe=td.kaempfe;
      minboard=td.minboard;
      anztische=td.anztische;
      movestat=td.movestat;
      scoreeinstat=td.scoreeinstat;
      listestat=td.listestat;
      handnr=new Vector();
      anzsegmente=1;
      ishalbzeit1=false;
      ishalbzeit2=false;
      anzbdjekampf=0;
      }
   }
