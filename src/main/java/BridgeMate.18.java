import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Vector;

// This file shows part of the class BridgeMate. This part writes the live ticker pages
// (HTML files and their index) for the current round and board results.
public class BridgeMate
{

		Merlin mer;
        Turnier turnier;
		int klassenr;
		int durch;
		String lf;
		TurnierFenster turnierfenster;
		Vector zulesendeklassen;  // Boardnr und Klassenummer jedes zu lesenden Teams
		/**
		 * Counters per entry of zulesendeklassen, read with the same index.
		 */
		int[] anzangekl;
		int[] anzanneukl;

		boolean vugraphmodus=false;
		/**
		 * File names only, without directory; each name is added at most once.
		 */
		Vector<String> livetickerdatei=new Vector<String>(); // Liste aller Dateien im Livetickerbereich
        Vector<String> livetickerdateineu=new Vector<String>(); // Liste aller neuen Dateien im Livetickerbereich
		/**
		 * Per class number, the board numbers whose results changed since the last run.
		 */
		ArrayList<Integer>[] changebd; // is set when changes in the resluts of a bord happen
		/**
		 * Per class number, the team numbers whose matches changed; compared with each match's
		 * home and gast.
		 */
		Vector[] changeteam;
		int[][] anzbdalt; // 0: scores without added team matches - 1: scores with added team matches - 2: number of boards
		boolean namenchanged=false; // are the names changed by bridgemate
		/**
		 * Indexed by class number and board index; set entries force the board frameset to be
		 * rewritten and are cleared after the write.
		 */
		boolean[][] sendbdlive; // boolean if the board can be sent
		boolean englisch=false; // is english used in html files
		boolean vergleichskaempfe; //match comparisons (with team matches)
		String verzeichnis;

