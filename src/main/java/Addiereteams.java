/*
 * Merges one round's results from sub-team entries into combined teams keyed by team number modulo
 * 10, then orders those teams and assigns places. The constructor binds a class, a round index and
 * the window's team vector, which it shares rather than copies. addieresp sizes and zeroes each
 * team's per-round rows, adds the sub-entries' scores into them and then calls sortiereteams.
 * sortiereteams threads three descending singly linked lists through each team's next row for the
 * round, optionally appends knocked-out teams and byes, and walks lists 0 and 1 to write places
 * and a table count. A link holds a team number that is used directly as an index into teams, and
 * element 0 serves as the list head.
 */
import java.util.Vector;

public class Addiereteams {
  /**
   * Window whose teams vector this class reads and extends, so every team added here is visible
   * through it.
   */
  TeamTurnierFenster tf;
  /**
   * durch selects the row of every per-round vector (imps, platz, next); klassenr is written into
   * imps slot 26 and compared against it to decide which teams take part in sorting.
   */
  int durch, klassenr;
  KlasseNeu3 klasse;
  /**
   * Round descriptor for durch; bits 8 and 1 of its modus switch on loser filling and byes in
   * sortiereteams.
   */
  TeamDurchgangNeu6 td;
  /**
   * Same Vector object as tf.teams, with element 0 as list head; because links are followed by
   * index, a team numbered n is expected at position n.
   */
  Vector<TeamListeNeu3> teams;
/**
 * First element of klasse.namen, a vector of vectors of TeamListeNeu3 sub-entries whose scores are
 * summed by addieresp.
 */
Vector teamnamen;

  /**
   * The casts throw ClassCastException if klasseh holds other types; a vector created here is
   * empty, and addieresp and sortiereteams need element 0 present before they read it.
   */
  Addiereteams(TeamTurnierFenster tfh, int klassenrh, KlasseNeu3 klasseh, int durchh) {
    durch = durchh;
    tf = tfh;
    klasse = klasseh;
    klassenr = klassenrh;
    td = (TeamDurchgangNeu6) klasseh.teamdurchgang.elementAt(durch);

    teamnamen = (Vector) klasse.namen.elementAt(0);
    // Creating the vector on the window when it is missing makes later adds land in the shared
    // object.
    if (tf.teams == null) {
      tf.teams = new Vector<TeamListeNeu3>();
      System.err.println("Teams neu");
    } else {
      System.err.println("Teams size: " + tf.teams.size());
    }
    teams = tf.teams;
  }

