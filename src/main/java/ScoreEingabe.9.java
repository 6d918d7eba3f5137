import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.FocusManager;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Internal frame for entering scores board by board; it is registered in parent.scoreeinframe
 * under klassenr and durch and swaps in its own focus manager while open.
 */
public class ScoreEingabe extends JInternalFrame {

   Container contPane;

   TurnierFenster parent;
   Vector boards;
   Vector board;

   int anzboards;
   int bnr;

   Boardzettelanschrift boardan;
   PaarDurchgangNeu6 paardurchgang;

   JLabel bnrl;
   MerlinFocusManager fm;
   FocusManager fmalt;
   Vector boardstatus;
   boolean dirty = false;
   JButton nbut;

   StatusField minusauswahl;

 private class AbstractActionImpl extends AbstractAction {

            public AbstractActionImpl(){
                };
      public void actionPerformed(ActionEvent e){
         // leave only when no entry of the current board is marked as faulty
         for (int j=0;j<anzanschriften;j++){
            if (testergebnis[j]) {
               return;
            }
         }
         int []testint = testboard(bnr);
         Object[] ant = new Object[2];
         ant[0] = "Abbrechen";
         ant[1] = "Ignorieren";
         // Option 0 ("Abbrechen") is returned as YES_OPTION, so cancelling moves focus to the
         // duplicate field and keeps the frame open. testint[1] picks column 1..4 of k, and
         // testint[2] is the 1-based row.
         if ((testint[0]>0)&& JOptionPane.showInternalOptionDialog(parent,"Fehler in Board Nr. "+(bnr+1)+"\n"+"Paarnummer: "+testint[0]+" ist mehrfach vorhanden\n"+
            "\nAnwahl von \"Ignorieren\" führt zu falschen Ergebnissen beim Scoren!!\n "
             ,"MERLIN - Fehlermeldung",JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE,
             null,ant,ant[1]) == JOptionPane.YES_OPTION) {
               if (testint[1]==1) k[testint[2]-1][0].grabFocus();
               if (testint[1]==2) k[testint[2]-1][1].requestFocus();
               if (testint[1]==3) k[testint[2]-1][2].requestFocus();
               if (testint[1]==4) k[testint[2]-1][3].requestFocus();
               return;
         }
         // A negative testint[0] carries the team number negated, so -7 is shown as team 7;
         // cancelling here only returns and moves no focus.
         if ((testint[0]<0)&& JOptionPane.showInternalOptionDialog(parent,"Fehler in Board Nr. "+(bnr+1)+"\n"+"Teamnummer: "+testint[0]*-1+" spielt an beiden Tischen auf der gleichen Achse\n"+
            "\n "
             ,"MERLIN - Warnung",JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE,
             null,ant,ant[1]) == JOptionPane.YES_OPTION) return;
         if (dirty) {
            paardurchgang.listestat=false;
            parent.dirty[klassenr]=true;
            parent.scoredirty = true;
            // The Bridgemate error label is hidden only while its text contains "alle".
            if (parent.readbridgemate&&(parent.bm.errorlabel.getText().indexOf("alle")>=0)) {
               parent.bm.errorlabel.setVisible(false);
            }
         }
         // Refresh the current board's status first, because the completeness scan below reads
         // erg1.
         getStatus(bnr);
         bnr = 0;
         board = (Vector)boards.elementAt(bnr);
         boardstatus = (Vector)board.elementAt(0);
         boardan = (Boardzettelanschrift)boardstatus.elementAt(0);
         // find the first board that is not yet complete
         while (boardan.erg1 == board.size()-boardan.west && bnr<anzboards-1) {
            bnr++;
            board = (Vector)boards.elementAt(bnr);
            boardstatus = (Vector)board.elementAt(0);
            boardan = (Boardzettelanschrift)boardstatus.elementAt(0);
         }         
         // scoreeinstat is true only if the scan reached the last board and that board is complete
         // too, that is, every board is complete.
         if (boardan.erg1 == board.size()-boardan.west && bnr==anzboards-1) {
            paardurchgang.scoreeinstat=true;
         }
         else {
            paardurchgang.scoreeinstat=false;
         }
         // Recount entries over all boards from zero, so repeated closes do not accumulate.
         paardurchgang.anzanschriftenein = 0;
         for (int i=0;i<boards.size();i++) {
            board = (Vector)boards.elementAt(i);
            boardstatus = (Vector)board.elementAt(0);
            boardan = (Boardzettelanschrift)boardstatus.elementAt(0);
            paardurchgang.anzanschriftenein += boardan.erg1;
         }
       ((Vector)parent.scoreeinframe.elementAt(klassenr)).setElementAt(null,durch);
       parent.textstatus();
       parent.buttonstatus();
       parent.menustatus();
	   // Restore the focus manager saved in fmalt before disposing; otherwise MerlinFocusManager
	   // stays current.
	   FocusManager.setCurrentManager(fmalt);
       try {
          // A failure while closing saveout is ignored, so the frame still closes.
          saveout.close();
       }
       catch (Exception ex) {}
       dispose();
       parent.fpane.setVisible(false);
       parent.fpane.remove(nbut);
       parent.fpane.setVisible(true);
       try {
          // A vetoed selection is ignored; the frame is already disposed.
          parent.setSelected(true);
          parent.turnierFensterframe.setSelected(true);
       }
       catch (PropertyVetoException pve) {}
      }
   };

