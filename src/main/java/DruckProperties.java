/*
 * Saves a DruckEin settings object as a java.util.Properties text stream and rebuilds one from
 * such a stream. speicherProperties copies each setting into a string key, writes the set and
 * closes the stream. loadProperties reads the keys back, uses a built-in default for every key
 * that is absent, and returns a new DruckEin. The two methods share only the key names and value
 * encodings, so any key or encoding changed in one must be changed in the other for settings to
 * round-trip. Both methods close the stream they receive, so callers must not reuse it afterwards.
 */
import java.awt.Color;
import java.awt.Font;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.Vector;

/**
 * Holds no state: the instance only groups the save and load routines, so one object can serve any
 * number of calls.
 */
public class DruckProperties {

    /**
     * Nothing to set up, since neither method reads or writes instance fields.
     */
    public DruckProperties()
    {
    }

    /**
     * Writes every setting of mein under a fixed key and then stores the set to stream. Numbers
     * and booleans are turned into text by string concatenation, and colours by getRGB. Values
     * passed without concatenation, such as font names, colour names, texts, folder names and page
     * style strings, must be non-null, because Properties rejects a null value with a
     * NullPointerException before anything is written. Write errors are printed to standard error
     * and swallowed, so the caller gets no signal that saving failed.
     */
    public void speicherProperties(OutputStream stream, DruckEin mein)
    {
        Properties prop = new Properties();
        // The three header images each have a path, a print flag and a height. loadProperties
        // reads all nine back under the same keys.
        prop.setProperty("imagelinks", ""+mein.img1datei);
        prop.setProperty("imagecenter", ""+mein.img2datei);
        prop.setProperty("imagerechts", ""+mein.img3datei);
        prop.setProperty("imagelinksprint", ""+mein.img1print);
        prop.setProperty("imagecenterprint", ""+mein.img2print);
        prop.setProperty("imagerechtsprint", ""+mein.img3print);
        prop.setProperty("imagelinkshoch", ""+mein.img1hoch);
        prop.setProperty("imagecenterhoch", ""+mein.img2hoch);
        prop.setProperty("imagerechtshoch", ""+mein.img3hoch);
        // The 33 font slots are indexed 0 to 32, and the index is the key suffix, so fontname5,
        // fontstil5 and fontgros5 describe one slot. loadProperties loops over the same range.
        for (int i=0;i<33;i++)
        {
            prop.setProperty("fontname"+i, mein.fontname[i]);
            // The style is written as its integer value, the Font bit mask that loadProperties
            // also builds for defaults: for example 1 for bold, 2 for italic and 3 for both.
            prop.setProperty("fontstil"+i, mein.fontstil[i]+"");
            prop.setProperty("fontgros"+i, ""+mein.fontgroesse[i]);
        }
        prop.setProperty("randoben", ""+mein.randoben);        
        prop.setProperty("randlinks", ""+mein.randlinks);              
        prop.setProperty("randunten", ""+mein.randunten);               
        prop.setProperty("randrechts", ""+mein.randrechts);               
        // Four line spacings are written here and read back with defaults -1, 2, 0 and -1;
        // negative values are kept as written.
        for (int i=0;i<4;i++)
        {
            prop.setProperty("zeilenabstand"+i, ""+mein.zeilenabstand[i]);
        }
        prop.setProperty("ausgabe", ""+mein.ausgabe+"");
        prop.setProperty("spaltenabstand0", ""+mein.spaltenabstand[0]);
        prop.setProperty("spaltenabstand1", ""+mein.spaltenabstand[1]);
        // Colours are stored as the signed integer from getRGB, which includes the alpha byte.
        // Pure green, for example, becomes -16711936 (0xFF00FF00), and Integer.parseInt reads the
        // minus sign back.
        for (int i=0;i<4;i++)
        {
            prop.setProperty("fontcol"+i, mein.fontcol[i].getRGB()+"");
        }
        prop.setProperty("markierung0", ""+mein.markierung[0]);
        prop.setProperty("markierung1", ""+mein.markierung[1]);
        prop.setProperty("farbname0", mein.farbname[0]);
        prop.setProperty("farbname1", mein.farbname[1]);
        prop.setProperty("symbolfarbe", mein.farbesymbole+"");
        prop.setProperty("symbolfarbe2", mein.farbesymbole2+"");
        // Free texts such as the remark heading and the field separator are written as they are.
        // Properties.store escapes separators, line breaks and non-Latin-1 characters, so these
        // values survive load.
        prop.setProperty("bemerk", mein.bemerktext);
        prop.setProperty("trenner", mein.texttrenner);
        prop.setProperty("tmodus", mein.textmodus+"");
        // Seven flags for the first text export, indices 0 to 6. The second export uses the
        // trennert, tmodust and taust keys with the same layout.
        for (int i=0;i<7;i++)
        {
            prop.setProperty("taus"+i, mein.textaus[i]+"");
        }
        prop.setProperty("trennert", mein.texttrennert);        
        prop.setProperty("tmodust", mein.textmodust+"");        
        for (int i=0;i<7;i++)
        {
            prop.setProperty("taust"+i, mein.textaust[i]+"");
        }
        prop.setProperty("vuteam", mein.vugraphteam+"");
        prop.setProperty("vunamen", mein.vugraphspieler+"");
        prop.setProperty("ftpmodus", ""+mein.ftpmodus+"");
        prop.setProperty("ftpordner", ""+mein.ftpverzeichnis+"");
        // Ten folder names, indices 0 to 9, one key each. The array must hold at least ten
        // entries.
        prop.setProperty("vuordner0", mein.vugraphverzeichnis[0]);
        prop.setProperty("vuordner1", mein.vugraphverzeichnis[1]);
        prop.setProperty("vuordner2", mein.vugraphverzeichnis[2]);
        prop.setProperty("vuordner3", mein.vugraphverzeichnis[3]);
        prop.setProperty("vuordner4", mein.vugraphverzeichnis[4]);
        prop.setProperty("vuordner5", mein.vugraphverzeichnis[5]);
        prop.setProperty("vuordner6", mein.vugraphverzeichnis[6]);
        prop.setProperty("vuordner7", mein.vugraphverzeichnis[7]);
        prop.setProperty("vuordner8", mein.vugraphverzeichnis[8]);
        prop.setProperty("vuordner9", mein.vugraphverzeichnis[9]);
        for (int i=0;i<4;i++)
        {
            prop.setProperty("symbolcol"+i, mein.symbolfarbe[i].getRGB()+"");
        }
        // The fontcolhtml keys hold the HTML colour strings of symbolfarbehtml, not the fontcol
        // colours above. The key names must stay as they are to match loadProperties.
        for (int i=0;i<4;i++)
        {
            prop.setProperty("fontcolhtml"+i, mein.symbolfarbehtml[i]);
        }
        prop.setProperty("livemodus", mein.livemodus+"");
        prop.setProperty("liveklassen", mein.livealleklassen+"");
        // Three liveein blocks, keyed by block index 0 to 2. Each has its grouping flag, two
        // counts and four tooltip values. liveein[0] to liveein[2] and each tooltip array are
        // dereferenced directly, so all must be non-null.
        prop.setProperty("liveein0spalten", mein.liveein[0].spaltejegruppe+"");
        prop.setProperty("liveein0anzk", mein.liveein[0].anzkampfjespalte+"");
        prop.setProperty("liveein0anzt", mein.liveein[0].anzteamsjespalte+"");
        prop.setProperty("liveein0tool0", mein.liveein[0].tooltip[0]+"");
        prop.setProperty("liveein0tool1", mein.liveein[0].tooltip[1]+"");
        prop.setProperty("liveein0tool2", mein.liveein[0].tooltip[2]+"");
        prop.setProperty("liveein0tool3", mein.liveein[0].tooltip[3]+"");
        prop.setProperty("liveein1spalten", mein.liveein[1].spaltejegruppe+"");
        prop.setProperty("liveein1anzk", mein.liveein[1].anzkampfjespalte+"");
        prop.setProperty("liveein1anzt", mein.liveein[1].anzteamsjespalte+"");
        prop.setProperty("liveein1tool0", mein.liveein[1].tooltip[0]+"");
        prop.setProperty("liveein1tool1", mein.liveein[1].tooltip[1]+"");
        prop.setProperty("liveein1tool2", mein.liveein[1].tooltip[2]+"");
        prop.setProperty("liveein1tool3", mein.liveein[1].tooltip[3]+"");
        prop.setProperty("liveein2spalten", mein.liveein[2].spaltejegruppe+"");
        prop.setProperty("liveein2anzk", mein.liveein[2].anzkampfjespalte+"");
        prop.setProperty("liveein2anzt", mein.liveein[2].anzteamsjespalte+"");
        prop.setProperty("liveein2tool0", mein.liveein[2].tooltip[0]+"");
        prop.setProperty("liveein2tool1", mein.liveein[2].tooltip[1]+"");
        prop.setProperty("liveein2tool2", mein.liveein[2].tooltip[2]+"");
        prop.setProperty("liveein2tool3", mein.liveein[2].tooltip[3]+"");
        // The refresh time is held in milliseconds but saved in whole seconds. Integer division
        // drops the remainder, so 61500 ms is written as 61 and reloads as 61000 ms.
        prop.setProperty("liverefrash", ""+(mein.liverefrashtime/1000));
        prop.setProperty("printdirect", ""+mein.printdirect+"");
        prop.setProperty("anzscores", ""+mein.butleranzscores+"");
        prop.setProperty("anzboards", ""+mein.butleranzboards+"");
        prop.setProperty("butler", ""+mein.butler+"");      // Butler-Schnittstelle
        prop.setProperty("screen", ""+mein.screenein+"");      // Screen Format

        // flagspaar has keys 0 to 12 and flagsteam has keys 0 to 14, so the arrays must be at
        // least 13 and 15 long. The loop covers the shared range 0 to 9, and the extra entries are
        // written one by one below.
        for(int i=0;i<10;i++)
        {
            prop.setProperty("flagspaar"+i, ""+mein.flagspaar[i]);     // Paar
            prop.setProperty("flagsteam"+i, ""+mein.flagsteam[i]);     // Team
        }
        prop.setProperty("flagspaar10", ""+mein.flagspaar[10]);     // Paar
        prop.setProperty("flagspaar11", ""+mein.flagspaar[11]);     // Paar
        prop.setProperty("flagspaar12", ""+mein.flagspaar[12]);     // Paar
        prop.setProperty("flagsteam10", ""+mein.flagsteam[10]);     // Team
        prop.setProperty("flagsteam11", ""+mein.flagsteam[11]);     // Team
        prop.setProperty("flagsteam12", ""+mein.flagsteam[12]);     // Team
        prop.setProperty("flagsteam13", ""+mein.flagsteam[13]);     // Team
        prop.setProperty("flagsteam14", ""+mein.flagsteam[14]);     // Team

// ab hier weitere Zusatzeinstellungen
        prop.setProperty("hbild", mein.hintergrundbild);      // Hintergrundbild Seite
        // Page and table colours are stored as the raw strings held in mein. loadProperties uses a
        // question mark as the default for the page values and six-digit hex strings for the table
        // colours.
        prop.setProperty("hfarbe", mein.hintergrundfarbe);      // Hintergrundfarbe Seite
        prop.setProperty("hgtabelle", mein.hintergrundtabelle);      // Hintergrundfarbe Tabelle
        prop.setProperty("rfarbe", mein.rahmentabelle);      // Rahmenfarbe Tabelle
        prop.setProperty("rdick", ""+mein.tabellerahmen);      // Rahmenstärke Tabelle
        prop.setProperty("kopffarbe", mein.kopftabelle);      // Kopffarbe Tabelle
        prop.setProperty("skopffarbe", mein.schriftkopftabelle);      // Schriftfarbe Tabellenkopf
        prop.setProperty("stabelle", mein.schrifttabelle);      // Schriftfarbe Tabelle
        prop.setProperty("sltabelle", mein.schriftlinkstabelle);      // Schriftfarbe linker Bereich Tabelle
        prop.setProperty("slink", ""+mein.flaglinks);      // Links als Fettschrift
        prop.setProperty("slink2", ""+mein.flaglinks2);      // Links als Fettschrift
        prop.setProperty("slink3", ""+mein.flaglinks3);      // neue Linkdarstellung
        prop.setProperty("jsdat", mein.javascript);      // Javascriptdatei
        prop.setProperty("cssdat", mein.textformate);      // CSS Datei Textformate
        prop.setProperty("anh2", mein.datan2);      // Anhang 2 extra Datei
        prop.setProperty("anh3", mein.datan3);      // Anhang 3 extra Datei
        prop.setProperty("anh4", mein.datan4);      // Anhang 4 extra Datei
        prop.setProperty("anh5", mein.datan5);      // Anhang 5 extra Datei
        prop.setProperty("charset", mein.charset);      // Umlauteinstellung
        // dateianzeige entries 0 to 4 map one to one to keys seiteanzeige0 to seiteanzeige4.
        prop.setProperty("seiteanzeige0", ""+mein.dateianzeige[0]);      // Leerzeilen kürzen
        prop.setProperty("seiteanzeige1", ""+mein.dateianzeige[1]);      // Seite erstellen
        prop.setProperty("seiteanzeige2", ""+mein.dateianzeige[2]);      // Menue erstellen
        prop.setProperty("seiteanzeige3", ""+mein.dateianzeige[3]);      // Informationsseite erstellen
        prop.setProperty("seiteanzeige4", ""+mein.dateianzeige[4]);      // Qualifikationsseite erstellen
        prop.setProperty("inhaltseite", ""+mein.inhseite);      // Inhaltsver
        prop.setProperty("englisch", ""+mein.flagenglisch);      // englische Ausgabe
        prop.setProperty("WBFNeu", ""+mein.flagwbfneu);      // WBF Neuerungen
        // The doubledummy keys count from 1 while the array counts from 0, so doubledummy1 holds
        // index 0. loadProperties applies the same shift.
        prop.setProperty("doubledummy1", ""+mein.doubledummy[0]);      // Doubledummy generell
        prop.setProperty("doubledummy2", ""+mein.doubledummy[1]);      // Doubledummy Liveergebnisse
        prop.setProperty("doubledummy3", ""+mein.doubledummy[2]);      // Doubledummy Usergeneriert
        prop.setProperty("ausblendpro", ""+mein.ausblendpro);      // Ausblendzeit Wechsel Informationsseite
        prop.setProperty("ausblendplatz", ""+mein.ausblendplatz);      // Ausblendzeit Platzierungsseiten
        prop.setProperty("ausblendfirst", ""+mein.ausblendfirst);      // Ausblendzeit Laufscheschrift

        // The inner finally closes the stream even when store fails. A failure in either store or
        // close reaches the single catch, so the stream is never left open by this method.
        try 
        {
            try
            {
                prop.store(stream, "Merlin Einstellungen"); // speichern
            } finally
            {
                stream.close();
            }
        } catch (IOException e) 
        {
        	System.err.println("Speicher Ausgabeeinstellungen: "+e.getMessage());
        }
    }

