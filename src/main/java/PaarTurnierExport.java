/*
 * Writes one pairs-tournament class, for the current round, into a tab-separated text file in the
 * export directory. The constructor builds the file and calls exportturnier, exportnamen and
 * exportboards in that order, and the order matters. exportturnier fills owv and owgrv with the
 * second-line chain. exportnamen reads those to choose the line of each pair, and it fills pnrv
 * and sitz. exportboards uses pnrv to turn pair numbers into export indices and uses sitz to drop
 * some rows.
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

class PaarTurnierExport
{
  Klasse klasse;
  PaarTurnierFenster parent;
  /** Tabulator */
  String tab   = "\t";
  String lf    = System.getProperty("line.separator");
  java.text.DecimalFormat prozentformater;
  java.text.DecimalFormat punktformater;
	java.text.SimpleDateFormat dateformat;
	/** Vektor mit OWV Zusammenstellung */
  Vector owv;
  /**Vektor mit OWV Gruppenzusammenstellung*/
  Vector owgrv;
  /**
   * Positive numbers of the real pairs that sit against a sit-out entry, taken from the negative
   * pair numbers.
   */
  Vector sitz;
  /**
   * Pair numbers in output order; the index of a number in this vector is the pair index that the
   * P and A rows use.
   */
  Vector pnrv;
  int durch;

  PaarTurnierExport(PaarTurnierFenster frame,int kl)
  {
  	parent   = frame;
  	// The class vector starts at the tournament's lowest class number, so kl is turned into a
  	// zero-based offset.
  	klasse   = (KlasseNeu) parent.klasse.elementAt(kl-parent.turnier.minKlasse);
  	durch   = parent.aktDurchgang;
  	prozentformater = new DecimalFormat("#0.00");
    prozentformater.setMaximumFractionDigits(2);
    prozentformater.setMinimumFractionDigits(2);
    DecimalFormatSymbols fs = prozentformater.getDecimalFormatSymbols();
    fs.setGroupingSeparator(' ');
    // Both formatters share these symbols, so decimals are always written with a dot, whatever the
    // default locale is.
    fs.setDecimalSeparator('.');
    prozentformater.setDecimalFormatSymbols(fs);
    punktformater = new DecimalFormat("#0.0");
    punktformater.setMaximumFractionDigits(1);
    punktformater.setMinimumFractionDigits(1);
    punktformater.setDecimalFormatSymbols(fs);
    
    dateformat = new SimpleDateFormat("dd.MM.yyyy");
    DataOutputStream out=null;
    owv = new Vector();
    owgrv = new Vector();
    sitz = new Vector();
    pnrv = new Vector();
    // Paarnr 0 Platzhalter
    pnrv.add(new Integer(0));
	  try
		{
		  SimpleDateFormat formatter = new SimpleDateFormat("yy_MM_dd");
		  String extension = parent.dateiname.substring(parent.dateiname.lastIndexOf(".")+1);
		  String dateistr = formatter.format(parent.turnier.datum)+"_"+extension.toLowerCase()+"_"+klasse.bezeichnung;
		  // Only classes with more than one round get a round suffix, for example ..._D2, so the
		  // files of separate rounds do not overwrite each other.
		  if (klasse.durchgaenge>1) dateistr=dateistr+"_D"+parent.aktDurchgang;
  	  File file = new File("export/"+dateistr+".txt");
		  FileOutputStream fileout = new FileOutputStream(file);
	    out = new DataOutputStream(fileout);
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
      // This second close covers the case where a write fails before the close in the try block
      // runs.
      if (out!=null)
      {
        try { out.close(); } catch(Exception e) {}
      }
    }
  }

  /**
   * Counts the pairs and records the second-line chain, then writes the D header row and the T
   * tournament row; any write error is ignored.
   */
  public void exportturnier(DataOutputStream out)
  {
  	int anzpaare=0;
  	int next=0;
  	for (int i=0; i<klasse.namen.size();i++)
  	{
  		// Element 0 of each group vector is a header entry. Its points for this round hold a link
  		// in slot 8 and a pair count in slot 10.
  		NameListeNeu pl=(NameListeNeu)((Vector)klasse.namen.elementAt(i)).elementAt(0);
		  Object []pkt=(Object [])pl.punkte.elementAt(durch);
		  next=((Integer)pkt[8]).intValue();
		  if (next >0)
      {
        // Only groups whose header has a positive link add to the pair count.
        anzpaare=anzpaare+((Integer)pkt[10]).intValue();
        // Only the header of group 1 starts the chain. Each link encodes group*100+position, so
        // 203 leads to group 2, entry 3. The chain stops at the first link that is 0 or negative.
        if (i==1)
        {
	      	do
	        {
            owv.add(new Integer(next));
	      		owgrv.add(new Integer(next/100));
	      		pl=(NameListeNeu)((Vector)klasse.namen.elementAt(next/100)).elementAt(next%100);
					  pkt=(Object [])pl.punkte.elementAt(durch);
				    next=((Integer)pkt[8]).intValue();
	      	}
	      	while (next >0);
      	}
      }
  	}
  	Date heute=new Date();
  	try
  	{
  		// The version fields b and c are joined here with no separator between them.
  		out.writeBytes("D"+tab+"Merlin"+tab+parent.mer.versiona+"."+parent.mer.versionb+
  	  parent.mer.versionc+tab+dateformat.format(heute)+lf);
	  	// The third T field is 1 for the "1-Linie" sorting and 2 for every other sorting. The pair
	  	// count, the board count of this round and top/2+1 follow it.
	  	if (klasse.sortierung.equals("1-Linie"))
	  	{
  	 		out.writeBytes("T"+tab+"1"+tab+"1"+tab+anzpaare+tab+
  	  ((PaarDurchgangNeu5)klasse.paardurchgang.elementAt(durch)).boards.size()+tab+(klasse.top/2+1)+tab+
  	  dateformat.format(parent.turnier.datum)+tab+""+tab+
  	  parent.turnier.veranstalter+tab+parent.turnier.name+tab+
  	  klasse.bezeichnung+tab+klasse.anztischecp+lf);
  	 	}
  	  else
  	  {
        out.writeBytes("T"+tab+"1"+tab+"2"+tab+anzpaare+tab+
    	  ((PaarDurchgangNeu5)klasse.paardurchgang.elementAt(durch)).boards.size()+tab+(klasse.top/2+1)+tab+
  	    dateformat.format(parent.turnier.datum)+tab+""+tab+
    		parent.turnier.veranstalter+tab+parent.turnier.name+tab+
        klasse.bezeichnung+tab+klasse.anztischecp+lf);
  	  }
  	}
  	catch(Exception e)
  	{}
  }

  /**
   * Writes one P row for each pair entry, skipping element 0 of each group, and records every
   * number in pnrv. A failed write loses only that row.
   */
  public void exportnamen(DataOutputStream out)
  {
  	int index=1;
  	
  	for (int i=0; i<klasse.namen.size();i++)
  	{
  		Vector grv = (Vector)klasse.namen.elementAt(i);
  		for (int j=1; j<grv.size();j++)
  		{
  			NameListeNeu2 pl=(NameListeNeu2)grv.elementAt(j);
  		  Object []pkt=(Object [])pl.punkte.elementAt(durch);
  		  System.out.println("Durchgaemge "+pl.punkte.size());
		    try
		    {
		    	// The number is added before the write, so the index of each later pair stays
		    	// correct even if this row fails.
		    	pnrv.add(new Integer(pl.nummer));
		    	
		      if (klasse.sortierung.equals("1-Linie"))
	    		{
			    	if (pl.nummer>0)
			    	{
			        // Points are slot 3 divided by 10. The percentage is slot3/slot4*10, so 560
			        // and 100 give 56.0 and 56.00.
			        out.writeBytes("P"+tab+pnrv.indexOf(new Integer(pl.nummer))+tab+"1"+tab+"0"+tab+
			  	    punktformater.format(((Integer)pkt[3]).intValue()/10f)+tab+
         			prozentformater.format((float)((Integer)pkt[3]).intValue()/
         			((Integer)pkt[4]).intValue()*10f)+tab+
	  	    		pl.cp+tab+pl.spielername[0]+"-"+pl.spielername[1]+tab+pl.dbvnr[0]+
  	  	  		tab+pl.dbvnr[1]+lf);
  	  	  	}	
	  	  		else if (pl.nummer<0)
	  	  		{
	  	  			// A negative number marks a sit-out entry. It is written with zero score as
	  	  			// "Sitzpaar", and the matching positive number goes into sitz.
	  	  			out.writeBytes("P"+tab+pnrv.indexOf(new Integer(pl.nummer))+tab+"1"+tab+"1"+tab+"0"+tab+"0"+tab+tab+"Sitzpaar"+tab+tab+lf);
	  	  			sitz.add(new Integer(pl.nummer*-1));
	  	  		}
	  	  	}
	  	  	else
	  	  	{
	  	  		if (pl.nummer>0)
	  	  		{
	  	  			if (owv.contains(new Integer(pl.nummer)))
	  	  			{
	  	  				out.writeBytes("P"+tab+pnrv.indexOf(new Integer(pl.nummer))+tab+"2"+tab+"0"+tab+
	  	  					punktformater.format(((Integer)pkt[3]).intValue()/10f)+tab+
         					prozentformater.format((float)((Integer)pkt[3]).intValue()/
         					((Integer)pkt[4]).intValue()*10f)+tab+
	  	    				pl.cp+tab+pl.spielername[0]+"-"+pl.spielername[1]+tab+pl.dbvnr[0]+
  	  	 	 				tab+pl.dbvnr[1]+lf);
	  	  			}
	  	  			else	
	  	  			{
	  	  				out.writeBytes("P"+tab+pnrv.indexOf(new Integer(pl.nummer))+tab+"1"+tab+"0"+tab+
	  	  					punktformater.format(((Integer)pkt[3]).intValue()/10f)+tab+
         					prozentformater.format((float)((Integer)pkt[3]).intValue()/
         					((Integer)pkt[4]).intValue()*10f)+tab+
	  	    				pl.cp+tab+pl.spielername[0]+"-"+pl.spielername[1]+tab+pl.dbvnr[0]+
  	  	  		tab+pl.dbvnr[1]+lf);
  	  	  		}
	  	  		}
	  	  		else if (pl.nummer<0)
	  	  		{
	  	  			if (owgrv.contains(new Integer(pl.nummer/-100)))
	  	  			{
	  	  				out.writeBytes("P"+tab+pnrv.indexOf(new Integer(pl.nummer))+tab+"2"+tab+"1"+tab+"0"+tab+"0"+tab+tab+"Sitzpaar"+tab+tab+lf);
	  	  			}
	  	  			else	
	  	  			{
	  	  				out.writeBytes("P"+tab+pnrv.indexOf(new Integer(pl.nummer))+tab+"1"+tab+"1"+tab+"0"+tab+"0"+tab+tab+"Sitzpaar"+tab+tab+lf);
	  	  			}
	  	  			sitz.add(new Integer(pl.nummer*-1));	
	  	  		}
	  	  	}
	    	}
	    	catch(Exception e)
	    	{}
  		}
  	}
  	for (int i=0; i<sitz.size(); i++)
  	{
  		System.out.println("Sitztisch gegen:"+sitz.elementAt(i));
  	}
  	
  }

  /**
   * Writes one A row for each result on each board of the current round. Each row holds the score
   * for each side, the pair indices and, when present, the filtered contract and lead.
   */
  public void exportboards(DataOutputStream out)
  {	
  	Vector boards = ((PaarDurchgangNeu5)klasse.paardurchgang.elementAt(durch)).boards;
     for (int i=0;i<boards.size();i++)
     {
         Vector bo = (Vector)boards.elementAt(i);
         // Element 0 of a board vector holds the header entry whose nord field fills the second
         // column. Elements 1 and up are the single results.
         Boardzettelanschrift ba0=(Boardzettelanschrift)((Vector)bo.elementAt(0)).elementAt(0);
         for(int j=1; j<bo.size();j++)
         {
             Boardzettelanschrift4 ba=(Boardzettelanschrift4)bo.elementAt(j);
             try
             {
             	boolean sitt=sitz.contains(new Integer(ba.nord))||sitz.contains(new Integer(ba.ost));
             	// A result against a sit-out pair is skipped only when the board has more results
             	// than top/2+1; otherwise it is still written.
             	if ((bo.size()-1 > klasse.top/2+1)&&sitt); 
             	else
             	{
             	
        	  out.writeBytes("A"+tab);
        	  out.writeBytes(ba0.nord+tab);
            // The North-South percentage is mpnord*10/top, so 8 with top 16 gives 5.00.
            out.writeBytes(prozentformater.format(ba.mpnord*10f/klasse.top)+tab
            +pnrv.indexOf(new Integer(ba.nord))+tab);
            // The raw result is written with flag 0 only when no percent flag is set, the split
            // flag is a multiple of 20 and the result is not weighted. Otherwise the field is
            // blank with flag 1.
            if (ba.prozentflagnord==0 && ba.prozentflagost ==0
            &&ba.splitflag%20 == 0 && !ba.gewichtet)
            {
              out.writeBytes(ba.erg1+tab+"0"+tab);
            }
            else
            {
              out.writeBytes(" "+tab+"1"+tab);
            }	
            out.writeBytes(pnrv.indexOf(new Integer(ba.ost))+tab+
            prozentformater.format(ba.mpost*10f/klasse.top));

          // Kontrakt filtern
          String kon = ba.kontrakt;
          // Replacements run in order from long to short. "SA XX " and "SA X " must come before
          // "SA ", which would otherwise consume their start. Suit symbols become letters followed
          // by a tab.
          kon = kon.replaceAll("Pass","PASS"+tab);
          kon = kon.replaceAll("O:","e");
          kon = kon.replaceAll("W:","w");
          kon = kon.replaceAll("S:","s");
          kon = kon.replaceAll("N:","n");
          kon = kon.replaceAll("SA XX ","NT XX"+tab);
	        kon = kon.replaceAll("\u2660 XX ","S XX"+tab);
  	      kon = kon.replaceAll("\u2665 XX ","H XX"+tab);
    	    kon = kon.replaceAll("\u2666 XX ","D XX"+tab);
      	  kon = kon.replaceAll("\u2663 XX ","C XX"+tab);
          kon = kon.replaceAll("SA X ","NT X"+tab);
	        kon = kon.replaceAll("\u2660 X ","S X"+tab);
  	      kon = kon.replaceAll("\u2665 X ","H X"+tab);
    	    kon = kon.replaceAll("\u2666 X ","D X"+tab);
      	  kon = kon.replaceAll("\u2663 X ","C X"+tab);
          kon = kon.replaceAll("SA ","NT"+tab);
	        kon = kon.replaceAll("\u2660 ","S"+tab);
  	      kon = kon.replaceAll("\u2665 ","H"+tab);
    	    kon = kon.replaceAll("\u2666 ","D"+tab);
      	  kon = kon.replaceAll("\u2663 ","C"+tab);
          kon = kon.replaceAll("SA","NT"+tab);
	        kon = kon.replaceAll("\u2660","S"+tab);
  	      kon = kon.replaceAll("\u2665","H"+tab);
    	    kon = kon.replaceAll("\u2666","D"+tab);
      	  kon = kon.replaceAll("\u2663","C"+tab);
          // A weighted result or an empty contract gets no contract or lead columns, and the row
          // ends after the East-West percentage.
          if ((kon.length()>0) && !ba.gewichtet) 
          {
            out.writeBytes(tab+kon);
            // Ausspiel filtern
            kon = ba.ausspiel;
            // D is mapped to Q before the diamond symbol is mapped to D, so a diamond lead never
            // turns into Q.
            kon = kon.replaceAll("D","Q");
            kon = kon.replaceAll("B","J");
	          kon = kon.replaceAll("\u2660","S");
  	        kon = kon.replaceAll("\u2665","H");
    	      kon = kon.replaceAll("\u2666","D");
      	    kon = kon.replaceAll("\u2663","C");
            out.writeBytes(tab+kon);
          }
          out.writeBytes(lf); 
            }
            }
            catch(Exception e)
             {
               // After a failure in the middle of a row, a line break is still written so that the
               // next row starts on a new line.
               try { out.writeBytes(lf); } catch(Exception e2) {}
             }
         }
 
    }
}



}
