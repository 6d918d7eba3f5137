import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

class Lineup extends JInternalFrame implements Printable  {
  //-----------------------------------------------
	//Liveticker & Bulletins
    //------------------------------------------------------------------------
public void getbulletin(){
	   JPanel hp=new JPanel();
	   GridBagLayout gb=new GridBagLayout();
	   GridBagConstraints c = new GridBagConstraints();
	   hp.setLayout(gb);
	   // The content pane is replaced on every call, so calling this again rebuilds the whole
	   // panel.
	   setContentPane(new JScrollPane(hp));
	   hp.setBackground(new Color(255,255,230));
	   try {
		// Loads the MySQL JDBC driver. A failure is only printed, and the connection attempt still
		// runs.
		Class.forName("com.mysql.jdbc.Driver").newInstance();
		} 
	   catch (Exception ex) {
		   System.out.println("CLASS for NAME");
		   ex.printStackTrace();
		}
	   String url3="jdbc:mysql://db.example/trophy?user=DB_USER&password=DB_PASSWORD";
	   Statement stmt0 = null;
	   ResultSet rs0; 
	    try {
			 con0 = DriverManager.getConnection(url3);
			 stmt0 = con0.createStatement();
	    }
	    catch (Exception ex) 
		{
			ex.printStackTrace();
		}
	   // Every query and update in this frame is scoped to klid. It is 88 unless
	   // turnier.turniernr1 is 133, so turnier must be set before this call.
	   klid=88;
	   if(turnier.turniernr1==133) klid=133;
	  	 Font kopff=new Font("Arial",Font.BOLD,13);
	  	 c.gridx = 0;c.gridy = 0;c.gridheight=1;
		 String tstr="Liveticker & Bulletins";
		 JLabel t0= new JLabel(tstr);
		 t0.setFont(kopff);
		 t0.setOpaque(false);
		 JPanel p1 =new JPanel();
		 p1.setOpaque(false);
		 p1.add(t0);
		 c.gridwidth=8;
		 gb.setConstraints(p1,c);hp.add(p1);
		 // Header columns: 1 and 2 are the two checkboxes, 3 the text, 4 the link target, and 5
		 // and 6 the extra text lines. Labels are added out of column order, but the grid places
		 // them by gridx.
		 c.gridx = 1;c.gridy = 1;c.gridheight=1;c.gridwidth=1;
		JLabel kopfl1= new JLabel("Anzeige");
		gb.setConstraints(kopfl1,c); 
		hp.add(kopfl1);
		c.gridx = 2;c.gridy = 1;c.gridheight=1;c.gridwidth=1;
		JLabel kopfl2= new JLabel("Link aktiv");
		gb.setConstraints(kopfl2,c); 
		hp.add(kopfl2);
		c.gridx = 4;c.gridy = 1;c.gridheight=1;c.gridwidth=1;
		JLabel kopfl3= new JLabel("Verweis - Ziel");
		gb.setConstraints(kopfl3,c); 
		hp.add(kopfl3);
		c.gridx = 3;c.gridy = 1;c.gridheight=1;c.gridwidth=1;
		JLabel kopfl4= new JLabel("Anzeigetext");
		gb.setConstraints(kopfl4,c); 
		hp.add(kopfl4);
		c.gridx = 5;c.gridy = 1;c.gridheight=1;c.gridwidth=1;
		JLabel kopfl5= new JLabel("Anzeigetext (Zeile 2)");
		gb.setConstraints(kopfl5,c); 
		hp.add(kopfl5);
		c.gridx = 6;c.gridy = 1;c.gridheight=1;c.gridwidth=1;
		JLabel kopfl6= new JLabel("Anzeigetext (Zeile 3)");
		gb.setConstraints(kopfl6,c); 
		hp.add(kopfl6);
		
	   try{
		   String sqlstat="SELECT * From `Bulletin`  WHERE `TurnierID`="+klid+" AND Flag=1";
		     rs0=stmt0.executeQuery(sqlstat);
		  // Only the last Flag=1 row is kept. If there is none, the live fields keep their values
		  // from the previous call or their declared defaults.
		  while(rs0.next()){
			  livetext=rs0.getString("Name1");
			  livelink=rs0.getString("Link");
			  showlive=rs0.getBoolean("Anzeige");
			  liveaktiv=rs0.getBoolean("Aktiv");
		  }
		  
		  sqlstat="SELECT * From `Bulletin`  WHERE `TurnierID`="+klid+" AND Flag=0";
		  rs0=stmt0.executeQuery(sqlstat);
		  String[] bultext=new String[5];
		  String[] bultext2=new String[5];
		  String[] bultext3=new String[5];
		  String[] bullink=new String[5];
		  boolean[] showbul=new boolean [5];
		  boolean[] bulaktiv=new boolean [5];
		  // Defaults for slots with no stored row: empty texts, shown, not active. The dirty
		  // checks compare against these values too.
		  for(int in=0;in<5;in++){
			  bultext[in]="";
			  bultext2[in]="";
			  bultext3[in]="";
			  bullink[in]="";
			  showbul[in]=true;
			  bulaktiv[in]=false;
		  }
		  while(rs0.next()){
			  // Index is stored 1-based and the arrays are 0-based, so Index 1..5 fills slots
			  // 0..4. Any other Index throws, and the outer catch then leaves the frame without
			  // its rows and buttons. With duplicate Index values, the last row read wins.
			  int indexb= rs0.getInt("Index")-1;
			  bultext[indexb]=rs0.getString("Name1");
			  bultext2[indexb]=rs0.getString("Name2");
			  bultext3[indexb]=rs0.getString("Name3");
			  bullink[indexb]=rs0.getString("Link");
			  showbul[indexb]=rs0.getBoolean("Anzeige");
			  bulaktiv[indexb]=rs0.getBoolean("Aktiv");
			  
		  }
		  // Row 2 holds the live ticker, rows 3..7 hold bulletins 1..5, and row 10 holds the
		  // buttons.
		  c.gridx = 0;c.gridy = 2;c.gridheight=1;c.gridwidth=1;
		  JLabel livel= new JLabel("Liveticker");
		  gb.setConstraints(livel,c); 
		  hp.add(livel);
		  c.gridx = 1;c.gridy = 2;c.gridheight=1;c.gridwidth=1;
		  JCheckBox livecb1= new JCheckBox("",showlive);
		  livecb1.setOpaque(false);
		  gb.setConstraints(livecb1,c); 
		  hp.add(livecb1);
		  c.gridx = 2;c.gridy = 2;c.gridheight=1;c.gridwidth=1;
		  JCheckBox livecb2= new JCheckBox("",liveaktiv);
		  livecb2.setOpaque(false);
		  gb.setConstraints(livecb2,c); 
		  hp.add(livecb2);
		  
		  c.gridx = 3;c.gridy = 2;c.gridheight=1;c.gridwidth=1;
		  JTextField livetf1=new JTextField(livetext,15);
		  gb.setConstraints(livetf1,c); 
		  hp.add(livetf1);
		  c.gridx = 4;c.gridy = 2;c.gridheight=1;c.gridwidth=1;
		  JTextField livetf2=new JTextField(livelink,20);
		  gb.setConstraints(livetf2,c); 
		  hp.add(livetf2);
		  JCheckBox [] bulcb1=new JCheckBox[5];
		  JCheckBox [] bulcb2=new JCheckBox[5];
		  JTextField [] bul1tf1=new JTextField[5];
		  JTextField [] bul1tf2=new JTextField[5];
		  JTextField [] bul1tf3=new JTextField[5];
		  JTextField [] bul1tf4=new JTextField[5];
		  for(int index=0;index<5;index++){
			  c.gridx = 0;c.gridy = 3+index;c.gridheight=1;c.gridwidth=1;
			  JLabel bul1l= new JLabel("Bulletin "+(index+1));
			  gb.setConstraints(bul1l,c); 
			  hp.add(bul1l);
			  
			  c.gridx = 1;c.gridy = 3+index;c.gridheight=1;c.gridwidth=1;
			  
			  bulcb1[index]= new JCheckBox("",showbul[index]);
			  bulcb1[index].setOpaque(false);
			  gb.setConstraints(bulcb1[index],c); 
			  hp.add(bulcb1[index]);
			  c.gridx = 2;c.gridy = 3+index;c.gridheight=1;c.gridwidth=1;
			 
			  bulcb2[index]= new JCheckBox("",bulaktiv[index]);
			  bulcb2[index].setOpaque(false);
			  gb.setConstraints(bulcb2[index],c); 
			  hp.add(bulcb2[index]);
			  c.gridx = 3;c.gridy = 3+index;c.gridheight=1;c.gridwidth=1;
			  bul1tf1[index]=new JTextField(bultext[index],15);
			  gb.setConstraints(bul1tf1[index],c); 
			  hp.add(bul1tf1[index]);
			  c.gridx = 4;c.gridy = 3+index;c.gridheight=1;c.gridwidth=1;
		
			  bul1tf2[index]=new JTextField(bullink[index],20);
			  gb.setConstraints(bul1tf2[index],c); 
			  hp.add(bul1tf2[index]);
			  c.gridx = 5;c.gridy = 3+index;c.gridheight=1;c.gridwidth=1;
			
			  bul1tf3[index]=new JTextField(bultext2[index],15);
			  gb.setConstraints(bul1tf3[index],c); 
			  hp.add(bul1tf3[index]);
			  c.gridx = 6;c.gridy = 3+index;c.gridheight=1;c.gridwidth=1;
		
			  bul1tf4[index]=new JTextField(bultext3[index],20);
			  gb.setConstraints(bul1tf4[index],c); 
			  hp.add(bul1tf4[index]);
			  
		  }
		  
		  Button b=new Button();
		    p1=new JPanel();
		 	 p1.setOpaque(false);
		     p1.add(b.exportbutton);p1.add(b.exitbutton);
		     // gridwidth 8 lets the button panel span all columns, like the title row.
		     c.gridx = 0;c.gridy = 10;c.gridheight=1;
		  	c.gridwidth=8;
		  	gb.setConstraints(p1,c);hp.add(p1);
		   
		    
		    // The exit check compares the widgets against the cached load values, which the export
		    // listener refreshes after each write.
		    b.exitbutton.addActionListener(new ActionListener(){
			    	public void actionPerformed(ActionEvent e){
			    		boolean verwerfen=true;
			    		boolean dirty=false;
			    		for(int i=0;i<5;i++){
			    			if(!bul1tf1[i].getText().equals(bultext[i])) dirty=true;
			    			if(!bul1tf2[i].getText().equals(bullink[i])) dirty=true;
			    			if(!bul1tf3[i].getText().equals(bultext2[i])) dirty=true;	
			    			if(!bul1tf4[i].getText().equals(bultext3[i])) dirty=true;
			    			if(bulcb2[i].isSelected()!=bulaktiv[i]) dirty=true;
			    			if(bulcb1[i].isSelected()!=showbul[i]) dirty=true;
			    		}
			    		if(!livetf1.getText().equals(livetext)) dirty=true;
			    		if(!livetf2.getText().equals(livelink)) dirty=true;
			    		if(livecb1.isSelected()!=showlive) dirty=true;	
			    		if(livecb2.isSelected()!=liveaktiv) dirty=true;
			    		// A result of 1 is JOptionPane.NO_OPTION, so only "No" keeps the frame
			    		// open. "Yes" and closing the dialog (-1) both dispose it.
			    		if(dirty&& 1==JOptionPane.showConfirmDialog(null,"Es wurden neue PINs erzeugt,"+"\n"+
					   			  "diese verwerfen?","Merlin - Frage",JOptionPane.YES_NO_OPTION,
								   JOptionPane.WARNING_MESSAGE)) verwerfen=false;
			    		if (verwerfen) dispose();
			    	}
			    });
			    b.exportbutton.addActionListener(new ActionListener(){
			    	public void actionPerformed(ActionEvent e){
			    		boolean dirty=false;
						PreparedStatement stmt0 = null;
						String helpst;
						try {
							// parameters: Name1, Link, Name2, Name3, Anzeige, Aktiv, TurnierID, Index
							stmt0 = con0.prepareStatement("UPDATE `Bulletin` SET Name1=?, Link=?, Name2=?, Name3=?, Anzeige=?, Aktiv=? Where TurnierID=? AND `Index`=?");
								// Each bulletin gets its own dirty check, so only changed slots
								// are written. An UPDATE only touches existing rows, so a slot
								// with no row in `Bulletin` is never created here.
								for(int i=0;i<5;i++){
									dirty=false;
					    			if(!bul1tf1[i].getText().equals(bultext[i])) {dirty=true;}
					    			if(!bul1tf2[i].getText().equals(bullink[i])) {	dirty=true;}
					    			if(!bul1tf3[i].getText().equals(bultext2[i])) {dirty=true;}
					    			if(!bul1tf4[i].getText().equals(bultext3[i])) { dirty=true;}
					    			if(bulcb2[i].isSelected()!=bulaktiv[i]) {   dirty=true;}
					    			if(bulcb1[i].isSelected()!=showbul[i])  {dirty=true;}
					    			if(!dirty) continue;
					    			helpst=bul1tf1[i].getText();stmt0.setString(1,helpst);
					    			// The cached values are replaced by what was written, so a
					    			// later exit check sees saved rows as unchanged.
					    			bultext[i]=helpst;
					    			helpst=bul1tf2[i].getText();stmt0.setString(2,helpst);
					    			bullink[i]=helpst;
					    			helpst=bul1tf3[i].getText();stmt0.setString(3,helpst);
					    			bultext2[i]=helpst;
					    			helpst=bul1tf4[i].getText();
					    			bultext3[i]=helpst;
					    			stmt0.setString(4,helpst);
					    			if(bulcb1[i].isSelected()) {stmt0.setInt(5,1);showbul[i]=true;}
					    			else {stmt0.setInt(5,0);showbul[i]=false;}
					    			if(bulcb2[i].isSelected()) {stmt0.setInt(6,1);bulaktiv[i]=true;}
					    			else {stmt0.setInt(6,0);bulaktiv[i]=false;}
					    			// Index is written back as i+1 to match the 1-based scheme
					    			// used when loading.
					    			stmt0.setInt(7,klid);stmt0.setInt(8,i+1);
									stmt0.executeUpdate();
								}
								dirty=false;
								if(!livetf1.getText().equals(livetext)) {dirty=true;}
								if(!livetf2.getText().equals(livelink)) {dirty=true;}
					    		if(livecb1.isSelected()!=showlive)  {dirty=true;}	
				    			if(livecb2.isSelected()!=liveaktiv)  {dirty=true;}
				    			if(dirty){
				    				// parameters: Name1, Link, Anzeige, Aktiv, TurnierID
				    				PreparedStatement livestmt=con0.prepareStatement("UPDATE `Bulletin` SET Name1=?, Link=?, Anzeige=?, Aktiv=? Where TurnierID=? AND `Index`=0");
									helpst=livetf1.getText(); livestmt.setString(1,helpst);
									livetext=helpst; 
					    			helpst=livetf2.getText();livestmt.setString(2,helpst);
					    			livelink=helpst;
					    			if(livecb1.isSelected()) {livestmt.setInt(3,1);showlive=true;}
				    				else {livestmt.setInt(3,0);showlive=false;}
				    				if(livecb2.isSelected()) {livestmt.setInt(4,1);liveaktiv=true;}
				    				else {livestmt.setInt(4,0);liveaktiv=false;}
				    				livestmt.setInt(5,klid);
									livestmt.executeUpdate();
				    			}
								
							}
							
							catch (Exception ex){
								ex.printStackTrace();
							}
			    	
			    	}
			    });
		  }
	   catch(Exception e){e.printStackTrace();}
	   
   }
   Turnier turnier;
//bulletins & live ticker bearbeiten 
String livetext="";String livelink="";boolean showlive=true;boolean liveaktiv=false;
   Connection con0 = null;
   int klid;

}
