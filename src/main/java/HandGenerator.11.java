import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.StringTokenizer;
import java.util.Vector;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

// This part of the HandGenerator class handles the menu and button commands: it reacts to
// each action command, stores or exports the deals, and attaches the deals and double-dummy
// results to the classes of a tournament.
// Members used by this part, declared in other parts of the class:
//   private void showboard(int bn)
//   public void speicherhande()
//   public void speicherprop()
//   public void getstatistik()
//   public void getboards(int anz, int kenn1)
//   public void mischeneu()
//   public boolean importvert(File f)
//   public void exportvertlin()
//   public void exportvert()
//   public boolean printpbn(String dateiname, int anzboards, int firstbdh)
//   public boolean printdlm(String datnam)
//   public boolean printdlm2(String datnam, String verz)
//   public void druckevert(int startmodus)
class HandGenerator extends JInternalFrame implements Serializable,ActionListener,Printable,PropertyChangeListener{
    
    int startsand;
    
    boolean paar;
    
    int[][] pktgesamt=new int[4][6];
    int[] anzsinglegesamt=new int[5];
    int[] handvertgesamt=new int[24];
    int[] farbvertgesamt=new int[24];
    int boardsgesamt=0;
    int[][] scoregesamt=new int[22][4];
    Vector handnrgesamt=new Vector();
    Vector handanzgesamt=new Vector();
    Vector handnrscoregesamt=new Vector();
    Vector handanzscoregesamt=new Vector();
    int[][] restkgesamt=new int[14][14];
    int[][] anzstichegesamt=new int[5][4];
    Vector boards=new Vector();
    Vector haende=new Vector();
    JLabel bnrlabel;
    JTextField tklasse;
    int kennung;      //Kennung der Handverteilung
    public int maxbd;              //Anzahl der Boards
    int ret;             //Rückgabe Hilfsfenster

    int aktDurchgang;

    TurnierFenster turnierfenster;

        Merlin frame;

    JInternalFrame statistikframe;
    JInternalFrame bdframe;
    JInternalFrame allframe;
    Object[] hd;                    //Handdaten
      
    boolean dirty;
    boolean dirty2;
    int ob=32;
    int firstbnr=0;
    int showfirstbnr=0;
    Vector stiche=new Vector();
    boolean boleandd;
    boolean boleandd2;
    JMenuItem ddmenu;
    String dddatei;
    DoubleDummy dd;
    String errorstring="";
    String ordner;
    Vector testverteilung;
    Vector dateinamenneu;
    boolean neumodus;
    int session;
    int aktbd;
    int bdshift=0;
    String aktdatei;
    String handordner="haende/";
    String dealerverzeichnis;
    
    
    
