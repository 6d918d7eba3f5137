/*
 * Holds one round of a class for upload. It is built either by copying an IDurchgang, wrapping
 * each result, intermediate standing, board, match and penalty in its P-type with the given
 * scoring type, or by parsing one whitespace-separated download line. InitBoaMtc moves segments
 * and board results gathered in segmente and ergebnisse onto their matches and boards. setKlasse,
 * setRnd, setFirstBoardID and setTeamIfNec push a change from the round down into its child lists.
 */
package de.fenvarex.turnier.asynctourbridge;

import de.fenvarex.common.ScoringType;
import de.fenvarex.turnier.upload.IBoard;
import de.fenvarex.turnier.upload.IDurchgang;
import de.fenvarex.turnier.upload.IMatch;
import de.fenvarex.turnier.upload.IPenalty;
import de.fenvarex.turnier.upload.ITurnierRes;
import de.fenvarex.turnier.upload.implementation.UplDurchgang;

import java.util.ArrayList;
import java.util.List;

class PDurchgang extends UplDurchgang {
    /**
     * Segments waiting to be attached to their match by InitBoaMtc; each attached segment is
     * removed from this list.
     */
    List<PSegment> segmente = new ArrayList<PSegment>();
    /**
     * Board results waiting to be attached to their board by InitBoaMtc, which empties this list.
     */
    List<PBoardRes> ergebnisse = new ArrayList<PBoardRes>();
    /**
     * Class ID the round was copied from, kept apart from Klasse, which setKlasse overwrites, so
     * PKlasse.PreparetoUpload can still pick the team units of the originating class.
     */
    private long originKl = 0;

     /**
      * Wraps every child item in its P-type, because the casts in the methods below rely on the
      * lists holding those types.
      */
     PDurchgang(IDurchgang d, ScoringType.Scoreart sc) {
         super(d.getNr());
         for (ITurnierRes r : d.getDuRes()) {
             Durchgangsergebnis.add(new PTurnierergebnis(r, sc));
         }
         for (ITurnierRes r : d.getZwRes()) {
             Zwischenstand.add(new PTurnierergebnis(r, sc));
         }
         originKl = d.getKlasse();
         Top = d.getTop();
         AnzahlBoards = d.getAnzBoards();
         AnzBoardsgesamt = d.getAnzBoardsGes();
         Flag = d.getFlag();
         Firstboard = d.getFirstBoard();
         for (IBoard b : d.getBoards()) {
             Boards.add(new PBoard(b, sc));
         }
         for (IMatch b : d.getMatches()) {
             Matches.add(new PMatch(b, sc));
         }
         for (IPenalty b : d.getStrafen()) {
             Strafen.add(new PStrafpunkte(b, sc));
         }
     }

    /**
     * Leaves all fields except the number at their defaults; GetByDownload fills them itself.
     */
    private PDurchgang(int nr){
         super(nr);
    }

    long getOrigin(){
         return originKl;
    }

    void setOrigin(long kl){
         originKl = kl;
    }

    @Override
    public void setKlasse(long ID) {
        Klasse = ID;
        for(int i = 0 ; i < Durchgangsergebnis.size(); i++){
            PTurnierergebnis p = (PTurnierergebnis) Durchgangsergebnis.get(i);
            p.setKlasse(ID);
            Durchgangsergebnis.set(i, p);
        }
        for(int i = 0 ; i < Zwischenstand.size(); i++){
            PTurnierergebnis p = (PTurnierergebnis) Zwischenstand.get(i);
            p.setKlasse(ID);
            Zwischenstand.set(i, p);
        }
        for(int i = 0 ; i < Boards.size(); i++){
            PBoard p = (PBoard) Boards.get(i);
            p.setKlasse(ID);
            Boards.set(i, p);
        }
        for(int i = 0 ; i < Matches.size(); i++){
            PMatch p = (PMatch) Matches.get(i);
            p.setKlasse(ID);
            Matches.set(i, p);
        }
        for(int i = 0 ; i < Strafen.size(); i++){
            PStrafpunkte p = (PStrafpunkte) Strafen.get(i);
            p.setKlasse(ID);
            Strafen.set(i, p);
        }
    }

     /**
      * Renumbers the round and writes the same number into every child item, so they keep pointing
      * at this round.
      */
     void setRnd(int nr){
         Nr = nr;
         for(int i = 0 ; i < Durchgangsergebnis.size(); i++){
             PTurnierergebnis p = (PTurnierergebnis) Durchgangsergebnis.get(i);
             p.setRnd(nr);
             Durchgangsergebnis.set(i, p);
         }
         for(int i = 0 ; i < Zwischenstand.size(); i++){
             PTurnierergebnis p = (PTurnierergebnis) Zwischenstand.get(i);
             p.setRnd(nr);
             Zwischenstand.set(i, p);
         }
         for(int i = 0 ; i < Boards.size(); i++){
             PBoard p = (PBoard) Boards.get(i);
             p.setRnd(nr);
             Boards.set(i, p);
         }
         for(int i = 0 ; i < Matches.size(); i++){
             PMatch p = (PMatch) Matches.get(i);
             p.setRnd(nr);
             Matches.set(i, p);
         }
         for(int i = 0 ; i < Strafen.size(); i++){
             PStrafpunkte p = (PStrafpunkte) Strafen.get(i);
             p.setRnd(nr);
             Strafen.set(i, p);
         }
     }

