/*
 * Writes a fixed set of program folder and file settings from a MerlinEin object into a Properties
 * stream, and reads them back into a new MerlinEin. Both methods use the same short keys, so a key
 * renamed in one must be renamed in the other. Loading fills each field with a default when its
 * key is absent and derives a few values, so even a partial file gives a complete object.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
  Speichern bzw. Lesen von Programmordnern und gegebenenfalls den Benutzerangaben
*/

public class MerlinProperties
  {
  /**
    schreibt erhaltene Turnierordner und Ordnerangaben in den Ausgabestream
    im Properties Format.
    
    @param out Ausgabestream der Properties
    
    @param mein Referenz auf Merlin Einstellungen, von denen die Eigenschaften
           gespeichert werden
    
  */
  public void speicherProperties(OutputStream out,MerlinEin mein)
    {
    Properties prop;
    prop=new Properties();

    // Properties.setProperty throws NullPointerException for a null value, so every String field
    // passed here must be set; the last three values are turned into text by concatenation first.
    prop.setProperty("club",mein.club);
    prop.setProperty("turniere",mein.turnierordner);
    prop.setProperty("ergebnisse",mein.ergebnisordner);
    prop.setProperty("homepage",mein.homepageordner);
    prop.setProperty("namen",mein.namendatei);
    prop.setProperty("tvor",mein.turniervorgaben);
    prop.setProperty("hintergrundbild",mein.hintergrundbild);
    prop.setProperty("hintergrundfarbe",mein.hintergrundfarbe);
    prop.setProperty("hintergrundtabelle",mein.hintergrundtabelle);
    prop.setProperty("script",mein.javascript);
    prop.setProperty("formate",mein.textformate);
    prop.setProperty("anhang1",mein.datan1);
    prop.setProperty("anhang2",mein.datan2);
    prop.setProperty("liste",mein.turniernamen);
    prop.setProperty("druck",mein.druckpro);
    prop.setProperty("vor",mein.vorein);
    prop.setProperty("anhang3",mein.datan3);
    prop.setProperty("anhang4",mein.datan4);
    prop.setProperty("anhang5",mein.datan5);
    prop.setProperty("turniereplus",mein.jahresordner+"");
    prop.setProperty("seeding",mein.seedingordner);
    prop.setProperty("fbuild",mein.firstbuild+"");
    prop.setProperty("printer",""+mein.drucker);
    
    try (out)
      {
      // The caller's stream is closed here, also when store fails.
      prop.store(out,"Merlin Einstellungen");
      }
    catch(IOException e)
      {System.err.println("Schreibfehler (Turniere und Ordner speichern): "+e.getMessage());}
    }

  /**
   * Reads all settings and closes the stream; on a read error it prints a message and returns
   * null, so callers must check for null before using the result.
   */
  public MerlinEin loadProperties(InputStream stream)
    {
    Properties prop;
    prop=new Properties();

    try (stream)
      {
      prop.load(stream);
      }
    catch(IOException e)
      {     
      System.err.println("Lesefehler (Turniere und Ordner laden): "+e.getMessage());
      return null;
      }

    MerlinEin mein=new MerlinEin();

    mein.club=prop.getProperty("club","");
    mein.turnierordner=prop.getProperty("turniere","/turniere");
    mein.ergebnisordner=prop.getProperty("ergebnisse","/ergebnislisten");
    mein.seedingordner=prop.getProperty("seeding","/seeding");
    mein.homepageordner=prop.getProperty("homepage","homepage");
    // Only one leading slash is removed, e.g. "/homepage" becomes "homepage".
    // An absolute path (on Linux one starting with "/") is kept as it is.
    if (mein.homepageordner.indexOf("/")==0 && !new java.io.File(mein.homepageordner).isAbsolute())
      mein.homepageordner=mein.homepageordner.substring(1);
    // Homepageordner wird immer relativ gehalten
    
    mein.namendatei=prop.getProperty("namen","merlin.namen");
    mein.hintergrundbild=prop.getProperty("hintergrundbild","");
    mein.hintergrundfarbe=prop.getProperty("hintergrundfarbe","");
    mein.hintergrundtabelle=prop.getProperty("hintergrundtabelle","ffffbb");
    mein.javascript=prop.getProperty("script","funct.js");
    mein.textformate=prop.getProperty("formate","formate.css");
    mein.datan1=prop.getProperty("anhang1","merlin1.anh");
    mein.datan2=prop.getProperty("anhang2","merlin2.anh");
    mein.turniernamen=prop.getProperty("liste","merlin.turniere");
    mein.druckpro=prop.getProperty("druck","merlindruck.ein");
    mein.vorein=prop.getProperty("vor","merlinvor.ein");
    // Integer.parseInt throws NumberFormatException when the stored fbuild text is not a plain
    // integer, and that exception is not caught here.
    mein.firstbuild=Integer.parseInt(prop.getProperty("fbuild","10954"));
    mein.datan3=prop.getProperty("anhang3","frame.anh");
    mein.datan4=prop.getProperty("anhang4","home2.anh");
    mein.datan5=prop.getProperty("anhang5","boardzettel.anh");
    
    // The Boolean(String) constructor gives true only for "true" in any letter case; any other
    // stored text, e.g. "yes", gives false.
    mein.jahresordner=new Boolean(prop.getProperty("turniereplus","true"));
    
    // The default for tvor is the names file with its extension swapped: "merlin.namen" has its
    // dot at index 6 and gives "merlin.turvor"; a name with no dot, or only a leading dot, gives
    // "Merlin.turvor".
    int iext=mein.namendatei.lastIndexOf(".");
    String str="Merlin.turvor";
    if (iext>0)
      str=mein.namendatei.substring(0,iext)+".turvor";
    mein.turniervorgaben=prop.getProperty("tvor",str);

    // A stored tvor value without a usable extension, e.g. "vorgaben" (index -1) or ".x" (index
    // 0), is replaced by that derived name.
    iext=mein.turniervorgaben.lastIndexOf(".");
    if (iext<=0)
      mein.turniervorgaben=str;
    
    mein.drucker=prop.getProperty("printer","auto");
    
    return mein;
    }

  }
