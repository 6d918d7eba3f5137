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

class CpListe extends JInternalFrame implements Printable {
	String cpdateiname;
	Vector pliste, nliste, turlist, namen;
	TableSorter tabsorter;
	Date datum1, datum2;
	SimpleDateFormat datformat;
	boolean exporterror = false;
	String errorstring = "";
	String lf = "";
	String username, password;
	Vector<String> filevector;

  /**
   * Writes two HTML files: the paged points summary and the per-tournament grid of ranks and CP.
   */
  public void speichercsv3(String clubprt, String reisename, int anzteilnehmer) {

    DataOutputStream out = null;
    // cpdateiname must contain a dot; without one lastIndexOf returns -1 and substring throws
    // before any file is opened.
    File file = new File("export/CP_" +cpdateiname.substring(0,cpdateiname.lastIndexOf(".")) + ".html");
    File file2 = new File("export/CP_" +cpdateiname.substring(0,cpdateiname.lastIndexOf(".")) + "_turniere.html");

    // Both paths are recorded before writing, so they stay in filevector even when the export
    // fails.
    filevector.add("export/CP_" +cpdateiname.substring(0,cpdateiname.lastIndexOf(".")) + ".html");
    filevector.add("export/CP_" +cpdateiname.substring(0,cpdateiname.lastIndexOf(".")) + "_turniere.html");
    String tab= "</td><td>", str="",tab1 ="</td><td id=r>", tab2 ="</td><td id=p>"   ;
    try {
      FileOutputStream fileout = new FileOutputStream(file);
      out = new DataOutputStream(fileout);

      // writeBytes keeps only the low byte of each char, so text outside Latin-1 comes out
      // garbled.
      out.writeBytes("<html><head><style type=text/css> td {white-space=nowrap;} #r{text-align=right;}#p{background-color:lightgrey;}</style></head>" + lf);

      out.writeBytes("<body>" + lf);
      // 27 members per printed page
      for (int pi=0;pi<(nliste.size() + 26) / 27;pi++) {
      if (pi>0)
         out.writeBytes("</p><p style=\"page-break-before:always;\">" + lf);
      out.writeBytes("<table border=1 bordercolor=black cellspacing=0 cellpadding=5>" + lf);
      str="<tr><th colspan=5>Clubpunktabrechnung</th></tr>" + lf;
      str+="<tr><td colspan=5><table width=100%><tr><td>"+clubprt+"</td><td align=right>"+reisename+"</td></tr></table></td></tr>";
      out.writeBytes(str+"</td></tr>" + lf);
      out.writeBytes("<tr><td colspan=5><table width=100%><tr><td>Anzahl Teilnehmer: " + anzteilnehmer + "</td><td align=right>Abrechnungszeitraum: " + datformat.format(datum1) + " bis " + datformat.format(datum2) + "</td></tr></table></td></tr>"+lf);


      // The grey spacer column spans the header row plus this page's member rows, e.g. 30 members
      // give 27+1 rows on page one and 3+1 on page two.
      out.writeBytes("<tr><td>DBV-Nr</td><td>Name, Vorname</td><td>Anzahl Turniere</td><td rowspan=" + (Math.min(nliste.size()-pi*27,27) + 1) + " id=p>&nbsp;</td><td width=80>Summe CP</td>");
      out.writeBytes("</tr>"+lf);


      // Page pi covers members pi*27 up to but excluding min(size, (pi+1)*27).
      for (int i=0 + pi * 27;i<Math.min(nliste.size(),(pi+1)*27);i++) {
        // The sorter's index array is read two places ahead, so it must hold at least
        // nliste.size()+2 entries, and pliste is read with the same index, so it must stay
        // parallel to nliste.
        Vector vh=(Vector) nliste.elementAt(tabsorter.indexes[i+2]);
        int indexa=(Integer) vh.elementAt(5);
        if (((Adressenneu)namen.elementAt(indexa)).mitgliedsnummer.length()>0)
           out.writeBytes("<tr><td id=r>" + ((Adressenneu)namen.elementAt(indexa)).mitgliedsnummer + " </td><td>");
        else
           out.writeBytes("<tr><td>&nbsp;</td><td>");
        out.writeBytes(vh.elementAt(3) + ", ");
        if (((String) vh.elementAt(1)).length()>0)
          out.writeBytes(vh.elementAt(1) + " ");
        out.writeBytes(vh.elementAt(2) + ""
          + tab1 +"");
        Vector pv=(Vector) pliste.elementAt(tabsorter.indexes[i+2]);
        int cpp2=0,cpp=0;
        for (int j=0;j<pv.size();j++) {
          // Each entry is an Object[] with the points as Integer at [0] and the rank as String at
          // [1]; an empty rank is neither counted as a tournament nor summed.
          if (!((String)((Object [])pv.elementAt(j))[1]).equals("")) {
            cpp+=((Integer)((Object [])pv.elementAt(j))[0]).intValue();
            cpp2++;
          }
        }
        out.writeBytes(cpp2 + "&nbsp;"
                + tab1 +"");
        out.writeBytes(cpp + "&nbsp;");
        out.writeBytes("</td></tr>"+lf);
      }
      // The page footer is written only when there is more than one page.
      if ((nliste.size()+26)/27 > 1)
        out.writeBytes("<tr><td colspan=5 align=center>- Seite " + (pi+1) + " von " + (nliste.size()+26)/27 + " - </td></tr>"+lf);

      out.writeBytes("</table>"+lf);
      }
      out.close();


      fileout = new FileOutputStream(file2);
      out = new DataOutputStream(fileout);

      out.writeBytes("<html><head><style type=text/css> td {white-space=nowrap;} #r{text-align=right;}#p{background-color:lightgrey;}</style></head>" + lf);

      out.writeBytes("<body>" + lf);
      out.writeBytes("<table border=1 bordercolor=black cellspacing=0 cellpadding=5 style=\"page-break-after:always;\">" + lf);
      out.writeBytes("<tr><td rowspan=2>DBV-Nr<br>Name</td><td colspan=" + (turlist.size()+1) + ">Turniere</td></tr>" + lf);


      out.writeBytes("<tr>");
      out.writeBytes("<td>Datum<br>Faktor<br>Art</td>");
      for (int i=0;i<turlist.size();i++) {
        // the date 01.01.00 marks an externally imported CP list
        if (datformat.format((java.util.Date)((Object [])turlist.elementAt(i))[0]).equals("01.01.00"))
          out.writeBytes("<td>CP-Liste (Extern)</td>");
        else
          out.writeBytes("<td>"
                         + datformat.format((java.util.Date)((Object [])turlist.elementAt(i))[0])
                         + "<br>"
                         + (String)((Object [])turlist.elementAt(i))[1]
                         + "<br>"
                         + (String)((Object [])turlist.elementAt(i))[2]
                         + "</td>");
      }
      out.writeBytes("</tr>");

      for (int i=0;i<nliste.size();i++) {
        Vector vh=(Vector) nliste.elementAt(tabsorter.indexes[i+2]);
        int indexa=(Integer) vh.elementAt(5);
        if (((Adressenneu)namen.elementAt(indexa)).mitgliedsnummer.length()>0)
           out.writeBytes("<tr><td rowspan=2>" + ((Adressenneu)namen.elementAt(indexa)).mitgliedsnummer + "<br>");
        else
           out.writeBytes("<tr><td rowspan=2>&nbsp;<br>");
        out.writeBytes(vh.elementAt(3) + ", ");
        if (((String) vh.elementAt(1)).length()>0)
          out.writeBytes(vh.elementAt(1) + " ");
        out.writeBytes(vh.elementAt(2) + "");
        Vector pv=(Vector) pliste.elementAt(tabsorter.indexes[i+2]);
        out.writeBytes("</td><td id=p>Rang");
        for (int j=0;j<pv.size();j++) {
          // A rank shows only for non-negative points and a CP value only for positive points, so
          // a zero-point entry shows its rank above an empty CP cell.
          if (!((String)((Object [])pv.elementAt(j))[1]).equals("") && ((Integer)((Object []) pv.elementAt(j))[0]).intValue()>=0)
            out.writeBytes("" + tab2 + "" + (String)((Object [])pv.elementAt(j))[1]);
          else
            out.writeBytes("" + tab2 + "&nbsp;");
        }
        out.writeBytes("</td></tr>"+lf);

        out.writeBytes("<tr><td>CP"+lf);
        for (int j=0;j<pv.size();j++) {
          if (!((String)((Object [])pv.elementAt(j))[1]).equals("") && ((Integer)((Object []) pv.elementAt(j))[0]).intValue()>0)
            out.writeBytes("" + tab1 + "" + ((Integer)((Object [])pv.elementAt(j))[0]).intValue());
          else
            out.writeBytes("" + tab1 + "&nbsp;");
        }
        out.writeBytes("</td></tr>"+lf);
      }
      out.writeBytes("</table></body></html>"+lf);

      out.close();
    } catch (IOException ioe) {
      exporterror=true;
      errorstring=ioe.getMessage();
    }
  }


