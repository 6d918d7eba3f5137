import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Status display of result entry per table, board and round for one Durchgang (durch). It also
 * collects contract and pass-out warnings into the window's check lists.
 */
public class BridgeMate {
    Turnier turnier; //Verbindung zum Turnier
    KlasseNeu3 klasse;
    WarnTab wt;

    int anzbd;
    int klassenr;
    int durch;
    Vector<Integer>[] haende;
    TurnierFenster turnierfenster; //Verbindung zum gerufenen Turnierfenster

    boolean team;

    int anzrunden;
    int anzboards;

    Font f4=new Font("Arial",Font.PLAIN,9);
    Vector zulesendeklassen;
    JButton fehlerbutton2;
    Vector<BMstat> BMstatvec;
    Vector<String> farbe1v, karte1v; 
    JCheckBox testbox;

    int[] zumatrix;

    String[]tischfarbe=new String [27]; //Farben der Zettel
    boolean dirty=false;
   
    Button b;

    /**
     * Status of one table, keyed by table number and mapped row. Equality ignores tischstatus, so
     * indexOf finds a table's entry whatever its colour.
     */
    private class BMstat {  
        int tisch;
        int tischreihe;
        Color tischstatus;
        public boolean equals(Object ar) {
            if (ar==null) return false;
            if (this==null) return false;
            if (!(getClass().getName().equals(ar.getClass().getName())) ) return false;
            BMstat ar1 = (BMstat) ar;
            if (this.tischreihe==ar1.tischreihe && this.tisch==ar1.tisch) {
                return true;
            } else {
                return false;
            }
        }

    }

    
   /**
    * Panel that draws one block per listed class: a row per table and a box per board and round,
    * coloured by entry state.
    */
   class StatCanvas extends JPanel {

        Rectangle[] anzeigefeld;
        int anzpx=6;
        int[] anzbd,anzrunden;
        int[][] anzbdplus;
        String[] tischfarbe;
        int balkw,balkh;
    
