import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.DataOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

public class ScoreEingabe extends JInternalFrame {
	JPanel contentPane;
	Connection conprivat;

	/**
	 * Erster Index: Zeile (Anschrift), zweiter Index: Spalte
	 * 0,1 Nord/Süd Paarnummer
	 * 2,3 Ost/West Paarnummer
	 * 4 Scoregruppe
	 * 5 Eingabeflag
	 */
	PaarField[][] k;

	ErgebnisField[][] e;
	JLabel restl = new JLabel("");
	Font f = new Font("Arial", 0, 14);
	Font f3 = new Font("Arial", 0, 16);
	TurnierFenster parent;
	Vector boards;
	int anzboards;
	int anzanschriften;
	int maxanschriften;
	int durch;
	int klassenr;
	int bnr;
	boolean art;
	boolean boardneu;
	int lastan;
	int einm = 0;
	int headerhoch = 0;
	int anzeigemodus = 0;
	int eingabemodus = 0;
	int eingabemodus2 = 0;
	Point viewposi;
	Vector board;
	Boardzettelanschrift4 an;
	Boardzettelanschrift boardan;
	JScrollPane scrollpane;
	JComboBox teilerauswahl,gefahrauswahl;
	JButton boardminus;
	JButton boardplus;
	Button h;
	JPanel ergpane;
	Vector boardstatus;
	boolean dirty = false;
	JLabel bnrl;
	int firstan;
	int anzsicht;
	int sichtan = 0;
	JPanel titelpane;
	JPanel buttonpane;
	int akttischreihe;
	int maxgruppen;
	boolean minusflag = false;
	StatusField minusauswahl;
	boolean team;
	Vector paarnamen;
	boolean anzmod = true;
	int scrollpl = 0;
	JLabel kontraktl;
	KontraktField[] kon;
	AusspielField[] aus;
	JButton[] gewbutton;
	JButton[] tsvsnsbutton;
	JButton[] tsvsowbutton;
	Dimension dimkontrakt;
	Dimension dimkontrakt2;
	Dimension dimscore;
	JScrollPane ergscroll;
	JPanel ausgr;
	String lf = System.getProperty("line.separator");
	DataOutputStream saveout;
	boolean saveerg =false;
	int komud=0;
	boolean vugb=false;
	boolean[] testergebnis;
	boolean testok;
	boolean savepriv;
	Merlin mer;
	boolean changeaktscore;
	JLabel st14;
	JLabel st13;
	Color nichtgefahrbg;
	Color gefahrbg;

	KeyListener curseruplistener = new KeyListenerImpl();
	KeyListener curserdownlistener = new KeyListenerImpl1();

