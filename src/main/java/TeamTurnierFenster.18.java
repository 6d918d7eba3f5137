import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.Timer;

public class TeamTurnierFenster extends TurnierFenster implements ActionListener,
PropertyChangeListener,Printable
{
	/*
	 * 
	 * Für die Abfrage der Namen per email
	 */
	String testnam;
	int[] anznamenneu;
	private Task task;
	JProgressBar pbar;
	JLabel anzeige;
	JTextField[] datum;
	/*
	 * Fuer die Laufkartenausgabe
	 */
	int ret;
	Vector nameneinframe;
	Vector moveeingabeframe;
	int stat2;
	int statmod=1;
	
	
	/*
	 *
	 *  Fuer das Drucken der Laufkarten ...
	 */
	 public void lkausgabe()
	{
		int i;
		int j;
		int k;
		int nr=0;
		int nr2=2;
		/*
		 *  Schauen, wie viele Paare angezeigt und gedruckt werden sollen ...
		 */
		ret=0;
		int[] bnrn = new int[4];
		bnrn[0]=1;
		bnrn[1]=1;
		bnrn[2]=0;
		bnrn[3]=0;
		/*
		 *  starte bei der anfangsnummer
		 */
		Vector v = aktteamdurchgang.laufkarten;
		 j=0;
		nr=0;
		do
		{
			nr=0;
			if (j < v.size()) 
			{
				Vector vv=(Vector)v.elementAt(j);
				for (k=0;k<vv.size(); k++) 
				{
					Vector vvv=(Vector)vv.elementAt(k);
					nr=(Integer)(((Object[])vvv.elementAt(0))[0]);
					if (nr>0) k=vv.size() ;
				} 
			}
			j++;
		}
		while (nr<=0 && j< v.size()); 
		bnrn[0]=nr;
		v = aktteamdurchgang.laufkarten;
		// Scan backwards from the last group for the last team number above zero, which becomes
		// the default end of the range.
		j=v.size()-1;
		nr=0;
		do
		{
			nr=0;
			Vector vv=(Vector)v.elementAt(j);
			for (k=vv.size()-1;k>=0; k--) 
			{
				Vector vvv=(Vector)vv.elementAt(k);
				nr=(Integer)(((Object[])vvv.elementAt(0))[0]);
				if (nr>0) k=-1 ;
			} 
			j--;
		}
		while (nr<=0 && j>=0); 
		bnrn[1]=nr;
		// nr2 becomes the highest value at index 5 of any entry, but never less than 2, so at
		// least two single-pair options are offered.
		for (i=0; i< aktteamdurchgang.laufkarten.size(); i++)
		{
			v = (Vector)aktteamdurchgang.laufkarten.lastElement();
			for (j=0; j<v.size(); j++)
			{
				Vector vv = (Vector)v.elementAt(j);
				nr2 = Math.max(nr2, (int)(((Object[])vv.elementAt(0))[5]));
			}
		}
		JDialog dia= new JDialog();
		dia.setModal(true);
		dia.setTitle("Laufkartenausgabe");
		JPanel dpane= new JPanel();
		JPanel d1pane= new JPanel();
		JPanel d2pane= new JPanel();
		d1pane.setLayout(new GridLayout(0,1));
		d2pane.setLayout(new GridLayout(0,1));
		JLabel vkl=new JLabel("ab Teamnummer: ");
		d1pane.add(vkl);
		WholeNumberField vnr=new WholeNumberField(bnrn[0],4);
		d2pane.add(vnr);
		JLabel bkl=new JLabel("bis Teamnummer: ");
		d1pane.add(bkl);
		WholeNumberField bnr=new WholeNumberField(bnrn[1],4);
		d2pane.add(bnr);
		dpane.add(d1pane);
		dpane.add(d2pane);
		JPanel aapane= new JPanel();
		aapane.setLayout(new BoxLayout(aapane,BoxLayout.Y_AXIS));
		// Index 0 means all pairs and index i means only pair i. The selected index is kept in
		// stat2, which TeamLaufKartenAusgabe receives.
		JRadioButton[] pncb = new JRadioButton[nr2+1];
		ButtonGroup aag = new ButtonGroup();
		stat2=0;
		pncb[0]=new JRadioButton("alle Paare ausgeben",true);
		aapane.add(pncb[0]);
		aag.add(pncb[0]);
		pncb[0].addActionListener(new ActionListener()
		{
		    public void actionPerformed(ActionEvent e)
		    {
		    	stat2=0;
		    }
		});
		for (i=0; i< nr2; i++)
		{
			pncb[i+1]= new JRadioButton("nur "+(i+1)+". Paar ausgeben",false);
			aapane.add(pncb[i+1]);
			aag.add(pncb[i+1]);
			final int jj=i+1;
			pncb[i+1].addActionListener(new ActionListener()
			{
			    public void actionPerformed(ActionEvent e)
			    {
			    	stat2=jj;
			    }
			});
		}
		JPanel apane= new JPanel();
		apane.setLayout(new BoxLayout(apane,BoxLayout.Y_AXIS));
		/*
		 * 0: Veranstalter
		 * 1: Turniername
		 * 2: Klassenbezeichnung
		 * 3: Durchgang
		 * 4: Namen
		 * 5: Logo
		 * 6: Spalte "im Austausch mit" weglassen
		 */
		final JCheckBox avcb = new JCheckBox("Veranstalter ausgeben",true);
		final JCheckBox atcb = new JCheckBox("Turniername ausgeben",true);
		final JCheckBox akcb = new JCheckBox("Klassenbezeichnung ausgeben",true);
		final JCheckBox adcb = new JCheckBox("Durchgang ausgeben",true);
		final JCheckBox ancb = new JCheckBox("Namen ausgeben",true);
		File lflok= new File("images/logo.gif");
		// The logo can only be chosen when images/logo.gif exists. Otherwise it starts unchecked
		// and is disabled.
		final JCheckBox alcb = new JCheckBox("Logo ausgeben",lflok.exists());
		final JCheckBox barcb = new JCheckBox("Barcodes ausgeben",false);
		final JCheckBox austauschcb = new JCheckBox("Spalte \"im Austausch mit\" nicht  ausgeben",false);
		if (!lflok.exists()) alcb.setEnabled(false);
		apane.add(avcb);
		apane.add(atcb);
		apane.add(akcb);
		apane.add(adcb);
		apane.add(ancb);
		apane.add(alcb);
		apane.add(barcb);
		apane.add(austauschcb);
		JPanel a1pane= new JPanel();
		JPanel a2pane= new JPanel();
		JPanel a3pane= new JPanel();
		a1pane.add(dpane);
		a2pane.add(aapane);
		a3pane.add(apane);
		a1pane.setBorder(BorderFactory.createCompoundBorder(
									BorderFactory.createTitledBorder("Teamauswahl:"),
									a1pane.getBorder()));
		a2pane.setBorder(BorderFactory.createCompoundBorder(
									BorderFactory.createTitledBorder("Paarauswahl:"),
									a2pane.getBorder()));
		a3pane.setBorder(BorderFactory.createCompoundBorder(
									BorderFactory.createTitledBorder("Ausgaben im Laufkartenkopf"),
									a3pane.getBorder()));
		Container	conpane2	= dia.getContentPane();
		JPanel conpane=new JPanel();
		conpane.setLayout(new BoxLayout(conpane,BoxLayout.Y_AXIS));
		conpane.add(a1pane);
		conpane.add(a2pane);
		conpane.add(a3pane);
		JPanel prtpane=new JPanel();
		JComboBox<String> drucker = new JComboBox<>();
		for (i=0; i< mer.printerservices.length;i++)
			drucker.addItem(mer.printerservices[i].getName());
		// mer.printer must be a valid index into mer.printerservices, or the selection fails.
		drucker.setSelectedIndex(mer.printer);
		JLabel prtla=new JLabel("Ausgabe auf Drucker");
		prtpane.add(prtla);
		prtpane.add(drucker);
		conpane.add(prtpane);
		JPanel bpane=new JPanel();
		Button bu=new Button();
		bpane.add(bu.printbutton);
		bu.okbutton.setIcon(new ImageIcon("images/monitor.gif"));
		bu.okbutton.setText("Monitor");
		bpane.add(bu.okbutton);
		bpane.add(bu.exitbutton);
		/*
		 * Laufkartenausgabe starten
		 */
		bu.printbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The order follows the list above: 0 organiser up to 6 omitting the exchange
				// column. Barcodes are passed separately through prtbarcode.
				boolean[] stat= new boolean[7];
				stat[0]=avcb.isSelected();
				stat[1]=atcb.isSelected();
				stat[2]=akcb.isSelected();
				stat[3]=adcb.isSelected();
				stat[4]=ancb.isSelected();
				stat[5]=alcb.isSelected();
				stat[6]=austauschcb.isSelected();
				// The range typed into the fields replaces the detected defaults only when
				// printing.
				bnrn[0]=vnr.getValue();
				bnrn[1]=bnr.getValue();
				TeamLaufKartenAusgabe lk=
					new TeamLaufKartenAusgabe(TeamTurnierFenster.this,bnrn[0],bnrn[1],stat2);
				lk.prtbarcode=barcb.isSelected();
				lk.drucke(stat,drucker.getSelectedIndex());
				lk.dispose();
				dia.dispose();
			}
		});
		bu.exitbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dia.dispose();
			}
		});
		bu.okbutton.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				TeamLaufKartenAusgabe lk=
					new TeamLaufKartenAusgabe(TeamTurnierFenster.this,bnrn[0],bnrn[1],stat2);
				Dimension	dt	= new Dimension();
				Dimension	d2	= new Dimension();
				d2=lk.getPreferredSize();
				dt=desk.getSize();
				// Keep a 20 pixel margin inside the desktop. If the frame is taller than that, add
				// 20 to its width for the vertical scrollbar. Example: an 800x600 desktop and a
				// 500x900 frame give 520x580.
				dt.width	-= 20;
				dt.height	-= 20;
				if (d2.height>dt.height) d2.width+=20;
				dt.height	=Math.min(dt.height, d2.height);
				dt.width	=Math.min(dt.width,d2.width);
				lk.setPreferredSize(dt);
				desk.add(lk,2);
				try
				{
					lk.pack();
					lk.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
					lk.setVisible(true);
					lk.setSelected(true);
				}
				catch (PropertyVetoException e1)
				{}           
				dia.dispose();
			}
		});
		conpane.add(bpane);
		JScrollPane scp = new JScrollPane (conpane);
		conpane2.add(scp);	
		dia.pack();
		Dimension  diadim=new Dimension();
		diadim=dia.getPreferredSize();
		Dimension d2=desk.getSize();
		// Cap the scroll pane at the desktop height minus 40 and widen it by 20 for the scrollbar,
		// so the buttons stay reachable.
		if (d2.height<(diadim.height-40)) 
		{
			diadim.height=d2.height-40;
			diadim.width+=20;
			scp.setPreferredSize(diadim);
			dia.pack();
		}
		dia.setLocationRelativeTo	(this);
		dia.setVisible(true);   
	}

	/*
	 *
	 *  Paarergebnisse anzeigen
	 *
	 */
	public void statistikp()
	 {
		if (aktpaardurchgang!=null)
	 	{
			deskdim=desk.getSize(deskdim);
	 		PaarErgebnisAus frame	= new PaarErgebnisAus(this,turnier.art.equals("Individual"));
	 		Dimension	dt	= new Dimension();
			Dimension	d2	= new Dimension();
			d2=frame.getPreferredSize();
			dt=desk.getSize();
			dt.width	-= 20;
			dt.height	-= 20;
			if (d2.height>dt.height) d2.width+=20;
			dt.height	=Math.min(dt.height, d2.height);
			dt.width	=Math.min(dt.width,d2.width);
			frame.setPreferredSize(dt);
	 		desk.add(frame,6);
	 		try
			{
				frame.pack();	
				frame.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
				frame.setVisible(true);
				frame.setSelected(true);  
			}
			catch (PropertyVetoException e)
			{}
	 	}
	 }

	public void statistik() {
		// statmod starts at 1, so pair results open whenever a pair round exists. Otherwise the
		// team list opens, but only when listestat is set.
		if ((aktpaardurchgang!=null)&&(statmod!=0))
		{
			statistikb();
		}
		else 
		{
			if (aktteamdurchgang.listestat) 
			{
				TeamErgebnisAus frame = new TeamErgebnisAus(this);
				desk.add(frame, 6);
				try {
					Dimension	dt	= new Dimension();
					Dimension	d2	= new Dimension();
					d2=frame.getPreferredSize();
					dt=desk.getSize();
					dt.width	-= 20;
					dt.height	-= 20;
					if (d2.height>dt.height) d2.width+=20;
					// Unlike the other frames, this one always gets the extra 20 pixels of width,
					// whether or not it scrolls.
					d2.width+=20;
					dt.height	=Math.min(dt.height, d2.height);
					dt.width	=Math.min(dt.width,d2.width);
					frame.setPreferredSize(dt);
					frame.pack();
					frame.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
					frame.setVisible(true);
					frame.setSelected(true);
				} catch (java.beans.PropertyVetoException e) {
				}
			}
		}
	}

	public void statistikb()
	{
		// The second argument is true for every tournament type except Individual.
		ScoreEingabe2 sc2= new ScoreEingabe2(this,(!turnier.art.equals("Individual")),false,aktDurchgang,aktKlasse);
		desk.add(sc2, 6);
		try {	
				Dimension	dt	= new Dimension();
				Dimension	d2	= new Dimension();
				d2=sc2.getPreferredSize();
				dt=desk.getSize();
				dt.width	-= 20;
				dt.height	-= 20;
				dt.height	=Math.min(dt.height, d2.height);
				dt.width	=Math.min(dt.width,d2.width+20);
				sc2.setPreferredSize(dt);
				sc2.pack();
				sc2.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
				sc2.setVisible(true);
				sc2.setSelected(true);
			} catch (java.beans.PropertyVetoException e) {}	
	}
	
