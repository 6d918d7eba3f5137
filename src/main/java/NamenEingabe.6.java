import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;
import javax.swing.FocusManager;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * Internal frame for entering team and player names; the name list below writes the chosen entry
 * into the current field (focusobj).
 */
public class NamenEingabe extends JInternalFrame {
    TeamTurnierFenster parent;
    KlasseNeu3 klasse;
    Vector teamnamen;


    /**
     * Trims the names of every team with teamnummer > 0 and clears klasse.namenstat if any of the
     * first five player slots is empty, and klasse.dummystat if a team name is empty. The parent's
     * text, buttons and menus are refreshed afterwards so they reflect both flags.
     */
    public void sortierenamen() {
        boolean namenfl = true;
        boolean teamfl = true;

        for (int i = 0; i < teamnamen.size(); i++) {
            Vector v = (Vector) teamnamen.elementAt(i);
            for (int j = 0; j < v.size(); j++) {
                TeamListeNeu3 testname = (TeamListeNeu3) v.elementAt(j);
                if (testname.teamnummer > 0) {
                    testname.teamname = testname.teamname.trim();
                    if (testname.teamname.length() == 0) {
                        teamfl = false;
                    }
                    // Each pair holds two players, so a team has anzpaare * 2 name slots.
                    for (int l = 0; l < testname.anzpaare * 2; l++) {
                        testname.spielername[l] = testname.spielername[l]
                                .trim();
                        // Only slots 0 to 4 count as required; empty slots beyond the fifth are
                        // trimmed but never clear the flag.
                        if (testname.spielername[l].length() == 0
                                && l < 5) {
                            namenfl = false;
                        }
                    }
                }
            }
        }
        klasse.namenstat = namenfl;
        klasse.dummystat = teamfl;
        parent.textstatus();
        parent.buttonstatus();
        parent.menustatus();
    }

  
    class AuswahlBox extends JList {
        int cellh;

        AuswahlBox(Vector v) {
            super(v);
            setFixedCellHeight(18);
            cellh = getFixedCellHeight();
            addFocusListener(new FocusAdapter() {
                public void focusGained(FocusEvent f) {
                }
            });
            addMouseListener(new MouseAdapter() {
               public void mouseClicked(MouseEvent e) {
                    if (e.getClickCount() == 2) {
                        int i = cbox.getSelectedIndex();
                        if (i < 0)
                            return;
                        // change maps a visible row to its index in namen.
                        Adressenneu adr = (Adressenneu) namen.elementAt(change[i]);
                        String st = "";
                        if (anredeflag)
                            st += adr.anrede + " ";

                        if (adr.titel.length() > 0)
                            st += adr.titel + " ";
                        if (vornameflag)
                            st += adr.vorname + " " + adr.name;
                        else
                            st = vergleichenamen(i, st);

                        pindex = 0;
                        int testi = 0;
                        if (adr.cpsammler) testi = 1;
                        if (adr.aufstieg) testi |= 2;
                        // player key: address index, status digit and flag digit
                        pindex = (adr.index * 10 + adr.status) * 10 + testi;
                        mindex = adr.mitgliedsnummer;
                        // Without einm the key is zeroed, so the duplicate check below never
                        // applies.
                        if (einm == false) {
                            pindex = 0;
                            mindex = "";
                        }
                        neuein = true;
                        // A player already in namenist is only taken again when Shift is held, and
                        // zweim records that.
                        if (pindex > 0 && namenist.contains(new Integer(pindex))) {
                            if (e.isShiftDown() == false)
                                return;
                            zweim = true;
                        }

                        // The text is set while the field has focus, focus then moves to the next
                        // field, which is highlighted, and the list gets focus back for the next
                        // pick.
                        focusobj.requestFocus();
                        if (setinternational)
                            focusobj.setText(adr.vorname + " " + adr.name.toUpperCase());
                        else
                            focusobj.setText(st);
                        
                        fm.focusNextComponent(focusobj);
                        focusobj.setBackground(selcol1);
                        cbox.requestFocus();
                        fm.focusNextComponent(focusobj);
                        focusobj.setBackground(selcol1);
                        cbox.requestFocus();
                    }
                }
            });
        }

