/*
 * Builds an internal frame that previews a bridge board slip as a Swing form, and prints board
 * slips for a range or a list of boards through the Java printing API. drucke sets up the paper,
 * works out how many pages are needed, and files each board number under a page in boardnrseite.
 * It then hands this object to a PrinterJob, which calls print once per page index. print places
 * up to two slips in a column, plus a second column when modus5 is 3, and draws each one with
 * printraster: the hand diagram with dealer and vulnerability, optional double-dummy results, the
 * score table and a footer. Every layout switch is read from the shared HandGenerator handg, and
 * print relies on drucke having filled anzseiten and boardnrseite first.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.Vector;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.SheetCollate;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.RepaintManager;

/**
 * The same object is both the on-screen preview window and the Printable given to the printer job,
 * so the print state kept in its fields lives as long as the frame.
 */
public class Boardzettel extends JInternalFrame implements Printable {
	JTextField ausrichter;
	Container contentpane;
	/**
	 * First and last board number of the print run. print uses bnr[1] as the upper bound for extra
	 * slips on a page, and a first number of 0 or less makes print draw blank slips.
	 */
	int bnr[] = new int[2];
	Image pik;
	Image karo;
	Image coeur;
	Image treff;
	/**
	 * One Vector of sixteen hand strings per board, indexed by board number minus one; it starts
	 * empty and is replaced by the generator's list when one is passed in.
	 */
	Vector boards;
	/**
	 * Ordered so that the expression in printraster maps board numbers onto the usual
	 * sixteen-board vulnerability cycle.
	 */
	String gefahr[] = { "Keiner", "Nord/Süd", "Ost/West", "Alle" };
	/**
	 * Dealer by position, starting with North for board 1 and moving clockwise with each board.
	 */
	String teiler[] = { "Nord", "Ost", "Süd", "West" };
	String farbe[] = { "SA", "P", "C", "K", "T" };
	/**
	 * Strain labels indexed like the double-dummy arrays: 0 is no-trump, then spades, hearts,
	 * diamonds, clubs as Unicode suit symbols.
	 */
	String farbe1[] = { "SA", "\u2660", "\u2665", "\u2666", "\u2663" };
	HandGenerator handg;
	DoubleDummy dd;
	/**
	 * One Vector of board numbers per printed page, built by drucke and read by print with the
	 * page index.
	 */
	Vector[] boardnrseite;
	/**
	 * Page count computed by drucke; print answers NO_SUCH_PAGE for any index at or above it.
	 */
	int anzseiten = 0;
	/**
	 * With value 1 the score column headers read N/S and O/W instead of + and -.
	 */
	int scoremodus = 0;

