import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

// Dialog-building methods of the individual movement input window: head pair entry,
// arrow switch entry, relay table options and air table entry.
class IndividualMovementeingabe extends JInternalFrame {
  PaarTurnierFenster parent;

  IndividualMovegrunddatenNeu3 movedaten;
	Dimension diasize=new Dimension();
	Font f3 = new Font("Arial",Font.PLAIN,18);
	int ret=0;
	JOptionPane op;

 	/**
 	 * Opens a modal dialog for the nine head-pair replacement slots and writes the checked slots
 	 * back into movedaten when Ok is pressed. Closing the window instead leaves movedaten
 	 * untouched.
 	 */
 	private void getkopfpaare()
	{
	JDialog dia = op.createDialog(this,"Arrowswitcheingabe");
	dia.setModal(true);
	dia.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	dia.setTitle("Kopfpaareingabe");

   ImageIcon okicon=new ImageIcon("images/Ok.gif");
   JButton ok=new JButton("Ok",okicon);
   ok.setVerticalTextPosition(AbstractButton.BOTTOM);
   ok.setHorizontalTextPosition(AbstractButton.CENTER);
   ok.setActionCommand("ok");
   ok.setToolTipText("Eingaben übernehmen");
   JPanel bupane=new JPanel();
   bupane.add(ok);

   JPanel movediapane=new JPanel();

   GridBagLayout gridbag=new GridBagLayout();
   GridBagConstraints c = new GridBagConstraints();
   movediapane.setLayout(gridbag);
	JLabel nsl=new JLabel("Ersetze Paarnummer:");
	JLabel owl=new JLabel("durch Paarnummern:");
   c.gridx=1;c.gridy=0;c.weightx=0.1;c.insets=new Insets(0,5,0,0);
   c.fill=GridBagConstraints.HORIZONTAL;
   gridbag.setConstraints(nsl,c);
   movediapane.add(nsl);
   c.gridx=2;c.gridy=0;c.weightx=0.0;c.insets=new Insets(0,0,0,5);
   c.fill=GridBagConstraints.HORIZONTAL;
   gridbag.setConstraints(owl,c);
   movediapane.add(owl);

   // Slots 0-4 are single pair replacements and slots 5-8 are the "ab" (from) replacements. The
   // arrays are indexed by slot, not by grid row.
   JCheckBox[] ersetzecb=new JCheckBox[9];
   WholeNumberField[] ersetzenr=new WholeNumberField[9];
   WholeNumberField[] durchnr=new WholeNumberField[9];
   for(int i=0;i<5;i++)
   {
   ersetzenr[i]=new WholeNumberField(movedaten.ersetze[i],2);
   ersetzenr[i].setForeground(Color.red);
   durchnr[i]=new WholeNumberField(movedaten.durch[i],2);
   durchnr[i].setForeground(Color.green);
   ersetzecb[i]=new JCheckBox("",movedaten.ersetzeflag[i]);

   c.gridx=0;c.gridy=i+1;c.weightx=0.1;c.insets=new Insets(0,5,0,0);
   c.fill=GridBagConstraints.HORIZONTAL;
   gridbag.setConstraints(ersetzecb[i],c);
   movediapane.add(ersetzecb[i]);

   c.gridx=1;c.gridy=i+1;c.weightx=0.1;c.insets=new Insets(0,5,0,0);
   c.fill=GridBagConstraints.HORIZONTAL;
   gridbag.setConstraints(ersetzenr[i],c);
   movediapane.add(ersetzenr[i]);

   c.gridx=2;c.gridy=i+1;c.weightx=0.0;c.insets=new Insets(0,0,0,5);
   c.fill=GridBagConstraints.HORIZONTAL;
   gridbag.setConstraints(durchnr[i],c);
   movediapane.add(durchnr[i]);
   }

	JLabel nsgrl=new JLabel("Ersetze Paarnummer ab:");
	JLabel owgrl=new JLabel("durch Paarnummern ab:");
   // Row 6 stays empty, so the "ab" block starts at row 7 with its own header labels.
   c.gridx=1;c.gridy=7;c.weightx=0.1;c.insets=new Insets(0,5,0,0);
   c.fill=GridBagConstraints.HORIZONTAL;
   gridbag.setConstraints(nsgrl,c);
   movediapane.add(nsgrl);
   c.gridx=2;c.gridy=7;c.weightx=0.0;c.insets=new Insets(0,0,0,5);
   c.fill=GridBagConstraints.HORIZONTAL;
   gridbag.setConstraints(owgrl,c);
   movediapane.add(owgrl);

   // The "ab" slots take rows 8-11. For example, slot 5 is on row 8 and slot 8 is on row 11.
   for(int i=0;i<4;i++)
   {
   ersetzenr[5+i]=new WholeNumberField(movedaten.ersetze[i+5],2);
   ersetzenr[5+i].setForeground(Color.red);
   durchnr[5+i]=new WholeNumberField(movedaten.durch[i+5],2);
   durchnr[5+i].setForeground(Color.green);
   ersetzecb[5+i]=new JCheckBox(" ",movedaten.ersetzeflag[i+5]);

   c.gridx=0;c.gridy=i+8;c.weightx=0.1;c.insets=new Insets(0,5,0,0);
   c.fill=GridBagConstraints.HORIZONTAL;
   gridbag.setConstraints(ersetzecb[i+5],c);
   movediapane.add(ersetzecb[i+5]);

   c.gridx=1;c.gridy=i+8;c.weightx=0.1;c.insets=new Insets(0,5,0,0);
   c.fill=GridBagConstraints.HORIZONTAL;
   gridbag.setConstraints(ersetzenr[i+5],c);
   movediapane.add(ersetzenr[i+5]);

   c.gridx=2;c.gridy=i+8;c.weightx=0.0;c.insets=new Insets(0,0,0,5);
   c.fill=GridBagConstraints.HORIZONTAL;
   gridbag.setConstraints(durchnr[i+5],c);
   movediapane.add(durchnr[i+5]);

   }


   movediapane.setBorder(BorderFactory.createCompoundBorder(
     BorderFactory.createTitledBorder(""),movediapane.getBorder()));

  ActionListener bulist = new ActionListener() {
  	public void actionPerformed(ActionEvent e)
	  {
		// kopfflag ends up true only if at least one slot is checked.
		movedaten.kopfflag=false;
		for(int i=0;i<9;i++)
		{
			if(ersetzecb[i].isSelected())
			{
			movedaten.ersetze[i]=ersetzenr[i].getValue();
			movedaten.durch[i]=durchnr[i].getValue();
			movedaten.kopfflag=true;
			movedaten.ersetzeflag[i]=true;
			}
			else
			{
			// An unchecked slot is reset to zero, so its old numbers do not come back the next
			// time the dialog opens.
			movedaten.ersetze[i]=0;
			movedaten.durch[i]=0;
			movedaten.ersetzeflag[i]=false;
			}
		}
	  dia.dispose();
	  }
  };

	ok.addActionListener(bulist);

	JPanel hpan = new JPanel();
	hpan.setLayout(new BoxLayout(hpan, BoxLayout.Y_AXIS));
	JLabel tit=new JLabel(" Eingabe Kopfpaare ",JLabel.CENTER);
	tit.setFont(f3);
  bupane.setBorder(BorderFactory.createCompoundBorder(
  BorderFactory.createEmptyBorder(5, 5, 5, 5),bupane.getBorder()));
	tit.setAlignmentX(0.5f);
	hpan.add(tit);
	movediapane.setAlignmentX(0.5f);
	hpan.add(movediapane);
	bupane.setAlignmentX(0.5f);
	hpan.add(bupane);
  dia.setContentPane(hpan);
	dia.pack();
	dia.setLocationRelativeTo(this);
	dia.show();
	}



