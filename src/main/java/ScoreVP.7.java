import java.util.Vector;
import javax.swing.JInternalFrame;

class ScoreVP extends JInternalFrame {

    KlasseNeu3  klasse;
    int aktDurchgang, aktklasse;
    TeamTurnierFenster turnierfenster;
    Vector teamnamen;
    KampfNeu8 an;
    boolean killausserwertung = false;

    public void clearcarryover(){
        for (int i=0; i<teamnamen.size(); i++){
            Vector h = (Vector)teamnamen.elementAt(i);
            for (int j=0; j<h.size(); j++){
                TeamListeNeu tl = (TeamListeNeu)h.elementAt(j);
                // Only row 0 of each team's imps table is reset.
                Object[] impsobj = (Object[])tl.imps.elementAt(0);
                impsobj[2] = new Integer(0);
                impsobj[6] = new Integer(0);
                impsobj[5] = new Integer(0);
                impsobj[18] = new Integer(0);
            }
        }
    }

    private void setze0(TeamListeNeu2 tl){
        for (int k=0; k<tl.platz.size(); k++){
            Object[] obj = (Object[])tl.platz.elementAt(k);
            // platz rows are widened to 12 entries: 0 to 8 hold Integer 0, 9 an empty string, and
            // 10 and 11 fresh vectors.
            if (obj.length<12){
                Object[] obj2 = new Object[12];
                for (int l=0; l<obj.length; l++) obj2[l] = obj[l];
                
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
        // Adds rows until there is one per round up to aktDurchgang.
        for (int k=tl.platz.size();k<aktDurchgang+1;k++){
            Object ob[] = new Object[12];
            for (int k1=0; k1<9; k1++) ob[k1] = new Integer(0);
            ob[9] = "";
            ob[10]= new Vector();
            ob[11]= new Vector();
            tl.platz.add(ob);
        }

        Object[] obj2 = (Object[])tl.platz.elementAt(0);
        // Round 0 always starts with index 2 at 0.
        obj2[2] = new Integer(0);
        obj2 = (Object[])tl.platz.elementAt(aktDurchgang);
        // aktDurchgang must be at least 1, since the previous round's row is read.
        int hi3=((Integer)((Object[])tl.platz.elementAt(aktDurchgang-1))[2]).intValue();
        int hi = ((Integer)((Object[])tl.platz.elementAt(aktDurchgang-1))[5]).intValue();
        if (obj2.length<6){
            obj2 = new Object[6];
            for (int k=0; k<5; k++) obj2[k] = new Integer(0);
        }
        // The previous round's value is carried into the current row unless it equals
        // aktDurchgang.
        if (hi3!=aktDurchgang) obj2[2] = new Integer(hi3);
        tl.platz.set(aktDurchgang,obj2);

        for (int k=tl.next.size();k<aktDurchgang+1;k++){
            Object[] ob=new Object[3];
            for (int k1=0; k1<3; k1++) ob[k1] = new Integer(0);
            tl.next.add(ob);
        }

        Object[] obj3 = (Object[])tl.next.elementAt(aktDurchgang);
        if (obj3.length<3) obj3 = new Object[3];
        // The current round's next row always starts at zero.
        for (int k=0; k<3; k++) obj3[k] = new Integer(0);
        tl.next.set(aktDurchgang,obj3);
        for (int k=0; k<tl.imps.size(); k++){
            Object[] obj = (Object[])tl.imps.elementAt(k);
            if (obj.length<27){
                Object[] obj22 = new Object[27];
                for (int l=0; l<obj.length; l++) obj22[l] = obj[l];
                for (int l=obj.length; l<26; l++)
                     obj22[l] = new Integer(0);
                // Index 26 holds the class, inherited from the row before or aktklasse for row 0.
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
        // New imps rows get 26 zeros and inherit the class from the row before.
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

    private void clearhalbzeit(){
        // aktDurchgang must be at least 1.
        TeamDurchgangNeu4  teamdalt = ((TeamDurchgangNeu4)klasse.teamdurchgang.elementAt(aktDurchgang-1));;
        for (int i=0; i< teamdalt.kaempfe.size(); i++){
              KampfNeu8 kampalt = (KampfNeu8)teamdalt.kaempfe.elementAt(i);
              if (!kampalt.halbzeit) continue;
              // Teams sit in groups of klasse.block. Example: block 8 and home 19 give group 2,
              // position 3.
              TeamListeNeu2 tlh = (TeamListeNeu2)((Vector)((Vector)klasse.namen.elementAt(0)).
                  elementAt(kampalt.home/klasse.block)).elementAt(kampalt.home%klasse.block);
              Object obh[] = (Object[])tlh.imps.elementAt(aktDurchgang-1);
              // Indices 5, 14 and 19 keep their values. -2 in index 2 marks the round as having no
              // score.
              for (int k=0; k<26; k++) if ((k!=19) && (k!=5) && (k!=14) ) obh[k]=new Integer(0);
              obh[2]=new Integer(-2);
              tlh = (TeamListeNeu2)((Vector)((Vector)klasse.namen.elementAt(0)).
                  elementAt(kampalt.gast/klasse.block)).elementAt(kampalt.gast%klasse.block);
              obh = (Object[])tlh.imps.elementAt(aktDurchgang-1);
              for (int k=0; k<26; k++) if ((k!=19) && (k!=5) && (k!=14) ) obh[k]=new Integer(0);
              obh[2]=new Integer(-2);

          }

    }
    private void clearimps (){
       Object obj4[];
       for (int i=0; i < teamnamen.size(); i++){

            Vector h = (Vector)teamnamen.elementAt(i);
            for (int j=0; j<h.size(); j++){
                TeamListeNeu tl = (TeamListeNeu)h.elementAt(j);
                obj4 = (Object[])tl.platz.elementAt(aktDurchgang);

               Object obj6[] = (Object[])tl.imps.elementAt(aktDurchgang);


               // Read before the loop, which overwrites row aktDurchgang including index 14. A
               // zero place also drops it.
               int hi2 = ((Integer)(obj6[14])).intValue();
                int hi = ((Integer)obj4[2]).intValue();
                if (hi == 0) hi2 = 0;
               // Only numbered teams and the first entry of each group are reset.
               if (tl.teamnummer>0 || j==0){
                    for (int ii=1; ii<=aktDurchgang; ii++){

                        Object obj[] = (Object[])tl.imps.elementAt(ii);
                        if (obj.length<27){
                                obj = new Object[27];
                            obj[26] = new Integer(aktklasse);
                        }
                        // Rows 1 to aktDurchgang are cleared except indices 5 and 19. Row 0 keeps
                        // its values.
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
                    // Both flag bits 1 to 6 set (0x7e) count like a zero place of the guest.
                    if (((((Integer)(plat2[2])).intValue()==0 || (!killausserwertung)) ||
                                ((an.flag&0x7e)==0x7e)) && (((Integer)bl[2]).intValue()<0))
                                    bl[2] = new Integer(-2);
                }
            }
    }
    private void getkampferghome(TeamListeNeu2 pl, int ii, PlatzierungNeu1 platzierung, Vector<KampfNeu8> sand2){
            Object[] bl = (Object[])pl.imps.elementAt(ii);
            if (bl.length>26 && (((Integer)bl[26]).intValue()==aktklasse)) bl[26] = new Integer(aktklasse);
            if (pl.teamnummer>0){
                        // Clearing the flag makes the checks below always pass, and it stays
                        // cleared for later calls to resetausserwertung.
                        killausserwertung = false;
                Object[] plat = (Object[])pl.platz.elementAt(ii);
                if (((Integer)(plat[2])).intValue()==0 || (!killausserwertung)){
                    TeamListeNeu pl2 = (TeamListeNeu)((Vector)teamnamen.
                            elementAt(gkon(an.gast))).
                            elementAt(pkon(an.gast));

                    Object[] plat2 = (Object[])pl2.platz.elementAt(ii);
                    if ((((Integer)(plat2[2])).intValue()==0) || (!killausserwertung) ||
                            ((an.flag&0x7e)==0x7e) )  {
                            if (an.halbzeit){
                                if (((Integer)bl[2]).intValue()<0) bl[2] = new Integer(-1);

                            }
                            else{
                               // A negative IMP value means none entered, so nothing is added.
                               if (an.impshome1>=0)  bl[0] = new Integer(((Integer)bl[0]).intValue()
                                       + an.impshome1 + an.impshome1s);

                               if (an.impsgast1>=0) bl[1] = new Integer(((Integer)bl[1]).intValue()
                                       + an.impsgast1 + an.impsgast1s);

                               // Flag bit 256 skips both the score and the win/loss counting for
                               // this match.
                               if ((an.flag & 256) != 256){

                                if (an.sphome>=0 ) {

                                    // A negative bl[2] marks a round without points, so the score
                                    // replaces it instead of adding to it.
                                    if ( ((Integer)bl[2]).intValue()>=0) bl[2] = new Integer(((Integer)bl[2]).intValue()+an.sphome);
                                    else bl[2] = new Integer(an.sphome);
                                    // The weighting applies to the running total in bl[2], not
                                    // only to this match. Example: 1000 + 2000 at gewichtung 150
                                    // gives 4500, and a bonus of 1 makes it 4600.
                                    bl[2] = new Integer(((Integer)bl[2]).intValue()*klasse.kampfgewichtung/100);
                                    bl[2] = new Integer(((Integer)bl[2]).intValue()+ klasse.bonusspjekampf*100);
                                  // In the last round of the placement stage a score that is a
                                  // multiple of 3000, including 0, resets bl[2] to 0. A null
                                  // platzierung skips this.
                                  if ((platzierung!= null && aktDurchgang ==
                                          (platzierung.abrunde+((Integer)platzierung.anzdurchgaenge.elementAt(0)).intValue()-1))
                                          && an.sphome%3000==0 ){
                                      bl[2] = new Integer(0);

                                   }
                                }
                                else{
                                    if (((Integer)bl[2]).intValue()<0) bl[2] = new Integer(-2);
                                }


                                // sandkasten 3 combines this match with the partner match in which
                                // this home team is the guest. Bit 0x80 on either match leaves the
                                // result uncounted.
                                if (an.sandkasten == 3){
                                    // combine with the partner match whose guest is this home team
                                    for (int sii=0; sii<sand2.size(); sii++){
                                        KampfNeu8 erg2 = sand2.elementAt(sii);
                                        if (erg2.gast==an.home){

                                        bl[11] = new Integer(((Integer)bl[11]).intValue()+1);
                                        if ((an.flag&0x80)!=0x80 && ((erg2.flag&0x80)!=0x80)){
                                            // Home total is this match's home IMPs plus the
                                            // partner's guest IMPs, each with its carry-over.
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
                               // bl[11] counts matches, bl[12] wins, bl[9] losses and bl[8] ties.
                               // bl[25] is 1 when flag bit 128 keeps the match out of the
                               // counting.
                               bl[11] = new Integer(((Integer)bl[11]).intValue()+1);
                               if ((an.flag & 128)!=128){
                                    if (an.impshome1>=0){
                                        // Carry-over IMPs from earlier halves take part in
                                        // deciding the result.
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
                                        // Without IMPs the result comes from the score alone, and
                                        // 1000 or more counts as a win.
                                        if (an.sphome>=1000){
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
    public void gethalbzeiterg(int rd){
        TeamDurchgangNeu4 teamdalt = (TeamDurchgangNeu4)klasse.teamdurchgang.elementAt(rd-1);
        TeamDurchgangNeu4 team = (TeamDurchgangNeu4)klasse.teamdurchgang.elementAt(rd);

        KampfNeu8 erg, kampalt;
            int i=0;
            for (int j=0; j<teamdalt.kaempfe.size(); j++){
                erg = (KampfNeu8)teamdalt.kaempfe.elementAt(j);
                // Halftime flags of the previous round are cleared first, so only pairs found
                // again below end up marked.
                erg.halbzeit = false;
            }
            for (int j=0; j<team.kaempfe.size(); j++){
                erg = (KampfNeu8)team.kaempfe.elementAt(j);
                erg.impshome1s=0;
                erg.impshome2s=0;
                erg.impsgast1s=0;
                erg.impsgast2s=0;
                erg.anzboardss=0;
                // An unset second score (-1) takes the first score.
                if (erg.impshome1>=0 && erg.impshome2==-1) erg.impshome2 = erg.impshome1;
                if (erg.impsgast1>=0 && erg.impsgast2==-1) erg.impsgast2 = erg.impsgast1;

            if (team.ishalbzeit2 || erg.halbzeitnr>0){
            if ("Liga".equals(turnierfenster.turnier.art))
             erg.anzboards = team.anzbdjekampf/2;
            }

                if (team.ishalbzeit2 || erg.halbzeitnr>1){

                    // look up the previous round's match between the same two teams
                    i = 0;
                    do{
                        kampalt= (KampfNeu8)teamdalt.kaempfe.elementAt(i);
                        i++;
                    }
                    // Stops at the first match of the previous round with the same two teams in
                    // either orientation, or at the last match. The checks below repeat the
                    // comparison, so a pair not found changes nothing. The previous round must
                    // hold at least one match, since element 0 is always read.
                    while (i<teamdalt.kaempfe.size() && (kampalt.home!=erg.home || kampalt.gast!=erg.gast)
                            && (kampalt.home!=erg.gast || kampalt.gast!=erg.home));

                    if (kampalt.home==erg.home && kampalt.gast==erg.gast){
                        kampalt.sphome = -1;
                        kampalt.spgast=-1;
                        kampalt.halbzeit=true;
                        // A sandkasten 1 match is still marked as a half (score -1, halbzeit true)
                        // but gets no carry-over.
                        if (kampalt.sandkasten==1) continue;
                        if (kampalt.sandkasten>0 && kampalt.sandkasten != 1 && kampalt.sandkasten!=4) erg.anzboards /= 2;

                        if (kampalt.sandkasten==4){

                            // kampalt.halbzeitnr must be at least 1 here, because it is not raised
                            // from 0 on this path before indexing spielersegment.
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

                            // A previous match without a number counts as half 1, so the current
                            // match becomes half 2.
                            if (kampalt.halbzeitnr==0) kampalt.halbzeitnr=1;
                            erg.halbzeitnr = kampalt.halbzeitnr + 1;
                            // Boards of the previous match are halved only while it still has the
                            // full count, so running this again does not halve them twice.
                            if (kampalt.anzboards == teamdalt.anzbdjekampf)
                                if (turnierfenster.turnier.art.equals("Liga")) kampalt.anzboards/=2;
                        }
                        // anzboardss accumulates the boards of all earlier halves.
                        erg.anzboardss = kampalt.anzboardss + kampalt.anzboards;
                        erg.anzboardscanceld = kampalt.anzboardscanceld;

                    }
                    else if (kampalt.home==erg.gast && kampalt.gast==erg.home){
                        kampalt.sphome = -1;
                        kampalt.spgast=-1;
                        kampalt.halbzeit=true;
                        if (kampalt.sandkasten==1) continue;
                        if (kampalt.sandkasten>0 && erg.anzboards == team.anzbdjekampf) erg.anzboards/=2;

                        if (kampalt.sandkasten==4){

                            Object ob[] = (Object[])erg.spielersegment.elementAt(kampalt.halbzeitnr-1);
                            ob[0]=new Double(kampalt.impshome1s + kampalt.impshome1);
                            ob[1]=new Double(kampalt.impsgast1s + kampalt.impsgast1);
                            // The previous match had the teams the other way round, so home and
                            // guest carry-over values are swapped before being stored.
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
}
