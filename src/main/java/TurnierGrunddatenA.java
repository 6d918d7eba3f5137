/*
 * Shows an internal dialog for editing a tournament's base data and the settings of each class in
 * an open TurnierFenster, then writes the results back and saves them. The constructor backs up
 * the tournament file and shares the parent's turnier and class vector. It builds a left column of
 * tournament fields and a right column of class fields. The widgets always show the class held in
 * nklasse: the KLNum listener copies them into that class before it loads another one. Several
 * listeners write into turnier and the parent straight away instead of waiting for Ok. On Ok the
 * dialog trims the class vector, works out the file name, converts name lists when the tournament
 * switches between team and pair form, resizes the round data, saves through the parent, and then
 * refreshes or reopens the tournament window.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyVetoException;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

public class TurnierGrunddatenA
        extends JInternalFrame
        implements ActionListener
{

    Font f=new Font("Arial",Font.BOLD,280);
    Font f2=new Font("Arial",Font.BOLD,28);
    Font f3=new Font("Arial",Font.PLAIN,16);

    ImageIcon helpicon;
    JButton helpbutton;

    /**
     * These widgets hold the tournament-wide values. Ok copies them into turnier, except where a
     * listener below writes them earlier.
     */
    JTextField Tname;
    JTextField Tort;
    WholeNumberField Tklassen;
    JTextField Tdatum;
    JTextField Ttage;
    JComboBox Tkennung;
    JTextField Tveranstalter;
    JComboBox Tart;
    JComboBox Tkat;
    JComboBox Tcp1;
    JCheckBox Tcp;
    JCheckBox Tquali;
    /**
     * These widgets hold the values of the class currently chosen in KLNum. The KLNum listener and
     * Ok copy them back into nklasse.
     */
    JTextField Kbezeichnung;
    JTextField Kdurchgang;
    JCheckBox serie;
    String images="images/";
    Merlin frame;
    Container contentPane;
    /**
     * Series widgets. KTsnr shows serienr % 100 and KTtop shows serienr / 100, so the stored
     * serienr packs both values as top*100 + series number.
     */
    JTextField KTnr;
    JTextField KTsnr;
    JTextField KTgesamt;
    JComboBox KTadd;
    WholeNumberField KTueber;
    WholeNumberField KTtop;
    /**
     * Group size for team forms. Ok copies its value into the block field of every class when the
     * tournament is a team form.
     */
    WholeNumberField blocktf;
    WholeNumberField KTbonus;
    WholeNumberField KTgewicht;
    /**
     * The parent's tournament object itself. Listeners and Ok change it in place.
     */
    Turnier turnier;
    /**
     * The class whose values the right column currently shows and edits.
     */
    KlasseNeu3 nklasse;
    /**
     * Class number of nklasse. While the dialog is open, this is also its index in tklasse.
     */
    int aktklassenr;
    /**
     * The constructor replaces this initial vector with parent.klasse, so every insert and removal
     * changes the parent's class list.
     */
    Vector tklasse=new Vector();
    JButton okbutton;
    JButton kplus;
    JButton kminus;
    TurnierFenster parent;
    /**
     * Choices for the tournament form and category combo boxes. Index 0 of each is a blank entry.
     */
    String[] kart;
    String[] kkat;
    JComboBox KLNum;
    /**
     * Set while the code selects a KLNum item itself, so the KLNum listener neither saves nor
     * reloads widgets during setup.
     */
    boolean neufl;
    /**
     * Mirrors entry 2 of the current class's dummyvector.
     */
    JCheckBox gue=new JCheckBox("Übernahme in Gesamtwertung");
    /**
     * Form the window was opened in: 1 for the team window, 0 otherwise. Ok compares it with the
     * new form to decide whether name lists must be converted and the window reopened.
     */
    int tartalt;
    /**
     * Tournament name at opening. Ok compares it to decide whether the open-tournaments menu entry
     * needs a new label.
     */
    String tnamealt;
    int ttagealt;
    String tdateialt;
    /**
     * Path of the copy taken in the constructor. It is the current file name plus ".bak".
     */
    String backupdatei;
    /**
     * Becomes true once the date or identifier changes. Only then does Ok build a new file name;
     * after being set it is never cleared.
     */
    boolean dateinamechange=false;
    JLabel bonusl;
    JLabel bonusl2;
    JLabel gewichtl;
    JLabel gewichtl2;




    /**
     * Everything is read from pa. Its klasse vector must hold at least one class, because element
     * 0 is read without a check.
     */
    TurnierGrunddatenA(TurnierFenster pa)
    {
        super(" Turniergrunddaten",true,false,false,false);
        frame=pa.mer;
        parent=pa;
        File falt=new File(parent.dateiname);
        backupdatei=parent.dateiname+".bak";
        // The current tournament file is copied to <name>.bak before editing, so it stays in place
        // when the dialog never reaches Ok. The save on Ok then rotates and writes the file.
        try
        {

            File fneu=new File(backupdatei);


            // REPLACE_EXISTING overwrites a .bak left by an earlier edit. If the copy fails, the
            // error is only logged and the dialog still opens.
            java.nio.file.Files.copy(falt.toPath(), fneu.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);

            System.out.println("Backup erzeugt:"+backupdatei);
        }
        catch(Exception eo)
        {
            System.err.println("Sicherungs-Datei konnte nicht erstellt werden: "+eo.getMessage());
        }
        // Ok deletes the file under this old name after a successful save under a new name. A
        // failed save reopens the tournament from this name.
        tdateialt=parent.dateiname;
        turnier=parent.turnier;
        // This is the parent's vector, not a copy, so the placeholder inserted below and the
        // removals on Ok act on the parent's data.
        tklasse=parent.klasse;
        nklasse=(KlasseNeu3)tklasse.elementAt(0);
        for(int i=0;i<tklasse.size();i++)
        {
            System.out.println("Klasse "+i+" Sort:"+((KlasseNeu3)tklasse.elementAt(i)).sortierung);
        }
        // The first class's dummyvector is padded to three entries. Index 0 is the transfer
        // percentage (default 100), index 1 an Integer (default 0) and index 2 the overall-ranking
        // flag. getrechts reads index 2 without a size check, so this padding must happen first.
        if(nklasse.dummyvector.size()==0)
        {
            nklasse.dummyvector.add(new Integer(100));
        }
        if(nklasse.dummyvector.size()==1)
        {
            nklasse.dummyvector.add(new Integer(0));
        }
        if(nklasse.dummyvector.size()==2)
        {
            nklasse.dummyvector.add(new Boolean(false));
        }
        // Editing starts on the lowest class: 0 when a qualification class exists, otherwise 1.
        aktklassenr=turnier.minKlasse;
        tnamealt=turnier.name;
        ttagealt=turnier.tage;
        if(parent.getClass().getName()=="TeamTurnierFenster")
        {
            tartalt=1;
        }
        else
        {
            tartalt=0;
        }
        // Without a qualification class, a placeholder class 0 is inserted so that a class's index
        // in tklasse equals its number while the dialog is open. For example, class 2 sits at
        // index 2. The KLNum and Tklassen listeners index tklasse by class number and rely on
        // this; Ok removes index 0 again when no qualification is kept.
        if(turnier.minKlasse==1)
        {
            KlasseNeu3 hk=new KlasseNeu3(0);
            hk.bezeichnung="Qualifikation";
            hk.sortierung="1-Linie";
            tklasse.add(0,hk);
        }
        // The forms offered depend on frame.prgversion. A value of 0 gives the blank entry plus
        // Individual and Paar, 1 adds MarathonPaar, and any other value also adds the four team
        // forms Team, Liga, Pokal and Patton.
        if(frame.prgversion==0)
        {
            kart=new String[3];
            kart[0]="";
            kart[1]="Individual";
            kart[2]="Paar";

        }
        else if(frame.prgversion==1)
        {
            kart=new String[4];
            kart[0]="";
            kart[1]="Individual";
            kart[2]="Paar";
            kart[3]="MarathonPaar";
        }
        else
        {
            kart=new String[8];
            kart[0]="";
            kart[1]="Individual";
            kart[2]="Paar";
            kart[3]="MarathonPaar";
            kart[4]="Team";
            kart[5]="Liga";
            kart[6]="Pokal";
            kart[7]="Patton";

        }
        // The category list is the same for every program version. The parent's current category
        // is preselected in getlinks.
        kkat=new String[7];
        kkat[0]="";
        kkat[1]="Clubturnier";
        kkat[2]="RV-Turnier";
        kkat[3]="DBV-Turnier";
        kkat[4]="Deutsche Meisterschaft";
        kkat[5]="Reiseveranstaltung";
        kkat[6]="Privates Turnier";


        ImageIcon plusicon=new ImageIcon(images+"pfunten.gif");
        ImageIcon minusicon=new ImageIcon(images+"pfoben.gif");
        kplus=new JButton(plusicon);
        kminus=new JButton(minusicon);





        setLocation(0,0);
        contentPane=getContentPane();

        frame.mainHB.enableHelpKey(contentPane, "tur.grund", null);

        // The title, the two input columns and the buttons are stacked vertically in a scroll
        // pane, so all fields can be reached when the internal frame is smaller than its content.
        JPanel hp=new JPanel();
        hp.setLayout(new BoxLayout(hp,BoxLayout.Y_AXIS));
        hp.add(buildtitelpanel());
        hp.add(buildauswahlpanel());
        hp.add(buildbuttonpanel());
        JScrollPane scroll=new JScrollPane(hp);
        contentPane.add(scroll);


    }

    protected JPanel buildtitelpanel()
    {
        JPanel hel=new JPanel();
        JLabel ti=new JLabel("",SwingConstants.CENTER);
        ti.setText("Turniergrunddaten ändern");
        Font f2=new Font("Arial",Font.BOLD,28);
        ti.setFont(f2);
        hel.add(ti);
        hel.setBorder(BorderFactory.createCompoundBorder(
                      BorderFactory.createEmptyBorder(10,0,0,0),hel.getBorder()));
        hel.setAlignmentX(Component.CENTER_ALIGNMENT);

        return hel;
    }
    /**
     * Puts the tournament column and the class column side by side in one GridBag row with equal
     * weight. Listeners in each column use widgets of the other column; all of them exist once
     * this method returns, and they only run on later user actions.
     */
    protected JPanel buildauswahlpanel()
    {
        JPanel eingabepanel=new JPanel();
        GridBagLayout gridbag=new GridBagLayout();
        GridBagConstraints c=new GridBagConstraints();
        eingabepanel.setLayout(gridbag);
        JPanel p1=getlinks();
        c.fill=GridBagConstraints.HORIZONTAL;
        c.weightx=1.0;
        c.gridx=0;
        c.gridy=0;
        c.anchor=GridBagConstraints.NORTH;
        gridbag.setConstraints(p1,c);
        eingabepanel.add(p1);
        JPanel p2=getrechts();
        c.weightx=1.0;
        c.gridx=1;
        c.gridy=0;
        gridbag.setConstraints(p2,c);
        eingabepanel.add(p2);

        eingabepanel.setAlignmentX(Component.CENTER_ALIGNMENT);
        return eingabepanel;
    }
    /**
     * Builds the tournament column, prefilled from turnier and the parent. Several of its
     * listeners change turnier, parent.art or KLNum as soon as the user acts.
     */
    protected JPanel getlinks()
    {

        JPanel help0=new JPanel();
        help0.setLayout(new BoxLayout(help0,BoxLayout.Y_AXIS));



        // Created before the listeners below because the Tquali and Tart handlers refer to them.
        Tart=new JComboBox(kart);
        Tkat=new JComboBox(kkat);
        JPanel help1=new JPanel();
        help1.setLayout(new BoxLayout(help1,BoxLayout.Y_AXIS));
        JLabel name=new JLabel("Turniername",SwingConstants.LEFT);
        name.setAlignmentX(Component.LEFT_ALIGNMENT);

        help1.add(name);
        Tname=new JTextField(turnier.name);
        Tname.setAlignmentX(Component.LEFT_ALIGNMENT);

        help1.add(Tname);


        JLabel veranstalter=new JLabel("Turnierveranstalter",SwingConstants.LEFT);
        veranstalter.setAlignmentX(Component.LEFT_ALIGNMENT);

        help1.add(veranstalter);
        Tveranstalter=new JTextField(turnier.veranstalter);
        Tveranstalter.setAlignmentX(Component.LEFT_ALIGNMENT);

        help1.add(Tveranstalter);


        JLabel ort=new JLabel("Turnierort",SwingConstants.LEFT);
        ort.setAlignmentX(Component.LEFT_ALIGNMENT);

        help1.add(ort);
        Tort=new JTextField(turnier.ort);
        Tort.setAlignmentX(Component.LEFT_ALIGNMENT);

        help1.add(Tort);

        JPanel help2=new JPanel();
        help2.setLayout(new GridLayout(0,2));
        JLabel datum=new JLabel("Turnierdatum",SwingConstants.LEFT);

        help2.add(datum);
        JLabel tage=new JLabel("Turnierdauer",SwingConstants.LEFT);
        help2.add(tage);
        // Two-digit-year pattern. The field shows the date in this form and Ok parses it back with
        // the same pattern.
        final SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yy");
        Tdatum=new JTextField(formatter.format(turnier.datum));
        Tdatum.setHorizontalAlignment(JTextField.CENTER);

        help2.add(Tdatum);
        // Only marks the file name for renewal; the text itself is parsed on Ok.
        Tdatum.addFocusListener(new FocusAdapter()
        {
            public void focusLost(FocusEvent e)
            {
                if(!Tdatum.getText().equals(formatter.format(turnier.datum)))
                {
                    dateinamechange=true;
                }
            }
        });
        // The duration uses a WholeNumberField even though the field is declared as a JTextField.
        // Ok reads its text with new Integer.
        Ttage=new WholeNumberField(turnier.tage,5);
        Ttage.setHorizontalAlignment(JTextField.CENTER);

        help2.add(Ttage);
        help2.setAlignmentX(Component.LEFT_ALIGNMENT);
        JLabel kennung=new JLabel("Turnierkennung",SwingConstants.LEFT);
        help2.add(kennung);
        Tkennung=new JComboBox();
        try
        {
            String str="";
            // Takes the preset file name without its extension. If the name has no dot, or its
            // only dot is the first character, str stays empty and the path becomes "ini/.text",
            // which usually falls back to ini/text.dat.
            int iext=frame.turniervorgaben.lastIndexOf(".");
            if(iext>0)
            {
                str=frame.turniervorgaben.substring(0,iext);
            }


            File file=new File("ini/"+str+".text");
            if(!file.exists())
            {
                file=new File("ini/text.dat");
            }
            FileInputStream filein=new FileInputStream(file);
            DataInputStream in=new DataInputStream(filein);
            // File layout: an int count followed by two UTF strings per entry. Only the first
            // string of each pair becomes an item; the second is read just to advance the stream.
            int anzt=in.readInt();
            for(int i=0;i<anzt;i++)
            {
                Object[] helpob=new Object[2];
                helpob[0]=in.readUTF();
                helpob[1]=in.readUTF();
                Tkennung.addItem(helpob[0]);
            };
            in.close();
        }
        catch(EOFException eo)
        {
        }
        catch(IOException eo)
        {
            System.err.println("Turnierkennungen konnten nicht gelesen werden: "+eo.getMessage());
        }
        // If the file was missing or empty, the current identifier becomes the only item, so the
        // combo box never starts empty.
        if(Tkennung.getItemCount()==0) Tkennung.addItem(turnier.kennung);
        // On this non-editable combo box, an identifier that is not in the list leaves the first
        // item selected. Ok then sees a different identifier and marks the file name for change.
        Tkennung.setSelectedItem(turnier.kennung);
        // help2 is a two-column grid filled row by row. The two labels added here form one row and
        // the identifier and class-count fields the row below, so the add order decides which
        // field sits under which label.
        JLabel klassen=new JLabel("Anzahl Klassen",SwingConstants.LEFT);
        help2.add(klassen);
        help2.add(Tkennung);
        Tklassen=new WholeNumberField(turnier.maxKlasse,5);
        Tklassen.setHorizontalAlignment(JTextField.CENTER);

        // With program version 0 the class count is fixed, and the listener below forces it to 1.
        if(frame.prgversion==0)
        {
            Tklassen.setEnabled(false);
        }

        // Applies a new class count as soon as the field loses focus. It updates the dirty flags,
        // the KLNum entries, turnier.maxKlasse and the class vector, and moves the selection if
        // the current class no longer exists.
        Tklassen.addFocusListener(new FocusListener()
        {
            public void focusLost(FocusEvent e)
            {
                int neu1=Tklassen.getValue();

                if(frame.prgversion==0) neu1=1;

                // A fresh array with one flag per class number, 0 through neu1. Any earlier flags
                // are discarded.
                parent.dirty=new boolean[neu1+1];
                System.out.println("Dirty "+parent.dirty.length);
                // Both loops use the old turnier.maxKlasse, so it must be updated only after them.
                // For example, going from 3 to 5 adds "4" and "5"; going from 5 to 2 removes "5",
                // "4" and "3".
                for(int i=turnier.maxKlasse+1;i<=neu1;i++)
                {
                    KLNum.addItem(""+i);
                }
                for(int i=turnier.maxKlasse;i>neu1;i--)
                {
                    KLNum.removeItem(""+i);
                }



                // turnier changes right away, before Ok.
                turnier.maxKlasse=neu1;

                // Appends classes for each missing class number up to neu1. Shrinking the count
                // leaves surplus classes in tklasse; Ok removes them.
                for(int i=tklasse.size();i<=neu1;i++)
                {
                    KlasseNeu3 nnklasse=new KlasseNeu3(i);
                    // New classes are named by letter: class 1 becomes "A", and class 3 becomes 65
                    // + 2, which is "C".
                    nnklasse.bezeichnung=(char)(65+(i-1))+"";
                    tklasse.addElement(nnklasse);
                }


                // When the current class was cut off, the last remaining class is loaded into the
                // widgets and its dummyvector is padded to three entries as it is read.
                if(aktklassenr>turnier.maxKlasse)
                {
                    aktklassenr=neu1;
                    nklasse=(KlasseNeu3)tklasse.elementAt(aktklassenr);
                    Tcp1.setSelectedItem(nklasse.sortierung);
                    Kbezeichnung.setText(nklasse.bezeichnung);
                    KLNum.setSelectedItem(""+aktklassenr);
                    Kdurchgang.setText(""+nklasse.durchgaenge);

                    serie.setSelected(nklasse.serie);

                    KTnr.setText(""+nklasse.last);
                    KTsnr.setText(""+nklasse.serienr%100);
                    KTgesamt.setText(""+nklasse.gesamt);
                    KTadd.setSelectedItem(nklasse.addition);
                    int ueberhelp=100;
                    if(nklasse.dummyvector.size()>0)
                    {
                        ueberhelp=((Integer)nklasse.dummyvector.elementAt(0)).intValue();
                    }
                    else
                    {
                        nklasse.dummyvector.add(new Integer(100));
                    }

                    int factor=0;
                    if(nklasse.dummyvector.size()>1)
                    {
                        factor=((Integer)nklasse.dummyvector.elementAt(1)).intValue();
                    }
                    else
                    {
                        nklasse.dummyvector.add(new Integer(0));
                    }
                    KTueber.setValue(ueberhelp);
                    KTtop.setValue(nklasse.serienr/100);

                    boolean gesamtueber=false;

                    if(nklasse.dummyvector.size()>2)
                    {
                        gesamtueber=((Boolean)nklasse.dummyvector.elementAt(2)).booleanValue();
                    }
                    else
                    {
                        nklasse.dummyvector.add(new Boolean(false));
                    }
                    gue.setSelected(gesamtueber);

                }

                // The down button is off at the highest class and the up button at the lowest, so
                // navigation cannot leave the range minKlasse..maxKlasse.
                if(aktklassenr==turnier.maxKlasse)
                {
                    kplus.setEnabled(false);
                }
                else
                {
                    kplus.setEnabled(true);
                }
                if(aktklassenr==turnier.minKlasse)
                {
                    kminus.setEnabled(false);
                }
                else
                {
                    kminus.setEnabled(true);
                }
                if(aktklassenr==turnier.maxKlasse)
                {
                    kplus.setEnabled(false);
                }
                else
                {
                    kplus.setEnabled(true);
                }
                if(aktklassenr==turnier.minKlasse)
                {
                    kminus.setEnabled(false);
                }
                else
                {
                    kminus.setEnabled(true);
                }

            }
            public void focusGained(FocusEvent e){};
        });




        help2.add(Tklassen);
        help2.setAlignmentX(Component.LEFT_ALIGNMENT);

        help1.add(help2);

        JPanel help4=new JPanel();
        help4.setLayout(new GridLayout(0,2));
        JLabel tartlabel=new JLabel("Turnierart: ",SwingConstants.LEFT);
        tartlabel.setAlignmentX(Component.LEFT_ALIGNMENT);

        JLabel tkatlabel=new JLabel("Turnierkategorie: ",SwingConstants.LEFT);
        tkatlabel.setAlignmentX(Component.LEFT_ALIGNMENT);

        // Turning the qualification on or off changes turnier.minKlasse and the KLNum items
        // immediately. Ok sets minKlasse again from this box.
        Tquali=new JCheckBox("+ Qualifikation",turnier.qualifikation);
        Tquali.setAlignmentX(Component.LEFT_ALIGNMENT);

        if(frame.prgversion==0)
        {
            Tquali.setEnabled(false);
        }
        Tquali.addActionListener(new ActionListener(){ public void actionPerformed(ActionEvent e)
        {
            if(Tquali.isSelected())
            {
                // Index 0 of tklasse already holds either the real qualification class or the
                // placeholder from the constructor, so class 0 can be selected straight away.
                turnier.minKlasse=0;
                kminus.setEnabled(true);
                // Inserted at the front so KLNum item positions stay equal to class number minus
                // minKlasse, which the KLNum listener uses when it reverts a selection.
                KLNum.insertItemAt("0",0);
            }
            else
            {
                // Class 0 stays in tklasse until Ok, where it is removed while the qualification
                // is off.
                turnier.minKlasse=1;
                KLNum.removeItem("0");
                // If class 0 was being edited, the view moves to class 1 and loads its values. The
                // widgets' contents for class 0 are not copied back first.
                if(aktklassenr==0)
                {
                    aktklassenr=1;
                    nklasse=(KlasseNeu3)tklasse.elementAt(aktklassenr);
                    Kbezeichnung.setEditable(true);
                    kminus.setEnabled(false);
                    Tcp1.setSelectedItem(nklasse.sortierung);
                    Kbezeichnung.setText(nklasse.bezeichnung);
                    KLNum.setSelectedItem(""+aktklassenr);
                    Kdurchgang.setText(""+nklasse.durchgaenge);
                    serie.setSelected(nklasse.serie);
                    KTnr.setText(""+nklasse.last);
                    KTsnr.setText(""+nklasse.serienr%100);
                    KTtop.setValue(nklasse.serienr/100);
                    KTgesamt.setText(""+(nklasse.gesamt));
                    KTadd.setSelectedItem(nklasse.addition);
                    int ueberhelp=100;
                    if(nklasse.dummyvector.size()>0)
                    {
                        ueberhelp=((Integer)nklasse.dummyvector.elementAt(0)).intValue();
                    }
                    else
                    {
                        nklasse.dummyvector.add(new Integer(100));
                    }

                    int factor=0;
                    if(nklasse.dummyvector.size()>1)
                    {
                        factor=((Integer)nklasse.dummyvector.elementAt(1)).intValue();
                    }
                    else
                    {
                        nklasse.dummyvector.add(new Integer(0));
                    }


                    boolean gueberhelp=false;

                    if(nklasse.dummyvector.size()>2)
                    {
                        gueberhelp=((Boolean)nklasse.dummyvector.elementAt(2)).booleanValue();
                    }
                    else
                    {
                        nklasse.dummyvector.add(new Boolean(false));
                    }

                    KTueber.setValue(ueberhelp);
                    gue.setSelected(gueberhelp);
                }
            }
        }

        });

        help2.add(new JLabel(" "));
        help2.add(Tquali);
        help2.add(tartlabel);
        help2.add(tkatlabel);
        Tart.setAlignmentX(Component.LEFT_ALIGNMENT);
        // Final because the Tart listener enables and disables it.
        final JLabel blockl=new JLabel(" Gruppengröße: ");
        // The selection is set before the listener is added, so it does not run during
        // construction, when bonusl and the other class widgets do not exist yet.
        Tart.setSelectedItem(turnier.art);
        // Applies a new form at once: it sets turnier.art and parent.art, refills the sorting
        // choices, and enables only the bonus, weighting and group-size widgets that the form
        // uses.
        Tart.addActionListener(new ActionListener()
        {
             public void actionPerformed(ActionEvent e)
          {
            JComboBox cb=(JComboBox)e.getSource();
            // Clearing Tcp1 drops the class's sorting choice from the list. The next save reads
            // whichever item Tcp1 now selects.
            turnier.art=(String)cb.getSelectedItem();
            Tcp1.removeAllItems();
            bonusl.setEnabled(false);
            bonusl2.setEnabled(false);
            KTbonus.setEnabled(false);
            gewichtl.setEnabled(false);
            gewichtl2.setEnabled(false);
            KTgewicht.setEnabled(false);
            blocktf.setEnabled(false);
            blockl.setEnabled(false);

            // parent.art codes: Individual is 0, Paar and MarathonPaar are 1, Team and Patton are
            // 2, Liga and Pokal are 3.
            if(turnier.art.equals("Individual"))
            {
              Tcp1.addItem("1-Linie");
              parent.art = 0;
            }
            if(turnier.art.equals("Paar"))
            {
              Tcp1.addItem("1-Linie");
              Tcp1.addItem("2-Linien");
              parent.art = 1;
            }
            if(turnier.art.equals("MarathonPaar"))
            {
              Tcp1.addItem("1-Linie");
              parent.art = 1;
            }

            // Patton enters both this branch and the Patton branch below. The second one refills
            // the same two sortings and leaves the bonus and weighting widgets enabled from here.
            if(turnier.art.equals("Team")||turnier.art.equals("Patton"))
            {
              Tcp1.addItem("1-Linie");
              Tcp1.addItem("2-Linien");
              parent.art = 2;
              bonusl.setEnabled(true);
              bonusl2.setEnabled(true);
              KTbonus.setEnabled(true);
              gewichtl.setEnabled(true);
              gewichtl2.setEnabled(true);
              KTgewicht.setEnabled(true);
              blocktf.setEnabled(true);
              blockl.setEnabled(true);
            }
            if(turnier.art.equals("Liga"))
            {
                Tcp1.addItem("1. Bundesliga");
                Tcp1.addItem("2. Bundesliga");
                Tcp1.addItem("3. Bundesliga");
                Tcp1.addItem("Aufstiegsrunde zur 2. Bundesliga");
                Tcp1.addItem("Regionalliga");
                Tcp1.addItem("1. Landesliga");
                Tcp1.addItem("2. Landesliga");
                parent.art = 3;
                blocktf.setEnabled(true);
                blockl.setEnabled(true);
            }
            if(turnier.art.equals("Pokal"))
            {
                Tcp1.addItem("Pokal");
                parent.art = 3;
                blocktf.setEnabled(true);
                blockl.setEnabled(true);
            }
          if(turnier.art.equals("Patton"))
          {
            Tcp1.removeAllItems();
            Tcp1.addItem("1-Linie");
            Tcp1.addItem("2-Linien");
            blocktf.setEnabled(true);
            blockl.setEnabled(true);
            parent.art = 2;
          }


          }
        } );
        help2.add(Tart);
        help2.add(Tkat);
        // Preselects the parent's current category. Ok stores whatever is selected back into
        // parent.turnierkategorie.
        Tkat.setSelectedItem(parent.turnierkategorie);
        Tcp=new JCheckBox("CP übernehmen",turnier.cpListe);
        if(frame.prgversion==0)
        {
            Tcp.setEnabled(false);
        }

        Tcp.setAlignmentX(Component.LEFT_ALIGNMENT);
        help4.add(Tcp);
        help4.setAlignmentX(Component.LEFT_ALIGNMENT);

        help4.setBorder(BorderFactory.createCompoundBorder(
                        BorderFactory.createEmptyBorder(5,0,0,0),help4.getBorder()));
        help1.setBorder(BorderFactory.createCompoundBorder(
                        BorderFactory.createEmptyBorder(5,5,5,5),help1.getBorder()));
        help1.setBorder(BorderFactory.createCompoundBorder(
                        BorderFactory.createTitledBorder("Turniergrunddaten"),help1.getBorder()));
        // Starts with the block value of the class loaded at construction. On Ok this one value is
        // applied to every class of a team form.
        blocktf=new WholeNumberField(nklasse.block,5);
        blockl.setToolTipText("");
        JPanel help5=new JPanel();
        help5.setAlignmentX(Component.LEFT_ALIGNMENT);
        help5.setBorder(BorderFactory.createCompoundBorder(
                        BorderFactory.createEmptyBorder(5,0,0,0),help5.getBorder()));
        help5.add(blockl);
        help5.add(blocktf);
        // The group-size row is shown only for one licence name. For other licences blocktf is
        // still created and Ok still reads it.
        if(frame.lizenz.equals("Erika Beispiel"))
        {
            help1.add(help5);
        }


        JPanel help11=new JPanel();
        final JLabel help11l=new JLabel("Turniernummer:");
        help11l.setToolTipText("<html><table><tr><td>Zugeordnete <i>eindeutige</i> Turniernummer</td></tr><tr></td>wird nur für E-Mail-Anmeldungen und Simultanturniere verwendet</td></tr></table></html>");
        help11.add(help11l);
        final WholeNumberField tnrf=new WholeNumberField(turnier.turniernr1,4);
        // The tournament number is written into turnier when the field loses focus, without
        // waiting for Ok.
        tnrf.addFocusListener(new FocusAdapter(){ public void focusLost(FocusEvent fe)
        {
            turnier.turniernr1 = tnrf.getValue();
        }

        });
        help11.add(tnrf);
        help11.setAlignmentX(Component.LEFT_ALIGNMENT);
        help11.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),
                                     help11.getBorder()));
        help11.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0,2,0,2),
                                     help11.getBorder()));

        help0.add(help1);
        help0.add(help11);

        help0.setBorder(BorderFactory.createCompoundBorder(
                        BorderFactory.createEmptyBorder(10,10,10,10),help0.getBorder()));
        return help0;
    }
    /**
     * Builds the class column: class selector, name, rounds, sorting, team bonus and weighting,
     * the overall-ranking flag and the series fields.
     */
    protected JPanel getrechts()
    {

        JPanel help5=new JPanel();
        JPanel help6=new JPanel();
        JPanel help7=new JPanel();
        help7.setLayout(new BoxLayout(help7,BoxLayout.X_AXIS));

        help5.setLayout(new BoxLayout(help5,BoxLayout.Y_AXIS));
        help6.setLayout(new BoxLayout(help6,BoxLayout.Y_AXIS));
        KLNum=new JComboBox();

        // One item per class number, so an item's position equals its class number minus
        // minKlasse.
        for(int i=turnier.minKlasse;i<=turnier.maxKlasse;i++)
        {
            KLNum.addItem(""+i);
        }

        // Switching classes first stores every widget into the current nklasse, then loads the
        // chosen class. A series class with a series number of 0 or less blocks the switch.
        KLNum.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {


                // neufl suppresses the initial programmatic selection. At that point KTnr and the
                // other series fields are still null.
                if(neufl) return;
                // Removing items from KLNum can leave no selection; there is nothing to switch to
                // then.
                if(KLNum.getSelectedItem()==null) return;
                // These values are saved before the series check, so they stay in the class even
                // when the switch is refused.
                nklasse.serie=serie.isSelected();
                // These are plain text fields. Non-numeric text makes new Integer throw
                // NumberFormatException, which ends the listener after the fields saved so far.
                nklasse.last=new Integer(KTnr.getText());
                nklasse.serienr=new Integer(KTsnr.getText());
                nklasse.gesamt=new Integer(KTgesamt.getText());
                // The summation mode is stored as its index in text form: Matchpunkte is "0",
                // Prozente "1", Platzziffern "2".
                nklasse.addition=""+KTadd.getSelectedIndex();
                nklasse.bezeichnung=Kbezeichnung.getText();
                Kbezeichnung.requestFocus();

                nklasse.sortierung=(String)Tcp1.getSelectedItem();
                // The line list is rebuilt from the sorting: "2-Linien" gives Nord-Süd and
                // Ost-West, and any other sorting leaves it empty.
                nklasse.linie.clear();
                nklasse.bonusspjekampf=KTbonus.getValue();
                nklasse.kampfgewichtung=KTgewicht.getValue();
                if(nklasse.sortierung.equals("2-Linien"))
                {
                    nklasse.linie.add("Nord-Süd");
                    nklasse.linie.add("Ost-West");
                }
                nklasse.durchgaenge=new Integer(Kdurchgang.getText());
                // Entry 0 takes the transfer percentage. Entry 1 is created only if missing, and
                // entry 2 takes the overall-ranking flag, so the vector always holds at least
                // three entries afterwards.
                if(nklasse.dummyvector.size()>0)
                {
                    nklasse.dummyvector.setElementAt(new Integer(KTueber.getValue()),0);
                }
                else
                {
                    nklasse.dummyvector.add(new Integer(KTueber.getValue()));
                }
                if(nklasse.dummyvector.size()<2)
                {
                    nklasse.dummyvector.add(new Integer(0));
                }
                if(nklasse.dummyvector.size()>2)
                {
                    nklasse.dummyvector.setElementAt(new Boolean(gue.isSelected()),2);
                }
                else
                {
                    nklasse.dummyvector.add(new Boolean(gue.isSelected()));
                }

                // A non-series class may switch with any series number. A series class needs a
                // series number above 0.
                if((!nklasse.serie) || (nklasse.serienr>0))
                {
                    // Packs the top value into the hundreds. For example, top 3 and series number
                    // 7 give 307; the load below then shows 307 % 100 = 7 and 307 / 100 = 3.
                    nklasse.serienr+=KTtop.getValue()*100;

                    // The item text is the class number, and because of the placeholder at index 0
                    // it is also the tklasse index.
                    aktklassenr=Integer.parseInt((String)KLNum.getSelectedItem());

                    nklasse=(KlasseNeu3)tklasse.elementAt(aktklassenr);


                Tcp1.setSelectedItem(nklasse.sortierung);
                Kbezeichnung.setText(nklasse.bezeichnung);
                Kdurchgang.setText(""+nklasse.durchgaenge);
                serie.setSelected(nklasse.serie);
                // The series fields are editable only for a series class. KTtop stays enabled
                // either way.
                if(nklasse.serie)
                {
                    KTgesamt.setEnabled(true);
                    KTnr.setEnabled(true);
                    KTsnr.setEnabled(true);
                    KTadd.setEnabled(true);
                    KTueber.setEnabled(true);
                }
                else
                {
                    KTgesamt.setEnabled(false);
                    KTnr.setEnabled(false);
                    KTsnr.setEnabled(false);
                    KTadd.setEnabled(false);
                    KTueber.setEnabled(false);

                }

                KTnr.setText(""+nklasse.last);
                KTsnr.setText(""+nklasse.serienr%100);
                KTgesamt.setText(""+nklasse.gesamt);
                // addition must hold an index 0 to 2 in text form, as stored above. Other text
                // throws NumberFormatException.
                KTadd.setSelectedIndex(Integer.parseInt(nklasse.addition));
                int ueberhelp=100;

                if(nklasse.dummyvector.size()>0)
                {
                    ueberhelp=((Integer)nklasse.dummyvector.elementAt(0)).intValue();
                }
                else
                {
                    nklasse.dummyvector.add(new Integer(100));
                }
                if(nklasse.dummyvector.size()<2)
                {
                    nklasse.dummyvector.add(new Integer(0));
                }


                boolean gueberhelp=false;

                if(nklasse.dummyvector.size()>2)
                {
                    gueberhelp=((Boolean)nklasse.dummyvector.elementAt(2)).booleanValue();
                }
                else
                {
                    nklasse.dummyvector.add(new Boolean(false));
                }
                gue.setSelected(gueberhelp);

                KTueber.setValue(ueberhelp);
                // KTbonus and KTgewicht are loaded here, so after any switch they show the class's
                // own values.
                KTtop.setValue(nklasse.serienr/100);
                KTbonus.setValue(nklasse.bonusspjekampf);
                KTgewicht.setValue(nklasse.kampfgewichtung);
            }
            else
            {
                // Puts KLNum back on the class still being edited. For example, with minKlasse 1
                // and class 2 open, it selects position 1.
                KLNum.setSelectedIndex(aktklassenr-turnier.minKlasse);

                if(nklasse.serienr<=0)
                {
                    JOptionPane.showInternalMessageDialog(TurnierGrunddatenA.this,
                        "Die Seriennummer muß größer als 0 sein!",
                        "MERLIN - Fehlermeldung",
                        JOptionPane.ERROR_MESSAGE);

                    KTsnr.requestFocus();
                    return;
                }
            }

          }
        }

        );
        JLabel kl=new JLabel("Klasse:");
        help7.add(kl);
        help7.add(KLNum);
        help7.setBorder(BorderFactory.createCompoundBorder(
                        BorderFactory.createTitledBorder("Klassenauswahl"),help7.getBorder()));
        help7.setAlignmentX(Component.LEFT_ALIGNMENT);
        help5.add(help7);
        JPanel help10=new JPanel();
        help10.setLayout(new BoxLayout(help10,BoxLayout.Y_AXIS));
        JLabel kbezeichnung=new JLabel("Klassenbezeichnung",SwingConstants.LEFT);
        kbezeichnung.setAlignmentX(Component.LEFT_ALIGNMENT);
        help6.add(kbezeichnung);
        // The class-name field is created after KLNum's listener is added but before any selection
        // fires it.
        Kbezeichnung=new JTextField(nklasse.bezeichnung);
        Kbezeichnung.setAlignmentX(Component.LEFT_ALIGNMENT);

        help6.add(Kbezeichnung);
        JPanel help11=new JPanel();
        GridBagLayout bg=new GridBagLayout();
        GridBagConstraints c=new GridBagConstraints();
        help11.setLayout(bg);
        // These start at 0 and 100 rather than at the loaded class's values. Only a KLNum switch
        // loads the class's own bonus and weighting.
        KTbonus=new WholeNumberField(0,5);
        KTgewicht=new WholeNumberField(100,5);
        JLabel kdurchgang=new JLabel("Anzahl Durchgänge",SwingConstants.LEFT);
        kdurchgang.setAlignmentX(Component.LEFT_ALIGNMENT);
        c.gridx=0;
        c.gridy=0;
        bg.setConstraints(kdurchgang,c);
        help11.add(kdurchgang);

        JLabel ksortierung=new JLabel("Sortierung",SwingConstants.RIGHT);
        ksortierung.setAlignmentX(Component.LEFT_ALIGNMENT);
        c.gridx=1;
        c.gridy=0;
        c.gridwidth=2;
        bg.setConstraints(ksortierung,c);
        help11.add(ksortierung);
        Kdurchgang=new WholeNumberField(nklasse.durchgaenge,5);

        Kdurchgang.setAlignmentX(Component.LEFT_ALIGNMENT);
        Kdurchgang.setHorizontalAlignment(JTextField.CENTER);

        if(frame.prgversion==0)
        {
            Kdurchgang.setEnabled(false);
        }

        c.gridx=0;
        c.gridy=1;
        c.gridwidth=1;
        bg.setConstraints(Kdurchgang,c);
        help11.add(Kdurchgang);
        // Fills the sorting choices for the current form, matching the Tart listener. The Liga
        // list is the only one without line sortings.
        Tcp1=new JComboBox();
        if(turnier.art.equals("Individual"))
        {
            Tcp1.addItem("1-Linie");
        }
        if(turnier.art.equals("Paar"))
        {
            Tcp1.addItem("1-Linie");
            Tcp1.addItem("2-Linien");
        }
        if(turnier.art.equals("MarathonPaar"))
        {
            Tcp1.addItem("1-Linie");
        }
        if(turnier.art.equals("Team"))
        {
            Tcp1.addItem("1-Linie");
            Tcp1.addItem("2-Linien");
        }
        if(turnier.art.equals("Liga"))
        {
            Tcp1.addItem("1. Bundesliga");
            Tcp1.addItem("2. Bundesliga");
            Tcp1.addItem("3. Bundesliga");
            Tcp1.addItem("Aufstiegsrunde zur 2. Bundesliga");
            Tcp1.addItem("Regionalliga");
            Tcp1.addItem("1. Landesliga");
            Tcp1.addItem("2. Landesliga");
        }
        if(turnier.art.equals("Pokal"))
        {
            Tcp1.addItem("Pokal");
        }
        if(turnier.art.equals("Patton"))
        {
            Tcp1.addItem("1-Linie");
            Tcp1.addItem("2-Linien");
        }
        Tcp1.setAlignmentX(Component.LEFT_ALIGNMENT);
        // A sorting that is not among the offered items leaves the first item selected on this
        // non-editable combo box.
        Tcp1.setSelectedItem(nklasse.sortierung);
        // Index 2 exists because the constructor padded this class's dummyvector to three entries.
        gue.setSelected(((Boolean)nklasse.dummyvector.elementAt(2)).booleanValue());

        // Selects the starting class without saving or loading widgets, since the series fields
        // below are not yet created.
        neufl=true;
        KLNum.setSelectedItem(""+aktklassenr);
        neufl=false;
        c.gridx=1;
        c.gridy=1;
        c.gridwidth=2;
        bg.setConstraints(Tcp1,c);
        help11.add(Tcp1);
        help11.setAlignmentX(Component.LEFT_ALIGNMENT);
        bonusl=new JLabel("Bonus je Kampf: ");
        c.gridx=0;
        c.gridy=2;
        c.gridwidth=1;
        c.anchor=GridBagConstraints.EAST;
        c.insets=new Insets(3,0,0,0);
        bg.setConstraints(bonusl,c);
        help11.add(bonusl);
        c.gridx=1;
        c.gridy=2;
        c.anchor=GridBagConstraints.CENTER;
        bg.setConstraints(KTbonus,c);
        help11.add(KTbonus);
        bonusl2=new JLabel(" Siegpunkte",SwingConstants.LEFT);
        c.gridx=2;
        c.gridy=2;
        c.anchor=GridBagConstraints.WEST;
        bg.setConstraints(bonusl2,c);
        help11.add(bonusl2);
        c.gridx=1;
        c.gridy=3;
        c.anchor=GridBagConstraints.CENTER;
        bg.setConstraints(KTgewicht,c);
        help11.add(KTgewicht);
        gewichtl=new JLabel("Gewichtung der Kämpfe: ");
        c.gridx=0;
        c.gridy=3;
        c.gridwidth=1;
        c.anchor=GridBagConstraints.EAST;
        bg.setConstraints(gewichtl,c);
        help11.add(gewichtl);
        gewichtl2=new JLabel(" Prozent");
        c.gridx=2;
        c.gridy=3;
        c.anchor=GridBagConstraints.WEST;
        bg.setConstraints(gewichtl2,c);
        help11.add(gewichtl2);

        help6.add(help11);
        JPanel helpp1=new JPanel();
        helpp1.add(gue);
        helpp1.setAlignmentX(Component.LEFT_ALIGNMENT);
        help6.add(helpp1);

        help6.setBorder(BorderFactory.createCompoundBorder(
                        BorderFactory.createEmptyBorder(5,5,0,5),help6.getBorder()));
        help6.setBorder(BorderFactory.createCompoundBorder(
                        BorderFactory.createTitledBorder("Klassengrunddaten"),
                        help6.getBorder()));
        help6.setAlignmentX(Component.LEFT_ALIGNMENT);


        help5.add(help6);
        JPanel help9=new JPanel();
        help9.setLayout(new GridLayout(0,2));
        String[] kaddstring=new String[3];
        kaddstring[0]="Matchpunkte";
        kaddstring[1]="Prozente";
        kaddstring[2]="Platzziffern";
        KTnr=new JTextField(""+nklasse.last);
        KTgesamt=new JTextField(""+nklasse.gesamt);
        KTadd=new JComboBox(kaddstring);
        // KTsnr holds only the last two digits of serienr. The hundreds are shown in KTtop and
        // added back on save.
        KTsnr=new JTextField(""+nklasse.serienr%100);
        KTtop=new WholeNumberField(nklasse.serienr/100,4);
        int ueberhelp=100;
        // Falls back to 100 % when the class carries no transfer value.
        if(nklasse.dummyvector.size()>0) ueberhelp=((Integer)nklasse.dummyvector.elementAt(0)).intValue();
        KTueber=new WholeNumberField(ueberhelp,4);

        KTsnr.setAlignmentX(Component.LEFT_ALIGNMENT);
        KTsnr.setHorizontalAlignment(JTextField.RIGHT);
        KTnr.setHorizontalAlignment(JTextField.RIGHT);
        KTgesamt.setHorizontalAlignment(JTextField.RIGHT);

            serie=new JCheckBox("Serienturnier",nklasse.serie);
            serie.setAlignmentX(Component.LEFT_ALIGNMENT);
            if(frame.prgversion==0)
            {
                serie.setEnabled(false);
            }

            // Only enables or disables the series fields. nklasse.serie itself is written when
            // switching classes or on Ok.
            serie.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    JCheckBox cb=(JCheckBox)e.getSource();
                    if(cb.isSelected())
                    {
                        KTgesamt.setEnabled(true);
                        KTnr.setEnabled(true);
                        KTsnr.setEnabled(true);
                        KTadd.setEnabled(true);
                        KTueber.setEnabled(true);
                    }
                    else
                    {
                        KTgesamt.setEnabled(false);
                        KTnr.setEnabled(false);
                        KTsnr.setEnabled(false);
                        KTadd.setEnabled(false);
                        KTueber.setEnabled(false);

                    }
                }
            }
            );
            help9.add(serie);
            JLabel leer1=new JLabel(" ",SwingConstants.LEFT);
            leer1.setAlignmentX(Component.LEFT_ALIGNMENT);
            help9.add(leer1);
            JLabel leer2=new JLabel("Seriennummer:",SwingConstants.LEFT);
            help9.add(leer2);
            help9.add(KTsnr);
            JLabel ktnr=new JLabel("Serienturniernummer",SwingConstants.LEFT);
            ktnr.setToolTipText("<html>fortlaufende Nummerierung der einzelnen Turniere einer Serie<br>"+
    "wird nur bei der Berechnung von Auf-/Absteigern benötigt<br>"+
    "bei Nr. = 0 berechnet Merlin diese eingeständig</html>");

        ksortierung.setAlignmentX(Component.LEFT_ALIGNMENT);
        help9.add(ktnr);
        ksortierung.setAlignmentX(Component.LEFT_ALIGNMENT);
        KTnr.setAlignmentX(Component.LEFT_ALIGNMENT);
        help9.add(KTnr);
        JLabel ktgesamt=new JLabel("Anzahl Turniere",SwingConstants.LEFT);
        help9.add(ktgesamt);
        KTgesamt.setAlignmentX(Component.LEFT_ALIGNMENT);
        help9.add(KTgesamt);
        JLabel kadd=new JLabel("Turnieraddition",SwingConstants.LEFT);
        kadd.setAlignmentX(Component.LEFT_ALIGNMENT);
        help9.add(kadd);
        KTadd.setSelectedIndex(Integer.parseInt(nklasse.addition));
        help9.add(KTadd);

        JLabel ktop=new JLabel("Wertung ab Top:");
        help9.add(ktop);
        help9.add(KTtop);
        JLabel kueb=new JLabel("Übernahme %");
        help9.add(kueb);
        help9.add(KTueber);
        help9.setBorder(BorderFactory.createCompoundBorder(
                        BorderFactory.createEmptyBorder(5,5,5,5),help9.getBorder()));
        help9.setBorder(BorderFactory.createCompoundBorder(
                        BorderFactory.createTitledBorder("Serienturnier"),
                        help9.getBorder()));
        help9.setAlignmentX(Component.LEFT_ALIGNMENT);


        // Sets the starting enabled state of the series fields from the loaded class, as the
        // checkbox listener does for later changes.
        if(serie.isSelected())
        {
            KTgesamt.setEnabled(true);
            KTnr.setEnabled(true);
            KTsnr.setEnabled(true);
            KTadd.setEnabled(true);
            KTueber.setEnabled(true);
        }
        else
        {
            KTgesamt.setEnabled(false);
            KTnr.setEnabled(false);
            KTsnr.setEnabled(false);
            KTadd.setEnabled(false);
            KTueber.setEnabled(false);

        }
        help5.add(help9);
        help5.setBorder(BorderFactory.createCompoundBorder(
                        BorderFactory.createEmptyBorder(10,10,10,10),help5.getBorder()));
        return help5;
    }
    /**
     * Builds the Ok and help buttons. The help button is also wired to actionPerformed, which acts
     * only on the "ok" command, so help opens only through mainHB.
     */
    protected JPanel buildbuttonpanel()
    {
        JPanel h1=new JPanel();
        h1.setLayout(new GridLayout(0,2,20,10));

        helpicon=new ImageIcon(images+"Help.gif"); //$NON-NLS-1$
        helpbutton=new JButton("Hilfe",helpicon); //$NON-NLS-1$
        helpbutton.setVerticalTextPosition(SwingConstants.CENTER);
        helpbutton.setHorizontalTextPosition(SwingConstants.RIGHT);
        helpbutton.addActionListener(this);
        frame.mainHB.enableHelpOnButton(helpbutton, "tur.grund", null); //$NON-NLS-1$
        helpbutton.setToolTipText("Hilfe aufrufen"); //$NON-NLS-1$
        ImageIcon okicon = new ImageIcon(images + "Ok.gif");
        okbutton = new JButton("Ok", okicon);
        okbutton.setVerticalTextPosition(SwingConstants.CENTER);
        okbutton.setHorizontalTextPosition(SwingConstants.RIGHT);
        okbutton.addActionListener(this);
        okbutton.setActionCommand("ok");
        okbutton.setToolTipText("Turnier mit diesen Daten speichern");


        h1.add(okbutton);
        h1.add(helpbutton);

        h1.setBorder(BorderFactory.createCompoundBorder(
                     BorderFactory.createEmptyBorder(10,10,10,10),h1.getBorder()));
        return h1;
    }
    /**
     * Returns the slot of the given name among the first anz players of the team, or -1.
     */
    private int teamslot(TeamListeNeu tl,int anz,Object name)
    {
        for(int k=0;k<anz;k++)
        {
            // A null name never matches because the null check comes before equals, so the result
            // is -1.
            if(name!=null&&name.equals(tl.spielername[k])) return k;
        }
        return -1;
    }
     /**
      * Handles Ok. It stores the current class, validates the series number and date, applies the
      * tournament data, renames the file if needed, converts the classes and saves. Validation
      * errors keep the dialog open.
      */
     public void actionPerformed(ActionEvent e)
     {
         if(e.getActionCommand()=="ok")
         {
             // Unlike the KLNum listener, this only fills the line list for Paar tournaments.
             // Bonus and weighting are not copied here.
             nklasse.bezeichnung=Kbezeichnung.getText();

             nklasse.sortierung=(String)Tcp1.getSelectedItem();
             nklasse.linie.clear();
             if(turnier.art.equals("Paar"))
             {
                 if(nklasse.sortierung.equals("2-Linien"))
                 {
                     nklasse.linie.add("Nord-Süd");
                     nklasse.linie.add("Ost-West");
                 }
             }
             nklasse.durchgaenge=new Integer(Kdurchgang.getText());

             nklasse.serie=serie.isSelected();
             nklasse.last=new Integer(KTnr.getText());
             nklasse.serienr=new Integer(KTsnr.getText());
             nklasse.gesamt=new Integer(KTgesamt.getText());
             nklasse.addition=""+KTadd.getSelectedIndex();
             if(nklasse.dummyvector.size()>0)
             {
                 nklasse.dummyvector.setElementAt(new Integer(KTueber.getValue()),0);
             }
             else
             {
                 nklasse.dummyvector.add(new Integer(KTueber.getValue()));
             }
             if(nklasse.dummyvector.size()<2)
             {
                 nklasse.dummyvector.add(new Integer(0));
             }
             if(nklasse.dummyvector.size()>2)
             {
                 nklasse.dummyvector.setElementAt(new Boolean(gue.isSelected()),2);
             }
             else
             {
                 nklasse.dummyvector.add(new Boolean(gue.isSelected()));
             }

             // A series class with series number 0 or less stops Ok with an error before any
             // tournament field is changed.
             if(nklasse.serie && nklasse.serienr<=0)
             {

                 if(nklasse.serienr<=0)
                 {
                     JOptionPane.showInternalMessageDialog(this,
                         "Die Seriennummer muß größer als 0 sein!",
                         "MERLIN - Fehlermeldung",
                         JOptionPane.ERROR_MESSAGE);

                     KTsnr.requestFocus();

                 }
             }
             else
             {
                 // Each press of Ok rereads serienr from KTsnr, so adding the top value here does
                 // not pile up when Ok is pressed again after a date error.
                 nklasse.serienr+=KTtop.getValue()*100;

                 turnier.name=Tname.getText();
                 turnier.ort=Tort.getText();
                 turnier.veranstalter=Tveranstalter.getText();
                 // turnier.maxKlasse is taken from the field text here even if the focus listener
                 // never ran for the last edit.
                 turnier.maxKlasse=new Integer(Tklassen.getText());
                // A new identifier changes the file name's extension, so it also marks the file
                // name for renewal.
                if(!turnier.kennung.equals((String)Tkennung.getSelectedItem()))
                {
                    dateinamechange=true;
                }
                 turnier.kennung=(String)Tkennung.getSelectedItem();
                 turnier.tage=new Integer(Ttage.getText());
                 SimpleDateFormat df=new SimpleDateFormat("dd.MM.yy");
                 try
                 {
                     // The date uses a two-digit-year format. If the text does not parse, an
                     // error is shown and nothing is saved.
                     turnier.datum=df.parse(Tdatum.getText());
                 }
                 catch(ParseException e1)
                 {
                     JOptionPane.showInternalMessageDialog(this,
                         "Das Turnierdatum ist ungültig!",
                         "MERLIN - Fehlermeldung",
                         JOptionPane.ERROR_MESSAGE);
                     Tdatum.requestFocus();
                     return;
                 }
                 turnier.cpListe=Tcp.isSelected();
                 turnier.qualifikation=Tquali.isSelected();
                 // minKlasse follows the checkbox again, whatever the Tquali listener set earlier.
                 if(turnier.qualifikation) turnier.minKlasse=0;
                 else turnier.minKlasse=1;
             // Indices match class numbers here, so this keeps classes 0 to maxKlasse. For
             // example, with 6 entries and maxKlasse 3 it removes indices 5 and 4.
             for(int i=tklasse.size()-1;i>turnier.maxKlasse;i--)
             {
                 tklasse.removeElementAt(i);
             }
             // Without a qualification, index 0 (placeholder or former qualification class) is
             // removed and kept in klasse0. From here on the index is the class number minus
             // minKlasse.
             Object klasse0=turnier.qualifikation?null:tklasse.remove(0);
                // The folder is the working directory followed by frame.turnierordner, which must
                // begin with a separator to form a valid path.
                String direct=System.getProperty("user.dir");
                direct+=frame.turnierordner;
                System.out.println("Jahesordenr:"+frame.jahresordner);
                // With year folders on, a subfolder named after the four-digit year of the
                // tournament date is added and created if missing.
                if(frame.jahresordner)
                {
                    SimpleDateFormat jformatte=new SimpleDateFormat("yyyy");
                    direct+=System.getProperty("file.separator")+jformatte.format(turnier.datum);
                    File dirct=new File(direct);
                    if(!dirct.exists()) dirct.mkdirs();
                }
                // The file name is the date as year_month_day followed by a dot and the
                // identifier, for example "…_…_….abc" for identifier abc.
                SimpleDateFormat formatte=new SimpleDateFormat("yyyy_MM_dd");

                String dateinameneu=direct+System.getProperty("file.separator")+
                formatte.format(turnier.datum)+
                         "."+turnier.kennung;
                // Round-tripping through File normalises the separators of the built path.
                dateinameneu = new File(dateinameneu).getPath();
                // Without a date or identifier change the old name is kept, even if the
                // year-folder setting would now give another folder.
                if(!dateinamechange)
                {
                    dateinameneu=parent.dateiname;
                    System.out.println("Dateinameneu:"+dateinameneu+" =alt");
                }
                // Rebuilds the open-tournaments menu entry when the name or date text changed. The
                // new item brings this window to the front and selects its frame.
                String dtn=parent.getdat(turnier.datum,turnier.tage);
                if(!tnamealt.equals(turnier.name)||(!turnier.datumstring.equals(dtn)))
                {
                    parent.datumstring=dtn;
                    JMenuItem turnieritem=new JMenuItem(turnier.name+" "+parent.datumstring);
                    frame.opentur.remove(parent.menuitem);
                    frame.opentur.add(turnieritem);
                    parent.menuitem=turnieritem;
                    turnieritem.addActionListener(new ActionListener()
                    {
                        public void actionPerformed(ActionEvent e)
                        {
                            parent.moveToFront();
                            try
                            {
                                parent.turnierFensterframe.setSelected(true);
                            }
                            catch(PropertyVetoException e1)
                            {
                            }
                        }
                    }
                    );
                }
                // The steps below run only when the file name really changes: a clash check, the
                // recent-files list, the open-files list and the BM control name.
                if(!parent.dateiname.equals(dateinameneu))
                {
                    String datnam=dateinameneu;
                    File datf=new File(dateinameneu);
                    if(datf.exists()) // Datei im Verzeichnis
                    {
                          File fneu;
                          String hstr="Mit dem sich aus den geänderten Daten ergebenen Dateinamen\n"+
                                  datnam+"\n"+
                                  "ist schon ein Turnier gespeichert\n";
                          Object[] ant=new Object[2];
                          ant[1]="Vorhandenes Turnier überschreiben";
                          ant[0]="Daten ändern";
                          // With two custom options the dialog returns the chosen index, or
                          // CLOSED_OPTION (-1) if dismissed. Choosing overwrite (index 1) equals
                          // NO_OPTION and continues; choosing "Daten ändern" (index 0) or closing
                          // reaches the default case.
                          int ret=JOptionPane.showInternalOptionDialog(TurnierGrunddatenA.this,hstr,
                                  "Dateinamenkonflikt",
                          JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE,null,ant,ant[1]);
                          switch(ret)
                          {
                              case JOptionPane.CANCEL_OPTION:
                                try
                                {
                                    fneu=new File(datnam+".bak");
                                    boolean b=datf.renameTo(fneu);

                                    System.out.println("Datei "+fneu.getName()+"erzeugt");
                                }
                                catch(Exception eo)
                                {
                                    System.err.println("Sicherungs-Datei konnte nicht erstellt werden: "+eo.getMessage());
                                    return;
                                }
                                break;
                              case JOptionPane.NO_OPTION:
                                break;
                              default:
                                // Puts class 0 back so tklasse is again indexed by class number
                                // and the user can keep editing in the still-open dialog.
                                if(klasse0!=null) tklasse.add(0,klasse0);
                                return;
                          }

                    }
                    // From here datnam is the bare file name without folders. It labels the
                    // recent-files item and becomes the BM control name.
                    datnam=datf.getName();
                    // The recent-files list keeps the newest entry first. A known name moves to
                    // the front and a new name is inserted there with its own menu item.
                    if(frame.lastturniere.contains(dateinameneu))
                    {
                        frame.lastturniere.remove(dateinameneu);
                        frame.lastturniere.add(0,dateinameneu);
                    }
                    else
                    {
                        int sizel=frame.lastturniere.size();
                        JMenuItem lastturnieritem=new JMenuItem(datnam);
                        Font f=lastturnieritem.getFont();
                        Font f2=f.deriveFont(Font.ITALIC);
                        lastturnieritem.setFont(f2);
                        lastturnieritem.setToolTipText("Öffnet dieses Turnier");
                        frame.lastturniere.add(0,dateinameneu);
                        final String dn=dateinameneu;
                        lastturnieritem.addActionListener(new ActionListener()
                        {
                            public void actionPerformed(ActionEvent e)
                            {
                                frame.turnierdatei=dn;
                                frame.openTurnierfenster();
                            }
                        }

                        );
                        // Adding the first recent file creates the two separators and records the
                        // position after them. Each new item is inserted at that position, so the
                        // newest appears first in the menu.
                        if(frame.lastturniere.size()==1)
                        {
                            frame.datei.addSeparator();
                            frame.datei.addSeparator();
                            frame.seppos2=frame.datei.getItemCount();
                        }
                        frame.datei.add(lastturnieritem,frame.seppos2);
                    }

                            // The open-files list entry for this window is swapped to the new
                            // name.
                            int index=frame.openturniere.indexOf(parent.dateiname);
                            if(index>=0)
                            {
                                frame.openturniere.setElementAt(dateinameneu,index);
                            }
                    // Dots become underscores, so a file name "x.abc" gives the control name
                    // "x_abc".
                    datnam=datnam.replace('.','_');
                    parent.bridgematecontrolfilename=datnam;
                    JOptionPane.showMessageDialog(null,
                    "Der Turnierdateiname wurde geändert\n Zu gegebenenfalls schon "+
                    "existierenden BM-Datenbanken kann \n_keine_\n Verbin"+
                    "dung mehr aufgebaut werden.\n",
                    "Änderung Dateinamen",
                    JOptionPane.WARNING_MESSAGE);

                }


            // parent.dateiname now names the file the save will write. The old name is kept only
            // in tdateialt.
            parent.dateiname=dateinameneu;
            boolean bse=false;
            int ta=0;
            // ta is 1 for the team forms Team, Liga, Pokal and Patton, and 0 for the pair forms.
            // Comparing it with tartalt detects a form switch.
            if(turnier.art.equals("Team") ||turnier.art.equals("Liga") || turnier.art.equals("Pokal")||turnier.art.equals("Patton"))
            {
                ta=1;

            }
            else
            {
                ta=0;
            }
            // The category is stored only in the parent, not in turnier.
            parent.turnierkategorie=(String)Tkat.getSelectedItem();
            for(int i=turnier.minKlasse;i<=turnier.maxKlasse;i++)
            {
                // Uses the shifted index because index 0 was removed above when there is no
                // qualification.
                Object turobj=tklasse.elementAt(i-turnier.minKlasse);
                KlasseNeu3 klas=(KlasseNeu3)turobj;
                // Every class's dummyvector is padded to five entries: 0 for entry 1, false for
                // entry 2, an empty Vector for entry 3 and parent.bmordner for entry 4. Existing
                // entries are left alone.
                for(int j=klas.dummyvector.size();j<2;j++)
                {
                    klas.dummyvector.add(new Integer(0));
                }
                for(int j=klas.dummyvector.size();j<3;j++)
                {
                    klas.dummyvector.add(new Boolean(false));
                }
                for(int j=klas.dummyvector.size();j<4;j++)
                {
                    klas.dummyvector.add(new Vector());
                }
                for(int j=klas.dummyvector.size();j<5;j++)
                {
                    klas.dummyvector.add(parent.bmordner);
                }
                // Pair forms get a fixed block of 100.
                if(ta==1) klas.block=blocktf.getValue();
                else klas.block=100;
                // Turnierart gewechselt: Namenslisten zwischen Team- und Paarformat umbauen
                if(tartalt!=ta)
                {
                    // Team to pair: only a name list with exactly two parts is converted, and part
                    // 1 holds the pair lists grouped by team. Any other shape empties the list.
                    if (tartalt==1)
                    {
                        if(klas.namen.size()==2)
                        {
                            Vector hv=(Vector)((Vector)klas.namen.
                                               elementAt(1)).clone();
                            klas.namen=new Vector();
                            for(int ii=0;ii<hv.size();ii++)
                            {
                                Vector hvv=(Vector)hv.elementAt(ii);
                                for(int j=0;j<hvv.size();j++)
                                {
                                    NameListe nl=(NameListe)hvv.
                                        elementAt(j);
                                    // A team-form number packs the pair as nummer / 100 and the
                                    // group as nummer % 100. For example, 305 gives group index 4
                                    // and pair 3 and becomes 403 below.
                                    int grindex=(nl.nummer%100)-1;
                                    int paarindex=(nl.nummer/100);
                                    // Entries with group 0 or pair 0 carry no position and are
                                    // dropped.
                                    if(grindex<0) continue;
                                    if(paarindex<=0) continue;
                                    // Group and pair vectors grow with empty two-player entries
                                    // until the target slot exists, so entries may arrive in any
                                    // order.
                                    for(int jj=klas.namen.size();jj<=grindex;jj++)
                                    {
                                        klas.namen.add(new Vector());
                                    }
                                    Vector nlv=(Vector)klas.namen.
                                        elementAt(grindex);
                                    for(int jj=nlv.size();jj<=paarindex;jj++)
                                    {
                                        nlv.add(new NameListe(2));
                                    }
                                    // The original NameListe object is reused and only its number
                                    // is rewritten.
                                    NameListe nlneu=nl;
                                    nlneu.nummer=grindex*100+paarindex;
                                    nlv.setElementAt(nlneu,paarindex);
                                }
                            }
                            for(int jj=0;jj<klas.namen.size();jj++)
                            {
                                Vector nlv=(Vector)klas.namen.elementAt(jj);
                                for(int jjj=0;jjj<nlv.size();jjj++)
                                {
                                    NameListe liste=(NameListe)nlv.elementAt(jjj);
                                }
                            }
                        }
                        else
                        {
                            klas.namen=new Vector();
                        }
                    }
                    else
                    {
                        // Pair to team: the result is [team lists, old pair lists]. Teams are
                        // built from the pairs, with the team number taken from the pair number
                        // modulo 100.
                        Vector hv=(Vector)klas.namen.clone();
                        klas.namen=new Vector();
                        Vector h=new Vector();
                        klas.namen.add(h);
                        klas.namen.add(hv);
                        // namenliste is created fresh for each class, so the duplicate check only
                        // covers names within one class. Seeding it with "" means a blank name
                        // never takes a new player slot.
                        Vector namenliste=new Vector();
                        // namenliste holds every name already placed. A repeated name takes the
                        // slot it already has in this team, or none if it sits in another team.
                        namenliste.add("");
                        int temn=0;
                        for(int ii=0;ii<hv.size();ii++)
                        {

                            Vector hvv=(Vector)hv.elementAt(ii);
                            for(int iii=0;iii<hvv.size();iii++)
                            {
                                NameListe nl=(NameListe)hvv.elementAt(iii);
                                // Pairs without a positive number are skipped.
                                if(nl.nummer<=0) continue;
                                int pnr0=-1;
                                int pnr1=-1;
                                // Makes sure h has its single element, the vector of teams.
                                for(int j=h.size();j<=0;j++)
                                {
                                    h.add(new Vector());
                                }
                                Vector tlv=(Vector)h.elementAt(0);
                                // Teams are indexed by number. For example, a pair numbered 203
                                // belongs to team 3, and tlv grows to four entries so index 3
                                // exists.
                                for(int j=tlv.size();j<=nl.nummer%100;j++)
                                {
                                    tlv.add(new TeamListeNeu3());
                                }
                                // Teams are created as TeamListeNeu3 and read through the
                                // TeamListeNeu type.
                                TeamListeNeu tl=(TeamListeNeu)tlv.
                                    elementAt(nl.nummer%100);
                                tl.teamnummer=nl.nummer%100;
                                // temn is the next free player slot of this team and grows as the
                                // pair's players are added.
                                temn=tl.anzspieler;
                                // A team holds at most 8 players. Once it is full, a new player is
                                // not added and their slot stays -1.
                                if(temn<8)
                                {
                                    if(!namenliste.
                                       contains(nl.spielername[0]))
                                    {
                                        namenliste.add(nl.spielername[0]);
                                        tl.spielername[temn]=nl.
                                            spielername[0];
                                        tl.index[temn]=nl.index[0];
                                        pnr0=temn;
                                        temn++;
                                    }
                                    else
                                    {
                                        // A name already placed reuses the slot it has in this
                                        // team, found by teamslot.
                                        pnr0=teamslot(tl,temn,nl.
                                            spielername[0]);
                                    }
                                }
                                if(temn<8)
                                {
                                    if(!namenliste.
                                       contains(nl.spielername[1]))
                                    {
                                        namenliste.add(nl.spielername[1]);
                                        tl.spielername[temn]=nl.
                                            spielername[1];
                                        tl.index[temn]=nl.index[1];
                                        pnr1=temn;
                                        temn++;
                                    }
                                    else
                                    {
                                        pnr1=teamslot(tl,temn,nl.
                                            spielername[1]);
                                    }
                                }
                                tl.anzspieler=temn;
                                // The pair is recorded only when both players have slots. The
                                // smaller slot is the tens digit: slots 3 and 1 give 13, and slots
                                // 0 and 2 give 2.
                                if((pnr0>=0)&&(pnr1>=0))
                                {
                                    if(pnr0<pnr1)
                                    {
                                        tl.paarnr.
                                            add(new Integer(pnr0*10+pnr1));
                                    }
                                    else
                                    {
                                        tl.paarnr.
                                            add(new Integer(pnr1*10+pnr0));
                                    }
                                    // The pair is renumbered as team*100 + its running count in
                                    // the team. For example, the second pair of team 3 becomes
                                    // 302.
                                    nl.nummer=tl.teamnummer*100+tl.
                                        paarnr.size();
                                }
                            }
                        }
          }
            }
        // For series classes, frame.lastturniernr keeps one vector per series number (serienr %
        // 100). Each holds, per class number, the next tournament number, which is last + 1.
        if(klas.serie)
        {
            // Example: serienr 307 with class 2 and last 4 stores 5 at index 2 of series 7's
            // vector.
            if((klas.serienr%100)<frame.lastturniernr.size())
            {
                Vector tnrv=(Vector)frame.lastturniernr.
                    elementAt(klas.serienr%100);
                if(i<tnrv.size())
                {
                    tnrv.set(i,new Integer(klas.last+1));
                }
                else
                {
                    // Missing earlier classes are filled with 1, so index i receives this class's
                    // value.
                    for(int j=tnrv.size();j<i;j++)
                    {
                        tnrv.add(new Integer(1));
                    }
                    tnrv.add(new Integer(klas.last+1));
                }
            }
            else
            {
                // Unknown series numbers first get empty vectors up to and including their own
                // index.
                for(int k=frame.lastturniernr.size();k<=klas.serienr%100;k++)
                {
                    Vector v=new Vector();
                    frame.lastturniernr.add(v);
                }
                Vector tnrv=(Vector)frame.lastturniernr.
                    elementAt(klas.serienr%100);
                for(int j=tnrv.size();j<i;j++)
                {
                    tnrv.add(new Integer(1));
                }
                tnrv.add(new Integer(klas.last+1));
            }
            bse=true;
        }
            // Team forms keep durchgaenge + 1 round slots; for example, 3 rounds give indices 0 to
            // 3. Pair rounds are padded with null, and every team round is a real object.
            if((turnier.art.equals("Team"))||
                       (turnier.art.equals("Liga"))||(turnier.art.equals("Pokal"))||(turnier.art.equals("Patton")))
          {
            for(int k=klas.paardurchgang.size();k<klas.durchgaenge+1;k++)
            {
                klas.paardurchgang.add(null);
            }
            // Surplus rounds above durchgaenge are removed from the end for pair and team data.
            for(int k=klas.paardurchgang.size()-1;k>klas.durchgaenge;k--)
            {
                klas.paardurchgang.remove(k);
            }
            for(int k=klas.teamdurchgang.size();k<klas.durchgaenge+1;k++)
            {
                klas.teamdurchgang.add(new TeamDurchgangNeu6());
            }
            for(int k=klas.teamdurchgang.size()-1;k>klas.durchgaenge;k--)
            {
                klas.teamdurchgang.remove(k);
            }
            for(int k=0;k<klas.teamdurchgang.size();k++)
            {
                if(klas.teamdurchgang.elementAt(k)==null)
                {
                    klas.teamdurchgang.setElementAt(new TeamDurchgangNeu6(),k);
                }
            }
          }
          else
          {
            // Pair forms keep real pair-round objects in every slot. The team-round vector gets
            // the same length but every entry is set to null.
            for(int k=klas.paardurchgang.size();k<klas.durchgaenge+1;k++)
            {
                klas.paardurchgang.add(new PaarDurchgangNeu6());
            }
            for(int k=klas.paardurchgang.size()-1;k>klas.durchgaenge;k--)
            {
                klas.paardurchgang.remove(k);
            }
            for(int k=0;k<klas.paardurchgang.size();k++)
            {
                if(klas.paardurchgang.elementAt(k)==null)
                {
                    klas.paardurchgang.setElementAt(new PaarDurchgangNeu6(),k);
                }
            }
            for(int k=klas.teamdurchgang.size();k<klas.durchgaenge+1;k++)
            {
                klas.teamdurchgang.add(new TeamDurchgangNeu6());
            }
            for(int k=klas.teamdurchgang.size()-1;k>klas.durchgaenge;k--)
            {
                klas.teamdurchgang.remove(k);
            }
            for(int k=0;k<klas.teamdurchgang.size();k++)
            {
                klas.teamdurchgang.setElementAt(null,k);
            }
         }
         }

         // Only a successful save deletes the old file, updates the parent and closes the dialog.
         // A failed save reopens the tournament from its old file.
         if(parent.speicherturnierkomplett())
         {
            // A renamed tournament leaves only the backup copy under the old name.
            if(!tdateialt.equals(parent.dateiname)) new File(tdateialt).delete();

            // Brings the parent's current class back into range. A number below minKlasse moves to
            // 1.
            if(parent.aktKlasse>turnier.maxKlasse)
            {
                parent.aktKlasse=turnier.maxKlasse;
            }
            if(parent.aktKlasse<turnier.minKlasse)
            {
                parent.aktKlasse=1;
            }
            // Stores the updated recent-files and series-number lists.
            frame.writeuserdat(new File("ini/user.dat"));
            // A form switch needs a different window type, so the tournament is reopened from the
            // new file name instead of being refreshed in place.
            if(tartalt!=ta)
            {
                parent.mer.turnierdatei = parent.dateiname;
                parent.closewindow();
                parent.mer.openTurnierfenster();
                dispose();
            }
            else
            {

                // Index is the class number minus minKlasse, matching the trimmed class vector.
                parent.aktklasse=(KlasseNeu3)tklasse.
                    elementAt(parent.aktKlasse-turnier.minKlasse);

            // The current round is capped to the class's round count, which is also the highest
            // valid index of its round vectors.
            if(parent.aktDurchgang>parent.aktklasse.durchgaenge)
            {
                parent.aktDurchgang = parent.aktklasse.durchgaenge;
            }



            // For the current form one of these two is null, since the other round vector holds
            // only null entries.
            parent.aktpaardurchgang = (PaarDurchgangNeu6) parent.aktklasse.
                paardurchgang.elementAt(parent.aktDurchgang);



            parent.aktteamdurchgang=(TeamDurchgangNeu6)parent.aktklasse.
                teamdurchgang.elementAt(parent.aktDurchgang);

            parent.refreshtitel();
            // restnamen gets one entry per class, from minKlasse to maxKlasse; existing entries
            // are kept.
            for(int ii=parent.restnamen.size();ii<=turnier.maxKlasse-turnier.minKlasse;ii++)
            {
                parent.restnamen.add(new Vector());
            }
            // The dialog closes before the parent updates its buttons and texts and selects its
            // frame again.
            dispose();
            parent.buttonstatus();
            parent.textstatus();
            try
            {
                parent.turnierFensterframe.setSelected(true);
            }
            catch(Exception e1)
            {
            }
        }
    }

    else
    {
        // The window is closed and the tournament is loaded again from the file name it had when
        // the dialog opened.
        parent.closewindow();
        parent.mer.turnierdatei=tdateialt;
        parent.mer.openTurnierfenster();
        dispose();
    }

 }
  }

}
}
