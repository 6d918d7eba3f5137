import java.awt.Dimension;
import java.awt.print.Printable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JTable;

class Serie2 extends JInternalFrame implements Printable{
   KlasseNeu klasse;
   String seriendateiname;    
   Vector liste;
   Vector klasseliste;
   JTable serietabelle;
   SimpleDateFormat formatdatum;
   DecimalFormat form1;
   DecimalFormat form3;
   String[] monat;
   /**
    * This array is zero-based, and every lookup subtracts one from a month number from 1 to 12.
    */
   String[] monatna={"Januar", "Februar", "März", "April", "Mai", "Juni", "Juli", "August", "September", "Oktober", "November", "Dezenber"};
   int anzkopfzeilen;
   Merlin mer;
   int anzt=0;
   AdressListe adrlst;
   Date refdatum;
   int anzmonat;
   
   boolean anzeigemodus;

   /**
    * Both breite and invers are indexed by table column. A width of 8 or less hides that column
    * from the HTML export.
    */
   int[] breite;
   int[] invers;
   /**
    * These are header row flags. Only indexes 0 to 4 are read when the header is built.
    */
   boolean[] kopfmod2={false, false, false, false, false, false};                  
   
   public void printhtml(){
      JFileChooser fc = new JFileChooser();
      String htmstr[]={"HTML","HTM"};

      fc.addChoosableFileFilter(new TurnierFilter(htmstr, "HTML-Dateien"));
      fc.setAcceptAllFileFilterUsed(false);
      fc.setCurrentDirectory(new File(mer.homepageordner));
      Dimension d=fc.getPreferredSize();
      d.width=d.width+50;
      fc.setPreferredSize(d);
            
      int ind=seriendateiname.indexOf(".");          
      // The base name drops the dot and the two characters before it, so "serie24.ser" (dot at 7)
      // gives "serie" and the default file serie.html. The name must have a dot at position 2 or
      // later, or substring throws before the dialog opens.
      String dateistr=seriendateiname.substring(0,ind-2);
      File savedat=new File(mer.homepageordner+"/"+dateistr+".html");
      fc.setSelectedFile(savedat);
      
      int returnVal = fc.showDialog(null, "Speichern");
      if (returnVal == JFileChooser.APPROVE_OPTION) {
         File file = fc.getSelectedFile();
         DataOutputStream out=null;
         Date heute=new Date();
         SimpleDateFormat formatter = new SimpleDateFormat ("yy-MM-dd");      

         try{
            String lf=System.getProperty("line.separator");
            FileOutputStream fileout=new FileOutputStream(file);
            out=new DataOutputStream(fileout);

            // Erzeuge den Kopf des html-Programms
            SerieNeu2 sn0=(SerieNeu2) liste.elementAt(0);
            // The page title and description come from the first series in liste, so liste must
            // not be empty.
            out.writeBytes("<html>"+lf+"<head>"+lf+"<title>"+lf);
            out.writeBytes("Jahreswertung</title>"+lf);
            out.writeBytes("<meta name=\"descriptipon\" content=\"Jahreswertung "+sn0.name+"\">"+lf);
            out.writeBytes("<meta name=\"author\" content=\""+mer.lizenz+"\">"+lf);
            out.writeBytes("<meta name=\"date\" content=\""+formatter.format(heute)+"\">"+lf);
            out.writeBytes("<meta name=\"robots\" content=\"noindex\">"+lf);
            // The declared charset matches writeBytes, which keeps only the low eight bits of each
            // char. An "ä" (U+00E4) is written as byte E4, while characters above U+00FF lose
            // their high byte.
            out.writeBytes("<meta http-equiv=\"content-type\" content=\"text/html; charset=iso-8859-1\">"+lf);
            out.writeBytes("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">"+lf);
            out.writeBytes("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">"+lf);
            out.writeBytes("<meta http-equiv=\"content-language\" content=\"de\">"+lf);
            out.writeBytes("<meta name=\"generator\" content=\"Merlin V"+mer.versiona+"."+mer.versionb+"\">"+lf);

            // falls in der ini-Datei Muster für Textformatierungen, Hintergrundfarbe  
            // oder -bild, Liseziehungen und javascript-Dateien angegeben sind, se-
            // tze diese in ins html-Programm           
            if(!mer.textformate.equals("")){
                out.writeBytes("<link rel=\"stylesheet\" type=\"text/css\" href=\""+mer.textformate+"\">"+lf);  
            }
            
            if(!mer.javascript.equals("")){
                out.writeBytes("<script language=\"JavaScript\" src=\""+mer.javascript+"\" type=\"text/javascript\"></script>"+lf);  
            }
            // The body tag is left open so the optional color and image attributes can be added.
            // It is closed further down.
            out.writeBytes("</head><body");
            if(!mer.hintergrundfarbe.equals("")){
               // The color setting is stored without '#', and the prefix is added here.
               out.writeBytes(" bgcolor=\"#"+mer.hintergrundfarbe+"\"");
            }
            if(!mer.hintergrundbild.equals("")){
               out.writeBytes(" background=\""+mer.hintergrundbild+"\" bgproperties=\"fixed\"");
            }
            out.writeBytes(">"+lf);           
            
            // beginne die Ausgabe der Serientabelle            
            out.writeBytes("<center><p><h2>"+sn0.name+"<br>Stand nach "+anzt+" Turnieren</h2></p></center>"+lf);
            out.writeBytes("<div align=center><table cellpadding=2  bgcolor=#ffff88 border=1>"+lf+"<tr bgcolor=silver>");
            // This local hides the field of the same name. It is one row plus one per set flag in
            // kopfmod2[0..4], so with flags 0 and 3 set it is 3. It is the rowspan that lets the
            // fixed columns span every header row. kopfmod2[5] is not counted.
            int anzkopfzeilen=1;
            for(int i=0;i<5;i++){
               if(kopfmod2[i])anzkopfzeilen++;
            }
            
            // Erzeuge den html-Tabellenkopf
            out.writeBytes("<th rowspan="+anzkopfzeilen+">Platz</th>");
            int namenspalt=0;
            for(int j=0;j<5;j++){
               // Only columns wider than 8 are exported. Columns 0 to 4 are the fixed columns, and
               // tournament j lives at column j+5, which is why breite is read at j+5 below.
               if(breite[j]>8){
                  out.writeBytes("<th rowspan="+anzkopfzeilen+">"+serietabelle.getColumnName(j)+"</th>");
               }
               if(serietabelle.getColumnName(j).equals("Name")){
                  namenspalt=j;                  
               }
            }
            // The number of visible tournament columns becomes the colspan of "Einzelergebnisse".
            // With none visible, that header and the detail header rows are not written.
            int anzturanzeige=0;
            for(int j=0;j<anzt;j++){
               if(breite[j+5]>8){
                  anzturanzeige++;
               }
            }
            if(anzturanzeige>0){
               out.writeBytes("<th colspan="+anzturanzeige+">Einzelergebnisse</th></tr>"+lf);
               if(kopfmod2[0]){
                  out.writeBytes("<tr bgcolor=silver>");
                  for(int j=0;j<anzt;j++){
                     if(breite[j+5]>8){
                        // Tournament j's header data is at daten index j+1. Element 0 of sn0.daten
                        // is not read here, and ob holds date, caption, top and scoring in slots 0
                        // to 3.
                        Object[] ob=(Object[]) sn0.daten.elementAt(j+1);
                        out.writeBytes("<th>"+formatdatum.format((Date)ob[0])+"</th>");                           
                     }                                     
                  }
                  out.writeBytes("</tr>"+lf);                                  
               }
               if(kopfmod2[1]){
                  out.writeBytes("<tr bgcolor=silver>");
                  for(int j=0;j<anzt;j++){
                     if(breite[j+5]>8){
                        Object[] ob=(Object[]) sn0.daten.elementAt(j+1);
                        out.writeBytes("<th>"+ob[1]+"</th>");                           
                     }
                  }
                  out.writeBytes("</tr>"+lf);                  
               }
               if(kopfmod2[2]){
                  out.writeBytes("<tr bgcolor=silver>");
                  for(int j=0;j<anzt;j++){
                     if(breite[j+5]>8){
                        out.writeBytes("<th>"+monat[j]+"</th>");
                     }
                  }
                  out.writeBytes("</tr>"+lf);                              
               }
               if(kopfmod2[3]){
                  out.writeBytes("<tr bgcolor=silver>");
                  for(int j=0;j<anzt;j++){
                     // Here the entry is fetched before the width check, so daten needs entries
                     // for all anzt tournaments, including hidden ones.
                     Object[] ob=(Object[]) sn0.daten.elementAt(j+1);
                     if(breite[j+5]>8){
                        out.writeBytes("<th>(Top="+ob[2]+")</th>");
                     }
                  }
                  out.writeBytes("</tr>"+lf);                                 
               }                 
               if(kopfmod2[4]){
                  out.writeBytes("<tr bgcolor=silver>");
                  for(int j=0;j<anzt;j++){
                     Object[] ob=(Object[]) sn0.daten.elementAt(j+1);
                     if(breite[j+5]>8){
                           out.writeBytes("<th>(Wertung:"+ob[3]+")</th>");
                     }
                  }
                     out.writeBytes("</tr>"+lf);                                                  
               }                    
            }
            boolean l=true;
            int k=1;
            int j=0;
            // This is a do-while, so row 0 is read before any count check and the table must hold
            // at least one row. Each pass takes the run of consecutive rows whose invers[0] cell
            // is equal and treats them as one tie group of size k.
            do{
               l=true;
               k=1;
               String st1=(String)(serietabelle.getValueAt(j,invers[0]));
               while(((j+k)<serietabelle.getRowCount())&&l){
                  if(st1.equals((String)(serietabelle.getValueAt((j+k),invers[0])))){
                     k++;
                  } else{
                     l=false;
                  }
               }
               if(k>1){
                  // Es gibt mehrere Zeilen mit gleicher Platzanzeige
                  out.writeBytes("<tr align=right><td align=right rowspan="+k+">"+(j+1)+"</td>");
                  for(int n=0;n<5;n++){
                     if(breite[n]>8){
                        if(serietabelle.getColumnName(n).equals("Turniere")){
                           out.writeBytes("<td>"+serietabelle.getValueAt(j,n)+" &nbsp; </td>");                                             
                        } else if(n==invers[4]){                           
                           if(((SerienModel)((TableSorter)serietabelle.getModel()).getModel()).getsperre(j)){
                              out.writeBytes("<td align=left>"+"NN"+" </td>");                           
                           }  else {                        
                              out.writeBytes("<td align=left>"+serietabelle.getValueAt(j,n)+" </td>");             
                           }                           
                        } else {                           
                           out.writeBytes("<td>"+serietabelle.getValueAt(j,n)+" </td>");                                                      
                        }                        
                     }
                  }
                  for(int n=5;n<serietabelle.getColumnCount();n++){
                     if(breite[n]>8){
                        Object obj=serietabelle.getValueAt(j,n);
                        // Float cells are written as absolute values. A negative value is shown
                        // struck through in red, so with anzeigemodus false, -12.5 becomes form3's
                        // text for 12.5 plus " %", struck out.
                        if (Float.class.isInstance(obj)){
                                   float fin=((Float)obj).floatValue();
                                   String textstr="";
                                   if(anzeigemodus){
                                      textstr=form1.format(Math.abs(fin));
                                   } else {
                                      textstr=(form3.format(Math.abs(fin)))+" %";
                                   }
                                   if(fin<0){
                                      out.writeBytes("<td><font color=\"red\"><s>"+textstr+"</s></font></td>");                                             
                                   }  else{                           
                                      out.writeBytes("<td>"+textstr+"</td>");                                             
                                   }
                        } else {
                           out.writeBytes("<td>"+obj+"</td>");             
                        }
                     }
                  }
                  out.writeBytes("</tr>"+lf);                           
                  // Follow-up rows of a tie group leave out the place cell, because the rowspan on
                  // the group's first row already covers it.
                  for(int m=1;m<k;m++){
                     // ergänze die weiteren Zeilen mit den
                     // übrigen Namen, ohne die Platzspalte
                     out.writeBytes("<tr align=right>");
                     for(int n=0;n<5;n++){
                        if(breite[n]>8){
                           if(serietabelle.getColumnName(n).equals("Turniere")){
                              out.writeBytes("<td>"+serietabelle.getValueAt(j+m,n)+" &nbsp; </td>");                                                                           
                           } else if(n==invers[4]){
                              if(((SerienModel)((TableSorter)serietabelle.getModel()).getModel()).getsperre(j+m)){
                                 out.writeBytes("<td align=left>"+"NN"+" </td>");                           
                              }  else {                        
                                 out.writeBytes("<td align=left>"+serietabelle.getValueAt(j+m,n)+" </td>");             
                              }                           

                           } else {                                                   
                              out.writeBytes("<td>"+serietabelle.getValueAt(j+m,n)+" </td>");
                           }
                        }
                     }
                     for(int n=5;n<serietabelle.getColumnCount();n++){
                        if(breite[n]>8){
                           Object obj=serietabelle.getValueAt(j+m,n);
                           if (Float.class.isInstance(obj)){
                              float fin=((Float)obj).floatValue();
                              String textstr="";
                              if(anzeigemodus){
                                 textstr=form1.format(Math.abs(fin));
                              } else {
                                 textstr=(form3.format(Math.abs(fin)))+" %";
                              }
                              if(fin<0){
                                 out.writeBytes("<td><font color=\"red\"><s>"+textstr+"</s></font></td>");                                             
                              }  else{                           
                                 out.writeBytes("<td>"+textstr+"</td>");                                             
                              }                              
                           } else {
                              out.writeBytes("<td>"+serietabelle.getValueAt(j+m,n)+"</td>");
                           }
                        }
                     }
                     out.writeBytes("</tr>");
                  }                  
               } else{
                  // Der Platz belegt nur eine Zeile
                  out.writeBytes("<tr align=right><td align=right>"+(j+1)+"</td>");
                  for(int n=0;n<5;n++){
                     if(breite[n]>8){                         
                        if(serietabelle.getColumnName(n).equals("Turniere")){
                           out.writeBytes("<td>"+serietabelle.getValueAt(j,n)+" &nbsp; </td>");                                             
                        } else if(n==invers[4]){                           
                           if(((SerienModel)((TableSorter)serietabelle.getModel()).getModel()).getsperre(j)){
                              out.writeBytes("<td align=left>"+"NN"+" </td>");                           
                           }  else {                        
                              out.writeBytes("<td align=left>"+serietabelle.getValueAt(j,n)+" </td>");             
                           }                           
                        } else {
                           out.writeBytes("<td>"+serietabelle.getValueAt(j,n)+" </td>");                                                      
                        }
                     }                         
                  }
                  for(int n=5;n<serietabelle.getColumnCount();n++){
                     if(breite[n]>8){
                        Object obj=serietabelle.getValueAt(j,n);
                        if (Float.class.isInstance(obj)){
                           float fin=((Float)obj).floatValue();
                           String textstr="";
                           if(anzeigemodus){
                                 textstr=form1.format(Math.abs(fin));
                              } else {
                                 textstr=(form3.format(Math.abs(fin)))+" %";
                              }
                           if(fin<0){
                              out.writeBytes("<td><font color=\"red\"><s>"+textstr+"</s></font></td>");                                             
                           }  else{                           
                              out.writeBytes("<td>"+textstr+"</td>");                                             
                           }
                        } else {
                           out.writeBytes("<td>"+serietabelle.getValueAt(j,n)+"</td>");                                                         
                        }
                     }
                  }
                  out.writeBytes("</tr>"+lf);                  
               }
               // Jumping by k skips the whole group, so each row is written exactly once and the
               // loop ends at the row count.
               j=j+k;
            } while(j<serietabelle.getRowCount());
            out.writeBytes("</table></div>"+lf);           
            out.writeBytes("<p><br></p><hr>"+lf+"<address>"+lf+"<br><script>lastmod();settitel();</script></address>"+lf);
            out.writeBytes("</body>"+lf+"</html>");            
            // An IOException ends the export without a message, and whatever was written until
            // then stays in the file.
            out.close();
         } catch(IOException e){
         }
        
      }  
   }
 
   /**
    * The mod value only picks the default file name klasse_<mod>.html and the layout. A positive
    * mod lists players per class for month anzmonat, and otherwise there is one row per player
    * with the class for each month.
    */
   public void printklassehtml(int mod){
      int mon=anzmonat;
      JFileChooser fc = new JFileChooser();
      String htmstr[]={"HTML","HTM"};

      fc.addChoosableFileFilter(new TurnierFilter(htmstr, "HTML-Dateien"));
      fc.setAcceptAllFileFilterUsed(false);
      fc.setCurrentDirectory(new File(mer.homepageordner));
      Dimension d=fc.getPreferredSize();
      d.width=d.width+50;
      fc.setPreferredSize(d);
       String dateistr="klasse_"+mod;           
      fc.setSelectedFile(new File(mer.homepageordner+"/"+dateistr+".html"));
      int returnVal = fc.showDialog(null, "Speichern");
      if (returnVal == JFileChooser.APPROVE_OPTION) {
         File file = fc.getSelectedFile();
         DataOutputStream out=null;
         Date heute=new Date();
         SimpleDateFormat formatter = new SimpleDateFormat ("yy-MM-dd");      
         SimpleDateFormat formatte2 = new SimpleDateFormat ("yyyy");      

         try{
            String lf=System.getProperty("line.separator");
            FileOutputStream fileout=new FileOutputStream(file);
            out=new DataOutputStream(fileout);

            // Erzeuge den Kopf des html-Programms
            out.writeBytes("<html>"+lf+"<head>"+lf+"<title>"+lf);
            out.writeBytes("Klasse T</title>"+lf);
            out.writeBytes("<meta name=\"descriptipon\" content=\"Klasse T "+"\">"+lf);
            out.writeBytes("<meta name=\"author\" content=\""+mer.lizenz+"\">"+lf);
            out.writeBytes("<meta name=\"date\" content=\""+formatter.format(heute)+"\">"+lf);
            out.writeBytes("<meta name=\"robots\" content=\"noindex\">"+lf);
            out.writeBytes("<meta http-equiv=\"content-type\" content=\"text/html; charset=iso-8859-1\">"+lf);
            out.writeBytes("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">"+lf);
            out.writeBytes("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">"+lf);
            out.writeBytes("<meta http-equiv=\"content-language\" content=\"de\">"+lf);
            out.writeBytes("<meta name=\"generator\" content=\"Merlin V"+mer.versiona+"."+mer.versionb+"\">"+lf);

            // falls in der ini-Datei Muster für Textformatierungen, Hintergrundfarbe  
            // oder -bild, Liseziehungen und javascript-Dateien angegeben sind, se-
            // tze diese in ins html-Programm           
            if(!mer.textformate.equals("")){
                out.writeBytes("<link rel=\"stylesheet\" type=\"text/css\" href=\""+mer.textformate+"\">"+lf);  
            }
            
            if(!mer.javascript.equals("")){
                out.writeBytes("<script language=\"JavaScript\" src=\""+mer.javascript+"\" type=\"text/javascript\"></script>"+lf);  
            }
            out.writeBytes("</head><body");
            if(!mer.hintergrundfarbe.equals("")){
               out.writeBytes(" bgcolor=\"#"+mer.hintergrundfarbe+"\"");
            }
            if(!mer.hintergrundbild.equals("")){
               out.writeBytes(" background=\""+mer.hintergrundbild+"\" bgproperties=\"fixed\"");
            }
            out.writeBytes(">"+lf);                                 
            // beginne die Ausgabe der Klassentabelle            
            out.writeBytes("<div><table cellpadding=2  bgcolor=#ffff88 border=1>"+lf);
            
               if(mod>0){
                  // Erzeuge den html-Tabellenkopf, Eintrag klassenzugehörigkeit                  
                  int maxk=adrlst.club.anzgruppen;
                  Vector[] v= new Vector[maxk];
                  int maxna=0;
                  // Here mon must be 1 to 12 because monatna is zero-based, so month 3 reads
                  // monatna[2].
                  out.writeBytes("<tr bgcolor=silver><th colspan="+(maxk+1)+">Klassenzugehörigkeit "+
                                 formatte2.format(refdatum)+" Stand nach dem Gruppenturnier im "+
                                 monatna[mon-1]+"</th></tr>"+lf);                        
                  out.writeBytes("<tr bgcolor=silver><td valign=right>Index</td>");
                  for(int i=0;i<maxk;i++){
                     // Group names start at index 1 of gruppennamen, and group number g collects
                     // into v[g-1].
                     out.writeBytes("<td>Klasse: "+(String)adrlst.club.gruppennamen.elementAt(i+1)+"</td>");
                     v[i]=new Vector<String>();
                  }
                  out.writeBytes("</tr>"+lf);
                  // Walking through adresssorter.indexes keeps the sorter's order, so each class
                  // column is filled in that order. Only addresses with status above 0 are listed.
                  for(int i=0;i<adrlst.namen.size();i++){
                     Adressenneu adr=(Adressenneu)adrlst.namen.elementAt(adrlst.adresssorter.indexes[i]);
                     int index=adr.index;
                     if(adr.status>0){
                        // Unlike the other layout, index is not checked against klasseliste.size()
                        // here, so every active address needs a Klassezu entry.
                        Klassezu kl=(Klassezu)klasseliste.elementAt(index);
                        // A class value of 0 for the month means the player has no class and is
                        // left out.
                        if(kl.klasse[mon]>0){
                            v[kl.klasse[mon]-1].add(adr.anrede+" "+adr.titel+" "+adr.vorname+" "+adr.name);
                            // The longest class column sets the number of body rows, and shorter
                            // columns are padded with empty cells below.
                            maxna=Math.max(maxna, v[kl.klasse[mon]-1].size());
                        }                         
                     }
                  }                   
                  for(int i=0;i<maxna;i++){
                     // Eintrage die Namen der Spieler sortiert nach Namen in Klassenspalten
                     out.writeBytes("<tr><td>"+(i+1)+"</td>");                  
                     for(int j=0;j<maxk;j++){
                        if(i<v[j].size()){
                                 out.writeBytes("<td>"+v[j].elementAt(i)+"</td>"); 
                        } else{
                                 out.writeBytes("<td></td>");                        
                        }
                     }
                  out.writeBytes("</tr>"+lf);                          
                  }
	       } else {
                  // Erzeuge den html-Tabellenkopf, Eintrag klassenzugehörigkeit                  
                  out.writeBytes("<tr bgcolor=silver><th colspan="+(mon+2)+">Klassenzugehörigkeit im Jahr "+formatte2.format(refdatum)+"</th></tr>"+lf);                       
                  out.writeBytes("<tr bgcolor=silver><th>Name</th>");
                  for(int i=0;i<mon;i++){
                     out.writeBytes("<th>"+monatna[i]+"</th>");
                  }
                  out.writeBytes("<th>\"unten\"</th></tr>"+lf);
                  for(int i=0;i<adrlst.namen.size();i++){
                     Adressenneu adr=(Adressenneu)adrlst.namen.elementAt(adrlst.adresssorter.indexes[i]);
                     int index=adr.index;
                     // Addresses whose index lies beyond klasseliste are skipped, not written as
                     // empty rows.
                     if(adr.status>0&&index<klasseliste.size()){
                        Klassezu kl=(Klassezu)klasseliste.elementAt(index);
                        out.writeBytes("<tr><td>"+adr.anrede+" "+adr.titel+" "+adr.vorname+" "+adr.name+"</td>");
                        // Class values are used directly as indexes into gruppennamen, so class 0
                        // shows element 0.
                        for(int j=1;j<=klasse.last;j++){
                           out.writeBytes("<td>"+(String)adrlst.club.gruppennamen.elementAt(kl.klasse[j])+"</td>");                           
                        }
                        String str="-";
                        // Only unten values 1 to 12 are months and map to monatna[unten-1].
                        // Anything 13 or higher is shown as "-".
                        if(kl.unten<13){
                           str=monatna[kl.unten-1];
                        }
                         out.writeBytes("<td>"+str+"</td></tr>"+lf);
                     }
                  }              
               }
               
            out.writeBytes("</table></div>"+lf);                       
            out.writeBytes("</body>"+lf+"</html>");            
            out.close();
         } catch(IOException e){
         }
        
      }  
    }
}
