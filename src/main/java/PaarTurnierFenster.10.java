import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class PaarTurnierFenster
		extends TurnierFenster
		implements ActionListener, PropertyChangeListener, Printable {

	/*
	 * Builds the "Turnier" menu and wires its items to the save, close,
	 * class and round actions.
	 */
	protected JMenu buildTurnierMenu() {
		JMenu dateiteam = new JMenu("Turnier");
		dateiteam.setMnemonic((int) 'T');
		JMenuItem savett = new JMenuItem("Speichern");
		savett.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.ALT_MASK));
		JMenuItem saveastt = new JMenuItem("Speichern als");
		saveastt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, ActionEvent.ALT_MASK));
		JMenuItem quittt = new JMenuItem("Fenster schliessen");
		quittt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, ActionEvent.ALT_MASK));

		savett.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// Shows the wait cursor while the whole tournament is saved, then restores
				// whatever cursor was set before, not simply the default.
				Cursor altcur = getCursor();
				setCursor(new Cursor( Cursor.WAIT_CURSOR ));
				speicherturnierkomplett();
				setCursor(altcur);
			}
		});
		saveastt.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				speicherturnieras();
			}
		});

		quittt.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				closewindow();
			}
		});
		
		// These four items are kept in fields rather than locals, unlike the save and close items.
		dpt = new JMenuItem("Durchgang +1");
		dmt = new JMenuItem("Durchgang -1");
		kpt = new JMenuItem("Klasse \"runter\"");
		kmt = new JMenuItem("Klasse \"hoch\"");
		dpt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_PLUS, ActionEvent.CTRL_MASK));
		dmt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_MINUS, ActionEvent.CTRL_MASK));
		// The class items use the same plus and minus keys as the round items, told apart only by
		// Alt instead of Ctrl.
		kpt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_PLUS, ActionEvent.ALT_MASK));
		kmt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_MINUS, ActionEvent.ALT_MASK));

		// The label "runter" calls kplus() and "hoch" calls kminus(), so the direction in the
		// label is the opposite of the method name.
		kpt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {kplus();	}
		});
		kmt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {kminus();	}
		});
		
		dpt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {dplus();	}
		});
		dmt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {dminus();	}
		});
		
		dateiteam.add(savett);
		dateiteam.add(saveastt);
		dateiteam.addSeparator();
		dateiteam.add(kpt);
		dateiteam.add(kmt);
		dateiteam.addSeparator();
		dateiteam.add(dpt);
		dateiteam.add(dmt);
		dateiteam.addSeparator();
		dateiteam.add(quittt);
		return dateiteam;
	}

}
