import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class Merlin extends JPanel implements Serializable
{
    int prgversion;
    JDesktopPane desktop;
    JPanel oFenster;
    String ext[],desc[];
    String startinf="merlin.ein";
    Date instaldat;
    int randomstart;
    boolean spds=false;
    public String turnierdatei;
    String turnierordner="/turniere";
    String lizenz="";
    Vector lastturniernr;
    JMenuBar menuBar;
    JMenu optionen,datei,clubdaten,hilfe,einstellung;
    JMenuItem neu;
    JMenuItem open;
    JMenuItem quit;
    JMenu serienmenu,lafMenu;
    JMenuItem optimenu;
    JMenuItem tvor;
    JMenuItem tfilter;
    JMenu turmenu;
    JMenuItem turnmenue,turdatmenue;
    JMenu anhang;
    JMenuItem anhangmenu1,anhangmenu2;
    JMenu scoremenu;
    JRadioButtonMenuItem score1menue,score2menue;
    JMenu sprachmenu;
    JMenuItem clubnmenue,namenmenue;
    JMenu mitmenu;
    JMenuItem btime,handgenerator;
    JMenuItem clubdatmenue,clubpassmenue;
    JMenu movemenue;
    JMenu formmenue;
    JMenuItem paartmenue,individualtmenue,teamtmenue,alletmenue,anmeldform,eintrittform,privatform,konvenform;
    JMenuItem tnrmenue,schiedform,bluffform,cptab,sptabmenu;
    JMenuItem about;
    int seppos2;
    Vector<String> lastturniere;
    boolean demo=true;
    int updatetime=12;
    String currentLookAndFeel ="";
    int seltheme=0;
    static JFrame frame;
    int einmodus;
    Object []antwort;
    String[][] menuitemstring;
    String[] menustring;
    int sprachmodus;
    boolean namenmodus0;
    boolean namenmodus1;
    boolean namenmodus2;
    boolean namenmodus3;
    boolean namenmodus4;
    String home="";
    String country;
    String turniervorgaben="";
    int hgstartkorrekt=1;
    int regnr=0;
    
    public void writeoberdat()
    {
        File fi=new File("ini/ober.dat");
        try
        {
            FileOutputStream fileout = new FileOutputStream(fi);
            // The write order is the file format of ini/ober.dat. Country sits between namenmodus1
            // and namenmodus2, and any reader must follow exactly this sequence.
            try(ObjectOutputStream output = new ObjectOutputStream(fileout) )
            {       
                output.writeUTF(currentLookAndFeel); 
                output.writeInt(seltheme);
                output.writeInt(einmodus);
                output.writeInt(sprachmodus);
                output.writeBoolean(namenmodus0);
                output.writeBoolean(namenmodus1);
                output.writeUTF(country);
                output.writeBoolean(namenmodus2);
                output.writeBoolean(namenmodus3);
                output.writeBoolean(namenmodus4);
            }
        } 
        catch (FileNotFoundException eout) 
        {
            JOptionPane.showInternalMessageDialog(desktop,
            "geänderte Voreinstellungen wurden nicht gespeichert:\n"+eout.getMessage(),"Merlin - Fehlermeldung",
            JOptionPane.ERROR_MESSAGE);
        }
        catch (IOException ioe) 
        {
            JOptionPane.showInternalMessageDialog(desktop, 
            "geänderte Voreinstellungen wurden nicht gespeichert:\n"+ioe.getMessage(),"Merlin - Fehlermeldung",
            JOptionPane.ERROR_MESSAGE);
        }
    }
    
    
    public void writeuserdat(File uf)
    {
        try (FileOutputStream fileout = new FileOutputStream(uf)) 
        {
            try(ObjectOutputStream output = new ObjectOutputStream(fileout) )
            {
                output.writeObject(instaldat);
                // The installation date is always written. The remaining fields follow only
                // outside demo mode, so a reader must know the mode before reading past the date.
                if(!demo)
                {
                    output.writeUTF(startinf);
                    output.writeObject(lastturniernr); 
                    output.writeUTF(lizenz); 
                    output.writeInt(randomstart);
                    output.writeInt(regnr);
                    output.writeInt(updatetime);
                    output.writeInt(hgstartkorrekt);
                }
            }
        } 
        catch (FileNotFoundException e) 
        {
        } 
        catch (IOException e) 
        {
        }
    }
    protected void buildContent()
    {
        desktop = new JDesktopPane(); 
        desktop.setBackground(new Color(230,255,230));
        JPanel dp = new JPanel();

        dp.setLayout(new BorderLayout());
        oFenster = new JPanel();
        oFenster.setLayout(new FlowLayout(FlowLayout.LEFT, 2, 0));
        
        // The blank button gives the bottom strip a height, since a FlowLayout panel with a
        // vertical gap of 0 is otherwise empty.
        JButton b=new JButton(" ");
        b.setBorder(BorderFactory.createEmptyBorder(3, 0, 2, 0));
        oFenster.add(b);
        
        dp.add(oFenster, BorderLayout.SOUTH);
        dp.add(desktop, BorderLayout.CENTER);
        getContentPane().add(dp);
    }
    /**
     * Every index used here must exist in the language tables. Row 0 needs 4 entries, row 1 needs
     * 14, row 2 needs 5, row 3 needs 17 and row 4 needs 1.
     */
    private void setMenuName()
    {
        datei.setText(menustring[0]);
        einstellung.setText(menustring[1]);
        clubdaten.setText(menustring[2]);
        optionen.setText(menustring[3]);
        hilfe.setText(menustring[4]);
        
        neu.setText(menuitemstring[0][0]);
        open.setText(menuitemstring[0][1]);
        quit.setText(menuitemstring[0][2]);
        serienmenu.setText(menuitemstring[0][3]);
        
        lafMenu.setText(menuitemstring[1][0]);
        optimenu.setText(menuitemstring[1][1]);
        tvor.setText(menuitemstring[1][2]);
        tfilter.setText(menuitemstring[1][3]);
        turmenu.setText(menuitemstring[1][4]);
        turnmenue.setText(menuitemstring[1][5]);
        turdatmenue.setText(menuitemstring[1][6]);
        anhang.setText(menuitemstring[1][7]);
        anhangmenu1.setText(menuitemstring[1][8]);
        anhangmenu2.setText(menuitemstring[1][9]);
        scoremenu.setText(menuitemstring[1][10]);
        score1menue.setText(menuitemstring[1][11]);
        score2menue.setText(menuitemstring[1][12]);
        sprachmenu.setText(menuitemstring[1][13]);

        mitmenu.setText(menuitemstring[2][0]);
        clubnmenue.setText(menuitemstring[2][1]);
        namenmenue.setText(menuitemstring[2][2]);
        clubdatmenue.setText(menuitemstring[2][3]);
        clubpassmenue.setText(menuitemstring[2][4]);

        btime.setText(menuitemstring[3][0]);
        handgenerator.setText(menuitemstring[3][1]);
        movemenue.setText(menuitemstring[3][2]);
        paartmenue.setText(menuitemstring[3][3]);
        individualtmenue.setText(menuitemstring[3][4]);
        teamtmenue.setText(menuitemstring[3][5]);
        alletmenue.setText(menuitemstring[3][6]);
        formmenue.setText(menuitemstring[3][7]);
        anmeldform.setText(menuitemstring[3][8]);
        eintrittform.setText(menuitemstring[3][9]);
        tnrmenue.setText(menuitemstring[3][10]);
        privatform.setText(menuitemstring[3][11]);
        konvenform.setText(menuitemstring[3][12]);
        schiedform.setText(menuitemstring[3][13]);
        bluffform.setText(menuitemstring[3][14]);
        sptabmenu.setText(menuitemstring[3][15]);
        cptab.setText(menuitemstring[3][16]);

        about.setText(menuitemstring[4][0]);
    }
    protected void buildMenus()
    {
        menuBar=new JMenuBar();
        menuBar.setOpaque(true);
        datei=buildDateiMenu();  
        optionen=buildOptionenMenu();
        clubdaten =buildClubMenu();
        hilfe=buildHilfeMenu(); 
        einstellung=buildEinstellungenMenu(); 
        menuBar.add(datei);
        menuBar.add(einstellung);
        menuBar.add(clubdaten);
        menuBar.add(optionen);
        // The extra menu is only present when spds is set.
        if(spds)
            menuBar.add(buildSPSMenu()); 
        menuBar.add(hilfe);
        frame.setJMenuBar(menuBar);
        // Must run after every build*Menu call, because it sets text on the items those methods
        // create.
        setMenuName();
        // The country-specific label is set after setMenuName so it replaces the generic text.
        // Country must not be null here, or the switch throws.
        switch(country)
        {
            case "AT":
                cptab.setText("Meisterpunktetabellen");
                break;
            case "CH":
                cptab.setText("Tabellen Points Verts");
                break;
        }
    }
    protected JMenu buildDateiMenu()
    {
        datei = new JMenu();
        datei.setMnemonic(KeyEvent.VK_D);
        // menuitemstring must already be loaded before this method runs, since the item texts come
        // from it.
        neu =  new JMenuItem(menuitemstring[0][0]);
        neu.setAccelerator(KeyStroke.getKeyStroke(
          KeyEvent.VK_N, ActionEvent.ALT_MASK));
        open =  new JMenuItem(menuitemstring[0][1]);
        open.setAccelerator(KeyStroke.getKeyStroke(
          KeyEvent.VK_L, ActionEvent.ALT_MASK));
        quit = new JMenuItem(menuitemstring[0][2]);
        JMenuItem killtt =  new JMenuItem("Turnier(e) löschen");
          killtt.setAccelerator(KeyStroke.getKeyStroke(
          KeyEvent.VK_K, ActionEvent.ALT_MASK));
          quit.setAccelerator(KeyStroke.getKeyStroke(
          KeyEvent.VK_F4, ActionEvent.ALT_MASK));
         JMenuItem lade = new JMenuItem("Turnier importieren");
        lade.addActionListener(new ActionListener()
        {
           @Override
           public void actionPerformed(ActionEvent e)
           {
               Turnierdatenbank tb=new Turnierdatenbank( Merlin.this );
                tb.pack();
                desktop.add(tb);
                tb.setVisible(true);
           }
        });
        neu.addActionListener(new ActionListener()
        {
           @Override
           public void actionPerformed(ActionEvent e)
           {
                newTurnier();
           }
        });
        open.addActionListener(new ActionListener()
        {
           @Override
           public void actionPerformed(ActionEvent e) 
           {
                openTurnier();
            }
        });
        quit.addActionListener(new ExitAction( this,1));
        // In program version 3 the "new tournament" item is not offered, but it is still created
        // so setMenuName can label it.
        if(prgversion != 3 )
        {
            datei.add(neu);
            datei.addSeparator();
        }
        killtt.addActionListener((ActionEvent e) -> 
        {
            FileInputStream filein1;
            DataInputStream in=null;
            // Stays 0 when no filter file can be opened, so the chooser then gets no per-type
            // filters.
            int anzfilter1=0;
            try
            {
                String str="";
                // The filter file is named after the tournament presets without their extension:
                // "abc.dat" gives "ini/abc.text". If that file is missing, ini/text.dat is used
                // instead.
                int iext=turniervorgaben.lastIndexOf(".");
                if(iext>0)
                {
                    str=turniervorgaben.substring(0,iext);
                }
                File file;
                file =new File("ini/"+str+".text");
                if(!file.exists())
                    file= new File("ini/text.dat");
                filein1 = new FileInputStream(file);
                in = new DataInputStream(filein1);
            }
            catch (IOException ioe) 
            {
            }
            if(in!=null)
            {
                try
                {
                    // Filter file layout: an int count, then for each filter an extension string
                    // followed by a description, both as UTF.
                    anzfilter1=in.readInt();
                    desc= new String [anzfilter1];
                    ext= new String [anzfilter1];
                    for(int i=0;i<anzfilter1;i++)
                    {
                        ext[i]=in.readUTF();
                        desc[i]=in.readUTF();
                    }
                    in.close();
                }
                catch (IOException ioe) 
                {
                }
            }
            JFileChooser fc = new JFileChooser();
            TurnierFilter [] filter=new TurnierFilter[anzfilter1]; 
            for(int i=0;i<anzfilter1;i++)
            {
                // An extension entry may hold several extensions separated by ';', such as
                // "tur;trn". Fewer than two tokens uses the single-extension filter.
                StringTokenizer to= new StringTokenizer(ext[i],";");
                int help1=to.countTokens();
                if(help1<2)
                    filter[i] = new TurnierFilter(ext[i],desc[i]);  	
                else
                {
                    String [] fiext=new String[help1];
                    for(int j=0;j<help1;j++)
                    fiext[j]=to.nextToken();
                    filter[i] = new TurnierFilter(fiext,desc[i]);  
                }
                fc.addChoosableFileFilter(filter[i]);
            }
            TurnierFilter allfilter = new  TurnierFilter(ext);
            fc.addChoosableFileFilter(allfilter);
            fc.setFileFilter(allfilter);
            fc.setAcceptAllFileFilterUsed(false);
            File dirf=new File(home+turnierordner);
            fc.setCurrentDirectory(dirf);
            fc.setMultiSelectionEnabled(true);
            int returnVal = fc.showDialog( Merlin.this, "Löschen");
            if (returnVal == JFileChooser.APPROVE_OPTION)
            {
                File[] file = fc.getSelectedFiles();
                String hstr="Sollen die markierten "+file.length+" Turniere" ;
                if(file.length==1)
                    hstr="Sollen das markierte Turnier "+file[0].getName();
                int ret=JOptionPane.showOptionDialog(null, hstr+" wirklich gelöscht werden?"+
                "\n\nDas Löschen kann nicht rückgängig gemacht werden, die Turnierdaten sind dann endgültig verloren!", 
                    "MERLIN Warnung",JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE, null, 
                    antwort, antwort[1]);
                if(ret==JOptionPane.YES_OPTION)
                {
                    for(int i=0;i<file.length;i++)
                    {
                        String fnam=file[i].getPath();
                        // also remove the numbered copies (_k_n) with their backups
                        File fhelp=new File(fnam+"_k_1");
                        int kln=1;
                        while(fhelp.exists())
                        {
                            fhelp.delete();
                            fhelp=new File(fnam+"_k_"+kln+".bak");
                            fhelp.delete();
                            kln++;
                            fhelp=new File(fnam+"_k_"+kln);
                        }
                        fhelp=new File(fnam+".bak");
                        fhelp.delete();
                        file[i].delete();
                    }
                }
            }
        });
         datei.add(open);
         datei.addSeparator();
        if(regnr==100001 || regnr==100190)
        {
            datei.add(lade);
            datei.addSeparator();       
        }     
        datei.add(killtt);
        datei.addSeparator();   
        datei.add(quit);
        // list of the most recently used tournaments
        try
        {
            FileInputStream filein = new FileInputStream(home+"/ini/last.dat");
            try(ObjectInputStream input = new ObjectInputStream(filein))
            {
                // Layout of last.dat: two ints that are skipped here, then the entry count, then a
                // separator char only when the count is above zero, then one UTF path per entry.
                // Any reader or writer must keep this order.
                int he=input.readInt();
                he=input.readInt();
                int help=input.readInt();
                char sep=' ';
                if(help>0)
                {
                    datei.addSeparator(); 
                    datei.addSeparator(); 
                    // Records the menu position where the recent-tournament items begin.
                    seppos2=datei.getItemCount();
                    sep=input.readChar();
                }
                // The recent list is rebuilt from scratch on every menu build, so entries are not
                // duplicated.
                lastturniere.clear();
                String sta;
                // The value starts at '0' and is raised before use, so the first listed tournament
                // gets Alt+1. It only rises for files that still exist, so the shortcuts stay
                // gapless up to Alt+6.
                char jj=(char) 48;
                // At most six recent tournaments are shown, even if the file lists more.
                for(int i=0;i<help && i<6;i++)
                {
                    sta=input.readUTF();
                    // Stored paths use the saved separator char, which is swapped here for the
                    // platform's separator so the file can be found on this system.
                    String st=sta.replace(sep, System.getProperty("file.separator").toCharArray()[0]);
                    // Entries whose file no longer exists are dropped from both the menu and
                    // lastturniere.
                    if((new File(st)).exists())
                    {	
                        lastturniere.add(st);
                        int pos=i;
                        JMenuItem lastturnieritem =  
                           new JMenuItem(st.substring(st.lastIndexOf(System.getProperty("file.separator"))+1));
                        Font f = lastturnieritem.getFont();
                        Font f2 = f.deriveFont(Font.ITALIC);
                        lastturnieritem.setFont(f2);
                        lastturnieritem.setToolTipText("Öffnet dieses Turnier");
                        jj++;
                        lastturnieritem.setAccelerator(KeyStroke.getKeyStroke(
                          jj, ActionEvent.ALT_MASK));
                        lastturnieritem.addActionListener(new ActionListener()
                        {
                            @Override
                            public void actionPerformed(ActionEvent e) 
                            {
                                // Each item captures its own path, so selecting it opens that
                                // specific tournament.
                                turnierdatei=st;
                                openTurnierfenster();
                            }
                        });
                        datei.add(lastturnieritem);
                    }
                }    
            }
        } 
        catch (FileNotFoundException e) 
        {
        } 
        catch (IOException e) 
        {
        }
        return datei;
    }
    public void setLookAndFeel(String laf) 
    {
        if(currentLookAndFeel.equals(laf))
        {
            currentLookAndFeel =laf;
            try
            {
                UIManager.setLookAndFeel(currentLookAndFeel); 
            } 
            catch (ClassNotFoundException 
                  | InstantiationException 
                  | IllegalAccessException 
                  | UnsupportedLookAndFeelException ex) 
            {
            }
        }
    }
    /**
     * Returns true only when the class can be loaded and instantiated and also reports itself as
     * supported on this platform. A missing or unloadable class yields false.
     */
    protected boolean isAvailableLookAndFeel(String laf) 
    {
        try 
        {
            Class lnfClass = Class.forName(laf);
            LookAndFeel newLAF = (LookAndFeel)(lnfClass.newInstance());
            boolean retb= newLAF.isSupportedLookAndFeel();
            return retb;
        } 
        catch (ClassNotFoundException 
              | InstantiationException 
              | IllegalAccessException e) 
        {
            return false;
        }
    }

}
