import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;
import java.util.Vector;
import javax.mail.Authenticator;
import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.URLName;
import javax.swing.JProgressBar;
import javax.swing.SwingWorker;

public class TeamTurnierFenster extends TurnierFenster implements ActionListener, PropertyChangeListener, Printable
{
	/**
	 * Filter "tournament;club" that incoming mails must match.
	 */
	String testnam;
	/**
	 * Counters, [0] for teams taken over from mail, [1] for cancellations among them.
	 */
	int[] anznamenneu;
	JProgressBar pbar;
	String username = "", password = "";
	
	/**
	 * Background job that reads registration mails from the POP3 inbox, enters the teams into
	 * their classes and optionally sends confirmations.
	 */
	class Task extends SwingWorker<Void, Void>
    { 

		public Void doInBackground()
		{
			String namen[][] = new String[3][8], vornamen[][] = new String[3][8], dbvnr[][] = new String[3][8],
					tnamen[] = new String[3], npc[] = new String[3],
					bemerk[] = new String[3];
			int[] klassenr = new int[3];
			boolean[] abmeld = new boolean[3];
			boolean rueck = false;
			String email = "";
			int i, j, k, error = 0;
			String turniernam = "", turkenn, turkenn2, instr, teststring, teststr2;
			// testnam has the form "tournament;club". If only one part is given, the club must be
			// empty in the mail.
			String[] testh = testnam.split(";");
			String testnam1 = "-1", testnam2 = "";
			if (testh.length > 0)
				testnam1 = testh[0];
			if (testh.length > 1)
				testnam2 = testh[1];
	        Message[] me;
			Vector namvec = new Vector();
			AdressListe adrlst;
			// The address list comes from turnier.datumstring when set, otherwise from the default
			// names file.
			if (turnier.datumstring.length() > 0)
			{
				adrlst = new AdressListe(mer, turnier.datumstring);
			}
			else
			{
				adrlst = new AdressListe(mer, mer.namendatei);
			}
	        try
	        {
	        	Properties props = System.getProperties();
	        	// A single-space organiser means no mail fetch at all.
	        	if (turnier.veranstalter.equals(" "))
	        		return null;
	        	props.put( "mail.from", "anmeldung@mailhost.example" );
	           URLName url = new URLName("pop3", "pop.onlinehome.de", -1, "", "USER_PLACEHOLDER", "PASSWORD_PLACEHOLDER");
	           // These must be set before connect, because PopupAuthenticator reads the fields at
	           // that time.
	           username = mer.username2;
	           password = mer.password2;
	           Authenticator auth = new PopupAuthenticator();
	           Session session = Session.getDefaultInstance(props, auth);
	           session.setDebug(false);
	           Store store = session.getStore(url);
	           store.connect();
	           int progress = 0;
	   		progress++;
   			// SwingWorker progress must stay within 0..100, hence the cap, even when there are
   			// more than 99 messages.
   			setProgress(Math.min(progress, 100));
   			try
   			{
   				// Interruptions are ignored, so cancelling the worker does not cut this pause
   				// short.
   				Thread.sleep(1000);
   			}
   			catch (InterruptedException ignore)
   			{
   			}
	           Folder folder = store.getFolder("INBOX");
	        	   folder.open(Folder.READ_WRITE);
	        turkenn = ""+turnier.turniernr1;
	        turkenn2 = "";
	    if (folder.getMessageCount() > 0)
	    {
        me = folder.getMessages();
        pbar.setMaximum(me.length);
	   for (int ii = 0; ii < me.length; ii++)
	   {
		   progress++;
	   		setProgress(Math.min(progress, 100));
	   		try
	   		{
	   			Thread.sleep(100);
	   		}
	   		catch (InterruptedException ignore)
	   		{
	   		}
			   namvec.clear();
			   // Fresh arrays for every message, so no field from one mail carries over into the
			   // next.
			   namen = new String[3][8]; vornamen = new String[3][8]; dbvnr = new String[3][8]; tnamen = new String[3];
			   bemerk = new String[3]; klassenr = new int[3]; npc = new String[3]; abmeld = new boolean[3];
			   for (int i1=0; i1<3; i1++)
			   {
				   abmeld[i1] = false;
				   klassenr[i1] = -1; tnamen[i1] = ""; npc[i1]=""; bemerk[i1] = "";
				   for (int j1=0; j1<8; j1++)
				   {
					   namen[i1][j1] = ""; vornamen[i1][j1] = ""; dbvnr[i1][j1] = "";
				   }
			   }
			 //Daten aus den Nachrichten holen 
			rueck = false;
			email = "";
			turniernam = "";
			turkenn = "";
			turkenn2 = "";
			InputStream is = me[ii].getInputStream();
            try(BufferedReader input = new BufferedReader(new InputStreamReader(is, "UTF-8")))
            {
               instr = "";
               instr = input.readLine();
               while (instr != null)
               {
            	   int index = instr.indexOf("EMail:");
            	   if (index >= 0)
            		   email = instr.substring(6).trim();
            	   index = instr.indexOf("email:");
            	   if (index >= 0)
            		   email = instr.substring(6).trim();
            	   for (i=0; i<3; i++)
            	   {
            		   // Any exception on a line, such as a non-numeric class or a line too short
            		   // for substring, is swallowed. It also skips the remaining keys for this
            		   // team index on that line, so the order of the checks below matters.
            		   try
            		   {
            			   index = instr.indexOf("Klasse"+(i+1)+":");
            			   if (index >= 0)
            				   klassenr[i] = Integer.parseInt(instr.substring(8).trim());
            			   else
              			   {
              				   index = instr.indexOf("P"+(i+1)+"c");
              					if (index >= 0)
            				   {
              						// A P<n>c line maps the suit word to a class number: PIK is 1,
              						// COEUR is 2, KARO is 3. Any other word leaves klassenr at -1.
              						if (instr.substring(4).trim().equals("PIK"))
              							klassenr[i] = 1;
              						if (instr.substring(4).trim().equals("COEUR"))
              							klassenr[i] = 2;
              						if (instr.substring(4).trim().equals("KARO"))
              							klassenr[i] = 3;
            				   }
              			   }
            			   teststring = "Name"+(i+1);
            			   index = instr.indexOf(teststring);
            			   if (index < 0)
            			   {
            				   teststring = "P"+(i+1);
            				   index = instr.indexOf(teststring);
            			   }
            			   if (index >= 0)
            			   {	
            				   // The character right after the key picks the player slot: "1"/"a"
            				   // is slot 0 up to "8"/"h" for slot 7. The value starts two
            				   // characters later, skipping the slot character and one separator.
            				   // For example, "Name2c: Meyer" with i=1 puts "Meyer" into
            				   // namen[1][2].
            				   teststr2 = instr.substring(index+teststring.length(), index+teststring.length()+1);
            				   if (teststr2.equals("1") || teststr2.equals("a"))
            					   namen[i][0] = instr.substring(index+teststring.length()+2).trim();
            				   if (teststr2.equals("2") || teststr2.equals("b"))
            					   namen[i][1] = instr.substring(index+teststring.length()+2).trim();
            				   if (teststr2.equals("3") || teststr2.equals("c"))
            					   namen[i][2] = instr.substring(index+teststring.length()+2).trim();
            				   if (teststr2.equals("4") || teststr2.equals("d"))
            					   namen[i][3] = instr.substring(index+teststring.length()+2).trim();
            				   if (teststr2.equals("5") || teststr2.equals("e"))
            					   namen[i][4] = instr.substring(index+teststring.length()+2).trim();
            				   if (teststr2.equals("6") || teststr2.equals("f"))
            					   namen[i][5] = instr.substring(index+teststring.length()+2).trim();
            				   if (teststr2.equals("7") || teststr2.equals("g"))
            					   namen[i][6] = instr.substring(index+teststring.length()+2).trim();
            				   if (teststr2.equals("8") || teststr2.equals("h"))
            					   namen[i][7] = instr.substring(index+teststring.length()+2).trim();
            			   }
            			   teststring = "Vorname"+(i+1);
            			   index = instr.indexOf(teststring);
            			   if (index >= 0)
            			   {	
            				   teststr2 = instr.substring(index+teststring.length(), index+teststring.length()+1);
            				   if (teststr2.equals("1") || teststr2.equals("a"))
            					   vornamen[i][0] = instr.substring(index+teststring.length()+2).trim();
            				   if (teststr2.equals("2") || teststr2.equals("b"))
            					   vornamen[i][1] = instr.substring(index+teststring.length()+2).trim();
            				   if (teststr2.equals("3") || teststr2.equals("c"))
            					   vornamen[i][2] = instr.substring(index+teststring.length()+2).trim();
            				   if (teststr2.equals("4") || teststr2.equals("d"))
            					   vornamen[i][3] = instr.substring(index+teststring.length()+2).trim();
            				   if (teststr2.equals("5") || teststr2.equals("e"))
            					   vornamen[i][4] = instr.substring(index+teststring.length()+2).trim();
            				   if (teststr2.equals("6") || teststr2.equals("f"))
            					   vornamen[i][5] = instr.substring(index+teststring.length()+2).trim();
            				   if (teststr2.equals("7") || teststr2.equals("g"))
            					   vornamen[i][6] = instr.substring(index+teststring.length()+2).trim();
            				   if (teststr2.equals("8") || teststr2.equals("h"))
            					   vornamen[i][7] = instr.substring(index+teststring.length()+2).trim();
            			   }
            			   teststring = "MNr"+(i+1);
            			   index = instr.indexOf(teststring);
            			   if (index >= 0)
            			   {	
            				   teststr2 = instr.substring(index+teststring.length(), index+teststring.length()+1);
            				   if (teststr2.equals("1") || teststr2.equals("a"))
            					   dbvnr[i][0] = instr.substring(index+teststring.length()+2).trim();
            				   if (teststr2.equals("2") || teststr2.equals("b"))
            					   dbvnr[i][1] = instr.substring(index+teststring.length()+2).trim();
            				   if (teststr2.equals("3") || teststr2.equals("c"))
            					   dbvnr[i][2] = instr.substring(index+teststring.length()+2).trim();
            				   if (teststr2.equals("4") || teststr2.equals("d"))
            					   dbvnr[i][3] = instr.substring(index+teststring.length()+2).trim();
            				   if (teststr2.equals("5") || teststr2.equals("e"))
            					   dbvnr[i][4] = instr.substring(index+teststring.length()+2).trim();
            				   if (teststr2.equals("6") || teststr2.equals("f"))
            					   dbvnr[i][5] = instr.substring(index+teststring.length()+2).trim();
            				   if (teststr2.equals("7") || teststr2.equals("g"))
            					   dbvnr[i][6] = instr.substring(index+teststring.length()+2).trim();
            				   if (teststr2.equals("8") || teststr2.equals("h"))
            					   dbvnr[i][7] = instr.substring(index+teststring.length()+2).trim();
            			   }
            			   teststring = "TName"+(i+1);
            			   index = instr.indexOf(teststring);
            			   if (index >= 0 && instr.length() > teststring.length()+2)
            				   tnamen[i] = instr.substring(index+teststring.length()+2).trim();
            			   teststring = "pcVorname"+(i+1);
            			   index = instr.indexOf(teststring);
            			   if (index >= 0 && instr.length() > teststring.length()+2)
            				   npc[i] = instr.substring(index+teststring.length()+2).trim();
             			   teststring = "pcanrede"+(i+1);
            			   index = instr.indexOf(teststring);
            			   // The salutation is used only while no first name was found on an
            			   // earlier line. pcName is then appended with a space, so npc ends up as
            			   // "first last" or "salutation last".
            			   if (index >= 0 && instr.length() > teststring.length()+2 && npc[i].length() == 0)
            				   npc[i] = instr.substring(index+teststring.length()+2).trim();
            			   teststring = "pcName"+(i+1);
            			   index = instr.indexOf(teststring);
            			   if (index >= 0 && instr.length() > teststring.length()+2)
            			   {
            				   npc[i] += " "+instr.substring(index+teststring.length()+2).trim();
            				   npc[i] = npc[i].trim();
            			   }
              			   teststring = "Bemerk"+(i+1);
              			   index = instr.indexOf(teststring);
              			   if (index >= 0 && instr.length() > teststring.length()+2)
              			   {
            				   bemerk[i] = instr.substring(index+teststring.length()+2).trim();
             			   }
           				   teststring = "abmeld"+(i+1)+"";
           				   // Checks only one team index per pass; "true" must follow the
           				   // 8-character key.
           				   index = instr.indexOf("abmeld"+(i+1));
           				   if (index >= 0)
           				   {
        					   if (instr.substring(8).trim().equals("true"))
           					   bemerk[i] = "ABMELDUNG "+bemerk[i];
           				   }
           				   index = instr.indexOf("meld:");
              			   if (index >= 0)
            				   rueck = Boolean.valueOf(instr.substring(5).trim()); 
            			   index = instr.indexOf("Turnier:");
              			   if (index >= 0)
            				   turniernam = instr.substring(8).trim();
            			   index = instr.indexOf("Kennung:");
              			   if (index >= 0)
            				   turkenn = instr.substring(8).trim();
             			   index = instr.indexOf("Club:");
              			   if (index >= 0)
            				   turkenn2 = instr.substring(5).trim();
        			   }
            	    catch (Exception err)
        			{
        			}
            	   }
               instr = input.readLine();
               }
            }
            boolean uebernommen = false;
            // Only mails whose Turnier and Club values equal the two parts of testnam are taken
            // over. Mails that do not match stay in the inbox untouched.
            if (turniernam.equals(testnam1) && turkenn2.equals(testnam2))
            {
            	//Hole alle schon vergebenen dbvnummern
            	Vector[] dbvnummern = new Vector[turnier.maxKlasse+1];
                for (i = turnier.minKlasse; i <= turnier.maxKlasse; i++)
                {
                	dbvnummern[i] = new Vector();
               	    KlasseNeu3 kl = (KlasseNeu3)klasse.elementAt(i-turnier.minKlasse);
               	    if (kl.namen.size() > 1)
               	    {
               	    for (int j1=0; j1<((Vector)kl.namen.elementAt(0)).size(); j1++)
               	    {
               	      Vector h = (Vector)((Vector)kl.namen.elementAt(0)).elementAt(j1);
               	      // Starts at 1 because element 0 of every group is a blank placeholder team
               	      // (see 331 and 420). Empty and "0" membership numbers are not collected.
               	      for (int k1=1; k1<h.size(); k1++)
               	      {
               	        TeamListeNeu3 nh = (TeamListeNeu3)h.elementAt(k1);
               	        if (nh.mnr[0].length() > 0 && !nh.mnr[0].equals("0"))
               	        	dbvnummern[i].add(nh.mnr[0]);
               	        if (nh.mnr[1].length() > 0 && !nh.mnr[1].equals("0"))
               	        	dbvnummern[i].add(nh.mnr[1]);
               	        if (nh.mnr[2].length() > 0 && !nh.mnr[2].equals("0"))
               	        	dbvnummern[i].add(nh.mnr[2]);
               	        if (nh.mnr[3].length() > 0 && !nh.mnr[3].equals("0"))
               	        	dbvnummern[i].add(nh.mnr[3]);
               	        if (nh.mnr[4].length() > 0 && !nh.mnr[4].equals("0"))
               	        	dbvnummern[i].add(nh.mnr[4]);
               	        if (nh.mnr[5].length() > 0 && !nh.mnr[5].equals("0"))
               	        	dbvnummern[i].add(nh.mnr[5]);
               	        if (nh.mnr[6].length() > 0 && !nh.mnr[6].equals("0"))
               	        	dbvnummern[i].add(nh.mnr[6]);
               	        if (nh.mnr[7].length() > 0 && !nh.mnr[7].equals("0"))
               	        	dbvnummern[i].add(nh.mnr[7]);
               	      }
               	    }
               	    }                	      
               	 }
            	for (i = 0; i < 3; i++)
            	{
            	   boolean uebernommen2 = false;
            	   // For this one tournament name, a team with a first player but no class
            	   // defaults to class 1. The comparison uses the whole testnam, not just its
            	   // first part.
            	   if (testnam.equals("Bi-2007-Team") && klassenr[i] == -1 && namen[i][0].length() > 0)
            		   klassenr[i] = 1;
            	   if (klassenr[i] >= turnier.minKlasse && klassenr[i] <= turnier.maxKlasse)
            	   {
                      if (klassenr[i]-turnier.minKlasse < klasse.size())
                      {
                          KlasseNeu3 kl = (KlasseNeu3)klasse.elementAt(klassenr[i]-turnier.minKlasse);
                       	  // A class without data gets two vectors. Element 0 holds the team
                       	  // groups, and its first group starts with a placeholder team.
                       	  if (kl.namen.size() == 0)
                       	  {
                       		kl.namen.add(new Vector());
                       		kl.namen.add(new Vector());
                           	Vector teamnamen = (Vector)kl.namen.elementAt(0);
                           	Vector hv = new Vector();
                           	teamnamen.add(hv);
                           	hv = (Vector)teamnamen.elementAt(0);
                    	    TeamListeNeu3 nh = new TeamListeNeu3();
                    	    hv.add(nh);
                       	  }
                       	  Vector teamnamen = (Vector)kl.namen.elementAt(0);
                       	  if (teamnamen.isEmpty())
                       	  {
                       		Vector hv = new Vector();
                           	teamnamen.add(hv);
                           	hv = (Vector)teamnamen.elementAt(0);
                    	    TeamListeNeu3 nh = new TeamListeNeu3();
                    	    hv.add(nh);
                       	  }
                    	  for (j=0; j<teamnamen.size(); j++)
                    	  {
                           	Vector h = (Vector)teamnamen.elementAt(j);
                           	for (k=1; k<h.size(); k++)
                           	{
                    	        TeamListeNeu3 nh = (TeamListeNeu3)h.elementAt(k);
                    	        // Fills the first existing team whose first four player names are
                    	        // all empty, i.e. a slot created in advance, before any new team
                    	        // is appended.
                    	        if (nh.spielername[0].length() == 0 && nh.spielername[1].length() == 0 && nh.spielername[2].length() == 0 &&
                    	        		nh.spielername[3].length() == 0)
                    	        {
                    	        	nh.spielername[0] = vornamen[i][0]+" "+namen[i][0];
                        	    	nh.spielername[0] = nh.spielername[0].trim();
                        	    	nh.spielername[1] = vornamen[i][1]+" "+namen[i][1];
               	    			   	nh.spielername[1] = nh.spielername[1].trim();
               	    			   	nh.spielername[2] = vornamen[i][2]+" "+namen[i][2];
              	    			   	nh.spielername[2] = nh.spielername[2].trim();
                	    			nh.spielername[3] = vornamen[i][3]+" "+namen[i][3];
              	    			   	nh.spielername[3] = nh.spielername[3].trim();
               	    			nh.spielername[4] = vornamen[i][4]+" "+namen[i][4];
             	    			   	nh.spielername[4] = nh.spielername[4].trim();
               	    			nh.spielername[5] = vornamen[i][5]+" "+namen[i][5];
             	    			   	nh.spielername[5] = nh.spielername[5].trim();
                    	    		nh.spielername[6] = vornamen[i][6]+" "+namen[i][6];
               	   			   	nh.spielername[6] = nh.spielername[6].trim();
               	    			nh.spielername[7] = vornamen[i][7]+" "+namen[i][7];
               	   			   	nh.spielername[7] = nh.spielername[7].trim();
               	    			// The number of pairs rises to 3 when player 5 or 6 is present and
               	    			// to 4 when player 7 or 8 is present. Because the second check
               	    			// runs last, 4 wins. Otherwise anzpaare is left as it was.
               	    			if (!nh.spielername[4].isEmpty() || !nh.spielername[5].isEmpty())
               	    				nh.anzpaare = 3;
              	    			if (!nh.spielername[6].isEmpty() || !nh.spielername[7].isEmpty())
               	    				nh.anzpaare = 4;
                        	    	    //Nur wenn noch nicht verwendet
                         	    	int indexd = 0;
                        	    	for (int l=0; l<8; l++)
                   	    	   		{
                    	    	    // A membership number is stored only if it is not "0", not
                    	    	    // already used in this class, and the team is not a
                    	    	    // cancellation. Each stored number is added to the set, so a
                    	    	    // second team in the same class cannot claim it.
                    	    	    if (!dbvnr[i][l].equals("0") && !dbvnummern[klassenr[i]].contains(dbvnr[i][l]) &&
                    	    	    	bemerk[i].indexOf("ABMELDUNG") < 0)
                    	    	    {
                    	    	    	dbvnummern[klassenr[i]].add(dbvnr[i][l]);
                  	   		   			nh.mnr[l] = dbvnr[i][l];
                  	   		   			indexd = adrlst.mnummer.indexOf(nh.mnr[l]);
    	                   	    		if (indexd >= 0)
    	                   	    		{
                							Adressenneu2 adn = (Adressenneu2)adrlst.namen.elementAt(indexd);
                							// The address ranking is copied only when the surname
                							// matches the address list entry exactly. Otherwise
                							// nh.index[l] keeps its previous value.
                							if (namen[i][l].trim().equals(adn.name))
                							{
                								int testi = 0;
                								if (adn.cpsammler)
                									testi = 1;
                								if (adn.aufstieg)
                									testi |= 2;
                								// Packs the address entry into one number:
                								// ((index*10 + status)*10) + flags, where flag bit 1
                								// is cpsammler and bit 2 is aufstieg. For index 42,
                								// status 3 and both flags this gives (423*10)+3 =
                								// 4233. This only decodes cleanly while status and
                								// the flag value each stay below 10.
                								nh.index[l] = ((adn.index*10 + adn.status)*10)+testi;
                							}
    	                   	    		}                  	   		   			
                    	    	    }
                   	    		}
                        	    	    nh.teamname = tnamen[i];
                        	    	    nh.npc = npc[i];
                         	    nh.bemerkungen[0] = bemerk[i];
                         	    // anznamenneu[1] counts cancellations and anznamenneu[0] counts
                         	    // all teams taken over.
                         	    if (nh.bemerkungen[0].indexOf("ABMELDUNG") >= 0)
                         	    	anznamenneu[1]++;
                           	    anznamenneu[0]++;
                           	    uebernommen2 = true;
                    	    	// Confirmation row layout: [0] class, [1],[2] players 1-2, [3]
                    	    	// team number, [4]-[7] players 3-6, [8] team name, [9],[10]
                    	    	// players 7-8.
                    	    	Object[] ob = new Object[11];
                    	    	ob[0] = new Integer(klassenr[i]); ob[1] = namen[i][0]; ob[2] = namen[i][1]; ob[4] = namen[i][2];
                    	    	ob[5] = namen[i][3]; ob[6] = namen[i][4]; ob[7] = namen[i][5];
                    	    	ob[9] = namen[i][6]; ob[10] = namen[i][7];
                    	    	ob[8] = nh.teamname;
                    	    	ob[3] = new Integer(nh.teamnummer);
                    	    	namvec.add(ob);
                    	    	k = h.size(); j = (kl.namen.size());//jump out
                    	    	}
                           	}
                    	  }
                    	  //kein leeres Team gefunden: neues Team anhaengen
                    	  if (!uebernommen2)
                    	  {
                    		  // New teams go into the last group. An empty group first gets a
                    		  // placeholder at index 0, so team numbers start at 1.
                    		  Vector h = (Vector)teamnamen.lastElement();
                    		  if (h.isEmpty())
                    			  h.add(new TeamListeNeu3());
                    		  TeamListeNeu3 nh = new TeamListeNeu3();
                          	  nh.spielername[0] = vornamen[i][0]+" "+namen[i][0];
                          	  nh.spielername[0] = nh.spielername[0].trim();
                      	      nh.spielername[1] = vornamen[i][1]+" "+namen[i][1];
                      	      nh.spielername[1] = nh.spielername[1].trim();
                          	  nh.spielername[2] = vornamen[i][2]+" "+namen[i][2];
                          	  nh.spielername[2] = nh.spielername[2].trim();
                      		  nh.spielername[3] = vornamen[i][3]+" "+namen[i][3];
                          	  nh.spielername[3] = nh.spielername[3].trim();
                          	  nh.spielername[4] = vornamen[i][4]+" "+namen[i][4];
                          	  nh.spielername[4] = nh.spielername[4].trim();
                   	   		  nh.spielername[5] = vornamen[i][5]+" "+namen[i][5];
                   	   		  nh.spielername[5] = nh.spielername[5].trim();
                       		  nh.spielername[6] = vornamen[i][6]+" "+namen[i][6];
                       		  nh.spielername[6] = nh.spielername[6].trim();
                          	  nh.spielername[7] = vornamen[i][7]+" "+namen[i][7];
                          	  nh.spielername[7] = nh.spielername[7].trim();
                          	  if (!nh.spielername[4].isEmpty() || !nh.spielername[5].isEmpty())
                       	    	nh.anzpaare = 3;
                          	  if (!nh.spielername[6].isEmpty() || !nh.spielername[7].isEmpty())
                       	    	nh.anzpaare = 4;
                       		  //Nur wenn noch nicht verwendet
                       		  int indexd = 0;
                    	    	    	for (int l=0; l<8; l++)
                    	    	    	{
                    	    	    	    	if (!dbvnr[i][l].equals("0") && !dbvnummern[klassenr[i]].contains(dbvnr[i][l]) &&
                    	    	    	    		bemerk[i].indexOf("ABMELDUNG") < 0)
                    	    	    	    	{
                                    	    	    	dbvnummern[klassenr[i]].add(dbvnr[i][l]);
                      	   		    	    			nh.mnr[l] = dbvnr[i][l];
                      	   		    	    			indexd = adrlst.mnummer.indexOf(nh.mnr[l]);
              	                    	    		    	if (indexd >= 0)
              	                    	    		    	{
                      	   		   							Adressenneu2 adn = (Adressenneu2)adrlst.namen.elementAt(indexd);
                      	   		   							if (namen[i][l].trim().equals(adn.name))
                      	   		   							{
                      	   		   								int testi = 0;
                      	   		   								if (adn.cpsammler)
                      	   		   									testi = 1;
                      	   		   								if (adn.aufstieg)
                      	   		   									testi |= 2;
                      	   		   								nh.index[l] = ((adn.index*10 + adn.status)*10)+testi;
                      	   		   							}
              	                    	    		    	}
              	                    	    	    	}
                    	    	    	}
                    	    		// Taken before the add, so the team number equals the team's
                    	    		// position in the group.
                    	    		nh.teamnummer = h.size();
                    	    		nh.teamname = tnamen[i];
                    	    		nh.npc = npc[i];
                    	    		nh.bemerkungen[0] = bemerk[i];
                    	    		h.add(nh);
                        		 if (nh.bemerkungen[0].indexOf("ABMELDUNG") >= 0)
                         	    	anznamenneu[1]++;
                    		 anznamenneu[0]++;
                    		 	  Object[] ob = new Object[11];
                    		 	  ob[0] = new Integer(klassenr[i]); ob[1] = namen[i][0]; ob[2] = namen[i][1]; ob[4] = namen[i][2];
                        	    	ob[5] = namen[i][3]; ob[6] = namen[i][4]; ob[7] = namen[i][5];
                        	    	ob[9] = namen[i][6]; ob[10] = namen[i][7];
                        	    	ob[8] = nh.teamname;
                        	    	ob[3] = new Integer(nh.teamnummer);
                        	    	namvec.add(ob);

                    	  uebernommen2 = true;
                    		  
                    	  }
                      }
                      else
                    	  error = 1;
                      if (uebernommen2)
              	      dirty[klassenr[i]] = true;
            	   }
            	   else
            		   error = 2;
            	   // Uebernahme endet
            		   
            	   if (uebernommen2)
               		   uebernommen = true;
               }
            	if (uebernommen)
               {
            	  // The mail is flagged for deletion only if at least one team from it was taken
            	  // over. The deletion takes effect at folder.close(true), which an exception
            	  // skips.
            	  me[ii].setFlag(Flags.Flag.DELETED, true);
            	  // Confirmation requires "meld: true" in the mail and a sender address. namvec
            	  // holds only this mail's teams because it is cleared per message.
            	  if (rueck && email.length() > 0)
            	  {
            	      sendbestaetigung(email, namvec, false);
            	  }
               }
            }
	   }
	    }
	    folder.close(true);
	    store.close();
	}
	catch (Exception e)
	{
		e.printStackTrace();
	    System.out.println("E-Mail Error: " + e.getMessage());
	}
			return null;
		}
	}
	
	/**
	 * Supplies the credentials held in the outer fields username and password.
	 */
	public class PopupAuthenticator extends Authenticator {
		public PasswordAuthentication getPasswordAuthentication() {
		    return new PasswordAuthentication(username, password);
		}

	}
}
