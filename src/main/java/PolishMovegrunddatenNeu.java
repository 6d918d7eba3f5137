/*
 * Adds a boardmove flag list to the basic movement values and turns an older PolishMovegrunddaten
 * object into this form.
 */
import java.util.Vector;

class PolishMovegrunddatenNeu extends PolishMovegrunddaten
{
	Vector<Boolean> boardmove;

	PolishMovegrunddatenNeu()
	{
		super();
		boardmove=new Vector<Boolean>();
	}

	/**
	 * Copies each field and adds one false flag per tischfarben entry, so the two lists have equal
	 * length. sitzpaare and tischfarben are assigned by reference, so the result shares them with
	 * md.
	 */
	public PolishMovegrunddatenNeu convert(PolishMovegrunddaten md)
	{
		PolishMovegrunddatenNeu mdn = new PolishMovegrunddatenNeu();
		mdn.anzpaare=md.anzpaare;
		mdn.anzminisessionsgesamt=md.anzminisessionsgesamt;
		mdn.anzminisessionsdg=md.anzminisessionsdg;
		mdn.startmini=md.startmini;
		mdn.sitzpaare=md.sitzpaare;
		mdn.tischfarben=md.tischfarben;
		mdn.anzboards=md.anzboards;
		mdn.runden=md.runden;
		mdn.tische=md.tische;
		mdn.tischreihen=md.tischreihen;
		mdn.tischreihenmove=md.tischreihenmove;
		mdn.gruppen=md.gruppen;
		mdn.scramblerunde=md.scramblerunde;
		mdn.sprache=md.sprache;
		mdn.anztischelast=md.anztischelast;
		mdn.moduslastreihe=md.moduslastreihe;
		for (int i=0;i<mdn.tischfarben.size();i++)
			mdn.boardmove.add(false);
		return mdn;
	}
  
}
