import java.util.Vector;
import javax.swing.JInternalFrame;

class TeamMovementeingabe extends JInternalFrame {

	TeamTurnierFenster parent;

	int anztzusetzen = 0;
	int aktTischreihe;
	int aktDurchgang;

	KlasseNeu3 klasse;

	Vector teamnamen; // Liste aller Teams mit Blockpartner
	Vector finale=new Vector(); // Anzahlsetzungen pro Gruppe fuer Finale ab  1-2 Finale drunter HF1-4 etc.
	Vector<Integer> teamliste;
	Vector<Integer> awliste;
	Vector platzierungko; // Info ueber Vorrundenplazierung fuer Finale
	Vector<Integer> finallast=new Vector<Integer>();
	int failedkaempfe=0;
	
	Sandkasten5 sandmod; 

	TeamMovegrunddatenNeu movedaten;
	
	int scoremod;

	/**
	 * erzeugt die Setzung fuer einen Durchgang in einem Team-Turnier Block
	 * 
	 * @param anzteam     Anzahl der zu setzenden Teams
	 * @param startrd     Runde in der Gesetzt werden soll
	 * @param gegv        Zuordnung der "Gegner"
	 * @param mod         Setzmodus
	 * @param geganzmatch Anzahl der Begegnungen je Gegner
	 */
	private boolean getsch(int anzteam, int startrd, Vector gegv,
			int mod,Vector geganzmatch) {
		
         failedkaempfe=0;		
		TeamDurchgangNeu durch = (TeamDurchgangNeu)klasse.teamdurchgang.elementAt(startrd);
		TeamDurchgangNeu tdurchah = (TeamDurchgangNeu)klasse.teamdurchgang.elementAt(startrd-1);
		durch.kaempfe.clear();
		// With an odd team count, one team stays unpaired here.
		int anzk = anzteam/2;
		// Drops any hundreds part of modus. Bit 8 marks a sandbox round and bit 16 marks a round
		// with knockout blocks.
		durch.modus = durch.modus%100;
		boolean sand=movedaten.arrowflag;
		boolean minisand=true;

		// A sandbox is only possible with an odd team count and arrowflag set. Otherwise &7 clears
		// bit 8 and everything above it.
		if (anzteam%2==1 && sand ){
			durch.modus|=8;
			System.out.println("setzte Modus: sandkasten"+durch.modus);
		}
		else{
			durch.modus&=7;
			System.out.println("setze Modus bye:"+durch.modus);
		}
		if(startrd>1){
		  // If the previous round was a sandbox whose last fight has sandkasten 3 (the
		  // single-segment mode 2), that triangle is finished and a new sandbox may be set.
		  // Otherwise minisand stays true and this round carries the previous triangle on.
		  // lastElement needs at least one fight in that round.
		  if (((tdurchah.modus& 8)==8)&& ((KampfNeu9)tdurchah.kaempfe.lastElement()).sandkasten==3 )
		     minisand=false;
		  if (((tdurchah.modus& 8)==8)&& minisand )
		     durch.modus&=7;
		  
		 }
		 
		 System.out.println("Modus neu:"+(durch.modus&8));
		 
		// The fights are created empty first because getka fills them by index.
		for (int i = 0; i < anzk; i++) {
			KampfNeu9 k = new KampfNeu9();
			k.anzsegmente=movedaten.plusrunden;
			durch.kaempfe.add(k);
		}
		int aktk=0; // Anzahl gesetzter Kaempfe
		TeamDurchgangNeu ttdurch = (TeamDurchgangNeu)klasse.teamdurchgang.elementAt(startrd);
		boolean p= (((ttdurch.modus&8)==8)&& sand);
		if(startrd>1)	if (((tdurchah.modus& 8)==8 )&& minisand ){
			durch.modus&=7;
			p=false;
		}
			
		System.out.println("Sandkasten übernehmen: "+p+" ->  DModus: "+(ttdurch.modus&8)+" Sand: "+sand+" Minisand"+minisand);
		for(int i=0;i<teamliste.size();i++)
			System.out.println(teamliste.elementAt(i));
		if (anzk>0){
			do {
				// getka sets fight aktk. On failure that fight is cleared and the previous one is
				// tried again, so aktk drops below 0 only once every choice is exhausted.
				if (getka(anzk, aktk, startrd, p,gegv,mod,geganzmatch))
					aktk++;
				 else {
					 KampfNeu9 kampf = (KampfNeu9) durch.kaempfe
								.elementAt(aktk);
					 kampf.home=0;
					 kampf.gast=0;
					 aktk --;}
			} while (aktk<anzk && aktk>=0);
			System.out.println(aktk +" Kämpfe gesetzt Rest TEams "+teamliste.size());
			// Retries with one fight fewer on each pass. failedkaempfe counts the dropped fights,
			// which are then filled from the remaining teams in nextteam order.
			if (aktk<0){
			   for(int j=0;j<durch.kaempfe.size();j++) {
				   System.out.println("Durchlauf "+j);
				   aktk=0;
				   anzk-=1;
				   System.out.println("Durchlauf "+j+" ANzhal Kämpfe "+anzk);
				   for(int i=0;i<teamliste.size();i++)
						System.out.println(teamliste.elementAt(i));
				   if (anzk>0){
				         do {
						     if (getka(anzk, aktk, startrd, p,gegv,mod,geganzmatch))
							    aktk++;
							  else {
							    KampfNeu9 kampf = (KampfNeu9)durch.kaempfe.elementAt(aktk);
							    kampf.home=0;
								kampf.gast=0;
								
								aktk --;}
				           } while (aktk<anzk && aktk >=0);
				  }
				  if(aktk>=anzk ||anzk==0){
					  failedkaempfe=j+1;
					  // Ends the outer loop as soon as a pass succeeds.
					  j=durch.kaempfe.size()+1;
					  int next=0;
					  System.out.println("Return: "+failedkaempfe);
					  
					  for(int i=0;i<teamliste.size();i++)
							System.out.println(teamliste.elementAt(i));
					  
					  for(int i=failedkaempfe;i>0;i--){
					      System.out.println("Setze Dänisch KAmpfNr: "+(durch.kaempfe.size()-i));	  
						  KampfNeu9 ka=(KampfNeu9)durch.kaempfe.elementAt(durch.kaempfe.size()-i);
							  do
								next=nextteam(next,startrd,mod);
			 		          while (!teamliste.contains(new Integer(next)) && next>0);
							  ka.home=next;
								System.out.print(ka.home+ " - ");
							  teamliste.remove(new Integer(next));
							 do
							       next=nextteam(next,startrd,mod);
				                  while (!teamliste.contains(new Integer(next)) && next>0);
							  ka.gast=next;
							  System.out.print(ka.gast);
							  teamliste.remove(new Integer(next));
							  // Only the last filled fight gets a third team, stored in
							  // tischreihe, which later turns it into a sandbox triangle.
							  if(sand && i==1){
								do
								    next=nextteam(next,startrd,mod);
					                while (!teamliste.contains(new Integer(next)) && next>0);
								ka.tischreihe=next;
								System.out.println(" :: "+ka.tischreihe);
								teamliste.remove(new Integer(next));
							  }else
								System.out.println("");
					  } 
						  
				   }			
						 }
			}
			// Not every fight could be set, even after dropping fights.
			if (aktk < anzk && anzk!=0)
				return false;
				// While a triangle is being carried on, the first remaining team gets a bye won
				// 180 to 0 (1200 in scoremod 2).
				if((tdurchah.modus& 8)!=0 && minisand && teamliste.size()>0)  { // Bye setzten
					KampfNeu9 k = new KampfNeu9();
					k.home=teamliste.elementAt(0).intValue();
					k.gast=0;
					k.impshome1=-1;k.impsgast1=-1;k.impshome2=-1;k.impsgast2=-1;
					k.sphome=180;
					if (scoremod==2)
					   k.sphome=1200;
					k.spgast=0;k.flag=254;
				
					durch.kaempfe.add(k);
					anztzusetzen ++;
					System.out.println(" Füge Bye ein: "+k.home);
				
				}
				for(int i=0;i<durch.kaempfe.size();i++){
				  KampfNeu9 k=(KampfNeu9)durch.kaempfe.elementAt(i);
				  TeamListeNeu3 tl;
				  if (k.gast>0){
				   // Team numbers encode group and position: with block 10, team 23 is entry 3 of
				   // group 2. A negative teamnummer in that entry negates the slot, marking a
				   // minus setting.
				   tl=(TeamListeNeu3)((Vector)teamnamen.elementAt(k.gast/klasse.block)).elementAt(k.gast%klasse.block);
			       if (tl.teamnummer<0 )
				      k.gast=-k.gast;  // - Setzung
				  }
				  if (k.home>0){
				  tl=(TeamListeNeu3)((Vector)teamnamen.elementAt(k.home/klasse.block)).elementAt(k.home%klasse.block);
			      if (tl.teamnummer<0)
				     k.home=-k.home;  // - Setzung
				  }
			      k.anzboards=movedaten.boards*movedaten.plusrunden;
			      k.halbzeitnr=1;
			      
			      if (movedaten.butlerflag)
				      k.butler=true;
				      
				  // Up to here, tischreihe of a sandbox fight carries the third team's number. It
				  // is overwritten with aktTischreihe further down, so the triangle has to be
				  // built first.
				  if(k.tischreihe>0){
					  // Pads the list so that positions i+1 and i+2 exist for the two extra
					  // triangle fights.
					  for(int j=durch.kaempfe.size();j<i+3;j++){
						  KampfNeu9 kn=new KampfNeu9();
						  durch.kaempfe.add(kn);
					  }
				      k.halbzeitnr=1;
					  KampfNeu9 k1=(KampfNeu9)durch.kaempfe.elementAt(i+1);
				      KampfNeu9 k2=(KampfNeu9)durch.kaempfe.elementAt(i+2);
					  k1.home=k.gast;
					  // This builds the triangle. k holds home against gast, k1 holds gast against
					  // the third team, and k2 holds the third team against home, so each of the
					  // three meets both others once.
					  k1.gast=k.tischreihe;
					  k2.home=k.tischreihe;
					  k2.gast=k.home;
					  k1.impshome1=-1; k1.impsgast1=-1; k1.impshome2=-1;k1.impsgast2=-1;
					  k1.sphome=-1;k1.spgast=-1;k1.halbzeitnr=1;
					  k.sandkasten=1;k1.sandkasten=1;k2.sandkasten=1;
					    if (sandmod.modus==1 ){
					      k.anzboards=movedaten.maxboards/2; k1.anzboards=movedaten.maxboards/2; k2.anzboards=movedaten.maxboards/2;
					      k.anzsegmente=1; k.anzbdsegment=k.anzboards;
					      k2.anzsegmente=1;k2.anzbdsegment=k2.anzboards;
					      k1.anzsegmente=1;k1.anzbdsegment=k1.anzboards;
					      k.sandkasten=2; k1.sandkasten=2;k2.sandkasten=2;
					      k.flag=1024; k1.flag=1024;k2.flag=1024;
					      if (movedaten.ersetzeflag[3]){ k1.butler=true; k2.butler=true;}
					      else{
					       k.butler=false; k1.butler=false; k2.butler=false;
					       k.flag|=30; k1.flag|=30;k2.flag|=30;
					      }
					  }
					  else {
					      k.anzboards=movedaten.boards*movedaten.plusrunden; 
					      k.anzsegmente=movedaten.plusrunden;
					      k.anzbdsegment=movedaten.boards;
					      k1.anzboards=movedaten.boards*movedaten.plusrunden; 
					      k2.anzboards=movedaten.boards*movedaten.plusrunden; 
					      k1.anzsegmente=movedaten.plusrunden;k1.anzbdsegment=movedaten.boards;
					      k2.anzsegmente=movedaten.plusrunden;k2.anzbdsegment=movedaten.boards;
					      if (movedaten.ersetzeflag[3]){ k1.butler=true; k2.butler=true;}
					      else k.butler=false;
					      if (sandmod.modus==0 && startrd!=klasse.durchgaenge && (tdurchah.modus& 8)==0){
					         k.flag=-1; k1.flag=-1;k2.flag=-1;
					       }
					        else if (sandmod.modus==2) {
							     k.anzboards=movedaten.maxboards/2; k1.anzboards=movedaten.maxboards/2; k2.anzboards=movedaten.maxboards/2;
								 k.anzsegmente=1; k.anzbdsegment=k.anzboards;
								 k1.anzsegmente=1;k1.anzbdsegment=k1.anzboards;
								 k2.anzsegmente=1;k2.anzbdsegment=k2.anzboards;
								 k.sandkasten=3; k1.sandkasten=3;k2.sandkasten=3;
							      }
					        }
					  k1.tischreihe=aktTischreihe;
					  k1.zettelfarbe=movedaten.zettelfarbe;
				      k2.impshome1=-1; k2.impsgast1=-1; k2.impshome2=-1;k2.impsgast2=-1;
					  k2.sphome=-1;k2.spgast=-1;
					  k2.halbzeitnr=1;
					  k2.tischreihe=aktTischreihe;
					  k2.zettelfarbe=movedaten.zettelfarbe;
					  i+=3; 
				  }
				  k.impshome1=-1; k.impsgast1=-1; k.impshome2=-1;k.impsgast2=-1;
					  k.sphome=-1;k.spgast=-1;k.tischreihe=aktTischreihe;
					  k.zettelfarbe=movedaten.zettelfarbe;
				      if (!movedaten.arrowflag);
					  // A negated home side loses by walkover, 0 against 180 (1200 in scoremod 2).
					  // Flag 254 marks the fight as decided.
					  if (k.home<0){
						  k.impshome1=-1; k.impsgast1=-1; k.impshome2=-1;k.impsgast2=-1;
						  k.sphome=0;k.spgast=180;
						  if (scoremod==2)
							    k.spgast=1200;
						  k.flag=254;
					  }
					  if (k.gast<0){
						  k.impshome1=-1; k.impsgast1=-1; k.impshome2=-1;k.impsgast2=-1;
						  k.sphome=180;
						  if (scoremod==2)
						   k.sphome=1200;
						  k.spgast=0;k.flag=254;
					  }
					  // Teams listed in awliste get the same walkover loss, and their slot is
					  // cleared to 0.
					  if(awliste.contains(new Integer(k.home))){
						  k.impshome1=-1; k.impsgast1=-1; k.impshome2=-1;k.impsgast2=-1;
						  k.sphome=0;k.spgast=180;
						  if(scoremod==2)
						         k.spgast=1200;
						  k.home=0;k.flag=254;
					  }
					  if(awliste.contains(new Integer(k.gast))){
						  k.impshome1=-1; k.impsgast1=-1; k.impshome2=-1;k.impsgast2=-1;
						  k.sphome=180;k.spgast=0;
						  if (scoremod==2)
						    k.sphome=1200;
					
						  k.gast=0;k.flag=254;
					}}
					// Copies the previous round's last three fights, which must be the triangle,
					// as their next half at the end of this round. That round must hold at least
					// three fights.
					if(tdurchah!=null && (tdurchah.modus&8) !=0 && minisand) { // Sandkasten Nach hinten Verschieben
					   int anzks=tdurchah.kaempfe.size();
					   KampfNeu9 k=(KampfNeu9)tdurchah.kaempfe.elementAt(anzks-3);
					   KampfNeu9 k1=(KampfNeu9)tdurchah.kaempfe.elementAt(anzks-2);
					   KampfNeu9 k2=(KampfNeu9)tdurchah.kaempfe.elementAt(anzks-1);
					   for(int j=0;j<3;j++){
						   KampfNeu9 kn=new KampfNeu9();
						   kn.tischreihe=k.tischreihe; kn.tischfarbe=k.tischfarbe;
					       kn.zettelfarbe=k.zettelfarbe; kn.impshome1=-1; kn.impsgast1=-1; kn.impshome2=-1;kn.impsgast2=-1;
						   kn.sphome=-1;kn.spgast=-1;
						   kn.anzboards=k.anzboards;kn.anzsegmente=k.anzsegmente;kn.anzbdsegment=k.anzbdsegment;
						   if (sandmod.modus==1)
							   kn.flag=0;
						   else
						     kn.flag=-4;
						   durch.kaempfe.add(kn);
						}
					   int anzkn=durch.kaempfe.size();
					   KampfNeu9 kk=(KampfNeu9)durch.kaempfe.elementAt(anzkn-3);
					   KampfNeu9 kk1=(KampfNeu9)durch.kaempfe.elementAt(anzkn-2);
					   KampfNeu9 kk2=(KampfNeu9)durch.kaempfe.elementAt(anzkn-1);
					   kk.home=(k.home); kk.gast=(k.gast);
					   kk1.home=(k1.home); kk1.gast=(k1.gast);
					   kk2.home=(k2.home); kk2.gast=(k2.gast);
					   kk.halbzeitnr=k.halbzeitnr+1;
					   kk1.halbzeitnr=k1.halbzeitnr+1;
					   kk2.halbzeitnr=k2.halbzeitnr+1;
						
				  }
			}
			// A leftover team joins finallast. With two or more there, an extra fight over
			// maxboards goes to the front, and a third team gets a bye.
			if (teamliste.size()>0)
			   finallast.add(teamliste.elementAt(0));
				
			if(finallast.size()>0){
				
				KampfNeu9 k=new KampfNeu9();
				if(finallast.size()>1){
					k.home=((Integer)finallast.elementAt(0)).intValue();
					k.gast=((Integer)finallast.elementAt(1)).intValue();
					if (movedaten.butlerflag)
					   k.butler=true;
					  k.impshome1=-1; k.impsgast1=-1; k.impshome2=-1;k.impsgast2=-1;
					  k.sphome=-1;k.spgast=-1;
					  k.halbzeitnr=1;k.anzboards=movedaten.maxboards; k.anzsegmente=1; k.anzbdsegment=movedaten.maxboards;;
					  k.tischreihe=aktTischreihe;
					  k.zettelfarbe=movedaten.zettelfarbe;k.sandkasten=0;
					durch.kaempfe.add(0,k);
	
					if(finallast.size()>2){
						    k=new KampfNeu9();
							k.home=((Integer)finallast.elementAt(2)).intValue();
							// The bye opponent is the last entry of group 0. A real team there
							// causes a new "Bye" entry to be appended with minus its own index as
							// teamnummer, so with 6 entries the new one is -6. An entry with
							// teamnummer 0 is relabelled the same way, and a negative entry is
							// reused as it is.
							Vector vh=(Vector)teamnamen.elementAt(0);
							TeamListeNeu3 tln=(TeamListeNeu3)vh.lastElement();
	                        if (tln.teamnummer>0){
	                        	tln=new TeamListeNeu3();
	                        	tln.teamnummer=vh.size();
	                        	tln.teamnummer=-tln.teamnummer;
	                        	tln.teamname="Bye";
	                        	vh.add(tln);
	                        }
	                        else if(tln.teamnummer==0){
	                        	tln.teamnummer=vh.size()-1;
	                        	tln.teamnummer=-tln.teamnummer;
	                        	tln.teamname="Bye";                        	
	                        }
	                        
							k.gast=tln.teamnummer;
							if (movedaten.butlerflag)
							   k.butler=true;
							  k.impshome1=-1; k.impsgast1=-1; k.impshome2=-1;k.impsgast2=-1;
							  k.sphome=180;
							  if(scoremod==2)
							        k.sphome=1200;
							  k.spgast=0;
							  k.flag=254;
							  k.halbzeitnr=1;k.anzboards=movedaten.maxboards; k.anzsegmente=1; k.anzbdsegment=movedaten.maxboards;;
							  k.tischreihe=aktTischreihe;
							  k.zettelfarbe=movedaten.zettelfarbe; k.sandkasten=0;
							durch.kaempfe.add(k);
					}
				}else if (finallast.size()>0){
					k.home=((Integer)finallast.elementAt(0)).intValue();
                    Vector vh=(Vector)teamnamen.elementAt(0);
					TeamListeNeu3 tln=(TeamListeNeu3)vh.lastElement();
                    if (tln.teamnummer>0){
                    	tln=new TeamListeNeu3();
                    	tln.teamnummer=vh.size();
                    	tln.teamnummer=-tln.teamnummer;
                    	tln.teamname="Bye";
                    	vh.add(tln);
                    }
                    else if(tln.teamnummer==0){
                    	tln.teamnummer=vh.size()-1;
                    	tln.teamnummer=-tln.teamnummer;
                    	tln.teamname="Bye";                        	
                     }
                    
					k.gast=tln.teamnummer;
					if (movedaten.butlerflag)
					   k.butler=true;
					  k.impshome1=-1; k.impsgast1=-1; k.impshome2=-1;k.impsgast2=-1;
					  k.sphome=180;
					  if(scoremod==2)
					     k.sphome=1200;
					  k.spgast=0;k.flag=254;
					  k.halbzeitnr=1;k.anzboards=movedaten.maxboards; k.anzsegmente=1; k.anzbdsegment=movedaten.maxboards;;
					  k.tischreihe=aktTischreihe;k.zettelfarbe=movedaten.zettelfarbe;k.sandkasten=0;
					durch.kaempfe.add(k);
				}
				
				
			}
		// Bit 16 is set when any finale group holds teams. If all groups are empty, &15 clears it.
		int anzkg=0;
		if(finale.size()>0 ){
			for(int i=0;i<finale.size();i++) 
			   anzkg+=((Vector)finale.elementAt(i)).size();
		    if(anzkg>0)
		      durch.modus|=16;
		    else
			  durch.modus&=15;
		}
		System.out.println("Modus:"+durch.modus+" ANzkfinale"+anzkg);
		
		if(tdurchah !=null &&((int)(tdurchah.modus&16) ) ==16 )  {
			int knr=0;
			for(int j=0;j<finale.size();j++) {
				// Older placement objects are converted in place, so the casts below hold for
				// every group.
				if ("PlatzierungNeu".equals(platzierungko.elementAt(j).getClass().getName()) ){
			       PlatzierungNeu1 pln=PlatzierungNeu1.convert((PlatzierungNeu)platzierungko.elementAt(j));
			       platzierungko.setElementAt(pln,j);
			     }
			   PlatzierungNeu1 platzi=(PlatzierungNeu1)platzierungko.elementAt(j);
			   int anzhalb=((Integer)platzi.anzhalbzeiten.elementAt(0)).intValue();
			   // These per-group settings are decimal-packed. anzbd keeps the boards per half for
			   // the main pairings in its last two digits and for the second block above them, so
			   // 1612 means 12 and 16. anzhalb and anzdg use the ones digit and the tens digit the
			   // same way.
			   int anzbd=((Integer)platzi.anzbdjehalb.elementAt(0)).intValue();
			   int anzdg=((Integer)platzi.anzdurchgaenge.elementAt(0)).intValue();
			   boolean playoff3=false;
			   int anzhplus=0;
			   int anzdgplus=0;
			   // Switches to the second-stage values once the rounds since abrunde reach the ones
			   // digit of anzdg. A two-team group switches at once.
			   if ((startrd-platzi.abrunde)>= anzdg%10 || ((Vector)finale.elementAt(j)).size()==2 ){
				   anzhplus=anzhalb%10;  // ALLE Halbzeiten mal
				   anzdgplus=anzdg%10;   // Alle Durchgänge mal
			       anzhalb=((Integer)platzi.anzhalbzeiten.elementAt(1)).intValue();
			       anzbd=((Integer)platzi.anzbdjehalb.elementAt(1)).intValue();
			       anzdg=((Integer)platzi.anzdurchgaenge.elementAt(1)).intValue();
			       if (!platzi.backtowiss)
			           playoff3=true;
			    }
			   System.out.println("KAmpf "+knr+" Anzh "+anzhalb+" ANZBD je HAlb "+anzbd+" AnzDg "+anzdg);
			   KampfNeu9 kalt=(KampfNeu9)tdurchah.kaempfe.elementAt(knr);
			   int anzkn=0;  
			   if ( startrd > platzi.abrunde){
			   // Only knockout fights still in progress (flag 1024) that are outside a small
			   // sandbox get a next half.
			   if ( (kalt.flag&1024)==1024 && kalt.sandkasten==0 ) {  // Gilt nicht für Spiele im kleinen Sandkasten
			   System.out.println("Nächste Halbzeit setzen Anzahl Halbzeiten: "+anzhalb+" ANzbd "+anzbd+" "+playoff3);
			   // Walks backwards and inserts at knr each time, so the new fights keep the order of
			   // the old ones.
			   for(int i=(((Vector)finale.elementAt(j)).size()/2)-1;i>=0;i--){ // jedes Spiel wieder neu eintragen
				   kalt=(KampfNeu9)tdurchah.kaempfe.elementAt(knr+i); 
				   System.out.println(" -> "+kalt.home+" - "+kalt.gast);
				   KampfNeu9 k=new KampfNeu9();
				   if(movedaten.butlerflag) k.butler=true;
				   k.flag=kalt.flag;
				   k.home=kalt.home;k.gast=kalt.gast;
				   k.halbzeitnr=kalt.halbzeitnr+1;
				    System.out.println("HBNr "+k.halbzeitnr+" ALT "+kalt.halbzeitnr);
				   k.impsgast1=-1; k.impshome2=-1; k.impsgast2=-1;
				   k.iskokampf=true;
				   k.sphome=1000;k.spgast=1000;
				   // The half whose number reaches the half count decides the match. Its flag
				   // becomes 512 and its scores are reset to -1.
				   if( ( !playoff3 && k.halbzeitnr == anzdg%10) || 
					   (playoff3 && i> 0 && k.halbzeitnr == anzdg/10) ||
					   (playoff3 && i== 0 && k.halbzeitnr == anzdg%10)	    
					    ){  // Nach letzter Halbzeit Ergebnis Hin- und Her- Spiel 	
					        k.flag=512;
					        if (i==0 && (kalt.flag&2048)==2048)
					             k.flag=2048; 
					        k.sphome=-1;k.spgast=-1; k.impshome1=-1; k.impsgast1=-1; k.impshome2=-1; k.impsgast2=-1;
				       }
				   k.anzboards=anzbd%100; 
				   if(playoff3 && i>0 ){
				    	// Nur für Playoff Spiele Anzbd  und Segmente gesplittet
					   if(k.halbzeitnr >anzdg/10 ){  
					   		// A half beyond the last one gets 0 boards and is then not added
					   		// below.
					   		k.anzboards=0;  // Überflüssige setzung verhindern
					   		k.sphome=kalt.sphome;k.spgast=kalt.sphome;
					   }
					   // Negative halbzeitnr packs the half number and the segment count as
					   // -(half*10+segments), so half 2 with 3 segments gives -23. The second
					   // block takes its segment count from the tens digit of anzhalb.
					   k.halbzeitnr=(k.halbzeitnr*10+anzhalb/10)*-1;  // zweiter BLock der dezimalfaktor
					   k.anzboards=anzbd/100; 
					   k.anzsegmente=anzhalb/10; 
					   k.anzbdsegment=anzbd/100; 
					
				   } else {
					   if (k.halbzeitnr >anzdg%10){
					   	    k.anzboards=0;
					   		k.sphome=kalt.sphome;k.spgast=kalt.sphome;
					   }
					   k.halbzeitnr=(k.halbzeitnr*10+anzhalb%10)*-1; 
				   	   k.anzsegmente=anzhalb%10; 
				       k.anzbdsegment=anzbd%100;
				   }
				   System.out.println("K "+i+" ANzbd:"+k.anzboards+"HB "+k.halbzeitnr);
				   k.tischreihe=aktTischreihe;	
				   k.zettelfarbe=movedaten.zettelfarbe;
				   // Keeps the final and semifinal markers (bits 15 and 16) from the previous
				   // half.
				   k.flag|=kalt.flag&(32768+65536);  // Finalkennung uebernehmen
				   if(k.anzboards>0){
				      durch.kaempfe.add(knr,k);
				      anzkn++;
				   } 
			   }	
			   knr+=anzkn;
			   }
			   else 
			   {
				   System.out.println("!!Ko-Runde neu setzen "+finale.size()+"Blöcke"+anzdg%10+anzdgplus);
                   if( (startrd-platzi.abrunde) <anzdg%10+anzdgplus) {
                	  System.out.println("AnzHalbzeiten:"+anzhalb);
                      // Fights from the previous round are taken in pairs. The winners of both
                      // meet in k and the losers meet in k2.
                      for(int i=0;i<(((Vector)finale.elementAt(j)).size()+3)/4;i+=2){
                    	System.out.println("\tTeste Kampfalt NR: "+(i+knr));  
                        kalt=(KampfNeu9)tdurchah.kaempfe.elementAt(i+knr);
                    	KampfNeu9 kalt2=(KampfNeu9)tdurchah.kaempfe.elementAt(i+knr+1);  
                        KampfNeu9 k=new KampfNeu9();
                        KampfNeu9 k2=new KampfNeu9();
                    	if(movedaten.butlerflag){k.butler=true;k2.butler=true;}
                       k.flag=2048+1024+30;
                       k.halbzeitnr=1;k2.halbzeitnr=1;
                       k.iskokampf=true;
                       k2.iskokampf=true;
                      k.halbzeitnr=(k.halbzeitnr*10+anzhalb%10)*-1;
                      k2.halbzeitnr=(k2.halbzeitnr*10+anzhalb/10)*-1;
                      k.anzsegmente=anzhalb%10; k.anzbdsegment=anzbd%100;
                      k2.anzsegmente=anzhalb/10; k2.anzbdsegment=anzbd/100;
                      k.impshome1=-1; k.impsgast1=-1; k.impshome2=-1;k.impsgast2=-1;
                      k.sphome=1000;k.spgast=1000;
                      k2.flag=1024+30; k2.impshome1=-1;k2.impsgast1=-1; k2.impshome2=-1;k2.impsgast2=-1; 
					  k2.sphome=1000;k2.spgast=1000;
					  if(scoremod==2){
					   k2.sphome=3000;k2.spgast=3000;
					  }
                      if (((!playoff3 || i==0) && anzdg%10==1) || (playoff3&& i>0 && anzdg/10 ==1 ) ){
                            k.flag=2048;
					        k.sphome=-1;k.spgast=-1; k.impshome1=-1; k.impsgast1=-1; k.impshome2=-1; k.impsgast2=-1;
					    }
                      if (( !playoff3 && anzdg%10==1 ) || (playoff3 && 1 == anzdg/10) ){
                           k2.flag=512;
                	       k2.sphome=-1;k2.spgast=-1; k2.impshome1=-1; k2.impsgast1=-1; k2.impshome2=-1; k2.impsgast2=-1; 
                      }
                      k.anzboards=(anzbd%100)*(anzhalb%10); 
                      if(playoff3 && i>0){
                          int anzhalbhelp=anzhalb/10;
                          int anzbdhelp=anzbd/100;
                    	  k.anzboards=anzbdhelp*anzhalbhelp; 
                      	}
                      System.out.println("Ka1 "+i+" ANzbd:"+k.anzboards);
                      k.tischreihe=aktTischreihe;
                      k.zettelfarbe=movedaten.zettelfarbe;
                      if( playoff3){
                          int anzhalbhelp=anzhalb/10;
                          int anzbdhelp=anzbd/100;
                          k2.anzboards=anzhalbhelp*anzbdhelp;
                      }else 
                    	k2.anzboards=(anzbd%100)*(anzhalb%10); 
                      System.out.println("Ka2 "+i+" ANzbd:"+k2.anzboards);
                      k2.tischreihe=aktTischreihe;
                      k2.zettelfarbe=movedaten.zettelfarbe;
                      
                      // The winner is decided by impshome1 plus impshome1s against the guest's two
                      // totals, and a tie sends the guest on. Of the two qualifiers, the larger
                      // margin plays at home: a team that won by 20 stays home against one that
                      // won by 5.
                      int hplus=0;
                      int gplus=0;
                      int h2plus=0;
                      int g2plus=0;
                      // Sieger und Verlierer nach Vorsprung aus dem Vorkampf ordnen

                            if(kalt.impshome1+kalt.impshome1s>kalt.impsgast1+kalt.impsgast1s){
                              k.home=kalt.home; k2.home=kalt.gast;
                              hplus=kalt.impshome1+kalt.impshome1s-(kalt.impsgast1+kalt.impsgast1s);
                              h2plus=(kalt.impsgast1+kalt.impsgast1s)-(kalt.impshome1+kalt.impshome1s);
                            }else{
                              k.home=kalt.gast; k2.home=kalt.home;
                              hplus=(kalt.impsgast1+kalt.impsgast1s)-(kalt.impshome1+kalt.impshome1s);
                              h2plus=(kalt.impshome1+kalt.impshome1s)-(kalt.impsgast1+kalt.impsgast1s);
                            }
                            if(kalt2.impshome1+kalt2.impshome1s>kalt2.impsgast1+kalt2.impsgast1s){
                                k.gast=kalt2.home; k2.gast=kalt2.gast;
                                gplus=kalt2.impshome1+kalt2.impshome1s-(kalt2.impsgast1+kalt2.impsgast1s);
                                g2plus=(kalt2.impsgast1+kalt2.impsgast1s)-(kalt2.impshome1+kalt2.impshome1s);
                            }else{
                                k.gast=kalt2.gast; k2.gast=kalt2.home;
                                gplus=(kalt2.impsgast1+kalt2.impsgast1s)-(kalt2.impshome1+kalt2.impshome1s);
                                g2plus=(kalt2.impshome1+kalt2.impshome1s)-(kalt2.impsgast1+kalt2.impsgast1s);
                             }
                            if ( hplus<gplus){
                          	   int help=k.home;
                          	   k.home=k.gast;k.gast=help; 
                            }
                            if ( h2plus<g2plus){
                          	   int help=k2.home;
                          	   k2.home=k2.gast;k2.gast=help; 
                             }
                            k.flag|=32768;
                            k2.flag|=32768;
                            // Inserting k2 and then k at knr leaves k in front of k2.
                            if (playoff3)
                                durch.kaempfe.add(knr,k2); // rückwärts setzen
                            durch.kaempfe.add(knr,k);
                      }
                      knr+=((Vector)finale.elementAt(j)).size()/2;
                      }
				   }
			  }
			   
			 else {
				 System.out.println("Kämpfe neu");
			   for(int i=0;i<((Vector)finale.elementAt(j)).size()/2;i++) {	  			  
			     KampfNeu9 k=new KampfNeu9();
			 	 // Pairs the ranked list from the middle outwards. With 8 teams, i=0 pairs index 3
			 	 // with 4 and i=3 pairs index 0 with 7.
			 	 k.home=((Integer)((Vector)finale.elementAt(j)).elementAt(((Vector)finale.elementAt(j)).size()-i-(((Vector)finale.elementAt(j)).size()/2)-1)).intValue();
			   	 k.gast=((Integer)((Vector)finale.elementAt(j)).elementAt(((Vector)finale.elementAt(j)).size()-(((Vector)finale.elementAt(j)).size())/2+i)).intValue();
			   	 if (movedaten.butlerflag) k.butler=true;
			   	 k.impshome1=-1; k.impsgast1=-1; k.impshome2=-1;k.impsgast2=-1;
		         k.sphome=-1;k.spgast=-1;k.halbzeitnr=1;
					    // Matches with only one half, including later playoff pairings with one
					    // half, are decided at once with flag 512. All others start at 1000 each
					    // (3000 in scoremod 2) with flag 1024+30.
					    if( (playoff3 && i!=0 || anzdg%10<=1) &&
					        (!playoff3 || i<=0 || anzdg/10<=1) ){
						  k.flag=512;
						  k.sphome=-1;k.spgast=-1;
					    }else {
					   	     k.flag=1024+30;
					   	     k.sphome=1000;k.spgast=1000;
					   	     if (scoremod==2){
					   	    	 k.sphome=3000;k.spgast=3000;
					   	     }
					   	   
					    }
				   k.anzboards=(anzbd%100)*(anzhalb%10); 
				   if(playoff3 && i>0 ){
					   k.anzboards=(anzbd/100)*(anzhalb/10); 
					   k.halbzeitnr=(k.halbzeitnr*10+anzhalb/10)*-1;  // zweiter BLock der dezimalfaktor
					   k.anzsegmente=anzhalb/10; 
					   k.anzbdsegment=anzbd/100; 
					
				   } else {
				   	   k.halbzeitnr=(k.halbzeitnr*10+anzhalb%10)*-1; 
				   	   k.anzsegmente=anzhalb%10; 
				   	   k.anzbdsegment=anzbd%100; 
				   }
				   k.tischreihe=aktTischreihe;
				   k.zettelfarbe=movedaten.zettelfarbe;
				   // Only group 0 is marked: a two-team group gets bit 15 and a four-team group
				   // gets bit 16, matching the layout of finale.
				   if(j==0){    // nur in Finale hier
				       if (((Vector)finale.elementAt(j)).size()==2)   
				         k.flag|=1<<15;
				       else if (((Vector)finale.elementAt(j)).size()==4)
					         k.flag|=1<<16;
				   }
		    durch.kaempfe.add(knr,k);
			   }
			   knr+=((Vector)finale.elementAt(j)).size()/2;
			   }
			 }
			}
		else {
			  System.out.println("Ko-Runde setzen (1)"+finale.size()+"Blöcke");
			  int knr=0;
			  for(int j=0;j<finale.size();j++) {
				  PlatzierungNeu1 platzi=(PlatzierungNeu1)platzierungko.elementAt(j);
				  int anzhalb=((Integer)platzi.anzhalbzeiten.elementAt(0)).intValue();
				  int anzdg=((Integer)platzi.anzdurchgaenge.elementAt(0)).intValue();
				  int anzbd=((Integer)platzi.anzbdjehalb.elementAt(0)).intValue();
				  
				  System.out.println("Halbfinale:"+anzhalb+" _>"+(((startrd-platzi.abrunde)+1)>=anzhalb%10));
				   boolean playoff3=false;
				   if ((startrd-platzi.abrunde)>= anzdg%10 || ((Vector)finale.elementAt(j)).size()==2){
				       anzhalb=((Integer)platzi.anzhalbzeiten.elementAt(1)).intValue();
				       anzbd=((Integer)platzi.anzbdjehalb.elementAt(1)).intValue();
				       anzdg=((Integer)platzi.anzdurchgaenge.elementAt(1)).intValue();
					   playoff3=true;
					   System.out.println("Finale:"+anzhalb+" ANZBD "+anzbd+" ANZDG "+anzdg);
				   }
				 
				  System.out.println("AnzHalbzeiten:"+anzhalb+" ANZBD "+anzbd+" ANZDG "+anzdg);  
			      // New knockout pairings are set only in the round abrunde itself.
			      if(platzi.abrunde==startrd) {
			      for(int i=0;i<((Vector)finale.elementAt(j)).size()/2;i++) {	  			  
					     KampfNeu9 k=new KampfNeu9();
					 	 k.home=((Integer)((Vector)finale.elementAt(j)).elementAt(((Vector)finale.elementAt(j)).size()-i-(((Vector)finale.elementAt(j)).size()/2)-1)).intValue();
					   	 k.gast=((Integer)((Vector)finale.elementAt(j)).elementAt(((Vector)finale.elementAt(j)).size()-(((Vector)finale.elementAt(j)).size()/2)+i)).intValue();
					   	    if (movedaten.butlerflag) k.butler=true;
					   	 	k.impshome1=-1; k.impsgast1=-1; k.impshome2=-1;k.impsgast2=-1;
					   	 	k.sphome=-1;k.spgast=-1;k.iskokampf=true;k.halbzeitnr=1;
					   	        k.halbzeitnr=(10+anzhalb%10)*-1;
							    if( (playoff3 && i!=0 || anzdg%10<=1) &&
							        (!playoff3 || i<=0 || anzdg/10<=1) ){
								  k.flag=512;
								  k.sphome=-1;k.spgast=-1;
							    }else {
							   	     k.flag=1024+30;
							   	     k.sphome=1000;k.spgast=1000;
							   	     if (scoremod==2){
							   	    	 k.sphome=3000;k.spgast=3000;
							   	     }
							   	   
							    }
			                k.anzboards=(anzbd%100)*(anzhalb%10); 
			                k.anzsegmente=anzhalb%10; 
			                k.anzbdsegment=anzbd%100;		   	 
				   	 	if(playoff3 && i>0 ){
					   	   k.anzboards=(anzbd/100)*(anzhalb/10); 
					   	   k.halbzeitnr=(10+anzhalb/10)*-1;
					       k.anzsegmente=anzhalb/10; 
					       k.anzbdsegment=anzbd/100; 
				   		}
				   	    k.tischreihe=aktTischreihe;
				   	    k.zettelfarbe=movedaten.zettelfarbe;
				   	    // On even pairings in the first round of a "2-Linien" class, home and
				   	    // guest are swapped.
				   	    if( i%2==0 && aktDurchgang==1 && parent.turnier.minKlasse==0 && parent.klasse.elementAt(0).sortierung.equals("2-Linien")){ // die LInie A wieder dauch vorn
				   	    	int hel=k.home; 
				   	    	k.home=k.gast;
				   	    	k.gast=hel;
				   	    }
				   	    if(j==0){    // nur in Finale hier
						       if (((Vector)finale.elementAt(j)).size()==2)   
						         k.flag|=1<<15;
						       else if (((Vector)finale.elementAt(j)).size()==4)
							         k.flag|=1<<16;
				   	    }
				   	  
					    durch.kaempfe.add(knr,k);
				   }
			       knr+=((Vector)finale.elementAt(j)).size()/2;
			      }
			     
			 }	
		}
	    // Returns true as soon as any fight exists, byes included.
	    if (durch.kaempfe.size()>0 )
	      return true;
	   else
	      return false;
		
		
	}
     
}
