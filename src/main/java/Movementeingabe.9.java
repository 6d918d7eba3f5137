import java.util.Vector;
import javax.swing.JInternalFrame;

/**
 * Internal frame that lays out, for every board, one entry per table that plays it. Each element
 * of durchgang.boards is a Vector. Its element 0 is a Vector holding the board's
 * Boardzettelanschrift header. The Boardzettelanschrift4 entries follow from index 1, kept in
 * ascending tischreihe order.
 */
class Movementeingabe  extends JInternalFrame {
    PaarDurchgangNeu6 durchgang;
    MovegrunddatenNeu4 movedaten;
    /**
     * Each element is an Object[] whose index 1 is a Vector of Tischbelegung4. There is one per
     * round, indexed by round number minus one.
     */
    Vector tische = new Vector () ;
    boolean scoreneu = true;
    /**
     * Old entries, indexed by board slot. Each element is a Vector of Boardzettelanschrift4 that
     * is consumed from the front, so the nth carried-over entry of a slot takes the nth old score.
     * Only read while scoreneu is false.
     */
    Vector scoresalt = new Vector();
    /**
     * zusatzboard holds Integer round numbers counted from 1 and is searched with indexOf.
     * zusatzboardnr holds Integer board numbers in the same numbering as the header's nord.
     */
    Vector zusatzboard, zusatzboardnr;

