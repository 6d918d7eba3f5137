/*
 * Talks to the tournament server over a line-based text protocol. Each network method opens a
 * connection through connect or mayConnect, writes command lines such as GET TUR, UPLOAD, UPDATE
 * or DELETE, reads the replies line by line and closes the connection. Batch operations stream
 * many UPLOAD or UPDATE lines without waiting, end them with an END marker and then collect the
 * server's error block through connectorrors into a list of DBVLogable entries. Head uploads and
 * deletions instead wait for one reply each. Tournament and class objects are updated in place
 * with the IDs the server returns, and the UploadListener instances in the shared static list are
 * told about tournament and class uploads as they happen.
 */
package de.fenvarex.turnier.upload;

import de.fenvarex.common.ConnectionManager;
import de.fenvarex.common.DBVClient;
import de.fenvarex.common.DBVException;
import de.fenvarex.common.DBVLogable;
import de.fenvarex.common.MinTur;
import de.fenvarex.common.ScoringType;
import de.fenvarex.turnier.asynctourbridge.PTurnier;
import de.fenvarex.turnier.upload.implementation.UplKlasse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Apart from the empty protected constructor, every member shown is static and works on a
 * connection obtained per call.
 */
public class DBVUploadClient extends DBVClient {
	/*
	 * Networkmethods
	 */

protected DBVUploadClient() {
	
}

/**
 * Kinds of progress message that sendMessage forwards to the listeners; the methods here send only
 * uplcls, updcls and upltur.
 */
protected enum msgType { uplcls, updcls, delcls,delrnd,upltur}

	/**
     * replaces strings for uploading
     */
    public static String stringify(String in) {
		// Example: a line break in the input becomes <br>, so the result stays on a single
		// protocol line.
		return in.replaceAll("\"", "&h;").replaceAll("&", "&a").replaceAll("\n", "<br>");
    	
    }
    
    /**
     * Fills tur from the lines of the server's INDEX reply: each line starts with a keyword, and
     * the rest of the line, trimmed, is parsed into the matching field, so "DAYS 3" sets Tage to
     * 3. Unknown keywords are ignored, including the final END line that LoadTurIndex keeps in its
     * list. A malformed number throws NumberFormatException, and DBVException from the load is
     * passed on.
     */
    public static void InitTurIDs(UplTurnier tur, long ID) {
		String[] arr;
		arr = LoadTurIndex(ID).toArray(new String[0]);
		
		tur.setID(ID);
			for (String s:arr) {
				// The keyword is the text before the first whitespace character.
				switch (s.split("\\s")[0]) {
				case "NAME" : 
					tur.setName(s.substring("NAME".length()).trim());
					break;
				case "CLUB" : 
					tur.setClub(Integer.parseInt(s.substring("CLUB".length()).trim()));
					break;
				case "DATE" : 
					tur.setSQLDatum(s.substring("DATE".length()).trim());
					break;
				case "DAYS" : 
					tur.Tage=Integer.parseInt(s.substring("DAYS".length()).trim());
					break;
				case "SEC" : 
					tur.Seclvl=Byte.parseByte(s.substring("SEC".length()).trim());
					break;
				case "ART" : 
					tur.setTyp(MinTur.Art.fromString(s.substring("ART".length()).trim()));
					break;
				case "CAT" : 
					tur.setEbene(MinTur.Kategorie.fromString(s.substring("CAT".length()).trim()));
					break;
				case "LIVE" : 
					tur.setLive(MinTur.Status.getByByte(Byte.parseByte(s.substring("LIVE".length()).trim())));
					break;
				case "CLASS" : 
					tur.AnzKlassen=Integer.parseInt(s.substring("CLASS".length()).trim());
					break;
				case "USER" : 
					tur.Uploader=s.substring("USER".length()).trim();
					break;
				case "FLAG" : 
					tur.Flag=Integer.parseInt(s.substring("FLAG".length()).trim());
					break;
				case "CLS" : {
					// CLS lines carry two numbers after the keyword: the class ID at index 1 and
					// the class number at index 2, so "CLS 812 4" gives class number 4 the ID 812.
					// A class not yet present in tur is created as UplKlasse before setKlasse
					// stores it.
					IKlasse kl = tur.getByNr(Integer.parseInt(s.split("\\s+")[2])); 
					if (kl == null)kl =(IKlasse) new UplKlasse( Integer.parseInt(s.split("\\s+")[2]));
					kl.setID(Long.parseLong(s.split("\\s+")[1]));
					tur.setKlasse(kl); break;}
				default:
				}
			}
	}
  
