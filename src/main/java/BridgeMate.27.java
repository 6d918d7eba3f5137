import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.Timer;
import javax.swing.border.Border;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableRowSorter;

public class BridgeMate {

	Merlin mer;
	TableRowSorter adresssorter;
	int klassenr;
	int durch;
	String database;
	TurnierFenster turnierfenster;
	boolean team;
	javax.swing.Timer readnummerntimer;
	Font f5 = new Font("Arial",Font.PLAIN,11);
	Vector zulesendeklassen;
	JButton nbut3;
	int[] indexes = new int[27];
	int[] aktsession;
	int[][][][] bdshifttisch;
	Vector[][] tischindex = new Vector[27][];
	String[] tischfarbe = new String[27];
	int[] zumatrix;
	boolean[] zumatrixb;
	int[] startreiheklasse;
	Vector<int[]> tischzu = new Vector<int[]>();
	Vector<Integer> tischneu = new Vector<Integer>();
	boolean[][] sendbdlive;
	Vector<int[]> tischmerlin;
	Vector<String> tischbm;
	ResultSet rs;
	Statement stmt;
	boolean bridgescorer = false;
	boolean playernumereachround;
	Button b;
	boolean spielernamenok;
	boolean spielernummernok;
	int nummerneingabemodus;
	JButton nummernbutton;
	JCheckBox nummernautomatisch;
	String databasename;
	int[] namod;
	Vector<BMstat> BMstatvec;
	int anzon = 0;
	
	class ColorRenderer extends JLabel implements TableCellRenderer {
		 Border unselectedBorder = null;
		    Border selectedBorder = null;
		    boolean isBordered = true;

		    public ColorRenderer(boolean isBordered) 
		    {
		        this.isBordered = isBordered;
		        setHorizontalAlignment(CENTER);
		        setOpaque(true);
		        setFont(f5);
		        
		    }

		    public Component getTableCellRendererComponent(JTable table, 
		                   Object color,
		                   boolean isSelected, 
		                   boolean hasFocus, 
		                   int row, 
		                   int column) 
		    {
		        // A null cell value returns the renderer without updating its text, colour or
		        // tooltip.
		        if (color==null) return this;
		    	setBackground((Color)color);
		        // Converts the view row to the model row, because the warning lists follow model
		        // order after sorting.
		        int arow=adresssorter.convertRowIndexToModel(row);
		        KontraktCheck kc=null;  
		        if (klassenr==0) kc=turnierfenster.kcqlist.elementAt(durch).elementAt(arow);
		        else kc=turnierfenster.kcklist.elementAt(durch).elementAt(arow);
		        setText(""+kc.warnstufe);
		        // These checks are not exclusive, so the last matching one wins. For example,
		        // warnstufe 55 matches both of the last two and ends with "sehr wahrscheinlich
		        // falsch".
		        if (kc.warnstufe<20) setToolTipText("Der Score ist wahrscheinlich richtig");
		        if (kc.warnstufe>19 && kc.warnstufe<25) setToolTipText("Der Score ist vermutlich richtig");
		        if (kc.warnstufe>24 && kc.warnstufe<40) setToolTipText("Der Score ist eventuell falsch");
		        if (kc.warnstufe>39) setToolTipText("Der Score ist wahrscheinlich falsch");
		        if (kc.warnstufe>49) setToolTipText("Der Score ist sehr wahrscheinlich falsch");
		        if (isBordered) 
		        {
		                        if (isSelected) 
		                        {
		                    // The border is created on first use with the table colour at that
		                    // moment and then reused.
		                    if (selectedBorder == null) 
		                    {
		                        selectedBorder = BorderFactory.createMatteBorder(2,5,2,5,
		                                              table.getSelectionBackground());
		                    }
		                    setBorder(selectedBorder);
		                } else 
		                {
		                    if (unselectedBorder == null) 
		                    {
		                        unselectedBorder = BorderFactory.createMatteBorder(2,5,2,5,
		                                              table.getBackground());
		                    }
		                    setBorder(unselectedBorder);
		                }
		        }

		        return this;
		    }
	}
	
	private void setUpColorRenderer(JTable table) 
	{
        // Assumes the table has at least ten columns, and column 9 holds the warning level.
        table.getColumnModel().getColumn(9).setCellRenderer(
                                          new ColorRenderer(true));
	}
	
	class Warnungenframe extends JInternalFrame {
		int anzwarn=0;
		JPanel anzp;
		
