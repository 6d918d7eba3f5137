import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.util.Vector;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JTextField;
import javax.swing.RepaintManager;

/**
 * Referee form for one board of a round; it fills player names, results and the four hands, and
 * prints itself as a single page.
 */
class Schiedsgerichtsformular extends JInternalFrame implements Printable
{
 String turnierart;
 int durchgang,bnr, pnr, gegner; // bnr=Boardnummer, pnr=indizierte Paarnummer, gegner=indizierte Gegnerpaarnummer
 int tischreihe=0;
 HandGenerator generator;
 JTextField nord[]; // Handtexte
 JTextField spnamen[]; // Spielernamen
 JTextField erg1t,erg2t;
 Klasse klasse;
 String beschwerde=" ";
 String gegenseite=" ";
 int tart=-1;
 Merlin mer;
 Vector haende=null;
 JComboBox beschwerdename,gegnername;
 /**
  * Kept parallel to the beschwerdename combo box: every addItem there is paired with one add here,
  * in the same order, so a selected item's position finds its address index.
  */
 Vector adressindexbeschwerde=new Vector();
 Vector adressindexgegner=new Vector();
 /**
  * Subtracted from the board number before indexing boards or hands, unless bnrliste holds that
  * board number.
  */
 int bdshift=0;
 /**
  * If bnr appears here, its position in this list is the index into the boards or hands vector,
  * and bdshift is ignored.
  */
 Vector bnrliste=new Vector();
 int printzusatz;
 String homet,gastt;
  /**
   * Prints the form on one portrait page of 595 by 842 points, which is A4 at 72 points per inch.
   */
  public void drucke()
  {PrinterJob pj = PrinterJob.getPrinterJob();
   pj.setJobName("Schiedsgerichtsformular");
   PageFormat pfd=new PageFormat();
   Paper pa=pfd.getPaper();
   pa.setSize(595.0,842.0);
   pa.setImageableArea(0, 0, 595.0, 842.0);
   pfd.setPaper(pa);
   // Double buffering is off while printing and switched back on afterwards, even if printing
   // throws.
   RepaintManager curm = RepaintManager.currentManager(this);
   curm.setDoubleBufferingEnabled(false);
   pfd.setOrientation(PageFormat.PORTRAIT);
   pj.setPrintable(this,pfd);
   try
    {pj.setPrintService(mer.printerservices[mer.printer]);}
   catch(Exception e)
    {}
   // printzusatz is reset before each job; printing errors are ignored, and cancelling the dialog
   // skips printing.
   if (pj.printDialog()) try {printzusatz=0;pj.print();} catch(Exception e){}
   curm.setDoubleBufferingEnabled(true);
   Merlin.frame.toFront();
  }

