import java.awt.Color;
import java.awt.Graphics;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.Collator;
import java.util.Comparator;
import java.util.Random;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.table.AbstractTableModel;

class PaarNamenEin extends JInternalFrame {
	Collator geCollator;
    Vector<Object[]> namvec;
    // in namvec wird der Array Namen, Spielstärke, Nationalität, Club, Sitztisch, Datenreferenz gespeichert.
    Vector<Integer> numvec;
    String lf;	
    
    class NamenTableModel extends AbstractTableModel {
        private String[] columnNames = {"\"Sitztisch\"", "Namen", "Spielstärke", "Nationalität",
                		"Club"};

        public int getColumnCount() {
            return columnNames.length;
        }

        public int getRowCount() {
            return namvec.size();
        }

        public String getColumnName(int col) {
            return columnNames[col];
        }

        /**
         * Column 0 shows the Sitztisch entry (array element 4); columns 1 to 4 map to elements 0
         * to 3, so element 5, the data reference, is never shown.
         */
        public Object getValueAt(int row, int col) {
        	if (col == 0)
        		return namvec.elementAt(row)[4];
        	return namvec.elementAt(row)[col-1];
        }


        /*
         * JTable uses this method to determine the default renderer/
         * editor for each cell.
         */
        public Class getColumnClass(int c) {
            // The class is taken from row 0, so this throws while namvec is empty.
            return getValueAt(0, c).getClass();
        }

        /*
         * Don't need to implement this method unless your table's
         * editable.
         */
        public boolean isCellEditable(int row, int col) {
            //Note that the data/cell address is constant,
            //no matter where the cell appears onscreen.
            if (col == 1) {
                return false;
            } else {
                return true;
            }
        }

        /*
         * Don't need to implement this method unless your table's
         * data can change.
         */
        public void setValueAt(Object value, int row, int col) {
        	if (col == 0)
        		namvec.elementAt(row)[4] = value;
        	else
        		namvec.elementAt(row)[col-1] = value;
            // An edited Spielstärke is also kept in the referenced entry's bemerkungen as
            // "[P:value]". An existing tag is replaced in place and the surrounding text kept;
            // otherwise the tag is appended.
            if (col == 2) {
            	int liz = numvec.elementAt(row).intValue();
            	NameListeNeu2 tl = (NameListeNeu2)namvec.elementAt(row)[5];
            	if (tl.bemerkungen.indexOf("[P:") >= 0) {
        			int index0 = tl.bemerkungen.indexOf("[P:");
        			String hestr = tl.bemerkungen.substring(0, index0);
        			int index1 = tl.bemerkungen.indexOf("]", index0);
        			String hestr2 = tl.bemerkungen.substring(index1+1);
            		tl.bemerkungen = hestr + "[P:" + value + "]" + hestr2;
            	} else 
            		tl.bemerkungen = tl.bemerkungen + "[P:" + value + "]";
             }
            fireTableCellUpdated(row, col);
     	}
    }
    
    
    
    public void getrandomnummern() {
  	    String hstr;
    	int i, j;
    	int anzrd, anzgr;
    	try (	// Reads the groups from 'SEEDIN2.TXT' and writes each group's lines in random order to 'SEEDOUT2.TXT'.
    		BufferedReader fr = new BufferedReader(new FileReader("seeding/SEEDIN2.TXT"));
			BufferedWriter fw = new BufferedWriter(new FileWriter("seeding/SEEDOUT2.TXT"))
		) {
	    	// Expected layout: the round count, one skipped line, the group count, one size per
	    	// group, one skipped line per round, then each group's lines in sequence.
	    	hstr = fr.readLine(); anzrd = Integer.parseInt(hstr);
	    	hstr = fr.readLine(); hstr = fr.readLine(); anzgr = Integer.parseInt(hstr);
	    	int[] anzpgr = new int [anzgr];
	    	for (i=0; i<anzgr; i++) {
	    		anzpgr[i] = Integer.parseInt(fr.readLine());
	    	}
	    	for (i=0; i<anzrd; i++)
	   			hstr = fr.readLine();
	    	Vector<String> vh = new Vector<String>();
	    	Random zufall = new Random();
	    	int nep;
	   		// Groups are shuffled separately and written in their original order, so only lines
	   		// within a group change places.
	   		for (i=0; i<anzgr; i++) {
	   			vh.clear();
	   			for (j=0; j<anzpgr[i]; j++) {
	    			vh.add(fr.readLine());
	    		}
	   			while (vh.size() > 0) {
	   				nep = zufall.nextInt(vh.size());
	   				fw.write(vh.remove(nep)+ lf);
	   			}
	   		}    
	    } catch(IOException | NumberFormatException ex) { };
    }
    
    
    class StatusField extends JPanel {
    	Color statcol1 = new Color(210, 255, 255);
        int modus = -1;
    	
    	StatusField() {
        	setBorder(BorderFactory.createEmptyBorder(1,1,1,1));
    	}
    	    
    	public void setStatus(Color col) {
     		statcol1 = col;
     		repaint();
    	}
    	public void setStatus(Color col, int mod) {
     		statcol1 = col;
    		modus = mod;
     		repaint();
    	}
    	public void setModus(int mod) {
    		modus = mod;
     		repaint();
    	}
    
    	public void paint(Graphics g) {
    		super.paint(g);
    		g.setColor(statcol1);
    		// A negative modus draws a filled dot; any other value draws a cross.
    		if (modus < 0)
    			g.fillOval(2, 1, 8, 8);
    		else {
    			g.drawLine(2, 1, 10, 9);
    			g.drawLine(2, 9, 10, 1);
     			// The cross is drawn again one pixel to the left to thicken its strokes.
     			g.drawLine(1, 1, 9, 9);
     			g.drawLine(1, 9, 9, 1);
   		}
    	}
    }
    
    class Namausob {
    	String name;
    	String anrede;
		String vorname;
		int pos;
		int gruppe;
		String bemerkungen;
		String club;
		String dbv;
		int index;
		
		Namausob(Adressenneu2 adr, int posa) {
			name = adr.name;
	    	anrede = adr.anrede;
			vorname = adr.vorname;
	    	pos = posa;
			gruppe = adr.gruppe;
	    	bemerkungen = adr.sonstiges1;
	    	club = adr.club;
	    	dbv = adr.mitgliedsnummer;
	    	index = adr.index;
		}
    }
    

    class namauswahl implements Comparator<Namausob> {

		@Override
		public int compare(Namausob a, Namausob b) {
			// Sorts by name, then anrede, then vorname, using the collator's locale rules.
			int reti = geCollator.compare(a.name, b.name);
			if (reti != 0)
				return reti;
			int reti2 = geCollator.compare(a.anrede, b.anrede);
			if (reti2 != 0)
				return reti2;
			return geCollator.compare(a.vorname, b.vorname);
		}
  	 	
  }

}
