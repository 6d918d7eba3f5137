import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableRowSorter;

/**
 * Shows contract checks in a table and supplies the cell renderers for that table. Every model and
 * renderer lookup goes through turnierfenster, klassenr and durch.
 */
public class BridgeMate
{
    Turnier turnier;
    KlasseNeu3 klasse;
    TableRowSorter adresssorter;

    /**
     * A value of 0 makes the model read turnierfenster.kcqlist, and a positive value makes it read
     * kcklist. durch picks the entry in that list.
     */
    int klassenr;
    int durch;

    Vector<Integer> haende[];

    TurnierFenster turnierfenster;
    boolean team;

    Font f5 = new Font("Arial", Font.PLAIN, 11);

    /**
     * Card order inside a suit, from ace down to two. Index j here is the same j as in the 13-card
     * block for each suit in a hand array.
     */
    String[] kartensymbol = {"A","K","D","B","10","9","8","7","6","5","4","3","2"};

    StatCanvas ca;
    Button b;

     /**
      * Table model over the KontraktCheck entries of the selected list. The headers come from
      * either an array or a Vector. Whichever constructor is used, the other source stays null.
      */
     class WarnTab extends AbstractTableModel
        {
            String[] columnNames;
            Vector columnNamesv;
            WarnTab(String[] kopf)
            {columnNames=kopf;columnNamesv=null;}
            WarnTab(Vector kopf)
            {columnNames=null;columnNamesv=kopf;}

            public int getColumnCount()
            {
                int i=0;
                if (columnNames!=null) i=columnNames.length;
                if (columnNamesv!=null) i=columnNamesv.size();
                return i;
            }

            public int getRowCount()
            {
                // A null list entry gives an empty table rather than an exception.
                if (klassenr>0)
                {
                    if (turnierfenster.kcklist.elementAt(durch)!=null)
                        return turnierfenster.kcklist.elementAt(durch).size();
                    return 0;
                }
                else
                {
                    if (turnierfenster.kcqlist.elementAt(durch)!=null)
                    return turnierfenster.kcqlist.elementAt(durch).size();
                return 0;
                }
            }

            public String getColumnName(int col)
            {
                if (columnNames!=null) return (columnNames[col]);
                else return ((String)columnNamesv.elementAt(col));
            }

            public Object getValueAt(int row, int col)
            {
                KontraktCheck kc=null;
                // A row past the end of the list, or a column outside 0 to 10, returns null.
                if  (klassenr==0)
                {
                    if (row<turnierfenster.kcqlist.elementAt(durch).size())
                    kc=(KontraktCheck)turnierfenster.kcqlist.elementAt(durch).elementAt(row);
                }
                else
                {
                    if (row<turnierfenster.kcklist.elementAt(durch).size())
                    kc=(KontraktCheck)turnierfenster.kcklist.elementAt(durch).elementAt(row);
                }
                if (kc!=null)
                {
                    switch(col)
                    {
                        case 0: return kc.klassename;
                        case 1: return kc.tischreihe;
                        case 2: return kc.tischnummer;
                        case 3: return kc.runde;
                        case 4: return new Integer(kc.boardnummer);
                        case 5: return kc.nord;
                        case 6: return kc.ost;
                        case 7: return kc.kontrakt;

                        case 8: return kc.ausspiel;
                        case 9: return kc.warnfarbe;
                        case 10: return kc.scoreok;
                    }
                }
                return null;
            }
            public boolean isCellEditable(int row, int col)
            {
                if (col==10) return true;
                return false;
            }
            /**
             * JTable uses this class to choose its default renderer and editor. When rows exist,
             * row 0 decides the class for the whole column.
             */
            public Class getColumnClass(int col)
            {
                if (getRowCount()>0)
                    {Object ob = getValueAt(0,col);return ob.getClass();}
                else
                {
                    // These fallbacks are used only while the table is empty. Boolean keeps column
                    // 10 shown as a check box even with no rows.
                    if (col==9) return Color.white.getClass();
                    if (col==10) return (new Boolean(true)).getClass();
                    if (col>0 && col <7)return (new Integer(0)).getClass();
                    return ("").getClass();
                }
            }
            /**
             * Only column 10 is written back. Any other column is ignored, although its
             * KontraktCheck is still looked up.
             */
            public void setValueAt(Object value, int row, int col)
            {
                KontraktCheck kc;
                if  (klassenr==0)
                kc=(KontraktCheck)turnierfenster.kcqlist.elementAt(durch).elementAt(row);
                else
                kc=(KontraktCheck)turnierfenster.kcklist.elementAt(durch).elementAt(row);
                if (col==10)
                {
                    boolean isok = ((Boolean)value).booleanValue();
                    boolean stalt = kc.scoreok;
                    kc.scoreok=isok;
                    // The tournament is marked dirty and ca is repainted only when the flag
                    // actually changes. Setting the same value again has no effect.
                    if (isok!=stalt) {turnierfenster.dirtyturnier=true;ca.repaint();}
                }
            }
        }

