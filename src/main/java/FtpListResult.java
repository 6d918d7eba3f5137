/*
 * Parses an FTP directory listing into parallel per-entry arrays and lets callers walk them with a
 * cursor. parseList chooses the Unix-style or DOS-style parser; both refill all seven arrays to
 * one length, and parseList resets the cursor to -1. Callers then loop on next(), which moves the
 * cursor one entry forward. They read the current entry through the getters and permission checks,
 * which all index the arrays at that cursor. A getter called before the first successful next()
 * indexes -1 and throws.
 */
import java.util.StringTokenizer;

public class FtpListResult {

    /**
     * Type codes stored in type[] by parseType or the DOS parser; getType() returns one of them.
     */
    public final static int DIRECTORY   = 1;
    public final static int FILE        = 2;
    public final static int LINK        = 3;
    public final static int BLK_DEV     = 4;
    public final static int CHAR_DEV    = 5;
    public final static int OTHERS      = 6;

    /**
     * Parallel arrays with one slot per listing entry, all allocated to the same length by
     * whichever parser ran last.
     */
    private int[]    type;
    private long[]   size;
    private String[] permission;
    private String[] owner;
    private String[] group;
    private String[] name;
    private String[] date;

    /**
     * Cursor into the arrays; it is -1 until next() first returns true.
     */
    private int index;

    private final boolean DEBUG = false;

    /**
     * Constructor
     */
    public FtpListResult() {
        index = -1;
    }

    /**
     * getFtBlkDev
     * @return int
     */
    public int getFtBlkDev() {
        // Returns the constant so callers can compare getType() against it through an instance.
        return BLK_DEV;
    }

    /**
     * getFtCharDev
     * @return int
     */
    public int getFtCharDev() {
        return CHAR_DEV;
    }

    /**
     * getFtFile
     * @return int
     */
    public int getFtFile() {
        return FILE;
    }

    /**
     * getFtDir
     * @return int
     */
    public int getFtDir() {
        return DIRECTORY;
    }

    /**
     * getFtLink
     * @return int
     */
    public int getFtLink() {
        return LINK;
    }

    /**
     * getDate
     * @return date
     */
    public String getDate() {
        return date[index];
    }

    /**
     * getGroup
     * @return group
     */
    public String getGroup() {
        return group[index];
    }

    /**
     * getName
     * @return String
     */
    public String getName() {
        return name[index];
    }

    /**
     * getOwner
     * @return owner
     */
    public String getOwner() {
        return owner[index];
    }

    /**
     * getPermission
     * @return String
     */
    public String getPermission() {
        return permission[index];
    }

    /**
     * getSize
     * @return long
     */
    public long getSize() {
        return size[index];
    }

    /**
     * getType
     * @return int
     */
    public int getType() {
        return type[index];
    }

    /**
     * ownerReadable
     * @return boolean
     */
    public boolean ownerReadable() {
        return isOwnerReadable();
    }

    /**
     * isOwnerReadable
     * @return boolean
     */
    public boolean isOwnerReadable() {
        // DOS entries have an empty permission string, so every check reports true for them.
        // Otherwise position 0 of the nine-character rwx string is tested: for "rw-r--r--" it is
        // 'r', so the owner can read.
        if (permission[index].equals(""))
            return true;
        return permission[index].charAt(0) != '-';
    }

    /**
     * ownerWritable
     * @return boolean
     */
    public boolean ownerWritable() {
        return isOwnerWritable();
    }

    /**
     * isOwnerWritable
     * @return boolean
     */
    public boolean isOwnerWritable() {
        if (permission[index].equals(""))
            return true;
        return permission[index].charAt(1) != '-';
    }

    /**
     * ownerExecutable
     * @return boolean
     */
    public boolean ownerExecutable() {
        return isOwnerExecutable();
    }

    /**
     * isOwnerExecutable
     * @return boolean
     */
    public boolean isOwnerExecutable() {
        if (permission[index].equals(""))
            return true;
        return permission[index].charAt(2) != '-';
    }

    /**
     * groupReadable
     * @return boolean
     */
    public boolean groupReadable() {
        return isGroupReadable();
    }

    /**
     * isGroupReadable
     * @return boolean
     */
    public boolean isGroupReadable() {
        if (permission[index].equals(""))
            return true;
        // Characters 3 to 5 hold the group's r, w and x flags.
        return permission[index].charAt(3) != '-';
    }

    /**
     * groupWritable
     * @return boolean
     */
    public boolean groupWritable() {
        return isGroupWritable();
    }

