/*
 * Shows the bluff records stored for the current name file in an internal frame: a sorted column
 * of name buttons and, for the chosen name, one card per stored entry with its header fields, a
 * hand diagram of sixteen labels, a Reizung grid and remarks. The constructor reads one serialized
 * Vector from namen/<base>.bluff, converts old Bluffeintrag objects to Bluffeintrag2 in place, and
 * measures every entry's labels so that all cards share one set of field sizes. Clicking a name
 * button rebuilds the CardLayout deck from that name's entry Vector, which becomes aktname, and
 * the navigation buttons then move aktbluff and the visible card in step. Deleting removes the
 * entry from that same Vector inside blufflist and sets dirty. When the frame is closed after a
 * deletion, the user can write the whole blufflist back to the file.
 */
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.Collator;
import java.util.Locale;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

// **************************************************************************
// Klasse, die eine Liste der gespeicherten Bluffs anzeigt
// **************************************************************************

class BluffListe extends JInternalFrame implements Serializable
{
  /**
   * Content pane, filled at the end of the constructor with the name list, the heading, the card
   * deck and the button row.
   */
  Container contp;
  /**
   * Owning Merlin frame; it supplies namendatei, the antwort dialog options and mainHB.
   */
  Merlin parent;
  /**
   * Name file of the parent; its part before the last dot names the .bluff file.
   */
  String namdat;
  /**
   * One panel per entry of the selected name, rebuilt on each name click and added to blnp as
   * "card0", "card1" and so on.
   */
  JPanel[] ap;
  int lastanz;
  /**
   * Card deck holding the panels in ap; cl shows one of them at a time.
   */
  JPanel blnp;
  CardLayout cl;
  /**
   * Name button clicked last; it is shown green, is reset to light gray when another name is
   * clicked, and the delete button rewrites its text.
   */
  JButton lastb;
  /**
   * Scroll pane around blp; it is created late in the constructor, so the name button listener,
   * which revalidates it, must not run before then.
   */
  JScrollPane sp;
  ImageIcon pikimage;
  ImageIcon coeurimage;
  ImageIcon karoimage;
  ImageIcon treffimage;
  /**
   * Largest preferred sizes seen over all entries of all names: d1 Turnier, d2 Datum, d3
   * Kategorie, d4 Turnierleiter, d5 Board, d6 Teiler, d7 Gefahr, d8 Partner, d9 any of the 16 hand
   * labels, d10 the Reizung headers, seat names and cells; giving each label its maximum makes
   * every card lay out alike.
   */
  Dimension d1, d2, d3, d4, d5, d6, d7, d8, d9, d10;
  /**
   * Heading above the cards, changed to "Bluffliste: " plus the chosen name.
   */
  JLabel bal;
  /**
   * Single column of name buttons, kept sorted by surname as they are inserted.
   */
  JPanel blp;
  /**
   * f2 is used for the frame and the cards; f3 is the smaller font for the four seat names above
   * the Reizung.
   */
  Font f2 = new Font("Arial", Font.PLAIN, 13);
  Font f3 = new Font("Arial", Font.PLAIN, 9);
  /**
   * Not a copy: a name click assigns the bv Vector held in blufflist, so removing elements here
   * also changes blufflist; the list stays empty until the first click.
   */
  Vector aktname; // Bluffeintrag des gew&auml;hlten Namens
  /**
   * Set to 0 on each name click and stepped with a modulo by the next and previous buttons.
   */
  int aktbluff;  // akt. BLuffnummer (Index in diesem Vektor)
  /**
   * Set only by the delete button; only when it is true does closing offer to rewrite the file.
   */
  boolean dirty;  // Eintr&auml;ge gel&ouml;scht

  /**
   * Deserialized list; each element is a Vector whose index 1 holds the Vector of entries and
   * index 2 the name String.
   */
  Vector blufflist;
  
  /**
   * namen/<base>.bluff under the working directory; it is read in the constructor and overwritten
   * on a confirmed close.
   */
  File file;

  /* *************************************************************
   * Bluffliste anzeigen
   *
   * erstellt eine Liste der gespeicherten Bluffs
   * mit je den zugeh&ouml;rigen Namen
   * erstellt zun&auml;chst die Liste aus der Datei
   **************************************************************/

