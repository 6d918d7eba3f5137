/*
 * Supplies fixed scoring tables as int arrays and turns a board count into a row index by scanning
 * an ascending list of boundaries. When the constructor flag is set, initsptabelle and getindex
 * replace their built-in data with values read from lib/sptabelle.txt and lib/bdgrenzen.txt on
 * every call. Both reads overwrite the shared field anzbdgrenzen with the file's first value, so
 * the latest successful read decides how many boundaries getindex scans. getdifferenz derives its
 * value from a row of the possibly file-loaded table, and no table is cached between calls.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * Tabellen stellt Punktekurven und Grenztabellen bereit.
 *
 */
public class Tabellen
{
	/**
	* Boardgrenzen für die Indexberechnung in getindex und getindexalt.
	*/
	int[] grenz;
	/**
	 * Number of boundaries getindex compares against; starts at 11, is replaced by the first
	 * non-comment value of either file, and is put back only if that read fails.
	 */
	int anzbdgrenzen=11;
	/**
	 * Set once in the constructor; when false, no file is ever opened.
	 */
	boolean modus;

   /**
   * Konstruktor
   * @param mod true - Tabellen aus den Dateien unter lib/ laden, falls vorhanden
   */
	public Tabellen(boolean mod)
	{
		modus=mod;
	}

	/**
	* Punktekurve mit 25 Stufen
	* @return die Punktekurve als Java Int-Array
	*/
	public int[] gettab()
  	{
   		// Values rise strictly from index 0 to 24, with the final entry jumping from 3990 to
   		// 10000.
   		int[] imptab=new int[25];

   		imptab[0]=10;
   		imptab[1]=40;
    	imptab[2]=80;
    	imptab[3]=120;
    	imptab[4]=160;
    	imptab[5]=210;
    	imptab[6]=260;
    	imptab[7]=310;
    	imptab[8]=360;
    	imptab[9]=420;
    	imptab[10]=490;
    	imptab[11]=590;
    	imptab[12]=740;
    	imptab[13]=890;
    	imptab[14]=1090;
    	imptab[15]=1290;
    	imptab[16]=1490;
    	imptab[17]=1740;
    	imptab[18]=1990;
    	imptab[19]=2240;
    	imptab[20]=2490;
    	imptab[21]=2990;
    	imptab[22]=3490;
		imptab[23]=3990;
    	imptab[24]=10000;

    	return imptab;
	}

