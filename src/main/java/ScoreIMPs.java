import java.sql.Connection;
import java.sql.Statement;
import java.util.GregorianCalendar;
import java.util.Random;
import java.util.Vector;
import javax.swing.JInternalFrame;

/**
 * Window that turns each match's IMP difference in one class and round into stored victory points,
 * home and guest.
 */
class ScoreIMPs extends JInternalFrame {

KlasseNeu3 klasse;
TeamDurchgangNeu6 durchgang;
PaarDurchgangNeu5 pdurchgang;
int aktDurchgang,aktklasse;
int turmod=0,maxk;
boolean scoreneu;
int sptab[];
Siegpunkttabelle sp;
TeamTurnierFenster parent;
Random zufall;
Vector teamnamen;
int smod;
Vector sandteam;
int sandkpkt;
KampfNeu5 an;
boolean killausserwertung;
Vector sand;
java.sql.Connection conprivat;
boolean spsaktiv=false;

// constructor for the current class and round of the window
public ScoreIMPs(TeamTurnierFenster frame) {
super("Berechne Siegpunkte");
parent=frame;
sandkpkt=parent.sandkpkt;
sand=new Vector();

	aktklasse=parent.aktKlasse;
	klasse=parent.klasse.elementAt(aktklasse-parent.turnier.minKlasse);
	aktDurchgang=parent.aktDurchgang;
	durchgang=(TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(aktDurchgang);
	pdurchgang=(PaarDurchgangNeu5)klasse.paardurchgang.elementAt(aktDurchgang);
smod=0;
if (klasse.sortierung.equals("2-Linien") || parent.turnier.art.equals("Liga")) smod=1;

conprivat=frame.conprivat;

killausserwertung=true;
// Rounds from index 1 with modus bit 1 set turn killausserwertung off; a Liga forces it back on
// below.
for(int i=1;i<klasse.durchgaenge;i++) {

if (((TeamDurchgangNeu3)klasse.teamdurchgang.elementAt(i))!=null&&(((TeamDurchgangNeu3)klasse.teamdurchgang.elementAt(i)).modus & 1) == 1)
 killausserwertung=false;
}
if (parent.turnier.art.equals("Liga")) killausserwertung=true;
System.out.println("AW?"+killausserwertung);

// turniernr2 of 0 means unset. The cast of the clock can itself yield 0, hence the increment
// below, so the seed set here stays fixed for later runs.
if (parent.turnier.turniernr2==0) parent.turnier.turniernr2=(int)System.currentTimeMillis();
if (parent.turnier.turniernr2==0) parent.turnier.turniernr2++;

// Seeding with tournament number plus class gives every class of a tournament its own repeatable
// random sequence.
zufall=new Random(parent.turnier.turniernr2+aktklasse);
teamnamen=(Vector)klasse.namen.elementAt(0);
sptab=new int [15];

for(int i=0;i<durchgang.kaempfe.size();i++) {

// Matches with any sandkasten value are kept so sandkasten 3 matches can find their partner match
// by team.
if (((KampfNeu5)(durchgang.kaempfe.elementAt(i))).sandkasten >0) sand.add((KampfNeu5)(durchgang.kaempfe.elementAt(i)));
 

}

	
}
// constructor for the current class and the given round
public ScoreIMPs(TeamTurnierFenster frame, int dg) {
super("Berechne Siegpunkte");
parent=frame;
sandkpkt=parent.sandkpkt;
	aktklasse=parent.aktKlasse;
	klasse=parent.klasse.elementAt(aktklasse-parent.turnier.minKlasse);
		aktDurchgang=dg;
	durchgang=(TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(aktDurchgang);
	pdurchgang=(PaarDurchgangNeu5)klasse.paardurchgang.elementAt(aktDurchgang);
    smod=0;
conprivat=frame.conprivat;
if (klasse.sortierung.equals("2-Linien") || parent.turnier.art.equals("Liga")) smod=1;

killausserwertung=true;
for(int i=1;i<klasse.durchgaenge;i++) {

if (((TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(i))!=null&&(((TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(i)).modus & 1) == 1)
 {killausserwertung=false;
  }

}
if (parent.turnier.art.equals("Liga")) killausserwertung=true;
System.out.println("AW?"+killausserwertung);

if (parent.turnier.turniernr2==0) parent.turnier.turniernr2=(int)System.currentTimeMillis();
if (parent.turnier.turniernr2==0) parent.turnier.turniernr2++;

zufall=new Random(parent.turnier.turniernr2+aktklasse);
teamnamen=(Vector)klasse.namen.elementAt(0);

sptab=new int [15];
sand=new Vector();
for(int i=0;i<durchgang.kaempfe.size();i++) {

if (((KampfNeu5)(durchgang.kaempfe.elementAt(i))).sandkasten >0) sand.add((KampfNeu5)(durchgang.kaempfe.elementAt(i)));
 

}

}

// constructor for the given class and round
public ScoreIMPs(TeamTurnierFenster frame, int aktkl,int dg) {
super("Berechne Siegpunkte");
parent=frame;
sandkpkt=parent.sandkpkt;
	aktklasse=aktkl;
	klasse=parent.klasse.elementAt(aktklasse-parent.turnier.minKlasse);
	aktDurchgang=dg;
	durchgang=(TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(aktDurchgang);
	pdurchgang=(PaarDurchgangNeu5)klasse.paardurchgang.elementAt(aktDurchgang);
smod=0;
conprivat=frame.conprivat;
if (klasse.sortierung.equals("2-Linien") || parent.turnier.art.equals("Liga")) smod=1;

killausserwertung=true;
for(int i=1;i<klasse.durchgaenge;i++) {

if (((TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(i))!=null&&(((TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(i)).modus & 1) == 1)
 killausserwertung=false;

}
if (parent.turnier.art.equals("Liga")) killausserwertung=true;

if (parent.turnier.turniernr2==0) parent.turnier.turniernr2=(int)System.currentTimeMillis();
if (parent.turnier.turniernr2==0) parent.turnier.turniernr2++;

zufall=new Random(parent.turnier.turniernr2+aktklasse);
teamnamen=(Vector)klasse.namen.elementAt(0);
sptab=new int [15];
sand=new Vector();
for(int i=0;i<durchgang.kaempfe.size();i++) {

if (((KampfNeu5)(durchgang.kaempfe.elementAt(i))).sandkasten >0) sand.add((KampfNeu5)(durchgang.kaempfe.elementAt(i)));
 

}

}

public int berechnesp() {

gethalbzeiterg(aktDurchgang);

int reti=0;
sptab=new int[15];
boolean sandok=false;
int anzkoblocks=0;
if (durchgang.dummy.size()>0) {
Vector anfh2=(Vector)durchgang.dummy.elementAt(0);
anzkoblocks=anfh2.size()-1;
}

for(int i=0;i<durchgang.kaempfe.size();i++) {
KampfNeu5 erg=(KampfNeu5)(durchgang.kaempfe.elementAt(i));
 // The first match with a board count sets the round default; a 0 board count later falls back to
 // it.
 if (durchgang.anzbdjekampf==0) durchgang.anzbdjekampf=erg.anzboards;
if (erg.anzbdgescort>erg.anzboards+erg.anzboardss) erg.anzboards=erg.anzbdgescort;
if (erg.anzboards==0) erg.anzboards=durchgang.anzbdjekampf;
System.out.println("KAmpf "+(i+1)+" Flag "+erg.flag+" 256: "+(erg.flag&256)+" 128: "+(erg.flag&128)+"BD"+erg.anzboards+"gesc:"+erg.anzbdgescort);
if (((erg.flag&128)!=128&&(erg.flag&256)!=256))
{
// berechne die IMP-Differenz
boolean alt=false;
// GregorianCalendar months are zero-based, so month 8 is September.
if (parent.turnier.datum.before(new GregorianCalendar(2008,8,1).getTime())) alt=true;
// Math.max keeps the table at one board or more when both board counts are 0.
Siegpunkttabelle sp=new Siegpunkttabelle(Math.max(1,erg.anzboards+erg.anzboardss),sptab, alt,parent.mer);
if (erg.sandkasten==2 || erg.sandkasten==3) sp=new Siegpunkttabelle(erg.anzboardss+erg.anzboards*2,sptab, alt,parent.mer);
sandok=false;
if (erg.sandkasten==3) {
for(int ii2=0;ii2<sand.size();ii2++) {
KampfNeu5 erg2=(KampfNeu5)(sand.elementAt(ii2));
if (erg2.gast==erg.home && (erg.flag&(8|16))==(8|16) && (erg.flag&64)!=64) {
sandok=true;
}
} 
}
if (((erg.flag&6)==6&&(erg.flag & 32)!=32) || sandok) {
int dif=0;
// IMPs are held times ten and integer division truncates toward zero: 125-47=78 gives 7, -78 gives
// -7.
if ((erg.flag&6)==6&&(erg.flag & 32)!=32) dif=(erg.impshome1+erg.impshome1s-erg.impsgast1-erg.impsgast1s)/10;
// For sandkasten 3, the second-half difference of the match whose guest is this home team is
// subtracted.
if (erg.sandkasten==3) {
for(int ii2=0;ii2<sand.size();ii2++) {
KampfNeu5 erg2=(KampfNeu5)(sand.elementAt(ii2));
if (erg2.gast==erg.home  && (erg2.flag&(8|16))==(8|16) && (erg2.flag&64)!=64) {
dif-=(erg2.impshome2+erg2.impshome2s-erg2.impsgast2-erg2.impsgast2s)/10;

}
} 
}
boolean spfl=true;
if (dif<0)	{dif=-dif;spfl=false;}
int j=0;
while(dif>sptab[j]&&j<14) j=j+1;
if (dif>sptab[14]) j=15;
int sperg1=15+j;
// The winner is capped at 25 while the loser keeps falling, so j=15 gives 25:0.
if (sperg1>25) sperg1=25;
int sperg2=15-j;
// The flag cases add whole hundreds, which leaves the 0 to 25 score in the last two digits.
if ((erg.flag&1024)==1024 && erg.sandkasten==0) {sperg1=100;sperg2=100;}	
if ((erg.flag&512)==512) {sperg1+=200;sperg2+=100;}
if ((erg.flag&3072)==2048){
if (dif==0) sperg1+=300; else sperg1+=400;
sperg2+=300;
}
Vector finalehelp=new Vector();
if( durchgang.dummy.size()>1) finalehelp=(Vector)durchgang.dummy.elementAt(1);
for(int ii2=0;ii2<finalehelp.size();ii2++) {
Vector testfinale=(Vector)finalehelp.elementAt(ii2);

if (testfinale.contains(new Integer(erg.home)) ) {
if ((erg.flag&1024)==1024){ 
// Earlier groups in dummy element 1 get larger offsets: with 3 knockout blocks, group 0 adds 300
// and group 2 adds 100.
sperg1+=(anzkoblocks-ii2)*100;sperg2+=(anzkoblocks-ii2)*100;
	  // The next match's flags decide the extra 400 step, so match order in kaempfe matters.
	  if (i+1<durchgang.kaempfe.size()){
	  KampfNeu5 ergh=(KampfNeu5)durchgang.kaempfe.elementAt(i+1);
	  if ((ergh.flag&(512+2048))>0) {
	  sperg1+=(anzkoblocks-ii2)*400;
	  sperg2+=(anzkoblocks-ii2)*400;
	  }
	  }
	  }
if ((erg.flag&512)==512) {sperg1+=(anzkoblocks-ii2)*400;sperg2+=(anzkoblocks-ii2)*400;}
if ((erg.flag&3072)==2048){
sperg1+=(anzkoblocks-ii2)*400;sperg2+=(anzkoblocks-ii2)*400;
}
}
}
if (erg.sandkasten==3) {
if (spfl) erg.sphome=sperg1*10;
else erg.sphome=sperg2*10;
}
else {
// -1 marks a score that is not set; sandkasten 3 gives home the score and the guest 0.
if (erg.sandkasten==2||erg.sandkasten==4) erg.sphome=-1;
else {
if (spfl) erg.sphome=sperg1*10;
else erg.sphome=sperg2*10;
}
}

}
else if ((erg.flag & 32)!=32)erg.sphome=-1;

if ((erg.flag&(8|16))==(8|16) && (erg.flag&64)!=64)  {
int dif=(erg.impshome2+erg.impshome2s-erg.impsgast2-erg.impsgast2s)/10;
boolean spfl=true;
if (dif<0)	{dif=-dif;spfl=false;}
int j=0;
while(dif>sptab[j]&&j<14) j=j+1;
if (dif>sptab[14]) j=15;
int sperg1=15+j;
if (sperg1>25) sperg1=25;
int sperg2=15-j;
if ((erg.flag&1024)==1024 && erg.sandkasten==0) {sperg1=100;sperg2=100;}	
if ((erg.flag&512)==512) {sperg1+=200;sperg2+=100;}
if ((erg.flag&3072)==2048){
if (dif==0) sperg1+=300; else sperg1+=400;
sperg2+=300;
}

Vector finalehelp=new Vector();
if( durchgang.dummy.size()>1) finalehelp=(Vector)durchgang.dummy.elementAt(1);
for(int ii2=0;ii2<finalehelp.size();ii2++) {
Vector testfinale=(Vector)finalehelp.elementAt(ii2);

if (testfinale.contains(new Integer(erg.home)) ) {
if ((erg.flag&1024)==1024) {
sperg1+=(anzkoblocks-ii2)*100;sperg2+=(anzkoblocks-ii2)*100;
	  if (i+1<durchgang.kaempfe.size()){
	  KampfNeu5 ergh=(KampfNeu5)durchgang.kaempfe.elementAt(i+1);
	  if ((ergh.flag&(512+2048))>0) {
	  sperg1+=(anzkoblocks-ii2)*400;
	  sperg2+=(anzkoblocks-ii2)*400;
	  }
	  }
	  }
if ((erg.flag&512)==512) {sperg1+=(anzkoblocks-ii2)*400;sperg2+=(anzkoblocks-ii2)*400;}
if ((erg.flag&3072)==2048){
sperg1+=(anzkoblocks-ii2)*400;sperg2+=(anzkoblocks-ii2)*400;
}
}
}
if ((erg.flag&128)!=128) {
if (erg.sandkasten==3) {
erg.spgast=0;
}
else if (erg.sandkasten==2||erg.sandkasten==4) erg.spgast=-1;
else {if (spfl) erg.spgast=sperg2*10;
else erg.spgast=sperg1*10;
}
}
}
else if ((erg.flag & 64)!=64) erg.spgast=-1;

}
else if ((erg.flag & 128)==128) {

erg.anzbdgescort=0;
Tabellen tabell=new Tabellen(parent.mer.merlinVor.teamspmod);
int tabindex=tabell.getindex(erg.anzboards+erg.anzboardss);
int di=tabell.getdifferenz(tabindex);

// Teams are found by block and position; a negative teamnummer on the opponent gives the other
// side 180 and the table difference in IMPs.
if (((TeamListeNeu)(((Vector)teamnamen.elementAt(Math.abs(erg.gast/klasse.block))).elementAt(Math.abs(erg.gast%klasse.block)))).teamnummer<0) {
erg.sphome=180;erg.impshome1=di;erg.impshome2=di;
}
else {erg.sphome=0;
erg.impshome1=0;erg.impshome2=0;}
if (((TeamListeNeu)(((Vector)teamnamen.elementAt(Math.abs(erg.home/klasse.block))).elementAt(Math.abs(erg.home%klasse.block)))).teamnummer<0) {
erg.spgast=180;erg.impsgast1=di;erg.impsgast2=di;
}
else {erg.spgast=0;
erg.impsgast1=0;erg.impsgast2=0;}

}
// Both rows of the pairing are written. A failing statement is only printed, and the remaining
// matches are still scored.
if (parent.privausaktiv&&spsaktiv){// Update of Paareergebnisse
try {
Statement stmt=conprivat.createStatement();
String sqlstat="UPDATE Paare Set Siegpunkte="
 +erg.sphome+" where (TurnierID="
				+parent.turniernrprivprt+" and Klasse=" + aktklasse + " and Teamnummer="
				+erg.home+" and Gegner="+erg.gast+")";
				stmt.executeUpdate(sqlstat);
				System.out.println("update1 ok");
sqlstat="UPDATE Paare Set Siegpunkte="
 +erg.spgast+" where (TurnierID="
				+parent.turniernrprivprt+" and Klasse=" + aktklasse + " and Teamnummer="
				+erg.gast+" and Gegner="+erg.home+")";
				stmt.executeUpdate(sqlstat);
				System.out.println("update2 ok");
				
				
}
catch (Exception e) {e.printStackTrace();}
}

}
// The result is always 0.
return 0;
}

}
