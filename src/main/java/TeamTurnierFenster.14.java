import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.util.Vector;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class TeamTurnierFenster extends TurnierFenster implements ActionListener, PropertyChangeListener, Printable {

	/**
	 * Mode 0 scores every board of the current pair round, and mode 2 does the same with triangel
	 * set. Any other mode asks for a board range, prefilled from the entered results.
	 */
	@Override
	public void rechnebutler( int modus )
	{
		// Saves the current class before scoring only if it and the scores are unsaved, the live
		// ticker is off and autosave is on.
		if (dirty[aktKlasse] && scoredirty && !livetickeraktiv && autosave) speicherklasse(aktKlasse);
		ScoreButler rbar;
		if ( modus == 0 )
			rbar = new ScoreButler( this, 0, aktpaardurchgang.boards.size(), 0, aktKlasse, 0 );
		else if ( modus == 2 )
		{
			 rbar = new ScoreButler( this, 0, aktpaardurchgang.boards.size(), 0, aktKlasse, 0 );
			 // Mode 2 scores all boards like mode 0 but sets triangel first.
			 rbar.triangel = true;
		}
		else
		{
			int bnr = 0;
			int bnr2 = aktpaardurchgang.boards.size() - 1;
			int anzboards = aktpaardurchgang.boards.size() ;
			// search backwards for the last board with entered results
			if ( aktpaardurchgang.movestat )
			{
				if ( anzboards > 0 )
				{
					Vector board = (Vector) aktpaardurchgang.boards.elementAt( bnr2 );
					Vector boardstatus = (Vector) board.elementAt( 0 );
					Boardzettelanschrift boardan = (Boardzettelanschrift) boardstatus.elementAt( 0 );
					while ( (boardan.erg1 == 0) && (bnr2 > 0) )
					{
						bnr2--;
						board = (Vector) aktpaardurchgang.boards.elementAt( bnr2 );
						boardstatus = (Vector) board.elementAt( 0 );
						boardan = (Boardzettelanschrift) boardstatus.elementAt( 0 );
					}
					// If no board has a result, or there are no boards, bnr2 ends at -1.
					// barometerstatus2 then becomes 0 and the method stops with a message.
					if ( boardan.erg1 == 0 ) bnr2--;				
				}
				
			}
			else
				bnr2 = 0;
			// 1-based number of the last board with results. Without movestat it is always 1.
			barometerstatus2 = bnr2 + 1;
			if ( barometerstatus2 == 0 )
			{
				JOptionPane.showMessageDialog( this, "Es sind noch keine Ergebnisse eingegeben\n\nScoren ist bisher nicht möglich", "MERLIN - Fehlermeldung", 0 );
				return;
			}
			// search forwards for the first board whose results are not complete
			bnr = 0;
			if ( aktpaardurchgang.movestat && (anzboards > 0 ) )
			{
				Vector board = (Vector) aktpaardurchgang.boards.elementAt( bnr );
				Vector boardstatus = (Vector) board.elementAt( 0 );
				Boardzettelanschrift boardan = (Boardzettelanschrift) boardstatus.elementAt( 0 );
				// Despite the heading above, this loop skips boards with fewer results than
				// board.size() - west and stops at the first complete one. If none is complete,
				// bnr ends at anzboards and line 77 asks what to do.
				while ( ( boardan.erg1 < board.size() - boardan.west) && (bnr < anzboards - 1) )
				{
					bnr++;
					board = (Vector) aktpaardurchgang.boards.elementAt( bnr );
					boardstatus = (Vector) board.elementAt( 0 );
					boardan = (Boardzettelanschrift) boardstatus.elementAt( 0 );
				}					
				if ( boardan.erg1 < board.size() - boardan.west ) bnr++;
			}
			barometerstatus = bnr + 1;
			if ( barometerstatus == anzboards +1)
			{
				int reth = JOptionPane.showConfirmDialog( this, "Es sind noch für kein Board die Ergebnisse komplett eingegeben\n\nSollen die teilweise eingegebenen Boards gescoret werden?", "MERLIN - Fehlermeldung", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE );
				// Only "No" (1) aborts. Any other answer scores the partly entered boards.
				if ( reth == 1 ) return; 
				bnr = 0;
				if ( aktpaardurchgang.movestat && (anzboards > 0) )
				{
					Vector board = (Vector) aktpaardurchgang.boards.elementAt( bnr );
					Vector boardstatus = (Vector) board.elementAt( 0 );
					Boardzettelanschrift boardan = (Boardzettelanschrift) boardstatus.elementAt( 0 );
					// Finds the first board with any result. This stores the 0-based index, not
					// index + 1 as at line 76.
					while ( (boardan.erg1 == 0) && (bnr < anzboards - 1))
					{
						bnr++;
						board = (Vector) aktpaardurchgang.boards.elementAt( bnr );
						boardstatus = (Vector) board.elementAt( 0 );
						boardan = (Boardzettelanschrift) boardstatus.elementAt( 0 );
					}
					if ( boardan.erg1 == 0 ) bnr++;				
				}
				barometerstatus = bnr;
			}
			JPanel p = new JPanel();
			GridBagLayout      gridbag = new GridBagLayout();
			GridBagConstraints c = new GridBagConstraints();
			p.setLayout(gridbag);
			JLabel l1 = new JLabel( "Score" );
			c.gridx = 0; c.gridy = 0;
			gridbag.setConstraints(l1,c);
			p.add(l1);
			JLabel l2 = new JLabel( "ab Board:" );
			c.gridx = 0; c.gridy = 1;
			gridbag.setConstraints(l2,c);
			p.add(l2);
			JLabel l3 = new JLabel( "bis Board:" );
			c.gridx = 0; c.gridy = 2;
			gridbag.setConstraints(l3,c);
			p.add(l3);
			final WholeNumberField vb = new WholeNumberField(barometerstatus, 4);
			c.gridx = 1; c.gridy = 1;
			gridbag.setConstraints(vb,c);
			p.add(vb);
			final WholeNumberField bb = new WholeNumberField(barometerstatus2, 4);
			c.gridx = 1; c.gridy = 2;
			gridbag.setConstraints(bb,c);
			p.add(bb);
			Button b = new Button();
			c.gridx = 0; c.gridy = 3;
			gridbag.setConstraints(b.okbutton,c);
			p.add(b.okbutton);
			c.gridx = 1; c.gridy = 3;
			gridbag.setConstraints(b.cancelbutton,c);
			p.add(b.cancelbutton);
			// createDialog returns a modal dialog, so setVisible(true) at line 151 blocks until a
			// button listener hides it. The listeners hand back values through retint.
			final JDialog dia = new JOptionPane().createDialog(this, "Score Butler");
			dia.setContentPane(p);
			int vonb = barometerstatus;
			int bisb = barometerstatus2;
			final int[] retint = new int[2];
			b.okbutton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					int helpi;
					helpi=vb.getValue();
					retint[0] = helpi;
					helpi=bb.getValue();
					retint[1] = helpi;
					dia.setVisible(false);
					dia.dispose();}});
			b.cancelbutton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					retint[0] = -1;
					dia.setVisible(false);
					dia.dispose();}});
			dia.pack();
			dia.setVisible(true);
			if ( retint[0] == -1 ) return; 
			// The dialog takes 1-based board numbers. vonb becomes a 0-based start and bisb stays
			// as an exclusive end, like the 0..size() call in mode 0. Entering 3 and 5 gives vonb
			// 2 and bisb 5. An entry of 0 or less keeps the prefilled start.
			if ( retint[0] > 0 ) vonb = retint[0] - 1;
			bisb = retint[1];
			if (vonb > bisb) return;
			if ( bisb < 0 ) bisb = 0;
			// Clamps the start to the board count. An end below zero is raised to 0.
			if (vonb > anzboards) vonb = anzboards;
			rbar = new ScoreButler( this, vonb, bisb, 0, aktKlasse, 0 );
		}
		int retlok = rbar.score();
		// A negative result encodes an unknown pair and board as -(pair*100 + board). For example,
		// -1207 reports pair 12, board 7.
		if ( retlok >= 0 )
		{
			mptext.setText( impsstring );
			aktpaardurchgang.listestat = true;
			textstatus();
			buttonstatus();
			menustatus();
			dirty[aktKlasse] = true;
		}
		else if ( retlok < 0 )
			JOptionPane.showMessageDialog( null, "Nicht bekannte Paarnummer: " + (int)(retlok/100)*-1 + "\nBoardnummer: " + retlok*-1%100, "MERLIN - Fehlermeldung", 0 );
		// The butler is disposed whether scoring succeeded or not.
		rbar.dispose();
	}

	/**
	 * Same range selection as rechnebutler, but it scores with ScoreButlerGesamt and skips the
	 * autosave. On success it marks every class dirty.
	 */
	public void rechnebutler2( int modus )
	{
		ScoreButlerGesamt rbar;
		if ( modus == 0 )
			rbar = new ScoreButlerGesamt( this, 0, aktpaardurchgang.boards.size(), 0, aktKlasse, 0 );
		else

		{
			int bnr = 0;
			int bnr2 = aktpaardurchgang.boards.size() - 1;
			int anzboards = aktpaardurchgang.boards.size() ;
			// search backwards for the last board with entered results
			if ( aktpaardurchgang.movestat )
			{
				if ( anzboards > 0 )
				{
					Vector board = (Vector) aktpaardurchgang.boards.elementAt( bnr2 );
					Vector boardstatus = (Vector) board.elementAt( 0 );
					Boardzettelanschrift boardan = (Boardzettelanschrift) boardstatus.elementAt( 0 );
					while ( (boardan.erg1 == 0) && (bnr2 > 0) )
					{
						bnr2--;
						board = (Vector) aktpaardurchgang.boards.elementAt( bnr2 );
						boardstatus = (Vector) board.elementAt( 0 );
						boardan = (Boardzettelanschrift) boardstatus.elementAt( 0 );
					}
					if ( boardan.erg1 == 0 ) bnr2--;				
				}
				
			}
			else
				bnr2 = 0;
			barometerstatus2 = bnr2 + 1;
			if ( barometerstatus2 == 0 )
			{
				JOptionPane.showMessageDialog( this, "Es sind noch keine Ergebnisse eingegeben\n\nScoren ist bisher nicht möglich", "MERLIN - Fehlermeldung", 0 );
				return;
			}
			// search forwards for the first board whose results are not complete
			bnr = 0;
			if ( aktpaardurchgang.movestat && (anzboards > 0 ) )
			{
				Vector board = (Vector) aktpaardurchgang.boards.elementAt( bnr );
				Vector boardstatus = (Vector) board.elementAt( 0 );
				Boardzettelanschrift boardan = (Boardzettelanschrift) boardstatus.elementAt( 0 );
				while ( ( boardan.erg1 < board.size() - boardan.west) && (bnr < anzboards - 1) )
				{
					bnr++;
					board = (Vector) aktpaardurchgang.boards.elementAt( bnr );
					boardstatus = (Vector) board.elementAt( 0 );
					boardan = (Boardzettelanschrift) boardstatus.elementAt( 0 );
				}					
				if ( boardan.erg1 < board.size() - boardan.west ) bnr++;
			}
			barometerstatus = bnr + 1;
			if ( barometerstatus == anzboards +1)
			{
				int reth = JOptionPane.showConfirmDialog( this, "Es sind noch für kein Board die Ergebnisse komplett eingegeben\n\nSollen die teilweise eingegebenen Boards gescoret werden?", "MERLIN - Fehlermeldung", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE );
				if ( reth == 1 ) return; 
				bnr = 0;
				if ( aktpaardurchgang.movestat && (anzboards > 0) )
				{
					Vector board = (Vector) aktpaardurchgang.boards.elementAt( bnr );
					Vector boardstatus = (Vector) board.elementAt( 0 );
					Boardzettelanschrift boardan = (Boardzettelanschrift) boardstatus.elementAt( 0 );
					while ( (boardan.erg1 == 0) && (bnr < anzboards - 1))
					{
						bnr++;
						board = (Vector) aktpaardurchgang.boards.elementAt( bnr );
						boardstatus = (Vector) board.elementAt( 0 );
						boardan = (Boardzettelanschrift) boardstatus.elementAt( 0 );
					}
					if ( boardan.erg1 == 0 ) bnr++;				
				}
				barometerstatus = bnr;
			}
			JPanel p = new JPanel();
			GridBagLayout      gridbag = new GridBagLayout();
			GridBagConstraints c = new GridBagConstraints();
			p.setLayout(gridbag);
			JLabel l1 = new JLabel( "Score" );
			c.gridx = 0; c.gridy = 0;
			gridbag.setConstraints(l1,c);
			p.add(l1);
			JLabel l2 = new JLabel( "ab Board:" );
			c.gridx = 0; c.gridy = 1;
			gridbag.setConstraints(l2,c);
			p.add(l2);
			JLabel l3 = new JLabel( "bis Board:" );
			c.gridx = 0; c.gridy = 2;
			gridbag.setConstraints(l3,c);
			p.add(l3);
			final WholeNumberField vb = new WholeNumberField(barometerstatus, 4);
			c.gridx = 1; c.gridy = 1;
			gridbag.setConstraints(vb,c);
			p.add(vb);
			final WholeNumberField bb = new WholeNumberField(barometerstatus2, 4);
			c.gridx = 1; c.gridy = 2;
			gridbag.setConstraints(bb,c);
			p.add(bb);
			Button b = new Button();
			c.gridx = 0; c.gridy = 3;
			gridbag.setConstraints(b.okbutton,c);
			p.add(b.okbutton);
			c.gridx = 1; c.gridy = 3;
			gridbag.setConstraints(b.cancelbutton,c);
			p.add(b.cancelbutton);
			final JDialog dia = new JOptionPane().createDialog(this, "Score Butler");
			dia.setContentPane(p);
			int vonb = barometerstatus;
			int bisb = barometerstatus2;
			final int[] retint = new int[2];
			b.okbutton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					int helpi;
					helpi=vb.getValue();
					retint[0] = helpi;
					helpi=bb.getValue();
					retint[1] = helpi;
					dia.setVisible(false);
					dia.dispose();}});
			b.cancelbutton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					retint[0] = -1;
					dia.setVisible(false);
					dia.dispose();}});
			dia.pack();
			dia.setVisible(true);
			if ( retint[0] == -1 ) return; 
			// Unlike rechnebutler, the start is always taken from the field, so an entry of 0
			// gives -1.
			vonb = retint[0] - 1;
			bisb = retint[1];
			if (vonb > bisb) return;
			if ( bisb < 0 ) bisb = 0;
			if (vonb > anzboards) vonb = anzboards;
			rbar = new ScoreButlerGesamt( this, vonb, bisb, 0, aktKlasse, 0);
		}
		int retlok = rbar.score();
		// Negative results use the same -(pair*100 + board) encoding as in rechnebutler.
		if ( retlok >= 0 )
		{
			mptext.setText( impsstring );
			aktpaardurchgang.listestat = true;
			textstatus();
			buttonstatus();
			menustatus();
			// Marks classes 1 to maxKlasse inclusive.
			for ( int i=1 ; i<= turnier.maxKlasse; i++)
			dirty[i] = true;
		}
		else if ( retlok < 0 )
			JOptionPane.showMessageDialog( null, "Nicht bekannte Paarnummer: " + (int)(retlok/100)*-1 + "\nBoardnummer: " + retlok*-1%100, "MERLIN - Fehlermeldung", 0 );
		rbar.dispose();
	}
}
