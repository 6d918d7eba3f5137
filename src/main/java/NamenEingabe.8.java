import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.text.Collator;
import java.util.Comparator;
import java.util.Random;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;

public class NamenEingabe extends JInternalFrame{
 
	Font f2 = new Font("Arial",Font.BOLD,28);
	Font f4 = new Font("Arial",Font.PLAIN,11);
	TeamTurnierFenster parent;
	KlasseNeu3 klasse;
	int aktklasse;
	Vector[] teamgruppe;
	java.text.Collator geCollator;
	boolean dirty;
	TeamListeNeu3 dummliste;
	JTextField[][] dbvnr,spt;
	JTextField[] bemerk,bemerk2,kapt,tnt;
	JLabel[] tnrl;
	Vector<Object[]> namvec;
	Vector<Integer> numvec;
	String lf;
	Vector rn;
    
	// Shuffles the teams of each group from the seeding input file into the seeding output file
	public void getrandomnummern() {
		try {
			BufferedReader fr = new BufferedReader(new FileReader("seeding/SEEDIN2.TXT"));
			BufferedWriter fw = new BufferedWriter(new FileWriter("seeding/SEEDOUT2.TXT"));
			// The seeding input is read strictly by position: rounds on line 1, line 2 is read and
			// discarded, group count on line 3, then one team count per group, then one line per
			// round that is skipped, then the team lines group by group.
			String hstr = fr.readLine();
			int anzrd = Integer.parseInt(hstr);
			hstr = fr.readLine();
			hstr = fr.readLine();
			int anzgr = Integer.parseInt(hstr);
			int[] anzpgr = new int[anzgr];
			for (int i = 0; i < anzgr; i++) {
				anzpgr[i] = Integer.parseInt(fr.readLine());
			}
			for (int i = 0; i < anzrd; i++) {
				hstr = fr.readLine();
			}
			Vector<String> vh = new Vector<String>();
			Random zufall = new Random();
			// Each group is shuffled on its own, so teams never move between groups and the groups
			// keep their input order in the output.
			for (int i = 0; i < anzgr; i++) {
				vh.clear();
				for (int j = 0; j < anzpgr[i]; j++) {
					vh.add(fr.readLine());
				}
				while (vh.size() > 0) {
					// Drawing a random remaining line and removing it makes every order of the
					// group equally likely; a group of 4 teams takes exactly 4 draws.
					int nep = zufall.nextInt(vh.size());
					// Each written line ends with lf, so the output has one team per line without
					// the skipped header lines.
					fw.write(vh.remove(nep) + lf);
				}
			}
			fr.close();
			fw.close();
		} catch (Exception ioe) {
			ioe.printStackTrace();
		}
		
	}
	
