import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.Vector;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableColumn;

/**
 * Team-tournament window. It adds a dialog for round warnings, a lookup of the print status of
 * stored private scores, and the export of a single table row to a file.
 */
public class TeamTurnierFenster extends TurnierFenster implements 
			ActionListener,PropertyChangeListener, Printable
{

	JTextField[] datum;
	File file;
	/**
	 * Opens the list of round warnings for the current Durchgang. Only the qualification class or
	 * only the main classes are offered, depending on whether aktKlasse is 0.
	 */
	public void getwarnungen(){
		JInternalFrame ifr = new JInternalFrame("Rndenwarnungen aktivieren",true,true,true,true);
		Vector<Object[]> nhv = new Vector<Object[]>();
		for (int kl = turnier.minKlasse; kl <= turnier.maxKlasse; kl++){
			KlasseNeu3 klh = (KlasseNeu3)klasse.elementAt(kl-turnier.minKlasse);
			TeamDurchgangNeu6 tdh = (TeamDurchgangNeu6)klh.teamdurchgang.elementAt(aktDurchgang);
			for (int i = 0; i < tdh.movements.size(); i++){
				TeamMovegrunddatenNeu md = (TeamMovegrunddatenNeu)tdh.movements.elementAt(i);
				// The slot order is fixed, because the OK handler below casts oh[0] to Integer,
				// oh[1] to String, oh[2] to Integer, oh[3] to Color and oh[4] to String.
				Object[] obh = new Object[5];
				obh[0] = kl;
				obh[1] = klh.bezeichnung;
				obh[2] = md.tischreihe;
				obh[3] = md.zettelfarbe;
				obh[4] = md.tischfarbe;
				// nur Quali oder Hauptklassen anbieten
				if ((aktKlasse == 0 && kl == 0) || (aktKlasse > 0 && kl > 0))
						nhv.add(obh);
						
			}
		}
		String[] kop = {"Warnung anzeigen","klasse","Bezeichnung","Tischreihe","Tischfarbe","Warnung vor Runde","angezeigter Text"};
		WarnungTab wtmod = new WarnungTab(kop);
		final JTable wt = new JTable(wtmod); 

		TableColumn column = null;
	    int[] tabreit = new int[7];
	    tabreit[0] = 110;
	    tabreit[1] = 50;
	    tabreit[2] = 80;
	    tabreit[3] = 80;
	    tabreit[4] = 70;
	    tabreit[5] = 120;
	    tabreit[6] = 300;
		    
		int maxbreit = 0;
		for (int i = 0; i < 7; i++){
			column = wt.getColumnModel().getColumn(i);
			column.setPreferredWidth(tabreit[i]);
			column.setMinWidth(tabreit[i]);
			
			maxbreit += tabreit[i];
		}

			// The height is capped at 10 rows. With a row height of 16 and 3 entries in
			// warnmeldungen this gives min(165, 16*7+5 = 117) = 117 pixels.
			wt.setPreferredScrollableViewportSize(new Dimension(maxbreit,Math.min(wt.getRowHeight()*10+5, wt.getRowHeight()*(warnmeldungen.size()+4) + 5)));
		wt.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);


		Button b = new Button();

		JPanel p= new JPanel();
		p.setLayout(new BoxLayout(p,BoxLayout.Y_AXIS));
		p.add(new JScrollPane(wt));
		JPanel p1 = new JPanel();

		b.okbutton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				ifr.dispose();
			}
		});
		b.neubutton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				final JInternalFrame ifr2 = new JInternalFrame("Neu Warnung",true,true,true,true);
				final JComboBox ausb = new JComboBox();
				for (int i=0;i<nhv.size();i++){
					Object[] oh = (Object[])nhv.elementAt(i);
					ausb.addItem("Klasse "+oh[0]+" "+oh[1]+" Tischreihe " + oh[2] + " " + oh[4]);
				}
				JPanel p0 = new JPanel();
				p0.setLayout(new BoxLayout(p0,BoxLayout.Y_AXIS));
				JPanel p = new JPanel();
				JLabel hl = new JLabel("Neue Warnung einf\u00fcgen f\u00fcr:");
				p.add(hl);
				p.add(ausb);
				p0.add(p);
				
				
		    	Button b = new Button();
				JPanel bp = new JPanel();
		    	bp.add(b.okbutton);
		    	b.okbutton.addActionListener(new ActionListener(){
					public void actionPerformed(ActionEvent e)
		        	{
		        		// The combo box selects its first item when filled, so sel indexes nhv
		        		// whenever nhv is not empty.
		        		int sel = ausb.getSelectedIndex();
		        		Object[] oh = (Object[])nhv.elementAt(sel);
		        		Warnmeldungen wm = new Warnmeldungen();
		        	    wm.klasse = (Integer)oh[0];
		        	   	wm.klassename = (String)oh[1];
		        	   	// A new warning starts active at round 0 with a placeholder text, both to
		        	   	// be edited in the table.
		        	   	wm.runde = 0;
		        	   	wm.tischcolor = (Color)oh[3];
		        	   	wm.tischfarbe = (String)oh[4];
		        	   	wm.tischreihe = (Integer)oh[2];
		        	   	wm.warnaktiv =1;
		        	   	wm.warntext = " Nach dieser Runde ?";
		        	   	if (aktKlasse ==0)
		        	   		((Vector<Warnmeldungen>)warnmeldungenQuali.elementAt(aktDurchgang)).add(wm);
		        	   	else
		        			((Vector<Warnmeldungen>)warnmeldungen.elementAt(aktDurchgang)).add(wm);
		        	   	wtmod.fireTableRowsInserted(((Vector<Warnmeldungen>)warnmeldungen.elementAt(aktDurchgang)).size()-1,((Vector<Warnmeldungen>)warnmeldungen.elementAt(aktDurchgang)).size()-1);	
		          		ifr2.dispose();
		          		dirtyturnier = true;
		          		
	
		        	}
				});
		        b.cancelbutton.addActionListener(new ActionListener(){
			       	public void actionPerformed(ActionEvent e)
		        	{
			           	ifr2.dispose();
		          		
	
		        	}
				});
		    	bp.add(b.cancelbutton);
		    	p0.add(bp);
		    	ifr2.setContentPane(p0);
                ifr2.pack();
		    	// Layer 6 keeps this dialog above the warning list, which sits on layer 5.
		    	desk.add(ifr2,new Integer(6));
		    	ifr2.setVisible(true);
			}
		});
		b.killbutton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				// The table row index is used directly as the index into the current Durchgang's
				// warning vector. A value of -1 means no row is selected.
				int sel = wt.getSelectedRow();
				if (sel >= 0){
					if (aktKlasse ==0)
	        	   		((Vector<Warnmeldungen>)warnmeldungenQuali.elementAt(aktDurchgang)).remove(sel);
					else
						((Vector<Warnmeldungen>)warnmeldungen.elementAt(aktDurchgang)).remove(sel);
					wtmod.fireTableRowsDeleted(sel,sel);	
					dirtyturnier = true;
				}

			}
		});
		b.neubutton.setToolTipText("Neue Warnung einf\u00fcgen");
		b.killbutton.setToolTipText("Selektierte Warnung l\u00f6schen");
		p1.add(b.neubutton);
		p1.add(b.killbutton);
		p1.add(Box.createHorizontalStrut(20));
		p1.add(b.okbutton);
		p.add(p1);
		ifr.setContentPane(p);
        ifr.pack();
		desk.add(ifr,new Integer(5));
    	ifr.setVisible(true);
	}


	/**
	 * Refreshes druckaktiv for every class from minKlasse to maxKlasse. druckaktiv is indexed by
	 * class number, so it must cover maxKlasse.
	 */
	public void getallsdsstatus(){
		if (spsclient == null)
			spsclient = new StorePrivatscores(aktklasse, aktKlasse,turnier,turniernrprivprt,this);
		// The client is created once and reused. A connection is set only when not running as a
		// derby client.
		if (! derbyclient)
			spsclient.setConnection();

		String retob[];
		for (int i = turnier.minKlasse; i <= turnier.maxKlasse; i++){
			retob = spsclient.getstatus(i);
			int retst = Integer.parseInt(retob[0]);
			if (retst == 1)
				druckaktiv[i] = true;
			else
				druckaktiv[i] = false;	
		}	
	}

	@Override
	public void getsdsstatus(){
		if (spsclient == null)
			spsclient = new StorePrivatscores(aktklasse, aktKlasse,turnier,turniernrprivprt,this);
		if (! derbyclient)
			spsclient.setConnection();

		String retob[];
		// retob[0] is the status: 1 means active, 0 means deactivated, anything else means the
		// class is not assigned. retob[1] and retob[2] are the Durchgang and the half, and each is
		// shown only if it is above 0. For example, {"1","2","1"} shows "Ausdruck aktiviert für
		// Durchgang 2 Halbzeit 1".
		retob = spsclient.getstatus();
		int retst = Integer.parseInt(retob[0]);
		if (retst == 1)
			druckaktiv[aktKlasse] = true;
		else
			druckaktiv[aktKlasse] = false;	
		if (retst == 1){
			String anztext = "Ausdruck aktiviert";
			if (Integer.parseInt(retob[1]) > 0){
				anztext += " f\u00fcr Durchgang "+ retob[1];
				if (Integer.parseInt(retob[2]) > 0){
					anztext += " Halbzeit " + retob[2];
				}	
			}
			sdsdruckaktiv.setText(anztext);
			sdsdruckaktiv.setForeground(Color.green.darker());
			privausaktiv = true;
			sdsl.setBackground(Color.green);
			datenbankmenueItem3.setSelected(privausaktiv);
			
		}	
		else if (retst == 0){
			sdsdruckaktiv.setText("Ausdruck deaktiviert");
			sdsdruckaktiv.setForeground(Color.red);
			// Status 0 still means the server answered, so the indicator stays green. Only other
			// status values turn it red, and those leave privausaktiv unchanged.
			privausaktiv = true;
			sdsl.setBackground(Color.green);
			datenbankmenueItem3.setSelected(privausaktiv);
		}	
		else {
			sdsdruckaktiv.setText("Klasse nicht zugeordnet");
			sdsdruckaktiv.setForeground(Color.red);
			sdsl.setBackground(Color.red);
			datenbankmenueItem3.setSelected(privausaktiv);
		}	
			
	}


	/**
	 * Exports one table row of the current class and Durchgang, with its movements, boards, tables
	 * and team names, to a file under export/.
	 */
	ActionListener tischaus = new ActionListener()
	{
		public void actionPerformed( ActionEvent e)
		{
			WholeNumberField t1t;
			JDialog dia = new JDialog(Merlin.frame, false);
			dia.setTitle("Tischreihe exportieren");
			Container conpane = dia.getContentPane();
			conpane.setLayout(new BoxLayout(conpane,BoxLayout.Y_AXIS));

			JPanel dpane = new JPanel();
			JLabel trl = new JLabel("Klasse "+aktklasse.bezeichnung +": Tischreihe exportieren");
			trl.setFont(f3);
			dpane.add(trl);
			conpane.add(dpane);

			JPanel apane = new JPanel();
			GridBagLayout gridbag = new GridBagLayout();
			GridBagConstraints c= new GridBagConstraints();
			apane.setLayout(gridbag);
			JLabel t1b= new JLabel("Exportiere Tischreihe Nr: ");

			c.gridx=0;
			c.gridy=1;
			gridbag.setConstraints(t1b,c);
			apane.add(t1b);
			t1t = new WholeNumberField(aktpaardurchgang.movements.size(),2);
			c.gridx=1;
			c.gridy=1;
			c.insets = new Insets(0,0,0,0);
			gridbag.setConstraints(t1t,c);
			apane.add(t1t);
			conpane.add(apane);

			JPanel bpane = new JPanel();
			Button bu = new Button();
			bpane.add(bu.okbutton);
			bpane.add(bu.cancelbutton);
			bu.cancelbutton.addActionListener(new ActionListener(){
					public void actionPerformed(ActionEvent e)
					{dia.dispose();}});
			bu.okbutton.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e)
				{
					int tr=0;
					Vector move = new Vector();
					Vector boards = new Vector();
					Vector<TeamListeNeu3> namen=new Vector<TeamListeNeu3>();
					Vector tisch = new Vector();
					Vector nord = new Vector();
					boolean speicher = false;
					// 9000 is the starting minimum and stays in place if no board belongs to the
					// row.
					int mingr = 9000;
					int maxgr = 0;
					// Tischreihe checken
					tr = t1t.getValue();
					// Valid table rows run from 1 to the number of movements. On invalid input the
					// dialog stays open.
					if ((tr > 0) && (tr <= aktteamdurchgang.movements.size())){
						// Zuerst Grenzen der Tische in dieser Reihe rauskriegen
						for (int i=0;i< aktpaardurchgang.boards.size();i++){
                          Vector board = (Vector)aktpaardurchgang.boards.elementAt(i);
                          // Element 0 of each board vector is its header, so the entries start at
                          // index 1.
                          for (int  j =1;j<board.size();j++){
                          	Boardzettelanschrift3 ba = (Boardzettelanschrift3)board.elementAt(j);

                          	if (ba.tischreihe == tr){
                          		mingr = Math.min(mingr,ba.nord/10000);
                          		mingr = Math.min(mingr,ba.ost/10000);
                          		// Zero south or west values are skipped for the minimum so that
                          		// empty seats do not pull it down to 0. They cannot raise the
                          		// maximum.
                          		if (ba.sued > 0)
                          			mingr = Math.min(mingr,ba.sued/10000);
                          		if (ba.west > 0)
                          			mingr = Math.min(mingr,ba.west/10000);

                          		maxgr = Math.max(maxgr,ba.nord/10000);
                          		maxgr = Math.max(maxgr,ba.ost/10000);
                          		maxgr = Math.max(maxgr,ba.west/10000);
                          		maxgr = Math.max(maxgr,ba.sued/10000);
                          	}
                          }
						}

						for (int i=0;i<aktteamdurchgang.movements.size();i++){
							TeamMovegrunddatenNeu mgrund = (TeamMovegrunddatenNeu)aktteamdurchgang.movements.elementAt(i);
							if (mgrund.tischreihe == tr){
								move.add(mgrund);
							}
						}

						Vector<Integer> nai = new Vector<Integer>();
						for (int i = 0;i < aktpaardurchgang.boards.size();i++){
							Vector bd = new Vector();
							Vector board = (Vector)aktpaardurchgang.boards.elementAt(i);

							// header
							bd.add((Vector)board.elementAt(0));

							for (int j =1;j < board.size();j++){
								Boardzettelanschrift3 ba = (Boardzettelanschrift3)board.elementAt(j);

								if (ba.tischreihe == tr){
									bd.add(ba);
									// Dividing by 100 gives the number compared with teamnummer
									// below. For example, 30512/100 = 305.
									nai.add(ba.nord/100);
									nai.add(ba.ost/100);
								}
							}
							boards.add(bd);	
						}

						// Only the first element of aktklasse.namen is searched for team names.
						for (int i =0;i < ((Vector)aktklasse.namen.elementAt(0)).size();i++){
							Vector nl = (Vector)((Vector)aktklasse.namen.elementAt(0)).elementAt(i);
							for (int j=0;j<nl.size();j++){
								TeamListeNeu3 nli = (TeamListeNeu3)nl.elementAt(j);
								if (nai.contains(nli.teamnummer))
									namen.add(nli);
							}
						}
						for (int i=0;i<aktteamdurchgang.tische.size();i++){
							Vector helpvector= (Vector)aktteamdurchgang.tische.elementAt(i);
							// The first element of each tische entry is an Object[] whose slot 0
							// holds the Tischdaten.
							Object[] dat = (Object[])helpvector.elementAt(0);
							Tischdaten tischdat = (Tischdaten)dat[0];
							if (tischdat.tischreihe == tr){
								tisch.add(helpvector);
							}
						}
						speicher = true;
					}
					else{
						if (aktteamdurchgang.movements.size() > 1)
							JOptionPane.showMessageDialog(conpane, "Eingegebene Tischreihe existiert nicht\n"
								+ "Vorhandene Tischreihen: "+ 1 +" bis " + aktteamdurchgang.movements.size()
								,"MERLIN - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
						else
							JOptionPane.showMessageDialog(conpane, "Eingegebene Tischreihe existiert nicht\n"
								+ "Es ist nur Tischreihen 1 vorhanden"
								,"MERLIN - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
					}
					if (speicher){
						String pathstr = System.getProperty("user.dir");
						SimpleDateFormat formatter = new SimpleDateFormat("yy_MM_dd");
						String dateistr = formatter.format(turnier.datum);
						
						if (! new File("export").exists()){
							new File("export").mkdir();
						}
						// Name pattern: yy_MM_dd_K<class>_D<Durchgang>_Tr<row>.trtie, for example
						// ..._K1_D0_Tr2.trtie.
						String filestr = "export/"+dateistr+"_K"+aktKlasse + "_D"+aktDurchgang + "_Tr"+tr +".trtie";
						File file;
						file = new File(filestr);
						FileOutputStream fileout;
						ObjectOutputStream output;
						try {
							fileout = new FileOutputStream(file);
							output = new ObjectOutputStream(fileout);
							// The reading side depends on this exact order: two UTF headers, then
							// tr, mingr, namen, boards, move, tisch, and maxgr last.
							output.writeUTF("Merlin Exportdatei");
							output.writeUTF("Tischreihe");
							output.writeInt(tr);
							output.writeInt(mingr);
							output.writeObject(namen);
							output.writeObject(boards);
							output.writeObject(move);
							output.writeObject(tisch);
							output.writeInt(maxgr);
							output.close();
						}
						catch (IOException ioe) {
							// A "device not ready" message makes the handler return before
							// dispose, so the dialog stays open for a retry. Other write errors
							// are only logged, and the dialog then closes.
							if( ioe.getMessage().indexOf( "(Das Ger\u00e4t ist nicht bereit)") >=0 ){
								JOptionPane.showInternalMessageDialog(conpane,"Bitte erst Diskette einlegen"
									,"MERLIN - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
							return;
							}
							else 
								System.err.println("Schreibfehler Tischreihen + Namen exportieren: " + ioe.getMessage());
						}

					dia.dispose();
					}
				}
			});
			conpane.add(bpane);
			dia.pack();
			dia.setLocationRelativeTo(TeamTurnierFenster.this);
			dia.setVisible(true);
		}
	};
	
}