        /**
         * Renders a number cell for a pair or team. When showtool is set, the tooltip holds the
         * two player names.
         */
        class PaarRenderer extends JLabel implements TableCellRenderer
        {
            Border unselectedBorder = null;
            Border selectedBorder = null;
            boolean isBordered = true;
            boolean iscol=false;
            boolean showtool=true;
	    public PaarRenderer(boolean isBordered)
	    {
		this.isBordered = isBordered;
		setHorizontalAlignment(RIGHT);
                setFont( f5 );
		setOpaque(true);
	    }
	    /**
	     * With this constructor, iscol takes the cell colour from kc.tischcolor instead of the
	     * selection state.
	     */
	    public PaarRenderer(boolean isBordered, boolean iscol, boolean showtool)
	    {
		this.isBordered = isBordered;
		setHorizontalAlignment(RIGHT);
		setOpaque(true);
                this.iscol=iscol;
                this.showtool=showtool;
                setFont( f5 );
	    }
	    /**
	     * This form centres the text and never builds a tooltip.
	     */
	    public PaarRenderer(boolean isBordered, boolean iscol)
	    {
		this.isBordered = isBordered;
		setHorizontalAlignment(CENTER);
		setOpaque(true);
                this.iscol=iscol;
                showtool = false;
                setFont( f5 );
	    }