   private class AbstractActionImpl1 extends AbstractAction {

            public AbstractActionImpl1(){
               };
   			      public void actionPerformed(ActionEvent e){
  			            for (int j=0;j<anzanschriften;j++){
  			               if (testergebnis[j]) 
  			                  return;
  			            }

  			            int []testint = testboard(bnr);
			               Object[] ant = {"Abbrechen", "Ignorieren"};
			               // Unlike the close action, this dialog preselects "Abbrechen".
			               if ((testint[0]>0)&& JOptionPane.showInternalOptionDialog(parent,"Fehler in Board Nr. "+(bnr+1)+"\n"+"Paarnummer: "+testint[0]+" ist mehrfach vorhanden\n"+
   			                  "\nAnwahl von \"Ignorieren\" führt zu falschen Ergebnissen beim Scoren!!\n "
			                  ,"MERLIN - Fehlermeldung",JOptionPane.YES_NO_OPTION,JOptionPane.ERROR_MESSAGE,
   			                  null,ant,ant[0]) == JOptionPane.YES_OPTION) {
			                  if (testint[1]==1) k[testint[2]-1][0].requestFocusInWindow();
			                  if (testint[1]==2) k[testint[2]-1][1].requestFocus();
   			               if (testint[1]==3) k[testint[2]-1][2].requestFocus();
   			               if (testint[1]==4) k[testint[2]-1][3].requestFocus();
   			               return;
  			               }
  			               if ((testint[0]<0)&& JOptionPane.showInternalOptionDialog(parent,"Fehler in Board Nr. "+(bnr+1)+"\n"+"Teamnummer: "+testint[0]*-1+" spielt an beiden Tischen auf der gleichen Achse\n"+
   			                  "\n "
			                  ,"MERLIN - Warnung",JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE,
   			                  null,ant,ant[1]) == JOptionPane.YES_OPTION) return;
			               // anzantr is the count from getStatus; in anzeigemodus above 0, a board
			               // is complete when erg2 reaches it.
			               int anzantr = getStatus(bnr);
  			            if (vugb) getvu();

  			            // On the last board nothing advances; only the button states below are
  			            // updated.
  			            if (bnr<anzboards-1) {
   			               int bnrh=bnr;
   			               // next board that holds any entries
   			               do {
   			                  bnrh++;
   			               }
   			               while (bnrh<anzboards-1&&((Vector)boards.elementAt(bnrh)).size()<2) ;
			                  // This is false only when the last board is reached without entries,
			                  // and then bnr stays unchanged.
			                  if (bnr<anzboards&&((Vector)boards.elementAt(bnrh)).size()>1) {
   			                  bnr=bnrh;
   			                  board = (Vector)boards.elementAt(bnr);
   			                  boardstatus = (Vector)board.elementAt(0);
   			                  boardan = (Boardzettelanschrift)boardstatus.elementAt(0);
   			                  // skip boards that are already complete
   			                  if (eingabemodus==0) while ((anzeigemodus==0&&boardan.erg1==board.size()-boardan.west||anzeigemodus>0&&boardan.erg2==anzantr)&&bnr<anzboards-1) {
   			                     bnr++;
   			                     board = (Vector)boards.elementAt(bnr);
   			                     boardstatus = (Vector)board.elementAt(0);
   			                     boardan = (Boardzettelanschrift)boardstatus.elementAt(0);
   			                     anzantr = getStatus(bnr);
   			                  }
   			                  showBoard(bnr);
   			                  // A "*" marks boards whose position bnr+1 exceeds their number nord.
   			                  if (bnr+1>boardan.nord) {
   			                     bnrl.setText(""+boardan.nord+"*");
			                     }
   			                  else {
   			                     bnrl.setText(""+boardan.nord);
			                     }
			                  teilerauswahl.setSelectedIndex(boardan.ost);
			                  gefahrauswahl.setSelectedIndex(boardan.sued);
			                  // sued 1 or 3 colours st13, and sued 2 or 3 colours st14. For
			                  // example, 3 colours both and 0 colours neither.
			                  if (boardan.sued==0||boardan.sued==2) {
			                     st13.setBackground(nichtgefahrbg);
			                  }
			                  else {
			                     st13.setBackground(gefahrbg);
			                  }
			                  if (boardan.sued==0||boardan.sued==1) {
			                     st14.setBackground(nichtgefahrbg);
			                  }
			                  else {
			                     st14.setBackground(gefahrbg);
			                  }
			               }
			            }
  			            // These buttons are only enabled or disabled here, never reversed.
  			            if (bnr>0) {
			                boardminus.setEnabled(true);
                  }
  			            if (bnr==anzboards-1) {
  							   boardplus.setEnabled(false);
                  }

  			            boardneu=false;
  			            scrollpane.requestFocus();
   			         }
   					};

