/*
 * Board type used on the cup side, built either by copying another IBoard or by parsing a
 * downloaded text line. The copy constructor wraps each source result as a PBoardRes scored with
 * the given scoring type. setRnd, setID and setTeamIfNec pass their change on to every held
 * result.
 */
package de.fenvarex.turnier.asynctourbridge;

import de.fenvarex.common.ScoringType;
import de.fenvarex.turnier.upload.IBoard;
import de.fenvarex.turnier.upload.IBoardRes;
import de.fenvarex.turnier.upload.implementation.UplBoard;

class PBoard extends UplBoard{
    PBoard(IBoard b, ScoringType.Scoreart sc) {
        super(b.getID(), b.getNr(), b.getRnd(), b.getVul(), b.getDealer());
        Parscore=b.getPar();
        Klasse=b.getKlasse();
        Initdeal=b.isInitDeal();
        DDString=b.getDD();
        Verteilungen=b.getDists();
        for (IBoardRes ib : b.getBoardRes()) {
            Results.add(new PBoardRes(ib, sc));
        }
    }
    PBoard(int id,int nr, int rnd, byte vul, byte deal){
        super(id,nr,rnd,vul,deal);
    }

    void setRnd(int rnd){
        Durchgang=rnd;
        for (int i = 0; i < Results.size();i++) {
            // The cast needs every result to be a PBoardRes; the copy constructor adds only
            // PBoardRes entries.
            PBoardRes p = (PBoardRes)Results.get(i);
            p.setRnd(rnd);
            Results.set(i,p);
        }
    }
    void setTeamIfNec(PokalTU tu){
        for (int i = 0; i < Results.size();i++) {
            PBoardRes p = (PBoardRes)Results.get(i);
            p.setTeamIfNec(tu);
            Results.set(i,p);
        }
    }

    void setID(int id){
        ID=id;
        for (int i = 0; i < Results.size();i++) {
            PBoardRes p = (PBoardRes)Results.get(i);
            p.setBID(id);
            Results.set(i,p);
        }
    }

    /**
     * Parses a whitespace-separated line: token 1 is the class, 2 the round, 3 the ID, 4 the board
     * number, 5 vulnerability, 6 dealer, and 7 to 10 the four distributions. The par score is the
     * text between the first and last quote, and the double-dummy string is everything after the
     * last quote.
     */
    static PBoard GetByDownload(String cur){
        String[] stemp=cur.split("\\s+");
        PBoard bret=new PBoard(Integer.parseInt(stemp[3]),Integer.parseInt(stemp[4]),Integer.parseInt(stemp[2]),Byte.parseByte(stemp[5]),Byte.parseByte(stemp[6]));
        bret.Klasse=Integer.parseInt(stemp[1]);
        bret.Verteilungen[0]=stemp[7];
        bret.Verteilungen[1]=stemp[8];
        bret.Verteilungen[2]=stemp[9];
        bret.Verteilungen[3]=stemp[10];
        bret.Parscore=cur.substring(cur.indexOf("\"") + 1, cur.lastIndexOf("\""));
        bret.DDString=cur.substring(cur.lastIndexOf("\"")+1);
        bret.Initdeal=true;
        return bret;
    }
}
