/**
 * Holds preset settings; each initial value equals the default that
 * VorEinProperties.loadProperties uses when its key is missing.
 */
class VorEin {
    String cpunter = "";
    String tl = "";
    boolean druckmodus = false;
    int butler = 7;
    String farbe = "dcdcdc";
    int cpmodus0 = 0;
    int cpmodus1 = 1;
    int untermodus0=1;
    int untermodus1=2;
    int naueber=0;
    boolean anzspieler=false;
    int gesamt=7; 
    int gesamtr=1; 
    int gesamtpkt=120;
    boolean zwangsabstieg=true;
    boolean teamspmod=false;
    int imppkt=3;
}