   private class ActionListenerImpl implements ActionListener {

            public ActionListenerImpl(){
               };
   				public void actionPerformed(ActionEvent e) {
   					JComboBox cb = (JComboBox)e.getSource();
   					eingabemodus = cb.getSelectedIndex();
   					boardneu=false;
   					lastan=0;
   					scrollpane.requestFocus();
   				}
   			} 
   			private class ActionListenerImpl1 implements ActionListener {

            public ActionListenerImpl1(){
               };
   	            public void actionPerformed(ActionEvent e) {
   						JComboBox cb = (JComboBox)e.getSource();

 						eingabemodus2 = cb.getSelectedIndex();
 						boardneu=false;

        					// Mode 3 and mode 2 use the two contract sizes, and every other mode
        					// uses the score size; revalidate applies the new preferred size.
        					if (eingabemodus2 == 3) ergscroll.setPreferredSize(dimkontrakt2);
        					else if (eingabemodus2 == 2) ergscroll.setPreferredSize(dimkontrakt);
        					else ergscroll.setPreferredSize(dimscore);

        					showBoard(bnr);
        					revalidate();

        					scrollpane.requestFocus();
    					}
   				} ;

   				private class ActionListenerImpl2 implements ActionListener {

            public ActionListenerImpl2(){
               };
   			public void actionPerformed(ActionEvent e) {
                  JComboBox cb = (JComboBox)e.getSource();
              						int mo = cb.getSelectedIndex();
              						// Board status is recomputed only on a real change, because
              						// completeness depends on anzeigemodus.
              						if (mo!=anzeigemodus) {
               							anzeigemodus = mo;
               							showBoard(bnr);
               							for (int i=0;i<anzboards;i++) getStatus(i);
              						}
              						boardneu = false;
              						scrollpane.requestFocus();
   				} };
   				private class ActionListenerImpl3 implements ActionListener {

            public ActionListenerImpl3(){
               };
   				public void actionPerformed(ActionEvent e) {
   						JComboBox cb = (JComboBox)e.getSource();
 						// The index is written straight into the current board's status object.
 						boardan.ost = cb.getSelectedIndex();

						boardneu=false;
						scrollpane.requestFocus();
            			}
					};

