import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JWindow;

import org.apache.derby.drda.NetworkServerControl;

public class Merlin extends JPanel implements Serializable
{  
    JButton spsbut;
    boolean debug2=false;
    int seriennr;
    int regnr=0;
    JDesktopPane desktop;
    JPanel oFenster;
    boolean spds=false;
    String turnierordner="/turniere";
    JMenuBar menuBar;
    Dimension screenSize;
    Vector<String> lastturniere;
    String startLookAndFeel="";
    String currentLookAndFeel="";
    int seltheme=0;
    int starttheme=0;
    
    ReadProperties rprop;

    private JWindow splashScreen = null;
    private JLabel splashLabel = null;

    private MovingImageTimer controller;

    static JFrame frame;
    Container contentPane;
    int einmodus;
    int starteinmodus;
    Object[] antwort;
    String[] sprache={"Deutsch","Englisch","Franz\u00f6sisch"};
    int sprachmodus;
    int startsprache=0;
    boolean cpmodus0;
    boolean cpmodus1;
    boolean cpmodus0start;
    boolean cpmodus1start;
    boolean namenmodus0;
    boolean namenmodus1;
    boolean namenmodusstart0;
    boolean namenmodusstart1;
    boolean namenmodus2;
    boolean namenmodusstart2;
    boolean namenmodus3;
    boolean namenmodusstart3;
    boolean readfirst;
    String home="";
    String country;
    String startcountry;
    NetworkServerControl spsserver;
    int lastinfo=-1;
    boolean derbyserverok;
    

    private void showMerlin()
    {
        int inset = 20;
        //Create and set up the window.
        frame.setBounds(0,  0, 
                screenSize.width, screenSize.height-inset);
        if (debug2) frame.setBounds(0,  0, 
               1024, 768);


	frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		
	frame.setIconImage(new ImageIcon("images/magie.gif").getImage());
		
	if (sprachmodus==0) frame.setLocale(new Locale("de","DE"));
	if (sprachmodus==1) frame.setLocale(new Locale("en","EN"));
	if (sprachmodus==2) frame.setLocale(new Locale("fr","FR"));

        
        WindowListener l = new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                      (new ExitAction(Merlin.this,1)).actionPerformed(new ActionEvent(Merlin.this,1001,""));
            }
            public void windowOpened(WindowEvent e) 
            {
            }
            public void windowActivated(WindowEvent e) 
            {
                menuBar.requestFocus();
            }
        };

	frame.addWindowListener(l);
        
        if (spds)
        {
        spsbut=new JButton("Derby");
        spsbut.setBackground(Color.red);
        oFenster.add(spsbut);
        }

        frame.setVisible(true);
        
        if (spds)
        {
        try 
        {
            spsserver=new NetworkServerControl(InetAddress.getByName("0.0.0.0"), 1527 );
            spsserver.start (new PrintWriter("C:/Derby/SPS.log"));
            spsserver.ping();
            spsbut.setBackground(Color.green);
            derbyserverok=true;
        }
        catch (Exception ec)
        {
        }
        }
    }



