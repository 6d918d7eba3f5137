import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.krysalis.barcode4j.impl.code128.Code128Bean;
import org.krysalis.barcode4j.output.bitmap.BitmapCanvasProvider;
import org.krysalis.barcode4j.tools.UnitConv;

public class TurnierFenster extends JInternalFrame implements ActionListener, Printable {

	Turnier turnier;
	PaarDurchgangNeu6 aktpaardurchgang;
	Merlin mer;
	KlasseNeu3 aktklasse;

	String datumstring;

	String visitenkartezeile1 = "1. Deutsche Meisterschaftswoche";
	String visitenkartezeile2 = "Berlin, 10. - 18. August 2013";
	Color visitenkartenhintergrund = new Color(0x55, 0x99, 0xDD);
	Color visitenkartenfarbe = new Color(0xFF, 0xFF, 0xFF);
	String visitenkarteimage1 = "images/dbv_logo.png";
	String visitenkarteimage2 = "images/berlin.jpeg";
	int vkbreit = 850;
	int vkhoch = 550;
	int vkrando = 100;
	int vkrandl = 150;
	int vkabho = 100;
	/**
	 * A leading zero makes an int literal octal. 000 is 0, but a value such as 010 would mean 8.
	 */
	int vkabver = 000;
	boolean vkclub = true;

	boolean vkbarcode = true;
	boolean vkbarcodemodus = false;

	Image dbvlogoimage;
	Image berlinlogoimage;

	Vector barcodevector;

	int aufspalten,aufzeilen;
	float rl = 18.43f;
	Vector lastzeile;
	int lastzeile2;
	int eins;

	Vector<String[]> tnamen;

