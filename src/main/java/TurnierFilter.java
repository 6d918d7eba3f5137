/*
 * Decides which files a Swing file chooser shows and what label it gives the choice. Depending on
 * the constructor, the filter matches one extension, any of several extensions, or, when modus1 is
 * non-zero, one exact file name, always ignoring case. Directories pass first whenever modus is
 * true; otherwise they go through the same test as files.
 */
import java.io.File;

import javax.swing.filechooser.FileFilter;

public class TurnierFilter extends FileFilter {

    /**
     * extansion holds a single lowercased extension or file name. The array constructors set it to
     * the empty literal and keep the list in extan instead.
     */
    String extansion, extan[];
    String descript;
    boolean modus = true;
    int modus1 = 0;

    TurnierFilter(String ext, String desc) {
        extansion = ext.toLowerCase();
        descript = desc + " (*." + extansion + ")";
    }

    TurnierFilter(String ext, String desc, int moi) {
        extansion = ext.toLowerCase();
        descript = desc;
        modus1 = moi;
    }

    TurnierFilter(String[] ext, String desc) {
        extansion = "";
        extan = new String[ext.length];
        extan = ext;
        // Example: {"tur", "TVG"} with "Turniere" gives "Turniere (*.tur; *.tvg)".
        descript = desc + " (*." + extan[0].toLowerCase();
        for (int i = 1; i < extan.length; i++) {
            descript = descript + "; *." + extan[i].toLowerCase();
        }
        descript = descript + ")";
    }

    TurnierFilter(String[] ext) {
        extansion = "";
        extan = new String[ext.length];
        extan = ext;
        descript = "Alle Turniere";
    }

    TurnierFilter(String ext, boolean mo) {
        extansion = ext.toLowerCase();
        modus = mo;
        descript = "";
    }

    //Accept directories (if modus) and files with matching extension or name--
    public boolean accept(File f) {
        if (f.isDirectory() && this.modus) {
            return true;
        }
        if (modus1 == 0) {
            String exten = getExtension(f);

            // An empty extansion set by the array constructors selects the list branch. A file
            // without an extension falls through to false.
            if (extansion != "") {
                if (exten != null) {
                    if (exten.equals(extansion)) {
                        return true;
                    } else {
                        return false;
                    }
                }
            } else {
                if (exten != null) {
                    for (int i = 0; i < extan.length; i++) {
                        if (exten.equals(extan[i].toLowerCase())) {
                            return true;
                        }
                    }
                }
            }
        }
        else {
            // Name mode: the whole lowercased file name must equal extansion, so "Turnier.ini"
            // passed in matches a file named turnier.ini.
            if (extansion.equals(getName(f))) {
                return true;
            }
        }
        return false;
    }

    //The description of this filter--------------------------------------------
    public String getDescription() {
        return descript;
    }

    //return the name of a file-----------------------------------------------------
    public static String getName(File f) {
        String ext = null;
        String s = f.getName();
        int i = s.lastIndexOf('/');

        if (i > 0 && i < s.length() - 1) {
            ext = s.substring(i + 1).toLowerCase();
        }
        else {
            ext = s.toLowerCase();
        }
        return ext;
    }

    //return the extension of a file-----------------------------------------------------
    public static String getExtension(File f) {
        String ext = null;
        String s = f.getName();
        // Only a dot that is neither first nor last counts: "a.Tur" gives "tur", while ".tur" and
        // "a." give null.
        int i = s.lastIndexOf('.');

        if (i > 0 && i < s.length() - 1) {
            ext = s.substring(i + 1).toLowerCase();
        }
        return ext;
    }
}