	      public Component getTableCellRendererComponent(JTable table,
							      Object startnr, boolean isSelected, boolean hasFocus, int row, int column)
            {
                // A null value returns the renderer without touching it, so text, colours and
                // tooltip stay as they were for the last cell.
                if (startnr==null) return this;
                setText(startnr.toString());
                // row is a view index. It is mapped through adresssorter so that sorting picks the
                // matching KontraktCheck.
                int arow = adresssorter.convertRowIndexToModel(row);
                KontraktCheck kc=null;
                if (klassenr==0) kc=(KontraktCheck)turnierfenster.kcqlist.elementAt(durch).elementAt(arow);
                else kc=(KontraktCheck)turnierfenster.kcklist.elementAt(durch).elementAt(arow);
                if (!iscol)
                {
                    if (isSelected)
                       {
                           setBackground(table.getSelectionBackground());
                       }
                    else setBackground(table.getBackground());
                }
                else setBackground(kc.tischcolor);
                // The cell value must be an Integer, or this cast throws.
                int startnrh = ((Integer)startnr).intValue();
                if (showtool)
                {
                    // Classes are stored from minKlasse onward, so kc.klasse minus minKlasse gives
                    // the index.
                    KlasseNeu3 kln= turnierfenster.klasse.elementAt(kc.klasse - turnierfenster.turnier.minKlasse);
                    if (team)
                    {
                        Vector namen = (Vector)kln.namen.elementAt(0);
                        // Team numbers split as hundreds and the rest. With startnrh 1203 and
                        // block 5, the hundreds give 12, so the vector is 12/5 = 2, the team is
                        // 12%5 = 2, and paarnr index is 3-1 = 2.
                        Vector vh = (Vector)namen.elementAt((Math.abs(startnrh)/100)/kln.block);
                        TeamListeNeu nl=(TeamListeNeu)vh.elementAt((Math.abs(startnrh/100)) % kln.block);

                        // pindex holds two player indices as tens and units. For example, 13 gives
                        // spielername[1] and spielername[3].
                        int pindex = ((Integer)nl.paarnr.elementAt((startnrh%100)-1)).intValue();
                        setToolTipText(nl.spielername[pindex/10]+" - "+nl.spielername[pindex % 10]);
                    }
                    else
                    {
                        Vector namen = (Vector)kln.namen;
                        // Pair numbers split the same way. 1203 gives vector 12 and element 3,
                        // with no -1 here.
                        Vector vh = (Vector)namen.elementAt(Math.abs(startnrh)/100);
                        NameListeNeu nl=(NameListeNeu)vh.elementAt(startnrh%100);
                        setToolTipText(nl.spielername[0]+" - "+nl.spielername[1]);
                    }
                }
                // Borders are built once per renderer from the table colours at first use and then
                // reused.
                if (isBordered)
                {
                    if (isSelected)
                        {
                            if (selectedBorder == null)
                                {
				      selectedBorder = BorderFactory.createMatteBorder(2,5,2,5,
				      table.getSelectionBackground());
                                }
                                setBorder(selectedBorder);
                            }
                    else
                    {
                        if (unselectedBorder == null)
                        {
				      unselectedBorder = BorderFactory.createMatteBorder(2,5,2,5,
				      table.getBackground());
                        }
                            setBorder(unselectedBorder);
		      }
                }

                return this;
            }

        }

                /**
                 * Renders the board number cell. Its tooltip shows the four hands of that board.
                 */
                class BoardnrRenderer extends JLabel implements TableCellRenderer
        {
            Border unselectedBorder = null;
            Border selectedBorder = null;
            boolean isBordered = true;
            boolean iscol=false;
            boolean showtool=true;
	    public BoardnrRenderer(boolean isBordered)
	    {
		this.isBordered = isBordered;
		setHorizontalAlignment(RIGHT);
                setFont( f5 );
		setOpaque(true);
	    }
	    public BoardnrRenderer(boolean isBordered, boolean iscol, boolean showtool)
	    {
		this.isBordered = isBordered;
		setHorizontalAlignment(RIGHT);
		setOpaque(true);
                this.iscol=iscol;
                this.showtool=showtool;
                setFont( f5 );
	    }
	    public BoardnrRenderer(boolean isBordered, boolean iscol)
	    {
		this.isBordered = isBordered;
		setHorizontalAlignment(RIGHT);
		setOpaque(true);
                this.iscol=iscol;
                showtool = false;
                setFont( f5 );
	    }

