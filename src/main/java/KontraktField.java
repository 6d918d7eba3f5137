/*
 * Provides a Swing text field for entering a bridge result per board in a short keyed form and
 * turning it into scores. While the user types, the nested document filters and rewrites each key
 * into canonical characters (suit symbols, SA, X, seat letters). It keeps per-contract position
 * bookkeeping in the shared fields possplit, anzcharcontrakt, offplus and modus. getValue parses
 * the raw entry for one or two slash-separated contracts and computes N/S-relative scores or
 * percentage and special values. It then replaces the display with a readable summary, or beeps
 * and may show an error dialog. geteintext goes the other way, rebuilding the raw entry from such
 * a summary.
 */
import java.awt.Component;
import java.awt.Toolkit;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * The package-private fields below are shared with the nested document, which reads and updates
 * them on every edit.
 */
public class KontraktField extends JTextField {
 
    private Toolkit toolkit;
    /**
     * Raw entry text, the form that getValue parses.
     */
    String eintext="";
    /**
     * Summary last written to the display; getValue compares against it to detect that the field
     * still shows a summary.
     */
    String austext="";
    /**
     * Percentage or TL values of the first and second contract, kept so geteintext can rebuild a,
     * n, c and i entries from a summary that no longer shows the numbers.
     */
    int[] prozent = new int[2];
    /**
     * Per contract, the number of X markers (0, 1 or 2) after the denomination; it shifts where
     * the document accepts the declarer and the sign.
     */
    int[] offplus = new int[2];
    /**
     * Per contract, the characters the denomination occupies: 1 for a suit symbol, 2 for SA.
     */
    int[] anzcharcontrakt = new int[2];
    /**
     * Index of the '/' separating two contracts, or 0 when there is none; offsets after it belong
     * to the second contract.
     */
    int possplit=0;
    /**
     * Per contract input mode set by its first character: 0 contract, 1 an a, n or c entry, 2 an i
     * entry.
     */
    int[] modus = new int[2];
    Component pframe;
 
    /**
     * Both denomination widths start at 1 so the document's position checks work before any SA is
     * typed; setValue then stores Wert as the raw entry and shows it unchanged.
     */
    public KontraktField(String Wert, int spaltenbreite, Component pframe)
    {
        super(spaltenbreite);
        this.toolkit = Toolkit.getDefaultToolkit();
        this.setHorizontalAlignment(LEFT);
        this.pframe=pframe;
        anzcharcontrakt[0]=1;
        anzcharcontrakt[1]=1;
        setValue(Wert);
    }
    