	/**
	 * Opens a modal dialog for the card layout, the pair range and the barcode mode, then builds
	 * the barcodes and prints. Returns false only when Abbrechen is pressed. Closing the window
	 * any other way leaves the initial true in place.
	 */
	public boolean getvisitenkartepaar() {
		// A one-element array lets the anonymous button listeners set the result. A captured local
		// must stay effectively final.
		final boolean[] retv = new boolean[1];
		retv[0] = true;

		JLabel tl1 = new JLabel("Text Zeile 1: ");
		JLabel tl2 = new JLabel("Text Zeile 2: ");
		JLabel fl0 = new JLabel("Schriftfarbe: ");
		JLabel fl1 = new JLabel("Hintergrundfarbe: ");
		JLabel il1 = new JLabel("Image 1 (links): ");
		JLabel il2 = new JLabel("Image 2 (rechts): ");
		// The dialog always starts from the tournament's name, place and date, replacing whatever
		// these fields held before.
		visitenkartezeile1 = turnier.name;
		visitenkartezeile2 = turnier.ort;
		visitenkartezeile2 += " - "+datumstring;

		JTextField tf1 = new JTextField(visitenkartezeile1,30);
		JTextField tf2 = new JTextField(visitenkartezeile2,30);
		final JTextField ff0 = new JTextField("",5);
		ff0.setBackground(visitenkartenfarbe  );
		final JTextField ff1 = new JTextField("",5);
		ff1.setBackground(visitenkartenhintergrund);
		ff0.setEditable(false);
		ff1.setEditable(false);
		final JTextField if1 = new JTextField(visitenkarteimage1,30);
		final JTextField if2 = new JTextField(visitenkarteimage2,30);
		ff0.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent me) {
				Color cneu = JColorChooser.showDialog(null, "Schriftfarbe", ff0.getBackground());
				if(cneu != null) {
					ff0.setBackground(cneu);
				}
			}
		});
		ff1.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent me) {
				Color cneu = JColorChooser.showDialog(null, "Hintergrundfarbe", ff1.getBackground());
				if(cneu != null) {
					ff1.setBackground(cneu);
				}
			}
		});
		if1.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent me) {
				JFileChooser jFileChooser1 = new JFileChooser();
				jFileChooser1.setName("jFileChooser1");
				jFileChooser1.setFileFilter(new FileNameExtensionFilter("Grafiken", "jpeg", "png", "gif", "bmp"));
				jFileChooser1.setCurrentDirectory(new File("images"));
				int retval = jFileChooser1.showOpenDialog(mer.desktop);
				if(retval == JFileChooser.APPROVE_OPTION) {
					if1.setText(jFileChooser1.getSelectedFile().getPath());	
				} 
			}
		});
		if2.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent me) {
				JFileChooser jFileChooser1 = new JFileChooser();
				jFileChooser1.setName("jFileChooser1");
				jFileChooser1.setFileFilter(new FileNameExtensionFilter("Grafiken", "jpeg", "png", "gif", "bmp"));
				jFileChooser1.setCurrentDirectory(new File("images"));
				int retval = jFileChooser1.showOpenDialog(mer.desktop);
				if(retval == JFileChooser.APPROVE_OPTION) {
					if2.setText(jFileChooser1.getSelectedFile().getPath());	
				} 
			}
		});

		JPanel p = new JPanel();
		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		p.setLayout(gb);
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(2,5,2,5);
		// GridBagLayout.setConstraints stores a copy of the constraints. This is why one
		// constraints object can be changed and reused for every component.
		c.gridx = 0;c.gridy = 0;
		gb.setConstraints(tl1, c); p.add(tl1);
		c.gridx = 0;c.gridy = 1;
		gb.setConstraints(tl2, c); p.add(tl2);
		c.gridx = 2;c.gridy = 0;
		gb.setConstraints(fl0, c); p.add(fl0);
		c.gridx = 2;c.gridy = 1;
		gb.setConstraints(fl1, c); p.add(fl1);
		c.gridx = 0;c.gridy = 4;
		gb.setConstraints(il1, c); p.add(il1);
		c.gridx = 0;c.gridy = 5;
		gb.setConstraints(il2, c); p.add(il2);
		c.gridx = 1;c.gridy = 0;
		gb.setConstraints(tf1, c); p.add(tf1);
		c.gridx = 1;c.gridy = 1;
		gb.setConstraints(tf2, c); p.add(tf2);
		c.gridx = 3;c.gridy = 0;
		gb.setConstraints(ff0, c); p.add(ff0);
		c.gridx = 3;c.gridy = 1;
		gb.setConstraints(ff1, c); p.add(ff1);
		c.gridx = 1;c.gridy = 4;
		gb.setConstraints(if1, c); p.add(if1);
		c.gridx = 1;c.gridy = 5;
		gb.setConstraints(if2, c); p.add(if2);
		p.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Layout",4,2,new Font("Arial", Font.PLAIN, 12)),p.getBorder())    );

		final JCheckBox vkbarcodecb = new JCheckBox("Ausgabe Barcodes",vkbarcode);
		final JCheckBox vkclubcb = new JCheckBox("Ausgabe Spielernamen",vkclub);
		JPanel p3 = new JPanel();
		GridBagLayout gb3 = new GridBagLayout();
		GridBagConstraints c3 = new GridBagConstraints();
		p3.setLayout(gb3);
		c3.insets = new Insets(2,5,0,5);
		c3.anchor = GridBagConstraints.WEST;
		c3.gridx = 0;c3.gridy = 0;
		gb3.setConstraints(vkclubcb, c3);p3.add(vkclubcb);
		c3.gridx = 0;c3.gridy = 2;c3.insets = new Insets(0,5,2,5);
		gb3.setConstraints(vkbarcodecb, c3); p3.add(vkbarcodecb);
		final JRadioButton vkbarcodemoduscb1 = new JRadioButton("Startnummern",vkbarcodemodus);
		// Exactly one mode is selected, because both buttons share a ButtonGroup. With
		// vkbarcodemodus false, DBV numbers are preselected.
		final JRadioButton vkbarcodemoduscb2 = new JRadioButton("DBV-Nummern",!vkbarcodemodus);
		ButtonGroup barmod = new ButtonGroup();
		barmod.add(vkbarcodemoduscb1);
		barmod.add(vkbarcodemoduscb2);
		JPanel pbar = new JPanel();
		GridBagLayout gbbar = new GridBagLayout();
		GridBagConstraints cbar = new GridBagConstraints();
		pbar.setLayout(gbbar);
		cbar.gridx = 0;cbar.gridy = 0;cbar.insets = new Insets(3,5,3,5);
		gbbar.setConstraints(vkbarcodemoduscb1, cbar); pbar.add(vkbarcodemoduscb1);
		cbar.gridx = 1;cbar.gridy = 0;cbar.insets = new Insets(3,5,3,5);
		gbbar.setConstraints(vkbarcodemoduscb2, cbar); pbar.add(vkbarcodemoduscb2);
		pbar.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Barcodeausgabe",4,2,new Font("Arial", Font.PLAIN, 12)),pbar.getBorder())    );
		
		// Scans laufkarten forward for the first positive pair number, used as the default "from"
		// value. Element 0 of each inner entry is an Object[] whose element 0 is an Integer. If no
		// positive number exists, the default is 0.
		Vector v = aktpaardurchgang.laufkarten;
		// bnrn holds: from pair, to pair, number of copies, first card to print.
		bnrn = new int[4];
		int j=0;
		int nr=0;
		int nr2 = 2;
		do {
			nr = 0;
			if(j<v.size()) {
				Vector vv = (Vector) v.elementAt(j);
				for(int k=0;k<vv.size();k++) {
					Vector vvv = (Vector) vv.elementAt(k);
					nr = (Integer) ((Object[]) vvv.elementAt(0))[0];
					if(nr>0) k=vv.size();
				}
			}
			j++;
		}
		while(nr <= 0 && j<v.size());
		bnrn[0] = nr;
		bnrn[2] = 1;
		bnrn[3] = 1;
		v = aktpaardurchgang.laufkarten;
		// Scans backward from the last laufkarten entry for the default "to" value. laufkarten
		// must hold at least one entry, because the last element is read unconditionally.
		j=v.size()-1;
		nr = 0;
		do {
			nr = 0;
			Vector vv = (Vector) v.elementAt(j);
			for(int k=vv.size()-1;k>=0;k--) {
				Vector vvv = (Vector) vv.elementAt(k);
				nr = (Integer) ((Object[]) vvv.elementAt(0))[0];
				if(nr>0) k=-1;
			}
			j--;
		}
		while(nr <= 0 && j>=0);
		bnrn[1] = nr;
		JLabel t1l = new JLabel("Ausgabe von Paar-Nr.");
		JLabel t2l = new JLabel("bis Paar-Nr.");
		final WholeNumberField tnf1 = new WholeNumberField(bnrn[0],4);
		final WholeNumberField tnf2 = new WholeNumberField(bnrn[1],4);
		JPanel p4 = new JPanel();
		GridBagLayout gb4 = new GridBagLayout();
		GridBagConstraints c4 = new GridBagConstraints();
		p4.setLayout(gb4);
		c4.gridx=0;c4.gridy=0;c4.insets = new Insets(3,5,3,5);
		gb4.setConstraints(t1l, c4); p4.add(t1l);
		c4.gridx=1;c4.gridy=0;c4.insets = new Insets(3,5,3,5);
		gb4.setConstraints(tnf1, c4); p4.add(tnf1);
		c4.gridx=2;c4.gridy=0;c4.insets = new Insets(3,5,3,5);
		gb4.setConstraints(t2l, c4); p4.add(t2l);
		c4.gridx=3;c4.gridy=0;c4.insets = new Insets(3,5,3,5);
		gb4.setConstraints(tnf2, c4); p4.add(tnf2);

		JLabel copyl = new JLabel("Anzahl Exemplare");
		JLabel startl = new JLabel("Ausdruck ab Karte Nr.");
		final WholeNumberField copyf = new WholeNumberField(bnrn[2],4);
		final WholeNumberField startf = new WholeNumberField(bnrn[3],4);
		c4.gridx=0;c4.gridy=1;c4.insets = new Insets(3,5,3,5);
		gb4.setConstraints(copyl, c4); p4.add(copyl);
		c4.gridx=1;c4.gridy=1;c4.insets = new Insets(3,5,3,5);
		gb4.setConstraints(copyf, c4); p4.add(copyf);
		c4.gridx=2;c4.gridy=1;c4.insets = new Insets(3,5,3,5);
		gb4.setConstraints(startl, c4); p4.add(startl);
		c4.gridx=3;c4.gridy=1;c4.insets = new Insets(3,5,3,5);
		gb4.setConstraints(startf, c4); p4.add(startf);
		// The copies field is disabled, so bnrn[2] keeps its default of 1 when passed to
		// setCopies.
		copyf.setEnabled(false);
		copyl.setEnabled(false);
		c.gridx = 2;c.gridy = 4;c.gridheight = 3;c.gridwidth = 2;
		gb.setConstraints(p3, c);p.add(p3);
		c.gridx = 0;c.gridy = 8;c.gridheight = 1;c.gridwidth = 6;
		gb.setConstraints(pbar, c);p.add(pbar);

		JLabel vkdim1 = new JLabel("Breite");
		JLabel vkdim2 = new JLabel("H\u00f6he");
		JLabel mml1 = new JLabel("mm");
		JLabel mml2 = new JLabel("mm");
		DezimalField vkdimf1 = new DezimalField(vkbreit,6);
		DezimalField vkdimf2 = new DezimalField(vkhoch,6);
		JPanel p1 = new JPanel();
		GridBagLayout gb1 = new GridBagLayout();
		GridBagConstraints c1 = new GridBagConstraints();
		p1.setLayout(gb1);
		c1.insets = new Insets(2,5,2,5);
		c1.gridx = 0;c1.gridy = 0;
		gb1.setConstraints(vkdim1, c1); p1.add(vkdim1);
		c1.gridx = 0;c1.gridy = 1;
		gb1.setConstraints(vkdim2, c1); p1.add(vkdim2);
		c1.gridx = 1;c1.gridy = 0;
		gb1.setConstraints(vkdimf1, c1); p1.add(vkdimf1);
		c1.gridx = 1;c1.gridy = 1;
		gb1.setConstraints(vkdimf2, c1); p1.add(vkdimf2);
		c1.gridx = 2;c1.gridy = 0;
		gb1.setConstraints(mml1, c1); p1.add(mml1);
		c1.gridx = 2;c1.gridy = 1;
		gb1.setConstraints(mml2, c1); p1.add(mml2);

		p1.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Visitenkartengr\u00f6\u00dfe",4,2,new Font("Arial", Font.PLAIN, 12)),p1.getBorder())    );

		JLabel randobenl = new JLabel("Rand Oben");
		JLabel randlinksl = new JLabel("Rand Links");
		JLabel spaltenabl = new JLabel("Spaltenabstand");
		JLabel zeilenabl = new JLabel("Zeilenabstand");
		JLabel mml01 = new JLabel("mm");
		JLabel mml02 = new JLabel("mm");
		JLabel mml03 = new JLabel("mm");
		JLabel mml04 = new JLabel("mm");
		DezimalField randobenf = new DezimalField(vkrando,4);
		DezimalField randlinksf = new DezimalField(vkrandl,4);
		DezimalField spaltenabf = new DezimalField(vkabho,4);
		DezimalField zeilenabf = new DezimalField(vkabver,4);
		JPanel p2 = new JPanel();
		GridBagLayout gb2 = new GridBagLayout();
		GridBagConstraints c2 = new GridBagConstraints();
		p2.setLayout(gb2);
		c2.insets = new Insets(2,5,2,5);
		c2.gridx = 0;c2.gridy = 0;
		gb2.setConstraints(randobenl, c2); p2.add(randobenl);
		c2.gridx = 0;c2.gridy = 1;
		gb2.setConstraints(randlinksl, c2); p2.add(randlinksl);
		c2.gridx = 2;c2.gridy = 0;
		gb2.setConstraints(mml01, c2); p2.add(mml01);
		c2.gridx = 2;c2.gridy = 1;
		gb2.setConstraints(mml02, c2); p2.add(mml02);
		c2.gridx = 5;c2.gridy = 0;
		gb2.setConstraints(mml03, c2); p2.add(mml03);
		c2.gridx = 5;c2.gridy = 1;
		gb2.setConstraints(mml04, c2); p2.add(mml04);
		c2.gridx = 3;c2.gridy = 1;
		gb2.setConstraints(spaltenabl, c2); p2.add(spaltenabl);
		c2.gridx = 3;c2.gridy = 0;
		gb2.setConstraints(zeilenabl, c2); p2.add(zeilenabl);
		c2.gridx = 1;c2.gridy = 0;
		gb2.setConstraints(randobenf, c2); p2.add(randobenf);
		c2.gridx = 1;c2.gridy = 1;
		gb2.setConstraints(randlinksf, c2); p2.add(randlinksf);
		c2.gridx = 4;c2.gridy = 1;
		gb2.setConstraints(spaltenabf, c2); p2.add(spaltenabf);
		c2.gridx = 4;c2.gridy = 0;
		gb2.setConstraints(zeilenabf, c2); p2.add(zeilenabf);

		p2.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Seitenformatierung",4,2,new Font("Arial", Font.PLAIN, 12)),p2.getBorder())    );


		JPanel p0 = new JPanel();
		GridBagLayout gb0 = new GridBagLayout();
		GridBagConstraints c0 = new GridBagConstraints();
		p0.setLayout(gb0);
		c0.insets = new Insets(5,5,5,5);
		c0.gridx = 0;c0.gridy = 0;c0.gridheight = 1;c0.gridwidth = 2;
		gb0.setConstraints(p, c0); p0.add(p);
		c0.gridx = 0;c0.gridy = 1;c0.gridheight = 1;c0.gridwidth = 2;
		gb0.setConstraints(p4, c0); p0.add(p4);
		c0.gridx = 0;c0.gridy = 2;c0.gridheight = 1;c0.gridwidth = 1;
		gb0.setConstraints(p1, c0); p0.add(p1);
		c0.gridx = 1;c0.gridy = 2;
		gb0.setConstraints(p2, c0); p0.add(p2);
		JPanel pb = new JPanel();
		Button bu = new Button();
		pb.add(bu.printbutton);
		pb.add(bu.cancelbutton);
		c0.gridx = 0;c0.gridy = 3;c0.gridwidth = 2;
		gb0.setConstraints(pb, c0); p0.add(pb);

		final JDialog dia = new JDialog();
		dia.setTitle("Barcodeausdruck");
		dia.setModal(true);
		dia.setContentPane(p0);
		bu.cancelbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				retv[0] = false;
				dia.setVisible(false);
			}
		});
		bu.printbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				retv[0] = true;
				visitenkartezeile1 = tf1.getText();
				visitenkartezeile2 = tf2.getText();
				visitenkartenhintergrund = ff1.getBackground();
				visitenkartenfarbe = ff0.getBackground();
				visitenkarteimage1 = if1.getText();
				visitenkarteimage2 = if2.getText();
				vkbreit = vkdimf1.getValue();
				vkhoch = vkdimf2.getValue(); 
				vkrando = randobenf.getValue(); 
				vkrandl = randlinksf.getValue(); 
				vkabho = spaltenabf.getValue(); 
				vkabver = zeilenabf.getValue();
				vkclub = vkclubcb.isSelected();
				vkbarcode = vkbarcodecb.isSelected();
				bnrn[0] = tnf1.getValue();
				bnrn[1] = tnf2.getValue();
				bnrn[2] = copyf.getValue();
				bnrn[3] = startf.getValue();
				rl = 56f;
				vkbarcodemodus = vkbarcodemoduscb1.isSelected();
				// tnamen and barcodevector are rebuilt on each print, so cards from an earlier run
				// never carry over.
				tnamen = new Vector<String[]>();
				ImageIcon nordicon = new ImageIcon(visitenkarteimage1);
				if(nordicon != null) {
					dbvlogoimage = nordicon.getImage();
				}
				nordicon = new ImageIcon(visitenkarteimage2);
				if(nordicon != null) {
					berlinlogoimage = nordicon.getImage();
				}
				// The dialog is hidden before barcodes are built and printed. The modal
				// setVisible(true) call below returns only after this handler finishes, so the
				// caller sees the result after printing is done.
				dia.setVisible(false);
				barcodevector = new Vector();
				Code128Bean bean = new Code128Bean();
				final int dpi = 300;
				// The module width is one dot at 300 dpi: 25.4 / 300 ≈ 0.085 mm. This matches the
				// canvas dpi, so the narrowest bar is exactly one pixel.
				bean.setModuleWidth(UnitConv.in2mm(1.0f/300f));
				// Barcode4j takes sizes in millimetres, so this is a 2 mm bar height with 0.9 mm
				// text.
				bean.setBarHeight(2);
				bean.setFontSize(0.9);
				bean.doQuietZone(true);
				for(int i=0;i<aktklasse.namen.size();i++) {
					Vector tn = (Vector) aktklasse.namen.elementAt(i);
					for(int j=0;j<tn.size();j++) {
						NameListeNeu2 tl = (NameListeNeu2) tn.elementAt(j);
						// Only pairs with a positive number inside the inclusive range
						// bnrn[0]..bnrn[1] are used. A "from" value above the "to" value produces
						// no cards.
						if(tl.nummer>0 && tl.nummer >= bnrn[0] && tl.nummer <= bnrn[1]) {
							if(vkbarcodemodus) {
								try {
									// Each barcode is also written to out.png in the working
									// directory, overwriting the previous one. Only the in-memory
									// image is kept.
									File outputFile = new File("out.png");
									try (OutputStream out = new FileOutputStream(outputFile)) {
										BitmapCanvasProvider canvas = new BitmapCanvasProvider(
												out, "image/x-png", dpi, BufferedImage.TYPE_BYTE_BINARY, false, 0);
										// Start-number barcodes encode the pair number plus 10000.
										// For example, pair 7 gives "10007".
										Integer mnri = tl.nummer+10000;
										bean.generateBarcode(canvas, mnri+"");
										canvas.finish();
										Image symbol = canvas.getBufferedImage();
										barcodevector.add(symbol);
										// Every barcode added to barcodevector is followed by its
										// label in tnamen. Index i in one list belongs to index i
										// in the other.
										String[] tnh = new String[2];
										if(vkclub) {
											tnh[0] = tl.spielername[0]+" - "+tl.spielername[1];
										}
										else {
											tnh[0] = "Paar Nr. "+tl.nummer;
										}
										tnh[1] = tl.bemerkungen;
										tnamen.add(tnh);
									}
								} catch (Exception e1) {
								}
							}
							else {
								try {
									File outputFile = new File("out.png");
									try (OutputStream out = new FileOutputStream(outputFile)) {
										BitmapCanvasProvider canvas = new BitmapCanvasProvider(
												out, "image/x-png", dpi, BufferedImage.TYPE_BYTE_BINARY, false, 0);
										// DBV barcodes encode the player's number plus 100000. For
										// example, "12345" gives "112345". If dbvnr[0] is not
										// numeric, the catch skips both players of the pair. If
										// only dbvnr[1] fails, just the second player is skipped.
										Integer mnri = Integer.parseInt(tl.dbvnr[0])+100000;
										bean.generateBarcode(canvas, mnri+"");
										canvas.finish();
										Image symbol = canvas.getBufferedImage();
										barcodevector.add(symbol);
										String[] tnh = new String[2];
										tnh[0] = tl.spielername[0];
										tnh[1] = tl.bemerkungen;
										tnamen.add(tnh);
										// The second barcode of a DBV pair is drawn on the same
										// canvas after finish() and read back as a separate image.
										mnri = Integer.parseInt(tl.dbvnr[1])+100000;
										bean.generateBarcode(canvas, mnri+"");
										canvas.finish();
										Image symbol2 = canvas.getBufferedImage();
										barcodevector.add(symbol2);
										tnh = new String[2];
										tnh[0] = tl.spielername[1];
										tnh[1] = tl.bemerkungen;
										tnamen.add(tnh);
									}
								} catch (NumberFormatException | IOException e1) {
								}
							}
						}
					}
				}
				final PrinterJob pj = PrinterJob.getPrinterJob();
				pj.setJobName("Telefonliste");
				PageFormat pfd = new PageFormat();
				pfd.setOrientation(PageFormat.PORTRAIT);
				Paper pa = pfd.getPaper();
				// The paper size is A4 in points (1/72 inch): 595.559 × 841.606 pt ≈ 210.1 × 296.9
				// mm. The imageable area starts at the origin with no margins.
				pa.setSize(595.559, 841.606);
				pa.setImageableArea(0, 0, 595, 841);
				pfd.setPaper(pa);
				pj.setPrintable(TurnierFenster.this, pfd);
				// The per-job page state starts at zero before every job, so a second print does
				// not continue from the last row of the previous one.
				lastzeile = new Vector();
				lastzeile.add(new Integer(0));
				pj.setCopies(bnrn[2]);
				lastzeile2 = 0;
				try {
					try {
						// Any failure selecting the stored printer is ignored. The job then keeps
						// the default service, and the user can still pick one in the print
						// dialog.
						pj.setPrintService(mer.printerservices[mer.printer]);
					}
					catch(Exception ex) {
					}
					if(pj.printDialog()){
						// These fields are set just before print() so that the print callbacks on
						// this frame read them. barcmod is set back to 0 once the job returns.
						eins = -1;
						barcmod = 2;
						aufspalten = 2;
						aufzeilen = 5;
						pj.print();
						barcmod = 0;
					}
				} catch (HeadlessException | PrinterException e1) {
				}
			}
		});
		dia.pack();
		dia.setVisible(true);
		return retv[0];
	}
	int barcmod;
	int bnrn[];

}
