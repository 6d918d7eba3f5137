import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Vector;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class PaarTurnierFenster extends TurnierFenster 
implements ActionListener, PropertyChangeListener, Printable{


	int maxt;
	File file;
	Vector cpkt;
	int cpmod;
	int ret=0;

	
	@Override
	public void getcpat() {

		// These defaults must match the first list entry, the house table, because the listener
		// fires only when the selection changes.
		file = new File("ini/cpatH.dat");
		cpmod=0;
		maxt=43;
		ret=0;


		final JDialog dia = new JDialog(Merlin.frame,true);
		dia.setTitle("Meisterpunkteberechnung");
		JPanel ausw = new JPanel();
		ausw.setLayout(new GridLayout(0,2));
		final WholeNumberField ti = new WholeNumberField(aktklasse.anztischecp,2);
		final DezimalField cpf = new DezimalField(aktklasse.cpfactor,2);


		cpf.addFocusListener(new FocusListener () {

			public void focusGained(FocusEvent e) {
			}
			public void focusLost(FocusEvent e) {
				DezimalField ht = (DezimalField)e.getSource();
				int h = ht.getValue();
				ht.setValue(h);
			}});

		final JLabel til = new JLabel("Anzahl Tische ",JLabel.RIGHT);
		final JLabel cpfl = new JLabel("Faktor ",JLabel.RIGHT);
		final JLabel cpll = new JLabel("Meisterpunktetabelle: ",JLabel.RIGHT);

		if (aktklasse.sortierung.equals("1-Linie")) til.setText("Anzahl Paare");
		if (turnier.art.equals("Individual")) til.setText("Anzahl Spieler");
		final JComboBox cpliste = new JComboBox();

		cpliste.addItem("Tabelle Hausturniere");
		cpliste.addItem("Tabelle A");
		cpliste.addItem("Tabelle B");
		cpliste.addItem("Tabelle C");
		cpliste.addItem("Tabelle D");
		cpliste.addItem("Tabelle E");
		cpliste.addItem("Tabelle F");

		cpliste.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JComboBox cb = (JComboBox)e.getSource();
				String str = (String)cb.getSelectedItem();
				cpmod = cb.getSelectedIndex();
				cpfl.setVisible(true);
				cpf.setVisible(true);
				if (cpmod==0) {
					maxt=43;
					file = new File("ini/cpatH.dat");
					til.setVisible(true);
					ti.setVisible(true);
				}	
				else {
					maxt=0;
					file = new File("ini/cpat.dat");
					til.setVisible(false);
					ti.setVisible(false);
				}
				// Only the house table has a row per table count, so the count is capped at 43
				// there; for tables A–F it is left as is.
				if (maxt>0) aktklasse.anztischecp=Math.min(aktklasse.anztischecp,maxt);
				ti.setValue(aktklasse.anztischecp);	    	    		 
			}
		});

		ausw.add(cpll);
		ausw.add(cpliste); 
		ausw.add(til);      
		ausw.add(ti);       
		ausw.add(cpfl);
		ausw.add(cpf);

		JPanel bupane = new JPanel();
		Button bu = new Button();
		bu.okbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				aktklasse.anztischecp = ti.getValue();
				aktklasse.cpfactor = cpf.getValue();
				ret=0;

				String datei = file.getPath();
				try {
					FileInputStream filein = new FileInputStream(datei);
					ObjectInputStream in = new ObjectInputStream(filein);
					cpkt = (Vector) in.readObject();			
					in.close();
				} catch (IOException | ClassNotFoundException e1) {
				}

				ret=1;
				dia.dispose();
				dirty[aktKlasse]=true;
			}
		});  
		bu.exitbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Cancel leaves ret at 0, so no points are computed.
				ret=0;
				dia.dispose();
			}
		}); 
		bupane.add(bu.okbutton);
		bupane.add(bu.exitbutton);
		Container cont = dia.getContentPane();
		cont.setLayout(new BoxLayout(cont,BoxLayout.Y_AXIS));
		cont.add(ausw);
		cont.add(bupane);
		dia.pack();
		dia.setLocationRelativeTo(this);
		// The dialog is modal, so this call blocks until OK or Cancel disposes it, and ret is read
		// only afterwards.
		dia.setVisible(true);

		if (ret==1) {
			
			Vector cplist = new Vector();
			if (cpmod==0)
				cplist = (Vector)cpkt.elementAt(aktklasse.anztischecp);			
			else
				cplist = (Vector)cpkt.elementAt(cpmod);

			int j = 0; 
			int i = 0;  
			int plat=0;
			int lastpkt=0;
			int next=0;
			int anzteil=0;
			int faktor2=1;
			// Points are halved for two lines and halved again for individual events.
			if (aktklasse.sortierung.equals("2-Linien"))
				faktor2*=2;
			if (turnier.art.equals("Individual"))
				faktor2*=2;

			// Groups are walked until the list ends or a group's first link is 0.
			do { 	
				NameListe pl = (NameListe)((Vector)aktklasse.namen.elementAt(j)).elementAt(0);	      
				Object[] pkt = (Object[]) pl.punkte.elementAt(aktklasse.durchgaenge);
				i = (Integer)pkt[8];
				anzteil = (Integer)pkt[10]+1;
				next = (Integer)pkt[8];

				// pkt[8] verweist auf den nächsten Eintrag der Gruppe, 0 beendet die Kette
				do { 	
					pl = (NameListe)((Vector)aktklasse.namen.elementAt(gkon(i))).elementAt(pkon(i));	      
					pkt = (Object[]) pl.punkte.elementAt(aktklasse.durchgaenge);
					plat = (Integer)pkt[10];
					int help=0;
					// The rank is read in tenths, so 35 reads row 3; ranks past row 14 earn
					// nothing.
					if (plat/10<=14)
						help = (Integer)cplist.elementAt(plat/10);
					else help=0;
					// cpfactor is held in tenths: 30 points, factor 15, two lines gives
					// ceil(30*15/10/2) = ceil(22.5) = 23.
					help = (int)Math.ceil(help*aktklasse.cpfactor/10.0/faktor2);
					// For tables A–F, a score of 53% up to 57% guarantees at least the entry in
					// rows 19 down to 15, so 57% or more gets the best of all five.
					if (cpmod>0)	
						for (int jj=0; jj<5; jj++) 
							if ( (float)(Integer)pkt[3]/(Integer)pkt[4]*10>=53.0+jj)
								help=Math.max(help,(Integer)cplist.elementAt(19-jj));
					pl.cp = help;
					i = (Integer)pkt[8];
				} while (i>0);
				j++;
				if (j<aktklasse.namen.size())
					next = (Integer)((Object[])((NameListe)((Vector)aktklasse.namen.elementAt(j)).elementAt(0)).punkte.elementAt(aktDurchgang))[8];
			} while (j<aktklasse.namen.size() && next>0);

			aktklasse.cpstat = true;
		}
		textstatus();
		menustatus();  
	}

}
