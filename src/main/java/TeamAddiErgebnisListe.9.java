import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.print.Printable;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.text.DecimalFormat;
import java.util.StringTokenizer;
import java.util.Vector;
import javax.swing.JInternalFrame;
import javax.swing.JTable;

// Result-list frame that can also print.
// Writes the HTML footer of a result page and draws the printed group results,
// the "not rated" table and a demo watermark.
class TeamAddiErgebnisListe extends JInternalFrame implements Printable
{
	KlasseNeu3 klasse;
	int aktdurch;
	TeamTurnierFenster parent;
	int ergmodus;
	Font f2,f3,f4,f5,f11;
	JTable owtab;
	String lf=System.getProperty("line.separator");
	Turnier turnier;
	boolean individual;
	
	public void writefus(BufferedWriter out,int modus,boolean ausflag)
	{
		ObjectInputStream in=null;
		Vector anh=new Vector();
		int[][] status=new int[4][2];
		try
		{
			// The file must hold the 4x2 alignment table first and the Vector with the four footer
			// texts second, in that order. Rows of status are top, left, right and bottom. Column
			// 0 aligns each line and column 1 aligns the inner table; 0 is left, 1 center, 2
			// right, and any other value adds no align attribute.
			FileInputStream filein=new FileInputStream("ini/"+parent.mer.datanh[modus]);
			in=new ObjectInputStream(filein);
			status=(int[][]) in.readObject();
			anh=(Vector) in.readObject();
			in.close(); 
		}
		catch(IOException|ClassNotFoundException e)
		{}
		try
		{
			// Closes the result table before the footer starts.
			out.write("</table></center></p>"+lf);
			String str;
			int help1,help2,help3,help4;
			String topstr=(String) anh.elementAt(0);
			String linksstr=(String) anh.elementAt(1);
			String rechtsstr=(String) anh.elementAt(2);
			String untenstr=(String) anh.elementAt(3);
			// The footer block is written only when ausflag is set and at least one of the four
			// texts is non-empty.
			if (ausflag==true && (linksstr.length()>0 || rechtsstr.length()>0 || topstr.length()>0 || untenstr.length()>0))
			{
				str="<p><table width=90% align=center><tr><td colspan=2><hr></td></tr>";
				if (topstr.length()>0)
				{
					str=str+"<tr><td colspan=2><table";
					if (status[0][1]==0)
						str=str+" align=left";
					if (status[0][1]==1)
						str=str+" align=center";
					if (status[0][1]==2)
						str=str+" align=right";
					str=str+">";
					// StringTokenizer skips empty lines, so blank lines in a text never become
					// empty rows.
					StringTokenizer to=new StringTokenizer(topstr,"\n");
					help1=to.countTokens();
					for (int i=0;i<help1;i++)
					{
						String tt=to.nextToken();
						str=str+"<tr";
						if (status[0][0]==0)
							str=str+" align=left";
						if (status[0][0]==1)
							str=str+" align=center";
						if (status[0][0]==2)
							str=str+" align=right";
						str=str+"><td><address>"+tt+"</address></td></tr>";
					}
					str=str+"</table></td></tr>";
				}
				if (linksstr.length()>0 || rechtsstr.length()>0)
				{
					str=str+"<tr>";
					if (linksstr.length()>0)
					{
						str=str+"<td";
						if (status[1][1]==0)
							str=str+" align=left";
						if (status[1][1]==1)
							str=str+" align=center";
						if (status[1][1]==2)
							str=str+" align=right";
						str=str+"><table>";
						StringTokenizer tl=new StringTokenizer(linksstr,"\n");
						help2=tl.countTokens();
						for (int i=0;i<help2;i++)
						{
							String tt=tl.nextToken();
							str=str+"<tr";
							if (status[1][0]==0)
								str=str+" align=left";
							if (status[1][0]==1)
								str=str+" align=center";
							if (status[1][0]==2)
								str=str+" align=right";
							str=str+"><td><address>"+tt+"</address></td></tr>";
						}
						str=str+"</table></td>";
					}
					else
						str=str+"<td>&nbsp;</td>";
					if (rechtsstr.length()>0)
					{
						str=str+"<td";
						if (status[2][1]==0)
							str=str+" align=left";
						if (status[2][1]==1)
							str=str+" align=center";
						if (status[2][1]==2)
							str=str+" align=right";
						str=str+"><table>";
						StringTokenizer tr=new StringTokenizer(rechtsstr,"\n");
						help3=tr.countTokens();
						for (int i=0;i<help3;i++)
						{
							String tt=tr.nextToken();
							str=str+"<tr";
							if (status[2][0]==0)
								str=str+" align=left";
							if (status[2][0]==1)
								str=str+" align=center";
							if (status[2][0]==2)
								str=str+" align=right";
							str=str+"><td><address>"+tt+"</address></td></tr>";
						}
						str=str+"</table></td></tr>";
					}
					else
						str=str+"<td>&nbsp;</td></tr>";
				}
				if (untenstr.length()>0)
				{
					str=str+"<tr><td colspan=2><table";
					if (status[3][1]==0)
						str=str+" align=left";
					if (status[3][1]==1)
						str=str+" align=center";
					if (status[3][1]==2)
						str=str+" align=right";
					str=str+">";
					StringTokenizer tu=new StringTokenizer(untenstr,"\n");
					help4=tu.countTokens();
					for (int i=0;i<help4;i++)
					{
						String tt=tu.nextToken();
						str=str+"<tr";
						if (status[3][0]==0)
							str=str+" align=left";
						if (status[3][0]==1)
							str=str+" align=center";
						if (status[3][0]==2)
							str=str+" align=right";
						str=str+"><td><address>"+tt+"</address></td></tr>";
					}
					str=str+"</table></td></tr>";
				}
				str=str+"<tr><td colspan=2><hr></td></tr></table></p>";
				out.write(str);
			}
			// Closes the writer, so the caller must not write to out after this call.
			out.write("</body></html>");
			out.flush();
			out.close();
		}
		catch(IOException e)
		{}
	}
	