					private class ActionListenerImpl4 implements ActionListener {

            public ActionListenerImpl4(){
               };
   					public void actionPerformed(ActionEvent e) {
   						JComboBox cb = (JComboBox)e.getSource();

 						// The same sued-to-colour rule as in board navigation is applied here, so
 						// the labels match the selection at once.
 						boardan.sued = cb.getSelectedIndex();

 						if (boardan.sued==0||boardan.sued==2) {
  							st13.setBackground(nichtgefahrbg);
                     }
 						else {
  							st13.setBackground(gefahrbg);
                     }
 						if (boardan.sued==0||boardan.sued==1) {
  							st14.setBackground(nichtgefahrbg);
                     }
 						else {
  							st14.setBackground(gefahrbg);
                     }

						boardneu=false;

						scrollpane.requestFocus();
    					}
   				} ;


   					boolean minusflag = false;

   					private class MouseAdapterImpl extends MouseAdapter {

            public MouseAdapterImpl(){
            };
   						/**
   						 * Only a left click toggles the sign, but every click returns focus to
   						 * scrollpane.
   						 */
   						public void mouseClicked(MouseEvent mev) {
   							if (SwingUtilities.isLeftMouseButton(mev)) {
      							if (minusflag) {
      								minusflag = false;
      								minusauswahl.setBackground(new Color(210,255,210));
      								minusauswahl.setText(" + ");
      							}
      							else{
      								minusflag = true;
      								minusauswahl.setBackground(new Color(255,255,210));
      								minusauswahl.setText(" - ");
                   			}
                  		}
                  		scrollpane.requestFocus();
    				}
    			} ;


    			boolean anzmod = true;

    			private class KeyListenerImpl implements KeyListener {

            public KeyListenerImpl(){
               };
   				public void keyTyped(KeyEvent key) {

    			}                                                                                                               

   				public void keyReleased( KeyEvent key ) { }


   				public void keyPressed( KeyEvent key ) {

      				// Consumed so the up arrow only moves focus to the previous field.
      				if ( key.getKeyCode() == KeyEvent.VK_UP ) {

   						anzmod = true;
   						fm.focusPreviousComponent((JComponent)key.getSource());

   						key.consume();

         				}

    			}  
     		} ;

   				private class KeyListenerImpl1 implements KeyListener {

            public KeyListenerImpl1(){
                     };
   				public void keyTyped(KeyEvent key) {

				    			}                                                                                                               

					    			public void keyReleased( KeyEvent key ) { }


					    			public void keyPressed( KeyEvent key ) {

					       				if ( key.getKeyCode() == KeyEvent.VK_DOWN ) {

            							// moving down stops before the board-plus button
            							if ( (JComponent)fm.getComponentAfter(contPane,(Component)key.getSource()) != boardplus ) {

            								anzmod = true;
            								fm.focusNextComponent((JComponent)key.getSource());

            								// When the next component is boardplus, the key is not
            								// consumed, so it passes on unhandled.
            								key.consume();

            							}

         						}

		    			}  
	     		} ;



	     			JScrollPane scrollpane;
	     				JComboBox teilerauswahl;

	     				JComboBox gefahrauswahl;

	     				JButton boardminus;
	     				JButton boardplus;

	     				/**
	     				 * Rows are entries and columns 0..3 match testboard's column codes 1..4.
	     				 */
	     				PaarField [][]k;

	     				ErgebnisField [][]e;


	     				int anzanschriften;
	     				int durch;
	     				Dimension dimkontrakt;
	     				Dimension dimkontrakt2;
	     				Dimension dimscore;
	     				JScrollPane ergscroll;

	     				int klassenr;

	     				boolean boardneu;
	     				int lastan;
				int anzeigemodus = 0;
				int eingabemodus = 0;
				int eingabemodus2 = 0;

	     				DataOutputStream saveout;

	     				boolean vugb = false;

	     				boolean [] testergebnis;

	     				JLabel st14;
	     				JLabel st13;

	     				Color nichtgefahrbg;
	     				Color gefahrbg;
}
