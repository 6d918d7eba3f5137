import java.awt.Container;
import java.awt.HeadlessException;
import java.awt.print.Printable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;
import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

/**
 * Internal frame for the CP list. nliste and pliste are read through the same sorter index, so a
 * player's name row and point row must stay at matching positions.
 */
class CpListeNeu extends JInternalFrame implements Printable {
	Merlin parent;
	String cpdateiname;
	Vector liste;
	Vector pliste;
	Vector nliste; // Namensliste
	Vector dbv_liste;
	Vector punkte;
	Vector turlist;
	Vector turnamen;
	Vector namen;
	ClubDatenNeu4 club;
	Container contentpane;
	TableSorter tabsorter;
	Date datum1,datum2;
	SimpleDateFormat datformat;
	boolean exporterror=false;
	String errorstring="";
	String lf="";

	

	public void speichercsv3(String clubprt, String reisename, int anzteilnehmer) {

		// cpdateiname must contain a dot. Without one, lastIndexOf gives -1 and substring throws.
		File file=new File("export/CP_"+cpdateiname.substring(0, cpdateiname.lastIndexOf("."))+".html");
		File file2=new File("export/CP_"+cpdateiname.substring(0, cpdateiname.lastIndexOf("."))+"_turniere.html");
		// Both paths are recorded in filevector before either file is written.
		filevector.add("export/CP_"+cpdateiname.substring(0, cpdateiname
				.lastIndexOf("."))+".html");
		filevector.add("export/CP_"+cpdateiname.substring(0, cpdateiname
				.lastIndexOf("."))+"_turniere.html");
		String tab="</td><td>";
		String tab1="</td><td id=r>";
		String tab2="</td><td id=p>";

		DataOutputStream out=null;
		try {
			FileOutputStream fileout=new FileOutputStream(file);
			out=new DataOutputStream(fileout);
                        // writeBytes keeps only the low eight bits of each char, so every
                        // character is written as a single byte.
                        out.writeBytes("<html><head><style type=text/css> td {white-space=nowrap;} #r{text-align=right;}#p{background-color:lightgrey;}</style></head>"+lf);
                        out.writeBytes("<body>"+lf);
                            // Je Seite 27 Spieler
                            for(int pi=0; pi< (nliste.size()+26)/27; pi++) {
                                if(pi>0) out.writeBytes("</p><p style=\"page-break-before:always;\">"+lf);
                                out.writeBytes("<table border=1 bordercolor=black cellspacing=0 cellpadding=5>"+lf);
                                String str = "<tr><th colspan=5>Clubpunktabrechnung</th></tr>" + lf;
                                str = str + "<tr><td colspan=5><table width=100%><tr><td>"+clubprt +"</td><td align=right>"+reisename+ "</td></tr></table></td></tr>";
                                out.writeBytes(str+"</td></tr>"+lf);
                                out.writeBytes("<tr><td colspan=5><table width=100%><tr><td>Anzahl Teilnehmer: "+anzteilnehmer +"</td><td align=right>Abrechnungszeitraum: "+datformat.format(datum1)+" bis "+datformat.format(datum2) +"</td></tr></table></td></tr>"+lf);

                                out.writeBytes("<tr><td>DBV-Nr</td><td>Name, Vorname</td>"
                                                + "<td>Anzahl Turniere</td>"
                                                + "<td rowspan="+(Math.min(nliste.size()-pi*27, 27)+1) +" id=p>&nbsp;</td>"
						+ "<td width=80>Summe CP</td>");
				out.writeBytes("</tr>"+lf);
                                for(int i=0+pi*27; i< Math.min(nliste.size(), (pi+1) *27); i++) {
                                    // Rows follow the sorter's order, offset by two, so
                                    // tabsorter.indexes needs at least nliste.size()+2 entries.
                                    // The same index picks the matching point vector from pliste.
                                    Vector vh=(Vector)nliste.elementAt(tabsorter.indexes[i+2]);
                                    int indexa=(Integer)vh.elementAt(5);
                                    if(((Adressenneu)namen.elementAt(indexa)).mitgliedsnummer.length()>0)
                                            out.writeBytes("<tr><td id=r>"+((Adressenneu)namen.elementAt(indexa)).mitgliedsnummer+" </td><td>");
                                    else out.writeBytes("<tr><td>&nbsp;</td><td>");
                                    out.writeBytes(vh.elementAt(3)+", ");
                                    if(((String)vh.elementAt(1)).length()>0) out.writeBytes(vh.elementAt(1)+" ");
                                    out.writeBytes(vh.elementAt(2)+""+tab1+"");
                                    Vector pv=(Vector)pliste.elementAt(tabsorter.indexes[i+2]);
                                    int cpp2=0;
                                    int cpp=0;
                                    // Only entries with a non-empty rank count. cpp sums their
                                    // points and cpp2 counts them as tournaments played.
                                    for(int j=0; j<pv.size(); j++) if(!((String)((Object[])pv.elementAt(j))[1]).equals("")) {
                                            cpp=cpp+((Integer)((Object[])pv.elementAt(j))[0]).intValue();
                                            cpp2++;
                                    }
                                    out.writeBytes(cpp2+"&nbsp;"+tab1+"");
                                    out.writeBytes(cpp+"&nbsp;");
                                out.writeBytes("</td></tr>"+lf);
                                }
                                if(((nliste.size()+27)/28)>1)
                                    out.writeBytes("<tr><td colspan=5 align=center>- Seite "+(pi+1)+" von "+((nliste.size()+27)/28)+" - </td></tr>"+lf);
                                out.writeBytes("</table>"+lf);
                            }
                            out.close();
			fileout=new FileOutputStream(file2);
			out=new DataOutputStream(fileout);
			out.writeBytes("<html><head><style type=text/css> td {white-space=nowrap;} #r{text-align=right;}#p{background-color:lightgrey;}</style></head>"+lf);
			out.writeBytes("<body>"+lf);
			out.writeBytes("<table border=1 bordercolor=black cellspacing=0 cellpadding=5 style=\"page-break-after:always;\">"+lf);
			out.writeBytes("<tr><td rowspan=2>DBV-Nr<br>Name</td><td colspan="+(turlist.size()+1)+">Turniere</td></tr>"+lf);
			out.writeBytes("<tr>");
			out.writeBytes("<td>Datum<br>Faktor<br>Art</td>");
			 for(int i=0; i<turlist.size(); i++) {
				 // A tournament whose formatted date is 01.01.00 is labelled as an external CP
				 // list instead of date, factor and type.
				 if(datformat.format((Date)((Object[])turlist.elementAt(i))[0]).equals("01.01.00"))
				 out.writeBytes("<td>CP-Liste (Extern)</td>");
													 else
  				out.writeBytes("<td>"+datformat.format((Date)((Object[])turlist.elementAt(i))[0])
					+"<br>"+(String)((Object[])turlist.elementAt(i))[1]+"<br>"+(String)((Object[])turlist.elementAt(i))[2]+"</td>");
			 }
                        out.writeBytes("</tr>");
                        for(int i=0; i<nliste.size(); i++) {
                            Vector vh=(Vector)nliste.elementAt(tabsorter.indexes[i+2]);
                            int indexa=(Integer)vh.elementAt(5);
                            if(((Adressenneu)namen.elementAt(indexa)).mitgliedsnummer.length()>0)
                                    out.writeBytes("<tr><td rowspan=2>"+((Adressenneu)namen.elementAt(indexa)).mitgliedsnummer+"<br>");
                            else out.writeBytes("<tr><td rowspan=2>&nbsp;<br>");
                            out.writeBytes(vh.elementAt(3)+", ");
                            if(((String)vh.elementAt(1)).length()>0) out.writeBytes(vh.elementAt(1)+" ");
                            out.writeBytes(vh.elementAt(2)+"");
                            Vector pv=(Vector)pliste.elementAt(tabsorter.indexes[i+2]);
                            out.writeBytes("</td><td id=p>Rang");
                            // A rank is shown for points of zero or more, but the CP row below
                            // shows points only above zero. A zero-point placement therefore has a
                            // rank and an empty CP cell.
                            for(int j=0; j<pv.size(); j++) if(!((String)((Object[])pv.elementAt(j))[1]).equals("")
					&& ((Integer)((Object[])pv.elementAt(j))[0]).intValue()>=0)
					out.writeBytes(""+tab2+""+(String)((Object[])pv.elementAt(j))[1]);
					else out.writeBytes(""+tab2+"&nbsp;");
				out.writeBytes("</td></tr>"+lf+"<tr><td>CP"+lf); 
				for(int j=0; j<pv.size(); j++) if(!((String)((Object[])pv.elementAt(j))[1]).equals("")
						&& ((Integer)((Object[])pv.elementAt(j))[0]).intValue()>0)
					out.writeBytes(""+tab1+""+((Integer)((Object[])pv.elementAt(j))[0]).intValue());
					else out.writeBytes(""+tab1+"&nbsp;");
				out.writeBytes("</td></tr>"+lf);
				}
			out.writeBytes("</table></body></html>"+lf);
			out.close();
		}
		catch(IOException ioe) {
			exporterror=true;
                        // Replaces any earlier message, whereas speichercsv4 appends to it.
                        errorstring=ioe.getMessage();
		}
	}

