import java.util.Vector;
import javax.swing.JInternalFrame;

/*
 * Erzeugt die Laufkarten- und Movementdaten eines Durchgangs und stellt die
 * Liste der Teams zusammen, die im aktuellen Durchgang der aktuellen Klasse spielen.
 */
class TeamMovementeingabe extends JInternalFrame {
	
	TeamDurchgangNeu6 durchgang;
	PaarDurchgangNeu5 pdurchgang;
	TeamMovegrunddatenNeu movedaten;
	Vector paarnummern; // Paarnummern
	Vector teamnummern; // Teamnummern
	int aktDurchgang;
	KlasseNeu3 klasse;
	Vector teamnamen; //Vector mit den Teamnamen
	Vector<Integer> teamliste; //Vektor mit den Nummern der Teams, die den aktuellen Durchgang spielen

	boolean liga;
	boolean bdnrfortlaufend = false;
	
	int aktKlasse;
	
	/**
	 * Each table gives team |nr[0]|+i. A team already listed is skipped. Each new team gets pair
	 * numbers 1 and 23.
	 */
	public void getnummern() {
		for (int i = 0; i < movedaten.tische; i++) {
			int tnr = Math.abs(movedaten.nr[0]) + i;
			if (!teamnummern.contains(new Integer(tnr))) {
				teamnummern.add(new Integer(tnr));
				Vector h = new Vector();
				for (int j = 0; j < 2; j++) {
					int k = j * 20 + j * 2 + 1;
					h.add(new Integer(k));
				}
				paarnummern.add(h);
			}
		}
	}