    /**
     * Appends maxbd fresh slots after the existing ones. Entries are added only for round rdneu
     * and only for board positions below bdhalb. No old score is carried over here.
     */
    private void addboards(int rdneu){ //Boards und Scorekarten für die jetzt vorhandene Runde addieren
        System.out.print("Addiere Runde "+rdneu);
        int anzboardsalt = durchgang.boards.size();
        // dummy must hold an Integer first board number at 0, a Boolean at 1 and an Integer
        // board-set count at 2, or the casts throw ClassCastException.
        int anzboardsaetze = ((Integer)movedaten.dummy.elementAt(2)).intValue();
        boolean movealt = ((Boolean)movedaten.dummy.elementAt(1)).booleanValue();
        int anzahlrunden = movedaten.runden;
        // The round loop below runs exactly once, with j = rdneu - 1.
        anzahlrunden = rdneu;
        int maxbd = movedaten.maxboards;
        if (maxbd == 0)
            maxbd = movedaten.boards;
        int firstbs =((Integer)movedaten.dummy.elementAt(0)).intValue();
        // firstbs becomes an offset: first board number 1 gives offset 0, so slot i carries board
        // number i + 1.
        firstbs--;
        for (int i = anzboardsalt; i < anzboardsalt +maxbd;i++){
            Vector bd = new Vector();
            Boardzettelanschrift an = new Boardzettelanschrift();
            // Header values for slot i with offset o are nord = i + 1 + o, ost = (i + o) % 4 and
            // sued = (i + o + (i + o) / 4) % 4. With o = 0 and i = 5 this gives nord 6, ost 1 and
            // sued (5 + 1) % 4 = 2.
            an.nord=i+1+firstbs;
            an.ost = (i+firstbs)%4;
            an.sued=(i+firstbs+(i+firstbs)/4)%4;
            an.west=0;
            an.erg1 = 0;
            
            bd.add(an);
            Vector v = new Vector();

            v.add(bd);
            durchgang.boards.add(v);
            System.out.println("Boardnr "+an.nord+" addiert");

        }
        // Without barometer only the first half of the positions is walked here; with 5 boards
        // bdhalb is 2.
        int bdhalb = movedaten.boards/2;
        if (movedaten.barometerflag)   //beim Barometer alle Boardpositionen in einer Schleife
            bdhalb = movedaten.boards;
        for (int j = anzahlrunden-1;j<anzahlrunden;j++)
            for (int bhelp = 0;bhelp < bdhalb;bhelp++){
                //nun entsprechende Boardnummer ermitteln

                int tsizeh = tische.size();
                for (int i = 0; i < tsizeh;i++){
                    Object[] obj = new Object[2];
                    obj = (Object[])tische.elementAt(i);
                    Vector v = (Vector)obj[1];

                    Tischbelegung4 t = new Tischbelegung4();
                    // Throws when a table has fewer round entries than the round asked for.
                    t = (Tischbelegung4)v.elementAt(j);
                    int bnr;
                    // There are two board-set layouts. With movealt each set is a block of maxbd
                    // consecutive slots: set 2, position 1 and maxbd 3 give slot 7. Otherwise sets
                    // are interleaved: set 2, position 1 and 4 sets give slot 2 + 4 * 1 = 6. A
                    // negative set s counts as -s - 1, so -1 lands on the same slots as 0.
                    if (movealt) {
                        if (t.boardsatz >= 0)
                            bnr = t.boardsatz*maxbd +bhelp;
                        else
                            bnr = (t.boardsatz*-1-1)*maxbd+bhelp;
                    }
                    else{
                        if (t.boardsatz >= 0)
                            bnr = t.boardsatz +anzboardsaetze*bhelp;
                        else
                            bnr = t.boardsatz*-1-1 +anzboardsaetze*bhelp;
                    }
                        System.out.println("Anschrift von Tsich "+(i+1)+" addiert");
                    // bnr has to fall inside durchgang.boards, or elementAt throws
                    // ArrayIndexOutOfBoundsException.
                    Vector bd = (Vector)durchgang.boards.elementAt(bnr);
                    Boardzettelanschrift4 an = new Boardzettelanschrift4();


                    // The sign of t.nord and t.ost only drives the flags below; the entry stores
                    // the magnitude.
                    an.nord = Math.abs(t.nord);
                    an.sued = 0;
                    an.ost = Math.abs(t.ost);
                    an.west = 0;
                    an.erg1 = -1;
                    an.erg2 = -1;
                    an.mpnord = 0;
                    an.mpost = 0;
                    an.anzbdnord = 0;
                    an.anzbdost = 0;
                    an.impsnord = 0;
                    an.impsost = 0;
                    an. tischreihe = movedaten.tischreihe;
                    an.zettelfarbe = movedaten.zettelfarbe;
                    an.scoregruppe=1;
                    an.eingabeflag = 0;
                    // Rounds below doublizierrunden get flags 5/6 and eingabeflag 3, whatever the
                    // pair numbers are.
                    if (j < movedaten.doublizierrunden) {
                        an.prozentflagnord = 5;
                        an.prozentflagost = 6;
                        an.eingabeflag = 3;
                    }
                    else{
                        
                        // A table whose north or east number is zero or negative gets eingabeflag
                        // 3 at once. With art 3 the side with the positive number gets 60, the
                        // other side gets 0, and splitflag is set.
                        if (t.nord <= 0 || t.ost <=0){
                            if (movedaten.art != 3) {
                                an.prozentflagnord = 3;
                                an.prozentflagost = 4;
                            }
                            else{
                                if (t.nord <= 0 ){
                                    an.erg1 = 0;
                                    an.erg2 = 60;
                                    an.prozentflagnord = 1;
                                    an.prozentflagost =1;
                                    an.splitflag = 1;
                                }
                                else{
                                    an.erg1 = 60;
                                    an.erg2 = 0;
                                    an.prozentflagnord = 1;
                                    an.prozentflagost =1;
                                    an.splitflag =1;
                                }

                            }
                            an.eingabeflag =3;
                            
                        }
                        else{
                            an.prozentflagnord = 0;
                            an.prozentflagost = 0;
                        }
                    }

                    //Boardposition sortieren nach Tischreihe
                    int posbz = 0;
                    // Inserts before the first entry with a larger tischreihe, or at the end.
                    // Entries with equal tischreihe keep the order they were added in, which is
                    // what lets the reversed table loop in getboards reverse their order. Index 0
                    // is the header vector and is never compared. When posbz reaches the size, the
                    // condition short-circuits before the stale balan is read.
                    if (bd.size() > 1 ){
                        Boardzettelanschrift4 balan = (Boardzettelanschrift4)bd.elementAt(1);
                        while (true) {
                            posbz++;
                            if (posbz < bd.size()) {
                                balan = (Boardzettelanschrift4)bd.elementAt(posbz);
                            }
                            if (posbz >= bd.size() ||balan.tischreihe > movedaten.tischreihe) {
                                bd.insertElementAt(an,posbz);
                                break;
                            }
                        }
                    }

                    else{//end of 1. boardposition
                        bd.add(an);
                    }


                }
            }
    }

