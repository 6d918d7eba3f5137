import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.print.Printable;
import java.io.Serializable;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;
import javax.swing.JInternalFrame;
import javax.swing.JTable;

class AdressListe extends JInternalFrame implements Serializable, Printable {

	
  Vector namen;

  Font f4;
  Font f5;
  Font f6;
  Font f7;

  JTable adressen;
  AdressenModel adressModel;
  TableSorter adresssorter;

  int mitg, jung,cpg,fung;

  Vector lastzeile;
  GregorianCalendar heute;
  int eins;
  
  // Variablen, um mehrspaltig auszudrucken
  int aufspalten;
  int aufzeilen;
  int aufkleber;

  boolean[] zf;
  
  Image dbvlogoimage;
  Image berlinlogoimage;
  Vector barcodevector;

  String visitenkartezeile1="4. Deutsche Meisterschaftswoche";
  String visitenkartezeile2="Berlin, 20. - 28. August 2016";
  Color visitenkartenhintergrund=new Color(255, 204, 51);
  Color visitenkartenfarbe=new Color(0, 0, 0);
  // Maße der Visitenkarten in 1/10 mm
  int vkbreit=850;
  int vkhoch=550;
  int vkabho=100;
  int vkabver=0;
  boolean vkclub=true;
  boolean vkbarcode=true;
  