        public void speichercsv4(String clubprt, String reisename, int anzteilnehmer) {
            File file=new File("export/CP_"+cpdateiname.substring(0, cpdateiname.lastIndexOf("."))+".csv");
            filevector.add("export/CP_"+cpdateiname.substring(0, cpdateiname
                                .lastIndexOf("."))+".csv");
            String tab=";";
            DataOutputStream out=null;
            try {
                FileOutputStream fileout=new FileOutputStream(file);
                out=new DataOutputStream(fileout);
                
                String str = clubprt;
                out.writeBytes(str+lf);
                str = reisename;
                out.writeBytes(str+lf);
                str = "Reisezeitraum: "+datformat.format(datum1)+" bis "+datformat.format(datum2);
                out.writeBytes(str+lf);
                str = "Anzahl Teilnehmer: " +anzteilnehmer;
                out.writeBytes(str+lf);
                out.writeBytes(lf);
                out.writeBytes("DBV-Nummer" + tab + "Name" + tab + "Vorname"+ tab + "Gesamtpunkte" + lf);
                for(int i=0; i<nliste.size(); i++) {
                    Vector vh=(Vector)nliste.elementAt(tabsorter.indexes[i+2]);
                    int indexa=(Integer)vh.elementAt(8);
                    Vector pv=(Vector)pliste.elementAt(tabsorter.indexes[i+2]);
                    int cpp2=0;
                    for(int j=0; j<pv.size(); j++) if(!((String)((Object[])pv.elementAt(j))[1]).equals("")) {
                        cpp2=cpp2+((Integer)((Object[])pv.elementAt(j))[0]).intValue();
                    }
                    // Only players with a positive total are exported. The total uses the same
                    // non-empty-rank rule as the HTML list.
                    if(cpp2>0) {
                    if(((Adressenneu)namen.elementAt(indexa)).mitgliedsnummer.length()>0)
                        out.writeBytes(((Adressenneu)namen.elementAt(indexa)).mitgliedsnummer+""+tab+"");
                    else out.writeBytes("DBV-Nummer nicht bekannt"+tab+"");
                    out.writeBytes(vh.elementAt(3)+tab);
                    out.writeBytes(vh.elementAt(2)+""+tab);
                    out.writeBytes(cpp2+"");
                    out.writeBytes(lf);
                    }
                }
                out.close();
            }
            catch(IOException ioe) {
                exporterror=true;
                errorstring=errorstring+"\n"+ioe.getMessage();
            }
        }
        
