/*
 * Shows a scoring table in an internal frame and can print it. The table is either IMP ranges read
 * from a Tabellen lookup, a hard-coded point table, or both, chosen by modus. Both constructors
 * add the title, table and button panels in that order. gettabellepane stores the panel it returns
 * in grund, and print later draws that panel twice, side by side, on one page. With the Merlin
 * constructor and modus 1, a button is added to mer.oFenster to raise or iconify the frame, and
 * the exit button removes it again before dispose. drucke sets the page format and attributes and
 * hands this object to a PrinterJob as its Printable.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.beans.PropertyVetoException;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class IMPtabelle   extends JInternalFrame implements Printable {
JDesktopPane desk;
Container contpane;
/**
 * Filled by gettabellepane from Tabellen. Row i of the IMP panel shows imptab[i-1]+10 to imptab[i]
 * for i IMPs, and indices 0 to 23 are read, so the array needs at least 24 entries.
 */
int imptab[];
JPanel grund;
Font f2 = new Font("Arial", Font.BOLD, 12);
/**
 * Row i is labelled 20+i. Column 0 fills the "nicht Gefahr" column and column 1 the "Gefahr"
 * column. punkte has 18 rows and punkte2 has 19; modus decides which one is listed.
 */
int punkte[][];
int punkte2[][];
Merlin mer;
int copies;
/**
 * Read by gettitelpane and gettabellepane. 1 returns the IMP panel only, 2 and 3 return the point
 * panel only (3 with punkte2), and any other value returns both panels side by side (4 with
 * punkte2).
 */
int modus=1;
/**
 * Created only by the Merlin constructor when modus is 1. In every other case it stays null, which
 * the exit handler checks before removing it.
 */
JButton tbut=null;
Font fbut = new Font("Arial", Font.PLAIN, 9);

/**
 * modus keeps its default of 1, so this frame shows the IMP panel, but no tbut button is created.
 */
IMPtabelle(TurnierFenster tf) {
	super("IMP - Tabelle",true,true,true,true);

	desk=tf.desk;
	mer=tf.mer;
	contpane = getContentPane();
	tf.mer.mainHB.enableHelpKey(contpane, "form.imps", null);
	contpane.setLayout(new BoxLayout(contpane, BoxLayout.Y_AXIS));
	contpane.setBackground(new Color(192,255,192));
	contpane.add(gettitelpane());
	grund = gettabellepane();
	contpane.add(grund);

	contpane.add(getbuttonpane());

}

IMPtabelle(Merlin me,int mod) {
	super("IMP - Tabelle",true,true,true,true);

	desk=me.desktop;
	mer=me;
	// modus must be set before gettitelpane and gettabellepane run, because both read it to choose
	// the title and the panel.
	modus=mod;
	contpane = getContentPane();
	me.mainHB.enableHelpKey(contpane, "form.imps", null);
	contpane.setLayout(new BoxLayout(contpane, BoxLayout.Y_AXIS));
	contpane.setBackground(new Color(192,255,192));
	contpane.add(gettitelpane());
	grund = gettabellepane();
	contpane.add(grund);

	contpane.add(getbuttonpane());
	if (modus==1) {
		tbut = new JButton("IMP-Tabelle");
		tbut.setFont(fbut);
		mer.oFenster.setVisible(false);
		mer.oFenster.add(tbut);
		mer.oFenster.setVisible(true);
		tbut.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked (MouseEvent e) {
				try {
				// A right click toggles between iconified and restored, and a left click raises
				// and selects the frame. A PropertyVetoException from setIcon or setSelected is
				// ignored, so a vetoed change leaves the frame as it was.
				if (e.getButton() == MouseEvent.BUTTON3) {
					if (isIcon()) setIcon(false);
					else setIcon(true);
				}
				if (e.getButton() == MouseEvent.BUTTON1) {
						moveToFront();
						setSelected(true);
				}
				}
				catch (PropertyVetoException exc) {}
			}
		});
	}
}
/**
 * Die Titelzeile der IMP-Tabelle
 *
 * @return JPanel
 */
public JPanel gettitelpane() {
	JPanel p = new JPanel();
	JLabel l = new JLabel("IMP - Tabelle", SwingConstants.CENTER);
	// Modes 2 and 3 show only the point panel, so the title is replaced.
	if (modus==2 || modus==3) l.setText("\"Soll\"-Score");
	Font f = new Font("Arial", Font.BOLD, 18);
	l.setFont(f);
	p.add(l);
	return p;
}
/**
 * Die Tabellen der IMP-Tabelle
 *
 * @return JPanel
 */
