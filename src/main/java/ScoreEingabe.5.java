import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.util.Vector;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class ScoreEingabe extends JInternalFrame {
	StatusField[] listData;
	TurnierFenster parent;
	Vector boards;
	int klassenr;
	int anzeigemodus=0;
	JComboBox gefahrauswahl;
	PaarDurchgangNeu6 paardurchgang;
	Vector[] erggef=new Vector[4];
	boolean team;
	boolean testok;
	/**
	 * Prueft, ob der Score fuer die gewaehlte Gefahrenlage moeglich ist
	 */
	private boolean testerg(int erg,boolean prozent,Component pcom) {System.out.println("ParentCOM: "+pcom.getClass().getName()+" SEZ PArent "+parent.getClass().getName());
	  int i=gefahrauswahl.getSelectedIndex();
	  // The selected danger index picks one of the four sets in erggef, so the selection must be 0
	  // to 3. Scores are matched as Integer values.
	  if (erggef[i].contains(new Integer(erg))) return true;
	  // Percentage scores are not checked against the set; they are rejected here without a
	  // dialog.
	  if (prozent) return false;
	  try{
	  Toolkit.getDefaultToolkit().beep();
	  Object[] antworten=new Object[2];
	  antworten[0]="Score \u00e4ndern";
	  antworten[1]="Schiedsgerichtsentscheidung";
	  int ret=JOptionPane.showInternalOptionDialog(parent
	                                              , "Score nicht m\u00f6glich!"
	                                              , "Scoreeingabe"
	                                              , JOptionPane.YES_NO_OPTION
	                                              , JOptionPane.QUESTION_MESSAGE
	                                              ,null
	                                              ,antworten
	                                              ,antworten[0]);
	  // Index 1 is "Schiedsgerichtsentscheidung", which accepts the impossible score anyway.
	  // Closing the dialog returns -1 and counts as "change score".
	  if (ret==1) {
	    testok=true;
	    return true;
	    }
	  testok=true;
	  return false;}
	  catch (Exception e) {
	    return false;}
	}
	 /**
	 * Prueft, ob die Prozentwertung zulaessig ist
	 */
	private boolean testprozent(int erg) {
	  boolean khelp=false;
	  // Only 40, 50 and 60 percent pass silently. Other values from 0 to 100 need the arbitration
	  // choice, and values outside that range are always refused.
	  if (erg==40) khelp=true;
	  if (erg==50) khelp=true;
	  if (erg==60) khelp=true;
	  if (khelp==false){
	    Toolkit.getDefaultToolkit().beep();
		if (erg>100 || erg<0) {
		    JOptionPane.showInternalMessageDialog(parent,
		                                 "Prozentwertung "+erg+"% nicht m\u00f6glich!"
		                                 , "Scoreeingabe"
		                                 , JOptionPane.WARNING_MESSAGE);
		    return khelp;}
	    Object[] antworten=new Object[2];
	    antworten[0]="Eingabe \u00e4ndern";
	    antworten[1]="Schiedsgerichtsentscheidung";
	    int ret=JOptionPane.showInternalOptionDialog(parent
	                                                   , "Die Prozentwertung "+erg+"% ist in der TO nicht vorgesehen!"
	                                                   , "Scoreeingabe"
	                                                   , JOptionPane.YES_NO_OPTION
	                                                   , JOptionPane.QUESTION_MESSAGE
	                                                   ,null
	                                                   ,antworten
	                                                   ,antworten[0]);
	    if (ret==1){
	      return true;}
	    return false;
	  }
	  return khelp;
	}
	 /**
	  * Diese Funktion berechnet den Ausfuellstand pro Board
	  */
	public int getStatus(int j){
	  Vector boardgstat=(Vector)boards.elementAt(j);
	  Vector boardstatusgstat=((Vector)boardgstat.elementAt(0));
	  Boardzettelanschrift boardangstat=(Boardzettelanschrift)boardstatusgstat.elementAt(0);
	  int anzantr=0;
	  boardangstat.erg1=0;
	  // west starts at 1 to cover the status record, so size minus west is the number of entries
	  // that need a score. For example, size 6 with one percentage entry gives west 2 and a target
	  // of 4.
	  boardangstat.west=1;
	  // Element 0 of each board vector is the status record, so scoring entries start at 1.
	  for (int i=1;i<boardgstat.size();i++){
	    Boardzettelanschrift an2=(Boardzettelanschrift)boardgstat.elementAt(i);
	    // Only the last decimal digit of prozentflagnord counts; 3 or more marks a percentage
	    // result, which is excluded from the target.
	    int prozentf=an2.prozentflagnord%10;
	    if ( ((an2.eingabeflag & 3) == 3) && (prozentf<3) && (an2.scoregruppe > 0))
	      boardangstat.erg1++;
	    if ( (prozentf>=3) || (an2.scoregruppe < 0) )
	      boardangstat.west++;
	  }
	  if (parent.readbridgemate)
	  {
		  int khelp = -1;
		  for (int hi=0;hi<parent.bm.zulesendeklassen.size() && khelp == -1;hi++)//Klasse suchen
		  {
			  Vector vh = (Vector)parent.bm.zulesendeklassen.elementAt(hi);
			  int klasseh = (Integer)vh.elementAt(0);
			  if (klasseh == klassenr) khelp = hi; //Klassenindex gefunden
		  }
		  if (khelp >= 0)
		  {
              if (parent.bm.bdindex[khelp][j]>=0)
		      {    parent.bm.getStatus(klassenr, khelp,parent.bm.bdindex[khelp][j], j);
		      }
		  }
	  }
	  else
	  {   // erste Runde mit fehlenden Eingaben und Runde nach der letzten vollstaendigen bestimmen
		  int lastrd=paardurchgang.anzrundenmax;
	      int firstrd=0;
		  int kindex=0;
		  for (kindex=0;kindex<(paardurchgang.tische.size());kindex++){
		  		  Vector helpvector=(Vector)paardurchgang.tische.elementAt(kindex);

		  		  if (helpvector.size()>0){


		  			  for (int l=0;l<helpvector.size();l++){
		  				  Object[] dat=(Object[])helpvector.elementAt(l);
		  				  Tischdaten tischdat=(Tischdaten)dat[0];
		  				  Vector tisch=(Vector)dat[1];
		  				  int anzbd=tischdat.anzboards;

		  				  for (int i=0;i<tisch.size();i++){
		  					  Tischbelegung tb=(Tischbelegung)tisch.elementAt(i);
		  					  int bsatz=0;
		  					  // This gives a 1-based board set for both signs. For example,
		  					  // boardsatz 0 gives 1 and boardsatz -2 gives 2. With anzbd 2, set 3
		  					  // covers board indices 4 and 5.
		  					  if (tb.boardsatz>=0) bsatz=tb.boardsatz+1;
		  					  else bsatz=(tb.boardsatz*(-1));
		  					  boolean rdok1=false;
		  					  boolean rdok2=true;
		  					  for (int m=0;m<anzbd;m++){
		  						  if (((bsatz-1)*anzbd+m)<paardurchgang.boards.size()){
		  							  Vector boardh=(Vector)paardurchgang.boards.elementAt((bsatz-1)*anzbd+m);
		  							  int banid=1;
		  							  // A board holding only its status record has no results yet,
		  							  // so this round is incomplete.
		  							  if (boardh.size()==1) {
		  								  rdok1=true;

		  							  }
		  							  else{
		  								  Boardzettelanschrift4 ban=(Boardzettelanschrift4)boardh.elementAt(banid);
		  								  // In pair mode the entry may also be recorded under the
		  								  // table's east pair.
		  								  while ((Math.abs(ban.nord)!=Math.abs(tb.nord))&&((team)||(Math.abs(ban.nord)!=Math.abs(tb.ost)))&&(banid<(boardh.size()-1))){
		  									  banid++;
		  									  ban=(Boardzettelanschrift4)boardh.elementAt(banid);
		  								  }//while banid
		  								  if ((tb.nord>=0)&&(tb.ost>=0)){
		  									  if ((ban.eingabeflag & 3)!=3){
		  										  rdok1=true;

		  									  }
		  								  }else rdok2=false;
		  							  }//else
		  						  }//if boardindex
		  					  }
		  					  // lastrd ends as the lowest round with missing input, and firstrd
		  					  // ends as one past the highest complete round.
		  					  if (rdok1){
		  						  lastrd=Math.min(lastrd,i);
		  					  }
		  					  if (!rdok1){
		  						  firstrd=Math.max(firstrd,i+1);
		  					  }

		  				  }//for i
		  			  }//for l
		  		  }//if helpvector.size>0
		  }//for kindex
		  System.out.println("Setze Runde FIRST"+firstrd+" LAST "+lastrd);
		  paardurchgang.anzrundeneinmin=lastrd;
		  paardurchgang.anzrundeneinmax=firstrd;
		  boolean statalt=paardurchgang.scoreeinstat;
			    if (lastrd>4){
				    parent.menustatus();
			    }
		}
	  if (anzeigemodus==0) {
	    boardangstat.erg2=boardangstat.erg1;
	    Color bc=Color.red;
	    Color bc2=new Color(120,255,120);
	    if (boardangstat.erg1==boardgstat.size()-boardangstat.west) {
	    	bc=Color.green;
	    	bc2=Color.green;}
	    // Any entered score turns the background yellow, also on a complete board. The bar colour
	    // bc2 stays green there.
	    if (boardangstat.erg1>0) bc=Color.yellow;
	    listData[j].setBackground(bc);
	    listData[j].setStatus(bc2, boardangstat.erg1,boardgstat.size()-boardangstat.west);
	    }
	  else{
	    boardangstat.erg2=0;
	    anzantr=0;
	    for (int i=1;i<boardgstat.size();i++){
	      Boardzettelanschrift an2=(Boardzettelanschrift)boardgstat.elementAt(i);
	      // Only entries in the table row chosen by anzeigemodus are counted.
	      if ( ((an2.eingabeflag & 3) == 3) && (an2.tischreihe==anzeigemodus) && (an2.prozentflagnord%10<3) )
	        boardangstat.erg2++;
	      if  ((an2.prozentflagnord%10<3) && (an2.tischreihe==anzeigemodus))
	        anzantr++;
	    }
	    Color bc=Color.red;
	    Color bc2=new Color(180,255,180);
	    if (boardangstat.erg1==boardgstat.size()-boardangstat.west){
	      	bc=Color.green;
	      	bc2=Color.green;}
	    else{
		    if (boardangstat.erg2>0) bc=new Color(255,255,210);
		    if ((boardangstat.erg1>0) && (boardangstat.erg2==anzantr))
		    	{bc=new Color(120,255,120);
		    	bc2=new Color(120,255,120);}
		    if ((boardangstat.erg1>0) && (boardangstat.erg2==0)) bc=new Color(255,210,210);
	    }
	    listData[j].setBackground(bc);
	    listData[j].setStatus(bc2, boardangstat.erg2, anzantr);
	  }
	  // The result is 0 when anzeigemodus is 0, because anzantr is only counted in row mode.
	  return anzantr;
	}//getstatus
	class StatusField extends JTextField{
		 Color statcol1;
		 Color statcol2;
		 int anz;
		 int max;
		 boolean drtext=false;
		 String bnrstr;
		 int klassenr;
		 int bdid;
		 StatusField(String text){
			 super("");
			 bnrstr=text;
			 statcol1=new Color(210,255,210);
			 anz=0;
			 max=1;
		 }//StatusField
		 public void setBackground(Color a){
			 // The colour is kept so setStatus can reapply it after changing the bar colour.
			 statcol2=a;
			 super.setBackground(a);
		 }
		 public void setStatus(Color c,int a,int m){
			 statcol1=c;
			 setBackground(statcol2);
			 drtext=true;
			 anz=a;
			 max=m;
			 repaint();
		 }
		 public void paint(Graphics g){
			 super.paint(g);
			 g.setColor(statcol1);
			 // The bar width is proportional to progress; anz 3 of max 4 gives 29 pixels. A max of
			 // 0 draws the full bar.
			 if (max>0)g.fillRect(1,2,39*anz/max,20);
			 else g.fillRect(1,2,39,20);
			 if (drtext) {
				 g.setColor(Color.black);
				 if (anz==max){g.drawString(bnrstr,38-g.getFontMetrics().stringWidth(bnrstr),18);
				 g.drawString("\u221A",2,18);
				 }else g.drawString(bnrstr,38-g.getFontMetrics().stringWidth(bnrstr),18);
			 }
		 }//Paint
	}//class statusfield

	public class gewichteterScore extends JDialog
	{
		Button bb;
		int aktanteil;
	}//gewichteterscore
 }
