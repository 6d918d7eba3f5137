/*
 * Keeps a yearly file of club tournament records and offers three views of it: a dialog that
 * counts one tournament's players and sets its fees, a one-page A5 settlement printout, and a
 * yearly table that opens per-group record lists and line charts. Records live in two parallel
 * vectors. turnamen holds each tournament's file name, and turlist holds a 16-slot Object array at
 * the same index. ladedatei and speicherdatei read and write both under namen/. The constructor
 * taking a TurnierFenster serves setstatistik and printturnierabrechnung for the open tournament;
 * the one taking a year string loads the file and groups records into datvec for showtabelle.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

class TurnierStatistik extends JInternalFrame implements Printable 
{
  	/**
  	 * Application object; supplies the names file, help broker, printer list, page margins and
  	 * desktop used throughout.
  	 */
  	Merlin mer;
  	/**
  	 * Base name of the names file plus a two-digit year and ".statistik"; always opened relative
  	 * to the namen/ directory.
  	 */
  	String statistikdateiname;
  	/**
  	 * turnamen and turlist stay index-aligned: turnamen.elementAt(i) is the file name, without
  	 * directory, of the tournament whose record is turlist.elementAt(i). Every insert or removal
  	 * must touch both at the same index. namen holds the address entries cast to Adressenneu.
  	 */
  	Vector nliste,turlist,turnamen,namen;
  	Vector clubliste;
  	AdressListe adrliste;
	ClubDatenNeu3 club;
    Turnier turnier;
    KlasseNeu klasse;
    Vector klassen;
    Container contpane;
    TableSorter tabsorter;
    TurnierFenster tf;
    String[] klbez={"M","A","B","C"};
    JTable tabelle;
    /**
     * Indexed by Calendar.DAY_OF_WEEK, 1 = Sunday through 7 = Saturday, which is the value stored
     * in record slot 2; slot 0 is never a real weekday.
     */
    String[] wtag = {"-", "So", "Mo", "Di", "Mi", "Do", "Fr", "Sa"};
    /**
     * Month labels for the chart's x axis, indexed from 0 = January like GregorianCalendar months.
     */
    String[] mtag = {"Jan", "Feb", "Mär", "Apr", "Mai", "Jun", "Jul", "Aug", "Sep", "Okt", "Nov", "Dez"};
    /**
     * Stored as the third and fourth objects of the statistics file.
     */
    Date datum1,datum2;
    SimpleDateFormat datformat,datformat2;
    int maxseiten;
    int[][] cpsumme;
    String pw;
    /**
     * 0 when built for an open tournament, 1 for the yearly view; ladedatei uses it to decide
     * whether a missing file is created or only reported.
     */
    int mod;
    /**
     * Filled by ladedatei and speicherdatei; nothing in this class displays them.
     */
    String errorstring,infostring;
    boolean dirty,dirty2;
	JScrollPane scrollPane;
	Button b;
  	/**
  	 * Working copies of one record's counts and fees. Amounts are in hundredths of the currency
  	 * unit, because print divides each by 100 before formatting, so 400 prints as 4.00 in the
  	 * local currency format. setstatistik replaces these values before the dialog shows them.
  	 */
  	int anzspieler=0;
  	int anzmitglieder=0;
  	int anzjunioren=0;
  	int anzgaeste=0;
  	int anztl=1;
  	int spielgeld=400;
  	int spielgeldj=200;
  	int gastgeld=200;
  	int spielgeldtl=0;
  	int bedienung=100;
  	int bedienungj=100;
  	int bedienungg=100;
  	int bedienungtl=100;
  	/**
  	 * Set to 1 by OK and 0 by Cancel in setstatistik's dialog; printturnierabrechnung prints only
  	 * when it is 1.
  	 */
  	int ret;
  	String clubprt,reisename;
	int firstindex,lastindex,prtfirst,prtlast;
	boolean prtall;
	/**
	 * Record drawn by print(); it must be assigned before the print job starts.
	 */
	Object[] turprtob;
	int copies=1;
	/**
	 * wochentag and tnamen hold the weekdays and names found among records with participants. Each
	 * element of datvec is one table row: a Vector whose element 0 is a 6-slot summary {label,
	 * participant sum, tournament count, members, guests, juniors}, followed by the turlist
	 * records of that group.
	 */
	Vector wochentag,tnamen,datvec;
	/**
	 * Currency format created in ladedatei; print() depends on it.
	 */
	NumberFormat nf;
	JTable statistiktabelle;
	/**
	 * Frame title and chart panel that the chart's print method draws; the chart print button sets
	 * both just before starting its job.
	 */
	JInternalFrame aktframe;
	Object prtob;
	/**
	 * Set only by the yearly constructor; printed in the table and chart headings.
	 */
	String anzeigejahr;

	/**
	 * Takes the tournament and its class list from the open tournament window, so setstatistik and
	 * printturnierabrechnung can use tf, turnier and klassen.
	 */
	TurnierStatistik(TurnierFenster frame)
	{
	super(" Statistik  - Club-Turnier",true,true,true,true);
    tf=frame;
	mer=frame.mer;
	turnier=frame.turnier;
	klassen=frame.klasse;
	dirty=false;
	dirty2=false;
	// AdressListe supplies namen, club, and the indexes table that maps a player's index value to
	// a position in namen.
	adrliste = new AdressListe(mer,mer.namendatei);
	namen=adrliste.namen;
	club=adrliste.club;
    turlist = new Vector();
    turnamen = new Vector();
    datum1=new Date();
    datum2=new Date();
    int iext;
    String str=mer.namendatei;
    // A dot at position 0, or no dot at all, keeps the whole name. For a names file club.dat and a
    // two-digit year yy, the statistics file becomes club + yy + .statistik.
    if((iext=mer.namendatei.lastIndexOf("."))>0)
    	str=mer.namendatei.substring(0,iext);
	// The year comes from the tournament's own date, so a tournament is filed in the statistics of
	// its year.
	SimpleDateFormat jahrformat=new SimpleDateFormat("yy");
    statistikdateiname=new String(str+jahrformat.format(turnier.datum)+".statistik");
    contpane=getContentPane();
	mer.mainHB.enableHelpKey(contpane,"turnier.statistik", null);
	setTitle("Statistik - Club-Turniere"+str);
	datformat=new SimpleDateFormat("dd.MM.yy");
	datformat2=new SimpleDateFormat("d.M.");
    mod=0;
    // mod must already be 0 here, so a missing statistics file is created empty instead of being
    // reported.
    ladedatei();
	}
	/**
	 * Builds the yearly view: loads names and the statistics file for the two-digit year given,
	 * then groups the records into datvec for StatistikModel and the buttons of showtabelle.
	 */
	TurnierStatistik(Merlin frame, String jahr)
	{
	super("Statistik Club-Turniere",true,true,true,true);
    int iext;

    mer=frame;
    tf=null;
	dirty=false;
	dirty2=false;
	adrliste = new AdressListe(mer, mer.namendatei);
	namen = adrliste.namen;
	club = adrliste.club;
	//	Zweistellige Jahreszahl übergeben, deshalb hier: 20
	anzeigejahr = new String("20" + jahr);
	System.out.println("Club: " + club.clubnummer);
	// ladenamen overwrites club and namen straight from the names file; club.clubnummer is needed
	// below for splitting practice tournaments.
	ladenamen();
	System.out.println("Club: " + club.clubnummer);
	turlist = new Vector();
	turnamen = new Vector();
    String str=mer.namendatei;
    if((iext=mer.namendatei.lastIndexOf("."))>0)
    	str=mer.namendatei.substring(0,iext);
    // The year comes from the argument here, not from a tournament date.
    statistikdateiname=new String(str+jahr+".statistik");
    contpane=getContentPane();
	mer.mainHB.enableHelpKey(contpane,"turnier.statistik", null);
	setTitle("Turnierstatistik: Bridge Club "+str);
    datum1=new Date();
    datum2=new Date();
	datformat=new SimpleDateFormat("dd.MM.yy");
	datformat2=new SimpleDateFormat("d.M.");
    // With mod 1, a missing file makes ladedatei return false with errorstring set, leaving
    // turlist empty so every group below is empty.
    mod=1;
    ladedatei();
    // Berechnen der Daten für die Anzeige: alle Turniere, je Wochentag und je Turniername
    wochentag=new Vector();
    tnamen=new Vector();
    datvec=new Vector();
    Vector alle=new Vector();
    Vector wota;
    int summe=0,tur=0,mit=0,gast=0,jun=0;
    System.out.println("Club: " + club.clubnummer);
    // Only records with more than zero participants in slot 3 join any group. The all-tournaments
    // row sums slots 3 to 6 and counts the records; two records with 20 and 24 players give summe
    // 44, tur 2, and 22.0 in the average column.
    for(int i=0;i<turlist.size();i++)
    {
    	Object[] turob=(Object[])turlist.elementAt(i);
    	if(((Integer)turob[3]).intValue()>0) {
    		// Bei Club 5.66 Übungsturniere nach Wochentag getrennt führen
    		if(((String)turob[1]).trim().equals("Übungsturnier") && club.clubnummer.trim().equals("5.66"))
    			turob[1] = new String("Übungsturnier (" + wtag[((Integer) turob[2]).intValue()] + ")");
    		// turob is the very array held in turlist, so a renamed practice tournament keeps its
    		// new name in the name grouping below and in any later speicherdatei.
    		alle.add(turob);
    		summe+=((Integer)turob[3]).intValue();
    		mit+=((Integer)turob[4]).intValue();
    		gast+=((Integer)turob[5]).intValue();
    		jun+=((Integer)turob[6]).intValue();
    		tur++;
    		// Weekday numbers and names are collected in first-seen order without duplicates; each
    		// later becomes one table row.
    		if(!wochentag.contains(turob[2]))
    			wochentag.add(turob[2]);
    		if(!tnamen.contains(turob[1]))
    			tnamen.add(turob[1]);
    	}
    }
    // The summary goes in at position 0, so every group vector has the same shape: summary first,
    // records after.
    Object[] ob=new Object[6];
    ob[0]=new String("alle Turniere");
    ob[1]=new Integer(summe);
    ob[2]=new Integer(tur);
    ob[3]=new Integer(mit);
    ob[4]=new Integer(gast);
    ob[5]=new Integer(jun);
    alle.insertElementAt(ob,0);
    datvec.add(alle);
    // Weekday rows follow in Calendar order, Sunday first, and only for weekdays that occur. Rows
    // 1 to wochentag.size() of datvec are therefore weekday rows, which showtabelle relies on when
    // it appends -Turniere to a window title.
    for(int i=1;i<8;i++)
    {
    	wota=new Vector();
    	// Each weekday row has at least one record, since the weekday was added only for a record
    	// with participants, so its average never divides by zero.
    	if(wochentag.contains(new Integer(i))) {
    		summe=0;
    		tur=0;
    		mit=0;
    		gast=0;
    		jun=0;
    		for(int j=0;j<turlist.size();j++) {
    			Object[] turob=(Object[]) turlist.elementAt(j);
    			if(((Integer)turob[2]).intValue()==i && ((Integer)turob[3]).intValue()>0) {
    				wota.add(turob);
    				summe+=((Integer)turob[3]).intValue();
    				mit+=((Integer)turob[4]).intValue();
    				gast+=((Integer)turob[5]).intValue();
    				jun+=((Integer)turob[6]).intValue();
    				tur++;
    			}
    		}
    		ob=new Object[6];
    		ob[0]=wtag[i];
    		ob[1]=new Integer(summe);
    		ob[2]=new Integer(tur);
    		ob[3]=new Integer(mit);
    		ob[4]=new Integer(gast);
    		ob[5]=new Integer(jun);
    		wota.insertElementAt(ob,0);
    		datvec.add(wota);
    	}
    }
    // One row per tournament name, in first-seen order. The name test uses the possibly renamed
    // slot 1, so the renamed practice tournaments form one row per weekday.
    for(int i=0;i<tnamen.size();i++)
    {
    	wota=new Vector();
    	summe=0;
    	tur=0;
    	mit=0;
    	gast=0;
    	jun=0;
    	for(int j=0;j<turlist.size();j++) {
    		Object[] turob=(Object[]) turlist.elementAt(j);
    		if(((String)turob[1]).equals((String)tnamen.elementAt(i)) && ((Integer)turob[3]).intValue()>0) {
    			wota.add(turob);
    			summe+=((Integer)turob[3]).intValue();
    			mit+=((Integer)turob[4]).intValue();
    			gast+=((Integer)turob[5]).intValue();
    			jun+=((Integer)turob[6]).intValue();
    			tur++;
    		}
    	}
    	ob=new Object[6];
    	ob[0]=(String)tnamen.elementAt(i);
    	ob[1]=new Integer(summe);
    	ob[2]=new Integer(tur);
    	ob[3]=new Integer(mit);
    	ob[4]=new Integer(gast);
    	ob[5]=new Integer(jun);
    	wota.insertElementAt(ob,0);
    	datvec.add(wota);
    }
	}
