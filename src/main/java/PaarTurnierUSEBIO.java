/*
 * Writes one class's results for the current round to a tab-separated USEBIO text file under
 * export/. The file is named from the tournament date, the lower-cased extension of the open file,
 * the class name and, when the class has more than one round, the round number. The constructor
 * sets up the number formats and then passes one stream to exportturnier, exportnamen and
 * exportboards in turn. These methods share the vectors owv, owgrv, pnrv and sitz. Each fills some
 * of them for the methods that run after it.
 */
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;
import javax.swing.JOptionPane;

/** Klasse zum exportieren eines USEBIO-Turniers
 */

class PaarTurnierUSEBIO
{/**referenz auf komplettes Turnier*/
 /**
  * Builds and writes the whole USEBIO text file in the constructor; a file that cannot be opened
  * is reported in a message, while the export methods swallow their own write errors.
  */
 PaarTurnierFenster parent;

 /**Referenz auf aktuelle Klasse*/
 Klasse klasse;

 String tab="\t";
 String lf=System.getProperty("line.separator");

 /**Vektor für Paarnummern*/
 Vector pnrv;

 /**Prozentformater*/
 java.text.DecimalFormat prozentformater;

 /**Punktformater*/
 java.text.DecimalFormat punktformater;

 /**Datumsformater*/
 java.text.SimpleDateFormat dateformat;

 /**vektor owv*/
 Vector owv;
 /**vektor owgrv*/
 Vector owgrv;
 /**vektor Sitz*/
 Vector sitz;

 /**Nummer aktueller Durchgang*/
 int durch;

