/*
 * Edits tournament presets in an internal frame: the upper table lists tournaments and the lower
 * table shows the classes of whichever tournament is selected. Both table models read and write
 * the shared Vector turnierevorgabe. Each tournament in it is an Object[12] whose index 10 holds a
 * Vector of Object[15] class rows, and klassenvorgabe is used only while nothing is selected. The
 * constructor must call ladedaten before building the tables, because the models and their column
 * classes read these vectors. Loading accepts a serialized file or an older binary file and pads
 * short rows; saving writes a serialized .turvor file plus a zipped text .turvor2 file and passes
 * each tournament's Kennung and name to frame.setextension.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Vector;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class TurnierVoreinstellungenNeu extends JInternalFrame implements ActionListener{

	Font f2 = new Font("Arial",Font.BOLD,28);
	Font f3 = new Font("Arial",Font.PLAIN,16);
	/**
	 * One Object[12] per tournament, in table order. Indices 0 to 7 match columns 0 to 7, index 8
	 * is Tage, 9 is CP, 10 is the Vector of class rows and 11 is the Kategorie. The class Vector
	 * holds one row per class, plus a leading row "Nr.: 0" when index 6 (Qualifikation) is true.
	 */
	Vector turnierevorgabe;
	/**
	 * Class rows shown while no tournament is selected. After loading it is, or shares its row
	 * objects with, the class Vector of the first tournament, so edits made through it change that
	 * tournament.
	 */
	Vector klassenvorgabe;
	JTable turniertable;
	JTable klassentable;
	Container contentPane;
    int anzturniere;
    /**
     * Row the tournament selection listener last acted on; kill and neu set it to -1 so the next
     * selection always updates the Sortierung editor.
     */
    int lastRow=0;
    int lastkRow=0;
    Merlin frame;
	TurnierTableModel turnierModel;
	KlassenTableModel  klassenModel;
	JComboBox indiComboBox;
	JComboBox paarComboBox;
	JComboBox teamComboBox;
	JComboBox ligaComboBox;
	JComboBox pokalComboBox;
	JComboBox sortierComboBox;
	/**
	 * Version string read from the presets file, or null when none was read;
	 * KlassenTableModel.getValueAt uses it to decide how to fill columns 11 and 13.
	 */
	String datversion=null;
	
    /**
     * Order matters: ladedaten fills the vectors before the tables are built, and both tables must
     * exist before a row is selected. The tournament table, the buttons and the class table are
     * stacked in GridBagLayout rows 0, 1 and 2, and the whole panel sits in a scroll pane.
     */
    TurnierVoreinstellungenNeu(Merlin parent){
      super(" Turniervoreinstellungen",true,true,true,true);
      frame = parent;
      turnierevorgabe = new Vector();
      klassenvorgabe = new Vector();
      ladedaten();
      JPanel turpane = initturniertabelle();
      JPanel klaspane = initklassentabelle();
      JPanel buttonPane = getbuttonpane();
      contentPane = getContentPane();
      frame.mainHB.enableHelpKey(contentPane, "ein.turniervor", null);
      JPanel hp= new JPanel();
      GridBagLayout gridbag= new GridBagLayout();
  	  GridBagConstraints c= new GridBagConstraints();
      hp.setLayout( gridbag);
      // y-Achse: Reihennummer
      // x-Achse: Spaltennummer
	  c.gridx=0;
	  c.gridy=0;
      gridbag.setConstraints(turpane, c);
      hp.add(turpane);
	  c.gridx=0;
	  c.gridy=1;
      gridbag.setConstraints(buttonPane,c);
      hp.add(buttonPane);
	  c.gridx=0;
	  c.gridy=2;
      gridbag.setConstraints(klaspane, c);
      hp.add(klaspane);
        // Selecting the first tournament (if any) makes the class table show its classes. This
        // must come after initklassentabelle, because the selection listener uses klassentable.
        if(!turnierevorgabe.isEmpty()) turniertable.setRowSelectionInterval(0,0);
        turniertable.requestFocus();
      JScrollPane scroll = new JScrollPane(hp);
      contentPane.add(scroll);
    }


   /**
    * Builds the class table: the Sortierung column (3) gets a combo box editor that depends on the
    * tournament's Art, the Addition column (7) a fixed list, and Integer columns the whole-number
    * editor.
    */
   private JPanel  initklassentabelle() {
	   // die Daten stehen in Vectoren Turniervorgaben / Klassenvorgaben
	   String[] klassentabellenkopf = {"Klasse", "Bezeichnung", "Durchgänge",
	   								   "Sortierung", "Serie", "Nr.",
			                           "Gesamt", "Addition", "Mindest",
			                           "Streich", "Bonus","Übernahme %",
			                           "Mindest-Top", "Gesamtwertung"
	                                   };
       // Kept in fields because setUpTurnierSortierungColumn wraps one of them in a new editor
       // each time the Art changes, reusing the same combo box instance every time.
       teamComboBox = new JComboBox();
       teamComboBox.addItem("1-Linie");
       teamComboBox.addItem("2-Linien");
       paarComboBox = new JComboBox();
       paarComboBox.addItem("1-Linie");
       paarComboBox.addItem("2-Linien");
       indiComboBox = new JComboBox();
       indiComboBox.addItem("1-Linie");
       ligaComboBox = new JComboBox();
       ligaComboBox.addItem("1. Bundesliga");
       ligaComboBox.addItem("2. Bundesliga");
       ligaComboBox.addItem("3. Bundesliga");
       ligaComboBox.addItem("Regionalliga");
       ligaComboBox.addItem("1. Landesliga");
       ligaComboBox.addItem("2. Landesliga");
       pokalComboBox = new JComboBox();
       pokalComboBox.addItem("Pokal");
       sortierComboBox = new JComboBox();
       sortierComboBox =  paarComboBox;
	   klassenModel = new KlassenTableModel(klassentabellenkopf);
	   klassentable = new JTable(klassenModel);
       klassentable.setPreferredScrollableViewportSize(new Dimension(770, 65));
       JScrollPane klassenscrollPane = new JScrollPane(klassentable);
       // Only columns 0 to 11 get a preferred width here.
       initklassenColumnSizes(klassentable, klassenModel);
       setUpIntegerEditor(klassentable);
       setUpTurnierAdditionColumn(klassentable.getColumnModel().getColumn(7));
       // Index 1 is the Paar list, the same Art that new and default tournaments get.
       setUpTurnierSortierungColumn(klassentable.getColumnModel().getColumn(3),1);
	   JPanel klassenPane = new JPanel();
	   klassenPane.setLayout(new BoxLayout(klassenPane, BoxLayout.Y_AXIS));
	   JLabel ttitel3 = new JLabel ("Klassengrunddaten",SwingConstants.CENTER);
	   ttitel3.setFont(f3);
	   ttitel3.setAlignmentX(Component.CENTER_ALIGNMENT);
	   klassenPane.add(ttitel3);
       klassenPane.add(klassenscrollPane);
	   return klassenPane;
    }

    /**
     * Builds the tournament table with combo editors for Art (column 7) and Kategorie (column 8)
     * and single-row selection, and registers the listener that switches the class table to the
     * selected tournament.
     */
    private JPanel  initturniertabelle() {
	   // die Daten stehen in Vectoren Turniervorgaben / Klassenvorgaben
	   String[] turniertabellenkopf = {"\"Anzeige\"", "Turniername", "Veranstalter",
           							   "Ort", "Kennung", "Klassen",
									   "Qualifikation", "Art", "Kategorie", "Tage",
                                       "CP"
                                      };
	   turnierModel = new TurnierTableModel(turniertabellenkopf);
       turniertable = new JTable(turnierModel);
       turniertable.setPreferredScrollableViewportSize(new Dimension(970, 95));
       JScrollPane turnierscrollPane = new JScrollPane(turniertable);
       initColumnSizes(turniertable, turnierModel);
       setUpIntegerEditor(turniertable);
       setUpTurnierArtColumn(turniertable.getColumnModel().getColumn(7));
       setUpTurnierKatColumn(turniertable.getColumnModel().getColumn(8));
	   JPanel turnierPane = new JPanel();
	   turnierPane.setLayout(new BoxLayout(turnierPane, BoxLayout.Y_AXIS));
	   JLabel ttitel = new JLabel ("Eingaben für Turniervoreinstellungen",SwingConstants.CENTER);
	   ttitel.setFont(f2);
	   ttitel.setAlignmentX(Component.CENTER_ALIGNMENT);
	   turnierPane.add(ttitel);
	   JLabel ttitel2 = new JLabel ("Turniergrunddaten",SwingConstants.CENTER);
	   ttitel2.setFont(f3);
	   ttitel2.setAlignmentX(Component.CENTER_ALIGNMENT);
	   turnierPane.add(ttitel2);
       turnierPane.add(turnierscrollPane);
       turniertable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
       //Ask to be notified of selection changes.
       ListSelectionModel rowSM = turniertable.getSelectionModel();
       // KlassenTableModel reads turniertable.getSelectedRow on every call, so revalidating and
       // repainting the class table is what makes it show the newly selected tournament's classes.
       // An empty selection changes nothing.
       rowSM.addListSelectionListener(new ListSelectionListener() {
               public void valueChanged(ListSelectionEvent e) {
                   ListSelectionModel lsm = (ListSelectionModel)e.getSource();
                   if (lsm.isSelectionEmpty()) {
                   } else {
                       int selectedRow = lsm.getMinSelectionIndex();
                       // Because lastRow starts at 0, the constructor's selection of row 0 skips
                       // this block, leaving the Sortierung editor set by initklassentabelle.
                       if (selectedRow != lastRow) {
                           int i=0;
                           lastRow=selectedRow;
                           // Maps the Art text to the index setUpTurnierSortierungColumn expects:
                           // Individual and any other text give 0, Paar 1, Team and Patton 2, Liga
                           // 3, Pokal 4.
                           String help=(String) turniertable.getValueAt(lastRow,7);
                           if(help.equals("Paar")) i=1;
                           if(help.equals("Team")) i=2;
                           if(help.equals("Liga")) i=3;
                           if(help.equals("Pokal")) i=4;
                           if(help.equals("Patton")) i=2;
                           setUpTurnierSortierungColumn(klassentable.getColumnModel().getColumn(3),i);
                           klassentable.revalidate();
                           klassentable.repaint();
                       }
                   }
               }
            });
       return turnierPane;
    }


    /**
     * Art choices are Individual and Paar, plus Team, Liga, Pokal and Patton when frame.prgversion
     * is 2. Picking an entry also switches the class table's Sortierung editor.
     */
    public void  setUpTurnierArtColumn(TableColumn tartColumn) {
        JComboBox comboBox = new JComboBox();
        comboBox.addItem("Individual");
        comboBox.addItem("Paar");
        if(frame.prgversion==2){
          comboBox.addItem("Team");
          comboBox.addItem("Liga");
          comboBox.addItem("Pokal");
          comboBox.addItem("Patton");
        }
        // The index is the entry's position in this list, so Individual to Pokal give 0 to 4, the
        // values setUpTurnierSortierungColumn handles.
        comboBox.addActionListener(new ActionListener(){
           public void actionPerformed(ActionEvent e){
                int i=comboBox.getSelectedIndex();
                setUpTurnierSortierungColumn(klassentable.getColumnModel().getColumn(3),i);
                klassentable.revalidate();
                klassentable.repaint();
            }
        });
        tartColumn.setCellEditor(new DefaultCellEditor(comboBox));
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
         renderer.setToolTipText("Maus-Klick zum editieren");
         tartColumn.setCellRenderer(renderer);
        TableCellRenderer headerRenderer = tartColumn.getHeaderRenderer();
        if (headerRenderer instanceof DefaultTableCellRenderer) {
           ((DefaultTableCellRenderer)headerRenderer).setToolTipText(
                        "Klicke auf die Turnierart öffnet eine Auswahlliste");}
    }

    /**
     * Fixed category list for column 8, which TurnierTableModel stores in index 11 of the
     * tournament row.
     */
    public void  setUpTurnierKatColumn(TableColumn tkatColumn) {
        JComboBox comboBox = new JComboBox();
        comboBox.addItem("Clubturnier");
        comboBox.addItem("RV-Turnier");
        comboBox.addItem("DBV-Turnier");
        comboBox.addItem("Deutsche Meisterschaft");
        comboBox.addItem("Reiseveranstaltung");
        comboBox.addItem("Privates Turnier");
         tkatColumn.setCellEditor(new DefaultCellEditor(comboBox));
         DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
         renderer.setToolTipText("Maus-Klick zum editieren");
         tkatColumn.setCellRenderer(renderer);
        TableCellRenderer headerRenderer = tkatColumn.getHeaderRenderer();
        if (headerRenderer instanceof DefaultTableCellRenderer) {
           ((DefaultTableCellRenderer)headerRenderer).setToolTipText(
                        "Klicke auf die Turnierkategorie öffnet eine Auswahlliste");}
    }

    /**
     * Column 7 of the class table holds either Matchpunkte or Prozente.
     */
    public void  setUpTurnierAdditionColumn(TableColumn tadditionColumn) {
        JComboBox comboBox = new JComboBox();
        comboBox.addItem("Matchpunkte");
        comboBox.addItem("Prozente");
         tadditionColumn.setCellEditor(new DefaultCellEditor(comboBox));
     }

    /**
     * Chooses the list for the class table's Sortierung column: 0 Individual, 1 Paar, 2 Team, 3
     * Liga, 4 Pokal. Any other value leaves the current editor in place. Each call creates a new
     * DefaultCellEditor around one of the shared combo boxes.
     */
    public void  setUpTurnierSortierungColumn(TableColumn tsortierungColumn, int i ) {
         System.out.println("Turnierart:"+i);
         if(i==0) tsortierungColumn.setCellEditor(new DefaultCellEditor(indiComboBox));
         if(i==1) tsortierungColumn.setCellEditor(new DefaultCellEditor(paarComboBox));
         if(i==2) tsortierungColumn.setCellEditor(new DefaultCellEditor(teamComboBox));
         if(i==3) tsortierungColumn.setCellEditor(new DefaultCellEditor(ligaComboBox));
         if(i==4) tsortierungColumn.setCellEditor(new DefaultCellEditor(pokalComboBox));
     }

    /**
     * Edits Integer cells with a WholeNumberField and returns its value as an Integer. It applies
     * to every column whose getColumnClass is Integer, which both models derive from the value in
     * row 0.
     */
    private void setUpIntegerEditor(JTable table) {
        final WholeNumberField integerField =
        new WholeNumberField(0,2);
        integerField.setHorizontalAlignment(WholeNumberField.RIGHT);

        DefaultCellEditor integerEditor =
         new DefaultCellEditor(integerField) {
         	public Object getCellEditorValue() {
            	return new Integer(integerField.getValue());
           }
        };
        table.setDefaultEditor(Integer.class, integerEditor);
  	}


     /**
      * Adapts turnierevorgabe to the tournament table. Columns and row indices differ: column 8
      * shows index 11, columns 9 and 10 show indices 8 and 9, and index 10 (the class Vector) has
      * no column.
      */
     class TurnierTableModel extends AbstractTableModel{
    	String[] columnNames;
    	TurnierTableModel(String[] kopf){
    		columnNames=kopf;
    	}
    	public int getColumnCount() {
            return columnNames.length;
        }

        public int getRowCount() {
			return turnierevorgabe.size();
        }

        public String getColumnName(int col) {
            return columnNames[col];
        }

        /**
         * Example: column 10 (CP) reads tabel[9], and column 8 (Kategorie) reads tabel[11].
         */
        public Object getValueAt(int row, int col) {
         Object[] tabel = (Object[]) turnierevorgabe.elementAt(row);
         if(col>8){
           return tabel[col-1];
          }else if(col==8){
           return tabel[11];
          }
          return tabel[col];
        }

        /**
         * The class comes from row 0, so every row must hold the same types per column; Boolean
         * columns such as Qualifikation and CP render as check boxes.
         */
        public Class getColumnClass(int c) {
            return getValueAt(0, c).getClass();
        }
        public boolean isCellEditable(int row, int col) {
                return true;
        }
        /**
         * Besides storing the value, edits of the class count (column 5) and of Qualifikation
         * (column 6) resize the class Vector at index 10. It then keeps one row per class, plus
         * the Nr.: 0 row while qualification is on. These steps read the old values, so the store
         * happens last.
         */
        public void setValueAt(Object value, int row, int col) {
            Object[] tabel = (Object[])turnierevorgabe.elementAt(row);
            System.out.println("Turniernr.: "+row + " Spalte: "+col);

            if((col==7)&&((String)value!=(String)tabel[7])){
            		klassentable.revalidate();
            		klassentable.repaint();
            }

            if(col==5){
               Vector alt = (Vector)tabel[10];
               Number alti = ((Number) tabel[5]);
               int altint = alti.intValue();
               Number neu = (Number)value;
               int neuint = neu.intValue();
               System.out.println("Neu: "+neuint+" Alt: "+altint);
               // Growing appends default rows numbered after the old count; for example, going
               // from 2 to 4 adds Nr.: 3 and Nr.: 4 at the end.
               if(neuint>altint){
                   for(int i=altint; i<neuint;i++){
                	    Object[] data2 = new Object[15];
                		data2[2]=new Integer(1);
                		data2[3]="1-Linie";
                		data2[4]=new Boolean(false);
                		data2[5]=new Integer(0);
                		data2[6]=new Integer(0);
                		data2[7]="Matchpunkte";
                		data2[8]=new Integer(0);
                		data2[9]=new Integer(0);
                		data2[10]=new Integer(0);
                		data2[11]=new Integer(0);
                		data2[12]=new Integer(100);
                		data2[13]=new Boolean(false);
                		data2[1]="A";
                	    data2[0]="Nr.: "+(i+1);
                	    data2[14]=new Integer(0);
                		alt.addElement(data2);
                	}
                }
                // hel is 1 without and 0 with a qualification row, so removal starts at the last
                // class row. Without qualification, old 3, size 3 and new 1 give hel 1 and remove
                // indices 2 and 1. With qualification, old 3 and size 4 give hel 0 and remove
                // indices 3 and 2, keeping Nr.: 0 and the first class.
                if(neuint<altint){
                	int hel=1+altint-alt.size();
               	    for(int i=altint; i>neuint;i--){
                	    alt.remove(i-hel);
                	}
                }
              tabel[10]=alt;
               klassentable.revalidate();
               klassentable.repaint();
            }

            // Qualifikation is tracked through the size of the class Vector: it holds count rows
            // without, and count+1 rows with, the Nr.: 0 row at index 0.
            if(col==6){
              Vector alt = (Vector)tabel[10];
              int altint = alt.size();
              Number neun =  ((Number) tabel[5]);
              int anzk = neun.intValue();
              Boolean neu =  (Boolean) value;
              boolean neubool = neu.booleanValue();
              // The row is inserted only when the Vector holds exactly the class count, so setting
              // true again does not add a second qualification row.
              if(neubool==true && altint==anzk){
                	   Object[] data2 = new Object[15];
              		   data2[2]=new Integer(1);
                		data2[3]="1-Linie";
                		data2[4]=new Boolean(false);
                		data2[5]=new Integer(0);
                		data2[6]=new Integer(0);
                		data2[7]="Matchpunkte";
                		data2[8]=new Integer(0);
                		data2[9]=new Integer(0);
                		data2[10]=new Integer(0);
                		data2[11]=new Integer(0);
                		data2[12]=new Integer(100);
                		data2[13]=new Boolean(false);
                		data2[1]="Qualifikation";
                	    data2[0]="Nr.: 0";
                	    data2[14]=new Integer(0);
                		alt.insertElementAt(data2,0);
              }
              else{
                	// Row 0 is removed only when it is the extra row, so setting false on a list
                	// without one removes nothing.
                	if(neubool==false && altint==anzk+1){
                		alt.remove(0);
                	}
                }
              tabel[10]=alt;
               klassentable.revalidate();
               klassentable.repaint();
            }
            // Same index mapping as getValueAt, applied after the class Vector has been adjusted.
            if(col==8){tabel[11]=value;}
            else{
            if(col>8){ tabel[col-1]=value;}
            else{tabel[col]=value;}}
            fireTableCellUpdated(row, col);
        }

	 }


     /**
      * Preferred widths for the 11 tournament columns, in the order of the header array.
      */
     private void initColumnSizes(JTable table,TurnierTableModel model) {
        TableColumn column = null;
        int[] spalte=new int[11];
        spalte[0]=130;
        spalte[1]=130;
        spalte[2]=150;
        spalte[3]=100;
        spalte[4]=50;
        spalte[5]=50;
        spalte[6]=70;
        spalte[7]=70;
        spalte[8]=140;
        spalte[9]=30;
        spalte[10]=50;
        for (int i = 0; i <11; i++) {
            column = table.getColumnModel().getColumn(i);
			column.setPreferredWidth(spalte[i]);
			 }
     }


     /**
      * Shows the class rows of the selected tournament, or klassenvorgabe while nothing is
      * selected, and looks up turniertable's selection afresh on every call. Column 11 maps to
      * index 12, column 12 to index 14, and index 11 of a row has no column.
      */
     class KlassenTableModel extends AbstractTableModel{

	          String[] columnNames;
	          KlassenTableModel(String[] kopf){ columnNames=kopf;}

             public int getColumnCount() { return columnNames.length; }

             public int getRowCount() {
             	int turint = turniertable.getSelectedRow();
             	if(turint>=0){
                	Object[] turobj =(Object[]) turnierevorgabe.elementAt(turint);
                	Vector klas = (Vector)turobj[10];
                	return klas.size();
             	}
             	else{
                 	return klassenvorgabe.size();
             	}
             }

             public String getColumnName(int col) {
                return columnNames[col];
             }

             /**
              * Reading columns 11 and 13 can write into the row, so rendering, and getColumnClass
              * on row 0, already change the stored data.
              */
             public Object getValueAt(int row, int col) {
             	int turint = turniertable.getSelectedRow();
             	if(turint>=0){
                	Object[] turobj =(Object[]) turnierevorgabe.elementAt(turint);
                	Vector klas = (Vector)turobj[10];
                	Object[] tabel = (Object[]) klas.elementAt(row);
                    if(col==12){
                      return tabel[14];
                    }
                    else{
                    // With no version read, a row whose index 6 (Gesamt) is non-zero and whose
                    // index 4 (Serie) is true gets Übernahme % set to 100. For example, Gesamt 2,
                    // Serie true and a stored 80 show and store 100.
                    if(col==11){
                    	if(datversion==null){
                    		 if((Integer)tabel[6]!=0&&((Boolean)tabel[4]).booleanValue()){tabel[12]=new Integer(100); }
                             return tabel[12];
                    	}
                    	else{
                    		return tabel[12];
                    	}
                    }else{
                        // With no version read, Gesamtwertung always mirrors the tournament's CP
                        // value at index 9.
                        if(col==13&&datversion==null){
                            tabel[13]= (Boolean)turobj[9];
                            return tabel[13];
                         }
                         else{
                           // The version is parsed with a dot as the decimal separator, and below
                           // 1.7 the CP value is copied as above. For example, "1.63" copies the
                           // value, while "4.8", which speicherturniere writes, keeps the stored
                           // one. Text that cannot be parsed sets false.
                           if(col==13&&datversion!=null){
		                      	// z.B. 1.63
		                      	try{
		                        	   java.text.DecimalFormat df = new java.text.DecimalFormat("#0.0#");
		        					   DecimalFormatSymbols newSymbols = df.getDecimalFormatSymbols();
				        			   newSymbols.setDecimalSeparator('.');
		        					   df.setDecimalFormatSymbols(newSymbols);
		        				       double hfl = df.parse(datversion).doubleValue();
		        				       if(hfl<1.7){
		                                 tabel[13]= (Boolean)turobj[9];
		                      	       }
		                      	}catch(ParseException pe){
		                      		tabel[13]=new Boolean(false);
		                      	}
                              return tabel[13];
                        }
                    	else{ return tabel[col]; }
                      }
                    }
                  }
             	}
             	else{
                	Object[] tabel = (Object[])klassenvorgabe.elementAt(row);
                	return tabel[col];
             	}
            }

            public Class getColumnClass(int c) {
                return getValueAt(0, c).getClass();

            }
            public boolean isCellEditable(int row, int col) {
                    return true;

            }
            /**
             * Stores with the same column mapping as getValueAt, into the selected tournament's
             * class row or into klassenvorgabe.
             */
            public void setValueAt(Object value, int row, int col) {
             int turint = turniertable.getSelectedRow();
             if(turint>=0){
             	Object[] turobj =(Object[]) turnierevorgabe.elementAt(turint);
             	Vector klas = (Vector)turobj[10];
             	Object[] tabel = (Object[]) klas.elementAt(row);
                if(col==12){tabel[14]= value;}
                else{if(col==11){tabel[12]= value;}
                else{tabel[col] = value;}}
             }
             else{
             	Object[] tabel = (Object[])klassenvorgabe.elementAt(row);
                if(col==12){tabel[14]= value;}
                else{if(col==11){tabel[12]= value;}
                     else{tabel[col] = value;}}
             }
            fireTableCellUpdated(row, col);

            }

     }


     /**
      * The array has 13 slots, but the loop sets widths for columns 0 to 11 only; columns 12 and
      * 13 keep the JTable default.
      */
     private void initklassenColumnSizes(JTable table,KlassenTableModel model) {
        TableColumn column = null;
        int[] spalte=new int[13];
        spalte[0]=55;
        spalte[1]=80;
        spalte[2]=80;
        spalte[3]=100;
        spalte[5]=50;
        spalte[6]=50;
        spalte[7]=50;
        spalte[8]=80;
        spalte[9]=50;
        spalte[10]=50;
        spalte[4]=50;
        spalte[11]=100;
        for (int i = 0; i <12; i++) {
            column = table.getColumnModel().getColumn(i);
			column.setPreferredWidth(spalte[i]);
			 }
      }


        /**
         * Fills turnierevorgabe and klassenvorgabe. A serialized presets file is tried first; only
         * when neither the named file nor ini/tvorneu.dat exists is the old binary ini/tvor.dat
         * read. If the chosen file cannot be opened, one default tournament with one class is
         * added instead.
         */
        public void ladedaten(){
       ObjectInputStream in=null;
       FileInputStream filein=null;
       // When frame.turniervorgaben names no existing regular file inside ini, the fixed
       // ini/tvorneu.dat is tried instead.
       File file = new File("ini/"+frame.turniervorgaben);
       if(!file.exists()||file.isDirectory()){file = new File("ini/tvorneu.dat");}
       if(file.exists()){
          try{
              filein = new FileInputStream(file);
              in = new ObjectInputStream(filein);
              // Limits deserialization to the types accepted by pruefeKlasse; any other class
              // makes readObject throw, and the read block below catches that.
              in.setObjectInputFilter(TurnierVoreinstellungenNeu::pruefeKlasse);
              }catch (IOException eo){
               // Only opening failed, so in stays null and the read block below is skipped.
               if(filein!=null){try{filein.close();}catch(IOException ce){}}
               JOptionPane.showMessageDialog(null,
                "Kann Turniervorgaben-Datei " +file.getName()+
                " nicht finden/öffnen. \n Setze Default-Werte ");
               // Default tournament: Clubturnier of frame.club, Art Paar, one class A with 1
               // Durchgang and 100 at index 12; the same row object also goes into klassenvorgabe.
               Object[] data1 = new Object[12];
               data1[0]="Clubturnier";
               data1[1]="Clubturnier";
               data1[2]=frame.club;
               data1[3]="";
               data1[4]="TUR";
               data1[5]=new Integer(1);
               data1[6]=new Boolean(false);
               data1[7]="Paar";
               data1[8]=new Integer(1);
               data1[9]=new Boolean(true);
       	       data1[11]="Clubturnier";
               Vector klasse = new Vector();
               Object[] data2 = new Object[15];
    		   data2[2]=new Integer(1);
               data2[3]="1-Linie";
               data2[4]=new Boolean(false);
               data2[5]=new Integer(0);
               data2[6]=new Integer(0);
               data2[7]="Matchpunkte";
               data2[8]=new Integer(0);
               data2[9]=new Integer(0);
               data2[10]=new Integer(0);
               data2[11]=new Integer(0);
               data2[12]=new Integer(100);
               data2[13]=new Boolean(false);
               data2[14]=new Integer(0);
               data2[1]="A";
               data2[0]="Nr.: 1";
               klasse.addElement(data2);
               data1[10]=klasse;
               turnierevorgabe.addElement(data1);
               klassenvorgabe.addElement(data2);
          }

          if(in!=null){
          // Read errors end loading silently, and the tournaments read so far stay in the list.
          try{
              // Layout written by speicherturniere: the version string, the tournament count, then
              // for each tournament its row object followed by one object per class row.
              datversion=in.readUTF();
              anzturniere = in.readInt();
              for(int i=0;i< anzturniere;i++){
            	  int start=1;
            	  int ende=1;
                  Object[] data1 = (Object[]) in.readObject();
                  // A tournament with qualification stores count+1 class rows, the first being
                  // Nr.: 0; a count of 3 with qualification reads indices 0 to 3, four rows.
                  if((Boolean)data1[6]){ start=0;}
                  ende = ((Integer)data1[5]).intValue();
                  Vector klasse = new Vector();
                  for(int index =start; index<=ende; index++){
                	  Object[] data2 = (Object[]) in.readObject();
                	  // Rows from older files are padded to 15 entries: a length below 14 gets
                	  // false at 13 and 0 at 14, and length 14 gets 0 at 14.
                	  if(data2.length<14){
                		  Object[] data3 =new Object[15];
                		  for(int iii=0;iii<data2.length;iii++){data3[iii]=data2[iii];}
                		  data3[13]=new Boolean(false);
                		  data3[14]=new Integer(0);
                		  klasse.addElement(data3);
                	  }
                	  else{
                	   if(data2.length<15){
                		  Object[] data3 =new Object[15];
                		  for(int iii=0;iii<data2.length;iii++){data3[iii]=data2[iii];}
                		  data3[14]=new Integer(0);
                		  klasse.addElement(data3);
                	   }
                	   else{
                          klasse.addElement(data2);
                	   }
                	  }
                  }
                  // The class Vector serialized inside the tournament row is replaced by the rows
                  // read one by one.
                  data1[10]=klasse;
                  // Tournament rows without index 11 get a Kategorie from the organizer and the
                  // Kennung, checked in this order, ignoring case. Organizer DBV gives Deutsche
                  // Meisterschaft, Kennung WER gives DBV-Turnier, a Kennung containing BEZ or LIGA
                  // gives RV-Turnier, and anything else gives Clubturnier. For example, Kennung
                  // "bezliga" becomes RV-Turnier.
                  if(data1.length<12){
                	  Object[] data3 = new Object[12];
                	  for(int iii=0;iii<data1.length;iii++){data3[iii]=data1[iii];}
                	  if("DBV".equals(((String)data3[2]).toUpperCase())){
                		  data3[11]="Deutsche Meisterschaft";
                      }else{
                          if("WER".equals(((String)data3[4]).toUpperCase())){
                      		  data3[11]="DBV-Turnier";
                          }	else{
		            	  if(((String)data3[4]).toUpperCase().indexOf("BEZ")>=0){
		            		  data3[11]="RV-Turnier";
		            	  }else{
		                    if(((String)data3[4]).toUpperCase().indexOf("LIGA")>=0){
			            		  data3[11]="RV-Turnier";
		                    }else{
              		    	  data3[11]="Clubturnier";
		            	  }
                          }
                        }
                      }
                	  turnierevorgabe.addElement(data3);
                  }
                  else{
                       turnierevorgabe.addElement(data1);
                  }
              }
              // A file saved without tournaments leaves the class list empty.
              if(!turnierevorgabe.isEmpty()){
              Object[] help = (Object[]) turnierevorgabe.elementAt(0);
              klassenvorgabe = (Vector)help[10];
              }
              in.close();
              }catch(
               IOException e){}
               catch(ClassNotFoundException e){}
               finally{try{in.close();}catch(IOException ce){}}}
          }
        else{
        	// Old binary format: each field is read with a fixed DataInputStream call, so the
        	// order of reads here is the file layout.
        	DataInputStream in2=null;
            try{
              FileInputStream filein2 = new FileInputStream("ini/tvor.dat");
              in2 = new DataInputStream(filein2);
              }catch (IOException eo){
               JOptionPane.showMessageDialog(null,
                "Kann Turniervorgaben-Datei nicht finden/öffnen. \n Setze Default-Werte ");
               Object[] data1 = new Object[12];
               data1[11]="Clubturnier";
               data1[0]="Clubturnier";
               data1[1]="Clubturnier";
               data1[2]=frame.club;
               data1[3]="";
               data1[4]="TUR";
               data1[5]=new Integer(1);
               data1[6]=new Boolean(false);
               data1[7]="Paar";
               data1[8]=new Integer(1);
               data1[9]=new Boolean(true);
               Vector klasse = new Vector();
               Object[] data2 = new Object[15];
    		   data2[2]=new Integer(1);
               data2[3]="1-Linie";
               data2[4]=new Boolean(false);
               data2[5]=new Integer(0);
               data2[6]=new Integer(0);
               data2[7]="Matchpunkte";
               data2[8]=new Integer(0);
               data2[9]=new Integer(0);
               data2[10]=new Integer(0);
               data2[11]=new Integer(0);
               data2[12]=new Integer(100);
               data2[13]=new Boolean(false);
               data2[14]=new Integer(0);
               data2[1]="A";
               data2[0]="Nr.: 1";
               klasse.addElement(data2);
               data1[10]=klasse;
               turnierevorgabe.addElement(data1);
               klassenvorgabe.addElement(data2);
          }

          if(in2!=null){
          try{
              anzturniere = in2.readInt();

              for(int i=0;i< anzturniere;i++){
            	  int start=1;
                  Object[] data1 = new Object[11];
                  data1[0] = in2.readUTF();
                  data1[1] = in2.readUTF();
                  data1[2] = in2.readUTF();
                  data1[3] = in2.readUTF();
                  data1[4] = in2.readUTF();
                  int helpint1=in2.readInt();
                  data1[5]=new Integer(helpint1);
                  boolean helpbool1=in2.readBoolean();
                  data1[6]=new Boolean(helpbool1);
                  if(helpbool1){ start=0;}
                  data1[7] = in2.readUTF();
                  int helpint2=in2.readInt();
                  data1[8]=new Integer(helpint2);
                  boolean helpbool2=in2.readBoolean();
                  data1[9]=new Boolean(helpbool2);
                  Vector klasse = new Vector();
                  for(int index =start; index<=helpint1; index++){
                	  Object[] data2 = new Object[15];
                	  data2[0]="Nr.: "+index;
                	  data2[1]= in2.readUTF();
                	  // Durchgänge and index 14 share one int: 305 gives 5 Durchgänge (modulo 100)
                	  // and 3 at index 14 (divided by 100).
                	  int helpii2=in2.readInt();
                	  data2[2]=(helpii2%100);
                	  data2[3]= in2.readUTF();
                	  // The old name Mitchell-Tabelle becomes 2-Linien, one of the Sortierung
                	  // choices.
                	  if(data2[3].equals("Mitchell-Tabelle")) data2[3]="2-Linien";
                	  data2[4]= new Boolean(in2.readBoolean());
                	  // Index 5 and index 12 share one int in the same way: 10007 gives 7 at index
                	  // 5 and 100 at index 12.
                	  int helpii = in2.readInt();
                	  data2[5]= (helpii%100);
                	  data2[6]= new Integer(in2.readInt());
                	  data2[7]= in2.readUTF();
                	  data2[8]= new Integer(in2.readInt());
                	  data2[9]= new Integer(in2.readInt());
                	  data2[10]= new Integer(in2.readInt());
                	  data2[11]= new Integer(in2.readInt());
                	  data2[12]= new Integer(helpii/100);
                	  // Gesamtwertung is set only when CP is true and the Art is Paar or
                	  // Individual.
                	  data2[13]= new Boolean(helpbool2&&((data1[7]).equals("Paar")||(data1[7]).equals("Individual")));
                	  data2[14]= new Integer(helpii2/100);
                	  klasse.addElement(data2);
                  }
                  data1[10]=klasse;
                  // Old tournaments carry no Kategorie, so each is widened to 12 entries with
                  // Clubturnier.
                  Object[] data3 = new Object[12];
                  for(int iii=0;iii<data1.length;iii++){data3[iii]=data1[iii];}
                  data3[11]="Clubturnier";
                  turnierevorgabe.addElement(data3);
              }
              if(!turnierevorgabe.isEmpty()){
              Object[] help = (Object[]) turnierevorgabe.elementAt(0);
              klassenvorgabe = (Vector)help[10];
              }
              // The trailing version string is optional; without it datversion stays null, which
              // KlassenTableModel.getValueAt treats as an old file.
              if(in2.available()>0){datversion = in2.readUTF();}
              in2.close();
              }catch(
               IOException e){}
               finally{try{in2.close();}catch(IOException ce){}} }
          }
        }

    /**
     * Deserialization filter: it allows primitives, Object, String, Integer, Number, Boolean and
     * Vector, and arrays of these, and rejects every other class.
     */
    private static ObjectInputFilter.Status pruefeKlasse(ObjectInputFilter.FilterInfo info){
       Class<?> c = info.serialClass();
       // A check that names no class, such as a depth or reference check, is left UNDECIDED for
       // the stream's default handling.
       if(c==null){ return ObjectInputFilter.Status.UNDECIDED; }
       // Nested arrays such as Object[][] are reduced to their element type before the check.
       while(c.isArray()){ c = c.getComponentType(); }
       if(c.isPrimitive()||c==Object.class||c==String.class||c==Integer.class
          ||c==Number.class||c==Boolean.class||c==Vector.class){
          return ObjectInputFilter.Status.ALLOWED;
       }
       return ObjectInputFilter.Status.REJECTED;
    }

    /**
     * Builds the button row: delete, insert and append a tournament, plus save, exit and help
     * taken from a Button instance. This frame listens to the delete, insert, append, save, ok and
     * exit buttons.
     */
    protected JPanel getbuttonpane(){
     JPanel pane = new JPanel();
	 GridBagLayout gridbag= new GridBagLayout();
  	 GridBagConstraints c= new GridBagConstraints();
     pane.setPreferredSize(new Dimension(740, 120));
     pane.setLayout(gridbag);

	 ImageIcon killicon = new ImageIcon("images/Kill.gif");
	 JButton kill = new JButton("Turnier löschen", killicon);
     kill.setVerticalTextPosition(AbstractButton.BOTTOM);
     kill.setHorizontalTextPosition(AbstractButton.CENTER);
     kill.setToolTipText("Ausgewähltes Turnier löschen");
	 kill.setActionCommand("kill");
     kill.addActionListener(this);

	 ImageIcon neu1icon = new ImageIcon("images/Neuein.gif");
	 JButton neu = new JButton("Turnier einfügen", neu1icon);
     neu.setVerticalTextPosition(AbstractButton.CENTER);
     neu.setHorizontalTextPosition(AbstractButton.RIGHT);
     neu.setToolTipText("Neues Turnier vor der Auswahl einfügen");
	 neu.setActionCommand("neu");
     neu.addActionListener(this);

	 ImageIcon neu2icon = new ImageIcon("images/Neuende.gif");
	 JButton neu2 = new JButton("Turnier anhängen", neu2icon);
     neu2.setVerticalTextPosition(AbstractButton.CENTER);
     neu2.setHorizontalTextPosition(AbstractButton.RIGHT);
     neu2.setToolTipText("Neues Turnier an Liste anhängen");
	 neu2.setActionCommand("neu2");
     neu2.addActionListener(this);

	 c.fill=GridBagConstraints.BOTH;
	 c.weightx=0.0;
	 c.gridx=0;
	 c.gridy=0;
     c.gridheight=2;
     c.anchor = GridBagConstraints.NORTH;
     gridbag.setConstraints(kill,c);
     pane.add(kill);
	 c.weightx=0.0;
	 c.gridx=1;
	 c.gridy=0;
     c.gridheight=1;
     gridbag.setConstraints(neu,c);
     pane.add(neu);
	 c.weightx=0.0;
	 c.gridx=1;
	 c.gridy=1;
     c.gridheight=1;
     gridbag.setConstraints(neu2,c);
     pane.add(neu2);

     // helpb's save and exit buttons send their actions to actionPerformed, and its help button is
     // passed to frame.mainHB.
     Button helpb = new Button();
	 helpb.savebutton.addActionListener(this);
     helpb.okbutton.addActionListener(this);
     helpb.exitbutton.addActionListener(this);
     frame.mainHB.enableHelpOnButton(helpb.helpbutton,"ein.turniervor",null);
     c.weightx=0.5;
     c.gridx=2;
     c.gridy=0;
     c.gridheight=2;
     gridbag.setConstraints(helpb.savebutton,c);
     pane.add(helpb.savebutton);
     c.weightx=0.5;
     c.gridx=4;
     c.gridy=0;
     c.gridheight=2;
     gridbag.setConstraints(helpb.exitbutton,c);
     pane.add(helpb.exitbutton);
     c.weightx=0.8;
     c.gridx=5;
     c.gridy=0;
     c.gridheight=2;
     gridbag.setConstraints(helpb.helpbutton,c);
     pane.add(helpb.helpbutton);

	 // Each call wraps the previous border inside a new outer one, giving, from outside in, a 15/5
	 // empty border, a lowered bevel and a 10/5 empty border.
	 pane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10,5,10,5),pane.getBorder()));
	 pane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED),pane.getBorder()));
	 pane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(15,5,15,5),pane.getBorder()));
     return pane;
   }
   /**
    * Dispatches on the action command: save, exit, kill, neu and neu2.
    */
   public void actionPerformed(ActionEvent e) {
       // Commands are compared with ==. For kill, neu and neu2 this holds because setActionCommand
       // and these checks use the same interned literals.
       if(e.getActionCommand()=="save"){
       try{
           JFileChooser fc = new JFileChooser();
           TurnierFilter filter = new TurnierFilter("turvor","Turniervoreinstellungen");
           fc.addChoosableFileFilter(filter);
           fc.setAcceptAllFileFilterUsed(false);
           String direct = System.getProperty("user.dir");
           fc.setCurrentDirectory(new File(direct+"/ini"));
           Dimension d = fc.getPreferredSize();
           d.width += 50; // increase the preferred width
           fc.setPreferredSize(d);
           // Without a presets name, the suggested file is the name file's base name with .turvor
           // in ini; for example, club.nam becomes club.turvor.
           String str = frame.turniervorgaben;
           if(str.equals("")){
  			 str = frame.namendatei;
  			 int iext = frame.namendatei.lastIndexOf(".");
  			 if(iext>0){str=frame.namendatei.substring(0,iext);}
  			 str=str+".turvor";
           }
           fc.setSelectedFile(new File("ini/"+str));
           int returnVal = fc.showDialog(contentPane, "Speichern");
           if(returnVal ==JFileChooser.APPROVE_OPTION){
             File file = fc.getSelectedFile();
             String datname = file.getPath();
             int iext = datname.lastIndexOf(".");
             // Any other extension, or none, gets .turvor appended: club.txt becomes
             // club.txt.turvor.
             if(iext>0&&(datname.substring(iext+1)).equals("turvor")){
             }else{
               datname = datname + ".turvor";
               file =new File(datname);
             }
             FileOutputStream fileout = new FileOutputStream(datname);
             try{ speicherturniere(fileout); }finally{ fileout.close(); }
             // The second file shares the base name with extension .turvor2; for example,
             // ini/club.turvor gives ini/club.turvor2.
             String datname2 = file.getPath();
             iext = datname2.lastIndexOf(".");
             if(iext>0){
              if(!(datname2.substring(iext+1)).equals("turvor2")){
                datname2 = datname2.substring(0,iext)+".turvor2";
              } } else{
               datname2 = datname2 + ".turvor2";
             }
             FileOutputStream fileout2 = new FileOutputStream(datname2);
             try{ speichervorgaben(fileout2); }finally{ fileout2.close(); }
             // Hands the parent the Kennung and name of every tournament, together with the saved
             // file's name.
             Vector extens = getextension();
             frame.setextension(extens,file.getName());
	      }
	      // The frame is disposed whether the dialog was approved or cancelled; only a write error
	      // keeps it open, with a message.
	      this.dispose();
	      }catch(
	        IOException e1){
	        JOptionPane.showMessageDialog(this,
	         "Turniervorgaben konnten nicht gespeichert werden. \n"+e1.getMessage());
	      };

       }
       // Exit only hides the frame; the edits stay in this instance's turnierevorgabe.
       if(e.getActionCommand()=="exit"){
            this.setVisible(false);
       }
       if(e.getActionCommand()=="kill"){
        	// After removal the selection stays at the same index, or moves up one row when the
        	// last row was removed. Without a selection nothing is removed.
        	int turint= turniertable.getSelectedRow();
        	if(turint<0) return;
        	turnierevorgabe.remove(turint);
        	lastRow=-1;
        	turniertable.clearSelection();
            turniertable.revalidate();
            turniertable.repaint();
            if(turint>=turnierevorgabe.size()) turint--;
            // nach Löschen der letzten Zeile gibt es nichts mehr auszuwählen
            if(turint>=0) turniertable.setRowSelectionInterval(turint,turint);
            turniertable.requestFocus();
          }
       // Inserts a default tournament before the selected row and selects it.
       if(e.getActionCommand()=="neu"){
         Object[] data1 = new Object[12];
         data1[0]="Clubturnier";
         data1[1]="Clubturnier";
         data1[2]=frame.club;
         data1[3]="";
         data1[4]="TUR";
         data1[5]=new Integer(1);
         data1[6]=new Boolean(false);
         data1[7]="Paar";
         data1[8]=new Integer(1);
         data1[9]=new Boolean(true);
         Vector klassen = new Vector();
         Object[] data2 = new Object[15];
		 data2[2]=new Integer(1);
		 data2[3]="1-Linie";
		 data2[4]=new Boolean(false);
		 data2[5]=new Integer(0);
		 data2[6]=new Integer(0);
		 data2[7]="Matchpunkte";
		 data2[8]=new Integer(0);
		 data2[9]=new Integer(0);
		 data2[10]=new Integer(0);
		 data2[11]=new Integer(0);
		 data2[12]=new Integer(100);
		 data2[13]=new Boolean(false);
		 data2[14]=new Integer(0);
	     data2[1]="A";
         data2[0]="Nr.: 1";
    	 int turint= turniertable.getSelectedRow();
    	 // without a selection (empty list) the new tournament goes first
    	 if(turint<0) turint=0;
    	 klassen.addElement(data2);
         data1[10]=klassen;
         data1[11]="Clubturnier";
    	 turnierevorgabe.insertElementAt(data1,turint);
         // With lastRow at -1 the following selection passes the listener's change check, so the
         // class table and the Sortierung editor follow the new row.
         lastRow=-1;
         turniertable.clearSelection();
         turniertable.revalidate();
         turniertable.repaint();
        turniertable.setRowSelectionInterval(turint,turint);
        turniertable.requestFocus();
       }
       // Appends a default tournament at the end and selects it, so the class table shows its
       // single class A.
       if(e.getActionCommand()=="neu2"){
         Object[] data1 = new Object[12];
         data1[11]="Clubturnier";
         data1[0]="Clubturnier";
         data1[1]="Clubturnier";
         data1[2]=frame.club;
         data1[3]="";
         data1[4]="TUR";
         data1[5]=new Integer(1);
         data1[6]=new Boolean(false);
         data1[7]="Paar";
         data1[8]=new Integer(1);
         data1[9]=new Boolean(true);
         Vector klassen = new Vector();
         Object[] data2 = new Object[15];
		 data2[2]=new Integer(1);
		 data2[3]="1-Linie";
		 data2[4]=new Boolean(false);
		 data2[5]=new Integer(0);
		 data2[6]=new Integer(0);
		 data2[7]="Matchpunkte";
		 data2[8]=new Integer(0);
		 data2[9]=new Integer(0);
		 data2[10]=new Integer(0);
		 data2[11]=new Integer(0);
		 data2[12]=new Integer(100);
		 data2[13]=new Boolean(false);
		 data2[14]=new Integer(0);
	     data2[1]="A";
         data2[0]="Nr.: 1";
    	 klassen.addElement(data2);
         data1[10]=klassen;
    	 turnierevorgabe.addElement(data1);
         turniertable.revalidate();
         turniertable.repaint();
         int turint = turnierevorgabe.size()-1;
         turniertable.setRowSelectionInterval(turint,turint);
         turniertable.requestFocus();
       }

   }

   /**
    * Writes the format ladedaten reads: version 4.8, the count, and for each tournament its row
    * followed by ende-start+1 class rows. The class Vector must hold at least that many rows,
    * because elementAt is called for each.
    */
   public void speicherturniere(FileOutputStream fileout)
       throws IOException
   {
      try{
         ObjectOutputStream out = new ObjectOutputStream(fileout);
             int anzt = turnierevorgabe.size() ;
             // Any version of 1.7 or higher makes KlassenTableModel.getValueAt keep the stored
             // Gesamtwertung after reloading.
             out.writeUTF("4.8");
             out.writeInt(anzt);              // Anzahl der Turnierdaten
	         for(int i=0;i< anzt;i++){
                 Object[] helpob = (Object[]) turnierevorgabe.elementAt(i);
                 // The Kennung is upper-cased in the row itself, not only in the file.
                 helpob[4]=((String)helpob[4]).toUpperCase();
                 int ende = ((Integer)helpob[5]).intValue();
                 boolean b1 = (Boolean)helpob[6];
                 int start=1;
                 if(b1){ start=0;}
  			     // The row's index 10 already contains the class rows, so ObjectOutputStream
  			     // writes the later class objects as back-references, and reading them returns the
  			     // same objects.
  			     out.writeObject(helpob);
  			     Vector klassen= (Vector) helpob[10];
  			     // index-start walks the class Vector from 0, whether or not a qualification row
  			     // is present.
  			     for(int index =start; index<=ende; index++){
                     Object[] helpob2 = (Object[]) klassen.elementAt(index-start);
                     System.out.println("Anzahl Daten: "+helpob2.length);
                     out.writeObject(helpob2);}
  		        }
  		     out.close();
		 }catch(EOFException e ){}

   }

   /**
    * Writes a zip with one entry per tournament (turniervorgabe1, turniervorgabe2, and so on)
    * holding UTF-8 text lines: a #Turnierdaten marker and tournament fields 0 to 9, then, for each
    * class, a #Klassendaten marker and all of its fields. The Kategorie at index 11 is not
    * written.
    */
   public void speichervorgaben(FileOutputStream fileout)
       throws IOException
   {
	   String lf = System.lineSeparator();
	   try{
	      ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(fileout));
	      out.setLevel(Deflater.BEST_COMPRESSION);
	      int anzt = turnierevorgabe.size() ;
	      for(int i=0;i< anzt;i++){
		     ZipEntry entry = new ZipEntry("turniervorgabe"+(i+1));
			 out.putNextEntry(entry);
		     out.write(("#Turnierdaten"+lf).getBytes("UTF8"));
             Object[] helpob = (Object[]) turnierevorgabe.elementAt(i);
             // Indices 0 to 9 must be non-null, since each is converted with toString.
             for(int j=0;j<10;j++) {
                out.write((helpob[j].toString()+lf).getBytes("UTF8"));
              }
             boolean b1 = (Boolean)helpob[6];
             int start=1;
             if(b1){ start=0;}
             int ende = ((Integer)helpob[5]).intValue();
	         Vector klassen= (Vector) helpob[10];
	         for(int index =start; index<=ende; index++){
		     	out.write(("#Klassendaten"+lf).getBytes("UTF8"));
			     Object[] helpob2 = (Object[]) klassen.elementAt(index-start);
			     System.out.println("Anzahl Daten: "+helpob2.length);
			     for(int j=0;j<helpob2.length;j++) {
			     	out.write((helpob2[j].toString()+lf).getBytes("UTF8"));
			     }}
			     }
	      out.close();
	      }catch(EOFException e ){}

   }

    /**
     * Pairs each tournament's Kennung (index 4) with its name (index 0), in table order.
     */
    private Vector getextension(){
          int anzt = turnierevorgabe.size();
          Vector extension = new Vector();
 		  for(int i=0;i<anzt;i++){
 		      Object[] helpob = (Object[]) turnierevorgabe.elementAt(i);
              String st0 = (String) helpob[0];
              String st1 = (String) helpob[4];
			  Object[] data = new Object[2];
			  data[0]=st1;
			  data[1]=st0;
			  extension.addElement(data);
		  }
	      return extension;
   }

}
