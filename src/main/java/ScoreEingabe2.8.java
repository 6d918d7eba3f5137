import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.text.DecimalFormat;
import java.util.Vector;
import javax.swing.JInternalFrame;

public class ScoreEingabe2 extends JInternalFrame implements Printable {
	Vector boards;
	Turnier turnier;
	KlasseNeu3 klasse;
	TeamTurnierFenster parent;
	int aktdurch;
	TeamDurchgangNeu6 teamdurchgang;
	
	BNRField e[];
	ErgebnisField dif[];
	ErgebnisField agreagtf[];
	IMPsField imps[];
	IMPsField agreatimps[],bonusimps[];
	ErgebnisField erg[][];
	int geg2[],butler[][],opt[][],lastgegnerboard[],firstgegnerboard[],segmentzu[];
	Vector<Integer>geg;
	Font f1,f4,f5,f6;
	/**
	 * Team index encoded as group times klasse.block plus position within that group.
	 */
	int tnr;
	int richtung[][][];
	Vector teamnamen;
	boolean sicht[][][];
	int maxpaare;
	int lastnr;
	int aktnr;
	int pflag;
	boolean sichtb;
	boolean optflag;
	int anzgeg,anzgegpaare,anzrd;
	Merlin mer;
	/**
	 * 0 prints every segment; otherwise the 1-based number of the only segment printed.
	 */
	int prtseg;
	KontraktField kon[][];
	AusspielField aus[][];
	DecimalFormat punkteFormatter;
	boolean printkopf;
	Image kopfimage1,kopfimage2,kopfimage3;
	/**
	 * Page index of the last rendered page.
	 */
	int altpi;
	int scoremodus;
	berechneIMPs soreimps;
	