  PaarTurnierUSEBIO(PaarTurnierFenster frame,int kl)
  {
    parent=frame;
    // The class list is indexed from turnier.minKlasse, so kl is a class number, not a list
    // position; with minKlasse 1, kl 1 selects element 0.
    klasse=(KlasseNeu)parent.klasse.elementAt(kl-parent.turnier.minKlasse);
    durch=parent.aktDurchgang;
    //prozent format
    prozentformater=new DecimalFormat("#0.00");
    //Nachkommastellen
    prozentformater.setMaximumFractionDigits(2);
    prozentformater.setMinimumFractionDigits(2);
    // One symbols object serves both formatters, so both print '.' as the decimal mark whatever
    // the default locale, e.g. 12.5 and 55.00.
    DecimalFormatSymbols fs=(prozentformater.getDecimalFormatSymbols());
    //Tausenderseparator
    fs.setGroupingSeparator(' ');
    //Dezimaltrennsymbol
    fs.setDecimalSeparator('.');
    prozentformater.setDecimalFormatSymbols(fs);

    //Punkte Format
    punktformater=new DecimalFormat("#0.0");
    //Nachkommastellen
    punktformater.setMaximumFractionDigits(1);
    punktformater.setMinimumFractionDigits(1);
    punktformater.setDecimalFormatSymbols(fs);

    //Datum Format
    dateformat=new SimpleDateFormat("dd.MM.yyyy");

    DataOutputStream out=null;
    //initialisiere Vektoren
    owv=new Vector();
    owgrv=new Vector();
    sitz=new Vector();
    pnrv=new Vector();
    // The placeholder 0 makes indexOf give the first pair added in exportnamen the index 1, the
    // next 2, and so on.
    pnrv.add(new Integer(0));
    try
    {
      SimpleDateFormat formatter=new SimpleDateFormat("yy_MM_dd");
      // Takes the text after the last dot; with no dot, lastIndexOf gives -1 and the whole file
      // name is used.
      String extension=parent.dateiname.substring(parent.dateiname.lastIndexOf(".")+1);
      String dateistr=formatter.format(parent.turnier.datum)+"_"+extension.toLowerCase()+"_"+klasse.bezeichnung;
      //wenn es mehr als 1 Durchgang gibt, muss noch der Durchgang an den Namen angehängt werden
      if (klasse.durchgaenge>1)
      {
        dateistr=dateistr+"_D"+parent.aktDurchgang;
      }
      File file=new File("export/"+dateistr+".txt");
      FileOutputStream fileout=new FileOutputStream(file);
      out=new DataOutputStream(fileout);
      // The order is required: exportturnier fills owv and owgrv for exportnamen, which fills pnrv
      // and sitz for exportboards.
      exportturnier(out);
      exportnamen(out);
      exportboards(out);
      out.close();
    }
    catch(Exception e)
    {
      JOptionPane.showMessageDialog(parent, "Die Exportdatei konnte nicht geschrieben werden:\n" + e.getMessage(), "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
    }
    finally
    {
      try
      {
        if (out!=null)
          out.close();
      }
      catch(Exception e)
      {}
    }
  }

  /**
   * Exportiere USEBIO Infozeile und dann Ost/West
   */
	public void exportturnier(DataOutputStream out)
  {
    //Anzahl der Paare
    int anzpaare=0;
    //nachfolgendes Paar
    int next=0;

    //durchsuche alle Gruppen wobei nur Ost-West relevant ist.
    for (int i=0;i<klasse.namen.size();i++)
    {
      NameListeNeu pl=(NameListeNeu)((Vector)klasse.namen.elementAt(i)).elementAt(0);
      // For the current round, index 8 holds the link to the next East-West entry, with 0 or less
      // meaning none, and index 10 a count added to anzpaare.
      Object[] pkt=(Object[])pl.punkte.elementAt(durch);
      next=((Integer)pkt[8]).intValue();
      //wenn Paare in Ost-West sind
      if (next>0)
      {
        //Erneuere die Anzahl der Paare
        anzpaare=anzpaare+((Integer)pkt[10]).intValue();
        // Only group 1 has its chain followed into owv and owgrv; other groups only add their
        // count.
        if (i==1)
        {
          do
          {
            owv.add(new Integer(next));
            owgrv.add(new Integer(next/100));
            // The link encodes group and position, e.g. 203 moves to element 3 of group 2, whose
            // array supplies the following link.
            pl=(NameListeNeu)((Vector)klasse.namen.elementAt(next/100)).elementAt(next%100);
            pkt=(Object[])pl.punkte.elementAt(durch);
            next=((Integer)pkt[8]).intValue();
          }
          while (next>0);
        }
      }
    }

    Date heute=new Date();
    try
    {
   		out.writeBytes("D"+tab+"Merlin"+tab+parent.mer.versiona+"."+parent.mer.versionb+parent.mer.versionc+tab+dateformat.format(heute)+lf);
      // The third field is 1 for a one-line class and 2 otherwise; the sixth is top/2+1, e.g. 6
      // for top 10.
      if (klasse.sortierung.equals("1-Linie"))
   		out.writeBytes("T"+tab+"1"+tab+"1"+tab+anzpaare+tab+((PaarDurchgangNeu5)klasse.paardurchgang.elementAt(durch)).boards.size()+tab+((klasse.top/2)+1)+tab+dateformat.format(parent.turnier.datum)+tab+""+tab+parent.turnier.veranstalter+tab+parent.turnier.name+tab+klasse.bezeichnung+tab+klasse.anztischecp+lf);
      else
   		out.writeBytes("T"+tab+"1"+tab+"2"+tab+anzpaare+tab+((PaarDurchgangNeu5)klasse.paardurchgang.elementAt(durch)).boards.size()+tab+((klasse.top/2)+1)+tab+dateformat.format(parent.turnier.datum)+tab+""+tab+parent.turnier.veranstalter+tab+parent.turnier.name+tab+klasse.bezeichnung+tab+klasse.anztischecp+lf);
    }
    catch(Exception e)
    {}
  }

  /**
   * Exportiere alle namen des Turnieres in USEBIO Format
   */
	public void exportnamen(DataOutputStream out)
  {
    int index=1;
    for (int i=0;i<klasse.namen.size();i++)
    {
      Vector grv=(Vector)klasse.namen.elementAt(i);
      //das erste Element der Gruppe wird übersprungen
      for (int j=1;j<grv.size();j++)
      {
        NameListeNeu2 pl=(NameListeNeu2)grv.elementAt(j);
        Object[] pkt=(Object[])pl.punkte.elementAt(durch);
        System.out.println("Durchgaemge "+pl.punkte.size());
        // A P line holds the index, the line, the sit flag, the points pkt[3]/10 and the
        // percentage pkt[3]/pkt[4]*10; e.g. 550 and 100 give 55.0 and 55.00. Negative numbers are
        // sit-out pairs, written with flag 1 and zeros. With two lines, their group is
        // -nummer/100, e.g. -205 gives 2, which is looked up in owgrv.
        try
        {
          // Every entry takes the next pnrv position, including number 0, which writes no row; a
          // repeated number keeps its first index.
          pnrv.add(new Integer(pl.nummer));
          //wenn nur eine Linie
          if (klasse.sortierung.equals("1-Linie"))
          {
            //normales Paar
            if (pl.nummer>0)
            {
              //Erzeuge P-Zeile
              out.writeBytes("P"+tab+pnrv.indexOf(new Integer(pl.nummer))+tab+"1"+tab+"0"+tab+punktformater.format(((Integer)pkt[3]).intValue()/10.0f)+tab+prozentformater.format(((float)((Integer)pkt[3]).intValue()/(float)((Integer)pkt[4]).intValue())*10.0f)+tab+pl.cp+tab+pl.spielername[0]+"-"+pl.spielername[1]+tab+pl.dbvnr[0]+tab+pl.dbvnr[1]+lf);
            }
            //sitzpaar
            else
            if (pl.nummer<0)
            {
              //setze Sitztisch == "1"
              out.writeBytes("P"+tab+pnrv.indexOf(new Integer(pl.nummer))+tab+"1"+tab+"1"+tab+"0"+tab+"0"+tab+tab+"Sitzpaar"+tab+tab+lf);
              //füge Paarnummer zu Sitzvektor
              sitz.add(new Integer(pl.nummer*-1));
            }
          }
          //wenn zwei Linien
          else
          {
            //normales Paar
            if (pl.nummer>0)
            {
              //Paar aus Ost-West
              if (owv.contains(new Integer(pl.nummer)))
              {
                //gruppennummer = 2
                out.writeBytes("P"+tab+pnrv.indexOf(new Integer(pl.nummer))+tab+"2"+tab+"0"+tab+punktformater.format(((Integer)pkt[3]).intValue()/10.0f)+tab+prozentformater.format(((float)((Integer)pkt[3]).intValue()/(float)((Integer)pkt[4]).intValue())*10.0f)+tab+pl.cp+tab+pl.spielername[0]+"-"+pl.spielername[1]+tab+pl.dbvnr[0]+tab+pl.dbvnr[1]+lf);
              }
              //Paar aus Nord-Süd
              else
              {
                //gruppennummer=1
                out.writeBytes("P"+tab+pnrv.indexOf(new Integer(pl.nummer))+tab+"1"+tab+"0"+tab+punktformater.format(((Integer)pkt[3]).intValue()/10.0f)+tab+prozentformater.format(((float)((Integer)pkt[3]).intValue()/(float)((Integer)pkt[4]).intValue())*10.0f)+tab+pl.cp+tab+pl.spielername[0]+"-"+pl.spielername[1]+tab+pl.dbvnr[0]+tab+pl.dbvnr[1]+lf);
              }
            }
            //Sitzpaar
            else
            if (pl.nummer<0)
            {
              //Sitzpaar aus Ost-West
              if (owgrv.contains(new Integer(pl.nummer/-100)))
              {
                //gruppennummer = 2
                out.writeBytes("P"+tab+pnrv.indexOf(new Integer(pl.nummer))+tab+"2"+tab+"1"+tab+"0"+tab+"0"+tab+tab+"Sitzpaar"+tab+tab+lf);
              }
              else
              {
                //Gruppennummer=1
                out.writeBytes("P"+tab+pnrv.indexOf(new Integer(pl.nummer))+tab+"1"+tab+"1"+tab+"0"+tab+"0"+tab+tab+"Sitzpaar"+tab+tab+lf);
              }
              //füge Paarnummer zu Sitzvektor
              sitz.add(new Integer(pl.nummer*-1));
            }
          }
        }
        catch(Exception e)
        {}
      }
    }

    for (int i=0;i<sitz.size();i++)
      System.out.println("Sitztisch gegen:"+sitz.elementAt(i));
  }

  /**
   * Exportiere alle Boards
   */
	public void exportboards(DataOutputStream out)
  {
    //Vektor mit den Anschriften je Board
    Vector boards=((PaarDurchgangNeu5)klasse.paardurchgang.elementAt(durch)).boards;

    for (int i=0;i<boards.size();i++)
    {

      // Element 0 is a vector whose first entry carries the board number in nord; each later
      // element is one result.
      Vector bo=(Vector)boards.elementAt(i);
      //Erste Anschrift
      Boardzettelanschrift ba0=(Boardzettelanschrift)((Vector)bo.elementAt(0)).elementAt(0);

      //für jede weitere Anschrift
      for (int j=1;j<bo.size();j++)
      {
        Boardzettelanschrift4 ba=(Boardzettelanschrift4)bo.elementAt(j);
        try
        {
          //ob Nord oder Ost im Sitzvektor steht
          boolean sitt=sitz.contains(new Integer(ba.nord))||sitz.contains(new Integer(ba.ost));
          // A row is skipped only when the board has more than top/2+1 results and a side is a
          // sit-out pair; with top 10, seven results drop such rows, while six keep them.
          if (((bo.size()-1)<=(klasse.top/2)+1)||(!sitt))
          {
            //Abgabezettel
            out.writeBytes("A"+tab);
            //Boardnummer
            out.writeBytes(ba0.nord+tab);
            //Prozente Nord
            out.writeBytes(prozentformater.format((ba.mpnord*10.0f/(float)klasse.top))+tab);
            //Paarnummer Nord
            out.writeBytes(pnrv.indexOf(new Integer(ba.nord))+tab);
            //reguläres Ergebnis oder Sonderwertung
            if (ba.prozentflagnord==0&&ba.prozentflagost==0&&(((ba.splitflag%20)==0))&&!ba.gewichtet)
            {
              // Any percentage flag, a splitflag not divisible by 20 or a weighted result writes a
              // blank score with flag 1 instead.
              out.writeBytes(ba.erg1+tab+"0"+tab);
            }
            else
            out.writeBytes(" "+tab+"1"+tab);
            //Paarnummer Ost
            out.writeBytes(pnrv.indexOf(new Integer(ba.ost))+tab);
            //Prozente Ost
            out.writeBytes(prozentformater.format((ba.mpost*10.0f/(float)klasse.top)));
            //Kontraktdaten
            String kon=ba.kontrakt;
            // Pass and the seat prefixes become English notation; O: (Ost) becomes e.
            kon=kon.replaceAll("Pass","PASS"+tab);
            kon=kon.replaceAll("O:","e");
            kon=kon.replaceAll("W:","w");
            kon=kon.replaceAll("S:","s");
            kon=kon.replaceAll("N:","n");
            // Patterns with XX or X and a trailing space go first, so the mark stays with the
            // strain. Every strain ends in a tab, which splits the contract into fields.
            kon=kon.replaceAll("SA XX ","NT XX"+tab);
            kon=kon.replaceAll("\u2660 XX ","S XX"+tab);
            kon=kon.replaceAll("\u2665 XX ","H XX"+tab);
            kon=kon.replaceAll("\u2666 XX ","D XX"+tab);
            kon=kon.replaceAll("\u2663 XX ","C XX"+tab);
            kon=kon.replaceAll("SA X ","NT X"+tab);
            kon=kon.replaceAll("\u2660 X ","S X"+tab);
            kon=kon.replaceAll("\u2665 X ","H X"+tab);
            kon=kon.replaceAll("\u2666 X ","D X"+tab);
            kon=kon.replaceAll("\u2663 X ","C X"+tab);
            //ersetze SA und Farbsymbole
            kon=kon.replaceAll("SA ","NT"+tab);
            kon=kon.replaceAll("\u2660 ","S"+tab);
            kon=kon.replaceAll("\u2665 ","H"+tab);
            kon=kon.replaceAll("\u2666 ","D"+tab);
            kon=kon.replaceAll("\u2663 ","C"+tab);
            // Bare symbols come after their space forms, so no stray space is left behind.
            kon=kon.replaceAll("SA","NT"+tab);
            kon=kon.replaceAll("\u2660","S"+tab);
            kon=kon.replaceAll("\u2665","H"+tab);
            kon=kon.replaceAll("\u2666","D"+tab);
            kon=kon.replaceAll("\u2663","C"+tab);

            //wenn nicht leer und nicht gewichtet
            if ((kon.length()>0)&&(!ba.gewichtet))
            {
              // Contract and lead are added only for unweighted results with contract text.
              out.writeBytes(tab+kon);
              //Ausspiel
              kon=ba.ausspiel;
              // The German ranks D and B become Q and J before diamonds turn into D; otherwise a
              // diamond would end up as Q.
              kon=kon.replaceAll("D","Q");
              kon=kon.replaceAll("B","J");
              kon=kon.replaceAll("\u2660","S");
              kon=kon.replaceAll("\u2665","H");
              kon=kon.replaceAll("\u2666","D");
              kon=kon.replaceAll("\u2663","C");
              out.writeBytes(tab+kon);
            }
            //Zeilenumbruch
            out.writeBytes(lf);
          }
        }
        catch(Exception e)
        {
          // A failed row is still ended, so the next line starts on its own; the partial row stays
          // in the file.
          try { out.writeBytes(lf); } catch(Exception e2) {}
        }
      }
    }
  }

}