    /**
     * Builds the entries for all rounds into the boards list; mbd is the number of regular boards.
     * Existing slots get their headers relabelled, and slots missing up to mbd plus the extra
     * boards are appended. Entries already present in a slot stay, and new ones are inserted among
     * them.
     */
    private void getboards(int mbd){
        //Boardanschriften bei gegebener Anzahl von Runden und Boards einlesen
        int anzboards = durchgang.boards.size();
        int anzboardsaetze = ((Integer)movedaten.dummy.elementAt(2)).intValue();
        boolean movealt = ((Boolean)movedaten.dummy.elementAt(1)).booleanValue();
        int anzahlrunden = movedaten.runden;
        // ende, when positive, replaces runden as the number of rounds walked. Every table then
        // needs at least that many round entries.
        if (movedaten.ende > 0)
            anzahlrunden = movedaten.ende;
        int maxbd = movedaten.maxboards;
        if (maxbd == 0)
            maxbd = movedaten.boards;
        int firstbs = ((Integer)movedaten.dummy.elementAt(0)).intValue();
        firstbs--;

        for (int i = 0; i < anzboards;i++){
            Vector v = (Vector) durchgang.boards.elementAt(i);
            Vector vv = (Vector)v.elementAt(0);
            Boardzettelanschrift an = (Boardzettelanschrift)vv.elementAt(0);
            an.nord=i+1+firstbs;
            an.ost = (i+firstbs)%4;
            an.sued=(i+firstbs+(i+firstbs)/4)%4;
            an.west=0;
            an.erg1 = 0;

        }
    // zusaetzliche Boardsaetze werden ans Ende der Tabelle geschrieben
        int maxbdzusatz = 0;
        for (int i = 0; i < zusatzboardnr.size();i++){
            // This counts how many slots past mbd the extra board numbers need. Offset 0, mbd 24
            // and extra board 26 give 2, so the list grows to 26 slots. An empty list or lower
            // numbers leave it at 0.
            maxbdzusatz = Math.max(maxbdzusatz,((Integer)zusatzboardnr.elementAt(i)).intValue()-firstbs-mbd);
        }


        // Starts at the current size, so nothing is appended when the list is already long enough.
        for (int i = anzboards; i < mbd+maxbdzusatz;i++){
            Vector bd = new Vector();
            Boardzettelanschrift an = new Boardzettelanschrift();
            an.nord=i+1+firstbs;
            an.ost = (i+firstbs)%4;
            an.sued=(i+firstbs+(i+firstbs)/4)%4;
            an.west=0;
            an.erg1 = 0;
            
            bd.add(an);
            Vector v = new Vector();

            v.add(bd);
            durchgang.boards.add(v);
        }
        // Positions below bdhalb walk the tables first to last; the rest are handled after this
        // loop in reverse table order.
        int bdhalb = movedaten.boards/2;
        if (movedaten.barometerflag)
            bdhalb = movedaten.boards;
        for (int j = 0;j<anzahlrunden;j++){//runde
            for (int bhelp = 0;bhelp < bdhalb;bhelp++){//board

                //nun entsprechende Boardnummer ermitteln
                int tsizeh = tische.size();
                for (int i = 0; i < tsizeh;i++){//tisch
                    Object[] obj = new Object[2];
                    obj = (Object[])tische.elementAt(i);
                    Vector v = (Vector)obj[1];

                    Tischbelegung4 t = new Tischbelegung4();
                    t = (Tischbelegung4)v.elementAt(j);
                    int bnr;
                    if (movealt) {
                        if (t.boardsatz >= 0)
                            bnr = t.boardsatz*maxbd +bhelp;
                        else
                            bnr = (t.boardsatz*-1-1)*maxbd+bhelp;
                    }
                    else{
                        if (t.boardsatz >= 0)
                            bnr = t.boardsatz +anzboardsaetze*bhelp;
                        else
                            bnr = t.boardsatz*-1-1 +anzboardsaetze*bhelp;
                    }

                    Vector bd = (Vector)durchgang.boards.elementAt(bnr);
                    Boardzettelanschrift4 an = new Boardzettelanschrift4();


                    an.nord = Math.abs(t.nord);
                    an.sued = 0;
                    an.ost = Math.abs(t.ost);
                    an.west = 0;
                    an.erg1 = -1;
                    an.erg2 = -1;
                    an.mpnord = 0;
                    an.mpost = 0;
                    an.anzbdnord = 0;
                    an.anzbdost = 0;
                    an.impsnord = 0;
                    an.impsost = 0;
                    an.tischreihe = movedaten.tischreihe;
                    an.zettelfarbe = movedaten.zettelfarbe;
                    an.scoregruppe=1;
                    an.eingabeflag = 0;
                    if (j < movedaten.doublizierrunden) { //doubliziert
                        an.prozentflagnord = 5;
                        an.prozentflagost = 6;
                        an.eingabeflag = 3;
                    }
                    else{

                        if (t.nord <= 0 || t.ost <=0){
                            if (movedaten.art != 3) {
                                an.prozentflagnord = 3;
                                an.prozentflagost = 4;
                            }
                            else{
                                if (t.nord <= 0 ){
                                    an.erg1 = 0;
                                    an.erg2 = 60;
                                    an.prozentflagnord = 1;
                                    an.prozentflagost =1;
                                    an.splitflag = 1;
                                }
                                else{
                                    an.erg1 = 60;
                                    an.erg2 = 0;
                                    an.prozentflagnord = 1;
                                    an.prozentflagost =1;
                                    an.splitflag =1;
                                }

                            }
                            an.eingabeflag =3;
                            
                        }
                        else{
                            an.prozentflagnord = 0;
                            an.prozentflagost = 0;
                        }
                    }

                    // alten Score uebernehmen
                    if (t.nord > 0 || t.ost > 0){
                        // An old score is taken over only when scoreneu is false, scoresalt has
                        // this slot, and the entry is still open with eingabeflag 0. Doubled
                        // rounds and tables with a non-positive number keep the fixed flags set
                        // above.
                        if (scoreneu == false){
                            if (scoresalt.size() > bnr){
                                if (an.eingabeflag == 0){//nur setzen, wenn nicht doubliziert oder splitter!!!
                                    Vector hv = (Vector)scoresalt.elementAt(bnr);
                                    if (hv.size() > 0){
                                        Boardzettelanschrift4 banalt = (Boardzettelanschrift4)hv.remove(0);
                                        System.out.println("Setze alten Score "+an.nord+" - "+an.ost);
                                        an.scoregruppe = banalt.scoregruppe;
                                        an.erg1 = banalt.erg1;
                                        an.erg2 = banalt.erg2;
                                        an.eingabeflag = banalt.eingabeflag;
                                        an.prozentflagnord = banalt.prozentflagnord;
                                        an.prozentflagost = banalt.prozentflagost;
                                        an.splitflag = banalt.splitflag;
                                        an.gewichtet = banalt.gewichtet;
                                        an.anzgewichtet = banalt.anzgewichtet;
                                        // erg0 and normal are cloned so the new entry does not
                                        // share those Vectors with the old one.
                                        an.erg0 = (Vector)banalt.erg0.clone();
                                        an.kontrakt = banalt.kontrakt;
                                        an.ausspiel = banalt.ausspiel;
                                        an.consecutive = banalt.consecutive;
                                        an.normal = (Vector)banalt.normal.clone();
                                        an.mpplus = banalt.mpplus;
                                        an.mpminus = banalt.mpminus;
                                        an.tischscore = banalt.tischscore;
                                        an.kontrakttisch = banalt.kontrakttisch;
                                        System.out.println("SCotregruppe:"+ an.scoregruppe);
                                        
                                        



                                    }
                                }
                            }

                        }
                    //Boardposition sortieren nach Tischreihe
                        int posbz = 0;
                        if (bd.size() > 1 ){
                            Boardzettelanschrift4 balan = (Boardzettelanschrift4)bd.elementAt(1);
                            while (true) {
                                posbz++;
                                 if (posbz < bd.size()) {
                                        balan = (Boardzettelanschrift4)bd.elementAt(posbz);
                                 }
                                if (posbz >= bd.size() ||balan.tischreihe > movedaten.tischreihe) {
                                    bd.insertElementAt(an,posbz);
                                    break;
                                }
                            }
                        }

                        else{//end of 1. boardposition
                            bd.add(an);
                        }
                    }

                    // An extra board is entered once per round and table, on the pass for position
                    // 0 only.
                    if (bhelp == 0 && t.zusatz > 0) { //zusaetzliche Boards, nur fuer erste Boardposition
                        int stelle = zusatzboard.indexOf(new Integer(j+1));
                        if (stelle >= 0) {
                            bnr = anzboardsaetze*maxbd + zusatzboard.indexOf(new Integer(j+1));
                            if (stelle < zusatzboardnr.size()){
                                int bnrh = ((Integer)zusatzboardnr.elementAt(stelle)).intValue();
                                if (bnrh >= anzboardsaetze*maxbd+firstbs) {
                                    bnr = bnrh-firstbs-1;
                                }
                            }
                        }
                        // t.zusatz is taken as a board number in header numbering: zusatz 26 with
                        // offset 0 goes to slot 25. The same slot is used as the scoresalt index
                        // below.
                        bnr = t.zusatz-1-firstbs;
                        Vector bd2 = (Vector)durchgang.boards.elementAt(bnr);
                        Boardzettelanschrift4 an2 = new Boardzettelanschrift4();

                        an2.nord = Math.abs(t.nord);
                        an2.sued = 0;
                        an2.ost = Math.abs(t.ost);
                        an2.west = 0;
                        an2.erg1 = -1;
                        an2.erg2 = -1;
                        an2.mpnord = 0;
                        an2.mpost = 0;
                        an2.anzbdnord = 0;
                        an2.anzbdost = 0;
                        an2.impsnord = 0;
                        an2.impsost = 0;
                        an2. tischreihe = movedaten.tischreihe;
                        an2.zettelfarbe = movedaten.zettelfarbe;
                        an2.scoregruppe=1;
                        an2.eingabeflag = 0;

                        if (j < movedaten.doublizierrunden) {
                            an2.prozentflagnord = 5;
                            an2.prozentflagost = 6;
                            an2.eingabeflag = 3;
                        }
                        else{
                            
                            if (t.nord <= 0 || t.ost <=0){
                                if (movedaten.art != 3) {
                                    an2.prozentflagnord = 3;
                                    an2.prozentflagost = 4;
                                }
                                else{
                                    if (t.nord <= 0 ){
                                        an2.erg1 = 0;
                                        an2.erg2 = 60;
                                        an2.prozentflagnord = 1;
                                        an2.prozentflagost =1;
                                        an2.splitflag = 1;
                                    }
                                    else{
                                        an2.erg1 = 60;
                                        an2.erg2 = 0;
                                        an2.prozentflagnord = 1;
                                        an2.prozentflagost =1;
                                        an2.splitflag =1;
                                    }

                                }
                                an2.eingabeflag =3;
                                
                            }
                            else{
                                an2.prozentflagnord = 0;
                                an2.prozentflagost = 0;
                            }
                        }


                // alten Score uebernehmen
                        if (t.nord > 0 || t.ost > 0){
                            if (scoreneu == false){
                                if (scoresalt.size() > bnr){
                                    if (an2.eingabeflag == 0){//nur setzen, wenn nicht doubliziert oder splitter!!!
                                        Vector hv = (Vector)scoresalt.elementAt(bnr);
                                        if (hv.size() > 0){
                                            Boardzettelanschrift4 banalt = (Boardzettelanschrift4)hv.remove(0);
                                            an2.erg1 = banalt.erg1;
                                            an2.erg2 = banalt.erg2;
                                            an2.eingabeflag = banalt.eingabeflag;
                                            an2.prozentflagnord = banalt.prozentflagnord;
                                            an2.prozentflagost = banalt.prozentflagost;
                                            an2.splitflag = banalt.splitflag;
                                            an2.gewichtet = banalt.gewichtet;
                                            an2.anzgewichtet = banalt.anzgewichtet;
                                            an2.erg0 = (Vector)banalt.erg0.clone();
                                            an2.kontrakt = banalt.kontrakt;
                                            an2.scoregruppe = banalt.scoregruppe;
                                            an2.ausspiel = banalt.ausspiel;
                                            an2.consecutive = banalt.consecutive;
                                            an2.normal = (Vector)banalt.normal.clone();
                                            an2.mpplus = banalt.mpplus;
                                            an2.mpminus = banalt.mpminus;
                                            an2.tischscore = banalt.tischscore;
                                            an2.kontrakttisch = banalt.kontrakttisch;
                                            System.out.println("SCotregruppe:"+ an2.scoregruppe);

                                        }
                                    }
                                }

                            }
                //Boardposition sortieren nach Tischreihe
                            int posbz = 0;
                            if (bd2.size() > 1 ){
                                  Boardzettelanschrift4 balan = (Boardzettelanschrift4)bd2.elementAt(1);
                                  while (true) {
                                      posbz++;
                                      if (posbz < bd2.size()) {
                                        balan = (Boardzettelanschrift4)bd2.elementAt(posbz);
                                      }
                                      if (posbz >= bd2.size() ||balan.tischreihe > movedaten.tischreihe) {
                                            bd2.insertElementAt(an2,posbz);
                                            break;
                                      }
                                  }
                            }

                            else{//end of 1. boardposition
                                  bd2.add(an2);
                            }
                        }
                    }
                }
            }



    //restliche Boardpositionen, Tische in umgekehrter Reihenfolge
            for (int bhelp = bdhalb;bhelp < movedaten.boards;bhelp++){//board

                    //nun entsprechende Boardnummer ermitteln
                for (int k = tische.size(); k >0;k--){
                    int i = k - 1;
                    Object[] obj = (Object[])tische.elementAt(i);
                    Vector v = (Vector)obj[1];

                    // j is still the round of the enclosing loop.
                    Tischbelegung4 t = (Tischbelegung4)v.elementAt(j);
                    int bnr;
                    if (movealt) {
                        if (t.boardsatz >= 0)
                            bnr = t.boardsatz*maxbd +bhelp;
                        else
                            bnr = (t.boardsatz*-1-1)*maxbd+bhelp;
                    }
                    else{
                        if (t.boardsatz >= 0)
                            bnr = t.boardsatz +anzboardsaetze*bhelp;
                        else
                            bnr = t.boardsatz*-1-1 +anzboardsaetze*bhelp;
                    }

                    Vector bd = (Vector)durchgang.boards.elementAt(bnr);
                    Boardzettelanschrift4 an = new Boardzettelanschrift4();

                    an.nord = Math.abs(t.nord);
                    an.sued = 0;
                    an.ost = Math.abs(t.ost);
                    an.west = 0;
                    an.erg1 = -1;
                    an.erg2 = -1;
                    an.mpnord = 0;
                    an.mpost = 0;
                    an.anzbdnord = 0;
                    an.anzbdost = 0;
                    an.impsnord = 0;
                    an.impsost = 0;
                    an. tischreihe = movedaten.tischreihe;
                    an.zettelfarbe = movedaten.zettelfarbe;
                    an.scoregruppe=1;
                    an.eingabeflag = 0;
                    if (j < movedaten.doublizierrunden) {
                        an.prozentflagnord = 5;
                        an.prozentflagost = 6;
                        an.eingabeflag = 3;
                    }
                    else{
                        if (t.nord <= 0 || t.ost <=0){
                            if (movedaten.art != 3) {
                                an.prozentflagnord = 3;
                                an.prozentflagost = 4;
                            }
                            else{
                                if (t.nord <= 0 ){
                                    an.erg1 = 0;
                                    an.erg2 = 60;
                                    an.prozentflagnord = 1;
                                    an.prozentflagost =1;
                                    an.splitflag = 1;
                                }
                                else{
                                    an.erg1 = 60;
                                    an.erg2 = 0;
                                    an.prozentflagnord = 1;
                                    an.prozentflagost =1;
                                    an.splitflag =1;
                                }

                            }
                            an.eingabeflag =3;
                            
                        }
                        else{
                            an.prozentflagnord = 0;
                            an.prozentflagost = 0;
                        }
                    }


                    // alten Score uebernehmen
                    if (t.nord > 0 || t.ost > 0){
                        if (scoreneu == false){
                            if (scoresalt.size() > bnr){
                                if (an.eingabeflag == 0){//nur setzen, wenn nicht doubliziert oder splitter!!!
                                    Vector hv = (Vector)scoresalt.elementAt(bnr);
                                    if (hv.size() > 0){
                                        System.out.println("Setze alten Score "+an.nord+" - "+an.ost);
                                        Boardzettelanschrift4 banalt = (Boardzettelanschrift4)hv.remove(0);
                                        an.erg1 = banalt.erg1;
                                        an.erg2 = banalt.erg2;
                                        an.eingabeflag = banalt.eingabeflag;
                                        an.prozentflagnord = banalt.prozentflagnord;
                                        an.prozentflagost = banalt.prozentflagost;
                                        an.splitflag = banalt.splitflag;
                                        an.gewichtet = banalt.gewichtet;
                                        an.anzgewichtet = banalt.anzgewichtet;
                                        an.erg0 = (Vector)banalt.erg0.clone();
                                        an.kontrakt = banalt.kontrakt;
                                        an.scoregruppe = banalt.scoregruppe;
                                        System.out.println("SCotregruppe:"+ an.scoregruppe);

                                        an.ausspiel = banalt.ausspiel;
                                        an.consecutive = banalt.consecutive;
                                        an.normal = (Vector)banalt.normal.clone();
                                        an.mpplus = banalt.mpplus;
                                        an.mpminus = banalt.mpminus;
                                        an.tischscore = banalt.tischscore;
                                        an.kontrakttisch = banalt.kontrakttisch;

                                    }
                                }
                            }

                        }
                //Boardposition sortieren nach Tischreihe
                        int posbz = 0;
                        if (bd.size() > 1 ){
                              Boardzettelanschrift4 balan = (Boardzettelanschrift4)bd.elementAt(1);
                              while (true) {
                                  posbz++;
                                  if (posbz < bd.size()) {
                                    balan = (Boardzettelanschrift4)bd.elementAt(posbz);
                                  }
                                  if (posbz >= bd.size() ||balan.tischreihe > movedaten.tischreihe) {
                                        bd.insertElementAt(an,posbz);
                                        break;
                                  }
                              }
                        }

                                           //end of 1. boardposition
                        else{
                              bd.add(an);
                        }
                    }
                }
            }
        }

    //ueberpruefen, ob alles eingetragen
        for (int i = 0 ; i < mbd;i++){
            Vector board = (Vector) durchgang.boards.elementAt(i);
            Vector boardstatus = (Vector)board.elementAt(0);
            Boardzettelanschrift boardan = (Boardzettelanschrift)boardstatus.elementAt(0);
            boardan.erg1 = 1;
            for (int ii = 1; ii< board.size() && boardan.erg1 > 0 ; ii++) {
                
                Boardzettelanschrift4 an2 = (Boardzettelanschrift4)board.elementAt(ii);
                if (an2.eingabeflag < 3){
                   boardan.erg1 = 0;
                }
            }
        }
    }

}
