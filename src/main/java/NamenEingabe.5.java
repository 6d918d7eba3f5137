import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.FocusManager;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import jxl.Cell;
import jxl.Sheet;

public class NamenEingabe extends JInternalFrame  {
	TeamTurnierFenster parent;
	int aktklasse;
	int maxteamgruppen;
	Vector[] teamgruppe;
	FocusManager fm;
	ClubDatenNeu4 club;
	Vector namen;
	boolean dirty;
	AuswahlBox cbox;
	Sheet dbv_sheet;
	boolean excelja=false;
	JTextField focusobj=null;
	boolean eingabemodus=true;
	Color selcol2;
	Color col6=new Color(255,210,210);
	Color col7=new Color(230,255,255);
	Color markcol1=Color.GREEN;
	Color markcol2=Color.YELLOW;
	Color markcol3=Color.ORANGE;
	Color markcol4=Color.RED;
	Color retcol;
	int pindex=0;
	String mindex="";
	int[] change;
	Button bu;
	boolean einm;
	boolean neuein;
	int aktDurchgang;
	TeamListeNeu3 dummliste;
	JCheckBox aktebu;
	JTextField firstn;
	JTextField lastn;
	JScrollPane namenscroll;
	Dimension d1;
	Dimension d2;
	Dimension d4;
	Dimension d4a;
	Dimension d5;
	Dimension d7;
	int upmod;
	boolean vornameflag;
	boolean anredeflag;
	boolean setinternational;
	JTextField[][] dbvnr;
	JTextField[][] spt;
	StatusField[][] sptstat;
	JTextField[] bemerk;
	JTextField[] bemerk2;
	JLabel[] tnrl;
	JTextField[] kapt;
	JTextField[] tnt;
	int anzteams;
	int[] nampos;
	int lastnamindex;
	Vector namenist;
	boolean bemerkungenflag=false;
	Vector mnummer;
	boolean dbvnrflag=false;
	boolean bmkurz=false;
	boolean replaceumlaut=true;