private void showinfo(int aktmeld)
{
	final int anzeigemeld[]=new int[1];
	anzeigemeld[0]=aktmeld;
	SimpleDateFormat dateform=new SimpleDateFormat ("dd. MMMMMM yyy");
	try
	{
		final JInternalFrame remframe = 
			new JInternalFrame("Aktuelle Informationen",false,false,false,false);
 		remframe.setBounds(100, 50, 600, 400);
 		JPanel infopane=new JPanel();
 		infopane.setBackground(Color.yellow);
 		JPanel timepane=new JPanel();
 		File f=new File("info/info"+anzeigemeld[0]+".html");
 		String s=f.getAbsolutePath();
 		s="file:"+s;
 		final JEditorPane html=new JEditorPane(s);
 		html.setBackground(new Color(0xFFFFDD));
 		html.setBorder(BorderFactory.createEmptyBorder(0,5,0,5));
 		Date modi=new Date(f.lastModified());
 		final JLabel timel=new JLabel("Information vom "+dateform.format(modi));
 		timel.setFont(timel.getFont().deriveFont((float)17.0));
 		timel.setFont(timel.getFont().deriveFont(Font.BOLD));
 		timepane.add(timel);
 		timepane.setBorder(BorderFactory.createMatteBorder(1,1,1,1,Color.red));
 		infopane.add(timepane);
 		Container contentpan=remframe.getContentPane();
 		contentpan.setBackground(Color.yellow);
 		
 		infopane.setLayout(new BoxLayout(infopane,BoxLayout.Y_AXIS));
 		JScrollPane scpane=new JScrollPane(html);
 		scpane.setBackground(Color.yellow);
 		infopane.add(scpane);
 		html.setPreferredSize(new Dimension(600,380));
 		Button b=new Button();
 		b.nextbutton.setText("");
 		b.prevbutton.setText("");
 		b.exitbutton.addActionListener(
			new ActionListener(){
				public void actionPerformed(ActionEvent e)
				{
					remframe.dispose();
				}	
			});
 		b.prevbutton.addActionListener(
 				new ActionListener(){
 					public void actionPerformed(ActionEvent e)
 					{
 						try 
 						{
 							anzeigemeld[0]--;
 							String s="file:info/info"+anzeigemeld[0]+".html";
 							html.getDocument();
 							html.setPage(s);
 							Date modi=new Date(new File("info/info"+anzeigemeld[0]+".html").lastModified());
 							timel.setText("Information vom "+dateform.format(modi));
 							
 							if (anzeigemeld[0]==0) b.prevbutton.setEnabled(false);
 							if (anzeigemeld[0]<lastinfo) b.nextbutton.setEnabled(true);
 						}
 						catch (Exception ess)
 						{}
 						
 					}	
 				});
 		
 		b.nextbutton.addActionListener(
 				new ActionListener(){
 					public void actionPerformed(ActionEvent e)
 					{
 						try
 						{
 						anzeigemeld[0]++;
 						
 						String s="file:info/info"+anzeigemeld[0]+".html";
 						
 						Date modi=new Date(new File("info/info"+anzeigemeld[0]+".html").lastModified());
 						timel.setText("Information vom "+dateform.format(modi));
 						html.setPage(s);
 						if (anzeigemeld[0]>0) b.prevbutton.setEnabled(true);
 						if (anzeigemeld[0]==lastinfo) b.nextbutton.setEnabled(false);
 						}
 						catch (Exception ess)
 						{}
 					}	
 				});
         	
         	JPanel bpane=new JPanel();
         	bpane.add(b.prevbutton);
         	bpane.add(b.exitbutton);
         	bpane.add(b.nextbutton);
         	
         	if (anzeigemeld[0]==0) b.prevbutton.setEnabled(false);
         	if (anzeigemeld[0]==lastinfo) b.nextbutton.setEnabled(false);
         	infopane.add(bpane);
         	contentpan.add(infopane);
 		desktop.add(remframe,5);
 		remframe.pack();
 		remframe.setVisible(true);
 		remframe.toFront();
	}
	catch (Exception e)
	{
		JOptionPane.showMessageDialog(frame,
				e.getMessage(),
				"Merlin-Fehlermeldung",
				JOptionPane.ERROR_MESSAGE);

	}
}

private void showreadme()
{
        
	try
	{
		final JInternalFrame remframe = 
			new JInternalFrame("Wichtige Informationen",
					false,
					false,
					false,
					false);
 		remframe.setBounds(100, 25, 600, 500);
 		JPanel infopane=new JPanel();
 		File f=new File("ini/readme.html");
 		String s=f.getAbsolutePath();
 		s="file:"+s;
 		JEditorPane html=new JEditorPane(s);
 		Container contentpan=remframe.getContentPane();
 		infopane.setLayout(new BoxLayout(infopane,BoxLayout.Y_AXIS));
 		infopane.add(new JScrollPane(html));
 		html.setPreferredSize(new Dimension(500,300));
 		Button b=new Button();
 		b.exitbutton.addActionListener(
			new ActionListener(){
				public void actionPerformed(ActionEvent e)
				{
        			 	readfirst=false;
        			 	ReadEin rein=new ReadEin();
        			 	rein.readfirst=false;
        			 	try
        			 	{
            				rprop.speicherProperties(new FileOutputStream(home+"/ini/readfirst.ein"),rein);
            			 }
            			 catch (Exception ess)
            			 {}
					remframe.dispose();
				}	
			});
    
         	JPanel bpane=new JPanel();
         	bpane.add(b.exitbutton);
         	infopane.add(bpane);
         	contentpan.add(infopane);
 		desktop.add(remframe,5);
         	remframe.pack();
 		remframe.setVisible(true);
	}
	catch (Exception e)
	{}
}

