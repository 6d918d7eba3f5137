/**
 * Converts the function-title array to and from java.util.Properties text: key functionen0 holds
 * the array length including the empty slot 0, and functionen1 onward hold the titles. For example
 * {"", "A", "B"} is stored as functionen0=3, functionen1=A, functionen2=B and loads back
 * unchanged.
 */
public class FunctionenProperties {



public void speicherProperties(java.io.OutputStream out, String[] mein) {
	java.util.Properties prop = new java.util.Properties();
	prop.setProperty("functionen0", ""+mein.length);
	for (int i=1; i<mein.length; i++) {
		prop.setProperty("functionen"+i, mein[i]);
	}
	try {
		prop.store(out, "Merlin Funktionenliste");
	}
	catch (java.io.IOException e) {System.err.println("Funktionenliste speichern: "+e.getMessage());}
	finally {
		try { out.close(); }
		catch (java.io.IOException e) {System.err.println("Funktionenliste speichern: "+e.getMessage());}
	}
	}
	
/**
 * Closes the stream in every case; a read error returns null, and titles missing from the file
 * load as empty strings.
 */
public String[] loadProperties(java.io.InputStream  stream) {
	java.util.Properties prop = new java.util.Properties();
	  try {
		  prop.load(stream);
		  }
      catch (java.io.IOException e) {
			System.err.println("Funktionenliste laden: "+e.getMessage()); 
			return null;
	  }
      finally {
		  try { stream.close(); }
		  catch (java.io.IOException e) {System.err.println("Funktionenliste laden: "+e.getMessage());}
	  }
		String h = prop.getProperty("functionen0", "0");
		int anz = Integer.parseInt(h);
		String[] mein = new String[anz];
		if (anz > 0) mein[0] = "";
		for (int i=1; i<anz; i++) {
			mein[i] = prop.getProperty("functionen"+i, "");
		}
	return mein;
	}
}
