import java.awt.Color;
import java.awt.print.Printable;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Vector;
import javax.swing.JInternalFrame;

/**
 * Result list window for one class; the two write methods export the ranking of every group as a
 * text table or as semicolon-separated lines.
 */
class PaarErgebnisListe extends JInternalFrame implements Printable {
	KlasseNeu3 klasse;
	TurnierFenster parent;
	int aktklasse;
	int ergmodus;
	String titel="";
	String lf=System.getProperty("line.separator");
	Turnier turnier;
	boolean individual;
	Vector namen;
	int anzgruppe;
	int nextindex;
	int awd;
	int einzel;
	int[] gruppenindex;
	DecimalFormat pktformater;// Punkteformater
	DecimalFormat prozentformater;// Prozentformater
	int tabmodus;

	boolean carryover=false;
	boolean diagram=false;
	int maxpkt=0;

	/**
	 * spalten flags: 0 place, 5 pair number, 1 names, 2 points, 3 percent, 6 session scores, 4 CP;
	 * header and rows follow this order. namensformat 3 writes stored names unchanged.
	 */
	public void writetabelletxt(DataOutputStream out, String trenn, int namensformat, boolean[] spalten) {
		//liest die Namensdatei ein
		
		String namdat=parent.turnier.datumstring;
		AdressListe adrlist=null;
		// Without a name file for this date every name goes through the string-splitting fallback
		// below.
		if (new File("namen/"+namdat).exists()) {
			adrlist=new AdressListe(parent.mer, namdat, true);
		}
		
		// Only bit 4 survives, and only for ergmodus 2 unless there is a single session with
		// minKlasse 1 or class 0.
		tabmodus=4;
		if (ergmodus!=2) tabmodus&=~2;
		if (ergmodus!=2) tabmodus&=~4;
		if (!klasse.cpstat) tabmodus&=~2;
		if (klasse.durchgaenge==1&&(parent.turnier.minKlasse==1||aktklasse==0)) tabmodus&=~4;
		carryover = false;
		// The qualification column is shown only when minKlasse is 0, this is not class 0, and
		// ergmodus is 1 or bit 4 is still set.
		if (parent.turnier.minKlasse==0&&aktklasse>0&&(ergmodus==1||(tabmodus&4)==4)) carryover = true;
		
		try {
			// writeBytes keeps only the low eight bits of each char, so characters outside
			// ISO-8859-1 are altered.
			out.writeBytes(parent.turnier.name+lf);
			out.writeBytes("vom "+parent.datumstring+" in "+parent.turnier.ort+lf);
			String tab=trenn;
			if (turnier.maxKlasse>1) {
			// Klasse nur bei mehr als einer Klasse
				out.writeBytes("Klasse "+klasse.bezeichnung+lf);
			}
			for (int i=0;i<anzgruppe;i++) {
				int gruppe = gruppenindex[i];
				if (anzgruppe>1) {
					if (klasse.linie.size()>gruppe)
						out.writeBytes((String)klasse.linie.elementAt(gruppe)+lf);
					else
						out.writeBytes(lf);
				}
				boolean plustab=false;
				// Kopfzeile mit den gewählten Spalten
				if (spalten[0]) {
					out.writeBytes("Platz");plustab=true;
				}
				if (spalten[5]) {
					if (plustab) out.writeBytes(tab);
					out.writeBytes("Paar-Nr.");plustab=true;
				}
				if (spalten[1]) {
					if (plustab) out.writeBytes(tab);
					if (individual) out.writeBytes("Spieler");
						else out.writeBytes("Paar"+tab+tab);
					plustab=true;
				}
				if (spalten[2]) {
					if (plustab) out.writeBytes(tab);
					out.writeBytes("Punkte");plustab=true;
				}
				if (spalten[3]) {
					if (plustab) out.writeBytes(tab);
					out.writeBytes("Prozent");plustab=true;
				}
				if (spalten[6]) { // Session-Ergebnisse
					if (plustab) out.writeBytes(tab);
					if (carryover) out.writeBytes("Quali"+tab);
					out.writeBytes("Dg. 1");
					for (int idg=2;idg<=klasse.durchgaenge;idg++) {
						out.writeBytes(tab+"Dg. "+idg);
					}
					plustab=true;
				}
				if (spalten[4]) {
					if (plustab) out.writeBytes(tab);
					out.writeBytes("CP");plustab=true;
				}
				if (plustab) out.writeBytes(lf);
				NameListeNeu pl;
				Object pkt[];
				// Entries form a chain: element 0 of each group holds the first link. A link n
				// points to group n/100, position n%100, so a group holds at most 100 entries.
				pl = (NameListeNeu)((Vector)namen.elementAt(gruppe)).elementAt(0);
				pkt = (Object[])pl.punkte.elementAt(awd);
				int next=((Integer)pkt[nextindex]).intValue(); // Verkettungsindex holen
				pl = (NameListeNeu)((Vector)namen.elementAt(next/100)).elementAt(next%100);
				Object pkt0[]=(Object[])pl.punkte.elementAt(awd);
				String str="";
				// The check follows the write, so the first linked entry is always written; a link
				// of 0 or less ends the chain. str collects the whole group and is written once.
				do {
					// Eintrag zum Verkettungsindex holen
					pl = (NameListeNeu)((Vector)namen.elementAt(next/100)).elementAt(next%100);
					pkt = (Object[])pl.punkte.elementAt(awd);
					// Place is stored times ten plus the number of further tied places: 30 gives
					// "3", 32 gives "3/5".
					int platz=((Integer)pkt[nextindex+2]).intValue();
					if (spalten[0]) {
						if ((platz%10)==0) {
							str=str+" "+(platz/10); // kein Gleichstand
						} else {
							str=str+" "+(platz/10)+"/"+(platz/10+platz%10); // Gleichstand
						}
					}
					if (spalten[5]) {
						str = str + tab + pl.nummer+" ";
					}
					if (spalten[1]) {
						if (namensformat==3) {
							str=str+tab+pl.spielername[0];
						} else {
							// Spielername teilen
							if (pl.index[0]/100>0&&adrlist!=null&&pl.index[0]/100<adrlist.indexes.length&&adrlist.indexes[pl.index[0]/100]>=0&&adrlist.indexes[pl.index[0]/100]<adrlist.namen.size()) {
								Adressenneu2 adr = (Adressenneu2)adrlist.namen.elementAt(adrlist.indexes[pl.index[0]/100]);
								if (namensformat==0) {
									str=str+tab;
									if (adr.titel.length()>0) {
										str = str + adr.titel+" ";
									}
									if (adr.vorname.length()>0) {
										str = str + adr.vorname;
									} else {
										str = str + adr.anrede;
									}
									str=str+" "+adr.name;
								}
								if (namensformat==1) {
									str=str+tab+adr.name+", ";
									if (adr.titel.length()>0) {
										str = str + adr.titel+" ";
									}
									if (adr.vorname.length()>0) {
										str = str + adr.vorname;
									} else {
										str = str + adr.anrede.toUpperCase();
									}
								}
								if (namensformat==2) {
									str = str + tab+adr.anrede;
									if (adr.titel.length()>0) {
										str = str + " "+adr.titel;
									}
									str = str + " "+adr.name;
								}
							} else { // kein Eintrag in der Namensdatei
								int hindex=pl.spielername[0].lastIndexOf(" ");// als Trennmarker
								// Suche nach Frau/Herr als Trenner
								int hindex2 = pl.spielername[0].indexOf("Frau");
								int hindex3 = pl.spielername[0].indexOf("Herr");
								int hindex1 = Math.max(hindex2,hindex3);
								// Splitting happens only when "Frau" or "Herr" starts the name;
								// the four-letter prefix and the following character are skipped.
								// "Herr A B" gives "A B" or "B, A".
								if (hindex2!=0&&hindex3!=0) hindex=-1; else hindex1=4;
								if (hindex<0) {
									str=str+tab+pl.spielername[0];
								} else {
									if (namensformat==0) {
										if (hindex1<hindex) {
											str=str+tab+pl.spielername[0].substring(hindex1+1,hindex)+" "+pl.spielername[0].substring(hindex+1);
										} else {
											str=str+tab+pl.spielername[0].substring(0,hindex)+" "+pl.spielername[0].substring(hindex+1);
										}
									}
									if (namensformat==1) {
										if (hindex1<hindex) {
											str=str+tab+pl.spielername[0].substring(hindex+1)+", "+pl.spielername[0].substring(hindex1+1,hindex);
										} else {
											str=str+tab+pl.spielername[0].substring(hindex+1)+", "+pl.spielername[0].substring(0,hindex);
										}
									}
									if (namensformat==2) str=str+tab+pl.spielername[0];
								}
							}
						}
						if (!individual) {
							if (pl.anzspieler>1) {
								if (namensformat==3) {
									str+=tab+"-"+tab+pl.spielername[1];
								} else {
									// Spielername teilen
									if (pl.index[1]/100>0&&adrlist!=null&&pl.index[1]/100<adrlist.indexes.length&&adrlist.indexes[pl.index[1]/100]>=0&&adrlist.indexes[pl.index[1]/100]<adrlist.namen.size()) {
										Adressenneu2 adr = (Adressenneu2)adrlist.namen.elementAt(adrlist.indexes[pl.index[1]/100]);
										if (namensformat==0) {
											str=str+tab+"-"+tab;
											if (adr.titel.length()>0) {
												str = str + adr.titel+" ";
											}
											if (adr.vorname.length()>0) {
												str = str + adr.vorname;
											} else {
												str = str + adr.anrede;
											}
											str=str+" "+adr.name;
										}
										if (namensformat==1) {
											str=str+tab+"-"+tab+adr.name+", ";
											if (adr.titel.length()>0) {
												str = str + adr.titel+" ";
											}
											if (adr.vorname.length()>0) {
												str = str + adr.vorname;
											} else {
												str = str + adr.anrede.toUpperCase();
											}
										}
										if (namensformat==2) {
											str = str + tab+"-"+tab+adr.anrede;
											if (adr.titel.length()>0) {
												str = str + " "+adr.titel;
											}
											str = str + " "+adr.name;
										}
									} else { // kein Eintrag in der Namensdatei
										int hindex=pl.spielername[1].lastIndexOf(" ");// als Trennmarker
										// Suche nach Frau/Herr als Trenner
										int hindex2 = pl.spielername[1].indexOf("Frau");
										int hindex3 = pl.spielername[1].indexOf("Herr");
										int hindex1 = Math.max(hindex2,hindex3);
										// The second name is split at its last space even without
										// "Frau"/"Herr"; hindex1 stays -1 then, so the text before
										// the space is used whole.
										if (hindex1>=0) hindex1=4;
										if (hindex<0) {
											str=str+tab+"-"+tab;
											// An empty second name has no space and prints as
											// "NN".
											if (pl.spielername[1].length()>0) {
												str=str+pl.spielername[1];
											} else {
												str=str+"NN";
											}
										} else {
											if (namensformat==0) {
												if (hindex1<hindex) {
													str=str+tab+"-"+tab+pl.spielername[1].substring(hindex1+1,hindex)+" "+pl.spielername[1].substring(hindex+1);
												} else {
													str=str+tab+"-"+tab+pl.spielername[1].substring(0,hindex)+" "+pl.spielername[1].substring(hindex+1);
												}
											}
											if (namensformat==1) {
												if (hindex1<hindex) {
													str=str+tab+"-"+tab+pl.spielername[1].substring(hindex+1)+", "+pl.spielername[1].substring(hindex1+1,hindex);
												} else {
													str=str+tab+"-"+tab+pl.spielername[1].substring(hindex+1)+", "+pl.spielername[1].substring(0,hindex).toUpperCase();
												}
											}
											if (namensformat==2) str=str+tab+"-"+tab+pl.spielername[1];
										}
									}
								}
							}
						}
					}
					if (spalten[2]) {
						// Points are stored in tenths: 1536 prints as 153.6.
						str=str+tab+pktformater.format(((Integer)pkt[3]).intValue()/10f);
					}
					if (spalten[3]) {
						// Prozentwert des Paares
						str=str+tab+prozentformater.format((float)((Integer)pkt[3]).intValue()/((Integer)pkt[4]).intValue()*10f);
					}
					if (spalten[6]) {
						if (carryover) {
							// punkte[0] holds the qualification score, punkte[1..durchgaenge] the
							// session scores.
							Object[] pkt2 = (Object[])pl.punkte.elementAt(0);
							str+=tab+pktformater.format(((Integer)pkt2[0]).intValue()/10f);
						}
						for (int i2=0; i2<klasse.durchgaenge; i2++) {
							Object[] pkt2 = (Object[])pl.punkte.elementAt(i2+1);
							str+=tab+pktformater.format(((Integer)pkt2[0]).intValue()/10f);
						}
					}
					if (spalten[4]) {
						// A CP value of zero or less leaves the cell empty.
						if (pl.cp>0) {
							str=str+tab+pl.cp+"";
						} else {
							str=str+tab;
						}
					}
					str=str+lf;
					next=((Integer)pkt[nextindex]).intValue(); // Verkettungsindex holen
				} while (next>0);
				out.writeBytes(str);
			} // for anzgruppen
		} catch (IOException e) {
		}
	}
	