public void zeigeStartScreen() 
{
        splashScreen.setVisible(true);
	}


    private void hideStartScreen() 
	{
        controller.stopAnimation();
        splashScreen.setVisible(false);
        splashScreen = null; // erlaubt garbage collection
        splashLabel = null;  // erlaubt garbage collection
        controller = null;   // erlaubt garbage collection
    }
    
    public static void main(String[] args)
    {
        System.setProperty("java.net.preferIPv4Stack" , "true");
        frame = new JFrame();
        boolean d=false;
        boolean d2=false;
        String turnierdateih="";
        String eventordner="";
        for (int i=0;i<args.length;i++)
        {
            
            
          	if (args[i].equals("-debug"))
            {
                d=true;
            }
          	if (args[i].equals("-protokoll"))
            {
                d2=true;
            }
          	if (args[i].equals("-last")) 
          	{
          		turnierdateih="last";
          	}
          	if (args[i].indexOf("-d:")>=0) turnierdateih=args[i].substring(3);
          	if (args[i].indexOf("-bos:")>=0) eventordner=args[i].substring(5);
          	System.out.println("ARG "+i+": "+args[i]); 
          	System.out.println("EVENT "+eventordner);
        }
        Locale.setDefault(Locale.GERMANY);
        new Merlin(d,d2,turnierdateih,eventordner);
    }

	private int speicherlast(int mod)
	{
		String exitstring="Merlin wirklich beenden?";
		if (sprachmodus==1) exitstring="Will you real close Merlin?";
		int exret=0;
		if (mod==1) exret=JOptionPane.showOptionDialog(frame,
				exitstring,
				"Merlin",
				JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE,
				null,
				antwort,
				antwort[0]);
		if ((exret==0))
		{
			exret=-2;
			JInternalFrame[] intfram=desktop.getAllFrames();
			for (int i=0;i<intfram.length;i++)
			{
				intfram[i].doDefaultCloseAction();
			}
			if (lastturniere.size()>0)
			{
                String tos=System.getProperty("user.dir")+turnierordner;
                File tosf=new File(tos+"/t.f");
                // drop entries outside the tournament folder or no longer existing
                for (int i=lastturniere.size()-1;i>=0;i--)
                {
                    try 
                    {
                    File tf=new File(lastturniere.elementAt(i));
                    if ((tf.getParent().indexOf(tosf.getParent())<0) || (!tf.exists()))
                    {
                        lastturniere.removeElementAt(i);
                    }
                    }
            		catch (Exception ee)
                    {
                            
                    }
                }
                ObjectOutputStream output = null;
				try 
				{
					FileOutputStream fileout=
						new FileOutputStream("ini/last.dat");
      		 	 	output = new ObjectOutputStream(fileout);
      		 	 	output.writeInt(seriennr);
            		output.writeInt(regnr);
            		output.writeInt(lastturniere.size());
            		output.writeChar(System.getProperty("file.separator").toCharArray()[0]);
      		 	 	for (int i=0;i<lastturniere.size();i++)
					{
                        if (i<6)
                        {
        		 	 	 	String st=lastturniere.elementAt(i);
            		 	 	output.writeUTF(st);
                        }
					}
				}
				catch (IOException ise)
                {
                }
				finally
				{
				try 
            	{
					if (output!=null) output.close();
				}
				catch (IOException ise)
				{}
				}
	}
	
   boolean savefl;
   savefl=false;
   if ((!startLookAndFeel.equals(currentLookAndFeel)) || (starttheme!=seltheme) )
   {
      		if (JOptionPane.showOptionDialog(frame,
				"Aktuelle Oberfläche als Standard speichern?",
            	"Merlin",
            	JOptionPane.YES_NO_OPTION,
            	JOptionPane.QUESTION_MESSAGE,
            	null,
            	antwort,
				antwort[0])==1)
      {
         currentLookAndFeel=startLookAndFeel;
         seltheme=starttheme;
      }
      else
      {
          savefl=true;
      }
     
   }
   

   if (starteinmodus!=einmodus)
   {
      		if (JOptionPane.showOptionDialog(frame,
				"Geänderten Scoreeingabemodus als Standard speichern?",
            	"Merlin",
            	JOptionPane.YES_NO_OPTION,
            	JOptionPane.QUESTION_MESSAGE,
            	null,
            	antwort,
				antwort[0])==1)
      {
         einmodus=starteinmodus;
      }
   else
   { 
       savefl=true;
   }
 }
  if (!startcountry.equals(country))
  {
      Object[] ob=new Object[3];
      Locale l0=new Locale(sprache[sprachmodus].substring(0,2).toLowerCase(),country);
      Locale l1=new Locale(sprache[sprachmodus].substring(0,2).toLowerCase(),System.getProperty("user.country"));
      Locale l2=new Locale(sprache[sprachmodus].substring(0,2).toLowerCase(),startcountry);
      ob[0]="Aktuelle Einstellung: ("+l0.getDisplayCountry(l1)+")";
      ob[1]="Ländereinstellung laut \"PC-Vorgabe\" ("+l1.getDisplayCountry(l1)+")";
      ob[2]="\"Alte\" Ländereinstellung beibehalten ("+l2.getDisplayCountry(l1)+")";
      int helpr=JOptionPane.showOptionDialog(frame,
			"Die Ländereinstellungung wurde geändert\nStarteinstellung beim nächstem Programmstart?",
        	"Merlin",
        	JOptionPane.YES_NO_OPTION,
        	JOptionPane.QUESTION_MESSAGE,
        	null,
        	ob,
    		ob[0]);
      if (helpr==0) {savefl=true;}
      if (helpr==2) {country=startcountry;}
      if (helpr==1) {country="";savefl=true;}
  }
  
  if (startsprache!=sprachmodus)
  {
      		if (JOptionPane.showOptionDialog(frame,
				"Geänderte Sprache als Standard speichern?",
            	"Merlin",
            	JOptionPane.YES_NO_OPTION,
            	JOptionPane.QUESTION_MESSAGE,
            	null,
            	antwort,
				antwort[0])==1)
      {
         sprachmodus=startsprache;
      }
   else
   {   
    savefl=true;
   }
 }



	if ((cpmodus0!=cpmodus0start)||(cpmodus1!=cpmodus1start))
	{
 		if (JOptionPane.showOptionDialog(frame,
				"Der CP Übernahmemodus in die CP-Verwaltung wurde geändert!\n"
                +"Sollen die aktuellen Einstellungen als neue Vorgaben gespeichert werden?",
            	"Merlin",
            	JOptionPane.YES_NO_OPTION,
            	JOptionPane.QUESTION_MESSAGE,
            	null,
            	antwort,
				antwort[0])==0)
                {
                try 
                {
                		Properties cpprop=new Properties();
                    	cpprop.setProperty("erst",cpmodus0+"");
                    	cpprop.setProperty("zweit",cpmodus1+"");
                        try (OutputStream out=new FileOutputStream(home+"/ini/cp.ein"))
                        {
                            cpprop.save(out,"Default CP-Übernahme");
                        }
                }
                catch (Exception episen)
                {
                }
                }
       
        
	}
			
    if ((namenmodus0!=namenmodusstart0) ||
    		(namenmodus1!=namenmodusstart1) ||
    		(namenmodus2!=namenmodusstart2))
    {
      		if (JOptionPane.showOptionDialog(frame,
				"Geänderten Namenübernamhemodus als Standard speichern?",
            	"Merlin",
            	JOptionPane.YES_NO_OPTION,
            	JOptionPane.QUESTION_MESSAGE,
            	null,
            	antwort,
				antwort[0])==1)
    	{
         namenmodus0=namenmodusstart0;
         namenmodus1=namenmodusstart1;
         namenmodus2=namenmodusstart2;
         namenmodus3=namenmodusstart3;
		}
   else
   {
       savefl=true;
   }
 }

	if (savefl)
	{
		writeoberdat();
	}
   exret=0;
}
return exret;
}

