/*
 * Fetches cup tournament data from the server over a line-based text protocol and turns the
 * replies into MinTur, PTurnier, PKlasse and round-number objects. Each request sent here follows
 * the same exchange: send one command line, read a status line that must be exactly OK (only the
 * club search accepts any line starting with OK), then read payload lines until one starting with
 * END, which may read END NO PERMISSION. getTurNumbers, getIDs and getFromID send several such
 * requests in turn over one connection and close it only at the end. The private getMatchNrs and
 * getBoardIDs helpers leave the connection open on success and close it themselves before throwing
 * a status, permission or parse error. Failures reach the caller as DBVException, with an
 * ErrorType chosen by the kind of failure.
 */
package de.fenvarex.turnier.asynctourbridge;

import de.fenvarex.common.ConnectionManager;
import de.fenvarex.common.DBVException;
import de.fenvarex.common.DBVLogable;
import de.fenvarex.common.MinClub;
import de.fenvarex.common.MinTur;
import de.fenvarex.turnier.upload.DBVUploadClient;
import de.fenvarex.turnier.upload.IKlasse;
import de.fenvarex.turnier.upload.UplTurnier;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods, and the private constructor keeps it from being instantiated.
 */
public final class DBVPokalClient extends DBVUploadClient {
    
    private DBVPokalClient(){}

    /**
     * Asks for the tournaments of club cl.Nr with SEARCHPOKAL and returns one MinTur per payload
     * line, in reply order, so an empty payload gives an empty array. All lines are read and the
     * connection is closed before any parsing starts, so a malformed line fails after the
     * connection has already been released.
     */
    public static MinTur[] getOpenTurs(MinClub cl){
        ConnectionManager connector = initsocket();
        try{
            connector.println("SEARCHPOKAL " + cl.Nr);
            String k = connector.readLine();
            // Any status not starting with OK becomes RESPERROR carrying the server's text.
            if(!k.startsWith("OK")){
                    connector.closeConn();
                    throw new DBVException(DBVLogable.ErrorType.RESPERROR,k);
            }
            ArrayList<String> initarr = new ArrayList<String>();
            k = connector.readLine();
            while(!k.startsWith("END")){
                    initarr.add(k);
                    k = connector.readLine();
            }
            connector.closeConn();

            List<MinTur> re=new ArrayList<MinTur>();
            for (String s : initarr) {
              // The line is split on quotes so the unquoted head can be tokenized apart from the
              // name. For TUR 17 305 1 X "Cup" the head tokens are TUR, 17, 305, 1 and X, which
              // give ID 17, club 305 and status byte 1.
              String[] anf=s.split("\"");
              String[] spl=anf[0].split("\\s+");
              MinTur t=new MinTur();
              t.setID(Long.parseLong(spl[1]));
              // The name is everything between the first and the last quote, so any quotes inside
              // it are kept.
              t.setName(s.substring(s.indexOf("\"")+1,s.lastIndexOf("\"")));
              t.setClub(Integer.parseInt(spl[2]));
              t.setLive(MinTur.Status.getByByte(Byte.parseByte(spl[3])));
              // With exactly four quote-separated pieces the date stays empty. Otherwise the date
              // is the unquoted head with the rebuilt TUR, ID, club and status prefix removed,
              // which in the example above leaves the text after the status.
              t.setSQLDatum((anf.length == 4)?"":anf[0].replace("TUR "+t.getID()+" "+t.getClub()+" "+spl[3]+" ", ""));
              re.add(t);
            }
            MinTur[] ret = new MinTur[re.size()];
            re.toArray(ret);
            return ret;
        }catch(DBVException d){
            throw d;
        }catch(IOException e){
            throw new DBVException(DBVLogable.ErrorType.CONNERROR, e);
        }catch(NullPointerException e){
            closeQuietly(connector);
            throw new DBVException(DBVLogable.ErrorType.CONNERROR,"Kommunikationsfehler bei Verbindung mit dem Server");
        }catch(Exception e){
            throw new DBVException(DBVLogable.ErrorType.CONNERROR,e);
        }
    }

