import java.awt.Color;
import java.awt.Component;
import java.awt.print.Printable;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

class AdressListe extends JInternalFrame implements Serializable, Printable{
Vector namen;
ClubDatenNeu4 club;
Merlin mer;
TableSorter adresssorter;
/**
 * Indexed by adr.status; any other status shows "?".
 */
String mit[] = {"Gast","Erstmitglied","Zweitmitglied"};
String grup[];
SimpleDateFormat df;
boolean dirty = false;
/**
 * Gates showing birthdays and editing most columns.
 */
boolean pass = false;
GregorianCalendar heute ;
int breite[];
int spalten[];
int invers[];
int posi[];
int indexes[];
Vector zusatzfelder;
int helpindex[];

Vector<dbvch> dbvnrchange;
Vector<mstatus> statuschange;
Vector<cpsammler> namenchange;


private void initColumnSizes(JTable table){
	TableColumn column = null;
	int spalte[] = new int[24];
	spalte[0] = 40;
	spalte[2] = 50;
	spalte[3] = 50;
	spalte[4] = 100;
	spalte[5] = 150;
	spalte[6] = 180;
	spalte[7] = 50;
	spalte[8] = 120;
	spalte[9] = 100;
	spalte[10] = 100;
	spalte[11] = 100;
	spalte[12] = 180;
	spalte[13] = 100;
	spalte[14] = 100;
	spalte[15] = 70;
	spalte[16] = 40;
	spalte[17] = 90;
	spalte[18] = 180;
	spalte[19] = 130;
	spalte[20] = 30; 
	spalte[21] = 40;
	spalte[22] = 40;
	spalte[23] = 40;
	spalte[1] = 100;
	int spbr = 0;
	// Saved widths replace the defaults one by one; entries past 24 are ignored. The table needs
	// at least 24 columns, or getColumn fails.
	for (int i = 0;i<24;i++){
		if (breite.length > i) 
		spalte[i] = breite[i];
	}
	for (int i = 0;i<24;i++){
		column = table.getColumnModel().getColumn(i); 
		column.setPreferredWidth(spalte[i]); 
		}
	// These are view columns; they hold titel, vorname and name only while pos keeps those fields
	// in place.
	table.getColumnModel().getColumn(5).setCellRenderer(new NamenRenderer(true));
	 table.getColumnModel().getColumn(4).setCellRenderer(new NamenRenderer(true));
	 table.getColumnModel().getColumn(3).setCellRenderer(new NamenRenderer(true));
}


class NamenRenderer extends JLabel implements TableCellRenderer {
Border unselectedBorder = null;
Border selectedBorder = null;
boolean isBordered = true;
boolean iscol = false;
boolean showtool = true;
Color gelb = new Color(255,255,204);

public NamenRenderer(boolean isBordered) {
    this.isBordered = isBordered;
    setHorizontalAlignment(LEFT);
    setOpaque(true); //MUST do this for background to show up.
}


public Component getTableCellRendererComponent(
                        JTable table, Object name,
                        boolean isSelected, boolean hasFocus,
                        int row, int column){
		// The table passes a view row; adresssorter.indexes maps it to the position in namen, so
		// sorting never changes which address is checked.
		int arow = adresssorter.indexes[row];
		setFont(table.getFont());
		Adressenneu2 adr = (Adressenneu2) namen.elementAt(arow);
		    setText((String) name);
	// highlight names without a short form that are too long or contain umlauts
	if (((!((String) name).isEmpty()) && (((String) adr.extra.elementAt(1)).isEmpty())
			 && ((adr.titel.isEmpty() && (adr.vorname+adr.name).length()>17)
			    || (!adr.titel.isEmpty() && ((adr.titel+adr.vorname+adr.name).length()>16))|| (mer.BMdefault.umlaut &&
				 ((adr.vorname+adr.name).contains("ä") ||
				  (adr.vorname+adr.name).contains("ö") ||
				  (adr.vorname+adr.name).contains("ü") ||
				  (adr.vorname+adr.name).contains("ß") ||
				  (adr.vorname+adr.name).contains("Ä") ||
				  (adr.vorname+adr.name).contains("Ü") ||
				  (adr.vorname+adr.name).contains("Ö") )
				 )))) {
		    // Yellow means there is no short form and the name is too long. For example, a
		    // 5-letter first name and 13-letter surname make 18, above the limit of 17; with a
		    // title, the title counts too and the limit is 16.
		    setBackground(gelb);
	}
	else setBackground(Color.white);		

    if (isBordered) {
        if (isSelected) {
            // Each border is created once, using the colours of the first table rendered, and then
            // reused.
            if (selectedBorder == null){
                selectedBorder = BorderFactory.createMatteBorder(2,5,2,5,
                                          table.getSelectionBackground());
            }
            setBorder(selectedBorder);
        }
        else {
            if (unselectedBorder == null){
                unselectedBorder = BorderFactory.createMatteBorder(2,5,2,5,
                                          table.getBackground());
            }
            setBorder(unselectedBorder);
        }
    }

    return this;
}

} ;



/**
 * View column c shows field pos[c]. Fields 0 to 24 are fixed, and higher numbers are extra fields.
 */
class AdressenModel extends AbstractTableModel{
	String columnNames[];
	int pos[];