        /**
         * Returns true when the key was handled here and consumed, so the list's own binding is
         * skipped.
         */
        protected boolean testkey(KeyEvent key) {
            boolean retf = false;

            // Enter is consumed even when no row is selected.
            if (key.getKeyCode() == KeyEvent.VK_ENTER) {
                retf = true;
                key.consume();

                int i = cbox.getSelectedIndex();
                if (i >= 0) {
                    Adressenneu adr = (Adressenneu) namen.elementAt(change[i]);
                    String st = "";

                    if (anredeflag)
                        st += adr.anrede + " ";
                    if (adr.titel.length() > 0)
                        st += adr.titel + " ";
                    if (vornameflag)
                        st += adr.vorname + " " + adr.name;
                    else
                        st = vergleichenamen(i, st);

                    {
                        pindex = 0;
                        int testi = 0;
                        if (adr.cpsammler) testi = 1;
                        if (adr.aufstieg) testi |= 2;
                        // Same player key as for a double click: (index * 10 + status) * 10 +
                        // flags.
                        pindex = (adr.index * 10 + adr.status) * 10 + testi;
                        mindex = adr.mitgliedsnummer;
                    }
                    if (einm == false) {
                        pindex = 0;
                        mindex = "";
                    }
                    neuein = true;
                    if (pindex > 0 && namenist.contains(new Integer(pindex))) {
                        if (key.isShiftDown() == false)
                            return retf;
                        zweim = true;
                    }

                    focusobj.requestFocus();
                    if (setinternational)
                        focusobj.setText(adr.vorname + " " + adr.name.toUpperCase());
                    else
                        focusobj.setText(st);
                    fm.focusNextComponent(focusobj);
                    focusobj.setBackground(selcol1);
                    cbox.requestFocus();
                }
            }

            // Ctrl+E clicks the aktebu check box while the field has focus.
            if (key.getKeyCode() == KeyEvent.VK_E && key.isControlDown()) {
                focusobj.requestFocus();
                key.consume();
                retf = true;
                aktebu.doClick();
                cbox.requestFocus();
            }
            // Shift+PageUp only returns focus to the current field.
            if (key.getKeyCode() == KeyEvent.VK_PAGE_UP && key.isShiftDown()) {
                retf = true;
                key.consume();
                focusobj.requestFocus();
            }

            // Shift+Down moves to the next field; Ctrl+Down moves on from the field lastn.
            if (key.getKeyCode() == KeyEvent.VK_DOWN) {
                if (key.isShiftDown()) {
                    retf = true;
                    key.consume();
                    focusobj.requestFocus();
                    fm.focusNextComponent(focusobj);
                    focusobj.setBackground(selcol1);
                    cbox.requestFocus();
                }
                if (key.isControlDown()) {
                    retf = true;
                    key.consume();
                    focusobj.requestFocus();
                    fm.focusNextComponent(lastn);
                    focusobj.setBackground(selcol1);
                    cbox.requestFocus();
                }
            }
            // Shift+Up moves to the previous field; Ctrl+Up jumps to firstn.
            if (key.getKeyCode() == KeyEvent.VK_UP) {
                if (key.isShiftDown()) {
                    retf = true;
                    key.consume();
                    focusobj.requestFocus();
                    fm.focusPreviousComponent(focusobj);
                    focusobj.setBackground(selcol1);
                    cbox.requestFocus();
                }
                if (key.isControlDown()) {
                    retf = true;
                    key.consume();
                    focusobj.requestFocus();
                    firstn.requestFocus();
                    fm.focusPreviousComponent(focusobj);
                    firstn.requestFocus();
                    focusobj.setBackground(selcol1);
                    cbox.requestFocus();
                }
            }

            return retf;
        }