	/**
	 * bdn must hold at least two entries (first and last board). handgen may be null for the
	 * preview alone, but drucke and printraster dereference handg throughout, so printing needs a
	 * non-null generator.
	 */
	Boardzettel(int bdn[], HandGenerator handgen) {
		super("Boardzettel", true, true, true, true);
		boards = new Vector();
		contentpane = getContentPane();
		bnr[0] = bdn[0];
		bnr[1] = bdn[1];
		handg = handgen;
		// Shares the generator's board list rather than copying it, so boards generated later are
		// visible when printing.
		if (handgen != null)
			boards = handg.boards;
		JPanel boardpane = new JPanel();
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		// The outer grid is a compass layout: alignment field across row 0, North at column 1 row
		// 1, West and East in row 2, South at column 1 row 3, vulnerability and dealer in row 4.
		boardpane.setLayout(gridbag);
		pik = Toolkit.getDefaultToolkit().getImage("images/pik.gif");
		coeur = Toolkit.getDefaultToolkit().getImage("images/coeur.gif");
		karo = Toolkit.getDefaultToolkit().getImage("images/karo.gif");
		treff = Toolkit.getDefaultToolkit().getImage("images/treff.gif");
		// The three-column field in row 0 fixes the width of the grid's top row, so the three
		// columns below line up.
		ausrichter = new JTextField("", 3);
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 3;
		gridbag.setConstraints(ausrichter, c);
		boardpane.add(ausrichter);
		// Each hand panel repeats one pattern: a name label over two columns, then four rows
		// pairing a suit icon with an underline placeholder, in the order spades, hearts,
		// diamonds, clubs.
		JPanel nordpane = new JPanel();
		GridBagLayout gridbagnord = new GridBagLayout();
		GridBagConstraints cnord = new GridBagConstraints();
		nordpane.setLayout(gridbagnord);
		JLabel nordlabel = new JLabel("Nord");
		cnord.fill = GridBagConstraints.HORIZONTAL;
		cnord.weightx = 1;
		cnord.gridx = 0;
		cnord.gridy = 0;
		cnord.gridwidth = 2;
		gridbagnord.setConstraints(nordlabel, cnord);
		nordpane.add(nordlabel);
		// These four icons are created once here and shared by the West, East and South panels
		// built further down.
		ImageIcon pikimage = new ImageIcon("images/pik.gif");
		JLabel piknordlabel = new JLabel(pikimage);
		cnord.fill = GridBagConstraints.HORIZONTAL;
		cnord.weightx = 0;
		cnord.gridx = 0;
		cnord.gridy = 1;
		cnord.gridwidth = 1;
		gridbagnord.setConstraints(piknordlabel, cnord);
		nordpane.add(piknordlabel);
		JLabel pikstrnordlabel = new JLabel("____________");
		cnord.fill = GridBagConstraints.HORIZONTAL;
		cnord.weightx = 0;
		cnord.gridx = 1;
		cnord.gridy = 1;
		cnord.gridwidth = 1;
		gridbagnord.setConstraints(pikstrnordlabel, cnord);
		nordpane.add(pikstrnordlabel);
		ImageIcon coeurimage = new ImageIcon("images/coeur.gif");
		JLabel coeurnordlabel = new JLabel(coeurimage);
		cnord.fill = GridBagConstraints.HORIZONTAL;
		cnord.weightx = 0;
		cnord.gridx = 0;
		cnord.gridy = 2;
		cnord.gridwidth = 1;
		gridbagnord.setConstraints(coeurnordlabel, cnord);
		nordpane.add(coeurnordlabel);
		JLabel coeurstrnordlabel = new JLabel("____________");
		cnord.fill = GridBagConstraints.HORIZONTAL;
		cnord.weightx = 0;
		cnord.gridx = 1;
		cnord.gridy = 2;
		cnord.gridwidth = 1;
		gridbagnord.setConstraints(coeurstrnordlabel, cnord);
		nordpane.add(coeurstrnordlabel);
		ImageIcon karoimage = new ImageIcon("images/karo.gif");
		JLabel karonordlabel = new JLabel(karoimage);
		cnord.fill = GridBagConstraints.HORIZONTAL;
		cnord.weightx = 0;
		cnord.gridx = 0;
		cnord.gridy = 3;
		cnord.gridwidth = 1;
		gridbagnord.setConstraints(karonordlabel, cnord);
		nordpane.add(karonordlabel);
		JLabel karostrnordlabel = new JLabel("____________");
		cnord.fill = GridBagConstraints.HORIZONTAL;
		cnord.weightx = 0;
		cnord.gridx = 1;
		cnord.gridy = 3;
		cnord.gridwidth = 1;
		gridbagnord.setConstraints(karostrnordlabel, cnord);
		nordpane.add(karostrnordlabel);
		ImageIcon treffimage = new ImageIcon("images/treff.gif");
		JLabel treffnordlabel = new JLabel(treffimage);
		cnord.fill = GridBagConstraints.HORIZONTAL;
		cnord.weightx = 0;
		cnord.gridx = 0;
		cnord.gridy = 4;
		cnord.gridwidth = 1;
		gridbagnord.setConstraints(treffnordlabel, cnord);
		nordpane.add(treffnordlabel);
		JLabel treffstrnordlabel = new JLabel("____________");
		cnord.fill = GridBagConstraints.HORIZONTAL;
		cnord.weightx = 0;
		cnord.gridx = 1;
		cnord.gridy = 4;
		cnord.gridwidth = 1;
		gridbagnord.setConstraints(treffstrnordlabel, cnord);
		nordpane.add(treffstrnordlabel);
		// North goes in the middle column of row 1, between the West and East panels of row 2.
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0;
		c.gridx = 1;
		c.gridy = 1;
		c.gridwidth = 1;
		gridbag.setConstraints(nordpane, c);
		boardpane.add(nordpane);
		// West
		JPanel westpane = new JPanel();
		GridBagLayout gridbagwest = new GridBagLayout();
		GridBagConstraints cwest = new GridBagConstraints();
		westpane.setLayout(gridbagwest);
		JLabel westlabel = new JLabel("West");
		cwest.fill = GridBagConstraints.HORIZONTAL;
		cwest.weightx = 1;
		cwest.gridx = 0;
		cwest.gridy = 0;
		cwest.gridwidth = 2;
		gridbagwest.setConstraints(westlabel, cwest);
		westpane.add(westlabel);
		JLabel pikwestlabel = new JLabel(pikimage);
		cwest.fill = GridBagConstraints.HORIZONTAL;
		cwest.weightx = 0;
		cwest.gridx = 0;
		cwest.gridy = 1;
		cwest.gridwidth = 1;
		gridbagwest.setConstraints(pikwestlabel, cwest);
		westpane.add(pikwestlabel);
		JLabel pikstrwestlabel = new JLabel("____________");
		cwest.fill = GridBagConstraints.HORIZONTAL;
		cwest.weightx = 0;
		cwest.gridx = 1;
		cwest.gridy = 1;
		cwest.gridwidth = 1;
		gridbagwest.setConstraints(pikstrwestlabel, cwest);
		westpane.add(pikstrwestlabel);
		JLabel coeurwestlabel = new JLabel(coeurimage);
		cwest.fill = GridBagConstraints.HORIZONTAL;
		cwest.weightx = 0;
		cwest.gridx = 0;
		cwest.gridy = 2;
		cwest.gridwidth = 1;
		gridbagwest.setConstraints(coeurwestlabel, cwest);
		westpane.add(coeurwestlabel);
		JLabel coeurstrwestlabel = new JLabel("____________");
		cwest.fill = GridBagConstraints.HORIZONTAL;
		cwest.weightx = 0;
		cwest.gridx = 1;
		cwest.gridy = 2;
		cwest.gridwidth = 1;
		gridbagwest.setConstraints(coeurstrwestlabel, cwest);
		westpane.add(coeurstrwestlabel);
		JLabel karowestlabel = new JLabel(karoimage);
		cwest.fill = GridBagConstraints.HORIZONTAL;
		cwest.weightx = 0;
		cwest.gridx = 0;
		cwest.gridy = 3;
		cwest.gridwidth = 1;
		gridbagwest.setConstraints(karowestlabel, cwest);
		westpane.add(karowestlabel);
		JLabel karostrwestlabel = new JLabel("____________");
		cwest.fill = GridBagConstraints.HORIZONTAL;
		cwest.weightx = 0;
		cwest.gridx = 1;
		cwest.gridy = 3;
		cwest.gridwidth = 1;
		gridbagwest.setConstraints(karostrwestlabel, cwest);
		westpane.add(karostrwestlabel);
		JLabel treffwestlabel = new JLabel(treffimage);
		cwest.fill = GridBagConstraints.HORIZONTAL;
		cwest.weightx = 0;
		cwest.gridx = 0;
		cwest.gridy = 4;
		cwest.gridwidth = 1;
		gridbagwest.setConstraints(treffwestlabel, cwest);
		westpane.add(treffwestlabel);
		JLabel treffstrwestlabel = new JLabel("____________");
		cwest.fill = GridBagConstraints.HORIZONTAL;
		cwest.weightx = 0;
		cwest.gridx = 1;
		cwest.gridy = 4;
		cwest.gridwidth = 1;
		gridbagwest.setConstraints(treffstrwestlabel, cwest);
		westpane.add(treffstrwestlabel);
		// West sits at the left of row 2, beside East at the right, with the middle cell left
		// empty like a card table.
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0;
		c.gridx = 0;
		c.gridy = 2;
		c.gridwidth = 1;
		gridbag.setConstraints(westpane, c);
		boardpane.add(westpane);
		// Ost
		JPanel ostpane = new JPanel();
		GridBagLayout gridbagost = new GridBagLayout();
		GridBagConstraints cost = new GridBagConstraints();
		ostpane.setLayout(gridbagost);
		JLabel ostlabel = new JLabel("Ost");
		cost.fill = GridBagConstraints.HORIZONTAL;
		cost.weightx = 1;
		cost.gridx = 0;
		cost.gridy = 0;
		cost.gridwidth = 2;
		gridbagost.setConstraints(ostlabel, cost);
		ostpane.add(ostlabel);
		JLabel pikostlabel = new JLabel(pikimage);
		cost.fill = GridBagConstraints.HORIZONTAL;
		cost.weightx = 0;
		cost.gridx = 0;
		cost.gridy = 1;
		cost.gridwidth = 1;
		gridbagost.setConstraints(pikostlabel, cost);
		ostpane.add(pikostlabel);
		JLabel pikstrostlabel = new JLabel("____________");
		cost.fill = GridBagConstraints.HORIZONTAL;
		cost.weightx = 0;
		cost.gridx = 1;
		cost.gridy = 1;
		cost.gridwidth = 1;
		gridbagost.setConstraints(pikstrostlabel, cost);
		ostpane.add(pikstrostlabel);
		JLabel coeurostlabel = new JLabel(coeurimage);
		cost.fill = GridBagConstraints.HORIZONTAL;
		cost.weightx = 0;
		cost.gridx = 0;
		cost.gridy = 2;
		cost.gridwidth = 1;
		gridbagost.setConstraints(coeurostlabel, cost);
		ostpane.add(coeurostlabel);
		JLabel coeurstrostlabel = new JLabel("____________");
		cost.fill = GridBagConstraints.HORIZONTAL;
		cost.weightx = 0;
		cost.gridx = 1;
		cost.gridy = 2;
		cost.gridwidth = 1;
		gridbagost.setConstraints(coeurstrostlabel, cost);
		ostpane.add(coeurstrostlabel);
		JLabel karoostlabel = new JLabel(karoimage);
		cost.fill = GridBagConstraints.HORIZONTAL;
		cost.weightx = 0;
		cost.gridx = 0;
		cost.gridy = 3;
		cost.gridwidth = 1;
		gridbagost.setConstraints(karoostlabel, cost);
		ostpane.add(karoostlabel);
		JLabel karostrostlabel = new JLabel("____________");
		cost.fill = GridBagConstraints.HORIZONTAL;
		cost.weightx = 0;
		cost.gridx = 1;
		cost.gridy = 3;
		cost.gridwidth = 1;
		gridbagost.setConstraints(karostrostlabel, cost);
		ostpane.add(karostrostlabel);
		JLabel treffostlabel = new JLabel(treffimage);
		cost.fill = GridBagConstraints.HORIZONTAL;
		cost.weightx = 0;
		cost.gridx = 0;
		cost.gridy = 4;
		cost.gridwidth = 1;
		gridbagost.setConstraints(treffostlabel, cost);
		ostpane.add(treffostlabel);
		JLabel treffstrostlabel = new JLabel("____________");
		cost.fill = GridBagConstraints.HORIZONTAL;
		cost.weightx = 0;
		cost.gridx = 1;
		cost.gridy = 4;
		cost.gridwidth = 1;
		gridbagost.setConstraints(treffstrostlabel, cost);
		ostpane.add(treffstrostlabel);
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0;
		c.gridx = 2;
		c.gridy = 2;
		c.gridwidth = 1;
		gridbag.setConstraints(ostpane, c);
		boardpane.add(ostpane);
		// Süd
		JPanel suedpane = new JPanel();
		GridBagLayout gridbagsued = new GridBagLayout();
		GridBagConstraints csued = new GridBagConstraints();
		suedpane.setLayout(gridbagsued);
		JLabel suedlabel = new JLabel("Süd");
		csued.fill = GridBagConstraints.HORIZONTAL;
		csued.weightx = 1;
		csued.gridx = 0;
		csued.gridy = 0;
		csued.gridwidth = 2;
		gridbagsued.setConstraints(suedlabel, csued);
		suedpane.add(suedlabel);
		JLabel piksuedlabel = new JLabel(pikimage);
		csued.fill = GridBagConstraints.HORIZONTAL;
		csued.weightx = 0;
		csued.gridx = 0;
		csued.gridy = 1;
		csued.gridwidth = 1;
		gridbagsued.setConstraints(piksuedlabel, csued);
		suedpane.add(piksuedlabel);
		JLabel pikstrsuedlabel = new JLabel("____________");
		csued.fill = GridBagConstraints.HORIZONTAL;
		csued.weightx = 0;
		csued.gridx = 1;
		csued.gridy = 1;
		csued.gridwidth = 1;
		gridbagsued.setConstraints(pikstrsuedlabel, csued);
		suedpane.add(pikstrsuedlabel);
		JLabel coeursuedlabel = new JLabel(coeurimage);
		csued.fill = GridBagConstraints.HORIZONTAL;
		csued.weightx = 0;
		csued.gridx = 0;
		csued.gridy = 2;
		csued.gridwidth = 1;
		gridbagsued.setConstraints(coeursuedlabel, csued);
		suedpane.add(coeursuedlabel);
		JLabel coeurstrsuedlabel = new JLabel("____________");
		csued.fill = GridBagConstraints.HORIZONTAL;
		csued.weightx = 0;
		csued.gridx = 1;
		csued.gridy = 2;
		csued.gridwidth = 1;
		gridbagsued.setConstraints(coeurstrsuedlabel, csued);
		suedpane.add(coeurstrsuedlabel);
		JLabel karosuedlabel = new JLabel(karoimage);
		csued.fill = GridBagConstraints.HORIZONTAL;
		csued.weightx = 0;
		csued.gridx = 0;
		csued.gridy = 3;
		csued.gridwidth = 1;
		gridbagsued.setConstraints(karosuedlabel, csued);
		suedpane.add(karosuedlabel);
		JLabel karostrsuedlabel = new JLabel("____________");
		csued.fill = GridBagConstraints.HORIZONTAL;
		csued.weightx = 0;
		csued.gridx = 1;
		csued.gridy = 3;
		csued.gridwidth = 1;
		gridbagsued.setConstraints(karostrsuedlabel, csued);
		suedpane.add(karostrsuedlabel);
		JLabel treffsuedlabel = new JLabel(treffimage);
		csued.fill = GridBagConstraints.HORIZONTAL;
		csued.weightx = 0;
		csued.gridx = 0;
		csued.gridy = 4;
		csued.gridwidth = 1;
		gridbagsued.setConstraints(treffsuedlabel, csued);
		suedpane.add(treffsuedlabel);
		JLabel treffstrsuedlabel = new JLabel("____________");
		csued.fill = GridBagConstraints.HORIZONTAL;
		csued.weightx = 0;
		csued.gridx = 1;
		csued.gridy = 4;
		csued.gridwidth = 1;
		gridbagsued.setConstraints(treffstrsuedlabel, csued);
		suedpane.add(treffstrsuedlabel);
		// South goes in the middle column of row 3, mirroring North across the empty centre.
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0;
		c.gridx = 1;
		c.gridy = 3;
		c.gridwidth = 1;
		gridbag.setConstraints(suedpane, c);
		boardpane.add(suedpane);
		JPanel gefpane = new JPanel();
		JLabel geflabel = new JLabel("Gefahr: ");
		gefpane.add(geflabel);
		JLabel gefstrlabel = new JLabel("____");
		gefpane.add(gefstrlabel);
		// Vulnerability goes under West and dealer under East in row 4, as in the printed slip.
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0;
		c.gridx = 0;
		c.gridy = 4;
		c.gridwidth = 1;
		gridbag.setConstraints(gefpane, c);
		boardpane.add(gefpane);
		// Teiler
		JPanel teilpane = new JPanel();
		JLabel teillabel = new JLabel("Teiler: ");
		teilpane.add(teillabel);
		JLabel teilstrlabel = new JLabel("____");
		teilpane.add(teilstrlabel);
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0;
		c.gridx = 2;
		c.gridy = 4;
		c.gridwidth = 1;
		gridbag.setConstraints(teilpane, c);
		boardpane.add(teilpane);
		// Header of the on-screen score table: two label rows over seven columns, with the Score
		// heading spanning the N/S and O/W columns.
		JPanel anschriftenpane = new JPanel();
		JLabel al1 = new JLabel("Allein-");
		JLabel al2 = new JLabel("spieler");
		JLabel kon1 = new JLabel("End-");
		JLabel kon2 = new JLabel("kontrakt");
		JLabel erg1 = new JLabel("Resultat");
		JLabel erg2 = new JLabel("(+/=/-");
		JLabel nrns1 = new JLabel("Paar-Nr.");
		JLabel nrns2 = new JLabel("N/S");
		JLabel score = new JLabel("Score");
		JLabel score1 = new JLabel("N/S");
		JLabel score2 = new JLabel("O/W");
		JLabel nrow1 = new JLabel("Paar-Nr.");
		JLabel nrow2 = new JLabel("O/W");
		GridBagLayout gridbagan = new GridBagLayout();
		GridBagConstraints can = new GridBagConstraints();
		anschriftenpane.setLayout(gridbagan);
		can.fill = GridBagConstraints.HORIZONTAL;
		can.weightx = 0;
		can.gridx = 0;
		can.gridy = 0;
		can.gridwidth = 1;
		gridbagan.setConstraints(al1, can);
		anschriftenpane.add(al1);
		can.weightx = 0;
		can.gridx = 0;
		can.gridy = 1;
		can.gridwidth = 1;
		gridbagan.setConstraints(al2, can);
		anschriftenpane.add(al2);
		can.weightx = 0;
		can.gridx = 1;
		can.gridy = 0;
		can.gridwidth = 1;
		gridbagan.setConstraints(kon1, can);
		anschriftenpane.add(kon1);
		can.weightx = 0;
		can.gridx = 1;
		can.gridy = 1;
		can.gridwidth = 1;
		gridbagan.setConstraints(kon2, can);
		anschriftenpane.add(kon2);
		can.weightx = 0;
		can.gridx = 2;
		can.gridy = 0;
		can.gridwidth = 1;
		gridbagan.setConstraints(erg1, can);
		anschriftenpane.add(erg1);
		can.weightx = 0;
		can.gridx = 2;
		can.gridy = 1;
		can.gridwidth = 1;
		gridbagan.setConstraints(erg2, can);
		anschriftenpane.add(erg2);
		can.weightx = 0;
		can.gridx = 3;
		can.gridy = 0;
		can.gridwidth = 1;
		gridbagan.setConstraints(nrns1, can);
		anschriftenpane.add(nrns1);
		can.weightx = 0;
		can.gridx = 3;
		can.gridy = 1;
		can.gridwidth = 1;
		gridbagan.setConstraints(nrns2, can);
		anschriftenpane.add(nrns2);
		// gridwidth 2 centres "Score" over columns 4 and 5, which carry the N/S and O/W sub-labels
		// in row 1.
		can.weightx = 0;
		can.gridx = 4;
		can.gridy = 0;
		can.gridwidth = 2;
		gridbagan.setConstraints(score, can);
		anschriftenpane.add(score);
		can.weightx = 0;
		can.gridx = 4;
		can.gridy = 1;
		can.gridwidth = 1;
		gridbagan.setConstraints(score1, can);
		anschriftenpane.add(score1);
		can.weightx = 0;
		can.gridx = 5;
		can.gridy = 1;
		can.gridwidth = 1;
		gridbagan.setConstraints(score2, can);
		anschriftenpane.add(score2);
		can.weightx = 0;
		can.gridx = 6;
		can.gridy = 0;
		can.gridwidth = 1;
		gridbagan.setConstraints(nrow1, can);
		anschriftenpane.add(nrow1);
		can.weightx = 0;
		can.gridx = 6;
		can.gridy = 1;
		can.gridwidth = 1;
		gridbagan.setConstraints(nrow2, can);
		anschriftenpane.add(nrow2);
		// Fills grid rows 2 to 17 with 7 by 16 bordered blank cells, one row per table entry on
		// the slip.
		for (int i = 0; i < 7; i++)
			for (int j = 0; j < 16; j++) {
				can.weightx = 1;
				can.gridx = i;
				can.gridy = j + 2;
				can.gridwidth = 1;
				JLabel eint = new JLabel("    ");
				// The line border is wrapped around the label's existing border so any default
				// insets are kept inside the box.
				eint.setBorder(BorderFactory.createCompoundBorder(
						BorderFactory.createLineBorder(Color.black), eint
								.getBorder()));
				gridbagan.setConstraints(eint, can);
				anschriftenpane.add(eint);
			}
		// FlowLayout puts the hand diagram and the score table side by side when the frame is wide
		// enough.
		contentpane.setLayout(new FlowLayout());
		contentpane.add(boardpane);
		contentpane.add(anschriftenpane);
	}

