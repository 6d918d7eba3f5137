import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.print.Printable;
import java.io.File;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

// Score entry window of a team match: builds the table of board, result, IMP and
// contract cells together with their listeners and layout.
@SuppressWarnings("serial")
public class ScoreEingabe2 extends JInternalFrame implements Printable {
	
	Vector boards;
	TeamTurnierFenster parent;
	TeamDurchgangNeu6 teamdurchgang;
	BNRField[] e;
	ErgebnisField[] dif;
	ErgebnisField[] agreagtf;
	IMPsField[] imps;
	IMPsField[] agreatimps;
	IMPsField[] bonusimps;
	JTextField [] simps;
	JTextField [] dummy;
	JTextField [] dummy2;
	WholeNumberField[][] geg1;
	ErgebnisField[][] erg;
	JTextField[] erg7;
	JTextField[] erg8;
	int [] geg2;
	int [][] butler;
	int [][] opt;
	int [][] summeimps;
	int []lastgegnerboard;
	int []firstgegnerboard;
	int []segmentzu;
	JScrollPane scrollpane;
	JPanel rowp;
	int [][][] sichtan;
	int [] kampfnr;
	Container contp;
	JPanel tabheaderp;
	Dimension ergdim;
	Dimension ergdimk;
	Dimension bnrdim;
	Dimension gegdim;
	Dimension difdim;
	Dimension summedim;
	Dimension ergdima;
	Dimension optdim;
	Font f;
	Font f4;
	int tnr;
	JButton boardplus;
	Boardzettelanschrift4 [][] ban;
	int [][][] richtung;
	boolean dirty = false;
	int maxpaare;
	Color col1;
	Color col2;
	boolean modus;
	boolean anzeigemodus;
	JPanel ep;
	boolean optflag;
	DoubleDummy dd;
	boolean first = true;
	int eingabemodus;
	Merlin mer;
	String verteilungdateiname;
	KontraktField[][] kon;
	AusspielField[][] aus;
	int anzsicht;
	int bdshift = 0;
	int scoremodus;
	
	
	/**
	 * Builds the whole entry table. boards, maxpaare, teamdurchgang, fonts, colours and contp must
	 * be set beforehand. ban, richtung and kampfnr are only allocated here, and the listeners read
	 * them, so they must be filled before input arrives. At least one board and one pair are
	 * needed, because the sizes below are taken from the cells at index 0.
	 */
	public void settabelle() {
		
		e = new BNRField[boards.size()];
		dummy = new JTextField[boards.size()];
		dummy2 = new JTextField[boards.size()];
		segmentzu = new int[boards.size()];
		dif = new ErgebnisField[boards.size()];
		agreagtf = new ErgebnisField[boards.size()];
		imps = new IMPsField[boards.size()];
		agreatimps = new IMPsField[boards.size()];
		bonusimps = new IMPsField[boards.size()];
		simps = new JTextField[boards.size()];
		// Each pair has two result rows, j*2 for the first column and j*2+1 for the second. The
		// extra row maxpaare*2 holds one hidden field per board.
		erg = new ErgebnisField[maxpaare*2+1][boards.size()];
		geg2 = new int[boards.size()];
		geg1 = new WholeNumberField[maxpaare][boards.size()];
		sichtan = new int[maxpaare][boards.size()][2];
		butler = new int[2][boards.size()];
		opt = new int[2][boards.size()];
		optflag = false;
		dd = null;
		
		kon = new KontraktField[maxpaare+1][boards.size()];
		aus = new AusspielField[maxpaare+1][boards.size()];

		if (teamdurchgang != null) {
			bdshift = teamdurchgang.minboard;
			// With more than one segment no board shift is applied.
			if (teamdurchgang.anzsegmente > 1) bdshift = 0;
		}
		
		
		// Optimum contracts go into opt: opt[0] marks whether one exists and opt[1] takes element
		// 4 of its entry. When there are more boards than statistik entries, they come from the
		// result file only if it exists.
		if (teamdurchgang.boardnr != 0){
			Vector stat2 = new Vector();
			if (teamdurchgang.statistik.size() > 0) stat2 = (Vector) teamdurchgang.statistik.elementAt(0);
			if (boards.size() > stat2.size()) {
				if (new File("haende/"+ verteilungdateiname+"_result.csv").exists()){
					dd = new DoubleDummy(teamdurchgang.boardnr, parent.mer,"haende/"+verteilungdateiname);
			        optflag = true;
					
					for (int i=0; i<boards.size(); i++){
						
						if (i < dd.optkon.size()) {
							int[] helpi = (int[]) dd.optkon.elementAt(i);
							opt[0][i] = 1;
							opt[1][i] = helpi[4];
						}
						else {
							opt[0][i] = 0;
							opt[1][i] = 0;
						}
					}
				}
				
			} else {
		
				for (int i=0; i<boards.size(); i++){

					Vector vh = (Vector) boards.elementAt(i);
					int bnr = ((Boardzettelanschrift)((Vector)vh.elementAt(0)).elementAt(0)).nord;

					// A positive third dummy entry gives a one-based start offset into stat2;
					// otherwise the entry is found by board number. Boards past the end of stat2
					// keep 0 in opt. Entries of length 2 or less have no optimum.
					if (((Integer)teamdurchgang.dummy.elementAt(2)).intValue() > 0){
						int bdshifthelp = ((Integer)teamdurchgang.dummy.elementAt(2)).intValue() - 1;
						if (i + bdshifthelp < stat2.size()){
							if (((int[])stat2.elementAt(i+bdshifthelp)).length > 2){
								opt[0][i] = 1;
								opt[1][i] = new DoubleDummy().getopt((int[])stat2.elementAt(i +bdshifthelp),bnr)[4];
							}
							else {
								opt[0][i] = 0;
								opt[1][i] = 0;
							}
						}
					}

					else {
						if (bnr -1 < stat2.size()) {	
							if (((int[])stat2.elementAt(bnr - 1)).length > 2){
								opt[0][i] = 1;
								opt[1][i] = new DoubleDummy().getopt((int[])stat2.elementAt(bnr-1),bnr)[4];
							}
							else {
								opt[0][i] = 0;
								opt[1][i] = 0;
							}
						}


					}

				}	// for i
				optflag = true;
			} // else
		} // if boardnr


		erg7 = new JTextField[boards.size()];
		erg8 = new JTextField[boards.size()];
		ban = new Boardzettelanschrift4[maxpaare][boards.size()];
		richtung = new int[maxpaare][boards.size()][2];
		ep = new JPanel();
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		
		ep.setLayout(gridbag);
		kampfnr = new int[boards.size()];
		
		// Keeps the IMP listeners quiet until the table has been filled.
		first = true;
		
		for (int i=0; i<boards.size(); i++) {
			
			Vector vh = (Vector) boards.elementAt(i);
			Boardzettelanschrift ba = (Boardzettelanschrift)((Vector)vh.elementAt(0)).elementAt(0);

			e[i] = new BNRField(ba.nord, ba.sued);
			e[i].setFont(f);
			dummy[i] = new JTextField("Aggregat",4);
			dummy[i].setHorizontalAlignment(SwingConstants.RIGHT);
			dummy[i].setFont(f4);
			dummy[i].setOpaque(false);
			dummy2[i] = new JTextField("Bonus",4);
			dummy2[i].setHorizontalAlignment(SwingConstants.RIGHT);
			dummy2[i].setFont(f4);
			dummy2[i].setOpaque(false);
			
			// Boards whose number is not greater than their zero-based row index are shown in
			// italics.
			if (ba.nord <= i) e[i].setFont(f.deriveFont(Font.ITALIC) );
			e[i].setEditable(anzeigemodus);
			dif[i] = new ErgebnisField(-1,5,0);
			dif[i].setEditable(false);
			// Each board spans three grid rows: results, aggregate, then bonus and sum. Each pair
			// takes five columns from 1+j*5: contract, lead, two result columns, group. The board
			// columns follow after the pair columns, e.g. with 2 pairs dif sits in column 12 and
			// imps in 13.
			c.gridx = 1+maxpaare*5+1; c.gridy = i*3;
			gridbag.setConstraints(dif[i],c);
			ep.add(dif[i]);

			agreagtf[i] = new ErgebnisField(-1,5,0);
			agreagtf[i].setEditable(false);
			c.gridx = 1+maxpaare*5+1; c.gridy = i*3+1;
			gridbag.setConstraints(agreagtf[i],c);
			ep.add(agreagtf[i]);
			
			imps[i] = new IMPsField(-1,5,0);
			imps[i].setHorizontalAlignment(SwingConstants.RIGHT);

			imps[i].setEditable(false);		
			final int helpaci = i;
			
			// recomputes the IMP sum of the segment whenever a board's IMPs change
			imps[i].getDocument().addDocumentListener(new DocumentListener() {
				
				public void changedUpdate(DocumentEvent e) {
				}
				// Setting a board's IMP text fires this with the field already emptied and then
				// insertUpdate, so the sum that remains visible is the one insertUpdate computes.
				public void removeUpdate(DocumentEvent e) {
					
					// first suppresses this while the table is built. summeimps, firstgegnerboard,
					// lastgegnerboard and segmentzu must be set before it is cleared.
					if (! first) {
						int helpi, helpstri, helpi2;
						String helpstr;
						helpi = segmentzu[helpaci];
						simps[lastgegnerboard[helpi]].setText("");
						simps[lastgegnerboard[helpi]].setBackground(new Color(210,255,210));
						boolean ein = false;
						summeimps[0][helpi] = 0;
						summeimps[1][helpi] = 0;
						// Board IMPs are in tenths and split by sign, e.g. 30, -120 and "-" give
						// 30 for the first side and 120 for the second, shown as "3 : 12". One
						// empty board turns the sum red; "---" and "-" count as entered with zero.
						for (int j=firstgegnerboard[helpi];j<=lastgegnerboard[helpi]; j++){
							helpstr = imps[j].getText();
							helpstri = imps[j].getValue();
							
							
							if (helpstr.equals("")) { simps[lastgegnerboard[helpi]].setBackground(new Color(255,210,210)); }
							else {
								ein = true;
								
								helpi2 = 0;
								if (! helpstr.equals("---") && !helpstr.equals("-") ) helpi2 = helpstri;
								if (helpi2 < 0) summeimps[1][helpi] += -helpi2;
								else summeimps[0][helpi] += helpi2;

							}  
						}
						// In this handler both the bonus and the sum text are limited to
						// scoremodus 0.
						if (scoremodus == 0){
							if (bonusimps[lastgegnerboard[helpi]].getValue() !=0){
								helpi2 = bonusimps[lastgegnerboard[helpi]].getValue();
								if (helpi2 < 0) summeimps[1][helpi] += -helpi2;
								else summeimps[0][helpi] += helpi2;
								ein = true;
							}
							if (ein){
								if (((KampfNeu5)teamdurchgang.kaempfe.elementAt(kampfnr[lastgegnerboard[helpi]])).iskokampf)
									simps[lastgegnerboard[helpi]].setText(	imps[lastgegnerboard[helpi]].f.format(summeimps[0][helpi] / 10.0f) + " : " +
											imps[lastgegnerboard[helpi]].f.format(summeimps[1][helpi] / 10.0f));
								else simps[lastgegnerboard[helpi]].setText(	Math.round(summeimps[0][helpi] / 10.0f) + " : " + Math.round(summeimps[1][helpi] / 10.0f));
							}
						}//scoremodus
					}
					
				}
				public void insertUpdate(DocumentEvent e) {
					if (! first) {
						int helpi, helpstri, helpi2;
						String helpstr;
						helpi = segmentzu[helpaci];
						simps[lastgegnerboard[helpi]].setText("");
						simps[lastgegnerboard[helpi]].setBackground(new Color(210,255,210));
						boolean ein = false;
						summeimps[0][helpi] = 0;
						summeimps[1][helpi] = 0;
						for (int j=firstgegnerboard[helpi];j<=lastgegnerboard[helpi]; j++){
							helpstr = imps[j].getText();
							helpstri = imps[j].getValue();
							
							
							if (helpstr.equals("")) { simps[lastgegnerboard[helpi]].setBackground(new Color(255,210,210)); }
							else {
								ein = true;
								
								helpi2 = 0;
								if (! helpstr.equals("---") && !helpstr.equals("-") ) helpi2 = helpstri;
								if (helpi2 < 0) summeimps[1][helpi] += -helpi2;
								else summeimps[0][helpi] += helpi2;

							}  
						}
						if (scoremodus == 0){	
							if (bonusimps[lastgegnerboard[helpi]].getValue() !=0){
								helpi2 = bonusimps[lastgegnerboard[helpi]].getValue();
								if (helpi2 < 0) summeimps[1][helpi] += -helpi2;
								else summeimps[0][helpi] += helpi2;
								ein = true;
							}
						}//scoremodus
						if (ein){
							if (((KampfNeu5)teamdurchgang.kaempfe.elementAt(kampfnr[lastgegnerboard[helpi]])).iskokampf)
								simps[lastgegnerboard[helpi]].setText(	imps[lastgegnerboard[helpi]].f.format(summeimps[0][helpi] / 10.0f) + " : " +
										imps[lastgegnerboard[helpi]].f.format(summeimps[1][helpi] / 10.0f));
							else simps[lastgegnerboard[helpi]].setText(	Math.round(summeimps[0][helpi] / 10.0f) + " : " + Math.round(summeimps[1][helpi] / 10.0f));
						}
					}
				}
			});
			c.gridx = 1+maxpaare*5+2; c.gridy = i*3;
			gridbag.setConstraints(imps[i],c);
			ep.add(imps[i]);
			
			
			agreatimps[i] = new IMPsField(-1,5,0);
			agreatimps[i].setHorizontalAlignment(SwingConstants.RIGHT);

			agreatimps[i].setEditable(false);
			
			c.gridx = 1+maxpaare*5+2; c.gridy = i*3 + 1;
			gridbag.setConstraints(agreatimps[i],c);
			ep.add(agreatimps[i]);
			
			bonusimps[i] = new IMPsField(0,5,0);
			bonusimps[i].setHorizontalAlignment(SwingConstants.RIGHT);
			bonusimps[i].addFocusListener(new FocusAdapter() {
				
				public void focusLost(FocusEvent fe){
					// Exactly one of strafimpshome and strafimpsgast keeps a value, and it is
					// never positive. With tnr as home team a bonus of 30 sets strafimpshome to
					// -30, and -30 sets strafimpsgast to -30; for the guest team the sides swap.
					int help = bonusimps[helpaci].getValue();
					KampfNeu8 ka = 
						((KampfNeu8)teamdurchgang.kaempfe.elementAt(
								kampfnr[helpaci]));
					if (tnr == ka.home)
					{
						if (help < 0){
							ka.strafimpshome = 0;
							ka.strafimpsgast = help;
						}
						else {
							ka.strafimpsgast = 0;
							ka.strafimpshome = -help;

						}
						
					}
					else {
						if (help < 0){
							ka.strafimpsgast = 0;
							ka.strafimpshome = help;
						}
						else {
							ka.strafimpshome = 0;
							ka.strafimpsgast =  -help;

						}						
					}
					// Re-setting the board's own IMP value goes through its document, where the
					// listener above recomputes the segment sum with the new bonus.
					imps[helpaci].setValue(imps[helpaci].getValue());
				}
			});
			
			bonusimps[i].setEditable(anzeigemodus);
			c.gridx = 1+maxpaare*5+2; c.gridy = i*3 + 2;
			gridbag.setConstraints(bonusimps[i],c);
			ep.add(bonusimps[i]);
			
			simps[i] = new JTextField(" ",6);
			simps[i].setHorizontalAlignment(SwingConstants.CENTER);
			simps[i].setEditable(false);
			c.gridx = 1+maxpaare*5+3; c.gridy = i*3 + 2;
			gridbag.setConstraints(simps[i],c);
			ep.add(simps[i]);
			
			erg7[i] = new JTextField("-",7);
			erg7[i].setHorizontalAlignment(SwingConstants.RIGHT);
			erg7[i].setEditable(false);
			c.gridx = 1+maxpaare*5+4; c.gridy = i*3;
			gridbag.setConstraints(erg7[i],c);
			ep.add(erg7[i]);
			
			erg8[i] = new JTextField("",7);
			erg8[i].setHorizontalAlignment(SwingConstants.RIGHT);
			erg8[i].setEditable(false);
			c.gridx = 1+maxpaare*5+5; c.gridy = i*3;
			gridbag.setConstraints(erg8[i],c);
			ep.add(erg8[i]);
			
			erg7[i].setBackground(new Color(255,255,242));
			erg8[i].setBackground(new Color(255,252,255));		
			
			erg[maxpaare*2][i] = new ErgebnisField(-1,6,0);
			erg[maxpaare*2][i].setVisible(false);
			
			for (int j=0; j< maxpaare; j++) {
				
				final int k = i;
				final int l = j;
				// Zero-based board number, used for validation and for the contract value.
				final int bnr = e[i].getValue() - 1;
				
				
				kon[j][i] = new KontraktField("", 8,parent);
				kon[j][i].setEditable(anzeigemodus);
				aus[j][i] = new AusspielField("", 5);
				aus[j][i].setEditable(anzeigemodus);
				
				erg[j*2][i] = new ErgebnisField(-1,6,0);  
				erg[j*2][i].setFont(f);
				erg[j*2][i].setHorizontalAlignment(SwingConstants.RIGHT);
				erg[j*2][i].setEditable(anzeigemodus);
				
				c.gridx = 1+j*5; c.gridy = i*3;
				c.fill = GridBagConstraints.HORIZONTAL;
				gridbag.setConstraints(kon[j][i],c);
				ep.add(kon[j][i]);
				c.gridx = 2+j*5; c.gridy = i*3;
				gridbag.setConstraints(aus[j][i],c);
				ep.add(aus[j][i]);
				
				kon[j][i].addFocusListener(new FocusAdapter() {
					
					public void focusGained(FocusEvent key){
						KontraktField kf = (KontraktField) key.getSource();
						kf.setText(kf.eintext);
						Point viewposi = scrollpane.getViewport().getViewPosition();
						Rectangle viewsize = scrollpane.getViewport().getViewRect();
						int feldh = kon[l][k].getPreferredSize().height;
						// sichtan holds a one-based row. With feldh 20 and a view 110 high, only 5
						// full rows (100 pixels) count as visible. A row lying below them scrolls
						// the view down by one row, clamped to the last page of anzsicht rows; a
						// row above the view becomes the top row.
						if ((sichtan[l][k][0]-1 < anzsicht) && 
								(sichtan[l][k][0]*feldh > viewposi.y + (viewsize.height / feldh) * feldh)){
							viewposi.y += feldh; 
							viewposi.y = Math.min(viewposi.y,(anzsicht * feldh) - viewsize.height);
							scrollpane.getViewport().setViewPosition(viewposi);
						}
						if ((sichtan[l][k][0]-1)*feldh < viewposi.y){
							viewposi.y = (sichtan[l][k][0]-1)*feldh; 
							scrollpane.getViewport().setViewPosition(viewposi);
						}						
					}
					public void focusLost(FocusEvent key){
						KontraktField kf = (KontraktField) key.getSource();
						kf.setText(kf.austext);
					}

				} );

				kon[j][i].addKeyListener(new KeyAdapter() {

					public void keyPressed(KeyEvent key){

						KontraktField kf = (KontraktField) key.getSource();
						if ((key.getKeyCode() == KeyEvent.VK_ENTER)) {
							key.consume();
							// The argument is derived from the zero-based board number, e.g. bnr 5
							// gives (5 + 5/4) % 4 = 2. A first element of -1 means the text was
							// accepted; ha[2] and ha[3] then hold the scores for direction 1 and
							// 2.
							int [] ha = kf.getValue((bnr+bnr/4)%4);
							if (ha[0] == -1) {
								
								// Only this handler sets the window's dirty field, and only when a
								// score really changed.
								if (ban[l][k].erg1 != ha[2] || ban[l][k].erg2 != ha[3]) dirty =true;

								ban[l][k].erg1 = ha[2]; ban[l][k].erg2 = ha[3];	
								ban[l][k].eingabeflag = 3;
								ban[l][k].splitflag = ha[1];
								ban[l][k].prozentflagnord = ha[4];
								ban[l][k].prozentflagost = ha[5];
								ban[l][k].kontrakt = kf.austext;
								// A percent flag on either side forces the board into split mode.
								if (( ha[4]==1 )|| (ha[5] == 1)) ban[l][k].splitflag = 1;

								
								// A non-negative score goes into the first column and the negated
								// negative one into the second; the unused column is set to -1.
								if (richtung[l][k][0] == 1) {
									if (ha[2] >= 0) {
										erg[l*2][k].setValue(ha[2]);
										erg[l*2+1][k].setValue(-1);
									}
									else {
										erg[l*2+1][k].setValue(-ha[2]);
										erg[l*2][k].setValue(-1);
									}
								}
								else {
									if (ha[3] >= 0) {
										erg[l*2][k].setValue(ha[3]);
										erg[l*2+1][k].setValue(-1);
									}
									else {
										erg[l*2+1][k].setValue(-ha[3]);
										erg[l*2][k].setValue(-1);
									}
									
								}
								// Every other visible pair on the same board is rescored, always
								// passing the direction 1 record first.
								for (int ll=0; ll<maxpaare; ll++){
									if (ll != l && erg[ll*2][k].isVisible()) {
										if (richtung[l][k][0] == 1)
											score(ban[l][k],ban[ll][k],k);
										else score(ban[ll][k],ban[l][k],k);
									}
								}
								// Focus moves to the next visible board of the same pair. The
								// inner loops stop at the last index, so the visibility check
								// after them decides whether a target was found; otherwise the
								// first visible board of a later pair gets focus, and boardplus
								// when there is none.
								int  helpi = k;
								do {
									helpi++;
								}
								while ((helpi < boards.size()-1) && (!(erg[l*2][helpi].isVisible())));
								if ((helpi < boards.size()) && ((erg[l*2][helpi].isVisible()))) {
									kon[l][helpi].requestFocus();
									return;
								}
								int helpi2 = l;
								do {
									helpi2++;
									helpi = -1;
									do {
										helpi++;
									}
									while ((helpi < boards.size()-1) && 
											(helpi2 < maxpaare) && 
											(!(erg[helpi2*2][helpi].isVisible())));

								}
								while ((helpi2 < maxpaare-1) && 
										(!(erg[helpi2*2][helpi].isVisible())));
								if ((helpi2 < maxpaare) && ((erg[helpi2*2][helpi].isVisible()))) {
									kon[helpi2][helpi].requestFocus();
									return;
								}
								boardplus.requestFocus();
								return;

							}


						}
					} // keypressed
				} );
				
				aus[j][i].addFocusListener(new FocusAdapter() {
					
					public void focusGained(FocusEvent key){
						AusspielField kf = (AusspielField) key.getSource();

						Point viewposi = scrollpane.getViewport().getViewPosition();
						Rectangle viewsize = scrollpane.getViewport().getViewRect();
						int feldh = kon[l][k].getPreferredSize().height;
						if ((sichtan[l][k][0]-1 < anzsicht) && 
								(sichtan[l][k][0]*feldh > viewposi.y + (viewsize.height / feldh) * feldh)){
							viewposi.y += feldh; 
							viewposi.y = Math.min(viewposi.y,(anzsicht * feldh) - viewsize.height);
							scrollpane.getViewport().setViewPosition(viewposi);
						}
						if ((sichtan[l][k][0]-1)*feldh < viewposi.y){
							viewposi.y = (sichtan[l][k][0]-1)*feldh; 
							scrollpane.getViewport().setViewPosition(viewposi);
						}						
					}
					public void focusLost(FocusEvent key){
						AusspielField kf = (AusspielField) key.getSource();
						kf.setText(kf.eintext);
					}

				} );

				aus[j][i].addKeyListener(new KeyAdapter() {

					public void keyPressed(KeyEvent key){

						AusspielField kf = (AusspielField) key.getSource();
						if ((key.getKeyCode() == KeyEvent.VK_ENTER)) {
							key.consume();
							kf.getValue();
							ban[l][k].ausspiel = kf.eintext;
							int  helpi = k;
							do {
								helpi++;
							}
							while ((helpi < boards.size()-1) && (!(erg[l*2][helpi].isVisible())));
							if ((helpi < boards.size()) && ((erg[l*2][helpi].isVisible()))) {
								kon[l][helpi].requestFocus();
								return;
							}
							int helpi2 = l;
							do {
								helpi2++;
								helpi = -1;
								do {
									helpi++;
								}
								while ((helpi < boards.size()-1) && 
										(helpi2 < maxpaare) && 
										(!(erg[helpi2*2][helpi].isVisible())));

							}
							while ((helpi2 < maxpaare-1) && 
									(!(erg[helpi2*2][helpi].isVisible())));
							if ((helpi2 < maxpaare) && ((erg[helpi2*2][helpi].isVisible()))) {
								kon[helpi2][helpi].requestFocus();
								return;
							}
							boardplus.requestFocus();
							return;
						}
					} // keypressed
				} );
				
				c.gridx = 3+j*5; c.gridy = i*3;
				gridbag.setConstraints(erg[j*2][i],c);
				ep.add(erg[j*2][i]);
				erg[j*2+1][i] = new ErgebnisField(-1,6,0);
				erg[j*2+1][i].setFont(f);
				erg[j*2+1][i].setHorizontalAlignment(SwingConstants.RIGHT);
				erg[j*2+1][i].setEditable(anzeigemodus);
				c.gridx = 4+j*5; c.gridy = i*3;
				gridbag.setConstraints(erg[j*2+1][i],c);
				ep.add(erg[j*2+1][i]);
				
				geg1[j][i] = new WholeNumberField(1,4);
				geg1[j][i].setFont(f);
				geg1[j][i].setEditable(anzeigemodus);
				geg1[j][i].addFocusListener(new FocusAdapter(){
					public void focusLost(FocusEvent fe) {
						// The group number is copied into the record only when the field loses
						// focus.
						ban[l][k].scoregruppe = geg1[l][k].getValue();
					}
				} );
				c.gridx = 5+j*5; c.gridy = i*3;
				gridbag.setConstraints(geg1[j][i],c);
				ep.add(geg1[j][i]);				
				
				
				erg[j*2][i].addKeyListener(new KeyAdapter() {
					
					public void keyPressed(KeyEvent key){
						
						if ((key.getKeyCode() == KeyEvent.VK_DECIMAL)  || (key.getKeyCode() == KeyEvent.VK_PERIOD)){
							// The period key toggles split entry; split cells turn red, and the
							// others take col1 for direction 1 and col2 otherwise.
							ban[l][k].splitflag ^= 1;
							if (ban[l][k].splitflag == 0) {
								if (richtung[l][k][0] == 1) {
									erg[l*2][k].setBackground(col1);
									erg[l*2+1][k].setBackground(col1);
				
								}
								else {
									erg[l*2][k].setBackground(col2);
									erg[l*2+1][k].setBackground(col2);
								}
							}
							else {
								erg[l*2][k].setBackground(Color.red);
								erg[l*2+1][k].setBackground(Color.red);
							}
						}
						if ((key.getKeyCode() == KeyEvent.VK_F9)){
							// F9 resets the board record to its empty state, including a normal
							// list with the single entry {"", -1, 100}, and marks dif and IMPs
							// red.
							erg[l*2+1][k].setValue(-1);
							erg[l*2][k].setValue(-1);
							ban[l][k].splitflag = 0;
							ban[l][k].eingabeflag = 0;
							ban[l][k].erg1 = -1;
							ban[l][k].erg2 = -1;
							ban[l][k].erg0.clear();
							ban[l][k].gewichtet = false;
							ban[l][k].anzgewichtet = 0;
							ban[l][k].kontrakt = "";
							ban[l][k].ausspiel = "";
							ban[l][k].prozentflagnord = 0;
							ban[l][k].prozentflagost = 0;
							ban[l][k].consecutive = 0;
							ban[l][k].normal = new Vector();
							Object[] ob = new Object[3];
							ob[0] = ""; ob[1] = new Integer(-1); ob[2] = new Integer(100);
							ban[l][k].normal.add(ob);
							ban[l][k].mpplus = 0;
							ban[l][k].mpminus = 0;
							ban[l][k].tischscore = -1;
							ban[l][k].kontrakttisch = "";
							dif[k].setText("");
							imps[k].setText("");
							dif[k].setBackground(new Color(255,210,210));
							imps[k].setBackground(new Color(255,210,210));
							kon[l][k].austext = "";
							kon[l][k].eintext = "";
							kon[l][k].setText("");
							aus[l][k].eintext = "";
							aus[l][k].setText("");
							
						}
						
						if ((key.getKeyCode() == KeyEvent.VK_SUBTRACT) || (key.getKeyCode() == KeyEvent.VK_MINUS)){
							key.consume();
							int help = erg[l*2][k].getValue();
							erg[l*2+1][k].setValue(help);
							erg[l*2][k].setValue(-1,0);
							// modus false stops the focus handler of the target column from
							// redirecting straight back.
							modus = false;
							erg[l*2+1][k].requestFocus();
						}
						
						if ((key.getKeyCode() == KeyEvent.VK_ENTER)) {
							key.consume();
							int help = erg[l*2][k].getValue();
							// Under eingabemodus 1 the value is multiplied by ten while the own
							// direction bit is still unset in eingabeflag, so typing 42 stores
							// 420; once the bit is set the value is taken as shown.
							if ((eingabemodus == 1) && ((ban[l][k].eingabeflag & richtung[l][k][0]) == 0)) help = help * 10;
							
							// This local flag hides the field of the same name, so a changed
							// result here never sets the window's dirty field; only the contract
							// Enter handler does.
							boolean dirty = false;
							boolean scorenok = false;
							
							// For direction 1 a change counts only on boards that are not
							// gewichtet; direction 2 always compares against erg2.
							if ((!ban[l][k].gewichtet && (richtung[l][k][0] == 1) && (ban[l][k].erg1 != help))
									||
									(richtung[l][k][0] == 2) && (ban[l][k].erg2 != help))
										dirty = true; 
							if (dirty) {
								
								if ((richtung[l][k][0] == 1) && (ban[l][k].prozentflagnord == 1))
									scorenok = testprozent(help);
								else {
									if ((richtung[l][k][0] == 2) && (ban[l][k].prozentflagost == 1))
										scorenok = testprozent(help);
									else
										scorenok = testerg(help,bnr);
								}
								
								if (scorenok) {
									

									// Without split both erg1 and erg2 take the value and both
									// bits of eingabeflag are set; with split only the own
									// direction's value and bit (1 or 2) change.
									if (ban[l][k].splitflag == 0) {
										ban[l][k].erg1 = help; ban[l][k].erg2 = ban[l][k].erg1;
										ban[l][k].eingabeflag = 3;
										if (richtung[l][k][0] == 1)
											erg[l*2][k].setValue(help,ban[l][k].prozentflagnord%20);
										else
											erg[l*2][k].setValue(help,ban[l][k].prozentflagost%20);
									}
									else {
										if (richtung[l][k][0] == 1) {
											ban[l][k].erg1 = help;
											ban[l][k].eingabeflag |= 1;
											erg[l*2][k].setValue(help,ban[l][k].prozentflagnord%20);
										}
										else {
											ban[l][k].erg2 = help;
											ban[l][k].eingabeflag |= 2;
											erg[l*2][k].setValue(help,ban[l][k].prozentflagost%20);
										}
									}
									
									for (int ll=0; ll<maxpaare; ll++){
										if (ll != l && erg[ll*2][k].isVisible()) {
											if (richtung[l][k][0] == 1)
												scorenok = score(ban[l][k],ban[ll][k],k);
											else scorenok = score(ban[ll][k],ban[l][k],k);
										}
									}
								} // scorenok
								
							} //dirty
							if ((scorenok || (!dirty))) {	
							int  helpi = k;
							do {
								helpi++;
							}
							while ((helpi < boards.size()-1) && (!(erg[l*2][helpi].isVisible())));
							if ((helpi < boards.size()) && ((erg[l*2][helpi].isVisible()))) {
								erg[l*2][helpi].requestFocus();
								return;
							}
							
							int helpi2 = l;
							do {
								helpi2++;
								helpi = -1;
								do {
									helpi++;
								}
								while ((helpi < boards.size()-1) && 
										(helpi2 < maxpaare) && 
										(!(erg[helpi2*2][helpi].isVisible())));

							}
							while ((helpi2 < maxpaare-1) && 
									(!(erg[helpi2*2][helpi].isVisible())));
							if ((helpi2 < maxpaare) && ((erg[helpi2*2][helpi].isVisible()))) {
								erg[helpi2*2][helpi].requestFocus();
								return;
							}
							
							boardplus.requestFocus();
							return;
							}
						else erg[l*2][k].requestFocus();	
						}
					}
				});
				
				
				erg[l*2+1][i].addKeyListener(new KeyAdapter() {
					
					public void keyPressed(KeyEvent key){
						if ((key.getKeyCode() == KeyEvent.VK_DECIMAL)  || (key.getKeyCode() == KeyEvent.VK_PERIOD)){
							ban[l][k].splitflag ^= 1;
							if (ban[l][k].splitflag == 0) {
								if (richtung[l][k][0] == 1) {
									erg[l*2][k].setBackground(col1);
									erg[l*2+1][k].setBackground(col1);
				
								}
								else {
									erg[l*2][k].setBackground(col2);
									erg[l*2+1][k].setBackground(col2);
								}
							}
							else {
								erg[l*2][k].setBackground(Color.red);
								erg[l*2+1][k].setBackground(Color.red);
							}
						}
						
						if ((key.getKeyCode() == KeyEvent.VK_F9)){
							erg[l*2+1][k].setValue(-1);
							erg[l*2][k].setValue(-1);
							ban[l][k].eingabeflag = 0;
							ban[l][k].splitflag = 0;
							ban[l][k].erg1 = -1;
							ban[l][k].erg2 = -1;
							dif[k].setText("");
							imps[k].setText("");
							dif[k].setBackground(new Color(255,210,210));
							imps[k].setBackground(new Color(255,210,210));							
						}
						if ((key.getKeyCode() == KeyEvent.VK_SUBTRACT) || (key.getKeyCode() == KeyEvent.VK_MINUS)){
							key.consume();
							int help = erg[l*2+1][k].getValue();
							erg[l*2][k].setValue(help);
							erg[l*2+1][k].setValue(-1);
							modus = false;  
							erg[l*2][k].requestFocus();
							if (ban[l][k].splitflag == 0) {
								ban[l][k].eingabeflag = 0;
							}
						}						
						if ((key.getKeyCode() == KeyEvent.VK_ENTER)) {
							key.consume();
							int help = erg[l*2+1][k].getValue();
							if ((eingabemodus == 1) && ((ban[l][k].eingabeflag & richtung[l][k][0]) == 0)) help = help * 10;
							
							boolean dirty = false;
							boolean scorenok = false;
							
							// The second column holds the other side's score, so it is compared
							// with and stored as the negated value, while testprozent still gets
							// the value as typed.
							if ((!ban[l][k].gewichtet && (richtung[l][k][0] == 1) && (ban[l][k].erg1 != -help))
									||
									(richtung[l][k][0] == 2) && (ban[l][k].erg2 != -help) )
										dirty = true; 
							if (dirty) {
								
								if ((richtung[l][k][0] == 1) && (ban[l][k].prozentflagnord == 1))
									scorenok = testprozent(help);
								else {
									if ((richtung[l][k][0] == 2) && (ban[l][k].prozentflagost == 1))
										scorenok = testprozent(help);
									else
										scorenok = testerg(-help,bnr);
								}
								
								if (scorenok) {
								
									if (ban[l][k].splitflag == 0) {
										ban[l][k].erg1 = -help; ban[l][k].erg2 = ban[l][k].erg1;	
										ban[l][k].eingabeflag = 3;
										if (richtung[l][k][0] == 1)
											erg[l*2+1][k].setValue(help,ban[l][k].prozentflagnord%20);
										else
											erg[l*2+1][k].setValue(help,ban[l][k].prozentflagost%20);
									}
									else {
										if (richtung[l][k][0] == 1) {
											ban[l][k].eingabeflag |= 1;
											ban[l][k].erg1 = -help;
											erg[l*2+1][k].setValue(help,ban[l][k].prozentflagnord%20);
										}
										else {
											ban[l][k].erg2 = -help;
											ban[l][k].eingabeflag |= 2;
											erg[l*2+1][k].setValue(help,ban[l][k].prozentflagost%20);
										}
									}
									
									for (int ll=0; ll<maxpaare; ll++){
										if (ll != l && erg[ll*2][k].isVisible()) {
											if (richtung[l][k][0] == 1)
												scorenok = score(ban[l][k],ban[ll][k],k);
											else scorenok = score(ban[ll][k],ban[l][k],k);
										}
									}
								 }  // scorenok
							} // dirty
							if (scorenok || !dirty) {
							
								int  helpi = k;
								do {
									helpi++;
								}
								while ((helpi < boards.size()-1) && (!(erg[l*2][helpi].isVisible())));
								
								if ((helpi < boards.size()) && ((erg[l*2][helpi].isVisible()))) {
									erg[l*2][helpi].requestFocus();
									return;
								}
								int helpi2 = l;
								do {
									helpi2++;
									helpi = -1;
									do {
										helpi++;
									}
									while ((helpi < boards.size()-1) && 
											(helpi2 < maxpaare) && 
											(!(erg[helpi2*2][helpi].isVisible())));
	
								}
								while ((helpi2 < maxpaare-1) && 
										(!(erg[helpi2*2][helpi].isVisible())));
								if ((helpi2 < maxpaare) && ((erg[helpi2*2][helpi].isVisible()))) {
									erg[helpi2*2][helpi].requestFocus();
									return;
								}
								
								boardplus.requestFocus();
								return;
							}
							else erg[l*2][k].requestFocus();
						}
					}
				});
								
				erg[l*2][i].addFocusListener(new FocusListener() {
					public void focusLost(FocusEvent evt) {
						
						 // A lone minus sign left in the field is turned back into an empty value.
						 if (erg[l*2][k].getText().equals("-"))  {
							 erg[l*2][k].setValue(-1);
						 }
					}
					public void focusGained(FocusEvent evt) {
						// An invisible cell passes focus to the first board of the next pair, or
						// to boardplus after the last pair.
						if (!erg[l*2][k].isVisible()){
							modus = true;
							if ((l<maxpaare-1)) erg[l*2+2][0].requestFocus();
							else boardplus.requestFocus();
						}
						else {
							// When the own direction is already entered and its stored score is
							// negative, the cursor jumps to the second column, where that value is
							// shown.
							if ((ban[l][k].eingabeflag & richtung[l][k][0]) == richtung[l][k][0]) {
								if ((ban[l][k].erg1 < 0) && (modus) && (richtung[l][k][0] == 1)) erg[l*2+1][k].requestFocus();
								if ((ban[l][k].erg2 < 0) && (modus) && (richtung[l][k][0] == 2)) erg[l*2+1][k].requestFocus();
							}
						Point viewposi = scrollpane.getViewport().getViewPosition();
						Rectangle viewsize = scrollpane.getViewport().getViewRect();
						int feldh = kon[l][k].getPreferredSize().height;
							if ((sichtan[l][k][0]-1 < anzsicht) && 
									(sichtan[l][k][0]*feldh > viewposi.y + (viewsize.height / feldh) * feldh)){
								viewposi.y += feldh; 
								viewposi.y = Math.min(viewposi.y,(anzsicht * feldh) - viewsize.height);
								scrollpane.getViewport().setViewPosition(viewposi);
							}
							if ((sichtan[l][k][0]-1)*feldh < viewposi.y){
								viewposi.y = (sichtan[l][k][0]-1)*feldh; 
								scrollpane.getViewport().setViewPosition(viewposi);
							}
							// Resetting modus allows only one redirect per focus change.
							modus = true;
						}
					}
				});				
				erg[l*2+1][i].addFocusListener(new FocusListener() {
					public void focusLost(FocusEvent evt) {
						
						if (erg[l*2+1][k].getText().equals("-"))  {
							erg[l*2+1][k].setValue(-1);
						}
					}
					public void focusGained(FocusEvent evt) {
						if (!erg[l*2+1][k].isVisible()){
							modus = true;
							if (k<boards.size()-1) erg[l*2][k+1].requestFocus();
							else if ((l<maxpaare-1)) erg[l*2+2][0].requestFocus();
							else boardplus.requestFocus();
						}
						else {
							// a positive result in the own direction belongs into the first column
							if ((ban[l][k].eingabeflag & richtung[l][k][0]) == richtung[l][k][0]) {
								if ((ban[l][k].erg1 >= 0) && (modus) && (richtung[l][k][0] == 1)) erg[l*2][k].requestFocus();
								if ((ban[l][k].erg2 >= 0) && (modus) && (richtung[l][k][0] == 2)) erg[l*2][k].requestFocus();
							}
							modus = true;
						}						
					}
				});
			} // paare
						
			
		} // boards
		
		
		ergdim = erg[0][0].getPreferredSize();
		ergdimk = kon[0][0].getPreferredSize();
		bnrdim = e[0].getPreferredSize();
		difdim = dif[0].getPreferredSize();
		summedim = simps[0].getPreferredSize();
		ergdima = aus[0][0].getPreferredSize();
		gegdim = geg1[0][0].getPreferredSize();
		optdim = erg7[0].getPreferredSize();
		
		Dimension d44 = new Dimension();
		d44.width = ergdim.width;
		d44.height = ergdim.height;
		
		// All row heights are set to the result field height so the rows line up with the row
		// header.
		summedim.height = ergdim.height;
		ergdimk.height = ergdim.height;
		ergdima.height = ergdim.height;		
		optdim.height = ergdim.height;
		
		
		for (int i=0; i<boards.size(); i++) {
			for (int j=0; j<maxpaare;j++) {
				kon[j][i].setPreferredSize(ergdimk);
				aus[j][i].setPreferredSize(ergdima);
			}
			imps[i].setPreferredSize(ergdim);
			simps[i].setPreferredSize(summedim); 
			agreatimps[i].setPreferredSize(ergdim); 
			bonusimps[i].setPreferredSize(ergdim); 
			// erg7 and erg8 are shown only in anzeigemodus.
			if (! anzeigemodus) {
				erg7[i].setVisible(false);
				erg8[i].setVisible(false);
			}
		}
		
		scrollpane = new JScrollPane();
		scrollpane.setViewportView(ep);
		tabheaderp = gettabheader();
		scrollpane.setColumnHeaderView(tabheaderp);
		rowp = gettabrows();
		scrollpane.setRowHeaderView(rowp);
		JLabel bnrl = new JLabel("Board",SwingConstants.CENTER);
		bnrl.setFont(f);
		bnrl.setBorder(BorderFactory.createMatteBorder(1,1,1,1,Color.black) );

		scrollpane.setCorner(ScrollPaneConstants.UPPER_LEFT_CORNER,bnrl);
		contp.add(scrollpane);
	}
	
}
