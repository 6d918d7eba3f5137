import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

class IndividualMovementeingabe extends JInternalFrame 
   {
     
    IndividualMovegrunddatenNeu3 movedaten;
    Font f3 = new Font("Arial", Font.PLAIN, 18);
    JOptionPane op;
    
//////////////////////gridbagdia für die Dialogbox////////////////////    
    
  public void getboardreihenfolge()
   {
    JDialog dia = op.createDialog(this,"Arrowswitcheingabe");
    dia.setModal(true);
    dia.setDefaultCloseOperation(DISPOSE_ON_CLOSE); //Schliesst den Dialog aber nicht die "Mutterform"
    dia.setTitle("Boardreihenfolge");
    JPanel diapane = new JPanel();
    GridBagLayout gridbagdia = new GridBagLayout();
    GridBagConstraints cdia = new GridBagConstraints();
    diapane.setLayout(gridbagdia);
    
    // Grunddaten    
    JLabel l0 = new JLabel("Eingabe Boardreihenfolge");
    l0.setFont (f3);
    cdia.gridx = 0;          //Position des Elementes
    cdia.gridy = 0;
    cdia.gridwidth = 2;
    cdia.anchor = GridBagConstraints.WEST;
    cdia.fill = GridBagConstraints.NONE;
    gridbagdia.setConstraints(l0, cdia);
    diapane.add(l0);
    
    // Überschrift Runde  
    JLabel l1 = new JLabel("Runde");
    cdia.gridx = 0;          //Position des Elementes
    cdia.gridy = 1;
    cdia.gridwidth = 1;
    cdia.anchor = GridBagConstraints.WEST;
    cdia.fill = GridBagConstraints.NONE;
    gridbagdia.setConstraints(l1, cdia);
    diapane.add(l1);   
    
    // Überschrift Boardsatz 
    JLabel l2 = new JLabel("Boardsatz");
    cdia.gridx = 1;          //Position des Elementes
    cdia.gridy = 1;
    cdia.gridwidth = 1;
    cdia.anchor = GridBagConstraints.WEST;
    cdia.fill = GridBagConstraints.NONE;
    gridbagdia.setConstraints(l2, cdia);
    diapane.add(l2);  // fertig inkl. der Überschriften
    
    // Rows run for rounds 1 through runden, so index 0 of boardfolge is never shown but is still
    // filled with 0.
    for (int i=1; i <= movedaten.runden;i++)
      {
          // boardfolge bis zum Index i mit 0 auffüllen
          for (int j = movedaten.boardfolge.size(); j <= i; j++)
          {
            movedaten.boardfolge.add(0);
          }
          
          // The listener below needs its own copy of i, because i changes while the loop runs.
          int ii = i;
          int retint = ((Integer)movedaten.boardfolge.elementAt(ii));
            JLabel l3 = new JLabel("" + i);
            cdia.gridx = 0;            //Position des Elementes
            cdia.gridy = 1+i;
            cdia.gridwidth = 1;
            cdia.anchor = GridBagConstraints.WEST;
            cdia.fill = GridBagConstraints.NONE;
            gridbagdia.setConstraints(l3, cdia);
            diapane.add(l3);
            WholeNumberField nf = new WholeNumberField(retint,3);    
            nf.addFocusListener(new FocusListener() 
              {
                public void focusLost(FocusEvent evt) 
                {
                   // The edited value is written back to boardfolge only when the field loses
                   // focus.
                   int bs = ((WholeNumberField)evt.getSource()).getValue();
                    movedaten.boardfolge.setElementAt(bs,ii);
                };
                @Override
                public void focusGained(FocusEvent evt) {
                       }
              });
            
               cdia.gridx = 1;            //Position des Elementes
               cdia.gridy = 1+i;
               cdia.gridwidth = 1;
               cdia.anchor = GridBagConstraints.WEST;
               cdia.fill = GridBagConstraints.NONE;
               gridbagdia.setConstraints(nf, cdia);
               diapane.add(nf);
     }
    
    JPanel bp = new JPanel();
    Button b = new Button();
    bp.add(b.cancelbutton);
    bp.add(b.okbutton);
    b.cancelbutton.setToolTipText("Kein Barometerturnier: \"Boards aus Datei\"");
    b.okbutton.setToolTipText("Barometerturnier: \"Boardreihenfolge übernehmen\"");
     b.cancelbutton.addActionListener(new ActionListener() 
        {
          public void actionPerformed(ActionEvent e) 
           {
            // False means "Boards aus Datei", for a tournament that is not a barometer tournament.
            movedaten.arrowflag = false;
            dia.dispose();
           }
        });
    
    b.okbutton.addActionListener(new ActionListener() 
        {
          public void actionPerformed(ActionEvent e) 
           {
            // True means the entered board order is used, for a barometer tournament.
            movedaten.arrowflag = true;
           dia.dispose();
          }
          });
       
        cdia.gridx = 0;            //Position des Elementes
       // Placed below the last round row, which is row 1+runden.
       cdia.gridy = 3+movedaten.runden;
       cdia.gridwidth = 2;
       cdia.anchor = GridBagConstraints.WEST;
       cdia.fill = GridBagConstraints.NONE;
       gridbagdia.setConstraints(bp, cdia);
       diapane.add(bp);
      
      dia.setContentPane(diapane);
      dia.pack();
      dia.setLocationRelativeTo(null);
      // The dialog is modal, so this call blocks until a button disposes it. If the window is
      // closed instead, arrowflag keeps its old value.
      dia.setVisible(true);
       
    } // Ende der getBoardreihenfolge
   }
