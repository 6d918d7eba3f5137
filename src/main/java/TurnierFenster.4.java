import java.awt.HeadlessException;
import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.util.Vector;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

public class TurnierFenster extends JInternalFrame implements 
ActionListener,Printable {
	
	Turnier turnier;
	int art;
	int dateiversion;
	
	boolean[] savehomepage;
	boolean saverund=false;
	boolean[] namenmodust;
	String bmordner;
	
	int gesamtwertungmodus=0;
	
	int bmserver;
	Vector<KlasseNeu3> klasse;
	
	Merlin mer;
	
	boolean[] dirty;
	
	boolean dirtyturnier;
	
	
	
	Vector<Vector<KontraktCheck>> kcqlist;
	Vector<Vector<KontraktCheck>> kcklist;
	Vector<Vector<Warnmeldungen>> warnmeldungen;
	Vector<Vector<Warnmeldungen>> warnmeldungenQuali;
	
	int turniernrprivprt;
	String privscoredatabase;
	String turnierkategorie="Clubturnier";
	int clubnummer;
	
	public int ladeturnier(String dateiname){
		turnier = new Turnier();
		ObjectInputStream in=null;
		int error=0;
		int lastklgelsen=-1;
		
		try{
			kcqlist=new Vector();
			kcklist=new Vector();
			warnmeldungen=new Vector();
			warnmeldungenQuali=new Vector();
			FileInputStream filein=new FileInputStream(dateiname);
			in=new ObjectInputStream(filein);
			dateiversion=in.readInt();
			art=in.readInt();
			
			if(dateiversion<=mer.versiona*10+mer.versionb){
				turniernrprivprt=mer.turniernrprivprt;
				turnier=(Turnier) in.readObject();
				System.out.println("Turnier geladen: Min:"+turnier.minKlasse+
						" MAX"+turnier.maxKlasse+" STRING: ::"+
						turnier.datumstring+"::");
				
				klasse=new Vector();
				if(dateiversion<40){
					for(int i=turnier.minKlasse;i<=turnier.maxKlasse;i++){
						Object kl=in.readObject();
						boolean klchange=false;
						if(kl==null)error=-1;
						switch (kl.getClass().getName()){
						case "Klasse":
							KlasseNeu3 k=new KlasseNeu3((Klasse)kl);
							klasse.add(k);
							lastklgelsen=i;
							klchange=true;
							break;
						case "KlasseNeu":
							k=new KlasseNeu3((KlasseNeu)kl);
							klasse.add(k);
							lastklgelsen=i;
							klchange=true;
							break;
						case "KlasseNeu2":
							k=new KlasseNeu3((KlasseNeu2)kl);
							klasse.add(k);
							lastklgelsen=i;
							break;
						default:
							if(kl.getClass().getName().equals("KlasseNeu3")){
								klasse.add((KlasseNeu3)kl);
								lastklgelsen=i;
							}
							break;
						}
						if(klchange){
							KlasseNeu3 khel=(KlasseNeu3) klasse.elementAt(
									i-turnier.minKlasse);
							if(khel.top>1)khel.scoreart=0;
							else if(khel.top==0)khel.scoreart=1;
								else if(khel.top==1)khel.scoreart=5;
									else if(khel.top==-1)khel.scoreart=6;
									else if(khel.top==-2)khel.scoreart=2;
									else if(khel.top<-2){
										khel.top++;
										try{
											NameListeNeu2 nl=(NameListeNeu2) ((Vector)khel.namen
										   .elementAt(0)).elementAt(0);
											Object[] pkt=(Object[]) nl.punkte
													.elementAt(khel.durchgaenge);
											int next=((Integer)pkt[8]).intValue();
											nl=(NameListeNeu2) ((Vector)khel.namen
												   .elementAt(next/100))
												   .elementAt(next%100);
											Vector ergv=(Vector) nl.einzel.elementAt(khel.durchgaenge-1);
											Object[] ergobjh1=(Object[]) ergv.elementAt(0);
											if(((Integer) ergobjh1[1]).intValue()
										/((Integer) ergobjh1[1]).intValue()>3){
												khel.scoreart=4;
											}else{
												khel.scoreart=3;
											}
										}catch(Exception ex2){
											khel.scoreart=3;
										}
										String[] sca={"","CrossImps","Imps across the field"};
										JOptionPane.showMessageDialog(null,
												"Die Scoreart f\u00fcr Klasse "+khel.bezeichnung+" wurde auf "+
										   sca[khel.scoreart-2] +" gesetzt \n"+
												   "Gegebenenfalls durch Neuscoren korrigieren.",
												   "Merlin - Warnung - Datenupdate",
												   JOptionPane.INFORMATION_MESSAGE);
													
										
									}
						}
						
					}
				}
				try{
					savehomepage=(boolean[])in.readObject();
					saverund=in.readBoolean();
				}catch(IOException eout){savehomepage=new boolean[6];
									savehomepage[0]=false;
									savehomepage[1]=false;
									savehomepage[2]=false;
									savehomepage[3]=false;
									savehomepage[4]=false;
									savehomepage[5]=false;
									}
				namenmodust=new boolean[6];
				namenmodust[3]=false;
					namenmodust[0]=mer.namenmodus0;
					namenmodust[1]=mer.namenmodus1;
					namenmodust[2]=mer.namenmodus2;
					namenmodust[4]=mer.namenmodus3;
					namenmodust[5]=mer.namenmodus4;
				if(dateiversion/10>1){
					namenmodust=(boolean[]) in.readObject();
					// older files may hold fewer than six name modes
					if(namenmodust.length<6){
						boolean[] namenmodush=new boolean[6];
						System.arraycopy(namenmodust,0,namenmodush,0,namenmodust.length);
						for(int i=namenmodust.length;i<6;i++){
							namenmodush[i]=false;
						}
						namenmodust=new boolean[6];
						System.arraycopy(namenmodush,0,namenmodust,0,6);
					}
						
				}
				if(dateiversion==36){
					try{
						System.out.println("versuche KAtegorie");
						turnierkategorie=in.readUTF();
						
					}catch(Exception exs2){
						turnierkategorie="Clubturnier";}
					try{
						System.out.println("versuche ClubID");
						clubnummer=Integer.parseInt(in.readUTF());
						
					}catch(IOException | NumberFormatException exs2){
						clubnummer=-100;}
					
				}
				
				if(in.available()>0){
					gesamtwertungmodus=in.readInt();
					
				}else{gesamtwertungmodus=mer.gesamtwertungmodus;}
				
				if(dateiversion>44){
					try{
				
					kcqlist=(Vector) in.readObject();
				
					kcklist=(Vector) in.readObject();
					
					}catch(IOException | ClassNotFoundException ee){
						kcqlist=new Vector();
						kcklist=new Vector();
					}
					try{
						warnmeldungen=(Vector) in.readObject();
						warnmeldungenQuali=(Vector) in.readObject();
						}catch(IOException | ClassNotFoundException ee){
							warnmeldungen=new Vector();
							warnmeldungenQuali=new Vector();
						}
					
				}
				try{
					if(dateiversion>47){turniernrprivprt=in.readInt();
						mer.turniernrprivprt=turniernrprivprt;
					}
				}catch(Exception exs2){
					if(mer.spds){
						String retstr=JOptionPane.showInputDialog(null,"Beim Einlesen der SPS-Nummer ist ein Fehler aufgetreten."+
					   "\nBitte geben Sie die korrekte Nummer ein:","Merlin - Fehlermeldung",
					   JOptionPane.ERROR_MESSAGE);
						try{
							turniernrprivprt=Integer.parseInt(retstr);
							mer.turniernrprivprt=turniernrprivprt;
							dirtyturnier=true;
						}catch(Exception ex2){}
						
						}
				}
				try{
					if(dateiversion>47)privscoredatabase=(String) in.readUTF();
				}catch(Exception exs2){
					privscoredatabase="";
				}
				if(dateiversion>48){
					try{
						turnierkategorie=in.readUTF();
					}catch(Exception exs2){
						turnierkategorie="Clubturnier";}
					try{
						clubnummer=Integer.parseInt(in.readUTF());
						
						
					}catch(IOException | NumberFormatException exs2){
						clubnummer=-100;
						if("Deutsche Meisterschaft".equals(turnierkategorie))clubnummer=0;
					}
					
				}
				
				in.close();
				System.out.println("T-Daten komplett vers "+dateiversion+
					" SPS-Nr:"+turniernrprivprt+" DB "+privscoredatabase);
				
				
				if(dateiversion>=40){for(int i=turnier.minKlasse;i<=turnier.maxKlasse;i++){
					
				try{	
						filein=new FileInputStream(dateiname+"_k_"+i);
						
						in=new ObjectInputStream(filein);
											
					Object kl=in.readObject();
										
						boolean klchange=false;
						if(kl==null)error=-1;
						switch (kl.getClass().getName()){
						case "Klasse":
							KlasseNeu3 k=new KlasseNeu3((Klasse)kl);
							klasse.add(k);
							lastklgelsen=i;
							klchange=true;
							break;
						case "KlasseNeu":
							k=new KlasseNeu3((KlasseNeu)kl);
							klasse.add(k);
							lastklgelsen=i;
							klchange=true;
							break;
						case "KlasseNeu2":
							k=new KlasseNeu3((KlasseNeu2)kl);
							klasse.add(k);
							lastklgelsen=i;
							break;	
						default:
							if(kl.getClass().getName().equals("KlasseNeu3")){
								klasse.add((KlasseNeu3)kl);
								lastklgelsen=i;
								}
							break;
							
						}
						if(klchange){
							KlasseNeu3 khel=(KlasseNeu3) klasse.elementAt(
									i-turnier.minKlasse);
								if(khel.top>1)khel.scoreart=0;
									else if(khel.top==0)khel.scoreart=1;
									else if(khel.top==1)khel.scoreart=5;
									else if(khel.top==-1)khel.scoreart=6;
									else if(khel.top==-2)khel.scoreart=2;
									else if(khel.top<-2){khel.top++;
										try{
											NameListeNeu2 nl=(NameListeNeu2) 
											  ((Vector)khel.namen.elementAt(0)).elementAt(0);
											Object[] pkt=(Object[]) nl.punkte.elementAt(khel.durchgaenge);
											int next=((Integer)pkt[8]).intValue();
											nl=(NameListeNeu2) ((Vector)khel.namen.elementAt(next/100)).
											   elementAt(next%100);

											Vector ergv=(Vector) nl.einzel.elementAt(khel.durchgaenge-1);
											Object[] ergobjh1=(Object[]) ergv.elementAt(0);
											if(((Integer) ergobjh1[1]).intValue()
										/((Integer) ergobjh1[1]).intValue()>3){
												khel.scoreart=4;
											}else{
												khel.scoreart=3;
											}
														
									}catch(Exception ex2){khel.scoreart=3;
									    }
									String[] sca={"","CrossImps","Imps across the field"};
									JOptionPane.showMessageDialog(null,
											"Die Scoreart f\u00fcr Klasse "+khel.bezeichnung+" wurde auf "+
										   sca[khel.scoreart-2] +" gesetzt \n"+
												   "Gegebenenfalls durch Neuscoren korrigieren.",
												   "Merlin - Warnung - Datenupdate",
												   JOptionPane.INFORMATION_MESSAGE);
													
										
									}}
						try{
							char[] help=new char[50];
							int hi=0;
							help[0]=in.readChar();
							while(in.available()>0){
								hi++;
								help[hi]=in.readChar();
							}
							String hstr=new String(help);
							hstr=hstr.substring(10);
							int indesh=hstr.indexOf(" ");
							hstr=hstr.substring(0,indesh);
							
							if(help[12]=="5".charAt(0)){
								JOptionPane.showMessageDialog(null,
										"Das Turnier (Klasse "+i+") wurde vermutlich mit Merlin Version "+hstr+
										" gescort.\n"+
										"Zur vollst\u00e4ndigen Funktionalit\u00e4t der Ausgaberoutinen bitte"+
										" neu scoren."                                                               
										,"Merlin - Warnung - Datenupdate",JOptionPane.INFORMATION_MESSAGE);
								
							}
						}catch(IOException exs2){
							exs2.printStackTrace();
						}
					
						
						
						in.close();
				}catch(IOException | ClassNotFoundException | HeadlessException klex){
					// try zusaetzlich versuchen die letzte Sicherung gleicher Bezeichnung zu laden
					try{	
						if(klasse.size()>i-turnier.minKlasse)klasse.remove(i-turnier.minKlasse);
						filein=new FileInputStream(dateiname+"_k_"+i+".bak");
						in=new ObjectInputStream(filein);
						Object kl=in.readObject();
						System.out.println("Klasse "+i+"bak geladen");
						
						boolean klchange=false;
						if(kl==null)error=-1;
						switch (kl.getClass().getName()){
						case "Klasse":
							KlasseNeu3 k=new KlasseNeu3((Klasse)kl);
							klasse.add(k);
							lastklgelsen=i;
							klchange=true;
							break;
						case "KlasseNeu":
							k=new KlasseNeu3((KlasseNeu)kl);
							klasse.add(k);
							lastklgelsen=i;
							klchange=true;
							break;
						case "KlasseNeu2":
							k=new KlasseNeu3((KlasseNeu2)kl);
							klasse.add(k);
							lastklgelsen=i;
							break;
						default:
							if(kl.getClass().getName().equals("KlasseNeu3")){
								klasse.add((KlasseNeu3)kl);
								lastklgelsen=i;
								}
							break;
							
							
						}
						if(klchange){
							KlasseNeu3 khel=(KlasseNeu3) klasse.elementAt(
									i-turnier.minKlasse);
							if(khel.top>1)khel.scoreart=0;
							else if(khel.top==0)khel.scoreart=1;
								else if(khel.top==1)khel.scoreart=5;
									else if(khel.top==-1)khel.scoreart=6;
									else if(khel.top==-2)khel.scoreart=2;
									else if(khel.top<-2){
										khel.top++;
										try{
											NameListeNeu2 nl=(NameListeNeu2) ((Vector)khel.namen
										   .elementAt(0)).elementAt(0);
											Object[] pkt=(Object[]) nl.punkte
													.elementAt(khel.durchgaenge);
											int next=((Integer)pkt[8]).intValue();
											nl=(NameListeNeu2) ((Vector)khel.namen
												   .elementAt(next/100))
												   .elementAt(next%100);
											Vector ergv=(Vector) nl.einzel.elementAt(khel.durchgaenge-1);
											Object[] ergobjh1=(Object[]) ergv.elementAt(0);
											if(((Integer) ergobjh1[1]).intValue()
										/((Integer) ergobjh1[1]).intValue()>3){
												khel.scoreart=4;
											}else{
												khel.scoreart=3;
											}
										}catch(Exception ex2){
											khel.scoreart=3;
										}
										String[] sca={"","CrossImps","Imps across the field"};
										JOptionPane.showMessageDialog(null,
												"Die Scoreart f\u00fcr Klasse "+khel.bezeichnung+" wurde auf "+
										   sca[khel.scoreart-2] +" gesetzt \n"+
												   "Gegebenenfalls durch Neuscoren korrigieren.",
												   "Merlin - Warnung - Datenupdate",
												   JOptionPane.INFORMATION_MESSAGE);
													
										
									}}
						in.close();
						JOptionPane.showMessageDialog(null, "Beim Laden von Klasse "+i+" ist ein Fehler aufgetreten.\n\nEs wurde die letzte"+
								" Sicherungskopie geladen!", "Merlin - Warnung - Turnierladen",JOptionPane.INFORMATION_MESSAGE);
						
						}
					 catch(IOException | ClassNotFoundException | HeadlessException klexbak){
						JOptionPane.showMessageDialog(null, "Beim Laden von Klasse "+i+" ist ein Fehler aufgetreten.\n\nDie Sicherungskopie konnte ebenfalls nicht geladen werden!",
					   		"Merlin - Fehlermeldung - Turnierladen",JOptionPane.ERROR_MESSAGE);
					   
				}}
					
				}}
				}else{
					
					error=-5;
					if(dateiversion > mer.versiona*10+mer.versionb) JOptionPane.showMessageDialog(null,
				         	"Die Datei stammt aus einer neueren Programmversion! ("+dateiversion/10+"."+
					        dateiversion%10+") Sie kann nicht geladen werden","Turnier laden",JOptionPane.ERROR_MESSAGE);
				    else JOptionPane.showMessageDialog(null,"Datei stammt aus der nicht mehr unterst\u00fctzten \u00e4lteren "+
				    		"Programmversion "+dateiversion/10+"."+dateiversion%10,"Turnier laden",JOptionPane.ERROR_MESSAGE);
					
				}
			if(!mer.eventordner.isEmpty()){try{
				String saveevent="";
				File bosf=new File(mer.eventordner+"/DATA/merlin.info");
				if(bosf.exists()){try(FileInputStream filein2=new FileInputStream(bosf)){
				   DataInputStream in2= new DataInputStream(filein2);
				   saveevent=in2.readUTF();
				   }
				   System.out.println("Soll: "+saveevent+" IST: "+dateiname);
				   if(!new File(saveevent).getName().equals(new File(dateiname).getName())){
				   int reti=JOptionPane.showConfirmDialog(null,
						   "Diesem Event ist schon eine andere Turnierdatei ("+
				   	   saveevent+") zugeordnet!\n\nSoll diese Zuordnung auf die aktuelle " +
				   	   		"Datei ge\u00e4ndert werden?","Merlin - Warnung",JOptionPane.YES_NO_OPTION,
					       JOptionPane.WARNING_MESSAGE);
					if(reti==JOptionPane.YES_OPTION){
				try(FileOutputStream fileout=new FileOutputStream(bosf)){
				DataOutputStream out=new DataOutputStream(fileout);
				out.writeUTF(dateiname);
				}
				saveevent=dateiname;
				if((new File(mer.eventordner+"/DATA/"+
				new File(mer.eventordner).getName()+"#1.dlm").exists())){
					int reti2=JOptionPane.showConfirmDialog(null,
							   "Die im Eventordner gespeicherten Verteilungen l\u00f6schen?"+
							   "\n\nDie Datei nur dann bestehen lassen," +
							   "\n wenn sie sicher sind, dass dort die richtigen H\u00e4nde gespeichert sind!\n" +
							   "(zB da sie die Turnierdatei nur umbenannt haben)",
							   "Merlin - Frage",JOptionPane.YES_NO_OPTION,
						       JOptionPane.QUESTION_MESSAGE);
					if(reti2==JOptionPane.YES_OPTION){new File(mer.eventordner+"/DATA/"+
									new File(mer.eventordner).getName()+"#1.dlm").delete();
									if(new File(mer.eventordner+"/DATA/"+
											new File(mer.eventordner).getName()+"#1.kbl").exists())new File(mer.eventordner+"/DATA/"+
													new File(mer.eventordner).getName()+"#1.kbl").delete();}
													}}}
				   }else{
				   try(FileOutputStream fileout=new FileOutputStream(bosf)){
					DataOutputStream out=new DataOutputStream(fileout);
					out.writeUTF(dateiname);
					}
					saveevent=dateiname;
					
				}
			}
			catch (IOException ee){}
			
				
		}
		} catch (ClassNotFoundException eo) {
			JOptionPane.showMessageDialog(null,
					"Turnier laden \n" + eo.getMessage(),"Fehlermeldung - Class not found",
					JOptionPane.ERROR_MESSAGE);
			error = -3;
		} catch (InvalidClassException eout) {
			JOptionPane.showMessageDialog(null,
					"Turnier laden \n" + eout.getMessage(),"Fehlermeldung - Invalid Class ",
					JOptionPane.ERROR_MESSAGE);
			error = -3;
		} catch (StreamCorruptedException eout) {
			JOptionPane.showMessageDialog(null,
					"Turnier laden \n" + eout.getMessage(),"Fehlermeldung - Stream corrupted",
					JOptionPane.ERROR_MESSAGE);
			error = -3;}
		catch (OptionalDataException eout) {
			JOptionPane.showMessageDialog(null,
					"Turnier laden \n" + eout.getMessage(),"Fehlermeldung - Optional Data",
					JOptionPane.ERROR_MESSAGE);
			error = -2;
		} catch (IOException eout) {
			JOptionPane.showMessageDialog(null,
					"Turnier laden \n" + eout.getMessage(),"Fehlermeldung - Allgemeiner IO Fehler",
					JOptionPane.ERROR_MESSAGE);
			error = -2;
		}
		
		if(klasse==null){Merlin.frame.setCursor(mer.altcur);return error;}
				dirty=new boolean[turnier.maxKlasse+1];
				dirty[0]=false;
				if(dateiversion<40){
				dirtyturnier=true;
				for(int i=0;i<dirty.length;i++)dirty[i]=true;
				}
				for(int i=0;i<klasse.size();i++){
					dirty[i+turnier.minKlasse]=false;
					KlasseNeu3 kn=(KlasseNeu3)klasse.elementAt(i);
					for(int j=kn.dummyvector.size();j<2;j++){
							kn.dummyvector.add(new Integer(0));
							dirty[i+turnier.minKlasse]=true;
					}
					for(int j=kn.dummyvector.size();j<3;j++){
						kn.dummyvector.add(Boolean.valueOf(false));
						dirty[i+turnier.minKlasse]=true;
				
					}
					for(int j=kn.dummyvector.size();j<4;j++){
						kn.dummyvector.add(new Vector());
						dirty[i+turnier.minKlasse]=true;
				
					}
					for(int j=kn.dummyvector.size();j<5;j++){
						kn.dummyvector.add(bmordner);
					}
					for(int j=kn.dummyvector.size();j<6;j++){
						kn.dummyvector.add(new Integer(bmserver));
					}
					for(int j=0;j<kn.teamdurchgang.size();j++){
						if(kn.teamdurchgang.elementAt(j)!=null){
							
							switch (kn.teamdurchgang.elementAt(j).getClass().getName()){
							
							case "TeamDurchgang":
								TeamDurchgangNeu6 tdn=new TeamDurchgangNeu6((TeamDurchgang)kn.teamdurchgang.elementAt(j));
								kn.teamdurchgang.setElementAt(tdn,j);
								dirty[i+turnier.minKlasse]=true;
								break;
							case "TeamDurchgangNeu":
								tdn=new TeamDurchgangNeu6((TeamDurchgangNeu)kn.teamdurchgang.elementAt(j));
								kn.teamdurchgang.setElementAt(tdn,j);
								dirty[i+turnier.minKlasse]=true;
								break;
								case "TeamDurchgangNeu2":
								tdn=new TeamDurchgangNeu6((TeamDurchgangNeu2)kn.teamdurchgang.elementAt(j));
								kn.teamdurchgang.setElementAt(tdn,j);
								dirty[i+turnier.minKlasse]=true;
								break;
								case "TeamDurchgangNeu3":
								tdn=new TeamDurchgangNeu6((TeamDurchgangNeu3)kn.teamdurchgang.elementAt(j));
								kn.teamdurchgang.setElementAt(tdn,j);
								dirty[i+turnier.minKlasse]=true;
								break;
								case "TeamDurchgangNeu4":
								tdn=new TeamDurchgangNeu6((TeamDurchgangNeu4)kn.teamdurchgang.elementAt(j));
								kn.teamdurchgang.setElementAt(tdn,j);
								dirty[i+turnier.minKlasse]=true;
								break;
								case "TeamDurchgangNeu5":
								tdn=new TeamDurchgangNeu6((TeamDurchgangNeu5)kn.teamdurchgang.elementAt(j));
								kn.teamdurchgang.setElementAt(tdn,j);
								dirty[i+turnier.minKlasse]=true;
								break;
								
							}
							
							TeamDurchgangNeu6 tdn=(TeamDurchgangNeu6) (kn.teamdurchgang.elementAt(j));
							for(int l=0;l<tdn.tische.size();l++){
							
							Vector tischedg=(Vector) tdn.tische.elementAt(l);
							int maxboards=0;
							for(int m=0;m<tischedg.size();m++){
								Object[] dat=(Object[]) tischedg.elementAt(m);
								Vector tisch=(Vector) dat[1];
								for(int k=0;k<tisch.size();k++){
								switch(tisch.elementAt(k).getClass().getName()){
								case "Tischbelegung":
									Tischbelegung4 tdat=new Tischbelegung4();
									tdat.convert((Tischbelegung)tisch.elementAt(k));
									tisch.setElementAt(tdat,k);
									break;
								case "Tischbelegung2":
									tdat=new Tischbelegung4();
									tdat.convert((Tischbelegung2)tisch.elementAt(k));
									tisch.setElementAt(tdat,k);
									
									break;
								case "Tischbelegung3":
									tdat=new Tischbelegung4();
									tdat.convert((Tischbelegung3)tisch.elementAt(k));
									tisch.setElementAt(tdat,k);
									
									break;
								}
								
							}
						}
						
					}
							for(int k=0;k<tdn.movements.size();k++){
								if(tdn.movements.elementAt(k).getClass().getName().equals("TeamMovegrunddaten")){
									TeamMovegrunddatenNeu tmn=(new TeamMovegrunddatenNeu()).convert((TeamMovegrunddaten) tdn.movements.elementAt(k));
									tdn.movements.setElementAt(tmn,k);
									dirty[i+turnier.minKlasse]=true;
								}
							}}
						
						}
					
					for(int j=0;j<kn.paardurchgang.size();j++){
						if(kn.paardurchgang.elementAt(j)!=null){
						switch (kn.paardurchgang.elementAt(j).getClass().getName()){
						case "PaarDurchgang":
							PaarDurchgangNeu6 tdn=new PaarDurchgangNeu6((PaarDurchgang)kn.paardurchgang.elementAt(j));
							kn.paardurchgang.setElementAt(tdn,j);
							dirty[i+turnier.minKlasse]=true;
							break;
						case "PaarDurchgangNeu":
							tdn=new PaarDurchgangNeu6((PaarDurchgangNeu)kn.paardurchgang.elementAt(j));
							kn.paardurchgang.setElementAt(tdn,j);
							dirty[i+turnier.minKlasse]=true;
							break;
							case "PaarDurchgangNeu2":
							tdn=new PaarDurchgangNeu6((PaarDurchgangNeu2)kn.paardurchgang.elementAt(j));
							kn.paardurchgang.setElementAt(tdn,j);
							dirty[i+turnier.minKlasse]=true;
							break;
							case "PaarDurchgangNeu3":
							tdn=new PaarDurchgangNeu6((PaarDurchgangNeu3)kn.paardurchgang.elementAt(j));
							kn.paardurchgang.setElementAt(tdn,j);
							dirty[i+turnier.minKlasse]=true;
							break;
							case "PaarDurchgangNeu4":
							tdn=new PaarDurchgangNeu6((PaarDurchgangNeu4)kn.paardurchgang.elementAt(j));
							kn.paardurchgang.setElementAt(tdn,j);
							dirty[i+turnier.minKlasse]=true;
							break;
							case "PaarDurchgangNeu5":
							tdn=new PaarDurchgangNeu6((PaarDurchgangNeu5)kn.paardurchgang.elementAt(j));
							kn.paardurchgang.setElementAt(tdn,j);
							dirty[i+turnier.minKlasse]=true;
							break;
						}
						PaarDurchgangNeu6 tdn=(PaarDurchgangNeu6) (kn.paardurchgang.elementAt(j));
						for(int bd=0;bd<tdn.boards.size();bd++){
							Vector vh=(Vector) tdn.boards.elementAt(bd);
							for(int k=0;k<vh.size();k++){
								switch(vh.elementAt(k).getClass().getName()){
								case "Boardzettelanschrift":
									Boardzettelanschrift4 bda=new Boardzettelanschrift4();
									bda.clone((Boardzettelanschrift)vh.elementAt(k));
									vh.setElementAt(bda,k);
									dirty[i+turnier.minKlasse]=true;
									break;
								case "Boardzettelanschrift2":
									bda=new Boardzettelanschrift4();
									bda.clone((Boardzettelanschrift2)vh.elementAt(k));
									vh.setElementAt(bda,k);
									dirty[i+turnier.minKlasse]=true;
									break;
									case "Boardzettelanschrift3":
									bda=new Boardzettelanschrift4();
									bda.clone((Boardzettelanschrift3)vh.elementAt(k));
									vh.setElementAt(bda,k);
									dirty[i+turnier.minKlasse]=true;
									break;
							}}}
						for(int l=0;l<tdn.tische.size();l++){
							
							Vector tischedg=(Vector) tdn.tische.elementAt(l);
							int maxboards=0;
							for(int m=0;m<tischedg.size();m++){
								Object[] dat=(Object[]) tischedg.elementAt(m);
								Vector tisch=(Vector) dat[1];
								for(int k=0;k<tisch.size();k++){
								switch(tisch.elementAt(k).getClass().getName()){
								case "Tischbelegung":
									Tischbelegung4 tdat=new Tischbelegung4();
									tdat.convert((Tischbelegung)tisch.elementAt(k));
									tisch.setElementAt(tdat,k);
									break;
								case "Tischbelegung2":
									tdat=new Tischbelegung4();
									tdat.convert((Tischbelegung2)tisch.elementAt(k));
									tisch.setElementAt(tdat,k);
									break;
								case "Tischbelegung3":
									tdat=new Tischbelegung4();
									tdat.convert((Tischbelegung3)tisch.elementAt(k));
									tisch.setElementAt(tdat,k);
									break;
								}
							}
						}
						}
						
						
					}
					}
			}
		if(privscoredatabase==null){
			privscoredatabase="C:/Derby/scannerprintsystem";
		}
		if(lastklgelsen>=0 && lastklgelsen<turnier.maxKlasse){
			turnier.maxKlasse=lastklgelsen;
			Merlin.frame.setCursor(mer.altcur);
			return lastklgelsen;
		}
		Merlin.frame.setCursor(mer.altcur);
		return error;}
		}
