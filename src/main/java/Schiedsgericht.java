/*
 * Shows an internal frame for editing up to two referee panels of five names each for the current
 * tournament. On opening it reads turnier.schiedsgericht into the schied and schiedindex grids,
 * rewriting plain-string entries in place as name-and-index pairs. A name list beside the panels
 * copies a picked name into the field that last had focus (tfsel) and remembers the pick's index
 * in aktindex. A text field's focusLost stores its text and aktindex into the grids. OK rebuilds
 * turnier.schiedsgericht from the grids and marks the parent window dirty.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.DefaultFocusManager;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

@SuppressWarnings("serial")
public class Schiedsgericht extends JInternalFrame {

	Font f2 = new Font("Arial", Font.BOLD, 28);
	Font f3 = new Font("Arial", Font.PLAIN, 16);

	Container contentpane;
	PaarTurnierFenster parent;
	Turnier turnier;
	String[][] schied;
	int[][] schiedindex;
	JCheckBox[] cbox=new JCheckBox[2];

	/**
	 * Starts as the first field of panel one and then follows whichever field most recently gained
	 * focus.
	 */
	JTextField tfsel=null;
	DefaultFocusManager fm;

	/**
	 * Set while a list pick is being pushed into tfsel, so that a checkbox gaining focus meanwhile
	 * passes focus on instead of keeping it.
	 */
	boolean fli=false;
	boolean dirty=false;

	/**
	 * Number of panels present when the frame opened, compared with the new count on OK.
	 */
	int anzs;
	/**
	 * Index of the last name picked from the list; the next changed field stores it and resets it
	 * to 0.
	 */
	int aktindex;

	/**
	 * Runs parallel to the list entries: element n holds the index for list row n.
	 */
	Vector nindex;

	Schiedsgericht(PaarTurnierFenster frame) {
		super(" Schiedsgerichteingabe", true, true, true, true);

		parent = frame;

		turnier = parent.turnier;
		this.fm = new DefaultFocusManager();


		anzs=turnier.schiedsgericht.size();

		setcont();

	}

	private void setcont() {

		
		schied = new String[2][5];
		schiedindex= new int[2][5];

		// check for oldstyle schiedsgericht
		
		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < 5; j++) {
				schied[i][j] = "";
				schiedindex[i][j] = 0;
			}
			// Panels beyond those already stored keep blank names and index 0.
			if (i < turnier.schiedsgericht.size()) {
				
				Vector v=(Vector)turnier.schiedsgericht.elementAt(i);

				for (int j = 0; j < 5; j++) {
					if (j < v.size()) {
						
						// "[Ljava.lang.Object;" is the JVM class name of Object[], which marks the
						// new pair form {name, Integer index}.
						if (v.elementAt(j).getClass().getName().equals("[Ljava.lang.Object;")) {
							schied[i][j] = (String) ((Object[]) v.elementAt(j))[0];
							schiedindex[i][j] = (Integer) ((Object[]) v.elementAt(j))[1];
						}else {
							schied[i][j] = (String) v.elementAt(j);
							schiedindex[i][j] = 0;
							Object[] ob=new Object[2];
							ob[0]=schied[i][j];
							ob[1]=new Integer(0);
							// The tournament entry is upgraded in place here, so it stays upgraded
							// even if the frame is cancelled.
							v.setElementAt(ob,j);
						}
					} else {
						schied[i][j] = "";
						schiedindex[i][j] = 0;
					}
				}
			}
		}

		String titel = "";
		String turt = turnier.name + " vom " + parent.datumstring;

		JLabel kopfl1 = new JLabel(turt, SwingConstants.CENTER);
		kopfl1.setFont(f3);

		int contentzeile = 0;

		contentpane = getContentPane();
		parent.mer.mainHB.enableHelpKey(contentpane,"tur.ein.schied", null);

		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();

		contentpane.setLayout(gridbag);

		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;
		c.gridx = 0;
		c.gridy = contentzeile;
		// The header spans all three columns. Both panels sit below it, the name list takes column
		// 2 over two rows, and the buttons span columns 0 and 1.
		c.gridwidth = 3;
		gridbag.setConstraints(kopfl1, c);
		contentpane.add(kopfl1);
		

		JPanel schiedpane1 = getschied(0);
		contentzeile++;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;
		c.gridx = 0;
		c.gridy = contentzeile;
		c.gridwidth = 1;
		gridbag.setConstraints(schiedpane1, c);
		contentpane.add(schiedpane1);

		JPanel schiedpane2 = getschied(1);
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;
		c.gridx = 1;
		c.gridy = contentzeile;
		gridbag.setConstraints(schiedpane2, c);
		contentpane.add(schiedpane2);
		
		JPanel namliste=getnamlist();
		c.fill=GridBagConstraints.BOTH;
		c.weightx=1;
		c.gridx=2;
		c.gridy=contentzeile;
		c.gridheight=2;
		gridbag.setConstraints(namliste, c);
		contentpane.add(namliste);

		JPanel buttonpane = getbuttons();
		contentzeile++;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;
		c.gridwidth=2;
		// The constraints object is reused, so gridheight is reset here after the name list set it
		// to 2.
		c.gridheight=1;
		c.gridx = 0;
		c.gridy = contentzeile;
		gridbag.setConstraints(buttonpane, c);
		contentpane.add(buttonpane);

	}
	
	private JPanel getnamlist() {
		JPanel np = new JPanel();
		np.setLayout(new BoxLayout(np,BoxLayout.Y_AXIS));
		
		JLabel nt=new JLabel("Namenauswahl",SwingConstants.CENTER);
		np.add(nt);
		
		Vector nv=new Vector();
		nindex=new Vector();
		
		// The first list row stands for the club panel and carries index 0, the same value a
		// manually typed name gets.
		nv.add("Clubschiedsgericht");
		nindex.add(new Integer(0));
		
		int last=turnier.maxKlasse;
		// When minKlasse is 0, only parent.klasse element 0 is read. Otherwise min 2 and max 4
		// read elements 0 to 2.
		if (turnier.minKlasse==0) last=0;

		for (int i=0;i<=last-turnier.minKlasse;i++) {
			Klasse kl=parent.klasse.elementAt(i);
			for (int j=0;j<kl.namen.size();j++) {
				Vector h=(Vector)kl.namen.elementAt(j);

					for (int k=0;k<h.size();k++) {
						NameListe nh=(NameListe)h.elementAt(k);

						if (nh.nummer>0) {

							for (int l=0;l<nh.anzspieler;l++) {
								String str=nh.spielername[l];
								if (str.length()>0) {
									nv.add(str);
									// Integer division by 100, so a stored index of 1234 yields
									// 12.
									nindex.add(new Integer(nh.index[l]/100));
								}
							}
						}
					}

			}
		}
		
		JList nlist=new JList(nv);
		
		   MouseListener mouseListener = new MouseAdapter() {
		        public void mouseClicked(MouseEvent e) {
		            if (e.getClickCount() == 2) {
		                int index = nlist.locationToIndex(e.getPoint());
		                nlist.setSelectedIndex(index);
		                String sel=(String)nlist.getSelectedValue();
		                aktindex=((Integer)nindex.elementAt(index)).intValue();

						tfsel.setText(sel);
						// Focus goes to tfsel, then onward, then back to the list, so tfsel's
						// focusLost runs and stores the name and aktindex.
						fli = true;
						tfsel.requestFocus();
						fm.focusNextComponent(tfsel);
						tfsel.setBackground(new Color(230, 255, 230));
						nlist.requestFocus();
						dirty=true;
		            }
		        }
		    };
		    nlist.addMouseListener(mouseListener);
		    
		    nlist.addFocusListener(new FocusListener() {
				@Override
				public void focusGained(FocusEvent e) {
					fli = false;
					tfsel.setBackground(new Color(230, 255, 230));
				}
				@Override
				public void focusLost(FocusEvent e) {
					tfsel.setBackground(Color.white);
				}});
		    
			KeyListener keyListener =new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent key) {
					if(key.getKeyCode() == KeyEvent.VK_ENTER ) {
						// Enter with nothing selected does nothing.
						if (nlist.getSelectedIndex()<0) return;
						String sel=(String)nlist.getSelectedValue();
						aktindex=((Integer)nindex.elementAt(nlist.getSelectedIndex())).intValue();

						tfsel.setText(sel);
						fli = true;
						tfsel.requestFocus();
						fm.focusNextComponent(tfsel);
						tfsel.setBackground(new Color(230, 255, 230));
						nlist.requestFocus();
					}
				}
			};
			nlist.addKeyListener(keyListener);
	

		
		JScrollPane ns=new JScrollPane(nlist);
		np.add(ns);
		
		return np;
	}

	private JPanel getschied(int snr) {

		JPanel schp = new JPanel();
		schp.setLayout(new BoxLayout(schp, BoxLayout.Y_AXIS));

		cbox[snr] = new JCheckBox("Schiedsgericht Nummer " + (snr + 1));
		schp.add(cbox[snr]);
		// A panel that was already stored starts checked.
		if (snr<turnier.schiedsgericht.size()) cbox[snr].setSelected(true);
		
		cbox[snr].addFocusListener(new FocusListener() {
			@Override
			public void focusLost(FocusEvent fe) {
				
			}
			
			@Override
			public void focusGained(FocusEvent fe) {
				if (fli) {
					fli = false;
					fm.focusNextComponent((JComponent) fe.getSource());
				}

			}
		});

		int k = snr;
		for (int i = 0; i < 5; i++) {
			final int j = i;
			final JTextField tf = new JTextField(schied[snr][i], 10);
			schp.add(tf);
			if(i==0&&snr==0) tfsel=tf;
			

			tf.addFocusListener(new FocusListener() {

				@Override
				public void focusLost(FocusEvent fe) {
					String str=tf.getText();
					// Only changed text is stored. For example, picking a name with index 12
					// stores 12, while a later typed change in another field stores 0.
					if(!str.equals(schied[k][j])) {
						schied[k][j]=tf.getText();
						schiedindex[k][j]=aktindex;
						aktindex=0;
						dirty=true;
					}
					tfsel.setBackground(Color.white);
				}

				@Override
				public void focusGained(FocusEvent fe) {
					tfsel = tf;
					tfsel.setBackground(new Color(255, 255, 210));
				}

			});

		}

		return schp;
	}

	private JPanel getbuttons() {
		JPanel but = new JPanel();

		Button bu = new Button();

		bu.cancelbutton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Cancel drops edits in the grids, but any in-place pair conversion made on
				// opening remains.
				dispose();

			}
		});
		bu.okbutton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				Vector v=new Vector();
				for(int i=0;i<2;i++) {
					// Unchecked panels and empty names are dropped, so if only panel two is
					// checked it becomes element 0.
					if(cbox[i].isSelected()) {
						Vector v1=new Vector();
						for(int j=0;j<5;j++) {
							if(schied[i][j].length()>0) {
								Object[] ob=new Object[2];
								ob[0]=schied[i][j];
								ob[1]=new Integer(schiedindex[i][j]);
								v1.add(ob);
							}
						}
						v.add(v1);
					}
				}
				turnier.schiedsgericht=v;
				
				// Example: opened with one panel, a second panel checked without edits gives a
				// size of 2 against anzs 1, so the tournament is marked dirty.
				if (dirty||anzs!=turnier.schiedsgericht.size()||cbox[0].isSelected()!=(anzs>0)) {
					parent.dirtyturnier = true;
				}
				dispose();
			}
		});

		but.add(bu.okbutton);
		but.add(bu.cancelbutton);

		return but;
	}

}
