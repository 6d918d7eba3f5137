import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;

/**
 * Internal frame that builds the PIN panel for the teams and the administrator,
 * wires up the buttons that create, export, print and discard PINs, and
 * implements the printing of PIN cards.
 */
class Lineup extends JInternalFrame implements Printable
	{
		Turnier turnier;
		TurnierFenster tf;
		Merlin mer;
		KlasseNeu3 klasse;
		Connection con0= null; 
		int klid;
		DecimalFormat dezf=new DecimalFormat("0000");
		Vector <String>plist;
		Vector <Integer>tnlist;
		Font f=new Font("Arial",Font.PLAIN,11);
		/**
		 * This builds one row per team with a team number above 0, followed by an administrator
		 * row. Each row shows the stored PIN with buttons to reveal it and to renew it. The method
		 * then wires up the buttons for all PINs.
		 */
		public void setpasswort()
		{
			JPanel hp=new JPanel();
			GridBagLayout gb=new GridBagLayout();
			GridBagConstraints c=new GridBagConstraints();
			hp.setLayout(gb);
			setContentPane(new JScrollPane(hp));
			hp.setBackground(new Color(240+15,240+15,230));
			Font kopff=new Font("Arial",Font.BOLD,13);

			c.gridx=0;
			c.gridy=0;
			c.gridheight=1;
			String tstr="Line Up - Passw\u00f6rter";
			JLabel t0=new JLabel(tstr);
			t0.setFont(kopff);
			t0.setOpaque(false);
			JPanel p1=new JPanel();
			p1.setOpaque(false);
			p1.add(t0);
			c.gridwidth=8;
			gb.setConstraints(p1, c);
			hp.add(p1);

			c.gridx=0;
			c.gridy=1;
			c.gridheight=1;
			c.gridwidth=1;
			JLabel k0=new JLabel("Team");
			gb.setConstraints(k0, c);
			hp.add(k0);
			c.gridx=1;
			c.gridy=1;
			c.gridheight=1;
			c.gridwidth=1;
			JLabel k1=new JLabel("Pin");
			gb.setConstraints(k1, c);
			hp.add(k1);
			c.anchor=GridBagConstraints.WEST;
			int zeile=3;
			
			  try 
			    {
				      // The JDBC driver class is loaded before the connection is opened.
				      Class.forName("com.mysql.jdbc.Driver").newInstance();
			    }
			    catch (Exception ex)
			    {
			    	System.out.println("CLASS for NAME");
				      ex.printStackTrace();
			    }
			     String url3="jdbc:mysql://www.tournament-site.example/tournament?user=DB_USER&password=DB_PASSWORD";
			    Statement stmt0=null;
			    try {
					con0 =DriverManager.getConnection(url3);
					stmt0 = con0.createStatement();
				} catch (Exception ex) {
					ex.printStackTrace();
				} 
			    klid=176;
			    if (turnier.turniernr1 == 133) klid = 211;
			    Button b=new Button();
			    // A one-element array lets the anonymous listeners change the flag through a final
			    // reference.
			    final boolean dirty[] = new boolean[1];
			    dirty[0] = false;

			   plist=new Vector <String>();
			   tnlist=new Vector <Integer>();
			   Vector teamnamen=(Vector)tf.klasse.elementAt(0).namen.elementAt(0);

				  c.insets=new Insets(1,5,1,5);
				  int anzt = 0;
				  for (int i=0;i<teamnamen.size();i++)  {
						Vector hv=(Vector)teamnamen.elementAt(i);
						for (int j=1;j<hv.size();j++)
						{
							TeamListeNeu2 tl=(TeamListeNeu2)hv.elementAt(j);
							if (tl.teamnummer > 0)
							anzt=anzt+1;

						}
					  
				  }
				  // There is one slot per team counted above plus one for the administrator row.
				  // The counting loop must use the same condition as the layout loop, or the row
				  // indices overrun the array.
				  final JPasswordField pwl[]=new JPasswordField[anzt+1]; 
				  
			try {
			  for (int i=0;i<teamnamen.size();i++)  {
					Vector hv=(Vector)teamnamen.elementAt(i);
					for (int j=1;j<hv.size();j++)
					{
						TeamListeNeu2 tl=(TeamListeNeu2)hv.elementAt(j);
						if (tl.teamnummer > 0)
						{
						zeile=zeile+1;

						c.gridx=0;
						c.gridy=zeile;
						c.gridheight=1;
						c.gridwidth=1;
						JLabel tn=new JLabel(tl.teamname);
						gb.setConstraints(tn,c);
						hp.add(tn);
						
						/**
						 * Hier werden PINS aus der Datenbank abgeholt
						 */
						String sqlstat="SELECT * From `Teams`  WHERE `KlassenID`="+klid+" AND StartNr="+tl.teamnummer;
						ResultSet rs2=stmt0.executeQuery(sqlstat); 
						String pw="";
						// Only the Pass value of the last matching row is kept. If no row matches,
						// the PIN stays empty.
						while (rs2.next())
						{
							pw=rs2.getString("Pass");
						}
						
						c.gridx=1;
						c.gridy=zeile;
						c.gridheight=1;
						c.gridwidth=1;
						plist.add(pw);
						// zeile is 4 on the first team row, so zeile-4 is the 0-based row index.
						// pwl, plist and tnlist are filled in the same order and share this index.
						pwl[zeile-4]=new JPasswordField(pw,10); 
						gb.setConstraints(pwl[zeile-4],c);
						hp.add(pwl[zeile-4]);

						c.gridx=2;
						c.gridy=zeile;
						c.gridheight=1;
						c.gridwidth=1;
						final JButton pwb=new JButton("    Pin anzeigen   ");
						gb.setConstraints(pwb,c);
						hp.add(pwb);

						// Button Neue Pin Team 
						c.gridx=3;
						c.gridy=zeile;
						c.gridheight=1;
						c.gridwidth=1;
						tnlist.add(tl.teamnummer);
						JButton pwbn=new JButton(b.neubutton.getIcon()); 
						pwbn.setToolTipText("F\u00fcr Team "+tl.teamname+" eine neue Pin erzeugen");
						gb.setConstraints(pwbn,c);
						hp.add(pwbn);
						final int zeilef=zeile-4;
						 
						pwbn.addActionListener(new ActionListener() 
								{
									public void actionPerformed(ActionEvent e) {
									JButton hb=(JButton)e.getSource();
									SecureRandom zufall = new SecureRandom();
									int pinint=zufall.nextInt(100000);
									// nextInt gives 0 to 99999. Dividing by ten and formatting
									// with "0000" rounds it and pads it to four digits. For
									// example, 4567 becomes 456.7, which prints as "0457".
									String pinstr=dezf.format(pinint / 10.0);
									// The row is found in plist by its current field text. If that
									// text was edited by hand and no longer matches, the click
									// changes nothing.
									int pwindex=plist.indexOf(new String(pwl[zeilef].getPassword()));
									if (pwindex >= 0) {
										pwl[zeilef].setText(pinstr);
										plist.setElementAt(pinstr,pwindex);
										dirty[0] = true;
									}
							} 
						});
						
						// The original echo character is saved before any toggle, so hiding can
						// restore it. An echo character of 0 shows the text in plain form.
						final char ec = pwl[zeile-4].getEchoChar();
						pwb.addActionListener(new ActionListener() 
								{
							public void actionPerformed(ActionEvent e) 
							{
							JButton hb=(JButton)e.getSource();
							if (pwl[zeilef].echoCharIsSet()) {
								//Passwort anzeigen
								pwl[zeilef].setEchoChar((char)0);
								hb.setText("Pin \"verdecken\"");
							} else {
								//Passwort verdecken
								pwl[zeilef].setEchoChar(ec);
								hb.setText("    Pin anzeigen   ");
							}
					} 
						});
						
					}
				} // for j
			} // for i
			
			
				  //Administrator-Pin Anfang
				  zeile=zeile+1;

					c.gridx=0;
					c.gridy=zeile;
					c.gridheight=1;
					c.gridwidth=1;
					JLabel tn=new JLabel("Administator");
					gb.setConstraints(tn,c);
					hp.add(tn);
					String sqlstat="SELECT * From `Teams`  WHERE `KlassenID`="+klid+" AND StartNr=0";
					ResultSet rs2=stmt0.executeQuery(sqlstat); 
					String pw="";
					while (rs2.next())
					{
						pw=rs2.getString("Pass");
					}
					c.gridx=1;
					c.gridy=zeile;
					c.gridheight=1;
					c.gridwidth=1;
					plist.add(pw);
					// The administrator is always appended last, with team number 0, in tnlist,
					// plist and pwl alike.
					tnlist.add(0); //Teamnummer 0 für den Administrator
					pwl[zeile-4]=new JPasswordField(pw,10); 
					gb.setConstraints(pwl[zeile-4],c);
					hp.add(pwl[zeile-4]);

					c.gridx=2;
					c.gridy=zeile;
					c.gridheight=1;
					c.gridwidth=1;
					JButton pwb=new JButton("    Pin anzeigen   ");
					gb.setConstraints(pwb,c);
					hp.add(pwb);

					// Button Neue Pin Administrator 
					c.gridx=3;
					c.gridy=zeile;
					c.gridheight=1;
					c.gridwidth=1;
					JButton pwbn=new JButton(b.neubutton.getIcon()); 
					pwbn.setToolTipText("Eine neue \"Administrator-Pin\" erzeugen");
					gb.setConstraints(pwbn,c);
					hp.add(pwbn);
					final int zeilef=zeile-4;
					 
					pwbn.addActionListener(new ActionListener() 
							{
								public void actionPerformed(ActionEvent e) {
								JButton hb=(JButton)e.getSource();
								SecureRandom zufall = new SecureRandom();
								int pinint=zufall.nextInt(100000);
								String pinstr=dezf.format(pinint / 10.0);
								int pwindex=plist.indexOf(new String(pwl[zeilef].getPassword()));
								if (pwindex >= 0) {
									pwl[zeilef].setText(pinstr);
									plist.setElementAt(pinstr,pwindex);
									dirty[0] = true;
								}
						} 
					});
					
					final char ec = pwl[zeilef].getEchoChar();
					pwb.addActionListener(new ActionListener() 
							{
						public void actionPerformed(ActionEvent e) 
						{
						JButton hb=(JButton)e.getSource();
						if (pwl[zeilef].echoCharIsSet()) {
							//Passwort anzeigen
							pwl[zeilef].setEchoChar((char)0);
							hb.setText("Pin \"verdecken\"");
						} else {
							//Passwort verdecken
							pwl[zeilef].setEchoChar(ec);
							hb.setText("    Pin anzeigen   ");
						}
				} 
					});
					// Administrator-PIN Ende
				  
				zeile=zeile+1;
				c.gridx=0;
				c.gridy=zeile;
				c.gridheight=1;
				c.gridwidth=4;
				c.anchor=GridBagConstraints.CENTER;
				JPanel bp=new JPanel();
				bp.setOpaque(false);
				b.neubutton.setToolTipText("neue Pins f\u00fcr alle Teams erzeugen");
				b.exportbutton.setToolTipText("Pins in der Datenbank speichern und in Merlin \u00fcbernehmen");
				b.printbutton.setToolTipText("Die Pins ausdrucken");
				bp.add(b.neubutton);
				bp.add(b.exportbutton);
				bp.add(b.printbutton);
				bp.add(b.exitbutton);
				gb.setConstraints(bp,c);
				hp.add(bp);
				
				/**
				 * Schreibt die Pins zurück in die MySql-Datenbank und überschreibt in Merlin [Pass:...]
				 */
				b.exportbutton.addActionListener
				(new ActionListener()
						{
							public void actionPerformed(ActionEvent ev)
							{
								try {
								PreparedStatement stmt1 = con0.prepareStatement("Update `Teams`  Set Pass=? WHERE `KlassenID`=? AND StartNr=?");

										for (int pii=0;pii<tnlist.size();pii++)
										{
											// The field text is written, not plist, so hand-edited
											// PINs are stored too.
											String pws=new String(pwl[pii].getPassword());
											stmt1.setString(1, pws);
											stmt1.setInt(2, klid);
											stmt1.setInt(3, tnlist.elementAt(pii));
											stmt1.executeUpdate(); 
      										int tnr=tnlist.elementAt(pii);
      										// A team number holds the group index in its hundreds
      										// and the position within the group in its remainder.
      										// For example, 305 means group 3, element 5. Element 0
      										// of a group is never a team, because the loops start
      										// at 1.
      										TeamListeNeu2 tl=(TeamListeNeu2)((Vector)teamnamen.elementAt(tnr/100)).elementAt(tnr%100);
      										String hstr=tl.bemerkungen[2];
      										//TeamBemerkungen mit neuer Pin ersetzen
    										int helpintpass=hstr.indexOf("[Pass:");
    										if (helpintpass >= 0) {
    											int helpintpass2=hstr.indexOf("]",helpintpass);
    											hstr=hstr.substring(0, helpintpass) + hstr.substring(helpintpass2+1);
    										}
    										tl.bemerkungen[2]=hstr+"[Pass:"+pws+"]";
										}

					        			// The local flag is cleared only after every row is
					        			// updated. If any update throws, the flag stays set and
					        			// closing still asks.
					        			tf.dirty[0]=true;
					        			stmt1.close();
									dirty[0] = false;
							     } //try
					        	catch (Exception e) {
					        	}
							}
						}
				);
				
				
				b.neubutton.addActionListener
				(new ActionListener()
						{
							public void actionPerformed(ActionEvent ev)
							{
								SecureRandom zufall = new SecureRandom();
								for (int i=0;i<plist.size();i++) 
							   {
								String pinstr="";
								int pinint=0;
								do
							    {
									pinint=zufall.nextInt(100000);
									pinstr=dezf.format(pinint / 10.0);
									pwl[i].setText(pinstr);
								}
								while (plist.contains(pinstr));
								plist.setElementAt(pinstr,i);
								dirty[0] = true;
							   }						
							}
						}
				);

				b.exitbutton.addActionListener
				(new ActionListener()
						{
							public void actionPerformed(ActionEvent ev)
							{
								boolean verwerfen = true;
								if (dirty[0] )	{
									// showConfirmDialog returns 1 for "No", which keeps the frame
									// open. "Yes" or closing the dialog discards the PINs.
									if (1 == JOptionPane.showConfirmDialog(null,"Es wurden neue PINs erzeugt,\ndiese verwerfen?","Merlin - Frage",JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE)) verwerfen = false;
									}						
								if (verwerfen) dispose();
							}
						}
				);
				
				b.printbutton.addActionListener
				(new ActionListener()
						{
							public void actionPerformed(ActionEvent ev)
							{
						
								 PrinterJob pj = PrinterJob.getPrinterJob();
								 pj.setJobName("PINs");
								 PageFormat pfd=new PageFormat();
								 Paper pa=pfd.getPaper();
								 // The paper is 595 by 841 points. With 18-point margins on each
								 // side, the imageable area is 559 by 805.
								 pa.setSize(595, 841);
								 pa.setImageableArea(18,18,559, 805);
								 pfd.setPaper(pa);
								 pj.setPrintable(Lineup.this,pfd);
								 try {
									 pj.setPrintService(mer.printerservices[mer.printer]);
									 pj.print();
								 } catch (Exception ex)
								 {
									 ex.printStackTrace();
								 }
							}
						}
				);
				
			}
			catch (Exception e2)
			{
			}
			}
			
		/**
		 * This prints up to four PIN cards per page in list order.
		 */
		public int print(Graphics g,PageFormat pf, int pi)  throws PrinterException
		{
			 
		     // Four cards fit on a page, so the page count is the entry count divided by four,
		     // rounded up. For example, 9 entries give (9+3)/4 = 3 pages, with pi running from 0
		     // to 2.
		     if (pi>= (tnlist.size()+3)/4) return Printable.NO_SUCH_PAGE;
		     Graphics2D g2=(Graphics2D)g;
		     g2.setFont(f);       
		     int hoch=g2.getFontMetrics().getHeight()-1;
		     double height=pf.getImageableHeight();
		     double width=pf.getImageableWidth();
		     g2.translate(pf.getImageableX(),pf.getImageableY());
		     g2.setClip(0,0,(int)width,(int)height);
		     g2.setColor(Color.black);
		     String prstr;
		     int zeilen=0;
		     int resth=(int) height/2-(zeilen+4)*hoch;
		     int posy=0;
		     int rand=10;
		     int randl=0;
		     int randr=0;
		     int abstand=6;
		     // vier Karten pro Seite, zwei nebeneinander und zwei untereinander
		     for (int karte=0;karte<4;karte++)
		     {
		    	 // Odd cards go in the right column and even cards in the left. With a width of
		    	 // 559, the right column starts at x = 279+28 = 307.
		    	 if ((karte%2)==1)
		    	 {
		    		 rand=(int)width/2+28;
			    	 randr=38;
		    	 }
		    	 else
		    	 {
		    		 rand=10;
			    	 randr=38;
		    		 
		    	 }
		    	 // Cards 2 and 3 use the lower half. With a height of 805, that half starts at y =
		    	 // 402+18 = 420.
		    	 if (karte<2)
		    	 posy=0;
		    	 else
		    	 posy=(int)height/2+18;
		    	 // Each card's text starts five lines below the top of the card.
		    	 int zeile=5;
		    	 // The last page may hold fewer than four entries, and empty slots are skipped.
		    	 if (tnlist.size() > (pi*4)+karte)
		    	 {
		    		int tnr=tnlist.elementAt( (pi*4)+karte);
		    		String pwstr=plist.elementAt((pi*4)+karte);
		    	// Team number 0 marks the administrator card.
		    	if (tnr > 0)
		    	{
		    		prstr="";

		    		Vector hv=(Vector)((Vector)klasse.namen.elementAt(0)).elementAt(tnr/100);
		    		TeamListeNeu2 tl=(TeamListeNeu2)hv.elementAt(tnr%100);
		    		prstr=prstr+tl.teamname;
		    	}
		    	else
		    	 prstr="Administator";
		    	 g2.drawString(prstr,rand,posy+zeile*hoch);
		    	 zeile++;
		    	 zeile++;
		    	 prstr="To enter your lineup visit the local homepage";
		    	 g2.drawString(prstr,rand,posy+zeile*hoch);
		    	 zeile++;
		    	 prstr="of the Champions` Cup 2011 at";
			     g2.drawString(prstr,rand,posy+zeile*hoch);
		    	 zeile++;
			     prstr="www.tournament-site.example/Champions Cup";
			     g2.drawString(prstr,rand,posy+zeile*hoch);
		    	 zeile++;
			     prstr="and click on \"Lineup\"";
 			     g2.drawString(prstr,rand,posy+zeile*hoch);
		    	 zeile++;
			     zeile++;
			     prstr="The PIN you need is";
			     g2.drawString(prstr,rand,posy+zeile*hoch);
		    	 zeile++;
			     zeile++;
 			     prstr=pwstr;
  			     g2.drawString(prstr,rand,posy+zeile*hoch);
		    	 }
		     }
		         return Printable.PAGE_EXISTS;
		} 
		
		
		}