	/**
	 * Rows ranked at place anznot or better keep their score but hide number and names.
	 */
	public void writetabellecsv(BufferedWriter out, int anznot) {
		
		tabmodus=4;
		if (ergmodus!=2) tabmodus&=~2;
		if (ergmodus!=2) tabmodus&=~4;
		if (!klasse.cpstat) tabmodus&=~2;
		if (klasse.durchgaenge==1&&(parent.turnier.minKlasse==1||aktklasse==0)) tabmodus&=~4;
		carryover = false;
		if (parent.turnier.minKlasse==0&&aktklasse>0&&(ergmodus==1||(tabmodus&4)==4)) carryover = true;
		// Score and its maximum sit at pkt[ein*3] and pkt[ein*3+1]; for ein 1 these are pkt[3] and
		// pkt[4].
		int ein=Math.abs(einzel);
		try {
			out.write(parent.turnier.name);
			out.write(" vom "+parent.datumstring+lf);
			String tab=";";
			out.write(titel);
			if (diagram) {
				if (klasse.scoreart==0) {
					out.write(";5;0;0;"+maxpkt);
				} else {
					out.write(";5;-1;0;0");
				}
			} else if (anzgruppe>1) {
				out.write(";3;"+anzgruppe+";1;0");
			}
			out.write(lf);
			boolean plustab=false;
			// Kopfzeile
			if (klasse.scoreart==0) {
				out.write("Platz;");
				out.write("Prozent;");
				out.write("Paar-Nr.;");
				out.write("Namen;");
				out.write("Punkte");
			} else {
				out.write("Platz;");
				out.write("IMPs;");
				out.write("Paar-Nr.;");
				out.write("Namen;");
				if (diagram) {
					out.write("Punkte");
				}
			}
			if (ergmodus==1) {
				if (carryover) out.write(";Quali");
				if (awd>1) {
					for (int i=1;i<=awd;i++) {
						out.write(";Dg. "+i);
					}
				}
			}
			out.write(lf);
			for (int i=0;i<anzgruppe;i++) {
				int gruppe = gruppenindex[i];
				NameListeNeu pl;
				Object pkt[];
				pl = (NameListeNeu)((Vector)namen.elementAt(gruppe)).elementAt(0);
				pkt = (Object[])pl.punkte.elementAt(awd);
				int next=((Integer)pkt[nextindex]).intValue(); // Verkettungsindex holen
				pl = (NameListeNeu)((Vector)namen.elementAt(next/100)).elementAt(next%100);
				Object pkt0[]=(Object[])pl.punkte.elementAt(awd);

				String str="";
				// A line holding only ";" separates groups.
				if (i>0) out.write(";"+lf); // Trennzeile
				do {
					str="";
					// Eintrag zum Verkettungsindex holen
					pl = (NameListeNeu)((Vector)namen.elementAt(next/100)).elementAt(next%100);
					pkt = (Object[])pl.punkte.elementAt(awd);
					int platz=((Integer)pkt[nextindex+2]).intValue();
					if ((platz%10)==0) {
						str=str+""+(platz/10); // kein Gleichstand
					} else {
						str=str+""+(platz/10)+"/"+(platz/10+platz%10); // Gleichstand
					}
					if (klasse.scoreart==0) {
						str=str+tab+prozentformater.format((float)((Integer)pkt[ein*3]).intValue()/((Integer)pkt[ein*3+1]).intValue()*10f);
					} else {
						str=str+tab+pktformater.format(((Integer)pkt[ein*3]).intValue()/10f);
					}
					if ((platz/10)<=anznot) { 
						str=str+tab+"..."+tab+"..........";
					} else {
						str=str+tab+pl.nummer+"";
						if (!individual&&pl.anzspieler>1) {
							// An up or down mark on either player or on the negated pair number
							// takes precedence over the married-couple line.
							if (pl.ehepaar&&!klasse.aufsteiger.contains(new Integer(pl.index[0]/100))&&!klasse.aufsteiger.contains(new Integer(pl.index[1]/100))&&!klasse.aufsteiger.contains(new Integer(pl.nummer*-1))&&!klasse.absteiger.contains(new Integer(pl.index[0]/100))&&!klasse.absteiger.contains(new Integer(pl.index[1]/100))&&!klasse.absteiger.contains(new Integer(pl.nummer*-1))) { // Ehepaar
								int sthi = pl.bemerkungen.indexOf("[E:");
								if (sthi>=0) {
									String hstr = pl.bemerkungen.substring(sthi);
									// bemerkungen must contain "]" after "[E:", otherwise
									// substring throws an unchecked exception that the IOException
									// handler does not catch.
									str = str + tab+"Ehepaar "+hstr.substring(3,hstr.indexOf("]"));
								} else {
									str = str + tab+"Ehepaar "+pl.spielername[1];
								}
							} else {
								// Promotion is checked first, so a pair in both lists is green.
								// getRGB includes alpha: green gives -16711936, red -65536.
								if (klasse.aufsteiger.contains(new Integer(pl.index[0]/100))||klasse.aufsteiger.contains(new Integer(pl.index[1]/100))||klasse.aufsteiger.contains(new Integer(pl.nummer*-1))) { 
									str = str + tab+"[FC:"+Color.green.getRGB()+"]"+pl.spielername[0];
								} else if (klasse.absteiger.contains(new Integer(pl.index[0]/100))||klasse.absteiger.contains(new Integer(pl.index[1]/100))||klasse.absteiger.contains(new Integer(pl.nummer*-1))) {
									str = str + tab+"[FC:"+Color.red.getRGB()+"]"+pl.spielername[0];
								} else {
									str = str + tab+pl.spielername[0];
								}
								str = str + " - "+pl.spielername[1];
							}
						} else {
							str = str + tab+pl.spielername[0];
						}
					}
					// Must match the header, which has a Punkte column only for scoreart 0 or
					// diagram output.
					if (klasse.scoreart==0||diagram) str=str+tab+pktformater.format(((Integer)pkt[ein*3]).intValue()/10f);
					if (ergmodus==1) {
						if (carryover) {
							Object[] pkt2 = (Object[])pl.punkte.elementAt(0);
							str+=tab+pktformater.format(((Integer)pkt2[0]).intValue()/10f);
						}
						// Session columns depend on awd here and appear only for more than one
						// session, matching the header.
						if (awd>1) {
							for (int i2=0; i2<awd; i2++) {
								Object[] pkt2 = (Object[])pl.punkte.elementAt(i2+1);
								str+=tab+pktformater.format(((Integer)pkt2[0]).intValue()/10f);
							}
						}
					}
					str+=lf;
					next=((Integer)pkt[nextindex]).intValue(); // Verkettungsindex holen
					out.write(str);
				} while (next>0);
			} // for anzgruppen
		} catch (IOException e) {
		}
	}
	
}