	      public Component getTableCellRendererComponent(JTable table,
							      Object boardnr, boolean isSelected, boolean hasFocus, int row, int column)
            {
                if (boardnr==null) return this;
                setText(boardnr.toString());
                int arow = adresssorter.convertRowIndexToModel(row);
                KontraktCheck kc=null;
                if (klassenr==0) kc=(KontraktCheck)turnierfenster.kcqlist.elementAt(durch).elementAt(arow);
                else kc=(KontraktCheck)turnierfenster.kcklist.elementAt(durch).elementAt(arow);
                KlasseNeu3 klasseh = turnierfenster.klasse.elementAt(kc.klasse - turnier.minKlasse);
                PaarDurchgangNeu6 pd = (PaarDurchgangNeu6)klasseh.paardurchgang.elementAt(durch);
                TeamDurchgangNeu6 td=(TeamDurchgangNeu6)klasseh.teamdurchgang.elementAt(durch);
                if (!iscol)
                {
                    if (isSelected)
                       {
                           setBackground(table.getSelectionBackground());
                       }
                    else setBackground(table.getBackground());
                }
                else setBackground(kc.tischcolor);
                // Board numbers start at 1 and the hands vectors start at 0, so board 1 reads
                // index 0.
                int boardnrh = ((Integer)boardnr).intValue()-1;
                if (showtool)
                {
                    if (team)
                    {
                        // When this setting is 1 and the match has more than one segment, the
                        // board index is moved by the first board of this session. The session is
                        // runde - 1. The shift is the difference between the board index stored in
                        // handnr and the number printed on that board's slip, minus one.
                        if (((Integer)td.dummy.elementAt(2)).intValue()==1)
                        {
                            int session = kc.runde - 1;
                            if (td.anzsegmente>1 && td.handnr.size()>session)
                            {
                                Object obh[] = (Object[])td.handnr.elementAt(session);
                                int boardnrh2=((Integer)obh[2]).intValue();
                                Vector bd=(Vector)pd.boards.elementAt(boardnrh2);
                                Vector bda=(Vector)bd.elementAt(0);
                                int bnh = ((Boardzettelanschrift)bda.elementAt(0)).nord-1;
                                boardnrh+=(boardnrh2-bnh);
                            }
                        }
                        // Each hand array holds 52 entries, 13 per suit. kn[suit*13 + rank] gives
                        // the seat, 0 to 3, that holds the card. For example, kn[13] = 2 puts the
                        // ace of suit 1 with seat 2.
                        int[] kn = (int[])td.haende.elementAt(boardnrh);
                        if (kn!=null)
                        {
                            Vector b[][]= new Vector[4][4];
                            String lang[] = new String[4];
                            for(int j=0;j<4;j++)for(int k=0;k<4;k++)
                                b[j][k]=new Vector();
                            for (int k=0;k<4;k++)
                                for(int j=0;j<13;j++)
                                    b[kn[k*13+j]][k].add(kartensymbol[j]);
                            String nord[]= new String[4];
                            nord[0]="";nord[1]="";nord[2]="";nord[3]="";
                            for (int k=0;k<4;k++)
                                for(int j=0;j<b[0][k].size();j++)
                                    nord[0]+=b[0][k].elementAt(j);
                            // h[seat][suit] is the card string of one seat in one suit, in
                            // kartensymbol order. An empty suit stays "".
                            String h[][]= new String[4][4];
                            for (int l=0;l<4;l++)
                            {
                                h[l][0]="";h[l][1]="";h[l][2]="";h[l][3]="";
                                for (int k=0;k<4;k++)
                                    for(int j=0;j<b[l][k].size();j++)
                                        h[l][k]+=b[l][k].elementAt(j);
                            }
                            // Compass layout: seat 0 on top, seat 3 on the left, seat 1 on the
                            // right and seat 2 at the bottom. Each seat takes one row per suit.
                            String handtool = "<html><table><tr><td>&nbsp;</td><td>"+h[0][0]+"</td><td>&nbsp;</td></tr>";
                            handtool+="<tr><td>&nbsp;</td><td>"+h[0][1]+"</td><td>&nbsp;</td></tr>";
                            handtool+="<tr><td>&nbsp;</td><td>"+h[0][2]+"</td><td>&nbsp;</td></tr>";
                            handtool+="<tr><td>&nbsp;</td><td>"+h[0][3]+"</td><td>&nbsp;</td></tr>";
                            handtool+="<tr><td>"+h[3][0]+"</td><td>&nbsp;</td><td>"+h[1][0]+"</td></tr>";
                            handtool+="<tr><td>"+h[3][1]+"</td><td>&nbsp;</td><td>"+h[1][1]+"</td></tr>";
                            handtool+="<tr><td>"+h[3][2]+"</td><td>&nbsp;</td><td>"+h[1][2]+"</td></tr>";
                            handtool+="<tr><td>"+h[3][3]+"</td><td>&nbsp;</td><td>"+h[1][3]+"</td></tr>";
                            handtool+="<tr><td>&nbsp;</td><td>"+h[2][0]+"</td><td>&nbsp;</td></tr>";
                            handtool+="<tr><td>&nbsp;</td><td>"+h[2][1]+"</td><td>&nbsp;</td></tr>";
                            handtool+="<tr><td>&nbsp;</td><td>"+h[2][2]+"</td><td>&nbsp;</td></tr>";
                            handtool+="<tr><td>&nbsp;</td><td>"+h[2][3]+"</td><td>&nbsp;</td></tr>";
                            handtool+="</table></html>";
                            setToolTipText(handtool);

                        }
                    }
                    else
                    {
                        // This is the pair version of the same tooltip, read from pd.haende with
                        // no session shift. It is wrapped in a bordered outer table.
                        int[] kn = (int[])pd.haende.elementAt(boardnrh);
                        if (kn!=null)
                        {
                            Vector b[][]= new Vector[4][4];
                            String lang[] = new String[4];
                            for(int j=0;j<4;j++)for(int k=0;k<4;k++)
                                b[j][k]=new Vector();
                            for (int k=0;k<4;k++)
                                for(int j=0;j<13;j++)
                                    b[kn[k*13+j]][k].add(kartensymbol[j]);
                            String nord[]= new String[4];
                            nord[0]="";nord[1]="";nord[2]="";nord[3]="";
                            for (int k=0;k<4;k++)
                                for(int j=0;j<b[0][k].size();j++)
                                    nord[0]+=b[0][k].elementAt(j);
                            String h[][]= new String[4][4];
                            for (int l=0;l<4;l++)
                            {
                                h[l][0]="";h[l][1]="";h[l][2]="";h[l][3]="";
                                for (int k=0;k<4;k++)
                                    for(int j=0;j<b[l][k].size();j++)
                                        h[l][k]+=b[l][k].elementAt(j);
                            }
                            String handtool = "<html><table border=1><tr><td><table border=0><tr><td>&nbsp;</td><td>"+h[0][0]+"</td><td>&nbsp;</td></tr>";
                            handtool+="<tr><td>&nbsp;</td><td>"+h[0][1]+"</td><td>&nbsp;</td></tr>";
                            handtool+="<tr><td>&nbsp;</td><td>"+h[0][2]+"</td><td>&nbsp;</td></tr>";
                            handtool+="<tr><td>&nbsp;</td><td>"+h[0][3]+"</td><td>&nbsp;</td></tr>";
                            handtool+="<tr><td>"+h[3][0]+"</td><td>&nbsp;</td><td>"+h[1][0]+"</td></tr>";
                            handtool+="<tr><td>"+h[3][1]+"</td><td>&nbsp;</td><td>"+h[1][1]+"</td></tr>";
                            handtool+="<tr><td>"+h[3][2]+"</td><td>&nbsp;</td><td>"+h[1][2]+"</td></tr>";
                            handtool+="<tr><td>"+h[3][3]+"</td><td>&nbsp;</td><td>"+h[1][3]+"</td></tr>";
                            handtool+="<tr><td>&nbsp;</td><td>"+h[2][0]+"</td><td>&nbsp;</td></tr>";
                            handtool+="<tr><td>&nbsp;</td><td>"+h[2][1]+"</td><td>&nbsp;</td></tr>";
                            handtool+="<tr><td>&nbsp;</td><td>"+h[2][2]+"</td><td>&nbsp;</td></tr>";
                            handtool+="<tr><td>&nbsp;</td><td>"+h[2][3]+"</td><td>&nbsp;</td></tr>";
                            handtool+="</table></td></tr></table></html>";
                            setToolTipText(handtool);

                        }
                    }
                }
                if (isBordered)
                {
                    if (isSelected)
                        {
                            if (selectedBorder == null)
                                {
				      selectedBorder = BorderFactory.createMatteBorder(2,5,2,5,
				      table.getSelectionBackground());
                                }
                                setBorder(selectedBorder);
                            }
                    else
                    {
                        if (unselectedBorder == null)
                        {
				      unselectedBorder = BorderFactory.createMatteBorder(2,5,2,5,
				      table.getBackground());
                        }
                            setBorder(unselectedBorder);
		      }
                }

                return this;
            }

        }

