import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.ObjectInputStream;
import java.text.Collator;
import java.util.Locale;
import java.util.Vector;
import javax.swing.JOptionPane;

public class BridgeMate
{
    Merlin mer; //Referenz auf die Parentklasse
    Turnier turnier; //Referenz auf die Daten dieses Durchganges
    int durch; //Welcher Durchgang gerade liest
    TurnierFenster turnierfenster; //Referenz auf das  TurnierFenster Objekt
    Vector zulesendeklassen; //Vector mit den Paarlisten für alle Klassen, für die die Bridgemates schon gelesen wurden
    int []indexes=new int[27];
    Vector [][]tischindex = new Vector[27][];
    String speicherort;
    int []zumatrix;//Paarnr->MATRIX[]
    int []startreiheklasse;//Tischreihen[] für gesendete Klassen 	
    Vector<int []>tischzu=new Vector<int []>(); //TischnrNS,TischnrEW
    Vector<Integer>tischneu=new Vector<Integer>();
    boolean sendbdlive[][]; // pro Paaar festlegen, ob jede Hand gesendet wird
    Vector <int []> tischmerlin;
    Vector <String> tischbm;
    
    
    
    /**
     * Returns true when the user aborts at the overwrite prompt, so no extra message is shown.
     */
    public boolean readnamenalt(){ //Liest die Spielernummern aus BMPNums.txt und übernimmt die Namen aus der Namenliste
    	boolean retb=false;
   	 	boolean einmodus=true;
   	 	int uebernahme=0;
   	 	boolean error=false; 
   	 	boolean dirtyreadnamen=false;
   	 	String helpdat="";
   	 	try {
   	 		// The reads must follow the exact order in which bridgemate.last was written. Any
   	 		// failure leaves only zulesendeklassen reset to empty, so no class is checked for
   	 		// existing names; fields read before the failure keep their new values.
   	 		File inf= new File (mer.home+"/bridgemate/"+speicherort+"/bridgemate.last");
   	 		FileInputStream filein = new FileInputStream (inf);
   	    	ObjectInputStream in=new ObjectInputStream(filein);
   	    	helpdat=(String)in.readUTF(); 
   	    	zulesendeklassen=(Vector)in.readObject();
   	    	indexes=(int []) in.readObject();
   	    	Object obh;
   	    	// Two stored objects are skipped; only the third is kept, as tischindex.
   	    	obh=in.readObject();
   	    	obh=in.readObject();
   	    	obh=in.readObject();
   	    	tischindex=(Vector [][])obh;
   	    	zumatrix=(int[]) in.readObject();
   	    	startreiheklasse=(int []) in.readObject();
   	    	int []aktsessionh=(int []) in.readObject();
   	    	tischneu=(Vector)in.readObject();
   	    	tischzu=(Vector<int[]>) in.readObject();
   	    	sendbdlive=(boolean[][]) in.readObject();
   	    	tischbm=(Vector<String>)in.readObject();
   	    	tischmerlin=(Vector<int[]>)in.readObject();
   		} catch (Exception  ioe) {
   			zulesendeklassen = new Vector();	
   		} 	   	
    	((PaarTurnierFenster)turnierfenster).namentt.setEnabled(false);
    	String namdat=turnierfenster.turnier.datumstring;
    	// An empty datumstring falls back to the current name list.
    	if(namdat.length()==0){//Kompatibilitätsabsicherung
    		namdat=turnierfenster.mer.namendatei;
    		turnierfenster.turnier.datumstring=namdat;
    	} 
		if(!(new File("namen/"+namdat)).exists()){
			JOptionPane.showMessageDialog(
					    null,
					    "Eingegebene Namen stammen aus der nicht vorhandenen Datei "+namdat+"\nÖffne Namenliste "+turnierfenster.mer.namendatei+"\nNeu übernommene Namen werden als Gäste markiert",
					    "MERLIN Warnung",
					     JOptionPane.WARNING_MESSAGE);
			namdat=turnierfenster.mer.namendatei;
			einmodus=false;
		}
		
		for(int j=0;j<zulesendeklassen.size();j++){//für alle Klassen, die überhaupt gelesen werden
			Vector hv=(Vector)zulesendeklassen.elementAt(j);
			int klnr=((Integer)hv.elementAt(0)).intValue();
	    	KlasseNeu3 klasseh=(KlasseNeu3)turnierfenster.klasse.elementAt(klnr-turnier.minKlasse); //Ursprüngliche Klasse
	    	// Bit 2 marks a class whose names are all set; bit 1 marks any entered player name.
	    	if(klasseh.namenstat==true)uebernahme|=2;else{
	    		for(int i=0;i<klasseh.namen.size();i++){
	    			Vector vh=(Vector)klasseh.namen.elementAt(i);
	    			for(int ii=0;ii<vh.size();ii++){
	    				NameListeNeu nl=(NameListeNeu)vh.elementAt(ii);
	    				if(nl.nummer>0){
	    					if(nl.spielername[0].length()>0)uebernahme|=1;
	    					if(nl.spielername[1].length()>0)uebernahme|=1;
	    					if(nl.spielername[2].length()>0)uebernahme|=1;
	    				}
	    			}    			
	    		}
	    	}
    	}
		if(uebernahme>0){
			String infostr="Es sind schon einige Namen eingegeben";
			Object[]ob=new Object[2];
			if((uebernahme&3)==2)infostr="Es sind schon Namen für alle Paare eingegeben!";
			if((uebernahme&1)==1){
				ob=new Object[3];ob[2]="Vorhandene Namen beibehalten";
			}
			ob[0]="Das Einlesen abbrechen";ob[1]="Alle Namen überschreiben";
			uebernahme=JOptionPane.showOptionDialog(null,
							infostr+"\n",
							"MERLIN Warnung",
							JOptionPane.WARNING_MESSAGE,0,null, ob,ob[0]);
			// Below 1 means "abort" (0) or a closed dialog (-1).
			if(uebernahme<1)return true; //return true damit keine Extrameldung
		}
		AdressListe adrlst=new AdressListe(turnierfenster.mer,namdat,true); //Jetzt ohne Fehlermeldung Adressen einlesen
		Collator geCollator=Collator.getInstance(Locale.GERMANY);
		geCollator.setStrength(Collator.SECONDARY);
		Vector listdata=new Vector();//nur für Sortierung
		// changern maps sorted position to index in adrlst.namen. For "B", "A", "C" it becomes
		// [1,0,2].
		int []changern=new int [adrlst.namen.size()];//Indexfeld
		if(adrlst.namen.size()>0){//Sortieren, Namen alphabetisch sortieren	
			for(int m=0;m<adrlst.namen.size();m++){
				adrlst.namen.elementAt(m);
				Adressenneu adr=(Adressenneu)adrlst.namen.elementAt(m);
				String st;
				st=adr.name+", "+adr.vorname;
				int i=0;
				String test="";//Als Startwert, damit in Schleife nicht überprüft werden muss, ob listdata schon Daten enthält
				if(i<listdata.size())test=(String)listdata.elementAt(i);
				// Using >= places equal names after those already inserted, so their original
				// order is kept.
				while(geCollator.compare(st,test)>=0&&i<listdata.size()){
					i++;
					if(i<listdata.size())test=(String)listdata.elementAt(i);
				}
				for(int j=listdata.size()-1;j>=i;j--)changern[j+1]=changern[j];//Zuerst Index im Indexarray anheben
				changern[i]=m;//neu eintragen
				listdata.insertElementAt(st,i);
			}
		}
		listdata=null;
		boolean vornameflag=turnierfenster.mer.namenmodus1;
		boolean anredeflag=turnierfenster.mer.namenmodus0;
		boolean bemerkungenflag=turnierfenster.mer.namenmodus2;
		
		if(turnierfenster.namenmodust[3]){//Wenn Daten dabei wäre wären sie im Feld [3]
			vornameflag=turnierfenster.namenmodust[1];
			anredeflag=turnierfenster.namenmodust[0];
			bemerkungenflag=turnierfenster.namenmodust[2];
		}
		int anzan=0;
		try {
			String url="";
			File dirfile=new File (mer.home+"/bridgemate/"+speicherort);
			boolean oex=dirfile.exists();//Falls es ein spezielles Verzeichnis für dieses Aktion gibt
			// A directory for this speicherort takes precedence over the shared BMPNums.txt.
			if(oex)url="/bridgemate/"+speicherort+"/BMPNums.txt";
			else url="/bridgemate/BMPNums.txt";
			File bmin= new File (mer.home+url);		 
			// Returns false without the summary dialog when there is no input file.
			if(!bmin.exists())return false;
			String instr="";
			int zeile0=0;
			String suchi=".";
			int []findi=new int[2];
			FileReader filein = new FileReader (bmin);
			try (BufferedReader in = new BufferedReader (filein)) {
				do {
					instr=in.readLine();
					zeile0++;
					boolean dirty1=false;
					// A bad line is skipped and flagged as an error; reading continues with the
					// next line.
					if(instr!=null)try{
						String []eingelesen=instr.split(",",-1); //-1 notwendig, da die Zeile mit Komma enden kann
						int tischreihe=Integer.parseInt(eingelesen[0]);
						int tischnr=Integer.parseInt(eingelesen[1]);
						int himmel=-1;
						if(eingelesen[2].indexOf("N")>=0)himmel=0;
						else if(eingelesen[2].indexOf("E")>=0)himmel=1;
						else if(eingelesen[2].indexOf("S")>=0)himmel=2;
						else if(eingelesen[2].indexOf("W")>=0)himmel=3;
						int spnr=0;		
						// The player number sits in quotes. For "123" the split gives ["", "123"].
						// Empty quotes give 0 and the line is skipped.
						String []helpstra=eingelesen[3].split("\"");
						String remark;
						if(helpstra.length>1)remark=helpstra[1].trim();
						else remark="";
						if(remark.length()>0)spnr=Integer.parseInt(remark);
						int klnr=-1;
						if(spnr>0){
																					
							suchi=tischreihe+"."+tischnr;
							// tischbm and tischmerlin are parallel lists. The matching entry holds
							// the Merlin table row, the table index and the class number.
							int suchindex=tischbm.indexOf(suchi);
							if(suchindex>=0){
								findi=(int[])tischmerlin.elementAt(suchindex);
							}
							int tischnrh=findi[1];
							int trmerlin=findi[0];
							klnr=findi[2];
							KlasseNeu3 klasseh=(KlasseNeu3)turnierfenster.klasse.elementAt(klnr-turnier.minKlasse); //Ursprüngliche Klasse
							PaarDurchgangNeu5 pd=(PaarDurchgangNeu5)klasseh.paardurchgang.elementAt(durch);//Paar- und Tischdaten	
							Vector helpvector=(Vector)pd.tische.elementAt(trmerlin);
							Object[]dat=(Object[])helpvector.elementAt(tischnrh);
							Vector tisch=(Vector)dat[1];
							Tischbelegung tb=(Tischbelegung)tisch.elementAt(0);
							int nr=0;
							// North/South share the nord pair and East/West the ost pair. In pair
							// events the +2 swap maps North and East to slot 1 and South and West
							// to slot 0. In Individual events every seat has its own entry and
							// always uses slot 0.
							if(himmel%2==0)nr=tb.nord;else nr=tb.ost;
							if(turnierfenster.turnier.art.equals("Individual")){
								if(himmel==2){nr=tb.sued;himmel=0;}
								else if(himmel==3){nr=tb.west;himmel=1;}
							}
							else himmel=(himmel+2)%4;						
			                // nr packs the names vector and its element. For example, 312 means
			                // vector 3, element 12.
			                Vector h=(Vector)klasseh.namen.elementAt(nr/100);//Namensvektor
			                NameListeNeu2 nl=(NameListeNeu2)h.elementAt(nr%100);
			                if(spnr<adrlst.indexes.length&&adrlst.indexes[spnr]<adrlst.namen.size()){
				                Adressenneu2 adr=(Adressenneu2)adrlst.namen.elementAt(adrlst.indexes[spnr]);
				                String st="";
								if(anredeflag)st=st+adr.anrede+" ";
								if(adr.titel.length()>0)st=st+adr.titel+" ";
								if(vornameflag)st=st+adr.vorname+" "+adr.name;
								else if(adrlst.namen.size()>1){
									//Gleicher Name wie der Vorgänger oder Nachfolger?
									String stt1="";
									String stt2="";
									String stt12="";
									String stt22="";
									int kk;
									// Linear search for this address's position in the sorted
									// order, to find its alphabetical neighbours.
									for(kk=0;kk<changern.length&&changern[kk]!=adrlst.indexes[spnr];kk++){}
									if(kk>0){//Vorgänger
										Adressenneu adrt1=(Adressenneu)adrlst.namen.elementAt(changern[kk-1]);
										if(anredeflag)stt1=adrt1.anrede+" ";//nur für Vergleich hergenommen
										if(adrt1.titel.length()>0){
											if(adrt1.vorname.length()>0)stt12=stt1+adrt1.titel+adrt1.vorname.substring(0,1)+". "+adrt1.name;
											else stt12=stt1+adrt1.titel+" "+adrt1.name;
											stt1=stt1+adrt1.titel+" "+adrt1.name;
										}
										else {
											if(adrt1.vorname.length()>0)stt12=stt1+adrt1.vorname.substring(0,1)+". "+adrt1.name;
											else stt12=stt1+adrt1.name;
											stt1=stt1+adrt1.name;
										}
									}
									if(kk<changern.length-1){//Nachfolger
										Adressenneu adrt2=(Adressenneu)adrlst.namen.elementAt(changern[kk+1]);
										if(anredeflag)stt2=adrt2.anrede+" ";//nur für Vergleich hergenommen
										if(adrt2.titel.length()>0){
											if(adrt2.vorname.length()>0)stt22=stt2+adrt2.titel+adrt2.vorname.substring(0,1)+". "+adrt2.name;
											else stt22=stt2+adrt2.titel+" "+adrt2.name;
											stt2=stt2+adrt2.titel+" "+adrt2.name;
										}
										else {
											if(adrt2.vorname.length()>0)stt22=stt2+adrt2.vorname.substring(0,1)+". "+adrt2.name;
											else stt22=stt2+adrt2.name;
											stt2=stt2+adrt2.name;
										}
									}
									String stv=st+adr.name;
									// If the surname alone equals a sorted neighbour's, use the
									// first initial. Use the full first name when the initial
									// still collides or naueber is 1.
									if((stv.equals(stt1)||stv.equals(stt2))&&adr.vorname.length()>0){//Name passt zum Nachbarn
										stv=st+adr.vorname.substring(0,1)+". "+adr.name;
										if(turnierfenster.mer.merlinVor.naueber!=1&&!stv.equals(stt12)&&!stv.equals(stt22))st=st+adr.vorname.substring(0,1)+". "+adr.name;
										else st=st+adr.vorname+" "+adr.name; //Es geht nur mit Vornamen
									}
									else st=st+adr.name;
								}
								else st=st+adr.name;				
			                	int pindex=0;
								int testi=0;
								if(adr.cpsammler)testi=1;if(adr.aufstieg)testi|=2;
								// Packs index, status and flags into decimal digits. For index 42,
								// status 3 and both flags set: (420+3)*10+3 = 4233. Status must
								// stay below 10.
								pindex=(adr.index*10+adr.status)*10+testi;//Index, Status, cpsparer, aufstiegsparer
								// uebernahme is now the dialog choice: 1 overwrites every name and
								// 2 only fills empty slots. It stays 0 when no dialog was shown.
								if(uebernahme<2||nl.spielername[himmel/2].length()==0){
					                // Only counts entries whose packed index actually changed.
					                if(pindex!=nl.index[himmel/2])anzan++;
					                nl.index[himmel/2]=pindex;
					                nl.spielername[himmel/2]=st;
					                dirtyreadnamen=true;
								}
			                }
			             }
			             }catch(Exception ee){
			            	 System.out.println("ERROR:"+ee.getMessage());
			            	 error=true;
			             }
			    } while (instr!=null);
			}
			// The processed file is moved aside so it is not read again, even after line errors.
			// If the rename fails it is deleted.
			File testf2=new File (mer.home+"/bridgemate/"+speicherort+"/"+helpdat+"_nam.txt");
			if(testf2.exists())testf2.delete();
			if(!bmin.renameTo(testf2)){//Falls Umbenennen nicht geht, Datei löschen
				bmin.delete();
			}
		
		} catch (Exception  ioe) {
			System.out.println("ERROR2:"+ioe.getMessage());
			error=true;
		}
		// Assigns rather than ORs, so the flags become false when no name was written.
		for(int i=turnier.minKlasse;i<=turnier.maxKlasse;i++)turnierfenster.dirty[i]=dirtyreadnamen;//Alle Klassen als geändert kennzeichnen
		turnierfenster.scoredirty=dirtyreadnamen;//Scores neu berechnen falls nötig
		if(!error)retb=true;
		JOptionPane.showMessageDialog(null,"Es wurden "+anzan+" Namen neu eingelesen","Merlin - Information",JOptionPane.INFORMATION_MESSAGE);//Auskunft über eingelesene Namen

		return retb;
    }
    
	
}
