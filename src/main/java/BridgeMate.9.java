import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.Collator;
import java.util.Locale;
import java.util.Vector;
import javax.swing.JOptionPane;

public class BridgeMate
{
Merlin mer;
Turnier turnier;
int durch;
String database;
TurnierFenster turnierfenster;
Vector zulesendeklassen;
int[]  indexes=new int[27];
int[][][][] bdshifttisch;
Vector tischindex[][]=new Vector[27][];
String[] tischfarbe= new String[27];
int[]    zumatrix;
int[]    startreiheklasse;
Vector<int[]>tischzu = new Vector<int[]>();
Vector<Integer> tischneu = new Vector<Integer>();
boolean[][]   sendbdlive;
Vector<int[]> tischmerlin;     //  Element: [0] Tischreihe; [1] Tischnr; [2] Klassennummer
Vector<String> tischbm;        //  Strings "Tischreihe.Tischnummer" vom BM, entspricht dem Inhalt von tischmerlin
boolean replaceumlaut;
String databasename;


public boolean readnament() {
	boolean retb=false;         //  Rückgabeparameter
	boolean einmodus=true;
	boolean error=false;
	boolean dirtyrnt=false;
	int uebernahme=0;
	zulesendeklassen=new Vector();
 int[]  aktsessionh = new int[28];
 String position[]={"Süd","Nord","West","Ost"};
 	try {
		// The objects must be read in exactly the order the writer stored them. A missing or
		// unreadable file is ignored. Fields read before a failure keep their new values, and the
		// rest keep their previous ones.
		File inf=new File(mer.home+"/bridgemate/data/"+database+".bm");
		FileInputStream filein = new FileInputStream(inf);
		   ObjectInputStream in = new ObjectInputStream(filein);
		   zulesendeklassen= (Vector)in.readObject();
		   indexes=(int[])in.readObject();
			tischfarbe=(String[])in.readObject();
			bdshifttisch=(int[][][][])in.readObject();
			tischindex=(Vector[][])in.readObject();
			zumatrix=(int[])in.readObject();
			startreiheklasse=(int[])in.readObject();
			aktsessionh=(int[])in.readObject();
	   	tischneu=(Vector<Integer>)in.readObject();
		   tischzu=(Vector<int[]>)in.readObject();
			sendbdlive = (boolean[][])in.readObject();
		   tischbm = (Vector<String>)in.readObject();
		   tischmerlin = (Vector<int[]>)in.readObject();
	} catch (Exception e) {}

	String namdat=turnierfenster.turnier.datumstring;
	if (namdat.length()==0) {
		namdat=turnierfenster.mer.namendatei;
		turnierfenster.turnier.datumstring=namdat;
		turnierfenster.dirtyturnier=true;
	}
	// If the recorded name file no longer exists, the current default name list is used instead.
	if (!(new File("namen/"+namdat).exists()) ) {
		JOptionPane.showMessageDialog(null,"Eingegebene Namen stammen aus der nicht vorhandenen Datei "+namdat
				+"\nÖffne Namenliste "+turnierfenster.mer.namendatei+"\nNeu übernommene Namen werden als Gäste markiert",
				"MERLIN Warnung",JOptionPane.WARNING_MESSAGE);
		namdat=turnierfenster.mer.namendatei;
		einmodus=false;
	}
	for (int j=0;j<zulesendeklassen.size();j++) {
		Vector hv=(Vector)zulesendeklassen.elementAt(j);
		int klnr=(Integer)hv.elementAt(0);
		KlasseNeu3 klasseh=((KlasseNeu3)turnierfenster.klasse.elementAt(klnr-turnier.minKlasse));
		if (klasseh.namenstat) {
			uebernahme|=2;
		}
		else {   //  Nachsehen ob Spielernamen eingegeben sind
	 Vector vhelp1= (Vector)klasseh.namen.elementAt(0);    //  Vector mit Gruppen
	 for (int i=0;i<vhelp1.size();i++)  {   //  Durchsuche alle Gruppen nach Spielernamen
		 Vector vh=(Vector)vhelp1.elementAt(i);
		 for(int ii=0;ii<vh.size();ii++)  {
			 TeamListeNeu2 nl=(TeamListeNeu2)vh.elementAt(ii);
			 if (nl.teamnummer>0){
				 for (int ii2=0;ii2<8;ii2++) {
					if (nl.spielername[ii2].length()>0) {
						uebernahme|=1;
					}
				}
			 }
		 }
	 }
		}
	}
	if (uebernahme>0) {       //   Entscheidung was passieren soll od. abbruch
		String infostr="Es sind schon einige Namen eingegeben";
		Object[] ob= new Object[2];     //  Knöpfe für Option-Dialog
		// Bit 2 alone means only classes with namenstat were found and no partly entered names.
		if ((uebernahme&3)==2) {
			infostr="Es sind schon Namen für alle Spieler eingegeben!";
		}
		// The third button, which keeps existing names, is offered only when bit 1 shows that some
		// player names already exist.
		if ((uebernahme&1)==1) {
			ob= new Object[3];
			ob[2]="Vorhandene Namen beibehalten";
		}
		ob[0]="Das Einlesen abbrechen";
		ob[1]="Alle Namen überschreiben";
		// The dialog returns the chosen button index, or -1 if it is closed. Both 0 and -1 cancel
		// and return true. After this, 1 means overwrite everything and 2 means keep names already
		// entered, which the uebernahme<2 tests further down rely on.
		uebernahme = JOptionPane.showOptionDialog(null,infostr+"\n","MERLIN Warnung",JOptionPane.OK_CANCEL_OPTION,JOptionPane.ERROR_MESSAGE,null,ob,ob[0]);
		if (uebernahme<1) {
			return true;
		}
	}
	AdressListe  adrlst = new AdressListe(turnierfenster.mer,namdat,true);
	Collator geCollator = Collator.getInstance(Locale.GERMANY);
	geCollator.setStrength(Collator.SECONDARY);
	Vector listdata=new Vector();     //  hilfsstruktur, um Namen in alphabetischer Reihenfolge zu speichern
	int[] changernt=new int[adrlst.namen.size()];   //  Speichert Indizierung
	if (adrlst.namen.size()>0){
	 for (int m=0;m<adrlst.namen.size();m++) {
		adrlst.namen.elementAt(m);
		Adressenneu adr=(Adressenneu)adrlst.namen.elementAt(m);
		String st=adr.name+" "+adr.anrede+", "+adr.vorname;
	 // suche die Einfügeposition und füge erzeugten String ein
		 int i=0;
		 String test="";
		 if (i < listdata.size()) {
		  test =(String) listdata.elementAt(i);
		 }
		 // This is an insertion sort. Equal keys go after existing ones, so the list stays stable.
		 // SECONDARY strength ignores case but keeps accents apart.
		 while ( geCollator.compare(st,test)>=0 && i<listdata.size() ) {
		  i++;
		  if (i< listdata.size()) {
			  test=(String)listdata.elementAt(i);
		  }
		 }
		 // This shifts the sort order right by one. changernt[i] ends up holding the index in
		 // adrlst.namen of the i-th name in alphabetical order. j+1 stays in bounds because
		 // listdata still has fewer entries than the array.
		 for (int j=listdata.size()-1; j>=i;j--) {
			 changernt[j+1] = changernt[j];
		 }
		 changernt[i]=m;
		 listdata.insertElementAt(st,i);
	 }
	}
  listdata=null;     //  Nicht mehr gebraucht
	boolean vornameflag=turnierfenster.mer.namenmodus1;
	boolean anredeflag=turnierfenster.mer.namenmodus0;
	boolean bemerkungenflag=turnierfenster.mer.namenmodus2;
	boolean setinternational=turnierfenster.mer.namenmodus3;
	if (turnierfenster.namenmodust[3]) {
		vornameflag=turnierfenster.namenmodust[1];
		anredeflag=turnierfenster.namenmodust[0];
		bemerkungenflag=turnierfenster.namenmodust[2];
		setinternational=turnierfenster.namenmodust[4];
	}
	int anzan=0;  //  Anzahl aller Aktualisierungen bei den Namen
// The connection is closed automatically when the block ends.
try (Connection con2 = DriverManager
	.getConnection ("jdbc:ucanaccess://" + databasename + ";singleconnection=true" )) { 
 Statement stat2a= con2.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
 String sql="SELECT * FROM PlayerNumbers";
 ResultSet rs2a=stat2a.executeQuery(sql);
 int zeile0=0;
 String suchi=".";
 int[] findi= new int[3];
 Vector<Object[]> anein=new Vector<Object[]>();
 while (rs2a.next()) {
 zeile0++;
 boolean dirty1=false;
 try {
	 int tischreihe=rs2a.getInt("Section");
	 int tischnr=rs2a.getInt("Table");
	 int himmel=-1;                       //  Position am Tisch
	 String dire=rs2a.getString("Direction");
	 // Letters are tested in the order N, E, S, W. Any other direction leaves himmel at -1, and
	 // because -1%2 is -1, neither seat branch below then assigns a name.
	 if (dire.indexOf("N")>=0)  {
		 himmel=1;
	 }
	 else if (dire.indexOf("E")>=0)  {
		 himmel = 3;
	 }
	 else if (dire.indexOf("S")>=0)  {
		 himmel = 0;
	 }
	 else if (dire.indexOf("W")>=0)  {
		 himmel = 2;
	 }
	 String dbvnrstr=rs2a.getString("Number");     //   MERLIN-Spielernr
	 int spnr=0;
	 try { spnr=Integer.parseInt(dbvnrstr);} catch (Exception ee){}   //  int der Spielernummer
	 int klnr = -1;
	// A number that cannot be parsed stays 0, and the row is skipped.
	if (spnr>0) {          //   Macht nur Sinn wenn Spielernummer größer 0 ist
	 suchi=tischreihe+"."+tischnr;
	 // The key "Section.Table" has the same position in tischbm as its entry in tischmerlin.
	 int suchindex=tischbm.indexOf(suchi);
	 if (suchindex>=0)  {
		 findi=tischmerlin.elementAt(suchindex);
	 }
	 int tischnrh=findi[1];         //    Tischnr Merlin
	 int trmerlin = findi[0];       //    Tischreihe Merlin
	 klnr=findi[2];
	 KlasseNeu3  klasseh=(KlasseNeu3)turnierfenster.klasse.elementAt(klnr-turnier.minKlasse);
	 TeamDurchgangNeu4 td = (TeamDurchgangNeu4)klasseh.teamdurchgang.elementAt(durch);
	 Vector helpvector=(Vector)td.tische.elementAt(trmerlin);
	 Object[] dat = (Object[]) helpvector.elementAt(tischnrh);	  //  daten von einem Tisch
	 Vector tisch=(Vector)dat[1];
	 Tischbelegung tb=(Tischbelegung)tisch.elementAt(0);
	 int nrh=0;        //  Paarnummer*100+Paarungsnr
	 // North (1) and South (0) take the N-S pair, while West (2) and East (3) take the E-W pair.
	 if (himmel/2==0) {           // 0: N-S   1: W-E
		 nrh=tb.nord;
	 }
	 else {
		 nrh=tb.ost;
	 }
	 int nr=nrh/100;                //  Gruppennummer+Paarnummer
	 // For example, nrh=1203 with block 10 gives nr=12, which is group 1, entry 2, and paarnr
	 // element 2.
	 Vector h = (Vector)((Vector)klasseh.namen.elementAt(0)).elementAt(nr / klasseh.block); 
     TeamListeNeu2 nl= (TeamListeNeu2)h.elementAt(nr%klasseh.block);
     // For example, pindexh=45 means South/West writes slot 4 and North/East writes slot 5.
     int pindexh= (Integer)nl.paarnr.elementAt(nrh%100-1);           // Positionen der beiden Spieler: Zehner- und Einerstelle
     if (spnr>=0 && spnr<adrlst.indexes.length && adrlst.indexes[spnr]<adrlst.namen.size()) {
	     Adressenneu2 adr=(Adressenneu2)adrlst.namen.elementAt(adrlst.indexes[spnr]);
	     String st="";
	     if (setinternational) {
		    // In international form, the surname is upper-cased with the English locale, so the
		    // result does not depend on the default locale.
		    st=adr.vorname+" "+adr.name.toUpperCase(Locale.ENGLISH);
	     }
	     else {
		    if (anredeflag) {
			  st=st+adr.anrede+" ";
		    } 
		    if (adr.titel.length()>0) {
			  st=st+adr.titel+" ";
		    }
		    if (vornameflag) {
			  st=st+adr.vorname+" "+adr.name;
		    } 
		    else if ( adrlst.namen.size()>1  ) {   //   nur eine Person wird immer verkürzt
			    String stt1="";
			    String stt2="";
			    String stt12="";			//  für Vergleiche mit abgekürztem Vornamen
				String stt22="";
			    int kk;
			    // This finds the person's alphabetical position, so the names directly before and
			    // after can be compared.
			    for (kk=0;kk<changernt.length;kk++) {
				   if (changernt[kk]==adrlst.indexes[spnr]) {
				    break;
				   }
			    }
			    if (kk>0) {          //   Nicht erster Name
				   Adressenneu adrt1=(Adressenneu)adrlst.namen.elementAt(changernt[kk-1]);
				   if (anredeflag) {
					  stt1=adrt1.anrede+" ";
				   }
				   if (adrt1.titel.length()>0) {
					  if (adrt1.vorname.length()>0) {
						 stt12+=stt1+adrt1.titel+adrt1.vorname.substring(0,1)+". "+adrt1.name;
					  } 
					  else {
						 stt12=stt1+adrt1.titel+" "+adrt1.name;
					  }
					  stt1+=adrt1.titel+" "+adrt1.name;
				   }
				   else {
					  if (adrt1.vorname.length()>0) {
						 stt12=stt1+adrt1.vorname.substring(0,1) +". "+adrt1.name;
					  }
					  else {
						 stt12=stt1+adrt1.name;
					  }
					  stt1+=adrt1.name;
				   }
			    }
			    if (kk<changernt.length-1) {
				   Adressenneu adrt2=(Adressenneu)adrlst.namen.elementAt(changernt[kk+1]);
				   if (anredeflag) {
					  stt2=adrt2.anrede+" ";
				   }
				   if (adrt2.titel.length()>0) {
					  if (adrt2.vorname.length()>0) {
						 stt22+=stt2+adrt2.titel+adrt2.vorname.substring(0,1)+". "+adrt2.name;
					  } 
					  else {
						 stt22=stt2+adrt2.titel+" "+adrt2.name;
					  }
					  stt2+=adrt2.titel+" "+adrt2.name;
				   }
				   else {
					  if (adrt2.vorname.length()>0) {
						 stt22=stt2+adrt2.vorname.substring(0,1) +". "+adrt2.name;
					  }
					  else {
						 stt22=stt2+adrt2.name;
					  }
					  stt2+=adrt2.name;
				   }
			    }
			    // The surname alone is used unless it matches a neighbour's short form. In that
			    // case the first initial is added. The full first name is used if the initial
			    // still matches a neighbour or if naueber is 1.
			    String stv=st+adr.name;
			    if (   (stv.equals(stt1) || stv.equals(stt2)  )
					&& adr.vorname.length()>0) {
				   stv=st+adr.vorname.substring(0,1)+". "+adr.name;
				   if (turnierfenster.mer.merlinVor.naueber==1 || stv.equals(stt12) || stv.equals(stt22)) {
					  st+=adr.vorname+" "+adr.name;
				   }
				   else {
					  st+=adr.vorname.substring(0,1)+". "+adr.name;
				   }
			    }
			    else {
				   st+=adr.name;
			    }
		    }
		    else {
			    st=st+adr.name;
		    }
	     }
	     int pindex=0;       //   100*index+10*status+(cpsammler, aufstieg)
	     int testi=0;
			if (adr.cpsammler) {
				testi=1;
			}
			if (adr.aufstieg) {
				testi|=2;
			}
			// For example, index 123, status 2, cpsammler and aufstieg give (1230+2)*10+3 = 12323.
			pindex=(adr.index*10+adr.status)*10+testi;
			if (himmel%2==0) {
				// The slot is written only when the coded value changed, and either overwriting
				// was chosen or the slot is still empty.
				if (nl.index[pindexh/10]!=pindex && (uebernahme<2 || nl.spielername[pindexh/10].length()==0)) {
					anzan++;
					nl.index[pindexh/10]=pindex;
					nl.spielername[pindexh/10]=st;
					nl.mnr[pindexh/10]=adr.mitgliedsnummer;
					if (adrlst.bmkurz && adr.extra.size()>1
							&& ((String)adr.extra.elementAt(1)).length()>0) {
						st=(String)adr.extra.elementAt(1);
						// BM remarks hold at most 18 characters. The seat number in the tag counts
						// from 1.
						nl.bemerkungen[1]+=" [BM"+(pindexh/10+1)+":"+st.substring(0,Math.min(18,st.length()))+"] ";
					} else {
						if (st.length()>18 || (replaceumlaut &&     				//   Namen überprüfen
						  (st.contains("ä") || st.contains("ü") || st.contains("ö")
					     	 || st.contains("Ä") || st.contains("Ü") || st.contains("Ö")
							 || st.contains("ß") ) ) )
							{
							if (replaceumlaut) {
								st=st.replaceAll("ä","ae");
								st=st.replaceAll("ü","ue");
								st=st.replaceAll("ö","oe");
								st=st.replaceAll("Ä","Ae");
								st=st.replaceAll("Ü","Ue");
								st=st.replaceAll("Ö","Oe");
								st=st.replaceAll("ß","ss");
							}
							nl.bemerkungen[1]+=" [BM"+(pindexh/10+1)+":"+st.substring(0,Math.min(18,st.length())) +"] ";
						}
					}
					if (adr.extra.size()>0) {
						if ((Boolean)adr.extra.elementAt(0) ) {
							if (nl.bemerkungen[0].indexOf("[S"+(pindexh/10+1)+"]")<0) {
								nl.bemerkungen[0]+="[S"+(pindexh/10+1)+"]";
							}
						} else {
							int indi=nl.bemerkungen[0].indexOf("[S"+(pindexh/10+1)+"]");
							int indi2=nl.bemerkungen[0].indexOf("[S"+(pindexh/10+1)+"]");
							if (indi>=0 && indi2<0 ) {
								// This removes a four-character tag, which is the length of "[S1]"
								// to "[S9]".
								nl.bemerkungen[0]=nl.bemerkungen[0].substring(0,indi)+nl.bemerkungen[0].substring(indi+4);
							}
						}
					}
				    dirtyrnt=true;
				}
			}
			if (himmel%2==1) {
				if (nl.index[pindexh%10]!=pindex && (uebernahme<2 || nl.spielername[pindexh%10].length()==0)) {
					anzan++;
					nl.index[pindexh%10]=pindex;
					nl.spielername[pindexh%10]=st;
					nl.mnr[pindexh%10]=adr.mitgliedsnummer;
					if (adrlst.bmkurz && adr.extra.size()>1
							&& ((String)adr.extra.elementAt(1)).length()>0) {
						st=(String)adr.extra.elementAt(1);
						nl.bemerkungen[1]+=" [BM"+(pindexh%10+1)+":"+st.substring(0,Math.min(18,st.length()))+"] ";
					} else {
						if (st.length()>18 || (replaceumlaut &&   //   Namen überprüfen
								(st.contains("ä") || st.contains("ü") || st.contains("ö")
							     	 || st.contains("Ä") || st.contains("Ü") || st.contains("Ö")
									 || st.contains("ß")   ) ) )
 {
							if (replaceumlaut) {
								st=st.replaceAll("ä","ae");
								st=st.replaceAll("ü","ue");
								st=st.replaceAll("ö","oe");
								st=st.replaceAll("Ä","Ae");
								st=st.replaceAll("Ü","Ue");
								st=st.replaceAll("Ö","Oe");
								st=st.replaceAll("ß","ss");
							}
							nl.bemerkungen[1]+=" [BM"+(pindexh%10+1)+":"+st.substring(0,Math.min(18,st.length())) +"] ";
						}
					}
					if (adr.extra.size()>0) {
						if ((Boolean)adr.extra.elementAt(0) ) {
							if (nl.bemerkungen[0].indexOf("[S"+(pindexh%10+1)+"]")<0) {
								nl.bemerkungen[0]+="[S"+(pindexh%10+1)+"]";
							}
						} else {
							int indi=nl.bemerkungen[0].indexOf("[S"+(pindexh%10+1)+"]");
							int indi2=nl.bemerkungen[0].indexOf("[S"+(pindexh%10+1)+"]");
							if (indi>=0 && indi2<0 ) {
								nl.bemerkungen[0]=nl.bemerkungen[0].substring(0,indi)+nl.bemerkungen[0].substring(indi+4);
							}
						}
					}
				    dirtyrnt=true;
				}
			}
	     // The name sent back is cut to 18 characters, and single quotes are replaced with
	     // backticks.
	     String hstr=st.substring(0,Math.min(18,st.length()));
	     hstr=hstr.replaceAll("'","`");
	     Object[] ob= new Object[3];
	     ob[0]=hstr; ob[1]=spnr; ob[2]=tischnr;
	     anein.add(ob);
		} } }
		catch (Exception ee) { ee.printStackTrace();
		     error=true; }
	}
 // Rows are updated in a second pass after reading has finished. Each one is matched by player
 // number, passed as text, and by table.
 PreparedStatement stmt3=con2.prepareStatement(
	 "UPDATE PlayerNumbers SET Name = ?, Updated = true, Processed = true WHERE NUMBER = ? AND Table = ?");
 for (int i=0;i<anein.size();i++) {
  Object[] ob= anein.elementAt(i);
  stmt3.setString(1, (String)ob[0]);
  stmt3.setString(2, String.valueOf(ob[1]));
  stmt3.setInt(3, (Integer)ob[2]);
  stmt3.executeUpdate();
 }
 stmt3.close();
}catch(Exception ioe){  error=true; } ;
	 // Every class from minKlasse to maxKlasse gets the same dirty state, whether or not its own
	 // names changed.
	 for (int i=turnier.minKlasse;i<=turnier.maxKlasse;i++) {
		 turnierfenster.dirty[i]=dirtyrnt;
	 }
	 turnierfenster.scoredirty=dirtyrnt;
	 JOptionPane.showMessageDialog(null,"Es wurden "+anzan+" Namen neu eingelesen","Merlin - Information",JOptionPane.INFORMATION_MESSAGE);
	 if (error==false) {
		 retb=true;  //  Wenn kein Fehler aufgetreten ist.
	 }
	 // This returns true for cancel and for an error-free run. Any caught exception makes it
	 // false.
	 return retb;
}

}