	AdressenModel(Vector kopf){
		columnNames = new String[kopf.size()];
		for (int i = 0;i< kopf.size();i++){
			columnNames[i]=(String) kopf.elementAt(i);
		}
		pos = new int[columnNames.length];
		posi = new int[columnNames.length];
		invers = new int[columnNames.length];
		for (int j = 0;j<columnNames.length;j++){
			
			pos[j] = j;
			// A saved column position is used only if it exists and is in range; otherwise the
			// field keeps its own place. If spalten holds a field twice, invers keeps the later
			// view column and some other field gets no column.
			if (j < spalten.length && spalten[j] < columnNames.length) pos[j] = spalten[j];
			invers[pos[j]] = j;
			posi[j]= pos[j];
		}


		
	}
	public int getColumnCount() {
		return columnNames.length;
	}

	public int getRowCount(){
		return namen.size();
	}
	
	public String getColumnName(int col) {
	    return columnNames[pos[col]];
	}

	public Object getValueAt(int row, int col) {
		
		if (row < namen.size()){
		Adressenneu2 adr = (Adressenneu2) namen.elementAt(row);
		switch (pos[col]){
			case 0: return new Integer(adr.index);
			// "0" and "" both mean no member number. A number that will not parse is printed and
			// shown blank.
			case 1: if (adr.mitgliedsnummer.equals("0") || adr.mitgliedsnummer.equals("")) return "";
			try { return Integer.valueOf(adr.mitgliedsnummer); }
			catch (NumberFormatException nfe){nfe.printStackTrace(); return "";}
			case 2: return adr.anrede;
			case 3: return adr.titel;
			case 4: return adr.vorname;
			case 5: return adr.name;
			case 6: return adr.strasse;
			case 7: return adr.plz;
			case 8: return adr.ort;
			case 9: return adr.tel[0];
			case 10: return adr.email[1];
			case 11: return adr.fax[0];
			case 12: return adr.email[0];
			case 13: return adr.tel[1];
			case 14: return adr.fax[1];
			// Without pass, birthdays are hidden as " ". The formatted date 01.01.0001 marks a
			// missing birthday and shows as an empty cell.
			case 15: if (pass == false) {return " ";}
			if(df.format(adr.geb.getTime()).equals("01.01.0001")) { return null;}
			else { return adr.geb.getTime(); }	
			case 16: if (adr.eintritt==0) { return new Integer(0);}
			// two-digit entry year: expand to a four-digit year
			if(adr.eintritt%100==0 && adr.eintritt %10000 != 2000){
				int hi = adr.eintritt%10000/100;
				if (hi+2000<=heute.get(GregorianCalendar.YEAR)+1 )
					adr.eintritt = (adr.eintritt/10000)*10000+hi+2000;
				else
					adr.eintritt = (adr.eintritt/10000)*10000+hi+1900;
			}
			// Shows years of membership, at least 1, so someone who joined this year or with a
			// later year shows 1.
			return new Integer(Math.max(1,heute.get(GregorianCalendar.YEAR)-adr.eintritt%10000));
			case 17: if (adr.status < 0 || adr.status >= mit.length)return ("?");
			return mit[adr.status];
			case 18: return adr.club;
			case 19: if (adr.function<0 || adr.function >= func.length)return ("");
			return func[adr.function];
			case 20: if (adr.gruppe< 0 || adr.gruppe >=grup.length) return ("?");
			return grup[adr.gruppe];
			case 21: return adr.cpsammler;
			case 22: return new Integer(adr.mp);
			case 23: return new Integer(adr.restcp);
			case 24: return adr.aufstieg;
			
			default: if (pos[col] > 24){
				// helpindex maps the field number minus 25 to an entry of zusatzfelder. ob[3] is
				// its kind and ob[4] its slot in adr.extra; a slot past the end shows "".
				Object ob[] = (Object[]) zusatzfelder.elementAt(helpindex[pos[col]-25]);
				if (((String) ob[3]).equals("flag1")) return adr.flag1;
				if (((String) ob[3]).equals("flag2")) return adr.flag2;
				if (((String) ob[3]).equals("sonstiges1")) return adr.sonstiges1;
				if (((String) ob[3]).equals("sonstiges2")) return adr.sonstiges2;
				if (((String) ob[3]).equals("sperren")){
					int hi = ((Integer) ob[4]).intValue();
					if (hi < adr.extra.size()) 
						return adr.extra.elementAt(hi);
					else 
						return "";
				}
				if (((String) ob[3]).equals("kürzel")){
					int hi = ((Integer) ob[4]).intValue();
					if (hi < adr.extra.size()) 
						return adr.extra.elementAt(hi);
					else 
						return "";
				}
				if (((String) ob[3]).equals("vector")){
					int hi = ((Integer) ob[4]).intValue();
					if (hi < adr.extra.size()) 
						return adr.extra.elementAt(hi);
					else 
						return "";
				}
			}
			return "";
			}
		}
		else return "";


	}
	
