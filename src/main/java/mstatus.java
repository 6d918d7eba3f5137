/**
 * Holds three ints copied from an array in the order 0, 1, 2, with equals and hashCode based only
 * on index.
 */
public class mstatus {
int index;
int dbv;
int statusneu;
    mstatus(int[] d) {
        this.index = d[0];
        this.dbv = d[1];
        this.statusneu = d[2];
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if(this==null) {
            return false;
        }
        if(!getClass().getName().equals(obj.getClass().getName())) {
           return false;
        }
        mstatus mstat = (mstatus)obj;
        // Records that differ only in dbv or statusneu still compare equal.
        if(this.index==mstat.index) return true;
        return false;

    }

    @Override
    public int hashCode() {
        int hash = 3;
        hash = 53 * hash + this.index;
        return hash;
    }

}
