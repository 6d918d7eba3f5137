/*
 * Stores all seventeen VorEin fields as string properties and rebuilds a VorEin from such a
 * stream, closing the given stream in both directions. Several keys differ from their field names,
 * so the two methods must be changed together.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class VorEinProperties {
    public void speicherProperties(OutputStream out, VorEin vein) {
	Properties prop = new Properties();
	prop.setProperty("cpunterschrift",vein.cpunter);
	prop.setProperty("tl",vein.tl);
	prop.setProperty("druck",vein.druckmodus+"");
	prop.setProperty("butler",vein.butler+"");
	// Keys that differ from their fields: wasserfarbe holds farbe, unterschrift0 and unterschrift1
	// hold the untermodus values, anzeigemodus holds anzspieler, abstieg holds zwangsabstieg, and
	// spmodi holds teamspmod.
	prop.setProperty("wasserfarbe",vein.farbe);
	prop.setProperty("cpmodus0",vein.cpmodus0+"");
	prop.setProperty("cpmodus1",vein.cpmodus1+"");
	prop.setProperty("unterschrift0",vein.untermodus0+"");
	prop.setProperty("unterschrift1",vein.untermodus1+"");
	prop.setProperty("naueber",vein.naueber+"");
	prop.setProperty("anzeigemodus",vein.anzspieler+"");
	prop.setProperty("gesamt",vein.gesamt+"");
	prop.setProperty("gesamtr",vein.gesamtr+"");
	prop.setProperty("gesamtpkt",vein.gesamtpkt+"");
	prop.setProperty("abstieg",vein.zwangsabstieg+"");
	prop.setProperty("spmodi",vein.teamspmod+"");
	prop.setProperty("imppkt",vein.imppkt+"");
	// Write errors are only printed; the stream is closed even when store fails, and the caller
	// gets no signal.
	try {
	    try {
		prop.store(out,"Merlin Vor-Einstellungen");
	    }
	    finally {
		out.close();
	    }
	}
	catch (IOException e) {
            System.out.println(e);
	}
    }

    public VorEin loadProperties(InputStream stream) {
	Properties prop = new Properties();
	try {
	    try {
		prop.load(stream);
	    }
	    finally {
		stream.close();
	    }
	}
	catch (IOException e) {
	    // A read error returns null rather than a VorEin with defaults.
	    return null;
	}
	VorEin vein = new VorEin();
	vein.cpunter = prop.getProperty("cpunterschrift","");
	vein.farbe   = prop.getProperty("wasserfarbe","dcdcdc");
	vein.tl      = prop.getProperty("tl","");
	// A stored value that is not an integer makes parseInt throw NumberFormatException out of this
	// method; missing keys take the VorEin defaults.
	vein.butler = Integer.parseInt(prop.getProperty("butler","7"));
	// Boolean.valueOf yields true only for the text true in any letter case, so any other stored
	// text reads as false.
	vein.druckmodus = Boolean.valueOf(prop.getProperty("druck","false"));
	vein.cpmodus0 = Integer.parseInt(prop.getProperty("cpmodus0","0"));
	vein.cpmodus1 = Integer.parseInt(prop.getProperty("cpmodus1","1"));
        vein.untermodus0 = Integer.parseInt(prop.getProperty("unterschrift0","1"));
        vein.untermodus1 = Integer.parseInt(prop.getProperty("unterschrift1","2"));
	vein.naueber = Integer.parseInt(prop.getProperty("naueber","0"));
        vein.anzspieler = Boolean.valueOf(prop.getProperty("anzeigemodus","false"));
	vein.gesamt = Integer.parseInt(prop.getProperty("gesamt","7"));
	vein.gesamtr = Integer.parseInt(prop.getProperty("gesamtr","1"));
	vein.gesamtpkt = Integer.parseInt(prop.getProperty("gesamtpkt","120"));
	vein.zwangsabstieg = Boolean.valueOf(prop.getProperty("abstieg","true"));
	vein.teamspmod = Boolean.valueOf(prop.getProperty("spmodi","false"));
	vein.imppkt = Integer.parseInt(prop.getProperty("imppkt","3"));
	return vein;
    }
}
