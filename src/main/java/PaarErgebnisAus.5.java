import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Printable;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

// Klasse erzeugt die Privat-Score-Ausgabe
class PaarErgebnisAus extends JInternalFrame
      implements Printable
{

  KlasseNeu2 klasse;
  int durch;
  Font f2=new Font("Arial",Font.BOLD,14);
  Font f=new Font("Arial",Font.PLAIN,14);
  int stnr;
  int first;
  int last=0;
  int lasts=0;
  int firsts=0;
  int lastt=0;
  int firstt=0;
  int firstnr=0;
  int lastnr=0;
  int firsttnr=0;
  int lasttnr=0;
  boolean diaret=false;
  Merlin mer;
  int copies=1;
  boolean gesamt;
  boolean printkontrakt=true;
  boolean printausspiel=true;
  boolean sortmodus=true;
  int printsessionnr;
  boolean printsession;
  int sessionnr;
  boolean printkopf;
  Image kopfimage1;
  Image kopfimage2;
  Image kopfimage3;
  
  /**
   * Builds and shows the modal save (mod 0) or print (any other mod) dialog. The choices land in
   * fields, and diaret is true only when the OK button closed the dialog.
   */
  private void getprintdialog(
          
          
          final int mod)
   {
   printkopf=false;
   if (mer.dein.img1print)
    {
    ImageIcon imageic=new ImageIcon(mer.dein.img1datei);
    if (imageic!=null)
     {
     Image imageh=imageic.getImage();
     int h=imageh.getHeight(this);
     int w=imageh.getWidth(this);
     // Scales the logo to img1hoch pixels high and keeps its aspect ratio. For example, a 400x100
     // image with img1hoch 50 becomes 200x50. Hint 1 is Image.SCALE_DEFAULT.
     kopfimage1=imageh.getScaledInstance((w*mer.dein.img1hoch)/h,mer.dein.img1hoch,1);
     // Any logo that is loaded makes the logo checkbox start out checked.
     printkopf=true;
     }
    }
   else kopfimage1=null;
   if (mer.dein.img2print)
    {
    ImageIcon imageic=new ImageIcon(mer.dein.img2datei);
    if (imageic!=null)
     {
     Image imageh=imageic.getImage();
     int h=imageh.getHeight(this);
     int w=imageh.getWidth(this);
     kopfimage2=imageh.getScaledInstance((w*mer.dein.img2hoch)/h,mer.dein.img2hoch,1);
      printkopf=true;

     }
    }
   else kopfimage2=null;
   if (mer.dein.img3print)
    {
    ImageIcon imageic=new ImageIcon(mer.dein.img3datei);
    if (imageic!=null)
     {
     Image imageh=imageic.getImage();
     int h=imageh.getHeight(this);
     int w=imageh.getWidth(this);

     kopfimage3=imageh.getScaledInstance((w*mer.dein.img3hoch)/h,mer.dein.img3hoch,1);
     printkopf=true;
     }
    }
   else kopfimage3=null;

   final JDialog dia=new JDialog();
   dia.setModal(true);
   // Reset so that an OK from an earlier call cannot carry over if the dialog is cancelled.
   diaret=false;

   JPanel tpane=new JPanel();

   GridBagLayout gridbag2a=new GridBagLayout();
   GridBagConstraints c2a=new GridBagConstraints();
   tpane.setLayout(gridbag2a);

   String lstr="nur Paarnummer "+stnr;
   if (mod==0)lstr+=" speichern";
   else lstr+=" drucken";
   final JRadioButton r1=new JRadioButton(lstr,true);
   if (mod==0)lstr="speicher Paarnummern ";
   else lstr="drucke Paarnummern ";

   final PaarDurchgangNeu6 tdakt=(PaarDurchgangNeu6) klasse.paardurchgang.elementAt(durch);

   final JRadioButton r2=new JRadioButton(lstr);

   final JRadioButton r3=new JRadioButton("drucke Tischreihe (Dg "+(durch+1)+")");

   // The table range for the next round is offered only while a following round exists. Otherwise
   // lastt stays 0 and that row is left out.
   if (klasse.durchgaenge>durch)
    {
    PaarDurchgangNeu5 tdnext=(PaarDurchgangNeu5) klasse.paardurchgang.elementAt(durch+1);
    lastt=tdnext.movements.size();
    firstt=1;
    }
   else lastt=0;

   final JRadioButton r4=new JRadioButton("drucke Tischreihe Session ");
   // The session table range defaults to 1 up to the number of movements in the current round.
   lasts=tdakt.movements.size();
   firsts=1;

   r1.setFont(f);
   r2.setFont(f);
   r3.setFont(f);
   r4.setFont(f);

   ButtonGroup bg=new ButtonGroup();
   bg.add(r1);
   bg.add(r2);
   bg.add(r3);
   bg.add(r4);

   // GridBagLayout.setConstraints stores a copy, so c2a can be reused for every component. Columns
   // are 0-1 for the choice, 2 and 4 for the labels, and 3 and 5 for the from and to fields.
   c2a.gridx=0;
   c2a.gridy=0;
   c2a.gridwidth=6;
   c2a.fill=GridBagConstraints.HORIZONTAL;

   gridbag2a.setConstraints(r1,c2a);
   tpane.add(r1);

   c2a.gridx=0;
   c2a.gridy=1;
   c2a.gridwidth=2;
   gridbag2a.setConstraints(r2,c2a);
   tpane.add(r2);

   JLabel vl=new JLabel(" von: ");
   JLabel bl=new JLabel(" bis: ");
   bl.setFont(f);
   vl.setFont(f);

   JLabel vl2=new JLabel(" von: ");
   JLabel bl2=new JLabel(" bis: ");
   bl2.setFont(f);
   vl2.setFont(f);

   JLabel vl3=new JLabel(" von: ");
   JLabel bl3=new JLabel(" bis: ");
   bl3.setFont(f);
   vl3.setFont(f);

   WholeNumberField vonf=new WholeNumberField(first,4);
   WholeNumberField bisf=new WholeNumberField(last,4);
   vonf.setFont(f);
   bisf.setFont(f);

   WholeNumberField vontf=new WholeNumberField(firstt,4);
   WholeNumberField bistf=new WholeNumberField(lastt,4);
   vontf.setFont(f);
   bistf.setFont(f);


   WholeNumberField vonsf=new WholeNumberField(firsts,4);
   WholeNumberField bissf=new WholeNumberField(lasts,4);
   // One-based session number, for example 12 rounds gives 12/5+1 = 3. The OK handler subtracts 1
   // to make sessionnr zero-based.
   WholeNumberField forsf=new WholeNumberField(tdakt.anzrundengescortmax/5+1,4);
   forsf.setFont(f);
   vonsf.setFont(f);
   bissf.setFont(f);

   c2a.gridx=2;
   c2a.gridy=1;
   c2a.gridwidth=1;
   gridbag2a.setConstraints(vl,c2a);
   tpane.add(vl);

   c2a.gridx=3;
   c2a.gridy=1;
   c2a.gridwidth=1;
   gridbag2a.setConstraints(vonf,c2a);
   tpane.add(vonf);

   c2a.gridx=4;
   c2a.gridy=1;
   c2a.gridwidth=1;
   gridbag2a.setConstraints(bl,c2a);
   tpane.add(bl);

   c2a.gridx=5;
   c2a.gridy=1;
   c2a.gridwidth=1;
   gridbag2a.setConstraints(bisf,c2a);
   tpane.add(bisf);

   if (lastt>0)
    {
    c2a.gridx=0;
    c2a.gridy=2;
    c2a.gridwidth=2;
    gridbag2a.setConstraints(r3,c2a);
    tpane.add(r3);

    c2a.gridx=2;
    c2a.gridy=2;
    c2a.gridwidth=1;
    gridbag2a.setConstraints(vl2,c2a);
    tpane.add(vl2);

    c2a.gridx=3;
    c2a.gridy=2;
    c2a.gridwidth=1;
    gridbag2a.setConstraints(vontf,c2a);
    tpane.add(vontf);

    c2a.gridx=4;
    c2a.gridy=2;
    c2a.gridwidth=1;
    gridbag2a.setConstraints(bl2,c2a);
    tpane.add(bl2);

    c2a.gridx=5;
    c2a.gridy=2;
    c2a.gridwidth=1;
    gridbag2a.setConstraints(bistf,c2a);
    tpane.add(bistf);

    }

   // The session table row exists only for movesystem 2. The same condition pre-checks "Nur
   // Session".
   if (tdakt.movesystem==2)
    {
    c2a.gridx=0;
    c2a.gridy=3;
    c2a.gridwidth=1;
    gridbag2a.setConstraints(r4,c2a);
    tpane.add(r4);

    c2a.gridx=1;
    c2a.gridy=3;
    c2a.gridwidth=1;
    gridbag2a.setConstraints(forsf,c2a);
    tpane.add(forsf);

    c2a.gridx=2;
    c2a.gridy=3;
    c2a.gridwidth=1;
    gridbag2a.setConstraints(vl3,c2a);
    tpane.add(vl3);

    c2a.gridx=3;
    c2a.gridy=3;
    c2a.gridwidth=1;
    gridbag2a.setConstraints(vonsf,c2a);
    tpane.add(vonsf);

    c2a.gridx=4;
    c2a.gridy=3;
    c2a.gridwidth=1;
    gridbag2a.setConstraints(bl3,c2a);
     tpane.add(bl3);

    c2a.gridx=5;
    c2a.gridy=3;
    c2a.gridwidth=1;
    gridbag2a.setConstraints(bissf,c2a);
    tpane.add(bissf);
     }

    final JCheckBox gesamterg=new JCheckBox("Gesamtplatzierung ausgeben",false);
    if (klasse.durchgaenge==1)
    gesamterg.setText("Platzierung ausgeben");
    else
    if (durch<klasse.durchgaenge) gesamterg.setText("Platzierung (Zwischenstand) ausgeben");

    final JCheckBox kontraktaus=new JCheckBox("Kontrakt ausgeben",printkontrakt);
    final JCheckBox ausspielaus=new JCheckBox("Ausspiel ausgeben",printausspiel);
    final JCheckBox sessionaus=new JCheckBox("Nur Session",tdakt.movesystem==2);
    // Without the +1 used for forsf, 12 rounds gives 2 here.
    final WholeNumberField printsessionnrf=new WholeNumberField(tdakt.anzrundengescortmax/5,3);
    JLabel aessionaus2=new JLabel("ausdrucken");
    JLabel exl=new JLabel("Anzahl Exemplare je Ausdruck: ");
    final WholeNumberField exf=new WholeNumberField(copies,3);

    // Only the placement checkbox depends on this if. The contract, lead and session rows below
    // are added in both modes.
    if (mod==1)
     if (klasse.durchgaenge==1 || durch>1)
      {
      c2a.gridx=0;
      c2a.gridy=4;
      c2a.gridwidth=2;
      gridbag2a.setConstraints(gesamterg,c2a);
      tpane.add(gesamterg);
      }

      c2a.gridx=0;
      c2a.gridy=5;
      c2a.gridwidth=2;
      gridbag2a.setConstraints(kontraktaus,c2a);
      tpane.add(kontraktaus);

      c2a.gridx=0;
      c2a.gridy=6;
      c2a.gridwidth=2;
      gridbag2a.setConstraints(ausspielaus,c2a);
      tpane.add(ausspielaus);

      c2a.gridx=0;
      c2a.gridy=7;
      c2a.gridwidth=1;
      gridbag2a.setConstraints(sessionaus,c2a);
      tpane.add(sessionaus);

      c2a.gridx=1;
      c2a.gridy=7;
      c2a.gridwidth=1;
      gridbag2a.setConstraints(printsessionnrf,c2a);
      tpane.add(printsessionnrf);

      c2a.gridx=3;
      c2a.gridy=7;
      c2a.gridwidth=1;
      gridbag2a.setConstraints(aessionaus2,c2a);
      tpane.add(aessionaus2);


    if (mod==1)
     {
     exl.setFont(f);
     exf.setFont(f);
     c2a.gridx=0;
     c2a.gridy=8;
     c2a.gridwidth=1;
     gridbag2a.setConstraints(exl,c2a);
     tpane.add(exl);
     c2a.gridx=1;
     c2a.gridy=8;
     c2a.gridwidth=1;
     gridbag2a.setConstraints(exf,c2a);
     tpane.add(exf);
     }

    //Logos
    final JCheckBox logob=new JCheckBox("\"Kopf-Logos\" drucken",printkopf);
    logob.addActionListener(new ActionListener()
      {
      public void actionPerformed(ActionEvent ae)
       {
       // Writes printkopf on every click, not only on OK, so a cancelled dialog keeps the last
       // toggled value.
       printkopf=((JCheckBox)ae.getSource()).isSelected();

        }
      });
      c2a.gridx=0;
      c2a.gridy=9;
      c2a.gridwidth=1;
      gridbag2a.setConstraints(logob,c2a);
      tpane.add(logob);


   JPanel bpane=new JPanel();
   Button bu=new Button();
   JButton okb=bu.printbutton;
   if (mod==0)okb=bu.savebutton;

   okb.addActionListener(new ActionListener()
     {
     public void actionPerformed(ActionEvent e)
       {
       diaret=true;
       sortmodus=false;
       sessionnr=0;
       // The button group keeps exactly one choice selected, checked here from r4 down to r1.
       // Table choices set sortmodus and fill firsttnr/lasttnr. Pair choices fill firstnr/lastnr.
       if (r4.isSelected())
        {
        sortmodus=true;
        firsttnr=vonsf.getValue();
        lasttnr=bissf.getValue();
        // The field is one-based and sessionnr is zero-based.
        sessionnr=forsf.getValue()-1;
        }
       else
        if (r3.isSelected())
         {
         sortmodus=true;
         firsttnr=vontf.getValue();
         lasttnr=bistf.getValue();
         }
        else
         if (r2.isSelected())
          {
          firstnr=vonf.getValue();
          lastnr=bisf.getValue();
          }
         else
          {
          // The single-pair choice is a range from stnr to stnr.
          firstnr=stnr;
          lastnr=stnr;
          }
       printkontrakt=kontraktaus.isSelected();
       printausspiel=ausspielaus.isSelected();
       printsession=sessionaus.isSelected();
       printsessionnr=printsessionnrf.getValue();
       gesamt=gesamterg.isSelected();
       copies=exf.getValue();
       dia.dispose();
       }
     }
   );

   bu.cancelbutton.addActionListener(new ActionListener()
    {
    public void actionPerformed(ActionEvent e)
       {
       diaret=false;
       dia.dispose();
       }
    }
   );


   bpane.add(okb);
   bpane.add(bu.cancelbutton);

   dia.setTitle("Privatscoreausgabe");
   dia.setModal(true);

   JLabel tl=new JLabel("Drucke Privatscores");
   if (mod==0)
    tl.setText("Speicher Privatscores");

   tl.setFont(f2);
   JPanel apane=new JPanel();
   apane.add(tl);
   Container con=dia.getContentPane();
   con.setLayout(new BoxLayout(con,BoxLayout.Y_AXIS));

   con.add(apane);
   con.add(tpane);
   con.add(bpane);

   dia.pack();
   dia.setLocationRelativeTo(this);
   // Blocks because the dialog is modal. It returns after OK or Cancel has called dispose, so the
   // fields can be read then.
   dia.setVisible(true);
   }


}
