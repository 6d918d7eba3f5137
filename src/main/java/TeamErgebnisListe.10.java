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

class TeamErgebnisListe extends JInternalFrame implements Printable 
{
	KlasseNeu3 klasse;
	int aktdurch,anzdurch;
	TurnierFenster parent;
	
	int ergmodus;
	Font f1,f2,f3,f4,f5,f11;
	String titel="";
	
	Turnier turnier;
	int posy=0,posx[]=new int[11],posx1[]=new int[11],posz[]=new int[11];
	Vector teamnamen;
	String platz[][],teamnr[][];
	int siegpkt[][],strafpkt[][],bonuspkt[][];
	
	String impdif[][];
	String teamname[][],namen[][][],epkt[][][];
	int cp[][],cpspieler[][][],maxteams,anzgruppe,maxseiten,druckmodus=7;
	
    Vector transstartv;
    int starty;
    boolean druckeeinzel=true;
	int printfirst,mingruppe;
	
	Rectangle re;
	int drbreite,dr2breite,dr3breite,anzsp;
	Date scorezeit;
	SimpleDateFormat zeitformat;
	Merlin mer;
	boolean umbruch=false;
	Date druckzeit;
	Image kopfimage1,kopfimage2,kopfimage3;
	boolean printkopf;
	boolean carryoverb,strafpktb,bonuspktb;
	
	/**
	 * Computes the height of group i without drawing, relative to the group's top. It may set
	 * starty as a side effect.
	 */
	public int getdruckhoehe(Graphics2D g2,int i,int pi)
	{
		int hoch=0;
		// On pages after the first, the overflow check keeps one extra f3 line of room.
		if (pi>0)
		    hoch=g2.getFontMetrics(f3).getHeight();
		
		g2.setFont(f2);
		int posyhelp=0;
		if (anzgruppe>1)
		    posyhelp+=g2.getFontMetrics().getHeight()+3;
		posyhelp+=g2.getFontMetrics(f2).getHeight()+1;

		g2.setFont(f3);
        int hhel=Math.max(g2.getFontMetrics(f3).getHeight(),g2.getFontMetrics(f4).getHeight());

        int mulh=1,maxposxplus=0;
        boolean cpaus=false;
        int teamh=0;
        for (int j=0;j<maxteams;j++)
        {
            teamh=0;
            g2.setFont(f3);
            // The row step uses the previous team's multiplier: after a team with siegpkt -1, mulh
            // is 0 and this step adds nothing.
            posyhelp+=(hhel+parent.mer.abstaende[1])*mulh;
            if (siegpkt[j][i]==-1)
                mulh=0;
            else
            {
                mulh=1;
                int lasty=posyhelp;
                boolean namfl=false;
                g2.setFont(f4);
                
                if (teamname[j][i].length()>0 && ((druckmodus&1)==1 || turnier.art.equals("Liga")))
                {
                	namfl=true;
                    g2.setFont(f5);   
                }
                
                for (int k=0;k<4;k++)
                {
                    String prstr=namen[j][i][k];
                    if (prstr.length()>0 && (druckmodus&2)==2)
                    {
                        // Without a shown team name, the first player name shares the team's row
                        // and each later name adds a line. abstaende[2] is used below the first
                        // name and abstaende[3] between the others.
                        if (namfl)
                        {
                            if (k==0)
                                lasty+=g2.getFontMetrics().getHeight()+parent.mer.abstaende[2];
                            else
                                lasty+=g2.getFontMetrics().getHeight()+parent.mer.abstaende[3];
                        }

                        if (namfl)
                        {
                            if (k==0)
                            	teamh+=g2.getFontMetrics().getHeight()+parent.mer.abstaende[2];
                            else
                            	teamh+=g2.getFontMetrics().getHeight()+parent.mer.abstaende[3];
                        }

                        namfl=true;
                    }
                }

                if ((ergmodus==1 || ergmodus==6) && druckeeinzel)
                {
                	// Per-round scores wrap at anzsp cells per line; e.g. aktdurch 7 and anzsp 3
                	// give ceil(7/3)=3 lines of f11 height.
                	int anzz=(int)Math.ceil((double)aktdurch/(double)anzsp);
                    lasty=Math.max(lasty,posyhelp+anzz*g2.getFontMetrics(f11).getHeight());
                    teamh=Math.max(teamh,anzz*g2.getFontMetrics(f11).getHeight());
                }
                
                g2.setFont(f3);
                namfl=false;
                int plsx=0;
                
                // A team whose block still ends above the clip bottom, or any team outside the
                // first printed group, advances the running height. In the first group, the first
                // team that overflows sets starty once as the next page's start.
                if (re.y+re.height>lasty+hoch+posy || i!=mingruppe)
                	posyhelp=lasty;
                else if (starty==0)
                    starty=posyhelp+posy+parent.mer.abstaende[1];
            }
        }
        return posyhelp;
	}


