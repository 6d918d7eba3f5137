import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class Merlin extends javax.swing.JPanel implements Serializable
{
 JDesktopPane desktop;

 BMVor BMdefault= new BMVor();

 /**
  * Builds and shows the internal frame for the BridgeMate defaults. desktop must already be set,
  * because the frame is added to it at the end.
  */
 public void getBMDefault()
 {	     // Dialog zum Ändern der Voreinstellungen für die BM

    JInternalFrame bmfr= new JInternalFrame("Merlin - BridgeMate-Einstellungen",
                                      true,true,true,true);
    final BridgeMateProperties bmpro= new BridgeMateProperties();
    final File bmfile=new File("ini/bmvor.ein");
    final BMVor bmprop=new BMVor();
    JPanel panel = new JPanel();
    GridBagLayout        gridBag  = new GridBagLayout();
    // This one constraints object is reused for every component. The layout keeps its own copy at
    // each setConstraints, but fill and insets carry over to all later components until they are
    // set again.
    GridBagConstraints   constraints = new GridBagConstraints();
    panel.setLayout(gridBag);
                                  // alle Atribute der Voreinstellungen auslesen
    bmprop.version=BMdefault.version;
    bmprop.verzeichnis=BMdefault.verzeichnis;
    bmprop.verzeichnis2=BMdefault.verzeichnis2;
    bmprop.verzeichnis3=BMdefault.verzeichnis3;
    bmprop.umlaut=BMdefault.umlaut;
    bmprop.usb=BMdefault.usb;
    bmprop.mini=BMdefault.mini;
    bmprop.ersetzen=BMdefault.ersetzen;
    bmprop.loadverteil=BMdefault.loadverteil;
    bmprop.clearscore=BMdefault.clearscore;
    bmprop.npgleichpass=BMdefault.npgleichpass;
    bmprop.testeausspiel=BMdefault.testeausspiel;
    bmprop.aktualisieredatabase=BMdefault.aktualisieredatabase;
    bmprop.aktualisierescores=BMdefault.aktualisierescores;
    bmprop.readnummern=BMdefault.readnummern;

    JLabel bml0 = new JLabel("BridgeMate Defaulteinstellungen");			//Beschriftung
    Font font = new Font("Arial", Font.BOLD, 16);
    bml0.setFont(font);
    constraints.gridx=0;							// Ort festlegen
    constraints.gridy=0;
    constraints.gridwidth=3;
    // HORIZONTAL is set only here and stays in force for every row below.
    constraints.fill=GridBagConstraints.HORIZONTAL;
    constraints.insets=new Insets(0,5,10,5);
    gridBag.setConstraints(bml0,constraints);
    panel.add(bml0);

    JLabel bmordl = new JLabel("BMPro - Verzeichnis: ");			//Beschriftung
    JTextField bmordt = new JTextField(bmprop.verzeichnis);
    JButton bmordbut = new JButton("Auswählen");
    constraints.gridx=0;							// Ort festlegen
    constraints.gridy=1;
    constraints.gridwidth=1;
    constraints.insets=new Insets(0,5,0,5);
    gridBag.setConstraints(bmordl,constraints);		//GridBagLayout aktivieren
    panel.add(bmordl);
    constraints.gridx=1;
    constraints.gridy=1;
    constraints.gridwidth=1;
    gridBag.setConstraints(bmordt,constraints);
    panel.add(bmordt);
    constraints.gridx=2;
    constraints.gridy=1;
    constraints.gridwidth=2;
    gridBag.setConstraints(bmordbut,constraints);
    panel.add(bmordbut);

    JLabel bmordl2 = new JLabel("BMPro - Verzeichnis: (2)");			//Beschriftung
    JTextField bmordt2 = new JTextField(bmprop.verzeichnis2);
    JLabel bmordl3 = new JLabel("Bridge Scorer - Verzeichnis:");			//Beschriftung
    JTextField bmordt3 = new JTextField(bmprop.verzeichnis3);
    JButton bmordbut2 = new JButton("Auswählen");
    JButton bmordbut3 = new JButton("Auswählen");
    JCheckBox bmum= new JCheckBox("Umlaute bei Namenübergabe an Bridgemates  \"umwandeln\"", bmprop.umlaut);
    JCheckBox bmers= new JCheckBox("Ersetzungsdatei bei Namenübergabe an Bridgemates  verwenden", bmprop.ersetzen);
    constraints.gridx=0;							// Ort festlegen
    constraints.gridy=2;
    constraints.gridwidth=1;
    gridBag.setConstraints(bmordl2,constraints);		//GridBagLayout aktivieren
    panel.add(bmordl2);
    constraints.gridx=1;
    constraints.gridy=2;
    constraints.gridwidth=1;
    gridBag.setConstraints(bmordt2,constraints);
    panel.add(bmordt2);
    constraints.gridx=2;
    constraints.gridy=2;
    constraints.gridwidth=2;
    gridBag.setConstraints(bmordbut2,constraints);
    panel.add(bmordbut2);
    constraints.gridx=0;							// Ort festlegen
    constraints.gridy=3;
    constraints.gridwidth=1;
    gridBag.setConstraints(bmordl3,constraints);		//GridBagLayout aktivieren
    panel.add(bmordl3);
    constraints.gridx=1;
    constraints.gridy=3;
    constraints.gridwidth=1;
    gridBag.setConstraints(bmordt3,constraints);
    panel.add(bmordt3);
    constraints.gridx=2;
    constraints.gridy=3;
    constraints.gridwidth=2;
    gridBag.setConstraints(bmordbut3,constraints);
    panel.add(bmordbut3);

    constraints.gridx=0;							// Ort festlegen
    constraints.gridy=4;
    constraints.gridwidth=4;
    gridBag.setConstraints(bmum,constraints);
    panel.add(bmum);

    JLabel voreinl = new JLabel("weitere Voreinstellungen festlegen");			//Beschriftung
    constraints.gridx=0;							// Ort festlegen
    // Row 5 holds no component, so the layout gives it no height and the gap costs no space.
    constraints.gridy=6;
    constraints.gridwidth=4;
    // Extra top inset separates this heading; row 7 resets the insets to zero so the following
    // check boxes sit tight.
    constraints.insets=new Insets(5,0,0,0);
    gridBag.setConstraints(voreinl,constraints);
    panel.add(voreinl);
    JCheckBox minicb= new JCheckBox("BMPro minimiern",bmprop.mini);
    constraints.gridx=0;							// Ort festlegen
    constraints.gridy=7;
    constraints.gridwidth=4;
    constraints.insets=new Insets(0,0,0,0);
    gridBag.setConstraints(minicb,constraints);
    panel.add(minicb);
    JCheckBox kombicb= new JCheckBox("Kombinierter Modus BM / BM II",bmprop.kombi);
    constraints.gridx=0;							// Ort festlegen
    constraints.gridy=8;
    constraints.gridwidth=4;
    constraints.insets=new Insets(0,0,0,0);
    gridBag.setConstraints(kombicb,constraints);
    panel.add(kombicb);
    JCheckBox vertcb= new JCheckBox("Verteilungen in den Server laden",bmprop.loadverteil);
    constraints.gridx=0;							// Ort festlegen
    constraints.gridy=9;
    constraints.gridwidth=4;
    constraints.insets=new Insets(0,0,0,0);
    gridBag.setConstraints(vertcb,constraints);
    panel.add(vertcb);

    JLabel servl = new JLabel("Score System");
    constraints.gridx=0;							// Ort festlegen
    constraints.gridy=10;
    constraints.gridwidth=1;
    gridBag.setConstraints(servl,constraints);
    panel.add(servl);
    JRadioButton servrb1= new JRadioButton("Bridge Scorer",bmprop.usb);
    constraints.gridx=1;							// Ort festlegen
    constraints.gridy=10;
    constraints.gridwidth=1;
    gridBag.setConstraints(servrb1,constraints);
    panel.add(servrb1);
    JRadioButton servrb2= new JRadioButton("Bridgemate",!bmprop.usb);
    constraints.gridx=2;							// Ort festlegen
    constraints.gridy=10;
    constraints.gridwidth=2;
    gridBag.setConstraints(servrb2,constraints);
    panel.add(servrb2);

    // Grouping makes Bridge Scorer and Bridgemate mutually exclusive; servrb1 alone decides usb.
    ButtonGroup rbg= new ButtonGroup();
    rbg.add(servrb1);
    rbg.add(servrb2);

    // Any stored version other than 2, including the 0 stored for Bridge Scorer, preselects "BM
    // 1", so exactly one button of this group is selected.
    JRadioButton bmversion1= new JRadioButton("BM 1",bmprop.version!=2);
    JRadioButton bmversion2= new JRadioButton("BM 2",bmprop.version==2);
    constraints.gridx=2;							// Ort festlegen
    constraints.gridy=11;
    constraints.gridwidth=1;
    gridBag.setConstraints(bmversion1,constraints);
    panel.add(bmversion1);
    constraints.gridx=3;							// Ort festlegen
    constraints.gridy=11;
    constraints.gridwidth=1;
    gridBag.setConstraints(bmversion2,constraints);
    panel.add(bmversion2);

    ButtonGroup rbg2= new ButtonGroup();
    rbg2.add(bmversion1);
    rbg2.add(bmversion2);

    JLabel voreinl2 = new JLabel("Voreinstellungen im Einlesefenster festlegen");			//Beschriftung
    constraints.gridx=0;							// Ort festlegen
    constraints.gridy=12;
    constraints.gridwidth=4;
    constraints.insets=new Insets(5,0,0,0);
    gridBag.setConstraints(voreinl2,constraints);
    panel.add(voreinl2);
    JCheckBox testauscb= new JCheckBox("Kontrakt auf Plausibilität testen",bmprop.testeausspiel);
    constraints.gridx=0;							// Ort festlegen
    constraints.gridy=13;
    constraints.gridwidth=4;
    constraints.insets=new Insets(0,0,0,0);
    gridBag.setConstraints(testauscb,constraints);
    panel.add(testauscb);
    JCheckBox noclearcb= new JCheckBox("Kein Überschreiben von Scores",bmprop.clearscore);
    constraints.gridx=0;							// Ort festlegen
    constraints.gridy=14;
    constraints.gridwidth=4;
    constraints.insets=new Insets(0,0,0,0);
    gridBag.setConstraints(noclearcb,constraints);
    panel.add(noclearcb);
    JCheckBox nppasscb= new JCheckBox("NP = Pass",bmprop.npgleichpass);
    constraints.gridx=0;							// Ort festlegen
    constraints.gridy=15;
    constraints.gridwidth=4;
    constraints.insets=new Insets(0,0,0,0);
    gridBag.setConstraints(nppasscb,constraints);
    panel.add(nppasscb);
    JCheckBox databasecb= new JCheckBox("Bei Movementänderungen Database aktualisieren",bmprop.aktualisieredatabase);
    constraints.gridx=0;							// Ort festlegen
    constraints.gridy=16;
    constraints.gridwidth=4;
    constraints.insets=new Insets(0,0,0,0);
    gridBag.setConstraints(databasecb,constraints);
    panel.add(databasecb);
    JCheckBox scorescb= new JCheckBox("Scoreänderungen in die Database übernehmen",bmprop.aktualisierescores);
    constraints.gridx=0;							// Ort festlegen
    constraints.gridy=17;
    constraints.gridwidth=4;
    constraints.insets=new Insets(0,0,0,0);
    gridBag.setConstraints(scorescb,constraints);
    panel.add(scorescb);
    JCheckBox spielernumerncb= new JCheckBox("Spielernummern nach kompletter Eingabe automatisch einlesen",bmprop.readnummern);
    constraints.gridx=0;							// Ort festlegen
    constraints.gridy=18;
    constraints.gridwidth=4;
    constraints.insets=new Insets(0,0,0,0);
    gridBag.setConstraints(spielernumerncb,constraints);
    panel.add(spielernumerncb);

    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
    Button buttons= new Button();
    buttonPanel.add(buttons.savebutton);
    buttonPanel.add(buttons.okbutton);
    buttonPanel.add(buttons.cancelbutton);
    constraints.gridx=0;
    constraints.gridy=19;
    constraints.gridwidth=4;
    // The button row spans all four columns and gets a top inset of 10 to set it apart from the
    // check boxes.
    constraints.insets=new Insets(10,5,0,5);
    gridBag.setConstraints(buttonPanel,constraints);
    panel.add(buttonPanel);


    // The chooser starts from the directory currently held in bmprop. A null result leaves both
    // the setting and the text field unchanged.
    bmordbut.addActionListener(new ActionListener()
    {public void actionPerformed(ActionEvent ae)
    {String retstr=new BridgeMate2(Merlin.this).changeverzeichnis(bmprop.verzeichnis,"BMPro");
     // On a non-null result, setting and field are updated together, so OK and Save, which read
     // the field, keep the chosen path.
     if (retstr!=null)
     {bmprop.verzeichnis=retstr;
      bmordt.setText(retstr);
     }


    }
    }
    );

    bmordbut2.addActionListener(new ActionListener()
    {public void actionPerformed(ActionEvent ae)
    {String retstr=new BridgeMate2(Merlin.this).changeverzeichnis(bmprop.verzeichnis2,"BMPro");
     if (retstr!=null)
     {bmprop.verzeichnis2=retstr;
      bmordt2.setText(retstr);
     }


    }
    }
    );
// The third directory belongs to the Bridge Scorer and is chosen with the "BSC" variant, unlike
// the two BMPro directories.
bmordbut3.addActionListener(new ActionListener()
    {public void actionPerformed(ActionEvent ae)
    {String retstr=new BridgeMate2(Merlin.this).changeverzeichnis(bmprop.verzeichnis3,"BSC");
     if (retstr!=null)
     {bmprop.verzeichnis3=retstr;
      bmordt3.setText(retstr);
     }


    }
    }
    );
    // Cancel discards nothing explicitly; edits live only in the widgets and in bmprop, which this
    // frame alone uses.
    buttons.cancelbutton.addActionListener(new ActionListener()
    {public void actionPerformed(ActionEvent ae)
    {
      bmfr.setVisible(false);
    }
    }
    );
    buttons.okbutton.addActionListener(new ActionListener()
    {public void actionPerformed(ActionEvent ae)
    {bmprop.verzeichnis=bmordt.getText();
     bmprop.verzeichnis2=bmordt2.getText();
     bmprop.verzeichnis3=bmordt3.getText();
     bmprop.umlaut=bmum.isSelected();
     bmprop.ersetzen=bmers.isSelected();
     bmprop.mini=minicb.isSelected();
     bmprop.kombi=kombicb.isSelected();
     bmprop.usb=servrb1.isSelected();
     // The stored version follows the score system: Bridge Scorer always stores 0, Bridgemate
     // stores 1 for "BM 1" and 2 for "BM 2". The BM radio buttons are ignored while Bridge Scorer
     // is selected.
     if (bmprop.usb)bmprop.version=0;
     else if (bmversion1.isSelected())bmprop.version=1;
     else bmprop.version=2;
     bmprop.loadverteil=vertcb.isSelected();
     bmprop.loadverteil=vertcb.isSelected();
     bmprop.npgleichpass=nppasscb.isSelected();
     bmprop.clearscore=noclearcb.isSelected();
     bmprop.testeausspiel=testauscb.isSelected();
     bmprop.aktualisieredatabase=databasecb.isSelected();
     bmprop.aktualisierescores=scorescb.isSelected();
     bmprop.readnummern=spielernumerncb.isSelected();
     BMdefault.npgleichpass=bmprop.npgleichpass;
     BMdefault.clearscore=bmprop.clearscore;
     BMdefault.testeausspiel=bmprop.testeausspiel;
     BMdefault.aktualisieredatabase=bmprop.aktualisieredatabase;
     BMdefault.aktualisierescores=bmprop.aktualisierescores;
     BMdefault.verzeichnis=bmprop.verzeichnis;
     BMdefault.verzeichnis2=bmprop.verzeichnis2;
     BMdefault.verzeichnis3=bmprop.verzeichnis3;
     BMdefault.umlaut=bmprop.umlaut;
     BMdefault.mini=bmprop.mini;
     BMdefault.kombi=bmprop.kombi;
     BMdefault.usb=bmprop.usb;
     BMdefault.version=bmprop.version;
     BMdefault.loadverteil=bmprop.loadverteil;
     BMdefault.ersetzen=bmprop.ersetzen;
     BMdefault.readnummern=bmprop.readnummern;
      bmfr.setVisible(false);
    }
    }
    );
    // Save applies the same copy as OK and also writes bmprop to ini/bmvor.ein, which is resolved
    // against the working directory.
    buttons.savebutton.addActionListener(new ActionListener()
    {public void actionPerformed(ActionEvent ae)
    {try
    {
     bmprop.verzeichnis=bmordt.getText();
     bmprop.verzeichnis2=bmordt2.getText();
     bmprop.verzeichnis3=bmordt3.getText();
     bmprop.umlaut=bmum.isSelected();
     bmprop.ersetzen=bmers.isSelected();
     bmprop.mini=minicb.isSelected();
     bmprop.kombi=kombicb.isSelected();
     bmprop.usb=servrb1.isSelected();
     if (bmprop.usb)bmprop.version=0;
     else if (bmversion1.isSelected())bmprop.version=1;
     else bmprop.version=2;
     bmprop.loadverteil=vertcb.isSelected();
     bmprop.npgleichpass=nppasscb.isSelected();
     bmprop.clearscore=noclearcb.isSelected();
     bmprop.testeausspiel=testauscb.isSelected();
     bmprop.aktualisieredatabase=databasecb.isSelected();
     bmprop.readnummern=spielernumerncb.isSelected();
     bmprop.aktualisierescores=scorescb.isSelected();
     BMdefault.npgleichpass=bmprop.npgleichpass;
     BMdefault.clearscore=bmprop.clearscore;
     BMdefault.testeausspiel=bmprop.testeausspiel;
     BMdefault.aktualisieredatabase=bmprop.aktualisieredatabase;
     BMdefault.verzeichnis=bmprop.verzeichnis;
     BMdefault.verzeichnis2=bmprop.verzeichnis2;
     BMdefault.verzeichnis3=bmprop.verzeichnis3;
     BMdefault.mini=bmprop.mini;
     BMdefault.kombi=bmprop.kombi;
     BMdefault.usb=bmprop.usb;
     BMdefault.version=bmprop.version;
     BMdefault.umlaut=bmprop.umlaut;
     BMdefault.ersetzen=bmprop.ersetzen;
     BMdefault.loadverteil=bmprop.loadverteil;
     BMdefault.readnummern=bmprop.readnummern;
     BMdefault.aktualisierescores=bmprop.aktualisierescores;
     // A new FileOutputStream replaces any existing file. If it cannot be opened (for example, if
     // the ini folder is missing), FileNotFoundException skips the hide below and the frame stays
     // open with BMdefault already updated.
     bmpro.speicherProperties(new FileOutputStream(bmfile),bmprop);
     bmfr.setVisible(false);
    }
    catch(FileNotFoundException e){}
    }
    }
    );

    // The frame is packed after all rows are added, so its size fits the finished grid.
    bmfr.setContentPane(panel);
    bmfr.pack();
    desktop.add(bmfr,5);
    bmfr.setVisible(true);
 }
 
 /**
  * Bestimmt die Versionsnummer aus der Datei "dat";
  * liefert 0, wenn die Datei nicht gelesen werden kann.
  */
 public int getVersionNumber(String dat) 
 {  int retint=0;
    // On IOException the message goes to stderr and 0 is returned, so callers cannot tell an
    // unreadable file from version 0.0.0.0.
    try
    {int[] retv=PRGVersion.getNummer(dat);
	
	for (int i=0; i<4; i++) retint=retint*10+retv[i];
    }
    catch (IOException e) {System.err.println(dat+" nicht gefunden");}
    return retint;
 }

 /**
  * Opens the database view as an internal frame on the shared desktop.
  */
 private void showdatenbank()
 {  ShowSPSData showsps= new ShowSPSData(this);
    // Packing before showing sizes the frame to its contents.
    showsps.pack();
    desktop.add(showsps,2);
    showsps.setVisible(true);
 }

}