	class NamenTableModel extends AbstractTableModel{
	    private String[] columnNames = {"\"Sitztisch\"",
	                                    "Namen",
	                                    "Spielstärke",
	                                    "Nationalität",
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
          * Column 0 shows element 4 of the row array and columns 1 to 4 show elements 0 to 3, so
          * the "Sitztisch" column comes first on screen but last in storage.
          */
         public Object getValueAt(int row, int col) {
        	 if (col == 0){
                 return namvec.elementAt(row)[4];
        	 }else{
                 return namvec.elementAt(row)[col-1];
        	 }
         }

     public Class getColumnClass(int c) {
             // The class comes from row 0, so this relies on namvec holding at least one row.
             return getValueAt(0, c).getClass();
     }

	    public boolean isCellEditable(int row, int col) {
	    	// Only column 1 (Namen) is read-only; setValueAt uses the same column-to-element
	    	// mapping as getValueAt.
	    	if (col == 1){
	    		return false;
	    	}else{
	    		return true;
	    	}
	    }

	         public void setValueAt(Object value, int row, int col) {
	        	 if (col == 0){
	        			 namvec.elementAt(row)[4] = value;
	        	 }else{
	        		 namvec.elementAt(row)[col-1] = value;
	        	 }
	        	 if (col == 2){
	        		 int tn = numvec.elementAt(row);

	        		 TeamListeNeu3 tl = (TeamListeNeu3)namvec.elementAt(row)[5];

	        		 // store the playing strength as "[P:...]" marker inside the first remark
	        		 if (tl.bemerkungen[0].indexOf("[P:") >= 0){
	        			 // Only the first marker is replaced, and the text around it is kept:
	        			 // "ab[P:5]cd" with value 7 becomes "ab[P:7]cd".
	        			 int index0 = tl.bemerkungen[0].indexOf("[P:");
	        			 String hestr = tl.bemerkungen[0].substring(0, index0);
	        			 int index1 = tl.bemerkungen[0].indexOf("]",index0);
	        			 String hestr2 = tl.bemerkungen[0].substring(index1+1);
	        			 tl.bemerkungen[0] = hestr+"[P:"+value+"]"+hestr2;
	        			 	
	        		 }else{
	        		 tl.bemerkungen[0] += "[P:"+value+"]";
	        		 }
	        	 }
	        	 fireTableCellUpdated(row, col);
	         }

	}

	
	public JPanel gettitel() {
		JPanel p = new JPanel();
		String text = "<html>Vorgaben für Numberline (Setzen der Teams innerhalb der einzelnen Gruppen)<br>" +
		"<center style=color:red>!! Achtung!! <br>Fehlerhafte Änderungen können zu Datenverlusten führen</center>" +
		"<br>Zeile 1: Anzahl Runden<br>" +
		"Zeile 2: Anzahl Vergleiche je Runde<br>" + 
		"Zeile 3: Anzahl \"Gruppen\"<br>" +
		"Zeilen 4 - (4 + Anzahl Gruppen): Anzahl Teams je Gruppe<br>" +
		"Zeilen (5 + Anzahl Gruppen) - (5 + Anzahl Gruppen + Anzahl Runden): Vergleiche<br>" + 
		"die weiteren Zeilen: Teams [Teamnr (alt),Teamname,Spielstärke,Setzkriterium 1,Setzkriterium 2,]<br><br>" + 
		"Die Teams werden (innerhalb der Gruppe) so gesetzt, dass Teams mit identischen Setzkriterium 1 <br>(falls überhaupt) möglichst früh gegeneinander spielen.<br>" +
		"Ist das Setzkriterium 1 für alle Teams identisch, erfolgt ein zufälliges Setzen<br>" + 
		"<center style=color:red>Das Setzen kann bis zu 15 Min. dauern!</center></html>";
		JLabel l0 = new JLabel(text);
		p.add(l0);
		return p;
	}

