import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.Vector;
import javax.swing.JInternalFrame;

class HandGenerator extends JInternalFrame implements Serializable,	ActionListener, Printable, PropertyChangeListener
{
	String[] pbnsymbol =
{
    "A",
    "K",
    "Q",
    "J",
    "T",
    "9",
    "8",
    "7",
    "6",
    "5",
    "4",
    "3",
    "2"
};
	Vector haende = new Vector();
	PaarDurchgangNeu5 pdhelp;
	TeamDurchgangNeu6 tdhelp;
	Vector stiche = new Vector();
	/**
	 * Berechnet Double-Dummy-Stichzahlen für die Hände von "von" bis ausschließlich "bis"
	 */

	private boolean getdd(int von, int bis, boolean einreihen)
	{
		boolean ddok = true;
		boolean getddok = false;
	    try
	    {
			String[] d =new String[4];
			String[] c =new String[4];
			int i,j;


	    	for (int anzb=von;anzb<bis;anzb++)
	    	{
	    		d[0]= "";
	    		d[1]= "";
	    		d[2]= "";
	    		d[3]= "";
	    		int [] handb = (int[]) haende.elementAt(anzb) ;
				for (j=0;j<4;j++)
				{

					c[0]= "";
					c[1]= "";
					c[2]= "";
					c[3]= "";
		    		for (i=0;i<13;i++)
		    		{
		    			// handb maps card i of suit j to a seat 0..3. Ranks run from ace down to
		    			// two, as in pbnsymbol.
		    			c[handb[i+j*13]] += pbnsymbol[i];
		    		}

		    		if (j<3)
		    		{
		    			d[0]=d[0]+c[0]+".";
		    			d[1]=d[1]+c[1]+".";
		    			d[2]=d[2]+c[2]+".";
		    			d[3]=d[3]+c[3]+".";
		    		}
		    		else
		    		{
		    			d[0]=d[0]+c[0];
		    			d[1]=d[1]+c[1];
		    			d[2]=d[2]+c[2];
		    			d[3]=d[3]+c[3];
		    		}
				}

				// PBN lists hands clockwise from the named seat, so d[3] is West and d[0], d[1],
				// d[2] are North, East, South.
				String htr = "W:" +d[3] +" "+ d[0] +" "+ d[1] +" "+ d[2] ;


				System.err.println("Teste Board " + anzb + " " + htr);

				byte[] cardsh = htr.getBytes();
				// A full deal is 69 characters (2 + 52 cards + 12 dots + 3 spaces), so 80 bytes
				// leave room for the zero terminator.
				byte[] cards = new byte[80];


				System.arraycopy( cardsh, 0, cards , 0, cardsh.length );
				for (int ps=cardsh.length;ps<80;ps++) cards[ps]=0;

				DDSolver.ddTableDealPBN.ByValue deal =
						new DDSolver.ddTableDealPBN.ByValue();
				deal.cards = cards;
				int[] restable = new int[20];
				DDSolver.ddTableResults tischresultat = new DDSolver.ddTableResults(restable);
				int rescode = DDSolver.CalcDDtablePBN(deal,tischresultat);
				if(rescode == 1)
				{
					restable = tischresultat.resTable;
					// Ergebnistabelle in die Reihenfolge der Stichtabelle umsortieren
					int[] tricks = new int[20];
					// Rows of four start at 0, 4, 8, 12 and 16, with 16 first; the offsets +0, +2,
					// +1, +3 pick the seat for each group of five.
					tricks[0]=restable[16+0];
					tricks[1]=restable[0+0];
					tricks[2]=restable[4+0];
					tricks[3]=restable[8+0];
					tricks[4]=restable[12+0];
					tricks[5]=restable[16+2];
					tricks[6]=restable[0+2];
					tricks[7]=restable[4+2];
					tricks[8]=restable[8+2];
					tricks[9]=restable[12+2];
					tricks[10]=restable[16+1];
					tricks[11]=restable[0+1];
					tricks[12]=restable[4+1];
					tricks[13]=restable[8+1];
					tricks[14]=restable[12+1];
					tricks[15]=restable[16+3];
					tricks[16]=restable[0+3];
					tricks[17]=restable[4+3];
					tricks[18]=restable[8+3];
					tricks[19]=restable[12+3];

					stiche.add(tricks);

					// After one failed board, later boards still go into stiche but are no longer
					// added to the statistics.
					if (ddok && einreihen)
					{
						if (tdhelp != null)
							((Vector)tdhelp.statistik.elementAt(0)).add(tricks);
						else
							if (pdhelp != null)
								((Vector)pdhelp.statistik.elementAt(0)).add(tricks);
					}
				}
				else
				{
					// An all-zero row keeps stiche aligned with haende.
					ddok = false;
					int[] tricks = new int[20];
					stiche.add(tricks);
				}
	    	}
	    	// This is still true when some boards failed; only an exception returns false.
	    	getddok = true;
	    }
	    catch (Exception ee)
	    {
	    	ee.printStackTrace();
	    }
		return getddok;
	}
}
