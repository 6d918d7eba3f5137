import java.awt.GridLayout;
import java.awt.print.Printable;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class BoardsAus extends JInternalFrame implements Printable {

	PaarDurchgangNeu5 durchgang;	

	int maxanschriften;
	int bnr;
	JLabel pnrl[][];
	JLabel ergl[][];
	JLabel mpl[][];	
	JLabel bnrl;
	JLabel teill;
	JLabel gefl;
	JLabel bnrtopl;
	JLabel bnrtop;	
	JLabel kontraktl[];	
	JLabel ausspiell[];
	
	JLabel mpnskl;
	JLabel mpowkl;
	JLabel pnrnskl;
	
	boolean art;					// false= nur NS-OW; true= alle
	int anzgewichtet;
	
	JPanel kontraktp;
	JPanel ausspielp=new JPanel();
	
	
	/**
	 * Builds the board table; returns the table with the remark panel below it at [0] and the
	 * header (board number, top, dealer, vulnerability) at [1].
	 */
	private JPanel[] createboardpane() {
		JPanel bpane=new JPanel();
		Vector board=(Vector)durchgang.boards.elementAt(bnr);
		Vector v=(Vector) board.elementAt(0);
		Boardzettelanschrift boardan=(Boardzettelanschrift)v.elementAt(0);
		
		JPanel nsp=new JPanel();
		nsp.setLayout(new GridLayout(0,1));
		JPanel owp=new JPanel();
		owp.setLayout(new GridLayout(0,1));
		JPanel mpnsp=new JPanel();
		mpnsp.setLayout(new GridLayout(0,1));
		JPanel mpowp=new JPanel();
		mpowp.setLayout(new GridLayout(0,1));
			
		JPanel ergp=new JPanel();
		// Two columns per row, plus and minus, so each row lines up with one row of the other
		// single-column panels.
		ergp.setLayout(new GridLayout(0,2));
		mpnskl=new JLabel("MP ",SwingConstants.RIGHT);		
		mpnsp.add(mpnskl);
		pnrnskl=new JLabel("N/S",SwingConstants.RIGHT);
		nsp.add(pnrnskl);
		JLabel erg1kl=new JLabel("+ ",SwingConstants.RIGHT);
		ergp.add(erg1kl);
		JLabel erg2kl=new JLabel("- ",SwingConstants.RIGHT);
		ergp.add(erg2kl);
		JLabel pnrowkl2=new JLabel("O/W",SwingConstants.RIGHT);		
		owp.add(pnrowkl2);
		mpowkl=new JLabel("MP ",SwingConstants.RIGHT);
		mpowp.add(mpowkl);
		
		JPanel sp=new JPanel();
		JPanel wp=new JPanel();
		kontraktp=new JPanel();
		kontraktp.setLayout(new GridLayout(0,1));
		
		// The compound border adds a 5-pixel left gap and keeps the panel's existing border inside
		// it.
		kontraktp.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0),kontraktp.getBorder()));
		JLabel kontraktkl=new JLabel("Kontrakt",JLabel.CENTER);		
		kontraktp.add(kontraktkl);	
		JLabel ausspielkl=new JLabel("Ausspiel",JLabel.CENTER);	
		ausspielp.setLayout(new GridLayout(0,1));		
		ausspielp.add(ausspielkl);
		// With art set, each seat gets its own column: N/S and O/W become Nord and Ost, and Süd
		// and West columns are added.
		if (art) {
			sp.setLayout(new GridLayout(0,1));
			wp.setLayout(new GridLayout(0,1));
			JLabel pnrskl=new JLabel("S\u00fcd",SwingConstants.RIGHT);           		
			sp.add(pnrskl);
			JLabel pnrwkl=new JLabel("West",SwingConstants.RIGHT);
			wp.add(pnrwkl);
			pnrnskl.setText("Nord");
			pnrowkl2.setText("Ost");
		}
			
		// Creates maxanschriften+anzgewichtet+1 rows, so pnrl, ergl, mpl, kontraktl and ausspiell
		// need at least that many entries, and pnrl rows need 4 slots when art is set, else 2.
		for (int i=0;i<maxanschriften+anzgewichtet+1;i++) {   // ein Label mehr
			pnrl[i][0]=new JLabel(" 1000",SwingConstants.RIGHT);
			nsp.add(pnrl[i][0]);		
			pnrl[i][1]=new JLabel(" 1000",SwingConstants.RIGHT);		
			owp.add(pnrl[i][1]);
			
			ergl[i][0]=new JLabel(" 2220 MP",SwingConstants.RIGHT);		
			ergp.add(ergl[i][0]);
			ergl[i][1]=new JLabel(" -2220 MP",SwingConstants.RIGHT);		
			ergp.add(ergl[i][1]);
			
			mpl[i][0]=new JLabel(" 100.5",SwingConstants.RIGHT);		
			mpnsp.add(mpl[i][0]);
			mpl[i][1]=new JLabel(" 100.5",SwingConstants.RIGHT);		
			mpowp.add(mpl[i][1]);

			if (art) {
				pnrl[i][2]=new JLabel(" 1000",SwingConstants.RIGHT);
				sp.add(pnrl[i][2]);		
				pnrl[i][3]=new JLabel(" 1000",SwingConstants.RIGHT);		
				wp.add(pnrl[i][3]);
				
			}
			kontraktl[i]=new JLabel("W: 2NT -12",JLabel.LEFT);			
			kontraktp.add(kontraktl[i]);
			ausspiell[i]=new JLabel("P 10",JLabel.LEFT);	
			ausspielp.add(ausspiell[i]);
		}
				
		
		// The order of adds sets the left-to-right column order of the table.
		bpane.add(mpnsp);
		bpane.add(nsp);
		if (art)bpane.add(sp);
		bpane.add(kontraktp);
		bpane.add(ausspielp);
		bpane.add(ergp);
		bpane.add(owp);						
		if (art)bpane.add(wp);
		bpane.add(mpowp);
		
		JLabel bnrkl=new JLabel("Boardnummer: ",SwingConstants.RIGHT);

		JPanel kp1l=new JPanel();
		kp1l.add(bnrkl);
		bnrl=new JLabel(" ",SwingConstants.LEFT);
		kp1l.add(bnrl);
		bnrtopl=new JLabel("Top=",SwingConstants.RIGHT);
		bnrtop=new JLabel(" ",SwingConstants.LEFT);		
		kp1l.add(bnrtopl);
		kp1l.add(bnrtop);
		JLabel teilkl=new JLabel("Teiler: ",SwingConstants.RIGHT);
        
		JPanel kp2l=new JPanel();
		// Four columns keep the dealer and vulnerability label-value pairs on one line.
		kp2l.setLayout(new GridLayout(0,4));
		kp2l.add(teilkl);
		teill=new JLabel(" ",SwingConstants.LEFT);
		kp2l.add(teill);
		JLabel gefkl=new JLabel("Gefahr: ",SwingConstants.RIGHT);
		kp2l.add(gefkl);
		gefl=new JLabel(" ",SwingConstants.LEFT);
		kp2l.add(gefl);
		
		JPanel tpane=new JPanel();
		tpane.setLayout(new BoxLayout(tpane,BoxLayout.Y_AXIS));
		tpane.add(kp1l);
		tpane.add(kp2l);
		JPanel b2pane=new JPanel();
		b2pane.setLayout(new BoxLayout(b2pane,BoxLayout.Y_AXIS));
		b2pane.add(bpane);
		b2pane.add(getbemerkung());
		JPanel[] rpane=new JPanel[2];
		rpane[0]=b2pane;
		rpane[1]=tpane;
		return rpane;
	
	}  // createboardpane	
	
	

}
