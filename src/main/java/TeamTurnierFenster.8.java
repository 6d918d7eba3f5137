import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

// Builds the team tournament "Arbeiten" menu and wires each menu item to its calculation,
// class assignment, qualification and club point list actions.
public class TeamTurnierFenster extends TurnierFenster implements
        java.awt.event.ActionListener, 
        PropertyChangeListener, Printable {


    /**
     * Stays 150 unless buildArbeitenMenu finds the tournament date after mer.stichtag1, in which
     * case it becomes 1200.
     */
    int sandkpkt = 150;

    JTextField[] datum;

    JMenuItem imptt2, imptt, seriett;
    JMenuItem butlertt, butlertt2, butlertt4,
    butlertt3;

    JMenuItem crossimptt, crossimptt3, crossimptt2;

    JMenuItem mptt, cptt, cpuebertt, cpueberneutt, cpueber2tt, cpueber3tt;
    JMenuItem sptt;

    JMenuItem maufabtt, aufabtt, splitttt;
    JMenu qualitt;
    
    /**
     * Builds the "Arbeiten" menu. Its layout depends on the tournament date: after mer.stichtag1
     * the team scoring items go into a submenu, and before cpneu the older club point list items
     * are added. The method also sets sandkpkt as a side effect, so it must run before anything
     * reads that field.
     */
    protected JMenu buildArbeitenMenu() {
        JMenu dateiteam = new JMenu("Arbeiten");
        dateiteam.setMnemonic('R');
        JMenu scorem = new JMenu("Berechne Teamergebnisse ");
        JMenuItem imptt3a, imptt3b, imptt3c;
        imptt2 = new JMenuItem("Berechne Siegpunkte");
        imptt3a = new JMenuItem("-> board á match");
        imptt3b = new JMenuItem("-> Patton");
        imptt3c = new JMenuItem("-> Vergleichskämpfe");
        imptt2
        .setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V,
                InputEvent.CTRL_MASK));
        JMenuItem imptt3 = new JMenuItem("Berechne Siegpunkte (neue Scala)");
        // After the cutoff date this item sits in the "Berechne Teamergebnisse" submenu, so it
        // gets the shorter label.
        if (turnier.datum.after(mer.stichtag1)) {
            imptt3.setText("-> Siegpunkte");
        }
        imptt = new JMenuItem("Berechne Rangfolge");
        JMenu butlermenu = new JMenu("Butlerwertung");
        butlertt = new JMenuItem("alle Boards");
        butlertt2 = new JMenuItem("einzelne Boards");
        butlertt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B,
                InputEvent.CTRL_MASK));
        butlertt3 = new JMenuItem("alle Boards (Datumscore über alle Klassen)");
        butlertt4 = new JMenuItem("Triangelmatch");
        butlermenu.add(butlertt);
        butlermenu.add(butlertt2);
        butlermenu.add(butlertt3);
        butlermenu.add(butlertt4);
        JMenu crossimpsmenu = new JMenu("Score CrossImps");
        crossimptt = new JMenuItem("alle Boards");
        crossimptt2 = new JMenuItem("einzelne Boards");
        crossimptt3 = new JMenuItem("alle Boards (Score über alle Klassen)");
        crossimpsmenu.add(crossimptt);
        // crossimptt3 is created and wired below but never added to this submenu.
        crossimpsmenu.add(crossimptt2);
        
        JMenu paarmm = new JMenu("Berechne Paarergebnisse ");
        paarmm.add(butlermenu);
        paarmm.addSeparator();
        paarmm.add(crossimpsmenu);
        sptt = new JMenuItem("Berechne Kampfergebnisse");
        sptt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_K,
                InputEvent.CTRL_MASK));
        mptt = new JMenuItem("Score Matchpunkte");
        mptt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M,
                InputEvent.CTRL_MASK));
        JMenu aufabsplitt = new JMenu("Klassenzugehörigkeiten ändern");
        aufabtt = new JMenuItem("Auf-Absteiger berechnen (Turnierintern)");
        splitttt = new JMenuItem("Klasse \"splitten\"");
        aufabsplitt.add(aufabtt);
        aufabsplitt.add(splitttt);
        JMenuItem klanztt = new JMenuItem("Klassenzuordnungen korregieren (Turnierintern)");
        aufabsplitt.add(klanztt);
        klanztt.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The AufAbTeam object is built for the current class before the team number is
                // asked for.
                AufAbTeam rbar = new AufAbTeam((TeamTurnierFenster) TeamTurnierFenster.this,aktKlasse);
                String eingabe = JOptionPane.showInputDialog(null, "Klassenausgabe für Teamnummer", "", JOptionPane.QUESTION_MESSAGE);
                // dialog cancelled
                if (eingabe == null) {
                    return;
                }
                int tnr = Integer.parseInt(eingabe);
                rbar.showklasse(tnr);

            }
        });
        aufabtt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                boolean noaufabr = false;
                int i = 0;
                // First pass: a class blocks promotion/relegation only if listestat is false and
                // movestat is true. If several classes block, i ends up as the highest one, and
                // that is the class named in the message. Class j is stored at index j -
                // turnier.minKlasse.
                for (int j = 1; j <= turnier.maxKlasse; j++) {
                    if (!((TeamDurchgangNeu4) klasse.elementAt(
                            j - turnier.minKlasse).teamdurchgang
                            .elementAt(aktDurchgang)).listestat) {
                        if (((TeamDurchgangNeu4) klasse.elementAt(
                                j - turnier.minKlasse).teamdurchgang
                                .elementAt(aktDurchgang)).movestat) {
                            noaufabr = true;
                            i = j;
                        }
                    }
                }
                if (noaufabr) {
                    JOptionPane
                    .showInternalMessageDialog(
                            TeamTurnierFenster.this,
                            "Ergebnisse für Klasse: " + i
                            + " ist noch nicht berechnet\n Auf-/Absteiger können noch nicht berechnet werden!",
                            "Merlin - Fehlermeldung - Auf/Abstiegsberechnung",
                            JOptionPane.ERROR_MESSAGE);
                } else {
                    // The flag is reused here with the opposite meaning: it now stays true only if
                    // setaufab succeeds for every class whose listestat is set.
                    noaufabr = true;
                    for (int j = 1; j <= turnier.maxKlasse; j++) {
                        if (((TeamDurchgangNeu4) klasse.elementAt(
                                j - turnier.minKlasse).teamdurchgang
                                .elementAt(aktDurchgang)).listestat) {
                            AufAbTeam rbar = new AufAbTeam(
                                    (TeamTurnierFenster) TeamTurnierFenster.this,
                                    j);
                            if (!rbar.setaufab()) {
                                noaufabr = false;
                            }
                        }
                    }
                    // Rescoring runs only when every class succeeded, so a single failing class
                    // leaves all classes unscored.
                    if (noaufabr) {
                        for (int j = 1; j <= turnier.maxKlasse; j++) {
                            if (((TeamDurchgangNeu4) klasse.elementAt(
                                    j - turnier.minKlasse).teamdurchgang
                                    .elementAt(aktDurchgang)).listestat) {
                                // Victory points are scored again per class, for the current
                                // round, now that the class membership has changed.
                                ScoreVP rbar = new ScoreVP((TeamTurnierFenster) TeamTurnierFenster.this, j, aktDurchgang);
                                rbar.score();
                            }
                        }
                    }
                }
            }
        });

        splitttt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                boolean noaufabr = false;
                int i = 0;
                // Splitting needs listestat set for every class from 1 to maxKlasse. If several
                // classes fail, the message names the highest one.
                for (int j = 1; j <= turnier.maxKlasse; j++) {
                    if (!((TeamDurchgangNeu4) klasse.elementAt(
                            j - turnier.minKlasse).teamdurchgang
                            .elementAt(aktDurchgang)).listestat) {
                        noaufabr = true;
                        i = j;
                    }
                }
                if (noaufabr) {
                    JOptionPane
                    .showInternalMessageDialog(
                            TeamTurnierFenster.this,
                            "Ergebnisse für Klasse: " + i
                            + " ist noch nicht berechnet\n Die Klasse kann noch nicht gesplittet werden!",
                            "Merlin - Fehlermeldung - Auf/Abstiegsberechnung",
                            JOptionPane.ERROR_MESSAGE);
                } else {
                    // This keeps the class count from before setsplitten, which raises
                    // turnier.maxKlasse. The copy and rescore steps below depend on the old value.
                    int splittkl = turnier.maxKlasse;

                    // Only the last class, turnier.maxKlasse, is handed to the split.
                    AufAbTeam rbar = new AufAbTeam(
                            (TeamTurnierFenster) TeamTurnierFenster.this,
                            turnier.maxKlasse);
                    
                    rbar.setsplitten();
                    
                    // splitting adds classes; the new ones are marked dirty
                    boolean[] dirtyh = new boolean[turnier.maxKlasse+1];
                    
                    // Flags for classes 0..splittkl are carried over, so dirty must already hold
                    // at least splittkl+1 entries. For example, if 3 classes become 5, entries
                    // 0..3 are copied and entries 4 and 5 are set to true.
                    for (int isplit=0;isplit<=splittkl;isplit++){
                    	dirtyh[isplit]=dirty[isplit];
                    }
                    for (int isplit=splittkl+1;isplit<=turnier.maxKlasse;isplit++){
                    	dirtyh[isplit]=true;
                    }
                    // The array is replaced, not resized in place, so any other reference to the
                    // old dirty array keeps the old length.
                    dirty = dirtyh;
                    dirtyturnier=true;
                    // This runs after dirty and dirtyturnier are updated, so the menu state
                    // reflects the new classes.
                    menustatus();
                    
                    // Only the class that was split, the old last class, is rescored here. The
                    // added classes are only flagged dirty.
                    ScoreVP sbar = new ScoreVP((TeamTurnierFenster) TeamTurnierFenster.this, splittkl, aktDurchgang);
                    sbar.score();

                }
            }
        });

        JMenu bestoftwot = new JMenu("Best of Two");
        JMenuItem bestoftwo1tt = new JMenuItem("Markiere bestes Ergebnis");
        bestoftwot.add(bestoftwo1tt);
        JMenuItem bestoftwo2tt = new JMenuItem("Demarkiere bestes Ergebnis");
        bestoftwot.add(bestoftwo2tt);

        bestoftwo1tt.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {

                // These steps must run in this order: the best result is marked first, then match
                // points are scored on that selection, then the teams are sorted.
                BestOfTwo bt = new BestOfTwo(aktklasse, aktDurchgang);
                bt.getbest();
                bt.scoremp();
                bt.sortiereteams(0);

            }
        });
        bestoftwo2tt.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {

                BestOfTwo bt = new BestOfTwo(aktklasse, aktDurchgang);

                // Unmarking the best result does not rescore or re-sort the teams.
                bt.resetbest();
            }
        });

        maufabtt = new JMenuItem("\"Markiere\" Auf-/Absteiger");
        maufabtt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                getaufab();
            }
        });

        cptt = new JMenuItem("Berechne Clubpunkte");
        cptt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C,
                InputEvent.CTRL_MASK));
        cptt.addActionListener(new ActionListener() {
        	 public void actionPerformed(ActionEvent e) {
        		 getcp();
        	 }
        });

        imptt.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {

                // A first argument of 1 selects the ranking, matching the "Rangfolge" item. The
                // "Siegpunkte" item passes 0.
                rechne(1, aktDurchgang, aktKlasse,0);
            }
        });
        imptt2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {

                rechne(0, aktDurchgang, aktKlasse,0);
            }
        });
        imptt3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {

                rechneneu(0, aktDurchgang, aktKlasse);
            }
        });
        imptt3c.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {

                // Results are calculated first, and only then are the team sums added from them.
                rechneneu(0, aktDurchgang, aktKlasse);
                Addiereteams addi=new Addiereteams(TeamTurnierFenster.this,aktKlasse,aktklasse,aktDurchgang);
                addi.addieresp();
                addi = null;
            }
        });
        
        imptt3a.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {

                rechnebam(0, aktDurchgang, aktKlasse);
            }
        });
        imptt3b.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {

                rechnepatton(0, aktDurchgang, aktKlasse);
            }
        });
        butlertt.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {

                // The mode follows the menu: 0 for all boards, 1 for single boards, 2 for
                // Triangelmatch.
                rechnebutler(0);
            }
        });
        butlertt4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {

                rechnebutler(2);
            }
        });
        
        butlertt3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {

                rechnebutler2(0);
            }
        });
        butlertt2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {

                rechnebutler(1);
            }
        });

        crossimptt.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {

                // Mode 0 scores all boards and mode 1 scores single boards. The "über alle
                // Klassen" item uses rechnecrossimps2 with 2.
                rechnecrossimps(0);
            }
        });
        crossimptt2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {

                rechnecrossimps(1);
            }
        });
        crossimptt3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {

                rechnecrossimps2(2);
            }
        });

        mptt.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(
                    java.awt.event.ActionEvent e) {
                rechnemp();
            }
        });
        sptt.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(
                    java.awt.event.ActionEvent e) {

                // Both arrays are created fresh for each call. aktseg has aktKlasse+1 entries so
                // it can be indexed by class numbers 0..aktKlasse.
                int[] anzbd = new int[1];
                int[] aktseg = new int[aktKlasse+1];
                rechnekampf(aktDurchgang, aktKlasse, anzbd, 1,aktseg);

            }
        });

        seriett = new JMenuItem("Ergebnis -> Serienturnier");
        seriett
        .setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,
                InputEvent.CTRL_MASK));
        seriett.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
            }
        });
        cpueber3tt = new JMenuItem("Turnierdaten -> \"Reiseveranstaltung\"");
        cpueber3tt.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                CpListe3 adl2 = new CpListe3(TeamTurnierFenster.this);
                // Changes are applied only if the file loads. dirtyturnier is set only when
                // setzecp also succeeds. dispose runs on every path.
                if (adl2.ladedatei()) {

                    if (adl2.setzecp()) {
                        dirtyturnier=true;
                        JOptionPane
                        .showInternalMessageDialog(
                                TeamTurnierFenster.this,
                                adl2.infostring,
                                "Merlin - Info",
                                JOptionPane.INFORMATION_MESSAGE);
                    } else {
                        JOptionPane
                        .showInternalMessageDialog(
                                TeamTurnierFenster.this,
                                adl2.errorstring,
                                "Merlin - Fehlermeldung",
                                JOptionPane.ERROR_MESSAGE);
                    }
                } else {
                    JOptionPane
                    .showInternalMessageDialog(
                            TeamTurnierFenster.this,
                            adl2.errorstring,
                            "Merlin - Fehlermeldung",
                            JOptionPane.ERROR_MESSAGE);
                }
                adl2.dispose();
            }
        });
        qualitt = new JMenu("Qualifikation -> Klassen");
        final JMenuItem qualitt1 = new JMenuItem("gleichmäßige Aufteilung");
        final JMenuItem qualitt2= new JMenuItem("Aufteilung 1, 1, n");
        qualitt.add(qualitt1);
        qualitt.add(qualitt2);
        qualitt1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
            	// The true/false argument selects the split named on the menu item: true for even,
            	// false for 1, 1, n. Afterwards every class from 0 to maxKlasse is marked dirty,
            	// whatever the quali changed.
            	new TeamQuali(TeamTurnierFenster.this, true);
            	for (int i=0; i<=turnier.maxKlasse; i++)
            		dirty[i]=true;

            }

        });
        qualitt2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
            	new TeamQuali(TeamTurnierFenster.this, false);
            	for (int i=0; i<=turnier.maxKlasse; i++)
            		dirty[i]=true;

            }

        });


        cpuebertt = new JMenuItem("Clubpunkte -> Liste");
        cpuebertt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U,
                InputEvent.CTRL_MASK));
        cpuebertt.addActionListener(new java.awt.event.ActionListener() {
        	public void actionPerformed(java.awt.event.ActionEvent e) {
        		
        		CpListe adl = new CpListe(TeamTurnierFenster.this);
        		if (adl.ladedatei()) {

        				if (adl.setzecp()) {
         					// On success every class from minKlasse to maxKlasse is marked dirty.
         					// Index 0 and the tournament flag are left unchanged. On failure
         					// nothing is marked dirty.
         					for (int i = turnier.minKlasse; i<= turnier.maxKlasse; i++) 
         					{
         						dirty[i]=true;  
         					}
         					JOptionPane
        					.showInternalMessageDialog(
        							TeamTurnierFenster.this,
        							adl.infostring,
        							"Merlin - Info",
        							JOptionPane.INFORMATION_MESSAGE);
         				} else {
         					JOptionPane
         					.showInternalMessageDialog(
         							TeamTurnierFenster.this,
         							adl.errorstring,
         							"Merlin - Fehlermeldung",
         							JOptionPane.ERROR_MESSAGE);
         				}
        		
        		} else {

        			JOptionPane
        			.showInternalMessageDialog(
        					TeamTurnierFenster.this,
        					adl.errorstring,
        					"Merlin - Fehlermeldung",
        					JOptionPane.ERROR_MESSAGE);
        		}

        		adl.dispose();
        	}
        });

        cpueberneutt = new JMenuItem("Clubpunkte -> Liste (ab 1. 1. 2015)");
        cpueberneutt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U,
                InputEvent.CTRL_MASK));
        cpueberneutt.addActionListener(new java.awt.event.ActionListener() {
        	public void actionPerformed(java.awt.event.ActionEvent e) {

        		CpListeNeu adl = new CpListeNeu(TeamTurnierFenster.this);
        		if (adl.ladedatei()) {

        				if (adl.setzecp()) {
         					// Same marking as the older club point list: on success classes
         					// minKlasse..maxKlasse become dirty, and on failure none do.
         					for (int i = turnier.minKlasse; i<= turnier.maxKlasse; i++) 
         					{
         						dirty[i]=true;  
         						
         					}
         					JOptionPane
        					.showInternalMessageDialog(
        							TeamTurnierFenster.this,
        							adl.infostring,
        							"Merlin - Info",
        							JOptionPane.INFORMATION_MESSAGE);
         				} else {
         					JOptionPane
         					.showInternalMessageDialog(
         							TeamTurnierFenster.this,
         							adl.errorstring,
         							"Merlin - Fehlermeldung",
         							JOptionPane.ERROR_MESSAGE);
         				}
        		
        		} else {

        			JOptionPane
        			.showInternalMessageDialog(
        					TeamTurnierFenster.this,
        					adl.errorstring,
        					"Merlin - Fehlermeldung",
        					JOptionPane.ERROR_MESSAGE);
        		}

        		adl.dispose();
        	}
        });
        
        
        cpueber2tt = new JMenuItem("Clubpunkte (Zweitmitglieder) -> Liste");
        cpueber2tt.addActionListener(new java.awt.event.ActionListener() {
        	public void actionPerformed(java.awt.event.ActionEvent e) {

        		CpListe2 adl = new CpListe2(TeamTurnierFenster.this);
        		if (adl.ladedatei()) {

        				if (adl.setzecp()) {
         					// Same marking for the secondary member list: only successful imports
         					// mark classes dirty.
         					for (int i = turnier.minKlasse; i<= turnier.maxKlasse; i++) 
         					{
         						dirty[i]=true;  
         						
         					}
         					JOptionPane
        					.showInternalMessageDialog(
        							TeamTurnierFenster.this,
        							adl.infostring,
        							"Merlin - Info",
        							JOptionPane.INFORMATION_MESSAGE);
         				} else {
         					JOptionPane
         					.showInternalMessageDialog(
         							TeamTurnierFenster.this,
         							adl.errorstring,
         							"Merlin - Fehlermeldung",
         							JOptionPane.ERROR_MESSAGE);
         				}
        		
        		} else {

        			JOptionPane
        			.showInternalMessageDialog(
        					TeamTurnierFenster.this,
        					adl.errorstring,
        					"Merlin - Fehlermeldung",
        					JOptionPane.ERROR_MESSAGE);
        		}

        		adl.dispose();
        	}
        });

        

        // After mer.stichtag1 only the new scale and its match variants are offered, and sandkpkt
        // is raised from 150 to 1200. Before that date the old victory point, new scale and
        // ranking items appear directly in the menu.
        if (turnier.datum.after(mer.stichtag1)){
            scorem.add(imptt3);
            scorem.addSeparator();
            scorem.add(imptt3a);
            scorem.addSeparator();
            scorem.add(imptt3b);
            scorem.addSeparator();
            scorem.add(imptt3c);
            dateiteam.add(scorem);
            dateiteam.addSeparator();
            sandkpkt = 1200;
        } else {
            dateiteam.add(imptt2);
            dateiteam.add(imptt3);
            dateiteam.add(imptt);
            dateiteam.addSeparator();
        }
        dateiteam.add(paarmm);
        dateiteam.addSeparator();
        
        dateiteam.add(cptt);
        dateiteam.addSeparator();
        dateiteam.add(maufabtt);
        dateiteam.addSeparator();
        dateiteam.add(qualitt);
        dateiteam.addSeparator();
        dateiteam.add(aufabsplitt);
        dateiteam.addSeparator();
        // The older club point lists are offered only for tournaments dated before cpneu. The
        // travel event import at the end is always present.
        if (turnier.datum.before(cpneu)){
        	dateiteam.add(cpuebertt);
        	dateiteam.addSeparator();
        	dateiteam.add(cpueber2tt);
        }
        dateiteam.addSeparator();
        dateiteam.add(cpueber3tt);
        return dateiteam;
    }

}
