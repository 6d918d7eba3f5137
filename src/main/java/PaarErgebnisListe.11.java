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
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;
import javax.swing.JInternalFrame;
import javax.swing.JTable;

/**
 * Internal frame that lays out a pair result list for printing and writes it as HTML.
 */
class PaarErgebnisListe extends JInternalFrame implements Printable
{

	KlasseNeu3 klasse;
	TurnierFenster parent;
	int ergmodus;
	Font f2,f3,f4;
	String turt="",lf=System.getProperty("line.separator");

	int[] posx;
	int[] posx1;
	int[] posz;

	Vector namen;
	String ergart;

	int anzgruppe;
	int nextindex,awd;
	Vector<Integer> owv;
	JTable[] tabe;

  	/**
  	writefus schreibt den Fuß des HTML-Dokuments
  	*/
  	public void writefus(BufferedWriter out,int modus,boolean wie)
  		{
  		String str="";
  		if (wie)
  			{
			int[][] status=new int[4][2];
			ObjectInputStream in=null;
			Vector anh=new Vector();
			try	{
				// The file must hold the status array first and the appendix vector second. If
				// reading fails, status stays all 0 and anh stays empty.
				FileInputStream filein = new FileInputStream("ini/"+parent.mer.datanh[ modus ]);
				in = new ObjectInputStream(filein);
				status=(int[][])in.readObject();
				anh=(Vector)in.readObject();
				in.close();
				}
			catch (IOException e) {}
			catch (ClassNotFoundException e) {}
			// The method returns here without writing the closing tags and without closing out.
			if ((anh == null) || (anh.size() < 4)) return;
			str+="</table>"+lf;
			str+="<br><table width=90%>"+lf;
			StringTokenizer to,tl,tr,tu;
			String topstr=(String) anh.elementAt(0);
			String linksstr=(String) anh.elementAt(1);
			String rechtsstr=(String) anh.elementAt(2);
			String untenstr=(String) anh.elementAt(3);
			String tt;
			if ((linksstr.length() > 0) || (rechtsstr.length() > 0) || (topstr.length() > 0) || (untenstr.length() > 0)) 	// schreibe Anhang
				{
				str+="<tr><td><table width=100% align=center>"+lf;
				str+="<tr><td colspan=2 class=\"titel\"><hr></td></tr>"+lf;
				if (topstr.length() > 0)
					{
					str+="<tr><td colspan=2><table";
					// status[n][1] aligns section n's table and status[n][0] aligns its rows, with
					// 0 = left, 1 = center, 2 = right. Any other value adds no align attribute.
					// Sections 0 to 3 are top, left, right and bottom.
					if (status[0][1] == 0) str+=" align=left";
					if (status[0][1] == 1) str+=" align=center";
					if (status[0][1] == 2) str+=" align=right";
					str+=">"+lf;
					to=new StringTokenizer(topstr,"\n");
					int help1=to.countTokens();
					for(int i=0;i<help1;i++)
						{
						tt=to.nextToken();
						str+="<tr";
						if (status[0][0] == 0) str+=" align=left";
						if (status[0][0] == 1) str+=" align=center";
						if (status[0][0] == 2) str+=" align=right";
						str+="><td class=\"anhang\"><address>"+tt+"</address></td></tr>"+lf;
						}
					str+="</table></td></tr>"+lf;
					}
				if ((linksstr.length() > 0) || (rechtsstr.length() > 0))
					{
					str+="<tr>";
					if (linksstr.length() > 0)
						{
						str+="<td";
						if (status[1][1] == 0) str+=" align=left";
						if (status[1][1] == 1) str+=" align=center";
						if (status[1][1] == 2) str+=" align=right";
						str+="><table>"+lf;
						tl=new StringTokenizer(linksstr,"\n");
						int help2=tl.countTokens();
						for(int i=0;i<help2;i++)
							{
							tt=tl.nextToken();
							str+="<tr";
							if (status[1][0] == 0) str+=" align=left";
							if (status[1][0] == 1) str+=" align=center";
							if (status[1][0] == 2) str+=" align=right";
							str+="><td class=\"anhang\"><address>"+tt+"</address></td></tr>"+lf;
							}
						str+="</table></td>";
						}
					else str+="<td>&nbsp;</td>";
					if (rechtsstr.length() > 0)
						{
						str+="<td";
						if (status[2][1] == 0) str+=" align=left";
						if (status[2][1] == 1) str+=" align=center";
						if (status[2][1] == 2) str+=" align=right";
						str+="><table>"+lf;
						tr=new StringTokenizer(rechtsstr,"\n");
						int help3=tr.countTokens();
						for(int i=0;i<help3;i++)
							{
							tt=tr.nextToken();
							str+="<tr";
							if (status[2][0] == 0) str+=" align=left";
							if (status[2][0] == 1) str+=" align=center";
							if (status[2][0] == 2) str+=" align=right";
							str+="><td class=\"anhang\"><address>"+tt+"</address></td></tr>"+lf;
							}
						str+="</table></td></tr>"+lf;
						}
					else str+="<td>&nbsp;</td></tr>"+lf;
					}
				if (untenstr.length() > 0)
					{
					str+="<tr><td colspan=2><table";
					if (status[3][1] == 0) str+=" align=left";
					if (status[3][1] == 1) str+=" align=center";
					if (status[3][1] == 2) str+=" align=right";
					str+=">"+lf;
					tu=new StringTokenizer(untenstr,"\n");
					int help4=tu.countTokens();
					for(int i=0;i<help4;i++)
						{
						tt=tu.nextToken();
						str+="<tr";
						if (status[3][0] == 0) str+=" align=left";
						if (status[3][0] == 1) str+=" align=center";
						if (status[3][0] == 2) str+=" align=right";
						str+="><td class=\"anhang\"><address>"+tt+"</address></td></tr>"+lf;
						}
					str+="</table></td></tr>"+lf;
					}
				str+="<tr><td colspan=2><hr></td></tr></table></td></tr>"+lf;
				}
			}

		str+="</table></center>"+lf;
		str += "</body></html>";
		try {
			out.write(str);
			out.flush();
			// out is closed here, so nothing may be written to it after this call.
			out.close();
			}
		catch (IOException e) {}
  		}

