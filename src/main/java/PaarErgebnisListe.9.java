import java.awt.print.Printable;
import java.io.BufferedWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Vector;
import javax.swing.JInternalFrame;

// This section writes the HTML results table: group headers, rank and score rows, and the player names.
class PaarErgebnisListe extends JInternalFrame implements Printable
{
   KlasseNeu3 klasse;
   TurnierFenster parent;

   int aktklasse;
   int ergmodus;

   String titel="";
   String turt="";
   String lf=System.getProperty("line.separator");

   Turnier turnier;
   boolean individual;
   Vector namen;
   int anzgruppe;  // Anzahl Spielstaerkenguppen
   /**
    * Index into the punkte entry where the successor code is kept. The rank sits two places
    * further on.
    */
   int nextindex;
   int awd;
   /**
    * Group numbers in the order they are written. Only the first anzgruppe entries are used.
    */
   int[] gruppenindex;

   DecimalFormat pktformater;
   DecimalFormat prozentformater;

   int tabmodus;        //2er
// tabmodus&3 == 0 normal
// tabmodus&3 == 1 nur Nr. anzeigen
// tabmodus&3 == 2 nur CP anzeigen
// tabmodus&3 == 3 Nr. anzeigen + CP anzeigen

   // Tabellenformat html
   public void writetabelle2(BufferedWriter out,int mod)       //2 er
{
   // Elemente von tabmodus festlegen
   if (ergmodus!=2)
   {
      // The CP column (bit 2) and bit 4 are allowed only when ergmodus is 2. The cases below may
      // still clear them.
      tabmodus  &=~2;         //schalte Bit2 immer aus
      tabmodus  &=~4;    // schalte Bit 4 immer aus
   }
   if (!klasse.cpstat)
   {
      tabmodus  &=~2;    // schalte Bit 2 aus
   }
   if (klasse.durchgaenge==1)
   {
	   tabmodus  &=~4;  // schalte Bit 4 aus
   }
   int i;
   int gruppe;
   Object[] pkt;
   NameListeNeu pl;
   Object[] pkt0;
   String str="";
   int xx;
   int platz;
   String sth1;
   String sth2;
   String sth0;
   int next;
   String gr="<h3>";

   try {
      gr=" Paare ";
      if (individual)
         gr=" Spieler ";

      out.write("<tr><th id=ueb>"+titel+"</th></tr>");

      out.write("<tr><td><table width=100% border=2 rules=rows bgcolor=silver bordercolor=black>"+lf);

      // When aktklasse is 1 and bit 256 of mod is clear, the tournament title and date come first,
      // and the outer table is closed and reopened after them.
      if (aktklasse==1 && (mod&256)==0)
      {
         out.write("<TR><TD><table width=100% bgcolor=silver>"+lf);
         out.write("<TR><TH><h2>"+turt+"</TH></TR>"+lf);
         out.write("<TR><TH><h2>"+parent.datumstring+"</TH></TR>"+lf);
         out.write("</table></td></tr>"+lf);
         out.write("</table></td></tr>"+lf);
         out.write("<tr><td><table width=100% border=2 rules=rows bgcolor=silver bordercolor=black>"+lf);

      }

      for (i=0; i<anzgruppe; i++)
      {
         gruppe=gruppenindex[i];
         pl=(NameListeNeu)(((Vector)namen.elementAt(gruppe)).elementAt(0));
         pkt=(Object [])pl.punkte.elementAt(awd);
         // The first entry of each group only supplies the head of the ranking chain, so pkt0 is
         // the first-ranked entry, not necessarily element 0.
         next=((Integer)(pkt[nextindex])).intValue();
         // next packs a group and a position as group*100+position, so 203 means entry 3 of group
         // 2; each group therefore holds at most 100 entries.
         pl=(NameListeNeu)(((Vector)namen.elementAt(next/100)).elementAt(next%100));
         pkt0=(Object [])pl.punkte.elementAt(awd);
         str="";
         // Anzahl aus dem ersten Eintrag der Gruppe
         xx=((Integer)(pkt[10])).intValue();
         out.write("<TR><TD><table width=100% bgcolor=silver>"+lf);


         // A top above 0 shows the 100% value, 0 means Butler scoring, and a negative top means
         // IMPs across the field.
         if (turnier.maxKlasse>1)
         {
            if (anzgruppe>1)
            {
               if (gruppe==0)
               {
                  if (klasse.top>0)
                     out.write("<TR><TH align=left>&nbsp;"+klasse.bezeichnung+"</th><td align=right>100%="+((Integer)pkt0[4]).intValue()+"&nbsp;</td></tr>"+lf);
                  else
                     if (klasse.top==0)
                        out.write("<TR><TH align=left>&nbsp;"+klasse.bezeichnung+"</th><td align=right>"+"(Butlerwertung)"+"</td></tr>"+lf);
                     else
                        out.write("<TR><TH align=left>&nbsp;"+klasse.bezeichnung+"</th><td align=right>"+"(IMPs around the field)"+"</td></tr>"+lf);

               // Only the first group carries the class name. Depending on the same title
               // condition, either the inner table or both tables are reopened before the line
               // label.
               if (aktklasse==1 && (mod&256)==0)
                  {
                     out.write("</table></TD></TR>"+lf);
                     out.write("<TR><TD><table width=100% bgcolor=silver>"+lf);
                  }
                  else
                  {
                     out.write("</table></td></tr>"+lf+"</table></td></tr>"+lf);
                     out.write("<tr><td><table width=100% border=2 rules=rows bgcolor=silver bordercolor=black>"+lf);
                     out.write("<TR><TD><table width=100% bgcolor=silver>"+lf);

                  }

               }
               // The line label is written only when linie has a non-empty entry for this group.
               if (gruppe<klasse.linie.size() && ((String)(klasse.linie.elementAt(gruppe))).length()>0)
                  out.write("<tr><th align=left>&nbsp;"+ ((String)(klasse.linie.elementAt(gruppe)))+"</th><td align=right>"+xx+gr+"&nbsp;</td></tr>"+lf);
            }
            else
            {
               if (klasse.top>0)
                  out.write("<tr><TH align=left>&nbsp;"+klasse.bezeichnung+"</th><td align=center>"+xx+gr+"</td><td align=right>100%="+((Integer)pkt0[4]).intValue()+"&nbsp;</td></tr>"+lf);
               else
                  if (klasse.top==0)
                     out.write("<tr><TH align=left>&nbsp;"+klasse.bezeichnung+"</th><td align=center>"+xx+gr+"</td><td align=right>"+"(Butlerwertung)"+"</td></tr>"+lf);
                  else
                     out.write("<tr><TH align=left>&nbsp;"+klasse.bezeichnung+"</th><td align=center>"+xx+gr+"</td><td align=right>"+"(IMPs around the field)"+"</td></tr>"+lf);
            }
         }
         else if (anzgruppe>1)
         {
            if (gruppe<klasse.linie.size() && ((String)(klasse.linie.elementAt(gruppe))).length()>0)
            {
               if (klasse.top>0)
                  out.write("<tr><th align=left>&nbsp;"+((String)(klasse.linie.elementAt(gruppe)))+"</th><td align=center>"+xx+gr+"</td><td align=right>100%="+((Integer)pkt0[4]).intValue()+"&nbsp;</td></tr>"+lf);
               else
                  if (klasse.top==0)
                     out.write("<tr><th align=left>&nbsp;"+ ((String)(klasse.linie.elementAt(gruppe)))+"</th><td align=center>"+xx+gr+"</td><td align=right>"+"(Butlerwertung)"+"</td></tr>"+lf);
                  else
                     out.write("<tr><th align=left>&nbsp;"+ ((String)(klasse.linie.elementAt(gruppe)))+"</th><td align=center>"+xx+gr+"</td><td align=right>"+"(IMPs around the field)"+"</td></tr>"+lf);
            }
         }
         else
         {
            if (klasse.top>0)
               out.write("<tr><td align=left>&nbsp;"+xx+gr+"</td><td align=right>100%="+((Integer)pkt0[4]).intValue()+"&nbsp;</td></tr>"+lf);
            else
               if (klasse.top==0)
                  out.write("<tr><td align=left>&nbsp;"+xx+gr+"</td><td align=right>"+"(Butlerwertung)"+"</td></tr>"+lf);
               else
                  out.write("<tr><td align=left>&nbsp;"+xx+gr+"</td><td align=right>"+"(IMPs around the field)"+"</td></tr>"+lf);
         }


         out.write("</table></TD></TR>"+lf);
         out.write("<TR><TD><table width=100% bgcolor=silver>"+lf);

         // The header columns must match the row cells written below: bit 1 adds Nr. before the
         // names, and bit 2 adds CP after them.
         if ((tabmodus&3)==0)
         {
            if (klasse.top>0)
               out.write("<tr align=right><th width=60>Rang</th><th width=60>Prozent</th><th width=65>Punkte &nbsp;</th><th align=LEFT width=350>Namen</th></tr>"+lf);   //2er
            else
               out.write("<tr align=right><th width=60>Rang</th><th width=55>IMPs &nbsp;</th><th align=LEFT width=350>Namen</th></tr>"+lf);   //2er
         }
         if ((tabmodus&3)==1)
         {
            if (klasse.top>0)
               out.write("<tr align=right><th width=60>Rang</th><th width=60>Prozent</th><th width=65>Punkte &nbsp;</th><th width=60>Nr.</th><th align=LEFT width=350>Namen</th></tr>"+lf);   //2er
            else
               out.write("<tr align=right><th width=60>Rang</th><th width=55>IMPs &nbsp;</th><th width=60>Nr.</th><th align=LEFT width=350>Namen</th></tr>"+lf);   //2er
         }
         if ((tabmodus&3)==2)
         {
            if (klasse.top>0)
               out.write("<tr align=right><th width=60>Rang</th><th width=60>Prozent</th><th width=65>Punkte &nbsp;</th><th align=LEFT width=350>Namen</th><th width=60>CP</th></tr>"+lf);   //2er
            else
               out.write("<tr align=right><th width=60>Rang</th><th width=55>IMPs &nbsp;</th><th align=LEFT width=350>Namen</th><th width=60>CP</th></tr>"+lf);   //2er
         }
         if ((tabmodus&3)==3)
         {
            if (klasse.top>0)
               out.write("<tr align=right><th width=60>Rang</th><th width=60>Prozent</th><th width=65>Punkte &nbsp;</th><th width=60>Nr.</th><th align=LEFT width=350>Namen</th><th width=60>CP</th></tr>"+lf);   //2er
            else
               out.write("<tr align=right><th width=60>Rang</th><th width=55>IMPs &nbsp;</th><th width=60>Nr.</th><th align=LEFT width=350>Namen</th><th width=60>CP</th></tr>"+lf);   //2er
         }


         // An empty hintergrundtabelle falls back to the colour ffffbb.
         if (parent.mer.hintergrundtabelle.length()>0)
            out.write("</table></td></tr>"+lf+"<TR><TD class=\"anhang\"><table bgcolor=#"+parent.mer.hintergrundtabelle+">"+lf);
         else
            out.write("</table></td></tr>"+lf+"<TR><TD class=\"anhang\"><table bgcolor=#ffffbb>"+lf);


         str="";
         // Walks the ranking chain: every entry stores the code of the next one at pkt[nextindex],
         // and a value of 0 or below ends the group. At least one row is always written.
         do{
            pl=(NameListeNeu)(((Vector)namen.elementAt(next/100)).elementAt(next%100));
            pkt=(Object [])pl.punkte.elementAt(awd);
            // platz holds rank*10 plus the width of a tie. 52 prints "5/7" and 50 prints "5".
            platz=((Integer)(pkt[nextindex+2])).intValue();
            str=str+"<tr align=right><td  width=55>"+(platz/10);   //2er
            if (platz%10>0)
               str=str+"/"+((platz/10)+platz%10);
            str=str+"</td>";

            if (klasse.top>0)
            {
               // Scores are kept in tenths and pkt[4] is the 100% value. pkt[3]=1230 with
               // pkt[4]=200 gives 1230/200*10 = 61.5 percent and 123.0 points.
               str=str+"<td width=60>"+prozentformater.format((float)(((Integer)pkt[3]).intValue())/((Integer)pkt[4]).intValue()*10)+"</td>";
               str=str+"<td width=70>"+pktformater.format(((Integer)pkt[3]).intValue()/10.0f)+"<img src=\"images/leer.gif\" width=7 height=1></td>";
            }
            else
               str=str+"<td width=60>"+pktformater.format(((Integer)pkt[3]).intValue()/10.0f)+"<img src=\"images/leer.gif\" width=7 height=1></td>";


            if ((tabmodus&1)==1)
               str=str+"<td align=right width=60>"+pl.nummer+"</td>";
            str=str+"<td align=left width=350>";

            sth1=pl.spielername[0];

            // The [S1], [S2] and [S3] markers hide the first, second and third name behind NN,
            // including underlined names.
            if (pl.bemerkungen.indexOf("[S1]")>=0)
               sth1="NN";


            sth0="";
            sth2="";
            if (pl.anzspieler>1)
            {
               // Entries in aufsteiger and absteiger are matched both as index/100 of each player
               // and as the negated pair number, so a whole pair can be marked by its number
               // alone.
               if (pl.ehepaar && (!klasse.aufsteiger.contains(new Integer(pl.index[0]/100)) || klasse.absteiger.contains(new Integer(pl.index[0]/100)) ||
                     klasse.aufsteiger.contains(new Integer(pl.index[1]/100)) || klasse.absteiger.contains(new Integer(pl.index[1]/100)) ||
                     klasse.absteiger.contains(new Integer(pl.nummer*-1)) || klasse.aufsteiger.contains(new Integer(pl.nummer*-1))))
               {
                  if (pl.bemerkungen.indexOf("[S1]")>=0 || pl.bemerkungen.indexOf("[S2]")>=0)
                     sth0="NN";
                  else {
                     // substring(5) assumes the title and one space stand at the very start of the
                     // name.
                     if (pl.spielername[1].indexOf("Herr")<0 && pl.spielername[1].indexOf("Frau")<0)
                        sth0="Ehepaar "+pl.spielername[1];
                     else
                        sth0="Ehepaar "+pl.spielername[1].substring(5);
                     // [E:Name] in den Bemerkungen ersetzt den Namen des Ehepaars
                     int indh=pl.bemerkungen.indexOf("[E:");
                     if (indh>=0)
                     {
                        // "[E:" must be followed by a closing "]", otherwise the substring call
                        // throws.
                        String hstrh=pl.bemerkungen.substring(indh+3);
                        indh=hstrh.indexOf("]");
                        sth0="Ehepaar "+hstrh.substring(0,indh);
                     }
                  }
               }
               else
               {
                  if (klasse.absteiger.contains(new Integer(pl.index[0]/100)) || klasse.absteiger.contains(new Integer(pl.nummer*-1))) {
                     if (pl.bemerkungen.indexOf("[S1]")<0)
                        sth1="<u class=\"ab\">"+pl.spielername[0]+"</u>";
                     else
                        sth1="<u class=\"ab\">NN</u>";
                  }
                  if (klasse.aufsteiger.contains(new Integer(pl.index[0]/100)) || klasse.aufsteiger.contains(new Integer(pl.nummer*-1))) {
                     if (pl.bemerkungen.indexOf("[S1]")<0)
                        sth1="<u class=\"auf\">"+pl.spielername[0]+"</u>";
                     else
                        sth1="<u class=\"auf\">NN</u>";
                  }
                  sth2=pl.spielername[1];

                  if (pl.bemerkungen.indexOf("[S2]")>=0)
                     sth2="NN";

                  if (klasse.absteiger.contains(new Integer(pl.index[1]/100)) || klasse.absteiger.contains(new Integer(pl.nummer*-1))) {
                     if (pl.bemerkungen.indexOf("[S2]")<0)
                        sth2="<u class=\"ab\">"+pl.spielername[1]+"</u>";
                     else
                        sth2="<u class=\"ab\">NN</u>";
                  }
                  if (klasse.aufsteiger.contains(new Integer(pl.index[1]/100)) || klasse.aufsteiger.contains(new Integer(pl.nummer*-1))) {
                     if (pl.bemerkungen.indexOf("[S2]")<0)
                        sth2="<u class=\"auf\">"+pl.spielername[1]+"</u>";
                     else
                        sth2="<u class=\"auf\">NN</u>";
                  }

                  // An empty name is shown as PARTNER next to the other one, and "?" is shown when
                  // both are empty.
                  if (sth1.length()>0 && sth2.length()>0)
                     sth0=sth1+" - "+sth2;
                  else
                     if (sth1.length()==0 && sth2.length()==0)
                        sth0="?";
                     else
                     {
                        if (sth1.length()==0)
                           sth0=sth2+" - PARTNER";
                        if (sth2.length()==0)
                           sth0=sth1+" - PARTNER";
                     }
               }
               if (pl.anzspieler>2)
               {
                  if (pl.bemerkungen.indexOf("[S3]")<0)
                     sth0=sth0+" - "+pl.spielername[2];
                  else
                     sth0=sth0+" - "+"NN";
               }
            }
            else
               sth0=sth1;
            str=str+sth0+"</td>";

            if ((tabmodus&2)==2)
            {
               // A CP of 0 or less leaves the cell blank so the column stays aligned.
               if (pl.cp>0)
               {
                  str=str+"<td align=right width=60>"+pl.cp+"</td>";
               }
               else
                  str=str+"<td width=60>&nbsp;</td>";
            }
            str=str+"</tr>"+lf;
            // pkt was read from the current entry, so this moves to its successor.
            next=((Integer)(pkt[nextindex])).intValue();
         }while(next>0);
         // All rows of a group are collected in str and written at once, then the group's tables
         // are closed.
         out.write(str);
         out.write("</table></td></tr>"+lf);

      }
      out.write("</table></td></tr>"+lf);
   }catch(IOException e){}
}


}
