import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.print.Printable;
import java.text.DecimalFormat;
import java.util.Vector;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTextArea;

// Fills the score labels, the per-board rows and the summary texts of a pair's result window
// from the stored results.
class PaarErgebnisAus extends JInternalFrame implements Printable {

TurnierFenster parent;
    String perg;
    String perg2;

        JTextArea straflbem;

String pname;

 JLabel pnrl;
    JLabel pnamel;
    JLabel pergl;
    JLabel pergl2;
    JLabel strafl;
    JLabel sitzl;
    JLabel bonusl;
    JLabel carryoverl;
    JLabel kontrakttitell;
        JLabel ausspieltitell;
    
    JLabel[] dgl;
    
    String scorestr="";
    
    DecimalFormat mpformat;
    DecimalFormat summeformat;
    DecimalFormat impsformat;
    DecimalFormat proformat;
    DecimalFormat pktformater;
    DecimalFormat pkt2formater;

    boolean gesamt;

    int durch;
    int maxgegner;
    
    JLabel[] bnrl;
    JLabel[] erg1l;
    JLabel[] erg2l;
    JLabel[] mpl;
    JLabel[] vergll;
    JLabel[] himmell;
    JLabel[] rundel;
    JLabel[] kontraktl;
    JLabel[] ausspiell;
    JLabel[] gegnerl2;
    JLabel[] partnerl2;
    JLabel[] gegnerl;
    JLabel[] partnerl;
    
    Vector ergv;// Speichert die Ergebnisse Eintrag 0:allg.Ergebnis 1..: Einzelergebnisse
    
        
    boolean art;
    boolean team;
    boolean liga;
    int stnr;
    
    boolean showkontrakt=false;
    boolean showausspiel=false;
    
    Object[] ergobjh;
    Object[] ergobjh1;
    Vector vh;
    NameListeNeu2 nl;
    
    int[] farbindex;
    Color[] farbe;
    
   KlasseNeu2 klasse;
  
        Vector namen;
        
        GridBagLayout gridbag;
        GridBagConstraints c;

    boolean to2016;

