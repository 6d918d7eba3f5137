/*
 * Shows the round-by-round schedule of a team movement for one tournament class in an internal
 * window, and can write that schedule as an HTML page. getmovements reads the movement file into
 * howdaten. geteinteilung then picks one table row's schedule into howell and leaves that row's
 * settings in movedaten. getrundenpane builds a grid from howell and movedaten, so for each row
 * the calls must run in that order. Round info typed into the grid is written back to the class's
 * team durchgangs and marks the class dirty. The save button uses whatever howell, movedaten and
 * rundeninfo the last built row left behind.
 */
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

//Klasse beinhaltet die Darstellung der Howelleinteilung fuer Howellturniere

class Einteilung extends JInternalFrame {

  /**
   * Always entry 1 of the class's team durchgang list; its movements hold one entry per table row.
   */
  TeamDurchgangNeu5 durchgang;
  int aktTischreihe;
  TeamTurnierFenster tf;
  /**
   * Movement settings of the row chosen by the last geteinteilung call; getrundenpane and the save
   * action read them.
   */
  TeamMovegrunddaten movedaten;
  /**
   * Schedule of the last built row: one Vector per table entry, each holding one Tischbelegung per
   * round, or null when the row has no movement.
   */
  Vector howell;
  /**
   * Whole movement file content, nested by table count, round count, art%10 and art/10.
   */
  Vector howdaten;
  /**
   * Number of table rows shown; a value above 1 disables saving.
   */
  int anztr;
  /**
   * Info text per round, shown beside the round and copied into the HTML; each getrundenpane call
   * replaces the array.
   */
  String rundeninfo[];
  KlasseNeu3 klasse;
  int aktklasse;

  Einteilung (TeamTurnierFenster tfh) {
    // Title, then resizable, closable, maximizable and iconifiable all set to true.
    super("Turniereinteilung",true,true,true,true);

    tf = tfh;

    // The class list starts at the tournament's lowest class number, so the current class number
    // is shifted by minKlasse; e.g. class 3 with minKlasse 1 is element 2.
    klasse=tf.klasse.elementAt(tf.aktKlasse-tf.turnier.minKlasse);
    aktklasse=tf.aktKlasse;

    durchgang=(TeamDurchgangNeu5)klasse.teamdurchgang.elementAt(1);
    aktTischreihe=1;
    howdaten=getmovements();
    Container cont = getContentPane();
    cont.setLayout(new BoxLayout(cont, BoxLayout.Y_AXIS));
    cont.add(gettitelpane());

    // Table rows are numbered from 1. Each row that has a schedule gets its own scrollable grid,
    // and rows without one are skipped.
    for(int i=1;i<=durchgang.movements.size();i++) {
      howell=geteinteilung(i);

      if(howell!=null)cont.add(new JScrollPane(getrundenpane()));

    }
    // Set after the loop so getButtonPane sees how many rows were shown, not how many grids were
    // built.
    anztr=durchgang.movements.size();
    cont.add(getButtonPane());

  }

  Einteilung (TeamTurnierFenster tfh, int tr) {
    super("Turniereinteilung",true,true,true,true);

    tf = tfh;

    klasse=tf.klasse.elementAt(tf.aktKlasse-tf.turnier.minKlasse);
    aktklasse=tf.aktKlasse;

    durchgang=(TeamDurchgangNeu5)klasse.teamdurchgang.elementAt(1);
    // Shows only the given table row instead of all of them.
    aktTischreihe=tr;
    howdaten=getmovements();
    Container cont = getContentPane();
    cont.setLayout(new BoxLayout(cont, BoxLayout.Y_AXIS));
    cont.add(gettitelpane());

    howell=geteinteilung(tr);

    if(howell!=null)cont.add(new JScrollPane(getrundenpane()));
    // Only one table row is shown here, so saving stays enabled when it has a schedule.
    anztr=1;
    cont.add(getButtonPane());

  }

