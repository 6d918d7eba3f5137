import java.util.Vector;
import javax.swing.JInternalFrame;

class TeamMovementeingabe extends JInternalFrame {
  TeamMovegrunddatenNeu movedaten;
  Vector teamnamen;
  KlasseNeu3 klasse;
  TeamDurchgangNeu6 durchgang;


 /**
  * Rebuilds durchgang.kaempfe by pairing the winners of round ru in the order their matches
  * appear. The first winner becomes home of a new match, and the next becomes its guest. ru counts
  * from 1. A winner left without a partner is never added.
  */
 private void getkokaempfe(int ru) 
 {
   int runde=ru;
   Vector teams=new Vector();

   // Earlier contents are discarded, so repeated calls do not accumulate matches.
   durchgang.kaempfe.clear();

   TeamDurchgangNeu tdurchgang=(TeamDurchgangNeu)klasse.teamdurchgang.elementAt(runde-1);
 
   boolean kampfneu=true;
   KampfNeu9 k0=new KampfNeu9();
   for (int i=0;i<tdurchgang.kaempfe.size();i++)
   {
     KampfNeu2 k=(KampfNeu2)tdurchgang.kaempfe.elementAt(i);
     System.out.println("teste KAmpf: Home:"+k.home+" - "+k.gast);
     // home team won (by flag, by imps or against a bye)
     if((k.flag & 0x10000)==65536 || ((k.flag & 0x8000)==0 && (k.impshome1+k.impshome2)>(k.impsgast1+k.impsgast2)) || k.gast<0)
     {  
       // A team index splits into group and position by klasse.block. With block 8, index 13 reads
       // group 1, position 5.
       TeamListeNeu3 tl=(TeamListeNeu3)((Vector)teamnamen.elementAt(k.home/klasse.block)).elementAt(k.home%klasse.block);
       Object[] zkt=(Object[])tl.platz.elementAt(runde-1);
       System.out.println("Sieger Hometeam: Wertung:"+zkt[4]);
       // Only teams whose entry 4 for this round is zero qualify. The teams list keeps a team from
       // being paired twice if it won more than one listed match.
       if(((Integer)zkt[4]).intValue()==0 && !teams.contains(new Integer(k.home))) 
       {
         teams.add(new Integer(k.home));
         if (kampfneu)
         {  
           k0=new KampfNeu9();
           k0.impshome1=-1; k0.impsgast1=-1; k0.impshome2=-1; k0.impsgast2=-1; k0.sphome=-1; k0.spgast=-1;
           k0.home=k.home;
           k0.tischreihe=1;
           k0.anzboards=movedaten.boards*movedaten.plusrunden;
           k0.anzsegmente=movedaten.plusrunden;
           System.out.println("Neuer KAmpf: home:"+k0.home+" Anz Seg "+k0.anzsegmente);
           kampfneu=false;
         } else
         {  k0.gast=k.home;
            int poska=0;
            // insert before the first match with a higher tischreihe
            if(durchgang.kaempfe.size()>1)
            {
              // Scanning starts at index 1. With fewer than two matches the new one is simply
              // appended.
              KampfNeu9 kaan=(KampfNeu9)durchgang.kaempfe.elementAt(0);
              do
              {  poska=poska+1;
                 if (poska<durchgang.kaempfe.size()) {kaan=(KampfNeu9)durchgang.kaempfe.elementAt(poska);} 
              } while (poska<durchgang.kaempfe.size() && kaan.tischreihe<=k0.tischreihe);
              durchgang.kaempfe.insertElementAt(k0,poska);  
            }
            else durchgang.kaempfe.add(k0); 
            kampfneu=true;       
         }
       }  
     }
     // guest team won (by flag, by imps or against a bye)
     if((k.flag & 0x8000)==32768 || ((k.flag & 0x10000)==0 && (k.impshome1+k.impshome2)<(k.impsgast1+k.impsgast2)) || k.home<0)
     { 
       TeamListeNeu3 tl=(TeamListeNeu3)((Vector) teamnamen.elementAt(k.gast/klasse.block)).elementAt(k.gast%klasse.block);
       Object[] zkt=(Object[])tl.platz.elementAt(runde-1); 
       System.out.println("Sieger Gastteam: Wertung:"+zkt[4]);
       if(((Integer)zkt[4]).intValue()==0 && !teams.contains(new Integer(k.gast))) 
       {
         teams.add(new Integer(k.gast));
         if (kampfneu)
         {
           k0=new KampfNeu9();
           k0.impshome1=-1; k0.impsgast1=-1; k0.impshome2=-1; k0.impsgast2=-1; k0.sphome=-1; k0.spgast=-1;
           k0.home=k.gast;
           k0.tischreihe=1;
           k0.anzboards=movedaten.boards*movedaten.plusrunden;
           k0.anzsegmente=movedaten.plusrunden;
           k0.anzbdsegment=movedaten.boards;
           System.out.println("Neuer KAmpf: home:"+k0.home+" Anz Seg "+k0.anzsegmente);
           kampfneu=false;
         } 
         else                
         {
            k0.gast=k.gast;
           int poska=0;
           if(durchgang.kaempfe.size()>1)
           {
             KampfNeu9 kaan=(KampfNeu9)durchgang.kaempfe.elementAt(0);
             do
             {  poska=poska+1;
                if (poska<durchgang.kaempfe.size()) {kaan=(KampfNeu9)durchgang.kaempfe.elementAt(poska);} 
             } while (poska<durchgang.kaempfe.size() && kaan.tischreihe<=k0.tischreihe);
             durchgang.kaempfe.insertElementAt(k0,poska);  
           }
           else durchgang.kaempfe.add(k0);        
           kampfneu=true;
         }         
       }  
     }
   } 
   // Two per match, so three matches give 6.
   movedaten.tische=durchgang.kaempfe.size()*2;
     
 }

}
