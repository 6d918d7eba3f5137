import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.util.Vector;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

class HandGenerator extends JInternalFrame  implements Serializable,
				ActionListener,
				 Printable ,PropertyChangeListener

	{

	String[] pbnsymbol = { "A", "K", "Q", "J", "T", "9", "8", "7", "6", "5", "4", "3", "2" };

	String[] lingefahr = { "0", "n", "e", "b" };

	Vector boards = new Vector();
	Vector haende = new Vector();
	JLabel[] nord;


	int kennung;
	int modus;
	public int maxbd;

	int ret;

	Object[] vertd;

	int aktDurchgang;
	TurnierFenster turnierfenster;
	PaarDurchgangNeu5 pdhelp;
	TeamDurchgangNeu6 tdhelp;

	String lf=System.getProperty("line.separator");


	int firstbnr=0;
	int showfirstbnr=0;

	int session;

	public void exportvertlin(){
		// Any value other than 1 means no export. Closing the window without a button leaves 4
		// here.
		ret=4;
		final JDialog dia = new JDialog();
		// Because the dialog is modal, setVisible below blocks until a button disposes it, so ret
		// is already final when it is read.
		dia.setModal(true);
		dia.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
		dia.setTitle("vugraph.lin");

		JPanel diapane=new JPanel();

		JPanel bup =new JPanel();
		Button bu=new Button();
		bu.cancelbutton.addActionListener(new
				ActionListener(){
				public void actionPerformed(ActionEvent evt){
					dia.dispose();
					ret=0;
								}

				}); // Ende addActionListener
		bu.okbutton.addActionListener(new
				ActionListener(){
				public void actionPerformed(ActionEvent evt){
					ret=1;
					dia.dispose();
				}

				}); // Ende addActionListener

		bup.add(bu.okbutton);
		bup.add(bu.cancelbutton);

		JPanel tp=new JPanel();

		JLabel tt=new JLabel("Verteilungen (Kennung :"+kennung+") als LIN-Datei exportieren");
		tp.add(tt);
		JPanel einp=new JPanel();
		einp.setLayout(new BoxLayout(einp,BoxLayout.Y_AXIS));
		// The defaults keep the casts and substring below from failing on a first call.
		if(vertd==null){
			vertd=new Object[5];
			vertd[0]="";
			vertd[1]="";
			vertd[2]="";
			vertd[3]="0";
			vertd[4]="";
		}

		JPanel eingp=new JPanel();
		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		eingp.setLayout(gb);


		JLabel tbez=new JLabel("Turniername");
		final JTextField tbezf=new JTextField(((String)vertd[0]).substring(0,Math.min(49,((String)vertd[0]).length())),30);


		if(tdhelp.anzsegmente>1) {

			if ("Pokal".equals(turnierfenster.turnier.art)){

				// rd counts the rounds still left after this one. 0 is the Final and 3 is Round of
				// 16.
				int rd=turnierfenster.aktklasse.durchgaenge-turnierfenster.aktDurchgang;

				String[] bezh={"Final","Semifinal","Round of 8","Round of 16"};

				if(rd<4){

					tbezf.setText(vertd[0]+" - "+bezh[rd]);

					}
					else{

						tbezf.setText(vertd[0]+" - Round "+turnierfenster.aktDurchgang);

					}

			}
			else if(turnierfenster.art==2||turnierfenster.art==3){
                if(tdhelp.modus!=0&&!"Liga".equals(turnierfenster.turnier.art)) {

						tbezf.setText(vertd[0]+" - Swiss "+(turnierfenster).aktDurchgang+" of "+(turnierfenster).aktklasse.durchgaenge+"");

						}
						else{

							tbezf.setText(vertd[0]+" - Round Robin "+(turnierfenster).aktDurchgang+" of "+(turnierfenster).aktklasse.durchgaenge+"");

						}
				}

		}

		tbezf.addFocusListener(new FocusAdapter() { public void focusLost(FocusEvent fe){
					JTextField tf=(JTextField)fe.getSource();
					// This only warns. The over-long text stays in the field and is exported as
					// typed.
					if(tf.getText().length()>49){
						JOptionPane.showMessageDialog(null,"Die Turnierbezeichnung ist zu lang. \n\n  !! maximal 49 Zeichen !!","Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
					}
				}}); // Ende addFocusListener
		JLabel sbez=new JLabel("Sessionbezeichnung");
		JTextField sbezf=new JTextField("",30);

		if(turnierfenster!=null){

			if("Liga".equals(turnierfenster.turnier.art)){

				if(tdhelp.anzsegmente>1) {

						// mehrere Segmente

					sbezf.setText("Session "+session+" (of "+tdhelp.anzsegmente+")");


				}
				else{

					sbezf.setText("Round Robin "+(turnierfenster).aktDurchgang+" of "+(turnierfenster).aktklasse.durchgaenge+"");

				}


			}
			else if("Pokal".equals(turnierfenster.turnier.art)){

				if(tdhelp.anzsegmente>1){

						// mehrere Segmente

					sbezf.setText("Session "+session+" (of "+tdhelp.anzsegmente+")");


				}
				else{

						int rd=turnierfenster.aktklasse.durchgaenge-turnierfenster.aktDurchgang;

						String[] bezh={"Final","Semifinal","Round of 8","Round of 16"};

						if(rd<4){

							sbezf.setText(vertd[0]+" - "+bezh[rd]);

							}
							else{

								sbezf.setText(vertd[0]+" - Round "+turnierfenster.aktDurchgang);

							}

				}

			}
			else if(turnierfenster.art==2){

				if(tdhelp.anzsegmente>1){

						// mehrere Segmente

					sbezf.setText("Session "+session+" (of "+tdhelp.anzsegmente+")");


				}
				else{

					// Bit 0 of modus chooses between Round Robin (clear) and Swiss (set).
					if((tdhelp.modus&0x01)==0){

						sbezf.setText("Round Robin "+(turnierfenster).aktDurchgang+" of "+(turnierfenster).aktklasse.durchgaenge+"");

					}
					if((tdhelp.modus&0x01)==0x01) {
					 sbezf.setText("Swiss "+(turnierfenster).aktDurchgang+" of "+(turnierfenster).aktklasse.durchgaenge+"");
					}

				}

			}
		}

		sbezf.addFocusListener(new FocusAdapter() { public void focusLost(FocusEvent fe){
					JTextField tf=(JTextField)fe.getSource();
					if(tf.getText().length()>19){
						JOptionPane.showMessageDialog(null,"Die Sessionbezeichnung ist zu lang. \n\n  !! maximal 19 Zeichen !!","Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
					}
				}}); // Ende addFocusListener
		JLabel home=new JLabel("Heimteam");
		JLabel gast=new JLabel("Gastteam");

		final JTextField homef=new JTextField("",30);
		final JTextField gastf=new JTextField("",30);

		c.gridx=0;
		c.gridy=0;
		gb.setConstraints(tbez,c);
		eingp.add(tbez);
		c.gridx=1;
		c.gridy=0;
		gb.setConstraints(tbezf,c);
		eingp.add(tbezf);

		c.gridx=0;
		c.gridy=1;
		gb.setConstraints(sbez,c);
		eingp.add(sbez);
		c.gridx=1;
		c.gridy=1;
		gb.setConstraints(sbezf,c);
		eingp.add(sbezf);

		c.gridx=0;
		c.gridy=2;
		gb.setConstraints(home,c);
		eingp.add(home);
		c.gridx=1;
		c.gridy=2;
		gb.setConstraints(homef,c);
		eingp.add(homef);

		c.gridx=0;
		c.gridy=3;
		gb.setConstraints(gast,c);
		eingp.add(gast);
		c.gridx=1;
		c.gridy=3;
		gb.setConstraints(gastf,c);
		eingp.add(gastf);

		JLabel carryhome=new JLabel("Carry Over Heimteam");
		JLabel carrygast=new JLabel("Carry Over Gastteam");

		final WholeNumberField carryoverhf=new WholeNumberField(0,5);
		final WholeNumberField carryovergf=new WholeNumberField(0,5);

		JLabel kampf=new JLabel("Kampfauswahl");
		JComboBox kampfcb=new JComboBox();
		final Vector teamnamen = (Vector)(turnierfenster.aktklasse.namen.elementAt(0));
		for(int i=0;i<tdhelp.kaempfe.size();i++){
			KampfNeu7 k=(KampfNeu7)tdhelp.kaempfe.elementAt(i);
			// The absolute team number splits into a block and a position. With block=8, home=-11
			// selects group 1, entry 3.
			Vector hv = (Vector)(teamnamen.elementAt(Math.abs(k.home)/turnierfenster.aktklasse.block));
			TeamListeNeu tl = (TeamListeNeu)(hv.elementAt(Math.abs(k.home)%turnierfenster.aktklasse.block));
			Vector hv2 = (Vector)(teamnamen.elementAt(Math.abs(k.gast)/turnierfenster.aktklasse.block));
			TeamListeNeu tl2 = (TeamListeNeu)(hv2.elementAt(Math.abs(k.gast)%turnierfenster.aktklasse.block));
			kampfcb.addItem(tl.teamname+" - "+tl2.teamname);
		}


		kampfcb.addActionListener(new
			ActionListener(){
			public void actionPerformed(ActionEvent e) {
				JComboBox cb = (JComboBox)e.getSource();
				int selindex=cb.getSelectedIndex();
				KampfNeu7 k=(KampfNeu7)tdhelp.kaempfe.elementAt(selindex);
				Vector hv = (Vector)(teamnamen.elementAt(Math.abs(k.home)/turnierfenster.aktklasse.block));
				TeamListeNeu tl = (TeamListeNeu)(hv.elementAt(Math.abs(k.home)%turnierfenster.aktklasse.block));
				Vector hv2 = (Vector)(teamnamen.elementAt(Math.abs(k.gast)/turnierfenster.aktklasse.block));
				TeamListeNeu tl2 = (TeamListeNeu)(hv2.elementAt(Math.abs(k.gast)%turnierfenster.aktklasse.block));
                // Commas would split the comma-separated vg fields, so they become dots.
                // Ampersands are doubled. The substring length comes from the unchanged name,
                // which is never longer than hstr.
                String hstr=tl.teamname.replaceAll(",",".");
                hstr=hstr.replaceAll("&","&&");
				homef.setText(hstr.substring(0,Math.min(18,tl.teamname.length())));
                hstr=tl2.teamname.replaceAll(",",".");
				hstr=hstr.replaceAll("&","&&");
				gastf.setText(hstr.substring(0,Math.min(18,tl2.teamname.length())));
				if(session>1){
					// From the second session on, the carry-over comes from the previous segment's
					// result, divided by ten and rounded. For example, 125.0 becomes 12.5, which
					// rounds to 13.
					Object[] obh=(Object[])k.spielersegment.elementAt(session-2);
					carryoverhf.setValue(Math.round((float)((Double)obh[0]).doubleValue()/10.0F));
					carryovergf.setValue(Math.round((float)((Double)obh[1]).doubleValue()/10.0F));
				}
				else{
					if(k.halbzeitnr>1){
						carryoverhf.setValue(k.impshome1s/10);
						carryovergf.setValue(k.impsgast1s/10);
					}
					else{
						carryoverhf.setValue(0);
						carryovergf.setValue(0);
					}
				}
     		}

		});

		c.gridx=0;
		c.gridy=4;
		gb.setConstraints(kampf,c);
		eingp.add(kampf);
		c.gridx=1;
		c.gridy=4;
		gb.setConstraints(kampfcb,c);
		eingp.add(kampfcb);

		c.gridx=0;
		c.gridy=5;
		gb.setConstraints(carryhome,c);
		eingp.add(carryhome);
		c.gridx=1;
		c.gridy=5;
		gb.setConstraints(carryoverhf,c);
		eingp.add(carryoverhf);

		c.gridx=0;
		c.gridy=6;
		gb.setConstraints(carrygast,c);
		eingp.add(carrygast);
		c.gridx=1;
		c.gridy=6;
		gb.setConstraints(carryovergf,c);
		eingp.add(carryovergf);


		JLabel bn1l=new JLabel("Exportiere Board");
		JLabel bn2l=new JLabel("bis Board");
		JLabel bn3l=new JLabel("mit Board-Nr. ab ");
		WholeNumberField bn1f =new WholeNumberField(firstbnr+showfirstbnr+1,5);
		WholeNumberField bn2f =new WholeNumberField(firstbnr+showfirstbnr+maxbd,5);
		int bnrh=firstbnr+showfirstbnr+1;
		if(pdhelp!=null){
			if(pdhelp.boards!=null){
				if(pdhelp.boards.size()>showfirstbnr-firstbnr){
					Vector bd=(Vector)pdhelp.boards.elementAt(showfirstbnr);
					Vector bda=(Vector)bd.elementAt(0);
					Boardzettelanschrift an0 = (Boardzettelanschrift)bda.elementAt(0);
					bnrh=an0.nord;
				}
			}
		}

		WholeNumberField bn3f =new WholeNumberField(bnrh,5);



		c.gridx=0;
		c.gridy=7;
		gb.setConstraints(bn1l,c);
		eingp.add(bn1l);
		c.gridx=1;
		c.gridy=7;
		gb.setConstraints(bn1f,c);
		eingp.add(bn1f);
		c.gridx=0;
		c.gridy=8;
		gb.setConstraints(bn2l,c);
		eingp.add(bn2l);
		c.gridx=1;
		c.gridy=8;
		gb.setConstraints(bn2f,c);
		eingp.add(bn2f);
		c.gridx=0;
		c.gridy=9;
		gb.setConstraints(bn3l,c);
		eingp.add(bn3l);
		c.gridx=1;
		c.gridy=9;
		gb.setConstraints(bn3f,c);
		eingp.add(bn3f);
		// This selection fires the listener above, which fills the team names and carry-over
		// fields. It must stay after addActionListener, and kaempfe must hold at least one match.
		kampfcb.setSelectedIndex(0);

		einp.add(eingp);

		diapane.setLayout(new BoxLayout(diapane,BoxLayout.Y_AXIS));

		diapane.add(tp);
		diapane.add(einp);
		diapane.add(bup);


		dia.setContentPane(diapane);
		dia.pack();


		dia.setLocationRelativeTo(this);
		dia.setVisible(true);
		boolean exb=false;

		if(ret==1){

			// linfile erzeugen ...

			try{

				// The path is relative to the working directory and the file is overwritten.
				// Failures are only printed to stderr, and the user sees no message.
				File file = new File("export/vugraph.lin");
				FileOutputStream fileout = new FileOutputStream(file);
				OutputStreamWriter outstream = new OutputStreamWriter(fileout);
				BufferedWriter out = new BufferedWriter(outstream);

				int bnrfirst=bn1f.getValue();
				int bnrab=bn3f.getValue();
				int bnrlast=bn2f.getValue();

				String ht=homef.getText();
				// Names longer than 19 characters are cut to their first 18.
				if(ht.length()>19) ht=ht.substring(0,18);
				String gt=gastf.getText();
				if(gt.length()>19) gt=gt.substring(0,18);


				// The last board number is the start number plus the range length. Exporting
				// boards 3..10 numbered from 17 gives 17..24.
				out.write("vg|"+tbezf.getText()+","+sbezf.getText()+",I,"+bnrab+","+(bnrab+bnrlast-bnrfirst)+","+
					ht+","+carryoverhf.getValue()+","+gt+","+carryovergf.getValue()+
					"|"+lf);
				out.write("rs|");
				// This writes 2n-1 commas for n boards, which gives 2n empty result fields, one
				// for each room. For example, 8 boards give 15 commas.
				for(int i=0;i<bnrlast-bnrfirst;i++){
					out.write(",,");
				}
				out.write(",|"+lf);

				out.write("pn|Süd,West,Nord,Ost,Süd,West,Nord,Ost|pg||"+lf);

				int bnr;

				String[] ck=new String[4];
				String[] d=new String[4];

				String linf[]={"S","H","D","C"};
				// The range is inclusive. Each deal is written twice with the same cards, once as
				// open room (o) and once as closed room (c).
				for(int i=0;i<=bnrlast-bnrfirst;i++){
					bnr=i+bnrab;
					//open

					out.write("qx|o"+bnr+"|"+lf);
					out.write("pn|Süd,West,Nord,Ost,Süd,West,Nord,Ost|md|");

					// The LIN dealer digit cycles 3,4,1,2 for boards 1,2,3,4 (bnr=1 gives
					// (2%4)+1=3), indexing the pn list Süd,West,Nord,Ost, so board 1 deals from
					// Nord.
					out.write(""+(((bnr+1) %4)+1));

					d[0]="";
					d[1]="";
					d[2]="";
					d[3]="";

					// Board numbers in the dialog are 1-based and haende is 0-based, so board 1
					// reads element 0.
					int[] handb=(int[])haende.elementAt(i+bnrfirst-1);
					for(int j=0;j<4;j++){
						ck[0]="";
						ck[1]="";
						ck[2]="";
						ck[3]="";
						ck[0]=linf[j];
						ck[1]=linf[j];
						ck[2]=linf[j];
						ck[3]=linf[j];
						for(int i2=0;i2<13;i2++){
							// handb holds 52 entries, one per card, suit j times 13 plus rank i2,
							// each a hand index 0..3. Ranks run in pbnsymbol order, so every suit
							// string is written from ace down.
							ck[handb[i2+j*13]]+=pbnsymbol[i2];
						}
						d[0]+=ck[0];
						d[1]+=ck[1];
						d[2]+=ck[2];
						d[3]+=ck[3];
					}

					// Hands are written starting with hand 2, then 3, 0, 1, to match the seat
					// order of the pn list.
					out.write(d[2]+","+d[3]+","+d[0]+","+d[1]);

					// The vulnerability pattern shifts by one every four boards: bnr=1 gives index
					// 0 ("0"), bnr=2 gives 1 ("n"), bnr=5 gives (4+1)%4=1 ("n"), bnr=16 gives
					// (15+3)%4=2 ("e").
					out.write("|sv|"+lingefahr[((bnr-1)+(bnr-1)/4) % 4]+"|"+lf);

					out.write("pg||"+lf);

					// close

					out.write("qx|c"+bnr+"|"+lf);
					out.write("pn|Süd,West,Nord,Ost,Süd,West,Nord,Ost|md|");

					out.write(""+(((bnr+1) %4)+1));

					out.write(d[2]+","+d[3]+","+d[0]+","+d[1]);

					out.write("|sv|"+lingefahr[((bnr-1)+(bnr-1)/4) % 4]+"|"+lf);

					out.write("pg||"+lf);

				}

			out.close();


			}
			catch(Exception e){
				e.printStackTrace(System.err);
			}
	}
	}

}
