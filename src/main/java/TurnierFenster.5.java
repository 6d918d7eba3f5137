import java.awt.Graphics2D;
import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.util.StringTokenizer;
import java.util.Vector;
import javax.swing.JInternalFrame;

public class TurnierFenster extends JInternalFrame implements ActionListener, Printable {

	int[][] status;
	Vector anh;

	// last two digits of the absolute value
	public int pkon(int i){
		int help=Math.abs(i);
		help=help%100;
		return help;

	}

	// absolute value without the last two digits
	public int gkon(int i){
		int help=Math.abs(i);
		help=help/100;
		return help;

	}

	// prints the four appendix texts (top block, two columns, bottom block) from pos on; returns the new y position
	public int printanhang (Graphics2D g2, int pos, int drbreite){
		int posyy=pos;
		String t=(String) anh.elementAt(0);
		String t1 =(String) anh.elementAt(1);
		String t2 =(String) anh.elementAt(2);
		String t3 =(String) anh.elementAt(3);
		// If all four texts are empty, nothing is drawn and pos comes back unchanged.
		if ((t.length()+t1.length()+t2.length()+t3.length())>0){
			posyy=posyy+10;
			g2.drawLine(0,posyy,drbreite,posyy);
			// This first pass only measures, because each line is aligned against the widest line
			// of its block. StringTokenizer skips empty lines, so blank lines print nothing.
			StringTokenizer to = new StringTokenizer(t,"\n");
			int help1=to.countTokens();
			int ausr1=0;
			int ausr2=0;
			int breitx=0,hi3;
			String tt,tt2;
			for (int i=0;i<help1;i++){
				tt=to.nextToken();
				hi3=-1;
				do{
					// Only exact "<br>" or "<BR>" splits a line; other casings are printed as
					// text.
					hi3=tt.indexOf("<br>");
					hi3=Math.max(hi3,tt.indexOf("<BR>"));
						if (hi3>=0){
							tt2=tt.substring(0,hi3);
							tt2=tt2.trim();
							breitx=Math.max(breitx,g2.getFontMetrics().stringWidth(tt2));
							tt=tt.substring(hi3+4);
						}
						else{
							tt=tt.trim();
							breitx=Math.max(breitx,g2.getFontMetrics().stringWidth(tt));
						}
				} while(hi3>=0);
			}
			// Codes 0, 1 and 2 become 0, 5 and 10 tenths (left, centre, right). Any other code
			// keeps 0.
			if (status[0][0]==0) ausr1=0;
			if (status[0][0]==1) ausr1=5;
			if (status[0][0]==2) ausr1=10;
			if (status[0][1]==0) ausr2=0;
			if (status[0][1]==1) ausr2=5;
			if (status[0][1]==2) ausr2=10;
			// The measuring pass used up the tokenizer, so a new one is needed.
			to = new StringTokenizer(t,"\n");
			// Multiplying before dividing keeps integer precision. With width 500, widest line 200
			// and centring, the block starts at 300*5/10 = 150.
			int vor1=(drbreite-breitx)*(ausr2)/10;
			for (int i=0;i<help1;i++){
				tt=to.nextToken();
				hi3=-1;
				do{
					hi3=tt.indexOf("<br>");
					hi3=Math.max(hi3,tt.indexOf("<BR>"));
						if (hi3>=0){
							tt2=tt.substring(0,hi3);
							tt2=tt2.trim();
							// Move down first, because drawString takes the baseline.
							posyy=posyy+g2.getFontMetrics().getHeight();
							g2.drawString(tt2,vor1+(breitx-g2.getFontMetrics().stringWidth(tt2))*(ausr1)/10,posyy);
							tt=tt.substring(hi3+4);
						}
						else{
							posyy=posyy+g2.getFontMetrics().getHeight();
							tt=tt.trim();
							g2.drawString(tt,(drbreite-breitx)*(ausr2)/10+(breitx-g2.getFontMetrics().stringWidth(tt))*(ausr1)/10,posyy);
						}
				} while(hi3>=0);
			}
			to = new StringTokenizer(t1,"\n");
			help1=to.countTokens();
			StringTokenizer to2 = new StringTokenizer(t2,"\n");
			int help2=to2.countTokens();
			ausr1=0;
			ausr2=0;
			breitx=0;
			int ausr12=0;
			int ausr22=0;
			int breitx2=0;
			int zeilen1=1;
			int zeilen2=1;
			int maxzeilen=0;
			int maxzeilen1=0;
			int maxzeilen2=0;
			int xvor0;
			for (int i=0;i<help1;i++){
				tt=to.nextToken();
				hi3=-1;
				do{
					hi3=tt.indexOf("<br>");
					hi3=Math.max(hi3,tt.indexOf("<BR>"));
						if (hi3>=0){
							tt2=tt.substring(0,hi3);
							tt2=tt2.trim();
							breitx=Math.max(breitx,g2.getFontMetrics().stringWidth(tt2));
							tt=tt.substring(hi3+4);
							maxzeilen1++;
						}
						else{
							tt=tt.trim();
							breitx=Math.max(breitx,g2.getFontMetrics().stringWidth(tt));
							maxzeilen1++;
						}
				} while(hi3>=0);
			}
			for (int i=0;i<help2;i++){
				tt=to2.nextToken();
				hi3=-1;
				do{
					hi3=tt.indexOf("<br>");
					hi3=Math.max(hi3,tt.indexOf("<BR>"));
						if (hi3>=0){
							tt2=tt.substring(0,hi3);
							tt2=tt2.trim();
							breitx2=Math.max(breitx2,g2.getFontMetrics().stringWidth(tt2));
							tt=tt.substring(hi3+4);
							maxzeilen2++;
						}
						else{
							tt=tt.trim();
							breitx2=Math.max(breitx2,g2.getFontMetrics().stringWidth(tt));
							maxzeilen2++;
						}
				} while(hi3>=0);
			}
			// The taller column sets the height of the two-column band.
			maxzeilen=Math.max(maxzeilen1,maxzeilen2);
			if (status[1][1]==0) ausr2=0;
			if (status[1][1]==1) ausr2=5;
			if (status[1][1]==2) ausr2=10;
			if (status[1][0]==0) ausr1=0;
			if (status[1][0]==1) ausr1=5;
			if (status[1][0]==2) ausr1=10;
			if (status[2][1]==0) ausr22=0;
			if (status[2][1]==1) ausr22=5;
			if (status[2][1]==2) ausr22=10;
			if (status[2][0]==0) ausr12=0;
			if (status[2][0]==1) ausr12=5;
			if (status[2][0]==2) ausr12=10;
			int spaltenbreite1=drbreite/2;
			int spaltenbreite2=drbreite/2;
			// A narrow left column shrinks to its widest line and the right column takes the rest.
			if (breitx<drbreite/2){
				spaltenbreite1=breitx;
				spaltenbreite2=drbreite-spaltenbreite1;
			}
			to=new StringTokenizer(t1,"\n");
			int vor2=(spaltenbreite1-breitx)*(ausr2)/10;

			for (int i=0;i<help1;i++){
				tt=to.nextToken();
				hi3=-1;
				do{
					hi3=tt.indexOf("<br>");
					hi3=Math.max(hi3,tt.indexOf("<BR>"));
						if (hi3>=0){
							tt2=tt.substring(0,hi3);
							tt2=tt2.trim();
							xvor0=(int)(breitx-g2.getFontMetrics().getStringBounds(tt2,g2).getWidth());
							xvor0=xvor0*(ausr1)/10;
							// zeilen1 starts at 1 to reach the first baseline. A shorter column is
							// centred vertically: with 4 against 2 lines at height 12, it drops
							// (4-2)*12/2 = 12.
							g2.drawString(tt2,vor2+xvor0,posyy+zeilen1*g2.getFontMetrics().getHeight()+(maxzeilen-maxzeilen1)*g2.getFontMetrics().getHeight()/2);
							zeilen1++;
							tt=tt.substring(hi3+4);
						}
						else{
							tt=tt.trim();
							xvor0=(int)(breitx-g2.getFontMetrics().getStringBounds(tt,g2).getWidth());
							xvor0=xvor0*(ausr1)/10;
							g2.drawString(tt,vor2+xvor0,posyy+zeilen1*g2.getFontMetrics().getHeight()+(maxzeilen-maxzeilen1)*g2.getFontMetrics().getHeight()/2);
							zeilen1++;
						}
				} while(hi3>=0);
			}

			to2 = new StringTokenizer(t2,"\n");
			int vor3=(spaltenbreite1)+(spaltenbreite2-breitx2)*(ausr22)/10;
			for (int i=0;i<help2;i++){
				tt=to2.nextToken();
				hi3=-1;
				do{
					hi3=tt.indexOf("<br>");
					hi3=Math.max(hi3,tt.indexOf("<BR>"));
						if (hi3>=0){
							tt2=tt.substring(0,hi3);
							tt2=tt2.trim();
							g2.drawString(tt2,vor3+(breitx2-g2.getFontMetrics().stringWidth(tt2))*(ausr12)/10,posyy+zeilen2*g2.getFontMetrics().getHeight()+(maxzeilen-maxzeilen2)*g2.getFontMetrics().getHeight()/2);
							zeilen2++;
							tt=tt.substring(hi3+4);
						}
						else{
							tt=tt.trim();
							g2.drawString(tt,vor3+(breitx2-g2.getFontMetrics().stringWidth(tt))*(ausr12)/10,posyy+zeilen2*g2.getFontMetrics().getHeight()+(maxzeilen-maxzeilen2)*g2.getFontMetrics().getHeight()/2);
							zeilen2++;
						}
				} while(hi3>=0);
			}
			// Drawing the columns never moved posyy, so it advances once by the taller column.
			posyy=posyy+g2.getFontMetrics().getHeight()*(maxzeilen);
			to = new StringTokenizer(t3,"\n");
			help1=to.countTokens();
			ausr1=0;
			ausr2=0;
			breitx=0;
			for (int i=0;i<help1;i++){
				tt=to.nextToken();
				hi3=-1;
				do{
					hi3=tt.indexOf("<br>");
					hi3=Math.max(hi3,tt.indexOf("<BR>"));
						if (hi3>=0){
							tt2=tt.substring(0,hi3);
							tt2=tt2.trim();
							breitx=Math.max(breitx,g2.getFontMetrics().stringWidth(tt2));
							tt=tt.substring(hi3+4);
						}
						else{
							tt=tt.trim();
							breitx=Math.max(breitx,g2.getFontMetrics().stringWidth(tt));
						}
				} while(hi3>=0);
			}
			if (status[3][0]==0) ausr1=0;
			if (status[3][0]==1) ausr1=5;
			if (status[3][0]==2) ausr1=10;
			if (status[3][1]==0) ausr2=0;
			if (status[3][1]==1) ausr2=5;
			if (status[3][1]==2) ausr2=10;
			to = new StringTokenizer(t3,"\n");
			int vor4=(drbreite-breitx)*(ausr2)/10;
			for (int i=0;i<help1;i++){
				tt=to.nextToken();
				hi3=-1;
				do{
					hi3=tt.indexOf("<br>");
					hi3=Math.max(hi3,tt.indexOf("<BR>"));
						if (hi3>=0){
							tt2=tt.substring(0,hi3);
							tt2=tt2.trim();
							posyy=posyy+g2.getFontMetrics().getHeight();
							g2.drawString(tt2,vor4+(breitx-g2.getFontMetrics().stringWidth(tt2))*(ausr1)/10,posyy);
							tt=tt.substring(hi3+4);
						}
						else{
							tt=tt.trim();
							posyy=posyy+g2.getFontMetrics().getHeight();
							g2.drawString(tt,vor4+(breitx-g2.getFontMetrics().stringWidth(tt))*(ausr1)/10,posyy);
						}
				} while(hi3>=0);
			}

			// The closing rule lies 5 below the returned y.
			g2.drawLine(0,posyy+5,drbreite,posyy+5);
		}
		return posyy;

	}


}