        public class PopupAuthenticator extends Authenticator {
        @Override
        public PasswordAuthentication getPasswordAuthentication() {
            // Returns the outer frame's username and password as they are when the mail session
            // asks, so both must be set before sending.
            return new PasswordAuthentication(username, password);
        }
    }
	String username;
	String password;
	Vector<String> filevector;

	public boolean konvertiere(String datneu, String datalt) {
		boolean konok=false;
		boolean emtymnr=false;
		Vector<String> fehlerliste=new Vector<String>();
		try {
			File infile=new File(datalt);
			Vector turnamenkon;
			Vector turlistkon;
                        Vector listeneu;
                        Vector dbvliste;
			Date datum1kon,datum2kon;

			FileInputStream cpfile=new FileInputStream(infile);
			// The old file holds tournament names, tournament list, point lists and the two dates
			// in this order. The stream is sequential, so the dates can only be read after the
			// point lists.
			try(ObjectInputStream in=new ObjectInputStream(cpfile)) {
			turnamenkon=(Vector)in.readObject();
			turlistkon=(Vector)in.readObject();
			
			// Vektor aus Vektoren mit Eintraegen vom Typ Object[2]:
			// ob[0] = Punktzahl, ob[1] = Rang oder leerer String
			Vector listealt;
			listealt=(Vector)in.readObject();
                        listeneu = new Vector();
                        dbvliste = new Vector();
                        for(int i=0; i<namen.size(); i++) {
                            Adressenneu adr=(Adressenneu)namen.elementAt(i);
                            if(adr.status==1) {
                              // A blank number or "0" counts as missing. A single such active
                              // member blocks the whole conversion.
                              if(adr.mitgliedsnummer.trim().isEmpty() || adr.mitgliedsnummer.equals("0")) {
                                  emtymnr=true;
                                  fehlerliste.add(adr.vorname+" "+adr.name+" (Index: "+adr.index+")");
                              }
                              // Active members whose index lies beyond the old list get an empty
                              // point vector, so dbvliste and listeneu stay parallel.
                              if(adr.index<listealt.size()) {
                                  dbvliste.add(adr.mitgliedsnummer);
                                  listeneu.add((Vector)listealt.elementAt(adr.index));
                              } else {
                                  dbvliste.add(adr.mitgliedsnummer);
                                  listeneu.add(new Vector());
                              }
                            }
                        }
			datum1kon=(Date)in.readObject();
			datum2kon=(Date)in.readObject();
			}
                        if(emtymnr) {
                            String errstrh = "\n";
                            // At most ten names are listed, followed by "..." when more are
                            // missing.
                            for(int i=0; i<Math.min(fehlerliste.size(),10); i++)
                            errstrh = errstrh+"\n"+fehlerliste.elementAt(i);
                            if(fehlerliste.size()>10)
                                errstrh = errstrh+"\n...";
                            JOptionPane.showMessageDialog(null, "Für mindestens ein Mitglied ist keine DBV-Nummer eingetragen"
                                     +"\nDie CP-Verwaltung kann nicht auf \"DBV-Nummern\" umgestellt werden"+errstrh);
                        } else {
    			FileOutputStream cpfileneu=new FileOutputStream(datneu);
			try(ObjectOutputStream out=new ObjectOutputStream(cpfileneu)) {
			// The new format adds dbvliste after the dates, and importcpalt reads it back in this
			// order.
			out.writeObject((Vector)turnamenkon);
			out.writeObject((Vector)turlistkon);
			out.writeObject((Vector)listeneu);
                        out.writeObject(datum1kon);
			out.writeObject(datum2kon);
			out.writeObject(dbvliste);
			}
			konok=true;
                        }
		}
		catch(IOException | ClassNotFoundException | HeadlessException e) {}
		return konok;
	}
	