	/**
	 * Modal dialog with one checkbox per round, covering runden+plusrunden rows. Round numbers are
	 * kept 1-based in arrowswitch.
	 */
	public void getarrow()
	{
	JDialog dia =op.createDialog(this,"Arrowswitcheingabe");
	dia.setModal(true);
	dia.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	dia.setTitle("Arrowswitcheingabe");

	JPanel diapane=new JPanel();
	GridBagLayout gridbagdia=new GridBagLayout();
	GridBagConstraints cdia = new GridBagConstraints();
	diapane.setLayout(gridbagdia);

	JLabel[] rd=new JLabel[movedaten.runden+movedaten.plusrunden];
	JCheckBox[] rdcheck=new JCheckBox[movedaten.runden+movedaten.plusrunden];
	JLabel rdt=new JLabel(" Runde ");
	JLabel rdcheckt=new JLabel(" Switch ");
	cdia.gridx=0;cdia.gridy=0;
	gridbagdia.setConstraints(rdt,cdia);
	diapane.add(rdt);
	cdia.gridx=1;cdia.gridy=0;
	gridbagdia.setConstraints(rdcheckt,cdia);
	diapane.add(rdcheckt);

	for(int i=0;i<movedaten.runden+movedaten.plusrunden;i++)
	{
	rd[i]=new JLabel(""+(i+1));
	cdia.gridx=0;cdia.gridy=i+1;
	gridbagdia.setConstraints(rd[i],cdia);
	diapane.add(rd[i]);
	rdcheck[i]=new JCheckBox();
	cdia.gridx=1;cdia.gridy=i+1;
	gridbagdia.setConstraints(rdcheck[i],cdia);
	diapane.add(rdcheck[i]);
	// rounds are stored 1-based
	if(movedaten.arrowswitch.contains(new Integer(i+1)))
	rdcheck[i].setSelected(true);
	}

	ActionListener bulist = new ActionListener() {
  	public void actionPerformed(ActionEvent e)
	  {
				if(e.getActionCommand() == "ok")
				{
		  	// On Ok the list is rebuilt from scratch, so unchecked rounds are dropped. On cancel
		  	// the list stays as it was.
		  	movedaten.arrowswitch.clear();
		  	for(int i=0;i<movedaten.runden+movedaten.plusrunden;i++)
		  	{
			  if(rdcheck[i].isSelected())
			  movedaten.arrowswitch.add(new Integer(i+1));
		  	}
  		}
		// arrowflag is recomputed on every button, so it always reflects whether arrowswitch is
		// non-empty.
		if(movedaten.arrowswitch.size()>0)
	  	movedaten.arrowflag=true;
		else
	  	movedaten.arrowflag=false;
	  dia.dispose();
	  }
  };
	Button bu=new Button();
	bu.okbutton.addActionListener(bulist);
	bu.cancelbutton.addActionListener(bulist);
	JPanel bupane=new JPanel();
	bupane.setLayout(new BoxLayout(bupane, BoxLayout.X_AXIS));
	bupane.add(bu.okbutton);
	bupane.add(bu.cancelbutton);
	bupane.setBorder(BorderFactory.createCompoundBorder(
   BorderFactory.createEmptyBorder(5, 5, 5, 5),bupane.getBorder()));

	JPanel hpan = new JPanel();
	hpan.setLayout(new BoxLayout(hpan, BoxLayout.Y_AXIS));
	JLabel tit=new JLabel(" Eingabe Arrow-Switches ",JLabel.CENTER);
	tit.setFont(f3);
	tit.setAlignmentX(0.5f);
	hpan.add(tit);
	JScrollPane diascroll=new JScrollPane(diapane);
	Dimension diadim=new Dimension();
	Dimension helpdim=new Dimension();
	helpdim=tit.getPreferredSize();
	diadim=diapane.getPreferredSize();
	// Caps the scroll pane at the space that diasize leaves after the title and the buttons. The
	// cap applies only when the round list is taller than that space.
	diasize.height=diasize.height-helpdim.height;
	helpdim=bupane.getPreferredSize();
	diasize.height=diasize.height-helpdim.height;
	if(diadim.height>(diasize.height))
	{
	diadim.height=diasize.height;
	diascroll.setPreferredSize(diadim);
	}

	diascroll.setAlignmentX(0.5f);

	hpan.add(diascroll);

	bupane.setAlignmentX(0.5f);
	hpan.add(bupane);
	dia.setContentPane(hpan);
	dia.pack();
	dia.setLocationRelativeTo(null);
	dia.setVisible(true);
	}

