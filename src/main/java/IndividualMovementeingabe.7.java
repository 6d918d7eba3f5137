import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

class IndividualMovementeingabe extends JInternalFrame	{

	PaarDurchgangNeu5  durchgang;
	PaarTurnierFenster parent;
        Vector             sitzListe;
	IndividualMovegrunddatenNeu3 movedaten;

	Dimension diasize = new Dimension();
	Font f3 = new Font("Arial",Font.PLAIN,18);
	
	int aktDurchgang;
	KlasseNeu klasse;
	JOptionPane op;
	int aktklasse;
	
	/**
	 * Fits klasse.namen to the seats used on the boards of the current round. It resizes groups
	 * and pair lists, moves surplus names into a parked list, places parked names into new slots,
	 * and sets each entry's number (positive for real, negative for phantom, 0 for none).
	 */
	public void setnamen()	{

		Vector nummernListe = new Vector();
                Vector phantomListe = new Vector();
		int maxpaar = 0;
		int maxgruppe = 0;
		
		// Anpassung an Umgruppierung innerhalb vorhandener Gruppen
		
		int maxgralt = klasse.namen.size();
		int maxpalt[] = new int[maxgralt];
		for (int i=0;i<klasse.namen.size();i++)	{
			maxpalt[i] = ((Vector)(klasse.namen.elementAt(i))).size()-1;
			System.out.println("Anzpaare alt:"+maxpalt[i]);
			int jh = ((Vector)(klasse.namen.elementAt(i))).size()-1;
			// Trailing entries with nummer 0 do not count as pairs, so maxpalt[i] becomes the last
			// occupied index. The scan stops at 1, so index 0 is never counted as occupied.
			while ((((NameListeNeu2)((((Vector)(klasse.namen.elementAt(i)))).elementAt(jh))).nummer==0) && jh >0 )	{
				jh--;
			}
			maxpalt[i] = jh;
			System.out.println("Anzpaare neu:"+maxpalt[i]);
			
		}

                Vector kv = durchgang.boards;
		for (int i=0; i<kv.size();i++)	{
			Vector bdv = (Vector)kv.elementAt(i);
			for (int j=1; j<bdv.size();j++)	{
				Boardzettelanschrift bd = (Boardzettelanschrift)bdv.elementAt(j);
				// Seat numbers are read as group*100 + pair, so seat 305 gives group 3 and pair 5.
				// Element 0 of each board vector is not a seat entry, which is why j starts at 1.
				maxgruppe = Math.max(maxgruppe,bd.nord  /100);
				maxgruppe = Math.max(maxgruppe,bd.ost   /100);
				maxgruppe = Math.max(maxgruppe,bd.west  /100);
				maxgruppe = Math.max(maxgruppe,bd.sued  /100);
			}
		}
                
		// From the second round on, the group count never drops below the count already stored in
		// klasse.namen.
		if (aktDurchgang>1)	{
			maxgruppe= Math.max(maxgruppe,maxgralt-1);
		}
		
                int maxpaare[] = new int[maxgruppe+1];
		// This copy cannot overflow maxpaare, because maxgruppe is at least maxgralt-1 here. It
		// also means old pair counts are kept as a minimum.
		if (aktDurchgang>1)	{
			for (int i=0;i<maxgralt;i++){
				maxpaare[i]=maxpalt[i];
			}
		}
		
		for (int i=0; i<kv.size();i++)	{
			Vector bdv = (Vector)kv.elementAt(i);
			for (int j=1; j<bdv.size();j++)	{
				Boardzettelanschrift bd = (Boardzettelanschrift)bdv.elementAt(j);
				Integer tnr = new Integer(bd.nord);
				// Only nummernListe is checked. A number found in sitzListe is never added to it,
				// so it is examined again on each occurrence and may appear several times in
				// phantomListe. Both kinds still raise the pair maximum of their group.
				if (nummernListe.contains(tnr) == false)	{
                                    if (sitzListe.contains(tnr))	{
                                        maxpaar = Math.max(maxpaar,bd.nord  %100);
                                        maxpaare[bd.nord  /100] = Math.max(maxpaare[bd.nord  /100],bd.nord  %100);
                                        phantomListe.addElement(tnr);
                                    }
                                    else	{
                                        nummernListe.addElement(tnr);
                                        maxpaar = Math.max(maxpaar,bd.nord  %100);
                                        maxpaare[bd.nord  /100] = Math.max(maxpaare[bd.nord  /100],bd.nord  %100);
                                    }		
				}
				tnr = new Integer(bd.ost);
				if (nummernListe.contains(tnr) == false)	{
                                    if (sitzListe.contains(tnr))	{
                                        maxpaar = Math.max(maxpaar,bd.ost  %100);
                                        maxpaare[bd.ost  /100] = Math.max(maxpaare[bd.ost  /100],bd.ost  %100);
                                        phantomListe.addElement(tnr);
                                    }
                                    else	{
                                        nummernListe.addElement(tnr);
                                        maxpaar = Math.max(maxpaar,bd.ost  %100);
                                        maxpaare[bd.ost  /100] = Math.max(maxpaare[bd.ost  /100],bd.ost  %100);
                                    }		
				}
				tnr = new Integer(bd.west);
				if (nummernListe.contains(tnr) == false)	{
                                    if (sitzListe.contains(tnr))	{
                                        maxpaar = Math.max(maxpaar,bd.west  %100);
                                        maxpaare[bd.west  /100] = Math.max(maxpaare[bd.west  /100],bd.west  %100);
                                        phantomListe.addElement(tnr);
                                    }
                                    else	{
                                        nummernListe.addElement(tnr);
                                        maxpaar = Math.max(maxpaar,bd.west  %100);
                                        maxpaare[bd.west  /100] = Math.max(maxpaare[bd.west  /100],bd.west  %100);
                                    }		
				}
				tnr = new Integer(bd.sued);
				if (nummernListe.contains(tnr) == false)	{
                                    if (sitzListe.contains(tnr))	{
                                        maxpaar = Math.max(maxpaar,bd.sued  %100);
                                        maxpaare[bd.sued  /100] = Math.max(maxpaare[bd.sued  /100],bd.sued  %100);
                                        phantomListe.addElement(tnr);
                                    }
                                    else	{
                                        nummernListe.addElement(tnr);
                                        maxpaar = Math.max(maxpaar,bd.sued  %100);
                                        maxpaare[bd.sued  /100] = Math.max(maxpaare[bd.sued  /100],bd.sued  %100);
                                    }		
				}
			}
		}

		Vector eint = klasse.einteilung;
		int anzein = eint.size();

		for (int i=anzein;i<=maxgruppe;i++)	{
			Vector kvv = new Vector();
			for (int k=0;k<klasse.durchgaenge;k++)	{
				Object [] dat = new Object [5];
				dat[0] = "";
				dat[1] = "";
				dat[2] = Color.white;
				dat[3] = "";
				dat[4] = 0;
				kvv.add(dat);
			}
			eint.add(kvv);
		}
		
		System.out.println("MaxGruppen:"+maxgruppe+" (alt: "+maxgralt+")");
		int anzna = 0;
		Vector restnamen = new Vector();
		// Groups past the new maximum hand their numbered entries, as clones, to restnamen before
		// they are removed or ignored.
		for (int i=(maxgruppe+1);i<klasse.namen.size();i++)	{	// übrige Namenseinträge in "Ablage"
			anzna = 0;
			Vector h = (Vector)klasse.namen.elementAt(i);
			for (int j=1;j<h.size();j++)	{
				if (((NameListeNeu2)h.elementAt(j)).nummer!=0)	{
                                        System.out.println("(i,j)"+i+","+j+" Einfügen-> "+((NameListeNeu2)h.elementAt(j)).spielername[0]);
					anzna++;
                                        restnamen.add(cloneName((NameListeNeu2)h.elementAt(j)));
				}
			}
		}
		int gr = Math.min(maxgralt,(maxgruppe+1));

		for (int i=0;i<gr;i++)	{
			System.out.println("AnzPaare Gruppe "+i+": "+maxpaare[i]+" (alt: "+maxpalt[i]+")");
			anzna = 0;
			Vector h = (Vector)klasse.namen.elementAt(i);
			// Within groups that still exist, entries past the new pair count are parked the same
			// way.
			for (int j=maxpaare[i]+1;j<h.size();j++)	{
				if (((NameListeNeu2)h.elementAt(j)).nummer!=0)	{
					anzna++;
					restnamen.add(cloneName((NameListeNeu2)h.elementAt(j)));
					System.out.println(j+" Einfügen-> "+((NameListeNeu2)h.elementAt(j)).spielername[0]);
				}
			}
		}
		
		// Names parked earlier for this class are appended last, so names freed in this call are
		// reassigned first.
		for (int i=0;i<((Vector)parent.restnamen.elementAt(aktklasse-parent.turnier.minKlasse)).size();i++)	{
			restnamen.add(((NameListeNeu2)((Vector)parent.restnamen.elementAt(aktklasse-parent.turnier.minKlasse)).elementAt(i)));
		}
		
		// Only in the first round are surplus groups actually deleted. In later rounds they stay
		// in klasse.namen.
		if (aktDurchgang==1)	{
			for (int i=klasse.namen.size()-1;i>maxgruppe;i--)	{
				klasse.namen.removeElementAt(i);
			}
                        ((Vector)(klasse.dummyvector.elementAt(3))).clear();
		}
                
		for (int i=0;i<(maxgruppe+1);i++)	{
			
			Vector v = new Vector();
			if (i>=klasse.namen.size())	{
				klasse.namen.add(v);
			}
			v= (Vector)klasse.namen.elementAt(i);
			System.out.println("Gruppe: "+i+" Anzpaare neu: "+maxpaare[i]+ " ALT: "+v.size());
			// Trim each group to maxpaare[i]+1 entries, then pad with new entries up to that size.
			for (int j=v.size()-1;j>maxpaare[i];j--)	{

				v.removeElementAt(j);
			}
			
			for (int j=0;j<(maxpaare[i]+1);j++)	{
				
				NameListeNeu2 nname = new NameListeNeu2(1);
				if (j>=v.size())	{
					v.add(nname);
				}
                                
				nname = (NameListeNeu2)v.elementAt(j);
                                nname.anzspieler = 1;
				// Only slots that did not exist before receive a parked name: a new group, or a
				// pair index beyond the old count. Index 0 is never filled. A name is placed only
				// when the slot's number is a real or phantom seat. Otherwise it stays in
				// restnamen.
				if (j>0 && (i>=maxgralt || j>maxpalt[i]))	{
					
// Namen einfuegen
					if (restnamen.size()>0)	{

						
						int igr = i*klasse.block+j;
						System.out.print("Neue Nummer:"+igr);
						if (nummernListe.contains(new Integer(igr)) || phantomListe.contains(new Integer(igr)))	{
							NameListeNeu2 n = (NameListeNeu2)restnamen.elementAt(0);
							nname.spielername[0] = n.spielername[0];
							nname.spielername[1] = n.spielername[1];
							nname.spielername[2] = n.spielername[2];
                                                        nname.ehepaar        = n.ehepaar;
							nname.index[0]       = n.index[0];
                                                        nname.index[1]       = n.index[1];
                                                        nname.index[2]       = n.index[2];
                                                        nname.nralt          = n.nralt;
                                                        nname.bonus          = n.bonus;
							nname.wertung        = n.wertung;
                                                        nname.punkte         = n.punkte;
							nname.einzel         = n.einzel;
                                                        nname.anzspieler     = n.anzspieler;
                                                        nname.next           = n.next;
                                                        nname.mnr            = n.mnr;
                                                        nname.bemerkungen    = n.bemerkungen;
                                                        nname.dummy          = (Vector)n.dummy.clone();
                                                        nname.dbvnr          = n.dbvnr;
							restnamen.remove(0);
							System.out.println("Setzen-> "+nname.spielername[0]);
						}
					}				
                                }
				// In the first round every number is cleared, so only the assignment below decides
				// it.
				if (aktDurchgang==1) nname.nummer = 0;
                                
				// Pad punkte to aktDurchgang+1 rows of eleven zeros, and einzel to aktDurchgang
				// entries. Existing rows are left untouched.
				for (int k=(nname.punkte.size());k<(aktDurchgang+1);k++)	{	// punkte
					Object [] pk = new Object[11];
					for (int l=0;l<11;l++)	{
						pk[l] = new Integer(0); 
					}
					nname.punkte.add(pk);
				}
                    
				for (int k=(nname.einzel.size());k<(aktDurchgang);k++)	{	// einzelantworten
					Vector v2 = new Vector();
					Object [] pk2 = new Object[8];
					for (int l=0;l<4;l++)	{
						pk2[l] = new Integer(0);
					}
                                        pk2[4] = "";
                                        pk2[5] = new Integer(0);
                                        pk2[6] = new Integer(0);
                                        pk2[7] = new Integer(0);
					v2.add(pk2);
					nname.einzel.add(v2);
				}
				// This must use the same formula as the slot check above. With block 100, group 2
				// and pair 7 give 207.
				int igr = i*klasse.block+j;
				if (nummernListe.contains(new Integer(igr)))	{
					nname.nummer = igr;
				}
                                else  {
                                    if (nummernListe.contains(new Integer(igr))==false && phantomListe.contains(new Integer(igr)))	{
                                        // Phantom seats are stored as negative numbers, for
                                        // example 207 becomes -207. Numbers on no board become 0.
                                        nname.nummer = igr * (-1);
                                    }
                                    else  {
                                        nname.nummer = 0;
                                    }
                                    System.out.println(igr+" auf 0 gesetzt");
                                }
			}
		}
		// Whatever was not placed is stored back as the parked list for this class.
		parent.restnamen.setElementAt(restnamen,aktklasse-parent.turnier.minKlasse);
	}