  /**
   * Finds the match in this round between teams pnr and gegner, in either home/away order, and
   * sets homet and gastt.
   */
  private void getteamnamen()
  {Vector tnamen=(Vector) klasse.namen.elementAt(0);
   TeamDurchgangNeu6 tdurch=(TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(durchgang);
   int kindex=0;
   KampfNeu7 ka=(KampfNeu7) tdurch.kaempfe.elementAt(kindex);
   // Stops at the last match; if none fits, homet and gastt keep their earlier values.
   while (((ka.home!=pnr)||(ka.gast!=gegner))&&((ka.home!=gegner)||(ka.gast!=pnr))&&(kindex<tdurch.kaempfe.size()-1))
    {kindex++;
     ka=(KampfNeu7) tdurch.kaempfe.elementAt(kindex);
    }
   if ((ka.home==pnr)&&(ka.gast==gegner))
    {TeamListe teamli=(TeamListe) ((Vector) tnamen.elementAt(pnr/klasse.block)).elementAt(pnr%klasse.block);
     homet=teamli.teamname;
     teamli=(TeamListe) ((Vector) tnamen.elementAt(gegner/klasse.block)).elementAt(gegner%klasse.block);
     gastt=teamli.teamname;
    }
   else if ((ka.home==gegner)&&(ka.gast==pnr))
    {TeamListe teamli=(TeamListe) ((Vector) tnamen.elementAt(pnr/klasse.block)).elementAt(pnr%klasse.block);
     gastt=teamli.teamname;
     teamli=(TeamListe) ((Vector) tnamen.elementAt(gegner/klasse.block)).elementAt(gegner%klasse.block);
     homet=teamli.teamname;
    }
   System.out.println("Kampf gefunden "+homet+" - "+gastt);
  }

 /**
  * Team event: fills names, combo boxes and both results for team pnr on board bnr. Element 0 of
  * each board vector is skipped.
  */
 private void setpaareteam()
  {Vector tnamen=(Vector) klasse.namen.elementAt(0);
   PaarDurchgangNeu pdurch=(PaarDurchgangNeu) klasse.paardurchgang.elementAt(durchgang);
   adressindexbeschwerde.clear();
   adressindexgegner.clear();
   beschwerdename.removeAllItems();
   gegnername.removeAllItems();
   if ((pdurch!=null)&&
      ((bnr-1-bdshift>=0&&bnr-1-bdshift<pdurch.boards.size())||bnrliste.contains(new Integer(bnr))))
    {int j,teamnr,spielerind,spielerind2;Boardzettelanschrift an;Vector board;
     if (bnrliste.contains(new Integer(bnr))) board=(Vector) pdurch.boards.elementAt
      (bnrliste.indexOf(new Integer(bnr)));
     else board=(Vector) pdurch.boards.elementAt(bnr-1-bdshift);
    for (j=1;j<board.size();j++)
     {an=(Boardzettelanschrift) board.elementAt(j);
      if (beschwerde.equals("Nord/S\u00fcd"))
       {if (an.nord/100==pnr)
         {TeamListe teamli=(TeamListe) ((Vector) tnamen.elementAt(pnr/klasse.block)).elementAt(pnr%klasse.block);
          // spielerind packs two player indices as tens and units digits: 25 gives players 2 and
          // 5.
          spielerind=((Integer) teamli.paarnr.elementAt((an.nord%100)-1)).intValue();
          spnamen[2].setText(teamli.spielername[spielerind/10]);
          spnamen[0].setText(teamli.spielername[spielerind%10]);
          // index / 100 is what goes into the address list.
          adressindexbeschwerde.add(new Integer(teamli.index[spielerind/10]/100));
          adressindexbeschwerde.add(new Integer(teamli.index[spielerind%10]/100));
          beschwerdename.addItem(teamli.spielername[spielerind/10]);
          beschwerdename.addItem(teamli.spielername[spielerind%10]);
          teamnr=an.ost/100;
          TeamListe tl2=(TeamListe) ((Vector) tnamen.elementAt(teamnr/klasse.block)).elementAt(teamnr%klasse.block);
          spielerind2=((Integer) tl2.paarnr.elementAt((an.ost%100)-1)).intValue();
          System.out.println("Paarindex2:"+spielerind2);
          spnamen[3].setText(tl2.spielername[spielerind2/10]);
          spnamen[1].setText(tl2.spielername[spielerind2%10]);
          gegner=an.ost/100;
          adressindexgegner.add(new Integer(tl2.index[spielerind2/10]/100));
          adressindexgegner.add(new Integer(tl2.index[spielerind2%10]/100));
          gegnername.addItem(tl2.spielername[spielerind2/10]);
          gegnername.addItem(tl2.spielername[spielerind2%10]);
          erg1t.setText(""+an.erg1);
         }
        // erg2t comes from the row where team pnr sits on the other line, so it shows the team's
        // second table.
        if (an.ost/100==pnr) erg2t.setText(""+an.erg2);
       }
      else
       {if (an.ost/100==pnr)
         {TeamListe teamli=(TeamListe) ((Vector) tnamen.elementAt(pnr/klasse.block)).elementAt(pnr%klasse.block);
          spielerind=((Integer) teamli.paarnr.elementAt((an.ost%100)-1)).intValue();
          spnamen[3].setText(teamli.spielername[spielerind/10]);
          spnamen[1].setText(teamli.spielername[spielerind%10]);
          adressindexbeschwerde.add(new Integer(teamli.index[spielerind/10]/100));
          adressindexbeschwerde.add(new Integer(teamli.index[spielerind%10]/100));
          beschwerdename.addItem(teamli.spielername[spielerind/10]);
          beschwerdename.addItem(teamli.spielername[spielerind%10]);
          teamnr=an.nord/100;
          TeamListe tl2=(TeamListe) ((Vector) tnamen.elementAt(teamnr/klasse.block)).elementAt(teamnr%klasse.block);
          spielerind2=((Integer) tl2.paarnr.elementAt((an.nord%100)-1)).intValue();
          spnamen[2].setText(tl2.spielername[spielerind2/10]);
          spnamen[0].setText(tl2.spielername[spielerind2%10]);
          gegner=an.nord/100;
          adressindexgegner.add(new Integer(tl2.index[spielerind2/10]/100));
          adressindexgegner.add(new Integer(tl2.index[spielerind2%10]/100));
          gegnername.addItem(tl2.spielername[spielerind2/10]);
          gegnername.addItem(tl2.spielername[spielerind2%10]);
          erg1t.setText(""+an.erg2);
         }
        if (an.nord/100==pnr) erg2t.setText(""+an.erg1);
      }
     }
    }

  }

 /**
  * Pairs or individual event: finds pnr's seat on board bnr and fills the names, combo boxes and
  * erg1t for that side. Text fields are overwritten per matching row, but combo box items add up.
  */
 private void setpaare()
  {PaarDurchgangNeu pdurch=(PaarDurchgangNeu) klasse.paardurchgang.elementAt(durchgang);
   int j;
   System.out.println("Paardurchgang:"+pdurch);
   adressindexbeschwerde.clear();
   adressindexgegner.clear();
   beschwerdename.removeAllItems();
   gegnername.removeAllItems();
   if (tart>1&&pdurch==null)
    {NameListe liste=(NameListe) ((Vector) ((Vector) klasse.namen.elementAt(0)).elementAt(pnr/100)).elementAt(pnr%100);
    }
   if (pdurch!=null&&bnr-1-bdshift>=0&&bnr-1-bdshift<pdurch.boards.size())
    {Vector board=(Vector) pdurch.boards.elementAt(bnr-1-bdshift);
     int partner,gegner2;
     for (j=1;j<board.size();j++)
      {Boardzettelanschrift an=(Boardzettelanschrift) board.elementAt(j);
       // A seat value is the list index * 100 + position: pnr 305 is klasse.namen[3][5].
       if (an.nord==pnr)
        {beschwerde="Nord/S\u00fcd";
         gegenseite="Ost/West";
         erg1t.setText(""+an.erg1);
         tischreihe=an.tischreihe;
         if (turnierart.equals("Paar"))
          {gegner=an.ost;
           NameListe nl=(NameListe) ((Vector) klasse.namen.elementAt(pnr/100)).elementAt(pnr%100);
           spnamen[2].setText(nl.spielername[0]);
           spnamen[0].setText(nl.spielername[1]);
           adressindexbeschwerde.add(new Integer(nl.index[0]/100));
           adressindexbeschwerde.add(new Integer(nl.index[1]/100));
           beschwerdename.addItem(nl.spielername[0]);
           beschwerdename.addItem(nl.spielername[1]);
           NameListe nl2=(NameListe) ((Vector) klasse.namen.elementAt(gegner/100)).elementAt(gegner%100);
           spnamen[3].setText(nl2.spielername[0]);
           spnamen[1].setText(nl2.spielername[1]);
           adressindexgegner.add(new Integer(nl2.index[0]/100));
           adressindexgegner.add(new Integer(nl2.index[1]/100));
           gegnername.addItem(nl2.spielername[0]);
           gegnername.addItem(nl2.spielername[1]);
          }
         else
          {gegner=an.ost;
           NameListe nl=(NameListe) ((Vector) klasse.namen.elementAt(pnr/100)).elementAt(pnr%100);
           spnamen[0].setText(nl.spielername[0]);
           adressindexbeschwerde.add(new Integer(nl.index[0]/100));
           beschwerdename.addItem(nl.spielername[0]);
           NameListe nl2=(NameListe) ((Vector) klasse.namen.elementAt(gegner/100)).elementAt(gegner%100);
           spnamen[1].setText(nl2.spielername[0]);
           adressindexgegner.add(new Integer(nl2.index[0]/100));
           gegnername.addItem(nl2.spielername[0]);
           partner=an.sued;
           NameListe nl3=(NameListe) ((Vector) klasse.namen.elementAt(partner/100)).elementAt(partner%100);
           spnamen[2].setText(nl3.spielername[0]);
           gegner2=an.west;
           NameListe nl4=(NameListe) ((Vector) klasse.namen.elementAt(gegner2/100)).elementAt(gegner2%100);
           spnamen[3].setText(nl4.spielername[0]);
           adressindexgegner.add(new Integer(nl4.index[0]/100));
           gegnername.addItem(nl4.spielername[0]);
          }
        }
       // In pairs mode a South match fills only the name fields, not the combo boxes or address
       // lists.
       if (an.sued==pnr)
        {beschwerde="Nord/S\u00fcd";
         gegenseite="Ost/West";
         erg1t.setText(""+an.erg1);
         if (turnierart.equals("Paar"))
          {gegner=an.ost;
           NameListe nl=(NameListe) ((Vector) klasse.namen.elementAt(pnr/100)).elementAt(pnr%100);
           spnamen[2].setText(nl.spielername[0]);
           spnamen[0].setText(nl.spielername[1]);
           NameListe nl2=(NameListe) ((Vector) klasse.namen.elementAt(gegner/100)).elementAt(gegner%100);
           spnamen[3].setText(nl2.spielername[0]);
           spnamen[1].setText(nl2.spielername[1]);
          }
         else
          {gegner=an.ost;
           NameListe nl=(NameListe) ((Vector) klasse.namen.elementAt(pnr/100)).elementAt(pnr%100);
           spnamen[2].setText(nl.spielername[0]);
           adressindexbeschwerde.add(new Integer(nl.index[0]/100));
           beschwerdename.addItem(nl.spielername[0]);
           NameListe nl2=(NameListe) ((Vector) klasse.namen.elementAt(gegner/100)).elementAt(gegner%100);
           spnamen[1].setText(nl2.spielername[0]);
           adressindexgegner.add(new Integer(nl2.index[0]/100));
           gegnername.addItem(nl2.spielername[0]);
           partner=an.sued;
           NameListe nl3=(NameListe) ((Vector) klasse.namen.elementAt(partner/100)).elementAt(partner%100);
           spnamen[0].setText(nl3.spielername[0]);
           gegner2=an.west;
           NameListe nl4=(NameListe) ((Vector) klasse.namen.elementAt(gegner2/100)).elementAt(gegner2%100);
           spnamen[3].setText(nl4.spielername[0]);
           adressindexgegner.add(new Integer(nl4.index[0]/100));
           gegnername.addItem(nl4.spielername[0]);
          }
        }
       if (an.ost==pnr)
        {beschwerde="Ost/West";
         gegenseite="Nord/S\u00fcd";
         erg1t.setText(""+an.erg2);
         if (turnierart.equals("Paar"))
          {gegner=an.nord;
           NameListe nl=(NameListe) ((Vector) klasse.namen.elementAt(pnr/100)).elementAt(pnr%100);
           spnamen[3].setText(nl.spielername[0]);
           spnamen[1].setText(nl.spielername[1]);
           adressindexbeschwerde.add(new Integer(nl.index[0]/100));
           adressindexbeschwerde.add(new Integer(nl.index[1]/100));
           beschwerdename.addItem(nl.spielername[0]);
           beschwerdename.addItem(nl.spielername[1]);
           NameListe nl2=(NameListe) ((Vector) klasse.namen.elementAt(gegner/100)).elementAt(gegner%100);
           spnamen[2].setText(nl2.spielername[0]);
           spnamen[0].setText(nl2.spielername[1]);
           adressindexgegner.add(new Integer(nl2.index[0]/100));
           adressindexgegner.add(new Integer(nl2.index[1]/100));
           gegnername.addItem(nl2.spielername[0]);
           gegnername.addItem(nl2.spielername[1]);
          }
         else
          {gegner=an.nord;
           NameListe nl=(NameListe) ((Vector) klasse.namen.elementAt(pnr/100)).elementAt(pnr%100);
           spnamen[1].setText(nl.spielername[0]);
           adressindexbeschwerde.add(new Integer(nl.index[0]/100));
           beschwerdename.addItem(nl.spielername[0]);
           NameListe nl2=(NameListe) ((Vector) klasse.namen.elementAt(gegner/100)).elementAt(gegner%100);
           spnamen[0].setText(nl2.spielername[0]);
           adressindexgegner.add(new Integer(nl2.index[0]/100));
           gegnername.addItem(nl2.spielername[0]);
           partner=an.west;
           NameListe nl3=(NameListe) ((Vector) klasse.namen.elementAt(partner/100)).elementAt(partner%100);
           spnamen[3].setText(nl3.spielername[0]);
           gegner2=an.sued;
           NameListe nl4=(NameListe) ((Vector) klasse.namen.elementAt(gegner2/100)).elementAt(gegner2%100);
           spnamen[2].setText(nl4.spielername[0]);
           adressindexgegner.add(new Integer(nl4.index[0]/100));
           gegnername.addItem(nl4.spielername[0]);
          }
        }
       if (an.west==pnr)
        {beschwerde="Ost/West";
         gegenseite="Nord/S\u00fcd";
         erg1t.setText(""+an.erg2);
         if (turnierart.equals("Paar"))
          {gegner=an.nord;
           NameListe nl=(NameListe) ((Vector) klasse.namen.elementAt(pnr/100)).elementAt(pnr%100);
           spnamen[3].setText(nl.spielername[0]);
           spnamen[1].setText(nl.spielername[1]);
           NameListe nl2=(NameListe) ((Vector) klasse.namen.elementAt(gegner/100)).elementAt(gegner%100);
           spnamen[2].setText(nl2.spielername[0]);
           spnamen[0].setText(nl2.spielername[1]);
          }
         else
          {gegner=an.nord;
           NameListe nl=(NameListe) ((Vector) klasse.namen.elementAt(pnr/100)).elementAt(pnr%100);
           spnamen[3].setText(nl.spielername[0]);
           adressindexbeschwerde.add(new Integer(nl.index[0]/100));
           beschwerdename.addItem(nl.spielername[0]);
           NameListe nl2=(NameListe) ((Vector) klasse.namen.elementAt(gegner/100)).elementAt(gegner%100);
           spnamen[0].setText(nl2.spielername[0]);
           adressindexgegner.add(new Integer(nl2.index[0]/100));
           gegnername.addItem(nl2.spielername[0]);
           partner=an.ost;
           NameListe nl3=(NameListe) ((Vector) klasse.namen.elementAt(partner/100)).elementAt(partner%100);
           spnamen[1].setText(nl3.spielername[0]);
           gegner2=an.sued;
           NameListe nl4=(NameListe) ((Vector) klasse.namen.elementAt(gegner2/100)).elementAt(gegner2%100);
           spnamen[2].setText(nl4.spielername[0]);
           adressindexgegner.add(new Integer(nl4.index[0]/100));
           gegnername.addItem(nl4.spielername[0]);
          }
        }
      }
    }
  }

  /**
   * Writes the 16 hand fields for board bnr. If the board has no deal, the fields keep their old
   * text.
   */
  private void sethaende()
  {int kn[];Vector hand;Vector[][] b2;String[][] h;
   if ((haende!=null)&&
      ((bnr-1-bdshift>=0&&bnr-1-bdshift<haende.size())||bnrliste.contains(new Integer(bnr))))
    {hand=new Vector();
     if (bnrliste.contains(new Integer(bnr)))kn=(int []) haende.elementAt(bnrliste.indexOf(new Integer(bnr)));
     else kn=(int []) haende.elementAt(bnr-1);
     if (kn!=null)
      {b2=new Vector[4][4];
       int j, k, i;
       for (j=0;j<4;j++) for (k=0;k<4;k++) {b2[j][k]=new Vector(); }
       // kn[k*13+j] gibt die Hand an, die Karte j der Farbe k hält
       for (k=0;k<4;k++)
        {for (j=0;j<13;j++) b2[kn[k*13+j]][k].add(generator.kartensymbol[j]);
        }
       h=new String[4][4];
       for (int l=0;l<4;l++)
        {h[l][0]="";h[l][1]="";h[l][2]="";h[l][3]="";
         for (k=0;k<4;k++)
           for(j=0;j<b2[l][k].size();j++) h[l][k]+=b2[l][k].elementAt(j);
        }
       // Field order is hand-major: field index = hand * 4 + suit, so hand 2, suit 1 goes to
       // nord[9].
       hand.add(h[0][0]); hand.add(h[0][1]);hand.add(h[0][2]);hand.add(h[0][3]);
       hand.add(h[1][0]);hand.add(h[1][1]);hand.add(h[1][2]);hand.add(h[1][3]);
       hand.add(h[2][0]);hand.add(h[2][1]);hand.add(h[2][2]);hand.add(h[2][3]);
       hand.add(h[3][0]);hand.add(h[3][1]);hand.add(h[3][2]);hand.add(h[3][3]);
       for (i=0;i<16;i++)
        {if (((String) hand.elementAt(i)).equals("")) nord[i].setText("-");
         else nord[i].setText((String) hand.elementAt(i));
        }
      }
    }
  }

}
