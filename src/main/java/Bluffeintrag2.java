/**
 * convert copies each inherited field from bl, sharing its hand and reizung arrays, and sets the
 * four added strings to one space.
 */
public class Bluffeintrag2 extends Bluffeintrag{
    String nord,ost,sued,west;
    public void convert(Bluffeintrag bl){
	bnr=bl.bnr;
	partnernr=bl.partnernr;
	partner=bl.partner;
	turnier=bl.turnier;
	datum=bl.datum;
	kategorie=bl.kategorie;
	gefahr=bl.gefahr;
	tl=bl.tl;
	teiler=bl.teiler;
	hand=bl.hand;
	reizung=bl.reizung;
	bemerkung=bl.bemerkung;
	nord=" ";ost=" ";sued=" ";west=" ";
    }
}
