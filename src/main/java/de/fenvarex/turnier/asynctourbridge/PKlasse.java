/*
 * Represents one tournament class for upload, created from an IKlasse, from a download line with
 * quoted fields, or empty. Participants live in a CompoundTU array that is copied into a larger
 * one on each add, and rounds are kept as PDurchgang in the inherited Durchgaenge.
 * changeInformation renumbers board IDs and match numbers around those already in use, and
 * SortResults sends loaded results to the class or to a round. PreparetoUpload applies team info
 * to the rounds and builds UPLList in a fixed order; getUploadable wraps the class itself as an
 * Uploadable.
 */
package de.fenvarex.turnier.asynctourbridge;

import de.fenvarex.common.ITeilnehmerUnit;
import de.fenvarex.common.ScoringType;
import de.fenvarex.turnier.upload.IBoard;
import de.fenvarex.turnier.upload.IDurchgang;
import de.fenvarex.turnier.upload.IKlasse;
import de.fenvarex.turnier.upload.IMatch;
import de.fenvarex.turnier.upload.IUplTeilnehmerUnit;
import de.fenvarex.turnier.upload.Uploadable;
import de.fenvarex.turnier.upload.implementation.UplKlasse;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class PKlasse extends UplKlasse{

    /**
     * Replaced, never resized, on each addCTU, so views or copies taken earlier do not see later
     * additions.
     */
    private CompoundTU[] Spieler = new CompoundTU[0];
    /**
     * Results read from a download, null until assigned; SortResults and PreparetoUpload skip it
     * while it is null.
     */
    List<PTurnierergebnis> ergebnisse = null;
    private boolean shouldremove = false;

    public PKlasse(int nr){
        super(nr);
    }

    public PKlasse(int nr, long id){
        super(nr);
        ID = id;
    }

    public PKlasse(IKlasse k){
        super(k.getNr());
        setAnzDurchgaenge(k.getAnzDurchgaenge());
        setScoringType(k.getType());
        setCPFaktor(k.getCPFaktor());
        setFlag(k.getFlag());
        setTische(k.getTische());
        setID(k.getID());
        setTurnier(k.getTurnier());
        setBezeichnung(k.getBezeichnung());
        setTop(k.getTop());
        setScorezeit(k.getScorezeit());
        setProgram(k.getProgram());
        for(ITeilnehmerUnit tu : k.getTeilnehmer())
            addCTU(new CompoundTU(new PokalTU(tu, k.getTurnier(), k.getID())), false);
        for(IDurchgang d : k.getDurchgaenge())
            Durchgaenge.add(new PDurchgang(d, getScoreart()));
    }

    public static PKlasse GetByDownload(String cur){
        // Backslash-escaped quotes become apostrophes first, so each remaining double quote
        // delimits the name or a later quoted field.
        cur = cur.replaceAll("\\\\\"", "\'");
        String helpsubstr = cur.substring(cur.indexOf("\"")+1);
        // Before the first quote, token 1 is the class ID and token 2 its number. aft starts two
        // characters past the name's closing quote and holds rounds, scoring type name and value,
        // CP factor, tables and top, with the flag at index 8.
        String[] bef = cur.substring(0, cur.indexOf("\"")).split("\\s+");
        String[] aft = helpsubstr.substring(helpsubstr.indexOf("\"")+2).split("\\s+");
        PKlasse ret = new PKlasse(Integer.parseInt(bef[2]));
        ret.ID =  Integer.parseInt(bef[1]);
        ret.Bezeichnung = helpsubstr.substring(0, helpsubstr.indexOf("\""));
        ret.AnzDurchgaenge = Integer.parseInt(aft[0]);
        ret.setScoringType(new ScoringType(aft[1], Integer.parseInt(aft[2])));
        ret.CPFaktor = Integer.parseInt(aft[3]);
        ret.Tische = Integer.parseInt(aft[4]);
        ret.Top = Integer.parseInt(aft[5]);
        // If the line does not start with CLS or lacks this quoted shape, replaceAll returns the
        // whole line unchanged as Program.
        ret.Program = cur.replaceAll("^CLS.*\".*\" .* \"(.*)\" .*$", "$1");
        ret.Flag = Integer.parseInt(aft[8]);
        // The score time is the text two characters past the last quote; on a parse error
        // Scorezeit keeps its previous value.
        String zeit = cur.substring(cur.lastIndexOf("\"") + 2);
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            ret.Scorezeit = df.parse(zeit);
        } catch (ParseException e) {
        }
        return ret;
    }

    /**
     * Copies the array only; the CompoundTU objects inside are shared with this class.
     */
    public CompoundTU[] getSpieler(){ return Spieler.clone(); }

    @Override
    public List<IUplTeilnehmerUnit> getTeilnehmer(){ return Arrays.asList(Spieler); }

    /**
     * Returns the start number of the first CompoundTU matching t, or -1 when none does.
     */
    public int checkForTUMatch(PokalTU t){
        for(CompoundTU tu : Spieler)
            if(tu.matches(t))
                return tu.getStartnr();

        return -1;
    }

    // Lowest start number not yet taken, starting at 1
    private int getLowestStNrSpace(){
        List<Integer> ints = new ArrayList<Integer>();
        for(CompoundTU t : Spieler)
            ints.add(t.getStartnr());
        int ret = 1;
        // With n taken numbers, ret needs at most n steps, so n + 1 passes suffice; taken 2, 1
        // moves ret from 1 to 2 to 3, and 3 is free.
        for(int i = 0; i < ints.size() + 1; i++)
            if(ints.contains(ret)) ret++;
        return ret;
    }

    /**
     * Does nothing when no unit has start number ctunr.
     */
    public void addPTU(PokalTU ptu, int ctunr){
        for(CompoundTU tu : Spieler){
            if(tu.getStartnr() == ctunr) {
                tu.addSubunit(ptu);
                return;
            }
        }
    }

    public void addCTU(CompoundTU tu, boolean adjustStartNr){
        // With true, the unit's own start number is overwritten by the lowest free one.
        if(adjustStartNr) tu.setStartnr(getLowestStNrSpace());
        addCTU(tu);
    }

    private void addCTU(CompoundTU tu){
        CompoundTU[] temp = new CompoundTU[Spieler.length + 1];
        for(int i = 0; i < Spieler.length; i++)
            temp[i] = Spieler[i];
        temp[Spieler.length] = tu;
        Spieler = temp;
    }

    @Override
    public void addDurchgang(IDurchgang d) {
        addRnd(d, d.getNr());
    }

    public void addRnd(IDurchgang d, int rnd){
        PDurchgang du = new PDurchgang(d, getScoreart());
        // setRnd runs before setKlasse, and both reach every child item of the new round.
        du.setRnd(rnd);
        du.setKlasse(ID);
        Durchgaenge.add(du);
    }

    @Override
    public boolean shouldUploadHead() {
        // Needs both the remove flag and the inherited condition.
        return shouldremove && super.shouldUploadHead();
    }

    public boolean shouldRemoveOld(){
        return shouldremove;
    }

    public void setShouldRemove(boolean b){
        shouldremove = b;
    }

    /**
     * Without an online lookup, or for a class ID of 0 or less, rid starts with no used IDs. Each
     * round's boards get the lowest free block of IDs large enough for all of them. Each match
     * then takes the lowest free match number, which is recorded before the next match asks, so
     * numbers do not repeat within a round.
     */
    public void changeInformation(boolean checkonline, long turID){
        RndIDInformation rid = new RndIDInformation();
        if (checkonline && ID > 0) {
            rid = DBVPokalClient.getIDs(turID, ID);
        }
        for(int i = 0; i < Durchgaenge.size(); i++){
            PDurchgang pd = (PDurchgang) Durchgaenge.get(i);
            RndIDInformation.RndInfo curin = rid.getRndInfo(pd.getNr());
            int firstbid = curin.getLowestBSpace(pd.getBoards().size());
            pd.setFirstBoardID(firstbid);
            for(int bid = firstbid; bid < firstbid + pd.getBoards().size(); bid++)
                rid.addBoard(pd.getNr(), bid);
            // toArray copies references, so setNr changes the round's own matches.
            PMatch[] mtc = pd.getMatches().toArray(new PMatch[0]);
            for(int m = 0; m < mtc.length; m++){
                mtc[m].setNr(curin.getLowestMNr());
                curin.addMatch(mtc[m].getNr());
            }
            rid.setRndInfo(curin);
        }
    }

    public PDurchgang getRndByNr(int nr){
        for(int d = 0; d < Durchgaenge.size(); d++)
            if(Durchgaenge.get(d).getNr() == nr)
                return (PDurchgang) Durchgaenge.get(d);
        // null when no round has that number.
        return null;
    }

    public void SortResults(){
        if(ergebnisse == null) return;
        for(PTurnierergebnis t : ergebnisse){
            // A Kennung shorter than two characters marks a class-level result.
            if(t.getKennung().length() < 2){
                addErgebnis(t);
                continue;
            }
            // Otherwise the first letter selects the list and the rest is the round number: Z3
            // goes to round 3's intermediate standing, D3 to its round result and B3 to its
            // butler. Any other letter adds the result nowhere.
            int nr = Integer.parseInt(t.getKennung().substring(1));
            int indx = GetRndIndxByNr(nr);
            PDurchgang pd = (PDurchgang) Durchgaenge.get(indx);
            switch(t.getKennung().substring(0, 1)){
                case "Z":
                    pd.addZwStand(t);
                    break;
                case "D":
                    pd.addDuErg(t);
                    break;
                case "B":
                    pd.addButler(t);
                    break;
            }
            Durchgaenge.set(indx, pd);
        }
    }

    @Override
    public void PreparetoUpload(){
        PDurchgang pd;
        for(int d = 0; d < Durchgaenge.size(); d++){
            pd = (PDurchgang) Durchgaenge.get(d);
            for(CompoundTU tu : Spieler){
                for(PokalTU p : tu.subunits) {
                    // Only sub-units whose KlID equals the round's origin class are offered, so
                    // team data follows the class the round came from.
                    if (p.KlID == pd.getOrigin())
                        pd.setTeamIfNec(p);
                }
            }
            Durchgaenge.set(d, pd);
        }
        // Rebuilt each call in this order: units, their team info, rounds, class results, each
        // round's standings, butler and results, then all boards, matches, match segments and
        // board results.
        UPLList = new ArrayList<>();
        for(CompoundTU tu : Spieler){
            UPLList.add(tu);
        }
        for(IUplTeilnehmerUnit tu : Spieler)
            if(tu.getTeamInfo() != null)
                UPLList.add(tu.getTeamInfo());
        UPLList.addAll(Durchgaenge);
        if(ergebnisse != null) UPLList.addAll(ergebnisse);
        ArrayList<IBoard> boards = new ArrayList<IBoard>();
        ArrayList<IMatch> mtcs = new ArrayList<IMatch>();
        for(IDurchgang d : Durchgaenge){
            UPLList.addAll(d.getZwRes());
            UPLList.addAll(d.getButler());
            UPLList.addAll(d.getDuRes());
            boards.addAll(d.getBoards());
            mtcs.addAll(d.getMatches());
        }
        UPLList.addAll(boards);
        UPLList.addAll(mtcs);
        for(IMatch m : mtcs)
            UPLList.addAll(m.getSegments());
        for(IBoard b : boards)
            UPLList.addAll(b.getBoardRes());
    }

    @Override
    public IUplTeilnehmerUnit createTUnit(){
        // Always throws.
        throw new RuntimeException();
    }

    public Uploadable getUploadable(){
        // The scoring type argument is ignored and setKlasse has no effect; CSV, upload string and
        // class ID come from this PKlasse.
        return new Uploadable() {
            @Override
            public void setKlasse(long KlID) {}

            @Override
            public String getCSV(ScoringType.Scoreart sc) {
                return PKlasse.this.getCSV();
            }

            @Override
            public long getKlasse() {
                return PKlasse.this.ID;
            }

            @Override
            public String getUploadString(ScoringType.Scoreart sc) {
                return PKlasse.this.getUploadString();
            }
        };
    }
}