  /**
   * Writes a semicolon-separated summary with a four-line header and one row per member holding
   * points.
   */
  public void speichercsv4(String clubprt, String reisename, int anzteilnehmer) {

    DataOutputStream out = null;
    File file = new File("export/CP_" +cpdateiname.substring(0,cpdateiname.lastIndexOf(".")) + ".csv");

    filevector.add("export/CP_" +cpdateiname.substring(0,cpdateiname.lastIndexOf(".")) + ".csv");

    String tab=";", str="";
    try {
      FileOutputStream fileout = new FileOutputStream(file);
      out = new DataOutputStream(fileout);
      
      int cpp2;
      str = clubprt;
      out.writeBytes(str + lf);
      str = reisename;
      out.writeBytes(str + lf);
      str = "Reisezeitraum: " + datformat.format(datum1) + " bis " + datformat.format(datum2);
      out.writeBytes(str + lf);
      str = "Anzahl Teilnehmer: " + anzteilnehmer;
      out.writeBytes(str + lf);

      out.writeBytes(lf);
      
      out.writeBytes("DBV-Nummer" + tab
                    + "Name" + tab
                    + "Vorname" + tab
                    + "Gesamtpunkte"
                    + lf);

      for (int i=0;i<nliste.size();i++) {
        Vector vh=(Vector) nliste.elementAt(tabsorter.indexes[i+2]);
        int indexa=(Integer) vh.elementAt(8);
        Vector pv=(Vector) pliste.elementAt(tabsorter.indexes[i+2]);
        cpp2=0;
        for (int j=0;j<pv.size();j++) {
          if (!((String)((Object [])pv.elementAt(j))[1]).equals(""))
                  cpp2+=((Integer)((Object [])pv.elementAt(j))[0]).intValue();
        }
        // Members whose summed points are zero or negative are left out of the CSV.
        if (cpp2>0) {
           if (((Adressenneu)namen.elementAt(indexa)).mitgliedsnummer.length()>0)
              out.writeBytes(((Adressenneu)namen.elementAt(indexa)).mitgliedsnummer + tab);
           else
              out.writeBytes("DBV-Nummer nicht bekannt" + tab);
           out.writeBytes(vh.elementAt(3) + tab);
           out.writeBytes(vh.elementAt(2) + tab
                 + cpp2 + "");
           
           out.writeBytes(lf);
        }
      }


      out.close();
    } catch (IOException ioe) {
      exporterror=true;
      // The message is appended rather than replacing errorstring, so a message from an earlier
      // export is kept.
      errorstring+="\n"+ioe.getMessage();
    }

  }