// Adressnamen einlesen
	private Vector ladenamen()
	{
	int l;
	Object ob;
 	// try-with-resources closes the file stream on every path, including the early returns from
 	// the catch blocks.
 	try (FileInputStream filein = new FileInputStream("namen/"+mer.namendatei))
	{
		ObjectInputStream input = new ObjectInputStream(filein);
		l=input.readInt();
		char[] d = new char[l];
			
		for(int i=0;i<l/3;i++)
			d[i] = input.readChar();
		ob=input.readObject();
		System.out.println("Eingelesen: " + ob.getClass().getName());
		// Older club data classes are upgraded step by step. ClubDatenNeu goes to ClubDatenNeu2
		// and then to ClubDatenNeu3, and any other class is cast as ClubDaten and converted the
		// same way. ClubDatenNeu4 (the current names file) is a ClubDatenNeu3 and kept as it is.
		if(ob instanceof ClubDatenNeu3)
	  		club=(ClubDatenNeu3)ob;
		else if(ob.getClass().getName().equals("ClubDatenNeu2"))
		{
			ClubDatenNeu2 clubh=(ClubDatenNeu2)ob;
			club=new ClubDatenNeu3();
			club=club.konvertiere(clubh);
		}
		else if(ob.getClass().getName().equals("ClubDatenNeu"))
		{
			ClubDatenNeu2 clubh1=new ClubDatenNeu2();
			ClubDatenNeu clubh=(ClubDatenNeu)ob;
			clubh1=clubh1.konvertiere(clubh);
			club=new ClubDatenNeu3();
			club=club.konvertiere(clubh1);
		}
		else
		{
			ClubDatenNeu2 clubh=new ClubDatenNeu2();
			clubh=clubh.konvertiere((ClubDaten)ob);
			club=new ClubDatenNeu3();
			club=club.konvertiere(clubh);
		}
		for(int i=l/3;i<l*2/3;i++)
			d[i] = input.readChar();
		namen = (Vector)input.readObject();
		namen.size();
		for(int i=l*2/3;i<l;i++)
			d[i] = input.readChar();

		input.close();
		pw=new String(d);
     }
	 catch (FileNotFoundException eout) {return null;}
	 catch (ClassCastException cce){return null;}
	 catch (ClassNotFoundException cfe) {return null;}
	 catch (IOException ioe) {return null;}
	 return namen;
	}

    /**
     * Reads the four objects in the order speicherdatei writes them: turnamen, turlist, datum1,
     * datum2. anzz counts completed reads so a read error can be judged. Once both lists are in
     * (anzz 3 or 4), the dates are rebuilt and true is returned; an earlier failure returns false
     * with errorstring set.
     */
    public boolean ladedatei()
    {
		int anzz=0;
		// Turnierliste
		nf=NumberFormat.getCurrencyInstance();
		// An empty name returns false without touching the current lists.
		if(statistikdateiname.equals(""))
		{
				errorstring=new String("Kein Dateiname angegeben");
				return false;
		}
		try
		{
		File infile=new File("namen/"+statistikdateiname);
		FileInputStream cpfile=new FileInputStream(infile);
		ObjectInputStream in=new ObjectInputStream(cpfile);
		turnamen=(Vector)in.readObject();
		anzz++;
		turlist=(Vector)in.readObject();
		anzz++;
		datum1=(Date)in.readObject();
		anzz++;
		datum2=(Date)in.readObject();
		anzz++;
		in.close();
		}
        catch(FileNotFoundException fnfe)
	    {
	    // The yearly view only reports a missing file. For an open tournament, an empty file is
	    // written at once and speicherdatei's result becomes the return value.
	    if(mod!=0)
	    {
	            errorstring="Datei "+statistikdateiname+" nicht gefunden\n"+fnfe.getMessage();
	            return false;
	    }
	    turlist = new Vector();
	    turnamen=new Vector();
	    datum1=new Date();
	    datum2=new Date();
	    return speicherdatei();
        }
        catch(IOException eout)
	    {
	    System.err.println("Lese-Fehler Turnierliste - Turnierstatistik Position: "+anzz+" "+eout.getMessage());
	    boolean trw=false;
	    errorstring="Lesefehler in Datei "+statistikdateiname+"\n"+eout.getMessage();
	    // anzz 3 means the two lists and datum1 were read and datum2 failed. datum1 is then taken
	    // from slot 0 of the first record and datum2 becomes now; this needs turlist to hold at
	    // least one record.
	    if(anzz==3)
	    {
	    		datum1=(Date)((Object[])turlist.elementAt(0))[0];
	    		datum2=new Date();
	    		errorstring="";
	    		trw=true;
	    }
	    // anzz 4 means all four objects were read and only closing the stream failed.
	    if(anzz==4)
	    {
	    		datum2=new Date();
	    		errorstring="";
	    		trw=true;
	    }
	    return trw;
        }
        catch(ClassNotFoundException cfe)
	    {
	    System.err.println("class not found (Turnierstatistik) "+cfe.getMessage());
	    errorstring="Unbekannte Java-Klasse \n"+cfe.getMessage();
	    return false;
        }

     return true;
    }

    /**
     * Overwrites the statistics file with turnamen, turlist, datum1 and datum2 in the order
     * ladedatei reads them. Returns false with errorstring set when the file cannot be opened or
     * written.
     */
    public boolean speicherdatei()
    {
         try
	    {
	    FileOutputStream cpfile=new FileOutputStream("namen/"+statistikdateiname);
	    ObjectOutputStream out=new ObjectOutputStream(cpfile);
	    out.writeObject(turnamen);
	    out.writeObject(turlist);
	    out.writeObject(datum1);
	    out.writeObject(datum2);
	    out.close();
	    }
	    catch(FileNotFoundException fnfe)
	    {
	    errorstring="Datei "+statistikdateiname+"nicht gefunden\n"+fnfe.getMessage();
	    System.err.println("Datei nicht gefunden (Turnierstatistik speichern) "+fnfe.getMessage());
	    return false;
	    }
	    catch(IOException eout)
        {
	    errorstring="Schreibfehler in Datei "+statistikdateiname+"\n"+eout.getMessage();
	    System.err.println(errorstring);
	    return false;
        }
	infostring=infostring+"\nDatei neu gespeichert";
	return true;
    }
    
    /**
     * Counts the open tournament's players, proposes fees, lets the user edit both in a modal
     * dialog and, on OK, writes them into the tournament's record and saves the file. The record
     * is found by the tournament's file name and, if absent, inserted in date order. Only usable
     * on an object built with a TurnierFenster, since tf, turnier and klassen are read.
     */
    public void setstatistik()
    {
		DecimalFormat sformat=new DecimalFormat("#0.0 ");
		sformat.setMaximumFractionDigits(1);
		sformat.setMinimumFractionDigits(1);
        DecimalFormatSymbols fs=sformat.getDecimalFormatSymbols();
        fs.setGroupingSeparator(' ');
        fs.setDecimalSeparator(',');
        sformat.setDecimalFormatSymbols(fs);
    	
    	// The key is the tournament file name without directory, the form stored in turnamen.
    	String turstr=new String(new File(tf.dateiname).getName());
    	int turniernr1=turnamen.indexOf(turstr);
    	
        anzspieler=0;
        GregorianCalendar turdatum=new GregorianCalendar();
        turdatum.setTime(turnier.datum);
	    // hy is the tournament year. A player counts as a junior when hy minus the birth year is
	    // 27 or less, so a birth year of hy-27 counts and hy-28 does not.
	    int hy=turdatum.get(GregorianCalendar.YEAR);
        // klassen holds classes minKlasse through maxKlasse, so class ii sits at position
        // ii-minKlasse.
        for(int ii=turnier.minKlasse;ii<=turnier.maxKlasse;ii++)
        {
        	klasse=(KlasseNeu)klassen.elementAt(ii-turnier.minKlasse);
		// Team tournaments: only element 0 of klasse.namen is read. It is a Vector of Vectors
		// whose entries from index 1 are TeamListe objects; each team has anzpaare pairs in seats
		// k*2 and k*2+1. Seats with empty names are skipped, and team numbers of 0 or less are
		// ignored.
		if(tf.getClass().getName().equals("TeamTurnierFenster"))
		{
			if(klasse.namen.size()>0)
			{
				Vector hvv=(Vector)klasse.namen.elementAt(0);
				for(int i=0;i<hvv.size();i++)
				{
					Vector hv=(Vector)hvv.elementAt(i);
					for(int j=1;j<hv.size();j++)
					{
						TeamListe pl=(TeamListe)hv.elementAt(j);
		    			if(pl.teamnummer>0)
		    			{
				    		for(int k=0;k<pl.anzpaare;k++)
							{
								for(int l=0;l<2;l++)
								{
									if(pl.spielername[k*2+l].length()>0)
									{
		    								anzspieler++;
				    						if (pl.index[k*2+l]>0)
					    					{
									    		// The stored index is divided by 100 (1203 gives
									    		// 12), and the result looks up adrliste.indexes,
									    		// whose value is the position in namen.
									    		int index=pl.index[k*2+l]/100;
									    		Adressenneu adr=(Adressenneu)namen.elementAt(adrliste.indexes[index]);
									    		// A status above 0 counts as a member and anything
									    		// else as a guest. A seat whose index is 0 or less
									    		// counts as a guest without an address lookup.
									    		if(adr.status>0)
									    			anzmitglieder++;
									    		else
									    			anzgaeste++;
									    		if(hy-adr.geb.get(GregorianCalendar.YEAR)<=27)
									    		{
									    			anzjunioren++;
									    			System.out.println("Junior");
									    		}
					    					}
					    					else anzgaeste++;
					    					System.out.println("addiere Spieler "+(k*2+l+1)+" "+pl.spielername[k*2+l]);
					    				}
					    			}
								}
							}
						}
				}
			}
		}
		else
		{
    		// Pair and individual tournaments: every Vector in klasse.namen lists NameListe
    		// entries from index 1. Each entry with nummer above 0 contributes anzspieler seats,
    		// counted whether or not the name is filled in.
    		for(int i=0;i<klasse.namen.size();i++)
    		{
    			Vector hv=(Vector)klasse.namen.elementAt(i);
    			for(int j=1;j<hv.size();j++)
    			{
    				NameListe pl=(NameListe)hv.elementAt(j);
    				if(pl.nummer>0)
    				{
		    			for(int k=0;k<pl.anzspieler;k++)
		    			{		
		    				System.out.println("addiere Spieler "+(k+1)+" "+pl.spielername[k]);
		    				
		    				anzspieler++;
		    				
			    			if (pl.index[k]>0) {
					    		int index=pl.index[k]/100;
					    		System.out.println("Spieler: "+pl.spielername[k]);
					    		// Both lookups are range-checked. A seat whose index falls outside
					    		// indexes or namen is counted as a guest.
					    		if(index >= 0 && index < adrliste.indexes.length) {
					    			if(adrliste.indexes[index] >= 0 && adrliste.indexes[index]<namen.size()) {
							    		Adressenneu adr=(Adressenneu)namen.elementAt(adrliste.indexes[index]);
							    		if(adr.status>0) {
							    			anzmitglieder++;
							    		} else {
							    			anzgaeste++;
							    			System.out.println("Gast: "+adr.name);
							    		}
							    		if (hy-adr.geb.get(GregorianCalendar.YEAR)<=27) {
							    			anzjunioren++;
							    			System.out.println("Junior: "+ adr.name);
							    		}
					    			}
					    			else {
					    				anzgaeste++;
					    				System.out.println("ERROR2: "+index);
					    			}
					    		} else {
					    			anzgaeste++;
					    			System.out.println("ERROR: "+index);
					    		}
			    			} else {
			    				anzgaeste++;
			    			}
		    			}
		    		}
    			}
    		}
    	}
    }
		// Fee defaults for a record created below. The stored record's values overwrite them
		// further down, so they reach the dialog only for a tournament without a record.
		boolean neu=false;
		anztl=1;
        spielgeld=400;
	  	spielgeldj=200;
		gastgeld=200;
	  	spielgeldtl=0;
        bedienung=100;
	  	bedienungj=100;
	  	bedienungg=100;
	  	bedienungtl=100;
	  	// Fewer than 13 players lowers play fee, junior fee and guest surcharge from 400/200/200
	  	// to 200/100/100. Friday and Sunday below set the same lower values whatever the count.
	  	if(anzspieler<13)
	  	{
	  		spielgeld=200;
		  	spielgeldj=100;
			gastgeld=100;
	  	}
	  	System.out.println("Wochentag: "+turdatum.get(GregorianCalendar.DAY_OF_WEEK));
	  	if(turdatum.get(GregorianCalendar.DAY_OF_WEEK)==GregorianCalendar.FRIDAY)
	  	{
		  	gastgeld=100;
	  		spielgeld=200;
		  	spielgeldj=100;
	  	}
	  	if(turdatum.get(GregorianCalendar.DAY_OF_WEEK)==GregorianCalendar.SUNDAY) 
	  	{
	  		System.out.println("Sonnatg");
	  		gastgeld=100;
		  	spielgeld=200;
		  	spielgeldj=100;
	  	}
	  	// The service levy is 100 for every group only on Tuesdays and 0 on all other days.
	  	if(turdatum.get(GregorianCalendar.DAY_OF_WEEK)==GregorianCalendar.TUESDAY) 
	  	{
			bedienung=100;
		  	bedienungj=100;
		  	bedienungg=100;
		  	bedienungtl=100;
	  	}
	  	else 
	  	{
			bedienung=0;
		  	bedienungj=0;
		  	bedienungg=0;
		  	bedienungtl=0;
        }
        Object[] turob;
        // New record: i is the first position whose date is not before this tournament's date, so
        // a date-ordered turlist stays ordered. The same index is used in turnamen to keep both
        // vectors aligned. Slot 2 holds -1 until OK stores the real weekday.
        if(turniernr1<0)
        {
        	neu=true;
	    	int i=0;
	    	while(i<turlist.size() && ((Date)((Object[])turlist.elementAt(i))[0]).before(turnier.datum))
	    		i++;
	    	turniernr1=i;
        	// Slots: 0 date, 1 name, 2 weekday, 3 players, 4 members, 5 guests, 6 juniors, 7
        	// playing tournament director 0 or 1, 8 play fee, 9 junior play fee, 10 guest
        	// surcharge, 11 director play fee, 12 to 15 service levy for member, junior, guest and
        	// director.
        	Object[] ob=new Object[16];
        	ob[0]=turnier.datum;
        	ob[1]=turnier.name;
        	ob[2]=new Integer(-1);
        	ob[3]=new Integer(anzspieler);
        	ob[4]=new Integer(anzmitglieder);
        	ob[5]=new Integer(anzgaeste);
        	ob[6]=new Integer(anzjunioren);
        	ob[7]=new Integer(anztl);
	        ob[8]=new Integer(spielgeld);
	        ob[9]=new Integer(spielgeldj);
	        ob[10]=new Integer(gastgeld);
	        ob[11]=new Integer(spielgeldtl);
	        ob[12]=new Integer(bedienung);
	        ob[13]=new Integer(bedienungj);
	        ob[14]=new Integer(bedienungg);
	        ob[15]=new Integer(bedienungtl);
	        turnamen.insertElementAt(turstr,i);
        	turlist.insertElementAt(ob,i);
        }
       	// Date and name are refreshed from the tournament every time. Fees and the director flag
       	// come from the stored record, while the counts stay as just counted, so the dialog shows
       	// fresh counts with the stored fees.
       	turob=(Object[])turlist.elementAt(turniernr1);
       	turob[0]=turnier.datum;
       	turob[1]=turnier.name;
       	anztl=((Integer)turob[7]).intValue();
        spielgeld=((Integer)turob[8]).intValue();
	  	spielgeldj=((Integer)turob[9]).intValue();
		gastgeld=((Integer)turob[10]).intValue();
	  	spielgeldtl=((Integer)turob[11]).intValue();
	  	bedienung=((Integer)turob[12]).intValue();
	  	bedienungj=((Integer)turob[13]).intValue();
	  	bedienungg=((Integer)turob[14]).intValue();
	  	bedienungtl=((Integer)turob[15]).intValue();
		// p0 holds the form p1 in row 0 and the buttons in row 1. In p1, column 1 holds counts,
		// column 2 play fees and column 3 service levies; rows are 0 total, 1 headings, 3 members,
		// 4 guests, 5 juniors and 6 director.
		JPanel p0=new JPanel();
		GridBagLayout bg0=new GridBagLayout();
		GridBagConstraints c0=new GridBagConstraints();
		p0.setLayout(bg0);
		JPanel p1=new JPanel();
		GridBagLayout bg1=new GridBagLayout();
		GridBagConstraints c1=new GridBagConstraints();
		p1.setLayout(bg1);
        JLabel titel1l=new JLabel("Teilnehmer",JLabel.CENTER);
        c1.gridx=1;
        c1.gridy=1;
        c1.gridwidth=1;
        c1.insets=new Insets(5,5,2,5);
  	    c1.anchor=GridBagConstraints.WEST;
  	    bg1.setConstraints(titel1l,c1);
  	    p1.add(titel1l);
        JLabel titel1l2=new JLabel("Spielgeld",JLabel.CENTER);
        c1.gridx=2;
        c1.gridy=1;
        c1.gridwidth=1;
        c1.anchor=GridBagConstraints.WEST;
  	    bg1.setConstraints(titel1l2,c1);
  	    p1.add(titel1l2);
        JLabel titel1l3=new JLabel("Umlage Bedienung",JLabel.CENTER);
        c1.gridx=3;
        c1.gridy=1;
        c1.gridwidth=1;
        c1.anchor=GridBagConstraints.WEST;
  	    bg1.setConstraints(titel1l3,c1);
  	    p1.add(titel1l3);
        JLabel anzspl=new JLabel("Anzahl Spieler (gesamt): ");
        c1.gridx=0;
        c1.gridy=0;
        c1.gridwidth=1;
  	    c1.anchor=GridBagConstraints.WEST;
  	    bg1.setConstraints(anzspl,c1);
  	    p1.add(anzspl);
  	    WholeNumberField anzspf = new WholeNumberField(anzspieler,3);
  	    c1.gridx=1;
  	    c1.gridy=0;
  	    bg1.setConstraints(anzspf,c1);
  	    p1.add(anzspf);
        JLabel anzmitl=new JLabel("Mitglieder: ");
        c1.gridx=0;
        c1.gridy=3;
        c1.gridwidth=1;
        c1.insets=new Insets(0,0,0,0);
  	    bg1.setConstraints(anzmitl,c1);
  	    p1.add(anzmitl);
        JLabel anzgastl=new JLabel("Gäste: ");
        c1.gridx=0;
        c1.gridy=4;
  	    bg1.setConstraints(anzgastl,c1);
  	    p1.add(anzgastl);
        JLabel anzjuniorenl=new JLabel("Junioren: ");
        c1.gridx=0;
        c1.gridy=5;
  	    bg1.setConstraints(anzjuniorenl,c1);
  	    p1.add(anzjuniorenl);
        // Spans columns 0 and 1, so the director row has a checkbox instead of a count field;
        // anztl becomes 1 or 0.
        JCheckBox anztll=new JCheckBox("mitspielende Turnierleitung",anztl==1);
        c1.gridx=0;
        c1.gridy=6;
        c1.gridwidth=2;
  	    bg1.setConstraints(anztll,c1);
  	    p1.add(anztll);
  	    
  	    WholeNumberField anzmitf = new WholeNumberField(anzmitglieder,3);
  	    c1.gridx=1;
  	    c1.gridy=3;
  	    c1.anchor=GridBagConstraints.CENTER;
  	    c1.gridwidth=1;
  	    bg1.setConstraints(anzmitf,c1);
  	    p1.add(anzmitf);
  	    DezimalField spielgeldf=new DezimalField(spielgeld,4,1);
	    c1.gridx=2;
	    c1.gridy=3;
	    bg1.setConstraints(spielgeldf,c1);
  	    p1.add(spielgeldf);
  	    DezimalField bedienungf=new DezimalField(bedienung,4,1);
	    c1.gridx=3;
	    c1.gridy=3;
	    bg1.setConstraints(bedienungf,c1);
  	    p1.add(bedienungf);
  	    DezimalField bedienungf2=new DezimalField(bedienungg,4,1);
	    c1.gridx=3;
	    c1.gridy=4;
	    bg1.setConstraints(bedienungf2,c1);
  	    p1.add(bedienungf2);
  	    DezimalField bedienungf3=new DezimalField(bedienungj,4,1);
	    c1.gridx=3;
	    c1.gridy=5;
	    bg1.setConstraints(bedienungf3,c1);
  	    p1.add(bedienungf3);
  	    DezimalField bedienungf4=new DezimalField(bedienungtl,4,1);
	    c1.gridx=3;
	    c1.gridy=6;
	    bg1.setConstraints(bedienungf4,c1);
  	    p1.add(bedienungf4);
  	    // The guest row's play-fee cell is the surcharge a guest pays on top of the member play
  	    // fee; print adds both.
  	    DezimalField gastgeldf=new DezimalField(gastgeld,4,1);
        c1.gridx=2;
        c1.gridy=4;
        bg1.setConstraints(gastgeldf,c1);
  	    p1.add(gastgeldf);
  	    WholeNumberField anzgastf = new WholeNumberField(anzgaeste,3);
  	    c1.gridx=1;
  	    c1.gridy=4;
  	    bg1.setConstraints(anzgastf,c1);
  	    p1.add(anzgastf);
  	    WholeNumberField anzjuniorenf = new WholeNumberField(anzjunioren,3);
  	    c1.gridx=1;
  	    c1.gridy=5;
  	    bg1.setConstraints(anzjuniorenf,c1);
  	    p1.add(anzjuniorenf);
  	    DezimalField spielgeldf2=new DezimalField(spielgeldj,4,1);
	    c1.gridx=2;
	    c1.gridy=5;
	    bg1.setConstraints(spielgeldf2,c1);
  	    p1.add(spielgeldf2);
  	    DezimalField spielgeldf3=new DezimalField(spielgeldtl,4,1);
	    c1.gridx=2;
	    c1.gridy=6;
	    bg1.setConstraints(spielgeldf3,c1);
  	    p1.add(spielgeldf3);
  	    p1.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Turnierstatistik"),p1.getBorder()));
    	c0.gridx=0;
	    c0.gridy=0;
	    c0.gridwidth=1;
  	    bg0.setConstraints(p1,c0);
  	    p0.add(p1);
  		// JOptionPane.createDialog returns a modal dialog, so show() below blocks until OK or
  		// Cancel disposes it, and ret is already set when it returns.
  		final JDialog dia=new JOptionPane().createDialog(this,"Turnierstatistik");
        ret=0;
    	Button b=new Button();
	    // OK copies every field back into the working fields; turob is not touched until show()
	    // returns.
	    b.okbutton.addActionListener(new ActionListener()
			    	{public void actionPerformed(ActionEvent e)
			    	 	{anzspieler=anzspf.getValue();
			    	 	anzmitglieder=anzmitf.getValue();
			    	 	anzgaeste=anzgastf.getValue();
			    	 	anzjunioren=anzjuniorenf.getValue();
			    	 	spielgeld=spielgeldf.getValue();
			    	 	gastgeld=gastgeldf.getValue();
			    	 	spielgeldj=spielgeldf2.getValue();
			    	 	spielgeldtl=spielgeldf3.getValue();
				     	bedienung=bedienungf.getValue();
				     	bedienungg=bedienungf2.getValue();
				     	bedienungj=bedienungf3.getValue();
				     	bedienungtl=bedienungf4.getValue();
			    	 	if(anztll.isSelected())
			    	 		anztl=1;
			    	 	else
			    	 		anztl=0;
	    	 			ret=1;
	    	 			dia.dispose();
	    	 			}
			        	}
			    	 );
		 // Cancel leaves ret at 0, so nothing is stored or saved. A record inserted above for a
		 // new tournament stays only in the in-memory lists.
		 b.cancelbutton.addActionListener(new ActionListener()
	    	 	{public void actionPerformed(ActionEvent e)
	    	 		{ret=0;dia.dispose();}
	    	 		}
	    	 		);
	    JPanel p3=new JPanel();
	    p3.add(b.okbutton);p3.add(b.cancelbutton);
	    c0.gridx=0;
	    c0.gridy=1;
	    c0.gridwidth=2;
  	    c0.anchor=GridBagConstraints.CENTER;
	    bg0.setConstraints(p3,c0);
	    p0.add(p3);
	    dia.setContentPane(p0);
	    dia.pack();
	    dia.show();
	    if(ret==1)
	    {
	      	// Slot 2 receives Calendar.DAY_OF_WEEK of the tournament date, the index used with
	      	// wtag, before the whole file is rewritten.
	      	turob[2]=new Integer(turdatum.get(GregorianCalendar.DAY_OF_WEEK)) ;
	      	turob[3]=new Integer(anzspieler);
	      	turob[5]=new Integer(anzgaeste);
	      	turob[6]=new Integer(anzjunioren);
	      	turob[4]=new Integer(anzmitglieder);
	      	turob[7]=new Integer(anztl);
		    turob[8]=new Integer(spielgeld);
		    turob[9]=new Integer(spielgeldj);
		    turob[10]=new Integer(gastgeld);
		    turob[11]=new Integer(spielgeldtl);
	        turob[12]=new Integer(bedienung);
	        turob[13]=new Integer(bedienungj);
	        turob[14]=new Integer(bedienungg);
	        turob[15]=new Integer(bedienungtl);
	      	speicherdatei();
	    }
    }
	/**
	 * Prints the open tournament's settlement. An existing record is printed at once; otherwise
	 * setstatistik creates it first, and printing depends on its dialog ending with OK. The page
	 * is A5 in reverse landscape, and a failure to select the configured printer is ignored,
	 * leaving the job's default service.
	 */
	public void printturnierabrechnung() {
		String turstr=new String(new File(tf.dateiname).getName());
    	int turniernr1=turnamen.indexOf(turstr);
    	System.out.println("Drucke Turniernummer: "+turniernr1);
    	if(turniernr1>=0) {
			turprtob=((Object[])turlist.elementAt(turniernr1));
    	ret=1;
    	} else {
    		// setstatistik inserts the record even on Cancel, so indexOf finds it afterwards; ret
    		// then decides whether to print.
    		setstatistik();
			turniernr1=turnamen.indexOf(turstr);
			turprtob=((Object[])turlist.elementAt(turniernr1));
    	}
    	if(ret==1)
    	{
	        PrinterJob pj = PrinterJob.getPrinterJob();
	        pj.setJobName("Turnierabrechnung");
	        PageFormat pfd=new PageFormat();
	        Paper pa=pfd.getPaper();
	        // 421 by 595 points is about A5 at 72 points per inch, with the whole sheet as the
	        // printable area.
	        pa.setSize(421.0,595.0);
	        pa.setImageableArea(0.0,0.0,421.0,595.0);
	        pfd.setPaper(pa);
		    PrintRequestAttributeSet aset=new HashPrintRequestAttributeSet();
		    aset.add(new JobName("Merlin: Turnierabrechnung",null));
		    aset.add(new Copies(copies));
			aset.add(MediaSizeName.ISO_A5);
			aset.add(OrientationRequested.REVERSE_LANDSCAPE);
	        pj.setPrintable(this,pfd);
			try{
				pj.setPrintService(mer.printerservices[mer.printer]);
			}catch(Exception e){}
	        if (pj.printDialog())
	        {
	            try {pj.print(aset);}
	            	catch (Exception ex) { ex.printStackTrace(); JOptionPane.showMessageDialog(TurnierStatistik.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"Turnierabrechnung",JOptionPane.ERROR_MESSAGE); }
	       		// The frame closes only after the print dialog is confirmed; cancelling the dialog
	       		// keeps it open.
	       		dispose();
	        }
    	}
	}

	  /**
	   * Draws the settlement from turprtob: a count column plus two money columns for play fees
	   * and service levies. All amounts are stored in hundredths and shown through nf after
	   * dividing by 100. The junior and director rows hold differences from the member rate rather
	   * than full amounts.
	   */
	  public int print(Graphics g, PageFormat pf, int pi)
	  throws PrinterException {
	    // We only print one page and only print when necessary
	    if (pi > 0) {
	      return Printable.NO_SUCH_PAGE;
	    }
	    Graphics2D g2 = (Graphics2D)g;
	    // the width and height of the printable area
        double height = pf.getImageableHeight();
        double width = pf.getImageableWidth();
        // apply the shift
        g2.translate(pf.getImageableX(),pf.getImageableY());
	    g2.setColor(Color.black);
        System.out.println("Width: "+width+" Height: "+height);
        
	    // The origin moves by the left margin and the top margin plus 20, so the centred titles
	    // subtract randlinks from the width before halving.
	    g2.translate(mer.randlinks, mer.randoben + 20.0F);

	    String str="Turnierabrechnung";
	    g2.drawString(str,(int)(width-mer.randlinks-g2.getFontMetrics().stringWidth(str))/2, 20);
	    str=turprtob[1]+"  "+wtag[((Integer)turprtob[2]).intValue()]+", "+datformat.format((Date)turprtob[0]);
	    g2.drawString(str,(int)(width-mer.randlinks-g2.getFontMetrics().stringWidth(str))/2, 40);
	    str="Gesamtanzahl der Spieler: ";
	    g2.drawString(str,0,80);
	    // 10+posx0+posx1 is the right edge of the count column; each count is right-aligned by
	    // subtracting its own width.
	    int posx0=g2.getFontMetrics().stringWidth(str);
	    int posx1=g2.getFontMetrics().stringWidth("Anzahl");
	    str=""+turprtob[3];
	    g2.drawString(str,10+posx0+posx1-g2.getFontMetrics().stringWidth(str), 80);
	    // posx0 is widened to the longest row label, so the table's columns start after it.
	    posx0=g2.getFontMetrics().stringWidth(" Junioren: (Ermäßigung) ");
	    str="Anzahl";
	    g2.drawString(str,10+posx0+posx1-g2.getFontMetrics().stringWidth(str), 120);
	    int gesamt = ((Integer)turprtob[4]).intValue();
	    str="Spielgeld";
	    int posx2=g2.getFontMetrics().stringWidth(str)+30;
	    g2.drawString(str,posx0+posx1+50, 120);
	    str="Umlage Bedienung";
	    int posx3=g2.getFontMetrics().stringWidth(str)+20;
	    g2.drawString(str,posx0+posx1+40+10+posx2, 120);
	    str="Mitglieder: ";
	    g2.drawString(str,0, 140);
	    str=""+((Integer)turprtob[4]).intValue();
	    g2.drawString(str,10+posx0+posx1-g2.getFontMetrics().stringWidth(str), 140);
	    // spgeld and bediengeld accumulate the two column totals in hundredths; the member row
	    // gives members × play fee and members × service levy.
	    int spgeld=((Integer)turprtob[4]).intValue()*((Integer)turprtob[8]).intValue();
	    str=""+nf.format(((Integer)turprtob[8]).intValue()*((Integer)turprtob[4]).intValue()/100.0F);
	    g2.drawString(str,posx0+posx1+20+posx2-g2.getFontMetrics().stringWidth(str), 140);
	    str=""+nf.format(((Integer)turprtob[12]).intValue()*((Integer)turprtob[4]).intValue()/100.0F);
	    int bediengeld=((Integer)turprtob[4]).intValue()*((Integer)turprtob[12]).intValue();
	    if(bediengeld==0)
	        str="- ";
	    g2.drawString(str,posx0+posx1+20+posx3-g2.getFontMetrics().stringWidth(str)+10+posx2, 140);
	    str="Gäste: ";
	    g2.drawString(str,0, 160);
	    str=""+turprtob[5];
	    g2.drawString(str,10+posx0+posx1-g2.getFontMetrics().stringWidth(str), 160);
	    int anzgaeste=((Integer)turprtob[5]).intValue();
	    // Guests pay the member play fee plus the surcharge: 2 guests at 400 + 200 show 12.00.
	    str=""+nf.format(anzgaeste*(((Integer)turprtob[10]).intValue()+((Integer)turprtob[8]).intValue())/100.0F);
	    g2.drawString(str,posx0+posx1+20+posx2-g2.getFontMetrics().stringWidth(str), 160);
	    str=""+nf.format(anzgaeste*((Integer)turprtob[14]).intValue()/100.0F);
	    if(anzgaeste*((Integer)turprtob[14]).intValue()==0)
	        str="- ";
	    g2.drawString(str,posx0+posx1+20+posx3-g2.getFontMetrics().stringWidth(str)+10+posx2, 160);
	    spgeld+=anzgaeste*((Integer)turprtob[8]).intValue();
	    spgeld+=anzgaeste*((Integer)turprtob[10]).intValue();
	    bediengeld+=anzgaeste*((Integer)turprtob[14]).intValue();
	    str="Junioren: (Ermäßigung)";
	    g2.drawString(str,0, 180);
	    str=""+turprtob[6];
	    g2.drawString(str,10+posx0+posx1-g2.getFontMetrics().stringWidth(str), 180);
	    int anzju=((Integer)turprtob[6]).intValue();
	    // The junior reduction is shown as a negative amount: juniors × (play fee − junior fee) ×
	    // −1, so 1 junior at 400 and 200 shows −2.00.
	    str=""+nf.format(anzju*(((Integer)turprtob[8]).intValue()-((Integer)turprtob[9]).intValue())*-1/100.0F);
	    g2.drawString(str,posx0+posx1+20+posx2-g2.getFontMetrics().stringWidth(str), 180);
	    spgeld-=anzju*(((Integer)turprtob[8]).intValue()-((Integer)turprtob[9]).intValue());
	    bediengeld-=anzju*(((Integer)turprtob[12]).intValue()-((Integer)turprtob[13]).intValue());
	    str=nf.format((float)anzju*(((Integer)turprtob[12]).intValue()-((Integer)turprtob[13]).intValue())/100.0F);
	    if(anzju*(((Integer)turprtob[12]).intValue()-((Integer)turprtob[13]).intValue())==0)
	        str="- ";
	    g2.drawString(str,posx0+posx1+20+posx3-g2.getFontMetrics().stringWidth(str)+10+posx2, 180);
	    str="Turnierleitung:";
	    g2.drawString(str,0, 200);
	    str=""+((Integer)turprtob[7]).intValue();
	    g2.drawString(str,10+posx0+posx1-g2.getFontMetrics().stringWidth(str), 200);
	    // The director's correction is director play fee minus member play fee, so a free director
	    // (0) with a 400 fee subtracts 4.00.
	    spgeld+=((Integer)turprtob[7]).intValue()*(((Integer)turprtob[11]).intValue()-((Integer)turprtob[8]).intValue());
	    str=nf.format((float)((Integer)turprtob[7]).intValue()*(((Integer)turprtob[11]).intValue()-((Integer)turprtob[8]).intValue())/100.0F);
	    g2.drawString(str,posx0+posx1+20+posx2-g2.getFontMetrics().stringWidth(str), 200);
	    str=nf.format((float)((Integer)turprtob[7]).intValue()*(((Integer)turprtob[15]).intValue()-((Integer)turprtob[12]).intValue())/100.0F);
	    bediengeld+=((Integer)turprtob[7]).intValue()*(((Integer)turprtob[15]).intValue()-((Integer)turprtob[12]).intValue());
	    if(((Integer)turprtob[7]).intValue()*(((Integer)turprtob[15]).intValue()-((Integer)turprtob[12]).intValue())==0)
	        str="- ";
	    g2.drawString(str,posx0+posx1+20+posx3-g2.getFontMetrics().stringWidth(str)+10+posx2, 200);
	    g2.drawLine(posx0+posx1+50, 210, posx0+posx1+20+posx2, 210);
	    g2.drawLine(posx0+posx1+30+posx3+posx2-g2.getFontMetrics().stringWidth("Bedienung"), 210, posx0+posx1+30+posx3+posx2,210);
	    // Example: 10 members, 2 guests, 1 junior and the director, with fees 400/200/200/0, give
	    // 4000 + 1200 − 200 − 400 = 4600, printed as 46.00. With a Tuesday levy of 100 for all,
	    // the levy total is 1000 + 200 = 1200.
	    str="Summe: ";
	    g2.drawString(str,0, 230);
	    str=""+nf.format(spgeld/100.0F);
	    g2.drawString(str,posx0+posx1+20+posx2-g2.getFontMetrics().stringWidth(str), 230);
	    str=""+nf.format(bediengeld/100.0F);
	    if(bediengeld==0)
	        str="- ";
	    g2.drawString(str,posx0+posx1+20+posx3-g2.getFontMetrics().stringWidth(str)+10+posx2, 230);
	    str="Einnahmen gesamt: ";
	    g2.drawString(str,0, 280);
	    str=""+nf.format((spgeld+bediengeld)/100.0F);
	    g2.drawString(str,posx0+posx1+40+posx2, 280);

	    return Printable.PAGE_EXISTS;
	  }
    
    /**
     * Fills the content pane with the yearly table over datvec and a button row. Needs the yearly
     * constructor, which builds datvec and wochentag. Einzelturniere and Statistik 1 act on the
     * selected row and open a new internal frame; with no row selected, they do nothing.
     */
    public boolean showtabelle()
    {

        StatistikModel serieModel=new StatistikModel();
        TableSorter seriesorter=new TableSorter(serieModel,3);
    	statistiktabelle=new JTable(seriesorter);
        scrollPane=new JScrollPane(statistiktabelle);
        Dimension d0=statistiktabelle.getPreferredSize();
        Dimension d1=statistiktabelle.getTableHeader().getPreferredSize();
        // The scroll pane gets the table's height plus the header's, less 5, so the whole table
        // shows without scrolling.
        d0.height+=d1.height-5;
        scrollPane.setPreferredSize(d0);
       	contpane.setLayout(new BoxLayout(contpane,BoxLayout.Y_AXIS));
        contpane.add(scrollPane);
        final Button bu = new Button();
        bu.killbutton.setIcon(new ImageIcon("images/openbook.gif"));
        bu.killbutton.setText("Einzelturniere");
        bu.killbutton.setToolTipText("<html>Anzeige der einzelnen Turniere der selektierten \"Turnierart\"</html>");
        bu.monitorbutton.setIcon(new ImageIcon("images/charts.gif"));
        bu.monitorbutton.setText("Statistik 1");
        bu.monitorbutton.setToolTipText("<html>Übersicht des \"Verlaufs\" der Teilnahmerzahlen<br>Anzeige der selektierten \"Turnierart\" als Kurve</html>");
        bu.saveasbutton.setIcon(new ImageIcon("images/status.gif"));
        bu.saveasbutton.setText("Statistik 2");
        bu.saveasbutton.setToolTipText("<html>Übersicht der Teilnehmerzahlen je Turnier<br>Anzeige der selektierten \"Turnierart\"als Balkendiagramm</html>");
        // Statistik 2 stays disabled; its listener only closes the frame.
        bu.saveasbutton.setEnabled(false);
	    bu.exitbutton.addActionListener(new ActionListener()
		    	{public void actionPerformed(ActionEvent e)
		    	 	{dispose();}});
	    // Prints through StatistikModel.print, which draws the frame title, the year heading and
	    // the scroll pane, on paper of A4 size (595.2 by 841.8 points) with fixed margins, turned
	    // to reverse landscape.
	    bu.printbutton2.addActionListener(new ActionListener()
		    	{public void actionPerformed(ActionEvent e)
		    	 	{
			        PrinterJob pj = PrinterJob.getPrinterJob();
			        pj.setJobName("Anmeldeliste");
			        PageFormat pfd=new PageFormat();
			        Paper pa=pfd.getPaper();
			        pa.setSize(595.2,841.8);
			        pa.setImageableArea(18.3,28.3,558.6,785.2);
			        pfd.setPaper(pa);
			        pfd.setOrientation(PageFormat.REVERSE_LANDSCAPE);
			        pj.setPrintable(serieModel,pfd);
			        maxseiten=0;

					try{
						pj.setPrintService(mer.printerservices[mer.printer]);
					}catch(Exception e1){}

					if (pj.printDialog())
			        {
			            try {pj.print();}
	            			catch (Exception ex) {JOptionPane.showMessageDialog(TurnierStatistik.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"Anmeldeliste",JOptionPane.ERROR_MESSAGE);}
			        }
		    	 	}
		    	 	});
		bu.saveasbutton.addActionListener(new ActionListener()
		    	{public void actionPerformed(ActionEvent e)
		    	 	{dispose();}});
	    bu.monitorbutton.addActionListener(new ActionListener()
		    	{public void actionPerformed(ActionEvent e)
		    	 	{
		    	 		int tindex=statistiktabelle.getSelectedRow();
		    	 		if(tindex>=0)
		    	 		{
		    	 			Vector slie=(Vector)datvec.elementAt(tindex);
		    	 			String hstr=(String)((Object[])slie.elementAt(0))[0];
		    	 			// Rows 1 to wochentag.size() are the weekday rows built in the
		    	 			// constructor, so only these get -Turniere in the title.
		    	 			if(tindex>0 && tindex<=wochentag.size())
		    	 				hstr=hstr+"-Turniere";
		    	 			final JInternalFrame statframe=new JInternalFrame("Turnierstatistik - "+hstr,true,true,true,true);
		    	 			Container c0pane=statframe.getContentPane();
		    	 			c0pane.setLayout(new BoxLayout(c0pane,BoxLayout.Y_AXIS));
		    	 			// Line chart of one group over the year. x follows the day of the
		    	 			// year; y has two bands, the upper for participants and members and
		    	 			// the lower for guests and juniors. Its print method draws the fields
		    	 			// aktframe and prtob, so they must be set first.
		    	 			class StatPanel extends JPanel implements Printable{
		    	 				int maxanz=0,minanz=10000,balkw=0,anzein=1,maxanz2=0,maxanz3=0,minanz2=10000,anzein2=0;
		    	 				Vector tv;
		    	 				StatPanel(Vector hv)
		    	 				{
		    	 					tv=hv;
		    	 					// Starts at 1 to skip the summary. maxanz and minanz span
		    	 					// slots 3 and 4 (upper band); maxanz2 and minanz2 span slots 5
		    	 					// and 6 (lower band).
		    	 					for(int i=1;i<tv.size();i++)
		    	 					{
		    	 						maxanz=Math.max(maxanz,((Integer)((Object[])tv.elementAt(i))[3]).intValue());
		    	 						minanz=Math.min(minanz,((Integer)((Object[])tv.elementAt(i))[3]).intValue());
		    	 						maxanz=Math.max(maxanz,((Integer)((Object[])tv.elementAt(i))[4]).intValue());
		    	 						minanz=Math.min(minanz,((Integer)((Object[])tv.elementAt(i))[4]).intValue());
		    	 						maxanz2=Math.max(maxanz2,((Integer)((Object[])tv.elementAt(i))[5]).intValue());
		    	 						minanz2=Math.min(minanz2,((Integer)((Object[])tv.elementAt(i))[5]).intValue());
		    	 						maxanz2=Math.max(maxanz2,((Integer)((Object[])tv.elementAt(i))[6]).intValue());
		    	 						minanz2=Math.min(minanz2,((Integer)((Object[])tv.elementAt(i))[6]).intValue());
		    	 					}
		    	 					System.out.println("Min: "+minanz+" Max2: "+maxanz2);
		    	 					// maxanz3 rounds the lower band's maximum up to a multiple of
		    	 					// 10. anzein is the number of vertical units for both bands
		    	 					// plus 12 of padding. Example: upper range 15..40 and lower
		    	 					// range 0..8 give maxanz3 10, anzein 25+8+12 = 45, and 300/45
		    	 					// = 6 pixels per unit in integer division.
		    	 					maxanz3=(maxanz2+9)/10*10;
		    	 					anzein=maxanz-minanz+maxanz2-minanz2+12;
		    	 					// minanz is lowered by maxanz3 so the upper band starts above
		    	 					// the lower one; in the example, 15 becomes 5.
		    	 					minanz=minanz-maxanz3;
		    	 					anzein2=maxanz2-minanz2+10;
		    	 					System.out.println("Min: "+minanz+" Max: "+maxanz+" fac: "+anzein);
		    	 					// Integer division rounds minanz to a multiple of 5 toward
		    	 					// zero (23 gives 46/10 = 4, then 40/2 = 20). minanz2 gets the
		    	 					// same treatment after subtracting one, so values 0 to 5 give
		    	 					// 0.
		    	 					minanz=minanz*2/10*10/2;
		    	 					minanz2=(2*minanz2-1)/10*10/2;
		    	 					System.out.println("Min: "+minanz+" Max: "+maxanz+" fac: "+anzein);
		    	 					System.out.println("Min2: "+minanz2+" Max: "+maxanz2+" fac: "+anzein);
		    	 				}
		    	 				public void paint(Graphics g)
		    	 				{
		    	 					Graphics2D g2 = (Graphics2D)g;
		    	 					g2.setColor(Color.black);
		    	 					Object[] ob0,ob1;
		    	 					ob0=(Object[])tv.elementAt(1);
		    	 					ob1=(Object[])tv.lastElement();
		    	 					GregorianCalendar gc0=new GregorianCalendar(),gc1=new GregorianCalendar();
		    	 					gc0.setTime((Date)ob0[0]);
		    	 					gc1.setTime((Date)ob1[0]);
		    	 					// x is 80 + 600 × day of year / 365, so the year spans about x
		    	 					// 80 to 681. Upper-band values map to y = 400 − step × (value
		    	 					// − minanz + 6); in the example, 40 lands at 154 and 15 at
		    	 					// 304.
		    	 					int xindex=gc0.get(gc0.DAY_OF_YEAR);
			    	 				g2.fillOval(80+600*xindex/365,400-300/anzein*(((Integer)ob0[3]).intValue()-minanz+6)-2,5,5);
			    	 				g2.setColor(Color.green);
			    	 				g2.fillOval(80+600*xindex/365,400-300/anzein*(((Integer)ob0[4]).intValue()-minanz+6)-2,5,5);
			    	 				g2.setColor(Color.red);
			    	 				// Lower-band values map to y = 400 − step × (value − minanz2 +
			    	 				// 1), so 8 guests land at 346 and 0 at 394 in the example.
			    	 				g2.fillOval(80+600*xindex/365,400-300/anzein*(((Integer)ob0[5]).intValue()-minanz2+1)-2,5,5);
			    	 				g2.setColor(Color.blue);
			    	 				g2.fillOval(80+600*xindex/365,400-300/anzein*(((Integer)ob0[6]).intValue()-minanz2+1)-2,5,5);
			    	 				g2.setColor(Color.black);
			    	 				g2.setStroke(new BasicStroke(2.0f,BasicStroke.CAP_BUTT,0));
		    	 					// The y axis is solid from the baseline to the top of the
		    	 					// lower band and from the start of the upper band up to 100.
		    	 					// The dashed piece below bridges the gap between them, 334 to
		    	 					// 304 in the example.
		    	 					g2.drawLine(60,400,60,400-300/anzein*(maxanz3-minanz2+1));
		    	 					g2.drawLine(60,400-300/anzein*(maxanz3+6),60,100);
		    	 					g2.drawLine(60,400,720,400);
		    	 					float[] dash=new float[2];
		    	 					dash[0]=1.0f;
		    	 					dash[1]=2.0f;
		    	 					g2.setStroke(new BasicStroke(2.0f,BasicStroke.CAP_BUTT,0,1.0f,dash,2.0f));
		    	 					g2.drawLine(60,400-300/anzein*(maxanz3-minanz2+1),60,400-300/anzein*(maxanz3+6));
		    	 					g2.setStroke(new BasicStroke(1.0f,BasicStroke.CAP_BUTT,0));
		    	 					// Upper-band ticks every 5, labelled with the real count, from
		    	 					// the rounded start minanz+maxanz3 up to 5 above the maximum.
		    	 					for(int i=minanz+maxanz3;i<=maxanz+5;i+=5)
		    	 					{
		    	 						g2.drawLine(55,400-300/anzein*(i-minanz+6),60,400-300/anzein*(i-minanz+6));
		    	 						g2.drawString(""+i,53-g2.getFontMetrics().stringWidth(""+i),400-300/anzein*(i-minanz+6)+g2.getFontMetrics().getAscent()/2-1);
		    	 					}
		    	 					for(int i=0;i<12;i++)
		    	 					{
		    	 						// Month ticks take each month's first day in the fixed
		    	 						// reference year given in the code and use the same x
		    	 						// formula as the data points.
		    	 						int xbas=new GregorianCalendar(2006,i,1).get(gc0.DAY_OF_YEAR);
		    	 						g2.drawLine(80+600*xbas/365,400,80+600*xbas/365,405);
		    	 						g2.drawString(mtag[i],90+600*xbas/365,405+g2.getFontMetrics().getHeight());
		    	 					}
		    	 					// 681 is where the formula puts day 366, closing the year.
		    	 					g2.drawLine(681,400,681,405);
		    	 					g2.setColor(Color.gray);
		    	 					// Grey gridlines every 10 lie only inside the upper band,
		    	 					// above its starting value.
		    	 					for(int i=10;i<=maxanz+5;i+=10)
			    	 					if(i>minanz+maxanz3)
		    	 							g2.drawLine(60,400-300/anzein*(i-minanz+6),720,400-300/anzein*(i-minanz+6));
		    	 					g2.setStroke(new BasicStroke(0.0f,BasicStroke.CAP_BUTT,0));
		    	 					for(int i=0;i<12;i++)
		    	 					{
		    	 						int xbas=new GregorianCalendar(2006,i,1).get(gc0.DAY_OF_YEAR);
		    	 						g2.drawLine(80+600*xbas/365,400,80+600*xbas/365,100);
		    	 					}
		    	 					g2.drawLine(681,400,681,100);
	    	 						g2.setStroke(new BasicStroke(1.0f,BasicStroke.CAP_BUTT,0));
		    	 					g2.setColor(Color.blue);
		    	 					// Blue ticks for the lower band every 5 from minanz2 up to 5
		    	 					// above its maximum.
		    	 					for(int i=minanz2;i<=maxanz2+5;i+=5)
		    	 					{
		    	 						g2.drawLine(55,400-300/anzein*(i-minanz2+1),60,400-300/anzein*(i-minanz2+1));
		    	 						g2.drawString(""+i,53-g2.getFontMetrics().stringWidth(""+i),400-300/anzein*(i-minanz2+1)+g2.getFontMetrics().getAscent()/2-1);
		    	 					}
		    	 					g2.setColor(Color.blue.brighter());
		    	 					for(int i=0;i<=maxanz2;i+=5)
			    	 					if(i>minanz2-5)
		    	 							g2.drawLine(60,400-300/anzein*(i-minanz2+1),720,400-300/anzein*(i-minanz2+1));
		    	 					g2.setColor(Color.black);
		    	 					g2.drawString("Anzahl Teilnehmer",80-g2.getFontMetrics().stringWidth("Anzahl Teilnehmer")/2,50-g2.getFontMetrics().getHeight());
		    	 					// Joins consecutive records in the group's order, which is
		    	 					// turlist order, with one line per series: black solid for
		    	 					// totals, then dashed green members, red guests and blue
		    	 					// juniors.
		    	 					for(int i=2;i<tv.size();i++)
		    	 					{
		    	 						ob0=(Object[])tv.elementAt(i-1);
		    	 						ob1=(Object[])tv.elementAt(i);
		    	 						gc0.setTime((Date)ob0[0]);
		    	 						gc1.setTime((Date)ob1[0]);
		    	 						int xindex0=gc0.get(gc0.DAY_OF_YEAR);
		    	 						int xindex1=gc1.get(gc0.DAY_OF_YEAR);
		    	 						g2.setStroke(new BasicStroke(1.0f,BasicStroke.CAP_BUTT,0));
			    	 					g2.drawLine(80+600*xindex0/365,400-300/anzein*(((Integer)ob0[3]).intValue()-minanz+6),80+600*xindex1/365,400-300/anzein*(((Integer)ob1[3]).intValue()-minanz+6));
			    	 					g2.fillOval(80+600*xindex1/365,400-300/anzein*(((Integer)ob1[3]).intValue()-minanz+6)-2,5,5);
		    	 						dash[0]=2.0f;
		    	 						dash[1]=2.0f;
		    	 						g2.setStroke(new BasicStroke(1.0f,BasicStroke.CAP_BUTT,0,1.0f,dash,1.0f));
			    	 					g2.setColor(Color.green);
				    	 				g2.drawLine(80+600*xindex0/365,400-300/anzein*(((Integer)ob0[4]).intValue()-minanz+6),80+600*xindex1/365,400-300/anzein*(((Integer)ob1[4]).intValue()-minanz+6));
				    	 				g2.fillOval(80+600*xindex1/365,400-300/anzein*(((Integer)ob1[4]).intValue()-minanz+6)-2,5,5);
				    	 				dash[0]=2.0f;
		    	 						dash[1]=1.0f;
		    	 						g2.setStroke(new BasicStroke(1.0f,BasicStroke.CAP_BUTT,0,1.0f,dash,1.0f));
		    	 						g2.setColor(Color.red);
				    	 				g2.drawLine(80+600*xindex0/365,400-300/anzein*(((Integer)ob0[5]).intValue()-minanz2+1),80+600*xindex1/365,400-300/anzein*(((Integer)ob1[5]).intValue()-minanz2+1));
				    	 				g2.fillOval(80+600*xindex1/365,400-300/anzein*(((Integer)ob1[5]).intValue()-minanz2+1)-2,5,5);
				    	 				dash[0]=3.0f;
		    	 						dash[1]=1.0f;
		    	 						g2.setStroke(new BasicStroke(1.0f,BasicStroke.CAP_BUTT,0,1.0f,dash,1.0f));
		    	 						g2.setColor(Color.blue);
				    	 				g2.drawLine(80+600*xindex0/365,400-300/anzein*(((Integer)ob0[6]).intValue()-minanz2+1),80+600*xindex1/365,400-300/anzein*(((Integer)ob1[6]).intValue()-minanz2+1));
				    	 				g2.fillOval(80+600*xindex1/365,400-300/anzein*(((Integer)ob1[6]).intValue()-minanz2+1)-2,5,5);
				    	 				g2.setColor(Color.black);
		    	 					}
				    	 			g2.drawString("Schwarz: Gesamtteilnehmer",60,440);
				    	 			g2.drawString("Grün: Mitglieder",380,440);
				    	 			g2.drawString("Rot: Gäste",60,460);
				    	 			g2.drawString("Blau: Junioren",380,460);
		    	 				}
		    	 				/**
		    	 				 * Prints one page: the stored frame's title, the year heading,
		    	 				 * then the stored panel drawn by printAll.
		    	 				 */
		    	 				public int print(Graphics g, PageFormat pf, int pi) throws PrinterException
		    	 				{
		    	 					// We only print one page and only print when necessary
		    	 					if (pi > 0) {return Printable.NO_SUCH_PAGE;}
		    	 					Graphics2D g2 = (Graphics2D)g;
		    	 					SimpleDateFormat sf=new SimpleDateFormat("dd.MM.yyyy");
		    	 					g2.translate(pf.getImageableX(),pf.getImageableY());
		    	 					g2.translate(mer.randlinks, mer.randoben);
		    	 					g2.setColor(Color.black);
		    	 					g2.drawString(aktframe.getTitle(),0,0);
		    	 					g2.drawString("Jahresübersicht  Teilnehmerzahlen " + anzeigejahr, 0, 20);
		    	 					((StatPanel)prtob).printAll(g2);
		    	 					return Printable.PAGE_EXISTS;
		    	 				}
		    	 			}
		    	 			// The panel gets a fixed 800 × 500 preferred size, matching the
		    	 			// drawing coordinates up to x 720 and the legend at y 460.
		    	 			StatPanel s0p=new StatPanel(slie);
		    	 			Dimension d3=new Dimension();
		    	 			d3.width=800;
		    	 			d3.height=500;
		    	 			s0p.setPreferredSize(d3);
		    	 			c0pane.add(s0p);
		    	 			Button bu2=new Button();
		    	 			JPanel bupane2=new JPanel();
		    	 			bupane2.add(bu2.printbutton);
		    	 			bupane2.add(bu2.exitbutton);
		    	 			c0pane.add(bupane2);
		    	 			bu2.exitbutton.addActionListener(new ActionListener()
		    	 				{public void actionPerformed(ActionEvent e)
		    	 					{statframe.dispose();	
		    	 					  }});

		    	 			bu2.printbutton.addActionListener(new ActionListener()
		    	 				{public void actionPerformed(ActionEvent e)
		    	 					{
		    	 					// Set before the job starts, because StatPanel.print reads
		    	 					// both fields rather than its own instance.
		    	 					aktframe=statframe;
		    	 					prtob=s0p;
		    	 					PrinterJob pj = PrinterJob.getPrinterJob();
		    	 				        pj.setJobName("Turnierstatistik");
		    	 				        PageFormat pfd=new PageFormat();
		    	 				        Paper pa=pfd.getPaper();
		    	 				        pa.setSize(595.2,841.8);
		    	 				        pa.setImageableArea(18.3,28.3,558.6,785.2);
		    	 				        		pfd.setPaper(pa);
		    	 				        pfd.setOrientation(PageFormat.REVERSE_LANDSCAPE);
		    	 				        pj.setPrintable(s0p,pfd);
		    	 				        maxseiten=0;
		    	 						try{
		    	 							pj.setPrintService(mer.printerservices[mer.printer]);
		    	 						}catch(Exception e1){}
		    	 				        if (pj.printDialog())
		    	 				        {
		    	 				            try {pj.print();}
		    	 		            			catch (Exception ex) {ex.printStackTrace(); JOptionPane.showMessageDialog(TurnierStatistik.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"Turnierstatistik",JOptionPane.ERROR_MESSAGE); }
		    	 				        }
		    	 				      statframe.toFront();
		    	 					  }});
			    	 			// The frame's size is limited to the desktop less 20 in each
			    	 			// direction. Its height gets 20 extra, and its width gets 20 extra
			    	 			// when the height has to be cut.
			    	 			Dimension dt=new Dimension();
			    	 			Dimension d2=new Dimension();
			    	 			d2 = statframe.getPreferredSize();
			    	 			dt=mer.desktop.getSize();
			    	 			dt.width-=20;
			    	 			dt.height-=20;
			    	 			d2.height+=20;
			    	 			if(d2.height>dt.height) d2.width+=20;
			    	 			dt.height=Math.min(dt.height,d2.height);
			    	 			dt.width=Math.min(dt.width,d2.width);
			    	 			statframe.setPreferredSize(dt);
			    	 			statframe.pack();
			    	 			mer.desktop.add(statframe,7);
			    	 			statframe.setVisible(true);
		    	 		}
		    	 		}
		    	 	});
	    // Opens a sortable list of the selected group's tournaments. Its Einzelturniere button
	    // deletes the chosen record from the file and closes both frames.
	    bu.killbutton.addActionListener(new ActionListener()
		    	{public void actionPerformed(ActionEvent e)
		    	 	{
		    	 		int tindex=statistiktabelle.getSelectedRow();
		    	 		if(tindex>=0)
		    	 		{
		    	 			Vector slie=(Vector)datvec.elementAt(tindex);
		    	 			String hstr=(String)((Object[])slie.elementAt(0))[0];
		    	 			if(tindex>0 && tindex<=wochentag.size())
		    	 				hstr=hstr+"-Turniere";
			    	 		final JInternalFrame statframe=new JInternalFrame("Turnierstatistik - "+hstr,true,true,true,true);
			    	 		StatistikEinzelModel s0Model=new StatistikEinzelModel(slie);
			    	        TableSorter s0sorter=new TableSorter(s0Model,3);
			    	        final JTable s0tabelle=new JTable(s0sorter);
			    	        JScrollPane s0p=new JScrollPane(s0tabelle);
				    	 	Container c0pane=statframe.getContentPane();
				    	 	c0pane.setLayout(new BoxLayout(c0pane,BoxLayout.Y_AXIS));
				    	 	c0pane.add(s0p);
				    	 	Button bu2=new Button();
				    	 	JPanel bupane2=new JPanel();
				    	 	bupane2.add(bu2.killbutton);
				    	 	bupane2.add(bu2.exitbutton);
				    	 	c0pane.add(bupane2);
				    	 	bu2.exitbutton.addActionListener(new ActionListener()
				    	 		{public void actionPerformed(ActionEvent e)
				    	 			{statframe.dispose();	
				    	 			 }});
				    	 	bu2.killbutton.addActionListener(new ActionListener()
				    	 		{public void actionPerformed(ActionEvent e)
				    	 			{
				    	 			// With no selection, ii is −1, so element 0, the summary, is
				    	 			// fetched. It is not in turlist, so indexOf gives −1 and
				    	 			// nothing is removed.
				    	 			int ii=s0tabelle.getSelectedRow();
				    	 			System.out.println("Selectiert: "+ii);
				    	 			Object[] tob=(Object[])slie.elementAt(ii+1);
				    	 			System.out.println("Turnier: "+tob[0]+":"+tob[1]+":"+tob[2]);
				    	 			// Object arrays compare by identity, so this finds the very
				    	 			// record placed in the group. Removing index ii2 from turnamen
				    	 			// keeps the two vectors aligned before the file is rewritten.
				    	 			int ii2=turlist.indexOf(tob);
				    	 			if(ii2>=0)
				    	 			{
				    	 				System.out.println("Size Alt:"+turlist.size()+" remove: "+ii2);
				    	 				turlist.remove(tob);
				    	 				System.out.println("Size neu:"+turlist.size());
				    	 				turnamen.remove(ii2);
										speicherdatei();
				    	 			 	statframe.dispose();	
										dispose();
				    	 			}
				    	 			 }});

					    	 			Dimension dt=new Dimension();
					    	 			Dimension d2=new Dimension();
					    	 			d2 = statframe.getPreferredSize();
					    	 			dt=mer.desktop.getSize();
					    	 			dt.width-=20;
					    	 			dt.height-=20;
					    	 			d2.height+=20;
					    	 			if(d2.height>dt.height) d2.width+=20;
					    	 			dt.height=Math.min(dt.height,d2.height);
					    	 			dt.width=Math.min(dt.width,d2.width);
					    	 			statframe.setPreferredSize(dt);
					    	 			statframe.pack();
					    	 			mer.desktop.add(statframe,7);
					    	 			statframe.setVisible(true);
		    	 		}
		    	 		}
		    	 	});
	    JPanel bupane=new JPanel();
	    bupane.add(bu.killbutton);
	    bupane.add(bu.monitorbutton);
	    bupane.add(bu.saveasbutton);
	    bupane.add(bu.printbutton2);
	    bupane.add(bu.exitbutton);
	    contpane.add(bupane);
        return true;
    }
    
     /**
      * Table model over datvec, one row per group; also prints the yearly table through the outer
      * scroll pane.
      */
     class StatistikModel extends AbstractTableModel implements Printable
    {
    	String[] columnNames;

    	StatistikModel()
    	{
        	columnNames=new String[7];
        	columnNames[0]=new String("Veranstaltung");
        	columnNames[1]=new String("Ø Teilnehmer");
        	columnNames[2]=new String("Turniere");
        	columnNames[3]=new String("Σ Teilnehmer");
        	columnNames[4]=new String("Mitglieder");
        	columnNames[5]=new String("Gäste");
        	columnNames[6]=new String("Junioren");
    	}
        public int print(Graphics g, PageFormat pf, int pi) throws PrinterException
        {
        	// We only print one page and only print when necessary
        	if (pi > 0) {return Printable.NO_SUCH_PAGE;}
        	Graphics2D g2 = (Graphics2D)g;
        	SimpleDateFormat sf=new SimpleDateFormat("dd.MM.yyyy");
	        g2.translate(pf.getImageableX(),pf.getImageableY());
	        g2.translate(mer.randlinks, mer.randoben);
		    g2.setColor(Color.black);
		    g2.drawString(getTitle(),0,0);
		    g2.drawString("Jahresübersicht  Teilnehmerzahlen " + anzeigejahr, 0, 20);
	        scrollPane.printAll(g2);
	        return Printable.PAGE_EXISTS;
		}        
       public int getColumnCount() 
       { return columnNames.length; }
        public int getRowCount()
        {return datvec.size();}
        public String getColumnName(int col)
        {return columnNames[col];}
        /**
         * Column 0 is the label, 1 the average, 2 the tournament count, 3 the participant sum, and
         * 4 to 6 read summary slots 3 to 5 (members, guests, juniors). Rows past the end give " ".
         */
        public Object getValueAt(int row, int col)
        {
           	if(row<datvec.size())
           	{
           		Vector slie=(Vector)datvec.elementAt(row);
				Object rstr=null;
				if(col>3)
					rstr=((Object[])slie.elementAt(0))[col-1];
				// Float division: 44 participants in 2 tournaments give 22.0. With no tournaments
				// at all, the all-row's 0/0 yields NaN instead of throwing.
				if(col==1)
					rstr=new Float((float)((Integer)((Object[])slie.elementAt(0))[1]).intValue()/((Integer)((Object[])slie.elementAt(0))[2]).intValue());
				if(col==0)
					rstr=((Object[])slie.elementAt(0))[0];
				if(col==2)
					rstr=((Object[])slie.elementAt(0))[2];
				if(col==3)
					rstr=((Object[])slie.elementAt(0))[1];
				return rstr;
			}
			return " ";
    	}
        public boolean isCellEditable(int row, int col)
        {
        	return false;
        }
        /**
         * The type comes from row 0, which the yearly constructor always creates, so the average
         * column reports Float and the counts Integer.
         */
        public Class getColumnClass(int c)
		{return getValueAt(0,c).getClass();}
        /**
         * Cells are never editable, so this only fires a change notice and stores nothing.
         */
        public void setValueAt(Object value,int row,int col)
    	{
    		fireTableCellUpdated(row, col);
		}
	}
     /**
      * Table model over one datvec group; table row r shows record r+1, because element 0 is the
      * summary.
      */
     class StatistikEinzelModel extends AbstractTableModel
    {
    	String[] columnNames;
    	Vector teinv;
    	StatistikEinzelModel(Vector vh)
    	{
    		teinv=vh;
        	columnNames=new String[5];
        	columnNames[0]=new String("Turnierdatum");
        	columnNames[1]=new String("Teilnehmer");
        	columnNames[2]=new String("Mitglieder");
        	columnNames[3]=new String("Gäste");
        	columnNames[4]=new String("Junioren");
        	
    	}
        public int getColumnCount() 
        { return columnNames.length; }
        /**
         * One less than the group size, leaving out the summary.
         */
        public int getRowCount() 
        {return teinv.size()-1;}
        public String getColumnName(int col) 
        {return columnNames[col];}
        public Object getValueAt(int row, int col) 
        {
        	Vector slie=teinv;
			Object rstr=null;
			if(col>4) rstr="";
			if(col==0)
				rstr=(Date)((Object[])slie.elementAt(row+1))[0];
			if(col==1)
				rstr=((Object[])slie.elementAt(row+1))[3];
			if(col==2)
				rstr=((Object[])slie.elementAt(row+1))[4];
			if(col==3)
				rstr=((Object[])slie.elementAt(row+1))[5];
			if(col==4)
				rstr=((Object[])slie.elementAt(row+1))[6];
			return rstr;
    	}
        public boolean isCellEditable(int row, int col)
        {
        	return false;
        }
        /**
         * Row 0 must exist, so the group needs at least one record; the date column reports Date
         * and the others Integer.
         */
        public Class getColumnClass(int c)
		{return getValueAt(0,c).getClass();}
        public void setValueAt(Object value,int row,int col)
    	{
    		fireTableCellUpdated(row, col);
		}
	}

}
