/*
 * Builds a Swing internal frame in which the user picks which result pages of a pairs tournament
 * to generate, writes those pages as HTML into the configured homepage folder, and offers to
 * upload them. The constructor first reshapes the extra-link structure zulinks, kept as element 0
 * of turnier.fuszeilen, to fit the current classes and rounds. It then reads the tooltip script's
 * version and stacks the title, settings and button panes. The settings pane creates the checkbox
 * array cb, whose indices the save handler reads. That handler writes contents and frameset pages,
 * result lists, board sheets, participant lists, private scores and hand distributions, records
 * each file name in homedatei and stores that list in export/filelist.merlin. The nested Upload
 * class takes homedatei and sends the listed files to an FTP folder the user picks.
 */
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Font;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import javax.swing.JTextArea;

class HomepageAus extends JInternalFrame
{
    
    PaarTurnierFenster parent;
    Turnier turnier;
    Container contentpane;
    String vortext0,vortext1,vortext2;
     /**
      * Created in getAnzeigepane with 35 slots. The save handler identifies every option by its
      * index here, for example 1 contents, 2 result list, 3 board sheets, 4 private scores, 5
      * distributions and 17 participants. Moving a box to another index therefore changes which
      * setting the generator reads.
      */
     JCheckBox[] cb;
     /**
      * Two "+ Kontrakt" boxes. Index 0 sets printkontrakt for the board sheet writers, and index 1
      * sets it for the private score writers.
      */
     JCheckBox[] showk;
    String lf=System.getProperty("line.separator");
    JComboBox cob0,cob1;
    JRadioButton i0,i1;
    JTextField li0;
    /**
     * Names of the files written by the last save, relative to the homepage folder. When contents
     * are on, the frameset page is inserted at position 0. The list stays null until the first
     * save, and the upload buttons stay disabled until then.
     */
    Vector homedatei;
    String direct="";
    Vector filelistvec;
    FtpListResult ftplrs=null;
    HomepageTeamAus.MutableList filelist;
    String homedirect="";
    FtpKonto ftpk;
    int retint;
    Cursor altcursor;
    /**
     * Bit mask handed to every result list as tabmodus. Bit 1 means start numbers, 2 club points,
     * 4 round results and 0x10 remarks. Bit 8 is added later per list when private score links are
     * wanted.
     */
    int ergtabellemodus;
    JCheckBox startnrbox;
    JCheckBox bemerkbox  ;
    JCheckBox cpbox;
    JCheckBox einzelbox;
    /**
     * True when private scores are written as one file per pair. The save handler copies it from
     * cb[27].
     */
    boolean prveinzel=true;
    Date scorezeit;
    JCheckBox tooltipcb,tooltipcb2;
    /**
     * Set to 0 when the version of wz_tooltip.js is unknown, 1 for 4.12 and 2 for 5.31. It is read
     * in the constructor and can be changed with the two radio buttons.
     */
    int toolversion;
    /**
     * Defaults for the two name-hiding thresholds. The constructor overwrites both from the stored
     * settings, and a focus-lost listener updates each from its number field.
     */
    int lastplvalue=3;
    int minprovalue=40;
    Font f1,f2;
    /**
     * Element 0 is a vector of anzliplus2 {text, target} arrays for links at the head of the
     * contents page. Element l from 1 on belongs to class minKlasse+l-1. It holds one vector per
     * round index: 0 is the overall result and d is round d, each with anzliplus {text, target}
     * arrays.
     */
    Vector zulinks;
    int anzliplus=3; //Anzahl links je Durchgang
    int anzliplus2=5; //Anzahl links allgemeine Liste
    /**
     * Number of link arrays whose text is not empty. The constructor counts it, the dialog's focus
     * listeners keep it current, and it decides whether cb[31] is ticked.
     */
    int anzlidef=0; //Anzahl Reihen gesetzt?
    /**
     * Encoding name used by every OutputStreamWriter in the save handler. It starts from the
     * stored setting and follows the editable combo box.
     */
    String charset;
    
     /**
      * Needs parent.turnier, parent.klasse and parent.mer to be filled. Classes are numbered from
      * turnier.minKlasse, but parent.klasse is indexed from 0, so class i sits at i-minKlasse.
      */
     HomepageAus (PaarTurnierFenster pa) 
     {
	// The four true flags make the internal frame resizable, closable, maximizable and
	// iconifiable.
	super("Homepagegenerator",true,true,true,true);
	parent= pa;
        ergtabellemodus=0; 
	turnier=parent.turnier;
        toolversion=0;
        zulinks=new Vector();
        // The first vector built here becomes the head-link list at index 0 of zulinks. The
        // per-class vectors follow it.
        Vector hv=new Vector();
        zulinks.add(hv);

        charset=parent.mer.dein.charset;
        lastplvalue=parent.mer.dein.ausblendplatz;
        minprovalue=parent.mer.dein.ausblendpro;
                                 
        // Each empty link is an array of two empty strings, {text, target}. The writers test both
        // lengths, so empty strings rather than nulls keep those checks from failing.
        for (int k=0;k<anzliplus2;k++)   
            {
                Object []ob=new Object[2];
                ob[0]=""; ob[1]="";
                hv.add(ob);
                }
        // One vector per class, holding durchgaenge+1 round vectors. A class with 3 rounds gets 4
        // vectors (overall plus rounds 1 to 3), each with anzliplus empty pairs.
        for (int i=turnier.minKlasse; i<=turnier.maxKlasse; i++)
            {
                hv=new Vector();
                zulinks.add(hv);
                KlasseNeu klh=(KlasseNeu) parent.klasse.elementAt(i-parent.turnier.minKlasse);
                for (int j=0;j<=klh.durchgaenge;j++)
                    {
                        Vector hv2=new Vector();
                        hv.add(hv2);
                        for (int k=0;k<anzliplus;k++)   
                            {
                                Object []ob=new Object[2];
                                ob[0]=""; ob[1]="";
                        hv2.add(ob);
                }
                    }
            }                        
        // If the tournament already stores data in fuszeilen, the element type at the front
        // decides whether it is an earlier link structure to adopt or older content that the new
        // structure is put in front of.
        if  (turnier.fuszeilen.size()>0)
          {
            
            if (turnier.fuszeilen.elementAt(0).getClass().getName().equals("java.util.Vector"))
              {
                // zulinks now refers to the same Vector object held in turnier.fuszeilen. Edits
                // made later in the link dialog therefore change the tournament data directly.
                zulinks=(Vector) turnier.fuszeilen.elementAt(0);
                //Alte Angabe bereinigen!
                for (int k=0;k<((Vector) zulinks.elementAt(0)).size();k++)
                  {
                    // Counts the stored head links that have text, so cb[31] can start ticked when
                    // any link exists.
                    Object []ob=(Object []) ((Vector) zulinks.elementAt(0)).elementAt(k);
                    if (((String) ob[0]).length()>0) anzlidef++;
                  }
                // Pads the head list to anzliplus2 entries and then trims it. A stored list of 3
                // gains 2 empty pairs, and a list of 7 loses its entries at indices 6 and 5.
                for (int k=((Vector) zulinks.elementAt(0)).size();k<anzliplus2;k++)
                  {
                    Object []ob=new Object[2];
                    ob[0]=""; ob[1]="";
                    ((Vector) zulinks.elementAt(0)).add(ob);
                  }
                for (int k=((Vector) zulinks.elementAt(0)).size()-1;k>=anzliplus2;k--)
                  {
                    ((Vector) zulinks.elementAt(0)).remove(k);
                  }
                
                // Grows zulinks until it has one head entry plus one entry per class. With classes
                // 1 to 3 the loop runs until the size is 4. The next loop removes entries beyond
                // index maxKlasse-minKlasse+1.
                for (int l=zulinks.size();l<=turnier.maxKlasse-turnier.minKlasse+1;l++)
                  {
                    hv=new Vector();
                    zulinks.add(hv);
                  }
                for (int l=zulinks.size()-1;l>turnier.maxKlasse-turnier.minKlasse+1;l--)
                  {
                    zulinks.remove(l);
                  }
                // Aligns each stored class entry with its class in parent.klasse, which sits at
                // l-1. Round vectors are padded up to durchgaenge+1 entries, and entries above
                // index durchgaenge+1 are removed.
                for (int l=1;l<zulinks.size();l++)
                  {
                    KlasseNeu klh=(KlasseNeu) parent.klasse.elementAt(l-1);
                  for (int j=((Vector) zulinks.elementAt(l)).size();j<=klh.durchgaenge;j++)
                    {
                        Vector hv2=new Vector();
                        ((Vector) zulinks.elementAt(l)).add(hv2);
                        for (int k=0;k<anzliplus;k++)   
                            {
                                Object []ob=new Object[2];
                                ob[0]=""; ob[1]="";
                        hv2.add(ob);
                }
                    }
                for (int j=((Vector) zulinks.elementAt(l)).size()-1;j>klh.durchgaenge+1;j--)
                    {
                        ((Vector) zulinks.elementAt(l)).remove(j);
                    }
                  // Inside every round vector, pads the link pairs up to anzliplus and drops those
                  // above index anzliplus. It also adds each pair that has text to anzlidef.
                  for (int k=0;k<((Vector) zulinks.elementAt(l)).size();k++)
                    {
                      for (int m=((Vector) ((Vector) zulinks.elementAt(l)).elementAt(k)).size();m<anzliplus;m++)
                        {
                        Object []ob=new Object[2];
                        ob[0]=""; ob[1]="";
                        ((Vector) ((Vector) zulinks.elementAt(l)).elementAt(k)).add(ob);
                        }
                      for (int m=((Vector) ((Vector) zulinks.elementAt(l)).elementAt(k)).size()-1;m>anzliplus;m--)
                          ((Vector) ((Vector) zulinks.elementAt(l)).elementAt(k)).remove(m);
                      for (int m=0;m<((Vector) ((Vector) zulinks.elementAt(l)).elementAt(k)).size();m++)
                          {
                            Object []ob=(Object []) ((Vector) ((Vector) zulinks.elementAt(l)).elementAt(k)).elementAt(m); 
                            if (((String) ob[0]).length()>0) anzlidef++;
                          }
                    }
                  }
              }
            else if (turnier.fuszeilen.elementAt(0).getClass().getName().equals("java.lang.String") )
              {
                // A String or Boolean at the front belongs to an older footer layout. The fresh
                // link structure is inserted before it, and the old entries move back one
                // position.
                turnier.fuszeilen.add(0,zulinks);
              }
            else if (turnier.fuszeilen.elementAt(0).getClass().getName().equals("java.lang.Boolean") )
              {
                turnier.fuszeilen.add(0,zulinks);
              }
            else
              {
                // Any other front type is printed to standard output. The whole list is then
                // discarded and replaced by the fresh link structure.
                System.out.println(turnier.fuszeilen.elementAt(0).getClass().getName());
                turnier.fuszeilen.clear();
                turnier.fuszeilen.add(0,zulinks);
              };
          }
        else
          {
            turnier.fuszeilen.add(0,zulinks);
          }
        //Feststellen, welche Version von tooltip.js verwendet wurde
        try {
	// This local direct hides the field of the same name. It is used only to find the tooltip
	// script.
	String direct=parent.mer.homepageordner; 
	// A leading "/" of a folder that does not exist is stripped so the folder path is resolved
	// relative to the working directory; an existing absolute folder is kept.
	if (direct.indexOf("/")==0 && !new File(direct).isDirectory()) direct=direct.substring(1);
        // The folder's wz_tooltip.js is scanned for its version line. If the file is missing,
        // toolversion stays 0.
        File filet=new File(direct+"/wz_tooltip.js"); 
	if (filet.exists())
	    {    
            try (FileInputStream fileint=new FileInputStream(filet);
            BufferedReader reader=new BufferedReader(new InputStreamReader(fileint))) {
            String rein="";
            // Reads lines until one contains the version marker. If the file ends first, readLine
            // returns null and indexOf throws, which the outer catch absorbs, leaving toolversion
            // at 0.
            do {
             rein=reader.readLine();
             } while (rein.indexOf("wz_tooltip.js\t v.")<0);
             // hint+3 skips "v." and the character after it. A line ending "v. 4.12" leaves
             // "4.12". Only an exact "4.12" or "5.31" sets a version, so any trailing text keeps
             // 0.
             int hint=rein.indexOf("v.");
             rein=rein.substring(hint+3);
             if (rein.equals("4.12")) toolversion=1;
             if (rein.equals("5.31")) toolversion=2;
             }
            }
        } 
        catch (Exception e)
            {
              	}
	// The content pane's font is shrunk to 11 pt, and its cursor is saved in altcursor so the save
	// handler can put it back after showing the wait cursor.
	contentpane=getContentPane(); 
	contentpane.setFont(contentpane.getFont().deriveFont(11.0f));
        altcursor=contentpane.getCursor();
	parent.mer.mainHB.enableHelpKey(contentpane,"tur.homepage",null);    
        // The panes are stacked vertically. getAnzeigepane runs before getButtonpane, and it
        // creates cb and the other boxes that the button listeners read when they fire.
        contentpane.setLayout (
                new BoxLayout(contentpane, BoxLayout.Y_AXIS));
        contentpane.add (getTitelpane());
        contentpane.add (new JScrollPane(getAnzeigepane()));
        contentpane.add (getButtonpane());
      }

    /**
     * A panel holding the bold 14 pt heading of the frame.
     */
    public JPanel getTitelpane() {
        JPanel p=new JPanel();
        JLabel l1=new JLabel("Einstellungen Homepagegenerator");    
        l1.setFont(l1.getFont().deriveFont(Font.BOLD,14.0f));
        p.add(l1);
        return p;
    }

    /**
     * Builds an HTML table from a stored appendix. The file ini/datanh[mod] holds an int[4][2] and
     * then a Vector of up to four strings: top, left, right and bottom. For each part k,
     * status[k][1] aligns its inner table and status[k][0] aligns each of its rows, with 0 left, 1
     * center and 2 right. When anhb is true, rules are drawn above and below.
     */
    public String getanh(int mod, boolean anhb) {
      ObjectInputStream in = null;
                Vector anh=new Vector();
                int[][] status=new int[4][2];
		try {
		    // A missing or unreadable file is caught below. anh then stays empty and status all
		    // zero, so the result is only the empty outer table.
		    FileInputStream filein=new FileInputStream ("ini/"+parent.mer.datanh[mod]);
		    try {
                    in=new ObjectInputStream(filein);
                    status=   (int[][]) in.readObject();    
		    anh=  (Vector) in.readObject();  
		    in.close();
		    } finally {
		    filein.close();
		    }
                } catch (IOException ioe) {
		} catch (ClassNotFoundException cnfe) {
		}
                // The outer centered table is emitted even when no appendix text exists. Callers
                // can append the result without checking.
                String str="<br><center><table width=90%>"+lf;
		String topstr="",linksstr="",rechtsstr="",untenstr="";
		if (anh.size()>0) topstr=(String) anh.elementAt(0);
                
		if (anh.size()>1) linksstr=(String) anh.elementAt(1);
                    
		if (anh.size()>2) rechtsstr=(String) anh.elementAt(2);
                    
		if (anh.size()>3) untenstr=(String) anh.elementAt(3);
                    
		if ((linksstr.length()>0) || (rechtsstr.length()>0) || (topstr.length()>0) || (untenstr.length()>0) ) // Existiert ueberhaupt ein Anhang?
                { 
                    str+="<tr><td><table width=100% align=center>"+lf;
                    // With anhb, a full-width rule opens the block. A matching one closes it
                    // before the inner table ends.
                    if (anhb)    str+="<tr><td colspan=2><hr></td></tr>"+lf;
                    if (topstr.length()>0) //Oberen Text anzeigen
                        {
                            str+="<tr><td colspan=2><table";
                            if (status[0][1]==0) str+=" align=left";
                            if (status[0][1]==1) str+=" align=center";
                            if (status[0][1]==2) str+=" align=right";
                            str+=">"+lf;
                            // StringTokenizer skips empty tokens, so "a\n\nb" yields two rows, not
                            // three. Each line is wrapped in an address element.
                            StringTokenizer to=new StringTokenizer(topstr,"\n");
                            int help1=to.countTokens();
			    for (int i=0;i<help1;i++)
                                {
                                    String tt=to.nextToken();
				    str+="<tr";
                                    if (status[0][0]==0) str+=" align=left";
                                    if (status[0][0]==1) str+=" align=center";
                                    if (status[0][0]==2) str+=" align=right";
                                    str+="><td><address>"+tt+"</address></td></tr>"+lf;
                                }
			    str+="</table></td></tr>"+lf;
                        }  
		    
		    // The middle row always has two cells. A missing side is filled with &nbsp; so the
		    // other side keeps its column.
		    if ((linksstr.length()>0) || (rechtsstr.length()>0) ) //Mittlere Zeile anzeigen
                        {
                        // The row is opened here. The right-hand branch closes it with </tr> in
                        // both of its cases, so the left branch writes only cells.
                        str+="<tr>";
		        if (linksstr.length()>0) 
                           {
			     str+="<td";
			     if (status[1][1]==0) str+=" align=left";
                             if (status[1][1]==1) str+=" align=center";
                             if (status[1][1]==2) str+=" align=right";
			     str+="><table>"+lf;
                             StringTokenizer tl=new StringTokenizer(linksstr,"\n");
                             int help2=tl.countTokens();
			     for (int i=0;i<help2;i++)
                                 {
                                    String tt=tl.nextToken();
				    str+="<tr";
                                    if (status[1][0]==0) str+=" align=left";
                                    if (status[1][0]==1) str+=" align=center";
                                    if (status[1][0]==2) str+=" align=right";
				    str+="><td><address>"+tt+"</address></td></tr>"+lf;
                                }
			     str+="</table></td>";
                        }
                        else 
                            str+="<td>&nbsp;</td>";
			if (rechtsstr.length()>0)
                            {
			        str+="<td";
				if (status[2][1]==0) str+=" align=left";
                                if (status[2][1]==1) str+=" align=center";
                                if (status[2][1]==2) str+=" align=right";
				str+="><table>"+lf;
				StringTokenizer tr=new StringTokenizer(rechtsstr,"\n");
				int help3=tr.countTokens();
				for (int i=0;i<help3;i++)
                                {
                                    String tt=tr.nextToken();
				    str+="<tr";
				    if (status[2][0]==0) str+=" align=left";
				    if (status[2][0]==1) str+=" align=center";
				    if (status[2][0]==2) str+=" align=right";
				    str+="><td><address>"+tt+"</address></td></tr>"+lf;
				}
			       str+="</table></td></tr>"+lf;
                            }
                        else
                            str+="<td>&nbsp;</td></tr>"+lf;
                        }
			// The bottom part mirrors the top part: one full-width cell with its own inner table,
			// aligned by status[3].
			if (untenstr.length()>0)
                            {
			        str+="<tr><td colspan=2><table";
				if (status[3][1]==0)  str+=" align=left";
				if (status[3][1]==1)  str+=" align=center";
				if (status[3][1]==2)  str+=" align=right";
				str+=">"+lf;
				StringTokenizer tu=new StringTokenizer(untenstr,"\n");
				int help4=tu.countTokens();
				for (int i=0;i<help4;i++)
                                {
                                    String tt=tu.nextToken();
				    str+="<tr";
				    if (status[3][0]==0)  str+=" align=left";
				    if (status[3][0]==1)  str+=" align=center";
				    if (status[3][0]==2)  str+=" align=right";
				    str+="><td><address>"+tt+"</address></td></tr>"+lf;
				}
			       str+="</table></td></tr>"+lf;
                            }
		    if (anhb) str+="<tr><td colspan=2><hr></td></tr>"+lf;
                    str+="</table></td></tr>"+lf;
                    
                }
            // Closes the outer table opened at the start. The string is complete even when no part
            // had text.
            str+="</table></center>"+lf;
            return str;
            }

	/**
	 * Builds the encoding chooser and the Save, Upload, Exit and Help buttons. The Save listener
	 * does all page generation.
	 */
	public JPanel getButtonpane() {
		// The external upload variant is offered only when the upload jar lies in the working
		// directory (user.dir). javaexe is the boot library path, which serves as the folder of
		// java.exe when that jar is started.
		boolean uploaddirect = false;
		String javaexe = parent.mer.systemprop.getProperty("sun.boot.library.path");
		String merlindir = parent.mer.systemprop.getProperty("user.dir");
		if (new File(merlindir + "/merlinupload.jar").exists()) uploaddirect = true;
		JPanel p = new JPanel();
		Button b = new Button();
		JLabel chcbl = new JLabel("Zeichensatzcodierung");
		// Offers UTF-8 and iso-8859-1, plus the stored charset if it is neither. The box is
		// editable, so any encoding name can be typed. An unknown name makes OutputStreamWriter
		// throw, and the empty catch blocks then skip that page.
		Vector<String> hv = new Vector<String>();
		hv.add("UTF-8");
		hv.add("iso-8859-1");
		if (hv.contains(charset) == false) hv.add(charset);
		final JComboBox chcb = new JComboBox();
		for (int i = 0; i < hv.size(); i++) {
			chcb.addItem(hv.elementAt(i));
		}
		chcb.setEditable(true);
		chcb.setSelectedItem(charset);
		// The listener copies each selection into the charset field. Pages saved later use the new
		// encoding, while pages already written keep theirs.
		chcb.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String hstr = (String) ((JComboBox) e.getSource()).getSelectedItem();
				charset = hstr;
			}
		});
		p.add(chcbl);
		p.add(chcb);
		p.add(b.savebutton);
		b.sendbutton.setText("Upload");
		b.exportbutton.setText("Upload (Merlinupload starten)");
		// Shows either the external upload button or the built-in FTP upload button, never both.
		if (uploaddirect) p.add(b.exportbutton);
		else
		p.add(b.sendbutton);
		p.add(b.exitbutton);
		p.add(b.helpbutton);
		b.savebutton.setToolTipText("Dateien erzeugen und speichern");
		b.sendbutton.setToolTipText("erzeugte Dateien uploaden");
		b.exportbutton.setToolTipText("erzeugte Dateien uploaden (mit merlinupload.jar)");
		// Both upload buttons start disabled. The save handler enables sendbutton after writing
		// and exportbutton at its very end, so an upload needs at least one save.
		b.sendbutton.setEnabled(false);
		b.exportbutton.setEnabled(false);


		b.exportbutton.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// Starts the upload jar in a separate process, passing turnier.veranstalter
					// after a dash. A failure to start is only printed.
					Runtime.getRuntime().exec(javaexe+"/java.exe -jar "+merlindir+"/merlinupload.jar -\""+turnier.veranstalter+"\"");
				} catch (Exception ioe) {
					ioe.printStackTrace();
				}
			}});


		b.exitbutton.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}});
		// Hands the frame, the parent and the current homedatei to a new Upload. Each click starts
		// a fresh FTP session.
		b.sendbutton.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new Upload(HomepageAus.this,parent,homedatei).ftp();
			}});
		// Save handler. It resets the saved flags, reads every option from the boxes, marks names
		// to hide, writes each selected page kind into the homepage folder, writes the file list,
		// and removes the hide markers again.
		b.savebutton.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				contentpane.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				// Each page kind sets its own flag to true once written: [0] participants, [1]
				// results, [2] board sheets, [3] private scores and [5] distributions.
				parent.savehomepage[0] = false;
				parent.savehomepage[1] = false;
				parent.savehomepage[2] = false;
				parent.savehomepage[3] = false;
				parent.savehomepage[4] = false;
	// Counts the selected page kinds among result list, board sheets, private scores,
	// distributions (cb[2] to cb[5]) and participants (cb[17]). With none selected nothing is
	// written, since a contents page alone is not generated.
	int erz = 0;
	homedatei = new Vector<String>();
	for (int i=2; i<6; ++i) if (cb[i].isSelected()) erz++;
	if (cb[17].isSelected()) erz++;
	if (erz==0) return;

	//---Einstellungsparameter-----
	//Tabellenmodus setzen global
	ergtabellemodus = 0;
	if (startnrbox.isSelected()) ergtabellemodus|=1;
	if (cpbox.isSelected()) ergtabellemodus|=2;
	if (einzelbox.isSelected()) ergtabellemodus|=4;
	if (bemerkbox.isSelected()) ergtabellemodus|=0x10;
	// prveinzel and bdzeinzel choose one file per pair and one file per board. They also change
	// the file names the contents page links to.
	prveinzel = cb[27].isSelected();
	boolean bdzeinzel = cb[28].isSelected();