	/**
	 * Draws "MERLIN" and "DEMO" rotated by 315 degrees (-45) in light grey. The four translate
	 * calls sum to zero, so g2 ends with the transform it had on entry.
	 */
	public void printdemo(Graphics2D g2,double height,double width)
	{
		Font f5=new Font("Courier",Font.BOLD,48);
		double ein1=Math.cos(Math.toRadians((float) 315));
		double ein2=Math.sin(Math.toRadians((float) 315));
		AffineTransform transform1 = new AffineTransform(ein1, ein2, -ein2, ein1, 0, 0);
		FontRenderContext frc1 = new FontRenderContext(null,true,true);
		TextLayout tl1 = new TextLayout("MERLIN", f5, frc1);
		Shape outline1 = tl1.getOutline(transform1);
		Rectangle r1=outline1.getBounds();
		g2.translate(width/2-r1.width/2,r1.height+30);
		g2.setColor(new Color(192,192,192));
		g2.fill(outline1);
		g2.draw(outline1);
		g2.translate(r1.width/2-width/2,0);
		TextLayout tl2 = new TextLayout("DEMO", f5, frc1);
		Shape outline2 = tl2.getOutline(transform1);
		Rectangle r2=outline2.getBounds();
		g2.translate(width/2-r2.width/3,r2.height-30);
		g2.fill(outline2);
		g2.draw(outline2);
		g2.translate(r2.width/3-width/2,-(r1.height+r2.height));
	}
	
	int posy=0;
	int[] posx=new int[11];
	int[] posx1=new int[11];
	int[] posz=new int[11];
	String[][] platz;
	String[][] teamnr;
	int[][] siegpkt;
	int[][] strafpkt;
	int[][] bonuspkt;
	String[][] impdif;
	String[][] teamname;
	String[][][] namen;
	String[][][] epkt;
	int[][] cp;
	int[][][] cpspieler;
	int maxteams;
	int anzgruppe;
	DecimalFormat punkteFormatter;
	