	/**
	 * Renders one team's sheet per page. tnr advances only when pi differs from altpi. The
	 * printing system may call print several times for the same page index, and each repeat must
	 * redraw the same team.
	 */
	public int print(java.awt.Graphics g, PageFormat pf, int pi) throws PrinterException {    
		if((tnr<=lastnr)&&(tnr!=0)){
			if(pi==altpi){
			}else{
				// neue Seite: zum naechsten Team mit Teamnummer weiterschalten
				aktnr=tnr;
				int alt2=tnr;
				TeamListeNeu tl;
				// Steps tnr to the next team. tnr/klasse.block selects the group in teamnamen and
				// tnr%klasse.block the entry inside it. Past a group's last entry it jumps to
				// position 1 of the next group, so position 0 is never used. With block 100, going
				// past the last entry of group 1 gives 201. The loop ends at a team number of at
				// least 1, or when tnr stops moving at the end of the list.
				do{
					alt2=tnr;
					Vector h=(Vector)teamnamen.elementAt(tnr/klasse.block);
					if (tnr%klasse.block<h.size()-1) tnr++;
					else
						if (tnr/klasse.block<teamnamen.size()-1) { tnr=(tnr/klasse.block+1)*klasse.block+1;
							h=(Vector)teamnamen.elementAt(tnr/klasse.block);}
					tl=(TeamListeNeu)h.elementAt(tnr%klasse.block);
				}while((tl.teamnummer<1)&&(tnr!=alt2));
				if (tl.teamnummer>0) {
					this.setteam();
					boolean sichtb=true;
					// A team is skipped while none of its pairs has sicht set for the printed
					// segment. If no later team exists, tnr falls back to aktnr and the loop
					// stops.
					do{
					sichtb=true;
					// The segment index is clamped to anzsegmente, so a prtseg beyond the last
					// segment reads the last slot.
					for (int ii=0;ii<tl.paarnr.size();ii++) if (sicht[ii][0][Math.min(prtseg, teamdurchgang.anzsegmente)]) sichtb=false;
					if (sichtb){
						do{
							alt2=tnr;
							Vector h=(Vector)teamnamen.elementAt(tnr/klasse.block);
							if (tnr%klasse.block<h.size()-1) tnr++;
							else
								if (tnr/klasse.block<teamnamen.size()-1) { tnr=(tnr/klasse.block+1)*klasse.block+1;
								h=(Vector)teamnamen.elementAt(tnr/klasse.block);}
								tl=(TeamListeNeu)h.elementAt(tnr%klasse.block);
						}while((tl.teamnummer<=0)&&(tnr!=alt2));
						if ((tl.teamnummer<=0)||(tnr==alt2)) {
							tnr=aktnr;
							sichtb=false;
						}
					this.setteam();
					}
					}while(sichtb);
				}
				// An unchanged tnr (aktnr==tnr) means no further printable team was found, which
				// ends the print job.
				if((tnr>lastnr)||(aktnr==tnr)||(tnr==0)) return NO_SUCH_PAGE;
			}
			Vector h=(Vector)teamnamen.elementAt(tnr/klasse.block);
			TeamListeNeu tl=(TeamListeNeu)h.elementAt(tnr%klasse.block);
		Graphics2D g2 = (Graphics2D)g;
		g2.setStroke(new BasicStroke((float) 0.1));
		g2.setFont(f1);
		int hoch=g2.getFontMetrics().getHeight(); int drbreite=0;
		double height = pf.getImageableHeight();
		double width = pf.getImageableWidth();
		int vishoch=(int)(height - parent.mer.randoben - parent.mer.randunten);
		int visbreit=(int)(width - parent.mer.randlinks -parent.mer.randrechts);
		int y0=0;

		g2.translate(pf.getImageableX(),pf.getImageableY());
		g2.translate(20,10);
		// Header images share a band as tall as the tallest enabled image. Each is centred
		// vertically in it: left, middle and right. The table moves down only when at least one
		// image is enabled.
		if (printkopf){
			System.out.println("Drucke Werbung");
			int maxhoch=0;
			if (mer.dein.img1print) maxhoch=Math.max(maxhoch,mer.dein.img1hoch);
			if (mer.dein.img2print) maxhoch=Math.max(maxhoch,mer.dein.img2hoch);
			if (mer.dein.img3print) maxhoch=Math.max(maxhoch,mer.dein.img3hoch);
			if (mer.dein.img1print&&kopfimage1!=null) g2.drawImage(kopfimage1, 5,(maxhoch-mer.dein.img1hoch)/2,this);
			if (mer.dein.img2print&&kopfimage2!=null) g2.drawImage(kopfimage2, (visbreit-kopfimage2.getWidth(this)) / 2,(maxhoch-mer.dein.img2hoch)/2,this);
			if (mer.dein.img3print&&kopfimage3!=null) g2.drawImage(kopfimage3, visbreit-kopfimage3.getWidth(this)-5,(maxhoch-mer.dein.img3hoch)/2,this);
			if (mer.dein.img1print||mer.dein.img2print||mer.dein.img3print) y0=maxhoch;
		}
		g2.translate(0, y0);

		g2.setColor(Color.black);
		int posy=hoch+10;
		g2.setFont(f1);
		int heli=0;//anzzeilen
		// Collects the distinct opponent team numbers. geg2 holds a pair number, and dividing by
		// 100 gives its team, matching teamnummer*100+pair.
		Vector geg=new Vector(); int prtbd[]=new int[boards.size()];
		for (int i=0;i<boards.size();i++) if (dif[i].isVisible()) {
			heli++;
			if (geg2[i]>0&&!geg.contains(new Integer(geg2[i]/100)))geg.add(new Integer(geg2[i]/100));
			// A board's Dif., IMP and extra cells are printed only when it has a difference, a "-"
			// marker, or an IMP value beyond plus or minus 1.
			if (dif[i].getValue()!=-1||dif[i].getText().equals("-")||Math.abs(imps[i].getValue())>1) prtbd[i]=1;
		}
		int anzgeg=geg.size();
		// The else binds to the inner if. With at least 28 boards and 7 opponents, the size
		// becomes 9 when there are also at least 8 opponents and scoreart is 4, otherwise 10. In
		// all other cases the fonts are left alone. f1 and f4 are fields, so the changed size
		// carries over to later pages.
		if (heli>=28&&anzgeg>=7) if (heli>=28&&anzgeg>=8&&klasse.scoreart==4) {
			f1=f1.deriveFont((float)9);
			f4=f4.deriveFont((float)9);
			}
		else {
			f1=f1.deriveFont((float)10);
			f4=f4.deriveFont((float)10);
		}
		g2.setFont(f1);
		hoch=g2.getFontMetrics().getHeight();
		String prstr=parent.turnier.name;
		g2.drawString(prstr,(visbreit-g2.getFontMetrics().stringWidth(prstr))/2,posy);
		posy+=g2.getFontMetrics().getHeight();
		prstr="Einzelergebnisse für Team Nr.";
		if (tl.teamname.length()>0) prstr+=" "+tl.teamnummer+":  "+tl.teamname;
		else prstr+=": "+tl.teamnummer;
		KampfNeu6 aktkam=null;
		g2.drawString(prstr,(visbreit-g2.getFontMetrics().stringWidth(prstr))/2,posy);
		// The match line is printed only when the team faced exactly one opponent. Setting i to
		// the list size ends the search after the first match found.
		if (anzgeg==1){
			for (int i=0;i<teamdurchgang.kaempfe.size();i++){
				KampfNeu6 k=(KampfNeu6)teamdurchgang.kaempfe.elementAt(i);
				if (k.home==tl.teamnummer){
					prstr="Runde "+aktdurch;
					if (turnier.art.equals("Pokal")){
						// Cup round names count back from the last round. In the final round, the
						// first match in the list is the final and any other is the match for
						// third place.
						if (aktdurch==klasse.durchgaenge-3) prstr="Achtelfinale";
						if (aktdurch==klasse.durchgaenge-2) prstr="Viertelfinale";
						if (aktdurch==klasse.durchgaenge-1) prstr="Halbfinale";
						if (aktdurch==klasse.durchgaenge){
							if (i==0) prstr="Finale"; else prstr="Kampf um Platz 3";
						}
					}
					prstr+=":  "+tl.teamname+" - ";
					Vector hv=(Vector)teamnamen.elementAt(k.gast/klasse.block);
					TeamListeNeu gl=(TeamListeNeu)hv.elementAt(k.gast%klasse.block);
					prstr+=" "+gl.teamname;
					posy+=g2.getFontMetrics().getHeight();
					g2.drawString(prstr,(visbreit-g2.getFontMetrics().stringWidth(prstr))/2,posy);
					i=teamdurchgang.kaempfe.size(); aktkam=k;}
				if (k.gast==tl.teamnummer){
					Vector hv=(Vector)teamnamen.elementAt(k.home/klasse.block);
					TeamListeNeu gl=(TeamListeNeu)hv.elementAt(k.home%klasse.block);
					prstr="Runde "+aktdurch;
					if (turnier.art.equals("Pokal")){
						if (aktdurch==klasse.durchgaenge-3) prstr="Achtelfinale";
						if (aktdurch==klasse.durchgaenge-2) prstr="Viertelfinale";
						if (aktdurch==klasse.durchgaenge-1) prstr="Halbfinale";
						if (aktdurch==klasse.durchgaenge){
							if (i==0) prstr="Finale"; else prstr="Kampf um Platz 3";
						}
					}
					prstr+=":  "+gl.teamname+" - ";
					prstr+=" "+tl.teamname;
					posy+=g2.getFontMetrics().getHeight();
					g2.drawString(prstr,(visbreit-g2.getFontMetrics().stringWidth(prstr))/2,posy);  
					i=teamdurchgang.kaempfe.size(); aktkam=k;
				}
			}
		}
		posy+=g2.getFontMetrics().getHeight()+10;
		// Turns the visible board count into boards per segment. For example, 24 boards, 1
		// opponent, anzrd 2 and anzgegpaare 1 give 12. anzrd and anzgegpaare must be at least 1.
		// The result must also be at least 1, because heli is used as a divisor and modulus below.
		if (anzgeg>0) heli=heli/anzgeg;
		heli=heli/anzrd;
		heli=heli/anzgegpaare;

		// difus stays true only if, for every completed block of heli boards, the last board's
		// opponent (geg2/100) matches the first board's opponent. When difus is false, an extra
		// Gegner column shows the opponent per board and no per-segment sum rows are printed.
		int anzbdk=0;
		int gegp=0;
		boolean difus=true;
		for (int i=0;i<boards.size();i++) {
		if (dif[i].isVisible()){ 
			anzbdk++; if (anzbdk==1) gegp=geg2[i]/100;
			anzbdk=anzbdk%heli;
			if (anzbdk==0&&gegp!=geg2[i]/100) difus=false;
		}
		}
		int maxpaare=tl.paarnr.size();
		// Column layout: 0 is Board. 1+2i and 2+2i are the plus and minus score columns of pair i.
		// After the pairs come Dif., IMPs plus, IMPs minus, opponent, Datum score and Opt. score,
		// 2*maxpaare+7 columns in all.
		int posx[]=new int[maxpaare*2+7];
		int breitx[]=new int[maxpaare*2+7];
		int bkontrakt,bausspiel;
		bkontrakt=g2.getFontMetrics(f1).stringWidth("Kontrakt");
		 bausspiel=g2.getFontMetrics(f1).stringWidth("spiel");
		posx[0]=0;
		breitx[0]=g2.getFontMetrics(f1).stringWidth("Board");
		for (int i=0;i<maxpaare;i++) {
			breitx[1+i*2]=g2.getFontMetrics(f1).stringWidth("Nord/Süd");
			breitx[2+i*2]=g2.getFontMetrics(f1).stringWidth("Ost/West");
			breitx[1+i*2]=g2.getFontMetrics(f4).stringWidth("00000");
			breitx[2+i*2]=g2.getFontMetrics(f4).stringWidth("00000");
			byte pnb[]=new byte[1];
			pnb[0]=(byte)('a'+i);
			prstr="Paarnr: "+tl.teamnummer+(new String(pnb))+" ("+(tl.teamnummer*100+i+1)+")";
			// Both score columns of a pair take half the width of the Paarnr header. For team 7,
			// pair 0 that header is "Paarnr: 7a (701)", the number being teamnummer*100+i+1.
			breitx[2+i*2]=g2.getFontMetrics(f1).stringWidth(prstr)/2;
			breitx[1+i*2]=breitx[2+i*2];
		}
		breitx[1+maxpaare*2]=g2.getFontMetrics(f1).stringWidth("Dif.");
		breitx[1+maxpaare*2]=Math.max(breitx[1+maxpaare*2],g2.getFontMetrics(f4).stringWidth("00000"));
		breitx[2+maxpaare*2]=g2.getFontMetrics(f1).stringWidth("IMPs")/2;
		// Wide enough for "00,0" plus half a digit, for values with one decimal.
		breitx[2+maxpaare*2]=Math.max(breitx[2+maxpaare*2],g2.getFontMetrics(f4).stringWidth("00,0")+g2.getFontMetrics(f4).stringWidth("0")/2);
		breitx[3+maxpaare*2]=breitx[2+maxpaare*2];
		breitx[5+maxpaare*2]=g2.getFontMetrics(f4).stringWidth("0000")*2;
		if (optflag) breitx[6+maxpaare*2]=g2.getFontMetrics(f4).stringWidth("0000")*2;
		else breitx[6+maxpaare*2]=0;
		// The opponent column has zero width when all segments share one opponent.
		if (!difus) breitx[4+maxpaare*2]=g2.getFontMetrics(f5).stringWidth(" Gegner ");
		else breitx[4+maxpaare*2]=0;
		int abstand=5;
		boolean sicht2[]=new boolean[tl.paarnr.size()],printkontrakt[]=new boolean[tl.paarnr.size()],printausspiel[]=new boolean[tl.paarnr.size()];
		for (int j=0;j<tl.paarnr.size();j++) {sicht2[j]=false; printkontrakt[j]=false; printausspiel[j]=false;}
		// Contract and lead widths grow to the widest text in the printed segment. prtseg 0 means
		// all boards; otherwise board i belongs to segment i/heli+1.
		for (int i=0;i<boards.size();i++){
			for (int j=0;j<tl.paarnr.size();j++) if (prtseg==0||(i/heli==prtseg-1)){
				if (erg[j*2][i].isVisible()) sicht2[j]=true;
				if (kon[j][i].getText().length()>0){
					bkontrakt=Math.max(bkontrakt,g2.getFontMetrics(f4).stringWidth(kon[j][i].getText()));
				 printkontrakt[j]=true;
				}
				if (aus[j][i].getText().length()>0){
					bausspiel=Math.max(bausspiel,g2.getFontMetrics(f4).stringWidth(aus[j][i].getText()));
					printausspiel[j]=true;
				}
			}
		}
		int anzpaaresicht=0;
		// A pair's score columns start after the previous column, leaving room for contract and
		// lead columns to their left. A pair with no visible result gets zero width, so the
		// following columns move left.
		for (int i=0;i<tl.paarnr.size();i++){
			if (sicht2[i]){
				anzpaaresicht++;
				if (printkontrakt[i]){
					if (printausspiel[i]){
						posx[1+i*2]=posx[i*2]+breitx[i*2]+abstand*2+bkontrakt+bausspiel;
						posx[2+i*2]=posx[1+i*2]+breitx[1+i*2]+abstand;
					} else {
						posx[1+i*2]=posx[i*2]+breitx[i*2]+abstand+bkontrakt;
						posx[2+i*2]=posx[1+i*2]+breitx[1+i*2]+abstand;
					}
				} else{
					posx[1+i*2]=posx[i*2]+breitx[i*2]+abstand;
				posx[2+i*2]=posx[1+i*2]+breitx[1+i*2]+abstand;
				}
			}
			else {posx[1+i*2]=posx[i*2]; posx[2+i*2]=posx[1+i*2]; }
		}
		posx[1+maxpaare*2]=posx[maxpaare*2]+breitx[maxpaare*2]+abstand;
		posx[2+maxpaare*2]=posx[1+maxpaare*2]+breitx[1+maxpaare*2]+abstand;
		posx[3+maxpaare*2]=posx[2+maxpaare*2]+breitx[2+maxpaare*2]+abstand;
		if (!difus)posx[4+maxpaare*2]=posx[3+maxpaare*2]+breitx[3+maxpaare*2]+abstand;
		else posx[4+maxpaare*2]=posx[3+maxpaare*2]+breitx[3+maxpaare*2]+abstand;
		posx[5+maxpaare*2]=posx[4+maxpaare*2]+breitx[4+maxpaare*2]+abstand;
		posx[6+maxpaare*2]=posx[5+maxpaare*2]+breitx[5+maxpaare*2]+abstand;

		// Tabelle zentrieren oder, wenn zu breit, auf Seitenbreite skalieren
		int randl=(visbreit-posx[6+maxpaare*2]-breitx[6+maxpaare*2])/2;
		if(randl<0){
			double fac=(double)visbreit/(double)(posx[6+maxpaare*2]+breitx[6+maxpaare*2]);
			g2.scale(fac, fac);
			// Dividing by fac keeps the header offset at the same physical height after scaling. A
			// posy of 60 becomes 75 user units at 0.8.
			posy=(int)Math.round(posy/fac);
		} else
		g2.translate(randl, 0);
		// Header rows sit at 3 and 4 line heights below posy; 3.5 centres a one-line caption
		// between them.
		prstr="Board";g2.drawString(prstr,(posx[0]+(breitx[0]-g2.getFontMetrics().stringWidth(prstr))/2),(int)((posy)+hoch*3.5));
		prstr="Dif.";g2.drawString(prstr,posx[1+maxpaare*2]+(breitx[1+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr))/2,(int)((posy)+hoch*3.5));
		// Score modes below 3 use IMPs with plus and minus subheads; higher modes print "Pkt."
		// only.
		if (klasse.scoreart<3){
			prstr="IMPs"; g2.drawString(prstr,posx[2+maxpaare*2]+(breitx[2+maxpaare*2]+breitx[3+maxpaare*2]+abstand-g2.getFontMetrics().stringWidth(prstr))/2,(posy)+(hoch*3));
		} else{
			prstr="Pkt."; g2.drawString(prstr,posx[2+maxpaare*2]+(breitx[2+maxpaare*2]+breitx[3+maxpaare*2]+abstand-g2.getFontMetrics().stringWidth(prstr))/2,(int)((posy)+hoch*3.5));
		}
		if (klasse.scoreart<3){
		    prstr="+"; g2.drawString(prstr,posx[2+maxpaare*2]+(breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr))/2,(posy)+(hoch*4));
		    prstr="-"; g2.drawString(prstr,posx[3+maxpaare*2]+(breitx[3+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr))/2,(posy)+(hoch*4));
		}		g2.setFont(f5);
		if (!difus){
			prstr="Gegner"; g2.drawString(prstr,posx[4+maxpaare*2]+(breitx[4+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr))/2,(posy)+(hoch*3));
			prstr="Team-Nr."; g2.drawString(prstr,posx[4+maxpaare*2]+(breitx[4+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr))/2,(posy)+(hoch*4));
		}
		prstr="Datums"; g2.drawString(prstr,posx[5+maxpaare*2]+(breitx[5+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr))/2,(posy)+(hoch*3));
		prstr="Score"; g2.drawString(prstr,posx[5+maxpaare*2]+(breitx[5+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr))/2,(posy)+(hoch*4));
		if (optflag){
			prstr="\"Opt.\"-"; g2.drawString(prstr,posx[6+maxpaare*2]+(breitx[6+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr))/2,(posy)+(hoch*3));
			prstr="Score"; g2.drawString(prstr,posx[6+maxpaare*2]+(breitx[6+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr))/2,(posy)+(hoch*4));
		}	
		if (!difus){		
			// With the opponent column present, its spacing is added so the caption spans all
			// three extra columns.
			prstr="Zusätzliche"; g2.drawString(prstr,posx[4+maxpaare*2]+(breitx[4+maxpaare*2]+abstand+breitx[5+maxpaare*2]+abstand+breitx[6+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr))/2,(int)(posy+0.5*hoch));
			prstr="Info"; g2.drawString(prstr,posx[4+maxpaare*2]+(breitx[4+maxpaare*2]+abstand+breitx[5+maxpaare*2]+abstand+breitx[6+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr))/2,(int)(posy+1.5*hoch));
		} else{		
			prstr="Zusätzliche"; g2.drawString(prstr,posx[4+maxpaare*2]+(breitx[4+maxpaare*2]+breitx[5+maxpaare*2]+abstand+breitx[6+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr))/2,(int)(posy+0.5*hoch));
			prstr="Info"; g2.drawString(prstr,posx[4+maxpaare*2]+(breitx[4+maxpaare*2]+breitx[5+maxpaare*2]+abstand+breitx[6+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr))/2,(int)(posy+1.5*hoch));
		}

	    g2.setFont(f1);
	    int helpi=0;
		//Paarnr
		for (int i=0;i<tl.paarnr.size();i++) if (sicht2[i]){
			helpi=i;
		byte pnb[]=new byte[1];
		pnb[0]=(byte)('a'+i);
		prstr="Paarnr: "+tl.teamnummer+" "+(new String(pnb))+" ("+(tl.teamnummer*100+i+1)+")";
		if (printkontrakt[i]) {
			   g2.drawString(prstr,posx[1+helpi*2]-bkontrakt+(breitx[1+helpi*2]+breitx[2+helpi*2]+bkontrakt+abstand-g2.getFontMetrics().stringWidth(prstr))/2,(posy));
		int helppanr=((Integer)tl.paarnr.elementAt(i)).intValue();      
		String hstr=tl.spielername[((helppanr/10)%10)];
		int maxnb=breitx[1+helpi*2]+breitx[2+helpi*2]+bkontrakt;
			if (printausspiel[i]) maxnb=maxnb+bausspiel;
			Font f6=f5.deriveFont(new AffineTransform());
			while(g2.getFontMetrics(f6).stringWidth(hstr)>maxnb)f6=f6.deriveFont(f6.getSize2D()-(float)1.0);
			g2.setFont(f6);
			g2.drawString(hstr,posx[1+helpi*2]-bkontrakt+(breitx[1+helpi*2]+breitx[2+helpi*2]+bkontrakt+abstand-g2.getFontMetrics().stringWidth(hstr))/2,(posy+hoch));
		hstr=tl.spielername[helppanr%10];
		f6=f5.deriveFont(new AffineTransform());
		while(g2.getFontMetrics(f6).stringWidth(hstr)>maxnb)f6=f6.deriveFont(f6.getSize2D()-(float)1.0);
		g2.setFont(f6);
		g2.drawString(hstr,posx[1+helpi*2]-bkontrakt+(breitx[1+helpi*2]+breitx[2+helpi*2]+bkontrakt+abstand-g2.getFontMetrics().stringWidth(hstr))/2,(posy+hoch*2));
		g2.setFont(f1);
		prstr="Score"; g2.drawString(prstr,posx[1+helpi*2]+(breitx[1+helpi*2]+breitx[2+helpi*2]+abstand-g2.getFontMetrics().stringWidth(prstr))/2,(posy)+(hoch*3));
		prstr="Kontrakt"; if (printausspiel[i]){
			g2.drawString(prstr,posx[1+helpi*2]-bkontrakt-bausspiel-abstand+2+(bkontrakt+abstand-g2.getFontMetrics().stringWidth(prstr))/2,(int)((posy)+hoch*3.5));
			prstr="Aus-"; g2.drawString(prstr,posx[1+helpi*2]-bausspiel+2+(bausspiel+abstand-g2.getFontMetrics().stringWidth(prstr))/2,(posy)+(hoch*3));
			prstr="spiel"; g2.drawString(prstr,posx[1+helpi*2]-bausspiel+2+(bausspiel+abstand-g2.getFontMetrics().stringWidth(prstr))/2,(posy)+(hoch*4));
		}
		else
			g2.drawString(prstr,posx[1+helpi*2]-bkontrakt+2+(bkontrakt+abstand-g2.getFontMetrics().stringWidth(prstr))/2,(int)((posy)+hoch*3.5));
		prstr="+"; g2.drawString(prstr,posx[1+helpi*2]+abstand+(breitx[1+helpi*2]-g2.getFontMetrics().stringWidth(prstr))/2,(posy)+(hoch*4));
		prstr="-"; g2.drawString(prstr,posx[2+helpi*2]+abstand+(breitx[2+helpi*2]-g2.getFontMetrics().stringWidth(prstr))/2,(posy)+(hoch*4));
		}else {
		   g2.drawString(prstr,posx[1+helpi*2]+(breitx[1+helpi*2]+breitx[2+helpi*2]+abstand-g2.getFontMetrics().stringWidth(prstr))/2,(posy));
		int helppanr=((Integer)tl.paarnr.elementAt(i)).intValue();      
		String hstr=tl.spielername[((helppanr/10)%10)];
		int maxnb=breitx[1+helpi*2]+breitx[2+helpi*2];
			Font f6=f5.deriveFont(new AffineTransform());
			while(g2.getFontMetrics(f6).stringWidth(hstr)>maxnb)f6=f6.deriveFont(f6.getSize2D()-(float)1.0);
			g2.setFont(f6);
			g2.drawString(hstr,posx[1+helpi*2]+(breitx[1+helpi*2]+breitx[2+helpi*2]+abstand-g2.getFontMetrics().stringWidth(hstr))/2,(posy+hoch));
		hstr=tl.spielername[helppanr%10];
		f6=f5.deriveFont(new AffineTransform());
		while(g2.getFontMetrics(f6).stringWidth(hstr)>maxnb)f6=f6.deriveFont(f6.getSize2D()-(float)1.0);
		g2.setFont(f6);
		g2.drawString(hstr,posx[1+helpi*2]+(breitx[1+helpi*2]+breitx[2+helpi*2]+abstand-g2.getFontMetrics().stringWidth(hstr))/2,(posy+hoch*2));
		g2.setFont(f1);
		prstr="Score"; g2.drawString(prstr,posx[1+helpi*2]+(breitx[1+helpi*2]+breitx[2+helpi*2]+abstand-g2.getFontMetrics().stringWidth(prstr))/2,(posy)+(hoch*3));
		prstr="+"; g2.drawString(prstr,posx[1+helpi*2]+(breitx[1+helpi*2]-g2.getFontMetrics().stringWidth(prstr))/2,(posy)+(hoch*4));
		prstr="-"; g2.drawString(prstr,posx[2+helpi*2]+(breitx[2+helpi*2]-g2.getFontMetrics().stringWidth(prstr))/2,(posy)+(hoch*4));
		}
		}
		// Linie unter dem Tabellenkopf
		g2.drawLine(posx[0],posy+hoch*4+2,posx[6+maxpaare*2]+breitx[6+maxpaare*2],posy+hoch*4+2);
		posy+=(hoch*5);
		helpi=0;
		for (int j=0;j<tl.paarnr.size();j++){
			if (sicht2[j]){
				helpi=j;
				if (printkontrakt[j]) {
					if (printausspiel[j]){
						g2.drawLine(posx[1+helpi*2]-2-bkontrakt-bausspiel-abstand,posy-hoch*6,posx[1+helpi*2]-2-bkontrakt-bausspiel-abstand,posy);
					} else {
						g2.drawLine(posx[1+helpi*2]-2-bkontrakt,posy-hoch*6,posx[1+helpi*2]-2-bkontrakt,posy);
					}	
				}else{
					g2.drawLine(posx[1+helpi*2]-2,posy-hoch*6,posx[1+helpi*2]-2,posy);
				}
			}
		}
		g2.drawLine(posx[1+maxpaare*2]-2,posy-hoch*6,posx[1+maxpaare*2]-2,posy);
		g2.drawLine(posx[2+maxpaare*2]-2,posy-hoch*3,posx[2+maxpaare*2]-2,posy);
		g2.drawLine(posx[4+maxpaare*2]-2,posy-hoch*6,posx[4+maxpaare*2]-2,posy);
			if (!difus) g2.drawLine(posx[5+maxpaare*2]-2,posy-hoch*3,posx[5+maxpaare*2]-2,posy);
			if (optflag) g2.drawLine(posx[6+maxpaare*2]-2,posy-hoch*3,posx[6+maxpaare*2]-2,posy);
			g2.drawLine(posx[6+maxpaare*2]+breitx[6+maxpaare*2],posy-hoch*6,posx[6+maxpaare*2]+breitx[6+maxpaare*2],posy);		
		int lastposy=posy;
		g2.setFont(f4);
		int anzzwischen=0;
		// Per-segment sums in tenths, indexed by the 0-based segment number.
		int summe2h=0,summe2g=0,zeile=0,summeh[]=new int[anzrd*anzgeg*anzgegpaare+1],summeg[]=new int[anzrd*anzgeg*anzgegpaare+1];
		anzbdk=0; int lastgeg=0;
		for (int i=0;i<boards.size();i++) {
			if (dif[i].isVisible()){ 
				anzbdk++; prstr=e[i].getText();
				// The board number keeps the style of its input field's font.
				g2.setFont(f4.deriveFont(e[i].getFont().getStyle()));
				if (prtseg==0||((anzbdk-1)/heli==prtseg-1)) g2.drawString(prstr,posx[0]+breitx[0]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
			for (int j=0;j<tl.paarnr.size();j++){
				if (sicht2[j]&&erg[j*2][i].isVisible()){
				int hepi=erg[j*2][i].getValue();
				// The row uses f1 when richtung is 1. The closing note tells readers that N/S
				// results are printed bold and E/W results normal.
				if (richtung[j][i][0]==1) g2.setFont(f1); 
				else g2.setFont(f4);
				// Result modes 24 and 25 print no contract. When they have a negative score they
				// print "gewichteter Score" instead.
				if (printkontrakt[j]&&erg[j*2][i].ergmodus!=24&&erg[j*2][i].ergmodus!=25) {
					prstr=kon[j][i].getText();
					if (prtseg==0||((anzbdk-1)/heli==prtseg-1)) if (printausspiel[j]){
						g2.drawString(prstr,posx[1+j*2]-bkontrakt-bausspiel-abstand+5,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
						// The lead is left out when the difference text is "-".
						if (!dif[i].getText().equals("-")){ 
							prstr=aus[j][i].getText();
							g2.drawString(prstr,posx[1+j*2]-bausspiel+5,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
						}
					}
					else g2.drawString(prstr,posx[1+j*2]-bkontrakt+5,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
				}
					
				// Only non-negative score values are printed; a negative value leaves the cell
				// empty.
				if (hepi>=0){
					prstr=erg[j*2][i].getText();	        
					if (prtseg==0||((anzbdk-1)/heli==prtseg-1)) g2.drawString(prstr,posx[1+j*2]-5+breitx[1+j*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
				} else
				if (erg[j*2][i].ergmodus==24||erg[j*2][i].ergmodus==25) {
					prstr="gewichteter Score";	        
					if (prtseg==0||((anzbdk-1)/heli==prtseg-1)) g2.drawString(prstr,posx[1+j*2]-5+breitx[1+j*2]-g2.getFontMetrics().stringWidth(prstr)/2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
				}
					hepi=erg[j*2+1][i].getValue();
					if (hepi>=0){
					prstr=""+erg[j*2+1][i].getValue();
					if (prtseg==0||((anzbdk-1)/heli==prtseg-1)) g2.drawString(prstr,posx[2+j*2]-5+breitx[2+j*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
				} 
				g2.setFont(f4);
				}
			}
			prstr=dif[i].getText();
			if ((prtseg==0||((anzbdk-1)/heli==prtseg-1))&&prtbd[i]==1) g2.drawString(prstr,posx[1+maxpaare*2]+breitx[1+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
			prstr=imps[i].getText();
			// IMP values are in tenths. A value of 35 is formatted from 3.5. zplus shifts the text
			// right by the width of the decimal part, so integer digits line up on the column edge
			// and ",5" hangs into the half digit reserved in the column width.
			try{
				if (prstr.length()>0) {
                            helpi=0;
                            // The texts "---" and "-" count as zero without reading the field
                            // value.
                            if (!prstr.equals("---")&&!prstr.equals("-"))
                            helpi=imps[i].getValue();
                            // Positive values go to the plus column. In scoreart 3 and 4 a zero
                            // also goes here, and the opponent is credited 20 minus the value. A
                            // value of 15 gives 15 to this side and 5 to the opponent, in tenths.
                            if ((helpi>0)||(helpi==0 && (klasse.scoreart==3 || klasse.scoreart==4))){ 
				    prstr=imps[i].f.format(helpi/10.0f);
				    int zplus=0; 
                      if (helpi%10!=0) zplus=g2.getFontMetrics().stringWidth(","+(helpi%10));
				    if ((prtseg==0||((anzbdk-1)/heli==prtseg-1))&&prtbd[i]==1) g2.drawString(prstr,posx[2+maxpaare*2]+breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr)+zplus,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
				    // Sums include every segment up to the printed one, not just the printed one,
				    // so the running totals at the end cover segments 1 to prtseg.
				    if ((prtseg==0)||((anzbdk-1)/heli<=prtseg-1)){
				    summeh[(anzbdk-1)/heli]+=helpi;
				    summe2h+=helpi;
				    		if (klasse.scoreart==3 || klasse.scoreart==4){
				    		int helpi2=20-helpi;
				    		summeg[(anzbdk-1)/heli]+=helpi2;
				    		summe2g+=helpi2;
				    		}
				    }
				} else {
                                // Values below -1 are printed as positive numbers in the minus
                                // column and credited to the opponent. A value of -1 is neither
                                // printed nor summed.
                                if (helpi<-1){
                                    helpi=helpi*-1;
                                    prstr=imps[i].f.format(helpi/10.0f);
                                    if ((prtseg==0||((anzbdk-1)/heli==prtseg-1))&&prtbd[i]==1) g2.drawString(prstr,posx[3+maxpaare*2]+breitx[3+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
                                    if ((prtseg==0)||(prtseg>teamdurchgang.anzsegmente)||((anzbdk-1)/heli<=prtseg-1)){
                                    summeg[(anzbdk-1)/heli]+=helpi;
                                    summe2g+=helpi;
                                    }
                                }
                                else
                                if (helpi==0){
                                    prstr="---";
                                    if (klasse.scoreart==3 || klasse.scoreart==4) prstr="0";
                                    if ((prtseg==0||((anzbdk-1)/heli==prtseg-1))&&prtbd[i]==1) g2.drawString(prstr,posx[2+maxpaare*2]+breitx[2+maxpaare*2]+abstand-g2.getFontMetrics().stringWidth(prstr)/2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
                                    if (klasse.scoreart==3 || klasse.scoreart==4){
                                        int helpi2=20;
                                        summeg[(anzbdk-1)/heli]+=helpi2;
                                        summe2g+=helpi2;
                                }
                            }
                            }
			    }
			}
			catch(Exception e){}
			g2.setFont(f5);
			g2.setColor(Color.gray);
			if ((prtseg==0||((anzbdk-1)/heli==prtseg-1))&&prtbd[i]==1) {
			if (difus==false) {prstr=geg2[i]/100+"   ";
			g2.drawString(prstr,posx[4+maxpaare*2]+breitx[4+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
			// A horizontal rule separates boards whenever the opponent changes from the previous
			// printed board.
			if (lastgeg!=0&&lastgeg!=geg2[i]/100)g2.drawLine(posx[0],posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen-1)+3,posx[6+maxpaare*2]+breitx[6+maxpaare*2],posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen-1)+3);
			lastgeg=geg2[i]/100;
			}
			// The Datum cell is filled only when butler[0][i] is 2, and the Opt. cell only when
			// opt[0][i] is 1. Otherwise a centred "-" is shown. Negative values end at the
			// column's right edge, others at its middle.
			if (butler[0][i]==2){prstr=""+butler[1][i];
			if (butler[1][i]<0)
			g2.drawString(prstr,posx[5+maxpaare*2]+breitx[5+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
			else g2.drawString(prstr,posx[5+maxpaare*2]+breitx[5+maxpaare*2]/2-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
			} else {prstr="-";
			g2.drawString(prstr,posx[5+maxpaare*2]+(breitx[5+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr))/2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
			}
			if (optflag){
				if (opt[0][i]==1){
					prstr=opt[1][i]+"";
					if (opt[1][i]<0) g2.drawString(prstr,posx[6+maxpaare*2]-2+breitx[6+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
					else g2.drawString(prstr,posx[6+maxpaare*2]+breitx[6+maxpaare*2]/2-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
				}else {prstr="-";
				g2.drawString(prstr,posx[6+maxpaare*2]+(breitx[6+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr))/2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
				}
			}
			}
			g2.setColor(Color.black);
			g2.setFont(f4);
			// Summenzeile am Ende eines Segments
			if (((difus==true)&&(anzbdk>0))&&((anzbdk%heli)==0)&&(prtseg==0||((anzbdk/heli)==prtseg))){
					for (int j=0;j<tl.paarnr.size();j++){
					if (sicht[j][0][prtseg]){
						if (printkontrakt[j]) {
							if (printausspiel[j]){
								g2.drawLine(posx[1+j*2]-2-bkontrakt-bausspiel-abstand,lastposy,posx[1+j*2]-2-bkontrakt-bausspiel-abstand,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
							} else {
								g2.drawLine(posx[1+j*2]-2-bkontrakt,lastposy,posx[1+j*2]-2-bkontrakt,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
							}	
						}
						else{
							g2.drawLine(posx[1+j*2]-2,lastposy,posx[1+j*2]-2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
						}
					}	
					}

				g2.drawLine(posx[1+maxpaare*2]-2,lastposy,posx[1+maxpaare*2]-2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
				g2.drawLine(posx[2+maxpaare*2]-2,lastposy,posx[2+maxpaare*2]-2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
				g2.drawLine(posx[4+maxpaare*2]-2,lastposy,posx[4+maxpaare*2]-2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
			if (optflag) g2.drawLine(posx[6+maxpaare*2]-2,lastposy,posx[6+maxpaare*2]-2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
			g2.drawLine(posx[6+maxpaare*2]+breitx[6+maxpaare*2],lastposy,posx[6+maxpaare*2]+breitx[6+maxpaare*2],posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
			// anzzwischen counts the extra lines inserted inside the table. Every later row is
			// shifted down by this many line heights.
			anzzwischen++;
			if (scoremodus==2){
				g2.drawLine(posx[1+maxpaare*2]-2,lastposy,posx[1+maxpaare*2]-2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
				g2.drawLine(posx[2+maxpaare*2]-2,lastposy,posx[2+maxpaare*2]-2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
				g2.drawLine(posx[4+maxpaare*2]-2,lastposy,posx[4+maxpaare*2]-2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
				prstr="Aggregat: ";
				g2.drawString(prstr,posx[maxpaare*2]+breitx[maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
				prstr=agreagtf[i].getValue()+"";
				g2.drawString(prstr,posx[1+maxpaare*2]+breitx[1+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
				int zplus=0;
				helpi=agreatimps[i].getValue();
			    summeh[(anzbdk/heli)-1]+=helpi;
			    int anzbd=lastgegnerboard[segmentzu[i]]-firstgegnerboard[segmentzu[i]]+1;
			    // The opponent's aggregate share is taken from getaggregat for the segment's board
			    // count with the negated aggregate, then scaled by 10 into tenths. Boards 1 to 12
			    // give anzbd 12.
			    summeg[anzbdk/heli-1]+=soreimps.getaggregat(anzbd,-1*agreagtf[i].getValue())*10;
                if (helpi%10!=0) zplus=g2.getFontMetrics().stringWidth(","+(helpi%10));
				prstr=imps[0].f.format(helpi/10.0f);
				g2.drawString(prstr,posx[2+maxpaare*2]+breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr)+zplus,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
				anzzwischen++;
			}
			
		 // The bonus row appears at the end of the first segment when there are several rounds,
		 // and at every segment end when anzrd is 1. A positive value goes to this side, a
		 // negative one to the opponent as its absolute value.
		 if ((bonusimps[i].getValue()!=0)&&((anzrd>1&&anzbdk/heli==1)||(anzrd==1))){
				 
				g2.drawLine(posx[1+maxpaare*2]-2,lastposy,posx[1+maxpaare*2]-2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
				g2.drawLine(posx[2+maxpaare*2]-2,lastposy,posx[2+maxpaare*2]-2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
				g2.drawLine(posx[4+maxpaare*2]-2,lastposy,posx[4+maxpaare*2]-2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
				prstr="\"Bonuspunkte\": ";
				g2.drawString(prstr,posx[maxpaare*2]+breitx[maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
				int zplus=0;
				helpi=bonusimps[i].getValue();
				if (helpi>0) summeh[(anzbdk/heli)-1]+=helpi;
				else summeg[(anzbdk/heli)-1]-=helpi;
                if (helpi%10!=0) zplus=g2.getFontMetrics().stringWidth(","+(helpi%10));
				prstr=imps[0].f.format(Math.abs(helpi)/10.0f);
				if (helpi>0) g2.drawString(prstr,posx[2+maxpaare*2]+breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr)+zplus,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
				else g2.drawString(prstr,posx[3+maxpaare*2]+breitx[3+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
				anzzwischen++;
			}
			// With scoremodus above 0 the sum is printed without a colon, and " SP " replaces the
			// opponent's sum.
			prstr=imps[0].f.format(summeh[(anzbdk/heli)-1]/10.0f);
			if (scoremodus>0){
				int zplus=0;
	            if (summeh[(anzbdk/heli)-1]%10!=0) zplus=g2.getFontMetrics().stringWidth(","+(summeh[(anzbdk/heli)-1]%10));
				g2.drawString(prstr+" ",posx[2+maxpaare*2]+breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr)+zplus,(int)(posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+0.5)));
			}
			else g2.drawString(prstr+" :",posx[2+maxpaare*2]+breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),(int)(posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+0.5)));
			prstr=imps[0].f.format(summeg[(anzbdk/heli)-1]/10.0f)+" ";
			if (scoremodus>0)prstr=" SP ";
			g2.drawString(prstr,posx[4+maxpaare*2]-4-g2.getFontMetrics().stringWidth(prstr),(int)(posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+0.5)));

			// The label names the opponent for a single round, "Halbzeit" for two rounds and
			// "Segment" for more.
			prstr="Σ gegen Team "+geg2[i]/100+": ";
			if (anzrd==2) prstr="Σ Halbzeit "+anzbdk/heli+": ";
			if (anzrd>2) prstr="Σ Segment "+anzbdk/heli+": ";
			g2.drawString(prstr,posx[1+maxpaare*2]+breitx[1+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),(int)(posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+0.5)));
			g2.drawLine(posx[1+maxpaare*2]+breitx[1+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr)-2,(int)(posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+0.5)+2),posx[3+maxpaare*2]+breitx[3+maxpaare*2]+2,(int)(posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+0.5)+2));
			anzzwischen++;
			// An extra blank line after the sum is added only on less dense pages, using roughly
			// the same limits as the font reduction.
			if (heli<28&&anzgeg<8) anzzwischen++;
			posy+=7;
			// lastposy is where the next segment's vertical lines start.
			lastposy=posy+g2.getFontMetrics().getHeight()*(zeile+anzzwischen)+2;
			}
		// Only rows of the printed segment advance zeile, so segments that are not printed take no
		// vertical space.
		if ((prtseg==0||((anzbdk-1)/heli==prtseg-1))) zeile++;
			}	
			if (!difus){ 
				for (int j=0;j<tl.paarnr.size();j++) if (sicht[j][0][prtseg]){
					if (printkontrakt[j]) {
						if (printausspiel[j]){g2.drawLine(posx[1+j*2]-2-bkontrakt-bausspiel-abstand,lastposy,posx[1+j*2]-2-bkontrakt-bausspiel-abstand,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen-1));
					} else {
						g2.drawLine(posx[1+j*2]-2-bkontrakt,lastposy,posx[1+j*2]-2-bkontrakt,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen-1));
						}	
					}
					else 
					g2.drawLine(posx[1+j*2]-2,lastposy,posx[1+j*2]-2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen-1));
				}
				g2.drawLine(posx[1+maxpaare*2]-2,lastposy,posx[1+maxpaare*2]-2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen-1));
				g2.drawLine(posx[2+maxpaare*2]-2,lastposy,posx[2+maxpaare*2]-2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen-1));
				g2.drawLine(posx[4+maxpaare*2]-2,lastposy,posx[4+maxpaare*2]-2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen-1));
				g2.drawLine(posx[5+maxpaare*2]-2,lastposy,posx[5+maxpaare*2]-2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen-1));
				if (optflag) g2.drawLine(posx[6+maxpaare*2]-2,lastposy,posx[6+maxpaare*2]-2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen-1));
				g2.drawLine(posx[6+maxpaare*2]+breitx[6+maxpaare*2],lastposy,posx[6+maxpaare*2]+breitx[6+maxpaare*2],posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen-1));
			}
			if (anzrd==1&&i==boards.size()-1) {
				// In a Liga, per-opponent totals and victory points are listed only in even rounds
				// and only for a single round.
				if ((aktdurch%2==0)&&(turnier.art.equals("Liga"))){
				for (int i2=0;i2<anzgeg;i2++){
					int gegnr=((Integer)geg.elementAt(i2)).intValue();
					for (int ii=0;ii<teamdurchgang.kaempfe.size();ii++){
						Kampf k=(Kampf)teamdurchgang.kaempfe.elementAt(ii);
						if (k.home==tl.teamnummer&&k.gast==gegnr){
						prstr="Gesamtergebnis gegen Team "+gegnr+": ";
						g2.drawString(prstr,posx[1+maxpaare*2]+breitx[1+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+4);
						prstr=imps[0].f.format(k.impshome1/10.0f);
						g2.drawString(prstr+" :",posx[2+maxpaare*2]+breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+4);
						prstr=imps[0].f.format(k.impsgast1/10.0f);
						g2.drawString(prstr,posx[3+maxpaare*2]+breitx[3+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+4);
							// A negative sphome means no victory points are available, and
							// scoreart 3 shows none.
							if (k.sphome>=0&&klasse.scoreart!=3){
							if (klasse.scoreart==2){
								// In scoreart 2, victory points are read as hundredths of the last
								// four digits; 1575 is passed as 15.75. Otherwise the last three
								// digits are read as tenths cut to whole points, so 185 prints 18.
								prstr=punkteFormatter.format((k.sphome%10000)/100.0f);
								g2.drawString(prstr+" :",posx[2+maxpaare*2]+breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+2)+8);
								prstr=punkteFormatter.format((k.spgast%10000)/100.0f);
								// Right alignment uses the width of the integer part, so decimals
								// overhang as in the IMP column.
								g2.drawString(prstr,posx[3+maxpaare*2]+breitx[3+maxpaare*2]-g2.getFontMetrics().stringWidth(k.spgast%10000/100+""),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+2)+8);
								} else{
								prstr=""+(k.sphome%1000)/10;
								g2.drawString(prstr+" :",posx[2+maxpaare*2]+breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+2)+8);
								prstr=""+(k.spgast%1000)/10;
								g2.drawString(prstr,posx[3+maxpaare*2]+breitx[3+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+2)+8);
							}
								prstr="-> Siegpunkte: ";
								g2.drawString(prstr,posx[1+maxpaare*2]+breitx[1+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+2)+8);
								g2.drawLine(posx[1+maxpaare*2]+breitx[1+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr)-2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+2)+10,posx[3+maxpaare*2]+breitx[3+maxpaare*2]+2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+2)+10);
								if (i2<anzgeg-1) anzzwischen+=3;
						}

						}
						if (k.gast==tl.teamnummer&&k.home==gegnr){
						prstr="Gesamtergebnis gegen Team "+gegnr+": ";
						g2.drawString(prstr,posx[1+maxpaare*2]+breitx[1+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+4);
						prstr=imps[0].f.format(k.impsgast2/10.0f);
						g2.drawString(prstr+" :",posx[2+maxpaare*2]+breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+4);
						prstr=imps[0].f.format(k.impshome2/10.0f);
						g2.drawString(prstr,posx[3+maxpaare*2]+breitx[3+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+4);
							if (k.sphome>=0&&klasse.scoreart!=3){
							if (klasse.scoreart==2){
								prstr=punkteFormatter.format((k.spgast%10000)/100.0f);
								g2.drawString(prstr+" :",posx[2+maxpaare*2]+breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+2)+8);
								prstr=punkteFormatter.format((k.sphome%10000)/100.0f);
								g2.drawString(prstr,posx[3+maxpaare*2]+breitx[3+maxpaare*2]-g2.getFontMetrics().stringWidth(k.sphome%10000/100+""),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+2)+8);
							}
							else{
								prstr=""+(k.spgast%1000)/10;
								g2.drawString(prstr+" :",posx[2+maxpaare*2]+breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+2)+8);
							    prstr=""+(k.sphome%1000)/10;
								g2.drawString(prstr,posx[3+maxpaare*2]+breitx[3+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+2)+8);
							}
								prstr="-> Siegpunkte: ";
								g2.drawString(prstr,posx[1+maxpaare*2]+breitx[1+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+2)+8);
								g2.drawLine(posx[1+maxpaare*2]+breitx[1+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr)-2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+2)+10,posx[3+maxpaare*2]+breitx[3+maxpaare*2]+2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+2)+10);
								if (i2<anzgeg-1) anzzwischen+=3;
						}
						}
					}
				}
				zeile+=2;
			}
			// Outside a Liga, the single match found for the header supplies the victory point
			// line. Without such a match and with varying opponents, every match of the team is
			// listed instead.
			if (turnier.art.equals("Liga")==false){
					if (aktkam!=null){
					if (aktkam.sphome>=0){
					if (tl.teamnummer==aktkam.home){
							if (klasse.scoreart==2){
								prstr=punkteFormatter.format((aktkam.sphome%10000)/100.0f);
								g2.drawString(prstr+" :",posx[2+maxpaare*2]+breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+8);
								prstr=punkteFormatter.format((aktkam.spgast%10000)/100.0f);
								g2.drawString(prstr,posx[3+maxpaare*2]+breitx[3+maxpaare*2]-g2.getFontMetrics().stringWidth(aktkam.spgast%10000/100+""),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+8);
								} else{
							if (klasse.scoreart==1){
								prstr=""+(aktkam.sphome%1000)/10;
								g2.drawString(prstr+" :",posx[2+maxpaare*2]+breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+8);
								prstr=""+(aktkam.spgast%1000)/10;
								g2.drawString(prstr,posx[3+maxpaare*2]+breitx[3+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+8);
								}
							}
					}else{
							if (klasse.scoreart==2){
								prstr=punkteFormatter.format((aktkam.spgast%10000)/100.0f);
								g2.drawString(prstr+" :",posx[2+maxpaare*2]+breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+8);
								prstr=punkteFormatter.format((aktkam.sphome%10000)/100.0f);
								g2.drawString(prstr,posx[3+maxpaare*2]+breitx[3+maxpaare*2]-g2.getFontMetrics().stringWidth(aktkam.sphome%10000/100+""),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+8);
								} else{
							if (klasse.scoreart==1){
								prstr=""+(aktkam.spgast%1000)/10;
								g2.drawString(prstr+" :",posx[2+maxpaare*2]+breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+8);
								prstr=""+(aktkam.sphome%1000)/10;
								g2.drawString(prstr,posx[3+maxpaare*2]+breitx[3+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+8);
								}
							}
					}
							if (klasse.scoreart<3){
								prstr="-> Siegpunkte: ";
								g2.drawString(prstr,posx[1+maxpaare*2]+breitx[1+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+8);
								g2.drawLine(posx[1+maxpaare*2]+breitx[1+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr)-2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+10,posx[3+maxpaare*2]+breitx[3+maxpaare*2]+2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+10);
							}
					}
			} else{
			if (!difus){
				for (int ii=0;ii<teamdurchgang.kaempfe.size();ii++){
					Kampf kam=(Kampf)teamdurchgang.kaempfe.elementAt(ii);
					if (kam.home==tl.teamnummer||kam.gast==tl.teamnummer){
						if (tl.teamnummer==kam.home){
						prstr="Gesamtergebnis gegen Team "+kam.gast+":  ";
						g2.drawString(prstr,posx[0]+breitx[0],posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+8);
						prstr=imps[0].f.format(kam.impshome1/10.0f);
						g2.drawString(prstr+" :",posx[maxpaare*2]-g2.getFontMetrics().stringWidth(prstr+" : 8888"),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+8);
						prstr=imps[0].f.format(kam.impsgast1/10.0f);
						g2.drawString(prstr,posx[maxpaare*2]-g2.getFontMetrics().stringWidth(prstr+"88"),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+8);
						
							if (klasse.scoreart!=3){
							if (klasse.scoreart==2){
								prstr=punkteFormatter.format((kam.sphome%10000)/100.0f);
								g2.drawString(prstr+" :",posx[2+maxpaare*2]+breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+8);
								prstr=punkteFormatter.format((kam.spgast%10000)/100.0f);
								g2.drawString(prstr,posx[3+maxpaare*2]+breitx[3+maxpaare*2]-g2.getFontMetrics().stringWidth(kam.spgast%10000/100+""),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+8);
								} else{
							if (klasse.scoreart==1){
								prstr=""+(kam.sphome%1000)/10;
								g2.drawString(prstr+" :",posx[2+maxpaare*2]+breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+8);
								prstr=""+(kam.spgast%1000)/10;
								g2.drawString(prstr,posx[3+maxpaare*2]+breitx[3+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+8);
								}
							}
							}
						} else{
						prstr="Gesamtergebnis gegen Team "+kam.home+":  ";
						g2.drawString(prstr,posx[0]+breitx[0],posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+8);
						prstr=imps[0].f.format(kam.impsgast2/10.0f);
						g2.drawString(prstr+" :",posx[maxpaare*2]-g2.getFontMetrics().stringWidth(prstr+" : 8888"),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+8);
						prstr=imps[0].f.format(kam.impshome2/10.0f);
						g2.drawString(prstr,posx[maxpaare*2]-g2.getFontMetrics().stringWidth(prstr+"88"),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+8);
							if (klasse.scoreart!=3){
							if (klasse.scoreart==2){
								prstr=punkteFormatter.format((kam.spgast%10000)/100.0f);
								g2.drawString(prstr+" :",posx[2+maxpaare*2]+breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+8);
								prstr=punkteFormatter.format((kam.sphome%10000)/100.0f);
								g2.drawString(prstr,posx[3+maxpaare*2]+breitx[3+maxpaare*2]-g2.getFontMetrics().stringWidth(kam.sphome%10000/100+""),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+8);
								} else{
							if (klasse.scoreart==1){
								prstr=""+(kam.spgast%1000)/10;
								g2.drawString(prstr+" :",posx[2+maxpaare*2]+breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+8);
								prstr=""+(kam.sphome%1000)/10;
								g2.drawString(prstr,posx[3+maxpaare*2]+breitx[3+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+8);
								}
							}
							}
						}
							if (klasse.scoreart<3){
								prstr="-> Siegpunkte: ";
								g2.drawString(prstr,posx[1+maxpaare*2]+breitx[1+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+8);
								g2.drawLine(posx[1+maxpaare*2]+breitx[1+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr)-2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+10,posx[3+maxpaare*2]+breitx[3+maxpaare*2]+2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+10);
							}
						zeile+=2;
						}
				}
				zeile++;
			}
			}
			}
			}
			// After the last board of a multi-round match, this prints the bonus, the sums of
			// segments before prtseg and the overall result. The overall result appears only once
			// every board of the match has been scored.
			if (anzrd>1&&i==boards.size()-1&&aktkam!=null){
			if (prtseg==0||prtseg>=anzrd){
			 if ((bonusimps[i].getValue()!=0)){
					int zplus=0;
					helpi=bonusimps[i].getValue();
					if (helpi>0) summe2h+=helpi;
					else summe2g-=helpi;
					if (prtseg>0){
					prstr="\"Bonuspunkte\": ";
					g2.drawString(prstr,posx[1+maxpaare*2]+breitx[1+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen)+4);
                    if (helpi%10!=0) zplus=g2.getFontMetrics().stringWidth(","+(helpi%10));
					prstr=imps[0].f.format(Math.abs(helpi)/10.0f);
					if (helpi>0) {g2.drawString(prstr+" :",posx[2+maxpaare*2]+breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr)+zplus,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+4));
					g2.drawString(prstr,posx[3+maxpaare*2]+breitx[3+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen)+4);
					}
					else {g2.drawString("0 :",posx[2+maxpaare*2]+breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth("0"),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen)+4);
					g2.drawString(prstr,posx[3+maxpaare*2]+breitx[3+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen)+4);
					}
					zeile++;
				}
			 }
			// Lists segments 1 to prtseg-1; with prtseg 0 nothing is listed.
			for (int jj=1;jj<prtseg;jj++){
			prstr=imps[0].f.format(summeh[jj-1]/10.0f);
			g2.drawString(prstr+" :",posx[2+maxpaare*2]+breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen)+4);
			prstr=imps[0].f.format(summeg[jj-1]/10.0f);
			g2.drawString(prstr,posx[3+maxpaare*2]+breitx[3+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen)+4);
			prstr="Segment "+jj+": ";
			if (anzrd==2) prstr="Halbzeit "+jj+": ";
			g2.drawString(prstr,posx[1+maxpaare*2]+breitx[1+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen)+4);
			zeile++;
			}
			zeile++;
			if (aktkam.anzboards==aktkam.anzbdgescort){
			prstr=imps[0].f.format(summe2h/10.0f);
			g2.drawString(prstr+" :",posx[2+maxpaare*2]+breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+4);
			prstr=imps[0].f.format(summe2g/10.0f);
			g2.drawString(prstr,posx[3+maxpaare*2]+breitx[3+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+4);
			prstr="Gesamtergebnis: ";
			g2.drawString(prstr,posx[1+maxpaare*2]+breitx[1+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+4);
			g2.drawLine(posx[1+maxpaare*2]+breitx[1+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr)-2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+6,posx[3+maxpaare*2]+breitx[3+maxpaare*2]+2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+6);
			}
			// Victory points are shown for finished matches except in a Pokal.
			if (aktkam!=null&&!turnier.art.equals("Pokal")&&aktkam.anzboards==aktkam.anzbdgescort){
				if (tl.teamnummer==aktkam.home){
					if (klasse.scoreart!=3){
						if (klasse.scoreart==2){
							prstr=punkteFormatter.format((aktkam.sphome%10000)/100.0f);
							g2.drawString(prstr+" :",posx[2+maxpaare*2]+breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+2)+8);
							prstr=punkteFormatter.format((aktkam.spgast%10000)/100.0f);
							g2.drawString(prstr,posx[3+maxpaare*2]+breitx[3+maxpaare*2]-g2.getFontMetrics().stringWidth(aktkam.spgast%10000/100+""),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+2)+8);
						} else if (klasse.scoreart==1){
							prstr=""+(aktkam.sphome%1000)/10;
							g2.drawString(prstr+" :",posx[2+maxpaare*2]+breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+2)+8);
							prstr=""+(aktkam.spgast%1000)/10;
							g2.drawString(prstr,posx[3+maxpaare*2]+breitx[3+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+2)+8);
						}
					}
				} else if (klasse.scoreart!=3){
					if (klasse.scoreart==2){
						prstr=punkteFormatter.format((aktkam.spgast%10000)/100.0f);
						g2.drawString(prstr+" :",posx[2+maxpaare*2]+breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+2)+8);
						prstr=punkteFormatter.format((aktkam.sphome%10000)/100.0f);
						g2.drawString(prstr,posx[3+maxpaare*2]+breitx[3+maxpaare*2]-g2.getFontMetrics().stringWidth(aktkam.sphome%10000/100+""),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+2)+8);
					} else if (klasse.scoreart==1){
						prstr=""+(aktkam.spgast%1000)/10;
						g2.drawString(prstr+" :",posx[2+maxpaare*2]+breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+2)+8);
						prstr=""+(aktkam.sphome%1000)/10;
						g2.drawString(prstr,posx[3+maxpaare*2]+breitx[3+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+2)+8);
					}
				}
				if (klasse.scoreart<3){
					g2.drawLine(posx[1+maxpaare*2]+breitx[1+maxpaare*2]-g2.getFontMetrics(f4).stringWidth("-> Siegpunkte: ")-2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+2)+10,posx[3+maxpaare*2]+breitx[3+maxpaare*2]-g2.getFontMetrics(f4).stringWidth(aktkam.sphome%10000/100+"")+g2.getFontMetrics(f4).stringWidth(prstr)+2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+2)+10);
					prstr="-> Siegpunkte: ";
					g2.drawString(prstr,posx[1+maxpaare*2]+breitx[1+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+2)+8);
				}
			}
			} else{
			// Reached when prtseg lies between 1 and anzrd-1. This prints a running result for
			// segments 1 to prtseg instead of a final one.
			if (prtseg>1){
				for (int jj=1;jj<prtseg;jj++){
				prstr=imps[0].f.format(summeh[jj-1]/10.0f);
				g2.drawString(prstr+" :",posx[2+maxpaare*2]+breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen)+4);
				prstr=imps[0].f.format(summeg[jj-1]/10.0f);
				g2.drawString(prstr,posx[3+maxpaare*2]+breitx[3+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen)+4);
				prstr="Segment "+jj+": ";
				g2.drawString(prstr,posx[1+maxpaare*2]+breitx[1+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen)+4);
				zeile++;
				}
				zeile++;
				prstr=imps[0].f.format(summe2h/10.0f);
				g2.drawString(prstr+" :",posx[2+maxpaare*2]+breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+4);
				prstr=imps[0].f.format(summe2g/10.0f);
				g2.drawString(prstr,posx[3+maxpaare*2]+breitx[3+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+4);
				prstr="Zwischenergebnis Segment 1 bis "+prtseg+": ";
				g2.drawString(prstr,posx[1+maxpaare*2]+breitx[1+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+4);
				g2.drawLine(posx[1+maxpaare*2]+breitx[1+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr)-2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+6,posx[3+maxpaare*2]+breitx[3+maxpaare*2]+2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+6);
			}
			}
			}
		}
		g2.translate(-randl, 0);
		if (anzrd==1) anzzwischen-=2;
		zeile++;
		prstr="Die Ergebnisse des Nord/Süd-Paares sind fett, die des Ost/West-Paares normal gedruckt";
		g2.drawString(prstr,(visbreit-g2.getFontMetrics().stringWidth(prstr))/2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+4));
		// altpi records this page index so a repeated call redraws the same team.
		pflag++;
		altpi=pi;
        return PAGE_EXISTS;
		}
		return NO_SUCH_PAGE;
	} 
	
	/**
	 * Index 0 of each board vector holds the status entry and results start at index 1. erg1
	 * counts results with both low eingabeflag bits set and prozentflagnord%10 below 3. west
	 * starts at 1 and adds every result with prozentflagnord%10 of 3 or more.
	 */
	public void getstatus(){
    for (int ii=0;ii<boards.size();ii++) {
        Vector board=(Vector)boards.elementAt(ii);
        Vector boardstatus=(Vector)board.elementAt(0);
        Boardzettelanschrift boardan=(Boardzettelanschrift)boardstatus.elementAt(0);
        boardan.erg1=0;
        boardan.west=1;
        for (int i=1;i<board.size();i++) {
            Boardzettelanschrift an2=(Boardzettelanschrift)board.elementAt(i);
            if ((an2.eingabeflag&3)==3&&an2.prozentflagnord%10<3) boardan.erg1++;
            if (an2.prozentflagnord%10>=3) boardan.west++;
        }
        }
    }      
	
	/**
	 * Board number field drawing four coloured squares and a dot over the number.
	 */
	class BNRField extends WholeNumberField{
		Color statcol1=Color.green;
		Color statcol2=Color.red;
		Color nichtgefahrbg=new Color(190,255,190);
		Color gefahrbg=new Color(255,190,190);
		int teilerx=0,teilery=0;
		BNRField(int i,int j){
			super(i,4);
			// j picks the colours: top and bottom squares are light green for j 0 or 2, left and
			// right squares for j 0 or 1; otherwise they are light red.
			if (j==0||j==2) statcol1=nichtgefahrbg; else statcol1=gefahrbg;
			if (j==0||j==1) statcol2=nichtgefahrbg; else statcol2=gefahrbg;
			// The dot cycles with the board number: top for 1, right for 2, bottom for 3, left for
			// 4, then repeats.
			if(i%4==1){teilerx=11; teilery=3;}
			if(i%4==2){teilerx=16; teilery=8;}
			if(i%4==3){teilerx=11; teilery=13;}
			if(i%4==0){teilerx=6; teilery=8;}
		}
		/**
		 * Squares are drawn at fixed pixel positions after the field paints itself. The 3-pixel
		 * dot is placed one pixel into the square chosen in the constructor.
		 */
		public void paint(Graphics g){
			super.paint(g);
			g.setColor(statcol1);
			g.fillRect(10,3,5,5);
			g.fillRect(10,13,5,5);
			g.setColor(statcol2);
			g.fillRect(5,8,5,5);
			g.fillRect(15,8,5,5);
			g.setColor(Color.black);
			g.fillOval(teilerx,teilery,3,3);
		}
	}

}
