/*
 * Writes a ReinEin's build number and system name as properties and reads them back into a new
 * ReinEin under the keys fbuild and sysname. Each method closes the stream it receives.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class ReinProperties {


    public void speicherProperties(OutputStream out,ReinEin rein) {

        Properties prop = new Properties();

        prop.setProperty("fbuild", rein.firstbuild+"");
        prop.setProperty("sysname", rein.rechnername);

        try (out) {
            prop.store(out, "Merlin Einstellungen");
        } catch (Exception e) {

        }
    }

    public ReinEin loadProperties(InputStream stream) {

        Properties prop = new Properties();
        ReinEin rein = new ReinEin();


        try (stream) {

            prop.load(stream);
            String eins;

            // The default is used only when the key is absent; an empty value still reaches
            // parseInt.
            eins=prop.getProperty("fbuild", "10954");
            // Non-numeric text such as "12a" makes parseInt throw NumberFormatException, which
            // leaves this method because only IOException is caught.
            rein.firstbuild=Integer.parseInt(eins);

            eins=prop.getProperty("sysname", "");
            rein.rechnername=eins;
        }

        catch (IOException e)
        {

        }

    return rein;
    }
}