	public int printgruppe(Graphics2D g2,int i,int pi)
	{
		int hoch=0;
		// On every page after the first, all y positions are shifted down by one f3 line.
		if (pi>0)
			hoch=g2.getFontMetrics(f3).getHeight();
		g2.setFont(f2);
		String prstr;
		if (anzgruppe>1)
		{
			if (i<(klasse.linie.size()))
			{
				posy=posy+g2.getFontMetrics().getHeight()+3;
				prstr=(String) klasse.linie.elementAt(i);
				g2.drawString(prstr,posx1[0],posy+hoch);
			}
			else
				posy=posy+g2.getFontMetrics().getHeight()+3;
		}
		posy=posy+g2.getFontMetrics(f2).getHeight();
		String[] tabkopf=new String[10];
		int j;
		tabkopf[0]="Rang";
		tabkopf[2]="Nr.";
		tabkopf[1]="Punkte";
		tabkopf[3]="Imp-Dif.";
		tabkopf[4]="Namen";
		// (druckmodus&3)==1 means team names without player names, so the column is headed "Team".
		// Bit 1 prints team names, bit 2 player names and bit 4 the number column.
		if ((druckmodus&3)==1)
			tabkopf[4]="Team";
		tabkopf[5]="CP";
		tabkopf[6]="Strafpkt.";
		tabkopf[7]="Bonuspkt.";
		tabkopf[9]="Carry Over";
		tabkopf[8]="SP je Rd.";
		// posz is the alignment factor for x = posx1 + (posx - textwidth) * posz / 10: 10 right, 5
		// center, 0 left. Example: column 100 wide, text 40, posz 5 gives offset 30.
		for (j=0;j<10;j++)
			posz[j]=10;
		posz[4]=0;
		posz[8]=5;
		for (j=0;j<3;j++)
			if (j!=1 ||(druckmodus&4)==4)
				g2.drawString(tabkopf[j],posx1[j]+(posx[j]-g2.getFontMetrics().stringWidth(tabkopf[j]))*posz[j]/10,posy+hoch);
		if (ergmodus==6)
			g2.drawString(tabkopf[3],posx1[3]+(posx[3]-g2.getFontMetrics().stringWidth(tabkopf[3]))*posz[3]/10,posy+hoch);
		g2.drawString(tabkopf[4],posx1[4]+(posx[4]-g2.getFontMetrics().stringWidth(tabkopf[4]))*posz[4]/10,posy+hoch);
		if ((ergmodus==1||ergmodus==6) && druckeeinzel)
		{
			if (strafpktb)
				g2.drawString(tabkopf[6],posx1[6]+(posx[6]-g2.getFontMetrics().stringWidth(tabkopf[6]))*posz[6]/10,posy+hoch);
			if (bonuspktb)
				g2.drawString(tabkopf[7],posx1[7]+(posx[7]-g2.getFontMetrics().stringWidth(tabkopf[7]))*posz[7]/10,posy+hoch);
			if (carryoverb)
				g2.drawString(tabkopf[9],posx1[10]+(posx[10]-g2.getFontMetrics().stringWidth(tabkopf[9]))*posz[9]/10,posy+hoch);
			g2.drawString(tabkopf[8],posx1[8]+((posx[8]+5)*anzsp-g2.getFontMetrics().stringWidth(tabkopf[8]))*posz[8]/10,posy+hoch);
		}
		int posyhelp=posy+hoch;
		posy++;
		g2.setFont(f3);
		int hhel=0;
		hhel=g2.getFontMetrics().getHeight();
		g2.setFont(f4);
		hhel=Math.max(hhel,g2.getFontMetrics().getHeight());
		int mulh=1;
		int maxposxplus=0;
		boolean cpaus=false;
		for (j=0;j<maxteams;j++)
		{
			g2.setFont(f3);
			// mulh holds whether the previous slot drew a row. A slot with siegpkt -1 draws
			// nothing, and the next team reuses its y position.
			posy=posy+(hhel+parent.mer.abstaende[1])*mulh;
			if (siegpkt[j][i]==-1)
				mulh=0;
			else
			{
				mulh=1;
				int lasty=posy;
				boolean namfl=false;
				g2.setFont(f4);
				if (teamname[j][i].length()>0 && ((druckmodus&1)==1 || turnier.art.equals("Liga")))
				{
					namfl=true;
					g2.setFont(f5);
				}
				// Dry run of the name loop below: lasty becomes the bottom of this entry, so the
				// clip tests can be made before anything is drawn.
				for (int k=0;k<4;k++)
				{
					prstr=namen[j][i][k];
					if (prstr.length()>0 && (druckmodus&2)==2)
					{
						if (namfl == true)
							if (k==0)
								lasty=lasty+g2.getFontMetrics().getHeight()+parent.mer.abstaende[2];
							else
								lasty=lasty+g2.getFontMetrics().getHeight()+parent.mer.abstaende[3];
						namfl=true;
					}
				}
				if ((ergmodus==1||ergmodus==6) && druckeeinzel)
				{
					// Lines needed for per-round scores. Example: 7 rounds at 3 per line gives 3
					// lines.
					int anzz=(int) Math.ceil((double) aktdurch/anzsp);
					lasty=Math.max(lasty,posy+anzz*g2.getFontMetrics(f11).getHeight());
				}
				g2.setFont(f3);
				namfl=false;
				int plsx=0;
				// starty keeps the y of the first entry that reaches the bottom edge of re, and is
				// set only while it is still 0.
				if (re.y+re.height<=lasty+hoch && starty==0)
					starty=posy;
				// Rank, number and points are drawn only when the entry's bottom lies inside re
				// vertically.
				if (re.y<=lasty+hoch && re.y+re.height>lasty+hoch)
				{
					prstr=platz[j][i];
					g2.drawString(prstr,posx1[0]+(posx[0]-g2.getFontMetrics().stringWidth(prstr))*posz[0]/10,posy+hoch);
					prstr=teamnr[j][i];
					if ((druckmodus&4)==4)
						g2.drawString(prstr,posx1[2]+(posx[2]-g2.getFontMetrics().stringWidth(prstr))*posz[1]/10,posy+hoch);
					if (siegpkt[j][i]>=0)
					{
						// Points are stored scaled: hundredths for scoreart 2, tenths otherwise.
						// For example 1234 prints as 12.34 or 123.4.
						if (klasse.scoreart==2)
							prstr=""+punkteFormatter.format(siegpkt[j][i]/100.0f);
						else
							prstr=""+punkteFormatter.format(siegpkt[j][i]/10.0f);
					}
					else
						prstr="-";
					g2.drawString(prstr,posx1[1]+(posx[1]-g2.getFontMetrics().stringWidth(prstr))*posz[2]/10,posy+hoch);
				}
				int posym=0;
				if ((ergmodus==1||ergmodus==6) && druckeeinzel)
				{
					int zeilen=0;
					int posxplus=0;
					if (ergmodus==6)
					{
						prstr=impdif[j][i];
						if (g2.getClipBounds().contains(100,lasty+hoch))
							g2.drawString(prstr,posx1[3]+posx[3]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics().getHeight()*zeilen+hoch);
					}
					g2.setFont(f11);
					if (strafpktb)
					{
						prstr=punkteFormatter.format(strafpkt[j][i]/100.0f);
						if (g2.getClipBounds().contains(100,lasty+hoch))
							g2.drawString(prstr,posx1[6]+posx[6]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics().getHeight()*zeilen+hoch);
					}
					if (bonuspktb)
					{
						prstr=punkteFormatter.format(bonuspkt[j][i]/100.0f);
						if (g2.getClipBounds().contains(100,lasty+hoch))
							g2.drawString(prstr,posx1[7]+posx[7]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics().getHeight()*zeilen+hoch);
					}
					int kstart=0;
					if (carryoverb)
					{
						if (epkt[j][i][0]!=null)
							prstr=epkt[j][i][0];
						else
							prstr=" -";
						if (g2.getClipBounds().contains(100,lasty+hoch))
							g2.drawString(prstr,posx1[10]+posx[10]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics().getHeight()*zeilen+hoch);
						// Slot 0 of epkt holds the carry-over value, so the round scores start at
						// slot 1.
						kstart=1;
					}
					for (int k=kstart;k<epkt[j][i].length;k++)
					{
						if (epkt[j][i][k]!=null)
							prstr=epkt[j][i][k];
						else
							prstr=" -";
						posxplus=posxplus+posx[8]+5;
						if (klasse.cpstat==true)
						{
							// When the next score would pass re.width, it wraps to a new line.
							// With CP shown, the width of the CP column is reserved as well.
							if (posx[5]+posx1[8]+posxplus>re.width)
							{
								posxplus=posx[8]+5;
								zeilen++;
							}
						}
						else
						{
							if(posx1[8]+posxplus>re.width)
							{
								posxplus=posx[8]+5;
								zeilen++;
							}
						}
						maxposxplus=Math.max(maxposxplus,posxplus);
						if (g2.getClipBounds().contains(100,lasty+hoch))
							g2.drawString(prstr,posx1[8]+posxplus-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics().getHeight()*zeilen+hoch);
					}
					posym=posy+g2.getFontMetrics(f11).getHeight()*(zeilen+1);
				}
				namfl=false;
				g2.setFont(f4);
				if (teamname[j][i].length()>0 && ((druckmodus&1)==1 || turnier.art.equals("Liga")))
				{
					g2.setFont(f4);
					prstr=teamname[j][i];
					if (g2.getClipBounds().contains(100,lasty+hoch))
						g2.drawString(prstr,plsx+posx1[4]+(posx[4]-g2.getFontMetrics().stringWidth(prstr))*posz[4]/10,posy+hoch);
					namfl=true;
					if (cp[j][i]>0 && klasse.cpstat==true && (ergmodus==2||ergmodus==3||ergmodus==5||(ergmodus==1 && aktdurch==klasse.durchgaenge)))
					{
						prstr=""+cp[j][i];
						cpaus=true;
						if (g2.getClipBounds().contains(100,lasty+hoch))
							g2.drawString(prstr,posx1[5]+((posx[9]+5)+(posx[9]-g2.getFontMetrics().stringWidth(prstr))),posy+hoch);
					}
					g2.setFont(f5);
				}
				for (int k=0;k<4;k++)
				{
					plsx=g2.getFontMetrics().stringWidth("T");
					prstr=namen[j][i][k];
					if (prstr.length()>0 && (druckmodus&2)==2)
					{
						if (namfl == true)
							if (k==0)
								posy=posy+g2.getFontMetrics().getHeight()+parent.mer.abstaende[2];
							else
								posy=posy+g2.getFontMetrics().getHeight()+parent.mer.abstaende[3];
						namfl=true;
						if (g2.getClipBounds().contains(100,lasty+hoch))
						{
							g2.drawString(prstr,plsx+posx1[4]+(posx[4]-g2.getFontMetrics().stringWidth(prstr))*posz[4]/10,posy+hoch);
							if (cp[j][i]!=0 && klasse.cpstat==true && (ergmodus==2||ergmodus==3||ergmodus==5||(ergmodus==1 && aktdurch==klasse.durchgaenge)))
							{
								cpaus=true;
								// cpspieler keeps two values per name slot. The second is printed
								// only when the name holds a comma after its first character.
								prstr=""+cpspieler[j][i][k*2];
								if (namen[j][i][k].indexOf(",")>0)
									prstr=prstr+",";
								g2.drawString(prstr,posx1[5]+(posx[9]-g2.getFontMetrics().stringWidth(""+cpspieler[j][i][k*2])),posy+hoch);
								if (namen[j][i][k].indexOf(",")>0)
								{
									prstr=""+cpspieler[j][i][k*2+1];
									g2.drawString(prstr,posx1[5]+5+(posx[9]+(posx[9]-g2.getFontMetrics().stringWidth(prstr))),posy+hoch);
								}
							}
						}
					}
				}
				// The entry ends below whichever is lower, the name block or the round-score
				// lines.
				posy=Math.max(posy,posym);
			}
		}
		// The CP header is drawn last, at the saved header y, because only after the loop is it
		// known whether any CP value was printed.
		if (cpaus == true && klasse.cpstat==true && aktdurch==klasse.durchgaenge && ergmodus!=1)
		{
			g2.setFont(f2);
			g2.drawString(tabkopf[5],posx1[5]+(posx[5]-g2.getFontMetrics().stringWidth(tabkopf[5]))*posz[5]/10,posyhelp);
		}
		if (cpaus == true && klasse.cpstat==true && aktdurch==klasse.durchgaenge && ergmodus==1)
		{
			g2.setFont(f2);
			g2.drawString(tabkopf[5],posx1[5]+(posx[5]-g2.getFontMetrics().stringWidth(tabkopf[5]))*posz[5]/10,posyhelp);
		}
		// Returns the y below the group, where the next block starts.
		return(posy);
	}