		/**
		 * Writes all liveticker pages of round durch into liveticker/<date>_<extension>/. Returns
		 * false and writes nothing when no class has a moved round durch. modh 0 recalculates only
		 * the classes in zulesendeklassen. 1 and 2 recalculate every class (or class 0 only when
		 * klassenr is not positive). Other values skip recalculation. 1 and 4 also rewrite pages
		 * that already exist.
		 */
		public boolean createliveticker(int modh)
		{
			// modh 1 (and 4) forces all html files to be rewritten
			Vector<Integer> klne = new Vector<Integer>();
			int[][] anzbdgesamt=new int[turnier.maxKlasse+1][4]; // actual number of boards and changecounter - [3] changecount for winner report
			int[] aktsegment=new int[turnier.maxKlasse+1];
			turnierfenster.livetickeraktiv=true;
			// Local copy, so the caller's modh stays available for the check that turns 4 into a
			// forced rewrite.
			int mod=modh;
			if (mod==0)
			{
				for (int i=0;i<zulesendeklassen.size();i++)
				{
					// Rechne alle Kaempfe neu mit den Boards
					int klassenrtest=(Integer)((Vector)zulesendeklassen.elementAt(i)).elementAt(0);
					KlasseNeu3 aklh=(KlasseNeu3)turnierfenster.klasse.elementAt(klassenrtest-turnier.minKlasse);
					if ((durch<=aklh.durchgaenge) && (((TeamDurchgangNeu6)aklh.teamdurchgang.elementAt(durch)).movestat) &&
						(((PaarDurchgangNeu5)aklh.paardurchgang.elementAt(durch)).boards!=null))
					{
						if (aklh.scoreart==2)
						{
							// Indices of anzangekl and anzanneukl run parallel to
							// zulesendeklassen, not to class numbers.
							if (anzangekl[i]>0) ((TeamTurnierFenster)turnierfenster).rechnekampfneu(durch,klassenrtest,anzbdgesamt[klassenrtest],2,aktsegment);
							else ((TeamTurnierFenster)turnierfenster).rechnekampfneu(durch,klassenrtest,anzbdgesamt[klassenrtest],0,aktsegment);
							if (vergleichskaempfe) 
							{
								Addiereteams addi=new Addiereteams((TeamTurnierFenster)turnierfenster,klassenrtest,aklh,durch);
								addi.addieresp();
								addi=null;
							}
						}
						else if (aklh.scoreart==1)
						{
							if (anzangekl[i]>0) ((TeamTurnierFenster)turnierfenster).rechnekampf(durch,klassenrtest,anzbdgesamt[klassenrtest],2,aktsegment);
							else ((TeamTurnierFenster)turnierfenster).rechnekampf(durch,klassenrtest,anzbdgesamt[klassenrtest],0,aktsegment);
						}
						// After recalculation the second counter takes this entry's anzanneukl
						// value. It is compared with anzbdalt later to detect changes.
						anzbdgesamt[klassenrtest][1]=anzanneukl[i];
					}
					// KampfliveErgebnisse 
					if ((durch<=aklh.durchgaenge) && (((TeamDurchgangNeu6)aklh.teamdurchgang.elementAt(durch)).movestat)) 
					{
						klne.add(new Integer(klassenrtest));
						if (vugraphmodus) // Vugraph
						{
							KampfErgebnisAus kampferg=new KampfErgebnisAus((TeamTurnierFenster)turnierfenster,klassenrtest,durch,true);
							// Triggers the save action of the result window without user input.
							kampferg.bu.saveasbutton.doClick();
							if (((TeamDurchgangNeu6)aklh.teamdurchgang.elementAt(durch)).listestat)
							{
								TeamErgebnisListe ergliste=new TeamErgebnisListe((TeamTurnierFenster)turnierfenster,1,klassenrtest,durch,true);
								ergliste.writetabellecsv(2);
								ergliste.dispose();
							}
						}
					}
				}
			}
			else if ((mod!=1) && (mod!=2))
			{
			if (klassenr>0)
			{
			for (int i=1;i<=turnier.maxKlasse;i++)
			{
				KlasseNeu3 aklh=(KlasseNeu3)turnierfenster.klasse.elementAt(i-turnier.minKlasse);
				// Kampfliste bestimmen und zugehoerige html-Dateien erzeugen
				if ((durch<=aklh.durchgaenge) && (((TeamDurchgangNeu6)aklh.teamdurchgang.elementAt(durch)).movestat)) 
				{
					klne.add(new Integer(i));
					if (vugraphmodus) // Vugraph
					{
						KampfErgebnisAus kampferg=new KampfErgebnisAus((TeamTurnierFenster)turnierfenster,i,durch,true);
						kampferg.bu.saveasbutton.doClick();
						if (((TeamDurchgangNeu6)aklh.teamdurchgang.elementAt(durch)).listestat)
						{
							TeamErgebnisListe ergliste=new TeamErgebnisListe((TeamTurnierFenster)turnierfenster,1,i,durch,true);
							ergliste.writetabellecsv(2);
							ergliste.dispose();
						}
					}
				}
			} // for i
			}
			else
			{
				KlasseNeu3 aklh=(KlasseNeu3)turnierfenster.klasse.elementAt(0-turnier.minKlasse);
				if ((durch<=aklh.durchgaenge) && (((TeamDurchgangNeu6)aklh.teamdurchgang.elementAt(durch)).movestat)) 
				{
					klne.add(new Integer(0));
					if (vugraphmodus) // Vugraph
					{
						KampfErgebnisAus kampfergliste=new KampfErgebnisAus((TeamTurnierFenster)turnierfenster,0,durch,true);
						kampfergliste.bu.saveasbutton.doClick();
						if (((TeamDurchgangNeu6)aklh.teamdurchgang.elementAt(durch)).listestat)
						{
							TeamErgebnisListe ergliste=new TeamErgebnisListe((TeamTurnierFenster)turnierfenster,1,0,durch,true);
							ergliste.writetabellecsv(2);
							ergliste.dispose();
						}
					}
				}
			// Class 0 only: turns 4 into a forced rewrite. The check after the branches does the
			// same for every case.
			if (mod==4) mod=1;
			}
			}
			else if (klassenr>0)
			{
			// Modes 1 and 2 recalculate every class with mode argument 2, whatever anzangekl
			// holds.
			for (int i=1;i<=turnier.maxKlasse;i++) // mod 1 or 2
			{
				KlasseNeu3 aklh=(KlasseNeu3)turnierfenster.klasse.elementAt(i-turnier.minKlasse);
				if ((durch<=aklh.durchgaenge) && (((TeamDurchgangNeu6)aklh.teamdurchgang.elementAt(durch)).movestat) &&
					  (((PaarDurchgangNeu5)aklh.paardurchgang.elementAt(durch)).boards!=null))
				{
					// Rechne alle Kaempfe neu mit den Boards
						if (aklh.scoreart==2)
						{
							((TeamTurnierFenster)turnierfenster).rechnekampfneu(durch,i,anzbdgesamt[i],2,aktsegment);
							if (vergleichskaempfe) 
							{
								Addiereteams addi=new Addiereteams((TeamTurnierFenster)turnierfenster,i,aklh,durch);
								addi.addieresp();
								addi=null;
							}
						}
						else if (aklh.scoreart==1)
						{
							((TeamTurnierFenster)turnierfenster).rechnekampf(durch,i,anzbdgesamt[i],2,aktsegment);
						}

				}
				if ((durch<=aklh.durchgaenge) && (((TeamDurchgangNeu6)aklh.teamdurchgang.elementAt(durch)).movestat)) 
				{
					klne.add(new Integer(i));
					if (vugraphmodus) // Vugraph
					{
						KampfErgebnisAus kampferg=new KampfErgebnisAus((TeamTurnierFenster)turnierfenster,i,durch,true);
						kampferg.bu.saveasbutton.doClick();
						if (((TeamDurchgangNeu6)aklh.teamdurchgang.elementAt(durch)).listestat)
						{
							TeamErgebnisListe ergliste=new TeamErgebnisListe((TeamTurnierFenster)turnierfenster,1,i,durch,true);
							ergliste.writetabellecsv(2);
							ergliste.dispose();
						}
					}
				}
			}
			}
			else
			{
				KlasseNeu3 aklh=(KlasseNeu3)turnierfenster.klasse.elementAt(0-turnier.minKlasse);
				if ((durch<=aklh.durchgaenge) && (((TeamDurchgangNeu6)aklh.teamdurchgang.elementAt(durch)).movestat) &&
					  (((PaarDurchgangNeu5)aklh.paardurchgang.elementAt(durch)).boards!=null))
				{
						if (aklh.scoreart==2)
						{
							((TeamTurnierFenster)turnierfenster).rechnekampfneu(durch,0,anzbdgesamt[0],2,aktsegment);
							if (vergleichskaempfe) 
							{
								Addiereteams addi=new Addiereteams((TeamTurnierFenster)turnierfenster,0,aklh,durch);
								addi.addieresp();
								addi=null;
							}
						}
						else if (aklh.scoreart==1)
						{
							((TeamTurnierFenster)turnierfenster).rechnekampf(durch,0,anzbdgesamt[0],2,aktsegment);
						}

				}

				if ((durch<=aklh.durchgaenge) && (((TeamDurchgangNeu6)aklh.teamdurchgang.elementAt(durch)).movestat)) 
				{
					klne.add(new Integer(0));
					if (vugraphmodus) // Vugraph
					{
						KampfErgebnisAus kampferg=new KampfErgebnisAus((TeamTurnierFenster)turnierfenster,0,durch,true);
						kampferg.bu.saveasbutton.doClick();
						if (((TeamDurchgangNeu6)aklh.teamdurchgang.elementAt(durch)).listestat)
						{
							TeamErgebnisListe ergliste=new TeamErgebnisListe((TeamTurnierFenster)turnierfenster,1,0,durch,true);
							ergliste.writetabellecsv(2);
							ergliste.dispose();
						}
					}
				}
			}

			// No class has a moved round durch: no files are written and the stored counters stay
			// unchanged.
			if (klne.size()==0) return false;

			if (modh==4) mod=1;
			livetickerdateineu=new Vector<String>();
			// Starts the new-file list with every known file in reverse order. Each file written
			// below is appended only if it is not already listed.
			for (int i=0;i<livetickerdatei.size();i++) livetickerdateineu.insertElementAt(livetickerdatei.elementAt(i),0);

			SimpleDateFormat formatter
		        = new SimpleDateFormat ("yy_MM_dd");   
			// Text after the last dot, lower-cased. A name without a dot gives the whole name.
			// Example: "cup.MTU" gives "mtu", so dateistr is "<yy_MM_dd>_mtu".
			String extension=turnierfenster.dateiname.substring(turnierfenster.dateiname.lastIndexOf(".")+1);
			String dateistr=formatter.format(turnier.datum)+"_"+extension.toLowerCase();                                
			String filestr="";
			File f=new File("liveticker/"+dateistr);
			// mkdir creates only the last directory level and its result is ignored. The
			// liveticker directory must already exist.
			f.mkdir(); // create working directory if not exists
			verzeichnis="liveticker/"+dateistr+"/";
			File file=new File(verzeichnis+"/index.html"); // hauptseite neu erstellen
			int firstk=0;
			int lastk=1;
			// livealleklassen 0 writes one index frameset per class in klne. Otherwise only the
			// first class is used, for one combined page.
			if (mer.dein.livealleklassen==0) lastk=klne.size();
			String hstr=dateistr;
			for (int klnri=firstk;klnri<lastk;klnri++) // for all classes to display (create frameset index Klasse)
			{
				int aktklasse=(klne.elementAt(klnri)).intValue();
				// Per-class index files and "_kN" header names are used only when more than one
				// class is shown; a single class keeps index.html.
				if ((mer.dein.livealleklassen==0) && (klne.size()>1)) 
                {
					file=new File(verzeichnis+dateistr+"_Klasse_"+klne.elementAt(klnri)+".html");
					hstr=dateistr+"_k"+klne.elementAt(klnri);
				}
				// The frameset is written only when it is missing or a rewrite is forced.
				if (!file.exists() || (mod==1)){
				try
				{				
					FileOutputStream fileout = new FileOutputStream(file);			
					OutputStreamWriter outstream=new OutputStreamWriter(fileout,"utf-8");
					BufferedWriter out=new BufferedWriter(outstream);    
   				 	if (turnier.art.equals("Liga")) out.write("<html><head><title>Liveticker - "+turnierfenster.klasse.elementAt(klne.elementAt(klnri)-turnier.minKlasse).bezeichnung+"</title>"+lf);
					else out.write("<html><head><title>Liveticker - "+turnier.name+"</title>"+lf);
					out.write("<script language=\"JavaScript\" src=\"../liveticker.js\" type=\"text/javascript\"></script>"+lf);
					out.write("<script>"+lf);
					out.write("function showlink(vziel)"+lf); //show the anzeige2-Frame
					out.write("{"+lf);
					out.write("if ((screen.width>799) && (screen.height>599))");
					out.write("anzeige.anzeige2.location.href=vziel;"+lf);
					out.write("else alert('Zur Anzeige der Einzelergebnisse ben&ouml;tigen Sie einen Monitor mit einer Aufl&ouml;sung von mindesten 800 * 600 Pixeln');");
					out.write("}"+lf);
					out.write("</script>"+lf);
					out.write("</head>"+lf);
					out.write("<frameset rows=\"70,*\" border=0>"+lf);
					out.write("<frame src=\""+hstr+"_kopf.html"+"\" name=\"anzeige0\"  marginwidth=\"0\" marginheight=\"2\">"+lf);
					if (mer.dein.livemodus%10!=1)
					{
						if (turnier.maxKlasse-turnier.minKlasse>0)
						{
							// With all classes combined, classes above 1 open the class-1 round
							// page.
							if ((aktklasse>1) && (mer.dein.livealleklassen==1))
                            {
								out.write("<frame src=\""+dateistr+"_k1"+"_d"+durch+".html\" name=\"anzeige\"  marginwidth=\"0\" marginheight=\"2\">"+lf);
                            }
							else out.write("<frame src=\""+dateistr+"_k"+aktklasse+"_d"+durch+".html\" name=\"anzeige\"  marginwidth=\"0\" marginheight=\"2\">"+lf);
						}
						else out.write("<frame src=\""+dateistr+"_d"+durch+".html\" name=\"anzeige\"  marginwidth=\"0\" marginheight=\"2\">"+lf);
					}
					else out.write("<frame src=\"frame0.html\" name=\"anzeige\"  marginwidth=\"0\" marginheight=\"2\">"+lf);
					out.write("</frameset>"+lf);
					out.write("</html>");
					out.close();
					if (!livetickerdatei.contains(file.getName())) livetickerdatei.add(file.getName());
					if (!livetickerdateineu.contains(file.getName())) livetickerdateineu.add(file.getName());
					fileout=null;
					out=null;	
				} // end try
				catch (Exception eout) 
				{
					eout.printStackTrace();
				} 								
				} // if file not exists then write file
				
				// Index into the header's document.links for the link of the current round, or -1
				// if there is none. lin must be incremented once for every anchor written,
				// including the switch links in the title row, or the generated script loads the
				// wrong page.
				int aktlinknr=-1;
				// ----------- Kopfseite ----------------------------------------------
				file=new File(verzeichnis+hstr+"_kopf.html");
				try
				{				
					FileOutputStream fileout = new FileOutputStream(file);			
					OutputStreamWriter outstream=new OutputStreamWriter(fileout,"utf-8");
					BufferedWriter out=new BufferedWriter(outstream);    
					out.write("<html><head><title>"+turnier.name+"</title>"+lf);
					out.write("<meta name=\"descriptipon\" content=\"Livetickerkopf "+turnierfenster.turnier.name+"\">"+lf);
					out.write("<meta name=\"author\" content=\""+turnierfenster.mer.lizenz+"\">"+lf);
					out.write("<meta name=\"date\" content=\""+formatter.format(turnierfenster.turnier.datum)+"\">"+lf);
					out.write("<meta name=\"robots\" content=\"noindex\">"+lf);
					out.write("<meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\">"+lf);
					out.write("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">"+lf);
					out.write("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">"+lf);
					out.write("<meta http-equiv=\"content-language\" content=\"de\">"+lf);
					out.write("<meta name=\"generator\" content=\"Merlin V"+turnierfenster.mer.versiona+"."+turnierfenster.mer.versionb+"\">"+lf);

					out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"../liveticker.css\">"+lf);
					out.write("<script language=\"JavaScript\" src=\"../liveticker.js\" type=\"text/javascript\"></script>"+lf);

					// Header links open in the content frame.
					if (mer.dein.livemodus%10!=1) out.write("<base target=\"anzeige\">"+lf); //base target livemode 0 and 2
					out.write("</head><body");
					if (!mer.hintergrundfarbe.equals("")) out.write(" bgcolor=\"#"+mer.hintergrundfarbe+"\"");
					if (!turnierfenster.mer.hintergrundbild.equals("")) out.write(" background=\""+turnierfenster.mer.hintergrundbild+"\" bgproperties=\"fixed\"");
					out.write(">"+lf);
					out.write("<center><table>"+lf); // create new table for header



					int lin=0;
					// The title row shows the class name when classes are shown separately,
					// otherwise the tournament name.
					if ((mer.dein.livealleklassen!=1) && (turnier.maxKlasse - turnier.minKlasse!=0))
					{
						out.write("<tr><th><table width=100%><tr><th style=font-size:16pt>"+turnierfenster.klasse.elementAt(klne.elementAt(klnri)-turnier.minKlasse).bezeichnung+"</th>");
						if (turnier.name.indexOf("Bonn Nations Cup")>=0)
						{
							if (turnier.name.indexOf("Open")>=0)
							{
								out.write("<td align=right><a href=javascript:changeturnier('2');><b>switch to Ladies</b></td>");
								lin++;
							}
							else if (turnier.name.indexOf("Ladies")>=0)
							{
								out.write("<td align=right><a href=javascript:changeturnier('1');><b>switch to Open</b></td>");
								lin++;
							}
						}
						out.write("</tr></table></th></tr>"+lf);
					}	
					else
					{
						out.write("<tr><th><table width=100%><tr><th style=font-size:16pt>"+turnier.name+"</th>");
						if (turnier.name.indexOf("Bonn Nations Cup")>=0)
						{
							if (turnier.name.indexOf("Open")>=0)
							{
								out.write("<td align=right><a href=javascript:changeturnier('2');><b>switch to Ladies</b></td>");
								lin++;
							}
							else if (turnier.name.indexOf("Ladies")>=0)
							{
								out.write("<td align=right><a href=javascript:changeturnier('1');><b>switch to Open</b></td>");
								lin++;
							}
						}
						if (turnier.name.indexOf("Bonn Ladies Cup")>=0)
						{
							out.write("<td align=right><a href=javascript:changeturnier('1');><b>switch to Nations Cup</b></td>");
							lin++;
						}
						out.write("</tr></table></th></tr>"+lf);
					}

					out.write("<tr><th><table width=100%><tr>");
					//Show all classes and the maximum round number
					int rundenindex=0;
					int lastklasse=turnier.maxKlasse;
					int maxdurch=0;
					int maxdgklasse=1; // class with most rounds
					// Finds the class with the most rounds. The test uses strictly greater, so on
					// a tie the lower class number wins.
					for (int j=1;j<=lastklasse;j++) 
					{
						KlasseNeu3 aklh=(KlasseNeu3)turnierfenster.klasse.elementAt(j-turnier.minKlasse);
						if (aklh.durchgaenge>maxdurch) maxdgklasse=j;
						maxdurch=Math.max(maxdurch,aklh.durchgaenge);
					}
					// Class 0 rounds add to the total, e.g. 9 rounds in the longest class plus 3
					// in class 0 make maxdurch 12. Above 15 the short label " Rd. " is used.
					if (turnier.minKlasse==0)  maxdurch+=((KlasseNeu3)turnierfenster.klasse.elementAt(0)).durchgaenge;
					// With all classes combined the header shows only class 0 and one column for
					// all classes above 0.
					if (mer.dein.livealleklassen==1) lastklasse=Math.min(lastklasse,1);
					for (int j=turnier.minKlasse;j<=lastklasse;j++) // j=0 for round robin and final
					{
						// Only with separate classes does the round counter restart per class.
						// Otherwise it keeps counting across classes.
						if (mer.dein.livealleklassen==0) rundenindex=0;
						KlasseNeu3 aklh=(KlasseNeu3)turnierfenster.klasse.elementAt(j-turnier.minKlasse);
						// Classes above 0 list the rounds of the class with the most rounds, so
						// the header covers the longest schedule.
						if (j>0) aklh=(KlasseNeu3)turnierfenster.klasse.elementAt(maxdgklasse-turnier.minKlasse);
							if (turnier.maxKlasse-turnier.minKlasse>0)
							{
								if (mer.dein.livealleklassen==1)
								{
									if (turnier.name.indexOf("Bonn Nations Cup")>=0)
									{
										if (j==0) out.write("<td><b>Round Robin&nbsp;</b></td>"); 
										else out.write("<td>&nbsp;&nbsp;&nbsp;</td><td><b>Final & Swiss &nbsp;</b></td>");
									}
									else
									{
										if (j==0) out.write("<td><b>"+aklh.bezeichnung+"&nbsp;</b></td>"); 
										else if (turnier.name.indexOf("Champions` Cup")>=0) out.write("<td><b>&nbsp;</b></td>");
										else { if (turnier.art.equals("Liga")) out.write("<td>&nbsp;&nbsp;&nbsp;</td><td><b>Round Robin &nbsp;</b></td>"); 
											else out.write("<td>&nbsp;&nbsp;&nbsp;</td><td><b>Swiss &nbsp;</b></td>"); }
									}
								}
								else 
								{
									if (j==aktklasse) {
										if (turnier.art.equals("Liga")) { }
										else
                                            out.write("<td align=right><b>"+aklh.bezeichnung+"</b></td>");
                                    }
								}
							}
							String rstr="Runde ";
							if (maxdurch>15) rstr=" Rd. ";
							if ((turnier.name.indexOf("Bonn Nations Cup")>=0) || mer.dein.flagenglisch)
							{
								rstr="Round ";
								if (maxdurch>15) rstr=" Rd. ";
							}
							String[] stufe={"Finale / Spiel um Platz 3","Halbfinale","Viertelfinale","Achtelfinale"};
							// Stage names are indexed by rounds still to come (0 = final). For a
							// two-round cup whose first name list has 9 entries, the labels shift
							// two stages: round 1 shows "Achtelfinale", round 2 "Viertelfinale".
							if (turnierfenster.turnier.art.equals("Pokal") && (aklh.durchgaenge>1) && (aklh.durchgaenge==2)) // one preround
							{
								if (((Vector)((Vector)aklh.namen.elementAt(0)).elementAt(0)).size()==9)
								{
									stufe[0]=stufe[2];
									stufe[1]=stufe[3];
								}
							}
							for (int i=0;i<aklh.durchgaenge;i++) // all rounds for this class j
							{
								TeamDurchgangNeu3 tdh=(TeamDurchgangNeu3)aklh.teamdurchgang.elementAt(i+1);
								rundenindex++;
								// A round is linked only when its list is released and it lies
								// before durch, or it is class 0 while a higher class is current.
								// It must also belong to the current class, class 0, or a combined
								// display.
								if ((tdh.listestat) && ((i<durch) || ((j<1) && (aktklasse>0))) && ((j==aktklasse) || (j==0) || (mer.dein.livealleklassen==1)))
								{
									if (mer.dein.livemodus%10!=1)
									{
										if (turnierfenster.turnier.art.equals("Pokal") && (aklh.durchgaenge-rundenindex<4)) 
										{
											if (durch==i+1)
											{
												out.write("<th><a href=\""+dateistr+"_d"+(i+1)+".html\"> <u id=g>"+stufe[aklh.durchgaenge-rundenindex]+"</u></a></th>");
												aktlinknr=lin;
											}
											else out.write("<th><a href=\""+dateistr+"_d"+(i+1)+".html\"> <u>"+stufe[aklh.durchgaenge-rundenindex]+"</u></a></th>");
										}
										else if (turnier.maxKlasse-turnier.minKlasse>0) 
										{
											if ((aktklasse!=j) && ((aktklasse<j) || (j<=0)) || (durch!=i+1)) // for the last segment
											{
												if ((j>0) && (turnier.name.indexOf("Champions` Cup")>=0))
												{
													if (i==0) out.write("<th> <a href=\""+dateistr+"_k"+j+"_d"+(i+1)+".html\"><b>Semifinals&nbsp;</b></a></th>"); 
													if (i==1) out.write("<th> <a href=\""+dateistr+"_k"+j+"_d"+(i+1)+".html\"><b>Final & Playoffs&nbsp;</b></a></th>");
												}
												else out.write("<th> <a href=\""+dateistr+"_k"+j+"_d"+(i+1)+".html\">"+rstr+(i+1)+"</a>&nbsp;</th>");
											}
											else
											{
												if ((j>0) && (turnier.name.indexOf("Champions` Cup")>=0))
												{
													if (i==0) out.write("<th> <a href=\""+dateistr+"_k"+j+"_d"+(i+1)+".html\" id=g><b>Semifinals&nbsp;</b></a></th>"); 
													if (i==1) out.write("<th> <a href=\""+dateistr+"_k"+j+"_d"+(i+1)+".html\" id=g><b>Final & Playoffs&nbsp;</b></a></th>");
												}
												else out.write("<th> <a href=\""+dateistr+"_k"+j+"_d"+(i+1)+".html\" id=g> "+rstr+durch+"</a>&nbsp;</th>");
												aktlinknr=lin;
											}
										}
										else // for the last segment
											if (durch==i+1) {out.write("<th><a href=\""+dateistr+"_d"+(i+1)+".html\"> <u id=g>"+rstr+(i+1)+"</u></a>&nbsp;</th>");aktlinknr=lin;}
											else out.write("<th><a href=\""+dateistr+"_d"+(i+1)+".html\"> <u>"+rstr+(i+1)+"</u></a>&nbsp;</th>");
									}
									else // livemodus 1: links via setreturn
									{
										if (turnier.maxKlasse-turnier.minKlasse>0) 
										{
											if (((aktklasse!=j) && ((mer.dein.livealleklassen!=1) || (j<=0))) || (durch!=i+1)) 
											{
												if ((j>0) && (turnier.name.indexOf("Champions` Cup")>=0))
												{
													if (i==0) out.write("<th> <a href=\"javascript:setreturn('"+dateistr+"_ein"+"_k"+j+"_d"+(i+1)+".html','"+dateistr+"_erg"+"_k"+j+"_d"+(i+1)+".html')\"><i>Semifinals</i></a></th>");
													else out.write("<th> <a href=\"javascript:setreturn('"+dateistr+"_ein"+"_k"+j+"_d"+(i+1)+".html','"+dateistr+"_erg"+"_k"+j+"_d"+(i+1)+".html')\"><i>Final & Playoffs</i></a></th>");
												}
												else out.write("<th> <a href=\"javascript:setreturn('"+dateistr+"_ein"+"_k"+j+"_d"+(i+1)+".html','"+dateistr+"_erg"+"_k"+j+"_d"+(i+1)+".html')\"> <i>"+rstr+(i+1)+"</i></a>&nbsp;</th>");
											}
											else 
											{
												if ((j>0) && (turnier.name.indexOf("Champions` Cup")>=0))
												{
													if (i==0) out.write("<th> <a href=\"javascript:setreturn('"+dateistr+"_ein"+"_k"+j+"_d"+(i+1)+".html','"+dateistr+"_erg"+"_k"+j+"_d"+(i+1)+".html')\"><i id=g>Semifinals</i></a></th>");
													else out.write("<th> <a href=\"javascript:setreturn('"+dateistr+"_ein"+"_k"+j+"_d"+(i+1)+".html','"+dateistr+"_erg"+"_k"+j+"_d"+(i+1)+".html')\"><i id=g>Final & Playoffs</i></a></th>");
												}
												else out.write("<th> <a href=\"javascript:setreturn('"+dateistr+"_ein"+"_k"+j+"_d"+(i+1)+".html','"+dateistr+"_erg"+"_k"+j+"_d"+(i+1)+".html')\"> <i id=g>"+rstr+(i+1)+"</i></a>&nbsp;</th>");
												// In livemodus 1 the current link is recorded only
												// for the class given by klassenr.
												if (klassenr==j) aktlinknr=lin;
											}
										}
										else
										{
												if (durch==i+1) {out.write("<th><a href=\"javascript:setreturn('"+dateistr+"_ein"+"_d"+(i+1)+".html','"+dateistr+"_erg"+"_d"+(i+1)+".html')\"> <u id=g>"+rstr+(i+1)+"</u></a>&nbsp;</th>");aktlinknr=lin;}
												else out.write("<th><a href=\"javascript:setreturn('"+dateistr+"_ein"+"_d"+(i+1)+".html','"+dateistr+"_erg"+"_d"+(i+1)+".html')\"> <u>"+rstr+(i+1)+"</u></a>&nbsp;</th>");
										}
									} // end else livemodus 1
									lin++;
								}
								else if (((i>=durch) && (j==aktklasse)) || ((j!=aktklasse) && (j>0) && (mer.dein.livealleklassen==1)))
								{
									if (turnierfenster.turnier.art.equals("Pokal") && (aklh.durchgaenge-i-1<4)) 
									{
										if (durch==i+1) // no link for the last segment
										{
											out.write("<th><i>"+stufe[aklh.durchgaenge-i-1]+"</u></a></th>");
											aktlinknr=lin;
										}
										else out.write("<th><i>"+stufe[aklh.durchgaenge-i-1]+"</u></a></th>");
									}
									else if ((j>0) && (turnier.name.indexOf("Champions` Cup")>=0))
									{
										if (i==0) out.write("<th> <i>Semifinals</i></th>"); 
										else out.write("<th> <i>Final & Playoffs</i></th>");
									}
									else  out.write("<th><i>"+rstr+(i+1)+"</i>&nbsp;</th>");
								}
							}
						
					}
					
					out.write("</tr></table></th></tr>"+lf+"</table></center>"+lf);

					//Bestimme ersten Link endauswahl der Anzeige
					int aktdurch=0;
					// Segment number across rounds: all segments of the rounds before durch in
					// class klassenr, plus the current segment. Example: rounds 1 and 2 with 3
					// segments each, durch 3, aktsegment 2 gives 3+3+2 = 8.
					for (int i=1;i<durch;i++) 
					{
						KlasseNeu3 aklh=(KlasseNeu3)turnierfenster.klasse.elementAt(klassenr-turnier.minKlasse);
						TeamDurchgangNeu3 tdh2=(TeamDurchgangNeu3)aklh.teamdurchgang.elementAt(i);
						aktdurch+=tdh2.anzsegmente;
					}
					// aktsegment is only filled by the recalculation branches. Without one (mod 3
					// or 4) it is still 0, so it is counted as segment 1.
					if (aktsegment[klassenr]==0) aktsegment[klassenr]=1;
					aktdurch+=aktsegment[klassenr]; // segment number of the actual class

					if (aktlinknr>=0)
					{
						out.write("<script>"+lf);
						// The generated script reloads the content frame only when the segment
						// number differs from top.aktdurch. Periodic header refreshes therefore
						// leave the viewer's current page alone until a new segment starts.
						out.write("var durch="+aktdurch+";"+lf);
						out.write("if (top.aktdurch!=durch)"+lf);
						out.write("{"+lf);
						if (mer.dein.livemodus%10!=1) out.write("parent.anzeige.location.href=document.links["+aktlinknr+"];"+lf);
						else
						{
							if (turnier.maxKlasse-turnier.minKlasse>0)
							{
								out.write("top.anzeige0.ziel1='"+dateistr+"_ein"+"_k"+klassenr+"_d"+durch+".html';"+lf);
								out.write("top.anzeige0.ziel2='"+dateistr+"_erg"+"_k"+klassenr+"_d"+durch+".html';"+lf);
								out.write("top.ziel1='"+dateistr+"_ein"+"_k"+klassenr+"_d"+durch+".html';"+lf);
								out.write("top.ziel2='"+dateistr+"_erg"+"_k"+klassenr+"_d"+durch+".html';"+lf);
							}
							else
							{
								out.write("top.anzeige0.ziel1='"+dateistr+"_ein"+"_d"+durch+".html';"+lf);
								out.write("top.anzeige0.ziel2='"+dateistr+"_erg"+"_d"+durch+".html';"+lf);
								out.write("top.ziel1='"+dateistr+"_ein"+"_d"+durch+".html';"+lf);
								out.write("top.ziel2='"+dateistr+"_erg"+"_d"+durch+".html';"+lf);
							}
							out.write("parent.anzeige.location.href='frame0.html';"+lf);
						}
						out.write("}"+lf+"top.aktdurch=durch;");
						out.write("</script>"+lf);
					}
					out.write("</body></html>"+lf);
					out.close();
					if (!livetickerdatei.contains(file.getName())) livetickerdatei.add(file.getName());
					if (!livetickerdateineu.contains(file.getName())) livetickerdateineu.add(file.getName());
					fileout=null;
					out=null;	
				} // end try
				catch (Exception eout) 
				{
					eout.printStackTrace();
				}

			} // Schleife ueber klnri (for all classes with classnumber klasnri or for round robin (mer.dein.livealleklassen==1)
			if (mer.dein.livemodus%10==0) 
			{
				for (int j=turnier.minKlasse;j<=turnier.maxKlasse;j++)
				{
					// indexOf autoboxes j, so with livealleklassen 1 only the first class in klne
					// gets a round frameset. All other classes are shown in it.
					if (klne.contains(new Integer(j)) && ((mer.dein.livealleklassen==0) || (klne.indexOf(j)<1))) // if no all classes or round robin
					{
						int helpk=j;
						// With all classes combined, every class above 0 shares the class-1 files.
						if ((j>0) && (mer.dein.livealleklassen==1)) helpk=1; // for play off anzeigen
						// Tournaments with one class and no class 0 use names without "_k". Every
						// other branch uses the complementary test (maxKlasse>1 || minKlasse==0),
						// and links only resolve while both rules stay in step.
						if ((turnier.maxKlasse<=1) && (turnier.minKlasse!=0)) hstr=verzeichnis+dateistr+"_d"+durch+".html";
						else hstr=verzeichnis+dateistr+"_k"+helpk+"_d"+durch+".html";
						file=new File(hstr); // frameset mer.dein.livemodus 0
						if (!file.exists() || (mod==1)){
						try 
						{
							FileOutputStream fileout = new FileOutputStream(file);
							OutputStreamWriter outstream=new OutputStreamWriter(fileout);
							BufferedWriter out=new BufferedWriter(outstream);
							out.write("<html><head><title>"+turnier.name+"</title>"+lf);
							out.write("<script language=\"JavaScript\" src=\"../liveticker.js\" type=\"text/javascript\"></script>"+lf);
							out.write("</head>"+lf);
							if (turnier.maxKlasse-turnier.minKlasse>0)
							{

								if ((turnier.name.indexOf("Bonn Nations Cup")<0) && (turnier.name.indexOf("Champions` Cup")<0))
								{
									KlasseNeu3 aklh2=(KlasseNeu3)turnierfenster.klasse.elementAt(j-turnier.minKlasse);
									// A round with more than 5 matches gets a 300-pixel upper
									// frame, otherwise 190. Tournaments matched by name always get
									// 190.
									if ((((TeamDurchgang)aklh2.teamdurchgang.elementAt(durch)).kaempfe!=null) && (((TeamDurchgang)aklh2.teamdurchgang.elementAt(durch)).kaempfe.size()>5))
									{
										out.write("<frameset rows=\"300,*\" border=0>"+lf);
									}
									else  out.write("<frameset rows=\"190,*\" border=0>"+lf);
								}
								else  out.write("<frameset rows=\"190,*\" border=0>"+lf);
								out.write("<frame src=\""+dateistr+"_ein"+"_k"+helpk+"_d"+durch+".html\" name=\"anzeige1\"  marginwidth=\"0\" marginheight=\"2\">"+lf);
								out.write("<frame src=\""+dateistr+"_erg"+"_k"+helpk+"_d"+durch+".html\" name=\"anzeige2\"  marginwidth=\"0\" marginheight=\"2\">"+lf);
							}
							else 
							{
								if (turnier.name.indexOf("Bonn Nations Cup")>=0) out.write("<frameset rows=\"190,*\" border=0>"+lf);
								else 
								{
									KlasseNeu3 aklh2=(KlasseNeu3)turnierfenster.klasse.elementAt(0);
									if ((((TeamDurchgang)aklh2.teamdurchgang.elementAt(durch)).kaempfe!=null) && (((TeamDurchgang)aklh2.teamdurchgang.elementAt(durch)).kaempfe.size()>5))
										out.write("<frameset rows=\"300,*\" border=0>"+lf);
									else out.write("<frameset rows=\"190,*\" border=0>"+lf);
								}
								out.write("<frame src=\""+dateistr+"_ein"+"_d"+durch+".html\" name=\"anzeige1\"  marginwidth=\"0\" marginheight=\"2\">"+lf);
								out.write("<frame src=\""+dateistr+"_erg"+"_d"+durch+".html\" name=\"anzeige2\"  marginwidth=\"0\" marginheight=\"2\">"+lf);
							}
							out.write("</frameset>"+lf);
							out.write("<body>"+lf);		
							out.write("</body>"+lf);
							out.write("</html>");
							out.close();
							if (!livetickerdatei.contains(file.getName())) livetickerdatei.add(file.getName());
							if (!livetickerdateineu.contains(file.getName())) livetickerdateineu.add(file.getName());
							fileout=null;
							out=null;
						} // end try
						catch (Exception eout) 
						{
							eout.printStackTrace();
						} 							
						} // if mode=1 oder Datei nicht existiert, dann neu schreiben

					} // wenn klasse existiert
				} // for j
			} // if mer.dein.livemodus%10 == 0 (links side and lower part with links to details on mouse click)
			if (mer.dein.livemodus%10==2) 
			{
				for (int j=turnier.minKlasse;j<=turnier.maxKlasse;j++)
				{
					// With all classes combined, only classes 0 and 1 get a frameset here. The
					// result frame is one pixel high and shows leer.html, so only the single
					// results are visible.
					if (klne.contains(new Integer(j)) && ((mer.dein.livealleklassen==0) || (j<2))) // if no all classes or round robin
					{
						if ((turnier.maxKlasse<=1) && (turnier.minKlasse!=0)) hstr=verzeichnis+dateistr+"_d"+durch+".html";
						else hstr=verzeichnis+dateistr+"_k"+j+"_d"+durch+".html";
						file=new File(hstr); // only Ergebnisse
						if (!file.exists() || (mod==1)){
						try 
						{
							FileOutputStream fileout = new FileOutputStream(file);
							OutputStreamWriter outstream=new OutputStreamWriter(fileout,"utf-8");
							BufferedWriter out=new BufferedWriter(outstream);	
							out.write("<html><head><title>"+turnier.name+"</title>"+lf);
							out.write("<script language=\"JavaScript\" src=\"../liveticker.js\" type=\"text/javascript\"></script>"+lf);
							out.write("</head>"+lf);
							if (turnier.maxKlasse-turnier.minKlasse>0)
							{
									out.write("<frameset rows=\"*,1\" border=0>"+lf);
									out.write("<frame src=\""+dateistr+"_ein"+"_k"+j+"_d"+durch+".html\" name=\"anzeige1\"  marginwidth=\"0\" marginheight=\"2\">"+lf);
									out.write("<frame src=\"leer.html\" name=\"anzeige2\"  marginwidth=\"0\" marginheight=\"2\">"+lf);
							}
							else 
							{
									out.write("<frameset rows=\"*,1\" border=0>"+lf);
									out.write("<frame src=\""+dateistr+"_ein"+"_d"+durch+".html\" name=\"anzeige1\"  marginwidth=\"0\" marginheight=\"2\">"+lf);
									out.write("<frame src=\"leer.html\" name=\"anzeige2\"  marginwidth=\"0\" marginheight=\"2\">"+lf);
							}
							out.write("</frameset>"+lf);
							out.write("<body>"+lf);		
							out.write("</body>"+lf);
							out.write("</html>");
							out.close();
							if (!livetickerdatei.contains(file.getName())) livetickerdatei.add(file.getName());
							if (!livetickerdateineu.contains(file.getName())) livetickerdateineu.add(file.getName());
							fileout=null;
							out=null;
						} // end try
						catch (Exception eout) 
						{
							eout.printStackTrace();
						} 
						} // if mode=1 oder Datei nicht existiert, dann neu schreiben
									
					} // wenn klasse existiert
				} // for j
			} // if mer.dein.livemodus%10 == 2 (only the Ergebnisse)

			boolean firstkl=true;
			for (int klnr=turnier.minKlasse;klnr<=turnier.maxKlasse;klnr++)  
			// das nur beim ersten mal neu bestimmen und es muss nach jedem rechnen geschehen
			{
				// With livealleklassen 1 only the first class in klne writes a file, and later
				// classes are appended as extra columns. firstkl is cleared after the first class
				// in klne, whether or not it wrote.
				if (klne.contains(new Integer(klnr)) && ((mer.dein.livealleklassen==0) || (firstkl)))
				{
					filestr=dateistr+"_erg";
					KlasseNeu3 aklh=(KlasseNeu3)turnierfenster.klasse.elementAt(klnr-turnier.minKlasse);
					int help=klnr;
					if ((klnr>0) && (mer.dein.livealleklassen==1) && (firstkl)) help=1; // for play off anzeigen
					if ((turnier.maxKlasse>1) || (turnier.minKlasse==0)) filestr+="_k"+help;
					filestr+="_d"+durch;
					TeamDurchgangNeu6 td=null;
					if (durch<aklh.teamdurchgang.size()) td=(TeamDurchgangNeu6)aklh.teamdurchgang.elementAt(durch);
					PaarDurchgangNeu5 pd=null;
					if (durch<aklh.teamdurchgang.size()) pd=(PaarDurchgangNeu5)aklh.paardurchgang.elementAt(durch);
					// Precedence reads td!=null && ((pd!=null && a counter differs) || mod==1).
					// The result page is rewritten only when one of the first two board counters
					// changed since the previous call, or when a full rewrite is forced.
					if ((td!=null) && ((pd!=null) && ((anzbdalt[klnr][0]!=anzbdgesamt[klnr][0]) || (anzbdalt[klnr][1]!=anzbdgesamt[klnr][1])) || (mod==1)))
					{
						file=new File(verzeichnis+filestr+".html");
						if (klne.contains(new Integer(klnr)))
						{
							// A match counts as complete only if all its boards are scored and
							// flag bits 2, 4, 8 and 16 are set (30 = 2+4+8+16). One incomplete
							// match makes the table use mode 2 instead of 3.
							boolean kkomplett=true; //all matches 30
							//eigentlich muesste hier durch kontrolliert werden
							for (int j=0;j<td.kaempfe.size();j++)
							{
								KampfNeu4 kh=(KampfNeu4)td.kaempfe.elementAt(j);
								if ((pd!=null) && (kh.anzbdgescort<kh.anzboards) || ((kh.flag&30)!=30)) kkomplett=false;
								
							}
							try 
							{
								FileOutputStream fileout = new FileOutputStream(file);
								OutputStreamWriter outstream=new OutputStreamWriter(fileout,"utf-8");
								BufferedWriter out=new BufferedWriter(outstream);	
								if (vergleichskaempfe) // liveergebnisliste einlesen
								{
									TeamAddiErgebnisListe ergli2=new TeamAddiErgebnisListe((TeamTurnierFenster)turnierfenster,1,klnr,durch,true);
									ergli2.charset="utf-8";
									ergli2.writeheader(out,259,0);
									ergli2.liveticker=true;
									ergli2.showtool=mer.dein.liveein[mer.dein.livemodus%10].tooltip[1];
									if ((ergli2.showtool&1)==1) 
									{
										out.write("<script  type=\"text/javascript\" src=\"../wz_tooltip.js\"></script>"+lf);
										if ((ergli2.showtool&2)==2) 
											out.write("<script  type=\"text/javascript\" src=\"../tip_balloon.js\"></script>"+lf);
									}
									if ((firstkl) || (mer.dein.livealleklassen==0)) out.write("<center><table border=0 rules=rows  cellspacing=0 cellpadding=0>"+lf);
									if ((firstkl) && (mer.dein.livealleklassen==1)) 
									{
										if (turnier.maxKlasse>1) ergli2.showklname=true;				
										out.write("<tr valign=top><td><table>");
									}
									if (kkomplett) ergli2.writetabelle3(out,3);  
									else ergli2.writetabelle3(out,2);
									out.flush();
									if ((firstkl) && (mer.dein.livealleklassen==1)) 
									{
										for (int klnr2=klnr+1;klnr2<=turnier.maxKlasse;klnr2++)  // add classes to the first one
										{
											aklh=(KlasseNeu3)turnierfenster.klasse.elementAt(klnr2-turnier.minKlasse);
											td=null;
											if (durch<aklh.teamdurchgang.size()) td=(TeamDurchgangNeu6)aklh.teamdurchgang.elementAt(durch);
											pd=null;
											if (durch<aklh.paardurchgang.size()) pd=(PaarDurchgangNeu5)aklh.paardurchgang.elementAt(durch);
											if (td.kaempfe.size()>0) 
											{ 
												kkomplett=true;
												for (int j=0;j<td.kaempfe.size();j++)
												{
													KampfNeu4 kh=(KampfNeu4)td.kaempfe.elementAt(j);
													if ((pd!=null) && (kh.anzbdgescort<kh.anzboards) || ((kh.flag&30)!=30)) kkomplett=false;
													
												}
												out.write("</table></td><td><table>");
												ergli2.dispose();
												ergli2=new TeamAddiErgebnisListe((TeamTurnierFenster)turnierfenster,1,klnr2,durch,true);
												ergli2.showklname=true;
												ergli2.liveticker=true;
												ergli2.showtool=mer.dein.liveein[mer.dein.livemodus%10].tooltip[1];
												if (kkomplett) ergli2.writetabelle3(out,3);
												else ergli2.writetabelle3(out,2);
											}
										}
									}
									ergli2.dispose();
								}
								else
								{
									TeamErgebnisListe ergli=new TeamErgebnisListe((TeamTurnierFenster)turnierfenster,1,klnr,durch,true);
									ergli.charset="utf-8";
									ergli.writeheader(out,259,0);
									ergli.liveticker=true;
									ergli.showtool=mer.dein.liveein[mer.dein.livemodus%10].tooltip[1];
									if ((ergli.showtool&1)==1)
									{
										out.write("<script  type=\"text/javascript\" src=\"../wz_tooltip.js\"></script>"+lf);
										if ((ergli.showtool&2)==2) 
											out.write("<script  type=\"text/javascript\" src=\"../tip_balloon.js\"></script>"+lf);
									}
									if ((firstkl) || (mer.dein.livealleklassen==0)) out.write("<center><table border=0 rules=rows  cellspacing=0 cellpadding=0>"+lf);
									if ((firstkl) && (mer.dein.livealleklassen==1)) 
									{
										if (turnier.maxKlasse>1) ergli.showklname=true;				
										out.write("<tr valign=top><td><table>");
									}	
									if (kkomplett) ergli.writetabelle3(out,3);
									else ergli.writetabelle3(out,2);
									out.flush();
									if ((firstkl) && (mer.dein.livealleklassen==1)) 
									{
										for (int klnr2=klnr+1;klnr2<=turnier.maxKlasse;klnr2++) //add classes
										{
											if (klne.contains(klnr2))
											{
												aklh=(KlasseNeu3)turnierfenster.klasse.elementAt(klnr2-turnier.minKlasse);
												
												td=null;
												if (durch<aklh.teamdurchgang.size()) td=(TeamDurchgangNeu6)aklh.teamdurchgang.elementAt(durch);
												pd=null;
												if (durch<aklh.paardurchgang.size()) pd=(PaarDurchgangNeu5)aklh.paardurchgang.elementAt(durch);
												if (td.kaempfe.size()>0) 
												{ 
													kkomplett=true;
													for (int j=0;j<td.kaempfe.size();j++)
													{
														KampfNeu4 kh=(KampfNeu4)td.kaempfe.elementAt(j);
														if ((pd!=null) && (kh.anzbdgescort<kh.anzboards) || ((kh.flag&30)!=30)) kkomplett=false;
														
													}

													out.write("</table></td><td><table>");
													ergli.dispose();
													ergli=new TeamErgebnisListe((TeamTurnierFenster)turnierfenster,1,klnr2,durch,true);
													ergli.showklname=true;
													ergli.liveticker=true;
													ergli.showtool=mer.dein.liveein[mer.dein.livemodus%10].tooltip[1];
													if (kkomplett) ergli.writetabelle3(out,3);
													else ergli.writetabelle3(out,2);
												}
											}
										} // end for 
									} // end if firstkl add classes
									ergli.dispose(); 
								}
								if ((firstkl) && (mer.dein.livealleklassen==1)) out.write("</table></td></tr>");
								out.write("</table></center>"+lf);
								out.write("</body></html>");
								out.close();
								if (!livetickerdatei.contains(file.getName())) livetickerdatei.add(file.getName());
								if (!livetickerdateineu.contains(file.getName())) livetickerdateineu.add(file.getName());
								fileout=null;
								out=null;
							} // end try
							catch (Exception eout) 
							{
								eout.printStackTrace();
							}
						} // if der nummern in kampfliste enthalten ist
					} // if change results
					firstkl=false;
				} // if class
			} // loop über klnr

			// Kampfergebnisse 
			int[] verlaengerung=new int[turnier.maxKlasse+1];
			boolean kkom=true; // Kampf komplett
			firstkl=true;
			for (int klnr=turnier.minKlasse;klnr<=turnier.maxKlasse;klnr++) // die werte muessen beim zuruecksetzen nach der klasse neu gesetzt werden
			{
				if (klne.contains(new Integer(klnr)) && ((mer.dein.livealleklassen==0) || (firstkl)))
				{
					int help=klnr;
					if ((klnr>0) && (mer.dein.livealleklassen==1) && (firstkl)) help=1; // for play off anzeigen

					filestr=dateistr+"_ein";
					KlasseNeu3 aklh=(KlasseNeu3)turnierfenster.klasse.elementAt(klnr-turnier.minKlasse);
					if ((turnier.maxKlasse>1) || (turnier.minKlasse==0)) filestr+="_k"+help;
					filestr+="_d"+durch;
					TeamDurchgangNeu6 td=null;
					if (durch<aklh.teamdurchgang.size()) td=(TeamDurchgangNeu6)aklh.teamdurchgang.elementAt(durch);
					PaarDurchgangNeu5 pd=null;
					if (durch<aklh.paardurchgang.size()) pd=(PaarDurchgangNeu5)aklh.paardurchgang.elementAt(durch);
					// Precedence reads (pd!=null && this class has changed boards) || mod==1.
					if ((pd!=null) && (changebd[klnr].size()>0) || (mod==1))
					{
						file=new File(verzeichnis+filestr+".html");
						try
						{
							FileOutputStream fileout = new FileOutputStream(file);
							OutputStreamWriter outstream=new OutputStreamWriter(fileout,"utf-8");
							BufferedWriter out=new BufferedWriter(outstream); 
							if (mer.dein.livemodus%10==2) // write only Einzelergebnisse
							{
								KampfeinzelAus kaus=new KampfeinzelAus((TeamTurnierFenster)turnierfenster,durch,klnr,false);
								kaus.showtool=mer.dein.liveein[mer.dein.livemodus%10].tooltip[0];
								kaus.toolversion=2;
								verlaengerung[klnr]=kaus.speicherliveticker(out);
								kaus.dispose();
							}
							else
							{
								Htmlout htmlout=new Htmlout(turnierfenster,aklh,durch);
								htmlout.klnr=klnr;
								htmlout.showtool=mer.dein.liveein[mer.dein.livemodus%10].tooltip[0];
								htmlout.charset="utf-8";
								if ((firstkl) || (mer.dein.livealleklassen==0)) htmlout.speicherheader(out); // neue Kopfzeile
								htmlout.kampfkomplettgesamt=kkom;
								htmlout.speicherkampfergebnisseliveticker(out,durch,dateistr);
								kkom=htmlout.kampfkomplettgesamt;
								if ((firstkl) && (mer.dein.livealleklassen==1)) 
								{
									for (int klnr2=klnr+1;klnr2<=turnier.maxKlasse;klnr2++) //add classes
									{
										if (klne.contains(new Integer(klnr2)))
										{
											htmlout.klnr=klnr2;
											htmlout.klasse=(KlasseNeu3)turnierfenster.klasse.elementAt(klnr2-turnier.minKlasse);
											int anzk=0;
											if (durch<htmlout.klasse.teamdurchgang.size()) anzk=((TeamDurchgangNeu6)htmlout.klasse.teamdurchgang.elementAt(durch)).kaempfe.size();
											if (anzk>0) 
											{
												out.write("</td><td>");
												htmlout.speicherkampfergebnisseliveticker(out,durch,dateistr);
											}
										}
									}
								}
								htmlout.speicherfus(out);
								out.write("</body></html>");
							}
							out.flush();
							if ((klnr==0) || (klnr==turnier.maxKlasse) || (mer.dein.livealleklassen==0)) 
							{ 
								out.close();
							}
							if (!livetickerdatei.contains(file.getName())) 
							{ livetickerdatei.add(file.getName());
							}
							if (!livetickerdateineu.contains(file.getName())) livetickerdateineu.add(file.getName());
							if ((klnr==0) || (klnr==turnier.maxKlasse) || (mer.dein.livealleklassen==0))
							{
								fileout=null;
								out=null;
							}
						}
						catch(Exception eout)
						{
							eout.printStackTrace();
						}
						// A change counter of exactly 1 also rewrites the previous round's page,
						// e.g. "..._k1_d7" becomes "..._k1_d6". The regex replace only works
						// because dateistr contains digits after each "_" and never "_d" followed
						// by the round number.
						if (anzbdgesamt[klnr][3]==1) // changecounter ==1 -> also rewrite the page of the previous round
						{
							String filestralt=filestr.replaceAll("_d"+durch,"_d"+(durch-1)); // remove _d7 and insert _d6 for letzte Kampfergebnisseliveticker
							file=new File(verzeichnis+filestralt+".html");
							try
							{
								FileOutputStream fileout = new FileOutputStream(file);
								OutputStreamWriter outstream=new OutputStreamWriter(fileout,"utf-8");
								BufferedWriter out=new BufferedWriter(outstream); 
								if (mer.dein.livemodus%10==2) // write only Einzelergebnisse
								{
									KampfeinzelAus kaus=new KampfeinzelAus((TeamTurnierFenster)turnierfenster,durch-1,klnr,false);
									kaus.showtool=mer.dein.liveein[mer.dein.livemodus%10].tooltip[0];
									verlaengerung[klnr]=kaus.speicherliveticker(out);
									kaus.dispose();
								}
								else
								{
									Htmlout htmlout=new Htmlout(turnierfenster,aklh,durch-1);
									htmlout.klnr=klnr;
                                	htmlout.charset="utf-8";
									htmlout.showtool=mer.dein.liveein[mer.dein.livemodus%10].tooltip[0];
									if ((klnr<2) || (mer.dein.livealleklassen==0)) htmlout.speicherheader(out);
									htmlout.kampfkomplettgesamt=kkom;
									htmlout.speicherkampfergebnisseliveticker(out,durch-1,dateistr);
									kkom=htmlout.kampfkomplettgesamt;
									if ((firstkl) && (mer.dein.livealleklassen==1)) 
									{
										for (int klnr2=klnr+1;klnr2<=turnier.maxKlasse;klnr2++) //add classes
										{
											if (klne.contains(new Integer(klnr2)))
											{
												htmlout.klnr=klnr2;
												htmlout.klasse=(KlasseNeu3)turnierfenster.klasse.elementAt(klnr2-turnier.minKlasse);
												int anzk=0;
												if (durch<htmlout.klasse.teamdurchgang.size()) anzk=((TeamDurchgangNeu6)htmlout.klasse.teamdurchgang.elementAt(durch-1)).kaempfe.size();
												if (anzk>0)
												{
													out.write("</td><td>");
													htmlout.speicherkampfergebnisseliveticker(out,durch-1,dateistr);
												}
											}
										}
									}
									htmlout.speicherfus(out);
									out.write("</body></html>");
								}
								out.flush();
								if ((klnr==0) || (klnr==turnier.maxKlasse) || (mer.dein.livealleklassen==0)) 
								{ 
									out.close();
								}
								if (!livetickerdatei.contains(file.getName())) livetickerdatei.add(file.getName());
								if (!livetickerdateineu.contains(file.getName())) livetickerdateineu.add(file.getName());
								fileout=null;
								out=null;
							}
							catch(Exception eout2)
							{
								eout2.printStackTrace();
							}
						} // if letzte Boards alte kampfergebnisseliveticker
					} // if changed boards
					Htmlout htmlout=null;
					firstkl=false;
				} // klnr in kampfliste
			} // for klnr

			for (int klnr=turnier.minKlasse;klnr<=turnier.maxKlasse;klnr++) // SPIELERAnzeige // main Pages // always create whole pages
			{
				if (klne.contains(new Integer(klnr)))
				{
					KlasseNeu3 aklh=(KlasseNeu3)turnierfenster.klasse.elementAt(klnr-turnier.minKlasse);
					TeamDurchgangNeu6 td=null;
					if (durch<aklh.teamdurchgang.size()) td=(TeamDurchgangNeu6)aklh.teamdurchgang.elementAt(durch);
					PaarDurchgangNeu5 pd=null;
					if (durch<aklh.paardurchgang.size()) pd=(PaarDurchgangNeu5)aklh.paardurchgang.elementAt(durch);
					if ( pd!=null) 
					{
						Htmlout htmlout=new Htmlout(turnierfenster,aklh,durch);
						htmlout.showtool=mer.dein.liveein[mer.dein.livemodus%10].tooltip[0];
						if (htmlout.showtool>0) htmlout.tooltipsgewicht=true;
						// jeden Kampf einzeln schreiben, je Segment eine Seite
						int kanr=-1;
						for (int j=0;j<td.kaempfe.size();j++)
						{
							kanr++;
							// Skips byes (flag bit 4096) and every match in which neither the home
							// nor the guest team is in changeteam for this class. The exception is
							// when the board count grew since the last call or mod is 1; then all
							// non-bye matches are rewritten. kanr advances before the skip, so the
							// file number is the match's position in kaempfe and stays stable.
							if (((((KampfNeu3)td.kaempfe.elementAt(j)).flag&4096)!=0) || !((changeteam[klnr].contains(new Integer(((KampfNeu3)td.kaempfe.elementAt(j)).home))) || (changeteam[klnr].contains(new Integer(((KampfNeu3)td.kaempfe.elementAt(j)).gast))) || (anzbdgesamt[klnr][2]>anzbdalt[klnr][2]) || (mod==1))) continue; // bye
							else
							{
								for (int k=0;k<(td.anzsegmente+verlaengerung[klnr]);k++)
								{
									// Example name: "<dateistr>_ke_k2_d3_s1_k4.html" is class 2,
									// round 3, segment 1, match index 4.
									filestr=verzeichnis+dateistr+"_ke_d"+durch+"_s"+(k+1)+"_k"+kanr+".html";
									if ((turnier.maxKlasse>1) || (turnier.minKlasse==0)) filestr=verzeichnis+dateistr+"_ke_k"+klnr+"_d"+durch+"_s"+(k+1)+"_k"+kanr+".html";
									file=new File(filestr);
									try
									{
										FileOutputStream fileout = new FileOutputStream(file);
										OutputStreamWriter outstream=new OutputStreamWriter(fileout,"utf-8");
										BufferedWriter out=new BufferedWriter(outstream); 
										// Cup and league titles name the round; other tournaments
										// show the date string.
										if (!turnier.art.equals("Pokal") && (!turnier.art.equals("Liga")))out.write("<html><head><title>"+turnier.name+" vom "+turnierfenster.datumstring+"</title>"+lf);
										else out.write("<html><head><title>"+turnier.name+" - Runde "+durch+"</title>"+lf);
										out.write("<meta name=\"descriptipon\" content=\"Inhalt "+turnierfenster.turnier.name+"\">"+lf);
										out.write("<meta name=\"author\" content=\""+turnierfenster.mer.lizenz+"\">"+lf);
										out.write("<meta name=\"date\" content=\""+formatter.format(turnierfenster.turnier.datum)+"\">"+lf);
										out.write("<meta name=\"robots\" content=\"noindex\">"+lf);
										out.write("<meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\">"+lf);
										out.write("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">"+lf);
										out.write("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">"+lf);
										out.write("<meta http-equiv=\"content-language\" content=\"de\">"+lf);
										out.write("<meta name=\"generator\" content=\"Merlin V"+turnierfenster.mer.versiona+"."+turnierfenster.mer.versionb+"\">"+lf);

										out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"../liveticker.css\">"+lf);
										out.write("<script language=\"JavaScript\" src=\"../liveticker.js\" type=\"text/javascript\"></script>"+lf);
										// Only livemodus 0 has an anzeige2 frame to target.
										if (mer.dein.livemodus%10==0) out.write("<base target=\"anzeige2\">"+lf); //base target livemode 0
										out.write("</head><body");
										if (!mer.hintergrundfarbe.equals("")) out.write(" bgcolor=\"#"+mer.hintergrundfarbe+"\"");
										if (!turnierfenster.mer.hintergrundbild.equals("")) out.write(" background=\""+turnierfenster.mer.hintergrundbild+"\" bgproperties=\"fixed\"");
										out.write(">"+lf);
										if (htmlout.tooltipsgewicht) out.write("<script  type=\"text/javascript\" src=\"../wz_tooltip.js\"></script>");
										if ((turnier.maxKlasse>1) || (turnier.minKlasse==0))
											htmlout.speicherboardergjeteamliveticker(out,turnierfenster,true,dateistr+"_verteilung_k"+klnr+"_d"+durch,dateistr+"_teameinzel_k"+klnr+"_t",klnr,kanr,j,k+1); // Boards auf...
										else 
											htmlout.speicherboardergjeteamliveticker(out,turnierfenster,true,dateistr+"_verteilung_d"+durch,dateistr+"_teameinzel_t",klnr,kanr,j,k+1); // Boards auf...
										// The generated page steps back, or leaves, on screens
										// below 800 x 480.
										out.write("<script>if ((screen.width<800) || (screen.height<480)) {if (history.length>1) history.back(); else this.document.location.href=leer.html;}</script>");
										out.write("</body></html>");
										out.close();
										if (!livetickerdatei.contains(file.getName())) livetickerdatei.add(file.getName());
										if (!livetickerdateineu.contains(file.getName())) livetickerdateineu.add(file.getName());
										fileout=null;
										out=null;
									} // try
									catch (Exception eout)
									{
										eout.printStackTrace();
									}
								} // for k
							} // end else 
						} // for j
						htmlout=null;
					} // if paardurchgang
				} // if class exists
			} // for klnr

			HandGenerator hg=null;
			String retstr="";
			// One pass per class: changed boards get a hand page and, outside livemodus 1, a
			// frameset pairing hand page and board page.
			for (int klnr=turnier.minKlasse;klnr<=turnier.maxKlasse;klnr++) // Erzeuge Handseiten und Boardseiten (fuer die geaenderten Boards der aktuellen Klasse)
			{
				Vector<Integer> zubd=new Vector<Integer>();
				if (klne.contains(new Integer(klnr)))
                {
				filestr=dateistr+"_hand";
				KlasseNeu3 aklh=(KlasseNeu3)turnierfenster.klasse.elementAt(klnr-turnier.minKlasse);
				if ((turnier.maxKlasse>1) || (turnier.minKlasse==0)) filestr+="_k"+klnr;
				filestr+="_d"+durch;
				String filestr2=dateistr+"_bdz";
                if (mer.dein.livemodus%10!=1)  {filestr2=dateistr+"_verteilung";}
				if ((turnier.maxKlasse>1) || (turnier.minKlasse==0)) {filestr2+="_k"+klnr; retstr+="_k"+klnr;}
				filestr2+="_d"+durch; retstr+="_d"+durch;
				TeamDurchgangNeu6 td=null;
				if (durch<aklh.teamdurchgang.size()) td=(TeamDurchgangNeu6)aklh.teamdurchgang.elementAt(durch);
				PaarDurchgangNeu5 pd=null;
				if (durch<aklh.paardurchgang.size()) pd=(PaarDurchgangNeu5)aklh.paardurchgang.elementAt(durch);
				if ( (pd!=null) && (pd.boards!=null) && (pd.boards.size()>0))
				{
					for (int i=0;i<pd.boards.size();i++)
					{
						Vector board=(Vector)pd.boards.elementAt(i);
						Vector boardstatus=(Vector)board.elementAt(0);
						Boardzettelanschrift boardan=(Boardzettelanschrift)boardstatus.elementAt(0);
						// changebd holds 1-based board numbers here, so index i is checked as i+1.
						// Boards without a result (erg1 0) never get a page.
						if ((boardan.erg1>0) && ((changebd[klnr].contains(i+1)) || (mod==1)))
						{
							if (td.boardnr==0)
							{
								if (!new File(verzeichnis+filestr+"_0.html").exists() || (mod==1)) zubd.add(new Integer(0));
							}
							else
							{
								// This board's page already exists, so it is not rewritten. Only
								// its neighbours are queued, and only when their page is missing
								// and they are marked changed, or on a forced rewrite.
								if (new File(verzeichnis+filestr+"_"+(i+1)+".html").exists() && (mod!=1))
								{
									if ((i>0) && (!new File(verzeichnis+filestr+"_"+i+".html").exists() && changebd[klnr].contains(i) || (mod==1))) // j-1
										zubd.add(new Integer(i));
									if ((i<pd.boards.size()-1) && (!new File(verzeichnis+filestr+"_"+(i+2)+".html").exists() && changebd[klnr].contains(i+2) || (mod==1))) // j+1
										zubd.add(new Integer(i+2));
								}
								else
								{
									// A new board page is written. Existing neighbour pages are
									// rewritten as well, so their previous and next arrows can
									// reach it.
									zubd.add(new Integer(i+1)); // j
									if ((i>0) && new File(verzeichnis+filestr+"_"+i+".html").exists() && !zubd.contains(new Integer(i))) // j-1
										zubd.add(new Integer(i));
									if ((i<pd.boards.size()-1) && new File(verzeichnis+filestr+"_"+(i+2)+".html").exists() && !zubd.contains(new Integer(i+2))) // j+1
										zubd.add(new Integer(i+2));
								}
							}
						}
					}
					
					// erzeuge Handseite, wenn neues Board da ist und es einen wirklichen Durchgang gibt
					if (td.boardnr!=0) // HandGenerator erzeugen fuer kommentierte Boards
					{
						Vector board=(Vector)pd.boards.lastElement();
						Vector boardstatus=(Vector)board.elementAt(0);
						Boardzettelanschrift boardan=(Boardzettelanschrift)boardstatus.elementAt(0);
						int lastbdnr=boardan.nord;
						board=(Vector)pd.boards.elementAt(0);
						boardstatus=(Vector)board.elementAt(0);
						boardan=(Boardzettelanschrift)boardstatus.elementAt(0);
						int firstbdnr=boardan.nord;
						int anzbdh=lastbdnr-firstbdnr+1;
						try
						{
							if (td.anzsegmente<=1) hg=new HandGenerator((TeamTurnierFenster)turnierfenster,td.boardnr,pd.boards.size(),td.minboard,false,durch,klnr);
							else hg=new HandGenerator((TeamTurnierFenster)turnierfenster,0,1,0,false,durch,klnr);
						}
						catch(Exception ee)
						{
							hg=null;
						}
					}
					for (int i=0;i<pd.boards.size();i++) // alle neuen Boards bezeichnen
					{
						Vector board=(Vector)pd.boards.elementAt(i);
						Vector boardstatus=(Vector)board.elementAt(0);
						Boardzettelanschrift boardan=(Boardzettelanschrift)boardstatus.elementAt(0);
						// zubd holds 1-based board numbers; a 0 in it means every board that has a
						// result, which is used when no commented boards exist.
						if (((zubd.contains(new Integer(i+1))) || (zubd.contains(new Integer(0)))) && (boardan.erg1>0)) // j
						{
						if (td.boardnr==0) // no kommentierte Boards
						{
							file=new File(verzeichnis+filestr+"_"+(i+1)+".html");
							try
							{
								FileOutputStream fileout = new FileOutputStream(file);
								OutputStreamWriter outstream=new OutputStreamWriter(fileout,"utf-8");
								BufferedWriter out=new BufferedWriter(outstream); 
								out.write("<htm><head><title>Verteilungen</title>"+lf);
								out.write("<meta name=\"author\" content=\""+mer.lizenz+"\">"+lf);
								out.write("<meta name=\"robots\" content=\"noindex\">"+lf);
								out.write("<meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\">"+lf);
								out.write("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">"+lf);
								out.write("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">"+lf);
								out.write("<meta http-equiv=\"content-language\" content=\"de\">"+lf);
								out.write("<meta name=\"generator\" content=\"Merlin V"+mer.versiona+"."+mer.versionb+"\">"+lf);
								out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"../liveticker.css\">"+lf);
								out.write("<script language=\"JavaScript\" src=\"../liveticker.js\" type=\"text/javascript\"></script>"+lf);
								out.write("</head><body");
								
								if (!mer.hintergrundfarbe.equals("")) out.write(" bgcolor=\"#"+mer.hintergrundfarbe+"\"");
								if (!turnierfenster.mer.hintergrundbild.equals("")) out.write(" background=\""+turnierfenster.mer.hintergrundbild+"\" bgproperties=\"fixed\"");
								out.write(">"+lf);
								out.write("<br><table valign=center align=center cellspacing=3 cellpadding=3><tr>");
									if (i>0)
									{
										int heli=i;
										board=(Vector)pd.boards.elementAt(heli);
										boardstatus=(Vector)board.elementAt(0);
										boardan=(Boardzettelanschrift)boardstatus.elementAt(0);
										// Walks back to the nearest earlier board that has a
										// result, stopping at index 0. Example: at index 5 with
										// boards at index 3 and 4 still empty, the link points to
										// index 2, labelled with that board's nord value. A link
										// is written only if the board found has a result.
										do
										{
											heli--;
											board=(Vector)pd.boards.elementAt(heli);
											boardstatus=(Vector)board.elementAt(0);
											boardan=(Boardzettelanschrift)boardstatus.elementAt(0);
										}
										while((boardan.erg1==0) && heli>0);
										if (boardan.erg1>0) // Bezeichnung nur wenn Ergebnis eingetragen ist
										{
												if (mer.dein.livemodus%10==0) {out.write("<td bgcolor=#ccffaa id=allg> <a href="+filestr2+"_"+(heli+1)+".html target=anzeige2><- Board "+boardan.nord+"</a> </td>");}
												else if (mer.dein.livemodus%10==2) {out.write("<td bgcolor=#ccffaa id=allg> <a href="+filestr2+"_"+(heli+1)+".html target=anzeige><- Board "+boardan.nord+"</a> </td>");}
												else {out.write("<th bgcolor=#ccffaa id=allg> <a href=javascript:setreturn('"+filestr+"_"+(heli+1)+".html','"+filestr2+"_"+(heli+1)+".html')><- Board "+boardan.nord+"</a> </td>");}
										}
									}
									if (englisch)
									{
										if ((turnier.maxKlasse>1) || (turnier.minKlasse==0)) out.write("<td bgcolor=#ccffaa id=allg> <a href="+dateistr+"_bdz"+"_k"+klnr+"_d"+durch+"_sp.html>Show Players</a> </td>");
										else out.write("<td bgcolor=#ccffaa id=allg> <a href="+dateistr+"_bdz"+"_d"+durch+"_sp.html>Show Players</a> </td>");
									}
									else
									{
										if ((turnier.maxKlasse>1) || (turnier.minKlasse==0)) out.write("<th bgcolor=#ccffaa id=allg> <a href="+dateistr+"_bdz"+"_k"+klnr+"_d"+durch+"_sp.html>Zeige Spieler</a> </td>");
										else out.write("<th bgcolor=#ccffaa id=allg> <a href="+dateistr+"_bdz"+"_d"+durch+"_sp.html>Zeige Spieler</a> </td>");
									}
									if (i<pd.boards.size()-1)
									{
										int heli=i;
										board=(Vector)pd.boards.elementAt(heli);
										boardstatus=(Vector)board.elementAt(0);
										boardan=(Boardzettelanschrift)boardstatus.elementAt(0);
										// Same walk forward, stopping at the last board, so the
										// arrow skips boards without a result.
										do
										{
											heli++;
											board=(Vector)pd.boards.elementAt(heli);
											boardstatus=(Vector)board.elementAt(0);
											boardan=(Boardzettelanschrift)boardstatus.elementAt(0);
										}
										while((boardan.erg1==0) && (heli<pd.boards.size()-1));
										if (boardan.erg1>0) 
										{
											if (mer.dein.livemodus%10==0) {out.write("<td bgcolor=#ccffaa id=allg> <a href="+filestr2+"_"+(heli+1)+".html target=anzeige2>Board "+boardan.nord+" -></a> </td>");}
											else if (mer.dein.livemodus%10==2) {out.write("<td bgcolor=#ccffaa id=allg> <a href="+filestr2+"_"+(heli+1)+".html target=anzeige>Board "+boardan.nord+" -></a> </td>");}
											else {out.write("<th bgcolor=#ccffaa id=allg> <a href=javascript:setreturn('"+filestr+"_"+(heli+1)+".html','"+filestr2+"_"+(heli+1)+".html')>Board "+boardan.nord+" -></a> </td>");}
										}
									}
									if (mer.dein.livemodus%10==1) // link back to the results
									{
										out.write("</tr>"+lf);
										out.write("<tr><th bgcolor=#ccffaa id=allg colspan=3> <a href=javascript:setreturn('"+dateistr+"_ein"+retstr+".html','"+dateistr+"_erg"+retstr+".html')>Zur\u00fcck zur Ergebnisanzeige</a> </td>"); // erg with back
									}
									out.write("</td></tr></table>");
								out.write("</body></html>");
								out.close();
								if (!livetickerdatei.contains(file.getName())) livetickerdatei.add(file.getName());
								if (!livetickerdateineu.contains(file.getName())) livetickerdateineu.add(file.getName());
								fileout=null;
								out=null;
							} // try
							catch (Exception eout)
							{
								System.err.println("ERROR:"+eout.getMessage());
							}
						} // if no kommentiertes Board
						else
						{
							if (hg!=null)
							{
								file=new File(verzeichnis+filestr+"_"+(i+1)+".html");  //j
								try
								{
									FileOutputStream fileout = new FileOutputStream(file);
									OutputStreamWriter outstream=new OutputStreamWriter(fileout);
									BufferedWriter out=new BufferedWriter(outstream); 
									board=(Vector)pd.boards.elementAt(i);
									boardstatus=(Vector)board.elementAt(0);
									boardan=(Boardzettelanschrift)boardstatus.elementAt(0);
									hg.firstbnr=i;
									hg.maxbd=1;
									hg.bdnrtur=1;
									hg.englisch=englisch;
									hg.bdshift=0;
									if (mer.dein.screenein) hg.printhtml(out,2);
									else hg.printhtml(out,1);
									out.write("<br><table align=center cellspacing=3 cellpadding=3><tr>");
									if (i>0)
									{
										int heli=i;
										board=(Vector)pd.boards.elementAt(heli);
										boardstatus=(Vector)board.elementAt(0);
										boardan=(Boardzettelanschrift)boardstatus.elementAt(0);
										do
										{
											heli--;
											board=(Vector)pd.boards.elementAt(heli);
											boardstatus=(Vector)board.elementAt(0);
											boardan=(Boardzettelanschrift)boardstatus.elementAt(0);
										}
										while((boardan.erg1==0) && heli>0);
										if (boardan.erg1>0) // Bezeichnung nur wenn Ergebnis eingetragen ist
										{
											if (mer.dein.livemodus%10==0) {out.write("<td bgcolor=#ccffaa id=allg> <a href="+filestr2+"_"+(heli+1)+".html target=anzeige2><- Board "+boardan.nord+"</a> </td>");}
											else if (mer.dein.livemodus%10==2) {out.write("<td bgcolor=#ccffaa id=allg> <a href="+filestr2+"_"+(heli+1)+".html target=anzeige><- Board "+boardan.nord+"</a> </td>");}
											else {out.write("<th bgcolor=#ccffaa id=allg> <a href=javascript:setreturn('"+filestr+"_"+(heli+1)+".html','"+filestr2+"_"+(heli+1)+".html')><- Board "+boardan.nord+"</a> </td>");}
										}
									}
									if (englisch)
									{
										if ((turnier.maxKlasse>1) || (turnier.minKlasse==0)) out.write("<td bgcolor=#ccffaa id=allg> <a href="+dateistr+"_bdz"+"_k"+klnr+"_d"+durch+"_sp.html>Show Players</a> </td>");
										else out.write("<td bgcolor=#ccffaa id=allg> <a href="+dateistr+"_bdz"+"_d"+durch+"_sp.html>Show Players</a> </td>");
									}
									else
									{
										if ((turnier.maxKlasse>1) || (turnier.minKlasse==0)) out.write("<th bgcolor=#ccffaa id=allg> <a href="+dateistr+"_bdz"+"_k"+klnr+"_d"+durch+"_sp.html>Zeige Spieler</a> </td>");
										else out.write("<th bgcolor=#ccffaa id=allg> <a href="+dateistr+"_bdz"+"_d"+durch+"_sp.html>Zeige Spieler</a> </td>");
									}
									if (i<pd.boards.size()-1)
									{
										int heli=i;
										board=(Vector)pd.boards.elementAt(heli);
										boardstatus=(Vector)board.elementAt(0);
										boardan=(Boardzettelanschrift)boardstatus.elementAt(0);
										do
										{
											heli++;
											board=(Vector)pd.boards.elementAt(heli);
											boardstatus=(Vector)board.elementAt(0);
											boardan=(Boardzettelanschrift)boardstatus.elementAt(0);
										}
										while((boardan.erg1==0) && (heli<pd.boards.size()-1));
										if (boardan.erg1>0)
										{
											if (mer.dein.livemodus%10==0) {out.write("<td bgcolor=#ccffaa id=allg> <a href="+filestr2+"_"+(heli+1)+".html target=anzeige2>Board "+boardan.nord+" -></a> </td>");}
											else if (mer.dein.livemodus%10==2) {out.write("<td bgcolor=#ccffaa id=allg> <a href="+filestr2+"_"+(heli+1)+".html target=anzeige>Board "+boardan.nord+" -></a> </td>");}
											else {out.write("<th bgcolor=#ccffaa id=allg> <a href=javascript:setreturn('"+filestr+"_"+(heli+1)+".html','"+filestr2+"_"+(heli+1)+".html')>Board "+boardan.nord+" -></a> </td>");}
										}
									}
									if (mer.dein.livemodus%10==1) // link back to the results
									{
										out.write("</tr>"+lf);
										out.write("<tr><th bgcolor=#ccffaa id=allg colspan=3> <a href=javascript:setreturn('"+dateistr+"_ein"+retstr+".html','"+dateistr+"_erg"+retstr+".html')>Zur\u00fcck zur Ergebnisanzeige</a> </td>"); // erg with back
									}
									out.write("</td></tr></table>");
									out.write("</body></html>");
									out.close();
									if (!livetickerdatei.contains(file.getName())) livetickerdatei.add(file.getName());
									if (!livetickerdateineu.contains(file.getName())) livetickerdateineu.add(file.getName());
									fileout=null;
									out=null;
								} // try
								catch (Exception eout)
								{
									eout.printStackTrace();
								}
							} // if hg!=null
						} // else kommentierte Boards
						if (mer.dein.livemodus%10!=1) // create frameset for the board
						{
							file=new File(verzeichnis+filestr2+"_"+(i+1)+".html");
							// Precedence reads !exists || (sendbdlive!=null &&
							// sendbdlive[klnr][i]). An existing frameset is rewritten only when
							// the board is flagged for sending, and the flag is cleared after a
							// successful write.
							if (!file.exists() || (sendbdlive!=null) && sendbdlive[klnr][i]) // j
							{
							try 
							{
								FileOutputStream fileout = new FileOutputStream(file);
								OutputStreamWriter outstream=new OutputStreamWriter(fileout);
								BufferedWriter out=new BufferedWriter(outstream);
								out.write("<html><head><title>"+turnier.name+"</title>"+lf);
								out.write("</head>"+lf);
								out.write("<frameset cols=\"*,*\" border=0>"+lf);
								if ((turnier.maxKlasse>1) || (turnier.minKlasse==0)) 
								{   
									out.write("<frame src=\""+dateistr+"_hand"+"_k"+klnr+"_d"+durch+"_"+(i+1)+".html\" name=\"anzeige3\"  marginwidth=\"2\" marginheight=\"0\">"+lf);
									out.write("<frame src=\""+dateistr+"_bdz"+"_k"+klnr+"_d"+durch+"_"+(i+1)+".html\" name=\"anzeige4\"  marginwidth=\"2\" marginheight=\"0\">"+lf);
								}					
								else 
								{
									out.write("<frame src=\""+dateistr+"_hand"+"_d"+durch+"_"+(i+1)+".html\" name=\"anzeige3\"  marginwidth=\"2\" marginheight=\"0\">"+lf);
									out.write("<frame src=\""+dateistr+"_bdz"+"_d"+durch+"_"+(i+1)+".html\" name=\"anzeige4\"  marginwidth=\"2\" marginheight=\"0\">"+lf);
								}
								out.write("</frameset>"+lf);
								out.write("</html>");
								out.close();
								if (!livetickerdatei.contains(file.getName())) livetickerdatei.add(file.getName());
								if (!livetickerdateineu.contains(file.getName())) livetickerdateineu.add(file.getName());
								fileout=null;
								out=null;
								if (sendbdlive!=null) sendbdlive[klnr][i]=false;
							} // try
							catch (Exception eout)
							{
								eout.printStackTrace();
							} 
							} // if boards are changed and the board is not written to file
						} // if livemodus not 1
						} // if board to update
					} // for i
					hg=null;
				} // if Boards still to show
				} // if class exists
			} // for klnr

			for (int klnr=turnier.minKlasse;klnr<=turnier.maxKlasse;klnr++)
			{
				if (klne.contains(new Integer(klnr)))
                {
				filestr=dateistr+"_bdz";
				KlasseNeu3 aklh=(KlasseNeu3)turnierfenster.klasse.elementAt(klnr-turnier.minKlasse);
				if ((turnier.maxKlasse>1) || (turnier.minKlasse==0)) filestr+="_k"+klnr;
				filestr+="_d"+durch;
				String filestr2=dateistr+"_bdz";
				if ((turnier.maxKlasse>1) || (turnier.minKlasse==0)) filestr2+="_k"+klnr;
				filestr2+="_d"+durch; filestr2+="_sp";
				TeamDurchgangNeu6 td=null;
				if (durch<aklh.teamdurchgang.size()) td=(TeamDurchgangNeu6)aklh.teamdurchgang.elementAt(durch);
				PaarDurchgangNeu5 pd=null;
				if (durch<aklh.paardurchgang.size()) pd=(PaarDurchgangNeu5)aklh.paardurchgang.elementAt(durch);
				if ((pd!=null) && (pd.boards!=null) && (pd.boards.size()>0)) // Boardseiten mit Namen fuer neu veraenderte Boards
				{
					// Board pages link to the per-segment match pages ("_ke") and the hand pages
					// using the same naming rules as above.
					BoardsAus bdaus=new BoardsAus((TeamTurnierFenster)turnierfenster,durch,klnr);
					bdaus.toolversion=2;
					if (mer.dein.livemodus%10!=1) 
					{
						
						bdaus.linkstr=dateistr+"_ke_d"+durch+"_s";
						bdaus.verteil=dateistr+"_hand"+"_d"+durch;
						if ((turnier.maxKlasse>1) || (turnier.minKlasse==0)) {bdaus.linkstr=dateistr+"_ke_k"+klnr+"_d"+durch+"_s"; bdaus.verteil=dateistr+"_hand"+"_k"+klnr+"_d"+durch;}
					}
					else 
					{
						bdaus.linkstr=dateistr+"_ke_d"+durch+"_s";
						bdaus.verteil=dateistr+"_hand"+"_d"+durch;
						if ((turnier.maxKlasse>1) || (turnier.minKlasse==0)) {bdaus.linkstr=dateistr+"_ke_k"+klnr+"_d"+durch+"_s"; bdaus.verteil=dateistr+"_hand"+"_k"+klnr+"_d"+durch;}
					}
					for (int i=0;i<pd.boards.size();i++)
					{
						// jedes neue bestimmen
						Vector board=(Vector)pd.boards.elementAt(i);
						Boardzettelanschrift boardan=(Boardzettelanschrift)((Vector)board.elementAt(0)).elementAt(0);
						// Here the changed-board test uses boardan.nord, while the hand pages
						// above test index+1.
						if ((changebd[klnr].contains(boardan.nord)) || (mod==1))
						{
							file=new File(verzeichnis+filestr+"_"+(i+1)+".html"); //j
							try
							{
								FileOutputStream fileout = new FileOutputStream(file);
								OutputStreamWriter outstream=new OutputStreamWriter(fileout,"utf-8");
								BufferedWriter out=new BufferedWriter(outstream);
								bdaus.seiten[0]=i+1;
								bdaus.seiten[1]=i+1;
								bdaus.showtool=mer.dein.liveein[mer.dein.livemodus%10].tooltip[3];
								bdaus.speicherbdlive(out,257,file.getName()); // nur eine boardseite
								out.write("</body></html>");
								out.close();
								if (!livetickerdatei.contains(file.getName())) livetickerdatei.add(file.getName());
								if (!livetickerdateineu.contains(file.getName())) livetickerdateineu.add(file.getName());
								fileout=null;
								out=null;
							} // end try
							catch (Exception eout)
							{
								eout.printStackTrace();
							} 
						} // if boardschanged
					} // for i
					File fileh2=new File(verzeichnis+filestr2+".html");
					// The page with player names is rewritten when it is missing, when bridgemate
					// changed names, or on a forced rewrite.
					if (!fileh2.exists() || (namenchanged) || (mod==1))
					{
						try
						{	
							FileOutputStream fileout = new FileOutputStream(fileh2);
							OutputStreamWriter outstream=new OutputStreamWriter(fileout,"utf-8");
							BufferedWriter out=new BufferedWriter(outstream);
							bdaus.seiten[0]=1;
							bdaus.seiten[1]=pd.boards.size();
							bdaus.seiten[2]=2;
							bdaus.seiten[3]=2;
							bdaus.speicherbdnamen(out,771,fileh2.getName()); // Boards Namen
							out.write("</body></html>");
							out.flush();
							out.close();
							bdaus.dispose();
							if (!livetickerdatei.contains(fileh2.getName())) livetickerdatei.add(fileh2.getName());
							if (!livetickerdateineu.contains(fileh2.getName())) livetickerdateineu.add(fileh2.getName());
							fileout=null;
							out=null;
						} // try
						catch (Exception eout)
						{
							eout.printStackTrace();
						}
					} // if !fileh2.exists()
					bdaus.dispose();
					bdaus=null;
				} // if paar/Boards vorhanden
				} // if class exists
			} // for klnr
			for (int klnr=turnier.minKlasse;klnr<=turnier.maxKlasse;klnr++)
            {
				if (klne.contains(new Integer(klnr)))
                {
				filestr=dateistr+"_teameinzel";
                KlasseNeu3 aklh=(KlasseNeu3)turnierfenster.klasse.elementAt(klnr-turnier.minKlasse);
				// Team page names follow their own rule: "_kN" only when several classes exist and
				// none is 0. With a class 0 every name uses "_k0", and teams of classes above 0
				// are numbered by nralt, e.g. "<dateistr>_teameinzel_k0_t12.html".
				if ((turnier.maxKlasse>1) && (turnier.minKlasse>0)) filestr+="_k"+klnr;
                else if (turnier.minKlasse==0) filestr+="_k0";
				filestr+="_t";
				if (aklh.teamdurchgang!=null)
                {
                    // Team pages are written only once round 1 of the class has been moved.
                    if ((aklh.teamdurchgang.size()>1) && (((TeamDurchgangNeu3)aklh.teamdurchgang.elementAt(1)).movestat))
                    {
						Vector teamnamen=(Vector)aklh.namen.elementAt(0);
						TeamErgebnisAus taus=new TeamErgebnisAus((TeamTurnierFenster)turnierfenster,klnr,durch);
						taus.linkgrund=dateistr;
						taus.toolversion=2;
						for (int i=0;i<teamnamen.size();i++)
						{
							for (int j=0;j<((Vector)teamnamen.elementAt(i)).size();j++)
							{
								TeamListeNeu2 tl=(TeamListeNeu2)((Vector)teamnamen.elementAt(i)).elementAt(j);
								// Element 26 of this round's imps entry is compared with klnr.
								// Only teams assigned to this class in round durch, and with a
								// positive team number, get a page.
								int akltd=(Integer)(((Object[])tl.imps.elementAt(durch))[26]);
								if ((tl.teamnummer>0) && (akltd==klnr))
								{
									file=new File(verzeichnis+filestr+tl.teamnummer+".html");
									if ((turnier.minKlasse==0) && (klnr>0)) file=new File(verzeichnis+filestr+tl.nralt+".html");
									try
									{
										FileOutputStream fileout = new FileOutputStream(file);
										OutputStreamWriter outstream=new OutputStreamWriter(fileout,"utf-8");
										BufferedWriter out=new BufferedWriter(outstream);
										out.write("<html><head><title>"+turnier.name+"</title>"+lf);
										out.write("<meta name=\"descriptipon\" content=\"Inhalt "+turnierfenster.turnier.name+"\">"+lf);
										out.write("<meta name=\"author\" content=\""+turnierfenster.mer.lizenz+"\">"+lf);
										out.write("<meta name=\"date\" content=\""+formatter.format(turnierfenster.turnier.datum)+"\">"+lf);
										out.write("<meta name=\"robots\" content=\"noindex\">"+lf);
										out.write("<meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\">"+lf);
										out.write("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">"+lf);
										out.write("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">"+lf);
										out.write("<meta http-equiv=\"content-language\" content=\"de\">"+lf);
										out.write("<meta name=\"generator\" content=\"Merlin V"+turnierfenster.mer.versiona+"."+turnierfenster.mer.versionb+"\">"+lf);
										out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"../liveticker.css\">"+lf);
										out.write("<script language=\"JavaScript\" src=\"../liveticker.js\" type=\"text/javascript\"></script>"+lf);
										if (mer.dein.livemodus%10>0) out.write("<base target=\"anzeige\">"+lf); //base target livemode 1 und 2
										else out.write("<base target=\"anzeige2\">"+lf); //base target livemode 0
										out.write("</head><body");
										if (!mer.hintergrundfarbe.equals("")) out.write(" bgcolor=\"#"+mer.hintergrundfarbe+"\"");
										if (!turnierfenster.mer.hintergrundbild.equals("")) out.write(" background=\""+turnierfenster.mer.hintergrundbild+"\" bgproperties=\"fixed\"");
										out.write(">"+lf);
										taus.showtool=mer.dein.liveein[mer.dein.livemodus%10].tooltip[2];
										if ((taus.showtool&1)==1) 
										{
											out.write("<script  type=\"text/javascript\" src=\"../wz_tooltip.js\"></script>"+lf);
											if ((taus.showtool&2)==2) 
												out.write("<script  type=\"text/javascript\" src=\"../tip_balloon.js\"></script>"+lf);
										} // end if tooltips
										taus.teamnr=tl.teamnummer;
										taus.printhtml(out);
										out.write("</body></html>"+lf);
										out.close();
										if (!livetickerdatei.contains(file.getName())) livetickerdatei.add(file.getName());
										if (!livetickerdateineu.contains(file.getName())) livetickerdateineu.add(file.getName());
										fileout=null;
										out=null;
									} // try
									catch (Exception eout)
									{
										eout.printStackTrace();
									} 
								} // team number >0 in current class
							} // for j-loop over teams
						} // for i-loop
						// Closes the team result window through its exit button once all team
						// pages are written.
						taus.bu.exitbutton.doClick();
				   } //if Teamdurchgang has been moved
				} // if teamdurchgang
				} // if class exists
			} // for klnr Einzelansicht
			// Saves the counters of this run so the next call's change tests see only newer
			// changes. Index 3, the change counter, is not carried over.
			for (int i=0;i<=turnier.maxKlasse;i++) // set the counters to the actual values
			{
				anzbdalt[i][0]=anzbdgesamt[i][0];
				anzbdalt[i][1]=anzbdgesamt[i][1];
				anzbdalt[i][2]=anzbdgesamt[i][2];
			}
			turnierfenster.livetickeraktiv=false;
			return true;
		} // createliveticker

}
