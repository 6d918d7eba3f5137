/*
 * Saves two boolean settings of a ReadEin object as Java properties and reads them back into a new
 * ReadEin. Both methods use the keys readfirst and meld1, and each closes the stream it is given
 * when it finishes.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class ReadProperties {



    public void speicherProperties(OutputStream out,ReadEin rein) {

        Properties prop = new Properties();

        prop.setProperty("readfirst", rein.readfirst+"");
        prop.setProperty("meld1", rein.warnmeld1+"");

        try (out) {
            prop.store(out, "Merlin Einstellungen");
        } catch (IOException e) {

        }
    }

    public ReadEin loadProperties(InputStream stream) {

        Properties prop = new Properties();
        ReadEin rein = new ReadEin();


        try (stream) {

            prop.load(stream);
            String eins;
            boolean rb;

            eins=prop.getProperty("readfirst", "true");
            // Boolean treats only "true", in any letter case, as true, so stored text such as
            // "yes" or "1" loads as false.
            rb=(new Boolean(eins)).booleanValue();
            rein.readfirst=rb;


            eins=prop.getProperty("meld1", "false");
            rb=(new Boolean(eins)).booleanValue();
            rein.warnmeld1=rb;

        }

        catch (IOException e)
        {

        }

    return rein;
    }
}