	Rectangle re;
	int anzsp;
	boolean carryoverb;
	boolean strafpktb;
	boolean bonuspktb;
	
	public int printohnewertung(Graphics2D g2)
	{
		String prstr;
		posy=posy+g2.getFontMetrics().getHeight()+3;
		prstr="Paare ohne Wertung";
		if (individual==true)
			prstr="Teilnehmer ohne Wertung";
		g2.setFont(f3);
		g2.drawString(prstr,posx1[0],posy);
		g2.setFont(f4);
		posy=posy+g2.getFontMetrics().getHeight();
		// The column count of owtab must not exceed 11, the size of posz, posx and posx1.
		String[] tabkopf=new String[owtab.getColumnCount()];
		int j;
		for (j=0;j<owtab.getColumnCount();j++)
		{
			tabkopf[j]="";
			tabkopf[j]=owtab.getColumnName(j);
			posz[j]=10;
			// Alignment follows the header text: "Namen" is left, "von" is centered, and all other
			// columns are right-aligned.
			if (tabkopf[j].equals("Namen"))
				posz[j]=0;
			if (tabkopf[j].equals("von"))
				posz[j]=5;
		}		
		for (j=0;j<owtab.getColumnCount();j++)
		{
			g2.drawString(tabkopf[j],posx1[j]+(posx[j]-g2.getFontMetrics().stringWidth(tabkopf[j]))*posz[j]/10,posy);
		}
		for (j=0;j<owtab.getRowCount();j++)
		{
			posy=posy+(g2.getFontMetrics().getHeight()-1);
			for (int k=0;k<owtab.getColumnCount();k++)
			{
				// Every cell of owtab must be a String, or this cast throws.
				prstr=(String) owtab.getValueAt(j,k);
				g2.drawString(prstr,posx1[k]+(posx[k]-g2.getFontMetrics().stringWidth(prstr))*posz[k]/10,posy);
			}
		}
		return posy;
	}

	int druckmodus=7;
	int starty;
	boolean druckeeinzel=true;

}
