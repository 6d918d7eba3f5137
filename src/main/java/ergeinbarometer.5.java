import java.util.Vector;
import javax.swing.JInternalFrame;

class ergeinbarometer extends JInternalFrame  {
	
 int klassenr;
 Klasse klasse;
 PaarTurnierFenster parent;
 PaarDurchgangNeu5 paardurchgang;
 Boardzettelanschrift4[] ban;

 public void getStatus(int k){
 System.out.println("Teste BD:"+k);
 Vector board= (Vector)paardurchgang.boards.elementAt(k);
 Vector boardstatus = (Vector) board.elementAt(0);
 Boardzettelanschrift boardan = (Boardzettelanschrift)boardstatus.elementAt(0);
 int anzantr=0;
 boardan.erg1 = 0;
 boardan.west = 1;
 // Element 0 holds the status, so results start at 1.
 for (int i = 1; i < board.size(); ++i) {
	 Boardzettelanschrift an2 = (Boardzettelanschrift)board.elementAt(i);
   if (((an2.eingabeflag & 3) == 3) && ((an2.prozentflagnord % 10) < 3))	   boardan.erg1++;
  
   if ((an2.prozentflagnord % 10) >=3) boardan.west++;
 }
  

 
 if (parent.readbridgemate) {
	 int k1=-1;
	 // Without a matching class, nothing is read.
	 for (int hi=0; hi<parent.bm.zulesendeklassen.size()&&k1==-1;hi++) {
		 Vector vh=(Vector)parent.bm.zulesendeklassen.elementAt(hi);
		 int klasse=((Integer)vh.elementAt(0)).intValue();
		 if (klasse==klassenr) k1=hi;
	 }
	 if (k1>=0&&parent.bm.bdindex[k1][k]>=0)
	 parent.bm.getStatus(klassenr, k1, parent.bm.bdindex[k1][k], k);
  }
  else {
	 // rundenanzahl trafo tische-> runden + Stati
	 int lastrd=paardurchgang.anzrundenmax;
	 int firstrd=0;
	 for (int l=0; l<paardurchgang.tische.size();l++) {
		 Vector helpvector=(Vector)paardurchgang.tische.elementAt(l); 
	     if (helpvector.size()>0) {
	    	 for (int k1=0;k1<helpvector.size();k1++) {
	    		 Object[] dat=(Object[])helpvector.elementAt(k1);
	    		 Tischdaten tischdat=(Tischdaten)dat[0];
	    		 Vector tisch=(Vector)dat[1]; 
	    		 int anzbd=tischdat.anzboards;
	    		 for (int i=0;i<tisch.size();i++) {
	    			 Tischbelegung tb=(Tischbelegung)tisch.elementAt(i);
	    			 int bsatz=0;
	    			 if (tb.boardsatz>=0) {
	    				 // A stored set of 2 becomes 3, and a stored -3 also becomes 3.
	    				 bsatz=(tb.boardsatz)+1; //gelesen wird ab Feld 1
	    			 } else {
	    				 bsatz=(tb.boardsatz)*-1;
	    			 }
	    			 boolean rdok1=false;boolean rdok2=true;
	    			 for (int m=0;m<anzbd;m++) {
	    				 // Boards are grouped per set, so set 3 with 4 boards per table reads
	    				 // boards 8 to 11.
	    				 Vector boardh= (Vector)paardurchgang.boards.elementAt((bsatz-1)*anzbd+m);
	    				 int banid=1;
	    	 			 Boardzettelanschrift4 banan=(Boardzettelanschrift4)boardh.elementAt(banid);
	    				 // Pair numbers are compared by absolute value, so signed entries still
	    				 // match.
	    				 while ((Math.abs(banan.nord)!=Math.abs(tb.nord)&&Math.abs(banan.nord)!=Math.abs(tb.ost))&&(banid<board.size()-1)) {
	    					 banid++;
	    	 				 banan=(Boardzettelanschrift4)boardh.elementAt(banid);
	    				 }
	    				 
	    				  if ((tb.nord>=0)&&(tb.ost>=0)) {
	    					  if ((banan.eingabeflag&3)!=3) rdok1=true;
	    				  }  else rdok2=false;
	    			 }
	    			 // A round with an unentered board caps the lower bound, and a fully entered
	    			 // round raises the upper bound to round+1.
	    			 if (rdok2&&rdok1) {
	    				 lastrd=Math.min(lastrd,i);
	    			 }
	    			 if (rdok2&&!rdok1) {
	    				 firstrd=Math.max(firstrd,i+1);
	    			 }
	    		 }
	    	 }
	     }
	 }
	 paardurchgang.anzrundeneinmin=lastrd;
	 paardurchgang.anzrundeneinmax=firstrd;
	  if (lastrd>4) parent.menustatus();
 }
 System.out.println("Teste BD:"+k+"ENde");

}
 
 public class consecutiveScore extends JInternalFrame {
	
	Button bb;
	 
	 String kontrakt1;
	 String kontrakt2;
	 String kontrakt3;
	 int erg1;
	 int erg2;
	 int erg3;
	 int eingabeok;
	 boolean gewichtneu;
	 
 }
 
}
