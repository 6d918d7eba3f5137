import java.util.Vector;

/**
 * Adds boardseinschub, an untyped Vector that every constructor creates new and empty.
 */
class IndividualMovegrunddatenNeu3 extends IndividualMovegrunddatenNeu2
{
  Vector boardseinschub;
  int tischreihe;        // Index fuer Tischreihe, fuer die das Movement gilt
  
  IndividualMovegrunddatenNeu3()
  {
    super();
    
    boardseinschub=new Vector();

  }
  /**
   * Builds from the oldest type. The implicit super() call runs first, so doppel already exists
   * and is then replaced. Board order, board memo, barometer settings and doppel start fresh, as
   * in the matching parent constructor.
   */
  IndividualMovegrunddatenNeu3 (IndividualMovegrunddaten md)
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
    boardseinschub=new Vector();
    
  }
  /**
   * Builds from IndividualMovegrunddatenNeu. The constructor is picked by the declared type of the
   * argument, so an IndividualMovegrunddatenNeu2 held in a variable of this type lands here and
   * loses its doppel values. boardfolge and dummy are md's own Vectors, shared and not copied.
   */
  IndividualMovegrunddatenNeu3 (IndividualMovegrunddatenNeu md)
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
        
    barometermodus= md.barometermodus;
    barometerflag=md.barometerflag;//wenn eine Runde mehrere EndRunden,aber ohne Luftmodus;

    
    doppelflag=false;
    doppel=new int [2];
    doppel[0]=0;doppel[1]=0;
    boardseinschub=new Vector();
    
  }
  /**
   * This is the only constructor that carries doppel and doppelflag over from its source.
   */
  IndividualMovegrunddatenNeu3 (IndividualMovegrunddatenNeu2 md)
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
          
    // Same Vector instances as md, not copies.
    boardfolge = md.boardfolge;; 
    dummy = md.dummy;              //Merkfeld fuer mehrere Boards
        
    barometermodus= md.barometermodus;
    barometerflag=md.barometerflag;//wenn eine Runde mehrere EndRunden,aber ohne Luftmodus;

    
    doppelflag=md.doppelflag;
    // This shares md's array, so writing doppel[0] or doppel[1] through either object changes
    // both. The array created by the implicit super() call is dropped.
    doppel=md.doppel;
    
    
    // Always starts empty, even when md is itself an IndividualMovegrunddatenNeu3, because its
    // boardseinschub is not taken over.
    boardseinschub=new Vector();
    
  }
  
  
}