    /**
     * In gefahrein, value 1 selects the higher vulnerable bonuses and penalties when N or S
     * declares, value 2 when O or W declares. Each of two passes parses one contract; with a
     * single contract the second pass parses the same text again, its summary and dialog are
     * suppressed, but ret[3] and ret[5] still receive its values.
     */
    public int[] getValue(int gefahrein)
    {
        int[] ret = {-1,0,0,0,0,0};  
       // ret[0]: -1 kein Fehler, -2 leere Eingabe, -3 gewichteter Score, >=0 Fehlerposition
       // ret[1]: 0 nur 1 Kontrakt, 1 zwei Kontrakte (Splitscore)
       // ret[2]: Score aus Sicht N/S bzw. Prozentwert, erster Kontrakt
       // ret[3]: Score aus Sicht N/S bzw. Prozentwert, zweiter Kontrakt
       // ret[4], ret[5]: Art der Wertung: 0 Kontrakt, 1 %-Score, 2 TL, 21 annulliert, 41 nicht gespielt
        int errorposg=-1;
        String text = this.getText();
        // When the field still shows the summary of a previous call, the raw entry behind it is
        // parsed instead.
        if (text.length()>0 && text.equals(austext))  { text=eintext;}
        String[] splitstr = text.split("/");
        String label = "";
        String summary ="";
        ret[1]=0;
        if (splitstr.length>1) {ret[1]=1;}
        for (int z=0;z<2;z++){
            int errorpos=-1;
            String part=splitstr[0].trim();
            if (z==1 && z<splitstr.length){part=splitstr[z].trim();summary=summary+" / ";};


            int score =0;
            int stiche=0;
            int farbe=20;
            int san=0;
            int plusstiche=0;
            int minusstiche=0;
            int pos=0;
            int factor=1;
            int gefahr = gefahrein; 
            if (part.length() > 0) {
              // A leading 0 is a passed board: no level is read, pos stays 0 and the result stored
              // below is 0.
              if (part.indexOf("0", 0)==0) {
                label="Pass";
              } else if (part.substring(0, 1).toLowerCase().equals("a")) {
                errorpos = -2;
                // The rest after the letter is the value, e.g. "a6040" gives 6040, split later
                // into 60 and 40; a bare letter leaves 0.
                if (!part.substring(1).isEmpty()){score = Integer.parseInt(part.substring(1));};
                label = "%-Score";
              } else if (part.substring(0, 1).toLowerCase().equals("n")) {
                errorpos = -6;
                if (!part.substring(1).isEmpty()){score = Integer.parseInt(part.substring(1));};
                label = "nicht gespielt";
              } else if (part.substring(0, 1).toLowerCase().equals("c")) {
                errorpos = -5;
                if (!part.substring(1).isEmpty()){score = Integer.parseInt(part.substring(1));};
                label = "annulliert";
              } else if (part.length() > 1 && part.substring(0, 1).toLowerCase().equals("i")) {
                errorpos = -4;
                score = Integer.parseInt(part.substring(1));
                label = "! TL !";               
              } else if (part.substring(0, 1).toLowerCase().equals("w")) {
                // Weighted scores carry no value; errorposg -3 alone reports them to the caller
                // through ret[0].
                errorpos = -3;
                errorposg = -3;
                label = "";
              } else {
                int Startpos = 0;
                // The level is read as an octal digit, so 8, 9 or any other character give -1 and
                // error 0.
                stiche = Character.digit(part.charAt(0), 8);
                if (stiche>=0) {label=stiche+" ";part = part.substring(Startpos + 1).trim();}
                else {errorpos=0;};
               
                // lese Farbe
                int pspos=0;
                // Trick value per level: 20 for clubs and diamonds, 30 for hearts, spades and SA,
                // with 10 extra once for SA; the shortcuts ',', '3', '6', '9' and '*' mirror the
                // document's key mapping.
                if (part.indexOf("*", Startpos)==Startpos ||  part.indexOf("SA", Startpos)==Startpos){label=label+"SA";farbe=30;san=10;pspos=pspos+2;}
                if (part.indexOf(",", Startpos)==Startpos ||  part.indexOf("\u2663", Startpos)==Startpos){label=label+"\u2663";farbe=20;pspos=pspos+1;}
                if (part.indexOf("3", Startpos)==Startpos ||  part.indexOf("\u2666", Startpos)==Startpos){farbe=20;label=label+"\u2666";pspos=pspos+1;}
                if (part.indexOf("6", Startpos)==Startpos ||  part.indexOf("\u2665", Startpos)==Startpos){label=label+"\u2665";farbe=30;pspos=pspos+1;};
                if (part.indexOf("9", Startpos)==Startpos ||  part.indexOf("\u2660", Startpos)==Startpos){label=label+"\u2660";farbe=30;pspos=pspos+1;};
                // Only the first error of a contract is kept, which is why each check tests
                // errorpos==-1.
                if (pspos==0 && errorpos==-1){errorpos=+1;}
                Startpos=Startpos + pspos;
                part = part.substring(Startpos).trim();
                
                // lese X/XX
                Startpos=0;
                // One X doubles (factor 2), a second X redoubles (factor 4).
                if (part.indexOf("X", Startpos)==Startpos){label=label+" X";Startpos++;factor=2;}
                if (part.indexOf("X", Startpos)==Startpos){
                    if (Startpos==0) {label=label+" ";}
                    label=label+"X";Startpos++;factor=4;
                };
                part = part.substring(Startpos).trim();
                
                // lese Alleinspieler
                Startpos=0;
                // pos is +1 for an N/S declarer and -1 for O/W; it decides both the vulnerability
                // test and the sign of the stored score.
                if (part.indexOf("N", Startpos)==Startpos){label="N: "+label;pos=1;}
                if (part.indexOf("O", Startpos)==Startpos){label="O: "+label;pos=-1;}
                if (part.indexOf("W", Startpos)==Startpos){label="W: "+label;pos=-1;}
                if (part.indexOf("S", Startpos)==Startpos){label="S: "+label;pos=1;}
                if (pos==0){if (errorpos==-1){errorpos=+2;};}else{Startpos=Startpos + 1;part = part.substring(Startpos).trim();}
               // Berechne =
                Startpos=0;
                // An empty rest or '=' means made exactly. Worked: 4♠ by N not vulnerable is
                // 30*4=120, at least 100 so +300, giving 420; 2♥ X is 60*2=120, +300, +50, giving
                // 470.
                if (part.length()==0 || part.indexOf("=", Startpos)==Startpos){
                   label=label+" =";
                   score = (farbe*stiche+san)*factor;
                   if (score >= 100) {if ((pos==1 && (gefahr&1)==0)||(pos==-1&&(gefahr&2)==0)){score = score + 300;}else{score = score + 500;}};
                   if (score <  100) {score = score + 50;};
                   // Slam bonuses add to the game bonus, e.g. 6 SA not vulnerable gives
                   // 190+300+500 = 990.
                   if (stiche == 6)  {if ((pos==1 && (gefahr&1)==0)||(pos==-1&&(gefahr&2)==0)){score = score + 500;}else{score = score + 750;}};
                   if (stiche == 7)  {if ((pos==1 && (gefahr&1)==0)||(pos==-1&&(gefahr&2)==0)){score = score + 1000;}else{score = score + 1500;}};
                   if (factor ==2)  {score = score + 50;};
                   if (factor ==4)  {score = score + 100;};
                 }
                // Any character after '=' is rejected as error 3.
                if (part.indexOf("=", Startpos)==Startpos && part.length()>1 && errorpos==-1){errorpos=3;}
                
                // Berechne +
                if (part.indexOf("+", Startpos)>=Startpos){
                   label=label+" +";
                   Startpos=part.indexOf("+", Startpos)+1;
                   // Overtricks start from the same base as '=', then add the trick value each
                   // undoubled, 100 or 200 each doubled, 200 or 400 redoubled. Worked: 3 SA +1 not
                   // vulnerable is 100+300+30 = 430.
                   score = (farbe*stiche+san)*factor;
                   if (score >= 100) {if ((pos==1 && (gefahr&1)==0)||(pos==-1&&(gefahr&2)==0)){score = score + 300;}else{score = score + 500;}};
                   if (score <  100) {score = score + 50;};
                   if (stiche == 6)  {if ((pos==1 && (gefahr&1)==0)||(pos==-1&&(gefahr&2)==0)){score = score + 500;}else{score = score + 750;}};
                   if (stiche == 7)  {if ((pos==1 && (gefahr&1)==0)||(pos==-1&&(gefahr&2)==0)){score = score + 1000;}else{score = score + 1500;}};
                   if (factor ==2)  {score = score + 50;};
                   if (factor ==4)  {score = score + 100;};
                   if (Startpos < part.length()) {
                       label=label+part.substring(Startpos);
                       plusstiche = Integer.parseInt(part.substring(Startpos));
                       // Level plus overtricks above 7 means more than 13 tricks, error 4.
                       if (stiche + plusstiche > 7){errorpos=4;};
                       if (factor ==1)  {score = score + plusstiche*farbe;};
                       if (factor ==2)  {if ((pos==1 && (gefahr&1)==0)||(pos==-1&&(gefahr&2)==0)){score = score + plusstiche*100;}else{score = score + plusstiche*200;}};
                       if (factor ==4)  {if ((pos==1 && (gefahr&1)==0)||(pos==-1&&(gefahr&2)==0)){score = score + plusstiche*200;}else{score = score + plusstiche*400;}};
                   } else { if (errorpos==-1){errorpos=6;} };
                }
                   
                //  Berechne -
                if (part.indexOf("-", Startpos)>=Startpos){
                   label=label+" -";
                   Startpos=part.indexOf("-", Startpos)+1;
                   if (Startpos < part.length()) {
                        label=label+part.substring(Startpos);
                        // Undertricks replace the score with a penalty: undoubled 50 or 100 each;
                        // not vulnerable doubled 100, 300, 500 for one to three down, then 300
                        // more each, so 4 down is 800; vulnerable doubled 200 then 300 more each;
                        // redoubled doubles these.
                        minusstiche = Integer.parseInt(part.substring(Startpos));
                        // Level plus 6 is the number of tricks needed, so more undertricks than
                        // that is error 5.
                        if (stiche + 6 - minusstiche < 0 && errorpos==-1){errorpos=5;};
                        if ((pos==1 && (gefahr&1)==0)||(pos==-1&&(gefahr&2)==0)){
                           score = -minusstiche*50;
                           if (factor >1) {if (minusstiche<4){score = -1*(100+(minusstiche-1)*200); } else {score = -1*(500+(minusstiche-3)*300); }};
                           if (factor ==4)  {score = score*2;};
                        }else{
                            score = -minusstiche*100;
                            if (factor >1) {score = -1*(200+(minusstiche-1)*300); };
                            if (factor ==4)  {score = score*2;};
                        }
                    } else { if (errorpos==-1){errorpos=7;} };
                }
             }
              // Ergebnis übernehmen
              if (errorpos==-1){
                 // Values are taken only for a contract parsed without error; ret[2] and ret[3]
                 // hold the score from the N/S side, so an O/W declarer's score is negated, e.g.
                 // 420 for O becomes -420.
                 if (z==0 || ret[1]==1){summary=summary+label;};
                 if (z==0){
                    ret[4]=0;
                    if (pos==1){ret[2]=score;}else{ret[2]=-score;};
                 } else {
                    if (pos==1){ret[3]=score;}else{ret[3]=-score;};
                    ret[5]=0;
                 }
              }
              if (errorpos==-2){
                 if (z==0 || ret[1]==1){summary=summary+label;};
                 if (splitstr.length>1){
                    // With two contracts each side keeps only the last two digits, e.g. "a60"
                    // gives 60; alone, "a6040" gives 60 for N/S and 40 for O/W.
                    if (z==0){ret[2]=score%100;ret[4]=1;prozent[0]=ret[2];}
                    else{ret[3]=score%100;ret[5]=1;prozent[1]=ret[3];}
                 } else {
                    ret[2]=score/100;ret[3]=score%100;ret[4]=1;ret[5]=1;prozent[0]=ret[2];prozent[1]=ret[3];
                 }
              }
              if (errorpos==-4){
                 if (z==0 || ret[1]==1){summary=summary+label;};
                 if (splitstr.length>1){
                    if (z==0){ret[2]=score;ret[4]=2;prozent[0]=ret[2];}
                    else{ret[3]=score;ret[5]=2;prozent[1]=ret[3];}
                 } else {
                    // A single TL entry puts its value in ret[2] and -1 in ret[3], with type 0 for
                    // the second slot.
                    ret[2]=score;ret[3]=-1;ret[4]=2;ret[5]=0;prozent[0]=ret[2];prozent[1]=ret[3];
                 }
              }
              if (errorpos==-5){
                 if (z==0 || ret[1]==1){summary=summary+label;};
                 if (splitstr.length>1){
                    if (z==0){ret[2]=0;ret[4]=21;prozent[0]=ret[2];}
                    else{ret[3]=0;ret[5]=21;prozent[1]=ret[3];}
                 } else {
                    // Annulled boards score 0 for both sides with type 21.
                    ret[2]=0;ret[3]=0;ret[4]=21;ret[5]=21;prozent[0]=ret[2];prozent[1]=ret[3];
                 }
              }
              if (errorpos==-6){
                 if (z==0 || ret[1]==1){summary=summary+label;};
                 if (splitstr.length>1){
                    if (z==0){ret[2]=score%100;ret[4]=41;prozent[0]=ret[2];}
                    else{ret[3]=score%100;ret[5]=41;prozent[1]=ret[3];}
                 } else {
                    ret[2]=score/100;ret[3]=score%100;ret[4]=41;ret[5]=41;prozent[0]=ret[2];prozent[1]=ret[3];
                 }
              }
            } else {
                errorposg=-2;
            }
            // On success, including w, empty and special entries, setValue stores the raw text,
            // then the summary is remembered in austext and shown.
            if (errorpos < 0){
               setValue(text);
               austext=summary;
               setText(summary);
            } else {
                // errorposg keeps the last error or marker set across both passes and becomes
                // ret[0].
                errorposg=errorpos;
                Toolkit.getDefaultToolkit().beep();
                String fehler="";
                String fehler0="Formatfehler bei der Kontrakteingabe";
                String form="Format: n D [(* /**)] A ([=] / (+/-) x)  mit\n\n"+
                             "n: Anzahl der angesagten Stiche\n"+
                             "D: Denomination (,:Treff 3: Karo 6: Coeur 9:Pik *: SA\n"+
                             "*: mit Kontra ** mit Rekontra\n"+
                             "A: Alleinspieler: 8: Nord 6: Ost 2 Süd 4 West\n"+
                             "=: genau erfüllt (kann entfallen)\n"+
                             "+/-: Überstiche/Faller x: Anzahl der Überstiche/Faller\n\n"+
                             " Angaben in [] sind optional und können entfallen,"+
                             "  mit / getrennte Angaben in Klammern: entweder die Angabe vor oder nach dem /"+
                             "  Leerzeichen werden ignoriert. \n"+
                             "Eingabe von künstlich zugewiesenen Scores: axxyy mit xx: Prozentwert "+
                             "für N/S und yy: Prozentwert für O/W\nZur Eingabe von Splitscores die beiden" +
                             " Kontrakte mit / trennen, für Prozentwertungen dann nur axx \n" +
                             " Eingabe von gewichteten Scores: w";
                
               
                if (ret[1]==1) {
                    fehler0 = fehler0+"\nfür ";
                    if (z==0){fehler0 = fehler0+"N/S";}else{fehler0 = fehler0+"O/W";};
                }
                // The dialog appears for the first pass, and for the second only when there really
                // are two contracts, so a single bad contract is reported once.
                if (z==0 || (z==1 && ret[1]==1)){  
                    switch( errorpos ) 
                        { 
                        case 0 :
                           fehler="Fehler bei der Eingabe der angesagten Stiche"; 
                           break;
                        case 1 :
                            fehler="Fehler bei der Eingabe der angesagten Denomination"; 
                            break;
                        case 2 :
                            fehler="Fehler bei der Eingabe des Alleinspielers"; 
                           break;
                        case 3 :
                            fehler="Zusätzliche Eingaben nach \"=\"";
                            break;
                        case 4 :
                            fehler="Die Anzahl der erzielten Stiche ist größer als 13";
                            break;
                        case 5 :
                            fehler="Die Anzahl der Faller ist größer als die Anzahl der angesagten Stiche";
                            break;
                        case 6 :
                            fehler="Fehlende Angabe der Überstiche";
                            break;
                        case 7 :
                            fehler="Fehlende Angabe der Faller";
                            break;
                        default :
                            fehler="Unbekannter Fehler";
                            break;
                        } 
                    JOptionPane.showInternalMessageDialog(pframe, fehler0+"\n"+fehler+"\n"+"\n"+form,
                        "Merlin - Fehlermeldung - Kontrakteingabe", JOptionPane.ERROR_MESSAGE);
                }
            }
        }
        ret[0]=errorposg;
        return ret;
    }
    public boolean isFocusable() { return true;}
    public boolean  canFocusTraversable(){ return true;}
    
