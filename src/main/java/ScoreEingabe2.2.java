import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.print.Printable;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

public class ScoreEingabe2 extends JInternalFrame implements Printable {
	Vector boards;
	KlasseNeu3 klasse;
	TeamTurnierFenster parent;
	TeamDurchgangNeu6 teamdurchgang;
	BNRField e[];
	int gegnerteam;
	Container contp;
	Font f3;
	Vector teamnamen;
	int tnr, maxpaare, anzgeg, anzgegpaare, anzrd, anzboards;
	int scoreeingegeben[];
	JLabel l5;
	boolean liga=false;

	/*
	 * Liest die Aufstellung eines Teams, zeigt den Dialog zur Auswahl der
	 * Paare und Positionen und schreibt die gewaehlten Paare zurueck.
	 */
	public void getsp(int tem)
	{
		// A negative tem marks a team other than the active one. Its magnitude is the team number.
		int teamnr= Math.abs(tem);
		// Team lists are grouped in blocks of klasse.block, e.g. team 7 with block 5 is entry 2 of
		// group 1.
		Vector h=(Vector)teamnamen.elementAt(teamnr/klasse.block);
		TeamListeNeu tl=(TeamListeNeu)h.elementAt(teamnr%klasse.block);
		
		Vector v1=(Vector)teamdurchgang.laufkarten.elementAt(teamnr);
		int paar1=1;
		
		while (((Vector)v1.elementAt(paar1)).size()==1) paar1++;
		int paar2=paar1+1;
		while (((Vector)v1.elementAt(paar2)).size()==1) paar2++;
		
		// Round count is the entry size minus its first element.
		int anzabh=((Vector)v1.elementAt(paar1)).size()-1;
		
		if(anzabh==0)
		{
			anzabh=teamdurchgang.anzsegmente;
			
			System.out.println("AnzLaufkarten:AA"+ v1.size());
		}
		int anzab=anzabh;
		int paarnr1alt[]= new int[anzab];
		int paarnr2alt[]= new int[anzab];
		// -2 marks a round whose pair was not found at any table.
		for (int i=0; i<anzab; i++) {paarnr1alt[i]=-2; paarnr2alt[i]=-2;}

		Vector gegn=new Vector();
		Vector gego=new Vector();
		for (int j=0; j<anzab; j++)
		{
			Laufkarteanschrift lk=(Laufkarteanschrift)((Vector)v1.elementAt(paar1)).elementAt(j+1);
			Laufkarteanschrift lk2=(Laufkarteanschrift)((Vector)v1.elementAt(paar2)).elementAt(j+1);
            
			for (int ii0=0; ii0<teamdurchgang.tische.size(); ii0++)
			{	Vector helpvector=(Vector)teamdurchgang.tische.elementAt(ii0);
				for (int i=0; i<helpvector.size(); i++)
				{
					Object dat[]=(Object[])helpvector.elementAt(i);
					Tischdaten tdat=(Tischdaten)dat[0];
										
					System.out.println("Tische: "+lk.tischnr+" und "+ lk2.tischnr);
			// A table matches on number and colour. When the card has table 0, any table except
			// the partner card's table matches. Round j is read only if the table has that many
			// rounds.
			if (((tdat.nummer==lk.tischnr && tdat.tischfarbe==lk.tischfarbe) || (lk.tischnr==0 && tdat.nummer!=lk2.tischnr))
								&& ((Vector)dat[1]).size()>j)
					{
						Tischbelegung2 tischdat=(Tischbelegung2)(((Vector)(dat[1]))).elementAt(j);
						// Pair numbers divided by 100 give the team, so this decides which seat
						// the team held.
						if (tischdat.nord/100==teamnr)
						{ 
							paarnr1alt[j]= tischdat.nord;
                            gegn.add(new Integer(tischdat.ost/100));
							System.out.println(paarnr1alt[j]);
						} 
						else 
							if (tischdat.ost/100==teamnr) 
							{paarnr1alt[j]=tischdat.ost;
							 gego.add(new Integer(tischdat.nord/100));
							}
					}
					
					if (((tdat.nummer==lk2.tischnr && tdat.tischfarbe==lk2.tischfarbe) ||(0==lk2.tischnr && tdat.nummer!=lk.tischnr)   ) && ((Vector)dat[1]).size()>j)
					{
						Tischbelegung2 tischdat=(Tischbelegung2)(((Vector)(dat[1]))).elementAt(j);
						if (tischdat.nord/100==teamnr)
						{ 
							paarnr2alt[j]= tischdat.nord;
							gegn.add(new Integer(tischdat.ost/100));
						} 
						else if (tischdat.ost/100==teamnr) 
						{
							paarnr2alt[j]=tischdat.ost;
							gego.add(new Integer(tischdat.nord/100));
						}
					}
					
				}
			}
        }

		boolean notaktteam=tem < 0;		
		int hgeg=gegnerteam;
		// For a team other than the active one, the opponent is tnr.
		if (notaktteam) hgeg=tnr;
		int gegnerteamnr=hgeg;
		
		int heli=0;
		for (int i=0; i< boards.size(); i++) if (e[i].isVisible()) heli++;
		int anzsegmente=anzrd*anzgeg;
		heli=heli/anzsegmente;
		int segmentsize=anzsegmente/anzab;
		int segmentzuh[]= new int[boards.size()];
		for(int i=0;i<teamdurchgang.tische.size();i++)
		{
			Vector datv=(Vector)teamdurchgang.tische.elementAt(i);
			for(int i2=0;i2<datv.size();i2++)
			{
				Object dat[]=(Object[])datv.elementAt(i2);
				Tischdaten t2=(Tischdaten)dat[0];
				Vector v=(Vector)dat[1];
				for(int j=0;j<v.size();j++)
				{
					Tischbelegung t=(Tischbelegung)v.elementAt(j);
					if (tl.teamnummer==t.nord/100 ||tl.teamnummer==t.ost/100)
					{
						int k2=0;
						if (t.boardsatz>=0) k2=t.boardsatz; 
						else {
							// A negative boardsatz stores the set as -(set+1), e.g. -3 means set
							// 2.
							int he=(t.boardsatz*-1)-1;
							k2=he;
						}
						for(int k=0; k < t.anzboards; k++)
						{
							// A set's boards sit at set*anzboards onward, e.g. set 2 with 4 boards
							// covers boards 8 to 11. Each such board is mapped to the round j in
							// which this team played it.
							segmentzuh[k2*t.anzboards+k]=j;
						}
					}
				}
			}
		}

		// Gespielte Boards in Boardliste markieren
		getstatus();
		for (int j=0; j<boards.size(); j++)
		{
			Vector board=(Vector)((Vector)boards.elementAt(j)).elementAt(0);
			Boardzettelanschrift bstatus=(Boardzettelanschrift)board.elementAt(0);
			// A board with erg1 above zero marks its round as already scored, which locks copying
			// choices into that round.
			if (bstatus.erg1>0)
				{
				System.out.println("Board"+j+"Score ein "+ segmentzuh[j]);
				scoreeingegeben[segmentzuh[j]]=1;
				}
		}
		
		final JInternalFrame ifr=new JInternalFrame("Spieler und Positionen festlegen",true,true,true,true);
		JPanel p0=new JPanel();
        p0.setLayout(new BoxLayout(p0,BoxLayout.Y_AXIS));

		JPanel p1=new JPanel();
		JLabel l1=new JLabel("Eingabe der eingesetzten Spieler für Team: "+teamnr);
		l1.setFont(f3);
		p1.add(l1);
  		p0.add(p1);

		// Zeile für Teamname
		if (tl.teamname.length()>0)
		{
			JPanel p3=new JPanel();
			JLabel l13=new JLabel(tl.teamname);
			l13.setFont(f3);
			p3.add(l13);
  			p0.add(p3);
		}
        
		JPanel p2=new JPanel();
		GridBagLayout g2=new GridBagLayout();
		GridBagConstraints c2=new GridBagConstraints();
		p2.setLayout(g2);
		
		JLabel l2=new JLabel("Runde");
		l2.setFont(f3);
		c2.gridx=0; c2.gridy=0;
		c2.gridwidth=3;
		c2.insets=new Insets(15,0,0,0);
		g2.setConstraints(l2,c2);
		p2.add(l2);
		JLabel l3=new JLabel("Nord/Süd");
		l3.setFont(f3);
		c2.gridx=3; c2.gridy=0;
		c2.gridwidth=3;
		g2.setConstraints(l3,c2);
		p2.add(l3);
		JLabel l4=new JLabel("Ost/West");
		l4.setFont(f3);
		c2.gridx=6; c2.gridy=0;
		c2.gridwidth=3;
		g2.setConstraints(l4,c2);
		p2.add(l4);
		
		if (anzgegpaare > 1 && anzgeg > 1)
		{
			l3.setText("Paar: \"A\"");
			l4.setText("Paar: \"B\"");
		}

		JComboBox[] sp1=new JComboBox[anzab];
		JComboBox[] sp2=new JComboBox[anzab];
		JComboBox[] sp3=new JComboBox[anzab];
		JComboBox[] sp4=new JComboBox[anzab];
		JButton[] change=new JButton[anzab];

		// j is a final copy of the row index for the listener. The button swaps the N/S and E/W
		// player choices of that row.
		for (int i=0; i<anzab; i++) {
            final int j=i;
            change[i]=new JButton("Tausche N/S und OW");
            change[i].addActionListener(new ActionListener()
                                        {
                public void actionPerformed(ActionEvent e)
                {
                    int helpi=sp1[j].getSelectedIndex();
                    sp1[j].setSelectedIndex(sp3[j].getSelectedIndex());
                    sp3[j].setSelectedIndex(helpi);
                    helpi=sp2[j].getSelectedIndex();
                    sp2[j].setSelectedIndex(sp4[j].getSelectedIndex());
                    sp4[j].setSelectedIndex(helpi);
                }
            });
			sp1[i]=new JComboBox();
			sp2[i]=new JComboBox();
			sp3[i]=new JComboBox();
			sp4[i]=new JComboBox();
		}
		for (int i=0; i<anzab; i++)
		{
			final int j=i;
			// Listeners are attached before the items are added, and addItem on an empty combo
			// selects the first item and fires this listener. The getItemCount guard keeps that
			// early event from setting later rounds whose lists are still empty. A choice is
			// copied to later rounds only until the first later round that already has scores
			// (with more than one segment). From that round on, change stays false for all rounds
			// after it.
			sp1[i].addItemListener(new ItemListener() {
				public void itemStateChanged (ItemEvent e)
				{
					int helpi=sp1[j].getSelectedIndex();
					boolean change=true;	
					for(int jj=j+1; jj<anzab;jj++)
					{
						// Can we still make changes?
						if (scoreeingegeben[jj]==1 && teamdurchgang.anzsegmente>1) 
						{
							change=false;
						}
						if(change && helpi<sp1[jj].getItemCount()) sp1[jj].setSelectedIndex(helpi);
					} 	
				} 
			});
			sp2[i].addItemListener(new ItemListener() {
				public void itemStateChanged (ItemEvent e)
				{
					int helpi=sp2[j].getSelectedIndex();
					boolean change=true;
					for(int jj=j+1; jj<anzab;jj++)
					{
						if (scoreeingegeben[jj]==1 &&teamdurchgang.anzsegmente>1) 
						{
							change=false;
						}
						if(change && helpi<sp2[jj].getItemCount()) sp2[jj].setSelectedIndex(helpi);
					} 	
				}
			});
			sp3[i].addItemListener(new ItemListener() {
				public void itemStateChanged (ItemEvent e)
				{
					int helpi=sp3[j].getSelectedIndex();
					boolean change=true;
					for(int jj=j+1; jj<anzab;jj++)
					{
						if (scoreeingegeben[jj]==1&&teamdurchgang.anzsegmente>1) 
						{
							change=false;
						}
						if(change && helpi<sp3[jj].getItemCount()) sp3[jj].setSelectedIndex(helpi);
					} 	
				}
			});
			sp4[i].addItemListener(new ItemListener() {
				public void itemStateChanged (ItemEvent e)
				{
					int helpi=sp4[j].getSelectedIndex();
					boolean change=true;
					for(int jj=j+1; jj<anzab;jj++)
					{
						if (scoreeingegeben[jj]==1&&teamdurchgang.anzsegmente>1) 
						{
							change=false;
						}
						if(change && helpi<sp4[jj].getItemCount()) sp4[jj].setSelectedIndex(helpi);
					} 	
				}
			});
			
		}
		// Combo width comes from a prototype of x's as long as the longest name, but at least 10.
		int maxlength=10;
		for (int j=0; j<anzab ; j++)
			for (int i=0; i<8; i++)
			{
				// Unnamed players show as "Spieler n". Every combo thus always has eight entries,
				// and an index equals the player slot.
				if (!tl.spielername[i].equals("")) {
					sp1[j].addItem(tl.spielername[i]); 
					sp2[j].addItem(tl.spielername[i]);
					sp3[j].addItem(tl.spielername[i]);
					sp4[j].addItem(tl.spielername[i]);
					maxlength=Math.max(maxlength,tl.spielername[i].length());
				} 
				else {
					sp1[j].addItem("Spieler "+(i+1));
					sp2[j].addItem("Spieler "+(i+1));
					sp3[j].addItem("Spieler "+(i+1));
					sp4[j].addItem("Spieler "+(i+1));
				}
			}
		String str="";
		for (int j=0; j<maxlength ; j++) str=str+"x";
		for (int j=0; j<anzab ; j++)
		{
			sp1[j].setPrototypeDisplayValue(str);
			sp2[j].setPrototypeDisplayValue(str);
			sp3[j].setPrototypeDisplayValue(str);
			sp4[j].setPrototypeDisplayValue(str);
		}
		
		for (int i=0; i<tl.paarnr.size(); i++) System.out.println("Paarnr: "+tl.paarnr.elementAt(i));
		// Rounds are set in ascending order because each setSelectedIndex fires the copy-forward
		// listeners. Later rounds get their own values afterwards, which overwrites what was
		// copied.
		for (int j=0; j<anzab; j++)
		{
			System.out.println(j+" alt:  "+paarnr1alt[j]);
            // Every round must have found both of the team's pairs. A leftover -2 gives index -3
            // here and throws. The units digit of the old pair number picks the tl.paarnr entry,
            // e.g. 1203 gives entry 2. That entry holds the two player slots as tens and units,
            // e.g. 25 gives slots 2 and 5.
            int helppanr=((Integer)tl.paarnr.elementAt(paarnr1alt[j]%10-1)).intValue();
			
			sp1[j].setSelectedIndex((helppanr/10)%10);
			sp2[j].setSelectedIndex(helppanr%10);
			
			helppanr=((Integer)tl.paarnr.elementAt(paarnr2alt[j]%10-1)).intValue();
			
			sp3[j].setSelectedIndex((helppanr/10)%10);
			sp4[j].setSelectedIndex(helppanr%10);
		}

		c2.insets=new Insets(0,0,0,0);
		for (int j=0; j<anzab; j++)
		{
			JLabel l5=new JLabel("Runde "+(j+1));
			l5.setBackground(Color.white);
			l5.setOpaque(true);
			l5.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
			
			c2.gridx=0; c2.gridy=1+j;
			c2.gridwidth=3;
			g2.setConstraints(l5,c2);
			p2.add(l5);

			c2.gridwidth=1;
			JLabel l6=new JLabel(" - ");
			JLabel l7=new JLabel(" - ");
			c2.gridx=3; c2.gridy=1+j;
			g2.setConstraints(sp1[j],c2);
			p2.add(sp1[j]);
			c2.gridx=4; c2.gridy=1+j;
			g2.setConstraints(l6,c2);
			p2.add(l6);
			c2.gridx=5; c2.gridy=1+j;
			g2.setConstraints(sp2[j],c2);
			p2.add(sp2[j]);

			c2.gridx=6; c2.gridy=1+j;
			g2.setConstraints(sp3[j],c2);
			p2.add(sp3[j]);
			c2.gridx=7; c2.gridy=1+j;
			g2.setConstraints(l7,c2);
			p2.add(l7);
			c2.gridx=8; c2.gridy=1+j;
			g2.setConstraints(sp4[j],c2);
			p2.add(sp4[j]);
			c2.gridx=9; c2.gridy=1+j;
			g2.setConstraints(change[j],c2);
			p2.add(change[j]);
		}
		p0.add(p2);
		
		JPanel p3=new JPanel();
		Button bu=new Button();
		p3.add(bu.okbutton);
		p3.add(bu.cancelbutton);
		bu.okbutton.addActionListener(new ActionListener() {
			public void actionPerformed (java.awt.event.ActionEvent ee)
			{	int pindexn[]= new int[anzab];
				int pindexo[]= new int[anzab];
				int k1[] =new int[anzab];
				int k2[] =new int[anzab];
				int k3[] =new int[anzab];
				int k4[] =new int[anzab];
				Vector paarnrvec[] = new Vector[anzab];
				Vector paarnrvec0 = new Vector();
				for (int j=0; j<anzab; j++)
					paarnrvec[j]=new Vector();
					
				for (int j=0; j<anzab; j++) {
					pindexn[j]=0;
					pindexo[j]=0;
					
					/* Paarnr der Paare bestimmen */
					k1[j]=sp1[j].getSelectedIndex();
					k2[j]=sp2[j].getSelectedIndex();
					k3[j]=sp3[j].getSelectedIndex();
					k4[j]=sp4[j].getSelectedIndex();

					/* Check all was inputed correct */
					if (k1[j]==k2[j] || k1[j]==k3[j] ||k1[j]==k4[j] ||
						k2[j]==k3[j] || k2[j]==k4[j]  ||  k3[j]==k4[j])  {
						JOptionPane.showInternalMessageDialog(ifr,"Mindestens 1 Spieler wurde zweimal eingegeben\n"+
															  "Bitte korrigieren!");
						return;
					}
					
					if (!paarnrvec0.contains(new Integer(k1[j]))) paarnrvec0.add(new Integer(k1[j]));
					if (!paarnrvec0.contains(new Integer(k2[j]))) paarnrvec0.add(new Integer(k2[j]));
					if (!paarnrvec0.contains(new Integer(k3[j]))) paarnrvec0.add(new Integer(k3[j]));
					if (!paarnrvec0.contains(new Integer(k4[j]))) paarnrvec0.add(new Integer(k4[j]));				

					// paarnrvec0 collects players over all rounds checked so far, so this limits
					// the whole match to six distinct players unless liga is set.
					if (paarnrvec0.size()>6 && !liga)
					{
						JOptionPane.showInternalMessageDialog(ifr,"Es sind mehr als 6 "+
															  "Spieler eingegeben\nBitte korrigieren!");
						return;
					}
						
				}
				
				for (int j=0; j<anzab; j++) {	
					// The smaller slot goes first so the same two players map to one key in either
					// seat order, e.g. slots 5 and 2 give 25. Slots are 0..7, so each fits one
					// digit.
					if (k1[j]<k2[j]) pindexn[j]=k1[j]*10+k2[j];
					else pindexn[j]=k2[j]*10+k1[j];
					
					if (k3[j]<k4[j]) pindexo[j]=k3[j]*10+k4[j];
					else pindexo[j]=k4[j]*10+k3[j];
					
/*	Falls es das Paar Spieler (i*10+j) bereits gibt,
	dann einfach auf diesen zeigen; ansonsten neuen Paareintrag machen
*/		
					if (tl.paarnr.indexOf(new Integer(pindexn[j]))<0)
					{
						
						tl.paarnr.add(new Integer(pindexn[j]));
						// A pair beyond the current column count rebuilds the whole frame content
						// with one more column.
						if (tl.paarnr.size()>maxpaare)
						{
							maxpaare=tl.paarnr.size();
							contp.removeAll();
							setkopf(); settabelle(); setbutton();
						}
						// Pair numbers are team*100 plus list position plus one, e.g. team 12 at
						// index 3 gives 1204. Dividing by 100 gives the team back.
						int hi=tl.teamnummer*100+tl.paarnr.indexOf(new Integer(pindexn[j]))+1;
						
						Vector paarnamen=(Vector)klasse.namen.elementAt(1);
						Vector v=(Vector)paarnamen.elementAt(hi/100);
						// The team's name list is padded up to position hi%100. Only the entry at
						// that position gets the number and durchgaenge+1 zeroed score rows.
						for (int k=v.size(); k<=hi%100; k++)
						{
							NameListeNeu2 nl=new NameListeNeu2(2);
							if (k==hi%100)
							{ 
								nl.nummer=hi;
								nl.punkte.clear();
								nl.einzel.clear();
								for (int kkk=0; kkk<klasse.durchgaenge+1; kkk++)
								{	Object pk[]=new Object[11];
									for (int l=0; l<11; l++) pk[l]=new Integer(0);
                                    
									nl.punkte.add(pk);
									Vector v2=new Vector();
									Object pk2[]=new Object[8];
									for (int l=0; l<4; l++) pk2[l]=new Integer(0);
									pk2[4]=""; pk2[5]=new Integer(0); pk2[6]=new Integer(1); pk2[7]=new Integer(0);
									v2.add(pk2);
									nl.einzel.add(v2);
								}
								
							}
							v.add(nl);
						}
					}
					int hi1=tl.teamnummer*100+tl.paarnr.indexOf(new Integer(pindexn[j]))+1;
					
					if (tl.paarnr.indexOf(new Integer(pindexo[j]))<0)
					{
						tl.paarnr.add(new Integer(pindexo[j]));
						if (tl.paarnr.size()>maxpaare)
						{
							maxpaare=tl.paarnr.size();
							contp.removeAll();
							setkopf(); settabelle(); setbutton();
						}
						int hi=tl.teamnummer*100+tl.paarnr.indexOf(new Integer(pindexo[j]))+1;
						
						Vector paarnamen=(Vector)klasse.namen.elementAt(1);
						Vector v=(Vector)paarnamen.elementAt(hi/100);
						for (int k=v.size(); k<=hi%100; k++)
						{
							NameListeNeu2 nl=new NameListeNeu2(2);
							if (k==hi%100)
							{
								nl.nummer=hi;
								nl.punkte.clear();
								nl.einzel.clear();
								for (int kkk=0; kkk<klasse.durchgaenge+1; kkk++)
								{	Object pk[]=new Object[11];
									for (int l=0; l<11; l++) pk[l]=new Integer(0);
									nl.punkte.add(pk);
									Vector v2=new Vector();

									Object pk2[]=new Object[8];
									for (int l=0; l<4; l++) pk2[l]=new Integer(0);
									pk2[4]=""; pk2[5]=new Integer(0); pk2[6]=new Integer(1); pk2[7]=new Integer(0);
									v2.add(pk2);
									nl.einzel.add(v2);
								}
								
							}
							v.add(nl);
						}
				    }
					int hi2=tl.teamnummer*100+tl.paarnr.indexOf(new Integer(pindexo[j]))+1;
					int kbd2=-1;					
					/*
					 * Durchlaufe die Tische und ändere die Paarnummern auf die aktuellen
					 */
					for (int jj2=0; jj2<teamdurchgang.tische.size(); jj2++)
					{
						Vector helpvector=(Vector)teamdurchgang.tische.elementAt(jj2);
						for (int k=0; k<helpvector.size(); k++)
						{
							Object dat[]=(Object[])helpvector.elementAt(k);
							Vector tisch=(Vector)dat[1];
							if (tisch.size()>j)
							{
								System.out.println("Teste Tisch"+ (k+1) + "RUnde"+j);
								Tischbelegung ti=(Tischbelegung)tisch.elementAt(j);
								if(ti.boardsatz>=0) kbd2=ti.boardsatz; else kbd2=(ti.boardsatz*-1)-1;
								
								// Old pair numbers are replaced on the table and in every board of
								// its set. Board entries start at index 1, because index 0 holds
								// the status. The else-if means a seat that matched the first pair
								// is not tested against the second.
								if (ti.nord == paarnr1alt[j]) 
								{
									ti.nord=hi1;
									// Tischboards ändern
									for (int kk=kbd2*ti.anzboards; kk<(kbd2+1)*ti.anzboards;kk++)
									{
										Vector board=(Vector)boards.elementAt(kk);
										for(int ll=1; ll<board.size(); ll++)
										{	Boardzettelanschrift an=(Boardzettelanschrift)board.elementAt(ll);
											if (an.nord==paarnr1alt[j])
											{
												System.out.println("Board "+kk+"  Paarnr Nord: "+ hi1);
												an.nord=hi1;
											}
										}
									}
								}
								else if (ti.nord == paarnr2alt[j])
								{ti.nord=hi2;
									for (int kk=kbd2*ti.anzboards; kk<(kbd2+1)*ti.anzboards;kk++)
									{
										Vector board=(Vector)boards.elementAt(kk);
										for(int ll=1; ll<board.size(); ll++)
										{	Boardzettelanschrift an=(Boardzettelanschrift)board.elementAt(ll);
											if (an.nord==paarnr2alt[j])
											{
												System.out.println("Board "+kk+"  Paarnr Nord (2): "+ hi2);
																								an.nord=hi2;
											}
										}
									}
								}
								if (ti.ost == paarnr1alt[j]) 
								{
									ti.ost=hi1;
									for (int kk=kbd2*ti.anzboards; kk<(kbd2+1)*ti.anzboards;kk++)
									{
										Vector board=(Vector)boards.elementAt(kk);
										for(int ll=1; ll<board.size(); ll++)
										{	Boardzettelanschrift an=(Boardzettelanschrift)board.elementAt(ll);			
											if (an.ost==paarnr1alt[j]) an.ost=hi1;
										}
									}
								}
								else if (ti.ost == paarnr2alt[j])
								{
									ti.ost=hi2;
									for (int kk=kbd2*ti.anzboards; kk<(kbd2+1)*ti.anzboards;kk++)
									{
										Vector board=(Vector)boards.elementAt(kk);
										for(int ll=1; ll<board.size(); ll++)
										{	Boardzettelanschrift an=(Boardzettelanschrift)board.elementAt(ll);			
											if (an.ost==paarnr2alt[j]) an.ost=hi2;
										}
									}	
								}
							}
						}
					}
				}
				
/*	Durchlaufe das Kampfarray und trage die Spielersequenz ein
 */

				for (int i=0; i<teamdurchgang.kaempfe.size(); i++)
				{
					KampfNeu6 ka=(KampfNeu6)(teamdurchgang.kaempfe.elementAt(i));
					if (ka.home==tl.teamnummer)
					{
						// Ermittle Reihenfolge
						int segmentn=0,segmento=0;
						for (int j=0; j < anzab; j++) 
						{
							for (int jj2=0; jj2<teamdurchgang.tische.size(); jj2++)
							{
								Vector helpvector=(Vector)teamdurchgang.tische.elementAt(jj2);
								for (int k=0; k<helpvector.size(); k++)
								{
									Object dat[]=(Object[])helpvector.elementAt(k);
									Vector tisch=(Vector)dat[1];
									if (tisch.size()>j)
									{
										Tischbelegung ti=(Tischbelegung)tisch.elementAt(j);
										if (ti.nord/100==ka.home && ti.ost/100==ka.gast)
										{			
											Object ob[]=(Object[])ka.spielersegment.elementAt(segmentn);
											ob[2]=new Integer(pindexn[j]/10);
											ob[3]=new Integer(pindexn[j]%10);
											// Segment counters only advance when there are no more
											// rounds than segments. Otherwise every round writes
											// segment 0.
											if(anzab <= teamdurchgang.anzsegmente) segmentn++;
										}
										
										if (ti.nord/100==ka.gast && ti.ost/100==ka.home)
										{ 
											Object ob[]=(Object[])ka.spielersegment.elementAt(segmento);
											ob[4]=new Integer(pindexo[j]/10);
											ob[5]=new Integer(pindexo[j]%10);
											if(anzab <= teamdurchgang.anzsegmente) segmento++;
										}
									}
									
								}
							}
						}
							/*
							 * Modifiziere Einsatzliste für Spieler der Heimmannschaft
							 */
						if ((segmento==segmentn && segmentn==teamdurchgang.anzsegmente) || (segmentn==0 && anzab>teamdurchgang.anzsegmente))
						{
							int[] einsatz=new int[8];
							for (int j=0; j<teamdurchgang.anzsegmente; j++)
							{
								Object ob[]=(Object[])ka.spielersegment.elementAt(j);
								einsatz[((Integer)ob[2]).intValue()]++;
								einsatz[((Integer)ob[3]).intValue()]++;
								einsatz[((Integer)ob[4]).intValue()]++;
								einsatz[((Integer)ob[5]).intValue()]++;
							}
							int indxh=0, indxh2=0;
							for (int ii=0; ii<ka.spielerh.length; ii++) 
							{
								ka.spielerh[ii]=-1; ka.spielerh2[ii]=-1;
							}
							for (int ii=0; ii<8 ; ii++)
							{
								if (einsatz[ii]>=(float)teamdurchgang.anzsegmente/2.) 
								{
									ka.spielerh[indxh]=ii; indxh++;
								}
								else if (einsatz[ii]>0)
								{
									ka.spielerh2[indxh2]=ii; indxh2++;
								}
							}
							
						}
						else 	{
// Sonderkampf: Einsatz nur bei Halbzeiten neu bestimmen
                            System.out.println("Sandkasten: "+ka.sandkasten+" Halbzeit "+ka.halbzeitnr+
											   " Halbzeit "+ka.halbzeit);
							// In the special case the lists are rebuilt only when ka.halbzeitnr is
							// positive, counting just the segments filled above.
							if (ka.halbzeitnr>0)
							{
								int[] einsatz=new int[8];
								for (int j=0; j<segmentn; j++)
								{
									Object ob[]=(Object[])ka.spielersegment.elementAt(j);
									einsatz[((Integer)ob[2]).intValue()]++;
									einsatz[((Integer)ob[3]).intValue()]++;
									einsatz[((Integer)ob[4]).intValue()]++;
									einsatz[((Integer)ob[5]).intValue()]++;
								}
								int indxh=0, indxh2=0;
								for (int ii=0; ii<ka.spielerh.length; ii++) 
								{
									ka.spielerh[ii]=-1; ka.spielerh2[ii]=-1;
								}
								for (int ii=0; ii<8 ; ii++)
								{
									if (einsatz[ii]>=(float)segmentn/2.) 
									{
										ka.spielerh[indxh]=ii; indxh++;
									}
									else if (einsatz[ii]>0)
									{
										ka.spielerh2[indxh2]=ii; indxh2++;
									}
								}
								
							}
						}
					}
					else if (ka.gast==tl.teamnummer)
						{	int segmentn=0,segmento=0;
							for (int j=0; j < anzab; j++) 
							{
								for (int jj2=0; jj2<teamdurchgang.tische.size(); jj2++)
								{
									Vector helpvector=(Vector)teamdurchgang.tische.elementAt(jj2);
									for (int k=0; k<helpvector.size(); k++)
									{
										Object dat[]=(Object[])helpvector.elementAt(k);
										Vector tisch=(Vector)dat[1];
										if (tisch.size()>j)
										{
											Tischbelegung ti=(Tischbelegung)tisch.elementAt(j);
												
											// The guest sits E/W when home holds N/S, so its E/W
											// pair is written to slots 8 and 9.
											if (ti.nord/100==ka.home && ti.ost/100==ka.gast)
											{
												System.out.println("GEG:"+gegn.elementAt(j)+"Soll"+ka.home);
												Object ob[]=(Object[])ka.spielersegment.elementAt(segmentn);
												ob[8]=new Integer(pindexo[j]/10);
												ob[9]=new Integer(pindexo[j]%10);
												if(anzab <= teamdurchgang.anzsegmente) segmentn++;
											}											
											if (ti.nord/100==ka.gast && ti.ost/100==ka.home)
											{
												Object ob[]=(Object[])ka.spielersegment.elementAt(segmento);
												ob[6]=new Integer(pindexn[j]/10);
												ob[7]=new Integer(pindexn[j]%10);
												if(anzab <= teamdurchgang.anzsegmente) segmento++;
											}											
										}
										
									}
								}
								
							}
							/*
							 * Modifiziere Einsatzliste
							 */
							if ((segmento==segmentn && segmentn==teamdurchgang.anzsegmente) || (segmentn==0 && anzab>teamdurchgang.anzsegmente))
							{
								int[] einsatz=new int[8];
								for (int j=0; j<teamdurchgang.anzsegmente; j++)
								{
									Object ob[]=(Object[])ka.spielersegment.elementAt(j);
									einsatz[((Integer)ob[6]).intValue()]++;
									einsatz[((Integer)ob[7]).intValue()]++;
									einsatz[((Integer)ob[8]).intValue()]++;
									einsatz[((Integer)ob[9]).intValue()]++;
								}
								int indxh=0, indxh2=0;
								for (int ii=0; ii<ka.spielerg.length; ii++) 
								{
									ka.spielerg[ii]=-1; ka.spielerg2[ii]=-1;
								}
								for (int ii=0; ii<8; ii++)
								{
									if (einsatz[ii]>=(float)teamdurchgang.anzsegmente/2.) 
									{
										ka.spielerg[indxh]=ii; indxh++;
									}
									else if (einsatz[ii]>0)
									{
										ka.spielerg2[indxh2]=ii; indxh2++;
									}
								}
								
							} 
							
							else // Keinen normalen Wettbewerb - wir bearbeiten einen Sonderkampf
							{if (ka.halbzeitnr>0)
							{
								int[] einsatz=new int[8];
								for (int j=0; j<segmentn; j++)
								{
									Object ob[]=(Object[])ka.spielersegment.elementAt(j);
									einsatz[((Integer)ob[6]).intValue()]++;
									einsatz[((Integer)ob[7]).intValue()]++;
									einsatz[((Integer)ob[8]).intValue()]++;
									einsatz[((Integer)ob[9]).intValue()]++;
								}
								int indxh=0, indxh2=0;
								for (int ii=0; ii<ka.spielerg.length; ii++) 
								{
									ka.spielerg[ii]=-1; ka.spielerg2[ii]=-1;
								}
								for (int ii=0; ii<8 ; ii++)
								{
									if (einsatz[ii]>=(float)segmentn/2.) 
									{
										ka.spielerg[indxh]=ii; indxh++;
									}
									else if (einsatz[ii]>0)
									{
										ka.spielerg2[indxh2]=ii; indxh2++;
									}
								}
								
							}
							
							}
					
							
						}	
				}
				
				/*
				 * Aktualisiere die Anzeige der Box
				 */
				
				ifr.dispose();
				// The dialog is closed before setteam redraws the team display with the new pairs.
				setteam();
			}
		});
		bu.cancelbutton.addActionListener(new ActionListener() {
			public void actionPerformed (java.awt.event.ActionEvent e)
			{
				ifr.dispose();
			}
		});	
		p0.add(p3);
		ifr.getContentPane().add(p0);
		ifr.pack();
		parent.desk.add(ifr,7);
		
		ifr.show();
	}
    
}