    /**
     * Sends GET TUR with the tournament ID, the part name and the class ID. It returns every reply
     * line after the OK line up to and including the END line. An error reply containing EXIST
     * becomes NOTEXISTING and any other non-OK reply becomes RESPERROR; the connection is closed
     * before either is thrown.
     */
    public static ArrayList<String> LoadTurPart(long turID,String part,long	clsID) throws DBVException {
		ConnectionManager connector = mayConnect();
		if (connector != null && connector.isConnected()) {
			connector.println("GET TUR " + turID + " "+part+ " "+clsID);
	    	ArrayList<String> ret = new ArrayList<>();
	    	String stemp;
	    	try {
				stemp = connector.readLine();
			
	    		if (!stemp.startsWith("OK")) {
	    			if (stemp.contains("EXIST")) { 
	        			connector.closeConn();
	    				throw new DBVException(DBVLogable.ErrorType.NOTEXISTING,"");
	    			}
	    			connector.closeConn();
	    			throw new DBVException(DBVLogable.ErrorType.RESPERROR,stemp);
	    		}

	    		stemp = connector.readLine();
	    		
		    	while (!stemp.startsWith("END")) {
		    		ret.add(stemp);
		    		stemp = connector.readLine(); 
		    	}
    			connector.closeConn();
		    	// The END line is kept as the last element, so callers see it too.
		    	ret.add(stemp);
		    	return ret;
			} catch (IOException e) {
				closeQuietly(connector);
				throw new DBVException(DBVLogable.ErrorType.CONNERROR, e);
			} catch ( NullPointerException e) {
				// A null reply line makes a startsWith call throw, and the exception ends up here.
				closeQuietly(connector);
				throw new DBVException(DBVLogable.ErrorType.CONNERROR, "Kommunikationsfehler bei Verbindung mit dem Server");
			} catch (DBVException e) {
				// DBVExceptions thrown above are passed on unchanged, so the general handler below
				// does not wrap them again.
				throw e;
			} catch (Exception e) {
				closeQuietly(connector);
				throw new DBVException(DBVLogable.ErrorType.CONNERROR, e);
			}
		}
		     // Reached when no connection could be opened.
		     throw new DBVException(DBVLogable.ErrorType.CONNERROR,"");
	}
   
    
    /**
     * Same exchange as LoadTurPart but with the INDEX request; InitTurIDs parses its result.
     */
    public static ArrayList<String> LoadTurIndex(long turID) throws DBVException {
		ConnectionManager connector = mayConnect();
		if (connector != null && connector.isConnected()) {
			connector.println("GET TUR " + turID + " INDEX");
	    	ArrayList<String> ret = new ArrayList<>();
	    	String stemp;
	    	try {
				stemp = connector.readLine();
			
	    		if (!stemp.startsWith("OK")) {
	    			if (stemp.contains("EXIST")) { 
	        			connector.closeConn();
	    				throw new DBVException(DBVLogable.ErrorType.NOTEXISTING,"");
	    			}
	    			connector.closeConn();
	    			throw new DBVException(DBVLogable.ErrorType.RESPERROR,stemp);
	    		}

	    		stemp = connector.readLine();
	    		
		    	while (!stemp.startsWith("END")) {
		    		ret.add(stemp);
		    		stemp = connector.readLine(); 
		    	}
    			connector.closeConn();
		    	ret.add(stemp);
		    	return ret;
			} catch (IOException e) {
				closeQuietly(connector);
				throw new DBVException(DBVLogable.ErrorType.CONNERROR, e);
			} catch ( NullPointerException e) {
				closeQuietly(connector);
				throw new DBVException(DBVLogable.ErrorType.CONNERROR, "Kommunikationsfehler bei Verbindung mit dem Server");
			} catch (DBVException e) {
				throw e;
			} catch (Exception e) {
				closeQuietly(connector);
				throw new DBVException(DBVLogable.ErrorType.CONNERROR, e);
			}
		}
		     throw new DBVException(DBVLogable.ErrorType.CONNERROR,"");
	}
    
 
    