        /**
         * Fills the window for the entry selected by stnr through parent.gkon (group) and
         * parent.pkon (position in group). Returns without changes if either index is outside
         * namen or the entry has no positive number.
         */
        public void setzewerte(int pnr){          
            maxgegner=0;
        
          // Top in whole match points; the colour thresholds and each opponent group's maximum are
          // derived from it.
          int akttop=klasse.top;
          
         int pn = parent.pkon(stnr);
        int pg = parent.gkon(stnr);
        
        // perg2 is only rewritten when there are several sessions and durch > 1, so it is cleared
        // here for the first session.
        if (durch==1) perg2="";
         if (!(pg<0) && pg<namen.size()) 
          vh=(Vector) namen.elementAt(pg);
         else return;
        
        if (!(pn<vh.size())) return;
       
        nl=(NameListeNeu2) vh.elementAt(pn);
        
        // An entry with nummer <= 0 has nothing to show; every label keeps its previous text.
        if (!(nl.nummer>0)) 
            return;
        
                 // punkte[0] holds the carry-over. It is shown only when its count field [1] is
                 // positive, as [0] minus [5]. Scoring type 2 stores hundredths, all others
                 // tenths: 1234 shows as 12.34 or 123.4.
                 if (carryoverl!=null){
                     Object[] pkt3=(Object[]) nl.punkte.elementAt(0);
                     if (((Integer)pkt3[1]).intValue()>0){
                        if (klasse.scoreart==2)
                     carryoverl.setText(""+pkt2formater.format((((Integer)pkt3[0]).intValue()-((Integer)pkt3[5]).intValue())/100f));
                        else carryoverl.setText(""+pktformater.format((((Integer)pkt3[0]).intValue()-((Integer)pkt3[5]).intValue())/10f));
                     }
                 }
                 
                 // Earlier sessions 1..durch-1 each get their own label; punkte[durch] is the
                 // current session.
                 for(int i=1;i<durch;i++){
                     Object[] pkt3=(Object[]) nl.punkte.elementAt(i);
                     if (((Integer)pkt3[1]).intValue()>0){
                          if (klasse.scoreart==2)
                     dgl[i].setText(""+pkt2formater.format(((Integer)pkt3[0]).intValue()/100f));
                         else dgl[i].setText(""+pktformater.format(((Integer)pkt3[0]).intValue()/10f));
                     }
                 }
                 
                 // ergobjh[9] and [10] hold the place times ten, so integer division gives the
                 // place: 30 -> "Platz: 3".
                 ergobjh=(Object[]) nl.punkte.elementAt(durch);
                 
                 // The entry is ranked only if wertung reaches the current session.
                 if (nl.wertung>=durch) perg="Platz: "+(((Integer)ergobjh[9]).intValue()/10)+" mit ";
                 else perg="Ohne Wertung ";
                 
                  // A single-session class outside the overall view shows no place prefix.
                  if (klasse.durchgaenge==1 && !gesamt) perg="";

                 // nl.einzel is indexed from 0, so session durch is at durch-1. In ergv, entry 0
                 // is the summary and entries 1.. are the boards.
                 ergv=(Vector)nl.einzel.elementAt(durch-1);
                  ergobjh1=(Object[])ergv.elementAt(0);
                  // With several sessions this replaces the prefix above, including "Ohne
                  // Wertung".
                  if (klasse.durchgaenge>1) {
                      perg="Durchgang "+durch+" Platz: "+(((Integer)ergobjh[9]).intValue()/10)+" mit "; 
                      if (durch>1) perg2="Durchgänge 1 bis "+durch+" Platz: "+(((Integer)ergobjh[10]).intValue()/10)+" mit "; 
                  }
                   if (klasse.scoreart==0){
                           float prozent=0.0f;
                           // A zero maximum leaves the percentage at 0 instead of dividing by
                           // zero.
                           if (((Integer)ergobjh[1]).intValue()!=0)
                           prozent=((Integer)ergobjh[0]).intValue()*10f/((Integer)ergobjh[1]).intValue();
                           // MP are stored in tenths: ergobjh[0]=1234 and ergobjh[1]=200 give
                           // prozent 61.7, formatted from 0.617, plus "123.4 MP von 200".
                           perg+=""+proformat.format(prozent/100)+"  ("+(((Integer)ergobjh[0]).intValue()/10)+"."+((Integer)ergobjh[0]).intValue()%10+" MP von "+((Integer)ergobjh[1]).intValue()+")";

                           perg+="  ("+ ergobjh1[1]+" Boards mit Top: "+klasse.top+")";
                           
                           if (durch>1){
                               float prozent2=0.0f;
                               if (((Integer)ergobjh[4]).intValue()!=0)
                           prozent2=((Integer)ergobjh[3]).intValue()*10f/((Integer)ergobjh[4]).intValue();
                      System.out.println("PRZ: "+prozent2);
                           perg2+=""+proformat.format(prozent2/100)+"  ("+(((Integer)ergobjh[3]).intValue()/10)+"."+((Integer)ergobjh[3]).intValue()%10+" MP von "+((Integer)ergobjh[4]).intValue()+")";
                           }
                   }
                   else if (klasse.scoreart==5){
                           perg+=""+pktformater.format(((Integer)ergobjh[0]).floatValue()/10)+" Punkte ";
                           perg+="  ("+ ergobjh1[1]+" Boards mit Gesamtpunktverfahren)";
                           
                           if (durch>1)
                            perg2+=""+pktformater.format(((Integer)ergobjh[3]).floatValue()/10)+" Punkte ";
                   }
                   else if (klasse.scoreart==6){
                           perg+=""+pktformater.format(((Integer)ergobjh[0]).floatValue()/10)+" Punkte ";
                           perg+="  ("+ ergobjh1[1]+" Boards mit normiertem Gesamtpunktverfahren)";
                           
                           if (durch>1)
                            perg2+=""+pktformater.format(((Integer)ergobjh[3]).floatValue()/10)+" Punkte ";
                   }
                   else if (klasse.scoreart!=1 && (!team || klasse.top<0)){
                       if (klasse.scoreart==2 && !team){
                                    if (to2016)
                                    perg+=""+pkt2formater.format(((Integer)ergobjh[0]).floatValue()/100)+" SP ";
                             else
                                    perg+=""+pktformater.format(((Integer)ergobjh[0]).floatValue()/10)+" SP ";
                           perg+="  ("+ ergobjh1[1]+" Boards IMPs -> SP)";
                          
                           if (durch>1){
                               if (to2016)
                            perg2+=""+pktformater.format(((Integer)ergobjh[3]).floatValue()/10)+" SP ";
                               else perg2+=""+pkt2formater.format(((Integer)ergobjh[3]).floatValue()/100)+" SP ";
                           }
                       }
                       else if (klasse.scoreart!=3 && (!team || klasse.top>=0)){
                           if (klasse.scoreart==4){
                           perg+=""+pktformater.format(((Integer)ergobjh[0]).floatValue()/10)+" IMPs ";
                           perg+="  ("+ ergobjh1[1]+" Boards IMPs across the field [Total IMPs])";
                           
                           if (durch>1)
                            perg2+=""+pktformater.format(((Integer)ergobjh[3]).floatValue()/10)+" IMPs ";
                           }
                       }
                       else {
                           perg+=""+pktformater.format(((Integer)ergobjh[0]).floatValue()/10)+" IMPs ";
                           perg+="  ("+ ergobjh1[1]+" Boards IMPs across the field [CrossIMPs])";
                           
                           if (durch>1)
                            perg2+=""+pktformater.format(((Integer)ergobjh[3]).floatValue()/10)+" IMPs ";
                       }
                   }
                   else {
                           perg+=""+pktformater.format(((Integer)ergobjh[0]).floatValue()/10)+" IMPs ";
                           perg+="  ("+ ergobjh1[1]+" Boards mit Butlerwertung)";
                           
                           if (durch>1)
                            perg2+=""+pktformater.format(((Integer)ergobjh[3]).floatValue()/10)+" IMPs ";
                   }
                   
                    pergl.setText(perg);
                    
                    pergl2.setText(perg2);
                   
               // A third player is appended after the pair name for entries with anzspieler == 3.
               pname=nl.spielername[0];
               if (nl.anzspieler>1){
                  if (nl.ehepaar){
                      // A married couple's name drops the first four characters of the first
                      // player name. A "[E:...]" marker in the remarks overrides it; it needs a
                      // closing "]" after the marker.
                      pname="Ehepaar "+nl.spielername[0].substring(4);
                      // Paarnamen in Bemerkung
                        int indh=nl.bemerkungen.indexOf("[E:");
                        String hstrh;
                        if (indh>=0) {
                            hstrh=nl.bemerkungen.substring(indh+3);
                            indh=hstrh.indexOf("]");
                            pname="Ehepaar "+hstrh.substring(0, indh);
                        }
                  }
                  else pname+=" - "+nl.spielername[1];
               } 
             
                if (nl.anzspieler==3) pname+=" - "+nl.spielername[2];
                
              pnamel.setText(pname);
        pnrl.setText(scorestr+nl.nummer);
       
        // summemp and summemaxmp add up consecutive boards against the same opponents (MP in
        // tenths, maximum in whole MP). aktgeg, aktgeg2 and aktpart hold the previous row's
        // opponents and partner, so a change starts a new group.
        int summemp=0;
        int summemaxmp=0;
        int aktrd=0;
        
        int aktgeg=0;
        int aktgeg2=0;
        int aktpart=0;
        // Number of boards in the current opponent group, including the row being processed.
        int anzboards=1;
        showkontrakt=false;
        showausspiel=false;
        
        // The row labels are reused between calls. Each row therefore resets its visibility, texts
        // and tooltips, and every label array must hold at least ergv.size() entries.
        for (int i=1;i<ergv.size();i++){
            erg1l[i].setVisible(true);
            erg2l[i].setVisible(true);
            mpl[i].setVisible(true);
            himmell[i].setVisible(true);
            rundel[i].setVisible(true);
            gegnerl[i].setVisible(true);
            bnrl[i].setVisible(true);
            final Object[] ergobjh2=(Object[])ergv.elementAt(i);
           
                // Kontrakt und Ausspiel
                kontraktl[i].setText("");
                ausspiell[i].setText("");
                // Contract [10] and opening lead [11] are optional. Their columns are shown only
                // if at least one board has a non-empty text; the last loop applies this.
                if (ergobjh2.length>10) {
                    kontraktl[i].setText((String) ergobjh2[10]);
                    
                   if (kontraktl[i].getText().length()>0) showkontrakt=true; 
                   System.out.println("Länge:"+ergobjh2.length);
                   if (ergobjh2.length>11){
                            ausspiell[i].setText((String) ergobjh2[11]);
                            System.out.println("Auspiel:"+ausspiell[i].getText());
                   if (ausspiell[i].getText().length()>0) showausspiel=true; 
                   }
                }
            
            // Board entry layout: [0] score in tenths (Integer or Double), [1] played flag, [2]
            // round, [3] result kind, [4] direction text, [5] result, [6]/[7] opponents, [8]
            // partner, [9] comparison text.
            final int gesp=((Integer)ergobjh2[1]).intValue();
            farbindex[i]=0;
            boolean neug=false;
            int aktmp=0;
            int aktmaxmp=0;
            
            gegnerl[i].setText(" ");
            gegnerl2[i].setText(" ");
            if (art){
                partnerl[i].setText(" ");
            partnerl2[i].setText(" ");
            }
            
             if (gesp!=0){
                 int wie=((Integer)ergobjh2[3]).intValue();
             int erg=0;
             // Result kinds below 11 keep the result as an Integer in [5]. Kind 12 keeps a Vector
             // whose last element is {result, correction}. Kinds 11 and 13 hold weighted scores in
             // [5] and leave erg at 0.
             if (wie<11) erg=((Integer)ergobjh2[5]).intValue();
             else if (wie==12){
                 Object[] ob23=(Object[])((Vector)ergobjh2[5]).lastElement();
                 erg=((Integer)ob23[0]).intValue();
             }
             
              // Only result kinds 1-3 and 11-13 are coloured. farbindex 1 marks a good board, 2 a
              // poor one, 0 neutral.
              if (((wie%10)<4)){
                  
                  // Score in tenths against top*6 and top*4 means above 60 % or below 40 % of top:
                  // with top 12 the limits are 7.2 and 4.8 MP. A top of exactly 1 is never
                  // coloured.
                  if (klasse.top>1){
                      if (Math.round(((Double)ergobjh2[0]).doubleValue())>(akttop*6)
                      ) farbindex[i]=1;
                      if (Math.round(((Double)ergobjh2[0]).doubleValue())<(akttop*4)
                      ) farbindex[i]=2;
                  }
                  else if (klasse.top==0){
                      if (ergobjh2[0].getClass().getName()=="java.lang.Integer"){
                          if (((Integer)ergobjh2[0]).intValue()>30 
                      ) farbindex[i]=1;
                          if (((Integer)ergobjh2[0]).intValue()<-30
                      ) farbindex[i]=2;
                      }
                      else {
                           if (((Double)ergobjh2[0])>30 
                      ) farbindex[i]=1;
                          if (((Double)ergobjh2[0])<(-30)) farbindex[i]=2;
                      }
                                
                  }
                  else if (klasse.top==-1){
                      if (((Double)ergobjh2[0])>1200 
                      ) farbindex[i]=1;
                          if (((Double)ergobjh2[0])<(-1200)) farbindex[i]=2;
                   
                  }
                  else if (klasse.top<-1){
                      if (team){
                           if (((Double)ergobjh2[0])>30

                      ) farbindex[i]=1;
                          if (((Double)ergobjh2[0])<(-30)) farbindex[i]=2;
                      }
                      else{
                           if (((Double)ergobjh2[0])>(30*-klasse.top)
                      ) farbindex[i]=1;
                          if (((Double)ergobjh2[0])<(-30*-klasse.top)) farbindex[i]=2;
                      }
                   
                  }
              }
              
              // These kinds show long texts, so the first result label spans both result columns;
              // all others use one column.
              if (wie==5 || wie==11 ||  wie==13) {
                  c.gridx = 3;
                  c.gridy = i+1;
                  c.gridwidth  = 2;
                  c.gridheight = 1;
                  c.insets=new Insets(0,0,0,10);
                  c.fill = GridBagConstraints.HORIZONTAL;
                  gridbag.setConstraints(erg1l[i], c);
              }
              else {
                   c.gridx = 3;
                  c.gridy = i+1;
                  c.gridwidth  = 1;
                  c.gridheight = 1;
                  c.insets=new Insets(0,0,0,10);
                  c.fill = GridBagConstraints.HORIZONTAL;
                  gridbag.setConstraints(erg1l[i], c);
              }
              
                erg1l[i].setForeground(farbe[farbindex[i]]);
              erg2l[i].setForeground(farbe[farbindex[i]]);
           
                // A non-negative result goes in the first result column, a negative one in the
                // second as its absolute value.
                if (erg>=0){
                    if (wie==1) erg1l[i].setText(""+Math.abs(erg));
                    if (wie==2) erg1l[i].setText(""+Math.abs(erg)+" %");
                    // Kind 3 stores MP in tenths: 123 shows as "12,3 MP".
                    if (wie==3) erg1l[i].setText(""+Math.abs(erg)/10+","+((erg)%10)+" MP");
                    if (wie==6) erg1l[i].setText("Sitztisch");
                    if (wie==5){
                        erg1l[i].setText("Durchgangsschnitt");
                    }
                    // The tooltip lists each {share, score} pair of the weighted result.
                    if (wie==11){
                        erg1l[i].setText("gewichteter Score");
                        String ttt="<html><table><tr><th>Anteil</th><th>Score</th></tr>";
                        for (int ii2=0;ii2<((Vector) ergobjh2[5]).size();ii2++){
                            final Object[] ob22=(Object[])((Vector) ergobjh2[5]).elementAt(ii2);
                            ttt+="<tr><td>"+ob22[0].toString()+" % </td><td>"+ob22[1].toString()+"</td></tr>";

                        }
                        ttt+="</table></html>";
                        erg1l[i].setToolTipText(ttt);

                    }
                    else if (wie==12){
                        // The last element carries the correction in tenths at [1]; the label
                        // marks the result with "*".
                        final Object[] ob23=(Object[])((Vector)ergobjh2[5]).lastElement();
                        erg1l[i].setText(""+Math.abs(erg)+" *");
                        String ttt="<html>";
                        ttt+="\"Korrektur\" laut TBR § 12 C 1(d): "+pktformater.format(((Integer) ob23[1])/10f);
                        erg1l[i].setToolTipText(ttt);

                    }
                      else if (wie==13){
                        erg1l[i].setText("gewichteter Score *");
                        String ttt="<html><table><tr><th>Anteil</th><th>Score</th></tr>";
                        // The last element is the correction, not a weighted share, so the loop
                        // stops one element early and adds it as its own row.
                        for (int ii2=0;ii2<((Vector) ergobjh2[5]).size()-1;ii2++){
                            final Object[] ob22=(Object[])((Vector) ergobjh2[5]).elementAt(ii2);
                            ttt+="<tr><td>"+ob22[0].toString()+" % </td><td>"+ob22[1].toString()+"</td></tr>";

                        }                        
                        final Object[] ob23=(Object[])((Vector)ergobjh2[5]).lastElement();
                        ttt+="<tr><td>\"Korrektur\" laut TBR § 12 C 1(d): </td><td>"+pktformater.format(((Integer) ob23[1])/10f)+"</td></tr>";
                        ttt+="</table></html>";
                        erg1l[i].setToolTipText(ttt);

                    }
                    else
                        erg1l[i].setToolTipText(null);
                    // The tooltip is reset for every other kind because the label is reused from
                    // the previous display.
                    erg2l[i].setText("");
                }  
                else {
                
                    if (wie==6) {
                        erg1l[i].setText("Sitztisch");
                        erg2l[i].setText("");
                    }
                    if (wie==5) {
                        erg1l[i].setText("Durchgangsschnitt");
                        erg2l[i].setText("");
                    }
                  
                    if (wie<4){
                        erg2l[i].setText(""+Math.abs(erg));
                        if (wie==2) erg2l[i].setText(""+Math.abs(erg)+" %");
                        if (wie==3) erg2l[i].setText(""+Math.abs(erg)/10+","+Math.abs(erg)%10+" MP");
                        erg1l[i].setText("");
                    }
                
                    if (wie==12){
                        erg1l[i].setText("");
                        final Object[] ob23=(Object[])((Vector)ergobjh2[5]).lastElement();
                        erg2l[i].setText(""+Math.abs(erg)+" *");
                        String ttt="<html>";
                        ttt+="\"Korrektur\" laut TBR § 12 C 1(d): "+pktformater.format(((Integer) ob23[1])/10f);
                        erg2l[i].setToolTipText(ttt);

                    }
                      else
                        erg2l[i].setToolTipText(null);
               
                }
            
                 mpl[i].setForeground(farbe[farbindex[i]]);
               
                 int h1;
                 
                 // The score is rounded to whole tenths for display and for the group sums.
                 if (ergobjh2[0].getClass().getName()=="java.lang.Integer")
                     h1=((Integer) ergobjh2[0]).intValue();
                 else
                     h1=Math.round((float) ((Double) ergobjh2[0]).doubleValue());
                 
                 mpl[i].setText(pktformater.format(h1/10f));
                // The comparison text is only shown for top 0 and -1.
                if (klasse.top==0 || klasse.top==-1){
                    vergll[i].setText(" "+(String)ergobjh2[9]);
                }
                
                himmell[i].setText(" " + (String) ergobjh2[4]);
                
                 final int rdh=((Integer)ergobjh2[2]).intValue();
                 
                 // Round 0 or below is unknown and shows "?".
                 if (rdh>0)
                      rundel[i].setText(" "+rdh);
                  else rundel[i].setText(" ?");
                    
                  final int aktgegner=((Integer)ergobjh2[6]).intValue();
                    int aktpartner=0;
                    
                  int aktgegner2=0;
                    
                    // Partner [8] and second opponent [7] are read only when art is set; otherwise
                    // they stay 0 and never break a group.
                    if (art) {
                          aktpartner=((Integer)ergobjh2[8]).intValue();
                        aktgegner2=((Integer)ergobjh2[7]).intValue();
                    }
                    
                   // An unknown round (rdh <= 0) does not break a group; a known round must equal
                   // the previous one.
                   if (aktgeg==aktgegner && aktpart==aktpartner && aktgeg2==aktgegner2
                    && (rdh<=0 || aktrd==rdh)
                      
                  ){ // gleiche Gegner in derselben Runde: weiter aufsummieren
                      summemp+=h1;
                      summemaxmp+=akttop;
                                      aktmp=summemp;
                                      aktmaxmp=summemaxmp;
                                      
                      neug=false;
                      anzboards++;
                   }
                   else{
                      // The finished group's totals are moved to aktmp/aktmaxmp before the sums
                      // restart with this board.
                      neug=true;
                      aktmp=summemp;
                            aktmaxmp=summemaxmp;
                      
                            summemp=h1;
                      summemaxmp=akttop;
                   }
                   aktrd=rdh;
                    aktgeg=aktgegner;
                    
                    aktgeg2=aktgegner2;
                    
                    aktpart=aktpartner;
                    
                    // Opponent names are written only on a group's first row. Its totals go on the
                    // row below it, i-anzboards+1: a group starting at row 4 with 3 boards is
                    // summed when row 7 begins, into row 5.
                    if (neug){ // Gegnerfeld an der richtigen Stelle beschriften
                        
                    if (art){
                          final int partner=((Integer) ergobjh2[8]).intValue();
                    Vector vhe=(Vector) namen.elementAt(parent.gkon(partner));
                    final NameListeNeu2 nlhe=(NameListeNeu2) vhe.elementAt(parent.pkon(partner));
                    partnerl[i].setText(" "+partner+": "+nlhe.spielername[0]);

                    // The second label set shows a participant whose remarks contain "[S1]" by
                    // number only, without a name.
                    if (nlhe.bemerkungen.indexOf("[S1]")<0) partnerl2[i].setText(" "+partner+": "+nlhe.spielername[0]);
                    else partnerl2[i].setText(" "+partner);
                    
                          final int gegner1=((Integer) ergobjh2[6]).intValue();
                    final int gegner2=((Integer) ergobjh2[7]).intValue();
                   
                    // maxgegner is the highest opponent number met in this call.
                    maxgegner=Math.max(maxgegner, gegner1);
                     maxgegner=Math.max(maxgegner,gegner2);
                    
                    vhe=(Vector) namen.elementAt(parent.gkon(gegner1));
                    final NameListeNeu2 nlhe1=(NameListeNeu2) vhe.elementAt(parent.pkon(gegner1));
                     
                    vhe=(Vector) namen.elementAt(parent.gkon(gegner2));
                    final NameListeNeu2 nlhe2=(NameListeNeu2) vhe.elementAt(parent.pkon(gegner2));

                    gegnerl[i].setText(" "+gegner1 +" - "+ gegner2+": "+ nlhe1.spielername[0]+" - "+nlhe2.spielername[0]);

                   
                    // Any participant marked "[S1]" is replaced by "NN"; the first label set keeps
                    // all names.
                    if (nlhe1.bemerkungen.indexOf("[S1]")<0 && nlhe2.bemerkungen.indexOf("[S1]")<0)
                    gegnerl2[i].setText(" "+gegner1 +" - "+ gegner2+": "+ nlhe1.spielername[0]+" - "+nlhe2.spielername[0]);
                    else if (nlhe1.bemerkungen.indexOf("[S1]")>=0 && nlhe2.bemerkungen.indexOf("[S1]")>=0)
                    gegnerl2[i].setText(" "+gegner1 +" - "+ gegner2+": NN - NN");
                    else if (nlhe2.bemerkungen.indexOf("[S1]")<0)
                    gegnerl2[i].setText(" "+gegner1 +" - "+ gegner2+": NN - "+nlhe2.spielername[0]);
                    else gegnerl2[i].setText(" "+gegner1 +" - "+ gegner2+": "+nlhe1.spielername[0]+" - NN");
                       

                    }
                    else {
                          final int gegner=((Integer) ergobjh2[6]).intValue();
                    String pnamehe=" "+gegner+": ";
                    maxgegner=Math.max(maxgegner, gegner);
                            System.out.println("Gegner "+gegner);
                    // Here the group index is taken as gegner/100 (305 -> group 3), not via
                    // parent.gkon.
                    final Vector vhe=(Vector) namen.elementAt(gegner/100);
                    final NameListeNeu2 nlhe=(NameListeNeu2) vhe.elementAt(parent.pkon(gegner));
                    
                    // Opponent pair names follow the same rules as the own pair name above.
                    if (nlhe.anzspieler>1){
                      if (nlhe.ehepaar){
                        int indh=nlhe.bemerkungen.indexOf("[E:");
                        if (indh>=0) {
                            final String hstrh=nlhe.bemerkungen.substring(indh+3);
                            indh=hstrh.indexOf("]");
                            pnamehe+="Ehepaar "+hstrh.substring(0, indh);
                        }
                        else pnamehe+="Ehepaar "+nlhe.spielername[0].substring(4);
                      }
                      else pnamehe+=nlhe.spielername[0]+" - "+nlhe.spielername[1];
                    } 
             
                    if (nlhe.anzspieler==3) pnamehe+=" - "+nlhe.spielername[2];
                    
                    gegnerl[i].setText(pnamehe);
                    // "[S1]" hides the first player, "[S2]" the second, both give a single "NN".
                    // The remaining name is always put first, before "NN".
                    if (nlhe.bemerkungen.indexOf("[S1]")<0 && nlhe.bemerkungen.indexOf("[S2]")<0) gegnerl2[i].setText(pnamehe);
                    else if (nlhe.bemerkungen.indexOf("[S1]")>=0 && nlhe.bemerkungen.indexOf("[S2]")>=0) gegnerl2[i].setText(" "+gegner+":  NN");
                    else if (nlhe.bemerkungen.indexOf("[S1]")<0) gegnerl2[i].setText(" "+gegner+": "+nlhe.spielername[0]+ " - NN");
                    else gegnerl2[i].setText(" "+gegner+": "+nlhe.spielername[1]+ " - NN");
                    }
                    
                      // The MP summary needs a positive maximum: 3 boards with top 10 give 30, and
                      // 195 tenths then show "19.5 MP -> " 195/30/10 = 0.65.
                      if (klasse.scoreart==0 ){
                        if (i>1 && aktmaxmp>0){
                            if (anzboards>1){
                            // A group of one board has no second row, hence anzboards > 1 in every
                            // summary.
                            gegnerl[i-anzboards+1].setText("       ("+summeformat.format((float)aktmp/10)+" MP  ->  "+mpformat.format(((float)aktmp/aktmaxmp)/10f)+")");
                                gegnerl[i-anzboards+1].setFont(bnrl[i-anzboards+1].getFont());
                                gegnerl2[i-anzboards+1].setText("       ("+summeformat.format((float)aktmp/10)+" MP  ->  "+mpformat.format(((float)aktmp/aktmaxmp)/10f)+")");
                                gegnerl2[i-anzboards+1].setFont(bnrl[i-anzboards+1].getFont());
                            }
                          anzboards=1;   
                        }
                      }
                      else
                            if (klasse.scoreart==1 || team) {  // Butlerwertung
                        if (i>0 && anzboards>1){
                            // IMPs or points are averaged per board: 245 tenths over 4 boards give
                            // 24.5 in total and 6.125 per board.
                            gegnerl[i-anzboards+1].setText("       ("+summeformat.format(((float)aktmp)/10)+" IMPs  ->  "+impsformat.format((float)aktmp/anzboards/10f)+")");
                            gegnerl[i-anzboards+1].setFont(bnrl[i-anzboards+1].getFont());
                            gegnerl2[i-anzboards+1].setText("       ("+summeformat.format(((float)aktmp)/10)+" IMPs  ->  "+impsformat.format((float)aktmp/anzboards/10f)+")");
                            gegnerl2[i-anzboards+1].setFont(bnrl[i-anzboards+1].getFont());
                        }
                          anzboards=1;   
                      }
                      else if (klasse.scoreart==5 || klasse.scoreart==6){
                          if (i>1 && anzboards>1){ 
                            gegnerl[i-anzboards+1].setText("       ("+summeformat.format(((float)aktmp)/10)+" Punkte  ->  "+impsformat.format((float)aktmp/anzboards/10f)+")");
                            gegnerl[i-anzboards+1].setFont(bnrl[i-anzboards+1].getFont());
                            gegnerl2[i-anzboards+1].setText("       ("+summeformat.format(((float)aktmp)/10)+" Punkte  ->  "+impsformat.format((float)aktmp/anzboards/10f)+")");
                            gegnerl2[i-anzboards+1].setFont(bnrl[i-anzboards+1].getFont());
                          anzboards=1;   
                        }
                      }
                      else if (klasse.scoreart==3 || klasse.scoreart==4) {  // cross-IMPs
                        if (i>1 && anzboards>1){
                            gegnerl[i-anzboards+1].setText("       ("+summeformat.format(((float)aktmp)/10)+" IMPs  ->  "+impsformat.format((float)aktmp/anzboards/10f)+")");
                            gegnerl[i-anzboards+1].setFont(bnrl[i-anzboards+1].getFont());
                            gegnerl2[i-anzboards+1].setText("       ("+summeformat.format(((float)aktmp)/10)+" IMPs  ->  "+impsformat.format((float)aktmp/anzboards/10f)+")");
                            gegnerl2[i-anzboards+1].setFont(bnrl[i-anzboards+1].getFont());
                          anzboards=1;   
                        }
                      }
                      else if (klasse.scoreart==2 && !team) { 
                        if (i>1 && anzboards>1){
                            // IMP sums are converted to SP by getspneu when to2016 is set, else by
                            // getsp.
                            if (to2016)
                    gegnerl[i-anzboards+1].setText("        "+summeformat.format(((float)aktmp)/10)+" IMPs  ->  "+getspneu(aktmp, anzboards)+" SP");
                            else                
                                gegnerl[i-anzboards+1].setText("        "+summeformat.format(((float)aktmp)/10)+" IMPs  ->  "+getsp(aktmp, anzboards)+" SP");
                            gegnerl[i-anzboards+1].setFont(bnrl[i-anzboards+1].getFont());
                            if (to2016)
                    gegnerl2[i-anzboards+1].setText("        "+summeformat.format(((float)aktmp)/10)+" IMPs  ->  "+getspneu(aktmp, anzboards)+" SP");
                            else                
                                gegnerl2[i-anzboards+1].setText("        "+summeformat.format(((float)aktmp)/10)+" IMPs  ->  "+getsp(aktmp, anzboards)+" SP");
                            gegnerl2[i-anzboards+1].setFont(bnrl[i-anzboards+1].getFont());
                            anzboards=1;    
                        }
                      }
                     
                    }
                    else { // gleiche Gegner: Summe nach dem letzten Board ausgeben
                      // The last board closes no group through a change, so its group's summary is
                      // written here, at the same row i-anzboards+2 as above. Earlier rows of a
                      // running group are blanked, because the summary row may still hold text
                      // from an earlier display.
                      if (klasse.scoreart==0){
                        if (i==ergv.size()-1 && summemaxmp>0){ 
                            gegnerl[i-anzboards+2].setText("       ("+summeformat.format(((float)summemp)/10)+" MP  ->  "+mpformat.format(((float)summemp/summemaxmp)/10f)+")");
                            gegnerl[i-anzboards+2].setFont(bnrl[i-anzboards+1].getFont());
                            gegnerl2[i-anzboards+2].setText("       ("+summeformat.format(((float)summemp)/10)+" MP  ->  "+mpformat.format(((float)summemp/summemaxmp)/10f)+")");
                            gegnerl2[i-anzboards+2].setFont(bnrl[i-anzboards+1].getFont());
                        }
                             else {
                                 gegnerl[i-anzboards+2].setText("");
                                 gegnerl2[i-anzboards+2].setText("");
                            }
                      }
                      else if (klasse.scoreart==5 || klasse.scoreart==6){
                          if (i==ergv.size()-1 && anzboards>1){ 
                     
                            gegnerl[i-anzboards+2].setText("       ("+summeformat.format(((float)summemp)/10)+" Punkte  ->  "+impsformat.format((float)summemp/anzboards/10f)+")");
                            gegnerl[i-anzboards+2].setFont(bnrl[i-anzboards+1].getFont());
                            gegnerl2[i-anzboards+2].setText("       ("+summeformat.format(((float)summemp)/10)+" Punkte  ->  "+impsformat.format((float)summemp/anzboards/10f)+")");
                            gegnerl2[i-anzboards+2].setFont(bnrl[i-anzboards+1].getFont());
                        }
                          else {
                             gegnerl[i-anzboards+2].setText("");
                             gegnerl2[i-anzboards+2].setText("");
                        }
                 
                      }
                    else  if (klasse.scoreart==1 || klasse.scoreart==3 || klasse.scoreart==4 || team) {
                        if (i==ergv.size()-1 && anzboards>1){ 
                     
                            gegnerl[i-anzboards+2].setText("       ("+summeformat.format(((float)summemp)/10)+" IMPs  ->  "+impsformat.format((float)summemp/anzboards/10f)+")");
                            gegnerl[i-anzboards+2].setFont(bnrl[i-anzboards+1].getFont());
                            gegnerl2[i-anzboards+2].setText("       ("+summeformat.format(((float)summemp)/10)+" IMPs  ->  "+impsformat.format((float)summemp/anzboards/10f)+")");
                            gegnerl2[i-anzboards+2].setFont(bnrl[i-anzboards+1].getFont());
                        }
                          else {
                             gegnerl[i-anzboards+2].setText("");
                             gegnerl2[i-anzboards+2].setText("");
                        }
                 
                      }
                    else  if (klasse.scoreart==2 && !team) {
                        
                        if (i==ergv.size()-1 && anzboards>1){
                     
                            if (to2016)
                            gegnerl[i-anzboards+2].setText("        "+summeformat.format(((float)summemp)/10)+" IMPs  ->  "+getspneu(summemp, anzboards)+" SP");
                            else
                                gegnerl[i-anzboards+2].setText("        "+summeformat.format(((float)summemp)/10)+" IMPs  ->  "+getsp(summemp, anzboards)+" SP");
                            
                            gegnerl[i-anzboards+2].setFont(bnrl[i-anzboards+1].getFont());
                            if (to2016)
                            gegnerl2[i-anzboards+2].setText("        "+summeformat.format(((float)summemp)/10)+" IMPs  ->  "+getspneu(summemp, anzboards)+" SP");
                            else
                                gegnerl2[i-anzboards+2].setText("        "+summeformat.format(((float)summemp)/10)+" IMPs  ->  "+getsp(summemp, anzboards)+" SP");
                            gegnerl2[i-anzboards+2].setFont(bnrl[i-anzboards+1].getFont());
                            }
                          else {
                             gegnerl[i-anzboards+2].setText("");
                             gegnerl2[i-anzboards+2].setText("");
                          }
                 
                      }
                          
                   }
            }
            else { // gesp==0
                // Unplayed boards are never coloured: farbindex was set to 0 for this row above.
                erg1l[i].setForeground(farbe[farbindex[i]]);
              erg2l[i].setForeground(farbe[farbindex[i]]);
              mpl[i].setForeground(farbe[farbindex[i]]);
            
                erg1l[i].setText(" Board nicht gespielt");
                
                // Result kind 4 marks a duplicated board.
                if (((Integer) ergobjh2[3]).intValue()==4){
                    
                erg1l[i].setText(" Board dupliziert");
                }
                else if (liga) {
                    // In league mode unplayed boards are hidden entirely.
                    erg1l[i].setVisible(false);
                    erg2l[i].setVisible(false);
                    mpl[i].setVisible(false);
                    himmell[i].setVisible(false);
                    rundel[i].setVisible(false);
                    gegnerl[i].setVisible(false);
                    bnrl[i].setVisible(false);
                }
               
                  // The note is left aligned across both result columns.
                  c.gridx = 3;
                  c.gridy = i+1;
                  c.gridwidth  = 2;
                  c.gridheight = 1;
                  c.insets=new Insets(0,10,0,0);
                  c.fill = GridBagConstraints.NONE;
                  gridbag.setConstraints(erg1l[i], c);
                erg2l[i].setText("");
                mpl[i].setText("");
                 if (klasse.top==0) vergll[i].setText("");
                himmell[i].setText("");
                
                final int rdh=((Integer)ergobjh2[2]).intValue();
                 int aktgegner=((Integer)ergobjh2[6]).intValue();
                  int aktgegner2=((Integer)ergobjh2[7]).intValue();
                    
                    int aktpartner;
                
                aktpartner=((Integer)ergobjh2[8]).intValue();
                
                 // Without a round the opponents count as 0, so the row is compared as if it had
                 // no opponents.
                 if (rdh>0) {
                      rundel[i].setText(" "+((Integer)ergobjh2[2]).intValue());
                  }
                  else {
                     rundel[i].setText("");
                     aktgegner=0;
                     aktgegner2=0;
                     aktpartner=0;
                                     
                  }
                
               // A new group restarts the sums at 0, not with this board's score, since an
               // unplayed board adds nothing.
               if (aktgeg!=aktgegner
                       || aktgeg2!=aktgegner2
                    || aktpart!=aktpartner
                      
                   ){ // neue Gegner
                      neug=true;
                      aktmp=summemp;
                            aktmaxmp=summemaxmp;
                      
                            summemp=0;
                      summemaxmp=0;
                   }
                   aktgeg=aktgegner;
                   aktgeg2=aktgegner2;
                    
                    aktpart=aktpartner;
                
                if (neug){
                    
                    // With a positive top the summary is in MP; otherwise SP or IMPs follow the
                    // same rules as for played boards.
                    if (klasse.top>0){
                        if (i>1 && aktmaxmp>0 && anzboards>1){
                           gegnerl[i-anzboards+1].setText("       ("+summeformat.format((float)aktmp/10)+" MP  ->  "+mpformat.format(((float)aktmp/aktmaxmp)/10f)+")");
                           gegnerl[i-anzboards+1].setFont(bnrl[i-anzboards+1].getFont());
                           gegnerl2[i-anzboards+1].setText("       ("+summeformat.format((float)aktmp/10)+" MP  ->  "+mpformat.format(((float)aktmp/aktmaxmp)/10f)+")");
                           gegnerl2[i-anzboards+1].setFont(bnrl[i-anzboards+1].getFont());
                            }
                           anzboards=1;   
                        }
                    else {
                    if (klasse.scoreart==2 && !team) {
                        
                        if (i>1 && anzboards>1){
                            if (to2016)
                            gegnerl[i-anzboards+1].setText("        "+summeformat.format(((float)aktmp)/10)+" IMPs  ->  "+getspneu(aktmp, anzboards)+" SP");
                            else
                                gegnerl[i-anzboards+1].setText("        "+summeformat.format(((float)aktmp)/10)+" IMPs  ->  "+getsp(aktmp, anzboards)+" SP");
                            gegnerl[i-anzboards+1].setFont(bnrl[i-anzboards+1].getFont());
                            if (to2016)
                            gegnerl2[i-anzboards+1].setText("        "+summeformat.format(((float)aktmp)/10)+" IMPs  ->  "+getspneu(aktmp, anzboards)+" SP");
                            else
                                gegnerl2[i-anzboards+1].setText("        "+summeformat.format(((float)aktmp)/10)+" IMPs  ->  "+getsp(aktmp, anzboards)+" SP");
                            gegnerl2[i-anzboards+1].setFont(bnrl[i-anzboards+1].getFont());
                        }
                    }
                    else if (i>1 && anzboards>1){
                           gegnerl[i-anzboards+1].setText("       ("+summeformat.format((float)aktmp/10)+" IMPs  ->  "+impsformat.format(((float)aktmp)/anzboards/10f)+")");
                           gegnerl[i-anzboards+1].setFont(bnrl[i-anzboards+1].getFont());
                           gegnerl2[i-anzboards+1].setText("       ("+summeformat.format((float)aktmp/10)+" IMPs  ->  "+impsformat.format(((float)aktmp)/anzboards/10f)+")");
                           gegnerl2[i-anzboards+1].setFont(bnrl[i-anzboards+1].getFont());
                            }
                      anzboards=1;
                    }
                }
            }
        }

            // The sit-out score ergobjh1[4] and the penalty ergobjh[5] may be stored as Integer or
            // Double and are rounded to whole units of storage.
            int he=0;
         if ("java.lang.Integer".equals(ergobjh1[4].getClass().getName())) {  
            he=((Integer)ergobjh1[4]).intValue();
        }
        else {
            he=(int) Math.round(((Double)ergobjh1[4]).doubleValue());
        }
      
         int he2=0;
         if ("java.lang.Integer".equals(ergobjh[5].getClass().getName())) {  
            he2=((Integer)ergobjh[5]).intValue();
        }
        else {
            he2=Math.round((float)((Double)ergobjh[5]).doubleValue());
        }
       
        int he3=((Integer)ergobjh[2]).intValue();
        
    bonusl.setText(pktformater.format(he3/10f));
     
        sitzl.setText(pktformater.format(he/10f));
    
        strafl.setText(pktformater.format(he2/10f));
        
              // Scoring type 2 without teams stores these values in hundredths, so they are
              // redisplayed with two decimals.
              if (klasse.scoreart==2 && !team){
                  sitzl.setText(pkt2formater.format(he/100f));
        strafl.setText(pkt2formater.format(he2/100f));
                  bonusl.setText(pkt2formater.format(he3/100f));
              }
        // Kommentare (// und /* */) aus den Bemerkungen entfernen
        String hstr;
            // The remarks in ergobjh1[12] are optional; an absent or empty field clears the text
            // area.
            if (ergobjh1.length>12 &&((String)ergobjh1[12]).length()>0){
           hstr=(String)ergobjh1[12];
            // "//" removes text up to, but not including, the next line break: "a // x\nb" becomes
            // "a \nb". Without a line break the rest is dropped.
            while (hstr.indexOf("//")>=0){
                if (hstr.indexOf("\n", hstr.indexOf("//"))>0)
                    hstr=hstr.substring(0,hstr.indexOf("//"))+hstr.substring(hstr.indexOf("\n", hstr.indexOf("//")));
                else
                    hstr=hstr.substring(0,hstr.indexOf("//"));
                }
            while (hstr.indexOf("/*")>=0){
                if (hstr.indexOf("*/", hstr.indexOf("/*"))>0)
                    hstr=hstr.substring(0,hstr.indexOf("/*"))
                        +hstr.substring(hstr.indexOf("*/", hstr.indexOf("/*"))+2);
                else
                    hstr=hstr.substring(0,hstr.indexOf("/*"));
                }
            
           straflbem.setText(hstr);
            
        }  
        else straflbem.setText("");
            
            // The column headers follow the same flags as the rows, so they stay hidden unless
            // some board has contract or lead text.
            for (int i=1;i<ergv.size();i++){
                kontraktl[i].setVisible(showkontrakt);
                kontrakttitell.setVisible(showkontrakt);
                
                ausspiell[i].setVisible(showausspiel);
                ausspieltitell.setVisible(showausspiel);
            }
        }
 }
