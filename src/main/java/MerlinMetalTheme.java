import java.awt.Font;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

/**
 * Class derived from DefaultMetalTheme.
 * <p>The Theme used by Merlin, allowing to save the fontsize1
 * and the fontsize2.</p>
 *
 */
public class MerlinMetalTheme
    extends DefaultMetalTheme
    {/**the control-FontUIResource*/
    public FontUIResource controlFont;
    /**the system-FontUIResource*/
    public FontUIResource systemFont;
    /**the user-FontUIResource*/
    public FontUIResource userFont;
    /**the small-FontUIResource*/
    public FontUIResource smallFont;
    /**the size of the default-text*/
    int fontsize1 = 12;
    /**the size of the small text*/
    int fontsize2 = 10;
    /**the theme-Id, used in the name of the profile file*/
    String themeid = getName();

    /**
     * constructor. it shall get the fontsize out of profile and initialize the
     * FontUIResources
     */
    MerlinMetalTheme()
        {super();
        // Sizes are read before the fonts are built, because each font keeps the size it was
        // created with. Changing a size later does not rebuild the fonts.
        getproperties();

        controlFont   = new FontUIResource("Dialog", Font.BOLD,fontsize1);
        systemFont    = new FontUIResource("Dialog", Font.PLAIN,fontsize1);
        userFont      = new FontUIResource("SansSerif", Font.PLAIN,fontsize1);
        smallFont     = new FontUIResource("Dialog", Font.PLAIN,fontsize2);
        }

    /**test whether the font-size is changeable*/
    public boolean getcanchange(){return true;}

    /**get the font-sizes out of the profile*/
    private void getproperties()
        {Properties prop=new Properties();
            try (InputStream stream=new FileInputStream("ini/themes_"+themeid+".ein"))
                {prop.load(stream);
                fontsize1=Integer.parseInt(prop.getProperty("fontnorm","12"));
                fontsize2=Integer.parseInt(prop.getProperty("fontsmal","10"));
                }
            catch (IOException ioe)
                {
                }
        }

    /**save the font-sizes to the profile*/
    public void saveproperties()
      {
      Properties prop=new Properties();
          try (OutputStream stream=new FileOutputStream("ini/themes_"+themeid+".ein"))
              {prop.setProperty("fontnorm",""+fontsize1);
              prop.setProperty("fontsmal",""+fontsize2);
              prop.store(stream, "");
              }
          catch (IOException ioe)
              {
              }
      }

    /**get the controlFont*/
    public FontUIResource getControlTextFont(){return controlFont;}
    /**get the systemFont*/
    public FontUIResource getSystemTextFont(){return systemFont;}
    /**get the userFont*/
    public FontUIResource getUserTextFont(){return userFont;}
    /**get the controlFont*/
    public FontUIResource getMenuTextFont(){return controlFont;}
    /**get the controlFont*/
    public FontUIResource getWindowTitleFont(){return controlFont;}
    /**get the smallFont*/
    public FontUIResource getSubTextFont(){return smallFont;}
    }
