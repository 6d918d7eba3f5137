/*
 * Serializable record of host, login and folder strings; constructor empties each string and
 * clears standart.
 */
import java.io.Serializable;

class FtpKonto implements Serializable {
	String host;
	String username;
	String password;
	String kontoname;
	String startfolder;
	boolean standart;
  
	FtpKonto () {
		host="";
		username="";
		password="";
		kontoname="";
		startfolder="";
		standart=false;
	}
}
