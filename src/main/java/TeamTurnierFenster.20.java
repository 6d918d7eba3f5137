import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class TeamTurnierFenster extends TurnierFenster implements ActionListener,PropertyChangeListener,Printable {
	int[] anznamenneu;
	JLabel anzeige;
	int firstkl;
	int lastkl;

	JCheckBox[] termin;
	JTextField[] datum;
	JTextField[] turtext;
	JCheckBox rundja;
	JTextField rundnr;
	int anztermine=5;
	
	Font f4,f15;
	
	Font f11,f12,f13,f14;
	
	int maxseiten;
	
	Vector transstartv=new Vector();
	int starty;
	String username="";
	String password="";
	Rectangle rec;

	class Task extends javax.swing.SwingWorker<Void, Void> {
	    @Override
	    public Void doInBackground() {
			return null;
		}

		@Override
		public void done() {

	    	Date jetzt= new Date();
			SimpleDateFormat df = new SimpleDateFormat("d.M.  HH:mm");
		 	
			String meldung="";
	    	
			if (anznamenneu[0]==0) meldung="<html>"+df.format(jetzt)+" Uhr: <br>Keine E-Mail An- oder Abmeldungen</html>";
			else {
				meldung="<html>"+df.format(jetzt)+" Uhr: <br>"+(anznamenneu[0]-anznamenneu[1])+" Anmeldungen ";

		 		if (anznamenneu[1]>0) {
		 			meldung+="<br>und "+anznamenneu[1]+" Abmeldungen ";
		 			namenmodust[2]=true;
		    		if (namenmodust[3]==false) {
		    			setinternational=false;
		    			namenmodust[1]=mer.namenmodus1;
		    			namenmodust[0]=mer.namenmodus0;
		    			namenmodust[4]=false;
		    			namenmodust[5]=false;
		    			namenmodust[3]=true;
		    		}
		 		}
    			meldung+="</html>";
	    		for (int i=turnier.minKlasse;i<=turnier.maxKlasse;i++) 
	    			dirty[i]=true;
	    		namenbmdirty=true;
			}
			anzeige.setText(meldung);
		}
	}

	/**
	 * Sends one confirmation mail to em that lists every team in namvec, and returns false only
	 * when building or sending the mail throws. Each namvec entry is an Object[] with an Integer
	 * class number at 0 and Strings at 1, 2 and 4 to 10.
	 */
	public boolean sendbestaetigung(String em,Vector namvec,boolean test) {
		Vector filevector=new Vector();
		String betreff="Anmeldebestätigung: " +turnier.name;
		String host=mer.host2;
 		String from=mer.user0+ " <"+mer.user2+">";
 		username=mer.username2;
 		password=mer.password2;
 		boolean spaaus1=mer.spaaus1;
 		// This overwrites the configured value, so SMTP authentication is always requested.
 		spaaus1=true;
 		Vector gesendet=new Vector();
		//bisher gesendete Mails laden
	 	try {
	 		FileInputStream iofile=new FileInputStream(mer.home+"/email/send.mail");
	 		ObjectInputStream in=new ObjectInputStream(iofile);
	 		gesendet=(Vector)in.readObject();
	 		in.close();
	 	} catch(Exception e) { }
	 	// Log entry layout: 0 date, 1 kind, 2 To, 3 and 4 empty recipient arrays, 5 subject, 6
	 	// body, 7 attachment names, 8 sender.
	 	Object[] mailob=new Object[9];

			//jetzt wird die email versendet
		try
	    {
			// These are the JVM-wide system properties, so the SMTP settings stay set for the
			// whole program.
			Properties props = System.getProperties();
    		props.put("mail.smtp.host", host);
			props.put("mail.smtp.auth", spaaus1+"");
			Authenticator auth = new PopupAuthenticator();
			Session session=Session.getDefaultInstance(props,auth);
			MimeMessage message = new MimeMessage(session);
			String []sta=new String[1];
			sta[0]="de";
			message.setContentLanguage(sta);
			message.setFrom(new InternetAddress(from));

			message.addRecipient(Message.RecipientType.TO,new InternetAddress(em));
			message.addRecipient(Message.RecipientType.BCC,new InternetAddress("kopie@veranstalter.example"));
			String recip[]=new String[1];
			recip[0]=em;
			mailob[0]=new Date();
			mailob[1]="Anmeldebestätigung";
			mailob[8]=from;
			mailob[2]=recip;
			recip=new String[0];
			mailob[3]=recip;
			mailob[4]=recip;

			message.setSubject(betreff);
			MimeBodyPart mesbody= new MimeBodyPart();
			MimeMultipart multi=new MimeMultipart();
			
			//hiermit wird der Text erzeugt
			String bodytext="Hiermit bestätige ich ihre Anmeldung \n\nTurnier: "+turnier.name
				+" am " +datumstring+"\n ";
			if (namvec.size()>1) bodytext+="\n für die folgenden Teams:\n \n";
			else bodytext+="\n für das folgende Team:\n \n";
			
			// Index 0 stays "Qualifikation". Class i is read from klasse at i-minKlasse, so with
			// minKlasse 1 class 3 is element 2.
			String []klnam=new String[turnier.maxKlasse+1];
			klnam[0]="Qualifikation";
			for (int i=1;i<=turnier.maxKlasse;i++) klnam[i]=((Klasse)klasse.elementAt(i-turnier.minKlasse)).bezeichnung; 
		    for (int i=0;i<namvec.size();i++) {
		    	Object[] ob=(Object[])namvec.elementAt(i);
				// A class line appears only when there is more than one class and no qualification
				// class.
				if (turnier.maxKlasse>turnier.minKlasse && turnier.minKlasse>0) bodytext+="Klasse: "+ klnam[((Integer)ob[0]).intValue()]+":\n";
				bodytext+="   "+ob[8]+"\n";
				bodytext+="        "+ob[1]+" - "+ob[2]+"\n";
				bodytext+="        "+ob[4]+" - "+ob[5]+"\n";
				// The third and fourth pairs are printed only if one of their names is non-empty,
				// and these casts need non-null Strings.
				if (((String)ob[6]).length()>0 || ((String)ob[7]).length()>0 )
					bodytext+="        "+ob[6]+" - "+ob[7]+"\n";
				if (((String)ob[9]).length()>0 || ((String)ob[10]).length()>0 )
					bodytext+="        "+ob[9]+" - "+ob[10]+"\n";
		    }
	    
			bodytext+="\n\n";
			if (turnier.maxKlasse>1 && turnier.minKlasse>0) {
				bodytext+="\n Diese Mail wurde automatisch erzeugt, der Veranstalter behält sich die endgültige Klasseneinteilung vor.\n";
				bodytext+=" Bei Umsetzungen werden Sie jedoch auf jeden Fall rechtzeitig vor dem Turnier benachrichtigt.\n";
			}
			
			bodytext+= "\n\n Anmeldebestätigung Merlin Version "+mer.versiona+"."+mer.versionb+mer.versionc+"\n";
			bodytext+="\n Mit freundlichen Grüßen\n "+mer.lizenz+"\n (" +turnier.veranstalter +")\n";
			
			mesbody.setText(bodytext,"iso-8859-1");
			multi.addBodyPart(mesbody);

			mailob[5]=betreff; 
			mailob[6]=bodytext;
			mailob[7]=filevector;
			
			for (int i=0; i < filevector.size(); i++) {
				String filename=(String)filevector.elementAt(i);
				mesbody = new MimeBodyPart();
				DataSource source = new FileDataSource(filename);
				mesbody.setDataHandler(new DataHandler(source));
				mesbody.setFileName(new File(filename).getName());
				multi.addBodyPart(mesbody);
	    	}
			message.setContent(multi);
			
			Transport transport = session.getTransport("smtp");
			// Host and credentials are passed explicitly here, not taken from the session
			// properties.
			transport.connect(host, username, password);
			transport.sendMessage(message, message.getAllRecipients());

			transport.close();

		 } catch (Exception e) {
		     JOptionPane.showInternalMessageDialog(this,"E-Mail konnte nicht versendet werden:\n "+e.getMessage(),"Merlin - Fehler",JOptionPane.ERROR_MESSAGE);
			 return false;
		 	}
    	JOptionPane.showInternalMessageDialog(this,"Bestätigungs E-Mail wurde versendet","Merlin - INFO",JOptionPane.INFORMATION_MESSAGE);
	 	// Only real mails that were sent successfully are logged. A failed send has already
	 	// returned above.
	 	if (!test) {
		 	//speichern
			 try {
				gesendet.add(mailob);
				FileOutputStream iofile=new FileOutputStream(mer.home+"/email/send.mail");
				ObjectOutputStream out=new ObjectOutputStream(iofile);
				out.writeObject(gesendet);
				out.close();
			} catch(Exception e) { }
	 	}
    return true;
	}
	
	public class PopupAuthenticator extends Authenticator {
    	  /**
    	   * Reads the fields at call time, so it uses whatever sendbestaetigung last stored.
    	   */
    	  public PasswordAuthentication getPasswordAuthentication() {
    	    return new PasswordAuthentication(username, password);
    	  }
    	}

	/**	 Startet ein Carryover Fenster*/
	public void showcarryover() {
		deskdim=desk.getSize(deskdim);
		CarryOver mercarr=new CarryOver(this,aktKlasse);
		Dimension dt =new Dimension();
		Dimension d2=new Dimension();
		d2=mercarr.getPreferredSize();
		dt=desk.getSize();
		// Keeps a 20 pixel margin. If the width overflows, 20 is added to the height for a
		// horizontal scrollbar, and if the height overflows, 30 is added to the width for a
		// vertical one. For example, a 800x600 desktop and a 900x500 frame give 780x520.
		dt.width-=20;
		dt.height-=20;
		if (d2.width>dt.width) d2.height+=20;
		if (d2.height>dt.height) d2.width+=30;
		dt.height=Math.min(dt.height,d2.height);
		dt.width=Math.min(dt.width,d2.width);
		mercarr.setPreferredSize(dt);
		desk.add(mercarr,6);
		try {mercarr.setDefaultCloseOperation
		 (JInternalFrame.DISPOSE_ON_CLOSE);
		mercarr.pack();
		mercarr.setVisible(true);
		mercarr.setSelected(true);}
		 catch (PropertyVetoException e2) {}
	}

	int printfirst;

	@Override
	public int print(Graphics g, PageFormat pf,
			int pi) throws PrinterException {

			System.out.println("Starte DRuck TEam "+barcmod);

		// barcmod 1 prints barcodes instead of the result list.
		if (barcmod==1) return printbar(g,pf,pi);
		// maxseiten and transstartv grow while pages are printed. A page is offered only once the
		// previous page has found overflow.
		if (pi >= maxseiten)
			return Printable.NO_SUCH_PAGE;
		Graphics2D g2=(Graphics2D)g;
		g2.setFont(f11);
		g2.getFontMetrics().getHeight();
		
		double height=pf.getImageableHeight();
		double width=pf.getImageableWidth();
		int vishoch=(int)((height-mer.randoben-mer.randunten));
	
		int drbreite=0;
		g2.translate(pf.getImageableX(), pf.getImageableY());
		g2.setColor (Color.black);
		g2.translate(mer.randlinks,mer.randoben);
		// Each page shifts the same full drawing up by its stored start offset and clips to one
		// visible page height.
		double transstart=((Double)transstartv.elementAt(pi)).doubleValue();
		g2.translate(0.0,-transstart);
		g2.setClip(0, (int)transstart,(int) width, vishoch);
		starty=0;		
		// printfirst changes sign on each call, and the clip rectangle is captured only on the
		// calls where it is -1.
		printfirst*=-1;
		TeamErgebnisListe ergli0=new TeamErgebnisListe(this,2,aktKlasse);
		for (int i=0;i<9; i++) {ergli0.posx[i]=0; ergli0.posz[i]=0;}
		g2.setFont(ergli0.f2);
		if (printfirst==-1) {
			rec=g2.getClipBounds(rec); 
			ergli0.re=rec; }
		ergli0.posx[0]=g2.getFontMetrics().stringWidth("Rang");
		if ((mer.ausgabemodus&4)==4)
			ergli0.posx[2]=g2.getFontMetrics().stringWidth("Nr.");
		ergli0.posx[1]=g2.getFontMetrics().stringWidth("Punkte");
		ergli0.posx[4]=g2.getFontMetrics().stringWidth("Namen");
		ergli0.posx[5]=g2.getFontMetrics().stringWidth("CP");
		ergli0.posx[9]=g2.getFontMetrics().stringWidth("CP");
		// First pass: the widest entry of every class with a finished list sets each column, so
		// all classes share one column layout.
		for (int i1=1;i1<=turnier.maxKlasse;i1++) {
			Klasse klh=((Klasse)(klasse.elementAt(i1-turnier.minKlasse)));
			if (((TeamDurchgang)klh.teamdurchgang.elementAt(klh.durchgaenge)).listestat) {
				TeamErgebnisListe ergli=new TeamErgebnisListe(this,2,i1);
				//initialisieren
				for (int i=ergli.mingruppe;i<ergli.anzgruppe;i++) {
					int hi=0;
					for (int j=0;j<ergli.maxteams;j++) {
						ergli0.posx[0]=Math.max(ergli0.posx[0],g2.getFontMetrics(ergli.f3).stringWidth(ergli.platz[j][i]));
						if ((mer.ausgabemodus&4)==4)
							ergli0.posx[2]=Math.max(ergli0.posx[2],g2.getFontMetrics(ergli.f3).stringWidth(ergli.teamnr[j][i]));
						ergli0.posx[1]=Math.max(ergli0.posx[1],g2.getFontMetrics(ergli.f3).stringWidth(""+ergli.siegpkt[j][i]));
						ergli0.posx[5]=Math.max(ergli0.posx[5],g2.getFontMetrics(ergli.f3).stringWidth(""+ergli.cp[j][i]));
						for (int sp=0;sp<8;sp++)
							ergli0.posx[5]=Math.max(ergli0.posx[5],
									g2.getFontMetrics(ergli.f3).stringWidth(""+ergli.cpspieler[j][i][sp])*2+g2.getFontMetrics(f3).stringWidth(","));
						for (int sp=0;sp<8;sp++)
							ergli0.posx[9]=Math.max(ergli0.posx[9],g2.getFontMetrics(ergli.f3).stringWidth(""+ergli.cpspieler[j][i][sp]));

						if ((mer.ausgabemodus&1)==1) {
							g2.setFont(ergli.f4);
							ergli0.posx[4]=Math.max(ergli0.posx[4],g2.getFontMetrics().stringWidth(""+ergli.teamname[j][i]));
							if (ergli.teamname[j][i].length()>0) hi=1;
						}
					}
					for (int j=0;j<ergli.maxteams;j++) {
						if (hi==0) g2.setFont(ergli.f4);
						else g2.setFont(ergli.f5);
						for (int k=0;k<4;k++) {
							
							ergli0.posx[4]=Math.max(ergli0.posx[4],g2.getFontMetrics().stringWidth("T"+ergli.namen[j][i][k]));
							
						}
					}
				}
				ergli.dispose();
			}
		}
		//Spalten
		for (int j=1;j<5;j++) {
			ergli0.posx1[j]=ergli0.posx[j-1]+ergli0.posx1[j-1];
			if (ergli0.posx[j-1]>0) ergli0.posx1[j]+=mer.abstaende[5];
		}
		ergli0.posx1[6]=ergli0.posx[4]+ergli0.posx1[4];
		if (ergli0.posx[4]>0) ergli0.posx1[6]+=mer.abstaende[5];
		ergli0.posx1[7]=ergli0.posx[6]+ergli0.posx1[6];
		if (ergli0.posx[6]>0) ergli0.posx1[7]+=mer.abstaende[5];
		ergli0.posx1[10]=ergli0.posx[7]+ergli0.posx1[7];
		if (ergli0.posx[7]>0) ergli0.posx1[10]+=mer.abstaende[5];
		ergli0.posx1[8]=ergli0.posx[10]+ergli0.posx1[10];
		if (ergli0.posx[10]>0) ergli0.posx1[8]+=mer.abstaende[5];
		int pl=0; 
		pl=ergli0.posx[5]+5;
		// Number of player columns that fit beside the CP column. When posx[8] is 0 there are
		// none, and CP starts at posx1[8].
		ergli0.anzsp=(int)Math.floor((double)(rec.width-ergli0.posx1[8]-pl)/(ergli0.posx[8]+5));
		if (ergli0.posx[8]>0) {
			ergli0.posx1[5]=(ergli0.posx[8]+mer.abstaende[5])*ergli0.anzsp+ergli0.posx1[8];
		}
		else  {
			ergli0.posx1[5]=ergli0.posx1[8];
			ergli0.anzsp=0;
		}
		ergli0.posx1[9]=ergli0.posx[5]+ergli0.posx1[5];
		if (ergli0.posx[5]>0) ergli0.posx1[9]+=mer.abstaende[5];
		drbreite = ergli0.posx1[5]+ergli0.posx[5];
		//Überschriften
		g2.setFont(ergli0.f1);
		String ausg=turnier.name+" vom "+datumstring;
		if (turnier.art.equals("Liga")) ausg=turnier.name+" "+datumstring;
		drbreite=Math.max(drbreite,g2.getFontMetrics().stringWidth(ausg));	
		int term=0;
		int maxdat=0; int maxtext=0; int  maxterm=0;
		g2.setFont(f13);
		int termh=g2.getFontMetrics().getHeight();
		for (int i=0;i<anztermine;i++) {
			if (termin[i].isSelected()) {
				term=1;
				maxdat=Math.max(maxdat,g2.getFontMetrics().stringWidth(datum[i].getText()+": "));	
			}
		}
		g2.setFont(f14);
		termh=Math.max(termh,g2.getFontMetrics().getHeight());
		for (int i=0;i<anztermine;i++) {
			if (termin[i].isSelected()) {
				term=1;
				maxtext=Math.max(maxtext,g2.getFontMetrics().stringWidth(turtext[i].getText()));	
			}
		}
		g2.setFont(f12);
		drbreite=Math.max(drbreite,maxdat+maxtext+g2.getFontMetrics().stringWidth("Termine: "));
		// Centres the block of width drbreite. randlinks is subtracted because the origin already
		// includes it.
		g2.translate(((width-drbreite)/2.0)-mer.randlinks,0.0);
		int titelzeile=0;
		int posyy=0;
		if (rundja.isSelected()) {
			g2.setFont(f11);
			posyy+=g2.getFontMetrics().getHeight();
			titelzeile++;
			String str="Rundschreiben "+rundnr.getText();
	        g2.drawString(str,(drbreite-g2.getFontMetrics().stringWidth(str))/2,posyy );
			posyy+=10;
		}
		if(term==1) {
			boolean testf=true;
			for (int i=0;i<anztermine;i++) {
				if (termin[i].isSelected()) {
					posyy+=termh-1;
					if(testf) {
						String str="Termine: ";
						g2.setFont(f12);
						maxterm=g2.getFontMetrics().stringWidth(str);	
						termh=Math.max(termh,g2.getFontMetrics().getHeight());
				        g2.drawString(str,(drbreite-maxdat-maxtext-maxterm)/2,posyy );
				        testf=false;
					}
					g2.setFont(f13);
					String str=this.datum[i].getText()+": ";
			        // Dates are right-aligned to the widest date, and the texts start at one
			        // shared column after them.
			        g2.drawString(str,(drbreite-maxdat-maxtext-maxterm)/2+maxterm+maxdat-g2.getFontMetrics().stringWidth(str),posyy );
					g2.setFont(f14);
					str=this.turtext[i].getText();
			        g2.drawString(str,(drbreite-maxdat-maxtext-maxterm)/2+maxterm+maxdat,posyy );
				}
			}
			posyy+=10;
		}
		g2.setFont(ergli0.f1);
		posyy+=g2.getFontMetrics().getHeight();
		g2.drawString(ausg,(drbreite-g2.getFontMetrics().stringWidth(ausg))/2,posyy );
		posyy+=g2.getFontMetrics().getHeight();
		String str="Endergebnis";
        g2.drawString(str,(drbreite-g2.getFontMetrics().stringWidth(str))/2,posyy);
		ergli0.posy=posyy;
		if (mer.demo) ergli0.printdemo(g2,height,drbreite);
		g2.setColor(Color.black);
		g2.setFont(f4);
		// If the title or the dates are wider than the table, all columns shift right by half the
		// difference.
		int help=drbreite-ergli0.posx1[5]-ergli0.posx[5];
		for (int j=0;j<11;j++) ergli0.posx1[j]+=help/2;
		for (int i1=firstkl;i1<=lastkl;i1++) {//Klassen
			Klasse klas=((Klasse)(klasse.elementAt(i1-turnier.minKlasse)));
			if (((TeamDurchgang)klas.teamdurchgang.elementAt(klas.durchgaenge)).listestat) {
				TeamErgebnisListe ergli=new TeamErgebnisListe(this,2,i1,klas.durchgaenge);
				//Spalten
				for (int i2=0;i2<11;i2++) {
					ergli.posx1[i2]=ergli0.posx1[i2];
					ergli.posx[i2]=ergli0.posx[i2];
				}
				ergli.anzsp=ergli0.anzsp;
				if (turnier.maxKlasse>1) {
					String prstr=klas.bezeichnung; 
					g2.setFont(ergli.f2);
					if (i1==firstkl) ergli0.posy+=g2.getFontMetrics().getHeight()+5;
					int hh=0;
					// Pages after the first get the class heading one line lower.
					if (pi>0) hh=g2.getFontMetrics().getHeight();
					g2.drawString(prstr,ergli.posx1[0],ergli0.posy+hh);
				}
				for (int i=ergli.mingruppe;i<ergli.anzgruppe;i++) {//gruppe
					ergli.re=rec;
					ergli.posy=ergli0.posy;
					ergli.starty=starty;
					ergli0.posy= ergli.printgruppe(g2,0,pi);
					starty=ergli.starty;
					// If a group runs past the bottom of this page, one more page is allowed, and
					// it starts at the row where printing stopped.
					if (ergli0.posy>transstart+vishoch && ergli.starty!=0) {
						maxseiten=pi+2;
						if (transstartv.size()>pi+1) transstartv.setElementAt(new Double(ergli.starty),pi+1);						else transstartv.add(new Double(ergli.starty));
					}
					// The group ended on this page, so the next group has no carried-over start
					// row.
					if (ergli0.posy<transstart+vishoch) starty=0;
				}
				ergli.dispose();
			}

		}
		posyy=ergli0.posy+10;
		ergli0.dispose();
		// Undoes the centring, leaving the origin at the left margin, so the footer spans the page
		// width minus both margins.
		g2.translate(((drbreite-width)/2.0),0.0);
		drbreite=(int)(width-mer.randlinks-mer.randrechts);
		posyy=printfuszeilen(g2,posyy,drbreite,f15);
		if (anhcb.isSelected()) {
			g2.setFont(f16);
			posyy=printanhang(g2,posyy,drbreite);
		}
		return Printable.PAGE_EXISTS;
	}
}
