import java.awt.Container;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.io.File;
import java.util.Vector;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Internal frame that sets the up- and down-mover counts for one class of a series tournament and
 * fills klasse.aufsteiger and klasse.absteiger.
 */
class Serie2 extends JInternalFrame implements Printable {

    TurnierFenster turnierfenster;
    int aktklasse;
    KlasseNeu klasse;
    Turnier turnier;
    Vector klasseliste;
    /**
     * Defaults of 6; markaufab overwrites both before every dialog.
     */
    int anzauf = 6, anzab = 6;
    Merlin mer;
    AdressListe adrlst;

    public boolean markaufab(int klassenr) {
        // One-element array, because the listeners cannot assign a local variable but can change
        // an array slot.
        boolean[] retb = {true};
        aktklasse = klassenr;
        // The class list starts at minKlasse, so with minKlasse 1, class 3 is element 2.
        klasse = (KlasseNeu) turnierfenster.klasse.elementAt(klassenr - turnier.minKlasse);
        if (klassenr > 1) {
            // Lower classes take the round counter last from class 1, so all classes write the
            // same history slot.
            klasse.last = ((KlasseNeu) turnierfenster.klasse.elementAt(1 - turnier.minKlasse)).last;
        }
        new File(turnierfenster.dateiname).getName();
        int anzmit = getanzmit();
        // Vorgabe der Auf- und Absteigerzahl nach Teilnehmerzahl und Klassengroesse
        if (anzmit > 20) {
            anzab = 6;
            anzauf = 6;
        } else if (klasse.top >= 6) {
            anzab = 4;
            anzauf = 4;
        } else {
            anzab = 0;
            anzauf = 0;
        }
        // Oberste Klasse hat keine Aufsteiger, unterste keine Absteiger
        if (aktklasse == 1) anzauf = 0;
        if (aktklasse == turnier.maxKlasse) anzab = 0;
        WholeNumberField auf = new WholeNumberField(anzauf, 2);
        WholeNumberField ab = new WholeNumberField(anzab, 2);
        JDialog dia = new JDialog();
        dia.setModal(true);
        dia.setTitle("Berechne Auf- und Absteiger");
        JPanel tpane = new JPanel();
        JLabel tl = new JLabel("Auf- und Absteiger f\u00fcr Klasse: " + klasse.bezeichnung);
        tl.setFont(new Font("Arial", Font.BOLD, 12));
        tpane.add(tl);
        JPanel diapane = new JPanel();
        JLabel aufl = new JLabel("Anzahl Aufsteiger (Paare)");
        JLabel abl = new JLabel("Anzahl Absteiger (Paare)");
        diapane.setLayout(new GridLayout(0, 2));
        diapane.add(aufl);
        diapane.add(auf);
        diapane.add(abl);
        diapane.add(ab);
        JPanel bupane = new JPanel();
        Button bu = new Button();
        bupane.add(bu.okbutton);
        bupane.add(bu.cancelbutton);
        bu.cancelbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                retb[0] = false;
                dia.dispose();
            }
        });
        bu.okbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                anzauf = auf.getValue();
                anzab = ab.getValue();
                dia.dispose();
                // The dialog is disposed first, and the computed result becomes the method's
                // return value.
                retb[0] = markiereaufab();
            }
        });
        Container con = dia.getContentPane();
        con.setLayout(new BoxLayout(con, BoxLayout.Y_AXIS));
        con.add(tpane);
        con.add(diapane);
        con.add(bupane);
        dia.pack();
        dia.setLocationRelativeTo(null);
        // Modaler Dialog: kehrt erst nach dem Schliessen zurueck
        dia.setVisible(true);
        // Stays true unless Cancel was pressed or the computation failed.
        return retb[0];
    }

    /**
     * Marks pairs by rank alone. Entries are negated pair numbers, while rechneaufab stores
     * positive klasseliste positions.
     */
    public boolean markiereaufab() {
        boolean retb = true;
        try {
            int gruppe;
            int aufz = 0, abz = 0;
            int anzdurch = klasse.durchgaenge;
            // Cleared first, so calling this again does not add entries twice.
            klasse.aufsteiger.clear();
            klasse.absteiger.clear();
            NameListe pl;
            Object[] pkt;
            Vector prev;
            Object[] pktfr;
            // abz and aufz are not reset per group, so anzab and anzauf are totals for the whole
            // class.
            for (gruppe = 0; gruppe < klasse.namen.size(); gruppe++) {
                pl = (NameListe) ((Vector) klasse.namen.elementAt(gruppe)).elementAt(0);
                pkt = (Object[]) pl.punkte.elementAt(anzdurch);
                // Element 0 of a group heads the ranking chain, and pkt[8] points to the next
                // ranked pair. A value of 0 or below means the chain is empty.
                if (((Integer) pkt[8]).intValue() > 0) {
                    // Absteiger
                    prev = new Vector();
                    int i;
                    // Walks the chain to its end, so prev holds the encoded positions in rank
                    // order.
                    do {
                        i = ((Integer) pkt[8]).intValue();
                        prev.add(new Integer(i));
                        pl = (NameListe) (((Vector) klasse.namen.elementAt(turnierfenster.gkon(i))).elementAt(turnierfenster.pkon(i)));
                        pkt = (Object[]) pl.punkte.elementAt(anzdurch);
                        i = ((Integer) pkt[8]).intValue();
                    } while (i > 0);
                    // Goes upward from the last ranked pair and stops before prev[0], so the first
                    // ranked pair is never marked as down-mover.
                    for (i = prev.size() - 1; abz < anzab && i > 0; i--, abz++) {
                        int jj = ((Integer) prev.elementAt(i)).intValue();
                        pl = (NameListe) (((Vector) klasse.namen.elementAt(turnierfenster.gkon(jj))).elementAt(turnierfenster.pkon(jj)));
                        pktfr = (Object[]) pl.punkte.elementAt(anzdurch);
                        klasse.absteiger.add(new Integer(pl.nummer * -1));
                    }
                }
            }
            for (gruppe = 0; gruppe < klasse.namen.size(); gruppe++) {
                pl = (NameListe) ((Vector) klasse.namen.elementAt(gruppe)).elementAt(0);
                pkt = (Object[]) pl.punkte.elementAt(anzdurch);
                if (((Integer) pkt[8]).intValue() > 0) {
                    // Aufsteiger
                    for (int i = 1; aufz < anzauf && i > 0; aufz++) {
                        i = ((Integer) pkt[8]).intValue();
                        pl = (NameListe) (((Vector) klasse.namen.elementAt(turnierfenster.gkon(i))).elementAt(turnierfenster.pkon(i)));
                        pkt = (Object[]) pl.punkte.elementAt(anzdurch);
                        System.out.println("Markiere Aufsteiger: " + pl.nummer);
                        klasse.aufsteiger.add(new Integer(pl.nummer * -1));
                    }
                }
            }
        } catch (Exception ee) {
            // Any cast or index error ends here. Entries added before it stay in the lists.
            retb = false;
        }
        return retb;
    }

    /**
     * Same ranking walk as markiereaufab, but per player, using the class history in klasseliste.
     * With abmodus, rules that force a down-move are applied, and the user is asked about
     * voluntary moves.
     */
    public boolean rechneaufab(boolean abmodus) {
        boolean retb = true;
        try {
            Vector prev;
            int kk, ww;
            NameListe pl;
            Object[] pkt;
            Object[] pktfr;
            int gruppe;
            int aufz = 0, abz = 0;

            if(aktklasse==1) setklasse();
            int maxk = adrlst.club.anzgruppen;
            klasse.aufsteiger.clear();
            klasse.absteiger.clear();
            int anzdurch = klasse.durchgaenge;

            // abz and aufz count over all groups of the class.
            for (gruppe = 0; gruppe < klasse.namen.size(); gruppe++) {
                pl = (NameListe) ((Vector) klasse.namen.elementAt(gruppe)).elementAt(0);
                pkt = (Object[]) pl.punkte.elementAt(anzdurch);
                if (((Integer) pkt[8]).intValue() > 0) {
                    // Absteiger
                    prev = new Vector();
                    int i;
                    do {
                        i = ((Integer) pkt[8]).intValue();
                        prev.add(new Integer(i));
                        Object[] antworten = new Object[2];
                        antworten[0] = "Ja";
                        antworten[1] = "Nein";
                        pl = (NameListe) (((Vector) klasse.namen.elementAt(turnierfenster.gkon(i))).elementAt(turnierfenster.pkon(i)));
                        pkt = (Object[]) pl.punkte.elementAt(anzdurch);
                        // The part above 100 of index[] is the klasseliste position, and only a
                        // nonzero tens digit brings a player into the history. For example, 1234
                        // means position 12, tens digit 3 and units digit 4.
                        if (pl.index[0] % 100 / 10 > 0) {
                            i = pl.index[0] / 100;
                            // Grows klasseliste so that position i exists. Only the entry at i
                            // gets the player's name.
                            for (kk = klasseliste.size(); kk <= i; kk++) {
                                KlassezuNeu kn = new KlassezuNeu();
                                kn.index = kk;
                                if (kk == i) kn.name = pl.spielername[0];
                                klasseliste.add(kn);
                            }
                            KlassezuNeu kl1 = (KlassezuNeu) klasseliste.elementAt(pl.index[0] / 100);
                            // Pads the history up to slot klasse.last by repeating the last class.
                            // An empty history starts with 0.
                            for (ww = kl1.zugehoerig.size(); ww <= klasse.last; ww++) {
                                if (ww > 0) {
                                    i = ((Integer) kl1.zugehoerig.lastElement()).intValue();
                                    kl1.zugehoerig.add(new Integer(i));
                                } else kl1.zugehoerig.add(new Integer(0));
                            }
                            // The class held in this round before the evaluation. 0 means none is
                            // recorded yet.
                            int klz1alt = ((Integer) kl1.zugehoerig.elementAt(klasse.last)).intValue();
                            if (klz1alt == 0) kl1.zugehoerig.setElementAt(new Integer(aktklasse), klasse.last);
                            // Class 1 is the top, so a larger number means the player came from a
                            // lower class.
                            if (klz1alt > aktklasse) {
                                // The default button is "Nein", and index 0 is "Ja".
                                int ret = JOptionPane.showOptionDialog(Merlin.frame, pl.spielername[0] + " in Klasse "+adrlst.club.gruppennamen.elementAt(aktklasse)+" einordnen?\n\"alte\" Klassezugehörigkeit: "+adrlst.club.gruppennamen.elementAt(((Integer)kl1.zugehoerig.elementAt(klasse.last-1)).intValue()), "Serienturnier", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, antworten, antworten[1]);
                                if (ret == 0){ kl1.zugehoerig.setElementAt(new Integer(aktklasse), klasse.last); }
                            }
                            // Reading slot last-1 needs klasse.last >= 1. Otherwise the exception
                            // ends the method with false.
                            if (((Integer) kl1.zugehoerig.elementAt(klasse.last - 1)).intValue() == 0) kl1.unten = 0;
                            System.out.println(pl.spielername[0] + " Bisher: " + klz1alt+"TEst:"+klasse.last + " unten:" +kl1.unten+" "+(kl1.unten < klasse.last)+" Mod:"+abmodus);
                            if (klz1alt < aktklasse) {
                                // unten is the round in which a voluntary down-move was declined.
                                // If it is set and the round is earlier, the down-move is forced.
                                if (kl1.unten > 0 && kl1.unten < klasse.last && abmodus) { // Zwangsabstieg
                                    klasse.absteiger.add(new Integer(pl.index[0] / 100));
                                    for (ww = kl1.zugehoerig.size(); ww <= klasse.last; ww++) {
                                        i = ((Integer) kl1.zugehoerig.lastElement()).intValue();
                                        kl1.zugehoerig.add(new Integer(i));
                                    }
                                    kl1.zugehoerig.setElementAt(new Integer(aktklasse), klasse.last);
                                    System.out.println("Zwangsabstieg: (2 * unten)" + pl.spielername[0] + " Klasse alt: " + klz1alt + " unten: " + kl1.unten);
                                } else { // Frage nach Abstieg
                                    int ret = JOptionPane.showOptionDialog(Merlin.frame, "Freiwilliger Abstieg von " + pl.spielername[0] +"\n\"alte\" Klassezugehörigkeit: "+adrlst.club.gruppennamen.elementAt(((Integer)kl1.zugehoerig.elementAt(klasse.last-1)).intValue()), "Serienturnier", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, antworten, antworten[1]);
                                    if (ret == 0) {
                                        klasse.absteiger.add(new Integer(pl.index[0] / 100));
                                        for (ww = kl1.zugehoerig.size(); ww <= klasse.last; ww++) {
                                            i = ((Integer) kl1.zugehoerig.lastElement()).intValue();
                                            kl1.zugehoerig.add(new Integer(i));
                                        }
                                        kl1.zugehoerig.setElementAt(new Integer(aktklasse), klasse.last);
                                        if (kl1.unten == klasse.last) kl1.unten = 0;
                                        System.out.println("Freiwilliger Abstieg: " + pl.spielername[0]);
                                    } else {
                                        // Records the declined down-move, so a later round can
                                        // force it.
                                        kl1.unten = klasse.last;
                                        System.out.println("Setze unten: " + kl1.unten);
                                    }
                                }
                            }
                        }
                        if (pl.index[1] % 100 / 10 > 0) {
                            i = pl.index[1] / 100;
                            for (kk = klasseliste.size(); kk <= i; kk++) {
                                KlassezuNeu kn = new KlassezuNeu();
                                kn.index = kk;
                                if (kk == i) kn.name = pl.spielername[1];
                                klasseliste.add(kn);
                            }
                            KlassezuNeu kl1 = (KlassezuNeu) klasseliste.elementAt(pl.index[1] / 100);
                            // Unlike the first player's branch, this padding needs a non-empty
                            // history, because lastElement is read directly.
                            for (ww = kl1.zugehoerig.size(); ww <= klasse.last; ww++) {
                                i = ((Integer) kl1.zugehoerig.lastElement()).intValue();
                                kl1.zugehoerig.add(new Integer(i));
                            }
                            int klz1alt = ((Integer) kl1.zugehoerig.elementAt(klasse.last)).intValue();
                            if (klz1alt==0) kl1.zugehoerig.setElementAt(new Integer(aktklasse), klasse.last);
                            if(klz1alt>aktklasse){
                                int ret = JOptionPane.showOptionDialog(Merlin.frame, pl.spielername[1] + " in Klasse "+adrlst.club.gruppennamen.elementAt(aktklasse)+" einordnen?\n\"alte\" Klassezugehörigkeit: "+adrlst.club.gruppennamen.elementAt(((Integer)kl1.zugehoerig.elementAt(klasse.last-1)).intValue()), "Serienturnier", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, antworten, antworten[1]);
                                if (ret == 0) kl1.zugehoerig.setElementAt(new Integer(aktklasse), klasse.last);
                            }
                            if (((Integer) kl1.zugehoerig.elementAt(klasse.last - 1)).intValue() == 0) kl1.unten = 0;
                            if (klz1alt < aktklasse) {
                                if (kl1.unten > 0 && kl1.unten < klasse.last && abmodus) { // Zwangsabstieg
                                    klasse.absteiger.add(new Integer(pl.index[1] / 100));
                                    for (ww = kl1.zugehoerig.size(); ww <= klasse.last; ww++) {
                                        i = ((Integer) kl1.zugehoerig.lastElement()).intValue();
                                        kl1.zugehoerig.add(new Integer(i));
                                    }
                                    kl1.zugehoerig.setElementAt(new Integer(aktklasse), klasse.last);
                                } else {
                                    int ret = JOptionPane.showOptionDialog(Merlin.frame, "Freiwilliger Abstieg von " + pl.spielername[1] +"\n\"alte\" Klassezugehörigkeit: "+adrlst.club.gruppennamen.elementAt(((Integer)kl1.zugehoerig.elementAt(klasse.last-1)).intValue()), "Serienturnier", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, antworten, antworten[1]);
                                    if (ret == 0) {
                                        klasse.absteiger.add(new Integer(pl.index[1] / 100));
                                        for (ww = kl1.zugehoerig.size(); ww <= klasse.last; ww++) {
                                            i = ((Integer) kl1.zugehoerig.lastElement()).intValue();
                                            kl1.zugehoerig.add(new Integer(i));
                                        }
                                        kl1.zugehoerig.setElementAt(new Integer(aktklasse), klasse.last);
                                        if (kl1.unten == klasse.last) kl1.unten = 0;
                                    } else kl1.unten = klasse.last;
                                }
                            }
                        }
                        // If both players of the pair already stand above aktklasse, both are
                        // moved down.
                        if (pl.index[0] % 100 / 10 > 0 && pl.index[1] % 100 / 10 > 0 && abmodus) {
                            KlassezuNeu kl1 = (KlassezuNeu) klasseliste.elementAt(pl.index[0] / 100);
                            KlassezuNeu kl2 = (KlassezuNeu) klasseliste.elementAt(pl.index[1] / 100);
                            if (((Integer) kl1.zugehoerig.elementAt(klasse.last)).intValue() < aktklasse && ((Integer) kl2.zugehoerig.elementAt(klasse.last)).intValue() < aktklasse) { // Zwangsabstieg
                                klasse.absteiger.add(new Integer(pl.index[0] / 100));
                                klasse.absteiger.add(new Integer(pl.index[1] / 100));
                                for (ww = kl2.zugehoerig.size(); ww <= klasse.last; ww++) {
                                    i = ((Integer) kl2.zugehoerig.lastElement()).intValue();
                                    kl2.zugehoerig.add(new Integer(i));
                                }
                                for (ww = kl1.zugehoerig.size(); ww <= klasse.last; ww++) {
                                    i = ((Integer) kl1.zugehoerig.lastElement()).intValue();
                                    kl1.zugehoerig.add(new Integer(i));
                                }
                                kl1.zugehoerig.setElementAt(new Integer(aktklasse), klasse.last);
                                kl2.zugehoerig.setElementAt(new Integer(aktklasse), klasse.last);
                            }
                        }
                        // i was reused above for classlist positions and classes, so it must be
                        // reloaded from pkt[8] before the loop test.
                        i = ((Integer)pkt[8]).intValue();
                    } while (i > 0);
                    // Works upward from the last ranked pair in tied blocks. A block is pkt[10] %
                    // 10 + 1 consecutive entries, so 1 in the units digit gives two pairs.
                    for (i = prev.size() - 1; abz < anzab && i > 0;) {
                        int jj = ((Integer) prev.elementAt(i)).intValue();
                        pl = (NameListe) (((Vector) klasse.namen.elementAt(turnierfenster.gkon(jj))).elementAt(turnierfenster.pkon(jj)));
                        pktfr = (Object[]) pl.punkte.elementAt(anzdurch);
                        // abz counts players with a nonzero tens digit, not pairs. A block
                        // reaching above prev[0] would need a negative index and end in the
                        // exception path.
                        for(int kkk=0;kkk<=(((Integer)pktfr[10]).intValue()%10);kkk++){
                            int jjj=((Integer) prev.elementAt(i-kkk)).intValue();
                            NameListe plfr = (NameListe) (((Vector) klasse.namen.elementAt(turnierfenster.gkon(jjj))).elementAt(turnierfenster.pkon(jjj)));
                            for(int j1=0;j1<plfr.anzspieler;j1++){
                                if (plfr.index[j1] % 100 / 10 > 0) {
                                    abz++;
                                }
                            }
                        }
                        // A block that would push abz past anzab is dropped whole and ends the
                        // loop. For example, with anzab 4, abz 2 and two pairs of two players
                        // each, abz becomes 6 and nobody moves.
                        if (abz <= anzab) {
                            for(int kkk=0;kkk<=(((Integer)pktfr[10]).intValue()%10);kkk++){
                                jj=((Integer) prev.elementAt(i)).intValue();
                                pl = (NameListe) (((Vector) klasse.namen.elementAt(turnierfenster.gkon(jj))).elementAt(turnierfenster.pkon(jj)));
                                for(int j1=0;j1<pl.anzspieler;j1++){
                                    if (pl.index[j1] % 100 / 10 > 0) {
                                        KlassezuNeu kl = (KlassezuNeu) klasseliste.elementAt(pl.index[j1] / 100);
                                        for (ww = kl.zugehoerig.size(); ww <= klasse.last; ww++) {
                                            int lastgr = ((Integer) kl.zugehoerig.lastElement()).intValue();
                                            kl.zugehoerig.add(new Integer(lastgr));
                                        }
                                        // aktklasse + 1 is the next lower class.
                                        kl.zugehoerig.setElementAt(new Integer(aktklasse + 1), klasse.last);
                                        klasse.absteiger.add(new Integer(pl.index[j1] / 100));
                                    }
                                }
                                i--;
                            }
                        }
                    }
                }
            }
            for (gruppe = 0; gruppe < klasse.namen.size(); gruppe++) {
                pl = (NameListe) ((Vector) klasse.namen.elementAt(gruppe)).elementAt(0);
                pkt = (Object[]) pl.punkte.elementAt(anzdurch);
                if (((Integer) pkt[8]).intValue() > 0) {
                    // Aufsteiger
                    for (int i = 1; aufz < anzauf && i > 0; i = ((Integer)pkt[8]).intValue()) {
                        i = ((Integer) pkt[8]).intValue();
                        pl = (NameListe) (((Vector) klasse.namen.elementAt(turnierfenster.gkon(i))).elementAt(turnierfenster.pkon(i)));
                        pktfr = (Object[]) pl.punkte.elementAt(anzdurch);
                        // The whole tied block is taken, so aufz can end above anzauf. For
                        // example, anzauf 4, aufz 3 and a block of two two-player pairs can reach
                        // 7.
                        for(int kkk=0;kkk<=(((Integer)pktfr[10]).intValue()%10);kkk++){
                            i = ((Integer)pkt[8]).intValue();
                            pl = (NameListe) (((Vector) klasse.namen.elementAt(turnierfenster.gkon(i))).elementAt(turnierfenster.pkon(i)));
                            pkt = (Object[]) pl.punkte.elementAt(anzdurch);
                            for(int j1=0;j1<pl.anzspieler;j1++){
                                // A set bit 2 in the units digit excludes the player from moving
                                // up.
                                if (pl.index[j1] % 100 / 10 > 0 && ((pl.index[j1] % 10 & 2)!=2)) {
                                    KlassezuNeu kl = (KlassezuNeu) klasseliste.elementAt(pl.index[j1] / 100);
                                    // Only players whose current record is not already above this
                                    // class move up.
                                    if (((Integer) kl.zugehoerig.elementAt(klasse.last)).intValue() >= aktklasse) {
                                        for (ww = kl.zugehoerig.size(); ww <= klasse.last; ww++) {
                                            int lastgr = ((Integer) kl.zugehoerig.lastElement()).intValue();
                                            kl.zugehoerig.add(new Integer(lastgr));
                                        }
                                        kl.zugehoerig.setElementAt(new Integer(aktklasse - 1), klasse.last);
                                        klasse.aufsteiger.add(new Integer(pl.index[j1] / 100));
                                        aufz++;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }catch(Exception ee){
          retb=false;
        }
        return retb;
    }
}
