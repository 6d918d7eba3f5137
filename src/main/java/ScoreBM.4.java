import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

class ScoreBM extends JInternalFrame {

    KlasseNeu3 klasse;

    TeamDurchgangNeu6 durchgang;

    PaarDurchgangNeu5 pdurchgang;

    int aktDurchgang;

    TeamTurnierFenster turnierfenster;

    Vector teamnamen;

    /**
     * Beschreibung des Kampfergebnisses
     */
    KampfNeu8 an;

    Vector board;

    /**
     * setzt die Siegpunkte nach der Boardwertung
     * mod 0 -> nach IMPs, bei Gleichstand wird eine Verlaengerung angeboten
     * mod 1 -> nach der Punktzahl jedes Teams
     */
    public void getsieger(int mod) {
    	   // Row i belongs to fight i of the round and holds its two team codes; only rows listed
    	   // in kampfl are filled, the rest stay 0.
    	   int verlaengerung[][] = new int[durchgang.kaempfe.size()][2];
          if(mod==0){
              String lang="";
              Vector kampfl = new Vector();
              for (int i = 0; i < durchgang.kaempfe.size(); i++) {
                  // This local hides the field an, so getsieger never changes the field.
                  KampfNeu8 an = (KampfNeu8) durchgang.kaempfe.elementAt(i);
                  // Erstmal die Gruppe organisieren
                  TeamListeNeu tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(Math.abs
                                          (an.home) / klasse.block)).elementAt(Math.abs(an.home) %
                                                                                             klasse.block);

                  // In a platz entry, slot 3 holds this round's 0/1 value and slot 4 the running
                  // sum; index 0 of platz is never summed.
                  Object[] zkt = (Object[]) tl.platz.elementAt(aktDurchgang);
                  int phk = 0;
                  // Flag 0x8000 always gives home 1 and 0x10000 always gives home 0; otherwise
                  // home gets 0 when its IMPs are equal or higher, so a tie gives both teams 0.
                  if (((an.flag & 0x8000) != 0x8000) &&
                      (((an.flag & 0x10000) != 0) ||
                       (an.impshome1 + an.impshome2 >= an.impsgast1 + an.impsgast2))) {
                    zkt[3] = new Integer(0);
                  }
                  else {
                    zkt[3] = new Integer(1);
                  }
                  // Gleichstand nach allen Boards: Kampf fuer die Verlaengerung vormerken
                  if(an.home > 0 && an.gast>0 && (an.impshome1+an.impshome2==an.impsgast1+an.impsgast2) && an.anzbdgescort>=an.anzboards){
                	  verlaengerung[i][0]= an.home;
                	  verlaengerung[i][1]= an.gast;
                	  kampfl.add(new Integer(i));
                	  lang = lang+Math.abs(an.home)+" - "+Math.abs(an.gast)+"\n";
                  }
                  // Runs after slot 3 is set, so the sum includes the current round, e.g. rounds
                  // 1..3 with 0,1,1 give 2.
                  for (int j = 1; j <= aktDurchgang; j++) {
                      Object[] zkth = (Object[]) tl.platz.elementAt(j);
                      phk+=((Integer)zkth[3]).intValue();
                  }
                  zkt[4] = new Integer(phk);
                  // Jetzt die Gruppe des Gegners
                  TeamListeNeu tl2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(Math.abs(an.gast) /
                      klasse.block)).elementAt(Math.abs(an.gast) % klasse.block);

                  Object[] zkt2 = (Object[]) tl2.platz.elementAt(aktDurchgang);
                  int phk2 = 0;
                  // Mirror of the home rule with the flags swapped.
                  if (((an.flag & 0x10000) != 0x10000) &&
                      (((an.flag & 0x8000) != 0) ||
                       ((an.impsgast1 + an.impsgast2) >= (an.impshome1 + an.impshome2)))) {
                    zkt2[3] = new Integer(0);
                  }
                  else {
                    zkt2[3] = new Integer(1);
                  }
                  for (int j = 1; j <= aktDurchgang; j++) {
                      Object[] zkth = (Object[]) tl2.platz.elementAt(j);
                      phk2+=((Integer)zkth[3]).intValue();
                  }
                  zkt2[4] = new Integer(phk2);
                 }
              if(lang.length()>0){
                  lang = "Unentschieden nach "+pdurchgang.boards.size()+" Boards bei den Kämpfen:\n"+lang;
                  JPanel p = new JPanel();
                  p.setLayout(new BoxLayout(p,BoxLayout.Y_AXIS));
                  StringTokenizer strtok = new StringTokenizer(lang,"\n");
                  while(strtok.hasMoreTokens()){
                  	  JPanel p1a = new JPanel();
                  	  p1a.add(new JLabel(strtok.nextToken(),JLabel.CENTER));
                  	  p.add(p1a);
                  }
                  JPanel p1 = new JPanel();
                  p1.add(new JLabel("Verlängerung über "));
                  final WholeNumberField anzbf = new WholeNumberField(2,4);
                  p1.add(anzbf);
                  p1.add(new JLabel(" Boards spielen"));
                  p.add(p1);
                  JPanel p3 = new JPanel();
                  p3.add(new JLabel("Boardzettel für Verlängerung erzeugen?"));
                  p.add(p3);
                  JButton ja = new JButton("Ja");
                  JButton nein = new JButton("Nein");
                  JPanel p2 = new JPanel();
                  p2.add(ja);
                  p2.add(nein);
                  p.add(p2);
                  JOptionPane jp = new JOptionPane();
                  // The content pane is replaced, so the option pane's own buttons are gone and
                  // only Ja or Nein dispose the dialog.
                  final JDialog dia = jp.createDialog(turnierfenster,"Verlängerung!");
                  dia.setContentPane(p);
                  dia.pack();
                  nein.addActionListener(new ActionListener(){
                      public void actionPerformed(ActionEvent e) {
                          dia.dispose();
                      }
                  });
                  ja.addActionListener(new ActionListener(){
                      public void actionPerformed(ActionEvent e) {
                          // If anzb is 0, the division at boardsatz throws ArithmeticException as
                          // soon as a table matches.
                          int anzb = anzbf.getValue();
                          dia.dispose();
                          // Taken once, before any board is appended at the end, so the seat data
                          // below always comes from the board set that existed before the
                          // extension.
                          final Vector board = (Vector) pdurchgang.boards.lastElement();
                          // Gives the board set number, e.g. 24 boards and 4 extension boards give
                          // boardsatz 6.
                          int lastbdalt = pdurchgang.boards.size();
                          for(int l=0;l<kampfl.size();l++){
                              int ka = ((Integer)kampfl.elementAt(l)).intValue();
                              System.out.println("Suche  Kampf "+ka+" -> "+verlaengerung[ka][0]+" - "+verlaengerung[ka][1]);
                              for(int ti=0;ti<durchgang.tische.size();ti++){
                                  final Vector helpvector = (Vector)durchgang.tische.elementAt(ti);
                                  for(int k=0;k<helpvector.size();k++){
                                    final Object[] dat = (Object[])helpvector.elementAt(k);
	                                final Vector tisch= (Vector)  dat[1];
	                                // Only the newest assignment of each table is compared, and
	                                // the copy is appended behind it.
	                                final Tischbelegung3 ant = (Tischbelegung3) tisch.lastElement();
	                                // Seat codes carry the team code in the hundreds, e.g. nord
	                                // 1203 belongs to team 12; both seatings are checked because
	                                // either team may sit North.
	                                if(ant.nord/100 == verlaengerung[ka][0] && ant.ost/100 == verlaengerung[ka][1]){
	                                	final Tischbelegung3 anneu = new Tischbelegung3();
	                                    anneu.nord= ant.nord;
	                                    anneu.ost = ant.ost;
	                                    anneu.boardsatz= lastbdalt/anzb;
	                                    anneu.anzboards=anzb;
	                                    anneu.boardshift=ant.boardshift;
	                                    tisch.add(anneu);
	                                }
	                                if(ant.nord/100 == verlaengerung[ka][1] && ant.ost/100 == verlaengerung[ka][0]){
	                                	final Tischbelegung3 anneu = new Tischbelegung3();
	                                    anneu.nord= ant.nord;
	                                    anneu.ost = ant.ost;
	                                    anneu.boardsatz= lastbdalt/anzb;
	                                    anneu.anzboards=anzb;
	                                    anneu.boardshift=ant.boardshift;
	                                    tisch.add(anneu);
	                                }
                                  }
                              }
                          }
                          for(int qq=0;qq<anzb;qq++){
                              // Neue Boardzettel für ein Board anlegen 
                               Vector baa = new Vector();
                              
                              // Stammdaten (Nummer, Himmelsrichtung ...)
                              Vector baan = new Vector();
                              Boardzettelanschrift an = new Boardzettelanschrift();
                              // Read again on every pass, so each new board numbers itself from
                              // the board added just before, e.g. 24, 25, 26.
                              Vector hv = (Vector) pdurchgang.boards.lastElement();
                              Vector vv = (Vector)hv.elementAt(0);
                              final Boardzettelanschrift anh = (Boardzettelanschrift)
                                                  vv.elementAt(0);
                              int bnrneu = anh.nord;
                              an.nord = bnrneu+1;
                              // With bnrneu 5: nord 6, ost 1, sued (5+1)%4 = 2.
                              an.ost = bnrneu % 4;
                                              an.sued = (bnrneu + (bnrneu / 4)) % 4;
                              an.west = 0;
                              an.erg1 = 0;
                              baan.add(an);
                              baa.add(baan);
                              for(int l=0;l<kampfl.size();l++){
                                  final int k = ((Integer)kampfl.elementAt(l)).intValue();
  	                              ((KampfNeu8)durchgang.kaempfe.elementAt(k)).anzboards++;
  	                              // A slot stays at default values when no seat of the old board
  	                              // matches that seating.
  	                              Boardzettelanschrift4 bneu[] = new Boardzettelanschrift4[2];
  	                              bneu[0] = new Boardzettelanschrift4();
  	                              bneu[1] = new Boardzettelanschrift4();
  					  
	                              // Starts at 1 because element 0 is the header vector, the same
	                              // layout as baa below.
	                              for(int i=1;i<board.size();i++){
	                                  Boardzettelanschrift4 baalt = (Boardzettelanschrift4) board.elementAt(i);
	                                  if(baalt.nord/100==verlaengerung[k][0] &&
	                                     baalt.ost/100==verlaengerung[k][1]){
	   	                                  bneu[0].nord=baalt.nord;
	   	                                  bneu[0].ost=baalt.ost;
	   	                                  bneu[0].tischreihe=baalt.tischreihe;
	   	                                  bneu[0].zettelfarbe=baalt.zettelfarbe;
	                                  }
	                                  if(baalt.nord/100==verlaengerung[k][1] &&
	                                     baalt.ost/100==verlaengerung[k][0]){
	   	                                  bneu[1].nord=baalt.nord;
	   	                                  bneu[1].ost=baalt.ost;
	   	                                  bneu[1].tischreihe=baalt.tischreihe;
	   	                                  bneu[1].zettelfarbe=baalt.zettelfarbe;
	                                  }
	                              }
	                              // Layout of baa: header vector, then two entries per tied fight
	                              // in kampfl order.
	                              baa.add(bneu[0]);
	                              baa.add(bneu[1]);
                              }

                              pdurchgang.boards.add(baa);
                             
                          }
                      }
                  });
                  dia.show();
              }
          }
          if (mod==1){
            // Wertung nach der Punktzahl, gruppenweise ueber die Verkettung der Teams
            int gruppe=0;
            // Runs at least once, so teamnamen must hold at least one group.
            do{
              int plindex=0;
              // Element 0 only starts the chain through next[1]; its own platz entry is not scored
              // here.
              TeamListeNeu tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gruppe)).elementAt(0);
              Object[] impkt = (Object[]) tl.imps.elementAt(aktDurchgang);
              Object[] nkt = (Object[]) tl.next.elementAt(aktDurchgang);
              Object[] zkt = (Object[]) tl.platz.elementAt(aktDurchgang);
              int i = ((Integer)nkt[1]).intValue();
              do{
                tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(turnierfenster.gkon(i))). 
                      elementAt(turnierfenster.pkon(i));
                impkt = (Object[]) tl.imps.elementAt(aktDurchgang);
              	nkt = (Object[]) tl.next.elementAt(aktDurchgang);
              	zkt = (Object[]) tl.platz.elementAt(aktDurchgang);
                int ph = ((Integer)zkt[1]).intValue();
                int phk = ((Integer)zkt[3]).intValue();
                // zkt[1] of 11 gives 1, 10 or less gives 0.
                if (ph>10) zkt[3] = new Integer(1);
                else zkt[3] = new Integer(0);
                int phk3=0;
                for(int j=1;j<=aktDurchgang;j++){
                  Object[] zkth = (Object[]) tl.platz.elementAt(j);
                  phk3+=((Integer)zkth[3]).intValue();
                }
                zkt[4] = new Integer(phk3);
                i = ((Integer)nkt[1]).intValue();
              }while(i>0);
              gruppe++;  
            }while(gruppe < teamnamen.size()); 
            
          } 
        }

    /**
     * Gibt anhand eines künstlichen Positionswerts die Position innerhalb der Teamgruppe
     */
    public int pkon(int i){
      // Together with gkon, gkon(i)*block + pkon(i) equals |i|, e.g. block 8, i = -19: group 2,
      // position 3.
      int help = Math.abs(i);
      help = help%klasse.block;
      return help;
    }

    /**
     * Gibt anhand eines künstlichen Positionswerts die entsprechende Teamgruppe
     */
    public int gkon(int i){
      int help = Math.abs(i);
      // block must not be 0, or this division throws ArithmeticException.
      help = help/klasse.block;
      return help;
    }

}
