/*
 * Writes the boards of the current round of the current class as PBN text files, one game record
 * per score entry. The export covers either all entries or only those of one team. Each
 * constructor does the whole job: it reads the selected class and round from the window, builds
 * the hands through a HandGenerator and creates the tournament folder. It then walks every board,
 * turning the stored hand strings, player names, contract strings, lead, bidding and play tables
 * into PBN tags. The fields hold the state these steps share, and an IOException stops the export
 * with only a console message.
 */
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Vector;

/**
 * Output eines Durchganges in pbn-Datei
 */
public class PBNOut {
    TurnierFenster parent;
	Klasse klasse;
	HandGenerator generator;
	/**
	 * Set to the one-based loop position of each board; the Board tag itself uses the number
	 * stored in the board's header entry.
	 */
	int bnr;
    int aktdurchgang;
	PaarDurchgangNeu5 durchgang;
    /**
     * Seat letters indexed 0 to 3; the header entry's ost value picks the dealer from here and
     * also sets how the hand list is rotated.
     */
    String teiler[] = { "N", "E", "S", "W" };
	/**
	 * Vulnerability words indexed by the header entry's sued value, 0 to 3.
	 */
	String gefahr[] = { "None","NS","EW","All"};
    /**
     * Line ends follow the platform running the export, so the same data gives different bytes on
     * different systems.
     */
    String lf = System.getProperty("line.separator"); 
	String ordnername;
	/**
	 * True only when the window's class name is exactly TeamTurnierFenster; it switches name
	 * lookup to team lists and adds the HomeTeam, VisitTeam and Room tags.
	 */
	boolean team;
    /**
     * Formats percentages with two decimals; the constructors set its separator to a point so the
     * output does not follow the default locale.
     */
    DecimalFormat prozentformater = new DecimalFormat("#0.00");
	