  /**
   * Reads the enclosing frame's username and password each time it is asked, so values set after
   * construction are used.
   */
  public class PopupAuthenticator extends Authenticator {
    	public PasswordAuthentication getPasswordAuthentication()
    	{
    	  return new PasswordAuthentication(username,password);
    	}
  }
  

  public boolean konvertiere(String datneu, String datalt) {
    boolean konok=false;
    boolean emtymnr=false;
    Vector<String> fehlerliste=new Vector<String>();
    String errstrh="\n"; 
    
    try {
         File infile = new File(datalt);
		 FileInputStream cpfile = new FileInputStream(infile);
         ObjectInputStream in = new ObjectInputStream(cpfile);

         // The five objects must be read in the order they were written: tournament names,
         // tournament list, point lists, then both dates.
         Vector turnamenkon=(Vector) in.readObject();
         Vector turlistkon=(Vector) in.readObject();
         Vector listealt=(Vector) in.readObject();
         Date datum1kon=(Date) in.readObject();
         Date datum2kon=(Date) in.readObject();
         Vector listeneu = new Vector();
         Vector dbvliste = new Vector();
         // Only members with status 1 are carried over; listeneu and dbvliste grow together, so
         // entry k of both belongs to the same member, in namen order.
         for (int i=0;i<namen.size();i++) {
             Adressenneu adr=(Adressenneu) namen.elementAt(i);
             if (adr.status==1) {
                // A blank or "0" member number blocks the whole conversion; the dialog lists at
                // most ten such members and adds "..." for the rest.
                if (adr.mitgliedsnummer.trim().isEmpty() || adr.mitgliedsnummer.equals("0")) {
                   emtymnr=true;
                   fehlerliste.add(adr.vorname + " " + adr.name + " (Index: " + adr.index + ")");
                }
                if (adr.index<listealt.size()) {
                   dbvliste.add(adr.mitgliedsnummer);
                   listeneu.add((Vector) listealt.elementAt((adr.index)));
                } else {
                   dbvliste.add(adr.mitgliedsnummer);
                   listeneu.add(new Vector());
                }
             }
         }
         in.close();
         if (emtymnr) {
            for (int i=0;i<(Math.min(fehlerliste.size(), 10));i++)
                errstrh+="\n" + fehlerliste.elementAt(i);
             if (fehlerliste.size() > 10)
                errstrh+="\n...";
             JOptionPane.showMessageDialog(null,"Für mindestens ein Mitglied ist keine DBV-Nummer eingetragen\n"
                                                + "Die CP-Verwaltung kann nicht auf \"DBV-Nummern\" umgestellt werden"
             							   + errstrh);
         } else {
             // The new file is written only when every carried member has a number; it repeats the
             // old five objects and appends dbvliste as a sixth.
             FileOutputStream cpfileneu = new FileOutputStream(datneu);
             ObjectOutputStream out = new ObjectOutputStream(cpfileneu);
             out.writeObject(turnamenkon);
             out.writeObject(turlistkon);
             out.writeObject(listeneu);
             out.writeObject(datum1kon);
             out.writeObject(datum2kon);
             out.writeObject(dbvliste);
             out.close();
             konok=true;
         }
	} catch (Exception e) {
	}
	return konok;
  }

  
}