    /**
     * isGroupWritable
     * @return boolean
     */
    public boolean isGroupWritable() {
        if (permission[index].equals(""))
            return true;
        return permission[index].charAt(4) != '-';
    }

    /**
     * groupExecutable
     * @return boolean
     */
    public boolean groupExecutable() {
        return isGroupExecutable();
    }

    /**
     * isGroupExecutable
     * @return boolean
     */
    public boolean isGroupExecutable() {
        if (permission[index].equals(""))
            return true;
        return permission[index].charAt(5) != '-';
    }

    /**
     * globalReadable
     * @return boolean
     */
    public boolean globalReadable() {
        return isGlobalReadable();
    }

    /**
     * isGlobalReadable
     * @return boolean
     */
    public boolean isGlobalReadable() {
        if (permission[index].equals(""))
            return true;
        // Characters 6 to 8 hold the flags for all other users; for "rwxr-xr--", charAt(8) is '-',
        // so isGlobalExecutable gives false.
        return permission[index].charAt(6) != '-';
    }

    /**
     * globalWritable
     * @return boolean
     */
    public boolean globalWritable() {
        return isGlobalWritable();
    }

    /**
     * isGlobalWritable
     * @return boolean
     */
    public boolean isGlobalWritable() {
        if (permission[index].equals(""))
            return true;
        return permission[index].charAt(7) != '-';
    }

    /**
     * globalExecutable
     * @return boolean
     */
    public boolean globalExecutable() {
        return isGlobalExecutable();
    }

    /**
     * isGlobalExecutable
     * @return boolean
     */
    public boolean isGlobalExecutable() {
        if (permission[index].equals(""))
            return true;
        return permission[index].charAt(8) != '-';
    }

    /**
     * next
     * @return boolean
     */
    public boolean next() {
        // Before any parse, name is null; at the last slot the cursor stays put and false ends the
        // caller's loop. An empty array returns false at once, because -1 >= -1.
        if (name == null)
            return false;
        else if (index >= name.length - 1)
            return false;

        index ++;
        return true;
    }

    /**
     * parseList
     * @param listing String
     * @param system String
     */
    protected void parseList(String listing, String system) {
        // An empty listing returns before the cursor reset, so arrays and cursor from an earlier
        // parse stay as they were.
        if (listing.length() <= 0)
            return;

        index = -1;

        // Any system string not containing "windows", in any letter case, is parsed as Unix. A
        // first character that is not a Unix type letter means the first line is not an entry and
        // is skipped.
        if (system.toLowerCase().indexOf("windows") == -1) { // UNIX OR HYBRID
            char c = listing.charAt(0);
            if (c != 'd' && c != '-' && c != 'l' && c != 'b' && c != 'c')
                parseUnixList(listing, 1);
            else
                parseUnixList(listing, 0);
        }
        else { // DOS
        	char c = listing.charAt(0);
            // Even for Windows systems, a listing that starts with a Unix type letter is parsed as
            // Unix; anything else is read as DOS lines.
            if (c == 'd' || c == '-' || c == 'l' || c == 'b' || c == 'c')
            	parseUnixList(listing, 0);
            else
            	parseDosList(listing);
        }
    }