//	Pruefungen
		if (cb[29].isSelected()) {
		int ein = 1;
		Object pkt[] = null;NameListeNeu pl=null;
		for (int klnr=turnier.minKlasse;klnr<=turnier.maxKlasse;++klnr) {
			KlasseNeu aktk = (KlasseNeu) parent.klasse.elementAt(klnr-turnier.minKlasse);
			if (aktk.top>0) {
				for (int gruppe=0;gruppe<aktk.namen.size();++gruppe) {
					Vector hv = (Vector) aktk.namen.elementAt(gruppe);
					for (int next=0;next<hv.size();++next) {
						pl = (NameListeNeu)hv.elementAt(next);
						pkt = (Object[])pl.punkte.elementAt(aktk.durchgaenge);
						// With ein=1 this compares pkt[3]/pkt[4]*10 with minprovalue. For example
						// pkt[3]=300 and pkt[4]=100 give 30, below the default 40, so the pair is
						// marked. The float cast keeps fractions, so 305/100 gives 30.5, not 30.
						if (((float)(((Integer)pkt[3*ein]).intValue())/((Integer)pkt[3*ein+1]).intValue())*10 < minprovalue) {
							pl.bemerkungen += "[S1][S2]";
						}
					}
				}
			}
		}
		}
		// Name hiding by place: each entry whose place value lies in the last lastplvalue
		// positions of its class gets the same marker. This is judged against maxpl, which is
		// taken from the first entry of each group.
		if (cb[30].isSelected()) {
		NameListeNeu pl;Object pkt[] = null;
		for (int klnr=turnier.minKlasse;klnr<=turnier.maxKlasse;++klnr) {
			KlasseNeu aktk = (KlasseNeu) parent.klasse.elementAt(klnr-turnier.minKlasse);
			// maxpl starts at 0 for each class and keeps its value across the groups of that class
			// unless a later group sets it again.
			int maxpl = 0;
			for (int gruppe=0;gruppe<aktk.namen.size();++gruppe) {
				Vector hv  = (Vector) aktk.namen.elementAt(gruppe);
				if (hv.size()>0) {
					 pl = (NameListeNeu) hv.elementAt(0);
					if (pl.punkte.size()>aktk.durchgaenge) {
						 pkt = (Object[]) pl.punkte.elementAt(aktk.durchgaenge);
						 // pkt[8] is decoded as group times 100 plus position, so 203 selects
						 // entry 3 of group 2. Only when that entry's number is not 0 is maxpl
						 // set, from pkt[10] of the group's first entry.
						 int next = ((Integer)pkt[8]).intValue();
						 NameListeNeu pl0 = (NameListeNeu) ((Vector)aktk.namen.elementAt(next/100)).elementAt(next%100);
						if (pl0.nummer!=0) {
							Object pkt0[] = (Object[]) pl0.punkte.elementAt(aktk.durchgaenge);
							maxpl = ((Integer)pkt[10]).intValue();
						}
					}
				}
				for (int next=0;next<hv.size();++next) {
					pl = (NameListeNeu)hv.elementAt(next);
					pkt = (Object[])pl.punkte.elementAt(aktk.durchgaenge);
					int platz=((Integer)pkt[10]).intValue();
					// (platz+9)/10 rounds pkt[10]/10 up in integer arithmetic, so 25 gives 3 and
					// 30 gives 3. With maxpl 12 and lastplvalue 3 the threshold is 9: a value of
					// 91 is marked, while 90 is not.
					if ((platz+9)/10>maxpl-lastplvalue) {
						pl.bemerkungen += "[S1][S2]";
					}
				}
			}
		}
		}

		// Mode passed to the result, board and score writers. 256 is the base value and 257 adds
		// bit 1 when contents are on. Bit 1 makes the result pages end with the link and score
		// script, and bit 8 is added where cross links are wanted.
		int hei=256;
		// Every file name starts with the tournament date as yy_MM_dd, an underscore and the
		// lowercased extension of the tournament file. A file ending in .XYZ yields the prefix
		// yy_MM_dd_xyz.
		SimpleDateFormat formatter = new SimpleDateFormat ("yy_MM_dd");
		String extension = parent.dateiname.substring(parent.dateiname.lastIndexOf(".")+1);
		String dateistr = formatter.format(turnier.datum)+"_"+extension.toLowerCase();
		String direct = parent.mer.homepageordner;
		// A single leading slash of a folder that does not exist is removed, so "/web" becomes the
		// relative path "web" under the working directory; an existing absolute folder is kept.
		if (direct.indexOf("/")==0 && !new File(direct).isDirectory()) direct = direct.substring(1);
		// File names are built from dateistr, while link targets use linkstr. These differ only
		// when cb[10] puts the absolute address from li0 in front.
		String linkstr = dateistr;
		File file = new File(direct);
		if (cb[10].isSelected()) linkstr = li0.getText()+dateistr;

		// Width of the contents frame in the frameset. It is 100 by default, 120 for a class with
		// one round and 160 for a class with several. Across several classes the last class
		// written decides.
		int framebreite=100;
		// Page first shown in the display frame. The results link sets it outright, while later
		// links set it only while it is still empty, so the earliest available page wins.
		String ergdat0="";
	if (cb[1].isSelected()) hei = 257;
	//------------------------------------------------Inhalt-----------------------------------------------
	if (cb[1].isSelected()) {
		DataOutputStream out = null;
		try {
			file = new File(direct+"/"+dateistr+"_inhalt.html");
			FileOutputStream fileout = new FileOutputStream(file);
		// DataOutputStream.writeBytes keeps only the low byte of each char. These pages are
		// therefore Latin-1, as their meta header says, whatever charset is chosen.
		out = new DataOutputStream(fileout);
		out.writeBytes("<html><head><title>"+turnier.name+" vom "+parent.datumstring+"</title>"+lf);
		out.writeBytes("<meta name=\"descriptipon\" content=\"Inhalt "+parent.turnier.name+"\">"+lf);
		out.writeBytes("<meta name=\"author\" content=\""+parent.mer.lizenz+"\">"+lf);
		out.writeBytes("<meta name=\"date\" content=\""+formatter.format(parent.turnier.datum)+"\">"+lf);
		out.writeBytes("<meta name=\"robots\" content=\"noindex\">"+lf);
		out.writeBytes("<meta http-equiv=\"content-type\" content=\"text/html; charset=iso-8859-1\">"+lf);
		out.writeBytes("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">"+lf);
		out.writeBytes("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">"+lf);
		out.writeBytes("<meta http-equiv=\"content-language\" content=\"de\">"+lf);
		out.writeBytes("<meta name=\"generator\" content=\"Merlin V"+parent.mer.versiona+"."+parent.mer.versionb+"\">"+lf);
		// " - " in either combo box means no style sheet or script file. Any other entry is linked
		// by its file name.
		if (cob0.getSelectedItem().equals(" - ")==false) out.writeBytes("<link rel=\"stylesheet\" type=\"text/css\" href=\""+(String)cob0.getSelectedItem()+"\">"+lf);
		if (cob1.getSelectedItem().equals(" - ")==false) out.writeBytes("<script language=\"JavaScript\" src=\""+(String)cob1.getSelectedItem()+"\" type=\"text/javascript\"></script>"+lf);
		// Links without a target open in the frame named anzeige2, which the frameset page gives
		// to the display frame.
		out.writeBytes("<base target=\"anzeige2\">"+lf);
		out.writeBytes("</head><body");
		if (parent.mer.hintergrundfarbe.equals("")==false) out.writeBytes(" bgcolor=\"#"+parent.mer.hintergrundfarbe+"\"");
		if (parent.mer.hintergrundbild.equals("")==false) out.writeBytes(" background=\""+parent.mer.hintergrundbild+"\" bgproperties=\"fixed\"");
		out.writeBytes(">"+lf);
		out.writeBytes("<table>"+lf);
		// Head links from zulinks element 0: an entry with text and target becomes a link, and
		// text alone becomes a plain row. If any row was written, an empty spacer row follows.
		if (cb[31].isSelected()) {
			int anzlinplus = 0;
			for (int i=0;i<anzliplus2;++i) {
				Object liob[] = (Object[])((Vector)zulinks.elementAt(0)).elementAt(i);
				if (((String)liob[0]).length()>0 && ((String)liob[1]).length()>0 ) {
					out.writeBytes("<tr><td colspan=3><a href=\""+liob[1]+"\">"+liob[0]+"</a></td></tr>"+lf);
					anzlinplus++;
				}
				else if (((String)liob[0]).length()>0) {
					out.writeBytes("<tr><td colspan=3>"+liob[0]+"</td></tr>"+lf);
					anzlinplus++;
				}
			}
			if (anzlinplus>0) {
				out.writeBytes("<tr><td colspan=3>"+"&nbsp;"+"</td></tr>"+lf);
			}
		}
		// A tournament with only class 1 lists entries without class headings. Its class sits at
		// index 0 of parent.klasse.
		if (turnier.maxKlasse==1 && turnier.minKlasse==1) {
			KlasseNeu aktk = (KlasseNeu) parent.klasse.elementAt(1-turnier.minKlasse);
			if (cb[17].isSelected()) {
				// A participants link appears only if the last group of names is not empty.
				// Otherwise the row is plain text with no link.
				if ( !aktk.namen.isEmpty() && ((Vector)aktk.namen.lastElement()).size()>0) {
					out.writeBytes("<tr><td colspan=2><a href=\""+linkstr+"_teil.html\">"+"Teilnehmer"+"</a></td></tr>"+lf);
					ergdat0 = linkstr+"_teil.html";
				}
				else out.writeBytes("<tr><td colspan=2>"+"Teilnehmer"+"</td></tr>"+lf);
			}
			// If the final round's list is ready, the link reads Ergebnis. Otherwise it names the
			// last round with a list: for 3 rounds with lists for 1 and 2, lastdg is 2 and the
			// link says "Ergebnis nach Durchgang 2". With no list at all there is only text.
			if (cb[2].isSelected()) {
				if ( ( (PaarDurchgangNeu)aktk.paardurchgang.elementAt(aktk.durchgaenge)).listestat) {
					out.writeBytes("<tr><td colspan=2><a href=\""+linkstr+"_erg.html\">"+"Ergebnis"+"</a></td></tr>"+lf);
					ergdat0 = linkstr+"_erg.html";
				}
				else {
					int lastdg = 0;
					for (int i=0;i<aktk.durchgaenge ;++i) {
						if (((PaarDurchgangNeu)aktk.paardurchgang.elementAt(i+1)).listestat) {
							lastdg = i+1;
						}
					}
					if (lastdg>0) {out.writeBytes("<tr><td colspan=2><a href=\""+linkstr+"_erg.html\">"+"Ergebnis nach Durchgang "+lastdg+"</a></td></tr>"+lf);
						ergdat0 = linkstr+"_erg.html";
					}
					else out.writeBytes("<tr><td colspan=2>"+"Ergebnis"+"</td></tr>"+lf);
				}
			}
			String hbdz="#";
			if (bdzeinzel) hbdz="_bd";
			// A single round gets flat entries, while several rounds get one block per round
			// below.
			if (aktk.durchgaenge==1) {
				if (cb[3].isSelected()) {
					if ( ( (PaarDurchgangNeu)aktk.paardurchgang.elementAt(aktk.durchgaenge)).listestat) {
						if (bdzeinzel) {
							// With one file per board, the link points to the file of the first
							// board. That file is named by the nord value of the first entry of
							// the first board vector.
							Boardzettelanschrift boardan = (Boardzettelanschrift)((Vector)((Vector)((PaarDurchgangNeu)aktk.paardurchgang.elementAt(aktk.durchgaenge)).boards.elementAt(0)).elementAt(0)).elementAt(0);
							out.writeBytes("<tr><td colspan=2><a href=\""+linkstr+"_bdz_bd"+boardan.nord+".html\">"+"Boardzettel"+"</a></td></tr>"+lf);
							if (ergdat0.equals("")) ergdat0 = linkstr+"_bdz_bd"+boardan.nord+".html";
						}
						else {
							out.writeBytes("<tr><td colspan=2><a href=\""+linkstr+"_bdz.html\">"+"Boardzettel"+"</a></td></tr>"+lf);
							if (ergdat0.equals("")) ergdat0 = linkstr+"_bdz.html";
						}
					}
					else out.writeBytes("<tr><td colspan=2>"+"Boardzettel"+"</td></tr>"+lf);
				}
				if (cb[4].isSelected()) {
					if ( ( (PaarDurchgangNeu)aktk.paardurchgang.elementAt(aktk.durchgaenge)).listestat) {
						// With one file per pair, the link points to the page of the lowest-listed
						// positive pair number that getfirstp returns.
						if (prveinzel) {
							int firstp = getfirstp(aktk);
							out.writeBytes("<tr><td colspan=2><a href=\""+linkstr+"_priv_p"+firstp+".html\">"+"Privatscores"+"</a></td></tr>"+lf);
							if (ergdat0.equals("")) ergdat0 = linkstr+"_priv_p"+firstp+".html";
						}
						else {
							out.writeBytes("<tr><td colspan=2><a href=\""+linkstr+"_priv.html\">"+"Privatscores"+"</a></td></tr>"+lf);
							if (ergdat0.equals("")) ergdat0 = linkstr+"_priv.html";
						}
					}
					else out.writeBytes("<tr><td colspan=2>"+"Privatscores"+"</td></tr>"+lf);
				}
				if (cb[5].isSelected()) {
					PaarDurchgangNeu durchgang = (PaarDurchgangNeu)aktk.paardurchgang.elementAt(1);
					// Distributions need a ready list and a non-zero boardnr. Without either, the
					// entry is shown as plain text.
					if (durchgang.listestat && durchgang.boardnr!=0) {
						out.writeBytes("<tr><td colspan=2><a href=\""+linkstr+"_vert_k1_d1.html\">"+"Verteilungen"+"</a></td></tr>"+lf);
						if (ergdat0.equals("")) ergdat0 = linkstr+"_vert_k1_d1.html";
					}
					else out.writeBytes("<tr><td colspan=2>"+"Verteilungen"+"</td></tr>"+lf);
				}
				// Class links come from zulinks element 1, round vector 0, which holds the overall
				// links of the only class.
				if (cb[31].isSelected()) {
					for (int i=0;i<anzliplus;++i) {
						Object liob[] = (Object[])((Vector)((Vector)zulinks.elementAt(1)).elementAt(0)).elementAt(i);
						if (((String)liob[0]).length()>0 && ((String)liob[1]).length()>0 ) {
							out.writeBytes("<tr><td colspan=2><a href=\""+liob[1]+"\">"+liob[0]+"</a></td></tr>"+lf);
						}
						else if (((String)liob[0]).length()>0) {
							out.writeBytes("<tr><td colspan=2>"+liob[0]+"</td></tr>"+lf);
						}
					}
				}
			}
			else {
				// Several rounds: a wider contents frame, the class's overall links first, then a
				// heading and the page entries for each round.
				framebreite = 160;
				if (cb[31].isSelected()) {
					for (int i=0;i<anzliplus;++i) {
						Object liob[] = (Object[])((Vector)((Vector)zulinks.elementAt(1)).elementAt(0)).elementAt(i);
						if (((String)liob[0]).length()>0 && ((String)liob[1]).length()>0 ) {
							out.writeBytes("<tr><td colspan=2><a href=\""+liob[1]+"\">"+liob[0]+"</a></td></tr>"+lf);
						}
						else if (((String)liob[0]).length()>0) {
							out.writeBytes("<tr><td colspan=2>"+liob[0]+"</td></tr>"+lf);
						}
					}
				}
				// Round i+1 is read from paardurchgang.elementAt(i+1), since index 0 of
				// paardurchgang is not a round here.
				for (int i=0;i<aktk.durchgaenge;++i) {
					out.writeBytes("<tr><td width=20>&nbsp;</td><td><b>Durchgang:"+(i+1)+"</b></td></tr>"+lf);
					if (cb[2].isSelected()) {
						if ( ( (PaarDurchgangNeu)aktk.paardurchgang.elementAt(i+1)).listestat) {
							out.writeBytes("<tr><td width=20>&nbsp;</td><td><a href=\""+linkstr+"_erg_d"+(i+1)+".html\">"+"Durchgangsergebnis"+"</a></td></tr>"+lf);
							if (ergdat0.equals("")) ergdat0 = linkstr+"_erg_d"+(i+1)+".html";
						}
						else out.writeBytes("<tr><td width=20>&nbsp;</td><td>"+"Durchgangsergebnis"+"</td></tr>"+lf);
					}
					if (cb[3].isSelected()) {
						if ( ( (PaarDurchgangNeu)aktk.paardurchgang.elementAt(i+1)).listestat) {
							if (bdzeinzel) {
								Boardzettelanschrift boardan = (Boardzettelanschrift)((Vector)((Vector)((PaarDurchgangNeu)aktk.paardurchgang.elementAt(i+1)).boards.elementAt(0)).elementAt(0)).elementAt(0);
								out.writeBytes("<tr><td width=20>&nbsp;</td><td><a href=\""+linkstr+"_bdz_d"+(i+1)+"_bd"+boardan.nord+".html\">"+"Boardzettel"+"</a></td></tr>"+lf);
								if (ergdat0.equals("")) ergdat0 = linkstr+"_bdz_d"+(i+1)+"_bd"+boardan.nord+".html";
							}
							else {
								out.writeBytes("<tr><td width=20>&nbsp;</td><td><a href=\""+linkstr+"_bdz_d"+(i+1)+".html\">"+"Boardzettel"+"</a></td></tr>"+lf);
								if (ergdat0.equals("")) ergdat0 = linkstr+"_bdz_d"+(i+1)+".html";
							}
						}
						else out.writeBytes("<tr><td width=20>&nbsp;</td><td>"+"Boardzettel"+"</td></tr>"+lf);
					}
					if (cb[4].isSelected()) {
						if ( ( (PaarDurchgangNeu)aktk.paardurchgang.elementAt(i+1)).listestat) {
						if (prveinzel) {
							int firstp = getfirstp(aktk);
							out.writeBytes("<tr><td width=20>&nbsp;</td><td><a href=\""+linkstr+"_priv_d"+(i+1)+"_p"+firstp+".html\">"+"Privatscores"+"</a></td></tr>"+lf);
							if (ergdat0.equals("")) ergdat0 = linkstr+"_priv_d"+(i+1)+"_p"+firstp+".html";
						}
						else {
							out.writeBytes("<tr><td width=20>&nbsp;</td><td><a href=\""+linkstr+"_priv_d"+(i+1)+".html\">"+"Privatscores"+"</a></td></tr>"+lf);
							if (ergdat0.equals("")) ergdat0 = linkstr+"_priv_d"+(i+1)+".html";
						}
						}
						else out.writeBytes("<tr><td width=20>&nbsp;</td><td>"+"Privatscores"+"</td></tr>"+lf);
					}
					if (cb[5].isSelected()) {
						PaarDurchgangNeu durchgang = (PaarDurchgangNeu)aktk.paardurchgang.elementAt(i+1);
						if (durchgang.listestat && durchgang.boardnr!=0) {
							out.writeBytes("<tr><td width=20>&nbsp;</td><td><a href=\""+linkstr+"_vert_k1_d"+(i+1)+".html\">"+"Verteilungen"+"</a></td></tr>"+lf);
							if (ergdat0.equals("")) ergdat0 = linkstr+"_vert_k1_d"+(i+1)+".html";
						}
						else out.writeBytes("<tr><td width=20>&nbsp;</td><td>"+"Verteilungen"+"</td></tr>"+lf);
					}
					if (cb[31].isSelected()) {
						for (int si=0;si<anzliplus;++si) {
							// Round links for round i+1 sit in round vector i+1 of the class
							// entry, after the overall links at index 0.
							Object liob[] = (Object[])((Vector)((Vector)zulinks.elementAt(1)).elementAt(i+1)).elementAt(si);
							if (((String)liob[0]).length()>0 && ((String)liob[1]).length()>0 ) {
								out.writeBytes("<tr><td width=20>&nbsp;</td><td><a href=\""+liob[1]+"\">"+liob[0]+"</a></td></tr>"+lf);
						}
							else if (((String)liob[0]).length()>0) {
								out.writeBytes("<tr><td width=20>&nbsp;</td><td>"+liob[0]+"</td></tr>"+lf);
							}
						}
					}

				}
			}

		}
		else {
			// With several classes, the participants page of the lowest class is the default for
			// the display frame.
			if (cb[17].isSelected()) ergdat0 = linkstr+"_teil_k"+turnier.minKlasse+".html";
			// kloben is the first class listed, and klobenres is the first class from 1 upward
			// whose round 1 has a ready list and movement. If such a class exists, kloben becomes
			// 1, so a class 0 moves to the end of the contents. With classes 0 to 3 and class 2
			// first ready, the default result page is _erg_k2.html.
			int kloben=turnier.minKlasse;int klobenres=0;
			for (int j=1;j<=turnier.maxKlasse;++j) {
				KlasseNeu akl = (KlasseNeu) parent.klasse.elementAt(j-turnier.minKlasse);
				if (((PaarDurchgangNeu)akl.paardurchgang.elementAt(1)).listestat
					&& ((PaarDurchgangNeu)akl.paardurchgang.elementAt(1)).movestat) {
					kloben=1;
					if (klobenres==0) klobenres = j;
				}
			}
			if (cb[2].isSelected()) ergdat0 = linkstr+"_erg_k"+klobenres+".html";
			// One block per class from kloben to maxKlasse. The class entry in zulinks is at
			// j-minKlasse+1.
			for (int j=kloben;j<=turnier.maxKlasse;++j) {
				KlasseNeu akl = (KlasseNeu) parent.klasse.elementAt(j-turnier.minKlasse);
				// With class links on, each heading gets an anchor klasseN plus up and down arrows
				// to the neighbouring headings. &#9650; is the up triangle and &#9660; the down
				// triangle. A target of inhalt2 keeps these jumps inside the contents frame.
				if (cb[32].isSelected()) {
					out.writeBytes("<tr><td colspan=3><b><a name=klasse"+j+">"+akl.bezeichnung+"</b>");
					if (j>kloben) {
						out.writeBytes("&nbsp;<a href=#klasse"+(j-1)+" target=inhalt2 style=\"text-decoration:none;  color:#000000;\"><b title=\" -> "+((KlasseNeu)parent.klasse.elementAt(j-turnier.minKlasse-1)).bezeichnung+" \">&#9650;</b></a>");    
					}
					if (j<turnier.maxKlasse) {
						out.writeBytes("&nbsp;<a href=#klasse"+(j+1)+" target=inhalt2 style=\"text-decoration:none;  color:#000000;\"><b title=\" -> "+((KlasseNeu)parent.klasse.elementAt(j-turnier.minKlasse+1)).bezeichnung+" \">&#9660;</b></a>");    
					}
					// When class 0 is listed last, the highest class gets an extra down arrow
					// pointing to the anchor of class 0.
					if (j==turnier.maxKlasse && turnier.minKlasse==0) {
						out.writeBytes("&nbsp;<a href=#klasse"+0+" target=inhalt2 style=\"text-decoration:none;  color:#000000;\"><b title=\" -> "+((KlasseNeu)parent.klasse.elementAt(0)).bezeichnung+" \">&#9660;</b></a>");
					}
					out.writeBytes("</td></tr>"+lf);
				}
				else out.writeBytes("<tr><td colspan=3><b>"+akl.bezeichnung+"</b></td></tr>"+lf);
				if (cb[17].isSelected()) {
					if ( !akl.namen.isEmpty() && ((Vector)akl.namen.lastElement()).size()>0) {
						out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2><a href=\""+linkstr+"_teil_k"+j+".html\">"+"Teilnehmer"+"</a></td></tr>"+lf);
					}
					else out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2>"+"Teilnehmer"+"</td></tr>"+lf);
				}
				if (cb[2].isSelected()) {
					if ( ( (PaarDurchgangNeu)akl.paardurchgang.elementAt(akl.durchgaenge)).listestat) {
						out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2><a href=\""+linkstr+"_erg_k"+j+".html\">"+"Endergebnis"+"</a></td></tr>"+lf);
					}
					else {
						int lastdg = 0;
						for (int i=0;i<akl.durchgaenge ;++i) {
							if (((PaarDurchgangNeu)akl.paardurchgang.elementAt(i+1)).listestat) {
								lastdg = i+1;
							}
						}
						if (lastdg>0) {out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2><a href=\""+linkstr+"_erg_k"+j+".html\">"+"Ergebnis nach Durchgang "+lastdg+"</a></td></tr>"+lf);}
						else out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2>"+"Endergebnis"+"</td></tr>"+lf);
					}
				}
				// framebreite is overwritten per class, so the class written last decides the
				// frame width for all.
				if (akl.durchgaenge==1) {
					framebreite = 120;
					if (cb[3].isSelected()) {
						if ( ( (PaarDurchgangNeu)akl.paardurchgang.elementAt(akl.durchgaenge)).listestat) {
							if (bdzeinzel) {
								Boardzettelanschrift boardan = (Boardzettelanschrift)((Vector)((Vector)((PaarDurchgangNeu)akl.paardurchgang.elementAt(akl.durchgaenge)).boards.elementAt(0)).elementAt(0)).elementAt(0);
								out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2><a href=\""+linkstr+"_bdz_k"+j+"_bd"+boardan.nord+".html\">"+"Boardzettel"+"</a></td></tr>"+lf);
								if (ergdat0.equals("")) ergdat0 = linkstr+"_bdz_k"+j+"_bd"+boardan.nord+".html";
							}
							else {
							out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2><a href=\""+linkstr+"_bdz_k"+j+".html\">"+"Boardzettel"+"</a></td></tr>"+lf);
							if (ergdat0.equals("")) ergdat0 = linkstr+"_bdz_k"+j+".html";
							}
						}
						else out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2>"+"Boardzettel"+"</td></tr>"+lf);
					}
					if (cb[4].isSelected()) {
						if ( ( (PaarDurchgangNeu)akl.paardurchgang.elementAt(akl.durchgaenge)).listestat) {
							if (prveinzel) {
								int firstp = getfirstp(akl);
								out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2><a href=\""+linkstr+"_priv_k"+j+"_p"+firstp+".html\">"+"Privatscores"+"</a></td></tr>"+lf);
								if (ergdat0.equals("")) ergdat0 = linkstr+"_priv_k"+j+"_p"+firstp+".html";
							}
							else {
								out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2><a href=\""+linkstr+"_priv_k"+j+".html\">"+"Privatscores"+"</a></td></tr>"+lf);
								if (ergdat0.equals("")) ergdat0 = linkstr+"_priv_k"+j+".html";
							}
						}
						else out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2>"+"Privatscores"+"</td></tr>"+lf);
					}
					if (cb[5].isSelected()) {
						PaarDurchgangNeu durchgang = (PaarDurchgangNeu)akl.paardurchgang.elementAt(1);
						if (durchgang.listestat && durchgang.boardnr!=0) {
							out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2><a href=\""+linkstr+"_vert_k"+j+"_d1.html\">"+"Verteilungen"+"</a></td></tr>"+lf);
							if (ergdat0.equals("")) ergdat0 = linkstr+"_vert_k"+j+"_d1.html";
						}
						else out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2>"+"Verteilungen"+"</td></tr>"+lf);
					}
					if (cb[31].isSelected()) {
						for (int si=0;si<anzliplus;++si) {
							Object liob[] = (Object[])((Vector)((Vector)zulinks.elementAt(j-turnier.minKlasse+1)).elementAt(0)).elementAt(si);
							if (((String)liob[0]).length()>0 && ((String)liob[1]).length()>0 ) {
								out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2><a href=\""+liob[1]+"\">"+liob[0]+"</a></td></tr>"+lf);
							}
							else if (((String)liob[0]).length()>0) {
								out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2>"+liob[0]+"</td></tr>"+lf);
							}
						}
					}
				}
				else {
					framebreite = 160;
					if (cb[31].isSelected()) {
						for (int si=0;si<anzliplus;++si) {
							Object liob[] = (Object[])((Vector)((Vector)zulinks.elementAt(j-turnier.minKlasse+1)).elementAt(0)).elementAt(si);
							if (((String)liob[0]).length()>0 && ((String)liob[1]).length()>0 ) {
								out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2><a href=\""+liob[1]+"\">"+liob[0]+"</a></td></tr>"+lf);
							}
							else if (((String)liob[0]).length()>0) {
								out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2>"+liob[0]+"</td></tr>"+lf);
							}
						}
					}
					for (int i=0;i<akl.durchgaenge;++i) {
							PaarDurchgangNeu durchgang = (PaarDurchgangNeu)akl.paardurchgang.elementAt(i+1);
							out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2><b>Durchgang:"+(i+1)+"</b></td></tr>"+lf);
							if (cb[2].isSelected()) {
								if (durchgang.listestat) {
									out.writeBytes("<tr><td width=20>&nbsp;</td><td width=20>&nbsp;</td><td><a href=\""+linkstr+"_erg_k"+j+"_d"+(i+1)+".html\">"+"Durchgangsergebnis"+"</a></td></tr>"+lf);
								}
								else out.writeBytes("<tr><td width=20>&nbsp;</td><td width=20>&nbsp;</td><td>"+"Durchgangsergebnis"+"</td></tr>"+lf);
							}
							if (cb[3].isSelected()) {
								if (durchgang.listestat) {
									if (bdzeinzel) {
										Boardzettelanschrift boardan = (Boardzettelanschrift)((Vector)((Vector)durchgang.boards.elementAt(0)).elementAt(0)).elementAt(0);
										out.writeBytes("<tr><td width=20>&nbsp;</td><td width=20>&nbsp;</td><td><a href=\""+linkstr+"_bdz_k"+j+"_d"+(i+1)+"_bd"+boardan.nord+".html\">"+"Boardzettel"+"</a></td></tr>"+lf);
										if (ergdat0.equals("")) ergdat0 = linkstr+"_bdz_k"+j+"_d"+(i+1)+"_bd"+boardan.nord+".html";
									}
									else {
									out.writeBytes("<tr><td width=20>&nbsp;</td><td width=20>&nbsp;</td><td><a href=\""+linkstr+"_bdz_k"+j+"_d"+(i+1)+".html\">"+"Boardzettel"+"</a></td></tr>"+lf);
										if (ergdat0.equals("")) ergdat0 = linkstr+"_bdz_k"+j+"_d"+(i+1)+".html";
									}
								}
								else out.writeBytes("<tr><td width=20>&nbsp;</td><td width=20>&nbsp;</td><td>"+"Boardzettel"+"</td></tr>"+lf);
							}
							if (cb[4].isSelected()) {
								if (durchgang.listestat) {
								if (prveinzel) {
									int firstp = getfirstp(akl);
									out.writeBytes("<tr><td width=20>&nbsp;</td><td width=20>&nbsp;</td><td><a href=\""+linkstr+"_priv_k"+j+"_d"+(i+1)+"_p"+firstp+".html\">"+"Privatscores"+"</a></td></tr>"+lf);
									if (ergdat0.equals("")) ergdat0 = linkstr+"_priv_k"+j+"_d"+(i+1)+"_p"+firstp+".html";
								}
								else {
									out.writeBytes("<tr><td width=20>&nbsp;</td><td width=20>&nbsp;</td><td><a href=\""+linkstr+"_priv_k"+j+"_d"+(i+1)+".html\">"+"Privatscores"+"</a></td></tr>"+lf);
									if (ergdat0.equals("")) ergdat0 = linkstr+"_priv_k"+j+"_d"+(i+1)+".html";
								}
								}
								else out.writeBytes("<tr><td width=20>&nbsp;</td><td width=20>&nbsp;</td><td>"+"Privatscores"+"</td></tr>"+lf);
							}
							if (cb[5].isSelected()) {
								if (durchgang.listestat && durchgang.boardnr!=0) {
									out.writeBytes("<tr><td width=20>&nbsp;</td><td width=20>&nbsp;</td><td><a href=\""+linkstr+"_vert_k"+j+"_d"+(i+1)+".html\">"+"Verteilungen"+"</a></td></tr>"+lf);
									if (ergdat0.equals("")) ergdat0 = linkstr+"_vert_k"+j+"_d"+(i+1)+".html";
								}
								else out.writeBytes("<tr><td width=20>&nbsp;</td><td width=20>&nbsp;</td><td>"+"Verteilungen"+"</td></tr>"+lf);
							}
							if (cb[31].isSelected()) {
								for (int si=0;si<anzliplus;++si) {
									Object liob[] = (Object[])((Vector)((Vector)zulinks.elementAt(j-turnier.minKlasse+1)).elementAt(i+1)).elementAt(si);
									if (((String)liob[0]).length()>0 && ((String)liob[1]).length()>0 ) {
										out.writeBytes("<tr><td width=20>&nbsp;</td><td width=20>&nbsp;</td><td><a href=\""+liob[1]+"\">"+liob[0]+"</a></td></tr>"+lf);
									}
									else if (((String)liob[0]).length()>0) {
										out.writeBytes("<tr><td width=20>&nbsp;</td><td width=20>&nbsp;</td><td>"+liob[0]+"</td></tr>"+lf);
									}
								}
							}

						}
					}
			}
				// When class 0 was moved behind the others, its block is written here. Its heading
				// gets only an up arrow back to the highest class.
				if (kloben==1 && turnier.minKlasse==0) {
					KlasseNeu akl = (KlasseNeu) parent.klasse.elementAt(0);
					if (cb[32].isSelected()) {
						out.writeBytes("<tr><td>&nbsp;</td></tr><tr><td colspan=3><b><a name=klasse"+0+">"+akl.bezeichnung+"</b>&nbsp;<a href=#klasse"+turnier.maxKlasse+" target=inhalt2 style=\"text-decoration:none;  color:#000000;\"><b title=\" -> "+((KlasseNeu)parent.klasse.elementAt(turnier.maxKlasse-turnier.minKlasse)).bezeichnung+" \">&#9650;</b></a></td></tr>"+lf);
					}
					else out.writeBytes("<tr><td>&nbsp;</td></tr><tr><td colspan=3><b>"+akl.bezeichnung+"</b></td></tr>"+lf);
					if (cb[17].isSelected()) {
						if ( !akl.namen.isEmpty() && ((Vector)akl.namen.lastElement()).size()>0) {
							out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2><a href=\""+linkstr+"_teil_k"+0+".html\">"+"Teilnehmer"+"</a></td></tr>"+lf);
						}
						else out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2>"+"Teilnehmer"+"</td></tr>"+lf);
					}
					if (cb[2].isSelected()) {
						if ( ( (PaarDurchgangNeu)akl.paardurchgang.elementAt(akl.durchgaenge)).listestat) {
							out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2><a href=\""+linkstr+"_erg_k"+0+".html\">"+"Endergebnis"+"</a></td></tr>"+lf);
						}
						else {
							int lastdg = 0;
							for (int i=0;i<akl.durchgaenge ;++i) {
								if (((PaarDurchgangNeu)akl.paardurchgang.elementAt(i+1)).listestat) {
									lastdg = i+1;
					}
				}
							if (lastdg>0) {out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2><a href=\""+linkstr+"_erg_k"+0+".html\">"+"Ergebnis nach Durchgang "+lastdg+"</a></td></tr>"+lf);}
							else out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2>"+"Endergebnis"+"</td></tr>"+lf);
						}
					}
					if (akl.durchgaenge==1) {
						framebreite = 120;
						if (cb[3].isSelected()) {
							if ( ( (PaarDurchgangNeu)akl.paardurchgang.elementAt(akl.durchgaenge)).listestat) {
								if (bdzeinzel) {
								Boardzettelanschrift boardan = (Boardzettelanschrift)((Vector)((Vector)((PaarDurchgangNeu)akl.paardurchgang.elementAt(akl.durchgaenge)).boards.elementAt(0)).elementAt(0)).elementAt(0);
							out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2><a href=\""+linkstr+"_bdz_k"+0+"_bd"+boardan.nord+".html\">"+"Boardzettel"+"</a></td></tr>"+lf);
								if (ergdat0.equals("")) ergdat0 = linkstr+"_bdz_k"+0+"_bd"+boardan.nord+".html";
								}
								else {
								out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2><a href=\""+linkstr+"_bdz_k"+0+".html\">"+"Boardzettel"+"</a></td></tr>"+lf);
								if (ergdat0.equals("")) ergdat0 = linkstr+"_bdz_k"+0+".html";
								}
							}
							else out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2>"+"Boardzettel"+"</td></tr>"+lf);
						}
						if (cb[4].isSelected()) {
							if ( ( (PaarDurchgangNeu)akl.paardurchgang.elementAt(akl.durchgaenge)).listestat) {
								if (prveinzel) {
									int firstp = getfirstp(akl);
									out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2><a href=\""+linkstr+"_priv_k"+0+"_p"+firstp+".html\">"+"Privatscores"+"</a></td></tr>"+lf);
									if (ergdat0.equals("")) ergdat0 = linkstr+"_priv_k"+0+"_p"+firstp+".html";

								}
								else {
								out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2><a href=\""+linkstr+"_priv_k"+0+".html\">"+"Privatscores"+"</a></td></tr>"+lf);
								if (ergdat0.equals("")) ergdat0 = linkstr+"_priv_k"+0+".html";
								}
							}
							else out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2>"+"Privatscores"+"</td></tr>"+lf);
						}
						if (cb[5].isSelected()) {
							PaarDurchgangNeu durchgang = (PaarDurchgangNeu)akl.paardurchgang.elementAt(1);
							if (durchgang.listestat && durchgang.boardnr!=0) {
								out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2><a href=\""+linkstr+"_vert_k"+0+"_d1.html\">"+"Verteilungen"+"</a></td></tr>"+lf);
								if (ergdat0.equals("")) ergdat0 = linkstr+"_vert_k"+0+"_d1.html";
							}
							else out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2>"+"Verteilungen"+"</td></tr>"+lf);
						}
					if (cb[31].isSelected()) {
						for (int si=0;si<anzliplus;++si) {
							// With minKlasse 0, zulinks element 1 is class 0, so the same index
							// rule as the other classes holds.
							Object liob[] = (Object[])((Vector)((Vector)zulinks.elementAt(1)).elementAt(0)).elementAt(si);
							if (((String)liob[0]).length()>0 && ((String)liob[1]).length()>0 ) {
								out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2><a href=\""+liob[1]+"\">"+liob[0]+"</a></td></tr>"+lf);
							}
							else if (((String)liob[0]).length()>0) {
								out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2>"+liob[0]+"</td></tr>"+lf);
							}
						}
					}
					}
					else {
						framebreite = 160;
						if (cb[31].isSelected()) {
							for (int si=0;si<anzliplus;++si) {
								Object liob[] = (Object[])((Vector)((Vector)zulinks.elementAt(1)).elementAt(0)).elementAt(si);
								if (((String)liob[0]).length()>0 && ((String)liob[1]).length()>0 ) {
									out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2><a href=\""+liob[1]+"\">"+liob[0]+"</a></td></tr>"+lf);
								}
								else if (((String)liob[0]).length()>0) {
									out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2>"+liob[0]+"</td></tr>"+lf);
								}
							}
						}
						for (int i=0;i<akl.durchgaenge;++i) {
								PaarDurchgangNeu durchgang = (PaarDurchgangNeu)akl.paardurchgang.elementAt(i+1);
								out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2><b>Durchgang:"+(i+1)+"</b></td></tr>"+lf);
								if (cb[2].isSelected()) {
									if (durchgang.listestat) {
										out.writeBytes("<tr><td width=20>&nbsp;</td><td width=20>&nbsp;</td><td><a href=\""+linkstr+"_erg_k"+0+"_d"+(i+1)+".html\">"+"Durchgangsergebnis"+"</a></td></tr>"+lf);
									}
									else out.writeBytes("<tr><td width=20>&nbsp;</td><td width=20>&nbsp;</td><td>"+"Durchgangsergebnis"+"</td></tr>"+lf);
								}
								if (cb[3].isSelected()) {
									if (durchgang.listestat) {
										if (bdzeinzel) {
											Boardzettelanschrift boardan = (Boardzettelanschrift)((Vector)((Vector)durchgang.boards.elementAt(0)).elementAt(0)).elementAt(0);
											out.writeBytes("<tr><td width=20>&nbsp;</td><td width=20>&nbsp;</td><td><a href=\""+linkstr+"_bdz_k"+0+"_d"+(i+1)+"_bd"+boardan.nord+".html\">"+"Boardzettel"+"</a></td></tr>"+lf);
											if (ergdat0.equals("")) ergdat0 = linkstr+"_bdz_k"+0+"_d"+(i+1)+"_bd"+boardan.nord+".html";
										}
										else {
										out.writeBytes("<tr><td width=20>&nbsp;</td><td width=20>&nbsp;</td><td><a href=\""+linkstr+"_bdz_k"+0+"_d"+(i+1)+".html\">"+"Boardzettel"+"</a></td></tr>"+lf);
										if (ergdat0.equals("")) ergdat0 = linkstr+"_bdz_k"+0+"_d"+(i+1)+".html";
										}
									}
									else out.writeBytes("<tr><td width=20>&nbsp;</td><td width=20>&nbsp;</td><td>"+"Boardzettel"+"</td></tr>"+lf);
								}
								if (cb[4].isSelected()) {
									if (durchgang.listestat) {
										if (prveinzel) {
											int firstp = getfirstp(akl);
											out.writeBytes("<tr><td width=20>&nbsp;</td><td width=20>&nbsp;</td><td><a href=\""+linkstr+"_priv_k"+0+"_d"+(i+1)+"_p"+firstp+".html\">"+"Privatscores"+"</a></td></tr>"+lf);
											if (ergdat0.equals("")) ergdat0 = linkstr+"_priv_k"+0+"_d"+(i+1)+"_p"+firstp+".html";
										}
										else {
										out.writeBytes("<tr><td width=20>&nbsp;</td><td width=20>&nbsp;</td><td><a href=\""+linkstr+"_priv_k"+0+"_d"+(i+1)+".html\">"+"Privatscores"+"</a></td></tr>"+lf);
										if (ergdat0.equals("")) ergdat0 = linkstr+"_priv_k"+0+"_d"+(i+1)+".html";
										}
									}
									else out.writeBytes("<tr><td width=20>&nbsp;</td><td width=20>&nbsp;</td><td>"+"Privatscores"+"</td></tr>"+lf);
								}
								if (cb[5].isSelected()) {
									if (durchgang.listestat && durchgang.boardnr!=0) {
										out.writeBytes("<tr><td width=20>&nbsp;</td><td width=20>&nbsp;</td><td><a href=\""+linkstr+"_vert_k"+0+"_d"+(i+1)+".html\">"+"Verteilungen"+"</a></td></tr>"+lf);
										if (ergdat0.equals("")) ergdat0 = linkstr+"_vert_k"+0+"_d"+(i+1)+".html";
									}
									else out.writeBytes("<tr><td width=20>&nbsp;</td><td width=20>&nbsp;</td><td>"+"Verteilungen"+"</td></tr>"+lf);
								}
								if (cb[31].isSelected()) {
									for (int si=0;si<anzliplus;++si) {
										Object liob[] = (Object[])((Vector)((Vector)zulinks.elementAt(1)).elementAt(i+1)).elementAt(si);
										if (((String)liob[0]).length()>0 && ((String)liob[1]).length()>0 ) {
											out.writeBytes("<tr><td width=20>&nbsp;</td><td width=20>&nbsp;</td><td><a href=\""+liob[1]+"\">"+liob[0]+"</a></td></tr>"+lf);
									}
										else if (((String)liob[0]).length()>0) {
											out.writeBytes("<tr><td width=20>&nbsp;</td><td width=20>&nbsp;</td><td>"+liob[0]+"</td></tr>"+lf);
										}
									}
								}

					}
				}

			}
		}
			// Closes the contents table. The frame appendix (mod 2) is added if selected. With a
			// main heading but no heading file of its own, sethaupt() is called to fill the shared
			// title page.
			out.writeBytes("</table>"+lf);
			if (cb[11].isSelected()) {
				out.writeBytes(getanh(2,cb[12].isSelected()));
			}
			if (cb[21].isSelected() && cb[22].isSelected()==false) out.writeBytes("<script>sethaupt()</script>");
			out.writeBytes("</body></html>");
			out.close();
			homedatei.add(file.getName());
			// The frameset page is inserted at position 0 of homedatei. filelist.merlin later
			// writes that first name as a separate field.
			file = new File(direct+"/"+dateistr+".html");
		fileout = new FileOutputStream(file);
		out = new DataOutputStream(fileout);
		out.writeBytes("<html><head><title>"+parent.turnier.name+" vom "+parent.datumstring+"</title>"+lf);
		out.writeBytes("<meta name=\"descriptipon\" content=\"Ergebnisse "+parent.turnier.name+"\">"+lf);
		out.writeBytes("<meta name=\"author\" content=\""+parent.mer.lizenz+"\">"+lf);
		out.writeBytes("<meta name=\"date\" content=\""+formatter.format(parent.turnier.datum)+"\">"+lf);
		out.writeBytes("<meta name=\"robots\" content=\"noindex\">"+lf);
		out.writeBytes("<meta http-equiv=\"content-type\" content=\"text/html; charset=iso-8859-1\">"+lf);
		out.writeBytes("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">"+lf);
		out.writeBytes("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">"+lf);
		out.writeBytes("<meta http-equiv=\"content-language\" content=\"de\">"+lf);
		out.writeBytes("<meta name=\"generator\" content=\"Merlin V"+parent.mer.versiona+"."+parent.mer.versionb+"\">"+lf);
		if (cob0.getSelectedItem().equals(" - ")==false) out.writeBytes("<link rel=\"stylesheet\" type=\"text/css\" href=\""+(String)cob0.getSelectedItem()+"\">"+lf);
		if (cob1.getSelectedItem().equals(" - ")==false) out.writeBytes("<script language=\"JavaScript\" src=\""+(String)cob1.getSelectedItem()+"\" type=\"text/javascript\"></script>"+lf);
		out.writeBytes("</head>"+lf);
		// With the main heading on, an outer 55-pixel row holds either the generated _h_titel.html
		// or the shared titel.html, depending on cb[22].
		if (cb[21].isSelected()) {
			out.writeBytes("<frameset rows=\"55,*\" border=0>"+lf);
			if (cb[22].isSelected()) out.writeBytes("<frame src=\""+linkstr+"_h_titel.html\" name=\"kopf1\"  marginwidth=\"0\" marginheight=\"0\" scrolling=\"no\">"+lf);
			else out.writeBytes("<frame src=\"titel.html\" name=\"kopf1\"  marginwidth=\"0\" marginheight=\"0\" scrolling=\"no\">"+lf);
		}
		// i0 (right) puts the display column first and the contents frame of framebreite pixels on
		// the right. i1 (left) reverses the order.
		if (i0.isSelected()) {
			out.writeBytes("<frameset cols=\"*,"+framebreite+"\" border=0>"+lf);
				// With page headings, the display column is split into a 55-pixel kopf2 frame and
				// the anzeige2 frame. The pages' setk scripts write into kopf2.
				if (cb[0].isSelected()) {
					out.writeBytes("<frameset rows=\"55,*\" border=0>"+lf);
					if (cb[20].isSelected()) {
						out.writeBytes("<frame src=\""+linkstr+"_titel.html\" name=\"kopf2\"  marginwidth=\"0\" marginheight=\"0\" scrolling=\"auto\">"+lf);
					}
					else out.writeBytes("<frame src=\"frame_titel.html\" name=\"kopf2\"  marginwidth=\"0\" marginheight=\"0\" scrolling=\"auto\">"+lf);
				}
				out.writeBytes("<frame src=\""+ergdat0+"\" name=\"anzeige2\"  marginwidth=\"0\" marginheight=\"2\">"+lf);
				if (cb[0].isSelected()) out.writeBytes("</frameset>"+lf);
			out.writeBytes("<frame src=\""+linkstr+"_inhalt.html\" name=\"inhalt2\" marginwidth=\"0\" marginheight=\"0\">"+lf);
			out.writeBytes("</frameset>"+lf);
			if (cb[21].isSelected()) out.writeBytes("</frameset>"+lf);
		}
		if (i1.isSelected()) {
			out.writeBytes("<frameset cols=\""+framebreite+",*\" border=0>"+lf);
			out.writeBytes("<frame src=\""+linkstr+"_inhalt.html\" name=\"inhalt2\" marginwidth=\"0\" marginheight=\"0\">"+lf);
				if (cb[0].isSelected()) {
					out.writeBytes("<frameset rows=\"55,*\" border=0>"+lf);
					if (cb[20].isSelected()) {
						out.writeBytes("<frame src=\""+linkstr+"_titel.html\" name=\"kopf2\"  marginwidth=\"0\" marginheight=\"0\" scrolling=\"auto\">"+lf);
					}
					else out.writeBytes("<frame src=\"frame_titel.html\" name=\"kopf2\"  marginwidth=\"0\" marginheight=\"0\" scrolling=\"auto\">"+lf);
				}
				out.writeBytes("<frame src=\""+ergdat0+"\" name=\"anzeige2\"  marginwidth=\"0\" marginheight=\"2\">"+lf);
				if (cb[0].isSelected()) out.writeBytes("</frameset>"+lf);
			out.writeBytes("</frameset>"+lf);
		}
			// A body after the framesets carries the frame appendix without rules when cb[11] is
			// on.
			out.writeBytes("<body>");
			if (cb[11].isSelected()) {
				out.writeBytes(getanh(2,false));
			}
			out.writeBytes("</body></html>");
		out.flush();
		out.close();
		homedatei.add(0,file.getName());
		}
		catch (IOException e1) {}
	}
	// The heading file is written only if both the main heading and its own file are chosen. It
	// shows the tournament name and date in large type.
	if (cb[21].isSelected() && cb[22].isSelected()) {
		file = new File(direct+"/"+dateistr+"_h_titel.html");
		try {
		FileOutputStream fileout = new FileOutputStream(file);
		DataOutputStream out = new DataOutputStream(fileout);
		out.writeBytes("<html><head><title>"+parent.turnier.name+" vom "+parent.datumstring+"</title>"+lf);
		out.writeBytes("<meta name=\"descriptipon\" content=\"Ergebnisse "+parent.turnier.name+"\">"+lf);
		out.writeBytes("<meta name=\"author\" content=\""+parent.mer.lizenz+"\">"+lf);
		out.writeBytes("<meta name=\"date\" content=\""+formatter.format(parent.turnier.datum)+"\">"+lf);
		out.writeBytes("<meta name=\"robots\" content=\"noindex\">"+lf);
		out.writeBytes("<meta http-equiv=\"content-type\" content=\"text/html; charset=iso-8859-1\">"+lf);
		out.writeBytes("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">"+lf);
		out.writeBytes("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">"+lf);
		out.writeBytes("<meta http-equiv=\"content-language\" content=\"de\">"+lf);
		out.writeBytes("<meta name=\"generator\" content=\"Merlin V"+parent.mer.versiona+"."+parent.mer.versionb+"\">"+lf);
		if (cob0.getSelectedItem().equals(" - ")==false) out.writeBytes("<link rel=\"stylesheet\" type=\"text/css\" href=\""+(String)cob0.getSelectedItem()+"\">"+lf);
		if (cob1.getSelectedItem().equals(" - ")==false) out.writeBytes("<script language=\"JavaScript\" src=\""+(String)cob1.getSelectedItem()+"\" type=\"text/javascript\">var link</script>"+lf);
		out.writeBytes("<base target=\"anzeige2\">"+lf);
		out.writeBytes("<style>"+lf+
				"i{font-size:16pt; font-style:normal; line-height:20pt}"+lf);
		out.writeBytes("div{font-size:2pt; line-height:6pt;}"+lf+"</style>"+lf);
		out.writeBytes("</head>"+lf);
		out.writeBytes("<body");
		if (parent.mer.hintergrundfarbe.equals("")==false) out.writeBytes(" bgcolor=\"#"+parent.mer.hintergrundfarbe+"\"");
		if (parent.mer.hintergrundbild.equals("")==false) out.writeBytes(" background=\""+parent.mer.hintergrundbild+"\" bgproperties=\"fixed\"");
		out.writeBytes(">"+lf);
		out.writeBytes("<div>&nbsp</div>"+lf);
		out.writeBytes("<center><i>"+parent.turnier.name+" vom "+parent.datumstring+"</i></center>"+lf);
		out.writeBytes("</BODY></HTML>");
		out.close();
		homedatei.add(file.getName());
		}catch (IOException e1) {}
	}
	// The page-heading file holds an element with id mskopf2. The result and board pages write
	// their own title and links into that element through parent.kopf2.
	if (cb[20].isSelected()) {
		file = new File(direct+"/"+dateistr+"_titel.html");
		try {
		FileOutputStream fileout = new FileOutputStream(file);
		DataOutputStream out = new DataOutputStream(fileout);
		out.writeBytes("<html><head><title>"+parent.turnier.name+" vom "+parent.datumstring+"</title>"+lf);
		out.writeBytes("<meta name=\"descriptipon\" content=\"Ergebnisse "+parent.turnier.name+"\">"+lf);
		out.writeBytes("<meta name=\"author\" content=\""+parent.mer.lizenz+"\">"+lf);
		out.writeBytes("<meta name=\"date\" content=\""+formatter.format(parent.turnier.datum)+"\">"+lf);
		out.writeBytes("<meta name=\"robots\" content=\"noindex\">"+lf);
		out.writeBytes("<meta http-equiv=\"content-type\" content=\"text/html; charset=iso-8859-1\">"+lf);
		out.writeBytes("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">"+lf);
		out.writeBytes("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">"+lf);
		out.writeBytes("<meta http-equiv=\"content-language\" content=\"de\">"+lf);
		out.writeBytes("<meta name=\"generator\" content=\"Merlin V"+parent.mer.versiona+"."+parent.mer.versionb+"\">"+lf);
		out.writeBytes("<style> div{ font-size:10pt;}"+lf+
										" h3 {font-size:11pt;}"+lf+
										" i{font-size:13pt; font-style:normal;}"+lf+
										" a {font-size:8pt; font-style:normal;}"+lf+"</style>"+lf);
		if (cob0.getSelectedItem().equals(" - ")==false) out.writeBytes("<link rel=\"stylesheet\" type=\"text/css\" href=\""+(String)cob0.getSelectedItem()+"\">"+lf);
		if (cob1.getSelectedItem().equals(" - ")==false) out.writeBytes("<script language=\"JavaScript\" src=\""+(String)cob1.getSelectedItem()+"\" type=\"text/javascript\">var link</script>"+lf);
		out.writeBytes("<base target=\"anzeige2\">"+lf);
		out.writeBytes("</head>"+lf);
		out.writeBytes("<body");
		if (parent.mer.hintergrundfarbe.equals("")==false) out.writeBytes(" bgcolor=\"#"+parent.mer.hintergrundfarbe+"\"");
		if (parent.mer.hintergrundbild.equals("")==false) out.writeBytes(" background=\""+parent.mer.hintergrundbild+"\" bgproperties=\"fixed\"");
		out.writeBytes(">"+lf);
		out.writeBytes("<div id=\"mskopf2\"><layer id=\"nskopf2\" top=5><h3 align=center>");
		out.writeBytes(parent.turnier.name);
		out.writeBytes("</h3></layer></div>"+lf);
		out.writeBytes("</BODY></HTML>");
		out.close();
		homedatei.add(file.getName());
		}catch (IOException e1) {}
	}
	// Result lists: a combined page when allowed, then a page per class and a page per round of
	// each multi-round class.
	if (cb[2].isSelected()) {
		BufferedWriter out2 = null;
		KlasseNeu3 klasseh = parent.klasse.elementAt(parent.aktKlasse-turnier.minKlasse);
		// With contents on, a class number other than 1 and a current class with several rounds,
		// no combined page is written. Otherwise the combined page is _erg.html beside a contents
		// frame, or the plain dateistr.html name without one.
		if (turnier.maxKlasse!=1 && klasseh.durchgaenge!=1 && cb[1].isSelected() ) {}
		else {
			if (cb[1].isSelected()) { file = new File(direct+"/"+dateistr+"_erg.html");}
			else file = new File(direct+"/"+dateistr+".html");
			try {
		        FileOutputStream fileout = new FileOutputStream(file);
			// Result files go through an OutputStreamWriter in the chosen charset, unlike the
			// contents pages.
			OutputStreamWriter outstream = new OutputStreamWriter(fileout, charset);
			out2 = new BufferedWriter(outstream);
			// lastdg is the highest round with a ready list. If it is below the round count, mode
			// 1 with dg = -lastdg gives an interim header; for example, 4 rounds with lists up to
			// 3 give mode 1 and dg -3.
			int lastdg=0;
			for (int i=0;i<klasseh.durchgaenge ;++i) {
				if (((PaarDurchgangNeu)klasseh.paardurchgang.elementAt(i+1)).listestat) {
					lastdg = i+1;
				}
			}
				String scoretime="";
				System.out.println("lastDg:"+lastdg);
			int mod = 2;int dg=0;
			if (lastdg<klasseh.durchgaenge) {mod = 1;dg = lastdg*(-1);}
			if (lastdg>0) {
				// Only the header is written from this list object, with mode 257 beside contents
				// or 1 without. The tables come from one object per class below.
				PaarErgebnisListe ergli = new PaarErgebnisListe(parent,mod,parent.aktKlasse,lastdg);
				ergli.tabmodus = ergtabellemodus;
				ergli.charset = charset;
				if (cb[1].isSelected()) ergli.writeheader(out2,257,dg);
				else ergli.writeheader(out2,1,dg);
				// Without contents but with page headings, the club name is added as an H1 row
				// below the header.
				if (cb[0].isSelected() && cb[1].isSelected()==false) {
					out2.write("<tr><td><table width=100%>");
					out2.write("<tr><th><h1>"+parent.mer.club+"</h1></th></tr>"+lf);
					out2.write("</table></td></tr>"+lf);
				}
					ergli.dispose();
			}
			// Each class contributes its final table when its last round is ready. Otherwise it
			// adds an interim table after its last ready round, and nothing when no round is
			// ready.
			for (int i=turnier.minKlasse;i<=turnier.maxKlasse;++i) {
				if (((PaarDurchgangNeu)((Klasse)parent.klasse.elementAt(i-turnier.minKlasse)).paardurchgang.elementAt(((Klasse)parent.klasse.elementAt(i-turnier.minKlasse)).durchgaenge)).listestat) {
				PaarErgebnisListe ergliste = new PaarErgebnisListe(parent,2,i,((Klasse)parent.klasse.elementAt(i-turnier.minKlasse)).durchgaenge);
				ergliste.charset = charset;
				ergliste.tabmodus = ergtabellemodus;
				ergliste.privatlink = "";
				ergliste.prveinzel = prveinzel;
				// For one-round classes with private scores and cb[23], bit 8 and privatlink make
				// the table link to the private score pages.
				if ( ((Klasse)parent.klasse.elementAt(i-turnier.minKlasse)).durchgaenge==1 && cb[4].isSelected() && cb[23].isSelected()) {
					ergliste.tabmodus |=8;
					ergliste.privatlink = dateistr+"_priv";
				}
				out2.write("<center><table>"+lf);
				ergliste.writetabelle3(out2);
				// scoretime holds the time of the last class that had one. It goes into the score
				// script below.
				if (ergliste.scorezeit!=null) scoretime = ergliste.zeitformat.format(ergliste.scorezeit);
				ergliste.dispose();
				}
				else {
					KlasseNeu aktk = (KlasseNeu) parent.klasse.elementAt(i-turnier.minKlasse);
					lastdg=0;
					for (int ii=0;ii<aktk.durchgaenge;++ii) {
						if (((PaarDurchgangNeu)aktk.paardurchgang.elementAt(ii+1)).listestat) {
							lastdg = ii+1;
						}
					}
					if (lastdg>0) {
						PaarErgebnisListe ergliste = new PaarErgebnisListe(parent,1,i,lastdg);
						ergliste.charset = charset;
						ergliste.tabmodus = ergtabellemodus;
						ergliste.prveinzel = prveinzel;
						ergliste.privatlink = "";
						if ( ((Klasse)parent.klasse.elementAt(i-turnier.minKlasse)).durchgaenge==1 && cb[4].isSelected() && cb[23].isSelected()) {
							ergliste.tabmodus |=8;
							ergliste.privatlink = dateistr+"_priv";
						}
						out2.write("<center><table>"+lf);
						ergliste.writetabelle3(out2);
						if (ergliste.scorezeit!=null) scoretime = ergliste.zeitformat.format(ergliste.scorezeit);
						ergliste.dispose();
					}
				}
			}
			out2.write("</table></center>"+lf);
			// When contents are on (bit 1 of hei), the page defines link and score for the heading
			// script of the frameset.
			if ((hei&1)==1) {
				out2.write("<script>link='';");
				out2.write("score='"+scoretime+"';</script>"+lf);
			}
			if (cb[6].isSelected()) {
				if (cb[1].isSelected()) out2.write(getanh(3,cb[13].isSelected()));
				else
					out2.write(getanh(1,cb[13].isSelected()));
			}
			// After one second, setk writes the page title and link into the mskopf2 element of
			// the kopf2 frame.
			if (cb[0].isSelected()) out2.write("<script>function setk(){parent.kopf2.document.getElementById(\"mskopf2\").innerHTML='<center><i>'+document.title+'</i><br>'+link+'</center>';}window.setTimeout(\"setk()\",1000);</script>");
			out2.write("</body></html>");
		out2.flush();
		out2.close();
		homedatei.add(file.getName());
			}catch (IOException e1) {}
		}
		// Pages per class are written only when there are several class numbers. Pages per round
		// are written only for classes with more than one round.
		if (turnier.maxKlasse-turnier.minKlasse>0 || klasseh.durchgaenge>1) {
		for (int j=turnier.minKlasse;j<=turnier.maxKlasse;++j) {
			if (turnier.maxKlasse-turnier.minKlasse>0) {
				KlasseNeu aktk = (KlasseNeu) parent.klasse.elementAt(j-turnier.minKlasse);
				int lastdg = 0;
				for (int i=0;i<aktk.durchgaenge ;++i) {
					if (((PaarDurchgangNeu)aktk.paardurchgang.elementAt(i+1)).listestat) {
						lastdg = i+1;
					}
				}
				if (lastdg>0) {
			String filestr=dateistr+"_erg_k"+j;
			file = new File(direct+"/"+filestr+".html");
			try {
		        FileOutputStream fileout = new FileOutputStream(file);
			OutputStreamWriter outstream = new OutputStreamWriter(fileout, charset);
			out2 = new BufferedWriter(outstream);
			int mod = 2;int dg=0;
			// Mode 1 with a negative round marks an interim list after round lastdg. Mode 2 is the
			// final list.
			if (lastdg<((KlasseNeu)parent.klasse.elementAt(j-turnier.minKlasse)).durchgaenge) {mod = 1;dg = lastdg*(-1);}
					PaarErgebnisListe ergli = new PaarErgebnisListe(parent,mod,j,lastdg);
				ergli.charset = charset;
				ergli.tabmodus = ergtabellemodus;
				ergli.prveinzel = prveinzel;
				ergli.privatlink = "";
					if ( aktk.durchgaenge==1 && cb[4].isSelected() && cb[23].isSelected()) {
						ergli.tabmodus |=8;
						ergli.privatlink = dateistr+"_priv_k"+j;
					}
			ergli.writeheader(out2,257,dg);
			if (cb[0].isSelected() && cb[1].isSelected()==false) {
					out2.write("<tr><td><table width=100%>");
					out2.write("<tr><th><h1>"+parent.mer.club+"</h1></th></tr>"+lf);
					out2.write("</table></td></tr>"+lf);
				}
		out2.write("<center><table>"+lf);
			ergli.writetabelle3(out2);
			System.out.println("Klasse"+j+" TABMOS:"+ergtabellemodus);
		out2.write("</table></center>"+lf);
			if ((hei&1)==1) {
				// With class links on and more than two classes, link holds an anchor to every
				// class result page. The heading frame then shows them under the title.
				if (cb[32].isSelected() && turnier.maxKlasse-turnier.minKlasse>1) {
					out2.write("<script>link='");
					for (int i=turnier.minKlasse;i<=turnier.maxKlasse;++i) {
						KlasseNeu3 klasseh2 = parent.klasse.elementAt(i-turnier.minKlasse);
						out2.write("&nbsp;<a href="+dateistr+"_erg_k"+i+".html>"+klasseh2.bezeichnung+"</a>&nbsp;");
				}
				out2.write("';");
				}
				else out2.write("<script>link='';");
			if (ergli.scorezeit!=null) 
				out2.write("score='"+ergli.zeitformat.format(ergli.scorezeit)+"';</script>"+lf);
			else out2.write("score=' ';</script>"+lf);
			}
			ergli.dispose();
			if (cb[6].isSelected()) {
				if (cb[1].isSelected()) out2.write(getanh(3,cb[13].isSelected()));
				else
					out2.write(getanh(1,cb[13].isSelected()));
			}
			if (cb[0].isSelected()) out2.write("<script>function setk(){parent.kopf2.document.getElementById(\"mskopf2\").innerHTML='<center><i>'+document.title+'</i><br>'+link+'</center>';}window.setTimeout(\"setk()\",1000);</script>");
			out2.write("</body></html>");
		out2.flush();
		out2.close();
		homedatei.add(file.getName());
			}catch (IOException e1) {}
		}
	}
			// Each ready round of a multi-round class gets _erg[_kN]_dM.html. The _kN part appears
			// only with several class numbers.
			KlasseNeu3 akl = parent.klasse.elementAt(j-turnier.minKlasse);
			if (akl.durchgaenge>1) {
			for (int i=0;i<akl.durchgaenge;++i) {
					if (((PaarDurchgangNeu)akl.paardurchgang.elementAt(i+1)).listestat) {
			String filestr=dateistr+"_erg";
			if (turnier.maxKlasse-turnier.minKlasse>0) filestr+="_k"+j;
			filestr+="_d"+(i+1);
			file = new File(direct+"/"+filestr+".html");
			try {
				FileOutputStream fileout = new FileOutputStream(file);
				OutputStreamWriter outstream = new OutputStreamWriter(fileout, charset);
				out2 = new BufferedWriter(outstream);
				// Mode 0 with round i+1 writes the list of that round alone. Its private-score
				// links point to the matching round files.
				PaarErgebnisListe ergli = new PaarErgebnisListe(parent,0,j,i+1);
				ergli.charset = charset;
				ergli.tabmodus = ergtabellemodus;
				ergli.prveinzel = prveinzel;
				ergli.privatlink = "";
					if (cb[4].isSelected() && cb[23].isSelected()) {
						ergli.tabmodus |=8;
						ergli.privatlink = dateistr+"_priv";
						if (turnier.maxKlasse-turnier.minKlasse>0) ergli.privatlink += "_k"+j;
						ergli.privatlink += "_d"+(i+1);
					}
				ergli.writeheader(out2,257,i+1);
				if (cb[0].isSelected() && cb[1].isSelected()==false) {
					out2.write("<tr><td><table width=100%>");
					out2.write("<tr><th><h1>"+parent.mer.club+"</h1></th></tr>"+lf);
					out2.write("</table></td></tr>"+lf);
				}
		out2.write("<center><table>"+lf);
			ergli.writetabelle3(out2);
		out2.write("</table></center>"+lf);
			if ((hei&1)==1) {
			if (ergli.scorezeit!=null) 
				out2.write("<script>link='';score='"+ergli.zeitformat.format(ergli.scorezeit)+"';</script>"+lf);
			else out2.write("<script>link='';score=' ';</script>"+lf);
			}
			ergli.dispose();
			if (cb[6].isSelected()) {
				if (cb[1].isSelected()) out2.write(getanh(3,cb[13].isSelected()));
				else
					out2.write(getanh(1,cb[13].isSelected()));
			}
			if (cb[0].isSelected()) out2.write("<script>function setk(){parent.kopf2.document.getElementById(\"mskopf2\").innerHTML='<center><i>'+document.title+'</i><br>'+link+'</center>';}window.setTimeout(\"setk()\",1000);</script>");
			out2.write("</body></html>");
			out2.flush();
			out2.close();
			homedatei.add(file.getName());
			ergli.dispose();
			}catch (IOException e1) {}
		}}}
		}
		}
	parent.savehomepage[1] = true;
	}
	// Board sheets: either one page for a single-class, single-round tournament, or pages per
	// class and round.
	if (cb[3].isSelected()) {
		BufferedWriter out2 = null;
		KlasseNeu3 klasseh = parent.klasse.elementAt(parent.aktKlasse-turnier.minKlasse);
		if (turnier.maxKlasse==1 && turnier.minKlasse==1 && klasseh.durchgaenge==1) {
			BoardsAus ergli = new BoardsAus(parent);
			ergli.charset = charset;
			ergli.bdnotkomplett = false;
			// The double dummy view is shown only when cb[34] is ticked, the round has doubledummy
			// 1 and the list object has dd data.
			if (cb[34].isSelected() && ergli.durchgang.doubledummy==1 && ergli.doubledummy!=null) ergli.showdd=true;
			// Without one file per board, statrh equals the board count, so the loop runs once
			// with all boards. With it, the loop runs from 1, for example 24 times for 24 boards,
			// writing one board per file.
			int statrh = ergli.durchgang.boards.size();
			ergli.bdeinzel = bdzeinzel;
			if (bdzeinzel) statrh=1;
				for (int bnrh = statrh;bnrh<=ergli.durchgang.boards.size();++bnrh) {
			if (bdzeinzel) {
				ergli.firstbd = bnrh; ergli.lastbd = bnrh;
				// The single-class file name adds durchgang.minboard to the loop index.
				file = new File(direct+"/"+dateistr+"_bdz_bd"+(bnrh+ergli.durchgang.minboard)+".html");
			}
			else {
				ergli.firstbd = 1; ergli.lastbd = ergli.durchgang.boards.size();
			file = new File(direct+"/"+dateistr+"_bdz.html");
			}
			try {
		        FileOutputStream fileout = new FileOutputStream(file);
			OutputStreamWriter outstream = new OutputStreamWriter(fileout, charset);
			out2 = new BufferedWriter(outstream);
			ergli.prveinzel = prveinzel;
			if (showk[0].isSelected()) ergli.printkontrakt = true;
			else ergli.printkontrakt = false;
			if (cb[26].isSelected()) ergli.saveverteil = true;
			else ergli.saveverteil = false;
			// seiten gives the board range 1 to count and the values 2 and 2 for the writer's page
			// layout.
			ergli.seiten[0]=1;ergli.seiten[1]=ergli.durchgang.boards.size();
			ergli.seiten[2]=2;ergli.seiten[3]=2;
			// With private scores and cb[25], bit 8 adds links from boards to private scores. The
			// tooltip boxes set showtool bits 1 and 2, and toolversion picks the script variant.
			if ( cb[4].isSelected() && cb[25].isSelected()) {
				if (tooltipcb.isSelected()) ergli.showtool = 1;
				if (tooltipcb2.isSelected()) ergli.showtool |= 2;
				ergli.toolversion = toolversion;
				ergli.speicherbd(out2,hei|8,dateistr+"_bdz.html");
			}
			else ergli.speicherbd(out2,hei,dateistr+"_bdz.html");
			if (cb[7].isSelected()) out2.write(getanh(3,cb[14].isSelected()));
			if (cb[0].isSelected()) out2.write("<script>if (parent.kopf2!=null){parent.kopf2.document.getElementById(\"mskopf2\").innerHTML='<center><i>'+document.title+'</i><br>'+link+'</center>'}</script>");
			out2.write("</body></html>");
		out2.flush();
		out2.close();
		homedatei.add(file.getName());
		ergli.dispose();
			}catch (IOException e1) {}
			}
		}
		// Applies whenever the single-class case above does not cover the tournament. A class 1
		// tournament with several rounds gets both the combined and the per-round sheets.
		if (turnier.maxKlasse>1 || turnier.minKlasse==0 || klasseh.durchgaenge>1) {
		for (int j=turnier.minKlasse;j<=turnier.maxKlasse;++j) {
			String filestr=dateistr+"_bdz";
			if (turnier.maxKlasse-turnier.minKlasse>0) filestr+="_k"+j;
			KlasseNeu3 akl = parent.klasse.elementAt(j-turnier.minKlasse);
			for (int i=0;i<akl.durchgaenge;++i) {
					if (((PaarDurchgangNeu)akl.paardurchgang.elementAt(i+1)).listestat) {
			BoardsAus ergli = new BoardsAus(parent,i+1,j);
			ergli.bdnotkomplett = false;
			ergli.bdeinzel = bdzeinzel;
			ergli.charset = charset;
			if (cb[34].isSelected() && ergli.durchgang.doubledummy==1) ergli.showdd=true;
			String fstr = filestr;
			// The _dM suffix is used only for classes with several rounds, matching the names the
			// contents page links to.
			if (akl.durchgaenge>1) fstr+="_d"+(i+1);
			int statrh = ergli.durchgang.boards.size();	Boardzettelanschrift boardan = null;
			if (bdzeinzel) statrh=1;
				for (int bnrh = statrh;bnrh<=ergli.durchgang.boards.size();++bnrh) {
			if (bdzeinzel) {
				ergli.firstbd = bnrh; ergli.lastbd = bnrh;
				// Here each board file is named by the nord value of the board's first entry. This
				// is the same value the contents links use.
				boardan = (Boardzettelanschrift) (((Vector)((Vector)ergli.durchgang.boards.elementAt(bnrh-1)).elementAt(0)).elementAt(0));
				file = new File(direct+"/"+fstr+"_bd"+boardan.nord+".html");
			}
			else {
				ergli.firstbd = 1; ergli.lastbd = ergli.durchgang.boards.size();
				boardan = (Boardzettelanschrift) (((Vector)((Vector)ergli.durchgang.boards.elementAt(bnrh-1)).elementAt(0)).elementAt(0));
				file = new File(direct+"/"+fstr+".html");
			}
			try {
		        FileOutputStream fileout = new FileOutputStream(file);
			OutputStreamWriter outstream = new OutputStreamWriter(fileout, charset);
			out2 = new BufferedWriter(outstream);
			ergli.prveinzel = prveinzel;
			if (showk[0].isSelected()) ergli.printkontrakt = true;
			else ergli.printkontrakt = false;
			if (cb[26].isSelected()) ergli.saveverteil = true;
			else ergli.saveverteil = false;
			ergli.seiten[0]=1;ergli.seiten[1]=ergli.durchgang.boards.size();
			ergli.seiten[2]=2;ergli.seiten[3]=2;
			if ( cb[4].isSelected() && cb[25].isSelected()) {
				if (tooltipcb.isSelected()) ergli.showtool = 1;
				if (tooltipcb2.isSelected()) ergli.showtool |= 2;
				ergli.toolversion = toolversion;
				ergli.speicherbd(out2,hei|8,fstr+".html");
			}
			else ergli.speicherbd(out2,hei,fstr+".html");
			if (cb[7].isSelected()) out2.write(getanh(3,cb[14].isSelected()));
			if (cb[0].isSelected()) out2.write("<script>if (parent.kopf2!=null){parent.kopf2.document.getElementById(\"mskopf2\").innerHTML='<center><i>'+document.title+'</i><br>'+link+'</center>'}</script>");
			out2.write("</body></html>");
		out2.flush();
		out2.close();
		homedatei.add(file.getName());
		ergli.dispose();
			}catch (IOException e1) {}
			}
		}}
		}
		}
	parent.savehomepage[2] = true;
	}
	// Participant lists: one page for a lone class 1 with names, or one page per class. Each is
	// written by Turniereinteilung with mode 256.
	if (cb[17].isSelected()) {
		DataOutputStream out=null;
		// without names (no movement yet) the contents page links no participants page
		if (turnier.maxKlasse==1 && turnier.minKlasse==1 && !((KlasseNeu)parent.klasse.elementAt(0)).namen.isEmpty())
		{
			file = new File(direct+"/"+dateistr+"_teil.html");
			try {
		        FileOutputStream fileout = new FileOutputStream(file);
			out = new DataOutputStream(fileout);
			Turniereinteilung tframe = new Turniereinteilung(parent,false,256,turnier.minKlasse, 0);
			tframe.speicherhtml(out);
			if (cb[18].isSelected()) out.writeBytes(getanh(3,cb[19].isSelected()));
			if (cb[0].isSelected()) out.writeBytes("<script>if (parent.kopf2!=null){parent.kopf2.document.getElementById(\"mskopf2\").innerHTML='<center><i>'+document.title+'</i><br>'+link+'</center>'}</script>");
			out.writeBytes("</body></html>");
		out.flush();
		out.close();
			homedatei.add(file.getName());
			tframe.dispose();
			}catch (IOException e1) {}
		}
		// With classes from 0 or above 1, every class gets _teil_kN.html. The contents links use
		// those names.
		if (turnier.maxKlasse>1 || turnier.minKlasse==0) {
		for (int j=turnier.minKlasse;j<=turnier.maxKlasse;++j) {
			String filestr = dateistr+"_teil";
			if (turnier.maxKlasse-turnier.minKlasse>0) filestr+="_k"+j;
			KlasseNeu3 akl = parent.klasse.elementAt(j-turnier.minKlasse);
					String fstr = filestr;
					file = new File(direct+"/"+fstr+".html");
			try {
		        FileOutputStream fileout = new FileOutputStream(file);
			out = new DataOutputStream(fileout);
			Turniereinteilung tframe = new Turniereinteilung(parent,false,256, j, 0);
			tframe.speicherhtml(out);
			if (cb[18].isSelected()) out.writeBytes(getanh(3,cb[19].isSelected()));
			if (cb[0].isSelected()) out.writeBytes("<script>if (parent.kopf2!=null){parent.kopf2.document.getElementById(\"mskopf2\").innerHTML='<center><i>'+document.title+'</i><br>'+link+'</center>'}</script>");
			out.writeBytes("</body></html>");
		out.flush();
		out.close();
			homedatei.add(file.getName());
			tframe.dispose();
			}catch (IOException e1) {}
		}
		}
	parent.savehomepage[0] = true;
	}
	// Private scores: one file per pair or one file per list, for the single case and then per
	// class and round.
	if (cb[4].isSelected()) {
		BufferedWriter out = null;
		KlasseNeu3 klasseh = parent.klasse.elementAt(parent.aktKlasse-turnier.minKlasse);
		if (turnier.maxKlasse==1 && turnier.minKlasse==1 && klasseh.durchgaenge==1) {
			if (prveinzel) {
				KlasseNeu3 akl = parent.klasse.elementAt(0);
				PaarErgebnisAus ergli = new PaarErgebnisAus(parent,turnier.art.equals("Individual"));
				ergli.charset = charset;
				if (bdzeinzel) ergli.bdzeinzel = true;
				else ergli.bdzeinzel = false;
				  // Every entry with a positive number gets its own file _priv_pN.html. The same
				  // writer object is reused, and setzewerte(nummer) moves it to that pair before
				  // writing.
				  for(int inn=0;inn<akl.namen.size();++inn) {
				    for(int jnn=0;jnn<((Vector)akl.namen.elementAt(inn)).size();++jnn){
				      NameListeNeu nl = (NameListeNeu)((Vector)akl.namen.elementAt(inn)).elementAt(jnn);
					if (nl.nummer>0) {
						file = new File(direct+"/"+dateistr+"_priv_p"+nl.nummer+".html");
						try {
		        				FileOutputStream fileout = new FileOutputStream(file);
						OutputStreamWriter outstream = new OutputStreamWriter(fileout, charset);
						out = new BufferedWriter(outstream);
						if (showk[1].isSelected()) ergli.printkontrakt = true;
						else ergli.printkontrakt = false;
						// stnr and setzewerte pick the pair. lastnr is copied from the writer's
						// last field.
						ergli.stnr = nl.nummer;ergli.lastnr = ergli.last;ergli.setzewerte(nl.nummer);
						if (cb[3].isSelected() && cb[24].isSelected()) {
							ergli.speicherprveinzel(out,hei|8,dateistr+"_priv");
						}
						else ergli.speicherprveinzel(out,hei,dateistr+"_priv");
						if (cb[8].isSelected()) out.write(getanh(3,cb[15].isSelected()));
						if (cb[0].isSelected()) out.write("<script>if (parent.kopf2!=null){parent.kopf2.document.getElementById(\"mskopf2\").innerHTML='<center><i>'+document.title+'</i><br>'+link+'</center>'}</script>");
						out.write("</body></html>");
						out.flush();
						out.close();
						homedatei.add(file.getName());
						}catch (IOException e1) {}
					}
				    }
				}
				ergli.dispose();
			}
			else {
			// One file covers numbers from the writer's first to last field.
			file = new File(direct+"/"+dateistr+"_priv.html");
			try {
		        FileOutputStream fileout = new FileOutputStream(file);
			OutputStreamWriter outstream = new OutputStreamWriter(fileout, charset);
			out = new BufferedWriter(outstream);
			PaarErgebnisAus ergli = new PaarErgebnisAus(parent,turnier.art.equals("Individual"));
			ergli.charset = charset;
			if (bdzeinzel) ergli.bdzeinzel = true;
			else ergli.bdzeinzel = false;
			if (showk[1].isSelected()) ergli.printkontrakt = true;
			else ergli.printkontrakt = false;
			ergli.stnr = ergli.first;ergli.lastnr = ergli.last;ergli.setzewerte(ergli.stnr);
			if (cb[3].isSelected() && cb[24].isSelected()) {
				ergli.speicherprv(out,hei|8,dateistr+"_priv");
			}
			else ergli.speicherprv(out,hei,dateistr+"_priv");
			if (cb[8].isSelected()) out.write(getanh(3,cb[15].isSelected()));
			if (cb[0].isSelected()) out.write("<script>if (parent.kopf2!=null){parent.kopf2.document.getElementById(\"mskopf2\").innerHTML='<center><i>'+document.title+'</i><br>'+link+'</center>'}</script>");
			out.write("</body></html>");
		out.flush();
		out.close();
		homedatei.add(file.getName());
		ergli.dispose();
			}catch (IOException e1) {}
			}
		}
		if (turnier.maxKlasse>1 || turnier.minKlasse==0 || klasseh.durchgaenge>1) {
		for (int j=turnier.minKlasse;j<=turnier.maxKlasse;++j) {
			if (prveinzel) {
				String filestr = dateistr+"_priv";
				if (turnier.maxKlasse-turnier.minKlasse>0) filestr+="_k"+j;
				KlasseNeu3 akl = parent.klasse.elementAt(j-turnier.minKlasse);
			for (int i=0;i<akl.durchgaenge;++i) {
					// Only rounds whose list is ready get private score files. A fresh writer
					// object is built for each such round.
					if (((PaarDurchgangNeu)akl.paardurchgang.elementAt(i+1)).listestat) {
					String fstr = filestr;
					if (akl.durchgaenge>1) fstr+="_d"+(i+1);
					PaarErgebnisAus ergli = new PaarErgebnisAus(parent,turnier.art.equals("Individual"),i+1,j);
					ergli.charset = charset;
					if (bdzeinzel) ergli.bdzeinzel = true;
					else ergli.bdzeinzel = false;
				  for(int inn=0;inn<akl.namen.size();++inn) {
				    for(int jnn=0;jnn<((Vector)akl.namen.elementAt(inn)).size();++jnn) {
				      NameListeNeu nl = (NameListeNeu)((Vector)akl.namen.elementAt(inn)).elementAt(jnn);
					if (nl.nummer>0) {
						file = new File(direct+"/"+fstr+"_p"+nl.nummer+".html");
						try {
		        				FileOutputStream fileout = new FileOutputStream(file);
						OutputStreamWriter outstream = new OutputStreamWriter(fileout, charset);
						out = new BufferedWriter(outstream);
						if (showk[1].isSelected()) ergli.printkontrakt = true;
						else ergli.printkontrakt = false;
						ergli.stnr = nl.nummer;ergli.lastnr = ergli.last;ergli.setzewerte(nl.nummer);
						if (cb[3].isSelected() && cb[24].isSelected()) {
							ergli.speicherprveinzel(out,hei|8,fstr);
						}
						else ergli.speicherprveinzel(out,hei,fstr);
						if (cb[8].isSelected()) out.write(getanh(3,cb[15].isSelected()));
						if (cb[0].isSelected()) out.write("<script>if (parent.kopf2!=null){parent.kopf2.document.getElementById(\"mskopf2\").innerHTML='<center><i>'+document.title+'</i><br>'+link+'</center>'}</script>");
						out.write("</body></html>");
						out.flush();
						out.close();
						homedatei.add(file.getName());
						}catch (IOException e1) {}
				}
				}
				}
			ergli.dispose();
			}
			}}
			else {
				String filestr = dateistr+"_priv";
				if (turnier.maxKlasse-turnier.minKlasse>0) filestr+="_k"+j;
				KlasseNeu3 akl = parent.klasse.elementAt(j-turnier.minKlasse);
			for (int i=0;i<akl.durchgaenge;++i) {
					if (((PaarDurchgangNeu)akl.paardurchgang.elementAt(i+1)).listestat) {
					String fstr = filestr;
					if (akl.durchgaenge>1) fstr+="_d"+(i+1);
					file = new File(direct+"/"+fstr+".html");
					try {
		        				FileOutputStream fileout = new FileOutputStream(file);
						OutputStreamWriter outstream = new OutputStreamWriter(fileout, charset);
						out = new BufferedWriter(outstream);
						PaarErgebnisAus ergli = new PaarErgebnisAus(parent,turnier.art.equals("Individual"),i+1,j);
						ergli.charset = charset;
						if (bdzeinzel) ergli.bdzeinzel = true;
						else ergli.bdzeinzel = false;
						if (showk[1].isSelected()) ergli.printkontrakt = true;
						else ergli.printkontrakt = false;
						ergli.stnr = ergli.first;ergli.lastnr = ergli.last;ergli.setzewerte(ergli.stnr);
						if (cb[3].isSelected() && cb[24].isSelected()) {
							ergli.speicherprv(out,hei|8,fstr);
						}
						else ergli.speicherprv(out,hei,fstr);
						if (cb[8].isSelected()) out.write(getanh(3,cb[15].isSelected()));
						if (cb[0].isSelected()) out.write("<script>if (parent.kopf2!=null){parent.kopf2.document.getElementById(\"mskopf2\").innerHTML='<center><i>'+document.title+'</i><br>'+link+'</center>'}</script>");
						out.write("</body></html>");
						out.flush();
						out.close();
						homedatei.add(file.getName());
						ergli.dispose();
					}catch (IOException e1) {}
				}
			}
			}
		}
	}
	parent.savehomepage[3] = true;
	}
	// Hand distributions: one file _vert_kN_dM.html for each ready round of each class, always
	// with the class number in the name.
	if (cb[5].isSelected()) {
		BufferedWriter out = null;
		for (int j=turnier.minKlasse;j<=turnier.maxKlasse;++j) {
			KlasseNeu3 akl = parent.klasse.elementAt(j-turnier.minKlasse);
			for (int i=0;i<akl.durchgaenge;++i){
				PaarDurchgangNeu durchgang = (PaarDurchgangNeu)akl.paardurchgang.elementAt(i+1);
				if (durchgang.listestat) {
					int anzb = durchgang.anzboards;
					// An anzboards of 0 is passed to HandGenerator as 36.
					if (durchgang.anzboards==0) anzb=36;
					HandGenerator hg = new HandGenerator(parent,durchgang.boardnr,anzb,durchgang.minboard, false,i+1,j);
					// For each board with more than one entry, the first entry is checked. If its
					// erg1 equals the entry count minus its west value, its nord is added to
					// hg.bdnrliste.
					for (int iii=0;iii<durchgang.boards.size();++iii) {
						if (((Vector)durchgang.boards.elementAt(iii)).size()>1) {
							Boardzettelanschrift bdan0 = (Boardzettelanschrift)((Vector)((Vector)durchgang.boards.elementAt(iii)).elementAt(0)).elementAt(0);
							if (bdan0.erg1==   ( (Vector)durchgang.boards.elementAt(iii)).size()-bdan0.west ) hg.bdnrliste.add(new Integer( ((Boardzettelanschrift)((Vector)((Vector)durchgang.boards.elementAt(iii)).elementAt(0)).elementAt(0)).nord));
						}
					}
					// When no board qualifies, the list is replaced by null before printing.
					if (hg.bdnrliste.size()==0) hg.bdnrliste=null;
                    hg.maxbd=durchgang.boards.size();
					// englisch is set when the tournament name contains either of two fixed event
					// titles.
					hg.englisch = turnier.name.indexOf("Bonn Nations Cup") >=0 || turnier.name.indexOf("German Bridge Team Trophy") >=0;
					  String filestr = dateistr+"_vert_k"+j+"_d"+(i+1)+".html";
					  file = new File(direct+"/"+filestr);
					if (cb[33].isSelected()) hg.modus4 = true; else hg.modus4 = false;
					try {
		        				FileOutputStream fileout = new FileOutputStream(file);
						// Without an encoding argument this writer uses the platform default, not
						// the chosen charset.
						OutputStreamWriter outstream = new OutputStreamWriter(fileout);
						out = new BufferedWriter(outstream);
						hg.printhtml(out,0);
						if (cb[0].isSelected()) out.write("<script>if (parent.kopf2!=null){parent.kopf2.document.getElementById(\"mskopf2\").innerHTML='<center><i>'+document.title+'</i><br> </center>'}</script>");
						out.write("</body></html>");
						out.flush();
						out.close();
						homedatei.add(file.getName());
				}catch (IOException e1) {}
				hg.dispose();
			}
				}
		}
	parent.savehomepage[5] = true;
	}
// Reports how many names homedatei holds and the canonical folder of the last file object
// assigned.
try {
	JOptionPane.showMessageDialog(null,homedatei.size()+" Dateien im Verzeichnis \n"+file.getParentFile().getCanonicalPath()+"\ngespeichert.");
	}
 catch(java.io.IOException e13){}
 	// If the current class has a series overview flagged, an existing file kennung_yy.html
 	// (lowercased) is added to the upload list without being written here.
 	if ( ((KlasseNeu)parent.klasse.elementAt(parent.aktKlasse-turnier.minKlasse)).serieueberstat==true) {
		SimpleDateFormat formatte = new SimpleDateFormat ("yy");
 		String seriendateiname = turnier.kennung+"_"+formatte.format(turnier.datum)+".html";
		File testf = new File(direct+"/"+seriendateiname.toLowerCase());
		if (testf.exists()) homedatei.add(testf.getName());
	 }
	    b.sendbutton.setEnabled(true);
	    contentpane.setCursor(altcursor);
	  // export/filelist.merlin is an object stream holding folder, tournament name, first file
	  // name (empty if none), date and the name vector. A reader must read in this order.
	  try {
	    new File("export").mkdirs();
	    FileOutputStream fileout = new FileOutputStream(new File("export/filelist.merlin"));
	    ObjectOutputStream out = new ObjectOutputStream(fileout);
	    out.writeUTF(direct);out.writeUTF(turnier.name);
	    if (homedatei.size()>0) out.writeUTF((String) homedatei.elementAt(0));
	    else out.writeUTF("");
	    out.writeObject(turnier.datum);
	    out.writeObject(homedatei);
	    out.close();
	  }
	 catch(java.io.IOException e13){
	    JOptionPane.showMessageDialog(null,"Die Dateiliste export/filelist.merlin konnte nicht geschrieben werden:\n"+e13.getMessage());
	 }
	// Removes the first "[S1][S2]" in the remarks of each pair that still meets the percentage
	// rule. Cutting 8 characters from the found index restores the text as it was before the save.
	if (cb[29].isSelected()) {
		Object pkt[] = null;NameListeNeu pl=null;
		int indi = -1;
		for (int klnr=turnier.minKlasse;klnr<=turnier.maxKlasse;++klnr) {
			KlasseNeu aktk = (KlasseNeu) parent.klasse.elementAt(klnr-turnier.minKlasse);
			if (aktk.top>0) {
				for (int gruppe=0;gruppe<aktk.namen.size();++gruppe) {
					Vector hv = (Vector) aktk.namen.elementAt(gruppe);
					for (int next=0;next<hv.size();++next) {
						pl = (NameListeNeu)hv.elementAt(next);
						pkt = (Object[])pl.punkte.elementAt(aktk.durchgaenge);
						if (((float)(((Integer)pkt[3]).intValue())/((Integer)pkt[4]).intValue())*10 < minprovalue) {
							indi = pl.bemerkungen.indexOf("[S1][S2]");
							if (indi>=0) pl.bemerkungen = pl.bemerkungen.substring(0,indi)+pl.bemerkungen.substring(indi+8);
						}
					}
				}
			}
		}
	}
	// Repeats the place rule to find the marked entries and cuts the marker out of their remarks.
	// Thresholds changed during the save would select other entries.
	if (cb[30].isSelected()) {
		NameListeNeu pl;Object pkt[] = null;
		int indi=-1;
		for (int klnr=turnier.minKlasse;klnr<=turnier.maxKlasse;++klnr) {
			KlasseNeu aktk = (KlasseNeu) parent.klasse.elementAt(klnr-turnier.minKlasse);
			int maxpl = 0;
			for (int gruppe=0;gruppe<aktk.namen.size();++gruppe) {
				Vector hv  = (Vector) aktk.namen.elementAt(gruppe);
				if (hv.size()>0) {
					 pl = (NameListeNeu) hv.elementAt(0);
					if (pl.punkte.size()>aktk.durchgaenge) {
						 pkt = (Object[]) pl.punkte.elementAt(aktk.durchgaenge);
						 int next = ((Integer)pkt[8]).intValue();
						 NameListeNeu pl0 = (NameListeNeu) ((Vector)aktk.namen.elementAt(next/100)).elementAt(next%100);
						if (pl0.nummer!=0) {
							Object pkt0[] = (Object[]) pl0.punkte.elementAt(aktk.durchgaenge);
							maxpl = ((Integer)pkt[10]).intValue();
						}
					}
				}
				for (int next=0;next<hv.size();++next) {
					pl = (NameListeNeu)hv.elementAt(next);
					pkt = (Object[])pl.punkte.elementAt(aktk.durchgaenge);
					int platz=((Integer)pkt[10]).intValue();
					if ((platz+9)/10>maxpl-lastplvalue) {
						indi = pl.bemerkungen.indexOf("[S1][S2]");
						if (indi>=0) pl.bemerkungen = pl.bemerkungen.substring(0,indi)+pl.bemerkungen.substring(indi+8);
					}
				}
			}
		}
	}
		// Enabled only once the whole save has run, so the external upload sees the finished file
		// list.
		b.exportbutton.setEnabled(true);
			}});
		parent.mer.mainHB.enableHelpOnButton(b.helpbutton, "tur.homepage",null);


		return p;
	}