        /**
         * Painting has side effects. It converts old table data, sets pd.anzrundeneinmax and edits
         * kcklist and kcqlist. It may also call menustatus and it switches fehlerbutton2.
         */
        public void paint(Graphics g) {
            Graphics2D g2=(Graphics2D)g;
    
            g2.setFont(f4);
            g2.setColor(Color.black);
            // The label column is sized to fit "Tisch 8"; row height is the font height plus 2
            // pixels.
            balkw=g2.getFontMetrics().stringWidth("Tisch 8");
            balkh=g2.getFontMetrics().getHeight();
            balkh=balkh+2;
    
            String st="Tisch ";
            String str="Runde";
            Color stcol;
            g2.getFontMetrics().stringWidth(str);
    
            // posx is where the board grid starts, after the label column; posy grows by one block
            // per class.
            int posx=balkw+10,posy=0;
            int tischreiheid=0;
            int klassealt=1;
            for(int j=0;j<zulesendeklassen.size();j++) {
                int anzti=0;
                Vector vh=(Vector)zulesendeklassen.elementAt(j);
                int klasse=(Integer)vh.elementAt(0);
    
                //Tischreihen merken, die bereits in anderer Klasse geschrieben wurden
                for(int jj=klassealt;jj<klasse;jj++) {
                    TeamDurchgangNeu6 td=null;
                    if(team) {
                        // Adds the table rows of every class between the previous listed class and
                        // this one. This keeps tischreiheid a running row number across all
                        // classes, so it can index zumatrix. A class without this durch adds
                        // nothing.
                        if(turnierfenster.klasse.elementAt(jj-turnier.minKlasse).teamdurchgang.size()>durch) {
                            TeamDurchgangNeu6 tdh=(TeamDurchgangNeu6)turnierfenster.klasse.elementAt(jj-turnier.minKlasse).teamdurchgang.elementAt(durch);
                            tischreiheid+=tdh.tische.size();
                        }
                    } else {
                        if(turnierfenster.klasse.elementAt(jj-turnier.minKlasse).paardurchgang.size()>durch) {
                            PaarDurchgangNeu5 pdh=(PaarDurchgangNeu5)turnierfenster.klasse.elementAt(jj-turnier.minKlasse).paardurchgang.elementAt(durch);
                            tischreiheid+=pdh.tische.size();
                        }
                    }
                }
                // Expects zulesendeklassen in ascending class order; a class not above the
                // previous one adds no gap rows.
                klassealt=klasse+1;
    
                TeamDurchgangNeu6 td=null;
                if(team) {
                    td=(TeamDurchgangNeu6)turnierfenster.klasse.elementAt(klasse-turnier.minKlasse).teamdurchgang.elementAt(durch);
                }
                PaarDurchgangNeu5 pd=(PaarDurchgangNeu5)turnierfenster.klasse.elementAt(klasse-turnier.minKlasse).paardurchgang.elementAt(durch);
    
                // With the test box selected, checkergebnis runs for the class before the
                // per-board checks below read maxdif and kongespielt. It runs only when boardnr is
                // set and doubledummy > 0.
                if(testbox.isSelected()) {
                    if(team) {
                        if(td.boardnr!=0 && td.doubledummy>0) {
                            ((TeamTurnierFenster)turnierfenster).checkergebnis(klasse,durch);
                        }
                    } else {
                        if(pd.boardnr!=0 && pd.doubledummy>0) {
                            ((PaarTurnierFenster)turnierfenster).checkergebnis(klasse,durch);
                        }
                    }
                }
    
                // lastrdp starts at the round count and can only shrink; firstrd starts at 0 and
                // can only grow.
                int lastrdp=anzrunden[j];
                int firstrd=0;
    
                int anztrr=pd.tische.size();
                if(team) anztrr=td.tische.size();
                if(pd!=null) {
                    for(int k=0;k<anztrr;k++) {
                        Vector helpvector;
                        if(team) {
                            helpvector=(Vector)td.tische.elementAt(k);
                        } else {
                            helpvector=(Vector)pd.tische.elementAt(k);
                        }
                        tischreiheid++;
                        if(helpvector.size()>0) {
                    
                            TeamMovegrunddatenNeu md = null;
                            if(team) {
                                // Movement data is per table row; when the counts differ, two rows
                                // share one movement (k/2).
                                if (td.tische.size()==td.movements.size()) {
                                    md = (TeamMovegrunddatenNeu)td.movements.elementAt(k);
                                } else {
                                    md = (TeamMovegrunddatenNeu)td.movements.elementAt(k/2);
                                }
                            }
    
    
                            for(int l=0;l<helpvector.size();l++) {
    
                                //Berücksichtigung bei Tischreiheid, wenn Boardzusätze oder zwei Boardzettel vorhanden in anderer Reihe
                                if(team) {
                                    // Swiss with two result sheets: halfway through the row,
                                    // tischreiheid advances, so the second half gets the next row
                                    // letter.
                                    if(md.variante==0 && (md.art%10)==2 && l==helpvector.size()/2) {
                                        //2 Boardzettel beim Swiss Mitschrift
                                        tischreiheid++;
                                    }
                                    // For these movement variants, when the next row has exactly
                                    // three fewer tables, the last three tables of this row count
                                    // under the next row number.
                                    if(k+1<td.tische.size() && (((md.art%10==0 && (md.variante==1 || md.variante==6 || md.variante==7 ||md.variante==2)) || (md.art%10==1 && (md.variante==5)))))
                                    {
                                        Vector helpvector2=(Vector)td.tische.elementAt(k+1);
                                        if((helpvector.size()-helpvector2.size())==3) {
                                            if(l==helpvector.size()-3) tischreiheid++;
                                        }
                                    }
                                }
    
    
    
                            
                                Object[] dat=(Object[])helpvector.elementAt(l);
                                Tischdaten tischdat=(Tischdaten)dat[0];
                                Vector tisch=(Vector)dat[1];
    
    
                                int tnr=tischdat.nummer; 
                                // Table number 0 falls back to the position in the row, starting
                                // at 1.
                                if(tnr==0) tnr=l+1;
                                BMstat bmst=new BMstat();
                                bmst.tisch=tnr;
                                // The status dot is looked up by table number and mapped row; a
                                // table without a status entry gets a black dot.
                                bmst.tischreihe=zumatrix[tischreiheid-1];
                                stcol=Color.black;
                                if( BMstatvec.indexOf(bmst)>=0) { 
                                    stcol=(BMstatvec.elementAt( BMstatvec.indexOf(bmst))).tischstatus;                  
                                }
    
                                g2.setColor(stcol);
                                g2.fillOval(2,balkh*(anzti+2)+8+posy+(balkh-6)/2,6,6);                      
    
    
                                // The row letter comes from zumatrix: value 1 gives 'A', 2 gives
                                // 'B'.
                                str=""+(char)('A'+zumatrix[tischreiheid-1]-1);
                                String str2=tnr+" ";
                                g2.setColor(tischdat.zettelfarbe);
                            
    
    
    
    
    
                                g2.fillRect(20,balkh*(anzti+2)+8+posy,balkw,balkh-1);
                                g2.setColor(Color.black);
                                g2.drawString(str,25,balkh*(anzti+3)+5+posy);
                                g2.drawString(str2,20+balkw-g2.getFontMetrics().stringWidth(str2),balkh*(anzti+3)+5+posy);
    
                                for(int i=0;i<tisch.size();i++) {
    
                                    // Old Tischbelegung3 entries are converted and written back
                                    // into the table vector, so later paints find Tischbelegung4
                                    // directly. The test compares the exact class name, so
                                    // subclasses are not converted.
                                    if(( (Object)tisch.elementAt(i) ).getClass().getName().equals("Tischbelegung3")) {
                                        Tischbelegung4 tbh=new Tischbelegung4();
                                        tbh.convert((Tischbelegung3)tisch.elementAt(i));
                                        tisch.setElementAt(tbh,i);
                                    }
                                
                                    Tischbelegung4 tbh=(Tischbelegung4)tisch.elementAt(i);
                                    int bsatz=0;
                                    // A non-negative boardsatz is a 0-based set index and becomes
                                    // boardsatz+1. A negative value already holds the 1-based set
                                    // number negated. Example: boardsatz 2 gives 3, and boardsatz
                                    // -2 gives 2.
                                    if(tbh.boardsatz>=0) bsatz=tbh.boardsatz+1; else bsatz=tbh.boardsatz*(-1);
    
                                    boolean rdok1=false,rdok2=true;
    
                                    Vector paarm=new Vector();
                                    // paarm holds this table's pair numbers as absolute values:
                                    // only N and O in team mode, and also W and S when set in pair
                                    // mode. Result entries are matched against it.
                                    paarm.add(new Integer(Math.abs(tbh.nord)));
                                    paarm.add(new Integer(Math.abs(tbh.ost)));
                                    if(!team) {
                                        if(tbh.west!=0) paarm.add(new Integer(Math.abs(tbh.west)));
                                        if(tbh.sued!=0) paarm.add(new Integer(Math.abs(tbh.sued)));
                                    }
                                    Vector handh=null;
    
                                    for(int m=0;m<tischdat.anzboards;m++) {
    
                                        int bnr=-1;
                                        if(m<tbh.anzboards) {
                                            // This gives a 0-based board index. Example: bsatz 3,
                                            // three boards per set and m=1 give 2*3+1 = 7.
                                            // Positions beyond tbh.anzboards take 1-based numbers
                                            // from bnrzusatz at m-1. If neither applies, bnr stays
                                            // -1 and the box is drawn black.
                                            bnr=(bsatz-1)*tbh.anzboards+m;
                                        } else if(tbh.bnrzusatz.size()>m-1) {
                                            bnr=tbh.bnrzusatz.elementAt(m-1)-1;
                                        }
    
    
                                        int bnrh;
    
                                        if(bnr!=-1) {
                                            Vector board=(Vector)pd.boards.elementAt(bnr);
                                            int banid=1;
                                            if(board.size()>1) {
                                                Vector v2=(Vector)board.elementAt(0);
                                                // Element 0 of a board holds the header, whose nord
                                                // field is the 1-based board number. Elements 1
                                                // onwards are result entries. bnrh indexes statistik
                                                // and haende; in team mode with td.dummy[2]==1, the
                                                // 0-based bnr is used instead.
                                                Boardzettelanschrift an0=(Boardzettelanschrift)v2.elementAt(0);
                                                bnrh=an0.nord-1;
                                                if(team && ((Integer)td.dummy.elementAt(2)).intValue()==1) bnrh=bnr;
                                                int shift=bnrh-bnr;
                                                Boardzettelanschrift4 ban=(Boardzettelanschrift4)board.elementAt(banid);
                                                // Steps through the result entries until one names
                                                // both the N and O pair of this table. It stops at
                                                // the last entry even without a match.
                                                while(  !(     paarm.contains(new Integer(Math.abs(ban.nord))) && paarm.contains(new Integer(Math.abs(ban.ost)))  ) 
                                                        && banid<board.size()-1) {
                                                    banid++;
                                                    ban=(Boardzettelanschrift4)board.elementAt(banid);
                                                }
                                                // A table whose N and O are negative and whose S and
                                                // W are negative or zero is drawn bright blue
                                                // without further checks.
                                                if(tbh.nord<0 && tbh.ost<0 && tbh.sued<=0 && tbh.west<=0) {
                                                    g2.setColor(Color.blue.brighter());
                                                } else {
                                                    // Because the search stops at the last entry, a miss
                                                    // shows up here: the last entry matches neither
                                                    // pair. A last entry that matches only one of the
                                                    // two pairs is treated as found.
                                                    if(banid==board.size()-1 && !paarm.contains(new Integer(Math.abs(ban.nord))) && !paarm.contains(new Integer(Math.abs(ban.ost))) ) {
                                                        g2.setColor(Color.black);
                                                        rdok2=false;
                                                    } else {
                                                        if(tbh.nord>=0 && tbh.ost>=0 && tbh.sued>=0 && tbh.west>=0 && ban.scoregruppe>=0) {
                                                            // A result counts as complete only when both low
                                                            // bits of eingabeflag are set.
                                                            if((ban.eingabeflag & 3)==3) { 
                                                                g2.setColor(Color.green);
                                                                g2.setColor(new Color(100,190,0));
                                                                if (testbox.isSelected()) {
    
                                                                    int h[];
                                                                    try {
                                                                        if(team) {
                                                                            h=((Vector<int[]>)td.statistik.elementAt(0)).elementAt(bnrh);
                                                                            handh=td.haende;
                                                                        } else {
                                                                            h=((Vector<int[]>)pd.statistik.elementAt(0)).elementAt(bnrh);
                                                                            handh=pd.haende;
                                                                        }
                                                                    } catch(Exception ee) {
                                                                        // If the statistics entry for the board is missing,
                                                                        // h is all zeros. summtr then stays 0 and the
                                                                        // contract analysis is skipped; handh is not
                                                                        // assigned in that case.
                                                                        h=new int[20];
                                                                    }
    
                                                                    int summtr=0;
                                                                    for(int itr=0;itr<20;itr++) summtr+=h[itr];
                                                                            
                                                                    String konhelp=ban.kontrakt;
                                                                    // Collapsing double spaces, and joining X and XX
                                                                    // onto the strain, keeps split(" ") at one token per
                                                                    // field.
                                                                    konhelp=konhelp.replaceAll("  "," ");
                                                                    int indeh=konhelp.indexOf(":");
                                                                    String[] konsplit=new String[1];
                                                                    konsplit[0]=konhelp;
                                                                    // The contract is analysed only when statistics
                                                                    // exist for the board (summtr > 0), a colon follows
                                                                    // a non-empty declarer, and the result is neither
                                                                    // split nor weighted.
                                                                    if(summtr>0 && indeh>0 && ban.splitflag==0 && ban.gewichtet==false) {
                                                                        konhelp=konhelp.replaceAll(" X","X");
                                                                        konhelp=konhelp.replaceAll(" XX","XX");
                                                                        // After the replacements above, the contract must
                                                                        // split into exactly four tokens: declarer, level,
                                                                        // strain and result. With fewer tokens, the index
                                                                        // accesses below throw.
                                                                        konsplit=konhelp.split(" ");
    
                                                                        // Suit symbols become letters, and both notrump
                                                                        // spellings become N, so the strain can be matched
                                                                        // by single letters below.
                                                                        konsplit[2]=konsplit[2].replaceAll("\u2660","S");
                                                                        konsplit[2]=konsplit[2].replaceAll("\u2665","H");
                                                                        konsplit[2]=konsplit[2].replaceAll("\u2666","D");
                                                                        konsplit[2]=konsplit[2].replaceAll("\u2663","C");
                                                                        konsplit[2]=konsplit[2].replaceAll("NT","N");
                                                                        konsplit[2]=konsplit[2].replaceAll("SA","N");
    
                                                                        // "=" becomes 0 and "+" is dropped, so the result
                                                                        // parses as a signed integer.
                                                                        konsplit[3]=konsplit[3].replaceAll("=","0");
                                                                        konsplit[3]=konsplit[3].replaceAll("\\+","");
    
                                                                        konsplit[0]=konsplit[0].replaceAll(":","");
    
    
                                                                        // numb is the number of tricks the result claims:
                                                                        // level plus six plus the over/under value. Example:
                                                                        // "N: 4 S +1" gives 4+6+1 = 11 and "O: 3 N -2" gives
                                                                        // 3+6-2 = 7. A level or result that is not an
                                                                        // integer throws NumberFormatException out of paint.
                                                                        int numb=Integer.parseInt(konsplit[1])+6+Integer.parseInt(konsplit[3]);
    
                                                                        // This is the strain index into h and kongespielt:
                                                                        // N=0, S=1, H=2, D=3, C=4. h holds five strains for
                                                                        // each of four seats, 20 entries in all.
                                                                        int ko=-1;
                                                                        if(konsplit[2].indexOf("N")>=0) ko=0;
                                                                        if(konsplit[2].indexOf("S")>=0) ko=1;
                                                                        if(konsplit[2].indexOf("H")>=0) ko=2;
                                                                        if(konsplit[2].indexOf("D")>=0) ko=3;
                                                                        if(konsplit[2].indexOf("C")>=0) ko=4;
    
                                                                        // Two seat orders are used here. al indexes h as
                                                                        // N=0, S=1, O=2, W=3, so partners sit next to each
                                                                        // other. alh is clockwise (N=0, O=1, S=2, W=3) to
                                                                        // match the seat numbers stored in the hand array.
                                                                        // If no seat letter is found, al stays -1 and the h
                                                                        // lookups below go out of range.
                                                                        int al=-1;
                                                                        int alh=-1;
                                                                        if(konsplit[0].indexOf("N")>=0) {
                                                                            al=0; alh=0;
                                                                        }
                                                                        if(konsplit[0].indexOf("O")>=0) {
                                                                            al=2; alh=1;
                                                                        }
                                                                        if(konsplit[0].indexOf("S")>=0) {
                                                                            al=1; alh=2;
                                                                        }
                                                                        if(konsplit[0].indexOf("W")>=0) {
                                                                            al=3; alh=3;
                                                                        }
                                                                        int op=(al+2)%4;
                                                                        
                                                                        // he is the declarer's partnership in maxdif and
                                                                        // kongespielt. N and S (al 0 and 1) give 0; O and W
                                                                        // (al 2 and 3) give 1.
                                                                        int he=al/2;
    
                                                                        //Bestimmung Warnstufe
                                                                        
                                                                        boolean stbol0=false,stbol1=false;
                                                                        stbol0=Math.abs(numb-h[al*5+ko]+13-turnierfenster.maxdif[0][he][bnr])>1 &&
                                                                            Math.abs(numb-h[al*5+ko]+13-turnierfenster.maxdif[3][he][bnr])>1 && 
                                                                            Math.abs(numb-h[al*5+ko]+13-turnierfenster.maxdif[4][he][bnr])>0;
    
                                                                        stbol1=Math.abs(numb-h[al*5+ko]+13-turnierfenster.maxdif[0][he][bnr])>2 &&
                                                                            Math.abs(numb-h[al*5+ko]+13-turnierfenster.maxdif[3][he][bnr])>2 && 
                                                                            Math.abs(numb-h[al*5+ko]+13-turnierfenster.maxdif[4][he][bnr])>1;    
                                                                        
                                                                        // farbeok means the other side's kongespielt count
                                                                        // for this strain and board is zero. farbeok2 means
                                                                        // this side's count exceeds three quarters of both
                                                                        // sides' total, using integer division. Example:
                                                                        // counts 4 and 1 give 4 > 5*3/4 = 3.
                                                                        boolean farbeok=(turnierfenster.kongespielt[ko][(he+1)%2][bnr]==0);
                                                                        boolean farbeok2=(turnierfenster.kongespielt[ko][he][bnr]>(turnierfenster.kongespielt[ko][(he+1)%2][bnr]+turnierfenster.kongespielt[ko][he][bnr])*3/4);
    
                                                                        // farbenotok means this side holds less than a
                                                                        // quarter of the total, or exactly one out of more
                                                                        // than three. Example: counts 1 and 4 give 1 < 5/4 =
                                                                        // 1, which is false, but the second clause makes it
                                                                        // true.
                                                                        boolean farbenotok=(turnierfenster.kongespielt[ko][he][bnr]<(turnierfenster.kongespielt[ko][(he+1)%2][bnr]+turnierfenster.kongespielt[ko][he][bnr])/4 || 
                                                                                                    (turnierfenster.kongespielt[ko][he][bnr]==1 &&(turnierfenster.kongespielt[ko][(he+1)%2][bnr]+turnierfenster.kongespielt[ko][he][bnr])>3));                                                                        
    
                                                                        
                                                                        int warnstufe=0;
                                                                        // The same deviation, |numb - h + 13 - maxdif[x]|,
                                                                        // is measured against maxdif tables 0, 3 and 4. The
                                                                        // level is the smallest of the three after
                                                                        // subtracting 1, 1 and 0, and it is then scaled by
                                                                        // 10. Example: deviations 3, 4 and 2 give min(2, 3,
                                                                        // 2) = 2, so warnstufe is 20.
                                                                        warnstufe=Math.max(0,Math.abs(numb-h[al*5+ko]+13-turnierfenster.maxdif[0][he][bnr])-1);  
                                                                        warnstufe=Math.min(warnstufe,Math.max(0,Math.abs(numb-h[al*5+ko]+13-turnierfenster.maxdif[3][he][bnr])-1));
                                                                        warnstufe=Math.min(warnstufe,Math.max(0,Math.abs(numb-h[al*5+ko]+13-turnierfenster.maxdif[4][he][bnr])-0));
                                                                                                            
                                                                        warnstufe=warnstufe*10;
    
                                                                        // In h's seat order, (al+2)%4 is a seat of the other
                                                                        // partnership: N gives O, S gives W, O gives N, W
                                                                        // gives S. A level above 20 is raised by 10 when
                                                                        // that seat's value for the same strain lies within
                                                                        // 1 of maxdif[0].
                                                                        if(warnstufe>20 && Math.abs(numb-h[(al+2)%4*5+ko]+13-turnierfenster.maxdif[0][he][bnr])< 2) warnstufe+=10; 
    
    
                                                                        // A level from 10 to 19 is cut by 5 when farbeok or
                                                                        // farbeok2 holds. A level of 10 then drops to 5,
                                                                        // which is under the reporting threshold of 10.
                                                                        if (warnstufe>0 && (farbeok || farbeok2) && warnstufe<20) {
                                                                            warnstufe-=5;
                                                                        }
    
                                                                        // With farbenotok the level rises by 5, and by 5
                                                                        // more if it was already above 10. It rises by
                                                                        // another 10 when the other side's seat lies nearer
                                                                        // to maxdif[0]. Within that case, an h gap between
                                                                        // the two seats of more than 2 adds 5, and of more
                                                                        // than 4 adds 10 more.
                                                                        if(warnstufe>0 && farbenotok) {
                                                                            if(warnstufe>10) warnstufe+=5;
                                                                            warnstufe+=5;
                                                                            if(Math.abs(numb-h[(al+2)%4*5+ko]+13-turnierfenster.maxdif[0][he][bnr])<Math.abs(numb-h[al*5+ko]+13-turnierfenster.maxdif[0][he][bnr]) ) {
                                                                                warnstufe+=10;
                                                                                if(Math.abs(h[(al+2)%4*5+ko]-h[al*5+ko])>2) warnstufe+=5;
                                                                                if(Math.abs(h[(al+2)%4*5+ko]-h[al*5+ko])>4) warnstufe+=10;
                                                                            }
                                                                        }
                                                                        
                                                                        int[] hh=(int[])handh.elementAt(bnrh);
                                                                        int ausspielok=-1;
    
                                                                        if(!(ban.ausspiel.isEmpty()))  {
                                                                            int findex1=farbe1v.indexOf(ban.ausspiel.substring(0,1));
                                                                            int findex2=karte1v.indexOf(ban.ausspiel.substring(1));
                                                                            if(findex1>=0 && findex2>=0) {
                                                                                int index3=findex1*13+findex2;
                                                                                // hh maps each of the 52 cards to a clockwise seat.
                                                                                // The card index is the suit's position in farbe1v
                                                                                // times 13 plus the rank's position in karte1v. A
                                                                                // lead held by one of declarer's neighbours,
                                                                                // (alh+1)%4 or (alh+3)%4, lowers the level by 5; any
                                                                                // other holder raises it by 5. ausspielok is 0 for
                                                                                // the left neighbour, 1 for the right neighbour, 2
                                                                                // for the declarer and 3 for the declarer's partner.
                                                                                // It stays -1 when the lead is empty or not found.
                                                                                if(hh[index3]!=(alh+1)%4 && hh[index3]!=(alh+3)%4) {
                                                                                    warnstufe+=5;
                                                                                    if(hh[index3]==alh) {
                                                                                        ausspielok=2;
                                                                                    } else {
                                                                                        ausspielok=3;
                                                                                    }
                                                                                } else {
                                                                                    warnstufe-=5;
                                                                                    if(hh[index3]==(alh+1)%4) {
                                                                                        ausspielok=0;
                                                                                    } else {
                                                                                        ausspielok=1;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
    
                                                                        KontraktCheck kc=new KontraktCheck();                                                                    
                                                                        
                                                                        
                                                                        kc.klasse=klasse;
                                                                        kc.klassename=turnierfenster.klasse.elementAt(klasse-turnier.minKlasse).bezeichnung;
                                                                        kc.tischreihe=tischreiheid;
                                                                        kc.tischnummer=tnr;
                                                                        kc.tischfarbe=tischdat.tischfarbe;
                                                                        kc.tischcolor=tischdat.zettelfarbe;
                                                                        kc.runde=i+1;
                                                                        kc.anschriftnummer=banid;
                                                                        kc.boardnummer=an0.nord;
                                                                        kc.nord=ban.nord;
                                                                        kc.ost=ban.ost;  
                                                                        kc.kontrakt=ban.kontrakt;  
                                                                        // Spaces around the suit symbols are for display
                                                                        // only; kc.kontrakt keeps the stored text.
                                                                        kc.ausspiel=(ban.ausspiel).replaceAll("\u2660"," \u2660 ");
                                                                        kc.ausspiel=(kc.ausspiel).replaceAll("\u2665"," \u2665 ");
                                                                        kc.ausspiel=(kc.ausspiel).replaceAll("\u2666"," \u2666 ");
                                                                        kc.ausspiel=(kc.ausspiel).replaceAll("\u2663"," \u2663 ");
    
                                                                        kc.ausspielisok=ausspielok;
                                                                        kc.warnstufe=warnstufe;
    
                                                                        // The list entry's warnfarbe uses these bands: 10 to
                                                                        // 24 yellow, 25 to 39 orange, 40 or more red. The
                                                                        // box drawn further down uses 10 to 19, 20 to 29 and
                                                                        // 30 or more.
                                                                        if(warnstufe>9 && warnstufe<25) kc.warnfarbe=Color.yellow;
                                                                        if(warnstufe>24 && warnstufe<40) kc.warnfarbe=Color.orange;
                                                                        if(warnstufe>39) kc.warnfarbe=Color.red;
                                                                        kc.scoreok=false;
    
                                                                        // Entries are found with indexOf, so matching relies
                                                                        // on KontraktCheck.equals. Class number 0 keeps its
                                                                        // checks in kcqlist and every other class in
                                                                        // kcklist, each list indexed by durch.
                                                                        int index=((Vector)turnierfenster.kcklist.elementAt(durch)).indexOf(kc);
                                                                        if( klassenr==0) index=((Vector) turnierfenster.kcqlist.elementAt(durch)).indexOf(kc);
                                                                        if(warnstufe>9) {
                                                                            if(index==-1) {                                                                                
                                                                                if( klassenr==0) ((Vector)turnierfenster.kcqlist.elementAt(durch)).add(kc);
                                                                                else (turnierfenster.kcklist.elementAt(durch)).add(kc);
                                                                                if(wt!=null) wt.fireTableRowsInserted((turnierfenster.kcklist.elementAt(durch)).size()-1,(turnierfenster.kcklist.elementAt(durch)).size()-1);
                                                                            } else {
                                                                                KontraktCheck kch=null;
                                                                                if( klassenr==0) kch=((Vector<KontraktCheck>) turnierfenster.kcqlist.elementAt(durch)).elementAt(index);
                                                                                else kch=((Vector<KontraktCheck>) turnierfenster.kcklist.elementAt(durch)).elementAt(index);
                                                                                // Replacing an existing entry carries over its
                                                                                // scoreok flag, so a confirmed result stays
                                                                                // confirmed on every repaint.
                                                                                kc.scoreok=kch.scoreok;
                                                                                if( klassenr==0) ((Vector)turnierfenster.kcqlist.elementAt(durch)).setElementAt(kc,index);
                                                                                else (turnierfenster.kcklist.elementAt(durch)).setElementAt(kc,index);
                                                                                if(wt!=null) wt.fireTableDataChanged();
                                                                            }
                                                                        } else {
                                                                            if(index>=0) {
                                                                                if( klassenr==0) { 
                                                                                    // Below the threshold, a stored entry is removed
                                                                                    // unless scoreok is set. kc is rebound to the stored
                                                                                    // entry so the colour choice below sees that flag.
                                                                                    kc=((Vector<KontraktCheck>) turnierfenster.kcqlist.elementAt(durch)).elementAt(index); 
                                                                                    if(!(((Vector<KontraktCheck>) turnierfenster.kcqlist.elementAt(durch)).elementAt(index)).scoreok) {
                                                                                        int zeile=((Vector)turnierfenster.kcqlist.elementAt(durch)).indexOf(kc);
                                                                                        ((Vector)turnierfenster.kcqlist.elementAt(durch)).remove(kc);
                                                                                        if(wt!=null) wt.fireTableRowsDeleted(zeile,zeile);
                                                                                    }
                                                                                } else {
                                                                                    kc=((Vector<KontraktCheck>) turnierfenster.kcklist.elementAt(durch)).elementAt(index);
                                                                                    if(!(((Vector<KontraktCheck>) turnierfenster.kcklist.elementAt(durch)).elementAt(index)).scoreok) { 
                                                                                        int zeile=((Vector)turnierfenster.kcklist.elementAt(durch)).indexOf(kc);
                                                                                        ((Vector)turnierfenster.kcklist.elementAt(durch)).remove(kc);
                                                                                        if(wt!=null) wt.fireTableRowsDeleted(zeile,zeile);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
        
                                                                        // A confirmed entry, or any level under 10, is drawn
                                                                        // green.
                                                                        if(kc.scoreok || warnstufe<10) {
                                                                            g2.setColor(new Color(100,255,0));                                                                        
                                                                        } else {
                                                                            if(warnstufe>9 && warnstufe<20) {
                                                                                g2.setColor(Color.yellow);     
                                                                            } else if(warnstufe>19 && warnstufe<30) {
                                                                                g2.setColor(Color.orange);                                                                         
                                                                            } else if(warnstufe>29) {
                                                                                g2.setColor(Color.red);                      
                                                                            }
                                                                        }
                                    
                                                                    } else if (ban.kontrakt.equals("Pass") && handh!=null) { //Pass-out Kontrollen
                                                                        int kn[]=(int[])handh.elementAt(bnrh);
                                                                        if(kn!=null) {
                                                                            Vector[][] b=new Vector[4][4];
                                                                            for(int j2=0;j2<4;j2++) 
                                                                                for(int k2=0;k2<4;k2++) b[j2][k2]=new Vector<Integer>();
                                                                            for(int k2=0;k2<4;k2++) 
                                                                                for(int j2=0;j2<13;j2++) b[kn[k2*13+j2]][k2].add(j2);
                                                                                
                                                                            int []pkt=new int[4];
                                                                            // Points use the 4-3-2-1 count on rank indices 0 to
                                                                            // 3; every other rank counts nothing. Example: the
                                                                            // four cards of indices 0 to 3 in one suit give 10.
                                                                            for(int i2=0;i2<4;i2++) for(int k2=0;k2<4;k2++) for(int j2=0;j2<b[i2][k2].size();j2++) {
                                                                                if(((Integer)b[i2][k2].elementAt(j2)).intValue()==0) pkt[i2]+=4;
                                                                                if(((Integer)b[i2][k2].elementAt(j2)).intValue()==1) pkt[i2]+=3;
                                                                                if(((Integer)b[i2][k2].elementAt(j2)).intValue()==2) pkt[i2]+=2;
                                                                                if(((Integer)b[i2][k2].elementAt(j2)).intValue()==3) pkt[i2]++;
                                                                            }
    
                                                                            int warnstufe=0;
                                                                            // Later assignments override earlier ones, so the
                                                                            // highest matching tier wins. If every hand is under
                                                                            // 12 the level is 0. It is 10 when every hand has at
                                                                            // most 12, and each 12-point hand lacks a suit of
                                                                            // five or more.
                                                                            if(pkt[0]<12 && pkt[1]<12 && pkt[2]<12 && pkt[3]<12) {
                                                                                warnstufe=0;
                                                                            } else if((pkt[0]<12 || (pkt[0]==12 && b[0][0].size()<5 && b[0][1].size()<5 && b[0][2].size()<5 && b[0][3].size()<5)) && 
                                                                                      (pkt[1]<12 || (pkt[1]==12 && b[1][0].size()<5 && b[1][1].size()<5 && b[1][2].size()<5 && b[1][3].size()<5)) && 
                                                                                      (pkt[2]<12 || (pkt[2]==12 && b[2][0].size()<5 && b[2][1].size()<5 && b[2][2].size()<5 && b[2][3].size()<5)) && 
                                                                                      (pkt[3]<12 || (pkt[3]==12 && b[3][0].size()<5 && b[3][1].size()<5 && b[3][2].size()<5 && b[3][3].size()<5)) ) {
                                                                                warnstufe=10;
                                                                            }
                                                                            
                                                                            // A hand with more than 5 points and six or more
                                                                            // cards in suit 0 or 1, or seven or more in suit 2
                                                                            // or 3, gives 25.
                                                                            if((pkt[0]>5 && (b[0][0].size()>5 || b[0][1].size()>5 || b[0][2].size()>6 || b[0][3].size()>6)) || 
                                                                               (pkt[1]>5 && (b[1][0].size()>5 || b[1][1].size()>5 || b[1][2].size()>6 || b[1][3].size()>6)) ||
                                                                               (pkt[2]>5 && (b[2][0].size()>5 || b[2][1].size()>5 || b[2][2].size()>6 || b[2][3].size()>6)) ||
                                                                               (pkt[3]>5 && (b[3][0].size()>5 || b[3][1].size()>5 || b[3][2].size()>6 || b[3][3].size()>6)) ) {
                                                                                warnstufe=25;
                                                                            }
                                                                            // A hand of 12 points gives 30 unless the 12-point
                                                                            // case above set 10; 13 points give 40, 14 give 50,
                                                                            // and 15 or more give 70. Example: 12 points with a
                                                                            // six-card suit 0 first gets 25, then 30.
                                                                            if(warnstufe!=10 && (pkt[0]>11 || pkt[1]>11 || pkt[2]>11 || pkt[3]>11)) warnstufe=30;
                                                                            if(pkt[0]>12 || pkt[1]>12 || pkt[2]>12 || pkt[3]>12) warnstufe=40;
                                                                            if(pkt[0]>13 || pkt[1]>13 || pkt[2]>13 || pkt[3]>13) warnstufe=50;
                                                                            if(pkt[0]>14 || pkt[1]>14 || pkt[2]>14 || pkt[3]>14) warnstufe=70;
    
                                                                            KontraktCheck kc=new KontraktCheck();
                                                                            
                                                                            kc.klasse=klasse;
                                                                            kc.klassename=turnierfenster.klasse.elementAt(klasse-turnier.minKlasse).bezeichnung;
                                                                            kc.tischreihe=tischreiheid;
                                                                            kc.tischnummer=tnr;
                                                                            kc.tischfarbe=tischdat.tischfarbe;
                                                                            kc.tischcolor=tischdat.zettelfarbe;
                                                                            kc.runde=i+1;
                                                                            kc.anschriftnummer=banid;
                                                                            kc.boardnummer=an0.nord;
                                                                            kc.nord=ban.nord;
                                                                            kc.ost=ban.ost;
                                                                            kc.kontrakt=ban.kontrakt;  
                                                                            kc.ausspiel="";
                                                                            kc.ausspielisok=0;
                                                                            kc.warnstufe=warnstufe;
                                                                                
                                                                            if(warnstufe>9 && warnstufe<25) kc.warnfarbe=Color.yellow;
                                                                            if(warnstufe>24 && warnstufe<40) kc.warnfarbe=Color.orange;
                                                                            if(warnstufe>39) kc.warnfarbe=Color.red;
                                                                            kc.scoreok=false;
    
                                                                            int index=((Vector)turnierfenster.kcklist.elementAt(durch)).indexOf(kc);
                                                                            if( klassenr==0) index=((Vector) turnierfenster.kcqlist.elementAt(durch)).indexOf(kc);
                                                                            if(warnstufe>9) {                                                                                
                                                                                if(index==-1) {
                                                                                    if( klassenr==0) ((Vector)turnierfenster.kcqlist.elementAt(durch)).add(kc);
                                                                                    else (turnierfenster.kcklist.elementAt(durch)).add(kc);
                                                                                    if(wt!=null) wt.fireTableRowsInserted((turnierfenster.kcklist.elementAt(durch)).size()-1,(turnierfenster.kcklist.elementAt(durch)).size()-1);
                                                                                } else {
                                                                                    KontraktCheck kch=null;
                                                                                    if( klassenr==0) kch=((Vector<KontraktCheck>) turnierfenster.kcqlist.elementAt(durch)).elementAt(index);
                                                                                    else kch=((Vector<KontraktCheck>) turnierfenster.kcklist.elementAt(durch)).elementAt(index);
                                                                                    kc.scoreok=kch.scoreok;
                                                                                    if( klassenr==0) ((Vector)turnierfenster.kcqlist.elementAt(durch)).setElementAt(kc,index);
                                                                                    else (turnierfenster.kcklist.elementAt(durch)).setElementAt(kc,index);
                                                                                    if(wt!=null) wt.fireTableDataChanged();
                                                                                }
                                                                            } else {                                                                                
                                                                                if(index>=0) {
                                                                                    if( klassenr==0) {
                                                                                        kc=((Vector<KontraktCheck>) turnierfenster.kcqlist.elementAt(durch)).elementAt(index); 
                                                                                        if(!(((Vector<KontraktCheck>) turnierfenster.kcqlist.elementAt(durch)).elementAt(index)).scoreok) {
                                                                                            int zeile=((Vector)turnierfenster.kcqlist.elementAt(durch)).indexOf(kc);
                                                                                            ((Vector)turnierfenster.kcqlist.elementAt(durch)).remove(kc);
                                                                                            if(wt!=null) wt.fireTableRowsDeleted(zeile,zeile);
                                                                                        }
                                                                                    } else {                                                                                
                                                                                        kc=((Vector<KontraktCheck>) turnierfenster.kcklist.elementAt(durch)).elementAt(index); 
                                                                                        if(!(((Vector<KontraktCheck>) turnierfenster.kcklist.elementAt(durch)).elementAt(index)).scoreok) {
                                                                                            int zeile=((Vector)turnierfenster.kcklist.elementAt(durch)).indexOf(kc);
                                                                                            ((Vector)turnierfenster.kcklist.elementAt(durch)).remove(kc);
                                                                                            if(wt!=null) wt.fireTableRowsDeleted(zeile,zeile);
                                                                                        }
                                                                                    }                                                                                   
                                                                                }
                                                                            }
                                            
                                                                                                                               
            
                                                                            if(kc.scoreok || warnstufe<10) {
                                                                                g2.setColor(new Color(100,255,0));                                                                        
                                                                            } else {
                                                                                if(warnstufe>9 && warnstufe<20) g2.setColor(Color.yellow);     
                                                                                else if(warnstufe>19 && warnstufe<30) g2.setColor(Color.orange);                                                                         
                                                                                else if(warnstufe>29) g2.setColor(Color.red);                                                                         
                                                                            }            
                                                                        } 
                                                                    }

                                                                } // Ende Testbox
                                                            } else {
                                                                // An incomplete result marks the round as still open
                                                                // through rdok1.
                                                                g2.setColor(new Color(214,255,255));
                                                                rdok1=true;
                                                            }
                                                        } else {
                                                            // A negative seat or score group makes the board not
                                                            // countable. rdok2 then becomes false, which keeps
                                                            // this round out of both round counters below.
                                                            g2.setColor(Color.blue.brighter());
                                                            rdok2=false;
                                                        }
                                                    }
                                                }
                                            } else {
                                                g2.setColor(Color.black);
                                                rdok2=false;
                                            }
                                            if(i>0) {
                                                // Box x position is the grid start 10+posx, plus the
                                                // columns of earlier rounds (i*anzbd[j] plus the
                                                // extra columns anzbdplus[j][i-1] before round i),
                                                // plus m. Each column is anzpx wide and leaves a
                                                // 1-pixel gap. Example: anzbd 3, anzbdplus 1, anzpx
                                                // 6, i=1 and m=0 give 10+posx+25.
                                                g2.fillRect(10+posx+(i*anzbd[j]+(anzbdplus[j][i-1]))*anzpx+m*anzpx+1,balkh*(anzti+2)+8+posy,anzpx-1,balkh-1);
                                            } else {
                                                g2.fillRect(10+posx+i*anzbd[j]*anzpx+m*anzpx+1,balkh*(anzti+2)+8+posy,anzpx-1,balkh-1);
                                            }
                                        }
                                    }
    
                                    //Für die ZusatzBoards zusätzliche Box
                                    if(tbh.zusatz>0) {
                                        // Extra board numbers in zusatz are 1-based and are offset
                                        // by pd.minboard in pd.boards.
                                        Vector board=(Vector)pd.boards.elementAt(tbh.zusatz-1-pd.minboard);
                                        int banid=1; 
                                        Boardzettelanschrift2 ban=(Boardzettelanschrift2)board.elementAt(banid);
                                        while(  !(     paarm.contains(new Integer(Math.abs(ban.nord))) && paarm.contains(new Integer(Math.abs(ban.ost)))  ) 
                                                && banid<board.size()-1) {
                                            banid++;
                                            ban=(Boardzettelanschrift2)board.elementAt(banid);
                                        }
                                        // A complete extra board is green. An incomplete one is
                                        // red and marks the round open. A negative seat or score
                                        // group gives dark yellow and makes the round not
                                        // countable.
                                        if(tbh.nord>=0 && tbh.ost>=0 && ban.scoregruppe>=0) {
                                            if((ban.eingabeflag & 3)==3) {          
                                                g2.setColor(Color.green);
                                            } else {
                                                g2.setColor(Color.red);
                                                rdok1=true;
                                            }
                                        } else {
                                            g2.setColor(Color.yellow.darker().darker());
                                            rdok2=false;
                                        }
                                        if(i>0) {
                                            // The extra board box sits in the column right after
                                            // the round's regular boards.
                                            g2.fillRect(10+posx+(i*anzbd[j]+(anzbdplus[j][i-1]))*anzpx+tbh.anzboards*anzpx+1,balkh*(anzti+2)+8+posy,anzpx-1,balkh-1);
                                        } else {
                                            g2.fillRect(10+posx+i*anzbd[j]*anzpx+tbh.anzboards*anzpx+1,balkh*(anzti+2)+8+posy,anzpx-1,balkh-1);
                                        }                                       
                                        
                                    }
    
                                    // lastrdp becomes the earliest round, over all tables of the
                                    // class, that is fully countable but still has an open entry.
                                    // firstrd becomes one past the latest round that is fully
                                    // countable and complete.
                                    if(rdok2 && rdok1) {
                                        lastrdp=Math.min(lastrdp,i);
                                    } 
                                    if(rdok2 && !rdok1) firstrd=Math.max(firstrd,i+1);
                                }
                                anzti++;
                            }
    
    
                        }
                    }  //Ende For-Schleife über alle Tischreihen
    
                    //Speichere letzte komplette Runde:
                    pd.anzrundeneinmax=firstrd;
                    
                    
    
                }  //Ende paardurchgang != null
    
    
                str="Runde";
                setBackground(Color.lightGray);
    
                //Vertikale Trennbalken und Hintergründe zeichnen
                g2.setColor(Color.yellow);
                // The header width includes the extra columns of the last round, so anzrunden[j]
                // must be at least 1.
                g2.fillRect(10,7+posy,11+balkw+(anzrunden[j]*anzbd[j]+(anzbdplus[j][anzrunden[j]-1]))*anzpx,2*balkh+1);
                g2.fillRect(10,2*balkh+8+posy,10,balkh*anzti);
    
                String strbe=turnierfenster.klasse.elementAt(klasse-turnier.minKlasse).bezeichnung;
            
                //Zeichne Klassenname & Runde&Tisch
                g2.setColor(Color.black);
                g2.drawLine(10,balkh*2+8+posy,10+posx+(anzrunden[j]*anzbd[j]+(anzbdplus[j][anzrunden[j]-1]))*anzpx,balkh*2+8+posy);
                
                // The class name is drawn vertically, one character per row, centred in the strip
                // left of the labels.
                for(int jj=0;jj<strbe.length();jj++) {  
                    g2.drawString(strbe.substring(jj,jj+1),11.0F+(9-g2.getFontMetrics().stringWidth(strbe.substring(jj,jj+1)))/2.0F,balkh*(jj+3)+5+posy);
                }
    
                g2.setColor(Color.black);
                g2.drawString(str,20+balkw+(((anzrunden[j]-1)*anzbd[j]+(anzbdplus[j][anzrunden[j]-1]))*anzpx-g2.getFontMetrics().stringWidth(str))/2,balkh+5+posy);
                g2.drawString(st,20+(balkw-g2.getFontMetrics().stringWidth(st))/1,balkh*2+5+posy);
                for(int i=0;i<anzrunden[j];i++) {
                    str=""+(i+1);
                    if(i>0) {
                        // The round number is centred over its span: anzbd[j] plus that round's
                        // own extra columns.
                        g2.drawString(str,11+posx+(i*anzbd[j]+anzbdplus[j][i-1])*anzpx+((anzbd[j]+anzbdplus[j][i]-anzbdplus[j][i-1])*anzpx-g2.getFontMetrics().stringWidth(str))/2,balkh*2+5+posy);
                        g2.drawLine(10+posx+(i*anzbd[j]+(anzbdplus[j][i-1]))*anzpx,balkh+8+posy,10+posx+(i*anzbd[j]+(anzbdplus[j][i-1]))*anzpx,balkh*(anzti+2)+6+posy);
                    } else {
                        g2.drawString(str,11+posx+i*anzbd[j]*anzpx+((anzbd[j]+anzbdplus[j][i])*anzpx-g2.getFontMetrics().stringWidth(str))/2,balkh*2+5+posy);
                        g2.drawLine(10+posx+i*anzbd[j]*anzpx,balkh+8+posy,10+posx+i*anzbd[j]*anzpx,balkh*(anzti+2)+6+posy);
                    }
                }
                g2.drawLine(10+posx+(anzrunden[j]*anzbd[j]+(anzbdplus[j][anzrunden[j]-1]))*anzpx,balkh+8+posy,10+posx+(anzrunden[j]*anzbd[j]+(anzbdplus[j][anzrunden[j]-1]))*anzpx,balkh*(anzti+2)+6+posy);
    
                // Records the board grid of class j. Classes are stacked, so posy then moves past
                // two header rows and anzti table rows.
                anzeigefeld[j]=new Rectangle(10+posx,posy+8+balkh*(2),(anzrunden[j]*anzbd[j]+(anzbdplus[j][anzrunden[j]-1]))*anzpx,balkh*(anzti));
                posy+=balkh*(anzti+2);

                // menustatus is called only once, since dirty is never reset in this class. It
                // fires the first time a class has no open round among indices 0 to 4, which needs
                // more than four rounds.
                if(lastrdp>4 && dirty==false) {
                    turnierfenster.menustatus();
                    dirty=true;
                }            

            }  //Ende for-Schleife über alle übergebene Klasse             
            
            // The error button follows the same list split as above: kcqlist for class 0, kcklist
            // otherwise, for this durch.
            if( (klassenr>0 && (turnierfenster.kcklist.elementAt(durch)).size()>0) || (klassenr==0 && (turnierfenster.kcqlist.elementAt(durch)).size()>0)) fehlerbutton2.setEnabled(true);
                else fehlerbutton2.setEnabled(false);
    
        } // Ende paint-Methode
    } 
        
}
