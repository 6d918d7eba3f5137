import java.awt.Dimension;
import java.awt.print.Printable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;
import java.util.Vector;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.table.AbstractTableModel;

class CpListe extends JInternalFrame implements java.awt.print.Printable{

	String cpdateiname;
	
	Vector liste;
	Vector pliste;
	Vector nliste;
	Vector dbv_liste;
	Vector turlist; //Object[] je Turnier, [1] und [2] als Kopfzeilen
	
	
	Vector 	turnamen; //String  Turniername, offiziell


	
	Vector namen;
	ClubDatenNeu4 club;
	
	
	
	
	TableSorter tabsorter;
	
	Date	datum1;
	Date	datum2;
	
	
	
	int	mod ;	
			//0 nur lesen
			//1 neu anlegen
			//2 einlesen
	boolean dirty; //wahr, wenn was geändert
  boolean dirty2;
  
	String 	errorstring = "";
	String	infostring;	



	
public boolean ladedateialt(){
		
		
		
		if(cpdateiname.equals(""))
		{
			errorstring = "Kein Dateiname angegeben";
			return false;
		}
		
		int anzz = 0;
		
		
		
		
		
		JFileChooser fc = new JFileChooser();
		TurnierFilter filter = new TurnierFilter("cpalt", "abgerechnete CP-Dateien");
		fc.addChoosableFileFilter(filter);
		fc.setAcceptAllFileFilterUsed(false);
		String direct = System.getProperty("user.dir");
		File dirf = new File(direct+"/namen");
		
		fc.setCurrentDirectory(dirf);
	
		Dimension d=fc.getPreferredSize();
		d.width+=50;
		fc.setPreferredSize(d);
		
		fc.setSelectedFile(new File(cpdateiname));
		
		
			// Show it.
		int returnVal = fc.showDialog(this,	"Laden");
		
		// Process the results.
		File infile = null;
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			try
			{
			infile = fc.getSelectedFile();
			FileInputStream cpfile = new FileInputStream(infile);
			ObjectInputStream in = new ObjectInputStream(cpfile);
			Object ob = in.readObject();
			
			if(ob.getClass().getName().equals("ClubDatenNeu4"))
				club = (ClubDatenNeu4)ob;
			else if(ob.getClass().getName().equals("ClubDatenNeu3"))
				club = new ClubDatenNeu4().konvertiere((ClubDatenNeu3)ob);
			else if(ob.getClass().getName().equals("ClubDatenNeu2"))
				club = new ClubDatenNeu4().konvertiere((ClubDatenNeu2)ob);
			else if(ob.getClass().getName().equals("ClubDatenNeu"))
				club = new ClubDatenNeu4().konvertiere(new ClubDatenNeu2().konvertiere((ClubDatenNeu)ob));
			else if(ob.getClass().getName().equals("ClubDaten"))
				club = new ClubDatenNeu4().konvertiere(new ClubDatenNeu2().konvertiere((ClubDaten)ob));
			else
			{
				errorstring = "Fehlerhafte Daten oder keine Merlin-CP-Liste, Liste kann nicht geöffnet werden: CLASS: "+ob.getClass().getName();
				return false;
			}
			
			nliste =(Vector)in.readObject();
			pliste =(Vector)in.readObject();
			turnamen =(Vector)in.readObject();
			turlist =(Vector)in.readObject();	
			datum1 =(Date)in.readObject();
			datum2 =(Date)in.readObject();
			in.close();
			cpdateiname = infile.getName();
			
			}
			 catch(FileNotFoundException fnfe){
				if(mod != 0){
					errorstring = "Datei "+infile.getName()+" nicht gefunden\n"+fnfe.getMessage();
				return false;
				}
			} catch(java.io.IOException eout){
				errorstring = "Lesefehler in Datei "+infile.getName()+"\n"+eout.getMessage();
				return false;
			} catch(ClassNotFoundException cfe){
				errorstring = "Unbekannte Java-Klasse \n"+cfe.getMessage();
				return false;
			}
			////////hier jetzt die Namen machen************
			
			ladenamen();
			System.out.println("Namen: "+namen.size() );
			
			/////////namen füllen
			
			//hier nochmal alle namen checken
			boolean changedat = false;
			for(int i = 0;i< nliste.size();i++)
			{
				Vector helpv = (Vector)nliste.elementAt(i);
				
				if(helpv.size() == 9) //alte datei, f+n hinzufügen und ggf. im merlin-Stil ändern
				{
					int cp = ((Integer)helpv.elementAt(8)).intValue();
					String vorn = (String)helpv.elementAt(2);
					String nam = (String)helpv.elementAt(3);
					String tit = (String)helpv.elementAt(1);
					int suche = 0;
					Adressenneu adr = (Adressenneu)namen.elementAt(0);
					while(suche < namen.size() &&!	(vorn.trim().equals(adr.vorname.trim()) && 	nam.trim().equals(adr.name.trim()) && tit.trim().equals(adr.titel.trim())))
					{
						suche++;
						if(suche < namen.size()) adr = (Adressenneu)namen.elementAt(suche); else adr = null;
					}
					//wenn eines gefunden:
					if(adr != null) {helpv.add(adr.mitgliedsnummer);helpv.setElementAt(suche,8);};
					if(adr == null) {helpv.add("");helpv.setElementAt(-1,8);};
					changedat=true;
				};
			}
			//vector mit Mitgliedsnummern gleicher Größe wie namen erzeugen		
			dbv_liste = new Vector();
			
			for(int i = 0 ; i < namen.size();i++)
				dbv_liste.add("");
			
			
			
			
			for(int i = 0 ; i < namen.size();i++)
			{
				Adressenneu adr = (Adressenneu)namen.elementAt(i);
				if(adr.index < dbv_liste.size()) dbv_liste.set(adr.index,adr.mitgliedsnummer) ;	
				};
			if(changedat)
				{
				//und gleich zurückspeichern: 
				   //aktuelle club-daten speichern
				try{
					String innam = infile.getName();
					int index = innam.lastIndexOf(".");
					innam = (innam.substring(0,index))+"_neu.cpalt";
					System.out.println(innam);
					FileOutputStream cpfile = new FileOutputStream("namen/"+innam);
					ObjectOutputStream out = new ObjectOutputStream(cpfile);
					out.writeObject(club);
					out.writeObject(nliste);
					out.writeObject(pliste);
					out.writeObject(turnamen);
					out.writeObject(turlist);
					out.writeObject(datum1);
					out.writeObject(datum2);
					out.writeObject(dbv_liste);
					out.close();	
				}catch(Exception e)
				{};
				};//changedat
			};
			
