import java.sql.Connection;
import java.sql.Statement;
import java.util.GregorianCalendar;
import java.util.Vector;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

class ScoreVP  extends JInternalFrame {
  KlasseNeu3 klasse;
  TeamDurchgangNeu6 durchgang;
  PaarDurchgangNeu5 pdurchgang;
  int aktDurchgang,aktklasse;
  int[] sptab;
  Siegpunkttabelle sp;
  TeamTurnierFenster turnierfenster;
  Vector teamnamen,sand;
  Connection conprivat;

  boolean spsaktiv=false;

  public int berechnesp() {
    if(turnierfenster.privausaktiv&&spsaktiv) {}
    gethalbzeiterg(aktDurchgang);
    int reti=0;
    sptab=new int[15];
    boolean sandok=false;
    int anzkoblocks=0;
    Vector<PlatzierungNeu1> kreuz=new Vector<>();
    if(durchgang.dummy.size()>0) {
      anzkoblocks=((Vector)durchgang.dummy.elementAt(0)).size()-1;
      kreuz=(Vector)durchgang.dummy.elementAt(0);
    }
    Vector finalehelp=new Vector();
    PlatzierungNeu1 platzierung=null;
    if(durchgang.dummy.size()>1&&kreuz.size()>0) {
      finalehelp=(Vector)durchgang.dummy.elementAt(1);
      platzierung=kreuz.elementAt(0);
    }
    boolean kkomplett=true;
    // Complete means all four bits of 0x1E are set on every match and, in pair mode, every board
    // is scored.
    for(int j=0;j<durchgang.kaempfe.size();j++) {
      KampfNeu8 kh=(KampfNeu8)durchgang.kaempfe.elementAt(j);
      if((pdurchgang!=null&&kh.anzbdgescort<kh.anzboards)||(kh.flag&0x1E)!=0x1E) kkomplett=false;
    }
    for(int i=0;i<durchgang.kaempfe.size();i++) {
      KampfNeu8 erg=(KampfNeu8)durchgang.kaempfe.elementAt(i);
      // The first match fixes the default board count for later matches that have none.
      if(durchgang.anzbdjekampf==0) durchgang.anzbdjekampf=erg.anzboards;
      if(erg.anzbdgescort>erg.anzboards+erg.anzboardss) erg.anzboards=erg.anzbdgescort-erg.anzboardss;
      if(erg.anzboards==0) erg.anzboards=durchgang.anzbdjekampf;
      if((erg.flag&0x80)!=0x80&&(erg.flag&0x100)!=0x100) {
        // Integer division: with 14 boards the limit is 3, so 4 cancelled boards already trigger
        // the manual choice.
        if(erg.anzboardscanceld>(erg.anzboards+erg.anzboardss)/4) {
          Object antob[]=new Object[6];
          antob[1]="12,00 : 8,00 (ungültiges Match Gastteam schuldig)";
          antob[2]="8,00 : 12,00 (ungültiges Match Heimteam schuldig)";
          antob[3]="8,00 : 8,00 (ungültiges Match beide Teams schuldig)";
          antob[0]="12,00 : 12,00 (ungültiges Match beide Team unschuldig)";
          antob[4]="12,00 : 0,00 (Gastteam hat MAtch aufgegebenes";
          antob[5]="0,00 : 12,00 (Heimteam hat MAtch aufgegebenes";
          antob[1]="12,00 : 8,00";
          antob[2]="8,00 : 12,00";
          antob[3]="8,00 : 8,00";
          antob[0]="12,00 : 12,00";
          antob[4]="12,00 : 0,00";
          antob[5]="0,00 : 12,00";
          int sel=0;
          // Later checks win: a guilty guest overrides home, and both guilty selects 3.
          if(erg.canceldhome>0) sel=2;
          if(erg.canceldgast>0)  sel=1;
          if(erg.canceldhome>0&&erg.canceldgast>0) sel=3;
          // A team number splits into block and position: with block 8, team 11 is entry 3 of
          // block 1.
          TeamListeNeu tl1=(TeamListeNeu)((Vector)teamnamen.elementAt(erg.home/klasse.block)).elementAt(erg.home%klasse.block);
          TeamListeNeu tl2=(TeamListeNeu)((Vector)teamnamen.elementAt(erg.gast/klasse.block)).elementAt(erg.gast%klasse.block);
          String teamstr1=tl1.teamname.trim();
          if(teamstr1.isEmpty()) {
            teamstr1="Team ";
            if(tl1.npc.isEmpty()) teamstr1=teamstr1+tl1.spielername[0];
            else teamstr1=teamstr1+tl1.npc;
          }
          String teamstr2=tl2.teamname.trim();
          if(teamstr2.isEmpty()) {
            teamstr2="Team ";
            if(tl2.npc.isEmpty()) teamstr2=teamstr2+tl2.spielername[0];
            else teamstr2=teamstr2+tl2.npc;
          }
          // The returned index picks an entry of antob. Closing the dialog returns -1, which
          // matches no branch below and leaves 12,00 : 12,00.
          int retval=JOptionPane.showOptionDialog(null,"Kampf Team "+erg.home+" - Team "+erg.gast+" ("+teamstr1+" - "+teamstr2+") \nEs wurden mehr als 1/4 aller Boards annulliert. ("+erg.anzboardscanceld+" von "+(erg.anzboards+erg.anzboardss)+")\n\n Bitte wählen Sie die Siegpunktzuweisung aus","Merlin - Frage",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE,null,antob,antob[sel]);
          // Scores are hundredths of a VP: 1200 is shown as "12,00".
          erg.sphome=1200;
          erg.spgast=1200;
          if((retval==2)||(retval==3)) erg.sphome=800;
          if((retval==1)||(retval==3)) erg.spgast=800;
          if(retval==4) {                      // gast hat 0 erhalten
            erg.spgast=0;
            erg.flag=erg.flag|0x100;
          }
          if(retval==5) {                   // 0:12
            erg.sphome = 0;
            erg.flag = erg.flag | 0x100;
          }
        }
        else {
          boolean alt=false;
          if(turnierfenster.turnier.datum.before(new GregorianCalendar(2008,8,1).getTime())) alt=true;
          // The floor of 1 keeps the table request valid when every board was cancelled.
          int sp[]=new VP_Neu().getVP( Math.max(1,erg.anzboards+erg.anzboardss-erg.anzboardscanceld) );
          if(erg.sandkasten==2||erg.sandkasten==3) sp=new VP_Neu().getVP( erg.anzboardss+erg.anzboards-erg.anzboardscanceld );
          sandok=false;
          if(erg.sandkasten==3) {
            for(int ii=0;ii<sand.size();ii++) {
              KampfNeu8 erg2=(KampfNeu8)sand.elementAt(ii);
              if(erg2.gast==erg.home && (erg.flag&0x18)==0x18&&(erg.flag&0x40)!=0x40) sandok=true;
            }
          }
          if(((erg.flag&0x06)==0x06&&(erg.flag&0x20)!=0x20)||sandok) {

            int dif=0;
            // IMPs are stored in tenths and each side is rounded before subtracting: 235 and 118
            // give 24 - 12 = 12 as the table index.
            if((erg.flag&0x06)==0x06&&(erg.flag&0x20)!=0x20) dif=(int)((Math.round((erg.impshome1+erg.impshome1s)/10.0))-Math.round((erg.impsgast1+erg.impsgast1s)/10.0));
            if(erg.sandkasten==3)
            {
              for(int ii=0;ii<sand.size();ii++) {
                KampfNeu8 erg2=(KampfNeu8)sand.elementAt(ii);
                // The partner's second-half difference is truncated, not rounded.
                if(erg2.gast==erg.home && (erg2.flag&0x18)==0x18&&(erg2.flag&0x40)!=0x40) dif=dif-(erg2.impshome2-erg2.impsgast2)/10;
              }
            }
            boolean spfl=true;
            // A tie counts as a home lead.
            if(dif<0) { dif*=-1; spfl=false; }
            int sperg1=2000;
            // Margins past the end of the table give the leader the full 2000 and the other side
            // 0.
            if(dif<sp.length) sperg1=sp[dif];
            int sperg2=2000-sperg1;
            if((erg.flag&0x400)==0x400&&erg.sandkasten==0) {
              sperg1=3000;
              sperg2=3000;
            }
            if((erg.flag&0x200)==0x200) {
              sperg1=sperg1+6000;
              sperg2=sperg2+3000;
            }
            // True only when 0x800 is set and 0x400 is clear.
            if((erg.flag&0xC00)==0x800) {
              if(dif==0) sperg1=sperg1+9000;
              else sperg1=sperg1+12000;
              sperg2=sperg2+9000;
            }
            for(int ii=0;ii<finalehelp.size();ii++) {
              Vector testfinale=(Vector)finalehelp.elementAt(ii);
              if(testfinale.contains(new Integer(erg.home))) {
                if((erg.flag&0x400)==0x400) {
                  // Earlier groups get more: with anzkoblocks 3, group 0 adds 9000 and group 2
                  // adds 3000.
                  sperg1=sperg1+(anzkoblocks-ii)*3000;
                  sperg2=sperg2+(anzkoblocks-ii)*3000;
                  // Reads the next match in the list, so the order of kaempfe matters.
                  if(i+1<durchgang.kaempfe.size()) {
                    KampfNeu8 ergh=(KampfNeu8)durchgang.kaempfe.elementAt(i+1);
                    if(((ergh.flag)&0xa00)>0) {
                      sperg1=sperg1+(anzkoblocks-ii)*12000;
                      sperg2=sperg2+(anzkoblocks-ii)*12000;
                    }
                  }
                }
                if((erg.flag&0x200)==0x200) {
                  sperg1=sperg1+(anzkoblocks-ii)*12000;
                  sperg2=sperg2+(anzkoblocks-ii)*12000;
                }
                if((erg.flag&0xc00)==0x800) {
                  sperg1=sperg1+(anzkoblocks-ii)*12000;
                  sperg2=sperg2+(anzkoblocks-ii)*12000;
                }
                // Only the losing home team in a group of four, in the last round of the phase and
                // with every match complete, gets the fixed placement value.
                if((erg.flag&0x400)==0&&platzierung!=null&&platzierung.backtowiss&&testfinale.size()==4&&((aktDurchgang==(platzierung.abrunde+((Integer)platzierung.anzdurchgaenge.elementAt(0)).intValue()-1))&&spfl==false)&&kkomplett)
                  sperg2=platzierung.spzuordnung;
              }
            }

            if(erg.sandkasten==3)  {
              if(spfl==true)  erg.sphome=sperg1;
              else  erg.sphome=sperg2;
            }
            else if(erg.sandkasten==2||erg.sandkasten==4)  erg.sphome=-1;
            else {
              if(spfl==true)  erg.sphome=sperg1;
              else  erg.sphome=sperg2;
            }
          }
          else if(((erg.flag&0x20)!=0x20))  erg.sphome=-1;
          if(((erg.flag&0x18)==0x18&&(erg.flag&0x40)!=0x40))  {
            // The guest score comes from the second-half IMPs.
            int dif=(int)(Math.round((erg.impshome2+erg.impshome2s)/10.0)-Math.round((erg.impsgast2+erg.impsgast2s)/10.0));
            boolean spfl=true;
            if(dif<0) { dif*=-1; spfl=false; }
            int sperg1=2000;
            if(dif<sp.length) sperg1=sp[dif];
            int sperg2=2000-sperg1;
            if((erg.flag&0x400)==0x400&&erg.sandkasten==0) {
              sperg1=3000;
              sperg2=3000;
            }
            if((erg.flag&0x200)==0x200) {
              sperg1=sperg1+6000;
              sperg2=sperg2+3000;
            }
            if((erg.flag&0xc00)==0x800) {
              if(dif==0) sperg1=sperg1+9000;
              else sperg1=sperg1+12000;
              sperg2=sperg2+9000;
            }
            for(int ii=0;ii<finalehelp.size();ii++) {
              Vector testfinale=(Vector)finalehelp.elementAt(ii);
              if(testfinale.contains(new Integer(erg.home))) {
                if((erg.flag&0x400)==0x400) {
                  sperg1=sperg1+(anzkoblocks-ii)*3000;
                  sperg2=sperg2+(anzkoblocks-ii)*3000;
                  if(i+1<durchgang.kaempfe.size()) {
                    KampfNeu8 ergh=(KampfNeu8)durchgang.kaempfe.elementAt(i+1);
                    if(((ergh.flag)&0xa00)>0) {
                      sperg1=sperg1+(anzkoblocks-ii)*12000;
                      sperg2=sperg2+(anzkoblocks-ii)*12000;
                    }
                  }
                }
                if((erg.flag&0x200)==0x200) {
                  sperg1=sperg1+(anzkoblocks-ii)*12000;
                  sperg2=sperg2+(anzkoblocks-ii)*12000;
                }
                if((erg.flag&0xc00)==0x800) {
                  sperg1=sperg1+(anzkoblocks-ii)*12000;
                  sperg2=sperg2+(anzkoblocks-ii)*12000;
                }
                // For the guest, sperg2 is the loser's value when the home team wins, so the
                // override needs spfl true here, the mirror of the home side.
                if((erg.flag&0x400)==0&&platzierung!=null&&platzierung.backtowiss&&testfinale.size()==4&&(aktDurchgang==(platzierung.abrunde+((Integer)platzierung.anzdurchgaenge.elementAt(0)).intValue()-1))&&spfl==true&&kkomplett)
                {
                  sperg2=platzierung.spzuordnung;
                }
              }
            }
            if((erg.flag&0x80)!=0x80) {
              // In sandbox type 3 the guest always gets 0.
              if(erg.sandkasten==3)  erg.spgast=0;
              else if(erg.sandkasten==2||erg.sandkasten==4)  erg.spgast=-1;
              else {
                if(spfl==true)  erg.spgast=sperg2;
                else  erg.spgast=sperg1;
              }
            }
          }
          else if(((erg.flag&0x40)!=0x40))  erg.spgast=-1;
        }
      }
      else {
        if((erg.flag&0x80)==0x80)        {
          erg.anzbdgescort=0;
          int VPtab[]=new VP_Neu().getVP(erg.anzboards+erg.anzboardss);
          int di=0;
          // Walks up to the first margin whose VP value reaches 1200; the table must contain such
          // an entry or the index runs past its end. If VPtab[5] is the first value of 1200 or
          // more, di becomes 5, and times 10 gives 50 in the stored IMP scale.
          for(;VPtab[di]<1200;di++);
          di=di*10;
          // A team whose opponent has a negative team number gets 12,00 and the winning margin;
          // otherwise it gets 0.
          if(((TeamListeNeu)((Vector)teamnamen.elementAt(Math.abs(erg.gast/klasse.block))).elementAt(Math.abs(erg.gast%klasse.block))).teamnummer<0) {
            erg.sphome=1200;
            erg.impshome1=di;
            erg.impshome2=di;
          }
          else {
            erg.sphome=0;
            erg.impshome1=0;
            erg.impshome2=0;
          }
          if(((TeamListeNeu)((Vector)teamnamen.elementAt(Math.abs(erg.home/klasse.block))).elementAt(Math.abs(erg.home%klasse.block))).teamnummer<0) {
            erg.spgast=1200;
            erg.impsgast1=di;
            erg.impsgast2=di;
          }
          else {
            erg.spgast=0;
            erg.impsgast1=0;
            erg.impsgast2=0;
          }
        }
        if((erg.flag&0x100)==0x100)        {
          erg.anzbdgescort=0;
          int VPtab[]=new VP_Neu().getVP(erg.anzboards+erg.anzboardss);
          int di=0;
          for(;VPtab[di]<1200;di++);
          di=di*10;
          // 180 and 120 are placeholders turned into 12,00 with the margin and 8,00 with no IMPs;
          // other values stay as they are.
          if(erg.sphome==180) {
            erg.sphome=1200;
            erg.impshome1=di;
            erg.impshome2=di;
          }
          else if(erg.sphome==120) {
            erg.sphome=800;
            erg.impshome1=0;
            erg.impshome2=0;
          }
          if(erg.spgast==180) {
            erg.spgast=1200;
            erg.impsgast1=di;
            erg.impsgast2=di;
          }
          else if(erg.spgast==120) {
            erg.spgast=800;
            erg.impsgast1=0;
            erg.impsgast2=0;
          }
        }
      }

      // Privaten Datenpool aktualisieren //
      if(turnierfenster.privausaktiv&&spsaktiv) {
        try {
          Statement stmt=conprivat.createStatement();
          // Each team has its own row keyed by team and opponent, so one match needs two updates.
          String sqlstat="UPDATE Paare Set Siegpunkte="+erg.sphome+" where (TurnierID="+turnierfenster.turniernrprivprt+" and Klasse="+aktklasse+" and Teamnummer="+erg.home+" and Gegner="+erg.gast+")";
          stmt.executeUpdate(sqlstat);
          sqlstat="UPDATE Paare Set Siegpunkte="+erg.spgast+" where (TurnierID="+turnierfenster.turniernrprivprt+" and Klasse="+aktklasse+" and Teamnummer="+erg.gast+" and Gegner="+erg.home+")";
          stmt.executeUpdate(sqlstat);
          stmt.close();
          }
        catch(Exception e) {e.printStackTrace();
        }
      }

    }

    // Always returns 0.
    return reti;
  }


}
