import java.awt.Container;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.io.File;
import java.util.Date;
import java.util.Vector;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

class Serie2 extends JInternalFrame implements Printable {
	TurnierFenster turnierfenster;
	int aktklasse;
	KlasseNeu klasse;
	Turnier turnier;
	Vector liste;
	Vector klasseliste;
	Button bu;
	Merlin mer;
	AdressListe adrlst;
	String errorstring = "";
	boolean klasseok = true;
	boolean returnb;



	/**
	 * Copies each class entry's group at klasse.last into its address. Entry 0 is skipped, and a
	 * group of 0 never overwrites. The list is always saved and the method always returns true.
	 */
	public boolean setklassenamenliste() {
		//Gruppen aus der Klassenliste in die Adressliste übernehmen
		boolean retb = true;
		Adressenneu adn=null;
		Integer i_kl;
		KlassezuNeu kl0 = (KlassezuNeu)klasseliste.elementAt(0);
		for (int i=1;i<klasseliste.size();i++) {
			KlassezuNeu kl = (KlassezuNeu)klasseliste.elementAt(i);
			// index is reset to the list position.
			kl.index = i;
			if(kl.index<adrlst.indexes.length) {
				if (adrlst.indexes[kl.index]>=0) {
					adn = (Adressenneu)adrlst.namen.elementAt(adrlst.indexes[kl.index]);
					i_kl = (Integer)kl.zugehoerig.elementAt(klasse.last);
					if (i_kl.intValue()>0) {
						((Adressenneu)adrlst.namen.elementAt(adrlst.indexes[kl.index])).gruppe=i_kl;
					}
				}
			}
		}
		adrlst.speicheradressen();
		return(retb);
	}

	public void setklasse() {
		if (klasseok) {
			if (klasse.last>0) {
				//erst einmal letztes Feld hinzufügen
				KlassezuNeu kl0 = (KlassezuNeu)klasseliste.elementAt(0);
				kl0.unten=kl0.zugehoerig.size()-1;
				for (int i=1;i<klasseliste.size();i++) {
					KlassezuNeu kl = (KlassezuNeu)klasseliste.elementAt(i);
					// Padding copies the previous field, so zugehoerig must not be empty.
					for (int j=kl.zugehoerig.size();j<=klasse.last;j++) {
						kl.zugehoerig.add(new Integer(((Integer)kl.zugehoerig.elementAt(j-1)).intValue()));
					}
					//den Wert des vorigen Feldes übernehmen...
					kl.zugehoerig.setElementAt(new Integer(((Integer)kl.zugehoerig.elementAt(klasse.last-1)).intValue()),klasse.last);
					// unten equal to last is reset to 0, which means no limit.
					if (kl.unten==klasse.last) kl.unten=0;
					if(i<adrlst.indexes.length) {
						if (adrlst.indexes[i]>=0) {
							if (((Integer)kl.zugehoerig.elementAt(klasse.last)).intValue()==0) {
								kl.zugehoerig.setElementAt(new Integer(((Adressenneu)adrlst.namen.elementAt(adrlst.indexes[i])).gruppe),klasse.last);
							}
						}
					}
				}
			}
		} else if (getneueklassendatei(klasse.last)) {
			speicherklasse();
		}
	}