	/**
	writekopf schreibt den Kopf der HTML-Seite
	*/
	public void writekopf(BufferedWriter out,int mod)
		{
		String str ="<p><center><table width=90%>"+lf;
		if (mod == 1)
			{
			str+="<TR><TD><table width=100%>"+lf;
			Date today = new Date();
			SimpleDateFormat formatter = new SimpleDateFormat ("d. MMMM yyyy");
			str+="<TR ><TH align=left><h3>"+parent.turnier.veranstalter+"</TH><th></TH>";
			str+="<TH align=right>"+parent.turnier.ort+", den "+formatter.format(today)+"</TH></TR>"+lf;
			str+="</table></TD></TR>"+lf;
			}
		try
			{out.write(str); }
		catch (IOException e){}
		}

	/**
	getspaltenbreiteneu() ermittelt die maximal benötigte Breite der einzelnen Spalten
	*/
	public void getspaltenbreiteneu(Graphics2D g2)
	  	{
	  	g2.setFont(f2);
		for (int i=0;i<tabe[0].getColumnCount();i++)
			{
			String hstr=tabe[0].getColumnName(i);
			if (hstr.indexOf("Halbzeit") >= 0)
				{
				int hi=hstr.lastIndexOf(" ");
				// substring keeps the space, so "Halbzeit 1" is measured as "H. 1".
				hstr="H."+hstr.substring(hi);
				}
			posx[i]=g2.getFontMetrics().stringWidth(hstr);
			}
		for (int j=0;j<tabe.length;j++)
			{
			for (int k=0;k<tabe[j].getColumnCount();k++)
				{
				// Column names come from tabe[0], so every table must have the same columns in the
				// same order.
				String hnstr=tabe[0].getColumnName(k);
				if (hnstr.equals("Namen"))
					{
					g2.setFont(f4);
					for (int i=0;i<namen.size();i++)
						{
						Vector h=(Vector)namen.elementAt(i);
						for (int jj=0;jj<h.size();jj++)
							{
							NameListeNeu nl=(NameListeNeu)h.elementAt(jj);
							if (nl.nummer > 0)
								{
								String str=nl.spielername[0]+" - "+nl.spielername[1];
								posx[k]=Math.max(posx[k],g2.getFontMetrics().stringWidth(str));
								}
							}
						}
					}
				else
					{
					g2.setFont(f3);
					for (int i=0;i<tabe[j].getRowCount();i++)
						{
						String hstr=tabe[j].getValueAt(i,k).toString();
						if (hstr.indexOf("<html><s>") >= 0)
							{
							// Adding 9 skips the length of "<html><s>", so only the struck-out
							// text is measured.
							hstr=hstr.substring(hstr.indexOf("<html>")+9,hstr.indexOf("</s></html>"));
							}
						posx[k]=Math.max(posx[k],g2.getFontMetrics().stringWidth(hstr));
						}
					}
				}
			}
			for (int i=0;i<tabe[0].getColumnCount();i++)
				{
				// Columns narrower than 8 are treated as hidden and get width 0.
				if (tabe[0].getColumnModel().getColumn(i).getPreferredWidth() < 8) posx[i]=0;
				}
	  	}