    // Output aller Boards
    public PBNOut(TurnierFenster pa ) {
        // Exports every board of the round to Durchgang<n>.pbn, writing one game for each score
        // entry of scoring group 1. The decimal separator is set first because every percentage
        // below goes through this formatter.
        DecimalFormatSymbols fs = prozentformater.getDecimalFormatSymbols();
        fs.setDecimalSeparator('.');
        prozentformater.setDecimalFormatSymbols(fs);

		parent=pa;
		// The class list starts at minKlasse, so the selected class number is shifted to a
		// zero-based index; with minKlasse 1 and aktKlasse 3 the element at index 2 is used.
		klasse = (Klasse) parent.klasse.elementAt(parent.aktKlasse-parent.turnier.minKlasse);
        aktdurchgang = parent.aktDurchgang;
		durchgang = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(aktdurchgang);
		int boardnr = durchgang.boardnr;
		team = false;
		// getName returns the fully qualified name, so this matches only a class named
		// TeamTurnierFenster in the default package; for teams the board count is taken from the
		// team round instead of the pair round.
		if( parent.getClass().getName().equals("TeamTurnierFenster") ) {
			boardnr = ((TeamDurchgangNeu) klasse.teamdurchgang.elementAt(aktdurchgang)).boardnr;
			team=true;
		}
		// A board count of zero skips everything: no generator, no folder and no file.
		if( boardnr != 0 )
        {
				
			// The generator supplies the hand strings read below through generator.boards. Team
			// rounds with more than one segment pass the pair round's board count and 0,
			// single-segment team rounds pass that count with the team round's minboard, and pair
			// rounds pass 0 with the pair round's minboard.
			if( parent.getClass().getName().equals("TeamTurnierFenster") ) {
				if( ((TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(aktdurchgang)).anzsegmente>1 ) {
					generator = new HandGenerator(parent,0,((PaarDurchgangNeu) klasse.paardurchgang.elementAt(aktdurchgang)).boards.size(),0,false,aktdurchgang,parent.aktKlasse);
				}
				else {
			    	generator = new HandGenerator(parent,0,((PaarDurchgangNeu) klasse.paardurchgang.elementAt(aktdurchgang)).boards.size(),((TeamDurchgangNeu) klasse.teamdurchgang.elementAt(aktdurchgang)).minboard,false,aktdurchgang,parent.aktKlasse);
				}
			}
			else {
			    	generator = new HandGenerator(parent,0,0,((PaarDurchgangNeu) klasse.paardurchgang.elementAt(aktdurchgang)).minboard,false,aktdurchgang,parent.aktKlasse);
			}

			// Name des Ordners des Turniers bestimmen
			String ordner = System.getProperty("user.dir");
			SimpleDateFormat df = new SimpleDateFormat( "yyyy" );
			// Builds <working directory>/pbn/<year of the tournament date>/<tournament name with
			// double quotes removed>.
			ordnername = "/pbn/"+df.format(parent.turnier.datum)+"/"+parent.turnier.name.replaceAll("\"","");
			SimpleDateFormat df2 = new SimpleDateFormat( "yyyy.MM.dd" );
			ordnername = ordner+ordnername;
			// Classes get their own subfolder only when maxKlasse exceeds 1, so single-class
			// tournaments write straight into the tournament folder.
			if( (parent.turnier.maxKlasse>1) ) {
				ordnername += "/" + klasse.bezeichnung;
			}
			// Ordner erzeugen, falls noch nicht vorhanden
			File dirfile = new File(ordnername);
			// mkdirs also creates the pbn and year folders; its result is not checked, so a
			// failure only shows when the file cannot be opened below.
			if( !dirfile.exists() )
				dirfile.mkdirs();

			// The file name carries the round number, and an existing file of that name is
			// overwritten, not appended to.
			File pbnfile = new File(ordnername+"/Durchgang"+parent.aktDurchgang+".pbn");
			try (FileOutputStream fileout = new FileOutputStream(pbnfile))
			{
				// writeBytes keeps only the low eight bits of each char, so every name is written
				// as single bytes; contract and lead strings have their suit symbols turned into
				// letters before they get here.
				DataOutputStream out = new DataOutputStream(fileout);

				out.writeBytes("% PBN 2.1"+lf);
				out.writeBytes("%"+lf);

				// Header-Daten
				String eventstr = "[Event \"##" + parent.turnier.name;
				// The class name is appended only when the tournament has more than one class
				// number.
				if( (parent.turnier.maxKlasse-parent.turnier.minKlasse) > 0)
					eventstr = eventstr + " - " + klasse.bezeichnung;
				eventstr = eventstr + "\"]"+lf;
				eventstr = eventstr + "[Site \"##" + parent.turnier.ort + "\"]"+lf;
				eventstr = eventstr + "[Date \"##" + df2.format(parent.turnier.datum) + "\"]"+lf;

				out.writeBytes(eventstr);

				
				// Exportiere Boards
				for (int i = 0; i < durchgang.boards.size(); i++) {
					
					bnr = i+1;

					// Each board vector holds a header vector at index 0, whose first element
					// carries the board number in nord, the dealer index in ost and the
					// vulnerability index in sued; indexes 1 and up are the score entries.
					Vector board = (Vector) durchgang.boards.elementAt(i);
					Vector v = (Vector) board.elementAt(0);
					Boardzettelanschrift an0 = (Boardzettelanschrift) v.elementAt(0);

					// Blatt bestimmen
					String handstr = "[Deal \"" + teiler[an0.ost] + ":";
					// The generator's list is indexed by board number minus one; each hand is 16
					// strings, four suits for each of the four seats.
					Vector hand = (Vector) generator.boards.elementAt(an0.nord - 1);

					for (int index = 0; index < 16; index++) {
						// Rotates the 16 strings so the dealer's four come first, because the Deal
						// tag names the dealer before the colon; with ost 2, indexes 0 to 7 read
						// strings 8 to 15 and indexes 8 to 15 wrap to 0 to 7.
						int k = (index + 4*an0.ost) % 16;
						String hstr = (String) hand.elementAt(k);

						char[] source = hstr.toCharArray();
						char[] result = new char[source.length];
						int jj = 0;
						// Drops every '1', so a ten stored as 10 keeps only its 0, which is turned
						// into T below; for example B1098 becomes B098 and then JT98.
						for (int ii = 0; ii < result.length; ii++) {
							if (("" + source[ii]).equals("1"))
								continue;
							result[jj++] = source[ii];
						}
						String h2str = new String(result, 0, jj);
						// Maps the card letters D and B to the PBN letters Q and J.
						h2str = h2str.replace('D', 'Q');
						h2str = h2str.replace('B', 'J');
						h2str = h2str.replace('0', 'T');
						handstr += h2str;
						// Suits within a hand are joined by dots and hands by spaces, with no
						// separator after the sixteenth string; an empty suit string leaves two
						// dots side by side.
						if(index!=15 ) {
							if( index%4 == 3 ) {
								handstr +=" ";
							}
							else {
								handstr +=".";
							}
						}
					}
					handstr+="\"]";
					// Console trace only; nothing here goes to the file.
					System.out.println("Hand: "+handstr);
					
					String helpstr = "";
					String helpstr2 = "";
					String al = "";
					// Alle Anschriften eines Boards der Scoregruppe 1 ausgeben
					for (int j = 1; j < board.size(); j++) {
						boolean open = false;
						Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(j);
						// Only entries of scoring group 1 are exported, and each becomes a
						// complete game record with its own Board tag, so a board with several
						// entries appears several times with the same deal.
						if( an.scoregruppe == 1 ) {
							System.out.println("Anschrift:"+j);
							out.writeBytes("[Board \"" + an0.nord + "\"]"+lf);
							String nan = "";
							String nas = "";
							String home="";
							String gast="";
							// HomeTeam (Nord - Süd) Spieler aus Liste holen
							if(team) {
								// In team mode nord holds team times 100 plus pair. The team is
								// found in block-sized rows of the first namen entry, and the
								// pair's paarnr value holds two player indexes as tens and units.
								// With block 4, nord 305 and a paarnr value of 21 at index 4, team
								// 3 sits at row 0, column 3, North is spielername[1] and South
								// spielername[2].
								TeamListeNeu2 tl = (TeamListeNeu2) ((Vector)((Vector) klasse.namen.elementAt(0) ).elementAt(an.nord/100/klasse.block) ).elementAt(an.nord/100 % klasse.block);
								int hi = (Integer) tl.paarnr.elementAt(an.nord % 100-1);
								nan = tl.spielername[hi % 10];
								nas = tl.spielername[hi / 10];
								home = tl.teamname;
							}
							else {
								// In pair mode nord is split the same way into a namen row and a
								// column; that entry's second name goes to North and its first to
								// South.
								NameListeNeu2 pl = (NameListeNeu2) ((Vector) klasse.namen.elementAt(an.nord/100) ).elementAt(an.nord % 100);
								nan = pl.spielername[1]; 
								nas = pl.spielername[0]; 
								// A positive sued value means South comes from a separate entry:
								// North then takes the first name of the nord entry and South the
								// first name of the sued entry.
								if (an.sued > 0) {
									nan = pl.spielername[0]; 
									pl = (NameListeNeu2) ((Vector) klasse.namen.elementAt(an.sued/100) ).elementAt(an.sued % 100);
									nas = pl.spielername[0]; 
								}
							}
							
							String nao = "";
							String naw = "";
							// VisitTeam Spieler (Ost - West) aus Liste holen
							if(team) {
								// East and West are found as North and South are, with ost in
								// place of nord: the units digit indexes East and the tens digit
								// West.
								TeamListeNeu2 tl = (TeamListeNeu2) ((Vector)((Vector) klasse.namen.elementAt(0) ).elementAt(an.ost/100/klasse.block) ).elementAt(an.ost/100 % klasse.block);
								int hi = (Integer) tl.paarnr.elementAt(an.ost % 100-1);
								nao = tl.spielername[hi % 10];
								naw = tl.spielername[hi / 10];
								gast = tl.teamname;
							}
							else {
								NameListeNeu2 pl = (NameListeNeu2) ((Vector) klasse.namen.elementAt(an.ost/100) ).elementAt(an.ost % 100);
								nao = pl.spielername[1]; 
								naw = pl.spielername[0]; 
								// As for South, a positive west value takes West from a separate
								// entry.
								if (an.west > 0) {
									nao = pl.spielername[0]; 
									pl = (NameListeNeu2) ((Vector) klasse.namen.elementAt(an.west/100) ).elementAt(an.west % 100);
									naw = pl.spielername[0]; 
								}
							}
		
							// Teilnehmerdaten, Scoring festschreiben
							out.writeBytes("[Dealer \"" + teiler[an0.ost] + "\"]"+lf);
							out.writeBytes("[Vulnerable \"" + gefahr[an0.sued] + "\"]"+lf);
							out.writeBytes(handstr+lf);
							// A positive top selects matchpoint scoring; zero or less selects
							// IMPs.
							if( klasse.top > 0 )
								out.writeBytes("[Scoring \"MP\"]"+lf);
							else
								out.writeBytes("[Scoring \"IMP\"]"+lf);
			
							// HomeTeam und VisitTeam festlegen (Bei Teams)
							if( team ) {
								// Searches the round's matches for one whose home team is the N-S
								// team and whose guest team is the E-W team. The first pass
								// re-reads index 0, and when nothing matches the loop stops at the
								// last match, so open stays false and the entry is written as the
								// closed room.
								int hi = 0;
								KampfNeu7 ka = (KampfNeu7) ((TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(aktdurchgang)).kaempfe.elementAt(hi);
								// Kampf finden
								while( (ka.home!=an.nord/100 || ka.gast!=an.ost/100) && 
											hi< ((TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(aktdurchgang)).kaempfe.size()) 
									{
									ka = (KampfNeu7) ((TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(aktdurchgang)).kaempfe.elementAt(hi);
									hi++;
								}
								// The open room is the one where the match's home team sits
								// North-South. Otherwise the two teams are written the other way
								// round as the closed room.
								if( ka.home==an.nord/100 && ka.gast==an.ost/100 )
									open = true;
								if( open ) {
									out.writeBytes("[HomeTeam \"" + home + "\"]"+lf);
									out.writeBytes("[VisitTeam \"" + gast + "\"]"+lf);
									out.writeBytes("[Room \"Open\"]"+lf);
								}
								else {
									out.writeBytes("[HomeTeam \"" + gast + "\"]"+lf);
									out.writeBytes("[VisitTeam \"" + home + "\"]"+lf);
									out.writeBytes("[Room \"Closed\"]"+lf);
								
								}
							}
		
							// Spieler
							out.writeBytes("[West \"" + naw + "\"]"+lf);
							out.writeBytes("[North \"" + nan + "\"]"+lf);
							out.writeBytes("[East \"" + nao + "\"]"+lf);
							out.writeBytes("[South \"" + nas + "\"]"+lf);
			
							// Kontraktdaten aufbereiten und festschreiben
							String konhelp = an.kontrakt;
							// Double spaces are collapsed in one pass, so the split on single
							// spaces below does not produce empty tokens for them.
							konhelp = konhelp.replaceAll("  ", " ");
							int indeh = konhelp.indexOf(":");
							String konsplit[] = new String[1];
							konsplit[0] = konhelp;
							// Keine Prozentwertung
							if( an.prozentflagnord == 0 && an.prozentflagost == 0) {
								// A colon after the declarer marks a played contract; split or
								// weighted entries go to the comment branch even when they have a
								// colon.
								if (indeh > 0 && an.splitflag == 0 && an.gewichtet == false) {
									konhelp = konhelp.replaceAll(" X", "X");
									konhelp = konhelp.replaceAll(" XX", "XX");
									// Expects the tokens declarer with colon, level, strain with
									// any double, and tricks relative to the contract. For N: 3 SA
									// X +1 the tokens are N:, 3, SAX and +1, giving Declarer N,
									// Contract 3NTX and Result 3+6+1 = 10.
									konsplit = konhelp.split(" ");
									konsplit[2] = konsplit[2].replaceAll("♠", "S");
									konsplit[2] = konsplit[2].replaceAll("♥", "H");
									konsplit[2] = konsplit[2].replaceAll("♦", "D");
									konsplit[2] = konsplit[2].replaceAll("♣", "C");
									konsplit[2] = konsplit[2].replaceAll("SA", "NT");
									konsplit[3] = konsplit[3].replaceAll("=", "0");
									konsplit[3] = konsplit[3].replaceAll("\\+", "");
									konsplit[0] = konsplit[0].replaceAll(":", "");
									// A declarer letter O becomes E to match the teiler letters.
									konsplit[0] = konsplit[0].replaceAll("O", "E");
									out.writeBytes("[Declarer \"" + konsplit[0] + "\"]"+lf);
									out.writeBytes("[Contract \"" + konsplit[1] + konsplit[2] + "\"]"+lf);
									// Tricks taken are level plus six plus the over- or undertrick
									// count; = became 0 and + was dropped above, so 4 = gives 10
									// and 2 -1 gives 7.
									out.writeBytes("[Result \"" + (Integer.parseInt(konsplit[1]) + 6 + Integer.parseInt(konsplit[3])) + "\"]"+lf);

									// ******************* Ausgabe Spieldaten ********************
									konhelp = an.ausspiel;
									// D must become Q before the diamond symbol becomes D, or
									// diamonds would turn into Q; here 10 becomes T directly
									// instead of through the '1' removal used for hands.
									konhelp = konhelp.replaceAll("D", "Q");
									konhelp = konhelp.replaceAll("B", "J");
									konhelp = konhelp.replaceAll("10", "T");
									konhelp = konhelp.replaceAll("♠", "S");
									konhelp = konhelp.replaceAll("♥", "H");
									konhelp = konhelp.replaceAll("♦", "D");
									konhelp = konhelp.replaceAll("♣", "C");
									konhelp = konhelp.trim();
									if( !(konhelp.isEmpty() ))
									{
										// The Play tag names the opening leader, the seat after
										// the declarer in the order N, E, S, W.
										if (konsplit[0].equals("N"))
											out.writeBytes("[Play \"E\"]"+lf);
										if (konsplit[0].equals("E"))
											out.writeBytes("[Play \"S\"]"+lf);
										if (konsplit[0].equals("S"))
											out.writeBytes("[Play \"W\"]"+lf);
										if (konsplit[0].equals("W"))
											out.writeBytes("[Play \"N\"]"+lf);
										// Only the lead is stored, so the other three cards of the
										// first trick are written as - and the play section ends
										// with *.
										out.writeBytes(konhelp+" - - -"+lf+"*"+lf);
									}
									// ******************* Ausgabe Score ********************
									if( an.erg1>=0 )
										out.writeBytes("[Score \"NS "+an.erg1+"\"]"+lf);
									else 
										out.writeBytes("[Score \"EW "+(an.erg1*-1)+"\"]"+lf);
									
									// The N-S score is erg1 when it is zero or more, and otherwise
									// EW with the sign removed. ScorePercentage is the N-S
									// matchpoints divided by top, times 10; with mpnord 12 and top
									// 24 this writes 5.00.
									if( klasse.top > 0) 
										out.writeBytes("[ScorePercentage \"NS "+prozentformater.format(((float)an.mpnord/(float)klasse.top)*10f)+"\"]"+lf);
										
								} else
									if (konhelp.indexOf("Pass") >= 0) 
										{
										// A contract containing Pass and no declarer colon is
										// written with an empty declarer and result and a zero
										// score.
										out.writeBytes("[Declarer \"\"]"+lf);
										out.writeBytes("[Contract \"Pass\"]"+lf);
										out.writeBytes("[Result \"\"]"+lf);
										out.writeBytes("[Score \"NS 0\"]"+lf);
										if( klasse.top > 0) 
											out.writeBytes("[ScorePercentage \"NS "+prozentformater.format(((float)an.mpnord/(float)klasse.top)*10f)+"\"]"+lf);
									} 
								else {
									// The remaining entries are split, weighted or have no
									// readable contract. They get a PBN comment line starting with
									// ; and both sides' percentages instead of contract tags.
									if (an.splitflag > 0) {
										out.writeBytes(";splited Score"+lf);
									}
									else if (an.gewichtet) {
										out.writeBytes(";weighted Score"+lf);
									}
									if( klasse.top > 0) 
										out.writeBytes("[ScorePercentage \"NS "+prozentformater.format(((float)an.mpnord/(float)klasse.top)*10f)+" EW "+prozentformater.format(((float)an.mpost/(float)klasse.top)*10f)+"\"]"+lf);
		
								}
							} else {
								// Entries with a percentage flag carry both raw scores in a
								// comment line, followed by the two percentages when top is
								// positive.
								out.writeBytes(";srtifical Score "+an.erg1 +" / "+an.erg2+lf);
								if( klasse.top > 0) 
									out.writeBytes("[ScorePercentage \"NS "+prozentformater.format(((float)an.mpnord/(float)klasse.top)*10f)+" EW "+prozentformater.format(((float)an.mpost/(float)klasse.top)*10f)+"\"]"+lf);
		
							}
		
							// The blank line ends this game record, so the next entry starts a new
							// one.
							out.writeBytes(lf);
						}
					}
					
					
				}
				// Closing the data stream also closes the file stream opened in the try header.
				out.close();
			} catch (IOException eout) {
				// Any I/O failure, including a folder that could not be created, ends the export
				// with only a console message; lines already written stay in the file.
				System.out.println("IO_Eror" + eout.getMessage());
			}
			
		}
    }

    // Output nur für ein Team und einen Durchgang
    public PBNOut(TurnierFenster pa, int tnr ) {
        // Exports the same round, but only the entries whose nord or ost code divided by 100
        // equals tnr, to Durchgang<n>_Team<tnr>.pbn. It also adds auctions and card play from the
        // round's stored bidding and play tables.
        DecimalFormatSymbols fs = prozentformater.getDecimalFormatSymbols();
        fs.setDecimalSeparator('.');
        prozentformater.setDecimalFormatSymbols(fs);

		// Daten holen
		parent=pa;
		klasse = (Klasse) parent.klasse.elementAt(parent.aktKlasse-parent.turnier.minKlasse);
        aktdurchgang = parent.aktDurchgang;
		durchgang = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(aktdurchgang);
		int boardnr = durchgang.boardnr;
		team = false;
		if( parent.getClass().getName().equals("TeamTurnierFenster") ) {
			boardnr = ((TeamDurchgangNeu) klasse.teamdurchgang.elementAt(aktdurchgang)).boardnr;
			team=true;
		}
		if( boardnr != 0 )
        {
				
			// Blätter holen
			if( parent.getClass().getName().equals("TeamTurnierFenster") ) {
				// The generator and the folder are built exactly as in the full export.
				if( ((TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(aktdurchgang)).anzsegmente>1 ) {
					generator = new HandGenerator(parent,0,((PaarDurchgangNeu) klasse.paardurchgang.elementAt(aktdurchgang)).boards.size(),0,false,aktdurchgang,parent.aktKlasse);
				}
				else {
			    	generator = new HandGenerator(parent,0,((PaarDurchgangNeu) klasse.paardurchgang.elementAt(aktdurchgang)).boards.size(),((TeamDurchgangNeu) klasse.teamdurchgang.elementAt(aktdurchgang)).minboard,false,aktdurchgang,parent.aktKlasse);
				}
			}
			else {
			    	generator = new HandGenerator(parent,0,0,((PaarDurchgangNeu) klasse.paardurchgang.elementAt(aktdurchgang)).minboard,false,aktdurchgang,parent.aktKlasse);
			}

			// Name des Ordners des Turniers bestimmen
			String ordner = System.getProperty("user.dir");
			SimpleDateFormat df = new SimpleDateFormat( "yyyy" );
			ordnername = "/pbn/"+df.format(parent.turnier.datum)+"/"+parent.turnier.name.replaceAll("\"","");
			SimpleDateFormat df2 = new SimpleDateFormat( "yyyy.MM.dd" );
			ordnername = ordner+ordnername;
			if( (parent.turnier.maxKlasse>1) ) {
				ordnername += "/" + klasse.bezeichnung;
			}
			// Unterordner ertellen, wennnicht bereits erstellt
			File dirfile = new File(ordnername);
			if( !dirfile.exists() )
				dirfile.mkdirs();

			// Datei

			File pbnfile = new File(ordnername+"/Durchgang"+parent.aktDurchgang+"_Team"+tnr+".pbn");
			// One file per round and team; as above, it replaces any earlier file of the same
			// name.
			try (FileOutputStream fileout = new FileOutputStream(pbnfile))
			{
				DataOutputStream out = new DataOutputStream(fileout);

				// This export declares PBN 1.0 in its header line, while the full export declares
				// 2.1.
				out.writeBytes("% PBN 1.0"+lf);
				out.writeBytes("% Export"+lf);
				out.writeBytes("%"+lf);

				// False until the first matching entry has been written; later entries then use #
				// in place of Event, Site, Date and the team names.
				boolean notfirst = false;
				
				// Boards
				for (int i = 0; i < durchgang.boards.size(); i++) {
					
					// Bei erstem Board Header ausgeben
					if( i==0 ) {
		
						// The header is written before the first board is examined, so it appears
						// even when that board has no entry for the team; unlike the full export,
						// its values have no ## prefix.
						String eventstr = "[Event \"" + parent.turnier.name;
						if( (parent.turnier.maxKlasse-parent.turnier.minKlasse) > 0)
							eventstr = eventstr + " - " + klasse.bezeichnung;
						eventstr = eventstr + "\"]"+lf;
						eventstr = eventstr + "[Site \"" + parent.turnier.ort + "\"]"+lf;
						eventstr = eventstr + "[Date \"" + df2.format(parent.turnier.datum) + "\"]"+lf;

						out.writeBytes(eventstr);
						// Stage carries the round number.
						out.writeBytes("[Stage \"Runde "+parent.aktDurchgang+"\"]"+lf);
					}

					bnr = i+1;

					Vector board = (Vector) durchgang.boards.elementAt(i);
					Vector v = (Vector) board.elementAt(0);
					Boardzettelanschrift an0 = (Boardzettelanschrift) v.elementAt(0);
					
					// Blätter holen und Hand für Board bestimmen
					String handstr = "[Deal \"" + teiler[an0.ost] + ":";
					Vector hand = (Vector) generator.boards.elementAt(an0.nord - 1);

					for (int index = 0; index < 16; index++) {
						int k = (index + 4*an0.ost) % 16;
						String hstr = (String) hand.elementAt(k);

						char[] source = hstr.toCharArray();
						char[] result = new char[source.length];
						int jj = 0;
						for (int ii = 0; ii < result.length; ii++) {
							if (("" + source[ii]).equals("1"))
								continue;
							result[jj++] = source[ii];
						}
						String h2str = new String(result, 0, jj);
						h2str = h2str.replace('D', 'Q');
						h2str = h2str.replace('B', 'J');
						h2str = h2str.replace('0', 'T');
						handstr += h2str;
						if(index!=15 ) {
							if( index%4 == 3 ) {
								handstr +=" ";
							}
							else {
								handstr +=".";
							}
						}
					}
					handstr+="\"]";
					System.out.println("Hand: "+handstr);
					
					String helpstr = "";
					String helpstr2 = "";
					String al = "";
					// Anschriften des Teams tnr im Board suchen
					for (int j = 1; j < board.size(); j++) {
						boolean open = false;
						Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(j);
						// Keeps scoring group 1 entries in which team tnr holds either direction.
						if( an.scoregruppe == 1 && ((an.nord/100==tnr)||(an.ost/100==tnr)) ) {
							System.out.println("Anschrift:"+j);
							// Paarnummer des Teams bestimmen
							int pnr;
							// pnr is the full code of the team's side and is the key into the
							// bidding and play tables below; if both sides match, nord is used.
							if( an.nord/100==tnr )
								pnr = an.nord;
							else
								pnr = an.ost;				
							// After the first record the event tags are written as # values
							// instead of being repeated.
							if( notfirst  ) {
								String eventstr = "[Event \"#\"]" + lf;
								eventstr = eventstr + "[Site \"#\"]" + lf;
								eventstr = eventstr + "[Date \"#\"]" + lf;
								out.writeBytes(eventstr);
							}
							out.writeBytes("[Board \"" + an0.nord + "\"]"+lf);
							String nan = "";
							String nas = "";
							String home="";
							String gast="";
							// Spieler der Nord-Partnerschaft
							if(team) {
								TeamListeNeu2 tl = (TeamListeNeu2) ((Vector)((Vector) klasse.namen.elementAt(0) ).elementAt(an.nord/100/klasse.block) ).elementAt(an.nord/100 % klasse.block);
								int hi = (Integer) tl.paarnr.elementAt(an.nord % 100-1);
								nan = tl.spielername[hi % 10];
								nas = tl.spielername[hi / 10];
								home = tl.teamname;
							}
							else {
								NameListeNeu2 pl = (NameListeNeu2) ((Vector) klasse.namen.elementAt(an.nord/100) ).elementAt(an.nord % 100);
								nan = pl.spielername[1]; 
								nas = pl.spielername[0]; 
								if (an.sued > 0) {
									nan = pl.spielername[0]; 
									pl = (NameListeNeu2) ((Vector) klasse.namen.elementAt(an.sued/100) ).elementAt(an.sued % 100);
									nas = pl.spielername[0]; 
								}
							}
							String nao = "";
							String naw = "";
							// Spieler der Ost-Partnerschaft
							if(team) {
								TeamListeNeu2 tl = (TeamListeNeu2) ((Vector)((Vector) klasse.namen.elementAt(0) ).elementAt(an.ost/100/klasse.block) ).elementAt(an.ost/100 % klasse.block);
								int hi = (Integer) tl.paarnr.elementAt(an.ost % 100-1);
								nao = tl.spielername[hi % 10];
								naw = tl.spielername[hi / 10];
								gast = tl.teamname;
							}
							else {
								NameListeNeu2 pl = (NameListeNeu2) ((Vector) klasse.namen.elementAt(an.ost/100) ).elementAt(an.ost % 100);
								nao = pl.spielername[1]; 
								naw = pl.spielername[0]; 
								if (an.west > 0) {
									nao = pl.spielername[0]; 
									pl = (NameListeNeu2) ((Vector) klasse.namen.elementAt(an.west/100) ).elementAt(an.west % 100);
									naw = pl.spielername[0]; 
								}
							}
		
							// Allgemeine Daten
							out.writeBytes("[Dealer \"" + teiler[an0.ost] + "\"]"+lf);
							out.writeBytes("[Vulnerable \"" + gefahr[an0.sued] + "\"]"+lf);
							out.writeBytes(handstr+lf);
		
							// Bei Mannschaften den Kampf bestimmen
							if( team ) {
								// Same match search as in the full export, with the same fallback
								// to the last match.
								int hi = 0;
								KampfNeu7 ka = (KampfNeu7) ((TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(aktdurchgang)).kaempfe.elementAt(hi);
								while( (ka.home!=an.nord/100 || ka.gast!=an.ost/100) && 
											hi< ((TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(aktdurchgang)).kaempfe.size()) 
								{
									ka = (KampfNeu7) ((TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(aktdurchgang)).kaempfe.elementAt(hi);
									hi++;
								}
								if( ka.home==an.nord/100 && ka.gast==an.ost/100 )
									open = true;
								// Team eintragen (offener/geschlossener Raum)
								if( open ) {
									// Team names appear only in the first record; later records
									// write # but still name the room.
									if( !notfirst  ) {
										out.writeBytes("[HomeTeam \"" + home + "\"]"+lf);
										out.writeBytes("[VisitTeam \"" + gast + "\"]"+lf);
									}
									else {
										out.writeBytes("[HomeTeam \"#\"]"+lf);
										out.writeBytes("[VisitTeam \"#\"]"+lf);
									}
									out.writeBytes("[Room \"Open\"]"+lf);
								}
								else {
									if( !notfirst  ) {
										out.writeBytes("[HomeTeam \"" + gast + "\"]"+lf);
										out.writeBytes("[VisitTeam \"" + home + "\"]"+lf);
									}
									else {
										out.writeBytes("[HomeTeam \"#\"]"+lf);
										out.writeBytes("[VisitTeam \"#\"]"+lf);
									}
									out.writeBytes("[Room \"Closed\"]"+lf);
								
								}
							}
		
							// Spieler
							out.writeBytes("[West \"" + naw + "\"]"+lf);
							out.writeBytes("[North \"" + nan + "\"]"+lf);
							out.writeBytes("[East \"" + nao + "\"]"+lf);
							out.writeBytes("[South \"" + nas + "\"]"+lf);
			
							// Set here, after the first record's team and player tags, so every
							// later record takes the # branches.
							notfirst=true;
							// Kontraktdaten vorbereiten
							String konhelp = an.kontrakt;
							konhelp = konhelp.replaceAll("  ", " ");
							int indeh = konhelp.indexOf(":");
							String konsplit[] = new String[1];
							konsplit[0] = konhelp;
							// Keine Prozentwertung
							if( an.prozentflagnord == 0 && an.prozentflagost == 0) {
								// Kontrakt mit Alleinspieler
								if (indeh > 0 && an.splitflag == 0 && an.gewichtet == false) {
									konhelp = konhelp.replaceAll(" X", "X");
									konhelp = konhelp.replaceAll(" XX", "XX");
									konsplit = konhelp.split(" ");
									konsplit[2] = konsplit[2].replaceAll("♠", "S");
									konsplit[2] = konsplit[2].replaceAll("♥", "H");
									konsplit[2] = konsplit[2].replaceAll("♦", "D");
									konsplit[2] = konsplit[2].replaceAll("♣", "C");
									konsplit[2] = konsplit[2].replaceAll("SA", "NT");
									konsplit[3] = konsplit[3].replaceAll("=", "0");
									konsplit[3] = konsplit[3].replaceAll("\\+", "");
									konsplit[0] = konsplit[0].replaceAll(":", "");
									konsplit[0] = konsplit[0].replaceAll("O", "E");
									out.writeBytes("[Declarer \"" + konsplit[0] + "\"]"+lf);
									out.writeBytes("[Contract \"" + konsplit[1] + konsplit[2] + "\"]"+lf);
									out.writeBytes("[Result \"" + (Integer.parseInt(konsplit[1]) + 6 + Integer.parseInt(konsplit[3])) + "\"]"+lf);
		
									// Unlike the full export, no Scoring or ScorePercentage tag is
									// written for played contracts, and the score comes before the
									// auction.
									if( an.erg1>=0 )
										out.writeBytes("[Score \"NS "+an.erg1+"\"]"+lf);
									else 
										out.writeBytes("[Score \"EW "+(an.erg1*-1)+"\"]"+lf);
		
									// Auktion eintragen
									boolean noauction = true;
									// bidding holds one entry per board position i, each a vector
									// of four parallel lists: pair codes, table positions, a
									// further number per pair, and the call tables. A null or too
									// short list leads to the generated auction below.
									if( durchgang.bidding != null && durchgang.bidding.size()>i )
									{
										// Paarnr, Position und Nummer suchen
										Vector hv = (Vector) durchgang.bidding.elementAt(i);
										Vector<Integer> paarnrv = (Vector<Integer>) hv.elementAt(0);
										Vector<Integer> posv = (Vector<Integer>) hv.elementAt(1);
										Vector<Integer> hiv = (Vector<Integer>) hv.elementAt(2);
										Vector<String[][]> bidv = (Vector<String[][]>) hv.elementAt(3);
		
										// indexOf compares the boxed pnr by equals, so it finds
										// the first entry with that code; -1 means this pair has
										// no stored auction.
										int pnrind = paarnrv.indexOf(pnr);
										if( pnrind>=0 ) {										
											int hi = hiv.elementAt(pnrind);
											int pos1 = posv.elementAt(pnrind);
		
											// The table is indexed [column][row], and the row
											// count is taken from column 0, so all four columns
											// must be at least that long.
											String[][] bids = bidv.elementAt(pos1);
		
											// Gebote zeilenweise ausgeben
											out.writeBytes("[Auction \""+teiler[an0.ost]+"\"]"+lf);
											noauction = false;
											Vector<String> hepv = new Vector<String>();
											int anzskip = 0;
											// Reads row by row, columns 0 to 3, skipping - and
											// empty cells; each SkipBid cell becomes Pass with
											// note reference =1= and is counted.
											for( int zeile=0;zeile<bids[0].length;zeile++) {
												for( int pos=0;pos<4;pos++) {
													if( !"-".equals(bids[pos][zeile]) && !bids[pos][zeile].isEmpty() ) {
														if( "SkipBid".equals(bids[pos][zeile]) ) {
															hepv.add("Pass =1=");
															anzskip++;
														}
														else
															hepv.add(bids[pos][zeile]);
													}
												}
											}
											// Calls are written four to a line, each followed by a
											// space.
											for( int index=0;index<hepv.size();index++) {
												out.writeBytes(hepv.elementAt(index)+" ");
												if(index%4==3) {
													out.writeBytes(lf);
												}
											}
											// Ends the last line when it was not full; with six
											// calls (6-1)%4 is 1, so the line holding calls five
											// and six is closed. With no calls Java's remainder
											// gives -1, and a lone line end is written.
											if( (hepv.size()-1)%4 != 3 )
												out.writeBytes(lf);
										
											// One Note tag per SkipBid cell, all referring to note
											// 1.
											for( int no=0;no<anzskip;no++) 
												out.writeBytes("[Note \"1:SkipBid\"]"+lf);
										}
									}
									// Without a stored auction a minimal one is built from dealer
									// and declarer: passes up to the declarer's turn, the
									// contract, then three passes.
									if( noauction ) {
										// Dealerrichtige Vorpasse 
										int dec = 0;
										if (("E").equals(konsplit[0])) {
											dec = 1;
										}
										else if (("S").equals(konsplit[0])) {
											dec = 2;
										}
										else if (("W").equals(konsplit[0])) {
											dec = 3;
										}
										// dif counts seats from dealer to declarer; a declarer
										// letter other than E, S or W counts as N. With dealer E
										// (1) and declarer W (3), dif is 2 and the lines read Pass
										// Pass 4H Pass and Pass Pass.
										int dif = (dec-an0.ost+4) % 4;
										
										out.writeBytes("[Auction \""+teiler[an0.ost]+"\"]"+lf);
										for( int pass=0;pass<dif;pass++) {
											out.writeBytes("Pass ");
										}
										out.writeBytes(konsplit[1]+konsplit[2]);
										int anzpass = 0;
										for( int pass=dif;pass<3;pass++) {
											anzpass++;
											out.writeBytes(" Pass");
										}
										out.writeBytes(lf);
										// The passes that did not fit on the first line of four go
										// on a second line, which is ended only when it holds any.
										for( int pass=anzpass;pass<3;pass++) {
											out.writeBytes("Pass ");
										}
										if( anzpass<3 )
											out.writeBytes(lf);
									}									
									// Play tables share the bidding layout and are looked up the
									// same way, by board position and pair code.
									boolean noplay = true;
									// Spieldaten eintragen
									if( durchgang.playdata != null && durchgang.playdata.size()>i )
									{
		
										// Daten anhand der Paarnr und Position bestimmen
										Vector hv = (Vector) durchgang.playdata.elementAt(i);
										Vector<Integer> paarnrv = (Vector<Integer>) hv.elementAt(0);
										Vector<Integer> posv = (Vector<Integer>) hv.elementAt(1);
										Vector<Integer> hiv = (Vector<Integer>) hv.elementAt(2);
										Vector<String[][]> bidv = (Vector<String[][]>) hv.elementAt(3);
									
										int pnrind = paarnrv.indexOf(pnr);
										if( pnrind>=0 ) {										
											int hi = hiv.elementAt(pnrind);
											int pos1 = posv.elementAt(pnrind);
		
											String[][] bids = bidv.elementAt(pos1);
		
											// startpos is the column of the opening leader under
											// the column order West, North, East, South that these
											// four cases follow, so each row is read starting with
											// the leader; a South declarer keeps 0.
											int startpos = 0;
											if (konsplit[0].equals("N")) {
												out.writeBytes("[Play \"E\"]"+lf);
												startpos = 2;
											}
											if (konsplit[0].equals("E")) {
												out.writeBytes("[Play \"S\"]"+lf);
												startpos = 3;
											}
											if (konsplit[0].equals("S")) {
												out.writeBytes("[Play \"W\"]"+lf);
											}
											if (konsplit[0].equals("W")) {
												out.writeBytes("[Play \"N\"]"+lf);
												startpos = 1;
											}
											noplay = false;
											Vector<String> hepv = new Vector<String>();
											int anzskip = 0;
											for( int zeile=0;zeile<bids[0].length;zeile++) {
												for( int pos=0;pos<4;pos++) {
													// Only empty cells are skipped here; - cells are
													// copied through unchanged.
													if( !bids[(pos+startpos) % 4][zeile].isEmpty() ) {
														hepv.add(bids[(pos+startpos) % 4][zeile] );
													}
												}
											}
											// Cards are written four to a line, so each full row
											// of the table fills one line, and * ends the play
											// section.
											for( int index=0;index<hepv.size();index++) {
												out.writeBytes(hepv.elementAt(index)+" ");
												if(index%4==3) {
													out.writeBytes(lf);
												}
											}
											if( (hepv.size()-1)%4 != 3 )
												out.writeBytes(lf);
											out.writeBytes("*"+lf);
										}
		
									}
									// With no stored play only the lead is written, in the same
									// form as in the full export.
									if( noplay ) {
										// Ohne Spieldaten nur das Ausspiel ausgeben
										konhelp = an.ausspiel;
										konhelp = konhelp.replaceAll("D", "Q");
										konhelp = konhelp.replaceAll("B", "J");
										konhelp = konhelp.replaceAll("10", "T");
										konhelp = konhelp.replaceAll("♠", "S");
										konhelp = konhelp.replaceAll("♥", "H");
										konhelp = konhelp.replaceAll("♦", "D");
										konhelp = konhelp.replaceAll("♣", "C");
										konhelp = konhelp.trim();
		
										if( !(konhelp.isEmpty() ))
										{
											if (konsplit[0].equals("N"))
												out.writeBytes("[Play \"E\"]"+lf);
											if (konsplit[0].equals("E"))
												out.writeBytes("[Play \"S\"]"+lf);
											if (konsplit[0].equals("S"))
												out.writeBytes("[Play \"W\"]"+lf);
											if (konsplit[0].equals("W"))
												out.writeBytes("[Play \"N\"]"+lf);
										out.writeBytes(konhelp+" - - -"+lf+"*"+lf);
										}
									}
								} else
									if (konhelp.indexOf("Pass") >= 0) 
										{
										out.writeBytes("[Declarer \"\"]"+lf);
										out.writeBytes("[Contract \"Pass\"]"+lf);
										out.writeBytes("[Result \"\"]"+lf);
										out.writeBytes("[Score \"NS 0\"]"+lf);
		
										// A passed-out board gets four passes starting with the
										// dealer and no percentage tag.
										out.writeBytes("[Auction \""+teiler[an0.ost]+"\"]"+lf);
										out.writeBytes("Pass Pass Pass Pass"+lf);
								} else {
									if (an.splitflag > 0) {
										out.writeBytes(";splited Score"+lf);
									}
									else if (an.gewichtet) {
										out.writeBytes(";weighted Score"+lf);
									}
									if( klasse.top > 0) 
										out.writeBytes("[ScorePercentage \"NS "+prozentformater.format(((float)an.mpnord/(float)klasse.top)*10f)+" EW "+prozentformater.format(((float)an.mpost/(float)klasse.top)*10f)+"\"]"+lf);
		
								}
							} else {
								out.writeBytes(";srtifical Score "+an.erg1 +" / "+an.erg2+lf);
								if( klasse.top > 0) 
									out.writeBytes("[ScorePercentage \"NS "+prozentformater.format(((float)an.mpnord/(float)klasse.top)*10f)+" EW "+prozentformater.format(((float)an.mpost/(float)klasse.top)*10f)+"\"]"+lf);
		
							}
		
							out.writeBytes(lf);
						}
					}
					
				}
				// Closing the data stream also closes the file stream opened in the try header.
				out.close();
			} catch (IOException eout) {
				System.out.println("IO_Eror" + eout.getMessage());
			}
		}
	}
}
