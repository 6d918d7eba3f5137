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

class HomepageAus extends JInternalFrame
{
    
    PaarTurnierFenster parent;
    Turnier turnier;
    Container contentpane;
    String vortext0,vortext1,vortext2;
     JCheckBox[] cb;
     JCheckBox[] showk;
    String lf=System.getProperty("line.separator");
    JComboBox cob0,cob1;
    JRadioButton i0,i1;
    JTextField li0;
    Vector homedatei;
    String direct="";
    Vector filelistvec;
    FtpListResult ftplrs=null;
    MutableList filelist;
    String homedirect="";
    FtpKonto ftpk;
    int retint;
    Cursor altcursor;
    int ergtabellemodus;
    JCheckBox startnrbox;
    JCheckBox bemerkbox  ;
    JCheckBox cpbox;
    JCheckBox einzelbox;
    boolean prveinzel=true;
    Date scorezeit;
    JCheckBox tooltipcb,tooltipcb2;
    int toolversion;
    int lastplvalue=3;
    int minprovalue=40;
    Font f1,f2;
    Vector zulinks;
    int anzliplus=3; //Anzahl links je Durchgang
    int anzliplus2=5; //Anzahl links allgemeine Liste
    int anzlidef=0; //Anzahl Reihen gesetzt?
    String charset;
    