        /**
         * Keys handled by testkey are acted on only on press. For any other key with a character,
         * the default type-ahead may move the selection, so the selected row is scrolled into
         * view.
         */
        protected boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition,
                boolean pressed) {
            if (pressed && testkey(e))
                return true;

            boolean b = super.processKeyBinding(ks, e, condition, pressed);
            
            if (e.getKeyChar() != KeyEvent.CHAR_UNDEFINED) {
                cbox.ensureIndexIsVisible(cbox.getSelectedIndex());
            }
            return b;
        }

    }

    JTextField focusobj = null;

FocusManager fm;
    Vector namen;

    AuswahlBox cbox;

    Color selcol1;
    int pindex = 0;
    String mindex = "";

    int[] change;
    boolean einm;
    boolean neuein;
    JCheckBox aktebu;
    JTextField firstn;
    JTextField lastn;

    boolean vornameflag;
    boolean anredeflag;
    boolean setinternational;

    Vector namenist;
    boolean zweim;

    /**
     * Appends the name to strh, which already holds any salutation and title. The neighbouring
     * rows i-1 and i+1 are built with the same prefix so the strings compare directly.
     */
    public String vergleichenamen(int i, String strh) {
        String st = strh;
        Adressenneu adr = (Adressenneu) namen.elementAt(change[i]);

        if (namen.size() > 1) {
            String stv, stt1, stt2, stt12, stt22;
            stt1 = "";
            stt2 = "";
            stt12 = "";
            stt22 = "";

            if (i > 0) {
                Adressenneu adrt1 = (Adressenneu) namen.elementAt(change[i - 1]);
                if (anredeflag)
                    stt1 = adrt1.anrede + " ";
                if (adrt1.titel.length() > 0) {
                    if (adrt1.vorname.length() > 0)
                        stt12 = stt1 + adrt1.titel + " " + adrt1.vorname.substring(0, 1) + ". " + adrt1.name;
                    else
                        stt12 = stt1 + adrt1.titel + " " + adrt1.name;
                    stt1 += adrt1.titel + " " + adrt1.name;
                }
                else {
                    if (adrt1.vorname.length() > 0)
                        stt12 = stt1 + adrt1.vorname.substring(0, 1) + ". " + adrt1.name;
                    else
                        stt12 = stt1 + adrt1.name;
                    stt1 += adrt1.name;
                }
            }
            if (i < change.length - 1) {
                Adressenneu adrt2 = (Adressenneu) namen.elementAt(change[i + 1]);
                if (anredeflag)
                    stt2 = adrt2.anrede + " ";
                if (adrt2.titel.length() > 0) {
                    if (adrt2.vorname.length() > 0)
                        stt22 = stt2 + adrt2.titel + " " + adrt2.vorname.substring(0, 1) + ". " + adrt2.name;
                    else
                        stt22 = stt2 + adrt2.titel + " " + adrt2.name;
                    stt2 += adrt2.titel + " " + adrt2.name;
                }
                else {
                    if (adrt2.vorname.length() > 0)
                        stt22 = stt2 + adrt2.vorname.substring(0, 1) + ". " + adrt2.name;
                    else
                        stt22 = stt2 + adrt2.name;
                    stt2 += adrt2.name;
                }
            }

            // same surname as a neighbour: add the initial, or the full first name if that is still ambiguous
            stv = st + adr.name;
            // If the surname matches a neighbour's, the first name is added when naueber is 0 or
            // 1. An initial is used unless naueber is 1 or the initial form still matches a
            // neighbour's, e.g. "K. Meyer" beside "K. Meyer" gets the full first name. With
            // naueber 2 or more only the surname is used.
            if (((stv.equals(stt1)) || (stv.equals(stt2))) && (adr.vorname.length() > 0) && (parent.mer.merlinVor.naueber < 2)) {
                stv = st + adr.vorname.substring(0, 1) + ". " + adr.name;
                if ((parent.mer.merlinVor.naueber == 1) || (stv.equals(stt12)) || (stv.equals(stt22)))
                    st += adr.vorname + " " + adr.name;
                else
                    st += adr.vorname.substring(0, 1) + ". " + adr.name;
            }
            else
                st += adr.name;

        }
        else
            st += adr.name;
        return st;

    }

}