    /**
     * Fills tur from the index lines returned by LoadTurIndex(ID), choosing the field by the first
     * whitespace token of each line. The value is the trimmed text after a fixed offset, which for
     * most keywords equals the keyword's length. Lines with unknown keywords are ignored.
     */
    public static void InitTurIDs(UplTurnier tur, long ID){
        String[] arr = LoadTurIndex(ID).toArray(new String[]{});
        tur.setID(ID);
        // Only an object whose runtime class is exactly PTurnier is marked as not new, because
        // subclasses fail the getClass comparison.
        if (tur.getClass() == PTurnier.class) ((PTurnier) tur).setNewTur(false);
        for (String s : arr) {
          switch(s.split("\\s")[0]){
            case "NAME":tur.setName(s.substring(4).trim());break;
            case "CLUB":tur.setClub(Integer.parseInt(s.substring(4).trim()));break;
            case "DATE":tur.setSQLDatum(s.substring(4).trim());break;
            case "DAYS":tur.Tage=Integer.parseInt(s.substring(4).trim());break;
            case "SEC":tur.Seclvl=Byte.parseByte(s.substring(4).trim());break;
            case "ART":tur.setTyp(MinTur.Art.fromString(s.substring(3).trim()));break;
            case "CAT":tur.setEbene(MinTur.Kategorie.fromString(s.substring(3).trim()));break;
            case "LIVE":tur.setLive(MinTur.Status.getByByte(Byte.parseByte(s.substring(4).trim())));break;
            case "CLASS":tur.AnzKlassen=Integer.parseInt(s.substring(5).trim());break;
            case "USER":tur.Uploader=s.substring(4).trim();break;
            case "FLAG":tur.Flag=Integer.parseInt(s.substring(4).trim());break;
            // CLS hands the whole line, keyword included, to PKlasse.GetByDownload.
            case "CLS":tur.setKlasse(PKlasse.GetByDownload(s));break;
          }
        }
    }

/**
 * Downloads the participants of class number klnr of pt, sending that class's ID in the PLY
 * request, and adds each payload line to that class as a CompoundTU. pt.getByNr(klnr) is evaluated
 * before the try block, so any exception it throws is not mapped to a DBVException.
 */
public static void getTeilnehmer(PTurnier pt, int klnr){
            ConnectionManager connector=mayConnect();
            // Fails with CONNERROR before anything is sent when mayConnect gives no connection or
            // one that is not connected.
            if(connector == null || !connector.isConnected()) throw new DBVException(DBVLogable.ErrorType.CONNERROR,"Keine Verbindung m" + (char) 195 + (char) 182 + "glich");
            connector.println("GET TUR " + pt.getID() + " PLY "+pt.getByNr(klnr).getID());
            try{
                String k = connector.readLine();
                // The status must be exactly OK. A reply containing EXIST means the item is
                // unknown and becomes NOTEXISTING, and any other reply becomes RESPERROR with its
                // text.
                if(!k.equals("OK")){
                    if (k.contains("EXIST")){connector.closeConn();throw new DBVException(DBVLogable.ErrorType.NOTEXISTING,"");}
                    else{
                    connector.closeConn();
                    throw new DBVException(DBVLogable.ErrorType.RESPERROR,k);}
                }
                ArrayList<String> initarr = new ArrayList<String>();
                k = connector.readLine();
                while(!k.startsWith("END")){
                    initarr.add(k);
                    k = connector.readLine();
                }
                // The connection is released before the participants are built, so parse errors
                // occur with the connection already closed.
                connector.closeConn();
                for (String s : initarr) {
                pt.addCTU(CompoundTU.GetByDownload(s),klnr,false);
                }
                // The NO PERMISSION terminator is checked only after the entries are added, so pt
                // keeps every line that came before it.
                if(k.equals("END NO PERMISSION")){
                    throw new DBVException(DBVLogable.ErrorType.PERMISSION,"");
                }
            }catch(DBVException d){
                throw d;
            }catch(IOException e){
                throw new DBVException(DBVLogable.ErrorType.CONNERROR, e);
            }catch(NullPointerException e){
                closeQuietly(connector);
                throw new DBVException(DBVLogable.ErrorType.CONNERROR,"Kommunikationsfehler bei Verbindung mit dem Server");
            }catch(Exception e){
                throw new DBVException(DBVLogable.ErrorType.CONNERROR,e);
            }   
    }

/**
 * Loads class ID of tournament tID by initializing a temporary PTurnier from the CLS reply and
 * returning its first class. If the reply defines no class, get(0) throws
 * IndexOutOfBoundsException, which the last catch turns into CONNERROR.
 */
public static PKlasse GetCls(long tID, long ID) throws DBVException{
            ConnectionManager connector=mayConnect();
            if(connector == null || !connector.isConnected())throw new DBVException(DBVLogable.ErrorType.CONNERROR,"Keine Verbindung m" + (char) 195 + (char) 182 + "glich");
            connector.println("GET TUR " + tID + " CLS " + ID);
            PTurnier ret = new PTurnier(tID);
            try{
                String k = connector.readLine();
                if(!k.equals("OK")){
                    if (k.contains("EXIST")){connector.closeConn();throw new DBVException(DBVLogable.ErrorType.NOTEXISTING,"");}
                    else{
                    connector.closeConn();
                    throw new DBVException(DBVLogable.ErrorType.RESPERROR,k);}
                }
                ArrayList<String> initarr = new ArrayList<String>();
                k = connector.readLine();
                while(!k.startsWith("END")){
                    initarr.add(k);
                    k = connector.readLine();
                }
                // The END line itself is appended so Initialize also receives the terminator.
                initarr.add(k);
                connector.closeConn();
                ret.Initialize(initarr);
                if(k.equals("END NO PERMISSION")){
                    ret.allowed=false;
                }
                return(PKlasse)ret.getKlassen().get(0);
            }catch(DBVException d){
                throw d;
            }catch(IOException e){
                throw new DBVException(DBVLogable.ErrorType.CONNERROR, e);
            }catch(NullPointerException e){
                closeQuietly(connector);
                throw new DBVException(DBVLogable.ErrorType.CONNERROR,"Kommunikationsfehler bei Verbindung mit dem Server");
            }catch(Exception e){
                throw new DBVException(DBVLogable.ErrorType.CONNERROR,e);
            }   
    }

/**
 * Downloads tournament tID in full with one GET TUR request and initializes a new PTurnier from
 * all payload lines plus the terminator. A NO PERMISSION terminator does not throw here: the
 * tournament is still returned, with allowed set to false.
 */
public static PTurnier getTur(long tID) throws DBVException{
        ConnectionManager connector=mayConnect();
        if(connector == null || !connector.isConnected()) throw new DBVException(DBVLogable.ErrorType.CONNERROR,"Keine Verbindung m" + (char) 195 + (char) 182 + "glich");
    
        connector.println("GET TUR " + tID);
        PTurnier ret=new PTurnier(tID);
        try{
            String k = connector.readLine();
            if(!k.equals("OK")){
                if (k.contains("EXIST")){connector.closeConn();throw new DBVException(DBVLogable.ErrorType.NOTEXISTING,"");}
                else{
                connector.closeConn();
                throw new DBVException(DBVLogable.ErrorType.RESPERROR,k);}
            }
            ArrayList<String> initarr = new ArrayList<String>();
            k = connector.readLine();
            while(!k.startsWith("END")){
                initarr.add(k);
                k = connector.readLine();
            }
            initarr.add(k);
            connector.closeConn();
            ret.Initialize(initarr);
            if(k.equals("END NO PERMISSION")){
                ret.allowed=false;
            }
            return ret;
        }catch(DBVException d){
            throw d;
        }catch(IOException e){
            throw new DBVException(DBVLogable.ErrorType.CONNERROR, e);
        }catch(NullPointerException e){
            closeQuietly(connector);
            throw new DBVException(DBVLogable.ErrorType.CONNERROR,"Kommunikationsfehler bei Verbindung mit dem Server");
        }catch(Exception e){
            throw new DBVException(DBVLogable.ErrorType.CONNERROR,e);
        }   
    }

public static RndIDInformation.RndInfo getTurNumbers(long turID, long klID, int rnd){
        ConnectionManager connector=mayConnect();
        if(connector==null || !connector.isConnected()) throw new DBVException(DBVLogable.ErrorType.CONNERROR,"Keine Verbindung m" + (char) 195 + (char) 182 + "glich");
        
        // The RndInfo is created for rnd, and both helpers read its Rnd field to build
        // round-specific requests.
        RndIDInformation.RndInfo ret = new RndIDInformation.RndInfo(rnd);
        // Boards are requested before matches on the same open connection. The connection is
        // closed below only when both calls succeed, because on their error paths the helpers
        // close it before throwing.
        getBoardIDs(turID, klID, ret, connector);
        getMatchNrs(turID, klID, ret, connector);
        try{
            connector.closeConn();
        }catch(IOException e){
            throw new DBVException(DBVLogable.ErrorType.CONNERROR,e);
        }
        return ret;
}

/**
 * Works like getTurNumbers but covers all rounds of class klID and fills an RndIDInformation,
 * requesting matches before boards.
 */
public static RndIDInformation getIDs(long turID, long klID){
        ConnectionManager connector=mayConnect();
        if(connector == null || !connector.isConnected()) throw new DBVException(DBVLogable.ErrorType.CONNERROR,"Keine Verbindung m" + (char) 195 + (char) 182 + "glich");
        
        RndIDInformation ret = new RndIDInformation();
        getMatchNrs(turID, klID, ret, connector);
        getBoardIDs(turID, klID, ret, connector);
        
        try{
            connector.closeConn();
        }catch(IOException e){
            throw new DBVException(DBVLogable.ErrorType.CONNERROR,e);
        }
        return ret;
}

private static void getMatchNrs(long turID, long klID, RndIDInformation todo, ConnectionManager connector){
        connector.println("GET TUR " + turID + " MTC " + klID);
        
        try{
            String k = connector.readLine();
            if(!k.equals("OK")){
                if (k.contains("EXIST")){connector.closeConn();throw new DBVException(DBVLogable.ErrorType.NOTEXISTING,"");}
                else{
                connector.closeConn();
                throw new DBVException(DBVLogable.ErrorType.RESPERROR,k);}
            }
            k = connector.readLine();
            while(!k.startsWith("END")){
                int nr = Integer.parseInt(k.split("\\s+")[9]);
                todo.addMatch(Integer.parseInt(k.split("\\s+")[2]), nr);
                k = connector.readLine();
            }
            if(k.equals("END NO PERMISSION")){
                connector.closeConn();
                throw new DBVException(DBVLogable.ErrorType.PERMISSION,"");
            }
            todo.sort();
         }catch(DBVException d){
            throw d;
        }catch(IOException e){
            throw new DBVException(DBVLogable.ErrorType.CONNERROR, e);
        }catch(NullPointerException e){
            closeQuietly(connector);
            throw new DBVException(DBVLogable.ErrorType.CONNERROR,"Kommunikationsfehler bei Verbindung mit dem Server");
        }catch(Exception e){
            // Other failures, such as a non-numeric field, also close the connection before being
            // wrapped as CONNERROR.
            closeQuietly(connector);
            throw new DBVException(DBVLogable.ErrorType.CONNERROR,e);
        }
}

/**
 * Sends a BOA request and passes the third and fourth whitespace tokens of each payload line to
 * addBoard, so a line whose tokens 2 and 3 are 4 and 1207 calls addBoard(4, 1207). It follows the
 * same status, terminator and close rules as getMatchNrs.
 */
private static void getBoardIDs(long turID, long klID, RndIDInformation todo, ConnectionManager connector){
    connector.println("GET TUR " + turID + " BOA " + klID);
        
        try{
            String k = connector.readLine();
            if(!k.equals("OK")){
                if (k.contains("EXIST")){connector.closeConn();throw new DBVException(DBVLogable.ErrorType.NOTEXISTING,"");}
                else{
                connector.closeConn();
                throw new DBVException(DBVLogable.ErrorType.RESPERROR,k);}
            }
            k = connector.readLine();
            while(!k.startsWith("END")){
                int nr = Integer.parseInt(k.split("\\s+")[3]);
                todo.addBoard(Integer.parseInt(k.split("\\s+")[2]), nr);
                k = connector.readLine();
            }
            if(k.equals("END NO PERMISSION")){
                connector.closeConn();
                throw new DBVException(DBVLogable.ErrorType.PERMISSION,"");
            }
            todo.sort();
        }catch(DBVException d){
            throw d;
        }catch(IOException e){
            throw new DBVException(DBVLogable.ErrorType.CONNERROR, e);
        }catch(NullPointerException e){
            closeQuietly(connector);
            throw new DBVException(DBVLogable.ErrorType.CONNERROR,"Kommunikationsfehler bei Verbindung mit dem Server");
        }catch(Exception e){
            closeQuietly(connector);
            throw new DBVException(DBVLogable.ErrorType.CONNERROR,e);
        } 
    }

private static void getMatchNrs(long turID, long klID, RndIDInformation.RndInfo todo, ConnectionManager connector){
        connector.println("GET TUR " + turID + " MTC " + klID + " " + todo.Rnd);
        
        try{
            String k = connector.readLine();
            if(!k.equals("OK")){
                if (k.contains("EXIST")){connector.closeConn();throw new DBVException(DBVLogable.ErrorType.NOTEXISTING,"");}
                else{
                connector.closeConn();
                throw new DBVException(DBVLogable.ErrorType.RESPERROR,k);}
            }
            k = connector.readLine();
            while(!k.startsWith("END")){
                int nr = Integer.parseInt(k.split("\\s+")[9]);
                todo.addMatch(nr);
                k = connector.readLine();
            }
            if(k.equals("END NO PERMISSION")){
                connector.closeConn();
                throw new DBVException(DBVLogable.ErrorType.PERMISSION,"");
            }
            todo.sort();
         }catch(DBVException d){
            throw d;
        }catch(IOException e){
            throw new DBVException(DBVLogable.ErrorType.CONNERROR, e);
        }catch(NullPointerException e){
            closeQuietly(connector);
            throw new DBVException(DBVLogable.ErrorType.CONNERROR,"Kommunikationsfehler bei Verbindung mit dem Server");
        }catch(Exception e){
            closeQuietly(connector);
            throw new DBVException(DBVLogable.ErrorType.CONNERROR,e);
        }
}
private static void getBoardIDs(long turID, long klID, RndIDInformation.RndInfo todo, ConnectionManager connector){
        connector.println("GET TUR " + turID + " BOA " + klID + " " + todo.Rnd);
        
        try{
            String k = connector.readLine();
            if(!k.equals("OK")){
                if (k.contains("EXIST")){connector.closeConn();throw new DBVException(DBVLogable.ErrorType.NOTEXISTING,"");}
                else{
                connector.closeConn();
                throw new DBVException(DBVLogable.ErrorType.RESPERROR,k);}
            }
            k = connector.readLine();
            while(!k.startsWith("END")){
                int nr = Integer.parseInt(k.split("\\s+")[3]);
                todo.addBoard(nr);
                k = connector.readLine();
            }
            if(k.equals("END NO PERMISSION")){
                connector.closeConn();
                throw new DBVException(DBVLogable.ErrorType.PERMISSION,"");
            }
            todo.sort();
         }catch(DBVException d){
            throw d;
        }catch(IOException e){
            throw new DBVException(DBVLogable.ErrorType.CONNERROR, e);
        }catch(NullPointerException e){
            closeQuietly(connector);
            throw new DBVException(DBVLogable.ErrorType.CONNERROR,"Kommunikationsfehler bei Verbindung mit dem Server");
        }catch(Exception e){
            closeQuietly(connector);
            throw new DBVException(DBVLogable.ErrorType.CONNERROR,e);
        }
}
        
/**
 * Builds a tournament in two passes over one connection. An INDEX request initializes the
 * tournament and its classes, then one MTC request per class gathers match lines that are fed to a
 * second Initialize call on the same PTurnier. The first Initialize must therefore define the
 * classes, because the loop iterates over them.
 */
public static PTurnier getFromID(long turID){
    ConnectionManager connector=mayConnect();
    if(connector == null || !connector.isConnected()) throw new DBVException(DBVLogable.ErrorType.CONNERROR,"Keine Verbindung m" + (char) 195 + (char) 182 + "glich");
        connector.println("GET TUR " + turID + " INDEX");
        PTurnier ret=new PTurnier(turID);
        try{
            String k = connector.readLine();
            if(!k.equals("OK")){
                if (k.contains("EXIST")){connector.closeConn();throw new DBVException(DBVLogable.ErrorType.NOTEXISTING,"");}
                else{
                    connector.closeConn();
                    throw new DBVException(DBVLogable.ErrorType.RESPERROR,k);}
            }
            ArrayList<String> initarr = new ArrayList<String>();
            k = connector.readLine();
            while(!k.startsWith("END")){
                    initarr.add(k);
                    k = connector.readLine();
            }
            // Appending the terminator lets Initialize see the end of the index reply.
            initarr.add(k);
            ret.Initialize(initarr);
            // The list is reused for the match lines, and clearing it keeps the index lines from
            // being passed in a second time.
            initarr.clear();
            // Collect the match lines of every class and initialize them in one go
            for(IKlasse kl : ret.getKlassen()){
                    connector.println("GET TUR " + turID + " MTC " + kl.getID());
                    k = connector.readLine();
                    // Each class reply gets the same status check, and a failure partway through
                    // throws away every match gathered so far.
                    if(!k.equals("OK")){
                        if (k.contains("EXIST")){connector.closeConn();throw new DBVException(DBVLogable.ErrorType.NOTEXISTING,"");}
                        else{
                            connector.closeConn();
                            throw new DBVException(DBVLogable.ErrorType.RESPERROR,k);}
                    }
                    k = connector.readLine();
                    while(!k.startsWith("END")){
                        initarr.add(k);
                        k = connector.readLine();
                    }
            }
            // Only the last terminator read is appended: the one from the final class, or the
            // index reply's END when there are no classes. That same line alone decides allowed
            // below.
            initarr.add(k);
            connector.closeConn();
            ret.Initialize(initarr);
            if(k.equals("END NO PERMISSION")){
                ret.allowed=false;
            }
            return ret;
        }catch(DBVException d){
            throw d;
        }catch(IOException e){
            throw new DBVException(DBVLogable.ErrorType.CONNERROR, e);
        }catch(NullPointerException e){
            closeQuietly(connector);
            throw new DBVException(DBVLogable.ErrorType.CONNERROR,"Kommunikationsfehler bei Verbindung mit dem Server");
        }catch(Exception e){
            closeQuietly(connector);
            throw new DBVException(DBVLogable.ErrorType.CONNERROR,e);
        }
}
}
