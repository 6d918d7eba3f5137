/*
 * Lets the user manage named e-mail groups: all contacts that have an address fill the left table,
 * the group names fill a small table, and the members of the selected group fill a sortable table.
 * The group list and its member vectors are read from and written back to one serialized file
 * under the home directory. The field gruppenaus is the member vector being edited, and it is
 * shared by reference with gmodel.to and mailsort.datavector. Switching groups therefore has to
 * repoint all three and then notify the sorter and the table. Adding, removing or renaming only
 * changes these in-memory vectors until the save button is pressed.
 */
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.Collator;
import java.util.Locale;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

class MerlinMailListen extends JInternalFrame
  {
  /**
   * Owner window; supplies the home directory, the names file name and the help binding.
   */
  Merlin mer;
  /**
   * Every group as an Object[] of {String name, Vector members}, in the order shown in grlist.
   */
  Vector gruppen;
  /**
   * Every contact with an address as an Object[] of {first name, last name, address, Integer
   * index}, kept sorted by last name, then first name.
   */
  Vector email;
  JTable glist, grlist, mlist;
  Container contentpane;
  /**
   * Member vector of the selected group; the same Object[] entries it holds may also sit in email.
   */
  Vector gruppenaus;
  String gruppenname;
  MailGModel gmodel, grmodel;
  ListSelectionModel rowSM;
  TableSorter mailsort;
  /**
   * Row last chosen in glist, used to tell a new choice from the reselection made by its own
   * listener; starts at -1.
   */
  int selrow;

  /**
   *
   * @param me Merlin
   */
  MerlinMailListen(Merlin me){
  super("E-Mailadressen", true, true, true, true);
  mer=me;
  gruppen=new Vector();
  gruppenaus=new Vector();
  email=new Vector();
  // Both loads must finish before the models are built, because gmodel captures whatever vector
  // gruppenaus holds at that moment, which is group 0 after ladegruppen.
  ladeadressen();
  ladegruppen();
  gmodel=new MailGModel(2,gruppenaus);
  mailsort=new TableSorter(gmodel,gruppenaus);
  glist=new JTable(mailsort);
  mailsort.sortByColumn(0, true);
  MailModel mmodel=new MailModel();
  mlist=new JTable(mmodel);

  grmodel=new MailGModel(1,gruppen);
  grlist=new JTable(grmodel);
  selrow=-1;
  // After resorting, the same view row is selected again, and selrow stops that change from
  // looping back into another sort.
  final ListSelectionModel rowSMt = glist.getSelectionModel();
   rowSMt.addListSelectionListener(new ListSelectionListener()
      {
      public void valueChanged(ListSelectionEvent e)
        {
        System.out.println("GLIST changed");
        int i=glist.getSelectedRow();
        if(i>=0 && i!=selrow)
          {
          mailsort.sortByColumn(0, true);
          selrow=i;
          rowSMt.setSelectionInterval(selrow, selrow);
          }
        }
      });
   rowSM = grlist.getSelectionModel();
   // Row 0 is selected before the listener exists, so it does not fire; ladegruppen has already
   // made group 0 current.
   rowSM.setSelectionInterval(0,0);
   rowSM.addListSelectionListener(new ListSelectionListener()
      {
      public void valueChanged(ListSelectionEvent e)
        {
        System.out.println("GRLIST changed");
        int i=grlist.getSelectedRow();
        if(i>=0)
             {gruppenaus=(Vector)((Object[])gruppen.elementAt(i))[1];
             gruppenname=(String)((Object[])gruppen.elementAt(i))[0];
             gmodel.to=gruppenaus;
             mailsort.datavector=gruppenaus;
             TableModelEvent chg = new TableModelEvent(gmodel);
             mailsort.tableChanged(chg);
             gmodel.fireTableChanged(new TableModelEvent(gmodel));
             gmodel.to=gruppenaus;
             mailsort.sortByColumn(0, true);
             }
        else
             {gruppenname="";gruppenaus=new Vector();
             gmodel.to=gruppenaus;
             mailsort.datavector=gruppenaus;
             TableModelEvent chg = new TableModelEvent(gmodel);
             mailsort.tableChanged(chg);
             gmodel.fireTableChanged(new TableModelEvent(gmodel));
             mailsort.sortByColumn(0, true);
             }
        }
      });
  Dimension dsize2 = new Dimension(200, 60);
  grlist.setPreferredScrollableViewportSize(dsize2);
  Dimension dsize1 = new Dimension(220, 400);
  mlist.setPreferredScrollableViewportSize(dsize1);
  Dimension dsize3 = new Dimension(480, 380);
  glist.setPreferredScrollableViewportSize(dsize3);
  glist.getColumnModel().getColumn(0).setPreferredWidth(220);
  glist.getColumnModel().getColumn(1).setPreferredWidth(260);

  contentpane=getContentPane();
  mer.mainHB.enableHelpKey(contentpane,"inter.email.liste",null);
  JPanel mainPanel=new JPanel();
  mainPanel.setLayout(new BoxLayout(mainPanel,BoxLayout.Y_AXIS));
  mainPanel.add(getTitelpane());
  mainPanel.add(getAnzeigepane());
  mainPanel.add(getButtonpane());
  contentpane.add(new JScrollPane(mainPanel));
  }

  /**
   * <p>returns the pane for e-mail-data.</p>
   *
   * @return the pane for e-mail-data.
   */
  public JPanel getAnzeigepane()
    {
    JPanel p=new JPanel();
    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    p.setLayout(gridbag);

    JLabel memberListLabel =  new JLabel("Mitgliederauswahlliste", SwingConstants.CENTER);
    memberListLabel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(),memberListLabel.getBorder()));
    // The single constraints object c is reused for every cell, so any field not reset below keeps
    // the value from the previous component.
    c.gridx = 0;
    c.gridy=0;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.anchor=GridBagConstraints.CENTER;
    c.insets = new Insets(5,5,0,5);
    gridbag.setConstraints(memberListLabel, c);
    p.add(memberListLabel);

    JScrollPane grListScroll = new JScrollPane(grlist);
    c.gridx=2;
    c.gridy=0;
    c.fill = GridBagConstraints.NONE;
    c.insets = new Insets(5,5,15,5);
    c.gridheight=2;
    gridbag.setConstraints(grListScroll, c);
    p.add(grListScroll);

    JLabel groupMembersLabel =  new JLabel("Gruppenmitglieder", SwingConstants.CENTER);
    groupMembersLabel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(),groupMembersLabel.getBorder()));
    c.gridx = 2;
    c.gridy=2;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.gridheight=1;
    c.insets = new Insets(0,5,0,5);
    gridbag.setConstraints(groupMembersLabel, c);
    p.add(groupMembersLabel);


    c.gridx=0;
    c.gridy=1;
    c.fill = GridBagConstraints.BOTH;
    c.anchor=GridBagConstraints.WEST;
    c.gridheight=4;
    JScrollPane mListScroll= new JScrollPane(mlist);
    gridbag.setConstraints(mListScroll, c);
    p.add(mListScroll);

    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout(new BoxLayout(buttonPanel,BoxLayout.Y_AXIS));
    JButton addButton = new JButton("-->");
    addButton.addActionListener(new ActionListener()
      {
      public void actionPerformed(ActionEvent e)
        {
        // The selected rows index email directly because MailModel is not sorted. The same
        // Object[] is added, not a copy, and nothing stops a contact from being added twice.
        int[] sel=mlist.getSelectedRows();
        for(int i=0;i<sel.length;i++)
             {Object[] ob=(Object[])email.elementAt(sel[i]);
             gruppenaus.add(ob);
             gmodel.fireTableChanged(new TableModelEvent(gmodel));
             mailsort.sortByColumn(0, true);
             }
        }
      });

    JButton removeButton = new JButton("<--");
    removeButton.addActionListener(new ActionListener()
      {
      public void actionPerformed(ActionEvent e)
        {
        int i = glist.getSelectedRow();
        if(i>=0)
             {gruppenaus.removeElementAt(mailsort.indexes[i]);
             gmodel.fireTableChanged(new TableModelEvent(gmodel));
             mailsort.sortByColumn(0, true);
             }
        }
      });
    buttonPanel.add(addButton);
    buttonPanel.add(removeButton);
    c.gridx = 1;
    c.gridy=1;
    c.fill = GridBagConstraints.NONE;
    c.anchor=GridBagConstraints.CENTER;
    c.gridheight=3;
    gridbag.setConstraints(buttonPanel, c);
    p.add(buttonPanel);

    c.gridx = 2;
    c.gridy=3;
    c.fill = GridBagConstraints.BOTH;
    c.gridheight=1;
    JScrollPane glistScroll= new JScrollPane(glist);
    gridbag.setConstraints(glistScroll, c);
    p.add(glistScroll);

    JButton addExtraButton = new JButton("Zus\u00E4tzliches Gruppenmitglied einf\u00FCgen");
    addExtraButton.addActionListener(new ActionListener()
      {
      public void actionPerformed(ActionEvent e)
        {Object[] ob=new Object[4];
        ob[0]="";ob[1]="";ob[2]="";ob[3]=new Integer(0);
        gruppenaus.add(ob);
        gmodel.fireTableChanged(new TableModelEvent(gmodel));
        mailsort.sortByColumn(0, true);
        }
      });
    c.gridx = 2;
    c.gridy=4;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.anchor=GridBagConstraints.CENTER;
    c.gridheight=1;
    c.insets = new Insets(0,5,5,5);
    gridbag.setConstraints(addExtraButton, c);
    p.add(addExtraButton);
    return p;
    }

  /**
   * <p>returns the buttonpane.</p>
   *
   * @return the buttonpane.
   */
  public JPanel getButtonpane()
    {
    JPanel p=new JPanel();
    // The four buttons come from the Button helper; each is wired below.
    Button b=new Button();
    p.add(b.neubutton);
    p.add(b.killbutton);
    p.add(b.savebutton);
    p.add(b.exitbutton);
    b.exitbutton.addActionListener(new ActionListener()
      {
      public void actionPerformed(ActionEvent e)
        {MerlinMailListen.this.dispose();
        }
      });
    b.neubutton.addActionListener(new ActionListener()
      {
      public void actionPerformed(ActionEvent e)
        {Object[] ob=new Object[2];ob[1]=new Vector();
        ob[0]=JOptionPane.showInputDialog("Bezeichnung der neuen Gruppe?");
        if(ob[0]!=null)
          {gruppen.add(ob);
          gruppenaus=(Vector)ob[1];
          gmodel.to=gruppenaus;
          gruppenname=(String)ob[0];
          grlist.revalidate();rowSM.clearSelection();rowSM.setSelectionInterval(gruppen.size()-1,gruppen.size()-1);
          }
        }
      });
    b.killbutton.addActionListener(new ActionListener()
      {
      public void actionPerformed(ActionEvent e)
        {int i=grlist.getSelectedRow(),j;
        if(i>=0 && gruppen.size()>i)
          {gruppen.removeElementAt(i);
          j=-1;
          // When no groups are left, j stays -1. The clearSelection call then drives the listener
          // into its empty branch.
          if(gruppen.size()==0)
            {gruppenname="";
            gruppenaus=new Vector();
            gmodel.to=gruppenaus;
            }
          else {j=gruppen.size()-1;if(i<j)j=i;
              Object[] ob=(Object[])gruppen.elementAt(j);
              gruppenaus=(Vector)ob[1];
              gmodel.to=gruppenaus;
              gruppenname=(String)ob[0];
              }
          grlist.revalidate();glist.revalidate();
          rowSM.clearSelection();rowSM.setSelectionInterval(j,j);
          }
        }
      });
    b.savebutton.addActionListener(new ActionListener()
      {
      public void actionPerformed(ActionEvent e)
        {savegruppen();
        }
      });
    return p;
    }

  /**
   * <p>returns the title pane.</p>
   *
   * @return the title pane.
   */
  public JPanel getTitelpane()
    {
    JPanel p=new JPanel();
    JLabel titleLabel=new JLabel("Merlin E-Mail - Gruppenverwaltung",SwingConstants.CENTER);
    titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD,16));
    p.add(titleLabel);
    return p;
    }

  /**
   * <p>lade alle E-Mail-Adressen</p>
   */
  private void ladeadressen()
    { Adressenneu n;
    ObjectInputStream input=null;
    FileInputStream filein=null;
    Vector namen=new Vector();
    try
      {filein = new FileInputStream("namen/"+mer.namendatei);
      input = new  ObjectInputStream(filein);
      int dataLength = input.readInt();
      char[] chars = new char[dataLength];
      for(int i = 0; i < dataLength/3; i++)
        chars[i] = input.readChar();
      Object ob=input.readObject();
      ClubDatenNeu2 club;
      // The club object is read so that the stream reaches the names vector; its class name
      // decides whether it is cast or converted.
      if(ob.getClass().getName().equals("ClubDatenNeu2"))
        club=(ClubDatenNeu2)ob;
      else
      if(ob.getClass().getName().equals("ClubDatenNeu"))
        new ClubDatenNeu2().konvertiere((ClubDatenNeu)ob);
      else
           {
           new ClubDatenNeu2().konvertiere((ClubDaten)ob);
           }

      for(int i = dataLength/3; i < dataLength*2/3; i++)
        chars[i] = input.readChar();
      // namen is replaced only once this read succeeds. A failure before it leaves the vector
      // empty, so the address list is empty. A failure in the last char run keeps the names that
      // were already loaded.
      namen=(Vector)input.readObject();
      namen.size();
      for(int i = dataLength*2/3; i < dataLength; i++)
        chars[i] = input.readChar();
      input.close();
      }
    catch(ClassCastException e){}
    catch(ClassNotFoundException e){}
    catch(IOException e){}
    finally
      {try
        {if(input!=null)input.close();
        else if(filein!=null)filein.close();
        }
      catch(IOException e){}
      }
    // Primary strength ignores case and accents, so "Müller" and "muller" compare as equal names
    // and the first names decide the order.
    Collator gerCollator = Collator.getInstance(Locale.GERMANY);
    gerCollator.setStrength(Collator.PRIMARY);
    for(int i=0;i<namen.size();i++)
      {n=(Adressenneu)namen.elementAt(i);
      if(n.email[0].length()>0)
           {Object[] ob=new Object[4];
           ob[0]=n.vorname;ob[1]=n.name;ob[2]=n.email[0];ob[3]=new Integer(n.index);
           int j=0;// sorted insertion by name, then first name
           if(j<email.size())
                {Object[] ob2=(Object[])email.elementAt(j);
                // The scan stops at the first entry not less than the new one. For example,
                // inserting Meier, Carl into [Meier, Anna; Schulz, Bea] passes Anna and stops at
                // Schulz, so j=1. Entries that are fully equal are inserted in front of the
                // existing one.
                while(j<email.size() &&
                    (gerCollator.compare(ob2[1],ob[1])<0
                    || (gerCollator.compare(ob2[1],ob[1])==0 && gerCollator.compare(ob2[0],ob[0])<0)))
                       {++j;
                       if(j<email.size())
                            ob2=(Object[])email.elementAt(j);
                            }
                if(j<email.size())
                       email.add(j,ob);
                else
                       email.add(ob);
                }
           else
                  email.add(ob);
           }
      }
    }

  /**
   * <p>lade alle e-mail-gruppen.</p>
   */
  private void ladegruppen()
    {ObjectInputStream input=null;
    FileInputStream filein=null;
    try
      {filein = new FileInputStream(mer.home+"/email/gruppen.dat");
      input = new  ObjectInputStream(filein);
      // gruppen is reassigned only on a successful read. A missing or unreadable file leaves the
      // empty vector from the constructor.
      gruppen=(Vector)input.readObject();
      input.close();
      }
    catch(ClassCastException e){}
    catch(ClassNotFoundException e){}
    catch(IOException e){}
    finally
      {try
        {if(input!=null)input.close();
        else if(filein!=null)filein.close();
        }
      catch(IOException e){}
      }
    if(gruppen.size()>0)
        {gruppenaus=(Vector)((Object[])gruppen.elementAt(0))[1];
        gruppenname=(String)((Object[])gruppen.elementAt(0))[0];
        }
    }

  /**
   * Read-only one-column view of email, showing "last name, first name"; a two-element row shows
   * only its first element.
   */
  class MailModel extends AbstractTableModel
    {String[] colnam={"Name"};

    public String getColumnName(int column)
      {return colnam[column];
      }

    public int getRowCount()
      {return email.size();
      }

    public int getColumnCount()
      {return 1;
      }

    public Object getValueAt(int row, int column)
        {Object[] k=(Object[])email.elementAt(row);
        if(k.length==2)
           return (k[0]);
        else
           return(k[1]+", "+k[0]);
        }
    }

  /**
   * Serves two tables. With one column it lists group names from gruppen; with two columns it
   * lists the members in to, showing a display name and an address.
   */
  class MailGModel extends AbstractTableModel
    {Vector to;
    String[] colnam={"Anzeige","E-Mail-Adresse"};
    int anzsp;

    /**
     * colnam is a per-instance array, so renaming column 0 for the group table leaves the member
     * table's headers unchanged.
     */
    MailGModel(int sp, Vector tv)
      {anzsp=sp;to=tv;if(sp==1)colnam[0]="Gruppenbezeichnungen";
      }

    public String getColumnName(int column)
      {return colnam[column];
      }

    public int getRowCount()
      {return to.size();
      }

    public int getColumnCount()
      {return anzsp;
      }

    /**
     * A member row is mapped through the sorter's indexes, and every bound is checked because indexes
     * can be shorter or older than to after members are added or removed. A member with a first
     * name only has an editable address.
     */
    public boolean isCellEditable(int row, int column)
        {if(anzsp==1)return row<to.size();
        if(row<to.size() && row<mailsort.indexes.length &&
                mailsort.indexes[row]<to.size())
                {Object[] k=(Object[])to.elementAt(mailsort.indexes[row]);
                if(anzsp==2)
                  {String helpstr=(String)k[0];
                  if(helpstr.length()==0 || column==1)
                    return true;
                  }
                if(anzsp==1)return true;
                }
        return false;
        }
    /**
     * Writes follow the same rule as isCellEditable. In a member row, column 0 sets the last name
     * and column 1 sets the address; in a group row the value renames the group. Because added
     * members share their array with email, an address edited here also changes that contact's
     * entry in email.
     */
    public void setValueAt(Object value, int row, int column)
      {if(anzsp==2)
           {Object[] k=(Object[])to.elementAt(row);
           if(((String)k[0]).length()==0 || column==1)
              {if(column==0)k[1]=(String)value;
              if(column==1)k[2]=(String)value;
              }
           }
         else
           {Object[] k=(Object[])to.elementAt(row);
           k[0]=(String)value;
           }
         }

    /**
     * For example, {"Anna","Meier",address,…} shows "Anna Meier" in column 0. An extra member with
     * a blank first name shows only its last name, and column 1 always shows element 2.
     */
    public Object getValueAt(int row, int column)
        {Object[] k=(Object[])to.elementAt(row);
        if(anzsp==1)return (k[0]);
        else
           if(column==0)
             {if(((String)k[0]).length()>0)
                return (k[0]+" "+k[1]);
             else
                return (k[1]);
             }
        return (k[2]);
        }
    }

  /**
   * Serializes the whole group list, member vectors included, over the previous file. Failures,
   * including a missing email directory, are only printed and the groups stay in memory.
   */
  private void savegruppen()
    {FileOutputStream filout=null;
    ObjectOutputStream output=null;
    try
      {filout=new FileOutputStream (mer.home+"/email/gruppen.dat");
      output=new ObjectOutputStream(filout);
      output.writeObject(gruppen);
      output.close();
      }
    catch (FileNotFoundException eout)
      {System.err.println("Datei nicht gefunden (E-Mail-Gruppe speichern):"+eout.getMessage());}
    catch (ClassCastException cce)
      {System.err.println("Class Cast (E-Mail-Gruppe speichern):"+cce.getMessage());}
    catch (IOException ioe)
      {System.err.println("Schreibfehler (E-Mail-Gruppe speichern):"+ioe.getMessage());}
    finally
      {try
        {if(output!=null)output.close();
        else if(filout!=null)filout.close();
        }
      catch(IOException e){}
      }
    }
  }
