import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * This internal frame edits movement settings through modal dialogs: Springer columns, Sitztisch
 * entries and Appendix tables. The results are written into springerz, anzspringer, springerflag
 * and movedaten.
 */
class IndividualMovementeingabe extends JInternalFrame {
	
	IndividualMovegrunddatenNeu3 movedaten;	
	Font f3 = new Font("Arial", Font.PLAIN, 18);
	
    JOptionPane op;
    Springerdaten[] springerz;
    
    int anzspringer;
    boolean springerflag;
	
	private void getspringer2() {
		
		// The dialog is modal, so this method blocks at setVisible until a button or the window
		// close disposes it.
		JDialog dia = op.createDialog(this, "Arrowswitcheingabe");
	    dia.setModal(true);
	   	dia.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	   	dia.setTitle("Springereingabe");
		
		JPanel diapane = new JPanel();
		GridBagLayout gridbagdia = new GridBagLayout();
		GridBagConstraints cdia = new GridBagConstraints();
		diapane.setLayout(gridbagdia);
	   	
	   	
	   	JCheckBox[] springer = new JCheckBox[4];
	   	WholeNumberField[] springernr = new WholeNumberField[4];
	   	WholeNumberField[] springertisch = new WholeNumberField[4];
	   	WholeNumberField[] springerrd1 = new WholeNumberField[4];
	   	WholeNumberField[] springerrd2 = new WholeNumberField[4];
	   	WholeNumberField[] springersitz = new WholeNumberField[4];
	   	JComboBox[] springerhim = new JComboBox[4];
	   	MoveField[] springermove = new MoveField[4];
	   	
	   	JCheckBox[] appendtisch = new JCheckBox[4];
	   	WholeNumberField[] appendnummer = new WholeNumberField[4];
	   	WholeNumberField[] appendrd1 = new WholeNumberField[4];
	   	WholeNumberField[] appendrd2 = new WholeNumberField[4];

	   	JCheckBox[] frei = new JCheckBox[4];
	   	
		
	   	for (int i = 0; i < 4; i++) {
	   		
	   		// The four dialog columns map onto two Springerdaten with two entries each: i=0 is
	   		// [0][0], 1 is [0][1], 2 is [1][0] and 3 is [1][1]. springerz therefore needs at least
	   		// two elements.
	   		Vector rundenvector = (Vector) springerz[i/2].springerrunde.elementAt(i % 2);
	   		// convert plain Integer entries into {value, kind} pairs
	   		for(int ii=0;ii<rundenvector.size();ii++) {
	   			// Entries already turned into int[] fail this test and are left alone, so opening
	   			// the dialog again does not convert them twice. Only Integer entries are expected
	   			// here, because of the cast below.
	   			if (  ((Vector) rundenvector).elementAt(ii).getClass().getSuperclass() == Number.class  ) {
	   				int helpi = ((Integer) ((Vector) rundenvector).elementAt(ii));
		   			
		   			int[] ob=new int[2];
	   				// The sign picks the kind and the magnitude is kept. For example, 0 becomes
	   				// {0,0}, 4 becomes {4,1} and -3 becomes {3,2}.
	   				if (helpi==0) {
	   					ob[0]=0;
	   					ob[1]=0;
	   				}
	   				else if (helpi<0) {
	   					ob[0]=helpi*-1;
	   					ob[1]=2;
	   				}
	   				else {
	   					ob[0] = helpi;
	   					ob[1]=1;
	   				}
	   				// The conversion is written back into the shared vector, so every later reader
	   				// of springerrunde sees int[] pairs for this slot.
	   				rundenvector.setElementAt(ob,ii);
	   			}
	   		}
	   		
	   		
	   		JPanel movediapane = new JPanel();
	   		GridBagLayout gridbag = new GridBagLayout();
	   	 	GridBagConstraints c = new GridBagConstraints();
	   	 	movediapane.setLayout(gridbag);
	   		
	   		
	   		
	   		springer[i] = new JCheckBox("Springer installieren");
	   		// The first anzspringer columns start selected, matching the slots that hold data.
	   		if(anzspringer>i) springer[i].setSelected(true);
	   		c.gridx=0;c.gridy=0;c.weightx=0.0;c.gridwidth=2;c.fill=GridBagConstraints.HORIZONTAL;
	   		gridbag.setConstraints(springer[i],c);
	   		movediapane.add(springer[i]);
	   		
	   		
	   		JLabel spr1l = new JLabel("Startnummer ",SwingConstants.RIGHT);
	   		c.gridx=0;c.gridy=1;c.weightx=0.0;c.gridwidth=1;c.fill=GridBagConstraints.HORIZONTAL;
	   		gridbag.setConstraints(spr1l,c);
	   		movediapane.add(spr1l);
	   				   		
	   		springernr[i] = new WholeNumberField(springerz[i/2].nummer[i % 2], 2);
	   		c.gridx=1;c.gridy=1;c.weightx=0.0;c.fill=GridBagConstraints.HORIZONTAL;
	   		gridbag.setConstraints(springernr[i],c);
	   		movediapane.add(springernr[i]);

	   		JLabel spr1lti = new JLabel("Starttisch ",SwingConstants.RIGHT);
	   		c.gridx=0;c.gridy=2;c.weightx=0.0;c.fill=GridBagConstraints.HORIZONTAL;
	   		gridbag.setConstraints(spr1lti,c);
	   		movediapane.add(spr1lti);

	   		springertisch[i] = new WholeNumberField(springerz[i/2].tisch[i % 2], 2);
	   		c.gridx=1;c.gridy=2;c.weightx=0.0;c.fill=GridBagConstraints.HORIZONTAL;
	   		gridbag.setConstraints(springertisch[i],c);
	   		movediapane.add(springertisch[i]);

	   		JLabel spr1lrd1 = new JLabel("ab Runde ",SwingConstants.RIGHT);
	   		c.gridx=0;c.gridy=3;c.weightx=0.0;c.fill=GridBagConstraints.HORIZONTAL;
	   		gridbag.setConstraints(spr1lrd1,c);
	   		movediapane.add(spr1lrd1);
   		
	   		springerrd1[i] = new WholeNumberField(springerz[i/2].abrunde[i % 2], 2);
	   		c.gridx=1;c.gridy=3;c.weightx=0.0;c.fill=GridBagConstraints.HORIZONTAL;
	   		gridbag.setConstraints(springerrd1[i],c);
	   		movediapane.add(springerrd1[i]);

	   		JLabel spr1lrd2 = new JLabel("bis Runde ",SwingConstants.RIGHT);
	   		c.gridx=0;c.gridy=4;c.weightx=0.0;c.fill=GridBagConstraints.HORIZONTAL;
	   		gridbag.setConstraints(spr1lrd2,c);
	   		movediapane.add(spr1lrd2);

	   		springerrd2[i] = new WholeNumberField(springerz[i/2].bisrunde[i % 2], 2);
	   		c.gridx=1;c.gridy=4;c.weightx=0.0;c.fill=GridBagConstraints.HORIZONTAL;
	   		gridbag.setConstraints(springerrd2[i],c);
	   		movediapane.add(springerrd2[i]);

	   		JLabel spr1lst = new JLabel("Sitztisch in Runde ",SwingConstants.RIGHT);
	   		c.gridx=0;c.gridy=5;c.weightx=0.0;c.fill=GridBagConstraints.HORIZONTAL;
	   		gridbag.setConstraints(spr1lst,c);
	   		movediapane.add(spr1lst);

	   		springersitz[i] = new WholeNumberField(springerz[i/2].sitzrunde[i % 2], 2);
	   		c.gridx=1;c.gridy=5;c.weightx=0.0;c.fill=GridBagConstraints.HORIZONTAL;
	   		gridbag.setConstraints(springersitz[i],c);
	   		movediapane.add(springersitz[i]);

	   		JLabel spr1lhi = new JLabel("als ",SwingConstants.RIGHT);
	   		c.gridx=0;c.gridy=6;c.weightx=0.0;c.fill=GridBagConstraints.HORIZONTAL;
	   		gridbag.setConstraints(spr1lhi,c);
	   		movediapane.add(spr1lhi);

	   		
	   		springerhim[i] = new JComboBox();
	   		springerhim[i].addItem("Nord");
	   		springerhim[i].addItem("Ost");
	   		springerhim[i].addItem("Süd");
	   		springerhim[i].addItem("West");
	   		springerhim[i].setSelectedIndex(springerz[i/2].himmel[i % 2]);
	   		c.gridx=1;c.gridy=6;c.weightx=0.0;c.fill=GridBagConstraints.HORIZONTAL;
	   		gridbag.setConstraints(springerhim[i],c);
	   		movediapane.add(springerhim[i]);

	   		JLabel spr1lmo = new JLabel("\"nächster\" Tisch ",SwingConstants.RIGHT);
	   		c.gridx=0;c.gridy=7;c.weightx=0.0;c.fill=GridBagConstraints.HORIZONTAL;
	   		gridbag.setConstraints(spr1lmo,c);
	   		movediapane.add(spr1lmo);
	   		
	   		springermove[i] = new MoveField(springerz[i/2].move[i % 2], 2);
	   		c.gridx=1;c.gridy=7;c.weightx=0.0;c.fill=GridBagConstraints.HORIZONTAL;
	   		gridbag.setConstraints(springermove[i],c);
	   		movediapane.add(springermove[i]);

	   		final int j = i;
	   		
	   		int getposint;
	   		// The box starts checked only when the first round entry has value 1. The vector must
	   		// not be empty, or elementAt(0) throws.
	   		if (  ((Vector) springerz[i/2].springerrunde.elementAt(i % 2)).elementAt(0).getClass().getSuperclass() == Number.class  ) {
	   			getposint = ((Integer) ((Vector) springerz[i/2].springerrunde.elementAt(i % 2)).elementAt(0)).intValue();
	   		}
	   		else {
	   			 getposint = ((int []) ((Vector) springerz[i/2].springerrunde.elementAt(i % 2)).elementAt(0))[0];
	   		}
	   		frei[i] = new JCheckBox("Tische und Positionen einzeln eingeben",getposint==1);
	   		frei[i].addActionListener(  new ActionListener() {
	   			
	   			 public void actionPerformed(ActionEvent e) {
	   				 JCheckBox cb = ((JCheckBox) e.getSource());
	   				 getspringerpos(j);
	   				// The box is re-read from the stored data after getspringerpos, so it shows
	   				// what was saved rather than the click itself. The int[] cast relies on the
	   				// conversion above having run for this slot.
	   				int getposint = ((int[]) ((Vector) springerz[j/2].springerrunde.elementAt(j % 2)).elementAt(0))[0];
	   				 cb.setSelected(getposint==1);
	   		    }
	   		  }	);
	   		c.gridx=0;c.gridy=8;c.weightx=0.0;c.gridwidth=2;c.fill=GridBagConstraints.HORIZONTAL;
	   		gridbag.setConstraints(frei[i],c);
	   		movediapane.add(frei[i]);

	   		
	   		// The columns are titled 5 to 8, counting on from the first four.
	   		movediapane.setBorder(BorderFactory.createCompoundBorder(
	   				BorderFactory.createTitledBorder(""+(i + 5) + ". Springer"),
	   				movediapane.getBorder()));

		   	cdia.gridx=i;cdia.gridy=0;cdia.weightx=0.0;cdia.fill=GridBagConstraints.HORIZONTAL;
		   	gridbagdia.setConstraints(movediapane,cdia);
		   	diapane.add(movediapane);

		   	
	   	
	   	}
	   		
		
	   	ActionListener bulist = new ActionListener() {
	   	    
			 public void actionPerformed(ActionEvent e) {
			 	
			 	if (e.getActionCommand() == "ok") {
			 	
			 	// Selected columns are packed to the front. For example, if only columns 1 and 3
			 	// are checked, their values go to slots 0 and 1. Slots from anzspringer onward
			 	// keep their old values. springerrunde is not moved with these fields and stays
			 	// with its original slot.
			 	anzspringer=0;
			 	for(int i=0;i<4;i++) {
			 		if(springer[i].isSelected()) {
				 		springerz[anzspringer/2].nummer[anzspringer % 2]=springernr[i].getValue();
				 		springerz[anzspringer/2].abrunde[anzspringer % 2]=springerrd1[i].getValue();
				 		springerz[anzspringer/2].bisrunde[anzspringer % 2]=springerrd2[i].getValue();
				 		springerz[anzspringer/2].sitzrunde[anzspringer % 2]=springersitz[i].getValue();
				 		springerz[anzspringer/2].tisch[anzspringer % 2]=springertisch[i].getValue();
				 		springerz[anzspringer/2].himmel[anzspringer % 2]=springerhim[i].getSelectedIndex();
				 		springerz[anzspringer/2].move[anzspringer % 2]=springermove[i].getValue();
				 		anzspringer++;
			 		}
			 	}
				// springerflag is true exactly when at least one column was selected.
				if (anzspringer>0) springerflag=true;
				else springerflag=false;
			 	}
		 		
		 		// Any other action command leaves springerz, anzspringer and springerflag
		 		// untouched; the dialog closes either way.
		 		dia.dispose();
			    }
			  };
			  
			 Button bu = new Button();
			 bu.okbutton.addActionListener(bulist);
			 bu.cancelbutton.addActionListener(bulist);
			 
			 JPanel bupane = new JPanel();
			 bupane.setLayout(new BoxLayout(bupane,BoxLayout.X_AXIS));
			 bupane.add(bu.okbutton);
			 bupane.add(bu.cancelbutton);
	   
	   	bupane.setBorder(BorderFactory.createCompoundBorder(
	   				BorderFactory.createEmptyBorder(5,5,5,5),
	   				bupane.getBorder()));
		   
	   	JPanel hpan = new JPanel();
	    hpan.setLayout(new BoxLayout(hpan,BoxLayout.Y_AXIS));
	     
	    JLabel tit = new JLabel(" Eingabe Springer ",SwingConstants.CENTER);
	    tit.setFont(f3);
	    hpan.add(tit);
	    tit.setAlignmentX(Component.CENTER_ALIGNMENT);
	    bupane.setAlignmentX(Component.CENTER_ALIGNMENT);
	    diapane.setAlignmentX(Component.CENTER_ALIGNMENT);
	    
	    
	    hpan.add(diapane);
	    hpan.add(bupane);
	    dia.setContentPane(hpan);

	    
		dia.pack();
		dia.setLocationRelativeTo(this);
		dia.setVisible(true);
		
	
	}
	
