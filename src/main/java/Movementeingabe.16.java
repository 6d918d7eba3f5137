import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Random;
import java.util.Vector;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Holds extra boards as three parallel vectors, index for index: zusatzboard (round),
 * zusatzboardnr (board number, 0 if none given) and zusatzboardtische (table numbers, where an
 * empty list means all tables).
 */
class Movementeingabe extends JInternalFrame {

	PaarDurchgangNeu6 		durchgang;
	MovegrunddatenNeu4 movedaten;
	Font f3=new Font("Arial",Font.PLAIN,18);
	Font f2=new Font("Arial",Font.PLAIN,16);
	Vector tische=new Vector();

	JOptionPane op;
	Vector zusatzboard, zusatzboardnr, 
	zusatzboardtische;

	/**
	 * Setzt optional, in welcher Runde ZUSÄTZLICHE BOARDS (Zusatzboards) gespielt werden.
	 */
	public void getzusatzboards(JCheckBox cbb) {


		JDialog dia = op.createDialog(this, "Boards \"einschieben\"");
		
		final JCheckBox cb=cbb;
		// Row count is |(runden-2)*2|, capped at 21. For example 7 rounds give 10 rows, 12 rounds
		// give 20 and 2 rounds give none.
		int anzrdz=Math.min(21, Math.abs((movedaten.runden-2)*2));
		// Only the first abd rows get suggested round and board numbers. The rest start empty
		// (-1).
		int abd=Math.min(anzrdz, movedaten.boards);
		int firstbd=durchgang.minboard;
		dia.setModal(true);
		dia.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		final JPanel diapane=new JPanel();
		GridBagLayout gridbagdia=new GridBagLayout();
		GridBagConstraints cdia = new GridBagConstraints();
		diapane.setLayout(gridbagdia);
		JPanel p0=new JPanel();
		GridBagLayout gridbagp0=new GridBagLayout();
		GridBagConstraints cp0=new GridBagConstraints();
		p0.setLayout(gridbagp0);
		JLabel l0=new JLabel("Zusätzliche Boards einschieben");
	    l0.setFont(f3);
	    cp0.gridx=0; cp0.gridy=0;
	    cp0.gridwidth=2;
	    gridbagp0.setConstraints(l0, cp0);
	    p0.add(l0);
	    JLabel l1=new JLabel("Diese Boards können erst ab BMPFT Version 1.16 in Bridgemates eingegeben werden!");
	    cp0.gridx=0; cp0.gridy=1;
	    gridbagp0.setConstraints(l1, cp0);
	    p0.add(l1);
	    
	    
		cdia.gridx=0; cdia.gridy=0;
		cdia.gridwidth=2;
		cdia.anchor=GridBagConstraints.CENTER;
		gridbagdia.setConstraints(p0, cdia);
		diapane.add(p0);
		
		cdia.gridwidth=1;
		final JPanel diapane0=new JPanel();
		GridBagLayout gridbagdia0=new GridBagLayout();
		GridBagConstraints cdia0 = new GridBagConstraints();
		diapane0.setLayout(gridbagdia0);
		JLabel l2a=new JLabel(" in Runde ");
		cdia0.gridx=0; cdia0.gridy=1;
		gridbagdia0.setConstraints(l2a, cdia0);
		diapane0.add(l2a);
		JLabel l2b=new JLabel(" Board-Nr. ");
		cdia0.gridx=1; cdia0.gridy=1;
		gridbagdia0.setConstraints(l2b, cdia0);
		diapane0.add(l2b);
		JLabel l3a=new JLabel(" an Tisch(en) ");
		cdia0.gridx=2; cdia0.gridy=1; 
		cdia0.gridwidth=2;
		gridbagdia0.setConstraints(l3a, cdia0);
		diapane0.add(l3a);
		cdia0.gridwidth=1;
		final ErgebnisField[] boardrd=new ErgebnisField[anzrdz];
		final ErgebnisField[] boardnr=new ErgebnisField[anzrdz];
		final JRadioButton[][] boardti=new JRadioButton[anzrdz][2];
		final Vector[] ztisch=new Vector[anzrdz];
		// The first suggested round is at least 2. With 14 rounds and 2 boards the bound is 7-4=3,
		// so rd is 2, 3 or 4. max(1, …) keeps the bound positive, because Random.nextInt throws on
		// a bound of 0 or less.
		int rd=new Random().nextInt(Math.max(1,movedaten.runden/2-movedaten.boards*2))+2;
		for (int i=0; i<abd; i++) {
			final int ii=i;
			ztisch[i]=new Vector();
			boardrd[i]=new ErgebnisField(rd+i, 3, 0);
			// Suggested board numbers follow all regular boards. With 7 rounds, abd=2 and minboard
			// 1, the rows get 7*2+0+1+1=16 and 17.
			boardnr[i]=new ErgebnisField(movedaten.runden*abd+i+1+firstbd, 3, 0);
			boardti[i][0]=new JRadioButton("an allen Tischen");
			boardti[i][1]=new JRadioButton("Tische auswählen");
			boardti[i][1].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Reads ztisch[ii] at click time, so the sub-dialog edits this row's current
					// copy. Its return value is ignored: on cancel the copy stays as it was.
					gettische(ii, dia, ztisch[ii]);
				}
			});			
			ButtonGroup bg=new ButtonGroup();
			bg.add(boardti[i][0]);
			bg.add(boardti[i][1]);
			// The stored table list is cloned, so selecting tables changes only the copy.
			// zusatzboardtische is rebuilt only on OK.
			if (i<zusatzboardtische.size() && ((Vector)zusatzboardtische.elementAt(i)).size()>0) {
				boardti[i][1].setSelected(true);
				ztisch[i]=(Vector)((Vector)zusatzboardtische.elementAt(i)).clone();
			}
			else boardti[i][0].setSelected(true);
			// Saved entries override the suggestions. zusatzboardnr must have at least as many
			// entries as zusatzboard, which the OK handler guarantees by adding to both together.
			if (i<zusatzboard.size()) {
				boardrd[i].setValue(((Integer)zusatzboard.elementAt(i)).intValue());
				boardnr[i].setValue(((Integer)zusatzboardnr.elementAt(i)).intValue());
			}
			cdia0.gridx=0; cdia0.gridy=3+i;
			gridbagdia0.setConstraints(boardrd[i], cdia0);
			diapane0.add(boardrd[i]);
			cdia0.gridx=1;
			gridbagdia0.setConstraints(boardnr[i], cdia0);
			diapane0.add(boardnr[i]);
			cdia0.gridx=2;
			gridbagdia0.setConstraints(boardti[i][0], cdia0);
			diapane0.add(boardti[i][0]);
			cdia0.gridx=3;
			gridbagdia0.setConstraints(boardti[i][1], cdia0);
			diapane0.add(boardti[i][1]);
		}
		// Rows past abd start at -1, so they are dropped on OK unless a round is typed in.
		for (int i=abd; i<anzrdz; i++) {
			ztisch[i]=new Vector();
			final int ii=i;
			boardrd[i]=new ErgebnisField(-1, 3, 0);
			boardnr[i]=new ErgebnisField(-1, 3, 0);
			boardti[i][0]=new JRadioButton("an allen Tischen");
			boardti[i][1]=new JRadioButton("Tische auswählen");
			boardti[i][1].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					gettische(ii, dia, ztisch[ii]);
				}
			});			
			ButtonGroup bg=new ButtonGroup();
			bg.add(boardti[i][0]);
			bg.add(boardti[i][1]);
			if (i<zusatzboardtische.size() && ((Vector)zusatzboardtische.elementAt(i)).size()>0) {
				ztisch[i]=(Vector)((Vector)zusatzboardtische.elementAt(i)).clone();
				boardti[i][1].setSelected(true);
			}
			else boardti[i][0].setSelected(true);
			if (i<zusatzboard.size()) {
				boardrd[i].setValue(((Integer)zusatzboard.elementAt(i)).intValue());
				boardnr[i].setValue(((Integer)zusatzboardnr.elementAt(i)).intValue());
			}
			cdia0.gridx=0; cdia0.gridy=3+i;
			gridbagdia0.setConstraints(boardrd[i], cdia0);
			diapane0.add(boardrd[i]);
			cdia0.gridx=1;
			gridbagdia0.setConstraints(boardnr[i], cdia0);
			diapane0.add(boardnr[i]);
			cdia0.gridx=2;
			gridbagdia0.setConstraints(boardti[i][0], cdia0);
			diapane0.add(boardti[i][0]);
			cdia0.gridx=3;
			gridbagdia0.setConstraints(boardti[i][1], cdia0);
			diapane0.add(boardti[i][1]);
		}

		Button b=new Button();
		final JPanel p1=new JPanel();
		b.killbutton.setToolTipText("<html><font color=red>Alle Eingaben löschen!</html>");
		b.cancelbutton.setToolTipText("<html>Fenster schließen<br>Bestehende Eingaben im Movement für eingeschobene Boards unverändert lassen.</html>");
		b.okbutton.setToolTipText("<html>Fenster schließen<br>Alle Eingaben für eingeschobene Boards übernehmen!</html>");
		GridBagLayout gridbagp1=new GridBagLayout();
		GridBagConstraints cp1 = new GridBagConstraints();
		p1.setLayout(gridbagp1);
		cp1.gridx=0; cp1.gridy=0;
		gridbagp1.setConstraints(b.okbutton, cp1);
		p1.add(b.okbutton);
		cp1.gridx=1; cp1.gridy=0;
		gridbagp1.setConstraints(b.cancelbutton, cp1);
		p1.add(b.cancelbutton);
		cp1.gridx=2; cp1.gridy=0;
		gridbagp1.setConstraints(b.killbutton, cp1);
		p1.add(b.killbutton);
		cdia.gridx=0; cdia.gridy=1; 
		cdia.gridwidth=2; 
		gridbagdia.setConstraints(diapane0, cdia);
		diapane.add(diapane0);
		cdia.gridx=0; cdia.gridy=2; 
		cdia.gridwidth=2;
		cdia.insets=new Insets(5,0,0,0);
		gridbagdia.setConstraints(p1, cdia);
		diapane.add(p1);

		b.cancelbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Leaves the stored vectors untouched. The checkbox only reflects whether any
				// extra boards were already stored.
				cb.setSelected(zusatzboard.size()>0);
				dia.dispose();
			}
		});
		b.killbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Clears only the input fields. The stored vectors and table selections change
				// only if OK follows.
				for (int i=0; i<anzrdz; i++) {
					boardrd[i].setValue(-1);
					boardnr[i].setValue(-1);
				}
			}
		});

		b.okbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Rebuilds all three vectors together, so they stay parallel. Rows are compacted,
				// so saved entry k reappears in row k next time.
				zusatzboard.clear();
				zusatzboardnr.clear();
				zusatzboardtische.clear();
				for (int i=0; i<anzrdz; i++) {
					int rdh=boardrd[i].getValue();
					int bdnrh=boardnr[i].getValue();
					// Only rows with a round above 0 are kept. A missing board number is stored as
					// 0.
					if (rdh>0) {
						zusatzboard.add(new Integer(rdh));
						if (bdnrh>0)
							zusatzboardnr.add(new Integer(bdnrh));
						else zusatzboardnr.add(new Integer(0));
						// Check, welche Tische ausgewählt sind.
						Vector tische=new Vector();
						// Tables are stored only when "Tische auswählen" is chosen. An empty
						// selection is stored as an empty list and reopens as "an allen Tischen".
						// Numbers above tische+plustische are dropped.
						if (boardti[i][1].isSelected()) {
							for (int jj=0; jj<movedaten.tische+movedaten.plustische; jj++) {
								if (ztisch[i].contains(new Integer(jj+1)))
									tische.add(new Integer(jj+1));
							}
						}
						zusatzboardtische.add(tische);
					}
				}
				cb.setSelected(zusatzboard.size()>0);
				dia.dispose();
			}
		});


		dia.setContentPane(diapane);
		dia.pack();
		dia.setLocationRelativeTo(this);
		dia.setVisible(true); 
	}

	/**
	 * Setzt optional 1 oder mehr ZUSÄTZLICHE BOARDS (Zusatzboards) speziell nur an gewählten Tischen zu spielen.
	 */
	public boolean gettische(int rd, JDialog diaalt, Vector zv) {

		// The owner is the calling dialog, so this one stays above it.
		JDialog dia = op.createDialog(diaalt, "Tischauswahl");
		dia.setModal(true);
		dia.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		dia.setTitle("Tischauswahl für einzuschiebende Boards");
		JPanel diapane=new JPanel();
		GridBagLayout agridbagdia=new GridBagLayout();
		GridBagConstraints acdia = new GridBagConstraints();
		diapane.setLayout(agridbagdia);
		// Array so the listeners can set the result. It stays 0 (false) if the window is closed
		// without a button.
		final int[] retti=new int[1];
		final JCheckBox[] nf=new JCheckBox[movedaten.tische+movedaten.plustische];
		JPanel tp=new JPanel();
		GridBagLayout gridbagdia=new GridBagLayout();
		GridBagConstraints cdia = new GridBagConstraints();
		tp.setLayout(gridbagdia);
		JPanel ap=new JPanel();
		GridBagLayout gridbagdiaa=new GridBagLayout();
		GridBagConstraints cdiaa = new GridBagConstraints();
		ap.setLayout(gridbagdiaa);
		JRadioButton r0=new JRadioButton("an allen ungeraden Tischen");
		r0.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				for (int i=0; i<movedaten.tische+movedaten.plustische; i++) {
					// Index 0 is table 1, so even indices are the odd table numbers.
					if (i%2==0) nf[i].setSelected(true);
					else nf[i].setSelected(false);
				}
			}
		});
		r0.setFont(f3);
		cdiaa.gridx=0; cdiaa.gridy=0;
		cdiaa.anchor=GridBagConstraints.WEST;
		cdiaa.fill=GridBagConstraints.NONE;
		gridbagdiaa.setConstraints(r0, cdiaa);
		ap.add(r0);
		JRadioButton r1=new JRadioButton("an allen geraden Tischen");
		r1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				for (int i=0; i<movedaten.tische+movedaten.plustische; i++) {
					if (i%2==1) nf[i].setSelected(true);
					else nf[i].setSelected(false);
				}
			}
		});
		r1.setFont(f3);
		cdiaa.gridx=1; cdiaa.gridy=0;
		gridbagdiaa.setConstraints(r1, cdiaa);
		ap.add(r1);
		JRadioButton r2=new JRadioButton("Tische einzeln auswählen");
		r2.setFont(f3);
		cdiaa.gridx=0; cdiaa.gridy=1;
		gridbagdiaa.setConstraints(r2, cdiaa);
		ap.add(r2);
		ButtonGroup bg=new ButtonGroup();
		bg.add(r0); bg.add(r1); bg.add(r2);
        // This choice has no listener and keeps the current checkbox state.
        r2.setSelected(true);
        acdia.gridx=0; acdia.gridy=0;
        acdia.anchor=GridBagConstraints.CENTER;
        acdia.fill=GridBagConstraints.NONE;
        agridbagdia.setConstraints(ap, acdia);
		diapane.add(ap);
		JLabel l1=new JLabel(" Tisch ");
	    l1.setFont(f2);
	    cdia.gridx=0; cdia.gridy=1;
	    cdia.gridwidth=1;
	    cdia.anchor=GridBagConstraints.CENTER;
	    cdia.fill=GridBagConstraints.NONE;
		gridbagdia.setConstraints(l1, cdia);
	    tp.add(l1);
	    JLabel l2=new JLabel(" Board einschieben ");
	    l2.setFont(f2);
	    cdia.gridx=1; cdia.gridy=1;
	    cdia.gridwidth=1;
	    cdia.fill=GridBagConstraints.NONE;
		gridbagdia.setConstraints(l2, cdia);
	    tp.add(l2);
		for (int i=1; i<=movedaten.tische+movedaten.plustische; i++) {
		    JLabel l3=new JLabel("" + i);
	        l3.setFont(f2);
 	        cdia.gridx=0; cdia.gridy=1+i;
	        cdia.gridwidth=1;
	        cdia.anchor=GridBagConstraints.EAST;
	        cdia.fill=GridBagConstraints.NONE;
	        cdia.insets=new Insets(0,5,0,5);
            gridbagdia.setConstraints(l3, cdia);
            tp.add(l3);
			nf[i-1]=new JCheckBox("", zv.contains(new Integer(i)));
		    cdia.gridx=1; cdia.gridy=1+i;
	        cdia.gridwidth=1;
	        cdia.anchor=GridBagConstraints.CENTER;
 	        cdia.insets=new Insets(0,5,0,5);
	        cdia.fill=GridBagConstraints.NONE;
            gridbagdia.setConstraints(nf[i-1], cdia);
            tp.add(nf[i-1]);
		}
		JPanel bp=new JPanel();
		Button b=new Button();
		bp.add(b.okbutton);
		bp.add(b.cancelbutton);
		b.cancelbutton.setToolTipText("Auswahl abbrechen");
		b.okbutton.setToolTipText("Ausgewählte Tische übernehmen");
		b.cancelbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dia.dispose();
				retti[0]=0;
			}
		});
		b.okbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dia.dispose();
				retti[0]=1;
			}
		});
		acdia.gridx=0;   acdia.gridy=1;
		acdia.fill=GridBagConstraints.NONE;
		agridbagdia.setConstraints(tp, acdia); 
		diapane.add(tp);
		acdia.gridx=0;   acdia.gridy=3;
		acdia.fill=GridBagConstraints.NONE;
		agridbagdia.setConstraints(bp, acdia); 
		diapane.add(bp);

		dia.setContentPane(diapane);
		dia.pack();
		dia.setLocationRelativeTo(null);
		// Blocks until the dialog is disposed, so retti and the checkboxes are read only after the
		// user has finished.
		dia.setVisible(true); 

		if (retti[0]==0) return false;
		else { 
			// Changes the caller's vector in place.
			zv.clear();
			for (int i=0; i<movedaten.tische+movedaten.plustische; i++) {
				if (nf[i].isSelected())
					zv.add(new Integer(i+1));
			}
			return true;
		}
	}
}
