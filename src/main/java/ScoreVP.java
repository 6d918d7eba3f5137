/*
 * Computes match scores and standings for one class and one round of a team event, and is shown as
 * a Swing internal frame. A constructor fixes the class, the round, the team round and the pair
 * round, and seeds a Random from the event id plus the class. berechnesp() turns each match's IMP
 * totals into home and guest scores. score() rebuilds every team's per-round Object arrays from
 * round 0 up to the current round, and sortiereteams(), getgleich() and sortiere2() rank the teams
 * and break ties. getsieger() sets per-team winner flags and can append extra boards after drawn
 * matches; throughout, team numbers are split into a group and a position by gkon() and pkon().
 */
import java.sql.Connection;
import java.util.Random;
import java.util.Vector;
import javax.swing.JInternalFrame;
import java.sql.Statement;
import java.util.GregorianCalendar;
import javax.swing.JOptionPane;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Internal frame that holds the state for scoring one class. score() reads and rewrites the
 * per-round Object arrays in imps, platz and next of every team in teamnamen, where index 0 holds
 * data kept outside the played rounds.
 *
 * Breaks ties in a ranking that is held as linked lists: each team's next and platz entries for
 * the current round (aktDurchgang) are Object arrays whose slots carry team numbers and places.
 */
class ScoreVP extends JInternalFrame {

	/**
	 * Class data picked from the frame's class list at index aktklasse minus the event's
	 * minKlasse. Its teamdurchgang, paardurchgang and namen vectors are all indexed by round, and
	 * round 0 holds data kept outside the played rounds.
	 */
	KlasseNeu3 klasse;

	/**
	 * Team round at index aktDurchgang. Its kaempfe list holds the matches that berechnesp()
	 * scores and that score() applies to the current round; its modus, dummy and rundeninfo fields
	 * select the ranking and bonus rules.
	 */
	TeamDurchgangNeu6 durchgang;

	/**
	 * Pair round at the same index. berechnesp() requires every board of a match to be scored only
	 * when this is non-null, and getsieger() appends the extra board entries to its boards list.
	 */
	PaarDurchgangNeu5 pdurchgang;

	/**
	 * maxk is recomputed on every accumulation pass in score() as the largest match count found in
	 * slot 15 of any team's imps entry for the round being summed.
	 */
	int aktDurchgang, aktklasse, turmod = 0, maxk;

	/**
	 * Controls the do/while in score(). It is set true just before the loop and false inside it,
	 * so one call runs the loop body once.
	 */
	boolean scoreneu;

	/**
	 * Fifteen-slot int array, allocated by each constructor and allocated again at the start of
	 * berechnesp().
	 */
	int sptab[];

	Siegpunkttabelle sp;

	TeamTurnierFenster turnierfenster;

	/**
	 * Seeded with turniernr2 plus the class number, so the random tie-breaks in getgleich() and
	 * sortiere2() draw the same sequence whenever the same event and class are scored again by a
	 * new instance.
	 */
	Random zufall;

	/**
	 * Groups of team entries for this class: element 0 of klasse.namen, a Vector whose elements
	 * are Vectors of team entries. Entry 0 of each group is the head that the ranked lists start
	 * from, and sortiereteams() gives it scores 100 above every real team so that nothing is ever
	 * inserted in front of it.
	 */
	Vector teamnamen;

	/**
	 * Passed to sortiereteams() as the factor that picks where each group's lists start: 0 makes
	 * every group insert into the lists of the first non-empty group, and 1 gives each group its
	 * own lists. It is 1 for the "2-Linien" sorting and for "Liga" events, and score() also sets
	 * it for round modus 2.
	 */
	int smod;

	/**
	 * Team numbers of both sides of every current-round match with sandkasten 1 or 2. score()
	 * rebuilds it on each pass and adds sandkpkt to the totals of every team found here.
	 */
	Vector sandteam;

	/**
	 * Amount copied from the frame. score() adds it to slots 5, 19 and 20 of the teams listed in
	 * sandteam.
	 */
	int sandkpkt;

	KampfNeu8 an;

	/**
	 * When true, a team whose platz slot 2 is non-zero for a round is left out of that round's
	 * accumulation; when false, every team is accumulated. The first constructor derives it from
	 * the rounds' modus, and the other two always end with true.
	 */
	boolean killausserwertung = false;

	/**
	 * Matches of the round being scored whose sandkasten value is above zero. berechnesp() and
	 * score() search it for the partner of a sandkasten-3 match, which is the entry whose guest is
	 * that match's home team.
	 */
	Vector sand;

	/**
	 * Database connection taken from the frame, used by berechnesp() for its UPDATE statements.
	 */
	Connection conprivat;

	/**
	 * Together with the frame's privausaktiv flag this gates the database updates in berechnesp().
	 * It starts false, and no code in this class sets it.
	 */
	boolean spsaktiv = false;

	/**
	 * Scores the class and the round that are currently selected in the frame, and takes sandkpkt
	 * and the database connection from the frame as well.
	 */
	public ScoreVP(TeamTurnierFenster frame) {
		super("Berechne Siegpunkte");
		turnierfenster = frame;
		sandkpkt = turnierfenster.sandkpkt;
		sand = new Vector();

		aktklasse = turnierfenster.aktKlasse;
		klasse = turnierfenster.klasse
				.elementAt(aktklasse - turnierfenster.turnier.minKlasse);
		aktDurchgang = turnierfenster.aktDurchgang;
		durchgang = (TeamDurchgangNeu6) klasse.teamdurchgang
				.elementAt(aktDurchgang);

		pdurchgang = (PaarDurchgangNeu5) klasse.paardurchgang
				.elementAt(aktDurchgang);

		smod = 0;
		// The string literal is the receiver, so a null sortierung falls through to smod 0 instead
		// of throwing.
		if ("2-Linien".equals(klasse.sortierung) || "Liga".equals(turnierfenster.turnier.art))
			smod = 1;
		// Starts true and is cleared when any round from 1 to durchgaenge - 1 exists and has bit 0
		// of its modus set; Liga events force it back to true. Example: modus values 0, 1 and 0 in
		// rounds 1 to 3 with durchgaenge 4 clear it because of round 2.
		killausserwertung = true;
		for (int i = 1; i < klasse.durchgaenge; i++) {

			if ((TeamDurchgangNeu3) klasse.teamdurchgang.elementAt(i) != null
					&& (((TeamDurchgangNeu3) klasse.teamdurchgang.elementAt(i)).modus & 1) == 1)
				killausserwertung = false;
		}
		if (turnierfenster.turnier.art.equals("Liga"))
			killausserwertung = true;
		System.out.println("AW?" + killausserwertung);
		// An unset id is replaced by the current time cast to int, which keeps only the low 32
		// bits and can itself come out as 0. The second check raises that case to 1, so the id is
		// never left at 0.
		if (turnierfenster.turnier.turniernr2 == 0)
			turnierfenster.turnier.turniernr2 = (int) System.currentTimeMillis(); // generiert

		// neue
		// Turnierkennung

		if (turnierfenster.turnier.turniernr2 == 0)
			turnierfenster.turnier.turniernr2 = turnierfenster.turnier.turniernr2 + 1;
		// This must follow the id handling above, because the seed includes turniernr2.
		zufall = new Random(turnierfenster.turnier.turniernr2 + aktklasse);
		teamnamen = (Vector) klasse.namen.elementAt(0);
		sptab = new int[15];
		// This round's matches with sandkasten above zero go into sand before any scoring, because
		// berechnesp() and score() look up partner matches there.
		for (int i = 0; i < durchgang.kaempfe.size(); i++)
			if (((KampfNeu8) durchgang.kaempfe.elementAt(i)).sandkasten > 0)
				sand.add((KampfNeu8) durchgang.kaempfe.elementAt(i));

		this.conprivat = turnierfenster.conprivat;
	}

