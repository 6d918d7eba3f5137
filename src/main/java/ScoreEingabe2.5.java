import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.print.Printable;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Internal frame for entering scores, with a header grid and one block of rows per board.
 */
public class ScoreEingabe2 extends JInternalFrame implements Printable {
  Vector boards;
  TeamDurchgangNeu6 teamdurchgang;
  BNRField[] e;
  JTextField[] dummy,dummy2;
  Dimension ergdim,ergdimk,
            paardim,gegdim,
            difdim,summedim,
            ergdima,
            optdim;
  Font f,
       f4;
  int[][][] richtung;
  JLabel[] paarnl,paarnal,scorel,gegl,geg0l,scorepl,scoreml,konl;
  boolean[][][] sicht;
  int maxpaare;
  boolean anzeigemodus,optflag;
  JLabel[] ausl,ausl1;
  
/**
 * Builds the entry column with three rows per board.
 */
public JPanel gettabrows() {
JPanel eprows=new JPanel();
GridBagLayout gridbagr=new GridBagLayout();
GridBagConstraints cr=new GridBagConstraints();
eprows.setLayout(gridbagr);
// je Board drei Zeilen: Eingabefeld und zwei Platzhalter gleicher Größe
for(int i=0; i < boards.size(); i++) {
  // Board i occupies rows i*3 to i*3+2. Board 2, for example, uses rows 6, 7 and 8. e, dummy and
  // dummy2 need at least boards.size() entries.
  cr.gridx=0;cr.gridy=i*3;
  cr.fill=GridBagConstraints.BOTH;
  gridbagr.setConstraints(e[i],cr);
  eprows.add(e[i]);
  cr.gridx=0;cr.gridy=i*3+1;
  // The dummy rows take the height of the entry field, so every row of a board is the same height.
  dummy[i].setPreferredSize(e[i].getPreferredSize());
  gridbagr.setConstraints(dummy[i],cr);
  eprows.add(dummy[i]);
  cr.gridx=0;cr.gridy=i*3+2;
  dummy2[i].setPreferredSize(e[i].getPreferredSize());
  gridbagr.setConstraints(dummy2[i],cr);
  eprows.add(dummy2[i]);
  }
return eprows;
}  
  
/**
 * Builds the four-row table header: per pair a name block and five columns, then the difference,
 * IMP and sum columns and, when not in display mode, the score columns.
 */
public JPanel gettabheader() {
JPanel epheader=new JPanel();
// Ergebniskopf
GridBagLayout gridbag=new GridBagLayout();
GridBagConstraints c=new GridBagConstraints();
epheader.setLayout(gridbag);
// d3 is a separate Dimension, so setting it on the + and - labels does not share the ergdim
// object.
Dimension d3=new Dimension();
d3.width=ergdim.width;d3.height=ergdim.height;
// Spalten rechts der Paare: Dif., IMPs, Summe IMPs, ggf. Datums-Score und opt. Score
JLabel difl=new JLabel("Dif.",JLabel.CENTER);
difl.setFont(f);
difl.setBorder(BorderFactory.createMatteBorder(1,1,1,1,Color.black));
difl.setPreferredSize(difdim);
// Column layout: pair i uses columns 1+i*5 to 5+i*5, and column 1+maxpaare*5 stays empty. With
// maxpaare=2, the pairs fill columns 1 to 10, column 11 is empty, Dif. sits in 12 and IMPs in 13.
// Dif. and IMPs span all four header rows.
c.gridx=1+maxpaare*5+1;c.gridy=0;c.gridheight=4;c.gridwidth=1;
// The constraints object c is reused for every cell, so fill BOTH stays in effect for all later
// cells. Each cell must reset gridx, gridy, gridwidth and gridheight itself.
c.fill=GridBagConstraints.BOTH;
gridbag.setConstraints(difl,c);
epheader.add(difl);
JLabel impsl=new JLabel("IMPs",JLabel.CENTER);
impsl.setFont(f);
impsl.setBorder(BorderFactory.createMatteBorder(1,1,1,1,Color.black));
impsl.setPreferredSize(difdim);
c.gridx=1+maxpaare*5+2;c.gridy=0;c.gridheight=4;c.gridwidth=1;
gridbag.setConstraints(impsl,c);
epheader.add(impsl);
JLabel simpsl=new JLabel("\u03a3",JLabel.CENTER);
simpsl.setFont(f);
// The top label has no bottom border and the label below has no top border, so each stacked pair
// reads as one cell.
simpsl.setBorder(BorderFactory.createMatteBorder(1,1,0,1,Color.black));
simpsl.setPreferredSize(summedim);
c.gridx=1+maxpaare*5+3;c.gridy=0;c.gridheight=2;c.gridwidth=1;
gridbag.setConstraints(simpsl,c);
epheader.add(simpsl);
JLabel simpsl2=new JLabel("IMPs",JLabel.CENTER);
simpsl2.setFont(f);
simpsl2.setBorder(BorderFactory.createMatteBorder(0,1,1,1,Color.black));
simpsl2.setPreferredSize(summedim);
c.gridx=1+maxpaare*5+3;c.gridy=2;c.gridheight=2;c.gridwidth=1;
gridbag.setConstraints(simpsl2,c);
epheader.add(simpsl2);
if(anzeigemodus==false) {
  JLabel simpsl21=new JLabel("Datums",JLabel.CENTER);
  simpsl21.setFont(f);
  simpsl21.setBorder(BorderFactory.createMatteBorder(1,1,0,1,Color.black));
  simpsl21.setPreferredSize(optdim);
  simpsl21.setMinimumSize(optdim);
  simpsl21.setMaximumSize(optdim);
  c.gridx=1+maxpaare*5+4;c.gridy=0;c.gridheight=2;c.gridwidth=1;
  gridbag.setConstraints(simpsl21,c);
  epheader.add(simpsl21);
  JLabel simpsl22=new JLabel("Score",JLabel.CENTER);
  simpsl22.setFont(f);
  simpsl22.setBorder(BorderFactory.createMatteBorder(0,1,1,1,Color.black));
  simpsl22.setPreferredSize(optdim);
  simpsl22.setMinimumSize(optdim);
  simpsl22.setMaximumSize(optdim);
  c.gridx=1+maxpaare*5+4;c.gridy=2;c.gridheight=2;c.gridwidth=1;
  gridbag.setConstraints(simpsl22,c);
  epheader.add(simpsl22);
  // The opt. Score column appears only together with the Datums Score column, so never in display
  // mode.
  if(optflag==true) {
    JLabel simpsl23=new JLabel("opt.",JLabel.CENTER);
    simpsl23.setFont(f);
    simpsl23.setBorder(BorderFactory.createMatteBorder(1,1,0,1,Color.black));
    simpsl23.setPreferredSize(optdim);
    simpsl23.setMinimumSize(optdim);
    simpsl23.setMaximumSize(optdim);
    c.gridx=1+maxpaare*5+5;c.gridy=0;c.gridheight=2;c.gridwidth=1;
    gridbag.setConstraints(simpsl23,c);
    epheader.add(simpsl23);
    JLabel simpsl24=new JLabel("Score",JLabel.CENTER);
    simpsl24.setFont(f);
    simpsl24.setBorder(BorderFactory.createMatteBorder(0,1,1,1,Color.black));
    simpsl24.setPreferredSize(optdim);
    simpsl24.setMinimumSize(optdim);
    simpsl24.setMaximumSize(optdim);
    c.gridx=1+maxpaare*5+5;c.gridy=2;c.gridheight=2;c.gridwidth=1;
    gridbag.setConstraints(simpsl24,c);
    epheader.add(simpsl24);
  }
}
// These arrays are rebuilt on every call. Earlier labels, sicht and richtung are dropped, so this
// method must run before anything reads them. richtung takes its size from boards.size() at this
// moment.
paarnl=new JLabel[maxpaare];paarnal=new JLabel[maxpaare];
scorel=new JLabel[maxpaare];
gegl=new JLabel[maxpaare];
geg0l=new JLabel[maxpaare];
scorepl=new JLabel[maxpaare];scoreml=new JLabel[maxpaare];
sicht=new boolean[maxpaare][2][teamdurchgang.anzsegmente+1];
richtung=new int[maxpaare][boards.size()][2];
konl=new JLabel[maxpaare];ausl=new JLabel[maxpaare];ausl1=new JLabel[maxpaare];
paardim=new Dimension();
// In display mode the pair heading also covers the score group column. With ergdim.width=40 and
// gegdim.width=50, the width is 131 there and 80 otherwise.
if(anzeigemodus==true)
  paardim.width=gegdim.width+ergdim.width*2+1;
else
  paardim.width=ergdim.width*2;
paardim.height=gegdim.height;
Dimension d1=new Dimension();
d1.width=ergdim.width*2;d1.height=ergdim.height;
Dimension d1k=new Dimension();
d1k.width=ergdimk.width;d1k.height=ergdim.height;
Dimension d1ak=new Dimension();
d1ak.width=ergdima.width;d1ak.height=ergdima.height;
// je Paar fünf Spalten: Kontrakt, Ausspiel, Score +, Score -, Scoregruppe
for(int i=0; i < maxpaare; i++) {
  // Paarnr.
  c.gridx=1+i*5;c.gridy=0;c.gridwidth=5;c.gridheight=1;
  paarnl[i]=new JLabel("Paarnr: 101a (101)",JLabel.CENTER);
  paarnl[i].setFont(f.deriveFont(15f));
  paarnl[i].setPreferredSize(paardim);
  paarnl[i].setMinimumSize(paardim);
  paarnl[i].setMaximumSize(paardim);
  paarnl[i].setBorder(BorderFactory.createMatteBorder(1,1,0,1,Color.black));
  gridbag.setConstraints(paarnl[i],c);
  epheader.add(paarnl[i]);
  // Paarnamen
  c.gridx=1+i*5;c.gridy=1;c.gridwidth=5;c.gridheight=1;
  paarnal[i]=new JLabel("Frau Mustermann-Beispielhof - Herr Exempel-Platzhalter",JLabel.CENTER);
  paarnal[i].setFont(f4);
  paarnal[i].setPreferredSize(paardim);
  paarnal[i].setMinimumSize(paardim);
  paarnal[i].setMaximumSize(paardim);
  paarnal[i].setBorder(BorderFactory.createMatteBorder(0,1,0,1,Color.black));
  gridbag.setConstraints(paarnal[i],c);
  epheader.add(paarnal[i]);
  // Kontrakt
  c.gridx=1+i*5;c.gridy=2;c.gridwidth=1;c.gridheight=2;
  konl[i]=new JLabel("Kontrakt",JLabel.CENTER);
  konl[i].setFont(f);
  konl[i].setPreferredSize(d1k);
  konl[i].setMinimumSize(d1k);
  konl[i].setMaximumSize(d1k);
  konl[i].setBorder(BorderFactory.createMatteBorder(0,1,1,0,Color.black));
  gridbag.setConstraints(konl[i],c);
  epheader.add(konl[i]);
  ausl[i]=new JLabel("Aus-",JLabel.CENTER);
  ausl[i].setFont(f);
  ausl[i].setPreferredSize(d1ak);
  ausl[i].setMinimumSize(d1ak);
  ausl[i].setMaximumSize(d1ak);
  ausl[i].setBorder(BorderFactory.createMatteBorder(0,1,0,0,Color.black));
  c.gridx=2+i*5;c.gridy=2;c.gridwidth=1;c.gridheight=1;
  gridbag.setConstraints(ausl[i],c);
  epheader.add(ausl[i]);
  ausl1[i]=new JLabel("spiel",JLabel.CENTER);
  ausl1[i].setFont(f);
  ausl1[i].setPreferredSize(d1ak);
  ausl1[i].setMinimumSize(d1ak);
  ausl1[i].setMaximumSize(d1ak);
  ausl1[i].setBorder(BorderFactory.createMatteBorder(0,1,1,0,Color.black));
  c.gridx=2+i*5;c.gridy=3;c.gridwidth=1;c.gridheight=1;
  gridbag.setConstraints(ausl1[i],c);
  epheader.add(ausl1[i]);
  // Score spans the + and - columns beneath it in row 3.
  c.gridx=3+i*5;c.gridy=2;c.gridwidth=2;c.gridheight=1;
  scorel[i]=new JLabel("Score",JLabel.CENTER);
  scorel[i].setFont(f);scorel[i].setPreferredSize(d1);
  scorel[i].setMinimumSize(d1);scorel[i].setMaximumSize(d1);
  scorel[i].setBorder(BorderFactory.createMatteBorder(0,1,0,1,Color.black));
  gridbag.setConstraints(scorel[i],c);
  epheader.add(scorel[i]);
  c.gridx=5+i*5;c.gridy=2;c.gridwidth=1;c.gridheight=1;
  gegl[i]=new JLabel("Score-",JLabel.CENTER);
  gegl[i].setFont(f);
  gegl[i].setBorder(BorderFactory.createMatteBorder(0,0,0,1,Color.black));
  gegl[i].setPreferredSize(gegdim);
  gegl[i].setMinimumSize(gegdim);
  gegl[i].setMaximumSize(gegdim);
  gridbag.setConstraints(gegl[i],c);
  epheader.add(gegl[i]);
  c.gridx=5+i*5;c.gridy=3;c.gridwidth=1;c.gridheight=1;
  geg0l[i]=new JLabel("gruppe",JLabel.CENTER);
  geg0l[i].setFont(f);
  geg0l[i].setBorder(BorderFactory.createMatteBorder(0,0,1,1,Color.black));
  geg0l[i].setPreferredSize(gegdim);
  geg0l[i].setMinimumSize(gegdim);
  geg0l[i].setMaximumSize(gegdim);
  gridbag.setConstraints(geg0l[i],c);
  epheader.add(geg0l[i]);
  c.gridx=3+i*5;c.gridy=3;c.gridwidth=1;c.gridheight=1;
  scorepl[i]=new JLabel("+",JLabel.CENTER);
  scorepl[i].setFont(f);
  scorepl[i].setBorder(BorderFactory.createMatteBorder(0,1,1,0,Color.black));
  scorepl[i].setPreferredSize(d3);
  scorepl[i].setMinimumSize(d3);
  scorepl[i].setMaximumSize(d3);
  gridbag.setConstraints(scorepl[i],c);
  epheader.add(scorepl[i]);
  c.gridx=4+i*5;c.gridy=3;c.gridwidth=1;c.gridheight=1;
  scoreml[i]=new JLabel("-",JLabel.CENTER);
  scoreml[i].setFont(f);
  scoreml[i].setBorder(BorderFactory.createMatteBorder(0,0,1,1,Color.black));
  scoreml[i].setPreferredSize(d3);
  scoreml[i].setMinimumSize(d3);
  scoreml[i].setMaximumSize(d3);
  gridbag.setConstraints(scoreml[i],c);
  epheader.add(scoreml[i]);
  }
return epheader;
}

}