        /**
         * Colours the opening lead cell by kc.ausspielisok. -1 means no lead entered, 0 ok
         * (green), 1 wrong defender (yellow), 2 declarer (red), and any other value dummy (red).
         */
        class AusspielRenderer extends JLabel implements TableCellRenderer
        {
            Border unselectedBorder = null;
            Border selectedBorder = null;
            boolean isBordered = true;
            boolean iscol=false;
            boolean showtool=true;
	    public AusspielRenderer(boolean isBordered)
	    {
		this.isBordered = isBordered;
		setHorizontalAlignment(LEFT);
                setFont( f5 );
		setOpaque(true);
	    }

	      public Component getTableCellRendererComponent(JTable table,
							      Object startnr, boolean isSelected, boolean hasFocus, int row, int column)
            {
                if (startnr==null) return this;
                int arow = adresssorter.convertRowIndexToModel(row);
                KontraktCheck kc=null;
                if (klassenr==0) kc=(KontraktCheck)turnierfenster.kcqlist.elementAt(durch).elementAt(arow);
                else kc=(KontraktCheck)turnierfenster.kcklist.elementAt(durch).elementAt(arow);
                if (kc.ausspielisok==-1)
                {
                    setBackground(Color.white);
                    setText(startnr.toString());
                    setToolTipText(" Kein Ausspiel eingegeben ");
                }
                else if (kc.ausspielisok==0)
                {
                    setBackground(Color.green);
                    // Character 8730 is the square root sign, used here as a tick. The ok case
                    // pads with more spaces than the yellow case.
                    setText(startnr.toString()+"   "+(char)8730);
                    setToolTipText(" Ausspiel ist ok ");
                }
                else if (kc.ausspielisok==1)
                {
                    setBackground(Color.yellow);
                    setText(startnr.toString()+" "+(char)8730);
                    setToolTipText(" Ausspiel ist vom falschen Gegenspieler ");
                }
                else
                {
                    setBackground(Color.red);
                    setText(startnr.toString());
                    if (kc.ausspielisok==2) setToolTipText(" Ausspiel ist vom Alleinspieler ");
                    else setToolTipText(" Ausspiel ist vom Dummy ");
                }
                if (isBordered)
                {
                    if (isSelected)
                        {
                            if (selectedBorder == null)
                                {
				      selectedBorder = BorderFactory.createMatteBorder(2,5,2,5,
				      table.getSelectionBackground());
                                }
                                setBorder(selectedBorder);
                            }
                    else
                    {
                        if (unselectedBorder == null)
                        {
				      unselectedBorder = BorderFactory.createMatteBorder(2,5,2,5,
				      table.getBackground());
                        }
                            setBorder(unselectedBorder);
		      }
                }

                return this;
            }

        }

       /**
        * Column numbers match getValueAt: 1 is the table row, 4 the board number, 5 and 6 the pair
        * numbers, and 8 the lead. Columns 4, 5 and 6 must hold Integer values for these renderers.
        */
       private void setUpPaarRenderer(JTable table)
      {
        // Column 1 is coloured by table and centred, and it has no name tooltip.
        table.getColumnModel().getColumn(1).setCellRenderer(new PaarRenderer(true, true));
        table.getColumnModel().getColumn(5).setCellRenderer(new PaarRenderer(true));
        table.getColumnModel().getColumn(6).setCellRenderer(new PaarRenderer(true));
        table.getColumnModel().getColumn(8).setCellRenderer(new AusspielRenderer(true));
        table.getColumnModel().getColumn(4).setCellRenderer(new BoardnrRenderer(true));
      }
}
