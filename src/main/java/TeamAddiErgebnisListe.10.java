import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;
import javax.swing.JInternalFrame;

class TeamAddiErgebnisListe extends JInternalFrame implements Printable{
	
	/**
	 * Measures group i without drawing, using the same fonts and spacing as the printed rows; it
	 * can set starty as a side effect.
	 */
	public int getdruckhoehe(Graphics2D g2,int i,int pi){
		int hoch=0;
		// The page heading is counted only after the first page.
		if (pi>0) hoch = g2.getFontMetrics(f3).getHeight(); // Überschrift
		g2.setFont(f2);
		int posyhelp=0;
		if (anzgruppe>1){
			posyhelp+=g2.getFontMetrics().getHeight()+3; // Gruppe n
		}
		posyhelp+=g2.getFontMetrics(f2).getHeight(); // Spaltenüberschrift
		posyhelp++;
		g2.setFont(f3);
		int hhel = Math.max(g2.getFontMetrics(f3).getHeight(),g2.getFontMetrics(f4).getHeight()); 
		int mulh=1;
		int maxposxplus=0;
		boolean cpaus=false;
		int teamh=0;
		for(int j=0;j<maxteams;j++){ // bei jeder Zeile
			teamh=0;
			g2.setFont(f3);
			posyhelp+=(hhel+parent.mer.abstaende[1])*mulh;
			// A -1 row sets mulh to 0, so the following row adds no base line height.
			if (siegpkt[j][i]==-1)mulh=0;
			else{
				mulh=1;
				int lasty=posyhelp;
				boolean namfl=false;
				g2.setFont(f4);
				// druckmodus bit 1 shows team names, bit 2 player names, bit 4 the points column;
				// 7 shows all three. With a team name, every player name gets its own line in f5.
				if (teamname[j][i].length()>0 && ((druckmodus&1)==1 || turnier.art.equals("Liga"))){
					namfl=true;
					g2.setFont(f5);
				}
				String prstr;
				for(int k=0;k<4;k++){ // Namen der Spieler
					prstr=namen[j][i][k];
					if (prstr.length()>0 && (druckmodus&2)==2){
						if (namfl){
							if (k==0) lasty+=g2.getFontMetrics().getHeight()+parent.mer.abstaende[2];
							else lasty+=g2.getFontMetrics().getHeight()+parent.mer.abstaende[3];
						}
						if (namfl){
							if (k==0) teamh+=g2.getFontMetrics().getHeight()+parent.mer.abstaende[2];
							else teamh+=g2.getFontMetrics().getHeight()+parent.mer.abstaende[3];
						}
						namfl=true;
					}
				}
				if ((ergmodus == 1 || ergmodus == 6) && druckeeinzel){
					// Lines needed for single results, e.g. aktdurch 7 and anzsp 3 give 3 lines;
					// anzsp comes from the last layout pass in print.
					int anzz = (int)Math.ceil((double)aktdurch/anzsp);
					lasty = Math.max(lasty,posyhelp + anzz*g2.getFontMetrics(f11).getHeight());
					teamh = Math.max(teamh,anzz*g2.getFontMetrics(f11).getHeight());
				}
				g2.setFont(f3);
				namfl=false;
				int plsx=0;
	
				// A row that fits inside the clip, or any row outside the first printed group,
				// adds its height; otherwise the row start is remembered as the next page's start.
				if (re.y + re.height > lasty + hoch + posy || i != mingruppe){
					posyhelp = lasty;
				} else {
					if (starty == 0) starty = posyhelp + posy + parent.mer.abstaende[1];
				}
			}	
		}		

		return posyhelp;
	}
	
	String titel="";
	KlasseNeu3 klasse;
	int aktdurch;
	int anzdurch;
	TeamTurnierFenster parent;
	int ergmodus;
	Font f1,f2,f3,f4,f5,f11;
	Turnier turnier;
	int posy=0;
	int[] posx = new int[11],posx1 = new int[11],posz = new int[11];
	Vector teamnamen;
	String[][] platz,teamnr;
	int[][] siegpkt,strafpkt,bonuspkt;
	String[][] impdif,teamname;
	String[][][] namen;
	String[][][] epkt;
	int[][] cp;
	int[][][] cpspieler;
	int maxteams;
	int anzgruppe;
	int maxseiten;
	int druckmodus =7;
	Vector transstartv;
	int starty;
	boolean druckeeinzel = true;
	int printfirst,mingruppe;
	Rectangle re;
	int drbreite,dr2breite,dr3breite;
	int anzsp;
	Date scorezeit;	
	SimpleDateFormat zeitformat;
	Merlin mer;
	boolean umbruch=false;
	Date druckzeit;
	Image kopfimage1,kopfimage2,kopfimage3;
	boolean printkopf;
	boolean carryoverb;
	boolean strafpktb;
	boolean bonuspktb;
	