	/**
	 * Returns 1 for consecutive board numbers, 2 for the "last" board set on the relay table, and
	 * 0 on cancel. ret is a field because the listener has to write it. The modal show() blocks
	 * until the listener disposes the dialog, so ret is read afterwards.
	 */
	private int getrelaistisch()
{
	JDialog fdia=op.createDialog(this,"Arrowswitcheingabe");
	JPanel optionpane=new JPanel();
	JRadioButton ant2 = new JRadioButton("\"Boardnummern fortlaufend\"",false);
	JRadioButton ant3 = new JRadioButton("\"Letzter\" Boardsatz auf Relaistisch",true);
	optionpane.setLayout(new BoxLayout(optionpane, BoxLayout.Y_AXIS));
	// The action commands are the values returned, parsed by Integer.parseInt. ant3 starts
	// selected, so the group always has a selection on Ok.
	ant2.setActionCommand("1");
	ant3.setActionCommand("2");
	ButtonGroup auswahl=new ButtonGroup();
	auswahl.add(ant2);
	auswahl.add(ant3);
	optionpane.add(ant2);
	optionpane.add(ant3);
	JPanel buttonpane=new JPanel();
	Button bu=new Button();
	buttonpane.add(bu.okbutton);
	optionpane.add(buttonpane);
	ActionListener antworten= new ActionListener() {
	public void actionPerformed(ActionEvent e) {
	if (e.getActionCommand() == "ok") {
	String retst=auswahl.getSelection().getActionCommand();
	ret=Integer.parseInt(retst);
	fdia.dispose();
		}
	   if (e.getActionCommand() == "cancel") {
	   ret=0;
	   fdia.dispose();
	   }
	 }
	};
	bu.okbutton.addActionListener(antworten);
	bu.cancelbutton.addActionListener(antworten);
	buttonpane.add(bu.cancelbutton);
	fdia.setContentPane(optionpane);
	fdia.setTitle("Relaistischoptionen");
	fdia.pack();
	fdia.setLocationRelativeTo(this);
	fdia.setModal(true);
	fdia.show();
	return ret;
}