	/**
	* Initiale Satzpunktetabelle; im Modus wird sie aus lib/sptabelle.txt gelesen,
	* Zeilen mit "//" werden dabei übersprungen.
	* @return sptab
	*/
	public int[][] initsptabelle()
	{
    	// 12 rows of 15 values, each row rising strictly from left to right.
    	int[][] sptab=new int[12][15];

    	sptab[0][0]=1;
    	sptab[0][1]=5;
    	sptab[0][2]=8;
    	sptab[0][3]=11;
    	sptab[0][4]=14;
    	sptab[0][5]=17;
    	sptab[0][6]=20;
    	sptab[0][7]=23;
    	sptab[0][8]=26;
    	sptab[0][9]=29;
    	sptab[0][10]=33;
    	sptab[0][11]=37;
    	sptab[0][12]=41;
    	sptab[0][13]=45;
    	sptab[0][14]=50;

    	sptab[1][0]=1;
    	sptab[1][1]=6;
    	sptab[1][2]=9;
    	sptab[1][3]=12;
    	sptab[1][4]=15;
    	sptab[1][5]=18;
    	sptab[1][6]=21;
    	sptab[1][7]=25;
    	sptab[1][8]=29;
    	sptab[1][9]=33;
    	sptab[1][10]=37;
    	sptab[1][11]=41;
    	sptab[1][12]=45;
    	sptab[1][13]=50;
    	sptab[1][14]=55;

    	sptab[2][0]=1;
    	sptab[2][1]=6;
    	sptab[2][2]=9;
    	sptab[2][3]=12;
    	sptab[2][4]=16;
    	sptab[2][5]=20;
    	sptab[2][6]=24;
    	sptab[2][7]=28;
    	sptab[2][8]=32;
    	sptab[2][9]=36;
    	sptab[2][10]=40;
    	sptab[2][11]=45;
    	sptab[2][12]=50;
    	sptab[2][13]=55;
    	sptab[2][14]=61;

    	sptab[3][0]=2;
    	sptab[3][1]=7;
    	sptab[3][2]=10;
    	sptab[3][3]=14;
    	sptab[3][4]=18;
    	sptab[3][5]=22;
    	sptab[3][6]=26;
    	sptab[3][7]=30;
    	sptab[3][8]=34;
    	sptab[3][9]=38;
    	sptab[3][10]=43;
    	sptab[3][11]=48;
    	sptab[3][12]=54;
    	sptab[3][13]=60;
    	sptab[3][14]=66;

    	sptab[4][0]=2;
    	sptab[4][1]=7;
    	sptab[4][2]=11;
    	sptab[4][3]=15;
    	sptab[4][4]=19;
    	sptab[4][5]=23;
    	sptab[4][6]=27;
    	sptab[4][7]=31;
    	sptab[4][8]=36;
    	sptab[4][9]=41;
    	sptab[4][10]=46;
    	sptab[4][11]=52;
    	sptab[4][12]=58;
    	sptab[4][13]=64;
    	sptab[4][14]=71;

    	sptab[5][0]=2;
    	sptab[5][1]=8;
    	sptab[5][2]=12;
    	sptab[5][3]=16;
    	sptab[5][4]=21;
    	sptab[5][5]=26;
    	sptab[5][6]=31;
    	sptab[5][7]=36;
    	sptab[5][8]=41;
    	sptab[5][9]=47;
    	sptab[5][10]=53;
    	sptab[5][11]=59;
    	sptab[5][12]=65;
    	sptab[5][13]=72;
    	sptab[5][14]=79;

    	sptab[6][0]=3;
    	sptab[6][1]=9;
    	sptab[6][2]=14;
    	sptab[6][3]=19;
    	sptab[6][4]=24;
    	sptab[6][5]=29;
    	sptab[6][6]=34;
    	sptab[6][7]=39;
    	sptab[6][8]=45;
    	sptab[6][9]=51;
    	sptab[6][10]=57;
    	sptab[6][11]=64;
    	sptab[6][12]=71;
    	sptab[6][13]=79;
    	sptab[6][14]=87;

    	sptab[7][0]=3;
    	sptab[7][1]=10;
    	sptab[7][2]=15;
    	sptab[7][3]=20;
    	sptab[7][4]=25;
    	sptab[7][5]=31;
    	sptab[7][6]=37;
    	sptab[7][7]=43;
    	sptab[7][8]=49;
    	sptab[7][9]=55;
    	sptab[7][10]=61;
    	sptab[7][11]=68;
    	sptab[7][12]=76;
    	sptab[7][13]=85;
    	sptab[7][14]=94;

    	sptab[8][0]=3;
    	sptab[8][1]=10;
    	sptab[8][2]=16;
    	sptab[8][3]=22;
    	sptab[8][4]=28;
    	sptab[8][5]=34;
    	sptab[8][6]=40;
    	sptab[8][7]=46;
    	sptab[8][8]=52;
    	sptab[8][9]=58;
    	sptab[8][10]=65;
    	sptab[8][11]=73;
    	sptab[8][12]=82;
    	sptab[8][13]=91;
    	sptab[8][14]=100;

    	sptab[9][0]=3;
    	sptab[9][1]=11;
    	sptab[9][2]=17;
    	sptab[9][3]=23;
    	sptab[9][4]=29;
    	sptab[9][5]=36;
    	sptab[9][6]=43;
    	sptab[9][7]=50;
    	sptab[9][8]=57;
    	sptab[9][9]=64;
    	sptab[9][10]=71;
    	sptab[9][11]=79;
    	sptab[9][12]=88;
    	sptab[9][13]=97;
    	sptab[9][14]=106;

    	sptab[10][0]=3;
    	sptab[10][1]=11;
    	sptab[10][2]=18;
    	sptab[10][3]=25;
    	sptab[10][4]=32;
    	sptab[10][5]=39;
    	sptab[10][6]=46;
    	sptab[10][7]=53;
    	sptab[10][8]=60;
    	sptab[10][9]=68;
    	sptab[10][10]=76;
    	sptab[10][11]=84;
    	sptab[10][12]=93;
    	sptab[10][13]=102;
    	sptab[10][14]=112;

    	sptab[11][0]=4;
    	sptab[11][1]=12;
    	sptab[11][2]=20;
    	sptab[11][3]=28;
    	sptab[11][4]=36;
    	sptab[11][5]=44;
    	sptab[11][6]=52;
    	sptab[11][7]=60;
    	sptab[11][8]=68;
    	sptab[11][9]=76;
    	sptab[11][10]=84;
    	sptab[11][11]=93;
    	sptab[11][12]=102;
    	sptab[11][13]=112;
    	sptab[11][14]=123;

    	// File layout: one value per line, first the row count minus one, then that many plus one
    	// rows of 15 values each, row by row.
    	if (modus)
    	{
    		if (new File("lib/sptabelle.txt").exists())
    		{
        		// Saved so a failed read can undo the change the file's first value makes to the
        		// shared count.
        		int altanz=anzbdgrenzen;
        		try (BufferedReader in = new BufferedReader(new FileReader(new File("lib/sptabelle.txt"))))
				{
            		String hstr="";
            		int com=0;
            		do
            		{
               			hstr = in.readLine();
               			// A line containing // anywhere, not only at its start, is skipped whole,
               			// so a value followed by a trailing comment is lost.
               			com=hstr.indexOf("//");
               			if (com==-1) anzbdgrenzen=Integer.parseInt(hstr);
            		}
            		while (com>-1);
            		// With the default count of 11 this gives 12 rows, matching the built-in
            		// table; another count changes which row indexes getdifferenz can use.
            		int[][] grenzh=new int[anzbdgrenzen+1][15];
            		for(int i =0; i<=anzbdgrenzen;i++)
            		{
            			for(int j=0;j<15;j++)
                		{
                		   com=0;
		           		   do
				           {
                  			// readLine returns null at end of file, so a short file throws here
                  			// and falls into the catch, keeping the built-in table; a non-numeric
                  			// line does the same through parseInt.
                  			hstr = in.readLine();
                  			com=hstr.indexOf("//");
                  			if (com==-1) grenzh[i][j]=Integer.parseInt(hstr);
						   }
               			   while (com>-1);
               			}
               		}
               	in.close();
               	// On success anzbdgrenzen keeps the file's count, which also bounds the scan in
               	// later getindex calls.
               	sptab=grenzh;
		 		}
	     		catch (Exception e)
				{
					// fehlerhafte Datei: Standardtabelle bleibt
					anzbdgrenzen=altanz;
				}
			}
		}
  		return sptab;
	}