	/**
	 * Prepares and starts a print job for the boards in bnr or, in ausgabemodus, for the
	 * generator's current list in turboards[printseg]. Paging is worked out first, because print
	 * only reads the finished boardnrseite.
	 */
	public void drucke() {
		PrinterJob pj = PrinterJob.getPrinterJob();
		pj.setJobName("Boardzettel");
		PageFormat pfd = new PageFormat();
		Paper pa = new Paper();
		// 595 by 842 points is A4 portrait; the imageable area keeps a 9-point margin left and
		// right and a 16-point margin at top and bottom.
		pa.setSize(595, 842);
		pa.setImageableArea(9, 16, 577, 828);
		// Inclusive range: boards 1 to 16 give 16.
		int anzboards = (bnr[1] - bnr[0] + 1);
		// In this mode the list replaces the range, and bnr is overwritten with its first and last
		// entries, so print's upper-bound check follows the list.
		if (handg.ausgabemodus) {
			anzboards = handg.turboards[handg.printseg].size();
			bnr[0] = handg.turboards[handg.printseg].firstElement()
					.intValue();
			bnr[1] = handg.turboards[handg.printseg].lastElement()
					.intValue();
		}
		// Four slips per page when modus5 is 3, one when modus6 is 1, otherwise two; the counts
		// round up, e.g. 10 boards at four per page give (10+3)/4 = 3 pages and 7 boards at two
		// per page give 4.
		if (handg.modus5 == 3)
			anzseiten = (anzboards + 3) / 4;
		else {
			if (handg.modus6 == 1)
				anzseiten = anzboards;
			else
				anzseiten = (anzboards + 1) / 2;
		}
		boardnrseite = new Vector[anzseiten];
		System.out.println("ANZBD:" + anzboards + " ANzSeiten:" + anzseiten);
		for (int i = 0; i < anzseiten; i++)
			boardnrseite[i] = new Vector();
		// assign board numbers to pages, either consecutively or interleaved across pages
		for (int index = 0; index < anzboards; index++)
			if ((handg.modus8 & 1) == 0) {
				// index / 4 and index / 2 pick the page for four and two slips per page; in
				// ausgabemodus the board number comes from the list instead of bnr[0] + index.
				if (handg.modus5 == 3)
					if (handg.ausgabemodus)
						boardnrseite[index / 4]
								.add(new Integer(
										handg.turboards[handg.printseg]
												.elementAt(index).intValue()));
					else
						boardnrseite[index / 4].add(new Integer(bnr[0] + index));
				else if (handg.modus6 == 1)
					if (handg.ausgabemodus)
						boardnrseite[index]
								.add(new Integer(
										handg.turboards[handg.printseg]
												.elementAt(index).intValue()));
					else
						boardnrseite[index].add(new Integer(bnr[0] + index));
				else if (handg.ausgabemodus)
					boardnrseite[index / 2].add(new Integer(
							handg.turboards[handg.printseg].elementAt(index)
									.intValue()));
				else
					boardnrseite[index / 2].add(new Integer(bnr[0] + index));
			} else if (handg.ausgabemodus)
				boardnrseite[index % anzseiten].add(new Integer(
						handg.turboards[handg.printseg].elementAt(index)
								.intValue()));
			else
				boardnrseite[index % anzseiten]
						.add(new Integer(bnr[0] + index));
		// A single slip per page is printed on 421 by 595 points, half of A4, in landscape, with
		// the margins swapped to match the rotation.
		if (handg.modus6 == 1) {
			pa.setSize(421, 595);
			pa.setImageableArea(16, 9, 405, 577);
			pfd.setOrientation(PageFormat.LANDSCAPE);
		}
		pfd.setPaper(pa);
		// Double buffering is switched off while the job runs and back on after the try block; the
		// catch takes any Exception, so a failed print still restores it.
		RepaintManager curm = RepaintManager.currentManager(this);
		curm.setDoubleBufferingEnabled(false);
		pj.setPrintable(this, pfd);
		// The double-dummy data is picked up only when hands were generated and at least one
		// analysis option is on; otherwise dd keeps its old value, which stays null unless set
		// earlier.
		if ((handg.kennung != 0) && (handg.modus3 || handg.modus4))
			dd = handg.dd;
		try {
			// The printer is chosen from the main frame's service list by its stored index, not
			// through a print dialog.
			pj.setPrintService(handg.frame.printerservices[handg.frame.printer]);
			HashPrintRequestAttributeSet hset = new HashPrintRequestAttributeSet();
			// Copies are requested only above one; bit 1 of modus8 additionally asks for collated
			// sets, e.g. three copies of pages 1 to 4 printed as 1-2-3-4 three times.
			if (handg.copies > 1) {
				hset.add(new Copies(handg.copies));
				if ((handg.modus8 & 2) == 2)
					hset.add(SheetCollate.COLLATED);
			}
			// The attribute form of print is used only when an attribute was added; with one copy
			// the plain call is made.
			if (hset.size() > 0)
				pj.print(hset);
			else
				pj.print();
		} catch (Exception ex) {
			ex.printStackTrace();
			JOptionPane.showMessageDialog(Boardzettel.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"Boardzettel",JOptionPane.ERROR_MESSAGE);
		}
		curm.setDoubleBufferingEnabled(true);
	}

