/*
 * Adds a sperre flag to SerieNeu; the constructor replaces the inherited daten with a vector
 * holding one Serie1b.
 */
import java.util.Vector;

public class SerieNeu2 extends SerieNeu {
    Boolean sperre = false;
    SerieNeu2(){
        name = "";
        index = 0;
        daten = new Vector();
        daten.add(new Serie1b());
    }
    private void convert(SerieNeu ser){
        SerieNeu2 sern = this;
        sern.name = ser.name;
        sern.index = ser.index;
        // daten is assigned by reference, so this object and ser then share one Vector.
        sern.daten = ser.daten;
        sern.sperre = false;
    }

}