     /**
      * Builds zulinks as one general list of anzliplus2 empty link pairs, then one vector per
      * class holding durchgaenge+1 lists of anzliplus pairs. A saved structure in
      * turnier.fuszeilen replaces it, and the frame itself is built last.
      */
     HomepageAus (PaarTurnierFenster pa) 
     {
	super("Homepagegenerator",true,true,true,true);
	parent= pa;
        ergtabellemodus=0; 
	turnier=parent.turnier;
        toolversion=0;
        zulinks=new Vector();
        Vector hv=new Vector();
        zulinks.add(hv);

        charset=parent.mer.dein.charset;
        lastplvalue=parent.mer.dein.ausblendplatz;
        minprovalue=parent.mer.dein.ausblendpro;
                                 
        for (int k=0;k<anzliplus2;k++)   
            {
                Object []ob=new Object[2];
                ob[0]=""; ob[1]="";
                hv.add(ob);
                }
        for (int i=turnier.minKlasse; i<=turnier.maxKlasse; i++)
            {
                hv=new Vector();
                zulinks.add(hv);
                // Entry i of parent.klasse belongs to class minKlasse+i, so zulinks entry l (from
                // 1) maps to parent.klasse entry l-1.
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
        // turnier.fuszeilen entry 0 is expected to hold the link structure. A Vector there is
        // reused and resized, and a String or Boolean first entry gets the structure inserted in
        // front of it. Any other type is logged and the whole list is discarded.
        if  (turnier.fuszeilen.size()>0)
          {
            
            if (((Object) turnier.fuszeilen.elementAt(0)).getClass().getName().equals("java.util.Vector"))
              {
                zulinks=(Vector) turnier.fuszeilen.elementAt(0);
                //Alte Angabe bereinigen!
                for (int k=0;k<((Vector) zulinks.elementAt(0)).size();k++)
                  {
                    Object []ob=(Object []) ((Vector) zulinks.elementAt(0)).elementAt(k);
                    // anzlidef counts pairs whose first string is non-empty, and only in this
                    // reused branch. A freshly built structure leaves it at 0.
                    if (((String) ob[0]).length()>0) anzlidef++;
                  }
                // Pads the general list up to anzliplus2 entries, then drops anything beyond that,
                // so stored lists of any length fit the dialog.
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
                
                // Keeps one general entry plus one per class. For classes 1..4 the target size is
                // 4-1+2 = 5 entries.
                for (int l=zulinks.size();l<=turnier.maxKlasse-turnier.minKlasse+1;l++)
                  {
                    hv=new Vector();
                    zulinks.add(hv);
                  }
                for (int l=zulinks.size()-1;l>turnier.maxKlasse-turnier.minKlasse+1;l--)
                  {
                    zulinks.remove(l);
                  }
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
            else if (((Object) turnier.fuszeilen.elementAt(0)).getClass().getName().equals("java.lang.String") )
              {
                // The structure is inserted at index 0, so earlier footer entries shift up by one.
                turnier.fuszeilen.add(0,zulinks);
              }
            else if (((Object) turnier.fuszeilen.elementAt(0)).getClass().getName().equals("java.lang.Boolean") )
              {
                turnier.fuszeilen.add(0,zulinks);
              }
            else
              {
                System.out.println(((Object) turnier.fuszeilen.elementAt(0)).getClass().getName());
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
	String direct=parent.mer.homepageordner; 
	// A leading "/" is stripped so the folder path is resolved relative to the working directory.
	if (direct.indexOf("/")==0) direct=direct.substring(1);
        File filet=new File(direct+"/wz_tooltip.js"); 
	if (filet.exists())
	    {    
            FileInputStream fileint=new FileInputStream(filet);
            BufferedReader reader=new BufferedReader(new InputStreamReader(fileint));
            String rein="";
            do {
             rein=reader.readLine();
             } while (rein.indexOf("wz_tooltip.js\t v.")<0);
             int hint=rein.indexOf("v.");
             // hint+3 skips "v." and the following character. For example "wz_tooltip.js\t v.
             // 4.12" gives "4.12" and toolversion 1, and "5.31" gives 2. Any other text keeps 0.
             rein=rein.substring(hint+3);
             if (rein.equals("4.12")) toolversion=1;
             if (rein.equals("5.31")) toolversion=2;
             
            }
        } 
        catch (Exception e)
            {
              	}
	contentpane=getContentPane(); 
	contentpane.setFont(contentpane.getFont().deriveFont(11.0f));
        altcursor=contentpane.getCursor();
	parent.mer.mainHB.enableHelpKey(contentpane,"tur.homepage",null);    
        contentpane.setLayout (
                new BoxLayout(contentpane, BoxLayout.Y_AXIS));
        contentpane.add (getTitelpane());
        contentpane.add (new JScrollPane(getAnzeigepane()));
        contentpane.add (getButtonpane());
      }

    public JPanel getTitelpane() {
        JPanel p=new JPanel();
        JLabel l1=new JLabel("Einstellungen Homepagegenerator");    
        l1.setFont(l1.getFont().deriveFont(Font.BOLD,14.0f));
        p.add(l1);
        return p;
    }

    /**
     * Builds the HTML attachment block from the file named by parent.mer.datanh[mod]. The file
     * holds an int[4][2] alignment table followed by a Vector of up to four texts: top, left,
     * right, bottom. If it cannot be read, the texts stay empty and only the empty outer table is
     * returned.
     */
    public String getanh(int mod, boolean anhb) {
      ObjectInputStream in = null;
                Vector anh=new Vector();
                // status[part][1] aligns that part's inner table and status[part][0] aligns each
                // of its rows. Values 0, 1 and 2 mean left, center and right, and any other value
                // adds no align attribute.
                int[][] status=new int[4][2];
		try {
		    FileInputStream filein=new FileInputStream ("ini/"+parent.mer.datanh[mod]);
                    in=new ObjectInputStream(filein);
                    status=   (int[][]) in.readObject();    
		    anh=  (Vector) in.readObject();  
		    in.close();
                } catch (IOException ioe) {
		} catch (ClassNotFoundException cnfe) {
		}
                String str="<br><center><table width=90%>"+lf;
		String topstr="",linksstr="",rechtsstr="",untenstr="";
		if (anh.size()>0) topstr=(String) anh.elementAt(0);
                
		if (anh.size()>1) linksstr=(String) anh.elementAt(1);
                    
		if (anh.size()>2) rechtsstr=(String) anh.elementAt(2);
                    
		if (anh.size()>3) untenstr=(String) anh.elementAt(3);
                    
		// Without any text the result is just the opening and closing outer table.
		if ((linksstr.length()>0) || (rechtsstr.length()>0) || (topstr.length()>0) || (untenstr.length()>0) ) // Existiert ueberhaupt ein Anhang?
                { 
                    str+="<tr><td><table width=100% align=center>"+lf;
                    // With anhb set, horizontal rules enclose the block above and below.
                    if (anhb)    str+="<tr><td colspan=2><hr></td></tr>"+lf;
                    if (topstr.length()>0) //Oberen Text anzeigen
                        {
                            str+="<tr><td colspan=2><table";
                            if (status[0][1]==0) str+=" align=left";
                            if (status[0][1]==1) str+=" align=center";
                            if (status[0][1]==2) str+=" align=right";
                            str+=">"+lf;
                            // One table row per line. StringTokenizer skips empty tokens, so blank
                            // lines produce no row.
                            StringTokenizer to=new StringTokenizer(topstr,"\n");
                            int help1=to.countTokens();
			    for (int i=0;i<help1;i++)
                                {
                                    String tt=to.nextToken();
				    str+="<tr";
                                    if (status[0][0]==0) str+=" align=left";
                                    if (status[0][0]==1) str+=" align=center";
                                    if (status[0][0]==2) str+=" align=right";
                                    // Lines are inserted into the HTML as they are, so markup in
                                    // the texts is passed through.
                                    str+="><td><address>"+tt+"</address></td></tr>"+lf;
                                }
			    str+="</table></td></tr>"+lf;
                        }  
		    
		    // The middle row always has two cells. A missing side is filled with &nbsp; so the
		    // other side keeps its column.
		    if ((linksstr.length()>0) || (rechtsstr.length()>0) ) //Mittlere Zeile anzeigen
                        {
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
            str+="</table></center>"+lf;
            return str;
            }

}