	/**
	 * Each movedaten.sitz entry packs two values. The magnitude is the pair number and the sign is
	 * the checkbox, with positive meaning checked. For example, -7 shows 7 unchecked and 7 shows 7
	 * checked.
	 */
	private void getsitztisch() {
		
		JDialog dia = op.createDialog(this, "Arrowswitcheingabe");
	    dia.setModal(true);
	   	dia.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	   	dia.setTitle("Sitztischeingabe");
	   	
	   	
	   	ImageIcon okicon = new ImageIcon("images/Ok.gif");
	   	ImageIcon cancelicon = new ImageIcon("images/Cancel.gif");
	   		
		JButton ok = new JButton("Ok", okicon);
		ok.setVerticalTextPosition(AbstractButton.BOTTOM);
		ok.setHorizontalTextPosition(AbstractButton.CENTER);
		ok.setActionCommand("ok") ;  
		ok.setToolTipText("Eingaben übernehmen"); 
				
		JButton cancel = new JButton("Abbruch", cancelicon);
		cancel.setVerticalTextPosition(AbstractButton.BOTTOM);
		cancel.setHorizontalTextPosition(AbstractButton.CENTER);
		cancel.setActionCommand("cancel") ;
		cancel.setToolTipText("Eingaben nicht übernehmen"); 
		
	   	JPanel bupane = new JPanel();
			
		bupane.add(ok);
		bupane.add(cancel);
		
		
		
		
		JPanel movediapane = new JPanel();
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		movediapane.setLayout(gridbag);
	   			   				 			   		
	   	WholeNumberField[] sitznr = new WholeNumberField[5];
		JCheckBox[] sitztl = new JCheckBox[5];
	   	
		
		// Exactly five rows are built, so movedaten.sitz needs at least five entries.
		for(int i=0;i<5;i++) {
		   	
			int h = Math.abs(movedaten.sitz[i]);
			
			
			sitznr[i]=new WholeNumberField(h,3);
			String nr =  "Sitztisch gegen Paarnummer: ";
			sitztl[i]=new JCheckBox(nr);
			// Zero shows as unchecked, and saving 0 checked also stores 0, so the checked state of
			// a zero entry does not survive.
			if(movedaten.sitz[i]>0) sitztl[i].setSelected(true);
			else sitztl[i].setSelected(false);
			c.gridx=0;c.gridy=i;c.weightx=0.1;c.insets = new Insets(0,5,0,0);c.fill=GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(sitztl[i],c);
			movediapane.add(sitztl[i]);
   		
			c.gridx=1;c.gridy=i;c.weightx=0.0;c.insets = new Insets(0,0,0,5);c.fill=GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(sitznr[i],c);
			movediapane.add(sitznr[i]);
		
		}
		
		movediapane.setBorder(BorderFactory.createCompoundBorder(
	   				BorderFactory.createTitledBorder(""),
	   				movediapane.getBorder()));
	   	
	   	
		
			
	   	ActionListener bulist = new ActionListener() {
	   	    
			 public void actionPerformed(ActionEvent e) {
			 	
			 	// Cancel and closing the window leave movedaten.sitz unchanged.
			 	if (e.getActionCommand() == "ok") {
			 		
					for (int i = 0; i < 5; i++) {
						
						// Negating restores the sign encoding. Entering 5 unchecked stores -5.
						if(sitztl[i].isSelected()) movedaten.sitz[i]=sitznr[i].getValue();
						else  movedaten.sitz[i]=sitznr[i].getValue()*-1;
					}
			 	}
		 		
		 		dia.dispose();
			    }
			  };
			
	   	ok.addActionListener(bulist);
	   	cancel.addActionListener(bulist);
	   
		JPanel hpan = new JPanel();
	    hpan.setLayout(new BoxLayout(hpan,BoxLayout.Y_AXIS));
	     
	    JLabel tit = new JLabel(" Eingabe Sitztisch(e) ",SwingConstants.CENTER);
	    tit.setFont(f3);
	    
	    bupane.setBorder(BorderFactory.createCompoundBorder(
	   				BorderFactory.createEmptyBorder(5,5,5,5),
	   				bupane.getBorder()));
	    
	    tit.setAlignmentX(Component.CENTER_ALIGNMENT);
	    hpan.add(tit);
	    
	    movediapane.setAlignmentX(Component.CENTER_ALIGNMENT);
	    hpan.add(movediapane);
	    
	    bupane.setAlignmentX(Component.CENTER_ALIGNMENT);
	    hpan.add(bupane);
	    
	    dia.setContentPane(hpan);

	    
		dia.pack();
		dia.setLocationRelativeTo(this);
		dia.show();
		
	
	}

