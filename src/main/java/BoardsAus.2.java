import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Vector;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;
import javax.print.attribute.standard.Sides;

// Board-slip window with printing and HTML export.
public class BoardsAus extends javax.swing.JInternalFrame implements Printable {
   TurnierFenster parent;
   KlasseNeu klasse;
   PaarDurchgangNeu5 durchgang;
   int aktdurchgang,bnr;
   int seiten[]=new int[4], breite[];
   boolean diaret;
   javax.swing.JLabel blabel1,blabel2,blabel3,blabel4,blabel5,blabel6;
   String lf;
   int vertmodus=0;
   HandGenerator generator;
   String links="";
   Merlin mer;
   java.util.Date druckzeit;
   int firstdurchlauf,klnr;
   java.util.Vector teamnamen,paarnummern;
   int firstbd,lastbd;
   boolean printbeidseitig=false;
   String charset;
   
   /**
    * Builds the legend that explains the star and plus markers.
    */
   private javax.swing.JPanel getbemerkung() {
      javax.swing.JPanel bp= new javax.swing.JPanel();
      bp.setLayout(new javax.swing.BoxLayout(bp,javax.swing.BoxLayout.Y_AXIS));
      
      blabel6= new javax.swing.JLabel("+  oder Durchgangsschnitt");
      blabel5= new javax.swing.JLabel("+++  teilweise selbstverschuldeter Schaden");
      blabel4= new javax.swing.JLabel("***  teilweise selbstverschuldeter Schaden");
      blabel3= new javax.swing.JLabel("***  oder schlechteren Minusschnitt");
      blabel2= new javax.swing.JLabel("**  oder schlechteren Durchgangsschnitt");
      blabel1= new javax.swing.JLabel("*  oder besseren Durchgangsschnitt");
      
      javax.swing.JPanel bp1= new javax.swing.JPanel();
      javax.swing.JPanel bp2= new javax.swing.JPanel();
      javax.swing.JPanel bp3= new javax.swing.JPanel();
      javax.swing.JPanel bp4= new javax.swing.JPanel();
      javax.swing.JPanel bp5= new javax.swing.JPanel();
      javax.swing.JPanel bp6= new javax.swing.JPanel();
      bp1.add(blabel1);
      bp2.add(blabel2);
      bp3.add(blabel3);
      bp4.add(blabel4);
      bp5.add(blabel5);
      bp6.add(blabel6);
      bp.add(bp1);
      bp.add(bp2);
      bp.add(bp3);
      bp.add(bp4);
      bp.add(bp5);
      bp.add(bp6);
      return bp;
   }
   
