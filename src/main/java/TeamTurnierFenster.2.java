import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;
import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class TeamTurnierFenster extends TurnierFenster
implements ActionListener, PropertyChangeListener, Printable {
	
    
	JTextField[] datum;
	int namueber = 0;

	Font f2aa,f,f3aa,f4,f7,f8,f15;
	Font f11, f12, f13, f14;

	Vector kampfeinframe;
	Vector nameneinframe;
	Vector moveeingabeframe;
	
	boolean rechnemodus;
	boolean liga;
    
    TeamTurnierFenster(Merlin parent,String dateiname) {
		super(parent, dateiname);
    	
    	dirtyturnier = false;
    	scoredirty = false;
    	rechnemodus = true;
    	liga = false;
    	bmm = true;
		stat = ladeturnier(dateiname);
		// ab hier Fenster
		if ((turnier != null) && (stat>=0)){
			if (stat>0) {
				JOptionPane.showMessageDialog(parent.desktop,
				"Es ist ein Lesefehler aufgetreten, \n"+
				"Es konnte nur die Klasse(n) "+turnier.minKlasse+" bis "+stat+
				" eingelesen werden",
				"Merlin - Warnung",
				JOptionPane.ERROR_MESSAGE);
				stat = 0;
			}
			
			String hst = new File(dateiname).getName();
			hst = hst.replace('.','_');
			bridgematecontrolfilename = hst;
			if (turnier.art.equals("Patton")) rechnemodus = false;
			lf = System.getProperty("line.separator");
    		f2aa = new Font("Arial", Font.PLAIN, 14);
    		f = new Font("Arial", Font.BOLD, 14);
    		f3aa = new Font("Arial", Font.BOLD, 12);
    		f4 = new Font("Arial", Font.PLAIN, 12);
    		f7 = new Font("Arial", Font.ITALIC, 10);
    		f8 = new Font("Arial", Font.PLAIN, 12);
			f11 = new Font(mer.fname[11],mer.fstil[11],mer.fgros[11]);
			f12 = new Font(mer.fname[12],mer.fstil[12],mer.fgros[12]);
			f13 = new Font(mer.fname[13],mer.fstil[13],mer.fgros[13]);
			f14 = new Font(mer.fname[14],mer.fstil[14],mer.fgros[14]);
			f15 = new Font(mer.fname[15],mer.fstil[15],mer.fgros[15]);
    		SimpleDateFormat formatter = new SimpleDateFormat ("d. MMMM yyyy");
    		SimpleDateFormat formattag = new SimpleDateFormat ("d");
    		SimpleDateFormat formatmonat = new SimpleDateFormat("MMMM");
    		formatjahr = new SimpleDateFormat ("yyyy");
    		datumstring = formatter.format(turnier.datum);
			if (turnier.tage>1) {
				Date bistag = null;
				GregorianCalendar calend = new GregorianCalendar();
				calend.setTime(turnier.datum);
				String lastday = ""+(calend.get(Calendar.DAY_OF_MONTH)+turnier.tage-1)+". "+
						formatmonat.format(turnier.datum)+" "+
						formatjahr.format(turnier.datum);
				try {
					bistag = formatter.parse(lastday);
				} catch (ParseException e1) {}
				
				GregorianCalendar calend2 = new GregorianCalendar();
				calend2.setTime(bistag);
				if (calend.get(Calendar.MONTH)==calend2.get(Calendar.MONTH))
					datumstring = formattag.format(turnier.datum)+". bis "+formatter.format(bistag);
				else if (calend.get(Calendar.YEAR)==calend2.get(Calendar.YEAR))
					datumstring = formattag.format(turnier.datum)+". "+formatmonat.format(turnier.datum)+" bis "+formatter.format(bistag);
				else datumstring = datumstring + " bis "+formatter.format(bistag);
			}
			if (turnier.art.equals("Liga")) {
				datumstring = formatjahr.format(turnier.datum);
				liga = true;
			}
			setFrameIcon (new ImageIcon("images/team.gif"));
			if (liga) setTitle(turnier.name);
			else setTitle(turnier.name + " vom "+datumstring);
			
			titelgrund = getTitle();
			aktKlasse = turnier.minKlasse;
			System.out.println("Anz klasse: "+klasse.size());
			System.out.println("Aktklasse: "+aktKlasse);
			System.out.println(" minKlasse: "+turnier.minKlasse);
			
			druckaktiv = new boolean[turnier.maxKlasse+1];
			for (int i=turnier.minKlasse; i<=turnier.maxKlasse; i++){	// ###################### Drucken
				druckaktiv[i] = false;
				KlasseNeu3 kh =(KlasseNeu3)((Klasse)klasse.elementAt(i-turnier.minKlasse));
				if (kh.namen.size()>0) {
					for (int j=0; j<((Vector)kh.namen.elementAt(0)).size(); j++) {
						Vector vh = (Vector)((Vector)kh.namen.elementAt(0)).elementAt(j);
						for (int k=0; k<vh.size(); k++) {
							if (vh.elementAt(k).getClass().getName().equals("TeamListeNeu2")) {
								TeamListeNeu2 tl=(TeamListeNeu2)vh.elementAt(k);
								vh.setElementAt(new TeamListeNeu3(tl),k);
							}
							if (vh.elementAt(k).getClass().getName().equals("TeamListeNeu")) {
								TeamListeNeu tl=(TeamListeNeu)vh.elementAt(k);
								vh.setElementAt(new TeamListeNeu3(tl),k);
							}
							if (vh.elementAt(k).getClass().getName().equals("TeamListe")) {
								TeamListe tl=(TeamListe)vh.elementAt(k);
								vh.setElementAt(new TeamListeNeu3(tl),k);
							}
						}
					}
				}
				if (kh.namen.size()>1) {
					for (int j=0; j<((Vector)kh.namen.elementAt(1)).size(); j++) {
						Vector vh = (Vector)((Vector)kh.namen.elementAt(1)).elementAt(j);
						for (int k=0; k<vh.size(); k++) {
							if (vh.elementAt(k).getClass().getName().equals("NameListeNeu")) {
								NameListeNeu nl=(NameListeNeu)vh.elementAt(k);
								vh.setElementAt(new NameListeNeu2(2).konvertNamen(nl),k);
							}
							if (vh.elementAt(k).getClass().getName().equals("NameListe")) {
								NameListe nl=(NameListe)vh.elementAt(k);
								vh.setElementAt(new NameListeNeu2(2).konvertNamen(new NameListeNeu(2).konvertNamen(nl)),k);
							}
						}
					}
				}
				if ((dateiversion<46)&&(kh.namen.size()>0)) {
					Vector teamnamen = (Vector)(kh.namen.elementAt(0));
					for (int itn=0; itn<teamnamen.size(); itn++) {
						Vector h = (Vector)(teamnamen.elementAt(itn));
						for (int j=0; j<h.size(); j++){
							TeamListeNeu tl =(TeamListeNeu)(h.elementAt(j));
							for (int dg=0; dg<tl.platz.size();dg++) {
								Object[] obj2 = (Object[])tl.platz.elementAt(dg);
								obj2[6] = new Integer(10*((Integer)obj2[6]).intValue());
								obj2[7] = new Integer(10*((Integer)obj2[7]).intValue());
								obj2[8] = new Integer(10*((Integer)obj2[8]).intValue());
							}
						}
					}
					dirty[i]=true;
				}
				int firstchange = kh.durchgaenge; 
				int lastchange = 0;
				boolean change = false;
				System.out.println("Anz Durch: "+kh.durchgaenge);
				for (int j=0; j<=kh.durchgaenge; j++) {
					System.out.println("TD: "+kh.teamdurchgang.elementAt(j).getClass().getName());
					if (kh.teamdurchgang.elementAt(j).getClass().getName().equals("TeamDurchgangNeu"))
						kh.teamdurchgang.setElementAt(
							new TeamDurchgangNeu6((TeamDurchgangNeu)kh.teamdurchgang.elementAt(j)),j);
					if (kh.teamdurchgang.elementAt(j).getClass().getName().equals("TeamDurchgangNeu2"))
						kh.teamdurchgang.setElementAt(
							new TeamDurchgangNeu6((TeamDurchgangNeu2)kh.teamdurchgang.elementAt(j)),j);
					if (kh.teamdurchgang.elementAt(j).getClass().getName().equals("TeamDurchgangNeu3"))
						kh.teamdurchgang.setElementAt(
								new TeamDurchgangNeu6((TeamDurchgangNeu3)kh.teamdurchgang.elementAt(j)),j);
					if (kh.teamdurchgang.elementAt(j).getClass().getName().equals("TeamDurchgangNeu4"))
						kh.teamdurchgang.setElementAt(
								new TeamDurchgangNeu6((TeamDurchgangNeu4)kh.teamdurchgang.elementAt(j)),j);
					if (kh.teamdurchgang.elementAt(j).getClass().getName().equals("TeamDurchgangNeu5"))
						kh.teamdurchgang.setElementAt(
								new TeamDurchgangNeu6((TeamDurchgangNeu5)kh.teamdurchgang.elementAt(j)),j);
					
					if (kh.paardurchgang!=null&&kh.paardurchgang.size()>j&& kh.paardurchgang.elementAt(j)!=null){	
						if (kh.paardurchgang.elementAt(j).getClass().getName().equals("PaarDurchgangNeu"))
						{
							PaarDurchgangNeu5 pdgn = new PaarDurchgangNeu5((PaarDurchgangNeu)kh.paardurchgang.elementAt(j));
							kh.paardurchgang.setElementAt(pdgn,j);
						}
						if (kh.paardurchgang.elementAt(j).getClass().getName().equals("PaarDurchgangNeu2"))
						{
							PaarDurchgangNeu5 pdgn = new PaarDurchgangNeu5((PaarDurchgangNeu2)kh.paardurchgang.elementAt(j));
							kh.paardurchgang.setElementAt(pdgn,j);
						}
						if (kh.paardurchgang.elementAt(j).getClass().getName().equals("PaarDurchgangNeu3"))
						{
							PaarDurchgangNeu5 pdgn = new PaarDurchgangNeu5((PaarDurchgangNeu3)kh.paardurchgang.elementAt(j));
							kh.paardurchgang.setElementAt(pdgn,j);
						}
						if (kh.paardurchgang.elementAt(j).getClass().getName().equals("PaarDurchgangNeu4"))
						{
							PaarDurchgangNeu5 pdgn = new PaarDurchgangNeu5((PaarDurchgangNeu4)kh.paardurchgang.elementAt(j));
							kh.paardurchgang.setElementAt(pdgn,j);
						}
					}
					
					TeamDurchgangNeu6 td = (TeamDurchgangNeu6)kh.teamdurchgang.elementAt(j);
					if (!td.scoreeinstat) td.shownamenlive=false;
					else td.shownamenlive=true;
					for (int k=0; k<td.kaempfe.size(); k++) { // Kampf -> KampfNeu9
						if(td.kaempfe.elementAt(k).getClass().getName().equals("KampfNeu5") ||
						   td.kaempfe.elementAt(k).getClass().getName().equals("KampfNeu6") ||
						   td.kaempfe.elementAt(k).getClass().getName().equals("KampfNeu7")) {
							firstchange = Math.min(firstchange,j);
							lastchange = Math.max(lastchange,j);
							if (td.listestat) { //Berichtigung
								// Test Paardurchgang != null
								if (((PaarDurchgangNeu5)kh.paardurchgang.elementAt(j)) != null) {
									td.listestat = false;
									change = true;
								}
							}
						}
						if(td.kaempfe.elementAt(k).getClass().getName().equals("Kampf")) {
							KampfNeu9 ka = new KampfNeu9();
							ka.convert((Kampf)td.kaempfe.elementAt(k));
							td.kaempfe.setElementAt(ka,k);
						}
						if(td.kaempfe.elementAt(k).getClass().getName().equals("KampfNeu")) {
							KampfNeu9 ka = new KampfNeu9();
							ka.convert((KampfNeu)td.kaempfe.elementAt(k));
							td.kaempfe.setElementAt(ka,k);
						}
						if(td.kaempfe.elementAt(k).getClass().getName().equals("KampfNeu2")) {
							KampfNeu9 ka = new KampfNeu9();
							ka.convert((KampfNeu2)td.kaempfe.elementAt(k));
							td.kaempfe.setElementAt(ka,k);
						}						
						if(td.kaempfe.elementAt(k).getClass().getName().equals("KampfNeu3")) {
							KampfNeu9 ka = new KampfNeu9();
							ka.convert((KampfNeu3)td.kaempfe.elementAt(k));
							td.kaempfe.setElementAt(ka,k);
						}						
						if(td.kaempfe.elementAt(k).getClass().getName().equals("KampfNeu4")) {
							KampfNeu9 ka = new KampfNeu9();
							ka.convert((KampfNeu4)td.kaempfe.elementAt(k));
							td.kaempfe.setElementAt(ka,k);
						}						
						if(td.kaempfe.elementAt(k).getClass().getName().equals("KampfNeu5")) {
							KampfNeu9 ka = new KampfNeu9();
							ka.convert((KampfNeu5)td.kaempfe.elementAt(k));
							td.kaempfe.setElementAt(ka,k);
						}
						if(td.kaempfe.elementAt(k).getClass().getName().equals("KampfNeu6")) {
							KampfNeu9 ka = new KampfNeu9();
							ka.convert((KampfNeu6)td.kaempfe.elementAt(k));
							// Move dazukonvertieren
							if (j>0){
								TeamMovegrunddatenNeu md = (TeamMovegrunddatenNeu)(td.movements.elementAt(0));
								ka.anzbdsegment = md.boards;
								ka.anzsegmente = ka.anzboards/md.boards;
								if (ka.anzsegmente>td.anzsegmente) ka.anzsegmente = td.anzsegmente;
							}
							td.kaempfe.setElementAt(ka,k);
						}
						if(td.kaempfe.elementAt(k).getClass().getName().equals("KampfNeu7")) {
							KampfNeu9 ka = new KampfNeu9();
							ka.convert((KampfNeu7)td.kaempfe.elementAt(k));
							td.kaempfe.setElementAt(ka,k);
						}
						if(td.kaempfe.elementAt(k).getClass().getName().equals("KampfNeu8")) {
							KampfNeu9 ka = new KampfNeu9();
							ka.convert((KampfNeu8)td.kaempfe.elementAt(k));
							td.kaempfe.setElementAt(ka,k);
						}
						if(td.kaempfe.elementAt(k).getClass().getName().equals("KampfNeu9")) {
							KampfNeu9 ka = (KampfNeu9)td.kaempfe.elementAt(k);
							if (ka.spielerg.length == 6) {
								int[] help = new int[8];
								for (int ih=0; ih<6; ih++) help[ih] = ka.spielerg[ih];
								help[6] = -1;
								help[7] = -1;
								ka.spielerg = help;
							}
							if (ka.spielerh.length == 6) {
								int[] help = new int[8];
								for (int ih=0; ih<6; ih++) help[ih] = ka.spielerh[ih];
								help[6] = -1;
								help[7] = -1;
								ka.spielerh = help;
							}
							if (ka.spielerg2.length == 6) {
								int[] help = new int[8];
								for (int ih=0; ih<6; ih++) help[ih] = ka.spielerg2[ih];
								help[6] = -1;
								help[7] = -1;
								ka.spielerg2 = help;
							}
							if (ka.spielerh2.length == 6) {
								int[] help = new int[8];
								for (int ih=0; ih<6; ih++) help[ih] = ka.spielerh2[ih];
								help[6] = -1;
								help[7] = -1;
								ka.spielerh2 = help;
							}
							
						}
							
					}
					for (int k=0; k<td.movements.size(); k++) { 
						if(td.movements.elementAt(k).getClass().getName().equals("TeamMovegrunddaten"))
							td.movements.setElementAt(new TeamMovegrunddatenNeu().convert((TeamMovegrunddaten)td.movements.elementAt(k)),k);
					}
					for (int ih=0; ih<td.sand.size(); ih++) {
						if (td.sand.elementAt(ih).getClass().getName().equals("Sandkasten"))
							td.sand.setElementAt(new Sandkasten5((Sandkasten)td.sand.elementAt(ih)),ih);
						if (td.sand.elementAt(ih).getClass().getName().equals("Sandkasten2"))
							td.sand.setElementAt(new Sandkasten5((Sandkasten2)td.sand.elementAt(ih)),ih);
						if (td.sand.elementAt(ih).getClass().getName().equals("Sandkasten3"))
							td.sand.setElementAt(new Sandkasten5((Sandkasten3)td.sand.elementAt(ih)),ih);
						if (td.sand.elementAt(ih).getClass().getName().equals("Sandkasten4"))
							td.sand.setElementAt(new Sandkasten5((Sandkasten4)td.sand.elementAt(ih)),ih);
					}
					for (int k=td.sand.size(); k<td.movements.size();k++) {
						Sandkasten5 sa = new Sandkasten5();
						sa.tischreihe = k+1;
						td.sand.add(sa);
					}
				}
				if (change) JOptionPane.showMessageDialog(null,
						"Die Datenstruktur wurde erweitert!\n"
		        		+"Für die Durchgänge "
		        		+firstchange+" bis "+lastchange
		        		+" bitte die Kampfergebnisse neu berechnen.",
		        		"Merlin - Hinweis",
		        		JOptionPane.INFORMATION_MESSAGE);
			}
			aktklasse = klasse.elementAt(aktKlasse-turnier.minKlasse);
			aktteamdurchgang = (TeamDurchgangNeu6)(((KlasseNeu3)klasse.elementAt(aktKlasse-turnier.minKlasse)).teamdurchgang.elementAt(aktDurchgang));
			aktpaardurchgang = (PaarDurchgangNeu6)((KlasseNeu3)klasse.elementAt(aktKlasse-turnier.minKlasse)).paardurchgang.elementAt(aktDurchgang);
			for (int i=0; i<=turnier.maxKlasse- turnier.minKlasse; i++) {
				maxdurchgaenge = Math.max(maxdurchgaenge,((Klasse)klasse.elementAt(i)).paardurchgang.size());
				maxdurchgaenge = Math.max(maxdurchgaenge,((Klasse)klasse.elementAt(i)).teamdurchgang.size());
				maxdurchgaenge = Math.max(maxdurchgaenge,((KlasseNeu3)klasse.elementAt(i)).durchgaenge);
			}
			for (int i=kcqlist.size(); i<=maxdurchgaenge; i++)kcqlist.add(new Vector());
			for (int i=kcklist.size(); i<=maxdurchgaenge; i++)kcklist.add(new Vector());
			for (int i=warnmeldungen.size(); i<=maxdurchgaenge; i++)warnmeldungen.add(new Vector());
			for (int i=warnmeldungenQuali.size(); i<=maxdurchgaenge; i++)warnmeldungenQuali.add(new Vector());
			namueber = 0;
			if (namenmodust[1]) namueber = 1;
			if (namenmodust[0]) namueber |=2;
			if (namenmodust[4]) namueber =4;
			
			// Vorbelegungen
			nameneinframe = new Vector<Object>();
			moveeingabeframe = new Vector<Object>();
			kampfeinframe = new Vector<Object>();
			scoreeinframe = new Vector<Object>();
			strafeinframe = new Vector<Object>();
			for (int i=0; i<turnier.maxKlasse+1; i++) {
				kampfeinframe.add(new Vector());
				scoreeinframe.add(new Vector());
				Vector v  = (Vector)(scoreeinframe.elementAt(i));
				Vector v3 = (Vector)(kampfeinframe.elementAt(i));
				for (int j=0; j<maxdurchgaenge; j++) {
					v.add(null); v3.add(null);
				}
				nameneinframe.add(null);
				moveeingabeframe.add(null);
			}
			
			eventordner = new String[Math.max(30,maxdurchgaenge+1)];
			eventordner[1] = mer.eventordner;
			scoresystem = new int[Math.max(30,maxdurchgaenge+1)];
			scoresystemq = new int[Math.max(30,maxdurchgaenge+1)];
			
			for (int i=0; i<=maxdurchgaenge; i++) {	
				String database = bridgematecontrolfilename+"_"+i;
				File testf2 = new File(mer.home+"/bridgemate/data/"+database+".bm");
				try { 
					if(testf2.exists()) {
						FileInputStream tfilein = new FileInputStream(testf2);
						ObjectInputStream tin = new ObjectInputStream(tfilein);
						Object dummy = tin.readObject();
						dummy = tin.readObject();
						dummy = tin.readObject();
						dummy = tin.readObject();
						dummy = tin.readObject();
						dummy = tin.readObject();
						dummy = tin.readObject();
						dummy = tin.readObject();
						dummy = tin.readObject();
						dummy = tin.readObject();
						dummy = tin.readObject();
						dummy = tin.readObject();
						dummy = tin.readObject();
						dummy = tin.readObject();
						dummy = new Integer(tin.readInt());
						dummy = new Integer (tin.readInt());
						if (tin.readBoolean()) scoresystem[i] = 2;
						else scoresystem[i] = 1;
					}
				} catch (Exception e1) {scoresystem[i] = 1;}
				if (turnier.minKlasse==0)
				{
					String databaseq = bridgematecontrolfilename+"_"+i+"_quali";
					File testf2q = new File(mer.home+"/bridgemate/data/"+databaseq+".bm");
					try { 
						if(testf2q.exists()) {
							FileInputStream tfilein = new FileInputStream(testf2q);
							ObjectInputStream tin = new ObjectInputStream(tfilein);
							Object dummy = tin.readObject();
							dummy = tin.readObject();
							dummy = tin.readObject();
							dummy = tin.readObject();
							dummy = tin.readObject();
							dummy = tin.readObject();
							dummy = tin.readObject();
							dummy = tin.readObject();
							dummy = tin.readObject();
							dummy = tin.readObject();
							dummy = tin.readObject();
							dummy = tin.readObject();
							dummy = tin.readObject();
							dummy = tin.readObject();
							dummy = new Integer(tin.readInt());
							dummy = new Integer (tin.readInt());
							if (tin.readBoolean()) scoresystemq[i] = 2;
							else scoresystemq[i] = 1;
						}
					} catch (Exception e1) {scoresystemq[i] = 1;}
				}
			}
			if (bsactiv) {
				System.out.println("Alt:"+mer.eventordner);
				if (turnier.minKlasse==0) {
					if (mer.eventordner.indexOf("_Q")<0) {
						if (mer.eventordner.indexOf("_Dg_")>0)
							mer.eventordner = mer.eventordner.substring(0,mer.eventordner.indexOf("_Dg"));
						mer.eventordner+="_Q";
					}
					if (aktklasse.durchgaenge>1 && mer.eventordner.indexOf("_Dg")<0) {
						System.out.println("Alt(2):"+mer.eventordner);
						mer.eventordner = mer.eventordner+"_Dg_"+1;
					}
					// ########### prüfen ob vorhanden anlegen wenn nicht
					if (!(new File(mer.eventordner).exists())) {
						(new File(mer.eventordner)).mkdir();
						(new File(mer.eventordner+"/DATA")).mkdir();
						(new File(mer.eventordner+"/DUMP")).mkdir();
					}
				}
				if (aktklasse.durchgaenge>1 && mer.eventordner.indexOf("_Dg")<0) {
					(new File(mer.eventordner)).renameTo(new File(mer.eventordner+"_Dg_"+1));
					mer.eventordner = mer.eventordner+"_Dg_"+1;
				}
				if (!aktevent.equals(mer.eventordner)) {
					try{
						Runtime.getRuntime().exec("C:/BOS/BOS "+(new File(mer.eventordner)).getName());
					}catch(Exception e1){}
				}
			}
			if (bsactiv && !aktteamdurchgang.handdatei.isEmpty()) {
				HandGenerator hg = new HandGenerator(this,0,aktteamdurchgang.anzboards,aktteamdurchgang.minboard,false,aktDurchgang,aktKlasse);
				hg.handordner = mer.eventordner+"/DATA/";
				if (!(new File(mer.eventordner+"/DATA/"+(new File(mer.eventordner)).getName()+"#1.dlm")).exists())
					hg.printdlm((new File(mer.eventordner)).getName()+"#1");
			}
			
			buildMenus();
			for (int klnr=1; klnr<=turnier.maxKlasse; klnr++) {
				//für alle Spieler in dbvnrliste
				KlasseNeu3 klasseh = (KlasseNeu3)klasse.elementAt(klnr-turnier.minKlasse);
				if (!klasseh.namen.isEmpty()) {
					Vector teamnamenh = (Vector)klasseh.namen.elementAt(0);
					for (int gr=0; gr<teamnamenh.size(); gr++) {
						Vector navh = (Vector)teamnamenh.elementAt(gr);
						for (int teindex=1; teindex<navh.size(); teindex++) {
							TeamListeNeu3 na = (TeamListeNeu3)navh.elementAt(teindex);
							if (na.teamnummer>0) for(int naindex=0;naindex<8;naindex++) {
								try {
									int dbvnr = Integer.parseInt(na.mnr[naindex]);
									if (dbvnr>0) dbvnrliste.add(new Integer(dbvnr));
								} catch (Exception e1) {}
							}
						}
					}
				}
			}
			
    		turnierFensterframe=new TurnierFensterFrame();
    		desk.add(turnierFensterframe,2);

    		try{
    			turnierFensterframe.pack();
    			turnierFensterframe.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
    			turnierFensterframe.setVisible(true);
    			turnierFensterframe. setSelected(false);
    		} catch(PropertyVetoException e1) {}
    		ergebnisberechnen.setToolTipText("Rangfolge berechnen");
			if (mer.spds) getallsdsstatus();
			if (turnier.minKlasse==0 && ((TeamDurchgangNeu5)aktklasse.teamdurchgang.elementAt(aktklasse.durchgaenge)).listestat) {
				kpt.doClick();
			}
			while (aktteamdurchgang.listestat && aktDurchgang<aktklasse.durchgaenge) {
				dpt.doClick();
			}
			nbut0.setText(aktklasse.bezeichnung+"  Dg. "+aktDurchgang);
			if (aktklasse.dummyvector.size()>4)
				bmordner = (String)aktklasse.dummyvector.elementAt(4);
			if (aktklasse.dummyvector.size()>5)
				bmserver = (Integer)aktklasse.dummyvector.elementAt(5);
		} else {
			//probl. Lesen Turnier
			Merlin.frame.setCursor(parent.altcur);
		}		
    }

}