	public void getdaten(boolean anlegen) {
		//alle Daten des aktuellen Turniers übernehmen
		returnb = false;
		try {
			// Without a positive klasse.gesamt, the capacity defaults to 12 tournaments.
			int antur = 12;
			if (klasse.gesamt>0) antur = klasse.gesamt;
			SerieNeu2 sn0 = (SerieNeu2)liste.elementAt(0);
			Serie1b s0 = (Serie1b)sn0.daten.elementAt(0);
			if (s0.platz!=antur) {
				s0.platz = antur;
			}
			int punktueberprozent=100;
			if (klasse.dummyvector.size()>0) punktueberprozent = ((Integer)klasse.dummyvector.elementAt(0)).intValue();
			int gewicht=100;
			int anzht;
			int next = 0;
			int anzdurch;
			int iv;
			int gruppe;
			int firsttur;
			int anzunten=0;
			int mtop;
			SerieNeu2 sn1;
			Serie1b s1;
			Serie1b s1h;
			if ("Erika Mustermann".equals(mer.lizenz)) {
				if (turnier.maxKlasse==1) {
					if ("Gruppenturnier".equals(turnier.name)) {
						gewicht = 50;
					}
				}
				klasse.gesamt=12;
				WholeNumberField auf = new WholeNumberField(punktueberprozent,2);
				WholeNumberField ab = new WholeNumberField(gewicht,2);
				//Dialog für Label und Texteingabe einrichten
				final JDialog dia = new JDialog();
				dia.setModal(true);
				dia.setTitle("Übernahmeparameter");
				JPanel tpane = new JPanel();
				JLabel tl = new JLabel("MP-Übernahme für Klasse: "+klasse.bezeichnung);
				tl.setFont(new Font("Arial", Font.BOLD, 12));
				tpane.add(tl);
				JPanel diapane = new JPanel();
				JLabel aufl = new JLabel("Auf-/Abwertung (in %)");
				JLabel abl = new JLabel("Gewichtung (in 100%)");
				//und nun alles zusammen
				diapane.setLayout(new GridLayout(0, 2));
				diapane.add(aufl);
				diapane.add(auf);
				diapane.add(abl);
				diapane.add(ab);
				JPanel bupane = new JPanel();
				Button bu = new Button();
				bupane.add(bu.okbutton);
				bupane.add(bu.cancelbutton);
				// The array lets the listeners set the flag. The modal dialog blocks until
				// dispose, and closing it without OK keeps the defaults.
				final boolean[] diaok = new boolean[1];
				diaok[0] = false;
				bu.cancelbutton.addActionListener(
					new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							dia.dispose();
							diaok[0] = false;
						}
					}
				);
				bu.okbutton.addActionListener(
					new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							diaok[0]=true;
							dia.dispose();
						}
					}
				);
				//in der Mitte des Bildschirms anzeigen
				Container con = dia.getContentPane();
				con.setLayout(new BoxLayout(con, BoxLayout.Y_AXIS));
				con.add(tpane);
				con.add(diapane);
				con.add(bupane);
				dia.pack();
				dia.setLocationRelativeTo(null);
				dia.setVisible(true);
				if (diaok[0]) {
					punktueberprozent = auf.getValue();
					gewicht = ab.getValue();
				}
			}
			//Position des Turniers (Dateiname) in der Liste suchen (eventuell erweitern)
			mtop = klasse.serienr/100;
			Vector helpv = new Vector();
			for (int i=1;i<sn0.daten.size();i++) {
				Object[] ob = (Object[])sn0.daten.elementAt(i);
				helpv.add((String)ob[1]);
			}
			File fhi = new File(turnierfenster.dateiname);
			String turstr = fhi.getName();
			boolean neu = false;
			// Row 0 of sn0.daten is the header s0, so the list offset is shifted by one; a name
			// that is not found gives 0 and marks the tournament as new.
			int i=helpv.indexOf(turstr)+1;
			int turniernr1 = i;
			if (i<1) {
				neu = true;
				//Einfügeposition nach Datum bestimmen
				for (i=1;i<sn0.daten.size();i++) {
					Date da = (Date)((Object[])sn0.daten.elementAt(i))[0];
					if (!(da.before(turnier.datum))) break;
				}
				turniernr1 = i;
				// Going past the capacity in s0.platz needs the user's consent; a refusal aborts
				// with returnb false.
				if (turniernr1>s0.platz) {
					errorstring = "Es sind schon "+s0.platz+" Turniere vorhanden"+"\nSoll die Anzahl der zugehörigen Turniere erhöht werden?";
					int ret = JOptionPane.showInternalConfirmDialog(turnierfenster,errorstring,"Merlin - Serienturniere",JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
					if (ret!=JOptionPane.YES_OPTION) {
						returnb = false;
						errorstring = "zu Groß";
						return;
					}
					s0.platz++;
				}
				// List entry 0 holds Object[] rows and the others hold Serie1b rows; short lists
				// are padded up to turniernr1 so that inserting at i shifts the later tournaments.
				for(int j=0;j<liste.size();j++) {
					sn1 = (SerieNeu2)liste.elementAt(j);
					for (int k=sn1.daten.size();k<turniernr1;k++) {
						if (j==0) {
							Object[] ob = new Object[5];
							ob[0] = "";
							ob[1] = "";
							ob[2] = "";
							ob[3] = "";
							ob[4] = 100;
							sn1.daten.insertElementAt(ob,k);
						}
						else {
							s1 = new Serie1b();
							sn1.daten.insertElementAt(s1,k);
						}
					}
					if (j==0) {
						Object[] ob = new Object[5];
						ob[0] = turnier.datum;
						ob[1] = turstr;
						ob[2] = "";
						ob[3] = "";
						ob[4] = 100;
						sn1.daten.insertElementAt(ob,i);
					}
					else {
						s1 = new Serie1b();
						sn1.daten.insertElementAt(s1,i);
					}
				}
			}
			s0.position = sn0.daten.size()-1;
			if ((neu)||(anlegen)) {
				errorstring = "Daten an Position "+turniernr1+" eingefügt";
			}
			else {
				errorstring = "Daten an Position "+turniernr1+" überschrieben";
			}
			//ältere Einträge auf fünf Felder erweitern
			Object[] obt = (Object[])sn0.daten.elementAt(turniernr1);
			// Rows with 3 or 4 fields are widened to 5 with weight 100, so that later writes to
			// obt[3] and obt[4] stay in range.
			if (obt.length==3) {
				Object[] obh = new Object[5];
				obh[0] = obt[0];
				obh[1] = obt[1];
				obh[2] = obt[2];
				obh[3] = "";
				obh[4] = 100;
				sn0.daten.setElementAt(obh,turniernr1);
			}
			if (obt.length==4) {
				Object[] obh = new Object[5];
				obh[0] = obt[0];
				obh[1] = obt[1];
				obh[2] = obt[2];
				obh[3] = obt[3];
				obh[4] = 100;
				sn0.daten.setElementAt(obh,turniernr1);
			}
			for (int k=1;k<liste.size();k++) {
				sn1 = (SerieNeu2)liste.elementAt(k);
				for (int j=0;j<sn1.daten.size();j++) {
					// Conversion is done by class name in two steps, so a Serie1 becomes a Serie1a
					// here and a Serie1b on the next line.
					if ("Serie1".equals(sn1.daten.elementAt(j).getClass().getName())) sn1.daten.setElementAt(Serie1a.konvert((Serie1)sn1.daten.elementAt(j)),j);
					if ("Serie1a".equals(sn1.daten.elementAt(j).getClass().getName())) sn1.daten.setElementAt(Serie1b.konvert((Serie1a)sn1.daten.elementAt(j)),j);
				}
			}
			// The first class resets the row; later classes append "/"-separated values to it.
			if (aktklasse==1) {
				//Werte des Turniers zurücksetzen
				s0.von = 0;
				obt = (Object[])sn0.daten.elementAt(turniernr1);
				obt[0] = turnier.datum;
				obt[1] = turstr;
				obt[2] = "";
				obt[4] = gewicht;
				for (int k=1;k<liste.size();k++) {
					sn1 = (SerieNeu2)liste.elementAt(k);
					s1 = (Serie1b)sn1.daten.elementAt(turniernr1);
					s1.mp = 0;
					s1.von = 0;
					s1.platz=0;
					s1.summemp=0;
					s1.summevon=0;
					s1.vonplatz=0;
					s1.gespielt=0;
					s1.summegespielt=0;
					s1.position=0;
					s1.next=0;
					s1.sperre=false;
				}
			}
			//Für die Gruppen...
			gruppe=0;
			iv=0;
			anzdurch = klasse.durchgaenge;
			firsttur = 0;
			do {
				iv=0;
				// Entry 0 of each group only carries the count in pkt[10] and the first link in
				// pkt[8]; the players are reached by following pkt[8] until it is 0.
				NameListeNeu pl = (NameListeNeu)((Vector)klasse.namen.elementAt(gruppe)).elementAt(iv);
				Object[] pkt = (Object[])pl.punkte.elementAt(anzdurch);
				anzht = ((Integer)pkt[10]).intValue();
				next = ((Integer)pkt[8]).intValue();
				if (next>0) {
					do {
						iv = ((Integer)pkt[8]).intValue();
						pl = (NameListeNeu)((Vector)klasse.namen.elementAt(turnierfenster.gkon(iv))).elementAt(turnierfenster.pkon(iv));
						pkt = (Object[])pl.punkte.elementAt(anzdurch);
						// For example, 35 gives place 3.
						int plat = ((Integer)pkt[10]).intValue()/10;
						int erg = ((Integer)pkt[3]).intValue();
						// Points are scaled in float and then rounded; for example, 120 points at
						// 90% and weight 50 give round(120*0.9*0.5) = 54. The value max uses
						// integer division instead.
						erg =  Math.round((float)(((float)erg*punktueberprozent/100)*gewicht/100));
						int max = ((Integer)pkt[4]).intValue()*gewicht/100;
						firsttur++;
						// In a total tournament only the first player writes max and the
						// percentage into the header row.
						if ((klasse.gesamt>0)&&(firsttur==1)) {
							//Gesamtturnier pur
							obt = (Object[])sn0.daten.elementAt(turniernr1);
							if (aktklasse==1) {
								obt[2] = max+"";
								obt[3] = punktueberprozent+"";
							}
							else {
								obt[2] = obt[2]+"/"+max;
								obt[3] = obt[3]+"/"+punktueberprozent;
							}
						}
						iv = ((Integer)pkt[8]).intValue();

						for (int j=0;j<pl.anzspieler;j++) {
							System.out.println("Index: ("+j+") "+pl.index[j]+" -> "+((pl.index[j]%100)/10));
							// The tens digit of index flags a counted player and index/100 selects
							// the series entry; for example, 1234 gives entry 12 with flag 3.
							if (((pl.index[j]%100)/10)>0) {
								// The list grows so that index/100 exists, and new entries are
								// padded through turniernr1.
								for (int k=liste.size();k<=(pl.index[j]/100);k++) {
									SerieNeu2 s = new SerieNeu2();
									s.index=k;
									for (int ii=s.daten.size();ii<=turniernr1;ii++) {
										s.daten.add(new Serie1b());
									}
									liste.add(s);
								}
								sn1 = (SerieNeu2)liste.elementAt(pl.index[j]/100);
								if (sn1.index!=pl.index[j]/100) JOptionPane.showMessageDialog(null, "Namenindex: "+(pl.index[j]/100)+" stimmt nicht mit Dateinummer: "+sn1.index+"überein","Serienturnier", JOptionPane.ERROR_MESSAGE);
								s1 = (Serie1b)sn1.daten.elementAt(turniernr1);
								// The marker "[S1]" refers to player 0, because the marker number
								// is 1-based.
								if ((pl.bemerkungen).indexOf("[S"+(j+1)+"]")>-1) {
									//Sperre nur kenntlich machen
									s1.sperre = true;
								} else {
									s1.sperre = false;
								}
								System.out.println(pl.bemerkungen+" Setze Sperre Index "+pl.index[j]+" "+s1.sperre+" Gesamt: "+klasse.gesamt);
								if (klasse.gesamt>0) {
									//Gesamtturnier pur
									if (klasse.top>=mtop) {
										s1.mp = erg;
										s1.von = max;
										s1.platz = plat;
										s1.vonplatz = anzht;
										s1.gespielt = 1;
										s1.position = 0;
										s1.next = 0;
										System.out.println(pl.nummer+": Setze Werte "+s1.mp+" von "+s1.von);
									}
									else {
										s1.mp = 0;
										s1.von = 0;
										s1.platz = 0;
										s1.vonplatz = 0;
										s1.gespielt = 1;
										s1.position = 0;
										s1.next = 0;
									}
								}
								else {
									//echte Klassen durchschalten
									System.out.println("Index: "+(pl.index[j]/100)+" Size: "+klasseliste.size());
									KlassezuNeu klz = (KlassezuNeu)klasseliste.elementAt(pl.index[j]/100);
									// zuerst anzahl unten hochzählen
									anzunten=0;
									for (int k=1;k<turniernr1;k++) {
										if (((Serie1b)sn1.daten.elementAt(k)).platz==0) {
											if (((Serie1b)sn1.daten.elementAt(k)).gespielt!=0) {
												anzunten++;
											}
										}
									}
									// A zero row is written only if the class of the previous
									// tournament is below aktklasse, unten is 0 (no limit) or not
									// yet passed, and fewer than bonus unplaced results exist.
									if ((((Integer)klz.zugehoerig.elementAt(turniernr1-1)).intValue()<aktklasse)&&((klz.unten>=turniernr1)||(klz.unten==0))&&(anzunten<klasse.bonus)) {
										System.out.println(" gespielt");
										s1.mp = 0;
										s1.von = 0;
										s1.platz = 0;
										s1.vonplatz = 0;
										s1.gespielt = 1;
										s1.position = 0;
										s1.next = 0;
									}
									//Bonuszählung: ab der aktuellen Position weiterzählen, bis das Bonuslimit erreicht wird
									for (int k=turniernr1+1;k<sn1.daten.size();k++) {
										if ("Serie1".equals(sn1.daten.elementAt(k).getClass().getName())) sn1.daten.setElementAt(Serie1a.konvert((Serie1)sn1.daten.elementAt(k)),k);
										if ("Serie1a".equals(sn1.daten.elementAt(k).getClass().getName())) sn1.daten.setElementAt(Serie1b.konvert((Serie1a)sn1.daten.elementAt(k)),k);
										s1h = (Serie1b)sn1.daten.elementAt(k);
										if (s1h.platz==0) {
											if (s1h.gespielt>0) {
												anzunten++;
												if (anzunten>=klasse.bonus) s1h.gespielt = 0;
											}
										}
									}
								}
							}
						}
					} while (iv>0);
				}
				gruppe++;
			} while (gruppe<klasse.namen.size());
			klasse.serieueberstat = true;
			turnierfenster.textstatus();

			returnb = true;
		}
		catch (Exception e) {
			returnb = false;
			e.printStackTrace();
			errorstring = "Fehler bei der Datenübergabe:\n"+e.getMessage();
		}
	}
}
