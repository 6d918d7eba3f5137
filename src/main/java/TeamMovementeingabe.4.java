import java.util.StringTokenizer;
import java.util.Vector;
import javax.swing.JInternalFrame;

class TeamMovementeingabe extends javax.swing.JInternalFrame {

	TeamDurchgangNeu6 durchgang;
	TeamMovegrunddatenNeu movedaten;
	int aktDurchgang;
	KlasseNeu3 klasse;
	int aktKlasse;
	Vector teamnamen;
	// Vector<Vector<TeamListeNeu3>>
	// Aufbau Namen: 1. Dimension nach Gruppe (gkon)
	// 2. Dimension nach Position (pkon)

	Vector paarnamen;

	String freilostext = "0";

	/** Baut die Teamlisten fuer den aktuellen Durchgang auf */
	private void setnamen(boolean modus) {

		Vector teamnummern = new Vector();

		// Exactly two lists are kept: index 0 holds the team names by group and position, index 1
		// holds the pair names. Any extra entries are discarded.
		while (klasse.namen.size() < 2) {
			Vector h = new Vector();
			klasse.namen.add(h);
		}
		while (klasse.namen.size() > 2) {
			klasse.namen.remove(klasse.namen.size() - 1);

		}
		teamnamen = (Vector) klasse.namen.elementAt(0);
		paarnamen = (Vector) klasse.namen.elementAt(1);

		// Pruefe existente namem
		int maxgr = 0;
		int maxanzteams = 0;
		// Rounds are read from index 1 up to and including the current one, so index 0 of
		// teamdurchgang is never looked at here.
		for (int ii = 1; ii <= aktDurchgang; ii++) {
			TeamDurchgangNeu6 tdurchgang = (TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(ii);
			for (int mm = 0; mm < tdurchgang.movements.size(); mm++) {
				TeamMovegrunddaten movedaten1 = (TeamMovegrunddaten) tdurchgang.movements.elementAt(mm);
				// setzte anzahl max. Teams
				maxanzteams = Math.max(maxanzteams,
						movedaten1.tische + movedaten1.plustische + (movedaten1.nr[0] % klasse.block)
								- 1);
				// With nr[0] 12 and block 10 the group index is 1; groups above the largest such
				// index are dropped when modus is set.
				maxgr = Math.max(maxgr, (movedaten1.nr[0] / klasse.block));

				System.out.println("Anzteams: durchgang"+ii+": "+movedaten1.tische + " -> "+maxanzteams);
				System.out.println("Sand size: "+ tdurchgang.sand.size());
				for (int mm2 = 0; mm2 < tdurchgang.sand.size(); mm2++) {
					Sandkasten5 sandh = (Sandkasten5) tdurchgang.sand.elementAt(mm2);
					// A sand entry on the same table row can raise the limit to its last team
					// number.
					if (sandh.teamnummern.size() > 0
							&& (sandh.tischreihe == movedaten1.tischreihe)) {
						maxanzteams = Math.max(maxanzteams,
								((Integer) sandh.teamnummern.lastElement()).intValue());
						System.out.println("Last: "+sandh.teamnummern.lastElement() + " -> "+maxanzteams);

					}
				}
			}
		}
		for (int j = 0; j < teamnamen.size(); j++) {
			Vector nl = (Vector) teamnamen.elementAt(j);
			// Every group is cut back so that only indices 0 to maxanzteams remain.
			for (int jj = nl.size() - 1; jj > maxanzteams; jj--) {
				nl.remove(jj);
			}

		}
		// teste auf freilos
		Vector freinr = new Vector();

		if (freilostext.length() > 0) {
			StringTokenizer tok = new StringTokenizer(freilostext, ",");

			while (tok.hasMoreTokens()) {
				// Tokens that are not numbers are skipped silently, so a bad list still yields the
				// valid numbers.
				try {
					freinr.add(new Integer(tok.nextToken()));
				} catch (Exception e) {
				}

			}
		}

		for (int mm = 0; mm < durchgang.movements.size(); mm++) {
			TeamMovegrunddaten movedaten = (TeamMovegrunddaten) durchgang.movements.elementAt(mm);

			/**
			 * Akt Durchgang die hoechste Teamnummer ermitteln
			 */

			int lastteamnr = movedaten.tische;
			// checke Sandbewegung

			for (int mm2 = 0; mm2 < durchgang.sand.size(); mm2++) {
				Sandkasten5 sandh = (Sandkasten5) durchgang.sand.elementAt(mm2);

				if (sandh.teamnummern.size() > 0
						&& (sandh.tischreihe == movedaten.tischreihe)) {
					lastteamnr = Math.max(lastteamnr,
							((Integer) sandh.teamnummern.lastElement()).intValue());

				}
			}

			// kontrolliere existenz

			for (int i = 0; i < (lastteamnr + movedaten.plustische); i++) {
				// berechne Teamnummern und Paar
				int temnr = java.lang.Math.abs(movedaten.nr[0]) + i;

				// Missing groups are created with a placeholder team 0 whose links for rounds 0 to
				// the current one all point to j * block.
				for (int j = teamnamen.size(); j <= gkon(temnr); j++) {
					Vector nl = new Vector();
					TeamListeNeu3 tl = new TeamListeNeu3();
					tl.teamnummer = 0;
					for (int k = 0; k <= aktDurchgang; k++) {
						Object[] obj = new Object[3];
						obj[0] = new Integer(j * klasse.block);
						obj[1] = new Integer(j * klasse.block);
						obj[2] = new Integer(j * klasse.block);
						tl.next.add(obj);
						Object[] obj2 = new Object[3];
						obj2[0] = new Integer(j * klasse.block);
						obj2[1] = new Integer(j * klasse.block);
						obj2[2] = new Integer(j * klasse.block);
						tl.prev.add(obj2);
					}
					nl.add(tl);
					teamnamen.add(nl);

				}

				Vector nl = (Vector) teamnamen.elementAt(gkon(temnr));
				// The group is padded with empty entries up to the position of this team number.
				for (int j = nl.size(); j <= pkon(temnr); j++) {
					TeamListeNeu3 tl = new TeamListeNeu3();
					nl.add(tl);

				}
				// finde Team
				TeamListeNeu3 tl = (TeamListeNeu3) nl.elementAt(pkon(temnr));
				tl.teamnummer = temnr;
				if (movedaten.plustische == 1 && temnr == movedaten.tische + movedaten.plustische) {
					tl.teamnummer = -temnr;

				}
				// Sit out hat Priorität
				if (movedaten.sitzflag && movedaten.sitz[0] == temnr)
					tl.teamnummer = -temnr;

				// Echtes Freilos mit freien Platz
				if (freinr.contains(new Integer(temnr)))
					tl.teamnummer = -temnr;
				teamnummern.add(new Integer(temnr));

				// Paare festlegen, bei fester Boardmaenge

				for (int iii = 0; iii < 2; iii++) {
					// This gives pair numbers 1 and 23 (0*22+1 and 1*22+1), and a number already
					// present is not added twice.
					int iih = (iii) * (20) + (iii) * (2) + 1;

					if (!tl.paarnr.contains(new Integer(iih)))
						tl.paarnr.add(new Integer(iih));

				}
			}

			// kontrolliere Bewegung
			int temnr = java.lang.Math.abs(movedaten.nr[0]) + movedaten.tische + movedaten.plustische; // Erstes Freilos
			Vector nl1 = (Vector) teamnamen.elementAt(gkon(temnr));

			System.out.println("Setzte TEamnamen Modus: "+modus);
			if (modus) {
				for (int i = nl1.size() - 1; i > maxanzteams; i--) {
					nl1.remove(i);

				}
			}

			Vector nl = (Vector) teamnamen.elementAt(gkon(java.lang.Math.abs(movedaten.nr[0])));
			// The last entry is left out here; it is linked back to the group start below.
			for (int j = 0; j < nl.size() - 1; j++) {
				TeamListeNeu3 tl = (TeamListeNeu3) nl.elementAt(j);
				// In round 1 the links are rebuilt from scratch. In later rounds only the missing
				// rounds are appended.
				if (aktDurchgang == 1)
					tl.next.clear();

				for (int k = tl.next.size(); k <= aktDurchgang; k++) {
					Object[] obj = new Object[3];
					if (j == 0) {

						obj[0] = new Integer(java.lang.Math.abs(movedaten.nr[0]) + j);
						obj[1] = new Integer(java.lang.Math.abs(movedaten.nr[0]) + j);
						obj[2] = new Integer(java.lang.Math.abs(movedaten.nr[0]) + j);
					} else {
						obj[0] = new Integer(j + 1);
						obj[1] = new Integer(j + 1);
						obj[2] = new Integer(j + 1);
					}
					tl.next.add(obj);
				}

			}
			// letztes Team zeigt auf den Gruppenanfang
			TeamListeNeu3 tl = (TeamListeNeu3) nl.elementAt(nl.size() - 1);
			if (aktDurchgang == 1)
				tl.next.clear();
			for (int k = tl.next.size(); k <= aktDurchgang; k++) {
				Object[] obj = new Object[3];
				obj[0] = new Integer((gkon(java.lang.Math.abs(movedaten.nr[0]))) * klasse.block);
				obj[1] = new Integer((gkon(java.lang.Math.abs(movedaten.nr[0]))) * klasse.block);
				obj[2] = new Integer((gkon(java.lang.Math.abs(movedaten.nr[0]))) * klasse.block);
				tl.next.add(obj);
			}
			// Imps initialisieren

			for (int k = tl.imps.size(); k <= aktDurchgang; k++) {
				// Each round gets 26 zero counters, followed by the class number at index 26.
				Object[] obj = new Object[27];
				for (int i = 0; i < 26; i++)
					obj[i] = new Integer(0);
				obj[26] = new Integer(aktKlasse);
				tl.imps.add(obj);
			}

			tl = (TeamListeNeu3) nl.elementAt(0);
			if (aktDurchgang == 1)
				tl.prev.clear();
			for (int k = tl.prev.size(); k <= aktDurchgang; k++) {
				Object[] obj = new Object[3];
				// Example: nr[0] 1 and tische 6 make the first team point back to 6.
				obj[0] = new Integer(java.lang.Math.abs(movedaten.nr[0]) + movedaten.tische - 1);
				obj[1] = new Integer(java.lang.Math.abs(movedaten.nr[0]) + movedaten.tische - 1);
				obj[2] = new Integer(java.lang.Math.abs(movedaten.nr[0]) + movedaten.tische - 1);
				tl.prev.add(obj);

			}

			for (int j = 1; j < (nl.size()); j++) {
				tl = (TeamListeNeu3) nl.elementAt(j);
				if (aktDurchgang == 1)
					tl.prev.clear();
				for (int k = tl.prev.size(); k <= aktDurchgang; k++) {
					Object[] obj = new Object[3];

					obj[0] = new Integer(java.lang.Math.abs(movedaten.nr[0]) + j - 2);
					obj[1] = new Integer(java.lang.Math.abs(movedaten.nr[0]) + j - 2);
					obj[2] = new Integer(java.lang.Math.abs(movedaten.nr[0]) + j - 2);
					tl.prev.add(obj);

				}
				for (int k = tl.imps.size(); k <= klasse.durchgaenge; k++) {
					Object[] obj = new Object[27];
					for (int i = 0; i < 26; i++)
						obj[i] = new Integer(0);
					obj[26] = new Integer(aktKlasse);
					tl.imps.add(obj);
				}

			}

		}
		// bereinige alte Namen
		if (modus) {
			// ebene
			for (int i = teamnamen.size() - 1; i > maxgr; i--) {

				teamnamen.remove(i);
			}
			for (int i = 0; i < teamnamen.size(); i++) {
				Vector namenh = (Vector) teamnamen.elementAt(i);
				int j = namenh.size() - 1;
				TeamListeNeu3 tl = (TeamListeNeu3) namenh.elementAt(j);
				// Trailing entries whose team number (sign ignored, since negative marks a
				// sit-out) was not placed in this round are dropped from the back, but index 0
				// always stays, so every group keeps at least one entry.
				while (j > 0 && !teamnummern.contains(new Integer(java.lang.Math.abs(tl.teamnummer)))) {
					namenh.removeElementAt(j);
					tl = (TeamListeNeu3) namenh.elementAt(--j);
				}
				// The entry that is now last gets all its next links pointed at the group start, i
				// * block.
				for (int k = 0; k < tl.next.size(); k++) {

					Object[] obj = (Object[]) tl.next.elementAt(k);
					obj[0] = new Integer(i * klasse.block);
					obj[1] = new Integer(i * klasse.block);
					obj[2] = new Integer(i * klasse.block);

				}
				for (int jj = 0; jj < namenh.size(); jj++) {
					tl = (TeamListeNeu3) namenh.elementAt(jj);
					if (!teamnummern.contains(new Integer(java.lang.Math.abs(tl.teamnummer))))
						tl.teamnummer = 0;

				}

			}

		}

	}

	// Aufruf mit bnrneu = false
	private void setboards(int anzbd, int mbd) {
		setboards(anzbd, mbd, false);
	}

}
