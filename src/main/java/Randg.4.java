import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

class Randg extends JInternalFrame
{
  boolean tvutnamen;	//Teamvugraph
  boolean tvuspnamen;
  String [] vugraphverzeichnis;
  int ausblendfirst;
  
	/**
	 * Builds the output settings view. The fields are read as initial values and edits are written
	 * back to them, so they must be set before this is called.
	 */
	public JScrollPane geteinvugraph () {
		JPanel p = new JPanel();
		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		p.setLayout(gb);
		JLabel art0 = new JLabel("Speichern von");
		JLabel ver0 = new JLabel(" in \"merlin/vugraph/ \" ...");
		art0.setFont(new Font("Arial", Font.BOLD, 12));
		ver0.setFont(new Font("Arial", Font.BOLD, 12));
		c.gridx = 0; c.gridy = 1;
		c.insets = new Insets(5,0,5,0);
		// setConstraints stores a copy, so c can be reused for every component. Any value not
		// reset carries over to the next one.
		gb.setConstraints(art0,c);
		p.add(art0);
		c.gridx = 1; c.gridy = 1;
		gb.setConstraints(ver0,c);
		p.add(ver0);
		
		// Resets the header row's spacing. The WEST anchor set next stays in effect for all later
		// labels and text fields.
		c.insets = new Insets(0,0,0,0);
		JLabel art10 = new JLabel("Einteilung (Paar + Team)",SwingConstants.LEFT);
		c.gridx = 0; c.gridy = 2; c.anchor = GridBagConstraints.WEST;
		gb.setConstraints(art10,c);
		p.add(art10);
		JLabel art11 = new JLabel("Durchgangsergebnis (Paar + Team)");
		c.gridx = 0; c.gridy = 3;
		gb.setConstraints(art11,c);
		p.add(art11);
		JLabel art12 = new JLabel("Zwischenergebnis (Paar + Team)");
		c.gridx = 0; c.gridy = 4;
		gb.setConstraints(art12,c);
		p.add(art12);
		JLabel art13 = new JLabel("Endergebnis (Paar + Team)");
		c.gridx = 0; c.gridy = 5;
		gb.setConstraints(art13,c);
		p.add(art13);
		JLabel art14 = new JLabel("Boardzettel (Paar + Team)");
		c.gridx = 0; c.gridy = 6;
		gb.setConstraints(art14,c);
		p.add(art14);
		JLabel art15 = new JLabel("Kampfeinteilung (Team)");
		c.gridx = 0; c.gridy = 7;
		gb.setConstraints(art15,c);
		p.add(art15);
		JLabel art16 = new JLabel("Sitzpositionen (Team)");
		c.gridx = 0; c.gridy = 8;
		gb.setConstraints(art16,c);
		p.add(art16);
		JLabel art17 = new JLabel("Kampfergebnisse (Team)");
		c.gridx = 0; c.gridy = 9;
		gb.setConstraints(art17,c);
		p.add(art17);
		JLabel art18 = new JLabel("\"Liveticker\"");
		c.gridx = 0; c.gridy = 10;
		gb.setConstraints(art18,c);
		p.add(art18);
		JLabel art19 = new JLabel("\"Liveticker\" + Diagram");
		c.gridx = 0; c.gridy = 11;
		gb.setConstraints(art19,c);
		p.add(art19);
		// Ten rows, one per label above. Each field i sits at gridy 2+i beside its label, so
		// vugraphverzeichnis needs at least ten entries or this throws.
		for (int i = 0; i < 10; i++)
		{
			final JTextField aus1= new JTextField (this.vugraphverzeichnis[i], 15);
			c.gridx = 1; c.gridy = 2+i;
			gb.setConstraints(aus1,c);
			p.add(aus1);
			// Each listener keeps its own index, so every field writes back only to its own array
			// slot.
			final int j=i;
			aus1.addFocusListener(new FocusAdapter()
			{
				// Edits reach the array only when the field loses focus, not on each keystroke.
				public void focusLost(FocusEvent fe)
				{
					JTextField tf = (JTextField)fe.getSource();
					vugraphverzeichnis[j]=tf.getText();
				}
			});
		}

		// Rand
		p.setBorder(
			BorderFactory.createCompoundBorder(
			BorderFactory.createTitledBorder(
				BorderFactory.createEtchedBorder(),
				"Ausgabeverzeichnisse",
                                TitledBorder.LEADING,TitledBorder.TOP,
				new Font("Arial",Font.BOLD,12)),
			p.getBorder()));

		JPanel p0 = new JPanel();
		GridBagLayout gb0 = new GridBagLayout();
		GridBagConstraints c0 = new GridBagConstraints();
		p0.setLayout(gb0);
		c0.gridx=0; c0.gridy=0;
		c0.fill=GridBagConstraints.HORIZONTAL;
		c0.anchor=GridBagConstraints.NORTH;
		gb0.setConstraints(p,c0);
		p0.add(p);
		JPanel e1p = new JPanel();
		e1p.setLayout(new BoxLayout(e1p, BoxLayout.Y_AXIS)); 
		final JCheckBox v1 = new JCheckBox("Teamnamen ausgaben",this.tvutnamen);
		final JCheckBox v2 = new JCheckBox("Spielernamen ausgaben",this.tvuspnamen);
		// The checkboxes update their flags at once on each click, unlike the text fields.
		v1.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) 
			{
				JCheckBox b = (JCheckBox)e.getSource();
				tvutnamen = b.isSelected();
			}
		});
		v2.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) 
			{
				JCheckBox b = (JCheckBox)e.getSource();
				tvuspnamen = b.isSelected();
			}
		});
		e1p.add(v1);
		e1p.add(v2);
		e1p.setBorder(
			BorderFactory.createCompoundBorder(
			BorderFactory.createTitledBorder(
				BorderFactory.createEtchedBorder(),
				"Vugraphausgaben für Teamturniere",
                                TitledBorder.LEADING,TitledBorder.TOP,
				new Font("Arial",Font.BOLD,12)),
			e1p.getBorder()));

		c0.gridx=0; c0.gridy=1;
		c0.fill=GridBagConstraints.HORIZONTAL;
		c0.anchor=GridBagConstraints.NORTH;
		// Adds spacing only around the team panel. Row 2 sets the insets back to zero.
		c0.insets=new Insets(5,0,5,0);
		gb0.setConstraints(e1p,c0);
		p0.add(e1p);
		JPanel e2p = new JPanel();
		e2p.setLayout(new BoxLayout(e2p, BoxLayout.X_AXIS));
		JLabel plvor = new JLabel("Vorgabe für Anzahl der auszublendenden Namen beim Endergebnis ");
		e2p.add(plvor);
       		WholeNumberField plvorfld = new WholeNumberField(this.ausblendfirst,2);
		plvorfld.addFocusListener(new FocusAdapter()
		{
			public void focusLost(FocusEvent fe)
			{
				  WholeNumberField hf = (WholeNumberField)fe.getSource();
                                  // ausblendfirst takes the field's value only when focus leaves
                                  // the field.
                                  ausblendfirst = hf.getValue();
			}
		});
		e2p.add(plvorfld);
		e2p.setBorder(
			BorderFactory.createCompoundBorder(
			BorderFactory.createTitledBorder(
				BorderFactory.createEtchedBorder(),
				"Vugraphausgaben für Paarturniere",
                                TitledBorder.LEADING,TitledBorder.TOP,
				new Font("Arial",Font.BOLD,12)),
			e2p.getBorder()));

		c0.gridx=0; c0.gridy=2;
		c0.fill=GridBagConstraints.HORIZONTAL;
		c0.anchor=GridBagConstraints.NORTH;
		c0.insets=new Insets(0,0,0,0);
		gb0.setConstraints(e2p,c0);
		p0.add(e2p);

		// The glue row has weighty 1.0, so it takes all spare height and keeps the three panels at
		// the top.
		Box b = Box.createVerticalBox();
		b.add(Box.createGlue());
		c0.gridx=0; c0.gridy=3;
		c0.fill=GridBagConstraints.BOTH;
		c0.weighty=1.0;
		c0.anchor=GridBagConstraints.CENTER;
		gb0.setConstraints(b,c0);
		p0.add(b);
		return new JScrollPane(p0);
	}
}
