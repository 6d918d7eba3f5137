import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Vector;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Internal frame for printing board slips or saving them as HTML, and for exporting results as CSV
 * files.
 */
public class BoardsAus extends JInternalFrame  implements Printable
{
TurnierFenster parent;
KlasseNeu klasse;
PaarDurchgangNeu5 durchgang;
int aktdurchgang;
int bnr;
DecimalFormat f;
int seiten[]=new int[4];
boolean diaret;
String lf;
boolean dmod;
int vertmodus=0;
DoubleDummy doubledummy;
boolean art;
Merlin mer;
boolean korrect;
int firstboard;
boolean printkontrakt=false;
boolean printausspiel=false;
int klnr;
boolean printbeidseitig=false;
String charset;

/**
 * Modal dialog for choosing the board range and print options. mod 0 relabels it for saving
 * instead of printing. diaret is true only if the confirm button was pressed.
 */
private void getprintdialog(int mod)
	{
JDialog dia=new JDialog();
dia.setModal(true);
diaret=false;
JPanel tpane=new JPanel();
tpane.setLayout(new GridLayout(0,1));
JLabel vl=new JLabel("von Boardnummer:");
JLabel bl=new JLabel("bis Boardnummer:");

// seiten holds board positions relative to durchgang.minboard. The fields show them shifted back,
// and the confirm handler subtracts minboard again.
final WholeNumberField vonf=new WholeNumberField(seiten[0]+durchgang.minboard,2);
final WholeNumberField bisf=new WholeNumberField(seiten[1]+durchgang.minboard,2);
final JCheckBox bnrcb=new JCheckBox("nur Boardnummer "+(bnr+1+durchgang.minboard),false);
final JCheckBox tbb=new JCheckBox("+ \"Gelöschte\" Anschriften",false);
final JCheckBox vertb=new JCheckBox("+ Verteilungen",false);
final JCheckBox anztb=new JCheckBox("+ mögliche Stiche",false);
final JCheckBox korcb=new JCheckBox("Korrekturausdruck",false);
final JCheckBox kontraktaus=new JCheckBox(("Kontrakt ausgeben"),printkontrakt);
final JCheckBox ausspielaus=new JCheckBox(("Ausspiel ausgeben"),printausspiel);
final JCheckBox beidseitig=new JCheckBox(("Ausdruck zweiseitig"),printbeidseitig);
tpane.add(vl);
tpane.add(vonf);
tpane.add(bl);
tpane.add(bisf);
tpane.add(bnrcb);
tpane.add(korcb);
tpane.add(tbb);
// The distribution and trick options appear only for mod 1 with a board number set. The trick
// option also needs a double-dummy solver.
if((mod==1)&&(durchgang.boardnr!=0))
	{
	tpane.add(vertb);
	if(doubledummy!=null)
		{
		tpane.add(anztb);
		}
	}
tpane.add(kontraktaus);
tpane.add(ausspielaus);
tpane.add(beidseitig);

JPanel bpane=new JPanel();
Button bu=new Button();
bu.printbutton2.addActionListener(new ActionListener()
	{
	public void actionPerformed(ActionEvent e)
		{
diaret=true;
seiten[0]=vonf.getValue()-durchgang.minboard;
seiten[1]=bisf.getValue()-durchgang.minboard;
if(bnrcb.isSelected())
	{
	seiten[0]=bnr+1;
	seiten[1]=bnr+1;
	}
dmod=tbb.isSelected();
// vertmodus is a bit mask: 1 adds distributions, 2 adds possible tricks. Both can be set.
vertmodus=0;
if(vertb.isSelected())
	{
	vertmodus=1;
	}
if(anztb.isSelected())
	{
	vertmodus|=2;
	}
korrect=korcb.isSelected();
// The range is copied here so later code knows where printing starts.
firstboard=seiten[0];
printkontrakt=kontraktaus.isSelected();
printausspiel=ausspielaus.isSelected();
printbeidseitig=beidseitig.isSelected();
dia.dispose();
		}
	});
bu.cancelbutton.addActionListener(new ActionListener()
	{
	public void actionPerformed(ActionEvent e)
		{
diaret=false;
dia.dispose();
		}
	});
bpane.add(bu.printbutton2);
bpane.add(bu.cancelbutton);
bu.cancelbutton.setToolTipText("Boardzettel nicht drucken");

		
dia.setTitle("Boardausgabe");
dia.setModal(true);
JLabel tl=new JLabel("Drucke Boards");
if(mod==0)
	{
	bu.printbutton2.setIcon(bu.savebutton.getIcon());
	bu.printbutton2.setText("Speichern");
	tl.setText("Speicher Boards");
	bu.printbutton2.setToolTipText("Boardzettel als HTML-Datei speichern");
	bu.cancelbutton.setToolTipText("Boardzettel nicht speichern");
	}
JPanel apane = new JPanel();
apane.add(tl);
Container con=dia.getContentPane();
con.setLayout(new BoxLayout(con, BoxLayout.Y_AXIS));
con.add(apane);
con.add(tpane);
con.add(bpane);
dia.pack();
dia.setLocationRelativeTo(this);
// Blocks until a button handler disposes the dialog, so diaret and seiten are set once this
// returns.
dia.setVisible(true);
	}

/**
 * Writes erg.csv and one bd<number>.csv per board into every vugraph directory listed, separated
 * by ";", in vugraphverzeichnis[4].
 */
public void speichercsv(int modus)
	{
new SimpleDateFormat("yy_MM_dd");
String helpstr[]=mer.dein.vugraphverzeichnis[4].split(";");
for(int kop=0;kop<helpstr.length;kop++)
	{
String datstr="/vugraph/"+helpstr[kop];
datstr+="/Klasse_"+klnr;

File dirfile=new File(parent.mer.home+datstr);
if(!dirfile.exists())
	{
	// mkdir creates only the last directory level. The vugraph subdirectory must already exist.
	dirfile.mkdir();
	}
File file=new File(parent.mer.home+datstr+"/erg.csv");
BufferedWriter out=null;
try
	{
	// Each board Vector holds a header Vector at index 0 and result entries from index 1 on. This
	// requires at least one board.
	Vector board=(Vector)durchgang.boards.elementAt(0);
	Vector v=(Vector)board.elementAt(0);
	Boardzettelanschrift boardan=(Boardzettelanschrift)v.elementAt(0);
	FileOutputStream fileout = new FileOutputStream(file);
	OutputStreamWriter outstream = new OutputStreamWriter(fileout,charset);
	out= new BufferedWriter(outstream); 
	out.write(parent.turnier.name+lf);
	if(parent.turnier.maxKlasse>1)
		{
		out.write(klasse.bezeichnung+": ");
		}
	if(klasse.durchgaenge>1)
		{
		out.write("Durchgang "+aktdurchgang+" ");
		}
	int anzbd=durchgang.boards.size(); //Anzahl der Boards
	boolean showkontrakt=false;
	boolean showausspiel=false;
	
	int maxan=0;
	// Checks all boards first, so every file gets the same columns and maxan is the largest number
	// of results on any board.
	for(int i=0;i<anzbd;i++) //Ergebnisliste suchen.
		{
		board=(Vector)durchgang.boards.elementAt(i);
		for(int j=1;j<board.size();j++)
			{
			Boardzettelanschrift3 an=(Boardzettelanschrift3)board.elementAt(j);
			if(an.kontrakt.length()>0)
				{
				showkontrakt=true;
				}
			if(an.ausspiel.length()>0)
				{
				showausspiel=true;
				}
			}
		maxan=Math.max(maxan,board.size()-1);
		}
	int abbd=boardan.nord;
	if(modus==1)
		{
		// Mode 1 requires a pair tournament window. The exported range comes from its von/bis
		// board selection.
		PaarTurnierFenster parent1=(PaarTurnierFenster)parent;
		int bds[]=parent1.getvonbisboard();
		anzbd=bds[1]-bds[0]+1;
		abbd=bds[0];
		}
	out.write(";4;"+anzbd);
	out.write(";"+abbd+";"+maxan+lf);
	if(showkontrakt==true)
		{
		if (showausspiel==true)
			{
			out.write("MP (N/S);PNr (N/S);Kontrakt;Ausspiel;    +[c]  ;    -[c] ;PNr (O/W);MP (O/W)"+lf);
			}
		else
			{
			out.write("MP (N/S);PNr (N/S);Kontrakt;    +[c]  ;    -[c] ;PNr (O/W);MP (O/W)"+lf);
			}
		}
	else
		{
		out.write("MP (N/S);PNr (N/S);    +[c] ;    -[c] ;PNr (O/W);MP (O/W)"+lf);
		}
	// erg.csv holds only the header lines. Each board's rows go to its own file below.
	out.close();
	boolean spei;
	for(int i=0;i<anzbd;i++)
		{
		board=(Vector)durchgang.boards.elementAt(i);
		v=(Vector)board.elementAt(0);
		boardan=(Boardzettelanschrift)v.elementAt(0);
		fileout = new FileOutputStream(new File(parent.mer.home+
			datstr+"/bd"+boardan.nord+".csv"));
		outstream = new OutputStreamWriter(fileout,charset);
		out= new BufferedWriter(outstream);
		int gezaehler=0;
		int stafl=0;
		int anzgruppen=0;
		for(int j=1;j<board.size();j++)
			{
			Boardzettelanschrift3 an=(Boardzettelanschrift3)board.elementAt(j);
			anzgruppen=Math.max(anzgruppen,an.scoregruppe);
			}
		// Rows are written grouped by score group 1..max. Entries with group 0 or below are never
		// written.
		for(int k=1;k<=anzgruppen;k++)
		for(int j=1;j<board.size();j++)
			{
			Boardzettelanschrift3 bdan=(Boardzettelanschrift3)board.elementAt(j);
			if(bdan.scoregruppe==k)
				{
				String mpnord="";
				String mpost="";
				spei=true;
				// With a top set (or -1), mp fields hold the score and imps fields the star
				// marker. Otherwise the roles are swapped. Scores are in tenths, so 125 becomes
				// 12.5.
				if((klasse.top>0)||(klasse.top==-1))
					{
					switch(bdan.impsnord)
						{
						case 0:mpnord=f.format(((float)bdan.mpnord)/10);
							break;
						case 1:mpnord="* "+f.format(((float)bdan.mpnord)/10);
							stafl|=1;
							break;
						case 2:mpnord="** "+f.format(((float)bdan.mpnord)/10);
							stafl|=2;
							break;
						case 3:mpnord="*** "+f.format(((float)bdan.mpnord)/10);
							stafl|=4;
							break;
						case 4:mpnord="*** "+f.format(((float)bdan.mpnord)/10);
							stafl|=8;
							break;
						default:
							break;
						}
					switch(bdan.impsost)
						{
						case 0:mpost=f.format(((float)bdan.mpost)/10);
							break;
						case 1:mpost="* "+f.format(((float)bdan.mpost)/10);
							stafl|=1;
							break;
						case 2:mpost="** "+f.format(((float)bdan.mpost)/10);
							stafl|=2;
							break;
						case 3:mpost="*** "+f.format(((float)bdan.mpost)/10);
							stafl|=4;
							break;
						case 4:mpost="*** "+f.format(((float)bdan.mpost)/10);
							stafl|=8;
							break;
						default:
							break;
						}
					}
				else
					{
					switch(bdan.mpnord)
						{
						case 0: mpnord=f.format(((float)bdan.impsnord)/10);
							break;
						case 1:mpnord="* "+f.format(((float)bdan.impsnord)/10);
							stafl|=1;
							break;
						case 2:mpnord="** "+f.format(((float)bdan.impsnord)/10);
							stafl|=2;
							break;
						case 3:mpnord="*** "+f.format(((float)bdan.impsnord)/10);
							stafl|=4;
							break;
						case 4:mpnord="*** "+f.format(((float)bdan.impsnord)/10);
							stafl|=8;
							break;
						default:
							break;
						}
					switch(bdan.mpost)
						{
						case 0: mpost=f.format(((float)bdan.impsost)/10);
							break;
						case 1:mpost="* "+f.format(((float)bdan.impsost)/10);
							stafl|=1;
							break;
						case 2:mpost="** "+f.format(((float)bdan.impsost)/10);
							stafl|=2;
							break;
						case 3:mpost="*** "+f.format(((float)bdan.impsost)/10);
							stafl|=4;
							break;
						case 4:mpost="*** "+f.format(((float)bdan.impsost)/10);
							stafl|=8;
							break;
						default:
							break;
						}
					}
		
			String str=mpnord+";";
			if(art==true)
				{
				str+=bdan.nord+";";
				str+=bdan.sued+";";
				}
			else
				{
				str+=bdan.nord+";";
				}
			if(showkontrakt==true)
				{
				if(bdan.gewichtet==true)
					{
					str+=";";
					}
				else
					{
					String kon=bdan.kontrakt;
					// Suit symbols become German suit words so the CSV stays plain text.
					kon=kon.replaceAll("\u2663","Treff ");
					kon=kon.replaceAll("\u2660","Pik ");
					kon=kon.replaceAll("\u2665","Coeur ");
					kon=kon.replaceAll("\u2666","Karo ");
					if(kon.length()>0)
						{
						str+=kon+";";
						}
					else
						{
						str+=";"; //leerer Kontrakt
						}
					}
				if(showausspiel==true)
					{
					String kon=bdan.ausspiel;
					kon=kon.replaceAll("\u2663","Treff ");
					kon=kon.replaceAll("\u2660","Pik ");
					kon=kon.replaceAll("\u2665","Coeur ");
					kon=kon.replaceAll("\u2666","Karo ");
					str+=kon+" [l];";
					}
				}
			if(bdan.prozentflagnord==7)
				{
				// Fills both score columns.
				str+="nicht; gespielt;";
				}
			else
				{
				if(bdan.gewichtet==true)
					{
					gezaehler++;
					// Weighted scores are lettered A, B, C in order across the whole board (64+1
					// is 'A').
					str+="gewichteter; Score "+((char)(64+gezaehler))+";";
					}
				else
					{
					if(bdan.splitflag==0)
						{
						if(bdan.prozentflagnord==3)
							{
							spei=false;
							}
						if(bdan.prozentflagnord==11)
							{
							spei=false;
							}
						if(bdan.prozentflagnord==5)
							{
							spei=false;
							}
						// Positive results go in the + column and negative ones in the - column,
						// e.g. -420 gives ";420;".
						if((bdan.prozentflagnord)%20==0)
							{
							if(bdan.erg1>=0)
								str+=bdan.erg1+";"+";";
							else
								str+=";"+Math.abs(bdan.erg1)+";";
							}
						}
					else
						{
						switch((bdan.prozentflagnord)%20)
							{
							// Split scores give each side its own value, with the suffix taken
							// from its flag: 1 means %, 2 means MP.
							case 0: str+=bdan.erg1+";";
								break;
							case 1: str+=bdan.erg1+" %;";
								break;
							case 2: str+=bdan.erg1+" MP;";
								break;
							default:
								str+=";";
								break;
							}
						switch((bdan.prozentflagost)%20)
							{
							case 0: str+=bdan.erg2+";";
								break;
							case 1: str+=bdan.erg2+" %;";
								break;
							case 2: str+=bdan.erg2+" MP;";
								break;
							default:
								str+=";";
								break;
							}
						}
					}
				}
			if(art==true)
				{
				str+=bdan.ost+";";
				str+=bdan.west+";";
				}
			else
				{
				str+=bdan.ost+";";
				}
			str+=mpost+lf;
			// Rows flagged 3, 5 or 11 without a split are left out of the file.
			if(spei==true)
				{
				out.write(str);
				}
				
			}
			}
		gezaehler=0;
		out.close();
		}
	}
catch(IOException e)
	{}
	}
	}


}
