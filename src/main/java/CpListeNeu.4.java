import java.awt.print.Printable;
import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;
import java.util.Vector;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

/**
 * Internal frame for the club-point list. liste holds one point row per person, dbv_liste the
 * matching key and namenliste the matching name entry, all at the same index. turlist and turnamen
 * hold one entry per tournament column.
 */
class CpListeNeu extends JInternalFrame implements  Printable
{
   String cpdateiname, infostring;

   Date datum1,datum2;

   Vector liste,dbv_liste,namenliste,punkte,turlist,turnamen,namen;
   Vector<String> dbv_namenliste;
   Vector<Integer> dbv_indexliste;
   Vector<cpsammler> cpsammlerliste;

   Turnier turnier;KlasseNeu klasse;Vector klassen;

   TurnierFenster tf;

   // Uebertraegt die Clubpunkte des aktuellen Turniers in die CP-Liste und speichert sie.
   // Schluessel in dbv_liste: DBV-Nummer, 10000000+Dateiindex oder
   // 20000000+Turnierposition*100000+Nummer*10+Spieler fuer Spieler ohne Nummer.
   public boolean setzecp()
	{
		boolean retb;

		DecimalFormat sformat = new DecimalFormat("#0.0 ");
		sformat.setMaximumFractionDigits(1);
		sformat.setMinimumFractionDigits(1);
		DecimalFormatSymbols fs = sformat.getDecimalFormatSymbols();
		fs.setGroupingSeparator(' ');
		fs.setDecimalSeparator(',');

		sformat.setDecimalFormatSymbols(fs);


		// Tournaments are matched in turnamen by file name only, without the directory.
		String turstr=(new File(tf.dateiname)).getName();

		int turniernr=turnamen.indexOf(turstr);

		boolean neu=false;
		if(turniernr<0)
		{
			neu=true;
			int i;
			for(i=0;i<turlist.size();i++)
			{
				// turlist is kept sorted by date. The new tournament goes before the first entry
				// that is not earlier than its own date, or at the end if there is none.
				if(((Date)((Object[])turlist.elementAt(i))[0]).before(turnier.datum))
					continue;
				break;
			}
			turniernr=i;
				for(int j=0;j<liste.size();j++)
				{
					punkte=(Vector)liste.elementAt(j);
					// Rows may be shorter than turlist. Padding each row to the old column count
					// first lets insertElementAt(ob,i) succeed and keeps column i aligned across
					// all rows.
					while(punkte.size()<turlist.size())
					{
						Object[] ob = new Object[2];
						ob[0]=new Integer(0);ob[1]="";
						punkte.insertElementAt(ob,punkte.size());
					}

					Object[] ob = new Object[2];
					ob[0]=new Integer(0);ob[1]="";
					punkte.insertElementAt(ob,i);
				}
				Object[] turob=new Object[3];
				// turnamen and turlist are parallel and must receive the new tournament at the
				// same position i.
				turnamen.insertElementAt(turstr,i);
				turlist.insertElementAt(turob,i);

			int j=0;
			for(j=0;j<dbv_liste.size();j++)
			{
				// Keys in the 20000000 range encode a tournament column: 20000000 +
				// position*100000 + number*10 + player slot. Inserting a column at i shifts every
				// such key with position >= i up by one, so the key still names the same column.
				// For example, with i equal to 3, 20300121 becomes 20400121.
				int heli=Integer.parseInt((String)dbv_liste.elementAt(j));
				if((heli/10000000)==2)
				{
					int heli2=(heli%10000000)/100000;
					int heli3=heli%100000;
					if(heli2>=i)
					{
						int helneu=20000000+(heli2+1)*100000+heli3;
						dbv_liste.setElementAt(""+helneu,j);
					}
				}
			}
		}
		else
		{
			for(int j=0;j<dbv_liste.size();j++)
			{
				int heli=Integer.parseInt((String)dbv_liste.elementAt(j));
				if((heli/10000000)==2)
				{
					int heli2=(heli%10000000)/100000;
					// Players without a number were keyed to this tournament's column. Their rows
					// are dropped here and rebuilt below. liste, dbv_liste and namenliste are
					// parallel, so all three lose element j, and j-- revisits the element that
					// moved into position j.
					if(heli2==turniernr)
					{
						System.out.println(""+dbv_liste.remove(j));
						liste.remove(j);
						System.out.println(((Object[])namenliste.remove(j))[3]);
						j--;
					}
				}
			}

			for(int l=0;l<liste.size();l++)
			{
				Vector vec=(Vector)liste.elementAt(l);
				// Each remaining row is padded, then this tournament's cell is reset to 0 and "".
				// A rerun therefore overwrites the earlier points instead of adding to them.
				while(vec.size()<turlist.size())
				{
					Object[] ob = new Object[2];
					ob[0]=new Integer(0);ob[1]="";
					vec.insertElementAt(ob,vec.size());
				}
				Object[] ob = (Object[])vec.elementAt(turniernr);
				ob[0]=new Integer(0);ob[1]="";
			}
		}
		Object[] turob=(Object[])turlist.elementAt(turniernr);
		// Each turlist entry holds the date, the factor text and the type/table text.
		turob[0]=turnier.datum;

		String fstr="";

		String tstr="";

		if(tf.art==3)
		{
			tstr=turnier.art;
			if(turnier.art.equals("Liga"))
				tstr=turnier.name;
			// For art 3, only the first class and its first team entry are consulted. The factor
			// text is filled only when wertung is 1, otherwise it stays empty.
			klasse = (KlasseNeu)klassen.elementAt(0);
			Vector klassennamen = (Vector)(klasse.namen.elementAt(0));
			Vector teamnamen = (Vector)(klassennamen.elementAt(0));
			TeamListeNeu pl = (TeamListeNeu)teamnamen.elementAt(0);

			if(pl.wertung==1)
			{
				tstr+=" (T "+klasse.anztischecp+")";
				// cpfactor is held in tenths: 20 gives "2-" and 15 gives "1,5-".
				if(klasse.cpfactor%10==0)
					fstr=""+klasse.cpfactor/10+"-";
				else
					fstr=fstr+""+klasse.cpfactor/10+","+klasse.cpfactor%10+"-";
				fstr=fstr+"fach";
			}
		}
		else
		{
			// One factor and one type/table entry is built per class, joined by "/". Two classes
			// with factors 10 and 15 give "1-/1,5-fach".
			for(int ii=turnier.minKlasse;ii<=turnier.maxKlasse;ii++)
			{
				klasse=(KlasseNeu)klassen.elementAt(ii-(turnier.minKlasse));
				if(klasse.cpfactor%10==0)
					fstr=fstr+""+klasse.cpfactor/10+"-";
				else
					fstr=fstr+""+klasse.cpfactor/10+","+klasse.cpfactor%10+"-";
				switch(turnier.art)
				{
				case "Individual":
					tstr=tstr+"I ";
					break;
				case "Team":
					tstr=tstr+"T ";
					break;
				default:
					if(klasse.sortierung.equals("1-Linie"))
						tstr=tstr+"H ";
					else
						tstr=tstr+"M ";
				}
				tstr=tstr+klasse.anztischecp;
				if(ii<turnier.maxKlasse)
				{
					fstr=fstr+"/";tstr=tstr+"/";
				}
			}
			fstr=fstr+"fach";
		}
		turob[1]=fstr;
		turob[2]=tstr;

		int i,j,k,l;

		for(int ii=1;ii<=turnier.maxKlasse;ii++)
		{
			klasse=(KlasseNeu)klassen.elementAt(ii-(turnier.minKlasse));
			// Team, and later Pokal and Liga, walk TeamListeNeu2 entries per pair slot. All other
			// types walk NameListeNeu2 entries per player.
			if(turnier.art.equals("Team"))
			{
				Vector teamnamen = (Vector)(klasse.namen.elementAt(0));
				for(i=0;i<teamnamen.size();i++)
				{
					Vector hv = (Vector)teamnamen.elementAt(i);
					// Entries are read from position 1 in each group. Element 0 is never read as a
					// player.
					for(j=1;j<hv.size();j++)
					{
						TeamListeNeu2 pl = (TeamListeNeu2)hv.elementAt(j);
						if(pl.teamnummer>0)
						{
							for(int kk=0;kk<pl.anzpaare;kk++)
							{
								for(int kkk=0;kkk<2;kkk++)
								{
									// Each pair holds two players: pair kk uses slots 2kk and
									// 2kk+1, so pair 2 uses slots 4 and 5.
									k=kk*2+kkk;
									int index=-1;
									
									// Empty and zero numbers are both turned into "0", so the
									// later checks against "0" cover both cases. A non-numeric
									// number throws NumberFormatException here.
									if(pl.mnr[k].isEmpty())
										pl.mnr[k]="0";
									else
									{
										int dbvnr=Integer.parseInt(pl.mnr[k]);
										if(dbvnr==0)
											pl.mnr[k]="0";
									}

									if(pl.index[k]>0)
									{
										// pl.index[k]/100 is the file index. dbv_indexliste maps
										// it to the position of the address in namen.
										int indexh3=pl.index[k]/100;
										int indexh=pl.index[k]%100;
										int indexh4=dbv_indexliste.indexOf(indexh3);
										int indexh2=dbv_namenliste.indexOf(pl.mnr[k]);
										if((pl.mnr[k].isEmpty())||("0".equals(pl.mnr[k])))
									    {
						                    // A player with a file index but no number is looked
						                    // up under 10000000+file index. If that key is new,
						                    // the address decides. Without a member number, the
						                    // file-index key is created. Otherwise the member
						                    // number is copied into the player and used as the
						                    // key.
						                    index=dbv_liste.indexOf("" +(10000000+indexh3));

						                    if(index<0)
						                    {
						                        if(indexh4<0)
						                        {
						                        	// The continue skips only this player slot. No row
						                        	// is created and no points are written for it.
						                        	JOptionPane.showMessageDialog(null, "Der im Turnier gespeicherte Dateiindex für "+pl.spielername[k]+" konnte in der Mitgliederliste nicht gefunden werden!\nDie CP werden nicht übergeben.", "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
						                            continue;
						                        }
						                        // A new row gets zero cells for every column up to
						                        // and including turniernr, so the later
						                        // set(turniernr, ...) is in range.
						                        Vector vec=new Vector();
						                        for(l=0;l<=turniernr;l++)
						                        {
						                            Object[] ob = new Object[2];
						                            ob[0]=new Integer(0);ob[1]="";
						                            vec.add(ob);
						                        }
						                        Adressenneu adr=(Adressenneu)namen.elementAt(indexh4);
						                        if((adr.mitgliedsnummer.isEmpty())||("0".equals(adr.mitgliedsnummer))||((!adr.mitgliedsnummer.isEmpty())&&(Integer.parseInt(adr.mitgliedsnummer)==0)))
						                        {
						                            // Every new key appends one element each to liste,
						                            // dbv_liste and namenliste, which keeps the three
						                            // lists index-aligned.
						                            liste.add(vec);
						                            index=dbv_liste.size();
						                            dbv_liste.add("" +(10000000+indexh3));
						                            // A namenliste entry holds salutation, title, first
						                            // name, surname, index, and 0.
						                            Object[] ob = new Object[6];
						                            ob[0]=adr.anrede;
						                            ob[1]=adr.titel;
						                            ob[2]=adr.vorname;
						                            ob[3]=adr.name;
						                            ob[4]=pl.index[k];
						                            ob[5]=0;
		
						                            namenliste.add(ob);
						                        }
						                        else
						                        {
						                            // The address's member number replaces the player's
						                            // empty number, so the row is keyed by that number.
						                            pl.mnr[k]=adr.mitgliedsnummer;
						                            index=dbv_liste.indexOf(adr.mitgliedsnummer);
						                            if(index<0)
						                            {
						                                liste.add(vec);
						                                index=dbv_liste.size();
						                                dbv_liste.add(adr.mitgliedsnummer);
							                            Object[] ob = new Object[6];
							                            ob[0]=adr.anrede;
							                            ob[1]=adr.titel;
							                            ob[2]=adr.vorname;
							                            ob[3]=adr.name;
							                            ob[4]=pl.index[k];
							                            ob[5]=0;

							                            namenliste.add(ob);
						                            }
						                        }
						                    }
									    }
									    else
									    {
						                    index=dbv_liste.indexOf(pl.mnr[k]);
						                    if(index<0)
						                    {
						                        Vector vec=new Vector();
						                        for(l=0;l<=turniernr;l++)
						                        {
						                            Object[] ob = new Object[2];
						                            ob[0]=new Integer(0);ob[1]="";
						                            vec.add(ob);
						                        }
						                        liste.add(vec);
						                        index=dbv_liste.size();
						                        dbv_liste.add(pl.mnr[k]);
						                        if(indexh2>=0)
						                        {
						                            Adressenneu adr=(Adressenneu)namen.elementAt(indexh2);
					                                Object[] ob = new Object[6];
					                                ob[0]=adr.anrede;
					                                ob[1]=adr.titel;
					                                ob[2]=adr.vorname;
					                                ob[3]=adr.name;
					                                ob[4]=pl.index[k];
					                                ob[5]=0;

					                                namenliste.add(ob);
						                        }
						                        else
						                        {
					                                // Without a matching address, only the raw player
					                                // name is stored, with index 0.
					                                Object[] ob = new Object[6];
					                                ob[0]="";
					                                ob[1]="";
					                                ob[2]="";
					                                ob[3]=pl.spielername[k];
					                                ob[4]=0;
					                                ob[5]=0;

					                                namenliste.add(ob);
						                        }
						                    }
									    }
									}
									else
									{
										boolean neuname=false;
									    if((!pl.mnr[k].isEmpty())&&(Integer.parseInt(pl.mnr[k])>0))
									    {
						                    index=dbv_liste.indexOf(pl.mnr[k]);
						                    if(index<0)
						                    {
						                        Vector vec=new Vector();
						                        for(l=0;l<=turniernr;l++)
						                        {
						                            Object[] ob = new Object[2];
						                            ob[0]=new Integer(0);ob[1]="";
						                            vec.add(ob);
						                        }
						                        liste.add(vec);
						                        index=dbv_liste.size();
						                        dbv_liste.add(pl.mnr[k]);
											    neuname=true;
						                    }
									   }
									   else
									   {
						                    // Players with neither a file index nor a positive
						                    // number get a key tied to this tournament column,
						                    // team number and slot. For example, column 3, team
						                    // 12, slot 1 gives 20300121. These are the keys the
						                    // removal loop finds again when the same tournament is
						                    // transferred a second time.
						                    index=dbv_liste.indexOf("" +(20000000+turniernr*100000+pl.teamnummer*10+k));
						                    if(index<0)
						                    {
						                        Vector vec=new Vector();
						                        for(l=0;l<=turniernr;l++)
						                        {
						                            Object[] ob = new Object[2];
						                            ob[0]=new Integer(0);ob[1]="";
						                            vec.add(ob);
						                        }
						                        liste.add(vec);
						                        index=dbv_liste.size();
						                        dbv_liste.add(""+(20000000+turniernr*100000+pl.teamnummer*10+k));
											    neuname=true;
						                    }
									   }
									   if(neuname)
									   {
									       // The name is split on single spaces. An optional
									       // salutation comes first (Herr/Hr/Hr. or Frau/Fr/Fr.),
									       // then optional Prof and Dr. The next word is the first
									       // name only if more than one word remains, and all
									       // remaining words form the surname. "Hr. Dr. Max
									       // Beispiel Muster" gives Herr, Dr., Max, "Beispiel
									       // Muster".
									       String[] help=pl.spielername[k].split(" ");
	
									       Object[] ob = new Object[6];
									       int nextindex=1;
	
							            if(("Herr".equals(help[0]))||("Hr".equals(help[0]))||("Hr.".equals(help[0])))
							                ob[0]="Herr";
							            else if(("Frau".equals(help[0]))||("Fr".equals(help[0]))||("Fr.".equals(help[0])))
							                ob[0]="Frau";
							            else
							            {
							                ob[0]="";nextindex=0;
							            }
							            ob[1]="";
							            if(("Prof".equals(help[nextindex]))||("Prof.".equals(help[nextindex])))
							            {
							                ob[1]="Prof.";nextindex++;
							            }
							            if(("Dr".equals(help[nextindex]))||("Dr.".equals(help[nextindex])))
							            {
							                if(((String)ob[1]).isEmpty())
						                    	ob[1]="Dr.";
							                else
							                    ob[1]=(String)ob[1]+" Dr.";
							                nextindex++;
							            }
						                if(nextindex<(help.length-1))
						                {
						                	ob[2]=help[nextindex];nextindex++;
						                }
						                else
						                	ob[2]="";
						                ob[3]=help[nextindex];
						                for(int ihelp=nextindex+1;ihelp<help.length;ihelp++)
						                    ob[3]=(String)ob[3]+" "+help[ihelp];
						                ob[4]=0;
						                ob[5]=0;
	
						                namenliste.add(ob);
						                

									   }
									}

									// Points are written only into a row that exists in liste.
									if(index>=0&&index<liste.size())
									{
										punkte=(Vector)liste.elementAt(index);
										// Rows created for earlier columns may be shorter than
										// turniernr+1. They are padded before the cell is set.
										for(l=punkte.size();l<=turniernr;l++)
										{
											Object[] ob = new Object[2];
											ob[0]=new Integer(0);ob[1]="";
											punkte.add(ob);
										}
										Object[] ob = new Object[2];
										ob[0]=pl.cp[k];
										// The place is held as place*10 plus the number of tied
										// entries. 52 is shown as "5/6" and 50 as "5".
										int platzh=(Integer)((Object[])pl.platz.elementAt(klasse.durchgaenge))[1];

										String plstr;
										if(platzh%10==0)plstr=""+(platzh/10)+" ";
										else
											plstr=""+(platzh/10)+"/"+(platzh/10+platzh%10-1)+" ";

										// With more than one class, the cell is prefixed by the
										// class letter: class 1 gives "A", class 2 gives "B".
										if(turnier.maxKlasse>1)
											ob[1]=((char)(65+ii-1))+" "+plstr;
										else
											ob[1]=""+plstr;
										// For this organiser the cell holds the board count
										// instead of the club points.
										if("DBV".equals(turnier.veranstalter))
											ob[0]=pl.anzboards[k];

										punkte.set(turniernr, ob);
									}
								}
							}
						}
					}
				}
			}
			else if((!turnier.art.equals("Pokal"))&&(!turnier.art.equals("Liga")))
			{
				for(i=0;i<klasse.namen.size();i++)
				{
					Vector hv = (Vector)klasse.namen.elementAt(i);
					for(j=1;j<hv.size();j++)
					{
						NameListeNeu2 pl = (NameListeNeu2)hv.elementAt(j);
						if(pl.nummer>0)
						{
							for(k=0;k<pl.anzspieler;k++)
							{
								int index=-1;
								
								if(pl.dbvnr[k].isEmpty())
									pl.dbvnr[k]="0";
								else
								{
									int dbvnr=Integer.parseInt(pl.dbvnr[k]);
									if(dbvnr==0)
										pl.dbvnr[k]="0";
								}

								if(pl.index[k]>0)
								{
									int indexh3=pl.index[k]/100;
									int indexh=pl.index[k]%100;
									int indexh4=dbv_indexliste.indexOf(indexh3);
									int indexh2=dbv_namenliste.indexOf(pl.dbvnr[k]);
									if((pl.dbvnr[k].isEmpty())||("0".equals(pl.dbvnr[k])))
								    {
					                    index=dbv_liste.indexOf("" +(10000000+indexh3));
System.out.println("Dateiindex "+indexh3+" inCPllidte gefunden"+index);
					                    if(index<0)
					                    {
					                        if(indexh4<0)
					                        {
					                        	JOptionPane.showMessageDialog(null, "Der im Turnier gespeicherte Dateiindex für "+pl.spielername[k]+" konnte in der Mitgliederliste nicht gefunden werden!\nDie CP werden nicht übergeben.", "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
					                            continue;
					                        }
					                        Vector vec=new Vector();
					                        for(l=0;l<=turniernr;l++)
					                        {
					                            Object[] ob = new Object[2];
					                            ob[0]=new Integer(0);ob[1]="";
					                            vec.add(ob);
					                        }
					                        Adressenneu adr=(Adressenneu)namen.elementAt(indexh4);
					                        if((adr.mitgliedsnummer.isEmpty())||("0".equals(adr.mitgliedsnummer))||((!adr.mitgliedsnummer.isEmpty())&&(Integer.parseInt(adr.mitgliedsnummer)==0)))
					                        {
					                            liste.add(vec);
					                            index=dbv_liste.size();
					                            dbv_liste.add("" +(10000000+indexh3));
					                            Object[] ob = new Object[6];
					                            ob[0]=adr.anrede;
					                            ob[1]=adr.titel;
					                            ob[2]=adr.vorname;
					                            ob[3]=adr.name;
					                            ob[4]=pl.index[k];
					                            ob[5]=0;

					                            namenliste.add(ob);
					                        }
					                        else
					                        {
					                            pl.dbvnr[k]=adr.mitgliedsnummer;
					                            index=dbv_liste.indexOf(adr.mitgliedsnummer);
					                            if(index<0)
					                            {
					                                liste.add(vec);
					                                index=dbv_liste.size();
					                                dbv_liste.add(adr.mitgliedsnummer);
						                            Object[] ob = new Object[6];
						                            ob[0]=adr.anrede;
						                            ob[1]=adr.titel;
						                            ob[2]=adr.vorname;
						                            ob[3]=adr.name;
						                            ob[4]=pl.index[k];
						                            ob[5]=0;

						                            namenliste.add(ob);
					                            }
					                        }
					                    }
								    }
								    else
								    {
					                    index=dbv_liste.indexOf(pl.dbvnr[k]);
					                    if(index<0)
					                    {
					                        Vector vec=new Vector();
					                        for(l=0;l<=turniernr;l++)
					                        {
					                            Object[] ob = new Object[2];
					                            ob[0]=new Integer(0);ob[1]="";
					                            vec.add(ob);
					                        }
					                        liste.add(vec);
					                        index=dbv_liste.size();
					                        dbv_liste.add(pl.dbvnr[k]);
					                        if(indexh2>=0)
					                        {
					                            Adressenneu adr=(Adressenneu)namen.elementAt(indexh2);
				                                Object[] ob = new Object[6];
				                                ob[0]=adr.anrede;
				                                ob[1]=adr.titel;
				                                ob[2]=adr.vorname;
				                                ob[3]=adr.name;
				                                ob[4]=pl.index[k];
				                                ob[5]=0;

				                                namenliste.add(ob);
					                        }
					                        else
					                        {
				                                Object[] ob = new Object[6];
				                                ob[0]="";
				                                ob[1]="";
				                                ob[2]="";
				                                ob[3]=pl.spielername[k];
				                                ob[4]=0;
				                                ob[5]=0;

				                                namenliste.add(ob);
					                        }
					                    }
								    }
								}
								else
								{
									boolean neuname=false;
								    if((!pl.dbvnr[k].isEmpty())&&(!"0".equals(pl.dbvnr[k])))
								    {
					                    index=dbv_liste.indexOf(pl.dbvnr[k]);
					                    if(index<0)
					                    {
					                        Vector vec=new Vector();
					                        for(l=0;l<=turniernr;l++)
					                        {
					                            Object[] ob = new Object[2];
					                            ob[0]=new Integer(0);ob[1]="";
					                            vec.add(ob);
					                        }
					                        liste.add(vec);
					                        index=dbv_liste.size();
					                        dbv_liste.add(pl.dbvnr[k]);
										    neuname=true;
					                    }
								   }
								   else
								   {
					                    index=dbv_liste.indexOf("" +(20000000+turniernr*100000+pl.nummer*10+k));
					                    if(index<0)
					                    {
					                        Vector vec=new Vector();
					                        for(l=0;l<=turniernr;l++)
					                        {
					                            Object[] ob = new Object[2];
					                            ob[0]=new Integer(0);ob[1]="";
					                            vec.add(ob);
					                        }
					                        liste.add(vec);
					                        index=dbv_liste.size();
					                        dbv_liste.add(""+(20000000+turniernr*100000+pl.nummer*10+k));
										    neuname=true;
					                    }
								   }
								   if(neuname)
								   {
								       String[] help=pl.spielername[k].split(" ");

								       Object[] ob = new Object[6];
								       int nextindex=1;

								       if(("Herr".equals(help[0]))||("Hr".equals(help[0]))||("Hr.".equals(help[0])))
							           	ob[0]="Herr";
								       else if(("Frau".equals(help[0]))||("Fr".equals(help[0]))||("Fr.".equals(help[0])))
								        	ob[0]="Frau";
								       else
								       {ob[0]="";nextindex=0;}
								       ob[1]="";
								       if(("Prof".equals(help[nextindex]))||("Prof.".equals(help[nextindex])))
								       {ob[1]="Prof.";nextindex++;}
								       if(("Dr".equals(help[nextindex]))||("Dr.".equals(help[nextindex])))
								       {
								           if(((String)ob[1]).isEmpty())
							               	ob[1]="Dr.";
								           else
								               ob[1]=(String)ob[1]+" Dr.";
								           nextindex++;
								       }
						               if(nextindex<(help.length-1))
						               {
						               		ob[2]=help[nextindex];nextindex++;
						               }
						               else
						               		ob[2]="";
						               ob[3]=help[nextindex];
						               for(int ihelp=nextindex+1;ihelp<help.length;ihelp++)
						                    ob[3]=(String)ob[3]+" "+help[ihelp];
						               ob[4]=0;
						               ob[5]=0;

						               namenliste.add(ob);
						               

								   }
								}

								if(index>=0&&index<liste.size())
								{
									punkte=(Vector)liste.elementAt(index);
									for(l=punkte.size();l<=turniernr;l++)
									{
										Object[] ob = new Object[2];
										ob[0]=new Integer(0);ob[1]="";
										punkte.add(ob);
									}
									Object[] ob = new Object[2];
									ob[0]=new Integer(pl.cp);
									int platzh=(Integer)((Object[])pl.punkte.elementAt(klasse.durchgaenge))[10];

									String plstr;
									if(platzh%10==0)plstr=""+(platzh/10)+" ";
									else
										plstr=""+(platzh/10)+"/"+(platzh/10+platzh%10)+" ";

									if(turnier.maxKlasse>1)
										ob[1]=((char)(65+ii-1))+" "+plstr;
									else
										ob[1]=""+plstr;
									if("DBV".equals(turnier.veranstalter))
										ob[0]=88;

									punkte.set(turniernr, ob);
								}
							}
						}
					}
				}
			}
			else
			{
				// Pokal and Liga use the same key and name handling as the Team branch. Only the
				// cell contents differ.
				Vector teamnamen = (Vector)(klasse.namen.elementAt(0));
				for(i=0;i<teamnamen.size();i++)
				{
					Vector hv = (Vector)teamnamen.elementAt(i);
					for(j=1;j<hv.size();j++)
					{
						TeamListeNeu2 pl = (TeamListeNeu2)hv.elementAt(j);
						if(pl.teamnummer>0)
						{
							for(int kk=0;kk<pl.anzpaare;kk++)
							{
								for(int kkk=0;kkk<2;kkk++)
								{
									k=kk*2+kkk;
									int index=-1;
									
									if(pl.mnr[k].isEmpty())
										pl.mnr[k]="0";
									else
									{
										int dbvnr=Integer.parseInt(pl.mnr[k]);
										if(dbvnr==0)
											pl.mnr[k]="0";
									}

									if(pl.index[k]>0)
									{
										int indexh3=pl.index[k]/100;
										int indexh=pl.index[k]%100;
										int indexh4=dbv_indexliste.indexOf(indexh3);
										int indexh2=dbv_namenliste.indexOf(pl.mnr[k]);
										if((pl.mnr[k].isEmpty())||("0".equals(pl.mnr[k])))
									    {
						                    index=dbv_liste.indexOf("" +(10000000+indexh3));
	
						                    if(index<0)
						                    {
						                        if(indexh4<0)
						                        {
						                        	JOptionPane.showMessageDialog(null, "Der im Turnier gespeicherte Dateiindex für "+pl.spielername[k]+" konnte in der Mitgliederliste nicht gefunden werden!\nDie CP werden nicht übergeben.", "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
						                            continue;
						                        }
						                        Vector vec=new Vector();
						                        for(l=0;l<=turniernr;l++)
						                        {
						                            Object[] ob = new Object[2];
						                            ob[0]=new Integer(0);ob[1]="";
						                            vec.add(ob);
						                        }
						                        Adressenneu adr=(Adressenneu)namen.elementAt(indexh4);
						                        if((adr.mitgliedsnummer.isEmpty())||("0".equals(adr.mitgliedsnummer))||((!adr.mitgliedsnummer.isEmpty())&&(Integer.parseInt(adr.mitgliedsnummer)==0)))
						                        {
						                            liste.add(vec);
						                            index=dbv_liste.size();
						                            dbv_liste.add("" +(10000000+indexh3));
						                            Object[] ob = new Object[6];
						                            ob[0]=adr.anrede;
						                            ob[1]=adr.titel;
						                            ob[2]=adr.vorname;
						                            ob[3]=adr.name;
						                            ob[4]=pl.index[k];
						                            ob[5]=0;

						                            namenliste.add(ob);
						                        }
						                        else
						                        {
						                            pl.mnr[k]=adr.mitgliedsnummer;
						                            index=dbv_liste.indexOf(adr.mitgliedsnummer);
						                            if(index<0)
						                            {
						                                liste.add(vec);
						                                index=dbv_liste.size();
						                                dbv_liste.add(adr.mitgliedsnummer);
							                            Object[] ob = new Object[6];
							                            ob[0]=adr.anrede;
							                            ob[1]=adr.titel;
							                            ob[2]=adr.vorname;
							                            ob[3]=adr.name;
							                            ob[4]=pl.index[k];
							                            ob[5]=0;

							                            namenliste.add(ob);
						                            }
						                        }
						                    }
									    }
									    else
									    {
						                    index=dbv_liste.indexOf(pl.mnr[k]);
						                    if(index<0)
						                    {
						                        Vector vec=new Vector();
						                        for(l=0;l<=turniernr;l++)
						                        {
						                            Object[] ob = new Object[2];
						                            ob[0]=new Integer(0);ob[1]="";
						                            vec.add(ob);
						                        }
						                        liste.add(vec);
						                        index=dbv_liste.size();
						                        dbv_liste.add(pl.mnr[k]);
						                        if(indexh2>=0)
						                        {
						                            Adressenneu adr=(Adressenneu)namen.elementAt(indexh2);
					                                Object[] ob = new Object[6];
					                                ob[0]=adr.anrede;
					                                ob[1]=adr.titel;
					                                ob[2]=adr.vorname;
					                                ob[3]=adr.name;
					                                ob[4]=pl.index[k];
					                                ob[5]=0;
	
					                                namenliste.add(ob);
						                        }
						                        else
						                        {
					                                Object[] ob = new Object[6];
					                                ob[0]="";
					                                ob[1]="";
					                                ob[2]="";
					                                ob[3]=pl.spielername[k];
					                                ob[4]=0;
					                                ob[5]=0;

					                                namenliste.add(ob);
						                        }
						                    }
									    }
									}
									else
									{
										boolean neuname=false;
									    if((!pl.mnr[k].isEmpty())&&(Integer.parseInt(pl.mnr[k])>0))
									    {
						                    index=dbv_liste.indexOf(pl.mnr[k]);
						                    if(index<0)
						                    {
						                        Vector vec=new Vector();
						                        for(l=0;l<=turniernr;l++)
						                        {
						                            Object[] ob = new Object[2];
						                            ob[0]=new Integer(0);ob[1]="";
						                            vec.add(ob);
						                        }
						                        liste.add(vec);
						                        index=dbv_liste.size();
						                        dbv_liste.add(pl.mnr[k]);
											    neuname=true;
						                    }
									   }
									   else
									   {
						                    index=dbv_liste.indexOf("" +(20000000+turniernr*100000+pl.teamnummer*10+k));
						                    if(index<0)
						                    {
						                        Vector vec=new Vector();
						                        for(l=0;l<=turniernr;l++)
						                        {
						                            Object[] ob = new Object[2];
						                            ob[0]=new Integer(0);ob[1]="";
						                            vec.add(ob);
						                        }
						                        liste.add(vec);
						                        index=dbv_liste.size();
						                        dbv_liste.add(""+(20000000+turniernr*100000+pl.teamnummer*10+k));
											    neuname=true;
						                    }
									   }
									   if(neuname)
									   {
									       String[] help=pl.spielername[k].split(" ");
	
									       Object[] ob = new Object[6];
									       int nextindex=1;
						                   switch(help[0])
						                   {

						                   case "Herr":
						                   case "Hr":
						                   case "Hr.":
						                       ob[0]="Herr";break;
						                   case "Frau":
						                   case "Fr":
						                   case "Fr.":
						                       ob[0]="Frau";break;

						                   default:
						                       ob[0]="";nextindex=0;
						                   }
						                    ob[1]="";
						                   if(("Prof".equals(help[nextindex]))||("Prof.".equals(help[nextindex])))
						                   {
						                           ob[1]="Prof.";nextindex++;
						                   }
						                   if(("Dr".equals(help[nextindex]))||("Dr.".equals(help[nextindex])))
						                   {
						                       if(((String)ob[1]).isEmpty())
					                        	ob[1]="Dr.";
						                       else
						                           ob[1]=(String)ob[1]+" Dr.";
						                       nextindex++;
						                   }
						                 if(nextindex<(help.length-1))
						                 {
						                 	ob[2]=help[nextindex];nextindex++;
						                 }
						                 else
						                 	ob[2]="";
						                 ob[3]=help[nextindex];
						                 for(int ihelp=nextindex+1;ihelp<help.length;ihelp++)
						                     ob[3]=(String)ob[3]+" "+help[ihelp];
						                 ob[4]=0;
						                 ob[5]=0;

						                 namenliste.add(ob);


									   }
									}

									if(index>=0&&index<liste.size())
									{
										punkte=(Vector)liste.elementAt(index);
										for(l=punkte.size();l<=turniernr;l++)
										{
											Object[] ob = new Object[2];
											ob[0]=new Integer(0);ob[1]="";
											punkte.add(ob);
										}
										Object[] ob = new Object[2];
										ob[0]=new Integer(0);ob[1]="";

										// In this branch the points count only when the tens digit
										// of the index is 1.
										if(pl.index[k]/10%10==1)
											ob[0]=new Integer(pl.cp[k]);
										
			                            double anzs=(double)pl.siege[k]/100,anzu=(double)pl.siege[k]%100;
			                            if((anzs>0.0)||(anzu>0.0))
			                            {
						                    if(anzs==1.0)
					                        	ob[1]=anzs+" Sieg";
						                    else if(anzs>1.0)
						                        ob[1]=anzs+" Siege";
						                    if((anzs>0.0)&&(anzu>0.0))
						                       	ob[1]=(String)ob[1]+"<br>";
						                    if(anzu>0.0)
						                    {
						                        if(!turnier.art.equals("Pokal"))
						                        	ob[1]=(String)ob[1]+anzu+" Remi";
						                        else
						                        {
							                        if(anzu==1.0)
							                        	ob[1]=(String)ob[1]+anzu+" Sieg (<32 Boards)";
							                        else
							                            ob[1]=(String)ob[1]+anzu+" Siege (<32 Boards)";
						                        }
						                    }
			                            }
			                            else
			                            {
											// Without wins or draws, the cell shows the place
											// instead, using the same place*10+ties encoding.
											int platz=(Integer)((Object[])pl.platz.elementAt(klasse.durchgaenge))[1];
											if(platz%10>0)
												ob[1]=""+(platz/10)+"/"+(platz/10+platz%10-1);
											else
												ob[1]=""+(platz/10);
			                            }
										punkte.set(turniernr, ob);
									}
								}
							}
						}
					}
				}
			}
			// Every collector in cpsammlerliste gets a row, even without points in this
			// tournament. The row is keyed by the collector's number, or by 10000000+index when
			// that number is empty or "0".
			for(i=0;i<cpsammlerliste.size();i++)
			{
				cpsammler s=cpsammlerliste.elementAt(i);
				if((!s.dbv.isEmpty())&&(!"0".equals(s.dbv)))
				{
                    int index=dbv_liste.indexOf(s.dbv);
                    if(index<0)
                    {
                        Vector vec=new Vector();
                        for(l=0;l<=turniernr;l++)
                        {
                            Object[] ob = new Object[2];
                            ob[0]=new Integer(0);ob[1]="";
                            vec.add(ob);
                        }
                        liste.add(vec);
                        index=dbv_liste.size();
                        dbv_liste.add(s.dbv);
                                            Object[] ob = new Object[6];
                                            ob[0]=s.anrede;
                                            ob[1]=s.titel;
                                            ob[2]=s.vorname;
                                            ob[3]=s.name;
                                            // The stored index is index*100+11, so index 42 gives
                                            // 4211.
                                            ob[4]=s.index*100+11;
                                            ob[5]=0;

                                            namenliste.add(ob);
                    }
				}			
				else
				{
                    int index=dbv_liste.indexOf("" +(10000000+s.index));
                    if(index<0)
                    {
                        Vector vec=new Vector();
                        for(l=0;l<=turniernr;l++)
                        {
                            Object[] ob = new Object[2];
                            ob[0]=new Integer(0);ob[1]="";
                            vec.add(ob);
                        }
                        liste.add(vec);
                        index=dbv_liste.size();
                        dbv_liste.add(""+(10000000+s.index));
                                            Object[] ob = new Object[6];
                                            ob[0]=s.anrede;
                                            ob[1]=s.titel;
                                            ob[2]=s.vorname;
                                            ob[3]=s.name;
                                            ob[4]=s.index*100+11;
                                            ob[5]=0;

                                            namenliste.add(ob);
                    }
				}
			}

			// klasse here is whichever class the class loop assigned last.
			klasse.cpueberstat=true;
		}

		if(neu)
		{
			// The position is shown 1-based.
			infostring=turnier.name+" (Datei "+turstr+")\n Clubpunkte für neues Turnier in Datei "+cpdateiname+" an Position: "+(turniernr+1)+" gespeichert";
		}
		else
		{
			infostring=turnier.name+" (Datei "+turstr+")\n Clubpunkte für Turnier in Datei "+cpdateiname+" an Position : "+(turniernr+1)+" überschrieben";
		}

        // turlist is sorted by date, so its last entry holds the latest date. datum1 is only ever
        // moved earlier.
        datum2=(Date)((Object[])turlist.lastElement())[0];
        Date datum3=(Date)((Object[])turlist.firstElement())[0];
        if(datum3.before(datum1))
        	datum1=datum3;
		retb=true;

		// The save result replaces the earlier true and is what the method returns.
		retb=speicherdatei();
		tf.textstatus();



		return(retb);
	}

}
