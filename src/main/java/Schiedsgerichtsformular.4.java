import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.text.DecimalFormat;
import java.util.StringTokenizer;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Internal frame for an appeal form that also renders itself for printing. With parent null it
 * prints an empty form to be filled in by hand.
 */
class Schiedsgerichtsformular extends JInternalFrame implements Printable {

	String turnierdatum, turniername, klassenname, turnierart, leitung;
	/**
	 * tischreihe is zero-based and is printed plus one.
	 */
	int durchgang, pnr, gegner, tischreihe=0;
	DecimalFormat dezformat;
	JTextField[] nord, spnamen;
	JTextField[][] reizung;
	JTextField erg1t, erg2t;
	JTextArea ent1,stellungnahmeprotest, stellungnahmegegner, entscheidungschied;
	JTextField entscheidunggebuehr;
	JRadioButton entscheidunggebuehr1,entscheidunggebuehr2;
	TurnierFenster parent;
	JComboBox tkatt;
	JTextField tteilert, tgefahrt;
	ErgebnisField tbnrt;
	String beschwerde=" ";
	String gegenseite=" ";
	JComboBox tur62l;
	DezimalField protgeb;
	/**
	 * b11 and b21 select "Ja" or "Nein" for whether each party wants to be heard.
	 */
	boolean b11,	b21;
	JTextField[] adresse1;
	JTextField[] adresse2;
	JTextField[] adresse3;
	/**
	 * Entry [0] of adresse11 and adresse21 and entry [5] of adresse31 hold names that take
	 * priority over the combo box selections.
	 */
	String[] adresse11,adresse21,adresse31;

	JComboBox sgvor,sgbei1,sgbei2;
	String bei1="",bei2="";
	JComboBox beschwerdename;
	JComboBox gegnername;

	/*
	 Gedruckt werden:
	 Seite 1 und 2: das eigentliche Formular

	 printzusatz
	 1.Bit: Stellungnahme beschwerdef. Partei passt nicht ins Formular
	 2.Bit: Stellungnahme Gegenpartei hat >13 Zeilen
	 3.Bit: Entscheidung hat >13 Zeilen

	 Jedes gesetzte Bit ergibt eine zusaetzliche Seite nach dem Formular.
	 */

	int printzusatz;//welche Texte auf gesonderten Seiten gedruckt werden
	/**
	 * Switches between team and pair numbers and decides whether the other table's result is
	 * printed.
	 */
	boolean team;
	String homet,gastt;

