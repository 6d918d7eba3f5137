/**
 * Record of one person's details whose identity is index alone: equals and hashCode ignore all
 * other fields, and equals requires the same runtime class name.
 */
public class cpsammler {
    int index;
    String dbv;
    String anrede;
    String name;
    String vorname;
    String titel;
    @Override
    public int hashCode() {
        int hash = 5;
        hash = 71 * hash + this.index;
        return hash;
    }
    @Override
    public boolean equals(Object kc3) {
        if (kc3 ==null) return false;
        if (this==null) return false;
        if (getClass().getName().equals(kc3.getClass().getName())) {
            cpsammler kc2 = (cpsammler)kc3;
            if (this.index==kc2.index) return true;
            else              return false;
        }
        else return false;
    }    
}