public JPanel gettabellepane() {
	JPanel p = new JPanel();
	// The Tabellen instance depends on mer.merlinVor.teamspmod, and the result is stored in imptab
	// for the row loop below.
	imptab = new Tabellen(mer.merlinVor.teamspmod).gettab();
	punkte = new int[18][2];

	punkte[0][0] = 0;
	punkte[0][1] = 0;
	punkte[1][0] = 50;
	punkte[1][1] = 50;
	punkte[2][0] = 70;
	punkte[2][1] = 70;
	punkte[3][0] = 110;
	punkte[3][1] = 110;
	punkte[4][0] = 200;
	punkte[4][1] = 290;
	punkte[5][0] = 300;
	punkte[5][1] = 440;
	punkte[6][0] = 350;
	punkte[6][1] = 520;
	punkte[7][0] = 400;
	punkte[7][1] = 600;
	punkte[8][0] = 430;
	punkte[8][1] = 630;
	punkte[9][0] = 460;
	punkte[9][1] = 660;
	punkte[10][0] = 490;
	punkte[10][1] = 690;
	punkte[11][0] = 600;
	punkte[11][1] = 800;
	punkte[12][0] = 700;
	punkte[12][1] = 1050;
	punkte[13][0] = 900;
	punkte[13][1] = 1350;
	punkte[14][0] = 1000;
	punkte[14][1] = 1500;
	punkte[15][0] = 1100;
	punkte[15][1] = 1650;
	punkte[16][0] = 1200;
	punkte[16][1] = 1800;
	punkte[17][0] = 1400;
	punkte[17][1] = 2100;
	// punkte2 has one row more than punkte, so its open-ended last row reads "ab 38" instead of
	// "ab 37".
	punkte2 = new int[19][2];
	punkte2[0][0] =  0;
	punkte2[0][1] =  0;
	punkte2[1][0] =  70;
	punkte2[1][1] =  70;
	punkte2[2][0] =  120;
	punkte2[2][1] =  120;
	punkte2[3][0] =  170;
	punkte2[3][1] =  200;
	punkte2[4][0] =  220;
	punkte2[4][1] =  300;
	punkte2[5][0] =  360;
	punkte2[5][1] =  450;
	punkte2[6][0] =  420;
	punkte2[6][1] =  620;
	punkte2[7][0] =  450;
	punkte2[7][1] =  650;
	punkte2[8][0] =  480;
	punkte2[8][1] =  680;
	punkte2[9][0] =  600;
	punkte2[9][1] =  900;
	punkte2[10][0] =  750;
	punkte2[10][1] =  1050;
	punkte2[11][0] =  880;
	punkte2[11][1] =  1200;
	punkte2[12][0] =  980;
	punkte2[12][1] =  1430;
	punkte2[13][0] =  1080;
	punkte2[13][1] =  1580;
	punkte2[14][0] =  1180;
	punkte2[14][1] =  1730;
	punkte2[15][0] =  1280;
	punkte2[15][1] =  1880;
	punkte2[16][0] =  1380;
	punkte2[16][1] =  2030;
	punkte2[17][0] =  1480;
	punkte2[17][1] =  2180;
	punkte2[18][0] =  1520;
	punkte2[18][1] =  2220;
	// Panel für Punkte-Tabelle
	int i;
	JPanel p1 = new JPanel();
	GridBagLayout   gridbag1    = new GridBagLayout();
	GridBagConstraints c1           = new GridBagConstraints();
	p1.setLayout(gridbag1);
	p1.setOpaque(false);

	// The header row sits at gridy 0 and data rows start at gridy 2, so grid row 1 stays empty.
	c1.gridx = 0;
	c1.gridy = 0;
	c1.gridheight = 1;
	c1.fill = GridBagConstraints.HORIZONTAL;
	c1.insets = new Insets(0, 3, 0, 3);
	JLabel pl0 = new JLabel("Punkte",SwingConstants.CENTER);
	pl0.setFont(f2);
	gridbag1.setConstraints(pl0, c1);
	p1.add(pl0);

	c1.gridx = 1;
	c1.gridy = 0;
	c1.gridheight = 1;
	c1.gridwidth = 1;
	c1.fill = GridBagConstraints.HORIZONTAL;
	c1.insets = new Insets(0, 5, 0, 5);
	JLabel pl2 = new JLabel("nicht Gefahr ",SwingConstants.CENTER);
	pl2.setFont(f2);
	gridbag1.setConstraints(pl2, c1);
	p1.add(pl2);

	c1.gridx = 2;
	c1.gridy = 0;
	c1.gridheight = 1;
	c1.gridwidth = 1;
	c1.fill = GridBagConstraints.HORIZONTAL;
	c1.insets = new Insets(0, 5, 0, 5);
	JLabel pl3 = new JLabel("Gefahr    ",SwingConstants.CENTER);
	pl3.setFont(f2);
	gridbag1.setConstraints(pl3, c1);
	p1.add(pl3);

	// Modes 3 and 4 list all 19 rows of punkte2, and every other modus lists the 18 rows of
	// punkte.
	if (modus==3 || modus==4) {
		for (i = 0; i < 19; i++) {
			c1.gridx = 0;
			c1.gridy = i + 2;
			c1.gridheight = 1;
			c1.gridwidth = 1;
			c1.fill = GridBagConstraints.HORIZONTAL;
			c1.insets = new Insets(0, 3, 0, 3);
			// The row label is 20+i, so i=5 gives "25". The last row, i=18, is replaced by "ab
			// 38", which covers all higher values.
			JLabel pl1i = new JLabel((20 + i)+"     ",SwingConstants.RIGHT);
			if (i==18) pl1i.setText("ab 38   ");
			gridbag1.setConstraints(pl1i, c1);
			p1.add(pl1i);

			c1.gridx = 1;
			c1.gridy = i + 2;
			c1.gridheight = 1;
			c1.gridwidth = 1;
			c1.fill = GridBagConstraints.HORIZONTAL;
			c1.insets = new Insets(0, 3, 0, 8);
			JLabel pl2i = new JLabel(punkte2[i][0]+"   ",SwingConstants.RIGHT);
			gridbag1.setConstraints(pl2i, c1);
			p1.add(pl2i);

			c1.gridx = 2;
			c1.gridy = i + 2;
			c1.gridheight = 1;
			c1.gridwidth = 1;
			c1.fill = GridBagConstraints.HORIZONTAL;
			c1.insets = new Insets(0, 5, 0, 5);
			JLabel pl3i = new JLabel(punkte2[i][1]+"   ",SwingConstants.RIGHT);
			gridbag1.setConstraints(pl3i, c1);
			p1.add(pl3i);
		}// for (
	} else {
		for (i = 0; i < 18; i++) {
			c1.gridx = 0;
			c1.gridy = i + 2;
			c1.gridheight = 1;
			c1.gridwidth = 1;
			c1.fill = GridBagConstraints.HORIZONTAL;
			c1.insets = new Insets(0, 3, 0, 3);
			JLabel pl1i = new JLabel((20 + i)+"     ",SwingConstants.RIGHT);
			// Here the last row, i=17, becomes "ab 37".
			if (i==17) pl1i.setText("ab 37   ");
			gridbag1.setConstraints(pl1i, c1);
			p1.add(pl1i);

			c1.gridx = 1;
			c1.gridy = i + 2;
			c1.gridheight = 1;
			c1.gridwidth = 1;
			c1.fill = GridBagConstraints.HORIZONTAL;
			c1.insets = new Insets(0, 3, 0, 3);
			JLabel pl2i = new JLabel(punkte[i][0]+"  ",SwingConstants.RIGHT);
			gridbag1.setConstraints(pl2i, c1);
			p1.add(pl2i);

			c1.gridx = 2;
			c1.gridy = i + 2;
			c1.gridheight = 1;
			c1.gridwidth = 1;
			c1.fill = GridBagConstraints.HORIZONTAL;
			c1.insets = new Insets(0, 3, 0, 3);
			JLabel pl3i = new JLabel(punkte[i][1]+"  ",SwingConstants.RIGHT);
			gridbag1.setConstraints(pl3i, c1);
			p1.add(pl3i);
		}// for (
	}
	p1.setBorder(BorderFactory.createCompoundBorder(
							 BorderFactory.createMatteBorder(1, 1, 1, 1, Color.black),
							 p1.getBorder()));

	// Panel für IMP-Tabelle
	GridBagLayout   gridbag    = new GridBagLayout();
	GridBagConstraints c           = new GridBagConstraints();
	p.setLayout(gridbag);
	p.setOpaque(false);

	// "Punktdifferenz" spans the three columns for lower bound, dash and upper bound, and "IMPs"
	// sits in column 3.
	c.gridx = 0;
	c.gridy = 0;
	c.gridwidth = 3;
	c.fill = GridBagConstraints.HORIZONTAL;
	c.insets = new Insets(0, 3, 0, 3);
	JLabel k0 = new JLabel("Punktdifferenz");
	k0.setFont(f2);
	gridbag.setConstraints(k0, c);
	p.add(k0);

	c.gridx = 3;
	c.gridy = 0;
	c.gridwidth = 1;
	JLabel k1 = new JLabel("IMPs");
	k1.setFont(f2);
	gridbag.setConstraints(k1, c);
	p.add(k1);

	// The first range, 0 - 10 for 0 IMPs, is fixed and does not come from imptab.
	JLabel l2 = new JLabel("10",SwingConstants.RIGHT);
	JLabel l0 = new JLabel("0",SwingConstants.RIGHT);
	JLabel l1 = new JLabel("-",SwingConstants.CENTER);

	c.gridx = 0;
	c.gridy = 1;
	c.gridwidth = 1;
	c.insets = new Insets(0, 13, 0, 0);
	gridbag.setConstraints(l0, c);
	p.add(l0);

	c.gridx = 1;
	c.gridy = 1;
	c.gridwidth = 1;
	c.insets = new Insets(0, 6, 0, 0);
	gridbag.setConstraints(l1, c);
	p.add(l1);

	c.gridx = 2;
	c.gridy = 1;
	c.gridwidth = 1;
	c.insets = new Insets(0, 0, 0, 16);
	gridbag.setConstraints(l2, c);
	p.add(l2);

	c.gridx = 3;
	c.gridy = 1;
	c.gridwidth = 1;
	c.insets = new Insets(0, 6, 0, 16);
	JLabel l3 = new JLabel("0",SwingConstants.RIGHT);
	gridbag.setConstraints(l3, c);
	p.add(l3);

	// Row i lands at gridy 1+i, so rows 2 to 24. With imptab[0]=40 and imptab[1]=80, for example,
	// row 2 reads "50 - 80" with 2 IMPs.
	for (i = 1; i < 24; i++) {
		JLabel l0i = new JLabel(imptab[i - 1] + 10+"",SwingConstants.RIGHT);
		JLabel l2i = new JLabel(imptab[i]+"",SwingConstants.RIGHT);
		JLabel l1i = new JLabel("-",SwingConstants.CENTER);

		c.gridx = 0;
		c.gridy = 1 + i;
		c.gridwidth = 1;
		c.insets = new Insets(0, 13, 0, 0);
		gridbag.setConstraints(l0i, c);
		p.add(l0i);

		c.gridx = 1;
		c.gridy = 1 + i;
		c.gridwidth = 1;
		c.insets = new Insets(0, 6, 0, 0);
		gridbag.setConstraints(l1i, c);
		p.add(l1i);

		c.gridx = 2;
		c.gridy = 1 + i;
		c.gridwidth = 1;
		c.insets = new Insets(0, 0, 0, 16);
		gridbag.setConstraints(l2i, c);
		p.add(l2i);

		c.gridx = 3;
		c.gridy = 1 + i;
		c.gridwidth = 1;
		c.insets = new Insets(0, 6, 0, 16);
		JLabel l3i = new JLabel(i+"",SwingConstants.RIGHT);
		gridbag.setConstraints(l3i, c);
		p.add(l3i);
	}

	// The open-ended last row at gridy 25 reads "ab" imptab[23]+10 with 24 IMPs and has no dash.
	JLabel l2l = new JLabel(imptab[23] + 10+"",SwingConstants.RIGHT);
	JLabel l1l = new JLabel("ab",SwingConstants.RIGHT);

	c.gridx = 0;
	c.gridy = 25;
	c.gridwidth = 1;
	c.insets = new Insets(0, 13, 0, 0);
	gridbag.setConstraints(l1l, c);
	p.add(l1l);

	c.gridx = 2;
	c.gridy = 25;
	c.gridwidth = 1;
	c.insets = new Insets(0, 0, 0, 16);
	gridbag.setConstraints(l2l, c);
	p.add(l2l);

	c.gridx = 3;
	c.gridy = 25;
	c.gridwidth = 1;
	c.insets = new Insets(0, 6, 0, 16);
	JLabel l3l = new JLabel("24",SwingConstants.RIGHT);
	gridbag.setConstraints(l3l, c);
	p.add(l3l);

	p.setBorder(BorderFactory.createCompoundBorder(
							 BorderFactory.createMatteBorder(1, 1, 1, 1, Color.black),
							 p.getBorder()));

	// p0 places both panels next to each other under JPanel's default FlowLayout. It is returned
	// only for a modus other than 1, 2 or 3.
	JPanel p0 = new JPanel();
	p0.add(p1);
	p0.add(p);
	p0.setOpaque(false);

	// The returned panel becomes grund, which print renders. The panels not returned are built but
	// discarded.
	if (modus==2 || modus==3) return p1;
	if (modus==1) return p;
	else return p0;
}
/**
 * IMP-Tabelle Buttonfenster
 *
 * @return JPanel
 */
