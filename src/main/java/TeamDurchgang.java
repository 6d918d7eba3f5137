/*
 * Adds to Durchgang a board count, mode, board number and the Vectors laufkarten, movements,
 * tische and kaempfe; the class is Serializable.
 */
import java.io.Serializable;
import java.util.Vector;

class TeamDurchgang extends Durchgang implements Serializable {
   int anzboards;
   int modus;
   int boardnr=0;
   Vector laufkarten=new Vector();
   Vector movements=new Vector();
   Vector tische=new Vector();
   Vector kaempfe=new Vector();
   }
