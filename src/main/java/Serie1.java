/*
 * Serializable single-entry form of the Serie counters: the same ten values as plain ints, each
 * set to zero on construction.
 */
import java.io.Serializable;

public class Serie1 implements Serializable {
    int mp,von,summemp,summevon,platz,vonplatz,summegespielt,position,next,gespielt;
    Serie1(){
        mp   = 0;
        von  = 0;
        summemp = 0;
        summevon = 0;
        platz  = 0;
        vonplatz = 0;
        summegespielt = 0;
        position =0;
        next =0;
        gespielt = 0;
    }

}
