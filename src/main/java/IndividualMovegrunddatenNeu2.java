import java.util.Vector;

/**
 * Movement data plus a pair of values, doppel, and its flag, doppelflag. Every constructor here
 * starts them at {0,0} and false, whatever the source holds.
 */
class IndividualMovegrunddatenNeu2 extends IndividualMovegrunddatenNeu
{
  boolean doppelflag;
  int [] doppel;
  
  IndividualMovegrunddatenNeu2()
  {
    super();
    
    doppelflag=false;
    // Two slots, both zero, in every constructor of this class.
    doppel=new int [2];
    doppel[0]=0;doppel[1]=0;

  }
  /**
   * Builds from the oldest data type. The parent's no-argument constructor runs first implicitly,
   * and then only the fields listed here are overwritten. Board order, the board memo and the
   * barometer settings start empty or zero instead of being taken from md.
   */
  IndividualMovegrunddatenNeu2 (IndividualMovegrunddaten md)
  {
    
    
    tischfarbe=md.tischfarbe;            //r,s,b,y,m,c
    sitz=md.sitz;                    //nord,sued,ost,west
    plus=md.plus;                    //Addiere Rundenzahl in String fuer Tischnummer ein
    nr=md.nr;                      //Bei Team ein weiterer Indikator zur Unterscheidung
    appendixnr=md.appendixnr;              //Bei Team (Ringtische) ein weiterer Indikator zur Unterscheidung, 
                            //um den es die Tischnummer erhoeht wird
    ersetze=md.ersetze;                 //wird ersetzt durch durch (ersetze-> durch)
    durch=md.durch;
    ersetzeflag=md.ersetzeflag;              //nur wenn =1 wird auch wirklich ersetzt
    scramblerunde=md.scramblerunde;            //RundenNummer
    doublizierrunden=md.doublizierrunden;          //nun kopiere diese rennen und fuege sie hinten an.
    arrowswitch=md.arrowswitch;              //Falls 1 dann andere TischReihenfolge (0/1<-->2/3 und 0/2<-->1/3)
    springer=md.springer;                 //Ring kleiner 5 ist ein Springer
    tische=md.tische;                   //Tischzahl
    plustische=md.plustische;                //addiere alles um plustische
    
    runden=md.runden;                   //Rundenzahl
    plusrunden=md.plusrunden;               //addiere alle Rundnnr in der datei um den Wert
    boards=md.boards;                   //Boardzahl
    maxboards=md.maxboards;                //maximale Boards
    start=md.start;                    //erste Tischnummer
    ende=md.ende;
    hammel=md.hammel;                   //Konstante Boardzahlen ab der Tischnummer
    anzspringer=md.anzspringer;               //Anzahl Springer
    anzsitz=md.anzsitz;                  //Anzahl der in den Daten angegebene Sitzplaetze 1= nurOst
    luftmodus=md.luftmodus;                //Anzahl der Freirunden in den Daten =1 Lufttische mit EndRunde
                            
    sitzflag=md.sitzflag;                 //Datei mit Pluswerten
    springerflag=md.springerflag;              //Springer  
    luftflag=md.luftflag;                 //Lufttische sind die letzte gespielte Runde
    arrowflag=md.arrowflag;                 //keine Uebergabe an die Koepfe 
    kopfflag=md.kopfflag;                 //KastenUndRingZahl 100/100 (falls nr=0 bzw -1 echte Ring und Kastenzahl)
          
    boardfolge = new Vector <Integer>();; 
    dummy = new Vector <Integer>(); ;              //Merkfeld fuer mehrere Boards
        
    barometermodus= 0;
    barometerflag=false;//wenn eine Runde mehrere EndRunden,aber ohne Luftmodus;

    
    doppelflag=false;
    doppel=new int [2];
    doppel[0]=0;doppel[1]=0;
    
    
  }
  /**
   * Builds from the parent type. boardfolge and dummy become md's own Vector objects, shared and
   * not copied, so a board added through either instance shows up in both.
   */
  IndividualMovegrunddatenNeu2 (IndividualMovegrunddatenNeu md)
  {
    
    
    tischfarbe=md.tischfarbe;            //r,s,b,y,m,c
    sitz=md.sitz;                    //nord,sued,ost,west
    plus=md.plus;                    //Addiere Rundenzahl in String fuer Tischnummer ein
    nr=md.nr;                      //Bei Team ein weiterer Indikator zur Unterscheidung
    appendixnr=md.appendixnr;              //Bei Team (Ringtische) ein weiterer Indikator zur Unterscheidung, 
                            //um den es die Tischnummer erhoeht wird
    ersetze=md.ersetze;                 //wird ersetzt durch durch (ersetze-> durch)
    durch=md.durch;
    ersetzeflag=md.ersetzeflag;              //nur wenn =1 wird auch wirklich ersetzt
    scramblerunde=md.scramblerunde;            //RundenNummer
    doublizierrunden=md.doublizierrunden;          //nun kopiere diese rennen und fuege sie hinten an.
    arrowswitch=md.arrowswitch;              //Falls 1 dann andere TischReihenfolge (0/1<-->2/3 und 0/2<-->1/3)
    springer=md.springer;                 //Ring kleiner 5 ist ein Springer
    tische=md.tische;                   //Tischzahl
    plustische=md.plustische;                //addiere alles um plustische
    
    runden=md.runden;                   //Rundenzahl
    plusrunden=md.plusrunden;               //addiere alle Rundnnr in der datei um den Wert
    boards=md.boards;                   //Boardzahl
    maxboards=md.maxboards;                //maximale Boards
    start=md.start;                    //erste Tischnummer
    ende=md.ende;
    hammel=md.hammel;                   //Konstante Boardzahlen ab der Tischnummer
    anzspringer=md.anzspringer;               //Anzahl Springer
    anzsitz=md.anzsitz;                  //Anzahl der in den Daten angegebene Sitzplaetze 1= nurOst
    luftmodus=md.luftmodus;                //Anzahl der Freirunden in den Daten =1 Lufttische mit EndRunde
                            
    sitzflag=md.sitzflag;                 //Datei mit Pluswerten
    springerflag=md.springerflag;              //Springer  
    luftflag=md.luftflag;                 //Lufttische sind die letzte gespielte Runde
    arrowflag=md.arrowflag;                 //keine Uebergabe an die Koepfe 
    kopfflag=md.kopfflag;                 //KastenUndRingZahl 100/100 (falls nr=0 bzw -1 echte Ring und Kastenzahl)
          
    boardfolge = md.boardfolge;; 
    dummy = md.dummy;              //Merkfeld fuer mehrere Boards
        
    // Barometer settings are carried over here, but they reset to zero and false when building
    // from IndividualMovegrunddaten.
    barometermodus= md.barometermodus;
    barometerflag=md.barometerflag;//wenn eine Runde mehrere EndRunden,aber ohne Luftmodus;

    
    doppelflag=false;
    // This is a new array each time, so doppel is never shared with md.
    doppel=new int [2];
    doppel[0]=0;doppel[1]=0;
    
    
  }
  
  
}
