/*
 * Result of one board on the cup side, created by copying another IBoardRes or by parsing a
 * downloaded line, with setters the owning PBoard uses to keep round, board ID and team seats in
 * step. The copy constructor expects packed strings: MP as NS;OW, IMP as NS:OW, and player numbers
 * as four comma-separated values, so 101,102,201,202 calls setPNrNO(101, 102) and setPNrSW(201,
 * 202).
 */
package de.fenvarex.turnier.asynctourbridge;

import de.fenvarex.common.ScoringType;
import de.fenvarex.turnier.upload.IBoardRes;
import de.fenvarex.turnier.upload.implementation.UplBoardergebnis;

class PBoardRes extends UplBoardergebnis {
    PBoardRes(IBoardRes b, ScoringType.Scoreart sc) {
        super(b.getBID(), b.getBNr(), b.getRnd(), b.getVul(), b.getDealer());
        DateScore=b.getDateScore();
        VerfBoard=b.getVerfBoard();
        Score=b.getScoreNS();
        Scoretype=b.getScoretype();
        Contract=b.getContract();
        String[] mps=b.getMP(sc).split(";");
        defNSMP=mps[0];
        defOWMP=mps[1];
        Lead=b.getLead();
        SplitscoreOW=b.getSplitScore();
        GewScore=b.getGewScore();
        Klasse=b.getKlasse();
        String[] pnrs=b.getPNr().split(",");
        setPNrNO(Integer.parseInt(pnrs[0]), Integer.parseInt(pnrs[1]));
        setPNrSW(Integer.parseInt(pnrs[2]), Integer.parseInt(pnrs[3]));
        String[] imps=b.getIMP().split(":");
        defNSIMP=imps[0];
        defOWIMP=imps[1];
    }

    private PBoardRes(int id, int nr, int rnd, byte vul, byte dea) {
        super(id, nr, rnd, vul, dea);
    }

    /**
     * Drops the last digit and divides by 100, so 1234 gives 1230 / 100 = 12 and 599 gives 5,
     * which matches the 99 suffix written by setTeamIfNec.
     */
    private int getTeamNr(int nr){
        return ((nr - (nr % 10)) / 100);
    }

    void setTeamIfNec(PokalTU tu){
        // Every matching seat, checked in the order N, O, S, W, is rewritten per result.
        // For newstnr 5 it becomes 599.
        if (getTeamNr(PNrN) == tu.getStartnr()) PNrN = tu.newstnr * 100 + 99;
        if (getTeamNr(PNrO) == tu.getStartnr()) PNrO = tu.newstnr * 100 + 99;
        if (getTeamNr(PNrS) == tu.getStartnr()) PNrS = tu.newstnr * 100 + 99;
        if (getTeamNr(PNrW) == tu.getStartnr()) PNrW = tu.newstnr * 100 + 99;
    }

    void setRnd(int rnd){
        Durchgang=rnd;
    }

    void setBID(int id){
        ID=id;
    }

    /**
     * Tokens 1 to 6 are class, round, ID, board number, vulnerability and dealer, tokens 7 to 10
     * are the seats N, O, S and W, tokens 11 to 14 are the MP and IMP values, and tokens 15 and 16
     * are the date score and scoring type.
     */
    static PBoardRes GetByDownload(String cur){
      String[] stemp=cur.split("\\s+");
      PBoardRes sret=new PBoardRes(Integer.parseInt(stemp[3]), Integer.parseInt(stemp[4]), Integer.parseInt(stemp[2]),
                                   Byte.parseByte(stemp[5]), Byte.parseByte(stemp[6]));
      sret.Klasse=Integer.parseInt(stemp[1]);
      sret.PNrN=Integer.parseInt(stemp[7]);
      sret.PNrO=Integer.parseInt(stemp[8]);
      sret.PNrS=Integer.parseInt(stemp[9]);
      sret.PNrW=Integer.parseInt(stemp[10]);
      sret.defNSMP=stemp[11];
      sret.defOWMP=stemp[12];
      sret.defNSIMP=stemp[13];
      sret.defOWIMP=stemp[14];
      sret.DateScore=stemp[15];
      sret.Scoretype=Integer.parseInt(stemp[16]);
      // Quoted fields: contract, lead, score, split score and weighted score
      String[] sco=(cur + " ").split("\"");
      sret.Contract=sco[1];
      sret.Lead=sco[3];
      sret.Score=Integer.parseInt(sco[5]);
      // The unquoted number between the score quotes and the split-score quotes is the VerfBoard
      // value.
      sret.VerfBoard=Integer.parseInt(sco[6].trim());
      sret.SplitscoreOW=sco[7];
      // A leading semicolon is stripped, so ;12 becomes 12.
      if (sret.SplitscoreOW.startsWith(";")) sret.SplitscoreOW=sret.SplitscoreOW.substring(1);
      sret.GewScore=sco[9];
      return sret;
    }
}
