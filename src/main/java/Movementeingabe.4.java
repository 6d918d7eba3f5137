import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

class Movementeingabe extends JInternalFrame {



    MovegrunddatenNeu4 movedaten;
    Dimension diasize = new Dimension();
    Font f3 = new Font("Arial",Font.PLAIN,18);
    Vector tische = new Vector();
    JOptionPane op;




    public void getspringerpos(int sprnr, int mod){
        Vector rundenvector = (Vector) movedaten.springer.springerrunde.elementAt(sprnr);

        // Pads so that index 0 plus one entry per round exists, e.g. runden 7 and plusrunden 1
        // give size 9; the loop at 200 reads elementAt(i+1) for every round.
        for (int i=rundenvector.size(); i<=movedaten.runden+movedaten.plusrunden; i++) rundenvector.add(new Integer(0));

        Vector<int[]> defaultpos = new Vector<int[]>();
        String spdat="";
        int[] possp=null;
        // A one-element array so the anonymous listeners below can change the current alternative
        // index.
        final int[] alternative = new int[1];

        if (mod==0) {
            if (movedaten.variante==0) {
                if (movedaten.relais>0)  spdat="springerpos_relais.dat";
                else spdat="springerpos_skip.dat";
            }
            else if (movedaten.variante==9) spdat="springerpos_crisscross.dat";
            else if (movedaten.variante==4) spdat="springerpos_2table_appendix.dat";
            else if (movedaten.variante==12) spdat="springerpos_web.dat";


            File file = new File("ini/"+spdat);
            try	{  if (file.exists()) {
                FileReader filein=new FileReader(file);
                BufferedReader in=new BufferedReader(filein);
                String instr; String[] eingelesen = {"0"}; String[] eingelesen2;
                int anzt=0; int anzrd=0;
                do {
                    instr=in.readLine();
                    if (instr!=null) {
                        // Each line has the form "tables[;rounds],pos,pos,...". A position's sign
                        // gives the direction and 0 a sit-out round.
                        eingelesen=instr.split(",", -1); eingelesen2=eingelesen[0].split(";", -1);
                        anzt=Integer.parseInt(eingelesen2[0]);
                        anzrd=0;
                        if (eingelesen2.length>1) anzrd=Integer.parseInt(eingelesen2[1]);
                        // A line matches only if its table count equals movedaten.tische; a round
                        // count of 0 matches any number of rounds.
                        if ( (anzt==movedaten.tische)&&(anzrd==0) || (anzt==movedaten.tische)&&(anzrd==movedaten.runden) )
                        {
                            // A line may hold fewer positions than there are rounds; the buttons
                            // then set the remaining rounds to sit-out.
                            possp = new int[eingelesen.length-1];
                            for (int i=1; i<eingelesen.length;i++) {
                                possp[i-1]=Integer.parseInt(eingelesen[i]);
                            }
                            defaultpos.add(possp);
                        }
                    }
                } while (instr!=null);

                in.close();
            }
            }
            catch (Exception e) {}
        }

        JDialog dia = op.createDialog(this, "Springereingabe per \"Hand\"");
        dia.setModal(true);
        dia.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        dia.setTitle("Springereingabe per \"Hand\"");


        JPanel diapane= new JPanel();
        GridBagLayout gridbagdia = new GridBagLayout();
        GridBagConstraints cdia = new GridBagConstraints();
        diapane.setLayout(gridbagdia);



        JLabel [] rd = new JLabel[movedaten.runden+movedaten.plusrunden];
        final WholeNumberField [] rdcheck = new WholeNumberField [movedaten.runden+movedaten.plusrunden];
        final JComboBox [] hibox = new JComboBox[movedaten.runden+movedaten.plusrunden];
        JLabel rdt = new JLabel(" Runde ");
        JLabel rdcheckt = new JLabel(" Tisch ");
        JLabel rdhit = new JLabel(" \"ersetze\" ");
        cdia.gridx=0; cdia.gridy=0;
        gridbagdia.setConstraints(rdt,cdia); diapane.add(rdt);
        cdia.gridx=1; cdia.gridy=0;
        gridbagdia.setConstraints(rdcheckt,cdia); diapane.add(rdcheckt);
        cdia.gridx=2; cdia.gridy=0;
        gridbagdia.setConstraints(rdhit,cdia); diapane.add(rdhit);


        if (mod==0){
            JEditorPane tf = new JEditorPane("text/html","<html>Bei Auswahl von<br>Nord/Süd wird <b>immer</b> das Paar der Nord/Süd-Gruppe ("+(movedaten.nr[0])+" - " +(movedaten.nr[0]+movedaten.tische-1)+") verdrängt<br>Ost/West wird <b>immer</b> das Paar der Ost/West-Gruppe ("+(movedaten.nr[1])+" - " +(movedaten.nr[1]+movedaten.tische-1)+") verdrängt<br><br><font color=red>Bei Scramblen/Arrowswitches oder Ring-Dance-Mitchell<br>spielt der Springer dann entsprechend der \"Gruppen-Position\" <br>in der jeweiligen Runde als N/S oder O/W</html>");
            tf.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.black),tf.getBorder())); tf.setEditable(false);
            tf.setFocusable(false);
            // Rows are shown as 1..n, with n = runden+plusrunden. The info pane spans at least 6
            // rows; the buttons and the shift field sit in the rows just below it. For n=10 that
            // is pane rows 1-8, buttons row 9, shift row 10.
            cdia.gridx=3; cdia.gridy=1; cdia.gridwidth=2; cdia.anchor=GridBagConstraints.NORTH;cdia.gridheight=Math.max(6,movedaten.runden+movedaten.plusrunden-2);
            gridbagdia.setConstraints(tf,cdia); diapane.add(tf);

            JButton defaultb = new JButton("Default-Positionen setzen");
            cdia.gridx=3; cdia.gridwidth=1; cdia.insets = new Insets(0,5,0,5);
            cdia.gridy=Math.max(7,movedaten.runden+movedaten.plusrunden-1); cdia.anchor=GridBagConstraints.EAST; cdia.gridheight=1;
            gridbagdia.setConstraints(defaultb,cdia); diapane.add(defaultb);

            JButton alternativeb = new JButton("Alternativ-Positionen setzen");
            cdia.gridx=4;
            cdia.gridy=Math.max(7,movedaten.runden+movedaten.plusrunden-1); cdia.anchor=GridBagConstraints.WEST; cdia.gridheight=1;
            gridbagdia.setConstraints(alternativeb,cdia); diapane.add(alternativeb);

            JPanel tish = new JPanel();

            cdia.insets = new Insets(0,0,0,0);
            JLabel tischshiftl = new JLabel ("Tische \"verschieben\" um ");
            final WholeNumberField tischshiftf = new WholeNumberField(0,2);
            tish.add (tischshiftl);  tish.add(tischshiftf);
            cdia.gridx=3;  cdia.gridy=Math.max(8,movedaten.runden+movedaten.plusrunden); cdia.anchor=GridBagConstraints.CENTER; cdia.gridheight=1; cdia.gridwidth=2;  gridbagdia.setConstraints(tish,cdia); diapane.add(tish);
            cdia.gridwidth=1;

            // This keeps elementAt(0) in the default listener from running on an empty list.
            if (defaultpos.size()==0) defaultb.setEnabled(false);
            // Enabled only by the default button, and only with two or more entries, so the modulo
            // at 174 never divides by zero.
            alternativeb.setEnabled(false);

            defaultb.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    int[] possp = defaultpos.elementAt(0);
                    // Setting the defaults restarts the cycle, so the next alternative is entry 1.
                    alternative[0] = 0;
                    for (int i=0; i<movedaten.runden+movedaten.plusrunden; i++) {

                        if (i<possp.length) {
                            // Rotates the table number within 1..tische. For tische 7, position -6
                            // and shift 3: (6+3-1)%7+1 = 2, played as Ost/West. With shift 0 a
                            // position of 0 stays 0.
                            int ti = (Math.abs(possp[i]) + tischshiftf.getValue() - 1) % movedaten.tische + 1;
                            rdcheck[i].setValue(ti);
                            if (possp[i] > 0) hibox[i].setSelectedIndex(1);
                            else if (possp[i] < 0) hibox[i].setSelectedIndex(2);
                            else hibox[i].setSelectedIndex(0);
                        }
                        else
                        {
                            rdcheck[i].setValue(0);
                            hibox[i].setSelectedIndex(0);
                        }

                    }
                    if (defaultpos.size()>1) alternativeb.setEnabled(true);
                    else alternativeb.setEnabled(false);
                }
            }
            );

            alternativeb.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {

                    // Cycles through every matching line, and from the last one back to entry 0.
                    alternative[0] = (alternative[0] + 1) % defaultpos.size();

                    int[] possp = defaultpos.elementAt(alternative[0]);
                    for (int i=0; i<movedaten.runden+movedaten.plusrunden; i++) {

                        if (i<possp.length) {
                            int ti = (Math.abs(possp[i]) + tischshiftf.getValue() - 1) % movedaten.tische + 1;
                            rdcheck[i].setValue(ti);
                            if (possp[i] > 0) hibox[i].setSelectedIndex(1);
                            else if (possp[i] < 0) hibox[i].setSelectedIndex(2);
                            else hibox[i].setSelectedIndex(0);
                        }
                        else
                        {
                            rdcheck[i].setValue(0);
                            hibox[i].setSelectedIndex(0);
                        }

                    }
                }
            }
            );

        }

        cdia.gridheight=1;
        for (int i=0;i<movedaten.runden+movedaten.plusrunden;i++) {
            rd[i] = new JLabel(""+(i+1));
            cdia.gridx=0; cdia.gridy=i+1;
            gridbagdia.setConstraints(rd[i],cdia); diapane.add(rd[i]);

            // positive Tischnummer: Nord/Süd, negative: Ost/West, 0: Sitzrunde
            int ti = (Integer) rundenvector.elementAt(i+1);
            // The field shows only the table number; the direction is carried by the combo box
            // below.
            rdcheck[i] = new WholeNumberField(Math.abs(ti),3);
            cdia.gridx=1; cdia.gridy=i+1;
            gridbagdia.setConstraints(rdcheck[i],cdia); diapane.add(rdcheck[i]);

            hibox[i] = new JComboBox();
            hibox[i].addItem("Sitzrunde"); hibox[i].addItem("Nord/Süd"); hibox[i].addItem("Ost/West");
            if (ti<0) hibox[i].setSelectedIndex(2);
            if (ti>0) hibox[i].setSelectedIndex(1);
            if (ti==0) hibox[i].setSelectedIndex(0);

            cdia.gridx=2; cdia.gridy=i+1;
            gridbagdia.setConstraints(hibox[i],cdia); diapane.add(hibox[i]);
        }

        ActionListener bulist = new ActionListener() {
            public void actionPerformed (ActionEvent e) {
                // OK rebuilds the vector from scratch: flag 1, then one signed entry per round. A
                // sit-out stores 0, whatever table is typed.
                if (e.getActionCommand()=="ok") {rundenvector.clear(); rundenvector.add(new Integer(1));
                    for (int i=0;i<movedaten.runden+movedaten.plusrunden;i++) {
                        int hi = hibox[i].getSelectedIndex();
                        int tis = rdcheck[i].getValue();
                        if (hi==1) { rundenvector.add(new Integer(tis));}
                        if (hi==2) {   rundenvector.add(new Integer(tis*-1)); }
                        if (hi==0) {   rundenvector.add(new Integer(0)); }
                    }
                }
                if (e.getActionCommand()=="cancel" ) {
                    rundenvector.setElementAt(new Integer (0),0);
                }

                dia.dispose();
            }
        };

        Button bu = new Button();
        bu.okbutton.addActionListener(bulist);
        bu.cancelbutton.addActionListener(bulist);
        JPanel bupane = new JPanel();
        bupane.setLayout( new BoxLayout(bupane,BoxLayout.X_AXIS));
        bu.okbutton.setText("Tische und Positionen übernehmen");
        bu.cancelbutton.setText("Tische und Positionen nicht übernehmen");
        bupane.add(bu.okbutton);
        bupane.add(bu.cancelbutton);
        bupane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5,5,5,5),bupane.getBorder()));

        JPanel hpan = new JPanel(); hpan.setLayout(new BoxLayout(hpan,BoxLayout.Y_AXIS));
        JLabel tit = new JLabel(" Eingabe Sitzpositionen für Springer Nr. :"+(sprnr+1)+" ",JLabel.CENTER);
        tit.setFont(f3); tit.setAlignmentX((float)0.5);
        hpan.add(tit);
        JScrollPane diascroll = new JScrollPane(diapane);
        Dimension diadim = new Dimension(); Dimension helpdim = new Dimension();
        helpdim=tit.getPreferredSize();
        diadim=diapane.getPreferredSize();
        // The title and button row are subtracted from diasize, and the height left caps the
        // scroll pane; a taller grid scrolls.
        diasize.height-=helpdim.height;
        helpdim=bupane.getPreferredSize();
        diasize.height-=helpdim.height;
        if (diadim.height>diasize.height){  diadim.height=diasize.height; diascroll.setPreferredSize(diadim);}
        diascroll.setAlignmentX((float)0.5);
        hpan.add(diascroll);
        bupane.setAlignmentX((float)0.5); hpan.add(bupane);



        // Replaces the option pane's content, so only the dialog frame from createDialog is used.
        dia.setContentPane(hpan);
        dia.pack();
        dia.setLocationRelativeTo(null);

        // The dialog is modal, so this call blocks until OK or cancel disposes it. Closing it with
        // the window button leaves rundenvector as padded, with element 0 unchanged.
        dia.setVisible(true);

    }

}