	/**
	 * Print-Methode: druckt die Seite pi des Formulars.
	 */
	@Override
	public int print(Graphics g, PageFormat pf, int pi)
	throws PrinterException {
		// Extra pages follow the two form pages, one for each set bit of printzusatz. Example:
		// printzusatz=5 gives anzspl=2, so pages 0 to 3 exist and each footer reads "von 4".
		int anzspl=0;
		if ((printzusatz&1)==1) anzspl++;
		if ((printzusatz&2)==2) anzspl++;
		if ((printzusatz&4)==4) anzspl++;
		// Page indices 0 and 1 are always the form. Any index above 1+anzspl ends the print job.
		if (pi > 1+anzspl)  {
			return Printable.NO_SUCH_PAGE;
		}
		Graphics2D g2 = (Graphics2D)g;
		Font  prin		= new Font("Arial",      Font.PLAIN,16);
		Font  f1	= new Font("Arial",      Font.PLAIN,7);
		Font  fprin2	= new Font("Arial",      Font.PLAIN,10);
		Font  fprint3	= new Font("Arioso",     Font.PLAIN,9);
		Font  fprin4	= new Font("Arioso",     Font.PLAIN,8);
		Font  f5	    = new Font("Arial",      Font.BOLD,10);

		double hhh;
		int x0,x1,x2,x3,x4,y0,px,y,i,ii,xz,help1,help2,help3,help5;
		String str,strt,tt,tt1,tt2,tok;
		boolean itok;
		int l;

		double height	= pf.getImageableHeight();
		double width	= pf.getImageableWidth();
		double imagex	= pf.getImageableX();
		double imagey	= pf.getImageableY();

		g2.setColor(Color.black);

		hhh=0; g2.translate(hhh,hhh);
		int rand=60;//Rand links
		// Odd page indices (the second and fourth sheets) use a left margin of 40 instead of 60.
		if (pi%2==1) rand=40;// ungerade Seiten: schmalerer Rand

		str="";
		// breite is the usable width minus 100 points. Frames extend 2 points beyond it on each
		// side.
		int breite=(int)width-100;

		//Kopfzeile auf jeder Seite
		g2.setColor(Color.lightGray);
		g2.fillRect(rand-1, 21, breite+2, 20);
		g2.setColor(Color.black);

		g2.drawLine(rand-2, 20, rand+breite+2, 20);

		str="Schiedsgerichtsformular";
		g2.setFont(prin);
		g2.drawString(str,rand+(breite-g2.getFontMetrics().stringWidth(str))/2,40);

		g2.drawLine(rand-2, 42, rand+breite+2, 42);

		if (pi==0) { //1. Seite
			g2.setFont(fprin2);
			int hi=0;
			if (parent==null)
			{
				//leeres Formular
				str="Turnier: ";
				g2.drawString(str,rand,60);
				str="Turnierart:                       ";
				str+="     System-Kat.:        ";
				str+="     Protestgebühr:          ";
				g2.drawString(str,rand+breite-g2.getFontMetrics().stringWidth(str),60);

				g2.setColor(Color.lightGray);
				g2.drawLine(rand-2, 62, rand+breite+2, 62);
				g2.setColor(Color.black);

				str="Klasse:                    ";
				str+="Turnierleiter:                                     Unterschrift:";
				g2.drawString(str,rand,79);

				g2.drawLine(rand-2, 81, rand+breite+2, 81);

				str="Durchgang:           Boardnummer.:            Gefahr:                       Teiler: ";
				g2.drawString(str,rand,100);

				g2.drawLine(rand-2, 102, rand+breite+2, 102);

				//Handblätter
				x0=5;//Abstand Randstrich
				x1=0;//Breite Spalte 1-2
				str="  West";
				g2.drawString(str,rand+x0,213);

				str="\u2660";
				hi=g2.getFontMetrics().stringWidth(str);
				x1=Math.max(x1, hi);
				g2.drawString(str,rand+x0+0.6f,228);

				g2.setColor(Color.red);
				str="\u2665";
				hi=g2.getFontMetrics().stringWidth(str);
				x1=Math.max(x1, hi);
				g2.drawString(str,rand+x0+0.4f,242);

				str="\u2666";
				hi=g2.getFontMetrics().stringWidth(str);
				x1=Math.max(x1, hi);
				g2.drawString(str,rand+x0+0.8f,256);

				g2.setColor(Color.black);
				str="\u2663";
				hi=g2.getFontMetrics().stringWidth(str);
				x1=Math.max(x1, hi);
				g2.drawString(str,rand+x0,270);

				x1+=10;
				x1=Math.max(x1, 60);//mind.Platzbedarf
				str="   Nord";
				x2=0;//Breite Spalte 2-3
				g2.drawString(str,rand+x0+x1,156);

				str="\u2660";
				x2=Math.max(x2, g2.getFontMetrics().stringWidth(str));
				g2.drawString(str,rand+x0+x1,171);

				g2.setColor(Color.red);
				str="\u2665";
				x2=Math.max(x2, g2.getFontMetrics().stringWidth(str));
				g2.drawString(str,rand+x0+x1,185);

				str="\u2666";
				x2=Math.max(x2, g2.getFontMetrics().stringWidth(str));
				g2.drawString(str,rand+x0+x1,199);

				g2.setColor(Color.black);
				str="\u2663";
				x2=Math.max(x2, g2.getFontMetrics().stringWidth(str));
				g2.drawString(str,rand+x0+x1,213);

				str="  S\u00fcd";
				g2.drawString(str,rand+x0+x1,270);

				str="\u2660";
				x2=Math.max(x2, g2.getFontMetrics().stringWidth(str));
				g2.drawString(str,rand+x0+x1,285);

				g2.setColor(Color.red);

				str="\u2665";
				x2=Math.max(x2, g2.getFontMetrics().stringWidth(str));
				g2.drawString(str,rand+x0+x1,299);

				str="\u2666";
				x2=Math.max(x2, g2.getFontMetrics().stringWidth(str));
				g2.drawString(str,rand+x0+x1,313);

				g2.setColor(Color.black);
				str="\u2663";
				x2=Math.max(x2, g2.getFontMetrics().stringWidth(str));
				g2.drawString(str,rand+x0+x1,327);

				x2+=10;
				x2=Math.max(x2, 60);//mind.Platzbedarf

				//Ost
				x3=0;//Breite Spalte 3-4
				str="  Ost";
				g2.drawString(str,rand+x0+x1+x2,213);

				str="\u2660";
				hi=g2.getFontMetrics().stringWidth(str);
				x3=Math.max(x3, hi);
				g2.drawString(str,rand+x0+x1+x2,228);

				g2.setColor(Color.red);
				str="\u2665";
				hi=g2.getFontMetrics().stringWidth(str);
				x3=Math.max(x3, hi);
				g2.drawString(str,rand+x0+x1+x2,242);

				str="\u2666";
				hi=g2.getFontMetrics().stringWidth(str);
				x3=Math.max(x3, hi);
				g2.drawString(str,rand+x0+x1+x2,256);

				g2.setColor(Color.black);
				str="\u2663";
				hi=g2.getFontMetrics().stringWidth(str);
				x3=Math.max(x3, hi);
				g2.drawString(str,rand+x0+x1+x2,270);

				x3+=10;
				x3=Math.max(x3, 60);//mind.Platzbedarf

				g2.drawLine(rand+x0+x1+x2+x3, 146, rand+x0+x1+x2+x3, 338);

				//Handblatt

				str="Die Hand";

				// With both team names the names are printed at y=120, so the heading moves down
				// from 126 to 136. homet and gastt must be non-null, even on a blank form.
				if (!homet.isEmpty()
						&&   ! gastt.isEmpty()
				) g2.drawString(str,rand+x1+(x2-g2.getFontMetrics().stringWidth(str))/2,136);
				else g2.drawString(str,rand+x1+(x2-g2.getFontMetrics().stringWidth(str))/2,126);

				//rechte Reizungstabelle
				x4=x1+x2+x3+10;

				x1=5;
				// The bidding table splits the width right of the hand diagram into four equal
				// columns: West, Nord, Ost, Süd from left to right.
				x2=(breite-x4)/4;

				str="Nord";
				g2.drawString(str,rand+x4+x2,156);

				str="Ost";
				g2.drawString(str,rand+x4+x2+x2,156);

				str="S\u00fcd";
				g2.drawString(str,rand+x4+x2+x2+x2,156);

				str="West";
				g2.drawString(str,rand+x4,156);

				str="Die Reizung";
				if (!homet.isEmpty() &&   ! gastt.isEmpty())
					g2.drawString(str,rand+x4+(x2+x2+x2+x2-g2.getFontMetrics().stringWidth(str))/2,136);
				else
					g2.drawString(str,rand+x4+(x2+x2+x2+x2-g2.getFontMetrics().stringWidth(str))/2,126);

				str="Erzieltes Ergebnis:              ";
				g2.drawString(str,rand+x4,313);

				str="ggfs. Ergebnis am anderen Tisch: ";
				g2.drawString(str,rand+x4,327);
			}
			else
			{
				//Turnierart,System-Kategorie, Protestgebühr
				if (turnierart.equals("Liga")||turnierart.equals("Pokal"))
					str="Teamturnier";
				else
					str="Turnierart: "+turnierart+"turnier";
				str+="   System-Kat.: "+(String)tkatt.getSelectedItem();
				// The fee is divided by 100 before formatting, so a stored 2500 prints as 25.
				str+="   Protestgebühr: "+dezformat.format(protgeb.getValue()/100)+" "+(String)tur62l.getSelectedItem();
				g2.drawString(str,rand+breite-g2.getFontMetrics().stringWidth(str),60);
				//ist Turniername/Datum zu breit, wird er kleiner (Font f1) gedruckt
				hi=rand+breite-g2.getFontMetrics().stringWidth(str);
				str=turniername+" vom "+turnierdatum;
				if (g2.getFontMetrics().stringWidth(str)+60>hi)
				{
					g2.setFont(f1);
				}
				g2.drawString(str,rand,60);
				g2.setFont(fprin2);

				g2.setColor(Color.lightGray);
				g2.drawLine(rand-2, 62, rand+breite+2, 62);
				g2.setColor(Color.black);

				str="";
				// The class is only shown when the tournament has more than one class.
				if (!klassenname.equals("")&&parent.turnier.maxKlasse>1)
					str+="Klasse "+klassenname+"      ";
				str+="Turnierleiter: "+leitung+"     Unterschrift:";
				g2.drawString(str,rand,79);

				g2.drawLine(rand-2, 81, rand+breite+2, 81);

				str="Durchgang: "+durchgang+"     Boardnummer.: "+tbnrt.getValue()+"     Gefahr: "+tgefahrt.getText()+"     Teiler: "+tteilert.getText();
				g2.drawString(str,rand,100);
				hi=g2.getFontMetrics().stringWidth(str);

				g2.setColor(Color.gray);

				// tischreihe is zero-based, so the first table row prints as 1.
				str="Tischreihe: "+(tischreihe+1);
				if (team)
					str+=": Teamnr. "+pnr+" - "+gegner;
				else
					str+=": Paarnr. "+pnr+" - "+gegner;

				g2.drawString(str,rand+breite-g2.getFontMetrics().stringWidth(str)-5,100);

				g2.setColor(Color.black);
				g2.drawLine(rand-2, 102, rand+breite+2, 102);

				//Name 1.Mannschaft- Name 2.Mannschaft
				if (!homet.isEmpty()
						&&   ! gastt.isEmpty()
				) {
					str=homet+" - "+gastt;
					g2.drawString(str,rand+(breite-g2.getFontMetrics().stringWidth(str))/2,120);
				}
				//Handblätter
				x0=5;//Abstand Randstrich
				int x00=0;//Breite Spalte Symbole
				x1=0;//Breite Spalte West

				str="  West";
				g2.drawString(str,rand+x0,213);

				str="\u2660";
				hi=g2.getFontMetrics().stringWidth(str);
				x00=Math.max(x00, hi);
				g2.drawString(str,rand+x0,228);

				g2.setColor(Color.red);
				str="\u2665";
				hi=g2.getFontMetrics().stringWidth(str);
				x00=Math.max(x00, hi);
				g2.drawString(str,rand+x0,242);

				str="\u2666";
				hi=g2.getFontMetrics().stringWidth(str);
				x00=Math.max(x00, hi);
				g2.drawString(str,rand+x0,256);

				g2.setColor(Color.black);

				str="\u2663";
				hi=g2.getFontMetrics().stringWidth(str);
				x00=Math.max(x00, hi);
				g2.drawString(str,rand+x0,270);

				//Karten West
				g2.setFont(fprin2);
				// nord holds all 16 suit lines: 0-3 Nord, 4-7 Ost, 8-11 Süd, 12-15 West. Each
				// group is in the order spades, hearts, diamonds, clubs, matching the y positions
				// of the symbols.
				str=" "+nord[12].getText();
				hi=g2.getFontMetrics().stringWidth(str);
				x1=Math.max(x1, hi);
				g2.drawString(str,rand+x0+x00,228);

				str=" "+nord[13].getText();
				hi=g2.getFontMetrics().stringWidth(str);
				x1=Math.max(x1, hi);
				g2.drawString(str,rand+x0+x00,242);

				str=" "+nord[14].getText();
				hi=g2.getFontMetrics().stringWidth(str);
				x1=Math.max(x1, hi);
				g2.drawString(str,rand+x0+x00,256);

				str=" "+nord[15].getText();
				hi=g2.getFontMetrics().stringWidth(str);
				x1=Math.max(x1, hi);
				g2.drawString(str,rand+x0+x00,270);

				// The column width covers the symbol column plus the longest card line plus 10
				// points, with a minimum of 60. The next hand is placed from this width.
				x1+=10+x00;
				x1=Math.max(x1, 60);//mind.Platzbedarf

				//Nord
				str="   Nord";
				x2=0;
				g2.drawString(str,rand+x0+x1+x00,156);

				//Symbole Nord und Süd
				str="\u2660";
				g2.drawString(str,rand+x0+x1,171);

				g2.drawString(str,rand+x0+x1,285);
				g2.setColor(Color.red);

				str="\u2665";
				g2.drawString(str,rand+x0+x1,185);

				g2.drawString(str,rand+x0+x1,299);
				str="\u2666";
				g2.drawString(str,rand+x0+x1,199);
				g2.drawString(str,rand+x0+x1,313);
				g2.setColor(Color.black);
				str="\u2663";
				g2.drawString(str,rand+x0+x1,213);

				g2.drawString(str,rand+x0+x1,327);

				//Karten Nord
				g2.setFont(fprin2);

				str=" "+nord[0].getText();
				x2=Math.max(x2, g2.getFontMetrics().stringWidth(str));
				g2.drawString(str,rand+x0+x1+x00,171);

				str=" "+nord[1].getText();
				x2=Math.max(x2, g2.getFontMetrics().stringWidth(str));
				g2.drawString(str,rand+x0+x1+x00,185);

				str=" "+nord[2].getText();
				x2=Math.max(x2, g2.getFontMetrics().stringWidth(str));
				g2.drawString(str,rand+x0+x1+x00,199);

				str=" "+nord[3].getText();
				x2=Math.max(x2, g2.getFontMetrics().stringWidth(str));
				g2.drawString(str,rand+x0+x1+x00,213);

				//Karten Süd
				str="  S\u00fcd";
				g2.drawString(str,rand+x0+x1+x00,270);

				str=" "+nord[8].getText();
				x2=Math.max(x2, g2.getFontMetrics().stringWidth(str));
				g2.drawString(str,rand+x0+x1+x00,285);

				str=" "+nord[9].getText();
				x2=Math.max(x2, g2.getFontMetrics().stringWidth(str));
				g2.drawString(str,rand+x0+x1+x00,299);

				str=" "+nord[10].getText();
				x2=Math.max(x2, g2.getFontMetrics().stringWidth(str));
				g2.drawString(str,rand+x0+x1+x00,313);

				str=" "+nord[11].getText();
				x2=Math.max(x2, g2.getFontMetrics().stringWidth(str));
				g2.drawString(str,rand+x0+x1+x00,327);

				x2+=10+x00;
				x2=Math.max(x2, 60);//mind.Platzbedarf

				//Ost
				x3=0;
				str="  Ost";
				g2.drawString(str,rand+x0+x1+x2+x00,213);

				str="\u2660";
				g2.drawString(str,rand+x0+x1+x2,228);
				g2.setColor(Color.red);
				str="\u2665";
				g2.drawString(str,rand+x0+x1+x2,242);
				str="\u2666";
				g2.drawString(str,rand+x0+x1+x2,256);
				g2.setColor(Color.black);
				str="\u2663";
				g2.drawString(str,rand+x0+x1+x2,270);

				//Karten Ost
				g2.setFont(fprin2);

				str=" "+nord[4].getText();
				x3=Math.max(x3, g2.getFontMetrics().stringWidth(str));
				g2.drawString(str,rand+x0+x1+x2+x00,228);

				str=" "+nord[5].getText();
				x3=Math.max(x3, g2.getFontMetrics().stringWidth(str));
				g2.drawString(str,rand+x0+x1+x2+x00,242);

				str=" "+nord[6].getText();
				x3=Math.max(x3, g2.getFontMetrics().stringWidth(str));
				g2.drawString(str,rand+x0+x1+x2+x00,256);

				str=" "+nord[7].getText();
				x3=Math.max(x3, g2.getFontMetrics().stringWidth(str));
				g2.drawString(str,rand+x0+x1+x2+x00,270);

				x3+=10+x00;
				x3=Math.max(x3, 60);//mind.Platzbedarf

				// This vertical line separates the hand diagram from the bidding table. It ends at
				// y=338, where the director section begins.
				g2.drawLine(rand+x0+x1+x2+x3, 146, rand+x0+x1+x2+x3, 338);

				//Überschrift der Handblätter
				str="Die Hand";
				if (!homet.isEmpty()
						&&   ! gastt.isEmpty()
				) g2.drawString(str,rand+x1+(x2-g2.getFontMetrics().stringWidth(str))/2,136);
				else g2.drawString(str,rand+x1+(x2-g2.getFontMetrics().stringWidth(str))/2,126);

				//Reizungstabelle
				x4=x1+x2+x3+10;//Startpunkt der Reizungstabelle

				x1=5;
				x2=(breite-x4)/4;//Breite einer Spalte

				g2.setFont(fprin2);

				str="Nord";
				g2.drawString(str,rand+x4+x2,156);

				g2.setFont(fprin4);

				//Namen der Nord-Spalte im Kopf, ggfs. gekürzt
				str=spnamen[0].getText();
				// The player name is shortened to fit one bidding column (x2). The first try drops
				// the last four characters and adds "...". It then shortens one character at a
				// time until it fits or two characters remain. Example: "abcdefghij" is tried
				// first as "abcdef...".
				if (g2.getFontMetrics().stringWidth(str)>= x2) {
					l=str.length()-4;
					do {
						strt= str.substring(0,l);
						strt+="...";
						l--;
					} while (g2.getFontMetrics().stringWidth(strt)>=x2&&l>1);
					str=strt;
				}
				g2.drawString(str,rand+x4+x2,169);

				//Reizungstabelle Nord

				g2.setFont(fprin2);

				// Eight bidding rounds per seat, with round i at y=186+14*i.
				for (i=0; i<8; i++) {
					str=reizung[0][i].getText();//Reizung Nord

					xz=0; itok=false;
					//Einsprung, falls Symbole in Karten dabei: Tokenizer mit 4 Symbol-Seperatoren
					StringTokenizer to1 = new StringTokenizer(str,"\u2660\u2663\u2665\u2666",true);
					help2=to1.countTokens();

					for (ii=0; ii < help2; ii++) {
						tok = to1.nextToken();
						itok=false;

						// A token holds either a single suit symbol or text without symbols, so at
						// most one of these branches applies. Hearts and diamonds are drawn red,
						// spades and clubs black.
						if (tok.indexOf(0x2660)>=0) {//Verzweigen, wenn Symbol vorhanden
							g2.setColor(Color.black);
							g2.drawString("\u2660",rand+x4+xz+x2,156+i*14+30);
							xz+=g2.getFontMetrics().stringWidth("\u2660");
							itok=true;
						}

						if (tok.indexOf(0x2663)>=0) {
							g2.setColor(Color.black);
							g2.drawString("\u2663",rand+x4+xz+x2,156+i*14+30);
							xz+=g2.getFontMetrics().stringWidth("\u2663");
							itok=true;
						}

						if (tok.indexOf(0x2665)>=0) {
							g2.setColor(Color.red);
							g2.drawString("\u2665",rand+x4+xz+x2,156+i*14+30);
							xz+=g2.getFontMetrics().stringWidth("\u2665");
							itok=true;
						}

						if (tok.indexOf(0x2666)>=0) {
							g2.setColor(Color.red);
							g2.drawString("\u2666",rand+x4+xz+x2,156+i*14+30);
							xz+=g2.getFontMetrics().stringWidth("\u2666");
							itok=true;
						}

						//Wert ohne Symbol: Text

						if (itok==false) {
							g2.setFont(fprin2);
							g2.setColor(Color.black);
							g2.drawString(tok,rand+x4+xz+x2,156+i*14+30);
							xz+=g2.getFontMetrics().stringWidth(tok);

						}
					}
				}
				x1+=10;

				//Überschriften Ost
				g2.setColor(Color.black);

				g2.setFont(fprin2);

				str="Ost";
				g2.drawString(str,rand+x4+x2+x2,156);

				//Namen der Ost-Spalte im Kopf
				str=spnamen[1].getText();
				g2.setFont(fprin4);
				if (g2.getFontMetrics().stringWidth(str)>= x2) {
					l=str.length()-4;
					do {
						strt= str.substring(0,l);
						strt+="...";
						l--;
					} while (g2.getFontMetrics().stringWidth(strt)>=x2&&l>1);
					str=strt;
				}
				g2.drawString(str,rand+x4+x2+x2,169);

				//Reizungstabelleneinträge Ost
				g2.setFont(fprin2);

				for (i=0; i<8; i++) {
					str=str=reizung[1][i].getText();

					xz=0; itok=false;
					//Einsprung, falls Symbole in Karten dabei: Tokenizer mit allen Symbol-Seperatoren
					StringTokenizer to1 = new StringTokenizer(str,"\u2660\u2663\u2665\u2666",true);
					help2=to1.countTokens();
					for (ii=0; ii < help2; ii++) {
						tok = to1.nextToken();
						itok=false;

						if (tok.indexOf(0x2660)>=0) {//Verzweigen, wenn Symbol vorhanden
							g2.setColor(Color.black);
							g2.drawString("\u2660",rand+x4+x2+x2+xz,156+i*14+30);
							xz+=g2.getFontMetrics().stringWidth("\u2660");
							itok=true;
						}

						if (tok.indexOf(0x2663)>=0) {
							g2.setColor(Color.black);
							g2.drawString("\u2663",rand+x4+x2+x2+xz,156+i*14+30);
							xz+=g2.getFontMetrics().stringWidth("\u2663");
							itok=true;
						}

						if (tok.indexOf(0x2665)>=0) {
							g2.setColor(Color.red);
							g2.drawString("\u2665",rand+x4+x2+x2+xz,156+i*14+30);
							xz+=g2.getFontMetrics().stringWidth("\u2665");
							itok=true;
						}

						if (tok.indexOf(0x2666)>=0) {
							g2.setColor(Color.red);
							g2.drawString("\u2666",rand+x4+x2+x2+xz,156+i*14+30);
							xz+=g2.getFontMetrics().stringWidth("\u2666");
							itok=true;
						}
						//Wert ohne Symbol: Text

						if (itok==false) {

							g2.setFont(fprin2);
							g2.setColor(Color.black);
							g2.drawString(tok,rand+x4+x2+x2+xz,156+i*14+30);
							xz+=g2.getFontMetrics().stringWidth(tok);
						}
					}
				}

				//Schrift wieder auf eine normale Schriftart zurücksetzen
				g2.setFont(fprin2);
				g2.setColor(Color.black);

				//Überschriften Süd
				str="S\u00fcd";
				g2.drawString(str,rand+x4+x2+x2+x2,156);

				//Namen der Süd-Spalte im Kopf
				str=spnamen[2].getText();
				g2.setFont(fprin4);
				if (g2.getFontMetrics().stringWidth(str)>= x2) {
					l=str.length()-4;
					do {
						strt= str.substring(0,l);
						strt+="...";
						l--;
					} while (g2.getFontMetrics().stringWidth(strt)>=x2&&l>1);
					str=strt;
				}
				g2.drawString(str,rand+x4+x2+x2+x2,169);

				//Reizungstabelleneinträge Süd

				g2.setFont(fprin2);
				for (i=0; i<8; i++) {
				str=reizung[2][i].getText();

					xz=0; itok=false;
					//Einsprung, falls Symbole in Karten dabei: Tokenizer mit allen Symbol-Seperatoren
					StringTokenizer to1 = new StringTokenizer(str,"\u2660\u2663\u2665\u2666",true);
					help2=to1.countTokens();
					for (ii=0; ii < help2; ii++) {
						tok = to1.nextToken();
						itok=false;

						if (tok.indexOf(0x2660)>=0) {//Verzweigen, wenn Symbol vorhanden
							g2.setColor(Color.black);
							g2.drawString("\u2660",rand+x4+x2+x2+x2+xz,156+i*14+30);
							xz+=g2.getFontMetrics().stringWidth("\u2660");
							itok=true;
						}

						if (tok.indexOf(0x2663)>=0) {
							g2.setColor(Color.black);
							g2.drawString("\u2663",rand+x4+x2+x2+x2+xz,156+i*14+30);
							xz+=g2.getFontMetrics().stringWidth("\u2663");
							itok=true;
						}

						if (tok.indexOf(0x2665)>=0) {
							g2.setColor(Color.red);
							g2.drawString("\u2665",rand+x4+x2+x2+x2+xz,156+i*14+30);
							xz+=g2.getFontMetrics().stringWidth("\u2665");
							itok=true;
						}

						if (tok.indexOf(0x2666)>=0) {
							g2.setColor(Color.red);
							g2.drawString("\u2666",rand+x4+x2+x2+x2+xz,156+i*14+30);
							xz+=g2.getFontMetrics().stringWidth("\u2666");
							itok=true;
						}

						//Wert ohne Symbol: Text

						if (itok==false) {

							g2.setFont(fprin2);
							g2.setColor(Color.black);
							g2.drawString(tok,rand+x4+x2+x2+x2+xz,156+i*14+30);
							xz+=g2.getFontMetrics().stringWidth(tok);
						}
					}
				}

				//Überschriften West
				g2.setFont(fprin2);
				g2.setColor(Color.black);


				str="West";
				g2.drawString(str,rand+x4,156);

				//Namen der West-Spalte im Kopf
				str=spnamen[3].getText();
				g2.setFont(fprin4);
				if (g2.getFontMetrics().stringWidth(str)>= x2) {
					l=str.length()-4;
					do {
						strt= str.substring(0,l);
						strt+="...";
						l--;
					} while (g2.getFontMetrics().stringWidth(strt)>=x2&&l>1);
					str=strt;
				}
				g2.drawString(str,rand+x4,169);

				//Reizungstabelleneinträge West

				g2.setFont(fprin2);
				for (i=0; i<8; i++) {

					str=reizung[3][i].getText();
					xz=0; itok=false;
					//Einsprung, falls Symbole in Karten dabei: Tokenizer mit 4 Symbol-Seperatoren
					StringTokenizer to1 = new StringTokenizer(str,"\u2660\u2663\u2665\u2666",true);
					help2=to1.countTokens();
					for (ii=0; ii < help2; ii++) {
						tok = to1.nextToken();
						itok=false;

						if (tok.indexOf(0x2660)>=0) {//Verzweigen, wenn Symbol vorhanden
							g2.setColor(Color.black);
							g2.drawString("\u2660",rand+x4+xz,156+i*14+30);
							xz+=g2.getFontMetrics().stringWidth("\u2660");
							itok=true;
						}

						if (tok.indexOf(0x2663)>=0) {
							g2.setColor(Color.black);
							g2.drawString("\u2663",rand+x4+xz,156+i*14+30);
							xz+=g2.getFontMetrics().stringWidth("\u2663");
							itok=true;
						}

						if (tok.indexOf(0x2665)>=0) {
							g2.setColor(Color.red);
							g2.drawString("\u2665",rand+x4+xz,156+i*14+30);
							xz+=g2.getFontMetrics().stringWidth("\u2665");
							itok=true;
						}

						if (tok.indexOf(0x2666)>=0) {
							g2.setColor(Color.red);
							g2.drawString("\u2666",rand+x4+xz,156+i*14+30);
							xz+=g2.getFontMetrics().stringWidth("\u2666");
							itok=true;
						}
						//Wert ohne Symbol: Text

						if (itok==false) {

							g2.setFont(fprin2);
							g2.setColor(Color.black);
							g2.drawString(tok,rand+x4+xz,156+i*14+30);
							xz+=g2.getFontMetrics().stringWidth(tok);

						}
					}
				}

				//Reizung: Die Reizung

				g2.setFont(fprin2);
				g2.setColor(Color.black);
				str="Die Reizung";
				if (!homet.isEmpty()
						&&   ! gastt.isEmpty()
				) g2.drawString(str,rand+x4+(x2+x2+x2+x2-g2.getFontMetrics().stringWidth(str))/2,136);
				else g2.drawString(str,rand+x4+(x2+x2+x2+x2-g2.getFontMetrics().stringWidth(str))/2,126);

				str=erg1t.getText();
				str="Erzieltes Ergebnis:              "+str;

				y=14;
				// Teams print the achieved result at y=313 with the other table's result below at
				// 327. Pairs print only the achieved result, at 327.
				if (team) y=0;//bei Teams folgt darunter das Ergebnis am anderen Tisch

				xz=0; itok=false;
				//Einsprung, falls Symbole in Karten dabei: Tokenizer mit 4 Symbol-Seperatoren
				StringTokenizer to1 = new StringTokenizer(str,"\u2660\u2663\u2665\u2666",true);
				help2=to1.countTokens();
				for (ii=0; ii < help2; ii++) {
					tok = to1.nextToken();
					itok=false;

					if (tok.indexOf(0x2660)>=0) {//Verzweigen, wenn Symbol vorhanden
						g2.setColor(Color.black);
						g2.drawString("\u2660",rand+x4+xz,313+y);
						xz+=g2.getFontMetrics().stringWidth("\u2660");
						itok=true;
					}

					if (tok.indexOf(0x2663)>=0) {
						g2.setColor(Color.black);
						g2.drawString("\u2663",rand+x4+xz,313+y);
						xz+=g2.getFontMetrics().stringWidth("\u2663");
						itok=true;
					}

					if (tok.indexOf(0x2665)>=0) {
						g2.setColor(Color.red);
						g2.drawString("\u2665",rand+x4+xz,313+y);
						xz+=g2.getFontMetrics().stringWidth("\u2665");
						itok=true;
					}

					if (tok.indexOf(0x2666)>=0) {
						g2.setColor(Color.red);
						g2.drawString("\u2666",rand+x4+xz,313+y);
						xz+=g2.getFontMetrics().stringWidth("\u2666");
						itok=true;
					}
					//Wert ohne Symbol: Text

					if (itok==false) {
						g2.setColor(Color.black);
						g2.drawString(tok,rand+x4+xz,313+y);
						xz+=g2.getFontMetrics().stringWidth(tok);
					}
				}

				//Ergebnis am anderen Tisch: nur bei Teams
				if (team)
				{
					str=erg2t.getText();
					if (parent==null) str="ggfs. Ergebnis am anderen Tisch: "+str;
					else str="Ergebnis am anderen Tisch: "+str;
					xz=0; itok=false;
					//Einsprung, falls Symbole in Karten dabei: Tokenizer mit 4 Symbol-Seperatoren
					to1 = new StringTokenizer(str,"\u2660\u2663\u2665\u2666",true);
					help2=to1.countTokens();
					for (ii=0; ii < help2; ii++) {
						tok = to1.nextToken();
						itok=false;

						if (tok.indexOf(0x2660)>=0) {//Verzweigen, wenn Symbol vorhanden
							g2.setColor(Color.black);
							g2.drawString("\u2660",rand+x4+xz,327);
							xz+=g2.getFontMetrics().stringWidth("\u2660");
							itok=true;
						}

						if (tok.indexOf(0x2663)>=0) {
							g2.setColor(Color.black);
							g2.drawString("\u2663",rand+x4+xz,327);
							xz+=g2.getFontMetrics().stringWidth("\u2663");
							itok=true;
						}

						if (tok.indexOf(0x2665)>=0) {
							g2.setColor(Color.red);
							g2.drawString("\u2665",rand+x4+xz,327);
							xz+=g2.getFontMetrics().stringWidth("\u2665");
							itok=true;
						}

						if (tok.indexOf(0x2666)>=0) {
							g2.setColor(Color.red);
							g2.drawString("\u2666",rand+x4+xz,327);
							xz+=g2.getFontMetrics().stringWidth("\u2666");
							itok=true;
						}
						//Wert ohne Symbol: Text

						if (itok==false) {
							g2.setColor(Color.black);
							g2.drawString(tok,rand+x4+xz,327);
							xz+=g2.getFontMetrics().stringWidth(tok);
						}
					}
				}
			}

			//Darstellung des Turnierleiters

			g2.setColor(new Color(230,230,230));
			g2.fillRect(rand-2, 338, breite+4, 18);
			g2.setColor(Color.black);
			g2.drawLine(rand-2, 338, rand+breite+2, 338);

			g2.setFont(f5);
			str="Darstellung des Turnierleiters und seine Entscheidung";
			g2.drawString(str,rand,352);

			g2.setFont(fprin2);

			g2.drawLine(rand-2, 355, rand+breite+2, 355);

			str=ent1.getText();

			// Wrapping rule used for all free text: line breaks (\n, \r, \f) start a new printed
			// line, and StringTokenizer drops empty lines between them. Tabs split a line into
			// segments separated by the width of three spaces. Spaces and suit symbols come back
			// as their own tokens. A token that would pass breite starts a new line 15 points
			// lower. A single token wider than breite is still drawn and overhangs.
			StringTokenizer to1 = new StringTokenizer(str, "\n\r\f");
			help5 = to1.countTokens();

			help1 = 0;
			for (int j=0; j < help5; j++) {
				tt1 = to1.nextToken();
				StringTokenizer to2 = new StringTokenizer(tt1, "\t");
				int help12= to2.countTokens();
				help3=0;
				for (int segment=0; segment < help12; segment++) {
					tt2=to2.nextToken();
					StringTokenizer to = new StringTokenizer(tt2, " \u2660\u2663\u2665\u2666", true);
					help2 = to.countTokens();

					for (i=0; i < help2; i++) {
						tt = to.nextToken();
						itok=false;

						if (tt.indexOf(0x2660)>=0) {//Verzweigen, wenn Symbol vorhanden
							g2.setColor(Color.black);
							tt="\u2660";
							itok=true;
						}

						if (tt.indexOf(0x2663)>=0) {
							g2.setColor(Color.black);
							tt="\u2663";
							itok=true;
						}

						if (tt.indexOf(0x2665)>=0) {
							g2.setColor(Color.red);
							tt="\u2665";
							itok=true;
						}

						if (tt.indexOf(0x2666)>=0) {
							g2.setColor(Color.red);
							tt="\u2666";
							itok=true;
						}

						//Wert ohne Symbol: Text
						if (itok==false) {
							g2.setFont(fprin2);
							g2.setColor(Color.black);
						}
						// Wrapping is checked before drawing, so a token is never split. help3 is
						// the x offset within the current line.
						if ((help3 + g2.getFontMetrics().stringWidth(tt)) > breite) {
							help1++;help3=0;
						}

						g2.drawString(tt,rand+help3,369+help1*15);

						help3 += g2.getFontMetrics().stringWidth(tt);
						// The font is reset after every token so the next width measurement uses
						// the body font.
						g2.setFont(fprin2);
					}

					// The gap between tab segments is measured in the body font regardless of the
					// last token's font.
					help3+=g2.getFontMetrics(fprin2).stringWidth("   ");
				}

				// Every input line ends a printed line, even if it ended exactly at the right
				// edge.
				help1++;help3=0;
			}

			// After the loop help1 is one past the last used line. The director's text area always
			// reserves at least 10 lines. Example: 3 lines gives help1=9 and the divider at y=507;
			// 15 lines gives help1=14 and the divider at y=582.
			help1=Math.max(help1-1, 9 );

			g2.drawLine(rand-2, 372+help1*15, rand+breite+2, 372+help1*15);
			//Die Beschwerdeführende Mannschaft

			g2.setFont(f5);
			str="Beschwerdeführer: ";
			g2.drawString(str,rand,372+help1*15+15);
			px=g2.getFontMetrics().stringWidth(str);

			g2.setFont(fprin2);

			str="";
			// beschwerde starts as " ". A null value prints seven spaces to keep room for a
			// handwritten entry.
			if (beschwerde != null) str+=beschwerde;
			else str+="       ";
			// A blank form (parent null) prints both answers so one can be struck out. Otherwise
			// b11 decides.
			if (parent==null) str+="     Der Beschwerdeführer will gehört werden:  Ja / Nein";
			else
			{
				if (b11) str+="     Der Beschwerdeführer will gehört werden:  Ja";
				else str+="     Der Beschwerdeführer will gehört werden:  Nein";
			}
			g2.drawString(str,rand+px,372+help1*15+15);

			//Kontaktadresse der Beschwerdeführenden Mannschaft
			str="Kontakt (Name, Vorname, Adresse, ggfs. Tel., Fax und e-mail):";
			g2.drawString(str,rand,372+help1*15+30);
			g2.setColor(Color.lightGray);
			g2.drawLine(rand-2, 372+help1*15+32, rand+breite+2, 372+help1*15+32);
			g2.setColor(Color.black);

			str="";
			// The name comes from adresse11[0] if set, otherwise from the selected entry in
			// beschwerdename. adresse1[1..2] are address lines and [3..5] are phone, fax and
			// e-mail. Non-empty parts are joined with "; ".
			if (adresse11[0].length()>0)
				str=adresse11[0];
			else
				if (beschwerdename.getSelectedIndex()>=0)
					str=(String)beschwerdename.getSelectedItem();
			if (adresse1[1].getText().length()>0) str+="; "+adresse1[1].getText();
			if (adresse1[2].getText().length()>0) str+="; "+adresse1[2].getText();
			g2.drawString(str,rand,372+help1*15+45);
			str="";
			if (adresse1[3].getText().length()>0) {str="Tel. "+adresse1[3].getText();}
			if (adresse1[4].getText().length()>0) {
				if (str.length()>0) str+="; ";
				str+="FAX:  "+adresse1[4].getText();
			}
			if (adresse1[5].getText().length()>0) {
				if (str.length()>0) str+="; ";
				str+="E-Mail: "+adresse1[5].getText();
			}
			g2.drawString(str,rand,372+help1*15+60);

			//Überschrift Stellungnahmen
			g2.setColor(new Color(230,230,230));
			g2.fillRect(rand-2, 372+help1*15+77, breite+4, 18);
			g2.setColor(Color.black);
			g2.drawLine(rand-2, 372+help1*15+77, rand+breite+2, 372+help1*15+77);

			//Stellungnahme der Beschwerdeführenden Partei

			y0=374+help1*15+92;//Start der Tabelle

			g2.setFont(f5);

			str="Stellungnahme der beschwerdeführenden Partei";
			g2.drawString(str,rand,y0-1);
			g2.drawLine(rand-2, y0+2, rand+breite+2, y0+2);

			g2.setFont(fprin2);

			str=stellungnahmeprotest.getText();

			to1 = new StringTokenizer(str, "\n\r\f");
			help5 = to1.countTokens();
			// Each director line beyond ten takes one line away from the complainant statement on
			// page 1. Example: help1=9 gives maxzeilen=13.
			int maxzeilen=22-help1; //max. mögliche Zeilenzahl für Stellungnahme des Beschwerdeführers
			// This first pass only measures: it counts wrapped lines without drawing, so the code
			// can choose between inline printing and a separate page.
			help1 = 0;
			for (int j=0; j < help5; j++) {
				tt1 = to1.nextToken();
				StringTokenizer to2 = new StringTokenizer(tt1, "\t");
				int help12= to2.countTokens();
				help3=0;
				for (int segment=0; segment < help12; segment++) {
					tt2=to2.nextToken();
					StringTokenizer to = new StringTokenizer(tt2, " \u2660\u2663\u2665\u2666", true);
					help2 = to.countTokens();

					for (i=0; i < help2; i++) {
						tt = to.nextToken();
						itok=false;
						if (tt.indexOf(0x2660)>=0) {//Verzweigen, wenn Symbol vorhanden
							g2.setColor(Color.black);
							tt="\u2660";
							itok=true;
						}

						if (tt.indexOf(0x2663)>=0) {
							g2.setColor(Color.black);
							tt="\u2663";
							itok=true;
						}

						if (tt.indexOf(0x2665)>=0) {
							g2.setColor(Color.red);
							tt="\u2665";
							itok=true;
						}

						if (tt.indexOf(0x2666)>=0) {
							g2.setColor(Color.red);
							tt="\u2666";
							itok=true;
						}
						//Wert ohne Symbol: Text
						if (itok==false) {
							g2.setFont(fprin2);
							g2.setColor(Color.black);
						}
						if ((help3 + g2.getFontMetrics().stringWidth(tt)) > breite) {
							help1++;help3=0;
						}

						help3+= g2.getFontMetrics().stringWidth(tt);
						g2.setFont(fprin2);

					}

					help3+=g2.getFontMetrics(fprin2).stringWidth("   ");
				}
				help1++;help3=0;
			}

			// An empty statement gets ruled blank lines for handwriting instead of text.
			if (help1==0)
			{
				for (i=0; i < maxzeilen ; i++)
					g2.drawLine(rand-2, y0+19+i*15, rand+breite+2, y0+19+i*15);
			}
			//Rahmen um das Ganze
			g2.drawLine(rand-2, y0+19+maxzeilen*15, rand+breite+2, y0+19+maxzeilen*15);
			g2.drawLine(rand-2, 20, rand-2, y0+19+maxzeilen*15);
			g2.drawLine(rand+breite+2, 20, rand+breite+2, y0+19+maxzeilen*15);

			// y0 moves to the baseline of the first text line in the statement box.
			y0 += 17;

			// Up to maxzeilen+1 wrapped lines are printed inline. More than that leaves only a
			// note here and sets bit 1 for an extra page.
			if (help1>maxzeilen+1)
			{
				str="Stellungnahme auf gesonderter Seite";
				g2.drawString(str,rand,y0);
				printzusatz|=1;
			}
			else
			{
				str=stellungnahmeprotest.getText();
				to1 = new StringTokenizer(str, "\n\r\f");
				help5 = to1.countTokens();
				help1 = 0;
				for (int j=0; j < help5; j++) {
					tt1 = to1.nextToken();
					StringTokenizer to2 = new StringTokenizer(tt1, "\t");
					int help12= to2.countTokens();
					help3=0;
					for (int segment=0; segment < help12; segment++) {
						tt2=to2.nextToken();
						StringTokenizer to = new StringTokenizer(tt2, " \u2660\u2663\u2665\u2666", true);
						help2 = to.countTokens();

						for (i=0; i < help2; i++) {
							tt = to.nextToken();
							itok=false;

							if (tt.indexOf(0x2660)>=0) {//Verzweigen, wenn Symbol vorhanden
								g2.setColor(Color.black);
								tt="\u2660";
								itok=true;
							}

							if (tt.indexOf(0x2663)>=0) {
								g2.setColor(Color.black);
								tt="\u2663";
								itok=true;
							}

							if (tt.indexOf(0x2665)>=0) {
								g2.setColor(Color.red);
								tt="\u2665";
								itok=true;
							}

							if (tt.indexOf(0x2666)>=0) {
								g2.setColor(Color.red);
								tt="\u2666";
								itok=true;
							}
							//Wert ohne Symbol: Text
							if (itok==false) {
								g2.setFont(fprin2);
								g2.setColor(Color.black);
							}
							if ((help3 + g2.getFontMetrics().stringWidth(tt)) > breite) {
								help1++;help3=0;
							}

							g2.drawString(tt,rand+help3,y0+help1*15);

							help3+= g2.getFontMetrics().stringWidth(tt);
							g2.setFont(fprin2);
						}
						help3+=g2.getFontMetrics(fprin2).stringWidth("   ");
					}

					help1++;help3=0;
				}
			}
			/*
			 * Prüfen, ob Stellungnahme der Gegenpartei und Entscheidung
			 * auf gesonderten Seiten gedruckt werden müssen
			 */
			if (parent!=null)
			{
				//Stellungnahme des Gegners
				help1 = 0;
				str=stellungnahmegegner.getText();

				to1 = new StringTokenizer(str, "\n\r\f");
				help5 = to1.countTokens();
				for (int j=0; j < help5; j++) {
					tt1 = to1.nextToken();
					StringTokenizer to2 = new StringTokenizer(tt1, "\t");
					int help12= to2.countTokens();
					help3=0;
					for (int segment=0; segment < help12; segment++) {
						tt2=to2.nextToken();
						StringTokenizer to = new StringTokenizer(tt2, " \u2660\u2663\u2665\u2666", true);
						help2 = to.countTokens();

						for (i=0; i < help2; i++) {
							tt = to.nextToken();
							itok=false;

							if (tt.indexOf(0x2660)>=0) {//Verzweigen, wenn Symbol vorhanden
								tt="\u2660";
								itok=true;
							}

							if (tt.indexOf(0x2663)>=0) {
								tt="\u2663";
								itok=true;
							}

							if (tt.indexOf(0x2665)>=0) {
								tt="\u2665";
								itok=true;
							}

							if (tt.indexOf(0x2666)>=0) {
								tt="\u2666";
								itok=true;
							}
							//Wert ohne Symbol: Text
							if (itok==false) {
								g2.setFont(fprin2);
							}
							if ((help3 + g2.getFontMetrics().stringWidth(tt)) > breite) {
								help1++;help3=0;
							}

							help3+= g2.getFontMetrics().stringWidth(tt);
							g2.setFont(fprin2);
						}
						help3+=g2.getFontMetrics(fprin2).stringWidth("   ");
					}
					help1++;help3=0;
				}
				if (help1>13)
					printzusatz|=2;


				//Begründung und Entscheidung des Turniergerichts
				help1=0;
				str=entscheidungschied.getText();

				to1 = new StringTokenizer(str, "\n\r\f");
				help5 = to1.countTokens();
				for (int j=0; j < help5; j++) {
					tt1 = to1.nextToken();
					StringTokenizer to2 = new StringTokenizer(tt1, "\t");
					int help12= to2.countTokens();
					help3=0;
					for (int segment=0; segment < help12; segment++) {
						tt2=to2.nextToken();
						StringTokenizer to = new StringTokenizer(tt2, " \u2660\u2663\u2665\u2666", true);
						help2 = to.countTokens();

						for (i=0; i < help2; i++) {
							tt = to.nextToken();
							itok=false;

							if (tt.indexOf(0x2660)>=0) {//Verzweigen, wenn Symbol vorhanden
								tt="\u2660";
								itok=true;
							}

							if (tt.indexOf(0x2663)>=0) {
								tt="\u2663";
								itok=true;
							}

							if (tt.indexOf(0x2665)>=0) {
								tt="\u2665";
								itok=true;
							}

							if (tt.indexOf(0x2666)>=0) {
								tt="\u2666";
								itok=true;
							}
							//Wert ohne Symbol: Text
							if (itok==false) {
								g2.setFont(fprin2);
							}
							if ((help3 + g2.getFontMetrics().stringWidth(tt)) > breite) {
								help1++;help3=0;
							}

							help3+= g2.getFontMetrics().stringWidth(tt);
							g2.setFont(fprin2);
						}
						help3+=g2.getFontMetrics(fprin2).stringWidth("   ");

					}
					help1++;help3=0;
				}
				if (help1>13)
				{
					printzusatz|=4;
				}
			}

			//Seitenzahl
			str="Seite "+(pi+1)+" von "+(2+anzspl);
			// The page number sits 15 points above the bottom of the imageable area.
			g2.drawString(str,rand+(breite-g2.getFontMetrics().stringWidth(str))/2,(int)height-15);
		}
		else
			if (pi==1) {//Zweite Seite: Von der Gegenpartei
				// Page 1 has no tournament header, so content starts at y=57, just below the title
				// bar.
				y0=57;//Starthöhe

				//Die Gegenpartei

				g2.setFont(fprin2);

				g2.setFont(f5);
				str="Gegenpartei: ";
				g2.drawString(str,rand,y0);
				px=g2.getFontMetrics().stringWidth(str);

				g2.setFont(fprin2);
				str="";
				if (gegenseite != null)
					str+=gegenseite;
				else str+="       ";
				if (parent==null) str+="     Die Gegenpartei will gehört werden:  Ja / Nein";
				else
				{
					if (b21)
						str+="     Die Gegenpartei will gehört werden:  Ja";
					else
						str+="     Die Gegenpartei will gehört werden:  Nein";
				}
				g2.drawString(str,rand+px,y0);

				//Adresse der Gegenpartei

				str="Kontakt (Name, Vorname, Adresse, ggfs. Tel., Fax und e-mail):";
				g2.drawString(str,rand,y0+15);

				g2.setColor(Color.lightGray);
				g2.drawLine(rand-2, y0+17, rand+breite+2, y0+17);
				g2.setColor(Color.black);

				if (parent!=null)
				{
					str="";
					// The same layout as for the complainant, using adresse21[0] or gegnername and
					// adresse2[1..5].
					if (adresse21[0].length()>0)
						str=adresse21[0];
					else
						if (gegnername.getSelectedIndex()>=0)
							str=(String)gegnername.getSelectedItem();
					if (adresse2[1].getText().length()>0) str+="; "+adresse2[1].getText();
					if (adresse2[2].getText().length()>0) str+="; "+adresse2[2].getText();
					g2.drawString(str,rand,y0+30);
					str="";
					if (adresse2[3].getText().length()>0)
					{
						str="Tel. "+adresse2[3].getText();
					}
					if (adresse2[4].getText().length()>0) {
						if (str.length()>0) str+="; ";
						str+="FAX:  "+adresse2[4].getText();
					}
					if (adresse2[5].getText().length()>0) {
						if (str.length()>0) str+="; ";
						str+="E-Mail: "+adresse2[5].getText();
					}
					g2.drawString(str,rand,y0+45);
				}
				y0+=15;



				//Stellungnahme der Gegenpartei

				g2.setColor(new Color(230,230,230));
				g2.fillRect(rand-2, y0+47, breite+4, 19);
				g2.setColor(Color.black);
				g2.drawLine(rand-2, y0+47, rand+breite+2, y0+47);
				y0+=64;

				g2.setFont(f5);
				str="Stellungnahme der Gegenpartei";
				g2.drawString(str,rand,y0-1);

				g2.setFont(fprin2);
				g2.drawLine(rand-2, y0+2, rand+breite+2, y0+2);

				// Without parent no text is measured, so help1 stays 0 and the box gets blank
				// lines.
				help1=0;

				if (parent!=null)	{
					str=stellungnahmegegner.getText();

					StringTokenizer to1 = new StringTokenizer(str, "\n\r\f");
					help5 = to1.countTokens();
					for (int j=0; j < help5; j++) {
						tt1 = to1.nextToken();
						StringTokenizer to2 = new StringTokenizer(tt1, "\t");
						int help12= to2.countTokens();
						help3=0;
						for (int segment=0; segment < help12; segment++) {
							tt2=to2.nextToken();
							StringTokenizer to = new StringTokenizer(tt2, " \u2660\u2663\u2665\u2666", true);
							help2 = to.countTokens();

							for (i=0; i < help2; i++) {
								tt = to.nextToken();
								itok=false;

								if (tt.indexOf(0x2660)>=0) {//Verzweigen, wenn Symbol vorhanden
									g2.setColor(Color.black);
									tt="\u2660";
									itok=true;
								}

								if (tt.indexOf(0x2663)>=0) {
									g2.setColor(Color.black);
									tt="\u2663";
									itok=true;
								}

								if (tt.indexOf(0x2665)>=0) {
									g2.setColor(Color.red);
									tt="\u2665";
									itok=true;
								}

								if (tt.indexOf(0x2666)>=0) {
									g2.setColor(Color.red);
									tt="\u2666";
									itok=true;
								}
								//Wert ohne Symbol: Text
								if (itok==false) {
									g2.setFont(fprin2);
									g2.setColor(Color.black);
								}
								if ((help3 + g2.getFontMetrics().stringWidth(tt)) > breite) {
									help1++;help3=0;
								}

								help3+= g2.getFontMetrics().stringWidth(tt);
								g2.setFont(fprin2);
							}
							help3+=g2.getFontMetrics(fprin2).stringWidth("   ");
						}
						help1++;help3=0;
					}
				}

				//Box: Die Stellungnahme der Gegenpartei
				if (help1==0)
					for (i=0; i < 12; i++) {
						g2.drawLine(rand-2, y0+19+i*15, rand+breite+2, y0+19+i*15);
					}
				//Rahmen um das Ganze
				g2.drawLine(rand-2, y0+19+180, rand+breite+2, y0+19+180);
				g2.drawLine(rand-2, 20, rand-2, y0+19+180);
				g2.drawLine(rand+breite+2, 20, rand+breite+2, y0+19+180);

				y0 += 16;
				if (parent!=null)
				{
					// The same threshold of more than 13 lines as in the measurement on page 0, so
					// both pages agree on bit 2.
					if (help1>13)
					{
						str="Stellungnahme auf gesonderter Seite";
						g2.drawString(str,rand,y0);
						printzusatz|=2;
					}
					else
					{
						str=stellungnahmegegner.getText();
						StringTokenizer   to1 = new StringTokenizer(str, "\n\r\f");
						help5 = to1.countTokens();
						help1 = 0;
						for (int j=0; j < help5; j++) {
							tt1 = to1.nextToken();
							StringTokenizer to2 = new StringTokenizer(tt1, "\t");
							int help12= to2.countTokens();
							help3=0;
							for (int segment=0; segment < help12; segment++) {
								tt2=to2.nextToken();
								StringTokenizer to = new StringTokenizer(tt2, " \u2660\u2663\u2665\u2666", true);
								help2 = to.countTokens();

								for (i=0; i < help2; i++) {
									tt = to.nextToken();
									itok=false;

									if (tt.indexOf(0x2660)>=0) {//Verzweigen, wenn Symbol vorhanden
										g2.setColor(Color.black);
										tt="\u2660";
										itok=true;
									}

									if (tt.indexOf(0x2663)>=0) {
										g2.setColor(Color.black);
										tt="\u2663";
										itok=true;
									}

									if (tt.indexOf(0x2665)>=0) {
										g2.setColor(Color.red);
										tt="\u2665";
										itok=true;
									}

									if (tt.indexOf(0x2666)>=0) {
										g2.setColor(Color.red);
										tt="\u2666";
										itok=true;
									}
									//Wert ohne Symbol: Text
									if (itok==false) {
										g2.setFont(fprin2);
										g2.setColor(Color.black);
									}
									if ((help3 + g2.getFontMetrics().stringWidth(tt)) > breite) {
										help1++;help3=0;
									}

									g2.drawString(tt,rand+help3,y0+help1*15);

									help3+= g2.getFontMetrics().stringWidth(tt);
									g2.setFont(fprin2);
								}
								help3+=g2.getFontMetrics(fprin2).stringWidth("   ");
							}
							help1++;help3=0;
						}
					}
				}
				g2.setColor(new Color(230,230,230));
				g2.fillRect(rand-2, y0+184, breite+4, 18);
				g2.setColor(Color.black);

				//Turnierschiedsgericht

				y0+=200;
				g2.setFont(f5);

				str="Turnierschieds- und Disziplinargericht: ";
				g2.drawString(str,rand,y0-1);
				g2.drawLine(rand-2, y0+2, rand+breite+2, y0+2);


				//Box Besetzung
				str="Besetzung";
				y0+=17;
				g2.drawString(str,rand+(breite - g2.getFontMetrics().stringWidth(str))/2,y0);
				g2.drawLine(rand-2, y0+2, rand+breite+2, y0+2);

				g2.setFont(fprin2);

				// Three equal columns of width breite/3 for the chair and the two assessors. On a
				// blank form the hint asks for first name as well.
				for (i=0; i < 3; i++) {
					g2.setFont(fprin2);
					str=""+(i+1)+".)";
					g2.drawString(str,rand+(breite/3)*i+5,y0+17);

					g2.setFont(f1);
					str="(Name, Vorname)";
					if (parent!=null)
						str="(Name)";
					g2.drawString(str,rand+(breite/3)*i+5+(breite/3-g2.getFontMetrics().stringWidth(str))/2,y0+32);

					str="(Unterschrift)";
					g2.drawString(str,rand+(breite/3)*i+5+(breite/3-g2.getFontMetrics().stringWidth(str))/2,y0+62);
				}
				g2.setFont(fprin2);
				//Name Vorsitzender
				str=" ";
				// The chair's name in adresse31[5] takes priority over the selection in sgvor. An
				// unset name prints a single space so the centred column stays in place.
				if (adresse31[5].length()>0)
					str=adresse31[5];
				else
					if (sgvor.getSelectedIndex()>=0)
						str=(String)sgvor.getSelectedItem();
				g2.drawString(str,rand+5+(breite/3-g2.getFontMetrics().stringWidth(str))/2,y0+17);// linke Spalte
				//Name Beisitzer 1
				str=" ";
				// A typed name for an assessor (bei1, bei2) takes priority over the combo box
				// selection.
				if (bei1.length()>0)
					str=bei1;
				else
					if (sgbei1.getSelectedIndex()>=0)
						str=(String)sgbei1.getSelectedItem();
				g2.drawString(str,rand+(breite/3)+5+(breite/3-g2.getFontMetrics().stringWidth(str))/2,y0+17);// mittlere Spalte

				//Name Beisitzer 2
				str=" ";
				if (bei2.length()>0)
					str=bei2;
				else
					if (sgbei2.getSelectedIndex()>=0)
						str=(String)sgbei2.getSelectedItem();
				g2.drawString(str,rand+(breite/3)*2+5+(breite/3-g2.getFontMetrics().stringWidth(str))/2,y0+17);// rechte Spalte

				g2.drawLine(rand+(breite/3), y0+2, rand+(breite/3), y0+64);
				g2.drawLine(rand+(breite/3)*2, y0+2, rand+(breite/3)*2, y0+64);
				g2.setFont(fprin2);
				g2.drawLine(rand-2, y0+64, rand+breite+2, y0+64);
				y0+=64;

				//Adresse des Vorsitzenden

				str="Kontakt des Vorsitzenden (Name, Vorname, Adresse, ggfs. Tel., Fax und e-mail):";
				g2.drawString(str,rand,y0+15);
				g2.setColor(Color.lightGray);
				g2.drawLine(rand-2, y0+17, rand+breite+2, y0+17);
				g2.setColor(Color.black);

				str="";
				if (adresse31[5].length()>0)
					str=adresse31[5];
				else
					if (sgvor.getSelectedIndex()>=0)
						str=(String)sgvor.getSelectedItem();
				// Unlike adresse1 and adresse2, the chair's fields start at index 0: [0..1] are
				// address lines and [2..4] are phone, fax and e-mail.
				if (adresse3[0].getText().length()>0) str+="; "+adresse3[0].getText();
				if (adresse3[1].getText().length()>0) str+="; "+adresse3[1].getText();
				g2.drawString(str,rand,y0+35);
				str="";
				if (adresse3[2].getText().length()>0)
				{
					str="Tel. "+adresse3[2].getText();
				}
				if (adresse3[3].getText().length()>0) {
					if (str.length()>0) str+="; ";
					str+="FAX:  "+adresse3[3].getText();
				}
				if (adresse3[4].getText().length()>0) {
					if (str.length()>0) str+="; ";
					str+="E-Mail: "+adresse3[4].getText();
				}
				g2.drawString(str,rand,y0+50);

				//Protestgebühr
				g2.drawLine(rand-2, y0+62, rand+breite+2, y0+62);
				y0+=77;
				str="Die Protestgebühr   wird einbehalten / wird zurückgegeben";

				// The radio buttons can be null on a blank form. If neither is selected, both
				// options are printed so one can be struck out by hand.
				if (entscheidunggebuehr1!=null&&entscheidunggebuehr1.isSelected()) str="Die Protestgebühr wird einbehalten";
				else if (entscheidunggebuehr2!=null&&entscheidunggebuehr2.isSelected()) str="Die Protestgebühr wird zurückgegeben";
				g2.drawString(str,rand,y0);

				g2.drawLine(rand-2, y0+2, rand+breite+2, y0+2);
				y0+=17;

				str="Bemerkungen zur Protestgebühr: ";
				g2.drawString(str,rand,y0);
				str="";
				if (entscheidunggebuehr!=null) str=entscheidunggebuehr.getText();
				g2.drawString(str,rand+g2.getFontMetrics().stringWidth("Bemerkungen zur Protestgebühr: ")+5,y0);
				g2.setColor(new Color(230,230,230));
				g2.fillRect(rand-2, y0+2, breite+4, 18);
				g2.setColor(Color.black);
				g2.drawLine(rand-2, y0+2, rand+breite+2, y0+2);

				//Entscheidung und Begründung des Schiedsgerichts

				y0+=17;
				g2.setFont(f5);

				str="Entscheidung und Begründung";
				g2.drawString(str,rand,y0-1);

				g2.setFont(fprin2);
				g2.drawLine(rand-2, y0+2, rand+breite+2, y0+2);

				help1 = 0;

				if (parent!=null)	{
					str=entscheidungschied.getText();

					StringTokenizer to1 = new StringTokenizer(str, "\n\r\f");
					help5 = to1.countTokens();
					for (int j=0; j < help5; j++) {
						tt1 = to1.nextToken();
						StringTokenizer to2 = new StringTokenizer(tt1, "\t");
						int help12= to2.countTokens();
						help3=0;
						for (int segment=0; segment < help12; segment++) {
							tt2=to2.nextToken();
							StringTokenizer to = new StringTokenizer(tt2, " \u2660\u2663\u2665\u2666", true);
							help2 = to.countTokens();

							for (i=0; i < help2; i++) {
								tt = to.nextToken();
								itok=false;

								if (tt.indexOf(0x2660)>=0) {//Verzweigen, wenn Symbol vorhanden
									g2.setColor(Color.black);
									tt="\u2660";
									itok=true;
								}

								if (tt.indexOf(0x2663)>=0) {
									g2.setColor(Color.black);
									tt="\u2663";
									itok=true;
								}

								if (tt.indexOf(0x2665)>=0) {
									g2.setColor(Color.red);
									tt="\u2665";
									itok=true;
								}

								if (tt.indexOf(0x2666)>=0) {
									g2.setColor(Color.red);
									tt="\u2666";
									itok=true;
								}
								//Wert ohne Symbol: Text
								if (itok==false) {
									g2.setFont(fprin2);
									g2.setColor(Color.black);
								}
								if ((help3 + g2.getFontMetrics().stringWidth(tt)) > breite) {
									help1++;help3=0;
								}

								help3+= g2.getFontMetrics().stringWidth(tt);
								g2.setFont(fprin2);
							}
							help3+=g2.getFontMetrics(fprin2).stringWidth("   ");
						}
						help1++;help3=0;
					}
				}

				//Box: Entscheidung
				if (help1==0)
					for (i=0; i < 12; i++) {
						g2.drawLine(rand-2, y0+19+i*15, rand+breite+2, y0+19+i*15);
					}
				//Rahmen um das Ganze
				g2.drawLine(rand-2, y0+19+180, rand+breite+2, y0+19+180);
				g2.drawLine(rand-2, 20, rand-2, y0+19+180);
				g2.drawLine(rand+breite+2, 20, rand+breite+2, y0+19+180);

				y0 += 16;
				if (parent!=null)
				{
					// More than 13 lines moves the decision to its own page through bit 4,
					// matching the check on page 0.
					if (help1>13)
					{
						str="Entscheidung und Begründung auf gesonderter Seite";
						g2.drawString(str,rand,y0);

						printzusatz|=4;
					}
					else
					{
						str=entscheidungschied.getText();

						StringTokenizer   to1 = new StringTokenizer(str, "\n\r\f");
						help5 = to1.countTokens();
						help1 = 0;
						for (int j=0; j < help5; j++) {
							tt1 = to1.nextToken();
							StringTokenizer to2 = new StringTokenizer(tt1, "\t");
							int help12= to2.countTokens();
							help3=0;
							for (int segment=0; segment < help12; segment++) {
								tt2=to2.nextToken();
								StringTokenizer to = new StringTokenizer(tt2, " \u2660\u2663\u2665\u2666", true);
								help2 = to.countTokens();

								for (i=0; i < help2; i++) {
									tt = to.nextToken();
									itok=false;

									if (tt.indexOf(0x2660)>=0) {//Verzweigen, wenn Symbol vorhanden
										g2.setColor(Color.black);
										tt="\u2660";
										itok=true;
									}

									if (tt.indexOf(0x2663)>=0) {
										g2.setColor(Color.black);
										tt="\u2663";
										itok=true;
									}

									if (tt.indexOf(0x2665)>=0) {
										g2.setColor(Color.red);
										tt="\u2665";
										itok=true;
									}

									if (tt.indexOf(0x2666)>=0) {
										g2.setColor(Color.red);
										tt="\u2666";
										itok=true;
									}
									//Wert ohne Symbol: Text
									if (itok==false) {
										g2.setFont(fprin2);
										g2.setColor(Color.black);
									}
									if ((help3 + g2.getFontMetrics().stringWidth(tt)) > breite) {
										help1++;help3=0;
									}

									g2.drawString(tt,rand+help3,y0+help1*15);

									help3+= g2.getFontMetrics().stringWidth(tt);
									g2.setFont(fprin2);
								}
								help3+=g2.getFontMetrics(fprin2).stringWidth("   ");
							}
							help1++;help3=0;
						}

					}
				}
				g2.setColor(new Color(230,230,230));
				g2.fillRect(rand-2, y0+184, breite+4, 18);
				g2.setColor(Color.black);

				//DBV-Geschäftsstelle
				y0+=201;
				g2.setFont(f5);
				str="DBV-Geschäftsstelle";
				g2.drawString(str,rand,y0);
				g2.setFont(fprin2);
				g2.drawLine(rand-2, y0+2, rand+breite+2, y0+2);

				y0+=2;
				str="Protest - Nr.:";
				g2.drawString(str,rand,y0+15);
				g2.drawLine(rand+breite/2, y0, rand+breite/2, y0+17);
				str="aus dem Jahr: ";
				g2.drawString(str,rand+breite/2+5,y0+15);
				y0+=18;
				g2.drawLine(rand-2, y0, rand+breite+2, y0);


				g2.drawLine(rand-2, 20, rand-2, y0);
				g2.drawLine(rand+breite+2, 20, rand+breite+2, y0);

				//Seitenzahl

				str="Seite "+(pi+1)+" von "+(2+anzspl);
				g2.drawString(str,rand+(breite-g2.getFontMetrics().stringWidth(str))/2,(int)height-15);
			}

			else { //Zusatzseiten für überlange Texte
				// Extra pages come in bit order: the complainant statement (bit 1), then the
				// opponent statement (bit 2), then the decision (bit 4). A section's page is 2
				// plus the number of lower bits that are set. Example: printzusatz=6 puts the
				// opponent on page 2 and the decision on page 3.
				if (pi>1) {


					//Nur falls überlang: Druck der Stellungnahme Beschwerdeführer
					if (pi==2&&(printzusatz&1)==1) {
						y0=0;
						g2.setColor(new Color(230,230,230));
						g2.fillRect(rand-2, y0+47, breite+4, 19);
						g2.setColor(Color.black);
						g2.drawLine(rand-2, y0+47, rand+breite+2, y0+47);
						y0+=64;

						g2.setFont(f5);
						str="Stellungnahme der beschwerdeführenden Partei";
						g2.drawString(str,rand,y0-1);

						g2.drawLine(rand-2, y0+2, rand+breite+2, y0+2);

						g2.setFont(fprin2);
						str=stellungnahmeprotest.getText();

						StringTokenizer to1 = new StringTokenizer(str, "\n\r\f");
						help5 = to1.countTokens();
						// On this page text starts at line 1 rather than 0, so the first line sits
						// one row lower than on the other extra pages.
						help1 = 1;
						for (int j=0; j < help5; j++) {
							tt1 = to1.nextToken();
							StringTokenizer to2 = new StringTokenizer(tt1, "\t");
							int help12= to2.countTokens();
							help3=0;
							for (int segment=0; segment < help12; segment++) {
								tt2=to2.nextToken();
								StringTokenizer to = new StringTokenizer(tt2, " \u2660\u2663\u2665\u2666", true);
								help2 = to.countTokens();

								for (i=0; i < help2; i++) {
									tt = to.nextToken();
									itok=false;

									if (tt.indexOf(0x2660)>=0) {//Verzweigen, wenn Symbol vorhanden
										g2.setColor(Color.black);
										tt="\u2660";
										itok=true;
									}

									if (tt.indexOf(0x2663)>=0) {
										g2.setColor(Color.black);
										tt="\u2663";
										itok=true;
									}

									if (tt.indexOf(0x2665)>=0) {
										g2.setColor(Color.red);
										tt="\u2665";
										itok=true;
									}
									if (tt.indexOf(0x2666)>=0) {
										g2.setColor(Color.red);
										tt="\u2666";
										itok=true;
									}
									//Wert ohne Symbol: Text
									if (itok==false) {
										g2.setFont(fprin2);
										g2.setColor(Color.black);
									}
									if ((help3 + g2.getFontMetrics().stringWidth(tt)) > breite) {
										help1++;help3=0;
									}

									g2.drawString(tt,rand+help3,y0+help1*15);

									help3+= g2.getFontMetrics().stringWidth(tt);
									g2.setFont(fprin2);
								}
								help3+=g2.getFontMetrics(fprin2).stringWidth("   ");
							}
							help1++;help3=0;
						}

						// The frame on extra pages ends right after the last text line, so its
						// height depends on the text.
						g2.drawLine(rand-2, 20, rand-2, y0+help1*15);
						g2.drawLine(rand+breite+2,20, rand+breite+2, y0+help1*15);
						g2.drawLine(rand-2, y0+help1*15, rand+breite+2, y0+help1*15);

						//Seitenzahl

						str="Seite "+(pi+1)+" von "+(2+anzspl);
						g2.drawString(str,rand+(breite-g2.getFontMetrics().stringWidth(str))/2,(int)height-15);
					}

					//Nur falls überlang: Druck der Stellungnahme Gegner
					if (((pi==2&&(printzusatz&1)==0)||pi==3)&&(printzusatz&2)==2) {
						y0=0;
						g2.setColor(new Color(230,230,230));
						g2.fillRect(rand-2, y0+47, breite+4, 19);
						g2.setColor(Color.black);
						g2.drawLine(rand-2, y0+47, rand+breite+2, y0+47);
						y0+=64;

						g2.setFont(f5);
						str="Stellungnahme der Gegenpartei";
						g2.drawString(str,rand,y0-1);

						g2.setFont(fprin2);

						g2.drawLine(rand-2, y0+2, rand+breite+2, y0+2);

						str=stellungnahmegegner.getText();

						StringTokenizer   to1 = new StringTokenizer(str, "\n\r\f");
						help5 = to1.countTokens();
						help1 = 0;
						for (int j=0; j < help5; j++) {
							tt1 = to1.nextToken();
							StringTokenizer to2 = new StringTokenizer(tt1, "\t");
							int help12= to2.countTokens();
							help3=0;
							for (int segment=0; segment < help12; segment++) {
								tt2=to2.nextToken();
								StringTokenizer to = new StringTokenizer(tt2, " \u2660\u2663\u2665\u2666", true);
								help2 = to.countTokens();

								for (i=0; i < help2; i++) {
									tt = to.nextToken();
									itok=false;

									if (tt.indexOf(0x2660)>=0) {
										g2.setColor(Color.black);
										tt="\u2660";
										itok=true;
									}

									if (tt.indexOf(0x2663)>=0) {
										g2.setColor(Color.black);
										tt="\u2663";
										itok=true;
									}

									if (tt.indexOf(0x2665)>=0) {
										g2.setColor(Color.red);
										tt="\u2665";
										itok=true;
									}

									if (tt.indexOf(0x2666)>=0) {
										g2.setColor(Color.red);
										tt="\u2666";
										itok=true;
									}
									//Wert ohne Symbol: Text
									if (itok==false) {
										g2.setFont(fprin2);
										g2.setColor(Color.black);
									}
									if ((help3 + g2.getFontMetrics().stringWidth(tt)) > breite) {
										help1++;help3=0;
									}

									g2.drawString(tt,rand+help3,y0+help1*15);

									help3+= g2.getFontMetrics().stringWidth(tt);
									g2.setFont(fprin2);
								}
								help3+=g2.getFontMetrics(fprin2).stringWidth("   ");
							}
							help1++;help3=0;
						}

						g2.drawLine(rand-2, 20, rand-2, y0+help1*15);
						g2.drawLine(rand+breite+2,20, rand+breite+2, y0+help1*15);
						g2.drawLine(rand-2, y0+help1*15, rand+breite+2, y0+help1*15);

						//Seitenzahl
						str="Seite "+(pi+1)+" von "+(2+anzspl);
						g2.drawString(str,rand+(breite-g2.getFontMetrics().stringWidth(str))/2,(int)height-15);
					}
					//Nur falls überlang: Druck der Entscheidung
					if ((printzusatz&4)==4&&((pi==2&&(printzusatz&3)==0)||
							(pi==3&&(((printzusatz&3)==1)||(printzusatz&3)==2))||pi==4)) {
						y0=0;
						g2.setColor(new Color(230,230,230));
						g2.fillRect(rand-2, y0+47, breite+4, 19);
						g2.setColor(Color.black);
						g2.drawLine(rand-2, y0+47, rand+breite+2, y0+47);
						y0+=64;

						g2.setFont(f5);
						str="Entscheidung und Begründung des Schiedsgerichst";
						g2.drawString(str,rand,y0-1);

						g2.setFont(fprin2);
						g2.drawLine(rand-2, y0+2, rand+breite+2, y0+2);

						str=entscheidungschied.getText();

						StringTokenizer   to1 = new StringTokenizer(str, "\n\r\f");
						help5 = to1.countTokens();
						help1 = 0;
						for (int j=0; j < help5; j++) {
							tt1 = to1.nextToken();
							StringTokenizer to2 = new StringTokenizer(tt1, "\t");
							int help12= to2.countTokens();
							help3=0;
							for (int segment=0; segment < help12; segment++) {
								tt2=to2.nextToken();
								StringTokenizer to = new StringTokenizer(tt2, " \u2660\u2663\u2665\u2666", true);
								help2 = to.countTokens();

								for (i=0; i < help2; i++) {
									tt = to.nextToken();
									itok=false;

									if (tt.indexOf(0x2660)>=0) {//Verzweigen, wenn Symbol vorhanden
										g2.setColor(Color.black);
										tt="\u2660";
										itok=true;
									}

									if (tt.indexOf(0x2663)>=0) {
										g2.setColor(Color.black);
										tt="\u2663";
										itok=true;
									}

									if (tt.indexOf(0x2665)>=0) {
										g2.setColor(Color.red);
										tt="\u2665";
										itok=true;
									}

									if (tt.indexOf(0x2666)>=0) {
										g2.setColor(Color.red);
										tt="\u2666";
										itok=true;
									}
									//Wert ohne Symbol: Text
									if (itok==false) {
										g2.setFont(fprin2);
										g2.setColor(Color.black);
									}
									if ((help3 + g2.getFontMetrics().stringWidth(tt)) > breite) {
										help1++;help3=0;
									}

									g2.drawString(tt,rand+help3,y0+help1*15);

									help3+= g2.getFontMetrics().stringWidth(tt);
									g2.setFont(fprin2);
								}
								help3+=g2.getFontMetrics(fprin2).stringWidth("   ");
							}
							help1++;help3=0;
						}

						g2.drawLine(rand-2, 20, rand-2, y0+help1*15);
						g2.drawLine(rand+breite+2,20, rand+breite+2, y0+help1*15);
						g2.drawLine(rand-2, y0+help1*15, rand+breite+2, y0+help1*15);

						//Seitenzahl
						str="Seite "+(pi+1)+" von "+(2+anzspl);
						g2.drawString(str,rand+(breite-g2.getFontMetrics().stringWidth(str))/2,(int)height-15);
					}
				}
			}

		// 0 is Printable.PAGE_EXISTS.
		return 0;
	}

}
