import java.awt.Color;
import java.awt.Font;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class BridgeMate {

	Turnier turnier;
	int klassenr,durch;
	String lf;
	TurnierFenster turnierfenster ;
	boolean team,individual;
	int anzange,anzanschriften,anzanneu;
	Font f1 = new Font("Arial",Font.BOLD,16);
	Font f3 = new Font("Arial",Font.PLAIN,16);
	JLabel errorlabel;
	String errorstring="Klasse: Qualifikation Tischreihe 8: BoardNr. 88_ Anschrift 8888 - 8888 nicht gefunden - 88";
	DataOutputStream controlfileout,errorfileout;
	Vector zulesendeklassen;
	Vector<String> errorvector = new Vector<>();
	Vector<String> warnungvector = new Vector<>();
	int[] anzangekl,anzanneukl;
	Vector<String> allsp;
	JInternalFrame errorpane;
	JPanel errorcont;
	JScrollPane scrollpane;
	ScoreEingabe sc;
	ScoreEingabe2 sc2;
	KampfeinzelAus sc3;
	int[] indexes = new int[27];
	/**
	 * Indexed as [section][class][table+1][round-1].
	 */
	int[][][][] bdshifttisch;
	JCheckBox modusbox,modusbox2;
	/**
	 * changebd and changeteam are indexed by class number. They gather, without duplicates, the
	 * board indices and pair numbers touched by a read.
	 */
	ArrayList<Integer>[] changebd;
	Vector[] changeteam;
	Vector<int[]> tischmerlin;
	Vector<String> tischbm;


	/**
	 * Reads a result file line by line, writes each entry into the boards of its class, and
	 * updates counters, warnings and errors. With sicher set, every line is copied to
	 * controlfileout, problems go to errorfileout, and the file is deleted afterwards. Returns
	 * false only when reading fails with an IOException; the counts at the end are recomputed even
	 * then.
	 */
	public boolean readDataBase( File bmin, boolean sicher){

		boolean retb=false;
		int anzan = 0;
		boolean dirtyhelp2;
		int[] anzankl=new int[zulesendeklassen.size()];

		try {
			FileReader filein = new FileReader(bmin);

			BufferedReader in = new BufferedReader(filein);
			String instr="";

			dirtyhelp2=false;

			if(klassenr< turnierfenster.scoreeinframe.size()){
				Vector v=(Vector) turnierfenster.scoreeinframe.elementAt(klassenr);
				if(durch<v.size()){
					Object ob=v.elementAt(durch);
					// Exact class-name comparison means at most one of sc, sc2 and sc3 is set, and
					// subclasses do not match. Out-of-range indexes leave the previous values in
					// place.
					if(ob!=null&&ob.getClass().getName().equals("ScoreEingabe"))sc=(ScoreEingabe)ob;
					else sc=null;
					if(ob!=null&&ob.getClass().getName().equals("ScoreEingabe2"))sc2=(ScoreEingabe2)ob;
					else sc2=null;
					if(ob!=null&&ob.getClass().getName().equals("KampfeinzelAus"))sc3=(KampfeinzelAus)ob;
					else sc3=null;
				}


			}

			int zeile0=0;
			boolean error=false;
			errorlabel.setVisible(false);

			String suchi=".";
			int[] findi=new int[2];
			do{

				instr=in.readLine();
				// Counted before the empty-line check, so messages give the 1-based file line
				// number, blank lines included.
				zeile0++;

				boolean error1=true;
				boolean dirty1=false;
				int nord,ost,tisch,runde,bdnr,trmerlin;
				int allein=-1;
				int section=0;
				String tfarbe="";

				if(instr!=null&&instr.length()>0){
					try{
						if(sicher)controlfileout.writeBytes(instr+lf);

						// Limit -1 keeps trailing empty fields, so a line with an empty remark
						// still yields 13 fields. The fields are: section, table, round, board,
						// North, East, two declarer fields, contract, result, lead, score and
						// remark.
						String eingelesen[]= instr.split(",",-1);
						if(eingelesen.length>12){
							bdnr=Integer.parseInt(eingelesen[3]);
							int section1=Integer.parseInt(eingelesen[0]);
							int klindex=0;
							int klnr=turnier.maxKlasse+2;
							// The last class whose section list contains the section wins. klindex
							// selects the per-class change counter. klnr is replaced by the table
							// lookup once the table is found.
							for(int j=0;j<zulesendeklassen.size(); j++){
								Vector hv=(Vector)zulesendeklassen.elementAt(j);
								if(((Vector)hv.elementAt(5)).contains( new Integer(section1))){
									klnr=(Integer)hv.elementAt(0);
									klindex=j;
								}
							}

							nord=Integer.parseInt(eingelesen[4]);
							tisch=Integer.parseInt(eingelesen[1]);
							runde=Integer.parseInt(eingelesen[2]);

							ost=Integer.parseInt(eingelesen[5]);
							// The key is "section.table", for example "2.7". tischbm and
							// tischmerlin are parallel lists. The int[] found gives the table row,
							// the table and the class number used below.
							suchi=section1+"."+tisch;
							int suchindex=tischbm.indexOf(suchi);
							if(suchindex>=0)
								findi=(int[])tischmerlin.elementAt(suchindex);
							if(suchindex<0){
								// 65 is 'A', so section 1 is shown as A and section 2 as B.
								String infostring=" Tischreihe "+(char)(65+section1-1)+" Runde "+runde+" Tisch: "+tisch+" ist in Merlin nicht vorhanden / nicht zugeordnet";
								errorlabel.setText(infostring);
								errorlabel.setVisible(true);
								errorvector.add(infostring);
								error1=false;
								if(sicher)errorfileout.writeBytes("Info: "+ infostring+ lf+"eingelesene Daten: Tischreihe:"+eingelesen[0]+" Tisch:"+eingelesen[1]+" Runde:"+eingelesen[2]+" Board:"+eingelesen[3]+" Nord:"+eingelesen[4]+" Ost:"+eingelesen[5]+" Alleinspieler:"+eingelesen[6]+": " +eingelesen[7]+" Kontrakt:"+eingelesen[8]+" Resultat:"+eingelesen[9]+" Ausspiel:"+eingelesen[10]+" Score:"+eingelesen[11]+" Bemerkungen:"+eingelesen[12]+lf+lf);
							}

							if(error1){ int	bnrh= 0;
							tisch=findi[1];
							trmerlin=findi[0];
							klnr=findi[2];
							// The board index is bdnr minus (1 - table shift). With shift 0, board
							// 5 maps to index 4; with shift 2, it maps to index 6.
							if(team)bnrh=1-bdshifttisch[section1][klnr][tisch+1][runde-1];
							if(!changebd[klnr].contains(bdnr-bnrh))changebd[klnr].add(bdnr-bnrh);
							if(!changeteam[klnr].contains(new Integer(nord)))changeteam[klnr].add(new Integer(nord));
							if(!changeteam[klnr].contains(new Integer(ost)))changeteam[klnr].add(new Integer(ost));
							int score=-1;

							// Text fields are quoted. Element 1 of the split is the text between
							// the first pair of quotes, or nothing when there is none. An empty
							// remark means the score from field 11 is used; otherwise score stays
							// -1 and is computed later for a normal contract.
							String[] helpstra= eingelesen[12].split("\"");
							String remark="";
							if(helpstra.length>1)remark=helpstra[1].trim();

							if(remark.length()==0)score=Integer.parseInt(eingelesen[11]);

							helpstra=eingelesen[8].split("\"");
							String kontrakt="";
							if(helpstra.length>1)kontrakt=helpstra[1];
							String kontrakt0=kontrakt;

							helpstra=eingelesen[9].split("\"");
							String result="";

							if(helpstra.length>1){
								// The result is appended to the contract for display, while
								// kontrakt0 keeps the bare contract for getScore.
								kontrakt+=" "+helpstra[1];
								result=helpstra[1];
							}

							String declarer="";
							helpstra=eingelesen[10].split("\"");
							String ausspiel="";
							if(helpstra.length>1)ausspiel=helpstra[1];

							// Any contract containing PASS, in any case, becomes "Pass" with score
							// 0.
							if(kontrakt.toUpperCase().indexOf("PASS")>=0){
								kontrakt="Pass";
								score=0;
							}
							else{
								kontrakt=kontrakt.replaceAll("x","X");
								kontrakt=kontrakt.replaceAll("S","\u2660");
								kontrakt=kontrakt.replaceAll("H","\u2665");
								kontrakt=kontrakt.replaceAll("D","\u2666");
								kontrakt=kontrakt.replaceAll("C","\u2663");
								// Suit letters become symbols before "NT" becomes "SA", so the S
								// of "SA" is not turned into a spade symbol. Reversing these steps
								// would corrupt every no-trump contract.
								kontrakt=kontrakt.replaceAll("NT","SA");
								helpstra=eingelesen[7].split("\"");
								if(helpstra.length>1){
									declarer=helpstra[1];
									allein=allsp.indexOf(helpstra[1].trim());
									// Declarer E is shown as O; other seats keep their letter.
									if(helpstra[1].trim().equals("E")){
										kontrakt="O: "+kontrakt;

									}
									else{
										kontrakt=helpstra[1].trim()+": "+kontrakt;
									}
								}

							}

							section= indexes[section1];
							if(klnr-turnier.minKlasse< turnierfenster.klasse.size()){
								KlasseNeu3 klasseh= turnierfenster.klasse.elementAt(klnr-turnier.minKlasse);

								PaarDurchgangNeu5 pd=(PaarDurchgangNeu5) klasseh.paardurchgang.elementAt(durch);


								if(team){TeamDurchgangNeu4 td=(TeamDurchgangNeu4) klasseh.teamdurchgang.elementAt(durch);
								Vector helpvector=(Vector)td.tische.elementAt(trmerlin);
								Object[] dat=(Object[])helpvector.elementAt(tisch);
								Tischdaten tischdat=(Tischdaten) dat[0];
								section=tischdat.tischreihe;
								tfarbe=tischdat.tischfarbe;

								Vector tischh=(Vector)dat[1];
								Tischbelegung tb=(Tischbelegung) tischh.elementAt(runde-1);

								// Team entries are matched on the three digits above the last two:
								// a stored 12345 matches an input of 123. On a match in either
								// orientation, the stored full numbers replace the input.
								if(tb.nord/100%1000==nord&&tb.ost/100%1000==ost){
									nord=tb.nord;
									ost=tb.ost;
								}
								else{

									if(tb.nord/100%1000==ost&&tb.ost/100%1000==nord){
										nord=tb.nord;
										ost=tb.ost;
									}
								}
								}
								else{

									Vector helpvector=(Vector)pd.tische.elementAt(trmerlin);

									Object[] dat=(Object[])helpvector.elementAt(tisch);
									Tischdaten tischdat=(Tischdaten) dat[0];
									section=tischdat.tischreihe;

									tfarbe=tischdat.tischfarbe;

									Vector tischh=(Vector)dat[1];
									Tischbelegung tb=(Tischbelegung) tischh.elementAt(runde-1);

									// Pair entries are matched on their last three digits, so a
									// stored 2005 matches pair 5. The stored values then replace
									// the input, so the board search below compares full numbers.
									if(tb.nord%1000==nord&&tb.ost%1000==ost){
										nord=tb.nord;
										ost=tb.ost;

										// For individuals, boards beyond the count in dat[4]
										// within the current board set pair North with West
										// instead of East. With boardsatz 2, anzboards 3, dat[4] 1
										// and board 8, the test is 8-6=2 > 1, so West is used.
										if(individual&&tb.nord%1000==nord&&dat.length>3&&((Integer)dat[4]).intValue()>0&&(bdnr-tb.boardsatz*tb.anzboards)>((Integer)dat[4]).intValue()){
											nord=tb.nord;
											ost=tb.west;
										}
									}
									else{

										if(tb.nord%1000==ost&&tb.ost%1000==nord){
											String infostring="Klasse: "+klasseh.bezeichnung+" Tischreihe "+section+" "+tfarbe+"Tisch: "+tischdat.nummer+" Runde: "+runde+" vertauschte Paarnummern: "+nord+" - "+ost+" Ergebnis wird übernommen.";
											errorlabel.setText(infostring);
											errorlabel.setVisible(true);
											errorvector.add(infostring);
											if(sicher)errorfileout.writeBytes("Info: "+ infostring+ lf+"eingelesene Daten: Tischreihe:"+eingelesen[0]+" Tisch:"+eingelesen[1]+" Runde:"+eingelesen[2]+" Board:"+eingelesen[3]+" Nord:"+eingelesen[4]+" Ost:"+eingelesen[5]+" Alleinspieler:"+eingelesen[6]+": " +eingelesen[7]+" Kontrakt:"+eingelesen[8]+" Resultat:"+eingelesen[9]+" Ausspiel:"+eingelesen[10]+" Score:"+eingelesen[11]+" Bemerkungen:"+eingelesen[12]+lf+lf);
											nord=tb.nord;
											ost=tb.ost;
										}
										else{
											if(tb.nord%1000!=nord){
												String infostring="Klasse: "+klasseh.bezeichnung+" Tischreihe "+section+" "+tfarbe+"Tisch: "+tischdat.nummer+" Runde: "+runde+" Paarnummer für Nord: "+nord+" entspricht nicht dem Movement ("+tb.nord+")";
												errorlabel.setText(infostring);
												errorlabel.setVisible(true);
												errorvector.add(infostring);
												if(sicher)errorfileout.writeBytes("Fehler: "+ infostring+ lf+"eingelesene Daten: Tischreihe:"+eingelesen[0]+" Tisch:"+eingelesen[1]+" Runde:"+eingelesen[2]+" Board:"+eingelesen[3]+" Nord:"+eingelesen[4]+" Ost:"+eingelesen[5]+" Alleinspieler:"+eingelesen[6]+": " +eingelesen[7]+" Kontrakt:"+eingelesen[8]+" Resultat:"+eingelesen[9]+" Ausspiel:"+eingelesen[10]+" Score:"+eingelesen[11]+" Bemerkungen:"+eingelesen[12]+lf+lf);
											}
											if(tb.ost%1000!=ost){
												String infostring="Klasse: "+klasseh.bezeichnung+" Tischreihe "+section+" "+tfarbe+"Tisch: "+tischdat.nummer+" Runde: "+runde+" Paarnummer für Ost: "+ost+" entspricht nicht dem Movement ("+tb.ost+")";
												errorlabel.setText(infostring);
												errorlabel.setVisible(true);
												errorvector.add(infostring);
												if(sicher)errorfileout.writeBytes("Fehler: "+ infostring+ lf+"eingelesene Daten: Tischreihe:"+eingelesen[0]+" Tisch:"+eingelesen[1]+" Runde:"+eingelesen[2]+" Board:"+eingelesen[3]+" Nord:"+eingelesen[4]+" Ost:"+eingelesen[5]+" Alleinspieler:"+eingelesen[6]+": " +eingelesen[7]+" Kontrakt:"+eingelesen[8]+" Resultat:"+eingelesen[9]+" Ausspiel:"+eingelesen[10]+" Score:"+eingelesen[11]+" Bemerkungen:"+eingelesen[12]+lf+lf);
											}
										}
									}

								}

								Vector board0=(Vector)pd.boards.elementAt(0);
								Boardzettelanschrift boardan0=(Boardzettelanschrift)((Vector)board0.elementAt(0)).elementAt(0);
								// Outside team mode, the index is bdnr minus the nord value of the
								// first status entry. With 1 stored there, board 1 is index 0.
								int boardshifthelp=boardan0.nord;
								if(team)boardshifthelp=1-bdshifttisch[section1][klnr][tisch+1][runde-1];
								if(pd!=null&&(bdnr-boardshifthelp)<pd.boards.size()){

									Vector board=(Vector)pd.boards.elementAt(bdnr-boardshifthelp);

									int zeile=1;
									Boardzettelanschrift3 an;
									Vector<Integer> testn=new Vector<Integer>();
									Vector<Integer> testo=new Vector<Integer>();
									// search the board's entries for the row holding both pair numbers in this table row
									do{
										// Row 0 is the status row, so the search starts at 1. When
										// the loop ends, zeile is one past the row last read.
										an=(Boardzettelanschrift3)board.elementAt(zeile);
										zeile++;
										testn.clear();
										testo.clear();
										testn.add(new Integer(an.nord));
										testn.add(new Integer(an.ost));
										testo.add(new Integer(an.nord));
										testo.add(new Integer(an.ost));

										if(individual){testn.add(new Integer(an.sued));
										testn.add(new Integer(an.west));
										testo.add(new Integer(an.sued));
										testo.add(new Integer(an.west));
										}
									}while(zeile<board.size()&&!(testn.contains(new Integer(nord))&&testo.contains(new Integer(ost))&&an.tischreihe==section));
									// The loop also ends on the last row without a match, so the
									// match is tested again here. Swapped pair numbers are
									// accepted, and for individuals any of the four seats is
									// accepted.
									if((an.tischreihe==section&&an.nord==nord&&an.ost==ost)||(an.nord==ost&&an.ost==nord)||(individual&&(an.ost==nord||an.sued==nord||an.west==nord||an.nord==nord)&&(an.nord==ost||an.sued==ost||an.west==ost||an.ost==ost))){
										if(!((an.nord==nord&&an.ost==ost)||!testn.contains(new Integer(nord))||!testo.contains(new Integer(ost)))){
											String infostring="Klasse: "+klasseh.bezeichnung+" Tischreihe "+section+" "+tfarbe+"Tisch: "+eingelesen[1]+" Runde: "+runde+" vertauschte Paarnummern: "+nord+" - "+ost+" Ergebnis wird übernommen.";
											errorlabel.setText(infostring);
											errorlabel.setVisible(true);
											errorvector.add(infostring);
											if(sicher)errorfileout.writeBytes("Info: "+ infostring+ lf+"eingelesene Daten: Tischreihe:"+eingelesen[0]+" Tisch:"+eingelesen[1]+" Runde:"+eingelesen[2]+" Board:"+eingelesen[3]+" Nord:"+eingelesen[4]+" Ost:"+eingelesen[5]+" Alleinspieler:"+eingelesen[6]+": " +eingelesen[7]+" Kontrakt:"+eingelesen[8]+" Resultat:"+eingelesen[9]+" Ausspiel:"+eingelesen[10]+" Score:"+eingelesen[11]+" Bemerkungen:"+eingelesen[12]+lf+lf);
										}
										// An erased result resets the entry to not entered, with
										// -1 marking both results as empty.
										if(remark.equals("RESULT ERASED")){
											an.eingabeflag=0;
											an.erg1=-1;
											an.erg2=-1;
											an.prozentflagnord=0;
											an.prozentflagost=0;
											an.kontrakt="";
											an.ausspiel="";
											dirty1=true;
											anzankl[klindex]++;
										}
										else if(remark.equals("NOT PLAYED")){
											// NOT PLAYED is applied only when modusbox2 is set.
											// When modusbox is also set, an entry already entered
											// (flag 3) is kept. The change is counted only if the
											// old result was not 0/0.
											if(modusbox2.isSelected()&&!(modusbox.isSelected()&&an.eingabeflag==3)){
												if((an.erg1!=0)||(an.erg2!=0)){
													dirty1=true;
													anzankl[klindex]++;
													if((an.eingabeflag&3)==3)warnungvector.add("Boardnr.: "+bdnr+" Anschrift "+zeile+" ("+an.nord+" - "+an.ost+") "+an.kontrakt+" ("+an.erg1+") wurde ersetzt durch PASS (NOT PLAYED)" );
													else  warnungvector.add("Boardnr.: "+bdnr+" Anschrift "+zeile+" ("+an.nord+" - "+an.ost+") Eingabe NOT PLAYED wurde ersetzt durch PASS" );
												}
												an.erg1=0;
												an.erg2=0;
												an.eingabeflag=3;
												an.kontrakt="Pass";
												an.ausspiel="";
												an.prozentflagnord=0;
												an.prozentflagost=0;
												an.splitflag=0;
											}
										}
										else if(remark.equals("ARBITRAL SCORE")){
											//Skip
										}
										else{
											// A remark such as "60% - 40%" sets a split percentage
											// score of 60 and 40. A leading dash, or a remark that
											// does not split into exactly two parts, leaves the
											// entry untouched.
											if(remark.indexOf("-")>0){
												String[] proz=remark.split("-");
												if(proz.length==2){
													kontrakt="A";
													int erg1=Integer.parseInt(proz[0].replaceAll("%","").trim());
													int erg2=Integer.parseInt(proz[1].replaceAll("%","").trim());

													if(erg1!=an.erg1||erg2!=an.erg2){
														dirty1=true;
														anzankl[klindex]++;
													}
													an.erg1=erg1;
													an.erg2=erg2;
													an.kontrakt="%-Score";
													an.ausspiel="";
													an.prozentflagnord=1;
													an.prozentflagost=1;
													an.eingabeflag=3;
													an.splitflag=1;

												}
											}
											else {
												// When modusbox is set, entries already entered are
												// not overwritten. A warning is logged only when a
												// previously entered result is replaced by a
												// different one.
												if(!(modusbox.isSelected()&&an.eingabeflag==3)){
													if(score==-1){
														score=getScore(kontrakt0,result,declarer,((Boardzettelanschrift)((Vector)board.elementAt(0)).elementAt(0)).sued);


													}

													if((an.erg1!=score)||(an.erg2!=score)){
														dirty1=true;
														anzankl[klindex]++;

														if((an.eingabeflag&3)==3)warnungvector.add("Boardnr.: "+bdnr+" Anschrift "+zeile+" ("+an.nord+" - "+an.ost+") "+an.kontrakt+" ("+an.erg1+") wurde ersetzt durch "+kontrakt+" ("+score+")" );
													}


													an.erg1=score;
													an.erg2=score;
													an.eingabeflag=3;

													an.kontrakt=kontrakt;
													an.ausspiel=ausspiel;
													an.prozentflagnord=0;
													an.prozentflagost=0;
													an.splitflag=0;
													an.ausspiel=an.ausspiel.replaceAll("S","\u2660");
													an.ausspiel=an.ausspiel.replaceAll("H","\u2665");
													an.ausspiel=an.ausspiel.replaceAll("D","\u2666");
													an.ausspiel=an.ausspiel.replaceAll("C","\u2663");
													// Diamonds are converted before Q becomes D, so a
													// queen lead stays "D" and is not turned into a
													// diamond symbol.
													an.ausspiel=an.ausspiel.replaceAll("J","B");
													an.ausspiel=an.ausspiel.replaceAll("Q","D");

												}
											}
										}

										Vector handh=new Vector();
										boolean shiftok=true;

										if(team){TeamDurchgangNeu3 td=(TeamDurchgangNeu3) klasseh.teamdurchgang.elementAt(durch);
										handh=td.haende;

										if(td.anzsegmente==1 ) shiftok=false;

										}

										else {
											handh=pd.haende;
											shiftok=false;
										}

										//Eingabe ins Eingabefenster

										Boardzettelanschrift boardan0h=(Boardzettelanschrift)((Vector)((Vector)pd.boards.elementAt(bdnr-boardshifthelp)).elementAt(0)).elementAt(0);
										// Open entry windows and the dirty flag are updated only
										// for the class currently selected in klassenr.
										if(klassenr==klnr){

											if(sc!=null&&sc.isVisible()){

												sc.getStatus(bdnr-boardshifthelp);
												if((bdnr-boardshifthelp)==sc.bnr){
													sc.showBoard(bdnr-boardshifthelp);
												}
											}

											if(sc2!=null&&sc2.isVisible()){

												if(sc2.tnr==nord||sc2.tnr==ost)sc2.setteam();
											}

											if(sc3!=null&&sc3.isVisible()){
												if((sc3.ka.home==nord&&sc3.ka.gast==ost)||(sc3.ka.home==ost&&sc3.ka.gast==nord)){
													sc3.showerg(0);
												}
											}

											turnierfenster.dirty[klnr]=true;
										}

										pd.listestat=false;

										turnierfenster.scoredirty=true;

										Vector boardstatus=(Vector)board.elementAt(0);
										Boardzettelanschrift boardan;
										boardan=(Boardzettelanschrift)boardstatus.elementAt(0);
										// The status row keeps a completeness count. erg1 counts
										// entries that are entered and scoring, and west counts
										// skipped entries plus one for the status row itself. With
										// 4 entries, 3 entered and 1 skipped, erg1 is 3 and west
										// is 2. Their sum of 5 equals board.size(), which marks
										// the board complete.
										boardan.erg1=0;
										boardan.west=1;
										for(int i=1;i<board.size();i++){
											Boardzettelanschrift an2=(Boardzettelanschrift)board.elementAt(i);
											if((an2.eingabeflag&3)==3&&an2.scoregruppe>0&&an2.prozentflagnord%10<3)boardan.erg1++;	//Eingegeben?
											if(an2.prozentflagnord%10>=3||an2.scoregruppe<0)boardan.west++;//Skip?
										}

									}
									else{
										String infostring="Klasse: "+klasseh.bezeichnung+" Tischreihe "+section+" "+tfarbe+": BoardNr. "+bdnr+" Anschrift "+nord+" - "+ost+" nicht gefunden";
										errorlabel.setText(infostring);
										errorlabel.setVisible(true);
										errorvector.add(" ");
										errorvector.add(infostring);
										if(sicher)errorfileout.writeBytes("Fehler: "+ infostring+ lf+"eingelesene Daten: Tischreihe:"+eingelesen[0]+" Tisch:"+eingelesen[1]+" Runde:"+eingelesen[2]+" Board:"+eingelesen[3]+" Nord:"+eingelesen[4]+" Ost:"+eingelesen[5]+" Alleinspieler:"+eingelesen[6]+": " +eingelesen[7]+" Kontrakt:"+eingelesen[8]+" Resultat:"+eingelesen[9]+" Ausspiel:"+eingelesen[10]+" Score:"+eingelesen[11]+" Bemerkungen:"+eingelesen[12]+lf+lf);

									}

								}

								else{
									String infostring="Klasse: "+klasseh.bezeichnung+" Für Board-Nummer "+bdnr+" kein Boardzettel vorhanden";
									errorlabel.setText(infostring);
									errorlabel.setVisible(true);

									if(sicher)errorfileout.writeBytes("Fehler: "+ infostring+ lf+"eingelesene Daten: Tischreihe:"+eingelesen[0]+" Tisch:"+eingelesen[1]+" Runde:"+eingelesen[2]+" Board:"+eingelesen[3]+" Nord:"+eingelesen[4]+" Ost:"+eingelesen[5]+" Alleinspieler:"+eingelesen[6]+": " +eingelesen[7]+" Kontrakt:"+eingelesen[8]+" Resultat:"+eingelesen[9]+" Ausspiel:"+eingelesen[10]+" Score:"+eingelesen[11]+" Bemerkungen:"+eingelesen[12]+lf+lf);
									errorvector.add(" ");
									errorvector.add(infostring);
								}
							}

							else{
								String infostring="Für Tischreihe "+section+" "+tfarbe+" wurde keine zugeordnete Klasse gefunden.";
								errorlabel.setText(infostring);
								if(sicher)errorfileout.writeBytes("Fehler: "+ infostring+ lf+" eingelesene Daten: Tischreihe:"+eingelesen[0]+" Tisch:"+eingelesen[1]+" Runde:"+eingelesen[2]+" Board:"+eingelesen[3]+" Nord:"+eingelesen[4]+" Ost:"+eingelesen[5]+" Alleinspieler:"+eingelesen[6]+": " +eingelesen[7]+" Kontrakt:"+eingelesen[8]+" Resultat:"+eingelesen[9]+" Ausspiel:"+eingelesen[10]+" Score:"+eingelesen[11]+" Bemerkungen:"+eingelesen[12]+lf+lf);
								errorlabel.setVisible(true);
								errorvector.add(" ");
								errorvector.add(infostring);
							}
							}
						}

						else{
							// Lines with fewer than 13 fields are reported and the error pane is
							// opened with a hint. Reading then continues with the next line.
							String infostring="Zeile :"+zeile0+" nicht komplett eingelesen";
							errorlabel.setText(infostring);
							errorlabel.setVisible(true);
							JLabel erl=new JLabel("Bitte stellen Sie sicher, dass der Schalter \"alle Ergebnisse einlesen\" in bmpftp nicht aktiviert ist.");
							errorvector.add(" ");
							errorvector.add(infostring);
							JLabel el=new JLabel(infostring);
							erl.setForeground(Color.red);
							el.setFont(f3);
							erl.setFont(f1);
							errorcont.add(new JLabel(" "));
							errorcont.add(el);
							errorcont.add(erl);
							scrollpane.setViewportView(errorcont);
							errorpane.pack();
							errorpane.setVisible(true);
						}
					}

					catch(NumberFormatException nfe){
						error=true;
						errorstring="Fehler in Zeile "+zeile0+" : "+nfe.toString();
					}
					catch(Exception eee){
						// Other exceptions are reported only for lines whose table was found.
						if( error1){
							error=true;
							errorstring="Fehler in Zeile "+zeile0+" : "+eee.toString();
							eee.printStackTrace();
						}
					}

				}
				// anzan counts changed lines, while anzankl counts changes per class.
				if(dirty1){
					anzan++;
					dirtyhelp2=true;
				}
			}
			while(instr!=null);
			in.close();
			if(sicher){
				boolean del=bmin.delete();

				// A failed delete is reported, but the method still returns true.
				if(!del){
					errorstring="Datei "+bmin.getName()+" konnte nicht gelöscht werden!";
					error=true;
				}
			}
			if(dirtyhelp2){
				for(int j=0; j<zulesendeklassen.size(); j++){
					Vector hv= (Vector) zulesendeklassen.elementAt(j);
					int klnr=(Integer)hv.elementAt(0);
					KlasseNeu3 klasseh= turnierfenster.klasse.elementAt(klnr-turnier.minKlasse);

					PaarDurchgangNeu5 pd=(PaarDurchgangNeu5) klasseh.paardurchgang.elementAt(durch);
					int bnr=0;
					Vector board=(Vector)pd.boards.elementAt(bnr);
					Vector boardstatus=(Vector)board.elementAt(0);
					Boardzettelanschrift boardan;
					boardan=(Boardzettelanschrift)boardstatus.elementAt(0);
					// Walks the boards up to the first incomplete one. scoreeinstat becomes true
					// only when the walk reaches the last board and that board is complete too.
					while((boardan.erg1+boardan.west)==board.size()&&bnr<pd.boards.size()-1){
						bnr++;
						board=(Vector)pd.boards.elementAt(bnr);
						boardstatus=(Vector)board.elementAt(0);
						boardan=(Boardzettelanschrift)boardstatus.elementAt(0);

					}

					if((boardan.erg1+boardan.west)==board.size()&&bnr==pd.boards.size()-1){
						pd.scoreeinstat=true;
					}

					else pd.scoreeinstat=false;


				}
			}

			if(error){
				errorlabel.setText(errorstring);
				errorlabel.setVisible(true);
			}
			retb=true;
		}
		catch(IOException e){
		}
		anzanneu+=anzan;

		// anzange is recounted from all boards on every call, while anzanneu and anzanneukl
		// accumulate across calls.
		anzange=0;
		for(int k=0;k<zulesendeklassen.size();k++){
			anzangekl[k]=0;
			anzanneukl[k]+=anzankl[k];
			Vector hv= (Vector) zulesendeklassen.elementAt(k);
			int klnr=(Integer)hv.elementAt(0);
			KlasseNeu3 klasseh= (KlasseNeu3)turnierfenster.klasse.elementAt(klnr-turnier.minKlasse);

			PaarDurchgangNeu5 pd=(PaarDurchgangNeu5) klasseh.paardurchgang.elementAt(durch);
			for(int j=0;j<pd.boards.size();j++){
				Vector board=(Vector)pd.boards.elementAt(j);
				for(int i=1;i<board.size();i++){
					Boardzettelanschrift an2=(Boardzettelanschrift)board.elementAt(i);
					if((an2.eingabeflag&3)==3&&an2.prozentflagnord%10<3&&an2.scoregruppe>0){
						anzange++;
						anzangekl[k]++;
					}

				}
			}
		}
		// The completion message appears only when the recount equals anzanschriften; it never
		// appears when zero entries are expected.
		if(anzange==anzanschriften&&anzanschriften>0){
			errorlabel.setText("Einlesen beendet, alle Anschriften eingelesen.");
			errorlabel.setVisible(true);
		}
		return retb;

	}


}