/**
 * Builds the settings grid and a preview panel. The preview's parts follow the heading,
 * page-heading, contents and side options.
 */
public JPanel getAnzeigepane(){
	JPanel p = new JPanel();
	f1 = new Font("Arial",Font.PLAIN,12);
	f2 = new Font("Arial",Font.BOLD,12);
	vortext0 = turnier.name;
	String vortext3 = "Endergebnis";
	// Fixed sample text for the preview. It is not read from the tournament.
	vortext1 = "\n  Platz  Prozent    MP    Name  " +
		   "\n     1  60,30  364,2  Hans - Beispiel  " +
		   "\n     2  57,23  342,9  Hans - Beispiel  " +
		   "\n     3  55,00  331,1  Hans - Beispiel  " +
		   "\n     4  55,00  331,1  Hans - Beispiel  " +
		   "\n     5  55,00  331,1  Hans - Beispiel  " +
		   "\n     6  55,00  331,2  Hans - Beispiel  " +
		   "\n     6  55,00  331,2  Hans - Beispiel  " +
		   "\n     6  55,00  331,2  Hans - Beispiel  " +
		   "\n     6  55,00  331,2  Hans - Beispiel  ";
	vortext1+=  "\n     1  60,30  364,2  Hans - Beispiel  "+
		   "\n     2  57,23  342,9  Hans - Beispiel  "+
		   "\n     3  55,00  331,1  Hans - Beispiel  "+
		   "\n     4  55,00  331,1  Hans - Beispiel  "+
		   "\n     5  55,00  331,1  Hans - Beispiel  "+
		   "\n     6  55,00  331,2  Hans - Beispiel  "+
		   "\n     6  55,00  331,2  Hans - Beispiel  "+
		   "\n     6  55,00  331,2  Hans - Beispiel  "+
		   "\n     6  55,00  331,2  Hans - Beispiel  ";
	vortext1+=  "\n     1  60,30  364,2  Hans - Beispiel  "+
		   "\n     2  57,23  342,9  Hans - Beispiel  "+
		   "\n     3  55,00  331,1  Hans - Beispiel  "+
		   "\n     4  55,00  331,1  Hans - Beispiel  "+
		   "\n     5  55,00  331,1  Hans - Beispiel  "+
		   "\n     6  55,00  331,2  Hans - Beispiel  "+
		   "\n     6  55,00  331,2  Hans - Beispiel  "+
		   "\n     6  55,00  331,2  Hans - Beispiel  "+
		   "\n     6  55,00  331,2  Hans - Beispiel  ";
	vortext1+=  "\n     1  60,30  364,2  Hans - Beispiel  "+
		   "\n     2  57,23  342,9  Hans - Beispiel  "+
		   "\n     3  55,00  331,1  Hans - Beispiel  "+
		   "\n     4  55,00  331,1  Hans - Beispiel  "+
		   "\n     5  55,00  331,1  Hans - Beispiel  "+
		   "\n     6  55,00  331,2  Hans - Beispiel  "+
		   "\n     6  55,00  331,2  Hans - Beispiel  "+
		   "\n     6  55,00  331,2  Hans - Beispiel  "+
		   "\n     6  55,00  331,2  Hans - Beispiel  ";
	vortext2 = "\n\n Ergebnisliste  " +
		   "\n Butlerwertung  "+
		   "\n Einzelergebnisse  "+
		   "\n Verteilungen  ";
	// All 35 slots must be filled before the font loops below touch every index from 0 to 34. A
	// missing box there throws a NullPointerException.
	cb = new JCheckBox[35];
	showk = new JCheckBox[2];
	JPanel p1 = new JPanel();
	JPanel p1a = new JPanel();
	JPanel p1b = new JPanel();
	JPanel p1c = new JPanel();
	// Two-column number fields. Their values reach lastplvalue and minprovalue only when focus
	// leaves the field.
	WholeNumberField lastplfld = new WholeNumberField(lastplvalue,2);
	WholeNumberField minprofld = new WholeNumberField(minprovalue,2);
	cb[29] = new JCheckBox("Namen ausblenden bei weniger als ",parent.mer.dein.flagspaar[11]);
	cb[30] = new JCheckBox("Namen auf den letzten ",parent.mer.dein.flagspaar[12]);
	lastplfld.addFocusListener(new FocusAdapter(){
	    public void focusLost(FocusEvent fe){
		lastplvalue = ((WholeNumberField)fe.getSource()).getValue();
	    }
	});
	minprofld.addFocusListener(new FocusAdapter(){
	    public void focusLost(FocusEvent fe){
		minprovalue = ((WholeNumberField)fe.getSource()).getValue();
	    }
	});
	cb[0] = new JCheckBox("Seitenüberschriften (Einzelseiten)",parent.mer.dein.dateianzeige[3]);
	cb[21] = new JCheckBox("Turniername als Haupt-Überschrift",parent.mer.dein.dateianzeige[1]);
	cb[1] = new JCheckBox("Inhaltsverzeichnis",parent.mer.dein.dateianzeige[0]);
	i0 = new JRadioButton("Rechts",parent.mer.dein.inhseite==0);
	i1 = new JRadioButton("Links",parent.mer.dein.inhseite==1);
	// Absolute addresses start off. The box and the address field li0 are shown only in the
	// licence case below.
	cb[10] = new JCheckBox("\"absolute\" Adressen: ",false);
	cb[11] = new JCheckBox("+ Dateianhang \"frame\"",true);
	cb[12] = new JCheckBox("+ Mit Linie trennen",false);
	// Starts ticked when the tournament already holds at least one link with text.
	cb[31] = new JCheckBox("Zusätzliche Links (zu externen Dateien) einfügen",anzlidef>0);
	// Class links start ticked with more than two classes.
	cb[32] = new JCheckBox("Links auf Klassen einfügen",turnier.maxKlasse-turnier.minKlasse>1);
	// Default address prefix built from the stored homepage name.
	li0 = new JTextField("http://"+parent.mer.homepagename+"/",20);
	ButtonGroup bg = new ButtonGroup();
	bg.add(i0);
	bg.add(i1);
	cb[17] = new JCheckBox("Teilnehmerliste",false);
	cb[18] = new JCheckBox("+ Anhang (\"Home 2\")",true);
	cb[19] = new JCheckBox("  Mit Linie trennen",true);
	cb[20] = new JCheckBox("\"Untertitel\"-Datei erstellen",parent.mer.dein.dateianzeige[4]);
	cb[22] = new JCheckBox("\"Überschrift\"-Datei erstellen",parent.mer.dein.dateianzeige[2]);
	cb[0].setToolTipText("<html>\"Titel\" der einzelnen Seiten in eigenem Frame darstellen<br>ansonsten wird der Titel innerhalb der einzelnen Seiten erzeugt</html>");
	cb[21].setToolTipText("Die Turnierbezeichnung als Überschrift ausgeben");
	cb[22].setToolTipText("<html>Angewählt: Für die Turnierbezeichnung eine eigene Datei erzeugen<br>Nicht angewählt: Die Datei titel.html wird zur Anzeige der Turnierbezeichnung benutzt (Setzten der Turnierbezeichnung mit der JavaScript-Funktion gethaupt())</html>");
	cb[20].setToolTipText("<html>Angewählt: Für die \"Titel\" der einzelnen Seiten eine eigene Datei erzeugen<br>Nicht angewählt: Für die Seitenüberschriften wird die Datei frame_titel.html benutzt. <br><font color=red> Das Setzten der Titel erfolgt in beiden Fällen mit in die Einzelseiten einzubindender JavaScript-Funktion (z.B. setlinks())</font> </html>");
	GridBagLayout gridbag1c = new GridBagLayout();
	GridBagConstraints c1c = new GridBagConstraints();
	p1c.setLayout(gridbag1c);
	cb[2] = new JCheckBox("Ergebnisliste",true);
	startnrbox = new JCheckBox("+ Startnummern",true);
	bemerkbox = new JCheckBox("+ Bemerkungen",false);
	cpbox = new JCheckBox("+ Clubpunkte (Endergebnis)",true);
	einzelbox = new JCheckBox("+ Durchgangsergebnisse",true);
	cb[3] = new JCheckBox("Boardzettel",true);
	showk[0] = new JCheckBox("+ Kontrakt",true);
	cb[4] = new JCheckBox("Privatscores",true);
	showk[1] = new JCheckBox("+ Kontrakt",true);
	cb[5] = new JCheckBox("Verteilungen",true);
	cb[33] = new JCheckBox("+ Optimaler Kontrakt",true);
	cb[34] = new JCheckBox("+ Double Dummy Analyse",true);

	cb[6] = new JCheckBox("+ Anhang \"Home 2\"",true);
	cb[7] = new JCheckBox("+ Anhang \"Home 2\"",true);
	cb[8] = new JCheckBox("+ Anhang \"Home 2\"",true);
	cb[9] = new JCheckBox("+ Anhang \"Home 2\"",true);
	cb[13] = new JCheckBox("+ Mit Linie trennen",true);
	cb[14] = new JCheckBox("+ Mit Linie trennen",true);
	cb[15] = new JCheckBox("+ Mit Linie trennen",true);
	cb[16] = new JCheckBox("+ Mit Linie trennen",true);
	cb[23] = new JCheckBox("+ Links zu Privatscores",true);
	cb[24] = new JCheckBox("+ Links zu Boardzetteln",true);
	cb[25] = new JCheckBox("+ Links zu Privatscores",true);
	cb[26] = new JCheckBox("+ Ausgabe Verteilungen",true);
	cb[27] = new JCheckBox(" Eine Datei je Paar",true);
	cb[28] = new JCheckBox(" Eine Datei je Board",true);

	// Plain font for the option boxes and bold for the main page kinds cb[2] to cb[5] and cb[17].
	for (int ii=0;ii<2;ii++)
		cb[ii].setFont(f1);
	for (int ii=6;ii<35;ii++)
		cb[ii].setFont(f1);
	for (int ii=2;ii<6;ii++)
		cb[ii].setFont(f2);
	cb[17].setFont(f2);
	for (int ii=0;ii<2;ii++)
		showk[ii].setFont(f1);
	i0.setFont(f1);
	i1.setFont(f1);
	startnrbox.setFont(f1);
	bemerkbox.setFont(f1);
	cpbox.setFont(f1);
	einzelbox.setFont(f1);
	GridBagLayout gridbag = new GridBagLayout();
	GridBagConstraints c = new GridBagConstraints();
	JPanel p0 = new JPanel();
	p0.setLayout(gridbag);
	GridBagLayout gridbag1 = new GridBagLayout();
	GridBagConstraints c1 = new GridBagConstraints();
	p1.setLayout(gridbag1);
	GridBagLayout gridbag1a = new GridBagLayout();
	GridBagConstraints c1a = new GridBagConstraints();
	p1a.setLayout(gridbag1a);
	GridBagLayout gridbag1b = new GridBagLayout();
	GridBagConstraints c1b = new GridBagConstraints();
	p1b.setLayout(gridbag1b);
	
	c1.fill = GridBagConstraints.HORIZONTAL;
	c1.anchor = GridBagConstraints.WEST;
	c1.insets = new Insets(0,5,0,0);
	c1.gridx = 0;c1.gridy = 0;
	c1.gridwidth = 2;
	gridbag1.setConstraints(cb[21],c1);
	p1.add(cb[21]);

	c1.fill = GridBagConstraints.HORIZONTAL;
	c1.anchor = GridBagConstraints.WEST;
	c1.insets = new Insets(0,5,0,0);
	c1.gridx = 0;c1.gridy = 1;
	gridbag1.setConstraints(cb[0],c1);
	p1.add(cb[0]);
	

	c1.gridx = 0;c1.gridy = 2;
	gridbag1.setConstraints(cb[1],c1);
	p1.add(cb[1]);
	c1.gridx = 0;c1.gridy = 3;
	c1.insets = new Insets(0,25,0,10);
	c1.fill= GridBagConstraints.NONE;
	c1.gridwidth = 1;
	gridbag1.setConstraints(i0,c1);
	p1.add(i0);
	c1.gridx = 1;c1.gridy = 3;
	c1.insets = new Insets(0,5,0,5);
	gridbag1.setConstraints(i1,c1);
	p1.add(i1);

	c1.gridx = 0;c1.gridy = 4;
	c1.insets = new Insets(0,25,0,10);
	c1.gridwidth = 2;
	gridbag1.setConstraints(cb[32],c1);
	p1.add(cb[32]);

	c1.gridx = 0;c1.gridy = 5;
	c1.insets = new Insets(0,25,0,10);
	c1.gridwidth = 2;
	gridbag1.setConstraints(cb[31],c1);
	p1.add(cb[31]);
	
	// Both combo boxes start with " - ", which the writers read as no file.
	cob0 = new JComboBox();
	cob0.addItem(" - ");
	cob1= new JComboBox();
	cob1.addItem(" - ");
	// The tooltip boxes start ticked when the script files exist in homepageordner as stored. The
	// leading slash is not stripped here as it is elsewhere.
	tooltipcb = new JCheckBox("ToolTips anzeigen (Namen)",new File(parent.mer.homepageordner+"/wz_tooltip.js").exists());
	tooltipcb2 = new JCheckBox("mit abgerundeten Ecken",new File(parent.mer.homepageordner+"/tip_balloon.js").exists());
	tooltipcb.setFont(f1);
	tooltipcb2.setFont(f1);
	// Unticking tooltips also unticks rounded corners. Ticking tooltips forces one file per board
	// (cb[28]), and unticking cb[28] clears both tooltip boxes.
	tooltipcb.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e){
		if (!tooltipcb.isSelected())
			tooltipcb2.setSelected(false);
		else
			cb[28].setSelected(true);
		}});
	cb[28].addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e){
		if (!cb[28].isSelected()){
			tooltipcb.setSelected(false);
			tooltipcb2.setSelected(false);
		}
		}});
	JLabel cob0l = new JLabel("Style-Sheet-Datei:");
	JLabel cob1l = new JLabel("Java-Script-Datei:");
	cob0l.setFont(f1);
	cob1l.setFont(f1);
	cob0.setFont(f1);
	cob1.setFont(f1);
	TurnierFilter filter = new TurnierFilter("css","");
	TurnierFilter filter2 = new TurnierFilter("js","");
	// Files accepted by the css filter go into the style sheet box, and those accepted by the js
	// filter into the script box. listFiles returns null for a missing folder, which the check
	// guards.
	File direct = new File(parent.mer.homepageordner);
	File datei[] = direct.listFiles();
	// the tooltip scripts are offered through the tooltip checkboxes, not as script file
	if (datei != null)
		for (int i=0;i<datei.length;i++){
			if (datei[i].isFile())
				if (filter.accept(datei[i])) cob0.addItem(datei[i].getName());
			if (datei[i].isFile())
				if (filter2.accept(datei[i])) 
					if(!datei[i].getName().equals("wz_tooltip.js") && !datei[i].getName().equals("tip_balloon.js"))
					cob1.addItem(datei[i].getName());
		}
	// setSelectedItem on a non-editable box leaves " - " selected when formate.css or funct.js is
	// not in the folder.
	cob0.setSelectedItem("formate.css");
	cob1.setSelectedItem("funct.js");
	c1b.gridx = 0;c1b.gridy = 0;
	c1b.gridwidth=1;c1b.fill=GridBagConstraints.NONE;
	c1b.anchor=GridBagConstraints.WEST;c1b.weightx=0;
	c1b.insets = new Insets(0,5,0,0);
	gridbag1b.setConstraints(cob0l,c1b);
	p1b.add(cob0l);
	c1b.gridx = 1;c1b.gridy = 0;
	c1b.gridwidth=1;c1b.fill=GridBagConstraints.HORIZONTAL;
	gridbag1b.setConstraints(cob0,c1b);
	p1b.add(cob0);
	c1b.gridx = 2;c1b.gridy = 0;
	c1b.gridwidth=1;c1b.fill=GridBagConstraints.NONE;
	c1b.weightx=0;
	gridbag1b.setConstraints(cob1l,c1b);
	p1b.add(cob1l);
	c1b.gridx = 3;c1b.gridy = 0;
	c1b.gridwidth=1;c1b.fill=GridBagConstraints.HORIZONTAL;
	gridbag1b.setConstraints(cob1,c1b);
	p1b.add(cob1);
	
	JLabel empty = new JLabel("");
	c1b.gridx = 4;c1b.gridy = 0;
	c1b.gridwidth=1;c1b.fill=GridBagConstraints.HORIZONTAL;
	c1b.weightx=1;
	gridbag1b.setConstraints(empty,c1b);
	p1b.add(empty);
	
	new JLabel("ToolTips-Einbindung für ");
	// The radio buttons start from the detected version. With toolversion 0 neither is selected.
	JRadioButton tolvrb1 = new JRadioButton("ToolTip Version 4.12",toolversion==1);
	JRadioButton tolvrb2 = new JRadioButton("ToolTip Version 5.31",toolversion==2);
	tolvrb1.setFont(f1);
	tolvrb2.setFont(f1);
	ButtonGroup tooltgr = new ButtonGroup();
	tooltgr.add(tolvrb1);
	tooltgr.add(tolvrb2);
	
	// Each radio button sets toolversion when chosen, overriding the value read from the script
	// file.
	tolvrb1.addActionListener(new ActionListener(){
		 public void actionPerformed(ActionEvent e){
		 	 if (tolvrb1.isSelected())
		 	 	toolversion=1;
		}});
	tolvrb2.addActionListener(new ActionListener(){
		 public void actionPerformed(ActionEvent e){
		 	 if (tolvrb2.isSelected())
		 	 	toolversion=2;
		}});
	JPanel p1b2 = new JPanel();
	GridBagLayout gridbagtoolt = new GridBagLayout();
	GridBagConstraints ctoolt = new GridBagConstraints();
	p1b2.setLayout(gridbagtoolt);
	ctoolt.fill = GridBagConstraints.HORIZONTAL;
	ctoolt.anchor = GridBagConstraints.WEST;
	ctoolt.gridx = 0;ctoolt.gridy = 0;
	ctoolt.weightx = 1;
	ctoolt.insets = new Insets(0,5,0,0);
	gridbagtoolt.setConstraints(tolvrb1,ctoolt);
	p1b2.add(tolvrb1);
	ctoolt.gridx = 1;ctoolt.gridy = 0;
	ctoolt.weightx = 1;
	ctoolt.insets = new Insets(0,10,0,5);
	gridbagtoolt.setConstraints(tolvrb2,ctoolt);
	p1b2.add(tolvrb2);
	c1c.gridx = 0;c1c.gridy = 0;
	c1c.fill= GridBagConstraints.NONE;
	c1c.anchor = GridBagConstraints.WEST;
	c1c.weightx = 1;
	c1c.insets = new Insets(0,5,0,0);
	gridbag1c.setConstraints(cb[22],c1c);
	p1c.add(cb[22]);
	c1c.gridx = 0;c1c.gridy = 1;
	c1c.fill= GridBagConstraints.NONE;
	c1c.anchor = GridBagConstraints.WEST;
	c1c.weightx = 1;
	c1c.insets = new Insets(0,5,0,0);
	gridbag1c.setConstraints(cb[20],c1c);
	p1c.add(cb[20]);

	// The frame appendix and its rule option share row 2. Rows 0 and 1 are kept free for the
	// absolute-address controls.
	c1a.gridx = 0;c1a.gridy = 2;
	c1a.gridwidth=1;c1a.fill=GridBagConstraints.NONE;
	c1a.anchor=GridBagConstraints.WEST;c1a.weightx=0;
	c1a.insets = new Insets(0,5,0,0);
	
	gridbag1a.setConstraints(cb[11],c1a);
	p1a.add(cb[11]);
	c1a.gridx = 1;c1a.gridy = 2;
	gridbag1a.setConstraints(cb[12],c1a);
	p1a.add(cb[12]);
	// absolute addresses are only offered to this licence holder
	if (parent.mer.lizenz.equals("Hans Beispiel")){
		cb[10].setSelected(false);
		c1a.gridx = 0;
		c1a.gridy = 0;
		c1a.gridwidth=2;
		gridbag1a.setConstraints(cb[10],c1a);
		p1a.add(cb[10]);
		c1a.gridx = 0;
		c1a.gridy = 1;
		c1a.gridwidth=2;
		c1a.fill=GridBagConstraints.HORIZONTAL;
		gridbag1a.setConstraints(li0,c1a);
		p1a.add(li0);
	} 
	// Each sub-panel gets a titled border wrapped around its existing border.
	p1.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Ausgabeformat"),p1.getBorder()));
	p1c.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Seitenüberschrift"),p1c.getBorder()));
	p1a.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Inhaltsverzeichnis"),p1a.getBorder()));
	p1b.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("\"Einzubindende Dateien\""),p1b.getBorder()));
	p1b2.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("ToolTips-Einbindung für"),p1b2.getBorder()));
	JPanel p2 = new JPanel();

	GridBagLayout gridbag2 = new GridBagLayout();
	GridBagConstraints c2 = new GridBagConstraints();
	p2.setLayout(gridbag2);

	JPanel p2neu = new JPanel();

	GridBagLayout gridbag2neu = new GridBagLayout();
	GridBagConstraints c2neu = new GridBagConstraints();
	p2neu.setLayout(gridbag2neu);
	c2neu.gridx = 0;c2neu.gridy = 0;
	c2neu.weightx=0;
	c2neu.fill = GridBagConstraints.NONE;c2neu.anchor=GridBagConstraints.WEST;
	c2neu.insets = new Insets(0,5,0,0);
	gridbag2neu.setConstraints(cb[29],c2neu);
	p2neu.add(cb[29]);
	c2neu.gridx = 1;c2neu.gridy = 0;
	c2neu.weightx=0;
	c2neu.fill = GridBagConstraints.NONE;c2neu.anchor=GridBagConstraints.WEST;
	c2neu.insets = new Insets(0,0,0,0);
	gridbag2neu.setConstraints(minprofld,c2neu);
	p2neu.add(minprofld);
	
	JLabel prohl = new JLabel("%");
	prohl.setFont(f1);
	c2neu.gridx = 2;c2neu.gridy = 0;
	c2neu.weightx=0;
	c2neu.fill = GridBagConstraints.NONE;c2neu.anchor=GridBagConstraints.WEST;
	c2neu.insets = new Insets(0,5,0,15);
	gridbag2neu.setConstraints(prohl,c2neu);
	p2neu.add(prohl);
	c2neu.gridx = 3;c2neu.gridy = 0;
	c2neu.weightx=0;
	c2neu.fill = GridBagConstraints.NONE;c2neu.anchor=GridBagConstraints.WEST;
	c2neu.insets = new Insets(0,15,0,0);
	gridbag2neu.setConstraints(cb[30],c2neu);
	p2neu.add(cb[30]);
	c2neu.gridx = 4;c2neu.gridy = 0;
	c2neu.weightx=0;
	c2neu.fill = GridBagConstraints.NONE;c2neu.anchor=GridBagConstraints.WEST;
	c2neu.insets = new Insets(0,0,0,0);
	gridbag2neu.setConstraints(lastplfld,c2neu);
	p2neu.add(lastplfld);
	JLabel prohl3 = new JLabel("Plätzen ausblenden");
	prohl3.setFont(f1);
	c2neu.gridx = 5;c2neu.gridy = 0;
	c2neu.weightx=1;
	c2neu.fill = GridBagConstraints.HORIZONTAL;c2neu.anchor=GridBagConstraints.WEST;
	c2neu.insets = new Insets(0,5,0,5);
	gridbag2neu.setConstraints(prohl3,c2neu);
	p2neu.add(prohl3);
	
	c2.gridx = 0;
	c2.gridy = 1;
	c2.weightx=0;
	c2.fill = GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
	c2.insets = new Insets(0,5,0,5);

	gridbag2.setConstraints(cb[17],c2);
	p2.add(cb[17]);
	c2.gridx = 0;
	c2.gridy = 2;
	c2.weightx=0;
	c2.fill = GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
	c2.insets = new Insets(0,20,0,5);

	gridbag2.setConstraints(cb[18],c2);
	p2.add(cb[18]);
	c2.gridx = 0;
	c2.gridy = 3;
	c2.weightx=0;
	c2.fill = GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
	c2.insets = new Insets(0,40,0,5);

	gridbag2.setConstraints(cb[19],c2);
	p2.add(cb[19]);
	c2.gridx = 1;
	c2.gridy = 1;
	c2.weightx=0;
	c2.fill = GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
	c2.insets = new Insets(0,5,0,5);

	gridbag2.setConstraints(cb[2],c2);
	p2.add(cb[2]);
	c2.gridx = 1;
	c2.gridy = 2;
	c2.weightx=0;
	c2.fill = GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
	c2.gridwidth=1;
	c2.insets = new Insets(0,20,0,5);

	gridbag2.setConstraints(startnrbox,c2);
	p2.add(startnrbox);
	c2.gridx = 1;
	c2.gridy = 3;
	c2.weightx=0;
	c2.fill = GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
	c2.gridwidth=1;
	c2.insets = new Insets(0,20,0,5);

	gridbag2.setConstraints(bemerkbox,c2);
	p2.add(bemerkbox);
	c2.gridx = 1;
	c2.gridy = 4;
	c2.weightx=0;
	c2.fill = GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
	c2.insets = new Insets(0,20,0,5);

	gridbag2.setConstraints(cpbox,c2);
	p2.add(cpbox);
	c2.gridx = 1;
	c2.gridy = 5;
	c2.weightx=0;
	c2.fill = GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
	c2.insets = new Insets(0,20,0,5);

	gridbag2.setConstraints(einzelbox,c2);
	p2.add(einzelbox);
	
	c2.gridx = 1;
	c2.gridy = 6;

	c2.insets = new Insets(0,40,0,5);

	gridbag2.setConstraints(cb[23],c2);
	p2.add(cb[23]);
 
	
	c2.gridx = 1;
	c2.gridy = 7;
	c2.weightx=1;
	c2.fill = GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
	c2.insets = new Insets(0,20,0,0);

	gridbag2.setConstraints(cb[6],c2);
	p2.add(cb[6]);
	c2.gridx = 1;
	c2.gridy = 8;

	c2.insets = new Insets(0,40,0,0);

	gridbag2.setConstraints(cb[13],c2);
	p2.add(cb[13]);
	



	c2.gridx = 2;
	c2.gridy = 1;
	c2.weightx=0;
	c2.fill = GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
	c2.insets = new Insets(0,5,0,5);

	gridbag2.setConstraints(cb[3],c2);
	p2.add(cb[3]);
	c2.gridx = 2;
	c2.gridy = 2;
	c2.weightx=0;
	c2.fill = GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
	c2.gridwidth=1;
	c2.insets = new Insets(0,20,0,5);

	gridbag2.setConstraints(showk[0],c2);
	p2.add(showk[0]);
	
	c2.gridx = 2;
	c2.gridy = 5;

	c2.insets = new Insets(0,20,0,5);

	gridbag2.setConstraints(cb[25],c2);
	p2.add(cb[25]);
	c2.gridx = 2;
	c2.gridy = 4;

	c2.insets = new Insets(0,40,0,5);

	gridbag2.setConstraints(cb[34],c2);
	p2.add(cb[34]);
	c2.gridx = 2;
	c2.gridy = 3;
	c2.insets = new Insets(0,20,0,5);

	gridbag2.setConstraints(cb[26],c2);
	p2.add(cb[26]);

	c2.gridx = 2;
	c2.gridy = 6;
	c2.insets = new Insets(0,20,0,5);

	gridbag2.setConstraints(tooltipcb,c2);
	p2.add(tooltipcb);

	c2.gridx = 2;
	c2.gridy = 7;
	c2.insets = new Insets(0,40,0,5);

	gridbag2.setConstraints(tooltipcb2,c2);
	p2.add(tooltipcb2);

	c2.gridx = 2;
	c2.gridy = 8;
	c2.insets = new Insets(0,20,0,5);

	gridbag2.setConstraints(cb[7],c2);
	p2.add(cb[7]);
	c2.gridx = 2;
	c2.gridy = 9;

	c2.insets = new Insets(0,40,0,5);

	gridbag2.setConstraints(cb[14],c2);
	p2.add(cb[14]);
	c2.gridx = 2;
	c2.gridy = 10;
	c2.insets = new Insets(0,20,0,5);

	gridbag2.setConstraints(cb[28],c2);
	p2.add(cb[28]);

	

	c2.gridx = 3;
	c2.gridy = 1;
	c2.weightx=0;
	c2.fill = GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
	c2.insets = new Insets(0,5,0,5);

	gridbag2.setConstraints(cb[4],c2);
	p2.add(cb[4]);
	c2.gridx = 3;
	c2.gridy = 2;
	c2.weightx=0;
	c2.fill = GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
	c2.gridwidth=1;
	c2.insets = new Insets(0,20,0,5);

	gridbag2.setConstraints(showk[1],c2);
	p2.add(showk[1]);
	
	c2.gridx = 3;
	c2.gridy = 3;

	c2.insets = new Insets(0,20,0,5);

	gridbag2.setConstraints(cb[24],c2);
	p2.add(cb[24]);
	c2.gridx = 3;
	c2.gridy = 4;

	c2.insets = new Insets(0,20,0,5);

	gridbag2.setConstraints(cb[8],c2);
	p2.add(cb[8]);
	c2.gridx = 3;
	c2.gridy = 5;

	c2.insets = new Insets(0,40,0,5);

	gridbag2.setConstraints(cb[15],c2);
	p2.add(cb[15]);
	c2.gridx = 3;
	c2.gridy = 6;

	c2.insets = new Insets(0,20,0,5);

	gridbag2.setConstraints(cb[27],c2);
	p2.add(cb[27]);
	
	
	

	JLabel lil = new JLabel(" ");
	lil.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0,0,1,0,Color.gray),lil.getBorder()));
	c2.gridx = 0;
	c2.gridy = 4;
	c2.weightx=0;
	c2.fill = GridBagConstraints.HORIZONTAL;c2.anchor=GridBagConstraints.WEST;
	c2.insets = new Insets(0,5,0,5);

	gridbag2.setConstraints(lil,c2);
	p2.add(lil);

	c2.gridx = 0;
	c2.gridy = 6;
	c2.weightx=0;
	c2.fill = GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
	c2.insets = new Insets(0,5,0,5);

	gridbag2.setConstraints(cb[5],c2);
	p2.add(cb[5]);
	
	c2.gridx = 0;
	c2.gridy = 7;

	c2.insets = new Insets(0,20,0,5);

	gridbag2.setConstraints(cb[33],c2);
	p2.add(cb[33]);
	
	c2.gridx = 0;
	c2.gridy = 8;

	c2.insets = new Insets(0,20,0,5);

	gridbag2.setConstraints(cb[9],c2);
	p2.add(cb[9]);
	c2.gridx = 0;
	c2.gridy = 9;

	c2.insets = new Insets(0,40,0,5);

	gridbag2.setConstraints(cb[16],c2);
	p2.add(cb[16]);
	

	p2.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Seitenauswahl"),p2.getBorder()));
	// The section panels go into a grid: format at the left over two rows, headings and contents
	// at the right, then file choices, tooltips, name hiding and page choice below.
	p2neu.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Spielernamen ausblenden"),p2neu.getBorder()));
	c.fill = GridBagConstraints.HORIZONTAL;
	c.anchor = GridBagConstraints.WEST;
	c.insets = new Insets(0,5,0,0);
	c.gridx = 0;c.gridy = 0;
	c.gridheight=2;
	c.anchor = GridBagConstraints.NORTH;
	gridbag.setConstraints(p1,c);
	p0.add(p1);

	c.gridx = 1;c.gridy = 0;
	c.gridheight=1;
	gridbag.setConstraints(p1c,c);
	p0.add(p1c);
	
	c.gridx = 1;c.gridy = 1;
	gridbag.setConstraints(p1a,c);
	p0.add(p1a);
	c.gridx = 0;c.gridy = 2;
	c.gridwidth=1;
	c.gridheight=1;
	gridbag.setConstraints(p1b,c);
	p0.add(p1b);
	c.gridx = 1;c.gridy = 2;
	c.gridwidth=1;
	c.gridheight=1;
	gridbag.setConstraints(p1b2,c);
	p0.add(p1b2);

	c.gridx = 0;c.gridy = 3;
	c.gridwidth=2;
	gridbag.setConstraints(p2neu,c);
	p0.add(p2neu);

	c.gridx = 0;c.gridy = 4;
	c.gridwidth=2;
	gridbag.setConstraints(p2,c);
	p0.add(p2);


	p0.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Einstellungen"),p0.getBorder()));

	

	// The preview panel uses its own grid. The side radio buttons change its constraints later to
	// swap columns.
	JPanel p01 = new JPanel();
	GridBagLayout gridbag01 = new GridBagLayout();
	GridBagConstraints c01 = new GridBagConstraints();
	p01.setLayout(gridbag01);
	JTextArea vorschau0 = new JTextArea();
	vorschau0.setFont(vorschau0.getFont().deriveFont(Font.BOLD,7.0f));
	vorschau0.setText(vortext0);
	c01.gridx=0;c01.gridy=0;
	c01.gridwidth = 2;
	gridbag01.setConstraints(vorschau0,c01);
	p01.add(vorschau0);

	JTextArea vorschau1 = new JTextArea();
	JTextArea vorschau11 = new JTextArea();
	vorschau11.setText(vortext3);
	vorschau11.setFont(vorschau1.getFont().deriveFont(Font.BOLD,4.0f));
	vorschau1.setText(vortext1);
	vorschau1.setFont(vorschau1.getFont().deriveFont(4.0f));
	c01.gridx=0;c01.gridy=1;
	c01.gridwidth = 1;
	c01.anchor = GridBagConstraints.NORTH;
	c01.weightx = 1;
	c01.weighty = 0;
	
	
	gridbag01.setConstraints(vorschau11,c01);
	p01.add(vorschau11);
	c01.gridx=0;c01.gridy=2;
	c01.gridwidth = 1;
	c01.anchor = GridBagConstraints.NORTH;
	c01.weightx = 1;
	c01.weighty = 1;
	
	gridbag01.setConstraints(vorschau1,c01);
	p01.add(vorschau1);


	JTextArea vorschau2 = new JTextArea();
	
	vorschau2.setFont(vorschau2.getFont().deriveFont(3.0f));
	vorschau2.setForeground(Color.blue);
	vorschau2.setText(vortext2);
	c01.gridx=1;c01.gridy=1;
	c01.gridwidth = 1;
	c01.gridheight=2;
	c01.weightx = 0;
	
	gridbag01.setConstraints(vorschau2,c01);
	p01.add(vorschau2);

	
	p01.setBackground(Color.white);
	p01.setOpaque(true);
	p01.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Vorschau"),p01.getBorder()));

	
	// move the table of contents in the preview to the chosen side
	i1.addActionListener(new ActionListener(){
		 // Moves the contents preview to column 0 and the sample pages to column 1, then
		 // revalidates so the grid lays out again.
		 public void actionPerformed(ActionEvent e){
		 	 if (((JRadioButton)e.getSource()).isSelected()){
			      c01.gridx=1;c01.gridy=1;
			      c01.gridwidth = 1;
			      c01.gridheight=1;
			      c01.anchor = GridBagConstraints.NORTH;
			      c01.weightx = 1;
			      c01.weighty = 0;
			     
			      gridbag01.setConstraints(vorschau11,c01);
			      c01.gridx=1;c01.gridy=2;
			      c01.gridwidth = 1;
			      c01.anchor = GridBagConstraints.NORTH;
			      c01.weightx = 1;
			      c01.weighty = 1;
			      
			      gridbag01.setConstraints(vorschau1,c01);
			      c01.gridx=0;c01.gridy=1;
			      c01.gridwidth = 1;
			      c01.gridheight=2;
			      c01.weightx = 0;
			      gridbag01.setConstraints(vorschau2,c01);
			
			      p01.revalidate();
			}
		}});
	// Puts the sample pages back in column 0 and the contents preview in column 1.
	i0.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e){
		 	 if (((JRadioButton)e.getSource()).isSelected()){
		      c01.gridx=0;c01.gridy=1;
		      c01.gridwidth = 1;
		      c01.gridheight=1;
		      c01.anchor = GridBagConstraints.NORTH;
		      c01.weightx = 1;
		      c01.weighty = 0;
		     
		      gridbag01.setConstraints(vorschau11,c01);
		      c01.gridx=0;c01.gridy=2;
		      c01.gridwidth = 1;
		      c01.anchor = GridBagConstraints.NORTH;
		      c01.weightx = 1;
		      c01.weighty = 1;
		      
		      gridbag01.setConstraints(vorschau1,c01);
		      c01.gridx=1;c01.gridy=1;
		      c01.gridwidth = 1;
		      c01.gridheight=2;
		      c01.weightx = 0;
		      gridbag01.setConstraints(vorschau2,c01);
		
		      p01.revalidate();
		}
		    }});
	
	// The three preview parts follow their boxes: heading, page heading and contents are shown or
	// hidden, and revalidate redoes the layout.
	cb[21].addActionListener(new ActionListener(){
	    public void actionPerformed(ActionEvent e){
	 	 if (((JCheckBox)e.getSource()).isSelected()){
	 	     vorschau0.setVisible(true);
	 	 }else{
	 	     vorschau0.setVisible(false);
	 	 }
	 	 p01.revalidate();
	}});
	cb[0].addActionListener(new ActionListener(){
	    public void actionPerformed(ActionEvent e){
	 	 if (((JCheckBox)e.getSource()).isSelected()){
	 	     vorschau11.setVisible(true);
	 	 }else{
	 	     vorschau11.setVisible(false);
	 	 }
	 	 p01.revalidate();
	}});
	cb[1].addActionListener(new ActionListener(){
	    public void actionPerformed(ActionEvent e){
	 	 if (((JCheckBox)e.getSource()).isSelected()){
	 	     vorschau2.setVisible(true);
	 	 }else{
	 	     vorschau2.setVisible(false);
	 	 }
	 	 p01.revalidate();
	}});
	// Any click on cb[31] opens the link dialog. On OK the dialog sets the box from anzlidef, so
	// the state chosen by the click may be replaced.
	cb[31].addActionListener(new ActionListener(){
	    public void actionPerformed(ActionEvent e){
		getzulinks();
	    }
	});
	// which kinds of results exist in any round of any class
	boolean liste[] = new boolean[5];
	// liste[0] is set when any round of any class has a ready list. liste[3] needs a boardnr and
	// flag 6, and liste[4] adds flag 10 and double dummy data.
	for (int i=0;i<5;i++) liste[i]=false;
	for (int i=parent.turnier.minKlasse;i<=parent.turnier.maxKlasse;i++){
		KlasseNeu klh = (KlasseNeu) parent.klasse.elementAt(i-parent.turnier.minKlasse);
		for (int j=0;j<klh.durchgaenge;j++){
			PaarDurchgangNeu5 pdh = (PaarDurchgangNeu5) klh.paardurchgang.elementAt(j+1);
			if (pdh.listestat) liste[0] = true;
			if (pdh.scoreeinstat) liste[1] = true;
			if (pdh.boardnr != 0 && parent.mer.dein.flagspaar[6]) liste[3] = true;
			if (pdh.boardnr != 0 && parent.mer.dein.flagspaar[10] && pdh.doubledummy==1) liste[4] = true;
		}
	}
	// Page boxes start ticked only if stored flags allow it and matching data exist. Results,
	// board sheets and private scores need a ready list.
	cb[2].setSelected(liste[0] && parent.mer.dein.flagspaar[1]);
	cb[3].setSelected(liste[0] && parent.mer.dein.flagspaar[4]);
	cb[4].setSelected(liste[0] && parent.mer.dein.flagspaar[2]);
	cb[5].setSelected(liste[3]);
	cb[33].setSelected(liste[4]);
	cb[34].setSelected(liste[4]);
	// Participants start ticked when no list is ready yet or when flag 0 is set.
	cb[17].setSelected((!liste[0] || parent.mer.dein.flagspaar[0]));
	cb[26].setSelected(liste[3]);
	cb[6].setSelected((parent.mer.dein.flagspaar[7]));
	cb[7].setSelected((parent.mer.dein.flagspaar[7]));
	cb[8].setSelected((parent.mer.dein.flagspaar[7]));
	cb[9].setSelected((parent.mer.dein.flagspaar[7]));
	cb[23].setSelected(parent.mer.dein.flagspaar[9]);
	cb[24].setSelected(parent.mer.dein.flagspaar[9]);
	cb[25].setSelected(parent.mer.dein.flagspaar[9]);
	cb[27].setSelected(parent.mer.dein.flagspaar[3]);
	cb[28].setSelected(parent.mer.dein.flagspaar[5]);
	// The tooltip box keeps its file-based state only if flag 8 is also set.
	tooltipcb.setSelected(tooltipcb.isSelected() && parent.mer.dein.flagspaar[8]);
	vorschau0.setVisible(true);
        // Settings and preview sit side by side, aligned at their bottom edges.
        p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
	p0.setAlignmentY((float)1.0);
	p01.setAlignmentY((float)1.0);
	p.add(p0);
	p.add(p01);
	
	return(p);
}

	// Modal dialog for editing the additional links (head, overall result and per-round links);
	// anzlidef counts the links that have a non-empty text
	private int getzulinks()
	{
		int ret = 0;

		JOptionPane op = new JOptionPane();
		// The dialog comes from JOptionPane.createDialog, but its content pane is replaced below
		// by the link grid and an OK button.
		final JDialog fdia = op.createDialog(this, "Zusätzliche Links");
		final JPanel optionpane = new JPanel();

		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();

		optionpane.setLayout(gb);

		JLabel l0 = new JLabel("\"Einfügeposition\"");
		JLabel l1 = new JLabel("Verweistext");
		JLabel l2 = new JLabel("Verweisziel (Dateiname)");
		l0.setFont(f1);
		l1.setFont(f1);
		l2.setFont(f1);
		JLabel l5 = new JLabel("Die Links werden immer unterhalb der ansonsten ausgewählten Einträge eingefügt");
		l5.setFont(f2);

		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 4;
		gb.setConstraints(l5, c);
		optionpane.add(l5);

		c.gridx = 0;
		c.gridy = 1;
		c.anchor = GridBagConstraints.WEST;
		c.gridwidth = 1;
		gb.setConstraints(l0, c);
		optionpane.add(l0);
		c.gridx = 1;
		c.gridy = 1;
		gb.setConstraints(l1, c);
		optionpane.add(l1);
		c.gridx = 2;
		c.gridy = 1;
		gb.setConstraints(l2, c);
		optionpane.add(l2);

		JLabel l3a = new JLabel("\"Kopf\"");
		l3a.setFont(f2);
		c.gridx = 0;
		c.gridy = 2;
		gb.setConstraints(l3a, c);
		optionpane.add(l3a);

		int zeile = 3;

		JTextField link0[] = new JTextField[anzliplus2];
		JTextField link0a[] = new JTextField[anzliplus2];
		// Rows for the head links, then for each class its overall links and, for classes with
		// several rounds, links per round.
		Vector helpv = (Vector) zulinks.elementAt(0);
		for (int k = 0; k < anzliplus2; k++)
		{
			JLabel lab1 = new JLabel("Link " + (k + 1) + ": ");
			lab1.setFont(f1);
			c.gridx = 0;
			c.gridy = zeile;
			c.anchor = GridBagConstraints.EAST;
			gb.setConstraints(lab1, c);
			optionpane.add(lab1);

			// The text fields write straight into the arrays inside zulinks, which is part of
			// turnier.fuszeilen. Edits are kept as soon as a field loses focus, even without OK.
			final Object[] ob = (Object[]) helpv.elementAt(k);
			link0[k] = new JTextField("" + ob[0], 10);
			// Keeps anzlidef in step: minus one if the old text was non-empty, plus one if the new
			// one is. "" to "A" adds 1, "A" to "" removes 1, and "A" to "B" leaves the count
			// unchanged.
			link0[k].addFocusListener(new FocusAdapter()
			{
				public void focusLost(FocusEvent e)
				{
					if (((String) ob[0]).length() > 0)
						anzlidef--;
					ob[0] = (Object) ((JTextField) e.getSource()).getText();
					if (((String) ob[0]).length() > 0)
						anzlidef++;
				}
			});
			c.gridx = 1;
			c.gridy = zeile;
			gb.setConstraints(link0[k], c);
			optionpane.add(link0[k]);
			link0a[k] = new JTextField("" + ob[1], 20);
			// The target field only stores its text, since anzlidef counts link texts, not
			// targets.
			link0a[k].addFocusListener(new FocusAdapter()
			{
				public void focusLost(FocusEvent e)
				{
					ob[1] = (Object) ((JTextField) e.getSource()).getText();
				}
			});
			c.gridx = 2;
			c.gridy = zeile;
			gb.setConstraints(link0a[k], c);
			optionpane.add(link0a[k]);
			zeile++;
		}

		for (int klnr = turnier.minKlasse; klnr <= turnier.maxKlasse; klnr++)
		{
			KlasseNeu aktk = (KlasseNeu) parent.klasse.elementAt(klnr - turnier.minKlasse);
			JLabel l3b = new JLabel("Klasse " + aktk.bezeichnung);
			l3b.setFont(f2);
			c.gridx = 0;
			c.gridy = zeile;
			c.anchor = GridBagConstraints.WEST;
			gb.setConstraints(l3b, c);
			optionpane.add(l3b);
			zeile++;

			JLabel l3 = new JLabel("\"Gesamtergebnis\"");
			l3.setFont(f2);
			c.gridx = 0;
			c.gridy = zeile;
			gb.setConstraints(l3, c);
			optionpane.add(l3);

			JTextField link1[] = new JTextField[anzliplus];
			JTextField link1a[] = new JTextField[anzliplus];
			zeile++;
			// The class entry at klnr-minKlasse+1 holds the overall links at index 0 and the links
			// of round j+1 at index j+1.
			helpv = (Vector) zulinks.elementAt(klnr - turnier.minKlasse + 1);
			for (int k = 0; k < anzliplus; k++)
			{
				JLabel lab1 = new JLabel("Link " + (k + 1) + ": ");
				lab1.setFont(f1);
				c.gridx = 0;
				c.gridy = zeile;
				c.anchor = GridBagConstraints.EAST;
				gb.setConstraints(lab1, c);
				optionpane.add(lab1);

				final Object[] ob = (Object[]) ((Vector) helpv.elementAt(0)).elementAt(k);
				link1[k] = new JTextField("" + ob[0], 10);
				link1[k].addFocusListener(new FocusAdapter()
				{
					public void focusLost(FocusEvent e)
					{
						if (((String) ob[0]).length() > 0)
							anzlidef--;
						ob[0] = (Object) ((JTextField) e.getSource()).getText();
						if (((String) ob[0]).length() > 0)
							anzlidef++;
					}
				});
				c.gridx = 1;
				c.gridy = zeile;
				gb.setConstraints(link1[k], c);
				optionpane.add(link1[k]);
				link1a[k] = new JTextField("" + ob[1], 20);
				link1a[k].addFocusListener(new FocusAdapter()
				{
					public void focusLost(FocusEvent e)
					{
						ob[1] = (Object) ((JTextField) e.getSource()).getText();
					}
				});
				c.gridx = 2;
				c.gridy = zeile;
				gb.setConstraints(link1a[k], c);
				optionpane.add(link1a[k]);
				zeile++;
			}

			// Round rows appear only for classes with several rounds, matching the contents
			// writer, which reads round links only in that case.
			if (aktk.durchgaenge > 1)
				for (int j = 0; j < aktk.durchgaenge; j++)
				{
					JLabel l4 = new JLabel("Durchgang " + (j + 1));
					l4.setFont(f2);
					c.gridx = 0;
					c.gridy = zeile;
					c.anchor = GridBagConstraints.WEST;
					gb.setConstraints(l4, c);
					optionpane.add(l4);

					JTextField link2[] = new JTextField[anzliplus];
					JTextField link2a[] = new JTextField[anzliplus];
					zeile++;
					for (int k = 0; k < anzliplus; k++)
					{
						JLabel lab1 = new JLabel("Link " + (k + 1) + ": ");
						lab1.setFont(f1);
						c.gridx = 0;
						c.gridy = zeile;
						c.anchor = GridBagConstraints.EAST;
						gb.setConstraints(lab1, c);
						optionpane.add(lab1);

						final Object[] ob = (Object[]) ((Vector) helpv.elementAt(j + 1)).elementAt(k);
						link2[k] = new JTextField("" + ob[0], 10);
						link2[k].addFocusListener(new FocusAdapter()
						{
							public void focusLost(FocusEvent e)
							{
								if (((String) ob[0]).length() > 0)
									anzlidef--;
								ob[0] = (Object) ((JTextField) e.getSource()).getText();
								if (((String) ob[0]).length() > 0)
									anzlidef++;
							}
						});
						c.gridx = 1;
						c.gridy = zeile;
						gb.setConstraints(link2[k], c);
						optionpane.add(link2[k]);
						link2a[k] = new JTextField("" + ob[1], 20);
						link2a[k].addFocusListener(new FocusAdapter()
						{
							public void focusLost(FocusEvent e)
							{
								ob[1] = (Object) ((JTextField) e.getSource()).getText();
							}
						});
						c.gridx = 2;
						c.gridy = zeile;
						gb.setConstraints(link2a[k], c);
						optionpane.add(link2a[k]);
						zeile++;
					}
				}
		}

		JPanel conp2 = new JPanel();

		GridBagLayout gb2 = new GridBagLayout();
		GridBagConstraints c2 = new GridBagConstraints();
		conp2.setLayout(gb2);

		JScrollPane sc = new JScrollPane(optionpane);
		c2.gridx = 0;
		c2.gridy = 0;
		c2.anchor = GridBagConstraints.CENTER;
		gb2.setConstraints(sc, c2);
		conp2.add(sc);

		final Button bu = new Button();
		c2.gridx = 0;
		c2.gridy = 1;
		gb2.setConstraints(bu.okbutton, c2);
		conp2.add(bu.okbutton);

		bu.okbutton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Ticks or unticks cb[31] from the current count and closes the dialog.
				if (anzlidef > 0)
					cb[31].setSelected(true);
				else
					cb[31].setSelected(false);
				fdia.dispose();
			}
		});

		// If the grid is taller than the frame, the scroll view is limited to the frame height
		// minus the button height and 50 pixels.
		if (conp2.getPreferredSize().height > getSize().height)
			sc.getViewport().setPreferredSize(new Dimension(conp2.getPreferredSize().width, getSize().height - bu.okbutton.getPreferredSize().height - 50));

		fdia.setContentPane(conp2);
		fdia.setTitle("Zusätzliche Links einfügen");
		fdia.pack();
		fdia.setLocationRelativeTo(this);
		// The modal dialog blocks until OK or close, so the method returns after editing ends.
		fdia.setModal(true);
		fdia.show();

		return ret;
	}

	// Returns the first positive pair number found in the class's name lists, or 0
	public int getfirstp(KlasseNeu akl)
	{
		// Stops at the first positive number in group order by pushing both loop indexes to their
		// ends. Returns 0 if none is found.
		int reti = 0;

		for (int i = 0; i < akl.namen.size(); i++)
		{
			Vector vh = (Vector) akl.namen.elementAt(i);
			for (int j = 0; j < vh.size(); j++)
			{
				NameListe nl = (NameListe) vh.elementAt(j);
				if (reti == 0 && nl.nummer > 0)
				{
					reti = nl.nummer;
					j = vh.size();
					i = akl.namen.size();
				}
			}
		}

		return reti;
	}


	/**
	 * The Upload button, shared by HomepageAus and HomepageTeamAus: chooses a stored FtpKonto or a
	 * typed-in server, connects with MerlinFtp, lets the user pick the server folder and sends every
	 * file named in homedatei from parent.mer.homepageordner. One object serves one upload.
	 */
	static class Upload
	{
		/**
		 * frame supplies the content pane whose cursor is switched while connecting and restored
		 * afterwards.
		 */
		JInternalFrame frame;
		TurnierFenster parent;
		Container contentpane;
		Vector homedatei;
		Cursor altcursor;
		FtpKonto ftpk;
		int retint;
		/**
		 * direct is the folder last double-clicked, and homedirect the server folder shown and
		 * used for the upload.
		 */
		String direct="",homedirect="";
		Vector filelistvec;
		FtpListResult ftplrs=null;
		HomepageTeamAus.MutableList filelist;

		/**
		 * Only stores references. Nothing is sent until ftp is called.
		 */
		Upload(JInternalFrame frame, TurnierFenster parent, Vector homedatei)
		{
			this.frame=frame;
			this.parent=parent;
			this.homedatei=homedatei;
			contentpane=frame.getContentPane();
			altcursor=contentpane.getCursor();
		}

		/**
		 * Runs the whole upload: account dialog, connect, optional start folder, folder browser
		 * and sending. It returns early when the user cancels or a step fails.
		 */
		void ftp() {
				JOptionPane opane = new JOptionPane();
				JDialog dia0 = opane.createDialog(contentpane,"Ftp-Zugang auswählen");
				ftpk = null;
				JComboBox cboxftpk = new JComboBox();
				// Each stored account is shown as name, host and start folder. The combo index
				// matches the index in parent.mer.ftpkonten.
				for (int i=0;i<parent.mer.ftpkonten.size();++i) {
					FtpKonto k = (FtpKonto)parent.mer.ftpkonten.elementAt(i);
					cboxftpk.addItem(k.kontoname+"  ("+k.host+" \""+k.startfolder+"\")");
				}
				// rb1 uses a stored account, and rb2 a host, login and password typed into the
				// fields.
				final JRadioButton rb1 = new JRadioButton ("Verbinden mit: ",true);
				final JRadioButton rb2 = new JRadioButton ("Verbinden mit: ");
				ButtonGroup bgftp0 = new ButtonGroup();
				bgftp0.add(rb1);
				bgftp0.add(rb2);
				JPanel pftp0 = new JPanel();
				GridBagLayout ftpgb = new GridBagLayout();
				GridBagConstraints ftpc = new GridBagConstraints();
				pftp0.setLayout(ftpgb);
				ftpc.gridx=0;ftpc.gridy=0;
				ftpgb.setConstraints(pftp0,ftpc);
				pftp0.add(rb1);
				ftpc.gridx=1;ftpc.gridy=0;ftpc.gridwidth=3;
				ftpgb.setConstraints(cboxftpk,ftpc);
				pftp0.add(cboxftpk);
				JLabel hl = new JLabel("Host");
				ftpc.gridx=1;ftpc.gridy=1;ftpc.gridwidth=1;
				ftpgb.setConstraints(hl,ftpc);
				pftp0.add(hl);
				JTextField hf = new JTextField("",10);
				ftpc.gridx=1;ftpc.gridy=2;
				ftpgb.setConstraints(hf,ftpc);
				pftp0.add(hf);
				JLabel ll = new JLabel("login");
				ftpc.gridx=2;ftpc.gridy=1;
				ftpgb.setConstraints(ll,ftpc);
				pftp0.add(ll);
				JTextField lf = new JTextField("",10);
				ftpc.gridx=2;ftpc.gridy=2;
				ftpgb.setConstraints(lf,ftpc);
				pftp0.add(lf);
				JLabel pl = new JLabel("Password");
				ftpc.gridx=3;ftpc.gridy=1;
				ftpgb.setConstraints(pl,ftpc);
				pftp0.add(pl);
				final JPasswordField pf = new JPasswordField("",10);
				ftpc.gridx=3;ftpc.gridy=2;
				ftpgb.setConstraints(pf,ftpc);
				pftp0.add(pf);
				ftpc.gridx=0;ftpc.gridy=2;
				ftpgb.setConstraints(rb2,ftpc);
				pftp0.add(rb2);
				JPanel pftp2 = new JPanel();
				Button ftpb = new Button();
				pftp2.add(ftpb.okbutton);
				pftp2.add(ftpb.cancelbutton);
				ftpb.okbutton.setIcon(new ImageIcon("images/connect.gif"));
				ftpb.okbutton.setToolTipText("Verbindung mit ausgewähltem Server herstellen");
				ftpb.cancelbutton.setToolTipText("FTP-Upload abbrechen");
				final JPanel pftp = new JPanel();
				pftp.setLayout(new BoxLayout(pftp,BoxLayout.Y_AXIS));
				pftp.add(pftp0);
				pftp.add(pftp2);
				// OK picks the stored account or builds a new FtpKonto from the fields with an
				// empty start folder, then sets retint 1.
				ftpb.okbutton.addActionListener( new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						if (rb1.isSelected()) {
							int index = cboxftpk.getSelectedIndex();
							ftpk = (FtpKonto) parent.mer.ftpkonten.elementAt(index);
						}
						else {
							ftpk = new FtpKonto();
							ftpk.host = hf.getText();
							ftpk.username = lf.getText();
							ftpk.password = new String(pf.getPassword());
							ftpk.startfolder = "";
						}
						retint = 1;
						dia0.dispose();
					}});
				ftpb.cancelbutton.addActionListener( new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						ftpk = null;
						retint = 2;
						dia0.dispose();
					}});
				// retint stays 0 if the dialog is closed without a button. 1 means OK and 2 means
				// cancel.
				retint = 0;
				dia0.setContentPane(pftp);
				dia0.pack();
				dia0.show();
				// The upload continues only after OK with an account chosen. Cancel or a plain
				// close returns at once.
				if (retint>0) {
					if (ftpk==null) {
						return;
					}
				}
				else return;
				retint = 0;
				MerlinFtp ftp = new MerlinFtp();
				contentpane.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				try {
					// Connects and sets passive mode from the account's standart flag. Any failure
					// restores the cursor, shows the host and error, and ends the upload.
					ftp.ftpConnect(ftpk.host,ftpk.username,ftpk.password);
					ftp.setPassiveModeTransfer(ftpk.standart);
				}
				catch (Exception ee) {
					contentpane.setCursor(altcursor);
					String serv = "NULL";
					if (ftpk.host!=null) serv = ftpk.host;
					JOptionPane.showMessageDialog(frame,"Fehler beim Verbindungsaufbau mit Server "+serv+" \n"+ee.getMessage(),"Merlin - FTP-Fehlermeldung",
									JOptionPane.ERROR_MESSAGE);
					return;
				}

				// If entering the start folder fails, the message is informational only. The
				// upload goes on in the last folder reached.
				if (ftpk.startfolder.equals("")==false) {
					try {
						// Startordner schrittweise betreten
						StringTokenizer tok = new StringTokenizer(ftpk.startfolder,"/");
						while (tok.hasMoreTokens()) ftp.setDirectory(tok.nextToken());
					}
					catch (Exception ee) {
						JOptionPane.showMessageDialog(frame,"Verbindung mit Verzeichnis "+ftpk.startfolder+" kann nicht hergestellt werden\n"+ee.getMessage(),"Merlin - FTP-Fehlermeldung",
										JOptionPane.INFORMATION_MESSAGE);
					}
				}
				
				JPanel p0 = new JPanel();
				JLabel l0 = new JLabel("Verbunden mit Server: "+ftpk.host);
				p0.setLayout(new BoxLayout(p0,BoxLayout.Y_AXIS));
				l0.setFont(l0.getFont().deriveFont(Font.BOLD,14));
				p0.add(l0);
				// Reads the current server folder. Errors leave homedirect as it was.
				try {homedirect = ftp.getDirectory();} catch (IOException e1) {} catch (FtpException e1) {}
				JLabel l1 = new JLabel("Speicher Dateien in Verzeichnis: "+homedirect);
				l1.setFont(l1.getFont().deriveFont(Font.BOLD,14));
				p0.add(l1);
				p0.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(""),p0.getBorder()));

				final JPanel p1 = new JPanel();
				p1.setLayout(new BoxLayout(p1,BoxLayout.Y_AXIS));
				// The folder list uses the list and renderer classes nested in HomepageTeamAus.
				filelist = new HomepageTeamAus.MutableList();
				filelist.setCellRenderer(new HomepageTeamAus.ListRenderer());
				filelist.setFixedCellWidth(300);
				final JDialog dia = opane.createDialog(contentpane,"Verzeichnisauswahl");
				p1.add(filelist);
				JPanel p = new JPanel();
				JPanel bp = new JPanel();
				Button b = new Button();
				bp.add(b.sendbutton);
				bp.add(b.cancelbutton);
				b.sendbutton.setToolTipText("Dateien in ausgewähltes Verzeichnis uploaden");
				b.cancelbutton.setToolTipText("Verbindung trennen und Upload abbrechen");
				b.cancelbutton.setIcon(new ImageIcon("images/disconnect.gif"));
				GridBagLayout gridbag = new GridBagLayout();
				GridBagConstraints c = new GridBagConstraints();
				p.setLayout(gridbag);
				try {
					ftplrs = ftp.getDirectoryContent();
				}
				catch (Exception ed) {ed.printStackTrace();}
				filelistvec = new Vector<ImageIcon>();
				Vector filedatvec = new Vector<ImageIcon>();
				// Without a directory listing, an error is shown and the method returns.
				if (ftplrs==null) {
					JOptionPane.showConfirmDialog(null, "Das Server-Verzeichnis konnte nicht ausgelesen werden","Merlin - Fehlermeldung",
							JOptionPane.OK_OPTION,JOptionPane.ERROR_MESSAGE);
					return;
				}
				while (ftplrs.next()){
					int type = ftplrs.getType();

					// Folder entries (type 1) get description "2"+name and ".." gets "1"+name.
					// File entries (type 2) get "0"+name and are listed after all folders.
					// substring(1) recovers the name.
					if (type == 1){
						ImageIcon ii = new ImageIcon("images/ordner2.gif");
						ii.setDescription("2" + ftplrs.getName());
						if (ftplrs.getName().equals("..")){
							ii = new ImageIcon("images/pfoben.gif");
							ii.setDescription("1" + ftplrs.getName());
						}
						filelistvec.add(ii);
					}
					if (type == 2){
						ImageIcon ii = new ImageIcon("images/topic2.gif");
						ii.setDescription("0" + ftplrs.getName());
						filedatvec.add(ii);
					}
				}
				// Adding starts at index 1, so the first folder entry is not shown. The click
				// handler therefore maps list row r to filelistvec entry r+1.
				for (int i = 1;i<filelistvec.size();i++) {
					filelist.getContents().addElement((ImageIcon)filelistvec.elementAt(i));
				}			for (int i = 0;i<filedatvec.size();i++) {
					filelist.getContents().addElement((ImageIcon)filedatvec.elementAt(i));
				} 

				MouseListener mouseListener = new MouseAdapter() {
					public void mouseClicked(MouseEvent e) {
						if (e.getClickCount() == 2) {
							FtpListResult ftplrsn = null;
							int index = filelist.locationToIndex(e.getPoint());
							// Rows beyond the folder rows are files and ignore double clicks. With
							// 4 folder entries, rows 0 to 2 are folders and row 3 onward are
							// files.
							if (index>filelistvec.size()-2) return;
							direct = ((ImageIcon)filelistvec.elementAt(index+1)).getDescription().substring(1);
							try {
								// Changes into the chosen folder, lists it and reads the new path.
								// Errors are printed, and the list is then rebuilt from whatever
								// was read.
								ftp.setDirectory(direct);
								ftplrsn = ftp.getDirectoryContent();
								homedirect = ftp.getDirectory();
							}
							catch (Exception ed) {
								System.out.println("ERROR "+ed.getMessage());
							}
							filelistvec = new Vector<ImageIcon>();
							Vector filedatvec = new Vector<ImageIcon>();
							if (ftplrsn!=null) {
								while (ftplrsn.next()){
									int type = ftplrsn.getType();

									if (type == 1){
										ImageIcon ii = new ImageIcon("images/ordner2.gif");
										ii.setDescription("2" + ftplrsn.getName());
										if (ftplrsn.getName().equals("..")){
											ii = new ImageIcon("images/pfoben.gif");
											ii.setDescription("1" + ftplrsn.getName());
										}
										filelistvec.add(ii);
									}
									if (type == 2){
										ImageIcon ii = new ImageIcon("images/topic2.gif");
										ii.setDescription("0" + ftplrsn.getName());
										filedatvec.add(ii);
									}
								}
							}
							filelist.getContents().clear();
							for (int i = 1;i<filelistvec.size();i++) {
								filelist.getContents().addElement((ImageIcon)filelistvec.elementAt(i));
							}			for (int i = 0;i<filedatvec.size();i++) {
								filelist.getContents().addElement((ImageIcon)filedatvec.elementAt(i));
							}
							l1.setText("Speicher Dateien in Verzeichnis: "+homedirect);
							dia.pack();
							filelist.validate();
						}
					}
				};
				filelist.addMouseListener(mouseListener);

			c.gridx = 0;c.gridy=0;c.fill = GridBagConstraints.HORIZONTAL;c.insets = new Insets(5,5,5,5);
			gridbag.setConstraints(p0,c);
			p.add(p0);
			JScrollPane sc = new JScrollPane(p1);
			sc.setPreferredSize(new Dimension(210,300));
			sc.setOpaque(true);p.setOpaque(true);p0.setOpaque(true);
			sc.setBackground(Color.white);p0.setBackground(Color.white);
			c.gridx = 0;c.gridy=1;c.fill = GridBagConstraints.BOTH;
			gridbag.setConstraints(sc,c);
			p.add(sc);
			c.gridx = 0;c.gridy=2;c.fill = GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(bp,c);
			p.add(bp);

			dia.setContentPane(p);
				
			// Sends every name in homedatei from parent.mer.homepageordner as an ASCII file with
			// "\n\r" as line separator. Files whose content comes back null are skipped.
			b.sendbutton.addActionListener( new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					dia.setCursor(new Cursor(Cursor.WAIT_CURSOR));
					File file = null;
					try {
						for (int i=0;i<homedatei.size();++i) {
							file = new File(parent.mer.homepageordner+"/"+(String)homedatei.elementAt(i));
							String content = parent.mer.getcontent(file);
							// On any error the message names the file that failed, and the dialog
							// stays open for another try.
							if (content!=null) ftp.putAsciiFile(file.getName(),content,"\n\r");
						}
						dia.dispose();
						retint = 1;
					} catch (Exception ee) {
						JOptionPane.showMessageDialog(frame,"Fehler bei der Datenübertragung von Datei: "+file.getName()+"\n"+ee.getMessage(),
								"Merlin - FTP-Fehlermeldung",	JOptionPane.ERROR_MESSAGE);
					}
				}});
			// Cancel closes the dialog with retint 0, so no success message follows.
			b.cancelbutton.addActionListener( new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					dia.dispose();
					retint = 0;
				}});
			// The dialog from createDialog is modal, so setVisible blocks until send or cancel
			// closes it. The connection is then closed.
			dia.pack();
			dia.setVisible(true);
	
			try {
				ftp.close();
			} catch (Exception ee) {
				System.out.println("Senden Error: "+ee.getMessage());
			}
			contentpane.setCursor(altcursor);
			// Success is reported only when the send loop finished and set retint to 1.
			if (retint>0) JOptionPane.showMessageDialog(frame,homedatei.size()+" Dateien wurden erfolgreich übertragen\nSpeicherverzeichnis: "+homedirect,
							"Merlin - FTP",JOptionPane.INFORMATION_MESSAGE);
		}
	}
}
