/*
 * Serializable record of one entry: class number and name, table row, colour and number, round,
 * board, nord and ost numbers with names, kontrakt, ausspiel, and warning level and colour.
 * Equality and hashing use only six int fields, so two entries that match in class, table row,
 * table number, board, nord and ost count as equal even when their text, round or warning differ.
 */
import java.awt.Color;
import java.io.Serializable;

public class KontraktCheck implements Serializable
{
    int klasse;
    String klassename;
    int tischreihe;
    String tischfarbe;
    Color tischcolor;
    int tischnummer;
    int runde;
    int boardnummer;
    int anschriftnummer;
    int nord;
    int ost;
    String kontrakt;
    String ausspiel;
    int ausspielisok;
    boolean scoreok;
    int warnstufe;
    Color warnfarbe;
    String namenord;
    String nameost;
    KontraktCheck()
    {
    }
    /**
     * Matches only when the runtime class name is exactly KontraktCheck, so an instance of a
     * subclass never compares equal to one of this class.
     */
    public boolean equals(Object obj)
    {
        if(obj==null)return false;
        if(this==null)return false;
        if ("KontraktCheck".equals(obj.getClass().getName()))
        {
          KontraktCheck other = (KontraktCheck) obj;
          if ((this.klasse== other.klasse) &&
              (this.tischreihe==other.tischreihe) &&
              (this.tischnummer==other.tischnummer) &&
              (this.boardnummer==other.boardnummer) &&
              (this.nord==other.nord)&&
              (this.ost==other.ost)
              )
          {
              return true;
          }
          else
          {
              // The objects are not equal (different attribute values)
              return false;
          }
        }
        else
        {
            // The objects are not equal (different class)
            return false;
        }
    }
    /**
     * Combines the same six fields that equals compares, so equal objects hash equally; each step
     * multiplies the running value by 37 and adds the next field, and int overflow simply wraps.
     */
    @Override
    public int hashCode() 
    {
        int hash = 5;
        hash = 37 * hash + this.klasse;
        hash = 37 * hash + this.tischreihe;
        hash = 37 * hash + this.tischnummer;
        hash = 37 * hash + this.boardnummer;
        hash = 37 * hash + this.nord;
        hash = 37 * hash + this.ost;
        return hash;
    }

}
