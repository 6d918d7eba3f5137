import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ScoreEingabe extends JInternalFrame {
  JPanel contentPane;
  TurnierFenster parent;
  KlasseNeu3 klasse;
  int durch;
  int klassenr;
  Vector boards;
  int anzboards;
  Vector board;
  int bnr;
  String lf=System.getProperty("line.separator");
  boolean[] testergebnis;
  Vector boardstatus;

  private class KeyAdapterImpl extends KeyAdapter {
     public KeyAdapterImpl() { }
     // Event happens when a key is pressed.
     @Override
     public void keyPressed(KeyEvent key) {
        if (key.getKeyCode() == KeyEvent.VK_HOME) {
           // Don't allow any other events from the key to happen
           key.consume();
           // Navigation is refused while any testergebnis entry is set.
           for (int j = 0; j < anzanschriften; j++)
              if (testergebnis[j]) return;
           // The export runs before the board changes, so it reflects the state being left.
           if (vugb) getvu();

           // Status is saved for the current board before bnr is overwritten.
           getStatus(bnr);
           //Board 1
           bnr = 0;
           board = (Vector) boards.elementAt(bnr);
           boardstatus = (Vector) board.elementAt(0);
           boardan = (Boardzettelanschrift) boardstatus.elementAt(0);
           showBoard(bnr);
           contentPane.validate();
           // The number gets an asterisk when bnr+1 exceeds boardan.nord.
           if (bnr + 1 > boardan.nord) bnrl.setText("" + boardan.nord + "*"); else bnrl.setText("" + boardan.nord);
           teilerauswahl.setSelectedIndex(boardan.ost);
           gefahrauswahl.setSelectedIndex(boardan.sued);
           // sued 1 or 3 gives st13 the gefahr background; sued 2 or 3 does the same for st14.
           if (boardan.sued == 0 || boardan.sued == 2) st13.setBackground(nichtgefahrbg); else st13.setBackground(gefahrbg);
           if (boardan.sued == 0 || boardan.sued == 1) st14.setBackground(nichtgefahrbg); else st14.setBackground(gefahrbg);
           boardminus.setEnabled(false);
           boardplus.setEnabled(true);
           boardneu = false;
           scrollpane.requestFocus();
        }
        if (key.getKeyCode() == KeyEvent.VK_END) {
           key.consume();
           for (int j = 0; j < anzanschriften; j++)
              if (testergebnis[j]) return;
           if (vugb) getvu();

           getStatus(bnr);
           //Letztes Board
           bnr = anzboards - 1;
           // Requires anzboards > 0; otherwise elementAt(-1) throws.
           board = (Vector) boards.elementAt(bnr);
           boardstatus = (Vector) board.elementAt(0);
           boardan = (Boardzettelanschrift) boardstatus.elementAt(0);
           showBoard(bnr);
           contentPane.validate();
           if (bnr + 1 > boardan.nord) bnrl.setText("" + boardan.nord + "*"); else bnrl.setText("" + boardan.nord);
           teilerauswahl.setSelectedIndex(boardan.ost);
           gefahrauswahl.setSelectedIndex(boardan.sued);
           if (boardan.sued == 0 || boardan.sued == 2) st13.setBackground(nichtgefahrbg); else st13.setBackground(gefahrbg);
           if (boardan.sued == 0 || boardan.sued == 1) st14.setBackground(nichtgefahrbg); else st14.setBackground(gefahrbg);
           boardminus.setEnabled(true);
           boardplus.setEnabled(false);
           boardneu = false;
           scrollpane.requestFocus();
        }
     }
  }

  Boardzettelanschrift boardan;
  JLabel bnrl;
  JComboBox teilerauswahl,gefahrauswahl;
  JScrollPane scrollpane;
  JButton boardminus, boardplus;
  PaarDurchgangNeu6 paardurchgang;
  int anzanschriften;
  boolean boardneu;
  boolean vugb=false;

  JLabel st14,st13;
  Color nichtgefahrbg,gefahrbg;
  public void getvu() {
     // Scores must be computed with mod2 set before punkte is read below.
     ScoreMp rbar = new ScoreMp(parent,klassenr,durch,0,paardurchgang.boards.size(),0);
     rbar.mod2=2;
     int ein=0, nextindex=7;
     int platz;
     String str;
     rbar.score();

     Vector boardvu;
     Vector boardstatusvu;
     int bnrvu;
     Boardzettelanschrift boardanvu;
     DecimalFormat pktformater = new DecimalFormat("#0.0");
     pktformater.setMaximumFractionDigits(1);
     pktformater.setMinimumFractionDigits(1);
     DecimalFormatSymbols fs = pktformater.getDecimalFormatSymbols();
     // Decimal comma and space grouping, e.g. 123.5 becomes "123,5".
     fs.setGroupingSeparator(' ');
     fs.setDecimalSeparator(',');
     pktformater.setDecimalFormatSymbols(fs);
     DecimalFormat prozentformater = new DecimalFormat("#0.00 ");
     prozentformater.setMaximumFractionDigits(2);
     prozentformater.setMinimumFractionDigits(2);
     prozentformater.setDecimalFormatSymbols(fs);
     String datstr;
     int kop;
     try {
        // Each ';'-separated name in entry 9 gets its own vugraph/<name>/Klasse_<nr>/erg.csv, and
        // the file is overwritten on each call. An exception ends the loop, so later names are not
        // written, but the entry 8 list below is still tried.
        String[] helpstr = parent.mer.dein.vugraphverzeichnis[9].split(";");
        for (kop=0;kop<helpstr.length;kop++) {
           datstr = parent.mer.home + "/vugraph/" + helpstr[kop];
           File dirfile = new File(datstr);
           // mkdir creates one level only. If home/vugraph is missing, the directory is not made
           // and opening the file throws.
           if (!dirfile.exists()) dirfile.mkdir();
           datstr = datstr + "/Klasse_" + klassenr;
           dirfile = new File(datstr);
           if (!dirfile.exists()) dirfile.mkdir();
           File cuf = new File(datstr + "/erg.csv");
           FileOutputStream fout = new FileOutputStream(cuf);
           OutputStreamWriter outstream = new OutputStreamWriter(fout, "UTF-8");
           BufferedWriter out = new BufferedWriter(outstream);
           if (parent.turnier.maxKlasse>1) out.write(parent.turnier.name+" - Klasse "+klasse.bezeichnung+lf);
           else out.write(parent.turnier.name+lf);
           String tab=";";
           bnrvu = 0;
           // Needs at least one board, otherwise the exception skips this whole file list.
           boardvu = (Vector) boards.elementAt(bnrvu);
           boardstatusvu = (Vector) boardvu.elementAt(0);
           boardanvu = (Boardzettelanschrift) boardstatusvu.elementAt(0);
           boardvu = (Vector) boards.elementAt(bnrvu);
           boardstatusvu = (Vector) boardvu.elementAt(0);
           boardanvu = (Boardzettelanschrift) boardstatusvu.elementAt(0);
           // count the boards whose results are complete
           for (int bdnr=0;bdnr<boards.size();bdnr++) {
              boardvu = (Vector) boards.elementAt(bdnr);
              boardstatusvu = (Vector) boardvu.elementAt(0);
              boardanvu = (Boardzettelanschrift) boardstatusvu.elementAt(0);
              // A board counts as complete when erg1 equals the board vector's size minus west.
              // Only complete boards add to bnrvu.
              if (boardanvu.erg1==(boardvu.size()-boardanvu.west)) bnrvu++;
           }
           // The header's last field is klasse.top times the number of complete boards.
           if (bnrvu<boards.size()) out.write("Zwischenstand nach "+bnrvu+" Boards;5;0;0;"+(klasse.top*bnrvu)+lf);
           else out.write("Endergebnis;5;0;0;"+(klasse.top*bnrvu)+lf);
           out.write("Rang;Prozent;Punkte;Paar-Nr.;Namen;Klasse"+lf);
           // Entry 0 of each group only serves as a list head. Its link gives the first pair in
           // ranking order.
           for (int i = 0; i < klasse.namen.size(); i++) {
              NameListeNeu pl = (NameListeNeu) ((Vector) klasse.namen.elementAt(i)).elementAt(0);
              Object[] pkt = (Object[]) pl.punkte.elementAt(durch);
              int next = (Integer) pkt[nextindex];
              if (next > 0) {
                 // next packs two indices: next/100 selects the group in klasse.namen and next%100
                 // the entry within it, e.g. 305 is namen[3][5]. A value of zero or less ends the
                 // chain.
                 NameListeNeu pl0 = (NameListeNeu) ((Vector) klasse.namen.elementAt(next / 100)).elementAt(next % 100);
                 Object[] pkt0 = (Object[]) pl0.punkte.elementAt(durch);
                 str = "";
                 int rangB=0;
                 do {
                    pl = (NameListeNeu) ((Vector) klasse.namen.elementAt(next / 100)).elementAt(next % 100);
                    pkt = (Object[]) pl.punkte.elementAt(durch);
                    str="";
                    platz = (Integer) pkt[nextindex + 2];
                    // platz holds rank*10 plus the number of further tied places: 50 gives "5" and
                    // 52 gives "5/7".
                    if (platz%10==0) str += " "+(platz/10); else str += " "+(platz/10)+"/"+((platz/10)+(platz%10));
                    // With ein=0 the percentage is pkt[0]/pkt[1]*10, e.g. 600 and 120 give "50,00
                    // " (the pattern adds a trailing space).
                    str+=tab+prozentformater.format((((float)(Integer) pkt[3*ein]) / (Integer) pkt[3*ein+1]*10));
                    // Points are stored in tenths: 1235 is written as "123,5".
                    str+=tab+pktformater.format(((float)(Integer) pkt[3*ein]) / 10);
                    str+=tab+pl.nummer;
                    str+=tab+pl.spielername[0];
                    str+=" - "+pl.spielername[1];
                    // Pairs marked "[B]" get their own running rank B1, B2, … in list order. All
                    // other pairs are written as "A".
                    if (pl.bemerkungen.indexOf("[B]")>=0) {
                       rangB++;
                       out.write(str+tab+"B"+rangB+lf);
                    }
                    else out.write(str+tab+"A"+lf);
                    next = (Integer) pkt[nextindex];
                 } while (next > 0);
              }
           }
           out.close();
        }
     } catch (Exception e) {
     }
     try {
        String[] helpstr = parent.mer.dein.vugraphverzeichnis[8].split(";");
        for (kop=0;kop<helpstr.length;kop++) {
           datstr = parent.mer.home + "/vugraph/" + helpstr[kop];
           File dirfile = new File(datstr);
           if (!dirfile.exists()) dirfile.mkdir();
           datstr = datstr + "/Klasse_" + klassenr;
           dirfile = new File(datstr);
           if (!dirfile.exists()) dirfile.mkdir();
           File cuf = new File(datstr + "/erg.csv");
           FileOutputStream fout = new FileOutputStream(cuf);
           OutputStreamWriter outstream = new OutputStreamWriter(fout, "UTF-8");
           BufferedWriter out = new BufferedWriter(outstream);
           if (parent.turnier.maxKlasse>1) out.write(parent.turnier.name+" - Klasse "+klasse.bezeichnung+lf);
           else out.write(parent.turnier.name+lf);
           String tab=";";
           bnrvu = 0;
           boardvu = (Vector) boards.elementAt(bnrvu);
           boardstatusvu = (Vector) boardvu.elementAt(0);
           boardanvu = (Boardzettelanschrift) boardstatusvu.elementAt(0);
           boardvu = (Vector) boards.elementAt(bnrvu);
           boardstatusvu = (Vector) boardvu.elementAt(0);
           boardanvu = (Boardzettelanschrift) boardstatusvu.elementAt(0);
           // count the boards whose results are complete
           for (int bdnr=0;bdnr<boards.size();bdnr++) {
              boardvu = (Vector) boards.elementAt(bdnr);
              boardstatusvu = (Vector) boardvu.elementAt(0);
              boardanvu = (Boardzettelanschrift) boardstatusvu.elementAt(0);
              if (boardanvu.erg1==(boardvu.size()-boardanvu.west)) bnrvu++;
           }
           // This variant has no score-range fields, no class column and no A/B ranking.
           if (bnrvu<boards.size()) out.write("Zwischenstand nach "+bnrvu+" Boards"+lf);
           else out.write("Endergebnis"+lf);
           out.write("Rang;Prozent;Punkte;Paar-Nr.;Namen"+lf);
           for (int i = 0; i < klasse.namen.size(); i++) {
              NameListeNeu pl = (NameListeNeu) ((Vector) klasse.namen.elementAt(i)).elementAt(0);
              Object[] pkt = (Object[]) pl.punkte.elementAt(durch);
              int next = (Integer) pkt[nextindex];
              if (next > 0) {
                 NameListeNeu pl0 = (NameListeNeu) ((Vector) klasse.namen.elementAt(next / 100)).elementAt(next % 100);
                 Object[] pkt0 = (Object[]) pl0.punkte.elementAt(durch);
                 str = "";
                 do {
                    pl = (NameListeNeu) ((Vector) klasse.namen.elementAt(next / 100)).elementAt(next % 100);
                    pkt = (Object[]) pl.punkte.elementAt(durch);
                    str="";
                    platz = (Integer) pkt[nextindex + 2];
                    if (platz%10==0) str += " "+(platz/10); else str += " "+(platz/10)+"/"+((platz/10)+(platz%10));
                    str+=tab+prozentformater.format((((float)(Integer) pkt[3*ein]) / (Integer) pkt[3*ein+1]*10));
                    str+=tab+pktformater.format(((float)(Integer) pkt[3*ein]) / 10);
                    str+=tab+pl.nummer;
                    str+=tab+pl.spielername[0];
                    str+=" - "+pl.spielername[1];
                    out.write(str+lf);
                    next = (Integer) pkt[nextindex];
                 } while (next > 0);
              }
           }
           out.close();
       }
     } catch (Exception e) {
     }
  }

  /**
   * Matching is case-sensitive. PASS becomes "Pass" first, so its S is kept, while every other
   * uppercase C, D, H or S becomes a suit symbol, e.g. "4S" becomes "4♠".
   */
  public String gethtmlkon(String einstr) {
     String ausstr=einstr.replaceAll("PASS","Pass");
     ausstr=ausstr.replaceAll("C","\u2663");
     ausstr=ausstr.replaceAll("D","\u2666");
     ausstr=ausstr.replaceAll("H","\u2665");
     ausstr=ausstr.replaceAll("S","\u2660");
     return(ausstr);
  }
}
