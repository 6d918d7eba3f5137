/*
 * Shows a score table in a Swing internal frame and prints it, while the two data-only
 * constructors just copy one table row into a caller's array. Each constructor builds a Tabellen
 * from the owner's merlinVor.teamspmod, takes the full table from initsptabelle and the row
 * boundaries from grenz, and picks a row with getindex or getindexalt. The two GUI constructors
 * fill a GridBagLayout with labels, showing either one row chosen by board count or every row side
 * by side. Both GUI constructors add a button to the owner's oFenster that raises or iconifies the
 * frame, then attach the button panel from getspbutton. Printing goes through print, which reads
 * the shared printmodus bits that the print buttons change only for the length of one job.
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
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Internal frame that is also its own Printable: print renders the grund panel built by the GUI
 * constructors.
 */
public class Siegpunkttabelle extends JInternalFrame implements Printable {
	/**
	 * j is the selected row of sptab; the all-tables constructor reuses it as a loop counter and
	 * leaves it at sptab.length. In printmodus, bit 0 marks the all-tables view and bit 1, set
	 * only while a landscape job runs, asks print for two copies side by side.
	 */
	int                j, printmodus = 0;
	Font               f4   = new Font("Arial", Font.PLAIN, 20);
	Font               f2   = new Font("Arial", Font.BOLD, 12);
	JPanel             tabell;
	Container          contentpanesp;
	JPanel             grund;
	/**
	 * Each row is read at indices 0 to 14; entry i is the upper end of a difference range whose
	 * lower end is entry i-1 plus one, and entry 0 pairs with the range starting at 0.
	 */
	int[][]            sptab;
	/**
	 * Board-count boundaries: row k covers grenz[k]+1 to grenz[k+1] boards, the first row is shown
	 * as "bis grenz[1]" and the last as "ab grenz[k]+1".
	 */
	int[]              grenz;
  /**
   * Button placed in mer.oFenster; it stays null unless pa is a Merlin, and the exit action
   * removes it only when it was created.
   */
  JButton            tbut = null;
  Font               fbut = new Font("Arial", Font.PLAIN, 9);
  Merlin             mer;

	/**
	 * Builds no components; it fills tab with the row for anzboards, or with the row from
	 * getindexalt(0) when alt is set. tab needs room for 15 ints and the chosen row must hold 15,
	 * otherwise arraycopy throws IndexOutOfBoundsException.
	 */
	Siegpunkttabelle(int anzboards, int[] tab, boolean alt, Merlin me) {
    mer = me;
		Tabellen tabs = new Tabellen(mer.merlinVor.teamspmod);
		sptab = tabs.initsptabelle();
		j = tabs.getindex(anzboards);
    if (alt)
			j = tabs.getindexalt(0);
		// Read after the index calls, so it reflects tabs as those calls leave it.
		grenz = tabs.grenz;
		System.arraycopy(sptab[j], 0, tab, 0, 15); // überschreibe tab mit sp-tabelle
	}

	/**
	 * Same as the four-argument constructor with alt false: the row always comes from
	 * getindex(anzboards).
	 */
	Siegpunkttabelle(int anzboards, int[] tab, Merlin me) {
    mer = me;
		Tabellen tabs = new Tabellen(mer.merlinVor.teamspmod);
		sptab = tabs.initsptabelle();
		j = tabs.getindex(anzboards);
		grenz = tabs.grenz;
		System.arraycopy(sptab[j], 0, tab, 0, 15);// überschreibe tab mit sp-tabelle
	}

