import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Internal frame for entering team matches; its two dialogs let the user pick the players a team
 * fielded in one match, stored in the KampfNeu4 entries of kampf.
 */
public class KampfEingabe extends JInternalFrame {

    public  ErgebnisField[][] k;
	TeamTurnierFenster parent;
	/**
	 * Holds KampfNeu4 entries, indexed by match number.
	 */
	Vector kampf;      // Vektor mit den Ergebnisdaten
    /**
     * Vector of blocks, each a Vector of TeamListe; a team number maps to block team/klasse.block
     * and entry team%klasse.block.
     */
    Vector teamnamen;
  KlasseNeu3 klasse;
  Color col1;
  Color col2;


    /**
     * Modal dialog for the six player slots of one side of match kampnr; mod 1 edits the guest
     * side, any other value the home side. Choices are written straight into the match's player
     * array, so closing needs no extra save step.
     */
    public void showspieler(int mod,int kampnr,final JButton button)
{int flaga=mod;
 final JButton but=button;
 KampfNeu4 ergn=(KampfNeu4)kampf.elementAt(kampnr);
 int team=ergn.home;
 int[] sp0=ergn.spielerh;
 // Flag bit 8192 marks "no club points" for the home team, bit 16384 for the guest team.
 boolean nocp=(ergn.flag&8192)>0;
 if(mod==1)
 {
  team=ergn.gast;
  sp0=ergn.spielerg;
  nocp=(ergn.flag&16384)>0;
 }
 final int[] sp=sp0;
 
 // Example: with klasse.block 10, team 23 is entry 3 of block 2.
 TeamListe tl=(TeamListe)((Vector)teamnamen.elementAt(team/klasse.block)).elementAt(team%klasse.block);
 JPanel tp=new JPanel();
 tp.setLayout(new BoxLayout(tp,BoxLayout.Y_AXIS));
 String strl="Eingesetzte Spieler";
 JLabel teaml=new JLabel(strl,SwingConstants.CENTER);
 JPanel tpl=new JPanel();
 JPanel tpl1=new JPanel();
 tpl.add(teaml);
 tp.add(tpl);

 strl="Team Nr.: "+team;
 if(tl.teamname.length()>0)
  strl+=" "+tl.teamname;
 else 
  if(tl.npc.length()>0)
   strl+=" Team: "+tl.npc;
 JLabel tnl=new JLabel(strl,SwingConstants.CENTER);
 tpl1.add(tnl);
 tp.add(tpl1);

 JPanel spane=new JPanel();
 GridBagLayout gridbag=new GridBagLayout();
 GridBagConstraints c= new GridBagConstraints();
 spane.setLayout(gridbag);
 JLabel posl=new JLabel("Spieler: ");
 c.gridx=0;c.gridy=0;c.gridheight=1;
 gridbag.setConstraints(posl,c);
 spane.add(posl); 
 for(int i=0;i<6;i++)
 {final int ii=i;
  final JComboBox spbox=new JComboBox<>();
  // The empty first entry stands for "no player", so the list index is the player index plus one
  // and -1 maps to the blank.
  spbox.addItem("");
  for(int j=0;j<tl.anzpaare;j++)
  {
   // Players are listed pairwise, so player index p belongs to pair p/2.
   spbox.addItem(tl.spielername[j*2]);
   spbox.addItem(tl.spielername[j*2+1]);
  }
  spbox.setSelectedIndex(sp[i]+1);
  spbox.addActionListener(new java.awt.event.ActionListener()
                          {
                           public void actionPerformed(ActionEvent e)
                             {
                              sp[ii]=spbox.getSelectedIndex()-1;
                             }
                  	      });
  c.gridx=0;c.gridy=i+1;c.gridheight=1;
  gridbag.setConstraints(spbox,c);
  spane.add(spbox); 
 }
 tp.add(spane);

 JPanel cpane=new JPanel();
 final JCheckBox nocpcb=new JCheckBox("keine Clubpunkte",nocp);
 cpane.add(nocpcb);
 tp.add(cpane);
 // The flag bit is toggled rather than set from the checkbox; this stays in step only because the
 // checkbox starts from the same bit. The button shows col2 while the bit is set and col1
 // otherwise.
 nocpcb.addActionListener(new java.awt.event.ActionListener()
                        {
                         public void actionPerformed(ActionEvent e)
                             {if(flaga==1)
                               {ergn.flag=ergn.flag^16384;
                                if((ergn.flag&16384)==0)
                                  but.setBackground(col1);
                                 else
                                  but.setBackground(col2);
                               }
                              else
                              {ergn.flag=ergn.flag^8192;
                                if((ergn.flag&8192)==0)
                                  but.setBackground(col1);
                                 else
                                  but.setBackground(col2);
                              }
                              }
  });


 final JDialog dia=new JDialog();
 JPanel bpane=new JPanel();
 Button b=new Button();
  // Closing only disposes the dialog; every choice has already been stored.
  b.exitbutton.addActionListener(new java.awt.event.ActionListener()
                        {
                         public void actionPerformed(ActionEvent e)
                             {
                              dia.dispose();
                              }
  });
 bpane.add(b.exitbutton);
 tp.add(bpane);
 dia.setContentPane(tp);
 dia.setTitle("Spielerauswahl");
 dia.setModal(true);
 dia.pack();
 dia.setLocationRelativeTo(null);
 dia.show();

}

// Spielerauswahl je Segment


public void showspielerseg(int mod,int kampnr,final JButton button)
{int flaga=mod;
 final JButton but=button;
 KampfNeu4 ergn=(KampfNeu4)kampf.elementAt(kampnr);
 int team=ergn.home;
 int[] sp0=ergn.spielerh;
 int[] sp2=ergn.spielerh2;
 boolean nocp=(ergn.flag&8192)>0;
 if(mod==1)
 {
  team=ergn.gast;
  sp0=ergn.spielerg;
  sp2=ergn.spielerg2;
  nocp=(ergn.flag&16384)>0;
 }
 final int[] sp=sp0;
 final int[] sps2=sp2;
 final int[][] spseg=new int[parent.aktteamdurchgang.anzsegmente][4];
 TeamListe tl=(TeamListe)((Vector)teamnamen.elementAt(team/klasse.block)).elementAt(team%klasse.block);
 JPanel tp=new JPanel();
 tp.setLayout(new BoxLayout(tp,BoxLayout.Y_AXIS));
 String strl="Eingesetzte Spieler";
 JLabel teaml=new JLabel(strl,SwingConstants.CENTER);
 JPanel tpl=new JPanel();
 JPanel tpl1=new JPanel();
 tpl.add(teaml);
 tp.add(tpl);

 strl="Team Nr.: "+team;
 if(tl.teamname.length()>0)
  strl+=" "+tl.teamname;
 else 
  if(tl.npc.length()>0)
   strl+=" Team: "+tl.npc;
 JLabel tnl=new JLabel(strl,SwingConstants.CENTER);
 tpl1.add(tnl);
 tp.add(tpl1);

 final JPanel spane=new JPanel();
 GridBagLayout gridbag=new GridBagLayout();
 GridBagConstraints c= new GridBagConstraints();
 spane.setLayout(gridbag);
 JLabel posl=new JLabel("N/S");
 c.gridx=1;c.gridy=0;c.gridwidth=2;c.gridheight=1;
 gridbag.setConstraints(posl,c);
 spane.add(posl); 
 JLabel posl2=new JLabel("O/W");
 c.gridx=3;c.gridy=0;c.gridwidth=2;c.gridheight=1;
 gridbag.setConstraints(posl2,c);
 spane.add(posl2); 
 for(int j=0;j<parent.aktteamdurchgang.anzsegmente;j++)
 {final int jj=j;
  JLabel posl3=new JLabel("Segment "+(j+1));
  c.gridx=0;c.gridy=2+j;c.gridwidth=1;c.gridheight=1;
  gridbag.setConstraints(posl3,c);
  spane.add(posl3); 

 // Each segment entry keeps the home team's four players at indices 2 to 5 and the guest team's at
 // 6 to 9.
 final Object[] ob=(Object[])ergn.spielersegment.elementAt(j);

 for(int i=0;i<4;i++)
 {final int ii=i;
  // There is no blank entry here, so the list index equals the player index.
  final JComboBox spbox=new JComboBox<>();
  for(int j1=0;j1<tl.anzpaare;j1++)
  {
   spbox.addItem(tl.spielername[j1*2]);
   spbox.addItem(tl.spielername[j1*2+1]);
  }
  spseg[jj][ii]=(Integer)ob[i+2+flaga*4];
  spbox.setSelectedIndex((Integer)ob[i+2+flaga*4]);
  spbox.addActionListener(new java.awt.event.ActionListener()
                          {
                           public void actionPerformed(ActionEvent e)
                             {
                              spseg[jj][ii]=spbox.getSelectedIndex();
                              // The segment entry is updated on every selection, before the check
                              // on closing runs.
                              ob[ii+2+flaga*4]=new Integer(spseg[jj][ii]);
                             }
                  	      });
  c.gridx=i+1;c.gridy=2+j;c.gridheight=1;c.gridwidth=1;
  gridbag.setConstraints(spbox,c);
  spane.add(spbox); 
 }
 }
 tp.add(spane);

 JPanel cpane=new JPanel();
 final JCheckBox nocpcb=new JCheckBox("keine Clubpunkte",nocp);
 cpane.add(nocpcb);
 tp.add(cpane);
 nocpcb.addActionListener(new java.awt.event.ActionListener()
                        {
                         public void actionPerformed(ActionEvent e)
                             {if(flaga==1)
                               {ergn.flag=ergn.flag^16384;
                                if((ergn.flag&16384)==0)
                                  but.setBackground(col1);
                                 else
                                  but.setBackground(col2);
                               }
                              else
                              {ergn.flag=ergn.flag^8192;
                                if((ergn.flag&8192)==0)
                                  but.setBackground(col1);
                                 else
                                  but.setBackground(col2);
                              }
                              }
  });


 final JDialog dia=new JDialog();
 JPanel bpane=new JPanel();
 Button b=new Button();
 b.exitbutton.addActionListener(new java.awt.event.ActionListener()
                        {
                         public void actionPerformed(ActionEvent e)
                             {
                              // Eingaben pruefen
                              // je Segment 4 verschiedene Spieler
                              Vector<Integer> hv=new Vector<>();
                              for(int j=0;j<parent.aktteamdurchgang.anzsegmente;j++)
                              {
                               hv.clear();
                               for(int i=0;i<4;i++)
                               {
                                 // A player chosen twice in one segment stops the close; returning
                                 // keeps the dialog open for correction.
                                 if(hv.contains(spseg[j][i]))
                                 {JOptionPane.showConfirmDialog(null,
                                                    "In Segment "+(j+1)
                                                     +" wurde "+tl.spielername[spseg[j][i]]+" 2mal ausgewählt\n"
                                                     +"Bitte die Auswahl korrigieren.",
                                                     "Merlin - Fehlermeldung",
                                                     JOptionPane.YES_NO_OPTION,
                                                     JOptionPane.ERROR_MESSAGE);
                                  return;
                                 }
                                 hv.add(spseg[j][i]);
                               }
                              }
                              // Counts the segments each player took part in; the size of 8 allows
                              // player indices 0 to 7 only.
                              int[] einsatz=new int[8];
                              for(int j=0;j<parent.aktteamdurchgang.anzsegmente;j++)
                              {
                               for(int i=0;i<4;i++)
                               {
                                einsatz[spseg[j][i]]++;
                               }
                              }
                              int indxh=0;int indxh2=0;
                              // Both arrays are reset to -1 so slots left over after the refill
                              // read as empty.
                              for(int i=0;i<6;i++)sp[i]=-1;
                              for(int i=0;i<6;i++)sps2[i]=-1;
                              for(int i=0;i<8;i++)
                              {if(einsatz[i]>=parent.aktteamdurchgang.anzsegmente/2f)
                                {sp[indxh]=i;
                                 indxh++;
                                }
                               else
                                if(einsatz[i]>0)
                                {sps2[indxh2]=i;
                                 indxh2++;
                                }
                              
                              }
                              int[] pindexn=new int[parent.aktteamdurchgang.anzsegmente];
                              int[] pindexo=new int[parent.aktteamdurchgang.anzsegmente];
                              for(int j=0;j<parent.aktteamdurchgang.anzsegmente;j++)
                              {
                               // The pair code puts the lower index first, so both seat orders
                               // give the same code; players 3 and 1 give 13. This works only
                               // while indices stay below 10.
                               if(spseg[j][0]<spseg[j][1])pindexn[j]=spseg[j][0]*10+spseg[j][1];
                               else pindexn[j]=spseg[j][1]*10+spseg[j][0];
                               if(spseg[j][2]<spseg[j][3])pindexo[j]=spseg[j][2]*10+spseg[j][3];
                               else pindexo[j]=spseg[j][3]*10+spseg[j][2];

                               // Liste der gespielten Paare ggf. erweitern
                               if(tl.paarnr.indexOf(new Integer(pindexn[j]))<0)
                               {
                                tl.paarnr.add(new Integer(pindexn[j]));
                                // The pair number is the team number times 100 plus the pair's
                                // 1-based position in paarnr; for team 7 and the third pair this
                                // is 703.
                                int hi=tl.teamnummer*100+tl.paarnr.indexOf(new Integer(pindexn[j]))+1;
                                Vector paarnamen=(Vector)klasse.namen.elementAt(1);
                                Vector v=(Vector)paarnamen.elementAt(hi/100);
                                // Pads the team's name list with empty entries so the new pair
                                // ends up at index hi%100. Only that entry gets the number and one
                                // score row per round plus one.
                                for(int k=v.size();k<=hi%100;k++)
                                {
                                 NameListeNeu2 nl=new NameListeNeu2(2);
                                 if(k==hi%100)
                                {nl.nummer=hi;
                                 // Each score row holds 11 zeros.
                                 for(int kkk=nl.punkte.size();kkk<klasse.durchgaenge+1;kkk++)
                                {
                                 Object[] pk=new Object[11];
                                 for(int l=0;l<11  ;l++)pk[l]=new Integer(0);
                                 nl.punkte.add(pk);
                                }
                                for(int kkk=nl.einzel.size();kkk<klasse.durchgaenge+1;kkk++)
                                {
                                 Vector v2=new Vector<>();
                                 Object[] pk=new Object[8];
                                 // The single detail record has zeros at 0 to 3, an empty text at
                                 // 4, 0 at 5, 1 at 6 and 0 at 7.
                                 for(int l=0;l<4  ;l++)pk[l]=new Integer(0);
                                 pk[4]="";
                                 pk[5]=new Integer(0);
                                 pk[6]=new Integer(1);
                                 pk[7]=new Integer(0);
                                 v2.add(pk); 
                                 nl.einzel.add(v2);
                                }
                                }
                                v.add(nl);
                                }
                               }
                               // Same extension for the O/W pair of this segment.
                               if(tl.paarnr.indexOf(new Integer(pindexo[j]))<0)
                               {
                                tl.paarnr.add(new Integer(pindexo[j]));
                                int hi=tl.teamnummer*100+tl.paarnr.indexOf(new Integer(pindexo[j]))+1;
                                Vector paarnamen=(Vector)klasse.namen.elementAt(1);
                                Vector v=(Vector)paarnamen.elementAt(hi/100);
                                for(int k=v.size();k<=hi%100;k++)
                                {
                                 NameListeNeu2 nl=new NameListeNeu2(2);
                                 if(k==hi%100)
                                {nl.nummer=hi;
                                 for(int kkk=nl.punkte.size();kkk<klasse.durchgaenge+1;kkk++)
                                {
                                 Object[] pk=new Object[11];
                                 for(int l=0;l<11  ;l++)pk[l]=new Integer(0);
                                 nl.punkte.add(pk);
                                }
                                for(int kkk=nl.einzel.size();kkk<klasse.durchgaenge+1;kkk++)
                                {
                                 Vector v2=new Vector<>();
                                 Object[] pk=new Object[8];
                                 for(int l=0;l<4  ;l++)pk[l]=new Integer(0);
                                 pk[4]="";
                                 pk[5]=new Integer(0);
                                 pk[6]=new Integer(1);
                                 pk[7]=new Integer(0);
                                 v2.add(pk); 
                                 nl.einzel.add(v2);
                                }
                                }
                                v.add(nl);
                                }
                               }
                              }
                              // Die Boardzettel in diesen Segmenten korrigieren
                              if(parent.aktpaardurchgang!=null)
                              {
                               TeamMovegrunddatenNeu movedaten=(TeamMovegrunddatenNeu)
                                           parent.aktteamdurchgang.movements.elementAt(0);
                               // Every segment uses the board count of the first movement; segment
                               // j covers boards j*anzbdjeseg up to (j+1)*anzbdjeseg-1. Example:
                               // with 4 boards per segment, segment index 1 covers boards 4 to 7.
                               int anzbdjeseg=movedaten.boards;
                               for(int j=0;j<parent.aktteamdurchgang.anzsegmente;j++)
                                { // Schleife über die Segmente
                                 int hi1=tl.teamnummer*100+tl.paarnr.indexOf(new Integer(pindexn[j]))+1;
                                 int hi2=tl.teamnummer*100+tl.paarnr.indexOf(new Integer(pindexo[j]))+1;
                                 for(int kk=j*anzbdjeseg;kk<(j+1)*anzbdjeseg;kk++)
                                   {
                                    Vector board=(Vector)parent.aktpaardurchgang.boards.elementAt(kk);
                                    // Element 0 of a board vector is not an entry; only entries
                                    // from index 1 are rewritten.
                                    for(int ll=1;ll<board.size();ll++)
                                    {Boardzettelanschrift an=(Boardzettelanschrift)board.elementAt(ll);
                                    // An entry belongs to this team when its number divided by 100
                                    // equals the team number; it is then replaced by the pair that
                                    // played that segment.
                                    if(an.nord/100==tl.teamnummer)an.nord=hi1;
                                    if(an.ost/100==tl.teamnummer)an.ost=hi2;


                                   }
                                  }
                                }
                              }

                              // Die Boardzettelanschriften in der Tischbelegung korrigieren
                              Vector tische=parent.aktteamdurchgang.tische;
                              for(int j=0;j<tische.size();j++)
                              {
                                Vector helpvector=(Vector)tische.elementAt(j);
                                for(int k=0;k<helpvector.size();k++)
                                {
                                 Object[] dat=(Object[])helpvector.elementAt(k);
                                 // Element 1 of each table record holds one Tischbelegung per
                                 // segment, indexed by segment number.
                                 Vector tisch=(Vector)dat[1];
                                 for(int l=0;l<parent.aktteamdurchgang.anzsegmente;l++)
                                 {
                                  int hi1=tl.teamnummer*100+tl.paarnr.indexOf(new Integer(pindexn[l]))+1;
                                  int hi2=tl.teamnummer*100+tl.paarnr.indexOf(new Integer(pindexo[l]))+1;
                                  Tischbelegung an=(Tischbelegung)tisch.elementAt(l);
                                  if(an.nord/100==tl.teamnummer)an.nord=hi1;
                                  if(an.ost/100==tl.teamnummer)an.ost=hi2;
                                 }
                                }
                              }

                              dia.dispose();
                              }
  });
 bpane.add(b.exitbutton);
 tp.add(bpane);
 dia.setContentPane(tp);
 dia.setTitle("Spielerauswahl");
 dia.setModal(true);
 dia.pack();
 dia.setLocationRelativeTo(null);
 dia.setVisible(true);
}

}