	public int print(Graphics g,PageFormat pf,int pi)throws PrinterException {
		// maxseiten grows during printing, when a page finds content below its bottom edge.
		if(pi >= maxseiten){
			return Printable.NO_SUCH_PAGE;
		}
		Graphics2D g2 = (Graphics2D)g;
		g2.setFont(f1);
		int hoch = g2.getFontMetrics().getHeight();
		double height = pf.getImageableHeight();
		double width = pf.getImageableWidth();
		int vishoch = (int)(height - parent.mer.randoben-parent.mer.randunten);

		// Flips sign on every call; widths, clip bounds and column positions are recomputed only
		// when the result is -1, so with a start value of 1 that happens on the first and every
		// second call, and a start value of 0 never triggers it.
		printfirst*=-1;
		if (printfirst==-1)drbreite = (int)(width - parent.mer.randlinks-parent.mer.randrechts);

		g2.setColor(Color.black);
		g2.translate(parent.mer.randlinks,parent.mer.randoben);
		// transstartv must hold a Double for every page index below maxseiten; the origin is
		// shifted up by it, so each page shows the slice starting at that y.
		double transstart = (Double)transstartv.elementAt(pi);
		g2.translate(0.,-transstart);
		g2.setClip(0,(int)transstart,drbreite,vishoch);
		
        if (printfirst==-1) re = g2.getClipBounds(re);
		int y0=0;
		if (printkopf){
	        int maxhoch = 0;
	        if (mer.dein.img1print) maxhoch = Math.max(maxhoch,mer.dein.img1hoch);
	        if (mer.dein.img2print) maxhoch = Math.max(maxhoch,mer.dein.img2hoch);
	        if (mer.dein.img3print) maxhoch = Math.max(maxhoch,mer.dein.img3hoch);
			if (mer.dein.img1print && kopfimage1 != null) g2.drawImage(kopfimage1,10,(maxhoch - kopfimage1.getHeight(this))/2,this);
			if (mer.dein.img2print && kopfimage2 != null) g2.drawImage(kopfimage2,(drbreite - kopfimage2.getWidth(this))/2 - 5,(maxhoch - kopfimage2.getHeight(this))/2,this);
			if (mer.dein.img3print && kopfimage3 != null) g2.drawImage(kopfimage3,drbreite - kopfimage3.getWidth(this)-10,(maxhoch - kopfimage3.getHeight(this))/2,this);
			if (mer.dein.img1print || mer.dein.img2print || mer.dein.img3print ) y0 = maxhoch+10;
		}
		g2.setColor(Color.black);
		String ausg = parent.turnier.name+" vom "+parent.datumstring;
		if (turnier.art.equals("Liga")) ausg = parent.turnier.name;
			
		if (printfirst == -1){
			for(int i=0;i<9;i++){
				posx[i]= 0;
				posz[i]= 0;
			}
			posx[0] = g2.getFontMetrics(f2).stringWidth("Rang");
			posx[1] = g2.getFontMetrics(f2).stringWidth("Punkte");
			posx[2] = g2.getFontMetrics(f2).stringWidth("Nr.");
			posx[3] = g2.getFontMetrics(f2).stringWidth("IMP-Dif.");
			posx[4] = g2.getFontMetrics(f2).stringWidth("Namen");
			posx[5] = g2.getFontMetrics(f2).stringWidth("CP");
			posx[9] = g2.getFontMetrics(f2).stringWidth("CP");
			posx[6] = g2.getFontMetrics(f2).stringWidth("Strafpkt.");
			posx[7] = g2.getFontMetrics(f2).stringWidth("Bonuspkt.");
			posx[10] = g2.getFontMetrics(f2).stringWidth("Carry Over");

			for(int i = mingruppe;i<anzgruppe;i++){
				int hn=0;
				for(int j=0;j<maxteams;j++){ // pro Zeile
					posx[0] = Math.max(posx[0],g2.getFontMetrics(f3).stringWidth(platz[j][i]));
					posx[2] = Math.max(posx[2],g2.getFontMetrics(f3).stringWidth(teamnr[j][i]));
					posx[1] = Math.max(posx[1],g2.getFontMetrics(f3).stringWidth(""+siegpkt[j][i]));
					posx[3] = Math.max(posx[3],g2.getFontMetrics(f3).stringWidth(impdif[j][i]));
					posx[5] = Math.max(posx[5],g2.getFontMetrics(f3).stringWidth(""+cp[j][i]));
					for (int sp=0;sp<8;sp++){
						// The CP column must fit two player values joined by a comma.
						posx[5] = Math.max(posx[5],2*g2.getFontMetrics(f3).stringWidth(""+cpspieler[j][i][sp])+g2.getFontMetrics(f3).stringWidth(","));
						posx[9]  = Math.max(posx[9],g2.getFontMetrics(f3).stringWidth(""+cpspieler[j][i][sp]));
					}
					posx[6] = Math.max(posx[6],g2.getFontMetrics(f11).stringWidth(""+strafpkt[j][i]));		
					posx[7] = Math.max(posx[7],g2.getFontMetrics(f11).stringWidth(""+bonuspkt[j][i]));
					if (epkt != null){
						for (int k=0;k< epkt[j][i].length ; k++ ){
							if (epkt[j][i][k] != null) posx[8] = Math.max(posx[8],g2.getFontMetrics(f11).stringWidth(epkt[j][i][k]));		
						}
					}
					if ((druckmodus&1)==1){
						posx[4] = Math.max(posx[4],g2.getFontMetrics(f4).stringWidth(""+teamname[j][i]));
						if (teamname[j][i].length() > 0 ) hn = 1;
					}	
 	
				}
				if ((druckmodus&2)==2){
					for (int j=0;j<maxteams;j++){
						for (int k=0;k<4;k++){
							if (hn==1) posx[4] = Math.max(posx[4],g2.getFontMetrics(f5).stringWidth("T"+namen[j][i][k]));
							else posx[4] = Math.max(posx[4],g2.getFontMetrics(f4).stringWidth("T"+namen[j][i][k]));
						}
					}
				}
			}

			// A zero width hides the column, and the spacing below is added only after non-zero
			// widths.
			if ((druckmodus&4)!=4)posx[1]=0;
			if (ergmodus == 1 || ergmodus == 6){
				if (aktdurch != klasse.durchgaenge) posx[5] = 0;
				if (ergmodus == 1) posx[3] = 0;
				if (! druckeeinzel) posx[8] = 0;
			} else {
				posx[3] = 0;
				posx[6] = 0;
				posx[7] = 0;
				posx[8] = 0;
			}
			if (! strafpktb) posx[6] = 0;
			if (! bonuspktb) posx[7] = 0;
			if (! carryoverb) posx[10] = 0;
			posx1[0]=0;
			// posx1 holds column start x, e.g. widths 30 and 40 with abstaende[5] 8 give starts 0,
			// 38, 86.
			for(int j=1;j<5;j++){
				posx1[j]=posx[j-1]+posx1[j-1];
				if (posx[j-1]>0) posx1[j]+=parent.mer.abstaende[5]; // horizontaler Abstand letzte und naechste Spalte
			}
			posx1[6] = posx[4]+posx1[4];
			if (posx[4]>0) posx1[6]+=parent.mer.abstaende[5]; // horizontaler Abstand letzte und naechste Spalte
			
			posx1[7] = posx[6]+posx1[6];
			if (posx[6]>0) posx1[7]+=parent.mer.abstaende[5]; // horizontaler Abstand letzte und naechste Spalte

			posx1[10] = posx[7]+posx1[7];
			if (posx[7]>0) posx1[10]+=parent.mer.abstaende[5]; // horizontaler Abstand letzte und naechste Spalte

			posx1[8] = posx[10]+posx1[10];
			if (posx[10]>0) posx1[8]+=parent.mer.abstaende[5]; // horizontaler Abstand letzte und naechste Spalte

			int pl = 0;
			if (klasse.cpstat) pl = posx[5]+5;
			// Number of single-result columns that fit, e.g. width 500, fixed columns to 300, pl
			// 0, posx[8] 35 give floor(200/40) = 5.
			anzsp = (int)Math.floor((double)(re.width - posx1[8] -pl)/(posx[8]+5));
			if (posx[8] > 0){
				posx1[5] = (posx[8]+ parent.mer.abstaende[5])*anzsp + posx1[8];
			} else {
				posx1[5] = posx1[8];
				anzsp = 0;
			}
			posx1[9] = posx[5]+posx1[5];
			if (posx[5]>0) posx1[9]+=parent.mer.abstaende[5]; // horizontaler Abstand letzte und naechste Spalte

			dr2breite=posx1[5] + anzsp*(posx[8]+parent.mer.abstaende[5]);
			if (! druckeeinzel) dr2breite = posx1[8];
			dr3breite = Math.max(dr2breite,g2.getFontMetrics(f1).stringWidth(ausg));
			dr3breite = Math.max(dr3breite,g2.getFontMetrics(f1).stringWidth(titel));
		}
		dr3breite = Math.min(dr3breite,drbreite);
		int help = (dr3breite - dr2breite)/2;
		if (help < 0) help = 0;
		int help2 = (drbreite - Math.max(dr3breite,dr2breite))/2; 
		if (help2 < 0) help2 = 0;
		// The centring offset is added only on layout calls, so positions are not shifted twice.
		if (printfirst == -1){
			for(int j=0;j<11;j++)posx1[j] = posx1[j]+ help2;
		}

		g2.drawString(ausg,help2 + (dr3breite - g2.getFontMetrics(f1).stringWidth(ausg))/2,hoch+y0);
		g2.drawString(titel,help2 + (dr3breite - g2.getFontMetrics(f1).stringWidth(titel))/2,hoch*2+y0);
		g2.setFont(f3);
		
		posy = (int)(hoch*2.5+y0);
		starty = 0;
		for(int i=mingruppe;i<anzgruppe;i++){
			TeamListeNeu plhelp = (TeamListeNeu)((Vector)teamnamen.elementAt(i)).elementAt(0);
			Object nkthelp[] = (Object[])plhelp.next.elementAt(aktdurch);
			// The per-round array and index depend on ergmodus; the group is printed only when the
			// value read is positive.
			int next = 0;
			if (ergmodus == 0) next = ((Integer)nkthelp[0]).intValue();	
			if (ergmodus == 1 || ergmodus == 4) next = ((Integer)nkthelp[1]).intValue();	
			if (ergmodus == 2 || ergmodus == 3 || ergmodus == 5) {
				nkthelp = (Object[])plhelp.next.elementAt(anzdurch);
				next = ((Integer)nkthelp[1]).intValue();	
			}	
			if (ergmodus == 6) next = ((Integer)nkthelp[2]).intValue();
			if (next > 0 ){
				boolean modus = true;
				int drh = getdruckhoehe(g2,i,pi);
				// With umbruch set, a later group that fits on one page but would run past the
				// current page bottom is not drawn here; posy just advances by its height so it
				// starts on the next page.
				if (i > mingruppe && drh < vishoch && drh +posy > vishoch+transstart && umbruch) modus = false;
				if (modus) posy=printgruppe(g2,i,pi);
				else { 
					if (starty == 0)starty = posy+g2.getFontMetrics(f2).getHeight()+parent.mer.abstaende[0];
					posy+=drh;
				}
				// Content ran past this page and a restart offset is known, so one more page is
				// announced and its offset is stored; the slot is overwritten because the same
				// page may be printed more than once.
				if (posy>transstart+vishoch && starty != 0){
					maxseiten=pi+2;
					if (transstartv.size()>pi+1) transstartv.setElementAt(new Double(starty),pi+1);
					else transstartv.add(new Double(starty));
				}
				// Cleared when the group ended on this page, so the next page's start comes from
				// the group that actually overflows.
				if (posy<transstart+vishoch) starty = 0;
			}		
		}
		// The footer goes on the last known page only; the clip is widened to the whole imageable
		// area so it can sit below the table area.
		if (pi==maxseiten-1){
			g2.setFont(new Font("Arioso", 0, 8));		
			g2.setClip(0,(int)transstart,(int)width,(int)height);
			g2.drawString("Merlin V "+parent.mer.versiona+"."+parent.mer.versionb
				+parent.mer.versionc+" - Ergebnisliste",0,(float)(transstart+height-parent.mer.randoben-25));
			if (ergmodus != 2){
				g2.setFont(new Font("Arioso", 0, 11));		
				String str="";
				if (scorezeit != null) str="Stand: "+zeitformat.format(scorezeit);
				else str="";
				str+="  Ausdruck: "+zeitformat.format(druckzeit);
				g2.drawString(str,drbreite-g2.getFontMetrics().stringWidth(str)-10,(float)(transstart+height-parent.mer.randoben-25));
			}

		}
		if (parent.mer.demo) printdemo(g2,height,width);
		return Printable.PAGE_EXISTS;
	}
}
