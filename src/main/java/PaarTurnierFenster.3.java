import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.Timer;

public class PaarTurnierFenster
    extends TurnierFenster
    implements ActionListener, PropertyChangeListener, Printable {

// E-Mailabfrage

String testnam;
int[]		anznamenneu;
private Task	task;
JProgressBar	pbar;
JLabel		anzeige;
JTextField[]	datum;

// das E-Mail-Einlesen absichern

Vector nameneinframe;
Vector moveeingabeframe;

	public void getdat() {

// gibt es eine Namen- oder Movementeingabe offen, dann <return>

		 if (nameneinframe.size() > aktKlasse && nameneinframe.elementAt(aktKlasse) != null) {
			JOptionPane.showMessageDialog(desk,"Vor der E-Mail-Abfrage bitte erst die Namenseingabe schliessen","Merlin - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
			return;
		}
		if (moveeingabeframe.size() > aktKlasse && moveeingabeframe.elementAt(aktKlasse) != null) {
			JOptionPane.showMessageDialog(desk,"Vor der E-Mail-Abfrage bitte erst die Movementeingabe beenden","Merlin - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
			return;
		}

// Zaehler fuer neue Namen

		anznamenneu = new int[2];

		String speichstring = "";
		String speichclubnummer = "";

// zunaechst nach Club-Nummer suchen

		String dateiname = "";
		// The archive file is named after the tournament date string, or after the default names
		// file when that is empty.
		if (turnier.datumstring.length() > 0) dateiname = turnier.datumstring;
		else dateiname = mer.namendatei;

		// Any failure here, such as a missing file, leaves the club number empty in the dialog.
		try {  //  in das Namensarchiv schauen

		        FileInputStream fis = new FileInputStream("namen/" + dateiname);
		        ObjectInputStream ois = new ObjectInputStream(fis);
		        int anzanzeilen = ois.readInt();
		        char zeichnamen[] = new char[anzanzeilen];
		        // The reads must follow the archive layout: an int count, then count/3 chars, then
		        // the ClubDatenNeu3 object; a count of 30 skips 10 chars.
		        for(int i=0;i<anzanzeilen/3;i++) zeichnamen[i] = ois.readChar();
		        ClubDatenNeu3 club1 = (ClubDatenNeu3) ois.readObject();
		        speichclubnummer = club1.clubnummer;
		}  catch (Exception e) {}

// Abfrage-Datum als Tag.Monat.Jahr

		GregorianCalendar c = new GregorianCalendar();
		c.setTime(turnier.datum);
		// Calendar.MONTH counts from zero, so day 5 with MONTH 2 gives "5.3." plus the year, with
		// no zero padding.
		speichstring = "" + c.get(Calendar.DAY_OF_MONTH) + "." + (c.get(Calendar.MONTH)+1)
			+ "." + c.get(Calendar.YEAR);

		// These are final arrays so that the button listeners can hand the entered values back to
		// this method.
		final String[] abfr = new String[2];
		abfr[0] = ""; abfr[1] = "";

		final JOptionPane optionPane = new JOptionPane();
		final JDialog dialog = optionPane.createDialog(desk,"Online - Anmeldungen");

// Abfrage von Turnierdatum und Club-Nummer

			JPanel panel = new JPanel();
			GridBagLayout gridbag = new GridBagLayout();
			GridBagConstraints c1 = new GridBagConstraints();
			panel.setLayout(gridbag);

			JLabel labelueber = new JLabel("Turnierauswahl für Online-Anmeldungen");

			c1.gridx = 0; c1.gridy = 0; c1.gridwidth = 2;
			c1.insets = new Insets(10,5,10,5);
			gridbag.setConstraints(labelueber,c1);
			panel.add(labelueber);

			JLabel label = new JLabel("Turnierdatum");
			c1.gridx = 0; c1.gridy = 1; c1.gridwidth = 1; c1.insets = new Insets(0,0,0,0);
			gridbag.setConstraints(label,c1);
			panel.add(label);

			JLabel label1 = new JLabel("Clubkennung");
			c1.gridx = 0; c1.gridy = 2; c1.gridwidth = 1;
			gridbag.setConstraints(label1,c1);
			panel.add(label1);

			final JTextField datumfeld = new JTextField(speichstring,8);
			c1.gridx = 1; c1.gridy = 1; c1.gridwidth = 1;
			gridbag.setConstraints(datumfeld,c1);
			panel.add(datumfeld);

			// die Clubkennung ist nur fuer bestimmte Lizenzen aenderbar
			final JTextField nummfeld = new JTextField(speichclubnummer,8);
			if (mer.lizenz.equals("Max Mustermann") || mer.regnr == 100190) {
				nummfeld.setEditable(true);
				nummfeld.setEnabled(true);
			} else {
				nummfeld.setEditable(false);
				nummfeld.setEnabled(false);
			}

			c1.gridx = 1; c1.gridy = 2; c1.gridwidth = 1;
			gridbag.setConstraints(nummfeld,c1);
			panel.add(nummfeld);

			final JPanel button = new JPanel();
			final JButton okbutton = new JButton("Ok");
			final JButton abbruchbutton = new JButton("Abbruch");
			okbutton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ev) {
					abfr[0] = datumfeld.getText();
					abfr[1] = nummfeld.getText();
					dialog.setVisible(false);
				}
			});

			abbruchbutton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ev) {
					abfr[0] = ""; abfr[1] = "";
					dialog.setVisible(false);
				}
			});

			button.add (okbutton);
			button.add(abbruchbutton);
			c1.gridx = 0; c1.gridy = 3; c1.gridwidth = 2;
			c1.insets = new Insets(10,0,10,0);
			gridbag.setConstraints(button,c1);
			panel.add(button);

			dialog.setContentPane(panel);
			dialog.pack();
			// The dialog from createDialog is modal, so this call blocks until Ok or Abbruch hides
			// it and abfr is filled.
			dialog.setVisible(true);

		testnam = abfr[0] + ";" + abfr[1];
		// Abbruch, closing the window, or Ok with both fields empty all give ";" and end the
		// method without polling.
		if (testnam.equals(";")) return;

	final JInternalFrame   frame = new JInternalFrame("Merlin - Info",false, true);

		JPanel panel1 = new JPanel();
		final JPanel panel2 = new JPanel();
		BoxLayout boxlayout = new BoxLayout(panel2,BoxLayout.Y_AXIS);
		panel2.setLayout(boxlayout);
		anzeige = new JLabel("<html>88.88.  12:88 Uhr: <br>Keine E-Mail Anmeldungen</html>");
		panel2.add(anzeige);
		panel2.add(new JLabel(" "));
		pbar = new JProgressBar(0,100);
		pbar.setIndeterminate(true);
		pbar.setStringPainted(true);
		pbar.setString("Verbindung mit Mail-Server aufbauen");
		panel2.add(pbar);
		panel2.add(new JLabel(" "));
		JLabel label2 = new JLabel("<html><font color=red>Während des Einlesens weder die Namen- <br>noch die Movementeingabe öffnen !!</html>");
		panel2.add(label2);
		panel1.add(panel2);
		Button button1 = new Button();

		final ActionListener listener = new ActionListener() {
			 public void actionPerformed(ActionEvent event) {
				 task = new Task();
				 task.addPropertyChangeListener(PaarTurnierFenster.this);
				 task.execute();
				 frame.setVisible(true);
			}
		};

		// 300000 ms is five minutes; every tick starts a fresh Task and shows the info frame
		// again.
		final Timer timer = new Timer(300000,listener);

		button1.exitbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev){
				frame.setVisible(false);
				// Only this button stops the timer; Ok just hides the frame and polling goes on.
				timer.stop();
			}
		});

		button1.okbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {

				// Ok clears both new-name counters.
				anznamenneu[0] = 0; anznamenneu[1] = 0;
	  		frame.setVisible(false);
			}
		});

		panel1.add(button1.okbutton);
		panel1.add(button1.exitbutton);

		Container pan = frame.getContentPane();
		pan.add(panel1);
		frame.pack();
		// This replaces the placeholder text before the frame is first shown.
		anzeige.setText("<html>Suche E-Mails ...  </html>");

		desk.add(frame);
		frame.setVisible(true);

// Nun wird alle fuenf Minuten abgefragt

		timer.setInitialDelay(10000);
		// The first poll starts after 10000 ms, which is ten seconds.
		timer.start();
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {

		if ("progress" == evt.getPropertyName()) {
			int progress = (Integer) evt.getNewValue();
			if (progress == 1) pbar.setString("E-Mails downloaden");
			// Progress 1 means downloading; higher values show a real bar, and progress 4 displays
			// "Teste Mail Nr. 3".
			if (progress > 1) pbar.setIndeterminate(false);
	        pbar.setValue(progress);
	        pbar.setString("Teste Mail Nr. " + (progress-1));
		}
	}
}
