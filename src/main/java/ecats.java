/*
 * Collects club and tournament details in a Swing internal frame and writes the current pair
 * session as four tab-separated text files for an external scoring system. It can then mail those
 * files or start an external upload program. The constructor fills defaults from the tournament
 * and the current class, then builds the form (getclub) and the button row (getbutton). Form
 * fields copy their text into this frame's fields when they lose focus, and the country box also
 * copies on selection; the save action reads only those fields. The send buttons stay disabled
 * until a save finishes without an I/O error.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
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
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ecats extends JInternalFrame {

	/**
	 * Parent window that supplies the tournament, the class list with the current class index, the
	 * current pair round whose boards are exported, and the home folder used by the FTP action.
	 */
	PaarTurnierFenster tf; 
	Turnier turnier;
	/**
	 * Class whose name rows are walked to produce P.TXT and whose durchgaenge value selects the
	 * score entry read from each pair.
	 */
	KlasseNeu3 klasse;
	String session;
	/**
	 * Fixed values written verbatim into the export files. defaultboolean and defaulttwowinners
	 * already contain their quotes, so they appear as quoted words in the output.
	 */
	String notused="1";
	String notimportent="0";
	String defaultboolean="\"false\"";
	String defaulttwowinners="\"false\"";
	int anzbd;
	String club;
	String ort;
	String land;
	String contakt;
	String contaktfax;
	String contaktemail;
	String tname;
	String state;
	String telefon;
	/**
	 * Every exported field is written with a leading tab, so each record line starts with a tab.
	 * Each record ends with carriage return plus line feed, built from crlf.
	 */
	char tab='\t';
	char[] crlf={(char) 13,(char) 10};
	Font f1=new Font("Arial",Font.BOLD, 16);
	Container contentpane;
	/**
	 * Set by sendmail before the mail session is created and read back by PopupAuthenticator, so
	 * sendmail must assign them first.
	 */
	String username;
	String password;
	/**
	 * True only when the upload program exists in the working directory's ecats folder; it decides
	 * whether a successful save enables the FTP button.
	 */
	boolean ftpok;
 
    ecats(PaarTurnierFenster p) {
        super("Daten für ECats Scoring System speichern", //title
        true, //resizable
        true, //closable
        true, //maximizable
        true);//iconifiable

        tf=p;
        turnier=tf.turnier;
        // Class numbers start at turnier.minKlasse, so the list index is the offset. For example,
        // aktKlasse 3 with minKlasse 1 picks element 2.
        klasse=tf.klasse.elementAt(tf.aktKlasse-turnier.minKlasse);
        
        club=turnier.veranstalter;
        ort=turnier.ort;
        // Defaults for values the tournament record does not hold; the user can overwrite them in
        // the form before saving.
        state="NRW";
        contakt="";
		telefon="049";
        session="9999";
        contaktfax="";
        contaktemail="";
        tname=turnier.name;
        land="Germany";
                
  		JLabel tl=new JLabel("Club- und Turnierdaten");
  		tl.setFont(f1);
  		JPanel tp=new JPanel(); 
  		tp.add(tl);
  		contentpane=getContentPane();
  		// Stacks the title, the form grid and the button row vertically in that order.
  		contentpane.setLayout(new BoxLayout(contentpane,BoxLayout.Y_AXIS));
		contentpane.add(tp);
  		contentpane.add(getclub());
  		contentpane.add(getbutton());
    }
    
 public JPanel getclub() {
 	JPanel cp=new JPanel();
 	final JTextField clubf=new JTextField(club,15);
 	final JTextField ortf=new JTextField(ort,10);
 	final JTextField countyf=new JTextField(state,10);
 	final JComboBox landf=new JComboBox();
 	// The empty first entry is the only one that makes the box editable (see its action listener),
 	// so a country missing from the list can be typed in.
 	landf.addItem(""); 
 	landf.addItem("Austria"); 
 	landf.addItem("Belarus"); 
 	landf.addItem("Belgium"); 
 	landf.addItem("Bulgaria"); 
 	landf.addItem("Croatia"); 
 	landf.addItem("Cyprus"); 
 	landf.addItem("Czech Republic"); 
 	landf.addItem("Denmark"); 
 	landf.addItem("England"); 
 	landf.addItem("Estonia"); 
 	landf.addItem("Faroe Islands"); 
 	landf.addItem("Finland"); 
 	landf.addItem("France"); 
 	landf.addItem("Germany"); 
 	landf.addItem("Greece"); 
 	landf.addItem("Hungary"); 
 	landf.addItem("Iceland"); 
 	landf.addItem("Ireland"); 
 	landf.addItem("Israel"); 
 	landf.addItem("Italy"); 
 	landf.addItem("Latvia"); 
 	landf.addItem("Lebanon"); 
 	landf.addItem("Liechtenstein"); 
 	landf.addItem("Lithuania"); 
 	landf.addItem("Luxembourg"); 
 	landf.addItem("Malta"); 
 	landf.addItem("Monaco"); 
 	landf.addItem("Netherlands"); 
 	landf.addItem("Norway"); 
 	landf.addItem("Poland"); 
 	landf.addItem("Portugal"); 
 	landf.addItem("Romania"); 
 	landf.addItem("Russia"); 
 	landf.addItem("San Marino"); 
 	landf.addItem("Scotland"); 
 	landf.addItem("Slovenia"); 
 	landf.addItem("Spain"); 
 	landf.addItem("Sweden"); 
 	landf.addItem("Switzerland"); 
 	landf.addItem("Turkey"); 
 	landf.addItem("Ukraine"); 
 	landf.addItem("Wales"); 
 	landf.addItem("Yugoslavia"); 
 	landf.setSelectedItem(land);
 	final JTextField contaktf=new JTextField(contakt,10);
 	final JTextField contaktff=new JTextField(contaktfax,10);
 	final JTextField contaktef=new JTextField(contaktemail,10);
 	final JTextField telefonf=new JTextField(telefon,10);
 	final JTextField sessionf=new JTextField(session,10);
 	final JTextField tnamef=new JTextField(tname,10);
 	// countyl (shown as Land) labels the state field, and landl (shown as Staat) labels the
 	// country box. The grid rows below pair each label with the field it names here.
 	JLabel clubl=new JLabel("Club: ",JLabel.RIGHT);
 	JLabel ortl=new JLabel("Ort: ",JLabel.RIGHT);
 	JLabel countyl=new JLabel("Land: ",JLabel.RIGHT);
 	JLabel landl=new JLabel("Staat: ",JLabel.RIGHT);
 	JLabel contaktl=new JLabel("Kontaktperson: ",JLabel.RIGHT);
 	JLabel contaktfl=new JLabel("Fax: ",JLabel.RIGHT);
 	JLabel contaktel=new JLabel("E-Mail: ",JLabel.RIGHT);
 	JLabel telefonl=new JLabel("Telefon: ",JLabel.RIGHT);
 	JLabel sessionl=new JLabel("Sessionnr.: ",JLabel.RIGHT);
 	JLabel tnamel=new JLabel("Turniername: ",JLabel.RIGHT);
	// Red star markers for column 1. Stars are set on rows 0, 2, 5 and 8, which marks club,
	// country, telephone and session number as required; the others stay empty but keep the column
	// aligned.
	JLabel[] req=new JLabel[11];
	for (int i=0;i<11;i++) {
		req[i]=new JLabel("");req[i].setForeground(Color.red);
	}
	req[0].setText("*"); req[2].setText("*");
	req[5].setText("*"); req[8].setText("*");
	JLabel[] bem=new JLabel[11];
	for (int i=0;i<11;i++) {
		bem[i]=new JLabel("");
	}
	bem[5].setText("(Angabe mit internationer Vorwahl)");
	// Four columns: label, required marker, input, optional note. Each row is placed by setg with
	// the shared constraints object.
	GridBagLayout g=new GridBagLayout();
	GridBagConstraints c=new GridBagConstraints();
	cp.setLayout(g);
	c.fill=GridBagConstraints.HORIZONTAL;
	c.insets=new Insets(0,5,0,5);
	setg(cp,g,c,0,0,clubl);
	setg(cp,g,c,1,0,req[0]);
	setg(cp,g,c,2,0,clubf);
	setg(cp,g,c,0,1,ortl);
	setg(cp,g,c,1,1,req[1]);
	setg(cp,g,c,2,1,ortf);
	setg(cp,g,c,0,2,landl);
	setg(cp,g,c,1,2,req[2]);
	setg(cp,g,c,2,2,landf);
	setg(cp,g,c,0,3,countyl);
	setg(cp,g,c,1,3,req[3]);
	setg(cp,g,c,2,3,countyf);
	setg(cp,g,c,0,4,contaktl);
	setg(cp,g,c,1,4,req[4]);
	setg(cp,g,c,2,4,contaktf);
	setg(cp,g,c,0,5,telefonl);
	setg(cp,g,c,1,5,req[5]);
	setg(cp,g,c,2,5,telefonf);
	setg(cp,g,c,3,5,bem[5]);
	setg(cp,g,c,0,6,contaktfl);
	setg(cp,g,c,1,6,req[6]);
	setg(cp,g,c,2,6,contaktff);
	setg(cp,g,c,0,7,contaktel);
	setg(cp,g,c,1,7,req[7]);
	setg(cp,g,c,2,7,contaktef);
    setg(cp,g,c,0,8,sessionl);
    setg(cp,g,c,1,8,req[8]);
	setg(cp,g,c,2,8,sessionf);
 	setg(cp,g,c,0,9,tnamel);
 	setg(cp,g,c,1,9,req[9]);
	setg(cp,g,c,2,9,tnamef);
	// The footer row spans all four columns; gridwidth stays 4 on c afterwards, but no later setg
	// call uses c.
	c.gridx=0;c.gridy=10;c.gridwidth=4;
	JLabel ob=new JLabel("Mit * gekennzeichnete Daten müssen eingegeben werden, sie dienen zur eindeutigen Zuordnung der Turnierdaten");
	g.setConstraints(ob,c); cp.add(ob);
	// Each listener copies its field into the matching frame field only on focus loss. The save
	// action therefore sees text as of the last time each field lost focus.
	clubf.addFocusListener(new FocusAdapter() {
		public void focusLost(FocusEvent fe) {
    		club=clubf.getText();
		}
	});
	ortf.addFocusListener(new FocusAdapter() {
		public void focusLost(FocusEvent fe) {
    		ort=ortf.getText();
		}
	});
	landf.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent fe) {
			// Selecting the empty entry turns on free typing; choosing any listed country switches
			// it off again. land is updated in both cases, and again on focus loss so typed text
			// is captured.
			if (landf.getSelectedIndex()==0) landf.setEditable(true);
			else landf.setEditable(false);
    		land=(String)landf.getSelectedItem();
		}
	});
	landf.addFocusListener(new FocusAdapter() {
		public void focusLost(FocusEvent fe) {
    		land=(String)landf.getSelectedItem();
		}
	});
	contaktf.addFocusListener(new FocusAdapter() {
		public void focusLost(FocusEvent fe) {
    		contakt=contaktf.getText();
		}
	});
	telefonf.addFocusListener(new FocusAdapter() {
		public void focusLost(FocusEvent fe) {
    		telefon=telefonf.getText();
		}
	});
	contaktff.addFocusListener(new FocusAdapter() {
		public void focusLost(FocusEvent fe) {
    		contaktfax=contaktff.getText();
		}
	});
	contaktef.addFocusListener(new FocusAdapter() {
		public void focusLost(FocusEvent fe) {
    		contaktemail=contaktef.getText();
		}
	});
	sessionf.addFocusListener(new FocusAdapter() {
		public void focusLost(FocusEvent fe) {
    		session=sessionf.getText();
		}
	});
	tnamef.addFocusListener(new FocusAdapter() {
		public void focusLost(FocusEvent fe) {
    		tname=tnamef.getText();
		}
	});
	return(cp);
 }
 
 	/**
 	 * Sets the grid cell on the shared constraints and registers the component.
 	 * GridBagLayout.setConstraints stores a copy, so reusing c for the next cell does not move
 	 * earlier components.
 	 */
 	private void setg(JPanel cp,GridBagLayout g,GridBagConstraints c,int x,int y,Component ob) {
 		c.gridx=x; c.gridy=y; g.setConstraints(ob,c); cp.add(ob);
 	}

 	/**
 	 * Returns the user's replacement text when one was given. When the dialog returns null, it
 	 * returns the first 50 characters of the old text instead.
 	 */
 	private String gekuerzt(String alt,String neu) {
 		return (neu!=null)?neu:alt.substring(0,50);
 	}

 /**
  * Builds the save, mail, FTP and close buttons and wires their actions. Save writes C.TXT, P.TXT,
  * R.TXT and E.TXT into the ecats folder of the working directory and then enables sending.
  */
 public JPanel getbutton() {
    ftpok=false;
 	JPanel bp=new JPanel();
 	Button bu=new Button();
 	Button bu2=new Button();
 	bp.add(bu.savebutton); bp.add(bu2.sendbutton);
    // Existence is checked relative to the working directory, at the moment the button row is
    // built.
    if ((new File("ecats/ecatsftp.exe")).exists()) ftpok=true;
	bp.add(bu.sendbutton); bu.sendbutton.setText("Senden (Mail)");
	bu2.sendbutton.setText("Senden (FTP)");
 	// Both send buttons start disabled so that nothing is sent before a successful save in this
 	// frame.
 	bu.sendbutton.setEnabled(false);
 	bu2.sendbutton.setEnabled(false);
 	bu.sendbutton.setToolTipText("Die erzeugte Dateien per E-Mail an das ECats-System übermitteln");
 	bu2.sendbutton.setToolTipText("Die erzeugte Dateien per ECtas-FTP-Programm an das ECats-System übermitteln");
 	bp.add(bu.exitbutton);
 	bu.savebutton.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
 		String ordner,str;
 		// user.dir is the working directory, so this is the same folder that sendmail later reads
 		// through the relative path ecats/.
 		ordner=System.getProperty("user.dir")+"/ecats";
 		File dirfile=new File(ordner); if (!dirfile.exists()) dirfile.mkdir();
		SimpleDateFormat datumformat=new SimpleDateFormat ("dd/MM/yyyy");
 		// Formats match points held in tenths with at most one decimal and a dot separator. With
 		// no minimum integer digit, 0.5 is written as .5, and 12.0 is written as 12.
 		DecimalFormat pktformater=new DecimalFormat ("#.#");
 		pktformater.setMaximumFractionDigits(1); pktformater.setMinimumFractionDigits(0);
 		pktformater.setMinimumIntegerDigits(0);
 		DecimalFormatSymbols fs=pktformater.getDecimalFormatSymbols();
 		fs.setGroupingSeparator(' '); fs.setDecimalSeparator('.'); pktformater.setDecimalFormatSymbols(fs);
	 	NameListe nl;Object[] pkt;
 		int next;
 		// C.TXT holds a single header record with the board count, club and contact data, session
 		// number, date and tournament name.
 		File file=new File(ordner+"/C.TXT");
 		FileOutputStream fileout=null;
 		DataOutputStream out;
 		try {
 		  //init file
 		  fileout=new FileOutputStream(file);
		  out=new DataOutputStream(fileout);
		  // DataOutputStream.writeBytes keeps only the low eight bits of each char, so every
		  // character is written as a single byte.
		  out.writeBytes(tab+notused);
		  out.writeBytes(tab+defaulttwowinners);
		  // Board count is the number of entries in the current round's board list, the same list
		  // R.TXT iterates.
		  out.writeBytes(tab+""+tf.aktpaardurchgang.boards.size());
		  out.writeBytes(tab+notimportent);
		  out.writeBytes(tab+defaultboolean);
		  out.writeBytes(tab+"\""+club+"\"");
		  out.writeBytes(tab+"\""+ort+"\"");
		  out.writeBytes(tab+"\""+state+"\"");
		  out.writeBytes(tab+"\""+land+"\"");
		  out.writeBytes(tab+"\""+contakt+"\"");
		  out.writeBytes(tab+"\""+telefon+"\"");
		  out.writeBytes(tab+"\""+contaktfax+"\"");
		  out.writeBytes(tab+"\""+contaktemail+"\"");
		  out.writeBytes(tab+defaultboolean);
		  out.writeBytes(tab+session);
		  out.writeBytes(tab+"\"6.2.1"+"\"");
		  out.writeBytes(tab+"\""+datumformat.format(turnier.datum)+"\"");
		  out.writeBytes(tab+"\""+tname+"\"");
		  // Ends the header record; all four files are overwritten on each save.
		  out.writeBytes(new String(crlf));
		  out.close();
		  // P.TXT gets one record per pair. Each name row's element 0 is only a starting point
		  // whose score entry links to the first pair to write.
		  file=new File(ordner+"/P.TXT");
		  fileout=new FileOutputStream(file);
		  out=new DataOutputStream(fileout);
		  for (int i=0;i<klasse.namen.size();i++) {
		    nl=(NameListe)((Vector)klasse.namen.elementAt(i)).elementAt(0);
		    pkt=(Object[])nl.punkte.elementAt(klasse.durchgaenge);
		    // pkt[8] links to the next pair, encoded as row*100+position in namen
	        next=((Integer)pkt[8]).intValue();
	        // A link value of 0 or less ends the chain. For example, next=305 selects row 3,
	        // position 5 in namen, and that pair's own pkt[8] gives the following link.
	        if (next>0) {
              do {
                nl=(NameListe)((Vector)klasse.namen.elementAt(next/100)).elementAt(next%100);
                pkt=(Object[])nl.punkte.elementAt(klasse.durchgaenge);
                out.writeBytes(tab+notimportent);
                out.writeBytes(tab+notimportent);
                out.writeBytes(tab+""+(nl.nummer));
                if (nl.ehepaar) {
                  out.writeBytes(tab+"\"");
                  str=nl.spielername[0];
                  // indexOf(...)!=0 means the name does not start with the word. When it does
                  // start with Herr or Frau, those four letters are cut off before Ehepaar is
                  // prefixed.
                  if ((nl.spielername[0].indexOf("Herr")!=0) &&
                   (nl.spielername[0].indexOf("Frau")!=0)) str="Ehepaar "+nl.spielername[0];
                  else str="Ehepaar "+nl.spielername[0].substring(4);
                  // Re-prompts until the text fits 50 characters. gekuerzt turns a cancelled
                  // dialog into the first 50 characters of the current text.
                  if (str.length()>50) do {
                   str=gekuerzt(str,JOptionPane.showInputDialog(bu.savebutton,"Die Paarnamenangabe ist zu lang (max. 50 Zeichen), \nbitte kürzen Sie die Angabe sinnvoll:",str));
                  } while (str.length()>50);
                  out.writeBytes(str+"\"");
                 }
                 else {
                  str=nl.spielername[0]+" - "+nl.spielername[1];
                  if (str.length()>50) do {
                    str=gekuerzt(str,JOptionPane.showInputDialog(bu.savebutton,"Die Paarnamenangabe ist zu lang (max. 50 Zeichen), \nbitte kürzen Sie die Angabe sinnvoll:",str));
                  } while (str.length()>50);
                  out.writeBytes(tab+"\""+str+"\"");
                }
                str=nl.spielername[0];
                if (str.length()>50) do {
                  str=gekuerzt(str,JOptionPane.showInputDialog(bu.savebutton,"Der Name von Spieler 1 ist zu lang (max. 50 Zeichen), bitte kürzen Sie aus ANgabe sinnvoll:",str));
                } while (str.length()>50);
                out.writeBytes(tab+"\""+str+"\"");
                str=nl.spielername[1];
                if (str.length()>50) do {
                  str=gekuerzt(str,JOptionPane.showInputDialog(bu.savebutton,"Der Name von Spieler 2 ist zu lang (max. 50 Zeichen), bitte kürzen Sie die Angabe sinnvoll:",str));
                } while (str.length()>50);
                out.writeBytes(tab+"\""+str+"\"");
                // Every pair record is written with the direction NS.
                out.writeBytes(tab+"\"NS\"");
                out.writeBytes(new String(crlf));
       			next=((Integer)pkt[8]).intValue();
               } while (next>0);
              }
		      }
		   out.close();
	 	   // R.TXT gets one record per scored board result from the current round. The record
	 	   // includes the board number (list index plus one), the north and east pair numbers, the
	 	   // score, and the match points of both sides.
	 	   file=new File(ordner+"/R.TXT");
	  	   fileout=new FileOutputStream(file);
		   out=new DataOutputStream(fileout);
 		    for (int i=0;i<tf.aktpaardurchgang.boards.size();i++) {
		     Vector v=(Vector)tf.aktpaardurchgang.boards.elementAt(i);
		     // Index 0 of each board vector is skipped; only entries from index 1 on are read as
		     // results.
		     for (int j=1;j<v.size();j++) {
 		      Boardzettelanschrift ban=(Boardzettelanschrift)v.elementAt(j);
          // Only results with scoregruppe 1 are written. Within those, either the result is
          // unsplit with no north percentage flag, or it is split with both percentage flags set.
          if ((ban.scoregruppe==1) &&
              ((ban.splitflag==0) && (ban.prozentflagnord==0) ||
              (ban.splitflag==1) && (ban.prozentflagnord==1) && (ban.prozentflagost==1))) {
           out.writeBytes(tab+notimportent);
		   out.writeBytes(tab+"\"\"");
		   out.writeBytes(tab+"\"\"");
		   out.writeBytes(tab+""+(i+1));
		   out.writeBytes(tab+""+ban.nord);
		   out.writeBytes(tab+""+ban.ost);
           // The signed score goes into one of two columns. erg1=620 writes 620 then 0, while
           // erg1=-420 writes 0 then 420; flagged results write 0 in both.
           if (ban.prozentflagnord==0) {
            if (ban.erg1>=0) {
               out.writeBytes(tab+""+ban.erg1);out.writeBytes(tab+"0");
             }
            else {
                out.writeBytes(tab+"0");out.writeBytes(tab+""+ban.erg1*(-1));
            }
           }
           else {out.writeBytes(tab+"0");out.writeBytes(tab+"0");}
		   out.writeBytes(tab+"0");
		   out.writeBytes(tab+"\"\"");
		   out.writeBytes(tab+"\"\"");
		   out.writeBytes(tab+"\"\"");
		   // Match points are stored in tenths. mpnord=125 is written as 12.5 and mpnord=120 as
		   // 12.
		   out.writeBytes(tab+""+pktformater.format(((double)ban.mpnord)/10));
		   out.writeBytes(tab+pktformater.format(((double)ban.mpost)/10));
		   // For flagged results, erg1 and erg2 are concatenated after the letter A. For example,
		   // 4 and 6 give "A46".
		   if (ban.prozentflagnord==0) out.writeBytes(tab+"\"\"");
		   else out.writeBytes(tab+"\"A"+ban.erg1+ban.erg2+"\"");
		   out.writeBytes(tab+session);
		   out.writeBytes(tab+"0");
		   out.writeBytes(tab+"0");
		   out.writeBytes(new String(crlf));
		   }
		   }
		  }
          out.close();
		  // E.TXT contains just the word End with no line ending.
		  file=new File(ordner+"/E.TXT");
	  	  fileout=new FileOutputStream(file);
		  out=new DataOutputStream(fileout);
		  out.writeBytes("End");
		  out.close();
		}
		catch (FileNotFoundException e1) {
		  // On any write error, both send buttons are disabled again so that incomplete files
		  // cannot be sent, and the method returns before the enabling step below.
		  JOptionPane.showMessageDialog(bu.savebutton,"Die Dateien konnten nicht geschrieben werden:\n "+e1.getMessage(),"Merlin - Fehler",JOptionPane.ERROR_MESSAGE);
		  bu.sendbutton.setEnabled(false); bu2.sendbutton.setEnabled(false);
		  return;
		}
		catch (IOException e2) {
		  JOptionPane.showMessageDialog(bu.savebutton,"Die Dateien konnten nicht geschrieben werden:\n "+e2.getMessage(),"Merlin - Fehler",JOptionPane.ERROR_MESSAGE);
		  bu.sendbutton.setEnabled(false); bu2.sendbutton.setEnabled(false);
		  return;
		}
		finally {
		  // Closes the stream that was open when the failure happened; streams already closed by
		  // out.close() are unaffected.
		  if (fileout!=null) try {fileout.close();} catch (IOException e3) {}
		}
		// Mail is always offered after a good save; FTP only when the upload program was found.
		bu.sendbutton.setEnabled(true);
	    if (ftpok) bu2.sendbutton.setEnabled(true);
 		} });
 	bu.sendbutton.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
 		sendmail();
 		} });
 	bu2.sendbutton.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
  		// Starts the external upload program with the ecats folder under the program's home as its
  		// working directory. Failures are only printed, not shown to the user.
  		String[] args=new String[1];
  		args[0]="ecats/ecatsftp";
  		try {
  			Runtime.getRuntime().exec(args,null,new File(tf.mer.home+"/ecats"));
		} catch(Exception ioe) {ioe.printStackTrace();}
 		} });
 	bu.exitbutton.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
   		// Closes only this internal frame; the files already written stay on disk.
   		dispose();
 		} });
   	return(bp);
  }
 
 /**
  * Mails the four saved files as attachments to the scoring system over authenticated SMTPS. The
  * user sees a dialog for success or for any exception. It reads the files fresh from disk, so it
  * sends whatever the last save wrote.
  */
 public void sendmail() {
  try{
  String host="auth.mail.onlinehome.de";
  String from="Merlin <sender@mailhost.example>";
  username="SMTP_USERNAME";
  password="SMTP_PASSWORD";
  // These settings are put into the JVM-wide system properties, so they remain set for the rest of
  // the program's run.
  Properties props=System.getProperties();
  props.put("mail.smtps.host",host);
  props.put("mail.smtps.auth","true");
  props.put("mail.smtps.ssl.enable","true");
  // The authenticator reads username and password, which were assigned just above.
  Authenticator auth=new PopupAuthenticator();
  Session session=Session.getInstance(props,auth);
  MimeMessage message=new MimeMessage(session);
  String[] sta=new String[1];
  sta[0]="de";
  message.setContentLanguage(sta);
  message.setFrom(new InternetAddress(from));
  message.addRecipient(Message.RecipientType.TO,new InternetAddress("\"ECats-Simscoring\" <results@simpairs.com>"));
  message.setSubject("Datafiles");
  MimeBodyPart mesbody=new MimeBodyPart();
  MimeMultipart multi=new MimeMultipart();
  String dateiname;
  DataSource source;
 
   String bodytext=" ";
   // A single-space text part comes first; the attachments follow in the order C, P, R, E.
   mesbody.setText(bodytext,"iso-8859-1");
   multi.addBodyPart(mesbody);

  // The relative path ecats/ resolves against the working directory, the folder the save action
  // writes to. setFileName keeps just the bare name, such as C.TXT.
  mesbody=new MimeBodyPart();
  dateiname="C.TXT";
  source = new FileDataSource("ecats/"+dateiname);
  mesbody.setDataHandler(new DataHandler(source));
  mesbody.setFileName(new File("ecats/"+dateiname).getName());
  multi.addBodyPart(mesbody);

  dateiname="P.TXT";
  mesbody=new MimeBodyPart();
  source = new FileDataSource("ecats/"+dateiname);
  mesbody.setDataHandler(new DataHandler(source));
  mesbody.setFileName(new File("ecats/"+dateiname).getName());
  multi.addBodyPart(mesbody);

  dateiname="R.TXT";
  mesbody=new MimeBodyPart();
  source = new FileDataSource("ecats/"+dateiname);
  mesbody.setDataHandler(new DataHandler(source));
  mesbody.setFileName(new File("ecats/"+dateiname).getName());
  multi.addBodyPart(mesbody);

  dateiname="E.TXT";
  mesbody=new MimeBodyPart();
  source = new FileDataSource("ecats/"+dateiname);
  mesbody.setDataHandler(new DataHandler(source));
  mesbody.setFileName(new File("ecats/"+dateiname).getName());
  multi.addBodyPart(mesbody);

  message.setContent(multi);

  // The transport is connected explicitly with the same credentials the authenticator supplies.
  Transport transport=session.getTransport("smtps");

  try {
    transport.connect(host,username,password);
    transport.sendMessage(message,message.getAllRecipients());
  } finally {
    // Closing in finally releases the connection whether sending succeeded or threw.
    transport.close();
  }
  JOptionPane.showInternalMessageDialog(this, "Die E-Mail wurde versendet.\nDie Ergebnisse finden Sie in Kürze auf "+
 			"www.ecatsbridge.com", "Merlin - Info",JOptionPane.INFORMATION_MESSAGE);
  }
  catch (Exception e) {
 	// Exceptions from building the message, connecting or sending all end here, and their message
 	// text is shown to the user.
 	JOptionPane.showInternalMessageDialog(this, "E-Mail konnte nicht versendet werden:\n "+
 		e.getMessage(), "Merlin - Fehler",JOptionPane.ERROR_MESSAGE);
   }
 	}
 	
/**
 * Inner class reading the enclosing frame's username and password fields whenever the mail session
 * asks for credentials.
 */
public class PopupAuthenticator extends Authenticator
{
	public PasswordAuthentication getPasswordAuthentication()
	{
		return new PasswordAuthentication(username,password);
	}
}
 	
}
