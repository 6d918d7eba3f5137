/*
 * Internal frame for editing the line labels of the parent window's current class. The constructor
 * picks that class and its namen list, and setcont fills the working array liniebez from
 * klasse.linie, then lays out the title rows, one text field per shown entry and the OK and Cancel
 * buttons. Text reaches liniebez when a field loses focus, which also sets fli on a change. OK
 * rebuilds klasse.linie from liniebez and marks the class dirty only if fli is set; Cancel just
 * closes.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Vector;

import javax.swing.DefaultFocusManager;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class LinieEin extends JInternalFrame
{ 
//	 Linienbezeichnungen eingeben
   Font f2 = new Font("Arial",Font.BOLD,17);   
   Font f3 = new Font("Arial",Font.PLAIN,16);   
	TurnierFenster parent;
	Turnier turnier;
	Klasse klasse;
	String[] liniebez; 
	JCheckBox cbox[] = new JCheckBox[2];
	JTextField tfsel=null;
	DefaultFocusManager fm;
	boolean fli=false;
	Container contentpane;
	Vector namen;
	int aktklasse;

   LinieEin(TurnierFenster frame)
   {
	   super(" Linienbezeichnungen", true,true, true,true);
	   parent=frame;
	   turnier=parent.turnier;
	   // parent.klasse is offset by turnier.minKlasse: with minKlasse 1 and aktKlasse 3 this reads
	   // element 2.
	   klasse=(Klasse)parent.klasse.elementAt(parent.aktKlasse-turnier.minKlasse);
           aktklasse=parent.aktKlasse;
           // namen is set only for these exact window class names and stays null for any other,
           // while setcont needs it non-null; team classes keep their entries in the first
           // element.
           if(parent.getClass().getName().equals("PaarTurnierFenster"))
	           namen=klasse.namen;
            if(parent.getClass().getName().equals("TeamTurnierFenster"))
	           namen=(Vector)klasse.namen.elementAt(0);
	   fm = new DefaultFocusManager();
	   setcont();
   }
   private void setcont()
   {
                 // One label per namen entry: stored linie labels fill from index 0 and later ones
                 // start empty, so a linie of 2 and a namen of 4 give two stored labels and two
                 // empty ones.
                 liniebez=new String [namen.size()];
	   for (int j=0;j < namen.size();j++ )
           {
		if(j<klasse.linie.size())
                    liniebez[j]= (String)klasse.linie.elementAt(j); 
                else
                    liniebez[j]= "";
		// bei Team leere Bezeichnungen vorbelegen
                if(parent.getClass().getName().equals("TeamTurnierFenster"))
                {                    
                    // For teams, empty labels become Gruppe A, Gruppe B and so on (65 is 'A'), and
                    // fli is set so that OK saves these defaults even if nothing is typed.
                    if (liniebez[j].length()==0)
                    {
                        liniebez[j]= "Gruppe "+(char)(65+j);
                        fli=true;
                    }                  
                }    
            }
	   JLabel kopfl1;
	   String titel="";

	   String turt=turnier.name+" vom "+parent.datumstring;
       
	   kopfl1 = new JLabel(turt,SwingConstants.CENTER);
	   kopfl1.setFont(f2);

	   int contentzeile=0;
	   contentpane = getContentPane();
	   GridBagLayout gridbag = new GridBagLayout();
	   GridBagConstraints c = new GridBagConstraints();
	   contentpane.setLayout(gridbag);
	   c.fill = GridBagConstraints.HORIZONTAL;
	   c.weightx = 1.0;
	   c.gridx = 0;
	   c.gridy = contentzeile;
	   c.gridwidth=3;
	   gridbag.setConstraints(kopfl1,c);
	   contentpane.add(kopfl1);
// überschrift klasse wenn mehr als 1
       if(parent.turnier.maxKlasse>1)
       {
           kopfl1 = new JLabel(klasse.bezeichnung,SwingConstants.CENTER);
           kopfl1.setFont(f2);

           contentzeile++;
           c.fill = GridBagConstraints.HORIZONTAL;
           c.weightx = 1.0;
           c.gridx = 0;
           c.gridy = contentzeile;
           c.gridwidth=3;
           gridbag.setConstraints(kopfl1,c);
           contentpane.add(kopfl1);
       }
		   kopfl1 = new JLabel("Eingabe Linienbezeichnungen",SwingConstants.CENTER);
		   kopfl1.setFont(f2);

	   contentzeile++;
	   c.fill = GridBagConstraints.HORIZONTAL;
	   c.weightx = 1.0;
	   c.gridx = 0;
	   c.gridy = contentzeile;
	   c.gridwidth=3;
	   gridbag.setConstraints(kopfl1,c);
	   contentpane.add(kopfl1);

 JPanel liniebezpane =getliniebez();

   contentzeile++;
   c.fill = GridBagConstraints.HORIZONTAL;
   c.weightx = 1.0;
   c.gridx = 0;
   c.gridy = contentzeile;
   c.gridwidth=1;
   gridbag.setConstraints(liniebezpane,c);
   contentpane.add(liniebezpane);
  
   JPanel buttonpane = getbuttons();
   contentzeile ++;
 	c.fill = GridBagConstraints.HORIZONTAL;
 		c.weightx = 1.0;
 		c.gridwidth = 2;
 	 	c.gridheight=1;
 		c.gridx = 0;
 		c.gridy =contentzeile;
	gridbag.setConstraints(buttonpane,c);
      contentpane.add(buttonpane);
   }
  
   private JPanel getliniebez()
	{
          JPanel schp=new JPanel();
      	  schp.setLayout(new GridLayout(0,2));
          JLabel tl1=new JLabel(" Paarnummern ",SwingConstants.RIGHT);
           if(parent.getClass().getName().equals("TeamTurnierFenster"))
                 tl1.setText("Teamnummern");   
      schp.add(tl1);
      JLabel tl2=new JLabel(" Bezeichnung ",SwingConstants.LEFT);
      schp.add(tl2);
     for (int i=0;i < namen.size(); i++)
        {
               int j=i; // Bezeichnungen nur für Originalnummern
               // Only entries whose inner Vector holds more than one element get a row; the range
               // runs from j*block+1 to j*block+size-1, so block 10, j 1 and size 6 show 11 - 15.
               // Skipped entries keep their prefilled label.
               if(((Vector)namen.elementAt(j)).size() > 1)
                {
                   JLabel tl3=new JLabel(""+(j*klasse.block+1)+" - "+(j*klasse.block+ ((Vector)namen.elementAt(j)).size()-1)+" ",SwingConstants.RIGHT);
                    schp.add(tl3);
                    JTextField tf=new JTextField(liniebez[j],10);
                    schp.add(tf);
                    // tfsel starts at the first field so it is never null when a focus handler
                    // uses it.
                    if(tfsel==null)tfsel=tf;
                    tf.addFocusListener(new FocusListener()
                    {
                        public void focusLost(FocusEvent fe)
                        {
                                // This is the only point where typed text reaches liniebez, and
                                // fli is set only when the text differs from the stored label.
                                String str=tf.getText();
                                if(!str.equals(liniebez[j]))fli=true;
                                liniebez[j]=tf.getText();
                                tfsel.setBackground(new Color(255,255,255));
                        }
                        public void focusGained(FocusEvent fe)
                        {
                            tfsel=tf;
                            // The focused field is tinted pale yellow, and focusLost resets it to
                            // white.
                            tfsel.setBackground(new Color(255,255,210));
                        }
                    });
                }                 
        }

       return schp;
    }
   private JPanel getbuttons()
   {
       JPanel but=new JPanel();
       Button bu=new Button();
       // Cancel closes without touching klasse.linie, so labels held only in liniebez are lost.
       bu.cancelbutton.addActionListener(new java.awt.event.ActionListener()
       {
       public void actionPerformed(ActionEvent e)
        {
         dispose();
        }
     });
	 bu.okbutton.addActionListener(new java.awt.event.ActionListener()
	 {
          public void actionPerformed(ActionEvent e)
          {
              // Without fli the stored linie is left as it was; otherwise it is cleared and
              // rebuilt with one label per namen entry, in order, and the parent's dirty flag is
              // set at the unoffset class number aktklasse.
              if(fli)
                  {
                      klasse.linie.clear();
                      for (int j=0;j<namen.size();j++)
                      {
                            klasse.linie.add(liniebez[j]);
                      }
                      parent.dirty[aktklasse]=true;
                  }
              dispose();
          }
      });
      but.add(bu.okbutton);
      but.add(bu.cancelbutton);
      return but;
   }
}
