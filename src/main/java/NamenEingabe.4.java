import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class NamenEingabe extends JInternalFrame {
	GregorianCalendar heute;

	ClubDatenNeu4 club;
	Vector namen; //enthält die Adressenobjekte
	Vector klasseliste;   //Vector mit der Klassenzuordnung
	String klassendateiname;   //Name der Datei mit der Klassenzuordnung
	String namdat;     //Datei mit den Namen
	String pw="";      //Passwort enthalten in Namendatei
	
	
	Dimension d1;
	Dimension d2;
	Dimension d4;
	Dimension d4a;
	Dimension d5;
	Dimension d7;

	Vector zusatzfelder;
	boolean bemerkungenflag=false; //Flag, ob die Spaltenüberschrift der Bemerkungen angezeigt werden soll
	
	
	JLabel kopfbeml;
	JLabel dbvnrkopf1;
	JLabel dbvnrkopf2;
	Vector mnummer; // diese Kommt überhaupt nicht in die Datei

	boolean dbvnrflag=false; //Flag, ob Spaltenüberschrift für dbvnr angezeigt werden soll
	boolean bmkurz=false; //Flag, ob Bemerkungen mit kurzem Text anzuzeigen sind
	

	private void speichername()
	{
		try
		{
			FileOutputStream fileout= new FileOutputStream("namen/" + namdat);
			ObjectOutputStream output= new ObjectOutputStream(fileout);
			club.anznamen=namen.size();
			club.anzerst=0;club.anzzweit=0;club.anzmit=0;club.anzjugend=0;
			club.anzjugenderst=0;club.anzjugendzweit=0;club.anzcp=0;
			int hy=heute.get(Calendar.YEAR);
			for(int i=0;i<namen.size();i++)
			{
				Adressenneu a=(Adressenneu) namen.elementAt(i);
				if(a.status==1)
				{
					club.anzmit++;club.anzerst++;
				}
				if(a.status==2){club.anzmit++;club.anzzweit++;}
				
				if(a.cpsammler){club.anzcp++;}
				
				if(hy-a.geb.get(Calendar.YEAR)<27)
				{
					club.anzjugend++;
					if(a.status==1){club.anzjugenderst++;}
					if(a.status==2){club.anzjugendzweit++;}
				}
				
			}

			
			output.writeInt(pw.length());
			
			//das Passwort wird in drei Teilen zwischen die Objekte geschrieben
			for(int i=0;i<pw.length()/3;i++)
			{
				

				output.writeChar(pw.charAt(i));
			}
			output.writeObject(club);
			for(int i=pw.length()/3;i<pw.length()*2/3;i++)output.writeChar(pw.charAt(i));
			output.writeObject(namen);
			for(int i=pw.length()*2/3;i<pw.length();i++)output.writeChar(pw.charAt(i));
			
			if(zusatzfelder!=null)output.writeObject(zusatzfelder);
			output.close();
		}
		catch (FileNotFoundException e) { }
		catch (IOException e){}
		
		

		if(klasseliste !=null)
		{
			try
			{
				FileOutputStream klassenfile=new FileOutputStream(klassendateiname);
				ObjectOutputStream out2=new ObjectOutputStream(klassenfile);
				out2.writeObject(klasseliste);
				out2.close();
			} catch(FileNotFoundException e){} catch (IOException e) {}
		}
		
	}
	
	
		public void clonenamen(TeamListeNeu3 tln,TeamListeNeu3 tl)
{
	tln.teamname=tl.teamname;
	tln.anzspieler= tl.anzspieler;
	tln.anzpaare=tl.anzpaare;
	tln.npc= tl.npc;
	tln.nralt= tl.nralt;
	for(int i=0;i<8;i++)
	{
	  tln.spielername[i]= tl.spielername[i];
	  tln.index[i]= tl.index[i];
	   tln.cp[i]= tl.cp[i];
	  tln.siege[i]= tl.siege[i];
	  tln.mnr[i]= tl.mnr[i];
	 tln.gespielt[i]= tl.gespielt[i];
	 
	}
	for(int i=0;i<4;i++)
	{
		tln.ehepaar[i]= tl.ehepaar[i];
		tln.bemerkungen[i]= tl.bemerkungen[i];
	}
	tln.paarnr=(Vector)tl.paarnr.clone();
	tln.sp =(Vector)tl.sp.clone();
	tln.imps=(Vector)tl.imps.clone() ;
	tln.platz=(Vector)tl.platz.clone() ;
	tln.next=(Vector)tl.next.clone();
	tln.prev=(Vector)tl.prev.clone();
	if(tl.dummy != null) tln.dummy =(Vector)tl.dummy .clone();
	tln.wertung = tl.wertung;
	tln.anzkaempfe = tl.anzkaempfe;
	tln.cpteam = tl.cpteam;
}
	
	
	
	private boolean ladeadressen()
	{
	    boolean ladeok=true;
		SimpleDateFormat format= new SimpleDateFormat("yy");
		
		if(namdat.equals("")) return false;
		try
		{
			FileInputStream filein= new FileInputStream("namen/" + namdat);
			ObjectInputStream input= new ObjectInputStream(filein);
			int l=input.readInt();
			char d[]=new char[l];
			for(int i=0;i<l/3;i++)
			{
				d[i]=input.readChar();
			}
			Object ob;
			ob=input.readObject();
			//ältere Clubdaten werden in das aktuelle Format konvertiert
			if(ob.getClass().getName().equals("ClubDatenNeu4"))
			{
				
				club=(ClubDatenNeu4) ob;
				
			}
			else
			{
				if(ob.getClass().getName().equals("ClubDatenNeu3"))
				{
				    club=new ClubDatenNeu4().konvertiere((ClubDatenNeu3)ob);
					
				}
				else
				{
				
				 if(ob.getClass().getName().equals("ClubDatenNeu2"))
				 {
					club=new ClubDatenNeu4().konvertiere((ClubDatenNeu2) ob);
					
				 }
				 else
				 {
					if(ob.getClass().getName().equals("ClubDatenNeu"))club=new ClubDatenNeu4().konvertiere(new ClubDatenNeu2().konvertiere((ClubDatenNeu) ob));
					else
					{
						if(ob.getClass().getName().equals("ClubDaten"))club=new ClubDatenNeu4().konvertiere(new ClubDatenNeu2().konvertiere((ClubDaten) ob));
					}
				 }
				 
				}

				
			}
			for(int i=l/3;i<l*2/3;i++)d[i]=input.readChar();
		    
			if (namen!=null) namen.clear();
			
		
			namen=(Vector) input.readObject();
			
			for(int i=l*2/3;i<l;i++)d[i]=input.readChar();
			zusatzfelder=null;
			try 
			{
				zusatzfelder=( Vector )input.readObject( );
				if(zusatzfelder.size()>5)
				{
				  bmkurz=((String)((Object[])zusatzfelder.elementAt(5))[3]).equals("kürzel");
				}
			}
			catch(IOException ioe){}
			
			pw=new String(d);
		    input.close();
		    mnummer=new Vector();
			
			//alte Adressobjekte werden in Adressenneu2 umgewandelt
			for(int i=0;i<namen.size();i++)
			{

				
				if(namen.elementAt(i).getClass().getName().equals("Adressen"))
				{
					Adressen nalt=(Adressen)namen.elementAt(i);
					Adressenneu2 nneu=new Adressenneu2(nalt);
					namen.setElementAt(nneu,i);
				}
				if(namen.elementAt(i).getClass().getName().equals("Adressenneu"))
				{
					Adressenneu nalt=(Adressenneu)namen.elementAt(i);
					Adressenneu2 nneu=new Adressenneu2(nalt);
					namen.setElementAt(nneu,i);
				}
				Adressenneu2 na=(Adressenneu2) namen.elementAt(i);
				mnummer.add(na.mitgliedsnummer.trim());
			}
			Object o=null;
		}

		catch (FileNotFoundException eout) {
		    JOptionPane.showMessageDialog(null,"Namendatei "+namdat+" nicht gefunden\n"+ eout.getMessage(),"MERLIN Warnung",JOptionPane.WARNING_MESSAGE);
		     namen=new Vector();
		     Adressenneu n1=new Adressenneu(0);
		     n1.anrede="";

		     namen.add(n1);
		     club=new ClubDatenNeu4();
		     ladeok=false;
	
		}
		catch(ClassCastException cce){
		    JOptionPane.showMessageDialog(null,"Namendatei "+namdat+"ist keine Merlin - Namensdatei\n"+cce.getMessage()+"\nNamenauswahlliste wird nicht angezeigt","MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
		     namen=new Vector();
		     Adressenneu n1=new Adressenneu(0);
		     n1.anrede="";
		     namen.add(n1);
		     club=new ClubDatenNeu4();
		     ladeok=false;
	          }
		catch(ClassNotFoundException cfe){
		    JOptionPane.showMessageDialog(null,"Namendatei "+namdat+"ist keine Merlin - Namensdatei\n"+cfe.getMessage()+"\nNamenauswahlliste wird nicht angezeigt","MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
		     namen=new Vector();
		     Adressenneu n1=new Adressenneu(0);
		     n1.anrede="";
		     namen.add(n1);
		     club=new ClubDatenNeu4();
		     ladeok=false;
	          }
	
		catch(IOException ioe)
		{
		    JOptionPane.showMessageDialog(null,"Lesefehler beim Laden der Namendatei "+namdat+"\n"+ioe.getMessage()+"\nNamenauswahlliste wird nicht angezeigt","MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
		     namen=new Vector();
		     Adressenneu n1=new Adressenneu(0);
		     n1.anrede="";
		     namen.add(n1);
		     club=new ClubDatenNeu4();
		     ladeok=false;
		}

		return ladeok;
	}

	private JPanel getnamenheader()
	{
		JPanel np=new JPanel();
		GridBagLayout gridbag=new GridBagLayout();
		GridBagConstraints c=new GridBagConstraints();
		
		np.setLayout(gridbag);
		c.gridx=0;
		c.gridy=0;
		c.gridwidth=1;
		c.anchor=GridBagConstraints.CENTER;
		JLabel kopfl1 = new JLabel(" Teamnummer ",JLabel.CENTER);
		kopfl1.setPreferredSize(d1);
		gridbag.setConstraints(kopfl1,c);
		np.add(kopfl1);

		c.gridx=1;
		c.gridy=0;
		c.gridwidth=2;
		
		JLabel kopfl2 = new JLabel(" Teambezeichnung ",JLabel.CENTER);
		kopfl2.setPreferredSize(d2);
		gridbag.setConstraints(kopfl2,c);
		np.add(kopfl2);


		c.gridx=3;
		c.gridy=0;
		c.gridwidth=6;
		JLabel kopfl3 = new JLabel(" Spielernamen ",JLabel.CENTER);
		gridbag.setConstraints(kopfl3,c);
		np.add(kopfl3);

	
		c.gridx=4;
		c.gridy=1;
		c.gridwidth=1;
		dbvnrkopf1 = new JLabel(" DBV-Nr. ",JLabel.CENTER);
		dbvnrkopf1.setPreferredSize(d4a);
		gridbag.setConstraints(dbvnrkopf1,c);
		np.add(dbvnrkopf1);
		dbvnrkopf1.setVisible(dbvnrflag);
		
		c.gridx=5;
		c.gridy=1;
		JLabel kopfl3a = new JLabel(" Name ",JLabel.CENTER);
		kopfl3a.setPreferredSize(d4);
		gridbag.setConstraints(kopfl3a,c);
		np.add(kopfl3a);
		
		c.gridx=7;
		c.gridy=1;
		dbvnrkopf2 = new JLabel(" DBV-Nr. ",JLabel.CENTER);
		dbvnrkopf2.setPreferredSize(d4a);
		gridbag.setConstraints(dbvnrkopf2,c);
		np.add(dbvnrkopf2);
		dbvnrkopf2.setVisible(dbvnrflag);
		
		c.gridx=8;
		c.gridy=1;
		JLabel kopf2l3a = new JLabel(" Name ",JLabel.CENTER);
		kopf2l3a.setPreferredSize(d4);
		gridbag.setConstraints(kopf2l3a,c);
		np.add(kopf2l3a);
		
		c.gridx=9;
		c.gridy=0;
		c.gridwidth=1;
		c.anchor=GridBagConstraints.WEST;
		JLabel kopfl6 = new JLabel(" Ehepaar ",JLabel.CENTER);
		kopfl6.setPreferredSize(d5);
		gridbag.setConstraints(kopfl6,c);
		np.add(kopfl6);
		
		c.gridx=10;
		c.gridy=0;
		kopfbeml = new JLabel(" Bemerkungen ",JLabel.CENTER);
		kopfbeml.setPreferredSize(d7);
		gridbag.setConstraints(kopfbeml,c);
		np.add(kopfbeml);
		kopfbeml.setVisible(bemerkungenflag);
		
		
		
		gridbag.columnWidths=new int[11]; //minimale Spaltenbreite der Spalten, diese werden sonst auf Null gesetzt
		gridbag.columnWidths[3]=13;gridbag.columnWidths[6]=13;

		return np;
	}

	
	
}