	/**
	* Anzahl der Boards in einen Index umsetzen - siehe auch grenz;
	* im Modus werden die Grenzen aus lib/bdgrenzen.txt gelesen.
	* @param anzboards Anzahl der Boards
	* @return Index für die Punktekurve, -1 wenn anzboards nicht über der ersten Grenze liegt
	*/
	public int getindex(int anzboards)
	{
		int j=0;
		// Rebuilt on every call, so in file mode the file is reread each time, and any boundaries
		// left by getindexalt are replaced.
		grenz=new int[13];

		grenz[0]=0;
    	grenz[1]=8;
    	grenz[2]=10;
    	grenz[3]=12;
    	grenz[4]=14;
    	grenz[5]=16;
    	grenz[6]=20;
    	grenz[7]=24;
    	grenz[8]=28;
    	grenz[9]=32;
    	grenz[10]=36;
    	grenz[11]=40;
		grenz[12]=0;

    	if (modus)
    	{
    		if (new File("lib/bdgrenzen.txt").exists())
    		{
      			int altanz=anzbdgrenzen;
      			try (BufferedReader in = new BufferedReader(new FileReader(new File("lib/bdgrenzen.txt"))))
				{
            		String hstr="";
            		int com=0;
            		do
            		{
               			hstr = in.readLine();
               			com=hstr.indexOf("//");
               			if (com==-1) anzbdgrenzen=Integer.parseInt(hstr);
            		}
            		while (com>-1);
            		// Same layout as the defaults: a 0 at index 0, the file's values at 1 to
            		// anzbdgrenzen, and a trailing 0.
            		int[] grenzh=new int[anzbdgrenzen+2];
            		grenzh[0]=0;
            		for(int i =0; i<anzbdgrenzen;i++)
            		{
                		com=0;
                		do
                		{
                  			hstr = in.readLine();
                  			com=hstr.indexOf("//");
                  			if (com==-1) grenzh[i+1]=Integer.parseInt(hstr);
                		}
                		while (com>-1);
            		}
            		grenzh[anzbdgrenzen+1]=0;
            		in.close();
            		grenz=grenzh;
	     		}
	     		catch (Exception ioe){anzbdgrenzen=altanz;ioe.printStackTrace();}
        	}
		}

		while ( (j<anzbdgrenzen) && (anzboards>grenz[j])) j++;

		// j ends as the number of leading boundaries below anzboards, capped at anzbdgrenzen; with
		// defaults, 0 boards give -1, 1 to 8 give 0, 9 and 10 pass 0 and 8 and stop at 10 to give
		// 1, and 100 boards stop at the cap of 11 to give 10.
		return j-1;
	}