	/**
	setposx1neu() berechnet die linke Position in der Zeile
	*/
	public void setposx1neu()
		{
		posx1[0]=0;
		posx1[1]=0;
		for (int i=0;i<tabe[0].getColumnCount();i++) 	// Abstände
			{
			posz[i]=10;
			if (tabe[0].getColumnName(i).equals("Namen")) posz[i]=0;
			if (tabe[0].getColumnName(i).equals("von")) posz[i]=5;
			}
		// posx1 holds one more entry than there are columns. The gap abstaende[4] follows only
		// columns wider than 0, so widths 40, 0, 30 with gap 5 give 0, 45, 45, 80.
		for (int i=1;i<=tabe[0].getColumnCount();i++)
			{
			if (posx[i-1] > 0) posx1[i]=posx1[i-1]+posx[i-1]+parent.mer.abstaende[4];
			else posx1[i]=posx1[i-1]+posx[i-1];
			}
		}

	/**
	writetabfus schreibt den Tabellenfuß
	*/
	public void writetabfus(BufferedWriter out)
		{
		String str="</table></th></tr>"+lf;
		try
			{out.write(str); }
		catch (IOException e){}
		}

	/**
	writedocende schreibt das Ende des HTML-Dokuments
	*/
	public void writedocende(DataOutputStream out)
		{
		String str="</table></center>"+lf;
		str+="</body></html>";
		try
			{out.writeBytes(str); }
		catch (IOException e){}
		}

	/**
	writetabkopf schreibt den Tabellenkopf
	*/
	public void writetabkopf(BufferedWriter out)
		{
		try
			{
			String gr = "<h3>";
			out.write("<TR><TH><table>"+lf);
			out.write("<TR><TH>"+gr+turt+"</TH></TR>");
			out.write("<TR><TH>"+gr+ergart+"</TH></TR>"+lf);
			out.write("</table></td></tr>"+lf);
			// This table stays open until writetabfus closes it.
			out.write("<TR><TH><table cellspacing=0>"+lf);
			}
		catch (IOException e){}
		}