    /**
     * Streams one UPLOAD line per element without reading replies, then ends the batch with END
     * UPL and reads the error block once. An empty list returns an empty list without connecting,
     * and elements with an empty upload string send nothing.
     */
    public static List<DBVLogable> UploadParts(List<? extends Uploadable> upls, ScoringType.Scoreart sc) {
    	if (upls.size()==0) return new ArrayList<>();
    	ConnectionManager connector = connect();
		if (connector != null && connector.isConnected()) {
			ArrayList<DBVLogable> ret = new ArrayList<>();
			for (Uploadable up : upls) 
				Upload(up.getUploadString(sc), connector);
			connector.println("END UPL");
			try { 
				ret.addAll(connectorrors(connector));
				connector.closeConn();
			} catch (DBVException dbve) { throw dbve;} catch (Exception e) {connector = null;}

			return ret;
		}
		     throw new DBVException(DBVLogable.ErrorType.NOTLOGGEDIN,"");
    }
    
    /*
     * UPLOAD
     */
    public static List<DBVLogable> UploadClass(IKlasse k, UplTurnier parent) {
    	// Uploads the class head first and waits for its ID, then streams the class's pending
    	// parts tagged with that ID, all in one batch.
    	ConnectionManager connector = connect();
		if (connector != null && connector.isConnected()) {
			ArrayList<DBVLogable> ret = new ArrayList<>();
			
			sendMessage(msgType.uplcls,k.getNr(),0,k.getBezeichnung());
			LogableInt li = UploadWithResp(k.getUploadString(),connector);
			// The tournament ID and the returned ID are stored, and the class is put back into
			// parent, even when the head failed, so a failed class carries a negative ID.
			k.setTurnier(parent.getID());
			k.setID(li.ret);
			parent.setKlasse(k);
			if (li.ret<0){
				// -3 means the login ended: the connection is closed and null is returned instead
				// of a list, so callers must handle null.
				if (li.ret == -3) { closeQuietly(connector); return null; }
				DBVLogable log = li.log;
				ret.add(log);
			}else {
					// Each part gets the new class ID before its upload string is built.
					for (Uploadable up : k.getUPLList()){
						up.setKlasse(k.getID());
				 		Upload(up.getUploadString(k.getScoreart()),connector);
				 	}
					k.clearUPLList();
					parent.setKlasse(k);
			}

			// END UPL closes the batch for the head and the parts, and the error block for it is
			// read right after.
			connector.println("END UPL");
			try { 
				ret.addAll(connectorrors(connector));
				connector.closeConn();
			} catch (DBVException dbve) { throw dbve;} catch (Exception e) {connector = null;}

			return ret;
		}
		     throw new DBVException(DBVLogable.ErrorType.NOTLOGGEDIN,"");
    }
    
    /**
     * Writes one UPDATE line and reads no reply. An empty string is skipped before the connection
     * check; a missing or closed connection throws CONNERROR.
     */
    protected static void Update(String el,ConnectionManager connector) {
    	if (el.equals("")) return;
    	if  (connector==null ||!connector.isConnected() || connector.isClosed())
 		   throw new DBVException(DBVLogable.ErrorType.CONNERROR,"Verbindung abgebrochen");	
      	connector.println("UPDATE " + el);
        
    }
    
    /**
     * Batch form of Update: one UPDATE line per element, then END UPDATE and a single read of the
     * error block. An empty list returns an empty list without connecting.
     */
    public static List<DBVLogable> Update(List<? extends Uploadable> upl, ScoringType.Scoreart sc) throws DBVException {
    	if (upl.size()==0) return new ArrayList<>();
    	ConnectionManager connector = connect();
		if (connector != null && connector.isConnected()) {
			
			ArrayList<DBVLogable> ret = new ArrayList<>();
			
		 	for (Uploadable up : upl)
		 		Update(up.getUploadString(sc),connector);	
			connector.println("END UPDATE");
			try {
	 			ret.addAll(connectorrors(connector));
				connector.closeConn();
			} catch (DBVException dbve){throw dbve;} catch (Exception e) {connector = null;}
		    return ret;
		}
		     throw new DBVException(DBVLogable.ErrorType.NOTLOGGEDIN,"");
    }
    
