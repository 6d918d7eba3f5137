/*
 * Writes tournament data for one klasse and one durchgang to a DataOutputStream, as
 * semicolon-separated text lines and, in writeverteilungen, as JavaScript variable assignments.
 * The constructor sets up the number formats and the shared fields: parent, mer, klasse,
 * durchgang, lf and the per-durchgang paardurchgang and teamdurchgang. Every write method reads
 * those fields and none of them changes one, so the methods can be called in any order, each
 * producing its own block. Team data is reached through klasse.namen.elementAt(0), a Vector of
 * groups, each a Vector of TeamListeNeu2 entries. An exception stops a method where it is, leaving
 * the block partly written; none reaches the caller.
 */
import java.awt.Color;
import java.io.DataOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

public class Liveticker2 {

    /**
     * Every write method reads data for this klasse, not for the other classes in parent.klasse.
     */
    KlasseNeu klasse;
    /**
     * Index into every per-durchgang Vector used here: klasse.paardurchgang, klasse.teamdurchgang,
     * tl.platz, tl.imps and tl.next.
     */
    int durchgang;
    /**
     * Compared with 0 in writeturnier to pick the active-round number and in writehistory to add a
     * qualification record.
     */
    int	 aktklnr;
    Merlin mer;
    PaarDurchgangNeu5 paardurchgang;
    TeamDurchgangNeu4 teamdurchgang;
    /**
     * Platform line separator, so the output's line endings depend on the host system.
     */
    String lf;
    /**
     * art is true only when turnier.art equals "Individual"; team is true only when the parent's
     * runtime class name is exactly TeamTurnierFenster.
     */
    boolean art, team, printkontrakt, printopt;
    /**
     * Set in the constructor to one fixed decimal place with a comma, for example 23.5 prints as
     * "23,5".
     */
    DecimalFormat f;
    TurnierFenster parent;
    NameListeNeu2 pl;
    TeamListeNeu2 tl,tl2;
    String javascript, textformat;

    Color col3,col4;
	KampfNeu5 k;
	String str,scorezeit="";
	int[] imptab;


	int showtool=2;
	boolean showverteilung;
	boolean bdeinzel=false,tooltipsgewicht=false,split2zeilen=false;

	/**
	 * Card symbols by rank position 0 to 12, highest first; writeverteilungen appends them in this
	 * order, so each suit string reads from high to low.
	 */
	String[] kartensymbol={"A","K","D","B","10","9","8","7","6","5","4","3","2"};

    /**
     * German-style timestamp such as day, two-digit month, two-digit year and time, followed by
     * the literal word Uhr.
     */
    SimpleDateFormat zeitformat = new SimpleDateFormat("d.MM.yy  HH:mm 'Uhr'",new Locale("de","DE"));

	/**
	 * Up to one decimal place; with the separator hidden for whole numbers, 3.0 prints as "3" and
	 * 3.5 as "3,5" once the comma symbols are set.
	 */
	DecimalFormat dezf=new DecimalFormat("#0.#");
	boolean showhistory=true,showsandkasten=true;
	int toolversion=0;
    boolean showscreen=false;