	/**
	 * Builds a copy whose einzel arrays and punkte rows are new arrays. Their element objects, and
	 * the items of dummy, are shared with the source.
	 */
	public NameListeNeu2 cloneName(NameListeNeu2 nl)	{
		
		NameListeNeu2 nln = new  NameListeNeu2(nl.anzspieler);
		Vector hv1 = new Vector();
		//          ... Einzelwerteingabe
		for (int idx=0;idx<nl.einzel.size();idx++)	{
			if (nl.einzel.elementAt(idx).getClass().getName().equals("java.lang.vector")==false)	{
                            Vector vectoralt = (Vector)nl.einzel.elementAt(idx);
                            Vector v22 = new Vector();
                            for (int ii=0;ii<vectoralt.size();ii++){
                                Object [] objectalt = (Object [])vectoralt.elementAt(ii);
                                // Rows are widened to at least 8 slots. Defaults fill slots the
                                // old row lacks, and its own values then overwrite the rest. Note
                                // that the slot 6 default here is 1, not 0.
                                Object [] pk2 = new Object[Math.max(8, objectalt.length)];
                                for (int l2=0;l2<4;l2++)	{
                                        pk2[l2] = new Integer(0);
                                }
                                pk2[4] = "";
                                pk2[5] = new Integer(0);
                                pk2[6] = new Integer(1);
                                pk2[7] = new Integer(0);
                                for (int l2=0;l2<objectalt.length;l2++)	{
                                    pk2[l2] = objectalt[l2];
                                }
                                v22.add(pk2);
                            }
                            hv1.add(v22);
                        }
                }
		nln.einzel  = hv1;
		nln.nummer  = nl.nummer;
		nln.anzspieler = nl.anzspieler;

		nln.nralt   = nl.nralt;
                nln.index[0]= nl.index[0];
                nln.index[1]= nl.index[1];
                nln.index[2]= nl.index[2];
                nln.ehepaar = nl.ehepaar;
                nln.cp      = nl.cp;

		nln.spielername[0] = nl.spielername[0];
		nln.spielername[1] = nl.spielername[1];
		nln.spielername[2] = nl.spielername[2];
		Vector hv = new Vector();
		for (int idx=0;idx<nl.punkte.size();idx++)	{
				hv.add(((Object [])nl.punkte.elementAt(idx)).clone());
		}
		nln.punkte = hv;
		nln.wertung = nl.wertung;
		nln.bonus = nl.bonus;
                nln.next = nl.next;
                nln.mnr = nl.mnr;
                nln.bemerkungen = nl.bemerkungen;
                nln.dummy    = (Vector)nl.dummy.clone();
                nln.dbvnr    = nl.dbvnr;
                return nln;
		
	}