  public JPanel getButtonPane() {
    JPanel p = new JPanel();
    Button b = new Button();
    p.add(b.savebutton);
    p.add(b.exitbutton);
    // The save action reads only the howell, movedaten and rundeninfo left by the last table row
    // built, so saving is disabled when several rows are shown or the row has no schedule.
    if (anztr>1 || howell==null) {
      b.savebutton.setEnabled(false);
    }

    b.savebutton.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            String lf="\n\r";
            String lf1="\n";
            //Anzahl der Zeilen
            int anzt=howell.size()/2;
            if ((howell.size()%2)==1) anzt=(howell.size()-3)/2;
            //Aufbereiten der Rundenbeschreibungen
            for(int j=0;j<movedaten.runden;j++) {
              // Line breaks become HTML breaks in the array itself, so the shared texts change
              // until a text area writes its own text back on focus loss.
              rundeninfo[j]=(rundeninfo[j].replaceAll(lf1,"<br>"));

            }
            JPanel p1 = new JPanel();
            //Dateinamen festlegen
            String datname="";
            // Quotes are dropped and slashes become underscores so the names fit in a file name;
            // e.g. "A/B" becomes "A_B".
            String hstr=tf.turnier.name.replaceAll("\"","");
            hstr=hstr.replaceAll("/","_");
            String hstr2=klasse.bezeichnung.replaceAll("\"","");
            hstr2=hstr2.replaceAll("/","_");
            // The class name is part of the file name only when the tournament has more than one
            // class.
            if(tf.turnier.maxKlasse>1) datname=tf.mer.ergebnisordner+"/"+hstr+"_"+tf.datumstring+"_"+hstr2+"_spielplan.html";
            else datname=tf.mer.ergebnisordner+"/"+hstr+"_"+tf.datumstring+"_spielplan.html";

            String direct = System.getProperty("user.dir");
            // The result folder is appended directly to the working directory, so it must bring
            // its own leading separator.
            datname=direct+datname;
            System.out.println("Datei:"+datname);
            DataOutputStream out = null;
            try {
              out = new DataOutputStream(new FileOutputStream (datname));
              out.writeBytes("<html>"+lf);
              out.writeBytes("<head>"+lf);
              out.writeBytes("<title>Spielplan</title>"+lf);
              out.writeBytes("<style type=text/css>"+lf);
              out.writeBytes("<!--"+lf);
              out.writeBytes("body { font-family: Arial,Helvetica,sans-serif; font-size: 100%; }"+lf);
              out.writeBytes("th { font-family: Arial,Helvetica,sans-serif; font-size: 110%; }"+lf);
              out.writeBytes("td { font-family: Arial,Helvetica,sans-serif; font-size: 100%; }"+lf);
              out.writeBytes("tr.e { font-size: 15%; line-height: 15%; background-color: lightgrey; }"+lf);
              out.writeBytes("-->"+lf);
              out.writeBytes("</style>"+lf);
              out.writeBytes("<script language=\"JavaScript\" src=\"funct.js\" type=\"text/javascript\"></script>"+lf);
              out.writeBytes("</head>"+lf);
              out.writeBytes("<body  bgcolor=\"#e5ffe5\" background=../images/back2.jpg bgproperties=fixed>"+lf);
              out.writeBytes("<center>"+lf);
              out.writeBytes("<table border=1  bordercolor=black cellpadding=3 cellspacing=0  bgcolor=cornsilk>"+lf);
              //Ueberschrift
              out.writeBytes("<script>"+lf+"if (top.document.title!=\"Bridgeverband Westfalen\")"+lf+"{document.write(\"<tr bgcolor=palegreen><th colspan=3>");
              if(tf.turnier.maxKlasse>1&&klasse.bezeichnung.length()>0)out.writeBytes(tf.turnier.name+"<br>Spielplan - "+klasse.bezeichnung);
              else out.writeBytes(tf.turnier.name+"<br>- Spielplan -");
              if(durchgang.movements.size()>1) {
                // With several table rows, the heading names the group or groups of the first
                // table in the first round. The letter is the team index divided by the block
                // size, counted from A; e.g. index 5 with block 4 gives B.
                Tischbelegung tibh=((Tischbelegung)((Vector)howell.elementAt((0))).elementAt(0));
                int teamnrgr=tibh.nord/10000;
                int teamnrgr2=tibh.ost/10000;
                int teamnrg=((tibh.nord/100%100+movedaten.nr[teamnrgr]-1)) / klasse.block;
                int teamnr2g=((tibh.ost/100%100+movedaten.nr[teamnrgr2]-1)) / klasse.block;
                if(teamnrgr==teamnrgr2) out.writeBytes("- Gruppe "+(char)(65+teamnrg));
                else out.writeBytes("- Gruppen "+(char)(65+teamnrg)+" + "+(char)(65+teamnr2g));
              }
              out.writeBytes("</th></tr>\");}"+lf+"</script>"+lf);
              //Tischzeilen
              out.writeBytes("<tr bgcolor=palegreen><th>Zeitraum</th><th>Home</th><th>Visiting</th></tr>"+lf);

              for(int j=0;j<movedaten.runden;j++) {
                // A thin grey spacer row separates rounds. The info cell then spans all match
                // rows, plus the three extra lines when the size is odd.
                out.writeBytes("<tr class=e><td colspan=3>&nbsp;</td></tr>"+lf);
                int anzk=anzt;
                if ((howell.size()%2)==1) anzk=anzt+3;
                out.writeBytes("<tr><td rowspan="+anzk+" align=center>"+rundeninfo[j]+"</td>"+lf);
                for(int i=0;i<anzt;i++) {
                  Tischbelegung tib=((Tischbelegung)((Vector)howell.elementAt((i))).elementAt(j));
                  // Team codes hold the group in the ten-thousands and the position in the
                  // hundreds; codes below 100 carry the position in their last two digits. E.g.
                  // code 10305 with nr[1]=9 gives index 3+9-1=11, which with block 4 is entry 3 of
                  // name block 2.
                  int teamnrgr=tib.nord/10000;
                  int teamnrgr2=tib.ost/10000;
                  int teamnr=((tib.nord/100%100+movedaten.nr[teamnrgr]-1));
                  int teamnr2=((tib.ost/100%100+movedaten.nr[teamnrgr2]-1));
                  if(tib.nord<100) {
                    teamnr=((tib.nord%100+movedaten.nr[teamnrgr]-1));
                    teamnr2=((tib.ost%100+movedaten.nr[teamnrgr2]-1));
                  }

                  String hs="";
                  // Code 0 means no team and leaves the name empty. A negative team number marks a
                  // bye; otherwise the name falls back to npc, then the first player, then the
                  // team number.
                  if(tib.nord>0) {
                    Vector hv = (Vector)((Vector)klasse.namen.elementAt(0)).elementAt(teamnr/klasse.block);
                    TeamListeNeu tl=(TeamListeNeu)hv.elementAt(teamnr%klasse.block);
                    hs=tl.teamname;
                    if(tl.teamnummer<0) hs="Bye";
                    else {
                      if(hs.equals("")) hs=tl.npc;
                      if(hs.equals("")) hs=tl.spielername[0];
                      if(hs.equals("")) hs="Team-Nr.: "+tl.teamnummer;
                    }
                  }

                  String hs2="";
                  if(tib.ost>0) {
                    Vector hv2 = (Vector)((Vector)klasse.namen.elementAt(0)).elementAt(teamnr2/klasse.block);
                    TeamListeNeu tl2=(TeamListeNeu)hv2.elementAt(teamnr2%klasse.block);
                    hs2=tl2.teamname;
                    if(tl2.teamnummer<0) hs2="Bye";
                    else {
                      if(hs2.equals("")) hs2=tl2.npc;
                      if(hs2.equals("")) hs2=tl2.spielername[0];
                      if(hs2.equals("")) hs2="Team-Nr.: "+tl2.teamnummer;
                    }
                  }

                  String str=(tib.nord+": "+hs+" - "+tib.ost+": "+hs2);
                  str=(hs+" - "+hs2);
                  if("Bye".equals(hs)) {
                    str=hs2+": "+hs;
                  }
                  if("Bye".equals(hs2)) {
                    str=hs+": "+hs2;
                  }
                  if(teamnr==0&&teamnr2==0) {
                    str="-";
                  }
                  JLabel l=new JLabel(str);
                  if(i>0)out.writeBytes("<tr>");
                  // A bye is always written in the Visiting column, with its opponent under Home.
                  if("Bye".equals(hs)) {
                    out.writeBytes("<td>"+hs2+"</td><td>"+hs+"</td></tr>"+lf);
                  }
                  else {
                    out.writeBytes("<td>"+hs+"</td><td>"+hs2+"</td></tr>"+lf);
                  }
                }
                if ((howell.size()%2)==1) {
                  // The last three entries are single teams, each written across both team
                  // columns.
                  for(int i=howell.size()-3;i<howell.size();i++) {
                    Tischbelegung tib=((Tischbelegung)((Vector)howell.elementAt((i))).elementAt(j));
                    int teamnrgr=tib.nord/10000;
                    int teamnr=((tib.nord/100%100+movedaten.nr[teamnrgr]-1));
                    if(tib.nord<100) {
                      teamnr=((tib.nord%100+movedaten.nr[teamnrgr]-1));
                    }
                    Vector hv=(Vector)((Vector)klasse.namen.elementAt(0)).elementAt(teamnr/klasse.block);
                    TeamListeNeu tl=(TeamListeNeu)hv.elementAt(teamnr%klasse.block);

                    String hs=tl.teamname;
                    if(hs.equals("")) hs=tl.npc;
                    if(hs.equals("")) hs=tl.spielername[0];
                    if(hs.equals("")) hs="Team-Nr.: "+tl.teamnummer;
                    String str=(tib.nord+": "+hs);
                    str=(hs);
                    if(tib.nord==0) str="-";
                    out.writeBytes("<tr><td colspan=2>"+str+" (\"Sandkasten:\")</td></tr>"+lf);
                  }
                }
              }
              out.writeBytes("</table>"+lf);
              out.writeBytes("</center>"+lf);
              //Fussangaben
              out.writeBytes("<br><center><table width=90%>"+lf);
              out.writeBytes("<tr><td><table width=100% align=center>"+lf);
              out.writeBytes("<tr><td colspan=2><hr></td></tr>"+lf);
              out.writeBytes("<tr><td colspan=2><table align=center>"+lf);
              out.writeBytes("<tr align=left><td><address><script>lastmod();setlinks();</script></address></td></tr>"+lf);
              out.writeBytes("</table></td></tr>"+lf);
              out.writeBytes("<tr><td colspan=2><hr></td></tr>"+lf);
              out.writeBytes("</table></td></tr>"+lf);
              out.writeBytes("</table></center>"+lf);
              out.writeBytes("</body>"+lf);
              out.writeBytes("</html>"+lf);
              out.close();
            }
            catch (Exception ee) {
              // A partly written file is closed and deleted before the error is printed and shown
              // in a dialog.
              if(out!=null) {
                try { out.close(); } catch (IOException ce) {}
                new File(datname).delete();
              }
              System.out.println("ERROR:"+ee.getMessage());
              JOptionPane.showMessageDialog(null,ee.getMessage(),"Fehler beim Speichern",
                  JOptionPane.ERROR_MESSAGE);
            }

          }});

    b.exitbutton.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            // Closes only this window; round texts were already stored when their text areas lost
            // focus.
            dispose();
          }});

    return p;
  }

  public JPanel getrundenpane() {
    JPanel p = new JPanel();
    GridBagLayout gb = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    p.setLayout(gb);

    //Anzahl der Zeilen
    int anzt2=howell.size()/2;
    if ((howell.size()%2)==1) anzt2=(howell.size()-3)/2;
    // anzt2 counts match rows and anzt counts all rows per round, including the three single-team
    // lines when the size is odd. Each round takes anzt+2 grid rows: a heading, the column labels,
    // then the rows. E.g. size 9 gives anzt2 3, anzt 6, and round j starts at grid row 8j.
    int anzt=howell.size()/2;
    if ((howell.size()%2)==1) anzt=(howell.size()-3)/2+3;
    // A fresh array on each call, so with several rows only the last row's texts reach the save
    // action.
    rundeninfo=new String[movedaten.runden];
    for (int j=0;j<movedaten.runden;j++) {
      rundeninfo[j]="Infostring";
      JLabel tl2h0 = new JLabel("Runde "+(j+1),JLabel.CENTER);
      c.gridx=1;
      c.gridy=(anzt+2)*j;
      c.gridwidth=3;
      c.fill=GridBagConstraints.NONE;
      gb.setConstraints(tl2h0, c);
      p.add(tl2h0);

      // The info text of round j is kept in team durchgang j+1; rounds without a durchgang of
      // their own (all rounds played in one durchgang) get an empty text that is not stored.
      final TeamDurchgangNeu3 tdn=(j+1<klasse.teamdurchgang.size())
        ? (TeamDurchgangNeu3)klasse.teamdurchgang.elementAt(j+1) : null;
      rundeninfo[j]=(tdn!=null) ? tdn.rundeninfo : "";
      JLabel tl0 = new JLabel("\"Info\"");
      c.gridx=0;
      c.gridy=(anzt+2)*j+1;
      c.gridwidth=1;
      gb.setConstraints(tl0, c);
      p.add(tl0);
      JLabel tl1 = new JLabel("Tisch");
      c.gridx=1;
      c.gridy=(anzt+2)*j+1;
      gb.setConstraints(tl1, c);
      p.add(tl1);
      JLabel tl2h = new JLabel("Kampf");
      c.gridx=2;
      c.gridy=(anzt+2)*j+1;
      gb.setConstraints(tl2h, c);
      p.add(tl2h);

      // The info area is anzt text rows high and spans all rows of its round in the grid.
      JTextArea tfinfo=new JTextArea(rundeninfo[j],anzt,20);
      c.gridx=0;
      c.gridy=(anzt+2)*j+2;
      c.fill=GridBagConstraints.NONE;
      c.gridheight=anzt;
      gb.setConstraints(tfinfo,c);
      p.add(tfinfo);
      // The listener outlives the loop, so it needs its own fixed copy of the round index.
      final int jj=j;
      tfinfo.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent fe) {
              rundeninfo[jj]=tfinfo.getText();
              // Only a real change is stored and flags the class as dirty. Rounds without their
              // own durchgang keep the text in rundeninfo only.
              if(tdn!=null && !tdn.rundeninfo.equals(rundeninfo[jj])) {
                tdn.rundeninfo=(rundeninfo[jj]);
                tf.dirty[aktklasse]=true;
              }
            }});

      for(int i=0;i<anzt2;i++) {
        JLabel tlr = new JLabel(""+(i+1));
        c.gridx=1;
        c.gridy=(anzt+2)*j+2+i;
        c.fill=GridBagConstraints.NONE;
        c.gridheight=1;
        gb.setConstraints(tlr,c);
        p.add(tlr);
        Tischbelegung tib=((Tischbelegung)((Vector)howell.elementAt((i))).elementAt(j));
        int teamnrgr=tib.nord/10000;
        int teamnrgr2=tib.ost/10000;
        int teamnr=((tib.nord/100%100+movedaten.nr[teamnrgr]-1));
        int teamnr2=((tib.ost/100%100+movedaten.nr[teamnrgr2]-1));
        if(tib.nord<100) {
          teamnr=((tib.nord%100+movedaten.nr[teamnrgr]-1));
          teamnr2=((tib.ost%100+movedaten.nr[teamnrgr2]-1));
        }

        System.out.println("Teamnummer Nord: "+teamnr);

        String hs="";
        if(tib.nord>0) {
          Vector hv = (Vector)((Vector)klasse.namen.elementAt(0)).elementAt(teamnr/klasse.block);
          TeamListeNeu tl=(TeamListeNeu)hv.elementAt(teamnr%klasse.block);
          hs=tl.teamname;
          if(tl.teamnummer<0) hs="Bye";
          else {
                  if(hs.equals("")) hs=tl.npc;
                  if(hs.equals("")) hs=tl.spielername[0];
                  if(hs.equals("")) hs="Team-Nr.: "+tl.teamnummer;
          }
        }

        String hs2="";
        if(tib.ost>0) {
          Vector hv2 = (Vector)((Vector)klasse.namen.elementAt(0)).elementAt(teamnr2/klasse.block);
                  TeamListeNeu tl2=(TeamListeNeu)hv2.elementAt(teamnr2%klasse.block);
                  hs2=tl2.teamname;
                  if(tl2.teamnummer<0) hs2="Bye";
                  else {
                    if(hs2.equals("")) hs2=tl2.npc;
                    if(hs2.equals("")) hs2=tl2.spielername[0];
                    if(hs2.equals("")) hs2="Team-Nr.: "+tl2.teamnummer;
                  }
        }

        String str=(tib.nord+": "+hs+" - "+tib.ost+": "+hs2);
        str=(hs+" - "+hs2);
        if("Bye".equals(hs)) {
          str=hs2+": "+hs;
        }
        if("Bye".equals(hs2)) {
          str=hs+": "+hs2;
        }
        // Both indices are 0 when both codes resolve to the first team of the first block; the
        // label then shows a dash.
        if(teamnr==0&&teamnr2==0) {
          str="-";
        }
        JLabel l=new JLabel(str);
        c.gridx=2;
        c.gridy=(anzt+2)*j+2+i;
        c.fill=GridBagConstraints.HORIZONTAL;
        gb.setConstraints(l,c);
        p.add(l);
      }
      if ((howell.size()%2)==1) {
        for(int i=howell.size()-3;i<howell.size();i++) {
          // The extra lines continue the numbering after the match rows; e.g. with size 9 and
          // anzt2 3, entries 6 to 8 are labelled 4 to 6 and fill the next three grid rows.
          JLabel tl = new JLabel(""+(i+1-anzt2));
          c.gridx=1;
          c.gridy=(anzt+2)*j+2+i-anzt2;
          c.fill=GridBagConstraints.NONE;
          c.gridheight=1;
          gb.setConstraints(tl,c);
          p.add(tl);
          Tischbelegung tib=((Tischbelegung)((Vector)howell.elementAt((i))).elementAt(j));
          int teamnrgr=tib.nord/10000;
          int teamnr=((tib.nord/100%100+movedaten.nr[teamnrgr]-1));
          if(tib.nord<100) {
            // Codes below 100 always have group 0, so nr[0] matches the group lookup used above.
            teamnr=((tib.nord%100+movedaten.nr[0]-1));
          }
          String hs="";
          if(tib.nord>0) {
            Vector hv = (Vector)((Vector)klasse.namen.elementAt(0)).elementAt(teamnr/klasse.block);
            TeamListeNeu tl3=(TeamListeNeu)hv.elementAt(teamnr%klasse.block);
            hs=tl3.teamname;
            if(hs.equals("")) hs=tl3.npc;
            if(hs.equals("")) hs=tl3.spielername[0];
            if(hs.equals("")) hs="Team-Nr.: "+tl3.teamnummer;
          }
          String str=(tib.nord+": "+hs);
          str=(hs);
          if(tib.nord==0) str="-";
          JLabel l=new JLabel("\"Sandkasten:\" "+str);
          c.gridx=2;
          c.gridy=(anzt+2)*j+2+i-anzt2;
          c.fill=GridBagConstraints.HORIZONTAL;
          gb.setConstraints(l,c);
          p.add(l);
        }
      }

    }

    return p;
  }

  public JPanel gettitelpane() {
    JPanel p = new JPanel();
    Font f1=new Font("Arial",Font.BOLD,15);
    p.setLayout(new BoxLayout(p,BoxLayout.Y_AXIS));
    JLabel l0 = new JLabel("Rundeneinteilung",JLabel.CENTER);
    l0.setFont(f1);
    p.add(l0);
    JLabel l = new JLabel(tf.turnier.name,JLabel.CENTER);
    // The class name is added only when the tournament has more than one class.
    if(tf.turnier.maxKlasse>1) l.setText(tf.turnier.name+" - "+klasse.bezeichnung);
    l.setFont(f1);
    p.add(l);
    return p;
  }

  public Vector getmovements() {
    // The file starts with an int that is skipped, followed by the serialized movement Vector. On
    // a read error a dialog is shown and the empty Vector is returned, so geteinteilung later
    // finds no schedule.
    howdaten=new Vector();
    try {
      FileInputStream filein=new FileInputStream("ini/team.move");
      ObjectInputStream in=new ObjectInputStream(filein);
      in.readInt();

      howdaten=(Vector)in.readObject();
      in.close();
    } catch (IOException eo){
      JOptionPane.showMessageDialog(null,eo.getMessage(),"Fehler beim Howelldaten einlesen",
          JOptionPane.ERROR_MESSAGE);

    }
    catch (ClassNotFoundException cf) {
      JOptionPane.showMessageDialog(null,cf.getMessage(),"Fehler beim Howelldaten einlesen",
          JOptionPane.ERROR_MESSAGE);
    }

    return(howdaten);
  }

  public Vector geteinteilung(int tischreihe) {
    movedaten=new TeamMovegrunddaten();
    // Scanning downward lets the lowest-indexed movement for this row win. If no movement matches,
    // movedaten stays a fresh default object.
    for(int i=(durchgang.movements.size()-1);i>=0;i--) {
      if(((TeamMovegrunddaten)durchgang.movements.elementAt(i)).tischreihe==tischreihe) {
        movedaten=(TeamMovegrunddaten)durchgang.movements.elementAt(i);
      }
    }
    //eigentliches Movement heraussuchen
    Vector htv=new Vector();
    Vector htrv=new Vector();
    Vector howdat=null;
    System.out.println("Howdaten.size: "+howdaten.size()+" -- Tische: "+(movedaten.tische));
    // Each level is entered only when its index is in range: table count, then round count, then
    // art's last digit as column, while the rest of art picks the movement; e.g. art 23 selects
    // column 3, movement 2.
    if(movedaten.tische<howdaten.size()) htv=(Vector)howdaten.elementAt(movedaten.tische);
    System.out.println("Tische.size: "+htv.size()+" -- Runden: "+(movedaten.runden));
    if(movedaten.runden<htv.size()) htrv=(Vector)htv.elementAt(movedaten.runden);
    System.out.println("runden.size: "+htrv.size()+" -- Art: "+(movedaten.art%10));
    if((movedaten.art%10)<htrv.size()) howdat=(Vector)htrv.elementAt(movedaten.art%10);
    // Rounds set without a movement file (Swiss, KO) have no schedule to show.
    if(howdat==null || movedaten.art/10>=howdat.size()) return null;
    System.out.println("Howdat.size: "+howdat.size()+" -- Movement: "+movedaten.art/10);
    // A movement entry is an Object array whose element 1 is the per-table schedule handed back as
    // howell.
    Object[] howob=(Object[])howdat.elementAt(movedaten.art/10);
    Vector howtische=(Vector)howob[1];

    return(howtische);
  }

}//class Einteilung
