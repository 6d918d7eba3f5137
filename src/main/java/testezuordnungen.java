/*
 * Shows the contents of the serialized file haende/dateinamen.dat as a two-column grid of
 * identifiers and file names in an internal frame. The constructor loads a Vector of two Vectors
 * and falls back to two empty lists when the file cannot be read. It then stacks the scrollable
 * grid from getinhaltpane above the panel from getbuttonpane. Element 1 supplies the first column
 * and element 0 the second.
 */
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class testezuordnungen extends JInternalFrame {
Vector dateinamen=new Vector();
Container contentpane;

testezuordnungen () {
   super("Teste Handzuordnungen",true,true,true,true);
   // These empty lists stay in place when reading fails, so the grid then shows only its two
   // headings.
   dateinamen.add(new Vector ());
   dateinamen.add(new Vector ());
   FileInputStream filein = null;
   try {
   filein =new FileInputStream ("haende/dateinamen.dat");
   ObjectInputStream in = new ObjectInputStream (filein);
   // The default is replaced only when the whole object reads and casts; the finally block closes
   // the file stream even when reading fails.
   dateinamen = (Vector)in.readObject();  in.close(); }
   catch (IOException io) {}
   catch (ClassNotFoundException cns) {}
   finally { if (filein != null) try { filein.close(); } catch (IOException e) {} }
   contentpane=this.getContentPane();
   contentpane.setLayout(new BoxLayout(contentpane,BoxLayout.Y_AXIS));
   contentpane.add(new JScrollPane (getinhaltpane()));
   contentpane.add(getbuttonpane());
 }

   public JPanel getinhaltpane () {
   JPanel retp=new JPanel ();
   GridBagLayout gb = new GridBagLayout();
   GridBagConstraints c = new GridBagConstraints();
   retp.setLayout(gb);
        c.gridx=0;
        c.gridy=0;
        JLabel tl1=new JLabel ("\"Kennung\"");
        gb.setConstraints(tl1, c);
        retp.add(tl1);
        c.gridx=1;
        c.gridy=0;
        JLabel tl2=new JLabel ("\"Dateiname\"");
        gb.setConstraints(tl2, c);
        retp.add(tl2);
        // This applies to every data label added after it; setConstraints stores a copy, so
        // reusing c for later cells does not alter earlier ones.
        c.anchor=GridBagConstraints.WEST;
        // Rows follow element 1; with three keys and two names, the third row has no second cell.
        for (int i=0;i<((Vector)dateinamen.elementAt(1)).size();i++) {
            String dakenn=((Vector)dateinamen.elementAt(1)).elementAt(i).toString();
            c.gridx=0;
            c.gridy=i+1;
            JLabel tl1a=new JLabel (dakenn);
            gb.setConstraints(tl1a,c);
            retp.add(tl1a);
            if (i<((Vector)dateinamen.elementAt(0)).size()) {
                String danam=((Vector)dateinamen.elementAt(0)).elementAt(i).toString();
                c.gridx=1;
                c.gridy=i+1;
                JLabel tl2a=new JLabel (danam);
                gb.setConstraints(tl2a,c);
                retp.add(tl2a);
            }
        }
    return retp;
    }

    public JPanel getbuttonpane () {
      // Only the okbutton component of a new Button instance goes into the panel.
      Button b=new Button();
      JPanel p=new JPanel ();
      p.add(b.okbutton);
      return p;
    }
}