			return true;
	};
	


public boolean speicherdatei(){
		
		try{
			
			FileOutputStream cpfile = new FileOutputStream("namen/"+cpdateiname);
			ObjectOutputStream out = new ObjectOutputStream(cpfile);
			out.writeObject(turnamen);
			out.writeObject(turlist);
			out.writeObject(liste);
			out.writeObject(datum1);
			out.writeObject(datum2);
			out.writeObject(dbv_liste);
			out.close();
		} catch(FileNotFoundException fnfe){
			errorstring = "Datei "+cpdateiname+"nicht gefunden\n"+fnfe.getMessage();
			return false;
		} catch(java.io.IOException eout){
			errorstring = "Schreibfehler in Datei "+cpdateiname+"\n"+eout.getMessage();
			return false;
		};
		infostring = infostring +"\nDatei neu gespeichert";				
		return true;
};	
	




	
	
	
	class TabModel extends AbstractTableModel {
		
       String[] columnNames;	
       Vector columnNamesv;	
			
			TabModel(String[] kopf){columnNames = kopf;columnNamesv = null;}
			TabModel(Vector kopf){columnNames = null;columnNamesv = kopf;}
        

        public int getColumnCount() {
            int i = 0;
						if(columnNames != null)
							i= columnNames.length;
					  if(columnNamesv != null)
							i= columnNamesv.size();
						return i;
					}		

        public int getRowCount() {
	    if(pliste != null)
						return pliste.size()+2;//2 Zeilen für Turnierangaben
				else
						return 2;//2 Zeilen für Turnierangaben
			}		

        public String getColumnName(int col) {
						if(columnNames != null)
							return columnNames[col];
					  else
							return (String)columnNamesv.elementAt(col);
					}		

        public Object getValueAt(int row, int col) {
					if(row == nliste.size())
					{
						if((col > 3)&&(col <= (3+turlist.size())))
							return	(String)((Object[])turlist.elementAt(col-4))[1];
						else return null;
					}

					if(row == nliste.size()+1)
					{
						if((col > 3)&&(col <= (3+turlist.size())))
							return	(String)((Object[])turlist.elementAt(col-4))[2];
						else return null;
					}

					if((col < 4)&&(row < nliste.size()))
					{
						Vector pv = (Vector)nliste.elementAt(row);
						return (String)(pv.elementAt(col));
					}
						

						if((col > 3)&&(col <= (3+turlist.size())))
						{
							int cpp = 0;
							if(row < nliste.size())
							{	Object[] ob = new Object[2];
								ob[0] = new Integer(0);
								ob[1] = "";
								Vector pv = (Vector)pliste.elementAt(row);
								if((col-4) < pv.size())
									ob= (Object[])(pv.elementAt(col-4));
								return ob;
							}
						};

						if(col == (4+turlist.size()))
						{
							int cpp=0;
							if(row < pliste.size())
							{
								Vector pv = (Vector)pliste.elementAt(row);
								for(int i=0;i<pv.size();i++)
									if(!((String)((Object[])pv.elementAt(i))[1]).equals(""))
										cpp+= (((Integer)((Object[])pv.elementAt(i))[0])).intValue() ;										
								return new Integer(cpp);
							}				
						};

						if((col == (5+turlist.size()))&&(row < nliste.size()))
						{
								Vector pv = (Vector)nliste.elementAt(row);
								return (Integer)(pv.elementAt(7));
						}

						if((col == (6+turlist.size()))&&(row < nliste.size()))
						{
								Vector pv = (Vector)nliste.elementAt(row);
								return (Integer)(pv.elementAt(6));
						}

						if(col == (7+turlist.size()))
						{
							int cpp=0;
							cpp+=((Integer)getValueAt(row,4+turlist.size())).intValue();
							cpp+=((Integer)getValueAt(row,5+turlist.size())).intValue();
							cpp+=((Integer)getValueAt(row,6+turlist.size())).intValue();
							if(row < pliste.size())
							{
								Vector pv = (Vector)pliste.elementAt(row);
								for(int i=0;i<pv.size();i++)
									if(((String)((Object[])pv.elementAt(i))[1]).equals(""))
										cpp+= (((Integer)((Object[])pv.elementAt(i))[0])).intValue() ;										
							}				
								return new Integer(cpp);
						};		

						if((col == (8+turlist.size()))&&(row < nliste.size()))
						{
								Vector pv = (Vector)nliste.elementAt(row);
								return (Integer)(pv.elementAt(4));
						}
								
							if(col == (9+turlist.size()))
							{
								int cpp =((Integer)getValueAt(row,7+turlist.size())).intValue();
								return new Integer(cpp/100);
							};		
							if(col == (10+turlist.size()))
							{
								int cpp=0;
								cpp+=((Integer)getValueAt(row,8+turlist.size())).intValue();
								cpp+=((Integer)getValueAt(row,9+turlist.size())).intValue();
								return new Integer(cpp);
					  	};		
							if(col == (11+turlist.size()))
							{
								int cpp =((Integer)getValueAt(row,7+turlist.size())).intValue();
								return new Integer(cpp%100);
							};		

							if(col == (12+turlist.size()))
							{
								if(row < nliste.size())
								{
									Vector pv = (Vector)nliste.elementAt(row);
									if(pv.size()>9) 
										return (String)(pv.elementAt(9));
									else 
										return "";
								}
								else return "-";
							};		
						return null;
				}

		public boolean isCellEditable(int row, int col) {
							if(col == (5+turlist.size()))
								return true;
					    if(getColumnName(col).equals("CP-Liste (Extern)"))
								return true;
							if((col > 3)&&(col <= (3+turlist.size())))
							{
						  Object[] oh = (Object[])turlist.elementAt(col-4);
							if(oh.length == 4)
							  return true;	
							}				
							return false;
        }
				
       public Class getColumnClass(int c) {
            
						if((c > 3)&&(c <= (3+turlist.size())))
						{
						  Object[] oh = (Object[])turlist.elementAt(c-4);
							if(oh.length == 4)
								return (new String(" ")).getClass();
							return (new Integer(0)).getClass();
						}

            if (getValueAt(0,c) != null){
            		    return getValueAt(0,c).getClass();
                }

							return (new String(" ")).getClass();
        }
				
				public void setValueAt(Object value, int row, int col){
		
					if(getColumnName(col).equals("CP-Liste (Extern)"))
					{	
						if(row < nliste.size())
						{
							Vector pv = (Vector)pliste.elementAt(row);
							if(((col-4) < pv.size())&&(value != null)) 
							{
								Object[] ob = (Object[])pv.elementAt(col-4);
								ob[0] = ((Object[])value)[0];
								ob[1] = "";
								dirty2= true;
							}
						}	


					}
					else
					{
					  if((col == (5+turlist.size()))&&(row < nliste.size()))
						{
								Vector pv = (Vector)nliste.elementAt(row);
								if(value != null)
									pv.set(7,value);
								else
										pv.set(7, new Integer(0));

								dirty = true;
						};
						if((col > 3)&&(col <= (3+turlist.size())))
						{	
							if(row < nliste.size())
							{
								Vector pv = (Vector)pliste.elementAt(row);
								if(((col-4) < pv.size())&&(value != null)) 
								{
									Object[] ob = (Object[])pv.elementAt(col-4);
									ob[0] = ((Object[])value)[0];
									ob[1] = ((Object[])value)[1];
									dirty2= true;
								}
							}	
						};
					}
						tabsorter.startindex = 0;
           fireTableCellUpdated(row, col);
						
						//nur wenn Daten da sind
					  if(getRowCount() > 2 )
						{
							tabsorter.sortByColumn(2, true);
							tabsorter.sortByColumn(0, true);
							tabsorter.sortByColumn(3, true);
				    };
						tabsorter.startindex = 2;
         }

    }




};
