import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Properties;
import java.util.Vector;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableColumn;

class Serie2 extends JInternalFrame implements Printable {
 Vector liste;
 Vector slist;
 Container contentpane;
 TableSorter seriesorter;
 int platz[];
 JTable serietabelle;
 SerienModel serieModel;
 DecimalFormat form1;
 int addi;
 int mindest;
 int streich;
 int bonus;
 int gesamt;
 Button bu;
 Font f2;
 Font f5;
 Font f7;
 int anzt=0;
 AdressListe adrlst;
 int druckmodus;
 JScrollPane tab;
 boolean neumodus;
 boolean anzeigemodus;
 int breite[];
 int spalten[];
 int invers[];
 Vector serienkopf;
 int snr;
 boolean seriechange=false;
 boolean kopfmod1[]=new boolean[6];
 boolean kopfmod2[]=new boolean[6];
 boolean kopfmod3[]=new boolean[6];
 int reversindex[];
 int indexes[];


/**
 * Builds the result view of the series up to a chosen tournament. Returns true only when the table
 * and buttons were added; false on an empty series, a cancelled dialog or a number below 1. With
 * mod false the stored position is used without asking.
 */
public boolean showserie(boolean mod) {
        neumodus=true;
        if (liste.size()<1) {
          JOptionPane.showMessageDialog(null,"Es sind noch keine Turniere für dieser Serie "+
        	                         "gespeichert. \n\nSpeicherung mit Menüpunkt:"+
        	                         "\nArbeiten => Ergebnis -> Serienturnier","Merlin - Fehlermeldung",JOptionPane.INFORMATION_MESSAGE);
          return false;
          }
        // Element 0 of liste is the header entry, whose first record carries the series settings;
        // players start at index 1.
        SerieNeu2 sn0=(SerieNeu2)liste.elementAt(0);
        if (sn0.daten.size()<1) {
          JOptionPane.showMessageDialog(null,"Es sind noch keine Turniere in dieser Serie "+
        	                         "gespeichert",
        	                         "Merlin - Fehlermeldung",JOptionPane.INFORMATION_MESSAGE);
          return false;
          }
      	Serie1b s0=(Serie1b)sn0.daten.elementAt(0);
      	String ret=s0.position+"";
      	// s0.position holds the last chosen tournament number; it is clamped because daten entry 0
      	// is not a tournament.
      	if (s0.position>=sn0.daten.size()) {
      	  ret=(sn0.daten.size()-1)+"";
      	  s0.position=sn0.daten.size()-1;
      	}
        if (mod) ret= (String)JOptionPane.showInputDialog(null,
        	   "Stand nach Turnier Nr.: ",
        	   "Ausgabe "+sn0.name, JOptionPane.QUESTION_MESSAGE, null, null,
        	   ""+s0.position);
        if (ret!=null) {
          // Non-numeric input throws NumberFormatException; a cancelled dialog gives null and
          // skips all of this.
          int i=Integer.parseInt(ret);
          if (i>=sn0.daten.size()) i=sn0.daten.size()-1;
          // Zero or a negative number builds no table and the method returns false.
          if (i>0) {
            anzt=i;
            tab=gettabelle(i);
	    JLabel t1=new JLabel(""+sn0.name+" Stand nach "+i+" Turnieren");
            t1.setFont(f5);
	    JPanel tp=new JPanel();
	    tp.add(t1);
	    JPanel bup=new JPanel();
 	    bu=new Button();
 	    Button bu2=new Button();
 	    bu2.printbutton.setText("Drucke (Liste + Einzelergebnisse)");
 	    bu.savebutton.addActionListener(new ActionListener() {
                   public void actionPerformed(ActionEvent e) {
                   breite=new int[serietabelle.getColumnCount()];
                   spalten=new int[serietabelle.getColumnCount()];
                   invers=new int[serietabelle.getColumnCount()];
                   TableColumn column=null;
                   for (int i=0;i<serietabelle.getColumnCount();i++) {
                     column=serietabelle.getColumnModel().getColumn(i);
                     breite[i]=column.getPreferredWidth();
                     spalten[i]=serieModel.pos[serietabelle.convertColumnIndexToModel(i)];
                     // invers is the reverse of spalten, so every pos value must be below the
                     // column count.
                     invers[spalten[i]]=i;
                     }
                   printhtml();
                   }
                });
 	    bu.exitbutton.addActionListener(new ActionListener() {
                   public void actionPerformed(ActionEvent e) {
                     breite=new int[serietabelle.getColumnCount()];
                     spalten=new int[serietabelle.getColumnCount()];
                     TableColumn column=null;
                     for (int i=0;i<serietabelle.getColumnCount();i++) {
                       column=serietabelle.getColumnModel().getColumn(i);
                       breite[i]=column.getPreferredWidth();
                       spalten[i]=serieModel.pos[serietabelle.convertColumnIndexToModel(i)];
                       }
                     Properties prop=new Properties();
                     prop.setProperty("anzspalten",breite.length+"");
                     for (int i=0;i<breite.length;i++) {
                       prop.setProperty("breite"+i,breite[i]+"");
                       prop.setProperty("spalte"+i,spalten[i]+"");
                       }
                     prop.setProperty("anzeige",anzeigemodus+"");
                     // All six entries of each header flag array are written, matching their fixed
                     // size.
                     for (int i=0;i<6;i++) {
                       prop.setProperty("kopf1_"+i,kopfmod1[i]+"");
                       prop.setProperty("kopf2_"+i,kopfmod2[i]+"");
                       prop.setProperty("kopf3_"+i,kopfmod3[i]+"");
                       }
                     // A write failure is ignored, so the frame still closes with the layout
                     // unsaved.
                     try (FileOutputStream stream=new FileOutputStream("ini/serie"+snr+".ein")) {
                        prop.store(stream,"Tabelleneinstellungen Serie"+snr+"\n"+"# Merlin V1.65");
                        }
                     catch (IOException io) {
                        }
                     if (seriechange) {
                       int ret=JOptionPane.showInternalConfirmDialog(Serie2.this,"Änderungen in der Seriendatei speichern?",
                                                  "Serienergebnisanzeige schliessen",JOptionPane.YES_NO_CANCEL_OPTION);
                       // Only YES saves; NO and CANCEL both close without saving.
                       if (ret==JOptionPane.YES_OPTION) speicherdaten();
                     }
 		     Serie2.this.dispose();
 		     }
 		    });
 	    bu.printbutton.addActionListener(new ActionListener() {
 	    	public void actionPerformed(ActionEvent e) {
 	    		// Mode 2 prints the list without the single results, mode 3 with them.
 	    		druckmodus=2;
 	    		drucke();
 	    		}
 	    	});
            bu.neubutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                    // The dialog is modal, so show() returns only after OK or exit disposes it.
                    JDialog dia = new JDialog(Merlin.frame, true);
        	JPanel diapane=new JPanel();
                GridBagLayout g=new GridBagLayout();
                GridBagConstraints c=new GridBagConstraints();
        	diapane.setLayout(g);
        	WholeNumberField bez0=new WholeNumberField(gesamt,2);
        	WholeNumberField bez1=new WholeNumberField(mindest,2);
        	WholeNumberField bez2=new WholeNumberField(streich,2);
        	WholeNumberField bez3=new WholeNumberField(bonus,2);
        	JLabel tn0=new JLabel("Gesamtanzahl Turniere: ",JLabel.RIGHT);
        	JLabel tn1=new JLabel("Anzahl Mindestturniere: ",JLabel.RIGHT);
        	JLabel tn2=new JLabel("Anzahl Streichturniere: ",JLabel.RIGHT);
        	JLabel tn3=new JLabel("Anzahl Bonusurniere: ",JLabel.RIGHT);
        	c.gridx=0;c.gridy=0;g.setConstraints(tn0,c);diapane.add(tn0);
        	c.gridx=1;c.gridy=0;g.setConstraints(bez0,c);diapane.add(bez0);
                c.gridx=0;c.gridy=1;g.setConstraints(tn1,c);diapane.add(tn1);
                c.gridx=1;c.gridy=1;g.setConstraints(bez1,c);diapane.add(bez1);
                c.gridx=0;c.gridy=2;g.setConstraints(tn2,c);diapane.add(tn2);
                c.gridx=1;c.gridy=2;g.setConstraints(bez2,c);diapane.add(bez2);
                c.gridx=0;c.gridy=3;g.setConstraints(tn3,c);diapane.add(tn3);
                c.gridx=1;c.gridy=3;g.setConstraints(bez3,c);diapane.add(bez3);
        	JLabel tn4=new JLabel("Ergebnissaddition: ");
        	c.gridx=0;c.gridy=4; g.setConstraints(tn4,c); diapane.add(tn4);
        	JComboBox bez4=new JComboBox();
        	bez4.addItem("Matchpunkte");
        	bez4.addItem("Prozente");
        	bez4.setSelectedIndex(addi);
        	c.gridx=1;c.gridy=4; g.setConstraints(bez4,c); diapane.add(bez4);
        	JPanel bup=new JPanel();
                Button bu=new Button();
                bu.saveasbutton.addActionListener(new ActionListener() {
                  public void actionPerformed(ActionEvent e) {
                    // the series settings are kept in the first record of the header entry
                    SerieNeu2 sn0=(SerieNeu2)liste.elementAt(0);
                    // The header record's fields hold the settings under other names: mp=minimum,
                    // von=dropped, summemp=bonus, platz=total, summevon=addition mode. This
                    // persists them without applying them; OK applies them without persisting.
                    Serie1b s0=(Serie1b)sn0.daten.elementAt(0);
                    s0.mp=bez1.getValue();
                    s0.von=bez2.getValue();
                    s0.summemp=bez3.getValue();
                    s0.platz=bez0.getValue();
                    s0.summevon=bez4.getSelectedIndex();
                    speicherdaten();
                    }
                  });
                bu.saveasbutton.setToolTipText("Geänderte Einstellungen speichern");
                bu.okbutton.addActionListener(new ActionListener() {
                  public void actionPerformed(ActionEvent e) {
                    gesamt=bez0.getValue();
                    mindest=bez1.getValue();
                    streich=bez2.getValue();
                    bonus=bez3.getValue();
                    addi=bez4.getSelectedIndex();
                    dia.dispose();
                    neumodus=false;
        	    slist=new Vector();
                    SerieNeu2 sn0=(SerieNeu2)liste.elementAt(0);
      		    Serie1b s0=(Serie1b)sn0.daten.elementAt(0);
      		    // Both sums and the shown values depend on addi, so the series is re-summed before
      		    // the rows are rebuilt.
      		    switch(addi) {
      		      case 0: sortiere(anzt);
      		      	      break;
      		      case 1: sortiereprozent(anzt);
      		      	      break;
      		      case 2: sortiereplatz(anzt);
      		      	      break;
      		      }
        	    DecimalFormat form2=new DecimalFormat("####0.00");
	            DecimalFormatSymbols fs=form1.getDecimalFormatSymbols();
	            form2.setDecimalFormatSymbols(fs);
                    for (int i=1;i<liste.size();i++) {
                      SerieNeu2 sn=(SerieNeu2)liste.elementAt(i);
      		      Serie1b s= (Serie1b)sn.daten.elementAt(anzt);
      		      // A player is listed only if the minimum can still be reached with the
      		      // tournaments left, e.g. gesamt 10, anzt 6, 3 played, mindest 8 gives 10-6+3=7,
      		      // so the row is left out.
      		      if (sn.index>0 && s.summegespielt>0 && gesamt-anzt+s.summegespielt>=mindest) {
        		// Row layout: 0 average, 1 points, 2 boards, 3 tournaments played, 4 name,
        		// 5..4+anzt one cell per tournament, 5+anzt address reverse index (-1 without
        		// address), 6+anzt lock flag.
        		Object dat[]=new Object[7+anzt];
        		// The long product keeps large sums from overflowing int. The integer division
        		// truncates before /1000 leaves three decimals, which form2 cuts to two, e.g.
        		// summemp 523, summevon 7 gives 5230000/7=747142, shown as 747.14.
        		if (s.summevon>0) dat[0]=form2.format(Math.round(10000L*s.summemp/s.summevon)/1000.0f);
        		else dat[0]=form2.format(0.0);
        		dat[1]=new Float(s.summemp/10.0f);
        		dat[2]=new Integer(s.summevon);
        		// In percent mode the board count is stored scaled by 100.
        		if (addi==1) dat[2]=new Integer(s.summevon/100);
        		dat[3]=new Integer(s.summegespielt);
        		dat[4]=sn.name;
        		dat[5+anzt]=new Integer(-1);
        		dat[6+anzt]=sn.sperre;
        		Adressenneu2 adre=null;
        		if (sn.index>=0 && sn.index<adrlst.indexes.length) {
		          if (adrlst.indexes[sn.index]>=adrlst.namen.size())
                            JOptionPane.showMessageDialog(null,
        	    	                           "Nameneintrag mit Index: "+sn.index+" ist nicht in der Adressliste vorhanden!"+
                                                   "\nDas Ergebnis wird nicht übernommen.",
                                                   "Serienturnierübernahme",JOptionPane.ERROR_MESSAGE);
	        		if (adrlst.indexes[sn.index]>=0 && adrlst.indexes[sn.index]<adrlst.namen.size()) {
        		          adre=(Adressenneu2)adrlst.namen.elementAt(adrlst.indexes[sn.index]);
                                  if (adre.titel.length()>0) dat[4]=adre.titel+" ";
                                  dat[4]=dat[4]+adre.vorname+" "+adre.name;
                                  dat[5+anzt]=new Integer(reversindex[adrlst.indexes[sn.index]]);
                                  if (((Boolean)adre.extra.elementAt(0)).booleanValue()) dat[6+anzt]=true;
                                  }
                                }
        		// Display mode true shows raw points, false shows points scaled to the boards of
        		// that tournament. A tournament not played shows "-" and a negative played count
        		// shows the value negated.
        		if (anzeigemodus) {
        		  for (int j=1;j<=anzt;j++) {
        		    Serie1b sh= (Serie1b)sn.daten.elementAt(j);
        		    if (sh.gespielt>0) {
        		      // Points are kept in tenths, so mp 125 is shown as 12.5.
        		      if (sh.mp>0) dat[4+j]=new Float(sh.mp/10.0f);
        		      else dat[4+j]=new Float(0);
 	        	      }
 	        	    if (sh.gespielt==0) dat[4+j]="-";
 	        	    if (sh.gespielt<0) dat[4+j]=new Float(sh.mp/10.0f*-1);
        		    }
        		  }
        		else {
        		  for (int j=1;j<=anzt;j++) {
        		    Serie1b sh= (Serie1b)sn.daten.elementAt(j);
        		    if (sh.gespielt>0) {
        		      if (sh.mp>0) dat[4+j]=new Float(10.0f*sh.mp/sh.von);
        		      else dat[4+j]=new Float(0);
 	        	      }
 	        	    if (sh.gespielt==0) dat[4+j]="-";
 	        	    if (sh.gespielt<0) dat[4+j]=new Float(10.0f*sh.mp/sh.von*-1);
        		    }
        		  }
        		// Only rows with an address entry whose status is above zero are shown, so an
        		// index missing from the address list drops the player after the message above.
        		if (adre!=null && adre.status>0) slist.add(dat);
        	      }
        	    }
	          serieModel=new SerienModel(serienkopf,1);
        	  seriesorter.setModel(serieModel);
                  seriesorter.fireTableChanged(new TableModelEvent(seriesorter));
                  // invers is filled only by the HTML save handler, and its entry 0 gives the view
                  // column of model position 0.
                  seriesorter.sortByColumn(invers[0],false);
                  platz=new int[seriesorter.indexes.length];
                  // platz maps each model row to its 1-based place in the sorted order.
                  for (int i=0;i<seriesorter.indexes.length;i++) platz[seriesorter.indexes[i]]=i+1;
                  }
                });
        	bu.exitbutton.addActionListener(new ActionListener() {
                  public void actionPerformed(ActionEvent e) {
                  dia.dispose();
                  }
        	});
              bup.add(bu.saveasbutton);
        	bup.add(bu.okbutton);
        	bup.add(bu.exitbutton);
             	JPanel dp=new JPanel();
                dp.setLayout(new BoxLayout(dp, BoxLayout.Y_AXIS));
                JPanel dp0=new JPanel();
       	        JLabel ueber=new JLabel("Einstellungen Turnieraddition");
       	        ueber.setFont(f2);
       	        dp0.add(ueber);
       	        dp.add(dp0);
	        JScrollPane dscroll=new JScrollPane(diapane);
  	        dscroll.setPreferredSize(new Dimension(200,184));
        	dp.add(dscroll);
        	dp.add(bup);
        	dia.setContentPane(dp);
        	dia.pack();
                dia.setLocationRelativeTo(null);
            	dia.show();
                }
              });
        	bu2.printbutton.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent e) {
        		druckmodus=3;
        		float sgo=11;
        		String ret= (String)JOptionPane.showInputDialog(null,
                                "Schriftgröße Einzelergebnisse ?",
                                "",JOptionPane.QUESTION_MESSAGE, null, null, ""+sgo);
        		if (ret!=null) {
        			// Non-numeric input throws NumberFormatException; cancelling prints nothing.
        			sgo=Float.parseFloat(ret);
        			f7=f7.deriveFont(sgo);
        			drucke();
        		}
        		}
        	});
        	bu.changebutton.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent e) {
        		anzeigemodus=!anzeigemodus;
        		slist=new Vector();
                        SerieNeu2 sn0=(SerieNeu2)liste.elementAt(0);
      		    	Serie1b s0=(Serie1b)sn0.daten.elementAt(0);
      		    	switch(addi) {
      		      	  case 0: sortiere(anzt);
      		      		  break;
      		      	  case 1: sortiereprozent(anzt);
      		      		  break;
      		      	  case 2: sortiereplatz(anzt);
      		      		  break;
      		      	}
        	    DecimalFormat form2=new DecimalFormat("####0.00");
	            DecimalFormatSymbols fs=form1.getDecimalFormatSymbols();
	            form2.setDecimalFormatSymbols(fs);
                    for (int i=1;i<liste.size();i++) {
                      SerieNeu2 sn=(SerieNeu2)liste.elementAt(i);
      		      Serie1b s= (Serie1b)sn.daten.elementAt(anzt);
      		      if (sn.index>0 && s.summegespielt>0 && gesamt-anzt+s.summegespielt>=mindest) {
        		Object dat[]=new Object[7+anzt];
        		if (s.summevon>0) dat[0]=form2.format(Math.round(10000L*s.summemp/s.summevon)/1000.0f);
        		else dat[0]=form2.format(0.0);
        		dat[1]=new Float(s.summemp/10.0f);
        		dat[2]=new Integer(s.summevon);
        		if (addi==1) dat[2]=new Integer(s.summevon/100);
        		dat[3]=new Integer(s.summegespielt);
        		dat[4]=sn.name;
        		dat[5+anzt]=new Integer(-1);
        		dat[6+anzt]=sn.sperre;
        		Adressenneu2 adre=null;
        		if (sn.index>=0 && sn.index<adrlst.indexes.length) {
        		  if (adrlst.indexes[sn.index]>=adrlst.namen.size())
        		    JOptionPane.showMessageDialog(null,
        				                  "Nameneintrag mit Index: "+sn.index+" ist nicht in der Adressliste vorhanden!"+
                                                  "\nDas Ergebnis wird nicht übernommen.",
                                                  "Serienturnierübernahme",JOptionPane.ERROR_MESSAGE);
        	          if (adrlst.indexes[sn.index]>=0 && adrlst.indexes[sn.index]<adrlst.namen.size()) {
        		  	adre=(Adressenneu2)adrlst.namen.elementAt(adrlst.indexes[sn.index]);
                                if (adre.titel.length()>0) dat[4]=adre.titel+" ";
                                dat[4]=dat[4]+adre.vorname+" "+adre.name;
                                dat[5+anzt]=new Integer(reversindex[adrlst.indexes[sn.index]]);
                                if (((Boolean)adre.extra.elementAt(0)).booleanValue()) dat[6+anzt]=true;
                                // Unlike the OK handler, the per-tournament cells are filled only
                                // when an address entry was found.
                                if (anzeigemodus) {
        		  	for (int j=1;j<=anzt;j++) {
        		    		Serie1b sh= (Serie1b)sn.daten.elementAt(j);
        		    		if (sh.gespielt>0) {
        		      			if (sh.mp>0) dat[4+j]=new Float(sh.mp/10.0f);
        		      			else dat[4+j]=new Float(0);
 	        	      		}
 	        	    		if (sh.gespielt==0) dat[4+j]="-";
 	        	    		if (sh.gespielt<0) dat[4+j]=new Float(sh.mp/10.0f*-1);
        		    	}
        		  } else {
        		  	for (int j=1;j<=anzt;j++) {
        		    		Serie1b sh= (Serie1b)sn.daten.elementAt(j);
        		    		if (sh.gespielt>0) {
        		      			if (sh.mp>0) dat[4+j]=new Float(10.0f*sh.mp/sh.von);
        		      			else dat[4+j]=new Float(0);
 	        	      		}
 	        	    		if (sh.gespielt==0) dat[4+j]="-";
 	        	    		if (sh.gespielt<0) dat[4+j]=new Float(10.0f*sh.mp/sh.von*-1);
        		    	}
        		  }
        		if (adre!=null && adre.status>0) slist.add(dat);
                                }
        	      }
        	    }
                  }
        	  // The existing model is reused and only told to refresh; sort order and platz are
        	  // not recomputed here.
        	  seriesorter.fireTableChanged(new TableModelEvent(seriesorter));
        	  }
        	});
        	bu.changebutton.setToolTipText("Anzeigemodus der Einzelergebnisse ändern");
        	bup.add(bu.changebutton);
        	bu.neubutton.setToolTipText("Einstellungen Turnieradditon ändern");
        	bup.add(bu.neubutton);
        	bup.add(bu.printbutton);
        	bu.printbutton.setText("Drucke (Liste ohne Einzelergebnisse) ");
        	bup.add(bu2.printbutton);
        	bu.savebutton.setToolTipText("Tabelle als HTML-Datei speichern");
        	bup.add(bu.savebutton);
        	bup.add(bu.exitbutton);
 	    contentpane.add(tp);
 	    contentpane.add(tab);
 	    contentpane.add(bup);
            return true;
          }
        }
      return false;
      }

  }
