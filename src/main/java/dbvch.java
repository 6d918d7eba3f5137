/**
 * Holds three ints taken from an array; two records count as equal when index and dbvneu match,
 * and dbvalt plays no part in equals or hashCode.
 */
public class dbvch {
int index;
int dbvalt;
int dbvneu;
    /**
     * The array needs at least three elements; element 0 goes to dbvneu, not to index.
     */
    dbvch(int[] d) {
        this.index = d[1];
        this.dbvalt = d[2];
        this.dbvneu = d[0];
    }
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if(!"dbvch".equals(obj.getClass().getName())) {
           return false;
        }
        dbvch mstat = (dbvch)obj;
        if((this.index==mstat.index) &&
           ((this.dbvneu==mstat.dbvneu))) return true;
        return false;

    }

    @Override
    public int hashCode() {
        int hash = 7;
        hash = 29 * hash + this.index;
        hash = 29 * hash + this.dbvneu;
        return hash;
    }
}
