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
        hash = 59 * hash + this.nord;
        hash = 59 * hash + this.ost;
        return hash;
    }

    /**
     * nord and ost count as equal in either order, while boardnummer, sued and west must match
     * exactly.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (getClass() != obj.getClass())   return false;
        final changeprotokoll other = (changeprotokoll) obj;
        if (this.boardnummer != other.boardnummer) return false;
        if (this.nord != other.nord         && this.nord != other.ost)      return false;
        if (this.ost != other.ost           && this.ost != other.nord)      return false;
        if (this.sued != other.sued)        return false;
        if (this.west != other.west)        return false;
        return true;
    }

    @Override
    public int compareTo(changeprotokoll pro) {
        // Equal entries are ordered by datum, which must then be non-null; others are ordered by
        // board number, then nord, and never compare as 0.
        if (equals(pro)) return datum.compareTo(pro.datum);
        else             if (this.boardnummer!=pro.boardnummer) return (this.boardnummer<pro.boardnummer)?-1:1;
                         else                                   return (this.nord<pro.nord)?-1:1;
                    
    }
}
