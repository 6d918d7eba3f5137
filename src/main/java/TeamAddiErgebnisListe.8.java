import java.awt.print.Printable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Vector;
import javax.swing.JInternalFrame;

class TeamAddiErgebnisListe extends JInternalFrame implements Printable
{

 KlasseNeu3 klasse;
 int aktdurch, anzdurch;
 TeamTurnierFenster parent;
 int ergmodus;
 String lf = System.getProperty("line.separator");
 Turnier turnier;
 String[][] platz;
 String[][] teamnr;
 int[][] siegpkt;
 int[][][] imppkt;
 String[][] teamname;
 String[][][] namen;
 int[][] cp;
 int maxteams;
 int anzgruppe;
 DecimalFormat punkteFormatter;
 int mingruppe;
 AdressListe adrlist;
 boolean cpeinzel;
 DecimalFormat impsformater;

 
   /**
    * Groups run from mingruppe up to anzgruppe minus one. Within each group, teams come in the
    * order of the chain stored at round anzdurch, slot 1, whatever ergmodus is set to.
    */
   public void writetabellecp(DataOutputStream out,String trenn,AdressListe adrin)
    {   /** Schreibt eine Liste aller Spieler mit DBV-Nummer, Name, Vorname und CP,
          sofern ihre CP groesser 0 sind. Der Name wird nach Moeglichkeit ueber die
          Adressliste ermittelt. */
       Vector teamnamenh=(Vector) klasse.namen.elementAt(0);
       String namdat=parent.turnier.datumstring; 
       AdressListe adrlisth=adrin; String tab=trenn;
       String str="";
       try 
       {  out.writeBytes(parent.turnier.name+lf);
          out.writeBytes("vom "+parent.datumstring+" in "+
            parent.turnier.ort+lf);
          if(turnier.maxKlasse>1) out.writeBytes("Klasse "+klasse.bezeichnung+lf);
          out.writeBytes("DBV-Nr."+tab+"Name"+tab+"Vorname"+tab+"CP"+lf);
          for(int line=mingruppe;line<anzgruppe;line++)
          {  TeamListeNeu plhelp=(TeamListeNeu) ((Vector) teamnamenh.elementAt(line)).elementAt(0);
             Object[] nkthelp=(Object[]) plhelp.next.elementAt(aktdurch);
              int next=0;
                // This read replaces the one above, so only the anzdurch entry decides where the
                // chain starts.
                nkthelp=(Object[]) plhelp.next.elementAt(anzdurch);
                next=((Integer)nkthelp[1]).intValue();

             // A start value of 0 means the group's chain is empty, and nothing is written for it.
             if (next>0)
             {  do
                {   TeamListeNeu2 tl=(TeamListeNeu2) ((Vector) teamnamenh.elementAt(next/klasse.block)).elementAt(next%klasse.block);
                    nkthelp=(Object[]) tl.next.elementAt(anzdurch);
                    next=((Integer)nkthelp[1]).intValue();
                    // die bis zu 8 Spieler einzeln mit ihren CPs ausgeben
                    for(int j=0;j<8;j++)
                    {   int dbvnrint=0;
                        // An empty or unparsable number leaves dbvnrint at 0, so the player is
                        // listed as having no known number. A negative number skips the player
                        // entirely.
                        try { if(tl.mnr[j].length()>0) {
                                 dbvnrint=Integer.parseInt(tl.mnr[j]); }
                             }
                        catch (Exception ex) { System.out.println("ParseException"+ex.getMessage());}
                        if (dbvnrint>=0) { // mit Namen und CP ausdrucken, falls die CP >0
                            if (tl.cp[j]>0)
                            { str="";
                            // Spieler ohne DBV-Nummer
                            if(dbvnrint==0) { out.writeBytes("DBV-Nr nicht bekannt"+tab); }
                            else  {out.writeBytes(tl.mnr[j]+tab);}
                            // Name aus der Adressliste, falls die DBV-Nummer dort vorkommt
                            if(dbvnrint>0&&tl.mnr[j].length()>0&&adrlisth.mnummer.indexOf(tl.mnr[j])>=0) 
                            {  Adressenneu2 adr=(Adressenneu2) adrlisth.namen.elementAt(adrlisth.mnummer.indexOf(tl.mnr[j]));
                               str=adr.name+tab;
                               // When there is no first name, the upper-cased salutation goes in
                               // that column instead.
                               if (adr.vorname.length()>0) str=str+adr.vorname; else str=str+adr.anrede.toUpperCase();
                            }
                            else {
                               // wir haben aber wenigstens den Namen
                               if(tl.spielername[j].indexOf(" ")>0)
                               {  str=tl.spielername[j].substring(tl.spielername[j].lastIndexOf(" ")+1)+tab+tl.spielername[j].substring(0,tl.spielername[j].indexOf(" ")); }
                               else { str=tl.spielername[j]+tab; }
                            }
                            // A name with no space keeps its trailing tab, so the first-name
                            // column stays empty and CP still lands in the fourth column.
                            str=str+tab+tl.cp[j];
                            out.writeBytes(str); out.writeBytes(lf);
                            }//if cp>0
                        }
                    }
                }
                while (next>0);
             }
          }
       }
       catch (IOException ex) {}
 }

