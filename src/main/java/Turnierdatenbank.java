import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;

//******************************************************************************
// Turnierdatenbank
//******************************************************************************


class Turnierdatenbank extends JInternalFrame
					   implements PropertyChangeListener
 {

 String kartensymbol[]={ "A","K","D","B","10","9","8","7","6","5","4","3","2"};
 /**
  * Index-aligned with kartensymbol: D becomes Q, B becomes J and 10 becomes T.
  */
 String kartensymbol2[]={ "A","K","Q","J","T","9","8","7","6","5","4","3","2"};

 Turnier turnier;
 TurnierFenster tf;
 String info;
 JProgressBar pbar;
 JTextArea  wtex;
 boolean ende;
 Merlin mer;

 int modus,modus2,modus3,modus4,kategorie;
 int firstdg,lastdg,firstkl,lastkl,allklassen;
 boolean namenaktualisieren=false;

 Button bu;
 JCheckBox englisch;

 String lf;
 int tidalt;
 int clubid;

//***** Turnierdatenbank *****
Turnierdatenbank(Turnier tur, TurnierFenster turf, int tet)
 {

  super(" Turnierdatenbanktransfer", true, true, true, true);
  turnier=tur; kategorie=0; tf=turf;
  clubid=0;
  mer=tf.mer;
  modus2=0;
  modus3=0;
  firstdg=1;
  allklassen=0;
  // This needs at least one class in tf.klasse; the last round is taken from the first class.
  lastdg=((KlasseNeu)tf.klasse.elementAt(0)).durchgaenge;
  firstkl=turnier.minKlasse;
  lastkl=turnier.maxKlasse;

  tidalt=turnier.turniernr1;

  lf=System.getProperty("line.separator");
  JPanel p=new JPanel();
  GridBagLayout gb = new GridBagLayout();
  GridBagConstraints c = new GridBagConstraints();
  p.setLayout(gb);
  // Character 34 is the double quote around the word.
  englisch=new JCheckBox("Verteilungen: "+(char)34+"englische"+(char)34+" Kartenbezeichnungen",mer.dein.flagenglisch);

//========== Button-Objekte ==========
  JRadioButton[] rb=new JRadioButton[5];
  rb[0]=new JRadioButton("Clubturnier"); rb[1]=new JRadioButton("Regionalverbandsturnier (RV-Turnier)");
  rb[2]=new JRadioButton("\"offenes\" Turnier (DBV-Turnier)"); rb[3]=new JRadioButton("Deutsche Meisterschaft");
  rb[4]=new JRadioButton("Reiseveranstaltung");

  ButtonGroup bg=new ButtonGroup();
  bg.add(rb[0]); bg.add(rb[1]); bg.add(rb[2]); bg.add(rb[3]); bg.add(rb[4]);

  rb[4].setEnabled(false);

  // The checks run in this order, so the exact identifier "wer" wins over the "dm", "DBV" and
  // "bez" checks, and anything unmatched counts as a club tournament.
  if (turnier.kennung.toLowerCase().equals("wer"))
   {
   	rb[2].setSelected(true); kategorie=2;
   }
  else if ((turnier.kennung.toLowerCase().indexOf("dm")>=0) || (turnier.veranstalter.indexOf("DBV")>=0))
   {
   	rb[3].setSelected(true); kategorie=3;
   }
  else if (turnier.kennung.toLowerCase().indexOf("bez")>=0)
   {
   	rb[1].setSelected(true); kategorie=1;
   }
  else
   {
   	rb[0].setSelected(true); kategorie=0;
   }

	System.out.println("TK: "+turf.turnierkategorie);
	// A matching tournament category overrides the guess from the identifier; any other text keeps
	// that guess. A null category throws here, as a switch on a String does.
	switch (turf.turnierkategorie)
	 {
	  case "Clubturnier": rb[0].setSelected(true); kategorie=0; break;
	  case "RV-Turnier": rb[1].setSelected(true); kategorie=1; break;
	  case "DBV-Turnier": rb[2].setSelected(true); kategorie=2; break;
	  case "Deutsche Meisterschaft": rb[3].setSelected(true); kategorie=3; break;
	  case "Reiseveranstaltung": rb[4].setSelected(true); kategorie=4; break;
	 }

  for (int i=0; i<5; i++)
  {
 	// The index is copied into a final local for the listener, so each button sets kategorie to
 	// its own position 0 to 4.
 	final int ihelp=i;
	rb[i].addActionListener(new ActionListener()
	 { public void actionPerformed(ActionEvent e)
	    { JRadioButton rb=(JRadioButton)e.getSource(); if (rb.isSelected()) kategorie=ihelp; } });
  }

  JLabel tka=new JLabel("Turnierkategorie");
  tka.setFont(new Font("Arial",Font.BOLD,15));
  JLabel tl=new JLabel("Turnierergebnisse - Datenbanktransfer");
  tl.setFont(new Font("Arial",Font.BOLD,17));
  c.gridx=0; c.gridy=0; c.gridwidth=2; c.anchor=GridBagConstraints.CENTER; gb.setConstraints(tl,c); p.add(tl);
  c.gridx=0; c.gridy=1; c.gridwidth=1; c.insets=new Insets(0,0,0,0); c.anchor = GridBagConstraints.WEST; c.fill = GridBagConstraints.HORIZONTAL;
  gb.setConstraints(tka,c); p.add(tka);
  for (int i=0; i<5; i++)
  {
   c.gridx=0; c.gridy=2+i; c.gridwidth=1; c.insets=new Insets(0,0,0,0); gb.setConstraints(rb[i],c); p.add(rb[i]);
  }

    // 1 means a full transfer, so the CSV box starts unchecked; checking it sets modus4 to 0.
    modus4=1;

  JCheckBox csv=new JCheckBox("nur CSV-Datei erzeugen, die Datenspeicherung nicht starten",modus4==0);

  // Row 8 places the box below the five buttons in rows 2 to 6.
  c.gridx=0; c.gridy=8; c.gridwidth=2; c.insets=new Insets(0,0,0,0);
  gb.setConstraints(csv,c); p.add(csv);

  pbar=new JProgressBar(0,100);
  wtex=new JTextArea(6,50);
  bu=new Button();

  csv.addActionListener(new ActionListener()
   { public void actionPerformed(ActionEvent e)
      {
       if (((JCheckBox)e.getSource()).isSelected()) modus4=0; else modus4=1;
	  }});

 bu.exitbutton.addActionListener(new ActionListener()
  { public void actionPerformed(ActionEvent e)
     { dispose(); }
	});

  bu.exportbutton.addActionListener(new ActionListener()
  {

   public void actionPerformed(ActionEvent e)
	{
	 // The sub-modes are reset on each export, so an earlier run cannot carry its settings into
	 // this one.
	 modus=2; modus2=0; modus3=0;
	 starttransfer();
	} });

  c.gridx=1; c.gridy=3; c.gridheight=2; c.anchor=GridBagConstraints.EAST; gb.setConstraints(bu.exportbutton,c); p.add(bu.exportbutton);
  c.gridx=1; c.gridy=5; c.gridheight=2; c.anchor=GridBagConstraints.CENTER; gb.setConstraints(bu.exitbutton,c); p.add(bu.exitbutton);

// ========== Schluﬂteil ==========

 Container contentpane=this.getContentPane();
 contentpane.setBackground(java.awt.Color.yellow);
 contentpane.add(p);

 }

 }
 //Turnierdatenbank