    /**
     * Each branch handles one action command, and a command matches at most one branch. "dealer"
     * and "dup" return early while kennung is 0. Their errors are caught inside the branch and do
     * not leave this method.
     */
    public @Override void actionPerformed(ActionEvent e){
        
        
        
        // This finds the double-dummy file for the current hand file and loads it into stiche. The
        // order is: csv result in haende/, then kbl in haende/, then files of related hand files,
        // then the event folder or the folder of the hand file.
        if (e.getActionCommand() == "ddln"){
            
            String dddatbos="";
            String dddathelp=aktdatei;
            
            System.out.println("Teste DD-Datei: "+dddathelp+" aktZuordnung "+aktdatei);
            
            // Both the extension and the directory are removed. For example, "sub/turnier.dat"
            // becomes "sub/turnier" and then "turnier". exti > 0 keeps a name that starts with a
            // dot unchanged.
            int exti = dddathelp.lastIndexOf(".");
            if (exti > 0){
                dddathelp=dddathelp.substring(0, exti);
            }

            int exti2=dddathelp.lastIndexOf("/");
            if (exti2>=0) dddathelp=dddathelp.substring(exti2+1);
            
            // These lookups always use "haende/", even after the exit branch has changed
            // handordner.
            if (new File("haende/"+dddathelp+"_result.csv").exists()){
                dddatbos="haende/"+dddathelp+"_result.csv";
                System.out.println("DD-Datei gefunden: "+dddatbos);
            }
            else if (new File("haende/"+dddathelp+"#1.kbl").exists()){
                dddatbos=("haende/"+dddathelp+"#1.kbl");
                System.out.println("keine csv-Datei aber DD-Datei gefunden: "+dddatbos);
            }
            else{
                System.out.println("auch haende/"+dddathelp+"#1.kbl nicht gefunden");
                
                // dateinamenneu holds two parallel vectors: names at element 0 and an Integer
                // group number at the same position in element 1. Both are read, so at least two
                // elements are needed.
                if (dateinamenneu.size()>1) {
                    
                    int kehi=  ( (Vector) dateinamenneu.elementAt(0)).indexOf(dddathelp);
                    // A name found at position 0 is not used for this search.
                    if (kehi>0){
                        kehi=(Integer) ( (Vector) dateinamenneu.elementAt(1)).elementAt(kehi);
                        int hi=( (Vector) dateinamenneu.elementAt(1)).size();
                        String dddateih="";
                        // This walks backwards through earlier names with the same group number
                        // until one of them has a csv or kbl file. When lastIndexOf finds nothing,
                        // hi becomes -1 and the loop ends. dddateih then keeps the last name
                        // checked.
                        do{
                            hi= ( (Vector) dateinamenneu.elementAt(1)).lastIndexOf(new Integer(kehi),hi-1);
                            if (hi>=0 && hi< ( (Vector) dateinamenneu.elementAt(0)).size()) dddateih= (String) ( (Vector) dateinamenneu.elementAt(0)).elementAt(hi);
                            
                        }
                        while(!new File("haende/"+dddateih+"_result.csv").exists() && !new File("haende/"+dddateih+"#1.kbl").exists() && hi>0);
                        
                        if ( new File("haende/"+dddateih+"_result.csv").exists()){
                            dddatbos="haende/"+dddateih+"_result.csv";
                            System.out.println("alternative DD-Datei gefunden: "+dddatbos);
                        }
                        else if (new File("haende/"+dddateih+"#1.kbl").exists()){
                            dddatbos="haende/"+dddateih+"#1.kbl";
                            System.out.println("alternative DD-Datei gefunden: "+dddatbos);
                        }
                        
                        
                    }
                }
                
            }
        
        
            
            // Fallback when nothing was found in haende/. The path built here is checked for
            // existence below, so a missing file only produces the message.
            if (dddatbos.equals("")){
                
                
                // Wenn das Dlm-Paket eingelesen wurde:
                if (! (frame.eventordner).equals("") ){
                    
                    // With an event folder loaded, the file expected is <event>/DATA/<event folder
                    // name>#1.kbl.
                    dddatbos=frame.eventordner+"/DATA/"+new File(frame.eventordner).getName()+"#1.kbl";
                }
                
                // Sonst wird eine evtl. vorhandene kbl-Datei im Ordner der Handdatei verwendet.
                else{

                    String aktord="";
                    exti2 = aktdatei.lastIndexOf(".");
                    
                    if (exti2 > 0){
                        aktord=aktdatei.substring(0,exti2);
                    }
                    else{
                        aktord=aktdatei;
                    }

                    // aktord keeps any directory part of aktdatei and drops only the extension.
                    // Only a kbl file is looked for in this folder.
                    dddatbos=handordner+aktord+"/DATA/"+aktord+"#1.kbl";
                    
                   
                }
                
            }
            
            
            // A new DoubleDummy replaces any analysis loaded earlier. boleandd makes "zuordnen"
            // copy stiche directly instead of reading dddatei again.
            if (new File(dddatbos).exists()){

                System.out.println("(ende) DD-Datei gefunden: "+dddatbos);

                dd=new DoubleDummy(kennung,frame,dddatbos);
                stiche=dd.stiche;
                ddmenu.setEnabled(true);
                dddatei=dddatbos;
                boleandd=true;

                JOptionPane.showMessageDialog(null,"Es wurde die DD-Analyse für "+stiche.size()+" Boards eingelesen","Merlin - Ifo",JOptionPane.INFORMATION_MESSAGE);

            }
            else{
                JOptionPane.showMessageDialog(null,"Es konnte keine passende Datei mit der DD-Analyse gefunden werden.","Merlin - Ifo",JOptionPane.INFORMATION_MESSAGE);
            }

        }      
        
        
        
        
        
        if ( e.getActionCommand() == "dealer"){
            if (kennung==0) return;
            try{
                String datnam="";
                int exti = aktdatei.lastIndexOf(".");
                if (exti > 0){
                    datnam=aktdatei.substring(0, exti);
                }else{
                    datnam=aktdatei;
                }
                // The third argument is the 1-based number of the first board. For example,
                // firstbnr 0 and showfirstbnr 0 give 1.
                printpbn(datnam, maxbd, (firstbnr+(showfirstbnr)+1));
                String[] args=new String[2];
                args[0]=dealerverzeichnis+"/Dealer4";
                // The quoted path points to haende/<datnam>.pbn below frame.home. That must be
                // where printpbn puts the file for the program in dealerverzeichnis to find it.
                args[1]="\""+frame.home+"/haende/"+datnam+".pbn\"";
                Runtime.getRuntime().exec(args);
            }catch(Exception e1){}
        }
        
        
        if (e.getActionCommand() == "dup"){
            if (kennung==0) return;
            
            String aktord="";
            try{
                
                
                // Wenn das Dlm-Paket eingelesen wurde:
                if (! (frame.eventordner).equals("") ){
                    
                    
                    // If the tournament window shows a different event, the program at C:/BOS/BOS
                    // is started first with the event folder name. The scoring program is then
                    // started for session 1 of that event.
                    if (!turnierfenster.aktevent.equals(frame.eventordner)){
                        try{
                            Runtime.getRuntime().exec("C:/BOS/BOS " + new File(frame.eventordner).getName());
                        }catch (Exception e1){   }
                    }
                    
                    Runtime.getRuntime().exec("C:/BOS/DupSoft/DupSoft Event=" +new File(frame.eventordner).getName()+" Session=1 BOS=C:/BOS/Events");
                    
                }

                // Wenn kein Dlm-Paket eingelesen wurde:
                else{

                    int exti = aktdatei.lastIndexOf(".");
                    if (exti > 0){
                        aktord=aktdatei.substring(0, exti);
                    }
                    else{
                        aktord=aktdatei;
                    }
                    
                    // handordner is "haende/" unless the exit branch has switched it to the event
                    // DATA folder. DATA and DUMP are created only when aktord's folder itself is
                    // new.
                    if (!new File(handordner+"/"+aktord).exists()){
                        new File(handordner+"/"+aktord).mkdirs();
                        new File(handordner+"/"+aktord+"/DATA").mkdirs();
                        new File(handordner+"/"+aktord+"/DUMP").mkdirs();
                    }
                    
                    // The dlm file is written only if it does not exist yet, so an existing file
                    // for this hand file is kept.
                    if (!new File(handordner+"/"+aktord+"/DATA/"+aktord+"#1.dlm").exists()){
                        printdlm2(aktord+"#1",handordner+"/"+aktord+"/DATA/");
                        
                    }
                    
                    
                    // The event name is aktord, and the event root passed is haende below
                    // frame.home.
                    Runtime.getRuntime().exec("C:/BOS/DupSoft/DupSoft Event=" +aktord+" Session=1 BOS="+frame.home+"/haende");
                    
                }
                
            }
            catch (Exception e1){
            }
            
        }
        
        
        
        
        
        
        if ( e.getActionCommand() == "mische") {
            mischeneu();
        }
        
        if ( e.getActionCommand() == "boards") {
            if (kennung!=0) bdframe.setTitle("Verteilungen: "+aktdatei);
            bdframe.setVisible(true);
            // Single-board view always starts at the first shown board, not at the last one
            // viewed.
            aktbd=showfirstbnr;
            showboard(aktbd);
            System.out.println("Show BD neue verteilung: "+dirty);
            
        }      
        
        if (e.getActionCommand() == "allboards") {
            if (kennung!=0) allframe.setTitle("Verteilungen: "+aktdatei);
            allframe.setVisible(true);
        }
        
        if ( e.getActionCommand() == "statistik") {
            if (kennung!=0) statistikframe.setTitle("Statistik: "+aktdatei);
            statistikframe.setVisible(true);
        }
        
        if ( e.getActionCommand() == "drucke") {
            druckevert(0);
        }
        
        if ( e.getActionCommand() == "export") {
            exportvert();
        }
        if ( e.getActionCommand() == "exportlin") {
            exportvertlin();
        }
        if ( e.getActionCommand() == "import") {
            // importvert(null) updates kennung, so hd[0] is refreshed afterwards.
            boolean vertok=importvert(null);
            hd[0]=kennung;
            System.out.println(vertok+" Error "+errorstring);
            // Only a failed import with a message resets kennung to 0 and rebuilds boards and
            // statistics. A failure without a message changes nothing here.
            if (!vertok && !errorstring.equals("")){
                kennung=0;

                JOptionPane.showInternalMessageDialog(this,
                        errorstring, "Merlin - Fehlermeldung",
                        JOptionPane.ERROR_MESSAGE);

                getboards(maxbd+firstbnr, kennung);
                getstatistik();
            }

        }
        
        if (e.getActionCommand() == "bnrplus") {
            
            Integer.parseInt(bnrlabel.getText());
            System.out.println("AKTBD "+aktbd+" MAXBD "+maxbd+ " SHOWFIRST "+showfirstbnr);
            // The shown range runs from showfirstbnr to showfirstbnr+maxbd-1. For example,
            // showfirstbnr 10 and maxbd 16 allow boards 10 to 25.
            if (aktbd<maxbd+showfirstbnr-1){
                aktbd++;
                showboard(aktbd);
            }
        }
        
        if (e.getActionCommand() == "bnrminus" && aktbd>showfirstbnr){
            aktbd--;
            showboard(aktbd);
        }
        
        if ( e.getActionCommand() == "exit") {
            // Properties are saved before disposing, whichever mode is active.
            if (dirty2) speicherprop();
            if (!neumodus){
                this.dispose();
            }
            else{
                speicherhande();
                // The fields are written in a fixed order: four vectors, eight arrays,
                // boardsgesamt via writeInt, then two arrays. Reading the file back needs exactly
                // this order and these types.
                File statistik=new File(ordner+"/statistikneu.dat");
                try{
                    FileOutputStream fileout=new FileOutputStream(statistik);
                    ObjectOutputStream out=new ObjectOutputStream(fileout);
                    out.writeObject(handanzgesamt);
                    out.writeObject(handnrgesamt);
                    out.writeObject(handanzscoregesamt);
                    out.writeObject(handnrscoregesamt);
                    out.writeObject(pktgesamt);
                    out.writeObject(anzsinglegesamt);
                    out.writeObject(handvertgesamt);
                    out.writeObject(farbvertgesamt);
                    out.writeObject(restkgesamt);
                    out.writeInt(boardsgesamt);
                    out.writeObject(scoregesamt);
                    out.writeObject(anzstichegesamt);
                    out.close();
                }catch(Exception e1){}
                try{
                    FileOutputStream fileout=new FileOutputStream("haende/doppeltest.dat");
                    ObjectOutputStream out=new ObjectOutputStream(fileout);
                    out.writeObject(testverteilung);
                    out.close();
                }catch(IOException e1){}
                statistikframe.dispose();
                bdframe.dispose();
                this.dispose();
            }
            // For pair tournaments with an assigned hand file, handordner is redirected to the
            // event DATA folder. The dlm file there is written only if it is missing.
            if (turnierfenster!=null && paar && turnierfenster.bsactiv && !turnierfenster.aktpaardurchgang.handdatei.equals("")){
                handordner=frame.eventordner+"/DATA/";
                if (! new File(frame.eventordner+"/DATA/"+new File(frame.eventordner).getName()+"#1.dlm").exists()){  
                    printdlm(new File(frame.eventordner).getName()+"#1");
                }
            }
        }
        
        
        // This clears the deal assignment of the current round in every class, for the team round
        // and the pair round alike. The class with number i sits at position i-minKlasse in
        // turnierfenster.klasse.
        if (e.getActionCommand()=="zuordnenl"){
            
            for (int i=turnierfenster.turnier.minKlasse;i<=turnierfenster.turnier.maxKlasse;i++){
                Klasse kl=(Klasse) turnierfenster.klasse.elementAt(i-turnierfenster.turnier.minKlasse);
                // Team
                if (kl.teamdurchgang!=null && aktDurchgang<kl.teamdurchgang.size()){
                    TeamDurchgangNeu6 tdn=(TeamDurchgangNeu6) kl.teamdurchgang.elementAt(aktDurchgang);
                    if (tdn!=null){
                                tdn.boardnr=0;
                                tdn.haende.clear();
                                tdn.grundnrverteilung=0;
                                tdn.doubledummy=0;
                                tdn.statistik.clear();
                                tdn.handdatei="";
                    }
                }
                // Paar
                if (kl.paardurchgang!=null && aktDurchgang<kl.paardurchgang.size()){
                    PaarDurchgangNeu5 pdn=(PaarDurchgangNeu5) kl.paardurchgang.elementAt(aktDurchgang);
                    if (pdn!=null){
                            pdn.boardnr=0;
                            pdn.haende.clear();
                            pdn.grundnrverteilung=0;
                            pdn.doubledummy=0;
                            pdn.statistik.clear();
                            pdn.handdatei="";
                    }
                }
                // Each class is marked changed even if it had no round at aktDurchgang.
                turnierfenster.dirty[i]=true;
            }
            
            turnierfenster.menustatus();
        }
        
        if (e.getActionCommand()=="zuordnen"){
            JDialog dia=new JOptionPane().createDialog(this,"Verteilungen zuordnen");
            
            JPanel p=new JPanel();
            GridBagLayout gb=new GridBagLayout();
            GridBagConstraints c=new GridBagConstraints();
            p.setLayout(gb);
            
            // These arrays are indexed by class number, so they get maxKlasse+1 slots. Slot 0 is
            // the qualification checkbox.
            JCheckBox zuordb[]=new JCheckBox[turnierfenster.turnier.maxKlasse+1];
            JCheckBox [][]zuordb2=new JCheckBox[turnierfenster.turnier.maxKlasse+1][];
            WholeNumberField[][] zuordab=new WholeNumberField[turnierfenster.turnier.maxKlasse+1][];
            
            JLabel klab=new JLabel("Verteilungen zuordnen zu Klasse(n)");
           
            
            c.gridx=0;
            c.gridy=0;
            c.gridwidth=2;
            c.anchor=GridBagConstraints.WEST;
            gb.setConstraints(klab, c);
            p.add(klab);

            int indexy=1;
            
            
            
            if (turnierfenster.aktKlasse>0){
                
                
                
                zuordb[0]=new JCheckBox("Qualifikation",false);
                
                for (int i=1;i<=turnierfenster.turnier.maxKlasse;i++){
                    
                    
                    // The class with number i sits at position i-minKlasse in
                    // turnierfenster.klasse.
                    KlasseNeu kl=(KlasseNeu) turnierfenster.klasse.elementAt(i-turnierfenster.turnier.minKlasse);
                    int anzsegmente=1;
                    int anzbdjeseg=0;
                    
                    TeamDurchgangNeu6 tdn=null;
                    // The tournament type is told apart by the runtime class name. Only exactly
                    // TeamTurnierFenster gets segments; every other window is handled as a pair
                    // tournament.
                    if ((turnierfenster.getClass().getName()).equals("TeamTurnierFenster") && aktDurchgang<kl.teamdurchgang.size()){
                        
                        
                        tdn=(TeamDurchgangNeu6) kl.teamdurchgang.elementAt(aktDurchgang);
                        if (tdn.movestat){
                            anzsegmente=tdn.anzsegmente;
                            // Example: anzbdjekampf 24 and 3 segments give 8 boards per segment.
                            // For pair tournaments anzsegmente stays 1 and anzbdjeseg stays 0.
                            anzbdjeseg=tdn.anzbdjekampf/anzsegmente;
                        }
                    }
                    
                    // One slot more than the number of segments is kept for the extension row.
                    zuordb2[i]=new JCheckBox[anzsegmente+1];
                    zuordab[i]=new WholeNumberField[anzsegmente+1];
                    
                    // The class is preselected and shown only while aktDurchgang does not exceed
                    // its number of rounds.
                    zuordb[i]=new JCheckBox("Klasse "+kl.bezeichnung,aktDurchgang<=kl.durchgaenge);
                                        
                    if (aktDurchgang<=kl.durchgaenge){
                        
                        c.gridx=0;
                        c.gridy=indexy;
                        c.gridwidth=2;
                        c.insets=new Insets(0,0,0,0);
                        gb.setConstraints(zuordb[i], c);
                        p.add(zuordb[i]);
                        
                        indexy++;
                        
                        
                        for (int j=0;j<anzsegmente;j++){
                            // session<j+2 means segment j+1 is at least session. For example,
                            // session 2 leaves segment 1 unchecked and disabled and checks
                            // segments 2 and 3.
                            zuordb2[i][j]=new JCheckBox("Segment "+(j+1),session<j+2);
                            zuordb2[i][j].setEnabled(session<j+2);
                            // The default start is 1+j*anzbdjeseg+bdshift; for example, j 2, 8
                            // boards and bdshift 0 give 17. With several segments it is replaced
                            // below by the stored ob[2]+ob[3]+1.
                            zuordab[i][j]=new WholeNumberField(1+j*anzbdjeseg+bdshift,3);
                            if (anzsegmente>1){
                                
                                
                                
                                // tdn is not null here, because anzsegmente>1 only comes from a
                                // team round with movestat. handnr must already hold an entry for
                                // every segment.
                                Object[] obh=(Object[])tdn.handnr.elementAt(j);
                                zuordab[i][j].setValue( ((Integer)obh[2]).intValue() + ((Integer)obh[3]).intValue() + 1);

                                
                                
                                
                                c.gridx=0;
                                c.gridy=indexy;
                                c.gridwidth=1;
                                c.insets=new Insets(0,20,0,0);
                                gb.setConstraints(zuordb2[i][j], c);
                                p.add(zuordb2[i][j]);                              
                                
                                JLabel zl=new JLabel(" Verteilungen ab erzeugter Board-Nr.");
                                JLabel zl2=new JLabel(" zuordnen");
                           
                                c.gridx=1;
                                c.gridy=indexy;
                                c.insets=new Insets(0,0,0,0);
                                gb.setConstraints(zl, c);
                                p.add(zl);                                
                                
                                c.gridx=2;
                                c.gridy=indexy;
                                c.insets=new Insets(0,0,0,0);
                                gb.setConstraints(zuordab[i][j], c);
                                p.add(zuordab[i][j]);
                                
                                c.gridx=3;
                                c.gridy=indexy;
                                c.insets=new Insets(0,0,0,0);
                                gb.setConstraints(zl2, c);
                                p.add(zl2);                                
                                
                                indexy++;
                                
                            }
                        }
                    }
                    // The extension row appears when the pair round has more boards than segments
                    // times boards per segment. With anzbdjeseg 0 that is any non-empty round.
                    if (aktDurchgang < kl.paardurchgang.size() && kl.paardurchgang.elementAt(aktDurchgang) != null && anzsegmente*anzbdjeseg<((PaarDurchgang) kl.paardurchgang.elementAt(aktDurchgang)).boards.size()){
                        // The row is checked when session exceeds the number of segments and
                        // enabled while session is at most anzsegmente+1. Its start field defaults
                        // to startsand.
                        zuordb2[i][anzsegmente]=new JCheckBox("Verlängerung " ,session>anzsegmente);
                        zuordb2[i][anzsegmente].setEnabled(session<anzsegmente+2);
                        zuordab[i][anzsegmente]=new WholeNumberField(1+anzsegmente*anzbdjeseg+bdshift,3);
                        zuordab[i][anzsegmente].setValue(startsand);
                        
                        // With one segment the extension checkbox is created but not shown. The
                        // team segment loop that would read it runs only for more than one
                        // segment.
                        if (anzsegmente>1){
                            
                            c.gridx=0;
                            c.gridy=indexy;
                            c.gridwidth=1;
                            c.insets=new Insets(0,20,0,0);
                            gb.setConstraints(zuordb2[i][anzsegmente], c);
                            p.add(zuordb2[i][anzsegmente]);
                            
                            JLabel zl=new JLabel(" Verteilungen ab erzeugter Board-Nr.");
                            JLabel zl2=new JLabel(" zuordnen");
                            
                            c.gridx=1;
                            c.gridy=indexy;
                            c.insets=new Insets(0,0,0,0);
                            gb.setConstraints(zl, c);
                            p.add(zl);                                
                            
                            c.gridx=2;
                            c.gridy=indexy;
                            c.insets=new Insets(0,0,0,0);
                            gb.setConstraints(zuordab[i][anzsegmente], c);
                            p.add(zuordab[i][anzsegmente]);
                            
                            c.gridx=3;
                            c.gridy=indexy;
                            c.insets=new Insets(0,0,0,0);
                            gb.setConstraints(zl2, c);
                            p.add(zl2);
                            
                            indexy++;
                        }
                    }
                }
            }
            else{
                // Without a current class only qualification is offered, preselected. It is
                // applied only if the loop below starts at class 0.
                zuordb[0]=new JCheckBox("Qualifikation",true);
                c.gridx=0;
                c.gridy=1;
                gb.setConstraints(zuordb[0], c);
                p.add(zuordb[0]);                
            }
            
            
            
            Button bu=new Button();
            
            c.gridx=0;
            c.gridy=indexy+2;
            c.gridwidth=1;
            c.insets=new Insets(0,0,0,0);
            gb.setConstraints(bu.okbutton,c);
            p.add(bu.okbutton);
            
            c.gridx=1;
            gb.setConstraints(bu.cancelbutton,c);
            p.add(bu.cancelbutton);
            
            // createDialog returns a modal dialog, so setVisible below blocks until OK or Cancel
            // disposes it. Closing the window leaves ret at 0, which counts as cancel.
            ret=0;
            
            
            bu.okbutton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    ret=1;
                    dia.dispose();
                }
            });
            
            bu.cancelbutton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    ret=0;
                    dia.dispose();
                }
            });
	    
            dia.setContentPane(p);
            dia.pack();
            dia.setVisible(true);
            
            
            Object[] antwort=new Object[2];
            antwort[0]="Ja";
            antwort[1]="Nein";
            
            
            if (ret==1){
                
                tklasse.getText();
                
                for (int i=turnierfenster.turnier.minKlasse;i<=turnierfenster.turnier.maxKlasse;i++){
                    
                    // Classes without a checkbox, or with it unchecked, are skipped.
                    if (zuordb[i]!=null && zuordb[i].isSelected()){
                        
                        Klasse kl=(Klasse) turnierfenster.klasse.elementAt(i-turnierfenster.turnier.minKlasse);
                        // The same class-name test as above picks the team path.
                        if ((turnierfenster.getClass().getName()).equals("TeamTurnierFenster")){

                            
                            if (aktDurchgang<kl.teamdurchgang.size()){                          
                                TeamDurchgangNeu6 tdn=(TeamDurchgangNeu6) kl.teamdurchgang.elementAt(aktDurchgang);
                                // This local ret hides the field ret that the OK/Cancel buttons
                                // set. Below it holds showOptionDialog results with the antwort
                                // buttons: 0 for "Ja", 1 for "Nein" and -1 when the dialog is
                                // closed. Only 0 continues.
                                int ret;
                                
                                System.out.println("Anz Seg "+tdn.anzsegmente+ " ANzajndnr "+tdn.handnr.size());
                                
                                // Only rounds without movestat take their board count from the
                                // generated set.
                                if (!tdn.movestat){
                                    tdn.anzboards=maxbd;
                                }

                                
                                // Zu kurze Einträge auf 7 Elemente erweitern
                                
                                
                                for (int seg=0;seg<tdn.handnr.size();seg++){
                                    // Every handnr entry must have all 7 slots before the segment
                                    // loop reads ob[4] to ob[6]. Existing values are copied over
                                    // and only the missing tail gets defaults. ob1[1] divides by
                                    // tdn.anzsegmente, which must not be 0 here.
                                    Object[] ob=(Object[])tdn.handnr.elementAt(seg);
                                    
                                    if (ob.length<7){
                                        Object[] ob1=new Object[7];
                                        
                                        ob1[0]=new Integer(0);
                                        ob1[1]=new Integer(tdn.anzbdjekampf/tdn.anzsegmente);
                                        ob1[2]=new Integer(0);
                                        ob1[3]=new Integer(0);
                                        ob1[4]=new Integer(0);
                                        ob1[5]="";
                                        ob1[6]=new Integer(0);                                     
                                        
                                        for (int iii=0;iii<ob.length;iii++){
                                            ob1[iii]=ob[iii];
                                        }
                                        
                                        tdn.handnr.setElementAt(ob1,seg);
                                        
                                    }
                                    
                                }
                                
                                
                                
                                
                                // Segment-wise assignment applies only with more than one segment.
                                // Otherwise the whole round is assigned at once in the else
                                // branch.
                                if (tdn.anzsegmente>1){
                                    // Entries are added up to index anzsegmente; the last slot
                                    // belongs to the extension ("Verlängerung"). [1] multiplies
                                    // before dividing. Example: anzbdjekampf 20, anzsegmente 3,
                                    // iii 2 gives 40/3 = 13 rather than 6*2 = 12.
                                    for (int iii=tdn.handnr.size();iii<tdn.anzsegmente+1;iii++){
                                        Object[] ob=new Object[7];
                                        ob[0]=new Integer(0);
                                        ob[1]=new Integer(tdn.anzbdjekampf*iii/tdn.anzsegmente);
                                        ob[2]=new Integer(0);
                                        ob[3]=new Integer(0);
                                        ob[4]=new Integer(0);
                                        ob[5]="";
                                        ob[6]=new Integer(0);                                       
                                        
                                        
                                        tdn.handnr.add(ob);
                                    }
                                    
                                    
                                    // The loop includes index anzsegmente, so a checked extension
                                    // row is handled like a segment.
                                    for (int seg=0;seg<tdn.anzsegmente+1;seg++){
                                        if (zuordb2[i][seg]!=null && zuordb2[i][seg].isSelected()){
                                            Object[] ob=(Object[])tdn.handnr.elementAt(seg);
                                            
                                            
                                            
                                            String str2=turnierfenster.turnier.name+"\n";
                                            if (turnierfenster.turnier.maxKlasse-turnierfenster.turnier.minKlasse>1) str2=str2+kl.bezeichnung+" Durchgang ";
                                            str2=str2+" Durchgang "+aktDurchgang+" Segment "+(seg+1);
                                            
                                            
                                            
                                            // ret starts at 1, which skips the segment. If the
                                            // round has no boardnr or this segment has no kennung
                                            // yet, ret becomes 0 without a question. With an
                                            // existing assignment, too few deals keep ret at 1
                                            // after the error message. Otherwise the user's answer
                                            // decides.
                                            ret=1;
                                            if ( (((TeamDurchgang) kl.teamdurchgang.elementAt(aktDurchgang)).boardnr!=0) && (((Integer) ob[0]).intValue()!=0)){
                                                
                                                // Example: a start field of 17 and ob[1] of 8 need
                                                // deals 17 to 24, so haende must hold at least 24
                                                // entries. This check runs only when an assignment
                                                // already exists.
                                                if (zuordab[i][seg].getValue()-1+((Integer)ob[1]).intValue()>haende.size()){
                                                    
                                                    JOptionPane.showMessageDialog(null,"Es sind nicht genügend Boards erzeugt, um diese "+str2+" zuzuordnen?","",JOptionPane.ERROR_MESSAGE);
                                                    ret=1;
                                                }
                                                
                                                
                                                
                                                
                                                
                                                else if (kennung>0){
                                                    ret=JOptionPane.showOptionDialog(null,"Soll die vorhandene Verteilungs-Zuordnung (Kennung: "+ob[0]+" )für\n"+str2+"\ndurch die neu erzeugten Boards (Kennung: "+kennung+") ersetzt werden?","",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE,null,antwort,antwort[0]);
                                                }
                                                
                                                else{
                                                    ret=JOptionPane.showOptionDialog(null,"Soll die vorhandene Verteilungs-Zuordnung (Kennung: "+ob[0]+" )für\n"+str2+"\ndurch die neu importierten Boards (Datei: "+aktdatei+") ersetzt werden?","",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE,null,antwort,antwort[0]);
                                                }
                                                
                                                
                                            }
                                            else{
                                                ret=0;
                                            }
                                            
                                            
                                            
                                            
                                            if (ret==0){
                                                tdn.boardnr=kennung;
                                                // verschieb is the 0-based index of the first
                                                // generated deal taken, so a field value of 17 gives
                                                // index 16. start is the 0-based target position in
                                                // tdn.haende and tdn.statistik, taken as
                                                // ob[2]+ob[3].
                                                int verschieb=zuordab[i][seg].getValue()-1;
                                                int start=0;
                                                start=((Integer) ob[2]).intValue();
                                                start+=((Integer) ob[3]).intValue();                                          
                                                
                                                
                                                
                                                
                                                // This second confirmation appears only when the
                                                // segment's board count equals boards.size().
                                                // Otherwise ret stays 0 and the deals are assigned
                                                // without it.
                                                if ( (((Integer) ob[1]).intValue()==boards.size())){
                                                    
                                                    ret=JOptionPane.showOptionDialog(null,"Die erzeugten (importierten) Verteilungen "+ (verschieb+1)+" bis "+(verschieb+((Integer) ob[1]).intValue())+ " werden den Boards " + (start+1+((Integer) ob[3]).intValue())+ " bis " + (start + ((Integer) ob[1]).intValue()) + " zugeordnet.","",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE,null,antwort,antwort[0]);
                                                }
                                                
                                                
                                                
                                                
                                                System.out.println("RETURN "+ret);
                                                // Only "Ja" (0) writes the entry. "Nein" or closing
                                                // the dialog leaves handnr, haende and statistik of
                                                // this segment unchanged.
                                                if (ret==0){
                                                    // The handnr slots as used here: [0] kennung, [1]
                                                    // number of boards of the segment, [2]+[3] start
                                                    // position, [4] randomstart, [5] hand file, [6] 1
                                                    // once double-dummy data is attached. [6] is reset
                                                    // until that happens below.
                                                    ob[0]=new Integer(kennung);
                                                    ob[4]=new Integer(frame.randomstart);
                                                    ob[5]=aktdatei;
                                                    ob[6]=new Integer(0);
                                                    tdn.handdatei=aktdatei;
                                                    
                                                    
                                                    
                                                    //eventuelle Doppel-Dummies zu Hand zuordnen
                                                    try{
                                                        
                                                        System.out.println("Zuordnen DDDatei: "+dddatei);
                                                        
                                                        if (boleandd){
                                                            for (int ii=tdn.statistik.size();ii<2;ii++) tdn.statistik.add(new Vector());
                                                            Vector stat1=(Vector)tdn.statistik.elementAt(0);
                                                            
                                                            // stat1 is padded with int[2] placeholders up to
                                                            // start+count so that setElementAt at j+start stays
                                                            // in range. Positions without a double-dummy value
                                                            // keep the placeholder.
                                                            for (int ii=stat1.size(); ii< ( (Integer) ob[1]).intValue()+start;ii++){
                                                                stat1.add(new int[2]);
                                                            }
                                                            for (int j=0;j<((Integer) ob[1]).intValue();j++){
                                                                System.out.println("Board "+j+"von "+(j+verschieb)+" ("+j+"+"+verschieb+") nach "+(j+start)+"("+j+"+"+start+")");
                                                                // Boards beyond stat1 or beyond the loaded stiche
                                                                // are skipped silently.
                                                                if (j+start < stat1.size() && j+verschieb<stiche.size()){
                                                                    int[] anzkh=(int[]) stiche.elementAt(j+verschieb);
                                                                    stat1.setElementAt(anzkh,j+start);
                                                                    System.out.println("(direkt) DD für Board "+(j+start)+" zugeordnet");
                                                                }
                                                            }
                                                            Vector stat2=(Vector)tdn.statistik.elementAt(1);
                                                            stat2.clear();
                                                            ob[6]=new Integer(1);
                                                            tdn.doubledummy=1;                                                            
                                                        }
                                                        else{
                                                            
                                                            
                                                            
                                                            
                                                            // This needs dddatei set by "ddln". If it is still
                                                            // null, indexOf throws, the catch below only prints
                                                            // the trace, and ob[6] stays 0.
                                                            if (dddatei.indexOf(".csv")>0 && new File(dddatei).exists()) {
                                                                
                                                                // Wenn csv- und _stats-Datei zu Verfügung
                                                                
                                                                
                                                                Vector statvec=new Vector();
                                                                try{
                                                                    FileInputStream filein=new FileInputStream(new File(dddatei));
                                                                    BufferedReader input= new BufferedReader (new InputStreamReader(filein));
                                                                    
                                                                    String instr="";
                                                                    do{
                                                                        instr=input.readLine();
                                                                        if (instr!=null) statvec.add(instr);
                                                                        
                                                                    }while (instr!=null);
                                                                    input.close();
                                                                }catch(IOException e1){ }
                                                                Vector statvec2=new Vector();
                                                                try{
                                                                    // The stats file name comes from the result file by
                                                                    // replacing "_result.csv" with "_stats.csv". If that
                                                                    // file is missing, statvec2 stays empty and stat2
                                                                    // receives only the board count.
                                                                    FileInputStream filein=new FileInputStream(new File(dddatei.replaceAll("_result.csv", "_stats.csv")));
                                                                    BufferedReader input= new BufferedReader (new InputStreamReader(filein));
                                                                    
                                                                    String instr="";
                                                                    do{
                                                                        instr=input.readLine();
                                                                        if (instr!=null){
                                                                            statvec2.add(instr);
                                                                        }
                                                                        
                                                                    }while (instr!=null);
                                                                    input.close();
                                                                }catch(IOException e1){ }    
                                                                
                                                                for (int ii=tdn.statistik.size();ii<2;ii++) tdn.statistik.add(new Vector());
                                                                Vector stat1=(Vector)tdn.statistik.elementAt(0);
                                                                
                                                                for (int ii=stat1.size(); ii< ( (Integer) ob[1]).intValue()+start;ii++){
                                                                    stat1.add(new int[2]);
                                                                }
                                                                Vector statvec3=new Vector();
                                                                for (int ii=0;ii<haende.size();ii++) statvec3.add(new int[20]);
                                                                
                                                                
                                                                int bnr=0;
                                                                String teststr="";
                                                                // ii starts at 1 because the first line of the
                                                                // result file is a header.
                                                                for (int ii=1;ii<statvec.size();ii++){
                                                                    teststr=(String)statvec.elementAt(ii);
                                                                    
                                                                    
                                                                    StringTokenizer tok=new StringTokenizer(teststr,";");
                                                                    String instr="";
                                                                    int retv=0;
                                                                    int anzr;
                                                                    int[] anzk=new int[20];
                                                                    // index starts at 21, so values before the first
                                                                    // "Bd" token are counted but never parsed.
                                                                    int index=21;
                                                                    
                                                                    if (tok.countTokens()>0){
                                                                        do{
                                                                            instr=tok.nextToken();
                                                                            // A token containing "Bd" starts a new board. For
                                                                            // example, "Bd12" gives board 12 and clears the
                                                                            // value buffer.
                                                                            if (instr.indexOf("Bd")>=0){
                                                                                String res[]=instr.split("Bd",2);
                                                                                bnr=Integer.parseInt(res[1]);
                                                                                anzk=new int[20];
                                                                                index=0;
                                                                            }
                                                                            else{
                                                                                // Only the first 20 values after a Bd token are
                                                                                // stored. index keeps counting, so the block swap
                                                                                // below runs exactly once per board.
                                                                                if (index<20){
                                                                                    anzr=Integer.parseInt(instr);
                                                                                    anzk[index]=anzr;
                                                                                    
                                                                                }
                                                                                index++;
                                                                                if (index==20){
                                                                                    // The 20 values form four blocks of five. The first
                                                                                    // block swaps with the second and the third with the
                                                                                    // fourth, so block order A B C D becomes B A D C.
                                                                                    for (int i4=0;i4<5;i4++){
                                                                                        int h=anzk[i4];
                                                                                        anzk[i4]=anzk[i4+5];
                                                                                        anzk[i4+5]=h;
                                                                                        h=anzk[i4+10];
                                                                                        anzk[i4+10]=anzk[i4+15];
                                                                                        anzk[i4+15]=h;
                                                                                    }
                                                                                    // Board numbers are 1-based. Numbers above
                                                                                    // haende.size() are dropped, and their slot keeps
                                                                                    // the zero-filled int[20].
                                                                                    if (bnr<=statvec3.size()){
                                                                                        
                                                                                        statvec3.setElementAt(anzk, bnr-1);
                                                                                        System.out.print("Setzte zu Board "+(bnr-1)+": ");
                                                                                        for (int jj=0;jj<19;jj++) System.out.print(anzk[jj]+",");
                                                                                        System.out.println(anzk[19]+"");
                                                                                    }
                                                                                    
                                                                                    
                                                                                }
                                                                                
                                                                            }
                                                                        }while(tok.hasMoreTokens());
                                                                    }
                                                                    
                                                                }
                                                                
                                                                
                                                                for (int j=0;j<((Integer) ob[1]).intValue();j++){
                                                                    // The j-th deal taken (index j+verschieb) gets the
                                                                    // double-dummy row of that same deal, not the row of
                                                                    // its target board.
                                                                    if (j+start < stat1.size() && j+verschieb<statvec3.size()){
                                                                        int[] anzkh=(int[]) statvec3.elementAt(j+verschieb);
                                                                        stat1.setElementAt(anzkh,j+start);
                                                                        System.out.println(" DD "+(j+verschieb)+" zu Board "+(j+start)+"zugeordnet");
                                                                        System.out.println("Zugeordnet DD Board "+(j+start)+": ");
                                                                        for (int jj=0;jj<19;jj++) System.out.print(anzkh[jj]+",");
                                                                        System.out.println(anzkh[19]+"");
                                                                        
                                                                    }
                                                                    else{
                                                                        System.out.println("Für BD"+(j+start)+" keine DD");
                                                                    }
                                                                }
                                                                
                                                                Vector stat2=(Vector)tdn.statistik.elementAt(1);
                                                                stat2.clear();
                                                                
                                                                // stat2 starts with the number of data lines in the
                                                                // result file (header excluded). Lines 1 to 14 of
                                                                // the stats file follow, but only when that file has
                                                                // more than 14 lines.
                                                                stat2.add(new Integer(statvec.size()-1));
                                                                if (statvec2.size()>14){
                                                                    for (int j=1;j<15;j++){
                                                                        
                                                                        stat2.add( (String) statvec2.elementAt(j));
                                                                    }
                                                                }
                                                                ob[6]=new Integer(1);
                                                                tdn.doubledummy=1; 
                                                            }
                                                            
                                                            else if (dddatei.indexOf(".kbl")>=0 && new File(dddatei).exists()){
                                                                System.out.println("kbl DD gefunden");
                                                                Vector statvec=new Vector();
                                                                
                                                                // Einlesen der kbl-Datei (ohne Statistik)
                                                                try{
                                                                    FileInputStream filein=new FileInputStream(new File(dddatei));
                                                                    BufferedReader input= new BufferedReader (new InputStreamReader(filein));
                                                                    
                                                                    String instr="";
                                                                    do{
                                                                        instr=input.readLine();
                                                                        if (instr!=null && ! instr.trim().isEmpty()){
                                                                            System.out.println("ADDIERE "+instr);
                                                                            statvec.add(instr);
                                                                        }
                                                                    }while (instr!=null);
                                                                    input.close();
                                                                }catch(IOException e1){ }
                                                                Vector statvec3=new Vector();
                                                                for (int ii=0;ii<haende.size();ii++) statvec3.add(new int[20]); 
                                                                
                                                                
                                                                // Vorbereiten der Datensätze
                                                                int bnr=0;
                                                                String teststr="";
                                                                // Here every non-empty kbl line is read as a board
                                                                // line; no header line is skipped.
                                                                for (int ii=0;ii<statvec.size();ii++){
                                                                    teststr=(String)statvec.elementAt(ii);
                                                                    // A kbl line is tab-separated, with the board number
                                                                    // in column 0.
                                                                    String res[]=teststr.split("\t");
                                                                    
                                                                    String instr="";
                                                                    int retv=0;
                                                                    int[] anzk=new int[20];
                                                                    int index=21;
                                                                    bnr=Integer.parseInt(res[0]);
                                                                    
                                                                    // Values are taken from columns 7-10, 12-15, 17-20,
                                                                    // 22-25 and 27-30. Column 7+i4+5k goes to
                                                                    // anzk[i4*5+k]; for example, columns 7, 12, 17, 22
                                                                    // and 27 fill anzk[0] to anzk[4]. Each line needs at
                                                                    // least 31 columns or parsing throws.
                                                                    for(int i4=0;i4<4;i4++){
                                                                        anzk[i4*5]=Integer.parseInt(res[i4+7]);
                                                                        anzk[i4*5+1]=Integer.parseInt(res[i4+12]);
                                                                        anzk[i4*5+2]=Integer.parseInt(res[i4+17]);
                                                                        anzk[i4*5+3]=Integer.parseInt(res[i4+22]);
                                                                        anzk[i4*5+4]=Integer.parseInt(res[i4+27]);                                                                
                                                                    }
                                                                    
                                                                    if (bnr<=statvec3.size()){
                                                                        statvec3.setElementAt(anzk, bnr-1);
                                                                    }
                                                                    
                                                                }
                                                                
                                                                for (int ii=tdn.statistik.size();ii<2;ii++) tdn.statistik.add(new Vector());
                                                                
                                                                // schreibe kbl-Statistik-Zeilen
                                                                Vector stat1=(Vector)tdn.statistik.elementAt(0);                                                            
                                                                for (int ii=stat1.size(); ii< ( (Integer) ob[1]).intValue()+start;ii++){
                                                                    stat1.add(new int[2]);
                                                                }
                                                                
                                                                for (int j=0;j<((Integer) ob[1]).intValue();j++){
                                                                    System.out.println("Board "+j+"von "+(j+verschieb)+" nach "+(j+start));
                                                                    if (j+start < stat1.size() && j+verschieb<statvec3.size()){
                                                                        int[] anzkh=(int[]) statvec3.elementAt(j+verschieb);
                                                                        stat1.setElementAt(anzkh,j+start);
                                                                        System.out.println("DD für Board "+(j+start)+" zugeordnet");
                                                                    }
                                                                }
                                                                Vector stat2=(Vector)tdn.statistik.elementAt(1);
                                                                stat2.clear();
                                                                ob[6]=new Integer(1);
                                                                tdn.doubledummy=1;                                                      
                                                                
                                                                
                                                            }
                                                            
                                                            
                                                            
                                                        }
                                                        
                                                    }catch (Exception dde){
                                                        dde.printStackTrace();
                                                    }
                                                    
                                                
                                                    // In Turnierklasse schreiben
                                                    for (int ii=tdn.haende.size(); ii<((Integer) ob[1]).intValue()+start;ii++){
                                                        tdn.haende.add(haende.elementAt(0));
                                                    }
                                                    for (int j=0;j<((Integer) ob[1]).intValue();j++){
                                                        // Target positions whose source index is past the
                                                        // end of haende keep the placeholder deal.
                                                        if (j+start < tdn.haende.size() && j+verschieb<haende.size()) tdn.haende.setElementAt(haende.elementAt(j+verschieb),j+start);
                                                    }
                                                    
                                                    
                                                }
                                            }
                                            
                                            
                                            
                                            
                                            
                                            
                                            System.out.println("Segment:"+seg+" Kennung "+ob[0]);
                                            
                                        }
                                    }
                                    turnierfenster.menustatus();
                                }
                                else{
                                    
                                    boolean zuord=false;
                                    
                                    // Without segments the hands are replaced only in three cases:
                                    // the hand file differs, there are more boards than stored
                                    // hands, or boleandd2 is set. Otherwise the stored hands and
                                    // statistik stay as they are.
                                    if (!tdn.handdatei.equals(aktdatei) || boards.size()>tdn.haende.size() || boleandd2){
                                        tdn.boardnr=kennung;
                                        tdn.haende.clear();
                                        tdn.grundnrverteilung=frame.randomstart;
                                        tdn.statistik.clear();
                                        tdn.handdatei=aktdatei;           
                                        for (int ii=tdn.statistik.size();ii<2;ii++) tdn.statistik.add(new Vector());                               
                                 
                                         
                                        for (int j=0;j<haende.size();j++) tdn.haende.add(haende.elementAt(j));
                                        zuord=true;
                                    }                                  
                                    
                                    
                                    // Double-dummy data is attached after new hands or while the
                                    // round has none. When the hands were kept, statistik is not
                                    // cleared, so rows are appended to whatever stat1 already
                                    // holds.
                                    if (zuord || tdn.doubledummy==0){                                
                                    
                                    //eventuelle Doppel-Dummies zu Hand zuordnen
                                    String str2=turnierfenster.turnier.name+"\n"+kl.bezeichnung+" Durchgang "+aktDurchgang;
                                    System.out.println("DD:"+dddatei);
                                    // With an analysis loaded by "ddln", all of stiche is appended
                                    // in order, starting at board 1. No file is read in this case.
                                    if (boleandd){
                                        for (int ii=tdn.statistik.size();ii<2;ii++) tdn.statistik.add(new Vector());
                                        Vector stat1=(Vector)tdn.statistik.elementAt(0);
                                        System.err.println("Stiche-Size "+stiche.size());
                                        for (int j=0;j<stiche.size();j++){
                                            int[] anzkh=(int[]) stiche.elementAt(j);
                                            stat1.add(anzkh);
                                        }
                                        Vector stat2=(Vector)tdn.statistik.elementAt(1);
                                        stat2.clear();
                                        tdn.doubledummy=1;
                                    }
                                    else if (dddatei.indexOf("_result.csv")>=0 && new File(dddatei).exists()){
                                        
                                        // Wenn csv- und _stats-Datei zu Verfügung
                                        
                                        
                                        Vector statvec=new Vector();
                                        try{
                                            FileInputStream filein=new FileInputStream(new File(dddatei));
                                            BufferedReader input= new BufferedReader (new InputStreamReader(filein));
                                            
                                            String instr="";
                                            do{
                                                instr=input.readLine();
                                                if (instr!=null) statvec.add(instr);
                                                
                                            }while (instr!=null);
                                            input.close();
                                        }catch(IOException e1){ }
                                        Vector statvec3=new Vector();
                                        for (int ii=0;ii<haende.size();ii++) statvec3.add(new int[20]);
                                        int bnr=0;
                                        String teststr="";
                                        // As in the segment path, the header line is skipped,
                                        // boards start at "Bd" tokens, and the 20 values get their
                                        // blocks swapped.
                                        for (int ii=1;ii<statvec.size();ii++){
                                            teststr=(String)statvec.elementAt(ii);
                                            StringTokenizer tok=new StringTokenizer(teststr,";");
                                            String instr="";
                                            int retv=0;
                                            int anzr;
                                            int[] anzk=new int[20];
                                            int index=21;
                                           
                                            if (tok.countTokens()>0){
                                                do{
                                                    instr=tok.nextToken();
                                                    if (instr.indexOf("Bd")>=0){
                                                        String res[]=instr.split("Bd",2);
                                                        bnr=Integer.parseInt(res[1]);
                                                        anzk=new int[20];
                                                        index=0;
                                                    }
                                                    else{
                                                        if (index<20){
                                                            anzr=Integer.parseInt(instr);
                                                            anzk[index]=anzr;
                                                           
                                                        }
                                                        index++;
                                                        if (index==20){
                                                            for (int i4=0;i4<5;i4++){
                                                                int h=anzk[i4];
                                                                anzk[i4]=anzk[i4+5];
                                                                anzk[i4+5]=h;
                                                                h=anzk[i4+10];
                                                                anzk[i4+10]=anzk[i4+15];
                                                                anzk[i4+15]=h;
                                                            }
                                                            if (bnr<=statvec3.size()){
                                                                statvec3.setElementAt(anzk, bnr-1);
                                                            }
                                                        }
                                                        
                                                    }
                                                }while(tok.hasMoreTokens());
                                            }
                                            
                                        }
                                        
                                        
                                        Vector statvec2=new Vector();
                                        try{
                                            FileInputStream filein=new FileInputStream(new File(dddatei.replaceAll("_result.csv", "_stats.csv")));
                                            BufferedReader input= new BufferedReader (new InputStreamReader(filein));
                                            
                                            String instr="";
                                            do{
                                                instr=input.readLine();
                                                if (instr!=null){
                                                    statvec2.add(instr);
                                                }
                                                
                                            }while (instr!=null);
                                            input.close();
                                        }catch(IOException ioe){ ioe.printStackTrace(); } 
                                        
                                        Vector stat1=(Vector)tdn.statistik.elementAt(0);
                                        
                                        // statvec3 always has haende.size() entries, so data is
                                        // attached only when boards has no more entries than
                                        // haende. Otherwise doubledummy is 0 and stat1 is left
                                        // unchanged.
                                        if (boards.size()<=statvec3.size()){

                                            for (int j=0;j<statvec3.size();j++){
                                                stat1.add(statvec3.elementAt(j));
                                            }
                                            Vector stat2=(Vector)tdn.statistik.elementAt(1);
                                            stat2.clear();
                                            stat2.add(new Integer(statvec.size()-1));
                                            // Here the stats lines 1 to 14 are copied only when
                                            // the file has more than 15 lines.
                                            if (statvec2.size()>15){
                                                for (int j=1;j<15;j++){
                                                    stat2.add( (String)statvec2.elementAt(j));
                                                }
                                            }
                                            tdn.doubledummy=1;
                                        }
                                        else{
                                            tdn.doubledummy=0;
                                        }
                                    }
                                    else if (dddatei.indexOf(".kbl")>=0 && new File(dddatei).exists()){
                                        Vector statvec=new Vector();
                                        
                                        // Einlesen der kbl-Datei (ohne Statistik)
                                        try{
                                            FileInputStream filein=new FileInputStream(new File(dddatei));
                                            BufferedReader input= new BufferedReader (new InputStreamReader(filein));
                                            
                                            String instr="";
                                            do{
                                                instr=input.readLine();
                                                if (instr!=null && ! instr.trim().isEmpty()) statvec.add(instr);
                                            }while (instr!=null);
                                            input.close();
                                        }catch(IOException e1){ }
                                        Vector statvec3=new Vector();
                                        for (int ii=0;ii<haende.size();ii++) statvec3.add(new int[20]); 
                                        
                                        
                                        // Vorbereiten der Datensätze
                                        int bnr=0;
                                        String teststr="";
                                        // In this kbl path the first non-empty line is skipped
                                        // before the board lines are read.
                                        for (int ii=1;ii<statvec.size();ii++){
                                            teststr=(String)statvec.elementAt(ii);
                                            String res[]=teststr.split("\t");
                                            
                                            String instr="";
                                            int retv=0;
                                            int[] anzk=new int[20];
                                            int index=21;
                                            bnr=Integer.parseInt(res[0]);
                                            
                                            for(int i4=0;i4<4;i4++){
                                                anzk[i4*5]=Integer.parseInt(res[i4+7]);
                                                anzk[i4*5+1]=Integer.parseInt(res[i4+12]);
                                                anzk[i4*5+2]=Integer.parseInt(res[i4+17]);
                                                anzk[i4*5+3]=Integer.parseInt(res[i4+22]);
                                                anzk[i4*5+4]=Integer.parseInt(res[i4+27]);                                                                
                                            }
                                            
                                            if (bnr<=statvec3.size()) statvec3.setElementAt(anzk, bnr-1);
                                            
                                        }
                                        
                                        
                                        // schreibe kbl-Statistik-Zeilen
                                        Vector stat1=(Vector)tdn.statistik.elementAt(0);                                                            
                                        
                                        
                                        if (boards.size()<=statvec3.size()){
                                            
                                            for (int j=0;j<statvec3.size();j++){
                                                stat1.add(statvec3.elementAt(j));
                                            }
                                            Vector stat2=(Vector)tdn.statistik.elementAt(1);
                                            stat2.clear();
                                            tdn.doubledummy=1;
                                        }
                                        else{
                                            tdn.doubledummy=0;
                                        }
                                        
                                        
                                    }
                                    else{
                                        tdn.doubledummy=0;
                                    }
                                    
                                    
                                    
                                    
                                    
                                    // The first handnr entry also takes the new kennung, so a
                                    // stored segment table shows the same identifier as the round.
                                    if (tdn.handnr.size()>0){
                                        Object[] obh=(Object[])tdn.handnr.elementAt(0);
                                        obh[0]=new Integer(kennung);
                                    }
                                    
                                    
                                    
                                    turnierfenster.menustatus();
                                    }
                                }
                            }
                        }
                        else{
                            
                            String str2=turnierfenster.turnier.name+"\n"+kl.bezeichnung+" Durchgang "+aktDurchgang;
                            
                            int reth=1;
                            
                            
                            
                            
                            
                                // reth is always 0 here, so pair rounds are reassigned without
                                // confirmation. Existing hands and statistics are always replaced.
                                reth=0;
                            
                            
                            if (reth==0 && kl.paardurchgang.size()>aktDurchgang ){
                                PaarDurchgangNeu5 pdn=(PaarDurchgangNeu5) kl.paardurchgang.elementAt(aktDurchgang);
                                pdn.boardnr=kennung;
                                pdn.haende.clear();
                                pdn.grundnrverteilung=frame.randomstart;
                                pdn.statistik.clear();
                                pdn.handdatei=aktdatei;
                                if (! pdn.movestat){
                                    pdn.anzboards=maxbd;
                                }
                                for (int ii=0;ii<2;ii++) pdn.statistik.add(new Vector());
                                // This copies the first boards.size() deals, so haende must hold
                                // at least that many.
                                for (int j=0;j<boards.size();j++) pdn.haende.add(haende.elementAt(j));
                                pdn.handdatei=aktdatei;
                                
                                //eventuelle Doppel-Dummies zu Hand zuordnen
                                if (boleandd){
                                    for (int ii=pdn.statistik.size();ii<2;ii++) pdn.statistik.add(new Vector());
                                    Vector stat1=(Vector)pdn.statistik.elementAt(0);
                                    for (int j=0;j<stiche.size();j++){
                                        int[] anzkh=(int[]) stiche.elementAt(j);
                                        stat1.add(anzkh);
                                    }
                                    
                                    
                                    Vector stat2=(Vector)pdn.statistik.elementAt(1);
                                    stat2.clear();
                                    pdn.doubledummy=1;
                                    System.out.println("DD direkt zugeordnet");
                                }
                                else{
                                    
                                    
                                    // The pair path picks the reader only by extension: any name
                                    // containing ".csv" is read as a result file, any containing
                                    // ".kbl" as a kbl file.
                                    if (new File(dddatei).exists()){
                                        
                                        if (dddatei.indexOf(".csv")>=0){
                                            Vector statvec=new Vector();
                                            try{
                                                FileInputStream filein=new FileInputStream(new File(dddatei));
                                                BufferedReader input= new BufferedReader (new InputStreamReader(filein));
                                                
                                                String instr="";
                                                do{
                                                    instr=input.readLine();
                                                    if (instr!=null) statvec.add(instr);

                                                }while (instr!=null);
                                                input.close();
                                            }catch(IOException e1){ }
                                            Vector statvec3=new Vector();
                                            for (int ii=0;ii<haende.size();ii++) statvec3.add(new int[20]);
                                            int bnr=0;
                                            String teststr="";
                                            for (int ii=1;ii<statvec.size();ii++){
                                                teststr=(String)statvec.elementAt(ii);
                                                StringTokenizer tok=new StringTokenizer(teststr,";");
                                                String instr="";
                                                int retv=0;
                                                int anzr;
                                                int[] anzk=new int[20];
                                                int index=21;
                                                
                                                if (tok.countTokens()>0){
                                                    do{
                                                        instr=tok.nextToken();
                                                        if (instr.indexOf("Bd")>=0){
                                                            String res[]=instr.split("Bd",2);
                                                            bnr=Integer.parseInt(res[1]);
                                                            anzk=new int[20];
                                                            index=0;
                                                        }
                                                        else{
                                                            if (index<20){
                                                                anzr=Integer.parseInt(instr);
                                                                anzk[index]=anzr;
                                                                
                                                            }
                                                            index++;
                                                            if (index==20){
                                                                for (int i4=0;i4<5;i4++){
                                                                    int h=anzk[i4];
                                                                    anzk[i4]=anzk[i4+5];
                                                                    anzk[i4+5]=h;
                                                                    h=anzk[i4+10];
                                                                    anzk[i4+10]=anzk[i4+15];
                                                                    anzk[i4+15]=h;
                                                                }
                                                                if (bnr<=statvec3.size()){
                                                                    statvec3.setElementAt(anzk, bnr-1);
                                                                }
                                                            }
                                                            
                                                        }
                                                    }while(tok.hasMoreTokens());
                                                }
                                                
                                            }
                                            
                                            
                                            Vector statvec2=new Vector();
                                            try{
                                                FileInputStream filein=new FileInputStream(new File(dddatei.replaceAll("_result.csv", "_stats.csv")));
                                                BufferedReader input= new BufferedReader (new InputStreamReader(filein));
                                                
                                                String instr="";
                                                do{
                                                    instr=input.readLine();
                                                    if (instr!=null) statvec2.add(instr);

                                                }while (instr!=null);
                                                input.close();
                                            }catch(IOException e1){ }    
                                            Vector stat1=(Vector)pdn.statistik.elementAt(0);
                                            
                                            // statvec3 has haende.size() entries. Here no count
                                            // check guards the copy, so boards.size() must not
                                            // exceed haende.size().
                                            for (int j=0;j<boards.size();j++){
                                                stat1.add(statvec3.elementAt(j));
                                            }
                                            Vector stat2=(Vector)pdn.statistik.elementAt(1);
                                            stat2.clear();
                                            stat2.add(new Integer(statvec.size()-1));
                                            if (statvec2.size()>14){
                                                for (int j=1;j<15;j++){
                                                    stat2.add( (String)statvec2.elementAt(j));
                                                }
                                            }
                                            pdn.doubledummy=1;
                                        }
                                        else if (dddatei.indexOf(".kbl")>=0){
                                            Vector statvec=new Vector();
                                            try{
                                                FileInputStream filein=new FileInputStream(new File(dddatei));
                                                BufferedReader input= new BufferedReader (new InputStreamReader(filein));
                                                
                                                String instr="";
                                                do{
                                                    instr=input.readLine();
                                                    if (instr!=null && ! instr.trim().isEmpty()) statvec.add(instr);
                                                }while (instr!=null);
                                                input.close();
                                            }catch(IOException e1){ }
                                            Vector statvec3=new Vector();
                                            for (int ii=0;ii<haende.size();ii++) statvec3.add(new int[20]); 
                                            
                                            
                                            // Vorbereiten der Datensätze
                                            int bnr=0;
                                            String teststr="";
                                            // Every non-empty kbl line is treated as a board line,
                                            // as in the team segment path.
                                            for (int ii=0;ii<statvec.size();ii++){
                                                teststr=(String)statvec.elementAt(ii);
                                                String res[]=teststr.split("\t");
                                                
                                                String instr="";
                                                int retv=0;
                                                int[] anzk=new int[20];
                                                int index=21;
                                                bnr=Integer.parseInt(res[0]);
                                                
                                                for(int i4=0;i4<4;i4++){
                                                    anzk[i4*5]=Integer.parseInt(res[i4+7]);
                                                    anzk[i4*5+1]=Integer.parseInt(res[i4+12]);
                                                    anzk[i4*5+2]=Integer.parseInt(res[i4+17]);
                                                    anzk[i4*5+3]=Integer.parseInt(res[i4+22]);
                                                    anzk[i4*5+4]=Integer.parseInt(res[i4+27]);                                                                
                                                }
                                                
                                                if (bnr<=statvec3.size()) statvec3.setElementAt(anzk, bnr-1);
                                                
                                            }
                                            
                                            
                                            // schreibe kbl-Statistik-Zeilen
                                            Vector stat1=(Vector)pdn.statistik.elementAt(0);                                                            
                                            
                                            
                                            if (boards.size()<=statvec3.size()){
                                                
                                                for (int j=0;j<statvec3.size();j++){
                                                    stat1.add(statvec3.elementAt(j));
                                                }
                                                Vector stat2=(Vector)pdn.statistik.elementAt(1);
                                                stat2.clear();
                                                pdn.doubledummy=1;
                                            }
                                            else{
                                                pdn.doubledummy=0;
                                            }
                                            
                                            
                                        }
                                        
                                    }
                                    else{
                                        pdn.doubledummy=0;
                                    }
                                    
                                    
                                    
                                    
                                }
                                turnierfenster.menustatus();
                                
                            }
                            
                        }
                        // The class is marked changed even when a team round was skipped or not
                        // confirmed.
                        turnierfenster.dirty[i]=true;
                    }
                    
                }
            }
        }
        
    } 
}
