import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;
import javax.help.CSH;
import javax.swing.ImageIcon;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * Window for pair and individual tournaments. The constructor loads the file, upgrades stored
 * objects to the current classes and saves the file if anything changed.
 */
public class PaarTurnierFenster extends TurnierFenster 
implements ActionListener,  PropertyChangeListener, Printable 
{
	private Toolkit toolkit;
	int  namueber;

	NameListeNeu2  namendummy;

	JTextField[] datum;
	Font f;
	Font f4;
	Font f11;
	Font f12;
	Font f13;
	Font f14;
	Font f15;
	Vector nameneinframe;
	Vector moveeingabeframe;
	Vector transstartv;

	boolean rundmodus;
	
	//Schweizereingabe;
	boolean schweiz;

	PaarTurnierFenster(Merlin parent, String dateiname) {
		super(parent, dateiname);

		vk=null;

		//Das Hauptprogramm merken
		mer=parent;
		
		schweiz=false;	


		toolkit=Toolkit.getDefaultToolkit();
		dirtyturnier=false;
		scoredirty=false;
		rundmodus=mer.rundmodus;
		bmm=true;
		lf = System.getProperty("line.separator");
		f2= new Font("Arial",Font.PLAIN,14);
		f= new Font("Arial",Font.BOLD,14);
		f3= new Font("Arial",Font.BOLD,12);
		f4= new Font("Arial",Font.PLAIN,12);
		f11= new Font(mer.fname[0],mer.fstil[0],mer.fgros[0]);
		f12= new Font(mer.fname[1],mer.fstil[1],mer.fgros[1]);
		f13= new Font(mer.fname[2],mer.fstil[2],mer.fgros[2]);
		f14= new Font(mer.fname[3],mer.fstil[3],mer.fgros[3]);
		f15= new Font(mer.fname[4],mer.fstil[4],mer.fgros[4]);
		transstartv=new Vector();
		//Turnier komplett lesen
		stat=ladeturnier(dateiname);
		
		//Fehlermeldung
		if (turnier==null || stat<0) {
			// Loading failed: the cursor is restored and the window stays uninitialized.
			mer.frame.setCursor(parent.altcur);
			return;
		}
	
		// Control file base name: dots become underscores and spaces are removed. For example,
		// "Club Cup.tur" gives "ClubCup_tur".
		String hst=new File(dateiname).getName();
		hst=hst.replace('.', '_');
		hst=hst.replaceAll(" ","");
		bridgematecontrolfilename=hst;
		
		ergdiagramm=null;
		
		
		//Konvertieren für Namen und Paardurchgänge
		maxdurchgaenge=0;
		// Indexed directly by class number, while klasse is offset by minKlasse.
		druckaktiv=new boolean[turnier.maxKlasse+1];
		for (int i=turnier.minKlasse;i<=turnier.maxKlasse;i++) {
			druckaktiv[i]=false;
			restnamen.add(new Vector());
			KlasseNeu3 khel=(KlasseNeu3) klasse.elementAt(i-turnier.minKlasse);
			maxdurchgaenge=Math.max(maxdurchgaenge,khel.durchgaenge);
			
			for (int j=0;j<khel.namen.size();j++) {
				Vector vhel=(Vector) khel.namen.elementAt(j);
				for (int k=0;k<vhel.size();k++) {
					// Class names are compared as strings, so only exact classes are converted,
					// not subclasses. Old NameListe goes through NameListeNeu on its way to
					// NameListeNeu2.
					if (vhel.elementAt(k).getClass().getName().equals("NameListe")) {
						NameListeNeu2 nln=new NameListeNeu2(0);
						nln=nln.konvertNamen(new NameListeNeu(0).konvertNamen((NameListe) vhel.elementAt(k)));
						vhel.setElementAt(nln,k);
						dirty[i]=true;
					}
					//NameListeNeu
					if (vhel.elementAt(k).getClass().getName().equals("NameListeNeu")) {
						NameListeNeu2 nln=new NameListeNeu2(0);
						nln=nln.konvertNamen((NameListeNeu) vhel.elementAt(k));
						vhel.setElementAt(nln,k);
						dirty[i]=true;
					}
				}
			}
			
			// Runs up to and including durchgaenge, so paardurchgang must hold durchgaenge+1
			// entries.
			for (int k=0;k<=khel.durchgaenge;k++) {
				// Each check reads the element again after a possible replacement. Because every
				// conversion yields PaarDurchgangNeu6, no later check matches the converted
				// object.
				if (((Object) khel.paardurchgang.elementAt(k)).getClass().getName().equals("PaarDurchgang") ) {
					PaarDurchgangNeu6 pdgn= new  PaarDurchgangNeu6((PaarDurchgang) khel.paardurchgang.elementAt(k));
					khel.paardurchgang.setElementAt(pdgn,k);
					dirty[i]=true;
				}
				//PaardurchgangNeu
				if (((Object) khel.paardurchgang.elementAt(k)).getClass().getName().equals("PaarDurchgangNeu") ) {
					PaarDurchgangNeu6 pdgn=new  PaarDurchgangNeu6((PaarDurchgangNeu) khel.paardurchgang.elementAt(k));
					khel.paardurchgang.setElementAt(pdgn,k);
					dirty[i]=true;
				}
				//PaardurchgangNeu2
				if (((Object) khel.paardurchgang.elementAt(k)).getClass().getName().equals("PaarDurchgangNeu2") ) {
					PaarDurchgangNeu6 pdgn=new  PaarDurchgangNeu6((PaarDurchgangNeu2) khel.paardurchgang.elementAt(k));
					khel.paardurchgang.setElementAt(pdgn,k);
					dirty[i]=true;
				}
				//PaardurchgangNeu3
				if (((Object) khel.paardurchgang.elementAt(k)).getClass().getName().equals("PaarDurchgangNeu3") ) {
					PaarDurchgangNeu6 pdgn=new  PaarDurchgangNeu6((PaarDurchgangNeu3) khel.paardurchgang.elementAt(k));
					khel.paardurchgang.setElementAt(pdgn,k);
					dirty[i]=true;
				}
				//PaardurchgangNeu4
				if (((Object) khel.paardurchgang.elementAt(k)).getClass().getName().equals("PaarDurchgangNeu4") ) {
					PaarDurchgangNeu6 pdgn=new  PaarDurchgangNeu6((PaarDurchgangNeu4) khel.paardurchgang.elementAt(k));
					khel.paardurchgang.setElementAt(pdgn,k);
					dirty[i]=true;
				}
				//PaardurchgangNeu5
				if (((Object) khel.paardurchgang.elementAt(k)).getClass().getName().equals("PaarDurchgangNeu5") ) {
					PaarDurchgangNeu6 pdgn=new  PaarDurchgangNeu6((PaarDurchgangNeu5) khel.paardurchgang.elementAt(k));
					khel.paardurchgang.setElementAt(pdgn,k);
					dirty[i]=true;
				}
				// After the conversions every round must be a PaarDurchgangNeu6, otherwise this
				// cast throws.
				PaarDurchgangNeu6 pdgn=(PaarDurchgangNeu6) khel.paardurchgang.elementAt(k);
				for (int j=0;j<pdgn.movements.size();j++) {
					Object ob=pdgn.movements.elementAt(j);
					if (ob.getClass().getName().equals("Movegrunddaten")) {
						MovegrunddatenNeu mf=new MovegrunddatenNeu();
						mf.convert((Movegrunddaten) ob);
						MovegrunddatenNeu2 mf2=new MovegrunddatenNeu2();
						mf2.convert(mf);
						MovegrunddatenNeu3 movedaten=new MovegrunddatenNeu3();
						movedaten.convert(mf2);
						pdgn.movements.setElementAt(movedaten,j);
					}
					else if (ob.getClass().getName().equals("MovegrunddatenNeu")) {
						MovegrunddatenNeu2 mf2=new MovegrunddatenNeu2();
						mf2.convert((MovegrunddatenNeu) ob);
						MovegrunddatenNeu3 movedaten=new MovegrunddatenNeu3();
						movedaten.convert(mf2);
						pdgn.movements.setElementAt(movedaten,j);
					}
					else if (ob.getClass().getName().equals("MovegrunddatenNeu2")) {
						MovegrunddatenNeu3 movedaten=new MovegrunddatenNeu3();
						movedaten.convert((MovegrunddatenNeu2) ob);
						pdgn.movements.setElementAt(movedaten,j);
					}
					// Tests the original object again, so plain and individual movement chains are
					// independent of each other.
					if (ob.getClass().getName().equals("IndividualMovegrunddaten")) {
						IndividualMovegrunddatenNeu3 mf=new IndividualMovegrunddatenNeu3((IndividualMovegrunddaten) ob);
						pdgn.movements.setElementAt(mf,j);
					}
					else if (ob.getClass().getName().equals("IndividualMovegrunddatenNeu")) {
						IndividualMovegrunddatenNeu3 mf=new IndividualMovegrunddatenNeu3((IndividualMovegrunddatenNeu) ob);
						pdgn.movements.setElementAt(mf,j);
					}
					else if (ob.getClass().getName().equals("IndividualMovegrunddatenNeu2")) {
						IndividualMovegrunddatenNeu3 mf=new IndividualMovegrunddatenNeu3((IndividualMovegrunddatenNeu2) ob);
						pdgn.movements.setElementAt(mf,j);
					}
				}
				for (int j=0;j<pdgn.tische.size();j++) {
					Vector helpvector=(Vector) pdgn.tische.elementAt(j);
					for (int kk=0;kk<helpvector.size();kk++) {
						Object dat[] = (Object[]) helpvector.elementAt(kk);
						Vector tisch=(Vector) dat[1];
						for (int ll=0;ll<tisch.size();ll++) {
							if (tisch.elementAt(ll).getClass().getName().equals("Tischbelegung")) {
								Tischbelegung2 tb=new Tischbelegung2();
								tb.convert((Tischbelegung) tisch.elementAt(ll));
								tisch.setElementAt(tb,ll);
							}
						}
					}
				}
				//Anzahl Runden bei moveabgabe bestimmen
				if (pdgn.movestat && pdgn.anzrundenmax==0) {
					int anzrunden=0;
					for (int k1=0;k1<pdgn.tische.size();k1++) {
						Vector helpvector=(Vector) pdgn.tische.elementAt(k1);
						if (helpvector.size()>0) {
							for (int l=0;l<helpvector.size();l++) {
								Object dat[] = (Object[]) helpvector.elementAt(l);
								Tischdaten tischdat=(Tischdaten) dat[0];
								Vector tisch=(Vector) dat[1];
								anzrunden=Math.max(anzrunden,tisch.size());
							}
						}
					}
					pdgn.anzrundenmax=anzrunden;
					dirty[i]=true;
				}
				//Anzahl Anschriften bei einscannen bestimmen
				if (pdgn.scoreeinstat && pdgn.anzanschriftenein==0) {
					pdgn.anzanschriftenein=1;
					dirty[i]=true;
				}
				//Anzahl Runden für Liste bestimmen
				if (pdgn.listestat && pdgn.anzrundengescortmin==0) {
					pdgn.anzrundengescortmax=pdgn.anzrundenmax;
					pdgn.anzrundengescortmin=pdgn.anzrundenmax;
					dirty[i]=true;
				}
				for (int ll=0;ll<pdgn.boards.size();ll++) {
					Vector board=(Vector) pdgn.boards.elementAt(ll);
					// Entry 0 of a board is not a result slip and is skipped.
					for (int l=1;l<board.size();l++) {
						if (board.elementAt(l).getClass().getName().equals("Boardzettelanschrift")) {
							Boardzettelanschrift4 bz=new Boardzettelanschrift4();
							bz.clone((Boardzettelanschrift) board.elementAt(l));
							board.setElementAt(bz,l);
							dirty[i]=true;
						}
						if (board.elementAt(l).getClass().getName().equals("Boardzettelanschrift2")) {
							Boardzettelanschrift4 bz=new Boardzettelanschrift4();
							bz.clone((Boardzettelanschrift2) board.elementAt(l));
							board.setElementAt(bz,l);
							dirty[i]=true;
						}
						if (board.elementAt(l).getClass().getName().equals("Boardzettelanschrift3")) {
							Boardzettelanschrift4 bz=new Boardzettelanschrift4();
							bz.clone((Boardzettelanschrift3) board.elementAt(l));
							board.setElementAt(bz,l);
							dirty[i]=true;
						}
					}
				}
			}

			if (dirty[i]) dirtyturnier=true;
		}
		
		// At least 30 slots, indexed by round number.
		eventordner=new String[Math.max(30,maxdurchgaenge+1)];
		scoresystem=new int[Math.max(30,maxdurchgaenge+1)];
		scoresystemq=new int[Math.max(30,maxdurchgaenge+1)];

		//namen	
		namendummy= new NameListeNeu2(1);
		// Argument 1 is the default, 2 is used for "Paar" and 3 for "MarathonPaar".
		if (turnier.art.equals("Paar")) namendummy= new NameListeNeu2(2);
		if (turnier.art.equals("MarathonPaar")) namendummy= new NameListeNeu2(3);
		
		individual=false;
		
//Individual
		if (turnier.art.equals("Individual")) {
			individual=true;
		}
		
System.out.println("INID::"+individual);		
		
		//Konvertieren abspeichern
		if (dirtyturnier) speicherturnier();

			CSH.setHelpIDString(durchminus,"tur.durchgang.minus");
			CSH.setHelpIDString(durchplus,"tur.durchgang.plus");
			CSH.setHelpIDString(klasseminus,"tur.klasse.minus");
			CSH.setHelpIDString(klasseplus,"tur.klasse.plus");
			
			CSH.setHelpIDString(moveeingabe,"tur.moveein");
			CSH.setHelpIDString(ergebniseingabe,"paar.ergein");
			CSH.setHelpIDString(ausgleicheingabe,"tur.strafein");
			CSH.setHelpIDString(nameneingabe,"paar.namenein");
			CSH.setHelpIDString(ergebnisberechnen,"paar.score.mp");
			CSH.setHelpIDString(cpberechnen,"tur.cp.ein");
			CSH.setHelpIDString(ergebnisausgeben,"tur.ergaus");
			CSH.setHelpIDString(statistikausgeben,"paar.privataus");
			CSH.setHelpIDString(exitbutton,"tur.exit");

			//Datum
			SimpleDateFormat formatter = new SimpleDateFormat("d. MMMM yyyy");
			SimpleDateFormat formattag = new SimpleDateFormat("d");
			SimpleDateFormat formatmonat = new SimpleDateFormat("MMMM");
			formatjahr = new SimpleDateFormat ("yyyy");			

			datumstring=formatter.format(turnier.datum);

			// Multi-day events: the last day is built as text by adding the extra days to the day
			// of month and parsing it back. The formatter is lenient by default, so an overflowing
			// day rolls into the next month. For example, day 30 with tage 3 gives "32." in a
			// 31-day month, which parses as the 1st of the following month.
			if (turnier.tage>1) {
				Date bistag=null;
				GregorianCalendar calend=new GregorianCalendar();
				calend.setTime(turnier.datum);
				String lastday=""+(calend.get(calend.DATE)+turnier.tage-1)+". "+formatmonat.format(turnier.datum)+" "+formatjahr.format(turnier.datum);
				try {
					bistag=formatter.parse(lastday); 
				}
				catch  (ParseException e) {
				}

				GregorianCalendar calend2=new GregorianCalendar();
				calend2.setTime(bistag);
				// Same month prints "d. bis d. MMMM yyyy". Same year prints both month names.
				// Otherwise both full dates are joined.
				if (calend.get(calend.MONTH)==calend2.get(calend2.MONTH)) 
					datumstring=formattag.format(turnier.datum)+". bis "+formatter.format(bistag); 
				else 
					if (calend.get(calend.YEAR)==calend2.get(calend2.YEAR))
						datumstring=formattag.format(turnier.datum)+". "+formatmonat.format(turnier.datum)+" bis "+formatter.format(bistag); 
					else 
						datumstring=datumstring+" bis "+formatter.format(bistag); 
			}

			// Leagues show only the year.
			if (turnier.art.equals("Liga")) datumstring=formatjahr.format(turnier.datum); 

			// Shadows the field and also counts stored rounds beyond durchgaenge.
			int maxdurchgaenge=0;
			if (art==0) setFrameIcon(new ImageIcon("images/indi.gif"));
			else setFrameIcon(new ImageIcon("images/paar.gif"));
			for (int i=0;i<=turnier.maxKlasse-turnier.minKlasse;i++) {
				maxdurchgaenge=Math.max(maxdurchgaenge, ((KlasseNeu3) klasse.elementAt(i)).paardurchgang.size());
				maxdurchgaenge=Math.max(maxdurchgaenge, ((KlasseNeu3) klasse.elementAt(i)).durchgaenge);
			}
			// Grows each list to hold indices 0..maxdurchgaenge and keeps existing entries.
			for (int i=kcqlist.size();i<=maxdurchgaenge;i++) kcqlist.add(new Vector());
			for (int i=kcklist.size();i<=maxdurchgaenge;i++) kcklist.add(new Vector());
			for (int i=warnmeldungen.size();i<=maxdurchgaenge;i++) warnmeldungen.add(new Vector());
			for (int i=warnmeldungenQuali.size();i<=maxdurchgaenge;i++) warnmeldungenQuali.add(new Vector());
			
			aktKlasse=turnier.minKlasse;
			aktklasse=(KlasseNeu3) klasse.elementAt(aktKlasse-turnier.minKlasse);
			// dummyvector slot 4 holds the folder and slot 5 the server number.
			if (aktklasse.dummyvector.size()>4) bmordner=(String) aktklasse.dummyvector.elementAt(4);
			if (aktklasse.dummyvector.size()>5) bmserver=(Integer) aktklasse.dummyvector.elementAt(5);
			
			//Zählsystem je Durchgang aus den Bridgemate-Steuerdateien lesen
 		   for (int i=0;i<=maxdurchgaenge;i++) {
					String database=bridgematecontrolfilename+"_"+i;
					database=database.replaceAll(" ","");
		      File testf2=new File(mer.home+"/bridgemate/data/"+database+".bm");
		      try {
		      	if (testf2.exists()) {
		       	 FileInputStream tfilein=new FileInputStream(testf2);
		       	 ObjectInputStream tin=new ObjectInputStream(tfilein);
		        	tin.readObject();tin.readObject();tin.readObject();
		        	tin.readObject();tin.readObject();tin.readObject();
		        	tin.readObject();tin.readObject();tin.readObject();
		       	 tin.readObject();tin.readObject();tin.readObject();
		       	 tin.readObject();tin.readObject();
		       	 tin.readInt();tin.readInt();
		       	 if (tin.readBoolean()) scoresystem[i]=2; else scoresystem[i]=1;
		      	}
		      }
		      catch (Exception e) {
		      	scoresystem[i]=1;
		      }
		      // Qualification control files, with suffix "_quali", are only looked up when class 0
		      // exists.
		      if (turnier.minKlasse==0) {
			    String databaseq=bridgematecontrolfilename+"_"+i+"_quali";
					databaseq=databaseq.replaceAll(" ","");
		      File testf2q=new File(mer.home+"/bridgemate/data/"+databaseq+".bm");
		      try {
		      	if (testf2q.exists()) {
		       	 FileInputStream tfilein=new FileInputStream(testf2q);
		       	 ObjectInputStream tin=new ObjectInputStream(tfilein);
		        	tin.readObject();tin.readObject();tin.readObject();
		        	tin.readObject();tin.readObject();tin.readObject();
		        	tin.readObject();tin.readObject();tin.readObject();
		       	 tin.readObject();tin.readObject();tin.readObject();
		       	 tin.readObject();tin.readObject();
		       	 tin.readInt();tin.readInt();
		       	 if (tin.readBoolean()) scoresystemq[i]=2; else scoresystemq[i]=1;
		      	}
		      }
		      catch (Exception e) {
		      	scoresystemq[i]=1;
		      }
		      }
		    }
			
			// Pads dummyvector so that slot 1 is an Integer, slot 2 a Boolean and slot 3 a Vector.
			// Existing slots are kept.
			for (int i=aktklasse.dummyvector.size();i<2;i++) {
				aktklasse.dummyvector.add(new Integer(0));
				dirty[i]=true;
			}
			for (int i=aktklasse.dummyvector.size();i<3;i++) {
				aktklasse.dummyvector.add(new Boolean(false));
				dirty[i]=true;
			}
			for (int i=aktklasse.dummyvector.size();i<4;i++) {
				aktklasse.dummyvector.add(new Vector());
				dirty[i]=true;
			}

			// Flags: namenmodust[1] sets 1 and [0] adds 2, so both give 3. namenmodust[4]
			// overrides everything with 4.
			namueber=0;
			if (namenmodust[1])namueber=1;
			if (namenmodust[0])namueber|=2;
			if (namenmodust[4])namueber=4;

			//GUI

			buildMenus();

			//Paarturnierspezifisch

		if (stat==0) {
			if (turnier.art.equals("Liga")) {
				setTitle(turnier.name+" "+datumstring);
			}
			else {
				setTitle(turnier.name+" vom "+datumstring);
			}
			titelgrund=this.getTitle();

			aktpaardurchgang=(PaarDurchgangNeu6)aktklasse.paardurchgang.elementAt(aktDurchgang);	
		
			textstatus();
			//Hauptfenster hochfahren

			turnierFensterframe =new TurnierFensterFrame();
			desk.add(turnierFensterframe,2);
			try {
				turnierFensterframe.pack();
				turnierFensterframe.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
				turnierFensterframe.setVisible(true);
				turnierFensterframe.setSelected(true);
			}
			catch (PropertyVetoException e){}

			scoreeinframe=new Vector<>();
			nameneinframe=new Vector();
			moveeingabeframe=new Vector();
			strafeinframe=new Vector();
			// Indexed by class number 0..maxKlasse, each with one slot per round.
			for (int i=0;i<turnier.maxKlasse+1;i++) {
				scoreeinframe.add(new Vector());
				nameneinframe.add(null);
				Vector v=(Vector) scoreeinframe.elementAt(i);
				for (int j=0;j<maxdurchgaenge;j++) {
					v.add(null);
				}
			}
		}
				nbut0.setText(aktklasse.bezeichnung+"  "+"Dg. "+aktDurchgang);

			if (bsactiv) {
			//Protokollnamen anpassen
			if (turnier.minKlasse==0) {
				// Class 0 folders end in "_Q". A "_Dg..." part is replaced, and anything after
				// "_Q" is cut. For example, "Event_Dg_2" becomes "Event_Q".
				if (mer.eventordner.indexOf("_Q")<0) {
						if (mer.eventordner.indexOf("_Dg_")>0) mer.eventordner=mer.eventordner.substring(0,mer.eventordner.indexOf("_Dg"))+"_Q";
						else mer.eventordner=mer.eventordner+"_Q";
				}
				else {
					mer.eventordner=mer.eventordner.substring(0,mer.eventordner.indexOf("_Q")+2);
				}
			}
			else {
				// Other classes drop the "_Dg..." part. It is added back as "_Dg_1" below when
				// there is more than one round.
				if (mer.eventordner.indexOf("_Dg")>0) mer.eventordner=mer.eventordner.substring(0,mer.eventordner.indexOf("_Dg"));
			}
			if (aktklasse.durchgaenge>1) mer.eventordner=mer.eventordner+"_Dg_"+1;
			if (!new File(mer.eventordner).exists())  {
				new File(mer.eventordner).mkdir();
				new File(mer.eventordner+"/DATA").mkdir();
				new File(mer.eventordner+"/DUMP").mkdir();
			}
		
			// An existing folder without a round suffix is renamed to the new round folder.
			if (aktklasse.durchgaenge>1 && aktevent.indexOf("_Dg")<0) {
				new File(aktevent).renameTo(new File(mer.eventordner));
			}
			eventordner[1]=mer.eventordner;
			}
			if (mer.spds) getallsdsstatus();
			//Handdatei als dlm ausgeben, falls noch nicht vorhanden
			if (bsactiv && !aktpaardurchgang.handdatei.isEmpty()) {
				HandGenerator hg=new HandGenerator(this,aktpaardurchgang.boardnr,aktpaardurchgang.boards.size(),
				aktpaardurchgang.minboard,false,aktDurchgang,aktKlasse);
				hg.handordner=mer.eventordner+"/DATA/";
				// The hand file is named after the folder plus "#1.dlm" and is only written when
				// absent.
				if (!(new File(mer.eventordner+"/DATA/"+new File(mer.eventordner).getName()+"#1.dlm")).exists())
					hg.printdlm((new File(mer.eventordner).getName())+"#1");
			}


			if (turnier.minKlasse==0 &&  ((PaarDurchgangNeu5)aktklasse.paardurchgang.elementAt(aktklasse.durchgaenge)).listestat)  {
				kpt.doClick();
			}
			if (aktpaardurchgang.listestat)
			while (aktpaardurchgang.listestat && aktDurchgang<aktklasse.durchgaenge) {
				dpt.doClick();
			}

			if (bsactiv) {
				if (aktevent.indexOf("_Q")>0 && turnier.minKlasse==0) {
					aktKlasse=0;
					aktklasse=(KlasseNeu3) klasse.elementAt(aktKlasse-turnier.minKlasse);
				}

			if (aktevent.indexOf("_Dg")>0)  {
				// Skips the four characters "_Dg_" and parses the rest as the round. For example,
				// "Event_Dg_3" gives 3. Any other tail throws NumberFormatException.
				String dgstr=aktevent.substring(aktevent.indexOf("_Dg")+4);
				aktDurchgang=Integer.parseInt(dgstr);
				aktpaardurchgang=(PaarDurchgangNeu6)aktklasse.paardurchgang.elementAt(aktDurchgang);
			}
			if (mer.eventordner.indexOf("_Dg_")>0) {
				mer.eventordner=mer.eventordner.substring(0,mer.eventordner.indexOf("_Dg_"))+"_Dg_"+aktDurchgang;
			}
			buttonstatus();
			textstatus();

			setstatusfensterkopf();
			}
			
			// Class 0 and entry 0 of each name group are skipped. Non-numeric or non-positive
			// numbers are ignored.
			for (int klnr=1;klnr<=turnier.maxKlasse;klnr++) {
				KlasseNeu3 klasseh=(KlasseNeu3) klasse.elementAt(klnr-turnier.minKlasse);
				for (int gr=0;gr<klasseh.namen.size();gr++) {
					Vector navh=(Vector) klasseh.namen.elementAt(gr);
					for (int naindex=1;naindex<navh.size();naindex++) {
						NameListeNeu2 na=(NameListeNeu2) navh.elementAt(naindex);
						if (na.nummer>0) {
							//DBV-Nummern sammeln
							try {
								int dbvnr=Integer.parseInt(na.dbvnr[0]);
								if (dbvnr>0) dbvnrliste.add(dbvnr);
							}
							catch (Exception e) {}
							try {
								int dbvnr=Integer.parseInt(na.dbvnr[1]);
								if (dbvnr>0) dbvnrliste.add(dbvnr);
							}
							catch (Exception e) {}

						}
					}
				}
			}
		
	}
}
