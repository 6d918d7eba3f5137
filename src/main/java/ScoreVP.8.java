import java.util.Vector;
import javax.swing.JInternalFrame;

/*
 * This file holds one part of the ScoreVP class, an internal frame that scores team
 * matches. The part shown here updates a team's result record from a match, for the
 * home and guest sides, depending on the class and the sandbox rules.
 * Members used here but declared elsewhere in the class:
 *   public int pkon(int i)
 *   public int gkon(int i)
 */
class ScoreVP extends JInternalFrame {
    TeamTurnierFenster turnierfenster;
    KlasseNeu3 klasse;
    int aktklasse;
    boolean killausserwertung=false;
    Vector teamnamen;
    KampfNeu8 an;

    /**
     * Adds match an to pl's record for round ii with pl as the guest, weighted by the current
     * class klasse. bl is changed in place; nothing is returned.
     */
    private void getkampferggast(TeamListeNeu2 pl,int ii,PlatzierungNeu1 platzierung,Vector<KampfNeu8> sand2){
        Object bl[]=(Object[])pl.imps.elementAt(ii);
        if(bl.length>26 && ((Integer)bl[26]).intValue()==aktklasse) {
            bl[26]=aktklasse;
        }
        // This runs only after the bl[26] step, so a team number of 0 or less still passes that
        // step but gets no match data.
        if(pl.teamnummer<=0) return;
        Object plat[]=(Object[])pl.platz.elementAt(ii);
        // With killausserwertung set, a team whose plat[2] is nonzero for this round gains
        // nothing.
        if( ((Integer)plat[2]).intValue()!=0 && killausserwertung==true) return;
        TeamListeNeu pl2=(TeamListeNeu)((Vector)teamnamen.elementAt(gkon(an.home))).elementAt(pkon(an.home));
        Object plat2[]=(Object[])pl2.platz.elementAt(ii);
        // An opponent with nonzero plat[2] also blocks the update, unless all six flag bits in
        // 0x7e are set.
        if( ((Integer)plat2[2]).intValue()!=0 && killausserwertung==true
                && (an.flag&0x7e)!=0x7e) return;
        // At half time no imps or score are added. A negative bl[2] becomes -1, and a value of 0
        // or more is left as it is.
        if(an.halbzeit) {
            if(((Integer)bl[2]).intValue()<0) bl[2]=new Integer(-1);
        }else{
            // Own imps go to bl[0] and the opponent's to bl[1], each only when its base value is
            // above 0.
            if(an.impsgast2>0) bl[0]=new Integer(((Integer)bl[0]).intValue()+an.impsgast2+an.impsgast2s);
            if(an.impshome2>0) bl[1]=new Integer(((Integer)bl[1]).intValue()+an.impshome2+an.impshome2s);
            // With flag bit 0x100 set, the match adds no score and no win, draw or loss count. It
            // only marks an empty bl[2] as -2.
            if((an.flag&0x100)==0) {
                if(an.spgast>=0){
                    if(((Integer)bl[2]).intValue()>=0){
                        bl[2]=new Integer(((Integer)bl[2]).intValue()+an.spgast);
                    }else{
                        bl[2]=new Integer(an.spgast);
                    }
                    // The weighting applies to the running total, earlier rounds included, and
                    // integer division truncates. Example: 1500 at weight 50 gives 750, and a
                    // bonus of 2 then adds 200 for 950.
                    bl[2]=new Integer(((Integer)bl[2]).intValue()*klasse.kampfgewichtung/100);
                    bl[2]=new Integer(((Integer)bl[2]).intValue()+klasse.bonusspjekampf*100);
                }else{
                    if(((Integer)bl[2]).intValue()<0) bl[2]=new Integer(-2);
                }
                // In sandbox mode 3 the guest side counts no match or outcome.
                if(an.sandkasten!=3) {
                    bl[11]=new Integer(((Integer)bl[11]).intValue()+1);
                    // With flag bit 0x80 set, the match is still counted in bl[11] but not as a
                    // win, draw or loss, and bl[25] is set to 1.
                    if((an.flag&0x80)!=0x80) {
                        // When imps exist, the outcome comes from total imps. Otherwise it comes
                        // from spgast against 1000, where exactly 1000 counts as a draw in bl[8].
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
     * Adds to pl's round-ii record the matches from the other class stored in bl[26], using that
     * class's weighting and bonus.
     */
    private void getkampfergandereklasse(TeamListeNeu2 pl,int ii,Vector<KampfNeu8> sand2){
        Object bl[]=(Object[])pl.imps.elementAt(ii);
        // Nothing happens when bl[26] is 0 or less, or when it equals the current class.
        if(((Integer)bl[26]).intValue()!=aktklasse && ((Integer)bl[26]).intValue()>0) {
            // Class numbers start at minKlasse, so bl[26] is shifted by it to get the list index.
            KlasseNeu3 klasseh=(KlasseNeu3)turnierfenster.klasse.elementAt(((Integer)bl[26]).intValue()-turnierfenster.turnier.minKlasse);
            TeamDurchgangNeu3 tdh=(TeamDurchgangNeu3)klasseh.teamdurchgang.elementAt(ii);
            for (int k=0;k<tdh.kaempfe.size() ;k++ ) {
                // Each match is stored in the field an, so after the loop an holds the last match
                // of the round.
                an=(KampfNeu8)tdh.kaempfe.elementAt(k);
                if(an.home==pl.teamnummer) {
                    Object plat[]=(Object[])pl.platz.elementAt(ii);
                    if( ((Integer)plat[2]).intValue()==0 || killausserwertung==false) {
                        TeamListeNeu pl2=(TeamListeNeu)((Vector)((Vector)klasseh.namen.elementAt(0)).elementAt(gkon(an.gast))).elementAt(pkon(an.gast));
                        // An opponent with no entry for round ii is skipped.
                        if(pl2.platz.size()>ii) {
                            Object plat2[]=(Object[])pl2.platz.elementAt(ii);
                            if( ((Integer)plat2[2]).intValue()==0 || killausserwertung==false
                                    || (an.flag&0x7e)==0x7e) {
                                if(an.halbzeit) {
                                    if(((Integer)bl[2]).intValue()<0) bl[2]=new Integer(-1);
                                }else{
                                    // On the home side, imps of 0 are added as well, since the
                                    // test is >= 0 rather than > 0.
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
                                        // In sandbox mode 3 each return leg in sand2 with
                                        // erg2.gast equal to an.home adds to bl[11]. Each such leg
                                        // also adds one outcome, from the sum of both legs.
                                        if(an.sandkasten==3) {
                                            for (int sii=0;sii<sand2.size() ;sii++ ) {
                                                KampfNeu8 erg2=(KampfNeu8)sand2.elementAt(sii);
                                                if(erg2.gast==an.home) {
                                                    bl[11]=new Integer(((Integer)bl[11]).intValue()+1);
                                                    if((an.flag&0x80)!=0x80 && (erg2.flag&0x80)!=0x80) {
                                                        // hs is this team's total over both legs (home
                                                        // first, guest second), and gs is the opponent's
                                                        // total.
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
                                                // In either branch the outcome comes from sphome
                                                // against 1000. impshome1 only affects bl[0].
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
                    // The guest-side checks skip to the next match instead of leaving the method.
                    if( ((Integer)plat[2]).intValue()!=0 && killausserwertung==true) continue;
                    TeamListeNeu2 pl2=(TeamListeNeu2)((Vector)((Vector)klasseh.namen.elementAt(0)).elementAt(gkon(an.home))).elementAt(pkon(an.home));
                    if(pl2.platz.size()<=ii) continue;
                    Object plat2[]=(Object[])pl2.platz.elementAt(ii);
                    if( ((Integer)plat2[2]).intValue()!=0 && killausserwertung==true
                            && (an.flag&0x7e)!=0x7e) continue;
                    // Marking bl[2] as -2 first means that at half time a negative bl[2] still
                    // ends as -1.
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
                            // As in getkampferggast, the guest side counts nothing in sandbox mode
                            // 3. The home side already counted both legs there.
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