	/**
	 * Edits the appendix fill-up for the four seats and returns true only if Ok was pressed.
	 */
	public boolean getlufttisch()
	{
	// One-element array so the anonymous listener can set the result.
	boolean[] tretb=new boolean[1];
	tretb[0]=false;

	JDialog dia =op.createDialog(this,"Lufttischeingabe");
	dia.setModal(true);
	dia.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	dia.setTitle("Lufttischeingabe");
	JPanel diapane=new JPanel();
	GridBagLayout gridbagdia=new GridBagLayout();
	GridBagConstraints cdia = new GridBagConstraints();
	diapane.setLayout(gridbagdia);

	ButtonGroup[] bg=new ButtonGroup[4];
	bg[0]=new ButtonGroup();
	bg[1]=new ButtonGroup();
	bg[2]=new ButtonGroup();
	bg[3]=new ButtonGroup();

	JCheckBox[] re=new JCheckBox[4];
	// The sign of appendnr selects the mode: 0 means no fill-up, negative means fill from table
	// row, positive means fill with that pair number. Index i maps to springer[i/2].appendnr[i%2],
	// so North=0/0, East=0/1, South=1/0, West=1/1.
	re[0]=new JCheckBox( "\"Appendixtisch\" auf Nord nicht zusätzlich auffüllen",

	movedaten.springer[0].appendnr[0]==0);

	re[1]=new JCheckBox("\"Appendixtisch\" auf Ost nicht zusätzlich auffüllen",

	movedaten.springer[0].appendnr[1]==0);

	re[2]=new JCheckBox("\"Appendixtisch\" auf Süd nicht zusätzlich auffüllen",

	movedaten.springer[1].appendnr[0]==0);

	re[3]=new JCheckBox("\"Appendixtisch\" auf West nicht zusätzlich auffüllen",

	movedaten.springer[1].appendnr[1]==0);

		JCheckBox[] rn=new JCheckBox[4];
		rn[0]=new JCheckBox(
		"\"Appendixtisch\" auf Nord auffüllen aus Tischreihe",
		movedaten.springer[0].appendnr[0]<0);

		rn[1]=new JCheckBox(
		"\"Appendixtisch\" auf Ost auffüllen aus Tischreihe",
		movedaten.springer[0].appendnr[1]<0);

		rn[2]=new JCheckBox(
		"\"Appendixtisch\" auf Süd auffüllen aus Tischreihe",
		movedaten.springer[1].appendnr[0]<0);

		rn[3]=new JCheckBox(
		"\"Appendixtisch\" auf West auffüllen aus Tischreihe",
		movedaten.springer[1].appendnr[1]<0);

	JCheckBox[] rf=new JCheckBox[4];
	rf[0]=new JCheckBox("\"Appendixtisch\" auf Nord auffüllen mit Paarnr.",
	movedaten.springer[0].appendnr[0]>0);

	rf[1]=new JCheckBox("\"Appendixtisch\" auf Ost auffüllen mit Paarnr.",
	movedaten.springer[0].appendnr[1]>0);

	rf[2]=new JCheckBox("\"Appendixtisch\" auf Süd auffüllen mit Paarnr.",
	movedaten.springer[1].appendnr[0]>0);

	rf[3]=new JCheckBox("\"Appendixtisch\" auf West auffüllen mit Paarnr.",
	movedaten.springer[1].appendnr[1]>0);



	for(int i=0;i<4;i++)
	{
	bg[i].add(re[i]);
	bg[i].add(rn[i]);
	bg[i].add(rf[i]);


	// Each seat uses three rows: re at i*3+1, rf at i*3+2 and rn at i*3+3. For example, West (i=3)
	// uses rows 10, 11 and 12.
	cdia.gridx=0;cdia.gridy=i*3+1;cdia.insets=new Insets(5,5,0,5);
	cdia.fill=GridBagConstraints.HORIZONTAL;
	gridbagdia.setConstraints(re[i],cdia);
	diapane.add(re[i]);

	cdia.gridy=i*3+3;cdia.insets=new Insets(0,5,0,5);
	cdia.fill=GridBagConstraints.HORIZONTAL;
	gridbagdia.setConstraints(rn[i],cdia);
	diapane.add(rn[i]);

	cdia.gridy=i*3+2;cdia.insets=new Insets(0,5,0,5);
	cdia.fill=GridBagConstraints.HORIZONTAL;
	gridbagdia.setConstraints(rf[i],cdia);
	diapane.add(rf[i]);
	}

	WholeNumberField[] ltisch=new WholeNumberField[4];
	for(int i=0;i<4;i++)
	{
	// The field shows the magnitude only, because the mode comes from the sign. It spans the rf
	// and rn rows.
	ltisch[i]=new WholeNumberField(Math.abs(movedaten.springer[i/2].appendnr[i%2]),5);
	cdia.gridx=1;cdia.gridy=i*3+2;cdia.gridheight=2;cdia.insets=new Insets(0,5,0,5);
	cdia.fill=GridBagConstraints.HORIZONTAL;
	gridbagdia.setConstraints(ltisch[i],cdia);
	diapane.add(ltisch[i]);
	}

	diapane.setBorder(BorderFactory.createCompoundBorder(
	BorderFactory.createTitledBorder(""),diapane.getBorder()));

	ActionListener bulist = new ActionListener() {
	public void actionPerformed(ActionEvent e)
	{
	if(e.getActionCommand() == "ok")
	{
	movedaten.luftflag=false;
	for(int i=0;i<4;i++)
	{
	// The order matters. The raw field value is stored first, then negated for table-row mode,
	// then zeroed for no fill-up. A value of 0 with rn or rf selected stays 0 and does not set
	// luftflag.
	movedaten.springer[i/2].appendnr[i%2]=ltisch[i].getValue();
	if(rf[i].isSelected()&&movedaten.springer[i/2].appendnr[i%2]>0)
	movedaten.luftflag=true;
	if(rn[i].isSelected()&&movedaten.springer[i/2].appendnr[i%2]>0)
	{
	// The sign change turns a table number of 3 into -3, which marks table-row mode.
	movedaten.springer[i/2].appendnr[i%2]*=-1;
	movedaten.luftflag=true;
	}
	if(re[i].isSelected())
	movedaten.springer[i/2].appendnr[i%2]=0;
	}
	// Set only on Ok. Cancel and window close return false and leave appendnr unchanged.
	tretb[0]=true;
	}
	dia.dispose();
	}
	};
	Button bu=new Button();
	bu.okbutton.addActionListener(bulist);
	bu.cancelbutton.addActionListener(bulist);
	JPanel bupane=new JPanel();
	bupane.setLayout(new BoxLayout(bupane, BoxLayout.X_AXIS));
	bupane.add(bu.okbutton);
	bupane.add(bu.cancelbutton);
	bupane.setBorder(BorderFactory.createCompoundBorder(
  BorderFactory.createEmptyBorder(5, 5, 5, 5),bupane.getBorder()));

	JPanel hpan = new JPanel();
	hpan.setLayout(new BoxLayout(hpan, BoxLayout.Y_AXIS));
	JLabel tit=new JLabel(" Eingabe Lufttisch ",JLabel.CENTER);
	tit.setFont(f3);
	tit.setAlignmentX(0.5f);
	hpan.add(tit);
	diapane.setAlignmentX(0.5f);
	hpan.add(diapane);
	bupane.setAlignmentX(0.5f);
	hpan.add(bupane);
	parent.mer.mainHB.enableHelpKey(hpan,"tur.move.luft",null);
	dia.setContentPane(hpan);
	dia.pack();
	dia.setLocationRelativeTo(this);
	dia.setVisible(true);
	return tretb[0];
	}
}
