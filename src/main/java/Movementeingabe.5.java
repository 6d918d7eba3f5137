import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * Internal frame whose dialogs write their input directly into movedaten.
 */
class Movementeingabe extends JInternalFrame{
	PaarTurnierFenster parent;
	
    MovegrunddatenNeu4 movedaten;
    Font f3=new Font("Arial", Font.PLAIN, 18);
	Vector tische=new Vector();
	
	JOptionPane op;
	/**
	 * zeigt den Dialog zur Eingabe von bis zu zwei Springern
	 */
	private void getspringer(JCheckBox checkbox, final int mod){
		// op must already be set, because the dialog is created from it.
		final JDialog dia=op.createDialog(Movementeingabe.this,"Springereingabe");
		final JCheckBox cb=checkbox;
		final int modu=mod;
		// Because the dialog is modal, setVisible at the end blocks until dispose is called.
		dia.setModal(true);
		dia.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		
		JPanel diapane=new JPanel();  
		GridBagLayout gridbagdia = new GridBagLayout();
		GridBagConstraints cdia = new GridBagConstraints();

		diapane.setLayout(gridbagdia);
		
		final JCheckBox[] springer=new JCheckBox[2];

		final WholeNumberField[] springernr=new WholeNumberField[2];
		final WholeNumberField[] springertisch=new WholeNumberField[2];
		final WholeNumberField[] springerrd1=new WholeNumberField[2];
		final WholeNumberField[] springerrd2=new WholeNumberField[2];
		final WholeNumberField[] springersitz=new WholeNumberField[2];


		final JComboBox[] springerhim=new JComboBox[2];
		final MoveField[] springermove=new MoveField[2];
		
		final JCheckBox[] appendtisch=new JCheckBox[2];
		final JCheckBox[] roverscramble=new JCheckBox[2];
		final JCheckBox[] appendixscramble=new JCheckBox[2];


		final JCheckBox[] frei=new JCheckBox[2];
		final WholeNumberField[] appendnummer=new WholeNumberField[2];
		final WholeNumberField[] appendrd1=new WholeNumberField[2];
		final WholeNumberField[] appendrd2=new WholeNumberField[2];
		for (int i=0;i<2;i++){
		    // j and modu are final copies for the anonymous listeners. They tie each listener to
		    // its own panel index.
		    final int j=i;	
			JPanel movediapane=new JPanel();  
			GridBagLayout gridbag = new GridBagLayout();
			GridBagConstraints c = new GridBagConstraints();
			movediapane.setLayout(gridbag);
			
			springer[i]=new JCheckBox("Springer installieren");
			// The first anzspringer panels start ticked. With anzspringer 1, only the first is
			// ticked.
			if (movedaten.anzspringer>i) springer[i].setSelected(true);
			c.gridx=0;
			c.gridy=0;
			c.weightx=0.;
			// The same constraints object is reused. gridwidth 2 lets a checkbox span both columns
			// and must be reset to 1 before the next label row.
			c.gridwidth=2;
			c.fill=GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(springer[i],c);
			movediapane.add(springer[i]);


			JLabel spr1l=new JLabel("Startnummer ", 
			                 JLabel.TRAILING);
			c.gridx=0;
			c.gridy=1;
			c.weightx=0.;
			c.gridwidth=1;
			c.fill=GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(spr1l,c);
			movediapane.add(spr1l);
			
			springernr[i]=new WholeNumberField(movedaten.springer.nummer[i],2);
			c.gridx=1;
			c.gridy=1;
			c.weightx=0.;
			c.fill=GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(springernr[i],c);
			movediapane.add(springernr[i]);
			
			JLabel spr1lti=new JLabel("Starttisch ", 
			                 JLabel.TRAILING);
			c.gridx=0;
			c.gridy=2;
			c.weightx=0.;
			c.fill=GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(spr1lti,c);
			movediapane.add(spr1lti);
			
			springertisch[i]=new WholeNumberField(movedaten.springer.tisch[i],2);
			c.gridx=1;
			c.gridy=2;
			c.weightx=0.;
			c.fill=GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(springertisch[i],c);
			movediapane.add(springertisch[i]);
			
			JLabel spr1lrd1=new JLabel("ab Runde ", JLabel.TRAILING);
			c.gridx=0;
			c.gridy=3;
			c.weightx=0.;
			c.fill=GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(spr1lrd1,c);
			movediapane.add(spr1lrd1);
			
			springerrd1[i]=new WholeNumberField(movedaten.springer.abrunde[i],2);
			c.gridx=1;
			c.gridy=3;
			c.weightx=0.;
			c.fill=GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(springerrd1[i],c);
			movediapane.add(springerrd1[i]);
			
			JLabel spr1lrd2=new JLabel("bis Runde ", JLabel.TRAILING);
			c.gridx=0;
			c.gridy=4;
			c.weightx=0.;
			c.fill=GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(spr1lrd2,c);
			movediapane.add(spr1lrd2);
			
			springerrd2[i]=new WholeNumberField(movedaten.springer.bisrunde[i],2);
			c.gridx=1;
			c.gridy=4;
			c.weightx=0.;
			c.fill=GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(springerrd2[i],c);
			movediapane.add(springerrd2[i]);
			
			JLabel spr1lst=new JLabel("Sitztisch in Runde ", JLabel.TRAILING);
			c.gridx=0;
			c.gridy=5;
			c.weightx=0.;
			c.fill=GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(spr1lst,c);
			movediapane.add(spr1lst);
			
			springersitz[i]=new WholeNumberField(movedaten.springer.sitzrunde[i],2);
			c.gridx=1;
			c.gridy=5;
			c.weightx=0.;
			c.fill=GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(springersitz[i],c);
			movediapane.add(springersitz[i]);
			
			JLabel spr1lhi=new JLabel("als ", JLabel.TRAILING);
			c.gridx=0;
			c.gridy=6;
			c.weightx=0.;
			c.fill=GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(spr1lhi,c);
			movediapane.add(spr1lhi);
			
			springerhim[i]=new JComboBox();
			springerhim[i].addItem("Nord-S\u00fcd");
			springerhim[i].addItem("Ost-West");
			// himmel is used as the combo index: 0 is Nord-Süd, 1 is Ost-West.
			springerhim[i].setSelectedIndex(movedaten.springer.himmel[i]);
			c.gridx=1;
			c.gridy=6;
			c.weightx=0.;
			c.fill=GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(springerhim[i],c);
			movediapane.add(springerhim[i]);

			JLabel spr1lmo=new JLabel("\"n\u00e4chster\" Tisch ", JLabel.TRAILING);
			c.gridx=0;
			c.gridy=7;
			c.weightx=0.;
			c.fill=GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(spr1lmo,c);
			movediapane.add(spr1lmo);

			// This is the "next" table the Springer moves to, read back through
			// MoveField.getValue().
			springermove[i]=new MoveField(movedaten.springer.move[i],2);
			c.gridx=1;
			c.gridy=7;
			c.weightx=0.;
			c.fill=GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(springermove[i],c);
			movediapane.add(springermove[i]);

			// altes Format (int[]) wird auf Integer umgestellt
			int getposint;
			// Element 0 of each inner vector of springerrunde may still be an int[] instead of an
			// Integer. It is replaced in place by an Integer holding its first entry (int[]{1,
			// ...} becomes 1), because the listener below casts it straight to Integer.
			if (((Vector)movedaten.springer.springerrunde.elementAt(i)).elementAt(0).getClass().getSuperclass()==Number.class){
				getposint=((Integer)((Vector)movedaten.springer.springerrunde.elementAt(i)).elementAt(0)).intValue();
			} else {
				getposint=((int[])((Vector)movedaten.springer.springerrunde.elementAt(i)).elementAt(0))[0];	
				((Vector)movedaten.springer.springerrunde.elementAt(i)).setElementAt(new Integer(getposint),0);
			}
			
			// The value 1 means tables and positions for this Springer are entered one by one.
			frei[i]=new JCheckBox("Tische und Positionen einzeln eingeben",getposint==1);
			frei[i].addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					JCheckBox cb=(JCheckBox)e.getSource();
					// The box is not left as clicked. After getspringerpos the box is set from the
					// stored value, so cancelling that dialog leaves the old state.
					getspringerpos(j,modu);
					int getposint=((Integer)((Vector)movedaten.springer.springerrunde.elementAt(j)).elementAt(0)).intValue();
					cb.setSelected((getposint==1));
				}
			});
			
			c.gridx=0;
			c.gridy=8;
			c.weightx=0.;
			c.gridwidth=2;
			c.fill=GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(frei[i],c);
			movediapane.add(frei[i]);
			
			roverscramble[i]=new JCheckBox("Am Springertisch \"scrambeld\"",movedaten.scramblerover[i]);
			roverscramble[i].addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					JCheckBox cb=(JCheckBox)e.getSource();
					// The second argument picks the target: 0 for the Springer table, 1 for the
					// Appendix table. The box shows whatever getspringerscramble returns.
					boolean tmp=getspringerscramble(j,0);
					cb.setSelected(tmp);
				}
			});
			c.gridx=0;
			c.gridy=9;
			c.weightx=0.;
			c.gridwidth=2;
			c.fill=GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(roverscramble[i],c);
			movediapane.add(roverscramble[i]);
			
			appendtisch[i]=new JCheckBox("+ Appendixtisch",movedaten.springer.appendixtisch[i]);
			c.gridx=0;
			c.gridy=10;
			c.weightx=0.;
			c.gridwidth=2;
			c.fill=GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(appendtisch[i],c);
			movediapane.add(appendtisch[i]);

			JLabel spr1lapti=new JLabel("Startnummer ", JLabel.TRAILING);
			c.gridx=0;
			c.gridy=11;
			c.weightx=0.;
			// gridwidth goes back to 1 here because the two checkbox rows before it set it to 2.
			c.gridwidth=1;
			c.fill=GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(spr1lapti,c);
			movediapane.add(spr1lapti);
			
			appendnummer[i]=new WholeNumberField(movedaten.springer.appendnr[i],2);
			c.gridx=1;
			c.gridy=11;
			c.weightx=0.;
			c.fill=GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(appendnummer[i],c);
			movediapane.add(appendnummer[i]);
			
			JLabel spr1laprd=new JLabel("ab Runde ", JLabel.TRAILING);
			c.gridx=0;
			c.gridy=12;
			c.weightx=0.;
			c.fill=GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(spr1laprd,c);
			movediapane.add(spr1laprd);
			
			appendrd1[i]=new WholeNumberField(movedaten.springer.appendabrunde[i],2);
			c.gridx=1;
			c.gridy=12;
			c.weightx=0.;
			c.fill=GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(appendrd1[i],c);
			movediapane.add(appendrd1[i]);
			
			JLabel spr1laprd2=new JLabel("bis Runde ", JLabel.TRAILING);
			c.gridx=0;
			c.gridy=13;
			c.weightx=0.;
			c.fill=GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(spr1laprd2,c);
			movediapane.add(spr1laprd2);
			
			appendrd2[i]=new WholeNumberField(movedaten.springer.appendbisrunde[i],2);
			c.gridx=1;
			c.gridy=13;
			c.weightx=0.;
			c.fill=GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(appendrd2[i],c);
			movediapane.add(appendrd2[i]);


			appendixscramble[i]=new JCheckBox("Am Appendixtisch \"scrambeld\"",movedaten.scrambleappendix[i]);
			appendixscramble[i].addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					JCheckBox cb=(JCheckBox)e.getSource();
					boolean tmp=getspringerscramble(j,1);
					cb.setSelected(tmp);
				}
			});
			c.gridx=0;
			c.gridy=14;
			c.weightx=0.;
			c.gridwidth=2;
			c.fill=GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(appendixscramble[i],c);
			movediapane.add(appendixscramble[i]);
			
			// The titled border wraps the panel's existing border instead of replacing it.
			movediapane.setBorder(BorderFactory.createCompoundBorder(
						BorderFactory.createTitledBorder(""+(i+1)+". Springer"), 
						movediapane.getBorder()));
			
			// Each Springer gets its own column, so the two panels sit side by side.
			cdia.gridx=i;
			cdia.gridy=0;
			cdia.weightx=0.;
			cdia.fill=GridBagConstraints.HORIZONTAL;
			gridbagdia.setConstraints(movediapane,cdia);
			diapane.add(movediapane);
		}
		
		ActionListener bulist=new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				// Any other command, such as cancel, only closes the dialog and writes nothing.
				if (e.getActionCommand()=="ok") {
				    movedaten.anzspringer=0;
				    int getspn=0;

				    for (int i=0;i<2;i++){
				        if (springer[i].isSelected()){
					        boolean spok=true;
					        // Selected Springers are packed to the front at index anzspringer. If
					        // only the second is ticked, its data lands in slot 0 and anzspringer
					        // ends at 1.
					        movedaten.springer.nummer[movedaten.anzspringer]=springernr[i].getValue();
							movedaten.springer.abrunde[movedaten.anzspringer]=springerrd1[i].getValue();
							movedaten.springer.bisrunde[movedaten.anzspringer]=springerrd2[i].getValue();
							movedaten.springer.sitzrunde[movedaten.anzspringer]=springersitz[i].getValue();
							movedaten.springer.tisch[movedaten.anzspringer]=springertisch[i].getValue();
							movedaten.springer.himmel[movedaten.anzspringer]=springerhim[i].getSelectedIndex();
							movedaten.springer.move[movedaten.anzspringer]=springermove[i].getValue();

							movedaten.springer.appendixtisch[movedaten.anzspringer]=appendtisch[i].isSelected();
							movedaten.springer.appendabrunde[movedaten.anzspringer]=appendrd1[i].getValue();
							movedaten.springer.appendbisrunde[movedaten.anzspringer]=appendrd2[i].getValue();
							movedaten.springer.appendnr[movedaten.anzspringer]=appendnummer[i].getValue();

							movedaten.scramblerover[movedaten.anzspringer]=roverscramble[i].isSelected();
							movedaten.scrambleappendix[movedaten.anzspringer]=appendixscramble[i].isSelected();

					        // A Startnummer of at least 1 is always required. The table and round
					        // checks below apply only when positions are not entered one by one.
					        if (movedaten.springer.nummer[movedaten.anzspringer]<=0){
					            spok=false;
								springernr[i].requestFocus();
					        }
							if (!frei[i].isSelected()){
								// Allowed ranges: table 1..tische, both rounds 1..runden, and
								// abrunde no greater than bisrunde. Only the first failing check
								// moves the focus.
								if ((spok)&&(movedaten.springer.tisch[movedaten.anzspringer]<=0)){
									spok=false;
									springertisch[i].requestFocus();
								}
								if ((spok)&&(movedaten.springer.tisch[movedaten.anzspringer]>movedaten.tische)){
									spok=false;
									springertisch[i].requestFocus();
								}
								if ((spok)&&(movedaten.springer.abrunde[movedaten.anzspringer]<=0)){
									spok=false;
									springerrd1[i].requestFocus();
								}
								if ((spok)&&(movedaten.springer.abrunde[movedaten.anzspringer]>movedaten.runden)){
									spok=false;
									springerrd1[i].requestFocus();
								}
								if ((spok)&&(movedaten.springer.bisrunde[movedaten.anzspringer]<=0)){
									spok=false;
									springerrd2[i].requestFocus();
								}
								if ((spok)&&(movedaten.springer.bisrunde[movedaten.anzspringer]>movedaten.runden)){
									spok=false;
									springerrd2[i].requestFocus();
								}
								// When the rounds are in the wrong order, the focus goes to the
								// "bis Runde" field.
								if ((spok)&&(movedaten.springer.abrunde[movedaten.anzspringer]>movedaten.springer.bisrunde[movedaten.anzspringer])){
									spok=false;
									springerrd2[i].requestFocus();
								}
							}
					        // After the beep the method returns before dia.dispose(), so the
					        // dialog stays open for correction.
					        if (!spok) {
					            Toolkit.getDefaultToolkit().beep();
					            return;
					        }
					        getspn++;
					        movedaten.anzspringer++;
						}
					}

					// At this point getspn equals anzspringer. The flag is true only if at least
					// one Springer was accepted.
					if (getspn>0) movedaten.springerflag=true;
					else movedaten.springerflag=false;
					// The checkbox passed in mirrors the result, so it ends up unticked when no
					// Springer is installed.
					cb.setSelected(movedaten.springerflag);
					}
				dia.dispose();
			}
		};
		
		final Button bu=new Button();
		bu.okbutton.addActionListener(bulist);
		bu.cancelbutton.addActionListener(bulist);
		
		JPanel bupane=new JPanel();  
		bupane.setLayout(new BoxLayout(bupane, BoxLayout.X_AXIS));
		
		bupane.add(bu.okbutton);
		bupane.add(bu.cancelbutton);
		bupane.setBorder(BorderFactory.createCompoundBorder(
						 BorderFactory.createEmptyBorder(5,5,5,5),
                         bupane.getBorder()));


		JPanel hpan=new JPanel();  
		hpan.setLayout(new BoxLayout(hpan, BoxLayout.Y_AXIS));
		JLabel tit=new JLabel(" Eingabe Springer ",JLabel.CENTER);	
		tit.setFont(f3);
		hpan.add(tit);
		tit.setAlignmentX(0.5f);
		bupane.setAlignmentX(0.5f);
		diapane.setAlignmentX(0.5f);
		hpan.add(diapane);
		hpan.add(bupane);
		
		// The help key is registered on the content panel before it is set on the dialog.
		parent.mer.mainHB.enableHelpKey(hpan, "tur.move.springer", null);
		
		dia.setContentPane(hpan);
		dia.pack();
		dia.setLocationRelativeTo(Movementeingabe.this);
		dia.setVisible(true);
	}

}
