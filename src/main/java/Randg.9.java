import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Internal frame holding export settings for pair and team tournaments. The fields are edited in
 * place by the listeners in getexportpane.
 */
class Randg extends JInternalFrame
{
   // export settings for pair tournaments: field separator, name layout, output fields
   String ttrenner;
   /**
    * Name layout 0 to 3, matching the four buttons below. A value outside that range leaves no
    * button preselected.
    */
   int tmodus;
   /**
    * Indexed by field, not by display row. For example, index 5 (pair numbers) is shown second. It
    * needs at least seven entries, since indices 0 to 6 are read.
    */
   boolean[] taus;
   // export settings for team tournaments
   String ttrennert;
   int tmodust;
   boolean[] taust;

   /*
    * Builds the export settings pane: field separator, name layout and
    * output field choices for pair and team tournaments.
    */
   public JScrollPane getexportpane()
   {
	JPanel ep20 = new JPanel();
	GridBagLayout gridbag20 = new GridBagLayout();
        GridBagConstraints c20 = new GridBagConstraints();
	ep20.setLayout(gridbag20);
	c20.fill = GridBagConstraints.HORIZONTAL;
	c20.anchor = GridBagConstraints.WEST;
	c20.gridwidth = 2;

	ButtonGroup bg21 = new ButtonGroup();
        final JRadioButton trenn0 = new JRadioButton("Semikolon");
        final JRadioButton trenn1 = new JRadioButton("TAB");
        final JRadioButton trenn2 = new JRadioButton("sonstige:");
        // One column wide, sized for the single separator character that is kept.
        final JTextField trenn3 = new JTextField("",1);
	bg21.add(trenn0);
	bg21.add(trenn1);
	bg21.add(trenn2);
	trenn0.addActionListener(new ActionListener() 
                      {
			public void actionPerformed(ActionEvent e)
			{
			  if(((JRadioButton)e.getSource()).isSelected()) ttrenner = ";";
			}
                      });
	trenn1.addActionListener(new ActionListener() 
                      {
			public void actionPerformed(ActionEvent e)
			{
			  if(((JRadioButton)e.getSource()).isSelected())
			  {
                            ttrenner = "\t";
			    System.out.println("Trenner="+ttrenner+"(TAB)");
			  }
			}
                      });
	trenn2.addActionListener(new ActionListener() 
                      {
			public void actionPerformed(ActionEvent e)
			{
			  if(((JRadioButton)e.getSource()).isSelected())
			  {
                            // The custom separator is trimmed and cut to its first character. For
                            // example, " || " becomes "|". Empty or whitespace-only text yields an
                            // empty separator, so a space cannot be entered here.
                            ttrenner= trenn3.getText().trim();
			    if(ttrenner.length()>1) ttrenner = ttrenner.substring(0,1);
			  }
			}
                      });
	// The radio action fires only when the button is clicked. Edits typed afterwards reach
	// ttrenner only through this focus-lost handler, and only while "sonstige" is selected.
	trenn3.addFocusListener(new FocusAdapter()
			{
			  public void focusLost(FocusEvent e)
			  {
		            if(trenn2.isSelected())
                            { ttrenner= trenn3.getText().trim();
			      if(ttrenner.length()>1) ttrenner = ttrenner.substring(0,1);}
			  }
			});

	c20.gridx = 0;
        c20.gridy = 1;
        gridbag20.setConstraints(trenn0, c20);
	ep20.add(trenn0);
	c20.gridx = 0;
        c20.gridy = 2;
        gridbag20.setConstraints(trenn1, c20);	
	ep20.add(trenn1);	
	c20.gridx = 0;
        c20.gridy = 3;
	// The width drops to 1 so the text field can sit in column 1 beside "sonstige". The first two
	// buttons span both columns.
	c20.gridwidth = 1;
        gridbag20.setConstraints(trenn2, c20);	
	ep20.add(trenn2);
	// ttrenner must be non-null before this method runs. Any value other than ";" or a tab selects
	// "sonstige" and is shown in the text field. setSelected fires no ActionEvent, so this
	// preselection leaves ttrenner unchanged.
	if(ttrenner.equals(";")) trenn0.setSelected(true);
	else if(ttrenner.equals("\t")) trenn1.setSelected(true);
	else {trenn2.setSelected(true); trenn3.setText(ttrenner);}
	c20.gridx = 1;
        c20.gridy = 3;
	// These insets are set after the last button is placed, so only the text field gets the
	// 10-pixel right gap.
	c20.insets = new Insets(0,0,0,10);
        gridbag20.setConstraints(trenn3, c20);	
	ep20.add(trenn3);		

	JPanel ep21 = new JPanel();
  	GridBagLayout gridbag21 = new GridBagLayout();
        GridBagConstraints c21 = new GridBagConstraints();
	ep21.setLayout(gridbag21);
	c21.anchor = GridBagConstraints.WEST;
        ButtonGroup bg22 = new ButtonGroup();
        // The initial selection comes from tmodus. Clicks write the button's index back at once.
        final JRadioButton trenn02 = new JRadioButton("Titel Vorname Nachname", tmodus==0);
        final JRadioButton trenn12 = new JRadioButton("Nachname, Titel Vorname", tmodus==1);
        final JRadioButton trenn22 = new JRadioButton("Anrede Titel Nachname", tmodus==2);
        final JRadioButton trenn32 = new JRadioButton("\"laut Nameneingabe\"", tmodus==3);
	bg22.add(trenn02);
	bg22.add(trenn12);
	bg22.add(trenn22);
	bg22.add(trenn32);
	trenn02.addActionListener(new ActionListener() 
                      {
			public void actionPerformed(ActionEvent e)
			{if(((JRadioButton)e.getSource()).isSelected()) tmodus = 0;}
                      });
	trenn12.addActionListener(new ActionListener() 
                      {
			public void actionPerformed(ActionEvent e)
			{if(((JRadioButton)e.getSource()).isSelected()) tmodus = 1;}
                      });
	trenn22.addActionListener(new ActionListener() 
                      {
			public void actionPerformed(ActionEvent e)
			{if(((JRadioButton)e.getSource()).isSelected()) tmodus = 2;}
                      });
	trenn32.addActionListener(new ActionListener() 
                      {
			public void actionPerformed(ActionEvent e)
			{if(((JRadioButton)e.getSource()).isSelected()) tmodus = 3;}
                      });
	c21.gridx = 2;
        c21.gridy = 1;
        gridbag21.setConstraints(trenn02, c21);	
	ep21.add(trenn02);
	c21.gridx = 2;
        c21.gridy = 2;
        gridbag21.setConstraints(trenn12, c21);	
	ep21.add(trenn12);
	c21.gridx = 2;
        c21.gridy = 3;
        gridbag21.setConstraints(trenn22, c21);	
	ep21.add(trenn22);
	c21.gridx = 2;
        c21.gridy = 4;
        gridbag21.setConstraints(trenn32, c21);	
	ep21.add(trenn32);

	JPanel ep22 = new JPanel();
	GridBagLayout gridbag22 = new GridBagLayout();
        GridBagConstraints c22 = new GridBagConstraints();
	ep22.setLayout(gridbag22);
	// The array slot is the index into taus, so the rows below are placed out of index order on
	// purpose. Swapping a slot changes which setting a box reads and writes.
	final JCheckBox cpb[]=new JCheckBox[7];
	cpb[0]= new JCheckBox("Platz",taus[0]);
	c22.anchor = GridBagConstraints.WEST;
	c22.gridx = 2;
        c22.gridy = 0;
        gridbag22.setConstraints(cpb[0], c22);
	ep22.add(cpb[0]);
	cpb[5]= new JCheckBox("Paarnummern",taus[5]);
	c22.gridx = 2;
        c22.gridy = 1;
        gridbag22.setConstraints(cpb[5], c22);
	ep22.add(cpb[5]);
	cpb[1]= new JCheckBox("Namen",taus[1]);
	c22.gridx = 2;
        c22.gridy = 2;
        gridbag22.setConstraints(cpb[1], c22);
	ep22.add(cpb[1]);
	cpb[2]= new JCheckBox("Punkte",taus[2]);
	c22.gridx = 2;
        c22.gridy = 3;
        gridbag22.setConstraints(cpb[2], c22);
        ep22.add(cpb[2]);
	cpb[3]= new JCheckBox("Prozente",taus[3]);
	c22.gridx = 2;
        c22.gridy = 4;
        gridbag22.setConstraints(cpb[3], c22);
        ep22.add(cpb[3]);
	cpb[6]= new JCheckBox("Punkte je Durchgang",taus[6]);
	c22.gridx = 2;
        c22.gridy = 5;
        gridbag22.setConstraints(cpb[6], c22);
        ep22.add(cpb[6]);
	cpb[4]= new JCheckBox("Clubpunkte",taus[4]);
	c22.gridx = 2;
        c22.gridy = 6;
	// The insets are set just before the last box. Only "Clubpunkte" gets the 30-pixel right gap,
	// which widens the panel's right edge.
	c22.insets=new Insets (0,0,0,30);
        gridbag22.setConstraints(cpb[4], c22);
        ep22.add(cpb[4]);
	// Every index 0 to 6 is created above. Each box writes its own state straight into taus, with
	// no separate apply step.
	for(int i = 0;i<7;i++)
	{final int j=i;
	cpb[i].addActionListener(new ActionListener() 
                      {
			public void actionPerformed(ActionEvent e)
			{taus[j] = ((JCheckBox)e.getSource()).isSelected();}
                      });
	}
	// The panel's current border is kept as the inner part of the compound border.
	ep20.setBorder(BorderFactory.createCompoundBorder(
		BorderFactory.createTitledBorder(
			BorderFactory.createEtchedBorder(),"Feldtrenner", 
			TitledBorder.LEADING, TitledBorder.TOP, 
				new Font("Arial", Font.BOLD, 12)),
                       ep20.getBorder()));
	ep21.setBorder(BorderFactory.createCompoundBorder(
		BorderFactory.createTitledBorder(
			BorderFactory.createEtchedBorder(),"Namenausgabe", 
			TitledBorder.LEADING, TitledBorder.TOP, 
				new Font("Arial", Font.BOLD, 12)),
                       ep21.getBorder()));
	// Wraps the titled border in an outer empty border, adding 20 pixels on the left and right.
	// This spaces the name column from its neighbours. The titled border must be built first, or
	// the padding would end up inside the frame.
	ep21.setBorder(BorderFactory.createCompoundBorder(
		BorderFactory.createEmptyBorder(0,20,0,20),
		ep21.getBorder()));
	ep22.setBorder(BorderFactory.createCompoundBorder(
		BorderFactory.createTitledBorder(
			BorderFactory.createEtchedBorder(),"Ausgabefelder", 
			TitledBorder.LEADING, TitledBorder.TOP, 
				new Font("Arial", Font.BOLD, 12)),
                       ep22.getBorder()));

	JPanel ep0 = new JPanel();
	GridBagLayout gridbag0 = new GridBagLayout();
        GridBagConstraints c0 = new GridBagConstraints();
	ep0.setLayout(gridbag0);
	// NORTH aligns the three sub-panels at the top, since they differ in height.
	c0.anchor =GridBagConstraints.NORTH;
	c0.gridx = 0;
	c0.gridy = 0;
	gridbag0.setConstraints(ep20, c0);
	ep0.add(ep20);
	c0.gridx = 1;
	c0.gridy = 0;
	gridbag0.setConstraints(ep21, c0);
	ep0.add(ep21);	
	c0.gridx = 2;
	c0.gridy = 0;
	gridbag0.setConstraints(ep22, c0);
	ep0.add(ep22);	
	ep0.setBorder(BorderFactory.createCompoundBorder(
		BorderFactory.createTitledBorder(
			BorderFactory.createEtchedBorder(),"Paarturniere", 
			TitledBorder.LEADING, TitledBorder.TOP, 
				new Font("Arial", Font.BOLD, 12)),
                       ep0.getBorder()));

 	// Stacks the pair and team sections vertically. The scroll pane below lets the content exceed
 	// the frame.
 	JPanel rp = new JPanel();
	rp.setLayout(new BoxLayout(rp,BoxLayout.Y_AXIS));
	rp.add(ep0);	

	// The team section mirrors the pair section but reads and writes only the t-suffixed fields.
	// The two sections never share state.
	JPanel ep20t = new JPanel();
	GridBagLayout gridbag20t = new GridBagLayout();
        GridBagConstraints c20t = new GridBagConstraints();
	ep20t.setLayout(gridbag20t);
	c20t.fill = GridBagConstraints.HORIZONTAL;
	c20t.anchor = GridBagConstraints.WEST;
	c20t.gridwidth = 2;

	ButtonGroup bg21t = new ButtonGroup();
        final JRadioButton trenn0t = new JRadioButton("Semikolon");
        final JRadioButton trenn1t = new JRadioButton("TAB");
        final JRadioButton trenn2t = new JRadioButton("sonstige:");
        final JTextField trenn3t = new JTextField("",1);
	bg21t.add(trenn0t);
	bg21t.add(trenn1t);
	bg21t.add(trenn2t);
	trenn0t.addActionListener(new ActionListener() 
                      {
			public void actionPerformed(ActionEvent e)
			{
			  if(((JRadioButton)e.getSource()).isSelected()) ttrennert = ";";
			}
                      });
	trenn1t.addActionListener(new ActionListener() 
                      {
			public void actionPerformed(ActionEvent e)
			{
			  if(((JRadioButton)e.getSource()).isSelected())
			  {
                            ttrennert = "\t";
			    System.out.println("Trenner="+ttrennert+"(TAB)");
			  }
			}
                      });
	trenn2t.addActionListener(new ActionListener() 
                      {
			public void actionPerformed(ActionEvent e)
			{
			  if(((JRadioButton)e.getSource()).isSelected())
			  {
                            ttrennert= trenn3t.getText().trim();
			    if(ttrennert.length()>1) ttrennert = ttrennert.substring(0,1);
			  }
			}
                      });
	// Picks up edits to the team separator field on focus loss, as for the pair field.
	trenn3t.addFocusListener(new FocusAdapter()
			{
			  public void focusLost(FocusEvent e)
			  {
		            if(trenn2t.isSelected())
                            { ttrennert= trenn3t.getText().trim();
			      if(ttrennert.length()>1) ttrennert = ttrennert.substring(0,1);}
			  }
			});

	c20t.gridx = 0;
        c20t.gridy = 1;
        gridbag20t.setConstraints(trenn0t, c20t);
	ep20t.add(trenn0t);
	c20t.gridx = 0;
        c20t.gridy = 2;
        gridbag20t.setConstraints(trenn1t, c20t);	
	ep20t.add(trenn1t);	
	c20t.gridx = 0;
        c20t.gridy = 3;
	c20t.gridwidth = 1;
        gridbag20t.setConstraints(trenn2t, c20t);	
	ep20t.add(trenn2t);
	// ttrennert must be non-null here. The same rules as for ttrenner apply: values other than ";"
	// or a tab land in the "sonstige" field, and preselection fires no listener.
	if(ttrennert.equals(";")) trenn0t.setSelected(true);
	else if(ttrennert.equals("\t")) trenn1t.setSelected(true);
	else {trenn2t.setSelected(true); trenn3t.setText(ttrennert);}
	c20t.gridx = 1;
        c20t.gridy = 3;
	c20t.insets = new Insets(0,0,0,10);
        gridbag20t.setConstraints(trenn3t, c20t);	
	ep20t.add(trenn3t);		

	JPanel ep21t = new JPanel();
  	GridBagLayout gridbag21t = new GridBagLayout();
        GridBagConstraints c21t = new GridBagConstraints();
	ep21t.setLayout(gridbag21t);
	c21t.anchor = GridBagConstraints.WEST;
        ButtonGroup bg22t = new ButtonGroup();
        // Same 0 to 3 mapping as for pairs, read from and written to tmodust.
        final JRadioButton trenn02t = new JRadioButton("Titel Vorname Nachname", tmodust==0);
        final JRadioButton trenn12t = new JRadioButton("Nachname, Titel Vorname", tmodust==1);
        final JRadioButton trenn22t = new JRadioButton("Anrede Titel Nachname", tmodust==2);
        final JRadioButton trenn32t = new JRadioButton("\"laut Nameneingabe\"", tmodust==3);
	bg22t.add(trenn02t);
	bg22t.add(trenn12t);
	bg22t.add(trenn22t);
	bg22t.add(trenn32t);
	trenn02t.addActionListener(new ActionListener() 
                      {
			public void actionPerformed(ActionEvent e)
			{if(((JRadioButton)e.getSource()).isSelected()) tmodust = 0;}
                      });
	trenn12t.addActionListener(new ActionListener() 
                      {
			public void actionPerformed(ActionEvent e)
			{if(((JRadioButton)e.getSource()).isSelected()) tmodust = 1;}
                      });
	trenn22t.addActionListener(new ActionListener() 
                      {
			public void actionPerformed(ActionEvent e)
			{if(((JRadioButton)e.getSource()).isSelected()) tmodust = 2;}
                      });
	trenn32t.addActionListener(new ActionListener() 
                      {
			public void actionPerformed(ActionEvent e)
			{if(((JRadioButton)e.getSource()).isSelected()) tmodust = 3;}
                      });
	c21t.gridx = 2;
        c21t.gridy = 1;
        gridbag21t.setConstraints(trenn02t, c21t);	
	ep21t.add(trenn02t);
	c21t.gridx = 2;
        c21t.gridy = 2;
        gridbag21t.setConstraints(trenn12t, c21t);	
	ep21t.add(trenn12t);
	c21t.gridx = 2;
        c21t.gridy = 3;
        gridbag21t.setConstraints(trenn22t, c21t);	
	ep21t.add(trenn22t);
	c21t.gridx = 2;
        c21t.gridy = 4;
        gridbag21t.setConstraints(trenn32t, c21t);	
	ep21t.add(trenn32t);

	JPanel ep22t = new JPanel();
	GridBagLayout gridbag22t = new GridBagLayout();
        GridBagConstraints c22t = new GridBagConstraints();
	ep22t.setLayout(gridbag22t);
	// The slot-to-field mapping matches the pair panel: 0 place, 1 team names, 2 player names, 3
	// victory points, 4 club points, 5 team numbers, 6 IMPs.
	final JCheckBox cpbt[]=new JCheckBox[8];
	cpbt[0]= new JCheckBox("Platz",taust[0]);
	c22t.anchor = GridBagConstraints.WEST;
	c22t.gridx = 2;
        c22t.gridy = 0;
        gridbag22t.setConstraints(cpbt[0], c22t);
	ep22t.add(cpbt[0]);
	cpbt[5]= new JCheckBox("Teamnummern",taust[5]);
	c22t.gridx = 2;
        c22t.gridy = 1;
        gridbag22t.setConstraints(cpbt[5], c22t);
	ep22t.add(cpbt[5]);
	cpbt[1]= new JCheckBox("Teamnamen",taust[1]);
	c22t.gridx = 2;
        c22t.gridy = 2;
        gridbag22t.setConstraints(cpbt[1], c22t);
	ep22t.add(cpbt[1]);
	cpbt[2]= new JCheckBox("Spielernamen",taust[2]);
	c22t.gridx = 2;
        c22t.gridy = 3;
        gridbag22t.setConstraints(cpbt[2], c22t);
        ep22t.add(cpbt[2]);
	cpbt[3]= new JCheckBox("Siegpunkte",taust[3]);
	c22t.gridx = 2;
        c22t.gridy = 4;
        gridbag22t.setConstraints(cpbt[3], c22t);
        ep22t.add(cpbt[3]);
	cpbt[6]= new JCheckBox("IMPs",taust[6]);
	c22t.gridx = 2;
        c22t.gridy = 5;
        gridbag22t.setConstraints(cpbt[6], c22t);
        ep22t.add(cpbt[6]);
	cpbt[4]= new JCheckBox("Clubpunkte",taust[4]);
	c22t.gridx = 2;
        c22t.gridy = 6;
	c22t.insets=new Insets (0,0,0,30);
        gridbag22t.setConstraints(cpbt[4], c22t);
        ep22t.add(cpbt[4]);
	// Indices 0 to 6 are each created above. Each box writes to the taust entry of the same index,
	// so taust needs at least seven entries.
	for(int i = 0;i<7;i++)
	{final int j=i;
	cpbt[i].addActionListener(new ActionListener() 
                      {
			public void actionPerformed(ActionEvent e)
			{taust[j] = ((JCheckBox)e.getSource()).isSelected();}
                      });
	}
	ep20t.setBorder(BorderFactory.createCompoundBorder(
		BorderFactory.createTitledBorder(
			BorderFactory.createEtchedBorder(),"Feldtrenner", 
			TitledBorder.LEADING, TitledBorder.TOP, 
				new Font("Arial", Font.BOLD, 12)),
                       ep20t.getBorder()));
	ep21t.setBorder(BorderFactory.createCompoundBorder(
		BorderFactory.createTitledBorder(
			BorderFactory.createEtchedBorder(),"Namenausgabe", 
			TitledBorder.LEADING, TitledBorder.TOP, 
				new Font("Arial", Font.BOLD, 12)),
                       ep21t.getBorder()));
	ep21t.setBorder(BorderFactory.createCompoundBorder(
		BorderFactory.createEmptyBorder(0,20,0,20),
		ep21t.getBorder()));
	ep22t.setBorder(BorderFactory.createCompoundBorder(
		BorderFactory.createTitledBorder(
			BorderFactory.createEtchedBorder(),"Ausgabefelder", 
			TitledBorder.LEADING, TitledBorder.TOP, 
				new Font("Arial", Font.BOLD, 12)),
                       ep22t.getBorder()));

	JPanel ep0t = new JPanel();
	GridBagLayout gridbag0t = new GridBagLayout();
        GridBagConstraints c0t = new GridBagConstraints();
	ep0t.setLayout(gridbag0t);
	c0t.anchor =GridBagConstraints.NORTH;
	c0t.gridx = 0;
	c0t.gridy = 0;
	gridbag0t.setConstraints(ep20t, c0t);
	ep0t.add(ep20t);
	c0t.gridx = 1;
	c0t.gridy = 0;
	gridbag0t.setConstraints(ep21t, c0t);
	ep0t.add(ep21t);	
	c0t.gridx = 2;
	c0t.gridy = 0;
	gridbag0t.setConstraints(ep22t, c0t);
	ep0t.add(ep22t);	
	ep0t.setBorder(BorderFactory.createCompoundBorder(
		BorderFactory.createTitledBorder(
			BorderFactory.createEtchedBorder(),"Teamturniere", 
			TitledBorder.LEADING, TitledBorder.TOP, 
				new Font("Arial", Font.BOLD, 12)),
                       ep0t.getBorder()));
	rp.add(ep0t);
	JScrollPane sr = new JScrollPane(rp);
	return(sr);
   }
}