	/**
	 * Draws one complete slip with its top edge at y = top. br is the board number, or 0 for a
	 * blank slip, and modus chooses the individual table layout (true) over the pair layout
	 * (false). The text position varies with modus5: odd values leave out the score table, 2
	 * leaves out the hand diagram and footer, and 0 draws everything.
	 */
	private void printraster(Graphics2D g2, int top, int br, boolean modus) {
		System.out.println("Drucke BD-Nr:" + br);
		int brh = br;
		// brh is the number that is shown and that drives dealer and vulnerability. Outside the
		// generator modes it can be replaced by the nord field of the first entry stored for this
		// board in the current tournament round, while br still indexes the hands and the
		// double-dummy data.
		if ((br > 0) && !handg.neumodus && !handg.ausgabemodus && (handg.turnierfenster.aktpaardurchgang != null) && (handg.turnierfenster.aktpaardurchgang.boards!=null) && (handg.turnierfenster.aktpaardurchgang.boards.size() >= br-handg.firstbnr)) {
			Vector bd=(Vector)handg.turnierfenster.aktpaardurchgang.boards.elementAt(br-1-handg.firstbnr);
			Vector bda=(Vector)bd.elementAt(0);
			Boardzettelanschrift an0=(Boardzettelanschrift) bda.elementAt(0);
			brh = an0.nord;
		}
		g2.setColor(Color.black);
		// Column edges of the individual table, relative to xind0: at 280 the table runs from 250
		// to 562 points, ten edges for nine columns.
		int[] xind = new int[10];
		int[] xpaar = new int[9];
		xind[0] = -30;
		xind[1] = 0;
		xind[2] = 44;
		xind[3] = 74;
		xind[4] = 104;
		xind[5] = 134;
		xind[6] = 178;
		xind[7] = 222;
		xind[8] = 252;
		xind[9] = 282;
		// Column edges of the pair table, relative to xpaar0: at 294 it runs from 294 to 574
		// points, nine edges for eight columns.
		xpaar[0] = 0;
		xpaar[1] = 30;
		xpaar[2] = 74;
		xpaar[3] = 104;
		xpaar[4] = 134;
		xpaar[5] = 164;
		xpaar[6] = 207;
		xpaar[7] = 250;
		xpaar[8] = 280;
		int xind0 = 280;
		int xpaar0 = 294;
		int x1 = xpaar0 + xpaar[0];
		int x2 = xpaar0 + xpaar[8];
		int xposnord = 90;
		int xposost = 160;
		int xposwest = 20;
		int xlang = 70;
		// The individual table starts 44 points further left, so the hand diagram is pulled in,
		// more so when modus5 is 1.
		if (modus) {
			x1 = xind0 + xind[0];
			x2 = xind0 + xind[9];
			if (handg.modus5 == 1) {
				xposwest = 15;
				xposnord = 80;
				xposost = 140;
			}else{
				xposnord = 85;
				xposost = 150;
			}
			xpaar[0] = -30;
		}
		int y1 = top;
		int y2 = top;
		String str;
		// Odd modus5 values have no score table, so the rule across its top is drawn only for even
		// values.
		if (handg.modus5 % 2 != 1)
			g2.drawLine(x1, y1, x2, y1);
		Font f1 = new Font("Arial", Font.BOLD, 14);
		Font f2 = new Font("Arial", Font.ITALIC, 7);
		Font f3 = new Font("Arial", Font.ITALIC, 10);
		Font f4 = new Font("Arial", Font.PLAIN, 11);
		Font f5 = new Font("Arial", Font.PLAIN, 13);
		Font f6 = new Font("Arioso", Font.PLAIN, 9);
		Font f7 = new Font("Arioso", Font.PLAIN, 13);
		Font f10 = new Font("Arial", Font.PLAIN, 9);
		Font f18 = new Font("Arial", Font.PLAIN, 14);

		// Everything up to the footer block belongs to the hand diagram, which modus5 value 2
		// leaves out.
		if (handg.modus5 != 2) {
			g2.setFont(f7);
			// The first two entries of vertd are free text lines printed above the diagram at 15
			// and 30 points below the top.
			str = (String) handg.vertd[0];
			g2.drawString(str, xposwest, y1 + 15);
			str = (String) handg.vertd[1];
			g2.drawString(str, xposwest, y1 + 30);
			// Baselines for North's first suit row, the West and East rows, South's first row, and
			// the dealer/vulnerability line; they are moved up below when the double-dummy block
			// needs space at the bottom.
			int[] posy = new int[4];
			posy[0] = 77;
			posy[1] = 177;
			posy[2] = 277;
			posy[3] = 355;
			// The analysis is drawn only if dd holds an entry for this board (size above br - 1);
			// the size >= br test inside repeats this.
			if ((handg.kennung != 0) && (dd != null) && (dd.stiche != null)
					&& (dd.stiche.size() > br - 1)
					&& (handg.modus3 || handg.modus4)) {
				g2.setColor(Color.DARK_GRAY);
				int ymod3 = 0, ymod4 = 0, ymod5 = 0;
				if (handg.modus3) {
					posy[0] = 60;
					posy[1] = 140;
					posy[2] = 220;
					posy[3] = 275 + 12;
					ymod3 = 322;
					ymod4 = 0;
					ymod5 = 308;
				}
				if (handg.modus4) {
					posy[0] = 60;
					posy[1] = 140;
					posy[2] = 220;
					posy[3] = 275 + 12;
					ymod3 = 0;
					ymod4 = 335;
					ymod5 = 314;
				}
				// With both options on, the trick table and the par line share the space, so all
				// three offsets are recalculated rather than taken from the single-option cases.
				if (handg.modus3 && handg.modus4) {
					posy[0] = 60;
					posy[1] = 140;
					posy[2] = 220;
					posy[3] = 285 + 0;
					ymod3 = 325;
					ymod4 = 314;
					ymod5 = 300;
				}
				g2.setFont(f7.deriveFont(12.f));
				str = "Double-Dummy-Analyse:";
				g2.drawString(str, xposwest, y1 + ymod5);
				if (handg.modus4) {
					g2.setFont(f7.deriveFont(10.f));
					str = "\"Par\"-Kontrakt:";
					g2.drawString(str, xposwest, y1 + ymod4);
				}
				if (handg.modus3) {
					str = "Anzahl der m\u00f6glichen Stiche";
					g2.drawString(str, xposwest, y1 + ymod3);
				}
				// anzst holds 20 trick counts: five strains (no-trump, spades, hearts, diamonds,
				// clubs) for North at 0 to 4, South at 5 to 9, East at 10 to 14 and West at 15 to
				// 19.
				if (handg.modus4 && (dd.stiche.size() >= br)) {
					g2.setFont(f10);
					int[] anzst = (int[]) dd.stiche.elementAt(br - 1);
					// From the result, helpi[0] picks the seat letter, helpi[1] is the level,
					// helpi[2] the strain index into farbe1, helpi[3] the over- or undertrick
					// count and helpi[4] the score in brackets.
					int[] helpi = dd.getopt(anzst, brh);
					// "N/S" is printed when North and South make the same number of tricks in the
					// chosen strain: with strain 2 (hearts), anzst[2] is compared with anzst[7].
					// East/West works the same way with offsets 10 and 15.
					if (helpi[0] == 0) {
						str = "N";
						if (anzst[helpi[2]] == anzst[helpi[2] + 5])
							str += "/S";
					}
					if (helpi[0] == 1)
						str = "S";
					if (helpi[0] == 2) {
						str = "O";
						if (anzst[helpi[2] + 10] == anzst[helpi[2] + 15])
							str += "/W";
					}
					if (helpi[0] == 3)
						str = "W";
					str += ": ";
					g2.drawString(str, 105, y1 + ymod4);
					// Each part is drawn after the previous one by adding its measured width to
					// plusx, so the line stays tight whatever the font metrics are.
					int plusx = g2.getFontMetrics().stringWidth(str);
					str = helpi[1] + " ";
					g2.drawString(str, 105 + plusx, y1 + ymod4);
					plusx += g2.getFontMetrics().stringWidth(str);
					str = farbe1[helpi[2]];
					// Only suit strains (index above 0) are coloured; col is indexed from 0 for
					// spades, hence the minus one.
					if (handg.frame.dein.farbesymbole2 && helpi[2] > 0)
						g2.setColor(handg.col[helpi[2] - 1]);
					g2.drawString(str, 105 + plusx, y1 + ymod4);
					plusx += g2.getFontMetrics().stringWidth(str);
					g2.setColor(Color.black);
					g2.setFont(f10);
					// A negative helpi[3] prints a doubled marker X before the undertrick count,
					// e.g. helpi[3] = -2 gives "X  -2".
					if (helpi[3] < 0) {
						str = " X";
						g2.drawString(str, 105 + plusx, y1 + ymod4);
						plusx += g2.getFontMetrics().stringWidth(str);
					}
					if (helpi[3] > 0)
						str = "  +" + helpi[3];
					if (helpi[3] == 0)
						str = "  =";
					if (helpi[3] < 0)
						str = "  -" + Math.abs(helpi[3]);
					g2.drawString(str, 105 + plusx, y1 + ymod4);
					plusx += g2.getFontMetrics().stringWidth(str);
					// Positive scores get an explicit plus sign; zero and negative values are
					// printed as they are.
					if (helpi[4] > 0)
						str = "  (+" + helpi[4] + ")";
					else
						str = "  (" + helpi[4] + ")";
					g2.drawString(str, 105 + plusx, y1 + ymod4);
				}
				if (handg.modus3) {
					g2.setFont(f10);
					// The trick table is laid out in four seat groups; the individual layout uses
					// 55- and 57-point groups, the pair layout 60- and 62-point groups with
					// 11-point columns.
					if (modus) {
						str = "Nord";
						g2.drawString(str, 20
								+ (55 - g2.getFontMetrics().stringWidth(str))
								/ 2, y1 + 335);
						str = "S\u00fcd";
						g2.drawString(str, 75
								+ (55 - g2.getFontMetrics().stringWidth(str))
								/ 2, y1 + 335);
						str = "Ost";
						g2.drawString(str, 130
								+ (55 - g2.getFontMetrics().stringWidth(str))
								/ 2, y1 + 335);
						str = "West";
						g2.drawString(str, 185
								+ (55 - g2.getFontMetrics().stringWidth(str))
								/ 2, y1 + 335);
						// Strain headings are right-aligned to the right edge of each column by
						// subtracting their width from a fixed x.
						str = "SA";
						g2.drawString(str, 20
								+ (11 - g2.getFontMetrics().stringWidth(str)),
								y1 + 345);
						g2.drawString(str, 77
								+ (11 - g2.getFontMetrics().stringWidth(str)),
								y1 + 345);
						g2.drawString(str, 134
								+ (11 - g2.getFontMetrics().stringWidth(str)),
								y1 + 345);
						g2.drawString(str, 191
								+ (11 - g2.getFontMetrics().stringWidth(str)),
								y1 + 345);
						g2.setFont(f4);
						str = "\u2660";
						if (handg.frame.dein.farbesymbole2)
							g2.setColor(handg.col[0]);
						g2.drawString(str, 31
								+ (10 - g2.getFontMetrics().stringWidth(str)),
								y1 + 345);
						g2.drawString(str, 88
								+ (10 - g2.getFontMetrics().stringWidth(str)),
								y1 + 345);
						g2.drawString(str, 145
								+ (10 - g2.getFontMetrics().stringWidth(str)),
								y1 + 345);
						g2.drawString(str, 202
								+ (10 - g2.getFontMetrics().stringWidth(str)),
								y1 + 345);
						str = "\u2665";
						if (handg.frame.dein.farbesymbole2)
							g2.setColor(handg.col[1]);
						g2.drawString(str, 41
								+ (10 - g2.getFontMetrics().stringWidth(str)),
								y1 + 345);
						g2.drawString(str, 98
								+ (10 - g2.getFontMetrics().stringWidth(str)),
								y1 + 345);
						g2.drawString(str, 155
								+ (10 - g2.getFontMetrics().stringWidth(str)),
								y1 + 345);
						g2.drawString(str, 212
								+ (10 - g2.getFontMetrics().stringWidth(str)),
								y1 + 345);
						str = "\u2666";
						if (handg.frame.dein.farbesymbole2)
							g2.setColor(handg.col[2]);
						g2.drawString(str, 51
								+ (10 - g2.getFontMetrics().stringWidth(str)),
								y1 + 345);
						g2.drawString(str, 108
								+ (10 - g2.getFontMetrics().stringWidth(str)),
								y1 + 345);
						g2.drawString(str, 165
								+ (10 - g2.getFontMetrics().stringWidth(str)),
								y1 + 345);
						g2.drawString(str, 222
								+ (10 - g2.getFontMetrics().stringWidth(str)),
								y1 + 345);
						str = "\u2663";
						if (handg.frame.dein.farbesymbole2)
							g2.setColor(handg.col[3]);
						g2.drawString(str, 61
								+ (10 - g2.getFontMetrics().stringWidth(str)),
								y1 + 345);
						g2.drawString(str, 118
								+ (10 - g2.getFontMetrics().stringWidth(str)),
								y1 + 345);
						g2.drawString(str, 175
								+ (10 - g2.getFontMetrics().stringWidth(str)),
								y1 + 345);
						g2.drawString(str, 232
								+ (10 - g2.getFontMetrics().stringWidth(str)),
								y1 + 345);
						int[] anzk = (int[]) dd.stiche.elementAt(br - 1);
						g2.setFont(f10);
						g2.setColor(Color.black);
						// Count i goes to seat group i / 5 and strain column i % 5, right-aligned:
						// i = 7 (South, hearts) ends at 31 + 57 + 20 = 108 points.
						for (int i = 0; i < 20; i++) {
							str = anzk[i] + "";
							g2.drawString(str, 31 + 57 * (i / 5) + 10 * (i % 5)
									- g2.getFontMetrics().stringWidth(str),
									y1 + 355);
						}
						// The middle divider starts 10 points higher so it also separates the
						// North/South names from the East/West names.
						g2.drawLine(75, y1 + 338, 75, y1 + 357);
						g2.drawLine(132, y1 + 328, 132, y1 + 357);
						g2.drawLine(189, y1 + 338, 189, y1 + 357);
					} else {
						str = "Nord";
						g2.drawString(str, 20
								+ (60 - g2.getFontMetrics().stringWidth(str))
								/ 2, y1 + 335);
						str = "S\u00fcd";
						g2.drawString(str, 80
								+ (60 - g2.getFontMetrics().stringWidth(str))
								/ 2, y1 + 335);
						str = "Ost";
						g2.drawString(str, 140
								+ (60 - g2.getFontMetrics().stringWidth(str))
								/ 2, y1 + 335);
						str = "West";
						g2.drawString(str, 200
								+ (60 - g2.getFontMetrics().stringWidth(str))
								/ 2, y1 + 335);
						str = "SA";
						g2.drawString(str, 20
								+ (12 - g2.getFontMetrics().stringWidth(str)),
								y1 + 345);
						g2.drawString(str, 82
								+ (12 - g2.getFontMetrics().stringWidth(str)),
								y1 + 345);
						g2.drawString(str, 144
								+ (12 - g2.getFontMetrics().stringWidth(str)),
								y1 + 345);
						g2.drawString(str, 206
								+ (12 - g2.getFontMetrics().stringWidth(str)),
								y1 + 345);
						g2.setFont(f4);
						str = "\u2660";
						if (handg.frame.dein.farbesymbole2)
							g2.setColor(handg.col[0]);
						g2.drawString(str, 32
								+ (11 - g2.getFontMetrics().stringWidth(str)),
								y1 + 345);
						g2.drawString(str, 94
								+ (11 - g2.getFontMetrics().stringWidth(str)),
								y1 + 345);
						g2.drawString(str, 156
								+ (11 - g2.getFontMetrics().stringWidth(str)),
								y1 + 345);
						g2.drawString(str, 218
								+ (11 - g2.getFontMetrics().stringWidth(str)),
								y1 + 345);
						str = "\u2665";
						if (handg.frame.dein.farbesymbole2)
							g2.setColor(handg.col[1]);
						g2.drawString(str, 43
								+ (11 - g2.getFontMetrics().stringWidth(str)),
								y1 + 345);
						g2.drawString(str, 105
								+ (11 - g2.getFontMetrics().stringWidth(str)),
								y1 + 345);
						g2.drawString(str, 167
								+ (11 - g2.getFontMetrics().stringWidth(str)),
								y1 + 345);
						g2.drawString(str, 229
								+ (11 - g2.getFontMetrics().stringWidth(str)),
								y1 + 345);
						str = "\u2666";
						if (handg.frame.dein.farbesymbole2)
							g2.setColor(handg.col[2]);
						g2.drawString(str, 54
								+ (11 - g2.getFontMetrics().stringWidth(str)),
								y1 + 345);
						g2.drawString(str, 116
								+ (11 - g2.getFontMetrics().stringWidth(str)),
								y1 + 345);
						g2.drawString(str, 178
								+ (11 - g2.getFontMetrics().stringWidth(str)),
								y1 + 345);
						g2.drawString(str, 240
								+ (11 - g2.getFontMetrics().stringWidth(str)),
								y1 + 345);
						str = "\u2663";
						if (handg.frame.dein.farbesymbole2)
							g2.setColor(handg.col[3]);
						g2.drawString(str, 65
								+ (11 - g2.getFontMetrics().stringWidth(str)),
								y1 + 345);
						g2.drawString(str, 127
								+ (11 - g2.getFontMetrics().stringWidth(str)),
								y1 + 345);
						g2.drawString(str, 189
								+ (11 - g2.getFontMetrics().stringWidth(str)),
								y1 + 345);
						g2.drawString(str, 251
								+ (11 - g2.getFontMetrics().stringWidth(str)),
								y1 + 345);
						int[] anzk = (int[]) dd.stiche.elementAt(br - 1);
						g2.setColor(Color.black);
						g2.setFont(f10);
						for (int i = 0; i < 20; i++) {
							str = anzk[i] + "";
							// Same mapping with wider spacing: i = 7 ends at 32 + 62 + 22 = 116
							// points.
							g2.drawString(str, 32 + 62 * (i / 5) + 11 * (i % 5)
									- g2.getFontMetrics().stringWidth(str),
									y1 + 355);
						}
						g2.drawLine(80, y1 + 338, 80, y1 + 357);
						g2.drawLine(142, y1 + 328, 142, y1 + 357);
						g2.drawLine(204, y1 + 338, 204, y1 + 357);
					}
					g2.setColor(Color.black);
				}
			}
			// Each suit symbol is drawn once per hand, four rows 17 points apart, centred on a
			// 5-point cell at the hand's x position.
			g2.setFont(f18);
			str = "\u2660";
			if (handg.frame.dein.farbesymbole2)
				g2.setColor(handg.col[0]);
			g2.drawString(str, xposnord
					+ (5 - g2.getFontMetrics().stringWidth(str)) / 2, y1
					+ posy[0]);
			g2.drawString(str, xposwest
					+ (5 - g2.getFontMetrics().stringWidth(str)) / 2, y1
					+ posy[1]);
			g2.drawString(str, xposost
					+ (5 - g2.getFontMetrics().stringWidth(str)) / 2, y1
					+ posy[1]);
			g2.drawString(str, xposnord
					+ (5 - g2.getFontMetrics().stringWidth(str)) / 2, y1
					+ posy[2]);
			str = "\u2665";
			if (handg.frame.dein.farbesymbole2)
				g2.setColor(handg.col[1]);
			g2.drawString(str, xposnord
					+ (5 - g2.getFontMetrics().stringWidth(str)) / 2, y1
					+ posy[0] + 17);
			g2.drawString(str, xposwest
					+ (5 - g2.getFontMetrics().stringWidth(str)) / 2, y1
					+ posy[1] + 17);
			g2.drawString(str, xposost
					+ (5 - g2.getFontMetrics().stringWidth(str)) / 2, y1
					+ posy[1] + 17);
			g2.drawString(str, xposnord
					+ (5 - g2.getFontMetrics().stringWidth(str)) / 2, y1
					+ posy[2] + 17);
			if (handg.frame.dein.farbesymbole2)
				g2.setColor(handg.col[2]);
			str = "\u2666";
			g2.drawString(str, xposnord
					+ (5 - g2.getFontMetrics().stringWidth(str)) / 2, y1
					+ posy[0] + 34);
			g2.drawString(str, xposwest
					+ (5 - g2.getFontMetrics().stringWidth(str)) / 2, y1
					+ posy[1] + 34);
			g2.drawString(str, xposost
					+ (5 - g2.getFontMetrics().stringWidth(str)) / 2, y1
					+ posy[1] + 34);
			g2.drawString(str, xposnord
					+ (5 - g2.getFontMetrics().stringWidth(str)) / 2, y1
					+ posy[2] + 34);
			str = "\u2663";
			if (handg.frame.dein.farbesymbole2)
				g2.setColor(handg.col[3]);
			g2.drawString(str, xposnord
					+ (5 - g2.getFontMetrics().stringWidth(str)) / 2, y1
					+ posy[0] + 51);
			g2.drawString(str, xposwest
					+ (5 - g2.getFontMetrics().stringWidth(str)) / 2, y1
					+ posy[1] + 51);
			g2.drawString(str, xposost
					+ (5 - g2.getFontMetrics().stringWidth(str)) / 2, y1
					+ posy[1] + 51);
			g2.drawString(str, xposnord
					+ (5 - g2.getFontMetrics().stringWidth(str)) / 2, y1
					+ posy[2] + 51);
			g2.setColor(Color.black);
			g2.setFont(f4);
			str = "Teiler: ";
			// Dealer goes round the four seats: board 1 is North, board 2 East, board 5 North
			// again. For a blank slip (br 0) only the label is printed.
			if (br > 0)
				str += teiler[(brh - 1) % 4];
			g2.drawString(str, xposwest, y1 + posy[3]);
			str = "Gefahr: ";
			// Adding (brh - 1) / 4 shifts the cycle by one every four boards: board 1 gives index
			// 0 (none), board 5 gives (4 + 1) % 4 = 1 (North/South), board 13 gives (12 + 3) % 4 =
			// 3 (all), board 16 gives 2 (East/West).
			if (br > 0)
				str += gefahr[(brh - 1 + (brh - 1) / 4) % 4];
			if (modus)
				g2.drawString(str, xposost - 15, y1 + posy[3]);
			else
				g2.drawString(str, xposost, y1 + posy[3]);
			str = "Nord";
			g2.drawString(str, xposnord + 10, y1 + posy[0] - 16);
			str = "West";
			g2.drawString(str, xposwest + 10, y1 + posy[1] - 16);
			str = "Ost";
			g2.drawString(str, xposost + 10, y1 + posy[1] - 16);
			str = "S\u00fcd";
			g2.drawString(str, xposnord + 10, y1 + posy[2] - 16);
			g2.setFont(f5);
			if (handg.kennung != 0) {
				// Hands are printed only when the board number has an entry in boards; otherwise
				// the diagram shows only the suit symbols.
				if ((br > 0) && (br <= boards.size())) {
					Vector board = (Vector) boards.elementAt(br - 1);
					// Within a board the strings run North 0 to 3, East 4 to 7, South 8 to 11,
					// West 12 to 15, each seat in the order spades, hearts, diamonds, clubs; an
					// empty string is printed as "-".
					for (int i = 0; i < 4; i++) {// nord
						if (((String) board.elementAt(i)).equals(""))
							str = "-";
						else
							str = (String) board.elementAt(i);
						g2.drawString(str, xposnord + 10, y1 + posy[0] + i
								* 17);
					}
					for (int i = 0; i < 4; i++) { // west
						if (((String) board.elementAt(i + 12)).equals(""))
							str = "-";
						else
							str = (String) board.elementAt(i + 12);
						g2.drawString(str, xposwest + 10, y1 + posy[1] + i
								* 17);
					}
					for (int i = 0; i < 4; i++) {// ost
						if (((String) board.elementAt(i + 4)).equals(""))
							str = "-";
						else
							str = (String) board.elementAt(i + 4);
						g2.drawString(str, xposost + 10, y1 + posy[1] + i * 17);
					}
					for (int i = 0; i < 4; i++) {// sued
						if (((String) board.elementAt(i + 8)).equals(""))
							str = "-";
						else
							str = (String) board.elementAt(i + 8);
						g2.drawString(str, xposnord + 10, y1 + posy[2] + i
								* 17);
					}
				}
			}else{
				// no generated hands: blank lines to write the cards in by hand
				g2.drawLine(xposnord+10, y1+79, xposnord+xlang, y1+79);
				// Each line lies 2 points below a suit baseline (77 + 2 = 79 for North's spades).
				// This branch is taken only when kennung is 0, so the double-dummy block cannot
				// have moved the baselines.
				g2.drawLine(xposnord+10, y1+96, xposnord+xlang, y1+96);
				g2.drawLine(xposnord+10, y1+113, xposnord+xlang, y1+113);
				g2.drawLine(xposnord+10, y1+130, xposnord+xlang, y1+130);
				g2.drawLine(xposwest+10, y1+179, xposwest+xlang, y1+179);
				g2.drawLine(xposwest+10, y1+196, xposwest+xlang, y1+196);
				g2.drawLine(xposwest+10, y1+213, xposwest+xlang, y1+213);
				g2.drawLine(xposwest+10, y1+230, xposwest+xlang, y1+230);
				g2.drawLine(xposnord+10, y1+279, xposnord+xlang, y1+279);
				g2.drawLine(xposnord+10, y1+296, xposnord+xlang, y1+296);
				g2.drawLine(xposnord+10, y1+313, xposnord+xlang, y1+313);
				g2.drawLine(xposnord+10, y1+330, xposnord+xlang, y1+330);
				g2.drawLine(xposost+10, y1+179, xposost+xlang, y1+179);
				g2.drawLine(xposost+10, y1+196, xposost+xlang, y1+196);
				g2.drawLine(xposost+10, y1+213, xposost+xlang, y1+213);
				g2.drawLine(xposost+10, y1+230, xposost+xlang, y1+230);
				
			}
		}
		g2.setFont(f1);
		// The marker bar covers 12 points just above the slip's top across the full 595-point
		// width, and the header text is drawn over it afterwards.
		if (handg.modus7 == 1) {
			g2.setColor(handg.markcol);
			g2.fillRect(0,y1-13,595,12);
			g2.setColor(Color.black);
		}
		// vertd[2] is a heading on the top line; vertd[2] and vertd[3] must not be null, as both
		// are cast and used without a check.
		if (!((String) handg.vertd[2]).equals("") && (handg.modus5 != 2)) {
			str = (String) handg.vertd[2] + "";
			// With the full slip the heading starts at the table's left edge. For odd modus5 it is
			// right-aligned so it ends 10 points plus a few digit widths left of where the table
			// would begin.
			if (handg.modus5 == 0)
				if (modus)
					g2.drawString(str, xind0 + xind[0] - 5, y1 - 2);
				else
					g2.drawString(str, xpaar0 + xpaar[0], y1 - 2);
			if (handg.modus5 % 2 == 1)
				if (modus) {
					g2.drawString(str, xind0 + xind[0] - 10 - g2.getFontMetrics().stringWidth(str + "2222"), y1 - 2);
				}else
					g2.drawString(str, xpaar0 + xpaar[0] - 10
							- g2.getFontMetrics().stringWidth(str + "22"),
							y1 - 2);
		}
		// A positive vertd[3] prefixes the number, e.g. vertd[3] "2" and board 7 give "Board Nr.:
		// 2.7". parseInt throws NumberFormatException unless vertd[3] holds a decimal integer.
		str = "Board Nr.: ";
		if (br > 0) {
			if (Integer.parseInt((String) handg.vertd[3]) > 0)
				str += "" + handg.vertd[3] + ".";
			str += "" + brh;
			// Right-aligned to x = 558 when modus5 is 0 or 1, and also at the diagram's left edge
			// for odd modus5, so value 1 shows the number twice.
			if ((handg.modus5 != 2) && (handg.modus5 != 3))
				g2.drawString(str, 558 - g2.getFontMetrics().stringWidth(str),
						y1 - 2);
			if (handg.modus5 % 2 == 1)
				g2.drawString(str, xposwest, y1 - 2);
		} else {
			// On a blank slip the width of two extra digits is subtracted, leaving room to write
			// the number in by hand.
			if ((handg.modus5 != 2) && (handg.modus5 != 3))
				g2.drawString(str, 558 - g2.getFontMetrics().stringWidth(
						str + "00"), y1 - 2);
			if (handg.modus5 % 2 == 1)
				g2.drawString(str, xposwest, y1 - 2);
		}
		// The score table: a 22-point header, then 16 rows of 22 points, ending 374 points below
		// the top.
		if (handg.modus5 % 2 == 0) {
			if (modus) {
				g2.setFont(f2);
				str = "Allein-";
				g2.drawString(str, xind0 + 15 + xind[0]
						- g2.getFontMetrics().stringWidth(str) / 2, y1 + 10);
				str = "spieler";
				g2.drawString(str, xind0 + 15 + xind[0]
						- g2.getFontMetrics().stringWidth(str) / 2, y1 + 20);
				str = "Resultat";
				g2.drawString(str, xind0 + 15 + xind[2]
						- g2.getFontMetrics().stringWidth(str) / 2, y1 + 10);
				str = "(+/=/-)";
				g2.drawString(str, xind0 + 15 + xind[2]
						- g2.getFontMetrics().stringWidth(str) / 2, y1 + 20);
				str = "Start-Nr.";
				g2.drawString(str, xind0 + 30 + xind[3]
						- g2.getFontMetrics().stringWidth(str) / 2, y1 + 10);
				g2.drawString(str, xind0 + 30 + xind[7]
						- g2.getFontMetrics().stringWidth(str) / 2, y1 + 10);
				g2.setFont(f3);
				str = "End-";
				g2.drawString(str, xind0 + 22 + xind[1]
						- g2.getFontMetrics().stringWidth(str) / 2, y1 + 10);
				str = "kontrakt";
				g2.drawString(str, xind0 + 22 + xind[1]
						- g2.getFontMetrics().stringWidth(str) / 2, y1 + 20);
				str = "Nord";
				g2.drawString(str, xind0 + 15 + xind[3]
						- g2.getFontMetrics().stringWidth(str) / 2, y1 + 20);
				str = "S\u00fcd";
				g2.drawString(str, xind0 + 15 + xind[4]
						- g2.getFontMetrics().stringWidth(str) / 2, y1 + 20);
				str = "+";
				if (scoremodus == 1)
					str = "N/S";
				g2.drawString(str, xind0 + 22 + xind[5]
						- g2.getFontMetrics().stringWidth(str) / 2, y1 + 20);
				str = "-";
				if (scoremodus == 1)
					str = "O/W";
				g2.drawString(str, xind0 + 22 + xind[6]
						- g2.getFontMetrics().stringWidth(str) / 2, y1 + 20);
				str = "Ost";
				g2.drawString(str, xind0 + 15 + xind[7]
						- g2.getFontMetrics().stringWidth(str) / 2, y1 + 20);
				str = "West";
				g2.drawString(str, xind0 + 15 + xind[8]
						- g2.getFontMetrics().stringWidth(str) / 2, y1 + 20);
				str = "Score";
				g2.drawString(str, xind0 + xind[6]
						- g2.getFontMetrics().stringWidth(str) / 2, y1 + 10);
				// y1 is advanced through the row rules and then reset to top, so the vertical
				// rules run from the top to the last row line.
				y1 += 22;
				x1 = xind0 + xind[0];
				x2 = xind0 + xind[9];
				g2.drawLine(x1, y1, x2, y1);
				for (int i = 0; i < 16; i++) {
					y1 += 22;
					g2.drawLine(x1, y1, x2, y1);
				}
				y2 = y1;
				y1 = top;
				// The edges at index 4, 6 and 8 start 11 points down because the "Start-Nr." and
				// "Score" headings above them span two columns each.
				for (int i = 0; i < 10; i++) {
					x1 = xind0 + xind[i];
					if ((i != 4) && (i != 6) && (i != 8))
						g2.drawLine(x1, y1, x1, y2);
					else
						g2.drawLine(x1, y1 + 11, x1, y2);
				}
			} else {
				g2.setFont(f2);
				str = "Allein-";
				g2.drawString(str, xpaar0 + 15
						- g2.getFontMetrics().stringWidth(str) / 2, y1 + 10);
				str = "spieler";
				g2.drawString(str, xpaar0 + 15
						- g2.getFontMetrics().stringWidth(str) / 2, y1 + 20);
				str = "Aus-";
				g2.drawString(str, xpaar0 + 15 + xpaar[2]
						- g2.getFontMetrics().stringWidth(str) / 2, y1 + 10);
				str = "spiel";
				g2.drawString(str, xpaar0 + 15 + xpaar[2]
						- g2.getFontMetrics().stringWidth(str) / 2, y1 + 20);
				str = "Resultat";
				g2.drawString(str, xpaar0 + 15 + xpaar[3]
						- g2.getFontMetrics().stringWidth(str) / 2, y1 + 10);
				str = "(+/=/-)";
				g2.drawString(str, xpaar0 + 15 + xpaar[3]
						- g2.getFontMetrics().stringWidth(str) / 2, y1 + 20);
				str = "Paar-Nr.";
				g2.drawString(str, xpaar0 + 15 + xpaar[4]
						- g2.getFontMetrics().stringWidth(str) / 2, y1 + 10);
				g2.drawString(str, xpaar0 + 15 + xpaar[7]
						- g2.getFontMetrics().stringWidth(str) / 2, y1 + 10);
				g2.setFont(f3);
				str = "End-";
				g2.drawString(str, xpaar0 + 22 + xpaar[1]
						- g2.getFontMetrics().stringWidth(str) / 2, y1 + 10);
				str = "kontrakt";
				g2.drawString(str, xpaar0 + 22 + xpaar[1]
						- g2.getFontMetrics().stringWidth(str) / 2, y1 + 20);
				str = "N/S";
				g2.drawString(str, xpaar0 + 15 + xpaar[4]
						- g2.getFontMetrics().stringWidth(str) / 2, y1 + 20);
				str = "+";
				if (scoremodus == 1)
					str = "N/S";
				g2.drawString(str, xpaar0 + 22 + xpaar[5]
						- g2.getFontMetrics().stringWidth(str) / 2, y1 + 20);
				str = "O/W";
				g2.drawString(str, xpaar0 + 15 + xpaar[7]
						- g2.getFontMetrics().stringWidth(str) / 2, y1 + 20);
				str = "-";
				if (scoremodus == 1)
					str = "O/W";
				g2.drawString(str, xpaar0 + 22 + xpaar[6]
						- g2.getFontMetrics().stringWidth(str) / 2, y1 + 20);
				str = "Score";
				g2.drawString(str, xpaar0 + xpaar[6]
						- g2.getFontMetrics().stringWidth(str) / 2, y1 + 10);
				y1 += 22;
				x1 = xpaar0 + xpaar[0];
				x2 = xpaar0 + xpaar[8];
				g2.drawLine(x1, y1, x2, y1);
				for (int i = 0; i < 16; i++) {
					y1 += 22;
					g2.drawLine(x1, y1, x2, y1);
				}
				y2 = y1;
				y1 = top;
				// Only the edge between the two score columns is shortened, under the spanning
				// "Score" heading.
				for (int i = 0; i < 9; i++) {
					x1 = xpaar0 + xpaar[i];
					if (i == 6)
						g2.drawLine(x1, y1 + 11, x1, y2);
					else
						g2.drawLine(x1, y1, x1, y2);
				}
			}
			// The gray numbers are written to the right of each pair-number cell, one table row
			// per matching entry, at top + 20 + jj * 22; the first match lands in the first row
			// under the header.
			if (handg.modus2) {
				// pre-fill the pair numbers of this table row in grey
				g2.setFont(f3);
				g2.setColor(Color.gray);
				// Indexed by br - 1, so this option needs a real board number; a blank slip (br 0)
				// would ask for index -1.
				Vector eboard = (Vector) handg.pdhelp.boards.elementAt(br - 1);
				int jj = 0;
				// Entry 0 of the board's vector is skipped; only entries whose tischreihe equals
				// the current handg.tr are counted, so the rows are numbered per table row.
				for (int j = 1; j < eboard.size(); j++) {
					Boardzettelanschrift boardan = (Boardzettelanschrift) eboard
							.elementAt(j);
					if (boardan.tischreihe == handg.tr) {
						jj++;
						if (!modus) {
							str = boardan.nord + "";
							g2.drawString(str, xpaar0 + xpaar[5] - 3
									- g2.getFontMetrics().stringWidth(str), y1
									+ 20 + jj * 22);
							str = boardan.ost + "";
							g2.drawString(str, xpaar0 + xpaar[8] - 3
									- g2.getFontMetrics().stringWidth(str), y1
									+ 20 + jj * 22);
						} else {
							str = boardan.nord + "";
							g2.drawString(str, xind0 + xind[4] - 3
									- g2.getFontMetrics().stringWidth(str), y1
									+ 20 + jj * 22);
							str = boardan.sued + "";
							g2.drawString(str, xind0 + xind[5] - 3
									- g2.getFontMetrics().stringWidth(str), y1
									+ 20 + jj * 22);
							str = boardan.ost + "";
							g2.drawString(str, xind0 + xind[8] - 3
									- g2.getFontMetrics().stringWidth(str), y1
									+ 20 + jj * 22);
							str = boardan.west + "";
							g2.drawString(str, xind0 + xind[9] - 3
									- g2.getFontMetrics().stringWidth(str), y1
									+ 20 + jj * 22);
						}
					}
				}
			}
		}
		y1 = top;
		g2.setColor(Color.black);
		// The footer goes 370 points below the top: generator version and identifier for generated
		// hands, the program version when there are none, and the file name added for a negative
		// identifier.
		if (handg.modus5 != 2) {
			if (handg.kennung > 0)
				str = "Merlin - Handgenerator V" + handg.hgversion
						+ " Kennziffer: " + handg.kenn0 + "-" + handg.kennung;
			if (handg.kennung == 0)
				str = "Boardzettel Merlin V" + handg.frame.versiona + "."
						+ handg.frame.versionb + handg.frame.versionc;
			if (handg.kennung < 0)
				str = "Boardzettel Merlin V" + handg.frame.versiona + "."
						+ handg.frame.versionb + handg.frame.versionc+"  Datei: "+handg.aktdatei;
			g2.setFont(f6);
			g2.drawString(str, xposwest, y1 + 370);
		}
	}

