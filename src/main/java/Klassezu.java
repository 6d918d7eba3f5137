/*
 * Serializable holder of a name, an index, unten set to 13, and thirteen zeroed ints.
 */
import java.io.Serializable;

public class Klassezu implements Serializable
{
    String name="";
    int index=0;
    int[] klasse;
    int unten=13;
    Klassezu()
    {
        klasse=new int[13];
        for (int i=0;i<13;i++)
        {
            klasse[i]=0;
        }
    }
}