	public void aufr() {
		JPanel mes = new JPanel();
		Object[] op = new Object[2];
		op[0] = "Aufräumen";
		op[1] = "Abbruch";
		int modus = 0;
		JRadioButton rb1 = new JRadioButton("Zwischenspeicher (F5) löschen",true);
		JRadioButton rb2 = new JRadioButton("\"Versteckte\" Namen löschen");
		JRadioButton rb3 = new JRadioButton("Nicht verwendete Team-Nr. löschen");
		JRadioButton rb4 = new JRadioButton("Alle Namen löschen");
		JRadioButton rb5 = new JRadioButton("Klassenzuordnungen zurücksetzen");
		ButtonGroup bg = new ButtonGroup();
		bg.add(rb1);
		bg.add(rb2);
		bg.add(rb3);
		bg.add(rb4);
		bg.add(rb5);
		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints(); 
		mes.setLayout(gb);
		rb3.setEnabled(((TeamDurchgangNeu3)klasse.teamdurchgang.elementAt(1)).movestat);
		rb2.setEnabled(rn.size() > 0);
		JLabel l0 = new JLabel("Namenseingabe aufräumen");
		l0.setFont(f2);
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 2;
		c.anchor = GridBagConstraints.CENTER;
		c.insets = new Insets(0,5,5,5); 
		gb.setConstraints(l0, c);
		mes.add(l0);
		c.gridx = 0;
		c.gridy = 2;
		c.gridwidth = 1;
		c.insets = new Insets(0,5,0,5); 
		c.anchor = GridBagConstraints.WEST;
		gb.setConstraints(rb1, c);
		mes.add(rb1);
		JLabel l1 = new JLabel("Löscht den Zwischenspeicher, der beim Kopieren von Einträgen mittels F5, F6 oder F7 verwendet wird.");
		l1.setFont(f4);
		c.gridx = 1;
		c.gridy = 2;
		c.anchor = GridBagConstraints.WEST;
		gb.setConstraints(l1, c);
		mes.add(l1);
		c.gridx = 0;
		c.gridy = 3;
		gb.setConstraints(rb2, c);
		mes.add(rb2);
		JLabel l2 = new JLabel("Leer den Hintergrundspeicher mit eingegebenen aber nicht mehr verwendeten Namen.");
		l2.setFont(f4);
		c.gridx = 1;
		c.gridy = 3;
		c.anchor = GridBagConstraints.WEST;
		gb.setConstraints(l2, c);
		mes.add(l2);
		c.gridx = 0;
		c.gridy = 4;
		gb.setConstraints(rb3, c);
		mes.add(rb3);
		JLabel l3 = new JLabel("Löscht alle Namensfelder der im Turnier nicht verwendeten Startnummern.");
		l3.setFont(f4);
		c.gridx = 1;
		c.gridy = 4;
		c.anchor = GridBagConstraints.WEST;
		gb.setConstraints(l3, c);
		mes.add(l3);
		Component stru = Box.createVerticalStrut(10);
		c.gridx = 0;
		c.gridy = 5;
		gb.setConstraints(stru, c);
		mes.add(stru);
		c.gridx = 0;
		c.gridy = 6;
		c.insets = new Insets(0,5,5,5);
		gb.setConstraints(rb4, c);
		mes.add(rb4);
		JLabel l4 = new JLabel("Löscht alle Nameneingaben, sowie die Zwischenspeicher und die nicht verwendeten Paarnummern.");
		l4.setFont(f4);
		c.gridx = 1;
		c.gridy = 6;
		c.anchor = GridBagConstraints.WEST;
		gb.setConstraints(l4, c);
		mes.add(l4);
		
		c.gridx = 0;
		c.gridy = 8;
		c.insets = new Insets(10,5,5,5);
		gb.setConstraints(rb5, c);
		mes.add(rb5);
		JLabel l5 = new JLabel("Setzt bei allen Durchgängen die Klassenzuordnung auf Klasse " + aktklasse);
		l5.setFont(f4);
		c.gridx = 1;
		c.gridy = 8;
		c.anchor = GridBagConstraints.WEST;
		gb.setConstraints(l5, c);
		mes.add(l5);
		
		int ret = JOptionPane.showOptionDialog(parent.desk, mes, "", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, op, op[0]);
		// modus is a bit set: 1 = buffer, 2 = hidden names, 4 = unused team numbers, 8 = class assignment
		if (rb1.isSelected()) {
			modus = 1;
		}
		if (rb2.isSelected()) {
			modus = 2;
		}
		if (rb3.isSelected()) {
			modus = 4;
		}
		if (rb4.isSelected()) {
			// 7 is 1|2|4, so deleting all names also clears the buffer, the hidden names and the
			// unused team numbers.
			modus = 7;
		}
		if (rb5.isSelected()) {
			modus = 8;
		}
		
		// 0 is the "Aufräumen" option; "Abbruch" or closing the dialog does nothing.
		if (ret == 0) {
			if (modus == 7) {
				int reta = JOptionPane.showInternalConfirmDialog(parent.desk, "sollen wirklich alle eingegebenen Namen gelöscht werden?", 
						"Merlin - Sicherheitsabfrage", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
				if (reta != JOptionPane.YES_OPTION) {
					return;
				}
			}
			// Runs before the names are cleared below.
			if ((modus & 4) == 4) gruppenkorregieren();
			if (modus == 7) {
				for (int i = 0; i < bemerk.length;i++) {
					for (int j = 0; j < 8; j++) {
						spt[j][i].setText("");
						dbvnr[j][i].setText("");
						spt[j][i].setBackground(Color.white);
					}
					bemerk[i].setText("");
					bemerk2[i].setText("");
					kapt[i].setText("");
					tnt[i].setText("");
					int pn = Integer.parseInt(tnrl[i].getText());
					// A team number maps to group pn / block and position pn % block; with block
					// 10, team 23 is element 3 of group 2.
					TeamListeNeu3 nl = (TeamListeNeu3)teamgruppe[pn / klasse.block].elementAt(pn % klasse.block);
					for (int k = 0; k < 8; k++) {
						nl.spielername[k] = "";
						nl.index[k] = 0;
						nl.mnr[k] = "";
					}
					for (int k = 0; k < 4; k++) {
						nl.bemerkungen[k] = "";
						nl.ehepaar[k] = false;
					}
					nl.npc = "";
					nl.teamname = "";
					// Cleared teams go back to 2 pairs, the same state the buffer is reset to.
					nl.anzpaare = 2;
				}
				dirty = true;
			}
			if ((modus & 1) == 1) {
				for (int j = 0; j < 8; j++) {
					dummliste.spielername[j] = "";
					dummliste.index[j] = 0;
					dummliste.mnr[j] = "";
				}
				for (int j = 0; j < 4; j++) {
					dummliste.bemerkungen[j] = "";
					dummliste.ehepaar[j] = false;
				}
				dummliste.npc = "";
				dummliste.teamname = "";
				dummliste.anzpaare = 2;
			}
			if ((modus & 2) == 2) {
				if (rn.size() > 0) {
					JOptionPane.showInternalMessageDialog(parent.desk, rn.size()+" intern gespeicherte Namen gelöscht.", "Merlin - Info", JOptionPane.INFORMATION_MESSAGE);
				}
				rn.clear();
			}
			if ((modus & 8) == 8) {
				for (int i = 0; i < teamgruppe.length; i++) {
					Vector hv = teamgruppe[i];
					for (int j = 0; j < hv.size(); j++) {
						TeamListeNeu3 tl = (TeamListeNeu3)hv.elementAt(j);
						// Entries of imps are read from index 1 up to durchgaenge, and any round
						// missing from imps is skipped.
						for (int dg = 1; dg <= klasse.durchgaenge; dg++) {
							if (tl.imps.size() > dg) {
								Object[] ob = (Object[])tl.imps.elementAt(dg);
								// Element 26 of a round entry holds the class, so shorter entries
								// are left unchanged.
								if (ob.length > 26) {
									ob[26] = new Integer(aktklasse);
								}
							}
						}
					}
				}
			}
		}
	}
	
	class StatusField extends JPanel {
		Color statcol1 = new Color(210,255,255);
		StatusField() {
			setBorder(BorderFactory.createEmptyBorder(1,1,1,1));
		}
		public void setStatus(Color col) {
			statcol1 = col;
			repaint();
		}
		public void paint(Graphics g) {
			super.paint(g);
			g.setColor(statcol1);
			// Painting after super.paint draws the 8-pixel dot over the panel's own contents.
			g.fillOval(2,1,8,8);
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
		
		/**
		 * Copies the address fields that the name picker uses, plus the position passed in.
		 */
		Namausob(Adressenneu2 adr,int posa) {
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
		
	
	class namauswahl implements Comparator<Namausob>{
		/**
		 * Sorts by name, then anrede, then vorname, all compared with the collator's rules and not
		 * by plain string order.
		 */
		public int compare(Namausob a,Namausob b) {
			int reti = geCollator.compare(a.name,b.name);
			if (reti != 0) {
				return reti;
			} else {
				int reti2 = geCollator.compare(a.anrede,b.anrede);
				if (reti2 != 0) {
					return reti2;
				} else {
					return geCollator.compare(a.vorname,b.vorname);
				}
			}
		}
	}

}