	public Class getColumnClass(int c) {
		int i = 0;
		Class cl = null;
		if (pos[c] == 15) {
			return (heute.getTime().getClass());
		}
		else if (pos[c] == 1) {
			return Integer.class;
		}
		// Uses the class of the first non-null value. On an empty list getValueAt returns "", so
		// the class is String.
		do{
			Object ob = getValueAt(i, c);
			if (ob != null) cl = ob.getClass(); else cl = null;
			i++;
		} while(i < namen.size() && cl == null);
		if (cl == null) cl = "".getClass();
		return cl;
    }
	
	public boolean isCellEditable(int row, int col) 	{	
		// The column headed Namen "sperren" can always be edited. Fields 0 and 15 to 20 never can,
		// and all others only when pass is set.
		if (columnNames[pos[col]].equals("Namen \"sperren\"")) return true;
        if ((pos[col]==0) || ((pos[col]>14)&&(pos[col]<21)))return false;
		if (pass) return true; else return false;
		
	}
	public void setValueAt(Object value, int row, int col) {
		if (row<namen.size()){
		Adressenneu2 adr = (Adressenneu2) namen.elementAt(row);
		switch (pos[col]){
		case 1: String dbvalt = adr.mitgliedsnummer;		
		adr.mitgliedsnummer = value.toString();		
		dirty = true;
		if (!dbvalt.equals(adr.mitgliedsnummer)){
			int hi[] = new int[3];
			// When an earlier pending change for this address is found, its first old number is
			// kept. So changing A to B and then B to C records a single change from A to C.
			if (!("".equals(dbvalt))&&!("0".equals(dbvalt))){
				int hi2[] = new int[3];
					hi2[0]= Integer.parseInt(dbvalt);
				
					hi2[1]= adr.index; hi2[2]=0;
				dbvch dba = new dbvch(hi2);
				int indexa = dbvnrchange.indexOf(dba);
				if (indexa>=0){
					
					dba = (dbvch) dbvnrchange.remove(indexa);					
					hi[0]= ((Integer) value).intValue();
					hi[1]= adr.index;
					hi[2]= dba.dbvalt;					
				}
				else {
					
					hi[0] = ((Integer) value).intValue();
					hi[1]= adr.index;
					hi[2]= Integer.parseInt(dbvalt)  ;
				}
				
			}
			else {
				
				hi[0] = ((Integer) value).intValue();
				hi[1]= adr.index;
				hi[2]=0;
			}
			dbvch db = new dbvch(hi);
			// Only a positive new number is recorded; clearing the number still updates the
			// address.
			if (hi[0]>0) dbvnrchange.add(db);
			System.out.println("DBVChange: "+hi[1]+": "+hi[2]+" -> "+hi[0]);
		}

		return;
		case 2: dirty = true;adr.anrede = (String) value;	
		
		cpsammler c = new cpsammler();
		c.name = adr.name; c.anrede = adr.anrede; c.titel = adr.titel;c.vorname =adr.vorname;c.dbv = adr.mitgliedsnummer;
		c.index = adr.index;
		// Logged after the field is set, so the entry holds the new name. An existing entry is
		// refreshed in place, so there is at most one per match.
		int indexstc = namenchange.indexOf(c);
		if (indexstc>=0){
			cpsammler dc = namenchange.elementAt(indexstc);
			dc.name = adr.name; dc.anrede = adr.anrede; dc.titel = adr.titel;dc.vorname =adr.vorname;dc.dbv = adr.mitgliedsnummer;
			dc.index = adr.index;
		}
		else{
			namenchange.add(c);
		}
		return;		
		case 3:	adr.titel = (String) value; dirty = true;		
		
		cpsammler c3 = new cpsammler();
		c3.name = adr.name; c3.anrede = adr.anrede; c3.titel = adr.titel;c3.vorname =adr.vorname;c3.dbv = adr.mitgliedsnummer;
		c3.index = adr.index;
		indexstc = namenchange.indexOf(c3);
		if (indexstc>=0){
			cpsammler dc = namenchange.elementAt(indexstc);
			dc.name = adr.name; dc.anrede = adr.anrede; dc.titel = adr.titel;dc.vorname =adr.vorname;dc.dbv = adr.mitgliedsnummer;
			dc.index = adr.index;
		}
		else{
			namenchange.add(c3);
		}
		return;
		case 4: adr.vorname = (String) value; dirty = true;		
		
		cpsammler c4 = new cpsammler();
		c4.name = adr.name; c4.anrede = adr.anrede; c4.titel = adr.titel;c4.vorname =adr.vorname;c4.dbv = adr.mitgliedsnummer;
		c4.index = adr.index;
		indexstc = namenchange.indexOf(c4);
		if (indexstc>=0){
			cpsammler dc = namenchange.elementAt(indexstc);
			dc.name = adr.name; dc.anrede = adr.anrede; dc.titel = adr.titel;dc.vorname =adr.vorname;dc.dbv = adr.mitgliedsnummer;
			dc.index = adr.index;
		}
		else{
			namenchange.add(c4);
		}
		return;
		//  to name:
		case 5: adr.name = (String) value; dirty = true;	
		
		cpsammler c5 = new cpsammler();
		c5.name = adr.name; c5.anrede = adr.anrede; c5.titel = adr.titel;c5.vorname =adr.vorname;c5.dbv = adr.mitgliedsnummer;
		c5.index = adr.index;
		indexstc = namenchange.indexOf(c5);
		if (indexstc>=0){
			cpsammler dc = namenchange.elementAt(indexstc);
			dc.name = adr.name; dc.anrede = adr.anrede; dc.titel = adr.titel;dc.vorname =adr.vorname;dc.dbv = adr.mitgliedsnummer;
			dc.index = adr.index;
		}
		else{
			namenchange.add(c5);
		}
		return;
		case 6: adr.strasse = (String) value; dirty = true;	return;
		case 7: adr.plz = (String) value; dirty = true;return;
		case 8: adr.ort = (String) value; dirty = true;return;
		case 9: adr.tel[0] = (String) value; dirty = true;			return;
		case 10: adr.email[1] = (String) value; dirty = true;return;
		case 11: adr.fax[0] = (String) value; dirty = true;return;
		case 12: adr.email[0] = (String) value; dirty = true;return;
		case 13: adr.tel[1] = (String) value; dirty = true;			return;
		case 14: adr.fax[1] = (String) value; dirty = true;		return;
		case 21: boolean cpalt = adr.cpsammler;	adr.cpsammler = ((Boolean) value).booleanValue();;dirty = true;	
		// A change is logged only when the flag really flips. A pending entry for the same address
		// just gets the new code.
		if (!(cpalt == adr.cpsammler)){
			int[] he = new int[3];
			he[0] = adr.index;
			if (!adr.mitgliedsnummer.isEmpty())
					he[1] = Integer.parseInt(adr.mitgliedsnummer);
			// The status code is status*10, plus 1 for a CP collector. For example, status 1 with
			// collector gives 11. he[1] stays 0 when there is no member number.
			int stneu = adr.status*10;
			if (adr.cpsammler==true){
				stneu = stneu+1;
			}
			he[2] = stneu;
			mstatus dc = new mstatus(he);
			int indexstc1 = statuschange.indexOf(dc);
			if (indexstc1>=0){
				mstatus dc1 = statuschange.elementAt(indexstc1);
				dc1.statusneu = stneu;
			}
			else{
				statuschange.add(dc);
			}
		}
		return;
		case 22: adr.mp = ((Integer) value).intValue();	dirty = true;return;
		case 23: adr.restcp = ((Integer) value).intValue(); dirty = true;	return;
		case 24: adr.aufstieg = ((Boolean) value);	dirty = true;return;
		
		default : if (pos[col] > 24){
			Object ob[] = (Object[]) zusatzfelder.elementAt(helpindex[pos[col]-25]);
			if (((String) ob[3]).equals("flag1")) adr.flag1 = ((Boolean) value);
			if (((String) ob[3]).equals("flag2")) adr.flag2 = ((Boolean) value);
			if (((String) ob[3]).equals("sonstiges1")) adr.sonstiges1 = ((String) value);
			if (((String) ob[3]).equals("sonstiges2")) adr.sonstiges2 = ((String) value);
			if (((String) ob[3]).equals("kürzel")) adr.extra.setElementAt(((String) value),1 );
			if (((String) ob[3]).equals("vector")){ 
				int hi = ((Integer) ob[4]).intValue(); 
				if (((String) ob[2]).equals("Boolean"))	adr.extra.setElementAt(((Boolean) value).booleanValue(), hi);
				if (((String) ob[2]).equals("Integer"))	adr.extra.setElementAt(new Integer(((Integer) value).intValue()), hi);
				if (((String) ob[2]).equals("String"))	adr.extra.setElementAt(((String) value), hi);
			}
			if (((String) ob[3]).equals("sperren")) {
				adr.extra.setElementAt(((Boolean) value).booleanValue(), 0);
			}
			dirty = true;
			return;
		}
		}
		}
		
        fireTableCellUpdated(row, col);		
	

		
	}
	
}	

}
