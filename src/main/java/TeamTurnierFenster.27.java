import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Vector;
import jxl.Workbook;
import jxl.format.Alignment;
import jxl.format.Colour;
import jxl.format.VerticalAlignment;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class TeamTurnierFenster extends TurnierFenster implements ActionListener,
		PropertyChangeListener, Printable {
	int [][] stichdif;

	public void checkergebnis() {
		int shift=0;
		int mindestan3=2;
		int mindestan2=2;
		int mindestan=3;
		for (int bnr=0;bnr<aktpaardurchgang.boards.size();bnr++) {
			Vector board=(Vector)aktpaardurchgang.boards.elementAt(bnr);
			// Tables per board are board.size()-1 because element 0 is the header. With 21 entries
			// the thresholds are 30% = 6, 20% = 4 and 10% = 2. Each threshold keeps the largest
			// value seen over all boards.
			mindestan3=Math.max(mindestan3,(board.size()-1)*3/10);
			mindestan2=Math.max(mindestan2,(board.size()-1)*2/10);
			mindestan=Math.max(mindestan,(board.size()-1)/10);
			mindestan--;
			Vector v2=(Vector)board.elementAt(0);
			Boardzettelanschrift an0=(Boardzettelanschrift)(v2.elementAt(0));
			// The statistics row comes from the board number in the header, unless dummy flag 2 is
			// 1; then the board's position is used.
			int bnrh=an0.nord-1;
			if (((Integer)aktteamdurchgang.dummy.elementAt(2)).intValue()==1)
			  bnrh=bnr;
			shift=bnrh-bnr;
			for (int i=1;i<board.size();i++) {
				Boardzettelanschrift4 an=(Boardzettelanschrift4)(board.elementAt(i));
				if (aktteamdurchgang.statistik!=null&&aktteamdurchgang.statistik.size()>0&&
						((Vector)(aktteamdurchgang.statistik.elementAt(0))).size()>bnrh) {
				// The statistics row holds five strain entries per declarer, read as h[al*5+ko].
				int []h=(int [])((Vector)(aktteamdurchgang.statistik.elementAt(0))).elementAt(bnrh);					
				String konhelp=an.kontrakt;
				// Zuerst wird konhelp gesplittet, um Alleinspieler, Kontrakt und Ergebnis(+/-x) zu erhalten
				konhelp=konhelp.replaceAll("  ", " ");
				int indeh=konhelp.indexOf(":");
				String []konsplit=new String[1];
				konsplit[0]=konhelp;
				if (indeh>0&&an.splitflag==0&&!an.gewichtet) {
					// Joining the double marker to the strain keeps the split at four fields:
					// declarer, level, strain and result.
					konhelp=konhelp.replaceAll(" X","X");
					konhelp=konhelp.replaceAll(" XX","XX");
						konsplit=konhelp.split(" ");
						konsplit[2]=konsplit[2].replaceAll("\u2660","S");
						konsplit[2]=konsplit[2].replaceAll("\u2665","H");
						konsplit[2]=konsplit[2].replaceAll("\u2666","D");
						konsplit[2]=konsplit[2].replaceAll("\u2663","C");
						konsplit[2]=konsplit[2].replaceAll("NT","N");
						konsplit[2]=konsplit[2].replaceAll("SA","N");
						// "=" and "+" are rewritten so that parseInt accepts the result field; a
						// minus sign stays.
						konsplit[3]=konsplit[3].replaceAll("=","0");
						konsplit[3]=konsplit[3].replaceAll("\\+","");
						konsplit[0]=konsplit[0].replaceAll(":", "");
						int numb=Integer.parseInt(konsplit[1])+6+Integer.parseInt(konsplit[3]);
						int ko=-1;
						// Later matches overwrite earlier ones, so if the strain text holds
						// several letters, the last test that hits wins.
						if (konsplit[2].indexOf("N")>=0) ko=0;
						if (konsplit[2].indexOf("S")>=0) ko=1;
						if (konsplit[2].indexOf("H")>=0) ko=2;
						if (konsplit[2].indexOf("D")>=0) ko=3;
						if (konsplit[2].indexOf("C")>=0) ko=4;
						int al=-1;
						if (konsplit[0].indexOf("N")>=0) {al=0;}
						if (konsplit[0].indexOf("O")>=0) al=2;
						if (konsplit[0].indexOf("S")>=0) al=1;
						if (konsplit[0].indexOf("W")>=0) al=3;
						int op=(al+2)%4;
						// Row 13 means the declarer took exactly the tricks given in the
						// statistics entry. For example, "N: 4 S -1" gives 4+6-1 = 9 tricks; with
						// 10 possible, the count goes to row 12. Column 0 totals all boards and
						// column bnr+1 holds one board. Counts are never reset here, so repeated
						// calls add up.
						stichdif[(numb-h[al*5+ko])+13][0]++;
						stichdif[(numb-h[al*5+ko])+13][bnr+1]++;
					}
				}
			}
		}
		// Slots per board: 0 is the main peak (13 if no row clears the threshold), 1 the lowest
		// filled row, 2 the highest filled row, 3 a secondary peak and 4 a second row close to the
		// main count.
		int [][]maxind=new int[aktpaardurchgang.boards.size()+1][5];
		// Jetzt wird das Array analysiert und die Positionen, die deutlich herausragen,
		// ermittelt.
		for (int i=0;i<aktpaardurchgang.boards.size();i++) {
			maxind[i+1][0]=13;
			maxind[i+1][4]=0;
		}
		for (int i=0;i<aktpaardurchgang.boards.size();i++) {
			// i läuft über die Board-Nummern
			// als Erstes wird der Index mit den meisten Tischen oberhalb der Mindestanzahl
			// gesucht
			int max=0;
			int maxne=0;
			for (int j=0;j<28;j++) {
				if (stichdif[j][i+1]>max&&stichdif[j][i+1]>mindestan2) {
					maxind[i+1][0]=j;
					max=stichdif[j][i+1];
					// maxind[i+1][4] trägt einen zweiten Index, dessen Anzahl nahe am Maximum liegt
					if (maxind[i+1][4]==0||maxind[i+1][4]>0&&
							max-stichdif[maxind[i+1][4]][i+1]>3)
						maxind[i+1][4]=j;
				}
				else if (max-stichdif[j][i+1]<4&&stichdif[j][i+1]>mindestan2)
					maxind[i+1][4]=j;
				if (stichdif[j][i+1]>0&&maxind[i+1][1]<1)
					maxind[i+1][1]=j;
			}
			if (maxind[i+1][4]==0) maxind[i+1][4]=maxind[i+1][0];
			// Nebenmaximum: größter lokaler Gipfel außerhalb der beiden Hauptindizes
			for (int j=1;j<27;j++) {
				if (j!=maxind[i+1][0]&&j!=maxind[i+1][4]&&stichdif[j][i+1]>maxne&&stichdif[j][i+1]>stichdif[j-1][i+1]&&
						  stichdif[j][i+1]>stichdif[j+1][i+1]&&stichdif[j][i+1]>mindestan)
				{
					maxne=stichdif[j][i+1];
					maxind[i+1][3]=j;
				}
			}
			for (int j=27;j>0;j--) {
				if (stichdif[j][i+1]>0&&maxind[i+1][2]<1)
					maxind[i+1][2]=j;
			}
		}
		// Export columns cover only the rows from the lowest to the highest filled one across all
		// boards.
		int minab=28;
		int maxab=0;
		for (int i=0;i<aktpaardurchgang.boards.size();i++) {
			if (maxind[i+1][1]<minab) minab=maxind[i+1][1];
			if (maxind[i+1][2]>maxab) maxab=maxind[i+1][2];
		}
	  try {
	   SimpleDateFormat formatter = new SimpleDateFormat("yy_MM_dd");
	   String extension=dateiname.substring(dateiname.lastIndexOf(".")+1);
	   String dateistr=formatter.format(turnier.datum)+"_"+extension.toLowerCase();
	   // The file goes under export/ and is named by date, file extension, class and round. A
	   // missing folder or any write error is only printed.
	   WritableWorkbook workbook = Workbook.createWorkbook(new File("export/"+dateistr+"_k"+aktKlasse+"_d"+aktDurchgang+".xls"));
	   WritableSheet sheet = workbook.createSheet("1", 0);

	   WritableFont arial10ptboldFont = new WritableFont(WritableFont.ARIAL, 10, WritableFont.BOLD);
	   WritableFont arial10ptFont = new WritableFont(WritableFont.ARIAL, 10);

	   WritableCellFormat wcf=new WritableCellFormat(arial10ptFont);
	   WritableCellFormat wcf0=new WritableCellFormat(arial10ptboldFont);
	   wcf0.setAlignment(Alignment.CENTRE);
	   wcf0.setVerticalAlignment(VerticalAlignment.CENTRE);
	   wcf0.setBackground(Colour.GREY_25_PERCENT);
	   wcf.setAlignment(Alignment.CENTRE);
	   WritableCellFormat wcf2=new WritableCellFormat(arial10ptFont);
	   wcf2.setBackground(Colour.ICE_BLUE);
	   wcf2.setAlignment(Alignment.CENTRE);
	   WritableCellFormat wcf2a=new WritableCellFormat(arial10ptFont);
	   wcf2a.setBackground(Colour.LIGHT_GREEN);
	   wcf2a.setAlignment(Alignment.CENTRE);
	   WritableCellFormat wcf3=new WritableCellFormat(arial10ptFont);
	   wcf3.setBackground(Colour.YELLOW);
	   wcf3.setAlignment(Alignment.CENTRE);
	   WritableCellFormat wcf4=new WritableCellFormat(arial10ptFont);
	   wcf4.setBackground(Colour.LIGHT_ORANGE);
	   wcf4.setAlignment(Alignment.CENTRE);
	   WritableCellFormat wcf5=new WritableCellFormat(arial10ptFont);
	   wcf5.setBackground(Colour.ORANGE);
	   wcf5.setAlignment(Alignment.CENTRE);
	   WritableCellFormat wcf6=new WritableCellFormat(arial10ptFont);
	   wcf6.setBackground(Colour.RED);
	   wcf6.setAlignment(Alignment.CENTRE);
	   Label label=new Label(0,0,"Board-Nr.",wcf0);
	   sheet.addCell(label);
	   label=new Label(1,0,"Differenz tatsächliche Stiche - mögliche Stiche",wcf0);
	   sheet.addCell(label);
	   sheet.mergeCells(1,0,maxab-minab+1,0);
	   sheet.mergeCells(0,0,0,1);
	   for (int i=minab;i<=maxab;i++) {
 	     if (i>13)
		       label=new Label(i-minab+1,1,"+"+(i-13),wcf0);
 	     else
		       label=new Label(i-minab+1,1,""+(i-13),wcf0);
 	     sheet.addCell(label);	   
 	   }
	   for (int bnr=0;bnr<aktpaardurchgang.boards.size();bnr++) {
	     // Only the shift of the last board is applied, so these numbers match only when board
	     // numbers run on consecutively.
	     label=new Label(0,bnr+2,""+(bnr+1+shift),wcf0);
	     sheet.addCell(label);	  
	     for (int i=minab;i<=maxab;i++) {
	    	 // The colour marks the distance from the peaks. Blue is on the main or near-max row,
	    	 // and green is one row away or on the secondary peak. Yellow, light orange and orange
	    	 // follow further out, and red is beyond four.
	    	 if (stichdif[i][bnr+1]>0) {
	    		 if (maxind[bnr+1][0]!=i&&maxind[bnr+1][4]!=i)
		    	   if (maxind[bnr+1][0]!=i-1&&maxind[bnr+1][0]!=i+1&&maxind[bnr+1][4]!=i-1&&maxind[bnr+1][4]!=i+1&&maxind[bnr+1][3]!=i)
		    	     if (maxind[bnr+1][0]!=i+2&&maxind[bnr+1][0]!=i-2&&maxind[bnr+1][4]!=i+2&&maxind[bnr+1][4]!=i-2&&maxind[bnr+1][3]!=i+1&&maxind[bnr+1][3]!=i-1)
		    	       if (maxind[bnr+1][0]!=i+3&&maxind[bnr+1][0]!=i-3&&maxind[bnr+1][4]!=i+3&&maxind[bnr+1][4]!=i-3&&maxind[bnr+1][3]!=i+2&&maxind[bnr+1][3]!=i-2)
		    	    	 if (maxind[bnr+1][0]!=i+4&&maxind[bnr+1][0]!=i-4&&maxind[bnr+1][4]!=i+4&&maxind[bnr+1][4]!=i-4&&maxind[bnr+1][3]!=i+3&&maxind[bnr+1][3]!=i-3)
		    	    	   label=new Label(i-minab+1,bnr+2,""+stichdif[i][bnr+1],wcf6);
		    	         else 
			    		   label=new Label(i-minab+1,bnr+2,""+stichdif[i][bnr+1],wcf5);
		    	       else 
			    	     label=new Label(i-minab+1,bnr+2,""+stichdif[i][bnr+1],wcf4);
       	             else 
	    		       label=new Label(i-minab+1,bnr+2,""+stichdif[i][bnr+1],wcf3);
		    	   else 
	    	         label=new Label(i-minab+1,bnr+2,""+stichdif[i][bnr+1],wcf2a);
	    	     else 
		    	   label=new Label(i-minab+1,bnr+2,""+stichdif[i][bnr+1],wcf2);
	         }
           else {
	     	  label=new Label(i-minab+1,bnr+2,""+stichdif[i][bnr+1],wcf);
	         }
	    	 sheet.addCell(label);
	     }
	   }
	   workbook.write();	 
	   workbook.close();
	   } catch (Exception ee){
	     ee.printStackTrace();	 
	   }
	}

	/**
	 * Fills stichdif2 and kongespielt split by side. It also fills maxdif with the same peaks as
	 * maxind, but with slots 3 and 4 swapped: 3 is the near-max row and 4 the secondary peak.
	 */
	public void checkergebnis(int klnr,int dg) {
		// Class numbers start at turnier.minKlasse, so klnr is shifted to a vector index.
		PaarDurchgangNeu5 pd=(PaarDurchgangNeu5)klasse.elementAt(klnr-turnier.minKlasse).paardurchgang.elementAt(dg);
		TeamDurchgangNeu6 td=(TeamDurchgangNeu6)klasse.elementAt(klnr-turnier.minKlasse).teamdurchgang.elementAt(dg);
		stichdif2=new int[28][2][pd.boards.size()];
		maxdif=new int [5][2][pd.boards.size()];
		kongespielt=new int [5][2][pd.boards.size()];
		for (int i=0;i<pd.boards.size();i++) {
			maxdif[0][0][i]=13;
			maxdif[3][0][i]=0;
			maxdif[4][0][i]=0;
			maxdif[0][1][i]=13;
			maxdif[3][1][i]=0;
			maxdif[4][1][i]=0;
		}
		int mindestan3=3;
		int mindestan2=3;
		int mindestan=2;
		for (int bnr=0;bnr<pd.boards.size();bnr++) {
			Vector board=(Vector)pd.boards.elementAt(bnr);
			mindestan3=Math.max(mindestan3,(board.size()-1)*3/10);
			mindestan2=Math.max(mindestan2,(board.size()-1)*2/10);
			mindestan=Math.max(mindestan,(board.size()-1)/10);
			Vector v2=(Vector)board.elementAt(0);
			Boardzettelanschrift an0=(Boardzettelanschrift)(v2.elementAt(0));
			int bnrh=an0.nord-1;
			if (((Integer)td.dummy.elementAt(2)).intValue()==1)
			  bnrh=bnr;
			for (int i=1;i<board.size();i++) {
				Boardzettelanschrift4 an=(Boardzettelanschrift4)(board.elementAt(i));
				if (td.statistik!=null&&td.statistik.size()>0&&
						((Vector)(td.statistik.elementAt(0))).size()>bnrh) {
				int []h=(int [])((Vector)(td.statistik.elementAt(0))).elementAt(bnrh);		
				String konhelp=an.kontrakt;
				// Zuerst wird konhelp gesplittet, um Alleinspieler, Kontrakt und Ergebnis(+/-x) zu erhalten
				konhelp=konhelp.replaceAll("  ", " ");
				int indeh=konhelp.indexOf(":");
				String []konsplit=new String[1];
				konsplit[0]=konhelp;
				if (indeh>0&&an.splitflag==0&&!an.gewichtet) {
					konhelp=konhelp.replaceAll(" X","X");
					konhelp=konhelp.replaceAll(" XX","XX");
						konsplit=konhelp.split(" ");
						konsplit[2]=konsplit[2].replaceAll("\u2660","S");
						konsplit[2]=konsplit[2].replaceAll("\u2665","H");
						konsplit[2]=konsplit[2].replaceAll("\u2666","D");
						konsplit[2]=konsplit[2].replaceAll("\u2663","C");
						konsplit[2]=konsplit[2].replaceAll("NT","N");
						konsplit[2]=konsplit[2].replaceAll("SA","N");
						konsplit[3]=konsplit[3].replaceAll("=","0");
						konsplit[3]=konsplit[3].replaceAll("\\+","");
						konsplit[0]=konsplit[0].replaceAll(":", "");
						int numb=Integer.parseInt(konsplit[1])+6+Integer.parseInt(konsplit[3]);
						int ko=-1;
						if (konsplit[2].indexOf("N")>=0) ko=0;
						if (konsplit[2].indexOf("S")>=0) ko=1;
						if (konsplit[2].indexOf("H")>=0) ko=2;
						if (konsplit[2].indexOf("D")>=0) ko=3;
						if (konsplit[2].indexOf("C")>=0) ko=4;
						int al=-1;
						if (konsplit[0].indexOf("N")>=0) {al=0;}
						if (konsplit[0].indexOf("O")>=0) al=2;
						if (konsplit[0].indexOf("S")>=0) al=1;
						if (konsplit[0].indexOf("W")>=0) al=3;
						int op=(al+2)%4;
						// he: 0 = Nord/Süd, 1 = Ost/West
						int he=al/2;
						stichdif2[(numb-h[al*5+ko])+13][he][bnr]++;
						kongespielt[ko][he][bnr]++;
					}
				}
			}
		}
		for (int bnr=0;bnr<pd.boards.size();bnr++) {
			int []max=new int[2];
			int []maxne=new int[2];
			for (int ri=0;ri<2;ri++) {

			for (int j=0;j<28;j++) {
				// Here the main peak must exceed the 30% threshold, not the 20% one used in
				// checkergebnis().
				if (stichdif2[j][ri][bnr]>max[ri]&&stichdif2[j][ri][bnr]>mindestan3) {
					maxdif[0][ri][bnr]=j;
					max[ri]=stichdif2[j][ri][bnr];
					// maxdif[3][ri][bnr] trägt einen zweiten Index, dessen Anzahl nahe am Maximum liegt
					if (maxdif[3][ri][bnr]==0||maxdif[3][ri][bnr]>0&&
							max[ri]-stichdif2[maxdif[3][ri][bnr]][ri][bnr]>3)
						maxdif[3][ri][bnr]=j;
				}
				else if (max[ri]-stichdif2[j][ri][bnr]<4&&stichdif2[j][ri][bnr]>mindestan2)
					maxdif[3][ri][bnr]=j;
			}
			if (maxdif[3][ri][bnr]==0) maxdif[3][ri][bnr]=maxdif[0][ri][bnr];
			for (int j=0;j<28;j++)
				if (stichdif2[j][ri][bnr]>0&&maxdif[1][ri][bnr]<1)
					maxdif[1][ri][bnr]=j;
			for (int j=27;j>0;j--)
				if (stichdif2[j][ri][bnr]>0&&maxdif[2][ri][bnr]<1)
					maxdif[2][ri][bnr]=j;
			// Nebenmaximum: größter lokaler Gipfel außerhalb der beiden Hauptindizes
			for (int j=1;j<27;j++) {
				if (j!=maxdif[0][ri][bnr]&&j!=maxdif[3][ri][bnr]&&stichdif2[j][ri][bnr]>maxne[ri]&&stichdif2[j][ri][bnr]>stichdif2[j-1][ri][bnr]&&
						  stichdif2[j][ri][bnr]>stichdif2[j+1][ri][bnr]&&stichdif2[j][ri][bnr]>mindestan)
				{
					maxne[ri]=stichdif2[j][ri][bnr];
					maxdif[4][ri][bnr]=j;
				}
			}
			// Without a clear secondary peak, it falls back to the main peak.
			if (maxdif[4][ri][bnr]==0) maxdif[4][ri][bnr]=maxdif[0][ri][bnr];
			}
		}
	}
}