  /**
   * Builds aggregate teams for the round and then sorts them; each call recomputes the summed
   * slots from zero, so calling it twice for the same round does not double the sums.
   */
  public void addieresp() {
    // Team numbers already present, kept so each key gets only one aggregate team.
    Vector<Integer> tnrliste = new Vector<Integer>();
    for (int j = 0; j < teams.size(); j++) {
      TeamListeNeu3 tl = teams.elementAt(j);
      tnrliste.add(tl.teamnummer);
      // Pads imps so that row durch exists; each new row is 26 zero counters plus the class number
      // in slot 26.
      for (int k = tl.imps.size(); k < durch + 1; k++) {
        Object[] ob = new Object[27];
        for (int k1 = 0; k1 < 26; k1++) {
          ob[k1] = new Integer(0);
        }
        ob[26] = new Integer(klassenr);
        tl.imps.add(ob);
      }
      // Clears only the slots summed below, for rounds 0 to durch, so that the later additions
      // start from zero; other slots keep their values.
      for (int dg = 0; dg <= durch; dg++) {
        Object[] impkt = (Object[]) tl.imps.elementAt(dg);
        for (int k = 0; k < 6; k++) {
          impkt[k] = 0;

        }
        impkt[19] = 0;
        impkt[15] = 0;
        impkt[22] = 0;
        impkt[23] = 0;
        impkt[24] = 0;
      }
    }
    // Sub-entries with a negative team number are skipped here and never summed.
    for (int i = 0; i < teamnamen.size(); i++) {
      Vector vh = (Vector) teamnamen.elementAt(i);
      for (int j = 0; j < vh.size(); j++) {
        TeamListeNeu3 tlh = (TeamListeNeu3) vh.elementAt(j);
        if (tlh.teamnummer >= 0) {
          // The key is the last decimal digit of the number, so entries 13 and 23 both add into
          // team 3.
          if (!tnrliste.contains(tlh.teamnummer % 10)) {
            tnrliste.add(tlh.teamnummer % 10);
            TeamListeNeu3 tlneu = new TeamListeNeu3();
            tlneu.teamnummer = tlh.teamnummer % 10;
            // Only an entry at position j > 0 with a name longer than two characters supplies name
            // and details; its name loses its last two characters, so a 7-character name keeps its
            // first 5. Otherwise the new team keeps TeamListeNeu3's defaults.
            if (j > 0) {
              if (tlh.teamname.length() > 2) {
                tlneu.teamname = tlh.teamname.substring(0, tlh.teamname.length() - 2);
                tlneu.anzspieler = tlh.anzspieler;
                tlneu.anzkaempfe = tlh.anzkaempfe;
                tlneu.anzpaare = tlh.anzpaare;
                tlneu.spielername = tlh.spielername;
                tlneu.bemerkungen = tlh.bemerkungen;
              }
            }
            teams.add(tlneu);
            System.err.println("Addiere Teams " + tlneu.teamnummer);
          }
          // Linear search for the aggregate team; it cannot pass the end, because a key is in
          // tnrliste only if a team with that number is already in teams or was just added.
          int k0 = 0;
          TeamListeNeu3 tl = teams.elementAt(k0);
          while (tl.teamnummer != tlh.teamnummer % 10) {
            k0++;
            tl = teams.elementAt(k0);
          }
          // Widens older platz rows to 12 slots: existing values are kept, missing slots up to 8
          // become 0, slot 9 becomes "", and slots 10 and 11 always get fresh vectors even when
          // the source already had them.
          for (int k = 0; k < tl.platz.size(); k++)
          {
            Object[] obj=(Object[])tl.platz.elementAt(k);
            if(obj.length<12){
              Object[] obj2=new Object[12];
              for(int l=0;l<obj.length;l++){
                obj2[l]=obj[l];
              }
              for(int l=obj.length;l<10;l++){
                if(l==9) obj2[l]="";
                else obj2[l]=new Integer(0);
              }
              for(int l=10;l<12;l++){
                obj2[l]=new Vector<Object>();
              }
              tl.platz.set(k,obj2);
            }
          }
          // Appends rows until index durch exists, using the same 12-slot layout.
          for (int k = tl.platz.size(); k <= durch; k++) {
            Object[] ob = new Object[12];
            for (int k1 = 0; k1 < 9; k1++) {
              ob[k1] = new Integer(0);   // 0=Platz 2=Endplatz 5= geschlagenes TischPaar, 8=Konto
            }
            ob[9]="";
            ob[10] = new Vector<Object>();  // zu schlagende Tische der nächsten Runde
            ob[11] = new Vector<Object>();  // zu schlagende Tische der nächsten Runde
            tl.platz.add(ob);
          }
          // The end place of round 0 is forced to 0.
          Object[] obj2 = (Object[]) tl.platz.elementAt(0);
          obj2[2] = new Integer(0);
          obj2 = (Object[]) tl.platz.elementAt(durch);
          // Reading row durch - 1 requires durch of at least 1; with durch 0, elementAt(-1)
          // throws.
          int hi3 = (Integer) ((Object[]) tl.platz.elementAt(durch - 1))[2];//endplatz vorherige
          int hi0 = (Integer) ((Object[]) tl.platz.elementAt(durch - 1))[5];//gespielte
          if (obj2.length < 6) {
            obj2 = new Object[6];
            for (int k = 0; k < 5; k++) {
              obj2[k] = new Integer(0);
            }
          }
          // Carries the previous round's end place forward unless it equals durch. For example,
          // with durch 3 a previous value of 2 is copied, while a previous value of 3 leaves the
          // row's own slot 2 unchanged.
          if (hi3 != durch) {
            obj2[2] = new Integer(hi3);// Wegen Auffüllen mit Nullen am Anfang
          }
          tl.platz.set(durch, obj2);
          // The next row for durch is reset to zeros because sortiereteams rebuilds every link
          // from the head.
          for (int k = tl.next.size(); k < durch + 1; k++) {
            Object[] ob = new Object[3];
            for (int k1 = 0; k1 < 3; k1++) {
              ob[k1] = new Integer(0);
            }
            tl.next.add(ob);
          }
          Object[] obj3 = (Object[]) tl.next.elementAt(durch);
          if (obj3.length < 3) {
            obj3 = new Object[3];
          }
          for (int k = 0; k < 3; k++) {
            obj3[k] = new Integer(0);
          }
          tl.next.set(durch, obj3);

          // Widens short imps rows to 27 slots with zeros and the class number, and replaces nulls
          // in full rows, so the Integer casts below do not fail.
          for (int k = 0; k < tl.imps.size(); k++) {
            Object[] obj=(Object[])tl.imps.elementAt(k);
            if(obj.length<27){
              Object[] obj22=new Object[27];
              for(int l=0;l<obj.length;l++){
                obj22[l]=obj[l];
              }
              for(int l=obj.length;l<26;l++){
                obj22[l]=new Integer(0);
              }
                obj22[26]=new Integer(klassenr); 
              
              tl.imps.set(k,obj22);
            }else{
              for(int l=0;l<26;l++){
                if(obj[l]==null) obj[l]=new Integer(0);
              }
              if(obj[26]==null) obj[26]=new Integer(klassenr); 
            }
          }
          
          for (int k = tl.imps.size(); k < durch + 1; k++) {
            Object[] ob = new Object[27];
            for (int k1 = 0; k1 < 26; k1++) {
              ob[k1] = new Integer(0);
            }
            ob[26] = new Integer(klassenr);
            tl.imps.add(ob);
          }
          // Adds the sub-entry's counters into the aggregate for every round up to durch; tlh.imps
          // must hold durch + 1 rows with Integers in these slots, or elementAt or a cast throws.
          for (int dg = 0; dg <= durch; dg++) {
            Object[] impktneu = (Object[]) tl.imps.elementAt(dg);

            Object[] impkt = (Object[]) tlh.imps.elementAt(dg);
            impktneu[0] = new Integer((Integer) impktneu[0] + (Integer) impkt[0]);  // 0=Gewinne 1=Verluste, 2=Endkonto,3=ges. Gewinne, 4=ges. Verluste, 5=ImpDif,
            impktneu[1] = new Integer((Integer) impktneu[1] + (Integer) impkt[1]);
            impktneu[2] = new Integer((Integer) impktneu[2] + (Integer) impkt[2]);
            impktneu[3] = new Integer((Integer) impktneu[3] + (Integer) impkt[3]);
            impktneu[4] = new Integer((Integer) impktneu[4] + (Integer) impkt[4]);
            impktneu[5] = new Integer((Integer) impktneu[5] + (Integer) impkt[5]);
            impktneu[19] = new Integer((Integer) impktneu[19] + (Integer) impkt[19]);
            impktneu[15] = new Integer((Integer) impktneu[15] + (Integer) impkt[15]); //   15 gew ko bh  
            impktneu[22] = new Integer((Integer) impktneu[22] + (Integer) impkt[22]);//    22 exp
            impktneu[23] = new Integer((Integer) impktneu[23] + (Integer) impkt[23]);//    23 exp bh
            impktneu[24] = new Integer((Integer) impktneu[24] + (Integer) impkt[24]);//    24 ges . bh
          }

        }
      }

    }

      // Prints list 0 from the head, using Math.abs to follow the negative links of byes; it ends
      // on link 0 after printing the head once more, and teams must not be empty.
      sortiereteams(0);
      int i = 0;
      TeamListeNeu3 tl = teams.elementAt(i);
      do {
        Object[] pknext = (Object[]) tl.next.elementAt(durch);
        i = (Integer) pknext[0];
        tl = teams.elementAt(Math.abs(i));
        Object[] pktest = (Object[]) tl.imps.elementAt(durch);
        System.err.println("Teamnr: " + tl.teamnummer + " " + tl.teamname + " PKT: " + pktest[2]);
      } while (i != 0);
   
  }

