import java.util.Random;
import java.util.Vector;
import javax.swing.JInternalFrame;

class ScoreIMPs extends JInternalFrame {
	
	KlasseNeu3 klasse;
	int aktDurchgang;
	Siegpunkttabelle sp;
	Random zufall;
	Vector teamnamen;
	
	KampfNeu5 an;
	
	//Sortiert die Teams, startend hinter Team.
	// anz%10 enthält die Anzahl der zu sortierenden Teams
	public int sortiere2(TeamListeNeu t, int anz) {
		// Reorders the anzg teams linked after tl0 for round aktDurchgang by their results against
		// shared opponents. It returns the last group member, whose link is set back to the team
		// that followed the group.
		TeamListeNeu tl0 = t;
		// Only the last decimal digit counts, e.g. anz 23 sorts 3 teams.
		int anzg = anz%10;
		System.out.println("Sortiere(2) "+anzg+" Teams hinter Teamnr."+tl0.teamnummer);
		Vector teams = new Vector(); //Temp. Speicher für die Teams der Gruppe, in denen gesucht wird
		Vector[] gegner = new Vector[anzg]; //speichert für jedes Team der Gruppe, gegen wen es in den ersten Dnr. Durchgängen spielen mußte
		// Slot 0 is a sentinel and team j of teams uses slot j+1, so an indexOf result of -1 lands
		// on slot 0.
		float sp[] = new float[anzg+1];
		float dif[] = new float[anzg+1];
		int anzk[] = new int[anzg+1];
		int nextteam = 0;
		for (int i=0;i<anzg;i++) {
			gegner[i] = new Vector();
		}
		TeamListeNeu tl = new TeamListeNeu();
		Object[] ob = (Object[])tl0.next.elementAt(aktDurchgang);
		int tlnr = (Integer)ob[1];
		tl = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(tlnr))).elementAt(pkon(tlnr)); //erstes Team der Gruppe
		//Teams in der Gruppe und ihre bisherigen Gegner herausfinden
		for (int i=0;i<anzg;i++) {
			teams.add(new Integer(tl.teamnummer));
			//bisherige Gegner herausfinden
			//alle Ergebnisse von Runde 1 bis aktDurchgang durchsehen
			for (int k=1;k<=aktDurchgang;k++) {
				TeamDurchgangNeu durch = (TeamDurchgangNeu)klasse.teamdurchgang.elementAt(k);
				for (int j=0;j<durch.kaempfe.size();j++) {
					Kampf an = (Kampf)durch.kaempfe.elementAt(j);
					if (an.home == tl.teamnummer) {
						gegner[i].add(new Integer(an.gast));
					}
					if (an.gast == tl.teamnummer) {
						gegner[i].add(new Integer(an.home));
					}
				}
			}
			ob = (Object[])tl.next.elementAt(aktDurchgang);
			tlnr = (Integer)ob[1];
			tl = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(tlnr))).elementAt(pkon(tlnr));
		}
		// After the loop, ob is the last member's link, so this is the team after the group, which
		// is restored at the end.
		nextteam = (Integer)ob[1];
		//Suche nach einer Gruppe
		int i=0;
		int gruppe = 0;
		//Find the first group that is now not empty
		while (((Vector)teamnamen.elementAt(gruppe)).size()==0) {
			gruppe++;
		}
		
		int next = 0;
		boolean suche = true; //Wird false, wenn eine passende Gruppe gefunden wurde
		Vector testgegner = new Vector(); //Gruppe auszuwerten
		do {
			tl = (TeamListeNeu)((Vector)teamnamen.elementAt(gruppe)).elementAt(0);
			Object[] pkt = (Object[])tl.next.elementAt(aktDurchgang);
			next = (Integer)pkt[1];
			if (next > 0) {
				do {
					//Platz holen auf den die Gruppe treffen könnte
					i= (Integer)pkt[1];
					tl = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(i))).elementAt(pkon(i));
					Object[] platz = (Object[])tl.platz.elementAt(aktDurchgang);
					pkt = (Object[])tl.next.elementAt(aktDurchgang);
					//Test, ob dieses Team gegen alle in der Gruppe vorher gespielt hat
					boolean test = true;
					if (!teams.contains(new Integer(tl.teamnummer))) {
						for (int j=0;j<anzg;j++) {
							//Test(j): hat das Team schon gegen Team j gespielt?
							if (!gegner[j].contains(new Integer(tl.teamnummer))) {
								test = false;
							}
							// Totals are cleared for each candidate, so only the accepted opponent
							// set is summed.
							sp[j+1] = 0;
							dif[j+1] = 0;
							anzk[j+1] = 0;
						}
						if (test) {
							testgegner.add(new Integer(tl.teamnummer));
						}
						//Die folgenden Teams seiner Platzgruppe ebenfalls prüfen
						int helpplatz = (Integer)platz[1];
						int i2 = i;
						// helpplatz%10 further teams share this place, and each must also have met
						// every team of the group.
						for (int k=0;k<helpplatz%10;k++) {
							i2 = (Integer)pkt[1];
							tl = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(i2))).elementAt(pkon(i2));
							if (i2 > 0) {
								pkt = (Object[])tl.next.elementAt(aktDurchgang);
							}
							//Test(j): Team i2 gegen j
							for (int ii=0;ii<anzg;ii++) {
								if (!gegner[ii].contains(new Integer(i2))) {
									test = false;
								}
							}
							if (test) {
								testgegner.add(new Integer(i2));
							}
						}
					}else{
						test = false;
					}
					// A failed candidate discards all opponents collected for it.
					if (!test) {
						testgegner.clear();
					}
					//Wenn alle Teams gefunden wurden, dann Gruppe auswerten und speichern
					if (test) {
						for (int k=1;k<=aktDurchgang;k++) {
							TeamDurchgangNeu durch = (TeamDurchgangNeu)klasse.teamdurchgang.elementAt(k);
							for (int j=0;j<durch.kaempfe.size();j++) {
								KampfNeu2 an = (KampfNeu2)durch.kaempfe.elementAt(j);
								if (teams.contains(new Integer(an.home))&&testgegner.contains(new Integer(an.gast))) {
									//Home Team speichern
									int index = teams.indexOf(new Integer(an.home));
									sp[index+1] += an.sphome;
									dif[index+1] += an.impshome1;
									dif[index+1] -= an.impsgast1;
									anzk[index+1]++;
								}
								if (teams.contains(new Integer(an.gast))&&testgegner.contains(new Integer(an.home))) {
									//Gast speichern
									int index = teams.indexOf(new Integer(an.gast));
									sp[index+1] += an.spgast;
									dif[index+1] += an.impsgast2;
									dif[index+1] -= an.impshome2;
									anzk[index+1]++;
								}
							}
						}
						suche = false;
						for (int j=1;j<=anzg;j++) {
							// Values become per-match averages, e.g. 15 and 10 victory points over
							// two matches give 12.5.
							sp[j] /= anzk[j];
							dif[j] /= anzk[j];
							for (int l=1;l<j;l++) {
								// A tie on both average points and difference rejects this
								// opponent set, and the search goes on.
								if ((sp[j]==sp[l])&&(dif[j]==dif[l])) {
									suche = true;
								}
							}
						}
					}
					
					i = (Integer)pkt[1];
				}while(i > 0 && suche);
			}
			gruppe++;
		}while(gruppe < teamnamen.size() && suche);
		
		//wenn keine passende Gruppe gefunden: Zufallswerte einsetzen
		if (suche) {
			Vector zufalv = new Vector();
			for (int i3 = 0;i3<anzg;i3++) {
				// Distinct values in 0..10*anzg-1 give a strict order when no opponent set
				// separates the teams.
				int rand1 = zufall.nextInt(10*anzg);
				while (zufalv.contains(new Integer(rand1))) {
					rand1 = zufall.nextInt(10*anzg);
				}
				sp[i3+1] = rand1;
				zufalv.add(new Integer(rand1));
			}
		}
		// Teams outside the group, such as tl0, read these values and count as ranked above the
		// team being placed while real averages stay below them.
		sp[0] = 10000;
		dif[0] = 1000000;
		//Teams einsortieren
		for (int i3=0;i3<anzg;i3++) {
			int tmnr = (Integer)teams.elementAt(i3);
			tl = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(tmnr))).elementAt(pkon(tmnr));
			//Vergleichen mit dem Übergangsteam
			int start = tl0.teamnummer;
			int teamz = 0;
			float vergleichpkt1 = 0;
			float vergleichpkt2 = 0;
			float testpkt1 = sp[i3+1];
			float testpkt2 = dif[i3+1];
			TeamListeNeu tltest = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
			TeamListeNeu altn = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
			Object[] pkn = (Object[])tl.next.elementAt(aktDurchgang);
			Object[] pknext = (Object[])tltest.next.elementAt(aktDurchgang);
			// Walks at most anzg links from tl0 until a team not ranked above the current one is
			// reached.
			do {
				altn = tltest;
				tltest = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
				pknext = (Object[])tltest.next.elementAt(aktDurchgang);
				start = (Integer)pknext[1];
				vergleichpkt1 = sp[teams.indexOf(new Integer(tltest.teamnummer))+1];
				vergleichpkt2 = dif[teams.indexOf(new Integer(tltest.teamnummer))+1];
				teamz++;
			}while((vergleichpkt1 > testpkt1 || (vergleichpkt1 == testpkt1 && vergleichpkt2 > testpkt2)) && teamz < anzg);
			if (!(vergleichpkt1 > testpkt1 || (vergleichpkt1 == testpkt1 && vergleichpkt2 > testpkt2))||teamz != anzg) {
				//Team hinter altn einfügen
				pkn[1] = ((Object[])(altn.next.elementAt(aktDurchgang)))[1];
				((Object[])(altn.next.elementAt(aktDurchgang)))[1] = new Integer(tl.teamnummer);
			}else{
				//Team hinter tltest einfügen
				pkn[1] = ((Object[])(tltest.next.elementAt(aktDurchgang)))[1];
				((Object[])(tltest.next.elementAt(aktDurchgang)))[1] = new Integer(tl.teamnummer);
			}
		}
		tl = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(tl0.teamnummer))).elementAt(pkon(tl0.teamnummer));
		//Letztes Team muß das nextteam anzeigen
		Object[] objnext = (Object[])tl.next.elementAt(aktDurchgang);
		// After anzg steps, objnext is the link of the group's last team.
		for (int i3 = 0;i3<anzg;i3++) {
			int tmnr = (Integer)objnext[1];
			tl = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(tmnr))).elementAt(pkon(tmnr));
			objnext = (Object[])tl.next.elementAt(aktDurchgang);
		}
		objnext[1] = new Integer(nextteam);
		return tl.teamnummer;
	}
}