     /**
      * Gives the boards consecutive IDs from id in list order, so id 101 with boards 7, 8, 9
      * yields 101, 102, 103. The old IDs, in the same order, are then handed to each match
      * together with id.
      */
     void setFirstBoardID(int id){
         int[] oldids = new int[Boards.size()];
         for(int i = 0 ; i < Boards.size(); i++){
             PBoard b = (PBoard) Boards.get(i);
             oldids[i] = b.getID();
             b.setID(id + i);
             Boards.set(i, b);
         }
         for(int i = 0; i < Matches.size() ; i++){
             PMatch m = (PMatch) Matches.get(i);
             m.setFirstBoards(oldids, id);
             Matches.set(i, m);
         }
     }

     /**
      * Passes t to each result, standing, board, match and penalty.
      */
     void setTeamIfNec(PokalTU t){
         for(int i = 0 ; i < Durchgangsergebnis.size(); i++){
             PTurnierergebnis p = (PTurnierergebnis) Durchgangsergebnis.get(i);
             p.setTeamIfNec(t);
             Durchgangsergebnis.set(i, p);
         }
         for(int i = 0 ; i < Zwischenstand.size(); i++){
             PTurnierergebnis p = (PTurnierergebnis) Zwischenstand.get(i);
             p.setTeamIfNec(t);
             Zwischenstand.set(i, p);
         }
         for(int i = 0 ; i < Boards.size(); i++){
             PBoard p = (PBoard) Boards.get(i);
             p.setTeamIfNec(t);
             Boards.set(i, p);
         }
         for(int i = 0 ; i < Matches.size(); i++){
             PMatch p = (PMatch) Matches.get(i);
             p.setTeamIfNec(t);
             Matches.set(i, p);
         }
         for(int i = 0 ; i < Strafen.size(); i++){
             PStrafpunkte p = (PStrafpunkte) Strafen.get(i);
             p.setTeamIfNec(t);
             Strafen.set(i, p);
         }
     }

     /**
      * Run after segmente and ergebnisse are filled. ergebnisse always ends empty, while a segment
      * whose match number fits no match stays in segmente.
      */
     void InitBoaMtc(){
         for(int i = 0; i < Matches.size(); i++){
             PMatch m = (PMatch) Matches.get(i);
             for(int s = 0; s < segmente.size() ; s++){
                 if(segmente.get(s).getMtcNr() == m.getNr()){
                     m.addSegment(segmente.get(s));
                     segmente.remove(s);
                     // Undoes the coming increment because remove shifts the next segment into
                     // index s; match numbers [1, 2, 1] scanned for match 1 leave [2].
                     s--;
                 }
             }
             Matches.set(i, m);
         }
         PBoard b1t;
         boolean foundboard;
         while(ergebnisse.size() > 0){
             PBoardRes bt = ergebnisse.get(0);
             foundboard = false;
             // Only the first board with the result's board ID receives the result.
             for(int b1 = 0; b1 < Boards.size(); b1++){
                 if(Boards.get(b1).getID() == bt.getBID()){
                     b1t = (PBoard) Boards.get(b1);
                     b1t.addBrdRes(bt);
                     foundboard = true;
                     Boards.set(b1, b1t);
                     break;
                 }
             }
             if(!foundboard){
                 // No board with that ID exists yet, so one is built from the number, round,
                 // vulnerability and dealer that the result carries.
                 b1t = new PBoard(bt.getBID(), bt.getBNr(), bt.getRnd(), bt.getVul(), bt.getDealer());
                 b1t.addBrdRes(bt);
                 Boards.add(b1t);
             }
             // Removing index 0 each pass consumes the list front to back and ends the loop.
             ergebnisse.remove(0);
         }
         ergebnisse.clear();
     }

     static PDurchgang GetByDownload(String cur) {
         // Token 0 is not read; tokens 1 to 7 are class, round number, boards, top, total boards,
         // first board and flag. Fewer than eight tokens, or a non-numeric one, makes this throw.
         String[] sp = cur.split("\\s+");
         PDurchgang dret = new PDurchgang(Integer.parseInt(sp[2]));
         dret.Klasse = Integer.parseInt(sp[1]);
         dret.AnzahlBoards = Integer.parseInt(sp[3]);
         dret.Top = Integer.parseInt(sp[4]);
         dret.AnzBoardsgesamt = Integer.parseInt(sp[5]);
         dret.Firstboard = Integer.parseInt(sp[6]);
         dret.Flag = Integer.parseInt(sp[7]);
         return dret;
     }
 }
