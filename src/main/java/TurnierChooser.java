/*
 * Opens a dialog for choosing a tournament file and, when the user approves, hands the chosen path
 * to the main window. The constructor first loads file filter definitions from an ini file whose
 * name is derived from parent.turniervorgaben, falling back to ini/text.dat. getfilter turns them
 * into chooser filters plus one combined filter. The dialog starts in the current year's
 * tournament folder where it exists and restores the last file and filter stored on the main
 * window.
 */
import java.awt.Dimension;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.StringTokenizer;

import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;

public class TurnierChooser extends JInternalFrame
{
  String images = "images/";
  String ext[];
  String desc[];
  Merlin frame;
  int anzfilter;
  TurnierFilter allfilter;

  TurnierChooser(Merlin parent)
  {
    super(" Turnierdatei laden", true, true, true, true);
    frame = parent;

    anzfilter = 0;
    DataInputStream in = null;

    {
      try
      {
        String str = "";
        // Example: turniervorgaben "liga.dat" gives str "liga" and the file ini/liga.text; without
        // a dot after the first character str stays empty.
        int iext = parent.turniervorgaben.lastIndexOf(".");
        if (iext > 0) str = parent.turniervorgaben.substring(0, iext);

        File file = new File("ini/" + str + ".text");
        if (!file.exists())
        file  = new File("ini/text.dat");
        // A missing file ends in the empty catch with in still null, so no filters are read and
        // anzfilter stays 0.
        FileInputStream filein = new FileInputStream(file);
        in = new DataInputStream(filein);
      }

      catch (IOException e)
      {
      }

      if (in != null)
      {
        try
        {
          // Expected layout: an int count, then for each filter the extension string and the
          // description, both in the format of DataOutputStream.writeUTF.
          anzfilter = in.readInt();
          desc = new String[anzfilter];
          ext = new String[anzfilter];

          for (int i = 0; i < anzfilter; i++)
          {
            ext[i] = in.readUTF();
            desc[i] = in.readUTF();
          }
          in.close();
        }

        catch (IOException e)
        {
          // Keeps the entries read completely before the failure.
          int n = 0;
          while (desc != null && n < desc.length && desc[n] != null) n++;
          // n counts the leading desc slots that were filled. A failure while reading ext[i]
          // leaves desc[i] null, so that entry is dropped; for example, failing on the third
          // extension keeps 2 entries. If readInt itself fails, both arrays become empty.
          anzfilter = n;
          ext = java.util.Arrays.copyOf(ext != null ? ext : new String[0], n);
          desc = java.util.Arrays.copyOf(desc != null ? desc : new String[0], n);
        }
        finally
        {
          try
          {
            in.close();
          }
          catch (IOException e)
          {
          }
        }
      }
    }

    String direct = System.getProperty("user.dir");
    JFileChooser fc = new JFileChooser(direct);
    getfilter(fc);
    fc.setAcceptAllFileFilterUsed(false);

    // Aktuelles Turnierverzeichnis suchen, in dem dieses Jahr gespielt wird

    File dirf = new File(direct + frame.turnierordner);

    // Chooses the subfolder named after the year of frame.heute when it exists, otherwise the
    // tournament folder itself.
    SimpleDateFormat jformatte = new SimpleDateFormat("yyyy");
    File dirct = new File(direct + frame.turnierordner + "/" + jformatte.format(frame.heute));
    
    if (dirct.exists()) dirf = dirct;
    fc.setCurrentDirectory(dirf);
    // Ende Aktuelles Turnierverzeichnis suchen
    
    Dimension d = fc.getPreferredSize();
    // Widens the dialog by 50 pixels over its preferred width.
    d.width += 50;
    fc.setPreferredSize(d);
    if (frame.lastturnier.length() > 0)
      fc.setSelectedFile(new File(frame.lastturnier));
    // Restores the filter chosen last time; on first use the combined filter is preselected.
    if (frame.lastfilter != null)
      fc.setFileFilter(frame.lastfilter);
    else
      fc.setFileFilter(allfilter);

    int returnVal = fc.showDialog(this, "Laden");

    // Only on approval are the filter and path stored on frame, and the path becomes lastturnier
    // for the next call; cancelling leaves them unchanged.
    if (returnVal == JFileChooser.APPROVE_OPTION)
    {
      File file = fc.getSelectedFile();
      frame.lastfilter = fc.getFileFilter();
      frame.turnierdatei = file.getPath();
      frame.lastturnier = frame.turnierdatei;
      frame.openTurnierfenster();
    }
    // Runs for both outcomes and resets the main window's cursor to parent.altcur.
    Merlin.frame.setCursor(parent.altcur);

  }

  /**
   * Needs ext and desc to hold at least anzfilter entries. An ext with fewer than two
   * ';'-separated parts, including an empty one, is passed as a single string; "a;b" instead
   * becomes two patterns under one description. The combined filter over all ext entries is added
   * last and kept in allfilter for preselection.
   */
  public void getfilter(JFileChooser fc)
  {
    TurnierFilter[] filter = new TurnierFilter[anzfilter];

    for (int i = 0; i < anzfilter; i++)
    {
      StringTokenizer to = new StringTokenizer(ext[i], ";");
      int help = to.countTokens();

      if (help < 2)
      filter[i] = new TurnierFilter(ext[i], desc[i]);
      else
      {
        String[] fiext = new String[help];
        for (int j = 0; j < help; j++)
          fiext[j] = to.nextToken();
        filter[i] = new TurnierFilter(fiext, desc[i]);
      }
      fc.addChoosableFileFilter(filter[i]);
    }
    allfilter = new TurnierFilter(ext);
    fc.addChoosableFileFilter(allfilter);

  }

}