	/**
	getdruckhoehe() berechnet die Höhe einer Gruppe, die dann später gedruckt werden soll
	@return die Druckhöhe der Gruppe
	*/
	public int getdruckhoehe(Graphics2D g2,int gruppe)
		{
		int dr=0;
		g2.setFont(f2);
		// The group title line is counted only when there is more than one group and the group has
		// an entry in klasse.linie.
		if ((anzgruppe > 1) && (gruppe < klasse.linie.size())) dr+=g2.getFontMetrics().getHeight();
		dr+=g2.getFontMetrics().getHeight(); // Kopfzeile
		NameListeNeu pl=(NameListeNeu)((Vector)namen.elementAt(gruppe)).elementAt(0);
		Object[] pkt = (Object[])pl.punkte.elementAt(awd);
		int next = ((Integer)pkt[nextindex]).intValue();
		if (ergmodus == 6)
			{
			// In mode 6, entries are walked in stored order. A position is coded as
			// group*100+index, so 203 means group 2, entry 3, and a group can address at most 100
			// entries. The walk starts after index 0.
			next=gruppe*100;
			do next++;
			while (owv.contains(new Integer(next)) || (((NameListeNeu)((Vector)namen.elementAt(next/100)).elementAt(next%100)).nummer == 0));
			}
		do {
			g2.setFont(f3);
			dr+=g2.getFontMetrics().getHeight()+parent.mer.abstaende[0];
			pl=(NameListeNeu)((Vector)namen.elementAt(next/100)).elementAt(next%100);
			pkt = (Object[])pl.punkte.elementAt(awd);
			// In the other modes, entries form a chain through pkt[nextindex], and the value 0
			// ends it.
			if (ergmodus != 6) next = ((Integer)pkt[nextindex]).intValue();
			if (ergmodus == 6)
				{
				do next++;
				while ((next%100 <= ((Vector)namen.elementAt(next/100)).size()-1) && (owv.contains(new Integer(next)) || (((NameListeNeu)((Vector)namen.elementAt(next/100)).elementAt(next%100)).nummer == 0)));
				// Running past the group's last entry sets next to 0, which ends the outer loop.
				if (next%100 >= ((Vector)namen.elementAt(next/100)).size()) next=0;
				}
			 }
		while (next > 0);
		return(dr);
		}

	/**
	printdemo zeichnet das Demo-Wasserzeichen über die ganze Seite
	*/
	public void printdemo(Graphics2D g2,double height,double width)
		{
		Font f5a=new Font("Courier",Font.BOLD,48);
		// -45+360 is 315 degrees, the same rotation as -45.
		double ein1=Math.cos(Math.toRadians(-45+360));
		double ein2=Math.sin(Math.toRadians(-45+360));
		AffineTransform transform = new AffineTransform(ein1,ein2,-ein2,ein1,0.,0.);
    	FontRenderContext frc = new FontRenderContext(null,true,true);
    	TextLayout tl=new TextLayout("MERLIN",f5a,frc);
    	Shape outline=tl.getOutline(transform);
    	Rectangle r2=outline.getBounds();
    	TextLayout tl2=new TextLayout("DEMO",f5a,frc);
    	Shape outline2=tl2.getOutline(transform);
    	Rectangle r3=outline2.getBounds();
		int y=0;
		do
			{
			// Each pass of the loop undoes its own translations, so g2 returns to its starting
			// origin. Steps of r2.height+r3.height are added until the page height is covered.
			g2.translate((width/2.)-(r2.width/2),r2.height+30+y); 	// in die Mitte
			g2.setColor(new Color(192,192,192));
			g2.fill(outline);
			g2.draw(outline);

			g2.translate(r2.width/2-(width/2.),0); 	// zurück
			g2.translate((width/2)-(r3.width/3),r3.height-30); 	// in die Mitte
			g2.fill(outline2);
			g2.draw(outline2);
			g2.translate(r3.width/3-(width/2),-(r2.height+r3.height)-y); 	// zurück
			y+=(r2.height+r3.height);
			}
		while(y < height);
		// The drawing color is reset so that later output is not drawn in grey.
		g2.setColor(Color.black);
		}


	}
