import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.Collator;
import java.util.Locale;
import java.util.Vector;
import javax.swing.JOptionPane;

/**
 * Reads player numbers entered at the Bridgemate tables from its Access database and turns them
 * into player names in the class name lists, using the table layout saved alongside each database.
 */
public class BridgeMate {
	
	Merlin mer;
	Turnier turnier;
	int durch;
	String database;
	TurnierFenster turnierfenster;
	Vector zulesendeklassen;
	
	int indexes[]=new int[27];
	int bdshifttisch[][][][];
	Vector[][] tischindex=new Vector[27][];
	String[] tischfarbe=new String[27];
	
	int[] zumatrix;
	int[] startreiheklasse;
	
	Vector<int[]> tischzu=new Vector<int[]>();
	Vector<Integer> tischneu=new Vector<Integer>();
	boolean sendbdlive[][]; 
	
	Vector<int[]> tischmerlin;
	Vector<String> tischbm;
	
	boolean replaceumlaut; //sonderzeichen in den bridgemate namen ersetzen
	String databasename;
	
	
	
	/**
	 * Returns false if reading the saved layout, the database or any single row failed; returns
	 * true when the user cancels or everything was read.
	 */
	public boolean readnamentmnr() {
		boolean retb=false;
		boolean einmodus=true;
		boolean error=false;
		boolean dirtyhelp=false;
		int uebernahme=0;
		zulesendeklassen=new Vector();
		int aktsessionh[]=new int[28];
		String position[]= {"Süd","Nord","West","Ost"};
		
		
		try {
			File inf=new File(mer.home+"/bridgemate/data/"+database+".bm");
			FileInputStream filein=new FileInputStream(inf);
			ObjectInputStream in=new ObjectInputStream(filein);
			
			// Objects must be read in exactly the order they were written. Any failure is
			// swallowed and leaves the fields read so far in place and the rest unchanged.
			zulesendeklassen=(Vector)in.readObject();
			indexes=(int[])in.readObject();
			tischfarbe=(String[])in.readObject();
			bdshifttisch=(int[][][][])in.readObject();
			tischindex=(Vector[][])in.readObject();
			
			zumatrix=(int[])in.readObject();
			startreiheklasse=(int[])in.readObject();
			aktsessionh=(int[])in.readObject();
			tischneu=(Vector<Integer>)in.readObject();
			tischzu=(Vector<int[]>)in.readObject();
			sendbdlive=(boolean[][])in.readObject();
			tischbm=(Vector<String>)in.readObject();
			tischmerlin=(Vector<int[]>)in.readObject();
			
		} catch(Exception e) {}
		
		// An empty date string falls back to the global name file and marks the tournament as
		// changed, so the link is kept from now on.
		String namdat=turnierfenster.turnier.datumstring;
		if(namdat.isEmpty()) {
			namdat=turnierfenster.mer.namendatei;
			turnierfenster.turnier.datumstring=turnierfenster.mer.namendatei;
			turnierfenster.dirtyturnier=true;
		}
		if(!(new File("namen/"+namdat)).exists()) {
			JOptionPane.showMessageDialog(null,"Die zugeordnete Namendatei "+
					namdat+" ist nicht vorhandenen.\n\n"+
					"Zum EInlesen wird die Namenliste "+turnierfenster.mer.namendatei+" verwendet.\n"+
					"Neu übernommene Namen werden als Gäste markiert", "MERLIN Warnung", JOptionPane.WARNING_MESSAGE);
			namdat=turnierfenster.mer.namendatei;
			einmodus=false;

		}

		// Bit 1 means some class already has names. Bit 2 means a class has namenstat set; such
		// classes are not scanned.
		for(int j=0;j<zulesendeklassen.size();++j) {
			Vector hv=(Vector)zulesendeklassen.elementAt(j);
			int klnr=(int)hv.elementAt(0);
			KlasseNeu3 klasseh=turnierfenster.klasse.elementAt(klnr-turnier.minKlasse);
			if(klasseh.namenstat) {
				uebernahme|=2;
				continue;
			}
			Vector vhelp1=(Vector)klasseh.namen.elementAt(0);
			for(int i=0;i<vhelp1.size();++i) {
				Vector vh=(Vector)vhelp1.elementAt(i);
				for(int ii=0;ii<vh.size();++ii) {
					TeamListeNeu2 nl=(TeamListeNeu2)vh.elementAt(ii);
					if(nl.teamnummer<=0)
						continue;
					// Each team has eight player slots.
					for(int ii2=0;ii2<8;++ii2) {
						if(nl.spielername[ii2].length()>0) {
							uebernahme|=1; //already some names in the list		
						}
					}
				}
			}
		}
		if(uebernahme>0) {
			String infostr="Es sind schon einige Namen eingegeben";
			Object[] ob=new Object[2];
			if((uebernahme&3)==2) {
				infostr="Es sind schon Namen für alle Spieler eingegeben!";
			}
			if((uebernahme&1)==1) {
				ob=new Object[3];
				ob[2]="Vorhandene Namen beibehalten";

			}
			ob[0]="Das Einlesen abbrechen";
			ob[1]="Alle Namen überschreiben";
			// From here the dialog's choice replaces the bit mask: 0 cancel, 1 overwrite, 2 keep
			// existing. Closing the dialog gives -1 and also cancels. If no names existed, it
			// stays 0 and everything is overwritten.
			uebernahme=JOptionPane.showOptionDialog(null,infostr+"\n",  "MERLIN Warnung", JOptionPane.OK_CANCEL_OPTION,JOptionPane.ERROR_MESSAGE,null, ob, ob[0]);
			if(uebernahme<1) {
				return true;
			}
		}

		AdressListe adrlst=new AdressListe(turnierfenster.mer,namdat,true);

		
		// Insertion sort by German collation. SECONDARY strength ignores case but not accents.
		// Equal keys go after existing ones, so the order is stable. changehelp[k] is the address
		// index of the k-th sorted name. For example, Meier then Bauer gives changehelp {1,0}.
		Collator geCollator = Collator.getInstance(Locale.GERMANY);
		geCollator.setStrength(Collator.SECONDARY);
		Vector<String> listdata=new Vector<String>();
		int []changehelp=new int[adrlst.namen.size()];
		if(adrlst.namen.size()>0) {
			for(int m=0;m<adrlst.namen.size();++m) {
				adrlst.namen.elementAt(m);
				Adressenneu adr=(Adressenneu)adrlst.namen.elementAt(m);
				String st=adr.name +" " + adr.anrede + ", " +adr.vorname;
				int i=0;
				String test="";
				if(i<listdata.size())
							test=listdata.elementAt(i);
				while((geCollator.compare(st, test) >= 0) && i<listdata.size()) {
					++i;
					if(i<listdata.size())
								test=listdata.elementAt(i);
				}
				for(int j=listdata.size()-1;j>=i;--j) {
					changehelp[j+1]=changehelp[j];
				}
				changehelp[i]=m;
					listdata.insertElementAt(st,i);
			}
		}
		listdata=null;
		boolean vornameflag=turnierfenster.mer.namenmodus1;
		boolean anredeflag=turnierfenster.mer.namenmodus0;
		boolean setinternational=turnierfenster.mer.namenmodus3;
		// Tournament-level name settings override the global ones only when namenmodust[3] is set.
		if(turnierfenster.namenmodust[3]) {
			vornameflag=turnierfenster.namenmodust[1];
			anredeflag=turnierfenster.namenmodust[0];
			setinternational=turnierfenster.namenmodust[4];
		}
		
		int anzan=0;
		try(Connection con2=DriverManager.getConnection("jdbc:ucanaccess://"+databasename+";singleconnection=true" )){
				// Create a statement using connection object
				Statement stat2a=con2.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
				
				String sql = "SELECT * FROM PlayerNumbers";
				ResultSet rs2a=stat2a.executeQuery(sql);

				int zeile0=0;
				String suchi=".";
				int []findi=new int[3];
				Vector<Object []> naein=new Vector<Object []>();
				while (rs2a.next()){
					++zeile0;
					boolean dirty1=false;
					try {
						int tischreihe=rs2a.getInt("Section");
						int tischnr=rs2a.getInt("Table");
						//Himmelsrichtung: 0=Süd, 1=Nord, 2=West, 3=Ost
						int himmel=-1;
						String dire=rs2a.getString("Direction");
						// Letters are tested N, E, S, W in that order. An unrecognised direction
						// leaves -1, which matches neither parity test below, so nothing is
						// written.
						if(dire.indexOf("N")>=0) {
							himmel=1;
						} else if(dire.indexOf("E")>=0) {
							himmel=3;
						} else if(dire.indexOf("S")>=0) {
							himmel=0;
						} else if(dire.indexOf("W")>=0) {
							himmel=2;
						}
						int spnr=-1;
						String dbvnrstr=rs2a.getString("Number");
						int dbvnr=0;
						try {
							dbvnr=Integer.parseInt(dbvnrstr);
						}catch(Exception eei) {
							dbvnr=0;
						}
						int klnr=-1;				
						
						// A zero or non-numeric member number counts as no player.
						if(dbvnr==0) {
							spnr=-1;
						} else
							spnr=adrlst.mnummer.indexOf(dbvnr+"");
						
						
						if(spnr>=0) {
							
							// The key is "section.table", for example "2.5". findi holds {Merlin
							// row, table index, class number}.
							suchi=tischreihe+"."+tischnr;
							int suchindex=tischbm.indexOf(suchi);
							if(suchindex>=0) {
								findi=tischmerlin.elementAt(suchindex);
							}
							int tischnrh=findi[1];
							int trmerlin=findi[0];

							klnr=findi[2];
							KlasseNeu3 klasseh=turnierfenster.klasse.elementAt(klnr-turnier.minKlasse);
							
							TeamDurchgangNeu4 td=(TeamDurchgangNeu4)klasseh.teamdurchgang.elementAt(durch);
								
							Vector helpvector=(Vector)td.tische.elementAt(trmerlin);
							
							Object[] dat=(Object[])helpvector.elementAt(tischnrh);
							
							Vector tisch=(Vector)dat[1];
							Tischbelegung tb=(Tischbelegung)tisch.elementAt(0);
							int nrh=0;
							// South/North take the N/S pair, West/East the E/W pair.
							if(himmel/2==0)
								nrh=tb.nord;
							else
								nrh=tb.ost;
							
							// nrh is team*100+pair. For example, 1203 with block 10 is block 1,
							// entry 2, pair 3. paarnr packs two slot indices as tens and units, so
							// 23 puts South/West in slot 2 and North/East in slot 3.
							int nr=nrh/100;
							Vector h=(Vector)((Vector)klasseh.namen.elementAt(0)).elementAt(nr/klasseh.block);
							TeamListeNeu2 nl=(TeamListeNeu2)h.elementAt(nr%klasseh.block);
							int pindexh=(int)nl.paarnr.elementAt(nrh%100-1);
							if(spnr<adrlst.namen.size()) {
									Adressenneu2 adr=(Adressenneu2)adrlst.namen.elementAt(spnr);
									String st="";
									if(setinternational) {
										st=adr.vorname+" "+adr.name.toUpperCase(Locale.ENGLISH);
									} else {
										
										if(anredeflag) {
											st+=adr.anrede+" ";
										}
										if(adr.titel.length()>0) {				
											st+=adr.titel+" ";
										}
										if(vornameflag) {
											st+=adr.vorname+" "+adr.name;
										} else {
											// The surname alone is used unless it equals a sorted
											// neighbour's name. Then an initial is added, or the
											// full first name if naueber is 1 or the initial form
											// also collides. With naueber of 2 or more, the
											// surname stays.
											if(adrlst.namen.size()>1) {

												String stt1="";
												String stt2="";
												String stt12="";
												String stt22="";
												int kk;
												for(kk=0;kk<changehelp.length;++kk) {
													if(changehelp[kk]==spnr)
														break;
												}
												if(kk>0) {
													Adressenneu adrt1=(Adressenneu)adrlst.namen.elementAt(changehelp[kk-1]);
												
													if(anredeflag) {
														stt1+=adrt1.anrede+" ";
													}
													if(adrt1.titel.length()>0) {
														if(adrt1.vorname.length()>0) {
															stt12=stt1+adrt1.titel+adrt1.vorname.substring(0,1)+". "+adrt1.name;
														} else {
															stt12=stt1+adrt1.titel+" "+adrt1.name;
														}														
														stt1+=adrt1.titel+" "+adrt1.name;
													} else {
														
														if(adrt1.vorname.length()>0) {
															stt12=stt1+adrt1.vorname.substring(0,1)+". "+adrt1.name;
														} else {
															stt12=stt1+adrt1.name;
														}
														stt1+=adrt1.name;													
													}
												}
												if(kk<changehelp.length-1){
													Adressenneu adrt2=(Adressenneu)adrlst.namen.elementAt(changehelp[kk+1]);
													if(anredeflag) {
														stt2+=adrt2.anrede+" ";
													}
													if(adrt2.titel.length()>0) {
														if(adrt2.vorname.length()>0) {												
															stt22+=stt2+adrt2.titel+adrt2.vorname.substring(0,1)+". "+adrt2.name;
														} else {
															stt22=stt2+adrt2.titel+" "+adrt2.name;
														}														
														stt2+=adrt2.titel+" "+adrt2.name;	
													} else {
														if(adrt2.vorname.length()>0) {
															stt22=stt2+adrt2.vorname.substring(0,1)+". "+adrt2.name;
														} else {
															stt22=stt2+adrt2.name;
														}
														stt2+=adrt2.name;	
													}
												}
												String stv=st+adr.name;
												if((stv.equals(stt1)||stv.equals(stt2)) && adr.vorname.length()>0 &&
														turnierfenster.mer.merlinVor.naueber<2) {
													 stv=st+adr.vorname.substring(0,1)+". "+adr.name;
													if(turnierfenster.mer.merlinVor.naueber!=1&&!stv.equals(stt12)&&!stv.equals(stt22)) {
														st+=adr.vorname.substring(0,1)+". "+adr.name;
													} else {
														st+=adr.vorname+" "+adr.name;
													}
												} else {
													st+=adr.name;
												}
											} else {
												st+=adr.name;
											}
										}
									}
								
									int pindex=0;
									int testi=0;
									if(adr.cpsammler)
										testi=1;
									if(adr.aufstieg)
										testi|=2;
									// Packs index, status and flags. For example, index 57, status
									// 2, cpsammler and aufstieg gives (57*10+2)*10+3 = 5723. A
									// name counts as new only when this value changes.
									pindex=(adr.index*10+adr.status)*10+testi;
									// Choice 2 (keep) fills only empty slots.
									if(himmel%2==0  && (uebernahme<2 || nl.spielername[pindexh/10].length()==0)) {
										if(nl.index[pindexh/10]!=pindex) {
											++anzan;
										}
										nl.index[pindexh/10]=pindex;
										nl.spielername[pindexh/10]=st;
										nl.mnr[pindexh/10]=dbvnr+"";
										// Names that are too long or that have umlauts when
										// replaceumlaut is set are also noted in bemerkungen[1] as
										// [BMn:...], cut to 18 characters. A short name from
										// extra(1) takes precedence.
										if(adrlst.bmkurz&&adr.extra.size()>1&&((String)adr.extra.elementAt(1)).length()>0) {
											st=(String)adr.extra.elementAt(1);
											nl.bemerkungen[1]+=" [BM"+(pindexh/10+1)+":"+st.substring(0,Math.min(18, st.length()))+"] ";
											
										} else if(st.length()>18 || (replaceumlaut && 
												(st.contains("ä")||st.contains("ü")||st.contains("ö")||
												st.contains("Ä")||st.contains("Ü")||st.contains("Ö")||st.contains("ß")))) {
											if(replaceumlaut) {
												st=st.replaceAll("ä", "ae");
												st=st.replaceAll("ü", "ue");
												st=st.replaceAll("ö", "oe");
												st=st.replaceAll("Ä", "Ae");
												st=st.replaceAll("Ü", "Ue");
												st=st.replaceAll("Ö", "Oe");
												st=st.replaceAll("ß", "ss");
											}
											nl.bemerkungen[1]+=" [BM"+(pindexh/10+1)+":"+st.substring(0,Math.min(18, st.length()))+"] ";
											
										}
										dirtyhelp=true;
									}
									if(himmel%2==1 && (uebernahme<2  || nl.spielername[pindexh%10].length()==0)) {
										if(nl.index[pindexh%10]!=pindex) {
											++anzan;
										}
										nl.index[pindexh%10]=pindex;
										nl.spielername[pindexh%10]=st;
										nl.mnr[pindexh%10]=dbvnr+"";
										if(adrlst.bmkurz&&adr.extra.size()>1&&((String)adr.extra.elementAt(1)).length()>0) {
											st=(String)adr.extra.elementAt(1);
											nl.bemerkungen[1]+=" [BM"+(pindexh%10+1)+":"+st.substring(0,Math.min(18, st.length()))+"] ";											
										}  else if(st.length()>18|| (replaceumlaut && (st.contains("ä")||st.contains("ü")||st.contains("ö")||
												st.contains("Ä")||st.contains("Ü")||st.contains("Ö")||st.contains("ß")))) {
											if(replaceumlaut) {
												st=st.replaceAll("ä", "ae");
												st=st.replaceAll("ü", "ue");
												st=st.replaceAll("ö", "oe");												
												st=st.replaceAll("Ä", "Ae");
												st=st.replaceAll("Ü", "Ue");	
												st=st.replaceAll("Ö", "Oe");
												st=st.replaceAll("ß", "ss");
											}
											nl.bemerkungen[1]+=" [BM"+(pindexh%10+1)+":"+st.substring(0,Math.min(18, st.length()))+"] ";
										
											
										}
										dirtyhelp=true;
									}
									// Single quotes would end the SQL string literal in the update
									// below.
									st=st.replaceAll("'", "`");
									String hstr=st.substring(0,Math.min(18, st.length()));
									
									
									Object[] obh=new Object[3];
									obh[0]=hstr;
									obh[1]=dbvnr;
									obh[2]=tischnr;
									
																
							}
							
						} 					
					} catch (Exception ee) {
						// A bad row is recorded, but the remaining rows are still processed.
						error=true;
						ee.printStackTrace();
					}
				}
				stat2a.close();
				Statement stmt3= con2.createStatement();
				for(int i=0;i<naein.size();++i) {
					Object[] obh=naein.elementAt(i);
					String updateString="UPDATE PlayerNumbers SET Name = '"+obh[0]+"', Updated = true, Processed = true WHERE [NUMBER] = '"+obh[1]+"' AND Table ="+obh[2];
					stmt3.executeUpdate(updateString);
					
				}
				stmt3.close();
			
		} catch (Exception ioe) {
			error=true;
		}
			// Overwrites every class's dirty flag. If no name was written, this clears the flags.
			for(int i=turnier.minKlasse;i<=turnier.maxKlasse;++i) {
				turnierfenster.dirty[i]=dirtyhelp;
			}
			turnierfenster.scoredirty=dirtyhelp;
			JOptionPane.showMessageDialog(null,"Es wurden "+anzan+" Namen neu eingelesen", "Merlin - Information", JOptionPane.INFORMATION_MESSAGE);
			if(!error)
				retb=true;
			return retb;

		}

	
		
	
	
}
