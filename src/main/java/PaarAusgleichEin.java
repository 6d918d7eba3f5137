/*
 * Builds an internal window for entering penalty and bonus points per pair for one class and one
 * round of a pair tournament. The constructor copies every pair of the class into gruppe, pads
 * each pair's round entries to 15 slots, and builds a grid of input fields from these copies. The
 * fields' focus listeners write into the copied arrays, set dirty and collect changed pair numbers
 * in strafchanged. OK appends the changed rows to a save file, hands the copies back through
 * speicheraenderung, optionally sends penalties to the private score store and closes the window.
 * Exit asks before saving.
 */
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.FocusManager;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

class PaarAusgleichEin extends JInternalFrame
{
  /**
   * Owning tournament window: supplies the class list, the current class and round, the file name,
   * the button bar fpane and the recalculation methods.
   */
  TurnierFenster parent;

  /**
   * Class number as used by parent; the index into parent.klasse is aktklasse minus
   * turnier.minKlasse.
   */
  int aktklasse;
  int anzgruppen=0;
  int anzpaare=0;
  /**
   * Zero-based round index (aktDurchgang - 1), used directly as the index into each pair's einzel.
   */
  int durch;
  /**
   * Set by any changed field, or when slot 8 of an entry is repaired in the constructor; it
   * decides whether OK writes the save file and whether Exit asks to save.
   */
  boolean dirty =false;

  /**
   * One Vector of NameListeNeu2 copies per group; edits stay here until speicheraenderung puts
   * these vectors into the class.
   */
  Vector[] gruppe;


  Container contentPane;

     private DecimalFormat paymentFormat ;

   Font f2 = new Font("Arial", Font.PLAIN, 18);
   /**
    * Provides the okbutton, exitbutton and helpbutton wired up in the constructor.
    */
   Button bu;
   JButton nbut;
   /**
    * Column sizes measured from the invisible labels in getnamenpanel; each row overwrites their
    * height with its own field height.
    */
   Dimension nr1,sp1d,sp2d,ebud,bemd;
   /**
    * Preferred size of the row panel; the remarks key listener grows its height as text is typed.
    */
   Dimension gdim;
   /**
    * Grid row after the last pair row; rows start at 2, so this is 2 plus the number of shown
    * pairs.
    */
   int anzzeilen;

   // Index 0: Summe aller Zeilenhoehen, danach die Hoehe je Zeile
   Vector dimvec;


   int anzspalten;
   /**
    * Pair numbers (Integer) with at least one changed value, each held once; OK writes one save
    * line per entry.
    */
   Vector strafchanged;

   String lf=System.getProperty("line.separator");

   /**
    * Class record of the current class, handed to StorePrivatscores on OK.
    */
   KlasseNeu3 klasse;


  /**
   * Sets up the copies, the input grid, the taskbar button and both button actions;
   * parent.aktKlasse and parent.aktDurchgang must already point at the class and round to edit.
   */
  PaarAusgleichEin(TurnierFenster frame)
  {
    // Title, then resizable, closable, maximizable and iconifiable.
    super (" Straf- und Bonuspunkte",true, true, true, true);

    paymentFormat = (DecimalFormat) NumberFormat.getNumberInstance();
    paymentFormat.setMaximumFractionDigits(2);
    paymentFormat.setNegativePrefix("(");
    paymentFormat.setNegativeSuffix(")");

    bu = new Button();

    setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);

    setFrameIcon(new ImageIcon("images/grkarte.gif"));

    strafchanged = new Vector();

// Closing the frame is routed through the exit button, so the save question and the taskbar
// cleanup also run for the close box.
InternalFrameListener l = new InternalFrameAdapter()
{
  public void internalFrameClosing(InternalFrameEvent e) {
    bu.exitbutton.doClick();
  }
  public void windowOpened(WindowEvent e) {
  }

};
addInternalFrameListener(l);
    parent = frame;

    // Remarks fields are 45 columns wide, or 30 under the metal look and feel.
    anzspalten=45;
    if (parent.mer.currentLookAndFeel.equals(parent.mer.metal))
        anzspalten=30;

