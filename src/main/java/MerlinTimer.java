/*
 * Runs a countdown window for bridge rounds that alternates between a play period and a shorter
 * change period, counting rounds until a set maximum. A Swing Timer fires every second into
 * actionPerformed, which also handles the button commands. That method subtracts the real time
 * elapsed since the last event from the remaining milliseconds, switches periods when the count
 * reaches zero, and formats the clock text. getzeit opens a modal dialog that edits the times,
 * which are kept in seconds, and the round counters. When a parent window is given, a taskbar
 * button and help hooks are added to it and removed again when the window closes.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Date;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.Timer;

public class MerlinTimer extends JFrame implements ActionListener {

	/**
	 * f is the very large clock font, f2 is used for the round line and dialog title, and f3 is
	 * declared here as well.
	 */
	Font f =new Font("Arial",Font.BOLD, 280);
	Font f2 =new Font("Arial",Font.BOLD, 28);
	Font f3 =new Font("Arial",Font.PLAIN, 16);
	String images = "images/";

	/**
	 * Play, alarm and change times are all in seconds, while the running count anzeige is in
	 * milliseconds, so each comparison divides anzeige by 1000.
	 */
	int spielzeit=840;
	int alarmzeit=120;
	int wechselzeit=60;
	int runde=1;
	int maxrunden=14;

	/**
	 * True during a play period and false during a change period; it decides colours, the round
	 * text and how a zero count is handled.
	 */
	boolean zeitflag=true;
	/**
	 * Mirrors whether the Swing timer is running; elapsed time is only subtracted while this is
	 * false.
	 */
	boolean pause=true;
	boolean ton=true;

	// Programm startet mit 14 Minuten = 840 Sekunden

	long anzeige=840000;

	/**
	 * Fires every 1000 ms with no action command set, so its events skip every command branch and
	 * fall through to the countdown part of actionPerformed.
	 */
	Timer timer;

	String zeitanzeige;

	ImageIcon starticon;
	JButton startbutton;
	ImageIcon pauseicon;
	ImageIcon timericon;
	JButton timerbutton;
	ImageIcon reseticon;
	JButton resetbutton;
	ImageIcon closeicon;
	JButton closebutton;
	ImageIcon helpicon;
	JButton helpbutton;
	ImageIcon tonanicon;
	ImageIcon tonausicon;
	JButton tonbutton;
	JButton minplusbutton;
	JButton minminusbutton;
	ImageIcon minplusicon;
	ImageIcon minminusicon;
	JTextField zeitstring;
	JTextField rundestring;
	JTextField frei;
	JTextField textrunden;
	JTextField textrunden2;
	JTextField textspielzeit;
	JTextField textwechselzeit;
	JTextField textalarmzeit;

	Container contentPane;
	JPanel cards;
	JPanel picpanel;
	/**
	 * Null for the no-argument constructor; every taskbar and help hook is guarded by a null check
	 * on it.
	 */
	Merlin parent;

    JButton tbut;
    Font fbut=new Font("Arial",Font.PLAIN,9);

    /**
     * When true and at least an hour remains, the clock is shown as hours:minutes:seconds instead
     * of minutes:seconds.
     */
    boolean zeigestd=false;
    Date akttime;
    /**
     * lasttime marks the previous countdown step; the difference to akttime is the amount
     * subtracted from anzeige.
     */
    Date lasttime;
    /**
     * One-shot latch for the alarm beep: it is re-armed while above the alarm time and cleared
     * after the single beep below it.
     */
    boolean tonein2=true;



	/**
	 * The three constructors differ only in title and parent. The button row is added before the
	 * display so that it sits above it in the vertical BoxLayout.
	 */
	MerlinTimer() {

		super("Merlin-Bridge-Timer");
		parent=null;

		contentPane = getContentPane();
		contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.Y_AXIS));

		getpicbuttonpanel();

		getanzeige();

		timer = new Timer(1000,this);


	}

	MerlinTimer(Merlin frame) {

		super("Merlin-Bridge-Timer");
		parent=frame;
		
		contentPane = getContentPane();
		contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.Y_AXIS));

		getpicbuttonpanel();

		getanzeige();

		timer = new Timer(1000,this);


	}

	/**
	 * Takes its parent from the tournament window's mer field and appends the tournament name to
	 * the title.
	 */
	MerlinTimer(TurnierFenster frame) {

		super("Merlin-Bridge-Timer"+frame.turnier.name);
		parent=frame.mer;
		
		contentPane = getContentPane();
		contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.Y_AXIS));

		getpicbuttonpanel();

		getanzeige();

		timer = new Timer(1000,this);


	}


	/**
	 * Builds the clock display and wires window handling; it expects contentPane to be set
	 * already.
	 */
	protected void getanzeige() {

		if (parent!=null)
			parent.mainHB.enableHelpKey(contentPane,"extras.timer",null);

		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setIconImage(new ImageIcon("images/timer.gif").getImage());

        // tbut goes into the parent's oFenster as a taskbar entry: a right click toggles between
        // minimised and normal, and a left click brings the timer to the front.
        tbut=new JButton("Timer");
        tbut.setFont(fbut);
        tbut.addMouseListener(new MouseAdapter(){
            public void mouseClicked(MouseEvent e){
                if (e.getButton()==MouseEvent.BUTTON3){
                    if (getState()==Frame.ICONIFIED)
                        setState(Frame.NORMAL);
                    else
                        setState(Frame.ICONIFIED);
                }

                if (e.getButton()==MouseEvent.BUTTON1){
                    toFront();
                } 
            }


        });

        if (parent!=null){
        	// The container is hidden and shown again around the change so that the added button
        	// appears.
        	parent.oFenster.setVisible(false);
	        parent.oFenster.add(tbut);
	        parent.oFenster.setVisible(true);
        }
	
		// Closing the window by any route stops the countdown and takes the taskbar button back
		// out of the parent.
		WindowListener l = new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                stopAnimation();
				dispose();
				if (parent!=null){
					if (parent.merlinhilfe != null){
						parent.merlinhilfe.setVisible(false);
					}
					parent.oFenster.setVisible(false);
					parent.oFenster.remove(tbut);
					parent.oFenster.setVisible(true);

				}
            }
            
            public void windowOpened(WindowEvent e) {
            }
            
        };
		addWindowListener(l);

		// Timepanel enthält Anzeigepanel

		JPanel timepanel =new JPanel();
		JPanel helppanel =new JPanel();
		timepanel.setLayout(new BorderLayout());
		helppanel.setLayout(new BoxLayout (helppanel,BoxLayout.Y_AXIS));
		helppanel.setBackground(new Color(224,224,224));
		helppanel.setBorder(BorderFactory.createCompoundBorder(
				  BorderFactory.createLoweredBevelBorder(), helppanel.getBorder()));
		// Wraps the bevelled border from the previous step in a zero-width empty border.
		helppanel.setBorder(BorderFactory.createCompoundBorder(
				  BorderFactory.createEmptyBorder(0, 0, 0, 0), helppanel.getBorder()));

		String zeitanzeige="14:00";
		zeitstring= new JTextField(zeitanzeige);
		zeitstring.setEditable(false);
		zeitstring.setForeground(new Color(192,192,192));
		zeitstring.setBackground(new Color(224,224,224));
		zeitstring.setFont(f);
		zeitstring.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
		zeitstring.setHorizontalAlignment(JTextField.CENTER);

		rundestring= new JTextField(" Runde: 1 ");
		rundestring.setFont(f2);
		rundestring.setBackground(new Color(224,224,224));
		rundestring.setEditable(false);
		rundestring.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));

		helppanel.add(rundestring);
		helppanel.add(zeitstring);
		// Widens the panels beyond their preferred sizes, by 15 and then 25 pixels, so the large
		// digits have room.
		Dimension dim=helppanel.getPreferredSize();
		dim.width+=15;
		helppanel.setPreferredSize(dim);

		timepanel.add(helppanel);
		Dimension dim2=timepanel.getPreferredSize();
		dim2.width+=25;
		timepanel.setPreferredSize(dim2);

		contentPane.add(timepanel);

	} // ___getanzeige ___


	// Panel mit Zeiteingaben


	protected void getzeit() {

		JPanel eingabepanel=new JPanel();
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		eingabepanel.setLayout(gridbag);
		c.fill = GridBagConstraints.HORIZONTAL;


		// The fields show minutes by integer division, so a time of 90 seconds appears as 1 and is
		// stored as 60 when confirmed.
		textrunden= (new JTextField(""+runde,3));
		textrunden2= (new JTextField(""+maxrunden,3));
		textspielzeit= (new JTextField(""+spielzeit/60,3));
		textwechselzeit= (new JTextField(""+wechselzeit/60,3));
		textalarmzeit= (new JTextField(""+alarmzeit/60,3));

		// Ueberschrift Zeile 0

		JLabel leerpanel=new JLabel("Starteinstellungen für Bridge-Timer",SwingConstants.CENTER);
		leerpanel.setFont(f2);
		c.weightx=0.5;
		c.gridx=0; c.gridy=0;  c.gridwidth=4;c.fill=GridBagConstraints.HORIZONTAL;c.weighty=1.0;c.insets=new Insets(10,0,0,0);
		gridbag.setConstraints(leerpanel, c);
		eingabepanel.add(leerpanel);
		c.weighty=0.0;


		// erste Spalte - Beschriftungen

		c.weightx=0.4;c.gridx=0; c.gridy=1;c.gridwidth=1;c.fill=GridBagConstraints.NONE;c.anchor=GridBagConstraints.EAST;
		Font f4 =new Font("Arial",Font.PLAIN, 14);
		JLabel rundelabel=new JLabel("Aktuelle Runde: ",SwingConstants.RIGHT);
		rundelabel.setFont(f4);
		gridbag.setConstraints(rundelabel, c);
		eingabepanel.add(rundelabel);

		c.gridx=0; c.gridy=2;
		JLabel runde2label=new JLabel("Anzahl Runden: ",SwingConstants.RIGHT);
		runde2label.setFont(f4);
		gridbag.setConstraints(runde2label, c);
		eingabepanel.add(runde2label);

		c.gridx=0; c.gridy=3;
		JLabel spielzeitlabel=new JLabel("Spielzeit: ",SwingConstants.RIGHT);
		gridbag.setConstraints(spielzeitlabel, c);
		eingabepanel.add(spielzeitlabel);
		spielzeitlabel.setFont(f4);

		c.gridx=0; c.gridy=4;
		JLabel alarmzeitlabel=new JLabel("Alarmzeit: ",SwingConstants.RIGHT);
		gridbag.setConstraints(alarmzeitlabel, c);
		eingabepanel.add(alarmzeitlabel);
		alarmzeitlabel.setFont(f4);

		c.gridx=0; c.gridy=5;
		JLabel wechselzeitlabel=new JLabel("Wechselzeit: ",SwingConstants.RIGHT);
		gridbag.setConstraints(wechselzeitlabel, c);
		eingabepanel.add(wechselzeitlabel);
		wechselzeitlabel.setFont(f4);

		// zweite Spalte - textfelder

		c.weightx=0.0;c.gridx=1; c.gridy=1;
		gridbag.setConstraints(textrunden, c);
		eingabepanel.add(textrunden);
		textrunden.setFont(f4);

		c.gridx=1; c.gridy=2;
		gridbag.setConstraints(textrunden2, c);
		eingabepanel.add(textrunden2);
		textrunden2.setFont(f4);

		c.gridx=1; c.gridy=3;
		gridbag.setConstraints(textspielzeit, c);
		eingabepanel.add(textspielzeit);
		textspielzeit.setFont(f4);
		
		c.gridx=1; c.gridy=4;
		gridbag.setConstraints(textalarmzeit, c);
		eingabepanel.add(textalarmzeit);
		textalarmzeit.setFont(f4);

		c.gridx=1; c.gridy=5;
		gridbag.setConstraints(textwechselzeit, c);
		eingabepanel.add(textwechselzeit);
		textwechselzeit.setFont(f4);


		// drittte spalte -

		JLabel minlabel=new JLabel(" min",SwingConstants.LEFT);
		c.anchor=GridBagConstraints.WEST;
		c.weightx=0.4;c.gridx=2; c.gridy=3;c.gridwidth=2;
		gridbag.setConstraints(minlabel, c);
		eingabepanel.add(minlabel);
		minlabel.setFont(f4);

		JLabel minlabel2=new JLabel(" min",SwingConstants.LEFT);
		c.gridx=2; c.gridy=4;
		gridbag.setConstraints(minlabel2, c);
		eingabepanel.add(minlabel2);
		minlabel2.setFont(f4);

		JLabel minlabel3=new JLabel(" min",SwingConstants.LEFT);
		c.gridx=2; c.gridy=5;
		gridbag.setConstraints(minlabel3, c);
		eingabepanel.add(minlabel3);
		minlabel3.setFont(f4);


		//timereinstellungen

		JLabel timmodl=new JLabel("Anzeigemodus: ",SwingConstants.RIGHT);
		timmodl.setFont(f4);
		c.gridx=0;c.gridy=6;c.gridwidth=1;c.anchor=GridBagConstraints.EAST;
		gridbag.setConstraints(timmodl, c);
		eingabepanel.add(timmodl);
		minlabel2.setFont(f4);

		// The selection only reaches zeigestd when OK is pressed.
		JRadioButton mod1=new JRadioButton("\"Std : Min : Sec\"",zeigestd);
		JRadioButton mod2=new JRadioButton("\"Min : Sec\"",!zeigestd);
		ButtonGroup bg=new ButtonGroup();
		bg.add(mod1);
		bg.add(mod2);
		c.fill=GridBagConstraints.NONE;c.anchor=GridBagConstraints.WEST;
		c.weightx=0.1;c.gridx=1; c.gridy=6; c.gridwidth=2;
		gridbag.setConstraints(mod1, c);
		eingabepanel.add(mod1);
		mod1.setFont(f4);
		c.gridx=3; c.gridy=6;c.gridwidth=1;
		c.weightx=0.1;
		gridbag.setConstraints(mod2, c);
		eingabepanel.add(mod2);
		mod2.setFont(f4);






		// The dialog is modal, so show() at the end does not return until a button disposes it.
		final JDialog dia= new JDialog();
		dia.setTitle("Timereinstellungen");

		dia.setModal(true);
		JPanel bupane=new JPanel();

		Button bu = new Button();
		bu.okbutton.addActionListener(new ActionListener() {
	
			public void actionPerformed(ActionEvent e){

				// The fields hold minutes and the stored values are seconds. Empty or non-numeric
				// text keeps the dialog open and changes nothing.
				int sz, wz, az, mr, ru;
				try {
					sz=Integer.parseInt(textspielzeit.getText().trim())*60;
					wz=Integer.parseInt(textwechselzeit.getText().trim())*60;
					az=Integer.parseInt(textalarmzeit.getText().trim())*60;
					mr=Integer.parseInt(textrunden2.getText().trim());
					ru=Integer.parseInt(textrunden.getText().trim());
				}
				catch (NumberFormatException nfe) {
					JOptionPane.showMessageDialog(dia,"Bitte ganze Zahlen eingeben.",
							"Timereinstellungen",JOptionPane.WARNING_MESSAGE);
					return;
				}
				// Settings change only the stored times; the running count keeps its value until
				// reset uses the new play time.
				spielzeit=sz;
				wechselzeit=wz;
				if (wechselzeit<60){
					wechselzeit=60;
				}
				alarmzeit=az;
				// The alarm time must stay below the play time. Example: play 10 min, alarm 12 min
				// gives 600-60 = 540 s. With play 0, the result of -60 is then lifted to 0.
				if (alarmzeit>=spielzeit){
					alarmzeit=spielzeit-60;
				}
				if (alarmzeit<0){
					alarmzeit=0;
				}
				
				maxrunden=mr;
				runde=ru;
				rundestring.setText(" Runde:"+runde);
				zeigestd=mod1.isSelected();
				dia.dispose();
   
			} // ___ actionPerformed ___
		});

		bu.cancelbutton.addActionListener(new ActionListener() {
	
			public void actionPerformed(ActionEvent e){

				dia.dispose();
   
			} // ___ actionPerformed ___
		});


		bupane.add(bu.okbutton);
		bupane.add(bu.cancelbutton);



		Container cont=dia.getContentPane();
		cont.setLayout(new BoxLayout (cont,BoxLayout.Y_AXIS));
		cont.add(eingabepanel);
		cont.add(bupane);

		dia.pack();
		// zentrieren
		dia.setLocationRelativeTo(this);
		dia.show();


	}

	/**
	 * Creates the button row. Each button carries an action command that actionPerformed compares
	 * against, and the help button exists only with a parent.
	 */
	protected void getpicbuttonpanel() {

		timericon= new ImageIcon(images+"Timer.gif");
		timerbutton= new JButton("Zeit ?",timericon);
		timerbutton.setVerticalTextPosition(AbstractButton.BOTTOM);
		timerbutton.setHorizontalTextPosition(AbstractButton.CENTER);	
		timerbutton.setToolTipText("Einstellungen für Zeiten und Rundennummer ändern");
		timerbutton.addActionListener(this);
		timerbutton.setActionCommand("time");

		// starticon is the one shown while stopped and pauseicon while running; startAnimation and
		// stopAnimation swap them.
		pauseicon=new ImageIcon(images+"runner.gif");

		starticon=new ImageIcon(images+"Pause.gif");
		startbutton= new JButton("Start",starticon);
		startbutton.setVerticalTextPosition(AbstractButton.BOTTOM);
		startbutton.setHorizontalTextPosition(AbstractButton.CENTER);	
		startbutton.addActionListener(this);
		startbutton.setActionCommand("start");
		startbutton.setToolTipText("Timer starten");

		reseticon=new ImageIcon(images+"undo.gif");
		resetbutton= new JButton("Reset",reseticon);
		resetbutton.setVerticalTextPosition(AbstractButton.BOTTOM);
		resetbutton.setHorizontalTextPosition(AbstractButton.CENTER);	
		resetbutton.addActionListener(this);
		resetbutton.setActionCommand("reset");
		resetbutton.setToolTipText("Anzeige auf Spielzeit setzen");

		tonanicon =new ImageIcon(images+"sound.gif");
		tonausicon =new ImageIcon(images+"nosound.gif");
		tonbutton= new JButton("Ton",tonanicon);
		tonbutton.setVerticalTextPosition(AbstractButton.BOTTOM);
		tonbutton.setHorizontalTextPosition(AbstractButton.CENTER);	
		tonbutton.addActionListener(this);
		tonbutton.setActionCommand("ton");
		tonbutton.setToolTipText("Sound ausschalten");

		closeicon=new ImageIcon(images+"Exit.gif");
		closebutton= new JButton("Ende",closeicon);
		closebutton.setVerticalTextPosition(AbstractButton.BOTTOM);
		closebutton.setHorizontalTextPosition(AbstractButton.CENTER);	
		closebutton.addActionListener(this);
		closebutton.setActionCommand("exit");
		closebutton.setName("exit");
		closebutton.setToolTipText("Timerfenster schließen");


		if (parent!=null){

			helpicon=new ImageIcon(images+"Help.gif");
			helpbutton= new JButton("Hilfe",helpicon);
			helpbutton.setVerticalTextPosition(AbstractButton.BOTTOM);
			helpbutton.setHorizontalTextPosition(AbstractButton.CENTER);	
			helpbutton.addActionListener(this);
			helpbutton.setActionCommand("hilfe");
			helpbutton.setToolTipText("Hilfe für Timer aufrufen");

			parent.mainHB.enableHelpOnButton(helpbutton,"extras.timer",null);
		}

		minplusicon=new ImageIcon(images+"Plus.gif");
		minplusbutton= new JButton("Minute",minplusicon);
		minplusbutton.setVerticalTextPosition(AbstractButton.BOTTOM);
		minplusbutton.setHorizontalTextPosition(AbstractButton.CENTER);	
		minplusbutton.addActionListener(this);
		minplusbutton.setActionCommand("minuteplus");
		minplusbutton.setToolTipText("Anzeige: + 1 Minute");

		minminusicon=new ImageIcon(images+"Minus.gif");
		minminusbutton= new JButton("Minute",minminusicon);
		minminusbutton.setVerticalTextPosition(AbstractButton.BOTTOM);
		minminusbutton.setHorizontalTextPosition(AbstractButton.CENTER);	
		minminusbutton.addActionListener(this);
		minminusbutton.setActionCommand("minuteminus");
		minminusbutton.setToolTipText("Anzeige: - 1 Minute");

		picpanel = new JPanel();
		GridBagLayout picgridbag = new GridBagLayout();
		GridBagConstraints picc = new GridBagConstraints();
		picpanel.setLayout(picgridbag);

		picpanel.setBackground(new Color(224,224,224));


		// The buttons share one grid row in columns 0 to 7 and stretch in both directions; only
		// the insets change between them.
		picc.weightx=1.0;
		picc.gridx=0; picc.gridy=0; picc.gridwidth=1;picc.gridheight=1; 
		picc.weighty=1.0;picc.fill=GridBagConstraints.BOTH;
		picc.weighty=0.0;
		picc.insets=new Insets(10,10,10,0);
		picgridbag.setConstraints(timerbutton, picc);
		picpanel.add(timerbutton);

		picc.gridx=1; picc.gridy=0;
		picgridbag.setConstraints(startbutton, picc);
		picpanel.add(startbutton);

		picc.gridx=2; picc.gridy=0;
		picc.insets=new Insets(10,10,10,0);
		picgridbag.setConstraints(resetbutton, picc);
		picpanel.add(resetbutton);

		picc.gridx=3; picc.gridy=0;
		picc.insets=new Insets(10,0,10,0);
		picgridbag.setConstraints(minplusbutton, picc);
		picpanel.add(minplusbutton);

		picc.gridx=4; picc.gridy=0;
		picc.insets=new Insets(10,0,10,0);
		picgridbag.setConstraints(minminusbutton, picc);
		picpanel.add(minminusbutton);


		picc.gridx=5; picc.gridy=0;
		picc.insets=new Insets(10,10,10,0);
		picgridbag.setConstraints(tonbutton, picc);
		picpanel.add(tonbutton);

		picc.gridx=6; picc.gridy=0;
		picc.insets=new Insets(10,10,10,0);
		picgridbag.setConstraints(closebutton, picc);
		picpanel.add(closebutton);

		picc.gridx=7; picc.gridy=0;
		picc.insets=new Insets(10,10,10,10);
		if (parent!=null){
			picgridbag.setConstraints(helpbutton, picc);
			picpanel.add(helpbutton);
		}

		contentPane.add(picpanel);

	}


	/**
	 * Starts ticking and colours the display: green above the alarm time, red at or below it, and
	 * white on magenta during a change period.
	 */
	public void startAnimation() {

		pause=false;
		timer.start();
		startbutton.setIcon(pauseicon);
		startbutton.setToolTipText("Timer anhalten");
		startbutton.setText("Stop");

		if (zeitflag){
			if(anzeige/1000>alarmzeit) {
				zeitstring.setBackground(new Color(224,224,224));
				zeitstring.setForeground(new Color(0,192,0));
			}
			else{
				zeitstring.setBackground(new Color(255,230, 230));
				zeitstring.setForeground(new Color(255,0,0));
			}
			rundestring.setText(" Runde:"+runde);
		}

		else {
			zeitstring.setBackground(new Color(210,0,210));
			zeitstring.setForeground(new Color(255,255,255));
			rundestring.setText(" Wechseln");
		}


	}


	/**
	 * Stops ticking and greys the digits; the remaining count is kept so that Start continues from
	 * it.
	 */
	public void stopAnimation() {

		pause=true;
		timer.stop();
		startbutton.setIcon(starticon);
		startbutton.setToolTipText("Timer starten");
		startbutton.setText("Start");
		zeitstring.setForeground(new Color(192,192,192));
		rundestring.setText(" Timer angehalten");

	}


	/**
	 * Handles both button commands and timer ticks. After the command branch, the countdown,
	 * period switch and display update run for every event, so a button press while running also
	 * charges the elapsed time.
	 */
	public void actionPerformed(ActionEvent e)  {

	    if (e.getActionCommand()=="time"){

			getzeit();
		}

		else if (e.getActionCommand()=="start"){

			// lasttime is set before starting so that the first tick measures only from this
			// click, not from an earlier stop.
			if (pause){
			    lasttime=new java.util.Date();
				startAnimation();
			}
			else
				stopAnimation();
		}

		else if (e.getActionCommand()=="ton"){

			if (ton){
				ton=false;
				tonbutton.setIcon(tonausicon);
				tonbutton.setToolTipText("Sound einschalten");
			}
			else {
				ton=true;
				tonbutton.setIcon(tonanicon);
				tonbutton.setToolTipText("Sound ausschalten");

			}
		}

		else if (e.getActionCommand()=="exit"){
			stopAnimation();
			if (parent!=null)
				if (parent.merlinhilfe != null){
				parent.merlinhilfe.setVisible(false);
				}
			// Routed through WINDOW_CLOSING so the window listener does the taskbar cleanup and
			// dispose.
			dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));



		}

		else if (e.getActionCommand()=="reset"){
			stopAnimation();
			// Always returns to the start of a play period; the round number is left unchanged.
			anzeige=spielzeit*1000;
			zeitflag=true;
		}

		else if (e.getActionCommand()=="minuteplus"){
			// Only shifts the count and recolours; both branches repeat the colour rules of
			// startAnimation.
			anzeige+=60000;

			if (zeitflag){

				if(anzeige/1000>alarmzeit) {
					zeitstring.setBackground(new Color(224,224,224));
					zeitstring.setForeground(new Color(0,192,0));
				}
				else{
					zeitstring.setBackground(new Color(255,230, 230));
					zeitstring.setForeground(new Color(255,0,0));
				}
				rundestring.setText(" Runde:"+runde);
			}

			else {
				zeitstring.setBackground(new Color(210,0,210));
				zeitstring.setForeground(new Color(255,255,255));
				rundestring.setText(" Wechseln");
			}
		}

		else if (e.getActionCommand()=="minuteminus"){
			anzeige-=60000;

			if (zeitflag){

				if(anzeige/1000>alarmzeit) {
					zeitstring.setBackground(new Color(224,224,224));
					zeitstring.setForeground(new Color(0,192,0));
				}
				else{
					zeitstring.setBackground(new Color(255,230, 230));
					zeitstring.setForeground(new Color(255,0,0));
				}
				rundestring.setText(" Runde:"+runde);
			}

			else {
				zeitstring.setBackground(new Color(210,0,210));
				zeitstring.setForeground(new Color(255,255,255));
				rundestring.setText(" Wechseln");
			}
		}




		// seit dem letzten Aufruf vergangene Millisekunden abziehen
		if (pause==false){
		    akttime=new java.util.Date();
			// Real elapsed milliseconds are used instead of assuming 1000 per tick, so a delayed
			// timer event does not make the clock run slow.
			int anzsec=(int)(akttime.getTime()-lasttime.getTime());
			lasttime=akttime;
		    anzeige-=anzsec;
		}



		// Zeit abgelaufen: zwischen Spielzeit und Wechselzeit umschalten
		if(anzeige<=(long)0){


			// diff is how far past zero the count has run and is carried into the next period.
			long diff=Math.abs(anzeige);

			if (zeitflag){

				// If the overrun already exceeds the whole change period, that period is skipped.
				// Example: play 840 s, change 60 s, overrun 90 s gives 840000-90000+60000 = 810000
				// ms of the next round.
				if(diff/1000>wechselzeit) {

					anzeige=spielzeit*1000-diff+wechselzeit*1000;


					zeitflag=true;
					runde++;

					// Skipping the change period can move past the last round, which closes the
					// window.
					if (runde>maxrunden){
						dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
					}
					zeitstring.setBackground(new Color(224,224,224));
					zeitstring.setForeground(new Color(0,192,0));
					rundestring.setText(" Runde:"+runde);

				}

				else {

					// Normal end of play: the change period starts with the overrun deducted, e.g.
					// 60000-500 = 59500 ms. After the last round it stops and closes instead.
					if (runde<maxrunden){
						anzeige=wechselzeit*1000-diff;
						if (ton&&zeitflag){
							Toolkit.getDefaultToolkit().beep();
							Toolkit.getDefaultToolkit().beep();
							Toolkit.getDefaultToolkit().beep();
						}
						zeitflag=false;
						zeitstring.setBackground(new Color(210,0,210));
						zeitstring.setForeground(new Color(255,255,255));
						rundestring.setText(" Wechseln");

					}
					else {
						stopAnimation();
						dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
					}
				}
			}

			else {
				// End of a change period starts the next play round, again deducting the overrun.
				anzeige=spielzeit*1000-diff;
				zeitflag=true;
				runde++;

				zeitstring.setBackground(new Color(224,224,224));
				zeitstring.setForeground(new Color(0,192,0));
				rundestring.setText(" Runde:"+runde);
			}

	   	}



		String str,str2;

		// Builds two-digit seconds (str) and minutes-within-hour (str2). Example: 754321 ms gives
		// 754 % 60 = 34 seconds and 12 minutes, shown as "12:34".
		long help=(anzeige/1000)%60;
		if (help>9) {
			str=""+(anzeige/1000)%60;
		}
		else if (help==0) {
			str="00";
		}

		else {
			str="0"+(help);
		}

		help=(anzeige/60000)%60;
		if (help>9) {
			str2=""+(anzeige/60000)%60;
		}
		else if (help==0) {
			str2="00";
		}

		else {
			str2="0"+(help);
		}



		// The alarm colour and beep apply only while running in a play period; the beep sounds
		// once per crossing thanks to tonein2.
		if (pause==false&&zeitflag){

			if(anzeige/1000>alarmzeit)
				tonein2=true;

			else if (anzeige/1000<=alarmzeit) {

				if (ton&&tonein2) {
					Toolkit.getDefaultToolkit().beep();
					tonein2=false;
				}
				zeitstring.setBackground(new Color(255,230, 230));
				zeitstring.setForeground(new Color(255,0,0));
			}
		}


		// The hour form needs more than 59 whole minutes. Example: 3725000 ms gives 62 minutes, so
		// it shows "1:02:05"; otherwise the minutes are not wrapped, e.g. "62:05".
		if (anzeige/60000>59&&zeigestd)
			zeitstring.setText(""+(anzeige)/3600000+":"+str2+":"+str);
		else
			zeitstring.setText(""+(anzeige)/60000+":"+str);


	}




}
