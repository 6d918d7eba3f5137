/*
 * Provides an internal frame for editing up to two schiedsgericht groups of a team tournament,
 * each with five name fields. The constructor copies turnier.schiedsgericht into the schied array
 * and then lays out a header, two group panels, a name list and the buttons. Each text field
 * writes its text back into schied when it loses focus. Picking a name from the list writes it
 * into tfsel, the field that last had focus, and moves the target to the next field. OK rebuilds
 * turnier.schiedsgericht from the checked groups and marks the parent tournament as changed when
 * anything differs.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.DefaultFocusManager;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class Schiedsgerichtteam extends JInternalFrame {
    Font f2 = new java.awt.Font("Arial",Font.BOLD,28);
    Font f3 = new java.awt.Font("Arial",Font.PLAIN,16);
    Container contentpane;
    TeamTurnierFenster parent;
    Turnier turnier;

    /**
     * Working copy of the names, one row per group (0 or 1) and one column per name slot (0 to 4);
     * the text fields edit it and OK reads it.
     */
    String schied[][];
    /**
     * One checkbox per group; only groups whose box is checked are written back on OK.
     */
    JCheckBox cbox[] = new JCheckBox[2];
    /**
     * Target field for names picked from the list; getschied sets it to the first field of group 0
     * before any listener can run.
     */
    JTextField  tfsel = null;
    DefaultFocusManager fm;
    /**
     * Set just after a name is taken from the list, so a checkbox that receives the forwarded
     * focus passes it on to a text field; cleared when the list regains focus.
     */
    boolean fli = false;
    /**
     * Group count at opening, compared on OK so that a removed or added group also marks the
     * tournament as changed.
     */
    int anzs;
    /**
     * Becomes true once a text field loses focus with text that differs from its stored value.
     */
    boolean dirty;

    Schiedsgerichtteam(TeamTurnierFenster frame){

        super (" Schiedsgerichteingabe",true,true,true,true);

        parent = frame;
        // setcont reads turnier.schiedsgericht, so turnier must be assigned before it runs.
        turnier = parent.turnier;
        fm =  new DefaultFocusManager();

        dirty = false;
        setcont();
    }

    private void setcont(){
        schied = new String[2][5];
        for ( int i = 0; i<2; i++){
            for (int j =0; j<5; j++){
                schied[i][j] = "";
            }
             // A stored group with fewer than five names is padded with "", and names past the
             // fifth are not loaded; a group index with no stored group stays all "".
             if ( i < turnier.schiedsgericht.size()){
                Vector v = (Vector)turnier.schiedsgericht.elementAt(i);
                for (int j = 0; j<5; j++){
                    if ( j < v.size()){
                        schied[i][j] = (String)v.elementAt(j);
                    }
                    else schied[i][j] = "";
                }
            }
        }

        String titel = "";
        String turt = turnier.name + " vom " +  parent.datumstring;
        JLabel kopfl1 = new JLabel (turt,JLabel.CENTER);
        kopfl1.setFont(f3);
        int contentzeile = 0;

        contentpane = this.getContentPane();
        parent.mer.mainHB.enableHelpKey(contentpane,"tur.schied.aus",null);
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        contentpane.setLayout(gridbag);
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1.0;
        c.gridx = 0;
        c.gridy = contentzeile;
        // The header spans all three grid columns in row 0.
        c.gridwidth = 3;
        gridbag.setConstraints(kopfl1, c);
        contentpane.add(kopfl1);

        JPanel schiedpane1 = getschied(0);
        contentzeile ++;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1.0;
        c.gridx = 0;
        c.gridy = contentzeile;
        c.gridwidth = 1;
        gridbag.setConstraints(schiedpane1, c);
        contentpane.add(schiedpane1);

        // gridwidth is still 1 from the first panel, so the second group takes only column 1.
        JPanel schiedpane2 = getschied(1);
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1.0;
        c.gridx = 1;
        c.gridy = contentzeile;
        gridbag.setConstraints(schiedpane2, c);
        contentpane.add(schiedpane2);

        JPanel namliste = getnamlist();
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.gridx = 2;
        c.gridy = contentzeile;
        // The name list spans rows 1 and 2, so it stands beside both group panels and the buttons.
        c.gridheight = 2;
        gridbag.setConstraints(namliste, c);
        contentpane.add(namliste);
        JPanel buttonpane = getbuttons();
        contentzeile ++;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1.0;
        c.gridwidth = 2;
        // The constraints object is reused, so gridheight must be reset to 1 here or the buttons
        // would also span two rows.
        c.gridheight = 1;
        c.gridx = 0;
        c.gridy = contentzeile;
        gridbag.setConstraints(buttonpane, c);
        contentpane.add(buttonpane);

    }

    /**
     * Builds the list of selectable names: the fixed entry "Clubschiedsgericht" first, then every
     * non-empty player name from teams with a positive teamnummer; repeated names are not removed.
     */
    private JPanel getnamlist() {
        JPanel np = new JPanel();
        np.setLayout(new BoxLayout(np, BoxLayout.PAGE_AXIS));
        JLabel nt = new JLabel("Namenauswahl", JLabel.CENTER);
        np.add(nt);
        Vector nv = new Vector();
        nv.add("Clubschiedsgericht");
        int last = turnier.maxKlasse;
        // With minKlasse 0 only klasse element 0 is scanned; otherwise elements 0 to
        // maxKlasse-minKlasse, e.g. minKlasse 2 and maxKlasse 4 read elements 0, 1 and 2.
        if(turnier.minKlasse == 0) last = 0;
        for (int i = 0; i <= last-turnier.minKlasse; i++) {
            KlasseNeu3 kl = parent.klasse.elementAt(i);
            if (kl.namen.size() > 0) {
                // Only the first entry of kl.namen is read; it holds the groups, each a vector of
                // TeamListeNeu.
                Vector teamnamen = (Vector) kl.namen.elementAt(0);
                System.out.println("Namen von Klasse: " + i + " AnzGruppen:" + teamnamen.size());
                for (int j = 0; j < teamnamen.size(); j++) {
                    Vector h = (Vector) teamnamen.elementAt(j);
                    System.out.println(" Anzteams:" + h.size());
                    for (int k = 0; k < h.size(); k++) {
                        TeamListeNeu nh = (TeamListeNeu) h.elementAt(k);
                        if (nh.teamnummer > 0) {
                            // Pair l supplies spielername[2l] and [2l+1], so anzpaare 2 reads
                            // indices 0 to 3.
                            for (int l = 0; l < nh.anzpaare; l++) {
                                String str = nh.spielername[l * 2];
                                if (str.length() > 0) {
                                    nv.add(str);
                                }
                                str = nh.spielername[l * 2 + 1];
                                if (str.length() > 0) {
                                    nv.add(str);
                                }
                            }
                        }

                    }
                }
            }
        }
        final JList nlist = new JList(nv);
        MouseListener mouseListener = new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    int index = nlist.locationToIndex(e.getPoint());
                    nlist.setSelectedIndex(index);
                    String sel = (String) nlist.getSelectedValue();
                    // Focusing tfsel and then moving on makes its focus-lost listener store the
                    // picked name in schied, and the next field in focus order becomes tfsel, so
                    // the following pick fills the next slot; focus then returns to the list.
                    tfsel.setText(sel);
                    fli = true;
                    tfsel.requestFocus();
                    fm.focusNextComponent(tfsel);
                    tfsel.setBackground(new Color(230, 255, 230));
                    nlist.requestFocus();
                }

            }
        };
        nlist.addMouseListener(mouseListener);
        nlist.addFocusListener(new FocusListener(){
            // While the list has focus, the target field is shown in green.
            public void focusGained(FocusEvent e) {
                fli = false;
                tfsel.setBackground(new Color(230, 255, 230));
            }
            public void focusLost(FocusEvent e) {
                tfsel.setBackground(Color.white);
            }
        });
        KeyListener keyListener = new KeyAdapter(){
            public void keyPressed(KeyEvent key){
                if(key.getKeyCode()== KeyEvent.VK_ENTER){//Enter
                    // Enter with no entry selected does nothing.
                    if (nlist.getSelectedIndex()<0) return;
                    String sel = (String)nlist.getSelectedValue();
                    tfsel.setText(sel);
                    fli = true;
                    tfsel.requestFocus();
                    fm.focusNextComponent(tfsel);
                    tfsel.setBackground(new Color(230, 255, 230));
                    nlist.requestFocus();
                }

            }
        };
        nlist.addKeyListener(keyListener);
        JScrollPane ns = new JScrollPane(nlist);
        np.add(ns);
        return np;

    }

    /**
     * Builds one group panel: a checkbox, preselected when the group existed at opening, above
     * five text fields bound to schied[snr].
     */
    private JPanel getschied(int snr){
        JPanel schp = new JPanel();
        schp.setLayout(new BoxLayout(schp,BoxLayout.PAGE_AXIS));
        cbox[snr] = new JCheckBox("Schiedsgericht Nummer "+ (snr+1));
        schp.add(cbox[snr]);
        anzs = turnier.schiedsgericht.size();
        if (snr < turnier.schiedsgericht.size()) cbox[snr].setSelected(true);
        cbox[snr].addFocusListener(new java.awt.event.FocusListener() {
            public void focusLost(FocusEvent fe) {
            }
            public void focusGained(FocusEvent fe) {
                // When the list advance lands on a checkbox, focus moves on once more so that a
                // text field becomes the next target.
                if(fli){
                    fli = false;
                    fm.focusNextComponent((JComponent)fe.getSource());
                }
            }

        });
        final int k = snr;
        for(int i = 0; i<5; i++){
            final int j = i;
            final JTextField tf = new JTextField (schied[snr][i],10);
            schp.add(tf);
            if( i == 0 && snr == 0) tfsel = tf;
            tf.addFocusListener(new java.awt.event.FocusListener() {
                public void focusLost(FocusEvent fe) {
                    String str = tf.getText();
                    // dirty is set only on a real change, while the stored value is always
                    // refreshed.
                    if(!str.equals(schied[k][j]))dirty = true;
                    schied[k][j] = tf.getText();
                    tfsel.setBackground(new Color(255,255,255));
                }
                public void focusGained(FocusEvent fe) {
                    tfsel = tf;
                    // Light yellow marks the field that the next list pick will fill.
                    tfsel.setBackground(new Color(255,255,210));
                }


            });

        }
        return schp;
    }

    private JPanel getbuttons(){
        JPanel but = new JPanel();
        Button bu = new Button();
        bu.cancelbutton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                // Cancel closes without writing schied back, so edits made in this frame are
                // discarded.
                dispose();
            }
        });
        bu.okbutton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
               // Unchecked groups are left out and empty slots are dropped, e.g. group 0 unchecked
               // and group 1 holding "A", "", "B" gives [["A","B"]], so that group becomes index
               // 0.
               Vector v = new Vector();
                for(int i = 0; i<2; i++){
                    if( cbox[i].isSelected()){
                        Vector v1 = new Vector();
                        for(int j = 0; j<5; j++){
                            if(schied[i][j].length()>0) v1.add(schied[i][j]);
                        }
                        v.add(v1);
                    }
                }
                // Vector.equals compares element by element, including the nested name vectors.
                boolean geaendert = !v.equals(turnier.schiedsgericht);
                turnier.schiedsgericht = v;
                // The tournament is marked changed if a field was edited or the saved groups
                // differ from those at opening.
                if(dirty || geaendert || anzs != turnier.schiedsgericht.size()) parent.dirtyturnier = true;
                dispose();

            }
        });
        but.add(bu.okbutton);
        but.add(bu.cancelbutton);
        return but;
    }




}
