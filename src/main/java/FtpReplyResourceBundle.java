/*
 * Maps FTP command keys to arrays of single-digit strings, read as the expected first digits of
 * the server's reply. ListResourceBundle serves them through its key lookup. Keys with a trailing
 * space, such as "CWD ", must be looked up with that exact text. "PASS " allows 2 or 3, while
 * "RNFR " and "REST " allow only 3.
 */
import java.util.ListResourceBundle;

class FtpReplyResourceBundle extends ListResourceBundle {

    /**
     * Returns the shared static table itself.
     */
    public Object[][] getContents() { return cmdGrps; }

    static final Object[][] cmdGrps = {
        {"FTP_INIT", new String[] {"2"}},
        {"ACCT "   , new String[] {"2"}},
        {"APPE "   , new String[] {"1", "2"}},
        {"CDUP"    , new String[] {"2"}},
        {"CWD "    , new String[] {"2"}},
        {"DELE "   , new String[] {"2"}},
        {"LIST"    , new String[] {"1", "2"}},
        {"MKD "    , new String[] {"2"}},
        {"PASV"    , new String[] {"2"}},
        {"PASS "   , new String[] {"2", "3"}},
        {"PORT "   , new String[] {"2"}},
        {"PWD"     , new String[] {"2"}},
        {"QUIT"    , new String[] {"2"}},
        {"RETR "   , new String[] {"1", "2"}},
        {"RNFR "   , new String[] {"3"}},
        {"RNTO "   , new String[] {"2"}},
        {"REST "   , new String[] {"3"}},
        {"RMD "    , new String[] {"2"}},
        {"SITE "   , new String[] {"2"}},
        {"STOR "   , new String[] {"1", "2"}},
        {"SYST"    , new String[] {"2"}},
        {"TYPE "   , new String[] {"2"}},
        {"USER "   , new String[] {"3", "2"}}
    };

}
