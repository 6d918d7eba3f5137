import java.util.Vector;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

// Builds the table assignment for the movement: seating and movement grid,
// appendix tables, scrambled rounds and the final table lists.
class IndividualMovementeingabe extends JInternalFrame {
    PaarDurchgangNeu5 durchgang;
    
    Vector sitzListe;

    Vector luftpaare;
    IndividualMovegrunddatenNeu3 movedaten;
    int aktTischreihe;
    Vector howtische;
    
    Vector tische = new Vector();
    String movename = "";
    Springerdaten springerz[];
    int anzspringer;
   

    Vector benutztegruppen; 
    Vector zusatzboard, zusatzboardnr, zusatzboardtische;
    
    /**
     * Builds the seat and board set assignment for every table and round of table row
     * aktTischreihe. It fills tische and this row's luftpaare slot, updates benutztegruppen,
     * movedaten.ende, anzpaare and ersetze[9], and returns the number of boards needed.
     */
    private int gettischbelegung() {
        // lasttisch is the index of the appendix table row, which exists only when apptische is 1.
        int maxgruppe=0, maxpaare=0, lasttisch = movedaten.tische+movedaten.plustische, apptische=0, i, j ;
        Vector nl = new Vector();
        int maxb = 0;
        Vector startnr = new Vector();
        
        for (i=luftpaare.size(); i < aktTischreihe+1; i++) {
            Vector hv = new Vector();
            luftpaare.addElement(hv);
        }            
        Vector lp = (Vector) luftpaare.elementAt(aktTischreihe);
        lp.clear();
        
        // Substitute k lives in springer[k/2], slot k%2. One of them using the appendix table is
        // enough to add the extra table row.
        for (i=0; i < movedaten.anzspringer; i++) {
            if (movedaten.springer[i/2].appendixtisch[i%2]) 
                apptische = 1;
        }            
        
        int anzahlrunden = movedaten.runden;
        // An end round of runden or more is written back as 0, which means play all rounds.
        // Example: runden 7 with ende 5 gives 5 rounds, and ende 7 is reset to 0, giving 7 rounds.
        if (movedaten.ende >= movedaten.runden) 
            movedaten.ende = 0; 
        if (movedaten.ende > 0) 
            anzahlrunden = movedaten.ende; 
                
        for (j=0; j < anzahlrunden; j++) {
            // Eight slots give one number/board set pair for each of up to four substitutes. Slots
            // 0 and 1 start at 0, and the others stay null until a substitute fills them.
            Object ob[] = new Object[8];
            ob[0] = new Integer(0);
            ob[1] = new Integer(0);
            lp.addElement(ob);
        }

        // Rows are regular tables, then plus tables, then the optional appendix table; columns are
        // the played rounds.
        Tischbelegung3 tischdat[][] = new Tischbelegung3[movedaten.tische +movedaten.plustische+apptische][anzahlrunden];
        Tischdaten tischdat2[] = new Tischdaten[movedaten.tische + movedaten.plustische + apptische];
        for (i=0; i< movedaten.tische+ movedaten.plustische+apptische; i++) {
            tischdat2[i] = new Tischdaten();
            tischdat2[i].anzboards = movedaten.boards;
            tischdat2[i].tischreihe = movedaten.tischreihe;
            tischdat2[i].tischfarbe = movedaten.tischfarbe;
            tischdat2[i].zettelfarbe = movedaten.zettelfarbe;
            
            for (j=0; j < anzahlrunden; j++) {
                tischdat[i][j] = new Tischbelegung3();
                tischdat[i][j].boardshift=durchgang.minboard;
            }
        }

        /* jetzt müssen noch die speziellen zusatzboards gesetzt werden */
        sitzListe.clear();
        // zusatzboard holds a 1-based round, zusatzboardnr the extra board, and zusatzboardtische
        // the 1-based table numbers at the same index. A round outside 1..anzahlrunden is ignored.
        // A missing or empty table list applies the board to every regular table, but never to
        // plus or appendix tables.
        for (j=0; j < zusatzboard.size(); j++) {
            int zrd = ((Integer)zusatzboard.elementAt(j)).intValue();
            int zbd = ((Integer)zusatzboardnr.elementAt(j)).intValue();
            if ((zrd > 0) && (zrd < anzahlrunden+1)) {
                Vector hv = new Vector();
                if (j < zusatzboardtische.size())
                    hv = (Vector) zusatzboardtische.elementAt(j);
                for (i=0; i < movedaten.tische; i++) {
                    if ((hv.size()==0) || (hv.contains(new Integer(i+1))))
                        tischdat[i][zrd-1].zusatz = zbd;
                }
            }
        }    
            
        /* Als nächstes die Art des Movements analysieren und entsprechend verarbeiten */
        for (i =0; i < 5; i++) 
            if (movedaten.sitz[i] > 0) 
                sitzListe.addElement(new Integer(movedaten.sitz[i]));
        
        // Stays 0, so the scramble phases always cover all regular and plus tables and never the
        // appendix table.
        int scramblestart = 0;
        if (movedaten.art==2) {
          
            if (howtische.size() > 0) {
              
                
                // The first pass only finds the highest board set in the grid, because the
                // appendix table below needs maxb+1 before any pair is placed.
                for (i=0; i < movedaten.tische; i++) {
                    for (j=0; j < anzahlrunden; j++) {
                        // Starting round start (1-based) rotates the grid, wrapping at most once.
                        // Example: runden 9, start 4, round index 6 gives k = 9, which wraps to 0.
                        int k = j+movedaten.start-1;
                        if (k >= movedaten.runden) 
                            k -= movedaten.runden;
                        
                        Tischbelegung tib = (Tischbelegung) ((Vector) howtische.elementAt(i)).elementAt(k);
                        maxb = Math.max(maxb, tib.boardsatz);
                    
                    }
                }
                                
                for (i=0; i < movedaten.tische; i++) {
                    for (j=0; j < anzahlrunden; j++) {
                        int k = j+movedaten.start-1;
                        if (k >= movedaten.runden) 
                            k -= movedaten.runden;
                        
                        Tischbelegung tib = (Tischbelegung) ((Vector) howtische.elementAt(i)).elementAt(k);
                        
                        // Maps a grid number to a start number. The hundreds of the grid value
                        // select an entry of movedaten.nr, which supplies the group (its hundreds)
                        // and a pair offset (its remainder minus 1). Example: tib.nord 105 with
                        // nr[1] = 307 gives 300 + 5 + (7 - 1) = 311.
                        tischdat[i][j].nord = (movedaten.nr[(tib.nord)/100])/100*100+
                            (tib.nord%100)+((movedaten.nr[(tib.nord)/100])%100-1);
                        tischdat[i][j].ost= (movedaten.nr[(tib.ost)/100])/100*100+
                            (tib.ost%100)+((movedaten.nr[(tib.ost)/100])%100-1);
                        tischdat[i][j].sued = (movedaten.nr[(tib.sued)/100])/100*100+
                            (tib.sued%100)+((movedaten.nr[(tib.sued)/100])%100-1);
                        tischdat[i][j].west = (movedaten.nr[(tib.west)/100])/100*100+
                            (tib.west%100)+((movedaten.nr[(tib.west)/100])%100-1);
                        tischdat[i][j].boardsatz = tib.boardsatz;
                        if (!benutztegruppen.contains(new Integer(tischdat[i][j].nord/100))) 
                            benutztegruppen.add(new Integer(tischdat[i][j].nord/100));
                        if (!benutztegruppen.contains(new Integer(tischdat[i][j].ost/100))) 
                            benutztegruppen.add(new Integer(tischdat[i][j].ost/100));
                        if (!benutztegruppen.contains(new Integer(tischdat[i][j].west/100))) 
                            benutztegruppen.add(new Integer(tischdat[i][j].west/100));
                        if (!benutztegruppen.contains(new Integer(tischdat[i][j].sued/100))) 
                            benutztegruppen.add(new Integer(tischdat[i][j].sued/100));
                           
                    } 
                } 
                                
                if (apptische==1) {
                    for (j=0; j < anzahlrunden; j++) {
                        tischdat[lasttisch][j].nord = 0;
                        tischdat[lasttisch][j].ost = 0;
                        tischdat[lasttisch][j].sued = 0;
                        tischdat[lasttisch][j].west = 0;
                        // The appendix board set 0 means "not set yet", so the first table that
                        // lends a pair later decides it. Otherwise the appendix gets a set of its
                        // own above every grid set.
                        if (movedaten.luftflag)
                            tischdat[lasttisch][j].boardsatz = 0;
                        else
                            tischdat[lasttisch][j].boardsatz = maxb+1;
                    }
                }
            
            }
        } else  
            if (movedaten.art == 3) {
             
                if (apptische==1) {
                    // Board sets run from 0 to tische+plustische-1 here, so maxb+1 is the first
                    // set free for the appendix table.
                    maxb = lasttisch-1;
                    for (j=0; j < anzahlrunden; j++) {
                        tischdat[lasttisch][j].nord = 0;
                        tischdat[lasttisch][j].ost = 0;
                        tischdat[lasttisch][j].sued = 0;
                        tischdat[lasttisch][j].west = 0;
                        if (movedaten.luftflag)
                            tischdat[lasttisch][j].boardsatz = 0;
                        else
                           tischdat[lasttisch][j].boardsatz = maxb+1;
                    }
                }
                
                int pls[] = new int[5];
                // Arrow switch shifts are read only for variante 2. For any other variante outside
                // 0 and 1 all five shifts stay 0, and every pair and board set stays at its table.
                if (movedaten.variante == 2) 
                    for (i =0; i < 5; i++) 
                        pls[i] = ((Integer)movedaten.arrowswitch.elementAt(i)).intValue();
                for (i=0; i <movedaten.tische; i++) {
                    // N and O are stored plustische rows lower than S and W. The plus pairs fill
                    // the N and O rows below them and the S and W rows above the regular tables,
                    // so each plus table joins pairs from both blocks. Plus row tische+i plays
                    // board set i.
                    tischdat[i+movedaten.plustische][0].nord = movedaten.nr[0]+i;
                    tischdat[i+movedaten.plustische][0].ost = movedaten.nr[1]+i;
                    tischdat[i][0].sued = movedaten.nr[2]+i;
                    tischdat[i][0].west = movedaten.nr[3]+i; 
                    tischdat[i][0].boardsatz = i;
                }
                
                for (i=0; i <movedaten.plustische; i++) {
                    tischdat[i][0].nord = movedaten.appendixnr[0]+i;
                    tischdat[i][0].ost = movedaten.appendixnr[1]+i;
                    tischdat[i+movedaten.tische][0].sued = movedaten.appendixnr[2]+i;
                    tischdat[i+movedaten.tische][0].west = movedaten.appendixnr[3]+i; 
                    tischdat[i+movedaten.tische][0].boardsatz = i;
                }
                
                for (j=1; j<movedaten.runden; j++) {
                    if (movedaten.variante==0) {
                        for (i=0; i<movedaten.tische; i++) {
                            // Each round N stays, O moves one table up, S two tables down, W two
                            // tables up and the boards one table down, all modulo tische. Only
                            // regular tables move.
                            tischdat[i][j].nord=tischdat[i][j-1].nord;
                            tischdat[i][j].ost=tischdat[(i-1+movedaten.tische)%movedaten.tische][j-1].ost;
                            tischdat[i][j].sued=tischdat[(i+2)%movedaten.tische][j-1].sued;
                            tischdat[i][j].west=tischdat[(i-2+movedaten.tische)%movedaten.tische][j-1].west;
                            tischdat[i][j].boardsatz=tischdat[(i+1)%movedaten.tische][j-1].boardsatz;
                        } 
                    } else if (movedaten.variante==1) {
                        for (i=0; i<movedaten.tische; i++) {
                            // Row i takes the pair from row i+1 of the previous round, so N moves
                            // one table down, O two, S three and W four, while the boards move one
                            // table up.
                            tischdat[i+movedaten.plustische][j].nord=
                                tischdat[(i+1)%movedaten.tische+movedaten.plustische][j-1].nord;
                            tischdat[i+movedaten.plustische][j].ost=
                                tischdat[(i+2)%movedaten.tische+movedaten.plustische][j-1].ost;
                            tischdat[i][j].sued=tischdat[(i+3)%movedaten.tische][j-1].sued;
                            tischdat[i][j].west=tischdat[(i+4)%movedaten.tische][j-1].west;
                            tischdat[i][j].boardsatz=
                                tischdat[(i-1+movedaten.tische)%movedaten.tische][j-1].boardsatz;
                        }
                        // Must run after the loop above, because plus row tische+i copies the
                        // board set that row i has just received in this round.
                        for (i=0; i<movedaten.plustische; i++) {
                            tischdat[i][j].nord=tischdat[i][j-1].nord;
                            tischdat[i][j].ost=tischdat[i][j-1].ost;
                            tischdat[i+movedaten.tische][j].sued
                                = tischdat[i+movedaten.tische][j-1].sued;
                            tischdat[i+movedaten.tische][j].west
                                = tischdat[i+movedaten.tische][j-1].west;
                            tischdat[i+movedaten.tische][j].boardsatz
                                = tischdat[i][j].boardsatz;
                        }
                    } else {
                        for (i=0; i<movedaten.tische; i++) {
                            // Row i takes from row i-pls, so each seat moves pls tables up per
                            // round. Adding tische keeps the index non-negative for shifts up to
                            // tische.
                            tischdat[i+movedaten.plustische][j].nord
                                = tischdat[(i-pls[0]+movedaten.tische)
                                          %movedaten.tische+movedaten.plustische][j-1].nord;
                            tischdat[i+movedaten.plustische][j].ost
                                = tischdat[(i-pls[1]+movedaten.tische)
                                          %movedaten.tische+movedaten.plustische][j-1].ost;
                            tischdat[i][j].sued=tischdat[(i-pls[2]+movedaten.tische)
                                                        %movedaten.tische][j-1].sued;
                            tischdat[i][j].west=tischdat[(i-pls[3]+movedaten.tische)
                                                        %movedaten.tische][j-1].west;
                            tischdat[i][j].boardsatz
                                =tischdat[(i-pls[4]+movedaten.tische)%movedaten.tische][j-1].boardsatz;
                        }
                        for (i=0; i<movedaten.plustische; i++) {
                            tischdat[i][j].nord=tischdat[i][j-1].nord;
                            tischdat[i][j].ost=tischdat[i][j-1].ost;
                            tischdat[i+movedaten.tische][j].sued
                                =tischdat[i+movedaten.tische][j-1].sued;
                            tischdat[i+movedaten.tische][j].west
                                =tischdat[i+movedaten.tische][j-1].west;
                            tischdat[i+movedaten.tische][j].boardsatz
                                =tischdat[i][j].boardsatz;
                        }
                    }
                }

            } else JOptionPane.showMessageDialog(null,"Movementart<>2 oder 3\n","MERLIN Fehlermeldung",
                    JOptionPane.ERROR_MESSAGE);
        
        /* Jetzt müssen Kopfwechsel noch eingearbeitet werden */
        if (movedaten.kopfflag) {
            for (i=0; i< movedaten.tische+ movedaten.plustische+apptische; i++) 
            for (j=0; j < anzahlrunden; j++) {
                // For each seat the first matching rule wins. Rules 0 to 4 replace one exact
                // number. Rules 5 to 8 shift every number of the same hundreds group that is at or
                // above ersetze. Example: ersetze[5] 205 with durch[5] 310 turns 207 into 312 and
                // leaves 105 and 204 alone. Index 9 is not a rule; it is written at the end. These
                // replacements run before substitutes are placed, so substitute numbers are never
                // renumbered.
                if ((movedaten.ersetzeflag[0]) && (tischdat[i][j].nord==movedaten.ersetze[0]))
                    tischdat[i][j].nord = movedaten.durch[0];
                else if ((movedaten.ersetzeflag[1]) && (tischdat[i][j].nord==movedaten.ersetze[1]))
                    tischdat[i][j].nord = movedaten.durch[1];
                else if ((movedaten.ersetzeflag[2]) && (tischdat[i][j].nord==movedaten.ersetze[2]))
                    tischdat[i][j].nord = movedaten.durch[2];
                else if ((movedaten.ersetzeflag[3]) && (tischdat[i][j].nord==movedaten.ersetze[3]))
                    tischdat[i][j].nord = movedaten.durch[3];
                else if ((movedaten.ersetzeflag[4]) && (tischdat[i][j].nord==movedaten.ersetze[4]))
                    tischdat[i][j].nord = movedaten.durch[4];
                else if ((movedaten.ersetzeflag[5]) && (tischdat[i][j].nord/100==movedaten.ersetze[5]/100) &&
                        (tischdat[i][j].nord>=movedaten.ersetze[5])) 
                    tischdat[i][j].nord = movedaten.durch[5]+tischdat[i][j].nord-movedaten.ersetze[5];
                else if ((movedaten.ersetzeflag[6]) && (tischdat[i][j].nord/100==movedaten.ersetze[6]/100) &&
                        (tischdat[i][j].nord>=movedaten.ersetze[6])) 
                    tischdat[i][j].nord = movedaten.durch[6]+tischdat[i][j].nord-movedaten.ersetze[6];
                else if ((movedaten.ersetzeflag[7]) && (tischdat[i][j].nord/100==movedaten.ersetze[7]/100) &&
                        (tischdat[i][j].nord>=movedaten.ersetze[7])) 
                    tischdat[i][j].nord = movedaten.durch[7]+tischdat[i][j].nord-movedaten.ersetze[7];
                else if ((movedaten.ersetzeflag[8]) && (tischdat[i][j].nord/100==movedaten.ersetze[8]/100) &&
                        (tischdat[i][j].nord>=movedaten.ersetze[8])) 
                    tischdat[i][j].nord = movedaten.durch[8]+tischdat[i][j].nord-movedaten.ersetze[8];
                if ((movedaten.ersetzeflag[0]) && (tischdat[i][j].ost==movedaten.ersetze[0]))
                    tischdat[i][j].ost = movedaten.durch[0];
                else if ((movedaten.ersetzeflag[1]) && (tischdat[i][j].ost==movedaten.ersetze[1]))
                    tischdat[i][j].ost = movedaten.durch[1];
                else if ((movedaten.ersetzeflag[2]) && (tischdat[i][j].ost==movedaten.ersetze[2]))
                    tischdat[i][j].ost = movedaten.durch[2];
                else if ((movedaten.ersetzeflag[3]) && (tischdat[i][j].ost==movedaten.ersetze[3]))
                    tischdat[i][j].ost = movedaten.durch[3];
                else if ((movedaten.ersetzeflag[4]) && (tischdat[i][j].ost==movedaten.ersetze[4]))
                    tischdat[i][j].ost = movedaten.durch[4];
                else if ((movedaten.ersetzeflag[5]) && (tischdat[i][j].ost/100==movedaten.ersetze[5]/100) &&
                        (tischdat[i][j].ost>=movedaten.ersetze[5])) 
                    tischdat[i][j].ost = movedaten.durch[5]+tischdat[i][j].ost-movedaten.ersetze[5];
                else if ((movedaten.ersetzeflag[6]) && (tischdat[i][j].ost/100==movedaten.ersetze[6]/100) &&
                        (tischdat[i][j].ost>=movedaten.ersetze[6])) 
                    tischdat[i][j].ost = movedaten.durch[6]+tischdat[i][j].ost-movedaten.ersetze[6];
                else if ((movedaten.ersetzeflag[7]) && (tischdat[i][j].ost/100==movedaten.ersetze[7]/100) &&
                        (tischdat[i][j].ost>=movedaten.ersetze[7])) 
                    tischdat[i][j].ost = movedaten.durch[7]+tischdat[i][j].ost-movedaten.ersetze[7];
                else if ((movedaten.ersetzeflag[8]) && (tischdat[i][j].ost/100==movedaten.ersetze[8]/100) &&
                        (tischdat[i][j].ost>=movedaten.ersetze[8])) 
                    tischdat[i][j].ost = movedaten.durch[8]+tischdat[i][j].ost-movedaten.ersetze[8];
                if ((movedaten.ersetzeflag[0]) && (tischdat[i][j].sued==movedaten.ersetze[0]))
                    tischdat[i][j].sued = movedaten.durch[0];
                else if ((movedaten.ersetzeflag[1]) && (tischdat[i][j].sued==movedaten.ersetze[1]))
                    tischdat[i][j].sued = movedaten.durch[1];
                else if ((movedaten.ersetzeflag[2]) && (tischdat[i][j].sued==movedaten.ersetze[2]))
                    tischdat[i][j].sued = movedaten.durch[2];
                else if ((movedaten.ersetzeflag[3]) && (tischdat[i][j].sued==movedaten.ersetze[3]))
                    tischdat[i][j].sued = movedaten.durch[3];
                else if ((movedaten.ersetzeflag[4]) && (tischdat[i][j].sued==movedaten.ersetze[4]))
                    tischdat[i][j].sued = movedaten.durch[4];
                else if ((movedaten.ersetzeflag[5]) && (tischdat[i][j].sued/100==movedaten.ersetze[5]/100) &&
                        (tischdat[i][j].sued>=movedaten.ersetze[5])) 
                    tischdat[i][j].sued = movedaten.durch[5]+tischdat[i][j].sued-movedaten.ersetze[5];
                else if ((movedaten.ersetzeflag[6]) && (tischdat[i][j].sued/100==movedaten.ersetze[6]/100) &&
                        (tischdat[i][j].sued>=movedaten.ersetze[6])) 
                    tischdat[i][j].sued = movedaten.durch[6]+tischdat[i][j].sued-movedaten.ersetze[6];
                else if ((movedaten.ersetzeflag[7]) && (tischdat[i][j].sued/100==movedaten.ersetze[7]/100) &&
                        (tischdat[i][j].sued>=movedaten.ersetze[7])) 
                    tischdat[i][j].sued = movedaten.durch[7]+tischdat[i][j].sued-movedaten.ersetze[7];
                else if ((movedaten.ersetzeflag[8]) && (tischdat[i][j].sued/100==movedaten.ersetze[8]/100) &&
                        (tischdat[i][j].sued>=movedaten.ersetze[8])) 
                    tischdat[i][j].sued = movedaten.durch[8]+tischdat[i][j].sued-movedaten.ersetze[8];
                if ((movedaten.ersetzeflag[0]) && (tischdat[i][j].west==movedaten.ersetze[0]))
                    tischdat[i][j].west = movedaten.durch[0];
                else if ((movedaten.ersetzeflag[1]) && (tischdat[i][j].west==movedaten.ersetze[1]))
                    tischdat[i][j].west = movedaten.durch[1];
                else if ((movedaten.ersetzeflag[2]) && (tischdat[i][j].west==movedaten.ersetze[2]))
                    tischdat[i][j].west = movedaten.durch[2];
                else if ((movedaten.ersetzeflag[3]) && (tischdat[i][j].west==movedaten.ersetze[3]))
                    tischdat[i][j].west = movedaten.durch[3];
                else if ((movedaten.ersetzeflag[4]) && (tischdat[i][j].west==movedaten.ersetze[4]))
                    tischdat[i][j].west = movedaten.durch[4];
                else if ((movedaten.ersetzeflag[5]) && (tischdat[i][j].west/100==movedaten.ersetze[5]/100) &&
                        (tischdat[i][j].west>=movedaten.ersetze[5])) 
                    tischdat[i][j].west = movedaten.durch[5]+tischdat[i][j].west-movedaten.ersetze[5];
                else if ((movedaten.ersetzeflag[6]) && (tischdat[i][j].west/100==movedaten.ersetze[6]/100) &&
                        (tischdat[i][j].west>=movedaten.ersetze[6])) 
                    tischdat[i][j].west = movedaten.durch[6]+tischdat[i][j].west-movedaten.ersetze[6];
                else if ((movedaten.ersetzeflag[7]) && (tischdat[i][j].west/100==movedaten.ersetze[7]/100) &&
                        (tischdat[i][j].west>=movedaten.ersetze[7])) 
                    tischdat[i][j].west = movedaten.durch[7]+tischdat[i][j].west-movedaten.ersetze[7];
                else if ((movedaten.ersetzeflag[8]) && (tischdat[i][j].west/100==movedaten.ersetze[8]/100) &&
                        (tischdat[i][j].west>=movedaten.ersetze[8])) 
                    tischdat[i][j].west = movedaten.durch[8]+tischdat[i][j].west-movedaten.ersetze[8];
            }
        }

        int bdappendix = 0;
        /* Jetzt müssen noch die Spielerwechsel eingebaut werden */
        for (int k=0; k < movedaten.anzspringer; k++) {
            Vector helpv = (Vector) movedaten.springer[k/2].springerrunde.elementAt(k%2);
            // A first entry of 0 means the substitute walks by tisch, move, abrunde and bisrunde.
            // Anything else means the later entries list table and seat per round.
            int hhh = ((int[]) helpv.elementAt(0))[0];
            // Taken from the first substitute only, yet applied to all of them. When it is 0, the
            // O and S seats are swapped on the appendix table.
            int hhh2 = ((int[]) ((Vector) movedaten.springer[0].springerrunde.elementAt(0)).elementAt(0))[1];
            
            if (hhh==0) {
            // abrunde and bisrunde are 1-based and inclusive; rounds past the played count are
            // skipped.
            for (j=movedaten.springer[k/2].abrunde[k%2]-1; j < movedaten.springer[k/2].bisrunde[k%2]; j++) {
                if (j < anzahlrunden) {
                // The j*tische term is a whole multiple of tische and drops out under the modulo;
                // it only keeps the sum non-negative when move is negative, as long as move is not
                // below -tische. Example: tische 6, tisch 2, abrunde 1, move -1, round index 3: 1
                // + 3*(-1) + 18 = 16, and 16 % 6 = 4, which is table 5. Without the term Java
                // would give -2 % 6 = -2.
                int helptisch = (movedaten.springer[k/2].tisch[k%2]-1+
				    (j-movedaten.springer[k/2].abrunde[k%2]+1)*movedaten.springer[k/2].move[k%2]+
				    j*movedaten.tische)%movedaten.tische;
                // A substitute starting at table tische+1 with an appendix stays at index tische
                // until its appendix window opens.
                if ((movedaten.springer[k/2].tisch[k%2] == movedaten.tische+1) && 
                        (movedaten.springer[k/2].appendixtisch[k%2]) && (j < movedaten.springer[k/2].appendabrunde[k%2]-1))
                    helptisch = movedaten.springer[k/2].tisch[k%2]-1;
                // In round sitzrunde this substitute leaves the table as it is.
                if ((movedaten.springer[k/2].sitzrunde[k%2]-1) != j) {
                    // himmel 0 to 3 selects the N, O, S or W seat. A pair displaced inside the
                    // appendix window moves to the same seat of the appendix table.
                    if (movedaten.springer[k/2].himmel[k%2]==0) {
                        if (movedaten.springer[k/2].appendixtisch[k%2]) {
                            if ((j >= movedaten.springer[k/2].appendabrunde[k%2]-1) && 
				    (j < movedaten.springer[k/2].appendbisrunde[k%2])) 
				tischdat[lasttisch][j].nord=tischdat[helptisch][j].nord;
                        } else {
                            // A pair displaced by a substitute with no appendix table is kept in
                            // this row's luftpaare slot, with its board set, so a call for another
                            // table row can seat it at its appendix table through a negative
                            // appendnr. Index k*2 holds the number and k*2+1 the board set, so the
                            // eight slots hold at most four substitutes.
                            Object ob[] = (Object[]) lp.elementAt(j);
                            ob[k*2] = new Integer(tischdat[helptisch][j].nord);
                            ob[k*2+1] = new Integer(tischdat[helptisch][j].boardsatz);
                        }
                        tischdat[helptisch][j].nord=movedaten.springer[k/2].nummer[k%2];
                    }
                    if (movedaten.springer[k/2].himmel[k%2]==1) {
                        if (movedaten.springer[k/2].appendixtisch[k%2]) {
                            if ((j >= movedaten.springer[k/2].appendabrunde[k%2]-1) && (j < 
				 movedaten.springer[k/2].appendbisrunde[k%2])) {
				if (hhh2==0)  
				    tischdat[lasttisch][j].sued=tischdat[helptisch][j].ost;
				else 
				    tischdat[lasttisch][j].ost=tischdat[helptisch][j].ost;
			    }
                        } else {
                            Object ob[] = (Object[]) lp.elementAt(j);
                            ob[k*2] = new Integer(tischdat[helptisch][j].ost);
                            ob[k*2+1] = new Integer(tischdat[helptisch][j].boardsatz);
                        }
                        tischdat[helptisch][j].ost=movedaten.springer[k/2].nummer[k%2];
                    }
                    if (movedaten.springer[k/2].himmel[k%2]==2) {
 			if (movedaten.springer[k/2].appendixtisch[k%2]) {
                            if ((j >= movedaten.springer[k/2].appendabrunde[k%2]-1) && (j < 
				 movedaten.springer[k/2].appendbisrunde[k%2])) {
				if (hhh2==0)  
				    tischdat[lasttisch][j].ost=tischdat[helptisch][j].sued;
				else
				    tischdat[lasttisch][j].sued=tischdat[helptisch][j].sued;
			    }
                        } else {
                            Object ob[] = (Object[]) lp.elementAt(j);
                            ob[k*2] = new Integer(tischdat[helptisch][j].sued);
                            ob[k*2+1] = new Integer(tischdat[helptisch][j].boardsatz);
                        }
                        tischdat[helptisch][j].sued=movedaten.springer[k/2].nummer[k%2];
                    }
                    if (movedaten.springer[k/2].himmel[k%2]==3) {
                        if (movedaten.springer[k/2].appendixtisch[k%2]) {
                            if ((j >= movedaten.springer[k/2].appendabrunde[k%2]-1) && 
				(j < movedaten.springer[k/2].appendbisrunde[k%2])) 
				tischdat[lasttisch][j].west=tischdat[helptisch][j].west;
                        } else {
                            Object ob[] = (Object[]) lp.elementAt(j);
                            ob[k*2] = new Integer(tischdat[helptisch][j].west);
                            ob[k*2+1] = new Integer(tischdat[helptisch][j].boardsatz);
                        }
                        tischdat[helptisch][j].west=movedaten.springer[k/2].nummer[k%2];
                    }
                    // The first lending table sets the appendix board set. If a later one plays a
                    // different set, the appendix gets the separate set maxb+1.
                    if (movedaten.springer[k/2].appendixtisch[k%2]) {
                        if (tischdat[lasttisch][j].boardsatz==0) 
                            tischdat[lasttisch][j].boardsatz = tischdat[helptisch][j].boardsatz;
                        if (tischdat[lasttisch][j].boardsatz!=tischdat[helptisch][j].boardsatz) { 
                            tischdat[lasttisch][j].boardsatz = maxb+1;
                            bdappendix=1;
                        }
                    }
                }
                }
            }
            } else {
                // Entry j describes 1-based round j: [0] is the 1-based table, where 0 means it
                // does not play, and [1] is the seat from 1 = N to 4 = W.
                for (j=1; j < helpv.size(); j++) {
                    int helptisch = ((int[]) helpv.elementAt(j))[0];
                    int helpri = ((int[]) helpv.elementAt(j))[1];
                    System.out.println("Runde "+j+"Tisch "+helptisch);
                    if (helptisch > 0) {
                        if (movedaten.springer[k/2].appendixtisch[k%2]) {
                            // Here j is 1-based, so this is the same window as appabrunde-1 <= j-1
                            // < appendbisrunde.
                            if ((j > movedaten.springer[k/2].appendabrunde[k%2]-1) && (j <= 
                                        movedaten.springer[k/2].appendbisrunde[k%2])) {
    				if (helpri==1) tischdat[lasttisch][j-1].nord=tischdat[helptisch-1][j-1].nord;
    				if (helpri==2) 
                                    if (hhh2==0) tischdat[lasttisch][j-1].sued=tischdat[helptisch-1][j-1].ost;
                                    else tischdat[lasttisch][j-1].ost=tischdat[helptisch-1][j-1].ost;
    				if (helpri==3) 
                                    if (hhh2==0) tischdat[lasttisch][j-1].ost=tischdat[helptisch-1][j-1].sued;
                                    else tischdat[lasttisch][j-1].sued=tischdat[helptisch-1][j-1].sued;
    				if (helpri==4) tischdat[lasttisch][j-1].west=tischdat[helptisch-1][j-1].west;
                            }
                            if (tischdat[lasttisch][j-1].boardsatz==0) 
                                tischdat[lasttisch][j-1].boardsatz = tischdat[helptisch-1][j-1].boardsatz;
                            if (tischdat[lasttisch][j-1].boardsatz!=tischdat[helptisch-1][j-1].boardsatz) { 
                                tischdat[lasttisch][j-1].boardsatz = maxb+1;
                                bdappendix=1;
                            }
                        } else {
                            Object ob[] = (Object[]) lp.elementAt(j-1);
                            if  (helpri==1) ob[k*2] = new Integer(tischdat[helptisch-1][j-1].nord);
                            // On the appendix table with hhh2 0 the O and S seats are swapped,
                            // matching how displaced pairs were placed there.
                            if (helpri==2) 
                                if (((helptisch-1==lasttisch) && (hhh2==0)))
                                    ob[k*2] = new Integer(tischdat[helptisch-1][j-1].sued);
                                else
                                    ob[k*2] = new Integer(tischdat[helptisch-1][j-1].ost);
                            if (helpri==3) 
                                if (((helptisch-1==lasttisch) && (hhh2==0)))
                                    ob[k*2] = new Integer(tischdat[helptisch-1][j-1].ost);
                                else
                                    ob[k*2] = new Integer(tischdat[helptisch-1][j-1].sued);
                            if (helpri==4) ob[k*2] = new Integer(tischdat[helptisch-1][j-1].west);
                            ob[k*2+1] = new Integer(tischdat[helptisch-1][j-1].boardsatz);
                        }
                       if  (helpri==1) tischdat[helptisch-1][j-1].nord=movedaten.springer[k/2].nummer[k%2];
                        if (helpri==2) 
                            if (((helptisch-1==lasttisch) && (hhh2==0)))
                                tischdat[helptisch-1][j-1].sued=movedaten.springer[k/2].nummer[k%2];
                            else
                                tischdat[helptisch-1][j-1].ost=movedaten.springer[k/2].nummer[k%2];
                        if (helpri==3) 
                            if (((helptisch-1==lasttisch) && (hhh2==0)))
                                tischdat[helptisch-1][j-1].ost=movedaten.springer[k/2].nummer[k%2];
                            else
                                tischdat[helptisch-1][j-1].sued=movedaten.springer[k/2].nummer[k%2];
                        if (helpri==4) tischdat[helptisch-1][j-1].west=movedaten.springer[k/2].nummer[k%2];
                    }
                }
                
            }
            
        } 

        
        if (movedaten.luftflag) {
            // springer[0] and springer[1] together supply the four appendix seats N, O, S and W. A
            // positive value seats that fixed number in every round, and 0 leaves the seat
            // unchanged.
            int helpi = movedaten.springer[0].appendnr[0];
            System.out.println("ANzlufttr:"+luftpaare.size());
            if (helpi < 0) {
                // A negative appendnr names another table row: -3 reads the pairs that a call for
                // table row 3 stored in luftpaare. Row 0 cannot be named this way because 0 means
                // "leave the seat as it is". Rounds beyond that row's list keep their current
                // value.
                Vector lph = (Vector) luftpaare.elementAt(helpi*-1);
                for (j=0; j<anzahlrunden; j++) {
                    if (j < lph.size()) {
                        Object ob[] = (Object[]) lph.elementAt(j);
                        tischdat[lasttisch][j].nord = ((Integer)ob[0]).intValue();
                        if (tischdat[lasttisch][j].boardsatz==0) 
                            tischdat[lasttisch][j].boardsatz = ((Integer)ob[1]).intValue();
                        if (tischdat[lasttisch][j].boardsatz!=((Integer)ob[1]).intValue()) { 
                            tischdat[lasttisch][j].boardsatz = maxb+1;
                            bdappendix=1;
                        }
                    }
                }
            } else if (helpi>0) 
                for (j=0; j < anzahlrunden; j++) tischdat[lasttisch][j].nord = helpi;
            helpi = movedaten.springer[0].appendnr[1];
            if (helpi < 0) {
                Vector lph = (Vector) luftpaare.elementAt(helpi*-1);
                for (j=0; j<anzahlrunden; j++) {
                    if (j < lph.size()) {
                        Object ob[] = (Object[]) lph.elementAt(j);
                        tischdat[lasttisch][j].ost = ((Integer)ob[0]).intValue();
                        if (tischdat[lasttisch][j].boardsatz==0) 
                            tischdat[lasttisch][j].boardsatz = ((Integer)ob[1]).intValue();
                        if (tischdat[lasttisch][j].boardsatz!=((Integer)ob[1]).intValue()) { 
                            tischdat[lasttisch][j].boardsatz = maxb+1;
                            bdappendix=1;
                        }
                    }
                }
            } else if (helpi>0) 
                for (j=0; j < anzahlrunden; j++) tischdat[lasttisch][j].ost = helpi;
            helpi = movedaten.springer[1].appendnr[0];
            if (helpi < 0) {
                Vector lph = (Vector) luftpaare.elementAt(helpi*-1);
                for (j=0; j<anzahlrunden; j++) {
                    if (j < lph.size()) {
                        Object ob[] = (Object[]) lph.elementAt(j);
                        tischdat[lasttisch][j].sued = ((Integer)ob[0]).intValue();
                        if (tischdat[lasttisch][j].boardsatz==0) 
                            tischdat[lasttisch][j].boardsatz = ((Integer)ob[1]).intValue();
                        if (tischdat[lasttisch][j].boardsatz!=((Integer)ob[1]).intValue()) { 
                            tischdat[lasttisch][j].boardsatz = maxb+1;
                            bdappendix=1;
                        }
                    }
                }
            } else if (helpi>0) 
                for (j=0; j < anzahlrunden; j++) tischdat[lasttisch][j].sued = helpi;
            helpi = movedaten.springer[1].appendnr[1];
            if (helpi < 0) {
                Vector lph = (Vector) luftpaare.elementAt(helpi*-1);
                for (j=0; j<anzahlrunden; j++) {
                    if (j < lph.size()) {
                        Object ob[] = (Object[]) lph.elementAt(j);
                        tischdat[lasttisch][j].west = ((Integer)ob[0]).intValue();
                        if (tischdat[lasttisch][j].boardsatz==0) 
                            tischdat[lasttisch][j].boardsatz = ((Integer)ob[1]).intValue();
                        if (tischdat[lasttisch][j].boardsatz!=((Integer)ob[1]).intValue()) { 
                            tischdat[lasttisch][j].boardsatz = maxb+1;
                            bdappendix = 1;
                        }
                    }
                }
            } else if (helpi>0) 
                for (j=0; j < anzahlrunden; j++) tischdat[lasttisch][j].west = helpi;
            
        }

        // These substitutes come from springerz and anzspringer, not movedaten. They run after the
        // appendix fill, so they can overwrite appendix seats, and the pairs they displace are not
        // kept in luftpaare.
        for (int k=0; k < anzspringer; k++) {
            Vector helpv = (Vector) springerz[k/2].springerrunde.elementAt(k%2);
            int hhh = ((int[]) helpv.elementAt(0))[0];

           if (hhh==0) {
            for (j= springerz[k/2].abrunde[k%2]-1; j < springerz[k/2].bisrunde[k%2]; j++) {
                if (j < anzahlrunden) {
                int helptisch = (springerz[k/2].tisch[k%2]-1+(j-springerz[k/2].abrunde[k%2]+1)*
                    springerz[k/2].move[k%2])%movedaten.tische;
                if ((springerz[k/2].tisch[k%2] == movedaten.tische+1) && 
                        (springerz[k/2].appendixtisch[k%2]) && (j < springerz[k/2].appendabrunde[k%2]-1))
                    helptisch = springerz[k/2].tisch[k%2]-1;
                if ((springerz[k/2].sitzrunde[k%2]-1) != j) {
                    if (springerz[k/2].himmel[k%2]==0) {
                        if (springerz[k/2].appendixtisch[k%2]) {
                            if ((j >= springerz[k/2].appendabrunde[k%2]-1) && (j < springerz[k/2].appendbisrunde[k%2]))
                                tischdat[lasttisch][j].nord=tischdat[helptisch][j].nord;
                        } 
                        tischdat[helptisch][j].nord=springerz[k/2].nummer[k%2];
                    }
                    if (springerz[k/2].himmel[k%2]==1) {
                        if (springerz[k/2].appendixtisch[k%2]) {
                            if ((j >= springerz[k/2].appendabrunde[k%2]-1) && (j < springerz[k/2].appendbisrunde[k%2]))
                                tischdat[lasttisch][j].sued=tischdat[helptisch][j].ost;
                        } 
                        tischdat[helptisch][j].ost=springerz[k/2].nummer[k%2];
                    }
                    if (springerz[k/2].himmel[k%2]==2) {
                        if (springerz[k/2].appendixtisch[k%2]) {
                            if ((j >= springerz[k/2].appendabrunde[k%2]-1) && (j < springerz[k/2].appendbisrunde[k%2]))
                                tischdat[lasttisch][j].ost=tischdat[helptisch][j].sued;
                        } 
                        tischdat[helptisch][j].sued=springerz[k/2].nummer[k%2];
                    }
                    if (springerz[k/2].himmel[k%2]==3) {
                        if (springerz[k/2].appendixtisch[k%2]) {
                            if ((j >= springerz[k/2].appendabrunde[k%2]-1) && (j < springerz[k/2].appendbisrunde[k%2]))
                                tischdat[lasttisch][j].west=tischdat[helptisch][j].west;
                        } 
                        tischdat[helptisch][j].west=springerz[k/2].nummer[k%2];
                    }
                    if (springerz[k/2].appendixtisch[k%2]) {
                        if (tischdat[lasttisch][j].boardsatz==0) 
                            tischdat[lasttisch][j].boardsatz = tischdat[helptisch][j].boardsatz;
                        if (tischdat[lasttisch][j].boardsatz!=tischdat[helptisch][j].boardsatz) { 
                            tischdat[lasttisch][j].boardsatz = maxb+1;
                            bdappendix = 1;
                        }
                    }
                }
                }
            }
           } else {
               for (j=1; j < helpv.size(); j++) {
                   int helptisch = ((int[]) helpv.elementAt(j))[0];
                   int helpri = ((int[]) helpv.elementAt(j))[1];
                   if (helptisch > 0) {
                       if ((springerz[k/2].appendixtisch[k%2]) && 
                               (j > springerz[k/2].appendabrunde[k%2]-1) && (j <= 
				    springerz[k/2].appendbisrunde[k%2]))  {
			   if (helpri==1) tischdat[lasttisch][j-1].nord=tischdat[helptisch-1][j-1].nord;
			   if (helpri==2) tischdat[lasttisch][j-1].ost=tischdat[helptisch-1][j-1].ost;
			   if (helpri==3) tischdat[lasttisch][j-1].sued=tischdat[helptisch-1][j-1].sued;
			   if (helpri==4) tischdat[lasttisch][j-1].west=tischdat[helptisch-1][j-1].west;
			   if (tischdat[lasttisch][j-1].boardsatz==0) 
                               tischdat[lasttisch][j-1].boardsatz = tischdat[helptisch-1][j-1].boardsatz;
			   if (tischdat[lasttisch][j-1].boardsatz!=tischdat[helptisch-1][j-1].boardsatz) { 
                               tischdat[lasttisch][j-1].boardsatz = maxb+1;
                               bdappendix = 1;
                           }
		       }
                       if  (helpri==1) tischdat[helptisch-1][j-1].nord=springerz[k/2].nummer[k%2];
		       if  (helpri==2) tischdat[helptisch-1][j-1].ost=springerz[k/2].nummer[k%2];
		       if  (helpri==3) tischdat[helptisch-1][j-1].sued=springerz[k/2].nummer[k%2];
		       if  (helpri==4) tischdat[helptisch-1][j-1].west=springerz[k/2].nummer[k%2];
                   }
               }
               
           }
        }
        /* jetzt müssen noch die Scrambles eingearbeitet werden */
        int scrrd1 = movedaten.scramblerunde[0];
        int scrrd2 = movedaten.scramblerunde[1];
        // scramblerunde holds 0-based start rounds of three phases. A missing end defaults to the
        // last round, and each end is raised to its start. Example: {3, 5, 0, 0} with 8 rounds
        // gives phase 1 for rounds 3-4, phase 2 for 5-7 and an empty phase 3. All zeros means no
        // scrambling.
        if ((scrrd1 > 0) && (scrrd2==0)) scrrd2 = anzahlrunden;
        if (scrrd2 < scrrd1) scrrd2=scrrd1;
        int scrrd3 = movedaten.scramblerunde[2];
        if ((scrrd2 > 0) && (scrrd3==0)) 
            scrrd3 = anzahlrunden;
        if (scrrd3 < scrrd2) scrrd3=scrrd2;
        int scrrd4 = movedaten.scramblerunde[3];
        if ((scrrd3 > 0) && (scrrd4==0)) scrrd4 = anzahlrunden;
        if (scrrd4 < scrrd3) scrrd4=scrrd3;

        // Each pair moves one seat round: N to O, O to S, S to W, W to N.
        for (j=scrrd1; j < scrrd2; j++) for (i=scramblestart; i< movedaten.tische+movedaten.plustische; i++) {
            int help = tischdat[i][j].ost;
            tischdat[i][j].ost = tischdat[i][j].nord;
            tischdat[i][j].nord = tischdat[i][j].west;
            tischdat[i][j].west = tischdat[i][j].sued;
            tischdat[i][j].sued = help;
        }
        // N swaps with S and O swaps with W.
        for (j=scrrd2; j < scrrd3; j++) for (i=scramblestart; i< movedaten.tische+movedaten.plustische; i++) {
            int help = tischdat[i][j].ost;
            tischdat[i][j].ost = tischdat[i][j].west;
            tischdat[i][j].west = help;
            help = tischdat[i][j].nord;
            tischdat[i][j].nord = tischdat[i][j].sued;
            tischdat[i][j].sued = help;
        }
        // Each pair moves one seat the other way: N to W, W to S, S to O, O to N.
        for (j = scrrd3; j < scrrd4; j++) for (i=scramblestart; i< movedaten.tische+movedaten.plustische; i++) {
            int help = tischdat[i][j].ost;
            tischdat[i][j].ost = tischdat[i][j].sued;
            tischdat[i][j].sued = tischdat[i][j].west;
            tischdat[i][j].west = tischdat[i][j].nord;
            tischdat[i][j].nord = help;
        }
        
        
        /* Und jetzt und jetzt, können wir das ganze in den Vector geben */
	tische = new Vector(); 
        maxb = 0;
        for (i=0; i< movedaten.tische+movedaten.plustische+apptische; i++) {
            Vector tisch = new Vector();
            for (j=0; j < anzahlrunden; j++) {
                // Numbers listed in sitz are stored negated. Everything below counts only positive
                // numbers, so these pairs are left out of the pair count and the groups.
                if (sitzListe.contains(new Integer(tischdat[i][j].nord))) 
                    tischdat[i][j].nord*=-1;
                if (sitzListe.contains(new Integer(tischdat[i][j].ost))) 
                    tischdat[i][j].ost*=-1;
                if (sitzListe.contains(new Integer(tischdat[i][j].sued))) 
                    tischdat[i][j].sued*=-1;
                if (sitzListe.contains(new Integer(tischdat[i][j].west))) 
                    tischdat[i][j].west*=-1;
		// The round object is added by reference, so the board set changes made below for this
		// table still end up in the vector.
		tisch.add(tischdat[i][j]);

                if (tischdat[i][j].nord > 0) {
		    maxgruppe=Math.max(maxgruppe,tischdat[i][j].nord/100);
		    maxpaare=Math.max(maxpaare,tischdat[i][j].nord%100);
		    nl.add(new Integer(tischdat[i][j].nord));
		}
		if (tischdat[i][j].ost > 0) {
		    maxgruppe=Math.max(maxgruppe,tischdat[i][j].ost/100);
		    maxpaare=Math.max(maxpaare,tischdat[i][j].ost%100);
		    nl.add(new Integer(tischdat[i][j].ost));
		}
		if (tischdat[i][j].sued > 0) {
		    maxgruppe=Math.max(maxgruppe,tischdat[i][j].sued/100);
		    maxpaare=Math.max(maxpaare,tischdat[i][j].sued%100);
		    nl.add(new Integer(tischdat[i][j].sued));
		}
		if (tischdat[i][j].west > 0) {
		    maxgruppe=Math.max(maxgruppe,tischdat[i][j].west/100);
		    maxpaare=Math.max(maxpaare,tischdat[i][j].west%100);
		    nl.add(new Integer(tischdat[i][j].west));
		}

            }
            // In the first doublizierrunden rounds the board set b is stored as -(b+1), so set 0
            // becomes -1 and stays apart from 0. Example: set 2 becomes -3.
            for (j=0; j<movedaten.doublizierrunden; j++)
                tischdat[i][j].boardsatz = (tischdat[i][j].boardsatz+1)*-1;
            
            // With arrows every round's board set is rebuilt, including the doubled rounds.
            // luftmodus 0 gives set j, and luftmodus 3 reads the 1-based boardfolge entry j+1.
            if (movedaten.arrowflag) {
                for (j=0; j < anzahlrunden; j++) {
                    if (movedaten.luftmodus==0) 
                        tischdat[i][j].boardsatz = j;
                    else if (movedaten.luftmodus==3) {
                        int jj = ((Integer) movedaten.boardfolge.elementAt(j+1)).intValue()-1;
                        tischdat[i][j].boardsatz = jj;
                    } else {
                        // Other modes swap neighbouring rounds: 1,0,3,2,... for an even count. An
                        // odd count gives 2,0,1 for the first three rounds, then 4,3,6,5,...
                        if (anzahlrunden %2==0) {
                            if (j%2==0)
                                tischdat[i][j].boardsatz = j+1;
                            else
                                tischdat[i][j].boardsatz = j-1;
                        } else {
                            if (j>2) 
                                if (j%2==0) tischdat[i][j].boardsatz = j-1; else tischdat[i][j].boardsatz = j+1;
                            if (j == 0) tischdat[i][j].boardsatz = 2;
                            if (j == 1) tischdat[i][j].boardsatz = 0;
                            if (j == 2) tischdat[i][j].boardsatz = 1;
                        }
                    }
                }
            }

            // dat holds the table settings, the per-round list, the movement name and the two
            // doppel values, or 0 and 0 without doppelflag.
            Object dat[] = new Object[5];
            dat[0] = tischdat2[i];
            dat[1] = tisch;
            dat[2] = movename;
            dat[3] = new Integer(0);
            dat[4] = new Integer(0);
            if (movedaten.doppelflag) {
                dat[3] = new Integer(movedaten.doppel[0]);
                dat[4] = new Integer(movedaten.doppel[1]);
                System.out.println("Tischbelegung Doppelrunden gsetzt: "+dat[3]+" + "+dat[4]);
            }
            tische.add(dat);
        }
        
        for (i=0; i < movedaten.tische+movedaten.plustische+apptische; i++) {
            for (j=0; j<anzahlrunden; j++) {
                if ((tischdat[i][j].nord > 0) && (!startnr.contains(new Integer(tischdat[i][j].nord))))
                    startnr.add(new Integer(tischdat[i][j].nord));
                if ((tischdat[i][j].ost > 0) && (!startnr.contains(new Integer(tischdat[i][j].ost))))
                    startnr.add(new Integer(tischdat[i][j].ost));
                if ((tischdat[i][j].west > 0) && (!startnr.contains(new Integer(tischdat[i][j].west))))
                    startnr.add(new Integer(tischdat[i][j].west));
                if ((tischdat[i][j].sued > 0) && (!startnr.contains(new Integer(tischdat[i][j].sued))))
                    startnr.add(new Integer(tischdat[i][j].sued));
                // Recomputed from the final sets, so the negative doubled sets never raise it,
                // while the arrow sets do.
                maxb = Math.max(maxb, tischdat[i][j].boardsatz);
            }
        }
        
        if (benutztegruppen != null)
            for (i=0; i < startnr.size(); i++) {
                int helpi = ((Integer)startnr.elementAt(i)).intValue();
                if (!benutztegruppen.contains(new Integer(helpi/100))) 
                    benutztegruppen.add(new Integer(helpi/100));
                    
            }
        
        movedaten.anzpaare = startnr.size();
        int mb = movedaten.boards;
        if (movedaten.maxboards > movedaten.boards)
            mb = movedaten.maxboards;
        // Example: highest set 6 with boards 3 and maxboards 4 gives 7 * 4 = 28 boards.
        int maxbd = (maxb+1)*mb;
        // Stores the number of board sets used.
        movedaten.ersetze[9] = maxb+1;           
        return maxbd;
    } 
}
