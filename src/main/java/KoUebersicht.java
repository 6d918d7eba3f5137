import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Vector;

// ###########################################
// # fuehrt Erstellung der Kampfuebersicht   #
// # als HTML-Seite durch                    #
// ###########################################

public class KoUebersicht {

		KlasseNeu2 klasse;
		String lf,linkstr,datstr;
		boolean links;
		int klassenr; // nummer der anzuzeigenden Veranstaltung
		String[] stufe;
		int tooltip;			//Art des Tooltips
		Merlin mer;

		String format,jscip;
		boolean setanhang;
		String anhang;
		String charset;

        public KoUebersicht() {

			linkstr="";
			datstr="";
			links=true;	// Links machen oder nicht
			stufe=new String[0];
			tooltip=0;	//default ohne Tooltip
			format="-";
			jscip="-";
			setanhang=true;
			anhang="";
        }

        public void getebene(KlasseNeu2 klasseNeu, int anzahlDurchgaenge, int klassenNr,Merlin merlin) {

		Vector tnamen;
		File fileh;
		FileOutputStream fileout=null;
		OutputStreamWriter outstream;
		BufferedWriter out;
		boolean ende;
		int kampfnr[];		// aktuelle Kampfnummer der Ebene
		int anzkampfall;	// anzahl aller Kaempfe
		int ebene[];		// aktuelle Ebene aller Kaempfe
		int last[];			// aktueller letzter Sieger einer Hauptebene
		int i,j,k;
		int helpi;
		KampfNeu ka0,ka1=null;
		Vector<Integer>[] kampfnrbenutzt;
		int sieger;
		int anzdurch;
		boolean kampfdrei=false;

			// Initialisierung der Kampfuebersichts-Seite
			klasse=klasseNeu;
			klassenr=klassenNr;
			mer=merlin;
			charset=mer.dein.charset;

			lf=System.getProperty("line.separator");
			// Beginn des eigentlichen Programms

			anzdurch=anzahlDurchgaenge;
			tnamen=(Vector) klasseNeu.namen.elementAt(0);
			// The number of columns rises by one when the first name group holds exactly
			// (2<<anzahlDurchgaenge)+1 entries. For anzahlDurchgaenge=3 that is 17 entries, giving
			// 4 columns.
			if (((Vector) tnamen.elementAt(0)).size()==(2<<anzahlDurchgaenge)+1)
				anzdurch++;
			// Initialisierungen
			ebene=new int[anzdurch]; 	// aktuelle Ebene aller Kaempfe beginnend ab Hauptebene 0
			kampfnr=new int[anzdurch];
			last=new int[anzdurch];
			anzkampfall=0;
			// Records the printed indices per column, so that the fallback searches skip them.
			kampfnrbenutzt=new Vector[anzdurch]; // es koennen Kaempfe vor gezaehlt, besonders bei Nichtteilnahme

		
		// bei vollständiger Tabelle und benutzter dritter Kampfreihe
			kampfdrei=false;
		// kampfdrei is set only when the round after the last column holds exactly two matches,
		// meaning a third-place match is played.
		if (klasse.teamdurchgang.size()>anzdurch) {
		if (((TeamDurchgangNeu) klasse.teamdurchgang.elementAt(anzdurch)).kaempfe!=null)
			kampfdrei=((TeamDurchgangNeu) klasse.teamdurchgang.elementAt(anzdurch)).kaempfe.size()==2;
			}

		ka0=null;
			// Takes the first match of the highest round with movestat set, and uses its home team
			// as the start of the top path.
			for (i=1;i<=klasse.durchgaenge;i++) {
				if (((TeamDurchgangNeu) klasse.teamdurchgang.elementAt(i)).movestat)
					ka0=(KampfNeu) ((TeamDurchgangNeu) klasse.teamdurchgang.elementAt(i)).kaempfe.elementAt(0);
			}
			sieger=0;
			if (ka0!=null)
				sieger=ka0.home;

		// Walks from the last column back to the first. In each round it positions kampfnr on the
		// first match involving sieger, then follows that match's home team. The top row of every
		// column therefore belongs to the path of that team. last keeps the team found per column.
		for (i=anzdurch; i>0; i--) {		//Initialisierungsschleife ueber alle Spalten/Runden

				// erzeugt Laufkampfreferenz fuer jede Hauptebene
				kampfnrbenutzt[i-1]=new Vector<Integer>();
				// Column i-1 holds 2^(i-1) matches, so anzkampfall is the total row count (3
				// columns: 1+2+4=7). The +1 offsets the counters so the first row lands on column
				// 0.
				ebene[i-1]=1<<(i-1);
				anzkampfall+=ebene[i-1];
				ebene[i-1]++;

			if ((klasse.teamdurchgang.size()>i)&&(((TeamDurchgangNeu) klasse.teamdurchgang.elementAt(i)).movestat)) {
			// default Verhalten
			if (kampfnr[i-1]<((TeamDurchgangNeu) klasse.teamdurchgang.elementAt(i)).kaempfe.size())
					ka1 = (KampfNeu) ((TeamDurchgangNeu) klasse.teamdurchgang.elementAt(i)).kaempfe.elementAt(kampfnr[i-1]);	//Suche jetzigen Kampf
				else ka1=null;
				while ((ka1!=null)&&(ka1.home!=sieger)&&(ka1.gast!=sieger)) {
					kampfnr[i-1]++;
				if (kampfnr[i-1]<((TeamDurchgangNeu) klasse.teamdurchgang.elementAt(i)).kaempfe.size())
					ka1 = (KampfNeu) ((TeamDurchgangNeu) klasse.teamdurchgang.elementAt(i)).kaempfe.elementAt(kampfnr[i-1]);	//Suche jetzigen Kampf
				else ka1=null;
				}
				// Nun sind wir auf dem naechsten moeglichen Kampf mit demselben Teilnehmer positioniert

				if (ka1!=null) sieger=ka1.home;
				else sieger=0;
				last[i-1]=sieger;

				} else last[i-1]=0;

			}
		// Arbeit beginnt hier
		try {
					fileh=new File(datstr+"_koueber.html");
					fileout=new FileOutputStream(fileh);
					// The same charset goes into the meta tag, so the declared and the actual
					// encoding match. An unknown name throws after the file is created, leaving it
					// empty.
					outstream=new OutputStreamWriter(fileout,charset);
					out=new BufferedWriter(outstream);

					out.write("<html>"+lf);
					out.write("<head>" + lf);
					out.write("<title>Kampfübersicht</title>" + lf);
					out.write("<meta http-equiv=\"content-type\" content=\"text/html; charset="+charset+"\">" + lf);
			out.write("<style>"+lf);
			out.write("#si {color:green;}"+lf);
			out.write("i {font-size:small; color:black;}"+lf);
			out.write("#oru {border-top:1px solid black; border-bottom:1px solid black; border-right:1px solid black;}"+lf);
			out.write("#u {border-bottom:1px solid black;}"+lf);
			out.write("#u2 {border-bottom:1px dashed black;}"+lf);
			out.write("td {white-space:nowrap}"+lf);
			out.write("</style>"+lf);
			// "-" means no stylesheet, and at 149 no script.
			if (!format.equals("-"))
			out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\""+format+"\">"+lf);
			if (!jscip.equals("-"))
			out.write("<script language=\"JavaScript\" src=\""+jscip+"\" type=\"text/javascript\"></script>"+lf);
			
			out.write("</head>"+lf);

					out.write("<body");
					if (!mer.hintergrundfarbe.equals(""))
					out.write(" bgcolor=\"#" + mer.hintergrundfarbe + "\"");
					if (!mer.hintergrundbild.equals(""))
					out.write(" background=\""+mer.hintergrundbild+"\" bgproperties=\"fixed\"");
					out.write(">" + lf);

					// Bit 0 of tooltip loads the script that defines Tip and UnTip.
					if ((tooltip&1)==1) 	// Tooltip
							out.write("<script  type=\"text/javascript\" src=\"wz_tooltip.js\"></script>" + lf);

					out.write("<br><table cellpadding=0 cellspacing=0 align=center>"+lf);

					out.write("<tr>");
			for(i=1;i<=anzdurch;i++) {
				// stufe is read from the end, so stufe[0] labels the last column. With 4 columns
				// and two labels, columns 1 and 2 read "Runde 1" and "Runde 2".
				if (anzdurch-i<stufe.length)
				out.write("<th>"+stufe[anzdurch-i]+"</th><td colspan=2></td>"+lf);
				else
				out.write("<th>Runde "+i+"</th><td colspan=2></td>"+lf);
				}
					out.write("</tr>"+lf);
					out.write("<tr><td>&nbsp;</td></tr>");

				for (i=0;i<anzkampfall;i++) {			//Run ueber alle Kaempfe

					// Finds the lowest column j whose counter is a multiple of 2^(j+1). The search
					// stops at j=4. With anzdurch=3 the counters start at [2,3,5], and the rows
					// print in columns 1,2,1,3,1,2,1: an in-order walk of the bracket, with each
					// later round midway between its feeders.
					j=0;						// suche naechsten Kampf in ebene (2er Folge)
					while ( ((ebene[j]%(2<<j))!=0)&&(j<4) ) ++j;
									// j ist nun die Ebene, auf der Kampf dran ist
					if ((ebene[j]/(2<<j))%2==1) {	// ungerades Vielfaches -> Kampf
						// The semifinal column gets mode 4 when kampfdrei is set, so its lines
						// reach past the two extra rows of the third-place block. The last column
						// gets mode 3, which draws no lines.
						if ((j<anzdurch-2)||((j==anzdurch-2)&&(!kampfdrei))) {		// sonstige Kaempfe
						printkampf(kampfnr[j], j+1, 1,out);		// 1 = mit Verbindungslinien
						kampfnrbenutzt[j].add(Integer.valueOf(kampfnr[j]));
					}
					else {			//Finalkaempfe (unten und oben)
					if ((j==anzdurch-2)&&(kampfdrei)) {
						printkampf(kampfnr[j], j+1, 4,out);	// 4 = verlaengerte Verbindungslinien
						kampfnrbenutzt[j].add(Integer.valueOf(kampfnr[j]));
						}
					else {		// normaler Finalkampf
						printkampf(kampfnr[j], j+1, 3,out);
						kampfnrbenutzt[j].add(Integer.valueOf(kampfnr[j]));
						// The third-place match is the next index in the same round. It is printed
						// in mode 2, below the final.
						if (kampfdrei) {
						kampfnr[j]++;
						printkampf(kampfnr[j], j+1, 2,out);		// Spiel um Platz 3
						kampfnrbenutzt[j].add(Integer.valueOf(kampfnr[j]));
						}
						}
						}		// oberen Finals
					// Kampfnummer hochsetzen etc.
					if  (( ((j<anzdurch-1)&&(klasse.teamdurchgang.size()>j+2)&&(((TeamDurchgangNeu) klasse.teamdurchgang.elementAt(j+2)).movestat)) ||
						((j==anzdurch-1)&&(klasse.teamdurchgang.size()>j+1)&&(((TeamDurchgangNeu) klasse.teamdurchgang.elementAt(j+1)).movestat))) ) {
					kampfnr[j]=0;		// undefiniertes Ergebnis des naechsten Spiels
					if (j<anzdurch-1) {
					if (kampfnr[j+1]<((TeamDurchgangNeu) klasse.teamdurchgang.elementAt(j+2)).kaempfe.size()) {
					ka0 = (KampfNeu) ((TeamDurchgangNeu) klasse.teamdurchgang.elementAt(j+2)).kaempfe.elementAt(kampfnr[j+1]);
					// last[j+1] came from the upper branch, so the other side of the next-round
					// match came from the lower branch. Its match in this round is the one printed
					// next in column j.
					if (ka0.home==last[j+1])
					sieger=ka0.gast;
					else sieger=ka0.home;
					} else sieger=0;

					//Kampf vom Sieger der letzten Runde finden

					if ((sieger!=0)&&(kampfnr[j]<((TeamDurchgangNeu) klasse.teamdurchgang.elementAt(j+1)).kaempfe.size())) {

					ka1 = (KampfNeu) ((TeamDurchgangNeu) klasse.teamdurchgang.elementAt(j+1)).kaempfe.elementAt(kampfnr[j]);

					ende=true;
					while ((ka1.home!=sieger)&&(ka1.gast!=sieger)&&(ende)) {
							kampfnr[j]++;
								if (kampfnr[j]<((TeamDurchgangNeu) klasse.teamdurchgang.elementAt(j+1)).kaempfe.size()) {
								ka1 = (KampfNeu) ((TeamDurchgangNeu) klasse.teamdurchgang.elementAt(j+1)).kaempfe.elementAt(kampfnr[j]);
								} else {
									ende=false;		// es gibt nun leider keinen passenden Kampf
									// With kampfnr equal to the list size, printkampf finds no
									// match and draws empty boxes.
									kampfnr[j]=((TeamDurchgangNeu) klasse.teamdurchgang.elementAt(j+1)).kaempfe.size();		//Notbremse
									}
								}		// Teambindung

					} else {
					// manuelles auffuellen der Paarungen, daher Kampf mit demselben Team wie letzter
					// suchen oder mit demselben Hauptebenenteilbaum

					//aktuelle ganz normale Kampfnummer hochsetzen!
					ende=true;		// kritische Kampfsuche
					ka1 = null;			// kritischer Zwischenkampf
							kampfnr[j]++;		// schalte den normalen kampfreferenzzaehler weiter

					
					// Fallback when no team can be followed: the lowest match index not yet
					// printed in this column. kampfnrbenutzt guarantees that no match is shown
					// twice.
					helpi=0;	// holt sich den ersten nicht benutzten Wert an Kampfnummer
						while (kampfnrbenutzt[j].contains(helpi))
							helpi++;
					kampfnr[j]=helpi;

							if (kampfnr[j]<((TeamDurchgangNeu) klasse.teamdurchgang.elementAt(j+1)).kaempfe.size()) {
								ka1 = (KampfNeu) ((TeamDurchgangNeu) klasse.teamdurchgang.elementAt(j+1)).kaempfe.elementAt(kampfnr[j]);
								} else {
									kampfnr[j]=((TeamDurchgangNeu) klasse.teamdurchgang.elementAt(j+1)).kaempfe.size();		//Notbremse
									}
					}

					} else if (kampfdrei) {		//Spiel um Platz 3 findet schon statt
							kampfnr[j]++;		// schalte den normalen kampfreferenzzaehler weiter
					}	// finals


					// Drei Faelle, einmal normaler Kampf, einmal Beginn neuer Gruppenphasen-Sequenz und einmal
					// Erstdurchgang mit Kaempfen
				} else {	// Laufkampfreferenz der aktuellen Ebene hochsetzen
						// Without results for the next round the column is simply filled in list
						// order.
						kampfnr[j]++;
						sieger=0;
					}
				} else {	// gerades Vielfaches -> Kampf ohne Verbindungslinien
					printkampf(kampfnr[j], j+1, 0,out);
					kampfnrbenutzt[j].add(Integer.valueOf(kampfnr[j]));

						// Finde heraus, ob neue Kampfzweige in naher Zukunft beginnen
				if (klasse.teamdurchgang.size()>j+2&&(((TeamDurchgangNeu) klasse.teamdurchgang.elementAt(j+2)).movestat)&&(((TeamDurchgangNeu) klasse.teamdurchgang.elementAt(j+2)).kaempfe.size()>kampfnr[j+1])) {
					// gehe erste Phase einfach nach Lehrbuch
					kampfnr[j]=0;
							// After a lower match, the next row in column j starts a new pair. Its
							// target is the next-round match kampfnr[j+1]. Only its home team is
							// tracked here, and the search below accepts either side.
							if (kampfnr[j+1]<((TeamDurchgangNeu) klasse.teamdurchgang.elementAt(j+2)).kaempfe.size()) {
							ka0 = (KampfNeu) ((TeamDurchgangNeu) klasse.teamdurchgang.elementAt(j+2)).kaempfe.elementAt(kampfnr[j+1]);
							sieger=ka0.home;	//reicht wegen naechster Schleife
							} else sieger=0;
							last[j+1]=sieger;
							if (kampfnr[j]<((TeamDurchgangNeu) klasse.teamdurchgang.elementAt(j+1)).kaempfe.size()) {
							ka1 = (KampfNeu) ((TeamDurchgangNeu) klasse.teamdurchgang.elementAt(j+1)).kaempfe.elementAt(kampfnr[j]);

							ende=true;
							while ((ka1.home!=sieger)&&(ka1.gast!=sieger)&&(ende)) {
								kampfnr[j]++;
								if (kampfnr[j]<((TeamDurchgangNeu) klasse.teamdurchgang.elementAt(j+1)).kaempfe.size()) {
									ka1 = (KampfNeu) ((TeamDurchgangNeu) klasse.teamdurchgang.elementAt(j+1)).kaempfe.elementAt(kampfnr[j]);
									} else ende=false;		// Notbremse
								}	// finde Folgekampf des Siegers

							if (sieger==0) { //n-er Folge -> alle naechsten sind leer dagegen, sonst bleibt die Ebene offen
								helpi=0;	// holt sich den ersten nicht benutzten Wert an Kampfnummer
								while (kampfnrbenutzt[j].contains(helpi))
									helpi++;
								kampfnr[j]=helpi;
									}

							} else {
								helpi=0;	// holt sich den ersten nicht benutzten Wert an Kampfnummer
								while (kampfnrbenutzt[j].contains(helpi))
									helpi++;
								kampfnr[j]=helpi;
								}

				} else	{	//egal was kommt, Team tritt oder tritt nicht an -> Paarung direkt davor selbige Folgerichtung
						sieger=0;
					// es kann sich nur um die naechste freie Stelle handeln
					helpi=0;
					while (kampfnrbenutzt[j].contains(helpi))		// egal was neu noetig ist, weitermachen
						helpi++;
					kampfnr[j]=helpi;		// erster freier Kampf fortfuehren
					}

				}

			// naechste moegliche Ebene abarbeiten, wird bei jedem Durchlauf unausweichlich
				for(k=0;k<anzdurch;k++) ebene[k]++;

			} // for (i=0;i<anzkampfall;i++) {

					out.write("</table>"+lf);
					
			if (setanhang) {
			out.write("<script>parent.kopf2.backurl=parent.anzeige2.location.href;"+lf);
			out.write("parent.kopf2.document.getElementById(\"mskopf2\").innerHTML='<center><i>'+document.title+'</i></center>'</script>"+lf);
			}
			
			out.write(anhang+lf);

					out.write("</body>"+lf);
					out.write("</html>"+lf);

					out.close();

		} catch (Exception ioe) {
					// Any failure is only printed. The page is left as far as it was written.
					ioe.printStackTrace();
					} finally {
					if (fileout!=null) {
						try {
							fileout.close();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					}


		return;
        } //getebene

// ###########################################################
// #			Funktion "printkampf"		    #
// #                                                         #
// ###########################################################

        public void printkampf(int kampfnr, int ebene, int modus,BufferedWriter out) {
                        // modus 1 mit Verbindungslinien zur naechsten Runde
                        // modus 2 mit vorangestellter gestrichelter Zeile
                        // modus 4 mit verlaengerten Verbindungslinien
			TeamListeNeu2 tl,tl2;
			// Writes one match as two table rows, home above guest, indented by the column number.
			// Modes 0 and 3 draw no connecting lines. The ebene parameter is the 1-based round
			// used to index teamdurchgang.
			KampfNeu5 ka;
			DecimalFormat dezf;
			DecimalFormat dezf2;
			DecimalFormatSymbols fs;
			int first;
			int i,seg;
			Object[] ob;
			
		try {
			ka=null;
			tl=null;
			tl2=null;	

        // fs is only applied to dezf2, so only the displayed score gets the comma.
        dezf = new DecimalFormat("#0.#");	// Segmentergebnisse schreiben
        dezf2 = new DecimalFormat("#0.0");	// IMP-Zahlen schreiben
        dezf.setDecimalSeparatorAlwaysShown(false);
		fs=dezf.getDecimalFormatSymbols();
		fs.setGroupingSeparator(' ');
		fs.setDecimalSeparator(',');
		dezf2.setDecimalFormatSymbols(fs); // Dezimalkomma statt Punkt
		dezf2.setDecimalSeparatorAlwaysShown(false);

		if ((klasse.teamdurchgang.size()>ebene)&&(((TeamDurchgangNeu) klasse.teamdurchgang.elementAt(ebene)).movestat)) {

				if (kampfnr<((TeamDurchgangNeu) klasse.teamdurchgang.elementAt(ebene)).kaempfe.size()) {
		ka = (KampfNeu5) ((TeamDurchgangNeu) klasse.teamdurchgang.elementAt(ebene)).kaempfe.elementAt(kampfnr);
		// A team code selects group abs(code)/100 and entry abs(code)%100, so -203 and 203 both
		// mean group 2, entry 3.
		tl = (TeamListeNeu2) ((Vector) ((Vector) klasse.namen.elementAt(0)).elementAt(Math.abs(ka.home)/100)).elementAt(Math.abs(ka.home)%100);
					tl2 = (TeamListeNeu2) ((Vector) ((Vector) klasse.namen.elementAt(0)).elementAt(Math.abs(ka.gast)/100)).elementAt(Math.abs(ka.gast)%100);

					} else {
						ka=null; tl=null; tl2=null;
						}

				}

// iteriere spaltenweise
		if (modus==2) {
					out.write("<tr>");
					for (i=1;i<ebene;i++)
					out.write("<td>&nbsp;</td>");
					for (i=2;i<ebene;i++)
					out.write("<td>&nbsp;</td><td>&nbsp;</td>");
					out.write("<td id=u2 width=20 rowspan=3>&nbsp;</td></tr>"+lf);	// nicht urspruenglicher Zweig
					out.write("<tr>");
					for (i=1;i<ebene;i++)
					out.write("<td>&nbsp;</td>");
					for (i=2;i<ebene;i++)
					out.write("<td>&nbsp;</td><td>&nbsp;</td><td>&nbsp;</td>");
					out.write("</tr>"+lf);

					}

					out.write("<tr>");

					for (i=1;i<ebene;i++) {
					out.write("<td>&nbsp;</td>");
					}		// for (i=1;i<ebene;i++) {
					if (modus==2) {
					for (i=2;i<ebene;i++)
									out.write("<td>&nbsp;</td><td>&nbsp;</td>");
					} else {
					for (i=2;i<ebene;i++)
					out.write("<td>&nbsp;</td><td>&nbsp;</td>");
					}

				if (tl!=null) {
				out.write("<td><table border=1 width=100%><tr bgcolor=\"ffffcc\"><td>");

				if (ka!=null) {
				if (tl.teamnummer>0) {
					if (links&&(((TeamDurchgangNeu4) klasse.teamdurchgang.elementAt(ebene)).listestat)) {
					// The link target is linkstr+"_d"+round+"_s1_k"+index+".html". For example,
					// linkstr "x", round 3, index 2 gives x_d3_s1_k2.html.
					out.write("<a href="+linkstr+"_d"+ebene+"_s1_k"+kampfnr+".html>");
					}
   					out.write("<b onmouseover=\"Tip('");
				first=0;
				// Each side has up to six slots in two arrays. A negative entry is empty. The
				// names go into the tooltip, separated by <br>.
				for (i=0;i<6;i++) {
				if (ka.spielerh[i]>=0) {
					if (first==0) {
	       			out.write(tl.spielername[ka.spielerh[i]]);
        				first++;
        				} else {
	       			out.write("<br>"+tl.spielername[ka.spielerh[i]]);
        				first++;
        				}
				}
				if (ka.spielerh2[i]>=0) {
					if (first==0) {
	       			out.write(tl.spielername[ka.spielerh2[i]]);
        				first++;
        				} else {
	       			out.write("<br>"+tl.spielername[ka.spielerh2[i]]);
        				first++;
        				}
				}
				}	// aller 6 h Spieler
					out.write("',TITLE,'"+tl.teamname+"')\" onmouseout=UnTip()");

					// Sieger gruen markieren
					if ((tl2.teamnummer>=0)&&(((ka.impshome1+ka.impshome1s+ka.impshome2+ka.impshome2s<0))||
					((ka.impshome1+ka.impshome1s+ka.impshome2+ka.impshome2s)<=
					(ka.impsgast1+ka.impsgast1s+ka.impsgast2+ka.impsgast2s))))
					out.write(" style=\"color:black; ");
					else
					out.write(" style=\"color:green; ");
					out.write("text-decoration:none;\">"+tl.teamname+"</b>");
					if (links&&(((TeamDurchgangNeu4) klasse.teamdurchgang.elementAt(ebene)).listestat))
					out.write("</a>");
					}
					else
					out.write("<b>"+tl.teamname+"</b>");
					} // if (ka!=null)
				out.write("</td><td width=30 align=right");

			// unvollstaendige Ergebnisse grau darstellen

			if ((ka==null)||(((TeamDurchgangNeu4) klasse.teamdurchgang.elementAt(ebene)).listestat&&((ka.flag&0x1e)==30)&&
				(ka.anzbdgescort>=ka.anzboards||(PaarDurchgangNeu5) klasse.paardurchgang.elementAt(ebene)==null||((PaarDurchgangNeu5) klasse.paardurchgang.elementAt(ebene)).boards.size()<=0)))
						out.write("><b");
				else
						out.write(" style=\"color:darkgray\"><b");

			// Tooltip mit Segmenten
			if ((ka!=null)&&(((TeamDurchgangNeu4) klasse.teamdurchgang.elementAt(ebene)).anzsegmente>1)&&((ka.flag&0x1e)==30)&&((ka.flag&0x0100)==0)&&(ka.impsgast1+ka.impsgast1s+ka.impsgast2+ka.impsgast2s>=0)) {
							ob=(Object[]) ka.spielersegment.elementAt(0);
							if (((Integer) ob[0]).intValue()>0) {
					out.write(" onmouseover=\"Tip('");
					for (seg=0;seg<((TeamDurchgangNeu4) klasse.teamdurchgang.elementAt(ebene)).anzsegmente;seg++) {
								ob=(Object[]) ka.spielersegment.elementAt(seg);
							if (seg>0) out.write(", ");
							if (((Integer) ob[0]).intValue()>0) {
								// Segment values are stored in tenths: 125 shows as 12.5.
								out.write("("+dezf.format(((Integer) ob[0]).intValue()/10.0f)+":");
								out.write(dezf.format(((Integer) ob[1]).intValue()/10.0f)+")");
							} else out.write("(-:-)");
							} // for seg
					if (((TeamDurchgangNeu4) klasse.teamdurchgang.elementAt(ebene)).anzsegmente>2)
					out.write("',TITLE,'Segmentergebnisse')\" onmouseout=UnTip()");
					else
					out.write("',TITLE,'Halbzeitergebnisse')\" onmouseout=UnTip()");
							}	// if Segmente einheitlich belegt
					}	// if Segmentergebnisse

			out.write(">");

			if (ka!=null) {
					// The displayed score leaves out the s fields and is stored in twentieths:
					// 1234 shows as "61,7". A sum of zero or below prints 0.
					if ((ka.impshome1+ka.impshome2)>0)
					out.write(dezf2.format(((float) (ka.impshome1+ka.impshome2))/20.0f)+"</b></td></tr></table></td>");
					else
					out.write("0</b></td></tr></table></td>");
					} else {
					out.write("</b></td></tr></table></td>");
					}

				} else {
					out.write("<td><table border=1 width=100%><tr bgcolor=\"ffffcc\"><td>&nbsp;</td>"+
									"<td width=30 align=right>&nbsp;</td></tr></table></td>");
				}

				out.write("</tr>"+lf);

				//untere Zeile schreiben

					out.write("<tr>");
				for (i=1;i<ebene;i++) {
					out.write("<td>&nbsp;</td>");
					}		// for (i=1;i<ebene;i++) {

					for (i=2;i<ebene;i++)
									out.write("<td>&nbsp;</td><td>&nbsp;</td>");

							if (ebene>1) {
									out.write("<td>&nbsp;</td>");
							}


					if (tl2!=null) {
					out.write("<td><table border=1  width=100%><tr bgcolor=\"e9ffff\"><td>");

					if (tl2.teamnummer>0) {

							if (links&&(((TeamDurchgangNeu4) klasse.teamdurchgang.elementAt(ebene)).listestat)) {
							out.write("<a href="+linkstr+"_d"+ebene+"_s1_k"+kampfnr+".html>");
							}
					out.write("<b onmouseover=\"Tip('");
					first=0;
					for (i=0;i<6;i++) {
					if (ka.spielerg[i]>=0) {
					if (first==0) {
							out.write(tl2.spielername[ka.spielerg[i]]);
							first++;
							} else {
							out.write("<br>"+tl2.spielername[ka.spielerg[i]]);
							first++;
							}
					}
					if (ka.spielerg2[i]>=0) {
					if (first==0) {
							out.write(tl2.spielername[ka.spielerg2[i]]);
							first++;
							} else {
							out.write("<br>"+tl2.spielername[ka.spielerg2[i]]);
							first++;
							}
					}
					} //fuer alle moeglichen Spieler
					out.write("',TITLE,'"+tl2.teamname+"')\" onmouseout=UnTip() style=\"");
					if ((ka.impshome1+ka.impshome1s+ka.impshome2+ka.impshome2s)<(ka.impsgast1+ka.impsgast1s+ka.impsgast2+ka.impsgast2s))
					out.write("color:green; ");
					else
					out.write("color:black; ");
					out.write("text-decoration:none;\">"+tl2.teamname+"</b>");

							if (links&&(((TeamDurchgangNeu4) klasse.teamdurchgang.elementAt(ebene)).listestat))
							out.write("</a>");
							} else
							out.write("<b>Bye</b>");
					out.write("</td>");

							out.write("<td width=30 align=right");

			// ka is not null here, because tl2 is only set together with ka.
			if ((!((TeamDurchgangNeu4) klasse.teamdurchgang.elementAt(ebene)).listestat)||((ka.flag&0x1e)!=30)||
			((ka.anzbdgescort<ka.anzboards)&&((PaarDurchgangNeu5) klasse.paardurchgang.elementAt(ebene)!=null)&&(((PaarDurchgangNeu5) klasse.paardurchgang.elementAt(ebene)).boards.size()>0)))
						out.write(" style=\"color:darkgray\"");

							out.write("><b");

				// Tooltip mit Segmenten
			if ((((TeamDurchgangNeu4) klasse.teamdurchgang.elementAt(ebene)).anzsegmente>1)&&((ka.flag&0x1e)==30)&&((ka.flag&0x0100)==0)&&(ka.impsgast1+ka.impsgast1s+ka.impsgast2+ka.impsgast2s>=0)) {
							ob=(Object[]) ka.spielersegment.elementAt(0);
							if (((Integer) ob[0]).intValue()>0) {
					out.write(" onmouseover=\"Tip('");
					for (seg=0;seg<((TeamDurchgangNeu4) klasse.teamdurchgang.elementAt(ebene)).anzsegmente;seg++) {
								ob=(Object[]) ka.spielersegment.elementAt(seg);
							if (seg>0) out.write(", ");
							if (((Integer) ob[0]).intValue()>0) {
								out.write("("+dezf.format(((Integer) ob[0]).intValue()/10.0f)+":"+
								dezf.format(((Integer) ob[1]).intValue()/10.0f)+")");
							} else out.write("(-:-)");
							} // for seg
					if (((TeamDurchgangNeu4) klasse.teamdurchgang.elementAt(ebene)).anzsegmente>2)
					out.write("',TITLE,'Segmentergebnisse')\" onmouseout=UnTip()");
					else
					out.write("',TITLE,'Halbzeitergebnisse')\" onmouseout=UnTip()");
							}	// if Segmente einheitlich belegt
					}	// if Segmentergebnisse

				if ((ka.impsgast1+ka.impsgast2)>0)
					out.write(">"+dezf2.format(((float) (ka.impsgast1+ka.impsgast2))/20.0f)+"</b></td></tr></table></td>");
					else
					out.write(">0</b></td></tr></table></td>");

					} else {	// if (tl2!=null)
					out.write("<td><table border=1  width=100%><tr bgcolor=\"e9ffff\"><td>&nbsp;</td>"+
									"<td width=30 align=right>&nbsp;</td></tr></table></td>");
					}

				// The right-and-border cell spans 2<<ebene rows (4 in round 1, 8 in round 2), down
				// to the partner match. The underline cell spans half that and forms the stub to
				// the next column. Mode 4 adds 4 rows.
				if (modus==1) out.write("<td id=oru width=20 rowspan="+(2<<ebene)+">&nbsp;</td><td id=u width=20 rowspan="+(2<<(ebene-1))+">&nbsp;</td>");
				if (modus==4) out.write("<td id=oru width=20 rowspan="+((2<<ebene)+4)+">&nbsp;</td><td id=u width=20 rowspan="+(2<<(ebene-1))+">&nbsp;</td>");
				out.write("</tr>"+lf);


		} catch (Exception ioe) {
					ioe.printStackTrace();
					}


		return;
        } //printkampf

} //klasse