  // Druckt Adressaufkleber bzw. Visitenkarten ab Zeile ll auf eine Seite
  public void printauf(Graphics2D g2, int breit, int hoch, int ll,int pi) {
    g2.setFont(f4);
    // The sign flips on every call, so the page-full bookkeeping below runs only on every second
    // call.
    eins*=-1;
	  
	int[] posx=new int[aufspalten];
	int[] posy=new int[aufzeilen];
	for (int i=0;i<aufspalten;i++) {
		// Wenn nicht in Visitenkartenmodus, dann alles wie gehabt
		posx[i]=i*(breit/aufspalten);
		// Wenn in Visitenkartenmodus, dann müssen die Positionen anders berechnet werden.
		// 1 mm = 72/25.4 Punkte

		if (aufkleber==3) posx[i]=i*(vkbreit+vkabho)*72/254;
	}
	
	for (int i=0;i<aufzeilen;i++) {
		posy[i]=i*hoch/aufzeilen;
		System.out.println("Hi "+posy[i]);
		if (aufkleber==3) posy[i]=i*(vkhoch+vkabver)*72/254;
	}
	int maxh=hoch/aufzeilen;
	// The 20 points leave a gap between columns.
	int maxb=breit/aufspalten-20;
	if (aufkleber==3) {
		// With the defaults, 850*72/254 = 240 and 550*72/254 = 155, which matches the 240-point
		// header band and the centre at +120.
		maxh=vkhoch*72/254;
		maxb=vkbreit*72/254;
	}
	int helpindex2=0;
    for (int l=ll;l<adressModel.getRowCount();l++) {
      // l is a sorted view row; indexes maps it to the position in namen.
      Adressenneu2 adr=(Adressenneu2) namen.elementAt(adresssorter.indexes[l]);
      boolean prtz=true;
      // Wenn das flag auf dem Adressenformular angehakt ist, muss es bei der
      // Selektion gesetzt sein.
      if (zf[0]) prtz=adr.flag1;
      if (zf[1]) prtz=prtz&&adr.flag2;

      // && binds tighter than ||, so with mitg==4 selected rows pass without the other filters,
      // though prtz still applies.
      if (prtz&& (
  		    (mitg==4&&adressen.getSelectionModel().isSelectedIndex(l))||
	        (mitg==0 || ((mitg&adr.status)!=0)) &&
	        (jung==0 || (((heute.get(Calendar.YEAR)-adr.geb.get(Calendar.YEAR)-27)*jung)<0))&&
	        (cpg==0 || (adr.cpsammler))&&
	        (fung==0 || (adr.function>0)))) {
    	  
		// Cells fill row by row: helpindex2%aufspalten gives the column and helpindex2/aufspalten
		// gives the row.
		if (helpindex2<aufspalten*aufzeilen) {
	        // Fall 1: Visitenkarte.
	        // 8cm=226,8 Pt und 1cm=28,3Pt
	        if (aufkleber==3) {
					if (berlinlogoimage==null) {
						// When a club name is printed, the logo is drawn smaller to leave room for
						// it.
						if (vkclub && !adr.club.trim().isEmpty())
							g2.drawImage(dbvlogoimage,posx[helpindex2%aufspalten]+88,posy[helpindex2/aufspalten]+95,64,41,this);
						else 
	    					g2.drawImage(dbvlogoimage,posx[helpindex2%aufspalten]+78,posy[helpindex2/aufspalten]+95,85,54,this);
					} else {
						if (vkclub && !adr.club.trim().isEmpty() )
							g2.drawImage(dbvlogoimage,posx[helpindex2%aufspalten]+28,posy[helpindex2/aufspalten]+95,64,41,this);
						else
							g2.drawImage(dbvlogoimage,posx[helpindex2%aufspalten]+5,posy[helpindex2/aufspalten]+95,85,54,this);
	    				
					}
				  String pstr=visitenkartezeile1;
				  g2.setColor(visitenkartenhintergrund);
				  System.out.println("Drucke von "+posy[helpindex2/aufspalten]+" bis "+(posy[helpindex2/aufspalten]+26));
				  g2.fillRect(posx[helpindex2%aufspalten],posy[helpindex2/aufspalten],240,30);
				  g2.setFont(f5);
				  g2.setColor(visitenkartenfarbe);
				  // A single header line sits at the band's middle; two lines share the 30-point
				  // band.
				  if (visitenkartezeile2.isEmpty()) {
					  g2.drawString(pstr,posx[helpindex2%aufspalten]+120-g2.getFontMetrics().stringWidth(pstr)/2,posy[helpindex2/aufspalten]+18);				  
				  } else {
					  g2.drawString(pstr,posx[helpindex2%aufspalten]+120-g2.getFontMetrics().stringWidth(pstr)/2,posy[helpindex2/aufspalten]+13);				  
					  pstr=visitenkartezeile2;
					  g2.drawString(pstr,posx[helpindex2%aufspalten]+120-g2.getFontMetrics().stringWidth(pstr)/2,posy[helpindex2/aufspalten]+26);				  
				  }
				  				  
	        			  
				  if (vkbarcode) {
					  // The barcode list is indexed by the view row, not by the position in namen.
					  Image him= (Image) barcodevector.elementAt(l);
					  AffineTransform transform=AffineTransform.getTranslateInstance(posx[helpindex2%aufspalten]+61, posy[helpindex2/aufspalten]+61);
					  g2.drawImage(him,transform,null);
					  	  
				  }
				  pstr=adr.vorname+" "+adr.name;
				  if (!(adr.titel.isEmpty())) pstr=adr.titel+" "+pstr;
			      g2.setFont(f6);
			      g2.setColor(Color.BLACK);
				  // The font shrinks one point at a time until the text fits the cell width minus
				  // 10.
				  while (g2.getFontMetrics().stringWidth(pstr) > maxb-10 ) {
					  g2.setFont(g2.getFont().deriveFont(g2.getFont().getSize2D()-1));
				  }
				  if (vkbarcode) {
					  g2.drawString(pstr,posx[helpindex2%aufspalten]+120-g2.getFontMetrics().stringWidth(pstr)/2,posy[helpindex2/aufspalten]+55);				  
				  } else 
					  g2.drawString(pstr,posx[helpindex2%aufspalten]+120-g2.getFontMetrics().stringWidth(pstr)/2,posy[helpindex2/aufspalten]+75);
				  if (vkclub) {
				      g2.setFont(f7);
				      pstr=adr.club.trim();
					  while (g2.getFontMetrics().stringWidth(pstr) > maxb/2-10 ) {
						  g2.setFont(g2.getFont().deriveFont(g2.getFont().getSize2D()-1));
					  }
					  // Mit Berliner Logo steht der Clubname in der linken Hälfte
					  if (berlinlogoimage==null)
						  g2.drawString(pstr, posx[helpindex2%aufspalten]+120-g2.getFontMetrics().stringWidth(pstr)/2,posy[helpindex2/aufspalten]+150);
					  else 
						  g2.drawString(pstr, posx[helpindex2%aufspalten]+60-g2.getFontMetrics().stringWidth(pstr)/2,posy[helpindex2/aufspalten]+150);
				  }

				  if (berlinlogoimage!=null) {
		    			g2.drawImage(berlinlogoimage,posx[helpindex2%aufspalten]+156,posy[helpindex2/aufspalten]+102,84,50,this);
				  }
				  
				  helpindex2++;
	        } else {
	          g2.setFont(f4);

	          String pstr=adr.anrede;
	          g2.drawString(pstr,posx[helpindex2%aufspalten]+10,posy[helpindex2/aufspalten]);

	          // 1. Namenszeile
	          pstr="";
	          if (adr.titel.length()>0) pstr=adr.titel+" ";
	          pstr+=adr.vorname+" "+adr.name;
	          g2.setFont(f4);
	          while (g2.getFontMetrics().stringWidth(pstr) > maxb-10 ) {
	            g2.setFont(g2.getFont().deriveFont(g2.getFont().getSize2D()-1));
	          }
	          g2.drawString(pstr,posx[helpindex2%aufspalten]+10,posy[helpindex2/aufspalten]+14);

	          // 2. Straßenzeile
	          pstr=adr.strasse;
	          g2.setFont(f4);
	          while (g2.getFontMetrics().stringWidth(pstr) > maxb-10 ) {
	            g2.setFont(g2.getFont().deriveFont(g2.getFont().getSize2D()-1));
	          }
	          g2.drawString(pstr,posx[helpindex2%aufspalten]+10,posy[helpindex2/aufspalten]+28);

	          // 3. PLZ-Ortzeile
	          pstr=adr.plz+" "+adr.ort;
	          g2.setFont(f4);
	          while (g2.getFontMetrics().stringWidth(pstr) > maxb-10 ) {
	            g2.setFont(g2.getFont().deriveFont(g2.getFont().getSize2D()-1));
	          }
	          g2.drawString(pstr,posx[helpindex2%aufspalten]+10,posy[helpindex2/aufspalten]+56);
				  helpindex2++;
	        }
		}
		// Seite voll: Startzeile der nächsten Seite merken
		if (helpindex2==aufspalten*aufzeilen && eins>0) {
			// lastzeile holds the start row for each page index; adding only when pi is the last
			// index stores each page's start once. Raising helpindex2 past capacity makes the
			// check fire once and skips the rest of the rows.
			if (pi+1==lastzeile.size()) lastzeile.add(new Integer(l+1));
			helpindex2++;
		}
      }
    }
  }
}
