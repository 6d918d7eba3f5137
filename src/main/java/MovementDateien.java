import java.io.Serializable;
import java.util.Vector;

class MovementDateien implements Serializable {
    Vector paar; //1. index Gruppe ; 2. index Durchgang ; 3. index Nr. 
    Vector individual;
    Vector team;
    /**
     * All three lists start empty.
     */
    MovementDateien(){
        paar=new Vector();
        individual=new Vector();
        team=new Vector();
    }
}
