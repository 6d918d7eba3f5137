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

public class PaarTurnierFenster extends TurnierFenster implements ActionListener, PropertyChangeListener, Printable {

	String testnam;
	int[] anznamenneu;
	JProgressBar pbar;
	String username = "";
	String password = "";
	public class PopupAuthenticator extends Authenticator {
	    public PasswordAuthentication getPasswordAuthentication()
	    {

	        return new PasswordAuthentication(username, password);
	    }
	}
// Fetches registration messages from a mailbox, reads their fields and enters the players
// into the tournament lists.
class Task extends javax.swing.SwingWorker<Void, Void> {
	 

    /*
     * Main task. Executed in background thread.
     */
    @Override
    public Void doInBackground() {
    	boolean rueck=false;
    	String email="";
    	int error=0;
    	String turniernam="";
		String[] testh= testnam.split(";");
    	String testnam="-1";
    	String testnam2="";
		if(testh.length>0)
			testnam=testh[0];
		if(testh.length>1)
			testnam2=testh[1];
    	Vector namvec=new Vector();
    	Vector namvec2=new Vector();
    	AdressListe adrlst;
    	if(turnier.datumstring.length()>0)
    		adrlst=new AdressListe(mer,turnier.datumstring);
    	else
    		adrlst=new AdressListe(mer,mer.namendatei);
		try {
          Properties props = System.getProperties();
          if(turnier.veranstalter.isEmpty() || turnier.veranstalter.equals(" "))
      		return null;
          
          props.put("mail.from", "anmeldung@mailhost.example");
          URLName url = new URLName("pop3", "pop.onlinehome.de", -1, "",
              "POP3_USER", "POP3_PASSWORD");
      	username=mer.username2;
      	password=mer.password2;

          Authenticator auth = new PopupAuthenticator();

          Session session = Session.getDefaultInstance(props, auth);

          session.setDebug(false);

          // Get a Store object
          Store store = session.getStore(url);

          // Connect
          store.connect();

          int progress = 0;
			progress++;
		    setProgress(Math.min(progress, 100));
          try {
        	    Thread.sleep(1000);
          } catch (InterruptedException ignore) {}
          
          // Open a Folder
          Folder folder = store.getFolder("INBOX");

          folder.open(Folder.READ_WRITE);

          String turkenn="" + turnier.turniernr1;
          String turkenn2="";
          if (folder.getMessageCount() > 0){
              Message me[] = folder.getMessages();
            	pbar.setMaximum(me.length);

              for (int ii = 0; ii < me.length; ii++) {
  					progress++;
  				    setProgress(Math.min(progress, 100));
  			          try {
  			        	    Thread.sleep(100);
  			          } catch (InterruptedException ignore) {}
            	  
              try{
            	  
            	  String[][] namen=new String[5][2];
            	  String[][] vornamen=new String[5][2];
            	  String[][] anrede=new String[5][2];
            	  int[] klassenr=new int[5];
            	  String[] bemerkungen=new String[5];
            	  int[][] dbvnr=new int[5][2];
            	  namvec2.clear();
        		  for(int i=0;i<5;i++){
        			  klassenr[i]=-1;
      				bemerkungen[i]="";
        		  }
        		  rueck=false;
        		  email="";
        			  turniernam="";
  					InputStream is = me[ii].getInputStream();

					BufferedReader input =
							new BufferedReader(new InputStreamReader(is, "UTF-8"));

					String instr = "";
					
					instr=input.readLine();
					int zeile=1;
					int index;
					do {
						  try{
						instr = instr.replaceAll("<", "");
						instr = instr.replaceAll(">", ":");
						zeile++;
						index = instr.indexOf("EMail:");
						if(index>=0)
							email = instr.substring(6).trim();
						index = instr.indexOf("email:");
						if(index>=0)
							email = instr.substring(6).trim();
						for(int i=0;i<5;i++){
							index = instr.indexOf("Klasse" + (i+1) + ":");
							if(index>=0){
								if(instr.substring(8).trim().length()>0)
									klassenr[i] = Integer.parseInt(instr.substring(8).trim());
								else klassenr[i]=1;
							}
							else{
								index = instr.indexOf("P" + (i+1) + "c");
								if(index>=0){
									if(instr.substring(4).trim().equals("PIK"))
										klassenr[i]=1;
									if(instr.substring(4).trim().equals("COEUR"))
										klassenr[i]=2;
									if(instr.substring(4).trim().equals("KARO"))
										klassenr[i]=3;
								}
							}
							String teststring="Name" + (i+1);
							index = instr.indexOf(teststring);
							if(index<0){
								teststring="P" + (i+1);
								index = instr.indexOf(teststring);
							}
							if(index>=0){
								String teststr2=instr.substring(index+teststring.length(),index+teststring.length()+1);
								if(teststr2.equals("1") || teststr2.equals("a")){
									namen[i][0]=instr.substring(index+teststring.length()+2).trim();
									if(klassenr[i]==-1)
										klassenr[i]=1;
								}
								if(teststr2.equals("2")|| teststr2.equals("b"))
									namen[i][1]=instr.substring(index+teststring.length()+2).trim();
							}
							teststring="MNr" + (i+1);
							index = instr.indexOf("MNr" + (i+1));
							if(index>=0){
								String teststr2=instr.substring(index+teststring.length(),index+teststring.length()+1);
								if(teststr2.equals("1") || teststr2.equals("a")){
									try{
										teststr2=instr.substring(index+teststring.length()+2).trim();
										if(teststr2.length()>0)
											dbvnr[i][0]=Integer.parseInt(teststr2);
									}catch(Exception e){}
								}
								if(teststr2.equals("2")|| teststr2.equals("b")){
									try{
										teststr2=instr.substring(index+teststring.length()+2).trim();
										if(teststr2.length()>0)
											dbvnr[i][1]=Integer.parseInt(teststr2);
									}catch(Exception e){}
								}
							}
							teststring="anrede" + (i+1);
							index = instr.indexOf("anrede" + (i+1));
							if(index>=0){
								String teststr2=instr.substring(index+teststring.length(),index+teststring.length()+1);
								if(teststr2.equals("1") || teststr2.equals("a")){
									anrede[i][0]="Frau";
									if("1".equals(instr.substring(index+teststring.length()+2).trim()))
											anrede[i][0]="Herr";
								}
								if(teststr2.equals("2")|| teststr2.equals("b")){
									anrede[i][1]="Frau";
									if(instr.substring(index+teststring.length()+2).trim().equals("1"))
										anrede[i][1]="Herr";
								}
							}
							teststring="Vorname" + (i+1);
							index = instr.indexOf("Vorname" + (i+1));
							if(index>=0){
								String teststr2=instr.substring(index+teststring.length(),index+teststring.length()+1);
								if(teststr2.equals("1") || teststr2.equals("a"))
									vornamen[i][0]=instr.substring(index+teststring.length()+2).trim();
								if(teststr2.equals("2")|| teststr2.equals("b"))
									vornamen[i][1]=instr.substring(index+teststring.length()+2).trim();
							}
							teststring="showname" + (i+1);
							index = instr.indexOf("showname" + (i+1));
							if(index>=0){
								String teststr2=instr.substring(index+teststring.length(),index+teststring.length()+1);
								if((teststr2.equals("1") || teststr2.equals("a"))&&
										instr.substring(index+teststring.length()+2).trim().equals("1"))
									bemerkungen[i]+="[A1][S1]";
								if((teststr2.equals("2")|| teststr2.equals("b"))&&
										instr.substring(index+teststring.length()+2).trim().equals("1"))
									bemerkungen[i]+="[A2][S2]";
							}
							teststring="abmeld" + (i+1);
							index = instr.indexOf("abmeld" + (i+1));
							if(index>=0 && instr.substring(8).trim().equals("true"))
								bemerkungen[i] = "ABMELDUNG";
							index = instr.indexOf("meld:");
							if(index>=0)
								rueck = new Boolean(instr.substring(5).trim());
							index = instr.indexOf("Turnier:");
							if(index>=0)
								turniernam = instr.substring(8).trim();
							index = instr.indexOf("Kennung:");
							if(index>=0)
								turkenn = instr.substring(8).trim();
							index = instr.indexOf("Club:");
							if(index>=0)
								turkenn2 = instr.substring(5).trim();
						}
						
	  					}catch(Exception e){}
						instr=input.readLine();
					} while(instr!=null);
					input.close();
					boolean uebernommen=false;
					boolean uebernommen1 = false;
					
					
					Vector[] dbvnummern=new Vector[turnier.maxKlasse+1];
					for(int i=turnier.minKlasse;i<=turnier.maxKlasse;i++){
						dbvnummern[i]=new Vector();
			              KlasseNeu3 kl=klasse.elementAt(i-turnier.minKlasse);
	            			for(int j=0;j<kl.namen.size();j++){
	            				Vector h=(Vector)kl.namen.elementAt(j);
	            				for(int k=1;k<h.size();k++){
	            					NameListeNeu2 nh=(NameListeNeu2)h.elementAt(k);
	            					if(nh.dbvnr[0].length()>0&&!nh.dbvnr[0].equals("0"))
	            						dbvnummern[i].add(nh.dbvnr[0]);
	            					if(nh.dbvnr[1].length()>0&&!nh.dbvnr[1].equals("0"))
	            						dbvnummern[i].add(nh.dbvnr[1]);
	            					if(nh.dbvnr[2].length()>0&&!nh.dbvnr[2].equals("0"))
	            						dbvnummern[i].add(nh.dbvnr[2]);
	            				}
	            			}
					}

					if((turkenn.equals(testnam)|| turniernam.equals(testnam)) && turkenn2.equals(testnam2)){
        		  for(int i=0;i<5;i++){
       				uebernommen=false;
	        		  if(namen[i][0]!=null&&namen[i][0].length()>0){
	        			  if(klassenr[i]>=turnier.minKlasse && klassenr[i]<=turnier.maxKlasse){
	        				  if(klassenr[i]-turnier.minKlasse<klasse.size()){
			              KlasseNeu3 kl=klasse.elementAt(klassenr[i]-turnier.minKlasse);
	            			for(int j=0;j<kl.namen.size();j++){
	            				Vector h=(Vector)kl.namen.elementAt(j);
	            				for(int k=1;k<h.size();k++){
	            					NameListeNeu2 nh=(NameListeNeu2)h.elementAt(k);
	            					if(nh.spielername[0].length()==0&&nh.spielername[1].length()==0){
	            						if(vornamen[i][0]!=null)
	            							nh.spielername[0]=vornamen[i][0] + " " + namen[i][0];
	            						else if(anrede[i][0]!=null){
	            							nh.spielername[0]=anrede[i][0] + " " + namen[i][0];
	            						}
	            						else
	              						nh.spielername[0]=namen[i][0];
	            						nh.spielername[0]=nh.spielername[0].trim();
			            				if(dbvnr[i][0]!=0 && !dbvnummern[klassenr[i]].contains(dbvnr[i][0]+"")){
			            					dbvnummern[klassenr[i]].add(dbvnr[i][0]+"");
			            					nh.dbvnr[0]=dbvnr[i][0]+"";
			            					int indexd=adrlst.mnummer.indexOf(nh.dbvnr[0]);
				            				if(indexd>=0){
				            					Adressenneu2 adn=(Adressenneu2)adrlst.namen.elementAt(indexd);
				            					if(namen[i][0].trim().equals(adn.name))
				            					{
				            						int testi=0;
					            					if(adn.cpsammler)
					            						testi=1;
					            					if(adn.aufstieg)
					            						testi|=2;
					            					nh.index[0]=(adn.index*10+adn.status)*10+testi;
				            					}
				            				}
			            				}
	            						if(namen[i][1]!=null){
	            							if(vornamen[i][1]!=null)
	            								nh.spielername[1]=vornamen[i][1] + " " +namen[i][1];
	            							else if(anrede[i][1]!=null)
	            								nh.spielername[1]=anrede[i][1] + " " +namen[i][1];
	            							else
	              							nh.spielername[1]=namen[i][1];
	            							nh.spielername[1]=nh.spielername[1].trim();
				            				if(dbvnr[i][1]!=0 && !dbvnummern[klassenr[i]].contains(dbvnr[i][1]+"")){
				            					dbvnummern[klassenr[i]].add(dbvnr[i][1]+"");
				            					nh.dbvnr[1]=dbvnr[i][1]+"";
				            					int indexd=adrlst.mnummer.indexOf(nh.dbvnr[1]);
					            				if(indexd>=0){
					            					Adressenneu2 adn=(Adressenneu2)adrlst.namen.elementAt(indexd);
					            					if(namen[i][1].trim().equals(adn.name))
					            					{
					            						int testi=0;
						            					if(adn.cpsammler)
						            						testi=1;
						            					if(adn.aufstieg)
						            						testi|=2;
						            					nh.index[1]=(adn.index*10+adn.status)*10+testi;
					            					}
					            				}
				            				}

	            						}
	            						nh.bemerkungen=bemerkungen[i];
	            						if(bemerkungen[i].equals("ABMELDUNG"))
	            							anznamenneu[1]++;
	            						uebernommen=true;
	            						Object[] ob=new Object[6];
	            						ob[0]=new Integer(klassenr[i]);
	            						ob[1]=nh.spielername[0];
	            						if(namen[i][1]!=null){
	            							ob[2]=nh.spielername[1];
		            						ob[4]=new Integer(dbvnr[i][1]);
	            						}
	            							ob[3]=new Integer(nh.nummer);
	            							ob[5]=new Integer(dbvnr[i][0]);
	            						namvec.add(ob);
	            						namvec2.add(ob);
	            						k=h.size();j=kl.namen.size()+1;
	            						anznamenneu[0]++;
	            					}

	            				}
	            			}
	            			if(!uebernommen){
	            				NameListeNeu2 nh=new NameListeNeu2(2);
							  if(vornamen[i][0]!=null)
								nh.spielername[0]=vornamen[i][0] + " " +namen[i][0];
							  else if(anrede[i][0]!=null)
								nh.spielername[0]=anrede[i][0] + " " +namen[i][0];
							  else
								nh.spielername[0]=namen[i][0];
							nh.spielername[0]=nh.spielername[0].trim();
								  if(namen[i][1]!=null){
									if(vornamen[i][1]!=null)
										nh.spielername[1]=vornamen[i][1] + " " +namen[i][1];
									else if(anrede[i][1]!=null)
										nh.spielername[1]=anrede[i][1] + " " +namen[i][1];
									else
										nh.spielername[1]=namen[i][1];
								  }
								  nh.spielername[1]=nh.spielername[1].trim();
								  nh.dbvnr[0]="";nh.dbvnr[1]="";
	            				if(kl.namen.size()==0){
	            					kl.namen.add(new Vector());
	            					((Vector)kl.namen.elementAt(0)).add(new NameListeNeu2(2));
	            				}
	            				nh.nummer=((Vector)kl.namen.elementAt(0)).size();
			            				if(dbvnr[i][0]!=0 && !dbvnummern[klassenr[i]].contains(dbvnr[i][0]+"") && bemerkungen[i].indexOf("ABMELDUNG")<0){
			            					dbvnummern[klassenr[i]].add(dbvnr[i][0]+"");
			            					nh.dbvnr[0]=dbvnr[i][0]+"";
			            					int indexd=adrlst.mnummer.indexOf(nh.dbvnr[0]);
				            				if(indexd>=0){
				            					Adressenneu2 adn=(Adressenneu2)adrlst.namen.elementAt(indexd);
				            					if(namen[i][0].trim().equals(adn.name))
				            					{
				            						int testi=0;
					            					if(adn.cpsammler)
					            						testi=1;
					            					if(adn.aufstieg)
					            						testi|=2;
					            					nh.index[0]=(adn.index*10+adn.status)*10+testi;
				            					}
				            				}
			            				}
			            				if(dbvnr[i][1]!=0 && !dbvnummern[klassenr[i]].contains(dbvnr[i][1]+"")&& bemerkungen[i].indexOf("ABMELDUNG")<0){
			            					dbvnummern[klassenr[i]].add(dbvnr[i][1]+"");
			            					nh.dbvnr[1]=dbvnr[i][1]+"";
			            					int indexd=adrlst.mnummer.indexOf(nh.dbvnr[1]);
				            				if(indexd>=0){
				            					Adressenneu2 adn=(Adressenneu2)adrlst.namen.elementAt(indexd);
				            					if(namen[i][1].trim().equals(adn.name))
				            					{
				            						int testi=0;
					            					if(adn.cpsammler)
					            						testi=1;
					            					if(adn.aufstieg)
					            						testi|=2;
					            					nh.index[1]=(adn.index*10+adn.status)*10+testi;
				            					}
				            				}
			            				}
	            					  
	            					nh.bemerkungen=bemerkungen[i];
	            					if(bemerkungen[i].indexOf("ABMELDUNG")>=0)
	            							anznamenneu[1]++;
	            							((Vector)kl.namen.elementAt(0)).add(nh);
	      	            			Object[] ob=new Object[8];
		            				ob[0]=new Integer(klassenr[i]);
		            				ob[1]=nh.spielername[0];
		            				if(namen[i][1]!=null){
		            					ob[2]=nh.spielername[1];
		            					ob[5]=new Integer(dbvnr[i][1]);
		            				}
		            				ob[3]=new Integer(nh.nummer);
		            				ob[4]=new Integer(dbvnr[i][0]);
		            				namvec.add(ob);
		            				namvec2.add(ob);
		            				uebernommen=true;
		            				anznamenneu[0]++;
	      	            		}
	            			uebernommen1=uebernommen;
	            			if(uebernommen)
	            				dirty[klassenr[i]]=true;
	        				  }
	        				  else
	        					  error=1;
	        			  }
	        			  else
	        				  error=2;
	        		  }
        		  }
        		  if(uebernommen1){
              			me[ii].setFlag(Flags.Flag.DELETED, true);

        			  if(rueck && email.length()>0)
        				  sendbestaetigung(email,namvec2,false);
        			  namenbmdirty = true;
        		  }
					}
              }catch(Exception e){}
          }
          }
          folder.close(true);
          store.close();
      }
      catch (Exception ex) {
      }
	return null;
    }

}
}
