import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JTable;

class AdressListe extends JInternalFrame implements Serializable, Printable{
  Vector namen;
  ClubDatenNeu4 club;
  Font f,f2,f3;
  JTable adressen;
  AdressenModel adressModel;
  TableSorter adresssorter;
  SimpleDateFormat df, df3;
  Vector spaltevector;
  int mitg;
  int jung;
  int cpg;
  int fung;
  Vector lastzeile;
  int lastzeile2;
  String titelzeile;
  GregorianCalendar heute;
  int eins;

  float ro=28.35f; // oberer Rand
  float rl=18.43f; // linker Rand
  float rr=18.43f; // rechter Rand
  float ru=28.35f; // unterer Rand
  Vector change;
  Date abchange;
  int markmod[];
  Color markcol[];
  int getmark[];
  Vector zusatzfelder;
  int aufkleber;
  boolean zf[];
  int vkrando=100; // oberer Versatz beim Aufkleberdruck in 1/10 mm
  int vkrandl=150; // linker Versatz beim Aufkleberdruck in 1/10 mm
  
  /**
   * Renders page pi, either as labels (aufkleber>0) or as a table whose rows pass the filters.
   * lastzeile holds the start row of every page reached so far. It must hold an entry for page 0
   * before the first call, and pages must be asked for in order. Otherwise last falls back to the
   * row count and the page does not exist.
   */
  public int print(Graphics gr, PageFormat pf, int pi) throws PrinterException{
    int last;
    if(lastzeile.size()>pi){last=((Integer)lastzeile.elementAt(pi)).intValue();}
               else{last=adressModel.getRowCount();}
    if(last>=adressModel.getRowCount()){return NO_SUCH_PAGE;}
    int last2=lastzeile2;
    Graphics2D g2=(Graphics2D) gr;
    g2.setFont(f3);
    int hoch=g2.getFontMetrics().getHeight();
    double height=pf.getImageableHeight();
    double width=pf.getImageableWidth()-rl;
    int vishoch=(int)((double)height-ro-ru);
    int visbreit=(int)((double)width-rl-rr);
    g2.setColor(Color.black);
    if(aufkleber!=3){
      g2.translate(pf.getImageableX(),pf.getImageableY());
      g2.translate((double)rl,(double)ro);
    }
    else{
      // Offsets are in 1/10 mm and are converted to points at 254 tenths per 72 points with
      // integer division. For example, 150*72/254 = 42 and 100*72/254 = 28. The imageable origin
      // and margins are not applied here.
      g2.translate(vkrandl*72/254,vkrando*72/254);
    }
    if(aufkleber>0)printauf(g2, (int)width, (int)height,last, pi);
    else{
    g2.setClip(0,0,visbreit,vishoch);

      GregorianCalendar gc=new GregorianCalendar();

      int oben=g2.getFontMetrics().getAscent();
      g2.drawString(club.name+" - "+titelzeile,0,oben);
      int xtt=g2.getFontMetrics().stringWidth(club.name);
      String titelzeile2="";
      if(mitg==0)titelzeile2=" - inclusive eingetragene G\u00e4ste -";   
      if(mitg==1)titelzeile2=" - Mitglieder mit Verbandsabgaben -";   
      if(mitg==2)titelzeile2=" - Mitglieder ohne Verbandsabgaben -";   
      if(mitg==4)titelzeile2=" - Auszug -";
      if(jung==-1)titelzeile2=titelzeile2+" - ohne Junioren -";
      if(jung==1)titelzeile2=titelzeile2+" - nur Junioren -";
      if(fung==1)titelzeile2=titelzeile2+" - nur Funktionstr\u00e4ger -";   
      if(cpg==1)titelzeile2=titelzeile2+" - nur Clubpunktsammler -";   
      if(zusatzfelder!=null&&zf[0]){
        Object ob[]=(Object[])zusatzfelder.elementAt(0);
        if(((Boolean)ob[0]).booleanValue()&&((String)ob[2]).equals("Boolean")){
          JCheckBox cbn0=null;
          if(((String)ob[3]).equals("flag1")){            
            titelzeile2=titelzeile2+" - nur "+ob[1]+" -";
          }
        }
      }
      if(zusatzfelder!=null&&zf[1]){
        // Checks only the first three zusatzfelder entries, so the vector must hold at least three
        // when zf[1] is set.
        for(int i=0;i<3;i++){
          Object ob[]=(Object[])zusatzfelder.elementAt(i);
          if(((Boolean)ob[0]).booleanValue()&&((String)ob[2]).equals("Boolean")){
            JCheckBox cbn0=null;
            if(((String)ob[3]).equals("flag2")){            
              titelzeile2=titelzeile2+" - nur "+ob[1]+" -";
            } 
          }
        }
      }  
      String titelzeile3="Stand: "+df3.format(heute.getTime());

      xtt=g2.getFontMetrics().stringWidth(titelzeile3);
      g2.drawString(titelzeile3,visbreit-xtt,oben);
      int y0=oben+5;
      g2.setFont(f);
      if(!titelzeile2.equals("")){
        g2.drawString(titelzeile2,0,hoch+oben);
        y0+=hoch;
      }
      int xb=2, indtitel;
      indtitel=0;
      for(int j=0;j<adressModel.getColumnCount();j++)if(adressModel.getColumnName(j).equals("Titel"))indtitel=j;
      int i=0,index=0,xn;
      // eins flips sign on every call, and the running number lastzeile2 is committed only when
      // eins is negative. Numbering carries over between pages only if each page is rendered
      // exactly twice.
      eins*=-1;
      index=last;
      int indexnr=last2;
      xn=0;
      if(spaltevector.contains("lfd. Nummer")){
        g2.setFont(f);
        xn=Math.max(xn,g2.getFontMetrics().stringWidth("8888"));
        g2.setFont(f2);
        String st="lfd. Nr.";
        xn=Math.max(xn,g2.getFontMetrics().stringWidth(st));
        g2.drawString(st,xb+0,1*g2.getFontMetrics().getHeight()+y0);
        g2.setFont(f);
        i=0;
        index=last;
        Rectangle rr=g2.getClipBounds();
        // Row i's baseline is (i+2) line heights below y0, because line 1 is the header. Rows are
        // added while the next one still fits above the clip height. The filter must match the one
        // in the column loops so the numbers line up with the rows.
        for(;(i+2)*g2.getFontMetrics().getHeight()+hoch+y0<rr.height+oben&&index<adressModel.getRowCount();index++){
          Adressenneu2 adr=(Adressenneu2)namen.elementAt(adresssorter.indexes[index]);
          boolean prtz=true;
          if(zf[0])prtz=adr.flag1;
          if(zf[1])prtz=prtz&&adr.flag2;
          // mitg 4 prints only the rows selected in the table, 0 prints all rows, and other values
          // are bits tested against adr.status. With jung 1, (year difference - 27) must be <= 0;
          // with jung -1, it must be >= 0. A year difference of 25 gives -2, so that row is kept
          // for 1 and dropped for -1. A difference of exactly 27 passes both.
          if(prtz)if((mitg==4&&adressen.getSelectionModel().isSelectedIndex(index))
                       ||((mitg==0||(mitg&(adr.status))!=0)&&(jung==0||((heute.get(GregorianCalendar.YEAR)-adr.geb.get(GregorianCalendar.YEAR)-27)*jung<=0))&&
                                         (cpg==0||adr.cpsammler)&&(fung==0||adr.function>0))){
            indexnr++;
            if(eins<0){
              lastzeile2=indexnr;
              st=""+indexnr;
              xn=Math.max(xn,g2.getFontMetrics().stringWidth(st));
              g2.drawString(st,xb+xn-g2.getFontMetrics().stringWidth(st)+0,(i+2)*g2.getFontMetrics().getHeight()+y0);
            }
            i++;
          }
        }
        xb+=xn;
        g2.drawLine(xb+2,y0+2,xb+2,(i+1)*g2.getFontMetrics().getHeight()+y0+2);
        xb+=5;
      }
      String st="";
      for(int j=0;j<adressModel.getColumnCount();j++){
        if(spaltevector.contains(adressModel.getColumnName(j))){
          xn=0;
          if(!adressModel.getColumnName(j).equals("Titel")){
            if(adressModel.getColumnName(j).equals("Index")){
              g2.setFont(f);
              xn=Math.max(xn,g2.getFontMetrics().stringWidth("888"));
              g2.setFont(f2);
              st="Datei-Index";
              xn=Math.max(xn,g2.getFontMetrics().stringWidth(st));
              g2.drawString(st,xb+0,1*g2.getFontMetrics().getHeight()+y0);
            }
            else{
              g2.setFont(f2);
              st=adressModel.getColumnName(j);
              xn=Math.max(xn,g2.getFontMetrics().stringWidth(st));
              g2.drawString(st,xb+0,1*g2.getFontMetrics().getHeight()+y0);
            }
          }
          g2.setFont(f);
          i=0;
          index=last;
          // This first pass runs over all rows, not just this page, so a column keeps the same
          // width on every page.
          Rectangle rr=g2.getClipBounds();
          for(int ll=0;ll<adressModel.getRowCount();ll++){
            Adressenneu2 adr=(Adressenneu2)namen.elementAt(adresssorter.indexes[ll]);
            boolean prtz=true;
            if(zf[0])prtz=adr.flag1;
            if(zf[1])prtz=prtz&&adr.flag2;
            if(prtz){if(((mitg==4&&adressen.getSelectionModel().isSelectedIndex(ll))||
            ((mitg==0||(mitg&(adr.status))!=0)&&(jung==0||((heute.get(GregorianCalendar.YEAR)-adr.geb.get(GregorianCalendar.YEAR)-27)*jung<=0))&&
                                         (cpg==0||adr.cpsammler)&&(fung==0||adr.function>0)))&&!adressModel.getColumnName(j).equals("Titel")){
              if(adressModel.getColumnName(j).equals("CP-Sammler")){
                st="";
                if(((Boolean)adressModel.getValueAt(adresssorter.indexes[ll],j)).booleanValue())st="Ja";
                xn=Math.max(xn,g2.getFontMetrics().stringWidth(st));
              }
              else if(adressModel.getColumnName(j).equals("Name")){
                // Titel is not drawn as a column of its own and is put in front of Name instead.
                // indtitel stays 0 if there is no Titel column.
                st=""+adressModel.getValueAt(adresssorter.indexes[ll],indtitel);
                if(st.length()>0)st=st+" "+adressModel.getValueAt(adresssorter.indexes[ll],j);
                       else st=""+adressModel.getValueAt(adresssorter.indexes[ll],j);
                xn=Math.max(xn,g2.getFontMetrics().stringWidth(st));
              }
              else if(adressModel.getColumnName(j).equals("Index")){
                st=""+adressModel.getValueAt(adresssorter.indexes[ll],j);
                xn=Math.max(xn,g2.getFontMetrics().stringWidth(st));
              }
              else {
                if(adressModel.getValueAt(adresssorter.indexes[ll],j)!=null){
                  if(adressModel.getValueAt(adresssorter.indexes[ll],j).getClass().getName().equals("java.util.Date")){
                    st=df.format((Date)adressModel.getValueAt(adresssorter.indexes[ll],j));
                    xn=Math.max(xn,g2.getFontMetrics().stringWidth(st));
                  }
                  else{
                    st=""+adressModel.getValueAt(adresssorter.indexes[ll],j);
                    if(adressModel.getColumnName(j).equals("Verbandsabgaben")){
                      int t=st.indexOf("Bridge Club");
                      // Drops the 11 characters of "Bridge Club" in favour of "BC". The draw pass
                      // does the same, so the measured width matches the drawn text.
                      if(t==0)st="BC"+st.substring(11);
                    }
                    xn=Math.max(xn,g2.getFontMetrics().stringWidth(st));
                  }
                }
              }
            }
         }}
          // The draw pass restarts at the page's first row for every column. index ends at the
          // same row each time, and after the last column it is the next page's start.
          for(;(i+2)*g2.getFontMetrics().getHeight()+hoch+y0<rr.height+oben&&index<adressModel.getRowCount();index++){
            Adressenneu2 adr=(Adressenneu2)namen.elementAt(adresssorter.indexes[index]);
            boolean prtz=true;
            if(zf[0])prtz=adr.flag1;
            if(zf[1])prtz=prtz&&adr.flag2;
            if(prtz)if((mitg==4&&adressen.getSelectionModel().isSelectedIndex(index))
                       ||((mitg==0||(mitg&(adr.status))!=0)&&(jung==0||((heute.get(GregorianCalendar.YEAR)-adr.geb.get(GregorianCalendar.YEAR)-27)*jung<=0))&&
                                         (cpg==0||adr.cpsammler)&&(fung==0||adr.function>0))){
              // change.elementAt(0) lists record indices, and change.elementAt(1) holds their
              // change lists at the same positions. Each entry is a Vector with the change Date at
              // 0, followed by field names.
              int changepos=((Vector)change.elementAt(0)).indexOf(new Integer(adr.index));
              Vector geaendert=new Vector();
              if(changepos>=0){
                geaendert=(Vector)((Vector)change.elementAt(1)).elementAt(changepos);
              }
              // clear() zeroes the time fields, so eintrittd is exactly midnight on the 1st of the
              // month.
              gc.clear();
              // eintritt is month*10000 + year, so 30000+Y means March of year Y. A value with no
              // month gets month 1, and this is stored back into adr.
              if(adr.eintritt<10000){
              adr.eintritt+=10000;
              }
              gc.set(adr.eintritt % 10000, adr.eintritt / 10000 -1, 1);
              Date eintrittd=gc.getTime();
              if(j==0){
                indexnr++;
                if(eins<0)lastzeile2=indexnr;
              }
              if(!adressModel.getColumnName(j).equals("Titel")){
                if(adressModel.getColumnName(j).equals("CP-Sammler")){
                  st="Nein";
                  if(((Boolean)adressModel.getValueAt(adresssorter.indexes[index],j)).booleanValue())st="Ja";
                  // markmod bits 0-1 are the font style (Font.BOLD 1, Font.ITALIC 2), and bit 2
                  // switches on the colour from markcol. Index 0 marks fields changed after
                  // abchange. Index 1 marks entries that joined after abchange, and it is applied
                  // second, so it wins where both apply.
                  if(getmark[0]==1){
                      for(int hii=0;hii<geaendert.size();hii++){
                        Vector hvv=(Vector)geaendert.elementAt(hii);
                        if(hvv.contains("CP-Sammler")){
                          if(abchange.before((Date)hvv.elementAt(0))){
                            if((markmod[0]&0x4)==0x4)g2.setColor(markcol[0]);
                            g2.setFont(f.deriveFont(markmod[0]&0x3));
                          }
                        }
                      }     
                  }
                  if(getmark[1]==1&&abchange.before(eintrittd)){
                    if((markmod[1]&0x4)==0x4)g2.setColor(markcol[1]);
                    g2.setFont(f.deriveFont(markmod[1]&0x3));
                  }
                  xn=Math.max(xn,g2.getFontMetrics().stringWidth(st));
                  g2.drawString(st,xb+0,(i+2)*g2.getFontMetrics().getHeight()+y0);
                  // Colour and font are reset after every cell so marking never spills into the
                  // next cell.
                  g2.setColor(Color.black);
                  g2.setFont(f.deriveFont(Font.PLAIN));
                }
                else if(adressModel.getColumnName(j).equals("Name")){
                  st=""+adressModel.getValueAt(adresssorter.indexes[index],indtitel);
                  if(st.length()>0)st=st+" "+adressModel.getValueAt(adresssorter.indexes[index],j);
                       else st=""+adressModel.getValueAt(adresssorter.indexes[index],j);
                  if(getmark[0]==1){
                      for(int hii=0;hii<geaendert.size();hii++){
                        Vector hvv=(Vector)geaendert.elementAt(hii);
                        if(hvv.contains("Name")){
                          if(abchange.before((Date)hvv.elementAt(0))){
                            if((markmod[0]&0x4)==0x4)g2.setColor(markcol[0]);
                            g2.setFont(f.deriveFont(markmod[0]&0x3));
                          }
                        }
                      }     
                  }
                  if(getmark[1]==1&&abchange.before(eintrittd)){
                    if((markmod[1]&0x4)==0x4)g2.setColor(markcol[1]);
                    g2.setFont(f.deriveFont(markmod[1]&0x3));
                  }
                  xn=Math.max(xn,g2.getFontMetrics().stringWidth(st));
                  g2.drawString(st,xb+0,(i+2)*g2.getFontMetrics().getHeight()+y0);
                  g2.setColor(Color.black);
                  g2.setFont(f.deriveFont(Font.PLAIN));
                }
                else if(adressModel.getColumnName(j).equals("Index")){
                  st=""+adressModel.getValueAt(adresssorter.indexes[index],j);
                  if(getmark[1]==1&&abchange.before(eintrittd)){
                    if((markmod[1]&0x4)==0x4)g2.setColor(markcol[1]);
                    g2.setFont(f.deriveFont(markmod[1]&0x3));
                  }
                  xn=Math.max(xn,g2.getFontMetrics().stringWidth(st));
                  // Index values are right-aligned within the column width xn.
                  g2.drawString(st,xb+xn-g2.getFontMetrics().stringWidth(st)+0,(i+2)*g2.getFontMetrics().getHeight()+y0);
                  g2.setColor(Color.black);
                  g2.setFont(f.deriveFont(Font.PLAIN));
                }
                else {
                  if(adressModel.getValueAt(adresssorter.indexes[index],j)!=null){
                  if(adressModel.getValueAt(adresssorter.indexes[index],j).getClass().getName().equals("java.util.Date")){
                    st=df.format((Date)adressModel.getValueAt(adresssorter.indexes[index],j));
                    if(getmark[0]==1){
                      for(int hii=0;hii<geaendert.size();hii++){
                        Vector hvv=(Vector)geaendert.elementAt(hii);
                        if(hvv.contains(adressModel.getColumnName(j))){
                          if(abchange.before((Date)hvv.elementAt(0))){
                            if((markmod[0]&0x4)==0x4)g2.setColor(markcol[0]);
                            g2.setFont(f.deriveFont(markmod[0]&0x3));
                          }
                        }
                      }     
                    }
                    if(getmark[1]==1&&abchange.before(eintrittd)){
                        if((markmod[1]&0x4)==0x4)g2.setColor(markcol[1]);
                        g2.setFont(f.deriveFont(markmod[1]&0x3));
                    }
                    xn=Math.max(xn,g2.getFontMetrics().stringWidth(st));
                    g2.drawString(st,xb+0,(i+2)*g2.getFontMetrics().getHeight()+y0);
                    g2.setColor(Color.black);
                    g2.setFont(f.deriveFont(Font.PLAIN));
                  }
                  else{
                    st=""+adressModel.getValueAt(adresssorter.indexes[index],j);
                    if(adressModel.getValueAt(adresssorter.indexes[index],j).getClass().getName().equals("java.lang.Boolean")){
                      st="Nein";
                      if(((Boolean)adressModel.getValueAt(adresssorter.indexes[index],j)).booleanValue())st="Ja";
                    }
                    if(adressModel.getColumnName(j).equals("Verbandsabgaben")){
                      int t=st.indexOf("Bridge Club");
                      if(t==0)st="BC"+st.substring(11);
                    }
                    if(getmark[0]==1){
                      for(int hii=0;hii<geaendert.size();hii++){
                        Vector hvv=(Vector)geaendert.elementAt(hii);
                        if(hvv.contains(adressModel.getColumnName(j))){
                          if(abchange.before((Date)hvv.elementAt(0))){
                            if((markmod[0]&0x4)==0x4)g2.setColor(markcol[0]);
                            g2.setFont(f.deriveFont(markmod[0]&0x3));
                          }
                        }
                      }     
                    }
                    if(getmark[1]==1&&abchange.before(eintrittd)){
                        if((markmod[1]&0x4)==0x4)g2.setColor(markcol[1]);
                        g2.setFont(f.deriveFont(markmod[1]&0x3));
                    }
                    xn=Math.max(xn,g2.getFontMetrics().stringWidth(st));
                    g2.drawString(st,xb+0,(i+2)*g2.getFontMetrics().getHeight()+y0);
                    g2.setColor(Color.black);
                    g2.setFont(f.deriveFont(Font.PLAIN));
                  }
                }}
              }
              i++;
            }
          }
          // Titel takes no space, so no separator is drawn for it.
          if(!adressModel.getColumnName(j).equals("Titel")){
            xb+=xn;
            g2.drawLine(xb+2,y0+2,xb+2,(i+1)*g2.getFontMetrics().getHeight()+y0+2);
            xb+=5;
          }
        }
      }
      g2.drawLine(0,y0+2,0,(i+1)*g2.getFontMetrics().getHeight()+y0+2);  
      // There are i+2 horizontal rules: the top edge, the line under the header, and one under
      // each printed row.
      for(int j=0;j<i+2;j++){
        g2.drawLine(0,j*g2.getFontMetrics().getHeight()+y0+2,xb-3,j*g2.getFontMetrics().getHeight()+y0+2);
      }  
      // The next page's start row is recorded only the first time this page is printed, which
      // keeps repeated calls from appending duplicates.
      if(pi+1==lastzeile.size()){
        lastzeile.add(new Integer(index));
      }
    }
    return Printable.PAGE_EXISTS;
  }
}