	/**
	 * Builds the all-tables view, in which every sptab row gets its own five-cell column group,
	 * and all groups share the score column on the left.
	 */
	Siegpunkttabelle(Object pa) {
		super("Siegpunkttabellen", true, true, true, true);
    // The class-name test decides whether pa is the owner; mer is dereferenced at the Tabellen
    // call below in every case, so this path needs pa to be a Merlin.
    if (pa.getClass().getName().equals("Merlin")) {
      mer = (Merlin) pa;
      tbut = new JButton("SP-Tabellen");
      tbut.setFont(fbut);
      // The owner window is hidden while the button is added and then shown again.
      mer.oFenster.setVisible(false);
      mer.oFenster.add(tbut);
      mer.oFenster.setVisible(true);
      // Right click toggles between iconified and restored; left click raises and selects the
      // frame. A PropertyVetoException from setIcon or setSelected is dropped, and the frame keeps
      // its state.
      tbut.addMouseListener(new MouseAdapter() {
        public void mouseClicked(MouseEvent e) {
          try {
            if (e.getButton() == e.BUTTON3) {
              if (Siegpunkttabelle.this.isIcon())
                Siegpunkttabelle.this.setIcon(false);
              else
                Siegpunkttabelle.this.setIcon(true);
            }
            if (e.getButton() == e.BUTTON1) {
              Siegpunkttabelle.this.moveToFront();
              Siegpunkttabelle.this.setSelected(true);
            }
          } catch (PropertyVetoException e1) {
          }
        }
      });
    }
		Tabellen tabs = new Tabellen(mer.merlinVor.teamspmod);
		sptab = tabs.initsptabelle();
		grenz = tabs.grenz;
		contentpanesp = getContentPane();
		contentpanesp.setLayout(new BoxLayout(contentpanesp, BoxLayout.Y_AXIS));
		grund = new JPanel();
		grund.setLayout(new BoxLayout(grund, BoxLayout.Y_AXIS));
		// Every panel and label below is made non-opaque, so this green background shows through
		// the whole table.
		contentpanesp.setBackground(new Color(192, 255, 192));
		grund.setOpaque(false);
		JLabel titellabel = new JLabel(" Siegpunkttabellen ");
		titellabel.setOpaque(false);
		titellabel.setFont(f4);
		titellabel.setAlignmentX((float) 0.5);
		grund.add(titellabel);

		// A single GridBagConstraints c is changed before each setConstraints call; any field left
		// unset keeps the value from the previous component, so the order of these assignments
		// decides every cell's width, anchor and fill.
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		tabell = new JPanel();
		tabell.setOpaque(false);
		tabell.setLayout(gridbag);
		JLabel span = new JLabel(" Siegpunkte ", SwingConstants.CENTER);
		span.setFont(f2);
		span.setOpaque(false);
		span.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(1, 1, 1, 0, Color.black),
		    span.getBorder()));
		c.weightx = 1.0;
		// The heading spans the five score cells and three rows (Impdifferenz, gespielte Boards
		// and the column headings), so those three rows start at column five.
		c.gridwidth = 5;
		c.gridheight = 3;
		c.weighty = 1.0;
		c.insets = new Insets(0, 0, 0, 0);
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.BOTH;
		gridbag.setConstraints(span, c);
		tabell.add(span);
		JLabel impan = new JLabel(" Impdifferenz ", SwingConstants.CENTER);
		impan.setFont(f2);
		impan.setOpaque(false);
		impan.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(1, 1, 0, 1, Color.black),
		    impan.getBorder()));
		c.weightx = 1.0;
		// REMAINDER closes the grid row after this label, so the next label starts the second
		// header row.
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.gridheight = 1;
		c.weighty = 1.0;
		c.insets = new Insets(0, 0, 0, 0);
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.HORIZONTAL;
		gridbag.setConstraints(impan, c);
		tabell.add(impan);
		JLabel spt2 = new JLabel(" gespielte  Boards ", SwingConstants.CENTER);
		spt2.setFont(f2);
		spt2.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 1, 0, 1, Color.black),
		    spt2.getBorder()));
		spt2.setOpaque(false);
		c.weightx = 1.0;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.gridheight = 1;
		c.weighty = 1.0;
		c.insets = new Insets(0, 0, 0, 0);
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.BOTH;
		gridbag.setConstraints(spt2, c);
		tabell.add(spt2);
		JLabel titel2label;
		// tabs.grenz is read again after these index calls, so the column headings use the
		// boundaries that tabs holds after them; before the cutoff date in the code the
		// getindexalt boundaries apply.
		tabs.getindex(0);
		// vor dem Stichtag gelten die alten Tabellengrenzen
		if (new Date().before((new GregorianCalendar(2008, 8, 1)).getTime()))
			tabs.getindexalt(0);
		grenz = tabs.grenz;
		// One heading per sptab row. If grenz started {0, 8, 12}, column 0 would read "bis 8" and
		// column 1 "9 - 12"; the last column uses "ab" with its own lower boundary plus one.
		for (int i = 0; i < sptab.length; i++) {
			if (i == 0) {
				titel2label = new JLabel("bis " + grenz[i + 1], SwingConstants.CENTER);
			} else if (i == sptab.length - 1) {
				titel2label = new JLabel("ab " + (grenz[i] + 1), SwingConstants.CENTER);
			} else {
				titel2label = new JLabel((grenz[i] + 1) + " - " + grenz[i + 1], SwingConstants.CENTER);
			}
			c.weightx = 1.0;
			c.gridwidth = 5; // Anzahl Spalten; die letzte Spalte reicht bis zum Zeilenende
			// The last heading closes the header row and gets a right border that closes the box.
			if (i == sptab.length - 1) {
				c.gridwidth = GridBagConstraints.REMAINDER;
				titel2label
				    .setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 1, 1, 1, Color.black),
				        titel2label.getBorder()));
			} else
				titel2label
				    .setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 1, 1, 0, Color.black),
				        titel2label.getBorder()));
			titel2label.setOpaque(false);
			c.gridheight = 1; // Anzahl Zeilen
			c.weighty = 1.0; // Zeilenhohe
			c.insets = new Insets(0, 0, 0, 0); // Abstand von ausseren Zellen
			c.anchor = GridBagConstraints.CENTER; // wo wird Component platziert
			c.fill = GridBagConstraints.BOTH; // Zelle ausfüllen
			gridbag.setConstraints(titel2label, c); // übernimm setting of c
			// and apply to titel2label
			tabell.add(titel2label);
		}
		// The score row 15 : 15 takes five cells: an empty cell with a left border, the two scores
		// around " : ", and a stretching spacer.
		JLabel spt4 = new JLabel(" ");
		spt4.setOpaque(false);
		c.weightx = 1.0;
		c.gridwidth = 1;
		c.fill = GridBagConstraints.BOTH;
		spt4.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 1, 0, 0, Color.black),
		    spt4.getBorder()));
		gridbag.setConstraints(spt4, c);
		tabell.add(spt4);
		c.fill = GridBagConstraints.NONE;
		c.weightx = 0.0;
		JLabel spt5 = new JLabel("15");
		spt5.setOpaque(false);
		gridbag.setConstraints(spt5, c);
		tabell.add(spt5);
		JLabel spt6 = new JLabel(" : ");
		spt6.setOpaque(false);
		c.anchor = GridBagConstraints.CENTER;
		gridbag.setConstraints(spt6, c);
		tabell.add(spt6);
		JLabel spt7 = new JLabel("15");
		spt7.setOpaque(false);
		c.anchor = GridBagConstraints.EAST;
		gridbag.setConstraints(spt7, c);
		tabell.add(spt7);
		JLabel spt8 = new JLabel(" ");
		spt8.setOpaque(false);
		c.weightx = 1.0;
		c.gridwidth = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		gridbag.setConstraints(spt8, c);
		tabell.add(spt8);
		// For each row, the 15 : 15 line covers differences 0 up to sptab[j][0]. This loop
		// variable is local and shadows the field j.
		for (int j = 0; j < sptab.length; j++) {
			JLabel spt9 = new JLabel(" ");
			spt9.setOpaque(false);
			c.gridwidth = 1;
			c.weightx = 1.0;
			c.fill = GridBagConstraints.BOTH;
			spt9.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 1, 0, 0, Color.black),
			    spt9.getBorder()));
			gridbag.setConstraints(spt9, c);
			tabell.add(spt9);
			JLabel spt91 = new JLabel("0");
			spt91.setOpaque(false);
			c.weightx = 0.0;
			c.fill = GridBagConstraints.NONE;
			c.anchor = GridBagConstraints.EAST;
			gridbag.setConstraints(spt91, c);
			tabell.add(spt91);
			JLabel spt92 = new JLabel(" - ");
			spt92.setOpaque(false);
			c.anchor = GridBagConstraints.CENTER;
			gridbag.setConstraints(spt92, c);
			tabell.add(spt92);
			JLabel spt93 = new JLabel("" + sptab[j][0]);
			spt93.setOpaque(false);
			c.anchor = GridBagConstraints.EAST;
			gridbag.setConstraints(spt93, c);
			tabell.add(spt93);
			JLabel spt94 = new JLabel(" ");
			spt94.setOpaque(false);
			c.weightx = 1.0;
			c.fill = GridBagConstraints.HORIZONTAL;
			// The grid row is closed when j equals grenz.length - 2; this matches the last column
			// only when grenz has exactly one entry more than sptab has rows.
			if (j == grenz.length - 2) {
				c.gridwidth = GridBagConstraints.REMAINDER;
				spt94.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 0, 0, 1, Color.black),
				    spt94.getBorder()));
			}
			gridbag.setConstraints(spt94, c);
			tabell.add(spt94);
		}

		// Score rows 16 : 14 to 25 : 5, one per i; the left score rises by one while the right one
		// falls by one.
		for (int i = 1; i < 11; i++) {
			JLabel spt30 = new JLabel(" ");
			spt30.setOpaque(false);
			c.weightx = 1.0;
			c.gridwidth = 1;
			c.fill = GridBagConstraints.BOTH;
			spt30.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 1, 0, 0, Color.black),
			    spt30.getBorder()));
			gridbag.setConstraints(spt30, c);
			tabell.add(spt30);
			c.fill = GridBagConstraints.NONE;
			c.weightx = 0.0;
			JLabel spt41 = new JLabel("" + (15 + i));
			spt41.setOpaque(false);
			gridbag.setConstraints(spt41, c);
			tabell.add(spt41);
			JLabel spt42 = new JLabel(" : ");
			spt42.setOpaque(false);
			c.anchor = GridBagConstraints.CENTER;
			gridbag.setConstraints(spt42, c);
			tabell.add(spt42);
			JLabel spt43 = new JLabel("" + (15 - i));
			spt43.setOpaque(false);
			c.anchor = GridBagConstraints.EAST;
			gridbag.setConstraints(spt43, c);
			tabell.add(spt43);
			JLabel spt40 = new JLabel(" ");
			spt40.setOpaque(false);
			c.weightx = 1.0;
			c.gridwidth = 1;
			c.fill = GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(spt40, c);
			tabell.add(spt40);

			for (int j = 0; j < sptab.length; j++) {
				JLabel spt34 = new JLabel(" ");
				spt34.setOpaque(false);
				c.gridwidth = 1;
				c.weightx = 1.0;
				c.fill = GridBagConstraints.BOTH;
				spt34.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 1, 0, 0, Color.black),
				    spt34.getBorder()));
				gridbag.setConstraints(spt34, c);
				tabell.add(spt34);
				// The range starts one above the previous bound. If sptab[j][0] were 2 and
				// sptab[j][1] were 5, row 16 : 14 would show "3 - 5".
				JLabel spt31 = new JLabel("" + (sptab[j][i - 1] + 1));
				spt31.setOpaque(false);
				c.weightx = 0.0;
				c.fill = GridBagConstraints.NONE;
				c.anchor = GridBagConstraints.EAST;
				gridbag.setConstraints(spt31, c);
				tabell.add(spt31);
				JLabel spt32 = new JLabel(" - ");
				spt32.setOpaque(false);
				c.anchor = GridBagConstraints.CENTER;
				gridbag.setConstraints(spt32, c);
				tabell.add(spt32);
				JLabel spt33 = new JLabel("" + sptab[j][i]);
				spt33.setOpaque(false);
				c.anchor = GridBagConstraints.EAST;
				gridbag.setConstraints(spt33, c);
				tabell.add(spt33);
				JLabel spt44 = new JLabel(" ");
				spt44.setOpaque(false);
				c.weightx = 1.0;
				c.fill = GridBagConstraints.HORIZONTAL;
				// Only the last column group ends the grid row and draws the right edge of the
				// box.
				if (j == sptab.length - 1) {
					c.gridwidth = GridBagConstraints.REMAINDER;
				}
				if (j == sptab.length - 1) {
					spt44.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 0, 0, 1, Color.black),
					    spt44.getBorder()));
				}
				gridbag.setConstraints(spt44, c);
				tabell.add(spt44);
			}
		}

		// Rows 25 : 4 down to 25 : 1, where the left score stays at 25; for i = 11 the cell shows
		// sptab[j][10]+1 to sptab[j][11].
		for (int i = 11; i < 15; i++) {
			JLabel spt30 = new JLabel(" ");
			spt30.setOpaque(false);
			spt30.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 1, 0, 0, Color.black),
			    spt30.getBorder()));
			c.weightx = 1.0;
			c.gridwidth = 1;
			c.fill = GridBagConstraints.BOTH;
			gridbag.setConstraints(spt30, c);
			tabell.add(spt30);
			c.fill = GridBagConstraints.NONE;
			c.weightx = 0.0;
			JLabel spt41 = new JLabel("25");
			spt41.setOpaque(false);
			gridbag.setConstraints(spt41, c);
			tabell.add(spt41);
			JLabel spt42 = new JLabel(" : ");
			spt42.setOpaque(false);
			c.anchor = GridBagConstraints.CENTER;
			gridbag.setConstraints(spt42, c);
			tabell.add(spt42);
			JLabel spt43 = new JLabel("" + (15 - i));
			spt43.setOpaque(false);
			c.anchor = GridBagConstraints.EAST;
			gridbag.setConstraints(spt43, c);
			tabell.add(spt43);
			JLabel spt40 = new JLabel(" ");
			spt40.setOpaque(false);
			c.fill = GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(spt40, c);
			tabell.add(spt40);

			// This loop uses the field j, not a local variable, which leaves the field at
			// sptab.length after the constructor. print reads j only when bit 0 of printmodus is
			// clear, and this constructor sets that bit.
			for (j = 0; j < sptab.length; j++) {
				JLabel spt34 = new JLabel(" ");
				spt34.setOpaque(false);
				c.weightx = 1.0;
				c.fill = GridBagConstraints.BOTH;
				spt34.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 1, 0, 0, Color.black),
				    spt34.getBorder()));
				gridbag.setConstraints(spt34, c);
				tabell.add(spt34);
				JLabel spt31 = new JLabel("" + (sptab[j][i - 1] + 1));
				spt31.setOpaque(false);
				c.weightx = 0.0;
				c.fill = GridBagConstraints.NONE;
				c.anchor = GridBagConstraints.EAST;
				gridbag.setConstraints(spt31, c);
				tabell.add(spt31);
				JLabel spt32 = new JLabel(" - ");
				spt32.setOpaque(false);
				c.anchor = GridBagConstraints.CENTER;
				gridbag.setConstraints(spt32, c);
				tabell.add(spt32);
				JLabel spt33 = new JLabel("" + sptab[j][i]);
				spt33.setOpaque(false);
				c.anchor = GridBagConstraints.EAST;
				gridbag.setConstraints(spt33, c);
				tabell.add(spt33);
				JLabel spt44 = new JLabel(" ");
				spt44.setOpaque(false);
				c.weightx = 1.0;
				c.fill = GridBagConstraints.HORIZONTAL;
				if (j == sptab.length - 1) {
					c.gridwidth = GridBagConstraints.REMAINDER;
				}
				if (j == sptab.length - 1) {
					spt44.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 0, 0, 1, Color.black),
					    spt44.getBorder()));
				}
				gridbag.setConstraints(spt44, c);
				tabell.add(spt44);
			}
		}
		// The final row 25 : 0 draws bottom borders that close the box.
		JLabel spt30 = new JLabel(" ");
		spt30.setOpaque(false);
		c.weightx = 1.0;
		c.gridwidth = 1;
		c.fill = GridBagConstraints.BOTH;
		spt30.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 1, 1, 0, Color.black),
		    spt30.getBorder()));
		gridbag.setConstraints(spt30, c);
		tabell.add(spt30);
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 0.0;
		JLabel spt41 = new JLabel("25");
		spt41
		    .setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.black), spt41
		        .getBorder()));
		spt41.setOpaque(false);
		gridbag.setConstraints(spt41, c);
		tabell.add(spt41);
		JLabel spt42 = new JLabel(" : ");
		spt42.setOpaque(false);
		c.anchor = GridBagConstraints.CENTER;
		spt42
		    .setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.black), spt42
		        .getBorder()));
		gridbag.setConstraints(spt42, c);
		tabell.add(spt42);
		JLabel spt43 = new JLabel("0", SwingConstants.RIGHT);
		spt43.setOpaque(false);
		c.anchor = GridBagConstraints.EAST;
		spt43
		    .setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.black), spt43
		        .getBorder()));
		gridbag.setConstraints(spt43, c);
		tabell.add(spt43);
		JLabel spt40 = new JLabel(" ");
		spt40.setOpaque(false);
		c.fill = GridBagConstraints.BOTH;
		spt40
		    .setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.black), spt40
		        .getBorder()));
		gridbag.setConstraints(spt40, c);
		tabell.add(spt40);

		for (j = 0; j < sptab.length; j++) {
			JLabel spt34 = new JLabel(" ");
			spt34.setOpaque(false);
			c.gridwidth = 1;
			c.weightx = 1.0;
			c.fill = GridBagConstraints.BOTH;
			spt34.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 1, 1, 0, Color.black),
			    spt34.getBorder()));
			gridbag.setConstraints(spt34, c);
			tabell.add(spt34);
			// Everything above the last bound, sptab[j][14], scores 25 : 0; this label spans three
			// cells, so with the two spacers each column group keeps its five cells.
			JLabel spt33 = new JLabel("ab " + (sptab[j][14] + 1), SwingConstants.CENTER);
			c.gridwidth = 3;
			spt33.setOpaque(false);
			spt33
			    .setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.black), spt33
			        .getBorder()));
			c.anchor = GridBagConstraints.EAST;
			gridbag.setConstraints(spt33, c);
			tabell.add(spt33);
			JLabel spt44 = new JLabel(" ");
			spt44.setOpaque(false);
			c.weightx = 1.0;
			// gridwidth is reset to 1 after the three-cell label, so the trailing spacer takes one
			// cell unless it closes the row.
			c.gridwidth = 1;
			c.fill = GridBagConstraints.BOTH;
			if (j == sptab.length - 1) {
				c.gridwidth = GridBagConstraints.REMAINDER;
				spt44
				    .setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 0, 1, 1, Color.black), spt44
				        .getBorder()));
			} else {
				spt44
				    .setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.black), spt44
				        .getBorder()));
			}
			gridbag.setConstraints(spt44, c);
			tabell.add(spt44);
		}

		tabell.setAlignmentX((float) 0.5);
		grund.add(tabell);
		grund.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0), grund.getBorder()));
		// Wraps the previous border in a one-pixel black line that frames the whole panel.
		grund.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.black, 1), grund.getBorder()));
		contentpanesp.add(grund);
		// Set before getspbutton is called, so the "Drucke quer" button is left out of the
		// all-tables view.
		printmodus = 1;
		contentpanesp.add(getspbutton());
	}

	/**
	 * Builds the view for a single row, chosen by anzboards, laid out as five score cells followed
	 * by five range cells per grid row.
	 */
	Siegpunkttabelle(int anzboards, Object pa) {
		super("Siegpunkttabelle", true, true, true, true);
    if (pa.getClass().getName().equals("Merlin")) {
      mer = (Merlin) pa;
      tbut = new JButton("SP-Tabelle (" + anzboards + " Bd.)");
      tbut.setFont(fbut);
      mer.oFenster.setVisible(false);
      mer.oFenster.add(tbut);
      mer.oFenster.setVisible(true);
      tbut.addMouseListener(new MouseAdapter() {
        public void mouseClicked(MouseEvent e) {
          try {
            if (e.getButton() == e.BUTTON3) {
              if (Siegpunkttabelle.this.isIcon())
                Siegpunkttabelle.this.setIcon(false);
              else
                Siegpunkttabelle.this.setIcon(true);
            }
            if (e.getButton() == e.BUTTON1) {
              Siegpunkttabelle.this.moveToFront();
              Siegpunkttabelle.this.setSelected(true);
            }
          } catch (PropertyVetoException e1) {
          }
        }
      });
    }

		Tabellen tabs = new Tabellen(mer.merlinVor.teamspmod);
		sptab = tabs.initsptabelle();
		// j stays at this row for the lifetime of the frame; print uses it for the footer text.
		j = tabs.getindex(anzboards);
		grenz = tabs.grenz;
		contentpanesp = getContentPane();
		contentpanesp.setLayout(new BoxLayout(contentpanesp, BoxLayout.Y_AXIS));
		contentpanesp.setBackground(new Color(192, 255, 192));
		grund = new JPanel();
		grund.setLayout(new BoxLayout(grund, BoxLayout.Y_AXIS));
		grund.setOpaque(false);
		JLabel titellabel = new JLabel("  Siegpunkttabelle  ");
		titellabel.setOpaque(false);
		titellabel.setFont(f4);
		titellabel.setAlignmentX((float) 0.5);
		grund.add(titellabel);
		JLabel titel2label;
		// Row 0 has no lower bound and row 10 is treated as the last row, which has no upper
		// bound.
		if (j == 0)
			titel2label = new JLabel("bis " + grenz[j + 1] + " Boards je Kampf ");
		else if (j == 10)
			titel2label = new JLabel("ab " + (grenz[j] + 1) + " Boards je Kampf");
		else
			titel2label = new JLabel("für " + (grenz[j] + 1) + " bis " + grenz[j + 1] + " Boards je Kampf");
		titel2label.setFont(f4);
		titel2label.setAlignmentX((float) 0.5);
		titel2label.setOpaque(false);
		grund.add(titel2label);

		tabell = new JPanel();
		tabell.setOpaque(false);
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		tabell.setLayout(gridbag);
		JLabel impan = new JLabel("Impdifferenz", SwingConstants.CENTER);
		JLabel span = new JLabel("Siegpunkte", SwingConstants.CENTER);
		impan.setFont(f2);
		span.setFont(f2);
		impan.setOpaque(false);
		span.setOpaque(false);
		// Siegpunkte spans the five score cells and Impdifferenz takes the rest of the header row.
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1.0;
		c.gridwidth = 5;
		c.gridheight = 1;
		c.weighty = 1.0;
		c.insets = new Insets(0, 0, 0, 0);
		c.anchor = GridBagConstraints.CENTER;
		gridbag.setConstraints(span, c);
		tabell.add(span);
		c.gridwidth = GridBagConstraints.REMAINDER;
		gridbag.setConstraints(impan, c);
		tabell.add(impan);
		// The 15 : 15 row pairs with differences 0 to sptab[j][0].
		JLabel spt10 = new JLabel(" ");
		spt10.setOpaque(false);
		c.weightx = 1.0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weighty = 1.0;
		c.insets = new Insets(0, 0, 0, 0);
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.HORIZONTAL;
		gridbag.setConstraints(spt10, c);
		tabell.add(spt10);
		c.fill = GridBagConstraints.NONE;
		c.weightx = 0.0;
		JLabel spt21 = new JLabel("15");
		spt21.setOpaque(false);
		gridbag.setConstraints(spt21, c);
		tabell.add(spt21);
		JLabel spt22 = new JLabel(" : ");
		spt22.setOpaque(false);
		c.anchor = GridBagConstraints.CENTER;
		gridbag.setConstraints(spt22, c);
		tabell.add(spt22);
		JLabel spt23 = new JLabel("15");
		spt23.setOpaque(false);
		c.anchor = GridBagConstraints.EAST;
		gridbag.setConstraints(spt23, c);
		tabell.add(spt23);
		JLabel spt20 = new JLabel(" ");
		spt20.setOpaque(false);
		c.weightx = 1.0;
		c.fill = GridBagConstraints.HORIZONTAL;
		gridbag.setConstraints(spt20, c);
		tabell.add(spt20);

		JLabel spt14 = new JLabel(" ");
		spt14.setOpaque(false);
		c.weightx = 1.0;
		c.fill = GridBagConstraints.HORIZONTAL;
		gridbag.setConstraints(spt14, c);
		tabell.add(spt14);
		JLabel spt11 = new JLabel("0");
		spt11.setOpaque(false);
		c.weightx = 0.0;
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.EAST;
		gridbag.setConstraints(spt11, c);
		tabell.add(spt11);
		JLabel spt12 = new JLabel(" - ");
		spt12.setOpaque(false);
		c.anchor = GridBagConstraints.CENTER;
		gridbag.setConstraints(spt12, c);
		tabell.add(spt12);
		JLabel spt13 = new JLabel("" + sptab[j][0]);
		spt13.setOpaque(false);
		c.anchor = GridBagConstraints.EAST;
		gridbag.setConstraints(spt13, c);
		tabell.add(spt13);
		JLabel spt24 = new JLabel(" ");
		spt24.setOpaque(false);
		c.weightx = 1.0;
		c.fill = GridBagConstraints.HORIZONTAL;
		// The spacer after the range closes each grid row.
		c.gridwidth = GridBagConstraints.REMAINDER;
		gridbag.setConstraints(spt24, c);
		tabell.add(spt24);
		// Rows 16 : 14 to 25 : 5; each range runs from the previous bound plus one to sptab[j][i].
		for (int i = 1; i < 11; i++) {
			JLabel spt30 = new JLabel(" ");
			spt30.setOpaque(false);
			c.weightx = 1.0;
			c.gridwidth = 1;
			c.fill = GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(spt30, c);
			tabell.add(spt30);
			c.fill = GridBagConstraints.NONE;
			c.weightx = 0.0;
			JLabel spt41 = new JLabel("" + (15 + i));
			spt41.setOpaque(false);
			gridbag.setConstraints(spt41, c);
			tabell.add(spt41);
			JLabel spt42 = new JLabel(" : ");
			spt42.setOpaque(false);
			c.anchor = GridBagConstraints.CENTER;
			gridbag.setConstraints(spt42, c);
			tabell.add(spt42);
			JLabel spt43 = new JLabel("" + (15 - i));
			spt43.setOpaque(false);
			c.anchor = GridBagConstraints.EAST;
			gridbag.setConstraints(spt43, c);
			tabell.add(spt43);
			JLabel spt40 = new JLabel(" ");
			spt40.setOpaque(false);
			gridbag.setConstraints(spt40, c);
			tabell.add(spt40);

			JLabel spt34 = new JLabel(" ");
			spt34.setOpaque(false);
			c.weightx = 1.0;
			c.fill = GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(spt34, c);
			tabell.add(spt34);
			JLabel spt31 = new JLabel("" + (sptab[j][i - 1] + 1));
			spt31.setOpaque(false);
			c.weightx = 0.0;
			c.fill = GridBagConstraints.NONE;
			c.anchor = GridBagConstraints.EAST;
			gridbag.setConstraints(spt31, c);
			tabell.add(spt31);
			JLabel spt32 = new JLabel(" - ");
			spt32.setOpaque(false);
			c.anchor = GridBagConstraints.CENTER;
			gridbag.setConstraints(spt32, c);
			tabell.add(spt32);
			JLabel spt33 = new JLabel("" + sptab[j][i]);
			spt33.setOpaque(false);
			c.anchor = GridBagConstraints.EAST;
			gridbag.setConstraints(spt33, c);
			tabell.add(spt33);
			JLabel spt44 = new JLabel(" ");
			spt44.setOpaque(false);
			c.weightx = 1.0;
			c.fill = GridBagConstraints.HORIZONTAL;
			c.gridwidth = GridBagConstraints.REMAINDER;
			gridbag.setConstraints(spt44, c);
			tabell.add(spt44);
		}

		// Rows 25 : 4 to 25 : 1 with the left score capped at 25, using the same range formula.
		for (int i = 11; i < 15; i++) {
			JLabel spt30 = new JLabel(" ");
			spt30.setOpaque(false);
			c.weightx = 1.0;
			c.gridwidth = 1;
			c.fill = GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(spt30, c);
			tabell.add(spt30);
			c.fill = GridBagConstraints.NONE;
			c.weightx = 0.0;
			JLabel spt41 = new JLabel("25");
			spt41.setOpaque(false);
			gridbag.setConstraints(spt41, c);
			tabell.add(spt41);
			JLabel spt42 = new JLabel(" : ");
			spt42.setOpaque(false);
			c.anchor = GridBagConstraints.CENTER;
			gridbag.setConstraints(spt42, c);
			tabell.add(spt42);
			JLabel spt43 = new JLabel("" + (15 - i));
			spt43.setOpaque(false);
			c.anchor = GridBagConstraints.EAST;
			gridbag.setConstraints(spt43, c);
			tabell.add(spt43);
			JLabel spt40 = new JLabel(" ");
			spt40.setOpaque(false);
			gridbag.setConstraints(spt40, c);
			tabell.add(spt40);

			JLabel spt34 = new JLabel(" ");
			spt34.setOpaque(false);
			c.weightx = 1.0;
			c.fill = GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(spt34, c);
			tabell.add(spt34);
			JLabel spt31 = new JLabel("" + (sptab[j][i - 1] + 1));
			spt31.setOpaque(false);
			c.weightx = 0.0;
			c.fill = GridBagConstraints.NONE;
			c.anchor = GridBagConstraints.EAST;
			gridbag.setConstraints(spt31, c);
			tabell.add(spt31);
			JLabel spt32 = new JLabel(" - ");
			spt32.setOpaque(false);
			c.anchor = GridBagConstraints.CENTER;
			gridbag.setConstraints(spt32, c);
			tabell.add(spt32);
			JLabel spt33 = new JLabel("" + sptab[j][i]);
			spt33.setOpaque(false);
			c.anchor = GridBagConstraints.EAST;
			gridbag.setConstraints(spt33, c);
			tabell.add(spt33);
			JLabel spt44 = new JLabel(" ");
			spt44.setOpaque(false);
			c.weightx = 1.0;
			c.fill = GridBagConstraints.HORIZONTAL;
			c.gridwidth = GridBagConstraints.REMAINDER;
			gridbag.setConstraints(spt44, c);
			tabell.add(spt44);
		}
		// The final row 25 : 0 applies to any difference above sptab[j][14].
		JLabel spt30 = new JLabel(" ");
		spt30.setOpaque(false);
		c.weightx = 1.0;
		c.gridwidth = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		gridbag.setConstraints(spt30, c);
		tabell.add(spt30);
		c.fill = GridBagConstraints.NONE;
		c.weightx = 0.0;
		JLabel spt41 = new JLabel("25");
		spt41.setOpaque(false);
		gridbag.setConstraints(spt41, c);
		tabell.add(spt41);
		JLabel spt42 = new JLabel(" : ");
		spt42.setOpaque(false);
		c.anchor = GridBagConstraints.CENTER;
		gridbag.setConstraints(spt42, c);
		tabell.add(spt42);
		JLabel spt43 = new JLabel("0");
		spt43.setOpaque(false);
		c.anchor = GridBagConstraints.EAST;
		gridbag.setConstraints(spt43, c);
		tabell.add(spt43);
		JLabel spt40 = new JLabel(" ");
		spt40.setOpaque(false);
		gridbag.setConstraints(spt40, c);
		tabell.add(spt40);

		JLabel spt34 = new JLabel(" ");
		spt34.setOpaque(false);
		c.weightx = 1.0;
		c.fill = GridBagConstraints.HORIZONTAL;
		gridbag.setConstraints(spt34, c);
		tabell.add(spt34);
		// "ab" and a two-space spacer take the cells where the other rows show the lower bound and
		// " - ".
		JLabel spt31 = new JLabel("ab");
		spt31.setOpaque(false);
		c.weightx = 0.0;
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.EAST;
		gridbag.setConstraints(spt31, c);
		tabell.add(spt31);
		JLabel spt32 = new JLabel("  ");
		spt32.setOpaque(false);
		c.anchor = GridBagConstraints.CENTER;
		gridbag.setConstraints(spt32, c);
		tabell.add(spt32);
		JLabel spt33 = new JLabel("" + (sptab[j][14] + 1));
		spt33.setOpaque(false);
		c.anchor = GridBagConstraints.EAST;
		gridbag.setConstraints(spt33, c);
		tabell.add(spt33);
		JLabel spt44 = new JLabel(" ");
		spt44.setOpaque(false);
		c.weightx = 1.0;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridwidth = GridBagConstraints.REMAINDER;
		gridbag.setConstraints(spt44, c);
		tabell.add(spt44);

		// Ten pixels of empty space separate the table from the two titles above it.
		tabell.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0), tabell.getBorder()));
		tabell.setAlignmentX((float) 0.5);
		grund.add(tabell);
		grund.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10), grund.getBorder()));
		grund.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.black, 1), grund.getBorder()));
		// A plain JPanel uses FlowLayout, which keeps grund at its preferred size and centres it
		// instead of letting the vertical BoxLayout stretch it.
		JPanel scroll = new JPanel();
		scroll.setOpaque(false);
		scroll.add(grund);
		contentpanesp.add(scroll);
		contentpanesp.add(getspbutton());
	}

	/**
	 * Renders only page 0. It draws the footer text once per copy along the bottom, then paints
	 * grund once or twice, centred in equal-width columns.
	 */
	public int print(Graphics g, PageFormat pf, int pi) throws PrinterException {
		if (pi >= 1) {
			return Printable.NO_SUCH_PAGE;
		}
		;
		Graphics2D g2 = (Graphics2D) g;
		Font f = new Font("Arial", Font.PLAIN, 12);
		Font o = new Font("Arial", Font.BOLD, 48);
		double height = pf.getImageableHeight();
		double width = pf.getImageableWidth();
		g2.translate(pf.getImageableX(), pf.getImageableY());
		g2.setColor(Color.black);
		g2.setFont(f);
		int anztab = 1;
		// Bit 1 asks for two copies, which the landscape button sets.
		if ((printmodus & 2) == 2) {
			anztab = 2;
		}
		;
		// The size of grund on screen decides the centring, so the frame must already have been
		// laid out before printing.
		Rectangle r = grund.getBounds();
		System.out.println("Weite:" + width / anztab + " ANZTAB:" + anztab + " Weite:" + r.width);
		String fusstr = "";
		// The single-row view names its board range in the footer, using the same three cases as
		// the window title; the all-tables view uses a fixed text.
		if ((printmodus & 1) == 0) {
			String titel2label = "";
			if (j == 0)
				titel2label = " (bis " + grenz[j + 1] + " Boards) ";
			else if (j == (sptab.length - 1))
				titel2label = " (ab " + (grenz[j] + 1) + " Boards)";
			else
				titel2label = " (" + (grenz[j] + 1) + " bis " + grenz[j + 1] + " Boards)";
			fusstr = "Siegpunkttabelle " + titel2label;
		} else {
			fusstr = "Siegpunkttabellen";
		}
		;
		// The footer sits one font height above the bottom edge, centred in each column. With a
		// width of 842 and two copies, each copy is centred within 421 points.
		for (int i = 0; i < anztab; i++) {
			g2.drawString(fusstr, (int) ((width / anztab) * i + (width / anztab - g2.getFontMetrics().stringWidth(fusstr)) / 2),
			    (int) height - g2.getFontMetrics().getHeight());
		}
		;
		g2.setColor(Color.black);
		// Shifts the table down 20 points and clips it so that it cannot run into the footer: the
		// clip height is the page height minus 20 and minus two font heights.
		g2.translate(0.0, 20.0);
		g2.setClip(0, 0, (int) width, (int) (height - 20.0 - g2.getFontMetrics().getHeight() * 2));
		g2.setColor(Color.black);
		for (int i = 0; i < anztab; i++) {
			// The offset centres grund in column i. If width were 842 and r.width 300, copy 1
			// would start at 421 + (421 - 300) / 2 = 481.5; the translation is undone afterwards
			// so the next copy starts from the same origin.
			g2.translate((width / anztab) * i + (width / anztab - r.width) / 2, 0);
			grund.printAll(g2);
			g2.translate(-((width / anztab) * i + (width / anztab - r.width) / 2), 0);
		}
		return Printable.PAGE_EXISTS;
	}

	/**
	 * Builds the close and print buttons; whether the landscape button is added depends on
	 * printmodus at the time of the call.
	 */
	private JPanel getspbutton() {
		JPanel buttonpane = new JPanel();
		Button bu = new Button();
		Button bu2 = new Button();
		// Close takes the owner's button out of oFenster, when there is one, and only hides this
		// frame.
		bu.exitbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
        if (tbut != null) {
          mer.oFenster.setVisible(false);
          mer.oFenster.remove(tbut);
          mer.oFenster.setVisible(true);
        }
				setVisible(false);
			}
		});
		buttonpane.add(bu.exitbutton);
		buttonpane.add(bu.printbutton);
		bu.printbutton.setToolTipText("Tabelle ausdrucken");
		bu.printbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				PrinterJob pj = PrinterJob.getPrinterJob();
				pj.setJobName("Siegpunkttabelle");
				PageFormat pfd = new PageFormat();
				Paper pa = pfd.getPaper();
				int palt = printmodus;
				// Clears bit 1, so this button always prints a single copy.
				printmodus = printmodus & 1;
				// After masking only 0 or 1 remain, so landscape is used for the all-tables view
				// and the single-row view prints in the default orientation.
				if (printmodus == 1 || printmodus == 2) {
					pfd.setOrientation(PageFormat.REVERSE_LANDSCAPE);
				}
				;
				pj.setPrintable(Siegpunkttabelle.this, pfd);
        // Any exception while choosing the owner's printer is ignored, and the job stays on its
        // default service.
        try {
          pj.setPrintService(mer.printerservices[mer.printer]);
        } catch (Exception ex) {
        }
				// Cancelling the dialog prints nothing; both paths continue to the restore below.
				if (pj.printDialog()) {
					try {
						pj.print();
					} catch (Exception ex) {
						ex.printStackTrace();
						JOptionPane.showMessageDialog(Siegpunkttabelle.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"Siegpunkttabelle",JOptionPane.ERROR_MESSAGE);
					}
				}
				;
				// print reads printmodus while pj.print() runs, so the mode is changed just before
				// the job and restored here.
				printmodus = palt;
			}
		});
		bu2.printbutton.setText("Drucke quer");
		// Shown only in the single-row view, since the two-copy layout sets bit 1 on top of a mode
		// with bit 0 clear.
		if ((printmodus & 1) == 0) {
			buttonpane.add(bu2.printbutton);
		}
		;
		bu2.printbutton.setToolTipText("2 Tabellen je Seite ausdrucken (Querformat)");
		bu2.printbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				PrinterJob pj = PrinterJob.getPrinterJob();
				pj.setJobName("Siegpunkttabelle");
				PageFormat pfd = new PageFormat();
				Paper pa = pfd.getPaper();
				// Page of 576 by 842 points with the printable area starting 36 points from the
				// left, 504 wide and the full height; after the landscape turn below, print sees a
				// width of 842 and a height of 504.
				pa.setSize(576, 842);
				pa.setImageableArea(36, 0.0, 504, 842);
				pfd.setPaper(pa);
				int palt = printmodus;
				// Bit 1 makes print draw two copies side by side; the old mode is restored after
				// the job.
				printmodus = printmodus | 2;
				pfd.setOrientation(PageFormat.REVERSE_LANDSCAPE);
				pj.setPrintable(Siegpunkttabelle.this, pfd);
        try {
          pj.setPrintService(mer.printerservices[mer.printer]);
        } catch (Exception ex) {
        }
				if (pj.printDialog()) {
					try {
						pj.print();
					} catch (Exception ex) {
						ex.printStackTrace();
						JOptionPane.showMessageDialog(Siegpunkttabelle.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"Siegpunkttabelle",JOptionPane.ERROR_MESSAGE);
					}
				}
				;
				printmodus = palt;
			}
		});

		return buttonpane;
	}
}
