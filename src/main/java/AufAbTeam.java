/*
 * Moves teams of one class to other classes of a team tournament. Modal dialogs ask for counts;
 * then rechneaufab or splitten walk the class's linked team order for the current round and pass
 * the chosen team numbers to setnamenfeld. setnamenfeld copies the team's name, group, result and
 * pair records into the target class and writes the new class number into later rounds. The
 * constructor fixes the class, tournament and round, and the dialog handlers set anzauf, anzab and
 * crhelp before the calculation reads them; markaufab only records promotion and relegation lists,
 * and showklasse edits a team's class per round.
 */
import java.awt.Container;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class AufAbTeam extends JInternalFrame {
	 /**
	  * aktklasse is the class number (not the list index), anzauf and anzab hold the counts
	  * entered in the dialogs, and durchgang is the round whose team order is evaluated and after
	  * which class changes take effect.
	  */
	 int aktklasse,anzauf,anzab,durchgang;
	 Turnier turnier;
	 KlasseNeu3 klasse;
	 TeamTurnierFenster tf;
	 /**
	  * Carry-over choice per new class when splitting: 0 for the first combo entry "Ja", 1 for
	  * "Nein". It has ten slots, so at most ten new classes can be stored.
	  */
	 int [] crhelp;
	
	AufAbTeam(TeamTurnierFenster tfh,int klnr) {
		tf=tfh;
		aktklasse=klnr;
		turnier=tf.turnier;
		// Class numbers start at turnier.minKlasse, so the list index is the number minus
		// minKlasse; e.g. minKlasse 1 and class 3 give index 2.
		klasse=tf.klasse.elementAt(aktklasse-turnier.minKlasse);
		durchgang=tf.aktDurchgang;
	}
	
	/**
	 * Dialog zur Berechnung der Auf- und Absteiger
	 */
    public boolean setaufab(){
	// One-element array so the anonymous listeners can write the result; it stays false when the
	// dialog is closed without OK.
	boolean retb[]=new boolean[1];
	anzauf=2;
	anzab=4;
	final WholeNumberField auf=new WholeNumberField(anzauf,2);
	final WholeNumberField ab=new WholeNumberField(anzab,2);
	final JDialog dia=new JDialog();
	// Class 1 cannot promote, so the field is fixed at 0; this also keeps rechneaufab from looking
	// up a class numbered 0.
	if (aktklasse==1) {
		auf.setValue(0);
		auf.setEnabled(false);
	}
	// The lowest class has no class below it, so relegation is fixed at 0; if it is also class 1,
	// promotions stay 0.
	if (aktklasse==turnier.maxKlasse) {
		if (aktklasse!=1) auf.setValue(4);
		ab.setValue(0);
		ab.setEnabled(false);
	}
	dia.setModal(true);
	dia.setTitle("Berechne Auf- und Absteiger");
	JPanel tpane=new JPanel();
	JLabel tl=new JLabel("Auf- und Absteiger für Klasse: "+klasse.bezeichnung);
	tl.setFont(new Font("Arial",Font.BOLD,12));
	tpane.add(tl);
	JPanel diapane=new JPanel();
	JLabel aufl=new JLabel("Anzahl Aufsteiger");
	JLabel abl=new JLabel("Anzahl Absteiger");
	diapane.setLayout(new GridLayout(0,2));
	diapane.add(aufl);
	diapane.add(auf);
	diapane.add(abl);
	diapane.add(ab);
	JPanel bupane=new JPanel();
	Button bu=new Button();
	bupane.add(bu.okbutton);
	bupane.add(bu.cancelbutton);
	bu.cancelbutton.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					retb[0]=false;
					dia.dispose();
				}
			});
	bu.okbutton.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					anzauf=auf.getValue();
					anzab=ab.getValue();
					dia.dispose();
					retb[0]=rechneaufab(1);
				}
			});
	Container con=dia.getContentPane();
	con.setLayout(new BoxLayout(con,BoxLayout.Y_AXIS));
	con.add(tpane);
	con.add(diapane);
	con.add(bupane);
	dia.pack();
	dia.setLocationRelativeTo(null);
	// The modal dialog blocks here until a button disposes it, so retb holds the outcome when it
	// is read.
	dia.setVisible(true);
	return retb[0];
} 
    
    /**
     * Berechnet auf- und absteiger fuer Teams
     * erzeugt bei mod=1 Klassen, Namensfelder, Gruppenfelder
     * @param mod 0 keine KLassenerzeugung, 1 Klassenzeugung
     * @return true
     */
    private boolean rechneaufab(int mod){
		Vector<Integer> prev= new Vector<Integer>();
		Vector<Integer> aufst=new Vector<Integer>();
		Vector<Integer> abst=new Vector<Integer>();
		// namen element 0 holds team records in blocks of klasse.block: team t lives at block
		// t/block, slot t%block, e.g. block 10 and team 23 give block 2, slot 3. Slot 0 of block 0
		// is the head whose next entry starts the order.
		Vector teamnamen=(Vector)klasse.namen.elementAt(0);
		int i,j,tnr;
		int tz=0;
		TeamListeNeu3 tl=(TeamListeNeu3)(((Vector)teamnamen.elementAt(0)).elementAt(0));
		Object[] nkt0=(Object[])tl.next.elementAt(durchgang);
		Object[] nkt=(Object[])tl.next.elementAt(durchgang);
		// Element 1 of a team's next entry for a round is the number of the following team; 0 ends
		// the walk, so the head itself is never added.
		i=((Integer)nkt[1]).intValue();
		while (i > 0) {
		    tl=(TeamListeNeu3)(((Vector)teamnamen.elementAt(i/klasse.block)).elementAt(i%klasse.block));
			nkt=(Object[])tl.next.elementAt(durchgang);
			i=((Integer)nkt[1]).intValue();
			// Prepending reverses the walk, so prev ends with the first team of the order.
			prev.add(0,new Integer(tl.teamnummer));
			// Klasse setzen update ab DG
			Object[] pkt=(Object[])tl.imps.elementAt(durchgang);
			// If this team's entry for the current round already carries this class, all later
			// rounds are set to the same class.
			if (tl.imps.size()>durchgang+1 && ((Integer)pkt[26]).intValue()==aktklasse) { 
				for (j=durchgang+1;j<tl.imps.size();j++) {
					pkt=(Object[])tl.imps.elementAt(j);
					pkt[26]=new Integer(aktklasse);
				}
			}
			// The first anzauf teams in walk order are the promoted ones.
			if (tz<anzauf) aufst.add(new Integer(tl.teamnummer));
			tz++;
		}
		// The relegated are the first anzab of prev, i.e. the last teams of the order; e.g. order
		// 5,3,7,2 with anzauf 2 and anzab 1 gives aufst 5,3 and abst 2. anzab must not exceed the
		// number of teams walked, or elementAt throws.
		for (j=0; j<anzab; j++) {
			abst.add(prev.elementAt(j));
		}
		// Promoted teams go to the class with the next lower number and relegated teams to the
		// next higher one, both keeping all their results.
		if (mod==1){
			if (aufst.size()>0) {
				KlasseNeu3 klassehelp=tf.klasse.elementAt(aktklasse-1-turnier.minKlasse);
				for (j=0; j<aufst.size(); j++) {
					tnr=aufst.elementAt(j).intValue();
					setnamenfeld(tnr,klassehelp,klasse,aktklasse-1,true);
				}
			}
			if (abst.size()>0) {
				KlasseNeu3 klassehelp=tf.klasse.elementAt(aktklasse+1-turnier.minKlasse);
				for (j=0; j<abst.size(); j++) {
					tnr=abst.elementAt(j).intValue();
				    setnamenfeld(tnr,klassehelp,klasse,aktklasse+1,true);
				}
			}
		} else if (mod==0) {
			// Marking only: the class's promotion and relegation lists are replaced and no team is
			// moved.
			klasse.aufsteiger.clear();
			klasse.absteiger.clear();
			if (aufst.size()>0) {
				for (j=0; j<aufst.size(); j++) {
					tnr=aufst.elementAt(j).intValue();
				    klasse.aufsteiger.add(new Integer(tnr));
				}
			}
			if (abst.size()>0) {
				for (j=0; j<abst.size(); j++) {
					tnr=abst.elementAt(j).intValue();
				    klasse.absteiger.add(new Integer(tnr));
				}
			}
		}
		return true;
	}
    
    /**
     * Setzt die Namenfelder neu. Wird in der Regel bei Auf- und Absteigen genutzt
     * @param tnr Die Teamnummer
     * @param kl Die Klasse in die man das Team setzen will
     * @param klalt Die Ursprungsklasse
     * @param klneunr Die neue Klassennummer (nicht Index)
     * @param modusa alles = true, nur Matchpunkte = false (Neustart der Endwertung) 
     */
    private void setnamenfeld(int tnr,KlasseNeu3 kl,KlasseNeu3 klalt,int klneunr,boolean modusa){
		int i,j;
		// lege Namenfelder an...
		if (kl.namen.size()!=2) {
			kl.namen.clear();
			kl.namen.add(new Vector());
		    kl.namen.add(new Vector());
		}
		// Blocks are sized by the source class's block, so target and source use the same block
		// and slot for tnr.
		for (i=((Vector)kl.namen.elementAt(0)).size(); i<=tnr/klasse.block; i++) {
			((Vector)kl.namen.elementAt(0)).add(new Vector());
		}
		Vector hv=(Vector)((Vector)kl.namen.elementAt(0)).elementAt(0);
		// Block 0 needs its slot 0 head; a placeholder with team number 0 is added if missing.
		for (i=hv.size(); i<1; i++) {
			TeamListeNeu3 tlh=new TeamListeNeu3();
			tlh.teamnummer=0;
			hv.add(tlh);
		}
		hv=(Vector)((Vector)kl.namen.elementAt(0)).elementAt(tnr/klasse.block);
		// Pads the team's block with placeholders up to its slot, so earlier slots may remain
		// placeholders with team number 0.
		for (i=hv.size(); i<=tnr%klasse.block; i++) {
			TeamListeNeu3 tlh=new TeamListeNeu3();
			tlh.teamnummer=0;
			hv.add(tlh);
		}
		// The target slot now exists; the source lookup requires team tnr to be present in the
		// source class.
		TeamListeNeu3 tl=(TeamListeNeu3)((Vector)((Vector)(kl.namen.elementAt(0))).elementAt(tnr/klasse.block)).elementAt(tnr%klasse.block);
		TeamListeNeu3 tlalt=(TeamListeNeu3)((Vector)((Vector)(klalt.namen.elementAt(0))).elementAt(tnr/klasse.block)).elementAt(tnr%klasse.block);
		// Namensfelder: Nummer, Teamname, Spielername umkopieren
		tl.teamnummer=tlalt.teamnummer;
		// Vector.clone is shallow: the new vector shares its element objects with the source.
		tl.paarnr=(Vector)tlalt.paarnr.clone();
		tl.anzpaare=tlalt.anzpaare;
		tl.anzboards=tlalt.anzboards;
		tl.anzkaempfe=tlalt.anzkaempfe;
		tl.anzspieler=tlalt.anzspieler;
		tl.bemerkungen=tlalt.bemerkungen;
		tl.cp=tlalt.cp;
		if (tlalt.dummy!=null) tl.dummy=(Vector)tlalt.dummy.clone();
		tl.ehepaar=tlalt.ehepaar;
		tl.gespielt=tlalt.gespielt;
		tl.index=tlalt.index;
		tl.maxboards=tlalt.maxboards;
		tl.mnr=tlalt.mnr;
		tl.nralt=tlalt.nralt;
		tl.teamname=tlalt.teamname;
		tl.npc=tlalt.npc;
		// Copies exactly eight player names into the target's existing array, so both arrays need
		// at least eight slots.
		System.arraycopy(tlalt.spielername,0,tl.spielername,0,8);
		// Gruppenfelder umkopieren
		tl.next.clear();
		for (i=0; i<tlalt.next.size(); i++) {
			Object[] ob=(Object[])tlalt.next.elementAt(i);
			Object[] obn=new Object[ob.length];
			System.arraycopy(ob,0,obn,0,ob.length);
			tl.next.add(obn);
		}
		tl.sp=(Vector)tlalt.sp.clone();
		// Setze Matchpunkte auf Null
		if (modusa==false) {
		    for (i=0; i<tl.sp.size(); i++) {
				tl.sp.setElementAt(new Integer(0),i);
			}
		}
		tl.imps.clear();
		// DG kopieren
		for (i=0; i<tlalt.imps.size(); i++) {
			Object[] ob=(Object[])tlalt.imps.elementAt(i);
			Object[] obn=new Object[ob.length];
			if (modusa==true) {
				for (j=0; j<ob.length; j++) {
					obn[j]=ob[j];
				}
			} else {
				for (j=0; j<ob.length; j++) {
					obn[j]=new Integer(0);
				}
			}
            System.err.println(tl.teamnummer+" Setzte DG "+i+" SP "+obn[2]+"::"+obn[5]);
			tl.imps.add(obn);
		}
		// Platzierung mitnehmen
		tl.platz.clear();
		for (i=0; i<tlalt.platz.size(); i++) {
			Object[] ob=(Object[])tlalt.platz.elementAt(i);
			Object[] obn=new Object[ob.length];
			for (j=0; j<ob.length; j++) {
				obn[j]=ob[j];
			}
			tl.platz.add(obn);
		}
		// Setze die Klasse neu
		// ab dem naechsten Durchgang
		if (tl.imps.size()>durchgang+1) {
				 for (j=durchgang+1;j<tl.imps.size();j++) {
					 if (((Object[])tl.imps.elementAt(j)).length>26) {
						 Object[] impshe=(Object[])tl.imps.elementAt(j);
						 impshe[26]=new Integer(klneunr); 
					 } else {
						 Object[] ob=new Object[27]; 
						 ob[26]=new Integer(klneunr);
						 tl.imps.setElementAt(ob,j);
					 }
				 }
		} else {
			 Object[] ob=new Object[27]; 
				 ob[26]=new Integer(klneunr);
			 tl.imps.add(ob);
		}
		System.err.print(tl.teamnummer+" neue Klasse gesetzt "+klneunr);
		// alte Klasse ab dem naechsten Durchgang umsetzen
		if (tlalt.imps.size()>durchgang+1) {
			 for (j=durchgang+1;j<tlalt.imps.size();j++) {
				if (((Object[])tlalt.imps.elementAt(j)).length>26) {
					Object[] impshe=(Object[])tlalt.imps.elementAt(j);
					impshe[26]=new Integer(klneunr); 
				 } else {
					Object[] ob=new Object[27]; 
					 ob[26]=new Integer(klneunr);
					 tlalt.imps.setElementAt(ob,j);
				 }
			 }
		} else {
			Object[] ob=new Object[27]; 
				 ob[26]=new Integer(klneunr);
				 tlalt.imps.add(ob);
		}
		System.err.print(tl.teamnummer+" alte Klasse gesetzt "+klneunr);
		// namen element 1 holds the pair records, laid out in blocks like the teams.
		Vector paarnamen=(Vector)kl.namen.elementAt(1);
		// pruefe ob schon vorhanden (sollte nicht)
		if (paarnamen.size()==0) {
			paarnamen.add(new Vector());
			((Vector)paarnamen.elementAt(0)).add(new NameListeNeu2(2));
			NameListeNeu2 nl=(NameListeNeu2)((Vector)paarnamen.elementAt(0)).elementAt(0);
			NameListeNeu2 nlalt=(NameListeNeu2)((Vector)((Vector)klalt.namen.elementAt(1)).elementAt(0)).elementAt(0);
			nl.anzspieler=nlalt.anzspieler;
			nl.bemerkungen=nlalt.bemerkungen;
			nl.bonus=nlalt.bonus;
			nl.cp=nlalt.cp;
			nl.dbvnr=nlalt.dbvnr;
			if (nlalt.dummy!=null) nl.dummy=(Vector)nlalt.dummy.clone();
			nl.ehepaar=nlalt.ehepaar;
			nl.index=nlalt.index;
			nl.mnr=nlalt.mnr;
			// next and spielername are assigned, not copied, so target and source share these
			// objects.
			nl.next=nlalt.next;
			nl.nralt=nlalt.nralt;
			nl.nummer=nlalt.nummer;
			nl.spielername=nlalt.spielername;
			nl.wertung=nlalt.wertung;
			// Nun kommen die wichtigen Daten...
			// Punkte
			nl.punkte.clear();
			for (int jj=0; jj<nlalt.punkte.size(); jj++) {
				Object[] ob=(Object[])nlalt.punkte.elementAt(jj);
				Object[] obn=new Object[ob.length];
				for (int k=0; k<ob.length; k++) {
					obn[k]=ob[k];
				}
				nl.punkte.add(obn);
			}
			// dummy element 0 is a per-round class list. It is padded with -1 to durchgaenge+1
			// entries and set to klneunr from round durchgang+1; e.g. durchgaenge 5, size 2 and
			// durchgang 2 add four -1 values and set entries 3 to 5. Since dummy was cloned
			// shallowly, both records may share this inner vector.
			if (nlalt.dummy.size()==0) {nlalt.dummy.add(new Vector());}
			if (nl.dummy.size()==0) {nl.dummy.add(new Vector());}
			Vector ob=(Vector)nlalt.dummy.elementAt(0);
			for (int jj=ob.size(); jj<=kl.durchgaenge; jj++ ) {ob.add(new Integer(-1));}
			for (int jj=durchgang+1; jj<ob.size(); jj++) { 
				ob.setElementAt(new Integer(klneunr),jj);
			}
			ob=(Vector)nl.dummy.elementAt(0);
			for (int jj=ob.size(); jj<=kl.durchgaenge; jj++ ) {ob.add(new Integer(-1));}
			for (int jj=durchgang+1; jj<ob.size(); jj++) { 
				ob.setElementAt(new Integer(klneunr),jj);
			}
			// Ergebnisse der Einzelpaare
			nl.einzel.clear();
			for (int jj=0; jj<nlalt.einzel.size(); jj++) {
				Vector obh=(Vector)((Vector)(nlalt.einzel.elementAt(jj))).clone();
				nl.einzel.add(obh);
			}
		}
		// Paarfelder des Teams umkopieren
		for (i=0; i<tl.paarnr.size(); i++) {
			// A team's pair numbers follow its team number: pair i gets teamnummer*block+i+1. For
			// example, block 10, team 3 and two pairs give 31 and 32, which are block 3, slots 1
			// and 2.
			int pnr=tl.teamnummer*klasse.block+i+1;
			// ggf Felder anlegen
			for (j=paarnamen.size(); j<=pnr/klasse.block; j++) {
				paarnamen.add(new Vector());
			}
			hv=(Vector)paarnamen.elementAt(pnr/klasse.block);
			for (j=hv.size(); j<=pnr%klasse.block; j++) {
				hv.add(new NameListeNeu2(2));
			    // When a block is newly started, its slot 0 is filled from the source class's slot
			    // 0 of the same block, in the same way the head of block 0 is copied above.
			    if (j==0) {
					NameListeNeu2 nl=(NameListeNeu2)((Vector)paarnamen.elementAt(pnr/klasse.block)).elementAt(0);
					NameListeNeu2 nlalt=(NameListeNeu2)((Vector)((Vector)klalt.namen.elementAt(1)).elementAt(pnr/klasse.block)).elementAt(0);
					nl.anzspieler=nlalt.anzspieler;
					nl.bemerkungen=nlalt.bemerkungen;
					nl.bonus=nlalt.bonus;
					nl.cp=nlalt.cp;
					nl.dbvnr=nlalt.dbvnr;
					if (nlalt.dummy!=null) nl.dummy=(Vector)nlalt.dummy.clone();
					nl.ehepaar=nlalt.ehepaar;
					nl.index=nlalt.index;
					nl.mnr=nlalt.mnr;
					nl.next=nlalt.next;
					nl.nralt=nlalt.nralt;
					nl.nummer=nlalt.nummer;
					nl.spielername=nlalt.spielername;
					nl.wertung=nlalt.wertung;
					// Nun kommen die wichtigen Daten...
					// Punkte
					nl.punkte.clear();
					for (int jj=0; jj<nlalt.punkte.size(); jj++) {
						Object[] ob=(Object[])nlalt.punkte.elementAt(jj);
						Object[] obn=new Object[ob.length];
						for (int k=0; k<ob.length; k++) {
							obn[k]=ob[k];
						}
						nl.punkte.add(obn);
					}
					if (nlalt.dummy.size()==0) {nlalt.dummy.add(new Vector());}
					if (nl.dummy.size()==0) {nl.dummy.add(new Vector());}
					Vector ob=(Vector)nlalt.dummy.elementAt(0);
					for (int jj=ob.size(); jj<=kl.durchgaenge; jj++ ) {ob.add(new Integer(-1));}
					for (int jj=durchgang+1; jj<ob.size(); jj++) { 
						ob.setElementAt(new Integer(klneunr),jj);
					}
					ob=(Vector)nl.dummy.elementAt(0);
					for (int jj=ob.size(); jj<=kl.durchgaenge; jj++ ) {ob.add(new Integer(-1));}
					for (int jj=durchgang+1; jj<ob.size(); jj++) { 
						ob.setElementAt(new Integer(klneunr),jj);
					}
					// Ergebnisse der Einzelpaare
					nl.einzel.clear();
					for (int jj=0; jj<nlalt.einzel.size(); jj++) {
						Vector obh=(Vector)((Vector)(nlalt.einzel.elementAt(jj))).clone();
						nl.einzel.add(obh);
					}
				}
			}
			// The pair's own record is then copied like the head: scalar fields are assigned,
			// points arrays copied, the round class list updated and single results cloned.
			NameListeNeu2 nl=(NameListeNeu2)((Vector)paarnamen.elementAt(pnr/klasse.block)).elementAt(pnr%klasse.block);
			NameListeNeu2 nlalt=(NameListeNeu2)((Vector)((Vector)klalt.namen.elementAt(1)).elementAt(pnr/klasse.block)).elementAt(pnr%klasse.block);
			nl.anzspieler=nlalt.anzspieler;
			nl.bemerkungen=nlalt.bemerkungen;
			nl.bonus=nlalt.bonus;
			nl.cp=nlalt.cp;
			nl.dbvnr=nlalt.dbvnr;
			if (nlalt.dummy!=null) nl.dummy=(Vector)nlalt.dummy.clone();
			nl.ehepaar=nlalt.ehepaar;
			nl.index=nlalt.index;
			nl.mnr=nlalt.mnr;
			nl.next=nlalt.next;
			nl.nralt=nlalt.nralt;
			nl.nummer=nlalt.nummer;
			nl.spielername=nlalt.spielername;
			nl.wertung=nlalt.wertung;
			// Nun kommen die wichtigen Daten...
			// Punkte
			nl.punkte.clear();
			for (j=0; j<nlalt.punkte.size(); j++) {
				Object[] ob=(Object[])nlalt.punkte.elementAt(j);
				Object[] obn=new Object[ob.length];
				for (int k=0; k<ob.length; k++) {
					obn[k]=ob[k];
				}
				nl.punkte.add(obn);
			}
			if (nlalt.dummy.size()==0) {nlalt.dummy.add(new Vector());}
			if (nl.dummy.size()==0) {nl.dummy.add(new Vector());}
			Vector ob=(Vector)nlalt.dummy.elementAt(0);
			for (j=ob.size(); j<=kl.durchgaenge; j++ ) {ob.add(new Integer(-1));}
			for (j=durchgang+1; j<ob.size(); j++) { 
				ob.setElementAt(new Integer(klneunr),j);
			}
			ob=(Vector)nl.dummy.elementAt(0);
			for (j=ob.size(); j<=kl.durchgaenge; j++ ) {ob.add(new Integer(-1));}
			for (j=durchgang+1; j<ob.size(); j++) { 
				ob.setElementAt(new Integer(klneunr),j);
			}
			// Ergebnisse der Einzelpaare
			nl.einzel.clear();
			for (j=0; j<nlalt.einzel.size(); j++) {
				Vector obh=(Vector)((Vector)(nlalt.einzel.elementAt(j))).clone();
				nl.einzel.add(obh);
			}
		}
    }
    
    
    /**
     * Dialog zum splitten von Klassen
     * erzeugt bzw. nutzt Klassen bis maxklasse+anzauf...
     */
    public boolean setsplitten(){
	boolean retb[]=new boolean[1];
	// Here anzauf counts the new classes and anzab the teams per new class, defaulting to 2 and 4.
	anzauf=2;
	anzab=4;
	final WholeNumberField auf=new WholeNumberField(anzauf,2);
	final WholeNumberField ab=new WholeNumberField(anzab,2);
	final JDialog dia=new JDialog();
	dia.setModal(true);
	dia.setTitle("Klasse splitten");
	JPanel tpane=new JPanel();
	JLabel tl=new JLabel("Klasse: "+klasse.bezeichnung+" splitten");
	tl.setFont(new Font("Arial",Font.BOLD,12));
	tpane.add(tl);
	// Every class starts at choice 0, which is "Ja".
	crhelp=new int[10];
	final JComboBox carry2cb=new JComboBox();
	carry2cb.addItem("Ja");
	carry2cb.addItem("Nein");
	final JComboBox carrycb=new JComboBox();
	// 65 is 'A' in ASCII, so the label letter is the class number minus one: with aktklasse 2, the
	// first new class 3 is shown as "Klasse C". carry2cb has no listener yet, so setting its index
	// here writes nothing into crhelp.
	for (int i=0; i<anzauf; i++) {carrycb.addItem("Klasse "+(char)(65+aktklasse+i));carry2cb.setSelectedIndex(crhelp[i]);}
	JPanel diapane=new JPanel();
	JLabel aufl=new JLabel("Anzahl neue Klassen");
	// When focus leaves the count field with a changed value, the class combo is grown or shrunk
	// to that count and reset to the first class.
	auf.addFocusListener(new FocusAdapter(){
		  	public void focusLost(FocusEvent ae) {
		  		int anzkln=auf.getValue();
				if(anzauf!=anzkln) {
					anzauf=anzkln;
					for (int i=carrycb.getItemCount(); i<anzkln; i++) {carrycb.addItem("Klasse "+(char)(65+aktklasse+i));}
					for (int i=carrycb.getItemCount(); i>anzkln; i--) {carrycb.removeItemAt(i-1);}
					carrycb.setSelectedIndex(0);
				}
			}  
		  });
	// Stores the Ja/Nein choice for the class currently selected in carrycb.
	carry2cb.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int klh=carrycb.getSelectedIndex();
				int crh=carry2cb.getSelectedIndex();
				crhelp[klh]=crh;
				}
			});
	// Shows the stored choice when another class is selected, so each new class keeps its own
	// carry-over setting.
	carrycb.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int klh=carrycb.getSelectedIndex();
				carry2cb.setSelectedIndex(crhelp[klh]);
				}
			});
	JLabel abl=new JLabel("Anzahl Teams je Klasse");
	diapane.setLayout(new GridLayout(0,2));
	diapane.add(aufl);
	diapane.add(auf);
	diapane.add(abl);
	diapane.add(ab);
	JLabel col=new JLabel("CarryOver der bisherigen SP");
	JLabel dummyl=new JLabel("");
	diapane.add(col);
	diapane.add(dummyl);
	diapane.add(carrycb);
	diapane.add(carry2cb);
	JPanel bupane=new JPanel();
	Button bu=new Button();
	bupane.add(bu.okbutton);
	bupane.add(bu.cancelbutton);
	bu.cancelbutton.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					retb[0]=false;
					dia.dispose();
				}
			});
	bu.okbutton.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					// anzauf is read again here because the focus handler only runs when the field
					// loses focus.
					anzauf=auf.getValue();
					anzab=ab.getValue();
					dia.dispose();
					retb[0]=splitten();
				}
			});
	Container con=dia.getContentPane();
	con.setLayout(new BoxLayout(con,BoxLayout.Y_AXIS));
	con.add(tpane);
	con.add(diapane);
	con.add(bupane);
	dia.pack();
	dia.setLocationRelativeTo(null);
	dia.setVisible(true);
	return retb[0];
} 
    
    /**
     * Berechnet und splittet
     * erzeugt bzw. nutzt Klassen bis maxklasse+anzauf...
     * @return true
     */
    private boolean splitten(){
		Vector<Integer> prev= new Vector<Integer>(); // Reihenfolge
		Vector<Integer> abst= new Vector<Integer>(); // alle verschobenen Teams
		Vector<Vector<Integer>> aufst=new Vector<Vector<Integer>>();  // Teams nach neuer Klasse
		int i,j,k,tnr,help;
		for(i=0;i<anzauf;i++){aufst.add(new Vector());}  
		int tz=0;  // Teamzaehler 
		TeamListeNeu3 tl;
		TeamListeNeu3 tl0;
		Vector hv;
		Object[] nkt0;
		Object[] nkt;
		Vector teamnamen=(Vector)klasse.namen.elementAt(0);
		tl=(TeamListeNeu3)(((Vector)teamnamen.elementAt(0)).elementAt(0));
		nkt0=(Object[])tl.next.elementAt(durchgang);
		nkt=(Object[])tl.next.elementAt(durchgang);
		help=((Integer)nkt[1]).intValue();
		// Same walk as in rechneaufab: prev ends up holding the team order reversed.
		while (help > 0){
			tl=(TeamListeNeu3)(((Vector)teamnamen.elementAt(help/klasse.block)).elementAt(help%klasse.block));
			nkt=(Object[])tl.next.elementAt(durchgang);
			help=((Integer)nkt[1]).intValue();
			prev.add(0,new Integer(tl.teamnummer));
			System.err.println("Addiere "+tl.teamnummer);
		    }
		// Teams auf die neuen Klassen verteilen
		help=0;
		// Each new class takes the next anzab teams of prev, starting with the last team of the
		// order. For example, order 1 to 6 with anzauf 2 and anzab 2 gives groups 6,5 and 4,3, and
		// abst 6,5,4,3. anzauf*anzab must not exceed the number of teams.
		for (i=0;i<anzauf;i++){
			hv=(Vector)aufst.elementAt(i);
			for(j=0;j<anzab;j++){
				hv.add(prev.elementAt(help));
				abst.add(prev.elementAt(help));
				help++;
			}
		}
		// corrigiere die Reihenfolge
		help=0;
		// Second walk from the head: tl0 and nkt0 track the last team that stays.
		tl=(TeamListeNeu3)(((Vector)teamnamen.elementAt(help/klasse.block)).elementAt(help%klasse.block));
		tl0=(TeamListeNeu3)(((Vector)teamnamen.elementAt(help/klasse.block)).elementAt(help%klasse.block));
		nkt=(Object[])tl.next.elementAt(durchgang);
		nkt0=(Object[])tl0.next.elementAt(durchgang);
		help=((Integer)nkt[1]).intValue();
		TeamListeNeu3 tln=(TeamListeNeu3)(((Vector)teamnamen.elementAt(help/klasse.block)).elementAt(help%klasse.block));
		while (help > 0){
			tl=(TeamListeNeu3)(((Vector)teamnamen.elementAt(help/klasse.block)).elementAt(help%klasse.block));
			nkt=(Object[])tl.next.elementAt(durchgang);
			help=((Integer)nkt[1]).intValue();
			// verschobene Teams...
			if (abst.contains(new Integer(tl.teamnummer))){
				nkt0[2]=nkt[2];
			} else {
				tl0=(TeamListeNeu3)(((Vector)teamnamen.elementAt(tl.teamnummer/klasse.block)).elementAt(tl.teamnummer%klasse.block));
				nkt0=(Object[])tl0.next.elementAt(durchgang);
				continue;
		    }
		}
		// Nun können die Teams den neuen Klassen zugeordnet werden
		if (aufst.size()>0){
			// tnr die Teamnummer in der Klasse
			int klnrneu=turnier.maxKlasse;
			// Groups are handled last first, with class numbers counting up from maxKlasse+1; in
			// the example, 4,3 go to maxKlasse+1 and 6,5 to maxKlasse+2.
			for (j=aufst.size();j>0; j--) {
				hv=aufst.elementAt(j-1);
				if (aufst.size()>0){
					klnrneu++;
					// A missing class is appended with its letter, the source's round count and
					// block size, and one pair and one team round object per round 0 to
					// durchgaenge. The append lands at the right index only when every lower class
					// already exists.
					if (tf.klasse.size()<=klnrneu-turnier.minKlasse)
					{
						KlasseNeu3 kln=new KlasseNeu3(klnrneu);
						kln.bezeichnung=(char)(65+(klnrneu-1))+"";
						kln.durchgaenge=klasse.durchgaenge;
						kln.block=klasse.block;
						for (k=0; k<=klasse.durchgaenge; k++){
							kln.paardurchgang.add(new PaarDurchgangNeu6());
							kln.teamdurchgang.add(new TeamDurchgangNeu6());
						}
						tf.klasse.add(kln);
					}
					KlasseNeu3 klassehelp=tf.klasse.elementAt(klnrneu-turnier.minKlasse);
					for (k=0;k<hv.size();k++) {
					  tnr=((Integer)hv.elementAt(k)).intValue();
					  // crhelp is indexed by klnrneu-1-aktklasse, so entry 0 belongs to class
					  // aktklasse+1. Choice 0 (Ja) carries all results; otherwise match points and
					  // round results are reset.
					  if(crhelp[(klnrneu-1)-aktklasse]==0) {
						  // Uebertrage Matchpunkte
						  setnamenfeld(tnr,klassehelp,klasse,klnrneu,true);
					  } else {
						  setnamenfeld(tnr,klassehelp,klasse,klnrneu,false);
					  }  
					}
				}
			}
			// The tournament's highest class number now includes the created classes.
			turnier.maxKlasse=klnrneu;
		}
        return true;
    }
    
    /**
     * Ändert die Klasse des Teams je Runde per Eingabe
     * @param tnr Die Teamnummer
     */
    public void showklasse(int tnr){
		int i;
		TeamListeNeu3 tl;
		tl=(TeamListeNeu3)(((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(tnr/klasse.block)).elementAt(tnr%klasse.block));
		// Round 0 is skipped, and only round entries long enough for slot 26 are offered. A
		// cancelled or non-numeric entry makes Integer.parseInt throw a NumberFormatException,
		// which leaves the later rounds unchanged.
		for (i=1; i<=klasse.durchgaenge; i++) {
			if (tl.imps.size()>i) {
			 Object[] ob=(Object[])tl.imps.elementAt(i);
			 if (ob.length>26) ob[26]=Integer.parseInt(JOptionPane.showInputDialog("Runde "+i+" Klasse",ob[26].toString()));
			}
		}
	}
	
	/**
     * Dialog: markiert die Auf- und Absteiger der Klasse nach dem letzten Durchgang,
     * ohne Teams zu verschieben
	*/
    public void markaufab(){
    anzauf=2;
	anzab=4;
	final WholeNumberField auf=new WholeNumberField(anzauf,2);
	final WholeNumberField ab=new WholeNumberField(anzab,2);
	final JDialog dia=new JDialog();
	// Evaluates the order of the last round and keeps that value in the field for later calls on
	// this object.
	durchgang=klasse.durchgaenge;
	// These are defaults only: class 1 suggests no promotion and two relegations, the lowest class
	// one promotion and none relegated. Both fields stay editable, and if class 1 is also the
	// lowest class, the second set wins.
	if (aktklasse==1) {
		auf.setValue(0);
		ab.setValue(2);
	}
	if (aktklasse==turnier.maxKlasse) {
		auf.setValue(1);
		ab.setValue(0);
	}
	dia.setModal(true);
	dia.setTitle("Berechne Auf- und Absteiger");
	JPanel tpane=new JPanel();
	JLabel tl=new JLabel("Auf- und Absteiger für Klasse: "+klasse.bezeichnung);
	tl.setFont(new Font("Arial",Font.BOLD,12));
	tpane.add(tl);
	JPanel diapane=new JPanel();
	JLabel aufl=new JLabel("Anzahl Aufsteiger");
	JLabel abl=new JLabel("Anzahl Absteiger");
	diapane.setLayout(new GridLayout(0,2));
	diapane.add(aufl);
	diapane.add(auf);
	diapane.add(abl);
	diapane.add(ab);
	JPanel bupane=new JPanel();
	Button bu=new Button();
	bupane.add(bu.okbutton);
	bupane.add(bu.cancelbutton);
	bu.cancelbutton.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					dia.dispose();
				}
			});
	bu.okbutton.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					anzauf=auf.getValue();
					anzab=ab.getValue();
					dia.dispose();
					// mod 0 fills klasse.aufsteiger and klasse.absteiger without moving teams; the
					// return value is ignored.
					rechneaufab(0);
				}
			});
	Container con=dia.getContentPane();
	con.setLayout(new BoxLayout(con,BoxLayout.Y_AXIS));
	con.add(tpane);
	con.add(diapane);
	con.add(bupane);
	dia.pack();
	dia.setLocationRelativeTo(null);
	dia.setVisible(true);
}


}
