/*
 * Serializable series record with a name, an index and ten parallel int counter arrays, all sized
 * by the constructor argument and zeroed.
 */
import java.io.Serializable;

public class Serie implements Serializable {
    String name = "";
    int index = 0;
    int mp[],von[],summemp[],summevon[],platz[],vonplatz[],summegespielt[],position[],next[],gespielt[];
    /**
     * Each array gets i+1 slots, so indices 0 to i are valid; e.g. Serie(8) gives nine slots.
     */
    Serie(int i){
        mp   = new int[i+1];
        von  = new int[i+1];
        summemp = new int[i+1];
        summevon = new int[i+1];
        platz  = new int[i+1];
        vonplatz = new int[i+1];
        summegespielt = new int[i+1];
        position =new int[i+1];
        next =new int[i+1];
        gespielt = new int[i+1];
        for(int j=0; j<i+1; j++){
            mp[j] = 0;
            von[j] = 0;
            summemp[j] = 0;
            summevon[j] = 0;
            platz[j] = 0;
            vonplatz[j] = 0;
            summegespielt[j] = 0;
            position[j] = 0;
            next[j] = 0;
            gespielt[j] = 0;
        }
    }

}
