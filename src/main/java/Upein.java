/*
 * Shows an internal frame for the automatic update check settings: whether it runs, whether it
 * repeats every few minutes or runs once, and the interval. The three values are copied from the
 * Merlin parent into b1, b2 and b3 at construction, and the listeners change only those copies.
 * Save writes the copies to a properties file without applying them. OK applies them to the parent
 * and its update timer and closes, and Cancel closes with nothing applied. Save and OK both refuse
 * a repeating check with an interval under one minute.
 */
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

class Upein extends  JInternalFrame {
    Merlin  parent;
    /**
     * Working copies: b1 turns the check on, b2 chooses repeating over one-time, and b3 is the
     * interval in minutes.
     */
    boolean b1,b2;
    int b3;
    /**
     * Menu item mirroring the on/off state; OK sets it to the new b1, and Cancel resets it to the
     * parent's current value.
     */
    JCheckBoxMenuItem mi;

    Upein(Merlin pa,JCheckBoxMenuItem m) {
	super("Update-Einstellungen",true,true,true,true);
        parent = pa;
	b1 = parent.getupdate;
	b2 = parent.getupdate2;
	b3 = parent.getupdatemin;
	mi = m;

        final JCheckBox upok  = new JCheckBox("Automatische Updateüberprüfung aktivieren",b1);
        // The two radio buttons encode b2 as a pair: once is selected when b2 is false, repeat
        // when it is true.
        final JRadioButton einm = new JRadioButton("Überprüfung einmalig beim Programmstart",!b2);
	final JRadioButton nm    = new JRadioButton("Überprüfung alle ",b2);
	final WholeNumberField am = new WholeNumberField(b3, 4);
	final JLabel min = new JLabel("Minuten");
	ButtonGroup bgr = new ButtonGroup();
	bgr.add(einm);
	bgr.add(nm);

	// The mode and interval controls are usable only while the check is enabled; the check box
	// listener reapplies the same rule on each change.
	if (b1) {
	    einm.setEnabled(true);
	    nm.setEnabled(true);
	    am.setEnabled(true);
	    min.setEnabled(true);
	}
	else {
	    einm.setEnabled(false);
	    nm.setEnabled(false);
	    am.setEnabled(false);
	    min.setEnabled(false);
	}
        // Event-Behandlung
        upok.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
		    b1 = upok.isSelected();
		    if (b1) {
			einm.setEnabled(true);
			nm.setEnabled(true);
			am.setEnabled(true);
			min.setEnabled(true);
		    }
		    else {
			einm.setEnabled(false);
			nm.setEnabled(false);
			am.setEnabled(false);
			min.setEnabled(false);
		    }
		}
            }); 

        einm.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
		    // Deselecting a grouped button fires no action event, so each of the two listeners
		    // sets b2 itself.
		    b2 = !einm.isSelected();
		}
            }); 

        nm.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
		    b2 = nm.isSelected();
		}
            }); 

        am.addFocusListener(new FocusAdapter() {
		public void focusLost(FocusEvent e) {
		    // The interval is copied only when the field loses focus, so b3 keeps the old number
		    // until then.
		    b3 = am.getValue();
		}
	    });

	JPanel p  = new JPanel();
	GridBagLayout gb = new GridBagLayout();
	GridBagConstraints c = new GridBagConstraints();
	p.setLayout(gb);
	c.gridx = 0;
	c.gridy = 0;
	c.anchor   = GridBagConstraints.WEST;
	c.fill   = GridBagConstraints.NONE;
	c.insets = new Insets(10,10, 0, 10);
	gb.setConstraints(upok,c);
	p.add(upok);

	JPanel p2  = new JPanel();
	p2.setLayout(new FlowLayout());
	p2.add(einm);
	c.gridx = 0;
	c.gridy = 1;
	c.insets = new Insets(10,20, 0, 10);
	gb.setConstraints(p2,c);
	p.add(p2);

	JPanel p1  = new JPanel();
	p1.setLayout(new FlowLayout());
	p1.add(nm);
	p1.add(am);
	p1.add(min);

	c.gridx = 0;
	c.gridy = 2;
	c.insets = new Insets(0,20, 10, 10);
	gb.setConstraints(p1,c);
	p.add(p1);

	JPanel p0  = new JPanel();
	JLabel tl = new JLabel("Update - Einstellungen");
	tl.setFont(tl.getFont().deriveFont(Font.BOLD, 16));
	p0.add(tl);

	JPanel bp = new JPanel();
	Button b  = new Button();
	bp.add(b.savebutton);
	bp.add(b.okbutton);
	bp.add(b.cancelbutton);

	b.savebutton.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    // A repeating check needs at least one minute; with b1 or b2 false the interval is not
		    // checked and any value is stored.
		    if (b1 && b2 && b3 < 1) {
			JOptionPane.showMessageDialog(Upein.this, "Bitte mindestens 1 Minute angeben.", "Fehler", JOptionPane.ERROR_MESSAGE);
			return;
		    }
		    // Values are stored as strings under the keys auto, multi and oft in ini/update.ein
		    // below parent.home; the frame stays open and the parent is not changed.
		    Properties prop = new Properties();
		    prop.setProperty("auto",b1+"");
		    prop.setProperty("multi",b2+"");
		    prop.setProperty("oft",b3+"");
		    try {
		        FileOutputStream out = new FileOutputStream(parent.home+"/ini/update.ein");
		        prop.store(out,"Merlin Update-Einstellungen");
			out.close();
		    }
		    catch (IOException ee) {
			System.out.println(ee);
			JOptionPane.showMessageDialog(Upein.this, "Einstellungen konnten nicht gespeichert werden:\n" + ee.getMessage(), "Fehler", JOptionPane.ERROR_MESSAGE);
		    }
		}
	    });  

	b.okbutton.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    if (b1 && b2 && b3 < 1) {
			JOptionPane.showMessageDialog(Upein.this, "Bitte mindestens 1 Minute angeben.", "Fehler", JOptionPane.ERROR_MESSAGE);
			return;
		    }
		    parent.getupdate = b1;
		    parent.getupdate2 = b2;
		    parent.getupdatemin = b3;
		    // Any running check is stopped before the timer is reconfigured; with b3 = 15 the
		    // repeat delay becomes 15*60000 = 900000.
		    if (b1) {
			parent.uptimer.stop();
			if (b2) {
			    // Intervall in Minuten, Timer erwartet Millisekunden
			    parent.uptimer.setDelay(b3*60000);
			    parent.uptimer.start();
			}
			else {
			    // For a one-time check the timer is restarted with an initial delay of 10, so it
			    // fires shortly after OK.
			    parent.uptimer.setInitialDelay(10);
			    parent.uptimer.restart();
			}
		    }
		    else {
			parent.uptimer.stop();
		    }
		    mi.setSelected(b1);
		    dispose();
		}
	    }); 
	b.cancelbutton.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
	            // Cancel writes nothing back to the parent; only the menu item is reset to the
	            // parent's unchanged setting.
	            mi.setSelected(parent.getupdate);
		    dispose();
		}
	    });  


	JPanel pgr  = new JPanel();
	pgr.setLayout(new BoxLayout(pgr, BoxLayout.Y_AXIS));
	pgr.add(p0);
	pgr.add(p);
	pgr.add(bp);
	getContentPane().add(pgr);
        parent.mainHB.enableHelpKey(getContentPane(), "inter.update", null);
    }

}
