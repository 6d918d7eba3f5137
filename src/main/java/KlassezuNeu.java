/*
 * Serializable holder of name, index, unten and an initially empty Vector zugehoerig.
 */
import java.io.Serializable;
import java.util.Vector;

public class KlassezuNeu implements Serializable
{
    String name="";
    int index=0;
    Vector zugehoerig;
    int unten=0;
    KlassezuNeu()
    {
        zugehoerig=new Vector();
    }
}
