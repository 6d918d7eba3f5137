/**
 * Adds a sperre flag, false by default, to Serie1; konvert copies all ten counters from a Serie1
 * into a new Serie1a and leaves sperre false.
 */
public class Serie1a extends Serie1{
    boolean sperre;

    Serie1a(){
        sperre = false;
    }

    public static Serie1a konvert(Serie1 s1){
        Serie1a s1a = new Serie1a();
        s1a.mp = s1.mp;
        s1a.von = s1.von;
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