	private void importcpalt() {
		// A name whose only dot is at the start is kept whole, since iext must be greater than 0.
		int iext=parent.namendatei.lastIndexOf(".");
		String str;
		if(iext>0) str=parent.namendatei.substring(0,iext);
		else str=parent.namendatei;

		Vector tlv;
		// Entry 0 of lastturniernr holds Object[]{name, number} pairs. If several match the name,
		// the last one wins, and entries of another type are skipped.
		if(parent.lastturniernr.size()>0) tlv=(Vector)parent.lastturniernr.elementAt(0);
		else {
			tlv=new Vector();
			parent.lastturniernr.add(tlv);

		}
		int cpdateinr=1;
		boolean datneu=true;
		boolean errorfl=false;
		if(tlv.size()>0) {
			for(int i=0; i<tlv.size(); i++) {
				try {
					Object[] ob=(Object[])tlv.elementAt(i);
					System.out.println("Object[0]: "+ob[0]+" Object[1]: "+ob[1]);
					if( ((String)ob[0]).equals(str)) {
						try {
							cpdateinr=((Integer)ob[1]).intValue();
							datneu=false;
						}
						catch(ClassCastException cce) {}
					}
				}
				catch(ClassCastException cce) {}
			}
		} 
		if(datneu) {
			JOptionPane.showMessageDialog(null,"Für "+club.name+" wurde keine alte CP-Verwaltung gefundne","Merlin - Info",JOptionPane.INFORMATION_MESSAGE);

 		}
		else {
			String cpdateinamealt=str+"_"+cpdateinr+"_neu.cpdat";
			File infile=new File("namen/"+cpdateinamealt);
			Vector turnamenalt=new Vector();
			int i;

			Vector turlistalt=new Vector();
			Vector listealt=new Vector();
			Vector plistealt;
			Vector nlistealt;
			Vector dbv_listealt=new Vector();

			// A failed read leaves the vectors empty, so the import continues with nothing to add.
			try(FileInputStream cpfile=new FileInputStream(infile); ObjectInputStream in=new ObjectInputStream(cpfile)) {
				turnamenalt=(Vector)in.readObject();
				turlistalt=(Vector)in.readObject();
				listealt=(Vector)in.readObject();
				Date datum1alt=(Date)in.readObject();
				Date datum2alt=(Date)in.readObject();
				dbv_listealt=(Vector)in.readObject();
				if(dbv_listealt==null) dbv_listealt=new Vector();
			}

			catch(IOException | ClassNotFoundException e) {}
			System.out.println("Datei "+cpdateinamealt +" wurde geladen");
			plistealt=new Vector();
			nlistealt=new Vector();
			for (i=0;i<namen.size();i++) {
				Adressenneu adr=(Adressenneu)namen.elementAt(i);
				if(adr.cpsammler && adr.status==1) {
					int index=dbv_listealt.indexOf(adr.mitgliedsnummer);
					if(index<0 || index>=liste.size())
						continue;
					else {
						Vector punktealt=(Vector)listealt.elementAt(index);
						plistealt.add(punktealt);
						// mitgliedsnummer must be numeric here, or parseInt throws
						// NumberFormatException.
						nlistealt.add(new Integer(Integer.parseInt(adr.mitgliedsnummer)));
					}
				}
			}
			int turnr;
			for(turnr=0;turnr<turlistalt.size();turnr++) {
				String tn=(String)turnamenalt.elementAt(turnr);
				Object[] turobhelp=(Object[])turlistalt.elementAt(turnr);
				Date insdatum=(Date)turobhelp[0];
				int j,k;
				// Einfuegeposition nach Datum suchen
				for(i=0;i<turlist.size() && ((Date)((Object[])turlist.elementAt(i))[0]).before(insdatum);i++);

				for(j=0;j<liste.size();j++) {
					Object[] ob;
					punkte=(Vector)liste.elementAt(j);
					// Pads each point vector to the current tournament count before inserting, so
					// insertElementAt at i cannot run past the end.
					for(k=punkte.size();k<turlist.size();k++) {
						ob=new Object[2];
						ob[0]=new Integer(0);
						ob[1]="";
						punkte.insertElementAt(ob,k);
					}
					ob=new Object[2];
					ob[0]=new Integer(0);
					ob[1]="";
					punkte.insertElementAt(ob,i);
				}
				turnamen.insertElementAt(tn,i);
				turlist.insertElementAt(turobhelp,i);
				int j2;
				int heli,heli2,helneu,helneu2;
				for(j2=0;j2<dbv_liste.size();j2++) {
					heli=Integer.parseInt((String)dbv_liste.elementAt(j2));
					// Entries of the form 2 followed by seven digits carry a tournament position
					// in the two digits after the 2. Positions at or after the new column i move
					// up by one. Example: "20312345" with i=2 gives heli2=3 and helneu=12345, and
					// becomes "20412345".
					if(heli/10000000==2) {
						heli2=(heli%10000000)/100000;
						helneu=heli%100000;
						if(heli2>=i) {
							helneu2=20000000+(heli2+1)*100000+helneu;
							dbv_liste.setElementAt(""+helneu2,j2);
						}
					}
				}
				 // Jetzt werden die Punkte vom alten CP-Array ins neue übertragen
				for(int spnr=0;spnr<nlistealt.size();spnr++) {
					int dbvnr=((Integer)nlistealt.elementAt(spnr)).intValue();
					// Matching uses the decimal form of the parsed number, without leading zeros.
					int position=dbv_liste.indexOf(""+dbvnr);
					if(position>=0) {
						Vector palt=(Vector)plistealt.elementAt(spnr);
						((Vector)pliste.elementAt(position)).setElementAt(palt.elementAt(turnr),i);
					}
				}
				
			}
			contentpane.removeAll();
			showcp();
			contentpane.validate();
			contentpane.repaint();
			Object[] options = {"Importierte Daten speichern", "importierete Daten verwerfen"};
			
			int ret=JOptionPane.showOptionDialog(null,"Die CP-Daten aus der alten Verwaltung wurden importiert.",
			"Merlin - Frage",JOptionPane.OK_CANCEL_OPTION,JOptionPane.QUESTION_MESSAGE,null,options,options[0]);
			System.out.append("RETVAL: "+ret);
			// showOptionDialog returns the index of the chosen button, so OK_OPTION (0) means the
			// first button, saving. Closing the dialog returns -1 and discards.
			if(ret==JOptionPane.OK_OPTION) {
				speicherdatei();
				CpListe cplis=new CpListe(parent,1);
				cplis.neueliste(1);
			}
			else {
				// Discarding reloads the saved file, which drops the in-memory import.
				ladedatei();
				contentpane.removeAll();
				showcp();
				contentpane.validate();
				contentpane.repaint();
			}
		}
		
	}
}