	/**
	 * Shows a modal dialog to enter table and seat per round for one springer. Results are written
	 * straight into its round vector.
	 */
	public void getspringerpos(int sprnr)	{
        
		// Two entries per springer: sprnr 5 means springer 2, vector 1.
		Vector rundenvector = (Vector)((movedaten.springer[sprnr/2].springerrunde).elementAt(sprnr%2));
		for (int i=0;i<rundenvector.size();i++)	{
			// Older Integer entries are turned into {table, code}. Positive n gives {n,1},
			// negative n gives {-n,2}, and 0 gives {0,0}.
			if (rundenvector.elementAt(i).getClass().getSuperclass()==Number.class)	{
				int helpi = ((Integer)rundenvector.elementAt(i)).intValue();
				int [] ob = new int[2];
				if (helpi == 0)	{
					 ob[0] = 0;
                                         ob[1] = 0;
				}
				else if (helpi <0)	{
					 ob[0] = helpi*(-1);
                                         ob[1] = 2;
				}
				else	{
					 ob[0] = helpi;
                                         ob[1] = 1;
				}
				rundenvector.setElementAt(ob,i);
			}
                }

		// Element 0 holds the flag, and rounds use indices 1 to runden+plusrunden, hence the
		// padding up to and including that index.
		for (int i=(rundenvector.size());i<=(movedaten.runden+movedaten.plusrunden);i++)	{
                        int [] ob = new int[2];
                        ob[0] = 0;
                        ob[1] = 0;
                        rundenvector.add(ob);
		}
		
		JDialog dia = op.createDialog(this,"Arrowswitcheingabe");
		dia.setModal(true);
		dia.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		dia.setTitle("Springereingabe per \"Hand\"");
		JPanel diapane = new JPanel();
		GridBagLayout gridbagdia = new GridBagLayout();
		GridBagConstraints cdia = new GridBagConstraints();
		diapane.setLayout(gridbagdia);

		JLabel[] rd = new JLabel[(movedaten.runden+movedaten.plusrunden)];
		WholeNumberField [] rdcheck = new WholeNumberField[(movedaten.runden+movedaten.plusrunden)];
                JComboBox [] hibox = new JComboBox[(movedaten.runden+movedaten.plusrunden)];
                JLabel rdt      = new JLabel(" Runde ");
		JLabel rdcheckt = new JLabel(" Tisch ");
		JLabel rdhit    = new JLabel(" Als ");
		cdia.gridx = 0;  cdia.gridy = 0;
		gridbagdia.setConstraints(rdt,cdia);
		diapane.add(rdt);
		cdia.gridx = 1;  cdia.gridy = 0;
		gridbagdia.setConstraints(rdcheckt,cdia);
		diapane.add(rdcheckt);
		cdia.gridx = 2;  cdia.gridy = 0;
		gridbagdia.setConstraints(rdhit,cdia);
		diapane.add(rdhit);
		for (int i=0;i<(movedaten.runden+movedaten.plusrunden);i++)	{
			rd[i] = new JLabel(""+(i+1));
			cdia.gridx = 0;  cdia.gridy = i+1;
			gridbagdia.setConstraints(rd[i],cdia);
			diapane.add(rd[i]);
			int ti = ((int [])rundenvector.elementAt(i+1))[0];
			int ri = ((int [])rundenvector.elementAt(i+1))[1];
			rdcheck[i] = new WholeNumberField(Math.abs(ti),3);
			cdia.gridx = 1;  cdia.gridy = i+1;
			gridbagdia.setConstraints(rdcheck[i],cdia);
			diapane.add(rdcheck[i]);

			hibox[i] = new JComboBox();
			hibox[i].addItem("Sitzrunde");
			hibox[i].addItem("Nord");
			hibox[i].addItem("Ost");
			hibox[i].addItem("Süd");
			hibox[i].addItem("West");
			// The stored code is used directly as the combo index: 0 Sitzrunde, 1 Nord, 2 Ost, 3
			// Süd, 4 West.
			hibox[i].setSelectedIndex(ri);
			cdia.gridx = 2;  cdia.gridy = i+1;
			gridbagdia.setConstraints(hibox[i],cdia);
			diapane.add(hibox[i]);
		}

		ActionListener bulist = new ActionListener()	{
			 public void actionPerformed(ActionEvent e) {
				 if (e.getActionCommand()=="ok")	{
                                 //   Element 0 : Berücksichtigung in Ergebnis
					int [] ob  = (int [])(rundenvector.elementAt(0));
					rundenvector.clear();
					ob[0] = 1;
					rundenvector.add(ob);
					for (int i=0;i<(movedaten.runden+movedaten.plusrunden);i++)	{
						int hi = hibox[i].getSelectedIndex();
						int tis = rdcheck[i].getValue();
						 ob = new int[2];
						ob[0] = tis;
						ob[1] = hi;
						rundenvector.add(ob);
					}
                                }
				// Cancel keeps the round entries but sets the flag to 0.
				if (e.getActionCommand()=="cancel")	{
					int [] ob  = (int [])(rundenvector.elementAt(0));
					ob[0] = 0;
					rundenvector.setElementAt(ob,0);
				}
			dia.dispose();
			 }
		};
		Button bu = new Button();
		bu.okbutton.addActionListener(bulist);
		bu.cancelbutton.addActionListener(bulist);
                JPanel bupane = new JPanel();
		bupane.setLayout(new BoxLayout(bupane,BoxLayout.X_AXIS));
                bu.okbutton.setText("Tische und Positionen übernehmen");
                bu.cancelbutton.setText("Tische und Positionen nicht übernehmen");
		bupane.add(bu.okbutton);
		bupane.add(bu.cancelbutton);
		bupane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5,5,5,5),bupane.getBorder()));
		JPanel hpan = new JPanel();
		hpan.setLayout(new BoxLayout(hpan,BoxLayout.Y_AXIS));
		JLabel tit = new JLabel(" Eingabe Sitzpositionen für Springer Nr. :"+(sprnr+1)+" ",SwingConstants.CENTER);
		tit.setFont(f3);
		tit.setAlignmentX((float)0.5);
		hpan.add(tit);
		JScrollPane diascroll = new JScrollPane(diapane);
		Dimension diadim  = new Dimension();
		Dimension helpdim = new Dimension();
		helpdim = tit.getPreferredSize();	
		diadim = diapane.getPreferredSize();
		// The space left for the table is diasize minus the title and button heights. The scroll
		// pane is only limited when the table would not fit.
		diasize.height -= helpdim.height;
		helpdim = bupane.getPreferredSize();
		diasize.height -= helpdim.height;
		if (diadim.height > diasize.height)	{
			diadim.height = diasize.height;
			diascroll.setPreferredSize(diadim);
		}
		diascroll.setAlignmentX((float)0.5);
		hpan.add(diascroll);
		bupane.setAlignmentX((float)0.5);
		hpan.add(bupane);
		dia.setContentPane(hpan);
		dia.pack();
		dia.setLocationRelativeTo(null);
		dia.setVisible(true);
	}
}
