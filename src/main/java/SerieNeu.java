/*
 * Serializable named series whose daten vector starts with one zeroed Serie1.
 */
import java.io.Serializable;
import java.util.Vector;

public class SerieNeu implements Serializable {
    String name = "";
    int index = 0;
    Vector daten = new Vector();
    SerieNeu(){
        daten.add(new Serie1());
    }

}