    /**
     * parseUnixList
     * @param listing String
     * @param skip number of leading lines to skip (0 or 1)
     */
    private void parseUnixList(String listing, int skip) {
        // The entry count excludes the skipped line; countLine also counts a final line that has
        // no '\n'.
        int size = countLine(listing) - skip;

        type       = new int[size];
        permission = new String[size];
        owner      = new String[size];
        group      = new String[size];
        this.size  = new long[size];
        name       = new String[size];
        date       = new String[size];

        int pos = 0;
        int nextPos = 0;
        String line = null;

        // With skip 1, parsing starts just past the first newline.
        pos = skip == 1 ? listing.indexOf('\n') + 1 : 0;

        for (int i = 0; i < size; i++) {
            // Each pass cuts one line at the next '\n' and moves pos past it.
            nextPos = listing.substring(pos).indexOf('\n');
            line = listing.substring(pos, pos + nextPos);
            pos += nextPos + 1;
            int dateLen = 3;
            StringTokenizer t = new StringTokenizer(line, " ");
            String tmp = t.nextToken();
            type[i] = parseType(tmp);
            permission[i] = parsePermission(tmp);
            t.nextToken(); // link count, not used
            owner[i] = t.nextToken();
            group[i] = t.nextToken();
            String devString = "";
            // Block and character devices carry an extra column before the size, kept in devString
            // as a fallback.
            if ((type[i] == BLK_DEV) || (type[i] == CHAR_DEV)) {
            	devString = t.nextToken();
            }
            date[i] = "";
            // If the token after the group is not a number, the line has no group column. The
            // group token held the size (or devString does, for devices), and the token just read
            // is the first date part. Group then becomes empty and only two more date tokens
            // follow. Example: "-rw-r--r-- 1 user 1234 Jan 5 12:00 a.txt" gives size 1234 and date
            // "Jan 5 12:00".
            try { this.size[i] = Long.parseLong((tmp = t.nextToken())); }
            catch (NumberFormatException e) {
            	try { this.size[i] = Long.parseLong(group[i]); }
                catch (NumberFormatException f) { this.size[i] = Long.parseLong(devString); }
            	date[i] = tmp + " ";
            	group[i] = "";
            	dateLen = 2;
            }
            // Date tokens are joined with single spaces, normally three, as in "Jan 5 12:00".
            for (int j = 0; j < dateLen; j++) {
                if (j > 0)
                	date[i] = date[i].concat(" ");
                date[i] = date[i].concat(t.nextToken());
            }

            // Switching the delimiter to '\n' returns the rest of the line, so names keep inner
            // spaces; trim drops the leading blank and any trailing '\r'.
            name[i] = t.nextToken("\n").trim();
           
            // Link names are cut at the last "->" to drop the target: "lnk -> /tmp/x" becomes
            // "lnk".
            if (type[i] == LINK) {
                int index = name[i].lastIndexOf("->");
                if (index > -1)
                    name[i] = name[i].substring(0, index).trim();
            }
        }
    }

    /**
     * Reads DOS-style lines: two date and time tokens, then "<DIR>" or a byte count, then the
     * name. Owner, group and permission stay empty.
     */
    private void parseDosList(String listing) {
    	int size = countLine(listing);
    	
        type       = new int[size];
        permission = new String[size];
        owner      = new String[size];
        group      = new String[size];
        this.size  = new long[size];
        name       = new String[size];
        date       = new String[size];

        int pos = 0;
        int nextPos = 0;
        String line = null;

        for (int i = 0; i < size; i++) {
            nextPos = listing.substring(pos).indexOf('\n');
            line = listing.substring(pos, pos + nextPos);
            pos += nextPos + 1;
            permission[i] = "";
            owner[i] = "";
            group[i] = "";
            StringTokenizer t = new StringTokenizer(line, " ");
            date[i] = "";
            for (int j = 0; j < 2; j++)
            	date[i] = date[i].concat(j > 0 ? " " : "").concat(t.nextToken());
            String tmp = t.nextToken();
            // Directories get size 0; any other token must be a plain number, or Long.parseLong
            // throws NumberFormatException.
            if (tmp.equals("<DIR>")) {
            	type[i] = DIRECTORY;
                this.size[i] = 0;
            }
            else {
            	type[i] = FILE;
            	this.size[i] = Long.parseLong(tmp);
            }
            
            name[i] = t.nextToken("\n").trim();
        }
	}

    /**
     * parseType
     * @param tmp String
     * @return int
     */
    private int parseType(String tmp) {
        int t = 0;
        // Any first character other than d, -, l, b or c yields OTHERS.
        char c = tmp.charAt(0);

        if (c == 'd')
            t = DIRECTORY;
        else if (c == '-')
            t = FILE;
        else if (c == 'l')
            t = LINK;
        else if (c == 'b')
            t = BLK_DEV;
        else if (c == 'c')
            t = CHAR_DEV;
        else
            t = OTHERS;

        return t;
    }

    /**
     * parsePermission
     * @param str String
     * @return String
     */
    private String parsePermission(String str) {
        // Drops the type letter, leaving for example "rwxr-xr-x" for the permission checks.
        return str.substring(1, str.length());
    }

    /**
     * countLine
     * @param str String
     * @return int
     */
    private int countLine(String str) {
        // Counts '\n' characters, plus one for trailing text after the last one: "a\nb" and
        // "a\nb\n" both give 2, and "" gives 0.
        int pos = 0;
        int nextPos = 0;
        int cnt = 0;

        while ((nextPos = str.substring(pos).indexOf("\n")) != -1){
            cnt++;
            pos += nextPos + 1;
        }

        if(str.substring(pos).length() > 0){
            cnt++;
        }

        return cnt;
    }

}
