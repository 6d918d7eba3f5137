import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.Printable;
import java.beans.PropertyVetoException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Date;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public class TurnierFenster extends JInternalFrame implements ActionListener,Printable {
	Turnier turnier;
	Vector<KlasseNeu3> klasse;
	Merlin mer;
	
	// Statusanzeige: Symbole
	
	JLabel moveicon = new JLabel(rot);
	JLabel kaempfeicon = new JLabel(rot);
	JLabel ergicon = new JLabel(rot);
	JLabel ergeinzelicon = new JLabel(rot);
	JLabel namenteamicon = new JLabel(rot);
	JLabel namenspielericon = new JLabel(rot);
	JLabel mpicon = new JLabel(rot);
	JLabel spicon = new JLabel(rot);
	JLabel listeicon = new JLabel(rot);
	JLabel cpicon = new JLabel(rot);
	JLabel cpausicon = new JLabel(rot);
	JLabel cpuebericon = new JLabel(rot);
	JLabel serieuebericon = new JLabel(rot);
	
	JLabel movetext = new JLabel("Movement eingegeben");
	JLabel kaempfetext = new JLabel("Rundeneinteilung berechnet");
	JLabel ergtext = new JLabel("Kampfergebnisse eingegeben");
	JLabel ergeinzeltext = new JLabel("Boardergebnisse eingegeben");
	JLabel namenteamtext = new JLabel("Teamnamen eingegeben");
	JLabel namenspielertext = new JLabel("Spielernamen eingegeben");
	JLabel mptext = new JLabel(mpstring);
	JLabel sptext = new JLabel("Siegpunkte berechnet");
	JLabel listetext = new JLabel("Ergebnisliste erstellt");
	JLabel cptext = new JLabel("Clubpunkte berechnet");
	
	JLabel cpaustext = new JLabel("Clubpunktzertifikate ausgedruckt");
	JLabel cpuebertext = new JLabel("Clubpunkte in Liste übernommern");
	JLabel serieuebertext = new JLabel("Ergebnis in Seriendatei übernommen");
	TurnierFensterFrame turnierFensterframe;
	int dateiversion;
	int art;
	String dateiname;
	String errorstring;
	boolean[] dirty;
	boolean dirtyturnier;
	boolean scoredirty;
	boolean[] savehomepage;
	boolean saverund=false;
	JPanel fpane;
	boolean[] namenmodust;
	JButton nbut0;
	int gesamtwertungmodus=0;
	Vector<Vector<KontraktCheck>> kcqlist;
	Vector<Vector<KontraktCheck>> kcklist;
	Vector<Vector<Warnmeldungen>> warnmeldungen;
	Vector<Vector<Warnmeldungen>> warnmeldungenQuali;
	int turniernrprivprt;
	String privscoredatabase;
	String turnierkategorie="Clubturnier";
	Date cpneu;
	int clubnummer;
	/**
	 * Builds the status panel as a two-column grid, with the icons in column 0 and their texts in
	 * column 1, one row per step. Each call also adds a new Status button to fpane, and nbut0 then
	 * refers only to the newest one.
	 */
	public JPanel getstatusfenster(){ // Anzeige Feld für die durchgeführten Aktionen
	JPanel statuswindow = new JPanel();
	    GridBagLayout gridbag = new GridBagLayout();
	    GridBagConstraints c = new GridBagConstraints();
	    
	Icon buti = new ImageIcon("images/status.gif");
	nbut0 = new JButton(buti);
	nbut0.setText("Status");	
	fpane.setVisible(false);
	fpane.add(nbut0);
	fpane.setVisible(true);
	// Only these categories and "Reiseveranstaltung" change the export text. All others keep the
	// default label.
	if("RV-Turnier".equals(turnierkategorie) || 
			    "DBV-Turnier".equals(turnierkategorie) || 
			    "Deutsche Meisterschaft".equals(turnierkategorie)) {
		cpuebertext.setText("Clubpunkte als xls-Datei exportiert");	
	}
	if("Reiseveranstaltung".equals(turnierkategorie) ) {
		cpuebertext.setText("Clubpunkte in Reiseverwaltung übernommen");	
	}
	// rechte Maustaste: Fenster minimieren/wiederherstellen, linke Maustaste: Fenster nach vorne holen
	nbut0.addMouseListener(new MouseAdapter() {
		@Override
		public void mouseClicked(MouseEvent e) { 
			try {
	    	// Right click toggles the frame between minimized and restored. Left click brings it
	    	// to the front and selects it.
	    	if(e.getButton()==MouseEvent.BUTTON3) {
	    		if(turnierFensterframe.isIcon()){
	    			turnierFensterframe.setIcon(false);
	    		} else {
	    			turnierFensterframe.setIcon(true);
	    		}
	    	}
	    	if(e.getButton()==MouseEvent.BUTTON1) {
	    		turnierFensterframe.moveToFront();
	    		turnierFensterframe.setSelected(true);
	    	}
		}
		catch(PropertyVetoException ev) {}
	    }
	});
	
	statuswindow.setLayout(gridbag);

    // The icons keep their natural size and take no extra width.
    c.fill = GridBagConstraints.NONE;
    c.weightx = 0;
    c.gridx = 0; c.gridy = 0;
    c.ipadx=0;
    c.insets = new Insets(0,0,0,0);
  
    gridbag.setConstraints(moveicon, c);
    statuswindow.add(moveicon);
    
    
    c.gridx = 0;   c.gridy = 1;
    gridbag.setConstraints(kaempfeicon, c);
    statuswindow.add(kaempfeicon);
    
    c.gridx = 0;   c.gridy = 2;
    gridbag.setConstraints(ergicon, c);
    statuswindow.add(ergicon);

    c.gridx = 0;   c.gridy = 3;
    gridbag.setConstraints(ergeinzelicon, c);
    statuswindow.add(ergeinzelicon);

    c.gridx = 0;c.gridy = 4;
    gridbag.setConstraints(namenteamicon, c);
    statuswindow.add(namenteamicon);
    
    c.gridx = 0; c.gridy = 5;
    gridbag.setConstraints(namenspielericon, c);
    statuswindow.add(namenspielericon);

    c.gridx = 0; c.gridy = 6;
    gridbag.setConstraints(mpicon, c);
    statuswindow.add(mpicon);
    
    c.gridx = 0; c.gridy = 7;
    gridbag.setConstraints(spicon, c);
    statuswindow.add(spicon);

    c.gridx = 0; c.gridy = 8;
    gridbag.setConstraints(listeicon, c);
    statuswindow.add(listeicon);
    
    c.gridx = 0; c.gridy = 9;
    gridbag.setConstraints(cpicon, c);
    statuswindow.add(cpicon);
    
    // The certificate-printed row (row 10) appears only for tournaments dated before cpneu, and
    // that row stays empty otherwise. turnier.datum and cpneu must both be set before this panel
    // is built.
    if(turnier.datum.before(cpneu))
    {
    	c.gridx = 0; c.gridy = 10;
        gridbag.setConstraints(cpausicon, c);
        statuswindow.add(cpausicon);
    }

    c.gridx = 0; c.gridy = 11;
    gridbag.setConstraints(cpuebericon, c);
    statuswindow.add(cpuebericon);
    
    c.gridx = 0; c.gridy = 12;
    gridbag.setConstraints(serieuebericon, c);
    statuswindow.add(serieuebericon);

    
    // The texts fill the extra width and sit 10 px to the right of the icons.
    c.fill = GridBagConstraints.HORIZONTAL;
    c.weightx = 1.0d;
    c.gridx = 1; c.gridy = 0;
    c.insets = new Insets(0, 10, 0, 0); // Padding links
    gridbag.setConstraints(movetext, c);
    statuswindow.add(movetext);

    c.gridx = 1; c.gridy = 1;
    gridbag.setConstraints(kaempfetext, c);
    statuswindow.add(kaempfetext);

    c.gridx = 1;c.gridy = 2;
    gridbag.setConstraints(ergtext, c);
    statuswindow.add(ergtext);
    
    c.gridx = 1; c.gridy = 3;
    gridbag.setConstraints(ergeinzeltext, c);
    statuswindow.add(ergeinzeltext);
    
    c.gridx = 1; c.gridy = 4;
    gridbag.setConstraints(namenteamtext, c);
    statuswindow.add(namenteamtext);
    
    c.gridx = 1; c.gridy = 5;
    gridbag.setConstraints(namenspielertext, c);
    statuswindow.add(namenspielertext);
    
    c.gridx = 1;c.gridy = 6;
    gridbag.setConstraints(mptext, c);
    statuswindow.add(mptext);
    
    c.gridx = 1;c.gridy = 7;
    gridbag.setConstraints(sptext, c);
    statuswindow.add(sptext);
    
    c.gridx = 1;c.gridy = 8;
    gridbag.setConstraints(listetext, c);
    statuswindow.add(listetext);
    
    c.gridx = 1;c.gridy = 9;
    gridbag.setConstraints(cptext, c);
    statuswindow.add(cptext);
    
    if(turnier.datum.before(cpneu))
    {
    	c.gridx = 1;c.gridy = 10;
    	gridbag.setConstraints(cpaustext, c);
    	statuswindow.add(cpaustext);
    }
    
    c.gridx = 1;c.gridy = 11;
    gridbag.setConstraints(cpuebertext, c);
    statuswindow.add(cpuebertext);
    
    c.gridx = 1;c.gridy = 12;
    gridbag.setConstraints(serieuebertext, c);
    statuswindow.add(serieuebertext);
    
    // Each call wraps the border set before, so from outside in it becomes 10 px space, bevel,
    // then 10 px space.
    statuswindow.setBorder(BorderFactory.createCompoundBorder(      
		    BorderFactory.createEmptyBorder(10, 10, 10, 10), // aussenrahmen Luft
		    statuswindow.getBorder()));

    statuswindow.setBorder(BorderFactory.createCompoundBorder(      // Rahmen
		    BorderFactory.createBevelBorder(1), 
		    statuswindow.getBorder()));

    statuswindow.setBorder(BorderFactory.createCompoundBorder(      // Luft um den Rahmen
		    BorderFactory.createEmptyBorder(10, 10, 10, 10), 
		    statuswindow.getBorder()));
	return statuswindow;
	}	
	public JPanel getMovement( )
	{
		JPanel movepanel = new JPanel();
		return movepanel;
	}
	public void getsdsstatus(){

	}
	public void namenein(){
	}
	public void getcp()
	{

	}
	/**
	 * Both variants end in getcp.
	 */
	public void getcpat(){
		getcp();
	}
	public void getcpch(){
		getcp();
	}
	public void ergein(int m){	
	}
	
	public void moveein(){
	}
	
	public void dplus(){	
	}

	public void dminus() {	
	}
	public void kplus()	{
	}
	public void kminus()	{
	}

	/**
	 * Always returns a two-element array of zeros.
	 */
	public int[] rechne(int i, int dg, int klnr, int mod2)
	{
		int[] reret=new int[2];
	return reret;
	}	
	public void rechnegesamt(int modus){
	}
	
	public void rechnearound(){	
	}
	public void rechnebutler(int modus){	
	}

	public void statistik(){	
	}
	
	public void statistikb(){	
	}
	
	public void ergebnisaus(int modus){
	}
	
	public void strafein(){
	}

	public void menustatus(){
    	
	}
	public void speicherturnieras()
	{
		try
		{
			JFileChooser fc = new JFileChooser();
			fc.setAcceptAllFileFilterUsed(true);
			String direct = System.getProperty("user.dir");
			fc.setCurrentDirectory(new File(direct+"/turnierordner"));
			fc.setSelectedFile(new File(dateiname));
			
			// The dialog is made 50 px wider than its preferred size.
			Dimension d = fc.getPreferredSize();
			d.width+=50;
			fc.setPreferredSize(d);
			// A new path is chosen here, but dateiname is left unchanged, so later saves still go
			// to the old file. Only IOException is caught, so other exceptions reach the caller.
			// This save makes no .bak backup.
			int returnVal = fc.showDialog(this, "Speichern");
			if (returnVal == JFileChooser.APPROVE_OPTION) 
			{
			File file = fc.getSelectedFile();
			String datname = file.getPath();
				dateiversion = mer.lesbarab;
				try(FileOutputStream fileout = new FileOutputStream(file);
						 ObjectOutputStream out = new ObjectOutputStream(fileout);)
				{
					// This field order is the file layout, and it is repeated in
					// speicherturnierdaten, speicherturnier and speicherturnierkomplett. All four
					// must stay identical and match the reader, or older and newer files stop
					// loading.
					out.writeInt(dateiversion);
					out.writeInt(art);
					out.writeObject(turnier);
					out.writeObject(savehomepage); // List of homepage to save
					out.writeBoolean(saverund);
					out.writeObject(namenmodust);  // Namen
					out.writeInt(gesamtwertungmodus);
					out.writeObject(kcqlist);
					out.writeObject(kcklist);
					out.writeObject(warnmeldungen);
					out.writeObject(warnmeldungenQuali);
					out.writeInt(turniernrprivprt);
					out.writeUTF(privscoredatabase);
					out.writeUTF(turnierkategorie);
					// The club number is stored as decimal text through writeUTF, e.g. 123 becomes
					// "123", not as an int.
					out.writeUTF(""+clubnummer);
					// The version text is written with writeChars (two bytes per char) after all
					// objects. It only marks the file; nothing needed to restore the data follows
					// it.
					out.writeChars("\nMerlin V "+mer.versiona+"."+mer.versionb+mer.versionc+" Build:"+mer.build);	
				}		
				// The class files are reached only after the main file closed without an
				// IOException. Each is named path + "_k_" + class number, e.g. "turnier.mtf_k_3".
				for(int i=turnier.minKlasse;i<=turnier.maxKlasse;i++)
				{
					try(FileOutputStream fileout2 = new FileOutputStream(datname+"_k_"+i);
								ObjectOutputStream out2 = new ObjectOutputStream(fileout2);)
					{
						// The klasse vector is indexed from 0 while class numbers run from
						// minKlasse, so class i sits at i - minKlasse.
						out2.writeObject(klasse.elementAt(i-turnier.minKlasse));
						out2.writeChars("\nMerlin V "+mer.versiona+"."+mer.versionb+mer.versionc+" Build:"+mer.build);	
					}
				}
			}
		}
		catch(IOException eo) { 
			JOptionPane.showInternalMessageDialog(this,eo.getMessage(),"Merlin - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
			}
	}
	public boolean speicherturnierdaten(){
		int errorc=0;
		errorstring="";
		// The backup is rotated before writing: any old .bak is dropped and the current file
		// becomes .bak. If the write fails, the catch puts the .bak back. If no file existed
		// before, a failure leaves no file at all.
		File bakup = new File(dateiname+".bak"); // Backupdatei
		File datfile = new File(dateiname);
		if((bakup.exists())&&(datfile.exists())) // existieren Datei und Backup?
		{
			bakup.delete(); // Lösche Backup
			datfile.renameTo(bakup); // Rename Hauptdatei
		}
		else
		{
			if(datfile.exists()) datfile.renameTo(bakup); // Rename Hauptdatei
		}
		try
		{
			datfile = new File(dateiname);
			dateiversion = mer.lesbarab;
			FileOutputStream fileout = new FileOutputStream(datfile);
			try(ObjectOutputStream out = new ObjectOutputStream(fileout))
			{
				out.writeInt(dateiversion);
				out.writeInt(art);
				out.writeObject(turnier);
				out.writeObject(savehomepage);
				out.writeBoolean(saverund);
				out.writeObject(namenmodust);
				out.writeInt(gesamtwertungmodus);
				out.writeObject(kcqlist);
				out.writeObject(kcklist);
				out.writeObject(warnmeldungen);
				out.writeObject(warnmeldungenQuali);
				out.writeInt(turniernrprivprt);
				out.writeUTF(privscoredatabase);
				out.writeUTF(turnierkategorie);
				out.writeUTF(""+clubnummer);
				out.writeChars("\nMerlin V "+mer.versiona+"."+mer.versionb+mer.versionc+" Build:"+mer.build);			
				// The flag is cleared inside the try, before the stream is closed.
				dirtyturnier=false;
			}
		}
		catch(Exception eo) 
		{ 
			datfile.delete(); // lösche Hauptdatei
			if(bakup.exists()) bakup.renameTo(datfile); // rename Backupdatei
			errorc=1; 
			errorstring="Turnierdaten speichen Fehlermeldung " +eo.getMessage();
		}
		
		return (errorc==0);
	}  
	public boolean speicherturnier()
	{
		int errorc=0;
		String errstrh="";
		errorstring="";
		// The main file is rewritten only when the tournament data changed. The class loop below
		// runs in either case, even after a failed main write.
		if(dirtyturnier)
		{
			File bakup = new File(dateiname+".bak"); // Backupdatei
			File datfile = new File(dateiname);
			if((bakup.exists())&&(datfile.exists())) // existieren Datei und Backup?
			{
				bakup.delete(); // Lösche Backup
				datfile.renameTo(bakup); // Rename Hauptdatei
				
			}
			else
			{
				if(datfile.exists()) datfile.renameTo(bakup); // Rename Hauptdatei

			}
			try
			{
				datfile = new File(dateiname);
				dateiversion = mer.lesbarab;
				FileOutputStream fileout = new FileOutputStream(datfile);
				try(ObjectOutputStream out = new ObjectOutputStream(fileout))
				{
					out.writeInt(dateiversion);
					out.writeInt(art);
					out.writeObject(turnier);
					out.writeObject(savehomepage);
					out.writeBoolean(saverund);
					out.writeObject(namenmodust);
					out.writeInt(gesamtwertungmodus);
					out.writeObject(kcqlist);
					out.writeObject(kcklist);
					out.writeObject(warnmeldungen);
					out.writeObject(warnmeldungenQuali);
					out.writeInt(turniernrprivprt);
					out.writeUTF(privscoredatabase);
					out.writeUTF(turnierkategorie);
					out.writeUTF(""+clubnummer);
					System.out.println("SPS Nummer gespeichert: "+turniernrprivprt);
					out.writeChars("\nMerlin V "+mer.versiona+"."+mer.versionb+mer.versionc+" Build:"+mer.build);			
				}
				dirtyturnier=false;
			}
			catch(Exception eo) 
			{ 
				datfile.delete(); // lösche Hauptdatei
				if(bakup.exists()) bakup.renameTo(datfile); // rename Backupdatei
				errorc=1; 
				errstrh="Turnierdaten speichen Fehlermeldung " +eo.getMessage();
			}
			} // Anfang Klassen
			// dirty is indexed by the class number itself, not by i - minKlasse, so it needs at
			// least maxKlasse + 1 entries.
			for(int i=turnier.minKlasse;i<=turnier.maxKlasse;i++)
			{
				if(dirty[i]) // Klassendaten geändert
				{
					// speicherklasse overwrites errorstring, so its message is copied into errstrh
					// at once. errorstring is set from errstrh only after the loop.
					if(!speicherklasse(i)) 
					{
						errorc=1;
						errstrh+="\n"+errorstring;		
					}
				}
			}
			errorstring=errstrh;
			
			if(errorc==1) return false;
			else return true;
	}
	public boolean speicherturnierkomplett()
	{   
		int errorc=0;
		File bakup = new File(dateiname+".bak"); // Backupdatei
		File datfile = new File(dateiname);
		if((bakup.exists())&&(datfile.exists())) // existieren Datei und Backup?
		{
			bakup.delete(); // Lösche Backup
			datfile.renameTo(bakup); // Rename Hauptdatei
			
		}
		else
		{
			if(datfile.exists()) datfile.renameTo(bakup); // Rename Hauptdatei
		}
		try
		{
			datfile = new File(dateiname);
			dateiversion = mer.lesbarab;
			FileOutputStream fileout = new FileOutputStream(datfile);
			try(ObjectOutputStream out = new ObjectOutputStream(fileout))
			{
				out.writeInt(dateiversion);
				out.writeInt(art);
				out.writeObject(turnier);
				out.writeObject(savehomepage);
				out.writeBoolean(saverund);
				out.writeObject(namenmodust);
				out.writeInt(gesamtwertungmodus);
				out.writeObject(kcqlist);
				out.writeObject(kcklist);
				out.writeObject(warnmeldungen);
				out.writeObject(warnmeldungenQuali);
				out.writeInt(turniernrprivprt);
				out.writeUTF(privscoredatabase);
				out.writeUTF(turnierkategorie);
				out.writeUTF(""+clubnummer);
				System.out.println("Speichern ok");
				out.writeChars("\nMerlin V "+mer.versiona+"."+mer.versionb+mer.versionc+" Build:"+mer.build);			
			}
			dirtyturnier=false;
		}
		catch(Exception eo) 
		{ 
			datfile.delete(); // lösche Hauptdatei
			if(bakup.exists()) bakup.renameTo(datfile); // rename Backupdatei
			errorc=1; errorstring="Turnierdaten speichen Fehlermeldung " +eo.getMessage();
		} // Anfang Klassen
		// Every class is written here whatever its dirty flag, each with its own _k_<n>.bak
		// rotation. A failing class does not stop the others, and its message is appended to
		// errorstring.
		for(int i=turnier.minKlasse;i<=turnier.maxKlasse;i++)
		{
			bakup = new File(dateiname+"_k_"+i+".bak"); // Backupdatei
			datfile = new File(dateiname+"_k_"+i);
			if((bakup.exists())&&(datfile.exists())) // existieren Datei und Backup?
			{
				bakup.delete(); // Lösche Backup
				datfile.renameTo(bakup); // Rename Hauptdatei
				
			}
			else
			{
				if(datfile.exists()) datfile.renameTo(bakup); // Rename Hauptdatei
	
			}
			try
			{
				datfile = new File(dateiname+"_k_"+i);
				FileOutputStream fileout = new FileOutputStream(datfile);
				try(ObjectOutputStream out = new ObjectOutputStream(fileout))
				{
					out.writeObject(klasse.elementAt(i-turnier.minKlasse));
					out.writeChars("\nMerlin V "+mer.versiona+"."+mer.versionb+mer.versionc+" Build:"+mer.build);			
				}
				dirty[i]=false;
				// scoredirty is cleared after any class succeeds, even if a later class fails.
				scoredirty=false;
						
			}
			catch(Exception eo) 
			{ 
				errorc=1; 
				datfile.delete(); // lösche Hauptdatei
				if(bakup.exists()) bakup.renameTo(datfile); // rename Backupdatei
				errorstring+="Klassendaten (Klasse "+i+") speichen Fehlermelduug: " +eo.getMessage();
			}						
		}
		if(errorc==0) return true;
		else return false;
	} // ende speichern
	/**
	 * Writes one class file with backup rotation. It returns true and clears dirty[klnr] only on
	 * success. On failure the old file is restored and errorstring holds the message.
	 */
	public boolean speicherklasse(int klnr)
	{
		boolean br=false;
		int errorc=0;
		String datnh=dateiname+"_k_"+klnr;
		File bakup = new File(datnh+".bak"); // Backupdatei
		File datfile = new File(datnh);
		if((bakup.exists())&&(datfile.exists())) // existieren Datei und Backup?
		{
			bakup.delete(); // Lösche Backup
			datfile.renameTo(bakup); // Rename Hauptdatei
			
		}
		else
		{
			if(datfile.exists()) datfile.renameTo(bakup); // Rename Hauptdatei
		}
		try
		{
			datfile = new File(datnh);
			FileOutputStream fileout = new FileOutputStream(datfile);
			try(ObjectOutputStream out = new ObjectOutputStream(fileout))
			{
				out.writeObject(klasse.elementAt(klnr-turnier.minKlasse));
				out.writeChars("\nMerlin V "+mer.versiona+"."+mer.versionb+mer.versionc+" Build:"+mer.build);			
			}
			br=true;
			dirty[klnr]=false;
		}
		catch(Exception e) 
		{ 
			datfile.delete(); // lösche Hauptdatei
			if(bakup.exists()) bakup.renameTo(datfile); // rename Backupdatei
			errorstring="Klassendaten (Klasse "+klnr+") speichen Fehlermelduug: " +e.getMessage();
		}
		return br;
	}
}
