/*
 * Serializable data holder with no methods; hand holds 16 strings and reizung a 4 by 8 grid, while
 * the other fields start as null or zero.
 */
import java.io.Serializable;

public class Bluffeintrag implements Serializable{
    int bnr;
    int partnernr;
    String partner;
    String turnier;
    String datum;
    String kategorie;
    String gefahr;
    String tl;
    String teiler;
    String hand[]=new String[16];
    String reizung[][]=new String[4][8];
    String bemerkung;


}
