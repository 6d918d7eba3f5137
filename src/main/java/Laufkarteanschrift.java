/*
 * Serializable record of a table number, colour, direction, boards text, partner and two
 * opponents, plus an empty austausch Vector.
 */
import java.io.Serializable;
import java.util.Vector;

class Laufkarteanschrift implements Serializable
{
    int tischnr=0;
    String tischfarbe="";
    String richtung="";
    String boards="";
    Vector austausch;
    int partner=0;
    int gegner1=0;
    int gegner2=0;
    Laufkarteanschrift()
    {
     austausch=new Vector();  
    }
}