    /**
     * Sends only the tournament head, built by getUploadString(true), as a batch of one UPDATE
     * line.
     */
    public static DBVLogable Update(final UplTurnier upl)throws DBVException {
    	ConnectionManager connector = connect();
		if (connector != null && connector.isConnected()) {
			
			ArrayList<DBVLogable> ret = new ArrayList<>();
			Update(upl.getUploadString(true), connector);
			
			connector.println("END UPDATE");
			try {
	 			ret.addAll(connectorrors(connector));
				connector.closeConn();
			} catch (DBVException dbve){throw dbve;}  catch (Exception e) {connector = null;}
		    // The first error of the batch reply, or null when the server accepted the update.
		    return ret.isEmpty() ? null : ret.get(0);
		}
		     throw new DBVException(DBVLogable.ErrorType.NOTLOGGEDIN,"");
    }
    
    /**
     * Uploads a whole tournament on one connection in three phases. With newid, the head is sent
     * first and its reply becomes t's ID. Classes already known to the server are then updated.
     * Finally, each class whose head is new or flagged has that head uploaded, and every class's
     * pending parts are streamed. Errors are collected per class and returned; a -3 reply returns
     * null and a zero class ID throws.
     */
    public static List<DBVLogable> Upload(UplTurnier t, boolean newid) throws DBVException{
    	ConnectionManager connector = connect();
		if (connector != null && connector.isConnected()) {
			
			ArrayList<DBVLogable> ret = new ArrayList<>();
			if (newid) {
				sendMessage(msgType.upltur,0,0,"");
				// getUploadString(!newid) always passes false here, since this branch runs only
				// when newid is true.
				LogableInt ti =UploadWithResp(t.getUploadString(!newid), connector);
				t.setID(ti.ret);
				// -3 (login ended) returns null. Any other negative ID returns that single error
				// at once, so no class is sent.
				if (t.getID()==-3) { closeQuietly(connector); return null; }
				if (t.getID()<0) {
					ret.add(ti.log);
					closeQuietly(connector);
					return ret;
				}
			}
			
			for (IKlasse k : t.getKlassen())
				if (k.getID() >= 1 && !k.shouldUploadHead() && t.getClass() != PTurnier.class){//UpdateClass
					k.setTurnier(t.getID());
					if (newid) {
						// For a new tournament, END UPL and its error block are read before each
						// class update.
						connector.println("END UPL");
						ret.addAll(connectorrors(connector));
					}
					sendMessage(msgType.updcls,k.getNr(),0,k.getBezeichnung());
					Update(k.getUploadString(),connector);
					try {
						// Reads one reply line right after the class UPDATE. Anything other than
						// exactly OK logs a RESPERROR with the sent line, and a read failure logs
						// a CONNERROR.
						String r = connector.readLine();
						if (!r.equals("OK"))
							ret.add(new DBVLogable(DBVLogable.ErrorType.RESPERROR, "UPDATE " + k.getUploadString()));
					} catch (Exception e) {
						ret.add(new DBVLogable(DBVLogable.ErrorType.CONNERROR, ""));
					}
					connector.println("END UPD");
					// Reads the batch reply after END UPD; its errors are added to ret.
					ret.addAll(connectorrors(connector));
				}
			// Upload path: every class is announced as uplcls and gets its pending parts streamed,
			// including classes just updated above. Only new or flagged classes have their head
			// uploaded first.
			List<IKlasse> tklassen = t.getKlassen();
			for (int i = 0; i < tklassen.size(); i++){ 
				IKlasse k = tklassen.get(i);
				k.setTurnier(t.getID());
				sendMessage(msgType.uplcls,k.getNr(),0,k.getBezeichnung());
				if (k.getID() < 1 || k.shouldUploadHead()){  // new -> insert Head
					LogableInt li = UploadWithResp(k.getUploadString(), connector);
					k.setID(li.ret);
					t.setKlasse(k);
					if (li.ret<0){
						if (li.ret == -3) { closeQuietly(connector); return null; }
						DBVLogable log = li.log;
						// The error is tagged with the class's index i in the list, and continue
						// skips that class's parts.
						log.kl=i;
						ret.add(log);
						continue;
					} else if (li.ret==0){
						DBVLogable log = li.log;
						log.kl=i;
						closeQuietly(connector);
						throw new DBVException(log);
					}
				}
				if (k!= null) {	// upload the class's parts
					for (Uploadable up : k.getUPLList()){
						up.setKlasse(k.getID());
						// PTurnier tournaments send their parts as UPLOADP lines, all others as
						// UPLOAD lines.
						if (t.getClass() == PTurnier.class)UploadP(up.getUploadString(k.getScoreart()),connector);
						else Upload(up.getUploadString(k.getScoreart()),connector);
					}
					k.clearUPLList();
					t.setKlasse(k);
				}
			}
			// One END UPL and one error read close the batch of heads and parts for all classes.
			connector.println("END UPL");
			try { 
				ret.addAll(connectorrors(connector));
				connector.closeConn();
			} catch (DBVException dbve) {dbve.printStackTrace(); connector = null;throw dbve;}  catch (Exception e) {connector = null;}
		    return ret;
		}
		     throw new DBVException(DBVLogable.ErrorType.NOTLOGGEDIN,"");
    }


    
    /**
     * Reads the server's reply to an END marker. A first line that does not start with ERROR means
     * no errors and gives an empty list. After ERROR, each line up to END is one error: PERMISSION
     * when it ends with PERMISSION, else UPLOADERROR. So ERROR, "cls 3 PERMISSION", END gives one
     * PERMISSION entry. A failed read or a null line inside the block adds a CONNERROR after the
     * entries gathered so far.
     */
    protected static List<DBVLogable> connectorrors(ConnectionManager connector) {
    	List<DBVLogable> ret = new ArrayList<>();
    	String s = null;
    	try {
			s = connector.readLine();
    	} catch (Exception e) {}
    	// A failed first read leaves s null and is reported as a lost connection.
    	if (s == null) {
    		ret.add( new DBVLogable(DBVLogable.ErrorType.CONNERROR, "Verbindung verloren")); 
    		return ret;
    	}
    	if (s.startsWith("ERROR")) {
			try {
				s=connector.readLine();
				do {
					if (s.endsWith("PERMISSION")) {
						ret.add( new DBVLogable(DBVLogable.ErrorType.PERMISSION,s));
					} else {
						ret.add( new DBVLogable(DBVLogable.ErrorType.UPLOADERROR,s));
					}
					s=connector.readLine();

				} while (!s.equals("END"));
			} catch (Exception e) {
				ret.add( new DBVLogable(DBVLogable.ErrorType.CONNERROR, "Verbindung verloren"));
			}
    	}
    	return ret;
  	    
    }
    
