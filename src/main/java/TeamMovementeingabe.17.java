import java.util.Vector;
import javax.swing.JInternalFrame;

class TeamMovementeingabe extends JInternalFrame {

  KlasseNeu3 klasse;
  Vector teamnamen;

  Vector<Integer> teamliste, sandliste, awliste;
  int maxtnr;
  Vector<Integer> freiwillig;
  Vector<Integer> zusaetzlich;
  int lastrundesetzen = 0;

  Sandkasten5 sandmod;

  // Teamliste, Sandkasten- und Abwesenheitsliste für Runde rd zusammenstellen
  public void getteamliste(int rd, int mod1, boolean sand) {
    
    teamliste = new Vector<Integer>();
    // Negative team numbers are paired only when no sandbox is used.
    boolean bye = !sand;
    sandliste = new Vector<Integer>();

    awliste = new Vector<Integer>();
    maxtnr = 0;
    TeamDurchgangNeu tdurchah = (TeamDurchgangNeu) klasse.teamdurchgang.elementAt(rd - 1);
    // Bit 8 needs at least three fights in this round. The home teams of the last three are held
    // out of the pairing list unless sandkasten is 3.
    if (rd > 1 && (tdurchah.modus & 8) != 0) {
      int anzahlk = tdurchah.kaempfe.size();
      KampfNeu9 k = (KampfNeu9) tdurchah.kaempfe.elementAt(anzahlk - 3);
      KampfNeu9 k1 = (KampfNeu9) tdurchah.kaempfe.elementAt(anzahlk - 2);
      KampfNeu9 k2 = (KampfNeu9) tdurchah.kaempfe.elementAt(anzahlk - 1);
      if (k.sandkasten != 3) { sandliste.add(new Integer(Math.abs(k.home))); sandliste.add(new Integer(Math.abs(k1.home)));
 sandliste.add(new Integer(Math.abs(k2.home))); }
    }

    TeamListeNeu3 tl = (TeamListeNeu3) ((Vector) teamnamen.elementAt(0)).elementAt(0);

    Object[] nkt = (Object[]) tl.next.elementAt(rd - mod1);
    int nexttnr = Math.abs((Integer) nkt[2]);
    int nexttnr2 = (Integer) nkt[2];

    int nextvao = nexttnr;
    int anzaw = 0;

    TeamListeNeu3 tllast = (TeamListeNeu3) ((Vector) teamnamen.elementAt(0)).elementAt(0);
    // Walks the team chain for this round. Team number n sits at teamnamen[n / block][n % block],
    // so with block 10, team 23 is row 2, index 3. The walk ends on a zero link, or when a team
    // links to itself.
    do {
      nextvao = nexttnr;
      tl =
          (TeamListeNeu3) ((Vector) teamnamen.elementAt(nexttnr / klasse.block)).elementAt(nexttnr % klasse.block);

      nkt = (Object[]) tl.next.elementAt(rd - mod1);
      // Pads missing rounds with zeroed rows so the field lookups below cannot run past the end.
      for (int ii = tl.platz.size(); ii < rd; ii++) {
        Object[] obn = new Object[6];
        obn[0] = new Integer(0);
        obn[1] = new Integer(0);
        obn[2] = new Integer(0);
        obn[3] = new Integer(0);
        obn[4] = new Integer(0);
        obn[5] = new Integer(0);
        tl.platz.add(obn);
      }

      Object[] ob = (Object[]) tl.platz.elementAt(0);
      if (ob.length < 3) {
	Object[] obn = new Object[3];
        obn[0] = new Integer(0);
        obn[1] = new Integer(0);
        obn[2] = new Integer(0);
        tl.platz.setElementAt(obn, rd - 1);

      }

      if (((Integer) ob[5]>0 && (Integer) ob[5] <= rd)|| freiwillig.contains(new Integer(tl.teamnummer)))  {
        awliste.add(new Integer(Math.abs(tl.teamnummer)));

      } else {
 
	boolean fi = false;
	for (int i = 0; i < finale.size(); i++) {
		for (int j = 0; j < ((Vector) finale.elementAt(i)).size(); j++) {
		}
		if (((Vector) finale.elementAt(i)).contains(new Integer(Math.abs(tl.teamnummer)))) {
			fi = true;
			maxtnr = Math.max(maxtnr, Math.abs(tl.teamnummer));
			System.out.println("Finale:"+tl.teamnummer);
		}
	}
        if (!(sandliste.contains(new Integer(Math.abs(tl.teamnummer))) ) && !fi 
                && (Integer) ob[2] == 0 && (bye || tl.teamnummer > 0) && tl.teamnummer!=0) {
          maxtnr = Math.max(maxtnr, Math.abs(tl.teamnummer));
          teamliste.add(new Integer(Math.abs(tl.teamnummer)));
        }

      }

      nexttnr = Math.abs((Integer) nkt[2]);
      nexttnr2 = (Integer) nkt[2];
      tllast = tl;
    } while (nexttnr > 0 && nextvao != nexttnr);
    // lastElement throws on an empty list, so at least one team must have been collected. An odd
    // list drops its last team when that team's stored number is negative.
    if (bye) {
      int hint = teamliste.lastElement();
      if ((teamliste.size() % 2 == 1) && ((TeamListeNeu3) ((Vector) teamnamen.elementAt(hint
          / klasse.block)).elementAt(hint % klasse.block)).teamnummer < 0) {
        teamliste.remove(new Integer(hint));
      }
    }
   
// lastrundesetzen eintragen
     if ((lastrundesetzen & 4) == 4) 
		{
		finallast.clear();
		Integer ob = teamliste.firstElement();
		finallast.add(ob);
		teamliste.removeElement(ob);
		System.out.println("Remove:" + ob);
		} else {
	if ((lastrundesetzen&1) == 1) 
		{
		finallast.clear();
		Integer ob = teamliste.lastElement();
		if (zbye > 0) ob = new Integer(zbye);
		finallast.add(ob);
		teamliste.removeElement(ob);
	 
		System.out.println("Remove:" + ob);

		}
	if ((lastrundesetzen & 2) == 2) {
		int helplast = 0;
		if ((lastrundesetzen & 1) == 1) helplast = finallast.firstElement();
		finallast.clear();
		Integer ob = teamliste.firstElement();
		finallast.add(ob);
		teamliste.removeElement(ob);
		ob = teamliste.lastElement();
		finallast.add(ob);
		teamliste.removeElement(ob);
		if (helplast != 0) finallast.add(helplast);
		}
	}


    // An even list with no held-out teams sets sandbox mode 3.
    if (teamliste.size() % 2 == 0 && sandliste.size() == 0) sandmod.modus = 3;

  }

public void setteamliste(int rd, int mod) {
	System.out.println("Modus:" + mod);

	teamliste = new Vector<Integer>();
	sandliste = new Vector<Integer>();
	awliste = new Vector<Integer>();
	maxtnr = 0;
	TeamDurchgangNeu tdurchah = (TeamDurchgangNeu) klasse.teamdurchgang.elementAt(rd - 1);
	if (rd > 1 && (tdurchah.modus & 8) != 0) {
		int anzahlk = tdurchah.kaempfe.size();
		KampfNeu9 k = (KampfNeu9) tdurchah.kaempfe.elementAt(anzahlk - 3);
		KampfNeu9 k1 = (KampfNeu9) tdurchah.kaempfe.elementAt(anzahlk - 2);
		KampfNeu9 k2 = (KampfNeu9) tdurchah.kaempfe.elementAt(anzahlk - 1);
		if (k.sandkasten != 3) {
			sandliste.add(new Integer(Math.abs(k.home)));
			sandliste.add(new Integer(Math.abs(k1.home)));
			sandliste.add(new Integer(Math.abs(k2.home)));
		}
	}
	TeamListeNeu3 tl = (TeamListeNeu3) ((Vector) teamnamen.elementAt(0)).elementAt(0);
	Object[] nkt = (Object[]) tl.next.elementAt(0);
	int nexttnr = Math.abs((Integer) nkt[mod]);
	do {
		tl = (TeamListeNeu3) ((Vector) teamnamen.elementAt(nexttnr / klasse.block)).elementAt(nexttnr % klasse.block);
		nkt = (Object[]) tl.next.elementAt(0);
		// Pads with ten-field rows whose last field is an empty string.
		for (int i = tl.platz.size(); i < rd; i++) {
			Object[] obn = new Object[10];
			for (int ii = 0; ii < 9; ii++) {
				obn[ii] = new Integer(0);
			}
			obn[9] = "";
			tl.platz.add(obn);
		}
		Object[] ob = (Object[]) tl.platz.elementAt(rd - 1);
		// Widens older, shorter rows to ten fields and keeps their values.
		if (ob.length < 10) {
			Object[] obn = new Object[10];
			for (int ii = 0; ii < ob.length; ii++) {
				obn[ii] = ob[ii];
			}
			for (int ii = ob.length; ii < 10; ii++) {
				if (ii == 9) {
					obn[ii] = "";
				} else {
					obn[ii] = new Integer(0);
				}
			}
			tl.platz.setElementAt(obn, rd - 1);

		}
		boolean isfi = false;
		for (int i = 0; i < finale.size(); i++) {
			if (((Vector) finale.elementAt(i)).contains(new Integer(Math.abs(tl.teamnummer)))) {
				isfi = true;
			}
		}
		if (!(sandliste.contains(new Integer(Math.abs(tl.teamnummer)))) && !isfi 
			&& (Integer) ob[2] == 0) {

			maxtnr = Math.max(maxtnr, Math.abs(tl.teamnummer));
			teamliste.add(new Integer(Math.abs(tl.teamnummer)));
		}

		if ((Integer) ob[2] > 0 && (Integer) ob[2] < rd - 1) {
			awliste.add(new Integer(Math.abs(tl.teamnummer)));
		}
		nexttnr = Math.abs((Integer) nkt[mod]);
	} while (nexttnr != 0);

	// Each extra team is hooked onto the tail. The previous tail's link points to it, and its own
	// link is zeroed so it becomes the new tail.
	for (int i = 0; i < zusaetzlich.size(); i++) {
		int tnn = zusaetzlich.elementAt(i);
		nkt[mod] = new Integer(tnn);
		nkt[0] = new Integer(tnn);
		tl = (TeamListeNeu3) ((Vector) teamnamen.elementAt(tnn / klasse.block)).elementAt(tnn % klasse.block);
		nkt = (Object[]) tl.next.elementAt(0);
		nkt[mod] = new Integer(0);
		nkt[0] = new Integer(0);
		teamliste.add(new Integer(Math.abs(tl.teamnummer)));
		maxtnr = Math.max(maxtnr, Math.abs(tl.teamnummer));
	}

	for (int i = 0; i < teamliste.size() - 1; i++) {
	}

	if (teamliste.size() % 2 == 0 && sandliste.size() == 0) sandmod.modus = 3;
}

Vector finale = new Vector<>();



Vector<Integer> finallast = new Vector<Integer>();
int zbye;
}