	public int print(Graphics g,PageFormat pf,int pi) throws PrinterException
	{
		// maxseiten can grow while pages are printed, because print raises it when content
		// overflows.
		if (pi>=maxseiten) return Printable.NO_SUCH_PAGE;

        Graphics2D g2=(Graphics2D)g;
		g2.setFont(f1);
		int hoch=g2.getFontMetrics().getHeight();
		
		double height=pf.getImageableHeight();
		double width=pf.getImageableWidth();
        int vishoch=(int)((double)height-(double)parent.mer.randoben-(double)parent.mer.randunten);
		
        // the layout is only recomputed on every second call
	    printfirst*=-1;
        if (printfirst==-1)
        {
            drbreite=(int)((double)width-(double)parent.mer.randlinks-(double)parent.mer.randrechts);
        }

		g2.setColor(Color.black);
		// The whole list is laid out in one coordinate space. Translating by -transstart and
		// clipping to vishoch shows only this page's slice, and transstartv holds each page's
		// start.
		g2.translate(parent.mer.randlinks,parent.mer.randoben);
		double transstart=(Double)(transstartv.elementAt(pi));
		g2.translate(0,-transstart);
		g2.setClip(0,(int)(transstart),drbreite,vishoch);
        if (printfirst==-1)
    	    re=g2.getClipBounds(re);

		int y0=0;
		if (printkopf)
		{
        	int maxhoch=0;
        	if (mer.dein.img1print) 
        		maxhoch=Math.max(maxhoch,mer.dein.img1hoch);
        	if (mer.dein.img2print)
        		maxhoch=Math.max(maxhoch,mer.dein.img2hoch);
        	if (mer.dein.img3print)
        		maxhoch=Math.max(maxhoch,mer.dein.img3hoch);
        	
			// Images are centred vertically within the tallest enabled image.
			if (mer.dein.img1print && kopfimage1!=null) g2.drawImage(kopfimage1,10,(maxhoch-kopfimage1.getHeight(this))/2,this);
			if (mer.dein.img2print && kopfimage2!=null) g2.drawImage(kopfimage2,(drbreite-kopfimage2.getWidth(this))/2-5,(maxhoch-kopfimage2.getHeight(this))/2,this);
			if (mer.dein.img3print && kopfimage3!=null) g2.drawImage(kopfimage3,drbreite-kopfimage3.getWidth(this)-10,(maxhoch-kopfimage3.getHeight(this))/2,this);
			
			// The title moves down whenever an image is enabled, even if that image is null.
			if (mer.dein.img1print || mer.dein.img2print || mer.dein.img3print)
				y0=maxhoch+10;
		}

		g2.setColor(Color.black);
	    String ausg=parent.turnier.name+" vom "+parent.datumstring;
		if (turnier.art.equals("Liga"))
		    ausg=parent.turnier.name;

        if (printfirst==-1)
        {	
        	for (int i=0;i<9;i++)
                posx[i]=posz[i]=0;
            
            // Each column starts at its heading width, so it is never narrower than its heading.
            posx[0]=g2.getFontMetrics(f2).stringWidth("Rang");
            posx[1]=g2.getFontMetrics(f2).stringWidth("Punkte");
            posx[2]=g2.getFontMetrics(f2).stringWidth("Nr.");
            posx[3]=g2.getFontMetrics(f2).stringWidth("IMP-Dif.");
            posx[4]=g2.getFontMetrics(f2).stringWidth("Namen");
            posx[5]=g2.getFontMetrics(f2).stringWidth("CP");
            posx[9]=g2.getFontMetrics(f2).stringWidth("CP");
            posx[6]=g2.getFontMetrics(f2).stringWidth("Strafpkt.");
            posx[7]=g2.getFontMetrics(f2).stringWidth("Bonuspkt.");
            posx[10]=g2.getFontMetrics(f2).stringWidth("Carry Over");
            
            for (int i=mingruppe;i<anzgruppe;i++)
            {
            	int hn=0;
                for (int j=0;j<maxteams;j++)
                {
                    posx[0]=Math.max(posx[0],g2.getFontMetrics(f3).stringWidth(platz[j][i]));
                    posx[2]=Math.max(posx[2],g2.getFontMetrics(f3).stringWidth(teamnr[j][i]));
                    posx[1]=Math.max(posx[1],g2.getFontMetrics(f3).stringWidth(""+siegpkt[j][i]));

                    posx[3]=Math.max(posx[3],g2.getFontMetrics(f3).stringWidth(impdif[j][i]));
                    posx[5]=Math.max(posx[5],g2.getFontMetrics(f3).stringWidth(""+cp[j][i]));
                    for (int sp=0;sp<8;sp++)
                    {
                    	// Leaves room for two per-player CP values joined by a comma.
                    	posx[5]=Math.max(posx[5],(g2.getFontMetrics(f3).stringWidth(""+cpspieler[j][i][sp]))*2+g2.getFontMetrics(f3).stringWidth(","));
                        posx[9]=Math.max(posx[9],(g2.getFontMetrics(f3).stringWidth(""+cpspieler[j][i][sp])));
                    }

                    posx[6]=Math.max(posx[6],g2.getFontMetrics(f11).stringWidth(""+strafpkt[j][i]));
                    posx[7]=Math.max(posx[7],g2.getFontMetrics(f11).stringWidth(""+bonuspkt[j][i]));
               		if (epkt!=null)
                       	for (int k=0;k<epkt[j][i].length;k++)
                       		if (epkt[j][i][k]!=null)
                       			posx[8]=Math.max(posx[8],g2.getFontMetrics(f11).stringWidth(epkt[j][i][k]));
                
                    if ((druckmodus&1)==1)
                    {
                        posx[4]=Math.max(posx[4], g2.getFontMetrics(f4).stringWidth(""+teamname[j][i]));
                        if (teamname[j][i].length()>0)
                        {
                        	hn=1;
                        }
                    }
                }
                
                if ((druckmodus&2)==2)
                { 
                    for (int j=0;j<maxteams;j++)
                    {
						for (int k=0;k<4;k++)
                        {
                            if (hn==1)
                            	posx[4]=Math.max(posx[4], g2.getFontMetrics(f5).stringWidth("T"+namen[j][i][k]));
                            else
                                    posx[4]=Math.max(posx[4], g2.getFontMetrics(f4).stringWidth("T"+namen[j][i][k]));							
                        }
                    }
                }
            }
            
            // Bit 4 of druckmodus shows the points column, bit 1 team names and bit 2 player
            // names. A zero width hides a column.
            if ((druckmodus&4)!=4)
               	posx[1]=0;
            
            if (ergmodus!=1 && ergmodus!=6)
            {
            	posx[3]=0;
            	posx[6]=0;
            	posx[7]=0;
            	posx[8]=0;
            }
            else
            {
            	if (aktdurch!=klasse.durchgaenge)
                    posx[5]=0;
                
            	if (ergmodus==1)
                    posx[3]=0;
                
            	if (!druckeeinzel)
                    posx[8]=0;
            }
            
            if (!strafpktb) posx[6]=0;
            if (!bonuspktb) posx[7]=0;
            if (!carryoverb) posx[10]=0;
            
            // posx1 holds column start positions. Each start is the previous start plus its width,
            // and the abstaende[5] gap follows only a visible column, so a zeroed column takes no
            // space. E.g. widths 30 and 0 with gap 5 put columns 1 and 2 both at 35.
            posx1[0]=0;
            for (int j=1;j<5;j++)
            {
            	posx1[j]=posx[j-1]+posx1[j-1];
            	if (posx[j-1]>0)
            		posx1[j]+=parent.mer.abstaende[5];
            }
            
            // After the names come Strafpkt. (6), Bonuspkt. (7), Carry Over (10), the round cells
            // (8), then CP (5) and per-player CP (9).
            posx1[6]=posx[4]+posx1[4];
            if (posx[4]>0)
            	posx1[6]+=parent.mer.abstaende[5];
            	
            posx1[7]=posx[6]+posx1[6];
            if (posx[6]>0)
            	posx1[7]+=parent.mer.abstaende[5];
            
            posx1[10]=posx[7]+posx1[7];
            if (posx[7]>0)
            	posx1[10]+=parent.mer.abstaende[5];
            
            posx1[8]=posx[10]+posx1[10];
            if (posx[10]>0)
            	posx1[8]+=parent.mer.abstaende[5];
            
            int pl=0;
            if (klasse.cpstat)
            	pl=posx[5]+5;
            
            // Counts the round score cells that fit after posx1[8], keeping room for the CP column
            // when cpstat is set. E.g. width 500, posx1[8] 300, pl 0 and cell width 15 give
            // floor(200/20)=10.
            anzsp=(int)Math.floor((double)(re.width-posx1[8]-pl)/(double)(posx[8]+5));
            if (posx[8]>0)
                posx1[5]=(posx[8]+parent.mer.abstaende[5])*anzsp+posx1[8];
            else
            {
            	posx1[5]=posx1[8];
              	anzsp=0;
            }
            
            posx1[9]=posx[5]+posx1[5];
            if (posx[5]>0)
            	posx1[9]+=parent.mer.abstaende[5];
            
            dr2breite=posx1[9]+anzsp*(posx[8]+parent.mer.abstaende[5]);
           	if (!druckeeinzel)
            	dr2breite=posx1[9];
            
            dr3breite=Math.max(dr2breite,g2.getFontMetrics(f1).stringWidth(ausg));
            dr3breite=Math.max(dr3breite,g2.getFontMetrics(f1).stringWidth(titel));
        }

        // The heading block is capped at the printable width. help2 centres the wider of heading
        // block and table on the page and is never negative.
        dr3breite=Math.min(dr3breite,drbreite);
        int help=(dr3breite-dr2breite)/2;
        if (help<0) help=0;
        int help2=(drbreite-Math.max(dr3breite,dr2breite))/2;
        if (help2<0) help2=0;
        	
        // Shifting the column starts by help2 happens only on the computing call. On the other
        // call posx1 already holds shifted values, and adding help2 again would move the table
        // right twice.
        if (printfirst==-1)
            for (int j=0;j<11;j++)
                posx1[j]+=help2;

        g2.drawString(ausg,help2+(dr3breite-g2.getFontMetrics(f1).stringWidth(ausg))/2,hoch+y0);
        g2.drawString(titel,help2+(dr3breite-g2.getFontMetrics(f1).stringWidth(titel))/2,hoch*2+y0);
        g2.setFont(f3);
   	
        posy=(int)(hoch*2.5+y0);
        starty=0;
        for (int i=mingruppe;i<anzgruppe;i++)
        {
            TeamListeNeu plhelp=(TeamListeNeu)((Vector)(teamnamen.elementAt(i))).elementAt(0);
            Object nkthelp[]=(Object[])plhelp.next.elementAt(aktdurch);
            int next=0;
            if (ergmodus==0) next=((Integer)nkthelp[0]).intValue();
            if (ergmodus==1 || ergmodus==4) next=((Integer)nkthelp[1]).intValue();
            // Modes 2, 3 and 5 read the entry for round anzdurch instead of the current round. A
            // group is printed only when the chosen entry is positive.
            if (ergmodus==2 || ergmodus==3 || ergmodus==5){ nkthelp=(Object[])plhelp.next.elementAt(anzdurch);next=((Integer)nkthelp[1]).intValue();}
            if (ergmodus==6) next=((Integer)nkthelp[2]).intValue();

        	if (next>0)
            {
        		boolean modus=true;
                int drh=getdruckhoehe(g2,i,pi);
                // With umbruch set, a later group that fits on one page but would cross this
                // page's bottom is not drawn here. Only its height is added, and starty marks
                // where the next page begins.
                if (i>mingruppe && drh<vishoch && drh+posy>vishoch+transstart && umbruch)
              		modus=false;
                if (modus)
                	posy=printgruppe(g2,i,pi);
                else
                {
	            	if (starty==0)
					    	starty=posy+g2.getFontMetrics(f2).getHeight()+parent.mer.abstaende[0];
                	posy+=drh;
                }

                if (posy>transstart+vishoch && starty!=0)
                {
                    // Content ran past this page and a break point was recorded, so one more page
                    // is announced and starty becomes its translation. A repeated call for the
                    // same page overwrites the stored entry instead of appending.
                    maxseiten=pi+2;
                    if (transstartv.size()>pi+1)
                        transstartv.setElementAt(new Double(starty),pi+1);
                    else
                        transstartv.add(new Double(starty));
                }
                // Still inside the page, so any break point recorded for this group is dropped.
                if (posy<transstart+vishoch)
                	starty=0;
            }
        }

        if (pi==maxseiten-1)
        {
            g2.setFont(new Font("Arioso",Font.PLAIN,8));
            // The clip widens to the whole imageable area so the footer below the bottom margin
            // shows. Its y includes transstart because of the earlier translation.
            g2.setClip(0,(int)(transstart),(int)(width),(int)(height));
            g2.drawString("Merlin V "+parent.mer.versiona+"."+parent.mer.versionb+parent.mer.versionc+" - Ergebnisliste",0,(float)(transstart+height-(double)parent.mer.randoben-25));
            if (ergmodus!=2)
            {
                g2.setFont(new Font("Arioso",Font.PLAIN,11));
                
                String str="";
                if (scorezeit!=null)
                	str="Stand: "+(String)zeitformat.format(scorezeit);
                else
                	str="";
                
                str+="  Ausdruck: "+(String)zeitformat.format(druckzeit);
                g2.drawString(str,drbreite-g2.getFontMetrics().stringWidth(str)-10,(float)(transstart+height-(double)parent.mer.randoben-25));
            }
        }
		if (parent.mer.demo) printdemo(g2,height,width);
		
		return Printable.PAGE_EXISTS;
	}
}