	aktklasse = parent.aktKlasse;
	durch = parent.aktDurchgang-1;

    // FocusManager.setCurrentManager is static, so this replaces the focus manager for the whole
    // application, not just this window.
    MerlinFocusManager mfm = new MerlinFocusManager();
    FocusManager.setCurrentManager(mfm);


      Icon buti = new ImageIcon("images/grkarte.gif");
      String butstr = "";
      klasse = parent.klasse.elementAt(parent.aktKlasse-parent.turnier.minKlasse);

      // Taskbar label: the class name only if the tournament has several classes, then the round
      // number only if the class has several rounds; class "A" in round 2 gives "A 2".
      if (parent.turnier.maxKlasse >1)
      {
        butstr = parent.klasse.elementAt(parent.aktKlasse-parent.turnier.minKlasse).bezeichnung;
      }

      if (parent.klasse.elementAt(parent.aktKlasse-parent.turnier.minKlasse).durchgaenge >1)
      {
       butstr = butstr+" "+(durch+1);
      }
      nbut = new JButton(butstr,buti);
      // Hiding the bar around the add makes it lay out again with the new button.
      parent.fpane.setVisible(false);
      parent.fpane.add(nbut);
      parent.fpane.setVisible(true);


     // Right click toggles the iconified state; left click brings the window to the front and
     // selects it. Vetoes are ignored.
     nbut.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                try {
			if (e.getButton()==MouseEvent.BUTTON3)
			{
                     if (isIcon())
                        setIcon(false);
                     else
                        setIcon(true);
			}
                    if (e.getButton()==MouseEvent.BUTTON1)
                    {
                    moveToFront();
                    setSelected(true);
                    }
                } catch (PropertyVetoException ex) {
                }
              }
        } );


    anzgruppen=parent.klasse.elementAt(aktklasse-parent.turnier.minKlasse).namen.size();

    // Without groups, the else branch builds two groups of 14 empty pairs numbered 1 to 14 and 101
    // to 114.
    if (anzgruppen>0)
    {
     gruppe = new Vector[anzgruppen];

 for (int i=0; i<anzgruppen; i++)
 {
	// anzpaare ends as the size of the largest group.
	anzpaare=Math.max(anzpaare,((Vector)parent.klasse.elementAt(aktklasse-parent.turnier.minKlasse).namen.elementAt(i)).size());


	gruppe[i] = new Vector();
        Vector h = (Vector) parent.klasse.elementAt(aktklasse-parent.turnier.minKlasse).namen.elementAt(i);
        for (int j=0; j<h.size(); j++)
        {
          // Each pair is rebuilt field by field; slots 0 to 2 of index, dbvnr and spielername are
          // copied, so these arrays need at least three elements.
          NameListeNeu2 nh = (NameListeNeu2) h.elementAt(j);
          NameListeNeu2 n = new NameListeNeu2(nh.anzspieler);

	  n.nummer = nh.nummer;
	  n.anzspieler = nh.anzspieler;
	  n.nralt = nh.nralt;
	  n.index[0] = nh.index[0];
          n.index[1] = nh.index[1];
          n.index[2] = nh.index[2];


	  n.dbvnr[0] = nh.dbvnr[0];
	  n.dbvnr[1] = nh.dbvnr[1];
	  n.dbvnr[2] = nh.dbvnr[2];

	  n.ehepaar = nh.ehepaar;
	  n.cp = nh.cp;
	  n.spielername[0] = nh.spielername[0];
	  n.spielername[1] = nh.spielername[1];
	  n.spielername[2] = nh.spielername[2];

	  // The per-round vectors inside einzel and their arrays are copied, so writes to el[...] and
	  // setElementAt on vh stay in the copy until the changes are saved.
	  n.punkte = (Vector) nh.punkte.clone();
	  n.einzel = new Vector();
	  for (int ii=0; ii<nh.einzel.size(); ii++)
	  {
	    Object ov = nh.einzel.elementAt(ii);
	    if (ov instanceof Vector)
	    {
	      Vector rv = new Vector();
	      for (int jj=0; jj<((Vector) ov).size(); jj++)
	      {
	        Object o = ((Vector) ov).elementAt(jj);
	        rv.add((o instanceof Object[]) ? ((Object[]) o).clone() : o);
	      }
	      n.einzel.add(rv);
	    }
	    else n.einzel.add(ov);
	  }
	  n.bemerkungen = nh.bemerkungen;
	  n.mnr = nh.mnr;
	  // Vector.clone is shallow: a new list holding the same element objects.
	  n.dummy = (Vector) nh.dummy.clone();

System.out.println("Dummy:"+n.dummy.size());
for (int k=0; k<n.dummy.size();k++)
{
  System.out.println("Dummy:"+k+"->"+ n.dummy.elementAt(k).getClass() +getName());
}

	  // Adds default entries until einzel has one for every round up to durch, so elementAt(durch)
	  // below exists; size 1 with durch 2 adds entries for indexes 1 and 2.
	  for (int ii=n.einzel.size(); ii<=durch; ii++)
	  {
	          Vector v22 = new Vector();
	          Object pk2[] = new Object[15];
		  for (int ll=0;ll<4; ll++) { pk2[ll] = new Integer(0); }
		  pk2[4] = ""; pk2[5] = new Integer(0); pk2[6] = new Integer(1); pk2[7] = new Integer(0);
                  pk2[8] = new Integer(0); pk2[9] = "-"; pk2[10] = ""; pk2[11] = "";
                  pk2[12] = ""; pk2[13] = new Integer(0); pk2[14] = new Integer(0);
	          v22.add(pk2);
		  n.einzel.add(v22);
	  }
	  // Repairs the entries of every round up to durch so that slots 0 to 14 are filled and typed
	  // as the fields below expect.
	  for (int ii=0; ii<=durch; ii++)
	  {
	    Vector vh = (Vector) n.einzel.elementAt(ii);
	    Object obh[] = (Object[]) vh.elementAt(0);
System.out.println("Leng:"+obh.length);
	    // A shorter array is copied over a fresh 15-slot default array; slot 12, the remarks text,
	    // is then set to "" for such entries.
	    if (obh.length<15)
	    {
	      Object pk2h[] = new Object[15];
	      for (int ll=0;ll<4; ll++) { pk2h[ll] = new Integer(0); }
	      pk2h[4] = "";  pk2h[5] = new Integer(0);
	      pk2h[6] = new Integer(1);	pk2h[7] = new Integer(0);
	      pk2h[8] = new Integer(0);	pk2h[9] = "-";
	      pk2h[10] = "";  pk2h[11] = "";  pk2h[12] = "";
	      pk2h[13] = new Integer(0);
	      pk2h[14] = new Integer(0);
	      for (int jj=0; jj<obh.length; jj++) { pk2h[jj] = obh[jj]; }
	      pk2h[12] = "";
	      // The widened array replaces the old one only in the copied round vector.
	      vh.setElementAt(pk2h,0);
	    }
	    else
	    {
              // A null or String in slot 8 becomes Integer 0 and sets dirty, so Exit asks to save
              // even if nothing was typed.
              if ((obh.length>8) && ( (obh[8] == null) || ((obh[8].getClass().getName()).equals("java.lang.String")) ))
              { obh[8] = new Integer(0); dirty=true; }
	      // Null text slots get the same defaults as new entries.
	      if (obh[9] == null) { obh[9] = "-"; }
	      if (obh[10] == null) { obh[10] = ""; }
	      if (obh[11] == null) { obh[11] = ""; }
	      if (obh[12] == null) { obh[12] = ""; }
	    }

	  } // for ii
	  n.wertung = nh.wertung;
	  n.bonus = nh.bonus;
  	  n.next = nh.next;

          gruppe[i].add(n);
        }
 } // for i
} // if groups
else
{
 // Demo data, numbered as in the comment above the if.
 anzgruppen = 2;
 anzpaare = 14;
 gruppe = new Vector[anzgruppen];

    for (int i=0; i<anzgruppen; i++)
    {

     gruppe[i] = new Vector();
     for (int j=0; j<anzpaare; j++)
     {
       NameListeNeu2 n = new NameListeNeu2(2);
       n.nummer =j + i*100 +1;
       n.nralt = n.nummer;
      gruppe[i].add(n);
     }

   }
}



    // getnamenpanel must run first: it sets bemd, which getheaderpanel uses for the remarks column
    // width.
    JPanel namenein = getnamenpanel();

    JPanel headerpane = getheaderpanel();

        JScrollPane namenscroll = new JScrollPane();


 // The header is the column header, so it stays visible while the rows scroll; invisible copies of
 // its labels in row 0 of the body keep both column sets equally wide.
 namenscroll.setViewportView(namenein);
 namenscroll.setColumnHeaderView(headerpane);

    namenscroll.setBorder(BorderFactory.createCompoundBorder(
                                        BorderFactory.createEtchedBorder(),
                                        namenscroll.getBorder()));



 // Title block with class name and round; it is only added when at least one label was needed
 // (tb).
 JPanel tp = new JPanel();
     tp.setLayout(new BoxLayout(tp,BoxLayout.Y_AXIS));
     boolean tb=false;

        if (parent.turnier.maxKlasse > 1)
        {
      	  JLabel bez = new JLabel( " "+( (Klasse) parent.klasse.elementAt(aktklasse-parent.turnier.minKlasse)).bezeichnung+" ",SwingConstants.CENTER);
	  bez.setFont(f2);
	  bez.setAlignmentX(0.5f);
	  tp.add(bez);
	  tb=true;
        }
        if (((Klasse)parent.klasse.elementAt(aktklasse-parent.turnier.minKlasse)).durchgaenge > 1)
        {
      	  JLabel dl = new JLabel("Durchgang: "+(durch+1), SwingConstants.CENTER);
	  dl.setFont(f2);
	  tp.add(dl);
	  dl.setAlignmentX(0.5f);
	  tb=true;
        }

    contentPane = getContentPane();

     parent.mer.mainHB.enableHelpKey(contentPane,"tur.strafein",null);

    contentPane.setLayout(new BoxLayout(contentPane,BoxLayout.Y_AXIS));
    if (tb)
    {
      contentPane.add(tp);
    }

    contentPane.add(namenscroll);




    // Add listeners to each button.

	bu.okbutton.addActionListener(new ActionListener()
        {

      public void actionPerformed(ActionEvent e)
      {
	// Each OK appends to a file named from the tournament file, class and round; "turnier.dat",
	// class 3, round 2 gives "save/turnier_dat_k3_d2_straf.save", one line per pair as
	// number;el[2];el[3];el[7];el[12].
	if (dirty)
        {
	 int pnrc = 0;
	 DataOutputStream saveout = null;
	  try
	  {

	    String datname = new File(parent.dateiname).getName();
	    datname = datname.replace('.','_');

	    saveout = new DataOutputStream(new FileOutputStream(new File("save/"+datname+"_k"+aktklasse+"_d"+(durch+1)+"_straf.save"),true));
	    for (int i=0; i<strafchanged.size(); i++)
	    {
	      pnrc = ((Integer) strafchanged.elementAt(i)).intValue();
	      // The hundreds of the stored pair number select the group, and the pair with that number
	      // is looked up in it. For example, 205 is looked up in gruppe[2].
	      NameListeNeu2 n = null;
	      for (int jj=0; jj<gruppe[pnrc/100].size(); jj++)
	      {
	        NameListeNeu2 nh = (NameListeNeu2) gruppe[pnrc/100].elementAt(jj);
	        if (nh.nummer==pnrc) n = nh;
	      }
	      Object el[] = (Object[]) ((Vector) n.einzel.elementAt(durch)).elementAt(0);
	      saveout.writeBytes(""+n.nummer+";"+el[2]+";"+el[3]+";"+el[7]+";"+el[12]+lf);

	    }
	    saveout.close();

	  }
	  catch (Exception e1) {}
	  finally { if (saveout!=null) try { saveout.close(); } catch (Exception e2) {} }
	  // Runs after the file step even when writing failed, because the catch swallows every
	  // exception.
	  speicheraenderung();
        } // dirty

	// Runs whether or not anything changed: the private store is cleared first, then every pair
	// with a number above 0 and a nonzero el[2] sends el[2] for round durch+1.
	if (parent.privausaktiv) {
		StorePrivatscores stpriv = new StorePrivatscores(klasse, aktklasse, parent.turnier, parent.turniernrprivprt,parent);
         stpriv.setConnection();
                stpriv.cleardurch(-1);

		for (int i=0; i< gruppe.length; i++)
        	{
          		Vector hv = gruppe[i];
	  		for (int j=0; j<hv.size(); j++)
          		{
	    			NameListeNeu2 nl = (NameListeNeu2) hv.elementAt(j);
	    			Object el[] = (Object[]) ((Vector) nl.einzel.elementAt(durch)).elementAt(0);


				if (nl.nummer>0) {
	    			if (((Integer) el[2]) .intValue()!=0)
				{
				stpriv.scoreausgleich(durch+1,nl.nummer, (Integer) el[2], "1");
				}
				}
			}
		}
	}

        // strafeinframe is indexed by the class number itself, not by the offset from minKlasse.
        parent.strafeinframe.setElementAt(null,aktklasse);
        dispose();
        parent.fpane.setVisible(false);
        parent.fpane.remove(nbut);
        parent.fpane.setVisible(true);
         try
         {
           parent.setSelected(true);
           parent.turnierFensterframe.setSelected(true);
         } catch (PropertyVetoException e1) {}

      }
    });


	  bu.exitbutton.addActionListener(new ActionListener()
          {
      public void actionPerformed(ActionEvent e)
        {
	  // ret starts at NO_OPTION, so nothing is saved when no value was changed.
	  int ret=JOptionPane.NO_OPTION;
	  if (dirty) ret=JOptionPane.showConfirmDialog(PaarAusgleichEin.this,"Geänderte Werte speichern?","Merlin - Straf- und Bonuspunkteingabe",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
	  if (ret==JOptionPane.YES_OPTION) speicheraenderung();

	 parent.strafeinframe.setElementAt(null,aktklasse);
         dispose();
	parent.fpane.setVisible(false);
	parent.fpane.remove(nbut);
	parent.fpane.setVisible(true);
         try
         {
         parent.setSelected(true);
          parent.turnierFensterframe.setSelected(true);
         } catch (PropertyVetoException e1) {}
        }
    });


    parent.mer.mainHB.enableHelpOnButton(bu.helpbutton,"tur.strafein",null);

     JPanel buttonpane = new JPanel();
     // Zero rows and three columns put the three buttons side by side in one row.
     buttonpane.setLayout(new GridLayout(0,3));

    buttonpane.add(bu.okbutton);
    buttonpane.add(bu.exitbutton);
    buttonpane.add(bu.helpbutton);


    buttonpane.setBorder(BorderFactory.createCompoundBorder(
                                        BorderFactory.createEtchedBorder(),
                                        buttonpane.getBorder()));

  contentPane.add(buttonpane);
  }

  // Alle Variablen an den Namensvektor uebergeben
  // Paardurchgang neu berechnen

  public void speicheraenderung()
  {
	  parent.klasse.elementAt(aktklasse-parent.turnier.minKlasse).namen.clear();

          for (int i=0; i<anzgruppen; i++)
          {
            ((KlasseNeu2) parent.klasse.elementAt(aktklasse-parent.turnier.minKlasse)).namen.add(gruppe[i]);
          }
	// paardurchgang is indexed by the round number, durch is zero-based.
	PaarDurchgangNeu5 pd =(PaarDurchgangNeu5) parent.klasse.elementAt(aktklasse-parent.turnier.minKlasse).paardurchgang.elementAt(durch+1);
         // Recalculation happens only when listestat is set. The class's scoreart selects the
         // method it was last scored with: 0 rechne, 1 rechnebutler, 2 IMPs->SP, 3 cross IMPs,
         // 4 total IMPs, 5 rechnegesamt(0), 6 rechnegesamt(1).
         if (pd.listestat)
	  {
		int scoreart = parent.klasse.elementAt(aktklasse-parent.turnier.minKlasse).scoreart;
		PaarTurnierFenster pf = (PaarTurnierFenster) parent;
	  // rechne receives the one-based round durch+1 and the class number.
	  if (scoreart==0) { parent.rechne(1,durch+1,aktklasse,0); }
	  else if (scoreart==1) { pf.rechnebutler(pf.butlermodus); }
	  else if (scoreart==2) { pf.rechnearound(2); }
	  else if (scoreart==3) { pf.rechnearound(1); }
	  else if (scoreart==4) { pf.rechnearound(0); }
	  else if (scoreart==5) { parent.rechnegesamt(0); }
	  else if (scoreart==6) { parent.rechnegesamt(1); }
	  }
	// The class is marked changed in the parent even when no recalculation ran.
	parent.dirty[aktklasse]=true;        }