    /**
     * Writes one UPLOAD line without reading a reply; any error for it comes later in the batch's
     * error block, read by connectorrors.
     */
    protected static void Upload(String el,ConnectionManager connector) {
    	if (el.equals("")) return;
    	if  (connector==null ||!connector.isConnected() || connector.isClosed())
 		   throw new DBVException(DBVLogable.ErrorType.CONNERROR,"Verbindung abgebrochen");	
      	connector.println("UPLOAD " + el);
    	}
    
    /**
     * Same as Upload but with the UPLOADP command.
     */
    protected static void UploadP(String el,ConnectionManager connector) {
    	if (el.equals("")) return;
    	if  (connector==null ||!connector.isConnected() || connector.isClosed())
 		   throw new DBVException(DBVLogable.ErrorType.CONNERROR,"Verbindung abgebrochen");	
      	connector.println("UPLOADP " + el);
    	}
    
    /**
     * Sends one UPLOAD line and, unlike Upload, waits for its own reply. "OK 17" yields 17; a bare
     * OK or OK with other text yields 0 and a RESPERROR; NOT LOGGED IN yields -3; any other reply yields -1. An empty
     * string sends nothing and returns 0 with no log.
     */
    protected static LogableInt UploadWithResp(String el,ConnectionManager connector) {
    	if (el.equals("")) return new LogableInt(0, null);
    	if  (connector==null ||!connector.isConnected() || connector.isClosed())
 		   throw new DBVException(DBVLogable.ErrorType.CONNERROR,"Verbindung abgebrochen");
      	connector.println("UPLOAD " + el);
      	
      	try {
			String ret = connector.readLine();
			if (ret.startsWith("OK")) {
				if (ret.matches("OK \\d+")) return new LogableInt(Integer.parseInt(ret.split("\\s+")[1]), null);
				else return new LogableInt(0, new DBVLogable(DBVLogable.ErrorType.RESPERROR,  "USER:"+Username+"::"+ret,el));
			} else {
				// -3: the server ended the login, so the callers stop the whole upload.
				if (ret.contains("NOT LOGGED IN")) return new LogableInt(-3, new DBVLogable(DBVLogable.ErrorType.NOTLOGGEDIN,  "USER:"+Username+"::"+ret,el));
				// Checked after NOT LOGGED IN, so a reply containing both is treated as a lost
				// login.
				if (ret.contains("NO PERMISSION")) return new LogableInt(-1, new DBVLogable(DBVLogable.ErrorType.PERMISSION,  "USER:"+Username+"::"+ret,el));
				else return new LogableInt(-1, new DBVLogable(DBVLogable.ErrorType.UPLOADERROR,"USER:"+Username+"::"+ ret,el));
			}
		} catch (IOException e) {
			throw new DBVException(DBVLogable.ErrorType.CONNERROR, "Kommunikationsfehler");
		}
      	
      	
    	}
    
