/*
 * Serializable counter record like Serie1a but with summemp widened to long; konvert copies each
 * counter from a Serie1a and sets sperre to false, so the source's sperre value is not carried
 * over.
 */
import java.io.Serializable;

public class Serie1b implements Serializable{
    int mp, von;
    long summemp;
    int  summevon, platz, vonplatz, summegespielt, position, next, gespielt;
    boolean sperre;

    Serie1b(){
        mp = 0;
        von  = 0;
        summemp = 0;
        summevon = 0;
        platz  = 0;
        vonplatz = 0;
        summegespielt = 0;
        position =0;
        next =0;
        gespielt = 0;
        summemp = 0;
        sperre = false;
    }
    public static Serie1b konvert(Serie1a s1){
        Serie1b s1a = new Serie1b();
        s1a.mp = s1.mp;
        s1a.von = s1.von;
        // Assigning the int summemp to the long field widens it without loss.
        s1a.summemp = s1.summemp;
        s1a.summevon = s1.summevon;
        s1a.platz = s1.platz;
        s1a.vonplatz = s1.vonplatz;
        s1a.summegespielt = s1.summegespielt;
        s1a.position = s1.position;
        s1a.next = s1.next;
        s1a.gespielt = s1.gespielt;
        s1a.sperre = false;
        return s1a;
    }
}