    /**
     * super.setText replaces the document content through the overridden remove and insertString;
     * a multi-character insert at offset 0 passes unfiltered, so summaries and raw entries appear
     * as given. Afterwards the split position, SA width and X counts are recomputed from eintext,
     * not from the shown text, overwriting what remove changed.
     */
    public void setText(String text){
        super.setText(text);
        int spli=eintext.indexOf("/");
        possplit=0;
        if (spli > 0) {possplit = spli;}; 
        String[] splitstr = eintext.split("/");
        for (int i=0;i<splitstr.length;i++){
            anzcharcontrakt[i]=1;
            // SA after the level digit means a two-character denomination; "XX" is tested after
            // "X" so it sets the count to 2.
            if (splitstr[i].indexOf("SA")>0) {anzcharcontrakt[i]=2;};
            offplus[i]=0;
            if (splitstr[i].indexOf("X")>0) {offplus[i]=1;};
            if (splitstr[i].indexOf("XX")>0) {offplus[i]=2;};
        }
    }
    
    /**
     * Stores text as the raw entry, records its split position and shows it unchanged.
     */
    public void setValue( String text){
        eintext=text;
        int spli=eintext.indexOf("/");
        possplit=0;
        if (spli > 0) {possplit = spli;}; 
        this.setText(text);
    }
    