   private javax.swing.JPanel getbutton() {
      javax.swing.JPanel bup= new javax.swing.JPanel();
      javax.swing.JButton boardminus=new javax.swing.JButton("Boardnr -",new javax.swing.ImageIcon("images/Minus.gif"));
      boardminus.setVerticalTextPosition(javax.swing.JButton.BOTTOM);
      boardminus.setHorizontalTextPosition(javax.swing.JButton.CENTER);
      javax.swing.ImageIcon plusicon=new javax.swing.ImageIcon("images/Plus.gif");
      javax.swing.JButton boardplus=new javax.swing.JButton("Boardnr +",plusicon);
      boardplus.setVerticalTextPosition(javax.swing.JButton.BOTTOM);
      boardplus.setHorizontalTextPosition(javax.swing.JButton.CENTER);
      javax.swing.ImageIcon frageicon=new javax.swing.ImageIcon("images/help.gif");
      javax.swing.JButton boardfrage=new javax.swing.JButton("Boardnr ?",frageicon);
      boardfrage.setVerticalTextPosition(javax.swing.JButton.BOTTOM);
      boardfrage.setHorizontalTextPosition(javax.swing.JButton.CENTER);
      boardminus.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent e) {
            // These two guards keep bnr between 0 and boards.size()-1.
            if (bnr>0) {
            	bnr--;
            	showboard(bnr);
            }
         }
      });
      boardfrage.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent e) {
            String retstr=javax.swing.JOptionPane.showInputDialog("Boardnummer?");
            int ret=0;
            try {
              ret=Integer.parseInt(retstr);
            } catch (Exception e1) {}
            // Accepts only numbers within the round's board range. With minboard 24 and 24 boards,
            // inputs 25 to 48 map to bnr 0 to 23. A cancelled or non-numeric entry leaves ret at
            // 0.
            if (ret>durchgang.minboard && ret<=durchgang.boards.size()+durchgang.minboard) {
              bnr=ret-1-durchgang.minboard;
              showboard(bnr);
            }
         }
      });
      boardplus.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent e) {
            if (bnr<durchgang.boards.size()-1) {
            	bnr++;
               showboard(bnr);
            }
         }
      });
      Button bu=new Button();
      bu.exitbutton.addActionListener(new java.awt.event.ActionListener()	{
         public void actionPerformed(java.awt.event.ActionEvent e) {
           dispose();
         }
      });
      bu.printbutton.addActionListener(new java.awt.event.ActionListener()	{
         public void actionPerformed(java.awt.event.ActionEvent e) {
           seiten[0]=1;
           seiten[1]=durchgang.boards.size();
           seiten[2]=2;
           seiten[3]=2;
      	  breite=new int[6];
      	  printbeidseitig=false;
           getprintdialog(1);
           // diaret is set by the options dialog; nothing is printed unless it was confirmed.
           if (diaret) {
           // Bit 0 of vertmodus makes a new HandGenerator for this print job.
           if ((vertmodus&0x01)==0x01) {
              generator=new HandGenerator(parent,0,0,durchgang.minboard,false,aktdurchgang,klnr);
           }
           // Printing runs in a worker, so the dialog and page rendering do not block the Swing
           // event thread.
           new SwingWorker() {
              public Object construct() {
                 PrinterJob pj = PrinterJob.getPrinterJob();
                 pj.setJobName("Boardausgabe");
                 PageFormat pfd= new PageFormat();
                 Paper pa=pfd.getPaper();
                 pa.setSize(595.0,845.0);  //DIN A4
                 // The printable area starts 7 points in and is 589 wide, so it ends at 596, just
                 // past the 595-point paper width.
                 pa.setImageableArea(7.0,0,589.0,845.0);
                 pfd.setPaper(pa);
                 pj.setPrintable(BoardsAus.this, pfd);  //BoardsAus Instanz druckt
                 PrintRequestAttributeSet aset = new HashPrintRequestAttributeSet();  //Seiteneigenschaften
                 aset.clear();
                 aset.add(OrientationRequested.PORTRAIT);
                 aset.add(new JobName("Merlin: Boardzettel",null));
                 aset.add(new Copies(1));
                 aset.add(MediaSizeName.ISO_A4);
                 // Units of 1000 are millimetres, so this requests the full 210 x 297 mm A4 sheet.
                 aset.add(new javax.print.attribute.standard.MediaPrintableArea(0,0,210,297,1000));
                 if (printbeidseitig) aset.add(Sides.DUPLEX);
                 try {
              	  // Both are set right before print so every job starts with firstdurchlauf 1 and
              	  // its own timestamp.
              	  firstdurchlauf=1; 
              	  druckzeit=new java.util.Date();
                   pj.setPrintService(mer.printerservices[mer.printer]);
                   pj.print(aset);
                 } catch (Exception ex) { ex.printStackTrace(); }
                 Merlin.frame.toFront();
                 return " ";
              }
              public void finished() {
              }
           };
           }
         }
      });
      bu.savebutton.addActionListener(new java.awt.event.ActionListener()	{
         public void actionPerformed(java.awt.event.ActionEvent e) {
            seiten[0]=1;
            seiten[1]=durchgang.boards.size();
            seiten[2]=2;
            seiten[3]=2;
            getprintdialog(0);   //Abfrage der Optionen
            // The range is read after the dialog, so any range chosen there is used for export.
            firstbd=seiten[0];
            lastbd=seiten[1];
            if (diaret) speicherhtm();
         }
      });

      boardminus.setToolTipText("Anzeige Boardnummer -1");
      boardfrage.setToolTipText("Eingabe der anzuzeigenden Boardnummer");
      boardplus.setToolTipText("Anzeige Boardnummer +1");
      bu.savebutton.setToolTipText("Boards als HTML-Datei speichern");
      bu.printbutton.setToolTipText("Boardzettel ausdrucken");
      bup.setLayout(new java.awt.GridLayout(0,3));
      bup.add(boardminus);
      bup.add(boardfrage);
      bup.add(boardplus);
      bup.add(bu.savebutton);
      bup.add(bu.printbutton);
      bup.add(bu.exitbutton);
      return bup;
   }

   public void speicherhtm() {
      final javax.swing.JFileChooser fc = new javax.swing.JFileChooser();
      String[] htmstr = { "HTML","HTM"};
      fc.setAcceptAllFileFilterUsed(true);
      fc.addChoosableFileFilter(new TurnierFilter(htmstr,"HTML-Dateien"));
      String direct="export";
      direct=parent.mer.homepageordner;
      fc.setCurrentDirectory(new java.io.File(direct));
      java.awt.Dimension d=fc.getPreferredSize();
      d.width+=50;
      fc.setPreferredSize(d);
      java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat ("yy_MM_dd");
      String dateistr=formatter.format(parent.turnier.datum)+"_bdz";
      // The default name is the tournament date as yy_MM_dd followed by "_bdz.html".
      fc.setSelectedFile(new java.io.File(direct+"/"+dateistr+".html"));
      int returnVal = fc.showDialog(null,"Speichern");
      //Herausfinden welcher Button gedrückt wurde
      if (returnVal == javax.swing.JFileChooser.APPROVE_OPTION) {
         java.io.File file = fc.getSelectedFile(); 
         try {
            FileOutputStream fileout = new FileOutputStream(file);
            // The same charset is declared in the page's content-type meta, so bytes and
            // declaration agree.
            OutputStreamWriter outstream = new OutputStreamWriter(fileout,charset);
            BufferedWriter out2= new BufferedWriter(outstream);
            speicherbd(out2,0,file.getName());
            // The board body does not close the document, so the closing tags are appended here.
            out2.write("</body></html>");
            out2.close();
         } catch(IOException io ) {io.printStackTrace();}
      }
   }
   
   public void speicherbdnamen(BufferedWriter out,int modus,String datnam) {
     // Without team names nothing is written, not even the HTML head.
     if (teamnamen==null) return;
      java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat ("yy_MM_dd");
      try {
         String tstr="",tstr2="";
         links="";
         // With bit 0x100 clear the title is prefixed by the tournament name. With it set, the
         // class name and round are appended instead, and each only appears when there is more
         // than one.
         if ((modus&0x100)==0) tstr=parent.turnier.name+ " - ";
         else {
          if (parent.turnier.maxKlasse>1) {
              tstr2=" "+klasse.bezeichnung;
            if (klasse.durchgaenge>1) tstr2+=" -";
          }
          if (klasse.durchgaenge>1) {
            tstr2+=" Durchgang "+aktdurchgang;
          }
         }
         out.write("<htm><head><title>"+tstr+"Boardzettel"+tstr2+"</title>"+lf);
         out.write("<meta name=\"descriptipon\" content=\"Boards "+parent.turnier.name+"\">"+lf);
         out.write("<meta name=\"author\" content=\""+parent.mer.lizenz+"\">"+lf);
         out.write("<meta name=\"date\" content=\""+formatter.format(parent.turnier.datum)+"\">"+lf);
         out.write("<meta name=\"robots\" content=\"noindex\">"+lf);
         out.write("<meta http-equiv=\"content-type\" content=\"text/html; charset="+charset+"\">"+lf);
         out.write("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">"+lf);
         out.write("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">"+lf);
         out.write("<meta http-equiv=\"content-language\" content=\"de\">"+lf);
         out.write("<meta name=\"generator\" content=\"Merlin V"+parent.mer.versiona+"."+parent.mer.versionb+"\">"+lf);
         // Bit 0x200 links the shared stylesheet and script one directory up, rather than the
         // configured ones.
         if ((modus&0x200)==0) {
	         if (!parent.mer.textformate.equals("")) out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\""+parent.mer.textformate+"\">"+lf);
	         if (!parent.mer.javascript.equals("")) out.write("<script language=\"JavaScript\" src=\""+parent.mer.javascript+"\" type=\"text/javascript\"></script>"+lf);
         } else {
            out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"../liveticker.css\">"+lf);
            out.write("<script language=\"JavaScript\" src=\"../liveticker.js\" type=\"text/javascript\"></script>"+lf);
         }
         out.write("</head><body");
         if (!parent.mer.hintergrundfarbe.equals("")) out.write(" bgcolor=\"#"+parent.mer.hintergrundfarbe+"\"");
         if (!parent.mer.hintergrundbild.equals("")) out.write(" background=\""+parent.mer.hintergrundbild+"\" bgproperties=\"fixed\"");
         out.write(">"+lf);
         out.write("<p><center><table border=1");
         if (parent.mer.hintergrundtabelle.length()>0) out.write(" bgcolor=#"+parent.mer.hintergrundtabelle);
         out.write(">"+lf);
         out.flush();
         paarnummern.clear();
         // seiten[0] and seiten[1] are the 1-based first and last boards, inclusive, so i runs
         // over 0-based board indices.
         for (int i=seiten[0]-1;i<seiten[1];i++) {
    	       Vector board=(Vector)durchgang.boards.elementAt(i);
    	       // Element 0 of each board vector is skipped; only entries from index 1 are cast to
    	       // Boardzettelanschrift3.
    	       for (int j=1;j<board.size();j++) {
		            Boardzettelanschrift3 an=(Boardzettelanschrift3)board.elementAt(j);
		            // Only entries passing this flag test contribute their two pair numbers;
		            // contains keeps each pair once.
		            if ((an.prozentflagnord%20)<3) {
		              if (!paarnummern.contains(new Integer(an.nord))) paarnummern.add(new Integer(an.nord));
		              if (!paarnummern.contains(new Integer(an.ost))) paarnummern.add(new Integer(an.ost));
		            }
    	       }
         }
    	    // Rows come out in ascending pair-number order, regardless of board order.
    	    java.util.Collections.sort(paarnummern);
            if (parent.turnier.name.indexOf("Bonn Nations Cup") >=0) out.write("<tr><th>PNr</th><th>Names</th><th>Team</th></tr>"+lf);
            else out.write("<tr><th>PNr</th><th>Namen</th><th>Team</th></tr>"+lf);
    	    for (int i=0;i<paarnummern.size();i++) {
	    	    int pnr=((Integer)paarnummern.elementAt(i )).intValue();
	    	    int spnr=0;
	    	    // The pair number packs three parts. With block 4 and pnr 1302, pnr/100 is 13,
	    	    // giving row 3, column 1 and the 1-based pair entry 2.
	    	    TeamListeNeu2 tname=(TeamListeNeu2)((Vector)teamnamen.elementAt(pnr/100/klasse.block)).elementAt(pnr/100%klasse.block);
	    	    // The size check keeps elementAt inside paarnr; spnr stays 0 when the pair has no
	    	    // entry.
	    	    if (tname.paarnr.size()>=pnr%100) spnr=((Integer)tname.paarnr.elementAt(pnr%100-1)).intValue();
	    	    if (spnr>0) {
                  // spnr holds two player indices, tens and units. For spnr 13, players 1 and 3
                  // are looked up, and the markers "[S2" and "[S4" in the first remark print NN
                  // instead.
                  if (tname.bemerkungen[0].contains("[S"+(spnr/10+1))) out.write("<tr><td>"+pnr+"</td><td>NN - ");
                  else out.write("<tr><td>"+pnr+"</td><td>"+tname.spielername[spnr/10]+" - ");
                  if (tname.bemerkungen[0].contains("[S"+(spnr%10+1))) out.write("NN</td><td>");
                  else out.write(tname.spielername[spnr%10]+"</td><td>");
	    	    } else out.write("<tr><td>"+pnr+"</td><td>? - ?</td><td>");
			    // Bit 0x02 adds a flag image named by a "[F:...]" marker in the first remark,
			    // loaded from ../images/.
			    if ((modus&0x02)==0x02) {  //Flaggen
				    int hi=tname.bemerkungen[0].indexOf("[F:");
    				String hstr="";
	    			if (hi>=0) {
		    		 hstr=tname.bemerkungen[0].substring(hi+3);
			    	 hi=hstr.indexOf("]");
				     hstr=hstr.substring(0,hi);
      				 out.write("<img src=\""+"../images/"+hstr+"\" height=18> &nbsp;");
	    		}
	    	  }
		      out.write(tname.teamname+"</td></tr>"+lf );
  			  out.flush();
	   }
       out.write("</table>"+lf);
	   
      } catch (IOException e) {}	    	
   }
   
}