public JPanel getbuttonpane() {
	JPanel p = new JPanel();
	Button b = new Button();

	p.add(b.printbutton2);
	p.add(b.exitbutton);
	b.exitbutton.addActionListener(new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {
			// Only the Merlin constructor with modus 1 adds tbut, so the removal is guarded by the
			// null check.
			if (tbut!=null) {
				mer.oFenster.setVisible(false);
				mer.oFenster.remove(tbut);
				mer.oFenster.setVisible(true);
			}
			dispose();
		}
	});

	b.printbutton2.addActionListener(new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {
			drucke();
		}
	});
	return p;
}
/**
 * IMPTabelle Drucken
 */
public void drucke() {
		PrinterJob pj = PrinterJob.getPrinterJob();
		pj.setJobName("IMP-Tabelle");
		// The custom paper is 576 x 864 points, with an imageable area starting 18 points from the
		// left. Reverse landscape makes print's imageable width the long side, which print splits
		// into two halves.
		PageFormat pfd = new PageFormat();
		Paper pa = pfd.getPaper();
		pa.setSize(576.0,864.0);
		pa.setImageableArea(18.0,0.0,558.0,864.0);
				pfd.setPaper(pa);
		pfd.setOrientation(PageFormat.REVERSE_LANDSCAPE);
		pj.setPrintable(this,pfd);
		copies = 1;

		// These attributes ask for A4, reverse landscape and one copy, and they are passed to
		// print together with the service chosen in mer.
		PrintRequestAttributeSet aset = new HashPrintRequestAttributeSet();
		aset.add(OrientationRequested.REVERSE_LANDSCAPE);
		aset.add(new JobName("Merlin - IMP-Tabelle",null));
		aset.add(new Copies(copies));
		aset.add(MediaSizeName.ISO_A4);
	    aset.add(new MediaPrintableArea(23,0,210,297,MediaPrintableArea.MM));
	    try {
			// Uses the printer service selected in mer. Any failure, including an index outside
			// printerservices, ends up in the stack trace and in an error message.
			pj.setPrintService(mer.printerservices[mer.printer]);
			pj.print(aset);
		} catch (Exception ex) {ex.printStackTrace(); JOptionPane.showMessageDialog(IMPtabelle.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"IMP - Tabelle",JOptionPane.ERROR_MESSAGE); }
}
/**
 * IMPTabelle Drucken - Inhalt
 *
 * @param g Graphics
 * @param pf PageFormat
 * @param pi int
 * @return PAGE_EXISTS für die erste Seite, sonst NO_SUCH_PAGE
 * @throws PrinterException
 */
