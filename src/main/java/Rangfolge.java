/*
 * Builds a window that ranks the pairs of a seating list by their players' earlier results, and
 * can reseat the pairs from that ranking. The constructor collects every entry with a positive
 * number from the group vectors. It loads per-player result history through lade (text form) or
 * lade_alt (serialized form) into liste and ergebnisse, and turns each pair's history into one row
 * of rangfolge. Those rows are shown through RangModel behind a TableSorter, together with an
 * average strength and a factor derived from it. setpaare then reads the displayed order, the N/S
 * flags and the set numbers typed into the table, assigns rows to groups and copies pair data into
 * the group slots. rangfolge, posi, start and anzp are shared by the constructor, the table model
 * and setpaare.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;

    class Rangfolge extends JInternalFrame {
        /**
         * mer supplies the data folder and the help hookup; tf is the seating editor whose groups,
         * factor field and name panel this frame reads or updates.
         */
        Merlin mer;
        PaarNamenEin tf;
        /**
         * liste holds a header entry at index 0 and one entry per tournament after it; ergebnisse
         * holds a zero placeholder at index 0 and, from index 1, one Vector per player whose
         * element k belongs to liste entry k.
         */
        Vector liste,ergebnisse;
        Vector paare;
        String [] monat;
        boolean rang;
        /**
         * One Object[13] per row: [0] a copy of the pair, [1] N/S flag, [2] rating that column 3
         * shows divided by 100 (5000 without history), [3] both players' tournament counts packed
         * as first*100+second, [4..6] index values, [7..9] player names, [10] ehepaar, [11]
         * remarks, [12] set number as text, empty at first.
         */
        Vector rangfolge;
        TableSorter rangsort;
        /**
         * Target group per row; in setpaare it is indexed by displayed rank, while the constructor
         * only deals it round robin.
         */
        int [] posi;
        /**
         * Slot step applied in setpaare after each free placement.
         */
        int plus;
        /**
         * Per group, the slot index at which setpaare writes its next pair; always kept modulo
         * that group's size.
         */
        int [] start;
        Vector [] gr;
        /**
         * Per group, the count of entries with nummer > 0, i.e. the slots that can receive a pair.
         */
        int [] anzp;
        boolean bret=true;
        int turnierfaktor;

          /**
           * The group vectors are only read here; setpaare is what writes into their entries. kenn
           * names the result file, looked up in mer.home plus mer.turnierordner.
           */
          Rangfolge(Vector [] g,Merlin m,String kenn,
              PaarNamenEin naein) {
            // The four true flags make the frame resizable, closable, maximizable and iconifiable.
            super("Rangfolge",true,true,true,true);
            mer=m;
            tf=naein;
             // The class name is added to the title only when the tournament has more than one
             // class.
             if (tf.parent.turnier.maxKlasse>1) this.setTitle("Rangfolge Klasse "+tf.klasse.bezeichnung);
            paare=new Vector();
            gr=g;
            // maxp ends as the largest group size minus one, the last slot index of the largest
            // group.
            int maxp=0;
            anzp=new int[gr.length];
            liste=new Vector();
            ergebnisse=new Vector();
            for (int i=0;i<gr.length;i++) {
                Vector hv=gr[i];
                maxp=Math.max(maxp,hv.size()-1);
                for (int j=0;j<hv.size();j++) {
                        NameListeNeu2 n=(NameListeNeu2)hv.elementAt(j);
                        // Entries with nummer <= 0 are empty slots; they are neither counted nor
                        // ranked.
                        if (n.nummer>0) {
                            anzp[i]++;
                            paare.add(hv.elementAt(j));
                        }
                }
            }
            // Any failure while loading, including parse errors that lade does not catch, is
            // swallowed here. liste and ergebnisse then stay empty or partly filled, and affected
            // pairs fall through to the no-history row below.
            try {
                SimpleDateFormat df=new SimpleDateFormat("yy");
                Date d=new Date();
                String direct=mer.home;
                direct=direct+mer.turnierordner+"/";
                String seriendateiname=direct+kenn+".ser";
                lade((direct+kenn));
                System.out.println("SerienDatei:"+seriendateiname);
            } catch (Exception e) {
            }
            // plus ends as 3 regardless of maxp.
            plus=maxp/5;
            plus=3;
            rangfolge=new Vector();
            rang=true;
            int summegesamt=0;
            int summevongesamt=0;
            // index/100 selects a player's Vector in ergebnisse; the > 0 check skips the zero
            // placeholder at index 0 and the < size check skips players without loaded history.
            for (int i=0;i<paare.size();i++) {
                    NameListeNeu2 n=(NameListeNeu2)paare.elementAt(i);
                    if (n.nummer>0) {
                        // Both players have history: one row for the pair with a combined rating.
                        if (n.index[0]/100 > 0
                            && n.index[1]/100 > 0
                                    && n.index[0]/100 < ergebnisse.size()
                                    && n.index[1]/100 < ergebnisse.size()) {
                            Object [] ob=new Object[13];
                            ob[12]="";
                            // The row keeps its own copy of the pair, with its Vectors cloned,
                            // because setpaare later writes that copy into other slots while it
                            // overwrites the group entries.
                            NameListeNeu2 nn=new NameListeNeu2(n.anzspieler);
                            for (int j=0;j<3;j++){
                                nn.index[j]=n.index[j];
                                nn.spielername[j]=n.spielername[j];
                                nn.dbvnr[j]=n.dbvnr[j];
                            }
                            nn.nralt=n.nralt;
                            nn.ehepaar=n.ehepaar;
                            nn.anzspieler=n.anzspieler;
                            nn.wertung=n.wertung;
                            nn.bonus=n.bonus;
                            nn.punkte=(Vector)n.punkte.clone();
                            nn.einzel=(Vector)n.einzel.clone();
                            nn.dummy=(Vector)n.dummy.clone();
                            nn.mnr=n.mnr;
                            nn.bemerkungen=n.bemerkungen;
                            ob[11]=n.bemerkungen;
                            ob[10]=new Boolean(n.ehepaar);
                            ob[0]=new Integer(n.anzspieler);
                            ob[4]=new Integer(n.index[0]);
                            ob[5]=new Integer(n.index[1]);
                            ob[6]=new Integer(n.index[2]);
                            ob[7]=n.spielername[0];
                            ob[8]=n.spielername[1];
                            ob[9]=n.spielername[2];
                            ob[1]=new Boolean(false);
                            // Element 0 of each player's Vector is read as a triple: [0] summed
                            // result, [1] summed base, [2] tournament count.
                            Vector s0=(Vector)ergebnisse.elementAt(n.index[0]/100);
                            Vector s1=(Vector)ergebnisse.elementAt(n.index[1]/100);
                            Object[] ob0=(Object[])s0.elementAt(0);
                            Object[] ob1=(Object[])s1.elementAt(0);
                            // ob[0] ends as the copied pair, replacing the player count stored in
                            // it a few lines earlier.
                            ob[0]=nn;
                          int summe0=((Integer)ob0[2]).intValue();
                            int summe1=((Integer)ob1[2]).intValue();
                            int summetur0=0;
                            int summetur1=0;
                            int summevon0=((Integer)ob0[1]).intValue();
                            int summevon1=((Integer)ob1[1]).intValue();
                            int summeerg0=((Integer)ob0[0]).intValue();
                            int summeerg1=((Integer)ob1[0]).intValue();
                            // Each player's own ratio is scaled by 1000, or set to 5000 when the
                            // base is zero.
                            float help1=5000,help2=5000;
                            if (summevon0>0) help1=summeerg0*1000f/summevon0;
                            if (summevon1>0) help2=summeerg1*1000f/summevon1;
                            // help3/helpsumme0 pool both players over their combined base, so the
                            // player with the larger base weighs more. For example, 300/600 and
                            // 200/200 give (300000+200000)/800 = 625, while the plain mean of 500
                            // and 1000 would be 750.
                            long help3=0,helpsumme0=0;
                            if (summevon0>0) {
                                help3=summeerg0*1000;
                                helpsumme0=summevon0;
                            }
                            if (summevon1>0) {
                                help3=help3+summeerg1*1000;
                                helpsumme0=helpsumme0+summevon1;
                            }
                            // The plain mean survives only when neither player has a base, and
                            // then it is 5000.
                            ob[2]=new Integer(Math.round((help1+help2)/2f));
                            if (helpsumme0>0) {
                                ob[2]=new Integer(Math.round(help3/(float)helpsumme0));
                            }
                            // Counts are packed for column 4; e.g. 4 and 7 tournaments give 407,
                            // shown as "4 + 7". A pair with no tournaments at all is rated 5000
                            // and left out of the strength average.
                            ob[3]=new Integer(summe0*100+summe1);
                            if (summe0*100+summe1==0) ob[2]=new Integer(5000);
                            else {
                                summegesamt=summegesamt+((Integer)ob[2]).intValue();
                                summevongesamt++;
                            }
                            rangfolge.add(ob);
                        } else {
                            if (n.index[0]/100 > 0 && n.index[0]/100 < ergebnisse.size()){
                                            Object [] ob=new Object[13];
                                            ob[12]="";
                                            NameListeNeu2 nn=new NameListeNeu2(n.anzspieler);
                                            for (int j=0;j<3;j++){
                                                nn.index[j]=n.index[j];
                                                nn.spielername[j]=n.spielername[j];
                                                nn.dbvnr[j]=n.dbvnr[j];
                                            }
                                            nn.nralt=n.nralt;
                                            nn.ehepaar=n.ehepaar;
                                            nn.anzspieler=n.anzspieler;
                                            nn.wertung=n.wertung;
                                            nn.bonus=n.bonus;
                                            nn.punkte=(Vector)n.punkte.clone();
                                            nn.einzel=(Vector)n.einzel.clone();
                                            nn.dummy=(Vector)n.dummy.clone();
                                            nn.mnr=n.mnr;
                                            nn.bemerkungen=n.bemerkungen;
                                            ob[11]=n.bemerkungen;
                                            ob[10]=new Boolean(n.ehepaar);
                                            ob[0]=new Integer(n.anzspieler);
                                            ob[4]=new Integer(n.index[0]);
                                            ob[5]=new Integer(n.index[1]);
                                            ob[6]=new Integer(n.index[2]);
                                            ob[7]=n.spielername[0];
                                            ob[8]=n.spielername[1];
                                            ob[9]=n.spielername[2];
                                            ob[0]=nn;
                                            ob[1]=new Boolean(false);
                                            Vector s0=(Vector)ergebnisse.elementAt(n.index[0]/100);
                                            Object[] ob0=(Object[])s0.elementAt(0);
                                          int summe0=((Integer)ob0[2]).intValue();
                                            int summetur0=0;
                                            int summevon0=((Integer)ob0[1]).intValue();
                                            int summeerg0=((Integer)ob0[0]).intValue();
                                            // Rated from player 0 alone; the count goes in the
                                            // hundreds, so column 4 shows "n + 0".
                                            ob[2]=new Integer(Math.round(summeerg0*1000f/summevon0));
                                            ob[3]=new Integer(summe0*100);
                                            if (summe0==0) ob[2]=new Integer(5000);
                                            else {
                                                summegesamt=summegesamt+((Integer)ob[2]).intValue();
                                                summevongesamt++;
                                            }
                                            rangfolge.add(ob);
                            }
                            if (n.index[1]/100 > 0 && n.index[1]/100 < ergebnisse.size()){
                                    Object [] ob=new Object[13];
                                    ob[12]="";
                                    NameListeNeu2 nn=new NameListeNeu2(n.anzspieler);
                                            for (int j=0;j<3;j++){
                                                nn.index[j]=n.index[j];
                                                nn.spielername[j]=n.spielername[j];
                                                nn.dbvnr[j]=n.dbvnr[j];
                                            }
                                  nn.nralt=n.nralt;
                                  nn.ehepaar=n.ehepaar;
                                  nn.anzspieler=n.anzspieler;
                                  nn.wertung=n.wertung;
                                  nn.bonus=n.bonus;
                                    nn.punkte=(Vector)n.punkte.clone();
                                    nn.einzel=(Vector)n.einzel.clone();
                                    nn.dummy=(Vector)n.dummy.clone();
                                    nn.mnr=n.mnr;
                                    nn.bemerkungen=n.bemerkungen;
                                    ob[11]=n.bemerkungen;
                                    ob[10]=new Boolean(n.ehepaar);
                                    ob[0]=new Integer(n.anzspieler);
                                    ob[4]=new Integer(n.index[0]);
                                    ob[5]=new Integer(n.index[1]);
                                    ob[6]=new Integer(n.index[2]);
                                    ob[7]=n.spielername[0];
                                    ob[8]=n.spielername[1];
                                    ob[9]=n.spielername[2];
                                    ob[0]=nn;
                                    ob[1]=new Boolean(false);
                                    Vector s1=(Vector)ergebnisse.elementAt(n.index[1]/100);
                                    Object[] ob1=(Object[])s1.elementAt(0);
                                  int summe1=((Integer)ob1[2]).intValue();
                                    int summetur1=0;
                                    int summevon1=((Integer)ob1[1]).intValue();
                                    int summeerg1=((Integer)ob1[0]).intValue();
                                    // Rated from player 1 alone; the count is stored without the
                                    // *100, so column 4 shows "0 + n".
                                    ob[2]=new Integer(Math.round(summeerg1*1000f/summevon1));
                                    ob[3]=new Integer(summe1);
                                    if (summe1==0) ob[2]=new Integer(5000);
                                    else {
                                        summegesamt=summegesamt+((Integer)ob[2]).intValue();
                                        summevongesamt++;
                                    }
                                rangfolge.add(ob);
                            }
                            // Neither player produced a row above, because each index is either 0
                            // or beyond ergebnisse; the pair still gets a row, rated 5000 with no
                            // counts, so it still appears in the table.
                            if ((n.index[0]/100==0 && n.index[1]/100==0) || 
                                  (n.index[0]/100>0 && n.index[0]/100>=ergebnisse.size() && n.index[1]/100==0) ||
                                    (n.index[1]/100>0 && n.index[1]/100>=ergebnisse.size() && n.index[0]/100 == 0)||
                                        (n.index[0]/100>0 && n.index[0]/100>=ergebnisse.size() && n.index[1]/100>0 && n.index[1]/100>=ergebnisse.size())){
                                Object [] ob=new Object[13];
                                ob[12]="";
                                NameListeNeu2 nn=new NameListeNeu2(n.anzspieler);
                                for (int j=0;j<3;j++){
                                    nn.index[j]=n.index[j];
                                    nn.spielername[j]=n.spielername[j];
                                    nn.dbvnr[j]=n.dbvnr[j];
                                }
                                nn.nralt=n.nralt;
                                        ob[11]=n.bemerkungen;
                                        ob[10]=new Boolean(n.ehepaar);
                                        ob[0]=new Integer(n.anzspieler);
                                        ob[4]=new Integer(n.index[0]);
                                        ob[5]=new Integer(n.index[1]);
                                        ob[6]=new Integer(n.index[2]);
                                        ob[7]=n.spielername[0];
                                        ob[8]=n.spielername[1];
                                        ob[9]=n.spielername[2];
                                        nn.ehepaar=n.ehepaar;
                                        nn.anzspieler=n.anzspieler;
                                        nn.wertung=n.wertung;
                                        nn.bonus=n.bonus;
                                        nn.punkte=(Vector)n.punkte.clone();
                                        nn.einzel=(Vector)n.einzel.clone();
                                        nn.dummy=(Vector)n.dummy.clone();
                                        nn.mnr=n.mnr;
                                        nn.bemerkungen=n.bemerkungen;
                                        ob[0]=nn;
                                        ob[1]=new Boolean(false);
                                        ob[2]=new Integer(5000);
                                        ob[3]=new Integer(0);
                                        rangfolge.add(ob);
                            }
                        }
                    }
                }
            // Rows are dealt to groups round robin, e.g. with 3 groups as 0,1,2,0,1,…; setpaare
            // recomputes these.
            posi=new int[rangfolge.size()];
            int he=0;
            for (int i=0;i<rangfolge.size();i++) {
                posi[i]=he;
                he++;
                he=he % gr.length;
            }

            start=new int[gr.length];
            // setpaare replaces all of these start slots before it writes any pair.
            if (gr.length==1) {
                start[0]=(int)((float)maxp) ;
            } else {
                for (int i=0;i<gr.length;i++) {
                    start[i]=(1+i) % gr[i].size() ;
                }
            }

          // setpaare relies on the sorter's indexes array to walk the rows in displayed order; the
          // table starts sorted by the rating column.
          RangModel tabmod=new RangModel();
          rangsort=new TableSorter(tabmod,2);
          JTable tablen=new JTable(rangsort);
          // Column 3 yields Float values, so edits to the rating go through this editor.
          setUpFloatEditor(tablen);
            tablen.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );
            rangsort.sortByColumn(3,false);
            tablen.getColumnModel().getColumn(1).setPreferredWidth(50);
            tablen.getColumnModel().getColumn(2).setPreferredWidth(260);
            tablen.getColumnModel().getColumn(3).setPreferredWidth(60);
            tablen.getColumnModel().getColumn(4).setPreferredWidth(60);
            JScrollPane p=new JScrollPane();
            p.setViewportView(tablen);

            Container c=getContentPane();
            mer.mainHB.enableHelpKey(c,"paar.serie.aus",null);
            c.setLayout(new BoxLayout(c, BoxLayout.Y_AXIS));
            c.add(p);
            JPanel pp=new JPanel();
            JLabel sl=new JLabel("\"Turnierstärke\":");
            pp.add(sl);
            // summegesamt/summevongesamt is the mean rating over rows with tournaments, and the
            // factor is twice that mean. For example, a mean of 625 gives strength 625 and factor
            // 1250, shown as 125. With no such rows, 0/0f is NaN, which Math.round turns into 0.
            turnierfaktor=Math.round(summegesamt*2f/summevongesamt);
            DezimalField st=new DezimalField(Math.round(summegesamt/(float)summevongesamt),4,1);
            pp.add(st);
            JLabel l22=new JLabel(" => Turnierfaktor: ");
            pp.add(l22);
            DezimalField stf=new DezimalField(Math.round(turnierfaktor/10f),5,2);
            pp.add(stf);
            c.add(pp);
            JPanel bp=new JPanel();
            Button b=new Button();
            bp.add(b.changebutton);
            b.changebutton.setText("Paare setzen");
            b.changebutton.setToolTipText("Paare laut Rangfolge neu setzen");
            b.changebutton.addActionListener(new ActionListener() {
               public void actionPerformed(ActionEvent e) {
                 // Reseats the pairs from the current sort order and the table edits.
                 setpaare();
               }
            } );

            bp.add(b.savebutton);
            b.savebutton.setText("Turnierfaktor speichern");
            b.savebutton.setToolTipText("Turnierfaktor für Ergebnisübernahme in Gesamtrangfolge fest übernehmen");
            b.savebutton.addActionListener(new ActionListener() {
               public void actionPerformed(ActionEvent e) {
                    // Sets both overall-score modes to 0 and passes the shown factor, divided by
                    // 10 and rounded, to tf's tfw field.
                    tf.parent.gesamtwertungmodus=0;
                   tf.gesamtmodus=0;
                   tf.tfw.setValue(Math.round(stf.getValue()/10f));
               }
            } );

            bp.add(b.exitbutton);
            b.exitbutton.addActionListener(new ActionListener() {
               public void actionPerformed(ActionEvent e) {
                   dispose();
               }
            } );
            c.add(bp);
            }

    /**
     * Installs a DezimalField editor for Float columns; with rows present, column 3 is the only
     * column that yields Float.
     */
    private void setUpFloatEditor(JTable table) {
        final DezimalField dezField=new DezimalField(0,4,1);
        dezField.setHorizontalAlignment(SwingConstants.RIGHT);

        DefaultCellEditor dezEditor=
            new DefaultCellEditor(dezField) {
        //Override DefaultCellEditor's getCellEditorValue method
        //to return a Float, not a String:

           @Override
        public Object getCellEditorValue() {
                // The text turns red when a negative value is committed, and black otherwise.
                if (dezField.getValue()<0) dezField.setForeground(Color.red);
                else  dezField.setForeground(Color.black);
                return new Float(dezField.getValue());
            }
        };

        //Set up float editor for the float cells.
        table.setDefaultEditor(Float.class, dezEditor);
    }


    
      /**
       * Reseats pairs in passes over the displayed rows. It deals groups back and forth, honours
       * N/S flags and set numbers by swapping groups with unfixed rows, writes fixed pairs into
       * their set slots, then writes the rest at each group's start slot. Pair data is copied into
       * existing slot entries, so each slot keeps its own nummer.
       */
      public void setpaare() {
          int he=0;
          int rich=1;
          int [] anzp2=new int[gr.length];
          int mingr=-1;
          // Walking down from the last group leaves mingr at the lowest group that has pairs; it
          // stays -1 when no group has any.
          for (int i=gr.length-1;i>=0;i--) {
                  anzp2[i]=anzp[i];
                  if (anzp2[i]>0)mingr=i;
                  System.out.println("Gruppe:"+i+" ANPaare: "+anzp2[i]);
          }
          he=mingr;
          System.out.println("Min Gr:"+mingr);
          // Deals groups in a serpentine: forward to the last group with pairs left, back to
          // mingr, then forward again, skipping groups whose pairs are used up. With two groups of
          // three pairs, the six rows get 0,1,1,0,0,1. The last row only takes a group and moves
          // no counter.
          for (int i=0;i<rangfolge.size();i++) {
			posi[i]=he;
                if (i<rangfolge.size()-1){
                    anzp2[he]--;
                    he+=rich;
                    if (he>mingr && he<gr.length && anzp2[he]==0){
                        do he+=rich;
                        while (he<gr.length && he>=mingr && anzp2[he]==0);
                    }
                    if (he>=gr.length) {
                        he--;
                        rich=-1;
                        while (anzp2[he]==0) he--;
                    }
                    if (he<mingr) {
                        he=mingr;
                        rich=1;
                        while (anzp2[he]==0) he++;
                    }
                }
            }
			// A single group starts at its last slot. Group i of several starts at
			// (gr.length-i+size) mod size, e.g. two groups of size 5 start at slots 2 and 1. A
			// group with one entry or none starts at 0.
			if (gr.length==1) {
				start[0]=gr[0].size()-1;
			} else {
                for (int i=0;i<gr.length;i++) {
                   if (gr[i].size()>1) {
			           start[i]=(gr.length-i+gr[i].size()) % gr[i].size();
                   }
                   else {
                       start[i]=0;
                   }
                }
			}
            // A start slot must point at an entry with nummer > 0. When group i's slot does not,
            // that group and every later group move one slot on and then to their next such entry.
            // Groups of a single entry or without pairs move only once.
            for (int i=mingr;i>=0 && i<gr.length;i++) {
                Vector hvn=gr[i];
                NameListeNeu2 natn=(NameListeNeu2)hvn.elementAt(start[i]);
                if (natn.nummer<=0) {
                    for (int j=i;j<gr.length;j++) {
                        start[j]++;
                        start[j] %= gr[j].size();
                        hvn=gr[j];
                        natn=(NameListeNeu2)hvn.elementAt(start[j]);
                        if (gr[j].size()>1 && anzp[j]>0) {
                            while (natn.nummer<=0) {
                                start[j]++;
                                start[j] %= gr[j].size();
                                natn=(NameListeNeu2)hvn.elementAt(start[j]);
                            }
                        }
                    }
                }
            }
            // anzns queues groups freed when a fixed row leaves its dealt group; setnr records,
            // per group, the nummer of each slot already filled; pnrsetnr gathers the valid set
            // numbers per group.
            Vector anzns=new Vector();
			Vector [] setnr=new Vector[gr.length];
            Vector [] pnrsetnr=new Vector[gr.length];
			for (int i=0;i<gr.length;i++) {
					setnr[i]=new Vector();
					pnrsetnr[i]=new Vector();
			}
            // Search direction for a swap partner; it flips after every swap, so successive
            // searches alternate between rows after and rows before.
            int richtunghelp=1;
			// Rows are visited in table order. rangsort.indexes[i] maps the i-th displayed row to
			// its place in rangfolge, and posi is indexed by that displayed rank, not by model
			// position. An empty or non-numeric set number is set to "0" first, because the later loops parse
			// ob[12] with Integer.parseInt and have no fallback.
			for (int i=0;i<rangfolge.size();i++) {
                Object[] ob=(Object[])rangfolge.elementAt(rangsort.indexes[i]);
                try {
                    Integer.parseInt((String)ob[12]);
                } catch (NumberFormatException e) {
                    ob[12]="0";
                }
            }
            // Rows with a valid set number move to its group, and rows flagged N/S move to mingr.
            // Each move queues the old group in anzns, and a partner row in the target group that
            // is unflagged and has no set number takes that freed group, so dealt group sizes hold
            // whenever a partner is found.
            for (int i=0;i<rangfolge.size();i++) {
                rich=1;
                // rich is reset per row, so each search may reverse once again.
                Object[] ob=(Object[])rangfolge.elementAt(rangsort.indexes[i]);
                int stnr=0;
                try {
                    stnr=Integer.parseInt((String)ob[12]);
                } catch (Exception e) {
                    stnr=0;
                }
                if (stnr>0) {
                    // A set number encodes group*100+slot, e.g. 203 means slot 3 of group 2. A
                    // number whose group is at or beyond gr.length, or whose slot is beyond that
                    // group, is reset to "0", so that pair is placed like an unfixed one.
                    if (stnr/100 < pnrsetnr.length && stnr%100 < gr[stnr/100].size()){
                        pnrsetnr[stnr/100].add(new Integer(stnr));
                        if (posi[i]!=stnr/100) {
                            anzns.add(new Integer(posi[i]));
                            posi[i]=stnr/100;
                            boolean changer=true;
                            int j=i;
                            // Steps from row i in direction richtunghelp. On running past one end
                            // the search reverses once, and rich set to -1 blocks a second
                            // reversal. It ends at the first partner or when it leaves the list at
                            // the other end.
                            do {
                                   j+=richtunghelp;
                                   if (rich>0 && j==rangfolge.size() && richtunghelp==1 && changer) {
                                           richtunghelp=-1;
                                           j+=richtunghelp;
                                           rich=-1;
                                   }
                                   if (rich>0 && j==-1 && richtunghelp==-1 && changer) {
                                           richtunghelp=1;
                                           j+=richtunghelp;
                                           rich=-1;
                                   }
                                   if (j< rangfolge.size() && j>=0) {
                                       Object[] obh=(Object[])rangfolge.elementAt(rangsort.indexes[j]);
                                       if (anzns.size()>0 && posi[j]==stnr/100 && !((Boolean)obh[1]).booleanValue() && Integer.parseInt((String)obh[12])==0) {
                                           posi[j]=((Integer)anzns.elementAt(0)).intValue();
                                           anzns.removeElementAt(0);
                                           changer=false;
                                           richtunghelp*=-1;
                                           System.out.println(j+" ("+obh[7]+" - "+obh[8]+"): neue pos: ("+posi[j]+")");
                                       }
                                   }
                            } while (changer && j <= rangfolge.size() && j >=0 );
                        }
                        else System.out.println("Pos richtig: "+i+"("+ob[7]+" - "+ob[8]+")");
                    } else {
                        stnr=0;
                        ob[12]="0";
                    }
                }
                else {
                    // A row without a set number but with the N/S flag goes to mingr, using the
                    // same partner search.
                    if (((Boolean)ob[1]).booleanValue()) {
                            if (posi[i]!=mingr){
                                anzns.add(new Integer(posi[i]));
                                posi[i]=mingr;
                                System.out.println("Setze "+i+"("+ob[7]+" - "+ob[8]+") auf N/S");
                                boolean changer=true;
                                int j=i;
                                do {
                                       j+=richtunghelp;
                                       if (rich>0 && j==rangfolge.size() && richtunghelp==1 && changer) {
                                               richtunghelp=-1;
                                               j+=richtunghelp;
                                               rich=-1;
                                       }
                                       if (rich>0 && j==-1 && richtunghelp==-1 && changer) {
                                               richtunghelp=1;
                                               j+=richtunghelp;
                                               rich=-1;
                                       }
                                       if (j< rangfolge.size() && j>=0) {
                                           Object[] obh=(Object[])rangfolge.elementAt(rangsort.indexes[j]);
                                           if (posi[j]==mingr && anzns.size()>0 && !((Boolean)obh[1]).booleanValue() && Integer.parseInt((String)obh[12])==0) {
                                               posi[j]=((Integer)anzns.elementAt(0)).intValue();
                                               anzns.removeElementAt(0);
                                               changer=false;
                                               richtunghelp*=-1;
                                               System.out.println(j+" ("+obh[7]+" - "+obh[8]+"): O/W ("+posi[j]+")");
                                           }
                                       }
                                 } while (changer && j <= rangfolge.size() && j >=0 );
                            }
                           else System.out.println("Schon N/S: "+i+"("+ob[7]+" - "+ob[8]+")");
                    }
                }
            }
            // Fixed rows are copied into slot stnr%100 of group stnr/100. After each one, while
            // that group still has free slots, its start slot moves past slots that are empty or
            // already filled, so the free placement below cannot land on them.
            for (int i=0;i<rangfolge.size();i++) {
                Object[] ob=(Object[])rangfolge.elementAt(rangsort.indexes[i]);
				int stnr=Integer.parseInt((String)ob[12]);
                if (stnr>0) {
					Vector hv=gr[stnr/100];
					NameListeNeu2 na=(NameListeNeu2)hv.elementAt(stnr%100);
					NameListeNeu2 n=(NameListeNeu2)ob[0];
					for (int j=0;j<3;j++){
						na.index[j]=n.index[j];
						na.spielername[j]=n.spielername[j];
						na.dbvnr[j]=n.dbvnr[j];
					}
					na.nralt=n.nralt;
					na.ehepaar=n.ehepaar;
					na.anzspieler=n.anzspieler;
					na.wertung=n.wertung;
					na.bonus=n.bonus;
					na.punkte=(Vector)n.punkte.clone();
					na.einzel=(Vector)n.einzel.clone();
					na.mnr=n.mnr;
					na.bemerkungen=n.bemerkungen;
					na.dummy=(Vector)n.dummy.clone();
                    setnr[stnr/100].add(new Integer(na.nummer));
                    NameListeNeu2 nat=(NameListeNeu2)hv.elementAt(start[stnr/100]);
                    if (setnr[stnr/100].size() < anzp[stnr/100]) {
                        while (nat.nummer<=0 || setnr[stnr/100].contains(new Integer(nat.nummer))) {
                            start[stnr/100]++;
                            start[stnr/100]%=gr[stnr/100].size();
                            nat=(NameListeNeu2)hv.elementAt(start[stnr/100]);
                        }
                    }
                }
			}
             // Unfixed rows go to their posi group, or to the next group in cyclic order when that
             // one is full. If every group is full, the walk stops back at the first group tried
             // and the pair is written there.
             for (int i=0;i<rangfolge.size();i++) {
                Object[] ob=(Object[])rangfolge.elementAt(rangsort.indexes[i]);
					NameListeNeu2 n=(NameListeNeu2)ob[0];

					if (Integer.parseInt((String)ob[12])==0) {
						int stposi=posi[i];
						boolean frei=true;
                        while (setnr[posi[i]].size()>=anzp[posi[i]] && frei) {
                            posi[i]=(posi[i]+1)%gr.length;
							if (posi[i]==stposi) frei=false;
                        }
                        Vector hv=gr[posi[i]];
                        NameListeNeu2 na=(NameListeNeu2)hv.elementAt(start[posi[i]]);
						int stn=na.nummer;
						for (int j=0;j<3;j++){
							na.index[j]=n.index[j];
							na.spielername[j]=n.spielername[j];
							na.dbvnr[j]=n.dbvnr[j];
						}
						na.nralt=n.nralt;
						na.ehepaar=n.ehepaar;
						na.anzspieler=n.anzspieler;
						na.wertung=n.wertung;
						na.bonus=n.bonus;
						na.punkte=(Vector)n.punkte.clone();
						na.einzel=(Vector)n.einzel.clone();
						na.mnr=n.mnr;
						na.bemerkungen=n.bemerkungen;
						na.dummy=(Vector)n.dummy.clone();
                        setnr[posi[i]].add(new Integer(na.nummer));
						// After a write, the start slot moves plus slots on and then past empty or
						// used slots; e.g. in a group of 10 slots a start of 2 becomes 5.
						start[posi[i]]+=plus;
                        start[posi[i]]%=gr[posi[i]].size();
                        NameListeNeu2 nat=(NameListeNeu2)hv.elementAt(start[posi[i]]);
						if (setnr[posi[i]].size()<anzp[posi[i]]) {
							while (nat.nummer<=0 || setnr[posi[i]].contains(new Integer(nat.nummer))) {
								start[posi[i]]++;
								start[posi[i]] %= gr[posi[i]].size();
								nat=(NameListeNeu2)hv.elementAt(start[posi[i]]);
							}
						}
					}
             }
             // A fresh name panel from tf replaces the scroll view's content, so the changed slots
             // are shown.
             JPanel namenein=tf.getnamenpanel();
             tf.namenscroll.setViewportView(namenein);
      }

     /**
      * Serves rangfolge rows in model order; the TableSorter reorders them for display. Column 3
      * shows ob[2]/100 as a Float (625 shows as 6.25), and column 4 unpacks the counts (407 as "4
      * + 7").
      */
     class RangModel extends AbstractTableModel {
         String [] columnNames={"N/S?",
                                "Paar-Nr.",
                                "Paarnamen",
                                "Prozent",
                                "Turniere"};

          int modus;

          @Override
        public int getColumnCount() {
            return columnNames.length;
          }

          @Override
        public int getRowCount() {
               return rangfolge.size();

          }

          @Override
        public String getColumnName(int col) {
              return columnNames[col];
          }

          @Override
        public Object getValueAt(int row, int col) {
              int hi=0;
              if (row < rangfolge.size()) {
                  Object[] ob=(Object[])rangfolge.elementAt(row);
                  switch(col) {
                         case 0:
                              return ob[1];
                          case 1:
                              return ob[12];
                          case 2: return ob[7]+" - "+ob[8];
                          case 3:
                                 hi= ((Integer)ob[2]).intValue();
                                 return new Float(hi/100f);
                          case 4: return ((Integer)ob[3]).intValue()/100+" + "+((Integer)ob[3]).intValue()%100;
                  }
            }
              // Rows beyond rangfolge give an empty string.
              return "";
          }

          @Override
        public boolean isCellEditable(int row, int col) {
              if (col==0) return true;
              if (col==1) return true;
              if (col==3) return true;

              else return false;
          }

          @Override
        public Class getColumnClass(int c) {
              // The class comes from row 0, so with an empty rangfolge every column reports
              // String. Column 1 reports String because ob[12] starts as text.
              return getValueAt(0,c).getClass();
          }

          @Override
        public void setValueAt(Object value, int row, int col) {
              if (col==0) {
                      Object[] ob=(Object[])rangfolge.elementAt(row);
					  ob[1]=((Boolean)value);
              }
              // Set numbers are stored as the typed text; setpaare parses them and replaces
              // anything non-numeric with "0".
              if (col==1) {
                      Object[] ob=(Object[])rangfolge.elementAt(row);
                      ob[12]=value;
              }
              if (col==3) {
                  System.out.println("Class: "+value.getClass().getName());
                  Object[] ob=(Object[])rangfolge.elementAt(row);
                  // The edited float is cut to an int and stored in ob[2] unchanged, and the rows
                  // are then re-sorted by rating.
                  float fl=((Float)value).floatValue();
                  System.out.println("RET: "+fl);
                  ob[2]=new Integer((int)fl);
                  rangsort.sortByColumn(3,false);
              }
          }
      }


         /**
          * Reads the text form datnam.ser2, or falls back to lade_alt with datnam.ser when that
          * file is missing. The file has blocks ended by lines containing "#": header values,
          * tournament entries and per-player result triples. Returns false only on IOException.
          * Parse errors, and a missing "#" that leaves readLine returning null, propagate to the
          * caller.
          */
         public boolean lade(String datnam) {
                 System.out.println("Lade Datei "+datnam);
                int killab=-3;
                if (!(new File(datnam+".ser2")).exists()) return lade_alt(datnam);
                try (BufferedReader in=new BufferedReader(new FileReader(new File (datnam+".ser2")))) {
                    // The first line is skipped; the second line is the first header value.
                    String str=in.readLine();
                    str=in.readLine();
                    // Header block: tournament settings up to the first "#" line
                    Object [] ob=new Object[9];
                    ob[0]="";
                    ob[1]="";
                    ob[2]=new Integer(killab);
                    ob[3]=new Boolean(true);
                    ob[4]=new Integer(36);
                    ob[5]=new Integer(16);
                    ob[6]=new Integer(0);
                    ob[7]=new Integer(12);
                    ob[8]=new Date();
                    int hindex=0;
                    // Field 0 is text, fields 1 and 8 are millisecond timestamps, field 3 is a
                    // boolean, and the others are integers.
                    do {
                          switch (hindex){
                              case 0:
                                  ob[0]=str;
                                  break;
                              case 1:
                                  ob[1]=new Date(Long.parseLong(str));
                                  break;
                              case 3:
                                  ob[3]=new Boolean(str);
                                  break;
                              case 8:
                                  ob[8]=new Date(Long.parseLong(str));
                                  break;
                              default:
                                  ob[hindex]=new Integer(str);
                                  break;
                          }
                          hindex++;
                          str=in.readLine();
                    }
                    while (!str.contains("#"));
                    liste.clear();
                    liste.add(ob);
                    str=in.readLine();
                    hindex=0;
                    // Tournament list: five lines per entry
                    do {
                            if (!str.contains("#")) {
                                switch (hindex%5) {
                                    case 0:
                                        ob=new Object[5];
                                        ob[hindex%5]=str;
                                        break;
                                    case 1:
                                        ob[hindex%5]=new Date(Long.parseLong(str));
                                        break;
                                    case 2:
                                        ob[hindex%5]=new Integer(str);
                                        break;
                                    default:
                                        ob[hindex%5]=str;
                                        break;
                                }
                                if (hindex%5==4) {
                                    liste.add(ob);
                                }
                                hindex++;
                            }
                            str=in.readLine();
                      }
                      while (!str.contains("#"));
                      ergebnisse.clear();
                      // Index 0 of ergebnisse is a zero placeholder, which is why the constructor
                      // accepts player indices only from 1.
                      ob=new Object[3];
                      ob[0]=new Integer(0);
                      ob[1]=new Integer(0);
                      ob[2]=new Integer(0);
                      ergebnisse.add(ob);
                      Vector punkte=new Vector();
                      hindex=0;
                      // The line after the tournament block's closing "#" is skipped before the
                      // triples start.
                      in.readLine();
                      str=in.readLine();
                      // Results: triples of numbers, one block per pair separated by "#"
                      do  {
                            if (!str.contains("#")) {
                                if (hindex%3==0) ob=new Object[3];
                                ob[hindex%3]=new Integer(str);
                                ob[hindex%3]=new Integer(str);
                                ob[hindex%3]=new Integer(str);
                                if (hindex%3==2) punkte.add(ob);
                                hindex=(hindex+1)%3;
                            }
                            else {
                                ergebnisse.add(punkte);
                                punkte=new Vector();
                            }
                            str=in.readLine();
                      }
                      while (str!=null);
                } catch (IOException ioe) {
                    return false;
                }
                 // Tournaments dated before 1900 (getYear() < 0) are removed together with the
                 // matching element of every player's results, keeping element k of each result
                 // Vector aligned with liste entry k. The header at index 0 is never removed.
                 for (int i=liste.size()-1;i>0;i--) {
                     Object[] ob=(Object[])liste.elementAt(i);
                     if (((Date)ob[1]).getYear()<0) {
                         liste.removeElementAt(i);
                         for (int j=1;j<ergebnisse.size();j++) {
                             ((Vector)ergebnisse.elementAt(j)).removeElementAt(i);
                         }
                     }
                 }
                 // Short headers are padded to six and then nine fields with the same defaults as
                 // above; a header read from .ser2 already has nine.
                 Object[] turob=(Object[])liste.elementAt(0);
                 if (turob.length<6) {
                    Object[] ob=new Object[6];
                    ob[0]=turob[0];
                    ob[1]=turob[1];
                    ob[2]=new Integer(killab);
                    ob[3]=new Boolean(true);
                    ob[4]=new Integer(36);
                    ob[5]=new Integer(16);
                    liste.setElementAt(ob,0);
                 }
                 turob=(Object[])liste.elementAt(0);
                 if (turob.length<9) {
                    Object[] ob=new Object[9];
                    System.arraycopy(turob,0,ob,0,6);
                    ob[6]=new Integer(0);
                    ob[7]=new Integer(12);
                    ob[8]=new Date();
                    liste.setElementAt(ob,0);
                 }
                return true;
      }


        /**
         * Reads the older form datnam.ser: two serialized Vectors, liste and then ergebnisse. The
         * filter accepts only Vector, Date and classes of java.lang, and rejects anything else.
         * liste is replaced before ergebnisse is read, so a file without results returns false
         * with the new liste and the earlier ergebnisse.
         */
        public boolean lade_alt(String datnam){
            int killab=-3;
                try (FileInputStream serienfile=new FileInputStream(datnam+".ser");
                    ObjectInputStream in=new ObjectInputStream(serienfile)) {
                    in.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
                            "java.util.Vector;java.util.Date;java.lang.*;!*"));
                    liste=(Vector)in.readObject();
                    try {
                        ergebnisse=(Vector)in.readObject();
                    } catch (IOException ioe) {
                        //No results yet:
                        return false;
                    }
                    in.close();
                } catch (IOException ioe) {
                    return false;
                }
                catch (ClassNotFoundException ioe) {
                    return false;
                }
                 // This is the same date cleanup and header padding as in lade. Here the padding
                 // matters, because stored headers may have fewer than nine fields.
                 for (int i=liste.size()-1;i>0;i--) {
                     Object[] ob=(Object[])liste.elementAt(i);
                     if (((Date)ob[1]).getYear()<0) {
                         liste.removeElementAt(i);
                         for (int j=1;j<ergebnisse.size();j++) {
                             ((Vector)ergebnisse.elementAt(j)).removeElementAt(i);
                         }
                     }
                 }
                 Object[] turob=(Object[])liste.elementAt(0);
                 if (turob.length<6) {
                    Object[] ob=new Object[6];
                    ob[0]=turob[0];
                    ob[1]=turob[1];
                    ob[2]=new Integer(killab);
                    ob[3]=new Boolean(true);
                    ob[4]=new Integer(36);
                    ob[5]=new Integer(16);
                    liste.setElementAt(ob,0);
                 }
                 turob=(Object[])liste.elementAt(0);
                 if (turob.length<9) {
                    Object[] ob=new Object[9];
                    for (int i=0;i<6;i++) ob[i]=turob[i];
                    ob[6]=new Integer(0);
                    ob[7]=new Integer(12);
                    ob[8]=new Date();
                    liste.setElementAt(ob,0);
                 }
                return true;
         }
      }