		public Warnungenframe() {
			super("Merlin - Warnungen",true,true,true,true);
			JPanel p = new JPanel();
			p.setLayout(new BoxLayout(p,BoxLayout.Y_AXIS));
			anzp = new JPanel();
			anzp.setBorder(BorderFactory.createEmptyBorder(10,00,5,15));
			anzp.setLayout(new BoxLayout(anzp,BoxLayout.Y_AXIS));
			Button b = new Button();
			b.exitbutton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The pane is hidden around the removal of nbut3 and then shown again, so it
					// redraws without the button.
					turnierfenster.fpane.setVisible(false);
					turnierfenster.fpane.remove(nbut3);
					turnierfenster.fpane.setVisible(true);
					dispose();
				}
			});
			JPanel bp = new JPanel();
			p.add(anzp);
			bp.add(b.exitbutton);
			p.add(bp);
			setContentPane(p);
			addInternalFrameListener(new InternalFrameAdapter(){
				// Closing by the frame's own control also removes nbut3, the same as the exit
				// button.
				public void internalFrameClosing(InternalFrameEvent e) {
					turnierfenster.fpane.setVisible(false);
					turnierfenster.fpane.remove(nbut3);
					turnierfenster.fpane.setVisible(true);
				}
			});
		}
		
		public void addwarnung(Warnmeldungen wm) {
			// Only active warnings are added. Resetting warnaktiv to 0 keeps the same warning from
			// being shown twice.
			if(wm.warnaktiv==1) {
				ImageIcon warnicon = new ImageIcon("images/warn.png");
				int a = wm.tischcolor.getRed();
				String rstr = Integer.toString(a,16);
				// Pads each channel to two hex digits. For example, RGB(255,0,10) becomes
				// "ff000a".
				if(rstr.length()==1) rstr="0"+rstr;
				int b = wm.tischcolor.getGreen();
				String gstr = Integer.toString(b,16);
				if(gstr.length()==1) gstr="0"+gstr;
				int c = wm.tischcolor.getBlue();
				String bstr = Integer.toString(c,16);
				if(bstr.length()==1) bstr="0"+bstr;
				String hgfarbe = rstr+gstr+bstr;
				JLabel wl = new JLabel("<html><span style='white-space:nowrap; font-size:15pt;'>Klasse "+wm.klassename+" <b style='background-color:#"+hgfarbe+"'>"+" Tischreihe "+wm.tischreihe+" ("+wm.tischfarbe+") "+"</b> <br>Runde "+wm.runde+": "+wm.warntext+"</span></html>",warnicon,JLabel.LEFT);
				wl.setBackground(Color.white);
				wl.setOpaque(true);
				wl.setBorder(BorderFactory.createEmptyBorder(5,0,5,10));
				wl.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.black),wl.getBorder()));
				anzp.add(wl);
				anzwarn++;
				wm.warnaktiv=0;
			}
		}
	}
	
	/**
	 * Writes the session state to <home>/bridgemate/data/<database>.bm. Any reader must read the
	 * objects in exactly this order. Any exception is swallowed, so a failed save leaves no trace.
	 */
	private void saveein() {
		File testf2=new File(mer.home+"/bridgemate/data/"+database+".bm");
		try{
				FileOutputStream tfileout2 = new FileOutputStream(testf2);
				try(  ObjectOutputStream tout = new ObjectOutputStream(tfileout2);){
					tout.writeObject(zulesendeklassen);
					tout.writeObject(indexes);
					tout.writeObject(tischfarbe);
					tout.writeObject(bdshifttisch);
					tout.writeObject(tischindex);
					tout.writeObject(zumatrix);
					tout.writeObject(startreiheklasse);
					tout.writeObject(aktsession);
					tout.writeObject(tischneu);
					tout.writeObject(tischzu);
					tout.writeObject(sendbdlive);
					tout.writeObject(tischbm);
					tout.writeObject(tischmerlin);	
					tout.writeObject(zumatrixb);	
					// Requires namod to have at least two elements.
					tout.writeInt(namod[0]);
					tout.writeInt(namod[1]);
					tout.writeBoolean(bridgescorer);

				}
		}
		catch(Exception e3) {}
	}
	
	private class BMstat{
		int tisch;
		int tischreihe;
		Color tischstatus;
		
		/**
		 * Two entries are equal when section and table match. tischstatus is ignored, so a lookup
		 * finds a table whatever its status.
		 */
		public boolean equals(Object kc3) {
			if(kc3==null) return false;
			if(this==null) return false;
			if(this.getClass().getName().equals( kc3.getClass().getName() )) {
				BMstat kc2 = (BMstat) kc3;
				if(this.tischreihe==kc2.tischreihe && this.tisch==kc2.tisch) return true;
				else return false;
			}
			else return false;
		}
	}
	
	/**
	 * Rebuilds BMstatvec and anzon from the [Tables] table. Both are cleared first, so a failed
	 * query leaves them empty or only partly filled.
	 */
	private void getbmstatus(Connection contest) {
		String query="SELECT * FROM [Tables]";
		Color[] colst = new Color[3];
        colst[0]=Color.BLACK;
        colst[1]=Color.green.darker();
        colst[2]=Color.red.darker();
		
        this.BMstatvec.clear();
        anzon=0;

		try{
			Statement stmt = contest.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
			try (ResultSet rs = stmt.executeQuery(query))
			{
				while(rs.next())
				{
	        		BMstat stat = new BMstat();
	        		stat.tisch=rs.getInt("Table");
	        		stat.tischreihe=rs.getInt("Section");
	        		int bmst=rs.getInt("LogOnOff");
	        		// LogOnOff indexes colst, so only 0, 1 and 2 are accepted. Any other value
	        		// throws, is swallowed, and ends the loop early.
	        		stat.tischstatus=colst[bmst];
	        		this.BMstatvec.add(stat);
	        		// anzon counts only the rows with LogOnOff 1, which are the ones shown in
	        		// green.
	        		if(bmst==1) anzon++;
				}
			}
		}catch(Exception e){}
		
	}
	
	/**
	 * Both flags start true and are only ever cleared. If the connection fails, they stay true and
	 * the button turns green.
	 */
	public void getnummerneingabestatus() {
		this.spielernamenok=true;
		this.spielernummernok=true;
		try(Connection contest = DriverManager.getConnection("jdbc:ucanaccess://"+this.databasename+";singleconnection=true");
				Statement stat2a = contest.createStatement();)
		{
			String sql ="SELECT * FROM PlayerNumbers where Processed=false";
			Vector<int[]> helv = new Vector<int[]>();
			// The matches are collected first and queried afterwards. stat2a is reused, and
			// running a new query on it closes the ResultSet still being read.
			try(ResultSet rs2a = stat2a.executeQuery(sql))
			{
				while(rs2a.next())
				{
					int tischnr=rs2a.getInt("Table");
					int section=rs2a.getInt("Section");
					System.out.println("Tisch "+section+"."+tischnr);
					String suchi = section+"."+tischnr;
					// tischbm holds "section.table" keys and runs parallel to tischmerlin, so the
					// same index selects the Merlin data. For example, section 2, table 7 gives
					// "2.7".
					int suchindex = this.tischbm.indexOf(suchi);
					if(suchindex>=0)
					{
						int[] findi = this.tischmerlin.elementAt(suchindex);
						int tischnrh = findi[1];
						int trmerlin = findi[0];
						int klnr = findi[2];
						int segment = 1;
						// Team events whose player numbers are entered each round check the
						// current session of the class. Session 0 counts as round 1.
						if(this.team && this.nummerneingabemodus==2 && this.playernumereachround) {
							segment=this.aktsession[klnr];
							if(this.aktsession[klnr]==0) segment=1;
						}
						int[] helpint = new int[3];
						helpint[0]=section;
						helpint[1]=tischnr;
						helpint[2]=segment;
						helv.add(helpint);
					}
				}
			}

			for(int i=0;i<helv.size();i++)
			{
				int[] intdata = helv.elementAt(i);
				String sql2 ="SELECT * FROM RoundData where Section="+intdata[0]+" and [Table]="+intdata[1]+" and Round="+intdata[2];
				try(ResultSet rs2b = stat2a.executeQuery(sql2))
				{
					while(rs2b.next())
					{
						if(rs2b.getInt("NSPair")>0 && rs2b.getInt("EWPair")>0) this.spielernamenok=false;
					}
				}
			}
			
			sql ="SELECT * FROM PlayerNumbers where Number=''";
			helv.clear();
			try(ResultSet rs2a2 = stat2a.executeQuery(sql))
			{
				while(rs2a2.next())
				{
					int tischnr=rs2a2.getInt("Table");
					int section=rs2a2.getInt("Section");
					String suchi = section+"."+tischnr;
					int suchindex = this.tischbm.indexOf(suchi);
					if(suchindex>=0)
					{
						int[] findi = this.tischmerlin.elementAt(suchindex);
						int tischnrh = findi[1];
						int trmerlin = findi[0];
						int klnr = findi[2];
						int segment = 1;
						if(this.team && this.nummerneingabemodus==2 && this.playernumereachround) {
							segment=this.aktsession[klnr];
							if(this.aktsession[klnr]==0) segment=1;
						}
						int[] helpint = new int[3];
						helpint[0]=section;
						helpint[1]=tischnr;
						helpint[2]=segment;
						helv.add(helpint);

					}
				}
			}
			
			for(int i=0;i<helv.size();i++)
			{
				int[] intdata = helv.elementAt(i);
				String sql2 ="SELECT * FROM RoundData where Section="+intdata[0]+" and [Table]="+intdata[1]+" and Round="+intdata[2];
				try(ResultSet rs2b = stat2a.executeQuery(sql2))
				{

					while(rs2b.next())
					{
						if(rs2b.getInt("NSPair")>0 && rs2b.getInt("EWPair")>0)
						{
							this.spielernummernok=false;
						}
					}				
				}
			}

		}catch(Exception e1) {}
		
		// Green means no unprocessed entries have seated pairs. Yellow means only the processed
		// numbers are incomplete, and it can trigger the button automatically. Red starts the
		// re-read timer.
		if(this.spielernamenok) this.nummernbutton.setBackground(Color.green);
		else if(this.spielernummernok) {
			this.nummernbutton.setBackground(Color.yellow);
			if(this.nummernautomatisch.isSelected()) this.nummernbutton.doClick();
		}
		else{
			this.nummernbutton.setBackground(Color.red);
			this.readnummerntimer.start();
		}
	}

	
	
}