    /**
     * Takes a summary as getValue produces it, shows it and rebuilds eintext plus modus, offplus
     * and anzcharcontrakt per contract. Worked: "S: 3 SA X -2" gives "3SAXS-2", which getValue
     * parses back to the same contract.
     */
    public void geteintext(String text){
        austext =text;
        this.setText(text);
        eintext="";
        possplit=0;
        String[] splitstr = austext.split("/");
        int anz = splitstr.length; 
        for (int i=0;i<anz;i++){
            modus[i]=0;
            String helpstr=splitstr[i].trim();
            // The second contract starts after a '/', whose index becomes possplit.
            if (i==1){possplit=eintext.length();eintext=eintext+"/";};
            // Special summaries map back to their letter plus the stored prozent values: alone
            // both values, e.g. 60 and 40 give "a6040"; with two contracts only that side's value.
            if (helpstr.equals("Pass")){eintext=eintext+"0";}  else 
            if (helpstr.equals("%-Score")){if(anz==1){eintext=eintext+"a"+prozent[0]+prozent[1];}else{eintext=eintext+"a"+prozent[i];} ;modus[i]=1;} else
            if (helpstr.equals("nicht gespielt") || helpstr.equals("! NP !")){if(anz==1){eintext=eintext+"n"+prozent[0]+prozent[1];}else{eintext=eintext+"n"+prozent[i];} ;modus[i]=1;} else
            if (helpstr.equals("annulliert")){if(anz==1){eintext=eintext+"c"+prozent[0]+prozent[1];}else{eintext=eintext+"c"+prozent[i];};modus[i]=1;} else          
            if (helpstr.equals("! TL !")){eintext=eintext+"i"+prozent[i];modus[i]=2;}else
            if (helpstr.length()>4){
               // Characters 3 to 4 hold the level after the "N: " seat prefix.
               eintext=eintext + helpstr.substring(3,4);
               int start=1;
               anzcharcontrakt[i]=1;
               // Both "NT" and "SA" are written back as "SA"; start moves past the denomination so
               // the X search below skips earlier characters.
               if (helpstr.indexOf("NT") > 0){eintext=eintext + "SA";start=helpstr.indexOf("NT",start)+2;anzcharcontrakt[i]=2;};  
               if (helpstr.indexOf("SA") > 0){eintext=eintext + "SA";start=helpstr.indexOf("SA",start)+2;anzcharcontrakt[i]=2;};  
               if (helpstr.indexOf("\u2663") > 0){ eintext=eintext + "\u2663";start=helpstr.indexOf("\u2663",start)+1;};  
               if (helpstr.indexOf("\u2666") > 0){ eintext=eintext +"\u2666";start=helpstr.indexOf("\u2666",start)+1;};  
               if (helpstr.indexOf("\u2665") > 0){ eintext=eintext +"\u2665";start=helpstr.indexOf("\u2665",start)+1;};  
               if (helpstr.indexOf("\u2660") > 0){ eintext=eintext +"\u2660";start=helpstr.indexOf("\u2660",start)+1;};
               offplus[i]=0;
               if (helpstr.indexOf("X",start) >= start){eintext=eintext + "X";start=helpstr.indexOf("X",start)+1;offplus[i]=offplus[i]+1;};
               if (helpstr.indexOf("X",start) >= start){eintext=eintext + "X";start=helpstr.indexOf("X",start)+1;offplus[i]=offplus[i]+1;};
               if (helpstr.indexOf("N:")>= 0){ eintext=eintext + "N";};  
               if (helpstr.indexOf("S:")>= 0){ eintext=eintext + "S";};  
               if (helpstr.indexOf("O:")>= 0){ eintext=eintext + "O";};  
               if (helpstr.indexOf("W:")>= 0){ eintext=eintext + "W";};  
               // The sign part is copied from the sign to the end, e.g. "+1" or "-2".
               if (helpstr.indexOf("+",start) >= start){start=helpstr.indexOf("+",start);int helpi=helpstr.length();eintext=eintext + helpstr.substring(start,helpi);};
               if (helpstr.indexOf("-",start) >= start){start=helpstr.indexOf("-",start);int helpi=helpstr.length();eintext=eintext + helpstr.substring(start,helpi);};
              }
            }       
    };
 