	/**
	 * Scores round dg of the class that is currently selected in the frame.
	 */
	public ScoreVP(TeamTurnierFenster frame, int dg) {
		super("Berechne Siegpunkte");

		turnierfenster = frame;
		sandkpkt = turnierfenster.sandkpkt;

		aktklasse = turnierfenster.aktKlasse;
		klasse = turnierfenster.klasse
				.elementAt(aktklasse - turnierfenster.turnier.minKlasse);
		aktDurchgang = dg;
		durchgang = (TeamDurchgangNeu6) klasse.teamdurchgang
				.elementAt(aktDurchgang);

		pdurchgang = (PaarDurchgangNeu5) klasse.paardurchgang
				.elementAt(aktDurchgang);

		smod = 0;
		if ("2-Linien".equals(klasse.sortierung) || "Liga".equals(turnierfenster.turnier.art))
			smod = 1;
		// The loop and the Liga check only feed the printout. The assignment right after it sets
		// the flag to true for every instance made by this constructor.
		killausserwertung = true;
		for (int i = 1; i < klasse.durchgaenge; i++) {

			if ((TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(i) != null
					&& (((TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(i)).modus & 1) == 1)
				killausserwertung = false;
		}
		if (turnierfenster.turnier.art.equals("Liga"))
			killausserwertung = true;
		System.out.println("AW?" + killausserwertung);
		killausserwertung = true;
		if (turnierfenster.turnier.turniernr2 == 0)
			turnierfenster.turnier.turniernr2 = (int) System.currentTimeMillis(); // generiert

		// neue
		// Turnierkennung

		if (turnierfenster.turnier.turniernr2 == 0)
			turnierfenster.turnier.turniernr2 = turnierfenster.turnier.turniernr2 + 1;
		zufall = new Random(turnierfenster.turnier.turniernr2 + aktklasse);
		teamnamen = (Vector) klasse.namen.elementAt(0);
		sptab = new int[15];
		sand = new Vector();
		for (int i = 0; i < durchgang.kaempfe.size(); i++)
			if (((KampfNeu8) durchgang.kaempfe.elementAt(i)).sandkasten > 0)
				sand.add((KampfNeu8) durchgang.kaempfe.elementAt(i));

		this.conprivat = turnierfenster.conprivat;
	}

	/**
	 * Scores round dg of class aktkl, independent of the frame's selection. Here sortierung and
	 * art are called directly, so both must be non-null.
	 */
	public ScoreVP(TeamTurnierFenster frame, int aktkl, int dg) {
		super("Berechne Siegpunkte");
		turnierfenster = frame;
		sandkpkt = turnierfenster.sandkpkt;

		aktklasse = aktkl;
		klasse = turnierfenster.klasse
				.elementAt(aktklasse - turnierfenster.turnier.minKlasse);
		aktDurchgang = dg;
		durchgang = (TeamDurchgangNeu6) klasse.teamdurchgang
				.elementAt(aktDurchgang);
		pdurchgang = (PaarDurchgangNeu5) klasse.paardurchgang
				.elementAt(aktDurchgang);

		smod = 0;
		if (klasse.sortierung.equals("2-Linien")
				|| turnierfenster.turnier.art.equals("Liga"))
			smod = 1;
		killausserwertung = true;
		for (int i = 1; i < klasse.durchgaenge; i++) {

			if ((TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(i) != null
					&& (((TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(i)).modus & 1) == 1)
				killausserwertung = false;
		}
		if (turnierfenster.turnier.art.equals("Liga"))
			killausserwertung = true;
		// The loop result is overwritten here, so this constructor always leaves killausserwertung
		// true.
		killausserwertung = true;
		if (turnierfenster.turnier.turniernr2 == 0)
			turnierfenster.turnier.turniernr2 = (int) System.currentTimeMillis(); // generiert

		// neue
		// Turnierkennung

		if (turnierfenster.turnier.turniernr2 == 0)
			turnierfenster.turnier.turniernr2 = turnierfenster.turnier.turniernr2 + 1;
		zufall = new Random(turnierfenster.turnier.turniernr2 + aktklasse);
		teamnamen = (Vector) klasse.namen.elementAt(0);
		sptab = new int[15];
		sand = new Vector();
		for (int i = 0; i < durchgang.kaempfe.size(); i++)
			if (((KampfNeu8) durchgang.kaempfe.elementAt(i)).sandkasten > 0)
				sand.add((KampfNeu8) durchgang.kaempfe.elementAt(i));

		this.conprivat = turnierfenster.conprivat;
	}

  /**
   * Computes sphome and spgast for every match of the current round from its IMP totals and writes
   * them back into the KampfNeu8 objects. When more than a quarter of a match's boards are
   * cancelled, it asks the user instead. It always returns 0, and aktDurchgang must be at least 1
   * because the previous round is read first.
   */
  public int berechnesp() {
    if(turnierfenster.privausaktiv&&spsaktiv) {}
    // Merges previous-round halves into impshome1s, the other s fields and anzboardss before any
    // difference is taken. The scores below add those fields to the match's own IMPs.
    gethalbzeiterg(aktDurchgang);
    int reti=0;
    sptab=new int[15];
    boolean sandok=false;
    int anzkoblocks=0;
    Vector<PlatzierungNeu1> kreuz=new Vector<>();
    // Slot 0 of dummy holds the PlatzierungNeu1 entries. One less than their count, anzkoblocks,
    // scales the bonuses given to teams found in finalehelp.
    if(durchgang.dummy.size()>0) {
      anzkoblocks=((Vector)durchgang.dummy.elementAt(0)).size()-1;
      kreuz=(Vector)durchgang.dummy.elementAt(0);
    }
    Vector finalehelp=new Vector();
    PlatzierungNeu1 platzierung=null;
    // Slot 1 of dummy is a Vector of team-number groups. The first PlatzierungNeu1 entry supplies
    // backtowiss, abrunde, anzdurchgaenge and spzuordnung for the replacement rule below. Both
    // stay empty or null when dummy has fewer than two slots.
    if(durchgang.dummy.size()>1&&kreuz.size()>0) {
      finalehelp=(Vector)durchgang.dummy.elementAt(1);
      platzierung=kreuz.elementAt(0);
    }
    // kkomplett stays true only if every match has bits 0x02, 0x04, 0x08 and 0x10 of its flag set
    // and, when a pair round exists, has anzbdgescort at least equal to anzboards.
    boolean kkomplett=true;
    for(int j=0;j<durchgang.kaempfe.size();j++) {
      KampfNeu8 kh=(KampfNeu8)durchgang.kaempfe.elementAt(j);
      if((pdurchgang!=null&&kh.anzbdgescort<kh.anzboards)||(kh.flag&0x1E)!=0x1E) kkomplett=false;
    }
    for(int i=0;i<durchgang.kaempfe.size();i++) {
      KampfNeu8 erg=(KampfNeu8)durchgang.kaempfe.elementAt(i);
      // The first match seeds anzbdjekampf while it is still 0, and later matches with no board
      // count inherit it.
      if(durchgang.anzbdjekampf==0) durchgang.anzbdjekampf=erg.anzboards;
      // A scored count above boards plus carried boards raises anzboards to fit. Example:
      // anzbdgescort 14, anzboardss 0 and anzboards 12 give anzboards 14.
      if(erg.anzbdgescort>erg.anzboards+erg.anzboardss) erg.anzboards=erg.anzbdgescort-erg.anzboardss;
      if(erg.anzboards==0) erg.anzboards=durchgang.anzbdjekampf;
      // Matches with bit 0x80 or 0x100 set skip the table and are handled by the fixed rules in
      // the else branch further down.
      if((erg.flag&0x80)!=0x80&&(erg.flag&0x100)!=0x100) {
        // Integer division: with 16 boards in total the threshold is 4, so 5 or more cancelled
        // boards open the dialog instead of using the table.
        if(erg.anzboardscanceld>(erg.anzboards+erg.anzboardss)/4) {
          Object antob[]=new Object[6];
          antob[1]="12,00 : 8,00 (ungültiges Match Gastteam schuldig)";
          antob[2]="8,00 : 12,00 (ungültiges Match Heimteam schuldig)";
          antob[3]="8,00 : 8,00 (ungültiges Match beide Teams schuldig)";
          antob[0]="12,00 : 12,00 (ungültiges Match beide Team unschuldig)";
          antob[4]="12,00 : 0,00 (Gastteam hat MAtch aufgegebenes";
          antob[5]="0,00 : 12,00 (Heimteam hat MAtch aufgegebenes";
          antob[1]="12,00 : 8,00";
          antob[2]="8,00 : 12,00";
          antob[3]="8,00 : 8,00";
          antob[0]="12,00 : 12,00";
          antob[4]="12,00 : 0,00";
          antob[5]="0,00 : 12,00";
          // Preselects the option that matches the cancellation counters: guest only gives option
          // 1, home only gives option 2, both give option 3, and neither gives option 0.
          int sel=0;
          if(erg.canceldhome>0) sel=2;
          if(erg.canceldgast>0)  sel=1;
          if(erg.canceldhome>0&&erg.canceldgast>0) sel=3;
          // Teams are located by group number / block and position number % block, as gkon() and
          // pkon() do but without Math.abs.
          TeamListeNeu tl1=(TeamListeNeu)((Vector)teamnamen.elementAt(erg.home/klasse.block)).elementAt(erg.home%klasse.block);
          TeamListeNeu tl2=(TeamListeNeu)((Vector)teamnamen.elementAt(erg.gast/klasse.block)).elementAt(erg.gast%klasse.block);
          // An empty team name is replaced by "Team " followed by npc, or by the first player name
          // when npc is empty.
          String teamstr1=tl1.teamname.trim();
          if(teamstr1.isEmpty()) {
            teamstr1="Team ";
            if(tl1.npc.isEmpty()) teamstr1=teamstr1+tl1.spielername[0];
            else teamstr1=teamstr1+tl1.npc;
          }
          String teamstr2=tl2.teamname.trim();
          if(teamstr2.isEmpty()) {
            teamstr2="Team ";
            if(tl2.npc.isEmpty()) teamstr2=teamstr2+tl2.spielername[0];
            else teamstr2=teamstr2+tl2.npc;
          }
          // showOptionDialog returns the index of the chosen option, or -1 when the dialog is
          // closed. Both scores start at 1200: option 2 lowers home to 800, option 1 lowers the
          // guest, option 3 lowers both, and closing the dialog keeps 1200 : 1200.
          int retval=JOptionPane.showOptionDialog(null,"Kampf Team "+erg.home+" - Team "+erg.gast+" ("+teamstr1+" - "+teamstr2+") \nEs wurden mehr als 1/4 aller Boards annulliert. ("+erg.anzboardscanceld+" von "+(erg.anzboards+erg.anzboardss)+")\n\n Bitte wählen Sie die Siegpunktzuweisung aus","Merlin - Frage",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE,null,antob,antob[sel]);
          erg.sphome=1200;
          erg.spgast=1200;
          if((retval==2)||(retval==3)) erg.sphome=800;
          if((retval==1)||(retval==3)) erg.spgast=800;
          // Options 4 and 5 give one side 0 and set bit 0x100. Later calls of berechnesp()
          // therefore route this match to the else branch and do not ask again.
          if(retval==4) {                      // gast hat 0 erhalten
            erg.spgast=0;
            erg.flag=erg.flag|0x100;
          }
          if(retval==5) {                   // 0:12
            erg.sphome = 0;
            erg.flag = erg.flag | 0x100;
          }
        }
        else {
          boolean alt=false;
          if(turnierfenster.turnier.datum.before(new GregorianCalendar(2008,8,1).getTime())) alt=true;
          // The table is looked up for played boards plus carried boards minus cancelled boards,
          // with at least 1; sandkasten 2 and 3 repeat the lookup without that floor. Example: 12
          // + 12 - 2 gives the table for 22 boards.
          int sp[]=new VP_Neu().getVP( Math.max(1,erg.anzboards+erg.anzboardss-erg.anzboardscanceld) );
          if(erg.sandkasten==2||erg.sandkasten==3) sp=new VP_Neu().getVP( erg.anzboardss+erg.anzboards-erg.anzboardscanceld );
          sandok=false;
          // A sandkasten-3 match counts as ready when a match in sand has this match's home team
          // as guest, has bits 0x08 and 0x10 set, and has bit 0x40 clear.
          if(erg.sandkasten==3) {
            for(int ii=0;ii<sand.size();ii++) {
              KampfNeu8 erg2=(KampfNeu8)sand.elementAt(ii);
              if(erg2.gast==erg.home && (erg2.flag&0x18)==0x18&&(erg2.flag&0x40)!=0x40) sandok=true;
            }
          }
          // The home score is computed when bits 0x02 and 0x04 are set and 0x20 is clear, or when
          // the sandkasten-3 partner is ready.
          if(((erg.flag&0x06)==0x06&&(erg.flag&0x20)!=0x20)||sandok) {

            int dif=0;
            // Each side's total, its own plus carried IMPs, is divided by ten and rounded before
            // subtracting. Example: 134 and 87 round to 13 and 9, so dif is 4.
            if((erg.flag&0x06)==0x06&&(erg.flag&0x20)!=0x20) dif=(int)((Math.round((erg.impshome1+erg.impshome1s)/10.0))-Math.round((erg.impsgast1+erg.impsgast1s)/10.0));
            // For sandkasten 3, the partner's second-pair difference, integer-divided by ten, is
            // subtracted. Example: partner home 60 and guest 20 lower dif by 4.
            if(erg.sandkasten==3)
            {
              for(int ii=0;ii<sand.size();ii++) {
                KampfNeu8 erg2=(KampfNeu8)sand.elementAt(ii);
                if(erg2.gast==erg.home && (erg2.flag&0x18)==0x18&&(erg2.flag&0x40)!=0x40) dif=dif-(erg2.impshome2-erg2.impsgast2)/10;
              }
            }
            boolean spfl=true;
            // spfl records whether the home side led. dif is made non-negative so that it can
            // index the table.
            if(dif<0) { dif*=-1; spfl=false; }
            // Differences beyond the table give 2000, and the other side gets the complement to
            // 2000. Example: if the table held 1300 at index 4, the leader gets 1300 and the other
            // side 700.
            int sperg1=2000;
            if(dif<sp.length) sperg1=sp[dif];
            int sperg2=2000-sperg1;
            // These additions stack in order. Bit 0x400 without sandkasten replaces both values
            // with 3000; bit 0x200 adds 6000 and 3000; bit 0x800 with 0x400 clear adds 12000 to
            // the leader, or 9000 on a tie, and 9000 to the other side.
            if((erg.flag&0x400)==0x400&&erg.sandkasten==0) {
              sperg1=3000;
              sperg2=3000;
            }
            if((erg.flag&0x200)==0x200) {
              sperg1=sperg1+6000;
              sperg2=sperg2+3000;
            }
            if((erg.flag&0xC00)==0x800) {
              if(dif==0) sperg1=sperg1+9000;
              else sperg1=sperg1+12000;
              sperg2=sperg2+9000;
            }
            // For the group in finalehelp that contains the home team, every bonus is multiplied
            // by anzkoblocks minus the group's index, so earlier groups receive more. Example:
            // anzkoblocks 3 and group 1 add 2 * 3000 for bit 0x400. For 0x400 matches the flags of
            // the next match in the list are also checked.
            for(int ii=0;ii<finalehelp.size();ii++) {
              Vector testfinale=(Vector)finalehelp.elementAt(ii);
              if(testfinale.contains(new Integer(erg.home))) {
                if((erg.flag&0x400)==0x400) {
                  sperg1=sperg1+(anzkoblocks-ii)*3000;
                  sperg2=sperg2+(anzkoblocks-ii)*3000;
                  if(i+1<durchgang.kaempfe.size()) {
                    KampfNeu8 ergh=(KampfNeu8)durchgang.kaempfe.elementAt(i+1);
                    if(((ergh.flag)&0xa00)>0) {
                      sperg1=sperg1+(anzkoblocks-ii)*12000;
                      sperg2=sperg2+(anzkoblocks-ii)*12000;
                    }
                  }
                }
                if((erg.flag&0x200)==0x200) {
                  sperg1=sperg1+(anzkoblocks-ii)*12000;
                  sperg2=sperg2+(anzkoblocks-ii)*12000;
                }
                if((erg.flag&0xc00)==0x800) {
                  sperg1=sperg1+(anzkoblocks-ii)*12000;
                  sperg2=sperg2+(anzkoblocks-ii)*12000;
                }
                // sperg2 is replaced by spzuordnung only under all of these conditions: the group
                // has four teams, this is the block's last round (abrunde plus the first
                // anzdurchgaenge entry minus 1), bit 0x400 is clear, backtowiss is set, the home
                // side trailed, and every match is complete.
                if((erg.flag&0x400)==0&&platzierung!=null&&platzierung.backtowiss&&testfinale.size()==4&&((aktDurchgang==(platzierung.abrunde+((Integer)platzierung.anzdurchgaenge.elementAt(0)).intValue()-1))&&spfl==false)&&kkomplett)
                  sperg2=platzierung.spzuordnung;
              }
            }

            // sandkasten 2 and 4 leave the home score at -1. Every other value stores the leader's
            // or the trailer's score depending on spfl. When the home side is not ready and bit
            // 0x20 is clear, sphome becomes -1; with 0x20 set, the stored value is kept.
            if(erg.sandkasten==3)  {
              if(spfl==true)  erg.sphome=sperg1;
              else  erg.sphome=sperg2;
            }
            else if(erg.sandkasten==2||erg.sandkasten==4)  erg.sphome=-1;
            else {
              if(spfl==true)  erg.sphome=sperg1;
              else  erg.sphome=sperg2;
            }
          }
          else if(((erg.flag&0x20)!=0x20))  erg.sphome=-1;
          // The guest score is derived the same way from the second IMP pair, impshome2 and
          // impsgast2, when bits 0x08 and 0x10 are set and 0x40 is clear. Otherwise spgast becomes
          // -1 unless 0x40 is set.
          if(((erg.flag&0x18)==0x18&&(erg.flag&0x40)!=0x40))  {
            int dif=(int)(Math.round((erg.impshome2+erg.impshome2s)/10.0)-Math.round((erg.impsgast2+erg.impsgast2s)/10.0));
            boolean spfl=true;
            if(dif<0) { dif*=-1; spfl=false; }
            int sperg1=2000;
            if(dif<sp.length) sperg1=sp[dif];
            int sperg2=2000-sperg1;
            if((erg.flag&0x400)==0x400&&erg.sandkasten==0) {
              sperg1=3000;
              sperg2=3000;
            }
            if((erg.flag&0x200)==0x200) {
              sperg1=sperg1+6000;
              sperg2=sperg2+3000;
            }
            if((erg.flag&0xc00)==0x800) {
              if(dif==0) sperg1=sperg1+9000;
              else sperg1=sperg1+12000;
              sperg2=sperg2+9000;
            }
            for(int ii=0;ii<finalehelp.size();ii++) {
              Vector testfinale=(Vector)finalehelp.elementAt(ii);
              if(testfinale.contains(new Integer(erg.home))) {
                if((erg.flag&0x400)==0x400) {
                  sperg1=sperg1+(anzkoblocks-ii)*3000;
                  sperg2=sperg2+(anzkoblocks-ii)*3000;
                  if(i+1<durchgang.kaempfe.size()) {
                    KampfNeu8 ergh=(KampfNeu8)durchgang.kaempfe.elementAt(i+1);
                    if(((ergh.flag)&0xa00)>0) {
                      sperg1=sperg1+(anzkoblocks-ii)*12000;
                      sperg2=sperg2+(anzkoblocks-ii)*12000;
                    }
                  }
                }
                if((erg.flag&0x200)==0x200) {
                  sperg1=sperg1+(anzkoblocks-ii)*12000;
                  sperg2=sperg2+(anzkoblocks-ii)*12000;
                }
                if((erg.flag&0xc00)==0x800) {
                  sperg1=sperg1+(anzkoblocks-ii)*12000;
                  sperg2=sperg2+(anzkoblocks-ii)*12000;
                }
                // This mirrors the home rule, but here the replacement applies when the home side
                // led, since the guest then takes sperg2.
                if((erg.flag&0x400)==0&&platzierung!=null&&platzierung.backtowiss&&testfinale.size()==4&&(aktDurchgang==(platzierung.abrunde+((Integer)platzierung.anzdurchgaenge.elementAt(0)).intValue()-1))&&spfl==true&&kkomplett)
                {
                  sperg2=platzierung.spzuordnung;
                }
              }
            }
            // Bit 0x80 leaves spgast untouched. Sandkasten 3 gives the guest 0, sandkasten 2 or 4
            // give -1, and every other value stores the complement of what the home side received.
            if((erg.flag&0x80)!=0x80) {
              if(erg.sandkasten==3)  erg.spgast=0;
              else if(erg.sandkasten==2||erg.sandkasten==4)  erg.spgast=-1;
              else {
                if(spfl==true)  erg.spgast=sperg2;
                else  erg.spgast=sperg1;
              }
            }
          }
          else if(((erg.flag&0x40)!=0x40))  erg.spgast=-1;
        }
      }
      else {
        // Bit 0x80 resets anzbdgescort. Each side gets 1200 plus di IMPs when its opponent has a
        // negative teamnummer, and 0 otherwise.
        if((erg.flag&0x80)==0x80)        {
          erg.anzbdgescort=0;
          int VPtab[]=new VP_Neu().getVP(erg.anzboards+erg.anzboardss);
          int di=0;
          // di is ten times the first table index whose value reaches 1200. The scan has no upper
          // bound, so the table must contain such a value.
          for(;VPtab[di]<1200;di++);
          di=di*10;
          if(((TeamListeNeu)((Vector)teamnamen.elementAt(Math.abs(erg.gast/klasse.block))).elementAt(Math.abs(erg.gast%klasse.block))).teamnummer<0) {
            erg.sphome=1200;
            erg.impshome1=di;
            erg.impshome2=di;
          }
          else {
            erg.sphome=0;
            erg.impshome1=0;
            erg.impshome2=0;
          }
          if(((TeamListeNeu)((Vector)teamnamen.elementAt(Math.abs(erg.home/klasse.block))).elementAt(Math.abs(erg.home%klasse.block))).teamnummer<0) {
            erg.spgast=1200;
            erg.impsgast1=di;
            erg.impsgast2=di;
          }
          else {
            erg.spgast=0;
            erg.impsgast1=0;
            erg.impsgast2=0;
          }
        }
        // Bit 0x100 rewrites the stored values 180 and 120 to 1200 with di IMPs and to 800 with 0
        // IMPs. Any other stored value, such as the 0 from dialog options 4 and 5, is kept.
        if((erg.flag&0x100)==0x100)        {
          erg.anzbdgescort=0;
          int VPtab[]=new VP_Neu().getVP(erg.anzboards+erg.anzboardss);
          int di=0;
          for(;VPtab[di]<1200;di++);
          di=di*10;
          if(erg.sphome==180) {
            erg.sphome=1200;
            erg.impshome1=di;
            erg.impshome2=di;
          }
          else if(erg.sphome==120) {
            erg.sphome=800;
            erg.impshome1=0;
            erg.impshome2=0;
          }
          if(erg.spgast==180) {
            erg.spgast=1200;
            erg.impsgast1=di;
            erg.impsgast2=di;
          }
          else if(erg.spgast==120) {
            erg.spgast=800;
            erg.impsgast1=0;
            erg.impsgast2=0;
          }
        }
      }

      // Privaten Datenpool aktualisieren //
      if(turnierfenster.privausaktiv&&spsaktiv) {
        // Both directions of the match are written to table Paare, matched by event id, class,
        // team and opponent, with the values concatenated into the SQL text. A failure is printed,
        // the statement is closed, and the loop continues with the next match.
        Statement stmt=null;
        try {
          stmt=conprivat.createStatement();
          String sqlstat="UPDATE Paare Set Siegpunkte="+erg.sphome+" where (TurnierID="+turnierfenster.turniernrprivprt+" and Klasse="+aktklasse+" and Teamnummer="+erg.home+" and Gegner="+erg.gast+")";
          stmt.executeUpdate(sqlstat);
          sqlstat="UPDATE Paare Set Siegpunkte="+erg.spgast+" where (TurnierID="+turnierfenster.turniernrprivprt+" and Klasse="+aktklasse+" and Teamnummer="+erg.gast+" and Gegner="+erg.home+")";
          stmt.executeUpdate(sqlstat);
          stmt.close();
          }
        catch(Exception e) {e.printStackTrace();
          try { if(stmt!=null) stmt.close(); } catch(Exception e2) {}
        }
      }

    }

    // reti is never changed, so every call returns 0.
    return reti;
  }

  /**
   * Rebuilds the standings of the current round. Every team's arrays are normalized, earlier
   * rounds are recomputed from their matches, the current round is applied, forfeit and carryover
   * adjustments are made, and the teams are ranked and tie-broken. Returns 0, or -(team * 100 +
   * index) when a team number points outside teamnamen; the earlier-round pass adds 1 to the
   * index, so team 5 at index 2 there gives -503.
   */
  public int score() {

    Object[] antwort = new Object[2];
    antwort[0] = "Ja";
    antwort[1] = "Nein";

    // scoreart is set before any work, so it stays 2 even when a negative code is returned later.
    klasse.scoreart = 2;
    
    // An empty group gets a TeamListeNeu3 placeholder, so every group has an entry 0 to act as
    // list head. setze0() then pads every entry's platz, next and imps up to the current round
    // before any slot is read.
    for (int i = 0; i < teamnamen.size(); i++) {
      Vector h = (Vector) teamnamen.elementAt(i);
      if (h.size() == 0)
        h.add(new TeamListeNeu3());
      for (int j = 0; j < h.size(); j++) {
        TeamListeNeu2 tl = (TeamListeNeu2) h.elementAt(j);
        setze0(tl);
      }
    }

    // Round-0 carryover slots are cleared only when class 0 is scored.
    if (aktklasse == 0)
      clearcarryover();

    // Stamps slot 26 of the current-round imps of both teams in every match with this class. Later
    // passes compare that stamp with aktklasse to tell teams playing here from teams playing in
    // another class this round.
    for (int i = 0; i < durchgang.kaempfe.size(); i++) {
      KampfNeu8 kamp = (KampfNeu8) durchgang.kaempfe.elementAt(i);
      if (kamp.home > 0) {
        TeamListeNeu2 tlh = (TeamListeNeu2) ((Vector) ((Vector) klasse.namen.elementAt(0)).elementAt(kamp.home / klasse.block)).elementAt(kamp.home
            % klasse.block);
        Object obh[] = (Object[]) tlh.imps.elementAt(aktDurchgang);
        if (((Integer) obh[26]).intValue() != aktklasse)
          obh[26] = new Integer(aktklasse);
      }
      if (kamp.gast > 0) {
        TeamListeNeu2 tlh = (TeamListeNeu2) ((Vector) ((Vector) klasse.namen.elementAt(0)).elementAt(kamp.gast / klasse.block)).elementAt(kamp.gast
            % klasse.block);
        Object obh[] = (Object[]) tlh.imps.elementAt(aktDurchgang);
        if (((Integer) obh[26]).intValue() != aktklasse)
          obh[26] = new Integer(aktklasse);
      }
    }

    scoreneu = true;
    int scoredurchlauf = 0;
    do {
      scoredurchlauf++;

      sandteam = new Vector();
      // Previous-round entries of half matches are cleared first. Round 1 has no previous round to
      // clear.
      if (aktDurchgang > 1)
        clearhalbzeit();

      if (scoreneu)
      {

        // In a second-half round, the previous round's imps are zeroed except slots 5 and 19, take
        // slots 14 and 26 from the current round, and get -1 in slot 2. The previous round's
        // exclusion slot copies the current one.
        if (durchgang.ishalbzeit2) {
          // nur der vorherige Durchgang wird zurueckgesetzt
          for (int i = 0; i < teamnamen.size(); i++) {
            Vector h = (Vector) teamnamen.elementAt(i);
            for (int j = 0; j < h.size(); j++) {
              TeamListeNeu tl = (TeamListeNeu) h.elementAt(j);

              Object[] obj4 = (Object[]) tl.platz.elementAt(aktDurchgang);
              Object[] obj6 = (Object[]) tl.imps.elementAt(aktDurchgang);
              int hi2 = ((Integer) obj6[14]).intValue();
              int hi3 = ((Integer) obj6[26]).intValue();
              int hi = ((Integer) obj4[2]).intValue();
              if (tl.teamnummer > 0 || j == 0) {
                for (int ii = aktDurchgang - 1; ii < aktDurchgang; ii++) {
                  Object[] obj = (Object[]) tl.imps.elementAt(ii);
                  if (obj.length < 27)
                    obj = new Object[27];
                  for (int i1 = 0; i1 < 26; i1++) {
                    if (i1 != 19 && i1 != 5)
                      obj[i1] = new Integer(0);
                  }
                  obj[14] = new Integer(hi2);
                  obj[26] = new Integer(hi3);
                  obj[2] = new Integer(-1);
                  tl.imps.set(ii, obj);
                  Object[] obj5 = (Object[]) tl.platz.elementAt(ii);
                  obj5[2] = new Integer(hi);
                  
                }
              }

            }
          }
        }
        // clearimps() zeroes rounds 1 to aktDurchgang before the earlier rounds are added back one
        // by one.
        clearimps();

        Vector<KampfNeu8> sand2 = new Vector<KampfNeu8>();

        // Each earlier round is rebuilt from its stored matches, so the running totals follow the
        // current match data of those rounds.
        for (int ii = 1; ii < aktDurchgang; ii++) {
          // Berechnen von KämpfErg (SP, IMP, etc.)

          sand2.clear();

          TeamDurchgangNeu3 td = (TeamDurchgangNeu3) klasse.teamdurchgang
              .elementAt(ii);

          for (int i = 0; i < td.kaempfe.size(); i++)
          {
            an = (KampfNeu8) td.kaempfe.elementAt(i);
            if (an.sandkasten > 0)
              sand2.add(an);
          }
          System.out.println("Sandkasten:");
          for (int i = 0; i < sand2.size(); i++)
            System.out.println(sand2.elementAt(i).home + "-" + sand2.elementAt(i).gast);

          // These come from the current round's dummy, not from round ii, so every earlier round
          // is judged against the current round's PlatzierungNeu1.
          Vector<PlatzierungNeu1> kreuz = new Vector<PlatzierungNeu1>();
          if (durchgang.dummy.size() > 0) {
            kreuz = (Vector) durchgang.dummy.elementAt(0);
          }
          PlatzierungNeu1 platzierung = null;
          if (durchgang.dummy.size() > 1 && kreuz.size() > 0)
            platzierung = kreuz.elementAt(0);

          // The field an is set before each helper call because resetausserwertung(),
          // getkampferghome() and getkampferggast() read the match from it.
          for (int i = 0; i < td.kaempfe.size(); i++) {
            an = (KampfNeu8) td.kaempfe.elementAt(i);

            // A side whose two flag bits are not both set, or a match with flag -1, only has its
            // slot 2 normalized. A side with both bits set contributes its full result. An
            // out-of-range team number aborts with the error code.
            if (an.home > 0 && ((an.flag == -1) || (an.flag & 6) == 0)) { // home
              if (gkon(an.home) >= teamnamen.size())
                return (an.home * 100 + i + 1) * -1;
              Vector h = (Vector) teamnamen.elementAt(gkon(an.home));
              if (pkon(an.home) >= h.size())
                return (an.home * 100 + i + 1) * -1;
              TeamListeNeu2 pl = (TeamListeNeu2) h.elementAt(pkon(an.home));
              resetausserwertung(pl, ii);
            }
            if (an.home > 0 && an.flag != -1 && ((an.flag & 6) == 6)) { // home
              if (gkon(an.home) >= teamnamen.size())
                return (an.home * 100 + i + 1) * -1;
              Vector h = (Vector) teamnamen.elementAt(gkon(an.home));
              if (pkon(an.home) >= h.size())
                return (an.home * 100 + i + 1) * -1;
              TeamListeNeu2 pl = (TeamListeNeu2) h.elementAt(pkon(an.home));
              getkampferghome(pl, ii, platzierung, sand2);

            }
            if (an.gast > 0 && ((an.flag == -1) || (an.flag & 0x18) == 0)) { // gast
              if (gkon(an.gast) >= teamnamen.size())
                return (an.gast * 100 + i + 1) * -1;
              Vector h = (Vector) teamnamen.elementAt(gkon(an.gast));
              if (pkon(an.gast) >= h.size())
                return (an.gast * 100 + i + 1) * -1;
              TeamListeNeu2 pl = (TeamListeNeu2) h.elementAt(pkon(an.gast));
              resetausserwertung(pl, ii);
            }
            if (an.gast > 0 && an.flag != -1 && (an.flag & 0x18) == 0x18) { // gast
              if (gkon(an.gast) >= teamnamen.size())
                return (an.gast * 100 + i + 1) * -1;
              Vector h = (Vector) teamnamen.elementAt(gkon(an.gast));
              if (pkon(an.gast) >= h.size())
                return (an.gast * 100 + i + 1) * -1;
              TeamListeNeu2 pl = (TeamListeNeu2) h.elementAt(pkon(an.gast));

              getkampferggast(pl, ii, platzierung, sand2);
            }
          }
      
          
          System.out.println("Kampfergebnisse berechnet");
          for (int i = 0; i < td.kaempfe.size(); i++) {
            an = (KampfNeu8) td.kaempfe.elementAt(i);
            System.out.println(an.home + "-" + an.gast + " :: " + an.impshome1
                + "::" + an.impsgast1 + ": " + an.sphome + ":" + an.spgast + " ("
                + (an.flag & 30) + ") Sandkasten: " + an.sandkasten);
          }

          // Teams that played round ii in another class get that class's result added from its own
          // match list.
          for (int i = 0; i < teamnamen.size(); i++) {
            Vector h = (Vector) teamnamen.elementAt(i);
            for (int j = 0; j < h.size(); j++) {
              TeamListeNeu2 pl = (TeamListeNeu2) h.elementAt(j);
              if (pl.teamnummer > 0)
                getkampfergandereklasse(pl, ii, sand2);
            }
          }

          // Slot 18 keeps a copy of slot 2 as it stands after the round's matches. The totals
          // below and the carryover pass read that copy.
          for (int i = 0; i < teamnamen.size(); i++) {
            Vector h = (Vector) teamnamen.elementAt(i);
            for (int j = 0; j < h.size(); j++) {
              TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);
              if (pl.teamnummer > 0) {
                Object[] bl = (Object[]) pl.imps.elementAt(ii);
                bl[18] = new Integer(((Integer) bl[2])

                .intValue());

              }
            }
          }

          // Running totals for round ii. Slots 3 and 4 sum slots 0 and 1 over rounds 0 to ii,
          // while the counters in slots 15, 22, 23 and 24 count only rounds whose slot 2 is
          // non-negative. Slot 6 is the round's own IMP difference, slot 7 the running one, and
          // slot 25 takes the first non-zero value found.
          maxk = 0;

          for (int i = 0; i < teamnamen.size(); i++) {
            Vector h = (Vector) teamnamen.elementAt(i);
            for (int j = 0; j < h.size(); j++) {
              TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);

              Object[] plat2 = (Object[]) pl.platz.elementAt(ii);
              if (((Integer) plat2[2]).intValue() == 0 || !killausserwertung) { // kein
                              // Witdrawal
                Object[] bl = (Object[]) pl.imps.elementAt(ii);
                bl[3] = new Integer(0);
                bl[4] = new Integer(0);
                int erwsp = ((Integer) bl[8]).intValue();
                int redsp = ((Integer) bl[9]).intValue();
                int oppsp = ((Integer) bl[12]).intValue();
                bl[15] = new Integer(0); // anz Kampfe
                bl[6] = new Integer(((Integer) bl[0]).intValue()
                    - ((Integer) bl[1]).intValue());
                bl[22] = new Integer(0);
                bl[23] = new Integer(0);
                bl[24] = new Integer(0);

                for (int k = 0; k <= ii; k++) {

                  Object[] bl2 = (Object[]) pl.imps.elementAt(k);
                  bl[3] = new Integer(((Integer) bl[3]).intValue()
                      + ((Integer) bl2[0]).intValue());
                  bl[4] = new Integer(((Integer) bl[4]).intValue()
                      + ((Integer) bl2[1]).intValue());

                  if (((Integer) bl2[2]).intValue() >= 0) {
                    bl[15] = new Integer(((Integer) bl[15]).intValue()
                        + ((Integer) bl2[11]).intValue());
                    bl[22] = new Integer(((Integer) bl[22]).intValue()
                        + ((Integer) bl2[12]).intValue());
                    bl[23] = new Integer(((Integer) bl[23]).intValue()
                        + ((Integer) bl2[8]).intValue());
                    bl[24] = new Integer(((Integer) bl[24]).intValue()
                        + ((Integer) bl2[9]).intValue());
                    if (((Integer) bl[25]).intValue() == 0)
                      bl[25] = new Integer(((Integer) bl2[25]).intValue());
                  }
                }
                maxk = Math.max(maxk, ((Integer) bl[15]).intValue());
                bl[7] = new Integer(((Integer) bl[3]).intValue()
                    - ((Integer) bl[4]).intValue());

              } // end of kein Witdrawal

            } // end of j-Team

          } // end of i-Team

        } // Ende der ii-Schleife über die vorherigen Durchgänge

        // Welche Mannschaften spielen im aktuellen Durchgang in anderer Klasse ?

        for (int i = 0; i < teamnamen.size(); i++) {
          Vector h = (Vector) teamnamen.elementAt(i);
          for (int j = 0; j < h.size(); j++) {
            TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);
            if (pl.teamnummer > 0) {
              Object[] bl = (Object[]) pl.imps.elementAt(aktDurchgang);
              // A team stamped with another positive class this round has its result looked up in
              // that class's current round. That class's kampfgewichtung and bonusspjekampf are
              // used for it.
              if (((Integer) bl[26]).intValue() != aktklasse
                  && ((Integer) bl[26]).intValue() > 0) {

                KlasseNeu3 klasseh = turnierfenster.klasse.elementAt(((Integer) bl[26])
                    .intValue()
                    - turnierfenster.turnier.minKlasse);
                TeamDurchgangNeu3 tdh = (TeamDurchgangNeu3) klasseh.teamdurchgang
                    .elementAt(aktDurchgang);

                for (int k = 0; k < tdh.kaempfe.size(); k++) { // Kämpfe der anderen Klasse
                  an = (KampfNeu8) tdh.kaempfe.elementAt(k);
                  if (an.home == pl.teamnummer) {
                    Object[] plat = (Object[]) pl.platz.elementAt(aktDurchgang);
                    // Both teams must be in the standing for this round, unless exclusion is off
                    // or bits 0x02 to 0x40 of the match flag are all set. An opponent without a
                    // platz entry for this round is skipped.
                    if (((Integer) plat[2]).intValue() == 0 || !killausserwertung) {
                      TeamListeNeu pl2 = (TeamListeNeu) ((Vector) ((Vector) klasseh.namen.elementAt(0)).elementAt(gkon(an.gast)))
                          .elementAt(pkon(an.gast));
                      if (pl2.platz.size() > aktDurchgang) {
                        Object[] plat2 = (Object[]) pl2.platz
                            .elementAt(aktDurchgang);
                        if (((Integer) plat2[2]).intValue() == 0 || !killausserwertung
                            || (an.flag & 126) == 126) {
                          // A half match only turns an unset slot 2 into -1.
                          if (an.halbzeit) {
                            if (((Integer) bl[2]).intValue() < 0)
                              bl[2] = new Integer(-1);
                          }
                          else if ((an.flag & 256) == 0) {
                            // The weight is applied to the whole slot after the addition, and then
                            // the bonus is added. Example: slot 0, score 1500, weight 50 and bonus
                            // 1 give 750 + 100 = 850.
                            if (an.sphome >= 0) { 
                              if(((Integer) bl[2]).intValue() >= 0)
                                bl[2] = new Integer(((Integer) bl[2]).intValue() + an.sphome);
                              else 
                                bl[2] = new Integer(an.sphome);
                              bl[2] = new Integer(((Integer) bl[2]).intValue() * klasseh.kampfgewichtung / 100);
                              bl[2] = new Integer(((Integer) bl[2]).intValue() + klasseh.bonusspjekampf * 100);
                            }
                            else if (((Integer) bl[2]).intValue() < 0)
                              bl[2] = new Integer(-2);
                            
                            // A sandkasten-3 home match is only printed here, and its match and
                            // result counters stay unchanged.
                            if (an.sandkasten == 3)
                              System.out.println("Kampf " + k + " Sandkasten " + an.home + " - " + an.gast + " (" + an.sphome + ":" + an.spgast + ")");
                            else {
                            
                            bl[11] = new Integer(((Integer) bl[11])
                                .intValue() + 1);
                            // Result counters: slot 12 when the score is above 1000, slot 9 below
                            // it, slot 8 at exactly 1000. Slot 25 is set to 0, or to 1 when bit
                            // 0x80 is set.
                            if ((an.flag & 128) != 128) {
                              if (an.impshome1 >= 0) {
                                if (an.sphome > 1000)
                                  bl[12] = new Integer(((Integer) bl[12])
                                      .intValue() + 1);
                                else if (an.sphome < 1000)
                                  bl[9] = new Integer(((Integer) bl[9])
                                      .intValue() + 1);
                                else 
                                  bl[8] = new Integer(((Integer) bl[8])
                                      .intValue() + 1);
                                bl[25] = new Integer(0);
                              }
                              else {
                                if (an.sphome > 1000)
                                  bl[12] = new Integer(((Integer) bl[12])
                                      .intValue() + 1);
                                else if (an.sphome < 1000)
                                  bl[9] = new Integer(((Integer) bl[9])
                                      .intValue() + 1);
                                else bl[8] = new Integer(((Integer) bl[8])
                                    .intValue() + 1);
                                bl[25] = new Integer(0);
                              }
                            }
                            else 
                              bl[25] = new Integer(1);
                            }
                          }
                          else if (((Integer) bl[2]).intValue() < 0)
                            bl[2] = new Integer(-2);
                        }
                      }
                    }
                  } // end of Team home
                  if (an.gast == pl.teamnummer) {
                    Object[] plat = (Object[]) pl.platz.elementAt(aktDurchgang);
                    if (((Integer) plat[2]).intValue() == 0 || !killausserwertung) {
                      TeamListeNeu2 pl2 = (TeamListeNeu2) ((Vector) ((Vector) klasseh.namen.elementAt(0)).elementAt(gkon(an.home)))
                          .elementAt(pkon(an.home));
                      if (pl2.platz.size() > aktDurchgang) {
                      Object[] plat2 = (Object[]) pl2.platz
                          .elementAt(aktDurchgang);
                      if (((Integer) plat2[2]).intValue() == 0 || !killausserwertung
                          || (an.flag & 126) == 126) {
                        // For the guest side an unset slot 2 first becomes -2, and a half match
                        // then turns it into -1.
                        if (((Integer) bl[2]).intValue() < 0)
                          bl[2] = new Integer(-2);
                        if (an.halbzeit) {
                          if (((Integer) bl[2]).intValue() < 0)
                            bl[2] = new Integer(-1);
                        }
                        else if ((an.flag & 256) == 0) {
                          if (an.spgast >= 0) {
                            if(((Integer) bl[2]).intValue() >= 0)
                              bl[2] = new Integer(((Integer) bl[2]).intValue() + an.spgast);
                            else
                              bl[2] = new Integer(an.spgast);
                            bl[2] = new Integer(((Integer) bl[2]).intValue() * klasseh.kampfgewichtung / 100);
                            bl[2] = new Integer(((Integer) bl[2]).intValue() + klasseh.bonusspjekampf * 100);
                          }
                          else if (((Integer) bl[2]).intValue() < 0)
                            bl[2] = new Integer(-2);
                          
                          if (an.sandkasten != 3) {
                            bl[11] = new Integer(((Integer) bl[11])
                                .intValue() + 1);
                            if ((an.flag & 128) != 128) {
                              // The guest result is decided by the IMP sums when impshome2 is
                              // non-negative, and otherwise by spgast against 1000.
                              if (an.impshome2 >= 0) {
                                if (an.impsgast2 + an.impsgast2s > an.impshome2 + an.impshome2s)
                                  bl[12] = new Integer(((Integer) bl[12])
                                      .intValue() + 1);
                                else if (an.impsgast2 + an.impsgast2s < an.impshome2 + an.impshome2s)
                                  bl[9] = new Integer(((Integer) bl[9])
                                      .intValue() + 1);
                                else bl[8] = new Integer(((Integer) bl[8])
                                    .intValue() + 1);
                                bl[25] = new Integer(0);
                              }
                              else {
                                if (an.spgast > 1000)
                                  bl[12] = new Integer(((Integer) bl[12])
                                      .intValue() + 1);
                                else if (an.spgast < 1000)
                                  bl[9] = new Integer(((Integer) bl[9])
                                      .intValue() + 1);
                                else bl[8] = new Integer(((Integer) bl[8])
                                    .intValue() + 1);
                                bl[25] = new Integer(0);
                              }
                            }
                            else 
                              bl[25] = new Integer(1);
                          }
                        }
                        else if (((Integer) bl[2]).intValue() < 0) {
                          bl[2] = new Integer(-2);
                        }
                      }
                      }
                    }
                  } // end of Team gast
                } // end of Kämpfe der anderen Klasse
              }
            }

          }
        }
      }
      // end of neuberechnen
      scoreneu = false;

      // Current-round slots 0 to 25 are zeroed and slot 2 is set to -1 only for entries stamped
      // with this class. Teams that played elsewhere keep what the block above added. Slots 13 and
      // 16 of every earlier round are cleared because the counts below rebuild them.
      for (int i = 0; i < teamnamen.size(); i++) {
        Vector h = (Vector) teamnamen.elementAt(i);
        for (int j = 0; j < h.size(); j++) {
          TeamListeNeu tl = (TeamListeNeu) h.elementAt(j);
          if (tl.teamnummer > 0 || j == 0) {

            Object[] obj = (Object[]) tl.imps.elementAt(aktDurchgang);
            if (obj.length < 27) {
              obj = new Object[27];
              obj[26] = new Integer(aktklasse); // Turnierklasse mit
                                                // eintragen
            }
            if (((Integer) obj[26]).intValue() == aktklasse) {
              for (int i1 = 0; i1 < 26; i1++)
                obj[i1] = new Integer(0);
              obj[2] = new Integer(-1);
              tl.imps.set(aktDurchgang, obj);

              for (int k = 0; k < aktDurchgang; k++) {
                Object[] obj1 = (Object[]) tl.imps.elementAt(k);
                obj1[13] = new Integer(0);

                obj1[16] = new Integer(0);

              }
            } // end of richtige Klasse
          }
        }

      }

      // Applies the current round's matches to the fresh current-round arrays.
      for (int i = 0; i < durchgang.kaempfe.size(); i++) { // aktDurchgang
        KampfNeu8 an = (KampfNeu8) durchgang.kaempfe.elementAt(i);


        // Both sides of a sandkasten 1 or 2 match are recorded for the sandkpkt addition below.
        if ((an.sandkasten == 1 || an.sandkasten == 2) && an.home > 0 && an.gast >= 0) {
          sandteam.add(new Integer(an.home));
          sandteam.add(new Integer(an.gast));
        }

        // The home side is handled only when home bits 0x02 and 0x04 are both set. An out-of-range
        // team number returns -(team * 100 + index).
        if (an.home > 0 && an.flag != -1 && (an.flag & 6) == 6) {

          if (gkon(an.home) >= teamnamen.size())
            return (an.home * 100 + i) * -1;
          Vector h = (Vector) teamnamen.elementAt(gkon(an.home));
          if (pkon(an.home) >= h.size())
            return (an.home * 100 + i) * -1;
          TeamListeNeu pl = (TeamListeNeu) h.elementAt(pkon(an.home));
          if (pl.teamnummer > 0) {

            Object[] plat = (Object[]) pl.platz.elementAt(aktDurchgang);
            if (((Integer) plat[2]).intValue() == 0 || !killausserwertung) {
              TeamListeNeu pl2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(an.gast))).elementAt(pkon(an.gast));
              Object[] plat2 = (Object[]) pl2.platz.elementAt(aktDurchgang);
              if (((Integer) plat2[2]).intValue() == 0 || !killausserwertung
                  || (an.flag & 126) == 126) {
                Object[] bl = (Object[]) pl.imps.elementAt(aktDurchgang);

                // Sandkasten 1, 2 and 4 add half of sphome, weighted, plus bonusspjekampf * 50,
                // and do not change the match counters. Example: sphome 1400 with weight 100 adds
                // 700, and bonus 2 adds another 100.
                if (an.sandkasten == 2 || an.sandkasten == 1 || an.sandkasten == 4) {
                  if (an.sphome >= 0) {
                    if (((Integer) bl[2]).intValue() >= 0)
                      bl[2] = new Integer(((Integer) bl[2]).intValue() + (an.sphome / 2 * klasse.kampfgewichtung / 100));
                    else
                      bl[2] = new Integer(an.sphome / 2 * klasse.kampfgewichtung / 100);
                    bl[2] = new Integer(((Integer) bl[2]).intValue() + klasse.bonusspjekampf * 50);
                  }
                  else if (((Integer) bl[2]).intValue() < 0)
                    bl[2] = new Integer(-2);
                } 
                else if (an.sandkasten == 3) {
                  // Sandkasten 3 adds the full weighted score and counts one match per partner in
                  // sand whose guest is this home team. The result is decided by the combined IMPs
                  // of both matches.
                  if (an.sphome >= 0) {
                    if(((Integer) bl[2]).intValue() >= 0)
                      bl[2] = new Integer(((Integer) bl[2]).intValue() + (an.sphome * klasse.kampfgewichtung / 100));
                    else 
                      bl[2] = new Integer(an.sphome * klasse.kampfgewichtung / 100);
                    bl[2] = new Integer(((Integer) bl[2]).intValue() + (klasse.bonusspjekampf * 100));
                  }
                  else if (((Integer) bl[2]).intValue() < 0)
                    bl[2] = new Integer(-2);

                  for (int ii = 0; ii < sand.size(); ii++) {
                    KampfNeu8 erg2 = (KampfNeu8) sand.elementAt(ii);
                    if (erg2.gast == an.home && ((erg2.flag & 24) == 24) && (erg2.flag & 64) != 64) {
                      bl[11] = new Integer(((Integer) bl[11]).intValue() + 1);
                      if (an.impshome1 >= 0 && ((an.flag & 128) != 128)) {
                        int summeimpsh = (an.impshome1 + an.impshome1s + erg2.impsgast2 + erg2.impsgast2s);
                        int summeimpsg = (an.impsgast1 + an.impsgast1s + erg2.impshome2 + erg2.impshome2s);
                        if (summeimpsh > summeimpsg)
                          bl[12] = new Integer(((Integer) bl[12]).intValue() + 1);
                        if (summeimpsh == summeimpsg)
                          bl[8] = new Integer(((Integer) bl[8]).intValue() + 1);
                        if (summeimpsh < summeimpsg)
                          bl[9] = new Integer(((Integer) bl[9]).intValue() + 1);
                        bl[25] = new Integer(0);
                      }
                    }
                  }
                }
                else if ((an.flag & 256) == 0) {
                  // Ordinary matches without bit 0x100 add the weighted score plus bonus * 100 and
                  // one match, with the result decided by the IMP sums.
                  if (an.sphome >= 0) {
                    // Both branches weight only this match's score; a negative slot 2 is replaced
                    // rather than added to.
                    if (((Integer) bl[2]).intValue() >= 0) {
                      bl[2] = new Integer(((Integer) bl[2]).intValue() + (an.sphome * klasse.kampfgewichtung / 100) + klasse.bonusspjekampf * 100);
                    }
                    else {
                      bl[2] = new Integer(an.sphome);
                      bl[2] = new Integer(((Integer) bl[2]).intValue() * klasse.kampfgewichtung / 100);
                      bl[2] = new Integer(((Integer) bl[2]).intValue() + klasse.bonusspjekampf * 100);
                    }
                  }
                  else if (((Integer) bl[2]).intValue() < 0)
                    bl[2] = new Integer(-2);
                  bl[11] = new Integer(((Integer) bl[11]).intValue() + 1);
                  if (an.impshome1 >= 0 && ((an.flag & 128) != 128)) {
                    if (an.impshome1 + an.impshome1s > an.impsgast1 + an.impsgast1s)
                      bl[12] = new Integer(((Integer) bl[12]).intValue() + 1);
                    else if (an.impshome1 + an.impshome1s < an.impsgast1 + an.impsgast1s)
                      bl[9] = new Integer(((Integer) bl[9]).intValue() + 1);
                    else bl[8] = new Integer(((Integer) bl[8]).intValue() + 1);
                    bl[25] = new Integer(0);
                  }
                  else 
                    bl[25] = new Integer(1);
                }
              }
            }
          }
        }

        // The guest side is handled only when bits 0x08 and 0x10 are both set. Sandkasten 3 adds
        // nothing for the guest, sandkasten 1 and 2 add half the score like the home side, and
        // sandkasten 4 is scored like an ordinary match.
        if (an.gast > 0 && an.flag != -1 && (an.flag & 24) == 24) {

          if (gkon(an.gast) >= teamnamen.size())
            return (an.gast * 100 + i) * -1;
          Vector h = (Vector) teamnamen.elementAt(gkon(an.gast));
          if (pkon(an.gast) >= h.size())
            return (an.gast * 100 + i) * -1;
          TeamListeNeu pl = (TeamListeNeu) h.elementAt(pkon(an.gast));
          if (pl.teamnummer > 0) {
            Object[] plat = (Object[]) pl.platz.elementAt(aktDurchgang);
            if (((Integer) plat[2]).intValue() == 0 || !killausserwertung) {

              TeamListeNeu pl2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(an.home))).elementAt(pkon(an.home));
              Object[] plat2 = (Object[]) pl2.platz.elementAt(aktDurchgang);
              if (((Integer) plat2[2]).intValue() == 0 || !killausserwertung
                  || (an.flag & 126) == 126) {
                Object[] bl = (Object[]) pl.imps.elementAt(aktDurchgang);
                if (an.sandkasten != 3) {

                  if (an.sandkasten == 2 || an.sandkasten == 1) {
                    if (an.spgast >= 0) {
                      // Example: spgast 900, weight 100 and bonus 1 give 450 + 50 = 500.
                      int help = an.spgast / 2;
                      help = help * klasse.kampfgewichtung / 100;
                      help = help + klasse.bonusspjekampf * 50;
                      if (((Integer) bl[2]).intValue() >= 0)
                        bl[2] = new Integer(((Integer) bl[2]).intValue() + help);
                      else bl[2] = new Integer(help);
                    }
                    else if (((Integer) bl[2]).intValue() < 0)
                      bl[2] = new Integer(-2);
                  }

                  else if ((an.flag & 256) == 0) {
                    if (an.spgast >= 0) {
                      if(((Integer) bl[2]).intValue() >= 0)
                        bl[2] = new Integer(((Integer) bl[2]).intValue() + (an.spgast * klasse.kampfgewichtung / 100));
                      else
                        bl[2] = new Integer(an.spgast * klasse.kampfgewichtung / 100);
                      bl[2] = new Integer(((Integer) bl[2]).intValue() + (klasse.bonusspjekampf * 100));
                    }

                    else if (((Integer) bl[2]).intValue() < 0)
                      bl[2] = new Integer(-2);
                    bl[11] = new Integer(((Integer) bl[11]).intValue() + 1);

                    if (an.impsgast2 >= 0 && ((an.flag & 128) != 128)) {
                      if (an.impshome2 + an.impshome2s < an.impsgast2 + an.impsgast2s)
                        bl[12] = new Integer(((Integer) bl[12]).intValue() + 1);
                      else if (an.impshome2 + an.impshome2s > an.impsgast2 + an.impsgast2s)
                        bl[9] = new Integer(((Integer) bl[9]).intValue() + 1);
                      else bl[8] = new Integer(((Integer) bl[8]).intValue() + 1);
                      bl[25] = new Integer(0);
                    }
                    else 
                      bl[25] = new Integer(1);
                  }
                } // Ende Sandkasten
              }
            }
          }
        }
      }
      // end for i Kämpfe

      for (int i = 0; i < teamnamen.size(); i++) {
        Vector h = (Vector) teamnamen.elementAt(i);
        for (int j = 0; j < h.size(); j++) {
          TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);
          if (pl.teamnummer > 0) {
            Object[] bl = (Object[]) pl.imps.elementAt(aktDurchgang);
            // Slot 18 again keeps the current round's slot 2 before the totals are built from it.
            bl[18] = new Integer(((Integer) bl[2]).intValue());
          }
        }
      }

      // Totals for the current round over rounds 0 to aktDurchgang. Slots 5 and 19 sum slot 18 of
      // every round whose slot 2 is non-negative, and slot 17 of each summed round is cleared for
      // the forfeit replacement below.
      maxk = 0;

      for (int i = 0; i < teamnamen.size(); i++) {
        Vector h = (Vector) teamnamen.elementAt(i);
        for (int j = 0; j < h.size(); j++) {
          TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);
          Object[] plat2 = (Object[]) pl.platz.elementAt(aktDurchgang);
          if (((Integer) plat2[2]).intValue() == 0 || !killausserwertung) { // kein
                          // Witdrawal
            Object[] bl = (Object[]) pl.imps.elementAt(aktDurchgang);
            bl[3] = new Integer(0);
            bl[4] = new Integer(0);
            bl[5] = new Integer(0); // SP

            bl[19] = new Integer(0);
            int erwsp = ((Integer) bl[8]).intValue();
            int redsp = ((Integer) bl[9]).intValue();
            int oppsp = ((Integer) bl[12]).intValue();
            bl[15] = new Integer(0); // anz Kampfe
            bl[17] = new Integer(0);

            bl[6] = new Integer(((Integer) bl[0]).intValue()
                - ((Integer) bl[1]).intValue());
            bl[22] = new Integer(0);
            bl[23] = new Integer(0);
            bl[24] = new Integer(0);

            for (int k = 0; k <= aktDurchgang; k++) {

              Object[] bl2 = (Object[]) pl.imps.elementAt(k);

              System.out.println("Addiere  von Durchgang: " + k + ": "
                  + ((Integer) bl2[0]).intValue() + " : "
                  + ((Integer) bl2[1]).intValue());

              bl[3] = new Integer(((Integer) bl[3]).intValue()
                  + ((Integer) bl2[0]).intValue());
              bl[4] = new Integer(((Integer) bl[4]).intValue()
                  + ((Integer) bl2[1]).intValue());

              if (((Integer) bl2[2]).intValue() >= 0) {
                bl[5] = new Integer(((Integer) bl[5]).intValue()
                    + ((Integer) bl2[18]).intValue());

                bl[15] = new Integer(((Integer) bl[15]).intValue()
                    + ((Integer) bl2[11]).intValue());
                bl[22] = new Integer(((Integer) bl[22]).intValue()
                    + ((Integer) bl2[12]).intValue());
                bl[23] = new Integer(((Integer) bl[23]).intValue()
                    + ((Integer) bl2[8]).intValue());
                bl[24] = new Integer(((Integer) bl[24]).intValue()
                    + ((Integer) bl2[9]).intValue());
                bl[25] = new Integer(((Integer) bl[25]).intValue()
                    + ((Integer) bl2[25]).intValue());
                bl[19] = new Integer(((Integer) bl[19]).intValue()
                    + ((Integer) bl2[18]).intValue());
              }
              bl2[17] = new Integer(0);
            }

            // Teams recorded in sandteam get sandkpkt added to slot 5.
            if (sandteam.contains(new Integer(pl.teamnummer))) {
              bl[5] = new Integer(((Integer) bl[5]).intValue() + sandkpkt); // Sandkastenpunkte
            }

            maxk = Math.max(maxk, ((Integer) bl[15]).intValue());
            bl[7] = new Integer(((Integer) bl[3]).intValue()
                - ((Integer) bl[4]).intValue());

          } // end of kein Walkover
        }
      }
      // end of i-Team

      for (int ii = 1; ii <= aktDurchgang; ii++) { // all rounds

        // Counts non-appearances. In a bit-0x100 match where one side scored above 0 and the other
        // 0, slot 13 of the zero side for that round is raised, provided the side that scored is
        // in the standing.
        TeamDurchgangNeu td = (TeamDurchgangNeu) klasse.teamdurchgang
            .elementAt(ii);

        for (int i = 0; i < td.kaempfe.size(); i++) {
          KampfNeu8 an = (KampfNeu8) td.kaempfe.elementAt(i);
          if (an.flag != -1 && (an.flag & 256) == 256) {
            TeamListeNeu pl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(an.home))).elementAt(pkon(an.home));
            Object[] plat = (Object[]) pl.platz.elementAt(aktDurchgang);
            TeamListeNeu pl2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(an.gast))).elementAt(pkon(an.gast));
            Object[] plat2 = (Object[]) pl2.platz.elementAt(aktDurchgang);

            if (((Integer) plat[2]).intValue() == 0 && pl.teamnummer > 0) {
              Object[] bl = (Object[]) pl.imps.elementAt(aktDurchgang);
              Object[] bl3 = (Object[]) pl.imps.elementAt(ii);
              if (an.spgast == 0 && an.sphome > 0) {

                Object[] impob = (Object[]) pl2.imps.elementAt(ii);
                impob[13] = new Integer(((Integer) impob[13]).intValue() + 1);
                System.out.println("Teamnummer: " + pl2.teamnummer + "nicht angetreten ");
              }
            }
            if (((Integer) plat2[2]).intValue() == 0 && pl2.teamnummer > 0 && an.spgast > 0 && an.sphome == 0) {

              Object[] impob = (Object[]) pl.imps.elementAt(ii);
              impob[13] = new Integer(((Integer) impob[13])

                  .intValue() + 1);
              System.out.println("Teamnummer: " + pl.teamnummer + "nicht angetreten ");
            }
          }

        }
      }

      // Slot 14 sums slot 13 over rounds 1 to aktDurchgang.
      for (int i = 0; i < teamnamen.size(); i++) {
        Vector h = (Vector) teamnamen.elementAt(i);
        for (int j = 0; j < h.size(); j++) {
          TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);

          Object[] plat2 = (Object[]) pl.platz.elementAt(aktDurchgang);
          Object[] bl = (Object[]) pl.imps.elementAt(aktDurchgang);
          bl[14] = new Integer(0);
          for (int k = 1; k <= aktDurchgang; k++) {
            Object[] bl2 = (Object[]) pl.imps.elementAt(k);
            bl[14] = new Integer(((Integer) bl[14]).intValue()
                + ((Integer) bl2[13]).intValue());
          }
        }
      }

      // A total of 0 or 1 clears the exclusion. With 2 or more it is set to this round unless an
      // earlier round is already recorded. Example: two non-appearances by round 5 with exclusion
      // 0 write 5; an exclusion of 3 stays 3.
      for (int i = 0; i < teamnamen.size(); i++) {
        Vector h = (Vector) teamnamen.elementAt(i);
        for (int j = 0; j < h.size(); j++) {
          TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);
          if (pl.teamnummer > 0) {

            Object[] bl2 = (Object[]) pl.platz.elementAt(aktDurchgang);
            Object[] bl = (Object[]) pl.imps.elementAt(aktDurchgang);
            System.out.println("teamnummer: " + pl.teamnummer + " Anz Kämpfe:" + bl[11] + " SP:" + bl[5] + "::" + bl[2]);

            // mehr als ein nicht angetretener Kampf: ab diesem Durchgang ausser Wertung
            if (((Integer) bl[14]).intValue() > 1
                && (((Integer) bl2[2]).intValue() == 0 || ((Integer) bl2[2])
                    .intValue() > aktDurchgang)) {
              bl2[2] = new Integer(aktDurchgang);
              // In modus 1 the round is also stored in slot 5 of platz entry 0. score() reads that
              // value after the loop to mark the exclusion in the current round.
              if (durchgang.modus == 1) {
                Object[] bl2h = (Object[]) pl.platz.elementAt(0);
                bl2h[5] = new Integer(aktDurchgang);
              }
            }
            else if (((Integer) bl[14]).intValue() < 2) {
              bl2[2] = new Integer(0);
            }
          }
        }
      }

      // Kämpfe mit Flag 256: Ersatzwertung über die VP-Tabelle
      for (int ii = 1; ii <= aktDurchgang; ii++) {

        // Matches with bit 0x100, other than sandkasten 1, get replacement scores and IMPs for
        // every round up to the current one.
        TeamDurchgangNeu td = (TeamDurchgangNeu) klasse.teamdurchgang
            .elementAt(ii);

        for (int i = 0; i < td.kaempfe.size(); i++) {
          KampfNeu8 an = (KampfNeu8) td.kaempfe.elementAt(i);
          if (an.home > 0 && an.flag != -1 && (an.flag & 256) == 256 && an.sandkasten != 1) {
            if (gkon(an.home) >= teamnamen.size())
              return (an.home * 100 + i) * -1;
            Vector h = (Vector) teamnamen.elementAt(gkon(an.home));
            if (pkon(an.home) >= h.size())
              return (an.home * 100 + i) * -1;
            TeamListeNeu pl = (TeamListeNeu) h.elementAt(pkon(an.home));
            Object[] plat = (Object[]) pl.platz.elementAt(aktDurchgang);
            if (((Integer) plat[2]).intValue() == 0 && pl.teamnummer > 0) {
              Object[] bl = (Object[]) pl.imps.elementAt(aktDurchgang);
              Object[] bl3 = (Object[]) pl.imps.elementAt(ii);
              // A home score of exactly 800 is added to slot 16, and the IMPs are set so that the
              // guest receives di, ten times the first table index reaching 1200.
              if (an.sphome == 800) {
                bl3[16] = new Integer(((Integer) bl3[16]).intValue() + 800);
                if (((Integer) bl3[18]).intValue() < 0)
                  bl3[18] = new Integer(0);
                bl3[17] = new Integer(((Integer) bl3[17]).intValue() + 1);
                int[] VPtab = new VP_Neu().getVP(an.anzboards + an.anzboardss);
                int di;
                for (di = 0; VPtab[di] < 1200; di++) {}
                di *= 10;
                an.impshome1 = 0;
                an.impsgast1 = di;
              }
              else if (an.sphome > 0) {
                // Any other positive home score is replaced. help2sp is the home team's average
                // per match, at least 1200, once it has more than two matches; helpsp is 2000
                // minus the opponent's average, at most 2000, once the opponent has more than two;
                // the larger value is used. Modus 5 or 0 use the running slots 15 and 5, other
                // modes the round's slots 11 and 18.
                TeamListeNeu pl2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(an.gast)))
                    .elementAt(pkon(an.gast));
                int helpsp = 1200;
                int help2sp = 1200;
                int anzk = ((Integer) bl3[11]).intValue();
                int erzsp = ((Integer) bl3[18]).intValue();
                if (durchgang.modus == 5 || durchgang.modus == 0) {
                  anzk = ((Integer) bl[15]).intValue();
                  erzsp = ((Integer) bl[5]).intValue();
                }
                // Example: 4200 over 3 matches gives 1400; an opponent with 4500 over 3 gives 2000
                // - 1500 = 500; the result is 1400.
                if (anzk > 2) {
                  help2sp = Math.round((float) erzsp / anzk);
                  help2sp = Math.max(1200, help2sp);
                }
                Object[] bl2 = (Object[]) pl2.imps.elementAt(aktDurchgang);
                Object[] bl4 = (Object[]) pl2.imps.elementAt(ii);
                int anzk2 = ((Integer) bl4[11]).intValue();
                int erzsp2 = ((Integer) bl4[18]).intValue();
                if (durchgang.modus == 5 || durchgang.modus == 0) {
                  anzk2 = ((Integer) bl2[15]).intValue();
                  erzsp2 = ((Integer) bl2[5]).intValue();
                }
                if (anzk2 > 2)
                  helpsp = Math.min(2000, Math.round(2000.0F - (float) erzsp2 / anzk2));
                helpsp = Math.max(help2sp, helpsp);
                bl3[16] = new Integer(((Integer) bl3[16]).intValue() + helpsp);
                an.sphome = helpsp;
                int[] VPtab = new VP_Neu().getVP(an.anzboards + an.anzboardss);
                int di;
                // The home side gets IMPs equal to ten times the first table index whose value
                // reaches helpsp. The scan has no upper bound, so it relies on the table reaching
                // that value.
                for (di = 0; VPtab[di] < helpsp; di++) {}
                di *= 10;
                an.impshome1 = di;
                an.impsgast1 = 0;
                // Slot 0 of the current round also receives impshome2 here.
                bl[0] = new Integer(((Integer) bl[0]).intValue() + an.impshome2);
                bl3[17] = new Integer(((Integer) bl3[17]).intValue() + 1);
                if (((Integer) bl3[18]).intValue() < 0)
                  bl3[18] = new Integer(0);
              }
              else {
                // A home score of 0 leaves the home IMPs at 0 and gives the guest ten times the
                // last table index.
                if (((Integer) bl3[18]).intValue() < 0)
                  bl3[18] = new Integer(0);
                bl3[17] = new Integer(((Integer) bl3[17]).intValue() + 1);
                int[] VPtab = new VP_Neu().getVP(an.anzboards + an.anzboardss);
                int di = VPtab.length - 1;
                di *= 10;
                an.impshome1 = 0;
                an.impsgast1 = di;
              }
            }
            else if (pl.teamnummer > 0) {
              // A home team outside the standing gets the same result: 0 against the maximum.
              int[] VPtab = new VP_Neu().getVP(an.anzboards + an.anzboardss);
              int di = VPtab.length - 1;
              di *= 10;
              an.impshome1 = 0;
              an.impsgast1 = di;
            }
          }
          if (an.gast > 0 && an.flag != -1 && (an.flag & 256) == 256 && an.sandkasten != 1) {
            if (gkon(an.gast) >= teamnamen.size())
              return (an.gast * 100 + i) * -1;
            Vector h = (Vector) teamnamen.elementAt(gkon(an.gast));
            if (pkon(an.gast) >= h.size())
              return (an.gast * 100 + i) * -1;
            TeamListeNeu pl = (TeamListeNeu) h.elementAt(pkon(an.gast));
            Object[] plat = (Object[]) pl.platz.elementAt(aktDurchgang);
            if (((Integer) plat[2]).intValue() == 0 && pl.teamnummer > 0) {
              Object[] bl = (Object[]) pl.imps.elementAt(aktDurchgang);
              Object[] bl3 = (Object[]) pl.imps.elementAt(ii);
              if (an.spgast == 800) {
                bl3[16] = new Integer(((Integer) bl3[16]).intValue() + 800);
                if (((Integer) bl3[18]).intValue() < 0)
                  bl3[18] = new Integer(0);
                bl3[17] = new Integer(((Integer) bl3[17]).intValue() + 1);
                int[] VPtab = new VP_Neu().getVP(an.anzboards + an.anzboardss);
                int di;
                for (di = 0; VPtab[di] < 1200; di++) {}
                di *= 10;
                an.impshome2 = di;
                an.impsgast2 = 0;
              }
              else if (an.spgast > 0) {
                // The guest replacement always uses the running slots 15 and 5. helpsp starts at
                // 1200, is raised to the guest's average when the guest has more than two matches,
                // and is then raised to 2000 minus the opponent's average when the opponent has
                // more than two. Example: 3000 over 3 and an opponent with 3300 over 3 give
                // max(1200, 1000, 900) = 1200.
                TeamListeNeu pl2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(an.home)))
                    .elementAt(pkon(an.home));
                int helpsp = 1200;
                int help2sp = 1200;
                int anzk = ((Integer) bl[15]).intValue();
                int erzsp = ((Integer) bl[5]).intValue();
                if (anzk > 2) {
                  help2sp = Math.round((float) erzsp / anzk);
                  helpsp = Math.max(1200, help2sp);
                }
                Object[] bl2 = (Object[]) pl2.imps.elementAt(aktDurchgang);
                int anzk2 = ((Integer) bl2[15]).intValue();
                int erzsp2 = ((Integer) bl2[5]).intValue();
                if (anzk2 > 2) {
                  help2sp = Math.min(2000, Math.round(2000.0F - (float) erzsp2 / anzk2));
                  helpsp = Math.max(help2sp, helpsp);
                }
                bl3[16] = new Integer(((Integer) bl3[16]).intValue() + helpsp);
                if (((Integer) bl3[18]).intValue() < 0)
                  bl3[18] = new Integer(0);
                bl3[17] = new Integer(((Integer) bl3[17]).intValue() + 1);
                an.spgast = helpsp;
                int[] VPtab = new VP_Neu().getVP(an.anzboards + an.anzboardss);
                int di;
                for (di = 0; VPtab[di] < helpsp; di++) {}
                di *= 10;
                an.impshome2 = 0;
                an.impsgast2 = di;
              }
              else {
                if (((Integer) bl3[18]).intValue() < 0)
                  bl3[18] = new Integer(0);
                bl3[17] = new Integer(((Integer) bl3[17]).intValue() + 1);
                int[] VPtab = new VP_Neu().getVP(an.anzboards + an.anzboardss);
                int di = VPtab.length - 1;
                di *= 10;
                an.impshome2 = di;
                an.impsgast2 = 0;
              }
            }
            else if (pl.teamnummer > 0) {
              int[] VPtab = new VP_Neu().getVP(an.anzboards + an.anzboardss);
              int di = VPtab.length - 1;
              di *= 10;
              an.impshome2 = di;
              an.impsgast2 = 0;
            }
          }
        }
      }

      // IMP slots 0 and 1 of rounds 1 to aktDurchgang are cleared and then summed again from the
      // match fields, which the forfeit rules above may have changed.
      for (int i = 0; i < teamnamen.size(); i++) {
        Vector h = (Vector) teamnamen.elementAt(i);
        for (int j = 0; j < h.size(); j++) {
          TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);
          for (int dg = 1; dg <= aktDurchgang; dg++) {
            Object[] bl = (Object[]) pl.imps.elementAt(dg);
            bl[0] = new Integer(0);
            bl[1] = new Integer(0);
          }
        }
      }

      // IMPs je Durchgang neu aufsummieren
      for (int ii = 1; ii <= aktDurchgang; ii++) {

        TeamDurchgangNeu td = (TeamDurchgangNeu) klasse.teamdurchgang
            .elementAt(ii);

        for (int i = 0; i < td.kaempfe.size(); i++) {
          KampfNeu8 an = (KampfNeu8) td.kaempfe.elementAt(i);
          // Home teams take impshome1 plus carried IMPs as gained and impsgast1 plus carried as
          // lost; guests take impsgast2 as gained and impshome2 as lost. Negative values are
          // skipped.
          if (an.home > 0 && an.flag != -1) {
            Vector h = (Vector) teamnamen.elementAt(gkon(an.home));
            TeamListeNeu pl = (TeamListeNeu) h.elementAt(pkon(an.home));
            Object[] bl = (Object[]) pl.imps.elementAt(ii);
            if (an.impshome1 >= 0)
              bl[0] = new Integer(((Integer) bl[0]).intValue() + an.impshome1 + an.impshome1s);
            if (an.impsgast1 >= 0)
              bl[1] = new Integer(((Integer) bl[1]).intValue() + an.impsgast1 + an.impsgast1s);
          }
          if (an.gast > 0 && an.flag != -1) {
            Vector h = (Vector) teamnamen.elementAt(gkon(an.gast));
            TeamListeNeu pl = (TeamListeNeu) h.elementAt(pkon(an.gast));
            Object[] bl = (Object[]) pl.imps.elementAt(ii);
            if (an.impshome2 >= 0)
              bl[1] = new Integer(((Integer) bl[1]).intValue() + an.impshome2 + an.impshome2s);
            if (an.impsgast2 >= 0)
              bl[0] = new Integer(((Integer) bl[0]).intValue() + an.impsgast2 + an.impsgast2s);
          }
        }
      }

      // Totals are rebuilt for every round dg up to the current one, not only the last. Carryover
      // from platz entry 0: when slot 6 equals dg + 1, slot 7 is added to slot 18 of round dg, and
      // from the round equal to slot 6 onward slot 5 starts at slot 7. Example: slot 6 = 3 and
      // slot 7 = 500 add 500 to round 2's slot 18.
      for (int i = 0; i < teamnamen.size(); i++) {
        Vector h = (Vector) teamnamen.elementAt(i);
        for (int j = 0; j < h.size(); j++) {
          TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);
          for (int dg = 1; dg <= aktDurchgang; dg++) {
            Object[] plat2 = (Object[]) pl.platz.elementAt(dg);
            Object[] plat0 = (Object[]) pl.platz.elementAt(0);
            Object[] bl = (Object[]) pl.imps.elementAt(dg);
            Object[] bl0 = (Object[]) pl.imps.elementAt(0);
            bl[3] = new Integer(0);
            bl[4] = new Integer(0);
            bl[5] = new Integer(0);
            if (((Integer) plat0[6]).intValue() == dg + 1) {
              if (((Integer) bl[18]).intValue() >= 0)
                bl[18] = new Integer(((Integer) bl[18]).intValue() + ((Integer) plat0[7]).intValue());
              else
                bl[18] = (Integer) plat0[7];
            }
            else if (((Integer) plat0[6]).intValue() <= dg)
              bl[5] = (Integer) plat0[7];
            int erwsp = ((Integer) bl[8]).intValue();
            int redsp = ((Integer) bl[9]).intValue();
            int oppsp = ((Integer) bl[12]).intValue();
            bl[15] = new Integer(0);
            bl[22] = new Integer(0);
            bl[23] = new Integer(0);
            bl[24] = new Integer(0);
            bl[6] = new Integer(((Integer) bl[0]).intValue()
                - ((Integer) bl[1]).intValue());

            // For each round k up to dg whose slot 18 is non-negative, slot 2 becomes slot 18 plus
            // slot 16 and both are added to slot 5. Slot 17, the count of replaced matches, is
            // added to slot 15.
            for (int k = 0; k <= dg; k++) {
              Object[] bl2 = (Object[]) pl.imps.elementAt(k);
              if (((Integer) bl2[18]).intValue() >= 0) {
                bl2[2] = new Integer(((Integer) bl2[18]).intValue() + ((Integer) bl2[16]).intValue());
                bl[3] = new Integer(((Integer) bl[3]).intValue() + ((Integer) bl2[0]).intValue());
                bl[4] = new Integer(((Integer) bl[4]).intValue() + ((Integer) bl2[1]).intValue());
                bl[15] = new Integer(((Integer) bl[15]).intValue() + ((Integer) bl2[11]).intValue());
                bl[22] = new Integer(((Integer) bl[22]).intValue() + ((Integer) bl2[12]).intValue());
                bl[23] = new Integer(((Integer) bl[23]).intValue() + ((Integer) bl2[8]).intValue());
                bl[24] = new Integer(((Integer) bl[24]).intValue() + ((Integer) bl2[9]).intValue());
                bl[25] = new Integer(((Integer) bl[25]).intValue() + ((Integer) bl2[25]).intValue());
                bl[5] = new Integer(((Integer) bl[5]).intValue() + ((Integer) bl2[18]).intValue());
                bl[5] = new Integer(((Integer) bl[5]).intValue() + ((Integer) bl2[16]).intValue());
                bl[15] = new Integer(((Integer) bl[15]).intValue() + ((Integer) bl2[17]).intValue());
              }
            }
            // Slot 19 keeps the total before the deductions below. Slot 20 of every round holds
            // that round's slot 2, clamped at 0.
            bl[19] = new Integer(((Integer) bl[5]).intValue());

            for (int k = 0; k <= dg; k++) {
              Object[] bl2 = (Object[]) pl.imps.elementAt(k);
              if (((Integer) bl2[2]).intValue() >= 0)
                bl2[20] = new Integer(((Integer) bl2[2]).intValue());
              else
                bl2[20] = new Integer(0);
            }

            if (sandteam.contains(new Integer(pl.teamnummer))) {
              bl[19] = new Integer(((Integer) bl[19]).intValue() + sandkpkt);
              bl[20] = new Integer(((Integer) bl[20]).intValue() + sandkpkt);
            }

            maxk = Math.max(maxk, ((Integer) bl[15]).intValue());
            bl[7] = new Integer(((Integer) bl[3]).intValue()
                - ((Integer) bl[4]).intValue());

            // Slot 5 then loses slot 8 of each platz round, loses slot 6 of imps entry 0 when this
            // class is not 0 but the event starts at class 0, and gains slot 7 of imps entry 0.
            for (int k = 1; k <= dg; k++) {
              Object[] bl2 = (Object[]) pl.platz.elementAt(k);
              bl[5] = new Integer(((Integer) bl[5]).intValue() - ((Integer) bl2[8]).intValue());
            }
            if (aktklasse != 0 && turnierfenster.turnier.minKlasse == 0)
              bl[5] = new Integer(((Integer) bl[5]).intValue()
                  - ((Integer) ((Object[]) pl.imps.elementAt(0))[6]).intValue());
            Object[] bl2 = (Object[]) pl.imps.elementAt(0);
            bl[5] = new Integer(((Integer) bl[5]).intValue() + ((Integer) bl2[7]).intValue());
          }
        }
      }

      for (int i = 0; i < teamnamen.size(); i++) {
        Vector h = (Vector) teamnamen.elementAt(i);
        for (int j = 0; j < h.size(); j++) {
          TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);

          Object[] plat2 = (Object[]) pl.platz.elementAt(aktDurchgang);
          Object[] bl = (Object[]) pl.imps.elementAt(aktDurchgang);
          bl[14] = new Integer(0);
          for (int k = 1; k <= aktDurchgang; k++) {
            Object[] bl2 = (Object[]) pl.imps.elementAt(k);
            bl[14] = new Integer(((Integer) bl[14]).intValue()
                + ((Integer) bl2[13]).intValue());
          }
        }
      }

      // SP für die Sortierung mit 1000 multiplizieren
      for (int i = 0; i < teamnamen.size(); i++) {
        Vector h = (Vector) teamnamen.elementAt(i);
        for (int j = 0; j < h.size(); j++) {
          TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);
          if (pl.teamnummer > 0) {

            Object[] bl2 = (Object[]) pl.platz.elementAt(aktDurchgang);
            Object[] bl = (Object[]) pl.imps.elementAt(aktDurchgang);
            System.out.println("teamnummer: " + pl.teamnummer + " Anz Kämpfe:" + bl[11] + " SP:" + bl[5] + "::" + bl[2]);
            // This leaves the lowest three digits free for the increments of 1 to 1000 that
            // getgleich() adds. The integer division after sorting drops increments that sum to
            // less than 1000.
            bl[5] = new Integer(((Integer) bl[5]).intValue() * 1000);
            bl[2] = new Integer(((Integer) bl[2]).intValue() * 1000);
            bl[19] = new Integer(((Integer) bl[19]).intValue() * 1000);
          }
        }
      }

    } while (scoreneu);

    // Every entry after the head gets a platz entry of at least six slots for this round. An
    // exclusion round stored in slot 5 of platz entry 0 that has been reached by now is copied
    // into slot 2.
    for (int gruppe = 0; gruppe < teamnamen.size(); gruppe++) {
      for (int i = 1; i < ((Vector) teamnamen.elementAt(gruppe)).size(); i++) {

        TeamListeNeu tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gruppe)).elementAt(i);
        Object obj1[] = (Object[]) tl.platz.elementAt(0);
        Object[] obj2 = (Object[]) tl.platz.elementAt(aktDurchgang);
        if (obj2.length < 6) {
          Object[] obj3 = new Object[6];
          for (int k = 0; k < 5; k++)
            obj2[k] = new Integer(0);
          for (int k = 0; k < obj2.length; k++)
            obj3[k] = obj2[k];
          tl.platz.setElementAt(obj3, aktDurchgang);
          obj2 = (Object[]) tl.platz.elementAt(aktDurchgang);
        }
        if (obj2[5] == null)
          obj2[5] = new Integer(0);
        if (((Integer) obj1[5]).intValue() > 0
            && ((Integer) obj1[5]).intValue() <= aktDurchgang) {
          obj2[2] = new Integer(aktDurchgang);
        }
      }
    }

    if (durchgang.modus == 2)
      smod = 1;

    // Ranking runs for modus values with bits 1 and 2 clear, and for 5 and 2. Modus 3 only reaches
    // getsieger(0) below.
    if ((durchgang.modus & 6) == 0 || durchgang.modus == 5 || durchgang.modus == 2 ) {
      sortiereteams(smod);

      // First pass along list 0. A place whose last digit is non-zero marks a run of equal scores,
      // and getgleich() receives that place and uses its last digit as the team count. Teams with
      // a negative slot 2 are not tie-broken.
      int ii = 0;
      int gruppe = 0;
      int next = 0;

      do {
        TeamListeNeu tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gruppe))
            .elementAt(0);

        // tl.next um Gleichheit zu untersuchen

        Object pkt[] = (Object[]) tl.next.elementAt(aktDurchgang);
        Object impkt[] = (Object[]) tl.imps.elementAt(aktDurchgang);
        Object platt[] = (Object[]) tl.platz.elementAt(aktDurchgang);

        next = ((Integer) pkt[0]).intValue();

        if (next > 0) {
          do {
            ii = ((Integer) pkt[0]).intValue();
            tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(ii)))
                .elementAt(pkon(ii));
            pkt = (Object[]) tl.next.elementAt(aktDurchgang);
            platt = (Object[]) tl.platz.elementAt(aktDurchgang);
            impkt = (Object[]) tl.imps.elementAt(aktDurchgang);
            int pl = ((Integer) platt[0]).intValue();
            if (pl % 10 != 0 && ((Integer) impkt[2]).intValue() >= 0)
              if ((durchgang.modus & 1) == 0) getgleich(tl, pl, 0, 1);
              else
                getgleich(tl, pl, 0, 3);
            ii = ((Integer) pkt[0]).intValue();
          } while (ii > 0);

        }
        gruppe++;
      } while (gruppe < teamnamen.size());

      // Second pass along list 1, choosing the tie-break system. sys 3 applies when modus bit 0 is
      // set and the round is neither the last nor marked "Ko"; sys 2 applies in the last round
      // under the same bit when it is not "Ko"; otherwise two fixed values of turniernr1 get sys 4
      // and all others sys 1.
      ii = 0;
      gruppe = 0;
      next = 0;

      do {
        TeamListeNeu tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gruppe)).elementAt(0);
        Object pkt[] = (Object[]) tl.next.elementAt(aktDurchgang);
        Object platt[] = (Object[]) tl.platz.elementAt(aktDurchgang);
        next = ((Integer) pkt[1]).intValue();
        if (next > 0) {
          do {
            ii = ((Integer) pkt[1]).intValue();
            tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(ii))).elementAt(pkon(ii));
            pkt = (Object[]) tl.next.elementAt(aktDurchgang);
            platt = (Object[]) tl.platz.elementAt(aktDurchgang);
            int pl = ((Integer) platt[1]).intValue();

            System.out.println(tl.teamnummer + " Test Platzierung für Finalerunde Platz Alt: " + ((Integer) platt[1])

            .intValue() + " Next " + ((Integer) pkt[1]).intValue());
            if (pl % 10 != 0) {
              if ((durchgang.modus & 1) != 0
                  && (aktDurchgang != klasse.durchgaenge
                      && !durchgang.rundeninfo.equals("Ko") || (durchgang.modus & 1) != 1))
                getgleich(tl, pl, 1, 3);
              else if ((durchgang.modus & 1) != 0 && !durchgang.rundeninfo.equals("Ko")) {
                getgleich(tl, pl, 1, 2);
              }
              else {
                if (turnierfenster.turnier.turniernr1 == 88 || turnierfenster.turnier.turniernr1 == 133)
                  getgleich(tl, pl, 1, 4);
                else {
                  getgleich(tl, pl, 1, 1);
                }
                System.out.println(tl.teamnummer + " Sezte Platzierung für Finalerunde Platz Neu: "
                    + ((Integer) platt[1]).intValue() + " Next: " + ((Integer) pkt[1]).intValue());

              }
            }
            ii = ((Integer) pkt[1]).intValue();

          } while (ii > 0);
        }
        gruppe++;
      } while (gruppe < teamnamen.size());

      // The lists are rebuilt so the increments take effect, and then sortiere2() walks list 1
      // again for runs that are still marked.
      sortiereteams(smod);
      ii = 0;
      gruppe = 0;
      next = 0;

      do {
        TeamListeNeu tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gruppe)).elementAt(0);
        TeamListeNeu tlalt = (TeamListeNeu) ((Vector) teamnamen.elementAt(gruppe)).elementAt(0);
        Object pkt[] = (Object[]) tl.next.elementAt(aktDurchgang);
        Object platt[] = (Object[]) tl.platz.elementAt(aktDurchgang);
        next = ((Integer) pkt[1]).intValue();
        if (next > 0) {
          do {
            ii = ((Integer) pkt[1]).intValue();
            tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(ii)))
                .elementAt(pkon(ii));
            pkt = (Object[]) tl.next.elementAt(aktDurchgang);
            platt = (Object[]) tl.platz.elementAt(aktDurchgang);
            int pl = ((Integer) platt[1]).intValue();
            if (pl % 10 != 0) {
              // sortiere2() returns the last team of the reordered run, so the walk continues with
              // the team after it.
              ii = sortiere2(tlalt, pl); // Gleichheit bis hier
              tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(ii)))
                  .elementAt(pkon(ii));
              pkt = (Object[]) tl.next.elementAt(aktDurchgang); // nächster
            }
            tlalt = tl;
            ii = ((Integer) pkt[1]).intValue();
          } while (ii > 0);
        }
        gruppe++;
      } while (gruppe < teamnamen.size());

      // A final sort fixes the order before the scores are scaled back.
      sortiereteams(smod);

      // SP wieder durch 1000 teilen
      for (int i = 0; i < teamnamen.size(); i++) {
        Vector h = (Vector) teamnamen.elementAt(i);
        for (int j = 0; j < h.size(); j++) {
          TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);
          if (pl.teamnummer > 0) {
            Object[] bl = (Object[]) pl.imps.elementAt(aktDurchgang);
            bl[5] = new Integer(((Integer) bl[5]).intValue() / 1000);
            bl[2] = new Integer(((Integer) bl[2]).intValue() / 1000);

            bl[19] = new Integer(((Integer) bl[19]).intValue() / 1000);
          }
        }
      }

      // A modus equal to 2 modulo 100 also sets the per-team flags from list 1 through
      // getsieger(1).
      if (durchgang.modus % 100 == 2)
        getsieger(1);
    }

    // Modus 3 derives the flags from match IMPs instead and may offer extra boards for drawn
    // matches.
    if (durchgang.modus == 3)
      getsieger(0);

    // 0 means every team number referenced by a match was found.
    return 0;
  } // end of score

	////////////////////////////////////////////////////////////////////

	public void getsieger(int mod) {
		// Flags each team in platz slot 3 for the current round and keeps its running total in
		// slot 4. Mode 0 compares match IMPs, mode 1 uses the place in list 1. verlaengerung
		// records the home and guest of each drawn match, indexed by match.
		int[][] verlaengerung = new int[durchgang.kaempfe.size()][2];

		// Siegerpunkte gemaess IMPs
		if (mod == 0) {
			String lang = "";
			Vector kampfl = new Vector();
			for (int i = 0; i < durchgang.kaempfe.size(); i++) {
				KampfNeu8 an = (KampfNeu8) durchgang.kaempfe.elementAt(i);

				TeamListeNeu tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(Math.abs(an.home) / klasse.block)).elementAt(Math.abs(an.home) % klasse.block);
				Object zkt[] = (Object[]) tl.platz.elementAt(aktDurchgang);
				int phk = 0;
				// The home side gets 0 when bit 0x8000 is clear and either bit 0x10000 is set or
				// its IMPs are at least the guest's, and 1 otherwise. The guest rule mirrors this,
				// so equal IMPs give both sides 0.
				if (((an.flag & 0x8000) != 0x8000) && ((((an.flag & 0x10000) != 0) || (an.impshome1 + an.impshome2 >= an.impsgast1 + an.impsgast2)))) {
					zkt[3] = new Integer(0);
				} else {
					zkt[3] = new Integer(1);
				}

				// Gleichstand
				if (an.home > 0 && an.gast > 0 && an.impshome1 + an.impshome2 == an.impsgast1 + an.impsgast2 && an.anzbdgescort >= an.anzboards) {
					// A draw counts for extra boards only when both team numbers are positive and
					// every board of the match is scored.
					verlaengerung[i][0] = an.home;
					verlaengerung[i][1] = an.gast;
					kampfl.add(new Integer(i));
					lang += Math.abs(an.home) + " - " + Math.abs(an.gast) + "\n";
				}
				// Slot 4 sums slot 3 over rounds 1 to aktDurchgang, including the value just
				// written.
				for (int j = 1; j <= aktDurchgang; j++) {
					Object zkth[] = (Object[]) tl.platz.elementAt(j);
					phk += ((Integer) zkth[3]).intValue();
				}
				zkt[4] = new Integer(phk);

				// Gastmannschaft
				tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(Math.abs(an.gast) / klasse.block)).elementAt(Math.abs(an.gast) % klasse.block);
				zkt = (Object[]) tl.platz.elementAt(aktDurchgang);
				phk = 0;
				if (((an.flag & 0x10000) != 0x10000) && ((((an.flag & 0x8000) != 0) || (an.impsgast1 + an.impsgast2 >= an.impshome1 + an.impshome2)))) {
					zkt[3] = new Integer(0);
				} else {
					zkt[3] = new Integer(1);
				}
				for (int j = 1; j <= aktDurchgang; j++) {
					Object zkth[] = (Object[]) tl.platz.elementAt(j);
					phk += ((Integer) zkth[3]).intValue();
				}
				zkt[4] = new Integer(phk);
			}

			// Eventuell Verlaengerung einbauen
			if (lang.length() > 0) {
				// The modal dialog lists the drawn matches and asks for a number of extra boards;
				// "Nein" simply closes it.
				lang = "Unentschieden nach " + pdurchgang.boards.size() + " Boards bei den Kämpfen:\n" + lang;
				JPanel p = new JPanel();
				p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
				StringTokenizer strtok = new StringTokenizer(lang, "\n");
				while (strtok.hasMoreTokens()) {
					JPanel p1a = new JPanel();
					p1a.add(new JLabel(strtok.nextToken(), SwingConstants.CENTER));
					p.add(p1a);
				}

				JPanel p1 = new JPanel();
				p1.add(new JLabel("Verlängerung über "));
				WholeNumberField anzbf = new WholeNumberField(2, 4);

				p1.add(anzbf);
				p1.add(new JLabel(" Boards spielen"));
				p.add(p1);
				JPanel p3 = new JPanel();
				p3.add(new JLabel("Boardzettel für Verlängerung erzeugen?"));
				p.add(p3);

				JButton ja = new JButton("Ja");
				JButton nein = new JButton("Nein");
				JPanel p2 = new JPanel();
				p2.add(ja);
				p2.add(nein);

				p.add(p2);
				// Only the dialog shell from JOptionPane is used; its content pane is replaced by
				// the panel built above.
				JDialog dia = new JOptionPane().createDialog(turnierfenster, "Verlängerung!");
				dia.setContentPane(p);
				dia.pack();

				nein.addActionListener(new ActionListener() {
				  @Override
				  public void actionPerformed(ActionEvent e) {
					  	dia.dispose();
					}});

				ja.addActionListener(new ActionListener() {
				  @Override
				  public void actionPerformed(ActionEvent e) {
					  	// A count of 0 or less leaves the dialog open.
					  	int anzb = anzbf.getValue();
					  	if (anzb <= 0) return;
					  	dia.dispose();
					  	// The last boards entry is captured before any entries are appended.
					  	// lastbdalt / anzb becomes the boardsatz of the new table entries.
					  	// Example: 24 entries and 2 extra boards give set 12.
					  	Vector board = (Vector) pdurchgang.boards.lastElement();
					  	int lastbdalt = pdurchgang.boards.size();
					  	for (int l = 0; l < kampfl.size(); l++) {
					  		int ka = ((Integer) kampfl.elementAt(l)).intValue();
					  		System.out.println("Suche  Kampf " + ka + " -> " + verlaengerung[ka][0] + " - " + verlaengerung[ka][1]);

					  		for (int ti = 0; ti < durchgang.tische.size(); ti++) {
					  			Vector helpvector = (Vector) durchgang.tische.elementAt(ti);
					  			for (int k = 0; k < helpvector.size(); k++) {
					  				Object dat[] = (Object[]) helpvector.elementAt(k);
					  				Vector tisch = (Vector) dat[1];
					  				Tischbelegung3 ant = (Tischbelegung3) tisch.lastElement();

					  				// A table whose last assignment seats the two drawn teams, in
					  				// either direction, gets a copy of that assignment for the
					  				// extra boards. Team numbers are nord and ost divided by 100.
					  				if (ant.nord / 100 == verlaengerung[ka][0] && ant.ost / 100 == verlaengerung[ka][1]) {
					  					Tischbelegung3 anneu = new Tischbelegung3();

					  					anneu.nord = ant.nord;
					  					anneu.ost = ant.ost;
					  					anneu.boardsatz = lastbdalt / anzb;
					  					anneu.anzboards = anzb;
					  					anneu.boardshift = ant.boardshift;

					  					tisch.add(anneu);
					  				}
					  				if (ant.nord / 100 == verlaengerung[ka][1] && ant.ost / 100 == verlaengerung[ka][0]) {

					  					Tischbelegung3 anneu = new Tischbelegung3();

					  					anneu.nord = ant.nord;
					  					anneu.ost = ant.ost;
					  					anneu.boardsatz = lastbdalt / anzb;
					  					anneu.anzboards = anzb;
					  					anneu.boardshift = ant.boardshift;
					  					tisch.add(anneu);

					  				}

					  			}
					  		}
					  	}
					  	// Each extra board reads the number of the last boards entry, and
					  	// appending inside the loop makes the numbers run on. Example: last nord
					  	// 24 gives nord 25, ost 0 and sued (24 + 6) % 4 = 2.
					  	for (int qq = 0; qq < anzb; qq++) {
					  		Vector baa = new Vector(); // board additional 
					  		Vector baan = new Vector();
					  		Boardzettelanschrift an = new Boardzettelanschrift();
					  		Vector hv = (Vector) pdurchgang.boards.lastElement();
					  		Vector vv = (Vector) hv.elementAt(0);
							Boardzettelanschrift anh = (Boardzettelanschrift) vv.elementAt(0);

							int bnrneu = anh.nord;

					  		an.nord = bnrneu + 1;
					  		an.ost = bnrneu % 4;
					  		an.sued = (bnrneu + bnrneu / 4) % 4;
					  		an.west = 0;
					  		an.erg1 = 0;

					  		baan.add(an);
					  		baa.add(baan);
					  		// Each drawn match gets one more board and two rows copied from the
					  		// captured entry, one for each seating direction.
					  		for (int l = 0; l < kampfl.size(); l++) {
						  		int k = ((Integer) kampfl.elementAt(l)).intValue();
                                ((KampfNeu8) durchgang.kaempfe.elementAt(k)).anzboards++;

						  		Boardzettelanschrift4 bneu[] = new Boardzettelanschrift4[2];
						  		bneu[0] = new Boardzettelanschrift4();
      							bneu[1] = new Boardzettelanschrift4();

						  		for (int i = 1; i < board.size(); i++) {
						  			Boardzettelanschrift4 baalt = (Boardzettelanschrift4) board.elementAt(i);

						  			if (baalt.nord / 100 == verlaengerung[k][0] && baalt.ost / 100 == verlaengerung[k][1]) {
						  				bneu[0].nord = baalt.nord;
						  				bneu[0].ost = baalt.ost;
						  				bneu[0].tischreihe = baalt.tischreihe;
						  				bneu[0].zettelfarbe = baalt.zettelfarbe;
          							        }
						  			if (baalt.nord / 100 == verlaengerung[k][1] && baalt.ost / 100 == verlaengerung[k][0]) {
										bneu[1].nord = baalt.nord;
										bneu[1].ost = baalt.ost;
										bneu[1].tischreihe = baalt.tischreihe;
										bneu[1].zettelfarbe = baalt.zettelfarbe;
									
									}
						  		}
						  		baa.add(bneu[0]);
						  		baa.add(bneu[1]);
            			}	   	
					  		pdurchgang.boards.add(baa);
					  	}
					}});
				// show() on the modal dialog blocks until a button disposes it.
				dia.show();

			}

		}

		// Siegerpunkte gemaess Rangliste
		if (mod == 1) {
			// Mode 1 walks list 1 of each group, using the frame's gkon() and pkon() to find
			// teams.
			int gruppe = 0;

			do {
				int plindex = 0;
				TeamListeNeu tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gruppe)).elementAt(0);
				Object impkt[] = (Object[]) tl.imps.elementAt(aktDurchgang);
				Object nkt[] = (Object[]) tl.next.elementAt(aktDurchgang);

				Object zkt[] = (Object[]) tl.platz.elementAt(aktDurchgang);
				int i = ((Integer) nkt[1]).intValue();
				do {
					// Rangliste innerhalb einer Gruppe durchlaufen
					tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(turnierfenster.gkon(i))).elementAt(turnierfenster.pkon(i));
					impkt = (Object[]) tl.imps.elementAt(aktDurchgang);
					nkt = (Object[]) tl.next.elementAt(aktDurchgang);
					zkt = (Object[]) tl.platz.elementAt(aktDurchgang);
					// Siegspunkte und Spielverlauf setzen
					int ph = ((Integer) zkt[1]).intValue();
					((Integer) zkt[3]).intValue();

					// Places are stored in tens, so first place, stored as 10, flags 0, and second
					// place, stored as 20, flags 1.
					if (ph > 10) {
						zkt[3] = new Integer(1);
					} else {
						zkt[3] = new Integer(0);
					}
					int phk3 = 0;
					for (int j = 1; j <= aktDurchgang; j++) {
						Object zkth[] = (Object[]) tl.platz.elementAt(j);
						phk3 += ((Integer) zkth[3]).intValue();
					}
					zkt[4] = new Integer(phk3);

					i = ((Integer) nkt[1]).intValue();

				} while (i > 0);
				gruppe++;
			} while (gruppe < teamnamen.size());
		}
	}

	////////////////////////////////////////////////////////////////////

	public int pkon(int i) {
		// Position within a group: the absolute team number modulo block. Example: block 100 and
		// team -203 give 3.
		int help = Math.abs(i);
		help %= klasse.block;
		return help;
	}

	public int gkon(int i) {
		// Group index: the absolute team number divided by block. Example: block 100 and team 203
		// give 2.
		int help = Math.abs(i);
		help /= klasse.block;
		return help;
	}
	
	/**
	 * Ordnet alle Teams für die aktuelle Runde und berechnet die Platzierungen
	 */
	public void sortiereteams(int modus){
		// Rebuilds three sorted linked lists through each entry's next array for this round. Slot
		// 0 orders by imps slot 2, slot 1 by slot 5, and slot 2 by slot 19 with slot 7 as the
		// second key. Every list runs from a group head through team numbers and ends at 0; places
		// are then written into platz slots 0 and 1.
		int i, j, max1=0, max2=0, max3=0;
		
		for(i=0; i<teamnamen.size(); i++){
			Vector h = (Vector)teamnamen.elementAt(i);
			for(j=0; j<h.size(); j++){
				TeamListeNeu tl = (TeamListeNeu)h.elementAt(j);
				max1 = Math.max(max1, ((Integer)((Object[])tl.imps.elementAt(aktDurchgang))[2]).intValue());
				max2 = Math.max(max2, ((Integer)((Object[])tl.imps.elementAt(aktDurchgang))[5]).intValue());
				max3 = Math.max(max3, ((Integer)((Object[])tl.imps.elementAt(aktDurchgang))[19]).intValue());
			}
		}

		for(i=0; i<teamnamen.size(); i++){
			Vector h = (Vector)teamnamen.elementAt(i);
			for(j=0; j<h.size(); j++){
				TeamListeNeu tl = (TeamListeNeu)h.elementAt(j);
				int start=0,start2=0,start3=0;

				// The head's next slots are cleared and its scores set 100 above the maxima, so no
				// inserted team ever sorts before it.
				if(j==0){
					((Object[])tl.next.elementAt(aktDurchgang))[0] = new Integer(0);
					((Object[])tl.next.elementAt(aktDurchgang))[1] = new Integer(0);
					((Object[])tl.next.elementAt(aktDurchgang))[2] = new Integer(0);
		
					((Object[])tl.imps.elementAt(aktDurchgang))[2] = new Integer(max1+100);
					((Object[])tl.imps.elementAt(aktDurchgang))[5] = new Integer(max2+100);
					((Object[])tl.imps.elementAt(aktDurchgang))[19] = new Integer(max3+100);
				}

				// erste nicht leere Gruppe des Blocks suchen
				start=i*klasse.block*modus;
				while(((Vector)teamnamen.elementAt(gkon(start))).size()==0) start+=klasse.block;

				// start, computed just above, is group i's first team number times modus, moved on
				// by whole groups while a group is empty. So modus 0 inserts every team into the
				// lists of the first non-empty group, and modus 1 gives each group its own lists.
				Object[] pkl = (Object[])tl.imps.elementAt(aktDurchgang);
				Object[] pkl2 = (Object[])tl.imps.elementAt(aktDurchgang);

				// The class stamp used for list 2 comes from the next round's imps entry when one
				// exists.
				if(tl.imps.size()>aktDurchgang+1){
					pkl2 = (Object[])tl.imps.elementAt(aktDurchgang+1);
				}

				Object[] pkn = (Object[])tl.next.elementAt(aktDurchgang);
				Object[] pla = (Object[])tl.platz.elementAt(aktDurchgang);

				// Lists 0 and 1 take only positive teams stamped with this class that are not
				// excluded in or before this round.
				if((tl.teamnummer>0)&&((Integer)pkl[26]).intValue()==aktklasse&&(((Integer)pla[2]).intValue()==0|| ((Integer)pla[2]).intValue()>aktDurchgang)){
					int testpkt = ((Integer)pkl[2]).intValue();
					int vergleichpkt = 0;

					TeamListeNeu altn, tltest = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
					altn = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(start))).elementAt(pkon(start));

					Object[] pktest = (Object[])tltest.imps.elementAt(aktDurchgang);
					Object[] pknext = (Object[])tltest.next.elementAt(aktDurchgang);

					// The walk continues while the visited entry scores strictly more, so a new
					// team goes after all higher scores and before existing equal ones. Example:
					// inserting 1200 into 1500, 1200, 900 puts it between 1500 and the old 1200.
					// If the end is reached with only higher scores, the team is appended.
					do { 
						altn = tltest;

						start=Math.abs(start);

						tltest = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
						pktest = (Object[])tltest.imps.elementAt(aktDurchgang);

						pknext = (Object[])tltest.next.elementAt(aktDurchgang);
						start = ((Integer)pknext[0]).intValue();
						vergleichpkt = ((Integer)pktest[2]).intValue();
					} while( vergleichpkt>testpkt && start!=0);

					if(vergleichpkt>testpkt && start==0){
						pkn[0] = ((Object[])tltest.next.elementAt(aktDurchgang))[0];
						((Object[])tltest.next.elementAt(aktDurchgang))[0] = new Integer(tl.teamnummer);

					}
					else{
						pkn[0] = ((Object[])altn.next.elementAt(aktDurchgang))[0];
						((Object[])altn.next.elementAt(aktDurchgang))[0] = new Integer(tl.teamnummer);

					}

					// List 1 is built the same way, keyed on slot 5.
					int testpkt2 = ((Integer)pkl[5]).intValue();

					start2=i*klasse.block*modus;
					while(((Vector)teamnamen.elementAt(gkon(start2))).size()==0) start2+=klasse.block;

					vergleichpkt = 0;

					tltest = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(start2))).elementAt(pkon(start2));
					altn = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(start2))).elementAt(pkon(start2));

					pktest = (Object[])tltest.imps.elementAt(aktDurchgang);
					pknext = (Object[])tltest.next.elementAt(aktDurchgang);

					do { 
						altn = tltest;

						start2=Math.abs(start2);
						tltest = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(start2))).elementAt(pkon(start2));

						pktest = (Object[])tltest.imps.elementAt(aktDurchgang);
						pknext = (Object[])tltest.next.elementAt(aktDurchgang);
						start2 = ((Integer)pknext[1]).intValue();
						vergleichpkt = ((Integer)pktest[5]).intValue();
					} while( vergleichpkt>testpkt2 && start2!=0);

					if(vergleichpkt>testpkt2 && start2==0){
						pkn[1] = ((Object[])tltest.next.elementAt(aktDurchgang))[1];
						((Object[])tltest.next.elementAt(aktDurchgang))[1] = new Integer(tl.teamnummer);
					}
					else{
						pkn[1] = ((Object[])altn.next.elementAt(aktDurchgang))[1];
						((Object[])altn.next.elementAt(aktDurchgang))[1] = new Integer(tl.teamnummer);
					}
				}

				// List 2 ignores exclusion and uses the cumulative IMP difference in slot 7 when
				// slot 19 is equal.
				if((tl.teamnummer>0)&&((Integer)pkl2[26]).intValue()==aktklasse){
					int testpkt3 = ((Integer)pkl[19]).intValue();
					int impdiftest3 = ((Integer)pkl[7]).intValue();

					start3=i*klasse.block*modus;
					while(((Vector)teamnamen.elementAt(gkon(start3))).size()==0) start3+=klasse.block;

					int vergleichpkt3 = 0, impdif3=0;

					TeamListeNeu altn, tltest = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(start3))).elementAt(pkon(start3));
					altn = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(start3))).elementAt(pkon(start3));

					Object[] pktest = (Object[])tltest.imps.elementAt(aktDurchgang);
					Object[] pknext = (Object[])tltest.next.elementAt(aktDurchgang);

					do { 
						altn = tltest;

						start3=Math.abs(start3);
						tltest = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(start3))).elementAt(pkon(start3));
						pktest = (Object[])tltest.imps.elementAt(aktDurchgang);

						pknext = (Object[])tltest.next.elementAt(aktDurchgang);
						start3 = ((Integer)pknext[2]).intValue();
						vergleichpkt3 = ((Integer)pktest[19]).intValue();
						impdif3 = ((Integer)pktest[7]).intValue();
					} while( (vergleichpkt3>testpkt3 || (vergleichpkt3==testpkt3 && impdif3>impdiftest3)) && start3!=0);

					// The inverted test appends at the tail only when every visited entry ranks
					// higher; otherwise the team goes after altn.
					if(!((vergleichpkt3>testpkt3 || (vergleichpkt3==testpkt3 && impdif3>impdiftest3)) && start3==0)){
						pkn[2] = ((Object[])altn.next.elementAt(aktDurchgang))[2];
						((Object[])altn.next.elementAt(aktDurchgang))[2] = new Integer(tl.teamnummer);

					}
					else{
						pkn[2] = ((Object[])tltest.next.elementAt(aktDurchgang))[2];
						((Object[])tltest.next.elementAt(aktDurchgang))[2] = new Integer(tl.teamnummer);
					}
				}

				// Non-excluded entries with negative numbers go into list 2 with a test score of
				// -1, so they pass every entry whose score is 0 or more.
				if((tl.teamnummer<0)&&((Integer)pkl[26]).intValue()==aktklasse){
					pkn = (Object[])tl.next.elementAt(aktDurchgang);
					pla = (Object[])tl.platz.elementAt(aktDurchgang);
					if(((Integer)pla[2]).intValue()==0){
						System.out.println("Ordne Teamnr."+tl.teamnummer+ " Punkte:"+pkl[2]+" - "+pkl[5]+ " - " +pkl[19]);
						int testpkt3=-1;
						int impdiftest3=-10000;
						start3=i*klasse.block*modus;
						while(((Vector)teamnamen.elementAt(gkon(start3))).size()==0) start3+=klasse.block;

						int vergleichpkt3 = 0, impdif3=0;

						TeamListeNeu altn, tltest = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(start3))).elementAt(pkon(start3));
						altn = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(start3))).elementAt(pkon(start3));

						Object[] pktest = (Object[])tltest.imps.elementAt(aktDurchgang);
						Object[] pknext = (Object[])tltest.next.elementAt(aktDurchgang);

						do { 
							altn = tltest;

							start3=Math.abs(start3);
							tltest = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(start3))).elementAt(pkon(start3));
							pktest = (Object[])tltest.imps.elementAt(aktDurchgang);

							pknext = (Object[])tltest.next.elementAt(aktDurchgang);
							start3 = ((Integer)pknext[2]).intValue();
							vergleichpkt3 = ((Integer)pktest[19]).intValue();
							impdif3 = ((Integer)pktest[7]).intValue();
						} while( (vergleichpkt3>testpkt3) && start3!=0);

						if((vergleichpkt3>testpkt3) && start3==0){
							pkn[2] = ((Object[])tltest.next.elementAt(aktDurchgang))[2];
							((Object[])tltest.next.elementAt(aktDurchgang))[2] = new Integer(tl.teamnummer);
						}
						else{
							pkn[2] = ((Object[])altn.next.elementAt(aktDurchgang))[2];
							((Object[])altn.next.elementAt(aktDurchgang))[2] = new Integer(tl.teamnummer);
						}
					}
				}

			}
		}

		// With modus bit 3 set outside the last round, teams excluded in exactly this round are
		// linked in after the run of positive same-class entries of lists 1 and 2.
		if((durchgang.modus&8)==8&&aktDurchgang!=klasse.durchgaenge){
			for(i=0; i<teamnamen.size(); i++){
				Vector h = (Vector)teamnamen.elementAt(i);
				for(j=1; j<h.size(); j++){
					int start=0,start2=0;

					start=i*klasse.block*modus;
					while(((Vector)teamnamen.elementAt(gkon(start))).size()==0) start+=klasse.block;
					TeamListeNeu tl = (TeamListeNeu)h.elementAt(j);
					Object[] pla = (Object[])tl.platz.elementAt(aktDurchgang);
					Object[] pkn = (Object[])tl.next.elementAt(aktDurchgang);
					Object[] pki = (Object[])tl.imps.elementAt(aktDurchgang);
					if(((Integer)pki[26]).intValue()==aktklasse){
						if(((Integer)pla[2]).intValue()==aktDurchgang){
						
						TeamListeNeu tltest = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
						Object[] pknext = (Object[])tltest.next.elementAt(aktDurchgang);
							start=((Integer)pknext[1]).intValue();
								Object[] pkinext = (Object[])tl.imps.elementAt(aktDurchgang);
								do { 
									tltest = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
									pknext = (Object[])tltest.next.elementAt(aktDurchgang);
									start=((Integer)pknext[1]).intValue();
									pkinext = (Object[])tltest.imps.elementAt(aktDurchgang);
								}
								while((tltest.teamnummer>0)&&((Integer)pkinext[26]).intValue()==aktklasse &&start !=0);
							
							pkn[1] = ((Object[])tltest.next.elementAt(aktDurchgang))[1];
							((Object[])tltest.next.elementAt(aktDurchgang))[1] = new Integer(tl.teamnummer);
						}
						start2=i*klasse.block*modus;
						while(((Vector)teamnamen.elementAt(gkon(start2))).size()==0) start2+=klasse.block;

						TeamListeNeu tl2 = (TeamListeNeu)h.elementAt(j);
						Object[] pla2 = (Object[])tl2.platz.elementAt(aktDurchgang);
						Object[] pkn2 = (Object[])tl2.next.elementAt(aktDurchgang);


						if(((Integer)pla2[2]).intValue()==aktDurchgang){
							TeamListeNeu tltest = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(start2))).elementAt(pkon(start2));
							Object[] pknext = (Object[])tltest.next.elementAt(aktDurchgang);

							start2=((Integer)pknext[2]).intValue();
									Object[] pkinext = (Object[])tltest.imps.elementAt(aktDurchgang);

									do { 
									tltest = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(start2))).elementAt(pkon(start2));
									pknext = (Object[])tltest.next.elementAt(aktDurchgang);
									start2=((Integer)pknext[2]).intValue();
								pkinext = (Object[])tltest.imps.elementAt(aktDurchgang);
								}
								while((tltest.teamnummer>0)&&((Integer)pkinext[26]).intValue()==aktklasse && start2 !=0);	

							
							pkn2[2] = ((Object[])tltest.next.elementAt(aktDurchgang))[2];
							((Object[])tltest.next.elementAt(aktDurchgang))[2] = new Integer(tl.teamnummer);

						}
					}
				}
			}
		}

		int next=0;

		// With modus bit 0 set, entries with negative numbers are appended at the tails of lists 1
		// and 0 once their own links are cleared.
		if((durchgang.modus&1)==1){
			for(i=0; i<teamnamen.size(); i++){
				Vector h = (Vector)teamnamen.elementAt(i);
				for(j=1; j<h.size(); j++){
					int start=0;

					start=i*klasse.block*modus;
					while(((Vector)teamnamen.elementAt(gkon(start))).size()==0) start+=klasse.block;

					TeamListeNeu tl = (TeamListeNeu)h.elementAt(j);

					if(tl.teamnummer<0){
						int start2=start;
						TeamListeNeu tltest;
						Object[] pknext;
						
						do { 
							tltest = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(start2))).elementAt(pkon(start2));
							pknext = (Object[])tltest.next.elementAt(aktDurchgang);
							start2=((Integer)pknext[1]).intValue();
						}while(start2>0);
	
						pknext[1] = new Integer(tl.teamnummer*1);


						start2=start;
						Object[] pkn = (Object[])tl.next.elementAt(aktDurchgang);
						pkn[1] = new Integer(0);
						pkn[0] = new Integer(0);
						do { 
							tltest = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(start2))).elementAt(pkon(start2));
							pknext = (Object[])tltest.next.elementAt(aktDurchgang);
							start2=((Integer)pknext[0]).intValue();
						}while(start2>0);
	
						pknext[0] = new Integer(tl.teamnummer*1);
					}
				}
			}
		}
		// Assigns places along list 0 of each non-empty group. A team with a new score gets the
		// previous place plus 10, so places run 10, 20, 30. A team tied with its predecessor gets
		// a place with a non-zero last digit derived from the counted run, or the plain base place
		// when nine or more are counted.
		i=0;
		int gruppe=0,tische=0, platz=0, platzhelp=0, platzhelp2=0, sp=0, sp1=0;

		while(((Vector)teamnamen.elementAt(gruppe)).size()==0) gruppe++;
		System.out.println("Berechne Platzierung");
		do{
			TeamListeNeu tl = (TeamListeNeu)((Vector)teamnamen.elementAt(gruppe)).elementAt(0);
			TeamListeNeu tlalt = (TeamListeNeu)((Vector)teamnamen.elementAt(gruppe)).elementAt(0);
			Object[] ho = (Object[])tl.imps.elementAt(aktDurchgang);
			Object[] pkt = (Object[])tl.next.elementAt(aktDurchgang);
			Object[] platt = (Object[])tl.platz.elementAt(aktDurchgang);
			next=((Integer)pkt[0]).intValue();
	

			if(next>0){
				platz=0;
				platzhelp=0;
				platzhelp2=0;
				do{

					Object[] spkt = (Object[])tl.imps.elementAt(aktDurchgang);
					sp=((Integer)spkt[2]).intValue();
					i=((Integer)pkt[0]).intValue();

					tl = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(i))).elementAt(pkon(i));
					pkt = (Object[])tl.next.elementAt(aktDurchgang);
					platt = (Object[])tl.platz.elementAt(aktDurchgang);

					Object[] spkt1 = (Object[])tl.imps.elementAt(aktDurchgang);
					sp1=((Integer)spkt1[2]).intValue();

					if(sp==sp1){
						Object[] pkhelp = (Object[])tl.next.elementAt(aktDurchgang);
						do{
							j=((Integer)pkhelp[0]).intValue();
	
							tl = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(j))).elementAt(pkon(j));
							pkhelp = (Object[])tl.next.elementAt(aktDurchgang);
							spkt1 = (Object[])tl.imps.elementAt(aktDurchgang);
							Object[] platt2 = (Object[])tl.platz.elementAt(aktDurchgang);
	
							sp1=((Integer)spkt1[2]).intValue();

							if(j>0){
								if(((Integer)platt2[2]).intValue()==0)
									platzhelp++;
								platzhelp2++;
							}
						}while(sp1==sp&&j>0);
						
						tl = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(i))).elementAt(pkon(i));

						if(((Integer)platt[2]).intValue()==0){
							if(platzhelp<9){
								platt[0] = new Integer(platz+platzhelp+1);
							}else{
								platt[0] = new Integer(platz);
							}
						}

						for(int jj=1; jj<platzhelp2; jj++){
								i=((Integer)pkt[0]).intValue();
								tl = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(i))).elementAt(pkon(i));
								pkt = (Object[])tl.next.elementAt(aktDurchgang);
								platt = (Object[])tl.platz.elementAt(aktDurchgang);
		
								if(((Integer)platt[2]).intValue()==0){
									if(platzhelp<9){
										platt[0] = new Integer(platz+platzhelp+1);
									}else{
										platt[0] = new Integer(platz);
									}
								}
						}
						// The base place then advances by ten for each counted team.
						platz+=platzhelp*10;
					}
					else{
						// Excluded teams get no place and do not advance the count.
						if(((Integer)platt[2]).intValue()==0){
							platz+=10;
							platzhelp=0;
							platzhelp2=0;
							platt[0] = new Integer(platz+platzhelp);
							tlalt = tl;
						}
					}
					platzhelp2=0;
					if(i>0) i=((Integer)pkt[0]).intValue();
				}while(i>0);
			}
			// Head slot 10 stores the number of places used plus any open run, and tische keeps
			// the maximum over groups for klasse.anztische.
			ho[10] = new Integer(platz/10+platzhelp);
			tische=Math.max(tische, platz/10+platzhelp);

			gruppe++;
		}while(gruppe<teamnamen.size());
		
		i=0;gruppe=0;
		
		while(((Vector)teamnamen.elementAt(gruppe)).size()==0) gruppe++;
		next=0;
		
		do{
			TeamListeNeu tl = (TeamListeNeu)((Vector)teamnamen.elementAt(gruppe)).elementAt(0);
			TeamListeNeu tlalt = (TeamListeNeu)((Vector)teamnamen.elementAt(gruppe)).elementAt(0);
			Object[] ho = (Object[])tl.imps.elementAt(aktDurchgang);
			Object[] pkt = (Object[])tl.next.elementAt(aktDurchgang);
			Object[] platt = (Object[])tl.platz.elementAt(aktDurchgang);
	
			// Second pass along list 1 with slot 5 as the score. Unlike the list-0 pass, it also
			// rewrites the place of tlalt, the last team placed before the run.
			next=((Integer)pkt[1]).intValue();
			if(next>0){
				platz=0;
				platzhelp=0;
				platzhelp2=0;
				do{

					Object[] spkt = (Object[])tl.imps.elementAt(aktDurchgang);
					sp=((Integer)spkt[5]).intValue();
					i=((Integer)pkt[1]).intValue();
					tl = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(i))).elementAt(pkon(i));
					pkt = (Object[])tl.next.elementAt(aktDurchgang);
					platt = (Object[])tl.platz.elementAt(aktDurchgang);

					Object[] spkt1 = (Object[])tl.imps.elementAt(aktDurchgang);
					sp1=((Integer)spkt1[5]).intValue();

					if(sp==sp1){
						Object[] pkhelp = (Object[])tl.next.elementAt(aktDurchgang);
						do{
							j=((Integer)pkhelp[1]).intValue();
							tl = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(j))).elementAt(pkon(j));
							pkhelp = (Object[])tl.next.elementAt(aktDurchgang);
							spkt1 = (Object[])tl.imps.elementAt(aktDurchgang);
							sp1=((Integer)spkt1[5]).intValue();

							Object[] platt2 = (Object[])tl.platz.elementAt(aktDurchgang);
							if(((Integer)platt2[2]).intValue()==0)
								platzhelp++;
							platzhelp2++;
						}while(sp1==sp&&j>0);
						
						tl = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(i))).elementAt(pkon(i));

						if(((Integer)platt[2]).intValue()==0){
							if(platzhelp<9){
								platt[1] = new Integer(platz+platzhelp+1);
							}else{
								platt[1] = new Integer(platz);
							}
						}
						platt = (Object[])tlalt.platz.elementAt(aktDurchgang);
						if(((Integer)platt[2]).intValue()==0){
							if(platzhelp<9){
								platt[1] = new Integer(platz+platzhelp+1);
							}else{
								platt[1] = new Integer(platz);
							}
						}
						for(int jj=1; jj<platzhelp2; jj++){
								i=((Integer)pkt[1]).intValue();
								tl = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(i))).elementAt(pkon(i));
								pkt = (Object[])tl.next.elementAt(aktDurchgang);
								platt = (Object[])tl.platz.elementAt(aktDurchgang);
		
								if(((Integer)platt[2]).intValue()==0){
									if(platzhelp<9){
										platt[1] = new Integer(platz+platzhelp+1);
									}else{
										platt[1] = new Integer(platz);
									}
								}
						}
						platz+=platzhelp*10;
					}
					else{
						if(((Integer)platt[2]).intValue()==0){
							platz+=10;
							platzhelp=0;
							platzhelp2=0;
							System.out.println("Teamnummer:"+tl.teamnummer+" "+i+" Platz: "+platz);
							platt[1] = new Integer(platz+platzhelp);
							tlalt = tl;
						}
					}
					i=((Integer)pkt[1]).intValue();
				}while(i>0);
			}
			gruppe++;
			System.out.println("Platz:"+platz+ " + "+platzhelp);
			// This overwrites head slot 10 with the list-1 count, without the open run.
			ho[10] = new Integer(platz/10);
			tische=Math.max(tische, platz/10);
		}while(gruppe<teamnamen.size());
		klasse.anztische=tische;
	}

      /**
       * Orders the anz % 10 teams that follow t in list 1 by their results against a common group.
       * It searches list 1 for a team, or a tie run, that every one of them has played, and
       * averages their scores and IMP differences against it. When no group separates them, it
       * uses distinct random values. The teams are then reinserted after t, and the number of the
       * last one is returned.
       */
      public int sortiere2 (TeamListeNeu t,int anz) {
        TeamListeNeu tl0=t;
        int anzg=anz %10;
        System.out.println("Sortiere(2) " +anzg+ " Teams hinter Teamnr." +tl0.teamnummer);
       
        Vector teams=new Vector();
        // gegner[i] collects every opponent of the i-th tied team over rounds 1 to aktDurchgang.
        // The float arrays use index i + 1 and leave index 0 for the anchor.
        Vector[] gegner=new Vector[anzg];
        float[] sp=new float[anzg+1];
        float[] dif=new float[anzg+1];
        int[] anzk=new int[anzg+1];
        int nextteam=0;
      
        for (int i=0;i<anzg;i++) {
        	gegner[i]=new Vector();
        }

        TeamListeNeu tl=new TeamListeNeu();
        Object[] ob= (Object[]) tl0.next.elementAt(aktDurchgang);
        int tlnr=((Integer)ob[1]).intValue();
        
        tl=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(tlnr))).elementAt(pkon(tlnr));
        for (int i=0;i<anzg;i++) {
        	teams.add(new Integer(tl.teamnummer));
      	    for (int k=1;k<=aktDurchgang;k++) {
            	TeamDurchgangNeu durch=(TeamDurchgangNeu) klasse.teamdurchgang.elementAt(k);
        		for (int j=0;j<durch.kaempfe.size();j++) {
        		  Kampf an=(Kampf) durch.kaempfe.elementAt(j);
        		  if (an.home == tl.teamnummer) {
        			  gegner[i].add(new Integer(an.gast));
        		  }
        		  if (an.gast == tl.teamnummer) {
        			  gegner[i].add(new Integer(an.home));
        		  }
        	    }	
           }

        	  ob=(Object []) tl.next.elementAt(aktDurchgang);
        	  tlnr=((Integer)ob[1]).intValue();
        	  tl=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(tlnr))).elementAt(pkon(tlnr));	
        	 
        }
        
        // nextteam is the team after the run; it is restored as the run's successor at the end.
        nextteam=((Integer) ob[1]).intValue();
        

	  	int i=0,gruppe=0;

	  	while(((Vector) teamnamen.elementAt(gruppe)).size() == 0) gruppe++;
	  	int next=0;
 	    boolean suche=true;
 	    Vector testgegner=new Vector();
 	    do {	
 	    	tl=(TeamListeNeu) ((Vector) teamnamen.elementAt(gruppe)).elementAt(0);
 	    	Object[] pkt= (Object[]) tl.next.elementAt(aktDurchgang);
 	    	next=((Integer)pkt[1]).intValue();
 	    	if (next > 0) {
 	    	  do {
 	    		i=((Integer)pkt[1]).intValue();
 	    		tl=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(i))).elementAt(pkon(i));
 	    		Object[] platz=(Object[]) tl.platz.elementAt(aktDurchgang);
 	    		pkt=(Object[]) tl.next.elementAt(aktDurchgang);
 	    		boolean test=true;
 	    		// A candidate qualifies only if every tied team met it. The following members of
 	    		// its own run, counted by its place's last digit, must qualify too; otherwise
 	    		// testgegner is cleared.
 	    		if (!teams.contains(new Integer(tl.teamnummer))) {
 	    			for (int j=0;j<anzg;j++) {
 	    				if (!gegner[j].contains(new Integer(tl.teamnummer))) test=false;
 	    				sp[j+1]=0;
 	    				dif[j+1]=0;
 	    				anzk[j+1]=0;
 	    			}
 	    			if (test) testgegner.add(new Integer(tl.teamnummer));
 	    			int k=0,helpplatz=((Integer) platz[1]).intValue(),teamnr2=i;
 	    			while (k<helpplatz % 10) {
 	    				teamnr2=((Integer) pkt[1]).intValue();
 	    				tl=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(teamnr2))).elementAt(pkon(teamnr2));
 	    				if (teamnr2 > 0) pkt=(Object[]) tl.next.elementAt(aktDurchgang);
 	    				for (int g=0;g<anzg;g++) {
 	    				   if (!gegner[g].contains(new Integer(teamnr2))) test=false;
 	    				}
 	    				if (test) testgegner.add(new Integer(teamnr2));
 	    				k++;
 	    			}
 	    			
 	    		}
 	    		else test=false;
 	    		if (!test) testgegner.clear();
 	    		
 	    		// Sums the score and IMP difference of each tied team against the qualifying group
 	    		// and averages them. The search continues while any two tied teams still share
 	    		// both averages.
 	    		if (test) {
 	    			for (int k=1;k<=aktDurchgang;k++) {
 	    				TeamDurchgangNeu durch=(TeamDurchgangNeu) klasse.teamdurchgang.elementAt(k);
 	    				for (int j=0;j<durch.kaempfe.size();j++) {
 	    					KampfNeu8 an=(KampfNeu8) durch.kaempfe.elementAt(j);
 	    					if (teams.contains(new Integer(an.home))&& testgegner.contains(new Integer(an.gast))) {
 	    						int index=teams.indexOf(new Integer(an.home));
 	    						sp[index+1] += an.sphome;
 	    						dif[index+1] += an.impshome1;
 	    						dif[index+1] -= an.impsgast1;
 	    						anzk[index+1]++;
 	    					}
 	    					if (teams.contains(new Integer(an.gast)) && testgegner.contains(new Integer(an.home))) {
 	    						int index=teams.indexOf(new Integer(an.gast));
 	    						sp[index+1] += an.spgast;
 	    						dif[index+1] += an.impsgast2;
 	    						dif[index+1] -= an.impshome2;
 	    						anzk[index+1]++;
 	    					}
 	    				}	
 	    			}
 	    			suche=false;
 	    			for (int j=1;j<=anzg;j++) {
 	    				sp[j] /= anzk[j];
 	    				dif[j] /= anzk[j];
 	    				int l=1;
 	    				while (l <j) {
 	    					if (sp[j] == sp[l] && dif[j] == dif[l]) suche=true;
 	    					l++;
 	    				}
 	    			}
 	    		}
 	    		i=((Integer)pkt[1]).intValue();
 	    	  } while (i > 0 && suche);
 	    	}
 	    	gruppe++;
 	    } while ( gruppe < teamnamen.size() && suche);
 	   
 	    // When no separating group is found, each tied team gets a distinct random value below 10
 	    // * anzg as its key, and the differences are left as they are.
 	    if (suche) {
 	    	Vector zufalv=new Vector();
 	    	for (int i3=0;i3<anzg;i3++) {
 	    		int rand=zufall.nextInt(10*anzg);
 	    		while (zufalv.contains(new Integer(rand))) rand=zufall.nextInt(10*anzg);
 	    		sp[i3+1]=rand;
 	    		zufalv.add(new Integer(rand));
 	    	}
 	    }
 	    // teams.indexOf returns -1 for the anchor t, so the anchor reads index 0, whose large
 	    // values keep every tied team behind it.
 	    sp[0]=10000;
 	    dif[0]=1000*1000;
 	    for (int i3=0;i3<anzg;i3++) {
 	    	int tmnr=((Integer) teams.elementAt(i3)).intValue();
 	    	tl=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(tmnr))).elementAt(pkon(tmnr));
 	    	int i2=tl0.teamnummer;
 	    	int teamz=0;
 	    	float vergleichpkt1=0;
 	    	float vergleichpkt2=0;
 	    	float testpkt1=sp[i3+1];
 	    	float testpkt2=dif[i3+1];
 	    	TeamListeNeu lastit=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(i2))).elementAt(pkon(i2));
 	    	TeamListeNeu altn=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(i2))).elementAt(pkon(i2));
 	    	Object[] pkn=(Object[]) tl.next.elementAt(aktDurchgang);
 	    	Object[] pknext=(Object[]) lastit.next.elementAt(aktDurchgang);
 	    	// The insertion walks at most anzg links from t while the visited team ranks higher by
 	    	// average score, then by difference.
 	    	do {
 	    	   altn=lastit;
 	    	   lastit=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(i2))).elementAt(pkon(i2));
 	    	   pknext=(Object[]) lastit.next.elementAt(aktDurchgang);
 	    	   i2=((Integer) pknext[1]).intValue();
 	    	   vergleichpkt1=sp[teams.indexOf(new Integer(lastit.teamnummer))+1];
 	    	   vergleichpkt2=dif[teams.indexOf(new Integer(lastit.teamnummer))+1];
 	    	   teamz++;
 	    	} while ((vergleichpkt1 > testpkt1 || (vergleichpkt1 == testpkt1 && vergleichpkt2 > testpkt2 )) && (teamz <anzg));
 	    	if (!(vergleichpkt1 > testpkt1 || (vergleichpkt1 == testpkt1 && vergleichpkt2 > testpkt2 )) || (teamz != anzg)) {
 	    		pkn[1]=((Object[]) altn.next.elementAt(aktDurchgang))[1];
 	    		((Object[]) altn.next.elementAt(aktDurchgang))[1]= new Integer(tl.teamnummer);
 	    	}
 	    	else {
 	    		pkn[1]= ((Object[]) lastit.next.elementAt(aktDurchgang))[1];
 	    		((Object[]) lastit.next.elementAt(aktDurchgang))[1]= new Integer(tl.teamnummer);
 	    	}
 	    	
 	    }
 	    // Walks anzg links from t to the last reinserted team and points it at nextteam, which
 	    // reattaches the rest of the list.
 	    tl=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(tl0.teamnummer))).elementAt(pkon(tl0.teamnummer));	
 	    Object[] objnext=(Object[]) tl.next.elementAt(aktDurchgang);
 	    for (int i3=0;i3<anzg;i3++) {
 	    	int tmnr=((Integer) objnext[1]).intValue();
 	    	tl=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(tmnr))).elementAt(pkon(tmnr));
 	    	objnext=(Object[]) tl.next.elementAt(aktDurchgang);
 	    }
 	    objnext[1]=new Integer(nextteam);

 	    
        return(tl.teamnummer);
      }
      /**
       * Adds tie-break increments to slot 2 (mod 0: list 0, compared by slot 6) or slot 5 (mod 1:
       * list 1, compared by slot 7) of the anz % 10 teams starting at t; any other mod returns at
       * once. The increments come from their mutual matches according to sys, and afterwards each
       * team's place in platz slot mod is cut to a multiple of 10.
       */
      public void getgleich (TeamListeNeu t,int anz,int mod,int sys) {
        TeamListeNeu tl=t;
        Vector teamnr=new Vector();
        int tlnr=0;
        int anzg=anz %10;
        System.out.println("");
        System.out.println("Punktgleichheit Modus:" +sys+ " ab Team " +t.teamnummer+ " " +anzg +  " Teams");
        int mod1,mod2;
               if (mod == 0) {
        	    mod1=2;
        	    mod2=6;
        	  }
               else if (mod == 1) {
        	    mod1=5;
        	    mod2=7;
        	  }
               else return;
       
               
        for (int i=0;i<anzg;i++) {
          teamnr.add(new Integer(tl.teamnummer));
          Object[] ob= (Object[]) tl.next.elementAt(aktDurchgang);
          tlnr=((Integer)ob[mod]).intValue();
          tl=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(tlnr))).elementAt(pkon(tlnr));
          Object[] os=(Object[]) tl.platz.elementAt(aktDurchgang);
      
        }
        int[] anzsieg=new int[anzg];
        int[] anzniederlage=new int[anzg];
        int[] siegpkt=new int[anzg];
        int[] impdiff=new int[anzg];
        int[] impsplus=new int[anzg];
        int[] impsminus=new int[anzg];
        // anzk counts how often each pair met, over rounds 1 to aktDurchgang and once more over
        // the match list of round 0.
        int[][] anzk=new int[anzg][anzg];
        for (int i=1;i<=aktDurchgang;i++) {
    	   TeamDurchgangNeu durch=(TeamDurchgangNeu) klasse.teamdurchgang.elementAt(i);
    	   for (int j=0;j<durch.kaempfe.size();j++) {
    		  KampfNeu8 an=(KampfNeu8) durch.kaempfe.elementAt(j);
    		  if (teamnr.contains( new Integer(an.home)) && teamnr.contains( new Integer(an.gast)) ) {
    			  int index1=teamnr.indexOf(new Integer(an.home)); 
    			  int index2=teamnr.indexOf(new Integer(an.gast)); 
    			  anzk[index1][index2]++;
    			  anzk[index2][index1]++;
    		  }
          }	
        }
    	if (klasse.teamdurchgang.elementAt(0) != null && ((TeamDurchgangNeu) klasse.teamdurchgang.elementAt(0)).kaempfe != null)
    	   for (int j=0;j<((TeamDurchgangNeu) klasse.teamdurchgang.elementAt(0)).kaempfe.size();j++) {
   	  		 KampfNeu8 an=(KampfNeu8) ((TeamDurchgangNeu) klasse.teamdurchgang.elementAt(0)).kaempfe.elementAt(j);
   	  		 if (teamnr.contains( new Integer(an.home)) && teamnr.contains( new Integer(an.gast)) ) {
   	  			 int index1=teamnr.indexOf(new Integer(an.home)); 
   	  			 int index2=teamnr.indexOf(new Integer(an.gast)); 
   	  			 anzk[index1][index2]++;
   	  			 anzk[index2][index1]++;
   	  		 }
          }	
    		
        
        
        boolean ent1=true;
        // the direct comparison only counts if every pair met equally often
        if (sys == 2) {
          int maxk=0;
          for (int i=0;i<anzg;i++)
            for (int j=0;j<anzg;j++) maxk=Math.max(maxk,anzk[i][j]);
          for (int i=0;i<anzg;i++)
            for (int j=0;j<anzg;j++)
              if (i != j && maxk != anzk[i][j]) ent1=false;
        }
        // sys 3 never uses the direct comparison; it relies on the slot mod2 comparison and a
        // random draw.
        if (sys == 3) ent1=false;

        // Sums over rounds 0 to aktDurchgang: wins and losses from comparing the two scores, score
        // totals, and IMP differences from each side's own pair of fields.
        for (int i=0;i<=aktDurchgang;i++) {
            TeamDurchgangNeu durch=(TeamDurchgangNeu) klasse.teamdurchgang.elementAt(i);
      	    for (int j=0;j<durch.kaempfe.size();j++) {
    		  KampfNeu8 an=(KampfNeu8) durch.kaempfe.elementAt(j);
    		  if (teamnr.contains( new Integer(an.home)) && teamnr.contains( new Integer(an.gast)) ) {
    			  System.out.println("Kampf: " +an.home + " - "+an.gast); 
    			  System.out.println("Ergebnis "+an.impshome1+"("+an.impshome2+") : " +an.impsgast1 +"("  +an.impsgast2 +")  -> "+an.sphome+ " : "+an.spgast);
    			  int index1=teamnr.indexOf(new Integer(an.home));
    	    	  int index2=teamnr.indexOf(new Integer(an.gast));
    			  // A score above the opponent's counts as a win and one below as a loss. Equal
    			  // scores count as neither.
    			  if (an.sphome > an.spgast) {
    				  anzsieg[index1]++;
    				  System.out.println("Sieg für "+an.home +" ("+an.sphome+")");
    			  }
    			  if (an.spgast > an.sphome) {
    				  anzsieg[index2]++;
    			  }
    			  if (an.sphome < an.spgast) {
    				  anzniederlage[index1]++;
    			  }
    			  if (an.spgast  < an.sphome) {
    				  anzniederlage[index2]++;
      				  System.out.println("Niederlage für "+an.gast +" ("+an.spgast+")");
    			  }
    			  
    			  
    			  siegpkt[index1]+=an.sphome;
    			  siegpkt[index2]+=an.spgast;
    			  impdiff[index1] += an.impshome1;
    			  impdiff[index1] -= an.impsgast1;
    			  impdiff[index2] += an.impsgast2;
    			  impdiff[index2] -= an.impshome2;
    			  impsplus[index1] += an.impshome1;
    			  impsminus[index1] += an.impsgast1;
    			  impsplus[index2] += an.impsgast2;
    			  impsminus[index2] += an.impshome2;
    			   
    		  }
          }	
        }
        // The IMP sums from matches are replaced by the team's cumulative slots 3 and 4. A lost
        // value of zero becomes 1 so that the integer quotient below can be taken.
        Vector zufallv=new Vector();
        Vector zv=new Vector();
        for (int i=0;i<anzg;i++) {
        	int tn1=((Integer)teamnr.elementAt(i)).intValue();	
        	TeamListeNeu tl1=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(tn1))).elementAt(pkon(tn1));	
        	Object[] ob1=(Object[]) tl1.imps.elementAt(aktDurchgang);
        	
        	impsplus[i]=((Integer) ob1[3]).intValue();
        	impsminus[i]=((Integer) ob1[4]).intValue();
        	if (impsminus[i] == 0) impsminus[i]=1;
        }
        for (int i=0;i<anzg;i++) {
        	int tn1=((Integer)teamnr.elementAt(i)).intValue();	
        	TeamListeNeu tl1=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(tn1))).elementAt(pkon(tn1));	
            Object[] ob1=(Object[]) tl1.imps.elementAt(aktDurchgang);
            Object[] ob2;
            // Under the direct comparison each win adds 100.
            if (ent1) {
            	ob1[mod1]=new Integer(((Integer) ob1[mod1]).intValue() + anzsieg[i]*100);
            }
          for (int j=0;j<i;j++) {
        	int tn2=((Integer) teamnr.elementAt(j)).intValue();	
        	TeamListeNeu tl2=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(tn2))).elementAt(pkon(tn2));	
            ob2=(Object[]) tl2.imps.elementAt(aktDurchgang); 
           // With sys 4 and two teams, a higher integer quotient of gained over lost adds 100 and
           // a higher difference adds 10. Example: 230/200 is 1 and 180/200 is 0, so the first
           // team gets 100. With more teams, a higher difference adds 1000, anzsieg equal to anzg
           // adds 100, one win fewer without a loss adds 10, and the other team losing anzg times
           // adds 1.
           if (sys == 4) {
        	   if (anzg == 2) {
        		   if (impsplus[i] / impsminus[i] > impsplus[j] / impsminus[j]) 
        			   ob1[mod1]=new Integer(((Integer) ob1[mod1]).intValue() + 100);
        		   if (impsplus[i] / impsminus[i] < impsplus[j] / impsminus[j]) ob2[mod1]=new Integer(((Integer) ob2[mod1]).intValue() + 100);
        		   if (impdiff[i] > impdiff[j]) ob1[mod1]=new Integer(((Integer) ob1[mod1]).intValue() + 10);
        		   if (impdiff[j] > impdiff[i]) ob2[mod1]=new Integer(((Integer) ob2[mod1]).intValue() + 10);
        	   }
        	   else { 
        		 if (impdiff[i] > impdiff[j]) ob1[mod1]=new Integer(((Integer) ob1[mod1]).intValue() +1000);
        		 if (impdiff[j] > impdiff[i]) ob2[mod1]=new Integer(((Integer) ob2[mod1]).intValue() +1000);
        		 if (anzsieg[i] == anzg) ob1[mod1]=new Integer(((Integer) ob1[mod1]).intValue() + 100);
        		 if (anzsieg[j] == anzg) ob2[mod1]=new Integer(((Integer) ob2[mod1]).intValue() + 100);
        		 if (anzsieg[i] == anzg-1 && anzniederlage[i] == 0) ob1[mod1]=new Integer(((Integer) ob1[mod1]).intValue() + 10);
        		 if (anzsieg[j] == anzg-1 && anzniederlage[j] == 0) ob2[mod1]=new Integer(((Integer) ob2[mod1]).intValue() + 10);
        		 if (anzniederlage[j] == anzg) ob1[mod1]=new Integer(((Integer) ob1[mod1]).intValue() + 1);
        		 if (anzniederlage[i] == anzg) ob2[mod1]=new Integer(((Integer) ob2[mod1]).intValue() + 1);
            	   
        	   }
           }
           else if (ent1) {
            	   // Direct comparison: a higher score sum adds 10 and a better IMP difference
            	   // adds 1.
            	   if (siegpkt[i] > siegpkt[j]) ob1[mod1]=new Integer(((Integer) ob1[mod1]).intValue() + 10);
            	   if (siegpkt[j] > siegpkt[i]) ob2[mod1]=new Integer(((Integer) ob2[mod1]).intValue() + 10);
            	   if (impdiff[i] > impdiff[j]) ob1[mod1]=new Integer(((Integer) ob1[mod1]).intValue() + 1);
            	   if (impdiff[j] > impdiff[i]) ob2[mod1]=new Integer(((Integer) ob2[mod1]).intValue() + 1);
            }
          // Outside sys 4, the higher value in slot mod2 adds 1, or 10 under sys 3.
          if (sys != 4) {
        	if (((Integer) ob1[mod2]).intValue() > ((Integer) ob2[mod2]).intValue()) 
        		if (sys == 3) ob1[mod1]=new Integer(((Integer) ob1[mod1]).intValue() + 10);
        		else ob1[mod1]=new Integer(((Integer) ob1[mod1]).intValue() + 1);
        	if (((Integer) ob2[mod2]).intValue() > ((Integer) ob1[mod2]).intValue()) 
        		if (sys == 3) ob2[mod1]=new Integer(((Integer) ob2[mod1]).intValue() + 10);
        	    else ob2[mod1]=new Integer(((Integer) ob2[mod1]).intValue() + 1);
        	} 
          }
          // sys 3 then adds a random value from 0 to 9 that is distinct among the teams of this
          // call.
          if (sys == 3) {
        	  int rand=zufall.nextInt(10);
      		while (zufallv.contains(new Integer(rand))) rand=zufall.nextInt(10);
      		ob1[mod1]=new Integer(((Integer) ob1[mod1]).intValue() + rand);
      		zufallv.add(new Integer(rand));
          }
        }
        
       // Clearing the last digit marks the run as resolved, because the passes in score() skip
       // places ending in 0.
       for (int i=0;i<anzg;i++) {
        	int tn1=((Integer)teamnr.elementAt(i)).intValue();	
        	TeamListeNeu tl1=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(tn1))).elementAt(pkon(tn1));	
            Object[] ob1=(Object[]) tl1.imps.elementAt(aktDurchgang);
            Object[] ob2=(Object[]) tl1.platz.elementAt(aktDurchgang);
            if (mod < 2)  ob2[mod]=new Integer(((Integer) ob2[mod]).intValue() /10 * 10);
         }
      
      }

    /**
     * Zeroes slots 2, 5, 6 and 18 of imps entry 0 for every entry of every group.
     */
    public void clearcarryover(){
        for (int i=0; i<teamnamen.size(); i++){
            Vector h = (Vector)teamnamen.elementAt(i);
            for (int j=0; j<h.size(); j++){
                TeamListeNeu tl = (TeamListeNeu)h.elementAt(j);
                Object[] impsobj = (Object[])tl.imps.elementAt(0);
                impsobj[2] = new Integer(0);
                impsobj[6] = new Integer(0);
                impsobj[5] = new Integer(0);
                impsobj[18] = new Integer(0);
            }
        }
    }

    /**
     * Pads a team's platz, next and imps vectors so every round up to aktDurchgang has arrays of
     * 12, 3 and 27 slots, filling gaps with zeros, empty strings or Vectors. It also resets slot 2
     * of platz entry 0, carries the previous round's exclusion into the current one, and clears
     * this round's next links. aktDurchgang must be at least 1.
     */
    private void setze0(TeamListeNeu2 tl){
        for (int k=0; k<tl.platz.size(); k++){
            Object[] obj = (Object[])tl.platz.elementAt(k);
            if (obj.length<12){
                Object[] obj2 = new Object[12];
                for (int l=0; l<obj.length; l++) obj2[l] = obj[l];
                
                // Slot 9 is a string and slots 10 and 11 are Vectors. Padding starts at the old
                // length, so existing values are kept.
                for (int l=obj.length; l<10; l++){
                    if (l==9)obj2[l]="";
                    else obj2[l]= new Integer(0);
                }
                for (int l=10; l<12; l++){
                     obj2[l]= new Vector();
                }
                tl.platz.set(k,obj2);
            }
        }
        for (int k=tl.platz.size();k<aktDurchgang+1;k++){
            Object ob[] = new Object[12];
            for (int k1=0; k1<9; k1++) ob[k1] = new Integer(0);
            ob[9] = "";
            ob[10]= new Vector();
            ob[11]= new Vector();
            tl.platz.add(ob);
        }

        Object[] obj2 = (Object[])tl.platz.elementAt(0);
        obj2[2] = new Integer(0);
        obj2 = (Object[])tl.platz.elementAt(aktDurchgang);
        // Slot 5 of the previous round is read here as well, so that entry must already have at
        // least six slots.
        int hi3=((Integer)((Object[])tl.platz.elementAt(aktDurchgang-1))[2]).intValue();
        int hi = ((Integer)((Object[])tl.platz.elementAt(aktDurchgang-1))[5]).intValue();
        if (obj2.length<6){
            obj2 = new Object[6];
            for (int k=0; k<5; k++) obj2[k] = new Integer(0);
        }
        // Example: a previous exclusion of 3 in round 5 is copied, while a previous value of 5
        // leaves the current one as it is.
        if (hi3!=aktDurchgang) obj2[2] = new Integer(hi3);
        tl.platz.set(aktDurchgang,obj2);

        for (int k=tl.next.size();k<aktDurchgang+1;k++){
            Object[] ob=new Object[3];
            for (int k1=0; k1<3; k1++) ob[k1] = new Integer(0);
            tl.next.add(ob);
        }

        Object[] obj3 = (Object[])tl.next.elementAt(aktDurchgang);
        if (obj3.length<3) obj3 = new Object[3];
        for (int k=0; k<3; k++) obj3[k] = new Integer(0);
        tl.next.set(aktDurchgang,obj3);
        for (int k=0; k<tl.imps.size(); k++){
            Object[] obj = (Object[])tl.imps.elementAt(k);
            if (obj.length<27){
                Object[] obj22 = new Object[27];
                for (int l=0; l<obj.length; l++) obj22[l] = obj[l];
                for (int l=obj.length; l<26; l++)
                     obj22[l] = new Integer(0);
                // The class stamp in slot 26 of a padded or new entry is taken from the round
                // before, or set to aktklasse for round 0.
                if (k>0){
                    Object[] objh2 = (Object[])tl.imps.elementAt(k-1);
                    obj22[26] = objh2[26];
                }
                else obj22[26]=new Integer(aktklasse);
                tl.imps.set(k,obj22);
            }
            else {
                for (int l=0; l<26; l++){
                    if (obj[l]==null) obj[l] = new Integer(0);
                }
                if (obj[26]==null) obj[26]=new Integer(aktklasse);
            }
        }
        for (int k=tl.imps.size();k<aktDurchgang+1;k++){
            Object[] ob=new Object[27];
            for (int k1=0; k1<26; k1++) ob[k1] = new Integer(0);
             if (k>0){
                Object[] objh2 = (Object[])tl.imps.elementAt(k-1);
                ob[26] = objh2[26];
             }
             else ob[26] = new Integer(aktklasse);
            tl.imps.add(ob);
        }

    }

    /**
     * For every previous-round match marked as a half, both teams' previous-round imps are zeroed
     * except slots 5, 14 and 19, and slot 2 is set to -2.
     */
    private void clearhalbzeit(){
        TeamDurchgangNeu4  teamdalt = ((TeamDurchgangNeu4)klasse.teamdurchgang.elementAt(aktDurchgang-1));;
        for (int i=0; i< teamdalt.kaempfe.size(); i++){
              KampfNeu8 kampalt = (KampfNeu8)teamdalt.kaempfe.elementAt(i);
              if (!kampalt.halbzeit) continue;
              TeamListeNeu2 tlh = (TeamListeNeu2)((Vector)((Vector)klasse.namen.elementAt(0)).
                  elementAt(kampalt.home/klasse.block)).elementAt(kampalt.home%klasse.block);
              Object obh[] = (Object[])tlh.imps.elementAt(aktDurchgang-1);
              for (int k=0; k<26; k++) if ((k!=19) && (k!=5) && (k!=14) ) obh[k]=new Integer(0);
              obh[2]=new Integer(-2);
              tlh = (TeamListeNeu2)((Vector)((Vector)klasse.namen.elementAt(0)).
                  elementAt(kampalt.gast/klasse.block)).elementAt(kampalt.gast%klasse.block);
              obh = (Object[])tlh.imps.elementAt(aktDurchgang-1);
              for (int k=0; k<26; k++) if ((k!=19) && (k!=5) && (k!=14) ) obh[k]=new Integer(0);
              obh[2]=new Integer(-2);

          }

    }
    /**
     * Zeroes imps rounds 1 to aktDurchgang for heads and positive teams and keeps slots 5 and 19.
     * Slot 14 takes the current round's value, or 0 when the team is not excluded now. Slot 2
     * becomes -1, and platz slot 2 of each round copies the current exclusion.
     */
    private void clearimps (){
       Object obj4[];
       for (int i=0; i < teamnamen.size(); i++){

            Vector h = (Vector)teamnamen.elementAt(i);
            for (int j=0; j<h.size(); j++){
                TeamListeNeu tl = (TeamListeNeu)h.elementAt(j);
                obj4 = (Object[])tl.platz.elementAt(aktDurchgang);

               Object obj6[] = (Object[])tl.imps.elementAt(aktDurchgang);


               int hi2 = ((Integer)(obj6[14])).intValue();
                int hi = ((Integer)obj4[2]).intValue();
                if (hi == 0) hi2 = 0;
               if (tl.teamnummer>0 || j==0){
                    for (int ii=1; ii<=aktDurchgang; ii++){

                        Object obj[] = (Object[])tl.imps.elementAt(ii);
                        // A short array is replaced by a new one stamped with this class.
                        if (obj.length<27){
                                obj = new Object[27];
                            obj[26] = new Integer(aktklasse);
                        }
                        for (int k=0; k<26; k++)  if ((k!=19) && (k!=5) ) obj[k] = new Integer(0);
                         obj[14]=new Integer(hi2);
                        obj[2] = new Integer(-1);
                        tl.imps.set(ii,obj);
                        Object obj5[] = (Object[])tl.platz.elementAt(ii);
                        obj5[2] = new Integer(hi);
                    }
                }
            }
       }

    }

    /**
     * Handles a side without a complete result in round ii. When the team is in the standing and
     * the team an.gast is too, or the match has bits 0x02 to 0x40 all set, a negative slot 2
     * becomes -2. The match is read from the field an.
     */
    private void resetausserwertung(TeamListeNeu2 pl, int ii){
            Object[] bl = (Object[])pl.imps.elementAt(ii);

            if (pl.teamnummer>0){
                Object[] plat = (Object[])pl.platz.elementAt(ii);
                if (((Integer)(plat[2])).intValue()==0 || (!killausserwertung)){
                    TeamListeNeu pl2 = (TeamListeNeu)((Vector)teamnamen.
                            elementAt(gkon(an.gast))).
                            elementAt(pkon(an.gast));

                    Object plat2[] = (Object[])pl2.platz.elementAt(ii);
                    if (bl.length>26 && (((Integer)bl[26]).intValue()==aktklasse)) bl[26] = new Integer(aktklasse);
                    if (((((Integer)(plat2[2])).intValue()==0 || (!killausserwertung)) ||
                                ((an.flag&0x7e)==0x7e)) && (((Integer)bl[2]).intValue()<0))
                                    bl[2] = new Integer(-2);
                }
            }
    }
    /**
     * Adds the home side's result of the match in the field an to round ii of pl. IMPs go into
     * slots 0 and 1, the weighted score plus bonus into slot 2, and the match and result counters
     * are updated by the same rules as the current-round pass in score().
     */
    private void getkampferghome(TeamListeNeu2 pl, int ii, PlatzierungNeu1 platzierung, Vector<KampfNeu8> sand2){
            Object[] bl = (Object[])pl.imps.elementAt(ii);
            if (bl.length>26 && (((Integer)bl[26]).intValue()==aktklasse)) bl[26] = new Integer(aktklasse);
            if (pl.teamnummer>0){
                        // Clearing this local flag makes the checks below always pass. The field
                        // keeps its value for later calls to resetausserwertung.
                        boolean killausserwertung = false;
                Object[] plat = (Object[])pl.platz.elementAt(ii);
                if (((Integer)(plat[2])).intValue()==0 || (!killausserwertung)){
                    TeamListeNeu pl2 = (TeamListeNeu)((Vector)teamnamen.
                            elementAt(gkon(an.gast))).
                            elementAt(pkon(an.gast));

                    Object[] plat2 = (Object[])pl2.platz.elementAt(ii);
                    if ((((Integer)(plat2[2])).intValue()==0) || (!killausserwertung) ||
                            ((an.flag&0x7e)==0x7e) )  {
                            // A half match only changes an unset slot 2 to -1.
                            if (an.halbzeit){
                                if (((Integer)bl[2]).intValue()<0) bl[2] = new Integer(-1);

                            }
                            else{
                               if (an.impshome1>=0)  bl[0] = new Integer(((Integer)bl[0]).intValue()
                                       + an.impshome1 + an.impshome1s);

                               if (an.impsgast1>=0) bl[1] = new Integer(((Integer)bl[1]).intValue()
                                       + an.impsgast1 + an.impsgast1s);

                               if ((an.flag & 256) != 256){

                                if (an.sphome>=0 ) {

                                    if ( ((Integer)bl[2]).intValue()>=0) bl[2] = new Integer(((Integer)bl[2]).intValue()+an.sphome);
                                    else bl[2] = new Integer(an.sphome);
                                    bl[2] = new Integer(((Integer)bl[2]).intValue()*klasse.kampfgewichtung/100);
                                    bl[2] = new Integer(((Integer)bl[2]).intValue()+ klasse.bonusspjekampf*100);
                                  // In the block's last round, a home score divisible by 3000 sets
                                  // slot 2 to 0 and replaces everything added above. Example: 0,
                                  // 3000 and 6000 all qualify, while 3100 does not.
                                  if ((platzierung!= null && aktDurchgang ==
                                          (platzierung.abrunde+((Integer)platzierung.anzdurchgaenge.elementAt(0)).intValue()-1))
                                          && an.sphome%3000==0 ){
                                      bl[2] = new Integer(0);

                                   }
                                }
                                else{
                                    if (((Integer)bl[2]).intValue()<0) bl[2] = new Integer(-2);
                                }


                                // Sandkasten 3 counts one match per partner and leaves out the
                                // result counters when either match has bit 0x80 set.
                                if (an.sandkasten == 3){
                                    // combine with the partner match whose guest is this home team
                                    for (int sii=0; sii<sand2.size(); sii++){
                                        KampfNeu8 erg2 = sand2.elementAt(sii);
                                        if (erg2.gast==an.home){

                                        bl[11] = new Integer(((Integer)bl[11]).intValue()+1);
                                        if ((an.flag&0x80)!=0x80 && ((erg2.flag&0x80)!=0x80)){
                                            int hs = an.impshome1+an.impshome1s+erg2.impsgast2+erg2.impsgast2s;
                                            int gs = an.impsgast1+an.impsgast1s+erg2.impshome2+erg2.impshome2s;
                                            if (hs>gs) bl[12] = new Integer(((Integer)bl[12]).intValue()+1);
                                            if (hs==gs) bl[8] = new Integer(((Integer)bl[8]).intValue()+1);
                                            if (hs<gs) bl[9] = new Integer(((Integer)bl[9]).intValue()+1);
                                            bl[25] = new Integer(0);
                                        }

                                        }
                                    }

                                }
                                else{
                               bl[11] = new Integer(((Integer)bl[11]).intValue()+1);
                               // Bit 0x80 leaves the result counters alone and sets slot 25 to 1.
                               if ((an.flag & 128)!=128){
                                    if (an.impshome1>=0){
                                        if (an.impshome1+an.impshome1s>an.impsgast1+an.impsgast1s){
                                            bl[12] = new Integer(((Integer)bl[12]).intValue()+1);
                                        }
                                        else if (an.impshome1+an.impshome1s<an.impsgast1+an.impsgast1s){
                                            bl[9] = new Integer(((Integer)bl[9]).intValue()+1);
                                        }
                                        else {
                                            bl[8] = new Integer(((Integer)bl[8]).intValue()+1);
                                        }
                                        bl[25] = new Integer(0);
                                    }
                                    else{
                                        // Without IMPs the result comes from the score alone;
                                        // above 1000 counts as a win and exactly 1000 as a draw.
                                        if (an.sphome>1000){
                                            bl[12] = new Integer(((Integer)bl[12]).intValue()+1);
                                        }
                                        else if (an.sphome<1000){
                                            bl[9] = new Integer(((Integer)bl[9]).intValue()+1);
                                        }
                                        else{
                                            bl[8] = new Integer(((Integer)bl[8]).intValue()+1);
                                        }
                                        bl[25] = new Integer(0);
                                    }
                               }
                               else bl[25] = new Integer(1);
                                }
                               }
                               else{
                                if (((Integer)bl[2]).intValue()<0) bl[2] = new Integer(-2);

                               }
                            }

                    }
                }
            }
    }
    /**
     * Links the halves of matches split across rounds rd - 1 and rd. All previous-round matches
     * lose their halbzeit mark, and every match of round rd has its carried fields cleared before
     * a matching previous half is found and merged in. rd must be at least 1.
     */
    public void gethalbzeiterg(int rd){
        TeamDurchgangNeu4 teamdalt = (TeamDurchgangNeu4)klasse.teamdurchgang.elementAt(rd-1);
        TeamDurchgangNeu4 team = (TeamDurchgangNeu4)klasse.teamdurchgang.elementAt(rd);

        KampfNeu8 erg, kampalt;
            int i=0;
            for (int j=0; j<teamdalt.kaempfe.size(); j++){
                erg = (KampfNeu8)teamdalt.kaempfe.elementAt(j);
                erg.halbzeit = false;
            }
            for (int j=0; j<team.kaempfe.size(); j++){
                erg = (KampfNeu8)team.kaempfe.elementAt(j);
                erg.impshome1s=0;
                erg.impshome2s=0;
                erg.impsgast1s=0;
                erg.impsgast2s=0;
                erg.anzboardss=0;
                // A second IMP pair of -1 takes the first pair's value, so the guest side can be
                // scored from impshome2 and impsgast2.
                if (erg.impshome1>=0 && erg.impshome2==-1) erg.impshome2 = erg.impshome1;
                if (erg.impsgast1>=0 && erg.impsgast2==-1) erg.impsgast2 = erg.impsgast1;

            if (team.ishalbzeit2 || erg.halbzeitnr>0){
            // In Liga events a half match gets half the per-match board count. Because this is
            // recomputed from anzbdjekampf, repeated calls do not halve it again.
            if ("Liga".equals(turnierfenster.turnier.art))
             erg.anzboards = team.anzbdjekampf/2;
            }

                // The search stops at the last previous match even without a hit; then neither
                // branch below applies and nothing is carried. The previous round needs at least
                // one match.
                if (team.ishalbzeit2 || erg.halbzeitnr>1){

                    // look up the previous round's match between the same two teams
                    i = 0;
                    do{
                        kampalt= (KampfNeu8)teamdalt.kaempfe.elementAt(i);
                        i++;
                    }
                    while (i<teamdalt.kaempfe.size() && (kampalt.home!=erg.home || kampalt.gast!=erg.gast)
                            && (kampalt.home!=erg.gast || kampalt.gast!=erg.home));

                    // With the same orientation, the previous half is marked and its scores are
                    // set to -1. Its own plus carried IMPs and penalty IMPs become this match's
                    // carried values.
                    if (kampalt.home==erg.home && kampalt.gast==erg.gast){
                        kampalt.sphome = -1;
                        kampalt.spgast=-1;
                        kampalt.halbzeit=true;
                        // Sandkasten 1 halves are marked but carry nothing.
                        if (kampalt.sandkasten==1) continue;
                        if (kampalt.sandkasten>0 && kampalt.sandkasten != 1 && kampalt.sandkasten!=4) erg.anzboards /= 2;

                        // For sandkasten 4 the previous totals are also written, as Doubles, into
                        // the spielersegment entry of the previous half number.
                        if (kampalt.sandkasten==4){

                            Object ob[] = (Object[])erg.spielersegment.elementAt(kampalt.halbzeitnr-1);
                            ob[0]=new Double(kampalt.impshome1s + kampalt.impshome1);
                            ob[1]=new Double(kampalt.impsgast1s + kampalt.impsgast1);
                            erg.impshome1s = kampalt.impshome1s + kampalt.impshome1;
                            erg.impsgast1s = kampalt.impsgast1s + kampalt.impsgast1;
                            erg.impshome2s = kampalt.impshome2s + kampalt.impshome2;
                            erg.impsgast2s = kampalt.impsgast2s + kampalt.impsgast2;
                            System.out.println("Setze Halbzeitergebnis:"+erg.impshome1s+":"+erg.impsgast1s+"Boards:"+erg.anzboardss+"Sand:"+kampalt.sandkasten);
                        }
                        else{
                            erg.impshome1s = kampalt.impshome1s + kampalt.impshome1;
                            erg.impsgast1s = kampalt.impsgast1s + kampalt.impsgast1;
                            erg.impshome2s = kampalt.impshome2s + kampalt.impshome2;
                            erg.impsgast2s = kampalt.impsgast2s + kampalt.impsgast2;
                             erg.strafimpshomes= kampalt.strafimpshomes + kampalt.strafimpshome;
                             erg.strafimpsgasts= kampalt.strafimpsgasts + kampalt.strafimpsgast;

                            // Half numbers count up: a previous 0 is treated as 1, so the current
                            // match becomes half 2.
                            if (kampalt.halbzeitnr==0) kampalt.halbzeitnr=1;
                            erg.halbzeitnr = kampalt.halbzeitnr + 1;
                            // In Liga events the previous half's boards are halved only while it
                            // still holds the full count, so repeated calls halve it only once.
                            if (kampalt.anzboards == teamdalt.anzbdjekampf)
                                if (turnierfenster.turnier.art.equals("Liga")) kampalt.anzboards/=2;
                        }
                        // Carried boards accumulate as previous carried plus previous played.
                        // Example: 0 carried and 12 played give anzboardss 12.
                        erg.anzboardss = kampalt.anzboardss + kampalt.anzboards;
                        erg.anzboardscanceld = kampalt.anzboardscanceld;

                    }
                    else if (kampalt.home==erg.gast && kampalt.gast==erg.home){
                        // With reversed orientation, home and guest values, penalties included,
                        // are swapped when carried, so this match's home team keeps its own side.
                        kampalt.sphome = -1;
                        kampalt.spgast=-1;
                        kampalt.halbzeit=true;
                        if (kampalt.sandkasten==1) continue;
                        // Here the board count is halved only while it still equals the full
                        // per-match count.
                        if (kampalt.sandkasten>0 && erg.anzboards == team.anzbdjekampf) erg.anzboards/=2;

                        if (kampalt.sandkasten==4){

                            Object ob[] = (Object[])erg.spielersegment.elementAt(kampalt.halbzeitnr-1);
                            ob[0]=new Double(kampalt.impsgast1s + kampalt.impsgast1);
                            ob[1]=new Double(kampalt.impshome1s + kampalt.impshome1);
                            erg.impshome1s = kampalt.impsgast1s + kampalt.impsgast1;
                            erg.impsgast1s = kampalt.impshome1s + kampalt.impshome1;
                            erg.impshome2s = kampalt.impsgast2s + kampalt.impsgast2;
                            erg.impsgast2s = kampalt.impshome2s + kampalt.impshome2;
                            System.out.println("Setze Halbzeitergebnis:"+erg.impshome1s+":"+erg.impsgast1s+"Boards:"+erg.anzboardss+"Sand:"+kampalt.sandkasten);
                        }
                        else{
                            erg.impshome1s = kampalt.impsgast1s + kampalt.impsgast1;
                            erg.impsgast1s = kampalt.impshome1s + kampalt.impshome1;
                            erg.impshome2s = kampalt.impsgast2s + kampalt.impsgast2;
                            erg.impsgast2s = kampalt.impshome2s + kampalt.impshome2;
                            erg.strafimpsgasts= kampalt.strafimpshomes + kampalt.strafimpshome;
                            erg.strafimpshomes= kampalt.strafimpsgasts + kampalt.strafimpsgast;
                            if (kampalt.halbzeitnr==0) kampalt.halbzeitnr=1;
                            erg.halbzeitnr = kampalt.halbzeitnr + 1;
                            if (kampalt.anzboards == teamdalt.anzbdjekampf)
                                if (turnierfenster.turnier.art.equals("Liga")) kampalt.anzboards/=2;
                        }

                        erg.anzboardss = kampalt.anzboardss + kampalt.anzboards;
                        erg.anzboardscanceld = kampalt.anzboardscanceld;
                    }

                }
            }

    }

    /**
     * Guest counterpart of getkampferghome(). It adds IMPs only when the value is above 0, and
     * sandkasten-3 matches add the score but no counters.
     */
    private void getkampferggast(TeamListeNeu2 pl,int ii,PlatzierungNeu1 platzierung,Vector<KampfNeu8> sand2){
        Object bl[]=(Object[])pl.imps.elementAt(ii);
        if(bl.length>26 && ((Integer)bl[26]).intValue()==aktklasse) {
            bl[26]=aktklasse;
        }
        // Returns early for non-positive teams, for a team outside the standing, and for an
        // opponent outside it unless bits 0x02 to 0x40 are all set.
        if(pl.teamnummer<=0) return;
        Object plat[]=(Object[])pl.platz.elementAt(ii);
        if( ((Integer)plat[2]).intValue()!=0 && killausserwertung==true) return;
        TeamListeNeu pl2=(TeamListeNeu)((Vector)teamnamen.elementAt(gkon(an.home))).elementAt(pkon(an.home));
        Object plat2[]=(Object[])pl2.platz.elementAt(ii);
        if( ((Integer)plat2[2]).intValue()!=0 && killausserwertung==true
                && (an.flag&0x7e)!=0x7e) return;
        if(an.halbzeit) {
            if(((Integer)bl[2]).intValue()<0) bl[2]=new Integer(-1);
        }else{
            if(an.impsgast2>0) bl[0]=new Integer(((Integer)bl[0]).intValue()+an.impsgast2+an.impsgast2s);
            if(an.impshome2>0) bl[1]=new Integer(((Integer)bl[1]).intValue()+an.impshome2+an.impshome2s);
            if((an.flag&0x100)==0) {
                if(an.spgast>=0){
                    if(((Integer)bl[2]).intValue()>=0){
                        bl[2]=new Integer(((Integer)bl[2]).intValue()+an.spgast);
                    }else{
                        bl[2]=new Integer(an.spgast);
                    }
                    bl[2]=new Integer(((Integer)bl[2]).intValue()*klasse.kampfgewichtung/100);
                    bl[2]=new Integer(((Integer)bl[2]).intValue()+klasse.bonusspjekampf*100);
                }else{
                    if(((Integer)bl[2]).intValue()<0) bl[2]=new Integer(-2);
                }
                if(an.sandkasten!=3) {
                    bl[11]=new Integer(((Integer)bl[11]).intValue()+1);
                    if((an.flag&0x80)!=0x80) {
                        // The result is decided by the IMP sums when impshome2 is non-negative,
                        // and otherwise by spgast against 1000.
                        if(an.impshome2>=0) {
                            if(an.impshome2+an.impshome2s<an.impsgast2+an.impsgast2s){
                                bl[12]=new Integer(((Integer)bl[12]).intValue()+1);
                            }else if(an.impshome2+an.impshome2s>an.impsgast2+an.impsgast2s){
                                bl[9]=new Integer(((Integer)bl[9]).intValue()+1);
                            }else{
                                bl[8]=new Integer(((Integer)bl[8]).intValue()+1);
                            }
                            bl[25]=new Integer(0);
                        }else{
                            if(an.spgast>1000){
                                bl[12]=new Integer(((Integer)bl[12]).intValue()+1);
                            }else if(an.spgast<1000){
                                bl[9]=new Integer(((Integer)bl[9]).intValue()+1);
                            }else{
                                bl[8]=new Integer(((Integer)bl[8]).intValue()+1);
                            }
                            bl[25]=new Integer(0);
                        }
                    }else{
                        bl[25]=new Integer(1);
                    }
                }
            }else{
                if(((Integer)bl[2]).intValue()<0) bl[2]=new Integer(-2);
            }
        }
    }

    /**
     * For a team stamped with another positive class in round ii, finds its matches in that
     * class's round ii and adds them as home or guest, using that class's weight and bonus. The
     * opponent is looked up in the other class's namen and skipped when it has no platz entry for
     * the round.
     */
    private void getkampfergandereklasse(TeamListeNeu2 pl,int ii,Vector<KampfNeu8> sand2){
        Object bl[]=(Object[])pl.imps.elementAt(ii);
        if(((Integer)bl[26]).intValue()!=aktklasse && ((Integer)bl[26]).intValue()>0) {
            KlasseNeu3 klasseh=turnierfenster.klasse.elementAt(((Integer)bl[26]).intValue()-turnierfenster.turnier.minKlasse);
            TeamDurchgangNeu3 tdh=(TeamDurchgangNeu3)klasseh.teamdurchgang.elementAt(ii);
            for (int k=0;k<tdh.kaempfe.size() ;k++ ) {
                an=(KampfNeu8)tdh.kaempfe.elementAt(k);
                if(an.home==pl.teamnummer) {
                    Object plat[]=(Object[])pl.platz.elementAt(ii);
                    if( ((Integer)plat[2]).intValue()==0 || killausserwertung==false) {
                        TeamListeNeu pl2=(TeamListeNeu)((Vector)((Vector)klasseh.namen.elementAt(0)).elementAt(gkon(an.gast))).elementAt(pkon(an.gast));
                        if(pl2.platz.size()>ii) {
                            Object plat2[]=(Object[])pl2.platz.elementAt(ii);
                            if( ((Integer)plat2[2]).intValue()==0 || killausserwertung==false
                                    || (an.flag&0x7e)==0x7e) {
                                if(an.halbzeit) {
                                    if(((Integer)bl[2]).intValue()<0) bl[2]=new Integer(-1);
                                }else{
                                    if(an.impshome1>=0) bl[0]=new Integer(((Integer)bl[0]).intValue()+an.impshome1+an.impshome1s);
                                    if(an.impsgast1>=0) bl[1]=new Integer(((Integer)bl[1]).intValue()+an.impsgast1+an.impsgast1s);
                                    if((an.flag&0x100)==0) {
                                        if(an.sphome>=0){
                                            if(((Integer)bl[2]).intValue()>=0){
                                                bl[2]=new Integer(((Integer)bl[2]).intValue()+an.sphome);
                                            }else{
                                                bl[2]=new Integer(an.sphome);
                                            }
                                            bl[2]=new Integer(((Integer)bl[2]).intValue()*klasseh.kampfgewichtung/100);
                                            bl[2]=new Integer(((Integer)bl[2]).intValue()+klasseh.bonusspjekampf*100);
                                        }else{
                                            if(((Integer)bl[2]).intValue()<0) bl[2]=new Integer(-2);
                                        }
                                        if(an.sandkasten==3) {
                                            for (int sii=0;sii<sand2.size() ;sii++ ) {
                                                KampfNeu8 erg2=sand2.elementAt(sii);
                                                if(erg2.gast==an.home) {
                                                    bl[11]=new Integer(((Integer)bl[11]).intValue()+1);
                                                    if((an.flag&0x80)!=0x80 && (erg2.flag&0x80)!=0x80) {
                                                        int hs=an.impshome1+an.impshome1s+erg2.impsgast2+erg2.impsgast2s;
                                                        int gs=an.impsgast1+an.impsgast1s+erg2.impshome2+erg2.impshome2s;
                                                        if(hs>gs) bl[12]=new Integer(((Integer)bl[12]).intValue()+1);
                                                        if(hs==gs) bl[8]=new Integer(((Integer)bl[8]).intValue()+1);
                                                        if(hs<gs) bl[9]=new Integer(((Integer)bl[9]).intValue()+1);
                                                        bl[25]=new Integer(0);
                                                    }
                                                }
                                            }
                                        }else{
                                            bl[11]=new Integer(((Integer)bl[11]).intValue()+1);
                                            if((an.flag&0x80)!=0x80) {
                                                // The home result is decided by sphome against 1000
                                                // in both branches.
                                                if(an.impshome1>=0) {
                                                    if(an.sphome>1000){
                                                        bl[12]=new Integer(((Integer)bl[12]).intValue()+1);
                                                    }else if(an.sphome<1000){
                                                        bl[9]=new Integer(((Integer)bl[9]).intValue()+1);
                                                    }else{
                                                        bl[8]=new Integer(((Integer)bl[8]).intValue()+1);
                                                    }
                                                    bl[25]=new Integer(0);
                                                }else{
                                                    if(an.sphome>1000){
                                                        bl[12]=new Integer(((Integer)bl[12]).intValue()+1);
                                                    }else if(an.sphome<1000){
                                                        bl[9]=new Integer(((Integer)bl[9]).intValue()+1);
                                                    }else{
                                                        bl[8]=new Integer(((Integer)bl[8]).intValue()+1);
                                                    }
                                                    bl[25]=new Integer(0);
                                                }
                                            }else{
                                                bl[25]=new Integer(1);
                                            }
                                        }
                                    }else{
                                        if(((Integer)bl[2]).intValue()<0) bl[2]=new Integer(-2);
                                    }
                                }
                            }
                        }
                    }
                }
                if(an.gast==pl.teamnummer) {
                    Object plat[]=(Object[])pl.platz.elementAt(ii);
                    if( ((Integer)plat[2]).intValue()!=0 && killausserwertung==true) continue;
                    TeamListeNeu2 pl2=(TeamListeNeu2)((Vector)((Vector)klasseh.namen.elementAt(0)).elementAt(gkon(an.home))).elementAt(pkon(an.home));
                    if(pl2.platz.size()<=ii) continue;
                    Object plat2[]=(Object[])pl2.platz.elementAt(ii);
                    if( ((Integer)plat2[2]).intValue()!=0 && killausserwertung==true
                            && (an.flag&0x7e)!=0x7e) continue;
                    // As in score(), an unset slot 2 becomes -2 before the half-match check.
                    if(((Integer)bl[2]).intValue()<0) bl[2]=new Integer(-2);

                    if(an.halbzeit) {
                        if(((Integer)bl[2]).intValue()<0) bl[2]=new Integer(-1);
                    }else{
                        if(an.impsgast2>0) bl[0]=new Integer(((Integer)bl[0]).intValue()+an.impsgast2+an.impsgast2s);
                        if(an.impshome2>0) bl[1]=new Integer(((Integer)bl[1]).intValue()+an.impshome2+an.impshome2s);
                        if((an.flag&0x100)==0) {
                            if(an.spgast>=0){
                                if(((Integer)bl[2]).intValue()>=0){
                                    bl[2]=new Integer(((Integer)bl[2]).intValue()+an.spgast);
                                }else{
                                    bl[2]=new Integer(an.spgast);
                                }
                                bl[2]=new Integer(((Integer)bl[2]).intValue()*klasseh.kampfgewichtung/100);
                                bl[2]=new Integer(((Integer)bl[2]).intValue()+klasseh.bonusspjekampf*100);
                            }else{
                                if(((Integer)bl[2]).intValue()<0) bl[2]=new Integer(-2);
                            }
                            if(an.sandkasten!=3) {
                                bl[11]=new Integer(((Integer)bl[11]).intValue()+1);
                                if((an.flag&0x80)!=0x80) {
                                    if(an.impshome2>=0) {
                                        if(an.impsgast2+an.impsgast2s>an.impshome2+an.impshome2s){
                                            bl[12]=new Integer(((Integer)bl[12]).intValue()+1);
                                        }else if(an.impsgast2+an.impsgast2s<an.impshome2+an.impshome2s){
                                            bl[9]=new Integer(((Integer)bl[9]).intValue()+1);
                                        }else{
                                            bl[8]=new Integer(((Integer)bl[8]).intValue()+1);
                                        }
                                        bl[25]=new Integer(0);
                                    }else{
                                        if(an.spgast>1000){
                                            bl[12]=new Integer(((Integer)bl[12]).intValue()+1);
                                        }else if(an.spgast<1000){
                                            bl[9]=new Integer(((Integer)bl[9]).intValue()+1);
                                        }else{
                                            bl[8]=new Integer(((Integer)bl[8]).intValue()+1);
                                        }
                                        bl[25]=new Integer(0);
                                    }
                                }else{
                                    bl[25]=new Integer(1);
                                }
                            }
                        }else{
                            if(((Integer)bl[2]).intValue()<0) bl[2]=new Integer(-2);
                        }
                    }
                }
            }

        }
    }

}