	/**
	 * Sends DELETE RNDPART PEN with the class ID and round, reads one reply and closes the
	 * connection. A reply containing PERMISSION throws PERMISSION; anything else except exactly OK
	 * throws RESPERROR with the reply text. The other Delete methods below follow the same
	 * pattern.
	 */
	public static void DeletePenalty(long clsid, int rnd) throws DBVException {
		ConnectionManager connector = connect();
		if (connector != null && connector.isConnected()) {
			connector.println("DELETE RNDPART PEN "+clsid+" "+rnd);
			String byp = "";
	    	try {
	    		byp = connector.readLine();
	    		connector.closeConn();
			} catch (IOException e) {
				closeQuietly(connector);
				throw new DBVException(DBVLogable.ErrorType.CONNERROR, e);
			} catch ( NullPointerException e) {
				closeQuietly(connector);
				throw new DBVException(DBVLogable.ErrorType.CONNERROR, "Kommunikationsfehler bei Verbindung mit dem Server");
			} catch (Exception e) {
				closeQuietly(connector);
				throw new DBVException(DBVLogable.ErrorType.CONNERROR, e);
			}
	    	// A null reply raises no exception in the read, so it is checked here after the
	    	// connection is closed.
	    	if (byp == null) throw new DBVException(DBVLogable.ErrorType.CONNERROR, "Kommunikationsfehler bei Verbindung mit dem Server");
	    	if (byp.contains("PERMISSION")) throw new DBVException(DBVLogable.ErrorType.PERMISSION,byp);
	    	else if (!byp.equals("OK")) throw new DBVException(DBVLogable.ErrorType.RESPERROR,byp);
	    	return;
		}
		     throw new DBVException(DBVLogable.ErrorType.NOTLOGGEDIN,"");
  	}

