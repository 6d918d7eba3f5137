import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.WindowConstants;

// Table-seating input dialog and its small helper components
// (a combo renderer, a colour swatch icon and a label).
class Movementeingabe extends JInternalFrame 
{
    PaarTurnierFenster parent;
    MovegrunddatenNeu4 movedaten;
    int maxb = 0;
    Font f3=new Font("Arial",Font.PLAIN,18);
    Color farbe[]=new Color[9];
    Vector tische = new Vector();
    JOptionPane op;
    
    /**
     * Opens a modal dialog for editing every table's seatings and blocks until it closes. Returns
     * the number of board sets times the boards per set, e.g. highest set index 3 (shown as 4)
     * with 3 boards gives 12; Cancel gives minus the boards per set, and closing the window gives
     * 0.
     */
    public int showtischbelegung()
    {
        // A one-element array, so the listeners can write the result that is read after the modal
        // dialog returns.
        int maxbd[] = new int[1];
        int anzbd = movedaten.maxboards;
        // A maxboards of 0 means "not set", so the plain board count is used instead.
        if (movedaten.maxboards == 0)
            anzbd = movedaten.boards;
        // op must be set before this is called, and tische must hold at least one table.
        JDialog tischframe = op.createDialog(this,"Lufttischeingabe");
        tischframe.setModal(true);
        tischframe.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        tischframe.setTitle("Tischbelegung");
        JPanel p = new JPanel();
        JPanel p1 = new JPanel();
        JPanel p2 = new JPanel();
        p.setLayout(new BoxLayout( p, BoxLayout.Y_AXIS ));
        p.add(p1);
        Object[] obj0 = (Object[])tische.elementAt(0);
        Tischdaten tischdat0 = (Tischdaten)obj0[0];
        JLabel tl = new JLabel("Tischreihe "+tischdat0.tischreihe +": "+tischdat0.tischfarbe);
        tl.setFont(f3);
        p1.add(tl);
        // The grids are sized by the first table's round count, so no later table may have more
        // rounds than the first.
        int anzrunden = ((Vector)obj0[1]).size();
        WholeNumberField nf1[][] = new WholeNumberField[tische.size()][anzrunden];
        WholeNumberField nf2[][] = new WholeNumberField[tische.size()][anzrunden];
        WholeNumberField nf3[][] = new WholeNumberField[tische.size()][anzrunden];
        WholeNumberField nf4[][] = new WholeNumberField[tische.size()][anzrunden];
        for (int i=0;i<tische.size();i++)
        {
            JPanel p21 = new JPanel();
            p2.add(p21);
            setBackground(tischdat0.zettelfarbe);
            GridBagLayout gridb = new GridBagLayout();
            GridBagConstraints c = new GridBagConstraints();
            p21.setLayout(gridb);
            Tischbelegung4 t;
            Object[] obj = new Object[2];
            obj = (Object[])tische.elementAt(i);
            Tischdaten tischdat = (Tischdaten)obj[0];
            String tnrstr = "Tisch: "+tischdat.nummer;
            p21.setBackground(tischdat.zettelfarbe);
            // A table number of 0 falls back to the table's 1-based position in the list.
            if (tischdat.nummer ==0)
                tnrstr = "Tisch: "+(i+1);
            JLabel rundel = new JLabel("Runde");
            JLabel nordl = new JLabel("Nord");
            JLabel boardl = new JLabel("Boardsatz");
            JLabel boardl2 = new JLabel(" + Boardnr ");
            JLabel ostl = new JLabel("Ost");
            c.gridx = 0;
            c.gridy = 0;
            c.gridwidth = 1;
            gridb.setConstraints(rundel, c);
            p21.add(rundel);
            c.gridx = 1;
            c.gridy = 0;
            c.gridwidth = 1;
            gridb.setConstraints(nordl, c);
            p21.add(nordl);
            c.gridx = 2;
            c.gridy = 0;
            c.gridwidth = 1;
            gridb.setConstraints(boardl, c);
            p21.add(boardl);
            c.gridx = 3;
            c.gridy = 0;
            c.gridwidth = 1;
            gridb.setConstraints(boardl2, c);
            p21.add(boardl2);
            c.gridx = 4;
            c.gridy = 0;
            c.gridwidth = 1;
            gridb.setConstraints(ostl, c);
            p21.add(ostl);
            
            Vector v = (Vector)obj[1];
            for (int j=0;j<v.size();j++)
            {
                JLabel rdl = new JLabel(""+(j+1));
                c.gridx = 0;
                c.gridy = j+1;
                c.gridwidth = 1;
                gridb.setConstraints(rdl, c);
                p21.add(rdl);
                t = (Tischbelegung4)v.elementAt(j);
                
                // Columns are North, board set, extra board number, East; the array names do not
                // follow this column order.
                nf1[i][j] = new WholeNumberField(t.nord,5);
                c.gridx = 1;
                c.gridy = j+1;
                c.gridwidth = 1;
                gridb.setConstraints(nf1[i][j], c);
                p21.add(nf1[i][j]);
                
                // Board sets are stored 0-based but shown 1-based; the OK handler subtracts the 1
                // again.
                nf2[i][j] = new WholeNumberField(t.boardsatz+1,3);
                c.gridx = 2;
                c.gridy = j+1;
                c.gridwidth = 1;
                gridb.setConstraints(nf2[i][j], c);
                p21.add(nf2[i][j]);

                nf4[i][j] = new WholeNumberField(t.zusatz,3);
                c.gridx = 3;
                c.gridy = j+1;
                c.gridwidth = 1;
                gridb.setConstraints(nf4[i][j], c);
                p21.add(nf4[i][j]);

                nf3[i][j] = new WholeNumberField(t.ost,5);
                c.gridx = 4;
                c.gridy = j+1;
                c.gridwidth = 1;
                gridb.setConstraints(nf3[i][j], c);
                p21.add(nf3[i][j]);

            }
            // Wraps the panel's current border so the table title is added around it.
            p21.setBorder(BorderFactory.createCompoundBorder(
                            BorderFactory.createTitledBorder(tnrstr),
                            p21.getBorder()));
        }
        JDesktopPane dp = parent.desk;
        Dimension desksize = new Dimension();
        desksize = dp.getSize();
        Dimension ds = new Dimension();
        ds = p2.getPreferredSize();
        // Keeps the scroll area 30 px inside the desktop; e.g. a 1200x900 panel on a 1000x800
        // desktop gives 970x770.
        ds.width = Math.min(ds.width,desksize.width-30);
        ds.height = Math.min(ds.height+30,desksize.height-30);
        JScrollPane scrollpane = new JScrollPane();
        scrollpane.setViewportView(p2);
        scrollpane.setPreferredSize(ds);
        p.add(scrollpane);
        JPanel bupane = new JPanel();
        p.add(bupane);
        Button b = new Button();
        bupane.add(b.okbutton);
        bupane.add(b.cancelbutton);
        b.okbutton.addActionListener(
                new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        // Reset first, so a second OK press does not keep the highest set from an
                        // earlier pass.
                        maxb = 0;
                        Object[] obj;
                        Vector v;
                        Tischbelegung4 t;
                        for (int i=0;i<tische.size();i++)
                        {
                            obj = (Object[])tische.elementAt(i);
                            v = (Vector)obj[1];
                            for (int j=0;j<v.size();j++)
                            {
                                t = (Tischbelegung4)v.elementAt(j);
                                t.nord = nf1[i][j].getValue();
                                t.boardsatz = nf2[i][j].getValue()-1;
                                t.ost = nf3[i][j].getValue();
                                t.zusatz = nf4[i][j].getValue();
                                maxb = Math.max(maxb,t.boardsatz);
                                
                            }
                        }
                        maxbd[0] = maxb+1;
                        // Slot 2 of dummy holds the board-set count. It is overwritten if present
                        // and appended only when exactly two entries exist; shorter lists are left
                        // unchanged.
                        if (movedaten.dummy.size() > 2)
                            movedaten.dummy.setElementAt(new Integer(maxb+1), 2);
                        else if (movedaten.dummy.size() == 2)
                        	movedaten.dummy.add(new Integer(maxb+1));
                        tischframe.dispose();
                             
                    }
                }
        );
        b.cancelbutton.addActionListener(
                new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        tischframe.dispose();
                        maxbd[0] = -1;
                    }
                }
        );
        tischframe.setContentPane(p);
        tischframe.pack();
        tischframe.setLocation(25,30);
        tischframe.setVisible(true);
        return maxbd[0]*anzbd;
    }
    class ComboBoxRenderer extends JLabel
		     implements ListCellRenderer {
    		     public ComboBoxRenderer() {
    		            setOpaque(true);
    		            setHorizontalAlignment(LEFT);
    		            setVerticalAlignment(CENTER);
    		        }

    		        /*
    		         * Returns this label showing the icon of the
    		         * label passed as value.
    		         */
    		        public Component getListCellRendererComponent(
    		                                           JList list,
    		                                           Object value,
    		                                           int index,
    		                                           boolean isSelected,
    		                                           boolean cellHasFocus) {
    		            if (isSelected) {
    		                setBackground(list.getSelectionBackground());
    		                setForeground(list.getSelectionForeground());
    		            } else {
    		                setBackground(list.getBackground());
    		                setForeground(list.getForeground());
    		            }

    		            //Set the icon of the value's label.
    		            Icon icon = ((JLabel)value).getIcon();
    		            setIcon(icon);

    		            return this;
    		        }

    }	
    class ColorSwatch implements Icon {

            public Color curr;
            public ColorSwatch(Color farbe) {
            	curr = farbe;
            }
            public ColorSwatch() {
            	// Defaults to the first entry of the enclosing frame's colour table.
            	curr = farbe[0];
            }
            public int getIconWidth() {
                return 90;
            }

            public int getIconHeight() {
                return 20;
            }

            public void paintIcon(Component c, Graphics g, int x, int y) {
            	// Draws a 1-pixel black frame, then fills the inner 88x18 area with the colour.
            	g.setColor(Color.black);
            	g.fillRect(x, y, getIconWidth(), getIconHeight());
            	g.setColor(curr);
            	g.fillRect(x+1, y+1, getIconWidth()-2, getIconHeight()-2);
            }
        }
    class FLabel extends JLabel
    {
    		Color farbe;
    }	
    
}