 /** Schreibt die Ergebnistabelle der Teams als Text, je nach felder mit Rang, Team-Nr.,
   * Team bzw. Spielernamen, SP, IMPs und CP. */
 public void writetabelletxt(DataOutputStream out,String trenn,int modus,boolean[] felder)
  {  Vector teamnamenh=(Vector) klasse.namen.elementAt(0); 
     int modus2=0;
     // die Adressliste nachladen, falls sie noch nicht geladen wurde
     if(adrlist==null&&new File("namen/"+parent.turnier.datumstring).exists()) adrlist= new AdressListe(parent.mer,parent.turnier.datumstring,true,false);
     String tab=trenn;
     try 
     { out.writeBytes(parent.turnier.name+lf);
       out.writeBytes("vom "+parent.datumstring+" in "+
              parent.turnier.ort+lf);
       if(turnier.maxKlasse>1) out.writeBytes("Klasse "+klasse.bezeichnung+lf);
       for(int line=mingruppe;line<anzgruppe;line++)
       {  TeamListeNeu plhelp=(TeamListeNeu) ((Vector) teamnamenh.elementAt(line)).elementAt(0);
               Object[] nkthelp=(Object[]) plhelp.next.elementAt(aktdurch);
           int next=0;
          
              // ergmodus picks the ordering: 0 uses slot 0 and 6 uses slot 2, both at aktdurch. 1
              // and 4 use slot 1 at aktdurch, while 2, 3 and 5 use slot 1 at anzdurch. Any other
              // value leaves next at 0, and every group is skipped.
              if (ergmodus==0) next=((Integer)nkthelp[0]).intValue();
              if (ergmodus==1||ergmodus==4) next=((Integer) nkthelp[1]).intValue();
              if (ergmodus==2||ergmodus==3||ergmodus==5)
              {   nkthelp=(Object[]) plhelp.next.elementAt(anzdurch);
                  next=((Integer)nkthelp[1]).intValue();
              }
              if (ergmodus==6) next=((Integer)nkthelp[2]).intValue();
          if (next>0)
          {  if (anzgruppe>1&&klasse.linie.size()>0&&line<klasse.linie.size()&&((String)klasse.linie.elementAt(line)).length()>0) {
                 out.writeBytes((String) klasse.linie.elementAt(line)); out.writeBytes(lf); }
             if(felder[0]) out.writeBytes("Rang");
             if(felder[5]) out.writeBytes(tab+"Team-Nr.");
             // The Team header covers three cells, matching the name cell plus the two tabs
             // written after it.
             if(felder[1]||felder[2]) out.writeBytes(tab+"Team"+tab+tab);
             if(felder[3]) out.writeBytes(tab+"SP");
             if (felder[6]) out.writeBytes(tab+"IMPs");
             if(felder[4]) out.writeBytes(tab+"CP");
             out.writeBytes(lf);
             for(int i=0;i<maxteams;i++)
             { if(siegpkt[i][line]!=-1)
               {  int tnr=Integer.parseInt(teamnr[i][line]);
                  TeamListeNeu tl=(TeamListeNeu) ((Vector) teamnamenh.elementAt(tnr/klasse.block)).elementAt(tnr%klasse.block);
                  if(felder[0]) out.writeBytes(" "+platz[i][line]); 
                  if(felder[5]) out.writeBytes(tab+" "+teamnr[i][line]+" ");
                  int start=0;
                  if (felder[1])
                  { if(teamname[i][line].length()>0) { out.writeBytes(tab+teamname[i][line]+tab+tab); }
                    else  out.writeBytes(tab+tab+tab);
                  }
                  else 
                  if(felder[2])
                  {  String str=""; 
                     if (modus==3) str+=(tab+tl.spielername[0]+tab+"-"+tab+tl.spielername[1]);
                     else {
                         // probieren für Spieler 1 in diesem Team
                     if(adrlist!=null&&tl.index[0]/100>0&&tl.index[0]/100<adrlist.indexes.length&&
                          adrlist.indexes[tl.index[0]/100]>=0&&adrlist.indexes[tl.index[0]/100]<adrlist.namen.size()) 
                     {  Adressenneu2 adr=(Adressenneu2) adrlist.namen.elementAt(adrlist.indexes[tl.index[0]/100]);
                        // modus 0 writes "Title First Last", 1 writes "Last, Title First", and 2
                        // writes "Salutation Title Last". modus 3 prints the raw names.
                        if(modus==0)
                        { str+=(tab); 
                          if(adr.titel.length()>0) str+=(adr.titel+" ");
                          if (adr.vorname.length()>0) str+=adr.vorname; else str+=adr.anrede;
                          str+=(" "+adr.name);
                        }
                        if(modus==1)
                        {  str+=(tab+adr.name+", ");
                           if(adr.titel.length()>0) str+=(adr.titel+" ");
                           if (adr.vorname.length()>0) str+=adr.vorname; else str+=adr.anrede.toUpperCase();
                        }
                        if (modus==2) { str+=(tab+adr.anrede);
                          if(adr.titel.length()>0) str+=(" "+adr.titel);
                          str+=(" "+adr.name);
                        }
                     }
                     else 
                     {  int hindex=tl.spielername[0].lastIndexOf(" ");
                        int hindex2=tl.spielername[0].indexOf("Frau");
                        int hindex3=tl.spielername[0].indexOf("Herr");
                        // die Anrede wird nur abgetrennt, wenn "Herr" oder "Frau" ganz am Anfang steht
                        int hindex1=Math.max(hindex2,hindex3); 
                        // Only a salutation at the very start is cut off, and the 4 skips it
                        // together with the space after it. "Herr Max Muster" becomes "Max
                        // Muster". "Herr Muster" stays whole, because its only space sits at index
                        // 4.
                        if (hindex2==0||hindex3==0) hindex1=4; else hindex1=-1;
                        if (hindex<0) { str+=(tab+tl.spielername[0]); }
                        else
                        {  if(modus==0)
                           {  if (hindex1<hindex)
                              { str+=(tab+tl.spielername[0].substring(hindex1+1,hindex)+" "+tl.spielername[0].substring(hindex+1)); }
                              else { str+=(tab+tl.spielername[0].substring(0,hindex)+" "+tl.spielername[0].substring(hindex+1)); }
                           }
                           if(modus==1)
                           {  if (hindex1<hindex)
                              { str+=(tab+tl.spielername[0].substring(hindex+1)+", "+tl.spielername[0].substring(hindex1+1,hindex)); }
                              else 
                              str+=(tab+tl.spielername[0].substring(hindex+1)+", "+tl.spielername[0].substring(0,hindex).toUpperCase());
                           }
                           if(modus==2) { str+=(tab+tl.spielername[0]); }
                        }
                     }
                     str+=(tab+"-"); // Spieler 2 in diesem Team
                    if(adrlist!=null&&tl.index[1]/100>0&&tl.index[1]/100<adrlist.indexes.length&&
                            adrlist.indexes[tl.index[1]/100]>=0&&adrlist.indexes[tl.index[1]/100]<adrlist.namen.size()) 
                    {  Adressenneu2 adr=(Adressenneu2) adrlist.namen.elementAt(adrlist.indexes[tl.index[1]/100]);
                        if(modus==0)
                        { str+=(tab);
                          if(adr.titel.length()>0) str+=(adr.titel+" ");
                          if (adr.vorname.length()>0) str+=adr.vorname; else str+=adr.anrede;
                          str+=(" "+adr.name);
                        }
                        if(modus==1)
                        {  str+=(tab+adr.name+", ");
                           if(adr.titel.length()>0) str+=(adr.titel+" ");
                           if (adr.vorname.length()>0) str+=adr.vorname; else str+=adr.anrede.toUpperCase();
                        }
                        if (modus==2) { str+=(tab+adr.anrede);
                          if(adr.titel.length()>0) str+=(" "+adr.titel);
                          str+=(" "+adr.name);
                        }
                    }
                    else
                    {  int hindex=tl.spielername[1].lastIndexOf(" ");
                       int hindex2=tl.spielername[1].indexOf("Frau");
                       int hindex3=tl.spielername[1].indexOf("Herr");
                       int hindex1=Math.max(hindex2,hindex3);
                       // For this player and the later ones, "Frau" or "Herr" anywhere in the name
                       // sets the cut to 4, not only at the start. With neither present, the value
                       // stays -1 and the whole first part is used.
                       if (hindex1>=0) hindex1=4;
                       if (hindex<0) { str+=(tab+tl.spielername[1]); }
                       else
                       {  if(modus==0)
                          {  if (hindex1<hindex)
                          { str+=(tab+tl.spielername[1].substring(hindex1+1,hindex)+" "+tl.spielername[1].substring(hindex+1)); }
                             else { str+=(tab+tl.spielername[1].substring(0,hindex)+" "+tl.spielername[1].substring(hindex+1)); }
                          }
                          if(modus==1)
                          {  if (hindex1<hindex)
                             { str+=(tab+tl.spielername[1].substring(hindex+1)+", "+tl.spielername[1].substring(hindex1+1,hindex)); }
                             else 
                             str+=(tab+tl.spielername[1].substring(hindex+1)+", "+tl.spielername[1].substring(0,hindex).toUpperCase());
                          }
                          if(modus==2) { str+=(tab+tl.spielername[1]); }
                       }
                    }
                  }
                    // start=1 records that pair 0 is already in the team row, so the pair loop
                    // below begins with pair 1.
                    out.writeBytes(str); start=1;
                  }
                  if (felder[3])
                  { if(siegpkt[i][line]>=0)
                    {  if(klasse.scoreart==2) out.writeBytes(tab+punkteFormatter.format(((float) siegpkt[i][line])/100));
                       else
                       out.writeBytes(tab+punkteFormatter.format(((float) siegpkt[i][line])/10));
                    }
                    else if (siegpkt[i][line]==-10) out.writeBytes(tab+"Sieg im Finale");
                         else if (siegpkt[i][line]==-15) out.writeBytes(tab+" ");
                              else if (siegpkt[i][line]==-20) out.writeBytes(tab+"Sieg im Kampf um Platz 3");
                                   else if (siegpkt[i][line]==-25) out.writeBytes(tab+" ");
                                        else out.writeBytes(tab+" "); 
                  }
                  if (felder[6])
                  {  out.writeBytes(tab+" "+impsformater.format(((float) imppkt[i][line][0])/10)+" : "+impsformater.format(((float) imppkt[i][line][1])/10));
                  }
                  if (felder[4])
                  { if(start==1&&cpeinzel&&(tl.cp[0]>0||tl.cp[1]>0)||!cpeinzel&&cp[i][0]>0)
                    {  if(cpeinzel) { if(tl.cp[0]>0) out.writeBytes(tab+" "+tl.cp[0]); else out.writeBytes(tab+" ");
                                      // The second player's CP cell is omitted when it is zero, so
                                      // such rows have one cell less.
                                      if (tl.cp[1]>0) out.writeBytes(tab+" "+tl.cp[1]); }
                       else { out.writeBytes(tab+" "+cp[i][0]); }
                    }
                    else out.writeBytes(tab);
                  }
                  out.writeBytes(lf); // Ende aktuelles Team
                  // die weiteren Paare des Teams in eigenen Zeilen
                  if(felder[2])
                  {  for(int j=start;j<4;j++) { if(namen[i][line][j].length()>0)
                     { String str=""; 
                       if (modus==3) str+=(tl.spielername[j*2]+tab+"-"+tab+tl.spielername[j*2+1]);
                       else {
                        // probieren für Spieler 1 in diesem Paar
                        if(adrlist!=null&&tl.index[j*2]/100>0&&tl.index[j*2]/100<adrlist.indexes.length&&
                              adrlist.indexes[tl.index[j*2]/100]>=0&&adrlist.indexes[tl.index[j*2]/100]<adrlist.namen.size()) 
                        {  Adressenneu2 adr=(Adressenneu2) adrlist.namen.elementAt(adrlist.indexes[tl.index[j*2]/100]);
                           if(modus==0)
                           {  if(adr.titel.length()>0) str+=(adr.titel+" ");
                              if (adr.vorname.length()>0) str+=adr.vorname; else str+=adr.anrede;
                              str+=(" "+adr.name);
                           }
                           if(modus==1)
                           {  str+=(adr.name+", ");
                              if(adr.titel.length()>0) str+=(adr.titel+" ");
                              if (adr.vorname.length()>0) str+=adr.vorname; else str+=adr.anrede.toUpperCase();
                           }
                           if (modus==2) { str+=(adr.anrede);
                             if(adr.titel.length()>0) str+=(" "+adr.titel);
                             str+=(" "+adr.name);
                           }
                        }
                        else 
                        {  int hindex=tl.spielername[j*2].lastIndexOf(" ");
                           int hindex2=tl.spielername[j*2].indexOf("Frau");
                           int hindex3=tl.spielername[j*2].indexOf("Herr");
                           int hindex1=Math.max(hindex2,hindex3);
                           if (hindex1>=0) hindex1=4;
                           if (hindex<0) { str+=(tl.spielername[j*2]); }
                           else
                           {  if(modus==0)
                              {  if (hindex1<hindex)
                                 { str+=(tl.spielername[j*2].substring(hindex1+1,hindex)+" "+tl.spielername[j*2].substring(hindex+1)); }
                                 else { str+=(tl.spielername[j*2].substring(0,hindex)+" "+tl.spielername[j*2].substring(hindex+1)); }
                              }
                              if(modus==1)
                              {  if (hindex1<hindex)
                                 { str+=(tl.spielername[j*2].substring(hindex+1)+", "+tl.spielername[j*2].substring(hindex1+1,hindex)); }
                                 else 
                                 str+=(tl.spielername[j*2].substring(hindex+1)+", "+tl.spielername[j*2].substring(0,hindex).toUpperCase());
                              }
                              if(modus==2) { str+=(tl.spielername[j*2]); }
                           }
                        }
                        // A missing partner gets two empty cells in place of the "-" and the name,
                        // which keeps the CP column aligned.
                        if (tl.spielername[j*2+1].length()==0) { str+=tab+tab; }
                        else
                        {
                        str+=(tab+"-");
                        if(adrlist!=null&&tl.index[j*2+1]/100>0&&tl.index[j*2+1]/100<adrlist.indexes.length&&
                                adrlist.indexes[tl.index[j*2+1]/100]>=0&&adrlist.indexes[tl.index[j*2+1]/100]<adrlist.namen.size()) 
                        {  Adressenneu2 adr=(Adressenneu2) adrlist.namen.elementAt(adrlist.indexes[tl.index[j*2+1]/100]);
                            if(modus==0)
                            { str+=(tab);
                              if(adr.titel.length()>0) str+=(adr.titel+" ");
                              if (adr.vorname.length()>0) str+=adr.vorname; else str+=adr.anrede;
                              str+=(" "+adr.name);
                            }
                            if(modus==1)
                            {  str+=(tab+adr.name+", ");
                               if(adr.titel.length()>0) str+=(adr.titel+" ");
                               if (adr.vorname.length()>0) str+=adr.vorname; else str+=adr.anrede.toUpperCase();
                            }
                            if (modus==2) { str+=(tab+adr.anrede);
                              if(adr.titel.length()>0) str+=(" "+adr.titel);
                              str+=(" "+adr.name);
                            }
                        }
                        else
                        {  int hindex=tl.spielername[j*2+1].lastIndexOf(" ");
                           int hindex2=tl.spielername[j*2+1].indexOf("Frau");
                           int hindex3=tl.spielername[j*2+1].indexOf("Herr");
                           int hindex1=Math.max(hindex2,hindex3);
                           if (hindex1>=0) hindex1=4;
                           if (hindex<0) { str+=(tab+tl.spielername[j*2+1]); }
                           else
                           {  if(modus==0)
                              {  if (hindex1<hindex)
                                 { str+=(tab+tl.spielername[j*2+1].substring(hindex1+1,hindex)+" "+tl.spielername[j*2+1].substring(hindex+1)); }
                                 else { str+=(tab+tl.spielername[j*2+1].substring(0,hindex)+" "+tl.spielername[j*2+1].substring(hindex+1)); }
                              }
                              if(modus==1)
                              {  if (hindex1<hindex)
                                 { str+=(tab+tl.spielername[j*2+1].substring(hindex+1)+", "+tl.spielername[j*2+1].substring(hindex1+1,hindex)); }
                                 else 
                                 str+=(tab+tl.spielername[j*2+1].substring(hindex+1)+", "+tl.spielername[j*2+1].substring(0,hindex).toUpperCase());
                              }
                              if(modus==2) { str+=(tab+tl.spielername[j*2+1]); }
                           }
                        }
                        } // falls ein zweiter Spieler vorhanden ist
                       }
                       // These two tabs stand in for the rank and team-number cells, so the first
                       // player lines up with the name column of the team row.
                       if(felder[0]) out.writeBytes(tab); 
                       if(felder[5]) out.writeBytes(tab);
                       out.writeBytes(str);
                       // Pair rows leave SP and IMPs empty. Those values belong to the team row
                       // only.
                       if (felder[3]) out.writeBytes(tab);
                       if(felder[6]) out.writeBytes(tab);
                       if (felder[4])
                       { if(cpeinzel)
                         {  if(tl.cp[j*2]>0) out.writeBytes(tab+" "+tl.cp[j*2]);  else out.writeBytes(tab+" ");
                            if (tl.cp[j*2+1]>0) out.writeBytes(tab+" "+tl.cp[j*2+1]);  
                         }
                         else { out.writeBytes(tab); }
                       }
                       out.writeBytes(lf);
                     }
                  }
                  }
               }
             }
          } // Ende if next>
          }  // Ende for line
     }
     catch (IOException ex) {}
  }

   }