/*
 * 
 * Test auf eine neue Email 
 */
	public void getdat()
	{
		/*
		 * 
		 * Teste, ob alle Fenster zu sind
		 */
		if (nameneinframe.size()>aktKlasse)
		{
			if (nameneinframe.elementAt(aktKlasse)!=null)
			{
				JOptionPane.showMessageDialog(desk, 
						"Vor der E-Mail-Abfrage bitte erst die Namenseingabe schliessen",
						"Merlin - Fehlermeldung",
							JOptionPane.ERROR_MESSAGE );
				return;
			}
		}
		if (moveeingabeframe.size()>aktKlasse)
		{
			if (moveeingabeframe.elementAt(aktKlasse)!=null)
			{
				JOptionPane.showMessageDialog(desk, 
						"Vor der E-Mail-Abfrage bitte erst die Movementeingabe beenden",
						"Merlin - Fehlermeldung",
							JOptionPane.ERROR_MESSAGE );
				return;
			}
		}
		anznamenneu = new int[2];
		String beznr="";
		int i;
		String nda;
		// The tournament's own name file takes precedence over the default one from mer.
		if (turnier.datumstring.length() >0 ) 
			nda = turnier.datumstring;
		else nda=mer.namendatei;
		try
		{
			FileInputStream filein = new FileInputStream("namen/"+nda);
			ObjectInputStream input = new ObjectInputStream(filein);
			// The stream holds a length, then l/3 chars, then the club data. The chars are read
			// only to reach the object. Any failure leaves the club id empty.
			int l=input.readInt();
			char[] d=new char[l];
			for (i=0;i<l/3;i++) 
				d[i]=input.readChar();
			ClubDatenNeu3 cdat=(ClubDatenNeu3)input.readObject();
			beznr = cdat.clubnummer;
		}	
		catch (Exception e1){};
		/*
		 * 
		 * Turnierdatum als Vorgabe
		 */
			GregorianCalendar gc = new GregorianCalendar();
			gc.setTime(turnier.datum);
			String kennvor=
				gc.get(Calendar.DAY_OF_MONTH)+"."+
					(gc.get(Calendar.MONTH)+1)+"."+
						gc.get(Calendar.YEAR);
		/*
		 * Abfrage des Datums und des Clubkuerzels
		 */
		final String[] retstr= new String[2];		
		retstr[0]="";
		retstr[1]="";
		JOptionPane op=new JOptionPane();
		final JDialog dia= op.createDialog(desk, "Online - Anmeldungen");
		JPanel gridPane = new JPanel();
        GridBagLayout gb = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        gridPane.setLayout(gb);
        JLabel l0= new JLabel("Turnierauswahl für Online-Anmeldungen");
        c.gridx=0;
        c.gridy = 0;
        c.gridwidth=2;
        c.insets=new Insets(10,5,10,5);
        gb.setConstraints(l0, c);
        gridPane.add(l0);
        JLabel l1= new JLabel("Turnierdatum");
        c.gridx=0;
        c.gridy = 1;
        c.gridwidth=1;
        c.insets=new Insets(0,0,0,0);
        gb.setConstraints(l1, c);
        gridPane.add(l1);
        JLabel l2= new JLabel("Clubkennung");
        c.gridx=0;
        c.gridy = 2;
        c.gridwidth=1;
        gb.setConstraints(l2, c);
        gridPane.add(l2); 
        final JTextField tf1= new JTextField(kennvor,8);
        c.gridx=1;
        c.gridy = 1;
        c.gridwidth=1;
        gb.setConstraints(tf1, c);
        gridPane.add(tf1);
        final JTextField tf2= new JTextField(beznr,8);
        // The club id can be edited only for one particular licence name or registration number.
        // Otherwise it stays fixed to the value read from the name file.
        if ((!mer.lizenz.equals("Erika Musterfrau"))&&(mer.regnr !=100190))
        {
        	tf2.setEditable(false);
        	tf2.setEnabled(false);
        }
        else
        {
        	tf2.setEditable(true);
        	tf2.setEnabled(true);
        }
        c.gridx=1;
        c.gridy = 2;
        c.gridwidth=1;
        gb.setConstraints(tf2, c);
        gridPane.add(tf2);
        JPanel p1=new JPanel();
        JButton b1=new JButton("Ok");
        JButton b2=new JButton("Abbruch");
        b1.addActionListener(new ActionListener()
		{//Anonyme Klasse als ActionListener
			public void actionPerformed(ActionEvent e)
			{
			    retstr[0]=tf1.getText();
				retstr[1]=tf2.getText();
				dia.setVisible(false);
			}
		});    
        b2.addActionListener(new ActionListener()
		{//Anonyme Klasse als ActionListener
			public void actionPerformed(ActionEvent e)
			{
			    retstr[0]="";
				retstr[1]="";
				dia.setVisible(false);
			}
		});
        p1.add(b1);
        p1.add(b2);
        c.gridx=0;
        c.gridy = 3;
        c.gridwidth=2;
        c.insets=new Insets(10,0,10,0);
        gb.setConstraints(p1, c);
        gridPane.add(p1);
        dia.setContentPane(gridPane);
        dia.pack();
        // The dialog from createDialog is modal, so this call blocks until Ok or Abbruch hides it.
        dia.setVisible(true);
        testnam=retstr[0]+";"+retstr[1];
        // Both fields empty yields just the separator, which means no query.
        if (testnam.equals(";")) return;
        /*
         * Fenster zum Anzeigen des Suchstatus,
         * die Suche wird per Timer wiederholt
         */
        final JInternalFrame ifr = new JInternalFrame("Merlin - Info", false,
				true);
		JPanel p = new JPanel();
		JPanel p2= new JPanel();
		p2.setLayout(new BoxLayout(p2,BoxLayout.Y_AXIS));
		// This placeholder is replaced before the frame is shown.
		anzeige=new JLabel("<html>88.88.  12:88 Uhr: <br>" +
				"Keine E-Mail Anmeldungen</html>");
		p2.add(anzeige);
		p2.add(new JLabel(" "));
		pbar=new JProgressBar(0,100);
		pbar.setIndeterminate(true);
		pbar.setStringPainted(true);
		pbar.setString("Verbindung mit Mail-Server aufbauen");
		p2.add(pbar);
		p2.add(new JLabel(" "));
		JLabel anz2= new JLabel("<html><font color=red>"+
				"Während des Einlesens weder die Namen- <br>"+
				"noch die Movementeingabe öffnen !!</html>");
		p2.add(anz2);
		p.add(p2);
		Button bb= new Button();
		ActionListener emaillist=new ActionListener()
		{//Anonyme Klasse als ActionListener
			public void actionPerformed(ActionEvent e)
			{
			    task = new Task();
			    task.addPropertyChangeListener(TeamTurnierFenster.this);
			    task.execute();
				ifr.setVisible(true);        
			}
		};
		// 43200000 ms repeats the query every 12 hours. The first run comes after the 10 second
		// initial delay. Each run starts a new Task reporting to this window and shows the info
		// frame again.
		final Timer timer=new Timer(43200000, emaillist); 
		bb.exitbutton.addActionListener(new ActionListener()
		{//Anonyme Klasse als ActionListener
			public void actionPerformed(ActionEvent e)
			{
				// Only the exit button stops the timer. Ok just hides the frame and resets both
				// counters, so the queries keep running.
				timer.stop();
				ifr.setVisible(false);
			}
		});
		bb.okbutton.addActionListener(new ActionListener()
		{//Anonyme Klasse als ActionListener
			public void actionPerformed(ActionEvent e)
			{
				anznamenneu[0]=0;
				anznamenneu[1]=0;
				ifr.setVisible(false);
			}
		});
		p.add(bb.okbutton);
		p.add(bb.exitbutton);
		final Container ifrContent = ifr.getContentPane();
		ifrContent.add(p);
		ifr.pack();
        anzeige.setText("<html>Suche E-Mails ...  </html>");
		desk.add(ifr);
		ifr.setVisible(true);
		timer.setInitialDelay(10000);
		timer.start();
	}

	/*
	 *
	 *  Fortschritt der E-Mail-Abfrage anzeigen
	 */
	public void propertyChange(PropertyChangeEvent evt)
	{
		// Only progress events are handled. A value of 1 marks the download, and values above 1
		// switch the bar to determinate and mean mail number progress - 1 is being tested.
		if ("progress".equals(evt.getPropertyName())) 
		{
            int progress = (Integer)evt.getNewValue();
            if (progress==1) 
            	pbar.setString("E-Mails downloaden");
            if (progress>1) 
            	pbar.setIndeterminate(false);
            pbar.setValue(progress);
            pbar.setString("Teste Mail Nr. "+(progress-1));
            }
	}
}