	/**
	 * Builds the entry grid for board bnr and returns it in a scroll pane. Every array is sized
	 * maxanschriften, so the grid can hold more rows than the board has. Grid row j always shows
	 * board element j+1, because element 0 of a board holds the status vector whose first entry is
	 * boardan. At least two rows are needed, since listeners are later attached to row
	 * anzanschriften-2.
	 */
	public JScrollPane setBoard() {
		board=(Vector)boards.elementAt(bnr);
		boardstatus=(Vector)board.elementAt(0);
		boardan = (Boardzettelanschrift)boardstatus.elementAt(0);
		lastan=0;
		anzanschriften=maxanschriften;
		k=new PaarField[maxanschriften][6];
		e=new ErgebnisField[maxanschriften][2];
		kon=new  KontraktField[maxanschriften];
		aus=new  AusspielField[maxanschriften];
		testergebnis=new boolean[maxanschriften];

		gewbutton=new JButton[maxanschriften];
		tsvsnsbutton=new JButton[maxanschriften];
		tsvsowbutton=new JButton[maxanschriften];
		Insets insets0=new Insets(0,0,0,0);
		for (int i = 0; i < anzanschriften; i++) {
			gewbutton[i]=new JButton(new ImageIcon("images/gewicht.gif"));
			tsvsnsbutton[i]=new JButton(new ImageIcon("images/gekartens.gif"));
			tsvsowbutton[i]=new JButton(new ImageIcon("images/Gekarteow.gif"));
			gewbutton[i].setToolTipText("<html>Eingabe gewichteter Score<br>Tastatureingabe: [Alt W]</html>");
			tsvsnsbutton[i].setToolTipText("<html>Eingabe teilweise selbstverschuldeter Schaden von N/S<br>Tastatureingabe: [Shift N]</html>");
			tsvsowbutton[i].setToolTipText("<html>Eingabe teilweise selbstverschuldeter Schaden von O/W<br>Tastatureingabe: [Shift O]</html>");
			gewbutton[i].setMargin(insets0);
			tsvsnsbutton[i].setMargin(insets0);
			tsvsowbutton[i].setMargin(insets0);
			testergebnis[i]=false;
			// j is the row index fixed for this row's listeners. The listeners read the field
			// board only when an event arrives, so the same grid serves whichever board Home or
			// End switched to.
			final int j=i;
			// The buttons pass the board element index j+1. For consecutiveScore, 1 selects N/S
			// and 2 selects O/W, matching the tooltips.
			gewbutton[i].addActionListener(new ActionListener(){

				@Override
				public void actionPerformed(ActionEvent e) {
					gewichteterScore gs=new gewichteterScore(j+1,board,0);
					gs.pack();
					gs.setVisible(true);

				}});
			tsvsnsbutton[i].addActionListener(new ActionListener(){

				@Override
				public void actionPerformed(ActionEvent e) {
					consecutiveScore cons=new consecutiveScore(j+1,board,1);
					cons.pack();
					// Index 0 of parent.desk places the dialog in front of the other frames. The
					// weighted-score dialog is shown without being added here.
					parent.desk.add(cons,0);

					cons.setVisible(true);

				}});
			tsvsowbutton[i].addActionListener(new ActionListener(){

				@Override
				public void actionPerformed(ActionEvent e) {
					consecutiveScore cons=new consecutiveScore(j+1,board,2);
					cons.pack();
					parent.desk.add(cons,0);

					cons.setVisible(true);

				}});

			KeyListener retlistener = new KeyAdapter() {
				public void keyPressed(KeyEvent key) {
					if (key.getKeyCode() == KeyEvent.VK_ENTER) {
						key.consume();
						e[j][0].requestFocus();
					}
				}
			};
			// Tastenbefehle, die in allen Eingabefeldern einer Zeile gelten
			KeyListener ergkeylistener=new KeyAdapter() {
				public void keyPressed(KeyEvent key) {
					// Each key first points the shared field an at this row's entry. In the
					// handlers below, a local variable named an hides the field, and
					// ScoreEingabe.this.an is then the row where the key was pressed.
					an=(Boardzettelanschrift4)board.elementAt(j+1);
					if (key.getKeyCode() == KeyEvent.VK_HOME) {
						key.consume();
						if(vugb)
							getvu();
						// Before leaving the board its status entry records completion. erg1 stays
						// 1 only if every row has both result bits set (eingabeflag & 3 == 3). The
						// first open row sets it to 0 and ends the loop.
						boardstatus = (Vector) board.elementAt(0);
						boardan = (Boardzettelanschrift) boardstatus.elementAt(0);
						boardan.erg1=1;
						for(int i=1;i<board.size() && boardan.erg1>0;i++){
							Boardzettelanschrift4 an=(Boardzettelanschrift4)board.elementAt(i);
							if((an.eingabeflag&3)<3) {
								boardan.erg1=0;
							}
						}
						bnr=0;
						board = (Vector) boards.elementAt(bnr);
						boardstatus = (Vector) board.elementAt(0);
						boardan = (Boardzettelanschrift) boardstatus.elementAt(0);
						boardneu=false;
						showBoard(bnr);
						contentPane.validate();
						// boardan.nord is the displayed board number. A star is added when the
						// position bnr+1 exceeds it; e.g. bnr 4 with nord 3 shows "3*".
						if(bnr+1>boardan.nord)
							bnrl.setText(""+boardan.nord+"*");
						else
							bnrl.setText(""+boardan.nord);
						teilerauswahl.setSelectedIndex(boardan.ost);
						gefahrauswahl.setSelectedIndex(boardan.sued);
						// With vulnerability index sued, the "+" column (st13) is shaded
						// vulnerable for 1 and 3 and the "−" column (st14) for 2 and 3. With 0
						// neither is shaded.
						if ((boardan.sued == 0)
								|| ((boardan.sued == 2))) {
							st13.setBackground(nichtgefahrbg);
						} else {
							st13.setBackground(gefahrbg);
						}
						if ((boardan.sued == 0)
								|| ((boardan.sued == 1))) {
							st14.setBackground(nichtgefahrbg);
						} else {
							st14.setBackground(gefahrbg);
						}
						// Each arrow is enabled only where a neighbouring board exists: minus is
						// off at the first board and plus at the last.
						if (bnr == 0)
							boardminus.setEnabled(false);
						else
							boardminus.setEnabled(true);
						if (bnr < anzboards - 1)
							boardplus.setEnabled(true);
						else
							boardplus.setEnabled(false);
						boardneu = false;
						scrollpane.requestFocus();
					}
					if (key.getKeyCode() == KeyEvent.VK_END) {
						key.consume();
						if(vugb)
							getvu();
						boardstatus = (Vector) board.elementAt(0);
						boardan = (Boardzettelanschrift) boardstatus.elementAt(0);
						boardan.erg1=1;
						for(int i=1;i<board.size() && boardan.erg1>0;i++){
							Boardzettelanschrift an=(Boardzettelanschrift)board.elementAt(i);
							if((an.eingabeflag&3)<3) {
								boardan.erg1=0;
							}
						}
						// End jumps to board anzboards - 1 after the same completion bookkeeping
						// as Home.
						bnr=anzboards-1;
						board = (Vector) boards.elementAt(bnr);
						boardstatus = (Vector) board.elementAt(0);
						boardan = (Boardzettelanschrift) boardstatus.elementAt(0);
						showBoard(bnr);
						contentPane.validate();
						if(bnr+1>boardan.nord)
							bnrl.setText(""+boardan.nord+"*");
						else
							bnrl.setText(""+boardan.nord);
						teilerauswahl.setSelectedIndex(boardan.ost);
						gefahrauswahl.setSelectedIndex(boardan.sued);
						if ((boardan.sued == 0)
								|| ((boardan.sued == 2))) {
							st13.setBackground(nichtgefahrbg);
						} else {
							st13.setBackground(gefahrbg);
						}
						if ((boardan.sued == 0)
								|| ((boardan.sued == 1))) {
							st14.setBackground(nichtgefahrbg);
						} else {
							st14.setBackground(gefahrbg);
						}
						if (bnr == 0)
							boardminus.setEnabled(false);
						else
							boardminus.setEnabled(true);
						if (bnr < anzboards - 1)
							boardplus.setEnabled(true);
						else
							boardplus.setEnabled(false);
						boardneu = false;
						scrollpane.requestFocus();
					}
					if ((key.getKeyCode() == KeyEvent.VK_F9)) {
						key.consume();
						// Shift+F9 clears every row in the same table row as the key's row, but
						// keeps rows whose prozentflagnord % 20 is 3 or more. Each cleared row
						// writes its own CLEAR journal line.
						if(key.isShiftDown()){
							boolean dirty2=false;
							for(int ansnr=1;ansnr<board.size();ansnr++){
								Boardzettelanschrift4 an=(Boardzettelanschrift4)board.elementAt(ansnr);
								if(an.tischreihe==ScoreEingabe.this.an.tischreihe && an.prozentflagnord%20<3){

								// Reset state: -1 marks an empty result and eingabeflag 0 means
								// neither side is entered. normal is replaced by a single default
								// entry with the same three-element shape used elsewhere.
								an.erg1=-1;
								an.erg2=-1;
								an.erg0.clear();
								an.gewichtet=false;
								an.anzgewichtet=0;
								an.kontrakt="";
								an.ausspiel="";
								an.splitflag=0;
								an.eingabeflag=0;
								an.prozentflagnord=0;
								an.prozentflagost=0;
								an.consecutive=0;
								an.normal=new Vector();
								Object[] ob=new Object[3];
								ob[0]="";
								ob[1]=new Integer(-1);
								ob[2]=new Integer(100);
								an.normal.add(ob);
								an.mpplus=0;
								an.mpminus=0;
								an.tischscore=-1;
								an.kontrakttisch="";
								try {
									Date da=new Date();
									// The journal line holds the board position counted from 1,
									// the four pair numbers, CLEAR, and the date and time
									// formatted by mer. A failed write is ignored and the clear in
									// memory still goes ahead.
									saveout.writeBytes((bnr+1)+","
											+ an.nord + "," + an.ost + ","
											+ an.sued + ","
											+ an.west + ","
											+ "CLEAR,"+mer.datumformatter.format(da)+","+mer.zeitformatter.format(da)+lf);
								} catch (IOException e) {

								}
								kon[ansnr-1].austext = "";
								kon[ansnr-1].eintext = "";
								kon[ansnr-1].setText("");
								aus[ansnr-1].eintext = "";
								aus[ansnr-1].setText("");
								// Grid row ansnr-1 shows board element ansnr.
								e[ansnr-1][0].setValue(-1, 0);
								e[ansnr-1][1].setValue(-1, 0);
								k[ansnr-1][5].setValue(0);
								e[ansnr-1][0].setBackground(ScoreEingabe.this.an.zettelfarbe);
								e[ansnr-1][1].setBackground(ScoreEingabe.this.an.zettelfarbe);
								e[ansnr-1][0].setFont(f3);
								e[ansnr-1][1].setFont(f3);

								dirty=true;
								dirty2=true;
								}
							}
							// Redraw and recount only if at least one row was cleared.
							if(dirty2){
								showBoard(bnr);
								getStatus(bnr);
							}
						}else{
						// Plain F9 clears only this row, with the same reset values as Shift+F9.
						an.erg1=-1;
						an.erg2=-1;
						an.splitflag=0;
						an.eingabeflag=0;
						an.prozentflagnord=0;
						an.prozentflagost=0;
						an.kontrakt="";
						an.ausspiel="";
						an.erg0.clear();
						an.gewichtet=false;
						an.anzgewichtet=0;
						an.consecutive=0;
						an.normal=new Vector();
						Object[] ob=new Object[3];
						ob[0]="";
						ob[1]=new Integer(-1);
						ob[2]=new Integer(100);
						an.normal.add(ob);
						an.mpplus=0;
						an.mpminus=0;
						an.tischscore=-1;
						an.kontrakttisch="";
						try {
							Date da=new Date();
							saveout.writeBytes((bnr+1)+","
									+ an.nord + "," + an.ost + ","
									+ an.sued + "," + an.west
									+ "," + "CLEAR,"+mer.datumformatter.format(da)+","+mer.zeitformatter.format(da)+lf);
						} catch (IOException e) {

						}
						kon[j].austext = "";
						kon[j].eintext = "";
						kon[j].setText("");
						aus[j].eintext = "";
						aus[j].setText("");
						e[j][0].setValue(-1, 0);
						e[j][1].setValue(-1, 0);
						k[j][5].setValue(0);
						e[j][0].setBackground(an.zettelfarbe);
						e[j][1].setBackground(an.zettelfarbe);
						e[j][0].setFont(f3);
						e[j][1].setFont(f3);

						dirty = true;
						// Eingabemodus2 2 is the contract entry mode, so after a clear focus goes
						// to the contract field. Otherwise it goes to the N/S result field.
						if (eingabemodus2==2)
							kon[j].requestFocus();
						else
							e[j][0].requestFocus();
						getStatus(bnr);
						}
					}
					if ((key.getKeyCode() == KeyEvent.VK_F11)&&(key.isAltDown())) {
						key.consume();
						// Shift+Alt+F11 removes every row of this table row. The loop runs from
						// the end backward so that removeElementAt never shifts an entry it has
						// not yet visited. Each removal writes a DELETE journal line with the
						// element index the row had.
						if(key.isShiftDown()){
							for(int ansnr=board.size()-1;ansnr>0;ansnr--){
								Boardzettelanschrift4 an=(Boardzettelanschrift4)board.elementAt(ansnr);
								if(an.tischreihe==ScoreEingabe.this.an.tischreihe){
									try {
										saveout.writeBytes((bnr+1)+","
												+an.nord+ "," + an.ost + "," + an.sued + "," + an.west+ "," + "DELETE,"+ansnr+lf);
									} catch (IOException e) {}
									board.removeElementAt(ansnr);
								}
							}
						}else{
						// Alt+F11 removes only this row, board element j+1. The entry is read and
						// logged before it leaves the vector.
						try {
							Boardzettelanschrift4 an=(Boardzettelanschrift4)board.elementAt(j+1);
							saveout.writeBytes((bnr+1)+","
									+an.nord+ "," + an.ost + "," + an.sued + "," + an.west+ "," + "DELETE,"+(j+1)+lf);
						} catch (IOException e) {}
						board.removeElementAt(j+1);
						}
						dirty=true;
						showBoard(bnr);
					}
					if ((key.getKeyCode() == KeyEvent.VK_F10)&&(key.isShiftDown())) {
						key.consume();
						// Shift+F10 inserts an empty row with this row's table row and colour. The
						// field arrays hold maxanschriften rows and board element 0 is the status
						// entry, so insertion is refused once board.size() reaches maxanschriften.
						if(board.size()<maxanschriften){
							Boardzettelanschrift4 an=new Boardzettelanschrift4();
							an.tischreihe=ScoreEingabe.this.an.tischreihe;
							an.nord=0;
							an.ost=0;
							an.ost=0;
							an.west=0;
							an.zettelfarbe=ScoreEingabe.this.an.zettelfarbe;
							// Inserting at j+1 puts the new entry at this row's position and moves
							// this row and every row below it down by one.
							board.insertElementAt(an,j+1);
							try {
								saveout.writeBytes((bnr+1)+","
										+an.nord+ "," + an.ost + "," + an.sued + "," + an.west+ "," + "INSERT,"+an.tischreihe+","+an.zettelfarbe.getRGB()+","+(j+1)+lf);
							} catch (IOException e) {}
							dirty=true;
						showBoard(bnr);
						getStatus(bnr);
						}else{
							JOptionPane.showInternalMessageDialog(parent,
									"Das Einfügen einer neuen Anschrift ist z.Zt. nicht möglich\nBitte erst das Eingabefenster schließen und wieder öffnen",
									"MERLIN",JOptionPane.INFORMATION_MESSAGE);
						}
					}
					// Ergebnisse der Tischreihe ab dieser Zeile um eine Anschrift nach oben schieben
					if ((key.getKeyCode() == KeyEvent.VK_F6)&&(key.isAltDown())) {
						key.consume();
						// Alt+F6 first moves m past rows from this one onward that hold a special
						// score (prozentflagnord % 20 > 2) within the same table row. Those rows
						// keep their contents.
						int m=j;

							Boardzettelanschrift4 ant = (Boardzettelanschrift4) board.elementAt(m+1);
							while(m<anzanschriften-1 && ant.prozentflagnord%20>2 && ant.tischreihe==an.tischreihe){
								m++;
								ant=(Boardzettelanschrift4)board.elementAt(m+1);
							}
							int l=m+1;
							an=(Boardzettelanschrift4)board.elementAt(m+1);
							// Each pass fills target row m from the next row l of the same table
							// row that has no special score, and empties m when no such row is
							// left. If l is the last row, its results have moved up, so it is
							// emptied too. Example: rows 4 to 6 form one table row, row 5 holds a
							// special score, and the key is pressed on row 4. Row 4 gets row 6's
							// results, row 6 is emptied and row 5 is left alone.
							while(true){
								Boardzettelanschrift4 an=(Boardzettelanschrift4) board
										.elementAt(m + 1);

								l=m+1;
								ant = (Boardzettelanschrift4) board.elementAt(l+1);
								while(l<anzanschriften-1 && ant.prozentflagnord%20>2 && ant.tischreihe==ScoreEingabe.this.an.tischreihe){
									l++;
									ant=(Boardzettelanschrift4)board.elementAt(l+1);
								}
								if (l<anzanschriften && ant.tischreihe==ScoreEingabe.this.an.tischreihe && ant.prozentflagnord%20<=2){
									an.erg1=ant.erg1;
									an.erg2=ant.erg2;
									an.splitflag=ant.splitflag;
									an.eingabeflag=ant.eingabeflag;
									an.prozentflagnord=ant.prozentflagnord;
									an.prozentflagost=ant.prozentflagost;
									// The vectors are cloned so that the two rows do not share one
									// erg0 or normal vector.
									an.erg0=(Vector)ant.erg0.clone();
									an.gewichtet=ant.gewichtet;
									an.anzgewichtet=ant.anzgewichtet;
									an.kontrakt=ant.kontrakt;
									an.ausspiel=ant.ausspiel;
									an.consecutive=ant.consecutive;
									an.normal=(Vector) ant.normal.clone();
									an.mpplus=ant.mpplus;
									an.mpminus=ant.mpminus;
									an.tischscore=ant.tischscore;
									an.kontrakttisch=ant.kontrakttisch;
									save(an,0);
								}else{
									an.erg1=-1;
									an.erg2=-1;
									an.splitflag=0;
									an.eingabeflag=0;
									an.prozentflagnord=0;
									an.prozentflagost=0;
									an.erg0.clear();
									an.gewichtet=false;
									an.anzgewichtet=0;
									an.kontrakt="";
									an.ausspiel="";
									an.consecutive=0;
									an.normal=new Vector();
									an.mpplus=0;
									an.mpminus=0;
									an.tischscore=-1;
									an.kontrakttisch="";
									save(an,0);
								}
								if (l==anzanschriften-1 && ant.tischreihe==ScoreEingabe.this.an.tischreihe && ant.prozentflagnord%20<=2){
										ant.erg1=-1;
										ant.erg2=-1;
										ant.splitflag=0;
										ant.eingabeflag=0;
										ant.prozentflagnord=0;
										ant.prozentflagost=0;
										ant.erg0.clear();
										ant.gewichtet=false;
										ant.anzgewichtet=0;
										ant.kontrakt="";
										ant.ausspiel="";
										ant.consecutive=0;
										ant.normal=new Vector();
										ant.mpplus=0;
										ant.mpminus=0;
										ant.tischscore=-1;
										ant.kontrakttisch="";
										save(ant,0);
								}
								m=l;
								if(!(m<anzanschriften-1 && ant.tischreihe==ScoreEingabe.this.an.tischreihe))
									break;
							}
						showBoard(bnr);
						dirty=true;
						scrollpane.requestFocus();
					}
					// Ergebnisse der Tischreihe ab dieser Zeile um eine Anschrift nach unten schieben
					if ((key.getKeyCode() == KeyEvent.VK_F7)&&(key.isAltDown())) {
						key.consume();
						// Alt+F7 shifts results down. jj moves past special-score rows from this
						// row on. l is a board element index (grid row l-1) and walks up from the
						// bottom to the last element of this table row.
						Boardzettelanschrift4 ant=new Boardzettelanschrift4();
						Boardzettelanschrift4 an=new Boardzettelanschrift4();
						Boardzettelanschrift4 anhelp=new Boardzettelanschrift4();
						int l=anzanschriften;

						int jj=j;

						ant = (Boardzettelanschrift4) board.elementAt(jj+1);

							while(jj<anzanschriften-1 && ant.prozentflagnord%20>2 && ant.tischreihe==ScoreEingabe.this.an.tischreihe){
								jj++;
								ant=(Boardzettelanschrift4)board.elementAt(jj+1);
							}
							while(l>jj && ((Boardzettelanschrift4) board.elementAt(l)).tischreihe!=ScoreEingabe.this.an.tischreihe)
								l--;

							int l2=l;
							// Each target element l takes the results of the nearest element m
							// above it that has no special score, working upward until jj+2.
							// Element jj+1 (row jj) is then emptied and the old bottom row's
							// results are overwritten. Example: rows 3 to 5 form one table row,
							// key on row 3: row 5 gets row 4, row 4 gets row 3, and row 3 becomes
							// empty.
							while(l>jj+1){
								ant=(Boardzettelanschrift4)board.elementAt(l);
								int m=l-1;

									while(m>jj+1 && ((Boardzettelanschrift4)board.elementAt(m)).prozentflagnord%20>2)
											m--;


									an = (Boardzettelanschrift4) board
											.elementAt(m);
								int helpi=an.erg1;
								ant.erg1=helpi;
								helpi=an.erg2;
								ant.erg2=helpi;
								helpi=an.splitflag;
								ant.splitflag=helpi;
								helpi=an.eingabeflag;
								ant.eingabeflag=helpi;
								helpi=an.prozentflagnord;
								ant.prozentflagnord=helpi;
								helpi=an.prozentflagost;
								ant.prozentflagost=helpi;
								ant.erg0=(Vector)an.erg0.clone();
								ant.gewichtet=an.gewichtet;
								ant.anzgewichtet=an.anzgewichtet;
								ant.kontrakt=an.kontrakt;
								ant.ausspiel=an.ausspiel;
								ant.ausspiel=an.ausspiel;
								ant.consecutive=an.consecutive;
								ant.normal=(Vector) an.normal.clone();
								ant.mpplus=an.mpplus;
								ant.mpminus=an.mpminus;
								ant.tischscore=an.tischscore;
								ant.kontrakttisch=an.kontrakttisch;
								save(ant,0);

								l=m;
								e[m-1][0].requestFocus();
							}
							anhelp=(Boardzettelanschrift4)board.elementAt(jj+1);
							anhelp.erg1=-1;
							anhelp.erg2=-1;
							anhelp.splitflag=0;
							anhelp.eingabeflag=0;
							anhelp.prozentflagnord=0;
							anhelp.prozentflagost=0;
							anhelp.erg0.clear();
							anhelp.gewichtet=false;
							anhelp.anzgewichtet=0;
							anhelp.kontrakt="";
							anhelp.ausspiel="";
							anhelp.consecutive=0;
							anhelp.normal=new Vector();
							anhelp.mpplus=0;
							anhelp.mpminus=0;
							anhelp.tischscore=-1;
							anhelp.kontrakttisch="";
							save(anhelp,0);
							e[jj][0].setValue(-1, 0);
							e[jj][1].setValue(-1, 0);
							k[jj][5].setValue(0);
							e[jj][0].requestFocus();
						dirty=true;
						// Another board is displayed first and then this one again, so every row
						// is redrawn from the moved data. For bnr 0 or 1 the other board is bnr+1.
						if(bnr>1)
							showBoard(bnr-1);
						else
							showBoard(bnr+1);
						showBoard(bnr);
						e[jj][0].requestFocus();
					}
					if ((key.getKeyChar() == '(')) {
						key.consume();
						// '(' walks from this row to the last one. For rows of the same table row
						// it moves the score group one step away from zero: 2 becomes 3, -2
						// becomes -3, and 0 stays 0.
						int tr=an.tischreihe;
						int l=j;
						while(l<anzanschriften){
						an = (Boardzettelanschrift4) board
								.elementAt(l+1);
						if(an.tischreihe==tr){
						if (an.scoregruppe > 0)
							an.scoregruppe++;
						if (an.scoregruppe < 0)
							an.scoregruppe--;
						k[l][4].setValue(an.scoregruppe);
						save(an,1);
						}
						l++;

						}
						dirty = true;
					}
					if ((key.getKeyChar() == ')')) {
						key.consume();
						// ')' moves the score group of the same rows one step toward 1: 3 becomes
						// 2, 0 becomes 1, -2 becomes -1, and 1 stays 1.
						int tr=an.tischreihe;
						int l=j;
						while(l<anzanschriften){
						an = (Boardzettelanschrift4) board
								.elementAt(l+1);
						if(an.tischreihe==tr){
						if (an.scoregruppe > 1)
							an.scoregruppe--;
						if (an.scoregruppe < 1)
							an.scoregruppe++;
						k[l][4].setValue(an.scoregruppe);
						save(an,1);
						}
						l++;

						}
						dirty = true;
					}
					// Sitzpositionen tauschen
					if (key.getKeyCode() == KeyEvent.VK_LESS) {
						key.consume();
						// The old N/S and O/W numbers are kept because the private database finds
						// the record by them after the swap.
						int nordalt=an.nord;
						int ostalt=an.ost;
						// In pair mode (art) '<' always swaps the N/S and O/W pairs. Otherwise the
						// modifiers decide: none swaps N and O, Shift swaps S and W, Ctrl swaps N
						// and W, and Alt swaps S and O. Any other combination swaps nothing but
						// the row is still saved.
						if (art) {
							int h = an.nord;
							an.nord = an.ost;
							an.ost = h;
							k[j][0].setValue(an.nord);
							k[j][2].setValue(an.ost);
						} else {

						if ((key.isShiftDown()==false)&&(key.isControlDown()==false)&& (key.isAltDown()==false)) {
							int h = an.nord;
							an.nord = an.ost;
							an.ost = h;
							k[j][0].setValue(an.nord);
							k[j][2].setValue(an.ost);
						}
						if ((key.isShiftDown() == true)&&(key.isControlDown() == false)&& (key.isAltDown() == false)) {
							int h = an.sued;
							an.sued = an.west;
							an.west = h;
							k[j][1].setValue(an.sued);
							k[j][3].setValue(an.west);
						}
						if ((key.isShiftDown() == false)&&(key.isControlDown() == true)&& (key.isAltDown() == false)) {
							int h = an.nord;
							an.nord = an.west;
							an.west = h;
							k[j][0].setValue(an.nord);
							k[j][3].setValue(an.west);
						}

						if ((key.isShiftDown() == false)&&(key.isControlDown() == false)&& (key.isAltDown() == true)) {
							int h = an.sued;
							an.sued = an.ost;
							an.ost = h;
							k[j][1].setValue(an.sued);
							k[j][2].setValue(an.ost);
						}
						}
						save(an,2);

						if(savepriv) {
							try {
								Statement stmt=conprivat.createStatement();
								// The record is matched by the old pair numbers and by
								// boardan.nord as board number. A failure is only printed and the
								// local swap stands.
								String sqlstat="UPDATE Scores Set NordSued="+an.nord+", OstWest="+an.ost+" where (TurnierID="+parent.turniernrprivprt+" and Klasse="+klassenr+" and NordSued="+nordalt+" and OstWest="+ostalt+" and Durchgang="+durch+" and Boardnummer="+boardan.nord+")";

								stmt.executeUpdate(sqlstat);
								stmt.close();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						dirty = true;
					}
				}
			};

			k[i][0] = new PaarField(-1, 5, 0);
			k[i][0].setFont(f3);
			k[i][0].setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createEmptyBorder(0, 0, 0, 0), k[i][0]
							.getBorder()));
			// Enter in a pair field jumps to this row's N/S result field.
			k[i][0].addKeyListener(retlistener);
			k[i][0].addFocusListener(new FocusListener() {
				public void focusLost(FocusEvent evt) {
					PaarField t = (PaarField) evt.getSource();
					// A pair number is split into nord / 100, the group in paarnamen, and nord %
					// 100, the entry in that group. Example: 312 means group 3, entry 12. A number
					// outside either range restores the stored value.
					int nord = t.getValue();
					if (nord / 100 < paarnamen.size())
						if (nord % 100 < ((Vector)paarnamen.elementAt(nord / 100)).size()) {
							t.setValue(nord);
							an = (Boardzettelanschrift4) board.elementAt(j+1);
							boolean chanenord=false;
							// The private database update must run before an.nord is overwritten,
							// because it finds the record by the old number.
							if(an.nord!=nord){
								chanenord=true;

								if(savepriv) {
									try {
										Statement stmt=conprivat.createStatement();
										String sqlstat="UPDATE Scores Set NordSued="+nord+" where (TurnierID="+parent.turniernrprivprt+" and Klasse="+klassenr+" and NordSued="+an.nord+" and OstWest="+an.ost+" and Durchgang="+durch+" and Boardnummer="+boardan.nord+")";

										stmt.executeUpdate(sqlstat);
										stmt.close();
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
							an.nord=nord;
							if(chanenord)
								save(an,2);
							lastan = j-1;

							k[j][0].setForeground(new Color(0, 0, 0));
							// The tooltip shows both player names in pair mode and only the first
							// name otherwise.
							NameListeNeu nl=(NameListeNeu)((Vector)paarnamen.elementAt(an.nord/100)).elementAt(an.nord%100);
							if(art) {
								k[j][0].setToolTipText(nl.spielername[0]+" - "+nl.spielername[1]);
							} else{
								k[j][0].setToolTipText(nl.spielername[0]);
							}
						} else {
							t.setValue(an.nord);
						}
					else
						t.setValue(an.nord);
				}

				public void focusGained(FocusEvent evt) {
					k[j][0].setForeground(new Color(0, 96, 0));
					an = (Boardzettelanschrift4) board.elementAt(j+1);
					akttischreihe=an.tischreihe;
					// Keeps the focused row in view. feldh is the row height and j - firstan is
					// the row's offset. A row more than sichtan - 3 rows below the top is scrolled
					// to that distance, and a row above the top becomes the top row. Example:
					// sichtan 20, feldh 24, offset 30, view y 0: 720 > 408, so y becomes 312.
					Point viewposi = scrollpane.getViewport().getViewPosition();
					int feldh = k[j][0].getSize().height;
					if (((j-firstan) < anzsicht)
							&& ((j-firstan) * feldh - viewposi.y> (sichtan - 3) * feldh)) {
						viewposi.y = (j-firstan) * feldh - (sichtan - 3) * feldh;
						scrollpane.getViewport().setViewPosition(viewposi);
					}
					if (((j-firstan) * feldh< viewposi.y)) {
						viewposi.y = (j - firstan) * feldh;
						scrollpane.getViewport().setViewPosition(viewposi);
					}
				}
			});
			k[i][1] = new PaarField(-1, 5, 0);
			k[i][1].setFont(f3);
			k[i][1].setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createEmptyBorder(0, 0, 0, 0), k[i][1]
							.getBorder()));

			k[i][1].addKeyListener(retlistener);
			k[i][1].addFocusListener(new FocusListener() {
				public void focusLost(FocusEvent evt) {
					PaarField t = (PaarField) evt.getSource();
					int sued = t.getValue();
					if (sued / 100 < paarnamen.size())
						if (sued % 100 < ((Vector)paarnamen.elementAt(sued / 100)).size()) {
							t.setValue(sued);
							an = (Boardzettelanschrift4) board.elementAt(j+1);
							lastan = j-1;
							if(an.sued!=sued){

							}
							an.sued=sued;
							save(an,2);
							k[j][1].setForeground(new Color(0, 0, 0));
							NameListeNeu nl=(NameListeNeu)((Vector)paarnamen.elementAt(an.sued/100)).elementAt(an.sued%100);

							k[j][1].setToolTipText(nl.spielername[0]);
						} else {
							t.setValue(an.sued);
						}
					else
						t.setValue(an.sued);
				}

				public void focusGained(FocusEvent evt) {
					k[j][1].setForeground(new Color(0, 96, 0));
					an = (Boardzettelanschrift4) board.elementAt(j+1);
					akttischreihe=an.tischreihe;
					Point viewposi = scrollpane.getViewport().getViewPosition();
					int feldh = k[j][0].getSize().height;
					if (((j-firstan) < anzsicht)
							&& ((j-firstan) * feldh - viewposi.y> (sichtan - 3) * feldh)) {
						viewposi.y = (j-firstan) * feldh - (sichtan - 3) * feldh;
						scrollpane.getViewport().setViewPosition(viewposi);
					}
					if (((j-firstan) * feldh< viewposi.y)) {
						viewposi.y = (j - firstan) * feldh;
						scrollpane.getViewport().setViewPosition(viewposi);
					}
				}
			});
			
			e[i][0] = new ErgebnisField(-1, 6, 0);
			e[i][0].setHorizontalAlignment(SwingConstants.RIGHT);
			e[i][0].setFont(f3);
			e[i][0].setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createEmptyBorder(0, 0, 0, 0), e[i][0]
							.getBorder()));

			e[i][0].addKeyListener(ergkeylistener);
			e[i][0].addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent key) {
					// The grid has maxanschriften rows, so rows beyond the current board's entries
					// must ignore keys.
					if (j + 1 < board.size()) {
						an = (Boardzettelanschrift4) board.elementAt(j+1);
						if ((key.getKeyCode() == KeyEvent.VK_W)&& key.isAltDown()) {
							key.consume();

							gewichteterScore gs=new gewichteterScore(j+1,board,0);
							gs.pack();
							gs.setVisible(true);

						}

						if (key.getKeyCode() == KeyEvent.VK_DOWN) {
							key.consume();
							// Down moves past following rows whose N/S field cannot take focus.
							// Eingabemodus 0 tests canFocusTraversable and other modes test
							// isFocusable. In the target row, a weighted score opens the O/W
							// field. Otherwise N/S is used when the row is split, positive or not
							// yet entered, and O/W when it holds a negative score.
							int jj = -1;
							if(eingabemodus==0){
							for (jj = j; (jj < board.size())
									&& !e[jj + 1][0].canFocusTraversable(); jj++) {
							}
							}else{
							for (jj = j; (jj < board.size())
									&& !e[jj + 1][0].isFocusable(); jj++) {
							}
							}
							scrollpl = 1;
							if (jj < anzanschriften - 1) {
								Boardzettelanschrift4 an = (Boardzettelanschrift4) board
										.elementAt(jj + 2);
								if (an.gewichtet){
									anzmod=true;
									e[jj + 1][1].requestFocus();
								}
								else {
										if (e[jj + 1][0].isVisible()){
											if(an.splitflag==1 || (an.erg1>=0) || (an.eingabeflag==0))
													e[jj + 1][0].requestFocus();
											else
													e[jj + 1][1].requestFocus();
										}
								}
							}
						}
						if (key.getKeyCode() == KeyEvent.VK_UP) {
							key.consume();
							int jj = -1;

							// Kurz am Anfang muss e[0][0] genommen werden
							// deshalb folgendes gelinse
							if(eingabemodus==0){
							for (jj = j; (jj > 1)
									&& !e[jj - 1][0].canFocusTraversable(); jj--) {
							}
							if ((jj == 1) && (!e[0][0].canFocusTraversable()))
								jj--;
							}else{
								for (jj = j; (jj > 1)
										&& !e[jj - 1][0].isFocusable(); jj--) {
									}
							}

							if (jj > 0) {
								anzmod=true;
								scrollpl = -1;
								if (e[jj - 1][0].isVisible()) {
									Boardzettelanschrift4 an = (Boardzettelanschrift4) board
											.elementAt(jj);
									if (an.gewichtet){
										anzmod=true;
										e[jj - 1][1].requestFocus();
									} else{
										if ((an.splitflag==0 && an.erg1>=0)||(an.eingabeflag==0))
											e[jj - 1][0].requestFocus();
										else
											e[jj - 1][1].requestFocus();
									}
								}
							}
						}
						// '%' toggles percent mode (prozentflagnord 1) for N/S. The value is set
						// again so the field redraws in the new mode.
						if ((key.getKeyCode() == KeyEvent.VK_DIVIDE)||(key.getKeyChar() == '%')) {
							key.consume();
							dirty = true;

							if (an.prozentflagnord != 1) {
								an.prozentflagnord = 1;
								e[j][0].ergmodus = 1;
								int h = e[j][0].getValue();
								e[j][0].setValue(h);
							} else {
								an.prozentflagnord = 0;
								e[j][0].ergmodus = 0;
								int h = e[j][0].getValue();
								e[j][0].setValue(h);
							}
						}
						// Alt+D, Alt+S and Alt+F each toggle a pair of special flags (5/6, 3/4,
						// 11/12). Setting a pair marks the row complete (eingabeflag 3) with empty
						// results and zeroed matchpoint and IMP counts. Pressing the same key
						// again returns the row to empty normal entry.
						if (((key.getKeyCode() == KeyEvent.VK_D) || (key
								.getKeyCode() == KeyEvent.VK_D))
								&& (key.isAltDown())) {
							key.consume();
							dirty = true;

							if (an.prozentflagnord == 5) {
								an.prozentflagnord = 0;
								an.prozentflagost = 0;
								an.eingabeflag = 0;
								an.erg1 = -1;
								an.splitflag = 0;

								an.erg2 = -1;
								an.mpnord = 0;
								an.mpost = 0;
								an.anzbdnord = 0;
								an.anzbdost = 0;
								an.impsnord = 0;
								an.impsost = 0;
								e[j][0].setForeground(new Color(0, 0, 0));
								e[j][1].setHorizontalAlignment(SwingConstants.RIGHT);
								e[j][1].setForeground(new Color(0, 0, 0));
								e[j][0].ergmodus = 0;
								e[j][0].setValue(-1);
								e[j][1].ergmodus = 0;
								e[j][1].setValue(-1);
							} else {
								an.prozentflagnord = 5;
								an.prozentflagost = 6;
								an.eingabeflag = 3;
								an.splitflag = 0;
								an.erg1 = -1;
								an.erg2 = -1;
								an.mpnord = 0;
								an.mpost = 0;
								an.anzbdnord = 0;
								an.anzbdost = 0;
								an.impsnord = 0;
								an.impsost = 0;
								e[j][1].setHorizontalAlignment(SwingConstants.LEFT);
								e[j][1].setForeground(new Color(128, 0, 0));
								e[j][0].setForeground(new Color(128, 0, 0));
								e[j][0].ergmodus = 5;
								e[j][0].setValue(-1);
								e[j][1].ergmodus = 6;
								e[j][1].setValue(-1);
							}
							save(an, 3);
							k[j][5].setValue(an.eingabeflag);
						}
						if (((key.getKeyCode() == KeyEvent.VK_S) || (key
								.getKeyCode() == KeyEvent.VK_S))
								&& (key.isAltDown())) {
							key.consume();
							dirty = true;

							if (an.prozentflagnord == 3) {
								an.prozentflagnord = 0;
								an.prozentflagost = 0;
								an.eingabeflag = 0;

								an.splitflag = 0;
								an.erg1 = -1;
								an.erg2 = -1;
								an.mpnord = 0;
								an.mpost = 0;
								an.anzbdnord = 0;
								an.anzbdost = 0;
								an.impsnord = 0;
								an.impsost = 0;
								e[j][0].setForeground(new Color(0, 0, 0));
								e[j][1].setHorizontalAlignment(SwingConstants.RIGHT);
								e[j][1].setForeground(new Color(0, 0, 0));
								e[j][0].ergmodus = 0;
								e[j][0].setValue(-1);
								e[j][1].ergmodus = 0;
								e[j][1].setValue(-1);
								k[j][5].setValue(an.eingabeflag);
							} else {
								an.prozentflagnord = 3;
								an.prozentflagost = 4;
								an.eingabeflag = 3;
								an.splitflag = 0;
								an.erg1 = -1;
								an.erg2 = -1;
								an.mpnord = 0;
								an.mpost = 0;
								an.anzbdnord = 0;
								an.anzbdost = 0;
								an.impsnord = 0;
								an.impsost = 0;
								e[j][1].setHorizontalAlignment(SwingConstants.LEFT);
								e[j][1].setForeground(new Color(128, 0, 0));
								e[j][0].setForeground(new Color(128, 0, 0));
								e[j][0].ergmodus = 3;
								e[j][0].setValue(-1);
								e[j][1].ergmodus = 4;
								e[j][1].setValue(-1);
								k[j][5].setValue(an.eingabeflag);

								lastan=j;
								scrollpane.requestFocus();
							}
							save(an, 3);
						}
						if (((key.getKeyCode() == KeyEvent.VK_F) || (key
								.getKeyCode() == KeyEvent.VK_F))
								&& (key.isAltDown())) {
							key.consume();
							dirty = true;

							if (an.prozentflagnord == 11) {
								an.prozentflagnord = 0;
								an.prozentflagost = 0;
								an.eingabeflag = 0;
								an.splitflag = 0;
								an.erg1 = -1;
								an.erg2 = -1;
								an.mpnord = 0;
								an.mpost = 0;
								an.anzbdnord = 0;
								an.anzbdost = 0;
								an.impsnord = 0;
								an.impsost = 0;
								e[j][0].setForeground(new Color(0, 0, 0));
								e[j][1].setHorizontalAlignment(SwingConstants.RIGHT);
								e[j][1].setForeground(new Color(0, 0, 0));
								e[j][0].ergmodus = 0;
								e[j][0].setValue(-1);
								e[j][1].ergmodus = 0;
								e[j][1].setValue(-1);
							k[j][5].setValue(an.eingabeflag);
							} else {
								an.prozentflagnord = 11;
								an.prozentflagost = 12;
								an.eingabeflag = 3;
								an.splitflag = 0;
								an.erg1 = -1;
								an.erg2 = -1;
								an.mpnord = 0;
								an.mpost = 0;
								an.anzbdnord = 0;
								an.anzbdost = 0;
								an.impsnord = 0;
								an.impsost = 0;
								e[j][1].setHorizontalAlignment(SwingConstants.LEFT);
								e[j][1].setForeground(new Color(128, 0, 0));
								e[j][0].setForeground(new Color(128, 0, 0));
								e[j][0].ergmodus = 11;
								e[j][0].setValue(-1);
								e[j][1].ergmodus = 12;
								e[j][1].setValue(-1);
								k[j][5].setValue(an.eingabeflag);

								lastan=j;
								scrollpane.requestFocus();
							}
							save(an, 3);
						}
						if (key.getKeyCode() == KeyEvent.VK_I) {
							key.consume();
							dirty = true;
							if(!team)
								return;

							if (an.prozentflagnord == 2) {
								an.prozentflagnord = 0;
								e[j][0].ergmodus = 0;
								int h = e[j][0].getValue();
								e[j][0].setValue(h);
							} else {
								an.prozentflagnord = 2;
								if(an.splitflag==0) {
									an.splitflag = 1;
									an.prozentflagost = 2;
								}
								e[j][0].ergmodus = 2;
								e[j][0].setBackground(new Color(255, 74, 74));
								e[j][1].setBackground(new Color(255, 74, 74));
								int h = e[j][0].getValue();
								e[j][0].setValue(h);
							}
						}

						if ((key.getKeyCode() == KeyEvent.VK_N) && (key.isAltDown()==false) && (key.isShiftDown() == true)) {
							key.consume();
							// Shift+N toggles flag 20 on N/S for tournaments dated before the
							// fixed cutoff. For later tournaments it opens the consecutive-score
							// dialog for N/S (side 1).
							if (parent.turnier.datum.before(new GregorianCalendar(2008,8,1).getTime())) {
								if (an.prozentflagnord == 0) {
									an.prozentflagnord = 20;
									e[j][0].ergmodus = 20;
									e[j][0].setValue();
									k[j][0].setmodus(1);
									k[j][1].setmodus(1);
								} else {
									an.prozentflagnord = 0;
									e[j][0].ergmodus = 0;
									e[j][0].setValue();
									k[j][0].setmodus(0);
									k[j][1].setmodus(0);
								}
							}else {
								consecutiveScore cons=new consecutiveScore(j+1,board,1);
								cons.pack();
								parent.desk.add(cons,0);

								cons.setVisible(true);
							}
						}
						if ((key.getKeyCode() == KeyEvent.VK_O) && (key.isAltDown()==false) && (key.isShiftDown() == true)) {
							key.consume();
							if (parent.turnier.datum.before(new GregorianCalendar(2008,8,1).getTime())) {
								if (an.prozentflagost == 0) {
									an.prozentflagost = 20;
									e[j][1].ergmodus = 20;
									k[j][2].setmodus(1);
									k[j][3].setmodus(1);
								} else {
									an.prozentflagost = 0;
									e[j][1].ergmodus = 0;
									k[j][2].setmodus(0);
									k[j][3].setmodus(0);
								}
							}else {
								consecutiveScore cons=new consecutiveScore(j+1,board,2);
								cons.pack();
								parent.desk.add(cons,0);

								cons.setVisible(true);
							}
						}
						if ((key.getKeyCode() == KeyEvent.VK_MINUS)
								|| (key.getKeyCode() == KeyEvent.VK_SUBTRACT)) {
							key.consume();
							// Alt+minus toggles minusflag, shown in minusauswahl. While it is set,
							// an empty row takes its first entry in the O/W field.
							if (key.isAltDown()) {
								if(minusflag) {
									minusflag=false;
									minusauswahl.setBackground(new Color(210, 255, 210));
									minusauswahl.setText(" + ");
								}else {
									minusflag=true;
									minusauswahl.setBackground(new Color(255, 255, 210));
									minusauswahl.setText(" - ");
								}
								scrollpane.requestFocus();
							}else{
							// Plain minus in a non-split row moves the typed value to the O/W
							// field. If the row was complete, the value is stored at once as a
							// negative score, e.g. 420 gives erg1 = erg2 = -420. Otherwise it
							// waits for Enter there. einm tells the focus handlers which case
							// applied.
							if (an.splitflag == 0) {
								int help = (int) e[j][0].getValue();
								if ((an.eingabeflag&3) == 3) {
									e[j][0].setValue(-1, 0);
									e[j][1].setValue(help);
									an.erg2 = help;
									an.erg2 *= -1;
									an.erg1 = an.erg2;
									dirty = true;
									einm=2;
									save(an, 0);
								} else{
									e[j][0].setValue(-1);
									e[j][1].setValue(help);
									einm=1;
								}
								e[j][1].requestFocus();
							}else{
								// In a split row, minus only negates the value in place. An empty
								// field (-1) stays empty.
								int help = (int) e[j][0].getValue();
								if(help!=-1)
									e[j][0].setValue(help*-1);
							}
					}
						}
						if ((key.getKeyCode() == KeyEvent.VK_DECIMAL)
								|| (key.getKeyCode() == KeyEvent.VK_PERIOD)) {
							key.consume();
							dirty = true;

							// '.' toggles split entry. Switching it on shades both fields red
							// until each side is entered. Switching it off clears both results and
							// restores the row colour.
							if (an.splitflag == 0) {
								an.splitflag = 1;
								an.eingabeflag = 0;
								e[j][0].setBackground(new Color(255, 74, 74));
								e[j][1].setBackground(new Color(255, 74, 74));
							} else {
								an.splitflag = 0;
								e[j][0].setValue(-1);
								e[j][1].setValue(-1);
								an.erg1 = -1;
								an.erg2 = -1;
								an.eingabeflag = 0;
								k[j][5].setValue(an.eingabeflag);
								e[j][0].setBackground(an.zettelfarbe);
								e[j][1].setBackground(an.zettelfarbe);
							}
							save(an, 3);
						}

						// Ergebnis der letzten normalen Anschrift darüber übernehmen
						if ((key.getKeyCode() == KeyEvent.VK_PLUS)
								|| (key.getKeyCode() == KeyEvent.VK_ADD)) {
							key.consume();
							String help = e[j][0].getText();
							// This copy works only in an empty field or with Ctrl. Board element h
							// is the row just above (grid row h-1), so the search starts there and
							// moves up past split or flagged rows. Once h reaches 0, the status
							// entry, nothing is copied.
							if ((help.length() == 0) || (key.isControlDown())) {
								int h = j;
								while (h > 0 && (
										((Boardzettelanschrift) board
												.elementAt(h)).splitflag == 1
												|| ((Boardzettelanschrift) board
														.elementAt(h)).prozentflagnord > 0))
									h--;
								if (h > 0) {
									dirty = true;
									Boardzettelanschrift han = (Boardzettelanschrift) board
											.elementAt(h);
									an.erg1 = han.erg1;
									an.erg2 = han.erg2;
									an.eingabeflag=3;
									k[j][5].setValue(an.eingabeflag);
									if (an.erg1 >= 0) {
										e[j][0].setValue(an.erg1);
										e[j][1].setValue(-1);
									} else {
										e[j][0].setValue(-1);
										e[j][1].setValue(an.erg1 * -1);
									}
									if ((an.eingabeflag&3) == 3) {
										save(an, 0);
									}
									lastan=j;
									getStatus(bnr);
									scrollpane.requestFocus();
								}
							}
						}

						if ((key.getKeyCode() == KeyEvent.VK_ENTER)
								|| (key.getKeyCode() == KeyEvent.VK_TAB)) {
							key.consume();
							boolean dirty2=false;
							einm=5;
							int help = (int) e[j][0].getValue();
							int help2 = help;
							// An empty N/S field on Enter counts as score 0.
							if ((help == -1)) {
								an.erg1 = 0;
								help = 0;

								e[j][0].setValue(an.erg1);
								dirty2=true;
								dirty = true;
							}
							// vierstellige Eingabe über 3000: zwei Prozentwerte NS/OW
							if (help > 3000 && !testerg(help, true, ScoreEingabe.this) ) {
								an = (Boardzettelanschrift4) board
										.elementAt(j+1);
							if (!(help % 100 == an.erg2 && help / 100 == an.erg1 && an.prozentflagnord==1&&an.prozentflagost==1))
								dirty = true;
							// Example: 5545 gives N/S 55 and O/W 45. Each half must pass
							// testprozent. If only the first half passes, the row stays half
							// entered (eingabeflag 1).
							if (testprozent(help / 100)) {

								an = (Boardzettelanschrift4) board
										.elementAt(j+1);

								an.erg1 = help / 100;
								an.prozentflagnord = 1;
								an.splitflag = 1;
								an.eingabeflag = 1;
								e[j][0].ergmodus = 1;
								e[j][0].setValue(an.erg1);
								dirty2=true;
								if (testprozent(help % 100)) {
									an = (Boardzettelanschrift4) board
											.elementAt(j+1);
									an.erg2 = help % 100;
									an.prozentflagost = 1;
									an.eingabeflag = 3;
									e[j][1].ergmodus = 1;
									e[j][1].setValue(an.erg2);
									dirty2=true;
								}
							}
							an = (Boardzettelanschrift4) board
									.elementAt(j+1);
								einm = 0;
							}else
								if (an.splitflag == 0) {
								// With eingabemodus2 1, scores are typed in tens while the row is
								// incomplete, so typing 42 stores 420.
								if(eingabemodus2==1&&(an.eingabeflag&3)!=3)
									help*=10;
								// prozentflagnord % 20 == 0 is normal score entry, and the % 20
								// treats flag-20 rows the same way. A non-split score sets erg1 =
								// erg2, and a negative score is shown as a positive number in the
								// O/W field.
								if ((an.prozentflagnord % 20) == 0) {
									if (testerg(help,false,ScoreEingabe.this)) {


										an = (Boardzettelanschrift4) board
										.elementAt(j+1);
										if (help!=an.erg1)
											dirty = true;
										an.erg1 = help;
										an.erg2 = an.erg1;
										if(an.erg1<0){
											e[j][1].setValue(-an.erg1);
											e[j][0].setValue(-1);
										}else{
											e[j][0].setValue(an.erg1);

										}
										an.eingabeflag = 3;

										dirty2=true;
									} else {
									an = (Boardzettelanschrift4) board
											.elementAt(j+1);
									an.eingabeflag = 0;
									}
								}
								// In percent mode the N/S percent goes into both erg1 and erg2,
								// the row becomes split, and the O/W field shows the value under
								// the O/W flag.
								if ((an.prozentflagnord == 1)||(an.prozentflagnord == 41)) {
									if (testprozent(help)) {

										an = (Boardzettelanschrift4) board
												.elementAt(j+1);
										if (help!=an.erg1)
											dirty = true;
										an.erg1 = help;
										an.erg2 = an.erg1;
										an.splitflag = 1;
										an.prozentflagost = an.prozentflagnord;

										e[j][0].setValue(an.erg1);
										e[j][1].setValue(an.erg1, an.prozentflagost);

										an.eingabeflag = 3;

										dirty2=true;
									} else {

									an = (Boardzettelanschrift4) board
											.elementAt(j+1);
									e[j][0].setValue(an.erg1);
									an.eingabeflag = 0;

									}
								}
								if (an.prozentflagnord == 2) {

									an = (Boardzettelanschrift4) board
											.elementAt(j+1);
									if (help!=an.erg1)
										dirty = true;
									an.erg1 = help;

									e[j][0].setValue(an.erg1);
									dirty2=true;
									an.eingabeflag |= 1;

								}
							} else {
								// Split rows track each side separately. Bit 1 of eingabeflag is
								// set for N/S on success and cleared (&= 6) on failure, and bit 2
								// is left as it was.
								if(eingabemodus2==1&&(an.eingabeflag&3)==0)
									help*=10;
								if ((an.prozentflagnord % 20) == 0) {
									if (testerg(help,false,ScoreEingabe.this)) {


										an = (Boardzettelanschrift4) board
										.elementAt(j+1);
										if (help!=an.erg1)
											dirty = true;
										an.erg1 = help;

										e[j][0].setValue(an.erg1);
										dirty2=true;
										an.eingabeflag |= 1;

									} else {

									an = (Boardzettelanschrift4) board
											.elementAt(j+1);
									an.eingabeflag &=6;
									}
								}else{
								if ((an.prozentflagnord == 1)||(an.prozentflagnord == 1)) {
									if (testprozent(help)) {

										an = (Boardzettelanschrift4) board
												.elementAt(j+1);
										if (help!=an.erg1)
											dirty = true;
										an.erg1 = help;

										e[j][0].setValue(an.erg1);
										dirty2=true;

										an.eingabeflag |= 1;

									} else {

									an = (Boardzettelanschrift4) board
											.elementAt(j+1);
									an.eingabeflag &=6;

									}
								}
								if (an.prozentflagnord == 2) {

									an = (Boardzettelanschrift4) board
											.elementAt(j+1);
									if (help!=an.erg1)
										dirty = true;
									an.erg1 = help;

									e[j][0].setValue(an.erg1);
									dirty2=true;

									an.eingabeflag |= 1;
									}
								}
								if ((an.eingabeflag & 1) == 1)
									e[j][0].setBackground(an.zettelfarbe);
							}
							k[j][5].setValue(an.eingabeflag);

							lastan=j;
							einm=0;
							// The row is saved only once both sides are entered.
							if ((an.eingabeflag & 3) == 3) {

								save(an, 0);
							}
							// After a rejected entry focus stays in the field and shows help2
							// again, the value as typed before the 0 substitution or the ×10.
							if(dirty2){
								getStatus(bnr);
								scrollpane.requestFocus();
							}else{
								e[j][0].requestFocus();
								e[j][0].setValue(help2);
							}

						}
					}
				}
			});
			e[i][0].addFocusListener(new FocusListener() {
				public void focusLost(FocusEvent evt) {
					Boardzettelanschrift4 ban = (Boardzettelanschrift4) board
							.elementAt(j+1);
					Component fvom=evt.getOppositeComponent();
					// focusLost checks the value again only when N/S is entered, ergmodus is not
					// 24, and no Enter is in progress (einm 5). testok allows one check until it
					// is set again. testergebnis[j] forces a check even for an unchanged value. A
					// failed check pulls focus back.
					if ((ban.eingabeflag & 1) == 1&&!(e[j][0].ergmodus==24)&&einm!=5) {
						int help = (int) e[j][0].getValue();
						boolean getch=false;
						if((help!=-1)&&(help!=ban.erg1||testergebnis[j])&&testok){
						testok = false;
						if (testerg(help,false,e[j][0])) {
							getch=true;
							testergebnis[j]=false;
						if(fvom!=null){
							fvom.requestFocus();

						}
						}else
							e[j][0].requestFocus();
						}
						// Emptying a stored value clears it. In a split row only the N/S bit flips
						// and the field turns red; otherwise both results and both bits are
						// cleared.
						if (help == -1&&(ban.erg1 >= 0 || (ban.splitflag==1)&&ban.erg1!=-1)) {
							getch=true;
							if(ban.splitflag==1){
								ban.erg1=-1;
								ban.eingabeflag ^= 1;
								e[j][0].setBackground(new Color(255, 74, 74));
								k[j][5].setValue(an.eingabeflag);
							}
							else {
								ban.erg1 = -1;
								ban.erg2 = -1;
								ban.eingabeflag ^= 3;
								k[j][5].setValue(an.eingabeflag);
							}
						}
							if(getch) {
							if (ban.splitflag == 1) {
								ban.erg1 = help;
								e[j][0].setValue(ban.erg1);
							} else {
								ban.erg1 = help;
								ban.erg2 = help;
								if (ban.erg1 >= 0) {
									e[j][0].setValue(ban.erg1);
									e[j][1].setValue(-1);
								} else {
									e[j][0].setValue(-1);
									e[j][1].setValue(-ban.erg2);
								}
							}
							save(ban, 0);
						}else
							if(help!=-1)
								e[j][0].setValue(ban.erg1);
					} else {
						// Without an entered N/S side, the field shows erg1 only when it is
						// non-negative and einm is neither 0 nor 1. Otherwise it shows empty.
						if (einm != 1&&einm!=0 && ban.erg1 >= 0) {
							e[j][0].setValue(ban.erg1, 0);
						} else {
							e[j][0].setValue(-1);
						}
					}
					if (j + 1 < board.size()) {
						an = (Boardzettelanschrift4) board
								.elementAt(j+1);
						// Rows with flags 3 or 5 keep the colour set by Alt+S or Alt+D. A missing
						// N/S entry is shown in dark red.
						if ((an.prozentflagnord != 3)
								&& (an.prozentflagnord != 5))
							e[j][0].setForeground(new Color(0, 0, 0));
						if ((an.eingabeflag & 1) != 1)
							e[j][0].setForeground(new Color(96, 0, 0));
					}
				}

				public void focusGained(FocusEvent evt) {
					if(j<anzanschriften){
						an = (Boardzettelanschrift4) board.elementAt(j+1);
						akttischreihe=an.tischreihe;
						// Negative oder gewichtete Ergebnisse werden im O/W-Feld bearbeitet
						if(an.gewichtet||((k[j][5].getValue()&3)==3 && an.erg1<0 && an.splitflag==0)||
							(k[j][5].getValue()==0&&minusflag&&(einm==0||einm==2))) {
							System.out.println("Focus neu OW:");
							einm=0;
							testergebnis[j]=false;
							e[j][1].requestFocus();
						} else{
							// Coming back from the O/W field of a complete row marks the value for
							// a check when focus leaves.
							if ((an.eingabeflag&3)==3&&(evt.getOppositeComponent()==e[j][1]))
								testergebnis[j]=true;

						if ((an.prozentflagnord != 3)
								&& (an.prozentflagnord != 5)) {
							e[j][0].setForeground(new Color(0, 96, 0));
						}
						}
					}
					einm=0;
					Point viewposi = scrollpane.getViewport().getViewPosition();
					scrollpane.getViewport().getViewRect();
					int feldh = k[j][0].getSize().height;
					if (((j-firstan) < anzsicht)
							&& ((j-firstan) * feldh - viewposi.y> (sichtan - 3) * feldh)) {
						viewposi.y = (j-firstan) * feldh - (sichtan - 3) * feldh;
						scrollpane.getViewport().setViewPosition(viewposi);
					}
					if (((j-firstan) * feldh< viewposi.y)) {
						viewposi.y = (j - firstan) * feldh;
						scrollpane.getViewport().setViewPosition(viewposi);
					}
				}
			});

			e[i][1] = new ErgebnisField(-1, 6, 0);
			e[i][1].setHorizontalAlignment(SwingConstants.RIGHT);
			e[i][1].setFont(f3);
			e[i][1].setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createEmptyBorder(0, 0, 0, 0), e[i][1]
							.getBorder()));

			e[i][1].addKeyListener(ergkeylistener);
			e[i][1].addKeyListener(new KeyAdapter() {

				public void keyPressed(KeyEvent key) {
					if (j + 1 < board.size()) {
						an = (Boardzettelanschrift4) board.elementAt(j+1);
						if ((key.getKeyCode() == KeyEvent.VK_W)
								&& (key.isAltDown())) {
							key.consume();
							gewichteterScore gs=new gewichteterScore(j+1,board,0);
							gs.pack();
							gs.setLocation(new Point(50,40));
							gs.setVisible(true);

						}

						if (key.getKeyCode() == KeyEvent.VK_DOWN) {
							key.consume();
							int jj = -1;
							if(eingabemodus==0){
							for (jj = j; (jj < board.size())
									&& !e[jj + 1][0].canFocusTraversable(); jj++) {
							}
							}else{
							for (jj = j; (jj < board.size())
									&& !e[jj + 1][0].isFocusable(); jj++) {
							}
							}
							if (jj < anzanschriften - 1) {
								if (e[jj + 1][0].isVisible()) {
									Boardzettelanschrift4 an = (Boardzettelanschrift4) board
											.elementAt(jj + 2);
									if(an.gewichtet){
										e[jj + 1][1].requestFocus();
										anzmod=true;
									}else
									if ((an.splitflag!=1) && (an.erg1<0) && (an.eingabeflag!=0))
										e[jj + 1][1].requestFocus();
									else
										e[jj + 1][0].requestFocus();
								}
							}
						}
						if (key.getKeyCode() == KeyEvent.VK_UP) {
							key.consume();
							if (an.splitflag == 1) {
								e[j][0].requestFocus();
							} else {
								int jj = -1;
								// Kurz am Anfang muss e[0][0] genommen werden
								// deshalb folgendes gelinse
								if(eingabemodus==0){
								for (jj = j; (jj > 1)
										&& !e[jj - 1][0].canFocusTraversable(); jj--) {
								}
								if ((jj == 1) && (!e[0][0].canFocusTraversable()))
									jj--;
								}else{
								for (jj = j; (jj > 1)
										&& !e[jj - 1][0].isFocusable(); jj--) {
								}
								}

								if (jj > 0) {
									if (e[jj - 1][0].isVisible()) {
										Boardzettelanschrift4 an = (Boardzettelanschrift4) board
												.elementAt(jj);
										if(an.gewichtet){
											e[jj - 1][1].requestFocus();
											anzmod=true;
									}else{
										if(an.splitflag==0){
											if ((an.erg1 < 0)&&(an.eingabeflag!=0))
												e[jj - 1][1].requestFocus();

											else
												e[jj - 1][0].requestFocus();
										}else{
											if(an.splitflag==1)
												e[jj - 1][1].requestFocus();
										}
								}
									}
								}
							}
						}

						if ((key.getKeyCode() == KeyEvent.VK_DIVIDE)||(key.getKeyChar() == '%')) {
							key.consume();
							dirty = true;

							if (an.prozentflagost != 1) {
								an.prozentflagost = 1;
								e[j][1].ergmodus = 1;
								int h = e[j][1].getValue();
								e[j][1].setValue(h);
							} else {
								an.prozentflagost = 0;
								e[j][1].ergmodus = 0;
								int h = e[j][1].getValue();
								e[j][1].setValue(h);
							}
							save(an, 3);
						}
						if (((key.getKeyCode() == KeyEvent.VK_D) || (key
								.getKeyCode() == KeyEvent.VK_D))
								&& (key.isAltDown())) {
							key.consume();
							dirty = true;

							if (an.prozentflagnord == 5) {
								an.prozentflagnord = 0;
								an.prozentflagost = 0;
								an.eingabeflag = 0;
								an.splitflag = 0;
								an.erg1 = -1;
								an.erg2 = -1;
								an.mpnord = 0;
								an.mpost = 0;
								an.anzbdnord = 0;
								an.anzbdost = 0;
								an.impsnord = 0;
								an.impsost = 0;
								e[j][0].setForeground(new Color(0, 0, 0));
								e[j][1].setHorizontalAlignment(SwingConstants.RIGHT);
								e[j][1].setForeground(new Color(0, 96, 0));
								e[j][0].ergmodus = 0;
								e[j][0].setValue(-1);
								e[j][1].ergmodus = 0;
								e[j][1].setValue(-1);
							} else {
								an.prozentflagnord = 5;
								an.prozentflagost = 6;
								an.eingabeflag = 3;
								an.splitflag = 0;
								an.erg1 = -1;
								an.erg2 = -1;
								an.mpnord = 0;
								an.mpost = 0;
								an.anzbdnord = 0;
								an.anzbdost = 0;
								an.impsnord = 0;
								an.impsost = 0;
								e[j][1].setHorizontalAlignment(SwingConstants.LEFT);
								e[j][1].setForeground(new Color(128, 0, 0));
								e[j][0].setForeground(new Color(128, 0, 0));
								e[j][0].ergmodus = 5;
								e[j][0].setValue(-1);
								e[j][1].ergmodus = 6;
								e[j][1].setValue(-1);
							}
							save(an, 3);
							k[j][5].setValue(an.eingabeflag);
						}

						if (((key.getKeyCode() == KeyEvent.VK_S) || (key
								.getKeyCode() == KeyEvent.VK_S))
								&& (key.isAltDown())) {
							key.consume();
							dirty = true;

							if (an.prozentflagnord == 3) {
								an.prozentflagnord = 0;
								an.prozentflagost = 0;
								an.eingabeflag = 0;
								an.splitflag = 0;
								an.erg1 = -1;
								an.erg2 = -1;
								an.mpnord = 0;
								an.mpost = 0;
								an.anzbdnord = 0;
								an.anzbdost = 0;
								an.impsnord = 0;
								an.impsost = 0;
								e[j][0].setForeground(new Color(0, 0, 0));
								e[j][1].setHorizontalAlignment(SwingConstants.RIGHT);
								e[j][1].setForeground(new Color(0, 96, 0));
								e[j][0].ergmodus = 0;
								e[j][0].setValue(-1);
								e[j][1].ergmodus = 0;
								e[j][1].setValue(-1);
							} else {
								an.prozentflagnord = 3;
								an.prozentflagost = 4;
								an.eingabeflag = 3;
								an.splitflag = 0;
								an.erg1 = -1;
								an.erg2 = -1;
								an.mpnord = 0;
								an.mpost = 0;
								an.anzbdnord = 0;
								an.anzbdost = 0;
								an.impsnord = 0;
								an.impsost = 0;
								e[j][1].setHorizontalAlignment(SwingConstants.LEFT);
								e[j][1].setForeground(new Color(128, 0, 0));
								e[j][0].setForeground(new Color(128, 0, 0));
								e[j][0].ergmodus = 3;
								e[j][0].setValue(-1);
								e[j][1].ergmodus = 4;
								e[j][1].setValue(-1);
							}
							save(an, 3);
							k[j][5].setValue(an.eingabeflag);
						}
						if (((key.getKeyCode() == KeyEvent.VK_F) || (key
								.getKeyCode() == KeyEvent.VK_F))
								&& (key.isAltDown())) {
							key.consume();
							dirty = true;

							if (an.prozentflagnord == 11) {
								an.prozentflagnord = 0;
								an.prozentflagost = 0;
								an.eingabeflag = 0;
								an.splitflag = 0;
								an.erg1 = -1;
								an.erg2 = -1;
								an.mpnord = 0;
								an.mpost = 0;
								an.anzbdnord = 0;
								an.anzbdost = 0;
								an.impsnord = 0;
								an.impsost = 0;
								e[j][0].setForeground(new Color(0, 0, 0));
								e[j][1].setHorizontalAlignment(SwingConstants.RIGHT);
								e[j][1].setForeground(new Color(0, 0, 0));
								e[j][0].ergmodus = 0;
								e[j][0].setValue(-1);
								e[j][1].ergmodus = 0;
								e[j][1].setValue(-1);
							k[j][5].setValue(an.eingabeflag);
							} else {
								an.prozentflagnord = 11;
								an.prozentflagost = 12;
								an.eingabeflag = 3;
								an.splitflag = 0;
								an.erg1 = -1;
								an.erg2 = -1;
								an.mpnord = 0;
								an.mpost = 0;
								an.anzbdnord = 0;
								an.anzbdost = 0;
								an.impsnord = 0;
								an.impsost = 0;
								e[j][1].setHorizontalAlignment(SwingConstants.LEFT);
								e[j][1].setForeground(new Color(128, 0, 0));
								e[j][0].setForeground(new Color(128, 0, 0));
								e[j][0].ergmodus = 11;
								e[j][0].setValue(-1);
								e[j][1].ergmodus = 12;
								e[j][1].setValue(-1);
								k[j][5].setValue(an.eingabeflag);

								lastan=j;
								scrollpane.requestFocus();
							}
							save(an, 3);
						}
						if (key.getKeyCode() == KeyEvent.VK_I) {
							key.consume();
							if(!team)
								return;
							dirty = true;

							if (an.prozentflagost != 2) {
								an.prozentflagost = 2;
								e[j][1].ergmodus = 2;
								int h = e[j][1].getValue();
								e[j][1].setValue(h);
							} else {
								an.prozentflagost = 0;
								e[j][1].ergmodus = 0;
								int h = e[j][1].getValue();
								e[j][1].setValue(h);
							}
							save(an, 0);
						}
						if ((key.getKeyCode() == KeyEvent.VK_N) && (key.isAltDown()==false) && (key.isShiftDown() == true)) {
							key.consume();
							if (parent.turnier.datum.before(new GregorianCalendar(2008,8,1).getTime())) {
								if (an.prozentflagnord == 0) {
									an.prozentflagnord = 20;
									e[j][0].ergmodus = 20;

									k[j][0].setmodus(1);
									k[j][1].setmodus(1);
								} else {
									an.prozentflagnord = 0;
									e[j][0].ergmodus = 0;

									k[j][0].setmodus(0);
									k[j][1].setmodus(0);
								}
							}else {
								consecutiveScore cons=new consecutiveScore(j+1,board,1);
								cons.pack();
								parent.desk.add(cons,0);

								cons.setVisible(true);
							}
						}
						if ((key.getKeyCode() == KeyEvent.VK_O) && (key.isAltDown()==false) && (key.isShiftDown() == true)) {
							key.consume();
							if (parent.turnier.datum.before(new GregorianCalendar(2008,8,1).getTime())) {
								if (an.prozentflagost == 0) {
									an.prozentflagost = 20;
									e[j][1].ergmodus = 20;
									k[j][2].setmodus(1);
									k[j][3].setmodus(1);
								} else {
									an.prozentflagost = 0;
									e[j][1].ergmodus = 0;
									k[j][2].setmodus(0);
									k[j][3].setmodus(0);
								}
							}else {
								consecutiveScore cons=new consecutiveScore(j+1,board,2);
								cons.pack();
								parent.desk.add(cons,0);

								cons.setVisible(true);
							}

						}
						if ((key.getKeyCode() == KeyEvent.VK_MINUS)
								|| (key.getKeyCode() == KeyEvent.VK_SUBTRACT)) {
							key.consume();
							if (key.isAltDown()) {
								if(minusflag) {
									minusflag=false;
									minusauswahl.setBackground(new Color(210, 255, 210));
									minusauswahl.setText(" + ");
								}else {
									minusflag=true;
									minusauswahl.setBackground(new Color(255, 255, 210));
									minusauswahl.setText(" - ");
								}
								scrollpane.requestFocus();
							}else{
							if (an.splitflag == 0) {
								int help = (int) e[j][1].getValue();
								System.out.println("EIN:"+help);
								if ((an.eingabeflag&3) == 3) {
									an.erg1 = help;
									an.erg2 = an.erg1;
									e[j][1].setValue(-1, 0);
									e[j][0].setValue(help);
									dirty = true;
									einm = 2;
								} else{
									e[j][1].setValue(-1);
									e[j][0].setValue(help);
									einm=1;
								}
								e[j][0].requestFocus();
							}else{
								int help = (int) e[j][1].getValue();
								if(help!=-1)
									e[j][1].setValue(help*-1);
							}}
						}


						if ((key.getKeyCode() == KeyEvent.VK_DECIMAL)
								|| (key.getKeyCode() == KeyEvent.VK_PERIOD)) {
							key.consume();
							dirty = true;

							if (an.splitflag == 0) {
								an.splitflag = 1;
								e[j][0].setBackground(new Color(255, 74, 74));
								e[j][1].setBackground(new Color(255, 74, 74));
							} else {
								an.splitflag = 0;
								an.erg1 = -1;
								an.erg2 = -1;
								e[j][0].setValue(-1);
								e[j][1].setValue(-1);
								an.eingabeflag = 0;
								e[j][0].setBackground(an.zettelfarbe);
								e[j][1].setBackground(an.zettelfarbe);
								k[j][5].setValue(an.eingabeflag);
								e[j][0].requestFocus();

							}
							save(an, 3);
						}

						// Ergebnis der letzten normalen Anschrift darüber übernehmen
						if ((key.getKeyCode() == KeyEvent.VK_PLUS)
								|| (key.getKeyCode() == KeyEvent.VK_ADD)) {
							key.consume();
							String help = e[j][1].getText();
							if ((help.length() == 0) || (key.isControlDown())) {
								int h = j;
								while (h > 0 && (
										((Boardzettelanschrift) board
												.elementAt(h)).splitflag == 1
												|| ((Boardzettelanschrift) board
														.elementAt(h)).prozentflagnord > 0))
									h--;
								if (h > 0) {
									dirty = true;
									Boardzettelanschrift han = (Boardzettelanschrift) board
											.elementAt(h);
									an.erg1 = han.erg1;
									an.erg2 = han.erg2;
									an.prozentflagnord = 0;
									an.prozentflagost = 0;

									an.splitflag = 0;
									an.eingabeflag=3;
									if (an.erg1 >= 0) {
										e[j][0].setValue(an.erg1);
										e[j][1].setValue(-1);
									} else {
										e[j][0].setValue(-1);
										e[j][1].setValue(an.erg1 * -1);
									}
									if ((an.eingabeflag&3) == 3) {
										save(an, 0);
									}
								k[j][5].setValue(an.eingabeflag);
								einm=2;
								lastan=j;
								scrollpane.requestFocus();
								}

							}
						}

						if (key.getKeyCode() == KeyEvent.VK_ENTER) {
							boolean dirty2=false;
							key.consume();
							einm=5;
							int help = (int) e[j][1].getValue();

							// A special O/W mode (ergmodus > 2) counts as done on Enter.
							if (e[j][1].ergmodus > 2) {
								dirty2=true;
							}
							// An empty O/W field in a normal mode counts as 0 on Enter.
							if ((help == -1) && (e[j][1].ergmodus < 3)) {
								help = 0;

								e[j][0].setValue(help);
							}
							// vierstellige Eingabe über 3000: zwei Prozentwerte NS/OW
							if (help > 3000&&!testerg(help,true,ScoreEingabe.this)) {
								an = (Boardzettelanschrift4) board
										.elementAt(j+1);
							if (!(help % 100 == an.erg2 && help / 100 == an.erg1&& an.prozentflagnord==1&&an.prozentflagost==1))
							dirty = true;

								if (testprozent(help / 100)) {
									an = (Boardzettelanschrift4) board
											.elementAt(j+1);
									an.erg1 = help / 100;
									an.prozentflagnord = 1;
									an.splitflag = 1;
									an.eingabeflag = 1;
									e[j][0].ergmodus = 1;
									e[j][0].setValue(an.erg1);
									dirty2=true;
									if (testprozent(help % 100)) {
										an = (Boardzettelanschrift4) board
												.elementAt(j+1);
										an.erg2 = help % 100;
										an.prozentflagost = 1;
										an.eingabeflag = 3;
										e[j][1].ergmodus = 1;
										e[j][1].setValue(an.erg2);
										dirty2=true;
									} else {
										e[j][1].setValue(help);
									}

								} else {
									e[j][1].setValue(help);
									an = (Boardzettelanschrift4) board
											.elementAt(j+1);
								}
							} else

								if (an.splitflag == 0) {
								if(eingabemodus2==1&&(an.eingabeflag&3)!=3)
									help*=10;
								// O/W scores in a non-split row are stored negated: typing 420
								// gives erg1 = erg2 = -420, shown as 420 here. testerg therefore
								// checks the negated value.
								if ((an.prozentflagost % 20) == 0) {
									if (testerg(help*-1,false,ScoreEingabe.this)) {
										an = (Boardzettelanschrift4) board
												.elementAt(j+1);
										if (help*-1!=an.erg1)
											dirty = true;
										an.erg2 = help*-1;
										an.erg1 = an.erg2;
										an.eingabeflag = 3;
										System.out.println("Setze Value "+help);
										e[j][1].setValue(help);

										dirty2=true;
									} else {
										// After a rejection the field shows the typed value,
										// divided back by 10 if it had been scaled.
										if(eingabemodus2==1&&(an.eingabeflag&3)!=3) {
											System.out.println("Setze Value "+help/10);
											e[j][1].setValue(help/10);
										} else{
											System.out.println("Setze Value "+help);
											e[j][1].setValue(help);
										}
											an = (Boardzettelanschrift4) board
											.elementAt(j+1);
									}
								}
							} else {
								// In a split row with N/S entered, this value sets the O/W bit and
								// erg2. With N/S still open, it is stored negated in erg1 and sets
								// the N/S bit.
								if(eingabemodus2==1&&(an.eingabeflag&2)!=2)
									help*=10;
								if ((an.eingabeflag&1) == 1) {
									if ((an.prozentflagost % 20) == 0) {
										if (testerg(help,false,ScoreEingabe.this)) {
											an = (Boardzettelanschrift4) board
													.elementAt(j+1);
											if (help!=an.erg2)
												dirty = true;
											an.eingabeflag |= 2;
											an.erg2 = help;
											dirty2=true;
										} else {
											if(eingabemodus2==1&&(an.eingabeflag&3)!=3)
												e[j][1].setValue(help/10);
											else
												e[j][1].setValue(help);

										an = (Boardzettelanschrift4) board
												.elementAt(j+1);
										}
									}

									if ((an.prozentflagost == 1)||(an.prozentflagost == 41)) {
										if (testprozent(help)) {
											an = (Boardzettelanschrift4) board
													.elementAt(j+1);
											if (help!=an.erg2)
												dirty = true;
											an.eingabeflag |= 2;
											an.erg2 = help;
											dirty2=true;

										} else {
											if(eingabemodus2==1&&(an.eingabeflag&3)!=3)
												e[j][1].setValue(help/10);
											else
												e[j][1].setValue(help);
										an = (Boardzettelanschrift4) board
												.elementAt(j+1);

										}
									}
									if (an.prozentflagost == 2) {
										if (help!=an.erg2)
											dirty = true;
										an.eingabeflag |= 2;
										an.erg2 = help;
										dirty2=true;
									}
									if ((an.eingabeflag&2) == 2) {
										e[j][1].setBackground(an.zettelfarbe);
										e[j][1].setValue(an.erg2);
									}
								} else {
									if ((an.prozentflagost % 20) == 0) {
										if (testerg(help*-1,false,ScoreEingabe.this)) {
											an = (Boardzettelanschrift4) board
													.elementAt(j+1);
											if (help*-1!=an.erg1)
												dirty = true;
											an.eingabeflag |= 1;
											an.erg1 = help*-1;
											e[j][0].setValue(an.erg1);
											e[j][1].setValue(-1);

											dirty2=true;
										} else {
											if(eingabemodus2==1&&(an.eingabeflag&3)!=3)
												e[j][1].setValue(help/10);
											else
												e[j][1].setValue(help);

										an = (Boardzettelanschrift4) board
												.elementAt(j+1);
										}
									}
									if ((an.eingabeflag & 1) == 1)
										e[j][0].setBackground(an.zettelfarbe);
								}
							}

							k[j][5].setValue(an.eingabeflag);

							if ((an.eingabeflag&3) == 3) {

							save(an, 0);
						}
						lastan=j;

						if(dirty2){
							getStatus(bnr);
							einm=0;
							scrollpane.requestFocus();
						} else{
							einm=3;
							e[j][1].requestFocus();
						}

					}
					}
					}
			});
			e[i][1].addFocusListener(new FocusListener() {
				public void focusLost(FocusEvent evt) {
					Boardzettelanschrift4 ban = (Boardzettelanschrift4) board
							.elementAt(j+1);
					Component fvom=evt.getOppositeComponent();
					// The O/W value is negated in non-split rows so it can be compared with erg2.
					// einm 2, set after a minus move or a plus copy, skips the check.
					if ((ban.eingabeflag & 2) == 2&&!(e[j][1].ergmodus==25)&&einm!=5) {
						int help = (int) e[j][1].getValue();
						if (ban.splitflag == 0){
							help *= -1;
							}
						boolean getch=false;
						if ((help != ban.erg2||testergebnis[j]) && ban.erg2 != -1&&einm!=2&&testok) {
							testok = false;
							if (testerg(help,false,e[j][1])) {
								getch=true;
								testergebnis[j]=false;
							if(fvom!=null){
								fvom.requestFocus();

							}
							}else{
								System.out.println("Ergebnsi zurück");
								einm=1;
								e[j][1].requestFocus();

							}
						}
						// ein leeres Feld (-1, bei Nicht-Split negiert) löscht das Ergebnis
						if (help == 1&& ban.erg2!=-1 && einm!=2&&!ban.gewichtet) {
							if(ban.splitflag==1){
								ban.erg2=-1;
								ban.eingabeflag ^= 2;
								e[j][1].setBackground(new Color(255, 74, 74));
								k[j][5].setValue(an.eingabeflag);
							}
							else {
								ban.erg1 = -1;
								ban.erg2 = -1;
								ban.eingabeflag ^= 3;
								k[j][5].setValue(an.eingabeflag);
							}
							save(ban, 0);
						} else if (help != 1 && ban.erg2 != -1) {
									if (ban.splitflag == 1) {
										if(getch)
										ban.erg2 = help;
										e[j][1].setValue(ban.erg2);

									} else if (getch) {
										ban.erg1 = help;
										ban.erg2 = help;
										save(ban, 0);
										if (ban.erg2 >= 0) {
											e[j][0].setValue(ban.erg2);
											e[j][1].setValue(-1);
										} else {
											e[j][0].setValue(-1);
											e[j][1].setValue(-ban.erg2);
										}
									} else if (einm == 3) {
									}
						}
					} else {
						// -erg2 turns a stored negative score into the positive number this field
						// shows.
						if (einm!=1 && ban.erg2 != -1) {
							e[j][1].setValue(-ban.erg2);
						} else
							e[j][1].setValue(-1);

					}
					if (j + 1 < board.size()) {
						an = (Boardzettelanschrift4) board
								.elementAt(j+1);
						if ((an.prozentflagost != 4)
								&& (an.prozentflagost != 6))
							e[j][1].setForeground(new Color(0, 0, 0));
						if ((an.eingabeflag & 2) != 2)
							e[j][1].setForeground(new Color(96, 0, 0));
						// lastan is the starting row for the focus search of ergscroll. Leaving a
						// row beyond the board resets it to 0.
						lastan=j;
					}
					else {
						lastan=0;

					}

				}

				public void focusGained(FocusEvent evt) {
					// Arriving from the N/S field of a complete row after an entry (einm not 0)
					// marks the value for a check when focus leaves.
					if (evt.getOppositeComponent()==e[j][0] && einm != 0&&(((Boardzettelanschrift4) board.elementAt(j+1)).eingabeflag&3)==3)
						testergebnis[j]=true;

					// einm 3, set by a rejected Enter here, keeps focus in O/W without redirecting
					// it.
					if (einm != 3 && j + 1 < board.size()) {
					an = (Boardzettelanschrift4) board.elementAt(j+1);
					akttischreihe=an.tischreihe;

					// Leere oder positive Ergebnisse werden im N/S-Feld bearbeitet
					if ((k[j][5].getValue() == 0
							&& e[j][1].getValue() == -1
							&& (einm == 0 || einm == 2) && !minusflag && !an.gewichtet)
							|| ((k[j][5].getValue()&3) == 3
									&& an.erg1 >= 0
									&& an.splitflag == 0 && !an.gewichtet)) {
							einm = 2;
							testergebnis[j]=false;
							e[j][0].requestFocus();
						} else {
							einm = 0;
						}

					if ((an.prozentflagost != 4)
							&& (an.prozentflagost != 6)) {
						e[j][1].setForeground(new Color(0, 96, 0));
					}

					Point viewposi = scrollpane.getViewport().getViewPosition();
					int feldh = k[j][0].getSize().height;
					if (((j-firstan) < anzsicht)
							&& ((j-firstan) * feldh - viewposi.y> (sichtan - 3) * feldh)) {
						viewposi.y = (j-firstan) * feldh - (sichtan - 3) * feldh;
						scrollpane.getViewport().setViewPosition(viewposi);
					}
					if (((j-firstan) * feldh< viewposi.y)) {
						viewposi.y = (j - firstan) * feldh;
						scrollpane.getViewport().setViewPosition(viewposi);
					}
					}
				}
			});
			k[i][2] = new PaarField(-1, 5, 0);
			k[i][2].setFont(f3);
			k[i][2].setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createEmptyBorder(0, 0, 0, 0), k[i][2]
							.getBorder()));

			k[i][2].addKeyListener(retlistener);
			k[i][2].addFocusListener(new FocusListener() {
				public void focusLost(FocusEvent evt) {
					PaarField t = (PaarField) evt.getSource();
					int ost = t.getValue();
					// Same range check as for N/S. The journal line holds the four old pair
					// numbers followed by the four new ones, so it is written before an.ost
					// changes, and so is the database update.
					if (ost / 100 < paarnamen.size()
							&& ost % 100 < ((Vector)paarnamen.elementAt(ost / 100)).size()) {
						an = (Boardzettelanschrift4) board.elementAt(j+1);
						if(an.ost!=ost){
							try {
								saveout.writeBytes((bnr+1)+","+ an.nord + "," + an.ost + "," + an.sued + "," + an.west+ "," + an.nord + "," + ost + "," + an.sued + "," + an.west+lf);
							} catch (IOException e) {}
							if(savepriv) {
								try {
									Statement stmt=conprivat.createStatement();
									String sqlstat="UPDATE Scores Set OstWest="+ost+" where (TurnierID="+parent.turniernrprivprt+" and Klasse="+klassenr+" and NordSued="+an.nord+" and OstWest="+an.ost+" and Durchgang="+durch+" and Boardnummer="+boardan.nord+")";

									stmt.executeUpdate(sqlstat);
									stmt.close();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
						an.ost = ost;
						lastan = j;
						t.setValue(an.ost);
						k[j][2].setForeground(new Color(0, 0, 0));
						NameListeNeu nl=(NameListeNeu)((Vector)paarnamen.elementAt(an.ost/100)).elementAt(an.ost%100);
						if(art) {
							k[j][2].setToolTipText(nl.spielername[0]+" - "+nl.spielername[1]);
						} else {
							k[j][2].setToolTipText(nl.spielername[0]);
						}
					}
					// The field always ends up showing the stored number, so an invalid entry
					// reverts.
					t.setValue(an.ost);
				}

				public void focusGained(FocusEvent evt) {
					k[j][2].setForeground(new Color(0, 96, 0));
					an = (Boardzettelanschrift4) board.elementAt(j+1);
					akttischreihe=an.tischreihe;
					Point viewposi = scrollpane.getViewport().getViewPosition();
					int feldh = k[j][0].getSize().height;
					if (((j-firstan) < anzsicht)
							&& ((j-firstan) * feldh - viewposi.y> (sichtan - 3) * feldh)) {
						viewposi.y = (j-firstan) * feldh - (sichtan - 3) * feldh;
						scrollpane.getViewport().setViewPosition(viewposi);
					}
					if (((j-firstan) * feldh< viewposi.y)) {
						viewposi.y = (j - firstan) * feldh;
						scrollpane.getViewport().setViewPosition(viewposi);
					}

				}
			});
			k[i][3] = new PaarField(-1, 5, 0);
			k[i][3].setFont(f3);
			k[i][3].setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createEmptyBorder(0, 0, 0, 0), k[i][3]
							.getBorder()));

			k[i][3].addKeyListener(retlistener);
			k[i][3].addFocusListener(new FocusListener() {
				public void focusLost(FocusEvent evt) {
					PaarField t = (PaarField) evt.getSource();
					int west = t.getValue();
					if (west / 100 < paarnamen.size())
						if (west % 100 < ((Vector)paarnamen.elementAt(west / 100)).size()) {
							t.setValue(west);
							an = (Boardzettelanschrift4) board.elementAt(j+1);
							if(an.west!=west){
								try {
									// Same journal form as the O/W pair change: four old numbers,
									// then four new ones.
									saveout.writeBytes((bnr+1)+","+ an.nord + "," + an.ost + "," + an.sued + "," + an.west+ "," + an.nord + "," + an.ost + "," + an.sued + "," + west+lf);
								} catch (IOException e) {}}
							an.west = west;

							k[j][3].setForeground(new Color(0, 0, 0));
							lastan = j;
							NameListeNeu nl=(NameListeNeu)((Vector)paarnamen.elementAt(an.west/100)).elementAt(an.west%100);
							k[j][3].setToolTipText(nl.spielername[0]);
						} else {
							t.setValue(an.west);
						}
					else
						t.setValue(an.west);
				}

				public void focusGained(FocusEvent evt) {
					k[j][3].setForeground(new Color(0, 96, 0));
					an = (Boardzettelanschrift4) board.elementAt(j+1);
					akttischreihe=an.tischreihe;
					Point viewposi = scrollpane.getViewport().getViewPosition();
					int feldh = k[j][0].getSize().height;
					if (((j-firstan) < anzsicht)
							&& ((j-firstan) * feldh - viewposi.y> (sichtan - 3) * feldh)) {
						viewposi.y = (j-firstan) * feldh - (sichtan - 3) * feldh;
						scrollpane.getViewport().setViewPosition(viewposi);
					}
					if (((j-firstan) * feldh< viewposi.y)) {
						viewposi.y = (j - firstan) * feldh;
						scrollpane.getViewport().setViewPosition(viewposi);
					}
				}
			});
			k[i][4] = new PaarField(-1, 5, 0);
			k[i][4].setFont(f3);
			k[i][4].setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createEmptyBorder(0, 0, 0, 0), k[i][4]
							.getBorder()));

			k[i][4].addFocusListener(new FocusListener() {
				public void focusLost(FocusEvent evt) {
					PaarField t = (PaarField) evt.getSource();
					// The score group is taken as typed without a range check, and it is saved
					// only when it changed.
					int sc = t.getValue();
					an = (Boardzettelanschrift4) board.elementAt(j+1);
					akttischreihe=an.tischreihe;
					int alt = an.scoregruppe;
					an.scoregruppe = sc;
					if(alt!=sc)
						save(an,1);
					lastan = j;
					t.setValue(sc);
					k[j][4].setForeground(new Color(0, 0, 0));
				}

				public void focusGained(FocusEvent evt) {
					k[j][4].setForeground(new Color(0, 96, 0));
					Point viewposi = scrollpane.getViewport().getViewPosition();
					int feldh = k[j][0].getSize().height;
					if (((j-firstan) < anzsicht)
							&& ((j-firstan) * feldh - viewposi.y> (sichtan - 3) * feldh)) {
						viewposi.y = (j-firstan) * feldh - (sichtan - 3) * feldh;
						scrollpane.getViewport().setViewPosition(viewposi);
					}
					if (((j-firstan) * feldh< viewposi.y)) {
						viewposi.y = (j - firstan) * feldh;
						scrollpane.getViewport().setViewPosition(viewposi);
					}
				}
			});

			// k[i][5] shows eingabeflag (0 to 3), and the focus logic reads it back as the row's
			// entry state.
			k[i][5] = new PaarField(-1, 3, 0);
			kon[i]=new KontraktField( "", 8,parent);
			kon[i].setFont(f3);
			kon[i].setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createEmptyBorder(0, 0, 0, 0), kon[i]
							.getBorder()));
			aus[i]=new AusspielField("",5);
			aus[i].setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createEmptyBorder(0, 0, 0, 0), aus[i]
							.getBorder()));
			kon[i].addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent key) {
					// Rows with prozentflagnord 3 take no contract. Focus passes to the next row's
					// contract field, or after the last row to boardplus or h.exitbutton.
					if (((Boardzettelanschrift4) board.elementAt(j+1)).prozentflagnord==3){
						if (j+2<board.size())
							kon[j+1].requestFocus();
							else{
						if (boardplus.isEnabled())
							boardplus.requestFocus();
						else
							h.exitbutton.requestFocus();
						}
					}
					KontraktField kf=(KontraktField)key.getSource();
					kf.setText(kf.eintext);
					Point viewposi = scrollpane.getViewport().getViewPosition();
					int feldh = k[j][0].getSize().height;
					if (((j-firstan) < anzsicht)
							&& ((j-firstan) * feldh - viewposi.y> (sichtan - 3) * feldh)) {
						viewposi.y = (j-firstan) * feldh - (sichtan - 3) * feldh;
						scrollpane.getViewport().setViewPosition(viewposi);
					}
					if (((j-firstan) * feldh< viewposi.y)) {
						viewposi.y = (j - firstan) * feldh;
						scrollpane.getViewport().setViewPosition(viewposi);
					}
				}

				public void focusLost(FocusEvent key) {
					KontraktField kf=(KontraktField)key.getSource();
					an = (Boardzettelanschrift4) board.elementAt(j+1);
					if(einm==9)
					kf.setText(kf.eintext);
					einm=0;
					// komud is 1 right after Enter in this field, which has already evaluated the
					// contract. focusLost then skips a second evaluation and resets komud.
					if(komud==0){
					int ha[] = kf.getValue(gefahrauswahl.getSelectedIndex());

					// The contract is evaluated only if ha[0] is negative, and then only when the
					// row is complete and the text changed, or when the flag is 41. ha[0] of -3
					// opens the weighted-score dialog and -2 changes nothing. Otherwise ha[1]
					// gives the split flag, ha[2]/ha[3] the results and ha[4]/ha[5] the flags.
					// Vulnerability comes from the current gefahrauswahl selection.
					if(((((an.eingabeflag&3)==3) && (!kf.austext.equals(an.kontrakt)))||(ha[4]==41))&&(ha[0]<0)){
						if(ha[0]==-3){
						gewichteterScore gs=new gewichteterScore(j+1,board,0);
						gs.pack();
						gs.setVisible(true);
						}else
							if(ha[0]!=-2){
							an.gewichtet=false;
							an.anzgewichtet=0;
							an.erg0.clear();
							an.prozentflagnord = ha[4];
							an.prozentflagost = ha[5];
							an.splitflag = ha[1];
							if ((ha[4] == 1)||(ha[5]==1)||(ha[4] == 2)||(ha[5]==2)||(ha[4] == 41)||(ha[5]==41))
								an.splitflag = 1;
							if ((an.erg1!=ha[2])||(an.erg2!=ha[3]))
								dirty = true;
							an.erg1 = ha[2];
							an.erg2 = ha[3];
							if (an.splitflag == 0) {
								if (an.erg1>=0) {
									e[j][0].setValue(an.erg1,0);
									e[j][1].setValue(-1,0);
								} else {
									e[j][1].setValue(-an.erg1,0);
									e[j][0].setValue(-1,0);
								}
							} else {
								e[j][0].setValue(an.erg1, an.prozentflagnord
										% 40);
								e[j][1].setValue(an.erg2, an.prozentflagost
										% 40);
							}
							an.kontrakt = kf.austext;
							an.eingabeflag = 3;
							k[j][5].setValue(an.eingabeflag);

							if ((an.eingabeflag&3) == 3) {
								// In eingabemodus2 3, when focus moves to this row's lead field,
								// saveerg defers the save so that the lead's focusLost saves
								// contract and lead together.
								if(eingabemodus2==3&&(key.getOppositeComponent()==null||key.getOppositeComponent().equals(aus[j]))) {
									saveerg = true;
								}
								else
									save(an, 0);
							}
							}
								}
					}
					komud=0;
					kf.setText(kf.austext);
				}
			});
			aus[i].addKeyListener(ergkeylistener);
			kon[i].addKeyListener(ergkeylistener);
			aus[i].addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent key) {
					Point viewposi = scrollpane.getViewport().getViewPosition();
					int feldh = k[j][0].getSize().height;
					if (((j-firstan) < anzsicht)
							&& ((j-firstan) * feldh - viewposi.y> (sichtan - 3) * feldh)) {
						viewposi.y = (j-firstan) * feldh - (sichtan - 3) * feldh;
						scrollpane.getViewport().setViewPosition(viewposi);
					}
					if (((j-firstan) * feldh< viewposi.y)) {
						viewposi.y = (j - firstan) * feldh;
						scrollpane.getViewport().setViewPosition(viewposi);
					}
				}

				public void focusLost(FocusEvent key) {
					AusspielField kf=(AusspielField)key.getSource();
					kf.getValue();
					if(j+1<board.size()){
						an = (Boardzettelanschrift4) board.elementAt(j+1);
						boolean ausch=false;
						// A changed lead is saved with code 4, unless a contract save is pending,
						// in which case one save with code 0 covers both. saveerg is always reset
						// afterwards.
						if(!an.ausspiel.equals(kf.eintext)){
							if(!saveerg)
								ausch=true;
							an.ausspiel=kf.eintext;
							saveerg=true;
							System.out.println("CHANGE Ausspiel "+ausch);
						}
						if(saveerg){
							if(ausch)
								save(an, 4);
							else
								save(an, 0);
						}
						}
					saveerg=false;
				}
			});
			aus[i].addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent key) {
					AusspielField kf=(AusspielField)key.getSource();
					if(j+1<board.size()){
						an = (Boardzettelanschrift4) board.elementAt(j+1);
					if (key.getKeyCode() == KeyEvent.VK_DOWN) {
						key.consume();
						int jj = -1;
						if(eingabemodus==0){
						for (jj = j; (jj < board.size())
								&& !e[jj + 1][0].canFocusTraversable(); jj++) {
						}
						}else{
						for (jj = j; (jj < board.size())
								&& !e[jj + 1][0].isFocusable(); jj++) {
						}
						}
						if (jj < anzanschriften - 1) {
							if (e[jj + 1][0].isVisible()) {
								aus[jj + 1].requestFocus();
							}
						}
					}


					if (key.getKeyCode() == KeyEvent.VK_UP) {
						key.consume();
						int jj = -1;
						// Kurz am Anfang muss e[0][0] genommen werden
						// deshalb folgendes gelinse
						if(eingabemodus==0){
						for (jj = j; (jj > 1)
								&& !e[jj - 1][0].canFocusTraversable(); jj--) {
						}
						if ((jj == 1) && (!e[0][0].canFocusTraversable()))
							jj--;
						}else{
						for (jj = j; (jj > 1)
								&& !e[jj - 1][0].isFocusable(); jj--) {
						}
						}

						if (jj > 0) {

							if (e[jj - 1][0].isVisible()) {
								aus[jj - 1].requestFocus();
							}
						}
					}
					// Enter stores the lead text and moves on through ergscroll's focus search, or
					// after the last row to boardplus or h.exitbutton.
					if (key.getKeyCode() == KeyEvent.VK_ENTER) {
						key.consume();
						kf.getValue();
						an.ausspiel=kf.eintext;
						if(j<anzanschriften-1){
							lastan = j;
							getStatus(bnr);
							einm=0;
							scrollpane.requestFocus();
						}else{
							if (boardplus.isEnabled())
								boardplus.requestFocus();
							else
								h.exitbutton.requestFocus();
						}
					}
				    }
				}});
			kon[i].addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent key) {
					KontraktField kf=(KontraktField)key.getSource();
					if(j+1<board.size()){
						an = (Boardzettelanschrift4) board.elementAt(j+1);
					if (key.getKeyCode() == KeyEvent.VK_DOWN) {
						key.consume();
						int jj = -1;
						if(eingabemodus==0){
						for (jj = j; (jj < board.size())
								&& !e[jj + 1][0].canFocusTraversable(); jj++) {
						}
						}else{
						for (jj = j; (jj < board.size())
								&& !e[jj + 1][0].isFocusable(); jj++) {
						}
						}
						if (jj < anzanschriften - 1) {
							if (e[jj + 1][0].isVisible()) {
								kon[jj + 1].requestFocus();
							}
						}
					}


					if (key.getKeyCode() == KeyEvent.VK_UP) {
						key.consume();
						int jj = -1;
						// Kurz am Anfang muss e[0][0] genommen werden
						// deshalb folgendes gelinse
						if(eingabemodus==0){
						for (jj = j; (jj > 1)
								&& !e[jj - 1][0].canFocusTraversable(); jj--) {
						}
						if ((jj == 1) && (!e[0][0].canFocusTraversable()))
							jj--;
						}else{
						for (jj = j; (jj > 1)
								&& !e[jj - 1][0].isFocusable(); jj--) {
						}
						}

						if (jj > 0) {

							if (e[jj - 1][0].isVisible()) {
								kon[jj - 1].requestFocus();
							}
						}
					}
					if (key.getKeyCode() == KeyEvent.VK_ENTER) {
						key.consume();
						// komud tells focusLost that this Enter already evaluated the contract.
						// changeaktscore limits saving to a changed contract text.
						komud=1;
						int ha[] = kf.getValue(gefahrauswahl.getSelectedIndex());

						if(ha[0]<0){
							if(ha[0]==-3){
							gewichteterScore gs=new gewichteterScore(j+1,board,0);
							gs.pack();
							gs.setVisible(true);
							}else
								if(ha[0]!=-2){
								an.gewichtet=false;
								an.anzgewichtet=0;
								an.erg0.clear();
								an.prozentflagnord = ha[4];
								an.prozentflagost = ha[5];
								an.splitflag = ha[1];
								if ((ha[4] == 1)||(ha[5]==1)||(ha[5]==41))
									an.splitflag = 1;
								if ((an.erg1!=ha[2])||(an.erg2!=ha[3]))
									dirty = true;
								an.erg1 = ha[2];
								an.erg2 = ha[3];

								if (an.splitflag == 0) {
									if (an.erg1>=0) {
										e[j][0].setValue(an.erg1,0);
										e[j][1].setValue(-1,0);
									} else {
										e[j][1].setValue(-an.erg1,0);
										e[j][0].setValue(-1,0);
									}
								} else {
									e[j][0].setValue(an.erg1, an.prozentflagnord
											% 20);
									e[j][1].setValue(an.erg2, an.prozentflagost
											% 20);
								}
								if (!an.kontrakt.equals(kf.austext))
									changeaktscore = true;
								an.kontrakt = kf.austext;
								an.eingabeflag = 3;
								k[j][5].setValue(an.eingabeflag);

								if ((an.eingabeflag&3) == 3) {
									if(eingabemodus2==3)
										saveerg = true;
									else
									if (changeaktscore == true)
										save(an, 0);
								}
								changeaktscore = false;
								getStatus(bnr);
							}
							// einm 9 makes focusLost restore kf.eintext in the field.
							einm=9;
							if(eingabemodus2==3){
								aus[j].requestFocus();
							}else
							if(j<anzanschriften-1){
								kon[j+1].requestFocus();
							}else{
								if (boardplus.isEnabled())
									boardplus.requestFocus();
								else
									h.exitbutton.requestFocus();
							}
						}else{
							// If no contract result came back (ha[0] >= 0), focus stays here.
							kon[j].requestFocus();
						}
					}
					if(key.getKeyCode() == KeyEvent.VK_W && key.isAltDown()) {
						key.consume();

						gewichteterScore gs=new gewichteterScore(j+1,board,0);
						gs.pack();
						gs.setVisible(true);

					}
					if ((key.getKeyCode() == KeyEvent.VK_N) && (key.isAltDown()==false) && (key.isShiftDown() == true)) {
						key.consume();
						if (parent.turnier.datum.before(new GregorianCalendar(2008,8,1).getTime())) {
							if (an.prozentflagnord == 0) {
								an.prozentflagnord = 20;
								e[j][0].ergmodus = 20;
								e[j][0].setValue();
								k[j][0].setmodus(1);
								k[j][1].setmodus(1);
							} else {
								an.prozentflagnord = 0;
								e[j][0].ergmodus = 0;
								e[j][0].setValue();
								k[j][0].setmodus(0);
								k[j][1].setmodus(0);
							}
						}else {
							consecutiveScore cons=new consecutiveScore(j+1,board,1);
							cons.pack();
							parent.desk.add(cons,0);

							cons.setVisible(true);
						}
					}
					if (((key.getKeyCode() == KeyEvent.VK_O) || (key
							.getKeyCode() == KeyEvent.VK_O))
							&& (key.isAltDown()==false) && (key.isShiftDown() == true)) {
						key.consume();
						if (parent.turnier.datum.before(new GregorianCalendar(2008,8,1).getTime())) {
							if (an.prozentflagost == 0) {
								an.prozentflagost = 20;
								e[j][1].ergmodus = 20;
								k[j][2].setmodus(1);
								k[j][3].setmodus(1);
							} else {
								an.prozentflagost = 0;
								e[j][1].ergmodus = 0;
								k[j][2].setmodus(0);
								k[j][3].setmodus(0);
							}
						}else {
							consecutiveScore cons=new consecutiveScore(j+1,board,2);
							cons.pack();
							parent.desk.add(cons,0);

							cons.setVisible(true);
						}
					}

				}
				}});
			k[i][0].setHorizontalAlignment(SwingConstants.RIGHT);
			k[i][1].setHorizontalAlignment(SwingConstants.RIGHT);
			e[i][0].setHorizontalAlignment(SwingConstants.RIGHT);

			k[i][2].setHorizontalAlignment(SwingConstants.RIGHT);
			k[i][3].setHorizontalAlignment(SwingConstants.RIGHT);
			k[i][4].setHorizontalAlignment(SwingConstants.RIGHT);
		}
		// Up listeners go on fields 0 to 2 from row 1 and on fields 3 and 4 from row 0, up to the
		// second-last row. Down listeners stop at the third-last row. Index anzanschriften-2 needs
		// at least two rows.
		for (int i = 0; i < anzanschriften - 1; i++) {
			if(i>0){
			k[i][0].addKeyListener(curseruplistener);
			k[i][1].addKeyListener(curseruplistener);
			k[i][2].addKeyListener(curseruplistener);
			}
			k[i][3].addKeyListener(curseruplistener);
			k[i][4].addKeyListener(curseruplistener);
			if(i<anzanschriften-2){
			k[i][0].addKeyListener(curserdownlistener);
			k[i][1].addKeyListener(curserdownlistener);
			k[i][2].addKeyListener(curserdownlistener);
			k[i][3].addKeyListener(curserdownlistener);
			k[i][4].addKeyListener(curserdownlistener);
			}
		}
		k[anzanschriften-2][0].addKeyListener(curseruplistener);
		k[anzanschriften-2][1].addKeyListener(curseruplistener);
		e[anzanschriften-2][0].addKeyListener(curseruplistener);
		k[anzanschriften-2][3].addKeyListener(curseruplistener);
		k[anzanschriften-2][4].addKeyListener(curseruplistener);
		e[anzanschriften-2][1].addKeyListener(curseruplistener);

		JPanel headerpane = new JPanel();
		GridBagLayout headergridbag = new GridBagLayout();
		GridBagConstraints ch = new GridBagConstraints();
		headerpane.setLayout(headergridbag);

		Dimension di = new Dimension();
		di = e[0][0].getPreferredSize();

		Dimension di2 = new Dimension();
		di2 = k[0][0].getPreferredSize();

        JLabel st12 = new JLabel("Ost/West",SwingConstants.CENTER);
        st12.setFont(f);
        Dimension di2help = new Dimension();
        di2help=st12.getPreferredSize();
        // Pair columns take the larger of the pair field width and the "Ost/West" label width so
        // the header fits.
        di2.width=Math.max(di2.width,di2help.width);
        st12.setPreferredSize(di2);
        st12.setMinimumSize(di2);
        st12.setMaximumSize(di2);

        Dimension di2a = new Dimension();
        di2a = kon[0].getPreferredSize();
        di2a.height=di2.height;
        Dimension di2b = new Dimension();
        di2b = aus[0].getPreferredSize();
        di2b.height=di2.height;

		for (int i = 0; i < anzanschriften; i++) {
			k[i][0].setPreferredSize(di2);
			k[i][1].setPreferredSize(di2);
			k[i][3].setPreferredSize(di2);
			e[i][0].setPreferredSize(di);
			e[i][1].setPreferredSize(di);
			k[i][1].setPreferredSize(di2);
			k[i][4].setPreferredSize(di2);
			k[i][0].setMaximumSize(di2);
			k[i][1].setMaximumSize(di2);
			k[i][3].setMaximumSize(di2);
			e[i][0].setMaximumSize(di);
			e[i][1].setMaximumSize(di);
			k[i][1].setMaximumSize(di2);
			k[i][4].setMaximumSize(di2);
			k[i][0].setMinimumSize(di2);
			k[i][1].setMinimumSize(di2);
			k[i][3].setMinimumSize(di2);
			e[i][0].setMinimumSize(di);
			e[i][1].setMinimumSize(di);
			k[i][1].setMinimumSize(di2);
			k[i][4].setMinimumSize(di2);
			kon[i].setMinimumSize(di2a);
			kon[i].setMaximumSize(di2a);
			kon[i].setPreferredSize(di2a);
			aus[i].setMinimumSize(di2b);
			aus[i].setMaximumSize(di2b);
			aus[i].setPreferredSize(di2b);
		}
		// Header and rows share these grid columns: 0 N (or N/S), 1 S, 2 contract, 3 lead, 4 and 5
		// score + and −, 6 O (or O/W), 7 W, 8 score group, 9 special scores. The row buttons sit
		// at 9, 10 and 12. In pair mode columns 1 and 7 stay empty.
		if(art){
            ch.gridx=0;
            ch.gridy=0;
            ch.gridwidth=1;
            ch.gridheight=2;
            ch.weightx=0.5;
            ch.fill=GridBagConstraints.BOTH;
			JLabel st10=new JLabel("Nord/Süd",SwingConstants.CENTER);
	        st10.setFont(f);
	        st10.setPreferredSize(di2);
	        st10.setMinimumSize(di2);
	        st10.setMaximumSize(di2);
	        headerhoch=di2.height;
	        st10.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), st10.getBorder()));
	        headergridbag.setConstraints(st10,ch);
	        headerpane.add(st10);
	        ch.gridx=6;
            ch.gridy=0;
            ch.gridwidth=1;
            ch.gridheight=2;
            ch.fill=GridBagConstraints.BOTH;
            st12.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), st12.getBorder()));
            headergridbag.setConstraints(st12,ch);
            headerpane.add(st12);
		}else{
			ch.gridx=0;
            ch.gridy=0;
            ch.gridwidth=1;
            ch.gridheight=2;
            ch.weightx=0.5;
            ch.fill=GridBagConstraints.BOTH;
            JLabel st10=new JLabel("Nord",SwingConstants.CENTER);
	        st10.setFont(f);
	        st10.setPreferredSize(di2);
	        st10.setMinimumSize(di2);
	        st10.setMaximumSize(di2);
	        headerhoch=di2.height;
	        st10.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), st10.getBorder()));
	        headergridbag.setConstraints(st10,ch);
	        headerpane.add(st10);
	        ch.gridx=1;
            ch.gridy=0;
            ch.gridwidth=1;
            ch.gridheight=2;
            ch.fill=GridBagConstraints.BOTH;
	        JLabel st100=new JLabel("Süd",SwingConstants.CENTER);
	        st100.setFont(f);
	        st100.setPreferredSize(di2);
	        st100.setMinimumSize(di2);
	        st100.setMaximumSize(di2);
	        st100.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), st100.getBorder()));
	        headergridbag.setConstraints(st100,ch);
	        headerpane.add(st100);
	        ch.gridx=6;
            ch.gridy=0;
            ch.gridwidth=1;
            ch.gridheight=2;
            ch.fill=GridBagConstraints.BOTH;
            st12=new JLabel("Ost",SwingConstants.CENTER);
	        st12.setFont(f);
	        st12.setPreferredSize(di2);
	        st12.setMinimumSize(di2);
	        st12.setMaximumSize(di2);
	        st12.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), st12.getBorder()));
	        headergridbag.setConstraints(st12,ch);
	        headerpane.add(st12);
	        ch.gridx=7;
            ch.gridy=0;
            ch.gridwidth=1;
            ch.gridheight=2;
            ch.fill=GridBagConstraints.BOTH;
	        JLabel st120=new JLabel("West",SwingConstants.CENTER);
	        st120.setFont(f);
	        st120.setPreferredSize(di2);
	        st120.setMinimumSize(di2);
	        st120.setMaximumSize(di2);
	        st120.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), st120.getBorder()));
	        headergridbag.setConstraints(st120,ch);
	        headerpane.add(st120);
		}
		ch.gridx=2;
        ch.gridy=0;
        ch.gridwidth=1;
        ch.gridheight=2;
        ch.weightx=1;
        ch.fill=GridBagConstraints.BOTH;
        kontraktl=new JLabel("Kontrakt",SwingConstants.CENTER);
        kontraktl.setFont(f);
        kontraktl.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), kontraktl.getBorder()));
        headergridbag.setConstraints(kontraktl,ch);
        headerpane.add(kontraktl);

        ausgr=new JPanel();
		ausgr.setLayout(new BorderLayout());
		JLabel st16a=new JLabel("Aus-",SwingConstants.CENTER);
		st16a.setFont(f);
		ausgr.add(st16a,BorderLayout.NORTH);
		JLabel st17a=new JLabel("spiel ",SwingConstants.CENTER);
		st17a.setFont(f);
		ausgr.add(st17a,BorderLayout.CENTER);
		Dimension di3a = new Dimension();
		di3a.width=di2b.width;
		di3a.height=di2.height*2;
		ausgr.setPreferredSize(di3a);
		ausgr.setMinimumSize(di3a);
		ausgr.setMaximumSize(di3a);
		ausgr.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), ausgr.getBorder()));
        ch.gridx=3;
        ch.gridy=0;
        ch.gridwidth=1;
        ch.gridheight=2;
        ch.weightx=1;
        ch.fill=GridBagConstraints.BOTH;
        headergridbag.setConstraints(ausgr,ch);
        headerpane.add(ausgr);
        kontraktl.setPreferredSize(di2a);
        kontraktl.setMinimumSize(di2a);
        kontraktl.setMaximumSize(di2a);

        ch.gridx=4;
        ch.gridy=0;
        ch.gridwidth=2;
        ch.gridheight=1;
        ch.weightx=1;
        ch.fill=GridBagConstraints.HORIZONTAL;
        JLabel st11=new JLabel("Score",SwingConstants.CENTER);
        st11.setFont(f);
        st11.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), st11.getBorder()));
        headergridbag.setConstraints(st11,ch);
        headerpane.add(st11);

        JPanel scgr=new JPanel();
		scgr.setLayout(new BorderLayout());
		JLabel st16=new JLabel(" Score- ",SwingConstants.CENTER);
		st16.setFont(f);
		scgr.add(st16,BorderLayout.NORTH);
		JLabel st17=new JLabel(" gruppe ",SwingConstants.CENTER);
		st17.setFont(f);
		scgr.add(st17,BorderLayout.CENTER);
		Dimension di3 = new Dimension();
		di3.width=di2.width;
		di3.height=di2.height*2;
		scgr.setPreferredSize(di3);
		scgr.setMinimumSize(di3);
		scgr.setMaximumSize(di3);
        ch.gridx=8;
        ch.gridy=0;
        ch.gridwidth=1;
        ch.gridheight=2;
        ch.weightx=0.0;
        ch.fill=GridBagConstraints.HORIZONTAL;
        scgr.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), scgr.getBorder()));
        headergridbag.setConstraints(scgr,ch);
        headerpane.add(scgr);
		JPanel bugr=new JPanel();
		bugr.setLayout(new BorderLayout());
		JLabel st15=new JLabel(" ");
		JLabel st16b=new JLabel(" besondere ",SwingConstants.CENTER);
		st16b.setFont(f);
		bugr.add(st16b,BorderLayout.NORTH);
		JLabel st17b=new JLabel(" Scores ",SwingConstants.CENTER);
		st17b.setFont(f);
		bugr.add(st17b,BorderLayout.CENTER);
        ch.gridx=9;
        ch.gridy=0;
        ch.gridwidth=1;
        ch.gridheight=2;
        ch.weightx=0.0;
        ch.fill=GridBagConstraints.HORIZONTAL;
        Dimension di4 = new Dimension();
        // This width of 84 is added again to the total width below.
        di4.width=84;
        di4.height=di2.height*2;

        bugr.setPreferredSize(di4);
        bugr.setMinimumSize(di4);
        bugr.setMaximumSize(di4);
		bugr.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), bugr.getBorder()));
        headergridbag.setConstraints(bugr,ch);
        headerpane.add(bugr);


        ch.gridx=4;
        ch.gridy=1;
        ch.gridwidth=1;
        ch.gridheight=1;
        ch.weightx=0.5;
		st13=new JLabel(" + ",SwingConstants.CENTER);
		st13.setFont(f);
		st13.setOpaque(true);
		st13.setPreferredSize(di);
		st13.setMinimumSize(di);
		st13.setMaximumSize(di);
		st13.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), st13.getBorder()));
		headergridbag.setConstraints(st13,ch);
        headerpane.add(st13);
        ch.gridx=5;
        ch.gridy=1;
        ch.gridwidth=1;
		st14=new JLabel(" - ",SwingConstants.CENTER);
		st14.setFont(f);
		st14.setOpaque(true);
		st14.setPreferredSize(di);
		st14.setMinimumSize(di);
		st14.setMaximumSize(di);
		st14.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), st14.getBorder()));
		headergridbag.setConstraints(st14,ch);
        headerpane.add(st14);
		if ((boardan.sued == 0)
				|| ((boardan.sued == 2))) {
			st13.setBackground(nichtgefahrbg);
		} else {
			st13.setBackground(gefahrbg);
		}
		if ((boardan.sued == 0)
				|| ((boardan.sued == 1))) {
			st14.setBackground(nichtgefahrbg);
		} else {
			st14.setBackground(gefahrbg);
		}

		// Die Zeilen werden in Gruppen zu je 512 auf eigene Panels verteilt
		ergpane = new JPanel();
		ergpane.setLayout(new BoxLayout(ergpane, BoxLayout.Y_AXIS));
		// Example: 1100 rows give maxgruppen 2, so three panels, and row 600 lands in panel 1 at
		// gridy 88.
		maxgruppen=anzanschriften/512;
		JPanel[] ergpan = new JPanel[maxgruppen+1];
		GridBagLayout[] gridbag = new GridBagLayout[maxgruppen+1];
		GridBagConstraints[] c = new GridBagConstraints[maxgruppen+1];
		for(int i=0;i<=maxgruppen;i++){
			ergpan[i]=new JPanel();
			gridbag[i]=new GridBagLayout();
			c[i]=new GridBagConstraints();
			ergpan[i].setLayout(gridbag[i]);
			ergpane.add(ergpan[i]);
		}
		for (int i=0;i<anzanschriften;i++){
			c[i/512].gridx = 0;
			c[i/512].gridy = i%512;
			c[i/512].weighty = 0.;
			c[i/512].fill = GridBagConstraints.HORIZONTAL;
			k[i][0].setPreferredSize(di2);
			k[i][0].setMinimumSize(di2);
			k[i][0].setMaximumSize(di2);
			gridbag[i/512].setConstraints(k[i][0], c[i/512]);
			ergpan[i/512].add(k[i][0]);
			c[i/512].gridx = 2;
			c[i/512].gridy = i%512;
			kon[i].setPreferredSize(di2a);
			kon[i].setMinimumSize(di2a);
			kon[i].setMaximumSize(di2a);
			gridbag[i/512].setConstraints(kon[i], c[i/512]);
			ergpan[i/512].add(kon[i]);
			c[i/512].gridx = 3;
			c[i/512].gridy = i%512;
			gridbag[i/512].setConstraints(aus[i], c[i/512]);
			ergpan[i/512].add(aus[i]);
			c[i/512].gridx=4;
            c[i/512].gridy=i%512;
            e[i][0].setPreferredSize(di);
            e[i][0].setMinimumSize(di);
            e[i][0].setMaximumSize(di);
            gridbag[i/512].setConstraints(e[i][0],c[i/512]);
            ergpan[i/512].add(e[i][0]);
			c[i/512].gridx = 5;
			c[i/512].gridy = i%512;
			e[i][1].setPreferredSize(di);
			e[i][1].setMinimumSize(di);
			e[i][1].setMaximumSize(di);
			gridbag[i/512].setConstraints(e[i][1], c[i/512]);
			ergpan[i/512].add(e[i][1]);
			c[i/512].gridx=6;
			c[i/512].gridy=i%512;
			k[i][2].setPreferredSize(di2);
			k[i][2].setMinimumSize(di2);
			k[i][2].setMaximumSize(di2);
            gridbag[i/512].setConstraints(k[i][2],c[i/512]);
            ergpan[i/512].add(k[i][2]);
			c[i/512].gridx=8;
			c[i/512].gridy=i%512;
            k[i][4].setPreferredSize(di2);
            k[i][4].setMinimumSize(di2);
            k[i][4].setMaximumSize(di2);
            gridbag[i/512].setConstraints(k[i][4], c[i/512]);
			ergpan[i/512].add(k[i][4]);

			c[i/512].gridx=9;
            c[i/512].gridy=i%512;
            gridbag[i/512].setConstraints(gewbutton[i], c[i/512]);
			ergpan[i/512].add(gewbutton[i]);
			c[i/512].gridx=10;
            c[i/512].gridy=i%512;
            gridbag[i/512].setConstraints(tsvsnsbutton[i], c[i/512]);
            ergpan[i/512].add(tsvsnsbutton[i]);
            c[i/512].gridx=12;
            c[i/512].gridy=i%512;
            gridbag[i/512].setConstraints(tsvsowbutton[i], c[i/512]);
            ergpan[i/512].add(tsvsowbutton[i]);
			if(art==false){
				c[i/512].gridx=1;
				c[i/512].gridy=i%512;
				k[i][1].setPreferredSize(di2);
				k[i][1].setMinimumSize(di2);
				k[i][1].setMaximumSize(di2);
	            gridbag[i/512].setConstraints(k[i][1],c[i/512]);
	            ergpan[i/512].add(k[i][1]);

				c[i/512].gridx=7;
				c[i/512].gridy=i%512;
				k[i][3].setPreferredSize(di2);
				k[i][3].setMinimumSize(di2);
				k[i][3].setMaximumSize(di2);
	            gridbag[i/512].setConstraints(k[i][3],c[i/512]);
	            ergpan[i/512].add(k[i][3]);
			}
		}
        // restl takes the slot after the last row with weighty 1, so the rows pack at the top.
        // With exactly 512 rows it goes into panel 1, row 0, which exists because maxgruppen+1
        // panels are made.
        c[anzanschriften/512].gridx=0;
        c[anzanschriften/512].gridy=anzanschriften%512;
		c[anzanschriften/512].fill=GridBagConstraints.VERTICAL;
		c[anzanschriften/512].gridwidth=7;
        c[anzanschriften/512].weighty=1.0;
        gridbag[anzanschriften/512].setConstraints(restl,c[anzanschriften/512]);
		ergpan[anzanschriften/512].add(restl);

		ergscroll = new JScrollPane(ergpane);

		ergscroll.setColumnHeaderView(headerpane);
		Dimension d = new Dimension();
		d = ergscroll.getPreferredSize();
		Dimension d2 = new Dimension();
		Dimension d3 = new Dimension();
		d3 = parent.desk.getSize();
		d2 = titelpane.getPreferredSize();
		// Available height is the desk height minus the title and button panes and 16.
		d3.height -= d2.height;
		d3.height -=16;
		d2 = buttonpane.getPreferredSize();
		d3.height -= d2.height;
		// The total width adds two score columns, two pair columns (four without art), the score
		// group column, 6, and the 84 of the special-scores column.
		d.width = di.width * 2 + di2.width * 2 +di3.width+6+84;
		if(art==false) {
			d.width = di.width * 2 + di2.width * 4+ di3.width+6+84;
		}
		// Platz für die Scrollbar, wenn nicht alle Zeilen sichtbar sind
		if (((d.height - 64) / di.height) > ((d3.height - 64) / di.height)) {
			d.width +=18;
		}
		// sichtan is the number of visible rows: the smaller of what the preferred height and the
		// available height hold, each less 64. Example: rows 24 high and 594 available give
		// (594-64)/24 = 22 rows and a height of 22*24+8 = 536.
		sichtan = Math.min((d.height - 64) / di.height, (d3.height - 64)
				/ di.height);
		d.height = di.height * sichtan + 8;
		dimscore.width = d.width;
		// dimkontrakt and dimkontrakt2 are wider by the contract column and the lead column. Only
		// dimscore is applied here.
		dimkontrakt.width=d.width+di2a.width;
		dimkontrakt2.width=d.width+di2a.width+di2b.width;
		dimscore.height = d.height;
		dimkontrakt.height = d.height;
		dimkontrakt2.height = d.height;
		ergscroll.setPreferredSize(dimscore);

		// Fokus an die nächste noch zu bearbeitende Zeile weitergeben
		ergscroll.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent evt) {

			}

			public void focusGained(FocusEvent evt) {
				// The search starts at lastan and passes over hidden rows.
				int i=lastan;
				if(i<anzanschriften-1){
					while(!(e[i][0].isVisible()))
						i++;
				}else
					i=anzanschriften-1;
				// Eingabemodus 0 passes over complete rows (flag 3) and rows that cannot take
				// focus. i = anzanschriften means no row is left, and focus goes to boardplus or
				// h.exitbutton.
				if(eingabemodus==0){
				if(anzanschriften==0){
					if (boardplus.isEnabled())
						boardplus.requestFocus();
					else
						h.exitbutton.requestFocus();
					i=anzanschriften;
				}
				while ((i<anzanschriften-1) &&
						(k[i][5].getValue()==3|| !(e[i][0].canFocusTraversable())))
					i++;
				if (((i==anzanschriften-1)&&
						!(e[i][0].canFocusTraversable()))|| anzanschriften==0)
					i++;
				}
				if(eingabemodus==1){
					if(i==anzanschriften-1||anzanschriften==0){
					if (boardplus.isEnabled())
						boardplus.requestFocus();
					else
						h.exitbutton.requestFocus();
						i=anzanschriften;
					}else{
						// boardneu is false right after a board switch, so the first focus lands
						// on lastan itself; after that a complete row is passed over. Rows with
						// ergmodus > 2 and rows that cannot take focus are passed over as well.
						if(boardneu&&k[i][5].getValue()==3&&i<anzanschriften-1)
						i++;
						boardneu=true;
						while ((i<anzanschriften-1) &&
									(e[i][0].ergmodus>2))
								i++;
						while ((i<anzanschriften-1) &&
								!(e[i][0].isFocusable()))
							i++;
						if(i==anzanschriften-1&&!(e[i][0].isFocusable()))
							i++;
					}

				}
				if(i<anzanschriften&&anzanschriften>0){
					an = (Boardzettelanschrift4) board.elementAt(i+1);
				// Contract modes focus the contract field while the row is incomplete. Otherwise
				// flag 0 or 2 goes to N/S and flag 1 to O/W. For a complete row, mode 0 leaves the
				// board. Other modes go to the contract field, to O/W for a negative non-split
				// score, and to N/S otherwise.
				if(eingabemodus2==2||eingabemodus2==3){
					if(k[i][5].getValue()<3)
				kon[i].requestFocus();
				}else{
					if(k[i][5].getValue()==0)
				e[i][0].requestFocus();
					if(k[i][5].getValue()==1)
				e[i][1].requestFocus();
					if(k[i][5].getValue()==2)
				e[i][0].requestFocus();
				}
				if(k[i][5].getValue()==3){
					if(eingabemodus==0){
					if (boardplus.isEnabled())
						boardplus.requestFocus();
					else
						h.exitbutton.requestFocus();
					}else
					if(eingabemodus2==2||eingabemodus2==3)
						kon[i].requestFocus();
					else if (an.erg1<0&&an.splitflag==0)
					e[i][1].requestFocus();
				else
					e[i][0].requestFocus();
				}
				// With anzeigemodus > 0 only that table row is edited, and reaching another row
				// moves focus off the grid.
				if(anzeigemodus>0&&an.tischreihe!=anzeigemodus){
					if (boardplus.isEnabled())
						boardplus.requestFocus();
					else
						h.exitbutton.requestFocus();
				}
				}else{
					if (boardplus.isEnabled())
						boardplus.requestFocus();
					else
						h.exitbutton.requestFocus();
				}
			}
		});
		return ergscroll;
	}
}