	/**
	 * This dialog has only an Ok button. Closing the window disposes it without writing anything
	 * back.
	 */
	private void getappendixtische() {
		
		JDialog dia = op.createDialog(this, "Arrowswitcheingabe");
	    dia.setModal(true);
	   	dia.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	   	dia.setTitle("Appendixtischeingabe");
	   	
	   	
	   	ImageIcon okicon = new ImageIcon("images/Ok.gif");
	   		
		JButton ok = new JButton("Ok", okicon);
		ok.setVerticalTextPosition(AbstractButton.BOTTOM);
		ok.setHorizontalTextPosition(AbstractButton.CENTER);
		ok.setActionCommand("ok") ;  
		ok.setToolTipText("Eingaben übernehmen"); 
		
	   	JPanel bupane = new JPanel();
			
		bupane.add(ok);
		
		
		JPanel movediapane = new JPanel();
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		movediapane.setLayout(gridbag);
	   			   				 			   		
	   	WholeNumberField anzt = new WholeNumberField(movedaten.plustische,2);
	   	WholeNumberField nsnr = new WholeNumberField(movedaten.plus[0],2);
		WholeNumberField ownr = new WholeNumberField(movedaten.plus[1],2);
	   	
		JLabel anztl = new JLabel("Anzahl Appendixtische:");
		JLabel nsl = new JLabel("Paarnummern Nord/Süd ab:");
		JLabel owl = new JLabel("Paarnummern Ost/West ab:");
   		
		c.gridx=0;c.gridy=0;c.weightx=0.1;c.insets = new Insets(0,5,0,0);c.fill=GridBagConstraints.HORIZONTAL;
		gridbag.setConstraints(anztl,c);
		movediapane.add(anztl);
   		
		c.gridx=1;c.gridy=0;c.weightx=0.0;c.insets = new Insets(0,0,0,5);c.fill=GridBagConstraints.HORIZONTAL;
		gridbag.setConstraints(anzt,c);
		movediapane.add(anzt);
		
		c.gridx=0;c.gridy=1;c.weightx=0.1;c.insets = new Insets(0,5,0,0);c.fill=GridBagConstraints.HORIZONTAL;
		gridbag.setConstraints(nsl,c);
		movediapane.add(nsl);
   		
		c.gridx=1;c.gridy=1;c.weightx=0.0;c.insets = new Insets(0,0,0,5);c.fill=GridBagConstraints.HORIZONTAL;
		gridbag.setConstraints(nsnr,c);
		movediapane.add(nsnr);
		
		c.gridx=0;c.gridy=2;c.weightx=0.1;c.insets = new Insets(0,5,0,0);c.fill=GridBagConstraints.HORIZONTAL;
		gridbag.setConstraints(owl,c);
		movediapane.add(owl);
   		
		c.gridx=1;c.gridy=2;c.weightx=0.0;c.insets = new Insets(0,0,0,5);c.fill=GridBagConstraints.HORIZONTAL;
		gridbag.setConstraints(ownr,c);
		movediapane.add(ownr);
	
		movediapane.setBorder(BorderFactory.createCompoundBorder(
	   				BorderFactory.createTitledBorder(""),
	   				movediapane.getBorder()));
	   	
	   	
		
			
	   	ActionListener bulist = new ActionListener() {
	   	    
			 // No action command is checked because Ok is the only button wired to this listener.
			 public void actionPerformed(ActionEvent e) {
			 	 				 		
			 	movedaten.plus[0]=nsnr.getValue();
			 	movedaten.plus[1]=ownr.getValue();
			 	// The three fields are stored as entered, with no range check between the table
			 	// count and the start numbers.
			 	movedaten.plustische=anzt.getValue();
		 		
		 		dia.dispose();
			    }
			  };
			
	   	ok.addActionListener(bulist);
	   
	   	
		JPanel hpan = new JPanel();
	    hpan.setLayout(new BoxLayout(hpan,BoxLayout.Y_AXIS));
	     
	    JLabel tit = new JLabel(" Eingabe Appendixtische ",SwingConstants.CENTER);
	    tit.setFont(f3);
	    
	    bupane.setBorder(BorderFactory.createCompoundBorder(
	   				BorderFactory.createEmptyBorder(5,5,5,5),
	   				bupane.getBorder()));
	    
	    tit.setAlignmentX(Component.CENTER_ALIGNMENT);
	    hpan.add(tit);
	    
	    movediapane.setAlignmentX(Component.CENTER_ALIGNMENT);
	    hpan.add(movediapane);
	    
	    bupane.setAlignmentX(Component.CENTER_ALIGNMENT);
	    hpan.add(bupane);
	    
	    dia.setContentPane(hpan);

	    
		dia.pack();
		dia.setLocationRelativeTo(this);
		dia.show();		
	}

	 
	 
}
