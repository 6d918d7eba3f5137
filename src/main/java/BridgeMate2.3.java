import java.awt.Component;
import java.awt.Dimension;
import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Vector;
import javax.swing.JFileChooser;

/** Hier sind die Bridgemate Funktionen bzw. der Java Teil der Programmierschnittstelle der Bridgematecontroll - Software beschrieben, 
 *  wie Speichern und Auswählen.
 */

public class BridgeMate2 {
    Merlin mer;
	TurnierFenster turnierfenster;		 
	String kartensymbol2[] = {"A", "K", "Q", "J", "T", "9", "8", "7", "6", "5", "4", "3", "2"};

    public String changeverzeichnis(String veralt,String sys){	// Programm wählen ************************
      try{
  		JFileChooser fc = new JFileChooser();
  		TurnierFilter filter = new TurnierFilter( "BMPro.exe", "Bridgemate Controll Software",1);
  		if (sys.equals("BSC"))
  			filter = new TurnierFilter( "BSControl.exe", "BridgeScorer Controll Software",1);
  		fc.addChoosableFileFilter(filter);
  		fc.setAcceptAllFileFilterUsed (false);
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);			// nur Files
        File dirfc = new File(veralt);
        if (dirfc.exists())
        	fc.setCurrentDirectory(dirfc);
    	Dimension d = fc.getPreferredSize();					// Breite vergrößern
		d.width = d.width + 50;		
		fc.setPreferredSize(d);
		if (sys.equals("BSC")){
	    	if (new File(veralt+"/BSControl.exe").exists())
	    		fc.setSelectedFile(new File("BSControl.exe"));
		}
		else{
	    	if (new File(veralt+"/BMPro.exe").exists())
	    		fc.setSelectedFile(new File("BMPro.exe"));
		}
		Component anker = mer.desktop;
		if (turnierfenster != null)
			anker = turnierfenster.desk;
		int returnVal = fc.showDialog(anker, "Auswählen");
		File infile = null;
		if (returnVal != JFileChooser.APPROVE_OPTION)
			return "";
			infile = fc.getSelectedFile();
			if (infile == null)
				return "";
			String dataus = infile.toString();
			String datei = "";
			if (infile.isDirectory()){
				String datn = infile.getPath()+"/BMPro.exe";					// Ordner wird gewählt
				if (sys.equals("BSC"))
					datn = infile.getPath()+"/BSControl.exe";
				if (new File(datn).exists())
					datei = dataus;
				}
			else if (infile.isFile()){
				if (sys.equals("BSC")){
					if (infile.getName().equals("BSControl.exe")){				// File wird gewählt
						File paord = infile.getParentFile();
						if (paord != null)
							datei = infile.getParentFile().getPath();
					}
				}
				else{	
					if (infile.getName().equals("BMPro.exe")){				// File wird gewählt
						File paord = infile.getParentFile();
						if (paord != null)
						datei = infile.getParentFile().getPath();
					}
				}
			}
			return datei;
    	} catch(Exception ee) {
    		}
    return "";
    }
 
    public boolean setData(String tabelle, String value,Connection con){
    	
		String sqlstat = ("INSERT INTO " + tabelle + " VALUES (" + value + ")");
		try {
			PreparedStatement ps = con.prepareStatement(sqlstat);
			ps.execute(); 
	     } catch (Exception ex) {
	    	ex.printStackTrace();
	    	}
		return true;
    }
    
    public boolean setData(String tabelle,String spalten,String value,Connection con){
  	try {
       	String sqlstat = ("INSERT INTO " + tabelle + " ("+spalten+") VALUES (" + value + ")");
       	PreparedStatement ps = con.prepareStatement(sqlstat);
			ps.execute(); 
			return true;
        	} catch (Exception e) {
   			e.printStackTrace();
        }
    return false;
    }

    public String replaceum(String text){
    	text = text.replaceAll("ä","ae");		// korrekte textdarstellung
        text = text.replaceAll("ü","ue");
        text = text.replaceAll("ö","oe");
        text = text.replaceAll("Ä","Ae");
        text = text.replaceAll("Ü","Ue");
        text = text.replaceAll("Ö","Oe");
        text = text.replaceAll("ß","ss");
    	return text;
    }

    public String gethand(int[] kn){
    	String savedb =""; 
    	if(kn!= null){
    		Vector bh[][] = new Vector[4][4];											// handdarstellung spielerisch
    		for(int jh=0; jh<4; jh++){
    			for(int kh=0; kh<4; kh++){
    				bh[jh][kh] = new Vector();   
    			}
    		}
    		for(int kh=0; kh<4; kh++){
    			for(int jh=0; jh<13; jh++){	
    				bh[kn[kh*13+jh]][kh].add(kartensymbol2[jh]);
    			}
    		}
    		String h[][] = new String[4][4];	
    		for(int lh=0; lh<4; lh++){
    			h[lh][0] = "";
    			h[lh][1] = "";
    			h[lh][2] = "";
    			h[lh][3] = "";
    			for(int kh=0; kh<4; kh++){
    				for(int jh=0; jh<bh[lh][kh].size(); jh++){
    					h[lh][kh] =h[lh][kh]+ bh[lh][kh].elementAt(jh);
    				}
    			}
    		}
    		for(int ri=0;ri<4;ri++){
    			if ((h[ri][ri].length()!=13)&&(h[ri][0]+h[ri][1]+h[ri][2]+h[ri][3]).length()==13)
    				savedb = savedb + ",'"+h[ri][0]+"','"+h[ri][1]+"','"+h[ri][2]+"','"+h[ri][3]+"'";
    			 else{
    				 savedb = "";
    				 ri = 4;
    			 }
    		}
    	}	
    	return savedb;
    }
    

}