	/**
	 * Sends DELETE PLY with the class ID; reply handling is the same as in DeletePenalty.
	 */
	public static void DeletePly(long clsid ) throws DBVException {
		ConnectionManager connector = connect();
		if (connector != null && connector.isConnected()) {
			connector.println("DELETE PLY "+clsid);
			String byp = "";
	    	try {
	    		byp = connector.readLine();
	    		connector.closeConn();
			} catch (IOException e) {
				closeQuietly(connector);
				throw new DBVException(DBVLogable.ErrorType.CONNERROR, e);
			} catch ( NullPointerException e) {
				closeQuietly(connector);
				throw new DBVException(DBVLogable.ErrorType.CONNERROR, "Kommunikationsfehler bei Verbindung mit dem Server");
			} catch (Exception e) {
				closeQuietly(connector);
				throw new DBVException(DBVLogable.ErrorType.CONNERROR, e);
			}
	    	if (byp == null) throw new DBVException(DBVLogable.ErrorType.CONNERROR, "Kommunikationsfehler bei Verbindung mit dem Server");
	    	if (byp.contains("PERMISSION")) throw new DBVException(DBVLogable.ErrorType.PERMISSION,byp);
	    	else if (!byp.equals("OK")) throw new DBVException(DBVLogable.ErrorType.RESPERROR,byp);
	    	return;
		}
		     throw new DBVException(DBVLogable.ErrorType.NOTLOGGEDIN,"");
  	}

	/**
	 * Sends DELETE RNDPART DEA with the class ID and round; reply handling is the same as in
	 * DeletePenalty.
	 */
	public static void DeleteDeals(long clsid,int rnd) throws DBVException {
		ConnectionManager connector = connect();
		if (connector != null && connector.isConnected()) {
			connector.println("DELETE RNDPART DEA "+clsid+" "+rnd);
			String byp = "";
	    	try {
	    		byp = connector.readLine();
	    		connector.closeConn();
			} catch (IOException e) {
				closeQuietly(connector);
				throw new DBVException(DBVLogable.ErrorType.CONNERROR, e);
			} catch ( NullPointerException e) {
				closeQuietly(connector);
				throw new DBVException(DBVLogable.ErrorType.CONNERROR, "Kommunikationsfehler bei Verbindung mit dem Server");
			} catch (Exception e) {
				closeQuietly(connector);
				throw new DBVException(DBVLogable.ErrorType.CONNERROR, e);
			}
	    	if (byp == null) throw new DBVException(DBVLogable.ErrorType.CONNERROR, "Kommunikationsfehler bei Verbindung mit dem Server");
	    	if (byp.contains("PERMISSION")) throw new DBVException(DBVLogable.ErrorType.PERMISSION,byp);
	    	else if (!byp.equals("OK")) throw new DBVException(DBVLogable.ErrorType.RESPERROR,byp);
	    	return;
		}
		     throw new DBVException(DBVLogable.ErrorType.NOTLOGGEDIN,"");
  	}
	
	/**
	 * Sends DELETE TUR with the tournament ID; reply handling is the same as in DeletePenalty.
	 */
	public static void DeleteTur(long Id) throws DBVException {
		ConnectionManager connector = connect();
		if (connector != null && connector.isConnected()) {
			connector.println("DELETE TUR "+Id);
			String byp = "";
	    	try {
	    		byp = connector.readLine();
	    		connector.closeConn();
			} catch (IOException e) {
				closeQuietly(connector);
				throw new DBVException(DBVLogable.ErrorType.CONNERROR, e);
			} catch ( NullPointerException e) {
				closeQuietly(connector);
				throw new DBVException(DBVLogable.ErrorType.CONNERROR, "Kommunikationsfehler bei Verbindung mit dem Server");
			} catch (Exception e) {
				closeQuietly(connector);
				throw new DBVException(DBVLogable.ErrorType.CONNERROR, e);
			}
	    	if (byp == null) throw new DBVException(DBVLogable.ErrorType.CONNERROR, "Kommunikationsfehler bei Verbindung mit dem Server");
	    	if (byp.contains("PERMISSION")) throw new DBVException(DBVLogable.ErrorType.PERMISSION,byp);
	    	else if (!byp.equals("OK")) throw new DBVException(DBVLogable.ErrorType.RESPERROR,byp);
	    	return;
		}
		     throw new DBVException(DBVLogable.ErrorType.NOTLOGGEDIN,"");
  	}
	
	
	