	/**
	 * Binds the writer to one klasse and durchgang; durchgang must be a valid index into
	 * klasse.paardurchgang and klasse.teamdurchgang, or elementAt throws
	 * ArrayIndexOutOfBoundsException.
	 */
	Liveticker2(TurnierFenster pa,KlasseNeu kl,int dg) {

	  dezf.setDecimalSeparatorAlwaysShown(false);
	  f=new DecimalFormat("#0.0");
	  // DecimalFormat hands out its symbols as a separate object, so the edits below only take
	  // effect through setDecimalFormatSymbols.
	  DecimalFormatSymbols fs=f.getDecimalFormatSymbols();
	  fs.setGroupingSeparator(' ');
	  fs.setDecimalSeparator(',');
	  f.setDecimalFormatSymbols(fs);
	  // dezf gets the same comma and space symbols as f, replacing the default-locale symbols it
	  // started with.
	  dezf.setDecimalFormatSymbols(fs);

	  parent=pa;
	  mer=pa.mer;
	  klasse=kl;
	  durchgang=dg;
	  lf=System.getProperty("line.separator");
	  art=pa.turnier.art.equals("Individual");
	  // Compares the exact class name, so a subclass of TeamTurnierFenster gives false.
	  team=pa.getClass().getName().equals("TeamTurnierFenster");
	  col3= new Color(255, 255, 204);
	  col4= new Color(233, 255, 255);

	  imptab=new Tabellen(mer.merlinVor.teamspmod).gettab();

	  // Both lookups use the same durchgang index into the klasse's two per-round Vectors.
	  paardurchgang=(PaarDurchgangNeu5)klasse.paardurchgang.elementAt(durchgang);
	  teamdurchgang=(TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(durchgang);

 	  showverteilung=false;
	  // Only paardurchgang is checked for null; with no boards scorezeit stays empty.
	  if (paardurchgang!=null && paardurchgang.boards.size()>0) {
	      SimpleDateFormat zeitformat = new SimpleDateFormat("d.MM.yy  HH:mm 'Uhr'",new Locale("de","DE"));

         // The first element of the first board Vector is itself a Vector; only when it holds more
         // than one element is its last element read as the Date for scorezeit, so a size of 1
         // leaves scorezeit as "".
         Vector vv=(Vector)((Vector)paardurchgang.boards.elementAt(0)).elementAt(0);
         if (vv.size()>1)
             scorezeit=zeitformat.format((Date)vv.lastElement());
      }
      else {
             scorezeit="";
      }
  }


  /**
   * Writes four lines: tournament name, total round count with one label per round, the class
   * start columns, and the active round.
   */
  public void writeturnier(DataOutputStream out)
  {
      try {
      out.writeBytes(parent.turnier.name+lf);

      // When minKlasse is 0 the qualification klasse sits at index 0 and the main one at index 1;
      // when minKlasse is 1 the main klasse is at index 0, and anzdgq stays 0.
      int anzdgk=((KlasseNeu)parent.klasse.elementAt(1-parent.turnier.minKlasse)).durchgaenge;
      int anzdggesamt=anzdgk;
      int anzdgq=0;
      if (parent.turnier.minKlasse==0){
          anzdgq=((KlasseNeu)parent.klasse.elementAt(0)).durchgaenge;
          anzdggesamt+=anzdgq;
      }

      // The count is written without a separator because each label below starts with ";".
      out.writeBytes(anzdggesamt+"");
      
      // Qualification and main rounds are each numbered from 1; 2 qualification and 3 main rounds
      // give "5;Runde 1;Runde 2;Runde 1;Runde 2;Runde 3".
      for (int i=0;i<anzdgq;i++) {
          out.writeBytes(";Runde "+(i+1));
      }
      for (int i=0;i<anzdgk;i++) {
          out.writeBytes(";Runde "+(i+1));
      }
      out.writeBytes(lf);

      // print out classes
      if (parent.turnier.maxKlasse-parent.turnier.minKlasse>0) {
          // Each class is written with the round column where it starts: the first at 0, the
          // second at anzdgq.
          out.writeBytes("0;"+((KlasseNeu)parent.klasse.elementAt(0)).bezeichnung+";");
          out.writeBytes(anzdgq+";"+((KlasseNeu)parent.klasse.elementAt(1-parent.turnier.minKlasse)).bezeichnung+lf);
      } else {
          // With a single class only its start column 0 and a blank name are written.
          out.writeBytes("0; "+lf);
      }

      // Integer addition runs before the string join, so anzdgq 2 and durchgang 3 give "5;aktiv"
      // when aktklnr is not 0.
      if (aktklnr==0)
          out.writeBytes(durchgang+";aktiv"+lf);
      else
          out.writeBytes(anzdgq+durchgang+";aktiv"+lf);
      
    } catch (IOException e) {}
    }

    /**
     * First writes the header line durchgang;durchgaenge;true, then one line per team with a team
     * number above 0.
     */
    public void writeteamnamen(DataOutputStream out)
      {try {
      out.writeBytes(durchgang+";"+klasse.durchgaenge+";true"+lf);

         // teamnamen
        for (int i=0;i<((Vector)klasse.namen.elementAt(0)).size();i++) {
            Vector hv=(Vector)((Vector)klasse.namen.elementAt(0)).elementAt(i);
            for (int i2=0;i2<hv.size();i2++) {
              TeamListeNeu2 tl=(TeamListeNeu2)hv.elementAt(i2);
              // Entries with teamnummer 0 or less are skipped.
              if (tl.teamnummer>0) {
                 out.writeBytes(""+tl.teamnummer+";");
                 String str="";
                 if (tl.teamname.length()>0)
                     str=tl.teamname;
                 else if (tl.npc.length()>0)
                     str="Team "+tl.npc;
                 else
                     str="Team "+tl.spielername[0];
                 // umlaute wandeln
                 str=StringToHtml.konvert(str);
                 // The display name falls back from teamname to "Team " plus npc, then to "Team "
                 // plus the first player name.
                 out.writeBytes(str+";");
                 // fraktion bestimmen
                 str=" ";
                 // Takes the text between "[F:" and the next "]" in the first remark; "x [F:Nord]
                 // y" gives "Nord", and a remark without both markers leaves a single space.
                 int findex=tl.bemerkungen[0].indexOf("[F:");
                 if (findex>=0 && tl.bemerkungen[0].indexOf("]",findex)>=0) {
                     str=tl.bemerkungen[0].substring(findex+3);
                     str=str.substring(0,str.indexOf("]"));
                 }
                 str=StringToHtml.konvert(str);
                 out.writeBytes(str);                 
                 // Always writes eight player names, so spielername needs at least eight entries
                 // or an exception ends the block.
                 for (int j=0;j<8;j++) {
                     out.writeBytes(";"+StringToHtml.konvert(tl.spielername[j]));
                 }
                 out.writeBytes(lf);
              }
           }
       }
       
      } catch (IOException e) {}
  }


    /**
     * Writes a header line with fight count, column count, anzbdjekampf, column labels and
     * per-column counts, then one line per fight, then one line per eliminated team.
     */
    public void writekaempfe(DataOutputStream out)
      {try {
        // anzk is sized by the group count before a "1-Linie" sorting reduces anzspalten to 1, so
        // the array is never too small.
        int anzspalten=((Vector)klasse.namen.elementAt(0)).size();
        int[] anzk=new int[anzspalten];
        if (klasse.sortierung.equals("1-Linie"))
            anzspalten=1;
        out.writeBytes(teamdurchgang.kaempfe.size()+";"+anzspalten+";");
        out.writeBytes(""+teamdurchgang.anzbdjekampf+";");
        // Uses the klasse.linie label for a column when one exists, otherwise "Gruppe A", "Gruppe
        // B" and so on from the character code 65 plus i.
        for (int i=0;i<anzspalten;i++) {
            // liegen unterschiedliche sortierungen vor , erweiterte ausgabe
            if (klasse.linie.size()>i)
                out.writeBytes(klasse.linie.elementAt(i)+";");
            else
                out.writeBytes("Gruppe "+((char)(65+i))+";");

			// Spreads the fights over the columns. For example, 5 fights in 2 columns: 5%2=1, so
			// the first column gets (5+1)/2=3 and the last gets 5-3=2.
			if (teamdurchgang.kaempfe.size()%anzspalten==0)
			    anzk[i]=teamdurchgang.kaempfe.size()/anzspalten;
			else {
                // Every column but the last gets the rounded-up share; 7 fights in 3 columns give
                // 3, 3 and 7-2*3=1.
                anzk[i]=(teamdurchgang.kaempfe.size()+anzspalten-1)/anzspalten;
                if (i==anzspalten-1)
                    anzk[i]=teamdurchgang.kaempfe.size()-(anzspalten-1)*((teamdurchgang.kaempfe.size()+anzspalten-1)/anzspalten);
			}
      	}
        // Counts are joined with ";" and the last one ends the line.
        for (int i=0;i<anzspalten-1;i++) {
           out.writeBytes(anzk[i]+";");
        }
        out.writeBytes(anzk[anzspalten-1]+lf);

        Vector helpv=new Vector();
        for (int i=0;i<teamdurchgang.kaempfe.size();i++) {
                KampfNeu5 ka=(KampfNeu5)teamdurchgang.kaempfe.elementAt(i);
                // Integer division by 10 drops the tenths, so an impshome1 of 127 is written as
                // 12.
                out.writeBytes(ka.home+";"+ka.gast+";"+ka.impshome1/10+";"+ka.impsgast1/10+";"+ka.sphome/10+
                    ";"+ka.spgast/10+";"+ka.anzbdgescort);
                // helpv holds pair keys, smaller number times 10 plus larger, so each pair from
                // slots 2 to 5 is written only once per fight; for numbers 0 to 9 each unordered
                // pair gets its own key.
                helpv.clear();
                for (int j=0;j<ka.spielersegment.size();j++) {
                    Object[] ob=(Object[])ka.spielersegment.elementAt(j);
                    // The first segment opens the field with ";" and writes both its pairs; later
                    // segments append with ",".
                    if (j==0) {
                      int p1;
                      int p2;
                      p1=((Integer)ob[2]).intValue();
                      p2=((Integer)ob[3]).intValue();
                      // Pairs are written smaller number first: ob[2]=3 and ob[3]=1 give key 13
                      // and the text ";1,3".
                      if (p1<p2) {
                           helpv.add(new Integer(p1*10+p2));
                          out.writeBytes(";"+ob[2]+","+ob[3]);
                      }
                      else {
                           helpv.add(new Integer(p2*10+p1));
                          out.writeBytes(";"+ob[3]+","+ob[2]);
                      }

                      p1=((Integer)ob[4]).intValue();
                      p2=((Integer)ob[5]).intValue();
                      if (p1<p2) {
                           helpv.add(new Integer(p1*10+p2));
                          out.writeBytes(","+ob[4]+","+ob[5]);
                      }
                      else {
                           helpv.add(new Integer(p2*10+p1));
                          out.writeBytes(","+ob[5]+","+ob[4]);
                      }

                    }
                    else {
                      int p1;
                      int p2;
                      p1=((Integer)ob[2]).intValue();
                      p2=((Integer)ob[3]).intValue();
                      if (p1<p2) {
                          // In later segments a pair already in helpv is not written again.
                          if (!helpv.contains(new Integer(p1*10+p2))) {
                              helpv.add(new Integer(p1*10+p2));
                              out.writeBytes(","+ob[2]+","+ob[3]);
                          }
                      }
                      else {
                          if (!helpv.contains(new Integer(p2*10+p1))) {
                              helpv.add(new Integer(p2*10+p1));
                              out.writeBytes(","+ob[3]+","+ob[2]);
                          }
                      }

                      p1=((Integer)ob[4]).intValue();
                      p2=((Integer)ob[5]).intValue();
                      if (p1<p2) {
                          if (!helpv.contains(new Integer(p1*10+p2))) {
                              helpv.add(new Integer(p1*10+p2));
                              out.writeBytes(","+ob[4]+","+ob[5]);
                          }
                      }
                      else {
                          if (!helpv.contains(new Integer(p2*10+p1))) {
                              helpv.add(new Integer(p2*10+p1));
                              out.writeBytes(","+ob[5]+","+ob[4]);
                          }
                      }
                    }
                }
                
                // The same once-per-pair listing runs on slots 6 to 9 into a second field,
                // starting from an empty helpv.
                helpv.clear();
                for (int j=0;j<ka.spielersegment.size();j++) {
                    Object[] ob=(Object[])ka.spielersegment.elementAt(j);
                    if (j==0) {
                      int p1;
                      int p2;
                      p1=((Integer)ob[6]).intValue();
                      p2=((Integer)ob[7]).intValue();
                      if (p1<p2) {
                          helpv.add(new Integer(p1*10+p2));
                          out.writeBytes(";"+ob[6]+","+ob[7]);
                      } else {
                          helpv.add(new Integer(p2*10+p1));
                          out.writeBytes(";"+ob[7]+","+ob[6]);
                      }

                      p1=((Integer)ob[8]).intValue();
                      p2=((Integer)ob[9]).intValue();
                      if (p1<p2) {
                          helpv.add(new Integer(p1*10+p2));
                          out.writeBytes(","+ob[8]+","+ob[9]);
                      } else {
                          helpv.add(new Integer(p2*10+p1));
                          out.writeBytes(","+ob[9]+","+ob[8]);
                      }

                    }
                    else {
                      int p1;
                      int p2;
                      p1=((Integer)ob[6]).intValue();
                      p2=((Integer)ob[7]).intValue();
                      if (p1<p2) {
                          if (!helpv.contains(new Integer(p1*10+p2))) {
                              helpv.add(new Integer(p1*10+p2));
                              out.writeBytes(","+ob[6]+","+ob[7]);
                          }
                      }
                      else {
                          if (!helpv.contains(new Integer(p2*10+p1))) {
                              helpv.add(new Integer(p2*10+p1));
                              out.writeBytes(","+ob[7]+","+ob[6]);
                          }
                      }

                      p1=((Integer)ob[8]).intValue();
                      p2=((Integer)ob[9]).intValue();
                      if (p1<p2) {
                          if (!helpv.contains(new Integer(p1*10+p2))) {
                              helpv.add(new Integer(p1*10+p2));
                              out.writeBytes(","+ob[8]+","+ob[9]);
                          }
                      } else {
                          if (!helpv.contains(new Integer(p2*10+p1))) {
                              helpv.add(new Integer(p2*10+p1));
                              out.writeBytes(","+ob[9]+","+ob[8]);
                          }
                      }
                    }
                }
                // ";koende" marks the last fight with iskokampf set when the next one is not; the
                // final fight always ends with "; ".
                if (i<teamdurchgang.kaempfe.size()-1) {
                      if (  ka.iskokampf && !((KampfNeu5)teamdurchgang.kaempfe.elementAt(i+1)).iskokampf ) {
                           out.writeBytes(";koende"+lf);
                      }
                      else
                           out.writeBytes("; "+lf);
                }
                else
                    out.writeBytes("; "+lf);
           }


     // ausgeschiedene teams

      for (int i=0;i<((Vector)klasse.namen.elementAt(0)).size(); i++) {
            Vector hv=(Vector)((Vector)klasse.namen.elementAt(0)).elementAt(i);

            // Starts at 1, so the first entry of each group is never reported here.
            for (int j=1;j<hv.size(); j++) {
              TeamListeNeu2 tl=(TeamListeNeu2)hv.elementAt(j);
              // pla is the team's platz record for this durchgang; a team is listed only when
              // pla[8] is above 0.
              Object[] pla=(Object[])tl.platz.elementAt(durchgang);
              if (((Integer)pla[8]).intValue()>0) {
                 // pla[8] is held in hundredths, written with one decimal. For example, 230
                 // becomes "2,3 SP".
                 out.writeBytes(tl.teamnummer+";"+((Integer)pla[8]).intValue()/100+","+((Integer)pla[8]).intValue()%100/10+
                                    " SP;"+pla[9]+lf);
              }
          }
      }

      } catch (IOException e) {}
  }

   /**
    * Walks each group's linked chain of teams twice: first to count placed teams per group for the
    * header, then to write one row per placed team.
    */
   public void writetabelle(DataOutputStream out)
      {try {

     // compute number of Teams and number of groups

    Vector teamnamen=(Vector)klasse.namen.elementAt(0);
    // anzt counts placed teams over all groups; tgr holds one count per group that has any.
    int anzt=0;
    Vector tgr=new Vector();
    for (int gruppe = 0; gruppe < teamnamen.size(); gruppe++) {
        int anztgr=0;
        // Element 0 of each group is where the chain starts; its next record for this durchgang
        // holds the first link in slot 1.
        TeamListeNeu2 tl = (TeamListeNeu2)((Vector)teamnamen.elementAt(gruppe)).elementAt(0);
        Object[] nkt = (Object[]) tl.next.elementAt(durchgang);
        Object[] zkt = (Object[]) tl.platz.elementAt(durchgang);

        int next = ((Integer) nkt[1]).intValue();
        if (next != 0) {
              do {
                  // The link value goes to parent.gkon and parent.pkon to pick the group and
                  // position of the next entry.
                  tl = (TeamListeNeu2) ((Vector)teamnamen.elementAt(parent.gkon(next))).elementAt(parent.pkon(next));
                  nkt = (Object[]) tl.next.elementAt(durchgang);
                  zkt = (Object[]) tl.platz.elementAt(durchgang);
                  int ph=0;
                  ph = ((Integer) zkt[1]).intValue();
                  // Only entries whose platz slot 1 is above 0 are counted.
                  if (ph > 0) {
                      anzt++;
                      anztgr++;
                  }
                  // The chain ends on a link whose last two digits are 00, for example 300 stops
                  // and 302 goes on.
                  next = ((Integer) nkt[1]).intValue();
              } while (next % 100 > 0);
        }
        // Groups without any placed team are left out, so tgr.size() can be below the group count.
        if (anztgr>0)
            tgr.add(new Integer(anztgr));

      } 

    // Header line: total placed teams, number of groups, then each group's count.
    out.writeBytes(anzt+";"+tgr.size());
    for (int i=0;i<tgr.size();i++) 
        out.writeBytes(";"+tgr.elementAt(i));
    out.writeBytes(lf);

    for (int gruppe = 0; gruppe < teamnamen.size(); gruppe++) {

        TeamListeNeu2 tl = (TeamListeNeu2)((Vector)teamnamen.elementAt(gruppe)).elementAt(0);
        Object[] impkt = (Object[]) tl.imps.elementAt(durchgang);
        Object[] nkt = (Object[]) tl.next.elementAt(durchgang);
        Object[] zkt = (Object[]) tl.platz.elementAt(durchgang);

        // impkthelp starts at this durchgang and may be moved to earlier rounds below.
        Object[] impkthelp = (Object[]) tl.imps.elementAt(durchgang);
        int next = ((Integer) nkt[1]).intValue();
        int siegpkt=0;
        int[] imppkt=new int[2];
          if (next != 0) {
              do {
                  tl = (TeamListeNeu2) ((Vector)teamnamen.elementAt(parent.gkon(next))).elementAt(parent.pkon(next));
                  impkt = (Object[]) tl.imps.elementAt(durchgang);
                  impkthelp = (Object[]) tl.imps.elementAt(durchgang);
                  nkt = (Object[]) tl.next.elementAt(durchgang);
                  zkt = (Object[]) tl.platz.elementAt(durchgang);
                  int ph=0;

                  ph = ((Integer) zkt[1]).intValue();
                  if (ph > 0) {
                      // Starting values from the current imps record; the final-round checks below
                      // may replace them.
                      siegpkt=((Integer)impkt[5]).intValue();
                      imppkt[0]=((Integer)impkt[3]).intValue()/10;
                      imppkt[1]=((Integer)impkt[4]).intValue()/10;

                    // print out ko points and imps of the team
                    int anztfin = 0;
                    // findg defaults to klasse.durchgaenge and anztfin to 0, so with no
                    // Platzierung data none of the final checks match.
                    int findg = klasse.durchgaenge;

                    TeamDurchgangNeu6 td = (TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(durchgang);

                    // firstpl is the ph offset where the current final block starts, raised by 10
                    // per team of each block.
                    int firstpl = 0;

                    // loop over finalrounds
                    int anzblock=1;

                    // One pass per entry of td.dummy[1], or a single pass when that list is
                    // missing or empty.
                    if (td.dummy.size()>1 && ((Vector)td.dummy.elementAt(1)).size()>0)
                        anzblock=((Vector)td.dummy.elementAt(1)).size();

                    for (int ii = 0; ii < anzblock; ii++) {

                        if (td.dummy.size() > 0 && ((Vector) td.dummy.elementAt(0)).size() > 0) {
                            // Each block's Platzierung gives its team count and the round from
                            // which it applies.
                            Platzierung platzier = (Platzierung) ((Vector) td.dummy.elementAt(0)).elementAt(ii);
                            anztfin = platzier.anzteams;
                            findg = platzier.abrunde;
                        }

                        // The four checks run in order and later, narrower ranges overwrite
                        // earlier ones; with ii 0, firstpl 0 and 4 teams, ph 45 ends at -25, ph 35
                        // at -20, ph 25 at -15, ph 15 at -10.
                        if (anztfin == 4 && ph > firstpl && ph < firstpl + 50 && durchgang >= findg) {
                            // Each further block lowers the value by 20, for example -45 to -30
                            // for ii 1.
                            siegpkt = -25-20*ii;
                            int dgminus;
                            // Steps back one durchgang at a time while imps slot 2 is -1 and
                            // durchgang-dgminus stays above 0; with durchgang 5 and slot 2 at -1
                            // in rounds 5 and 4, round 3 is used.
                            for (dgminus = 0; ((Integer)impkthelp[2]).intValue() == -1 && durchgang - dgminus > 0; ) {
                                dgminus++;
                                impkthelp = (Object[]) tl.imps.elementAt(durchgang-dgminus);
                            }

                            imppkt[0]=((Integer)impkthelp[0]).intValue()/10;
                            imppkt[1]=((Integer)impkthelp[1]).intValue()/10;
                        }
                        if (anztfin == 4 && ph > firstpl && ph < firstpl + 40 && durchgang >= findg) {
                            siegpkt = -20-20*ii;
                            int dgminus;
                            for (dgminus = 0; ((Integer)impkthelp[2]).intValue() == -1 && durchgang - dgminus > 0; ) {
                                dgminus++;
                                impkthelp = (Object[]) tl.imps.elementAt(durchgang-dgminus);
                            }
                            imppkt[0]=((Integer)impkthelp[0]).intValue()/10;
                            imppkt[1]=((Integer)impkthelp[1]).intValue()/10;
                        }

                        if (anztfin >= 2 && ph > firstpl && ph < firstpl + 30 && durchgang >= findg) {
                            siegpkt = -15-20*ii;
                            int dgminus;
                            for (dgminus = 0; ((Integer)impkthelp[2]).intValue() == -1 && durchgang - dgminus > 0; ) {
                                dgminus++;
                                impkthelp = (Object[]) tl.imps.elementAt(durchgang-dgminus);
                            }
                            imppkt[0]=((Integer)impkthelp[0]).intValue()/10;
                            imppkt[1]=((Integer)impkthelp[1]).intValue()/10;

                        }
                        if (anztfin >= 2 && ph > firstpl && ph < firstpl + 20 && durchgang >= findg) {
                            siegpkt = -10-20*ii;
                            int dgminus;
                            for (dgminus = 0; ((Integer)impkthelp[2]).intValue() == -1 && durchgang - dgminus > 0; ) {
                                dgminus++;
                                impkthelp = (Object[]) tl.imps.elementAt(durchgang-dgminus);
                            }
                            imppkt[0]=((Integer)impkthelp[0]).intValue()/10;
                            imppkt[1]=((Integer)impkthelp[1]).intValue()/10;

                        }
                        if (td.dummy.size()>1 && ((Vector)td.dummy.elementAt(1)).size()>ii) {
                            // Moves the offset past this block; a block of 4 teams makes the next
                            // start at firstpl 40.
                            firstpl+=((Vector)((Vector)td.dummy.elementAt(1)).elementAt(ii)).size()*10;
                        }
                    }

                    // A negative siegpkt, set only by the final checks above, means no row is
                    // written for the team.
                    if (siegpkt>=0) {

                      // ph/10 is an integer division; siegpkt 235 prints as "23,5", followed by
                      // team number and imps slots 15, 22, 23 and 24 unformatted.
                      out.writeBytes(ph/10+";"+f.format((float)siegpkt/10)+";"+tl.teamnummer+";"+
                            impkt[15]+" ("+impkt[22]+"/"+impkt[23]+"/"+impkt[24]+");");
                      // Float division, so siegpkt 240 with slot 15 at 8 gives 3.0 and prints
                      // "3,0"; a 0 in slot 15 does not throw.
                      out.writeBytes(f.format((siegpkt/(float)((Integer)impkt[15]).intValue()/10))+lf);
                    }

                  }
                  next = ((Integer) nkt[1]).intValue();
              } while (next % 100 > 0);
          }

      } 

      } catch (IOException e) {}
  }


  /**
   * For each team with a number above 0 writes "teamnummer;count", then one line per record of 11
   * fields: an optional qualification total, one record per round of klasse, and a closing current
   * total.
   */
  public void writehistory(DataOutputStream out)
      {
      Vector helpv=new Vector();
      try {
      for (int i=0;i<((Vector)klasse.namen.elementAt(0)).size();i++) {
          Vector hv=(Vector)((Vector)klasse.namen.elementAt(0)).elementAt(i);
          for (int j=0;j<hv.size();j++) {
              TeamListeNeu2 tl=(TeamListeNeu2)hv.elementAt(j);
              if (tl.teamnummer>0)
              {
                  // helpv is cleared per team so each team's records start empty.
                  helpv.clear();
                  // tournament starting with a qualification -> add qualification total
                  if (parent.turnier.minKlasse==0 && aktklnr>0) {
                        // last quali
                        Object[] imps=(Object[])tl.imps.elementAt(0);
                        // Qualification total: round 0, opponent and fight 0, values from slots 1,
                        // 2 and 0 of the team's first imps record.
                        Object[] ob=new Object[11];
                        ob[0]=new Integer(0); // durchgang
                        ob[1]=new Integer(0); // teamnummer
                        ob[2]=new Integer(0);
                        ob[3]=imps[1];
                        ob[4]=imps[2];
                        ob[5]=imps[0];
                        ob[6]=new Integer(-1);
                        ob[7]=" ";
                        ob[8]=new Integer(0);
                        ob[9]=new Integer(1);
                        ob[10]=new Integer(-1);
                        helpv.add(ob);
                 }
                 // gesamt is true here, so the closing total record is added for every team.
                 boolean gesamt=true;
                 // Round k+1 is read for k from 0, so klasse.teamdurchgang needs durchgaenge+1
                 // entries.
                 for (int k=0;k<klasse.durchgaenge;k++) {
                    Object[] ob=new Object[11];
                    ob[0]=new Integer(k+1);
                    TeamDurchgangNeu6 td=(TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(k+1);
                    // Rounds with listestat up to the current durchgang get results; ob[9] is 1
                    // for result records and 2 for the others.
                    if (td.listestat && k+1<=durchgang) {
                        Object[] pla=(Object[])tl.platz.elementAt(k+1);
                        // Finds the fight where the team plays; if there is none, slots 1 to 10
                        // stay null and are written as the text "null".
                        for (int l=0;l<td.kaempfe.size();l++) {
                            KampfNeu5 ka=(KampfNeu5)td.kaempfe.elementAt(l);
                            // As home the record takes impshome1, impsgast1 and sphome; as guest
                            // below it takes impsgast2, impshome2 and spgast.
                            if (ka.home==tl.teamnummer){
                                ob[1]=new Integer(ka.gast);
                                ob[2]=new Integer(l+1);
                                ob[3]=new Integer(ka.impshome1);
                                ob[4]=new Integer(ka.impsgast1);
                                ob[5]=new Integer(ka.sphome);
                                ob[6]=pla[8];
                                ob[7]=pla[9]+" ";
                                ob[8]=pla[1];
                                ob[9]=new Integer(1);
                                // construct comma-separated list of the players used
                                String tagstr="";
                                // Interleaves spielerg and spielerg2 per position and skips
                                // negative numbers; spielerg starting 1 and spielerg2 starting 2
                                // give "1,2" for those entries.
                                int kk=0;
                                for (int jj=0;jj<6;jj++) {
                                    if (ka.spielerg[jj]>=0) {
                                        kk++;
                                        if (kk>1)
                                            tagstr=tagstr+","+ka.spielerg[jj];
                                        else
                                            tagstr=ka.spielerg[jj]+"";
                                    }
                                    if (ka.spielerg2[jj]>=0) {
                                        kk++;
                                        if (kk>1)
                                            tagstr=tagstr+","+ka.spielerg2[jj];
                                        else
                                            tagstr=ka.spielerg2[jj]+"";
                                    }
                                }
                                ob[10]=tagstr;
                                // Setting l to the size ends the search after the first matching
                                // fight.
                                l=td.kaempfe.size();

                            }
                            else if (ka.gast==tl.teamnummer){
                                ob[1]=new Integer(ka.home);
                                ob[2]=new Integer(l+1);
                                ob[3]=new Integer(ka.impsgast2);
                                ob[4]=new Integer(ka.impshome2);
                                ob[5]=new Integer(ka.spgast);
                                ob[6]=pla[8];
                                ob[7]=pla[9]+" ";
                                ob[8]=pla[1];
                                ob[9]=new Integer(1);
                                // construct comma-separated list of the players used
                                String tagstr="";
                                int kk=0;
                                for (int jj=0;jj<6;jj++) {
                                    if (ka.spielerh[jj]>=0) {
                                        kk++;
                                        if (kk>1)
                                            tagstr=tagstr+","+ka.spielerh[jj];
                                        else
                                            tagstr=ka.spielerh[jj]+"";
                                    }
                                    if (ka.spielerh2[jj]>=0) {
                                        kk++;
                                        if (kk>1)
                                            tagstr=tagstr+","+ka.spielerh2[jj];
                                        else
                                            tagstr=ka.spielerh2[jj]+"";
                                    }
                                }
                                ob[10]=tagstr;
                                l=td.kaempfe.size();
                            }
                        }
                        helpv.add(ob);
                    }
                    else if (td.movestat) {
                        // matches of a round whose movement is known but not yet played
                        for (int l=0;l<td.kaempfe.size();l++) {
                            KampfNeu5 ka=(KampfNeu5)td.kaempfe.elementAt(l);
                            if (ka.home==tl.teamnummer){
                                ob[1]=new Integer(ka.gast);
                                ob[2]=new Integer(l+1);
                                ob[3]=new Integer(-1);
                                ob[4]=new Integer(-1);
                                ob[5]=new Integer(-1);
                                ob[6]=new Integer(-1);
                                ob[7]=" ";
                                ob[8]=new Integer(-1);
                                // Known pairing without results: opponent and fight number are
                                // kept, all values are -1.
                                ob[9]=new Integer(2);
                                ob[10]=new Integer(-1);
                                l=td.kaempfe.size();
                            }
                            else if (ka.gast==tl.teamnummer){
                                ob[1]=new Integer(ka.home);
                                ob[2]=new Integer(l+1);
                                ob[3]=new Integer(-1);
                                ob[4]=new Integer(-1);
                                ob[5]=new Integer(-1);
                                ob[6]=new Integer(-1);
                                ob[7]=" ";
                                ob[8]=new Integer(-1);
                                ob[9]=new Integer(2);
                                ob[10]=new Integer(-1);
                                l=td.kaempfe.size();
                            }
                        }
                        helpv.add(ob);
                    }
                    else {
                        // Rounds with neither flag get -1 everywhere and the marker 2.
                        ob[1]=new Integer(-1);
                        ob[2]=new Integer(-1);
                        ob[3]=new Integer(-1);
                        ob[4]=new Integer(-1);
                        ob[5]=new Integer(-1);
                        ob[6]=new Integer(-1);
                        ob[7]=" ";
                        ob[8]=new Integer(-1);
                        ob[9]=new Integer(2);
                        ob[10]=new Integer(-1);
                        helpv.add(ob);
                    }
                 }
                 // erzeuge aktuellen gesamteintrag
                 TeamDurchgangNeu6 td=(TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(durchgang);
                 if (gesamt) {
                    Object[] imps=(Object[])tl.imps.elementAt(durchgang);
                    Object[] ob=new Object[11];
                    // Closing total uses round -1 and imps slots 3, 4 and 5 of the current
                    // durchgang.
                    ob[0]=new Integer(-1); // durchgang
                    ob[1]=new Integer(0); // teamnummer
                    ob[2]=new Integer(0);
                    ob[3]=imps[3];
                    ob[4]=imps[4];
                    ob[5]=imps[5];
                    ob[6]=new Integer(-1);
                    ob[7]="";
                    ob[8]=new Integer(0);
                    ob[9]=new Integer(1);
                    ob[10]=new Integer(-1);
                    helpv.add(ob);
                 }
                 out.writeBytes(tl.teamnummer+";"+helpv.size()+lf);
                 for (int k=0;k<helpv.size();k++) {
                     Object[] ob=(Object[])helpv.elementAt(k);
                     // Slots 0 to 9 are each followed by ";" and slot 10 ends the line.
                     for (int l=0;l<10;l++) {
                       out.writeBytes(ob[l]+";");
                     }
                     out.writeBytes(ob[10]+lf);
                 }
              }
          }
      }
      }catch (Exception e) {System.err.println(e.getMessage()); e.printStackTrace();}
  }



    /**
     * Writes JavaScript source that fills global arrays with, for each board, three values from
     * its Boardzettelanschrift and the four hands as suit strings.
     */
    public void writeverteilungen(DataOutputStream out)
      {
      try {

        // escape the name for use inside a JavaScript string literal
        String tname=parent.turnier.name==null ? null : parent.turnier.name.replace("\\","\\\\").replace("'","\\'");
        // A null name is written as the text null inside the quotes.
        out.writeBytes("var tname='"+tname+"';"+lf);
        out.writeBytes("var showscreenl");
        if (mer.dein.screenein)
            out.writeBytes("=1;"+lf);
        else
            out.writeBytes("=0;"+lf);

        out.writeBytes("var durchgang="+durchgang+";"+lf);
        out.writeBytes("var anzboards="+paardurchgang.boards.size()+";"+lf);
        out.writeBytes("var nord=new Array(4);"+lf);
        out.writeBytes("var ost=new Array(4);"+lf);
        out.writeBytes("var sued=new Array(4);"+lf);
        out.writeBytes("var west=new Array(4);"+lf);
        out.writeBytes("var bnr=new Array("+paardurchgang.boards.size()+");"+lf);
        out.writeBytes("var gefahr=new Array("+paardurchgang.boards.size()+");"+lf);
        out.writeBytes("var teiler=new Array("+paardurchgang.boards.size()+");"+lf);

        // Each seat array holds one row per index 0 to 3, each row with one entry per board.
        for (int i=0;i<4;i++) {
           out.writeBytes("nord["+i+"]=new Array("+paardurchgang.boards.size()+");"+lf);
           out.writeBytes("ost["+i+"]=new Array("+paardurchgang.boards.size()+");"+lf);
           out.writeBytes("sued["+i+"]=new Array("+paardurchgang.boards.size()+");"+lf);
           out.writeBytes("west["+i+"]=new Array("+paardurchgang.boards.size()+");"+lf);
        }
		Boardzettelanschrift ba;
		String[][] c;
        for (int i=0;i<paardurchgang.boards.size();i++) {
              // The Boardzettelanschrift is the first element of the first element of the board's
              // Vector; its nord value also picks the hand below.
              ba=(Boardzettelanschrift)((Vector)((Vector)paardurchgang.boards.elementAt(i)).elementAt(0)).elementAt(0);
              int j=ba.nord;
              out.writeBytes("bnr["+i+"]="+j+";"+lf);
              out.writeBytes("teiler["+i+"]="+ba.ost+";"+lf);
              out.writeBytes("gefahr["+i+"]="+ba.sued+";"+lf);
        }

        String[] symbole= {"A","K","D","B","10","9","8","7","6","5","4","3","2"};
        c=new String[4][4];

        for (int i=0;i<paardurchgang.boards.size();i++) {
            int[] handb;
            ba=(Boardzettelanschrift)((Vector)((Vector)paardurchgang.boards.elementAt(i)).elementAt(0)).elementAt(0);
            // The 4 by 4 grid is reset per board; the first index is the seat, the second is the
            // suit.
            c[0][0]="";c[1][0]="";c[2][0]="";c[3][0]="";
            c[0][1]="";c[1][1]="";c[2][1]="";c[3][1]="";
            c[0][2]="";c[1][2]="";c[2][2]="";c[3][2]="";
            c[0][3]="";c[1][3]="";c[2][3]="";c[3][3]="";
            // Hand nord-1 is read only when haende has at least nord entries; otherwise every cell
            // is "?".
            if (teamdurchgang.haende.size()>=ba.nord) {
              handb=(int[])teamdurchgang.haende.elementAt(ba.nord-1);

              // handb has 52 entries; entry ii+j*13 is the seat holding rank ii of suit j, so
              // handb[0]=2 puts "A" into c[2][0].
              for (int j=0;j<4;j++)
                for (int ii=0;ii<13;ii++) {
                    c[handb[ii+j*13]][j]=c[handb[ii+j*13]][j]+kartensymbol[ii];
              }

              // A suit a seat does not hold is shown as "-".
              for (int j=0;j<4;j++) {
                  for (int ii=0;ii<4;ii++) {
                      if (c[j][ii].equals(""))
                          c[j][ii]="-";
                  }
              }
            }
            else {
                c[0][0]="?";c[1][0]="?";c[2][0]="?";c[3][0]="?";
                c[0][1]="?";c[1][1]="?";c[2][1]="?";c[3][1]="?";
                c[0][2]="?";c[1][2]="?";c[2][2]="?";c[3][2]="?";
                c[0][3]="?";c[1][3]="?";c[2][3]="?";c[3][3]="?";
            }
            // Row index is the suit and column index the board, so nord[suit][board] receives
            // c[0][suit], with seats 1 to 3 feeding ost, sued and west.
            out.writeBytes("nord[0]["+i+"]='"+c[0][0]+"';"+lf);
            out.writeBytes("nord[1]["+i+"]='"+c[0][1]+"';"+lf);
            out.writeBytes("nord[2]["+i+"]='"+c[0][2]+"';"+lf);
            out.writeBytes("nord[3]["+i+"]='"+c[0][3]+"';"+lf);
            out.writeBytes("ost[0]["+i+"]='"+c[1][0]+"';"+lf);
            out.writeBytes("ost[1]["+i+"]='"+c[1][1]+"';"+lf);
            out.writeBytes("ost[2]["+i+"]='"+c[1][2]+"';"+lf);
            out.writeBytes("ost[3]["+i+"]='"+c[1][3]+"';"+lf);
            out.writeBytes("sued[0]["+i+"]='"+c[2][0]+"';"+lf);
            out.writeBytes("sued[1]["+i+"]='"+c[2][1]+"';"+lf);
            out.writeBytes("sued[2]["+i+"]='"+c[2][2]+"';"+lf);
            out.writeBytes("sued[3]["+i+"]='"+c[2][3]+"';"+lf);
            out.writeBytes("west[0]["+i+"]='"+c[3][0]+"';"+lf);
            out.writeBytes("west[1]["+i+"]='"+c[3][1]+"';"+lf);
            out.writeBytes("west[2]["+i+"]='"+c[3][2]+"';"+lf);
            out.writeBytes("west[3]["+i+"]='"+c[3][3]+"';"+lf);
        }
      } catch (Exception e) {
          e.printStackTrace();
      }
  }

}
