import java.awt.print.Printable;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

class Lineup extends JInternalFrame implements Printable {

	TurnierFenster tf;
	Merlin mer;
	int aktdurch,aktklasse;
	KlasseNeu3 klasse;
	TeamDurchgangNeu6 td;
	
	/**
	 * Each cell packs two seats of one side as two digits: tens hold the N (or E) player, units
	 * the S (or W) player. Player numbers 3 at N and 5 at S give 35. A digit d selects
	 * spielername[d-1], and 0 means no player was read.
	 */
	int phomens[][];
	int phomeow[][];
	int pgastns[][];
	int pgastow[][];
	int aktseg;
	
	public void printlineup(){
		
		phomens=new int[td.kaempfe.size()][td.anzsegmente];
		phomeow=new int[td.kaempfe.size()][td.anzsegmente];
		pgastns=new int[td.kaempfe.size()][td.anzsegmente];
		pgastow=new int[td.kaempfe.size()][td.anzsegmente];
		
		int startreiheklasse[]=null,zumatrix[]=null;
		String dan=tf.bridgematecontrolfilename;
		String database;
		// Class 0 reads the qualification files, which carry the "_quali" suffix. The same base
		// name selects both the .bm file and the .bws database.
		if (aktklasse==0)
			database=dan+"_"+aktdurch+"_"+"quali";
		else
			database=dan+"_"+aktdurch;
		try{
			java.io.File inf=new java.io.File(mer.home+"/bridgemate/data/"+database+".bm");
			java.io.FileInputStream filein=new java.io.FileInputStream(inf);
			java.io.ObjectInputStream in=new java.io.ObjectInputStream(filein);
			// Objects must be read in the order they were written. The earlier reads only advance
			// the stream to zumatrix and startreiheklasse.
			java.util.Vector zulesendeklassen=(java.util.Vector)in.readObject();
			int indexes[]=(int[]) in.readObject();
			String tischfarbe[]=(String[]) in.readObject();
			int bdshifttisch[][][][]=(int[][][][]) in.readObject();
			Vector<Vector<Vector<Object>>> tischindex[][]=(Vector<Vector<Vector<Object>>>[][]) in.readObject();
			zumatrix=(int[]) in.readObject();
			startreiheklasse=(int[]) in.readObject();
		}catch (Exception e){
		}
		Connection con2=null;
		Statement stat2=null;
		try{
			// Connect to Access Database
			String dbdat=mer.home+"/bridgemate/database/" +database+ ".bws";
			// The .bws database is opened through the JDBC-ODBC Access driver with an empty user
			// and password.
			String url2 = "jdbc:odbc:Driver={Microsoft Access Driver (*.mdb)};"
				+
				"DBQ=" + dbdat+ ";FIL=MS ACCESS READONLY=false}";
			con2=DriverManager.getConnection(url2,"","");
			stat2=con2.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_UPDATABLE);
		}catch(Exception ioe){
			ioe.printStackTrace();
		}
		// tr is the class's first row in zumatrix, and tr+j+trplus gives the section number used
		// in PlayerNumbers.
		int tr=startreiheklasse[aktklasse];
		for(int knr=0;knr<td.kaempfe.size();knr++){
			KampfNeu7 k=(KampfNeu7)td.kaempfe.elementAt(knr);
			TeamListeNeu2 home=(TeamListeNeu2)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(k.home/klasse.block)).elementAt(k.home%klasse.block);
			TeamListeNeu2 gast=(TeamListeNeu2)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(k.gast/klasse.block)).elementAt(k.gast%klasse.block);
			int trplus=0;
			for(int j=0;j<td.tische.size();j++){
				TeamMovegrunddatenNeu md;
				// With one movement per table row the row index selects it directly. Otherwise two
				// consecutive rows share one movement.
				if (td.tische.size()==td.movements.size())
					md=(TeamMovegrunddatenNeu)td.movements.elementAt(j);
				else
					md=(TeamMovegrunddatenNeu)td.movements.elementAt(j/2);
				Vector<Object[]> helpvector=(Vector<Object[]>)td.tische.elementAt(j);
				for(int tisch=0;tisch<helpvector.size();tisch++){
					Object dat[]=(Object[])helpvector.elementAt(tisch);
					Tischdaten tischdat=(Tischdaten)dat[0];
					Vector<Tischbelegung> tischh=(Vector<Tischbelegung>)dat[1];
					Tischbelegung tb=tischh.elementAt(0);
					// For variant 0 movements whose art ends in 2, the tables from the middle of
					// the row onward belong to the next section. trplus shifts the zumatrix index
					// by one from there. It builds up over all rows and is reset only per match.
					if (md.variante==0&&md.art%10==2&&tisch==helpvector.size()/2)
						trplus++;
					// Any failing query skips the rest of this table silently, leaving the digits
					// read so far.
					try{
						// The seat code divided by 100 yields the team number that is compared
						// here.
						if (tb.nord/100==home.teamnummer){
							String sql="SELECT * FROM PlayerNumbers WHERE Section =" +zumatrix[tr+j+trplus]+ " AND Table =" +tischdat.nummer+" AND Direction ='N'";
							ResultSet rs2=stat2.executeQuery(sql);
							if (rs2.next()){
								String geles=rs2.getString("Number");
								try{
									int gelesnr=Integer.parseInt(geles);
									// Only the last digit of the entered number is kept. It
									// becomes the tens digit, and the following S or W read adds
									// the units digit. A number that does not parse clears the
									// pair to 0.
									phomens[knr][aktseg]=gelesnr%10;
									phomens[knr][aktseg]*=10;
								}catch(Exception ae){
									phomens[knr][aktseg]=0;
								}
							}
							sql="SELECT * FROM PlayerNumbers WHERE Section =" +zumatrix[tr+j+trplus]+ " AND Table =" +tischdat.nummer+" AND Direction ='S'";
							rs2=stat2.executeQuery(sql);
							if (rs2.next()){
								String geles=rs2.getString("Number");
								try{
									int gelesnr=Integer.parseInt(geles);
									phomens[knr][aktseg]+=gelesnr%10;
								}catch(Exception e){
								}
							}
						}
						if (tb.ost/100==home.teamnummer){
							String sql="SELECT * FROM PlayerNumbers WHERE Section =" +zumatrix[tr+j+trplus]+ " AND Table =" +tischdat.nummer+" AND Direction ='E'";
							ResultSet rs2=stat2.executeQuery(sql);
							if (rs2.next()){
								String geles=rs2.getString("Number");
								try{
									int gelesnr=Integer.parseInt(geles);
									phomeow[knr][aktseg]=gelesnr%10;
									phomeow[knr][aktseg]*=10;
								}catch(Exception ae){
									phomeow[knr][aktseg]=0;
								}
							}
							sql="SELECT * FROM PlayerNumbers WHERE Section =" +zumatrix[tr+j+trplus]+ " AND Table =" +tischdat.nummer+" AND Direction ='W'";
							rs2=stat2.executeQuery(sql);
							if (rs2.next()){
								String geles=rs2.getString("Number");
								try{
									int gelesnr=Integer.parseInt(geles);
									phomeow[knr][aktseg]+=gelesnr%10;
								}catch(Exception e){
								}
							}
						}
						if (tb.nord/100==gast.teamnummer){
							String sql="SELECT * FROM PlayerNumbers WHERE Section =" +zumatrix[tr+j+trplus]+ " AND Table =" +tischdat.nummer+" AND Direction ='N'";
							ResultSet rs2=stat2.executeQuery(sql);
							if (rs2.next()){
								String geles=rs2.getString("Number");
								try{
									int gelesnr=Integer.parseInt(geles);
									pgastns[knr][aktseg]=gelesnr%10;
									pgastns[knr][aktseg]*=10;
								}catch(Exception ae){
									pgastns[knr][aktseg]=0;
								}
							}
							sql="SELECT * FROM PlayerNumbers WHERE Section =" +zumatrix[tr+j+trplus]+ " AND Table =" +tischdat.nummer+" AND Direction ='S'";
							rs2=stat2.executeQuery(sql);
							if (rs2.next()){
								String geles=rs2.getString("Number");
								try{
									int gelesnr=Integer.parseInt(geles);
									pgastns[knr][aktseg]+=gelesnr%10;
								}catch(Exception e){
								}
							}
						}
						if (tb.ost/100==gast.teamnummer){
							String sql="SELECT * FROM PlayerNumbers WHERE Section =" +zumatrix[tr+j+trplus]+ " AND Table =" +tischdat.nummer+" AND Direction ='E'";
							ResultSet rs2=stat2.executeQuery(sql);
							if (rs2.next()){
								String geles=rs2.getString("Number");
								try{
									int gelesnr=Integer.parseInt(geles);
									pgastow[knr][aktseg]=gelesnr%10;
									pgastow[knr][aktseg]*=10;
								}catch(Exception ae){
									pgastow[knr][aktseg]=0;
								}
							}
							sql="SELECT * FROM PlayerNumbers WHERE Section =" +zumatrix[tr+j+trplus]+ " AND Table =" +tischdat.nummer+" AND Direction ='W'";
							rs2=stat2.executeQuery(sql);
							if (rs2.next()){
								String geles=rs2.getString("Number");
								try{
									int gelesnr=Integer.parseInt(geles);
									pgastow[knr][aktseg]+=gelesnr%10;
								}catch(Exception e){
								}
							}
						}
					}catch(Exception e){
					}
				}
			}
		}
		Vector<Integer> erv=new Vector<Integer> ();
		for(int knr=0;knr<td.kaempfe.size();knr++){
			if (phomens[knr][aktseg]>=0){
				int aktsp1=phomens[knr][aktseg]/10;
				int aktsp2=phomens[knr][aktseg]%10;
				int aktsp3=phomeow[knr][aktseg]/10;
				int aktsp4=phomeow[knr][aktseg]%10;
				// If any seat of a team is filled, its four digits must all differ. A zero counts
				// as a digit, so a partial entry such as NS 30 with EW 00 is flagged too. A
				// flagged team has both of its pairs reset to 0, so its players are not exported.
				if (aktsp1!=0||aktsp2!=0||aktsp3!=0||aktsp4!=0)
					if (aktsp1==aktsp2||aktsp1==aktsp3||aktsp1==aktsp4||aktsp2==aktsp3||aktsp2==aktsp4||aktsp3==aktsp4){
						phomens[knr][aktseg]=0;
						phomeow[knr][aktseg]=0;
						// Home entries are stored as knr+1 and guest entries as -(knr+1). The sign
						// carries the side, and match 0 still gives a non-zero value.
						erv.add(knr+1);
					}
				aktsp1=pgastns[knr][aktseg]/10;
				aktsp2=pgastns[knr][aktseg]%10;
				aktsp3=pgastow[knr][aktseg]/10;
				aktsp4=pgastow[knr][aktseg]%10;
				if (aktsp1!=0||aktsp2!=0||aktsp3!=0||aktsp4!=0)
					if (aktsp1==aktsp2||aktsp1==aktsp3||aktsp1==aktsp4||aktsp2==aktsp3||aktsp2==aktsp4||aktsp3==aktsp4){
						pgastns[knr][aktseg]=0;
						pgastow[knr][aktseg]=0;
						erv.add((knr+1)*-1);
					}
			}
		}
		if (erv.size()>0){
			String errstr="";
			for(int i=0;i<erv.size();i++){
				int knr=erv.elementAt(i);
				// Decodes the stored value back to the zero-based match index: 3 becomes home of
				// match 2, and -3 becomes guest of match 2.
				if (knr>0)
					errstr+="\nHamoe Kampf "+(knr-1);
				else
					errstr+="\nGast Kampf "+(knr*-1-1);
			}
			JOptionPane.showMessageDialog(null,"Bei den folgenden Teams liegen fehlerhafte Eingaben vor: "+errstr+"\nDie Spieler für diese Teams werden nicht ausgegeben! ", "Merlin - Fehlerhinweis",JOptionPane.WARNING_MESSAGE);
		}
		try {
			KampfNeu7 k=null;
			TeamListeNeu2 home=null;
			TeamListeNeu2 gast=null;
			// The relative path depends on the working directory. Each call writes the file anew.
			WritableWorkbook workbook = Workbook.createWorkbook(new File(
				"export/lineup.xls"));
			WritableFont arial10ptFont = new WritableFont( 
				WritableFont.ARIAL, 
				10); 
			WritableCellFormat wcf = new WritableCellFormat( 
				arial10ptFont );
			WritableSheet sheet = workbook.createSheet("Lineup", 0);
			Label label=new Label(0,0,"Tischnr",wcf);
			sheet.addCell(label);
				
			label=new Label(1,0,"Tischfarbe",wcf);
			sheet.addCell(label);
				
			label=new Label(2,0,"Team NS",wcf);
			sheet.addCell(label);
				
			label=new Label(3,0,"Land NS",wcf);
			sheet.addCell(label);
				
			label=new Label(4,0,"Team OW",wcf);
			sheet.addCell(label);
				
			label=new Label(5,0,"Land OW",wcf);
			sheet.addCell(label);
				
			label=new Label(6,0,"Nord",wcf);
			sheet.addCell(label);
				
			label=new Label(7,0,"Ost",wcf);
			sheet.addCell(label);
				
			label=new Label(8,0,"Süd",wcf);
			sheet.addCell(label);
				
			label=new Label(9,0,"West",wcf);
			sheet.addCell(label);
				
			label=new Label(10,0,"Stage",wcf);
			sheet.addCell(label);
				
			label=new Label(11,0,"Gruppe",wcf);
			sheet.addCell(label);
				
			label=new Label(12,0,"Runde",wcf);
			sheet.addCell(label);
				
			label=new Label(13,0,"Segment",wcf);
			sheet.addCell(label);
				
			
			// Row 0 holds the headers. Each match takes two rows: knr*2+1 for the table with home
			// at NS, and knr*2+2 for the table with guest at NS.
			for(int knr=0;knr<td.kaempfe.size();knr++){
				k=(KampfNeu7)td.kaempfe.elementAt(knr);
				if (k.anzsegmente>0){
					int tischreihe=0,tischnummer=0,tischnummer2=0,tischnummers=0,runde=0;
					Tischdaten tischdat;
					Tischbelegung3 tb;
					String tischfarbe="",tischfarbe2="";
					System.out.println("Suche "+k.home+" - "+k.gast);
					// Walks the tables row by row until this segment's occupancy has the home at N
					// or the guest at E. The table number and colour kept are those of the last
					// table visited.
					do{
						Vector<Object[]> helpvector=(Vector<Object[]>)td.tische.elementAt(tischreihe);
						Object dat[]=(Object[])helpvector.elementAt(tischnummers);
						Vector<Tischbelegung3> tisch=(Vector<Tischbelegung3>)dat[1];
						tischdat=(Tischdaten)dat[0];
						// A table with fewer occupancy entries than aktseg counts as no match.
						if (aktseg<tisch.size())
							tb=(Tischbelegung3)tisch.elementAt(aktseg);
						else
							tb=null;
						tischnummers++;
						if (tischnummers>=helpvector.size()){
							tischnummers=0;
							tischreihe++;
						}
						tischnummer=tischdat.nummer;
						tischfarbe=tischdat.tischfarbe;
					}while (tb==null||(tb.nord/100!=k.home&&tb.ost/100!=k.gast)&&tischreihe<=td.tische.size());
					// Restarts from the first table to find the mirrored seating with the guest at
					// N or the home at E.
					tischnummers=0;
					tischreihe=0;
					do{
						Vector<Object[]> helpvector=(Vector<Object[]>)td.tische.elementAt(tischreihe);
						Object dat[]=(Object[])helpvector.elementAt(tischnummers);
						Vector<Tischbelegung3> tisch=(Vector<Tischbelegung3>)dat[1];
						tischdat=(Tischdaten)dat[0];
						if (aktseg<tisch.size())
							tb=(Tischbelegung3)tisch.elementAt(aktseg);
						else
							tb=null;
						tischnummers++;
						if (tischnummers>=helpvector.size()){
							tischnummers=0;
							tischreihe++;
						}
						tischnummer2=tischdat.nummer;
						tischfarbe2=tischdat.tischfarbe;
					}while (tb==null||(tb.nord/100!=k.gast&&tb.ost/100!=k.home)&&tischreihe<=td.tische.size());
					if (phomens[knr][aktseg]>=0){
						String ergstropen="";
						String ergstrclosed="";
						label=new Label(0,knr*2+1,tischnummer+"",wcf);
						sheet.addCell(label);
						label=new Label(1,knr*2+1,tischfarbe,wcf);
						sheet.addCell(label);
						label=new Label(0,knr*2+2,tischnummer2+"",wcf);
						sheet.addCell(label);
						label=new Label(1,knr*2+2,tischfarbe2,wcf);
						sheet.addCell(label);
						home=(TeamListeNeu2)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(k.home/klasse.block)).elementAt(k.home%klasse.block);
						gast=(TeamListeNeu2)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(k.gast/klasse.block)).elementAt(k.gast%klasse.block);
						// Team names cross over between the two rows, because the home pair sits
						// EW at the second table.
						label=new Label(2,knr*2+1,home.teamname,wcf);
						sheet.addCell(label);
						label=new Label(4,knr*2+2,home.teamname,wcf);
						sheet.addCell(label);
						label=new Label(4,knr*2+1,gast.teamname,wcf);
						sheet.addCell(label);
						label=new Label(2,knr*2+2,gast.teamname,wcf);
						sheet.addCell(label);
						// The country is the text after "[F:" up to the next ".", so "x [F:NED.y"
						// yields "NED".
						int index=home.bemerkungen[0].indexOf("[F:");
						if (index>=0){
							String strl=home.bemerkungen[0].substring(index+3);
							strl=strl.substring(0,strl.indexOf("."));
							label=new Label(3,knr*2+1,strl,wcf);
							sheet.addCell(label);
							label=new Label(5,knr*2+2,strl,wcf);
							sheet.addCell(label);
						}
						index=gast.bemerkungen[0].indexOf("[F:");
						if (index>=0){
							String strl=gast.bemerkungen[0].substring(index+3);
							strl=strl.substring(0,strl.indexOf("."));
							label=new Label(5,knr*2+1,strl,wcf);
							sheet.addCell(label);
							label=new Label(3,knr*2+2,strl,wcf);
							sheet.addCell(label);
						}
						
						// Names are written only when both digits of the pair are non-zero.
						if (phomens[knr][aktseg]/10>0&&phomens[knr][aktseg]%10>0){
							label=new Label(6,knr*2+1,home.spielername[phomens[knr][aktseg]/10-1],wcf);
							sheet.addCell(label);
							label=new Label(8,knr*2+1,home.spielername[phomens[knr][aktseg]%10-1],wcf);
							sheet.addCell(label);
						}
						if (pgastow[knr][aktseg]/10>0&&pgastow[knr][aktseg]%10>0){
							label=new Label(7,knr*2+1,gast.spielername[pgastow[knr][aktseg]/10-1],wcf);
							sheet.addCell(label);
							label=new Label(9,knr*2+1,gast.spielername[pgastow[knr][aktseg]%10-1],wcf);
							sheet.addCell(label);
						}
						if (pgastns[knr][aktseg]/10>0&&pgastns[knr][aktseg]%10>0){
							label=new Label(6,knr*2+2,gast.spielername[pgastns[knr][aktseg]/10-1],wcf);
							sheet.addCell(label);
							label=new Label(8,knr*2+2,gast.spielername[pgastns[knr][aktseg]%10-1],wcf);
							sheet.addCell(label);
						}
						if (phomeow[knr][aktseg]/10>0&&phomeow[knr][aktseg]%10>0){
							label=new Label(7,knr*2+2,home.spielername[phomeow[knr][aktseg]/10-1],wcf);
							sheet.addCell(label);
							label=new Label(9,knr*2+2,home.spielername[phomeow[knr][aktseg]%10-1],wcf);
							sheet.addCell(label);
						}
						if (aktklasse==0){
							label=new Label(10,knr*2+1,"Round Robin",wcf);
							sheet.addCell(label);
							label=new Label(10,knr*2+2,"Round Robin",wcf);
							sheet.addCell(label);
							// In qualification, the first four matches are labelled Group A and
							// the rest Group B.
							if (knr<4){
								label=new Label(11,knr*2+1,"Group A",wcf);
								sheet.addCell(label);
								label=new Label(11,knr*2+2,"Group A",wcf);
								sheet.addCell(label);
							}else{
								label=new Label(11,knr*2+1,"Group B",wcf);
								sheet.addCell(label);
								label=new Label(11,knr*2+2,"Group B",wcf);
								sheet.addCell(label);
							}
							label=new Label(12,knr*2+1,""+aktdurch,wcf);
								sheet.addCell(label);
							label=new Label(12,knr*2+2,""+aktdurch,wcf);
							sheet.addCell(label);
						}
						
						else{
							// Outside qualification, match 0 is the Final and takes the segment
							// column. The other matches are Swiss and take the round column.
							if (knr==0){
								label=new Label(10,knr*2+1,"Final",wcf);
								sheet.addCell(label);
								label=new Label(10,knr*2+2,"Final",wcf);
								sheet.addCell(label);
								label=new Label(13,knr*2+1,""+aktdurch,wcf);
								sheet.addCell(label);
								label=new Label(13,knr*2+2,""+aktdurch,wcf);
								sheet.addCell(label);
							}else{
								label=new Label(10,knr*2+1,"Swiss",wcf);
								sheet.addCell(label);
								label=new Label(10,knr*2+2,"Swiss",wcf);
								sheet.addCell(label);
								label=new Label(12,knr*2+1,""+aktdurch,wcf);
								sheet.addCell(label);
								label=new Label(12,knr*2+2,""+aktdurch,wcf);
								sheet.addCell(label);
							}
						}
					}
				}
			}
			workbook.write();
			workbook.close();
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
}
