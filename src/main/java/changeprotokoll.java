/*
 * Serializable change log entry for one board: board number, four int positions, a date, a
 * kontrakt string, two ints erg1 and erg2, and remarks. Two entries are equal when board, sued and
 * west match and nord and ost match as an unordered pair. HashCode and compareTo use the same
 * min/max form of nord and ost, so swapped entries hash alike and reach the date comparison.
 */
import java.io.Serializable;
import java.util.Date;

public class changeprotokoll implements Serializable,Comparable<changeprotokoll> {
    int boardnummer;
    int nord,ost,sued,west;
    Date datum;
    String kontrakt;
    int erg1,erg2;
    String bemerkungen;
    changeprotokoll() {
    }

    @Override
    public int hashCode() {
        int hash = 5;
        hash = 59 * hash + this.boardnummer;
        // Min and max give the same hash for nord 3, ost 5 and nord 5, ost 3, which equals treats
        // as equal; sued and west are left out, so equal entries still hash alike.
        hash = 59 * hash + Math.min(this.nord, this.ost);
        hash = 59 * hash + Math.max(this.nord, this.ost);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        // Exact class match, so subclass instances are never equal.
        if (getClass() != obj.getClass())   return false;
        final changeprotokoll other = (changeprotokoll) obj;
        if (this.boardnummer != other.boardnummer) return false;
        // For example, nord 3, ost 5 matches nord 5, ost 3, but not nord 3, ost 4.
        if (!((this.nord == other.nord && this.ost == other.ost)
           || (this.nord == other.ost  && this.ost == other.nord)))        return false;
        if (this.sued != other.sued)        return false;
        if (this.west != other.west)        return false;
        return true;
    }

    /**
     * Since 0 is returned only for equal entries with equal dates, a sorted set keeps several
     * equal entries that differ in datum.
     */
    @Override
    public int compareTo(changeprotokoll pro) {
        // Equal entries are ordered by datum, which must then be non-null; others are ordered by
        // board number, then the smaller and the larger of nord and ost, then sued and west, and
        // never compare as 0.
        if (equals(pro)) return datum.compareTo(pro.datum);
        else             if (this.boardnummer!=pro.boardnummer) return (this.boardnummer<pro.boardnummer)?-1:1;
                         else if (Math.min(this.nord,this.ost)!=Math.min(pro.nord,pro.ost)) return (Math.min(this.nord,this.ost)<Math.min(pro.nord,pro.ost))?-1:1;
                         else if (Math.max(this.nord,this.ost)!=Math.max(pro.nord,pro.ost)) return (Math.max(this.nord,this.ost)<Math.max(pro.nord,pro.ost))?-1:1;
                         else if (this.sued!=pro.sued)          return (this.sued<pro.sued)?-1:1;
                         else                                   return (this.west<pro.west)?-1:1;
                    
    }
}