  public void sortiereteams(int modus) {
    int max1 = 0;
    int max2 = 0;
    int max3 = 0;

    // The maxima start at 0, and the head's keys are then set 100 above them, so the head outranks
    // every team and no insertion walk can place a team before it. For example, a highest slot-2
    // value of 40 gives the head 140.
    for (int i = 0; i < teams.size(); i++) {
      TeamListeNeu3 tl = teams.elementAt(i);
      max1 = Math.max(max1, (Integer) (((Object[]) tl.imps.elementAt(durch))[2]));  // Groesse Max Gew Kaempfe
      max2 = Math.max(max2, (Integer) (((Object[]) tl.imps.elementAt(durch))[5]));  // ,, , Aehnlich gespielte Gegner
      max3 = Math.max(max3, (Integer) (((Object[]) tl.imps.elementAt(durch))[19])); // .., Aehnlich Gespielte Gegner

    }

    for (int i = 0; i < teams.size(); i++) {
      TeamListeNeu3 tl = teams.elementAt(i);
      // Row 0 is the head; zeroing its three links empties all lists before they are rebuilt.
      if (i == 0) {
        ((Object[]) tl.next.elementAt(durch))[0] = new Integer(0);  // next, > gesch.gleich, naechst < gesch. gleich, nie , nie
        ((Object[]) tl.next.elementAt(durch))[1] = new Integer(0); // 0=-1;1=j
        ((Object[]) tl.next.elementAt(durch))[2] = new Integer(0); // 0=-1;1=j
        ((Object[]) tl.imps.elementAt(durch))[2] = new Integer(max1 + 100);  // next, > gesch.gleich, naechst < gesch. gleich, nie , nie
        ((Object[]) tl.imps.elementAt(durch))[5] = new Integer(max2 + 100);  // next, > gesch.gleich, naechst < gesch. gleich, nie , nie
        ((Object[]) tl.imps.elementAt(durch))[19] = new Integer(max3 + 100);  // next, > gesch.gleich, naechst < gesch. gleich, nie , nie

      }
      int start = 0;
      Object[] pkl = (Object[]) tl.imps.elementAt(durch);
      Object[] pkl2 = (Object[]) tl.imps.elementAt(durch);
      // pkl2 is the following round's row when one exists, otherwise the current one; only the
      // third list reads its class slot.
      if (tl.imps.size() > durch + 1) {
        pkl2 = (Object[]) tl.imps.elementAt(durch + 1);
      }
      Object[] pkn = (Object[]) tl.next.elementAt(durch);
      Object[] pla = (Object[]) tl.platz.elementAt(durch);
      // Only positive team numbers in this class are linked, and lists 0 and 1 take only teams
      // whose end place is 0 or later than durch.
      if ((tl.teamnummer > 0) && ((Integer) pkl[26] == klassenr)) {
        if (((Integer) pla[2] == 0) || ((Integer) pla[2] >
                durch)) {              // < durch bedeutet ausgeschieden
          int testpkt = (Integer) pkl[2];                     // MAXGewinnIMP
          int vergleichpkt = 0;
          TeamListeNeu tltest = teams.elementAt(start);  // Startpunkt merken, weil wir erst über die Next Liste in die sub Liste der nächst Kleineren kommen wollen. Listenanfang  
          TeamListeNeu altn = teams.elementAt(start);
          Object[] pktest = (Object[]) tltest.imps.elementAt(durch);
          Object[] pknext = (Object[]) tltest.next.elementAt(durch);

          // Walks list 0 from the head while the visited team scores higher, with altn trailing
          // one step behind. For example, with head(110) → 7(10) → 3(5), inserting team 4 with 8
          // stops at 3, with altn at 7.
          do {
            altn = tltest;
            start = Math.abs(start);
            tltest = teams.elementAt(start);         // Über next immer einen weiter
            pktest = (Object[]) tltest.imps.elementAt(durch);
            pknext = (Object[]) tltest.next.elementAt(durch);
            start = (Integer) pknext[0];              // Nächster im Übergeordneten
            vergleichpkt = (Integer) pktest[2];                     // MAXGewinnIMP
          } while ((vergleichpkt > testpkt) && start != 0);
          // If the tail is reached and it still scores higher, the team is appended after it;
          // otherwise it goes between altn and tltest. A team equal to existing entries therefore
          // lands before them, giving head → 7 → 4 → 3 in the example.
          if ((vergleichpkt > testpkt) && start == 0) { // In Liste einfuegen, vorgänger Aktualisieren
            pkn[0] = ((Object[]) tltest.next.elementAt(durch))[0];
            ((Object[]) tltest.next.elementAt(durch))[0] = new Integer(tl.teamnummer);
          } else {
            pkn[0] = ((Object[]) altn.next.elementAt(durch))[0];
            ((Object[]) altn.next.elementAt(durch))[0] = new Integer(tl.teamnummer);
          }
          //1 Aehnlich gespielte Gegner                       
          int testpkt2 = (Integer) pkl[5];                     // MAXPKTofsp
          // Same insertion for list 1, keyed on slot 5.
          int start2 = 0;
         
          int vergleichpkt2 = 0;
          TeamListeNeu tltest2 = teams.elementAt(start2);  // Startpunkt merken, weil wir erst über die Next Liste in die sub Liste der nächst Kleineren kommen wollen. Listenanfang  
          TeamListeNeu altn2 = teams.elementAt(start2);
          Object[] pktest2 = (Object[]) tltest2.imps.elementAt(durch);
          Object[] pknext2 = (Object[]) tltest2.next.elementAt(durch);
          do {
            altn2 = tltest2;
            start2 = Math.abs(start2);
            tltest2 = teams.elementAt(start2);         // Über next immer einen weiter
            pktest2 = (Object[]) tltest2.imps.elementAt(durch);
            pknext2 = (Object[]) tltest2.next.elementAt(durch);
            start2 = (Integer) pknext2[1];              // Nächster im Übergeordneten
            vergleichpkt2 = (Integer) pktest2[5];                     // MAXPKTofsp
          } while ((vergleichpkt2 > testpkt2) && start2 != 0);
          if ((vergleichpkt2 > testpkt2) && start2 == 0) { // In Liste einfuegen, vorgänger Aktualisieren
            pkn[1] = ((Object[]) tltest2.next.elementAt(durch))[1];
            ((Object[]) tltest2.next.elementAt(durch))[1] = new Integer(tl.teamnummer);

          } else {
            pkn[1] = ((Object[]) altn2.next.elementAt(durch))[1];
            ((Object[]) altn2.next.elementAt(durch))[1] = new Integer(tl.teamnummer);
          }

        }

        // The third list also requires the class slot of the following round's row to match.
        if ((tl.teamnummer > 0) && ((Integer) pkl2[26] == klassenr) && (((Integer) pla[2] == 0) || ((Integer) pla[2] > durch))) {
          int testpkt3 = (Integer) pkl[19];
          int impdiftest3 = (Integer) pkl[7];

          int start3 = 0;
         
          int vergleichpkt3 = 0;
          int impdif3 = 0;
          TeamListeNeu tltest3 = teams.elementAt(start3);  // Startpunkt merken, weil wir erst über die Next Liste in die sub Liste der nächst Kleineren kommen wollen. Listenanfang  
          TeamListeNeu altn3 = teams.elementAt(start3);
          Object[] pktest3 = (Object[]) tltest3.imps.elementAt(durch);
          Object[] pknext3 = (Object[]) tltest3.next.elementAt(durch);

          // List 2 is ordered by slot 19 descending, with ties broken by slot 7 descending. An
          // entry (5,3) is walked past for a new (5,2), but a new (5,4) is inserted before it.
          do {
            altn3 = tltest3;
            start3 = Math.abs(start3);
            tltest3 = teams.elementAt(start3);         // Über next immer einen weiter
            pktest3 = (Object[]) tltest3.imps.elementAt(durch);
            pknext3 = (Object[]) tltest3.next.elementAt(durch);
            start3 = (Integer) pknext3[2];              // Nächster im Übergeordneten
            vergleichpkt3 = (Integer) pktest3[19];                     // MAXGewinnIMP
            impdif3 = (Integer) pktest3[7];
          } while (((vergleichpkt3 > testpkt3) || ((vergleichpkt3 == testpkt3) && (impdif3 > impdiftest3))) && start3 != 0);
          if (((vergleichpkt3 > testpkt3) || ((vergleichpkt3 == testpkt3) && (impdif3 > impdiftest3))) && start3 == 0) { // In Liste einfuegen, vorgänger Aktualisieren
            pkn[2] = ((Object[]) tltest3.next.elementAt(durch))[2];
            ((Object[]) tltest3.next.elementAt(durch))[2] = new Integer(tl.teamnummer);
          } else {
            pkn[2] = ((Object[]) altn3.next.elementAt(durch))[2];
            ((Object[]) altn3.next.elementAt(durch))[2] = new Integer(tl.teamnummer);
          }
        }

      }
    }

    /// Verlierer auffüllen, nicht im letzten Durchgang
    if (((td.modus & 8) == 8) && (durch != klasse.durchgaenge)) {
      // Runs only when bit 8 is set and this is not the last round. Teams whose end place equals
      // durch, and which were therefore left out of the lists above, are linked into list 2.
      for (int i = 0; i < teams.size(); i++) {   // Verlierer wird in pktn[2] zum naechst hoeherwertigen durchgereicht wenn tl. schon geschlagen ist
        int start = 0;
        TeamListeNeu3 tl = teams.elementAt(i);
        Object[] pla = (Object[]) tl.platz.elementAt(durch);
        Object[] pkn = (Object[]) tl.next.elementAt(durch);
        Object[] pki = (Object[]) tl.imps.elementAt(durch);
        if ((Integer) pki[26] == klassenr) {
          int start2 = 0;
          TeamListeNeu3 tl2 = teams.elementAt(i);
          Object[] pla2 = (Object[]) tl2.platz.elementAt(durch);
          Object[] pkn2 = (Object[]) tl2.next.elementAt(durch);
          if ((Integer) pla2[2] == durch) {   // Teams prüfen, deren Endplatz dem aktuellen Durchgang entspricht
            TeamListeNeu tltest2 = teams.elementAt(start2);
            Object[] pknext2 = (Object[]) tltest2.next.elementAt(durch);
            start2 = (Integer) pknext2[2];
            Object[] pkinext2 = (Object[]) tltest2.imps.elementAt(durch);
            // Starts at the head's successor and stops at the tail, or at the first entry that has
            // a non-positive number or another class; tl is inserted right after that entry. With
            // list 2 empty, tltest is the head.
            do {
              tltest2 = teams.elementAt(start2);         // Über next immer einen weiter
              pknext2 = (Object[]) tltest2.next.elementAt(durch);
              start2 = (Integer) pknext2[2];              // Nächster im Übergeordneten
              pkinext2 = (Object[]) tltest2.imps.elementAt(durch);

            } while ((tltest2.teamnummer > 0) && ((Integer) pkinext2[26] == klassenr) && (start2 != 0));
            pkn[2] = ((Object[]) tltest2.next.elementAt(durch))[2];
            ((Object[]) tltest2.next.elementAt(durch))[2] = new Integer(tl.teamnummer);

          }
        }

      }
    }

    //// Freilose
    if ((td.modus & 1) == 1) {
      // Index 0 is skipped because it is the head; only negative team numbers count as byes.
      for (int j = 1; j < teams.size(); j++) {
        int start = 0;
        TeamListeNeu3 tl = teams.elementAt(j);

        if (tl.teamnummer < 0) {
          TeamListeNeu tltest;
          Object[] pknext;
          int start2 = start;
          // Walks to the end of the list, reading negative links by magnitude, and writes the
          // team's negative number into the link where the walk stops.
          do {
            tltest = teams.elementAt(Math.abs(start2));
            pknext = (Object[]) tltest.next.elementAt(durch);				// Nächster im Übergeordneten
            start2 = (Integer) pknext[1];
          } while (start2 != 0);
          pknext[1] = new Integer(tl.teamnummer * 1);
          // The bye's own links are cleared so it ends both lists.
          Object[] pkn = (Object[]) tl.next.elementAt(durch);
          pkn[1] = new Integer(0);
          pkn[0] = new Integer(0);
          start2 = start;
          // Appends the bye to the tail of list 0 as well, again as a negative link.
          do {
            tltest = teams.elementAt(Math.abs(start2));
            pknext = (Object[]) tltest.next.elementAt(durch);	
            start2 = (Integer) pknext[0];						// Nächster im Übergeordneten
          } while (start2 != 0);
          pknext[0] = new Integer(tl.teamnummer * 1);

        }
      }
    }
    // Walks list 0 in score order and writes places into platz slot 0 in steps of ten; teams with
    // a nonzero end place do not advance the counter. Trace with A10, B10, D10, C5: A gets 10; B
    // starts a tie, and the scan counts D and C, so platzhelp is 2 and B and D get 13; platz
    // becomes 30, and C then gets 40.
    int i = 0, next = 0, tische = 0;
    int platz = 0, platzhelp = 0, platzhelp2 = 0;
    TeamListeNeu3 tl = teams.elementAt(0);
    TeamListeNeu3 tlalt = teams.elementAt(0);
    int sp, sp1;
    Object[] ho = (Object[]) tl.imps.elementAt(durch);
    Object[] pkt = (Object[]) tl.next.elementAt(durch); // pkt zum nächsten im Array Nr. 0
    Object[] platt = (Object[]) tl.platz.elementAt(durch);
    next = (Integer) pkt[0];
    // Skipped when the head's first link is not positive, leaving platz at 0.
    if (next > 0) {
      platz = 0;
      platzhelp = 0;
      platzhelp2 = 0;
      do {   // Platzvergabe nach Punkte Plätze [0] 

        Object[] spkt = (Object[]) tl.imps.elementAt(durch);
        sp = (Integer) spkt[2];  // Maximale Gewinne
        i = (Integer) pkt[0];
        tl = teams.elementAt(i);    // Team mit den nächst besten
        pkt = (Object[]) tl.next.elementAt(durch);
        platt = (Object[]) tl.platz.elementAt(durch);
        Object[] spkt1 = (Object[]) tl.imps.elementAt(durch);
        sp1 = (Integer) spkt1[2];  // "
        // The tie scan counts entries after tl until the first one with a different score,
        // including that one. platzhelp counts only teams without an end place, and platzhelp2
        // counts all of them.
        if (sp == sp1) {
          Object[] pkhelp = (Object[]) tl.next.elementAt(durch);

          int j;
          do {    // alle bis zum ende des gleichen Platzes sich merken  und dann Platz vergeben durch Aktualisierung
            j = (Integer) pkhelp[0];
            tl = teams.elementAt(j);
            pkhelp = (Object[]) tl.next.elementAt(durch);
            spkt1 = (Object[]) tl.imps.elementAt(durch);
            Object[] platt2 = (Object[]) tl.platz.elementAt(durch);
            sp1 = (Integer) spkt1[2];
            if (j > 0) {
              if ((Integer) (platt2[2]) == 0) {
                platzhelp++;
              }  // wenn null wird um eins erhöht wobei 0 der erste und letzte ist
              platzhelp2++;

            } // wichtig für Vorgänger
          } while ((sp1 == sp) && (j > 0));
          tl = teams.elementAt(i);  // Wieder zurueck
          if ((Integer) (platt[2]) == 0) {  // gilt fuer erstes pkt
            // With nine or more counted, the plain ten-step value is written, without the added
            // units.
            if (platzhelp < 9) {
              platt[0] = new Integer(platz + platzhelp + 1);
            } else {
              platt[0] = new Integer(platz);
            }
          }
          int jj;
          // Gives the same value to the next platzhelp2 - 1 entries, advancing i and pkt so the
          // outer loop resumes after them.
          for (jj = 1; jj < platzhelp2; jj++) { //ebenso für tt
            i = (Integer) pkt[0];
            tl = teams.elementAt(i);
            pkt = (Object[]) tl.next.elementAt(durch);
            platt = (Object[]) tl.platz.elementAt(durch);
            if ((Integer) (platt[2]) == 0) {
              if (platzhelp < 9) {
                platt[0] = new Integer(platz + platzhelp + 1);
              } else {
                platt[0] = new Integer(platz);
              }
            }
          }
          platz = platz + platzhelp * 10;
        } else {
          // An untied team advances the place by ten only if it has no end place.
          if ((Integer) (platt[2]) == 0) {
            platz = platz + 10;
            platzhelp = 0;
            platzhelp2 = 0;
            platt[0] = new Integer(platz + platzhelp);
            tlalt = tl;
          }
        }

        platzhelp2 = 0;
        // The walk ends when a link is 0, meaning back at the head, or negative, meaning a bye.
        if (i > 0) {
          i = (Integer) pkt[0];
        }
      } while (i > 0);
    }
    // The head's imps slot 10 receives the count from list 0, 4 in the trace above (40 / 10 + 0).
    ho[10] = new Integer(platz / 10 + platzhelp);
    tische = Math.max(tische, (platz / 10 + platzhelp));
    i = 0;
    next = 0;
    tl = teams.elementAt(0);
    tlalt = teams.elementAt(0);
    ho = (Object[]) tl.imps.elementAt(durch);
    // Second pass over list 1 keyed on slot 5, writing platz slot 1 with the same tie scheme.
    pkt = (Object[]) tl.next.elementAt(durch); // pkt zum nächsten im Array Nr. 1
    platt = (Object[]) tl.platz.elementAt(durch);
    next = (Integer) pkt[1];
    if (next > 0) {
      platz = 0;
      platzhelp = 0;
      platzhelp2 = 0;
      do {
        Object[] spkt = (Object[]) tl.imps.elementAt(durch);
        sp = (Integer) spkt[5]; // Aehnlich gespielt
        i = (Integer) pkt[1];
        tl = teams.elementAt(i);
        pkt = (Object[]) tl.next.elementAt(durch);
        platt = (Object[]) tl.platz.elementAt(durch);
        Object[] spkt1 = (Object[]) tl.imps.elementAt(durch);
        sp1 = (Integer) spkt1[5];  // Vergleich mit gefundem Anschlusts
        if (sp == sp1) {
          Object[] pkhelp = (Object[]) tl.next.elementAt(durch); // Anschluesse bis zum Ende merken, und in platzhelp versehen
          int j;
          do {
            j = (Integer) pkhelp[1];
            tl = teams.elementAt(j);
            pkhelp = (Object[]) tl.next.elementAt(durch);
            spkt1 = (Object[]) tl.imps.elementAt(durch); // Vergleich mit augsgewaehltem Gegner
            sp1 = (Integer) spkt1[5];
            Object[] platt2 = (Object[]) tl.platz.elementAt(durch);
            // Here each scanned entry is counted without checking for the head link 0.
            if ((Integer) (platt2[2]) == 0) {
              platzhelp++;     //soll bei gleich gespielten Gegnern die Platzvgabe nur fuer nicht ausgeschiedene teams erfolgen
            }
            platzhelp2++;
          } while ((sp1 == sp) && (j > 0)); // wichtig für Vorgänger
          tl = teams.elementAt(i);  // Wieder zurück
          if ((Integer) (platt[2]) == 0) {
            if (platzhelp < 9) {
              platt[1] = new Integer(platz + platzhelp + 1);
            } else {
              platt[1] = new Integer(platz);
            }
          }
          // In the tie case, tlalt, the last team that opened a new place, also receives the tie
          // value.
          platt = (Object[]) tlalt.platz.elementAt(durch); //sollte nicht so sein
          if ((Integer) (platt[2]) == 0) {
            if (platzhelp < 9) {
              platt[1] = new Integer(platz + platzhelp + 1);
            } else {
              platt[1] = new Integer(platz);
            }
          }
          for (int jj = 1; jj < platzhelp2; jj++) { // Anschluesse bis zum Ende mit gleicher Punktzahl wie die vorherigen versehen
            i = (Integer) pkt[1];
            tl = teams.elementAt(i);
            pkt = (Object[]) tl.next.elementAt(durch);
            platt = (Object[]) tl.platz.elementAt(durch);
            if ((Integer) (platt[2]) == 0) {
              if (platzhelp < 9) {
                platt[1] = new Integer(platz + platzhelp + 1);
              } else {
                platt[1] = new Integer(platz);
              }
            }
          }
          platz = platz + platzhelp * 10;
        } else {  // Platzvergabe
          if ((Integer) (platt[2]) == 0) {
            platz = platz + 10;  // Platz geht in 10er Schritten weiter
            platzhelp = 0;
            platzhelp2 = 0;
            platt[1] = new Integer(platz + platzhelp);
            tlalt = tl;
          }

        }

        i = (Integer) pkt[1];
      } while (i > 0);
    }
    // Overwrites the head's slot 10 with the list 1 count; klasse.anztische receives the larger of
    // the two counts.
    ho[10] = new Integer(platz / 10);
    tische = Math.max(tische, platz / 10);
    klasse.anztische = tische;

  }

}
