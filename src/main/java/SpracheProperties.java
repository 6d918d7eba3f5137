/*
 * Saves and loads the menu captions of a Merlin object as a Java properties file. Both methods use
 * the same key layout, "menu"+i for menu i and "menu"+i+"item"+j for item j of that menu, over
 * parent.menustring and parent.menuitemstring.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class SpracheProperties {
  
  Merlin parent;
  
  public SpracheProperties(Merlin p)
  {
    parent = p;
  }
  
  public void speicherProperties(OutputStream aus) {
    Properties prop = new Properties();
    int i,j;
    for (i=0;i<parent.menustring.length;i++)
      {
        prop.setProperty("menu"+i,parent.menustring[i]);
        for (j=0;j<parent.menuitemstring[i].length;j++)
          {
      prop.setProperty("menu"+i+"item"+j,parent.menuitemstring[i][j]);                 
          }      
      }
    // Try-with-resources closes the caller's stream after storing; an IOException is only printed.
    try (aus) {
      // The header comment names the entry of parent.sprache at index sprachmodus.
      prop.store(aus,"Merlin Spracheinstellungen - "+parent.sprache[parent.sprachmodus]);
    }
    catch (IOException e)
      {
  System.out.println(e);
      }
    
  }

  public void loadProperties(InputStream ein) {
    Properties prop = new Properties();
    String s;
    int i,j;
    // On a read failure the method returns before the loop, so every caption stays unchanged.
    try (ein) {
      prop.load(ein);
    }
    catch (IOException e)
      {
  return;
      }
    for (i=0;i<parent.menustring.length;i++)
      {
  s = prop.getProperty("menu"+i,"");
  // A missing key and an empty value both give "", so either one keeps the current caption.
  if (!(s.equals("")))
          parent.menustring[i] = s;
  // Keys beyond the current array sizes are never read, so a file cannot add menus or items.
  for (j=0;j<parent.menuitemstring[i].length;j++)
          {
      s = prop.getProperty("menu"+i+"item"+j,"");
      if (!(s.equals("")))
        parent.menuitemstring[i][j] = s;
          }      
      }
  }
  
}