	/**
	 * Called by the print system with a zero-based page index, possibly several times for the same
	 * page, so it only reads the state that drucke prepared. Slips are drawn at y = 32 and y = 455
	 * in each column.
	 */
	public int print(Graphics g, PageFormat pf, int pi)
			throws PrinterException {
		// Page indices are counted against anzseiten from drucke; returning NO_SUCH_PAGE ends the
		// job.
		if (pi >= anzseiten) {
			System.out.println("ENDE Seite " + pi);
			return NO_SUCH_PAGE;
		}
		System.out.println("DRUCKE Seite " + (pi + 1));
		Graphics2D g2 = (Graphics2D) g;
		// A 0.5-point stroke gives thin rules for every line the slips draw.
		g2.setStroke(new BasicStroke((float) (0.5)));
		Font f = new Font("Arial", Font.PLAIN, 18);
		g2.setFont(f);
		int fontheight = g2.getFontMetrics().getHeight();
		double pageheight = pf.getImageableHeight();
		double pagewidth = pf.getImageableWidth();
		g2.setColor(Color.black);
		// Shifts all drawing 9 points to the right; every coordinate in printraster is relative to
		// this origin.
		g2.translate(9, 0);
		// The first board on the page; each page has at least one entry, because page counts are
		// rounded up from the board count.
		int bnrh = (Integer) (boardnrseite[pi].elementAt(0));
		// A first board number of 0 or less prints blank slips in every position, without board
		// numbers or hands.
		if (bnr[0] > 0) {
			printraster(g2, 32, bnrh, handg.mo2 != 0);
			bnrh = 0;
			if (boardnrseite[pi].size() > 1)
				bnrh = (Integer) (boardnrseite[pi].elementAt(1));
			// When modus6 is 4, the lower slip takes the page's third entry instead of its second
			// and is left off if the page has fewer than three.
			if (handg.modus6 == 4) {
				bnrh = 0;
				if (boardnrseite[pi].size() > 2)
					bnrh = (Integer) (boardnrseite[pi].elementAt(2));
			}
			// The lower slip is printed only in modes with more than one slip per column, and only
			// for a board number between 1 and bnr[1].
			if (handg.modus6 > 1)
				if ((bnrh <= bnr[1]) && (bnrh > 0))
					printraster(g2, 455, bnrh, handg.mo2 != 0);
			if (handg.modus5 == 3) {
				// The second column starts 298 points further right, about half the 595-point page
				// width; it takes the page's entries 1 and 3.
				g2.translate(298, 0);
				bnrh = 0;
				if (boardnrseite[pi].size() > 1)
					bnrh = (Integer) (boardnrseite[pi].elementAt(1));
				if ((bnrh <= bnr[1]) && (bnrh > 0))
					printraster(g2, 32, bnrh, handg.mo2 != 0);
				bnrh = 0;
				if (boardnrseite[pi].size() > 3)
					bnrh = (Integer) (boardnrseite[pi].elementAt(3));
				if ((bnrh <= bnr[1]) && (bnrh > 0))
					printraster(g2, 455, bnrh, handg.mo2 != 0);
			}
		} else {
			// mo2 chooses the table layout: nonzero gives the individual layout, 0 the pair
			// layout, the same as the boolean passed above.
			if (handg.mo2 == 0) {
				printraster(g2, 32, 0, false);
				if (handg.modus6>1)
					printraster(g2, 455, 0, false);
			} else {
				printraster(g2, 32, 0, true);
				if (handg.modus6>1)
					printraster(g2, 455, 0, true);
			}
			if (handg.modus5 == 3) {
				g2.translate(298, 0);
				if (handg.mo2 == 0) {
					printraster(g2, 32, 0, false);
					if (handg.modus6>1)
						printraster(g2, 455, 0, false);
				} else {
					printraster(g2, 32, 0, true);
					if (handg.modus6>1)
						printraster(g2, 455, 0, true);
				}
			}
		}
		g2.setColor(Color.black);
		return (PAGE_EXISTS);
	}
}
