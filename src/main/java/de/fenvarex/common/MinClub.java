package de.fenvarex.common;

import java.io.Serializable;

public class MinClub implements Serializable {
	
	private static final long serialVersionUID = 1L;

	public int Nr;

	public int Verband = 0;
	public String Name = "";
	public String Stadt = "";
	

	/**
	 * Baue Klubdaten aus dem Download des MainServers zusammen. Hier ein Zeilenbeispiel:<br>KLUB 123 1 "Name" Wolfsburg
	 * @param alles Die komplette Zeile
	 * @return Das MinClub-Element
	 */
	public static MinClub GetByCommonDownload(String alles) {
		String[] s2 = alles.split("\"");
		String[] s = s2[0].split("\\s+");
		MinClub result = new MinClub();
		// Stadt is everything after the last quote, including the separating space, e.g. "
		// Wolfsburg".
		result.Stadt = s2[s2.length-1];
		if(s2.length < 5) result.Name = s2[1];
		else {
			result.Name = "";
			// Quotes inside the name split it into several pieces, which are rejoined here.
			for(int i = 1; i< (s2.length-(alles.endsWith("\"\"") ? 1: 2)); ++i) { 
				result.Name += s2[i] + "\""; 
			}
			result.Name = result.Name.substring(0, result.Name.length() -1);
		}
		// s[0] is the leading keyword, such as KLUB, and is skipped.
		result.Nr = Integer.parseInt(s[1]);
		result.Verband = Integer.parseInt(s[2]);
			
		return result;
	}
}
