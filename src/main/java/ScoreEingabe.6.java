import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Class for Score Entry
 */
public class ScoreEingabe extends JInternalFrame  {
    ErgebnisField[][] e;                       // Fields for scoring  
    Font f2=new Font("Arial",Font.PLAIN,18);
    Font f3=new Font("Arial",Font.PLAIN,16);
	Font f4=new Font("Arial",Font.PLAIN,13);
	TurnierFenster parent;
    int bnr;
    int lastan;
    int einm=0;
    JScrollPane scrollpane;
    JComboBox gefahrauswahl;
    /**
     * dirty is set whenever a parsed contract replaces a score.
     */
    boolean dirty=false,anzmod=true;
    int scrollpl=0;
    Color hgruen=new Color(210,255,210);
    Vector gewichtnormal;
    Vector gewichtregulaer;
	Merlin mer;



    // various dialogs for entering scores with different input modes

      /**
     * weighted scores, called for any table
     * modus=0 -> weights of the given board entry ("normal" scoring when all rows are removed)
     * modus=1 -> entry of the weights in gewichtnormal
     * modus=2 -> entry of the weights in gewichtregulaer
     */

      public class gewichteterScore extends JDialog {
        Button bb;
        int aktanteil;
 
        /**
         * jj is the index of the board entry in bda and mod selects the modus described above. The
         * dialog is application-modal over Merlin.frame.
         */
        gewichteterScore(int jj,Vector bda,int mod) {
              super(Merlin.frame,  " Eingabe gewichteter Score",Dialog.ModalityType.APPLICATION_MODAL);
              int modus=mod;                                   // modus of the entry dialog
              int j=jj;                                        // j=index in bda  
              Vector bd=bda;
              Boardzettelanschrift4 ban2=(Boardzettelanschrift4)bd.elementAt(j);
              JPanel p00 = new JPanel();
              p00.setLayout(new BoxLayout(p00, BoxLayout.Y_AXIS));
              JPanel p0 = new JPanel();
              GridBagLayout gb=new GridBagLayout();
              GridBagConstraints c=new GridBagConstraints();
              // Each entry is an Object[6]: 0 N/S weight, 1 score, 2 O/W weight, 3 and 4 carried
              // through unchanged (-1 by default), 5 contract text.
              Vector gean=new Vector();                   // table of weights
              // The order within a row is fixed as f0 (N/S weight), kf1 (contract), f1 (score), f2
              // (O/W weight), so row i occupies indices 4i..4i+3.
              Vector laste=new Vector();                  // entry fields, four per row
              p0.setLayout(gb);
              JLabel l000=new JLabel("Eingabe gewichteter Scores");                            
              l000.setFont(f3);
              JLabel l001=new JLabel(" Tischreihe "+ban2.tischreihe+" ");                            
              l001.setBackground(ban2.zettelfarbe);
              l001.setFont(f3);
              l001.setOpaque(true);
              l001.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.black),l001.getBorder()));              
              JLabel l002=new JLabel(" PaarNr N/S ");                           
              JLabel l003=new JLabel(" PaarNr O/W ");             
              JLabel l004=new JLabel(" \"Tisch\"-Score ");             
              l002.setFont(f4);
              l003.setFont(f4);
              l004.setFont(f4);
              // erste Zeile
              c.gridx=0;
              c.gridy=0;
              c.gridwidth=2;
              c.insets=new Insets(10,8,10,0);
              gb.setConstraints(l000,c);
              p0.add(l000);   
              c.gridx=5;
              c.gridy=0;
              c.gridwidth=2;
              c.insets=new Insets(3,3,3,8);                      
              c.anchor=GridBagConstraints.EAST;
              gb.setConstraints(l001,c);
              p0.add(l001);   
              c.gridx=0;
              c.gridy=1;
              c.anchor=GridBagConstraints.CENTER;
              c.gridwidth=1;  
              c.insets=new Insets(0,0,0,0);              
              gb.setConstraints(l002,c);
              p0.add(l002);              
              c.gridx=1;
              c.gridy=1;  
              c.gridwidth=1;               
              gb.setConstraints(l003,c);
              p0.add(l003);
              c.gridx=2;
              c.gridy=1;  
              c.gridwidth=2;               
              gb.setConstraints(l004,c);
              p0.add(l004);                           
              JLabel l0=new JLabel("   Score (+/-)   " );
              JLabel l0k=new JLabel("Kontrakt");
              JLabel l1=new JLabel(" Gewichtung (%) " );
              JLabel l2=new JLabel(" Gewichtung O/W (%) " );
              l0.setFont(f4);
              l0k.setFont(f4);
              l1.setFont(f4);
              l2.setFont(f4);             
              JLabel empty=new JLabel("" );             
              // A split board labels the first weight column as N/S from the start.
              if (ban2.anzgewichtet == 2) {
                   // split weighting: separate weights for N/S and O/W
                   l1.setText(" Gewichtung N/S (%) ");   
              } 
              empty.setBorder(BorderFactory.createCompoundBorder(BorderFactory.
				         createMatteBorder(1,0,0,0, Color.black),empty.getBorder()));  
              empty.setBorder(BorderFactory.createCompoundBorder(BorderFactory.
                      createEmptyBorder(5,0,5,0),empty.getBorder()));  
              JLabel neul=new JLabel(" Gewichte " );                                              
              c.gridx=0;
              c.gridy=3;
              c.gridwidth=1;                             
              gb.setConstraints(neul,c);
              p0.add(neul); 
              c.gridx=1;
              c.gridy=3;
              c.gridwidth=4;
              c.fill=GridBagConstraints.HORIZONTAL;                           
              gb.setConstraints(empty,c);
              p0.add(empty); 
              if (modus != 1) {
                  JCheckBox cb1=new JCheckBox("Gewichtung \"splitten\"",ban2.anzgewichtet == 2); 
                  // The checkbox writes anzgewichtet on ban2 immediately, not on OK. It is only
                  // offered in modus 0 and 2.
                  cb1.addActionListener(new ActionListener() { 
                      public void actionPerformed(ActionEvent e)  {  
                          JCheckBox cb=(JCheckBox)e.getSource();
                          if (cb.isSelected()) {    
                               ban2.anzgewichtet=2;  
                               l2.setVisible(true); 
                               l1.setText(" Gewichtung N/S (%) ");
                               // Showing the split makes each row's O/W field (offset 3) visible.
                               for (int i=0;i< gean.size();i++) {
                                    JComponent com=(JComponent)laste.elementAt((i*4)+3);
                                    com.setVisible(true);
                               }
                               pack();     
                               repaint();      
                          }
                          else {     
                               // Unsplitting copies each row's N/S weight into its O/W field and
                               // data, then hides the O/W fields. The O/W sum therefore always
                               // matches N/S afterwards.
                               ban2.anzgewichtet=1; 
                               l2.setVisible(false); 
                               for (int i=0;i< gean.size();i++) {
                                    Object[] ergoh=(Object[])gean.elementAt(i);
                                    WholeNumberField f2=(WholeNumberField)laste.elementAt((i*4)+3);
                                    f2.setValue((Integer)ergoh[0]);   
                                    JComponent com=(JComponent)laste.elementAt((i*4)+3);
                                    com.setVisible(false); 
                                    ergoh[2]=ergoh[0];   
                               }
                               l1.setText(" Gewichtung (%) ");
                          }
                      }  }); 
                   c.gridx=5;
                   c.gridy=3;
                   c.gridwidth=2;                    
                   c.insets=new Insets(10,0,10,0);                      
                   gb.setConstraints(cb1,c);
                   p0.add(cb1);   
              }
              // zweite Zeile
              c.gridx=1;                 
              c.gridy=4;
              c.gridwidth=1;  
              c.fill=GridBagConstraints.NONE;                     
              c.insets=new Insets(10,0,10,0);                                           
              gb.setConstraints(l1,c);
              p0.add(l1);
              c.gridx=2;                 
              c.gridy=4;
              c.gridwidth=1;                    
              gb.setConstraints(l0k,c);
              p0.add(l0k);
              c.gridx=3;                 
              c.gridy=4;
              c.gridwidth=2;                    
              gb.setConstraints(l0,c);
              p0.add(l0); 
              c.gridx=5;                 
              c.gridy=4;
              c.gridwidth=1;                    
              gb.setConstraints(l2,c);
              p0.add(l2);  
              l2.setVisible(ban2.anzgewichtet == 2);             
              // Felder nun aufbauen
              if (modus == 0) {
                 // Rows are copied into new six-element arrays, so edits do not touch erg0 until
                 // OK. Entries with only three elements get -1 for slots 3 and 4, and entries with
                 // fewer than six get an empty contract.
                 for (int i=0;i< ban2.erg0.size();i++) {
                     Object obn[] = new Object[6];
                     Object ob[]=(Object[])ban2.erg0.elementAt(i);
                     obn[0]=ob[0];obn[1]=ob[1];obn[2]=ob[2];
                     obn[3]=  new Integer(-1);
                     obn[4]=  new Integer(-1);
                     if (ob.length > 3) {
                          obn[3]=ob[3];
                          obn[4]=ob[4];
                     }
                     obn[5]="";
                     if (ob.length > 5) {
                         obn[5]=ob[5];
                     }
                     gean.add(obn);  
                 }
              }
              if (modus == 1) {
                 // gewichtnormal auslesen
                 for (int i=0;i<gewichtnormal.size();i++) {
                     Object obn[] = new Object[6];
                     Object ob[]=(Object[])gewichtnormal.elementAt(i);
                     // gewichtnormal triples are {contract, score, weight}. The weight fills both
                     // N/S and O/W, and slots 3 and 4 stay null.
                     obn[0]=ob[2];obn[2]=ob[2];obn[1]=ob[1];
                     obn[5]=ob[0];
                     gean.add(obn);  
                 }
              }
              if (modus == 2) {
                 for (int i=0;i< gewichtregulaer.size();i++) {
                     Object obn[] = new Object[6];
                     Object ob[]=(Object[])gewichtregulaer.elementAt(i);
                     obn[0]=ob[0];obn[1]=ob[1];obn[2]=ob[2];
                     obn[3]=  new Integer(-1);
                     obn[4]=  new Integer(-1);
                     if (ob.length > 3) {
                         obn[3]=ob[3];
                         obn[4]=ob[4];
                    }
                     obn[5]="";
                     if (ob.length > 5) {
                         obn[5]=ob[5];
                     }
                     gean.add(obn);  
                 }
              }
              // The last row starts as current. With no rows the value is -1, which all highlight
              // and kill code checks before indexing laste.
              aktanteil=gean.size()-1;
              // Spalten: Norden Osten Kontrakt Score
              JLabel pf1=new JLabel(ban2.nord+"",JLabel.RIGHT);             
              JLabel pf2=new JLabel(ban2.ost+"",JLabel.RIGHT);             
              c.anchor=GridBagConstraints.CENTER;
              c.insets=new Insets(0,0,0,0);  
              c.gridx=0;                 
              c.gridy=2;
              gb.setConstraints(pf1,c);
              p0.add(pf1);
              c.gridx=1;                 
              c.gridy=2;
              gb.setConstraints(pf2,c);
              p0.add(pf2);
              JLabel pf3a=new JLabel(ban2.kontrakt,JLabel.RIGHT);             
              c.gridx=2;                 
              c.gridy=2;
              c.gridwidth=1;              
              gb.setConstraints(pf3a,c);
              p0.add(pf3a);  
              JLabel pf3=new JLabel(ban2.erg1+"",JLabel.RIGHT);
              if (ban2.erg1 != ban2.erg1) 
                  pf3.setText(ban2.erg1+"/"+ban2.erg2);
              if (ban2.erg1 == -1) 
                     pf3.setText("-");
              c.anchor=GridBagConstraints.CENTER;
              c.gridx=3;                 
              c.gridy=2;
              c.gridwidth=1;
              gb.setConstraints(pf3,c);
              p0.add(pf3);  
              JLabel empty2=new JLabel("    ");                            
              c.gridx=6;                 
              c.gridy=2;
              c.gridwidth=1;  
              gb.setConstraints(empty2,c);
              p0.add(empty2);
              // Each row's listeners capture their own ergo array and write field values straight
              // into it on focus loss.
              for (int i=0;i< gean.size();i++) {                  
                  Object ergo[]=(Object[])gean.elementAt(i);
                  WholeNumberField f0=new WholeNumberField(((Integer)ergo[0]).intValue(),5);                 
                  WholeNumberField f2=new WholeNumberField(((Integer)ergo[2]).intValue(),5);                  
                  WholeNumberField f1=new WholeNumberField(((Integer)ergo[1]).intValue(),7);                  
                  KontraktField kf1=new KontraktField((String)ergo[5],7,parent);
                  laste.add(f0);
                  laste.add(kf1);
                  laste.add(f1);
                  laste.add(f2);
                  kf1.geteintext((String)ergo[5]);
                  // On focus the raw entry text (eintext) is shown for editing. On focus loss the
                  // formatted text (austext) is shown.
                  kf1.addFocusListener(new FocusAdapter(){        // Focuslistener for kontrakt field
       			         public void focusGained(FocusEvent key) { 
                          kf1.setText(kf1.eintext);
                          Component com=null;
                          if (aktanteil >= 0 && aktanteil*4+3 <laste.size()) {                  
                              com=(Component)laste.elementAt(aktanteil*4);
                              com.setBackground(Color.white);
                              com=(Component)laste.elementAt((aktanteil*4)+1);
                              com.setBackground(Color.white);
                              com=(Component)laste.elementAt((aktanteil*4)+2);
                              com.setBackground(Color.white);
                              com=(Component)laste.elementAt((aktanteil*4)+3);
                              com.setBackground(Color.white);                             
                          } 
                          // The row is recomputed from f0's position in laste, not taken from the
                          // loop index. Rows removed above this one shift it down, e.g. row 3
                          // becomes row 2 after row 1 is killed.
                          aktanteil=laste.indexOf(f0)/4;
                          com=(Component)laste.elementAt(aktanteil*4);
                          com.setBackground(hgruen);
                          com=(Component)laste.elementAt((aktanteil*4)+1);
                          com.setBackground(hgruen);  
                          com=(Component)laste.elementAt((aktanteil*4)+2);
                          com.setBackground(hgruen);
                          com=(Component)laste.elementAt((aktanteil*4)+3);
                          com.setBackground(hgruen);  
                      }           
       			         public void  focusLost(FocusEvent key) { 
                      int [] ha=kf1.getValue(gefahrauswahl.getSelectedIndex());                      
                      if (ha[0] < 0) {
                          ergo[5]=kf1.austext;
                      }
                      if (ha[0] == -1) {
                          dirty=true;                                   
           			      ergo[1]=new Integer(ha[2]);
 	  		             f1.setValue(ha[2]);
                      }
     				     kf1.setText(kf1.austext);

                }
       		});
		        // Enter is consumed so the contract field does not act on it, and focus moves to
		        // the score field of the same row.
		        kf1.addKeyListener(new KeyAdapter() {        // Keylistener for kontrakt field
    			      public void keyPressed (KeyEvent key) {
                        if (key.getKeyCode() == key.VK_ENTER){
					         key.consume();
                            f1.requestFocus();
                        }
                    }
                });
               
              f0.addFocusListener(new FocusAdapter(){      // Focuslistener for weight N/S
      			     public void focusGained(FocusEvent fe) { 
                     Component com=null;
                     if (aktanteil >= 0) {
                         com=(Component)laste.elementAt(aktanteil*4);
                         com.setBackground(Color.white);
                         com=(Component)laste.elementAt((aktanteil*4)+1);
                         com.setBackground(Color.white);
                         com=(Component)laste.elementAt((aktanteil*4)+2);
                         com.setBackground(Color.white);
                         com=(Component)laste.elementAt((aktanteil*4)+3);
                         com.setBackground(Color.white);
                    }
                    
                    // Same highlight swap as in the contract field: un-highlight the old row, then
                    // find this row from f0's current index (position / 4).
                    aktanteil=laste.indexOf(f0)/4;                    
                    com=(Component)laste.elementAt(aktanteil*4);
                    com.setBackground(hgruen);  
                    com=(Component)laste.elementAt((aktanteil*4)+1);
                    com.setBackground(hgruen);  
                    com=(Component)laste.elementAt((aktanteil*4)+2);
                    com.setBackground(hgruen);  
                    com=(Component)laste.elementAt((aktanteil*4)+3);
                    com.setBackground(hgruen);                      
                   }
      			  public void  focusLost(FocusEvent fe) { 
                        WholeNumberField ef= (WholeNumberField)fe.getSource(); 
                        int ri = ef.getValue();
                        ergo[0]=new Integer(ri);
                        // The N/S weight is mirrored into the O/W weight except when the board is
                        // split and modus is 2. In modus 0 a split board still gets O/W
                        // overwritten when N/S loses focus.
                        if (ban2.anzgewichtet != 2 || modus != 2) {
                             ergo[2]=new Integer(ri);
                             f2.setValue(ri);
                        }
                   }
          });
           f1.addFocusListener(new FocusAdapter(){      // Focuslistener for score
           	        public void focusGained(FocusEvent fe) { 
                         Component com=null;
                         if (aktanteil >= 0) {
                              com=(Component)laste.elementAt(aktanteil*4);
                              com.setBackground(Color.white);
                              com=(Component)laste.elementAt((aktanteil*4)+1);
                              com.setBackground(Color.white);
                              com=(Component)laste.elementAt((aktanteil*4)+2);
                              com.setBackground(Color.white);
                              com=(Component)laste.elementAt((aktanteil*4)+3);
                              com.setBackground(Color.white);
                         }
                         aktanteil=laste.indexOf(f0)/4;                        
                         com=(Component)laste.elementAt(aktanteil*4);
                         com.setBackground(hgruen);  
                         com=(Component)laste.elementAt((aktanteil*4)+1);
                         com.setBackground(hgruen);  
                         com=(Component)laste.elementAt((aktanteil*4)+2);
                         com.setBackground(hgruen);  
                         com=(Component)laste.elementAt((aktanteil*4)+3);
                         com.setBackground(hgruen);   
                    }
           	        public void focusLost(FocusEvent fe) { 
                  WholeNumberField ef= (WholeNumberField)fe.getSource(); 
                  int ri = ef.getValue();
                  ergo[1]=new Integer(ri);
              }
           });
           f2.addFocusListener(new FocusAdapter(){      // Focuslistener for weight O/W
       			public void focusGained(FocusEvent fe) { 
                         Component com=null;
                         if (aktanteil >= 0) {
                              com=(Component)laste.elementAt(aktanteil*4);
                              com.setBackground(Color.white);
                              com=(Component)laste.elementAt((aktanteil*4)+1);
                              com.setBackground(Color.white);
                              com=(Component)laste.elementAt((aktanteil*4)+2);
                              com.setBackground(Color.white);
                              com=(Component)laste.elementAt((aktanteil*4)+3);
                              com.setBackground(Color.white);
                         }
                         aktanteil=laste.indexOf(f0)/4;                        
                         com=(Component)laste.elementAt(aktanteil*4);
                         com.setBackground(hgruen);  
                         com=(Component)laste.elementAt((aktanteil*4)+1);
                         com.setBackground(hgruen);  
                         com=(Component)laste.elementAt((aktanteil*4)+2);
                         com.setBackground(hgruen);  
                         com=(Component)laste.elementAt((aktanteil*4)+3);
                         com.setBackground(hgruen);   
                    }
          			public void focusLost(FocusEvent fe) { 
                  WholeNumberField ef= (WholeNumberField)fe.getSource(); 
                  int ri = ef.getValue();
                  ergo[2]=new Integer(ri);
            }
          });
                c.gridx=1;                 
                c.gridy=5+i;
                c.gridwidth=1;                      
                gb.setConstraints(f0,c);
                 p0.add(f0);  
                c.gridx=2;                 
                c.gridy=5+i;
                c.gridwidth=1;  
                gb.setConstraints(kf1,c);
                p0.add(kf1);  
                c.gridx=3;                 
                c.gridy=5+i;
                c.gridwidth=2;  
                gb.setConstraints(f1,c);
                p0.add(f1);  
                c.gridx=5;                 
                c.gridy=5+i;
                c.gridwidth=1;  
                gb.setConstraints(f2,c);
                p0.add(f2);  
                // O/W weights are only visible on a split board (anzgewichtet 2).
                f2.setVisible(ban2.anzgewichtet == 2);  // O/W weight only visible when split
              }
              // Buttons
              JPanel p1 = new JPanel();
            bb=new Button();
            p1.add(bb.neubutton);
			p1.add(bb.killbutton);
            p1.add(bb.okbutton);
            p1.add(bb.cancelbutton);
			p00.add(p0);
			p00.add(p1);
			// Cancel discards the dialog rows, which are copies. Only a change already made
			// through the split checkbox remains on ban2.
			bb.cancelbutton.addActionListener(new ActionListener() {
					      public void actionPerformed(ActionEvent ae)
						  { 
                        setVisible(false);
                        dispose();
                        if (modus == 0) {
                            // In modus 0 focus returns to the board's first result cell and lastan
                            // records j.
                            e[j][0].requestFocus();
                            lastan=j;
                        }
                     }
			});
			// Removes the highlighted row from the panel, from laste and from gean. It does
			// nothing when aktanteil is -1, so the button is harmless once no rows are left.
			bb.killbutton.addActionListener(new ActionListener() {            // removes the current score row
						public void actionPerformed(ActionEvent ae) { 
                              Component com=null;
                              if (aktanteil >= 0) {
                                   // Removing an element shifts the rest of the Vector left, so
                                   // reading index aktanteil*4 four times yields that row's f0,
                                   // kf1, f1 and f2 in turn. Precomputed offsets +1..+3 would skip
                                   // components.
                                   com=(Component)laste.elementAt(aktanteil*4);
                                   p0.remove(com);
                                   laste.remove(com);
                                   com=(Component)laste.elementAt(aktanteil*4);
                                   p0.remove(com);
                                   laste.remove(com);
                                   com=(Component)laste.elementAt(aktanteil*4);
                                   p0.remove(com);
                                   laste.remove(com);
                                   com=(Component)laste.elementAt(aktanteil*4);
                                   p0.remove(com);
                                   laste.remove(com);
                                   Object obcom= gean.elementAt(aktanteil);
                                   gean.remove(obcom);  
                              }
                              // After a removal the previous row becomes current. If row 0 was
                              // removed, the last remaining row becomes current, or -1 when gean
                              // is now empty.
                              if (aktanteil > 0) {
                                 aktanteil--;
                              } else {
                                  aktanteil=gean.size()-1;
                              }
                              // Focus goes to the contract field (offset 1) of the newly current
                              // row.
                              if (aktanteil >= 0) {                  
                                  ((Component)laste.elementAt((aktanteil*4)+1)).requestFocus();                              
                              } 
                             pack();
                             revalidate();
                              }
				      });
				bb.okbutton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent ae) {
                          int summens=0;
                          int summeow=0;
                          for (int i=0;i< gean.size();i++) {
                              Object ob[]=(Object[])gean.elementAt(i);
                              summens=summens+((Integer)ob[0]).intValue();
                              summeow=summeow+((Integer)ob[2]).intValue();
                          }
                          // With every row removed in modus 0, the board goes back to plain
                          // scoring. The sums are then 0, so the weighted branch below is skipped
                          // and the empty-gean refocus does not run.
                          if (laste.isEmpty() && modus == 0) {      // Normales Scoring 
                             ban2.eingabeflag=0;
                             // eingabeflag bit 1 marks erg1 as entered and bit 2 marks erg2, with
                             // -1 meaning not entered. For example, only erg1 set gives 1.
                             if (ban2.erg1 != -1) {
                                 ban2.eingabeflag=ban2.eingabeflag|1;
                             }
                             if (ban2.erg2 != -1) {
                                 ban2.eingabeflag=ban2.eingabeflag|2;
                             }
                             ban2.anzgewichtet=0;
                             ban2.gewichtet=false; 
                             ban2.erg0.clear();
                             setVisible(false);
                             dispose();
                             // The two result cells go back to right alignment
                             // (SwingConstants.RIGHT is 4), ergmodus 0 and the larger font.
                             e[j-1][1].setHorizontalAlignment(4);
                             e[j-1][0].ergmodus=0;
                             e[j-1][1].ergmodus=0;
                             e[j-1][0].setValue(ban2.erg1);
                             e[j-1][1].setValue(ban2.erg2);
                             e[j-1][0].setFont(f3);
                             e[j-1][1].setFont(f3);
                             showBoard(bnr);
                             try{
                                  moveToFront();
                                  setSelected(true);
                                  scrollpane.requestFocus();
                                  e[j-1][0].requestFocusInWindow();
                                  anzmod=true;
                             } catch (Exception e) { };

                           }
                           // Weights are percentages. The N/S and O/W weights must each add up to
                           // exactly 100, e.g. 60 + 40. Otherwise nothing is stored and the dialog
                           // stays open.
                           if (summens == 100 && summeow == 100) {       // two sums must give 100
                                if (modus == 0) {                        // store the weighted scores of the current table
                                    // erg0 is rebuilt from the dialog rows. The gean arrays
                                    // themselves are stored, not copies.
                                    ban2.erg0.clear();
                                    for (int i=0;i< gean.size();i++) {               
                                        Object ob[]=(Object[])gean.elementAt(i);
                                        int hint=0;
                                        int baindex=ban2.erg0.size();
                                        // This is an insertion sort descending by score (index 1).
                                        // The comparison is strict, so a row with an equal score
                                        // goes after the existing ones and equal scores keep their
                                        // entry order.
                                        if (baindex == 0) {
                                            ban2.erg0.add(ob);
                                          } else {
                                              boolean notein=true;
                                              for (int j=0;j< baindex;j++) {
                                                    Object ob2[]=(Object[])ban2.erg0.elementAt(j);                               
                                                    if (((Integer)ob[1]).intValue() > ((Integer)ob2[1]).intValue()) {
                                                        ban2.erg0.insertElementAt(ob,j);
                                                        notein=false;
                                                        // Setting j past baindex ends the scan after the
                                                        // first insertion, so the row is added only once.
                                                        j=baindex+1;
                                                    }
                                               }
                                               // A score not above any stored score goes at the
                                               // end, e.g. -1 for a row without a score.
                                               if (notein) {
                                                   ban2.erg0.add(ob);
                                               }
                                          }
                                    }
                                    // Both results are flagged as entered (bits 1 and 2).
                                    ban2.eingabeflag=3;                         
                                    // An unsplit board that was not yet weighted becomes
                                    // single-weighted (1). A value of 2 set by the split checkbox
                                    // is kept.
                                    if (ban2.anzgewichtet == 0) {
                                          ban2.anzgewichtet=1;
                                    }
                                    ban2.gewichtet=true;
                                    save(ban2,0);                                   
                                    setVisible(false);
                                    dispose();
                                    // Weighted cells show left-aligned (SwingConstants.LEFT is 2)
                                    // with ergmodus 24/25 and the smaller font f4.
                                    if (ban2.erg0.size() > 0) {
                                      e[j-1][1].setHorizontalAlignment(2);
                                      e[j-1][0].ergmodus=24;
                                      e[j-1][0].setValue(ban2.erg1);
                                      e[j-1][1].ergmodus=25;
                                      e[j-1][1].setValue(ban2.erg2);
                                      e[j-1][0].setFont(f4);
                                      e[j-1][1].setFont(f4);
                                    }
                                    try{  
                                        einm=2;       
                                        moveToFront();
                                        setSelected(true);
                                        scrollpane.requestFocus();
                                        // Focus returns to e[j][0] when scrollpl is 0, else to
                                        // e[j+scrollpl-1][0]. scrollpl is reset so the next call
                                        // starts from 0.
                                        if (scrollpl == 0) {
                                            e[j][0].requestFocusInWindow(); 
                                        } else {
                                            e[j+scrollpl-1][0].requestFocusInWindow();                                                                                 
                                        }
                                        scrollpl=0;
                                    } catch (Exception e) { };
                                }
                                // In modus 1 the rows are stored in gewichtnormal as fresh triples
                                // {contract, score, weight}. The O/W weight is not kept, since
                                // here it always equals N/S.
                                if (modus == 1) {
                                     gewichtnormal.clear();
                                     for (int i=0;i< gean.size();i++) {                                        
                                        Object ob[]=(Object[])gean.elementAt(i);         
                                        int hint=0;       
                                        Object obh[]= new Object[3];
                                        obh[0]=ob[5];
                                        obh[1]=ob[1];
                                        obh[2]=ob[0];
                                        int baindex=gewichtnormal.size();
                                        if (baindex == 0) {
                                            gewichtnormal.add(obh);
                                        } else {
                                              boolean notein=true;
                                              for (int j=0;j< baindex;j++) {
                                                  Object ob2[]=(Object[])gewichtnormal.elementAt(j);                               
                                                  // ob2 is a stored triple whose index 1 is also the
                                                  // score, so the same descending-by-score order
                                                  // applies.
                                                  if (((Integer)ob[1]).intValue() > ((Integer)ob2[1]).intValue()) {
                                                      gewichtnormal.insertElementAt(obh,j);
                                                      notein=false;
                                                      j=baindex+1;
                                                  }
                                              }
                                              if (notein) {
                                                    gewichtnormal.add(obh);
                                              }
                                       }
                                     }
                                  setVisible(false);
                                  dispose();
                                } 
                                else if (modus == 2) {
                                      // gewichtregulaer is rebuilt with the full six-element rows,
                                      // sorted descending by score like erg0.
                                      gewichtregulaer.clear();
                                      for (int i=0;i< gean.size();i++) {                                                   
                                            Object ob[]=(Object[])gean.elementAt(i);         
                                            int hint=0;              
                                            int baindex=gewichtregulaer.size();
                                            if (baindex == 0) {
                                                gewichtregulaer.add(ob);
                                            } else {
                                                boolean notein=true;
                                                for (int j=0;j< baindex;j++) {
                                                     Object ob2[]=(Object[])gewichtregulaer.elementAt(j);                               
                                                     if (((Integer)ob[1]).intValue() > ((Integer)ob2[1]).intValue()) {
                                                         gewichtregulaer.insertElementAt(ob,j);
                                                         notein=false;
                                                         j=baindex+1;
                                                     }
                                                }
                                                if (notein) {
                                                     gewichtregulaer.add(ob);
                                                }
                                           }
                                     }
                                     setVisible(false);
                                     dispose();
                                   }
                            } else {     // not yet finished
                                      // When a sum is not 100, focus goes to the last row: the N/S
                                      // weight if the N/S sum is off, otherwise the O/W weight.
                                      if (gean.size() > 0) {
                                          if (summens != 100) {
                                              Component com=(Component)laste.elementAt((gean.size()-1)*4);
                                              com.requestFocus(); 
                                          } else {
                                                 Component com=(Component)laste.elementAt((gean.size()-1)*4+3);
                                                 com.requestFocus(); 
                                          }
                                     }
                             }
                        }
				});				
				bb.neubutton.addActionListener(new ActionListener() {  // new score-row for the current table  
					public void actionPerformed(ActionEvent e) {
                          int summens=0,summeow=0;
                          for (int i=0;i< gean.size();i++) {     // Sums of NS and EW
                              Object ob[]=(Object[])gean.elementAt(i);
                              summens=summens+((Integer)ob[0]).intValue();
                              summeow=summeow+((Integer)ob[2]).intValue();
                          }
                          Object[] ob = new Object[6];
                          // The new row is prefilled with whatever is missing to reach 100, e.g.
                          // rows of 50 and 20 give 30. If the sums already exceed 100, the prefill
                          // is negative.
                          ob[0]=new Integer(100-summens);
                          ob[1]=new Integer(-1);
                          ob[2]=new Integer(100-summeow);
                          ob[3]=new Integer(-1);
                          ob[4]=new Integer(-1);
                          ob[5]="";
                          gean.add(ob);
                          WholeNumberField f0=new WholeNumberField(((Integer)ob[0]).intValue(),5);           // the entry fields NS
                          WholeNumberField f2=new WholeNumberField(((Integer)ob[2]).intValue(),5);            // EW      
                          WholeNumberField f1=new WholeNumberField(((Integer)ob[1]).intValue(),7);            // score
                          KontraktField kf1=new KontraktField("",7,parent);                                   // the contract field
                          // The score starts as -1 in the data but is shown as an empty field.
                          f1.setText("");                             // leerfeld für Score
                          laste.add(f0);                   // store the components for later use
                          laste.add(kf1);
                          laste.add(f1);
                          laste.add(f2);
                          kf1.geteintext((String)ob[5]);
                          kf1.addFocusListener(new FocusAdapter(){        // Focuslistener for Kontraktfeld
                              public void focusGained(FocusEvent key) { 
                                  kf1.setText(kf1.eintext);
                                  Component com=null;
                                  if (aktanteil >= 0) {                  
                                      com=(Component)laste.elementAt(aktanteil*4);
                                      com.setBackground(Color.white);
                                      com=(Component)laste.elementAt((aktanteil*4)+1);
                                      com.setBackground(Color.white);
                                      com=(Component)laste.elementAt((aktanteil*4)+2);
                                      com.setBackground(Color.white);
                                      com=(Component)laste.elementAt((aktanteil*4)+3);
                                      com.setBackground(Color.white);         
                                 } 
                                  // The row index comes from laste at focus time, because kill can
                                  // renumber rows added later.
                                  aktanteil=laste.indexOf(f0)/4;
                                  com=(Component)laste.elementAt(aktanteil*4);
                                  com.setBackground(hgruen);
                                  com=(Component)laste.elementAt((aktanteil*4)+1);
                                  com.setBackground(hgruen);  
                                  com=(Component)laste.elementAt((aktanteil*4)+2);
                                  com.setBackground(hgruen);
                                  com=(Component)laste.elementAt((aktanteil*4)+3);
                                  com.setBackground(hgruen);  
                              }           
                              public void  focusLost(FocusEvent key) { 
                                  // The contract is parsed using the index selected in
                                  // gefahrauswahl. When ha[0] < 0 the formatted text is kept in
                                  // slot 5. When ha[0] is -1, the derived score ha[2] also
                                  // replaces the score in slot 1 and in f1, and dirty is set.
                                  int [] ha=kf1.getValue(gefahrauswahl.getSelectedIndex());                      
                                  if (ha[0] < 0) {
                                      ob[5]=kf1.austext;
                                  }
                                  if (ha[0] == -1) {
                                      dirty=true;                                   
                                      ob[1]=new Integer(ha[2]);
                                      f1.setValue(ha[2]);
                                  }
                                  kf1.setText(kf1.austext);

                              }
                      });  
              kf1.addKeyListener(new KeyAdapter() {        // Keylistener for Kontraktfeld
                  public void keyPressed (KeyEvent key) {
                        if (key.getKeyCode() == key.VK_ENTER){
                            key.consume();
                            f1.requestFocus();
                        }
                   }
               });  
                  f0.addFocusListener(new FocusAdapter(){              // Focuslistener for NS
                      public void focusGained(FocusEvent key) { 
                          Component com=null;
                          if (aktanteil >= 0) {                  
                              com=(Component)laste.elementAt(aktanteil*4);
                              com.setBackground(Color.white);
                              com=(Component)laste.elementAt((aktanteil*4)+1);
                              com.setBackground(Color.white);
                              com=(Component)laste.elementAt((aktanteil*4)+2);
                              com.setBackground(Color.white);
                              com=(Component)laste.elementAt((aktanteil*4)+3);
                              com.setBackground(Color.white);         
                        } 
                          aktanteil=laste.indexOf(f0)/4;                        
                          com=(Component)laste.elementAt(aktanteil*4);
                          com.setBackground(hgruen);  
                          com=(Component)laste.elementAt((aktanteil*4)+1);
                          com.setBackground(hgruen);  
                          com=(Component)laste.elementAt((aktanteil*4)+2);
                          com.setBackground(hgruen);  
                          com=(Component)laste.elementAt((aktanteil*4)+3);
                          com.setBackground(hgruen);   
                    }
                    
                    
                    
				      public void  focusLost(FocusEvent fe) { 
                          WholeNumberField ef= (WholeNumberField)fe.getSource(); 
                          int ri = ef.getValue();
                          ob[0]=new Integer(ri);
                          // For added rows the N/S weight is copied to O/W whenever the board is
                          // not split, whatever the modus.
                          if (ban2.anzgewichtet != 2) {
                              ob[2]=new Integer(ri);
                              f2.setValue(ri);
                         }
                   }
            });
             f1.addFocusListener(new FocusAdapter(){      // Focuslistener for score
                public void focusGained(FocusEvent key) { 
                    Component com=null;
                   if (aktanteil >= 0) {                
                       com=(Component)laste.elementAt(aktanteil*4);
                       com.setBackground(Color.white);
                       com=(Component)laste.elementAt((aktanteil*4)+1);
                       com.setBackground(Color.white);
                       com=(Component)laste.elementAt((aktanteil*4)+2);
                       com.setBackground(Color.white);
                       com=(Component)laste.elementAt((aktanteil*4)+3);
                       com.setBackground(Color.white);       
                  } 
                   aktanteil=laste.indexOf(f0)/4;
                   com=(Component)laste.elementAt(aktanteil*4);
                   com.setBackground(hgruen);  
                   com=(Component)laste.elementAt((aktanteil*4)+1);
                   com.setBackground(hgruen);  
                   com=(Component)laste.elementAt((aktanteil*4)+2);
                   com.setBackground(hgruen);  
                   com=(Component)laste.elementAt((aktanteil*4)+3);
                   com.setBackground(hgruen);  
                }
                    public void focusLost(FocusEvent fe) { 
                    WholeNumberField ef= (WholeNumberField)fe.getSource(); 
                    int ri = ef.getValue();
                    ob[1]=new Integer(ri);
               }
            });
            f2.addFocusListener(new FocusAdapter(){      // Focuslistener for EW
                public void focusGained(FocusEvent key) { 
                    Component com=null;  
                    if (aktanteil >= 0) {                
                        com=(Component)laste.elementAt(aktanteil*4);
                        com.setBackground(Color.white);
                        com=(Component)laste.elementAt((aktanteil*4)+1);
                        com.setBackground(Color.white);
                        com=(Component)laste.elementAt((aktanteil*4)+2);
                        com.setBackground(Color.white);
                        com=(Component)laste.elementAt((aktanteil*4)+3);
                        com.setBackground(Color.white);       
                   } 
                    aktanteil=laste.indexOf(f0)/4;
                    com=(Component)laste.elementAt(aktanteil*4);
                    com.setBackground(hgruen);  
                    com=(Component)laste.elementAt((aktanteil*4)+1);
                    com.setBackground(hgruen);  
                    com=(Component)laste.elementAt((aktanteil*4)+2);
                    com.setBackground(hgruen);  
                    com=(Component)laste.elementAt((aktanteil*4)+3);
                    com.setBackground(hgruen);  
                 }
					public void focusLost(FocusEvent fe) { 
                        WholeNumberField ef= (WholeNumberField)fe.getSource(); 
                        int ri = ef.getValue();
                        ob[2]=new Integer(ri);
                }
            });
                	c.anchor=GridBagConstraints.CENTER;
                    c.gridwidth=1;       
                    c.fill=GridBagConstraints.NONE;                              
          	        c.gridx=1;                 
                	// A new row goes to grid row 5 plus its index, below the header rows 0 to 4.
                	c.gridy=5+gean.size()-1;
                    gb.setConstraints(f0,c); 
                     p0.add(f0);  
                c.gridx=2;                 
                c.gridy=5+gean.size()-1;
                    gb.setConstraints(kf1,c);  
                   p0.add(kf1);  
                c.gridx=3;                 
                c.gridy=5+gean.size()-1;
                c.gridwidth=2;       
                    gb.setConstraints(f1,c); 
                     p0.add(f1);  
                c.gridx=5;                 
                c.gridy=5+gean.size()-1;
                c.gridwidth=1;    
                    gb.setConstraints(f2,c); 
                    p0.add(f2);  
                f2.setVisible(ban2.anzgewichtet == 2);
                kf1.requestFocus();
                pack();
                 revalidate();
                          
                }
				});
            // The initially current row, the last one, is highlighted before the dialog is shown.
            if (aktanteil >= 0) {                  
                Component com=(Component)laste.elementAt(aktanteil*4);
                com.setBackground(hgruen);
                com=(Component)laste.elementAt((aktanteil*4)+1);
                com.setBackground(hgruen);  
                com=(Component)laste.elementAt((aktanteil*4)+2);
                com.setBackground(hgruen);  
                com=(Component)laste.elementAt((aktanteil*4)+3);
                com.setBackground(hgruen);   
        } 
			setContentPane(p00);
		}
		/**
		 * This empty override makes every revalidate() call in this dialog do nothing, so pack()
		 * alone re-lays out rows after add or kill.
		 */
		public void revalidate(){};
    }
 // gewichteterScore

    /**
     * Internal frame for entering three consecutive scores
     */

 public class consecutiveScore extends JInternalFrame{
    Button bb;
    String kontrakt1,kontrakt2,kontrakt3;
    int erg1,erg2,erg3,eingabeok;
    boolean gewichtneu,gewichtneunormal;
        
  }  // consecutiveScore



   }