    /**
     * Reads a settings stream and returns a new DruckEin filled from it, or null if reading or
     * closing the stream throws an IOException. Every key has a default, so an empty stream yields
     * a fully defaulted object. A value that is present but is not a valid integer makes
     * Integer.parseInt throw a NumberFormatException, which is not caught here. Boolean keys
     * accept any text and treat everything except a case-insensitive true as false.
     */
    public DruckEin loadProperties(InputStream stream)
    {
        Properties prop = new Properties();
        // Einstellungen laden
        try 
        {
            try
            {
                prop.load(stream);
            } finally
            {
                stream.close();
            }
            } catch (IOException e) 
        {
            System.err.println("Lade Ausgabeeinstellungen: "+e.getMessage());
            // Callers must check for null. No partial object is built when the stream cannot be
            // read.
            return null;
        }
        // The fresh DruckEin must supply the arrays and liveein entries filled below. They are
        // indexed directly, with the same sizes speicherProperties relies on.
        DruckEin mein = new DruckEin();
        // These index lists give the default point size for font slots without a stored value. Any
        // slot in none of them, and not special-cased below, falls back to 12.
        Vector gr14 = new Vector();
        gr14.add(new Integer(0));
        gr14.add(new Integer(5));
        gr14.add(new Integer(11));
        gr14.add(new Integer(16));
        gr14.add(new Integer(31));
        Vector gr18 = new Vector();
        gr18.add(new Integer(9));
        gr18.add(new Integer(21));
        Vector gr15 = new Vector();
        gr15.add(new Integer(10));
        gr15.add(new Integer(22));
        gr15.add(new Integer(23));
        gr15.add(new Integer(24));
        Vector gr13 = new Vector();
        gr13.add(new Integer(25));
        
        // Slots listed in fett default to bold and slots in italic default to italic. The two
        // lists share no index, so no slot defaults to bold italic.
        Vector fett = new Vector();
        fett.add(new Integer(0));
        fett.add(new Integer(1));
        fett.add(new Integer(5));
        fett.add(new Integer(6));
        fett.add(new Integer(9));
        fett.add(new Integer(11));
        fett.add(new Integer(12));
        fett.add(new Integer(16));
        fett.add(new Integer(17));
        fett.add(new Integer(21));
        fett.add(new Integer(22));
        Vector italic = new Vector();
        italic.add(new Integer(20));
        italic.add(new Integer(25));
        italic.add(new Integer(26));
        
        // stil is reused for each slot, first for the default style and then for the default size.
        int stil;
        
        for (int i=0;i<33;i++)
        {
            mein.fontname[i]=prop.getProperty("fontname"+i, "Arial");
            stil=0;
            // contains compares by value through Integer.equals, so the freshly boxed index
            // matches the listed one.
            if (fett.contains(new Integer(i))) stil = Font.BOLD;
            // OR keeps any bold bit already set. For example, slot 20 gets Font.ITALIC (2), slot 5
            // gets Font.BOLD (1), and slot 7 stays 0 (plain).
            if (italic.contains(new Integer(i))) stil = stil|Font.ITALIC;
            mein.fontstil[i] = Integer.parseInt(prop.getProperty("fontstil"+i, stil+""));
            // Size defaults are checked in sequence and the last match wins, but the lists are
            // disjoint. So slot 21 resolves to 18, slot 25 to 13, and slot 26, which is only
            // special-cased, to 9.
            stil=12;
            if (gr14.contains(new Integer(i))) stil=14;
            if (gr18.contains(new Integer(i))) stil=18;
            if (gr15.contains(new Integer(i))) stil=15;
            if (gr13.contains(new Integer(i))) stil=13;
            if (i==26) stil=9;
            if (i==27) stil=11;
            if (i==32) stil=10;
            if (i==30) stil=10;
            // A stored value always wins; the computed default matters only when the key is
            // absent.
            mein.fontgroesse[i] = Integer.parseInt(prop.getProperty("fontgros"+i, stil+""));
        }
        mein.img1datei = prop.getProperty("imagelinks", "");
        mein.img2datei = prop.getProperty("imagecenter", "");
        mein.img3datei = prop.getProperty("imagerechts", "");
        // Boolean.valueOf yields false for any text except a case-insensitive true, so an
        // unreadable print flag reads as false.
        mein.img1print = Boolean.valueOf(prop.getProperty("imagelinksprint", "false"));
        mein.img2print = Boolean.valueOf(prop.getProperty("imagecenterprint", "false"));
        mein.img3print = Boolean.valueOf(prop.getProperty("imagerechtsprint", "false"));
        // Standardhöhe 5 cm in Punkten
        mein.img1hoch = Integer.parseInt(prop.getProperty("imagelinkshoch", ""+Math.round(141.73228F)));
        // 141.73228 points is five centimetres at 72 points per inch. Math.round gives 142, the
        // default for each of the three image heights.
        mein.img2hoch = Integer.parseInt(prop.getProperty("imagecenterhoch", ""+Math.round(141.73228F)));
        mein.img3hoch = Integer.parseInt(prop.getProperty("imagerechtshoch", ""+Math.round(141.73228F)));
        // new Color(int) uses only the lower 24 bits and makes the colour opaque, so any alpha in
        // a stored value is dropped. The defaults are the getRGB integers of green and red,
        // alternating.
        mein.fontcol[0] = new Color(Integer.parseInt(prop.getProperty("fontcol0", Color.green.getRGB()+"")));
        mein.fontcol[1] = new Color(Integer.parseInt(prop.getProperty("fontcol1", Color.red.getRGB()+"")));
        mein.fontcol[2] = new Color(Integer.parseInt(prop.getProperty("fontcol2", Color.green.getRGB()+"")));
        mein.fontcol[3] = new Color(Integer.parseInt(prop.getProperty("fontcol3", Color.red.getRGB()+"")));
        mein.ausgabe = Integer.parseInt(prop.getProperty("ausgabe", "3")); // Standard 3
        // The margin defaults are 43 top, 28 bottom, 28 right and 71 left.
        mein.randoben = Integer.parseInt(prop.getProperty("randoben", "43"));        
        mein.randunten = Integer.parseInt(prop.getProperty("randunten", "28"));               
        mein.randrechts = Integer.parseInt(prop.getProperty("randrechts", "28"));               
        mein.randlinks = Integer.parseInt(prop.getProperty("randlinks", "71"));    
        mein.zeilenabstand[0] = Integer.parseInt(prop.getProperty("zeilenabstand0", "-1"));        
        mein.zeilenabstand[1] = Integer.parseInt(prop.getProperty("zeilenabstand1", "2"));        
        mein.zeilenabstand[2] = Integer.parseInt(prop.getProperty("zeilenabstand2", "0"));        
        mein.zeilenabstand[3] = Integer.parseInt(prop.getProperty("zeilenabstand3", "-1"));        
        mein.spaltenabstand[0] = Integer.parseInt(prop.getProperty("spaltenabstand0", "6"));        
        mein.spaltenabstand[1] = Integer.parseInt(prop.getProperty("spaltenabstand1", "6"));        
        mein.markierung[0] = Integer.parseInt(prop.getProperty("markierung0", "5"));        
        mein.markierung[1] = Integer.parseInt(prop.getProperty("markierung1", "6"));        
        mein.farbname[0] = prop.getProperty("farbname0", "grün");        
        mein.farbname[1] = prop.getProperty("farbname1", "rot");        
        // new Boolean parses like Boolean.valueOf: only a case-insensitive true gives true.
        mein.farbesymbole = new Boolean(prop.getProperty("symbolfarbe", "true"));        
        mein.farbesymbole2 = new Boolean(prop.getProperty("symbolfarbe2", "true"));        
        mein.vugraphteam = new Boolean(prop.getProperty("vuteam", "false"));        
        mein.vugraphspieler = new Boolean(prop.getProperty("vunamen", "true"));        
        mein.bemerktext = prop.getProperty("bemerk", "Bemerkungen");      
        mein.texttrenner = prop.getProperty("trenner", ";");      
        mein.textmodus = Integer.parseInt(prop.getProperty("tmodus", "0"));        
        // These are the default folder names for the ten vugraph slots. A stored empty string is
        // kept, because getProperty falls back to the default only when the key is absent.
        mein.vugraphverzeichnis[0]=prop.getProperty("vuordner0", "Einteilung");
        mein.vugraphverzeichnis[1]=prop.getProperty("vuordner1", "Durchgang");
        mein.vugraphverzeichnis[2]=prop.getProperty("vuordner2", "Zwischenstand");
        mein.vugraphverzeichnis[3]=prop.getProperty("vuordner3", "Ergebnis");
        mein.vugraphverzeichnis[4]=prop.getProperty("vuordner4", "Boardzettel");
        mein.vugraphverzeichnis[5]=prop.getProperty("vuordner5", "Kampfeinteilung");
        mein.vugraphverzeichnis[6]=prop.getProperty("vuordner6", "Sitzpositionen");
        mein.vugraphverzeichnis[7]=prop.getProperty("vuordner7", "Kampfergebnisse");
        mein.vugraphverzeichnis[8]=prop.getProperty("vuordner8", "Liveergebnisse");
        mein.vugraphverzeichnis[9]=prop.getProperty("vuordner9", "Ergebnisdiagram");
        // Text export flags 0 to 3 default to true and flags 4 to 6 default to false. The same
        // split is used for textaust below.
        for (int i=0;i<4;i++)
        {
            mein.textaus[i] = new Boolean(prop.getProperty("taus"+i, "true"));
        }
        for (int i=4;i<7;i++)
        {
            mein.textaus[i] = new Boolean(prop.getProperty("taus"+i, "false"));
        }
        mein.texttrennert = prop.getProperty("trennert", ";");      
        mein.textmodust = Integer.parseInt(prop.getProperty("tmodust", "0"));        
        for (int i=0;i<4;i++)
        {
            mein.textaust[i] = new Boolean(prop.getProperty("taust"+i, "true"));
        }
        for (int i=4;i<7;i++)
        {
            mein.textaust[i] = new Boolean(prop.getProperty("taust"+i, "false"));
        }
        mein.ftpmodus = Integer.parseInt(prop.getProperty("ftpmodus", "0"));        
        mein.ftpverzeichnis = prop.getProperty("ftpordner", "test");     
        // The symbolfarbe defaults are black, red, an orange-red of RGB 255,69,0 and a grey of
        // 100,100,100, each passed through getRGB to match the stored form.
        mein.symbolfarbe[0] = new Color(Integer.parseInt(prop.getProperty("symbolcol0", Color.black.getRGB()+"")));
        mein.symbolfarbe[1] = new Color(Integer.parseInt(prop.getProperty("symbolcol1", Color.red.getRGB()+"")));
        mein.symbolfarbe[2] = new Color(Integer.parseInt(prop.getProperty("symbolcol2", (new Color(255, 69, 0)).getRGB()+"")));
        mein.symbolfarbe[3] = new Color(Integer.parseInt(prop.getProperty("symbolcol3", (new Color(100, 100, 100)).getRGB()+"")));
        // The HTML colour strings are read independently of symbolfarbe. Nothing in this method
        // keeps the two sets in step.
        mein.symbolfarbehtml[0] = prop.getProperty("fontcolhtml0", "#000000");
        mein.symbolfarbehtml[1] = prop.getProperty("fontcolhtml1", "#ff0000");
        mein.symbolfarbehtml[2] = prop.getProperty("fontcolhtml2", "#ff4500");
        mein.symbolfarbehtml[3] = prop.getProperty("fontcolhtml3", "#494949");
        mein.livemodus = Integer.parseInt(prop.getProperty("livemodus", "0"));
        mein.livealleklassen = Integer.parseInt(prop.getProperty("liveklassen", "0"));       // nur offizielle Klassen im Livemodus
        // The three liveein blocks get the same defaults, except anzteamsjespalte of block 1,
        // which defaults to 20 instead of 0. Tooltip slot 3 defaults to 3 and the other slots to
        // 1.
        mein.liveein[0].spaltejegruppe = new Boolean(prop.getProperty("liveein0spalten", "true"));
        mein.liveein[0].anzkampfjespalte = Integer.parseInt(prop.getProperty("liveein0anzk", "0"));
        mein.liveein[0].anzteamsjespalte = Integer.parseInt(prop.getProperty("liveein0anzt", "0"));
        mein.liveein[0].tooltip[0] = Integer.parseInt(prop.getProperty("liveein0tool0", "1"));
        mein.liveein[0].tooltip[1] = Integer.parseInt(prop.getProperty("liveein0tool1", "1"));
        mein.liveein[0].tooltip[2] = Integer.parseInt(prop.getProperty("liveein0tool2", "1"));
        mein.liveein[0].tooltip[3] = Integer.parseInt(prop.getProperty("liveein0tool3", "3"));
        mein.liveein[1].spaltejegruppe = new Boolean(prop.getProperty("liveein1spalten", "true"));
        mein.liveein[1].anzkampfjespalte = Integer.parseInt(prop.getProperty("liveein1anzk", "0"));
        mein.liveein[1].anzteamsjespalte = Integer.parseInt(prop.getProperty("liveein1anzt", "20"));
        mein.liveein[1].tooltip[0] = Integer.parseInt(prop.getProperty("liveein1tool0", "1"));
        mein.liveein[1].tooltip[1] = Integer.parseInt(prop.getProperty("liveein1tool1", "1"));
        mein.liveein[1].tooltip[2] = Integer.parseInt(prop.getProperty("liveein1tool2", "1"));
        mein.liveein[1].tooltip[3] = Integer.parseInt(prop.getProperty("liveein1tool3", "3"));
        mein.liveein[2].spaltejegruppe = new Boolean(prop.getProperty("liveein2spalten", "true"));
        mein.liveein[2].anzkampfjespalte = Integer.parseInt(prop.getProperty("liveein2anzk", "0"));
        mein.liveein[2].anzteamsjespalte = Integer.parseInt(prop.getProperty("liveein2anzt", "0"));
        mein.liveein[2].tooltip[0] = Integer.parseInt(prop.getProperty("liveein2tool0", "1"));
        mein.liveein[2].tooltip[1] = Integer.parseInt(prop.getProperty("liveein2tool1", "1"));
        mein.liveein[2].tooltip[2] = Integer.parseInt(prop.getProperty("liveein2tool2", "1"));
        mein.liveein[2].tooltip[3] = Integer.parseInt(prop.getProperty("liveein2tool3", "3"));
        // Seconds from the file are turned back into milliseconds, so the default 60 gives 60000.
        // Any value above 2147483 seconds overflows int when multiplied.
        mein.liverefrashtime = Integer.parseInt(prop.getProperty("liverefrash","60"))*1000;           // Zeitanzeige für automatisches Aktualisieren
        mein.printdirect = new Boolean(prop.getProperty("printdirect", "true"));           // direktes Drucken nach Erstellen
        mein.butleranzscores = Integer.parseInt(prop.getProperty("anzscores","3"));           // Anzahl Tops bzw. Fancytops für Butlerpdf
        mein.butleranzboards = Integer.parseInt(prop.getProperty("anzboards","2"));           // Anzahl Bottoms für Butlerpdf
        mein.butler = new Boolean(prop.getProperty("butler", "true"));           // Benutzung der Butlerschnittstelle
        mein.screenein = new Boolean(prop.getProperty("screen", "false"));           // Bildschirm-Darstellung
        // Index 0 of both flag arrays defaults to false, and indices 1 to 9 default to true.
        mein.flagspaar[0] = new Boolean(prop.getProperty("flagspaar0", "false"));           // Paar
        mein.flagsteam[0] = new Boolean(prop.getProperty("flagsteam0", "false"));           // Team
        for(int i=1;i<10;i++)
        {
            mein.flagspaar[i] = new Boolean(prop.getProperty("flagspaar"+i, "true"));           // Paar
            mein.flagsteam[i] = new Boolean(prop.getProperty("flagsteam"+i, "true"));           // Team
        }
        // flagspaar ends at index 12 and flagsteam at index 14, matching the keys
        // speicherProperties writes. The reads are interleaved with the fade times, but each key
        // is independent, so their order does not matter.
        mein.flagspaar[10] = new Boolean(prop.getProperty("flagspaar10", "true"));           // Paar
        mein.flagspaar[11] = new Boolean(prop.getProperty("flagspaar11", "false"));           // Paar
        mein.flagspaar[12] = new Boolean(prop.getProperty("flagspaar12", "false"));           // Paar
        // The fade times default to 3, 40 and 3. They are stored as plain integers with no unit
        // conversion, unlike the refresh time.
        mein.ausblendplatz = Integer.parseInt(prop.getProperty("ausblendplatz", "3"));        // Ausblendzeit Information Platzierungsseiten
        mein.ausblendpro = Integer.parseInt(prop.getProperty("ausblendpro", "40"));        // Ausblendzeit Programeinblendung
        mein.ausblendfirst = Integer.parseInt(prop.getProperty("ausblendfirst", "3"));        // Ausblendzeit Delay Laufschrift
        mein.flagsteam[10] = new Boolean(prop.getProperty("flagsteam10", "true"));           // Team
        mein.flagsteam[11] = new Boolean(prop.getProperty("flagsteam11", "true"));           // Team
        mein.flagsteam[12] = new Boolean(prop.getProperty("flagsteam12", "true"));           // Team
        mein.flagsteam[13] = new Boolean(prop.getProperty("flagsteam13", "true"));           // Team
        mein.flagsteam[14] = new Boolean(prop.getProperty("flagsteam14", "true"));           // Team
        // A question mark is the default for the page background, script, style sheet and
        // attachment names, unlike the empty string used for the header images.
        mein.hintergrundbild = prop.getProperty("hbild", "?");           // Hintergrundbild Seite
        mein.hintergrundfarbe = prop.getProperty("hfarbe", "?");           // Hintergrundfarbe Seite
        mein.hintergrundtabelle = prop.getProperty("hgtabelle", "?");           // Hintergrundfarbe Tabelle
        // The table colours default to six-digit hex strings without a leading hash, while the
        // symbol colour strings above include one.
        mein.rahmentabelle = prop.getProperty("rfarbe", "000000");           // Rahmenfarbe Tabelle
        mein.tabellerahmen = Integer.parseInt(prop.getProperty("rdick","1"));           // Rahmenstärke Tabelle
        mein.kopftabelle = prop.getProperty("kopffarbe", "aaaaaa");           // Kopffarbe Tabelle
        mein.schriftkopftabelle = prop.getProperty("skopffarbe", "000000");           // Schriftfarbe Tabelelnkopf
        mein.schrifttabelle = prop.getProperty("stabelle", "000000");           // Schriftfarbe Tabelle
        mein.schriftlinkstabelle = prop.getProperty("sltabelle", "0000ff");           // Schriftfarbe linker Tabellenbereich
        mein.flaglinks = new Boolean(prop.getProperty("slink", "true"));           // erstellen von Links als fettdruck 0 Namen
        mein.flaglinks2 = new Boolean(prop.getProperty("slink2", "false"));           // erstellen von Links als fettdruck 1 Namen
        mein.flaglinks3 = new Boolean(prop.getProperty("slink3", "true"));           // Darstellung des Links über evtl über Symbol https://
        mein.javascript = prop.getProperty("jsdat","?");           // Javascript-Datei für html-Seiten
        mein.textformate = prop.getProperty("cssdat","?");           // CSS-Datei für html-Seiten
        mein.datan2 = prop.getProperty("anh2","?");           // Anhang 2 extra Datei
        mein.datan3 = prop.getProperty("anh3","?");           // Anhang 3 extra Datei
        mein.datan4 = prop.getProperty("anh4","?");           // Anhang 4 extra Datei
        mein.datan5 = prop.getProperty("anh5","?");           // Anhang 5 extra Datei
        // The charset name is only stored text here. This method does not check that it names a
        // supported encoding.
        mein.charset = prop.getProperty("charset","UTF-8");           // Umlauteinstellung
        // seiteanzeige0 to seiteanzeige4 fill dateianzeige 0 to 4. Entries 2 and 4 default to
        // false and the rest to true.
        mein.dateianzeige[0] = new Boolean(prop.getProperty("seiteanzeige0","true"));           // Leerzeilen unterdrücken
        mein.dateianzeige[1] = new Boolean(prop.getProperty("seiteanzeige1","true"));           // Seite erstellen
        mein.dateianzeige[2] = new Boolean(prop.getProperty("seiteanzeige2","false"));           // Menü erzeugen
        mein.dateianzeige[3] = new Boolean(prop.getProperty("seiteanzeige3","true"));           // Information Seite 0 erstellen
        mein.dateianzeige[4] = new Boolean(prop.getProperty("seiteanzeige4","false"));           // Qualifikationsseite erstellen
        mein.inhseite = Integer.parseInt(prop.getProperty("inhaltseite","0"));           // Inhalt
        mein.flagenglisch = new Boolean(prop.getProperty("englisch", "false"));                       // Erstellung englischer Ausgaben
        mein.flagwbfneu = new Boolean(prop.getProperty("WBFNeu", "false"));                       // Anwendung WBF Neuerungen
        // Keys doubledummy1 to doubledummy3 fill indices 0 to 2, the same shift speicherProperties
        // uses. The third defaults to 2 and the others to 1.
        mein.doubledummy[0] = Integer.parseInt(prop.getProperty("doubledummy1","1"));             // Doubledummy Allgemein
        mein.doubledummy[1] = Integer.parseInt(prop.getProperty("doubledummy2","1"));             // Doubledummy Liveergebnisse
        mein.doubledummy[2] = Integer.parseInt(prop.getProperty("doubledummy3","2"));             // Doubledummy
        // Each key written by speicherProperties has now been read back. A key added there needs a
        // matching read with a default here, or it is silently ignored on load.
        return mein;
    }    

}
