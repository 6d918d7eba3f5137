/*
 * Builds a fixed set of icon buttons in public fields for dialogs to pick from; the Button
 * instance itself is never configured. The constructor loads each icon from the images folder,
 * places the label below the icon, and gives every button an action command so a shared
 * ActionListener can tell them apart, except that both print buttons send print. A few buttons
 * also get keyboard mnemonics at the end.
 */
import java.awt.event.KeyEvent;
import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;

//=========================================Button UI-Hilfsklasse==========================================================
public class Button extends JButton
{
    /**
     * All twenty buttons are created by the constructor, so none is null once a Button exists.
     */
    public  JButton helpbutton, savebutton, saveasbutton, loadbutton,
         okbutton, cancelbutton, exitbutton, printbutton, printbutton2,
         neubutton, killbutton, nextbutton, prevbutton,  monitorbutton, 
         changebutton, farbebutton, sendbutton, fragebutton, exportbutton, gewichtbutton;

  /**
   * A relative path, so ImageIcon resolves the image files against the working directory rather
   * than the classpath; a missing file does not throw, and the button then shows only its text.
   */
  String images    = "images/";

  /**
   * Package-private, so only classes in the same package can create the set; each call loads the
   * icons anew and makes new button objects.
   */
  Button()
  {
    // Icons are created once here and some are shared: saveicon serves Speichern and Speichern
    // als, sendicon serves Senden and Exportieren, and hicon serves Hilfe and the question button.
    ImageIcon nexticon = new ImageIcon(images+"vor.gif");
    ImageIcon previcon = new ImageIcon(images+"rueck.gif");
    ImageIcon hicon = new ImageIcon(images+"Help.gif");
    ImageIcon okicon = new ImageIcon(images+"Ok.gif");
    ImageIcon saveicon = new ImageIcon(images+"save.gif");
    ImageIcon loadicon = new ImageIcon(images+"open.gif");
    ImageIcon cancelicon = new ImageIcon(images+"Cancel.gif");
    ImageIcon exiticon = new ImageIcon(images+"exit.gif");
    ImageIcon printicon = new ImageIcon(images+"print.gif");
    ImageIcon print2icon = new ImageIcon(images+"print2.gif");
    ImageIcon neuicon = new ImageIcon(images+"new.gif");
    ImageIcon killicon = new ImageIcon(images+"kill.gif");
    ImageIcon monitoricon = new ImageIcon(images+"monitor.gif");
    ImageIcon changeicon = new ImageIcon(images+"change.gif");
    ImageIcon sendicon = new ImageIcon(images+"send.gif");
    ImageIcon farbeicon = new ImageIcon(images+"newfarbe.gif");
    ImageIcon gewichticon = new ImageIcon(images+"gewicht.gif");

    // Text below and centred under the icon is the layout every button here uses.
    nextbutton = new JButton ("+",nexticon);
    nextbutton.setVerticalTextPosition(AbstractButton.BOTTOM);
    nextbutton.setHorizontalTextPosition(AbstractButton.CENTER);
    nextbutton.setActionCommand("next");
    nextbutton.setToolTipText("+1");

    // The minus button sends the command vor, not a name matching its label, so listeners must
    // test for vor.
    prevbutton = new JButton ("-",previcon);
    prevbutton.setVerticalTextPosition(AbstractButton.BOTTOM);
    prevbutton.setHorizontalTextPosition(AbstractButton.CENTER);
    prevbutton.setActionCommand("vor");
    prevbutton.setToolTipText("-1");


    helpbutton = new JButton ("Hilfe",hicon);
    helpbutton.setVerticalTextPosition(AbstractButton.BOTTOM);
    helpbutton.setHorizontalTextPosition(AbstractButton.CENTER);
    helpbutton.setActionCommand("hilfe");
    helpbutton.setToolTipText("Hilfefenster anzeigen");

    savebutton = new JButton ("Speichern",saveicon);
    savebutton.setVerticalTextPosition(AbstractButton.BOTTOM);
    savebutton.setHorizontalTextPosition(AbstractButton.CENTER);
    savebutton.setActionCommand("save");
    savebutton.setToolTipText("Daten speichern");

    neubutton = new JButton ("Neu",neuicon);
    neubutton.setVerticalTextPosition(AbstractButton.BOTTOM);
    neubutton.setHorizontalTextPosition(AbstractButton.CENTER);
    neubutton.setActionCommand("neu");
    neubutton.setToolTipText("Daten neu erzeugen");


    // The label and tooltip contain umlauts, so the source file must be compiled with a matching
    // encoding.
    killbutton = new JButton ("Löschen",killicon);
    killbutton.setVerticalTextPosition(AbstractButton.BOTTOM);
    killbutton.setHorizontalTextPosition(AbstractButton.CENTER);
    killbutton.setActionCommand("kill");
    killbutton.setToolTipText("Daten löschen");

    saveasbutton = new JButton ("Speichern als",saveicon);
    saveasbutton.setVerticalTextPosition(AbstractButton.BOTTOM);
    saveasbutton.setHorizontalTextPosition(AbstractButton.CENTER);
    saveasbutton.setActionCommand("saveas");
    saveasbutton.setToolTipText("Daten speichern als");

    loadbutton = new JButton("Laden",loadicon);
    loadbutton.setVerticalTextPosition(AbstractButton.BOTTOM);
    loadbutton.setHorizontalTextPosition(AbstractButton.CENTER);
    loadbutton.setActionCommand("load");
    loadbutton.setToolTipText("Daten laden"); 

    okbutton = new JButton ("Ok",okicon);
    okbutton.setVerticalTextPosition(AbstractButton.BOTTOM);
    okbutton.setHorizontalTextPosition(AbstractButton.CENTER);
    okbutton.setActionCommand("ok");
    okbutton.setToolTipText("Eingaben übernehmen");

    cancelbutton = new JButton ("Abbruch",cancelicon);
    cancelbutton.setVerticalTextPosition(AbstractButton.BOTTOM);
    cancelbutton.setHorizontalTextPosition(AbstractButton.CENTER);
    cancelbutton.setActionCommand("cancel");
    cancelbutton.setToolTipText("Eingaben nicht übernehmen");

    // The label includes literal double quotes, so the button shows "Exit" with the quotes.
    exitbutton = new JButton ("\"Exit\"",exiticon);
    exitbutton.setVerticalTextPosition(AbstractButton.BOTTOM);
    exitbutton.setHorizontalTextPosition(AbstractButton.CENTER);
    exitbutton.setActionCommand("exit");
    exitbutton.setToolTipText("Fenster schließen");

    printbutton = new JButton ("Drucken",printicon);
    printbutton.setVerticalTextPosition(AbstractButton.BOTTOM);
    printbutton.setHorizontalTextPosition(AbstractButton.CENTER);
    printbutton.setActionCommand("print");
    printbutton.setToolTipText("Fensterinhalt ausdrucken");

    // Shares the command print with printbutton, so a listener cannot tell them apart by command
    // alone; only the icon and tooltip differ.
    printbutton2  = new JButton ("Drucken",print2icon);
    printbutton2.setVerticalTextPosition(AbstractButton.BOTTOM);
    printbutton2.setHorizontalTextPosition(AbstractButton.CENTER);
    printbutton2.setActionCommand("print");
    printbutton2.setToolTipText("Ausdruck direkt starten");

    monitorbutton = new JButton ("Monitor",monitoricon);
    monitorbutton.setVerticalTextPosition(AbstractButton.BOTTOM);
    monitorbutton.setHorizontalTextPosition(AbstractButton.CENTER);
    monitorbutton.setActionCommand("monitor");
    monitorbutton.setToolTipText("Auf dem Monitor anzeigen");

    changebutton = new JButton ("Change",changeicon);
    changebutton.setVerticalTextPosition(AbstractButton.BOTTOM);
    changebutton.setHorizontalTextPosition(AbstractButton.CENTER);
    changebutton.setActionCommand("change");
    changebutton.setToolTipText("Anzeigemodus wechseln");


     sendbutton = new JButton ("Senden",sendicon);
    sendbutton.setVerticalTextPosition(AbstractButton.BOTTOM);
    sendbutton.setHorizontalTextPosition(AbstractButton.CENTER);
    sendbutton.setActionCommand("send");
    sendbutton.setToolTipText("Datei(en) senden");


     // Reuses sendicon, so export and send look alike and differ by label and command only.
     exportbutton = new JButton ("Exportieren",sendicon);
    exportbutton.setVerticalTextPosition(AbstractButton.BOTTOM);
    exportbutton.setHorizontalTextPosition(AbstractButton.CENTER);
    exportbutton.setActionCommand("export");
    exportbutton.setToolTipText("Daten exportieren");


    farbebutton = new JButton ("Neue Farbe",farbeicon);
    farbebutton.setVerticalTextPosition(AbstractButton.BOTTOM);
    farbebutton.setHorizontalTextPosition(AbstractButton.CENTER);
    farbebutton.setActionCommand("farbe");
    farbebutton.setToolTipText("Neue Farbe auswählen");


    // Neither this nor gewichtbutton gets a tooltip; both show ? as their label and are told apart
    // by icon and command.
    fragebutton = new JButton ("?",hicon);
    fragebutton.setVerticalTextPosition(AbstractButton.BOTTOM);
    fragebutton.setHorizontalTextPosition(AbstractButton.CENTER);
    fragebutton.setActionCommand("frage");

    
    gewichtbutton = new JButton ("?",gewichticon);
    gewichtbutton.setVerticalTextPosition(AbstractButton.BOTTOM);
    gewichtbutton.setHorizontalTextPosition(AbstractButton.CENTER);
    gewichtbutton.setActionCommand("gewicht");


    // Mnemonics give Alt-key shortcuts for these six buttons only; the rest have none.
    helpbutton.setMnemonic(KeyEvent.VK_H);
    exitbutton.setMnemonic(KeyEvent.VK_X);
    okbutton.setMnemonic(KeyEvent.VK_O);
    cancelbutton.setMnemonic(KeyEvent.VK_C);
    printbutton.setMnemonic(KeyEvent.VK_P);
    // Takes the same P mnemonic as printbutton, matching their shared print command.
    printbutton2.setMnemonic(KeyEvent.VK_P);

   }

}