protected void getvor()
{
	JInternalFrame mervorein=new MerlinVoreinstellungen(this);
    desktop.add(mervorein,5);
  	mervorein.pack();
  	mervorein.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
  	mervorein.setVisible(true);
}

protected void getraender(int mod)
{
        JInternalFrame randein;
        randein=null;
         
        
		if (mod==0) randein=new Randg(this);
		
 		if (randein!=null)
    	{

    		Dimension dt=new Dimension();
    		Dimension d2=new Dimension();
    		d2=randein.getPreferredSize();
    		dt=desktop.getSize();
    		dt.width=dt.width-20;
    		dt.height=dt.height-20;
    		if (d2.height>dt.height) d2.width+=20;
    		dt.height=Math.min(dt.height,d2.height);
    		dt.width=Math.min(dt.width,d2.width);
    		randein.setPreferredSize(dt);

    		desktop.add(randein,5);
    		randein.pack();
    		randein.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
    	    randein.setVisible(true);	
    	}
       
    	
}


public void showserie(String datn)
{
   final Serie2 rbar=new Serie2(this,datn);
    
   if (rbar.ladedaten())
	  {
   		if (rbar.showserie(true))
   		{
    	Dimension dt=new Dimension();
    	Dimension d2=new Dimension();
    	d2=rbar.getPreferredSize();
    	dt=desktop.getSize();
    	dt.width=dt.width-20;
    	dt.height=dt.height-20;
    	d2.height+=40;
    	if (d2.height>dt.height) d2.width+=20;
    	dt.height=Math.min(dt.height,d2.height);
    	dt.width=Math.min(dt.width,d2.width);
    	rbar.setPreferredSize(dt);
    	desktop.add(rbar,5);
    	rbar.pack();
    	rbar.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
    	rbar.setVisible(true);
   		}
    
    	else
    	{
    		rbar.dispose();
    	}
	  }
	  else
	  {
		rbar.dispose(); 
	  }
}

    public Container getContentPane()
    {
    	if (contentPane==null)
    	{
    	contentPane=frame.getContentPane();
    	}
    	return contentPane;
    }
  
}