	/**
	* Anzahl der Boards in einen Index umsetzen (feste Grenzen) - siehe auch grenz
	* @param anzboards Anzahl der Boards
	* @return Index 0-10 für die Punktekurve
	*/
	public int getindexalt(int anzboards)
	{
		int j=0;
		// This fixed list has no 10 boundary, unlike the defaults in getindex.
		grenz=new int[12];

		grenz[0]=0;
    	grenz[1]=8;
    	grenz[2]=12;
    	grenz[3]=14;
    	grenz[4]=16;
    	grenz[5]=20;
    	grenz[6]=24;
    	grenz[7]=28;
    	grenz[8]=32;
    	grenz[9]=36;
    	grenz[10]=40;
		grenz[11]=0;

		while ( (j<11) && (anzboards>grenz[j])) j++;

		// Only a j of 2 or more is lowered, so 0 or fewer boards give 0 and 1 to 12 boards all
		// give 1; 13 and 14 give 2, and above 40 the loop stops at 11 to give 10.
		if (j>1) j--;

		return j;
	}

	/**
	* Berechnet die Differenz aus Spalte 2 und 3 der Satzpunktetabelle.
	* @param i Kurvenindex
	* @return Kurvendifferenz
	*/
	public int getdifferenz(int i)
	{
		int reti=0;
		// Rebuilt, and in file mode reread, on every call; i must be a valid row, 0 to 11 with the
		// built-in table, or the lookup throws.
		int[][] sptab=initsptabelle();
		
		// Equals 5 times (column 2 + 1 + column 3) and is exact, because the halved term is a
		// multiple of 10; row 0 gives 9*10 + (11-9)*10/2 = 100, and row 3 gives 110 + 15 = 125.
		reti=(sptab[i][2]+1)*10+((sptab[i][3]-(sptab[i][2]+1))*10/2);

		return reti;
	}

	/**
	* Musterbewertungen je nach Anzahl der Boards:
	* 3 bis 5 -> Tabelle mit 4 Zeilen, 6 bis 8 -> Tabelle mit 5 Zeilen, sonst null.
	*/
	public int[][] getpatton(int anzbd)
  	{
   		int[][] imptab;
   		if (anzbd==3||anzbd==4||anzbd==5)
   		{
   			// The last row sets only column 0; its columns 1 and 2 stay 0 from Java's default
   			// array initialisation.
   			imptab=new int[4][3];

    		imptab[0][0]=-10;
    		imptab[0][1]=2;
    		imptab[0][2]=2;
    		imptab[1][0]=100;
    		imptab[1][1]=3;
    		imptab[1][2]=1;
    		imptab[2][0]=500;
    		imptab[2][1]=4;
    		imptab[2][2]=0;
    		imptab[3][0]=500000;

			return imptab;
		}
   		if (anzbd==6||anzbd==7||anzbd==8)
   		{
   			// Same shape with one more row; column 0 rises to 800000 in the last row, whose other
   			// two columns stay 0.
   			imptab=new int[5][3];

    		imptab[0][0]=-10;
    		imptab[0][1]=3;
    		imptab[0][2]=3;
    		imptab[1][0]=100;
    		imptab[1][1]=4;
    		imptab[1][2]=2;
    		imptab[2][0]=300;
    		imptab[2][1]=5;
    		imptab[2][2]=1;
    		imptab[3][0]=1000;
    		imptab[3][1]=6;
    		imptab[3][2]=0;
    		imptab[4][0]=800000;

			return imptab;
		}

		// Any other count, such as below 3 or above 8, returns null, so callers must check before
		// indexing.
		return null;
	}

}
