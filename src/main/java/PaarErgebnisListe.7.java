import java.awt.print.Printable;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;
import javax.swing.JInternalFrame;
import javax.swing.JTable;

import jxl.write.Label;
import jxl.write.WritableSheet;

// A frame that writes pair result lists as HTML pages, as Excel sheet cells and as plain text tables.
class PaarErgebnisListe extends JInternalFrame implements Printable
{
  KlasseNeu3 klasse;
  TurnierFenster parent;
  String lf= System.getProperty("line.separator");
  Turnier turnier;
  boolean ohnewertung;
  Vector namen;
  boolean team,liga;
  int anzgruppe,nextindex,awd;
  int[] gruppenindex;
  DecimalFormat pktformater;
  JTable[] tabe;
  String charset;

  public void writeheader(BufferedWriter out,int flags,int durchgang)
  { SimpleDateFormat formatter=new SimpleDateFormat("yyyy-M-d");
    try
    { if((flags&1)==1)
      { String titel="";

        // Bit 256 selects the result title; without it the title is the tournament name and date,
        // or the name alone for a league.
        if((flags&256)==0)
        { titel=parent.turnier.name+" vom "+parent.datumstring;
          if(liga) titel=parent.turnier.name;
        }
        else
        { if(parent.turnier.maxKlasse>1) titel=klasse.bezeichnung+" - ";
          // Negative durchgang means a running total: -1 gives "Durchgang 1", -3 gives "Durchgang
          // 1 bis 3". Zero means the final result.
          if(durchgang<0) // bei Zwischenergebnissen
          { if(team)
            { if(durchgang==-1) titel+="Butlerwertung Durchgang 1";
              else titel+="Butlerwertung Durchgang 1 bis "+(durchgang*-1);
            }
            else
            { if(durchgang==-1) titel+="Ergebnis Durchgang 1";
              else titel+="Ergebnis Durchgang 1 bis "+(durchgang*-1);
            }
          }
          else
          { if(team)
            { if(durchgang==0) titel+="Butlerwertung - Endergebnis";
              else titel+="Butlerwertung Durchgang "+durchgang;
            }
            else
            { if(durchgang==0) titel+="Endergebnis";
              else titel+="Ergebnis Durchgang "+durchgang;
            }
          }
        }
        out.write("<html><head><title>"+titel+"</title>"+lf);
        out.write("<meta name=\"descriptipon\" content=\"Ergebnis "+parent.turnier.name+"\">"+lf);
        out.write("<meta name=\"author\" content=\""+parent.mer.lizenz+"\">"+lf);
        out.write("<meta name=\"date\" content=\""+formatter.format(parent.turnier.datum)+"\">"+lf);
        out.write("<meta name=\"robots\" content=\"noindex\">"+lf);
        out.write("<meta http-equiv=\"content-type\" content=\"text/html; charset="+charset+"\">"+lf);
        out.write("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">"+lf);
        out.write("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">"+lf);
        out.write("<meta http-equiv=\"content-language\" content=\"de\">"+lf);
        out.write("<meta name=\"generator\" content=\"Merlin V"+parent.mer.versiona+"."+parent.mer.versionb+"\">"+lf);
		if(!parent.mer.javascript.equals("")) out.write("<script language=\"JavaScript\" src=\""+parent.mer.javascript+"\" type=\"text/javascript\"></script>"+lf);
        out.write("<style>"+lf);
        out.write("th{padding-left:10px;padding-right:10px}"+lf);
        out.write("td.anhang{padding-left:0px;padding-right:0px;padding-top:0px;}"+lf);
        out.write("*.titel{padding-top:10px}"+lf);
        out.write("td{padding-left:10px;padding-right:17px;padding-top:4px;white-space:nowrap;}"+lf);
        out.write("u.auf{white-space:nowrap;color:green}"+lf);
        out.write("u.ab{white-space:nowrap;color:red}"+lf);
        out.write("tr.e{line-height:1pt; font-size:1pt;}"+lf);
        out.write("#ue{border-top:0px; border-left:0px; border-right:0px; border-bottom:1px solid black;}"+lf);
        out.write("#nr{padding-left:0px;padding-right:0px;padding-top:4px;}"+lf);
        out.write("#f1{color:#"+parent.mer.dein.schrifttabelle+";background-color:#"+parent.mer.hintergrundtabelle+";}"+lf);
        // With flaglinks, f2 sets no text color, so link colors from the page or stylesheet apply.
        if(parent.mer.dein.flaglinks) out.write("#f2{background-color:#"+parent.mer.hintergrundtabelle+";}"+lf);
        else out.write("#f2{color:#"+parent.mer.dein.schriftlinkstabelle+";background-color:#"+parent.mer.hintergrundtabelle+";}"+lf);
        out.write("#f3{color:#"+parent.mer.dein.schriftkopftabelle+";background-color:#"+parent.mer.dein.kopftabelle+";}"+lf);
        out.write("@media print{td {font-size:11pt;}#ueb {font-size:13pt; color:black; line-height:15pt;}td {font-size:11pt; line-height:12pt;}}"+lf);
        out.write("@media screen, handheld{#ueb {font-size:0pt; color:#e5ffe5;line-height:0pt;}td {font-size:11pt; line-height:12pt;}}"+lf);
        out.write("</style>"+lf);
        if(!parent.mer.textformate.equals("")) out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\""+parent.mer.textformate+"\">"+lf);
        out.write("</head><body");
        if(!parent.mer.hintergrundfarbe.equals("")) out.write(" bgcolor=\"#"+parent.mer.hintergrundfarbe+"\"");
        if(!parent.mer.hintergrundbild.equals("")) out.write(" background=\""+parent.mer.hintergrundbild+"\" bgproperties=\"fixed\"");
        out.write(">"+lf);
      }
      else
      { out.write("<html><head><title>"+parent.turnier.name+" vom "+parent.datumstring+"</title>"+lf);
        out.write("<meta http-equiv=\"content-type\" content=\"text/html; charset="+charset+"\">"+lf);
        out.write("<style>th{padding-left:10px}td.anhang{padding-left:0px;padding-right:0px}td.termine{padding-left:10px;padding-right:7px;padding-top:0px}*.titel{padding-top:10px}td{padding-left:10px;padding-right:7px;padding-top:4px}td.namen{padding-left:10px;padding-right:7px;white-space:nowrap}u.auf{white-space:nowrap;color:green}u.ab{white-space:nowrap;color:red}tr.e{line-height:1pt; font-size:1pt;}"+lf);
        out.write("@media print{td {font-size:11pt;}#ueb {font-size:13pt; color:black; line-height:15pt;}td {font-size:11pt; line-height:12pt;}}"+lf);
        out.write("@media screen, handheld{#ueb {font-size:0pt; color:#e5ffe5;line-height:0pt;}td {font-size:11pt; line-height:12pt;}}"+lf);
        out.write("</style>"+lf);
        out.write("</head><body bgcolor=\"#ffffff\">"+lf);
      }
    }
    catch(IOException e)
    {
    }
  }

  public String writekopf()
  { String text;

    // The outer table is left open; the caller must close it.
    text="<p><center><table width=90%>"+lf;
    text+="<TR><TD><table width=100%>"+lf;
    // The header shows today's date, not the tournament date.
    Date today=new Date();
    SimpleDateFormat formatter=new SimpleDateFormat("d. MMMM yyyy");
    text+="<TR ><TH align=left><h3>"+parent.turnier.veranstalter+"</TH><th></TH><TH align=right>"+
          parent.turnier.ort+", den "+formatter.format(today)+"</TH></TR>"+lf;
    text+="</table></TD></TR>"+lf;
    return(text);
  }

  public void writetabelle1(BufferedWriter out)
  { String text="";
    int anzspalten2=0;

    // Columns 8 pixels wide or narrower count as hidden and are skipped in the header and cells.
    // This count from the first table sets every colspan.
    for(int i=0;i<tabe[0].getColumnCount();i++)
    { if(tabe[0].getColumnModel().getColumn(i).getPreferredWidth()>8) anzspalten2++;
    }
    try
    { out.write(text);
      if(turnier.maxKlasse>1)
      { text="<tr><td colspan="+anzspalten2+" class=\"titel\"><b>"+klasse.bezeichnung+"</td></tr>"+lf;
        out.write(text);
      }
      // With ohnewertung, one more table follows the groups, at index anzgruppe, so tabe needs
      // anzgruppe+1 entries.
      int anztab=anzgruppe;
      if(ohnewertung) anztab++;
      for(int i=0;i<anztab;i++)
      { if(i<anzgruppe)
        { if(anzgruppe>1)
          { if((gruppenindex[i]<klasse.linie.size())&&(((String)klasse.linie.elementAt(gruppenindex[i])).length()>0))
            { text="<tr class=\"e\"><th>&nbsp;</th></tr>"+lf;
              text+="<tr><th";
              text+=" align=left colspan="+anzspalten2+"\">"+(String)klasse.linie.elementAt(gruppenindex[i])+"</th></tr>"+lf;
              out.write(text);
            }
          }
          else
          { text="<tr class=\"e\"><th>&nbsp;</th></tr>"+lf;
            out.write(text);
          }
        }
        else
        { text="<tr class=\"e\"><th>&nbsp;</th></tr>"+lf;
          text+="<tr><th";
          text+=" align=left colspan="+anzspalten2+"\">Paare ohne Wertung</th></tr>"+lf;
          out.write(text);
        }
        text="<tr bgcolor=silver>";
        for(int j=0;j<tabe[i].getColumnCount();j++)
        { if(tabe[i].getColumnModel().getColumn(j).getPreferredWidth()>8)
          { if(tabe[i].getColumnName(j).equals("von")) text+="<th>"+tabe[i].getColumnName(j)+"</th>";
            else if(tabe[i].getColumnName(j).equals("Namen")||tabe[i].getColumnName(j).equals(""))
            { text+="<th align=left>"+tabe[i].getColumnName(j)+"</th>";
            }
            else text+="<th align=right>"+tabe[i].getColumnName(j)+"</th>";
          }
        }
        out.write(text+"</tr>"+lf);

        for(int k=0;k<tabe[i].getRowCount();k++)
        { text="<tr align=right>";
          for(int j=0;j<tabe[i].getColumnCount();j++)
          { if(tabe[i].getColumnModel().getColumn(j).getPreferredWidth()>8)
            { if(tabe[i].getColumnName(j).equals("Namen")||tabe[i].getColumnName(j).equals("")) text+="<td class=\"namen\" align=left>"+tabe[i].getValueAt(k,j).toString()+"</td>";
              else text+="<td>"+tabe[i].getValueAt(k,j).toString()+"</td>";
            }
          }
          out.write(text+"</tr>"+lf);
        }
      }
    }
    catch(IOException e)
    {}
  }

  public void writeexelcp(WritableSheet sheet, int klnr, AdressListe adrh)
  { Label label;
    Vector teamnamenh;
    AdressListe adrlisth;

   try
   { teamnamenh=(Vector)klasse.namen.elementAt(0);
     adrlisth=adrh;
     String text="";
     label = new Label(0, 0, parent.turnier.name);
     sheet.addCell(label); 
     sheet.mergeCells(0, 0, 3, 0);    
     label = new Label(0, 1, ""+parent.turnier.ort);
     sheet.addCell(label); 
     sheet.mergeCells(0, 1, 1, 1);    
     label = new Label(2, 1, ""+parent.datumstring);
     sheet.addCell(label); 
     sheet.mergeCells(2, 1, 3, 1);    

     label = new Label(1, 2, ""+parent.turnier.veranstalter);
     sheet.addCell(label); 
     sheet.mergeCells(1, 2, 3, 2);     

     // The club number is stored as a numeric cell, not as text.
     jxl.write.Number cl = new jxl.write.Number(0, 2, parent.clubnummer);          
     sheet.addCell(cl);

     label = new Label(0, 3, parent.turnierkategorie);
     sheet.addCell(label); 
     sheet.mergeCells(0, 3, 1, 3);    

     if("Clubturnier".equals(parent.turnierkategorie))
     {  label = new Label(2, 3, "Bronze");
        sheet.addCell(label);
     }
     else if("RV-Turnier".equals(parent.turnierkategorie)||"DBV-Turnier".equals(parent.turnierkategorie))
     {  label = new Label(2, 3, "Silber");
        sheet.addCell(label);
     }
     else if("Deutsche Meisterschaft".equals(parent.turnierkategorie))
     {  label = new Label(2, 3, "Gold");
        sheet.addCell(label);
     }
     else 
     { if(!"Reiseveranstaltung".equals(parent.turnierkategorie)) return; 
       label = new Label(2, 3, "Bronze");
       sheet.addCell(label);
     }

     if(turnier.maxKlasse>1)
     { label = new Label(0, 4, ""+(char)(65+klnr-1));
       sheet.addCell(label);
     }
     String typ="";
     if(turnier.art.equals("Individual")) typ+="I ";     // Einzel
     else if(turnier.art.equals("Team")) typ+="T ";     // Team
     else if(klasse.sortierung.equals("1-Linie")) typ+="H ";
     else   typ+="M ";
     // Type letter, then the table count: for example "H 12" for a one-line pairs event.
     typ+=klasse.anztischecp;
     label = new Label(2, 4, typ);
     sheet.addCell(label);
     
     // cpfactor is held in tenths: 15 is written as 1.5 in pktformater's pattern, followed by
     // "-fach".
     label = new Label(3, 4, pktformater.format(klasse.cpfactor/10.0)+"-fach");
     sheet.addCell(label);
     
     label = new Label(0, 6, "DBV-Nr");
     sheet.addCell(label);
     label=new Label(1,6,"Name");
     sheet.addCell(label);
     label=new Label(2,6,"Vorname");
     sheet.addCell(label);
     label=new Label(3,6,"CP");
     sheet.addCell(label);

     // Rows 0 to 6 hold the header block and column titles; players start at row 7.
     int zeile=7;
     for(int i=0;i<anzgruppe;i++)
     { int gruppe=gruppenindex[i];
       // Entry 0 of a group is only the chain head; its next field gives the first real entry in
       // the ranking order of column awd.
       NameListeNeu2 pl=(NameListeNeu2)((Vector)namen.elementAt(gruppe)).elementAt(0);
       Object[] pkt=(Object[])pl.punkte.elementAt(awd);
       int next=((Integer)pkt[nextindex]).intValue();
       text="";
       do
       { pl=(NameListeNeu2)((Vector)namen.elementAt(next/100)).elementAt(next%100);
         pkt=(Object[])pl.punkte.elementAt(awd);
         if(pl.cp>0)
         { for(int ii=0;ii<pl.anzspieler;ii++)
           { // Ausgabe abschalten, falls dbvnr>=99500
             int dbvnrint=0;
             // A failed parse leaves dbvnrint at 0, so the player is still written, as unknown.
             try
             { if(pl.dbvnr[ii].length()>0) dbvnrint=Integer.parseInt(pl.dbvnr[ii]);
             }
             catch(Exception ex) 
             { System.out.println("ParseException"+ex.getMessage());
             }
            
             // Numbers from 99500 up leave the player out entirely. Zero (empty or unparsable) and
             // 99000 to 99499 are still listed, but with "DBV-Nr nicht bekannt" instead of the
             // number.
             if(dbvnrint<99500)
             {  if((dbvnrint!=0)&&dbvnrint<99000)
                { label=new Label(0,zeile,pl.dbvnr[ii]);
                  sheet.addCell(label);
                }
                else
                { label=new Label(0,zeile,"DBV-Nr nicht bekannt");
                  sheet.addCell(label);
                }                 
                if(pl.dbvnr[ii].length()>0 && adrlisth!=null && adrlisth.mnummer.indexOf(pl.dbvnr[ii])>=0)
                { Adressenneu2 adr=(Adressenneu2)adrlisth.namen.elementAt(adrlisth.mnummer.indexOf(pl.dbvnr[ii]));
                  label=new Label(1,zeile,adr.name);
                  sheet.addCell(label);
                  text="";
                  if(adr.vorname.length()>0) text+=adr.vorname;
                  else text+=adr.anrede.toUpperCase();
                  label=new Label(2,zeile,text);
                  sheet.addCell(label);              
                }
                else
                { if(pl.spielername[ii].indexOf(" ")>0)
                  { label=new Label(1,zeile,pl.spielername[ii].substring(pl.spielername[ii].lastIndexOf(" ")+1));
                    sheet.addCell(label);
                    label=new Label(2,zeile,pl.spielername[ii].substring(0,pl.spielername[ii].lastIndexOf(" ")));
                    sheet.addCell(label);     
                  }
                  else
                  { label=new Label(1,zeile,pl.spielername[ii]);
                    sheet.addCell(label);
                    label=new Label(2,zeile,"");
                    sheet.addCell(label);
                  }
                }
                jxl.write.Number cpla=new jxl.write.Number(3,zeile,pl.cp);
                sheet.addCell(cpla);              
                zeile++;
              }
            }
          }
          next=((Integer)pkt[nextindex]).intValue();
        } while(next>0);
      }
   }
   catch(Exception e)
   {}
  }

// Formatierte CP-Tabelle schreiben
  public void writetabellecp(DataOutputStream out, String trenn, AdressListe adrh)
  { String text,tab=trenn;
    NameListeNeu2 pl;
    AdressListe adrlist=adrh;
    Adressenneu2 adr;
    Object[] pkt;

    try
    { out.writeBytes(parent.turnier.name+lf);
      out.writeBytes("vom "+parent.datumstring+" in "+parent.turnier.ort+lf);
      if(turnier.maxKlasse>1) out.writeBytes("Klasse "+klasse.bezeichnung+lf);
      out.writeBytes("DBV-Nr."+tab+"Name"+tab+"Vorname"+tab+"CP"+lf);
      for(int i=0;i<anzgruppe;i++)
      { int gruppe=gruppenindex[i];
        pl=(NameListeNeu2)((Vector)namen.elementAt(gruppe)).elementAt(0);
        pkt=(Object[])pl.punkte.elementAt(awd);
        int next=((Integer)pkt[nextindex]).intValue();
        text="";
        do
        { pl=(NameListeNeu2)((Vector)namen.elementAt(next/100)).elementAt(next%100);
          pkt=(Object[])pl.punkte.elementAt(awd);
          if(pl.cp>0)
          { for(int ii=0;ii<pl.anzspieler;ii++)
            { text+=pl.dbvnr[ii];
              if(pl.dbvnr[ii].length()>0 && adrlist!=null && adrlist.mnummer.indexOf(pl.dbvnr[ii])>=0)
              { adr=(Adressenneu2)adrlist.namen.elementAt(adrlist.mnummer.indexOf(pl.dbvnr[ii]));
                text+=tab+adr.name+tab;
                if(adr.vorname.length()>0) text+=adr.vorname;
                else text+=adr.anrede.toUpperCase();
              }
              else 
              { if(pl.spielername[ii].indexOf(" ")>0)
                text+=tab+pl.spielername[ii].substring(pl.spielername[ii].lastIndexOf(" ")+1)+tab+pl.spielername[ii].substring(0,pl.spielername[ii].lastIndexOf(" "));
                else text+=tab+pl.spielername[ii]+tab;
              }
              text+=tab+pl.cp+"";
              text+=lf;
            }
          }
          next=((Integer)pkt[nextindex]).intValue();
        } while(next>0);
        // The whole group is collected first, then written at once. writeBytes keeps only the low
        // 8 bits of each char.
        out.writeBytes(text);
      }
    }
    catch(IOException e)
    {}
  }

}