	/**
	 * Small panel that paints an 8-pixel status dot in statcol1.
	 */
	class StatusField extends JPanel {
		Color statcol1=new Color(210,255,255);
		StatusField() {setBorder(BorderFactory.createEmptyBorder(1,1,1,1));}
		public void setStatus(Color col) { statcol1=col; repaint();}
		  public void paint(Graphics g) {
		        super.paint(g);
		        g.setColor(statcol1);
			    g.fillOval(2,1,8,8);
		    }
	}
	
	
	/**
	 * This builds one block of four grid rows per team with a number above zero. Rows are pair 1
	 * and 2 with the team name, then the captain with pair 3 and 4, then pairs 5 to 8. Columns: 3
	 * and 6 status dot, 4 and 7 DBV number, 5 and 8 name, 9 couple box, 10 remarks.
	 */
	private JPanel getnamenpane() {
		JPanel np=new JPanel();
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		np.setLayout(gridbag);
		
		c.gridx=0;c.gridy=0;c.gridwidth=1;c.anchor=c.CENTER;
		JLabel kopfl1=new JLabel(" Teamnummer ",SwingConstants.CENTER );
		gridbag.setConstraints(kopfl1,c);np.add(kopfl1);
		c.gridx=4;c.gridy=0;
		JLabel kopfl3=new JLabel(" DBV-Nr. ",SwingConstants.CENTER);
		gridbag.setConstraints(kopfl3,c);np.add(kopfl3);
		c.gridx=5;c.gridy=0;
		JLabel kopfl3a=new JLabel(" Name ",SwingConstants.CENTER);
		gridbag.setConstraints(kopfl3a,c);np.add(kopfl3a);
		c.gridx=7;c.gridy=0;
		JLabel kopf2l3=new JLabel(" DBV-Nr. ",SwingConstants.CENTER);
		gridbag.setConstraints(kopf2l3,c);np.add(kopf2l3);
		c.gridx=8;c.gridy=0;
		JLabel kopf2l3a=new JLabel(" Name ",SwingConstants.CENTER);
		gridbag.setConstraints(kopf2l3a,c);np.add(kopf2l3a);
		c.gridx=1;c.gridy=0;c.gridwidth=2;
		JLabel kopfl2=new JLabel(" Teambezeichnung ",SwingConstants.CENTER);
		gridbag.setConstraints(kopfl2,c);np.add(kopfl2);
		c.gridx=3;c.gridwidth=6;c.gridy=0;
		JLabel kopfl4=new JLabel(" Spielernamen ",SwingConstants.CENTER);
		gridbag.setConstraints(kopfl4,c);np.add(kopfl4);
		c.gridx=9;c.gridy=0;c.gridwidth=1;
		JLabel kopfl5=new JLabel(" Ehepaar ",SwingConstants.CENTER);
		gridbag.setConstraints(kopfl5,c);np.add(kopfl5);
		c.gridx=10;c.gridy=0;
		JLabel kopfl6=new JLabel("  Bemerkungen ",SwingConstants.CENTER);
		gridbag.setConstraints(kopfl6,c);np.add(kopfl6);
		
		JComponent helpobj=null,helpobj2=null,helpobj3=null;
		d1=kopfl1.getPreferredSize();
		d2=kopfl2.getPreferredSize();
		d4=kopfl3a.getPreferredSize();
		d4a=kopfl3.getPreferredSize();
		d5=kopfl5.getPreferredSize();
		d7=kopfl6.getPreferredSize();
		gridbag.columnWidths=new int[11];
		gridbag.columnWidths[0]=d1.width;
		gridbag.columnWidths[1]=1;
		gridbag.columnWidths[2]=1;
		gridbag.columnWidths[5]=1;
		gridbag.columnWidths[7]=1;
		gridbag.columnWidths[9]=d5.width+2;
		  // Header labels are only measured for column widths and stay hidden.
		  kopfl1.setVisible(false);kopfl2.setVisible(false);kopfl4.setVisible(false);
		  kopfl3.setVisible(false);kopfl3a.setVisible(false);kopf2l3.setVisible(false);kopf2l3a.setVisible(false);
		  kopfl5.setVisible(false);kopfl6.setVisible(false);
		int zeile=0;
		//Anzahl Teams bestimmen
		anzteams=0; 
		// Only teams with a number above zero are counted. The build loop below uses the same
		// filter, so helptteamindex stays within these arrays.
		for (int i=0;i<maxteamgruppen;i++) { int helpi=i; 
		  for (int j=0;j<teamgruppe[i].size();j++) { if (((TeamListeNeu3)teamgruppe[i].elementAt(j)).teamnummer>0) { anzteams++;} }
		  }
		spt=new JTextField[8][anzteams];
		sptstat=new StatusField[8][anzteams];
		dbvnr=new JTextField[8][anzteams];
		tnrl=new JLabel[anzteams];
		bemerk=new JTextField[anzteams];
		bemerk2=new JTextField[anzteams];
		kapt=new JTextField[anzteams];
		tnt=new JTextField[anzteams];
		int helptteamindex=0;
		// Auswahlliste beim Tippen auf den passenden Namen setzen
		DocumentListener doclist=new DocumentListener() {
			public void removeUpdate(DocumentEvent de) {
				if (cbox!=null) {
				try {
				Document tf=de.getDocument();
				if (tf.getLength()>0) {
				String hst=tf.getText(0,tf.getLength());
					int k=-1;
					// When "Herr" or "Frau" occurs, the first five characters are dropped, on the
					// rule that the text starts with that word and a space. Text up to ". " is
					// then dropped as a title. With vornameflag, "Vorname Name" is turned into
					// "Name, Vorname" to match the list order.
					if (hst.indexOf("Herr")>=0||hst.indexOf("Frau")>=0) { hst=hst.substring(5); }
					if ((k=hst.indexOf(". "))>=0) { hst=hst.substring(k+2); }
					if (vornameflag) { if ((k=hst.indexOf(" "))>=0) { hst=hst.substring(k+1)+", "+hst.substring(0,k); } }
					String sstr; int indexa = -1;
					// This scans for the first list entry that starts with the typed text,
					// ignoring case. The scan ends at the last entry, and a selection is only made
					// if that entry really matches. Any exception during the lookup is ignored and
					// leaves the selection unchanged.
					do {
						indexa++;
						sstr=((String)cbox.getModel().getElementAt(indexa)).toLowerCase();
					} while (sstr.indexOf(hst.toLowerCase())!=0&&indexa<cbox.getModel().getSize()-1);
					if (indexa<cbox.getModel().getSize()) { 
						if (sstr.indexOf(hst.toLowerCase())==0) { cbox.setSelectedIndex(indexa);}
					}
					cbox.ensureIndexIsVisible(cbox.getSelectedIndex());
					
				return;}
				}catch (Exception e) { }
				}}

			public void changedUpdate(DocumentEvent de) {
				if (cbox!=null) {
				try {
				Document tf=de.getDocument();
				if (tf.getLength()>0) {
				String hst=tf.getText(0,tf.getLength());
					int k=-1;
					if (hst.indexOf("Herr")>=0||hst.indexOf("Frau")>=0) { hst=hst.substring(5); }
					if ((k=hst.indexOf(". "))>=0) { hst=hst.substring(k+2); }
					if (vornameflag) { if ((k=hst.indexOf(" "))>=0) { hst=hst.substring(k+1)+", "+hst.substring(0,k); } }
					String sstr; int indexa = -1;
					do {
						indexa++;
						sstr=((String)cbox.getModel().getElementAt(indexa)).toLowerCase();
					} while (sstr.indexOf(hst.toLowerCase())!=0&&indexa<cbox.getModel().getSize()-1);
					if (indexa<cbox.getModel().getSize()) { 
						if (sstr.indexOf(hst.toLowerCase())==0) { cbox.setSelectedIndex(indexa);}
					}
					cbox.ensureIndexIsVisible(cbox.getSelectedIndex());
				return;}
				}catch (Exception e) { }
				}}

			public void insertUpdate(DocumentEvent de) {
				if (cbox!=null) {
				try {
				Document tf=de.getDocument();
				if (tf.getLength()>0) {
				String hst=tf.getText(0,tf.getLength());
					int k=-1;
					if (hst.indexOf("Herr")>=0||hst.indexOf("Frau")>=0) { hst=hst.substring(5); }
					if ((k=hst.indexOf(". "))>=0) { hst=hst.substring(k+2); }
					if (vornameflag) { if ((k=hst.indexOf(" "))>=0) { hst=hst.substring(k+1)+", "+hst.substring(0,k); } }
					String sstr;
					int indexa=-1;
					do {
						indexa++;
						sstr=((String)cbox.getModel().getElementAt(indexa)).toLowerCase();
					} while (sstr.indexOf(hst.toLowerCase())!=0&&indexa<cbox.getModel().getSize()-1);
					if (indexa<cbox.getModel().getSize()) { 
						if (sstr.indexOf(hst.toLowerCase())==0) { cbox.setSelectedIndex(indexa);}
					}
					cbox.ensureIndexIsVisible(cbox.getSelectedIndex());
					
				return;}
				}catch (Exception e) { }
				}}
			
		};
		
		for (int i=0;i<maxteamgruppen;i++) { Vector h=teamgruppe[i];
		for (int j=0;j<h.size();j++) { TeamListeNeu3 tl=(TeamListeNeu3)h.elementAt(j);
		if (tl.teamnummer>0) { 
			for (int k=0;k<8;k++) { if (tl.index[k]>0) {namenist.add(new Integer(tl.index[k]));} }
			 JCheckBox [] ecb=new JCheckBox[4];
			tnrl[helptteamindex]=new JLabel(""+tl.teamnummer,SwingConstants.RIGHT);
			zeile++;
			c.gridx=0;c.gridy=zeile;c.gridwidth=1;
			if (zeile!=0) { c.insets=new Insets(7,0,0,0);}
			c.anchor=c.CENTER;
			gridbag.setConstraints(tnrl[helptteamindex],c);np.add(tnrl[helptteamindex]);
			c.gridx=1;c.gridy=zeile;c.gridwidth=2;
			tnt[helptteamindex]=new JTextField(tl.teamname,15);
			gridbag.setConstraints(tnt[helptteamindex],c);d2.width=Math.max(d2.width,tnt[helptteamindex].getPreferredSize().width);			np.add(tnt[helptteamindex]);
			tnt[helptteamindex].addFocusListener(new FocusAdapter() {
				public void focusLost(FocusEvent e) { 
				String str=((JTextField)e.getSource()).getText();
				if (!tl.teamname.equals(str)) {
					dirty=true;tl.teamname=str;
				}			}
			});
			c.gridx=5;c.gridy=zeile;c.gridwidth=1; c.anchor=c.CENTER;
			if (zeile!=0) { c.insets=new Insets(7,0,0,0); }
			spt[0][helptteamindex]=new JTextField(tl.spielername[0],14);
			for (int pin=0;pin<8;pin++) { sptstat[pin][helptteamindex]=new StatusField(); }
			spt[0][helptteamindex].getDocument().addDocumentListener(doclist);
			gridbag.setConstraints(spt[0][helptteamindex],c);
			np.add(spt[0][helptteamindex]);
			// The first player field of the first team receives initial focus. The last team-name
			// field passes focus to it.
			if (zeile==1) { focusobj=spt[0][helptteamindex]; helpobj3=spt[0][helptteamindex]; }  
			tnt[helptteamindex].setNextFocusableComponent(helpobj3);
			// Team-name fields are chained in order. Each team's field 8 passes focus to the next
			// team's field 1, and the last team's field 8 keeps the OK button.
			if (helpobj2!=null) { helpobj2.setNextFocusableComponent(tnt[helptteamindex]); }
			helpobj2=tnt[helptteamindex];
			c.gridx=3;c.gridy=zeile;
			gridbag.setConstraints(sptstat[0][helptteamindex],c);
			np.add(sptstat[0][helptteamindex]);
			c.gridx=4;c.gridy=zeile;
			dbvnr[0][helptteamindex]=new JTextField(tl.mnr[0],4);
			gridbag.setConstraints(dbvnr[0][helptteamindex],c);
			np.add(dbvnr[0][helptteamindex]);
			dbvnr[0][helptteamindex].setVisible(dbvnrflag);
			c.gridx=6;c.gridy=zeile;
			gridbag.setConstraints(sptstat[1][helptteamindex],c);
			np.add(sptstat[1][helptteamindex]);
			c.gridx=7;c.gridy=zeile;
			dbvnr[1][helptteamindex]=new JTextField(tl.mnr[1],4);
			gridbag.setConstraints(dbvnr[1][helptteamindex],c);
			np.add(dbvnr[1][helptteamindex]);
			dbvnr[1][helptteamindex].setVisible(dbvnrflag);
			c.gridx=8;c.gridy=zeile;
			spt[1][helptteamindex]=new JTextField(tl.spielername[1],14);
			spt[1][helptteamindex].getDocument().addDocumentListener(doclist);
			gridbag.setConstraints(spt[1][helptteamindex],c);
			np.add(spt[1][helptteamindex]);
			
			c.gridx=9;c.gridy=zeile;
			ecb[0]=new JCheckBox("",tl.ehepaar[0]);
			gridbag.setConstraints(ecb[0],c);np.add(ecb[0]);
			bemerk[helptteamindex]=new JTextField(tl.bemerkungen[0],30);
			bemerk2[helptteamindex]=new JTextField(tl.bemerkungen[1],30);
			d7.width=Math.max(d7.width,bemerk[helptteamindex].getPreferredSize().width);
			c.gridx=10;c.gridy=zeile;
			gridbag.setConstraints(bemerk[helptteamindex],c);
			np.add(bemerk[helptteamindex]);bemerk[helptteamindex].setVisible(bemerkungenflag);
			c.gridx=10;c.gridy=zeile+1;
			gridbag.setConstraints(bemerk2[helptteamindex],c);
			np.add(bemerk2[helptteamindex]);bemerk2[helptteamindex].setVisible(bemerkungenflag);
			zeile++;
			c.gridx=1;c.gridy=zeile;c.gridwidth=1;c.weightx=1;c.insets=new Insets(0,0,0,0);
			c.anchor=GridBagConstraints.EAST;
			c.fill=GridBagConstraints.HORIZONTAL;
			JLabel anzspl=new JLabel("Kapitän: ",SwingConstants.RIGHT);
			gridbag.setConstraints(anzspl,c);np.add(anzspl);
			c.gridx=2;c.gridy=zeile;c.gridwidth=1;c.weightx=0.05;c.anchor=c.WEST;
			c.fill=GridBagConstraints.NONE;
			kapt[helptteamindex]=new JTextField(tl.npc,11);
			gridbag.setConstraints(kapt[helptteamindex],c);
			np.add(kapt[helptteamindex]);
			kapt[helptteamindex].addFocusListener(new FocusAdapter() {
				public void focusLost(FocusEvent e) { 
				String str=((JTextField)e.getSource()).getText();
				if (!tl.npc.equals(str)) {
					dirty=true;tl.npc=str;
				}			}
			}); 
			c.gridx=3;c.gridy=zeile;c.anchor=c.CENTER;
			gridbag.setConstraints(sptstat[2][helptteamindex],c);
			np.add(sptstat[2][helptteamindex]);
			c.gridx=4;c.gridy=zeile;
			dbvnr[2][helptteamindex]=new JTextField(tl.mnr[2],4);
			gridbag.setConstraints(dbvnr[2][helptteamindex],c);
			np.add(dbvnr[2][helptteamindex]);
			dbvnr[2][helptteamindex].setVisible(dbvnrflag);
			c.gridx=6;c.gridy=zeile;
			gridbag.setConstraints(sptstat[3][helptteamindex],c);
			np.add(sptstat[3][helptteamindex]);
			c.gridx=7;c.gridy=zeile;
			dbvnr[3][helptteamindex]=new JTextField(tl.mnr[3],4);
			gridbag.setConstraints(dbvnr[3][helptteamindex],c);
			np.add(dbvnr[3][helptteamindex]);
			dbvnr[3][helptteamindex].setVisible(dbvnrflag);
			//Namensfelder 3+4
			c.gridx=5;c.gridy=zeile;c.anchor=c.CENTER;
			spt[2][helptteamindex]=new JTextField(tl.spielername[2],14);
			spt[2][helptteamindex].getDocument().addDocumentListener(doclist);
			gridbag.setConstraints(spt[2][helptteamindex],c);
			np.add(spt[2][helptteamindex]);
			c.gridx=8;c.gridy=zeile;
			spt[3][helptteamindex]=new JTextField(tl.spielername[3],14);
			spt[3][helptteamindex].getDocument().addDocumentListener(doclist);

			gridbag.setConstraints(spt[3][helptteamindex],c);
			np.add(spt[3][helptteamindex]);

			c.gridx=9;c.gridy=zeile;
			ecb[1]=new JCheckBox("",tl.ehepaar[1]);
			gridbag.setConstraints(ecb[1],c);np.add(ecb[1]);
			zeile++;
			//Zeile 3
			//Namensfelder 5+6
			c.gridx=3;c.gridy=zeile;
			gridbag.setConstraints(sptstat[4][helptteamindex],c);
			np.add(sptstat[4][helptteamindex]);
			c.gridx=4;c.gridy=zeile;
			dbvnr[4][helptteamindex]=new JTextField(tl.mnr[4],4);
			gridbag.setConstraints(dbvnr[4][helptteamindex],c);
			np.add(dbvnr[4][helptteamindex]);
			dbvnr[4][helptteamindex].setVisible(dbvnrflag);
			c.gridx=6;c.gridy=zeile;
			gridbag.setConstraints(sptstat[5][helptteamindex],c);
			np.add(sptstat[5][helptteamindex]);
			c.gridx=7;c.gridy=zeile;
			dbvnr[5][helptteamindex]=new JTextField(tl.mnr[5],4);
			gridbag.setConstraints(dbvnr[5][helptteamindex],c);
			np.add(dbvnr[5][helptteamindex]);
			dbvnr[5][helptteamindex].setVisible(dbvnrflag);
			c.gridx=5;c.gridy=zeile;
			spt[4][helptteamindex]=new JTextField(tl.spielername[4],14);
			spt[4][helptteamindex].getDocument().addDocumentListener(doclist);
			gridbag.setConstraints(spt[4][helptteamindex],c);
			np.add(spt[4][helptteamindex]);
			c.gridx=8;c.gridy=zeile;
			spt[5][helptteamindex]=new JTextField(tl.spielername[5],14);
			spt[5][helptteamindex].getDocument().addDocumentListener(doclist);
			gridbag.setConstraints(spt[5][helptteamindex],c);
			np.add(spt[5][helptteamindex]);
			c.gridx=9;c.gridy=zeile;
			ecb[2]=new JCheckBox("",tl.ehepaar[2]);
			gridbag.setConstraints(ecb[2],c);np.add(ecb[2]);
			zeile++;
			//Zeile 4
			//Namensfelder 7+8
			c.gridx=3;c.gridy=zeile;
			gridbag.setConstraints(sptstat[6][helptteamindex],c);
			np.add(sptstat[6][helptteamindex]);
			c.gridx=4;c.gridy=zeile;
			dbvnr[6][helptteamindex]=new JTextField(tl.mnr[6],4);
			gridbag.setConstraints(dbvnr[6][helptteamindex],c);
			np.add(dbvnr[6][helptteamindex]);
			dbvnr[6][helptteamindex].setVisible(dbvnrflag);
			c.gridx=6;c.gridy=zeile;
			gridbag.setConstraints(sptstat[7][helptteamindex],c);
			np.add(sptstat[7][helptteamindex]);
			c.gridx=7;c.gridy=zeile;
			dbvnr[7][helptteamindex]=new JTextField(tl.mnr[7],4);
			gridbag.setConstraints(dbvnr[7][helptteamindex],c);
			np.add(dbvnr[7][helptteamindex]);
			dbvnr[7][helptteamindex].setVisible(dbvnrflag);
			c.gridx=5;c.gridy=zeile;
			spt[6][helptteamindex]=new JTextField(tl.spielername[6],14);
			spt[6][helptteamindex].getDocument().addDocumentListener(doclist);
			gridbag.setConstraints(spt[6][helptteamindex],c);
			np.add(spt[6][helptteamindex]);
			c.gridx=8;c.gridy=zeile;
			spt[7][helptteamindex]=new JTextField(tl.spielername[7],14);
			spt[7][helptteamindex].getDocument().addDocumentListener(doclist);
			gridbag.setConstraints(spt[7][helptteamindex],c);
			np.add(spt[7][helptteamindex]);
			c.gridx=9;c.gridy=zeile;
			ecb[3]=new JCheckBox("",tl.ehepaar[3]);
			gridbag.setConstraints(ecb[3],c);np.add(ecb[3]);
			final int helpif=helptteamindex;
			// Fields 1 to 7 are chained in order and feed the width maximums. Field 8 is linked
			// separately.
			for (int k=0;k<7;k++) { d4.width=Math.max(d4.width,spt[k][helptteamindex].getPreferredSize().width);
									d4a.width=Math.max(d4a.width,dbvnr[k][helptteamindex].getPreferredSize().width);

			spt[k][helptteamindex].setNextFocusableComponent(spt[k+1][helptteamindex]); }
			spt[7][helptteamindex].setNextFocusableComponent(bu.okbutton);
			if (helpobj!=null) helpobj.setNextFocusableComponent(spt[0][helptteamindex]);
			helpobj=spt[7][helptteamindex];
			for (int k=0;k<8;k++) { 
				if (tl.spielername[k].length()>0) { 
					//hier Einfärbung des Feldes...
					if ((tl.index[k]%100)/10>0) { 
						spt[k][helptteamindex].setBackground(col7);
						if ((tl.index[k]%100)/10==1) { sptstat[k][helptteamindex].setStatus(markcol1);
						} else { sptstat[k][helptteamindex].setStatus(markcol2); }
					} else { 
						spt[k][helptteamindex].setBackground(col7);
						if (tl.index[k]/100>0) { sptstat[k][helptteamindex].setStatus(markcol3);  } else  { sptstat[k][helptteamindex].setStatus(markcol4); } 
					}
					spt[k][helptteamindex].setForeground(Color.black);
					if (!tl.mnr[k].isEmpty()&&aktklasse>0) {
						try { int dbvnrh=Integer.parseInt(tl.mnr[k]); 
							// dbvnrliste in parent holds every entered DBV number once per use. A
							// number whose first and last occurrence differ is in use more than
							// once and is shown in magenta.
							if (parent.dbvnrliste.indexOf(new Integer(dbvnrh))!=parent.dbvnrliste.lastIndexOf(new Integer(dbvnrh))) { spt[k][helptteamindex].setForeground(Color.magenta); }
						} catch (Exception ee) { }
					}
					} else { spt[k][helptteamindex].setBackground(Color.white); sptstat[k][helptteamindex].setStatus(col7); }
				int kk=k;
				spt[kk][helptteamindex].addFocusListener(new FocusAdapter() {
				  public void focusGained(FocusEvent e)  {
					String hst;
					hst=spt[kk][helpif].getText();
					if (cbox!=null&&hst.length()>0) { 
						int k=-1;
						if (hst.indexOf("Herr")>=0||hst.indexOf("Frau")>=0) { hst=hst.substring(5); }
						if ((k=hst.indexOf(". "))>=0) { hst=hst.substring(k+2); }
						if (vornameflag) { if ((k=hst.indexOf(" "))>=0) { hst=hst.substring(k+1)+", "+hst.substring(0,k); } }
						String sstr; int indexa = -1;
						do {
							indexa++;
							sstr=((String)cbox.getModel().getElementAt(indexa)).toLowerCase();
						} while (sstr.indexOf(hst.toLowerCase())!=0&&indexa<cbox.getModel().getSize()-1);
						if (indexa<cbox.getModel().getSize()) { 
							if (sstr.indexOf(hst.toLowerCase())==0) { cbox.setSelectedIndex(indexa);}
						}
						cbox.ensureIndexIsVisible(cbox.getSelectedIndex());
					}
					eingabemodus=true; focusobj=spt[kk][helpif]; retcol=spt[kk][helpif].getBackground();
					// The couple box of the current pair, kk/2 giving pair 0 to 3.
					aktebu=ecb[kk/2];
					firstn=spt[0][helpif]; lastn=spt[7][helpif];
					// upmod -1 is set by Alt+Up. Focus landing anywhere in a team is then
					// redirected to that team's first player field.
					if (upmod==-1) { 
					  firstn.requestFocus(); upmod=0;  }
					focusobj.setBackground(selcol2); 
					// ganzes Team im sichtbaren Bereich halten
					JViewport ps=namenscroll.getViewport();
					Point viewposi=ps.getViewPosition();
					Rectangle d=ps.getViewRect();
					// The team's last visible player field, 2*anzpaare-1, is scrolled into view
					// first. The first field is checked last, so it wins when a team is taller
					// than the viewport.
					int helpind=spt[2*tl.anzpaare-1][helpif].getY();
					int ho=spt[2*tl.anzpaare-1][helpif].getHeight();
					if (helpind-viewposi.y>d.height-ho) { viewposi.y=helpind-d.height+ho; ps.setViewPosition(viewposi); }
					 helpind=spt[0][helpif].getY();
					if (helpind<viewposi.y) { viewposi.y=helpind; ps.setViewPosition(viewposi); }
					}
				  public void focusLost(FocusEvent e) {
					  aktebu=null;
						String strna=spt[kk][helpif].getText();
						String str=""; boolean bmkuerzel=false;
						// neuein forces this branch after Ctrl+Enter even when the text equals the
						// stored name, so the prepared index is still stored.
						if (!tl.spielername[kk].equals(strna)||neuein) {
						int helpi=-1;
						try {
						  // A whole number typed into a name field is an address number from 1 to
						  // lastnamindex, found in namen through nampos. Any other number clears
						  // the field. Non-numeric text skips the lookup through the
						  // NumberFormatException below and is kept as typed.
						  helpi=Integer.parseInt(strna);
						  if (helpi>0&&helpi<=lastnamindex) {
							Adressenneu2 adr=(Adressenneu2)namen.elementAt(nampos[helpi]);
							String st=adr.name+", "+adr.vorname;
							// This builds the same string as the selection list entries: "name,
							// vorname", eight spaces when any extra column is shown, then club,
							// remark and DBV number in brackets. setSelectedValue only finds an
							// entry if this matches exactly.
							if (club.anzeigeclub||club.anzeigebemerkungen||club.anzeigedbvnr) {  st=st+"        "; }
							if (club.anzeigeclub) { if (adr.club.length()>0) { st=st+" ("+adr.club+")";}}
							if (club.anzeigebemerkungen) { if (adr.sonstiges1.trim().length()>0) { st=st+" ("+adr.sonstiges1+")";}}
							if (club.anzeigedbvnr) { if (adr.mitgliedsnummer.length()>0) { st=st+" ("+adr.mitgliedsnummer+")";}}
							cbox.setSelectedValue(st,true);
							int i=cbox.getSelectedIndex();
							st="";
							if (anredeflag) st+=adr.anrede+" ";
							if (adr.titel.length()>0) st+=adr.titel+" ";
							if (vornameflag) st+=adr.vorname+" "+adr.name;
							else if (i>=0) { st=vergleichenamen(i,st);} else st+=adr.name.trim();
						// Set Index to: Stat. C + Status
						int testi=0;
						if (adr.cpsammler) testi=1;
						if (adr.aufstieg) testi=testi|2;
						// Player index encoding: hundreds and up are the address number, the tens
						// digit is the status, the units digit holds flag bits (1 cpsammler, 2
						// aufstieg). Example: address 42, status 3, both flags gives
						// (42*10+3)*10+3 = 4233. The colouring code reads this back as 4233/100 =
						// 42 and (4233%100)/10 = 3.
						pindex=(adr.index*10+adr.status)*10+testi; mindex=adr.mitgliedsnummer;
						// With einm off, no address index or DBV number is stored, so the name
						// counts as free text.
						if (!einm) { pindex=0;mindex="";}
						if (setinternational) {
							strna=adr.vorname+" "+adr.name.toUpperCase();
							str=adr.name;
							if (replaceumlaut) { str=str.replaceAll("ä","ae"); str=str.replaceAll("ü","ue"); str=str.replaceAll("ö","oe");
							str=str.replaceAll("Ä","Ae"); str=str.replaceAll("Ü","Ue"); str=str.replaceAll("Ö","Oe"); str=str.replaceAll("ß","ss");
							}
							str=str.toUpperCase();
							str+=" "+adr.vorname;
							bmkuerzel=true;
						} else { 
							strna=st; str=st;
							
							if (vornameflag) {
								if (replaceumlaut) { str=str.replaceAll("ä","ae"); str=str.replaceAll("ü","ue"); str=str.replaceAll("ö","oe");
								str=str.replaceAll("Ä","Ae"); str=str.replaceAll("Ü","Ue"); str=str.replaceAll("Ö","Oe"); str=str.replaceAll("ß","ss");
								}
								if (str.length()>18) {
									str="";
									if (anredeflag) str+=adr.anrede+" ";
									if (adr.titel.length()>0) str+=adr.titel+" ";
									if (adr.vorname.length()>1) str+=adr.vorname.substring(0,1)+". "+adr.name;
									bmkuerzel=true;
								} else str=st;
							}
							
						}
						if (adr.extra.size()>0) { if ((Boolean)adr.extra.elementAt(0)) {
							// bemerkungen[0] carries one tag "[S<n>]" per flagged player, n being
							// the position 1 to 8. The removal below cuts four characters, which
							// matches the tag length for single-digit positions.
							if (tl.bemerkungen[0].indexOf("[S"+(kk+1)+"]")<0) { tl.bemerkungen[0]=tl.bemerkungen[0]+"[S"+(kk+1)+"]";}
						} else {
							int indi=tl.bemerkungen[0].indexOf("[S"+(kk+1)+"]");
							if (indi>=0) tl.bemerkungen[0]=tl.bemerkungen[0].substring(0,indi)+tl.bemerkungen[0].substring(indi+4);
						}
						bemerk[helpif].setText(tl.bemerkungen[0]);
						}
						} else {
							str=""; strna=""; pindex=0; mindex="";
						}
						spt[kk][helpif].setText(strna);
						} catch (NumberFormatException e2) { } 
						// namenist holds the index of every player currently entered. The old
						// index is removed before the new one is added, so a re-entered player is
						// not counted twice.
						namenist.remove(new Integer(tl.index[kk]));
						if (!tl.mnr[kk].isEmpty()&&aktklasse>0) {
							try {
							Integer dbvnrh=Integer.parseInt(tl.mnr[kk]);
							// The old DBV number is removed from the shared list before the new
							// one is added at the line below, so changing a player does not leave
							// a false duplicate behind.
							parent.dbvnrliste.remove(dbvnrh);
							} catch (Exception e4) { }
						}
						tl.index[kk]=pindex;tl.mnr[kk]=mindex;dbvnr[kk][helpif].setText(tl.mnr[kk]);
						if (tl.index[kk]>0) namenist.add(new Integer(tl.index[kk])); 
						if (!tl.mnr[kk].isEmpty()&&aktklasse>0) {
							try { int dbvnrh=Integer.parseInt(tl.mnr[kk]);
							if (dbvnrh>0) parent.dbvnrliste.add(new Integer(dbvnrh));
							} catch (Exception e3) { }
						}
						pindex=0; mindex=""; 
						dirty=true;
						// Folgen der Form /uXXXX in Zeichen umwandeln
						if (strna.indexOf("/u")>=0) { int hei=-1; 
						do {
							hei=strna.indexOf("/u");
							String strh=strna.substring(0,hei);
							char [] chhe=new char[1]; chhe[0]=(char)Integer.parseInt(strna.substring(hei+2,hei+6),16);
							String strh1=new String(chhe);
							String strh2=strna.substring(hei+6);
							strna=strh+strh1+strh2;
							hei=strna.indexOf("/u");
						} while(hei>=0);
						spt[kk][helpif].setText(strna);
						}
						tl.spielername[kk]=strna;
							if (tl.index[kk]/100>0) { Adressenneu2 adrt=(Adressenneu2)namen.elementAt(nampos[tl.index[kk]/100]);
							if (!setinternational&&bmkurz&&adrt.extra.size()>1&&((String)adrt.extra.elementAt(1)).length()>0) {
								// bemerkungen[1] holds at most one "[BM<n>:...]" short form per
								// position. The old tag, up to its next "]", is removed before a
								// new one is appended, so repeated edits do not pile up tags.
								int index1=tl.bemerkungen[1].indexOf("[BM"+(kk+1)+":"),index2;
								if (index1>=0) {
									index2=tl.bemerkungen[1].indexOf("]",index1)+1;
									tl.bemerkungen[1]=tl.bemerkungen[1].substring(0,index1)+tl.bemerkungen[1].substring(index2);
									tl.bemerkungen[1]=tl.bemerkungen[1].trim();
								}
								str=(String)adrt.extra.elementAt(1);
								tl.bemerkungen[1]=tl.bemerkungen[1]+" [BM"+(kk+1)+":"+str.substring(0,Math.min(18,str.length()))+"] ";
								bemerk2[helpif].setText(tl.bemerkungen[1]);
							} else if (!str.isEmpty()) {
								int index1=tl.bemerkungen[1].indexOf("[BM"+(kk+1)+":"),index2;
								if (index1>=0) {
								   index2=tl.bemerkungen[1].indexOf("]",index1)+1;
								   tl.bemerkungen[1]=tl.bemerkungen[1].substring(0,index1)+tl.bemerkungen[1].substring(index2);
								   tl.bemerkungen[1]=tl.bemerkungen[1].trim();
								}
								if (replaceumlaut&&(str.contains("ä")||str.contains("ü")||str.contains("ö")||str.contains("Ä")||str.contains("Ü")||str.contains("Ö")||str.contains("ß"))) { 
									str=str.replaceAll("ä","ae"); 
									str=str.replaceAll("ü","ue");
									str=str.replaceAll("ö","oe");
									str=str.replaceAll("Ä","Ae");
									str=str.replaceAll("Ü","Ue");
									str=str.replaceAll("Ö","Oe");
									str=str.replaceAll("ß","ss");
								bmkuerzel=true;
								}
								// A short form is only added when the name was shortened or
								// transliterated, or is longer than 18 characters. It is cut to 18
								// characters.
								if (str.length()>18||bmkuerzel) {
										tl.bemerkungen[1]=tl.bemerkungen[1]+" [BM"+(kk+1)+":"+str.substring(0,Math.min(str.length(),18))+"] ";
										bemerk2[helpif].setText(tl.bemerkungen[1]);
									}
								}
							} else { int index1=tl.bemerkungen[1].indexOf("[BM"+(kk+1)+":");
										if (index1>=0) { int index2=tl.bemerkungen[1].indexOf("]",index1)+1;
										tl.bemerkungen[1]=tl.bemerkungen[1].substring(0,index1)+tl.bemerkungen[1].substring(index2);
										tl.bemerkungen[1]=tl.bemerkungen[1].trim();
										}
							str=spt[kk][helpif].getText(); 
							bmkuerzel=false;
							// Nachnamen in Großbuchstaben voranstellen
							String [] hstr=str.split(" "); str=""; Vector<Integer> nav=new Vector<Integer>();
							for (int hi=0;hi<hstr.length;hi++) {
								String helpstr=hstr[hi]; boolean convertup=true;
								for (int hi2=0;hi2<helpstr.length();hi2++) 
									if (Character.isLowerCase(helpstr.charAt(hi2))&&helpstr.charAt(hi2)!='ß') { convertup=false; }
								if (setinternational) {
								  if (hstr.length==2&&hi==1&&nav.indexOf(new Integer(0))==-1) convertup=true;
								  if (hstr.length==1) convertup=true;
								}
								if (convertup) {
								   if (replaceumlaut&&(helpstr.contains("ä")||helpstr.contains("ü")||helpstr.contains("ö")||helpstr.contains("Ä")||helpstr.contains("Ü")||helpstr.contains("Ö")||helpstr.contains("ß"))) { 
								   helpstr=helpstr.replaceAll("Ä","AE");
								   helpstr=helpstr.replaceAll("Ü","UE");
								   helpstr=helpstr.replaceAll("Ö","OE");
								   // In capitals, lowercase umlauts also become "AE", "UE", "OE",
								   // so the result stays all uppercase.
								   helpstr=helpstr.replaceAll("ä","AE"); 
								   helpstr=helpstr.replaceAll("ü","UE");
								   helpstr=helpstr.replaceAll("ö","OE");
								   helpstr=helpstr.replaceAll("ß","SS");
								   bmkuerzel=true;
								   }
									helpstr=helpstr.toUpperCase();
								 if (setinternational) { str+=" "+helpstr; nav.add(new Integer(hi)); } 
								}
								if (!setinternational) {
									str+=" "+helpstr; nav.add(new Integer(hi));
								}
							} 
							for (int hi=0;hi<hstr.length;hi++) if (nav.indexOf(new Integer(hi))==-1) str+=" "+hstr[hi];
							str=str.trim();
							if (replaceumlaut&&(str.contains("ä")||str.contains("ü")||str.contains("ö")||str.contains("Ä")||str.contains("Ü")||str.contains("Ö")||str.contains("ß"))) {
							 str=str.replaceAll("ä","ae"); 
							 str=str.replaceAll("ü","ue");
							 str=str.replaceAll("ö","oe");
							 str=str.replaceAll("Ä","Ae");
							 str=str.replaceAll("Ü","Ue");
							 str=str.replaceAll("Ö","Oe");
							 str=str.replaceAll("ß","ss");
							 bmkuerzel=true;
							}
							if (str.length()>18||bmkuerzel) {
								tl.bemerkungen[1]=tl.bemerkungen[1]+" [BM"+(kk+1)+":";
								tl.bemerkungen[1]=tl.bemerkungen[1]+str.substring(0,Math.min(str.length(),18))+"] ";
								bemerk2[helpif].setText(tl.bemerkungen[1]);
							}
							}
						neuein=false;
						}
						if (tl.spielername[kk].length()>0) {
							//hier Einfärbung des Feldes...
						if ((tl.index[kk]%100)/10>0) { 
						    spt[kk][helpif].setBackground(col7);
							if ((tl.index[kk]%100)/10==1) { sptstat[kk][helpif].setStatus(markcol1);
							} else { sptstat[kk][helpif].setStatus(markcol2); }
						} else {
							spt[kk][helpif].setBackground(col7);
							if (tl.index[kk]/100>0) { sptstat[kk][helpif].setStatus(markcol3);  } else  { sptstat[kk][helpif].setStatus(markcol4); } 
						}
						spt[kk][helpif].setForeground(Color.black);
						if (!tl.mnr[kk].isEmpty()&&aktklasse>0) {
							try { int dbvnrh=Integer.parseInt(tl.mnr[kk]); 
								if (parent.dbvnrliste.indexOf(new Integer(dbvnrh))!=parent.dbvnrliste.lastIndexOf(new Integer(dbvnrh))) { spt[kk][helpif].setForeground(Color.magenta); } 
							} catch (Exception e1) { }
						}
						} else { spt[kk][helpif].setBackground(Color.white); sptstat[kk][helpif].setStatus(col7); }
					  }
				 });
				dbvnr[kk][helptteamindex].addFocusListener(new FocusAdapter() {
					public void focusLost(FocusEvent fe) {
						String dbv=((JTextField)fe.getSource()).getText().trim();
						if (!tl.mnr[kk].isEmpty()&&aktklasse>0) {
							if (!tl.mnr[kk].equals(dbv)) {
								try {
								Integer dbvnrh=Integer.parseInt(tl.mnr[kk]);
								parent.dbvnrliste.remove(dbvnrh);
								} catch (Exception ee) {}
							}
						}
						// An empty entry is stored as "0". "0" and "-1" are kept as typed and
						// never looked up.
						if ((dbv.equals("0")||dbv.isEmpty())&&!tl.mnr[kk].equals("0")) { tl.mnr[kk]="0"; dirty=true;
						}
						if (dbv.equals("-1")&&!tl.mnr[kk].equals("-1")) { tl.mnr[kk]="-1"; dirty=true; }
						
						// mnummer is indexed in parallel with namen, so the position of a DBV
						// number in it is also the address position.
						int dindex=mnummer.indexOf(dbv);
						if (dbv.length()>0&&!dbv.equals("0")&&dindex>=0&&!dbv.equals(tl.mnr[kk])) {
								Adressenneu2 adr=(Adressenneu2)namen.elementAt(dindex);
								String st=adr.name+", "+adr.vorname;
								if (club.anzeigeclub||club.anzeigebemerkungen||club.anzeigedbvnr) {  st=st+"        "; }
								if (club.anzeigeclub) { if (adr.club.length()>0) { st=st+" ("+adr.club+")";}}
								if (club.anzeigebemerkungen) { if (adr.sonstiges1.trim().length()>0) { st=st+" ("+adr.sonstiges1+")";}}
								if (club.anzeigedbvnr) { if (adr.mitgliedsnummer.length()>0) { st=st+" ("+adr.mitgliedsnummer+")";}}
								cbox.setSelectedValue(st,true);
								int i=cbox.getSelectedIndex();
								st="";
								if (anredeflag) st+=adr.anrede+" ";
								if (adr.titel.length()>0) st+=adr.titel+" ";
								if (vornameflag) st+=adr.vorname+" "+adr.name;
								else if (i>=0) { st=vergleichenamen(i,st);} else st+=adr.name.trim();
						String str=st; boolean bmkuerzel=false;
						int testi=0;
						if (adr.cpsammler) testi=1;
						if (adr.aufstieg) testi=testi|2;
						pindex=(adr.index*10+adr.status)*10+testi; mindex=adr.mitgliedsnummer;
						if (setinternational) {
							spt[kk][helpif].setText(adr.vorname+" "+adr.name.toUpperCase());
							str=adr.name;
							if (replaceumlaut) { str=str.replaceAll("ä","ae"); str=str.replaceAll("ü","ue"); str=str.replaceAll("ö","oe");
							str=str.replaceAll("Ä","Ae"); str=str.replaceAll("Ü","Ue"); str=str.replaceAll("Ö","Oe"); str=str.replaceAll("ß","ss");
							}
							str=str.toUpperCase();
							str+=" "+adr.vorname;
							bmkuerzel=true;
						} else { 
							spt[kk][helpif].setText(st);
							if (vornameflag) {
								if (replaceumlaut) { str=str.replaceAll("ä","ae"); str=str.replaceAll("ü","ue"); str=str.replaceAll("ö","oe");
								str=str.replaceAll("Ä","Ae"); str=str.replaceAll("Ü","Ue"); str=str.replaceAll("Ö","Oe"); str=str.replaceAll("ß","ss");
								}
								if (str.length()>18) {
									str="";
									if (anredeflag) str+=adr.anrede+" ";
									if (adr.titel.length()>0) str+=adr.titel+" ";
									if (adr.vorname.length()>1) str+=adr.vorname.substring(0,1)+". "+adr.name;
									bmkuerzel=true;
								} else str=st;
							}
						}
						if (adr.extra.size()>0) { 
							if ((Boolean)adr.extra.elementAt(0)) {
								if (tl.bemerkungen[0].indexOf("[S"+(kk+1)+"]")<0) { tl.bemerkungen[0]=tl.bemerkungen[0]+"[S"+(kk+1)+"]";}
							} else {
								int indi=tl.bemerkungen[0].indexOf("[S"+(kk+1)+"]");
								if (indi>=0) {
									tl.bemerkungen[0]=tl.bemerkungen[0].substring(0,indi)
											 +tl.bemerkungen[0].substring(indi+4);
								}
							}
						bemerk[helpif].setText(tl.bemerkungen[0]);
						}
						int index1=tl.bemerkungen[1].indexOf("[BM"+(kk+1)+":"),index2;
						if (index1>=0) {
							index2=tl.bemerkungen[1].indexOf("]",index1)+1;
							tl.bemerkungen[1]=tl.bemerkungen[1].substring(0,index1)+tl.bemerkungen[1].substring(index2);
							tl.bemerkungen[1]=tl.bemerkungen[1].trim();
						}
						if (bmkurz&&adr.extra.size()>1&&((String)adr.extra.elementAt(1)).length()>0) {
							str=(String)adr.extra.elementAt(1); bmkuerzel=true;
						} 
						if (replaceumlaut&&(str.contains("ä")||str.contains("ü")||str.contains("ö")||str.contains("Ä")||str.contains("Ü")||str.contains("Ö")||str.contains("ß"))) { 
							str=str.replaceAll("ä","ae"); 
							str=str.replaceAll("ü","ue");
							str=str.replaceAll("ö","oe");
							str=str.replaceAll("Ä","Ae");
							str=str.replaceAll("Ü","Ue");
							str=str.replaceAll("Ö","Oe");
							str=str.replaceAll("ß","ss");
							 bmkuerzel=true;
						}
						if (str.length()>18||bmkuerzel) {
								tl.bemerkungen[1]=tl.bemerkungen[1]+" [BM"+(kk+1)+":";
								tl.bemerkungen[1]=tl.bemerkungen[1]+str.substring(0,Math.min(str.length(),18))+"] ";
								bemerk2[helpif].setText(tl.bemerkungen[1]);
						}
							// After an accepted number, focus moves to the next visible DBV field
							// of this team, else to the first DBV field of the next team.
							if (kk<7&&dbvnr[kk+1][helpif].isVisible()) dbvnr[kk+1][helpif].requestFocus();
							else if (helpif+1<dbvnr[0].length&&dbvnr[0][helpif+1]!=null) { dbvnr[0][helpif+1].requestFocus(); }
					} else if(dbv.length()>0&&!dbv.equals("0")&&dindex<0&&!dbv.equals(tl.mnr[kk])&&excelja) {
						// Nummer in der Excel-Liste suchen
						Cell [] zellen=dbv_sheet.getColumn(0);
						// Column 0 holds DBV numbers and row 0 is skipped, since the index is
						// raised before the first read. The loop stops at the last row, so the
						// match is checked again afterwards.
						String aktNr=""; int zeilenindex=0;
						do {
							zeilenindex++;
							aktNr=zellen[zeilenindex].getContents();
						} while (!aktNr.equals(dbv.trim())&&zeilenindex<zellen.length-1);
						System.out.println("aktNr "+aktNr);
						// A player found only in the spreadsheet gets index 0, and the col6
						// background marks them as not from the address list.
						if (aktNr.equals(dbv.trim())) { tl.index[kk]=0;
							
						   	zellen=dbv_sheet.getRow(zeilenindex);
							String hst="";
							// Columns 1 to 4 are used where address entries use name, vorname,
							// titel and anrede. Column 4 is also used when vornameflag is set and
							// column 2 is empty.
							if ((anredeflag)||(vornameflag&&(zellen[2].getContents().trim().isEmpty()))) {					
							hst+=zellen[4].getContents().trim()+" "; }
							if (!zellen[3].getContents().trim().isEmpty()) hst+=zellen[3].getContents().trim()+" ";
							if (vornameflag) { if (!zellen[2].getContents().trim().isEmpty()) hst+=zellen[2].getContents().trim()+" "; hst+=zellen[1].getContents().trim(); }
							if (setinternational) { hst=zellen[2].getContents().trim()+" "+zellen[1].getContents().trim().toUpperCase(); }
							tl.spielername[kk]=hst; tl.mnr[kk]=dbv.trim();pindex=0; mindex=dbv.trim();spt[kk][helpif].setText(hst);
							Boolean bmkuerzel=false;
							if (replaceumlaut&&(hst.contains("ä")||hst.contains("ü")||hst.contains("ö")||hst.contains("Ä")||hst.contains("Ü")||hst.contains("Ö")||hst.contains("ß"))) { 
							 hst=hst.replaceAll("ä","ae"); 
							 hst=hst.replaceAll("ü","ue");
							 hst=hst.replaceAll("ö","oe");
							 hst=hst.replaceAll("Ä","Ae");
							 hst=hst.replaceAll("Ü","Ue");
							 hst=hst.replaceAll("Ö","Oe");
							 hst=hst.replaceAll("ß","ss");
							 bmkuerzel=true;
							}
							int index1=tl.bemerkungen[1].indexOf("[BM"+(kk+1)+":"),index2;
							if (index1>=0) {
								index2=tl.bemerkungen[1].indexOf("]",index1)+1;
								tl.bemerkungen[1]=tl.bemerkungen[1].substring(0,index1)+tl.bemerkungen[1].substring(index2);
								tl.bemerkungen[1]=tl.bemerkungen[1].trim();
							}
							if (bmkuerzel||hst.length()>18||setinternational) {
									tl.bemerkungen[1]=tl.bemerkungen[1]+" [BM"+(kk+1)+":"+hst.substring(0,Math.min(hst.length(),18))+"] ";
									bemerk2[helpif].setText(tl.bemerkungen[1]);
								}
							spt[kk][helpif].setBackground(col6); 
							if (kk<7&&dbvnr[kk+1][helpif].isVisible()) dbvnr[kk+1][helpif].requestFocus();
							else if (helpif+1<dbvnr[0].length&&dbvnr[0][helpif+1]!=null) { dbvnr[0][helpif+1].requestFocus(); }
							dirty=true;
						} 
					} 
					else { if(!dbv.equals(tl.mnr[kk])) { tl.mnr[kk]=dbv; dirty=true; }
					}
					((JTextField)fe.getSource()).setText(tl.mnr[kk]);
				} 
		     });
				spt[kk][helptteamindex].addKeyListener(new KeyAdapter() {
				  public void keyPressed(KeyEvent key) {
					if (key.getKeyCode()==KeyEvent.VK_F5) {
						// Team mit der Zwischenablage-Liste tauschen
						int anznalt=tl.anzpaare;
						for (int k3=0;k3<tl.anzpaare;k3++) { 
							if (tl.index[k3*2]>0) namenist.remove(new Integer(tl.index[k3*2]));
							if (tl.index[k3*2+1]>0) namenist.remove(new Integer(tl.index[k3*2+1])); }
							TeamListeNeu3 helpliste=new TeamListeNeu3();
							clonenamen(helpliste,tl);
							clonenamen(tl,dummliste);
							clonenamen(dummliste,helpliste);
							tnt[helpif].setText(tl.teamname);
							kapt[helpif].setText(tl.npc);
							bemerk[helpif].setText(tl.bemerkungen[0]);
							bemerk2[helpif].setText(tl.bemerkungen[1]);
							for (int k3=0;k3<8;k3++) { spt[k3][helpif].setText(tl.spielername[k3]); dbvnr[k3][helpif].setText(tl.mnr[k3]); }
							for (int k3=0;k3<tl.anzpaare;k3++) { spt[k3*2][helpif].setVisible(true); spt[k3*2+1][helpif].setVisible(true);
							sptstat[k3*2][helpif].setVisible(true); sptstat[k3*2+1][helpif].setVisible(true);
							dbvnr[k3*2][helpif].setVisible(dbvnrflag); dbvnr[k3*2+1][helpif].setVisible(dbvnrflag);
							ecb[k3].setVisible(true); }
							for (int k3=tl.anzpaare;k3<4;k3++) { spt[k3*2][helpif].setVisible(false); spt[k3*2+1][helpif].setVisible(false);
							sptstat[k3*2][helpif].setVisible(false); sptstat[k3*2+1][helpif].setVisible(false);
							dbvnr[k3*2][helpif].setVisible(false); dbvnr[k3*2+1][helpif].setVisible(false);
							ecb[k3].setVisible(false);}
							for (int k3=0;k3<tl.anzpaare;k3++) { ecb[k3].setSelected(tl.ehepaar[k3]); }
							for (int k3=0;k3<tl.anzpaare;k3++) { if (tl.index[k3*2]>0) namenist.add(new Integer(tl.index[k3*2]));
								if (tl.index[k3*2+1]>0) namenist.add(new Integer(tl.index[k3*2+1])); }
							if (tl.imps.size()>parent.aktDurchgang) {
								Object []ob=(Object[])tl.imps.elementAt(parent.aktDurchgang);
								// Position 26 of the current round's entry holds the class. It is
								// set silently in rounds 0 and 1 or when the class is unchanged.
								// Otherwise, for a team with names, the change needs confirmation.
								if (ob.length>26) {
								// Bei Klassenwechsel Bestätigung abringen  
									if (parent.aktDurchgang<=1 || ((Integer)ob[26]).intValue()==parent.aktKlasse)  {
										ob[26]=new Integer(parent.aktKlasse); 
									} else {
									 if ((tl.spielername[0]+tl.spielername[1]+tl.spielername[2]+tl.spielername[3]).length()>0) {
										if (JOptionPane.showConfirmDialog(null,"Klassenzugehörigkeit von Team "+tl.spielername[0]+" für Durchgang "+parent.aktDurchgang+" ändern?", "Klassenzugehörigkeit ändern",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE)==JOptionPane.YES_OPTION)  ob[26]=new Integer(parent.aktKlasse);
									 }
									}
								}
							} 
							dirty=true;
					}
					if (key.getKeyCode()==KeyEvent.VK_K&&key.isControlDown()) {
						String str=spt[kk][helpif].getText();
						kapt[helpif].setText(str);
						if (!tl.npc.equals(str)) {
							tl.npc=str;
							dirty=true;
						}
					}
					if (key.getKeyCode()==KeyEvent.VK_F&&key.isControlDown()) {
						key.consume();
						spt[kk][helpif].replaceSelection("Frau ");
						dirty=true;
					}
					if (key.getKeyCode()==KeyEvent.VK_H&&key.isControlDown()) {
						spt[kk][helpif].replaceSelection("Herr "); key.consume();
						dirty=true;
					}
					if (key.getKeyCode()==KeyEvent.VK_E&&key.isControlDown()) {
						key.consume(); dirty=true;
						ecb[kk/2].doClick();
						// Ctrl+E toggles the couple box of this pair. If the partner field is
						// empty, both fields are filled as "Frau X" and "Herr X". From the first
						// field, focus moves two steps to skip the filled partner.
						if (kk%2==0) {
						  if (tl.spielername[kk+1].length()==0) {
							String testr=spt[kk][helpif].getText();
							// A leading "Frau" or "Herr" is cut by its four letters, and trim
							// removes the space after it.
							if (testr.length()>4) { if (testr.substring(0,4).equals("Frau")||testr.substring(0,4).equals("Herr")) testr=testr.substring(4); }
							testr=testr.trim();
							if (testr.length()>0) {
								tl.spielername[kk]="Frau "+testr;
								tl.spielername[kk+1]="Herr "+testr;
								spt[kk][helpif].setText(tl.spielername[kk]);
								spt[kk+1][helpif].setText(tl.spielername[kk+1]);
								for (int i=0;i<2;i++) fm.focusNextComponent(focusobj);
							}
						  }
					   } else {
						if (tl.spielername[kk].length()==0) {
						String testr=spt[kk-1][helpif].getText();
						if (testr.length()>4) { if (testr.substring(0,4).equals("Frau")||testr.substring(0,4).equals("Herr")) testr=testr.substring(4); }
						testr=testr.trim();
						if (testr.length()>0) {
						  tl.spielername[kk-1]="Frau "+testr;
						  tl.spielername[kk]="Herr "+testr;
						  spt[kk-1][helpif].setText(tl.spielername[kk-1]);
						  spt[kk][helpif].setText(tl.spielername[kk]);
						  fm.focusNextComponent(focusobj);
						}
					   }
				    }
					}
					if ((key.getKeyCode()==KeyEvent.VK_ADD||key.getKeyCode()==KeyEvent.VK_PLUS)&&key.isControlDown()) { 
						key.consume();
						int helpi=tl.anzpaare;
						// A team shows between two and four pairs. Plus shows one more pair and
						// minus hides the last one; their names are kept.
						if (helpi<4) { 
							helpi++;
							for (int k=helpi-1;k>=tl.anzpaare;k--) { spt[k*2][helpif].setVisible(true); spt[k*2+1][helpif].setVisible(true);
								sptstat[k*2][helpif].setVisible(true); sptstat[k*2+1][helpif].setVisible(true);
								dbvnr[k*2][helpif].setVisible(dbvnrflag); dbvnr[k*2+1][helpif].setVisible(dbvnrflag);
								ecb[k].setVisible(true); }
								tl.anzpaare=helpi; dirty=true;
						}
					}
					if ((key.getKeyCode()==KeyEvent.VK_SUBTRACT||key.getKeyCode()==KeyEvent.VK_MINUS)&&key.isControlDown()) { 
						key.consume();
						int helpi=tl.anzpaare;
						if (helpi>2) { 
							helpi--;
							for (int k=helpi;k<tl.anzpaare;k++) { spt[k*2][helpif].setVisible(false); spt[k*2+1][helpif].setVisible(false);
								sptstat[k*2][helpif].setVisible(false); sptstat[k*2+1][helpif].setVisible(false);
								dbvnr[k*2][helpif].setVisible(false); dbvnr[k*2+1][helpif].setVisible(false);
								ecb[k].setVisible(false); }
								tl.anzpaare=helpi; dirty=true;
						}
					}
					if (key.getKeyCode()==KeyEvent.VK_ENTER) { key.consume();
						if (key.isControlDown()) {
						// gewählten Namen aus der Auswahlliste übernehmen
						int i=cbox.getSelectedIndex();
						if (i>=0) {
						// change maps a list position to the position of that address in namen.
						Adressenneu2 adr=(Adressenneu2)namen.elementAt(change[i]);
						String st=""; if (anredeflag) st+=adr.anrede+" ";
						if (adr.titel.length()>0) st+=adr.titel+" ";
						if (vornameflag) st+=adr.vorname+" "+adr.name; else st=vergleichenamen(i,st);
						String str=st; boolean bmkuerzel=false;
						if (setinternational) {
							str=adr.name;
							if (replaceumlaut) { str=str.replaceAll("ä","ae"); str=str.replaceAll("ü","ue"); str=str.replaceAll("ö","oe");
							str=str.replaceAll("Ä","Ae"); str=str.replaceAll("Ü","Ue"); str=str.replaceAll("Ö","Oe"); str=str.replaceAll("ß","ss");
							}
							str=str.toUpperCase();
							str+=" "+adr.vorname;
							bmkuerzel=true;
						} else if (bmkurz&&adr.extra.size()>1&&((String)adr.extra.elementAt(1)).length()>0) {
							str=(String)adr.extra.elementAt(1); bmkuerzel=true;
						} else if (vornameflag&&adr.vorname.length()>1) {
							if (replaceumlaut) { str=str.replaceAll("ä","ae"); str=str.replaceAll("ü","ue"); str=str.replaceAll("ö","oe");
							str=str.replaceAll("Ä","Ae"); str=str.replaceAll("Ü","Ue"); str=str.replaceAll("Ö","Oe"); str=str.replaceAll("ß","ss");
							}
							if (str.length()>18) { 
								str="";
								if (anredeflag) str+=adr.anrede+" ";
								if (adr.titel.length()>0) str+=adr.titel+" ";
								str+=adr.vorname.substring(0,1)+". "+adr.name;
								bmkuerzel=true;
							} else str=st;
						}
						// Ctrl+Enter only prepares pindex, mindex and neuein. The focus change
						// that follows runs this field's focusLost, which stores them. Its number
						// parse fails on the inserted name, so that index is kept instead of being
						// looked up again.
						pindex=0;
						int testi=0;
						if (adr.cpsammler) testi=1;
						if (adr.aufstieg) testi=testi|2;
						pindex=(adr.index*10+adr.status)*10+testi; mindex=adr.mitgliedsnummer;
						if (!einm) { pindex=0;mindex="";}
						neuein=true;
						if (pindex>0) {
						// An address already entered elsewhere is only taken with Shift held.
						// Without Shift nothing is written and focus stays in the field.
						if (namenist.contains(new Integer(pindex))) { if (key.isShiftDown()) {
							if (adr.extra.size()>0) { if ((Boolean)adr.extra.elementAt(0)) {
								if (tl.bemerkungen[0].indexOf("[S"+(kk+1)+"]")<0) { tl.bemerkungen[0]=tl.bemerkungen[0]+"[S"+(kk+1)+"]";}
							} else {
								int indi=tl.bemerkungen[0].indexOf("[S"+(kk+1)+"]");
								if (indi>=0) {
									tl.bemerkungen[0]=tl.bemerkungen[0].substring(0,indi)
													 +tl.bemerkungen[0].substring(indi+4);
								}
							  }
							 bemerk[helpif].setText(tl.bemerkungen[0]);
						   }
							if (setinternational) spt[kk][helpif].setText(adr.vorname+" "+adr.name.toUpperCase()); else spt[kk][helpif].setText(st);
							int index1=tl.bemerkungen[1].indexOf("[BM"+(kk+1)+":"),index2;
							if (index1>=0) {
								index2=tl.bemerkungen[1].indexOf("]",index1)+1;
								tl.bemerkungen[1]=tl.bemerkungen[1].substring(0,index1)+tl.bemerkungen[1].substring(index2);
								tl.bemerkungen[1]=tl.bemerkungen[1].trim();
							}
							if (replaceumlaut&&(str.contains("ä")||str.contains("ü")||str.contains("ö")||str.contains("Ä")||str.contains("Ü")||str.contains("Ö")||str.contains("ß"))) { 
								str=str.replaceAll("ä","ae"); 
								str=str.replaceAll("ü","ue");
								str=str.replaceAll("ö","oe");
								str=str.replaceAll("Ä","Ae");
								str=str.replaceAll("Ü","Ue");
								str=str.replaceAll("Ö","Oe");
								str=str.replaceAll("ß","ss");
								bmkuerzel=true;
							}
							if (bmkuerzel||str.length()>18) {
									tl.bemerkungen[1]=tl.bemerkungen[1]+" [BM"+(kk+1)+":";
									tl.bemerkungen[1]=tl.bemerkungen[1]+str.substring(0,Math.min(str.length(),18))+"] ";
									bemerk2[helpif].setText(tl.bemerkungen[1]);
							}
							fm.focusNextComponent(focusobj);
						} } else { if (setinternational) { spt[kk][helpif].setText(adr.vorname+" "+adr.name.toUpperCase()); 
							} else { spt[kk][helpif].setText(st); }
						// hier Bemerkungen
							if (adr.extra.size()>0) { if ((Boolean)adr.extra.elementAt(0)) {
								if (tl.bemerkungen[0].indexOf("[S"+(kk+1)+"]")<0) { tl.bemerkungen[0]=tl.bemerkungen[0]+"[S"+(kk+1)+"]";}
							} else {
								int indi=tl.bemerkungen[0].indexOf("[S"+(kk+1)+"]");
								if (indi>=0) {
									tl.bemerkungen[0]=tl.bemerkungen[0].substring(0,indi)
													 +tl.bemerkungen[0].substring(indi+4);
								}
							  }
							 bemerk[helpif].setText(tl.bemerkungen[0]);
							}
							int index1=tl.bemerkungen[1].indexOf("[BM"+(kk+1)+":"),index2;
							if (index1>=0) {
								index2=tl.bemerkungen[1].indexOf("]",index1)+1;
								tl.bemerkungen[1]=tl.bemerkungen[1].substring(0,index1)+tl.bemerkungen[1].substring(index2);
								tl.bemerkungen[1]=tl.bemerkungen[1].trim();
							}
							if (replaceumlaut&&(str.contains("ä")||str.contains("ü")||str.contains("ö")||str.contains("Ä")||str.contains("Ü")||str.contains("Ö")||str.contains("ß"))) {
								 str=str.replaceAll("ä","ae"); 
								 str=str.replaceAll("ü","ue");
								 str=str.replaceAll("ö","oe");
								 str=str.replaceAll("Ä","Ae");
								 str=str.replaceAll("Ü","Ue");
								 str=str.replaceAll("Ö","Oe");
								 str=str.replaceAll("ß","ss");
								 bmkuerzel=true;
							}
							if (bmkuerzel||str.length()>18) {
									tl.bemerkungen[1]=tl.bemerkungen[1]+" [BM"+(kk+1)+":";
									tl.bemerkungen[1]=tl.bemerkungen[1]+str.substring(0,Math.min(str.length(),18))+"] ";
									bemerk2[helpif].setText(tl.bemerkungen[1]);
							}
					fm.focusNextComponent(focusobj);
					} }
						}
						} else fm.focusNextComponent(focusobj);
					}
					if (key.getKeyCode()==KeyEvent.VK_DOWN) { 
						if (key.isShiftDown()) {
						key.consume();
						fm.focusNextComponent(focusobj);						
					}
						if (key.isAltDown()) {
						//Das Feld mit der Pfeil-unten-Taste spring ans untere Ende des Teamfeldes
						key.consume();
						// Focus goes to the component after field 8, which is the next team's
						// first player field or, for the last team, the OK button.
						fm.focusNextComponent(spt[7][helpif]);
						}
						if (key.isControlDown()) {
							key.consume();
							int hi=cbox.getSelectedIndex();
							if (hi<cbox.getModel().getSize()-1) cbox.setSelectedIndex(hi+1);
							cbox.ensureIndexIsVisible(cbox.getSelectedIndex());
						}
					}
					if (key.getKeyCode()==KeyEvent.VK_UP) { 
						if (key.isShiftDown()) {
							key.consume();
							fm.focusPreviousComponent(focusobj);
							}
						if (key.isAltDown()) {
							key.consume();
							// focusPreviousComponent from the first field reaches the previous
							// team's last field. The upmod flag then makes that team's focusGained
							// jump to its first field.
							upmod=-1;
							fm.focusPreviousComponent(spt[0][helpif]);
							
						}
						if (key.isControlDown()) {
							key.consume();
							int hi=cbox.getSelectedIndex();
							if (hi>0) cbox.setSelectedIndex(hi-1);
							cbox.ensureIndexIsVisible(cbox.getSelectedIndex());
						}
					}
					if (key.getKeyCode()==KeyEvent.VK_PAGE_DOWN && key.isShiftDown()) {
					    key.consume();
					    if (cbox!=null) cbox.requestFocus();
					    
					}
				  }
			  });
			}
			for (int k=0;k<4;k++) { final int kk=k; 
				ecb[k].addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					JCheckBox cb=(JCheckBox)e.getSource();
					if (tl.ehepaar[kk]!=cb.isSelected()) { dirty=true; tl.ehepaar[kk]=cb.isSelected(); }
			} });
			}
		
		
			for (int k=0;k<tl.anzpaare;k++) { spt[k*2][helptteamindex].setVisible(true); spt[k*2+1][helptteamindex].setVisible(true);
				sptstat[k*2][helptteamindex].setVisible(true); sptstat[k*2+1][helptteamindex].setVisible(true);
				dbvnr[k*2][helptteamindex].setVisible(dbvnrflag); dbvnr[k*2+1][helptteamindex].setVisible(dbvnrflag);
				ecb[k].setVisible(true); }
			for (int k=tl.anzpaare;k<4;k++) { spt[k*2][helptteamindex].setVisible(false); spt[k*2+1][helptteamindex].setVisible(false);
				sptstat[k*2][helptteamindex].setVisible(false); sptstat[k*2+1][helptteamindex].setVisible(false);
				dbvnr[k*2][helptteamindex].setVisible(false); dbvnr[k*2+1][helptteamindex].setVisible(false);
				ecb[k].setVisible(false);}
			bemerk[helptteamindex].addFocusListener(new FocusAdapter() {
				public void focusLost(FocusEvent e) { 
					String str=bemerk[helpif].getText();
					// The remark is written back on every focus loss, so the pane is marked dirty
					// even without a change.
					tl.bemerkungen[0]=str;	dirty=true;
			} }); 
			 bemerk2[helptteamindex].addFocusListener(new FocusAdapter() {
				public void focusLost(FocusEvent e) { 
				
					String str=bemerk2[helpif].getText();
					tl.bemerkungen[1]=str;	dirty=true;
			} }); 
			helptteamindex++;
		}
	} 
	}
	
	return np;
	}
}
