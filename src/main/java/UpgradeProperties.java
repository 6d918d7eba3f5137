/*
 * Writes and reads the two fields klasse and klasseV of a Merlinupgrade as a properties stream,
 * closing the given stream in both directions.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class UpgradeProperties {
    public void speicherProperties(OutputStream out, Merlinupgrade mup) {
	Properties prop = new Properties();
	prop.setProperty("klasse",mup.klasse+"");
	prop.setProperty("klasseV",mup.klasseV+"");
	try {
	    try {
		prop.store(out,"Merlin Konvertierungen");
	    }
	    finally {
		out.close();
	    }
	}
	catch (IOException e) {
            System.out.println(e);
	}
    }

    public Merlinupgrade loadProperties(InputStream stream) {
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
	    // Returns null on a read error; missing keys fall back to true and 0, and a non-numeric
	    // klasseV makes parseInt throw out of this method.
	    return null;
	}
	Merlinupgrade mup = new Merlinupgrade();
	mup.klasse = new Boolean(prop.getProperty("klasse","true"));
	mup.klasseV = Integer.parseInt(prop.getProperty("klasseV","0"));
	return mup;
    }
}