	public int setlaufkarten() {
		durchgang.laufkarten.clear();
		teamnamen = (Vector) klasse.namen.elementAt(0);
		int maxbdsatz = 0;
		int anzbds = 0;
		Object[] dath = (Object[]) ((Vector) durchgang.tische.elementAt(0))
				.elementAt(0);
		// anzbdnormal is the round count of the first table of the first group. Any table with
		// more rounds in a league is handled as Mitchell below.
		int anzbdnormal = ((Vector) dath[1]).size();
		
		// Mitchel mit fortlaufender Boardnummer
		if (liga && anzbdnormal == 4 && bdnrfortlaufend)
			anzbdnormal = 2;
		
		for (int l = 0; l < durchgang.tische.size(); l++) {
			Vector tischehelp = (Vector) durchgang.tische.elementAt(l);

			int maxboards=0;

			for (int i = 0; i < tischehelp.size(); i++) {
				Object[] dat = (Object[])tischehelp.elementAt(i);
				Vector tisch=(Vector)dat[1]; //Vector mit den Durchgängen
				Tischdaten tdat2 = (Tischdaten)dat[0];
				//Anzahl der maximalen Boards im Flight
				if(dat.length>3)
					maxboards = (Integer)dat[3];
				else
					maxboards = tdat2.anzboards;
				anzbds = Math.max(anzbds, maxboards);

				for (int j = 0; j < tisch.size(); j++) {
					Tischbelegung4 tdat = (Tischbelegung4)tisch.elementAt(j);
					int h = Math.abs(tdat.nord);
					// Seat numbers encode team and position as team*100 + position, so nord 305
					// fills laufkarten[3][5]. Missing teams and positions are padded first so
					// elementAt never runs past the end.
					for (int k = durchgang.laufkarten.size(); k <= h / 100; k++) {
						Vector v = new Vector();
						durchgang.laufkarten.add(v);
					}
					Vector v = (Vector) durchgang.laufkarten.elementAt(h / 100);
					for (int k = v.size(); k <= h % 100; k++) {
						// Every position slot starts with a header array at index 0: team, team
						// count text, round count text, movement name, raw seat number, and
						// position (-1 until the seat is used).
						Vector vv=new Vector();
						Object []ob=new Object[6];
						ob[0] = new Integer(0);
						ob[1] = "";
						ob[2] = "";
						ob[3] = "";
						ob[4] = new Integer(0);
						ob[5] = new Integer(-1);
						vv.add(ob);
						v.add(vv);
					}
					
					// Wenn pdurchgang != null, dann sind die Boardzettel schon erzeugt
					Boardzettelanschrift an=null;
					if(pdurchgang!=null){
						Vector vhelp=null,vvhelp=null;
						int bonr=-1;
						if(tisch.size()>anzbdnormal && liga){
							//Es kommen fortlaufende Boardnummern
							if(tdat.boardsatz<0)
								bonr=(tdat.boardsatz*-1-1)*tdat.anzboards;
							else
								bonr=tdat.boardsatz*tdat.anzboards;
						}
						else{
							if(tdat.boardsatz<0)
								bonr=(tdat.boardsatz*-1-1)*tdat.anzboards;
							else
								bonr=tdat.boardsatz*tdat.anzboards;
						}
						if(bonr<pdurchgang.boards.size()){
							vhelp=(Vector)pdurchgang.boards.elementAt(bonr);
							vvhelp=(Vector)vhelp.elementAt(0);
							an = (Boardzettelanschrift)vvhelp.elementAt(0);
						}
						else
							an=null;
					}

					// Only positive seat numbers get a card. A zero or negative north still
					// reaches the east half below.
					if (tdat.nord > 0) {
						Vector vv = (Vector) v.elementAt(h % 100);
						Object []ob = (Object[]) vv.elementAt(0);
						ob[0] = new Integer(h / 100);
						ob[5] = new Integer(h % 100);
						ob[1] = "" + tischehelp.size() + " Teams";
						ob[2] = "" + tisch.size() + " Runden";
						if(ob[3].equals(""))
							ob[3]=(String)dat[2];
						else if(!ob[3].equals((String)dat[2]))
							ob[3]="Sondermovement";
						ob[4] = new Integer(tdat.nord);
						// Index 0 holds the header, so the card for round j sits at j+1. The slot
						// is padded to tisch.size()+1 entries.
						for (int k = vv.size(); k <= tisch.size(); k++) {
							Laufkarteanschrift lkn = new Laufkarteanschrift();
							vv.add(lkn);
						}
						Laufkarteanschrift lk = (Laufkarteanschrift)vv.elementAt(j + 1);
						lk.tischnr=tdat2.nummer;
						lk.tischfarbe=tdat2.tischfarbe;
						lk.richtung = "Nord/Süd";
						lk.partner = -1;
						lk.gegner2=tdat.ost;
						// gegner1 is the opposing team (ost/100), partner the opposing position
						// (ost%100), and gegner2 the full seat number.
						lk.gegner1 = tdat.ost /100;
						lk.partner = tdat.ost % 100;
						
						//Mitchell-Boardzettel werden getrennt
						if (tisch.size()>anzbdnormal && liga) {
							// Negative sets also negate the table number on the card. Mitchell
							// sets are halved for maxbdsatz, so sets 4 and 5 count as 2.
							if (tdat.boardsatz < 0) {
								lk.tischnr*=-1;
								// When a board slip exists and starts below this limit, its own
								// number is used and marked with "*".
								if(an!=null && an.nord<((tdat.boardsatz*-1-1)*maxboards/2+durchgang.minboard+1)){
									lk.boards = "" + an.nord + "*.." + (an.nord+tdat.anzboards-1)+"*";
								}
								else{
									// Without existing board slips the range is
									// set*anzboards+boardshift+1 onward; set 2, 4 boards, shift 0
									// gives "9..12".
									lk.boards = ""+((tdat.boardsatz * -1 - 1) * tdat.anzboards+tdat.boardshift+1) + ".."
										+ ((tdat.boardsatz * -1 - 1) * tdat.anzboards + tdat.anzboards+tdat.boardshift);
								}
								maxbdsatz = Math.max(maxbdsatz,	(tdat.boardsatz * -1 - 1) / 2);
							} else {
								if(an!=null && an.nord<(tdat.boardsatz*maxboards/2+durchgang.minboard+1)){
									lk.boards = "" + an.nord + "*.." + (an.nord+tdat.anzboards-1)+"*";
								}
								else{
									lk.boards = ""+(tdat.boardsatz * tdat.anzboards+tdat.boardshift+1) + ".."
										+ (tdat.boardsatz * tdat.anzboards + tdat.anzboards+tdat.boardshift);
								}
								maxbdsatz = Math.max(maxbdsatz,	tdat.boardsatz / 2);
							}
							lk.austausch.clear();
						} else {
							if (tdat.boardsatz < 0) {
								lk.tischnr*=-1;
								if(an!=null && an.nord<(tdat.boardsatz*-1-1)*tdat.anzboards+durchgang.minboard+1){
									lk.boards = "" + an.nord + "*.." + (an.nord+tdat.anzboards-1)+"*";
								} else if(an==null && pdurchgang!=null && pdurchgang.boards!=null){
									//Wenn die Boardzettel nicht existieren, aber pdurchgang gefüllt ist,
									//nehme ich an, daß die Boardzettel gleich erzeugt werden
									lk.boards = ""+((tdat.boardsatz * -1 - 1) * tdat.anzboards+1-pdurchgang.boards.size()) + "*.."
										+ ((tdat.boardsatz * -1 - 1) * tdat.anzboards + tdat.anzboards-pdurchgang.boards.size())+"*";
								} else {
									lk.boards = ""+((tdat.boardsatz * -1 - 1) * tdat.anzboards+tdat.boardshift+1) + ".."
										+ ((tdat.boardsatz * -1 - 1) * tdat.anzboards + tdat.anzboards+tdat.boardshift);
								}
								maxbdsatz = Math.max(maxbdsatz,	tdat.boardsatz * -1 - 1);
							} else {
								if(an!=null && an.nord<(tdat.boardsatz*tdat.anzboards+durchgang.minboard+1)){
									lk.boards = "" + an.nord + "*.." + (an.nord+tdat.anzboards-1)+"*";
								} else if(an==null && pdurchgang!=null && pdurchgang.boards!=null){
									lk.boards = ""+(tdat.boardsatz * tdat.anzboards+1-pdurchgang.boards.size()) + "*.."
										+ (tdat.boardsatz * tdat.anzboards + tdat.anzboards-pdurchgang.boards.size())+"*";
								} else {
									lk.boards = ""+(tdat.boardsatz * tdat.anzboards+tdat.boardshift+1) + ".."
										+ (tdat.boardsatz * tdat.anzboards + tdat.anzboards+tdat.boardshift);
								}
								maxbdsatz = Math.max(maxbdsatz, tdat.boardsatz);
							}
							lk.austausch.clear();
							// Exchange tables are only listed when both seats are used. They are
							// other tables playing the same set in the same round, taken only from
							// groups with no more rounds than anzbdnormal.
							if (tdat.ost > 0) {
								// hier müssen die Tische gesucht werden, die dieselben Boards bspielen
								for (int k = 0; k < tischehelp.size(); k++) {
									if (k != i) {
										Object []helpdat=(Object[])tischehelp.elementAt(k);
										Vector helptisch=(Vector)helpdat[1];
										if (j < helptisch.size()&& helptisch.size() <= anzbdnormal) {
											Tischbelegung2 tdathelp = (Tischbelegung2)helptisch.elementAt(j);
											Tischdaten tdat2help = (Tischdaten)helpdat[0];
											if (tdat.boardsatz == tdathelp.boardsatz&& tdathelp.nord > 0&& tdathelp.ost > 0) {
												lk.austausch.add(new Integer( tdat2help.nummer)); //Tischnummer zur Liste hinzufügen
											}
										}
									}
								}
							}
						}
					}
					h = Math.abs(tdat.ost);
					for (int k = durchgang.laufkarten.size(); k <= h / 100; k++) {
						Vector v2 = new Vector();
						durchgang.laufkarten.add(v2);
					}
					Vector v2 = (Vector) durchgang.laufkarten.elementAt(h / 100);
					for (int k = v2.size(); k <= h % 100; k++) {
						Vector vv=new Vector();
						Object []ob=new Object[6];
						ob[0] = new Integer(0);
						ob[1] = "";
						ob[2] = "";
						ob[3] = "";
						ob[4] = new Integer(0);
						ob[5] = new Integer(-1);
						vv.add(ob);
						v2.add(vv);
					}
					if (tdat.ost > 0) {
						Vector vv2 = (Vector) v2.elementAt(tdat.ost % 100);
						Object []ob = (Object[]) vv2.elementAt(0);
						ob[0] = new Integer(h / 100);
						ob[5] = new Integer(h % 100);
						ob[1] = "" + tischehelp.size() + " Teams";
						ob[2] = "" + tisch.size() + " Runden";
						if(ob[3].equals(""))
							ob[3]=(String)dat[2];
						else if(!ob[3].equals((String)dat[2]))
							ob[3]="Sondermovement";
						ob[4] = new Integer(tdat.ost);
						for (int k = vv2.size(); k <= tisch.size(); k++) {
							Laufkarteanschrift lkn = new Laufkarteanschrift();
							vv2.add(lkn);
						}
						Laufkarteanschrift lk2 = (Laufkarteanschrift)vv2.elementAt(j + 1);
						lk2.tischnr=tdat2.nummer;
						lk2.tischfarbe=tdat2.tischfarbe;
						lk2.richtung = "Ost/West";
						lk2.partner = 0;
						lk2.gegner2=tdat.nord;
						lk2.gegner1 = tdat.nord /100;
						lk2.partner = tdat.nord % 100;

						if (tisch.size()>anzbdnormal && liga) {
							if (tdat.boardsatz < 0) {
								lk2.tischnr*=-1;
								if(an!=null && an.nord<((tdat.boardsatz*-1-1)*tdat.anzboards+durchgang.minboard+1)){
									lk2.boards = "" + an.nord + "*.." + (an.nord+tdat2.anzboards-1)+"*";
								}
								else{
									lk2.boards = ""+((tdat.boardsatz * -1 - 1) * tdat.anzboards+tdat.boardshift + 1) + ".."
										+ ((tdat.boardsatz * -1 - 1) * tdat.anzboards + tdat.anzboards + tdat.boardshift);
								}
								maxbdsatz = Math.max(maxbdsatz,	(tdat.boardsatz * -1 - 1) / 2);
							} else {
								if(an!=null && an.nord<(tdat.boardsatz*tdat.anzboards+durchgang.minboard+1)){
									lk2.boards = "" + an.nord + "*.." + (an.nord+tdat.anzboards-1)+"*";
								}
								else{
									lk2.boards = ""+(tdat.boardsatz * tdat.anzboards+tdat.boardshift + 1) + ".."
										+ (tdat.boardsatz * tdat.anzboards + tdat.anzboards+tdat.boardshift);
								}
								maxbdsatz = Math.max(maxbdsatz, tdat.boardsatz / 2);
							}
							lk2.austausch.clear();
						} else {
							if (tdat.boardsatz < 0) {
								lk2.tischnr*=-1;
								if(an!=null && an.nord<((tdat.boardsatz*-1-1)*tdat.anzboards+durchgang.minboard+1)){
									lk2.boards = "" + an.nord + "*.." + (an.nord+tdat.anzboards-1)+"*";
								} else if(an==null && pdurchgang!=null && pdurchgang.boards!=null){
									lk2.boards = ""+((tdat.boardsatz * -1 - 1) * tdat.anzboards-pdurchgang.boards.size()+1) + "*.."
										+ ((tdat.boardsatz * -1 - 1) * tdat.anzboards + tdat.anzboards-pdurchgang.boards.size())+"*";
								} else {
									lk2.boards = ""+((tdat.boardsatz * -1 - 1) * tdat.anzboards+tdat.boardshift + 1) + ".."
										+ ((tdat.boardsatz * -1 - 1) * tdat.anzboards + tdat.anzboards + tdat.boardshift);
								}
							} else {
								if(an!=null && an.nord<(tdat.boardsatz*tdat.anzboards+durchgang.minboard+1)){
									lk2.boards = "" + an.nord + "*.." + (an.nord+tdat.anzboards-1)+"*";
								}
								else if(an==null && pdurchgang!=null && pdurchgang.boards!=null){
									lk2.boards = ""+(tdat.boardsatz * tdat.anzboards+1-pdurchgang.boards.size()) + "*.."
									+ (tdat.boardsatz * tdat.anzboards + tdat.anzboards-pdurchgang.boards.size())+"*";
								}else
									lk2.boards = ""+(tdat.boardsatz * tdat.anzboards+tdat.boardshift + 1) + ".."
										+ (tdat.boardsatz * tdat.anzboards + tdat.anzboards+tdat.boardshift);
							}
							lk2.austausch.clear();

							if (tdat.nord > 0) {
								// hier müssen die Tische gesucht werden, die dieselben Boards bspielen
								for (int k = 0; k < tischehelp.size(); k++) {
									if (k != i) {
										Object []helpdat=(Object[])tischehelp.elementAt(k);
										Vector helptisch=(Vector)helpdat[1];
										if (j < helptisch.size()&& helptisch.size()<=anzbdnormal) {
											Tischbelegung2 tdathelp = (Tischbelegung2)helptisch.elementAt(j);
											if (tdat.boardsatz == tdathelp.boardsatz) {
												Tischdaten tdat2help = (Tischdaten)helpdat[0];
												if (tdathelp.nord > 0 && tdathelp.ost > 0)
													lk2.austausch.add(new Integer(tdat2help.nummer));
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Sets are counted from 0, so the highest set plus one is the number of sets. Highest set
		// 3 with 8 boards returns 32.
		maxbdsatz++;

		/* jetzt noch Anzahl Gegner, Runden und Segmente je Gegner im dummy-Vektor des Teams ablegen */
		for (int ii = 0; ii < teamnamen.size(); ii++) {
			Vector vh = (Vector) teamnamen.elementAt(ii);
			for (int j = 0; j < vh.size(); j++) {
				TeamListeNeu3 tl = (TeamListeNeu3) vh.elementAt(j);
				int inthelp = tl.teamnummer;
				if (inthelp > 0 && inthelp < durchgang.laufkarten.size()) {
					Vector vhelp1 = (Vector) durchgang.laufkarten.elementAt(inthelp);
					// Statistics are built from the team's position 1 only, and only when that
					// position has a card.
					if(vhelp1.size()>1){
						Vector vhelp2 = (Vector) vhelp1.elementAt(1);
						Vector vhelp3 = new Vector();
						Vector vhelp4 = new Vector();
						int anzseg = 1;
						// anzseg starts at 1 and grows once for each repeated opponent team.
						// Opponents 7,7,8,8 give 2 opponents, anzseg 3 and 3/2 = 1 pair per
						// opponent.
						for (int jj = 1; jj < vhelp2.size(); jj++) {
							Laufkarteanschrift lk = (Laufkarteanschrift) vhelp2.elementAt(jj);
							if (!vhelp3.contains(new Integer(lk.gegner1)))
								vhelp3.add(new Integer(lk.gegner1));
							else
								anzseg++;
							if (!vhelp4.contains(new Integer(lk.gegner2)))
								vhelp4.add(new Integer(lk.gegner2));
						}
						int anzgegner = vhelp3.size();
						int anzpaare = (vhelp2.size() - 1) / anzseg;
						int anzrd = vhelp2.size() - 1;
						int anzpaaregegner = 1;
						if (anzgegner > 0)
							anzpaaregegner = anzseg / anzgegner;
						// tl.dummy element 0 holds one int[3] {opponents, rounds, pairs per
						// opponent} per round. aktDurchgang counts from 1 here, and earlier rounds
						// are padded with zero arrays.
						if (tl.dummy != null && tl.dummy.size()>0) {
							if(tl.dummy.elementAt(0).getClass().getName().equals("java.util.Vector")){
								Vector vech=(Vector)tl.dummy.elementAt(0);
								if(vech.size()>=aktDurchgang){
									int []ob = new int[3];
									ob[0] = anzgegner;
									ob[1] = anzrd;
									ob[2] = anzpaaregegner;
									vech.setElementAt(ob,aktDurchgang-1);
								}
								else{
									for(int i=vech.size();i<aktDurchgang;i++){
										int[]obh=new int[3];
										vech.add(obh);
									}
									int []ob = new int[3];
									ob[0] = anzgegner;
									ob[1] = anzrd;
									ob[2] = anzpaaregegner;
									vech.setElementAt(ob,aktDurchgang-1);
								}
							}
							else{
								Vector vech=new Vector();
								for(int i=0;i<aktDurchgang;i++){
									int[]obh=new int[3];
									vech.add(obh);
								}
								int []ob = new int[3];
								ob[0] = anzgegner;
								ob[1] = anzrd;
								ob[2] = anzpaaregegner;
								vech.setElementAt(ob,aktDurchgang-1);
								tl.dummy.setElementAt(vech,0);
							}
						}
						else{
							if(tl.dummy==null)
								tl.dummy=new Vector();
							tl.dummy.add(new Vector());
							Vector vech=new Vector();
							for(int i=0;i<aktDurchgang;i++){
								vech.add(new int[3]);
							}
							int []ob = new int[3];
							ob[0] = anzgegner;
							ob[1] = anzrd;
							ob[2] = anzpaaregegner;
							vech.setElementAt(ob,aktDurchgang-1);
							tl.dummy.setElementAt(vech,0);
						}
					}
				}
			}
		}
		return(maxbdsatz*anzbds);
	}
	
	/**
	 * Builds teamliste from the teams of klasse.namen element 0 whose number is positive.
	 */
	public void getteamlistemitchell(){
		//Alle teilnehmenden Teams des aktuellen Durchgangs und der aktuellen Klasse in den Vector teamliste speichern
		teamliste=new Vector<Integer>();
		for(int i=0;i<((Vector)klasse.namen.elementAt(0)).size();i++){
			Vector<TeamListeNeu3> h=(Vector<TeamListeNeu3>)((Vector)klasse.namen.elementAt(0)).elementAt(i);
			// Element 0 of each group is skipped; teams start at index 1.
			for(int j=1;j<h.size();j++){
				TeamListeNeu3 tlhelp=(TeamListeNeu3)h.elementAt(j);
				if(tlhelp.teamnummer>0){
					// Only one entry is appended, so imps must already hold at least aktDurchgang
					// entries. Here aktDurchgang is used as a 0-based index.
					if(tlhelp.imps.size()<=aktDurchgang){
						Object []ob=new Object[26];
						tlhelp.imps.add(ob);
					}
					Object []ob=(Object [])tlhelp.imps.elementAt(aktDurchgang); //ob kann entweder 26 oder 27 Elemente lang sein
					// A 26-element entry carries no class and always counts. A 27-element entry
					// counts only when element 26 equals aktKlasse.
					if(ob.length<27 || (ob.length>26 && ((Integer)ob[26]).intValue()==aktKlasse))
						teamliste.add(new Integer(tlhelp.teamnummer));
				}
			}
		}
	}

}