public int print( Graphics g,PageFormat pf, int pi )
				throws PrinterException {
	// Only page index 0 is drawn, and every later index ends the job.
	if (pi >= 1) {
		return Printable.NO_SUCH_PAGE;//UND ENDE
	}//if (pi >= 1 )
	Graphics2D g2 = (Graphics2D) g;
	Font f = new Font("Arial", Font.PLAIN, 12);
	Font f2 = new Font("Arial", Font.BOLD, 48);
	// Abmessungen des Druckbereiches
	double height = pf.getImageableHeight();
	double width = pf.getImageableWidth();
	int posx = 0;
	int posy = 40;

	// The origin moves to the corner of the imageable area, so every later coordinate is relative
	// to it.
	g2.translate(pf.getImageableX(), pf.getImageableY());
	g2.setColor(Color.black);
	g2.setFont(f);
	// Titel über beiden Tabellenhälften
	String prtstr="IMP - Tabelle";
	// The title is centred in each half of the width. With width 800 and a title 100 wide, x is
	// (400-100)/2 = 150 on the left and 550 on the right, both at baseline y 40.
	g2.drawString(prtstr,(int)((width/2.0-g2.getFontMetrics().stringWidth(prtstr))/2.0),posy);
	g2.drawString(prtstr,(int)(width/2.0+(width/2.0-g2.getFontMetrics().stringWidth(prtstr))/2.0),posy);
	g2.setColor(Color.black);

	// Translations accumulate. The table starts 40 and then 20 below the origin and is centred in
	// the left half using grund's on-screen width. The later shift by width/2 draws an identical
	// copy in the right half.
	g2.translate(0,40);
	Rectangle r = grund.getBounds();
	g2.translate((width/2.0-r.width)/2.0,20);
	grund.printAll(g2);
	g2.translate(width/2.0,0);
	grund.printAll(g2);

   return Printable.PAGE_EXISTS;
}//public int print( Graphics g,PageFormat pf, int

}//class IMPtabelle
