/*
 * Saves the settings held in a BMVor object to a Java Properties stream and rebuilds a BMVor from
 * such a stream, using defaults for any key that is absent. Several keys differ from the field
 * names they map to, for example ersettabelle for ersetzen and spielernummern for readnummern, so
 * both methods must be changed together. Loading also resolves the special directory value bmpftp
 * from an ini file under the working directory.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

public class  BridgeMateProperties
{

  public void speicherProperties(OutputStream out, BMVor bmprop)
  {

      Properties prop = new Properties();
      // Every value is stored as its string form, which loadProperties parses back with
      // Integer.parseInt or Boolean.valueOf.
      prop.setProperty("version" , bmprop.version+"");
      prop.setProperty("verzeichnis" , bmprop.verzeichnis);
      prop.setProperty("verzeichnis2" , bmprop.verzeichnis2);
      prop.setProperty("verzeichnis3" , bmprop.verzeichnis3);
      prop.setProperty("umlaut" , bmprop.umlaut +"");
      prop.setProperty("usb" , bmprop.usb +"");
      prop.setProperty("mini" , bmprop.mini +"");
      prop.setProperty("kombi" , bmprop.kombi +"");
      prop.setProperty("ersettabelle" , bmprop.ersetzen +"");
      prop.setProperty("ladeverteilungen" , bmprop.loadverteil +"");
      prop.setProperty("testeausspiel" , bmprop.testeausspiel +"");
      prop.setProperty("clearscore" , bmprop.clearscore + "");
      prop.setProperty("npgleichpass" , bmprop.npgleichpass+"");
      prop.setProperty("aktualisieredb" , bmprop.aktualisieredatabase+"");
      prop.setProperty("aktualisierescores" , bmprop.aktualisierescores+"");
      prop.setProperty("spielernummern" , bmprop.readnummern+"");




      // An IOException is passed to the caller as an UncheckedIOException, and the stream is
      // always closed.
      try (OutputStream o = out)
       {

          prop.store(o,"Merlin BridgeMate-Default");
       }
       catch(IOException e)
       {
          throw new UncheckedIOException(e);
       }

  }

public BMVor loadProperties(InputStream stream)
{
    Properties prop = new Properties();
    try (InputStream s = stream)
    {

        prop.load(s);

    }
    catch(IOException e)
    {
    }
    BMVor mup = new BMVor();




      // A version value that is not an integer throws NumberFormatException to the caller.
      mup.version = Integer.parseInt(prop.getProperty("version","1"));
      mup.verzeichnis = prop.getProperty("verzeichnis","C:\\Programme/Bridgemate Pro");
      mup.verzeichnis2 = prop.getProperty("verzeichnis2","C:\\Programme/Bridgemate Pro2");
      mup.verzeichnis3 = prop.getProperty("verzeichnis3","C:\\BOS/BridgeScorer");
      if (mup.verzeichnis.equals("bmpftp"))
      {
      	try
      	{
      		String  home1 = System.getProperty("user.dir");
      		File hfil = new File(home1 + "/bridgemate/bmpftp/bmpftp.ini");
            try (FileReader filein =new FileReader(hfil);
                 BufferedReader inh =new BufferedReader(filein))
            {
            String hstr2 = inh.readLine();
            // Drops the first character and the last 11 of the ini file's first line; a
            // 20-character line keeps characters 1 to 8. If the file is missing, empty or too
            // short, the catch below keeps verzeichnis as bmpftp.
            mup.verzeichnis = hstr2.substring(1 , hstr2.length()-11);
            }
      	}
      	catch(Exception e)
      	{}
      }
      // Boolean.valueOf yields true only for "true" in any letter case, so a misspelled stored
      // value turns the flag off rather than using the default.
      mup.umlaut = (Boolean.valueOf(prop.getProperty("umlaut", "true" )));
      mup.usb = (Boolean.valueOf(prop.getProperty("usb", "false" )));
      mup.mini = (Boolean.valueOf(prop.getProperty("mini", "true" )));
      mup.kombi = (Boolean.valueOf(prop.getProperty("kombi", "false" )));
      mup.ersetzen = (Boolean.valueOf(prop.getProperty("ersettabelle", "true" )));
      mup.loadverteil = (Boolean.valueOf(prop.getProperty("ladeverteilungen", "true" )));
      mup.testeausspiel = (Boolean.valueOf(prop.getProperty("testeausspiel", "false" )));
      mup.clearscore  = (Boolean.valueOf(prop.getProperty("clearscore", "true" )));
      mup.npgleichpass  = (Boolean.valueOf(prop.getProperty("npgleichpass", "false" )));
      mup.aktualisieredatabase  = (Boolean.valueOf(prop.getProperty("aktualisieredb", "true" )));
      mup.readnummern  = (Boolean.valueOf(prop.getProperty("spielernummern", "true" )));
      mup.aktualisierescores = (Boolean.valueOf(prop.getProperty("aktualisierescores", "false" )));

    return mup;

  }

}
