/*
 * Lets the user edit up to five tournament leader names, one main leader and four assistants, for
 * the tournament of the owning TurnierFenster. The names are copied into the five-slot leitung
 * array. Each text field writes its slot back when it loses focus and sets fli if the text
 * changed. OK replaces turnier.leitung and sets the parent's dirtyturnier flag only when fli is
 * set; Cancel discards the edits.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Vector;

import javax.swing.DefaultFocusManager;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class TurnierLeitungEin extends JInternalFrame {

    Font f2 = new Font("Arial", Font.BOLD, 28);
	Font f3 = new Font("Arial", Font.PLAIN, 16);
    Container contentpane;
	TurnierFenster parent;
	Turnier turnier;
	/**
	 * Working copy with exactly five slots, holding an empty string for each unused one;
	 * turnier.leitung is only replaced from it on OK.
	 */
	String[] leitung;
	JCheckBox[] cbox = new JCheckBox[2];
	/**
	 * The field that last gained focus, highlighted in light yellow.
	 */
	JTextField tfsel = null;
	DefaultFocusManager fm;
	/**
	 * Set once any field loses focus with text that differs from its slot; only then does OK write
	 * back.
	 */
	boolean fli = false;

	TurnierLeitungEin(TurnierFenster frame) {
		super(" Turnierleitung", true, true, true, true);
		parent = frame;
		turnier = parent.turnier;
		fm = new DefaultFocusManager();

		setcont();
		parent.mer.mainHB.enableHelpKey(contentpane, "tur.ein.leitung", null);
    }

    private void setcont() {
		leitung = new String[5];
		for (int j = 0; j < 5; j++) {
			leitung[j] = "";
		}
		// Names beyond the fifth in turnier.leitung are not shown, and they are dropped if OK
		// writes the list back.
		Vector v = turnier.leitung;
		for (int j = 0; j < 5; j++) {
			if (j < v.size()) {
				leitung[j] = (String) v.elementAt(j);
			} else {
				leitung[j] = "";
			}
		}
		String titel = "";
		String turt = turnier.name + " vom " + parent.datumstring;
        JLabel kopfl1 = new JLabel(turt, SwingConstants.CENTER);
        kopfl1.setFont(f3);
        
		// Row counter for the GridBag: header, title, leader fields and buttons go in rows 0 to 3.
		int contentzeile = 0;
		contentpane = getContentPane();
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		contentpane.setLayout(gridbag);
		// Kopfpanel mit Turnierbeschreibung
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;
		c.gridx = 0;
		c.gridy = contentzeile;
		c.gridwidth = 3;
		gridbag.setConstraints(kopfl1, c);
		contentpane.add(kopfl1);

		// Beschreibung Panel Eingaben Turnier
		JLabel kopfl2 = new JLabel("Eingabe Turnierleitung", SwingConstants.CENTER);
        kopfl2.setFont(f3);
        
		contentzeile++;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;
		c.gridx = 0;
		c.gridy = contentzeile;
		c.gridwidth = 3;
		gridbag.setConstraints(kopfl2, c);
		contentpane.add(kopfl2);

		// Panel Turnierleitung
		JPanel leitungpane = getleitung();
		contentzeile++;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;
		c.gridx = 0;
		c.gridy = contentzeile;
		c.gridwidth = 1;

		gridbag.setConstraints(leitungpane, c);
		contentpane.add(leitungpane);

		// Panel Buttons
		JPanel buttonpane = getbuttons();
		contentzeile++;

		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;
		c.gridwidth = 2;
		c.gridheight = 1;
		c.gridx = 0;
		c.gridy = contentzeile;
		gridbag.setConstraints(buttonpane, c);
		contentpane.add(buttonpane);
	}

	/**
	 * Five label and field rows in a two-column grid: row 0 is the main leader, rows 1 to 4 are
	 * assistants. Each listener captures its own field and slot index j.
	 */
	private JPanel getleitung() {
        JPanel schp = new JPanel();
    	schp.setLayout(new GridLayout(0,2));
		for (int i = 0; i < 5; i++) {
			final int j = i;
			JLabel tll = new JLabel("Hauptturnierleitung ", SwingConstants.RIGHT);
			if (i > 0) {
				tll.setText("Hilfsturnierleitung ");
			}
			schp.add(tll);
			final JTextField tf = new JTextField(leitung[i], 10);
			schp.add(tf);
			if (i == 0) {
				tfsel = tf;
			}
			tf.addFocusListener(new FocusListener() {
				public void focusLost(FocusEvent fe) {
                    String str = tf.getText();
                    // Comparing before storing keeps fli false when the user only tabs through the
                    // fields.
                    if (!str.equals(leitung[j])) {
                    	fli = true;
                    }

					leitung[j] = tf.getText();
					tfsel.setBackground(new Color(255,255,255));
				}

				public void focusGained(FocusEvent fe) {
					tfsel = tf;
					tfsel.setBackground(new Color(255,255,210));
				}
			});
		}
    	return schp;
	}

	private JPanel getbuttons() {
        JPanel but = new JPanel();
		Button bu = new Button();
//       	Set up OK and Cancel buttons
		bu.cancelbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		bu.okbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (fli) {
					Vector v = new Vector();
					for (int j = 0; j < 5; j++) {
						// Empty slots are skipped, so the stored list is compacted: slots A, "", C
						// give the Vector [A, C].
						if (leitung[j].length() > 0) {
							v.add(leitung[j]);
						}
					}
					turnier.leitung = v;
					// The parent's dirtyturnier flag is set only when the list was actually
					// replaced.
					parent.dirtyturnier = true;
				}
				dispose();
			}
		});
        but.add(bu.okbutton);
        but.add(bu.cancelbutton);
        but.add(bu.helpbutton);

        parent.mer.mainHB.enableHelpOnButton(bu.helpbutton, "tur.ein.leitung", null);

        return but;
    }

}