  BluffListe(Merlin frame)
  {
    // Title, then resizable, closable, maximizable and iconifiable, as the JInternalFrame
    // constructor takes them.
    super("Bluffliste", true, true, true, true);
    setFont(f2);

    parent = frame;
    namdat = parent.namendatei;
    // The name directory is resolved from the working directory.
    String direct = System.getProperty("user.dir");
    direct = direct + "/namen/";

    String str;
    // Base name is everything before the last dot, e.g. "club.nam" gives "club" and thus
    // namen/club.bluff; a name without a dot gives -1 and substring throws.
    int iext = namdat.lastIndexOf(".");
    str = namdat.substring(0, iext);
    // The relative icon paths also resolve against the working directory.
    pikimage = new ImageIcon("images/pik.gif");
    coeurimage = new ImageIcon("images/coeur.gif");
    karoimage = new ImageIcon("images/karo.gif");
    treffimage = new ImageIcon("images/treff.gif");

    dirty = false;  // Eintr&auml;ge gel&ouml;scht?
    // Empty defaults, so a missing or unreadable file yields an empty list rather than null.
    blufflist = new Vector();
    aktname = new Vector();
    
    file = new File(direct+str+".bluff");
    // Without the file the list stays empty and no name buttons are made.
    if (file.exists())
    {
	    FileInputStream filein = null;
	    ObjectInputStream input;
	    try
	    {
	      filein = new FileInputStream(file);
	      input = new ObjectInputStream(filein);
			     // IO and class-loading errors are swallowed and leave the empty Vector set above.
			     blufflist = (Vector) input.readObject();
		   input.close();
	    }
	    catch (IOException | ClassNotFoundException e1) {}
	    finally
	    {
	      // Closes the file stream also when creating the ObjectInputStream or reading failed.
	      if (filein != null)
	        try { filein.close(); } catch (IOException e2) {}
	    }
    }

    bal = new JLabel("Bluffliste");
    blp = new JPanel();     // Button-panel
    blnp = new JPanel();    // Event-panel
    cl = new CardLayout();
    blnp.setLayout(cl);
    // Zero rows and one column lay out any number of buttons in a single column.
    blp.setLayout(new GridLayout(0, 1));  // mach vertikale Liste der Buttons

    // Each size starts at 0 by 0 and only grows through Math.max below.
    d1 = new Dimension();
    d2 = new Dimension();
    d3 = new Dimension();
    d4 = new Dimension();
    d5 = new Dimension();
    d6 = new Dimension();
    d7 = new Dimension();
    d8 = new Dimension();
    d9 = new Dimension();
    d10 = new Dimension();
    Dimension dh;
    // Supplies the six buttons nextbutton, prevbutton, saveasbutton, loadbutton, killbutton and
    // exitbutton; the name button listeners use it too, so it must exist before the loop.
    Button b = new Button();
	    // Panel Event-buttons erst sp&auml;ter erzeugt, um Dimension zu kriegen

    Collator gerCollator = Collator.getInstance(Locale.GERMANY); // Collator bestimmen
    // PRIMARY strength also ignores case, so surnames that differ only in accents or case compare
    // equal and fall through to the salutation tie-break.
    gerCollator.setStrength(Collator.PRIMARY);                   // o und ö gleich behandeln

    // Makes one button per name that has at least one entry, and measures every entry.
    for (int i = 0; i < blufflist.size(); i++) // f&uuml;r alle gef. Partnerschaften
    {
      Vector bl = (Vector) blufflist.elementAt(i);
      Vector bv = (Vector) bl.elementAt(1);
      // A name whose entry Vector is empty, e.g. after all its entries were deleted and saved,
      // gets no button.
      if (bv.size() > 0)  // nicht leere Eintr&auml;ge
      {
        String pa = (String) bl.elementAt(2);
	// The label is the name plus the count, e.g. "Herr Hans Müller (3)"; the sort below and the
	// delete button both parse this format.
	JButton b1 = new JButton(pa + " (" + bv.size() + ")");
	b1.setBackground(Color.lightGray);
	// The first button needs no comparison.
	if (blp.getComponentCount() == 0)
	{  blp.add(b1, 0); }
	else
	{  // finde richtige Position des neuen Buttons
	  // The new button is compared with the last one first, so names that arrive in ascending
	  // order go straight to the end.
	  int pos = blp.getComponentCount();
	  JButton testb = (JButton) blp.getComponent(pos - 1);
	  String einf = b1.getText();
	  // Sort key: drop a leading "Frau" or "Herr", cut off the " (n)" count, then keep the last
	  // word; "Herr Hans Müller (3)" gives anrstr "Herr" and einf "Müller".
	  String anrstr = "";
	  if (einf.startsWith("Frau"))
	  {
	    einf = einf.substring(4);
	    anrstr = "Frau";
	  }
	  if (einf.startsWith("Herr"))
	  {
	    anrstr = "Herr";
	    einf = einf.substring(4);
	  }
	  int tiindex = einf.lastIndexOf(" (");
	  if (tiindex > 0) einf = einf.substring(0, tiindex);
	  // The test is > 0, so a space at index 0 is not a cut point: "Herr Müller (2)" leaves "
	  // Müller", and trim then gives "Müller".
	  tiindex = einf.lastIndexOf(" ");
	  if (tiindex > 0) einf = einf.substring(tiindex + 1);
	  einf = einf.trim();
	  int testi = 0;
	  // The last button's text goes through the same key extraction, so both sides compare on
	  // surname.
	  String teststr = testb.getText();
	  String testanrstr = "";
	  if (teststr.startsWith("Frau"))
	  {
	    testanrstr = "Frau";
	    teststr = teststr.substring(4);
	  }
	  if (teststr.startsWith("Herr"))
	  {
	    testanrstr = "Herr";
	    teststr = teststr.substring(4);
	  }
	  int teiindex = teststr.lastIndexOf(" (");
	  if (teiindex > 0) teststr = teststr.substring(0, teiindex);
	  teiindex = teststr.lastIndexOf(" ");
	  if (teiindex > 0) teststr = teststr.substring(teiindex + 1);
	  teststr = teststr.trim();
	  // If the last key is equal or larger, the new button belongs before the end and is placed by
	  // walking backwards; a strictly smaller last key appends.
	  if (gerCollator.compare(teststr, einf) >= 0)
	  {  // Name muss weiter vorne stehen: Liste aufw&auml;rts durchsuchen
            // The first pass re-reads the last button, since pos starts at the count, this time
            // with the salutation tie-break; the walk stops at the first key not greater than
            // einf, or at index 0.
            do
            {
		pos--; // Testname "rückwärts" suchen
		testb = (JButton) blp.getComponent(pos);
		teststr = testb.getText();
		testanrstr = "";
		if (teststr.startsWith("Frau"))
		{
		  testanrstr = "Frau";
		  teststr = teststr.substring(4);
		}
		if (teststr.startsWith("Herr"))
		{
		  testanrstr = "Herr";
		  teststr = teststr.substring(4);
		}
		teiindex = teststr.lastIndexOf(" (");
		if (teiindex > 0) teststr = teststr.substring(0, teiindex);
		teiindex = teststr.lastIndexOf(" ");
		if (teiindex > 0) teststr = teststr.substring(teiindex + 1);
		teststr = teststr.trim();
		testi = gerCollator.compare(teststr, einf);
		// Equal surnames are ordered by salutation: an empty one before "Frau", and "Frau" before
		// "Herr".
		if (testi == 0) testi = gerCollator.compare(testanrstr, anrstr);
            } while (pos > 0 && testi > 0); // noch nicht getroffen
	    // Example with keys [Bauer, Klein, Schmidt] and the new key Meier: Schmidt is greater,
	    // Klein at pos 1 is smaller, so the button goes to index 2.
	    if (pos > 0) // Position in der Liste gefunden
	    {  blp.add(b1, pos + 1); //hinter dem kleineren oder gleichen Namen
  	       System.out.println(einf + " hinter "+ teststr);
            }
	    else
	    {   if (testi < 0) blp.add(b1, 1); // hinter dem 1. Namen
                else blp.add(b1, 0); // vor dem 1. Namen sein
    	    }
	  }
	  else // Name soll am Ende der Liste stehen
	  {  blp.add(b1, pos); //hinter dem letzten Eintrag
  	     System.out.println(einf + " ans ende der Liste");
          }
	}

        // Every entry of this name is upgraded and measured before the listener is attached.
        for (int j = 0; j < bv.size(); j++) // Liste der Bluffs
        {  // ab sofort &uuml;berall Bluffeintrag2!
            // Converted objects replace the old ones inside bv, so a later save writes
            // Bluffeintrag2 objects.
            if (bv.elementAt(j).getClass().getName().equals("Bluffeintrag"))
            {  Bluffeintrag be = (Bluffeintrag) bv.elementAt(j); // alter Eintrag
               // konvertieren!
               Bluffeintrag2 ben = new Bluffeintrag2();
               ben.convert(be);
               bv.setElementAt(ben, j);
            }
  	   Bluffeintrag2 be = (Bluffeintrag2) bv.elementAt(j);
	   // Labels unsichtbar erzeugen, um die gr&ouml;&szlig;ten
	   // Maximalwerte zu finden ==> notwendige Objektdimensionen werden erzeugt

           JLabel lh = new JLabel(be.turnier);
	   dh = lh.getPreferredSize();
           d1.height = Math.max(d1.height, dh.height);
           d1.width = Math.max(d1.width, dh.width); // h&ouml;chstes Label
	   lh = new JLabel(be.datum);
	   dh = lh.getPreferredSize();
	   d2.height = Math.max(d2.height, dh.height);
              // im prinzip dh .. ABER Panel k&ouml;nnte vergr&ouml;&szlig;ert werden
           d2.width = Math.max(d2.width, dh.width);
	   lh = new JLabel(" Kategorie: " + be.kategorie);
	   dh = lh.getPreferredSize();
	   d3.height = Math.max(d3.height, dh.height);
           d3.width = Math.max(d3.width, dh.width);
	   lh = new JLabel(" Turnierleiter: " + be.tl);
	   dh = lh.getPreferredSize();
	   d4.height = Math.max(d4.height, dh.height);
           d4.width = Math.max(d4.width, dh.width);
	   lh = new JLabel(" Board: " + be.bnr);
	   dh = lh.getPreferredSize();
	   d5.height = Math.max(d5.height, dh.height);
           d5.width = Math.max(d5.width, dh.width);
	   lh = new JLabel(" Teiler: " + be.teiler);
	   dh = lh.getPreferredSize();
	   d6.height = Math.max(d6.height, dh.height);
           d6.width = Math.max(d6.width, dh.width);
	   lh = new JLabel(" Gefahr: " + be.gefahr);
	   dh = lh.getPreferredSize();
	   d7.height = Math.max(d7.height, dh.height);
           d7.width = Math.max(d7.width, dh.width);
	   lh = new JLabel(" Partner: " + be.partner);
	   dh = lh.getPreferredSize();
	   d8.height = Math.max(d8.height, dh.height);
           d8.width = Math.max(d8.width, dh.width);
           // All 16 hand labels are measured with the pik icon, and that single maximum d9 is
           // applied to the labels of every icon.
           for (int k = 0; k < 16; k++)
           {
  		   lh = new JLabel (be.hand[k], pikimage, SwingConstants.LEFT);
		   dh = lh.getPreferredSize();
		   d9.height = Math.max(d9.height, dh.height);
		   d9.width = Math.max(d9.width, dh.width);

	   } // String Nord, Ost, S&uuml;d, West
	   // d10 is one shared size for the seat headers, the seat names and the Reizung cells, but
	   // only the cells get setPreferredSize(d10).
	   lh = new JLabel(" Nord ");
	   dh = lh.getPreferredSize();
	   d10.height = Math.max(d10.height, dh.height);
	   d10.width = Math.max(d10.width, dh.width);
	   lh = new JLabel(" Ost ");
	   dh = lh.getPreferredSize();
	   d10.height = Math.max(d10.height, dh.height);
	   d10.width = Math.max(d10.width, dh.width);
	   lh = new JLabel(" Süd ");
	   dh = lh.getPreferredSize();
	   d10.height = Math.max(d10.height, dh.height);
	   d10.width = Math.max(d10.width, dh.width);
	   lh = new JLabel(" West ");
	   dh = lh.getPreferredSize();
	   d10.height = Math.max(d10.height, dh.height);
	   d10.width = Math.max(d10.width, dh.width);
	   // One label is reused for the four seat names, so all of them are measured in f3, as they
	   // are displayed.
	   lh = new JLabel (be.nord);
	   lh.setFont(f3);  // klein fuer mehr Arn-Infos
	   dh = lh.getPreferredSize();
	   d10.height = Math.max(d10.height, dh.height);
	   d10.width = Math.max(d10.width, dh.width);
	   lh.setText (be.ost);
	   dh = lh.getPreferredSize();
	   d10.height = Math.max(d10.height, dh.height);
	   d10.width = Math.max(d10.width, dh.width);
	   lh.setText (be.sued);
	   dh = lh.getPreferredSize();
	   d10.height = Math.max(d10.height, dh.height);
	   d10.width = Math.max(d10.width, dh.width);
	   lh.setText (be.west);
	   dh = lh.getPreferredSize();
	   d10.height = Math.max(d10.height, dh.height);
	   d10.width = Math.max(d10.width, dh.width);
           // 8 rounds by 4 seats; reizung is indexed [seat][round].
           for (int ii = 0; ii < 8; ii++)
           {
	      for (int k = 0; k < 4; k++)
	      {
		lh = new JLabel(be.reizung [k][ii]);
		dh = lh.getPreferredSize();
		d10.height = Math.max(d10.height, dh.height);
		d10.width = Math.max(d10.width, dh.width);
	      } // also haben wir die Dimensionen
           }

        }

	// Captures this name's pa and bv; each click drops the current cards and builds one panel per
	// entry from bv, so a changed bv shows after the next click.
	b1.addActionListener(new ActionListener()
	    {
	      public void actionPerformed(ActionEvent e)
	      {
                // Only one name button is green at a time.
                if (lastb != null) // haben wir schon gedrückt
                    lastb.setBackground(Color.lightGray); // farbigan der Liste
                JButton bb = (JButton) e.getSource();
		bb.setBackground(Color.green);
		// neue Tabelle anzeigen
          	lastb = bb;
                bal.setText("Bluffliste: " + pa);
                // The old cards are removed before new ones are added under the same "cardN"
                // names.
                blnp.removeAll();
                aktname = bv; // Vektor der Namenseinträge
                aktbluff = 0; // Vorbereitung die Namensliste
                // Jetzt die Bluffs des Namens anzeigen
		ap = new JPanel [bv.size()];
                for (int j = 0; j < bv.size(); j++)
                {
                  // Panel erzeugen
  	          ap[j] = new JPanel();
		  ap[j].setFont(f2);
		  ap[j].setBackground(Color.white);
		  ap[j].setOpaque(true);
                  GridBagLayout g = new GridBagLayout();
                  GridBagConstraints c = new GridBagConstraints();
                  ap[j].setLayout(g);
                  Bluffeintrag2 be = (Bluffeintrag2) bv.elementAt(j);
                  JLabel l2 = new JLabel(be.datum);
		  l2.setPreferredSize(d2);
                  // One GridBagConstraints is reused for every cell, so each cell must reset what
                  // the cell before it changed; the gridwidth 2 of the Turnier label, for example,
                  // is set back to 1 for Kategorie.
                  c.insets = new Insets(5, 10, 0, 5);
		  c.gridx = 0;
		  c.gridy = 0;
                  g.setConstraints(l2, c);
                  ap[j].add(l2); // 1. Zeile Datum ...
		  JLabel l1 = new JLabel(be.turnier);
		  l1.setPreferredSize(d1);
            	  c.insets = new Insets(5, 5, 0, 5);
		  c.gridx = 1;
		  c.gridy = 0;
		  c.gridwidth = 2;
                  g.setConstraints(l1, c);
                  ap[j].add(l1);  // ... und Verantstaltung
                  JLabel l3 = new JLabel(" Kategorie: " + be.kategorie);
		  l3.setPreferredSize(d3);
		  c.gridx = 3;
		  c.gridy = 0;
                  c.gridwidth = 1;
                  g.setConstraints(l3, c);
                  ap[j].add(l3);  // ... und Kategorie
                  JLabel l7 = new JLabel(" Turnierleiter: " + be.tl);
		  l7.setPreferredSize(d4);
            	  c.insets = new Insets(5, 5, 0, 10);
		  c.gridx = 4;
		  c.gridy = 0;
                  g.setConstraints(l7, c);
                  ap[j].add(l7);  // ... und Turnierleiter
                  // Second row: Board, Teiler and Gefahr in columns 0 to 2, with Partner across
                  // columns 3 and 4.
                  JLabel l4 = new JLabel(" Board: " + be.bnr);
		  l4.setPreferredSize(d5);
                  c.insets = new Insets(0, 5, 0, 0);
		  c.gridx = 0;
		  c.gridy = 1;
                  g.setConstraints(l4, c);
		  ap[j].add(l4);  // zweite Zeile Boardnummer ...
                  JLabel l5 = new JLabel(" Teiler: " + be.teiler);
		  l5.setPreferredSize(d6);
		  c.gridx = 1;
		  c.gridy = 1;
                  g.setConstraints(l5, c);
                  ap[j].add(l5);  // ... und Teiler
                  JLabel l6 = new JLabel(" Gefahr: " + be.gefahr);
		  l6.setPreferredSize(d7);
		  c.gridx = 2;
		  c.gridy = 1;
                  g.setConstraints(l6, c);
                  ap[j].add(l6);  // ... und Gefahr
                  JLabel l8 = new JLabel(" Partner: " + be.partner);
		  l8.setPreferredSize(d8);
            	  c.insets = new Insets(0, 0, 0, 5);
		  c.gridx = 3;
                  c.gridwidth = 2;
		  c.gridy = 1;
                  g.setConstraints(l8, c);
                  ap[j].add(l8);  // ... und Partner

          	  // Hand diagram on three columns: Nord in column 1 rows 0 to 4, Ost in column 2 rows
          	  // 4 to 8, Süd in column 1 rows 8 to 12, West in column 0 rows 4 to 8; hand 0–3, 4–7,
          	  // 8–11 and 12–15 go to these seats in that order, each with the icons pik, coeur,
          	  // karo and treff.
          	  JPanel p0 = new JPanel();
		  p0.setOpaque(false);  // drunter scheinen
                  GridBagLayout g0 = new GridBagLayout();
                  GridBagConstraints c0 = new GridBagConstraints();
                  p0.setLayout(g0);

            	  c0.fill = GridBagConstraints.HORIZONTAL;
            	  c0.insets = new Insets(0, 10, 0, 10);
		  // String Nord, Ost, S&uuml;d, West
          	  JLabel l01 = new JLabel(" Nord ");
          	  c0.gridx = 1;
          	  c0.gridy = 0;
          	  g0.setConstraints(l01, c0);
          	  p0.add(l01);

  		  JLabel l02 = new JLabel (be.hand[0], pikimage, SwingConstants.LEFT);
		  l02.setPreferredSize(d9); // gleichgrosse Handfelder
		  c0.gridx = 1;
		  c0.gridy = 1;
                  g0.setConstraints(l02, c0);
                  p0.add(l02);
  		  JLabel l03 = new JLabel (be.hand[1], coeurimage, SwingConstants.LEFT);
		  l03.setPreferredSize(d9);
		  c0.gridx = 1;
		  c0.gridy = 2;
                  g0.setConstraints(l03, c0);
                  p0.add(l03);
  		  JLabel l04 = new JLabel (be.hand[2], karoimage, SwingConstants.LEFT);
		  l04.setPreferredSize(d9);
		  c0.gridx = 1;
		  c0.gridy = 3;
                  g0.setConstraints(l04, c0);
                  p0.add(l04);
  		  JLabel l05 = new JLabel (be.hand[3], treffimage, SwingConstants.LEFT);
		  l05.setPreferredSize(d9);
		  c0.gridx = 1;
		  c0.gridy = 4;
                  g0.setConstraints(l05, c0);
                  p0.add(l05);

          	  JLabel l06 = new JLabel(" Ost ");
          	  c0.gridx = 2;
          	  c0.gridy = 4;
          	  g0.setConstraints(l06, c0);
          	  p0.add(l06);

  		  JLabel l07 = new JLabel (be.hand[4], pikimage, SwingConstants.LEFT);
		  l07.setPreferredSize(d9); // gleichgrosse Handfelder
		  c0.gridx = 2;
		  c0.gridy = 5;
                  g0.setConstraints(l07, c0);
                  p0.add(l07);
  		  JLabel l08 = new JLabel (be.hand[5], coeurimage, SwingConstants.LEFT);
		  l08.setPreferredSize(d9);
		  c0.gridx = 2;
		  c0.gridy = 6;
                  g0.setConstraints(l08, c0);
                  p0.add(l08);
  		  JLabel l09 = new JLabel (be.hand[6], karoimage, SwingConstants.LEFT);
		  l09.setPreferredSize(d9);
		  c0.gridx = 2;
		  c0.gridy = 7;
                  g0.setConstraints(l09, c0);
                  p0.add(l09);
  		  JLabel l10 = new JLabel (be.hand[7], treffimage, SwingConstants.LEFT);
		  l10.setPreferredSize(d9);
		  c0.gridx = 2;
		  c0.gridy = 8;
                  g0.setConstraints(l10, c0);
                  p0.add(l10);

          	  JLabel l11 = new JLabel(" Süd ");
          	  c0.gridx = 1;
          	  c0.gridy = 8;
          	  g0.setConstraints(l11, c0);
          	  p0.add(l11);

  		  JLabel l12 = new JLabel (be.hand[8], pikimage, SwingConstants.LEFT);
		  l12.setPreferredSize(d9); // gleichgrosse Handfelder
		  c0.gridx = 1;
		  c0.gridy = 9;
                  g0.setConstraints(l12, c0);
                  p0.add(l12);
  		  JLabel l13 = new JLabel (be.hand[9], coeurimage, SwingConstants.LEFT);
		  l13.setPreferredSize(d9);
		  c0.gridx = 1;
		  c0.gridy = 10;
                  g0.setConstraints(l13, c0);
                  p0.add(l13);
  		  JLabel l14 = new JLabel (be.hand[10], karoimage, SwingConstants.LEFT);
		  l14.setPreferredSize(d9);
		  c0.gridx = 1;
		  c0.gridy = 11;
                  g0.setConstraints(l14, c0);
                  p0.add(l14);
  		  JLabel l15 = new JLabel (be.hand[11], treffimage, SwingConstants.LEFT);
		  l15.setPreferredSize(d9);
		  c0.gridx = 1;
		  c0.gridy = 12;
                  g0.setConstraints(l15, c0);
                  p0.add(l15);

          	  JLabel l16 = new JLabel(" West ");
          	  c0.gridx = 0;
          	  c0.gridy = 4;
          	  g0.setConstraints(l16, c0);
          	  p0.add(l16);

  		  JLabel l17 = new JLabel (be.hand[12], pikimage, SwingConstants.LEFT);
		  l17.setPreferredSize(d9); // gleichgrosse Handfelder
		  c0.gridx = 0;
		  c0.gridy = 5;
                  g0.setConstraints(l17, c0);
                  p0.add(l17);
  		  JLabel l18 = new JLabel (be.hand[13], coeurimage, SwingConstants.LEFT);
		  l18.setPreferredSize(d9);
		  c0.gridx = 0;
		  c0.gridy = 6;
                  g0.setConstraints(l18, c0);
                  p0.add(l18);
  		  JLabel l19 = new JLabel (be.hand[14], karoimage, SwingConstants.LEFT);
		  l19.setPreferredSize(d9);
		  c0.gridx = 0;
		  c0.gridy = 7;
                  g0.setConstraints(l19, c0);
                  p0.add(l19);
  		  JLabel l20 = new JLabel (be.hand[15], treffimage, SwingConstants.LEFT);
		  l20.setPreferredSize(d9);
		  c0.gridx = 0;
		  c0.gridy = 8;
                  g0.setConstraints(l20, c0);
                  p0.add(l20);

		  // Third row holds the headings over the hand (columns 0 to 2) and over the Reizung
		  // (columns 3 and 4).
		  c.gridx = 0;
		  c.gridy = 2;
          	  c.gridwidth = 3;
        	  c.insets = new Insets(5, 0, 0, 0);
          	  JLabel l00 = new JLabel(" Die Hand ");
          	  g.setConstraints(l00, c);
          	  ap[j].add(l00);

          	  JLabel l100 = new JLabel(" Die Reizung ");
          	  c.gridx = 3;
          	  c.gridy = 2;
          	  c.gridwidth = 2;
          	  g.setConstraints(l100, c);
          	  ap[j].add(l100);
          	  c.gridx = 0;
          	  c.gridy = 3;
          	  c.gridwidth = 3;
        	  c.insets = new Insets(0, 0, 0, 0);
    		  // fill BOTH stays in c until it is replaced for p1 below.
    		  c.fill = GridBagConstraints.BOTH;
          	  g.setConstraints(p0, c);
          	  ap[j].add(p0);

          	  // Reizung grid: row 0 holds the seat headers, row 1 the seat names in f3, and rows 2
          	  // to 9 the eight rounds, with column k for seat k.
          	  JPanel p1 = new JPanel();
                  p1.setOpaque(false);
                  GridBagLayout g1 = new GridBagLayout();
                  GridBagConstraints c1 = new GridBagConstraints();
                  p1.setLayout(g1);

            	  c1.fill = GridBagConstraints.HORIZONTAL;
            	  c1.insets = new Insets(0, 5, 0, 5);
          	  JLabel l101 = new JLabel(" Nord ");
          	  c1.gridx = 0;
          	  c1.gridy = 0;
          	  g1.setConstraints(l101, c1);
          	  p1.add(l101);
          	  JLabel l102 = new JLabel(" Ost ");
          	  c1.gridx = 1;
          	  c1.gridy = 0;
          	  g1.setConstraints(l102, c1);
          	  p1.add(l102);
          	  JLabel l103 = new JLabel(" Süd ");
          	  c1.gridx = 2;
          	  c1.gridy = 0;
          	  g1.setConstraints(l103, c1);
          	  p1.add(l103);
          	  JLabel l104 = new JLabel(" West ");
          	  c1.gridx = 3;
          	  c1.gridy = 0;
          	  g1.setConstraints(l104, c1);
          	  p1.add(l104);

		  JLabel l101a = new JLabel(be.nord);
		  l101a.setFont(f3);  // klein fuer mehr Arn-Infos
		  c1.gridx = 0;
		  c1.gridy = 1;
		  g1.setConstraints(l101a, c1);
          	  p1.add(l101a);
		  JLabel l102a = new JLabel(be.ost);
		  l102a.setFont(f3);
		  c1.gridx = 1;
		  c1.gridy = 1;
		  g1.setConstraints(l102a, c1);
          	  p1.add(l102a);
		  JLabel l103a = new JLabel(be.sued);
		  l103a.setFont(f3);
		  c1.gridx = 2;
		  c1.gridy = 1;
		  g1.setConstraints(l103a, c1);
          	  p1.add(l103a);
		  JLabel l104a = new JLabel(be.west);
		  l104a.setFont(f3);
		  c1.gridx = 3;
		  c1.gridy = 1;
		  g1.setConstraints(l104a, c1);
          	  p1.add(l104a);

                  for (int ii = 0; ii < 8; ii++)
                  {
	             for (int k = 0; k < 4; k++)
	             {
	   		  JLabel l105 = new JLabel(be.reizung [k][ii]);
	   		  l105.setPreferredSize(d10);
			  c1.gridx = k;
			  c1.gridy = ii + 2;
			  g1.setConstraints(l105, c1);
			  p1.add(l105);
	             }
                  }
		  c.gridx = 3;
		  c.gridy = 3;
          	  c.gridwidth = 2;
		  // NONE with anchor NORTH keeps the grid at its own size, at the top of its cell.
		  c.fill = GridBagConstraints.NONE;
     		  c.anchor = GridBagConstraints.NORTH;
          	  g.setConstraints(p1, c);
          	  ap[j].add(p1);

		  // The remarks span all five columns in row 4 and are 60 columns wide, wrapping at word
		  // boundaries; 0 rows lets the text decide the height.
		  JTextArea l105 =
                      new JTextArea (be.bemerkung, 0, 60);
		  l105.setLineWrap(true);
		  l105.setWrapStyleWord(true);
	          // The area's own border is wrapped inside a titled one.
	          l105.setBorder(
	               BorderFactory.createCompoundBorder(
	                   BorderFactory.createTitledBorder("Bemerkungen"),
	                   l105.getBorder() //default border param is same
	               ));
		  c.gridx = 0;
		  c.gridy = 4;
          	  c.gridwidth = 5;
        	  c.insets = new Insets(5, 0, 5, 0);
		  c.fill = GridBagConstraints.BOTH;
          	  g.setConstraints(l105, c);
          	  ap[j].add(l105);

		  ap[j].setBorder(
			   BorderFactory.createLineBorder(Color.black));
          	  // Each card is named "card" plus its index, e.g. "card0" for the first entry.
          	  blnp.add(ap[j], "card" + j); // Bluff einh&auml;ngen
                }
          	// The deck always starts at the first entry, matching aktbluff = 0.
          	cl.first(blnp);
          	blnp.revalidate();
          	// sp must already exist here; the first click comes from the constructor only after sp
          	// has been created.
          	sp.revalidate();
		// Next is off on the last entry and previous on the first, so a name with one entry
		// disables both.
		if (aktname != null && aktbluff == aktname.size() - 1)
		   b.nextbutton.setEnabled(false);
		else
  		   b.nextbutton.setEnabled(true);
  		if (aktbluff == 0) b.prevbutton.setEnabled(false);
  		else b.prevbutton.setEnabled(true);
	      }
	    }
	  );  // Ende actionListener
      }   // Ende if
    }     // Ende for .. n&auml;chste Person
    // Row of navigation, delete and close buttons under the cards.
    JPanel butp = new JPanel();
    new JButton("|<<");
    new JButton(">>|");
    new JButton(">");
    new JButton("<");


    b.nextbutton.addActionListener(new ActionListener()
	  {
	    public void actionPerformed(ActionEvent e)
	    {
		// The modulo wraps to 0 past the last bluff, matching CardLayout.next, which also wraps.
		// An empty aktname returns at once, as the modulo would divide by zero.
		if (aktname.size() == 0) return;
		// Example with three entries: 0 becomes 1, then 2, at which point next is disabled.
		aktbluff++;
      		aktbluff = aktbluff % aktname.size();
		cl.next(blnp);
  		if (aktbluff == aktname.size() - 1)
   			b.nextbutton.setEnabled(false);
  		else
   			b.nextbutton.setEnabled(true);
  		if (aktbluff == 0) b.prevbutton.setEnabled(false);
   	        else b.prevbutton.setEnabled(true);
              }
          }
    );
    b.prevbutton.addActionListener(new ActionListener()
	  {
	    public void actionPerformed(ActionEvent e)
	    {
		if (aktname.size() == 0) return;
		// Adding size - 1 instead of subtracting 1 keeps the value non-negative before the modulo:
		// with three entries, 0 gives 2 and 2 gives 1, in step with cl.previous.
		aktbluff +=  aktname.size() - 1 ;
      		aktbluff = aktbluff % aktname.size();
		cl.previous(blnp);
  		if (aktbluff == aktname.size() - 1)
   			b.nextbutton.setEnabled(false);
  		else
   			b.nextbutton.setEnabled(true);
  		if (aktbluff == 0) b.prevbutton.setEnabled(false);
   	        else b.prevbutton.setEnabled(true);
              }
          }
    );

    b.saveasbutton.addActionListener(new ActionListener()
	{
	  public void actionPerformed(ActionEvent e)
	  {
	    // saveasbutton serves as the first-entry button, as the text set below shows.
	    aktbluff = 0;     // der 1. Eintrag
	    cl.first(blnp);
	    if (aktbluff == aktname.size() - 1)
		b.nextbutton.setEnabled(false);
	    else
		b.nextbutton.setEnabled(true);
	    if (aktbluff == 0) b.prevbutton.setEnabled(false);
  	    else b.prevbutton.setEnabled(true);
	  }
	}
    );

    b.loadbutton.addActionListener(new ActionListener()
	{
	  public void actionPerformed(ActionEvent e)
	  {
	    // loadbutton serves as the last-entry button; with four entries aktbluff becomes 3 and
	    // next is disabled.
	    aktbluff = aktname.size() - 1;     // der letzte Eintrag
	    cl.last(blnp);
	    if (aktbluff == aktname.size() - 1)
		b.nextbutton.setEnabled(false);
	    else
		b.nextbutton.setEnabled(true);
	    if (aktbluff == 0) b.prevbutton.setEnabled(false);
  	    else b.prevbutton.setEnabled(true);
	  }
	}
    );

    // Order in the row: first, previous, next, last, delete; close is added after its listener.
    butp.add(b.saveasbutton);
    butp.add(b.prevbutton);
    butp.add(b.nextbutton);
    butp.add(b.loadbutton);
    butp.add(b.killbutton);

    b.saveasbutton.setIcon(new ImageIcon("images/first.gif"));
    b.loadbutton.setIcon(new ImageIcon("images/last.gif"));
    b.nextbutton.setIcon(new ImageIcon("images/next.gif"));
    b.prevbutton.setIcon(new ImageIcon("images/prev.gif"));

    b.saveasbutton.setText("erster Bluff");
    b.loadbutton.setText("letzter Bluff");
    b.nextbutton.setText("nächster Bluff");
    b.prevbutton.setText("vorheriger Bluff");
    b.killbutton.setText("Bluff löschen");
    b.saveasbutton.setToolTipText("den 1. Bluffeintrag anzeigen");
    b.nextbutton.setToolTipText("den nächsten Bluffeintrag anzeigen");
    b.prevbutton.setToolTipText("den vorherigen Bluffeintrag anzeigen");
    b.loadbutton.setToolTipText("den letzten Bluffeintrag anzeigen");
    b.killbutton.setToolTipText("den angezeigten Bluffeintrag löschen");
    b.exitbutton.setToolTipText("Bluffanzeige schließen");

    b.killbutton.addActionListener(new ActionListener()
	  {
	    public void actionPerformed(ActionEvent e)
	    {
              // There is nothing to delete before any name has been clicked.
              if (aktname.size() == 0) return;
              // Removing from aktname also removes the entry from blufflist, since both refer to
              // the same Vector.
              aktname.removeElementAt(aktbluff);   // aktuellen Bluff löschen
		// If entries remain, the count in the button text is rewritten and the cards are rebuilt,
		// which shows the first entry again.
		if (aktname.size() > 0) // wenn nicht der letzte Eintrag
                {
                  String str = lastb.getText(); // Blattstring lesen
                  int i1 = str.indexOf("(");
                  int i2 = str.indexOf(")");
                  str = str.substring(i1 + 1, i2);
                  String hstr2 = "" + lastb.getText();
                  // The text up to the first "(" keeps the trailing blank, so "Herr Hans Müller
                  // (3)" with two entries left becomes "Herr Hans Müller (2)".
                  hstr2 = hstr2.substring(0, i1);
		  // hstr2 still ends with the blank before "("
		  lastb.setText(hstr2 + "(" + aktname.size() + ")");
                  // doClick runs the name listener, which rebuilds ap and the deck from the
                  // shortened Vector.
                  lastb.doClick(); // zeige das entsprechende Blatt
                }
		else // das war der letzte Blatteintrag
                {
                  // The name's last entry is gone, so its button leaves the list; its now empty
                  // record stays in blufflist and is skipped on the next load.
                  blp.remove(lastb);
		  // Shows the first remaining name, or clears the cards if no name is left.
		  if (blp.getComponentCount() > 0) // jetzt noch ein Blatt vorh.?
		    ((JButton) blp.getComponent(0)).doClick();
		  else
		  {
		    blnp.removeAll();
		    blnp.revalidate();
		    blnp.repaint();
		  }
		}
             	// Marks the list for the save question on close.
             	dirty = true;  // Eintrag gelöscht
              }
          }
    );

    // Writes only on YES_OPTION, the first of parent.antwort; answering no, or closing the dialog,
    // disposes without writing, and the deletions are lost.
    b.exitbutton.addActionListener(new ActionListener()
	  {
	    public void actionPerformed(ActionEvent e)
	    {
		// Bluffliste neu schreiben, wenn Eintr&auml;ge gel&ouml;scht
		if (dirty)
		{
			// Interaktive Frage an den Benutzer
			int exret = JOptionPane.showOptionDialog
			 (Merlin.frame, "Es wurden Bluffeinträge gelöscht\n"
			  + "Soll die Liste neu gespeichert werden?\n",
			 "Merlin",
			  JOptionPane.YES_NO_OPTION,
			  JOptionPane.QUESTION_MESSAGE,
			  null,
			  parent.antwort,
			  parent.antwort[0]);
			if (exret == JOptionPane.YES_OPTION)
			   // Eintr&auml;ge aktualisieren
			    try (FileOutputStream fileout
					= new FileOutputStream(file);
			      ObjectOutputStream output
					= new ObjectOutputStream(fileout))
			    {
			      // Writes the whole blufflist, including the Bluffeintrag2 conversions, in place
			      // of the file's previous content.
			      output.writeObject(blufflist);
			      output.close();
			    }
			    catch (IOException ee) {
			      // The frame stays open, so the deletions are not lost and can be saved again.
			      JOptionPane.showMessageDialog(Merlin.frame,
				"Die Bluffliste konnte nicht gespeichert werden:\n" + ee.getMessage(),
				"Merlin", JOptionPane.ERROR_MESSAGE);
			      return;
			    }
		}
		// Without a failed write the frame is disposed.
		dispose();
	    }
	  }
    );
    // The close button comes last in the row.
    butp.add(b.exitbutton);

    // Layout: "Namenliste" and bal in row 0, the cards at column 1 row 1, the button row at column
    // 1 row 2, and the scrolling name list in column 0 across rows 1 and 2.
    contp = getContentPane();
    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    contp.setLayout(gridbag);
    c.gridx = 0;
    c.gridy = 0;
    JLabel nal = new JLabel("Namenliste");
    // A 17-point version of the label's current font; bal gets the same size.
    nal.setFont(nal.getFont().deriveFont(17f));
    gridbag.setConstraints(nal, c);
    contp.add(nal);

    c.gridx = 1;
    c.gridy = 0;
    bal.setFont(nal.getFont().deriveFont(17f));
    gridbag.setConstraints(bal, c);
    contp.add(bal);

    c.gridx = 1;
    c.gridy = 1;
    gridbag.setConstraints(blnp, c);
    contp.add(blnp);
    c.gridx = 1;
    c.gridy = 2;
    gridbag.setConstraints(butp, c);
    contp.add(butp);
    // The vertical scroll bar is always shown and the horizontal one never, so long name lists
    // scroll while the width stays fixed.
    sp = new JScrollPane(blp, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    Dimension d = sp.getPreferredSize();
    // Width comes from the list's preferred width, height from the cards plus the button row, so
    // the list is as tall as the right column.
    Dimension d1a = new Dimension();
    d1a.width = d.width;
    // Klick auf den ersten Button (sicherheitshalber)
    if (blp.getComponentCount() > 0)
	((JButton) blp.getComponent(0)).doClick();
    // Measured after the first click, since only then does blnp hold cards and a real preferred
    // height.
    d = blnp.getPreferredSize();
    d1a.height = d.height;
    d = butp.getPreferredSize();
    d1a.height += d.height;
    // Also set as the minimum, so GridBagLayout does not shrink the list below this size.
    sp.setMinimumSize(d1a);
    sp.setPreferredSize(d1a);
    c.gridx = 0;
    c.gridy = 1;
    c.gridheight = 2;
    c.insets = new Insets(0, 5, 0, 5);
    gridbag.setConstraints(sp, c);
    contp.add(sp);

    cl.layoutContainer(blnp);
    // Binds the help ID "club.bluff" to the content pane through the parent's mainHB.
    parent.mainHB.enableHelpKey(contp,"club.bluff", null);
  }

}