	/**
	 * Sends DELETE CLS with the class ID; reply handling is the same as in DeletePenalty.
	 */
	public static void DeleteCls(long Id) throws DBVException {
		ConnectionManager connector = connect();
		if (connector != null && connector.isConnected()) {
			connector.println("DELETE CLS "+Id);
			String byp = "";
	    	try {
	    		byp = connector.readLine();
	    		connector.closeConn();
			} catch (IOException e) {
				closeQuietly(connector);
				throw new DBVException(DBVLogable.ErrorType.CONNERROR, e);
			} catch ( NullPointerException e) {
				closeQuietly(connector);
				throw new DBVException(DBVLogable.ErrorType.CONNERROR, "Kommunikationsfehler bei Verbindung mit dem Server");
			} catch (Exception e) {
				closeQuietly(connector);
				throw new DBVException(DBVLogable.ErrorType.CONNERROR, e);
			}
	    	if (byp == null) throw new DBVException(DBVLogable.ErrorType.CONNERROR, "Kommunikationsfehler bei Verbindung mit dem Server");
	    	if (byp.contains("PERMISSION")) throw new DBVException(DBVLogable.ErrorType.PERMISSION,byp);
	    	else if (!byp.equals("OK")) throw new DBVException(DBVLogable.ErrorType.RESPERROR,byp);
	    	return;
		}
		     throw new DBVException(DBVLogable.ErrorType.NOTLOGGEDIN,"");
  	}
	
	/**
	 * Sends DELETE RND with the ID and round number; reply handling is the same as in
	 * DeletePenalty.
	 */
	public static void DeleteRnd(long Id,int nr) throws DBVException {
		ConnectionManager connector = connect();
		if (connector != null && connector.isConnected()) {
			connector.println("DELETE RND "+Id+" "+nr);
			String byp = "";
	    	try {
	    		byp = connector.readLine();
	    		connector.closeConn();
			} catch (IOException e) {
				closeQuietly(connector);
				throw new DBVException(DBVLogable.ErrorType.CONNERROR, e);
			} catch ( NullPointerException e) {
				closeQuietly(connector);
				throw new DBVException(DBVLogable.ErrorType.CONNERROR, "Kommunikationsfehler bei Verbindung mit dem Server");
			} catch (Exception e) {
				closeQuietly(connector);
				throw new DBVException(DBVLogable.ErrorType.CONNERROR, e);
			}
	    	if (byp == null) throw new DBVException(DBVLogable.ErrorType.CONNERROR, "Kommunikationsfehler bei Verbindung mit dem Server");
	    	if (byp.contains("PERMISSION")) throw new DBVException(DBVLogable.ErrorType.PERMISSION,byp);
	    	else if (!byp.equals("OK")) throw new DBVException(DBVLogable.ErrorType.RESPERROR,byp);
	    	return;
		}
		     throw new DBVException(DBVLogable.ErrorType.NOTLOGGEDIN,"");
  	}
    
	/*
	 * Messaging
	 */
	
	private static List<UploadListener> listener = new ArrayList<UploadListener>(); 
	/**
	 * Calls the matching UploadListener method on every registered listener, in registration
	 * order, on the calling thread. rnd is passed only for delrnd, and upltur passes no arguments.
	 */
	protected static void sendMessage(msgType t,int kl, int rnd, String b) {
		switch (t) {
		case delcls : for (UploadListener l: listener) l.DeleteClass(kl, b); break;
		case delrnd : for (UploadListener l: listener) l.DeleteRnd(kl,rnd, b); break;
		case updcls : for (UploadListener l: listener) l.UpdateClass(kl, b); break;
		case uplcls : for (UploadListener l: listener) l.UploadClass(kl, b); break;
		case upltur :for (UploadListener l: listener) l.UploadTur(); break;
		default:
		}
		
	}
	
	/**
	 * Callbacks for upload progress; classNr is the class number from getNr, not the class's
	 * server ID.
	 */
	public interface UploadListener{
		void UploadClass(int classNr ,String description);
		void UploadTur();
		void UpdateClass(int classNr,String description);
		void DeleteClass(int classNr,String description);
		void DeleteRnd(int classNr,int rnd, String description);
	
	}
	
    /**
     * Adds a listener only if no equal listener is already in the static list shared by all
     * callers.
     */
    public static void addListener(UploadListener listen) {
    	if (!listener.contains(listen))listener.add(listen);
    }
    
}
