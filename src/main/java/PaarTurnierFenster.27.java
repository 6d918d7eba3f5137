import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Vector;
import javax.swing.JOptionPane;

public class PaarTurnierFenster extends TurnierFenster 
implements ActionListener,PropertyChangeListener,Printable{


	int kodierung=0;

	/**Erzeugt Einzelergebnislisten als csv für Vugraph
	 * @param modus Art der Liste; bei modus 2 und bei modus 1 im letzten Durchgang
	 * wird die Anzahl der nichtangezeigten Namen per InputDialog abgefragt
	 */
	public void vuerg(int modus){
		int anzan=0;
		// Only mode 2, or mode 1 in the last round, asks how many names to hide. Cancelling the
		// dialog aborts the whole export, and a non-numeric entry counts as 0.
		if(modus==2 || (modus==1 && aktDurchgang==aktklasse.durchgaenge)){
			String anznstr=JOptionPane.showInputDialog(desk,"Anzahl der nichtangezeigten Namen",""+mer.dein.ausblendfirst);
			if(anznstr==null) return;
			try{
				anzan=Integer.parseInt(anznstr);
			}
			catch(NumberFormatException nfe){
				anzan=0;
			}
		}
	    String datstr=mer.dein.vugraphverzeichnis[modus+1];
	    // Modes above 4 take their directories from slot 9 instead of modus+1.
	    if(modus>4) datstr=mer.dein.vugraphverzeichnis[9];
		// The setting may list several directories separated by ';', and each one gets its own
		// copy of erg.csv.
		String[] helpdatstr=datstr.split(";");
        for(int kop=0;kop<helpdatstr.length;kop++){
        	datstr=helpdatstr[kop];
		    datstr="/vugraph/"+datstr; 
		    datstr=datstr+"/Klasse_"+aktKlasse;
		    File dirfile=new File(mer.home+datstr);
		    if(!dirfile.exists()) dirfile.mkdirs();
		    File file2=new File(mer.home+datstr+"/erg.csv");
		    BufferedWriter out2=null;
		    try {
				// The file is created or emptied even when listestat is false, so it can be left
				// empty.
				FileOutputStream fileout = new FileOutputStream(file2);
				OutputStreamWriter outstream =new OutputStreamWriter(fileout,"UTF-8");
				out2 = new BufferedWriter(outstream);
			    if(aktpaardurchgang.listestat){
				    // modus%4 picks the list type, so mode 5 gives list type 1 with the diagram
				    // flag set.
				    PaarErgebnisListe ergliste=new PaarErgebnisListe(this,modus%4,aktKlasse);
				    if(modus>4) ergliste.diagram=true;
				    ergliste.writetabellecsv(out2,anzan);
					ergliste.dispose();
			    }
				out2.close();
			} catch (IOException e1) {
			}
        }
	}

	/**
	 * Resetiert die Namen in der aktuellen Klasse neu
	 */
	public void resetnamen(){
		resetnamen(aktKlasse);
	}
	
	
	/**
	 * Resetiert die Namen in der Klasse klnr mit Namen aus der Datei save/<dateiname>_k<klnr>_namen.save
	 * @param klnr
	 */
	public void resetnamen(int klnr){
		String  datname=new File(dateiname).getName();
		datname=datname.replace('.','_');
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(new File("save/"+datname+"_k"+klnr+"_namen.save"))));
			String instr;
			KlasseNeu3 klasseh=klasse.elementAt(klnr-turnier.minKlasse);
			do{
				instr=in.readLine();
				if(instr!=null && instr.length()>0){
					System.out.println("Eingelesen: "+instr);
					try{
						// The limit -1 keeps trailing empty fields, so a line with an empty last
						// field still has 10 entries.
						String eingelesen[]=instr.split(";",-1);
						// pnr encodes the row as pnr/100 and the position as pnr%100, e.g. 305 is
						// row 3, position 5. Numbers outside the current lists are ignored.
						int pnr=Integer.parseInt(eingelesen[0]);
						if(pnr/100<klasseh.namen.size()){
					    	Vector hv =(Vector)klasseh.namen.elementAt(pnr / 100);
					    	if(pnr%100<hv.size()){
							    NameListeNeu2 nl = (NameListeNeu2) hv.elementAt(pnr % 100);
							    nl.nummer=pnr;
							    nl.spielername[0]=eingelesen[1];
							    nl.dbvnr[0]=eingelesen[2];
							    nl.index[0]=Integer.parseInt(eingelesen[3]);
							    nl.spielername[1]=eingelesen[4];
							    nl.dbvnr[1]=eingelesen[5];
							    nl.index[1]=Integer.parseInt(eingelesen[6]);
							    nl.ehepaar=new Boolean(eingelesen[7]);
							    nl.bemerkungen=eingelesen[8];
							    nl.bonus=Integer.parseInt(eingelesen[9]);
							    System.out.println("NAme neu: "+nl.nummer+": "+nl.spielername[0]+"-"+nl.spielername[1]);
					    	}
						}
					}
					catch(Exception ue){ue.printStackTrace();}
				}
			}while(instr!=null);
			in.close();
		} catch (IOException e) {
		}
	}
	
	
	/**Resetiert die Strafpunkte für die aktuelle Klasse und den Durchgang, falls schon eingelesen
	 * 
	 */
	public void resetstrafpunkte(){
		resetstrafpunkte(aktKlasse,aktDurchgang);
	}

	/**Resetiert die Strafpunkte für die Klasse klnr und Durchgang aktd, falls schon eingelesen
	 * @param klnr
	 * @param aktd
	 */
	public void resetstrafpunkte(int klnr,int aktd){
		KlasseNeu3 klasseh=klasse.elementAt(klnr-turnier.minKlasse);
		for(int i=0;i<klasseh.namen.size();i++){
			Vector hv =(Vector)klasseh.namen.elementAt(i);
			for(int j=0;j<hv.size();j++){
				NameListeNeu2 n=(NameListeNeu2)hv.elementAt(j);
				// Pads every round before aktd to 15 fields, keeping existing values, so index 12
				// exists when the file is applied below.
				for(int ii=0;ii<aktd;ii++){
					Vector vh=(Vector)n.einzel.elementAt(ii);
					Object[] obh=(Object[])vh.elementAt(0);
					if(obh.length<15){
						Object[] pk2h=new Object[15];
						for(int ll=0;ll<4;ll++) pk2h[ll]=new Integer(0);
						pk2h[4]="";
						pk2h[5]=new Integer(0);
						pk2h[6]=new Integer(1);
						pk2h[7]=new Integer(0);
						pk2h[8]=new Integer(0);
						pk2h[9]="-";
						pk2h[10]="";
						pk2h[11]="";
						pk2h[12]="";
						for(int jj=0;jj<obh.length;jj++) pk2h[jj]=obh[jj];
						// Index 12 is cleared again after copying, so old remarks are not carried
						// over.
						pk2h[12]="";
						pk2h[13]=new Integer(0);
						pk2h[14]=new Integer(0);
						vh.setElementAt(pk2h,0);
					}
					else if(obh.length>8 && obh[8].getClass().getName().equals("java.lang.String")){
						obh[8]=new Integer(0);
						dirty[klnr]=true;
					}
				}
			}
		}
		String  datname=new File(dateiname).getName();
		datname=datname.replace('.','_');
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(new File("save/"+datname+"_k"+klnr+"_d"+aktd+"_straf.save"))));
			String instr;
			do{
				instr=in.readLine();
				if(instr!=null && instr.length()>0){
					try{
						String eingelesen[]=instr.split(";",-1);
						int pnr=Integer.parseInt(eingelesen[0]);
						if(pnr/100<klasseh.namen.size()){
					    	Vector hv =(Vector)klasseh.namen.elementAt(pnr / 100);
					    	if(pnr%100<hv.size()){
							    NameListeNeu2 nl = (NameListeNeu2) hv.elementAt(pnr % 100);
							    // aktd is 1-based here, while the rounds in einzel are 0-based.
							    Object[] el=(Object[])((Vector)nl.einzel.elementAt(aktd-1)).elementAt(0);
							    el[2]=new Integer(eingelesen[1]);
							    el[3]=new Integer(eingelesen[2]);
							    el[7]=new Integer(eingelesen[3]);
							    el[12]=eingelesen[4];
					    	}
						}
					}
					catch(Exception ue){ue.printStackTrace();}
				}
			}while(instr!=null);
			in.close();
		} catch (IOException e) {
		}

	}

	
	/**
	 * Schreibt eine CSV-Datei mit den Paar-Teilnehmerdaten, ergänzt um Daten aus einer Adressliste, falls vorhanden
	 */
	public void setteilnehmer(){
		String  datname=new File(dateiname).getName();
		datname=datname.replace('.','_');
		// Only with at least three classes does the file name get the class suffix.
		if(turnier.maxKlasse-turnier.minKlasse>1) datname=datname+"_k_"+aktKlasse;
	    File file2=new File(mer.home+"/export/"+datname+".csv");
	    BufferedWriter out=null;
		try {
			AdressListe adr=null;
			if((new File(mer.home+"/namen/"+turnier.datumstring)).exists())
				adr=new AdressListe(mer,turnier.datumstring,true,false);
			FileOutputStream fileout = new FileOutputStream(file2);
			OutputStreamWriter outstream;
			if(kodierung==1)
				outstream=new OutputStreamWriter(fileout,"utf-8");
			else
				outstream=new OutputStreamWriter(fileout);
			out = new BufferedWriter(outstream);
			out.write("Nr.;Klasse;Bemerkungen;Info;Kategorie;Start-Nr.;Teilnehmer 1;DBV-Nr. 1;Name 1;Vorname 1;Titel 1;Anrede 1");
	        if(!individual) out.write(";Teilnehmer 2;DBV-Nr. 2;Name 2;Vorname 2;Titel 2;Anrede 2");
	        if(turnier.art.equals("MarathonPaar")) out.write(";Teilnehmer 3;DBV-Nr. 3;Name 3;Vorname 3;Titel 3;Anrede 3");
	        out.write(lf);
			int fkl=turnier.minKlasse;
			int lkl=turnier.maxKlasse;
			// When minKlasse is 0, only class 0 is exported.
			if(turnier.minKlasse==0) lkl=0;
			int index=1;
			for(int klnr=fkl;klnr<=lkl;klnr++){
				KlasseNeu3 akl=klasse.elementAt(klnr-turnier.minKlasse);
				Turniereinteilung tframe=new Turniereinteilung(this,false, 16, klnr, 0);
				Object[] no=null;
				int stnr=0;
				int pos=-1;
				for(int first=0;first<akl.namen.size();first++){
					if(first>=tframe.namen.length) break;
					for(int i=0;i<tframe.namen[first].size();i++){
						no=(Object[])tframe.namen[first].elementAt(i);
						stnr=(Integer)no[0];
						// Start numbers of 0 or below are skipped and get no output line.
						if(stnr>0){
							NameListeNeu2 nl=(NameListeNeu2)((Vector)akl.namen.elementAt(stnr/100)).elementAt(stnr%100);
							out.write(index+";"+klnr+";");
							if(nl.bemerkungen.indexOf("[P:")<0)
								out.write(nl.bemerkungen+";;");
							else{
								// A "[P:...]" tag moves from the remarks into the Kategorie
								// column, e.g. "ab[P:Sen]c" gives Bemerkungen "abc", an empty Info
								// and Kategorie "Sen".
								int index1=nl.bemerkungen.indexOf("[P:");
								int index2=nl.bemerkungen.indexOf("]",index1);
								out.write(nl.bemerkungen.substring(0,index1)+nl.bemerkungen.substring(index2+1)+";;"+nl.bemerkungen.substring(index1+3,index2));
							}
							out.write(";"+nl.nummer+";"+nl.spielername[0]+";"+nl.dbvnr[0]+";");
							if(adr!=null) pos=adr.mnummer.indexOf(nl.dbvnr[0]+"");
							// An empty DBV number never matches an address, and a missing address
							// writes four empty columns.
							if(pos>=0 && nl.dbvnr[0].length()>0){
								Adressenneu2 adn=(Adressenneu2)adr.namen.elementAt(pos);
								out.write(adn.name+";"+adn.vorname+";"+adn.titel+";"+adn.anrede);
							}
							else
								out.write(";;;");
					        if(!individual){
								out.write(";"+nl.spielername[1]+";"+nl.dbvnr[1]+";");
								if(adr!=null) pos=adr.mnummer.indexOf(nl.dbvnr[1]+"");
								if(pos>=0 && nl.dbvnr[1].length()>0){
									Adressenneu2 adn=(Adressenneu2)adr.namen.elementAt(pos);
									out.write(adn.name+";"+adn.vorname+";"+adn.titel+";"+adn.anrede);
								}
								else
									out.write(";;;");
					        }
					        if(turnier.art.equals("MarathonPaar")){
								out.write(";"+nl.spielername[2]+";"+nl.dbvnr[2]+";");
								if(adr!=null) pos=adr.mnummer.indexOf(nl.dbvnr[2]+"");
								if(pos>=0 && nl.dbvnr[2].length()>0){
									Adressenneu2 adn=(Adressenneu2)adr.namen.elementAt(pos);
									out.write(adn.name+";"+adn.vorname+";"+adn.titel+";"+adn.anrede);
								}
								else
									out.write(";;;");
					        }
				            out.write(lf);
						    index++;
						}
					}
				}
				tframe.dispose();
			}
			out.close();
		} catch (Exception ioe) {
			ioe.getMessage();
			ioe.printStackTrace();
		}

	}

	/**
	 * Ermittelt die Statistik der Kontrakte bei Paarturnieren. Setzt stichdif2, maxdif und kongespielt
	 */
	public void checkergebnis(int klnr,int dg){
		int shift=0;
		PaarDurchgangNeu5 pd=(PaarDurchgangNeu5)klasse.elementAt(klnr-turnier.minKlasse).paardurchgang.elementAt(dg);
		stichdif2=new int[28][2][pd.boards.size()];
		maxdif=new int[5][2][pd.boards.size()];
		kongespielt=new int[5][2][pd.boards.size()];
		for(int i=0;i<pd.boards.size();i++){
			maxdif[0][0][i]=13;
			maxdif[3][0][i]=0;
			maxdif[0][1][i]=13;
			maxdif[3][1][i]=0;
		}
		int mindestan3=3;
		int mindestan2=3;
		int mindestan=2;
		for(int bnr=0;bnr<pd.boards.size();bnr++){
			Vector board=(Vector)pd.boards.elementAt(bnr);
			// The thresholds are 30%, 20% and 10% of the results on the largest board, with
			// minimums 3, 3 and 2. For example, 40 results give 12, 8 and 4.
			mindestan3=Math.max(mindestan3,((board.size()-1)*3/10));
			mindestan2=Math.max(mindestan2,((board.size()-1)*2/10));
			mindestan=Math.max(mindestan,((board.size()-1)/10));
			Vector v2=(Vector)board.elementAt(0);
			Boardzettelanschrift an0=(Boardzettelanschrift)v2.elementAt(0);
			// The statistics row comes from the board header number, not from the position bnr.
			int bnrh=an0.nord-1;
			shift=bnrh-bnr;
			for(int i=1;i<board.size();i++){
				Boardzettelanschrift4 an=(Boardzettelanschrift4)board.elementAt(i);
				if(pd.statistik==null || ((Vector)pd.statistik.elementAt(0)).size()<=bnrh) continue;
				int[] h=(int[])((Vector)pd.statistik.elementAt(0)).elementAt(bnrh);
				String konhelp=an.kontrakt;
				konhelp=konhelp.replaceAll("  "," ");
				int indeh=konhelp.indexOf(":");
				String[] konsplit=new String[1];
				konsplit[0]=konhelp;
				// Only unsplit, unweighted results with a declarer tag are counted. The contract
				// is expected as "declarer: level strain result", with X/XX joined to the strain.
				if(indeh>0 && an.splitflag==0 && !an.gewichtet){
						konhelp=konhelp.replaceAll(" X","X");
						konhelp=konhelp.replaceAll(" XX","XX");
						konsplit=konhelp.split(" ");
						konsplit[2]=konsplit[2].replaceAll("\u2660", "S");
						konsplit[2]=konsplit[2].replaceAll("\u2665", "H");
						konsplit[2]=konsplit[2].replaceAll("\u2666", "D");
						konsplit[2]=konsplit[2].replaceAll("\u2663", "C");
						konsplit[2]=konsplit[2].replaceAll("NT", "N");
						konsplit[2]=konsplit[2].replaceAll("SA", "N");
						konsplit[3]=konsplit[3].replaceAll("=", "0");
						konsplit[3]=konsplit[3].replaceAll("\\+", "");
						konsplit[0]=konsplit[0].replaceAll(":", "");
						
						// Tricks taken = level + 6 + result, e.g. "4 S +1" gives 11 and "3 N -2"
						// gives 7.
						int numb=Integer.parseInt(konsplit[1])+6+Integer.parseInt(konsplit[3]);
						int ko=-1;
						if(konsplit[2].indexOf("N")>=0) ko=0;
						if(konsplit[2].indexOf("S")>=0) ko=1;
						if(konsplit[2].indexOf("H")>=0) ko=2;
						if(konsplit[2].indexOf("D")>=0) ko=3;
						if(konsplit[2].indexOf("C")>=0) ko=4;
						// Strains are indexed N=0, S=1, H=2, D=3, C=4. The statistics row holds 5
						// values per declarer, read at al*5+ko.
						int al=-1;
						// [0] NS, [1] OW
						if(konsplit[0].indexOf("N")>=0) al=0;
						if(konsplit[0].indexOf("O")>=0) al=2;
						if(konsplit[0].indexOf("S")>=0) al=1;
						if(konsplit[0].indexOf("W")>=0) al=3;
						int op=(al+2)%4;
						int he=al/2;
						// The offset 13 maps differences from -13 to +14 onto slots 0..27, so slot
						// 13 means the tricks match the statistics value.
						stichdif2[numb-h[al*5+ko]+13][he][bnr]++;
						kongespielt[ko][he][bnr]++;
					}
				}
			}
		for(int bnr=0;bnr<pd.boards.size();bnr++){
			int[] max=new int[2];
			int[] maxne=new int[2];
			for(int ri=0;ri<2;ri++){
				// maxdif[0] is the most frequent difference above the 30% threshold, and maxdif[3]
				// is a close runner-up above 20%. maxdif[1] and maxdif[2] are the lowest and
				// highest occupied slots.
				for(int j=0;j<28;j++){
					if( stichdif2[j][ri][bnr]>max[ri] && stichdif2[j][ri][bnr]>mindestan3){
						maxdif[0][ri][bnr]=j;
						max[ri]=stichdif2[j][ri][bnr];
						if(maxdif[3][ri][bnr]==0 || (maxdif[3][ri][bnr]>0 && max[ri]-stichdif2[j][ri][bnr]>2)) maxdif[3][ri][bnr]=j;
					}
					else if((max[ri]-stichdif2[j][ri][bnr])<3 && stichdif2[j][ri][bnr]>mindestan2) 
						maxdif[3][ri][bnr]=j;
					if(maxdif[3][ri][bnr]==0) maxdif[3][ri][bnr]=maxdif[0][ri][bnr];
					if( stichdif2[j][ri][bnr]>0 && maxdif[1][ri][bnr]<1) maxdif[1][ri][bnr]=j;
				}
				for(int j=27;j>0;j--) if( stichdif2[j][ri][bnr]>0 && maxdif[2][ri][bnr]<1) maxdif[2][ri][bnr]=j;
				// maxdif[4] is a local peak above the 10% threshold, other than slots 0 and 3. If
				// there is none, it falls back to maxdif[0].
				for(int j=1;j<27;j++){
					if(j!=maxdif[0][ri][bnr] && j!=maxdif[3][ri][bnr] && stichdif2[j][ri][bnr]>maxne[ri] && 
							stichdif2[j][ri][bnr]>stichdif2[j-1][ri][bnr] && stichdif2[j][ri][bnr]>stichdif2[j+1][ri][bnr] 
									&& stichdif2[j][ri][bnr]>mindestan){
						maxne[ri]=stichdif2[j][ri][bnr];
						maxdif[4][ri][bnr]=j;
					}
				}
				if(maxdif[4][ri][bnr]==0) maxdif[4][ri][bnr]=maxdif[0][ri][bnr];
				
			}
		}
	}

}
