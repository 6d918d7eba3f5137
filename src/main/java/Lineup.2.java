import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

class Lineup extends JInternalFrame implements Printable {

	// Daten der Dialogbox
	Turnier turnier;
	int aktdurch, aktklasse;
	KlasseNeu3 klasse;
	TeamDurchgangNeu6 td;
	Connection con0 = null;
	int klid;
	JLabel[] hns,gow;
	int[][] impsh,impsg;
	JCheckBox[][] cbox1,cbox2;
		
	public void getsitzrechte() {
	
		JPanel hp = new JPanel();
		GridBagLayout gb = new GridBagLayout();
      		GridBagConstraints c = new GridBagConstraints();
      		hp.setLayout(gb);
      		setContentPane(new JScrollPane(hp));
      		hp.setBackground(new Color(0xff,0xff,0xe6));
		Font kopff = new Font("Arial", Font.BOLD, 13);
				
		// Titel
		c.gridx = 0; c.gridy = 0; c.gridheight = 1;
		String tstr = "Sitzrechte";
		if(aktklasse==0)
			tstr = "Round Robin    Sitzrechte   Round " + aktdurch;
		else if(aktdurch==1) 
			tstr = " Semifinals    Sitzrechte   ";
		else
			tstr = "Finale / Play Offs    Sitzrechte   ";
		JLabel t0 = new JLabel(tstr);
		t0.setFont(kopff);
		t0.setOpaque(false);
		JPanel p1 = new JPanel();
		p1.setOpaque(false);
		p1.add(t0);
		c.gridwidth = 8;
		gb.setConstraints(p1,c);
		hp.add(p1);
		// Text
		c.gridx = 0; c.gridy = 1; c.gridheight = 1;
		JLabel k0h = new JLabel("Die Sessions bei den Teams auswählen, die nachsetzen dürfen");
		k0h.setForeground(Color.blue);
		c.insets = new Insets(0,5,5,5); 
		gb.setConstraints(k0h,c);
		hp.add(k0h);
		// Kopf der Liste
		c.gridx = 0; c.gridy = 2; c.gridheight = 1; c.gridwidth=1;
		c.insets = new Insets(0,5,0,5); 
		JLabel k0 = new JLabel("Kampf-Nr.");
		gb.setConstraints(k0,c);
		hp.add(k0);
		c.gridx = 1; c.gridy = 2; c.gridheight = 1; 
		JLabel k1 = new JLabel("Team");
		gb.setConstraints(k1,c);
		hp.add(k1);
		for(int i=0;i<td.anzsegmente;i++) {
			c.gridx = 2+i; c.gridy = 2; c.gridwidth=1;
			JLabel k2 = new JLabel(" Session "+(i+1) + " ");
			gb.setConstraints(k2,c);
			hp.add(k2);
		}
		c.gridwidth=1; c.insets = new Insets(0,0,0,0); 
		
		// Verbindungs-Daten und Zugriff auf eigene Datenbank
		try {			
			Class.forName("com.mysql.jdbc.Driver").newInstance();
			} catch (Exception ex) {
			System.out.println("CLASS for NAME");
			ex.printStackTrace();
			}
		String url3 = "jdbc:mysql://db.example/trophy?user=DB_USER&password=DB_PASSWORD";
		Statement stmt0 = null;
		try{
			con0 = DriverManager.getConnection(url3);
			stmt0 = con0.createStatement();
			} 
		catch (Exception ex) 
			{ex.printStackTrace();
			}


		// klid is also used in the UPDATE, so reading and saving always address the same class.
		klid=176; 
		if(aktklasse==1) klid=177;
		if(turnier.turniernr1==133) {
			klid=211; 
			if(aktklasse==1) klid=212;
			}
		
		int aktsegment=1;
		int knralt=-1, zeile=1;		
		try {
			String sqlstat = "SELECT * From `Segmente`  WHERE (`KlassenID`=" 
				+ klid + " AND `Durchgang`=" + aktdurch 
				+ ") ORDER BY KampfNr, SegmentNr";
			ResultSet rs2 = stmt0.executeQuery(sqlstat);
			TeamListeNeu2 home = null;
			TeamListeNeu2 gast = null;
			KampfNeu6 k = null;
			// All arrays are sized kaempfe.size() by anzsegmente, so KampfNr must stay below the
			// match count and SegmentNr between 1 and anzsegmente.
			cbox1 = new JCheckBox[td.kaempfe.size()][td.anzsegmente];
			cbox2 = new JCheckBox[td.kaempfe.size()][td.anzsegmente];
			hns = new JLabel[td.kaempfe.size()];
			gow = new JLabel[td.kaempfe.size()];
			impsh = new int[td.kaempfe.size()][td.anzsegmente];
			impsg = new int[td.kaempfe.size()][td.anzsegmente];
			while(rs2.next()) {
				int knr = rs2.getInt("KampfNr");
				int segnr = rs2.getInt("SegmentNr");
				if(knr!=knralt) {
					zeile++;
					// Each match takes three grid rows: separator at zeile*3, home at +1, guest at
					// +2. zeile is 2 for the first match, so it starts at row 6, below the header
					// row 2.
					c.gridx = 0; c.gridy = zeile*3; c.gridwidth = 8;
					c.fill = GridBagConstraints.HORIZONTAL;
					JLabel tln = new JLabel("");  
					tln.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.black));
					tln.setBorder(BorderFactory.createCompoundBorder(
									BorderFactory.createEmptyBorder(2,0,2,0),
									tln.getBorder()));
					gb.setConstraints(tln,c);
					hp.add(tln);
					c.gridwidth = 1;
					c.fill = GridBagConstraints.NONE;
					// KampfNr from the table is a 0-based index into td.kaempfe and into all the
					// arrays; it is shown to the user as knr+1.
					k = (KampfNeu6)td.kaempfe.elementAt(knr);
					knralt=knr;
					// k.home and k.gast are split by 100 into two indices, e.g. 203 gives outer
					// index 2 and inner index 3.
					home=(TeamListeNeu2)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(k.home/100)).elementAt(k.home%100);
					gast=(TeamListeNeu2)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(k.gast/100)).elementAt(k.gast%100);
					c.anchor=GridBagConstraints.CENTER;
					c.gridx = 0; c.gridy = zeile*3+1; c.gridheight = 2;
					JLabel tn = new JLabel("" + (knr+1));
					gb.setConstraints(tn,c);
					hp.add(tn);
					c.anchor=GridBagConstraints.WEST;
					c.gridx = 1; c.gridy = zeile*3+1; c.gridheight = 1;
					hns[knr] = new JLabel(home.teamname);
					gb.setConstraints(hns[knr],c);
					hp.add(hns[knr]);
					c.gridx = 1; c.gridy = zeile*3+2; 
					gow[knr] = new JLabel(gast.teamname);
					gb.setConstraints(gow[knr],c);
					hp.add(gow[knr]);
					}
				c.anchor=GridBagConstraints.CENTER;
				// SegmentNr is 1-based: session 1 goes to column 2, matching the header's 2+i, and
				// to array index 0.
				c.gridx = 1+segnr; c.gridy = zeile*3+1; 
				impsh[knr][segnr-1] = rs2.getInt("IMPsHome");
				// negative Werte kodieren Flags, Bit 4 = darf nachsetzen
				boolean nachs=false;
				if(impsh[knr][segnr-1]<0)
					nachs = (impsh[knr][segnr-1]*-1 & 0x04) == 0x04;

				cbox1[knr][segnr-1] = new JCheckBox("",nachs);
				cbox1[knr][segnr-1].setOpaque(false);
				
				gb.setConstraints(cbox1[knr][segnr-1],c);
				hp.add(cbox1[knr][segnr-1]);
				
				c.gridx = 1+segnr; c.gridy = zeile*3+2; 
				impsg[knr][segnr-1] = rs2.getInt("IMPsGast");
				boolean nachs2=false;
				if(impsg[knr][segnr-1]<0)
					nachs2 = (impsg[knr][segnr-1]*-1 & 0x04) == 0x04;
				cbox2[knr][segnr-1] = new JCheckBox("",nachs2);
				cbox2[knr][segnr-1].setOpaque(false);
				gb.setConstraints(cbox2[knr][segnr-1],c);
				hp.add(cbox2[knr][segnr-1]);
				
				// Final copies so the listeners keep this row's indices.
				final int knrf = knr; 
				final int segnrf = segnr-1; 
				// These two listeners keep at most one team per session checked. Checking one
				// clears the other; unchecking leaves both clear.
				cbox1[knr][segnr-1].addActionListener(
					new ActionListener() { public void actionPerformed(ActionEvent e) {
						if(cbox1[knrf][segnrf].isSelected())
							cbox2[knrf][segnrf].setSelected(false);
						}}
							);
				cbox2[knr][segnr-1].addActionListener(
					new ActionListener() { public void actionPerformed(ActionEvent e) {
						if(cbox2[knrf][segnrf].isSelected())
							cbox1[knrf][segnrf].setSelected(false);
						}}
							);
				
				knralt = knr;
				}
			}
		catch(Exception ex) {ex.printStackTrace();}
		
	
	
		Button b = new Button();
		b.exportbutton.setText("Sitzrechte speichern");
		b.exportbutton.setToolTipText("Sitzrechte in der Datenbank speichern");
		b.exitbutton.setToolTipText("Änderungen verwerfen und Fenster schließen");

		
		JPanel pk = new JPanel();
		pk.setOpaque(false);
		pk.add(b.exportbutton);
		pk.add(b.exitbutton);
		// The last match is at most zeile = size+1, ending at row 3*size+5, so the buttons at
		// 3*size+7 always come after it.
		c.gridx = 0; c.gridy = td.kaempfe.size()*3+7; c.gridheight = 1; c.gridwidth = 9; 
		gb.setConstraints(pk,c);
		hp.add(pk);
		
		b.exitbutton.addActionListener(
			new ActionListener() { public void actionPerformed(ActionEvent e) {
				boolean verwerfen=true;
				boolean dirty=false;
				for(int knr=0;knr<td.kaempfe.size();knr++) {
					// hns[knr] stays null for matches without Segmente rows, and their checkbox
					// cells are null too, so they must be skipped.
					if(hns[knr]!=null)
					for(int segnr=0;segnr<td.anzsegmente;segnr++) {
						// Only segments whose home value is negative hold flags; the guest value's
						// sign is not checked here or when saving.
						if(impsh[knr][segnr]<0) {
						if(cbox1[knr][segnr].isSelected() && (impsh[knr][segnr]*-1 & 0x04) != 0x04) dirty=true;
						if(cbox2[knr][segnr].isSelected() && (impsg[knr][segnr]*-1 & 0x04) != 0x04) dirty=true;
						if(!cbox1[knr][segnr].isSelected() && (impsh[knr][segnr]*-1 & 0x04) == 0x04) dirty=true;
						if(!cbox2[knr][segnr].isSelected() && (impsg[knr][segnr]*-1 & 0x04) == 0x04) dirty=true;
						}
						}
						}
				// showConfirmDialog returns 1 only for "No", which keeps the window open; "Yes" or
				// closing the dialog (-1) discards the changes.
				if(dirty)
					if(1==JOptionPane.showConfirmDialog(null,"Es wurden Änderungen bei den Sitzrechten vorgenommen,\ndiese verwerfen?",
							"Merlin - Frage",JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE)) verwerfen=false;
				if(verwerfen)
				dispose();
				}}
				
		);
		b.exportbutton.addActionListener(
			new ActionListener() { public void actionPerformed(ActionEvent e) {

				
				try {
					Statement stmt1 = con0.createStatement();
					for(int knr=0;knr<td.kaempfe.size();knr++) {
						if(hns[knr]!=null)
						for(int segnr=0;segnr<td.anzsegmente;segnr++) {
							if(impsh[knr][segnr]<0) {
								int hi=impsh[knr][segnr]*-1;
								// Only bits 0x01 and 0x02 are kept and bit 0x04 is set again from
								// the box, so other bits are dropped. Example: stored -7 gives 7,
								// then 3; checked gives -7, unchecked gives -3.
								hi = (hi & 0x01) + (hi & 0x02);
								if(cbox1[knr][segnr].isSelected())
									hi = hi+4;
								hi=hi*-1;
								int hi2=impsg[knr][segnr]*-1;
								hi2 = (hi2 & 0x01) + (hi2 & 0x02);
								if(cbox2[knr][segnr].isSelected())
									hi2 = hi2+4;
								hi2=hi2*-1;
								// Writing the saved values back means a later close compares
								// against the saved state and does not ask again.
								impsh[knr][segnr]=hi;
								impsg[knr][segnr]=hi2;
								String sqlup = "UPDATE Segmente SET ";
								sqlup = sqlup + " IMPsHome="+hi;
								sqlup = sqlup + ", IMPsGast="+hi2;
								sqlup = sqlup + " Where KlassenID="+klid+" AND KampfNr="+knr+" AND Durchgang=" + aktdurch+" AND SegmentNr="+(segnr+1);
								System.out.println(sqlup);
								stmt1.executeUpdate(sqlup);
								}
								}
								}
					stmt1.close();}
				catch(Exception e1) {}
					
				
				}}
				
		);
		}	
	}