/**
 * Builds the five header labels in gridbag columns 0 to 4 (pair number, penalty %, penalty MP,
 * remarks, bonus %); the remarks label takes its width from bemd.
 */
public JPanel getheaderpanel()
{

  JPanel kpane = new JPanel();

          GridBagLayout gridbagk = new GridBagLayout();
          GridBagConstraints ck = new GridBagConstraints();
	  kpane.setLayout(gridbagk);

          int k=1;
          JLabel nrl = new JLabel("Paarnummer");

          ck.gridx =0; ck.gridy=0; ck.weightx=0.0; ck.fill=GridBagConstraints.HORIZONTAL;
          gridbagk.setConstraints(nrl,ck);
          kpane.add(nrl);


          JLabel sp1l = new JLabel(" Strafpunkte (%) ");

          ck.gridx =1; ck.gridy=0;

          gridbagk.setConstraints(sp1l,ck);
          kpane.add(sp1l);

          JLabel sp2l = new JLabel(" Strafpunkte (MP) ");

          ck.gridx =2; ck.gridy=0;

          gridbagk.setConstraints(sp2l,ck);
          kpane.add(sp2l);



          JLabel beml = new JLabel("Bemerkungen");
          beml.setPreferredSize(bemd);

          ck.gridx =3; ck.gridy=0;

          gridbagk.setConstraints(beml,ck);
          kpane.add(beml);



		JLabel ebul = new JLabel(" Bonuspunkte (%) ");

          ck.gridx =4; ck.gridy=0;

          gridbagk.setConstraints(ebul,ck);
          kpane.add(ebul);





    return kpane;
  }


  // Panel mit Elementen

  public JPanel getnamenpanel()
  {

    JPanel npane = new JPanel();

          GridBagLayout gridbag = new GridBagLayout();
          GridBagConstraints c = new GridBagConstraints();
	  npane.setLayout(gridbag);


          JLabel nrlh = new JLabel("Paarnummer");
          nr1 = nrlh.getPreferredSize();
	  nrlh.setForeground(npane.getBackground());

          c.gridx =0; c.gridy=0;

          gridbag.setConstraints(nrlh,c);
          npane.add(nrlh);

          JLabel sp1lh = new JLabel(" Strafpunkte (%) ");
          sp1d = sp1lh.getPreferredSize();
	  sp1lh.setForeground(npane.getBackground());

          c.gridx =1; c.gridy=0;

          gridbag.setConstraints(sp1lh,c);
          npane.add(sp1lh);

          JLabel sp2lh = new JLabel(" Strafpunkte (MP) ");
          sp2d = sp2lh.getPreferredSize();
	  sp2lh.setForeground(npane.getBackground());

          c.gridx =2; c.gridy=0;

          gridbag.setConstraints(sp2lh,c);
          npane.add(sp2lh);

          JLabel bemlh = new JLabel("Bemerkungen");
	  bemlh.setForeground(npane.getBackground());

           // Remarks width comes from a one-line text area of anzspalten columns, not from the
           // label text.
           bemd = new JTextArea(" ",1,anzspalten).getPreferredSize();
          bemlh.setPreferredSize(bemd);

          c.gridx =3; c.gridy=0;

          gridbag.setConstraints(bemlh,c);
          npane.add(bemlh);


          JLabel ebulh = new JLabel(" Bonuspunkte (%) ");

		  ebulh.setForeground(npane.getBackground());

		  ebud = ebulh.getPreferredSize();

          c.gridx =4; c.gridy=0;

          gridbag.setConstraints(ebulh,c);
          npane.add(ebulh);


	  // Only the total, in slot 0; each row then adds its own height.
	  dimvec = new Vector();
	  dimvec.add(new Integer(0));

       int k=2;

       for (int i=0; i<anzgruppen; i++)
       {
        for (int j=0; j<gruppe[i].size(); j++)
        {
           NameListeNeu2 n = (NameListeNeu2) gruppe[i].elementAt(j);
           // Pairs numbered 0 or below get no row and no dimvec entry.
           if (n.nummer>0)
           {
            JLabel nr = new JLabel(""+n.nummer+"   ",JLabel.RIGHT);
            nr1.height=nr.getPreferredSize().height;
            nr.setPreferredSize(nr1);
	    nr.setMinimumSize(nr1);
	    nr.setMaximumSize(nr1);
	    // Tooltip shows the first two player names.
	    nr.setToolTipText(n.spielername[0]+" - "+n.spielername[1]);
           Vector v = (Vector) n.einzel.elementAt(durch);
           // el is the array of this round in the copy; all listeners of the row write into it.
           final Object el[] = (Object[]) v.elementAt(0);


		DezimalField sp1 = new DezimalField(((Integer)el[2]).intValue(),5);


	    sp1d.height=sp1.getPreferredSize().height;
	    sp1.setPreferredSize(sp1d);
	    sp1.setMinimumSize(sp1d);
	    sp1.setMaximumSize(sp1d);

            // On focus loss the value is read and written back, so the field shows it normalized;
            // a different value is stored in el[2], sets dirty and records the pair number once.
            sp1.addFocusListener(new FocusListener() {
			   public void focusGained(FocusEvent e) {}
  		    public void focusLost(FocusEvent e) {
			DezimalField ht = (DezimalField) e.getSource();
			int h = ht.getValue();
 			ht.setValue(h);

			if (h != ((Integer)el[2]).intValue())
			{ el[2] = new Integer(h); dirty = true;
			if (!strafchanged.contains(new Integer(n.nummer)))
			{
			strafchanged.add(new Integer(n.nummer));
			}
		}
			 }
                });


		 // Same handling as sp1, for el[3].
		 DezimalField sp2 = new DezimalField(((Integer)el[3]).intValue(),5);

	    sp2d.height=sp2.getPreferredSize().height;
	    sp2.setPreferredSize(sp2d);
	    sp2.setMinimumSize(sp2d);
			sp2.setMaximumSize(sp2d);

            sp2.addFocusListener(new FocusListener() {
		    public void focusGained(FocusEvent e) {}
  		    public void focusLost(FocusEvent e) {
			DezimalField ht = (DezimalField) e.getSource();
			int h = ht.getValue();
 			ht.setValue(h);

			if (h != ((Integer)el[3]).intValue())
{ el[3] = new Integer(h); dirty = true;
if (!strafchanged.contains(new Integer(n.nummer)))
			{
strafchanged.add(new Integer(n.nummer));
 }}
			 }
                });



		// Same handling as sp1, for el[7], shown in the bonus column.
		DezimalField sp3 = new DezimalField(((Integer)el[7]).intValue(),5);

	    ebud.height=sp3.getPreferredSize().height;
	    sp3.setPreferredSize(ebud);
	    sp3.setMinimumSize(ebud);
	    sp3.setMaximumSize(ebud);

           sp3.addFocusListener(new FocusListener() {
		    public void focusGained(FocusEvent e) {}
  		    public void focusLost(FocusEvent e) {
			DezimalField ht = (DezimalField) e.getSource();
			int h = ht.getValue();
 			ht.setValue(h);

			if (h != ((Integer)el[7]).intValue())
			{ el[7] = new Integer(h); dirty = true;
			if (!strafchanged.contains(new Integer(n.nummer)))
			{
			strafchanged.add(new Integer(n.nummer));
			}
		}
			 }
                });



		// Remarks are slot 12 of the entry; the border is taken from the number field so both look
		// alike.
		JTextArea spbem = new JTextArea((String)el[12],1,anzspalten);

		spbem.setBorder(sp3.getBorder());

		// The remarks column width follows the preferred width of the areas.
		bemd.width=spbem.getPreferredSize().width;




          spbem.setLineWrap(true);
          spbem.setWrapStyleWord(true);
          // Stores changed text in el[12] only on focus loss, so text still being edited is not
          // yet in the copy.
          spbem.addFocusListener(new FocusAdapter() {
		    public void focusLost(FocusEvent e) {
			JTextArea ta = (JTextArea) e.getSource();
			String strh = ta.getText();
			if (!strh.equals((String)el[12]))
			{ el[12] = strh; dirty = true;
			if (!strafchanged.contains(new Integer(n.nummer)))
			{
			strafchanged.add(new Integer(n.nummer));
			}
			}
			 }
                });

		// Keeps the row heights in step with a growing remarks area. The row's own height is h2 =
		// preferred height + 4, plus 16 on Enter because the new line is not in the text yet at
		// keyPressed; Shift+Enter also moves focus. A total of 100, an old row of 24 and an area
		// of 40 give h2 = 44, a total of 120 and gdim.height = ebud.height + 120.
		spbem.addKeyListener(new KeyAdapter() {
		    public void keyPressed(KeyEvent k) {
			JTextArea ta = (JTextArea) k.getSource();
			GridBagConstraints gridh = gridbag.getConstraints(ta);
				int h0 = ((Integer)dimvec.elementAt(0)).intValue();
				// dimvec index gridy-1 belongs to this row because the first pair row has gridy 2
				// and index 1.
				int h1 = ((Integer)dimvec.elementAt(gridh.gridy-1)).intValue();
				int h2 = ta.getPreferredSize().height+4;
				if (k.getKeyCode()==KeyEvent.VK_ENTER) { h2+=16;
				if (k.isShiftDown()) { ta.transferFocus(); }
				}

      				dimvec.setElementAt(new Integer(h0+h2-h1),0);
				dimvec.setElementAt(new Integer(h2),gridh.gridy-1);

			gdim.height=ebud.height+h0+h2-h1;
			 }
                });



			// The row's height is appended at index k-1, the slot the key listener reads through
			// gridy-1.
			int hh=spbem.getPreferredSize().height;
			dimvec.add(new Integer(hh+4));

			int hh2 = ((Integer)dimvec.elementAt(0)).intValue();
			dimvec.setElementAt(new Integer(hh+hh2),0);


          // The NORTH anchors keep the number and point fields at the top when the remarks area in
          // the row grows taller.
          c.gridx =0; c.gridy=k; c.anchor=GridBagConstraints.NORTHWEST; c.fill=GridBagConstraints.NONE; c.weightx=0.0;
          gridbag.setConstraints(nr,c);
          npane.add(nr);

          c.gridx =1; c.gridy=k; c.anchor=GridBagConstraints.NORTH; c.fill=GridBagConstraints.NONE; c.weightx=0.0;
          gridbag.setConstraints(sp1,c);
          npane.add(sp1);

          c.gridx =2; c.gridy=k; gridbag.setConstraints(sp2,c);
          npane.add(sp2);

          c.gridx =3; c.gridy=k; c.fill=GridBagConstraints.HORIZONTAL;
          gridbag.setConstraints(spbem,c);
          npane.add(spbem);


          c.gridx =4; c.gridy=k; c.fill=GridBagConstraints.NONE;
          gridbag.setConstraints(sp3,c);
          npane.add(sp3);


           k++;
          } // if > 0
        } // for j
       } // for i

       // Height is the header row height plus all row heights; width is the sum of the five column
       // widths plus 10.
       gdim = new Dimension();
       anzzeilen = k;
       gdim.height=ebud.height+((Integer)dimvec.elementAt(0)).intValue();
       gdim.width=nr1.width+sp1d.width+sp2d.width+ebud.width + bemd.width+10;

       npane.setPreferredSize(gdim);


   return npane;
  }




}