    protected Document createDefaultModel()
    {
        return new KontraktDocument();
    }
    
    /**
     * Filters keys by their position inside the current contract: offset 0 takes the level or mode
     * letter, then come the denomination, up to two X, the declarer, a sign and digits; possplit
     * tells where the second contract starts.
     */
    protected class KontraktDocument extends PlainDocument
    {
        Vector testv;
 
        KontraktDocument()
        { }
 
        /**
         * Keeps the field's bookkeeping in step with deletions and removes SA as a unit.
         */
        public void remove(int offs, int len)
            throws BadLocationException
        {
            int roffs=offs; 
            int rind=0;
            // roffs is the offset inside its contract; rind selects contract 0 or 1.
            if (possplit > 0 && offs> possplit){roffs=offs-possplit-1; rind=1;};
            // A deletion past the denomination and below 2 plus the X count lowers the X count by
            // one.
            if (roffs-anzcharcontrakt[rind]>0 && roffs < 2 + offplus[rind]){ offplus[rind]=offplus[rind]-1;}
            // Deleting either letter of SA removes both: at relative offset 2 the range moves back
            // one, at 1 it widens to two; e.g. in "3SA" deleting offset 2 removes offsets 1 and 2.
            if (anzcharcontrakt[rind]==2 && roffs-anzcharcontrakt[rind]==0){offs=offs-1;len=2;};
            if (anzcharcontrakt[rind]==2 && roffs-anzcharcontrakt[rind]==-1){len=2;};
            // Deleting before the '/' moves its recorded index left by the removed length.
            if (offs < possplit){possplit=possplit-len;};
            super.remove(offs, len);
        }
        
        
        public void insertString(int offs, String text, AttributeSet attrs)
            throws BadLocationException
        {
            char[] source = text.toCharArray();
            // One spare slot leaves room for a single key expanding to the two characters S and A.
            char[] result = new char[source.length + 1];
            int j = 0;
            int roffs=offs;
            int rind=0;
            // Every character of one call is checked against this same relative offset.
            if (possplit > 0 && offs> possplit){roffs=offs-possplit-1; rind=1;};
            // A multi-character insert at a contract's start, as setText performs, is taken
            // unchanged.
            if (roffs == 0 && source.length >1){super.insertString(offs, text, attrs);}
            else{
                for (int i = 0; i < source.length; i++){
                  if (roffs ==0){
                   // The first character sets the contract's mode: a digit 0, a, n or c 1, i 2;
                   // any other key is dropped.
                   if (Character.isDigit(source[i])){result[j++] = source[i];modus[rind]=0;};
                   if ((""+source[i]).equals("a") || (""+source[i]).equals("A") || 
                       (""+source[i]).equals("n") || (""+source[i]).equals("N") ||
                       (""+source[i]).equals("c") || (""+source[i]).equals("C")){result[j++] = source[i];modus[rind]=1;};
                   if ((""+source[i]).equals("i") || (""+source[i]).equals("I")){result[j++] = source[i];modus[rind]=2;};
               } else {
         
                 if (modus[rind]==0) {
                  if (roffs ==1){
                   // Denomination keys become canonical characters: ',' or T for ♣, '3' or K for
                   // ♦, '6' or C for ♥, '9' or P for ♠, and '*' or S for the letters SA, which
                   // sets the width to 2.
                   if ((""+source[i]).equals(",") || (""+source[i]).equals("T") || (""+source[i]).equals("t")){result[j++] = '\u2663';anzcharcontrakt[rind]=1;};
                   if ((""+source[i]).equals("3") || (""+source[i]).equals("K") || (""+source[i]).equals("k")){result[j++] = '\u2666';anzcharcontrakt[rind]=1;};
                   if ((""+source[i]).equals("6") || (""+source[i]).equals("C") || (""+source[i]).equals("c")){result[j++] = '\u2665';anzcharcontrakt[rind]=1;};
                   if ((""+source[i]).equals("9") || (""+source[i]).equals("P") || (""+source[i]).equals("p")){result[j++] = '\u2660';anzcharcontrakt[rind]=1;};
                   if ((""+source[i]).equals("*") || (""+source[i]).equals("S") || (""+source[i]).equals("s")){result[j++] = 'S';result[j++] = 'A';anzcharcontrakt[rind]=2;};
                   } else {

                   // X markers are accepted right after the denomination while fewer than two are
                   // present; '*', 'X' and 'x' all insert X.
                   if (roffs-anzcharcontrakt[rind]>0 && roffs-anzcharcontrakt[rind] < 2 + offplus[rind]){
                        if ((""+source[i]).equals("*") || (""+source[i]).equals("X") || (""+source[i]).equals("x")){result[j++] = 'X';
                        // Testing 1 before 0 raises the count by exactly one per key.
                        if (offplus[rind]==1) {offplus[rind]=2;};
                        if (offplus[rind]==0) {offplus[rind]=1;};
                        };
                        };
                    // The declarer is accepted past the X markers: 8 or N, 6 or O, 2 or S, 4 or W,
                    // in either case.
                    if (roffs-anzcharcontrakt[rind]-offplus[rind]>0 && roffs-anzcharcontrakt[rind] < 2 + offplus[rind]){
                       if ((""+source[i]).equals("8") || (""+source[i]).equals("N") || (""+source[i]).equals("n")){result[j++] = 'N';};
                       if ((""+source[i]).equals("6") || (""+source[i]).equals("O") || (""+source[i]).equals("o")){result[j++] = 'O';};
                       if ((""+source[i]).equals("2") || (""+source[i]).equals("S") || (""+source[i]).equals("s")){result[j++] = 'S';};
                       if ((""+source[i]).equals("4") || (""+source[i]).equals("W") || (""+source[i]).equals("w")){result[j++] = 'W';};
                       };
                    // Two places past denomination and X markers come '+', '-' or, in the first
                    // contract only, the '/' whose offset becomes possplit. Worked: in "4♠XN+1"
                    // the '+' sits at 4, and 4-1-1 = 2.
                    if (roffs-anzcharcontrakt[rind]-offplus[rind]==2) {
                       if ((""+source[i]).equals("+")){result[j++] = '+';};
                       if ((""+source[i]).equals("-")){result[j++] = '-';};
                       if ((""+source[i]).equals("/") && rind == 0){result[j++] = '/';possplit=offs;};
                      };
                    if (roffs-anzcharcontrakt[rind]-offplus[rind]>2 && ((""+source[i]).equals("/"))&& rind == 0){result[j++] = '/';possplit=offs;};
                    // Later positions take digits, the count of over- or undertricks.
                    if (roffs-anzcharcontrakt[rind]-offplus[rind]>2 && (Character.isDigit(source[i])))result[j++] = source[i];
                 };
                } else {
                  // Modes 1 and 2 take digits anywhere; mode 2 also takes '-' right after the
                  // letter.
                  if (Character.isDigit(source[i])){result[j++] = source[i];};
                  if (modus[rind]==2 && roffs==1){if ((""+source[i]).equals("-")){result[j++] = '-';};};
                  // In the first contract a '/' is accepted at offset 3 in any non-contract mode,
                  // e.g. "a60/", and from offset 3 on for i entries.
                  if ((modus[rind]==2 && offs >= 3 || offs==3) && ((""+source[i]).equals("/")) && rind == 0){result[j++] = '/';possplit=offs;};
                  };
                 };
                };
            // Only the filtered characters are inserted; when every key was rejected, an empty
            // string leaves the document unchanged.
            super.insertString(offs, new String(result, 0, j), attrs);
            };
        }
    }
}
